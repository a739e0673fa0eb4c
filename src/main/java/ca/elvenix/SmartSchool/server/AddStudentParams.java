/*
 * Holds the input for adding a student: flat student fields, nested beans for the guardian,
 * father, mother, physician, past school and notes, and lists of files, allergies and other
 * medical conditions. Lombok's @Data supplies the accessors, equals and hashCode for the outer
 * class and for each nested bean. Each class writes its own toString, which reads values through
 * the getters, so nested beans and lists print through their own toString. Only the outer
 * constructor gives any field a non-null start value.
 */
package ca.elvenix.SmartSchool.server;

import java.util.ArrayList;
import java.util.List;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import lombok.Data;

@Data
public class AddStudentParams {

    /**
     * Primitive booleans start as false and are read through isAcademicInfo(); an unset value
     * cannot be told apart from an explicit false.
     */
    private boolean academicInfo;
    private String address;
    private String birthPlace;
    /**
     * Dates and years here are plain strings; nothing in this class parses them or checks their
     * format.
     */
    private String dateOfJoining;
    private String emailId;
    private String dob;
    private String firstName;
    private String gender;
    private String geoPoint;
    private String yearOfAdmission;
    private String rollNumber;
    private String phoneNo;
    /**
     * Nested bean fields start null, and toString then prints "guardian=null" rather than failing,
     * because string concatenation turns a null reference into "null".
     */
    private GuardianDetailsBean guardian;
    /**
     * id, schoolId, studentId and schoolRefId are independent strings; this class does not link
     * them or check that they agree.
     */
    private String id;
    private String lastName;
    private String motherTongue;
    private String nationality;
    private NotesBean notes;
    private PhysicianDetailsBean physicianDetails;
    private boolean requiresTransportation;
    private FatherDetailsBean father;
    private MotherDetailsBean mother;
    private PastSchoolDetailsBean pastSchoolDetails;
    private String primaryContact;
    private String profilePic;
    private String religion;
    private String schoolId;
    private String studentId;
    private List<FilesBean> files;
    private List<AllergiesBean> allergies;
    private List<OtherMedicalConditionsBean> otherMedicalConditions;
    /**
     * Kept apart from phoneNo; nothing here joins the code and the number.
     */
    private String countryPhonecode;
    private boolean studentWithMedicalCondition;
    private String schoolRefId;
    /**
     * Starting the three lists empty lets callers add items through getFiles() and the other list
     * getters without a null check. A setter call still stores whatever list it is given, null
     * included, replacing these.
     */
    public AddStudentParams() {
        files = new ArrayList<>();
        allergies = new ArrayList<>();
        otherMedicalConditions = new ArrayList<>();
    }

    /**
     * The guardian, father and mother beans declare the same fields but are separate types. Equal
     * values in a FatherDetailsBean and a MotherDetailsBean still do not make them equal.
     */
    @Data
    public static class GuardianDetailsBean {
        private String address;
        private String dob;
        private String education;
        private String emailId;
        private String firstName;
        private String lastName;
        private String occupation;
        private String phoneNo;
        private String relation;
        private String profilepic;
        /**
         * Unlike the outer lists, this has no initializer and no constructor sets it, so it stays
         * null until set and prints as files=null.
         */
        private List<FilesBean> files;

        /**
         * Prints the qualified name AddStudentParams.GuardianDetailsBean and then name=value pairs
         * in field declaration order, separated by ", ".
         */
        @Override
        public String toString() {
            return "AddStudentParams.GuardianDetailsBean(" +
                    "address=" + this.getAddress() + ", " +
                    "dob=" + this.getDob() + ", " +
                    "education=" + this.getEducation() + ", " +
                    "emailId=" + this.getEmailId() + ", " +
                    "firstName=" + this.getFirstName() + ", " +
                    "lastName=" + this.getLastName() + ", " +
                    "occupation=" + this.getOccupation() + ", " +
                    "phoneNo=" + this.getPhoneNo() + ", " +
                    "relation=" + this.getRelation() + ", " +
                    "profilepic=" + this.getProfilepic() + ", " +
                    "files=" + this.getFiles() +
                    ")";
        }
    }

    /**
     * Two free-text strings with no list fields, so nothing in this bean can be null except the
     * strings themselves.
     */
    @Data
    public static class NotesBean {
        private String schoolCounselor;
        private String transportationCounselor;

        @Override
        public String toString() {
            return "AddStudentParams.NotesBean(" +
                    "schoolCounselor=" + this.getSchoolCounselor() + ", " +
                    "transportationCounselor=" + this.getTransportationCounselor() +
                    ")";
        }
    }

    /**
     * Unlike the parent and guardian beans, this bean has no files list.
     */
    @Data
    public static class PhysicianDetailsBean {
        private String address;
        private String city;
        private String country;
        private String email;
        private String fax;
        private String firstName;
        private String lastName;
        private String phone;
        private String state;

        @Override
        public String toString() {
            return "AddStudentParams.PhysicianDetailsBean(" +
                    "address=" + this.getAddress() + ", " +
                    "city=" + this.getCity() + ", " +
                    "country=" + this.getCountry() + ", " +
                    "email=" + this.getEmail() + ", " +
                    "fax=" + this.getFax() + ", " +
                    "firstName=" + this.getFirstName() + ", " +
                    "lastName=" + this.getLastName() + ", " +
                    "phone=" + this.getPhone() + ", " +
                    "state=" + this.getState() +
                    ")";
        }
    }

    @Data
    public static class FatherDetailsBean {
        private String address;
        private String dob;
        private String education;
        private String emailId;
        private String firstName;
        private String lastName;
        private String occupation;
        private String phoneNo;
        private String relation;
        private String profilepic;
        private List<FilesBean> files;

        @Override
        public String toString() {
            return "AddStudentParams.FatherDetailsBean(" +
                    "address=" + this.getAddress() + ", " +
                    "dob=" + this.getDob() + ", " +
                    "education=" + this.getEducation() + ", " +
                    "emailId=" + this.getEmailId() + ", " +
                    "firstName=" + this.getFirstName() + ", " +
                    "lastName=" + this.getLastName() + ", " +
                    "occupation=" + this.getOccupation() + ", " +
                    "phoneNo=" + this.getPhoneNo() + ", " +
                    "relation=" + this.getRelation() + ", " +
                    "profilepic=" + this.getProfilepic() + ", " +
                    "files=" + this.getFiles() +
                    ")";
        }
    }

    @Data
    public static class MotherDetailsBean {
        private String address;
        private String dob;
        private String education;
        private String emailId;
        private String firstName;
        private String lastName;
        private String occupation;
        private String phoneNo;
        private String relation;
        private String profilepic;
        private List<FilesBean> files;

        @Override
        public String toString() {
            return "AddStudentParams.MotherDetailsBean(" +
                    "address=" + this.getAddress() + ", " +
                    "dob=" + this.getDob() + ", " +
                    "education=" + this.getEducation() + ", " +
                    "emailId=" + this.getEmailId() + ", " +
                    "firstName=" + this.getFirstName() + ", " +
                    "lastName=" + this.getLastName() + ", " +
                    "occupation=" + this.getOccupation() + ", " +
                    "phoneNo=" + this.getPhoneNo() + ", " +
                    "relation=" + this.getRelation() + ", " +
                    "profilepic=" + this.getProfilepic() + ", " +
                    "files=" + this.getFiles() +
                    ")";
        }
    }

    /**
     * classId and gradeId are kept as strings; the bean does not check them against anything.
     */
    @Data
    public static class PastSchoolDetailsBean {
        private String address;
        private String classId;
        private String gradeId;
        private String schoolName;
        private String yearOfPassing;
        /**
         * No initializer, so this is null until set, just like the files lists in the parent
         * beans.
         */
        private List<FilesBean> files;

        @Override
        public String toString() {
            return "AddStudentParams.PastSchoolDetailsBean(" +
                    "address=" + this.getAddress() + ", " +
                    "classId=" + this.getClassId() + ", " +
                    "gradeId=" + this.getGradeId() + ", " +
                    "schoolName=" + this.getSchoolName() + ", " +
                    "yearOfPassing=" + this.getYearOfPassing() + ", " +
                    "files=" + this.getFiles() +
                    ")";
        }
    }

    /**
     * Has the same three fields as OtherMedicalConditionsBean but is a separate type, so instances
     * of the two never compare equal.
     */
    @Data
    public static class AllergiesBean {
        private String instructions;
        private String source;
        private String symptom;

        @Override
        public String toString() {
            return "AddStudentParams.AllergiesBean(" +
                    "instructions=" + this.getInstructions() + ", " +
                    "source=" + this.getSource() + ", " +
                    "symptom=" + this.getSymptom() +
                    ")";
        }
    }

    /**
     * Each entry in the outer otherMedicalConditions list is one of these.
     */
    @Data
    public static class OtherMedicalConditionsBean {
        private String instructions;
        private String source;
        private String symptom;

        @Override
        public String toString() {
            return "AddStudentParams.OtherMedicalConditionsBean(" +
                    "instructions=" + this.getInstructions() + ", " +
                    "source=" + this.getSource() + ", " +
                    "symptom=" + this.getSymptom() +
                    ")";
        }
    }

    /**
     * Reads every field through its getter in a fixed order, with booleans read through the isX
     * form. For a fresh instance the output begins "AddStudentParams(academicInfo=false,
     * address=null," and contains "files=[], allergies=[], otherMedicalConditions=[]", since each
     * empty list prints as []. A list holding one allergy prints as
     * "[AddStudentParams.AllergiesBean(instructions=..., source=..., symptom=...)]".
     */
    @Override
    public String toString() {
        return "AddStudentParams(" +
                "academicInfo=" + this.isAcademicInfo() + ", " +
                "address=" + this.getAddress() + ", " +
                "birthPlace=" + this.getBirthPlace() + ", " +
                "dateOfJoining=" + this.getDateOfJoining() + ", " +
                "emailId=" + this.getEmailId() + ", " +
                "dob=" + this.getDob() + ", " +
                "firstName=" + this.getFirstName() + ", " +
                "gender=" + this.getGender() + ", " +
                "geoPoint=" + this.getGeoPoint() + ", " +
                "yearOfAdmission=" + this.getYearOfAdmission() + ", " +
                "rollNumber=" + this.getRollNumber() + ", " +
                "phoneNo=" + this.getPhoneNo() + ", " +
                "guardian=" + this.getGuardian() + ", " +
                "id=" + this.getId() + ", " +
                "lastName=" + this.getLastName() + ", " +
                "motherTongue=" + this.getMotherTongue() + ", " +
                "nationality=" + this.getNationality() + ", " +
                "notes=" + this.getNotes() + ", " +
                "physicianDetails=" + this.getPhysicianDetails() + ", " +
                "requiresTransportation=" + this.isRequiresTransportation() + ", " +
                "father=" + this.getFather() + ", " +
                "mother=" + this.getMother() + ", " +
                "pastSchoolDetails=" + this.getPastSchoolDetails() + ", " +
                "primaryContact=" + this.getPrimaryContact() + ", " +
                "profilePic=" + this.getProfilePic() + ", " +
                "religion=" + this.getReligion() + ", " +
                "schoolId=" + this.getSchoolId() + ", " +
                "studentId=" + this.getStudentId() + ", " +
                "files=" + this.getFiles() + ", " +
                "allergies=" + this.getAllergies() + ", " +
                "otherMedicalConditions=" + this.getOtherMedicalConditions() + ", " +
                "countryPhonecode=" + this.getCountryPhonecode() + ", "+
                "studentWithMedicalCondition=" + this.isStudentWithMedicalCondition() + ", "+
                "schoolRefId="+this.getSchoolRefId()+
                ")";
    }
}
