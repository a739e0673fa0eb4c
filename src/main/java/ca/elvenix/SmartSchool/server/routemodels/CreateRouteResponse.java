/*
 * Response envelope returning the created route with status, message, auth token and expiry.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import lombok.Data;

@Data
public class CreateRouteResponse {
    private String message;
    private boolean status;
    private String authToken;
    private SimpleRouteBean result;
    private String authTokenExpires;
}
