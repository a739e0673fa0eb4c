/*
 * Serializable Lombok response bundling a status flag and message, an auth token with its expiry
 * text, and registered parent records.
 */
package ca.elvenix.SmartSchool.resetPassword.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data

public class ResetPasswordModelResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private List<RegisteredParentsListModel> result;
    private String authTokenExpires;
}
