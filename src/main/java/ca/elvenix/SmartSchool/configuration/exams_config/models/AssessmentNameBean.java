package ca.elvenix.SmartSchool.configuration.exams_config.models;

import lombok.Data;

/**
 * Lombok supplies accessors and field-by-field equality. Unlike AssessmentBean, this class is not
 * Serializable.
 */
@Data
public class AssessmentNameBean {


    /**
     * createdBy : string
     * createdOn : string
     * id : string
     * isDeleted : true
     * assessmentName : string
     * schoolId : string
     * schoolYear : string
     * updatedBy : string
     * updatedOn : string
     */

    private String createdBy;
    private String createdOn;
    private String id;
    /**
     * Lombok exposes this field as isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String assessmentName;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
}
