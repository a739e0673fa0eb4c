package ca.elvenix.SmartSchool.StaffAttendance.model;

import ca.elvenix.SmartSchool.server.PeriodParams;

import java.io.Serializable;

import lombok.Data;

/**
 * One period of a class schedule held by a teacher: the class (grade and section), the weekday, the
 * subject and the period's times.
 */
@Data
public class TeacherClassSheduleBean implements Serializable {
    private String id;
    private String scheduleId;
    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String sectionId;
    private String weekDay;
    private String courseCode;
    private String courseName;
    private PeriodParams.PeriodBean period;
    private String staffId;
    private String staffFirstName;
    private String staffLastName;
    private String staffEmailId;
    private String staffMobileNo;
    private String staffProfilePic;
}
