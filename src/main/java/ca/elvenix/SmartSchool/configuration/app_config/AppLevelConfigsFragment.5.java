package ca.elvenix.SmartSchool.configuration.app_config;
import android.widget.CheckBox;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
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
 * Screen for the school-wide app settings. Each bound CheckBox or text field maps to one flag or
 * number in SchoolPermissionsBean, and updateSchoolPermission sends them all in a single request.
 */
public class AppLevelConfigsFragment extends Fragment  implements OnReloadListener {


    /**
     * One checkbox per app, read into AppsBean when saving.
     */
    @BindView(R.id.chk_app_parent)
    CheckBox chkAppParent;
    @BindView(R.id.chk_app_teacher)
    CheckBox chkAppTeacher;
    @BindView(R.id.chk_app_job)
    CheckBox chkAppJob;
    @BindView(R.id.chk_app_iot)
    CheckBox chkAppIot;
    @BindView(R.id.chk_app_driver)
    CheckBox chkAppDriver;
    @BindView(R.id.chk_app_admin)
    CheckBox chkAppAdmin;



    /**
     * Driver app options, copied into DrivermodulesBean when saving.
     */
    @BindView(R.id.chk_driver_file_upload)
    CheckBox chkDriverFileUpload;
    @BindView(R.id.chk_driver_pickupdropoff)
    CheckBox chkDriverPickupdropoff;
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
    @BindView(R.id.chk_driver_assignstop)
    CheckBox chkDriverAssignStop;
    @BindView(R.id.chk_driver_addstop)
    CheckBox chkDriverAddstop;

    /**
     * This checkbox supplies the final tripDelayThresholdEnabled value for the driver module.
     */
    @BindView(R.id.chk_driver_startTimeThreshold)
    CheckBox chkDriverStartTimeThreshold;



    /**
     * Email notification flags. Each one is copied into EmailNotifications under the setter with
     * the matching name.
     */
    @BindView(R.id.chk_emailAttendanceNotification)
    CheckBox chkEmailAttendanceNotification;
    @BindView(R.id.chk_emailabsentAndLateArrival)
    CheckBox chkEmailabsentAndLateArrival;
    @BindView(R.id.chk_emailaddress_change)
    CheckBox chkEmailaddress_change;
    @BindView(R.id.chk_emailbroadcast)
    CheckBox chkEmailbroadcast;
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
    @BindView(R.id.chk_emailreportCard)
    CheckBox chkEmailreportCard;
    @BindView(R.id.chk_emailschoolAppointment)
    CheckBox chkEmailschoolAppointment;
    @BindView(R.id.chk_emailschoolChannel)
    CheckBox chkEmailschoolChannel;
    @BindView(R.id.chk_emailclassEvents)
    CheckBox chkEmailclassEvents;
    @BindView(R.id.chk_emailschoolEvents)
    CheckBox chkEmailschoolEvents;
    @BindView(R.id.chk_emailEmergencyCommunication)
    CheckBox chkEmailEmergencyCommunication;
    @BindView(R.id.chk_emailLogOutAllUsers)
    CheckBox chkEmailLogOutAllUsers;
    @BindView(R.id.chk_emailCLassSchedule)
    CheckBox chkEmailCLassSchedule;


    @BindView(R.id.chk_emailhomeworkNotification)
    CheckBox chkEmailhomeworkNotification;

    /**
     * This one feeds the parent module's addressChange flag, not the email channel.
     * chkEmailaddress_change covers the email flag.
     */
    @BindView(R.id.chk_address_change)
    CheckBox chkAddressChange;


    /**
     * Reads every checkbox and text field on the form and packs them into one
     * SchoolPermissionsBean per module group. The bean is stamped with the admin's email and the
     * current date, then sent with updateSchoolPermissions. Any number parse that throws stops the
     * method before the progress dialog appears.
     */
    private void updateSchoolPermission() {

        // The edits below go onto the object returned by getSchoolPermissions, not onto a fresh
        // bean. Fields this form never sets keep whatever values that object already had when it
        // is sent.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        SchoolPermissionsBean app = admin.getSchoolPermissions();
        app.setSchoolId(admin.getSchoolId());
        app.setId(admin.getSchoolPermissions().getId());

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

        // An empty field becomes "0" before parsing, so "" sends 0 and "15" sends 15. Text that is
        // not an integer, such as "1.5", still throws NumberFormatException, and this method does
        // not catch it.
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
        // From here to the third alert radius, the text is parsed as typed, with no empty check.
        // An empty or non-numeric field throws NumberFormatException from this method before the
        // request is built or sent, and nothing here catches it.
        parentModules.setRefreshFrequency(Integer.parseInt(etParentRefreshFrequncy.getText().toString()));
        parentModules.setLoginType(etParentLoginType.getText().toString());
        parentModules.setSessionTimeOut(Integer.parseInt(etParentSessionTimeOut.getText().toString()));
        parentModules.setMapRadius(Integer.parseInt(etParentAppMapradius.getText().toString()));
        // The alert radii are parsed as doubles, so decimal input such as "0.5" is accepted. The
        // refresh frequency, session timeout and map radius above are ints and reject it.
        parentModules.setFirstAlertRadius(Double.parseDouble(etParentFirstAlarm.getText().toString()));
        parentModules.setSecondAlertRadius(Double.parseDouble(etParentSecondAlarm.getText().toString()));
       parentModules.setThirdAlertRadius(Double.parseDouble(etParentThirdAlarm.getText().toString()));
        app.setParentModules(parentModules);

        DrivermodulesBean driverModules = new DrivermodulesBean();
        driverModules.setFileUpload(chkDriverFileUpload.isChecked());
        driverModules.setPickupdropoff(chkDriverPickupdropoff.isChecked());
        driverModules.setCreateRoute(chkDriverCreateRoute.isChecked());
        // This flag is set again further down from chkDriverStartTimeThreshold. The later call
        // decides the value that is sent, so this checkbox's state does not reach the request.
        driverModules.setTripDelayThresholdEnabled(chkdrivertripdailythreshold.isChecked());
        driverModules.setQrscan(chkDriverQrScan.isChecked());
        driverModules.setVideo(chkDriverVideo.isChecked());
        driverModules.setHandoff(chkDriverHandoff.isChecked());
        driverModules.setLogin(chkDriverLogin.isChecked());
        driverModules.setLogout(chkDriverLogout.isChecked());
        driverModules.setAddStop(chkDriverAddstop.isChecked());


        // Each driver number uses the same empty check: "" becomes 0, and "30" becomes 30. The
        // check only covers empty text, so spaces or non-digits still throw from parseInt.
        driverModules.setMapRadius(Integer.parseInt(etdriverappmapradius.getText().toString().isEmpty()? "0":etdriverappmapradius.getText().toString()));
        driverModules.setStopRadius(Integer.parseInt(etDriverAppStopradius.getText().toString().isEmpty()?"0":etDriverAppStopradius.getText().toString()));
        driverModules.setStaffSessionTimeout(Integer.parseInt(etDriverAppStaffSessionTimeOut.getText().toString().isEmpty()?"0":etDriverAppStaffSessionTimeOut.getText().toString()));
        // The ternary is written the other way round from its neighbours, but the outcome is the
        // same: an empty field gives 0 and anything else is parsed.
        driverModules.setHandoffage(!etDriverHandoffAge.getText().toString().isEmpty() ? Integer.parseInt(etDriverHandoffAge.getText().toString()) : 0);
        driverModules.setRefreshFrequency(Integer.parseInt(etDriverRefreshFrequncy.getText().toString().isEmpty()?"0":etDriverRefreshFrequncy.getText().toString()));
        driverModules.setTripDelayThreshold(Integer.parseInt(etDriverStartTimeThreshold.getText().toString().isEmpty()?"0":etDriverStartTimeThreshold.getText().toString()));
        driverModules.setSpeedlimit(Integer.parseInt(!etSpeedLimitThreshold.getText().toString().isEmpty()? etSpeedLimitThreshold.getText().toString():"0"));
        // This is the last write to setTripDelayThresholdEnabled before the request, so this
        // checkbox is what the server receives. If you reorder these lines, the other checkbox
        // wins instead.
        driverModules.setTripDelayThresholdEnabled(chkDriverStartTimeThreshold.isChecked());
        driverModules.setAssignStopsToStudent(chkDriverAssignStop.isChecked());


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
        jobModules.setSmsForAbsentStaff(chkSmsForAbsentStaff.isChecked());
        jobModules.setTripSummaryReport(chktripSummaryReport.isChecked());

        app.setJobModules(jobModules);


        // The module is created fresh on every save. Each channel block below either fills the
        // notification object the module already holds or, when that is null, builds a new one and
        // attaches it.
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
            // This branch builds the email settings from scratch and attaches them at the end. It
            // sets the same flags as the branch above, with homework set last instead of first.
            // The order of these setters does not matter.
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
            // This branch builds the push settings and attaches them to the module. Each setter
            // takes its value from the matching chkPush checkbox.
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
            // This branch builds the SMS settings and attaches them to the module. The emergency
            // flag reads chkSmsschoolEmergencyCommunication, as in the branch above.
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
            // This branch builds the voice settings and attaches them to the module. The emergency
            // flag reads chkVoiceEmargencyCommunication, as in the branch above.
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
        
        // The communication and driver modules are attached only here, after all channel blocks
        // have run. Whatever the blocks left on communicationModule is what gets sent.
        app.setCommunicationModule(communicationModule);
        // driverModules was filled much earlier but is attached only now. A new driver setter
        // added after this line would still affect the request, because the same object is
        // referenced until the call is made.
        app.setDriverModules(driverModules);
        
        // One flag per app. Each comes from the matching chkApp checkbox at the top of the class.
        AppsBean appsBean = new AppsBean();
        appsBean.setDriver(chkAppDriver.isChecked());
        appsBean.setIot(chkAppIot.isChecked());
        appsBean.setJob(chkAppJob.isChecked());
        appsBean.setParent(chkAppParent.isChecked());
        appsBean.setTeacher(chkAppTeacher.isChecked());
        appsBean.setAdmin(chkAppAdmin.isChecked());
        
        app.setApps(appsBean);


        // The update is recorded under the logged-in admin's email and the date from
        // Utility.getCurrentDate.
        app.setUpdatedBy(admin.getEmailId());
        app.setUpdatedOn(Utility.getCurrentDate());
        // The progress dialog is shown only after all parsing has succeeded. A parse failure above
        // therefore never leaves the dialog on screen.
        Utility.showProgress(getActivity(),getString(R.string.processing));
        // The call is kept in the updatePermissionApi field before it is enqueued.
        updatePermissionApi = SmartSchoolApp.getInstance().getApi().updateSchoolPermissions(app);
        updatePermissionApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The dialog is hidden before the body is read. An exception in the try block
                // below still leaves the dialog closed.
                Utility.hideProgress();
                // A null body on a successful response throws inside this try. That case ends in
                // the generic somethingwrong message, like any other exception here.
                try {
                    if (response.isSuccessful()) {
                        // A status of false shows the server's message and stops there.
                        // Preferences are not saved and the cards stay as they are.
                        if(response.body().isStatus()){
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Preferences are saved and the cards collapsed only when the HTTP
                            // call succeeded and the body reports status true.
                            setPerference();
                            collapseAllCards();

                        }else
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else
                        APIError.parseError(response, getActivity(), "api_update_school_permission");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call is ignored here: the dialog is not hidden and no message is
                // shown. Any other failure closes the dialog and shows the connection message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }



}
