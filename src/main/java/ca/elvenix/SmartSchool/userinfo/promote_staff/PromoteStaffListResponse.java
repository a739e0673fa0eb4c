/*
 * Serializable server reply holding a status, message, auth token, expiry and result string;
 * Lombok @Data writes the accessors.
 */
package ca.elvenix.SmartSchool.userinfo.promote_staff;

import java.io.Serializable;

import lombok.Data;

@Data
public class PromoteStaffListResponse implements Serializable {
    private String message;

    private boolean status;

    private String authToken;

    private String authTokenExpires;

    private String result;


}
