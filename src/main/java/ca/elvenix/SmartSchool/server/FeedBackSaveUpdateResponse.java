/*
 * Carries the reply to saving or updating one feedback entry: status, message, auth token and
 * expiry, and the saved model.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;

import lombok.Data;

@Data
public class FeedBackSaveUpdateResponse {
    private String message;
    private boolean status;
    private String authToken;
    private FeedbackModel result;
    private String authTokenExpires;
}
