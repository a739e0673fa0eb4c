/*
 * Stores a permanent address as string fields that default to empty, and getFullAddress joins the
 * non-empty ones into a single comma-separated line. State and geoPoint are kept on the bean but
 * are never included in that line.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class PermanentAddressBean implements Serializable {
    private String addressLine1 = "";
    private String addressLine2 = "";
    private String addressLine3 = "";
    private String city = "";
    private String country = "";
    private String district = "";
    private String geoPoint = "";
    private boolean isPrimaryAddress;
    private String pin = "";
    private String state = "";

    /**
     * Parts are joined as line1, line2, line3, city, district, country, pin with bare commas; e.g.
     * line1 "12 Main St", empty line2, line3 "Unit 4", city "Toronto", pin "M5V" give "12 Main
     * St,Toronto,M5V", and line3 is dropped.
     */
    public String getFullAddress() {
        try {
            String fullAddress = "";

            // Later address lines are only used when the preceding line is present
            if (getAddressLine1().length() > 0) {
                fullAddress = getAddressLine1();

                if (getAddressLine2().length() > 0) {
                    fullAddress = getAddressLine1() + "," + getAddressLine2();

                    if (getAddressLine3().length() > 0)
                        fullAddress = getAddressLine1() + "," + getAddressLine2() + "," + getAddressLine3();
                }
            }

            // Each later part gets a separating comma only when something precedes it, so with
            // no first address line only city "Toronto" yields "Toronto".
            if (getCity().length() > 0)
                fullAddress = fullAddress + (fullAddress.isEmpty() ? "" : ",") + getCity();

            if (getDistrict().length() > 0)
                fullAddress = fullAddress + (fullAddress.isEmpty() ? "" : ",") + getDistrict();

            if (getCountry().length() > 0)
                fullAddress = fullAddress + (fullAddress.isEmpty() ? "" : ",") + getCountry();

            if (getPin().length() > 0)
                fullAddress = fullAddress + (fullAddress.isEmpty() ? "" : ",") + getPin();

            return fullAddress;
        } catch (Exception e) {
            // A field set to null makes length() throw a NullPointerException, which lands here
            // and falls through to the empty-string return.
            e.printStackTrace();
        }

        return "";
    }
}
