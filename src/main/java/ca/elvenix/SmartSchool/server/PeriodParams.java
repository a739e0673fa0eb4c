/*
 * Holds one period's schedule entry as a serializable Lombok @Data bean: course, grade, section,
 * school and weekday identifiers, the assigned staff member's contact fields, audit fields, and a
 * nested PeriodBean with start and end times and two flags.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PeriodParams implements Serializable {

    private String courseCode;
    private String courseName;
    private String createdBy;
    private String createdOn;
    private String gradeId;
    private String id;
    /**
     * For this boolean, Lombok generates the accessors isDeleted() and setDeleted(...), not
     * isIsDeleted().
     */
    private boolean isDeleted;
    private PeriodBean period;
    private String scheduleId;
    private String schoolId;
    private String schoolYear;
    /**
     * Starts as an empty list, so its getter returns non-null until a caller sets null.
     */
    private List<SecondaryStaffDetailsListBean> secondaryStaffDetailsList = new ArrayList<>();
    private String sectionId;
    private String staffEmailId;
    private String staffFirstName;
    private String staffId;
    private String staffLastName;
    private String staffMobileNo;
    private String staffProfilePic;
    private String updatedBy;
    private String updatedOn;
    private String weekDay;

    @Data
    public static class PeriodBean implements Serializable {
        private boolean attendanceRequire;
        private String periodEndTime;
        private String periodName;
        private String periodStartTime;
        private boolean scheduleRequired;
    }
}
