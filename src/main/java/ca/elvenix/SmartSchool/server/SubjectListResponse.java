/*
 * Response envelope returning a list of subjects, each an AddSubjectParams, alongside status,
 * message and auth token fields.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SubjectListResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<AddSubjectParams> result;

}
