/*
 * Server response carrying a list of Trip results plus a message, a status flag and auth token
 * details.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.active_route.model.Trip;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AllTripsForRoute {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<Trip> result;

}
