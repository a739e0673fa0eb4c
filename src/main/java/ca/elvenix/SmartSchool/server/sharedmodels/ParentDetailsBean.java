/*
 * Holds one parent's profile (name, contact, personal details, an address and attached files) as a
 * Serializable bean whose accessors, equals and toString come from Lombok @Data.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ParentDetailsBean implements Serializable {
    private String countryPhoneCode;
    private String dob;
    private String education;
    private String emailId;
    private String firstName;
    private String gender;
    private boolean grantAccessToStudentInfo;
    private String lastName;
    private String title;
    private String occupation;
    private String phoneNo;
    private String profilePic;
    private String relation;
    private AddressBean address;
    /**
     * Starts as an empty list so a new bean has no null files, though the generated setter can
     * still replace it, even with null.
     */
    private List<FilesBean> files = new ArrayList<>();
}
