/*
 * Request body shared by the login and forgot-password calls; Lombok @Data adds its accessors.
 */
package ca.elvenix.SmartSchool.login;

import lombok.Data;

@Data
public class LoginParams {
    private String deviceTokenId;
    private String newPassword;
    private String password;
    private String userId;
}
