/*
 * Response bean with status, message, auth token and an untyped result.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class EndTripResponse {
    private String message;
    private boolean status;
    private String authToken;
    private Object result;
    private String authTokenExpires;
}
