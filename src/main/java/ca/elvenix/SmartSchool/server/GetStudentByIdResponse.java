/*
 * Response envelope with a status, message, auth token and expiry around a student's academic
 * record; unlike GetStudentInfoResponse, it does not implement Serializable.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import lombok.Data;

@Data
public class GetStudentByIdResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private StudentAcademicBean result;
}
