/*
 * Carries a reply with feedback rows per student; each nested record holds class, grade, subject,
 * message, dates and the teacher's details.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FeedbackStudentWiseResponse implements Serializable {
    private String message;
    private boolean status;
    /**
     * The lowercase names give accessors getAuthtoken and getAuthtokenexpires, not the
     * getAuthToken used by the sibling responses.
     */
    private String authtoken;
    private String authtokenexpires;
    private List<FeedbackStudentWiseResult> result;


    @Data
    public static class FeedbackStudentWiseResult implements Serializable {

        private String id;
        private String classId;
        private String studentId;
        private String gradeId;
        private String schoolId;
        private String schoolYear;
        private String subjectName;
        private String message;
        private String creationDate;
        private String modifiedDate;
        private String teacherId;
        /**
         * For a boolean named isDeleted, Lombok drops the prefix, so the accessors are isDeleted()
         * and setDeleted().
         */
        private boolean isDeleted;
        private String teacherName;
        private String teacherEmailId;
        private String teacherProfilePic;
    }

}
