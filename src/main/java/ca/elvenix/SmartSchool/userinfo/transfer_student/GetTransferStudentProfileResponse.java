/*
 * Data holder for one transfer-student profile reply: message, status flag, auth token with its
 * expiry, and result.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student;

import lombok.Data;

@Data
public class GetTransferStudentProfileResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    TransferStudentModel result;
}
