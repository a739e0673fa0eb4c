/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this flat record of one
 * staff attendance entry, with school and audit fields; dates and times stay unparsed strings.
 */
package ca.elvenix.SmartSchool.StaffAttendance.model;

import lombok.Data;

@Data
public class StaffAttendanceModel {

    private String attendanceDate;
    private String attendanceTime;
    private String comments;
    private String createdBy;
    private String createdOn;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int lateTimeInMinutes;

    private String profilePic;
    private String schoolId;
    private String schoolYear;
    private String staffEmailId;
    private String staffFirstName;
    private String staffLastName;
    private String staffRole;
    private String status;
    private String updatedBy;
    private String updatedOn;


   }
