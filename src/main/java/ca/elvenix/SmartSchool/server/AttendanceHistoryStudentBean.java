package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

/**
 * One attendance record of one student on one day. attendanceStatus is "PRESENT", "ABSENT" or
 * "LATE".
 */
@Data
public class AttendanceHistoryStudentBean implements Serializable {

    private String id;
    private String studentId;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String rollNumber;
    private String attendanceStatus;
    private String attendanceDate;
    private String gradeId;
    private String classId;
    private String schoolId;
    private String schoolYear;
    private String subjectName;
    private String subjectStartTime;

}
