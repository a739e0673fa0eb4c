/*
 * Reacts to push-notification broadcasts by raising in-app badge counters. onReceive copies the
 * intent's extras into instance fields and logs them, then reads the stored credential to find
 * school-level and user-level module permissions. For three event kinds it increments a stored
 * overall counter, and for the two chat events also a per-group counter, unless the matching
 * screen is visible. Afterwards, for any non-null event, it asks a visible dashboard to refresh
 * through a local broadcast. Screen visibility is read from static flags on the fragments, so the
 * counts depend on those flags being kept current.
 */
package ca.elvenix.SmartSchool.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.upcoming.UpcomingAppointmentFragment;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.dashboard.DashBoardFragment;
import ca.elvenix.SmartSchool.server.LoginResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AdminmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UserPermissionsBean;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.SmartSchool.viewresponse.ViewSingleMessageFragment;

public class FirebaseBackgroundService extends BroadcastReceiver {
    private static final String TAG = "FirebaseService";
    /**
     * Extra keys and event names expected in the incoming payload; EVENT and EVENTS hold the same
     * key.
     */
    public static final String SCHOOL = "school";
    public static final String SCHOOL_BUS = "schoolbus";
    public static final String SCHOOL_ID = "schoolId";
    public static final String COMMUNICATION = "communication";
    public static final String CHANNEL_TYPE = "channel";
    public static final String COMM_TYPE = "commType";
    public static final String EVENT = "event";
    public static final String EVENTS = "event";
    /**
     * Event value matched for appointment notifications; the two chat events are matched by
     * literal strings in the switch.
     */
    public final static String APPOINTMENT = "SCHOOL_APPOINTMENT_EVENT";
    public static final String CLASS = "class";
    public static final String GRADE_ID = "gradeId";
    public static final String CLASS_ID = "classId";
    public static final String STUDENT_ID = "studentId";
    public static final String PROFILE_ID = "profileId";
    public static final String MESSAGE_ID = "messageId";
    public static final String APPOINTMENT_ID = "appointmentId";
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String GROUP_ID = "groupId";
    public static final String ATTENDANCE = "attendance";
    public static final String HOMEWORK = "homework";
    public static final String NOTIFICATION = "notification";
    public static final String P2P_COMM = "p2p";
    public static final String TEACHER = "teacher";
    public static final String ID = "id";

    public static final String STUDENT_STOP_INFO_EVENT = "Stop request";
    public static final String TRIPID = "tripId";

    /**
     * Per-broadcast values, overwritten on every receive; only event and groupId change what the
     * receiver does, and the rest are only read and logged.
     */
    String event, gradId, classId, studentId, profileId, schoolId, message, commType, channelType, appointmentId, messageId, notificationId, groupId, tripStatus, tripId;

    @Override
    public void onReceive(Context context, Intent intent) {
        // All work happens inline before onReceive returns, where a BroadcastReceiver's lifetime
        // ends.
        handleIntent(context, intent);
    }

    private void handleIntent(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A broadcast without extras does nothing, not even the dashboard refresh.
        if (bundle != null) {


            channelType = bundle.getString(CHANNEL_TYPE);
            event = bundle.getString(EVENT);
            gradId = bundle.getString(GRADE_ID);
            classId = bundle.getString(CLASS_ID);
            studentId = bundle.getString(STUDENT_ID);
            profileId = bundle.getString(PROFILE_ID);
            schoolId = bundle.getString(SCHOOL_ID);
            // All three id fields read the same "id" key, so whatever the event, its id lands in
            // each of them.
            messageId = bundle.getString(ID);
            appointmentId = bundle.getString(ID);
            notificationId = bundle.getString(ID);
            groupId = bundle.getString(GROUP_ID);
            tripStatus = bundle.getString("tripStatus");
            tripId = bundle.getString(TRIPID);

            Log.e("handleIntent", "found in handleIntent");
            Log.e(TRIPID, "" + tripId);
            Log.e(CHANNEL_TYPE, "" + channelType);
            Log.e(EVENT, "" + event);
            Log.e(GRADE_ID, "" + gradId);
            Log.e(CLASS_ID, "" + classId);
            Log.e(STUDENT_ID, "" + studentId);
            Log.e(PROFILE_ID, "" + profileId);
            Log.e(SCHOOL_ID, "" + schoolId);
            Log.e(MESSAGE_ID, "" + messageId);
            Log.e(APPOINTMENT_ID, "" + appointmentId);
            Log.e(NOTIFICATION_ID, "" + notificationId);
            Log.e(GROUP_ID, "" + groupId);

            // With no stored credential or result, both school and user stay null, and the switch
            // then treats the module as allowed.
            LoginResponse entity = SmartSchoolApp.getInstance().getCredential();
            AdminmodulesBean school = null;
            AdminmodulesBean user = null;
            if (entity != null) {
                if (entity.getResult() != null) {
                    // school comes from the school permissions' admin modules; user stays null
                    // when the result has no user permissions.
                    school = entity.getResult().getSchoolPermissions().getAdminModules();
                    UserPermissionsBean userPermissions = entity.getResult().getUserPermissions();
                    if (userPermissions != null) {
                        user = userPermissions.getAdminModules();
                    }
                }
            }

            // Badge counters are raised only when the module is enabled and its screen is not showing
            if (event != null) {
                switch (event) {
                    // The permission ladder, case by case: school null counts; school present with
                    // the module off does not count; module on with user null counts; module on
                    // with the user's module on counts; the user's module off does not count. The
                    // two chat cases repeat this ladder with their own flags.
                    case APPOINTMENT:
                        if (school != null) {
                            if (school.isAppointments()) {
                                if (user != null) {
                                    if (user.isAppointments()) {
                                        if (!UpcomingAppointmentFragment.isScheduleVisible) {
                                            // Reads the stored appointment count and saves it plus
                                            // one, so 3 becomes 4.
                                            BadgeCountTracker.saveAppointmentBadgeCounter(context, BadgeCountTracker.getAppointmentBadgeCounter(context) + 1);
                                        }
                                    }
                                } else {
                                    if (!UpcomingAppointmentFragment.isScheduleVisible) {
                                        BadgeCountTracker.saveAppointmentBadgeCounter(context, BadgeCountTracker.getAppointmentBadgeCounter(context) + 1);
                                    }
                                }
                            }
                        } else {
                            if (!UpcomingAppointmentFragment.isScheduleVisible) {
                                BadgeCountTracker.saveAppointmentBadgeCounter(context, BadgeCountTracker.getAppointmentBadgeCounter(context) + 1);
                            }
                        }


                        break;
                    // Parent-school chat uses the communication flags and the admin-parent chat
                    // visibility.
                    case "PARENT_SCHOOL_COMMUNICATION_EVENT":

                        if (school != null) {
                            if (school.isCommunication()) {
                                if (user != null) {
                                    if (user.isCommunication()) {
                                        if (!ViewSingleMessageFragment.isAdminParentChatVisible) {
                                            // Raises both the overall view-and-respond count and
                                            // the count stored for this groupId, so one event
                                            // increments two counters.
                                            BadgeCountTracker.saveViewandResposndBadgeCounter(context, BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1);
                                            BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1, groupId);
                                        }
                                    }
                                } else {
                                    if (!ViewSingleMessageFragment.isAdminParentChatVisible) {
                                        BadgeCountTracker.saveViewandResposndBadgeCounter(context, BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1);
                                        BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1, groupId);
                                    }
                                }
                            }
                        } else {
                            if (!ViewSingleMessageFragment.isAdminParentChatVisible) {
                                BadgeCountTracker.saveViewandResposndBadgeCounter(context, BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1);
                                BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1, groupId);
                            }
                        }
                        break;
                    // Staff chat uses the group-communication flags and the admin-staff chat
                    // visibility, yet raises the same two counters as parent-school chat.
                    case "STAFF_STAFF_COMMUNICATION_EVENT":
                        if (school != null) {
                            if (school.isGroupCommunication()) {
                                if (user != null) {
                                    if (user.isGroupCommunication()) {
                                        if (!T2TChatFragmentInfo.isAdminStaffChatVisible) {
                                            BadgeCountTracker.saveViewandResposndBadgeCounter(context, BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1);
                                            BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1, groupId);
                                        }
                                    }
                                } else {
                                    if (!T2TChatFragmentInfo.isAdminStaffChatVisible) {
                                        BadgeCountTracker.saveViewandResposndBadgeCounter(context, BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1);
                                        BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1, groupId);
                                    }
                                }
                            }
                        } else {
                            if (!T2TChatFragmentInfo.isAdminStaffChatVisible) {
                                BadgeCountTracker.saveViewandResposndBadgeCounter(context, BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1);
                                BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1, groupId);
                            }
                        }
                        break;
                }

                // Runs for every non-null event, matched or not, so the dashboard can refresh even
                // when no counter changed.
                if (DashBoardFragment.isDashboardVisible) {
                    // LocalBroadcastManager delivers this action only to receivers registered
                    // inside this app's process.
                    Intent broadcastIntent = new Intent("update_dashboard_broadcast");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
                }
            }

        }

    }

}
