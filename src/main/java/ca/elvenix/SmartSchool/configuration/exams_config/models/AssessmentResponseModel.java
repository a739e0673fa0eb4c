/*
 * Serializable response envelope carrying a message, a status flag, an auth token with its expiry
 * and a list of AssessmentBean results, plus nested course-skill-set and grading-scale models;
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AssessmentResponseModel implements Serializable {

    @Data
    public static class CourseSkillSetModel implements Serializable{

        @Data
        public static class CourseSkill implements Serializable {
            String skillName, skillDescription;
            double maxScore, weightagePercentage;
        }

        private String createdBy, createdOn, id;
        private boolean isDeleted;
        private String schoolId, schoolYear, updatedBy, updatedOn;
        private String courseSkillName;
        private List<CourseSkill> courseSkills;
        /**
         * Lombok turns a boolean field starting with "is" into isNew() and setNew(); the field
         * starts false on each new instance.
         */
        private boolean isNew = false;

    }



    @Data
    public static class SchoolGradingModel implements Serializable {

        @Data
        public static class GradingLineItem implements Serializable {
            double scoreMin, scoreMax;
            String scoreGrade;
            double scoreGradePoints;

        }

        private String createdBy, createdOn, gradingName, id;
        private boolean isDeleted;
        private String schoolId, schoolYear, updatedBy, updatedOn;
        private boolean isNew = false;
        private List<GradingLineItem> gradingLineItems;


    }



    private String message;

    private boolean status;

    private String authtoken;

    private List<AssessmentBean> result;

    private String authtokenexpires;
}
