/*
 * Holds status, message, auth token and expiry, plus the list of student records for a route.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.util.List;

import lombok.Data;

@Data
public class GetStudentsByRouteResponse {

    private String authToken;
    private String authTokenExpires;
    private String message;
    List<StudentAcademicBean>result;
    private boolean status;
}
