/*
 * Holds one assessment: audit fields, school and year, a grand total, a name, an isNew flag that
 * defaults to false, and a list of per-course entries. Each entry carries a score range, a grading
 * model and a course skill set. Lombok @Data generates accessors, equals, hashCode and toString,
 * and Serializable allows Java serialization.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class AssessmentBean implements Serializable{


    /**
     * createdBy : string
     * createdOn : string
     * grandTotal : 0
     * id : string
     * isDeleted : true
     * schoolId : string
     * schoolYear : string
     * updatedBy : string
     * updatedOn : string
     * courses : [{}]
     *
     */

    private String createdBy;
    private String createdOn;
    private double grandTotal;
    private String id;
    /**
     * For a boolean field named isDeleted, Lombok names the getter isDeleted() and the setter
     * setDeleted.
     */
    private boolean isDeleted;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
    private List<Course> courses;
    private boolean isNew = false;
    private String assessmentName;

    @Data
    @EqualsAndHashCode
    @ToString
    public static class Course implements Serializable {

        String course;
        String localName;

        double maxScore;
        double minScore;
        AssessmentResponseModel.SchoolGradingModel grading;
        AssessmentResponseModel.CourseSkillSetModel courseSkillset;



    }













}
