/*
 * Holds a response with a message, status flag, auth token and its expiry, plus course skill sets
 * that each nest skills with marks, weightage and a student score.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.util.List;

import lombok.Data;

@Data
public class CourseSkillSetResponse {
    private String message;
    private boolean status;
    private String authtoken;
    private List<CourseSkillSetBean> result;
    private String authtokenexpires;

    @Data
    public static class CourseSkillSetBean {
        private String createdBy;
        private String createdOn;
        private String id;
        private boolean isDeleted;
        private boolean locked;
        private String schoolId;
        private String schoolYear;
        private String updatedBy;
        private String updatedOn;
        private String courseSkillName;
        private List<CourseSkill> courseSkills;

        /**
         * Hand-written accessors for isNew; Lombok skips generating a method that already exists.
         */
        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean aNew) {
            isNew = aNew;
        }

        /**
         * Starts false until setNew is called.
         */
        private boolean isNew=false;

        @Data
        public static class CourseSkill {
            String skillName;
            String skillDescription;
            double maxMarks;
            double weightagePercentage;
            double studentScore;
        }
    }
}
