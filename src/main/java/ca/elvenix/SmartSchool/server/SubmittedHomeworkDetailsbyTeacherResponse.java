/*
 * Response envelope carrying a list of submitted-homework details for a teacher, plus status,
 * message and auth token fields.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;

import java.util.List;

import lombok.Data;

@Data
public class SubmittedHomeworkDetailsbyTeacherResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<SubmittedHomeworkDetailsbyTeacherBean> result;

}
