/*
 * Holds one on/off flag for each voice notification type in a serializable object whose accessors,
 * equals, hashCode and toString are generated by Lombok's @Data.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * The `VoiceNotifications` class represents a serializable data structure that holds
 * a flag for each type of voice notification. It provides a getter and a setter
 * for each notification type.
 */
@Data
public class VoiceNotifications implements Serializable {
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
     * Adding, removing or renaming a flag changes equals and hashCode, and also changes the
     * default serialization identity, so data serialized before the change no longer reads back.
     */
    private boolean classSchedule;
}
