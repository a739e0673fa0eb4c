package ca.elvenix.SmartSchool.StaffAttendance.model;

import java.util.List;

import lombok.Data;

/**
 * This POJO will be the response from the server to get previous
 *attendance data for the staff.
 */
@Data
public class PreviousAttendanceModel {
	
	private String message;
	private boolean status;
	private String authToken;
	/**
	 * Stays null unless set; no empty list is created here.
	 */
	private List<AttendanceBean> result;
	private String authTokenExpires;

}
