/*
 * Response envelope holding a list of full routes plus status, message, auth token and expiry.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import java.util.List;

import lombok.Data;

@Data
public class GetAllCompleteRoutesResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<FullRouteBean> result;
}
