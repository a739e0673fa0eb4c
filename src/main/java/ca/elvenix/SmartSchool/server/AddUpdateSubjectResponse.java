/*
 * Lombok bean pairing a status and message with the resulting subject and an auth token with
 * expiry.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class AddUpdateSubjectResponse{
    private String message;
    private boolean status;
    private String authToken;
    private AddSubjectParams result;
    private String authTokenExpires;

}
