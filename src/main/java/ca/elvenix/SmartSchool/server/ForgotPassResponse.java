package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * Reply to the forgot-password request; message is shown to the user either way.
 */
@Data
public class ForgotPassResponse {

    private String message;
    private boolean status;
    private String authToken;
    private Object result;
    private String authTokenExpires;

}
