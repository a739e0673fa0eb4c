package ca.elvenix.SmartSchool.StudentAllergyListNew.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the "pastSchoolDetails" object. A key missing from the JSON leaves its field null.
 */
public class PastSchoolDetails {

    @SerializedName("schoolName")
    @Expose
    private String schoolName;

    @SerializedName("gradeId")
    @Expose
    private String gradeId;

    @SerializedName("classId")
    @Expose
    private String classId;

    @SerializedName("yearOfPassing")
    @Expose
    private String yearOfPassing;

    @SerializedName("address")
    @Expose
    private String address;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getYearOfPassing() {
        return yearOfPassing;
    }

    public void setYearOfPassing(String yearOfPassing) {
        this.yearOfPassing = yearOfPassing;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
