/*
 * Models one student record as Gson maps it from JSON: every field is tied to the JSON key in its
 * @SerializedName, and nested objects and arrays become the referenced model classes and lists.
 * Values are stored and returned exactly as received, with no parsing, validation or defaults, so
 * any key absent from the JSON leaves its field null. The getters and setters hand out and take
 * object references directly, so lists and nested objects are shared with the caller.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Stays null, not an empty list, when the JSON has no allergies key, so callers must check for
     * null before iterating.
     */
    @SerializedName("allergies")
    @Expose
    private List<Allergy> allergies = null;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("notes")
    @Expose
    private Notes notes;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("parentDetails")
    @Expose
    private ParentDetails parentDetails;
    @SerializedName("studentId")
    @Expose
    private String studentId;
    @SerializedName("birthPlace")
    @Expose
    private String birthPlace;
    @SerializedName("countryPhoneCode")
    @Expose
    private String countryPhoneCode;
    @SerializedName("schoolId")
    @Expose
    private String schoolId;
    /**
     * Both id and studentId are read from separate JSON keys and kept independently; nothing in
     * this class ties one to the other.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as the raw JSON text; no date parsing or format check happens in this class.
     */
    @SerializedName("dateofJoining")
    @Expose
    private String dateofJoining;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a string becomes a
     * String, a number a Double, an object a map and an array a list, and readers must test the
     * runtime type.
     */
    @SerializedName("schoolRefId")
    @Expose
    private Object schoolRefId;
    /**
     * Boxed Boolean: an absent key gives null, and unboxing that into a primitive boolean throws
     * NullPointerException.
     */
    @SerializedName("studentWithMedicalCondition")
    @Expose
    private Boolean studentWithMedicalCondition;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Follows the same boxed-Boolean null rule as studentWithMedicalCondition.
     */
    @SerializedName("academicInfo")
    @Expose
    private Boolean academicInfo;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    /**
     * Stored as plain text in whatever form the JSON sends; no coordinate parsing happens here.
     */
    @SerializedName("geopoint")
    @Expose
    private String geopoint;
    @SerializedName("pickPoint")
    @Expose
    private String pickPoint;
    @SerializedName("physicianDetails")
    @Expose
    private PhysicianDetails physicianDetails;
    /**
     * Held as a String rather than a Boolean, so callers compare its text instead of testing a
     * flag.
     */
    @SerializedName("requiresTransportation")
    @Expose
    private String requiresTransportation;
    @SerializedName("guardianDetails")
    @Expose
    private GuardianDetails guardianDetails;
    @SerializedName("pastSchoolDetails")
    @Expose
    private PastSchoolDetails pastSchoolDetails;
    /**
     * Like allergies, this is null when the key is missing rather than an empty list.
     */
    @SerializedName("otherMedicalConditions")
    @Expose
    private List<OtherMedicalConditions> otherMedicalConditions = null;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("nationality")
    @Expose
    private String nationality;
    /**
     * Raw text like the joining date; no date type or validation applies.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("primaryContact")
    @Expose
    private String primaryContact;
    @SerializedName("motherTounge")
    @Expose
    private String motherTounge;
    @SerializedName("gradeId")
    @Expose
    private String gradeId;
    @SerializedName("classId")
    @Expose
    private String classId;

    /**
     * Gson instantiates through this no-argument constructor when one is present, so the field
     * initializers above run before the JSON values are assigned.
     */
    public Result() {
    }

    /**
     * Takes all 31 fields in declaration order; since most parameters are Strings, swapping two of
     * them still compiles, so positional calls need care. Each argument is stored by reference,
     * lists included.
     */
    public Result(List<Allergy> allergies, String lastName, Notes notes, String gender, ParentDetails parentDetails, String studentId, String birthPlace, String countryPhoneCode, String schoolId, String id, String dateofJoining, Object schoolRefId, Boolean studentWithMedicalCondition, String address, Boolean academicInfo, String profilePic, String geopoint, String pickPoint, PhysicianDetails physicianDetails, String requiresTransportation, GuardianDetails guardianDetails, PastSchoolDetails pastSchoolDetails, List<OtherMedicalConditions> otherMedicalConditions, String religion, String firstName, String nationality, String dob, String primaryContact, String motherTounge, String gradeId, String classId) {
        this.allergies = allergies;
        this.lastName = lastName;
        this.notes = notes;
        this.gender = gender;
        this.parentDetails = parentDetails;
        this.studentId = studentId;
        this.birthPlace = birthPlace;
        this.countryPhoneCode = countryPhoneCode;
        this.schoolId = schoolId;
        this.id = id;
        this.dateofJoining = dateofJoining;
        this.schoolRefId = schoolRefId;
        this.studentWithMedicalCondition = studentWithMedicalCondition;
        this.address = address;
        this.academicInfo = academicInfo;
        this.profilePic = profilePic;
        this.geopoint = geopoint;
        this.pickPoint = pickPoint;
        this.physicianDetails = physicianDetails;
        this.requiresTransportation = requiresTransportation;
        this.guardianDetails = guardianDetails;
        this.pastSchoolDetails = pastSchoolDetails;
        this.otherMedicalConditions = otherMedicalConditions;
        this.religion = religion;
        this.firstName = firstName;
        this.nationality = nationality;
        this.dob = dob;
        this.primaryContact = primaryContact;
        this.motherTounge = motherTounge;
        this.gradeId = gradeId;
        this.classId = classId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this record; it may
     * be null.
     */
    public List<Allergy> getAllergies() {
        return allergies;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setAllergies(List<Allergy> allergies) {
        this.allergies = allergies;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Notes getNotes() {
        return notes;
    }

    public void setNotes(Notes notes) {
        this.notes = notes;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the nested object as held, or null if the JSON lacked the parentDetails key.
     */
    public ParentDetails getParentDetails() {
        return parentDetails;
    }

    public void setParentDetails(ParentDetails parentDetails) {
        this.parentDetails = parentDetails;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateofJoining() {
        return dateofJoining;
    }

    public void setDateofJoining(String dateofJoining) {
        this.dateofJoining = dateofJoining;
    }

    /**
     * Callers must cast according to the runtime type Gson produced, as described at the field.
     */
    public Object getSchoolRefId() {
        return schoolRefId;
    }

    public void setSchoolRefId(Object schoolRefId) {
        this.schoolRefId = schoolRefId;
    }

    /**
     * May return null; test it with Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean getStudentWithMedicalCondition() {
        return studentWithMedicalCondition;
    }

    public void setStudentWithMedicalCondition(Boolean studentWithMedicalCondition) {
        this.studentWithMedicalCondition = studentWithMedicalCondition;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Carries the same null possibility as getStudentWithMedicalCondition.
     */
    public Boolean getAcademicInfo() {
        return academicInfo;
    }

    public void setAcademicInfo(Boolean academicInfo) {
        this.academicInfo = academicInfo;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getGeopoint() {
        return geopoint;
    }

    public void setGeopoint(String geopoint) {
        this.geopoint = geopoint;
    }

    public String getPickPoint() {
        return pickPoint;
    }

    public void setPickPoint(String pickPoint) {
        this.pickPoint = pickPoint;
    }

    public PhysicianDetails getPhysicianDetails() {
        return physicianDetails;
    }

    public void setPhysicianDetails(PhysicianDetails physicianDetails) {
        this.physicianDetails = physicianDetails;
    }

    /**
     * Returns the JSON text unchanged; there is no conversion to a boolean.
     */
    public String getRequiresTransportation() {
        return requiresTransportation;
    }

    public void setRequiresTransportation(String requiresTransportation) {
        this.requiresTransportation = requiresTransportation;
    }

    public GuardianDetails getGuardianDetails() {
        return guardianDetails;
    }

    public void setGuardianDetails(GuardianDetails guardianDetails) {
        this.guardianDetails = guardianDetails;
    }

    public PastSchoolDetails getPastSchoolDetails() {
        return pastSchoolDetails;
    }

    public void setPastSchoolDetails(PastSchoolDetails pastSchoolDetails) {
        this.pastSchoolDetails = pastSchoolDetails;
    }

    /**
     * Returns the shared list or null, like getAllergies.
     */
    public List<OtherMedicalConditions> getOtherMedicalConditions() {
        return otherMedicalConditions;
    }

    public void setOtherMedicalConditions(List<OtherMedicalConditions> otherMedicalConditions) {
        this.otherMedicalConditions = otherMedicalConditions;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * The text is returned exactly as received, so any date handling falls to the caller.
     */
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public String getMotherTounge() {
        return motherTounge;
    }

    public void setMotherTounge(String motherTounge) {
        this.motherTounge = motherTounge;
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

    /**
     * Like every setter here, it accepts null and performs no checks.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

}
