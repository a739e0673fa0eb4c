/*
 * Plain holder for seven string fields, including password and newPassword; Lombok @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class ParentProfileModel {
    private String countryPhoneCode;
    private String deviceToken;
    private String loginType;
    private String newPassword;
    private String password;
    private String schoolId;
    private String userId;

}
