/*
 * Holds a Serializable set of per-parent settings: mostly boolean switches, plus alert radii, a
 * map radius, refresh frequency, session timeout, login type and version, with Lombok @Data
 * generating accessors, equals and toString.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class ParentmodulesBean implements Serializable{
    private boolean addressChange;
    private boolean album;
    private boolean appointment;
    private boolean attendance;
    private boolean channel;
    private boolean communication;
    private boolean contactUs;
    private boolean events;
    private boolean fee;
    /**
     * The three alert radii are doubles while mapRadius is an int, so only the alert radii keep
     * fractional values.
     */
    private double firstAlertRadius;
    private boolean homework;
    private boolean incidents;
    private String loginType;
    private int mapRadius;
    private boolean p2p;
    private int refreshFrequency;
    private boolean reportCard;
    private boolean route;
    private double secondAlertRadius;
    /**
     * On a freshly built bean every numeric field is zero and every flag false, so zero cannot
     * tell an unset value from an explicit one.
     */
    private int sessionTimeOut;
    private boolean studentTimeTable;
    private double thirdAlertRadius;
    private String version;
    private boolean leaveAndEarlyRelease;
    private boolean stopRequest;
    private boolean substitutePickup;
    private boolean logout;
    private boolean absentAndLateArrival;
    private boolean earlyPickup;
    private boolean onlineClasses;
}
