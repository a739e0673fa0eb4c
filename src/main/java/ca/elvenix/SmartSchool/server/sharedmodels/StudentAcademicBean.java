package ca.elvenix.SmartSchool.server.sharedmodels;

import ca.elvenix.SmartSchool.server.PrimaryContactInfoBean;

import java.io.Serializable;

import lombok.Data;

/**
 * A student with the academic placement of the current school year (grade and class) and the
 * transport stops. isSelected and isEnabled are the row's state in selection lists: a new bean
 * is unselected and can be tapped. Lombok drops the "is" prefix of the boolean fields, so the
 * accessors are isSelected()/setSelected(), isPending()/setPending() and so on.
 */
@Data
public class StudentAcademicBean implements Serializable {

    private String id;
    private String studentId;
    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String classId;
    private String rollNumber;
    private String firstName;
    private String lastName;
    private String dob;
    private String gender;
    private String emailId;
    private String phoneNo;
    private String countryPhoneCode;
    private String profilePic;
    private String qrCode;
    private String cardId;
    private String primaryContact;
    private PrimaryContactInfoBean primaryContactInfo;
    private boolean requiresTransportation;
    private StopDetailsBean pickupDetails;
    private StopDetailsBean dropoffDetails;
    private boolean studentWithMedicalCondition;
    private boolean isPending;
    private boolean isGroupChat;
    private boolean isSelected;
    private boolean isEnabled = true;

}
