/*
 * Holds a fixed set of independent on/off flags as a serializable value object, one boolean per
 * named category; callers read and write each flag on its own through Lombok accessors.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import lombok.Data;

import java.io.Serializable;

@Data
public class EmailNotifications implements Serializable{


    /**
     * Primitive booleans default to false, so a new instance starts with every flag off.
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
    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding or
     * removing a field changes it.
     */
    private boolean classSchedule;
}
