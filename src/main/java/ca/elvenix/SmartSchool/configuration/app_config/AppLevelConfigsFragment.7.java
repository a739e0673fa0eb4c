package ca.elvenix.SmartSchool.configuration.app_config;
import android.widget.CheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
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

public class AppLevelConfigsFragment extends Fragment	implements   OnReloadListener{

    /**
     * The driver login and logout boxes are read only in the driver block of setPerference, and
     * only when the bean already has driver modules.
     */
    @BindView(R.id.chk_driver_login)
    CheckBox chkDriverLogin;
    @BindView(R.id.chk_driver_logout)
    CheckBox chkDriverLogout;
    /**
     * The chkApp* boxes feed the AppsBean block. That block runs only when the bean has both a
     * communication module and apps.
     */
    @BindView(R.id.chk_app_parent)
    CheckBox chkAppParent;
    @BindView(R.id.chk_app_driver)
    CheckBox chkAppDriver;
    @BindView(R.id.chk_app_teacher)
    CheckBox chkAppTeacher;
    @BindView(R.id.chk_app_admin)
    CheckBox chkAppAdmin;

	/**
	 * Copies the current UI state into the SchoolPermissionsBean of the saved credential and
	 * persists it. Every bound view read here must already be bound, so call this only after the
	 * view exists. Each section runs only when the bean already holds that section. A null section
	 * stays null and its controls are ignored, so nothing new is created for teacher, parent,
	 * driver, IoT, job, communication or apps. Number fields are parsed as they are read.
	 * Non-numeric text makes parseInt or parseDouble throw NumberFormatException, and nothing here
	 * catches it, so the method stops before the credential is saved.
	 */
	private void setPerference() {


        SchoolPermissionsBean bean = null;
        // The result is checked for null below, and so is the nested result. With no credential,
        // nothing is read from the UI and nothing is saved.
        LoginResponse loginResponse = SmartSchoolApp.getInstance().getCredential();


        // bean stays null when there is no credential or no result. In that case none of the
        // blocks inside the next if run.
        if (loginResponse != null && loginResponse.getResult() != null)
            bean = loginResponse.getResult().getSchoolPermissions();
        if (bean != null) {
            // The teacher flags are written straight into the object returned by
            // getTeacherModules. Each flag mirrors exactly one checkbox, so a checked box saves
            // true and an unchecked box saves false.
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

                // Writes the edited object back onto the bean. The parent and driver blocks below
                // do the same.
                bean.setTeacherModules(teacherModules);
            }




            // Parent settings mix checkbox flags with numeric fields typed by the user. Only the
            // numeric fields can fail, and they are parsed after all the flags have been set.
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
                // An empty field is replaced by "0" before parsing, so a blank refresh frequency
                // saves 0. The check uses isEmpty, not trim, so a field holding only spaces is not
                // treated as empty. It reaches parseInt and throws. Example: "" gives 0, "30"
                // gives 30, " 30" throws.
                parentModules.setRefreshFrequency(Integer.parseInt(etParentRefreshFrequncy.getText().toString().isEmpty() ? "0" : etParentRefreshFrequncy.getText().toString()));
                // Login type is stored as text, not parsed. An empty field saves the string "0",
                // and any other text is saved as typed.
                parentModules.setLoginType(etParentLoginType.getText().toString().isEmpty() ? "0" : etParentLoginType.getText().toString());
                // Same empty-to-"0" rule as the refresh frequency. Only whole numbers are
                // accepted, so "15" gives 15 and "1.5" throws.
                parentModules.setSessionTimeOut(Integer.parseInt(etParentSessionTimeOut.getText().toString().isEmpty() ? "0" : etParentSessionTimeOut.getText().toString()));
                // Map radius is an int, unlike the alert radii below, which are doubles. "500"
                // saves 500, and "500.5" throws here.
                parentModules.setMapRadius(Integer.parseInt(etParentAppMapradius.getText().toString().isEmpty() ? "0" : etParentAppMapradius.getText().toString()));
                // The alert radii are parsed as doubles, so decimals are accepted. "0.75" gives
                // 0.75, and an empty field gives 0.0. Text such as "1,5" throws
                // NumberFormatException.
                parentModules.setFirstAlertRadius(Double.parseDouble(etParentFirstAlarm.getText().toString().isEmpty() ? "0" : etParentFirstAlarm.getText().toString()));
                parentModules.setSecondAlertRadius(Double.parseDouble(etParentSecondAlarm.getText().toString().isEmpty() ? "0" : etParentSecondAlarm.getText().toString()));
                parentModules.setThirdAlertRadius(Double.parseDouble(etParentThirdAlarm.getText().toString().isEmpty() ? "0" : etParentThirdAlarm.getText().toString()));


                bean.setParentModules(parentModules);
            }
            // Driver flags come first, then the numeric fields. All the numbers are ints with the
            // same empty-to-"0" default.
            if (bean.getDriverModules() != null) {
                DrivermodulesBean driverModules = bean.getDriverModules();
                driverModules.setFileUpload(chkDriverFileUpload.isChecked());
                driverModules.setPickupdropoff(chkDriverPickupdropoff.isChecked());
                // This value does not survive. The same setter is called again further down with
                // chkDriverStartTimeThreshold, and that later call decides the saved flag.
                driverModules.setTripDelayThresholdEnabled(chkdrivertripdailythreshold.isChecked());
                driverModules.setCreateRoute(chkDriverCreateRoute.isChecked());
                driverModules.setQrscan(chkDriverQrScan.isChecked());
                driverModules.setVideo(chkDriverVideo.isChecked());
                driverModules.setHandoff(chkDriverHandoff.isChecked());
                driverModules.setAddStop(chkDriverAddstop.isChecked());

                driverModules.setLogin(chkDriverLogin.isChecked());
                driverModules.setLogout(chkDriverLogout.isChecked());

                // Blank gives 0 and "250" gives 250. Any decimal point or non-digit text throws
                // before the remaining driver fields are written.
                driverModules.setMapRadius(Integer.parseInt(etdriverappmapradius.getText().toString().isEmpty() ? "0" : etdriverappmapradius.getText().toString()));
                driverModules.setStopRadius(Integer.parseInt(etDriverAppStopradius.getText().toString().isEmpty() ? "0" : etDriverAppStopradius.getText().toString()));
                driverModules.setStaffSessionTimeout(Integer.parseInt(etDriverAppStaffSessionTimeOut.getText().toString().isEmpty() ? "0" : etDriverAppStaffSessionTimeOut.getText().toString()));
                driverModules.setHandoffage(Integer.parseInt(etDriverHandoffAge.getText().toString().isEmpty() ? "0" : etDriverHandoffAge.getText().toString()));
                driverModules.setRefreshFrequency(Integer.parseInt(etDriverRefreshFrequncy.getText().toString().isEmpty() ? "0" : etDriverRefreshFrequncy.getText().toString()));
                // The trip delay threshold number is saved from etDriverStartTimeThreshold,
                // whatever state its enable flag ends up in.
                driverModules.setTripDelayThreshold(Integer.parseInt(etDriverStartTimeThreshold.getText().toString().isEmpty() ? "0" : etDriverStartTimeThreshold.getText().toString()));
                // The speed limit is an int. "60" saves 60, and "60.5" throws.
                driverModules.setSpeedlimit(Integer.parseInt(etSpeedLimitThreshold.getText().toString().isEmpty() ? "0" : etSpeedLimitThreshold.getText().toString()));
                // Runs after the earlier setTripDelayThresholdEnabled call and overwrites it, so
                // this checkbox is the one that counts. Reordering these two lines changes which
                // box controls the flag.
                driverModules.setTripDelayThresholdEnabled(chkDriverStartTimeThreshold.isChecked());
                driverModules.setAssignStopsToStudent(chkDriverAssignStop.isChecked());
                bean.setDriverModules(driverModules);
            }
            // Unlike the teacher, parent and driver blocks, the IoT and job objects are not passed
            // back through a setter. Their changes reach the saved bean only through the objects
            // returned by getIotModules and getJobModules.
            if (bean.getIotModules() != null) {
                IotmodulesBean iotModules = bean.getIotModules();
                iotModules.setRfidStudentBoarding(chkrfidStudentBoarding.isChecked());
                iotModules.setRfidStudentAttendance(chkrfidStudentAttendance.isChecked());
                iotModules.setRfidStaffAttendance(chkrfidStaffAttendance.isChecked());
                iotModules.setRfidStaffBoarding(chkrfidStaffBoarding.isChecked());
            }
            // Job settings are plain on/off flags; no numeric input is parsed here.
            if (bean.getJobModules() != null) {
                JobmodulesBean jobModules = bean.getJobModules();
                jobModules.setBirthDayNotification(chkbirthdayNotification.isChecked());
                jobModules.setFeePaymentReminder(chkfeePaymentReminder.isChecked());
                jobModules.setSmsForAbsentStudents(chksmsforAdsentStudent.isChecked());
                jobModules.setSmsForAbsentStaff(chkSmsForAbsentStaff.isChecked());
                jobModules.setTripSummaryReport(chktripSummaryReport.isChecked());
            }

            // The bean's current communication module only gates this block; its contents are not
            // read. A new CommunicationModule is built from the checkboxes and replaces it at the
            // end. Which branch runs in each channel section below depends on what a new
            // CommunicationModule holds for that channel.
            if (bean.getCommunicationModule() != null) {
                CommunicationModule communicationModule = new CommunicationModule();


                // Both branches of each channel section set the same list of flags from the same
                // checkboxes. Adding or removing a flag means changing both branches, or the saved
                // value will depend on which branch ran.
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
                    // Builds the email settings from scratch and attaches them to the new module.
                    // The flags match the branch above; the homework flag is set last here.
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


                // Push follows the same rule as email: update the existing object if present,
                // otherwise build and attach one. Keep both flag lists identical.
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

                    // Fresh push settings. Attendance comes before homework here, but each setter
                    // gets its own checkbox, so the order does not change the result.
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


                // SMS section, same two-branch pattern. The emergency flag is read from
                // chkSmsschoolEmergencyCommunication in both branches.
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
                    // Fresh SMS settings with the same flags and checkboxes as the branch above,
                    // attached to the new module at the end.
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


                // Voice section, same two-branch pattern. The attendance box here is
                // chkVoiceattendanceNotification and the emergency box is
                // chkVoiceEmargencyCommunication, and both branches use these same names.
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
                    // Fresh voice settings with the same flags as the branch above, attached to
                    // the new module.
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
                // The newly built module replaces whatever the bean held. Only the values set
                // above, plus anything a new CommunicationModule holds by default, are kept.
                bean.setCommunicationModule(communicationModule);




                // This block sits inside the communication-module check. Apps flags are therefore
                // saved only when the bean had a communication module as well as apps. Moving it
                // out would change when the chkApp* boxes take effect.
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


        // Saves even when no section was updated. If the result had no school permissions, bean is
        // still null and null is written back before saveCredential. All the edits above reach
        // storage only through this call, so any earlier exception leaves the stored credential
        // unchanged.
        if (loginResponse != null && loginResponse.getResult() != null) {
            loginResponse.getResult().setSchoolPermissions(bean);
            SmartSchoolApp.getInstance().saveCredential(loginResponse);
        }



    }






    /**
     * More ButterKnife-bound controls, declared after the method. Field order does not matter to
     * binding or to setPerference.
     */
    @BindView(R.id.chk_app_job)
    CheckBox chkAppJob;
    @BindView(R.id.chk_app_iot)
    CheckBox chkAppIot;
    @BindView(R.id.chk_driver_pickupdropoff)
    CheckBox chkDriverPickupdropoff;
    @BindView(R.id.chk_driver_video)
    CheckBox chkDriverVideo;
    @BindView(R.id.chk_driver_qr_scan)
    CheckBox chkDriverQrScan;
    @BindView(R.id.chk_driver_handoff)
    CheckBox chkDriverHandoff;
    @BindView(R.id.chk_driver_addstop)
    CheckBox chkDriverAddstop;
    @BindView(R.id.chk_driver_createRoute)
    CheckBox chkDriverCreateRoute;
    @BindView(R.id.chk_driver_file_upload)
    CheckBox chkDriverFileUpload;
    /**
     * Read only in the driver block, for setAssignStopsToStudent.
     */
    @BindView(R.id.chk_driver_assignstop)
    CheckBox chkDriverAssignStop;
    /**
     * This box, not chkdrivertripdailythreshold, ends up deciding the trip delay enabled flag,
     * because its setter call runs last.
     */
    @BindView(R.id.chk_driver_startTimeThreshold)
    CheckBox chkDriverStartTimeThreshold;

    /**
     * Feeds the parent address-change flag. It is separate from chkEmailaddress_change, which
     * feeds the email notification flag.
     */
    @BindView(R.id.chk_address_change)
    CheckBox chkAddressChange;
    /**
     * The chkEmail* boxes feed the email notification flags. Each one is read in both branches of
     * the email section, so each box maps to the same flag whichever branch runs.
     */
    @BindView(R.id.chk_emailAttendanceNotification)
    CheckBox chkEmailAttendanceNotification;
    @BindView(R.id.chk_emailhomeworkNotification)
    CheckBox chkEmailhomeworkNotification;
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

}
