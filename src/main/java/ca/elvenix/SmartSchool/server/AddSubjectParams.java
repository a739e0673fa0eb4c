/*
 * Serializable Lombok beans whose @Data generates accessors, equals, hashCode and toString carry a
 * subject's fields, with a nested grading scheme holding a list of score bands.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AddSubjectParams  implements Serializable {
    private String gradeId;
    private String sectionId;
    /**
     * prerequisite and hasPrerequisite are separate fields, with accessors isPrerequisite() and
     * isHasPrerequisite().
     */
    private boolean prerequisite;
    private String schoolId;
    private String schoolYear;
    private String courseCode;
    private String courseDescription;
    private String courseName;
    private String createdBy;
    private String createdOn;
    private String regionCourseName;
    private String updatedBy;
    private String updatedOn;
    private boolean hasPrerequisite;
    /**
     * Lombok drops the "is" prefix on boolean fields, giving isDeleted()/setDeleted(); isMandatory
     * and isReportcardAvailable follow the same rule.
     */
    private boolean isDeleted;
    private boolean isMandatory;
    private boolean locked;
    private Grading grading;
    // Shares isLocked()/setLocked() with "locked", so its accessors come from that field
    private boolean isLocked;
    private List<String> mandatoryCourseList;
    private String id;
    private boolean isReportcardAvailable;


    @Data
    public static class Grading implements Serializable{
        private String schoolId;
        private String schoolYear;
        private String gradingName;
        private String id;
        private String createdOn;
        private String updatedOn;
        private String createdBy;
        private String updatedBy;
        private boolean isDeleted;
        private List<GradingLineItems> gradingLineItems;
    }

    @Data
    public static class GradingLineItems implements Serializable{
        /**
         * Each item maps the range scoreMin to scoreMax onto a grade label, its points stored as
         * text, and a connotation.
         */
        private double scoreMin;
        private double scoreMax;
        private  String scoreGrade;
        private String scoreGradePoints;
        private String connotation;
    }
}
