/*
 * Lombok data holder for a response with a message, status flag, auth token and expiry, plus a
 * list of assessment records, each tying a course and course skill set to marks, weightage and
 * dates.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AssessmentsBeanResponse {
    private String message;
    private boolean status;
    private String authToken;
    /**
     * Starts as an empty list, so the getter returns an empty list rather than null until a setter
     * replaces it.
     */
    private List<AssessmentBean> result = new ArrayList<>();
    private String authTokenExpires;

    @Data
    public static class AssessmentBean {
        Course course;
        CourseSkillSetResponse.CourseSkillSetBean courseSkillSet;
        private String assessmentName;
        private String createdBy;
        private String createdOn;
        private String dateOfAssessment;
        private String gradeId;
        private String id;
        /**
         * Lombok names the accessors for a boolean field called isDeleted isDeleted() and
         * setDeleted(), not isIsDeleted().
         */
        private boolean isDeleted;
        private double maxMarks;
        private String schoolId;
        private String schoolYear;
        private String sectionId;
        private String updatedBy;
        private String updatedOn;
        private double weightage;

        /**
         * Transient, so serializers that honour the keyword skip it; it starts unchecked.
         */
        private transient boolean isChecked = false;
    }
}
