/*
 * Carries a reply that lists feedback entries, with the same status, message and auth token fields
 * as the single-entry reply.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FeedbackList implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private List<FeedbackModel> result;
    private String authTokenExpires;

}
