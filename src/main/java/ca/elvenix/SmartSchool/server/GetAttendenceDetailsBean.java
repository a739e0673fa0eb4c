/*
 * Holds one student's attendance record for a subject, along with the teacher, class and school
 * details. Lombok generates the getters, setters, equals, hashCode and toString. Dates and times
 * are kept as plain strings and are never parsed here.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GetAttendenceDetailsBean implements Serializable {
    private String teacherMobileNo;
    private String id;
    private String gradeId;
    private String attendanceStatus;
    private String subjectEndTime;
    private boolean subjectAttendance;
    /**
     * Lombok drops the is prefix on a boolean field, so the accessors are isDeleted() and
     * setDeleted(boolean).
     */
    private boolean isDeleted;
    private String subjectStartTime;
    private String studentId;
    private String classId;
    private String teacherId;
    private String rollNo;
    private String teacherEmailId;
    private String schoolId;
    private String lateTime;
    private String schoolYear;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String teacherFirstName;
    private String teacherLastName;
    private String attendanceDate;
    private String subjectName;
}
