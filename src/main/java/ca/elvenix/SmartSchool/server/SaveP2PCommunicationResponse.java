/*
 * Reply wrapper carrying status, message, auth token with expiry, and a single saved-message
 * result.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

import java.io.Serializable;

@Data
public class SaveP2PCommunicationResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private SaveP2PCommResult result;
    private String authTokenExpires;

}
