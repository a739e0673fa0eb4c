/*
 * Response envelope with message, status and auth-token fields, carrying a list of report card
 * definitions that each link assessment beans and a course; Lombok generates the accessors.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ReportCardDefinationResponse {

    /**
     * Starts as an empty list, so a response with no definitions yields no entries rather than
     * null.
     */
    List<ReportCardDefinationBean> result = new ArrayList<>();
    private String message;
    private boolean status;
    private String authtoken;
    private String authtokenexpires;

    @Data
    public  static class ReportCardDefinationBean {

        /**
         * Also preset empty, so a definition without assessments can be iterated directly.
         */
        List<AssessmentsBeanResponse.AssessmentBean> assessments = new ArrayList<>();
        Course course;
        private String createdBy;
        private String createdOn;
        private String gradeId;
        private String id;
        /**
         * Lombok drops the "is" prefix on a boolean field, giving isDeleted() and setDeleted().
         */
        private boolean isDeleted;
        private boolean locked;
        private String reportCardName;
        private String schoolId;
        private String schoolYear;
        private String sectionId;
        private String updatedBy;
        private String updatedOn;


    }
}
