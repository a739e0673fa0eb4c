/*
 * Holds a reply with a message, status flag, auth token fields and one Trip result.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.active_route.model.Trip;
import lombok.Data;

@Data
public class ActiveRoutebyRouteIDResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    Trip result;
}
