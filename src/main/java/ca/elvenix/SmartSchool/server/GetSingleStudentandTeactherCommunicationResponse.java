/*
 * Pairs a status flag, message and auth token strings with one InviteSingleStudentParams result.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class GetSingleStudentandTeactherCommunicationResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    InviteSingleStudentParams result;


}
