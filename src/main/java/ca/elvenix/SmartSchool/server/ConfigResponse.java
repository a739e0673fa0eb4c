package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * Reply of the config server. It is also stored as JSON in the app's preferences.
 */
@Data
public class ConfigResponse {

    private String message;
    private boolean status;
    private String authToken;
    private ConfigParams result;
    private String authTokenExpires;

}
