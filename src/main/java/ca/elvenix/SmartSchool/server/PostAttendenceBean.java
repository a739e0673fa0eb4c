package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

/**
 * One saved attendance entry as the server returns it after a submit. repeatId ties together
 * the entries of one submit and is sent back on update.
 */
@Data
public class PostAttendenceBean implements Serializable {

    private String id;
    private String repeatId;
    private String studentId;
    private String attendanceStatus;
    private String attendanceDate;
    private String gradeId;
    private String classId;
    private String schoolId;
    private String schoolYear;
    private String subjectName;
    private String subjectStartTime;
    private String subjectEndTime;
    private boolean subjectAttendance;

}
