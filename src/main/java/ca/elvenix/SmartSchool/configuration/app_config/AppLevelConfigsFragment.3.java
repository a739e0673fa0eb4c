package ca.elvenix.SmartSchool.configuration.app_config;
import android.view.View;
import android.widget.CheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.LoginResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AppsBean;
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

/**
 * Screen that shows the school's saved app and module permissions as check boxes and text fields,
 * with one card per app module.
 */
public class AppLevelConfigsFragment extends Fragment implements OnReloadListener {


    /**
     * ButterKnife fills these fields only once the view is bound. Any method that touches them,
     * setValues included, has to run after binding or it hits a null view.
     */
    @BindView(R.id.chk_app_teacher)
    CheckBox chkAppTeacher;
    @BindView(R.id.chk_app_parent)
    CheckBox chkAppParent;
    @BindView(R.id.chk_app_iot)
    CheckBox chkAppIot;
    @BindView(R.id.chk_app_job)
    CheckBox chkAppJob;
    @BindView(R.id.chk_app_driver)
    CheckBox chkAppDriver;
    @BindView(R.id.chk_app_admin)
    CheckBox chkAppAdmin;

    /**
     * This box has no module prefix in its name, but setValues fills it from the parent module's
     * address change flag.
     */
    @BindView(R.id.chk_address_change)
    CheckBox chkAddressChange;

    //Driver
    @BindView(R.id.chk_driver_file_upload)
    CheckBox chkDriverFileUpload;
    @BindView(R.id.chk_driver_pickupdropoff)
    CheckBox chkDriverPickupdropoff;
    /**
     * Filled from the driver module's trip delay threshold flag; there is no separate start time
     * flag.
     */
    @BindView(R.id.chk_driver_startTimeThreshold)
    CheckBox chkDriverStartTimeThreshold;

    @BindView(R.id.chk_driver_createRoute)
    CheckBox chkDriverCreateRoute;
    @BindView(R.id.chk_driver_qr_scan)
    CheckBox chkDriverQrScan;
    @BindView(R.id.chk_driver_video)
    CheckBox chkDriverVideo;
    @BindView(R.id.chk_driver_handoff)
    CheckBox chkDriverHandoff;
    @BindView(R.id.chk_driver_login)
    CheckBox chkDriverLogin;
    @BindView(R.id.chk_driver_logout)
    CheckBox chkDriverLogout;

    /**
     * The module cards are shown or hidden in setValues from the matching app flags. When the apps
     * section is missing they keep the visibility they already had.
     */
    @BindView(R.id.card_teacher_module)
    CardView cardTeacherModule;

    @BindView(R.id.card_parent_module)
    CardView cardParentModule;

    @BindView(R.id.card_iot_module)
    CardView cardIotmodule;

    @BindView(R.id.card_job_module)
    CardView cardJobmodule;

    @BindView(R.id.card_driver_module)
    CardView cardDriverModule;

    // Driver

    @BindView(R.id.chk_driver_addstop)
    CheckBox chkDriverAddstop;

    /**
     * Filled from the driver module's assign stops to student flag.
     */
    @BindView(R.id.chk_driver_assignstop)
    CheckBox chkDriverAssignStop;

    //Communication -- Email

    @BindView(R.id.chk_emailabsentAndLateArrival)
    CheckBox chkEmailabsentAndLateArrival;
    @BindView(R.id.chk_emailaddress_change)
    CheckBox chkEmailaddress_change;
    @BindView(R.id.chk_emailbroadcast)
    CheckBox chkEmailbroadcast;
    @BindView(R.id.chk_emailAttendanceNotification)
    CheckBox chkEmailAttendanceNotification;
    @BindView(R.id.chk_emailCardDeactivated)
    CheckBox chkEmailCardDeactivated;
    @BindView(R.id.chk_emailClassChannel)
    CheckBox chkEmailClassChannel;
    @BindView(R.id.chk_emailDeboard)
    CheckBox chkEmailDeboard;
    @BindView(R.id.chk_emailearlyRelease)
    CheckBox chkEmailearlyRelease;
    @BindView(R.id.chk_emailEndTrip)
    CheckBox chkEmailEndTrip;
    @BindView(R.id.chk_emailFee)
    CheckBox chkEmailFee;
    @BindView(R.id.chk_emailForgotPassword)
    CheckBox chkEmailForgotPassword;
    @BindView(R.id.chk_emailLeaveRequest)
    CheckBox chkEmailLeaveRequest;
    @BindView(R.id.chk_emailnotification)
    CheckBox chkEmailnotification;
    @BindView(R.id.chk_emailonBoard)
    CheckBox chkEmailonBoard;
    @BindView(R.id.chk_emailparentRegistration)
    CheckBox chkEmailparentRegistration;
    @BindView(R.id.chk_emailparentSchoolCommunication)
    CheckBox chkEmailparentSchoolCommunication;
    @BindView(R.id.chk_emailparentTeacherCommunication)
    CheckBox chkEmailparentTeacherCommunication;
    @BindView(R.id.chk_emailpasswordChange)
    CheckBox chkEmailpasswordChange;
    @BindView(R.id.chk_emailphotos)
    CheckBox chkEmailphotos;
    @BindView(R.id.chk_emailregister)
    CheckBox chkEmailregister;
    @BindView(R.id.chk_emailEmergencyCommunication)
    CheckBox chkEmailEmergencyCommunication;
    @BindView(R.id.chk_emailLogOutAllUsers)
    CheckBox chkEmailLogOutAllUsers;
    @BindView(R.id.chk_emailCLassSchedule)
    CheckBox chkEmailCLassSchedule;
    @BindView(R.id.chk_emailclassEvents)
    CheckBox chkEmailclassEvents;
    /**
     * Filled after the four channel blocks in setValues, behind its own email null check.
     */
    @BindView(R.id.chk_emailhomeworkNotification)
    CheckBox chkEmailhomeworkNotification;


    /**
     * Fills the check boxes and text fields from the saved school permissions,
     * shows or hides each module card, then shows the content view.
    **/
    private void setValues() {
        // The stored credential is the only source here. Nothing is requested, so the screen
        // reflects whatever getCredential holds at the time of the call.
        LoginResponse loginResponse = SmartSchoolApp.getInstance().getCredential();

        // Stays null when there is no credential or no result. That skips every fill below, but
        // the content view is still shown at the end.
        SchoolPermissionsBean schoolPermissionsBean = null;
        if (loginResponse != null && loginResponse.getResult() != null)
            schoolPermissionsBean = loginResponse.getResult().getSchoolPermissions();

        if (schoolPermissionsBean != null) {

            // Each module is filled only when present. A missing module leaves its boxes and
            // fields untouched rather than cleared, so they keep layout defaults or values from an
            // earlier call.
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

                // The stored value is converted with String.valueOf and not formatted, range
                // checked or converted to other units.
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
                chkAddressChange.setChecked(tmpobj.isAddressChange());
                chkparentLocationReq.setChecked(tmpobj.isStopRequest());
                chkReportCard.setChecked(tmpobj.isReportCard());
                chkParentLogout.setChecked(tmpobj.isLogout());

                chkparentsubstitutePickup.setChecked(tmpobj.isSubstitutePickup());

                chkParentEarlypickup.setChecked(tmpobj.isEarlyPickup());
                chkParentAbsentrequest.setChecked(tmpobj.isAbsentAndLateArrival());
                chkParentOnlineclasses.setChecked(tmpobj.isOnlineClasses());

                // Refresh frequency, login type, session timeout, map radius and the three alert
                // radii are all shown as stored, each converted only by String.valueOf.
                etParentRefreshFrequncy.setText(String.valueOf(tmpobj.getRefreshFrequency()));
                etParentLoginType.setText(String.valueOf(tmpobj.getLoginType()));
                etParentSessionTimeOut.setText(String.valueOf(tmpobj.getSessionTimeOut()));
                etParentAppMapradius.setText(String.valueOf(tmpobj.getMapRadius()));
                etParentFirstAlarm.setText(String.valueOf(tmpobj.getFirstAlertRadius()));
                etParentSecondAlarm.setText(String.valueOf(tmpobj.getSecondAlertRadius()));
                etParentThirdAlarm.setText(String.valueOf(tmpobj.getThirdAlertRadius()));

            }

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
                chkSmsForAbsentStaff.setChecked(tmpobj.isSmsForAbsentStaff());
                chktripSummaryReport.setChecked(tmpobj.isTripSummaryReport());

            }

            if (schoolPermissionsBean.getDriverModules() != null) {
                DrivermodulesBean tmpobj = schoolPermissionsBean.getDriverModules();

                chkDriverFileUpload.setChecked(tmpobj.isFileUpload());
                chkDriverPickupdropoff.setChecked(tmpobj.isPickupdropoff());
                chkdrivertripdailythreshold.setChecked(tmpobj.isTripDelayThresholdEnabled());

                chkDriverCreateRoute.setChecked(tmpobj.isCreateRoute());
                chkDriverQrScan.setChecked(tmpobj.isQrscan());
                chkDriverVideo.setChecked(tmpobj.isVideo());
                chkDriverHandoff.setChecked(tmpobj.isHandoff());
                chkDriverLogin.setChecked(tmpobj.isLogin());
                chkDriverLogout.setChecked(tmpobj.isLogout());

                chkDriverAddstop.setChecked(tmpobj.isAddStop());

                // Handoff age, radii, staff session timeout, refresh frequency, trip delay
                // threshold and speed limit are shown as stored, with no unit conversion or range
                // check.
                etDriverHandoffAge.setText(String.valueOf(tmpobj.getHandoffage()));
                etdriverappmapradius.setText(String.valueOf(tmpobj.getMapRadius()));
                etDriverAppStopradius.setText(String.valueOf(tmpobj.getStopRadius()));
                etDriverAppStaffSessionTimeOut.setText(String.valueOf(tmpobj.getStaffSessionTimeout()));
                etDriverRefreshFrequncy.setText(String.valueOf(tmpobj.getRefreshFrequency()));
                etDriverStartTimeThreshold.setText(String.valueOf(tmpobj.getTripDelayThreshold()));

                etSpeedLimitThreshold.setText(String.valueOf(tmpobj.getSpeedlimit()));
                chkDriverStartTimeThreshold.setChecked(tmpobj.isTripDelayThresholdEnabled());

                chkDriverAssignStop.setChecked(tmpobj.isAssignStopsToStudent());

            }


            // Card visibility is only changed inside this block. Without an apps section every
            // card keeps its current visibility, whatever the module data says.
            if (schoolPermissionsBean.getApps() != null) {
                AppsBean tmpobj = schoolPermissionsBean.getApps();
                chkAppDriver.setChecked(tmpobj.isDriver());
                chkAppIot.setChecked(tmpobj.isIot());
                chkAppJob.setChecked(tmpobj.isJob());
                chkAppParent.setChecked(tmpobj.isParent());
                chkAppTeacher.setChecked(tmpobj.isTeacher());
                chkAppAdmin.setChecked(tmpobj.isAdmin());

                // Visibility is read back from the boxes set just above, so these lines must stay
                // after the setChecked calls. Moved earlier, they would follow the previous state
                // of the boxes. Example: isTeacher() returning false unchecks the box, and both
                // teacher views become GONE, which also frees their layout space.
                cardTeacherModule.setVisibility(chkAppTeacher.isChecked() ? View.VISIBLE : View.GONE);
                // The teacher section has a second container besides its card, and both follow the
                // same flag.
                layoutTeacherModule.setVisibility(chkAppTeacher.isChecked() ? View.VISIBLE : View.GONE);


                cardParentModule.setVisibility(chkAppParent.isChecked() ? View.VISIBLE : View.GONE);
                cardIotmodule.setVisibility(chkAppIot.isChecked() ? View.VISIBLE : View.GONE);
                cardJobmodule.setVisibility(chkAppJob.isChecked() ? View.VISIBLE : View.GONE);

                cardDriverModule.setVisibility(chkAppDriver.isChecked() ? View.VISIBLE : View.GONE);
            }

            // A present communication module can still lack any of its four channels. Each channel
            // is checked on its own, so one missing channel does not stop the others from being
            // filled.
            if (schoolPermissionsBean.getCommunicationModule() != null) {
                EmailNotifications emailNotification = schoolPermissionsBean.getCommunicationModule().getEmailNotifications();
                PushNotifications pushNotification = schoolPermissionsBean.getCommunicationModule().getPushNotifications();
                SmsNotifications smsNotification = schoolPermissionsBean.getCommunicationModule().getSmsNotifications();
                VoiceNotifications voiceNotification = schoolPermissionsBean.getCommunicationModule().getVoiceNotifications();

                // Email, push, SMS and voice carry the same set of flags and are filled in the
                // same order. A new notification flag needs a line in each of the four blocks.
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


                // The homework flags are set outside the channel blocks, so each line repeats its
                // channel's null check. Without that check, an absent channel would throw a
                // NullPointerException here.
                if(emailNotification!=null) chkEmailhomeworkNotification.setChecked(emailNotification.isHomeworkNotification());
                if(pushNotification!=null) chkPushhomeworkNotification.setChecked(pushNotification.isHomeworkNotification());
                if(smsNotification!=null) chkSmshomeworkNotification.setChecked(smsNotification.isHomeworkNotification());
                if(voiceNotification!=null) chkVoicehomeworkNotification.setChecked(voiceNotification.isHomeworkNotification());


                }
            }

        // Runs whether or not any permissions were found, so the content view is always shown.
        // When data is missing, unfilled boxes show their earlier or layout-default state. Index 1
        // is the second child of viewAnimator.
        viewAnimator.setDisplayedChild(1);
    }



}
