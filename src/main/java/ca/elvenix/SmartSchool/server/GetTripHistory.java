/*
 * Wraps a server reply whose result is a single trip history, with status, message and auth token
 * fields.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.active_route.model.TripHistory;
import lombok.Data;

@Data
public class GetTripHistory
{
    private String message;
    private boolean status;
    private String authtoken;
    private TripHistory result;
    private String authTokenExpires;
}
