/*
 * Holds a server response as a Serializable value object: a message, a status flag, a numeric
 * result, and an auth token with its expiry. Lombok's @Data supplies the getters and setters. The
 * equals, hashCode and toString written here take the place of the ones it would generate, and
 * each of them uses all five fields.
 */
package ca.elvenix.SmartSchool.schoolfee.config;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetStudentGradeResponse implements Serializable {
    private String authToken;
    private String authTokenExpires;
    private String message;
    private int result;
    private boolean status;

    /**
     * Lets a subclass refuse equality. equals calls it on the other object so that a.equals(b) and
     * b.equals(a) agree.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetStudentGradeResponse;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetStudentGradeResponse)) {
            return false;
        }
        GetStudentGradeResponse other = (GetStudentGradeResponse) obj;
        if (!other.canEqual(this)) {
            return false;
        }
        // Fields are compared in the order message, status, authToken, result, authTokenExpires;
        // two null strings count as equal.
        Object obj_message = getMessage();
        Object other_message = other.getMessage();
        if (obj_message == null ? other_message != null : !obj_message.equals(other_message)) {
            return false;
        }
        if (isStatus() != other.isStatus()) {
            return false;
        }
        Object obj_authToken = getAuthToken();
        Object other_authToken = other.getAuthToken();
        if (obj_authToken == null ? other_authToken != null : !obj_authToken.equals(other_authToken)) {
            return false;
        }
        if (getResult() != other.getResult()) {
            return false;
        }
        Object obj_authTokenExpires = getAuthTokenExpires();
        Object other_authTokenExpires = other.getAuthTokenExpires();
        if (obj_authTokenExpires == null ? other_authTokenExpires != null : !obj_authTokenExpires.equals(other_authTokenExpires)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object $message = getMessage();
        // A null string hashes as 43, and the status as 79 or 97. With every string null, status
        // false and result 0, result is (43+59)*59+97 = 6115, result2 is (6115*59+43)*59 =
        // 21288852, and the return is 21288852*59+43 = 1256042311. Int overflow wraps for larger
        // hashes.
        int result = ((($message == null ? 43 : $message.hashCode()) + 59) * 59) + (isStatus() ? 79 : 97);
        Object $authToken = getAuthToken();
        int result2 = (((result * 59) + ($authToken == null ? 43 : $authToken.hashCode())) * 59) + getResult();
        Object $authTokenExpires = getAuthTokenExpires();
        return (result2 * 59) + ($authTokenExpires != null ? $authTokenExpires.hashCode() : 43);
    }

    @Override
    public String toString() {
        return "GetStudentGradeResponse(message=" + getMessage() + ", status=" + isStatus() + ", authToken=" + getAuthToken() + ", result=" + getResult() + ", authTokenExpires=" + getAuthTokenExpires() + ")";
    }
}
