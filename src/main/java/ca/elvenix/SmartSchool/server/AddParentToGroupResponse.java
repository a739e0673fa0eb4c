/*
 * Wraps a status, message and auth token fields around an AddParentToGroupParamas result.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class AddParentToGroupResponse {
    private String message;
    private boolean status;
    private String authToken;
    private AddParentToGroupParamas result;
    private String authTokenExpires;
}
