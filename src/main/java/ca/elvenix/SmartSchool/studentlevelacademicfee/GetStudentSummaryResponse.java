/*
 * Serializable response carrying a status flag, message, auth-token fields and a SummaryInfo fee
 * summary, with Lombok-generated accessors.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetStudentSummaryResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private SummaryInfo result;
    private String authTokenExpires;
}
