/*
 * Holds a student's full record as one serializable value object. It combines plain profile fields
 * with nested address, parent, guardian, physician and notes objects, and with lists of allergies,
 * conditions, files, identifications and certificates. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so callers fill and read it only through those generated
 * methods; the class has no behaviour of its own.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class StudentCompleteDetailsBean implements Serializable {

    AddressBean address;
    /**
     * Each outer list field starts as an empty ArrayList, so a newly built bean returns an empty
     * list rather than null until a setter replaces it.
     */
    List<MedicalInfoBean> allergies = new ArrayList<>();
    private String birthPlace;
    private String countryPhoneCode;
    private String createdBy;
    private String createdOn;
    private String dateOfJoining;
    private String dob;
    private String title;
    private String bloodGroup;
    private String emailId;
    ParentDetailsBean parent1;
    List<FilesBean> files = new ArrayList<>();
    private String firstName;
    private String gender;
    ParentDetailsBean guardian;
    private String id;
    /**
     * For this boolean, Lombok names the accessors isDeleted() and setDeleted(), dropping the is
     * prefix from the setter name.
     */
    private boolean isDeleted;
    private String lastName;
    ParentDetailsBean parent2;
    private String motherTongue;
    private String nationality;
    NotesBean notes;
    List<MedicalInfoBean> otherMedicalConditions =new ArrayList<>();
    PastSchoolDetailsBean pastSchoolDetails;
    FederalIdentification federalIdentification;
    SchoolBoardIdentifications schoolBoardIdentification;
    List<OtherIdentifications> otherIdentifications = new ArrayList<>();
    StateIdentifications stateIdentification;
    private String phoneNo;
    PhysicianDetailsBean physicianDetails;
    private String primaryContact;
    private String profilePic;
    private String profileStatus;
    private String religion;
    private boolean requiresTransportation;
    private String schoolId;
    private String schoolRefId;
    private String studentId;
    private boolean studentWithMedicalCondition;
    private String updatedBy;
    private String updatedOn;
    private String yearOfAdmission;
    List<CertificateBean> certificates =new ArrayList<>();



    @Data
    public static class PastSchoolDetailsBean implements  Serializable{
        private String gradeId;
        private String classId;
        private AddressBean address;
        private String yearOfPassing;
        private String schoolName;
        /**
         * Unlike the outer lists, this list is not initialised and stays null until it is set.
         */
        private List<FilesBean> files;
    }

    @Data
    public static class FederalIdentification implements Serializable{
        private String dateOfExpiry;
        private String dateOfIssue;
        private String idNumber;
        private String idType;
        private String issueBy;
    }

    @Data
    public static class SchoolBoardIdentifications implements Serializable{
        private String dateOfExpiry;
        private String dateOfIssue;
        private String idNumber;
        private String idType;
        private String issueBy;
    }

    @Data
    public static class OtherIdentifications implements Serializable{
        private String dateOfExpiry;
        private String dateOfIssue;
        private String idNumber;
        private String idType;
        private String issueBy;
    }

    @Data
    public static class StateIdentifications implements Serializable{
        private String dateOfExpiry;
        private String dateOfIssue;
        private String idNumber;
        private String idType;
        private String issueBy;
    }

    @Data
    public static class CertificateBean implements Serializable{
        public FilesBean fileInfo;
        public String name;
    }
}
