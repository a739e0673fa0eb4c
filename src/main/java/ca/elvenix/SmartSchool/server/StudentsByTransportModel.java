/*
 * Holds a list of student academic records plus status, message and auth token fields; it does not
 * implement Serializable.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.util.List;

import lombok.Data;

@Data
public class StudentsByTransportModel {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<StudentAcademicBean> result;

}
