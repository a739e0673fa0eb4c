/*
 * Assign-driver response that returns the assignment as an AssignDriverToRouteParams result beside
 * message, status and token fields.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AssignDrivertoRouteResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    AssignDriverToRouteParams result;
}
