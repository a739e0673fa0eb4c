package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * Reply to saving or updating an incident event.
 */
@Data
public class AddEventModel {

    private String message;
    private boolean status;
    private String authToken;
    private Object result;
    private String authTokenExpires;

}
