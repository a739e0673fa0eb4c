/*
 * Carries one student's complete details with status, message and auth token fields; Lombok's
 * @Data generates its accessors, equals and toString.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetStudentProfileResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private StudentCompleteDetailsBean result;
    private String authTokenExpires;
}
