package ca.elvenix.SmartSchool.StudentAllergyListNew.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the "parentDetails" object of a student with a medical condition. A key missing
 * from the JSON leaves its field null.
 */
public class ParentDetails {

    @SerializedName("fatherFirstName")
    @Expose
    private String fatherFirstName;

    @SerializedName("fatherLastName")
    @Expose
    private String fatherLastName;

    @SerializedName("fatherOccupation")
    @Expose
    private String fatherOccupation;

    @SerializedName("fatherPhoneNo")
    @Expose
    private String fatherPhoneNo;

    @SerializedName("fatherEmailId")
    @Expose
    private String fatherEmailId;

    @SerializedName("motherFirstName")
    @Expose
    private String motherFirstName;

    @SerializedName("motherLastName")
    @Expose
    private String motherLastName;

    @SerializedName("motherOccupation")
    @Expose
    private String motherOccupation;

    @SerializedName("motherPhoneNo")
    @Expose
    private String motherPhoneNo;

    @SerializedName("motherEmailId")
    @Expose
    private String motherEmailId;

    @SerializedName("address")
    @Expose
    private String address;

    public String getFatherFirstName() {
        return fatherFirstName;
    }

    public void setFatherFirstName(String fatherFirstName) {
        this.fatherFirstName = fatherFirstName;
    }

    public String getFatherLastName() {
        return fatherLastName;
    }

    public void setFatherLastName(String fatherLastName) {
        this.fatherLastName = fatherLastName;
    }

    public String getFatherOccupation() {
        return fatherOccupation;
    }

    public void setFatherOccupation(String fatherOccupation) {
        this.fatherOccupation = fatherOccupation;
    }

    public String getFatherPhoneNo() {
        return fatherPhoneNo;
    }

    public void setFatherPhoneNo(String fatherPhoneNo) {
        this.fatherPhoneNo = fatherPhoneNo;
    }

    public String getFatherEmailId() {
        return fatherEmailId;
    }

    public void setFatherEmailId(String fatherEmailId) {
        this.fatherEmailId = fatherEmailId;
    }

    public String getMotherFirstName() {
        return motherFirstName;
    }

    public void setMotherFirstName(String motherFirstName) {
        this.motherFirstName = motherFirstName;
    }

    public String getMotherLastName() {
        return motherLastName;
    }

    public void setMotherLastName(String motherLastName) {
        this.motherLastName = motherLastName;
    }

    public String getMotherOccupation() {
        return motherOccupation;
    }

    public void setMotherOccupation(String motherOccupation) {
        this.motherOccupation = motherOccupation;
    }

    public String getMotherPhoneNo() {
        return motherPhoneNo;
    }

    public void setMotherPhoneNo(String motherPhoneNo) {
        this.motherPhoneNo = motherPhoneNo;
    }

    public String getMotherEmailId() {
        return motherEmailId;
    }

    public void setMotherEmailId(String motherEmailId) {
        this.motherEmailId = motherEmailId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
