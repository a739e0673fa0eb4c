/*
 * Holds one student's display data as plain strings: the student's image URL, name, grade and id.
 * It also holds the name, number, relation and image URL of a primary and a secondary contact,
 * plus a doctor's name and number. The constructor sets all fourteen fields at once. Each field
 * also has its own getter and setter, which read or overwrite it directly with no checks or
 * conversion. The fields are package-private, so classes in this package can also read or write
 * them without the accessors.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew;

public class StudentWithAllergyNew {

    /**
     * The argument order differs between contacts: the primary contact takes number before
     * relation, the secondary takes relation before number, and the doctor takes name before
     * number. All of these are Strings, so two swapped arguments still compile; callers must
     * follow this order exactly. Nulls are stored as given.
     */
    public StudentWithAllergyNew(String studentImageUrl, String studentName, String grade, String studentId, String primaryContactImageUrl, String primaryContactName, String primaryContactNumber,String primaryContactReltion,
                                 String secondaryContactImageUrl, String secondaryContactname, String secondaryContactRelation, String secondaryConatctNumber,String doctorContactName, String doctorConatctNumber) {
        this.studentImageUrl = studentImageUrl;
        this.studentName = studentName;
        this.grade = grade;
        this.studentId = studentId;
        this.primaryContactImageUrl = primaryContactImageUrl;
        this.primaryContactName = primaryContactName;
        // Assignments run in a different order from the parameters, but each value still goes to
        // the field of the same name.
        this.primaryContactReltion = primaryContactReltion;
        this.primaryContactNumber = primaryContactNumber;
        this.secondaryContactImageUrl = secondaryContactImageUrl;
        this.secondaryContactname = secondaryContactname;
        this.secondaryContactRelation = secondaryContactRelation;
        this.secondaryConatctNumber = secondaryConatctNumber;
        this.doctorContactName = doctorContactName;
        this.doctorConatctNumber = doctorConatctNumber;
    }

    /**
     * Any field may be null, since neither the constructor nor the setters check their values.
     */
    String studentImageUrl;
    String studentName;
    String grade;
    String studentId;
    String primaryContactImageUrl;
    String primaryContactName;
    String primaryContactReltion;
    String primaryContactNumber;
    String secondaryContactImageUrl;
    String secondaryContactname;
    String secondaryContactRelation;
    String secondaryConatctNumber;
    String doctorContactName;
    String doctorConatctNumber;

    public String getStudentImageUrl() {
        return studentImageUrl;
    }

    public void setStudentImageUrl(String studentImageUrl) {
        this.studentImageUrl = studentImageUrl;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getPrimaryContactImageUrl() {
        return primaryContactImageUrl;
    }

    public void setPrimaryContactImageUrl(String primaryContactImageUrl) {
        this.primaryContactImageUrl = primaryContactImageUrl;
    }

    public String getPrimaryContactName() {
        return primaryContactName;
    }

    public void setPrimaryContactName(String primaryContactName) {
        this.primaryContactName = primaryContactName;
    }

    /**
     * Accessor names follow the field's spelling exactly, so callers use getPrimaryContactReltion
     * and setPrimaryContactReltion.
     */
    public String getPrimaryContactReltion() {
        return primaryContactReltion;
    }

    public void setPrimaryContactReltion(String primaryContactReltion) {
        this.primaryContactReltion = primaryContactReltion;
    }

    public String getPrimaryContactNumber() {
        return primaryContactNumber;
    }

    public void setPrimaryContactNumber(String primaryContactNumber) {
        this.primaryContactNumber = primaryContactNumber;
    }

    public String getSecondaryContactImageUrl() {
        return secondaryContactImageUrl;
    }

    public void setSecondaryContactImageUrl(String secondaryContactImageUrl) {
        this.secondaryContactImageUrl = secondaryContactImageUrl;
    }

    public String getSecondaryContactname() {
        return secondaryContactname;
    }

    public void setSecondaryContactname(String secondaryContactname) {
        this.secondaryContactname = secondaryContactname;
    }

    public String getSecondaryContactRelation() {
        return secondaryContactRelation;
    }

    public void setSecondaryContactRelation(String secondaryContactRelation) {
        this.secondaryContactRelation = secondaryContactRelation;
    }

    /**
     * Spelled Conatct to match the field; the doctor-number accessors below use the same spelling,
     * while getDoctorContactName does not.
     */
    public String getSecondaryConatctNumber() {
        return secondaryConatctNumber;
    }

    public void setSecondaryConatctNumber(String secondaryConatctNumber) {
        this.secondaryConatctNumber = secondaryConatctNumber;
    }

    public String getDoctorConatctNumber() {
        return doctorConatctNumber;
    }

    public void setDoctorConatctNumber(String doctorConatctNumber) {
        this.doctorConatctNumber = doctorConatctNumber;
    }

    public String getDoctorContactName() {
        return doctorContactName;
    }

    public void setDoctorContactName(String doctorContactName) {
        this.doctorContactName = doctorContactName;
    }
}
