/*
 * Response envelope wrapping one full route with status, message, auth token and expiry.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import lombok.Data;

@Data
public class GetFullRouteResponse {
    private String message;
    private boolean status;
    private String authToken;
    private FullRouteBean result;
    private String authTokenExpires;

}
