/*
 * Serializable reply to creating an alert: message, status flag, auth token with its expiry, and
 * the resulting alert.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreateAlertResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private AlertsDetailsModel result;
    private String authTokenExpires;
}
