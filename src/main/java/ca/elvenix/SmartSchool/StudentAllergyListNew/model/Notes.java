/*
 * Carries the two counselor text values of a JSON notes object, mapped by Gson through the
 * @SerializedName keys and read or replaced through plain getters and setters.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notes {

    @SerializedName("schoolCounselor")
    @Expose
    private String schoolCounselor;
    @SerializedName("transportationCounselor")
    @Expose
    private String transportationCounselor;

    public Notes() {
    }

    /**
     * Takes the transportation value first and the school value second, the reverse of the field
     * order.
     */
    public Notes(String transportationCounselor, String schoolCounselor) {
        this.transportationCounselor = transportationCounselor;
        this.schoolCounselor = schoolCounselor;
    }

    public String getTransportationCounselor() {
        return transportationCounselor;
    }

    public void setTransportationCounselor(String transportationCounselor) {
        this.transportationCounselor = transportationCounselor;
    }

    public String getSchoolCounselor() {
        return schoolCounselor;
    }

    public void setSchoolCounselor(String schoolCounselor) {
        this.schoolCounselor = schoolCounselor;
    }

}
