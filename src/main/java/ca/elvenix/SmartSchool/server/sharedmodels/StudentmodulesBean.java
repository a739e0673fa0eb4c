/*
 * Holds per-student on/off feature flags plus numeric and text settings in one serializable bean.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentmodulesBean implements Serializable{
    /**
     * Unset fields keep Java defaults: false for flags, zero for numbers, null for strings.
     */
    private boolean album,appointment, attendance, channel, communication, contactUs, events, fee, homework, incidents,  p2p;
    private int refreshFrequency;
    private boolean route,studentTimeTable;
    private String version;
    private boolean absentAndLateArrival, addressChange, earlyPickup;
    private double firstAlertRadius;
    private String loginType;
    private boolean logout;
    private double mapRadius;
    private boolean onlineClasses, reportCard;
    private double secondAlertRadius, sessionTimeOut;
    private boolean stopRequest, substitutePickup;
    private double thirdAlertRadius;
}
