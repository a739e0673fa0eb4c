/*
 * Serializable alerts response: status flag, message, auth token with expiry, and the alert
 * details.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetAlertsResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private AlertsDetailsModel result;
    private String authTokenExpires;

}
