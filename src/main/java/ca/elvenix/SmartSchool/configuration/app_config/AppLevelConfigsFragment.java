package ca.elvenix.SmartSchool.configuration.app_config;

import android.widget.Button;
import android.widget.CheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;

/**
 * Fragment for the app-level configuration screen; it also implements OnReloadListener. Every
 * field below is filled by ButterKnife from the inflated layout. Each stays null until binding
 * runs and holds stale views once the view is destroyed, so they should only be read while the
 * view exists.
 */
public class AppLevelConfigsFragment extends Fragment implements OnReloadListener {

    /*
     * Injected views for the app-level configuration screen: navigation buttons, module cards,
     * and the checkboxes that toggle per-app and per-channel notification and feature settings.
     */
    @BindView(R.id.chk_speed_limit_threshold)
    CheckBox chkDriverSpeedLimitThreshold;
    @BindView(R.id.chk_driver_login)
    CheckBox chkDriverLogin;
    @BindView(R.id.chk_driver_logout)
    CheckBox chkDriverLogout;
    @BindView(R.id.chk_driver_startTimeThreshold)
    CheckBox chkDriverStartTimeThreshold;
    @BindView(R.id.chk_driver_createRoute)
    CheckBox chkDriverCreateRoute;
    @BindView(R.id.chk_driver_pickupdropoff)
    CheckBox chkDriverPickupdropoff;
    /**
     * The single button that submits the checkbox states; the next and previous buttons further
     * down only move between module cards.
     */
    @BindView(R.id.btn_update)
    Button btnUpdate;
    /**
     * Each module card (teacher, app, driver, parent, communication, IoT, job) has one matching
     * chk_app_* toggle among the fields below. Adding a module means adding both the card and its
     * toggle id to the layout.
     */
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
    @BindView(R.id.chk_driver_assignstop)
    CheckBox chkDriverAssignStop;
    @BindView(R.id.chk_driver_handoff)
    CheckBox chkDriverHandoff;
    @BindView(R.id.chk_driver_qr_scan)
    CheckBox chkDriverQrScan;
    @BindView(R.id.chk_driver_addstop)
    CheckBox chkDriverAddstop;

    /**
     * This is the email-channel register toggle, even though it sits here rather than with the
     * other email fields further down.
     */
    @BindView(R.id.chk_emailregister)
    CheckBox chkEmailregister;
    @BindView(R.id.chk_teacher_communication)
    CheckBox chkTeacherCommunication;
    @BindView(R.id.chk_teacher_Timetable)
    CheckBox chkTeacherTimetable;
    @BindView(R.id.chk_driver_video)
    CheckBox chkDriverVideo;
    @BindView(R.id.card_communication_module)
    CardView cardCommunicationModule;
    @BindView(R.id.chk_parent_logout)
    CheckBox chkParentLogout;
    @BindView(R.id.chk_parent_p2p)
    CheckBox chkParentP2p;
    @BindView(R.id.chk_teacher_logout)
    CheckBox chkTeacherLogout;
    @BindView(R.id.chk_teacher_t2t)
    CheckBox chkTeacherT2t;
    @BindView(R.id.chk_teacher_videoconfrence)
    CheckBox chkTeacherVideoconfrence;
    @BindView(R.id.chk_driver_file_upload)
    CheckBox chkDriverFileUpload;
    @BindView(R.id.chk_parent_fee)
    CheckBox chkParentFee;

    @BindView(R.id.chk_parent_album)
    CheckBox chkParentAlbum;
    @BindView(R.id.chk_app_driver)
    CheckBox chkAppDriver;
    @BindView(R.id.chk_app_parent)
    CheckBox chkAppParent;
    @BindView(R.id.chk_app_teacher)
    CheckBox chkAppTeacher;
    /**
     * Paging buttons come in next/previous pairs per card (driver, parent, IoT, job). btnNext has
     * no previous partner here, so it is the step off the first card.
     */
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
     * Field and id differ in spelling, so search by the id string when matching this to the
     * layout.
     */
    @BindView(R.id.chk_parent_contact_us)
    CheckBox chkParentCntactUs;
    @BindView(R.id.chk_app_admin)
    CheckBox chkAppAdmin;
    /**
     * Address-change toggles exist for all four channels (push, SMS, email, voice) plus one
     * general toggle. This set has one box per channel, unlike the per-event channel groups below.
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
     * Field name and id are spelled differently; renaming the id in the layout means updating this
     * annotation, not the field.
     */
    @BindView(R.id.chk_teacher_repord_card)
    CheckBox chkTeacherReportCard;
    /**
     * A separate id from the teacher report-card toggle above. The two boxes are distinct, and
     * neither mirrors the other through binding.
     */
    @BindView(R.id.chk_report_card)
    CheckBox chkReportCard;
    @BindView(R.id.chk_app_communication)
    CheckBox chkAppCommunication;
    @BindView(R.id.chk_teacher_create_channel)
    CheckBox chkTeacherCreateChannel;
    @BindView(R.id.chk_app_iot)
    CheckBox chkAppIot;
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
    @BindView(R.id.chk_teacher_photo_gallery)
    CheckBox chkTeacherPhotoGallery;

    /**
     * Push-notification toggles, one per event. The SMS, email and voice groups below reuse many
     * of the same event names, but each channel has its own id. No group covers the same set of
     * events as another, so a new event needs an id added per channel it applies to.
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
     * SMS-channel toggles. chkSmsnotification, like its email and voice counterparts, is a
     * channel-wide box alongside the per-event ones.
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
    @BindView(R.id.chk_smsschoolEmergencyCommunication)
    CheckBox chkSmsschoolEmergencyCommunication;
    @BindView(R.id.chk_smsparentTeacherCommunication)
    CheckBox chkSmsparentTeacherCommunication;
    /**
     * The only absent-staff toggle on this screen; no push, email or voice counterpart is bound.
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
     * Email-channel toggles. The id casing is not uniform (chk_emailCLassSchedule versus
     * chk_emailClassChannel), and ids are case-sensitive, so copy them exactly from the layout.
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
     * Voice-channel toggles, the smallest per-event group. Event names here do not always share
     * spelling with the other channels (chkVoiceEmargencyCommunication), so match by id rather
     * than by pattern.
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

    /**
     * Job module toggle, its paging buttons and its card. Like the IoT module, they follow the
     * same card/toggle/next/previous pattern.
     */
    @BindView(R.id.chk_app_job)
    CheckBox chkAppJob;
    @BindView(R.id.btn_job_next)
    Button btnjobnext;
    @BindView(R.id.btn_job_previous)
    Button btnjobprevious;
    @BindView(R.id.card_job_module)
    CardView cardJobmodule;

}
