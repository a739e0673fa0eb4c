/*
 * Serializable response envelope holding a student's academic record with a status flag, message,
 * auth token and token expiry.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetStudentAcademicResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private StudentAcademicBean result;
    private String authTokenExpires;

}
