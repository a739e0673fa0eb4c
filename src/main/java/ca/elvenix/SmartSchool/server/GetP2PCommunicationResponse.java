/*
 * Holds a serializable server reply that lists peer-to-peer communication results, with status,
 * message and auth-token fields.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GetP2PCommunicationResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    /**
     * Starts as an empty list, not null.
     */
    List<SaveP2PCommResult> result = new ArrayList<>();
}
