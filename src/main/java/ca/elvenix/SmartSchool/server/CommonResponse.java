/*
 * Generic reply envelope pairing a status flag and message with any result payload.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class CommonResponse {

    private String message;
    private boolean status;
    private String authToken;
    private Object result;
    private String authTokenExpires;

}
