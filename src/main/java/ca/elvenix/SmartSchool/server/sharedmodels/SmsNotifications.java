/*
 * Holds one on/off switch per kind of SMS notification event, from attendance and homework through
 * trip, fee, communication and schedule events, as a serializable bean whose accessors, equality
 * and text form Lombok generates.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SmsNotifications implements Serializable {

	/**
	 * Primitive flags start false, so on a new instance every switch is off until its setter is
	 * called.
	 */
	private boolean attendanceNotification;
	private boolean homeworkNotification;
	private boolean absentAndLateArrival;
	private boolean addressChange;
	private boolean broadcast;
	private boolean cardDeactivated;
	private boolean classChannel;
	private boolean deBoard;
	private boolean earlyRelease;
	private boolean endTrip;
	private boolean fee;
	private boolean forgotPassword;
	private boolean leaveRequest;
	private boolean logOutAllUsers;
	private boolean notification;
	private boolean onBoard;
	private boolean parentRegistration;
	private boolean parentSchoolCommunication;
	private boolean parentTeacherCommunication;
	private boolean passwordChange;
	private boolean photos;
	private boolean register;
	private boolean reportCard;
	private boolean schoolAppointment;
	private boolean schoolChannel;
	private boolean speedAlerts;
	private boolean startTrip;
	private boolean studentBirthDay;
	private boolean substitutePickup;
	private boolean teacherAppointment;
	private boolean teleConference;
	private boolean videoConference;
	private boolean classEvents;
	private boolean schoolEvents;
	private boolean emergencyCommunication;
	private boolean classSchedule;

}
