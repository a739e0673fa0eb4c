/*
 * Serializable response envelope wrapping a student's academic record with a status, message, auth
 * token and expiry; it has the same fields as GetStudentAcademicResponse.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetStudentInfoResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private StudentAcademicBean result;

}
