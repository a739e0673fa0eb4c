/*
 * Shows a school's permission settings as check boxes and number fields, lets an admin step
 * through or expand module sections, and sends edits to the server. onCreateView binds the views,
 * then onActivityCreated registers with HomeActivity and calls setValues, which copies the cached
 * credential's permissions into the views and reveals the form. The update button makes
 * updateSchoolPermission build a request from the views. On a true status, setPerference copies
 * the same view state into the cached credential and collapseAllCards closes every section. A
 * separate button asks the server to log out all users, and onStop cancels a pending update.
 */
package ca.elvenix.SmartSchool.configuration.app_config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.models.LogOutAllUsersModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.LoginResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AppsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.CommunicationModule;
import ca.elvenix.SmartSchool.server.sharedmodels.DrivermodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.EmailNotifications;
import ca.elvenix.SmartSchool.server.sharedmodels.IotmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.JobmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PushNotifications;
import ca.elvenix.SmartSchool.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SmsNotifications;
import ca.elvenix.SmartSchool.server.sharedmodels.TeachermodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.VoiceNotifications;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as HomeActivity's reload listener in onActivityCreated, so onReload can rerun
 * the update when it receives the tag that a failed update passes to APIError.parseError. Every
 * view is an injected field. All methods below assume onCreateView has bound the views and
 * onDestroyView has not yet released them.
 */
public class AppLevelConfigsFragment extends Fragment implements OnReloadListener {

    /*
     * Injected views for the app-level configuration screen: navigation buttons, module cards,
     * and the checkboxes that toggle per-app and per-channel notification and feature settings.
     */
    @BindView(R.id.chk_speed_limit_threshold)
    CheckBox chkDriverSpeedLimitThreshold;
    /**
     * Driver login and logout boxes map to the driver bean's login and logout flags. The teacher
     * module has the same pair, while the parent module has only a logout box.
     */
    @BindView(R.id.chk_driver_login)
    CheckBox chkDriverLogin;
    @BindView(R.id.chk_driver_logout)
    CheckBox chkDriverLogout;
    /**
     * Shares its permission with chkdrivertripdailythreshold. setValues sets both from
     * isTripDelayThresholdEnabled, and both save paths pass each box to
     * setTripDelayThresholdEnabled, with this box passed last. If a user ticks only the other box,
     * the value passed last is still this box's unticked state.
     */
    @BindView(R.id.chk_driver_startTimeThreshold)
    CheckBox chkDriverStartTimeThreshold;
    @BindView(R.id.chk_driver_createRoute)
    CheckBox chkDriverCreateRoute;
    @BindView(R.id.chk_driver_pickupdropoff)
    CheckBox chkDriverPickupdropoff;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.card_teacher_module)
    CardView cardTeacherModule;
    @BindView(R.id.card_app_module)
    CardView cardAppModule;
    @BindView(R.id.card_driver_module)
    CardView cardDriverModule;
    @BindView(R.id.chk_teacher_login)
    CheckBox chkTeacherLogin;
    @BindView(R.id.chk_teacher_studentInfo)
    CheckBox chkTeacherStudentInfo;
    @BindView(R.id.card_parent_module)
    CardView cardParentModule;
    @BindView(R.id.chk_teacher_incidents)
    CheckBox chkTeacherIncidents;
    @BindView(R.id.chk_teacher_attendance)
    CheckBox chkTeacherAttendance;
    @BindView(R.id.chk_teacher_earlypickup)
    CheckBox chkTeacherEarlypickup;
    /**
     * Despite the name, this box carries the teacher bean's absentAndLateArrival flag.
     * chkParentAbsentrequest does the same for the parent bean.
     */
    @BindView(R.id.chk_teacher_absent_request)
    CheckBox chkTeacherAbsentrequest;
    @BindView(R.id.chk_teacher_channel)
    CheckBox chkTeacherChannel;
    @BindView(R.id.chk_teacher_events)
    CheckBox chkTeacherEvents;
    @BindView(R.id.chk_teacher_create_events)
    CheckBox chkTeacherCreateEvents;
    @BindView(R.id.chk_teacher_appointment)
    CheckBox chkTeacherAppointment;
    /**
     * Create boxes are separate from the matching view boxes. chkTeacherCreateAppoinments maps to
     * createAppointments while chkTeacherAppointment maps to appointment, so the two flags are
     * read and saved independently.
     */
    @BindView(R.id.chk_teacher_create_appoinments)
    CheckBox chkTeacherCreateAppoinments;
    @BindView(R.id.chk_teacher_homework)
    CheckBox chkTeacherHomework;
    @BindView(R.id.chk_teacher_onlineclasses)
    CheckBox chkTeacherOnlineclasses;
    @BindView(R.id.chk_teacher_teacher_diary)
    CheckBox chkTeacherTeacherDiary;
    @BindView(R.id.chk_parent_onlineclasses)
    CheckBox chkParentOnlineclasses;
    /**
     * General notification flag for the push channel. chkSmsnotification, chkEmailnotification and
     * chkVoicenotification carry the notification flag of their own channel beans.
     */
    @BindView(R.id.chk_pushnotification)
    CheckBox chkPushnotification;
    @BindView(R.id.chk_parent_route)
    CheckBox chkParentRoute;
    @BindView(R.id.chk_parent_incidents)
    CheckBox chkParentIncidents;
    @BindView(R.id.chk_parent_attendance)
    CheckBox chkParentAttendance;
    @BindView(R.id.chk_parent_earlypickup)
    CheckBox chkParentEarlypickup;
    @BindView(R.id.chk_parent_absent_request)
    CheckBox chkParentAbsentrequest;
    @BindView(R.id.chk_parent_communication)
    CheckBox chkParentCommunication;
    @BindView(R.id.chk_parent_channel)
    CheckBox chkParentChannel;
    @BindView(R.id.chk_parent_time_table)
    CheckBox chkParentTimeTable;
    @BindView(R.id.chk_parent_events)
    CheckBox chkParentEvents;
    @BindView(R.id.chk_parent_appointment)
    CheckBox chkParentAppointment;
    @BindView(R.id.chk_parent_homework)
    CheckBox chkParentHomework;
    /**
     * Carries the driver bean's assignStopsToStudent flag, read in setValues and written by both
     * save paths after the number fields.
     */
    @BindView(R.id.chk_driver_assignstop)
    CheckBox chkDriverAssignStop;
    @BindView(R.id.chk_driver_handoff)
    CheckBox chkDriverHandoff;
    @BindView(R.id.chk_driver_qr_scan)
    CheckBox chkDriverQrScan;
    @BindView(R.id.chk_driver_addstop)
    CheckBox chkDriverAddstop;

    /**
     * Although it is declared among the module boxes, this box belongs to the email channel and
     * carries EmailNotifications' register flag.
     */
    @BindView(R.id.chk_emailregister)
    CheckBox chkEmailregister;
    @BindView(R.id.chk_teacher_communication)
    CheckBox chkTeacherCommunication;
    /**
     * Carries the teacher bean's teacherTimeTable flag. The parent side uses chkParentTimeTable
     * for studentTimeTable.
     */
    @BindView(R.id.chk_teacher_Timetable)
    CheckBox chkTeacherTimetable;
    @BindView(R.id.chk_driver_video)
    CheckBox chkDriverVideo;
    @BindView(R.id.card_communication_module)
    CardView cardCommunicationModule;
    @BindView(R.id.chk_parent_logout)
    CheckBox chkParentLogout;
    /**
     * Carries the parent bean's p2p flag. chkTeacherT2t below is the teacher bean's t2t flag, a
     * separate value.
     */
    @BindView(R.id.chk_parent_p2p)
    CheckBox chkParentP2p;
    @BindView(R.id.chk_teacher_logout)
    CheckBox chkTeacherLogout;
    @BindView(R.id.chk_teacher_t2t)
    CheckBox chkTeacherT2t;
    /**
     * Carries the teacher bean's staffVideoConference flag. The per-channel videoConference boxes
     * are unrelated notification flags.
     */
    @BindView(R.id.chk_teacher_videoconfrence)
    CheckBox chkTeacherVideoconfrence;
    @BindView(R.id.chk_driver_file_upload)
    CheckBox chkDriverFileUpload;
    @BindView(R.id.chk_parent_fee)
    CheckBox chkParentFee;

    @BindView(R.id.chk_parent_album)
    CheckBox chkParentAlbum;
    /**
     * The driver, parent, teacher, IoT and job app boxes decide which module cards setValues and
     * collapseAllCards show. Each unticked app hides its card.
     */
    @BindView(R.id.chk_app_driver)
    CheckBox chkAppDriver;
    @BindView(R.id.chk_app_parent)
    CheckBox chkAppParent;
    @BindView(R.id.chk_app_teacher)
    CheckBox chkAppTeacher;
    @BindView(R.id.btn_driver_next)
    Button btnDriverNext;
    @BindView(R.id.btn_driver_previous)
    Button btnDriverPrevious;
    @BindView(R.id.btn_parent_next)
    Button btnParentNext;
    @BindView(R.id.btn_parent_previous)
    Button btnParentPrevious;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Carries the parent bean's contactUs flag.
     */
    @BindView(R.id.chk_parent_contact_us)
    CheckBox chkParentCntactUs;
    /**
     * Sent and cached with the other app flags, but no card's visibility depends on it.
     */
    @BindView(R.id.chk_app_admin)
    CheckBox chkAppAdmin;
    /**
     * The four channel address-change boxes carry the addressChange flag of their own channel
     * bean. chkAddressChange below is the parent module's addressChange flag, a separate value.
     */
    @BindView(R.id.chk_pushaddress_change)
    CheckBox chkPushaddress_change;
    @BindView(R.id.chk_smsaddress_change)
    CheckBox chkSmsaddress_change;
    @BindView(R.id.chk_emailaddress_change)
    CheckBox chkEmailaddress_change;
    @BindView(R.id.chk_voiceaddress_change)
    CheckBox chkVoiceaddress_change;
    @BindView(R.id.chk_address_change)
    CheckBox chkAddressChange;
    @BindView(R.id.chk_teacher_create_online_class)
    CheckBox chkTeacherCreateOnlineClass;
    /**
     * Teacher report card flag. chkReportCard, just below, is the parent bean's reportCard flag.
     */
    @BindView(R.id.chk_teacher_repord_card)
    CheckBox chkTeacherReportCard;
    @BindView(R.id.chk_report_card)
    CheckBox chkReportCard;
    @BindView(R.id.chk_app_communication)
    CheckBox chkAppCommunication;
    @BindView(R.id.chk_teacher_create_channel)
    CheckBox chkTeacherCreateChannel;
    @BindView(R.id.chk_app_iot)
    CheckBox chkAppIot;
    /**
     * Card headers are tap targets that toggle their section body. The IoT and job cards are also
     * hidden whenever their app box is off.
     */
    @BindView(R.id.card_iot_module)
    CardView cardIotmodule;
    @BindView(R.id.btn_iot_previous)
    Button btniotprevious;
    @BindView(R.id.btn_iot_next)
    Button btniotnext;
    @BindView(R.id.chk_teacher_frontDesk)
    CheckBox chkTeacherFrontDesk;
    @BindView(R.id.chk_teacher_group_communication)
    CheckBox chkTeacherGroupCommunication;
    /**
     * Carries the teacher bean's album flag, matching chkParentAlbum for parents.
     */
    @BindView(R.id.chk_teacher_photo_gallery)
    CheckBox chkTeacherPhotoGallery;

    /**
     * The push boxes from here down mirror the SMS, email and voice groups. Each maps to the flag
     * of the same name in PushNotifications, both in setValues and in the save paths. Adding a
     * flag means touching all four groups in each of those methods.
     */
    @BindView(R.id.chk_pushAttendanceNotification)
    CheckBox chkPushAttendanceNotification;
    @BindView(R.id.chk_pushCardDeactivated)
    CheckBox chkPushCardDeactivated;
    @BindView(R.id.chk_pushClassChannel)
    CheckBox chkPushClassChannel;
    @BindView(R.id.chk_pushClassSchedule)
    CheckBox chkPushClassSchedule;
    @BindView(R.id.chk_pushDeboard)
    CheckBox chkPushDeboard;
    @BindView(R.id.chk_pushEndTrip)
    CheckBox chkPushEndTrip;
    @BindView(R.id.chk_pushFee)
    CheckBox chkPushFee;
    @BindView(R.id.chk_pushForgotPassword)
    CheckBox chkPushForgotPassword;
    @BindView(R.id.chk_pushLeaveRequest)
    CheckBox chkPushLeaveRequest;
    @BindView(R.id.chk_pushLogOutAllUsers)
    CheckBox chkPushLogOutAllUsers;
    @BindView(R.id.chk_pushabsentAndLateArrival)
    CheckBox chkPushabsentAndLateArrival;
    @BindView(R.id.chk_pushbroadcast)
    CheckBox chkPushbroadcast;
    @BindView(R.id.chk_pushclassEvents)
    CheckBox chkPushclassEvents;
    @BindView(R.id.chk_pushearlyRelease)
    CheckBox chkPushearlyRelease;
    @BindView(R.id.chk_pushemergencyCommunication)
    CheckBox chkPushemergencyCommunication;
    @BindView(R.id.chk_pushhomeworkNotification)
    CheckBox chkPushhomeworkNotification;
    @BindView(R.id.chk_pushonBoard)
    CheckBox chkPushonBoard;
    @BindView(R.id.chk_pushparentRegistration)
    CheckBox chkPushparentRegistration;
    @BindView(R.id.chk_pushparentSchoolCommunication)
    CheckBox chkPushparentSchoolCommunication;
    @BindView(R.id.chk_pushparentTeacherCommunication)
    CheckBox chkPushparentTeacherCommunication;
    @BindView(R.id.chk_pushpasswordChange)
    CheckBox chkPushpasswordChange;
    @BindView(R.id.chk_pushphotos)
    CheckBox chkPushphotos;
    @BindView(R.id.chk_pushregister)
    CheckBox chkPushregister;
    @BindView(R.id.chk_pushreportCard)
    CheckBox chkPushreportCard;
    @BindView(R.id.chk_pushschoolAppointment)
    CheckBox chkPushschoolAppointment;
    @BindView(R.id.chk_pushschoolChannel)
    CheckBox chkPushschoolChannel;
    @BindView(R.id.chk_pushschoolEvents)
    CheckBox chkPushschoolEvents;
    @BindView(R.id.chk_pushspeedAlerts)
    CheckBox chkPushspeedAlerts;
    @BindView(R.id.chk_pushstartTrip)
    CheckBox chkPushstartTrip;
    @BindView(R.id.chk_pushstudentBirthDay)
    CheckBox chkPushstudentBirthDay;
    @BindView(R.id.chk_pushsubstitutePickup)
    CheckBox chkPushsubstitutePickup;
    @BindView(R.id.chk_pushteacherAppointment)
    CheckBox chkPushteacherAppointment;
    @BindView(R.id.chk_pushteleConference)
    CheckBox chkPushteleConference;
    @BindView(R.id.chk_pushvideoConference)
    CheckBox chkPushvideoConference;

    /**
     * SMS group: each box maps to the flag of the same name in SmsNotifications. The exception is
     * chkSmsForAbsentStaff, which belongs to the job module.
     */
    @BindView(R.id.chk_smsregister)
    CheckBox chkSmsregister;
    @BindView(R.id.chk_smsparentRegistration)
    CheckBox chkSmsparentRegistration;
    @BindView(R.id.chk_smspasswordChange)
    CheckBox chkSmspasswordChange;
    @BindView(R.id.chk_smsForgotPassword)
    CheckBox chkSmsForgotPassword;
    @BindView(R.id.chk_smsClassChannel)
    CheckBox chkSmsClassChannel;
    @BindView(R.id.chk_smsCardDeactivated)
    CheckBox chkSmsCardDeactivated;
    @BindView(R.id.chk_smsClassSchedule)
    CheckBox chkSmsClassSchedule;
    @BindView(R.id.chk_smsEndTrip)
    CheckBox chkSmsEndTrip;
    @BindView(R.id.chk_smsclassEvents)
    CheckBox chkSmsclassEvents;
    @BindView(R.id.chk_smshomeworkNotification)
    CheckBox chkSmshomeworkNotification;
    @BindView(R.id.chk_smsAttendanceNotification)
    CheckBox chkSmsAttendanceNotification;
    @BindView(R.id.chk_smsabsentAndLateArrival)
    CheckBox chkSmsabsentAndLateArrival;
    @BindView(R.id.chk_smsearlyRelease)
    CheckBox chkSmsearlyRelease;
    @BindView(R.id.chk_smsreportCard)
    CheckBox chkSmsreportCard;
    @BindView(R.id.chk_smsphotos)
    CheckBox chkSmsphotos;
    @BindView(R.id.chk_smsspeedAlerts)
    CheckBox chkSmsspeedAlerts;
    @BindView(R.id.chk_smsDeboard)
    CheckBox chkSmsDeboard;
    @BindView(R.id.chk_smsonBoard)
    CheckBox chkSmsonBoard;
    @BindView(R.id.chk_smsbroadcast)
    CheckBox chkSmsbroadcast;
    @BindView(R.id.chk_smsLeaveRequest)
    CheckBox chkSmsLeaveRequest;
    @BindView(R.id.chk_smsschoolEvents)
    CheckBox chkSmsschoolEvents;
    @BindView(R.id.chk_smsteacherAppointment)
    CheckBox chkSmsteacherAppointment;
    @BindView(R.id.chk_smsschoolAppointment)
    CheckBox chkSmsschoolAppointment;
    @BindView(R.id.chk_smsstudentBirthDay)
    CheckBox chkSmsstudentBirthDay;
    @BindView(R.id.chk_smsLogOutAllUsers)
    CheckBox chkSmsLogOutAllUsers;
    @BindView(R.id.chk_smsstartTrip)
    CheckBox chkSmsstartTrip;
    @BindView(R.id.chk_smsFee)
    CheckBox chkSmsFee;
    @BindView(R.id.chk_smsnotification)
    CheckBox chkSmsnotification;
    /**
     * Carries SmsNotifications' emergencyCommunication flag. The push, email and voice boxes for
     * that flag have differently spelled names.
     */
    @BindView(R.id.chk_smsschoolEmergencyCommunication)
    CheckBox chkSmsschoolEmergencyCommunication;
    @BindView(R.id.chk_smsparentTeacherCommunication)
    CheckBox chkSmsparentTeacherCommunication;
    /**
     * Read from and written to JobmodulesBean's smsForAbsentStaff, not to any SMS channel bean.
     * Its partner for students is chksmsforAdsentStudent.
     */
    @BindView(R.id.chk_smsForAbsent_staff)
    CheckBox chkSmsForAbsentStaff;
    @BindView(R.id.chk_smsparentSchoolCommunication)
    CheckBox chkSmsparentSchoolCommunication;
    @BindView(R.id.chk_smsteleConference)
    CheckBox chkSmsteleConference;
    @BindView(R.id.chk_smsvideoConference)
    CheckBox chkSmsvideoConference;
    @BindView(R.id.chk_smsschoolChannel)
    CheckBox chkSmsschoolChannel;
    @BindView(R.id.chk_smssubstitutePickup)
    CheckBox chkSmssubstitutePickup;

    /**
     * Email group: the same flag set as the other channels, read from EmailNotifications.
     * chkEmailregister is declared further up, with the module boxes.
     */
    @BindView(R.id.chk_emailClassChannel)
    CheckBox chkEmailClassChannel;
    @BindView(R.id.chk_emailCardDeactivated)
    CheckBox chkEmailCardDeactivated;
    @BindView(R.id.chk_emailEndTrip)
    CheckBox chkEmailEndTrip;
    @BindView(R.id.chk_emailclassEvents)
    CheckBox chkEmailclassEvents;
    @BindView(R.id.chk_emailhomeworkNotification)
    CheckBox chkEmailhomeworkNotification;
    @BindView(R.id.chk_emailAttendanceNotification)
    CheckBox chkEmailAttendanceNotification;
    @BindView(R.id.chk_emailabsentAndLateArrival)
    CheckBox chkEmailabsentAndLateArrival;
    @BindView(R.id.chk_emailreportCard)
    CheckBox chkEmailreportCard;
    @BindView(R.id.chk_emailLeaveRequest)
    CheckBox chkEmailLeaveRequest;
    /**
     * Carries EmailNotifications' classSchedule flag.
     */
    @BindView(R.id.chk_emailCLassSchedule)
    CheckBox chkEmailCLassSchedule;
    @BindView(R.id.chk_emailschoolEvents)
    CheckBox chkEmailschoolEvents;
    @BindView(R.id.chk_emailteacherAppointment)
    CheckBox chkEmailteacherAppointment;
    @BindView(R.id.chk_emailschoolAppointment)
    CheckBox chkEmailschoolAppointment;
    @BindView(R.id.chk_emailstudentBirthDay)
    CheckBox chkEmailstudentBirthDay;
    @BindView(R.id.chk_emailLogOutAllUsers)
    CheckBox chkEmailLogOutAllUsers;
    @BindView(R.id.chk_emailstartTrip)
    CheckBox chkEmailstartTrip;
    @BindView(R.id.chk_emailFee)
    CheckBox chkEmailFee;

    @BindView(R.id.chk_emailbroadcast)
    CheckBox chkEmailbroadcast;
    @BindView(R.id.chk_emailschoolChannel)
    CheckBox chkEmailschoolChannel;
    @BindView(R.id.chk_emailnotification)
    CheckBox chkEmailnotification;
    @BindView(R.id.chk_emailEmergencyCommunication)
    CheckBox chkEmailEmergencyCommunication;
    @BindView(R.id.chk_emailparentTeacherCommunication)
    CheckBox chkEmailparentTeacherCommunication;
    @BindView(R.id.chk_emailparentSchoolCommunication)
    CheckBox chkEmailparentSchoolCommunication;
    @BindView(R.id.chk_emailForgotPassword)
    CheckBox chkEmailForgotPassword;
    @BindView(R.id.chk_emailonBoard)
    CheckBox chkEmailonBoard;
    @BindView(R.id.chk_emailparentRegistration)
    CheckBox chkEmailparentRegistration;
    @BindView(R.id.chk_emailpasswordChange)
    CheckBox chkEmailpasswordChange;

    @BindView(R.id.chk_emailvideoConference)
    CheckBox chkEmailvideoConference;
    @BindView(R.id.chk_emailearlyRelease)
    CheckBox chkEmailearlyRelease;

    @BindView(R.id.chk_emailsubstitutePickup)
    CheckBox chkEmailsubstitutePickup;
    @BindView(R.id.chk_emailDeboard)
    CheckBox chkEmailDeboard;
    @BindView(R.id.chk_emailspeedAlerts)
    CheckBox chkEmailspeedAlerts;
    @BindView(R.id.chk_emailphotos)
    CheckBox chkEmailphotos;
    @BindView(R.id.chk_emailteleConference)
    CheckBox chkEmailteleConference;

    /**
     * Voice group: the same flag set as the other channels, read from VoiceNotifications. Several
     * voice boxes are declared further down, after the communication header.
     */
    @BindView(R.id.chk_voiceabsentAndLateArrival)
    CheckBox chkVoiceabsentAndLateArrival;
    @BindView(R.id.chk_voiceattendanceNotification)
    CheckBox chkVoiceattendanceNotification;
    @BindView(R.id.chk_voicehomeworkNotification)
    CheckBox chkVoicehomeworkNotification;
    @BindView(R.id.chk_voiceLogOutAllUsers)
    CheckBox chkVoiceLogOutAllUsers;
    @BindView(R.id.chk_voiceonBoard)
    CheckBox chkVoiceonBoard;
    @BindView(R.id.chk_voicenotification)
    CheckBox chkVoicenotification;
    @BindView(R.id.chk_voiceearlyRelease)
    CheckBox chkVoiceearlyRelease;
    @BindView(R.id.chk_voiceparentRegistration)
    CheckBox chkVoiceparentRegistration;
    /**
     * Carries VoiceNotifications' emergencyCommunication flag.
     */
    @BindView(R.id.chk_voiceEmargencyCommunication)
    CheckBox chkVoiceEmargencyCommunication;
    @BindView(R.id.chk_voiceClassChannel)
    CheckBox chkVoiceClassChannel;
    @BindView(R.id.chk_voiceCardDeactivated)
    CheckBox chkVoiceCardDeactivated;
    @BindView(R.id.chk_voiceForgotPassword)
    CheckBox chkVoiceForgotPassword;
    @BindView(R.id.chk_voiceClassSchedule)
    CheckBox chkVoiceClassSchedule;
    @BindView(R.id.chk_voiceclassEvents)
    CheckBox chkVoiceclassEvents;
    @BindView(R.id.chk_voiceLeaveRequest)
    CheckBox chkVoiceLeaveRequest;
    @BindView(R.id.chk_voiceFee)
    CheckBox chkVoiceFee;
    @BindView(R.id.chk_voiceEndTrip)
    CheckBox chkVoiceEndTrip;
    @BindView(R.id.chk_voiceDeboard)
    CheckBox chkVoiceDeboard;

    @BindView(R.id.chk_voicebroadcast)
    CheckBox chkVoicebroadcast;

    @BindView(R.id.chk_app_job)
    CheckBox chkAppJob;
    @BindView(R.id.btn_job_next)
    Button btnjobnext;
    @BindView(R.id.btn_job_previous)
    Button btnjobprevious;
    @BindView(R.id.card_job_module)
    CardView cardJobmodule;


    /**
     * setValues switches this animator to child index 1 once the form is filled, whether or not
     * any permissions were found.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to release the views.
     * After that, the bound view fields must not be used.
     */
    Unbinder unbinder;


    @BindView(R.id.txtParentModule)
    TextView txtParentModule;
    /**
     * Shown from the parent bean's refreshFrequency. Both save paths parse it with
     * Integer.parseInt, so it must hold a whole number or be empty.
     */
    @BindView(R.id.et_parent_refresh_frequncy)
    EditText etParentRefreshFrequncy;
    /**
     * Also a click target. Tapping it sets its text to a single space and opens a login-type
     * drop-down built by Utility.
     */
    @BindView(R.id.et_parent_login_type)
    EditText etParentLoginType;
    /**
     * Carries the parent bean's stopRequest flag.
     */
    @BindView(R.id.chk_parent_location_req)
    CheckBox chkparentLocationReq;
    @BindView(R.id.chk_parent_substitutePickup)
    CheckBox chkparentsubstitutePickup;
    @BindView(R.id.et_parent_app_mapradius)
    EditText etParentAppMapradius;
    @BindView(R.id.et_parent_session_time_out)
    EditText etParentSessionTimeOut;
    /**
     * Section bodies are the layout_* CardViews, and the card_* views are the tappable headers for
     * them. Each body is toggled by its card, opened or closed by setUpViews, and closed by
     * collapseAllCards.
     */
    @BindView(R.id.layout_parent_module)
    CardView layoutParentModule;
    /**
     * Header text views carry an arrow drawable at their end. It is swapped between up and down to
     * match whether the section body is open.
     */
    @BindView(R.id.txtTeacherModule)
    TextView txtTeacherModule;
    @BindView(R.id.et_teacher_session_time_out)
    EditText etSessionTimeOut;
    @BindView(R.id.chk_teacher_substitutePickup)
    CheckBox chkteachersubstitutePickup;

    @BindView(R.id.layout_teacher_module)
    CardView layoutTeacherModule;
    @BindView(R.id.txtDriverModule)
    TextView txtDriverModule;
    @BindView(R.id.et_driver_refresh_frequncy)
    EditText etDriverRefreshFrequncy;
    /**
     * Handoff age, saved as an int. An empty field gives 0 in both save paths.
     */
    @BindView(R.id.et_driver_handoff_age)
    EditText etDriverHandoffAge;
    /**
     * Carries the driver bean's tripDelayThreshold number. chkDriverStartTimeThreshold and
     * chkdrivertripdailythreshold carry the matching enabled flag.
     */
    @BindView(R.id.et_driver_startTimeThreshold)
    EditText etDriverStartTimeThreshold;
    @BindView(R.id.et_driver_app_mapradius)
    EditText etdriverappmapradius;
    @BindView(R.id.et_driver_app_staffSessionTimeOut)
    EditText etDriverAppStaffSessionTimeOut;
    @BindView(R.id.et_driver_app_stopradius)
    EditText etDriverAppStopradius;
    /**
     * Carries the driver bean's speedlimit, parsed as a whole number on save.
     */
    @BindView(R.id.et_speed_limit_threshold)
    EditText etSpeedLimitThreshold;
    /**
     * The three parent alert radii are parsed with Double.parseDouble, so decimal text such as 2.5
     * is accepted, unlike the integer fields.
     */
    @BindView(R.id.et_parent_first_alarm)
    EditText etParentFirstAlarm;
    @BindView(R.id.et_parent_second_alarm)
    EditText etParentSecondAlarm;
    @BindView(R.id.et_parent_third_alarm)
    EditText etParentThirdAlarm;
    /**
     * Second box for the trip-delay enabled flag. See chkDriverStartTimeThreshold for which of the
     * two the save paths pass last.
     */
    @BindView(R.id.chk_driver_tripdailythreshold)
    CheckBox chkdrivertripdailythreshold;

    @BindView(R.id.layout_driver_module)
    CardView layoutDriverModule;
    /**
     * The four RFID boxes map to the IoT bean's flags of matching names. They are the whole IoT
     * module.
     */
    @BindView(R.id.chk_rfid_Student_Attendance)
    CheckBox chkrfidStudentAttendance;
    @BindView(R.id.chk_rfid_Student_Boarding)
    CheckBox chkrfidStudentBoarding;
    @BindView(R.id.chk_rfid_Staff_Boarding)
    CheckBox chkrfidStaffBoarding;
    @BindView(R.id.chk_rfid_Staff_Attendance)
    CheckBox chkrfidStaffAttendance;

    @BindView(R.id.txtIotModule)
    TextView txtIotModule;

    @BindView(R.id.layout_iot_module)
    CardView layoutIotModule;

    @BindView(R.id.txtJobModule)
    TextView txtJobModule;

    @BindView(R.id.layout_job_module)
    CardView layoutJobModule;
    /**
     * The job boxes carry JobmodulesBean flags. Together with chkSmsForAbsentStaff, they form the
     * whole job module.
     */
    @BindView(R.id.chk_birthday_Notification)
    CheckBox chkbirthdayNotification;
    @BindView(R.id.chk_fee_Payment_Reminder)
    CheckBox chkfeePaymentReminder;
    @BindView(R.id.chk_smsForAbsent_Students)
    CheckBox chksmsforAdsentStudent;
    @BindView(R.id.chk_tripSummary_Report)
    CheckBox chktripSummaryReport;

    @BindView(R.id.txtAppModule)
    TextView txtAppModule;

    @BindView(R.id.layout_app_module)
    CardView layoutAppModule;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.txtcommunicationModule)
    TextView txtcommunicationModule;
    /**
     * The remaining voice boxes, declared after the communication header. They belong with the
     * voice group above and follow the same mapping.
     */
    @BindView(R.id.chk_voicepasswordChange)
    CheckBox chkVoicepasswordChange;
    @BindView(R.id.chk_voiceparentTeacherCommunication)
    CheckBox chkVoiceparentTeacherCommunication;
    @BindView(R.id.chk_voiceparentSchoolCommunication)
    CheckBox chkVoiceparentSchoolCommunication;
    @BindView(R.id.chk_voiceschoolChannel)
    CheckBox chkVoiceschoolChannel;
    @BindView(R.id.chk_voicereportCard)
    CheckBox chkVoicereportCard;
    @BindView(R.id.chk_voiceteacherAppointment)
    CheckBox chkVoiceteacherAppointment;
    @BindView(R.id.chk_voiceschoolAppointment)
    CheckBox chkVoiceschoolAppointment;
    @BindView(R.id.chk_voiceschoolEvents)
    CheckBox chkVoiceschoolEvents;
    @BindView(R.id.chk_voicephotos)
    CheckBox chkVoicephotos;
    @BindView(R.id.chk_voiceregister)
    CheckBox chkVoiceregister;
    @BindView(R.id.chk_voicestudentBirthDay)
    CheckBox chkVoicestudentBirthDay;
    @BindView(R.id.chk_voicesubstitutePickup)
    CheckBox chkVoicesubstitutePickup;
    @BindView(R.id.chk_voicespeedAlerts)
    CheckBox chkVoicespeedAlerts;
    @BindView(R.id.chk_voicestartTrip)
    CheckBox chkVoicestartTrip;
    @BindView(R.id.chk_voicevideoConference)
    CheckBox chkVoicevideoConference;

    /**
     * Body of the communication section. Its card toggles it, and setUpViews opens it when the
     * communication step is reached.
     */
    @BindView(R.id.layout_communication_module)
    CardView layoutCommunicationModule;
    @BindView(R.id.chk_voiceteleConference)
    CheckBox chkVoiceteleConference;
    /**
     * Replaced with a new popup on each tap of the login-type field. Only the latest one is kept
     * here.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Held so that onStop can cancel an update still in flight. A cancelled call ends in
     * onFailure, which then shows no message.
     */
    private Call<CommonResponse> updatePermissionApi;
    /**
     * The pending log-out-all request. It is stored here, but onStop cancels only
     * updatePermissionApi.
     */
    private Call<LogOutAllUsersModel> logOutAllusers;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_app_level_config, container, false);
        // The Unbinder is kept so onDestroyView can release the views. The @OnClick handler is
        // wired by this same call.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Runs after onCreateView, so the views are bound before setValues fills them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a HomeActivity: both calls below cast getActivity(), and any other host
        // throws ClassCastException. Registering as reload listener is what lets HomeActivity call
        // onReload.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.app_level_configs));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // Fills the form from cached data only, with no network call. The screen shows the cached
        // permissions, which setPerference updates after each successful save.
        setValues();


    }


    /**
     * Fills the check boxes and text fields from the saved school permissions,
     * shows or hides each module card, then shows the content view.
    **/
    private void setValues() {
        // The credential may be missing or may lack a result. Each level is checked, and if
        // nothing is found the views keep their layout defaults.
        LoginResponse loginResponse = SmartSchoolApp.getInstance().getCredential();

        // Starts null so that the single check below covers a missing credential, a missing result
        // and a missing permissions object alike.
        SchoolPermissionsBean schoolPermissionsBean = null;
        if (loginResponse != null && loginResponse.getResult() != null)
            schoolPermissionsBean = loginResponse.getResult().getSchoolPermissions();

        // Each module below has its own null check. A cache that lacks one module leaves only that
        // module's views untouched.
        if (schoolPermissionsBean != null) {

            if (schoolPermissionsBean.getTeacherModules() != null) {

                TeachermodulesBean tmpobj = schoolPermissionsBean.getTeacherModules();

                chkTeacherAppointment.setChecked(tmpobj.isAppointment());
                chkTeacherOnlineclasses.setChecked(tmpobj.isOnlineClasses());
                chkTeacherVideoconfrence.setChecked(tmpobj.isStaffVideoConference());
                chkTeacherAttendance.setChecked(tmpobj.isAttendance());
                chkTeacherCommunication.setChecked(tmpobj.isCommunication());
                chkTeacherHomework.setChecked(tmpobj.isHomework());
                chkTeacherT2t.setChecked(tmpobj.isT2t());
                chkTeacherReportCard.setChecked(tmpobj.isReportCard());
                chkTeacherStudentInfo.setChecked(tmpobj.isStudentInfo());
                chkTeacherTimetable.setChecked(tmpobj.isTeacherTimeTable());
                chkTeacherFrontDesk.setChecked(tmpobj.isFrontDesk());
                chkTeacherIncidents.setChecked(tmpobj.isIncidents());
                chkTeacherLogin.setChecked(tmpobj.isLogin());
                chkTeacherLogout.setChecked(tmpobj.isLogout());
                chkTeacherPhotoGallery.setChecked(tmpobj.isAlbum());
                chkTeacherChannel.setChecked(tmpobj.isChannel());
                chkTeacherEvents.setChecked(tmpobj.isEvents());
                chkTeacherTeacherDiary.setChecked(tmpobj.isTeacherDiary());
                chkTeacherEarlypickup.setChecked(tmpobj.isEarlyPickup());

                chkTeacherGroupCommunication.setChecked(tmpobj.isGroupCommunication());
                chkTeacherCreateChannel.setChecked(tmpobj.isCreateChannel());
                chkTeacherCreateAppoinments.setChecked(tmpobj.isCreateAppointments());
                chkTeacherCreateEvents.setChecked(tmpobj.isCreateEvents());
                chkTeacherCreateOnlineClass.setChecked(tmpobj.isCreateOnlineClass());
                chkTeacherAbsentrequest.setChecked(tmpobj.isAbsentAndLateArrival());
                chkteachersubstitutePickup.setChecked(tmpobj.isSubstitutePickup());

                // The number is shown as its decimal text, so a timeout of 30 appears as "30". The
                // save paths parse it back with Integer.parseInt.
                etSessionTimeOut.setText(String.valueOf(tmpobj.getSessionTimeOut()));
            }

            if (schoolPermissionsBean.getParentModules() != null) {
                ParentmodulesBean tmpobj = schoolPermissionsBean.getParentModules();
                chkParentAppointment.setChecked(tmpobj.isAppointment());
                chkParentAttendance.setChecked(tmpobj.isAttendance());
                chkParentCommunication.setChecked(tmpobj.isCommunication());
                chkParentHomework.setChecked(tmpobj.isHomework());
                chkParentChannel.setChecked(tmpobj.isChannel());
                chkParentEvents.setChecked(tmpobj.isEvents());
                chkParentFee.setChecked(tmpobj.isFee());
                chkParentRoute.setChecked(tmpobj.isRoute());
                chkParentCntactUs.setChecked(tmpobj.isContactUs());
                chkParentIncidents.setChecked(tmpobj.isIncidents());
                chkParentTimeTable.setChecked(tmpobj.isStudentTimeTable());
                chkParentTimeTable.setChecked(tmpobj.isStudentTimeTable());
                chkParentP2p.setChecked(tmpobj.isP2p());
                chkParentAlbum.setChecked(tmpobj.isAlbum());
                // chkAddressChange is the parent module's flag. The per-channel address-change
                // boxes are filled later, in the communication block.
                chkAddressChange.setChecked(tmpobj.isAddressChange());
                // The parent bean's stopRequest flag drives the box whose id names a location
                // request.
                chkparentLocationReq.setChecked(tmpobj.isStopRequest());
                chkReportCard.setChecked(tmpobj.isReportCard());
                chkParentLogout.setChecked(tmpobj.isLogout());

                chkparentsubstitutePickup.setChecked(tmpobj.isSubstitutePickup());

                chkParentEarlypickup.setChecked(tmpobj.isEarlyPickup());
                chkParentAbsentrequest.setChecked(tmpobj.isAbsentAndLateArrival());
                chkParentOnlineclasses.setChecked(tmpobj.isOnlineClasses());

                // Numbers become text for editing. On save they are parsed back, and an empty
                // field is treated as 0.
                etParentRefreshFrequncy.setText(String.valueOf(tmpobj.getRefreshFrequency()));
                etParentLoginType.setText(String.valueOf(tmpobj.getLoginType()));
                etParentSessionTimeOut.setText(String.valueOf(tmpobj.getSessionTimeOut()));
                etParentAppMapradius.setText(String.valueOf(tmpobj.getMapRadius()));
                // The three alert radii are read back with Double.parseDouble, so they may hold
                // decimals after editing.
                etParentFirstAlarm.setText(String.valueOf(tmpobj.getFirstAlertRadius()));
                etParentSecondAlarm.setText(String.valueOf(tmpobj.getSecondAlertRadius()));
                etParentThirdAlarm.setText(String.valueOf(tmpobj.getThirdAlertRadius()));

            }

            // IoT and job modules have no text fields, so only check boxes are filled.
            if (schoolPermissionsBean.getIotModules() != null) {
                IotmodulesBean tmpobj = schoolPermissionsBean.getIotModules();
                chkrfidStaffAttendance.setChecked(tmpobj.isRfidStaffAttendance());
                chkrfidStaffBoarding.setChecked(tmpobj.isRfidStaffBoarding());
                chkrfidStudentAttendance.setChecked(tmpobj.isRfidStudentAttendance());
                chkrfidStudentBoarding.setChecked(tmpobj.isRfidStudentBoarding());
            }

            if (schoolPermissionsBean.getJobModules() != null) {
                JobmodulesBean tmpobj = schoolPermissionsBean.getJobModules();

                chkbirthdayNotification.setChecked(tmpobj.isBirthDayNotification());
                chkfeePaymentReminder.setChecked(tmpobj.isFeePaymentReminder());
                chksmsforAdsentStudent.setChecked(tmpobj.isSmsForAbsentStudents());
                // chkSmsForAbsentStaff is set from the job module here, not from SmsNotifications.
                chkSmsForAbsentStaff.setChecked(tmpobj.isSmsForAbsentStaff());
                chktripSummaryReport.setChecked(tmpobj.isTripSummaryReport());

            }

            if (schoolPermissionsBean.getDriverModules() != null) {
                DrivermodulesBean tmpobj = schoolPermissionsBean.getDriverModules();

                chkDriverFileUpload.setChecked(tmpobj.isFileUpload());
                chkDriverPickupdropoff.setChecked(tmpobj.isPickupdropoff());
                // Both trip-delay boxes end up in the same state, because
                // chkDriverStartTimeThreshold is set from the same getter further down.
                chkdrivertripdailythreshold.setChecked(tmpobj.isTripDelayThresholdEnabled());

                chkDriverCreateRoute.setChecked(tmpobj.isCreateRoute());
                chkDriverQrScan.setChecked(tmpobj.isQrscan());
                chkDriverVideo.setChecked(tmpobj.isVideo());
                chkDriverHandoff.setChecked(tmpobj.isHandoff());
                chkDriverLogin.setChecked(tmpobj.isLogin());
                chkDriverLogout.setChecked(tmpobj.isLogout());

                chkDriverAddstop.setChecked(tmpobj.isAddStop());

                etDriverHandoffAge.setText(String.valueOf(tmpobj.getHandoffage()));
                etdriverappmapradius.setText(String.valueOf(tmpobj.getMapRadius()));
                etDriverAppStopradius.setText(String.valueOf(tmpobj.getStopRadius()));
                etDriverAppStaffSessionTimeOut.setText(String.valueOf(tmpobj.getStaffSessionTimeout()));
                etDriverRefreshFrequncy.setText(String.valueOf(tmpobj.getRefreshFrequency()));
                // The trip-delay number goes to the start-time field, which sits next to its
                // enabled flag.
                etDriverStartTimeThreshold.setText(String.valueOf(tmpobj.getTripDelayThreshold()));

                etSpeedLimitThreshold.setText(String.valueOf(tmpobj.getSpeedlimit()));
                chkDriverStartTimeThreshold.setChecked(tmpobj.isTripDelayThresholdEnabled());

                chkDriverAssignStop.setChecked(tmpobj.isAssignStopsToStudent());

            }


            // App flags are set before the card visibility lines, because those lines read the
            // boxes just set rather than the bean.
            if (schoolPermissionsBean.getApps() != null) {
                AppsBean tmpobj = schoolPermissionsBean.getApps();
                chkAppDriver.setChecked(tmpobj.isDriver());
                chkAppIot.setChecked(tmpobj.isIot());
                chkAppJob.setChecked(tmpobj.isJob());
                chkAppParent.setChecked(tmpobj.isParent());
                chkAppTeacher.setChecked(tmpobj.isTeacher());
                chkAppAdmin.setChecked(tmpobj.isAdmin());

                // When the teacher app is on, its section body opens as well as its card, so the
                // screen starts with the teacher section expanded. The other bodies keep their
                // inflated visibility.
                cardTeacherModule.setVisibility(chkAppTeacher.isChecked() ? View.VISIBLE : View.GONE);
                layoutTeacherModule.setVisibility(chkAppTeacher.isChecked() ? View.VISIBLE : View.GONE);


                cardParentModule.setVisibility(chkAppParent.isChecked() ? View.VISIBLE : View.GONE);
                cardIotmodule.setVisibility(chkAppIot.isChecked() ? View.VISIBLE : View.GONE);
                cardJobmodule.setVisibility(chkAppJob.isChecked() ? View.VISIBLE : View.GONE);

                // Only these five cards depend on app flags. The app and communication cards keep
                // their inflated visibility whatever the flags say.
                cardDriverModule.setVisibility(chkAppDriver.isChecked() ? View.VISIBLE : View.GONE);
            }

            // The four channel beans are read once. Any of them may be null, and a null channel
            // leaves its boxes as they were.
            if (schoolPermissionsBean.getCommunicationModule() != null) {
                EmailNotifications emailNotification = schoolPermissionsBean.getCommunicationModule().getEmailNotifications();
                PushNotifications pushNotification = schoolPermissionsBean.getCommunicationModule().getPushNotifications();
                SmsNotifications smsNotification = schoolPermissionsBean.getCommunicationModule().getSmsNotifications();
                VoiceNotifications voiceNotification = schoolPermissionsBean.getCommunicationModule().getVoiceNotifications();

                if (emailNotification != null) {
                    // EMAIL

                    chkEmailAttendanceNotification.setChecked(emailNotification.isAttendanceNotification());
                    chkEmailabsentAndLateArrival.setChecked(emailNotification.isAbsentAndLateArrival());
                    chkEmailaddress_change.setChecked(emailNotification.isAddressChange());
                    chkEmailbroadcast.setChecked(emailNotification.isBroadcast());
                    chkEmailCardDeactivated.setChecked(emailNotification.isCardDeactivated());
                    chkEmailClassChannel.setChecked(emailNotification.isClassChannel());
                    chkEmailDeboard.setChecked(emailNotification.isDeBoard());
                    chkEmailearlyRelease.setChecked(emailNotification.isEarlyRelease());
                    chkEmailEndTrip.setChecked(emailNotification.isEndTrip());
                    chkEmailFee.setChecked(emailNotification.isFee());
                    chkEmailForgotPassword.setChecked(emailNotification.isForgotPassword());
                    chkEmailLeaveRequest.setChecked(emailNotification.isLeaveRequest());
                    chkEmailnotification.setChecked(emailNotification.isNotification());
                    chkEmailonBoard.setChecked(emailNotification.isOnBoard());
                    chkEmailparentRegistration.setChecked(emailNotification.isParentRegistration());
                    chkEmailparentSchoolCommunication.setChecked(emailNotification.isParentSchoolCommunication());
                    chkEmailparentTeacherCommunication.setChecked(emailNotification.isParentTeacherCommunication());
                    chkEmailpasswordChange.setChecked(emailNotification.isPasswordChange());
                    chkEmailphotos.setChecked(emailNotification.isPhotos());
                    chkEmailregister.setChecked(emailNotification.isRegister());
                    chkEmailreportCard.setChecked(emailNotification.isReportCard());
                    chkEmailschoolAppointment.setChecked(emailNotification.isSchoolAppointment());
                    chkEmailschoolChannel.setChecked(emailNotification.isSchoolChannel());
                    chkEmailspeedAlerts.setChecked(emailNotification.isSpeedAlerts());
                    chkEmailstartTrip.setChecked(emailNotification.isStartTrip());
                    chkEmailstudentBirthDay.setChecked(emailNotification.isStudentBirthDay());
                    chkEmailsubstitutePickup.setChecked(emailNotification.isSubstitutePickup());
                    chkEmailteacherAppointment.setChecked(emailNotification.isTeacherAppointment());
                    chkEmailteleConference.setChecked(emailNotification.isTeleConference());
                    chkEmailvideoConference.setChecked(emailNotification.isVideoConference());

                    chkEmailclassEvents.setChecked(emailNotification.isClassEvents());
                    chkEmailschoolEvents.setChecked(emailNotification.isSchoolEvents());

                    chkEmailEmergencyCommunication.setChecked(emailNotification.isEmergencyCommunication());
                    chkEmailLogOutAllUsers.setChecked(emailNotification.isLogOutAllUsers());

                    chkEmailCLassSchedule.setChecked(emailNotification.isClassSchedule());

                }

                if (pushNotification != null) {
                    // Push

                    chkPushAttendanceNotification.setChecked(pushNotification.isAttendanceNotification());

                    chkPushabsentAndLateArrival.setChecked(pushNotification.isAbsentAndLateArrival());
                    chkPushaddress_change.setChecked(pushNotification.isAddressChange());
                    chkPushbroadcast.setChecked(pushNotification.isBroadcast());
                    chkPushCardDeactivated.setChecked(pushNotification.isCardDeactivated());
                    chkPushClassChannel.setChecked(pushNotification.isClassChannel());
                    chkPushDeboard.setChecked(pushNotification.isDeBoard());
                    chkPushearlyRelease.setChecked(pushNotification.isEarlyRelease());
                    chkPushEndTrip.setChecked(pushNotification.isEndTrip());
                    chkPushFee.setChecked(pushNotification.isFee());
                    chkPushForgotPassword.setChecked(pushNotification.isForgotPassword());
                    chkPushLeaveRequest.setChecked(pushNotification.isLeaveRequest());
                    chkPushnotification.setChecked(pushNotification.isNotification());
                    chkPushonBoard.setChecked(pushNotification.isOnBoard());
                    chkPushparentRegistration.setChecked(pushNotification.isParentRegistration());
                    chkPushparentSchoolCommunication.setChecked(pushNotification.isParentSchoolCommunication());
                    chkPushparentTeacherCommunication.setChecked(pushNotification.isParentTeacherCommunication());
                    chkPushpasswordChange.setChecked(pushNotification.isPasswordChange());
                    chkPushphotos.setChecked(pushNotification.isPhotos());
                    chkPushregister.setChecked(pushNotification.isRegister());
                    chkPushreportCard.setChecked(pushNotification.isReportCard());
                    chkPushschoolAppointment.setChecked(pushNotification.isSchoolAppointment());
                    chkPushschoolChannel.setChecked(pushNotification.isSchoolChannel());
                    chkPushspeedAlerts.setChecked(pushNotification.isSpeedAlerts());
                    chkPushstartTrip.setChecked(pushNotification.isStartTrip());
                    chkPushstudentBirthDay.setChecked(pushNotification.isStudentBirthDay());
                    chkPushsubstitutePickup.setChecked(pushNotification.isSubstitutePickup());
                    chkPushteacherAppointment.setChecked(pushNotification.isTeacherAppointment());
                    chkPushteleConference.setChecked(pushNotification.isTeleConference());
                    chkPushvideoConference.setChecked(pushNotification.isVideoConference());
                    chkPushclassEvents.setChecked(pushNotification.isClassEvents());
                    chkPushschoolEvents.setChecked(pushNotification.isSchoolEvents());
                    chkPushemergencyCommunication.setChecked(pushNotification.isEmergencyCommunication());
                    chkPushLogOutAllUsers.setChecked(pushNotification.isLogOutAllUsers());
                    chkPushClassSchedule.setChecked(pushNotification.isClassSchedule());
                }

                if (smsNotification != null) {
                    // SMS
                    chkSmsAttendanceNotification.setChecked(smsNotification.isAttendanceNotification());
                    chkSmsabsentAndLateArrival.setChecked(smsNotification.isAbsentAndLateArrival());
                    chkSmsaddress_change.setChecked(smsNotification.isAddressChange());
                    chkSmsbroadcast.setChecked(smsNotification.isBroadcast());
                    chkSmsCardDeactivated.setChecked(smsNotification.isCardDeactivated());
                    chkSmsClassChannel.setChecked(smsNotification.isClassChannel());
                    chkSmsDeboard.setChecked(smsNotification.isDeBoard());
                    chkSmsearlyRelease.setChecked(smsNotification.isEarlyRelease());
                    chkSmsEndTrip.setChecked(smsNotification.isEndTrip());
                    chkSmsFee.setChecked(smsNotification.isFee());
                    chkSmsForgotPassword.setChecked(smsNotification.isForgotPassword());
                    chkSmsLeaveRequest.setChecked(smsNotification.isLeaveRequest());
                    chkSmsnotification.setChecked(smsNotification.isNotification());
                    chkSmsonBoard.setChecked(smsNotification.isOnBoard());
                    chkSmsparentRegistration.setChecked(smsNotification.isParentRegistration());
                    chkSmsparentSchoolCommunication.setChecked(smsNotification.isParentSchoolCommunication());
                    chkSmsparentTeacherCommunication.setChecked(smsNotification.isParentTeacherCommunication());
                    chkSmspasswordChange.setChecked(smsNotification.isPasswordChange());
                    chkSmsphotos.setChecked(smsNotification.isPhotos());
                    chkSmsregister.setChecked(smsNotification.isRegister());
                    chkSmsreportCard.setChecked(smsNotification.isReportCard());
                    chkSmsschoolAppointment.setChecked(smsNotification.isSchoolAppointment());
                    chkSmsschoolChannel.setChecked(smsNotification.isSchoolChannel());
                    chkSmsspeedAlerts.setChecked(smsNotification.isSpeedAlerts());
                    chkSmsstartTrip.setChecked(smsNotification.isStartTrip());
                    chkSmsstudentBirthDay.setChecked(smsNotification.isStudentBirthDay());
                    chkSmssubstitutePickup.setChecked(smsNotification.isSubstitutePickup());
                    chkSmsteacherAppointment.setChecked(smsNotification.isTeacherAppointment());
                    chkSmsteleConference.setChecked(smsNotification.isTeleConference());
                    chkSmsvideoConference.setChecked(smsNotification.isVideoConference());

                    chkSmsclassEvents.setChecked(smsNotification.isClassEvents());
                    chkSmsschoolEvents.setChecked(smsNotification.isSchoolEvents());

                    chkSmsschoolEmergencyCommunication.setChecked(smsNotification.isEmergencyCommunication());
                    chkSmsLogOutAllUsers.setChecked(smsNotification.isLogOutAllUsers());
                    chkSmsClassSchedule.setChecked(smsNotification.isClassSchedule());

                      }


                if (voiceNotification != null) {
                    // VOICE
                    chkVoiceattendanceNotification.setChecked(voiceNotification.isAttendanceNotification());
                    chkVoiceabsentAndLateArrival.setChecked(voiceNotification.isAbsentAndLateArrival());
                    chkVoiceaddress_change.setChecked(voiceNotification.isAddressChange());
                    chkVoicebroadcast.setChecked(voiceNotification.isBroadcast());
                    chkVoiceCardDeactivated.setChecked(voiceNotification.isCardDeactivated());
                    chkVoiceClassChannel.setChecked(voiceNotification.isClassChannel());
                    chkVoiceDeboard.setChecked(voiceNotification.isDeBoard());
                    chkVoiceearlyRelease.setChecked(voiceNotification.isEarlyRelease());
                    chkVoiceEndTrip.setChecked(voiceNotification.isEndTrip());
                    chkVoiceFee.setChecked(voiceNotification.isFee());
                    chkVoiceForgotPassword.setChecked(voiceNotification.isForgotPassword());
                    chkVoiceLeaveRequest.setChecked(voiceNotification.isLeaveRequest());
                    chkVoicenotification.setChecked(voiceNotification.isNotification());
                    chkVoiceonBoard.setChecked(voiceNotification.isOnBoard());
                    chkVoiceparentRegistration.setChecked(voiceNotification.isParentRegistration());
                    chkVoiceparentSchoolCommunication.setChecked(voiceNotification.isParentSchoolCommunication());
                    chkVoiceparentTeacherCommunication.setChecked(voiceNotification.isParentTeacherCommunication());
                    chkVoicepasswordChange.setChecked(voiceNotification.isPasswordChange());
                    chkVoicephotos.setChecked(voiceNotification.isPhotos());
                    chkVoiceregister.setChecked(voiceNotification.isRegister());
                    chkVoicereportCard.setChecked(voiceNotification.isReportCard());
                    chkVoiceschoolAppointment.setChecked(voiceNotification.isSchoolAppointment());
                    chkVoiceschoolChannel.setChecked(voiceNotification.isSchoolChannel());
                    chkVoicespeedAlerts.setChecked(voiceNotification.isSpeedAlerts());
                    chkVoicestartTrip.setChecked(voiceNotification.isStartTrip());
                    chkVoicestudentBirthDay.setChecked(voiceNotification.isStudentBirthDay());
                    chkVoicesubstitutePickup.setChecked(voiceNotification.isSubstitutePickup());
                    chkVoiceteacherAppointment.setChecked(voiceNotification.isTeacherAppointment());
                    chkVoiceteleConference.setChecked(voiceNotification.isTeleConference());
                    chkVoicevideoConference.setChecked(voiceNotification.isVideoConference());

                    chkVoiceclassEvents.setChecked(voiceNotification.isClassEvents());
                    chkVoiceschoolEvents.setChecked(voiceNotification.isSchoolEvents());

                    chkVoiceEmargencyCommunication.setChecked(voiceNotification.isEmergencyCommunication());
                    chkVoiceLogOutAllUsers.setChecked(voiceNotification.isLogOutAllUsers());
                    chkVoiceClassSchedule.setChecked(voiceNotification.isClassSchedule());}


                // Homework flags are filled apart from the channel blocks, each behind its own
                // null check. The result is the same as setting them inside those blocks.
                if(emailNotification!=null) chkEmailhomeworkNotification.setChecked(emailNotification.isHomeworkNotification());
                if(pushNotification!=null) chkPushhomeworkNotification.setChecked(pushNotification.isHomeworkNotification());
                if(smsNotification!=null) chkSmshomeworkNotification.setChecked(smsNotification.isHomeworkNotification());
                if(voiceNotification!=null) chkVoicehomeworkNotification.setChecked(voiceNotification.isHomeworkNotification());


                }
            }

        // Runs whether or not permissions were found, so the form is revealed even when it holds
        // only layout defaults.
        viewAnimator.setDisplayedChild(1);
    }


    /**
     * Releases the ButterKnife bindings when the view goes away. A network callback that arrives
     * after this must not touch the views.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
     }



    /**
     * ButterKnife routes clicks on each listed id to this method. Every id must exist in the
     * inflated layout, because binding fails on a missing one unless it is marked optional.
     */
    @OnClick({R.id.btn_update,R.id.btn_next, R.id.btn_parent_next, R.id.btn_driver_next,R.id.btn_iot_next,R.id.btn_job_next,R.id.btn_communication_next,R.id.btn_app_previous,
            R.id.btn_communication_previous,R.id.btn_job_previous,R.id.btn_iot_previous,R.id.btn_driver_previous, R.id.btn_parent_previous, R.id.et_parent_login_type,
            R.id.card_teacher_module, R.id.card_parent_module, R.id.card_driver_module, R.id.card_app_module, R.id.card_iot_module, R.id.card_job_module, R.id.card_communication_module, R.id.btn_logout_all_users})
    public void onViewClicked(View view) {
        // Update and log-out start network calls. Next and previous step through the sections in
        // the order teacher, parent, driver, IoT, job, communication, app. Card taps toggle a
        // single section.
        switch (view.getId()) {
            case R.id.btn_update:
                updateSchoolPermission();
                break;
            // The progress dialog is shown here rather than in logOutAllusers. Every callback path
            // of that call hides it.
            case R.id.btn_logout_all_users:
                Utility.showProgress(getActivity(), getString(R.string.processing));
                logOutAllusers();
                break;
            // Steps from teacher to parent: setUpViews' second argument is the parent section.
            case R.id.btn_next:
                setUpViews(false, true, false,false,false,false,false);
                break;
            // App is the last step, so its previous button returns to communication, which is the
            // seventh argument.
            case R.id.btn_app_previous:
                setUpViews(false, false, false,false,false,false,true);
                break;
            // Each next or previous case passes true in exactly one argument slot. For example,
            // parent-next sets the third slot (driver) and parent-previous sets the first
            // (teacher).
            case R.id.btn_parent_next:
                setUpViews(false, false, true,false,false,false,false);
                break;
            case R.id.btn_parent_previous:
                setUpViews(true, false, false,false,false,false,false);
                break;
            case R.id.btn_driver_next:
                setUpViews(false, false, false,true,false,false,false);
                break;
            case R.id.btn_driver_previous:
                setUpViews(false, true, false,false,false,false,false);
                break;
            case R.id.btn_iot_next:
                setUpViews(false, false, false,false,true,false,false);
                break;
            case R.id.btn_iot_previous:
                setUpViews(false, false, true,false,false,false,false);
                break;
            case R.id.btn_job_next:
                setUpViews(false, false, false,false,false,false,true);
                break;
            case R.id.btn_job_previous:
                setUpViews(false, false, false,true,false,false,false);
                break;
            case R.id.btn_communication_previous:
                setUpViews(false, false, false,false,true,false,false);
                break;
            // Communication-next opens the app section, the sixth argument and the final step.
            case R.id.btn_communication_next:
                setUpViews(false, false, false,false,false,true,false);
                break;
            // The field is set to one space, not to empty text, before the list opens. If no entry
            // is then chosen, the save paths receive that space rather than an empty string.
            case R.id.et_parent_login_type:
                etParentLoginType.setText(" ");
                listPopupWindow = new ListPopupWindow(getActivity());
                Utility.show_login_type_drop_down(listPopupWindow, getActivity(), etParentLoginType, "loginType");
                break;
            // Card taps toggle their own section first, then close any other section that is open,
            // then set this card's arrow from its new state. For example, with the parent section
            // open, tapping here opens teacher, closes parent with a down arrow, and gives teacher
            // an up arrow.
            case R.id.card_teacher_module:
                layoutTeacherModule.setVisibility(layoutTeacherModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }

                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }


                // The arrow is chosen after the toggle, so it reflects the new state: up when
                // open, down when closed.
                if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same pattern as the teacher card: toggle parent, close the others, then set the
            // parent arrow.
            case R.id.card_parent_module:
                layoutParentModule.setVisibility(layoutParentModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }

                if (layoutParentModule.getVisibility() == View.VISIBLE) {
                    txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same toggle-then-close pattern for the driver section.
            case R.id.card_driver_module:
                layoutDriverModule.setVisibility(layoutDriverModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    // This reads the driver body after the toggle above. The closing steps in
                    // between leave it alone.
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same toggle-then-close pattern for the IoT section.
            case R.id.card_iot_module:
                layoutIotModule.setVisibility(layoutIotModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same toggle-then-close pattern for the job section.
            case R.id.card_job_module:
                layoutJobModule.setVisibility(layoutJobModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                    txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same toggle-then-close pattern for the communication section.
            case R.id.card_communication_module:
                layoutCommunicationModule.setVisibility(layoutCommunicationModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                    txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;

            // Same toggle-then-close pattern for the app section.
            case R.id.card_app_module:
                layoutAppModule.setVisibility(layoutAppModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (txtDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (txtIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                if (layoutAppModule.getVisibility() == View.VISIBLE) {
                    txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
        }
    }


    /**
     * Builds a SchoolPermissionsBean from the current view state and sends it with
     * updateSchoolPermissions. Module beans are created fresh and filled from the views, then
     * attached to the admin's permissions object along with the school id, the updater's email and
     * a date. Field parsing runs before the progress dialog appears, so a NumberFormatException
     * stops the method with no dialog left open. On a true status the cached credential is updated
     * through setPerference. Any other outcome leaves the cache as it was.
     */
    private void updateSchoolPermission() {

        // The admin credential must be present. Its permissions object receives the new module
        // beans and is the object sent.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        SchoolPermissionsBean app = admin.getSchoolPermissions();
        // Stamps the request with the admin's school id, so the permissions are sent for that
        // school.
        app.setSchoolId(admin.getSchoolId());
        app.setId(admin.getSchoolPermissions().getId());

        // A new bean per module means only the values set below, plus whatever a new bean starts
        // with, are sent. Nothing else is carried over from the previous teacher module.
        TeachermodulesBean teacherModules = new TeachermodulesBean();
        teacherModules.setAppointment(chkTeacherAppointment.isChecked());
        teacherModules.setOnlineClasses(chkTeacherOnlineclasses.isChecked());
        teacherModules.setStaffVideoConference(chkTeacherVideoconfrence.isChecked());
        teacherModules.setAttendance(chkTeacherAttendance.isChecked());
        teacherModules.setCommunication(chkTeacherCommunication.isChecked());
        teacherModules.setHomework(chkTeacherHomework.isChecked());
        teacherModules.setT2t(chkTeacherT2t.isChecked());
        teacherModules.setReportCard(chkTeacherReportCard.isChecked());
        teacherModules.setStudentInfo(chkTeacherStudentInfo.isChecked());
        teacherModules.setTeacherTimeTable(chkTeacherTimetable.isChecked());
        teacherModules.setFrontDesk(chkTeacherFrontDesk.isChecked());
        teacherModules.setIncidents(chkTeacherIncidents.isChecked());
        teacherModules.setLogin(chkTeacherLogin.isChecked());
        teacherModules.setLogout(chkTeacherLogout.isChecked());
        teacherModules.setEvents(chkTeacherEvents.isChecked());
        teacherModules.setAlbum(chkTeacherPhotoGallery.isChecked());
        teacherModules.setChannel(chkTeacherChannel.isChecked());
        teacherModules.setTeacherDiary(chkTeacherTeacherDiary.isChecked());
        teacherModules.setSubstitutePickup(chkteachersubstitutePickup.isChecked());
        teacherModules.setEarlyPickup(chkTeacherEarlypickup.isChecked());
        teacherModules.setAbsentAndLateArrival(chkTeacherAbsentrequest.isChecked());
        teacherModules.setGroupCommunication(chkTeacherGroupCommunication.isChecked());
        teacherModules.setCreateChannel(chkTeacherCreateChannel.isChecked());
        teacherModules.setCreateAppointments(chkTeacherCreateAppoinments.isChecked());
        teacherModules.setCreateEvents(chkTeacherCreateEvents.isChecked());
        teacherModules.setCreateOnlineClass(chkTeacherCreateOnlineClass.isChecked());

        // An empty field becomes "0" before parsing, so blank text sends 0 while "15" sends 15.
        // Text such as "1 5" throws NumberFormatException, which ends the method before anything
        // is sent.
        teacherModules.setSessionTimeOut(Integer.parseInt(etSessionTimeOut.getText().toString().isEmpty()?"0":etSessionTimeOut.getText().toString()));

        app.setTeacherModules(teacherModules);

        ParentmodulesBean parentModules = new ParentmodulesBean();
        parentModules.setAppointment(chkParentAppointment.isChecked());
        parentModules.setAttendance(chkParentAttendance.isChecked());
        parentModules.setCommunication(chkParentCommunication.isChecked());
        parentModules.setHomework(chkParentHomework.isChecked());
        parentModules.setChannel(chkParentChannel.isChecked());
        parentModules.setEvents(chkParentEvents.isChecked());
        parentModules.setFee(chkParentFee.isChecked());
        parentModules.setRoute(chkParentRoute.isChecked());
        parentModules.setContactUs(chkParentCntactUs.isChecked());
        parentModules.setIncidents(chkParentIncidents.isChecked());
        parentModules.setStudentTimeTable(chkParentTimeTable.isChecked());
        parentModules.setP2p(chkParentP2p.isChecked());
        parentModules.setAlbum(chkParentAlbum.isChecked());
        parentModules.setAddressChange(chkAddressChange.isChecked());
        parentModules.setStopRequest(chkparentLocationReq.isChecked());
        parentModules.setReportCard(chkReportCard.isChecked());
        parentModules.setLogout(chkParentLogout.isChecked());
        parentModules.setEarlyPickup(chkParentEarlypickup.isChecked());
        parentModules.setAbsentAndLateArrival(chkParentAbsentrequest.isChecked());
        parentModules.setOnlineClasses(chkParentOnlineclasses.isChecked());
        parentModules.setSubstitutePickup(chkparentsubstitutePickup.isChecked());
        // From here to the third alert radius, an empty field becomes "0" before parsing.
        // Non-numeric text throws NumberFormatException from this method before the request is
        // built or sent, and nothing here catches it.
        parentModules.setRefreshFrequency(Integer.parseInt(etParentRefreshFrequncy.getText().toString().isEmpty() ? "0" : etParentRefreshFrequncy.getText().toString()));
        // Login type is sent as raw text with no fallback. An empty field sends an empty string,
        // and the space left by tapping the field sends one space.
        parentModules.setLoginType(etParentLoginType.getText().toString());
        parentModules.setSessionTimeOut(Integer.parseInt(etParentSessionTimeOut.getText().toString().isEmpty() ? "0" : etParentSessionTimeOut.getText().toString()));
        parentModules.setMapRadius(Integer.parseInt(etParentAppMapradius.getText().toString().isEmpty() ? "0" : etParentAppMapradius.getText().toString()));
        parentModules.setFirstAlertRadius(Double.parseDouble(etParentFirstAlarm.getText().toString().isEmpty() ? "0" : etParentFirstAlarm.getText().toString()));
        parentModules.setSecondAlertRadius(Double.parseDouble(etParentSecondAlarm.getText().toString().isEmpty() ? "0" : etParentSecondAlarm.getText().toString()));
       parentModules.setThirdAlertRadius(Double.parseDouble(etParentThirdAlarm.getText().toString().isEmpty() ? "0" : etParentThirdAlarm.getText().toString()));
        app.setParentModules(parentModules);

        // The driver bean is filled here but attached only after the communication module, at the
        // end of the module assembly.
        DrivermodulesBean driverModules = new DrivermodulesBean();
        driverModules.setFileUpload(chkDriverFileUpload.isChecked());
        driverModules.setPickupdropoff(chkDriverPickupdropoff.isChecked());
        driverModules.setCreateRoute(chkDriverCreateRoute.isChecked());
        // setTripDelayThresholdEnabled is called twice on this bean. The call with
        // chkDriverStartTimeThreshold comes later, so its value is the last one passed.
        driverModules.setTripDelayThresholdEnabled(chkdrivertripdailythreshold.isChecked());
        driverModules.setQrscan(chkDriverQrScan.isChecked());
        driverModules.setVideo(chkDriverVideo.isChecked());
        driverModules.setHandoff(chkDriverHandoff.isChecked());
        driverModules.setLogin(chkDriverLogin.isChecked());
        driverModules.setLogout(chkDriverLogout.isChecked());
        driverModules.setAddStop(chkDriverAddstop.isChecked());


        // Same empty-to-"0" rule as the teacher timeout. Each of these fields must hold a whole
        // number or be empty.
        driverModules.setMapRadius(Integer.parseInt(etdriverappmapradius.getText().toString().isEmpty()? "0":etdriverappmapradius.getText().toString()));
        driverModules.setStopRadius(Integer.parseInt(etDriverAppStopradius.getText().toString().isEmpty()?"0":etDriverAppStopradius.getText().toString()));
        driverModules.setStaffSessionTimeout(Integer.parseInt(etDriverAppStaffSessionTimeOut.getText().toString().isEmpty()?"0":etDriverAppStaffSessionTimeOut.getText().toString()));
        // Written as a conditional on the int rather than on the string, with the same result:
        // blank gives 0, and "12" gives 12.
        driverModules.setHandoffage(!etDriverHandoffAge.getText().toString().isEmpty() ? Integer.parseInt(etDriverHandoffAge.getText().toString()) : 0);
        driverModules.setRefreshFrequency(Integer.parseInt(etDriverRefreshFrequncy.getText().toString().isEmpty()?"0":etDriverRefreshFrequncy.getText().toString()));
        driverModules.setTripDelayThreshold(Integer.parseInt(etDriverStartTimeThreshold.getText().toString().isEmpty()?"0":etDriverStartTimeThreshold.getText().toString()));
        // The condition is reversed in form but equal in effect: non-empty text is parsed, and
        // blank text becomes "0".
        driverModules.setSpeedlimit(Integer.parseInt(!etSpeedLimitThreshold.getText().toString().isEmpty()? etSpeedLimitThreshold.getText().toString():"0"));
        driverModules.setTripDelayThresholdEnabled(chkDriverStartTimeThreshold.isChecked());
        driverModules.setAssignStopsToStudent(chkDriverAssignStop.isChecked());


        // The IoT bean holds only the four RFID flags.
        IotmodulesBean iotModules = new IotmodulesBean();
        iotModules.setRfidStaffAttendance(chkrfidStaffAttendance.isChecked());
        iotModules.setRfidStaffBoarding(chkrfidStaffBoarding.isChecked());
        iotModules.setRfidStudentAttendance(chkrfidStudentAttendance.isChecked());
        iotModules.setRfidStudentBoarding(chkrfidStudentBoarding.isChecked());

        app.setIotModules(iotModules);

        JobmodulesBean jobModules = new JobmodulesBean();
        jobModules.setBirthDayNotification(chkbirthdayNotification.isChecked());
        jobModules.setFeePaymentReminder(chkfeePaymentReminder.isChecked());
        jobModules.setSmsForAbsentStudents(chksmsforAdsentStudent.isChecked());
        // This box sits with the SMS group on screen but is saved into the job module.
        jobModules.setSmsForAbsentStaff(chkSmsForAbsentStaff.isChecked());
        jobModules.setTripSummaryReport(chktripSummaryReport.isChecked());

        app.setJobModules(jobModules);


        // A new communication module is built on each save. Each channel below is filled in place
        // if the module already holds one. Otherwise it is built fresh from the boxes and
        // attached.
        CommunicationModule communicationModule = new CommunicationModule();

        if (communicationModule.getEmailNotifications() != null) {

            communicationModule.getEmailNotifications().setHomeworkNotification(chkEmailhomeworkNotification.isChecked());
            communicationModule.getEmailNotifications().setAttendanceNotification(chkEmailAttendanceNotification.isChecked());
            communicationModule.getEmailNotifications().setAbsentAndLateArrival(chkEmailabsentAndLateArrival.isChecked());
            communicationModule.getEmailNotifications().setAddressChange(chkEmailaddress_change.isChecked());
            communicationModule.getEmailNotifications().setBroadcast(chkEmailbroadcast.isChecked());
            communicationModule.getEmailNotifications().setCardDeactivated(chkEmailCardDeactivated.isChecked());
            communicationModule.getEmailNotifications().setClassChannel(chkEmailClassChannel.isChecked());
            communicationModule.getEmailNotifications().setDeBoard(chkEmailDeboard.isChecked());
            communicationModule.getEmailNotifications().setEarlyRelease(chkEmailearlyRelease.isChecked());
            communicationModule.getEmailNotifications().setEndTrip(chkEmailEndTrip.isChecked());
            communicationModule.getEmailNotifications().setFee(chkEmailFee.isChecked());
            communicationModule.getEmailNotifications().setForgotPassword(chkEmailForgotPassword.isChecked());
            communicationModule.getEmailNotifications().setLeaveRequest(chkEmailLeaveRequest.isChecked());
            communicationModule.getEmailNotifications().setNotification(chkEmailnotification.isChecked());
            communicationModule.getEmailNotifications().setOnBoard(chkEmailonBoard.isChecked());
            communicationModule.getEmailNotifications().setParentRegistration(chkEmailparentRegistration.isChecked());
            communicationModule.getEmailNotifications().setParentSchoolCommunication(chkEmailparentSchoolCommunication.isChecked());
            communicationModule.getEmailNotifications().setParentTeacherCommunication(chkEmailparentTeacherCommunication.isChecked());
            communicationModule.getEmailNotifications().setPasswordChange(chkEmailpasswordChange.isChecked());
            communicationModule.getEmailNotifications().setPhotos(chkEmailphotos.isChecked());
            communicationModule.getEmailNotifications().setRegister(chkEmailregister.isChecked());
            communicationModule.getEmailNotifications().setReportCard(chkEmailreportCard.isChecked());
            communicationModule.getEmailNotifications().setSchoolAppointment(chkEmailschoolAppointment.isChecked());
            communicationModule.getEmailNotifications().setSchoolChannel(chkEmailschoolChannel.isChecked());
            communicationModule.getEmailNotifications().setSpeedAlerts(chkEmailspeedAlerts.isChecked());
            communicationModule.getEmailNotifications().setStartTrip(chkEmailstartTrip.isChecked());
            communicationModule.getEmailNotifications().setStudentBirthDay(chkEmailstudentBirthDay.isChecked());
            communicationModule.getEmailNotifications().setSubstitutePickup(chkEmailsubstitutePickup.isChecked());
            communicationModule.getEmailNotifications().setTeacherAppointment(chkEmailteacherAppointment.isChecked());
            communicationModule.getEmailNotifications().setTeleConference(chkEmailteleConference.isChecked());
            communicationModule.getEmailNotifications().setVideoConference(chkEmailvideoConference.isChecked());
            communicationModule.getEmailNotifications().setClassEvents(chkEmailclassEvents.isChecked());
            communicationModule.getEmailNotifications().setSchoolEvents(chkEmailschoolEvents.isChecked());
            communicationModule.getEmailNotifications().setEmergencyCommunication(chkEmailEmergencyCommunication.isChecked());
            communicationModule.getEmailNotifications().setLogOutAllUsers(chkEmailLogOutAllUsers.isChecked());
            communicationModule.getEmailNotifications().setClassSchedule(chkEmailCLassSchedule.isChecked());


        } else {
            // Fresh email channel bean. Its homework flag is set last here and first in the other
            // branch, and the order does not change the result.
            EmailNotifications emailNotifications = new EmailNotifications();

            emailNotifications.setAttendanceNotification(chkEmailAttendanceNotification.isChecked());
            emailNotifications.setAbsentAndLateArrival(chkEmailabsentAndLateArrival.isChecked());
            emailNotifications.setAddressChange(chkEmailaddress_change.isChecked());
            emailNotifications.setBroadcast(chkEmailbroadcast.isChecked());
            emailNotifications.setCardDeactivated(chkEmailCardDeactivated.isChecked());
            emailNotifications.setClassChannel(chkEmailClassChannel.isChecked());
            emailNotifications.setDeBoard(chkEmailDeboard.isChecked());
            emailNotifications.setEarlyRelease(chkEmailearlyRelease.isChecked());
            emailNotifications.setEndTrip(chkEmailEndTrip.isChecked());
            emailNotifications.setFee(chkEmailFee.isChecked());
            emailNotifications.setForgotPassword(chkEmailForgotPassword.isChecked());
            emailNotifications.setLeaveRequest(chkEmailLeaveRequest.isChecked());
            emailNotifications.setNotification(chkEmailnotification.isChecked());
            emailNotifications.setOnBoard(chkEmailonBoard.isChecked());
            emailNotifications.setParentRegistration(chkEmailparentRegistration.isChecked());
            emailNotifications.setParentSchoolCommunication(chkEmailparentSchoolCommunication.isChecked());
            emailNotifications.setParentTeacherCommunication(chkEmailparentTeacherCommunication.isChecked());
            emailNotifications.setPasswordChange(chkEmailpasswordChange.isChecked());
            emailNotifications.setPhotos(chkEmailphotos.isChecked());
            emailNotifications.setRegister(chkEmailregister.isChecked());
            emailNotifications.setReportCard(chkEmailreportCard.isChecked());
            emailNotifications.setSchoolAppointment(chkEmailschoolAppointment.isChecked());
            emailNotifications.setSchoolChannel(chkEmailschoolChannel.isChecked());
            emailNotifications.setSpeedAlerts(chkEmailspeedAlerts.isChecked());
            emailNotifications.setStartTrip(chkEmailstartTrip.isChecked());
            emailNotifications.setStudentBirthDay(chkEmailstudentBirthDay.isChecked());
            emailNotifications.setSubstitutePickup(chkEmailsubstitutePickup.isChecked());
            emailNotifications.setTeacherAppointment(chkEmailteacherAppointment.isChecked());
            emailNotifications.setTeleConference(chkEmailteleConference.isChecked());
            emailNotifications.setVideoConference(chkEmailvideoConference.isChecked());
            emailNotifications.setClassEvents(chkEmailclassEvents.isChecked());
            emailNotifications.setSchoolEvents(chkEmailschoolEvents.isChecked());
            emailNotifications.setEmergencyCommunication(chkEmailEmergencyCommunication.isChecked());
            emailNotifications.setLogOutAllUsers(chkEmailLogOutAllUsers.isChecked());
            emailNotifications.setClassSchedule(chkEmailCLassSchedule.isChecked());
            emailNotifications.setHomeworkNotification(chkEmailhomeworkNotification.isChecked());

            // Attaching the new bean is what puts the email flags into the request.
            communicationModule.setEmailNotifications(emailNotifications);
        }

        if(communicationModule.getPushNotifications() !=null){

            communicationModule.getPushNotifications().setHomeworkNotification(chkPushhomeworkNotification.isChecked());
            communicationModule.getPushNotifications().setAttendanceNotification(chkPushAttendanceNotification.isChecked());
            communicationModule.getEmailNotifications().setAbsentAndLateArrival(chkPushabsentAndLateArrival.isChecked());
            communicationModule.getEmailNotifications().setAddressChange(chkPushaddress_change.isChecked());
            communicationModule.getEmailNotifications().setBroadcast(chkPushbroadcast.isChecked());
            communicationModule.getEmailNotifications().setCardDeactivated(chkPushCardDeactivated.isChecked());
            communicationModule.getEmailNotifications().setClassChannel(chkPushClassChannel.isChecked());
            communicationModule.getEmailNotifications().setDeBoard(chkPushDeboard.isChecked());
            communicationModule.getEmailNotifications().setEarlyRelease(chkPushearlyRelease.isChecked());
            communicationModule.getEmailNotifications().setEndTrip(chkPushEndTrip.isChecked());
            communicationModule.getEmailNotifications().setFee(chkPushFee.isChecked());
            communicationModule.getEmailNotifications().setForgotPassword(chkPushForgotPassword.isChecked());
            communicationModule.getEmailNotifications().setLeaveRequest(chkPushLeaveRequest.isChecked());
            communicationModule.getEmailNotifications().setNotification(chkPushnotification.isChecked());
            communicationModule.getEmailNotifications().setOnBoard(chkPushonBoard.isChecked());
            communicationModule.getEmailNotifications().setParentRegistration(chkPushparentRegistration.isChecked());
            communicationModule.getEmailNotifications().setParentSchoolCommunication(chkPushparentSchoolCommunication.isChecked());
            communicationModule.getEmailNotifications().setParentTeacherCommunication(chkPushparentTeacherCommunication.isChecked());
            communicationModule.getEmailNotifications().setPasswordChange(chkPushpasswordChange.isChecked());
            communicationModule.getEmailNotifications().setPhotos(chkPushphotos.isChecked());
            communicationModule.getEmailNotifications().setRegister(chkPushregister.isChecked());
            communicationModule.getEmailNotifications().setReportCard(chkPushreportCard.isChecked());
            communicationModule.getEmailNotifications().setSchoolAppointment(chkPushschoolAppointment.isChecked());
            communicationModule.getEmailNotifications().setSchoolChannel(chkPushschoolChannel.isChecked());
            communicationModule.getEmailNotifications().setSpeedAlerts(chkPushspeedAlerts.isChecked());
            communicationModule.getEmailNotifications().setStartTrip(chkPushstartTrip.isChecked());
            communicationModule.getEmailNotifications().setStudentBirthDay(chkPushstudentBirthDay.isChecked());
            communicationModule.getEmailNotifications().setSubstitutePickup(chkPushsubstitutePickup.isChecked());
            communicationModule.getEmailNotifications().setTeacherAppointment(chkPushteacherAppointment.isChecked());
            communicationModule.getEmailNotifications().setTeleConference(chkPushteleConference.isChecked());
            communicationModule.getEmailNotifications().setVideoConference(chkPushvideoConference.isChecked());
            communicationModule.getEmailNotifications().setClassEvents(chkPushclassEvents.isChecked());
            communicationModule.getEmailNotifications().setSchoolEvents(chkPushschoolEvents.isChecked());
            communicationModule.getEmailNotifications().setEmergencyCommunication(chkPushemergencyCommunication.isChecked());
            communicationModule.getEmailNotifications().setLogOutAllUsers(chkPushLogOutAllUsers.isChecked());
            communicationModule.getEmailNotifications().setClassSchedule(chkPushClassSchedule.isChecked());

        }else{
            // Fresh push channel bean, filled from the push boxes and attached at the end of this
            // branch.
            PushNotifications pushNotifications = new PushNotifications();
            pushNotifications.setAttendanceNotification(chkPushAttendanceNotification.isChecked());
            pushNotifications.setHomeworkNotification(chkPushhomeworkNotification.isChecked());
            pushNotifications.setAbsentAndLateArrival(chkPushabsentAndLateArrival.isChecked());
            pushNotifications.setAddressChange(chkPushaddress_change.isChecked());
            pushNotifications.setBroadcast(chkPushbroadcast.isChecked());
            pushNotifications.setCardDeactivated(chkPushCardDeactivated.isChecked());
            pushNotifications.setClassChannel(chkPushClassChannel.isChecked());
            pushNotifications.setDeBoard(chkPushDeboard.isChecked());
            pushNotifications.setEarlyRelease(chkPushearlyRelease.isChecked());
            pushNotifications.setEndTrip(chkPushEndTrip.isChecked());
            pushNotifications.setFee(chkPushFee.isChecked());
            pushNotifications.setForgotPassword(chkPushForgotPassword.isChecked());
            pushNotifications.setLeaveRequest(chkPushLeaveRequest.isChecked());
            pushNotifications.setNotification(chkPushnotification.isChecked());
            pushNotifications.setOnBoard(chkPushonBoard.isChecked());
            pushNotifications.setParentRegistration(chkPushparentRegistration.isChecked());
            pushNotifications.setParentSchoolCommunication(chkPushparentSchoolCommunication.isChecked());
            pushNotifications.setParentTeacherCommunication(chkPushparentTeacherCommunication.isChecked());
            pushNotifications.setPasswordChange(chkPushpasswordChange.isChecked());
            pushNotifications.setPhotos(chkPushphotos.isChecked());
            pushNotifications.setRegister(chkPushregister.isChecked());
            pushNotifications.setReportCard(chkPushreportCard.isChecked());
            pushNotifications.setSchoolAppointment(chkPushschoolAppointment.isChecked());
            pushNotifications.setSchoolChannel(chkPushschoolChannel.isChecked());
            pushNotifications.setSpeedAlerts(chkPushspeedAlerts.isChecked());
            pushNotifications.setStartTrip(chkPushstartTrip.isChecked());
            pushNotifications.setStudentBirthDay(chkPushstudentBirthDay.isChecked());
            pushNotifications.setSubstitutePickup(chkPushsubstitutePickup.isChecked());
            pushNotifications.setTeacherAppointment(chkPushteacherAppointment.isChecked());
            pushNotifications.setTeleConference(chkPushteleConference.isChecked());
            pushNotifications.setVideoConference(chkPushvideoConference.isChecked());
            pushNotifications.setClassEvents(chkPushclassEvents.isChecked());
            pushNotifications.setSchoolEvents(chkPushschoolEvents.isChecked());
            pushNotifications.setEmergencyCommunication(chkPushemergencyCommunication.isChecked());
            pushNotifications.setLogOutAllUsers(chkPushLogOutAllUsers.isChecked());
            pushNotifications.setClassSchedule(chkPushClassSchedule.isChecked());
            communicationModule.setPushNotifications(pushNotifications);
        }

        // SMS channel. Here emergencyCommunication is read from
        // chkSmsschoolEmergencyCommunication.
        if(communicationModule.getSmsNotifications() !=null){

            communicationModule.getSmsNotifications().setHomeworkNotification(chkSmshomeworkNotification.isChecked());
            communicationModule.getSmsNotifications().setAttendanceNotification(chkSmsAttendanceNotification.isChecked());
            communicationModule.getSmsNotifications().setAbsentAndLateArrival(chkSmsabsentAndLateArrival.isChecked());
            communicationModule.getSmsNotifications().setAddressChange(chkSmsaddress_change.isChecked());
            communicationModule.getSmsNotifications().setBroadcast(chkSmsbroadcast.isChecked());
            communicationModule.getSmsNotifications().setCardDeactivated(chkSmsCardDeactivated.isChecked());
            communicationModule.getSmsNotifications().setClassChannel(chkSmsClassChannel.isChecked());
            communicationModule.getSmsNotifications().setDeBoard(chkSmsDeboard.isChecked());
            communicationModule.getSmsNotifications().setEarlyRelease(chkSmsearlyRelease.isChecked());
            communicationModule.getSmsNotifications().setEndTrip(chkSmsEndTrip.isChecked());
            communicationModule.getSmsNotifications().setFee(chkSmsFee.isChecked());
            communicationModule.getSmsNotifications().setForgotPassword(chkSmsForgotPassword.isChecked());
            communicationModule.getSmsNotifications().setLeaveRequest(chkSmsLeaveRequest.isChecked());
            communicationModule.getSmsNotifications().setNotification(chkSmsnotification.isChecked());
            communicationModule.getSmsNotifications().setOnBoard(chkSmsonBoard.isChecked());
            communicationModule.getSmsNotifications().setParentRegistration(chkSmsparentRegistration.isChecked());
            communicationModule.getSmsNotifications().setParentSchoolCommunication(chkSmsparentSchoolCommunication.isChecked());
            communicationModule.getSmsNotifications().setParentTeacherCommunication(chkSmsparentTeacherCommunication.isChecked());
            communicationModule.getSmsNotifications().setPasswordChange(chkSmspasswordChange.isChecked());
            communicationModule.getSmsNotifications().setPhotos(chkSmsphotos.isChecked());
            communicationModule.getSmsNotifications().setRegister(chkSmsregister.isChecked());
            communicationModule.getSmsNotifications().setReportCard(chkSmsreportCard.isChecked());
            communicationModule.getSmsNotifications().setSchoolAppointment(chkSmsschoolAppointment.isChecked());
            communicationModule.getSmsNotifications().setSchoolChannel(chkSmsschoolChannel.isChecked());
            communicationModule.getSmsNotifications().setSpeedAlerts(chkSmsspeedAlerts.isChecked());
            communicationModule.getSmsNotifications().setStartTrip(chkSmsstartTrip.isChecked());
            communicationModule.getSmsNotifications().setStudentBirthDay(chkSmsstudentBirthDay.isChecked());
            communicationModule.getSmsNotifications().setSubstitutePickup(chkSmssubstitutePickup.isChecked());
            communicationModule.getSmsNotifications().setTeacherAppointment(chkSmsteacherAppointment.isChecked());
            communicationModule.getSmsNotifications().setTeleConference(chkSmsteleConference.isChecked());
            communicationModule.getSmsNotifications().setVideoConference(chkSmsvideoConference.isChecked());
            communicationModule.getSmsNotifications().setClassEvents(chkSmsclassEvents.isChecked());
            communicationModule.getSmsNotifications().setSchoolEvents(chkSmsschoolEvents.isChecked());
            communicationModule.getSmsNotifications().setEmergencyCommunication(chkSmsschoolEmergencyCommunication.isChecked());
            communicationModule.getSmsNotifications().setLogOutAllUsers(chkSmsLogOutAllUsers.isChecked());
            communicationModule.getSmsNotifications().setClassSchedule(chkSmsClassSchedule.isChecked());

        }else{
            SmsNotifications smsNotifications = new SmsNotifications();
            smsNotifications.setAttendanceNotification(chkSmsAttendanceNotification.isChecked());
            smsNotifications.setHomeworkNotification(chkSmshomeworkNotification.isChecked());
            smsNotifications.setAbsentAndLateArrival(chkSmsabsentAndLateArrival.isChecked());
            smsNotifications.setAddressChange(chkSmsaddress_change.isChecked());
            smsNotifications.setBroadcast(chkSmsbroadcast.isChecked());
            smsNotifications.setCardDeactivated(chkSmsCardDeactivated.isChecked());
            smsNotifications.setClassChannel(chkSmsClassChannel.isChecked());
            smsNotifications.setDeBoard(chkSmsDeboard.isChecked());
            smsNotifications.setEarlyRelease(chkSmsearlyRelease.isChecked());
            smsNotifications.setEndTrip(chkSmsEndTrip.isChecked());
            smsNotifications.setFee(chkSmsFee.isChecked());
            smsNotifications.setForgotPassword(chkSmsForgotPassword.isChecked());
            smsNotifications.setLeaveRequest(chkSmsLeaveRequest.isChecked());
            smsNotifications.setNotification(chkSmsnotification.isChecked());
            smsNotifications.setOnBoard(chkSmsonBoard.isChecked());
            smsNotifications.setParentRegistration(chkSmsparentRegistration.isChecked());
            smsNotifications.setParentSchoolCommunication(chkSmsparentSchoolCommunication.isChecked());
            smsNotifications.setParentTeacherCommunication(chkSmsparentTeacherCommunication.isChecked());
            smsNotifications.setPasswordChange(chkSmspasswordChange.isChecked());
            smsNotifications.setPhotos(chkSmsphotos.isChecked());
            smsNotifications.setRegister(chkSmsregister.isChecked());
            smsNotifications.setReportCard(chkSmsreportCard.isChecked());
            smsNotifications.setSchoolAppointment(chkSmsschoolAppointment.isChecked());
            smsNotifications.setSchoolChannel(chkSmsschoolChannel.isChecked());
            smsNotifications.setSpeedAlerts(chkSmsspeedAlerts.isChecked());
            smsNotifications.setStartTrip(chkSmsstartTrip.isChecked());
            smsNotifications.setStudentBirthDay(chkSmsstudentBirthDay.isChecked());
            smsNotifications.setSubstitutePickup(chkSmssubstitutePickup.isChecked());
            smsNotifications.setTeacherAppointment(chkSmsteacherAppointment.isChecked());
            smsNotifications.setTeleConference(chkSmsteleConference.isChecked());
            smsNotifications.setVideoConference(chkSmsvideoConference.isChecked());
            smsNotifications.setClassEvents(chkSmsclassEvents.isChecked());
            smsNotifications.setSchoolEvents(chkSmsschoolEvents.isChecked());
            smsNotifications.setEmergencyCommunication(chkSmsschoolEmergencyCommunication.isChecked());
            smsNotifications.setLogOutAllUsers(chkSmsLogOutAllUsers.isChecked());
            smsNotifications.setClassSchedule(chkSmsClassSchedule.isChecked());
            communicationModule.setSmsNotifications(smsNotifications);
        }

        // Voice channel. Here emergencyCommunication is read from chkVoiceEmargencyCommunication.
        if(communicationModule.getVoiceNotifications() !=null){

            communicationModule.getVoiceNotifications().setHomeworkNotification(chkVoicehomeworkNotification.isChecked());
            communicationModule.getVoiceNotifications().setAttendanceNotification(chkVoiceattendanceNotification.isChecked());
            communicationModule.getVoiceNotifications().setAbsentAndLateArrival(chkVoiceabsentAndLateArrival.isChecked());
            communicationModule.getVoiceNotifications().setAddressChange(chkVoiceaddress_change.isChecked());
            communicationModule.getVoiceNotifications().setBroadcast(chkVoicebroadcast.isChecked());
            communicationModule.getVoiceNotifications().setCardDeactivated(chkVoiceCardDeactivated.isChecked());
            communicationModule.getVoiceNotifications().setClassChannel(chkVoiceClassChannel.isChecked());
            communicationModule.getVoiceNotifications().setDeBoard(chkVoiceDeboard.isChecked());
            communicationModule.getVoiceNotifications().setEarlyRelease(chkVoiceearlyRelease.isChecked());
            communicationModule.getVoiceNotifications().setEndTrip(chkVoiceEndTrip.isChecked());
            communicationModule.getVoiceNotifications().setFee(chkVoiceFee.isChecked());
            communicationModule.getVoiceNotifications().setForgotPassword(chkVoiceForgotPassword.isChecked());
            communicationModule.getVoiceNotifications().setLeaveRequest(chkVoiceLeaveRequest.isChecked());
            communicationModule.getVoiceNotifications().setNotification(chkVoicenotification.isChecked());
            communicationModule.getVoiceNotifications().setOnBoard(chkVoiceonBoard.isChecked());
            communicationModule.getVoiceNotifications().setParentRegistration(chkVoiceparentRegistration.isChecked());
            communicationModule.getVoiceNotifications().setParentSchoolCommunication(chkVoiceparentSchoolCommunication.isChecked());
            communicationModule.getVoiceNotifications().setParentTeacherCommunication(chkVoiceparentTeacherCommunication.isChecked());
            communicationModule.getVoiceNotifications().setPasswordChange(chkVoicepasswordChange.isChecked());
            communicationModule.getVoiceNotifications().setPhotos(chkVoicephotos.isChecked());
            communicationModule.getVoiceNotifications().setRegister(chkVoiceregister.isChecked());
            communicationModule.getVoiceNotifications().setReportCard(chkVoicereportCard.isChecked());
            communicationModule.getVoiceNotifications().setSchoolAppointment(chkVoiceschoolAppointment.isChecked());
            communicationModule.getVoiceNotifications().setSchoolChannel(chkVoiceschoolChannel.isChecked());
            communicationModule.getVoiceNotifications().setSpeedAlerts(chkVoicespeedAlerts.isChecked());
            communicationModule.getVoiceNotifications().setStartTrip(chkVoicestartTrip.isChecked());
            communicationModule.getVoiceNotifications().setStudentBirthDay(chkVoicestudentBirthDay.isChecked());
            communicationModule.getVoiceNotifications().setSubstitutePickup(chkVoicesubstitutePickup.isChecked());
            communicationModule.getVoiceNotifications().setTeacherAppointment(chkVoiceteacherAppointment.isChecked());
            communicationModule.getVoiceNotifications().setTeleConference(chkVoiceteleConference.isChecked());
            communicationModule.getVoiceNotifications().setVideoConference(chkVoicevideoConference.isChecked());
            communicationModule.getVoiceNotifications().setClassEvents(chkVoiceclassEvents.isChecked());
            communicationModule.getVoiceNotifications().setSchoolEvents(chkVoiceschoolEvents.isChecked());
            communicationModule.getVoiceNotifications().setEmergencyCommunication(chkVoiceEmargencyCommunication.isChecked());
            communicationModule.getVoiceNotifications().setLogOutAllUsers(chkVoiceLogOutAllUsers.isChecked());
            communicationModule.getVoiceNotifications().setClassSchedule(chkVoiceClassSchedule.isChecked());
        }else{
            VoiceNotifications voiceNotifications = new VoiceNotifications();
            voiceNotifications.setAttendanceNotification(chkVoiceattendanceNotification.isChecked());
            voiceNotifications.setHomeworkNotification(chkVoicehomeworkNotification.isChecked());
            voiceNotifications.setAbsentAndLateArrival(chkVoiceabsentAndLateArrival.isChecked());
            voiceNotifications.setAddressChange(chkVoiceaddress_change.isChecked());
            voiceNotifications.setBroadcast(chkVoicebroadcast.isChecked());
            voiceNotifications.setCardDeactivated(chkVoiceCardDeactivated.isChecked());
            voiceNotifications.setClassChannel(chkVoiceClassChannel.isChecked());
            voiceNotifications.setDeBoard(chkVoiceDeboard.isChecked());
            voiceNotifications.setEarlyRelease(chkVoiceearlyRelease.isChecked());
            voiceNotifications.setEndTrip(chkVoiceEndTrip.isChecked());
            voiceNotifications.setFee(chkVoiceFee.isChecked());
            voiceNotifications.setForgotPassword(chkVoiceForgotPassword.isChecked());
            voiceNotifications.setLeaveRequest(chkVoiceLeaveRequest.isChecked());
            voiceNotifications.setNotification(chkVoicenotification.isChecked());
            voiceNotifications.setOnBoard(chkVoiceonBoard.isChecked());
            voiceNotifications.setParentRegistration(chkVoiceparentRegistration.isChecked());
            voiceNotifications.setParentSchoolCommunication(chkVoiceparentSchoolCommunication.isChecked());
            voiceNotifications.setParentTeacherCommunication(chkVoiceparentTeacherCommunication.isChecked());
            voiceNotifications.setPasswordChange(chkVoicepasswordChange.isChecked());
            voiceNotifications.setPhotos(chkVoicephotos.isChecked());
            voiceNotifications.setRegister(chkVoiceregister.isChecked());
            voiceNotifications.setReportCard(chkVoicereportCard.isChecked());
            voiceNotifications.setSchoolAppointment(chkVoiceschoolAppointment.isChecked());
            voiceNotifications.setSchoolChannel(chkVoiceschoolChannel.isChecked());
            voiceNotifications.setSpeedAlerts(chkVoicespeedAlerts.isChecked());
            voiceNotifications.setStartTrip(chkVoicestartTrip.isChecked());
            voiceNotifications.setStudentBirthDay(chkVoicestudentBirthDay.isChecked());
            voiceNotifications.setSubstitutePickup(chkVoicesubstitutePickup.isChecked());
            voiceNotifications.setTeacherAppointment(chkVoiceteacherAppointment.isChecked());
            voiceNotifications.setTeleConference(chkVoiceteleConference.isChecked());
            voiceNotifications.setVideoConference(chkVoicevideoConference.isChecked());
            voiceNotifications.setClassEvents(chkVoiceclassEvents.isChecked());
            voiceNotifications.setSchoolEvents(chkVoiceschoolEvents.isChecked());
            voiceNotifications.setEmergencyCommunication(chkVoiceEmargencyCommunication.isChecked());
            voiceNotifications.setLogOutAllUsers(chkVoiceLogOutAllUsers.isChecked());
            voiceNotifications.setClassSchedule(chkVoiceClassSchedule.isChecked());

            communicationModule.setVoiceNotifications(voiceNotifications);
        }
        
        // The finished communication module and the driver bean are attached only now, after all
        // four channels are set.
        app.setCommunicationModule(communicationModule);
        app.setDriverModules(driverModules);
        
        // App flags are collected into a fresh AppsBean. This includes admin, which no card
        // depends on.
        AppsBean appsBean = new AppsBean();
        appsBean.setDriver(chkAppDriver.isChecked());
        appsBean.setIot(chkAppIot.isChecked());
        appsBean.setJob(chkAppJob.isChecked());
        appsBean.setParent(chkAppParent.isChecked());
        appsBean.setTeacher(chkAppTeacher.isChecked());
        appsBean.setAdmin(chkAppAdmin.isChecked());
        
        app.setApps(appsBean);


        // The updater is recorded as the admin's email, and the update time comes from
        // Utility.getCurrentDate.
        app.setUpdatedBy(admin.getEmailId());
        app.setUpdatedOn(Utility.getCurrentDate());
        // Shown only after every field has parsed. Each callback path below hides it.
        Utility.showProgress(getActivity(),getString(R.string.processing));
        // Kept in the field so onStop can cancel it. A cancelled call reaches onFailure.
        updatePermissionApi = SmartSchoolApp.getInstance().getApi().updateSchoolPermissions(app);
        // enqueue sends the request off the main thread. On Android, Retrofit delivers the
        // callbacks on the main thread, so they can update views and show toasts directly.
        updatePermissionApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Hidden first, so the dialog closes on every response outcome, including the
                // exception path.
                Utility.hideProgress();
                try {
                    // A 2xx response is handled below. Any other response goes to
                    // APIError.parseError with the tag that onReload checks, so a reload from the
                    // host reruns the whole update.
                    if (response.isSuccessful()) {
                        // Status false means the server refused the change. Its message is shown,
                        // and neither the cache nor the open sections change.
                        if(response.body().isStatus()){
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The cache is updated only on a true status, from the same view state
                            // that was just sent.
                            setPerference();
                            // Sections are closed after the cache write, and the cards shown next
                            // follow the app boxes just saved.
                            collapseAllCards();

                        }else
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else
                        APIError.parseError(response, getActivity(), "api_update_school_permission");
                } catch (Exception e) {
                    // Any exception while handling the response ends here with a generic message.
                    // This includes a null body, which makes the isStatus call throw.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call only closes the dialog and shows no message. Any other
                // failure closes the dialog and shows the connection message.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Asks the server to log out all users of the admin's school and reports the body's message as
     * a toast. The caller shows the progress dialog, and each path here hides it. Nothing cached
     * locally changes.
     */
    private void logOutAllusers() {
        CredentialBean mAdmin = SmartSchoolApp.getInstance().getAdmin();

        // The school id comes from the admin credential, which must be present.
        logOutAllusers = SmartSchoolApp.getInstance().getApi().getLogOutAllUsers(mAdmin.getSchoolId());

        // Callbacks may run after the user has left the screen. The false-status and failure
        // branches check getActivity() before showing a toast.
        logOutAllusers.enqueue(new Callback<LogOutAllUsersModel>() {
            @Override
            public void onResponse(Call<LogOutAllUsersModel> call, Response<LogOutAllUsersModel> response) {
                // The dialog is hidden before the body is read, so it closes on every response.
                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The message toast is skipped when the fragment is no longer
                            // attached.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // This error tag differs from the one onReload acts on, so a reload
                        // carrying it does nothing in this fragment. The parsed message is shown
                        // through Utility.error.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }

                } catch (Exception e) {
                    // The dialog is hidden again here, so it is closed whichever statement in the
                    // try threw.
                    e.printStackTrace();
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Network failure: the dialog closes and, if the fragment is still attached, a
            // connection message is shown.
            @Override
            public void onFailure(Call<LogOutAllUsersModel> call, Throwable t) {
                Utility.hideProgress();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Hides every module layout and shows only the cards of the checked modules
    private void collapseAllCards() {
        // Closing all seven section bodies resets the accordion after a successful save.
        layoutTeacherModule.setVisibility(View.GONE);
        layoutParentModule.setVisibility(View.GONE);
        layoutDriverModule.setVisibility(View.GONE);
        layoutIotModule.setVisibility(View.GONE);
        layoutJobModule.setVisibility(View.GONE);
        layoutCommunicationModule.setVisibility(View.GONE);
        layoutAppModule.setVisibility(View.GONE);

        // Card visibility is taken from the app boxes just saved, so turning an app off hides its
        // card at once. The app and communication cards are not affected.
        cardTeacherModule.setVisibility(chkAppTeacher.isChecked() ? View.VISIBLE : View.GONE);
        cardParentModule.setVisibility(chkAppParent.isChecked() ? View.VISIBLE : View.GONE);
        cardIotmodule.setVisibility(chkAppIot.isChecked() ? View.VISIBLE : View.GONE);
        cardDriverModule.setVisibility(chkAppDriver.isChecked() ? View.VISIBLE : View.GONE);
        cardJobmodule.setVisibility(chkAppJob.isChecked() ? View.VISIBLE : View.GONE);

    }

	/**
	 * Copies the view state into the cached login credential after the server accepts an update,
	 * then saves that credential. Unlike updateSchoolPermission, it changes existing module beans
	 * in place and skips any module the cache lacks. The exception is the communication module,
	 * which is replaced by a new one. App flags are written inside the communication branch, so
	 * they change only when the cache already holds a communication module.
	 */
	private void setPerference() {


        // If no credential or result is cached, bean stays null, nothing is copied and nothing is
        // saved.
        SchoolPermissionsBean bean = null;
        LoginResponse loginResponse = SmartSchoolApp.getInstance().getCredential();


        if (loginResponse != null && loginResponse.getResult() != null)
            bean = loginResponse.getResult().getSchoolPermissions();
        // Everything below runs only when the cache holds a permissions object.
        if (bean != null) {
            // Only modules already in the cache are updated. A module the cache lacks stays
            // absent, even though the request carried it.
            if (bean.getTeacherModules() != null){
                TeachermodulesBean teacherModules = bean.getTeacherModules();

                teacherModules.setAppointment(chkTeacherAppointment.isChecked());
                teacherModules.setOnlineClasses(chkTeacherOnlineclasses.isChecked());
                teacherModules.setStaffVideoConference(chkTeacherVideoconfrence.isChecked());

                teacherModules.setAttendance(chkTeacherAttendance.isChecked());
                teacherModules.setCommunication(chkTeacherCommunication.isChecked());
                teacherModules.setHomework(chkTeacherHomework.isChecked());
                teacherModules.setT2t(chkTeacherT2t.isChecked());

                teacherModules.setReportCard(chkTeacherReportCard.isChecked());
                teacherModules.setStudentInfo(chkTeacherStudentInfo.isChecked());
                teacherModules.setTeacherTimeTable(chkTeacherTimetable.isChecked());

                teacherModules.setFrontDesk(chkTeacherFrontDesk.isChecked());

                teacherModules.setIncidents(chkTeacherIncidents.isChecked());
                teacherModules.setLogin(chkTeacherLogin.isChecked());
                teacherModules.setLogout(chkTeacherLogout.isChecked());

                teacherModules.setEvents(chkTeacherEvents.isChecked());
                teacherModules.setAlbum(chkTeacherPhotoGallery.isChecked());
                teacherModules.setChannel(chkTeacherChannel.isChecked());
                teacherModules.setTeacherDiary(chkTeacherTeacherDiary.isChecked());
                teacherModules.setEarlyPickup(chkTeacherEarlypickup.isChecked());
                teacherModules.setAbsentAndLateArrival(chkTeacherAbsentrequest.isChecked());
                teacherModules.setGroupCommunication(chkTeacherGroupCommunication.isChecked());

                teacherModules.setCreateChannel(chkTeacherCreateChannel.isChecked());
                teacherModules.setCreateAppointments(chkTeacherCreateAppoinments.isChecked());
                teacherModules.setCreateEvents(chkTeacherCreateEvents.isChecked());
                teacherModules.setCreateOnlineClass(chkTeacherCreateOnlineClass.isChecked());
                teacherModules.setSubstitutePickup(chkteachersubstitutePickup.isChecked());

                // Sets back the same bean whose fields were just changed.
                bean.setTeacherModules(teacherModules);
            }




            // The parent module is updated in place with the same values the request carried,
            // apart from the login-type fallback below.
            if (bean.getParentModules() != null) {
                ParentmodulesBean parentModules = bean.getParentModules();

                parentModules.setAppointment(chkParentAppointment.isChecked());

                parentModules.setAttendance(chkParentAttendance.isChecked());
                parentModules.setCommunication(chkParentCommunication.isChecked());
                parentModules.setHomework(chkParentHomework.isChecked());
                parentModules.setChannel(chkParentChannel.isChecked());
                parentModules.setEvents(chkParentEvents.isChecked());
                parentModules.setFee(chkParentFee.isChecked());
                parentModules.setRoute(chkParentRoute.isChecked());
                parentModules.setContactUs(chkParentCntactUs.isChecked());

                parentModules.setIncidents(chkParentIncidents.isChecked());
                parentModules.setStudentTimeTable(chkParentTimeTable.isChecked());
                parentModules.setP2p(chkParentP2p.isChecked());
                parentModules.setAlbum(chkParentAlbum.isChecked());

                parentModules.setAddressChange(chkAddressChange.isChecked());
                parentModules.setStopRequest(chkparentLocationReq.isChecked());
                parentModules.setReportCard(chkReportCard.isChecked());

                parentModules.setLogout(chkParentLogout.isChecked());
                parentModules.setSubstitutePickup(chkparentsubstitutePickup.isChecked());
                parentModules.setEarlyPickup(chkParentEarlypickup.isChecked());
                parentModules.setAbsentAndLateArrival(chkParentAbsentrequest.isChecked());


                parentModules.setOnlineClasses(chkParentOnlineclasses.isChecked());
                // These fields parsed when the request was built, so the same text parses again
                // here. If one still threw, the exception would reach the catch in onResponse
                // after the success toast.
                parentModules.setRefreshFrequency(Integer.parseInt(etParentRefreshFrequncy.getText().toString().isEmpty() ? "0" : etParentRefreshFrequncy.getText().toString()));
                // Login type is stored as text, not parsed. An empty field saves the string "0",
                // and any other text is saved as it stands.
                parentModules.setLoginType(etParentLoginType.getText().toString().isEmpty() ? "0" : etParentLoginType.getText().toString());
                parentModules.setSessionTimeOut(Integer.parseInt(etParentSessionTimeOut.getText().toString().isEmpty() ? "0" : etParentSessionTimeOut.getText().toString()));
                parentModules.setMapRadius(Integer.parseInt(etParentAppMapradius.getText().toString().isEmpty() ? "0" : etParentAppMapradius.getText().toString()));
                parentModules.setFirstAlertRadius(Double.parseDouble(etParentFirstAlarm.getText().toString().isEmpty() ? "0" : etParentFirstAlarm.getText().toString()));
                parentModules.setSecondAlertRadius(Double.parseDouble(etParentSecondAlarm.getText().toString().isEmpty() ? "0" : etParentSecondAlarm.getText().toString()));
                parentModules.setThirdAlertRadius(Double.parseDouble(etParentThirdAlarm.getText().toString().isEmpty() ? "0" : etParentThirdAlarm.getText().toString()));


                bean.setParentModules(parentModules);
            }
            // Driver values are copied with the same empty-to-0 parsing as the request.
            if (bean.getDriverModules() != null) {
                DrivermodulesBean driverModules = bean.getDriverModules();
                driverModules.setFileUpload(chkDriverFileUpload.isChecked());
                driverModules.setPickupdropoff(chkDriverPickupdropoff.isChecked());
                // As in the request, the trip-delay enabled flag is passed twice, and
                // chkDriverStartTimeThreshold comes last.
                driverModules.setTripDelayThresholdEnabled(chkdrivertripdailythreshold.isChecked());
                driverModules.setCreateRoute(chkDriverCreateRoute.isChecked());
                driverModules.setQrscan(chkDriverQrScan.isChecked());
                driverModules.setVideo(chkDriverVideo.isChecked());
                driverModules.setHandoff(chkDriverHandoff.isChecked());
                driverModules.setAddStop(chkDriverAddstop.isChecked());

                driverModules.setLogin(chkDriverLogin.isChecked());
                driverModules.setLogout(chkDriverLogout.isChecked());

                driverModules.setMapRadius(Integer.parseInt(etdriverappmapradius.getText().toString().isEmpty() ? "0" : etdriverappmapradius.getText().toString()));
                driverModules.setStopRadius(Integer.parseInt(etDriverAppStopradius.getText().toString().isEmpty() ? "0" : etDriverAppStopradius.getText().toString()));
                driverModules.setStaffSessionTimeout(Integer.parseInt(etDriverAppStaffSessionTimeOut.getText().toString().isEmpty() ? "0" : etDriverAppStaffSessionTimeOut.getText().toString()));
                driverModules.setHandoffage(Integer.parseInt(etDriverHandoffAge.getText().toString().isEmpty() ? "0" : etDriverHandoffAge.getText().toString()));
                driverModules.setRefreshFrequency(Integer.parseInt(etDriverRefreshFrequncy.getText().toString().isEmpty() ? "0" : etDriverRefreshFrequncy.getText().toString()));
                driverModules.setTripDelayThreshold(Integer.parseInt(etDriverStartTimeThreshold.getText().toString().isEmpty() ? "0" : etDriverStartTimeThreshold.getText().toString()));
                driverModules.setSpeedlimit(Integer.parseInt(etSpeedLimitThreshold.getText().toString().isEmpty() ? "0" : etSpeedLimitThreshold.getText().toString()));
                driverModules.setTripDelayThresholdEnabled(chkDriverStartTimeThreshold.isChecked());
                driverModules.setAssignStopsToStudent(chkDriverAssignStop.isChecked());
                bean.setDriverModules(driverModules);
            }
            if (bean.getIotModules() != null) {
                IotmodulesBean iotModules = bean.getIotModules();
                iotModules.setRfidStudentBoarding(chkrfidStudentBoarding.isChecked());
                iotModules.setRfidStudentAttendance(chkrfidStudentAttendance.isChecked());
                iotModules.setRfidStaffAttendance(chkrfidStaffAttendance.isChecked());
                iotModules.setRfidStaffBoarding(chkrfidStaffBoarding.isChecked());
            }
            // Job flags, including chkSmsForAbsentStaff, are changed in place.
            if (bean.getJobModules() != null) {
                JobmodulesBean jobModules = bean.getJobModules();
                jobModules.setBirthDayNotification(chkbirthdayNotification.isChecked());
                jobModules.setFeePaymentReminder(chkfeePaymentReminder.isChecked());
                jobModules.setSmsForAbsentStudents(chksmsforAdsentStudent.isChecked());
                jobModules.setSmsForAbsentStaff(chkSmsForAbsentStaff.isChecked());
                jobModules.setTripSummaryReport(chktripSummaryReport.isChecked());
            }

            // The communication module is replaced rather than edited. A new CommunicationModule
            // is built from the boxes and set on the cached bean at the end of this branch.
            if (bean.getCommunicationModule() != null) {
                // Each channel below follows the same fill-or-create rule as the request.
                CommunicationModule communicationModule = new CommunicationModule();


                if (communicationModule.getEmailNotifications() != null) {
                    communicationModule.getEmailNotifications().setHomeworkNotification(chkEmailhomeworkNotification.isChecked());
                    communicationModule.getEmailNotifications().setAttendanceNotification(chkEmailAttendanceNotification.isChecked());
                    communicationModule.getEmailNotifications().setAbsentAndLateArrival(chkEmailabsentAndLateArrival.isChecked());
                    communicationModule.getEmailNotifications().setAddressChange(chkEmailaddress_change.isChecked());
                    communicationModule.getEmailNotifications().setBroadcast(chkEmailbroadcast.isChecked());
                    communicationModule.getEmailNotifications().setCardDeactivated(chkEmailCardDeactivated.isChecked());
                    communicationModule.getEmailNotifications().setClassChannel(chkEmailClassChannel.isChecked());
                    communicationModule.getEmailNotifications().setDeBoard(chkEmailDeboard.isChecked());
                    communicationModule.getEmailNotifications().setEarlyRelease(chkEmailearlyRelease.isChecked());
                    communicationModule.getEmailNotifications().setEndTrip(chkEmailEndTrip.isChecked());
                    communicationModule.getEmailNotifications().setFee(chkEmailFee.isChecked());
                    communicationModule.getEmailNotifications().setForgotPassword(chkEmailForgotPassword.isChecked());
                    communicationModule.getEmailNotifications().setLeaveRequest(chkEmailLeaveRequest.isChecked());
                    communicationModule.getEmailNotifications().setNotification(chkEmailnotification.isChecked());
                    communicationModule.getEmailNotifications().setOnBoard(chkEmailonBoard.isChecked());
                    communicationModule.getEmailNotifications().setParentRegistration(chkEmailparentRegistration.isChecked());
                    communicationModule.getEmailNotifications().setParentSchoolCommunication(chkEmailparentSchoolCommunication.isChecked());
                    communicationModule.getEmailNotifications().setParentTeacherCommunication(chkEmailparentTeacherCommunication.isChecked());
                    communicationModule.getEmailNotifications().setPasswordChange(chkEmailpasswordChange.isChecked());
                    communicationModule.getEmailNotifications().setPhotos(chkEmailphotos.isChecked());
                    communicationModule.getEmailNotifications().setRegister(chkEmailregister.isChecked());
                    communicationModule.getEmailNotifications().setReportCard(chkEmailreportCard.isChecked());
                    communicationModule.getEmailNotifications().setSchoolAppointment(chkEmailschoolAppointment.isChecked());
                    communicationModule.getEmailNotifications().setSchoolChannel(chkEmailschoolChannel.isChecked());
                    communicationModule.getEmailNotifications().setSpeedAlerts(chkEmailspeedAlerts.isChecked());
                    communicationModule.getEmailNotifications().setStartTrip(chkEmailstartTrip.isChecked());
                    communicationModule.getEmailNotifications().setStudentBirthDay(chkEmailstudentBirthDay.isChecked());
                    communicationModule.getEmailNotifications().setSubstitutePickup(chkEmailsubstitutePickup.isChecked());
                    communicationModule.getEmailNotifications().setTeacherAppointment(chkEmailteacherAppointment.isChecked());
                    communicationModule.getEmailNotifications().setTeleConference(chkEmailteleConference.isChecked());
                    communicationModule.getEmailNotifications().setVideoConference(chkEmailvideoConference.isChecked());
                    communicationModule.getEmailNotifications().setClassEvents(chkEmailclassEvents.isChecked());
                    communicationModule.getEmailNotifications().setSchoolEvents(chkEmailschoolEvents.isChecked());
                    communicationModule.getEmailNotifications().setEmergencyCommunication(chkEmailEmergencyCommunication.isChecked());
                    communicationModule.getEmailNotifications().setLogOutAllUsers(chkEmailLogOutAllUsers.isChecked());
                    communicationModule.getEmailNotifications().setClassSchedule(chkEmailCLassSchedule.isChecked());
                } else {
                    EmailNotifications emailNotifications = new EmailNotifications();
                    emailNotifications.setAttendanceNotification(chkEmailAttendanceNotification.isChecked());
                    emailNotifications.setAbsentAndLateArrival(chkEmailabsentAndLateArrival.isChecked());
                    emailNotifications.setAddressChange(chkEmailaddress_change.isChecked());
                    emailNotifications.setBroadcast(chkEmailbroadcast.isChecked());
                    emailNotifications.setCardDeactivated(chkEmailCardDeactivated.isChecked());
                    emailNotifications.setClassChannel(chkEmailClassChannel.isChecked());
                    emailNotifications.setDeBoard(chkEmailDeboard.isChecked());
                    emailNotifications.setEarlyRelease(chkEmailearlyRelease.isChecked());
                    emailNotifications.setEndTrip(chkEmailEndTrip.isChecked());
                    emailNotifications.setFee(chkEmailFee.isChecked());
                    emailNotifications.setForgotPassword(chkEmailForgotPassword.isChecked());
                    emailNotifications.setLeaveRequest(chkEmailLeaveRequest.isChecked());
                    emailNotifications.setNotification(chkEmailnotification.isChecked());
                    emailNotifications.setOnBoard(chkEmailonBoard.isChecked());
                    emailNotifications.setParentRegistration(chkEmailparentRegistration.isChecked());
                    emailNotifications.setParentSchoolCommunication(chkEmailparentSchoolCommunication.isChecked());
                    emailNotifications.setParentTeacherCommunication(chkEmailparentTeacherCommunication.isChecked());
                    emailNotifications.setPasswordChange(chkEmailpasswordChange.isChecked());
                    emailNotifications.setPhotos(chkEmailphotos.isChecked());
                    emailNotifications.setRegister(chkEmailregister.isChecked());
                    emailNotifications.setReportCard(chkEmailreportCard.isChecked());
                    emailNotifications.setSchoolAppointment(chkEmailschoolAppointment.isChecked());
                    emailNotifications.setSchoolChannel(chkEmailschoolChannel.isChecked());
                    emailNotifications.setSpeedAlerts(chkEmailspeedAlerts.isChecked());
                    emailNotifications.setStartTrip(chkEmailstartTrip.isChecked());
                    emailNotifications.setStudentBirthDay(chkEmailstudentBirthDay.isChecked());
                    emailNotifications.setSubstitutePickup(chkEmailsubstitutePickup.isChecked());
                    emailNotifications.setTeacherAppointment(chkEmailteacherAppointment.isChecked());
                    emailNotifications.setTeleConference(chkEmailteleConference.isChecked());
                    emailNotifications.setVideoConference(chkEmailvideoConference.isChecked());
                    emailNotifications.setClassEvents(chkEmailclassEvents.isChecked());
                    emailNotifications.setSchoolEvents(chkEmailschoolEvents.isChecked());
                    emailNotifications.setEmergencyCommunication(chkEmailEmergencyCommunication.isChecked());
                    emailNotifications.setLogOutAllUsers(chkEmailLogOutAllUsers.isChecked());
                    emailNotifications.setClassSchedule(chkEmailCLassSchedule.isChecked());
                    emailNotifications.setHomeworkNotification(chkEmailhomeworkNotification.isChecked());

                    communicationModule.setEmailNotifications(emailNotifications);
                }


                if (communicationModule.getPushNotifications() != null) {
                    communicationModule.getPushNotifications().setHomeworkNotification(chkPushhomeworkNotification.isChecked());
                    communicationModule.getPushNotifications().setAttendanceNotification(chkPushAttendanceNotification.isChecked());
                    communicationModule.getPushNotifications().setAbsentAndLateArrival(chkPushabsentAndLateArrival.isChecked());
                    communicationModule.getPushNotifications().setAddressChange(chkPushaddress_change.isChecked());
                    communicationModule.getPushNotifications().setBroadcast(chkPushbroadcast.isChecked());
                    communicationModule.getPushNotifications().setCardDeactivated(chkPushCardDeactivated.isChecked());
                    communicationModule.getPushNotifications().setClassChannel(chkPushClassChannel.isChecked());
                    communicationModule.getPushNotifications().setDeBoard(chkPushDeboard.isChecked());
                    communicationModule.getPushNotifications().setEarlyRelease(chkPushearlyRelease.isChecked());
                    communicationModule.getPushNotifications().setEndTrip(chkPushEndTrip.isChecked());
                    communicationModule.getPushNotifications().setFee(chkPushFee.isChecked());
                    communicationModule.getPushNotifications().setForgotPassword(chkPushForgotPassword.isChecked());
                    communicationModule.getPushNotifications().setLeaveRequest(chkPushLeaveRequest.isChecked());
                    communicationModule.getPushNotifications().setNotification(chkPushnotification.isChecked());
                    communicationModule.getPushNotifications().setOnBoard(chkPushonBoard.isChecked());
                    communicationModule.getPushNotifications().setParentRegistration(chkPushparentRegistration.isChecked());
                    communicationModule.getPushNotifications().setParentSchoolCommunication(chkPushparentSchoolCommunication.isChecked());
                    communicationModule.getPushNotifications().setParentTeacherCommunication(chkPushparentTeacherCommunication.isChecked());
                    communicationModule.getPushNotifications().setPasswordChange(chkPushpasswordChange.isChecked());
                    communicationModule.getPushNotifications().setPhotos(chkPushphotos.isChecked());
                    communicationModule.getPushNotifications().setRegister(chkPushregister.isChecked());
                    communicationModule.getPushNotifications().setReportCard(chkPushreportCard.isChecked());
                    communicationModule.getPushNotifications().setSchoolAppointment(chkPushschoolAppointment.isChecked());
                    communicationModule.getPushNotifications().setSchoolChannel(chkPushschoolChannel.isChecked());
                    communicationModule.getPushNotifications().setSpeedAlerts(chkPushspeedAlerts.isChecked());
                    communicationModule.getPushNotifications().setStartTrip(chkPushstartTrip.isChecked());
                    communicationModule.getPushNotifications().setStudentBirthDay(chkPushstudentBirthDay.isChecked());
                    communicationModule.getPushNotifications().setSubstitutePickup(chkPushsubstitutePickup.isChecked());
                    communicationModule.getPushNotifications().setTeacherAppointment(chkPushteacherAppointment.isChecked());
                    communicationModule.getPushNotifications().setTeleConference(chkPushteleConference.isChecked());
                    communicationModule.getPushNotifications().setVideoConference(chkPushvideoConference.isChecked());
                    communicationModule.getPushNotifications().setClassEvents(chkPushclassEvents.isChecked());
                    communicationModule.getPushNotifications().setSchoolEvents(chkPushschoolEvents.isChecked());
                    communicationModule.getPushNotifications().setEmergencyCommunication(chkPushemergencyCommunication.isChecked());
                    communicationModule.getPushNotifications().setLogOutAllUsers(chkPushLogOutAllUsers.isChecked());
                    communicationModule.getPushNotifications().setClassSchedule(chkPushClassSchedule.isChecked());

                } else {

                    PushNotifications pushNotifications = new PushNotifications();
                    pushNotifications.setAttendanceNotification(chkPushAttendanceNotification.isChecked());
                    pushNotifications.setHomeworkNotification(chkPushhomeworkNotification.isChecked());
                    pushNotifications.setAbsentAndLateArrival(chkPushabsentAndLateArrival.isChecked());
                    pushNotifications.setAddressChange(chkPushaddress_change.isChecked());
                    pushNotifications.setBroadcast(chkPushbroadcast.isChecked());
                    pushNotifications.setCardDeactivated(chkPushCardDeactivated.isChecked());
                    pushNotifications.setClassChannel(chkPushClassChannel.isChecked());
                    pushNotifications.setDeBoard(chkPushDeboard.isChecked());
                    pushNotifications.setEarlyRelease(chkPushearlyRelease.isChecked());
                    pushNotifications.setEndTrip(chkPushEndTrip.isChecked());
                    pushNotifications.setFee(chkPushFee.isChecked());
                    pushNotifications.setForgotPassword(chkPushForgotPassword.isChecked());
                    pushNotifications.setLeaveRequest(chkPushLeaveRequest.isChecked());
                    pushNotifications.setNotification(chkPushnotification.isChecked());
                    pushNotifications.setOnBoard(chkPushonBoard.isChecked());
                    pushNotifications.setParentRegistration(chkPushparentRegistration.isChecked());
                    pushNotifications.setParentSchoolCommunication(chkPushparentSchoolCommunication.isChecked());
                    pushNotifications.setParentTeacherCommunication(chkPushparentTeacherCommunication.isChecked());
                    pushNotifications.setPasswordChange(chkPushpasswordChange.isChecked());
                    pushNotifications.setPhotos(chkPushphotos.isChecked());
                    pushNotifications.setRegister(chkPushregister.isChecked());
                    pushNotifications.setReportCard(chkPushreportCard.isChecked());
                    pushNotifications.setSchoolAppointment(chkPushschoolAppointment.isChecked());
                    pushNotifications.setSchoolChannel(chkPushschoolChannel.isChecked());
                    pushNotifications.setSpeedAlerts(chkPushspeedAlerts.isChecked());
                    pushNotifications.setStartTrip(chkPushstartTrip.isChecked());
                    pushNotifications.setStudentBirthDay(chkPushstudentBirthDay.isChecked());
                    pushNotifications.setSubstitutePickup(chkPushsubstitutePickup.isChecked());
                    pushNotifications.setTeacherAppointment(chkPushteacherAppointment.isChecked());
                    pushNotifications.setTeleConference(chkPushteleConference.isChecked());
                    pushNotifications.setVideoConference(chkPushvideoConference.isChecked());
                    pushNotifications.setClassEvents(chkPushclassEvents.isChecked());
                    pushNotifications.setSchoolEvents(chkPushschoolEvents.isChecked());
                    pushNotifications.setEmergencyCommunication(chkPushemergencyCommunication.isChecked());
                    pushNotifications.setLogOutAllUsers(chkPushLogOutAllUsers.isChecked());
                    pushNotifications.setClassSchedule(chkPushClassSchedule.isChecked());
                    communicationModule.setPushNotifications(pushNotifications);
                }


                if (communicationModule.getSmsNotifications() != null) {
                    communicationModule.getSmsNotifications().setHomeworkNotification(chkSmshomeworkNotification.isChecked());
                    communicationModule.getSmsNotifications().setAttendanceNotification(chkSmsAttendanceNotification.isChecked());
                    communicationModule.getSmsNotifications().setAbsentAndLateArrival(chkSmsabsentAndLateArrival.isChecked());
                    communicationModule.getSmsNotifications().setAddressChange(chkSmsaddress_change.isChecked());
                    communicationModule.getSmsNotifications().setBroadcast(chkSmsbroadcast.isChecked());
                    communicationModule.getSmsNotifications().setCardDeactivated(chkSmsCardDeactivated.isChecked());
                    communicationModule.getSmsNotifications().setClassChannel(chkSmsClassChannel.isChecked());
                    communicationModule.getSmsNotifications().setDeBoard(chkSmsDeboard.isChecked());
                    communicationModule.getSmsNotifications().setEarlyRelease(chkSmsearlyRelease.isChecked());
                    communicationModule.getSmsNotifications().setEndTrip(chkSmsEndTrip.isChecked());
                    communicationModule.getSmsNotifications().setFee(chkSmsFee.isChecked());
                    communicationModule.getSmsNotifications().setForgotPassword(chkSmsForgotPassword.isChecked());
                    communicationModule.getSmsNotifications().setLeaveRequest(chkSmsLeaveRequest.isChecked());
                    communicationModule.getSmsNotifications().setNotification(chkSmsnotification.isChecked());
                    communicationModule.getSmsNotifications().setOnBoard(chkSmsonBoard.isChecked());
                    communicationModule.getSmsNotifications().setParentRegistration(chkSmsparentRegistration.isChecked());
                    communicationModule.getSmsNotifications().setParentSchoolCommunication(chkSmsparentSchoolCommunication.isChecked());
                    communicationModule.getSmsNotifications().setParentTeacherCommunication(chkSmsparentTeacherCommunication.isChecked());
                    communicationModule.getSmsNotifications().setPasswordChange(chkSmspasswordChange.isChecked());
                    communicationModule.getSmsNotifications().setPhotos(chkSmsphotos.isChecked());
                    communicationModule.getSmsNotifications().setRegister(chkSmsregister.isChecked());
                    communicationModule.getSmsNotifications().setReportCard(chkSmsreportCard.isChecked());
                    communicationModule.getSmsNotifications().setSchoolAppointment(chkSmsschoolAppointment.isChecked());
                    communicationModule.getSmsNotifications().setSchoolChannel(chkSmsschoolChannel.isChecked());
                    communicationModule.getSmsNotifications().setSpeedAlerts(chkSmsspeedAlerts.isChecked());
                    communicationModule.getSmsNotifications().setStartTrip(chkSmsstartTrip.isChecked());
                    communicationModule.getSmsNotifications().setStudentBirthDay(chkSmsstudentBirthDay.isChecked());
                    communicationModule.getSmsNotifications().setSubstitutePickup(chkSmssubstitutePickup.isChecked());
                    communicationModule.getSmsNotifications().setTeacherAppointment(chkSmsteacherAppointment.isChecked());
                    communicationModule.getSmsNotifications().setTeleConference(chkSmsteleConference.isChecked());
                    communicationModule.getSmsNotifications().setVideoConference(chkSmsvideoConference.isChecked());
                    communicationModule.getSmsNotifications().setClassEvents(chkSmsclassEvents.isChecked());
                    communicationModule.getSmsNotifications().setSchoolEvents(chkSmsschoolEvents.isChecked());
                    communicationModule.getSmsNotifications().setEmergencyCommunication(chkSmsschoolEmergencyCommunication.isChecked());
                    communicationModule.getSmsNotifications().setLogOutAllUsers(chkSmsLogOutAllUsers.isChecked());
                    communicationModule.getSmsNotifications().setClassSchedule(chkSmsClassSchedule.isChecked());
                } else {
                    SmsNotifications smsNotifications = new SmsNotifications();
                    smsNotifications.setAttendanceNotification(chkSmsAttendanceNotification.isChecked());
                    smsNotifications.setHomeworkNotification(chkSmshomeworkNotification.isChecked());
                    smsNotifications.setAbsentAndLateArrival(chkSmsabsentAndLateArrival.isChecked());
                    smsNotifications.setAddressChange(chkSmsaddress_change.isChecked());
                    smsNotifications.setBroadcast(chkSmsbroadcast.isChecked());
                    smsNotifications.setCardDeactivated(chkSmsCardDeactivated.isChecked());
                    smsNotifications.setClassChannel(chkSmsClassChannel.isChecked());
                    smsNotifications.setDeBoard(chkSmsDeboard.isChecked());
                    smsNotifications.setEarlyRelease(chkSmsearlyRelease.isChecked());
                    smsNotifications.setEndTrip(chkSmsEndTrip.isChecked());
                    smsNotifications.setFee(chkSmsFee.isChecked());
                    smsNotifications.setForgotPassword(chkSmsForgotPassword.isChecked());
                    smsNotifications.setLeaveRequest(chkSmsLeaveRequest.isChecked());
                    smsNotifications.setNotification(chkSmsnotification.isChecked());
                    smsNotifications.setOnBoard(chkSmsonBoard.isChecked());
                    smsNotifications.setParentRegistration(chkSmsparentRegistration.isChecked());
                    smsNotifications.setParentSchoolCommunication(chkSmsparentSchoolCommunication.isChecked());
                    smsNotifications.setParentTeacherCommunication(chkSmsparentTeacherCommunication.isChecked());
                    smsNotifications.setPasswordChange(chkSmspasswordChange.isChecked());
                    smsNotifications.setPhotos(chkSmsphotos.isChecked());
                    smsNotifications.setRegister(chkSmsregister.isChecked());
                    smsNotifications.setReportCard(chkSmsreportCard.isChecked());
                    smsNotifications.setSchoolAppointment(chkSmsschoolAppointment.isChecked());
                    smsNotifications.setSchoolChannel(chkSmsschoolChannel.isChecked());
                    smsNotifications.setSpeedAlerts(chkSmsspeedAlerts.isChecked());
                    smsNotifications.setStartTrip(chkSmsstartTrip.isChecked());
                    smsNotifications.setStudentBirthDay(chkSmsstudentBirthDay.isChecked());
                    smsNotifications.setSubstitutePickup(chkSmssubstitutePickup.isChecked());
                    smsNotifications.setTeacherAppointment(chkSmsteacherAppointment.isChecked());
                    smsNotifications.setTeleConference(chkSmsteleConference.isChecked());
                    smsNotifications.setVideoConference(chkSmsvideoConference.isChecked());
                    smsNotifications.setClassEvents(chkSmsclassEvents.isChecked());
                    smsNotifications.setSchoolEvents(chkSmsschoolEvents.isChecked());
                    smsNotifications.setEmergencyCommunication(chkSmsschoolEmergencyCommunication.isChecked());
                    smsNotifications.setLogOutAllUsers(chkSmsLogOutAllUsers.isChecked());
                    smsNotifications.setClassSchedule(chkSmsClassSchedule.isChecked());

                    communicationModule.setSmsNotifications(smsNotifications);
                }


                if (communicationModule.getVoiceNotifications() != null) {
                    communicationModule.getVoiceNotifications().setHomeworkNotification(chkVoicehomeworkNotification.isChecked());
                    communicationModule.getVoiceNotifications().setAttendanceNotification(chkVoiceattendanceNotification.isChecked());
                    communicationModule.getVoiceNotifications().setAbsentAndLateArrival(chkVoiceabsentAndLateArrival.isChecked());
                    communicationModule.getVoiceNotifications().setAddressChange(chkVoiceaddress_change.isChecked());
                    communicationModule.getVoiceNotifications().setBroadcast(chkVoicebroadcast.isChecked());
                    communicationModule.getVoiceNotifications().setCardDeactivated(chkVoiceCardDeactivated.isChecked());
                    communicationModule.getVoiceNotifications().setClassChannel(chkVoiceClassChannel.isChecked());
                    communicationModule.getVoiceNotifications().setDeBoard(chkVoiceDeboard.isChecked());
                    communicationModule.getVoiceNotifications().setEarlyRelease(chkVoiceearlyRelease.isChecked());
                    communicationModule.getVoiceNotifications().setEndTrip(chkVoiceEndTrip.isChecked());
                    communicationModule.getVoiceNotifications().setFee(chkVoiceFee.isChecked());
                    communicationModule.getVoiceNotifications().setForgotPassword(chkVoiceForgotPassword.isChecked());
                    communicationModule.getVoiceNotifications().setLeaveRequest(chkVoiceLeaveRequest.isChecked());
                    communicationModule.getVoiceNotifications().setNotification(chkVoicenotification.isChecked());
                    communicationModule.getVoiceNotifications().setOnBoard(chkVoiceonBoard.isChecked());
                    communicationModule.getVoiceNotifications().setParentRegistration(chkVoiceparentRegistration.isChecked());
                    communicationModule.getVoiceNotifications().setParentSchoolCommunication(chkVoiceparentSchoolCommunication.isChecked());
                    communicationModule.getVoiceNotifications().setParentTeacherCommunication(chkVoiceparentTeacherCommunication.isChecked());
                    communicationModule.getVoiceNotifications().setPasswordChange(chkVoicepasswordChange.isChecked());
                    communicationModule.getVoiceNotifications().setPhotos(chkVoicephotos.isChecked());
                    communicationModule.getVoiceNotifications().setRegister(chkVoiceregister.isChecked());
                    communicationModule.getVoiceNotifications().setReportCard(chkVoicereportCard.isChecked());
                    communicationModule.getVoiceNotifications().setSchoolAppointment(chkVoiceschoolAppointment.isChecked());
                    communicationModule.getVoiceNotifications().setSchoolChannel(chkVoiceschoolChannel.isChecked());
                    communicationModule.getVoiceNotifications().setSpeedAlerts(chkVoicespeedAlerts.isChecked());
                    communicationModule.getVoiceNotifications().setStartTrip(chkVoicestartTrip.isChecked());
                    communicationModule.getVoiceNotifications().setStudentBirthDay(chkVoicestudentBirthDay.isChecked());
                    communicationModule.getVoiceNotifications().setSubstitutePickup(chkVoicesubstitutePickup.isChecked());
                    communicationModule.getVoiceNotifications().setTeacherAppointment(chkVoiceteacherAppointment.isChecked());
                    communicationModule.getVoiceNotifications().setTeleConference(chkVoiceteleConference.isChecked());
                    communicationModule.getVoiceNotifications().setVideoConference(chkVoicevideoConference.isChecked());
                    communicationModule.getVoiceNotifications().setClassEvents(chkVoiceclassEvents.isChecked());
                    communicationModule.getVoiceNotifications().setSchoolEvents(chkVoiceschoolEvents.isChecked());
                    communicationModule.getVoiceNotifications().setEmergencyCommunication(chkVoiceEmargencyCommunication.isChecked());
                    communicationModule.getVoiceNotifications().setLogOutAllUsers(chkVoiceLogOutAllUsers.isChecked());
                    communicationModule.getVoiceNotifications().setClassSchedule(chkVoiceClassSchedule.isChecked());
                } else {
                    VoiceNotifications voiceNotifications = new VoiceNotifications();
                    voiceNotifications.setAttendanceNotification(chkVoiceattendanceNotification.isChecked());
                    voiceNotifications.setHomeworkNotification(chkVoicehomeworkNotification.isChecked());
                    voiceNotifications.setAbsentAndLateArrival(chkVoiceabsentAndLateArrival.isChecked());
                    voiceNotifications.setAddressChange(chkVoiceaddress_change.isChecked());
                    voiceNotifications.setBroadcast(chkVoicebroadcast.isChecked());
                    voiceNotifications.setCardDeactivated(chkVoiceCardDeactivated.isChecked());
                    voiceNotifications.setClassChannel(chkVoiceClassChannel.isChecked());
                    voiceNotifications.setDeBoard(chkVoiceDeboard.isChecked());
                    voiceNotifications.setEarlyRelease(chkVoiceearlyRelease.isChecked());
                    voiceNotifications.setEndTrip(chkVoiceEndTrip.isChecked());
                    voiceNotifications.setFee(chkVoiceFee.isChecked());
                    voiceNotifications.setForgotPassword(chkVoiceForgotPassword.isChecked());
                    voiceNotifications.setLeaveRequest(chkVoiceLeaveRequest.isChecked());
                    voiceNotifications.setNotification(chkVoicenotification.isChecked());
                    voiceNotifications.setOnBoard(chkVoiceonBoard.isChecked());
                    voiceNotifications.setParentRegistration(chkVoiceparentRegistration.isChecked());
                    voiceNotifications.setParentSchoolCommunication(chkVoiceparentSchoolCommunication.isChecked());
                    voiceNotifications.setParentTeacherCommunication(chkVoiceparentTeacherCommunication.isChecked());
                    voiceNotifications.setPasswordChange(chkVoicepasswordChange.isChecked());
                    voiceNotifications.setPhotos(chkVoicephotos.isChecked());
                    voiceNotifications.setRegister(chkVoiceregister.isChecked());
                    voiceNotifications.setReportCard(chkVoicereportCard.isChecked());
                    voiceNotifications.setSchoolAppointment(chkVoiceschoolAppointment.isChecked());
                    voiceNotifications.setSchoolChannel(chkVoiceschoolChannel.isChecked());
                    voiceNotifications.setSpeedAlerts(chkVoicespeedAlerts.isChecked());
                    voiceNotifications.setStartTrip(chkVoicestartTrip.isChecked());
                    voiceNotifications.setStudentBirthDay(chkVoicestudentBirthDay.isChecked());
                    voiceNotifications.setSubstitutePickup(chkVoicesubstitutePickup.isChecked());
                    voiceNotifications.setTeacherAppointment(chkVoiceteacherAppointment.isChecked());
                    voiceNotifications.setTeleConference(chkVoiceteleConference.isChecked());
                    voiceNotifications.setVideoConference(chkVoicevideoConference.isChecked());
                    voiceNotifications.setClassEvents(chkVoiceclassEvents.isChecked());
                    voiceNotifications.setSchoolEvents(chkVoiceschoolEvents.isChecked());
                    voiceNotifications.setEmergencyCommunication(chkVoiceEmargencyCommunication.isChecked());
                    voiceNotifications.setLogOutAllUsers(chkVoiceLogOutAllUsers.isChecked());
                    voiceNotifications.setClassSchedule(chkVoiceClassSchedule.isChecked());
                    communicationModule.setVoiceNotifications(voiceNotifications);


                }
                // The cached communication module is swapped for the one built above.
                bean.setCommunicationModule(communicationModule);




                if (bean.getApps() != null) {
                    AppsBean apps = bean.getApps();
                    apps.setParent(chkAppParent.isChecked());
                    apps.setDriver(chkAppDriver.isChecked());
                    apps.setTeacher(chkAppTeacher.isChecked());
                    apps.setIot(chkAppIot.isChecked());
                    apps.setJob(chkAppJob.isChecked());
                    apps.setAdmin(chkAppAdmin.isChecked());
                    bean.setApps(apps);
                }

            }
        }


        // Writes the permissions back and persists the whole credential, so the next setValues
        // shows the saved state. If the permissions were null, bean is still null and the same
        // null is stored back.
        if (loginResponse != null && loginResponse.getResult() != null) {
            loginResponse.getResult().setSchoolPermissions(bean);
            SmartSchoolApp.getInstance().saveCredential(loginResponse);
        }



    }

    /**
     * Stopping the fragment cancels a pending update. onFailure then sees a cancelled call and
     * only closes the dialog.
     */
    @Override
    public void onStop() {
        super.onStop();

        // Null until the first update is sent. Cancelling a call that has already finished is
        // harmless in Retrofit.
        if(updatePermissionApi != null){
            updatePermissionApi.cancel();
        }

    }

    /**
     * Opens exactly the sections whose flags are true, closes the rest, then sets each header
     * arrow to match. Every caller passes a single true, so one step of the sequence is open at a
     * time.
     */
    private void setUpViews(boolean teacherPermissionStatus, boolean parentPermissionStatus,
                            boolean driverPermissionStatus, boolean iotPermissionStatus,
                            boolean jobPermissionStatus, boolean appPermissionStatus,boolean commPermissionStatus) {

        layoutTeacherModule.setVisibility(teacherPermissionStatus ? View.VISIBLE : View.GONE);
        layoutParentModule.setVisibility(parentPermissionStatus ? View.VISIBLE : View.GONE);
        layoutDriverModule.setVisibility(driverPermissionStatus ? View.VISIBLE : View.GONE);
        layoutIotModule.setVisibility(iotPermissionStatus ? View.VISIBLE : View.GONE);
        layoutJobModule.setVisibility(jobPermissionStatus ? View.VISIBLE : View.GONE);

        // The argument order differs from the step order: app is sixth and communication seventh,
        // though communication comes before app when stepping.
        layoutAppModule.setVisibility(appPermissionStatus ? View.VISIBLE : View.GONE);
        layoutCommunicationModule.setVisibility(commPermissionStatus ? View.VISIBLE: View.GONE);


        // Arrows follow the same flags as the bodies: up for an open section, down for a closed
        // one.
        if (teacherPermissionStatus) {

            txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (parentPermissionStatus) {
            txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (driverPermissionStatus) {
            txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (iotPermissionStatus) {
            txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (jobPermissionStatus) {
            txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (appPermissionStatus) {
            txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (commPermissionStatus) {
            txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }
    }

    /**
     * Called by HomeActivity with a tag. A null tag is ignored, and only
     * "api_update_school_permission" triggers work.
     */
    @Override
    public void onReload(String tag) {
        if (tag != null) {
            if (tag.equals("api_update_school_permission")) {

               // Reruns the full update from the current views. Edits made since the failed
               // attempt are included, and the progress dialog is shown again.
               updateSchoolPermission();

            }
        }
    }

}
