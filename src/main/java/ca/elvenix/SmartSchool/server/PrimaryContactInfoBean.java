package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

/**
 * The parent or guardian to contact first for a student.
 */
@Data
public class PrimaryContactInfoBean implements Serializable {

    private String id;
    private String parentId;
    private String firstName;
    private String lastName;
    private String emailId;
    private String phoneNo;
    private String countryPhoneCode;
    private String profilePic;
    private String relation;

}
