/*
 * Holds one fee response: a message, a status flag, an auth token and its expiry string, and a
 * single StudentLevelFeeModel result. Lombok's @Data adds equals, hashCode and toString. It also
 * skips generating the getters and setters written out below, because those already exist.
 */
package ca.elvenix.SmartSchool.school_fee;

import lombok.Data;

@Data
public class GetIndividualStudentFeeResponse {

    private String message;
    private boolean status;
    private String authToken;
    /**
     * A single record, unlike the list held by GetStudentFeeResponse.
     */
    private StudentLevelFeeModel result;
    private String authTokenExpires;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public StudentLevelFeeModel getResult() {
        return result;
    }

    public void setResult(StudentLevelFeeModel result) {
        this.result = result;
    }

    public String getAuthTokenExpires() {
        return authTokenExpires;
    }

    public void setAuthTokenExpires(String authTokenExpires) {
        this.authTokenExpires = authTokenExpires;
    }

}
