/*
 * Serializable reply holding a status flag, message, auth token with expiry, and a plain String
 * result rather than a bean.
 */
package ca.elvenix.SmartSchool.configuration.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class LogOutAllUsersModel implements Serializable {
    private String message;

    private boolean status;

    private String authToken;

    private String authTokenExpires;

    private String result;

}
