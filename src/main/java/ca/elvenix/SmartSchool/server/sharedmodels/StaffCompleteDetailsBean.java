package ca.elvenix.SmartSchool.server.sharedmodels;

import ca.elvenix.SmartSchool.server.QualificationModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The full profile of a staff member (teacher, admin, staff or driver), as sent when a member is
 * registered or updated and as returned by the profile calls. The identification types are the
 * ones student profiles use.
 */
@Data
public class StaffCompleteDetailsBean implements Serializable {

    private String id;
    private String staffId;
    private String userId;
    private String schoolId;
    private String schoolYear;
    private String title;
    private String firstName;
    private String lastName;
    private String dob;
    private String gender;
    private String bloodGroup;
    private String nationality;
    private String religion;
    private String motherTongue;
    private String emailId;
    private String phoneNo;
    private String countryPhoneCode;
    private String profilePic;
    private String role;
    private String userType;
    private String groupType;
    private String dateOfJoining;
    private String password;
    private String position;
    private String department;
    private String maritalStatus;
    private String staffPin;
    private String createdBy;
    private String createdOn;
    private String updatedBy;
    private String updatedOn;
    private boolean isDeleted;
    private boolean requiresTransportation;
    private AddressBean address;
    private PermanentAddressBean permanentAddress;
    private ParentDetailsBean emergencyContact;
    private PhysicianDetailsBean physicianDetails;
    private NotesBean notes;
    private List<QualificationModel> qualifications = new ArrayList<>();
    private ExperienceDetailsBean experienceDetails;
    private List<CertificatesBean> certificates = new ArrayList<>();
    private List<FilesBean> files = new ArrayList<>();
    private StudentCompleteDetailsBean.FederalIdentification federalIdentification;
    private StudentCompleteDetailsBean.StateIdentifications stateIdentification;
    private StudentCompleteDetailsBean.SchoolBoardIdentifications schoolBoardIdentification;
    private List<StudentCompleteDetailsBean.OtherIdentifications> otherIdentifications = new ArrayList<>();
    private StopDetailsBean pickupDetails;
    private StopDetailsBean dropoffDetails;
    private UserPermissionsBean userPermissions;

    /**
     * A licence or certificate, chiefly of a driver. Dates are kept as entered.
     */
    @Data
    public static class CertificatesBean implements Serializable {
        private String licenseType;
        private String licenseNo;
        private String issuedCountry;
        private String issuedDate;
        private String expiryDate;
        private FilesBean fileInfo;
    }

    /**
     * The work history of a staff member.
     */
    @Data
    public static class ExperienceDetailsBean implements Serializable {
        private String totalExperience;
        private List<ExperienceBean> experience = new ArrayList<>();

        /**
         * One past position: the organisation, its address, and the years from and to.
         */
        @Data
        public static class ExperienceBean implements Serializable {
            private String organizationName;
            private AddressBean address;
            private String fromYear;
            private String toYear;
        }
    }
}
