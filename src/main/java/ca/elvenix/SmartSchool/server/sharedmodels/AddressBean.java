/*
 * Holds one postal address as a Lombok data bean, whose generated getters getFullAddress reads to
 * join the filled-in parts into one comma-separated line.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddressBean implements Serializable {
   /**
    * String fields start as empty strings, not null, so a fresh bean yields an empty full address.
    */
   private String addressLine1="";
   private String addressLine2="";
   private String addressLine3="";
   private String city="";
   private String country="";
   private String district="";
   private String geoPoint="";
   private boolean isPrimaryAddress;
   private String pin="";
   private String timezone="";
   private String state="";


    public String getFullAddress(){
        try {
            String fullAdres = "";

            if (getAddressLine1() != null && getAddressLine1().length() > 0) {
                fullAdres = getAddressLine1();
            }

            if (getAddressLine2() != null && getAddressLine2().length() > 0) {
                fullAdres += "," + getAddressLine2();
            }

            if (getAddressLine3() != null && getAddressLine3().length() > 0) {
                fullAdres += "," + getAddressLine3();
            }


            if (getCity() != null && getCity().length() > 0) {
                fullAdres += "," + getCity();
            }

            if (getDistrict() != null && getDistrict().length() > 0) {
                fullAdres += "," + getDistrict();
            }

            if (getState() != null && getState().length() > 0) {
                fullAdres += "," + getState();
            }

            if (getCountry() != null && getCountry().length() > 0) {
                fullAdres += "," + getCountry();
            }
            if (getPin() != null && getPin().length() > 0) {
                fullAdres += "," + getPin();
            }

            if (fullAdres.startsWith(",")) {
                fullAdres = fullAdres.substring(1);
            }

            return fullAdres;
        }catch (Exception e){
            // Any exception is printed and an empty string returned rather than thrown.
            e.printStackTrace();
            return "";
        }
    }
}
