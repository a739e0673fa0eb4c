package ca.elvenix.SmartSchool.attendance.model;

import java.util.List;

import lombok.Data;

/**
 * Body of a class attendance submit or update: the class, period and teacher, and one entry per
 * student. Lombok names the flags' accessors isDeleted/setDeleted and
 * isSubjectAttendance/setSubjectAttendance.
 */
@Data
public class PostAttendanceParams {
    private String attendanceDate;
    private String classId;
    private String gradeId;
    private boolean deleted;
    private String repeatId;
    private String schoolId;
    private String schoolYear;
    private List<StudentInfoLIstBean> studentIds;
    private boolean subjectAttendance;
    private String subjectName;
    private String subjectStartTime;
    private String subjectEndTime;
    private String teacherId;
    private String teacherFirstName;
    private String teacherLastName;
    private String teacherEmailId;
    private String teacherMobileNo;

    @Data
    public static class StudentInfoLIstBean {
        private String studentId;
        private String firstName;
        private String lastName;
        private String profilePic;
        private String rollNo;
        private String attendanceStatus;
        private String lateTime;
    }
}
