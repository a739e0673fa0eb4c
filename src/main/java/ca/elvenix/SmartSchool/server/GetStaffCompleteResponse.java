/*
 * Response envelope pairing a status flag and message with an auth token, its expiry and a staff
 * member's complete details.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StaffCompleteDetailsBean;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data

public class GetStaffCompleteResponse {
    private String message;
    private boolean status;
    private String authToken;
    private StaffCompleteDetailsBean result;
    private String authTokenExpires;
}
