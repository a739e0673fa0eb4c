/*
 * Holds a student's profile, family and contact references and medical details as one serializable
 * value object. Lombok's @Data generates accessors, equals, hashCode and toString here and in each
 * nested bean, so two profiles are equal only when every field, nested beans and lists included,
 * matches.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetStudentProfileWithMedicalCondiationsBean implements Serializable {

    private String lastName;
    private String address;
    private String gender;
    private boolean academicInfo;
    private String profilePic;
    private String geopoint;
    private String pickPoint;
    private String primaryContact;
    private FatherDetailsBean father;
    private MotherDetailsBean mother;
    private GuardianDetailsBean guardian;
    private PastSchoolDetailsBean pastSchoolDetails;
    private PhysicianDetailsBean physicianDetails;
    private NotesBean notes;
    private String religion;
    private String studentId;
    private String firstName;
    private String birthPlace;
    private String nationality;
    /**
     * Dates are kept as plain strings, and no format is checked here.
     */
    private String dob;
    private String schoolId;
    private String id;
    private String dateOfJoining;
    private String motherTongue;
    private boolean requiresTransportation;
    /**
     * These lists stay null until a setter assigns them.
     */
    private List<FilesBean> files;
    private List<AllergiesBean> allergies;
    private List<OtherMedicalConditionsBean> otherMedicalConditions;
    private String countryPhoneCode;
    private boolean studentWithMedicalCondition;

    /**
     * Being non-static, each instance keeps a reference to its enclosing profile and must be
     * created through one, as in profile.new FilesBean().
     */
    @Data
    public class FilesBean implements Serializable {

        private String fileName;
        private String filePath;
    }

    @Data
    public static class NotesBean implements Serializable {

        private String schoolCounselor;
        private String transportationCounselor;
    }

    @Data
    public static class OtherMedicalConditionsBean implements Serializable {

        private String instructions;
        private String source;
        private String symptom;
    }

    @Data
    public static class AllergiesBean implements Serializable {

        private String instructions;
        private String source;
        private String symptom;
    }
}
