/*
 * Response envelope pairing a status flag and message with an auth token, its expiry as a string,
 * and a list of trip history records.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import ca.elvenix.SmartSchool.active_route.model.TripHistory;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ActiveRouteInfoResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<TripHistory> result;
}
