/*
 * Holds a flat set of boolean flags plus a few numeric values and one string, with no logic of its
 * own. Lombok's @Data generates all accessors, equals/hashCode and toString, and Serializable lets
 * Java serialization write and read it.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdminmodulesBean implements Serializable {
    private boolean academicYear;
    private boolean activeRoute;
    private boolean album;
    private boolean allowDelete;
    private boolean analytics;
    private boolean appointments;
    private boolean broadcastMessage;
    private boolean channels;
    private boolean advanceFee;
    private boolean communication;
    private boolean configuration;
    private boolean downloadQrCode;
    private boolean driver;
    private boolean events;
    private boolean fee;
    private boolean grades;
    private boolean help;
    private boolean incidents;
    /**
     * Stays 0 unless set, because an int field defaults to zero; this class fixes no unit or
     * range.
     */
    private int mediaSizeLimit;
    private boolean passengers;
    private boolean promoteStudent;
    private boolean route;
    private boolean smsEmail;
    private boolean staff;
    private boolean staffAttendance;
    private boolean stopRequestApproval;
    private boolean student;
    private boolean studentsMedicalInfo;
    private boolean teacher;
    private boolean teacherAppointment;
    private boolean teacherComm;
    private boolean teacherTimeTable;
    private boolean login;
    /**
     * The only reference-typed field, so it is the only one that can be null, and it is null until
     * set.
     */
    private String version;
    private boolean cardManagement;
    private boolean transferStudent;
    private boolean speedAlerts;
    private boolean notifications;
    private boolean frontDesk;
    private boolean todaysSummary;
    private boolean takeAttendance;
    private boolean studentAttendance;
    private int staffSessionTimeout;
    private boolean addressChangeApproval;
    /**
     * Lombok's generated equals compares float fields with Float.compare, so NaN equals NaN while
     * 0.0 and -0.0 differ.
     */
    private float delayBetweenRequests;
    private boolean leaveAndEarlyRelease;
    private boolean substitutePickup;
    private boolean passwordReset;
    private boolean logout;
    private boolean absentAndLateArrival;
    private boolean earlyPickup;
    private boolean movingStaff;
    private boolean shufflingStudents;
    private boolean admin;
    /**
     * Lombok capitalizes only the first letter, giving isBlockReportCardbyLateFee and
     * setBlockReportCardbyLateFee.
     */
    private boolean blockReportCardbyLateFee;
    private boolean subjectAttendance;
    private boolean groupCommunication;
    private boolean onlineClasses;
    private boolean staffVideoConference;
    private boolean createAppointments;
    private boolean createChannel;
    private boolean createEvents;
    private boolean createOnlineClass;
    private boolean requiresYearBasedFee;
    private boolean homework;
    private boolean classSchedule;
}
