/*
 * Lombok-generated data holder that pairs the current password with its replacement, alongside
 * user, school and device identifiers.
 */
package ca.elvenix.SmartSchool.resetPassword.model;

import lombok.Data;

@Data
public class ChangePasswordParams {

    private String countryPhoneCode;
    private String deviceToken;
    private String loginType;
    private String newPassword;
    private String password;
    private String schoolId;
    private String userId;
}
