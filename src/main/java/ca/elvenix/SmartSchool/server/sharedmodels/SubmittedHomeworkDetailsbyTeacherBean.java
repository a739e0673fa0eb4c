package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One student's submission of a homework, as the teacher reviews it. hwSubmitStatus is
 * "INITIATED", "SUBMITTED", "APPROVED" or "REJECTED"; hwRating is "EXCELLENT", "GOOD", "FAIR" or
 * "POOR".
 */
@Data
public class SubmittedHomeworkDetailsbyTeacherBean implements Serializable {

    private String id;
    private String homeWorkId;
    private String schoolId;
    private String schoolYear;
    private String staffId;
    private String gradeId;
    private String classId;
    private String subjectName;
    private String title;
    private String hwAssignment;
    private String hwAssignedDate;
    private String hwDueDate;
    private String hwSubmitDate;
    private String hwSubmitStatus;
    private String hwScore;
    private String hwRating;
    private String conversationId;
    private StudentDetailsBean studentDetails;
    private List<FilesBean> sharedFiles = new ArrayList<>();
    private List<FilesBean> submittedFiles = new ArrayList<>();

    /**
     * The student who submitted. profileId is the student id.
     */
    @Data
    public static class StudentDetailsBean implements Serializable {
        private String profileId;
        private String firstName;
        private String lastName;
        private String emailId;
        private String profilePic;
        private String gradeId;
        private String classId;
    }
}
