/*
 * Holds status, message, auth token and expiry, plus a list of student records; it is
 * Serializable, and @Data generates its accessors, equals and hashCode.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data

public class GetStudentsList implements Serializable  {
    private String message;
    private boolean status;
    private String authToken ;
    private String authTokenExpires ;
    private List<StudentAcademicBean>result;

}
