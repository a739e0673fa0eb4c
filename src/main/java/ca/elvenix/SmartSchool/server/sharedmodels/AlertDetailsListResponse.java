/*
 * Lombok data bean pairing a status flag and message with an auth token, its expiry and a list of
 * alert details.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AlertDetailsListResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private List<AlertsDetailsModel> result;
    private String authTokenExpires;

}
