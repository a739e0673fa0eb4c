package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * A staff member (teacher, admin, staff or driver) as staff lists return it. role and userType
 * tell what the member is; groupType is the permission group ("Admin", "TRANSPORTATION", ...).
 * isSelected and isEnabled are the row's state in selection lists: a new bean is unselected and
 * can be tapped.
 */
@Data
public class StaffDetailsBean implements Serializable {

    private String id;
    private String staffId;
    private String userId;
    private String schoolId;
    private String schoolYear;
    private String firstName;
    private String lastName;
    private String emailId;
    private String phoneNo;
    private String countryPhoneCode;
    private String profilePic;
    private String password;
    private String role;
    private String userType;
    private String groupType;
    private String gender;
    private String dob;
    private String qrcode;
    private String cardId;
    private boolean isDeleted;
    private boolean requiresTransportation;
    private StopDetailsBean pickupDetails;
    private StopDetailsBean dropoffDetails;
    private UserPermissionsBean userPermissions;
    private boolean isSelected;
    private boolean isEnabled = true;

}
