/*
 * Holds one staff attendance record as plain fields, with dates and times kept as strings, while
 * Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.StaffAttendance.model;

import lombok.Data;

@Data
public class AttendanceBean {
	
	private String attendanceDate;
	private String attendanceDateFormat;
	private String attendanceTime;
	private String comments;
	private String createdBy;
	private String createdOn;
	private String id;
	/**
	 * Being a primitive double, it holds fractional minutes and reads 0.0 until set.
	 */
	private double lateTimeInMinutes;
	private String profilePic;
	private String schoolId;
	private String schoolYear;
	private String staffEmailId;
	private String staffFirstName;
	private String staffId;
	private String staffLastName;
	private String staffRole;
	
	private String status;	
	private String updatedBy;
	private String updatedOn;
	private String timeZone;

}
