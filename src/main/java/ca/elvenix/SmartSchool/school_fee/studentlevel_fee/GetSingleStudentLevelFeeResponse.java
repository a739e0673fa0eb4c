/*
 * Holds the server's reply for one student's level fee: message, status, auth token with its
 * expiry, and the fee model.
 */
package ca.elvenix.SmartSchool.school_fee.studentlevel_fee;

import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetSingleStudentLevelFeeResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private StudentLevelFeeModel result;
    private String authTokenExpires;
}
