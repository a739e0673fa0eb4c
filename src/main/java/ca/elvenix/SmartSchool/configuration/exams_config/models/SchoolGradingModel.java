/*
 * Response wrapper carrying a status flag, a message, an auth token with its expiry, and the
 * grading scales returned.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.util.List;

import lombok.Data;

@Data
public class SchoolGradingModel {
    private String message;
    private boolean status;
    private String authtoken;
    private List<SchoolGradingBean> result;
    private String authtokenexpires;


}
