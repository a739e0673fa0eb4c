/*
 * Serializable response envelope wrapping a list of report card names.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ReportCardNameModel implements Serializable {
    private String message;
    private boolean status;
    private String authtoken;

    /**
     * Not initialised here, so it stays null until set.
     */
    private List<ReportCardNameBean> result;

    private String authtokenexpires;
}
