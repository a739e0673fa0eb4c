/*
 * Response envelope for one submitted homework; result is a single details bean rather than a
 * list, alongside status, message and auth token fields.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;

import lombok.Data;

@Data
public class UpdateSingleSubmittedHomeworkResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private SubmittedHomeworkDetailsbyTeacherBean result;

}
