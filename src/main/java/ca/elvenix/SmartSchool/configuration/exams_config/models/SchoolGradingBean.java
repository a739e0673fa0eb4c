/*
 * Grading scale with extra lock and new-record flags, and a connotation on each band.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.util.List;

import lombok.Data;

@Data
public class SchoolGradingBean {
    private String createdBy;
    private String createdOn;
    private String gradingName;
    private String id;
    private boolean isDeleted;
    private boolean locked;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
    /**
     * Lombok drops the "is" prefix on boolean accessors, giving isNew() and setNew().
     */
    private boolean isNew = false;

    private List<GradingLineItem> gradingLineItems;


    @Data
    public static class GradingLineItem {
        /**
         * Both bounds stay zero until set.
         */
        double scoreMin = 0.0;
        double scoreMax = 0.0;
        String scoreGrade;
        String connotation;
        double scoreGradePoints;
    }

}
