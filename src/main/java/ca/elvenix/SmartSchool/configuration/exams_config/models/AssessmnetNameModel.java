/*
 * Lombok data holder for a response with a message, status flag, auth token, token expiry and a
 * list of assessment-name records.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AssessmnetNameModel implements Serializable {
    private String message;
    private boolean status;
    private String authtoken;
    private List<AssessmentNameBean> result;
    private String authtokenexpires;
}
