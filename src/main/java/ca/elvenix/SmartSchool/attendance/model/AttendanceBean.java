package ca.elvenix.SmartSchool.attendance.model;

import lombok.Data;

/**
 * One student's row in a class attendance record, as returned for a past date. todayEditable and
 * willEdit are screen state only: the server does not send them.
 */
@Data
public class AttendanceBean {
    private String id;
    private String studentId;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String rollNo;
    private String attendanceStatus;
    private String lateTime;
    private String attendanceDate;
    private String classId;
    private String gradeId;
    private String schoolId;
    private String schoolYear;
    private String subjectName;
    private String subjectStartTime;
    private String subjectEndTime;
    private String repeatId;
    private boolean todayEditable;
    private boolean willEdit;
}
