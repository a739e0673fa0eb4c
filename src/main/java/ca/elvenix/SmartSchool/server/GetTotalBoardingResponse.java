/*
 * Holds status, message, auth token and expiry, counts of on-board and remaining students, and a
 * list of boarding details.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.boarding_models.SaveMultipleBoardingDetails;

import java.util.List;

import lombok.Data;

@Data
public class GetTotalBoardingResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int onBoardStudentCount;
    private int remainingStudentCount;
    private List<SaveMultipleBoardingDetails> result;

}
