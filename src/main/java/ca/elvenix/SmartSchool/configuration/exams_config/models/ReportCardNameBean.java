/*
 * Serializable record of one report card name with audit fields.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReportCardNameBean implements Serializable {
    private String createdBy;
    private String createdOn;
    private String id;
    /**
     * As a boolean, Lombok exposes this as isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String reportCardType;
    private String reportcardName;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
}
