/*
 * Carries a login outcome, an auth token with its expiry and the credentials; Lombok @Data adds
 * accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoginResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private CredentialBean result;

}
