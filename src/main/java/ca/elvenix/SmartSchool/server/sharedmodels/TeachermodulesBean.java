/*
 * Carries on/off feature switches plus a few numeric and text settings as a serializable bean;
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString used to read and
 * compare them.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

//For Teacher Permissions
@Data
public class TeachermodulesBean implements Serializable {
    /**
     * Booleans start false on a new instance, so each module stays off until its setter enables
     * it.
     */
    private boolean album;
    private boolean appointment;
    private boolean attendance;
    private boolean channel;
    private boolean communication;
    private boolean events;
    private boolean homework;
    private boolean reportCard;
    private boolean studentInfo;
    private boolean t2t;
    private boolean teacherDiary;
    private boolean teacherTimeTable;
    /**
     * Null until set, as is loginType.
     */
    private String version;
    private boolean login;
    /**
     * An unset int reads as 0, not null.
     */
    private int sessionTimeOut;
    private boolean frontDesk;
    private boolean incidents;
    private boolean addressChange;
    private boolean contactUs;
    private boolean fee;
    /**
     * This and the other float radius and frequency fields default to 0.0f when unset.
     */
    private float firstAlertRadius;
    private boolean leaveAndEarlyRelease;
    private String loginType;
    private float mapRadius;
    private boolean p2p;
    private float refreshFrequency;
    private boolean route;
    private float secondAlertRadius;
    private boolean stopRequest;
    private boolean studentTimeTable;
    private boolean substitutePickup;
    private float thirdAlertRadius;
    private boolean logout;
    private boolean absentAndLateArrival;
    private boolean earlyPickup;
    private boolean onlineClasses;
    private boolean staffVideoConference;
    private boolean groupCommunication;
    private boolean createAppointments;
    private boolean createChannel;
    private boolean createEvents;
    private boolean createOnlineClass;

}
