/*
 * Connects a user-level configuration fragment to the views of its inflated layout through
 * ButterKnife. The constructor looks up each widget the fragment uses by resource id, checks and
 * casts it to the expected widget type and stores it in the fragment's field. It also gives
 * thirteen clickable views a debouncing listener that forwards every click to the fragment's
 * single onViewClicked handler. unbind reverses this: it clears the fragment's widget fields,
 * detaches each listener, drops its own view references and refuses a second call. The constructor
 * needs a source view that already holds the full layout, and afterwards the fragment's fields are
 * valid only until unbind runs.
 */
package ca.elvenix.SmartSchool.configuration.user_config;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object as a plain Unbinder and
 * later call unbind without knowing the concrete binding class.
 */
public class UserLevelConfigsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, and its null value is
   * what marks the bindings as already cleared.
   */
  private UserLevelConfigsFragment target;

  /**
   * Kept only so unbind can remove the admin module card's click listener; the fragment sees the
   * same view through cardAdminModule, but unbind nulls that field before it detaches the
   * listeners, so this separate handle is needed.
   */
  private View adminCardClickView;

  /**
   * Private handle for the admin page's Next button, used by unbind to detach its listener.
   */
  private View nextButtonClickView;

  /**
   * Private handle for the teacher module card, kept for listener removal.
   */
  private View teacherCardClickView;

  /**
   * Handle for the teacher page's Previous button.
   */
  private View teacherPreviousClickView;

  /**
   * Handle for the teacher page's Next button.
   */
  private View teacherNextClickView;

  /**
   * Handle for the driver module card, kept for listener removal.
   */
  private View driverCardClickView;

  /**
   * Handle for the driver page's Previous button.
   */
  private View driverPreviousClickView;

  /**
   * Handle for the driver page's Next button.
   */
  private View driverNextClickView;

  /**
   * Handle for the Update button, kept so its listener can be cleared.
   */
  private View updateClickView;

  /**
   * The user type row is a RelativeLayout rather than a button, yet it is clickable too; this
   * keeps it so unbind can detach that listener.
   */
  private View userTypeClickView;

  /**
   * Handle for the teacher name row, which is clickable in the same way as the user type row.
   */
  private View teacherNameClickView;

  /**
   * Handle for the IoT module card, kept for listener removal.
   */
  private View iotCardClickView;

  /**
   * Handle for the IoT page's Previous button.
   */
  private View iotPreviousClickView;

  /**
   * Binds everything against the given source view. Each lookup searches inside source, so a
   * source that lacks any listed id stops the constructor with ButterKnife's required-view
   * exception, whose message includes the quoted field description. Fields bound before such a
   * failure stay set, and their listeners stay attached.
   */
  public UserLevelConfigsFragment_ViewBinding(final UserLevelConfigsFragment target, View source) {
    // Stored first so that unbind can reach the fragment again; the listeners below use the final
    // constructor parameter instead of this field.
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one step; a view with this id
    // that is not a TextView makes it throw rather than return a view of the wrong type.
    target.txtAdminModule = Utils.findRequiredViewAsType(source, R.id.txtAdminModule, "field 'txtAdminModule'", TextView.class);
    // Reusable local for views that need both a field and a listener: each is found once with
    // findRequiredView, then cast for the fragment's field, while the uncast View goes into the
    // click-view field here.
    View view;
    // The description names both the field and the method, so an error raised for a missing id
    // points at both uses of this view.
    view = Utils.findRequiredView(source, R.id.card_admin_module, "field 'cardAdminModule' and method 'onViewClicked'");
    // castView checks that the found view really is a CardView; the uncast view is kept as well,
    // because setOnClickListener and the later removal only need a plain View.
    target.cardAdminModule = Utils.castView(view, R.id.card_admin_module, "field 'cardAdminModule'", CardView.class);
    adminCardClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread runs its
    // re-enable step, so a fast double tap on this card yields one doClick call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls the same onViewClicked method with the clicked
        // view as argument; that view is the only thing that tells the handler which of the
        // thirteen sources fired.
        target.onViewClicked(p0);
      }
    });
    // Plain checkboxes only need a field: no listener is attached to them here, so any reaction to
    // a checkbox being toggled lies outside this class.
    target.chkAppointment = Utils.findRequiredViewAsType(source, R.id.chk_appointment, "field 'chkAppointment'", CheckBox.class);
    target.chkChannel = Utils.findRequiredViewAsType(source, R.id.chk_channel, "field 'chkChannel'", CheckBox.class);
    target.chkCommunication = Utils.findRequiredViewAsType(source, R.id.chk_communication, "field 'chkCommunication'", CheckBox.class);
    target.chkDriver = Utils.findRequiredViewAsType(source, R.id.chk_driver, "field 'chkDriver'", CheckBox.class);
    target.chkEvents = Utils.findRequiredViewAsType(source, R.id.chk_events, "field 'chkEvents'", CheckBox.class);
    target.chkFee = Utils.findRequiredViewAsType(source, R.id.chk_fee, "field 'chkFee'", CheckBox.class);
    target.chkAdvance_fee = Utils.findRequiredViewAsType(source, R.id.chk_advance_fee, "field 'chkAdvance_fee'", CheckBox.class);
    target.chkRoute = Utils.findRequiredViewAsType(source, R.id.chk_route, "field 'chkRoute'", CheckBox.class);
    target.chkStaff = Utils.findRequiredViewAsType(source, R.id.chk_staff, "field 'chkStaff'", CheckBox.class);
    target.chkStudent = Utils.findRequiredViewAsType(source, R.id.chk_student, "field 'chkStudent'", CheckBox.class);
    target.chkGroupCommunication = Utils.findRequiredViewAsType(source, R.id.chk_group_communication, "field 'chkGroupCommunication'", CheckBox.class);
    target.chkCreateAppoinments = Utils.findRequiredViewAsType(source, R.id.chk_create_appoinments, "field 'chkCreateAppoinments'", CheckBox.class);
    target.chkCreateChannel = Utils.findRequiredViewAsType(source, R.id.chk_create_channel, "field 'chkCreateChannel'", CheckBox.class);
    target.chkCreateClassEvents = Utils.findRequiredViewAsType(source, R.id.chk_create_class_events, "field 'chkCreateClassEvents'", CheckBox.class);
    target.chkCreateOnlineClasses = Utils.findRequiredViewAsType(source, R.id.chk_create_online_classes, "field 'chkCreateOnlineClasses'", CheckBox.class);
    target.chkRequiresYrBasedFee = Utils.findRequiredViewAsType(source, R.id.chk_requires_yr_based_fee, "field 'chkRequiresYrBasedFee'", CheckBox.class);
    target.chkHomework = Utils.findRequiredViewAsType(source, R.id.chk_homework, "field 'chkHomework'", CheckBox.class);
    target.chkClassSchedule = Utils.findRequiredViewAsType(source, R.id.chk_classSchedule, "field 'chkClassSchedule'", CheckBox.class);
    target.chkLogin = Utils.findRequiredViewAsType(source, R.id.chk_login, "field 'chkLogin'", CheckBox.class);
    target.chkAdminonlineClasses = Utils.findRequiredViewAsType(source, R.id.chk_adminonlineClasses, "field 'chkAdminonlineClasses'", CheckBox.class);
    target.chkAdminstaffVideoConference = Utils.findRequiredViewAsType(source, R.id.chk_adminstaffVideoConference, "field 'chkAdminstaffVideoConference'", CheckBox.class);
    target.chkLogout = Utils.findRequiredViewAsType(source, R.id.chk_logout, "field 'chkLogout'", CheckBox.class);
    // Field names are used exactly as the fragment declares them, underscores included; renaming
    // one there means changing both this assignment and its matching null assignment in unbind.
    target.chk_address_change = Utils.findRequiredViewAsType(source, R.id.chk_address_change, "field 'chk_address_change'", CheckBox.class);
    // The admin page's Next button goes to the same handler as the module cards, and its Button
    // type is checked by castView on the next line.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutAdminModule is checked as a CardView; if the layout element with this id ever becomes
    // a different widget type, binding fails here at startup rather than later in use.
    target.layoutAdminModule = Utils.findRequiredViewAsType(source, R.id.layout_admin_module, "field 'layoutAdminModule'", CardView.class);
    // The teacher module follows the same pattern as the admin block: a title, a clickable card,
    // its checkboxes, and then Previous and Next buttons.
    target.txtTeacherModule = Utils.findRequiredViewAsType(source, R.id.txtTeacherModule, "field 'txtTeacherModule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_teacher_module, "field 'cardTeacherModule' and method 'onViewClicked'");
    target.cardTeacherModule = Utils.castView(view, R.id.card_teacher_module, "field 'cardTeacherModule'", CardView.class);
    teacherCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Teacher checkboxes have their own ids with a teacher prefix, so they are separate views from
    // the admin checkboxes of similar name bound above.
    target.chkTeacherAppointment = Utils.findRequiredViewAsType(source, R.id.chk_teacher_appointment, "field 'chkTeacherAppointment'", CheckBox.class);
    target.chkTeacherAttendance = Utils.findRequiredViewAsType(source, R.id.chk_teacher_attendance, "field 'chkTeacherAttendance'", CheckBox.class);
    target.chkTeacherCommunication = Utils.findRequiredViewAsType(source, R.id.chk_teacher_communication, "field 'chkTeacherCommunication'", CheckBox.class);
    target.chkTeacherHomework = Utils.findRequiredViewAsType(source, R.id.chk_teacher_homework, "field 'chkTeacherHomework'", CheckBox.class);
    target.chkTeacherT2t = Utils.findRequiredViewAsType(source, R.id.chk_teacher_t2t, "field 'chkTeacherT2t'", CheckBox.class);
    target.chkTeacherLogin = Utils.findRequiredViewAsType(source, R.id.chk_teacher_login, "field 'chkTeacherLogin'", CheckBox.class);
    target.chkTeacherLogout = Utils.findRequiredViewAsType(source, R.id.chk_teacher_logout, "field 'chkTeacherLogout'", CheckBox.class);
    // EditText fields are bound without any listener; this class never reads them, so parsing or
    // checking what the user types is left to the fragment.
    target.etTeacherSesssionTimeOut = Utils.findRequiredViewAsType(source, R.id.et_teacher_session_time_out, "field 'etTeacherSesssionTimeOut'", EditText.class);
    // The teacher Previous and Next buttons each get their own listener instance, even though both
    // forward to the handler in the same way.
    view = Utils.findRequiredView(source, R.id.btn_teacher_previous, "field 'btnTeacherPrevious' and method 'onViewClicked'");
    target.btnTeacherPrevious = Utils.castView(view, R.id.btn_teacher_previous, "field 'btnTeacherPrevious'", Button.class);
    teacherPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the same local; the previous button's view is already saved in
    // teacherPreviousClickView, so overwriting the local loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_teacher_next, "field 'btnTeacherNext' and method 'onViewClicked'");
    target.btnTeacherNext = Utils.castView(view, R.id.btn_teacher_next, "field 'btnTeacherNext'", Button.class);
    teacherNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like layoutAdminModule, this layout is typed as a CardView and checked at bind time.
    target.layoutTeacherModule = Utils.findRequiredViewAsType(source, R.id.layout_teacher_module, "field 'layoutTeacherModule'", CardView.class);
    // The driver module block: a title, a clickable card, feature checkboxes, EditText settings
    // and Previous and Next buttons, followed by the shared Update button.
    target.txtDriverModule = Utils.findRequiredViewAsType(source, R.id.txtDriverModule, "field 'txtDriverModule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_driver_module, "field 'cardDriverModule' and method 'onViewClicked'");
    target.cardDriverModule = Utils.castView(view, R.id.card_driver_module, "field 'cardDriverModule'", CardView.class);
    driverCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The driver login and logout checkboxes are distinct ids from the admin and teacher login and
    // logout ones, so each user level gets its own pair.
    target.chkDriverLogin = Utils.findRequiredViewAsType(source, R.id.chk_driver_login, "field 'chkDriverLogin'", CheckBox.class);
    target.chkDriverLogout = Utils.findRequiredViewAsType(source, R.id.chk_driver_logout, "field 'chkDriverLogout'", CheckBox.class);
    target.chkDriverAssignStops = Utils.findRequiredViewAsType(source, R.id.chk_driver_assign_stops, "field 'chkDriverAssignStops'", CheckBox.class);
    target.chkDriverCreateRoute = Utils.findRequiredViewAsType(source, R.id.chk_driver_createRoute, "field 'chkDriverCreateRoute'", CheckBox.class);
    target.chkDriverFilesUpload = Utils.findRequiredViewAsType(source, R.id.chk_driver_files_upload, "field 'chkDriverFilesUpload'", CheckBox.class);
    target.chkDriverHandOff = Utils.findRequiredViewAsType(source, R.id.chk_driver_handoff, "field 'chkDriverHandOff'", CheckBox.class);
    // The trip delay threshold has both a checkbox, with an id ending in _enabled, and an EditText
    // bound further down; the two ids differ, so both widgets exist side by side.
    target.chkDriverTripDelayThreshold = Utils.findRequiredViewAsType(source, R.id.chk_driver_trip_delay_threshold_enabled, "field 'chkDriverTripDelayThreshold'", CheckBox.class);
    target.chkDriverPickUpDropOff = Utils.findRequiredViewAsType(source, R.id.chk_driver_pickupdropoff, "field 'chkDriverPickUpDropOff'", CheckBox.class);
    target.chkDriverQrScan = Utils.findRequiredViewAsType(source, R.id.chk_driver_qr_scan, "field 'chkDriverQrScan'", CheckBox.class);
    target.chkDriverVideo = Utils.findRequiredViewAsType(source, R.id.chk_driver_video, "field 'chkDriverVideo'", CheckBox.class);
    // Field and id need not be spelled alike: etDriverSpeedLimt is bound to et_driver_speedlimit,
    // and only the id has to exist in the layout.
    target.etDriverSpeedLimt = Utils.findRequiredViewAsType(source, R.id.et_driver_speedlimit, "field 'etDriverSpeedLimt'", EditText.class);
    target.etDriverMapRadius = Utils.findRequiredViewAsType(source, R.id.et_driver_mapradius, "field 'etDriverMapRadius'", EditText.class);
    target.etDriverStopradius = Utils.findRequiredViewAsType(source, R.id.et_driver_stopradius, "field 'etDriverStopradius'", EditText.class);
    target.etDriverTripDelayThreshold = Utils.findRequiredViewAsType(source, R.id.et_driver_trip_delay_threshold, "field 'etDriverTripDelayThreshold'", EditText.class);
    target.etDriverRefreshFrequency = Utils.findRequiredViewAsType(source, R.id.et_driver_refresh_frequency, "field 'etDriverRefreshFrequency'", EditText.class);
    target.etDriverHandOffAge = Utils.findRequiredViewAsType(source, R.id.et_driver_handoffAge, "field 'etDriverHandOffAge'", EditText.class);
    // The driver Previous button is bound like the teacher one, with its own debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_driver_previous, "field 'btnDriverPrevious' and method 'onViewClicked'");
    target.btnDriverPrevious = Utils.castView(view, R.id.btn_driver_previous, "field 'btnDriverPrevious'", Button.class);
    driverPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The driver Next button, with the same forwarding listener as the other navigation buttons.
    view = Utils.findRequiredView(source, R.id.btn_driver_next, "field 'btnDriverNext' and method 'onViewClicked'");
    target.btnDriverNext = Utils.castView(view, R.id.btn_driver_next, "field 'btnDriverNext'", Button.class);
    driverNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Update button also forwards to onViewClicked; the handler tells it apart from the
    // navigation buttons only through the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The driver module layout, also checked as a CardView.
    target.layoutDriverModule = Utils.findRequiredViewAsType(source, R.id.layout_driver_module, "field 'layoutDriverModule'", CardView.class);
    // The error text view is bound without a listener; what it shows is set outside this class.
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // The ViewAnimator is bound like any other widget; which child it displays is decided by the
    // fragment, not here.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // The user type text view is bound separately from its clickable row below, so the text and
    // the tap target are different views.
    target.txtUserType = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'txtUserType'", TextView.class);
    // The whole user type row, a RelativeLayout, is given the click listener, so a tap anywhere on
    // the row reaches the handler.
    view = Utils.findRequiredView(source, R.id.linear_user_type, "field 'linearUserType' and method 'onViewClicked'");
    target.linearUserType = Utils.castView(view, R.id.linear_user_type, "field 'linearUserType'", RelativeLayout.class);
    userTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtUserName is bound to the txt_teacher_name id, so the field name and the id differ; search
    // by the id when tracing this view in the layout.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txtUserName'", TextView.class);
    // The teacher name row is clickable in the same way as the user type row, and its
    // RelativeLayout type is checked by castView.
    view = Utils.findRequiredView(source, R.id.linear_teacher_name, "field 'linearTeacherName' and method 'onViewClicked'");
    target.linearTeacherName = Utils.castView(view, R.id.linear_teacher_name, "field 'linearTeacherName'", RelativeLayout.class);
    teacherNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // More teacher checkboxes are bound here, after the shared views; every lookup is independent,
    // so this order does not change the result, but a failing lookup skips all later ones.
    target.chkTeacherPhotoGallery = Utils.findRequiredViewAsType(source, R.id.chk_teacher_photo_gallery, "field 'chkTeacherPhotoGallery'", CheckBox.class);
    target.chkTeacherChannel = Utils.findRequiredViewAsType(source, R.id.chk_teacher_channel, "field 'chkTeacherChannel'", CheckBox.class);
    target.chkTeacherEvents = Utils.findRequiredViewAsType(source, R.id.chk_teacher_events, "field 'chkTeacherEvents'", CheckBox.class);
    target.chkTeacherreportCard = Utils.findRequiredViewAsType(source, R.id.chk_teacher_reportCard, "field 'chkTeacherreportCard'", CheckBox.class);
    target.chkTeacherStudentInfo = Utils.findRequiredViewAsType(source, R.id.chk_teacher_studentInfo, "field 'chkTeacherStudentInfo'", CheckBox.class);
    target.chkTeacherTimeTable_Teacher = Utils.findRequiredViewAsType(source, R.id.chk_teacher_Timetable, "field 'chkTeacherTimeTable_Teacher'", CheckBox.class);
    target.chkTeacherFrontDesk = Utils.findRequiredViewAsType(source, R.id.chk_teacher_frontDesk, "field 'chkTeacherFrontDesk'", CheckBox.class);
    target.chkTeacherIncidents = Utils.findRequiredViewAsType(source, R.id.chk_teacher_incidents, "field 'chkTeacherIncidents'", CheckBox.class);
    target.chkTeacherTeacherDiary = Utils.findRequiredViewAsType(source, R.id.chk_teacher_teacher_diary, "field 'chkTeacherTeacherDiary'", CheckBox.class);
    // A long run of checkboxes without listeners follows; each of their ids must exist in the
    // layout, or binding stops at the first one that is missing.
    target.chkConfig = Utils.findRequiredViewAsType(source, R.id.chk_config, "field 'chkConfig'", CheckBox.class);
    target.chkAlbum = Utils.findRequiredViewAsType(source, R.id.chk_album, "field 'chkAlbum'", CheckBox.class);
    target.chkSmsEmail = Utils.findRequiredViewAsType(source, R.id.chk_sms_email, "field 'chkSmsEmail'", CheckBox.class);
    target.chkGrades = Utils.findRequiredViewAsType(source, R.id.chk_grades, "field 'chkGrades'", CheckBox.class);
    target.chkAcedamicYear = Utils.findRequiredViewAsType(source, R.id.chk_acedamic_year, "field 'chkAcedamicYear'", CheckBox.class);
    target.chkDownloadQr = Utils.findRequiredViewAsType(source, R.id.chk_download_qr, "field 'chkDownloadQr'", CheckBox.class);
    target.chkActveRoute = Utils.findRequiredViewAsType(source, R.id.chk_actveRoute, "field 'chkActveRoute'", CheckBox.class);
    target.chkAnalytics = Utils.findRequiredViewAsType(source, R.id.chk_analytics, "field 'chkAnalytics'", CheckBox.class);
    target.chkBroadcastmsg = Utils.findRequiredViewAsType(source, R.id.chk_broadcastmsg, "field 'chkBroadcastmsg'", CheckBox.class);
    target.chkHelp = Utils.findRequiredViewAsType(source, R.id.chk_help, "field 'chkHelp'", CheckBox.class);
    target.chkFrontdesk = Utils.findRequiredViewAsType(source, R.id.chk_frontdesk, "field 'chkFrontdesk'", CheckBox.class);
    target.chkCardmanagement = Utils.findRequiredViewAsType(source, R.id.chk_cardmanagement, "field 'chkCardmanagement'", CheckBox.class);
    target.chktransferstudent = Utils.findRequiredViewAsType(source, R.id.chk_transferstudent, "field 'chktransferstudent'", CheckBox.class);
    target.chkIncidents = Utils.findRequiredViewAsType(source, R.id.chk_incidents, "field 'chkIncidents'", CheckBox.class);
    // The only EditText in this run; its id has an admin prefix that its field name lacks.
    target.etMediasizelmt = Utils.findRequiredViewAsType(source, R.id.et_admin_mediasizelmt, "field 'etMediasizelmt'", EditText.class);
    target.chkPassengers = Utils.findRequiredViewAsType(source, R.id.chk_passengers, "field 'chkPassengers'", CheckBox.class);
    target.chkPromotestudent = Utils.findRequiredViewAsType(source, R.id.chk_promotestudent, "field 'chkPromotestudent'", CheckBox.class);
    target.chkStaffAttendence = Utils.findRequiredViewAsType(source, R.id.chk_staffAttendence, "field 'chkStaffAttendence'", CheckBox.class);
    target.chkStudentMedicalInfo = Utils.findRequiredViewAsType(source, R.id.chk_studentMedicalInfo, "field 'chkStudentMedicalInfo'", CheckBox.class);
    // chkTeacher is a different id from the teacher module card and from every chk_teacher_
    // checkbox, so it is a separate view.
    target.chkTeacher = Utils.findRequiredViewAsType(source, R.id.chk_Teacher, "field 'chkTeacher'", CheckBox.class);
    // chkTeacherappointment_school is bound to chk_teacherappointment, without the underscore,
    // which is a different view from chk_teacher_appointment bound earlier to
    // chkTeacherAppointment; mixing the two up gives no error, since both are CheckBoxes.
    target.chkTeacherappointment_school = Utils.findRequiredViewAsType(source, R.id.chk_teacherappointment, "field 'chkTeacherappointment_school'", CheckBox.class);
    // The same holds here: chk_teacherCommunication and chk_teacher_communication are two separate
    // checkboxes behind two fields with similar names.
    target.chkTeacherCommunications = Utils.findRequiredViewAsType(source, R.id.chk_teacherCommunication, "field 'chkTeacherCommunications'", CheckBox.class);
    // chk_teachertimetable is also separate from chk_teacher_Timetable, which is bound to
    // chkTeacherTimeTable_Teacher.
    target.chkTeachertimetable_school = Utils.findRequiredViewAsType(source, R.id.chk_teachertimetable, "field 'chkTeachertimetable_school'", CheckBox.class);
    target.chkspeedalerts = Utils.findRequiredViewAsType(source, R.id.chk_speedalerts, "field 'chkspeedalerts'", CheckBox.class);
    target.chknotifications = Utils.findRequiredViewAsType(source, R.id.chk_notifications, "field 'chknotifications'", CheckBox.class);
    target.chktodaysSummary = Utils.findRequiredViewAsType(source, R.id.chk_todaysSummary, "field 'chktodaysSummary'", CheckBox.class);
    // chk_driver_addstop joins the other driver ids even though it sits apart from the driver
    // block; where it is bound in this sequence has no effect on the result.
    target.chkdriveraddstop = Utils.findRequiredViewAsType(source, R.id.chk_driver_addstop, "field 'chkdriveraddstop'", CheckBox.class);
    target.chkStudentattendance = Utils.findRequiredViewAsType(source, R.id.chk_studentAttendance, "field 'chkStudentattendance'", CheckBox.class);
    target.chkTakeaatendance = Utils.findRequiredViewAsType(source, R.id.chk_takeattendance, "field 'chkTakeaatendance'", CheckBox.class);
    target.chkStopRequestApproval = Utils.findRequiredViewAsType(source, R.id.chk_stop_request_approval, "field 'chkStopRequestApproval'", CheckBox.class);
    target.chkAdminEarlypickup = Utils.findRequiredViewAsType(source, R.id.chk_admin_early_pickup, "field 'chkAdminEarlypickup'", CheckBox.class);
    target.chkAdminAbsentrequest = Utils.findRequiredViewAsType(source, R.id.chk_admin_absent_request, "field 'chkAdminAbsentrequest'", CheckBox.class);
    target.chkAdminSubstitutePickup = Utils.findRequiredViewAsType(source, R.id.chk_admin_substitutePickup, "field 'chkAdminSubstitutePickup'", CheckBox.class);
    // chk_admin is a separate id from card_admin_module and layout_admin_module, so it is a plain
    // checkbox with no listener.
    target.chk_admin = Utils.findRequiredViewAsType(source, R.id.chk_admin, "field 'chk_admin'", CheckBox.class);
    target.chk_moving_Staff = Utils.findRequiredViewAsType(source, R.id.chk_moving_Staff, "field 'chk_moving_Staff'", CheckBox.class);
    target.chk_admin_shuffling_Students = Utils.findRequiredViewAsType(source, R.id.chk_admin_shuffling_Students, "field 'chk_admin_shuffling_Students'", CheckBox.class);
    target.chk_admin_subject_Attendance = Utils.findRequiredViewAsType(source, R.id.chk_admin_subject_Attendance, "field 'chk_admin_subject_Attendance'", CheckBox.class);
    target.chk_admin_blockReportCardbyLateFee = Utils.findRequiredViewAsType(source, R.id.chk_admin_blockReportCardbyLateFee, "field 'chk_admin_blockReportCardbyLateFee'", CheckBox.class);
    target.chkTeacherEarlypickup = Utils.findRequiredViewAsType(source, R.id.chk_teacher_early_pickup, "field 'chkTeacherEarlypickup'", CheckBox.class);
    target.chkTeacherAbsentrequest = Utils.findRequiredViewAsType(source, R.id.chk_teacher_absent_request, "field 'chkTeacherAbsentrequest'", CheckBox.class);
    target.chkTeacherGroupCommunication = Utils.findRequiredViewAsType(source, R.id.chk_teacher_group_communication, "field 'chkTeacherGroupCommunication'", CheckBox.class);
    target.chkTeacherCreateAppoinments = Utils.findRequiredViewAsType(source, R.id.chk_teacher_create_appoinments, "field 'chkTeacherCreateAppoinments'", CheckBox.class);
    target.chkTeacherCreateChannel = Utils.findRequiredViewAsType(source, R.id.chk_teacher_create_channel, "field 'chkTeacherCreateChannel'", CheckBox.class);
    target.chkTeacherCreatevents = Utils.findRequiredViewAsType(source, R.id.chk_teacher_create_events, "field 'chkTeacherCreatevents'", CheckBox.class);
    target.chkTeacherCreateOnlineClass = Utils.findRequiredViewAsType(source, R.id.chk_teacher_create_online_class, "field 'chkTeacherCreateOnlineClass'", CheckBox.class);
    target.chkTeacherSubstitutePickup = Utils.findRequiredViewAsType(source, R.id.chk_teacher_substitutePickup, "field 'chkTeacherSubstitutePickup'", CheckBox.class);
    target.chkTeacherOnlineClasses = Utils.findRequiredViewAsType(source, R.id.chk_teacher_onlineClasses, "field 'chkTeacherOnlineClasses'", CheckBox.class);
    target.chkTeacherStaffVideoConference = Utils.findRequiredViewAsType(source, R.id.chk_teacher_staffVideoConference, "field 'chkTeacherStaffVideoConference'", CheckBox.class);
    // The password reset checkbox has no listener here, like the other checkboxes in this run.
    target.chk_passwordReset = Utils.findRequiredViewAsType(source, R.id.chk_passwordReset, "field 'chk_passwordReset'", CheckBox.class);
    // The four RFID checkboxes use ids with capital letters, such as chk_rfid_Staff_Attendance;
    // R.id names are Java fields and so case sensitive, and the capitals must match the layout
    // exactly.
    target.chkrfidStaffAttendance = Utils.findRequiredViewAsType(source, R.id.chk_rfid_Staff_Attendance, "field 'chkrfidStaffAttendance'", CheckBox.class);
    target.chkrfidStaffBoarding = Utils.findRequiredViewAsType(source, R.id.chk_rfid_Staff_Boarding, "field 'chkrfidStaffBoarding'", CheckBox.class);
    target.chkrfidStudentAttendance = Utils.findRequiredViewAsType(source, R.id.chk_rfid_Student_Attendance, "field 'chkrfidStudentAttendance'", CheckBox.class);
    target.chkrfidStudentBoarding = Utils.findRequiredViewAsType(source, R.id.chk_rfid_Student_Boarding, "field 'chkrfidStudentBoarding'", CheckBox.class);
    // The IoT card gets its listener before its title and layout are bound, unlike the other
    // module blocks; since every lookup is independent, the order only decides which missing id
    // raises the first exception.
    view = Utils.findRequiredView(source, R.id.card_iot_module, "field 'cardIotmodule' and method 'onViewClicked'");
    target.cardIotmodule = Utils.castView(view, R.id.card_iot_module, "field 'cardIotmodule'", CardView.class);
    iotCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The IoT title text view, bound without a listener.
    target.txtIotModule = Utils.findRequiredViewAsType(source, R.id.txtIotModule, "field 'txtIotModule'", TextView.class);
    // The IoT layout is checked as a CardView, as the other module layouts are.
    target.layoutIotModule = Utils.findRequiredViewAsType(source, R.id.layout_iot_module, "field 'layoutIotModule'", CardView.class);
    // The last bound view: the IoT Previous button, whose listener is the thirteenth, one for each
    // click-view field declared above.
    view = Utils.findRequiredView(source, R.id.btn_iot_previous, "field 'btnIotPrevious' and method 'onViewClicked'");
    target.btnIotPrevious = Utils.castView(view, R.id.btn_iot_previous, "field 'btnIotPrevious'", Button.class);
    iotPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called when the views go away; after it returns the fragment's widget fields are all null and
   * none of these views holds a listener that points at the fragment any more.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared two lines down, while the fragment is still
    // needed to null its widget fields.
    UserLevelConfigsFragment target = this.target;
    // A second call finds null here and throws IllegalStateException, so each binding can be
    // unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else means the once-only check above already applies to
    // any later call, and the binding stops holding the fragment.
    this.target = null;

    // Every widget field set in the constructor is nulled here, so the fragment no longer holds
    // views from its old layout; any binding added to the constructor needs a matching line in
    // this list.
    target.txtAdminModule = null;
    target.cardAdminModule = null;
    target.chkAppointment = null;
    target.chkChannel = null;
    target.chkCommunication = null;
    target.chkDriver = null;
    target.chkEvents = null;
    target.chkFee = null;
    target.chkAdvance_fee = null;
    target.chkRoute = null;
    target.chkStaff = null;
    target.chkStudent = null;
    target.chkGroupCommunication = null;
    target.chkCreateAppoinments = null;
    target.chkCreateChannel = null;
    target.chkCreateClassEvents = null;
    target.chkCreateOnlineClasses = null;
    target.chkRequiresYrBasedFee = null;
    target.chkHomework = null;
    target.chkClassSchedule = null;
    target.chkLogin = null;
    target.chkAdminonlineClasses = null;
    target.chkAdminstaffVideoConference = null;
    target.chkLogout = null;
    target.chk_address_change = null;
    // The Button fields are nulled in the same pass as the checkboxes, but their listeners are
    // still attached at this point; they are removed below through the private handles.
    target.btnNext = null;
    target.layoutAdminModule = null;
    target.txtTeacherModule = null;
    target.cardTeacherModule = null;
    target.chkTeacherAppointment = null;
    target.chkTeacherAttendance = null;
    target.chkTeacherCommunication = null;
    target.chkTeacherHomework = null;
    target.chkTeacherT2t = null;
    target.chkTeacherLogin = null;
    target.chkTeacherLogout = null;
    target.etTeacherSesssionTimeOut = null;
    target.btnTeacherPrevious = null;
    target.btnTeacherNext = null;
    target.layoutTeacherModule = null;
    target.txtDriverModule = null;
    target.cardDriverModule = null;
    target.chkDriverLogin = null;
    target.chkDriverLogout = null;
    target.chkDriverAssignStops = null;
    target.chkDriverCreateRoute = null;
    target.chkDriverFilesUpload = null;
    target.chkDriverHandOff = null;
    target.chkDriverTripDelayThreshold = null;
    target.chkDriverPickUpDropOff = null;
    target.chkDriverQrScan = null;
    target.chkDriverVideo = null;
    target.etDriverSpeedLimt = null;
    target.etDriverMapRadius = null;
    target.etDriverStopradius = null;
    target.etDriverTripDelayThreshold = null;
    target.etDriverRefreshFrequency = null;
    target.etDriverHandOffAge = null;
    target.btnDriverPrevious = null;
    target.btnDriverNext = null;
    target.btnUpdate = null;
    target.layoutDriverModule = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.txtUserType = null;
    target.linearUserType = null;
    target.txtUserName = null;
    target.linearTeacherName = null;
    target.chkTeacherPhotoGallery = null;
    target.chkTeacherChannel = null;
    target.chkTeacherEvents = null;
    target.chkTeacherreportCard = null;
    target.chkTeacherStudentInfo = null;
    target.chkTeacherTimeTable_Teacher = null;
    target.chkTeacherFrontDesk = null;
    target.chkTeacherIncidents = null;
    target.chkTeacherTeacherDiary = null;
    target.chkConfig = null;
    target.chkAlbum = null;
    target.chkSmsEmail = null;
    target.chkGrades = null;
    target.chkAcedamicYear = null;
    target.chkDownloadQr = null;
    target.chkActveRoute = null;
    target.chkAnalytics = null;
    target.chkBroadcastmsg = null;
    target.chkHelp = null;
    target.chkFrontdesk = null;
    target.chkCardmanagement = null;
    target.chktransferstudent = null;
    target.chkIncidents = null;
    target.etMediasizelmt = null;
    target.chkPassengers = null;
    target.chkPromotestudent = null;
    target.chkStaffAttendence = null;
    target.chkStudentMedicalInfo = null;
    target.chkTeacher = null;
    target.chkTeacherappointment_school = null;
    target.chkTeacherCommunications = null;
    target.chkTeachertimetable_school = null;
    target.chkspeedalerts = null;
    target.chknotifications = null;
    target.chktodaysSummary = null;
    target.chkdriveraddstop = null;
    target.chkStudentattendance = null;
    target.chkTakeaatendance = null;
    target.chkStopRequestApproval = null;
    target.chkAdminEarlypickup = null;
    target.chkAdminAbsentrequest = null;
    target.chkAdminSubstitutePickup = null;
    target.chk_admin = null;
    target.chk_moving_Staff = null;
    target.chk_admin_shuffling_Students = null;
    target.chk_admin_subject_Attendance = null;
    target.chk_admin_blockReportCardbyLateFee = null;
    target.chkTeacherEarlypickup = null;
    target.chkTeacherAbsentrequest = null;
    target.chkTeacherGroupCommunication = null;
    target.chkTeacherCreateAppoinments = null;
    target.chkTeacherCreateChannel = null;
    target.chkTeacherCreatevents = null;
    target.chkTeacherCreateOnlineClass = null;
    target.chkTeacherSubstitutePickup = null;
    target.chkTeacherOnlineClasses = null;
    target.chkTeacherStaffVideoConference = null;
    target.chk_passwordReset = null;
    target.chkrfidStaffAttendance = null;
    target.chkrfidStaffBoarding = null;
    target.chkrfidStudentAttendance = null;
    target.chkrfidStudentBoarding = null;
    // The IoT fields end the list, mirroring the end of the constructor.
    target.cardIotmodule = null;
    target.txtIotModule = null;
    target.layoutIotModule = null;
    target.btnIotPrevious = null;

    // Each listener is an anonymous class that keeps the final target parameter, so detaching it
    // breaks the path from the view back to the fragment; the view is reached through this private
    // handle because cardAdminModule was nulled above.
    adminCardClickView.setOnClickListener(null);
    // Nulling the handle after detaching drops this binding's last reference to the view.
    adminCardClickView = null;
    // The same two steps, detach and then forget, repeat for each of the thirteen click views.
    nextButtonClickView.setOnClickListener(null);
    nextButtonClickView = null;
    teacherCardClickView.setOnClickListener(null);
    teacherCardClickView = null;
    // The teacher navigation buttons are detached one at a time, as each has its own listener
    // instance.
    teacherPreviousClickView.setOnClickListener(null);
    teacherPreviousClickView = null;
    teacherNextClickView.setOnClickListener(null);
    teacherNextClickView = null;
    driverCardClickView.setOnClickListener(null);
    driverCardClickView = null;
    // The driver navigation buttons follow the same order as in the constructor.
    driverPreviousClickView.setOnClickListener(null);
    driverPreviousClickView = null;
    driverNextClickView.setOnClickListener(null);
    driverNextClickView = null;
    // The Update button's listener is removed like the navigation ones.
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    // The clickable rows are plain layouts, and setOnClickListener with null detaches their
    // listeners just as it does for buttons.
    userTypeClickView.setOnClickListener(null);
    userTypeClickView = null;
    teacherNameClickView.setOnClickListener(null);
    teacherNameClickView = null;
    // The IoT card's handle is cleared like the other module cards.
    iotCardClickView.setOnClickListener(null);
    iotCardClickView = null;
    // The last handle; after this line the binding holds no views and no fragment.
    iotPreviousClickView.setOnClickListener(null);
    iotPreviousClickView = null;
  }
}
