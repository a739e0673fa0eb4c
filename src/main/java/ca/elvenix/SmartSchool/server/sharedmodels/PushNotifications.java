/*
 * Holds one on/off flag per kind of push notification, as a serializable bean whose accessors,
 * equals, hashCode and toString Lombok generates from the fields.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok gives each primitive boolean an isX getter and a setX setter, and with no final fields
 * the only constructor takes no arguments, so every flag starts false.
 */
@Data
public class PushNotifications  implements Serializable {
    /**
     * Being primitive, an unset flag reads as false, never null.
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
     * A new field here also joins the generated equals, hashCode and toString and the serialized
     * form.
     */
    private boolean classSchedule;
}
