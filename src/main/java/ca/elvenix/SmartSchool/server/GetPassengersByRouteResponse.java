/*
 * Holds a server reply carrying the passengers on a route, with status and token fields.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class GetPassengersByRouteResponse {
    private String authToken;
    private String authTokenExpires;
    private String message;
    public PassengersInfoBean result;
    private boolean status;
}
