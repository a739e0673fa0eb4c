/*
 * Handles Firebase Cloud Messaging pushes for the school app. For each message it either refreshes
 * an open screen through a local broadcast, shows a system notification, logs the user out or adds
 * a calendar event. onMessageReceived copies the payload's data map into instance fields and into
 * a launch Intent for HomeActivity or LoginActivity, and reads the signed-in user's school-level
 * and user-level module flags. It then routes on the channel value and the event type, checking
 * static visibility flags held by several screens. showNotification reads the intent and
 * channelType fields set earlier in the same onMessageReceived call, so it only works after they
 * are filled. A message with no channel value always goes straight to showNotification.
 */
package ca.elvenix.SmartSchool.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.active_route.ActiveRoutesFragment;
import ca.elvenix.SmartSchool.active_route.selected_route.SelectedRouteActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.upcoming.UpcomingAppointmentFragment;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.login.LoginActivity;
import ca.elvenix.SmartSchool.notifications.NotificationsActivity;
import ca.elvenix.SmartSchool.server.LoginResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AdminmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UserPermissionsBean;
import ca.elvenix.SmartSchool.service.RenewTokenService;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;
import ca.elvenix.SmartSchool.userinfo.student.IStudentFragment;
import ca.elvenix.SmartSchool.viewresponse.ViewSingleMessageFragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessaging extends FirebaseMessagingService {

    /**
     * Keys and values here are matched against the string map from RemoteMessage.getData().
     * Several hold the same text: EVENTS and EVENT_TYPE are both "event", and STAFF and
     * SCHOOL_STOP_ALERT_EVENT are both "STAFF". Either name therefore reaches the same entry or
     * case.
     */
    public static final String CLASS = "class";
    public static final String SCHOOL = "school";
    /**
     * Compared with equals, so case matters, against the event type on the school channel. Only an
     * exact "EVENT" adds a calendar entry.
     */
    public static final String EVENT = "EVENT";
    public static final String EVENTS = "event";
    public static final String STAFF = "STAFF";
    /**
     * Checked after the switch for any non-null channel value, so an appointment push is handled
     * whichever channel it arrives on.
     */
    public static final String APPOINTMENT = "SCHOOL_APPOINTMENT_EVENT";
    public static final String COMMUNICATION = "COMMUNICATION";
    public static final String COMMUNICATION_EVENT = "COMMUNICATION_EVENT";

    /**
     * Channel values as they arrive under the "channel" key. On Android O and later,
     * showNotification registers the raw channel value as a notification channel id.
     */
    public static final String COMMUNICATION_CHANNEL = "COMMUNICATION";
    public static final String APPOINTMENT_CHANNEL = "APPOINTMENT";
    public static final String SCHOOL_CHANNEL = "SCHOOL";
    public static final String SECTION_CHANNEL = "SECTION";
    public static final String TRANSPORT_CHANNEL = "TRANSPORT";

    /**
     * Action strings for LocalBroadcastManager intents, which are delivered only to receivers
     * registered in this app's process.
     */
    public static final String CLASS_EVENT_PUSH_NOTIFICATION_BROADCAST = "class_event_push_notification_broadcast";
    public static final String SCHOOL_EVENT_PUSH_NOTIFICATION_BROADCAST = "school_event_push_notification_broadcast";
    /**
     * Sent while the selected-route screen is visible. Its TRIP_STATUS extra is "END", "START",
     * TRIP_NOT_STARTED_EVENT or SPEEDING_ALERT_EVENT, depending on the branch.
     */
    public static final String PUSH_NOTIFICATION_TRIPSTART = "PUSH_NOTIFICATION_TRIPSTART";


    /**
     * Data-map keys for the value the switch routes on and the event type that picks the branch
     * inside each case.
     */
    public static final String CHANNEL_TYPE = "channel";
    public static final String EVENT_TYPE = "event";

    /**
     * Used as switch cases: "PARENT" selects the address-change handling, and "STAFF" (through the
     * STAFF constant) selects stop-info and logout handling.
     */
    public static final String SCHOOL_ADDRESS_ALERT_EVENT = "PARENT";
    public static final String SCHOOL_STOP_ALERT_EVENT = "STAFF";
    public static final String TRIP_STATUS = "tripStatus";
    /**
     * Broadcast while the active-routes list is visible but the selected-route screen is not.
     */
    public static final String SCHEDULE_PUSH_NOTIFICATION_TRIPSTATUS = "TRIP_STATUS_PUSHNOTIFICATION";

    /**
     * Switch case value for the pickup, drop-off and trip start/end notices that target the
     * notifications screen.
     */
    public static final String NOTIFICATIONS_ALERT_EVENT = "TRANSPORTS";
    public static final String NOTIFICATION = "notification";



    public static final String SCHEDULE_PUSH_NOTIFICATION_BROADCAST = "schedule_push_notification_broadcast";
    public static final String T2T_COMM_PUSH_NOTIFICATION_BROADCAST = "t2t_comm_push_notification_broadcast";
    public static final String T2T_COMM_THREAD_PUSH_NOTIFICATION_BROADCAST = "t2t_comm_thread_push_notification_broadcast";
    public static final String VIEW_RESPOND_THREAD_PUSH_NOTIFICATION_BROADCAST = "view_respond_thread_push_notification_broadcast";


    /**
     * Payload keys. Each is read from the data map and written under the same name as an extra on
     * the launch intent. CLASS_ID reads the "sectionId" entry.
     */
    public static final String STUDENT_ID = "studentId";

    public static final String PROFILE_ID = "profileId";
    public static final String SCHOOL_ID = "schoolId";
    public static final String GRADE_ID = "gradeId";
    public static final String CLASS_ID = "sectionId";
    public static final String MESSAGE_ID = "messageId";
    public static final String APPOINTMENT_ID = "appointmentId";
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String GROUP_ID = "groupId";
    public static final String SCHOOL_YEAR = "schoolYear";
    public static final String COMM_TYPE = "commType";


    /**
     * Per-message state. Every field from channelType to tripId is reassigned from the data map on
     * each onMessageReceived call, and becomes null when its key is absent.
     */
    String channelType;
    String messageType;
    String gradId;
    String classId;
    String studentId;
    String profileId;
    String schoolId;
    String messageId;
    String appointmentId;
    String notificationId;
    String groupId;

    String tripStatus;


    /**
     * Data keys for a school calendar event: short and long message text plus start and end date
     * and time. They are passed unchanged to addEventToDeviceCalander.
     */
    public static final String NOTIFICATION_STIME = "eventNotificationStartTime";
    public static final String NOTIFICATION_ETIME = "eventNotificationEndTime";
    public static final String NOTIFICATIONTM = "NOTIFICATIONTM";
    public static final String NOTIFICATIONTSM = "shortMessage";
    public static final String NOTIFICATIONTLM = "longMessage";
    public static final String NOTIFICATION_SDTE= "eventNotificationStartDate";
    public static final String NOTIFICATION_EDTE = "eventNotificationEndDate";
    String notificationSTime;
    String notificationETime;
    String notificationShortMsg;
    String notificationLongMsg;
    String notificationEdate;
    String notificationSdate;

    /**
     * Event types that double as local broadcast actions when the matching screen is visible.
     * LOGOUT_ALL_USERS_EVENT instead triggers a full sign-out.
     */
    public static final String ADDRESS_CHANGE_EVENT = "ADDRESS_CHANGE_EVENT";
    public static final String STUDENT_STOP_INFO_EVENT = "STUDENT_STOP_INFO_EVENT";
    public static final String LOGOUT_ALL_USERS_EVENT = "LOGOUT_ALL_USERS_EVENT";

    /**
     * Transport event types. The trip ones are matched with contains, so any type string that
     * embeds one of these also matches.
     */
    public static final String SPEEDING_ALERT_EVENT = "SPEEDING_ALERT_EVENT";
    public static final String TRIP_NOT_STARTED_EVENT = "TRIP_NOT_STARTED_EVENT";
    public static final String STUDENT_PICKUP_EVENT = "STUDENT_PICKUP_EVENT";
    public static final String STUDENT_DROPOFF_EVENT = "STUDENT_DROPOFF_EVENT";
    public static final String PICKUP_TRIP_START_EVENT = "PICKUP_TRIP_START_EVENT";
    public static final String PICKUP_TRIP_END_EVENT = "PICKUP_TRIP_END_EVENT";
    public static final String DROPOFF_TRIP_START_EVENT = "DROPOFF_TRIP_START_EVENT";
    public static final String DROPOFF_TRIP_END_EVENT = "DROPOFF_TRIP_END_EVENT";

    public static final String TRIPID = "tripId";

    /**
     * Matched with equals on the COMMUNICATION case, so the exact text and case must arrive in the
     * payload.
     */
    public static final String STAFF_STAFF_COMMUNICATION_EVENT = "STAFF_STAFF_COMMUNICATION_EVENT";
    public static final String PARENT_SCHOOL_COMMUNICATION_EVENT = "PARENT_SCHOOL_COMMUNICATION_EVENT";


    String addressChangeEvent;
    String tripId;

    /**
     * SCHOOL_PARENT_COMMUNICATION_NOTIFICATION is the action broadcast, with a groupId extra, when
     * a parent-school message arrives while the single-message view is open.
     */
    public static final String UPDATE_DASHBOARD_BROADCAST = "update_dashboard_broadcast";
    public static final String SCHOOL_PARENT_COMMUNICATION_NOTIFICATION = "school_parent_push_notification";

    String stopchangeEvent;

    String studentAddressevent;

    /**
     * Launch intent built in onMessageReceived for each message and wrapped in a PendingIntent by
     * showNotification. It is replaced on every message before any handler runs.
     */
    Intent intent;


    /**
     * A public no-argument constructor lets Android create the service declared in the manifest.
     */
    public FirebaseMessaging() {
    }

    /**
     * Only defers to the superclass; the new registration token is not stored or sent anywhere in
     * this class.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }


    /**
     * Runs once per incoming push. It copies the payload fields, builds the launch intent, reads
     * module flags, picks a handler by channel and finally applies the appointment check. In most
     * branches a visible screen gets a broadcast instead of a notification. The selected-route
     * branches for END and TRIP_NOT_STARTED send both.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        super.onMessageReceived(remoteMessage);
        // This check only gates the log line below. The field extraction that follows runs for
        // every message, including data-only pushes that have no notification body.
        if (remoteMessage != null && remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null && !remoteMessage.getNotification().getBody().isEmpty()) {


            // Logs the notification body together with the whole data map, at error level, under
            // the tag "notification".
            if (remoteMessage.getData() != null) {
                Log.e("notification", remoteMessage.getNotification().getBody() + " N " + remoteMessage.getData().toString());
            }


        }

        // getData() maps string keys to strings, and a missing key yields null. The null checks on
        // channelType and messageType further down rely on that.
        channelType = remoteMessage.getData().get(CHANNEL_TYPE);
        messageType = remoteMessage.getData().get(EVENT_TYPE);
        gradId = remoteMessage.getData().get(GRADE_ID);
        classId = remoteMessage.getData().get(CLASS_ID);
        studentId = remoteMessage.getData().get(STUDENT_ID);
        profileId = remoteMessage.getData().get(PROFILE_ID);
        schoolId = remoteMessage.getData().get(SCHOOL_ID);
        // The same "id" entry fills the message, appointment and notification ids. Which one is
        // meaningful depends on the event type.
        messageId = remoteMessage.getData().get("id");
        appointmentId = remoteMessage.getData().get("id");
        notificationId = remoteMessage.getData().get("id");
        groupId = remoteMessage.getData().get(GROUP_ID);

        tripStatus=remoteMessage.getData().get(TRIP_STATUS);
        tripId=remoteMessage.getData().get(TRIPID);




       // These two fields are read from keys named after event types. They are passed through as
       // intent extras but never steer the routing below.
       addressChangeEvent = remoteMessage.getData().get(ADDRESS_CHANGE_EVENT);
       stopchangeEvent = remoteMessage.getData().get(STUDENT_STOP_INFO_EVENT);
        // The calendar fields are read for every message but used only by the SCHOOL channel EVENT
        // branch.
        notificationShortMsg=remoteMessage.getData().get(NOTIFICATIONTSM);
        notificationLongMsg=remoteMessage.getData().get(NOTIFICATIONTLM);
        notificationSdate=remoteMessage.getData().get(NOTIFICATION_SDTE);
        notificationEdate=remoteMessage.getData().get(NOTIFICATION_EDTE);
        notificationSTime = remoteMessage.getData().get(NOTIFICATION_STIME);
        notificationETime = remoteMessage.getData().get(NOTIFICATION_ETIME);

        // A stored credential means the notification tap opens HomeActivity; without one it opens
        // LoginActivity. Either way, the same extras are attached next.
        if(SmartSchoolApp.getInstance().getCredential() != null){
            intent = new Intent(getApplicationContext(), HomeActivity.class);
        }
        else {
            intent = new Intent(getApplicationContext(), LoginActivity.class);
        }

        // Extras are copied straight from the data map, so the opened activity sees the raw
        // payload values, with "id" repeated under three extra names.
        intent.putExtra(CHANNEL_TYPE, remoteMessage.getData().get(CHANNEL_TYPE));
        intent.putExtra(EVENT_TYPE, remoteMessage.getData().get(EVENT_TYPE));
        intent.putExtra(GRADE_ID, remoteMessage.getData().get(GRADE_ID));
        intent.putExtra(CLASS_ID, remoteMessage.getData().get(CLASS_ID));
        intent.putExtra(STUDENT_ID, remoteMessage.getData().get(STUDENT_ID));
        intent.putExtra(PROFILE_ID, remoteMessage.getData().get(PROFILE_ID));
        intent.putExtra(SCHOOL_ID, remoteMessage.getData().get(SCHOOL_ID));
        intent.putExtra(MESSAGE_ID, remoteMessage.getData().get("id"));
        intent.putExtra(APPOINTMENT_ID, remoteMessage.getData().get("id"));
        intent.putExtra(NOTIFICATION_ID, remoteMessage.getData().get("id"));
        intent.putExtra(GROUP_ID, remoteMessage.getData().get(GROUP_ID));
        intent.putExtra(TRIP_STATUS, remoteMessage.getData().get(TRIP_STATUS));
        intent.putExtra(TRIPID, remoteMessage.getData().get(TRIPID));
        intent.putExtra(ADDRESS_CHANGE_EVENT, remoteMessage.getData().get(ADDRESS_CHANGE_EVENT));
        intent.putExtra(STUDENT_STOP_INFO_EVENT, remoteMessage.getData().get(STUDENT_STOP_INFO_EVENT));

        // Both module sets start null and stay null when there is no credential. Handlers treat
        // them differently: a null school set blocks most handlers, while a null user set means
        // only the school flag is checked.
        AdminmodulesBean adminmodulesBean = null;
        AdminmodulesBean userAdminModules = null;
     LoginResponse loginResponse =SmartSchoolApp.getInstance().getCredential();
            if ( loginResponse != null) {
                if (loginResponse.getResult() != null ) {

                    // School-level flags. When this set exists, a handler's module flag here must
                    // be on for it to do anything.
                    adminmodulesBean = loginResponse.getResult().getSchoolPermissions().getAdminModules();

                    // User-level flags are optional. When present they add a second check, and a
                    // false flag drops the message with no broadcast and no notification.
                    if (loginResponse.getResult().getUserPermissions() != null) {
                        UserPermissionsBean userInfo = loginResponse.getResult().getUserPermissions();
                        userAdminModules = userInfo.getAdminModules();

                    }
                }

           }

        // A null channel skips all routing and goes to the final else, which always shows a
        // notification.
        if (channelType != null) {


            // Cases fall through on purpose: each channel also runs the checks of the channels below it.
            switch(channelType){
                case TRANSPORT_CHANNEL:

                        // The order of these tests matters. contains("END") is tried first, then
                        // TRIP_NOT_STARTED_EVENT before contains("START"), because
                        // "TRIP_NOT_STARTED_EVENT" contains "START" and would otherwise land in
                        // the start branch.
                        if (messageType != null && messageType.contains("END")) {
                            // Requires the school-level active-route flag. When it is off, or the
                            // set is null, this END branch does nothing.
                            if (adminmodulesBean != null && adminmodulesBean.isActiveRoute()) {

                               if( userAdminModules!=null) {


                                   if (userAdminModules.isRoute()) {

                                       // With the selected-route screen hidden, an open
                                       // active-routes list gets a refresh broadcast instead of a
                                       // notification. With both hidden, the user gets a
                                       // notification.
                                       if (!SelectedRouteActivity.isSelectedRouteVisible) {

                                           if (ActiveRoutesFragment.isActiveRouteVisible) {

                                               // Unlike the matching broadcast in the
                                               // null-user-modules path below, this one carries no
                                               // TRIP_STATUS extra.
                                               Intent intent1 = new Intent(SCHEDULE_PUSH_NOTIFICATION_TRIPSTATUS);
                                               LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                           } else {
                                               showNotification(remoteMessage);
                                           }
                                       } else {

                                           // With the selected-route screen open, that screen gets
                                           // a TRIPSTART broadcast with status END, and a
                                           // notification is still shown.
                                           Intent intent1 = new Intent(PUSH_NOTIFICATION_TRIPSTART);
                                           intent1.putExtra(TRIP_STATUS, "END");
                                           LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                           showNotification(remoteMessage);
                                       }
                                   }

                               }else {

                                   if (!SelectedRouteActivity.isSelectedRouteVisible) {


                                       // Same visibility rules as the user-module path above,
                                       // reached when the user has no module set of its own.
                                       if (ActiveRoutesFragment.isActiveRouteVisible) {

                                           Intent intent1 = new Intent(SCHEDULE_PUSH_NOTIFICATION_TRIPSTATUS);
                                           intent1.putExtra(TRIP_STATUS, "END");
                                           LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                       } else {
                                           showNotification(remoteMessage);
                                       }
                                   } else {

                                       Intent intent1 = new Intent(PUSH_NOTIFICATION_TRIPSTART);
                                       intent1.putExtra(TRIP_STATUS, "END");
                                       LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                       showNotification(remoteMessage);
                                   }
                               }
                            }
                        }

                        else if (messageType != null && messageType.equalsIgnoreCase(TRIP_NOT_STARTED_EVENT)) {
                            // Same decision tree as the END branch, with TRIP_NOT_STARTED_EVENT as
                            // the status extra wherever one is sent.
                            if (adminmodulesBean != null && adminmodulesBean.isActiveRoute()) {

                                if( userAdminModules!=null) {


                                    if (userAdminModules.isRoute()) {

                                        if (!SelectedRouteActivity.isSelectedRouteVisible) {

                                            if (ActiveRoutesFragment.isActiveRouteVisible) {

                                                Intent intent1 = new Intent(SCHEDULE_PUSH_NOTIFICATION_TRIPSTATUS);
                                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                            } else {
                                                showNotification(remoteMessage);
                                            }
                                        } else {

                                            Intent intent1 = new Intent(PUSH_NOTIFICATION_TRIPSTART);
                                            intent1.putExtra(TRIP_STATUS, TRIP_NOT_STARTED_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                            showNotification(remoteMessage);
                                        }
                                    }

                                }else {


                                    if (!SelectedRouteActivity.isSelectedRouteVisible) {


                                        if (ActiveRoutesFragment.isActiveRouteVisible) {

                                            Intent intent1 = new Intent(SCHEDULE_PUSH_NOTIFICATION_TRIPSTATUS);
                                            intent1.putExtra(TRIP_STATUS, TRIP_NOT_STARTED_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        } else {
                                            showNotification(remoteMessage);
                                        }
                                    } else {

                                        Intent intent1 = new Intent(PUSH_NOTIFICATION_TRIPSTART);
                                        intent1.putExtra(TRIP_STATUS, TRIP_NOT_STARTED_EVENT);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        showNotification(remoteMessage);
                                    }





                                }
                            }
                        }else if (messageType != null && messageType.contains("START")) {

                            // Start pushes only check the selected-route screen. When it is open,
                            // it gets a broadcast with status "START" and no notification.
                            // Otherwise a notification is shown, even if the active-routes list is
                            // visible.
                            if (adminmodulesBean != null && adminmodulesBean.isActiveRoute()) {


                                if( userAdminModules!=null) {


                                    if (userAdminModules.isRoute()) {

                                        if (SelectedRouteActivity.isSelectedRouteVisible) {

                                            Intent intent1 = new Intent(PUSH_NOTIFICATION_TRIPSTART);
                                            intent1.putExtra(TRIP_STATUS, "START");
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        } else {
                                            showNotification(remoteMessage);
                                        }
                                    }
                                }else {


                                    if (SelectedRouteActivity.isSelectedRouteVisible) {

                                        Intent intent1 = new Intent(PUSH_NOTIFICATION_TRIPSTART);
                                        intent1.putExtra(TRIP_STATUS, "START");
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                    } else {
                                        showNotification(remoteMessage);
                                    }
                                }


                            }
                        }
                        else if (messageType != null && messageType.equalsIgnoreCase(SPEEDING_ALERT_EVENT)) {

                            // Speeding alerts follow the start-branch rules and pass
                            // SPEEDING_ALERT_EVENT as the status.
                            if (adminmodulesBean != null && adminmodulesBean.isActiveRoute()) {


                                if( userAdminModules!=null) {


                                    if (userAdminModules.isRoute()) {

                                        if (SelectedRouteActivity.isSelectedRouteVisible) {

                                            Intent intent1 = new Intent(PUSH_NOTIFICATION_TRIPSTART);
                                            intent1.putExtra(TRIP_STATUS, SPEEDING_ALERT_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        } else {
                                            showNotification(remoteMessage);
                                        }
                                    }
                                }else {


                                    if (SelectedRouteActivity.isSelectedRouteVisible) {

                                        Intent intent1 = new Intent(PUSH_NOTIFICATION_TRIPSTART);
                                        intent1.putExtra(TRIP_STATUS, SPEEDING_ALERT_EVENT);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                    } else {
                                        showNotification(remoteMessage);
                                    }
                                }


                            }
                        }

                // Handles "PARENT" pushes and is also reached from TRANSPORT. The school student
                // flag is part of the same condition as the type test. An open student screen gets
                // an ADDRESS_CHANGE_EVENT broadcast; otherwise a notification is shown.
                case SCHOOL_ADDRESS_ALERT_EVENT:

                 if(messageType != null && messageType.contains("ADDRESS_CHANGE_EVENT") && adminmodulesBean!=null && adminmodulesBean.isStudent()){


                     if (userAdminModules!=null  ){
                         if (userAdminModules.isStudent()){

                              if(IStudentFragment.isStudentVisible){
                                  Intent intent1 = new Intent(ADDRESS_CHANGE_EVENT);
                                  LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                              }else {
                                 showNotification(remoteMessage);
                              }
                         }
                     }else {
                         if(IStudentFragment.isStudentVisible){
                             Intent intent1 = new Intent(ADDRESS_CHANGE_EVENT);
                             LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                         }
                         else {
                             showNotification(remoteMessage);
                         }

                     }

                 }

                // Handles "STAFF" pushes. Stop-info changes go to the transportation stop-request
                // screen when it is visible, and a logout event signs the user out on this device.
                case STAFF :

                 // contains means any event type embedding "STUDENT_STOP_INFO_EVENT" matches. The
                 // school student flag must also be on, checked in the nested if below.
                 if (messageType != null && messageType.contains("STUDENT_STOP_INFO_EVENT")){
                   if (adminmodulesBean!=null && adminmodulesBean.isStudent()){


                     if (userAdminModules!=null  ){
                         if (userAdminModules.isStudent()){

                             if(TransportationFragment.isstopRequestVisible){
                                 Intent intent1 = new Intent(STUDENT_STOP_INFO_EVENT);
                                 LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                             }else {
                                 showNotification(remoteMessage);
                             }
                         }
                     }else {
                         if(TransportationFragment.isstopRequestVisible){
                             Intent intent1 = new Intent(STUDENT_STOP_INFO_EVENT);
                             LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                         }
                         else {
                             showNotification(remoteMessage);
                         }

                     }
                   }

                 }

                 else if (messageType != null && messageType.contains("LOGOUT_ALL_USERS_EVENT")) {

                    // Clears the session through SmartSchoolApp, then replaces the whole task
                    // stack with LoginActivity.
                    SmartSchoolApp.getInstance().logout();
                    Intent notificationIntent = new Intent(this, LoginActivity.class);
                    // addFlags ORs its argument into the intent's flags, so the intent ends up
                    // with NEW_TASK, CLEAR_TOP and CLEAR_TASK. NEW_TASK is needed to start an
                    // activity from a service context, and CLEAR_TASK removes the existing task's
                    // activities first.
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);

                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(notificationIntent);
                    // Stops RenewTokenService after sign-out and logs that it was stopped.
                    stopService(new Intent(this, RenewTokenService.class));
                    Log.i("SERVICE", "stopped service");

                    // Two logout signals follow. The first is an app-wide sendBroadcast with
                    // action "com.package.ACTION_LOGOUT", delivered to any receiver registered for
                    // that action. The second is a local "event_logout" broadcast confined to this
                    // process.
                    Intent intent1 = new Intent();
                    intent1.setAction("com.package.ACTION_LOGOUT");
                    sendBroadcast(intent1);

                    Intent localIntent = new Intent("event_logout");
// Broadcasts the Intent to receivers in this app.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);


                }

                // Each transport notice type requires the school and user student flags. When the
                // notifications screen is open, it broadcasts its own event type as the action;
                // otherwise it shows a notification.
                case NOTIFICATIONS_ALERT_EVENT:

                           // contains tests are tried in this order, and the first match wins. For
                           // example, "STUDENT_PICKUP_EVENT" is tested before the trip start and
                           // end types.
                           if ( messageType != null && messageType.contains("STUDENT_PICKUP_EVENT")){
                            if (adminmodulesBean!=null && adminmodulesBean.isStudent() ){


                                if (userAdminModules!=null  ){
                                    if (userAdminModules.isStudent()){


                                        if(NotificationsActivity.isNotificationVisible){
                                            Intent intent1 = new Intent(STUDENT_PICKUP_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        }else {
                                            showNotification(remoteMessage);
                                        }
                                    }
                                }else {
                                    if(NotificationsActivity.isNotificationVisible){
                                        Intent intent1 = new Intent(STUDENT_PICKUP_EVENT);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                    }
                                    else {
                                        showNotification(remoteMessage);
                                    }

                                }

                            }

                          }

                           else if(messageType != null && messageType.contains("STUDENT_DROPOFF_EVENT")){
                            if (adminmodulesBean!=null && adminmodulesBean.isStudent() ){


                                if (userAdminModules!=null  ){
                                    if (userAdminModules.isStudent()){

                                        if(NotificationsActivity.isNotificationVisible){
                                            Intent intent1 = new Intent(STUDENT_DROPOFF_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        }else {
                                            showNotification(remoteMessage);
                                        }
                                    }
                                }else {
                                    if(NotificationsActivity.isNotificationVisible){
                                        Intent intent1 = new Intent(STUDENT_DROPOFF_EVENT);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                    }
                                    else {
                                        showNotification(remoteMessage);
                                    }

                                }

                            }

                           }

                        else if(messageType != null && messageType.contains("PICKUP_TRIP_START_EVENT")){
                            if (adminmodulesBean!=null && adminmodulesBean.isStudent() ){


                                if (userAdminModules!=null  ){
                                    if (userAdminModules.isStudent()){

                                        if(NotificationsActivity.isNotificationVisible){
                                            Intent intent1 = new Intent(PICKUP_TRIP_START_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        }else {
                                            showNotification(remoteMessage);
                                        }
                                    }
                                }else {
                                    if(NotificationsActivity.isNotificationVisible){
                                        Intent intent1 = new Intent(PICKUP_TRIP_START_EVENT);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                    }
                                    else {
                                        showNotification(remoteMessage);
                                    }

                                }

                            }

                        }
                        else if(messageType != null && messageType.contains("PICKUP_TRIP_END_EVENT")){
                            if (adminmodulesBean!=null && adminmodulesBean.isStudent() ){


                                if (userAdminModules!=null  ){
                                    if (userAdminModules.isStudent()){

                                        if(NotificationsActivity.isNotificationVisible){
                                            Intent intent1 = new Intent(PICKUP_TRIP_END_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        }else {
                                            showNotification(remoteMessage);
                                        }
                                    }
                                }else {
                                    if(NotificationsActivity.isNotificationVisible){
                                        Intent intent1 = new Intent(PICKUP_TRIP_END_EVENT);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                    }
                                    else {
                                        showNotification(remoteMessage);
                                    }

                                }

                            }

                        }
                        else if(messageType != null && messageType.contains("DROPOFF_TRIP_START_EVENT")){
                            if (adminmodulesBean!=null && adminmodulesBean.isStudent() ){


                                if (userAdminModules!=null  ){
                                    if (userAdminModules.isStudent()){

                                        if(NotificationsActivity.isNotificationVisible){
                                            Intent intent1 = new Intent(DROPOFF_TRIP_START_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        }else {
                                            showNotification(remoteMessage);
                                        }
                                    }
                                }else {
                                    if(NotificationsActivity.isNotificationVisible){
                                        Intent intent1 = new Intent(DROPOFF_TRIP_START_EVENT);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                    }
                                    else {
                                        showNotification(remoteMessage);
                                    }

                                }

                            }

                        }
                else  if(messageType != null && messageType.contains("DROPOFF_TRIP_END_EVENT")){
                            if (adminmodulesBean!=null && adminmodulesBean.isStudent() ){


                                if (userAdminModules!=null  ){
                                    if (userAdminModules.isStudent()){

                                        if(NotificationsActivity.isNotificationVisible){
                                            Intent intent1 = new Intent(DROPOFF_TRIP_END_EVENT);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                        }else {
                                            showNotification(remoteMessage);
                                        }
                                    }
                                }else {
                                    if(NotificationsActivity.isNotificationVisible){
                                        Intent intent1 = new Intent(DROPOFF_TRIP_END_EVENT);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                    }
                                    else {
                                        showNotification(remoteMessage);
                                    }

                                }

                            }

                        }

                // COMMUNICATION pushes need the group-communication module for staff chat, or the
                // communication module for parent messages. The event type must match exactly.
                case COMMUNICATION:

                  if (messageType != null && messageType.equals(STAFF_STAFF_COMMUNICATION_EVENT)){

                      if (adminmodulesBean!=null && adminmodulesBean.isGroupCommunication() ){


                          if (userAdminModules!=null  ){
                              if (userAdminModules.isGroupCommunication()){


                                  // Only when the staff chat view is open does this branch touch
                                  // the badge counter. When the view is closed, just a
                                  // notification is shown.
                                  if(T2TChatFragmentInfo.isAdminStaffChatVisible){

                                      // The per-group badge count is read and saved back as count
                                      // plus one before the broadcast; for example, a stored 2
                                      // becomes 3. The broadcast carries groupId so the open chat
                                      // can match it.
                                      int count= BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(this,groupId);

                                      BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(this,count+1,groupId);
                                      Intent intent1 = new Intent(T2T_COMM_THREAD_PUSH_NOTIFICATION_BROADCAST);
                                      intent1.putExtra("groupId", groupId);
                                      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                  }else {
                                      showNotification(remoteMessage);
                                  }
                              }
                          }else {

                              if(T2TChatFragmentInfo.isAdminStaffChatVisible){

                                  int count= BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(this,groupId);

                                  BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(this,count+1,groupId);
                                  Intent intent1 = new Intent(T2T_COMM_THREAD_PUSH_NOTIFICATION_BROADCAST);
                                  intent1.putExtra("groupId", groupId);
                                  LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                              }else {
                                  showNotification(remoteMessage);
                              }

                          }

                      }


                  }
                  else if (messageType != null && messageType.equals(PARENT_SCHOOL_COMMUNICATION_EVENT)){
                      // Parent-school messages use the communication flag instead of the
                      // group-communication flag.
                      if (adminmodulesBean!=null && adminmodulesBean.isCommunication()){


                          if (userAdminModules!=null  ){
                              if (userAdminModules.isCommunication()){


                                  if(ViewSingleMessageFragment.isAdminParentChatVisible){


                                      // Uses the same groupId-keyed badge counter as the staff
                                      // chat branch, then broadcasts the school-parent action with
                                      // that groupId.
                                      int count= BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(this,groupId);

                                      BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(this,count+1,groupId);

                                      Intent intent1 = new Intent(SCHOOL_PARENT_COMMUNICATION_NOTIFICATION);
                                      intent1.putExtra("groupId", groupId);
                                      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                                  }else {
                                      showNotification(remoteMessage);
                                  }
                              }
                          }else {

                              if(ViewSingleMessageFragment.isAdminParentChatVisible){

                                  int count= BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(this,groupId);

                                  BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(this,count+1,groupId);

                                  Intent intent1 = new Intent(SCHOOL_PARENT_COMMUNICATION_NOTIFICATION);
                                  intent1.putExtra("groupId", groupId);
                                  LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                              }else {
                                  showNotification(remoteMessage);
                              }

                          }

                      }

                  }

                // Calendar events are added with no module or screen check and without posting a
                // notification.
                case SCHOOL_CHANNEL:

                  if(messageType != null && messageType.equals(EVENT)){

                      SmartSchoolApp.getInstance().addEventToDeviceCalander(getApplicationContext(), notificationShortMsg, notificationLongMsg, notificationSdate, notificationEdate, notificationSTime, notificationETime);

                  }

            }

            // Runs after the switch for every non-null channel value. With no school module set,
            // only screen visibility decides. With a set whose appointment flag is off, the push
            // is dropped.
            if(messageType != null && messageType.equals(APPOINTMENT)){

                if (adminmodulesBean!=null ){
                   if ( adminmodulesBean.isAppointments()){


                       if (userAdminModules!=null  ){
                           if (userAdminModules.isAppointments()){


                               // An open upcoming-appointments screen gets a refresh broadcast;
                               // otherwise a notification is shown.
                               if(UpcomingAppointmentFragment.isScheduleVisible){
                                   Intent intent1 = new Intent(SCHEDULE_PUSH_NOTIFICATION_BROADCAST);
                                   LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                               }else {
                                   showNotification(remoteMessage);
                               }
                           }
                       }else {

                           if(UpcomingAppointmentFragment.isScheduleVisible){
                               Intent intent1 = new Intent(SCHEDULE_PUSH_NOTIFICATION_BROADCAST);
                               LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                           }else {
                               showNotification(remoteMessage);
                           }

                      }
                  }
                }
                else if(UpcomingAppointmentFragment.isScheduleVisible){
                    Intent intent1 = new Intent(SCHEDULE_PUSH_NOTIFICATION_BROADCAST);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                }else {
                    showNotification(remoteMessage);
                }

          }

        }
         else {
            // Messages without a channel value are always shown as notifications, using the intent
            // built above.
            showNotification(remoteMessage);
        }

    }

    /**
     * Posts one system notification for the current message, with the intent field set by
     * onMessageReceived as the tap action. Every call site runs after that field is assigned for
     * the same message.
     */
    private void showNotification(RemoteMessage remoteMessage) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The raw payload channel value serves as both channel id and visible name. For example, a
        // "TRANSPORT" push registers a channel called TRANSPORT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelType != null) {
            // On Android O and later, a channel named after the payload channel value is
            // registered when there is one (the builder's channel is registered at app start).
            // Registering the same id again does not reset its importance.
            notificationManager.createNotificationChannel(new NotificationChannel(channelType, channelType, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for these launches
        // and replaces its extras with the latest message's values.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder posts to the fixed channel id "channels-admin", whatever the payload channel
        // is.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channels-admin");
        notificationBuilder.setAutoCancel(true);

        // Data-only pushes have no notification part, so the title and text fall back to empty
        // strings.
        if(remoteMessage != null && remoteMessage.getNotification() != null){
            notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        }
        else {
            notificationBuilder.setContentTitle("");
            notificationBuilder.setContentText("");
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        // With the fixed id 0, each new notification replaces the previous one from this method,
        // so at most one is shown at a time.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
