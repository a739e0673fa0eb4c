/*
 * Binds the views of one inflated layout to the fields of an AppLevelConfigsFragment and sends
 * clicks on a set of those views to the fragment's single onViewClicked method, following
 * ButterKnife's Unbinder contract. The constructor does all the work in one pass. For each
 * resource id it finds the view under the given root, checks its class and stores it in the
 * matching fragment field. For clickable views it also keeps its own untyped reference and
 * attaches a debouncing click listener. unbind undoes this: it drops the fragment reference, nulls
 * the fragment fields the constructor filled, then removes each listener and drops the kept
 * references. The two methods share the target field and the per-listener View fields, and unbind
 * can succeed only once after a successful construction.
 */
package ca.elvenix.SmartSchool.configuration.app_config;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Each assignment to target.xxx in this class compiles only if AppLevelConfigsFragment declares a
 * non-private field of that name whose type accepts the cast result. Renaming or retyping a
 * fragment field therefore means changing this class in step, in both the constructor and unbind.
 */
public class AppLevelConfigsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the end of construction until unbind. unbind sets it to null and uses
   * that null as its already-released marker, so this reference is the only state that tells a
   * first unbind from a repeated one.
   */
  private AppLevelConfigsFragment target;

  /**
   * Each View field from here down keeps one clickable view so that unbind can remove its
   * listener. They are stored untyped and apart from the fragment's own fields for two reasons:
   * unbind nulls the fragment fields before it reaches these, and four clickable views (app
   * previous, communication previous, communication next, logout all users) have no fragment field
   * at all.
   */
  private View btnNextView;

  /**
   * Holds the same object as the fragment's cardTeacherModule field, but only as a View. Its sole
   * use is to clear the listener in unbind after the fragment field has already been nulled.
   */
  private View cardTeacherModuleView;

  private View cardParentModuleView;

  /**
   * etParentLoginType is an EditText, yet it gets the same click listener as the buttons and
   * cards. A tap on it therefore reaches onViewClicked with this view as the argument, and the
   * view is held both here and in the fragment's etParentLoginType field.
   */
  private View etParentLoginTypeView;

  private View btnParentPreviousView;

  private View btnParentNextView;

  private View cardDriverModuleView;

  private View cardIotModuleView;

  private View cardJobModuleView;

  private View cardCommunicationModuleView;

  private View btnDriverPreviousView;

  private View btnDriverNextView;

  /**
   * Of the seven clickable module cards (teacher, parent, driver, IoT, job, communication, app),
   * each has a field here. Each is also matched by a separate layout_* CardView that the
   * constructor binds without a listener.
   */
  private View cardAppModuleView;

  /**
   * Keeps the update button for listener removal. The binding treats it no differently from the
   * navigation buttons: same listener type, same target method.
   */
  private View btnUpdateView;

  private View btnIotPreviousView;

  private View btnIotNextView;

  private View btnJobPreviousView;

  private View btnJobNextView;

  /**
   * One of the four views that exist in this binding only as an untyped View. The constructor
   * never casts it, so whatever class the layout uses under btn_app_previous is accepted.
   */
  private View btnAppPreviousView;

  private View btnCommunicationPreviousView;

  private View btnCommunicationNextView;

  /**
   * Like the other three views bound at the end of the constructor, the logout-all-users view has
   * no fragment field. This reference is the only handle through which its listener can later be
   * detached.
   */
  private View btnLogoutAllUsersView;

  /**
   * Precondition: source must contain, somewhere in its hierarchy, a view for every id used below,
   * each of a compatible class. The lookups stop at the first failure, because findRequiredView,
   * castView and findRequiredViewAsType throw IllegalStateException. Fields and listeners set
   * before that point stay on the fragment, and since the constructor never completes, no Unbinder
   * exists to clear them.
   */
  public AppLevelConfigsFragment_ViewBinding(final AppLevelConfigsFragment target, View source) {
    // The listeners created below capture the final parameter target, not this field. Nulling this
    // field in unbind therefore does not stop them calling the fragment; only removing each
    // listener from its view does.
    this.target = target;

    // One local is reused for every clickable view. It holds the untyped result of
    // findRequiredView, which is used first to fill the typed fragment field, then saved into the
    // binding's own field, then given the listener.
    View view;
    // The description string only feeds the exception message when the id is absent, naming both
    // the fragment field and the handler method that rely on it. It has no effect on a successful
    // lookup.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    // castView rechecks the view found on the previous line against Button. If a view of another
    // class sits under btn_next, it throws IllegalStateException naming field 'btnNext', before
    // btnNextView is set or any listener is attached.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // Saved after the cast succeeds, so btnNextView is non-null exactly when the fragment field
    // was also filled. unbind relies on this when it calls setOnClickListener on this field
    // without a null check.
    btnNextView = view;
    // DebouncingOnClickListener calls doClick only while ButterKnife's static enabled flag is set.
    // It then clears the flag and posts a runnable to the view to set it again, so the flag is
    // shared by every listener in this class. Example: two taps, one on btn_next and one on
    // btn_update, delivered before that runnable runs produce a single onViewClicked call, for the
    // first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onViewClicked with the clicked
        // view. Telling the 22 sources apart is left to that method, for example by comparing
        // p0.getId() with the ids bound here. A new clickable view needs both a block like this
        // one and handling there.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType joins the two steps used above for clickable views, lookup then class
    // check, for views that need no listener. It throws IllegalStateException with the quoted
    // field name if txtTeacherModule is missing or is not a TextView, and nothing is kept in the
    // binding for such views.
    target.txtTeacherModule = Utils.findRequiredViewAsType(source, R.id.txtTeacherModule, "field 'txtTeacherModule'", TextView.class);
    // Card views are held twice: as CardView in the fragment field and as a plain View in
    // cardTeacherModuleView. That way the listener can still be removed after unbind has nulled
    // the fragment field.
    view = Utils.findRequiredView(source, R.id.card_teacher_module, "field 'cardTeacherModule' and method 'onViewClicked'");
    target.cardTeacherModule = Utils.castView(view, R.id.card_teacher_module, "field 'cardTeacherModule'", CardView.class);
    cardTeacherModuleView = view;
    // A separate listener object is created for each clickable view, although all of them behave
    // alike. Each one keeps its own captured reference to the fragment until unbind removes it
    // from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox lookups only store references. No change listener is attached to any CheckBox
    // in this class, so reading and writing their checked state happens entirely in the fragment,
    // and toggling one triggers nothing here.
    target.chkTeacherAppointment = Utils.findRequiredViewAsType(source, R.id.chk_teacher_appointment, "field 'chkTeacherAppointment'", CheckBox.class);
    target.chkTeacherOnlineclasses = Utils.findRequiredViewAsType(source, R.id.chk_teacher_onlineclasses, "field 'chkTeacherOnlineclasses'", CheckBox.class);
    target.chkTeacherVideoconfrence = Utils.findRequiredViewAsType(source, R.id.chk_teacher_videoconfrence, "field 'chkTeacherVideoconfrence'", CheckBox.class);
    target.chkTeacherAttendance = Utils.findRequiredViewAsType(source, R.id.chk_teacher_attendance, "field 'chkTeacherAttendance'", CheckBox.class);
    target.chkTeacherCommunication = Utils.findRequiredViewAsType(source, R.id.chk_teacher_communication, "field 'chkTeacherCommunication'", CheckBox.class);
    target.chkTeacherT2t = Utils.findRequiredViewAsType(source, R.id.chk_teacher_t2t, "field 'chkTeacherT2t'", CheckBox.class);
    target.chkTeacherReportCard = Utils.findRequiredViewAsType(source, R.id.chk_teacher_repord_card, "field 'chkTeacherReportCard'", CheckBox.class);
    target.chkTeacherStudentInfo = Utils.findRequiredViewAsType(source, R.id.chk_teacher_studentInfo, "field 'chkTeacherStudentInfo'", CheckBox.class);
    target.chkTeacherTimetable = Utils.findRequiredViewAsType(source, R.id.chk_teacher_Timetable, "field 'chkTeacherTimetable'", CheckBox.class);
    target.chkTeacherFrontDesk = Utils.findRequiredViewAsType(source, R.id.chk_teacher_frontDesk, "field 'chkTeacherFrontDesk'", CheckBox.class);
    target.chkTeacherIncidents = Utils.findRequiredViewAsType(source, R.id.chk_teacher_incidents, "field 'chkTeacherIncidents'", CheckBox.class);
    target.chkTeacherLogin = Utils.findRequiredViewAsType(source, R.id.chk_teacher_login, "field 'chkTeacherLogin'", CheckBox.class);
    target.chkTeacherLogout = Utils.findRequiredViewAsType(source, R.id.chk_teacher_logout, "field 'chkTeacherLogout'", CheckBox.class);
    // layoutTeacherModule comes from a different id than cardTeacherModule, but is also cast to
    // CardView. The fragment ends up with two distinct card references for the teacher group, and
    // only the one from card_teacher_module receives clicks.
    target.layoutTeacherModule = Utils.findRequiredViewAsType(source, R.id.layout_teacher_module, "field 'layoutTeacherModule'", CardView.class);
    // EditText lookups, like the checkboxes, attach no text watcher or input filter. Any parsing
    // or range checking of the entered values, such as a timeout, happens outside this class.
    target.etSessionTimeOut = Utils.findRequiredViewAsType(source, R.id.et_teacher_session_time_out, "field 'etSessionTimeOut'", EditText.class);
    target.txtParentModule = Utils.findRequiredViewAsType(source, R.id.txtParentModule, "field 'txtParentModule'", TextView.class);
    // The two failure paths give different messages. A missing card_parent_module reports both the
    // field and onViewClicked, while a present view of the wrong class makes castView report only
    // the field 'cardParentModule'.
    view = Utils.findRequiredView(source, R.id.card_parent_module, "field 'cardParentModule' and method 'onViewClicked'");
    target.cardParentModule = Utils.castView(view, R.id.card_parent_module, "field 'cardParentModule'", CardView.class);
    cardParentModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parent checkboxes are bound as an independent run. Their order here matters only for
    // which missing id is reported first, since no lookup depends on another.
    target.chkParentAppointment = Utils.findRequiredViewAsType(source, R.id.chk_parent_appointment, "field 'chkParentAppointment'", CheckBox.class);
    target.chkParentAttendance = Utils.findRequiredViewAsType(source, R.id.chk_parent_attendance, "field 'chkParentAttendance'", CheckBox.class);
    target.chkParentCommunication = Utils.findRequiredViewAsType(source, R.id.chk_parent_communication, "field 'chkParentCommunication'", CheckBox.class);
    target.chkParentHomework = Utils.findRequiredViewAsType(source, R.id.chk_parent_homework, "field 'chkParentHomework'", CheckBox.class);
    target.chkParentChannel = Utils.findRequiredViewAsType(source, R.id.chk_parent_channel, "field 'chkParentChannel'", CheckBox.class);
    target.chkParentEvents = Utils.findRequiredViewAsType(source, R.id.chk_parent_events, "field 'chkParentEvents'", CheckBox.class);
    target.chkParentFee = Utils.findRequiredViewAsType(source, R.id.chk_parent_fee, "field 'chkParentFee'", CheckBox.class);
    target.chkParentP2p = Utils.findRequiredViewAsType(source, R.id.chk_parent_p2p, "field 'chkParentP2p'", CheckBox.class);
    target.chkParentRoute = Utils.findRequiredViewAsType(source, R.id.chk_parent_route, "field 'chkParentRoute'", CheckBox.class);
    target.chkParentCntactUs = Utils.findRequiredViewAsType(source, R.id.chk_parent_contact_us, "field 'chkParentCntactUs'", CheckBox.class);
    target.chkParentIncidents = Utils.findRequiredViewAsType(source, R.id.chk_parent_incidents, "field 'chkParentIncidents'", CheckBox.class);
    target.chkParentTimeTable = Utils.findRequiredViewAsType(source, R.id.chk_parent_time_table, "field 'chkParentTimeTable'", CheckBox.class);
    // The parent EditTexts here and the two after the login-type view are plain lookups. Only
    // et_parent_login_type among the parent EditTexts goes through the clickable path.
    target.etParentAppMapradius = Utils.findRequiredViewAsType(source, R.id.et_parent_app_mapradius, "field 'etParentAppMapradius'", EditText.class);
    target.etParentFirstAlarm = Utils.findRequiredViewAsType(source, R.id.et_parent_first_alarm, "field 'etParentFirstAlarm'", EditText.class);
    target.etParentSecondAlarm = Utils.findRequiredViewAsType(source, R.id.et_parent_second_alarm, "field 'etParentSecondAlarm'", EditText.class);
    target.etParentThirdAlarm = Utils.findRequiredViewAsType(source, R.id.et_parent_third_alarm, "field 'etParentThirdAlarm'", EditText.class);
    // Unlike its neighbouring EditTexts, this one is found with findRequiredView plus castView.
    // That lets the same object be stored typed in the fragment and untyped in
    // etParentLoginTypeView for listener removal.
    view = Utils.findRequiredView(source, R.id.et_parent_login_type, "field 'etParentLoginType' and method 'onViewClicked'");
    target.etParentLoginType = Utils.castView(view, R.id.et_parent_login_type, "field 'etParentLoginType'", EditText.class);
    etParentLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The misspellings in etParentRefreshFrequncy and et_parent_refresh_frequncy are real names.
    // The field, the id and the description string must all keep the exact spelling the fragment
    // and layout use, or the lookup or the compile fails.
    target.etParentRefreshFrequncy = Utils.findRequiredViewAsType(source, R.id.et_parent_refresh_frequncy, "field 'etParentRefreshFrequncy'", EditText.class);
    target.etParentSessionTimeOut = Utils.findRequiredViewAsType(source, R.id.et_parent_session_time_out, "field 'etParentSessionTimeOut'", EditText.class);
    // The previous and next buttons of the parent group carry identical listeners. What each
    // button does is decided only by onViewClicked, from the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_parent_previous, "field 'btnParentPrevious' and method 'onViewClicked'");
    target.btnParentPrevious = Utils.castView(view, R.id.btn_parent_previous, "field 'btnParentPrevious'", Button.class);
    btnParentPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after btnParentPrevious and before layoutParentModule. If btn_parent_next is missing,
    // the earlier parent fields and the btn_parent_previous listener stay in place while the later
    // ones are never set.
    view = Utils.findRequiredView(source, R.id.btn_parent_next, "field 'btnParentNext' and method 'onViewClicked'");
    target.btnParentNext = Utils.castView(view, R.id.btn_parent_next, "field 'btnParentNext'", Button.class);
    btnParentNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with the teacher group, the layout card for parents is bound without a listener,
    // separately from the clickable card_parent_module.
    target.layoutParentModule = Utils.findRequiredViewAsType(source, R.id.layout_parent_module, "field 'layoutParentModule'", CardView.class);
    // The four TextViews for the driver, IoT, job and communication groups are bound together
    // before their cards. None gets a listener, so only the cards bound next respond to taps.
    target.txtDriverModule = Utils.findRequiredViewAsType(source, R.id.txtDriverModule, "field 'txtDriverModule'", TextView.class);
    target.txtIotModule = Utils.findRequiredViewAsType(source, R.id.txtIotModule, "field 'txtIotModule'", TextView.class);
    target.txtJobModule = Utils.findRequiredViewAsType(source, R.id.txtJobModule, "field 'txtJobModule'", TextView.class);
    target.txtcommunicationModule = Utils.findRequiredViewAsType(source, R.id.txtcommunicationModule, "field 'txtcommunicationModule'", TextView.class);
    // The four card lookups below follow the same order as the other clickable views: the typed
    // fragment field is assigned before the untyped binding field and the listener. A cast failure
    // therefore leaves neither of the latter set.
    view = Utils.findRequiredView(source, R.id.card_driver_module, "field 'cardDriverModule' and method 'onViewClicked'");
    target.cardDriverModule = Utils.castView(view, R.id.card_driver_module, "field 'cardDriverModule'", CardView.class);
    cardDriverModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names field 'cardIotmodule', matching the fragment field on the next line,
    // while the binding's own field is cardIotModuleView. The two names differ in case, and each
    // must be kept as written where it is used.
    view = Utils.findRequiredView(source, R.id.card_iot_module, "field 'cardIotmodule' and method 'onViewClicked'");
    target.cardIotmodule = Utils.castView(view, R.id.card_iot_module, "field 'cardIotmodule'", CardView.class);
    cardIotModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the job card: fragment field cardJobmodule, binding field
    // cardJobModuleView. Only the binding field is used to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.card_job_module, "field 'cardJobmodule' and method 'onViewClicked'");
    target.cardJobmodule = Utils.castView(view, R.id.card_job_module, "field 'cardJobmodule'", CardView.class);
    cardJobModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The communication card is the last of the four group cards bound in this run. Its
    // layout_communication_module counterpart is looked up later, without a listener.
    view = Utils.findRequiredView(source, R.id.card_communication_module, "field 'cardCommunicationModule' and method 'onViewClicked'");
    target.cardCommunicationModule = Utils.castView(view, R.id.card_communication_module, "field 'cardCommunicationModule'", CardView.class);
    cardCommunicationModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Driver checkboxes and EditTexts are interleaved here, and chkTeacherHomework is bound in the
    // middle of them. A field's place in this list has no effect on which view it refers to, which
    // is fixed only by its id.
    target.chkDriverFileUpload = Utils.findRequiredViewAsType(source, R.id.chk_driver_file_upload, "field 'chkDriverFileUpload'", CheckBox.class);
    target.chkDriverPickupdropoff = Utils.findRequiredViewAsType(source, R.id.chk_driver_pickupdropoff, "field 'chkDriverPickupdropoff'", CheckBox.class);
    target.chkDriverCreateRoute = Utils.findRequiredViewAsType(source, R.id.chk_driver_createRoute, "field 'chkDriverCreateRoute'", CheckBox.class);
    target.chkdrivertripdailythreshold = Utils.findRequiredViewAsType(source, R.id.chk_driver_tripdailythreshold, "field 'chkdrivertripdailythreshold'", CheckBox.class);
    target.chkDriverQrScan = Utils.findRequiredViewAsType(source, R.id.chk_driver_qr_scan, "field 'chkDriverQrScan'", CheckBox.class);
    target.chkTeacherHomework = Utils.findRequiredViewAsType(source, R.id.chk_teacher_homework, "field 'chkTeacherHomework'", CheckBox.class);
    target.chkDriverVideo = Utils.findRequiredViewAsType(source, R.id.chk_driver_video, "field 'chkDriverVideo'", CheckBox.class);
    // The refresh-frequency and threshold EditTexts for the driver group are plain lookups. The
    // binding does not link a threshold checkbox to its EditText, for example by enabling one from
    // the other.
    target.etDriverRefreshFrequncy = Utils.findRequiredViewAsType(source, R.id.et_driver_refresh_frequncy, "field 'etDriverRefreshFrequncy'", EditText.class);
    target.chkDriverStartTimeThreshold = Utils.findRequiredViewAsType(source, R.id.chk_driver_startTimeThreshold, "field 'chkDriverStartTimeThreshold'", CheckBox.class);
    target.chkDriverAssignStop = Utils.findRequiredViewAsType(source, R.id.chk_driver_assignstop, "field 'chkDriverAssignStop'", CheckBox.class);
    target.etDriverStartTimeThreshold = Utils.findRequiredViewAsType(source, R.id.et_driver_startTimeThreshold, "field 'etDriverStartTimeThreshold'", EditText.class);
    target.etSpeedLimitThreshold = Utils.findRequiredViewAsType(source, R.id.et_speed_limit_threshold, "field 'etSpeedLimitThreshold'", EditText.class);
    // Driver previous and next buttons use the same three steps as the parent pair. A cast failure
    // on btn_driver_previous stops binding before btn_driver_next is looked up.
    view = Utils.findRequiredView(source, R.id.btn_driver_previous, "field 'btnDriverPrevious' and method 'onViewClicked'");
    target.btnDriverPrevious = Utils.castView(view, R.id.btn_driver_previous, "field 'btnDriverPrevious'", Button.class);
    btnDriverPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // After this point every group navigation button bound so far has a stored View. unbind later
    // walks them in the same order in which they were bound.
    view = Utils.findRequiredView(source, R.id.btn_driver_next, "field 'btnDriverNext' and method 'onViewClicked'");
    target.btnDriverNext = Utils.castView(view, R.id.btn_driver_next, "field 'btnDriverNext'", Button.class);
    btnDriverNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four layout cards are bound back to back as CardView with no listener, so taps
    // on them reach onViewClicked only if they land on a child view that has one.
    target.layoutDriverModule = Utils.findRequiredViewAsType(source, R.id.layout_driver_module, "field 'layoutDriverModule'", CardView.class);
    target.layoutIotModule = Utils.findRequiredViewAsType(source, R.id.layout_iot_module, "field 'layoutIotModule'", CardView.class);
    target.layoutJobModule = Utils.findRequiredViewAsType(source, R.id.layout_job_module, "field 'layoutJobModule'", CardView.class);
    target.layoutCommunicationModule = Utils.findRequiredViewAsType(source, R.id.layout_communication_module, "field 'layoutCommunicationModule'", CardView.class);
    target.txtAppModule = Utils.findRequiredViewAsType(source, R.id.txtAppModule, "field 'txtAppModule'", TextView.class);
    // The app card repeats the clickable-card pattern. It is the last group card; the seven
    // chk_app_* checkboxes that follow belong to no listener and are read by the fragment only.
    view = Utils.findRequiredView(source, R.id.card_app_module, "field 'cardAppModule' and method 'onViewClicked'");
    target.cardAppModule = Utils.castView(view, R.id.card_app_module, "field 'cardAppModule'", CardView.class);
    cardAppModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Seven chk_app_* checkboxes, one per group name used elsewhere in the layout. Like every
    // other CheckBox here, they are only stored, never observed.
    target.chkAppAdmin = Utils.findRequiredViewAsType(source, R.id.chk_app_admin, "field 'chkAppAdmin'", CheckBox.class);
    target.chkAppTeacher = Utils.findRequiredViewAsType(source, R.id.chk_app_teacher, "field 'chkAppTeacher'", CheckBox.class);
    target.chkAppParent = Utils.findRequiredViewAsType(source, R.id.chk_app_parent, "field 'chkAppParent'", CheckBox.class);
    target.chkAppDriver = Utils.findRequiredViewAsType(source, R.id.chk_app_driver, "field 'chkAppDriver'", CheckBox.class);
    target.chkAppCommunication = Utils.findRequiredViewAsType(source, R.id.chk_app_communication, "field 'chkAppCommunication'", CheckBox.class);
    target.chkAppIot = Utils.findRequiredViewAsType(source, R.id.chk_app_iot, "field 'chkAppIot'", CheckBox.class);
    target.chkAppJob = Utils.findRequiredViewAsType(source, R.id.chk_app_job, "field 'chkAppJob'", CheckBox.class);
    // btn_update is handled exactly like the navigation buttons. The binding adds no confirmation
    // or disabling, so the shared debounce is the only guard this class adds against repeated
    // presses.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This closes the layout cards: each of the seven groups now has one clickable card_* view and
    // one listener-free layout_* card in the fragment.
    target.layoutAppModule = Utils.findRequiredViewAsType(source, R.id.layout_app_module, "field 'layoutAppModule'", CardView.class);
    // scrollView is bound as NestedScrollView. castView accepts the found view only if it is that
    // class or a subclass, so a plain ScrollView under this id fails binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // txtError is a plain TextView lookup. The binding sets no text or visibility on it, so its
    // initial state comes from the layout.
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // Cast to ViewAnimator, so a ViewFlipper or ViewSwitcher under this id would also pass the
    // check, both being ViewAnimator subclasses. Which child is shown is left to the fragment.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // Driver lookups resume here after the app group. They include checkbox and EditText pairs
    // such as handoff and speed limit, bound without any link between the two views.
    target.chkDriverHandoff = Utils.findRequiredViewAsType(source, R.id.chk_driver_handoff, "field 'chkDriverHandoff'", CheckBox.class);
    target.chkDriverLogin = Utils.findRequiredViewAsType(source, R.id.chk_driver_login, "field 'chkDriverLogin'", CheckBox.class);
    target.chkDriverLogout = Utils.findRequiredViewAsType(source, R.id.chk_driver_logout, "field 'chkDriverLogout'", CheckBox.class);
    target.chkDriverAddstop = Utils.findRequiredViewAsType(source, R.id.chk_driver_addstop, "field 'chkDriverAddstop'", CheckBox.class);
    target.chkDriverSpeedLimitThreshold = Utils.findRequiredViewAsType(source, R.id.chk_speed_limit_threshold, "field 'chkDriverSpeedLimitThreshold'", CheckBox.class);
    // The driver EditTexts for handoff age, map radius, stop radius and staff session timeout are
    // stored only. Parsing them as numbers, and handling empty text, is up to the fragment.
    target.etDriverHandoffAge = Utils.findRequiredViewAsType(source, R.id.et_driver_handoff_age, "field 'etDriverHandoffAge'", EditText.class);
    target.etdriverappmapradius = Utils.findRequiredViewAsType(source, R.id.et_driver_app_mapradius, "field 'etdriverappmapradius'", EditText.class);
    target.etDriverAppStopradius = Utils.findRequiredViewAsType(source, R.id.et_driver_app_stopradius, "field 'etDriverAppStopradius'", EditText.class);
    target.etDriverAppStaffSessionTimeOut = Utils.findRequiredViewAsType(source, R.id.et_driver_app_staffSessionTimeOut, "field 'etDriverAppStaffSessionTimeOut'", EditText.class);
    // More teacher and parent checkboxes are bound here, separate from their first runs. Both runs
    // end up in fields of the same fragment, with no grouping recorded by the binding.
    target.chkTeacherPhotoGallery = Utils.findRequiredViewAsType(source, R.id.chk_teacher_photo_gallery, "field 'chkTeacherPhotoGallery'", CheckBox.class);
    target.chkTeacherChannel = Utils.findRequiredViewAsType(source, R.id.chk_teacher_channel, "field 'chkTeacherChannel'", CheckBox.class);
    target.chkTeacherEvents = Utils.findRequiredViewAsType(source, R.id.chk_teacher_events, "field 'chkTeacherEvents'", CheckBox.class);
    target.chkTeacherTeacherDiary = Utils.findRequiredViewAsType(source, R.id.chk_teacher_teacher_diary, "field 'chkTeacherTeacherDiary'", CheckBox.class);
    target.chkParentAlbum = Utils.findRequiredViewAsType(source, R.id.chk_parent_album, "field 'chkParentAlbum'", CheckBox.class);
    target.chkReportCard = Utils.findRequiredViewAsType(source, R.id.chk_report_card, "field 'chkReportCard'", CheckBox.class);
    target.chkParentLogout = Utils.findRequiredViewAsType(source, R.id.chk_parent_logout, "field 'chkParentLogout'", CheckBox.class);
    target.chkAddressChange = Utils.findRequiredViewAsType(source, R.id.chk_address_change, "field 'chkAddressChange'", CheckBox.class);
    // The IoT and job navigation buttons follow the same shape as the others. Their description
    // strings name fields btniotprevious, btniotnext, btnjobprevious and btnjobnext, which must
    // match the fragment fields for failure messages to point at the right one.
    view = Utils.findRequiredView(source, R.id.btn_iot_previous, "field 'btniotprevious' and method 'onViewClicked'");
    target.btniotprevious = Utils.castView(view, R.id.btn_iot_previous, "field 'btniotprevious'", Button.class);
    btnIotPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_iot_next is bound after btn_iot_previous. Both listeners are stored under the camel-case
    // binding fields btnIotPreviousView and btnIotNextView, whose names differ from the fragment
    // fields.
    view = Utils.findRequiredView(source, R.id.btn_iot_next, "field 'btniotnext' and method 'onViewClicked'");
    target.btniotnext = Utils.castView(view, R.id.btn_iot_next, "field 'btniotnext'", Button.class);
    btnIotNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The job pair finishes the navigation buttons that also have fragment fields. The remaining
    // navigation buttons appear only at the end of the constructor, without fields.
    view = Utils.findRequiredView(source, R.id.btn_job_previous, "field 'btnjobprevious' and method 'onViewClicked'");
    target.btnjobprevious = Utils.castView(view, R.id.btn_job_previous, "field 'btnjobprevious'", Button.class);
    btnJobPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_job_next, "field 'btnjobnext' and method 'onViewClicked'");
    target.btnjobnext = Utils.castView(view, R.id.btn_job_next, "field 'btnjobnext'", Button.class);
    btnJobNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chk_rfid_* checkboxes, the notification and reminder checkboxes and the SMS-for-absent
    // ones are bound as a flat run, with ids in mixed case such as chk_rfid_Staff_Attendance that
    // must match the layout exactly.
    target.chkrfidStaffAttendance = Utils.findRequiredViewAsType(source, R.id.chk_rfid_Staff_Attendance, "field 'chkrfidStaffAttendance'", CheckBox.class);
    target.chkrfidStaffBoarding = Utils.findRequiredViewAsType(source, R.id.chk_rfid_Staff_Boarding, "field 'chkrfidStaffBoarding'", CheckBox.class);
    target.chkrfidStudentAttendance = Utils.findRequiredViewAsType(source, R.id.chk_rfid_Student_Attendance, "field 'chkrfidStudentAttendance'", CheckBox.class);
    target.chkrfidStudentBoarding = Utils.findRequiredViewAsType(source, R.id.chk_rfid_Student_Boarding, "field 'chkrfidStudentBoarding'", CheckBox.class);
    target.chkbirthdayNotification = Utils.findRequiredViewAsType(source, R.id.chk_birthday_Notification, "field 'chkbirthdayNotification'", CheckBox.class);
    target.chkfeePaymentReminder = Utils.findRequiredViewAsType(source, R.id.chk_fee_Payment_Reminder, "field 'chkfeePaymentReminder'", CheckBox.class);
    // The field chksmsforAdsentStudent and the id chk_smsForAbsent_Students are spelled
    // differently. The binding links them only through this line, so a rename on either side has
    // to be made here too.
    target.chksmsforAdsentStudent = Utils.findRequiredViewAsType(source, R.id.chk_smsForAbsent_Students, "field 'chksmsforAdsentStudent'", CheckBox.class);
    target.chkSmsForAbsentStaff = Utils.findRequiredViewAsType(source, R.id.chk_smsForAbsent_staff, "field 'chkSmsForAbsentStaff'", CheckBox.class);
    target.chktripSummaryReport = Utils.findRequiredViewAsType(source, R.id.chk_tripSummary_Report, "field 'chktripSummaryReport'", CheckBox.class);
    target.chkparentLocationReq = Utils.findRequiredViewAsType(source, R.id.chk_parent_location_req, "field 'chkparentLocationReq'", CheckBox.class);
    // Teacher permission checkboxes bound after the notification run. Their ids, such as
    // chk_teacher_create_appoinments, keep their layout spelling.
    target.chkTeacherEarlypickup = Utils.findRequiredViewAsType(source, R.id.chk_teacher_earlypickup, "field 'chkTeacherEarlypickup'", CheckBox.class);
    target.chkTeacherAbsentrequest = Utils.findRequiredViewAsType(source, R.id.chk_teacher_absent_request, "field 'chkTeacherAbsentrequest'", CheckBox.class);
    target.chkTeacherGroupCommunication = Utils.findRequiredViewAsType(source, R.id.chk_teacher_group_communication, "field 'chkTeacherGroupCommunication'", CheckBox.class);
    target.chkTeacherCreateOnlineClass = Utils.findRequiredViewAsType(source, R.id.chk_teacher_create_online_class, "field 'chkTeacherCreateOnlineClass'", CheckBox.class);
    target.chkTeacherCreateEvents = Utils.findRequiredViewAsType(source, R.id.chk_teacher_create_events, "field 'chkTeacherCreateEvents'", CheckBox.class);
    target.chkTeacherCreateAppoinments = Utils.findRequiredViewAsType(source, R.id.chk_teacher_create_appoinments, "field 'chkTeacherCreateAppoinments'", CheckBox.class);
    target.chkTeacherCreateChannel = Utils.findRequiredViewAsType(source, R.id.chk_teacher_create_channel, "field 'chkTeacherCreateChannel'", CheckBox.class);
    target.chkteachersubstitutePickup = Utils.findRequiredViewAsType(source, R.id.chk_teacher_substitutePickup, "field 'chkteachersubstitutePickup'", CheckBox.class);
    // Parent permission checkboxes, the last of the per-group checkbox runs before the per-channel
    // notification grids begin.
    target.chkParentEarlypickup = Utils.findRequiredViewAsType(source, R.id.chk_parent_earlypickup, "field 'chkParentEarlypickup'", CheckBox.class);
    target.chkParentAbsentrequest = Utils.findRequiredViewAsType(source, R.id.chk_parent_absent_request, "field 'chkParentAbsentrequest'", CheckBox.class);
    target.chkParentOnlineclasses = Utils.findRequiredViewAsType(source, R.id.chk_parent_onlineclasses, "field 'chkParentOnlineclasses'", CheckBox.class);
    target.chkparentsubstitutePickup = Utils.findRequiredViewAsType(source, R.id.chk_parent_substitutePickup, "field 'chkparentsubstitutePickup'", CheckBox.class);
    // The chk_email* lookups start a long run of per-channel checkboxes. The chk_push*, chk_sms*
    // and chk_voice* runs that follow bind largely matching event names, one CheckBox per event
    // per channel, none with a listener.
    target.chkEmailAttendanceNotification = Utils.findRequiredViewAsType(source, R.id.chk_emailAttendanceNotification, "field 'chkEmailAttendanceNotification'", CheckBox.class);
    target.chkEmailabsentAndLateArrival = Utils.findRequiredViewAsType(source, R.id.chk_emailabsentAndLateArrival, "field 'chkEmailabsentAndLateArrival'", CheckBox.class);
    target.chkEmailaddress_change = Utils.findRequiredViewAsType(source, R.id.chk_emailaddress_change, "field 'chkEmailaddress_change'", CheckBox.class);
    target.chkEmailbroadcast = Utils.findRequiredViewAsType(source, R.id.chk_emailbroadcast, "field 'chkEmailbroadcast'", CheckBox.class);
    target.chkEmailCardDeactivated = Utils.findRequiredViewAsType(source, R.id.chk_emailCardDeactivated, "field 'chkEmailCardDeactivated'", CheckBox.class);
    target.chkEmailClassChannel = Utils.findRequiredViewAsType(source, R.id.chk_emailClassChannel, "field 'chkEmailClassChannel'", CheckBox.class);
    target.chkEmailDeboard = Utils.findRequiredViewAsType(source, R.id.chk_emailDeboard, "field 'chkEmailDeboard'", CheckBox.class);
    target.chkEmailearlyRelease = Utils.findRequiredViewAsType(source, R.id.chk_emailearlyRelease, "field 'chkEmailearlyRelease'", CheckBox.class);
    target.chkEmailEndTrip = Utils.findRequiredViewAsType(source, R.id.chk_emailEndTrip, "field 'chkEmailEndTrip'", CheckBox.class);
    target.chkEmailFee = Utils.findRequiredViewAsType(source, R.id.chk_emailFee, "field 'chkEmailFee'", CheckBox.class);
    target.chkEmailForgotPassword = Utils.findRequiredViewAsType(source, R.id.chk_emailForgotPassword, "field 'chkEmailForgotPassword'", CheckBox.class);
    target.chkEmailLeaveRequest = Utils.findRequiredViewAsType(source, R.id.chk_emailLeaveRequest, "field 'chkEmailLeaveRequest'", CheckBox.class);
    target.chkEmailnotification = Utils.findRequiredViewAsType(source, R.id.chk_emailnotification, "field 'chkEmailnotification'", CheckBox.class);
    target.chkEmailonBoard = Utils.findRequiredViewAsType(source, R.id.chk_emailonBoard, "field 'chkEmailonBoard'", CheckBox.class);
    target.chkEmailparentRegistration = Utils.findRequiredViewAsType(source, R.id.chk_emailparentRegistration, "field 'chkEmailparentRegistration'", CheckBox.class);
    target.chkEmailparentSchoolCommunication = Utils.findRequiredViewAsType(source, R.id.chk_emailparentSchoolCommunication, "field 'chkEmailparentSchoolCommunication'", CheckBox.class);
    target.chkEmailparentTeacherCommunication = Utils.findRequiredViewAsType(source, R.id.chk_emailparentTeacherCommunication, "field 'chkEmailparentTeacherCommunication'", CheckBox.class);
    target.chkEmailpasswordChange = Utils.findRequiredViewAsType(source, R.id.chk_emailpasswordChange, "field 'chkEmailpasswordChange'", CheckBox.class);
    target.chkEmailphotos = Utils.findRequiredViewAsType(source, R.id.chk_emailphotos, "field 'chkEmailphotos'", CheckBox.class);
    target.chkEmailregister = Utils.findRequiredViewAsType(source, R.id.chk_emailregister, "field 'chkEmailregister'", CheckBox.class);
    target.chkEmailreportCard = Utils.findRequiredViewAsType(source, R.id.chk_emailreportCard, "field 'chkEmailreportCard'", CheckBox.class);
    target.chkEmailschoolAppointment = Utils.findRequiredViewAsType(source, R.id.chk_emailschoolAppointment, "field 'chkEmailschoolAppointment'", CheckBox.class);
    target.chkEmailschoolChannel = Utils.findRequiredViewAsType(source, R.id.chk_emailschoolChannel, "field 'chkEmailschoolChannel'", CheckBox.class);
    target.chkEmailspeedAlerts = Utils.findRequiredViewAsType(source, R.id.chk_emailspeedAlerts, "field 'chkEmailspeedAlerts'", CheckBox.class);
    target.chkEmailstartTrip = Utils.findRequiredViewAsType(source, R.id.chk_emailstartTrip, "field 'chkEmailstartTrip'", CheckBox.class);
    target.chkEmailstudentBirthDay = Utils.findRequiredViewAsType(source, R.id.chk_emailstudentBirthDay, "field 'chkEmailstudentBirthDay'", CheckBox.class);
    target.chkEmailsubstitutePickup = Utils.findRequiredViewAsType(source, R.id.chk_emailsubstitutePickup, "field 'chkEmailsubstitutePickup'", CheckBox.class);
    target.chkEmailteacherAppointment = Utils.findRequiredViewAsType(source, R.id.chk_emailteacherAppointment, "field 'chkEmailteacherAppointment'", CheckBox.class);
    target.chkEmailteleConference = Utils.findRequiredViewAsType(source, R.id.chk_emailteleConference, "field 'chkEmailteleConference'", CheckBox.class);
    target.chkEmailvideoConference = Utils.findRequiredViewAsType(source, R.id.chk_emailvideoConference, "field 'chkEmailvideoConference'", CheckBox.class);
    target.chkEmailclassEvents = Utils.findRequiredViewAsType(source, R.id.chk_emailclassEvents, "field 'chkEmailclassEvents'", CheckBox.class);
    target.chkEmailschoolEvents = Utils.findRequiredViewAsType(source, R.id.chk_emailschoolEvents, "field 'chkEmailschoolEvents'", CheckBox.class);
    // The field chkEmailEmergencyCommunication and its id differ only in case from the push, SMS
    // and voice counterparts bound later. Each name must be matched exactly against its own id.
    target.chkEmailEmergencyCommunication = Utils.findRequiredViewAsType(source, R.id.chk_emailEmergencyCommunication, "field 'chkEmailEmergencyCommunication'", CheckBox.class);
    target.chkEmailLogOutAllUsers = Utils.findRequiredViewAsType(source, R.id.chk_emailLogOutAllUsers, "field 'chkEmailLogOutAllUsers'", CheckBox.class);
    target.chkEmailCLassSchedule = Utils.findRequiredViewAsType(source, R.id.chk_emailCLassSchedule, "field 'chkEmailCLassSchedule'", CheckBox.class);
    target.chkEmailhomeworkNotification = Utils.findRequiredViewAsType(source, R.id.chk_emailhomeworkNotification, "field 'chkEmailhomeworkNotification'", CheckBox.class);
    // The push run begins here. It repeats the email pattern with chk_push* ids, and its order
    // differs slightly from the email run, which does not matter since each line is independent.
    target.chkPushAttendanceNotification = Utils.findRequiredViewAsType(source, R.id.chk_pushAttendanceNotification, "field 'chkPushAttendanceNotification'", CheckBox.class);
    target.chkPushhomeworkNotification = Utils.findRequiredViewAsType(source, R.id.chk_pushhomeworkNotification, "field 'chkPushhomeworkNotification'", CheckBox.class);
    target.chkPushabsentAndLateArrival = Utils.findRequiredViewAsType(source, R.id.chk_pushabsentAndLateArrival, "field 'chkPushabsentAndLateArrival'", CheckBox.class);
    target.chkPushaddress_change = Utils.findRequiredViewAsType(source, R.id.chk_pushaddress_change, "field 'chkPushaddress_change'", CheckBox.class);
    target.chkPushbroadcast = Utils.findRequiredViewAsType(source, R.id.chk_pushbroadcast, "field 'chkPushbroadcast'", CheckBox.class);
    target.chkPushCardDeactivated = Utils.findRequiredViewAsType(source, R.id.chk_pushCardDeactivated, "field 'chkPushCardDeactivated'", CheckBox.class);
    target.chkPushClassChannel = Utils.findRequiredViewAsType(source, R.id.chk_pushClassChannel, "field 'chkPushClassChannel'", CheckBox.class);
    target.chkPushDeboard = Utils.findRequiredViewAsType(source, R.id.chk_pushDeboard, "field 'chkPushDeboard'", CheckBox.class);
    target.chkPushearlyRelease = Utils.findRequiredViewAsType(source, R.id.chk_pushearlyRelease, "field 'chkPushearlyRelease'", CheckBox.class);
    target.chkPushEndTrip = Utils.findRequiredViewAsType(source, R.id.chk_pushEndTrip, "field 'chkPushEndTrip'", CheckBox.class);
    target.chkPushFee = Utils.findRequiredViewAsType(source, R.id.chk_pushFee, "field 'chkPushFee'", CheckBox.class);
    target.chkPushForgotPassword = Utils.findRequiredViewAsType(source, R.id.chk_pushForgotPassword, "field 'chkPushForgotPassword'", CheckBox.class);
    target.chkPushLeaveRequest = Utils.findRequiredViewAsType(source, R.id.chk_pushLeaveRequest, "field 'chkPushLeaveRequest'", CheckBox.class);
    target.chkPushnotification = Utils.findRequiredViewAsType(source, R.id.chk_pushnotification, "field 'chkPushnotification'", CheckBox.class);
    target.chkPushonBoard = Utils.findRequiredViewAsType(source, R.id.chk_pushonBoard, "field 'chkPushonBoard'", CheckBox.class);
    target.chkPushparentRegistration = Utils.findRequiredViewAsType(source, R.id.chk_pushparentRegistration, "field 'chkPushparentRegistration'", CheckBox.class);
    target.chkPushparentSchoolCommunication = Utils.findRequiredViewAsType(source, R.id.chk_pushparentSchoolCommunication, "field 'chkPushparentSchoolCommunication'", CheckBox.class);
    target.chkPushparentTeacherCommunication = Utils.findRequiredViewAsType(source, R.id.chk_pushparentTeacherCommunication, "field 'chkPushparentTeacherCommunication'", CheckBox.class);
    target.chkPushpasswordChange = Utils.findRequiredViewAsType(source, R.id.chk_pushpasswordChange, "field 'chkPushpasswordChange'", CheckBox.class);
    target.chkPushphotos = Utils.findRequiredViewAsType(source, R.id.chk_pushphotos, "field 'chkPushphotos'", CheckBox.class);
    target.chkPushregister = Utils.findRequiredViewAsType(source, R.id.chk_pushregister, "field 'chkPushregister'", CheckBox.class);
    target.chkPushreportCard = Utils.findRequiredViewAsType(source, R.id.chk_pushreportCard, "field 'chkPushreportCard'", CheckBox.class);
    target.chkPushschoolAppointment = Utils.findRequiredViewAsType(source, R.id.chk_pushschoolAppointment, "field 'chkPushschoolAppointment'", CheckBox.class);
    target.chkPushschoolChannel = Utils.findRequiredViewAsType(source, R.id.chk_pushschoolChannel, "field 'chkPushschoolChannel'", CheckBox.class);
    target.chkPushspeedAlerts = Utils.findRequiredViewAsType(source, R.id.chk_pushspeedAlerts, "field 'chkPushspeedAlerts'", CheckBox.class);
    target.chkPushstartTrip = Utils.findRequiredViewAsType(source, R.id.chk_pushstartTrip, "field 'chkPushstartTrip'", CheckBox.class);
    target.chkPushstudentBirthDay = Utils.findRequiredViewAsType(source, R.id.chk_pushstudentBirthDay, "field 'chkPushstudentBirthDay'", CheckBox.class);
    target.chkPushsubstitutePickup = Utils.findRequiredViewAsType(source, R.id.chk_pushsubstitutePickup, "field 'chkPushsubstitutePickup'", CheckBox.class);
    target.chkPushteacherAppointment = Utils.findRequiredViewAsType(source, R.id.chk_pushteacherAppointment, "field 'chkPushteacherAppointment'", CheckBox.class);
    target.chkPushteleConference = Utils.findRequiredViewAsType(source, R.id.chk_pushteleConference, "field 'chkPushteleConference'", CheckBox.class);
    target.chkPushvideoConference = Utils.findRequiredViewAsType(source, R.id.chk_pushvideoConference, "field 'chkPushvideoConference'", CheckBox.class);
    target.chkPushclassEvents = Utils.findRequiredViewAsType(source, R.id.chk_pushclassEvents, "field 'chkPushclassEvents'", CheckBox.class);
    target.chkPushschoolEvents = Utils.findRequiredViewAsType(source, R.id.chk_pushschoolEvents, "field 'chkPushschoolEvents'", CheckBox.class);
    target.chkPushemergencyCommunication = Utils.findRequiredViewAsType(source, R.id.chk_pushemergencyCommunication, "field 'chkPushemergencyCommunication'", CheckBox.class);
    target.chkPushClassSchedule = Utils.findRequiredViewAsType(source, R.id.chk_pushClassSchedule, "field 'chkPushClassSchedule'", CheckBox.class);
    target.chkPushLogOutAllUsers = Utils.findRequiredViewAsType(source, R.id.chk_pushLogOutAllUsers, "field 'chkPushLogOutAllUsers'", CheckBox.class);
    // The SMS run. Its emergency entry is chkSmsschoolEmergencyCommunication, so code iterating
    // the channels by name cannot assume one identical suffix across all four runs.
    target.chkSmsAttendanceNotification = Utils.findRequiredViewAsType(source, R.id.chk_smsAttendanceNotification, "field 'chkSmsAttendanceNotification'", CheckBox.class);
    target.chkSmshomeworkNotification = Utils.findRequiredViewAsType(source, R.id.chk_smshomeworkNotification, "field 'chkSmshomeworkNotification'", CheckBox.class);
    target.chkSmsabsentAndLateArrival = Utils.findRequiredViewAsType(source, R.id.chk_smsabsentAndLateArrival, "field 'chkSmsabsentAndLateArrival'", CheckBox.class);
    target.chkSmsaddress_change = Utils.findRequiredViewAsType(source, R.id.chk_smsaddress_change, "field 'chkSmsaddress_change'", CheckBox.class);
    target.chkSmsbroadcast = Utils.findRequiredViewAsType(source, R.id.chk_smsbroadcast, "field 'chkSmsbroadcast'", CheckBox.class);
    target.chkSmsCardDeactivated = Utils.findRequiredViewAsType(source, R.id.chk_smsCardDeactivated, "field 'chkSmsCardDeactivated'", CheckBox.class);
    target.chkSmsClassChannel = Utils.findRequiredViewAsType(source, R.id.chk_smsClassChannel, "field 'chkSmsClassChannel'", CheckBox.class);
    target.chkSmsDeboard = Utils.findRequiredViewAsType(source, R.id.chk_smsDeboard, "field 'chkSmsDeboard'", CheckBox.class);
    target.chkSmsearlyRelease = Utils.findRequiredViewAsType(source, R.id.chk_smsearlyRelease, "field 'chkSmsearlyRelease'", CheckBox.class);
    target.chkSmsEndTrip = Utils.findRequiredViewAsType(source, R.id.chk_smsEndTrip, "field 'chkSmsEndTrip'", CheckBox.class);
    target.chkSmsFee = Utils.findRequiredViewAsType(source, R.id.chk_smsFee, "field 'chkSmsFee'", CheckBox.class);
    target.chkSmsForgotPassword = Utils.findRequiredViewAsType(source, R.id.chk_smsForgotPassword, "field 'chkSmsForgotPassword'", CheckBox.class);
    target.chkSmsLeaveRequest = Utils.findRequiredViewAsType(source, R.id.chk_smsLeaveRequest, "field 'chkSmsLeaveRequest'", CheckBox.class);
    target.chkSmsnotification = Utils.findRequiredViewAsType(source, R.id.chk_smsnotification, "field 'chkSmsnotification'", CheckBox.class);
    target.chkSmsonBoard = Utils.findRequiredViewAsType(source, R.id.chk_smsonBoard, "field 'chkSmsonBoard'", CheckBox.class);
    target.chkSmsparentRegistration = Utils.findRequiredViewAsType(source, R.id.chk_smsparentRegistration, "field 'chkSmsparentRegistration'", CheckBox.class);
    target.chkSmsparentSchoolCommunication = Utils.findRequiredViewAsType(source, R.id.chk_smsparentSchoolCommunication, "field 'chkSmsparentSchoolCommunication'", CheckBox.class);
    target.chkSmsparentTeacherCommunication = Utils.findRequiredViewAsType(source, R.id.chk_smsparentTeacherCommunication, "field 'chkSmsparentTeacherCommunication'", CheckBox.class);
    target.chkSmspasswordChange = Utils.findRequiredViewAsType(source, R.id.chk_smspasswordChange, "field 'chkSmspasswordChange'", CheckBox.class);
    target.chkSmsphotos = Utils.findRequiredViewAsType(source, R.id.chk_smsphotos, "field 'chkSmsphotos'", CheckBox.class);
    target.chkSmsregister = Utils.findRequiredViewAsType(source, R.id.chk_smsregister, "field 'chkSmsregister'", CheckBox.class);
    target.chkSmsreportCard = Utils.findRequiredViewAsType(source, R.id.chk_smsreportCard, "field 'chkSmsreportCard'", CheckBox.class);
    target.chkSmsschoolAppointment = Utils.findRequiredViewAsType(source, R.id.chk_smsschoolAppointment, "field 'chkSmsschoolAppointment'", CheckBox.class);
    target.chkSmsschoolChannel = Utils.findRequiredViewAsType(source, R.id.chk_smsschoolChannel, "field 'chkSmsschoolChannel'", CheckBox.class);
    target.chkSmsspeedAlerts = Utils.findRequiredViewAsType(source, R.id.chk_smsspeedAlerts, "field 'chkSmsspeedAlerts'", CheckBox.class);
    target.chkSmsstartTrip = Utils.findRequiredViewAsType(source, R.id.chk_smsstartTrip, "field 'chkSmsstartTrip'", CheckBox.class);
    target.chkSmsstudentBirthDay = Utils.findRequiredViewAsType(source, R.id.chk_smsstudentBirthDay, "field 'chkSmsstudentBirthDay'", CheckBox.class);
    target.chkSmssubstitutePickup = Utils.findRequiredViewAsType(source, R.id.chk_smssubstitutePickup, "field 'chkSmssubstitutePickup'", CheckBox.class);
    target.chkSmsteacherAppointment = Utils.findRequiredViewAsType(source, R.id.chk_smsteacherAppointment, "field 'chkSmsteacherAppointment'", CheckBox.class);
    target.chkSmsteleConference = Utils.findRequiredViewAsType(source, R.id.chk_smsteleConference, "field 'chkSmsteleConference'", CheckBox.class);
    target.chkSmsvideoConference = Utils.findRequiredViewAsType(source, R.id.chk_smsvideoConference, "field 'chkSmsvideoConference'", CheckBox.class);
    target.chkSmsclassEvents = Utils.findRequiredViewAsType(source, R.id.chk_smsclassEvents, "field 'chkSmsclassEvents'", CheckBox.class);
    target.chkSmsschoolEvents = Utils.findRequiredViewAsType(source, R.id.chk_smsschoolEvents, "field 'chkSmsschoolEvents'", CheckBox.class);
    target.chkSmsschoolEmergencyCommunication = Utils.findRequiredViewAsType(source, R.id.chk_smsschoolEmergencyCommunication, "field 'chkSmsschoolEmergencyCommunication'", CheckBox.class);
    target.chkSmsClassSchedule = Utils.findRequiredViewAsType(source, R.id.chk_smsClassSchedule, "field 'chkSmsClassSchedule'", CheckBox.class);
    target.chkSmsLogOutAllUsers = Utils.findRequiredViewAsType(source, R.id.chk_smsLogOutAllUsers, "field 'chkSmsLogOutAllUsers'", CheckBox.class);
    // The voice run, the last checkbox block. Its emergency field is spelled
    // chkVoiceEmargencyCommunication, matching id chk_voiceEmargencyCommunication, and both must
    // stay as written.
    target.chkVoiceattendanceNotification = Utils.findRequiredViewAsType(source, R.id.chk_voiceattendanceNotification, "field 'chkVoiceattendanceNotification'", CheckBox.class);
    target.chkVoicehomeworkNotification = Utils.findRequiredViewAsType(source, R.id.chk_voicehomeworkNotification, "field 'chkVoicehomeworkNotification'", CheckBox.class);
    target.chkVoiceabsentAndLateArrival = Utils.findRequiredViewAsType(source, R.id.chk_voiceabsentAndLateArrival, "field 'chkVoiceabsentAndLateArrival'", CheckBox.class);
    target.chkVoiceaddress_change = Utils.findRequiredViewAsType(source, R.id.chk_voiceaddress_change, "field 'chkVoiceaddress_change'", CheckBox.class);
    target.chkVoicebroadcast = Utils.findRequiredViewAsType(source, R.id.chk_voicebroadcast, "field 'chkVoicebroadcast'", CheckBox.class);
    target.chkVoiceCardDeactivated = Utils.findRequiredViewAsType(source, R.id.chk_voiceCardDeactivated, "field 'chkVoiceCardDeactivated'", CheckBox.class);
    target.chkVoiceClassChannel = Utils.findRequiredViewAsType(source, R.id.chk_voiceClassChannel, "field 'chkVoiceClassChannel'", CheckBox.class);
    target.chkVoiceDeboard = Utils.findRequiredViewAsType(source, R.id.chk_voiceDeboard, "field 'chkVoiceDeboard'", CheckBox.class);
    target.chkVoiceearlyRelease = Utils.findRequiredViewAsType(source, R.id.chk_voiceearlyRelease, "field 'chkVoiceearlyRelease'", CheckBox.class);
    target.chkVoiceEndTrip = Utils.findRequiredViewAsType(source, R.id.chk_voiceEndTrip, "field 'chkVoiceEndTrip'", CheckBox.class);
    target.chkVoiceFee = Utils.findRequiredViewAsType(source, R.id.chk_voiceFee, "field 'chkVoiceFee'", CheckBox.class);
    target.chkVoiceForgotPassword = Utils.findRequiredViewAsType(source, R.id.chk_voiceForgotPassword, "field 'chkVoiceForgotPassword'", CheckBox.class);
    target.chkVoiceLeaveRequest = Utils.findRequiredViewAsType(source, R.id.chk_voiceLeaveRequest, "field 'chkVoiceLeaveRequest'", CheckBox.class);
    target.chkVoicenotification = Utils.findRequiredViewAsType(source, R.id.chk_voicenotification, "field 'chkVoicenotification'", CheckBox.class);
    target.chkVoiceonBoard = Utils.findRequiredViewAsType(source, R.id.chk_voiceonBoard, "field 'chkVoiceonBoard'", CheckBox.class);
    target.chkVoiceparentRegistration = Utils.findRequiredViewAsType(source, R.id.chk_voiceparentRegistration, "field 'chkVoiceparentRegistration'", CheckBox.class);
    target.chkVoiceparentSchoolCommunication = Utils.findRequiredViewAsType(source, R.id.chk_voiceparentSchoolCommunication, "field 'chkVoiceparentSchoolCommunication'", CheckBox.class);
    target.chkVoiceparentTeacherCommunication = Utils.findRequiredViewAsType(source, R.id.chk_voiceparentTeacherCommunication, "field 'chkVoiceparentTeacherCommunication'", CheckBox.class);
    target.chkVoicepasswordChange = Utils.findRequiredViewAsType(source, R.id.chk_voicepasswordChange, "field 'chkVoicepasswordChange'", CheckBox.class);
    target.chkVoicephotos = Utils.findRequiredViewAsType(source, R.id.chk_voicephotos, "field 'chkVoicephotos'", CheckBox.class);
    target.chkVoiceregister = Utils.findRequiredViewAsType(source, R.id.chk_voiceregister, "field 'chkVoiceregister'", CheckBox.class);
    target.chkVoicereportCard = Utils.findRequiredViewAsType(source, R.id.chk_voicereportCard, "field 'chkVoicereportCard'", CheckBox.class);
    target.chkVoiceschoolAppointment = Utils.findRequiredViewAsType(source, R.id.chk_voiceschoolAppointment, "field 'chkVoiceschoolAppointment'", CheckBox.class);
    target.chkVoiceschoolChannel = Utils.findRequiredViewAsType(source, R.id.chk_voiceschoolChannel, "field 'chkVoiceschoolChannel'", CheckBox.class);
    target.chkVoicespeedAlerts = Utils.findRequiredViewAsType(source, R.id.chk_voicespeedAlerts, "field 'chkVoicespeedAlerts'", CheckBox.class);
    target.chkVoicestartTrip = Utils.findRequiredViewAsType(source, R.id.chk_voicestartTrip, "field 'chkVoicestartTrip'", CheckBox.class);
    target.chkVoicestudentBirthDay = Utils.findRequiredViewAsType(source, R.id.chk_voicestudentBirthDay, "field 'chkVoicestudentBirthDay'", CheckBox.class);
    target.chkVoicesubstitutePickup = Utils.findRequiredViewAsType(source, R.id.chk_voicesubstitutePickup, "field 'chkVoicesubstitutePickup'", CheckBox.class);
    target.chkVoiceteacherAppointment = Utils.findRequiredViewAsType(source, R.id.chk_voiceteacherAppointment, "field 'chkVoiceteacherAppointment'", CheckBox.class);
    target.chkVoiceteleConference = Utils.findRequiredViewAsType(source, R.id.chk_voiceteleConference, "field 'chkVoiceteleConference'", CheckBox.class);
    target.chkVoicevideoConference = Utils.findRequiredViewAsType(source, R.id.chk_voicevideoConference, "field 'chkVoicevideoConference'", CheckBox.class);
    target.chkVoiceclassEvents = Utils.findRequiredViewAsType(source, R.id.chk_voiceclassEvents, "field 'chkVoiceclassEvents'", CheckBox.class);
    target.chkVoiceschoolEvents = Utils.findRequiredViewAsType(source, R.id.chk_voiceschoolEvents, "field 'chkVoiceschoolEvents'", CheckBox.class);
    target.chkVoiceEmargencyCommunication = Utils.findRequiredViewAsType(source, R.id.chk_voiceEmargencyCommunication, "field 'chkVoiceEmargencyCommunication'", CheckBox.class);
    target.chkVoiceLogOutAllUsers = Utils.findRequiredViewAsType(source, R.id.chk_voiceLogOutAllUsers, "field 'chkVoiceLogOutAllUsers'", CheckBox.class);
    target.chkVoiceClassSchedule = Utils.findRequiredViewAsType(source, R.id.chk_voiceClassSchedule, "field 'chkVoiceClassSchedule'", CheckBox.class);
    // The last four clickable views are found with findRequiredView alone and never cast, because
    // the fragment has no field for them. A view of any class under these ids is accepted, and the
    // only reference kept is the binding's own field.
    view = Utils.findRequiredView(source, R.id.btn_app_previous, "method 'onViewClicked'");
    btnAppPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Communication previous and next exist only here, unlike the other groups' navigation
    // buttons, which the fragment also holds as Button fields.
    view = Utils.findRequiredView(source, R.id.btn_communication_previous, "method 'onViewClicked'");
    btnCommunicationPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If btn_communication_next is missing, the constructor throws after btn_app_previous and
    // btn_communication_previous already have listeners, and those listeners stay attached with no
    // Unbinder to remove them.
    view = Utils.findRequiredView(source, R.id.btn_communication_next, "method 'onViewClicked'");
    btnCommunicationNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout-all-users view goes to the same onViewClicked as navigation and update. The
    // binding gives it no separate debounce or handling beyond the shared listener flag.
    view = Utils.findRequiredView(source, R.id.btn_logout_all_users, "method 'onViewClicked'");
    btnLogoutAllUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call leaves target null. The
   * fragment fields are cleared first, then each listener is removed and each stored View dropped,
   * so after a normal return the binding holds no view or fragment references.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared two lines below, yet the fragment
    // fields still have to be nulled through it.
    AppLevelConfigsFragment target = this.target;
    // The null check is what turns a repeated unbind into an error instead of a silent second pass
    // over already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the other steps means that even if a later step throws, any
    // further unbind fails fast instead of retrying a partly done release.
    this.target = null;

    // Nulling these fields drops the fragment's references into the view hierarchy. Afterwards,
    // fragment code that reads one of them, such as a checkbox's checked state, gets a
    // NullPointerException instead of reading a detached view. The list must cover each field the
    // constructor assigns, or that field keeps its view reachable after unbind.
    target.btnNext = null;
    target.txtTeacherModule = null;
    target.cardTeacherModule = null;
    target.chkTeacherAppointment = null;
    target.chkTeacherOnlineclasses = null;
    target.chkTeacherVideoconfrence = null;
    target.chkTeacherAttendance = null;
    target.chkTeacherCommunication = null;
    target.chkTeacherT2t = null;
    target.chkTeacherReportCard = null;
    target.chkTeacherStudentInfo = null;
    target.chkTeacherTimetable = null;
    target.chkTeacherFrontDesk = null;
    target.chkTeacherIncidents = null;
    target.chkTeacherLogin = null;
    target.chkTeacherLogout = null;
    target.layoutTeacherModule = null;
    target.etSessionTimeOut = null;
    target.txtParentModule = null;
    target.cardParentModule = null;
    target.chkParentAppointment = null;
    target.chkParentAttendance = null;
    target.chkParentCommunication = null;
    target.chkParentHomework = null;
    target.chkParentChannel = null;
    target.chkParentEvents = null;
    target.chkParentFee = null;
    target.chkParentP2p = null;
    target.chkParentRoute = null;
    target.chkParentCntactUs = null;
    target.chkParentIncidents = null;
    target.chkParentTimeTable = null;
    target.etParentAppMapradius = null;
    target.etParentFirstAlarm = null;
    target.etParentSecondAlarm = null;
    target.etParentThirdAlarm = null;
    target.etParentLoginType = null;
    target.etParentRefreshFrequncy = null;
    target.etParentSessionTimeOut = null;
    // Nulling btnParentPrevious and btnParentNext here does not remove their listeners. That
    // happens later through btnParentPreviousView and btnParentNextView, which still hold the same
    // objects at this point.
    target.btnParentPrevious = null;
    target.btnParentNext = null;
    target.layoutParentModule = null;
    target.txtDriverModule = null;
    target.txtIotModule = null;
    target.txtJobModule = null;
    target.txtcommunicationModule = null;
    target.cardDriverModule = null;
    target.cardIotmodule = null;
    target.cardJobmodule = null;
    target.cardCommunicationModule = null;
    target.chkDriverFileUpload = null;
    target.chkDriverPickupdropoff = null;
    target.chkDriverCreateRoute = null;
    target.chkdrivertripdailythreshold = null;
    target.chkDriverQrScan = null;
    target.chkTeacherHomework = null;
    target.chkDriverVideo = null;
    target.etDriverRefreshFrequncy = null;
    target.chkDriverStartTimeThreshold = null;
    target.chkDriverAssignStop = null;
    target.etDriverStartTimeThreshold = null;
    target.etSpeedLimitThreshold = null;
    target.btnDriverPrevious = null;
    target.btnDriverNext = null;
    target.layoutDriverModule = null;
    target.layoutIotModule = null;
    target.layoutJobModule = null;
    target.layoutCommunicationModule = null;
    target.txtAppModule = null;
    target.cardAppModule = null;
    target.chkAppAdmin = null;
    target.chkAppTeacher = null;
    target.chkAppParent = null;
    target.chkAppDriver = null;
    target.chkAppCommunication = null;
    target.chkAppIot = null;
    target.chkAppJob = null;
    target.btnUpdate = null;
    target.layoutAppModule = null;
    target.scrollView = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.chkDriverHandoff = null;
    target.chkDriverLogin = null;
    target.chkDriverLogout = null;
    target.chkDriverAddstop = null;
    target.chkDriverSpeedLimitThreshold = null;
    target.etDriverHandoffAge = null;
    target.etdriverappmapradius = null;
    target.etDriverAppStopradius = null;
    target.etDriverAppStaffSessionTimeOut = null;
    target.chkTeacherPhotoGallery = null;
    target.chkTeacherChannel = null;
    target.chkTeacherEvents = null;
    target.chkTeacherTeacherDiary = null;
    target.chkParentAlbum = null;
    target.chkReportCard = null;
    target.chkParentLogout = null;
    target.chkAddressChange = null;
    target.btniotprevious = null;
    target.btniotnext = null;
    target.btnjobprevious = null;
    target.btnjobnext = null;
    target.chkrfidStaffAttendance = null;
    target.chkrfidStaffBoarding = null;
    target.chkrfidStudentAttendance = null;
    target.chkrfidStudentBoarding = null;
    target.chkbirthdayNotification = null;
    target.chkfeePaymentReminder = null;
    target.chksmsforAdsentStudent = null;
    target.chkSmsForAbsentStaff = null;
    target.chktripSummaryReport = null;
    target.chkparentLocationReq = null;
    target.chkTeacherEarlypickup = null;
    target.chkTeacherAbsentrequest = null;
    target.chkTeacherGroupCommunication = null;
    target.chkTeacherCreateOnlineClass = null;
    target.chkTeacherCreateEvents = null;
    target.chkTeacherCreateAppoinments = null;
    target.chkTeacherCreateChannel = null;
    target.chkteachersubstitutePickup = null;
    target.chkParentEarlypickup = null;
    target.chkParentAbsentrequest = null;
    target.chkParentOnlineclasses = null;
    target.chkparentsubstitutePickup = null;
    // The four per-channel grids are cleared in the same grouping in which they were bound: email,
    // then push, SMS and voice. A field added to one grid in the constructor needs a matching line
    // in its block here.
    target.chkEmailAttendanceNotification = null;
    target.chkEmailabsentAndLateArrival = null;
    target.chkEmailaddress_change = null;
    target.chkEmailbroadcast = null;
    target.chkEmailCardDeactivated = null;
    target.chkEmailClassChannel = null;
    target.chkEmailDeboard = null;
    target.chkEmailearlyRelease = null;
    target.chkEmailEndTrip = null;
    target.chkEmailFee = null;
    target.chkEmailForgotPassword = null;
    target.chkEmailLeaveRequest = null;
    target.chkEmailnotification = null;
    target.chkEmailonBoard = null;
    target.chkEmailparentRegistration = null;
    target.chkEmailparentSchoolCommunication = null;
    target.chkEmailparentTeacherCommunication = null;
    target.chkEmailpasswordChange = null;
    target.chkEmailphotos = null;
    target.chkEmailregister = null;
    target.chkEmailreportCard = null;
    target.chkEmailschoolAppointment = null;
    target.chkEmailschoolChannel = null;
    target.chkEmailspeedAlerts = null;
    target.chkEmailstartTrip = null;
    target.chkEmailstudentBirthDay = null;
    target.chkEmailsubstitutePickup = null;
    target.chkEmailteacherAppointment = null;
    target.chkEmailteleConference = null;
    target.chkEmailvideoConference = null;
    target.chkEmailclassEvents = null;
    target.chkEmailschoolEvents = null;
    target.chkEmailEmergencyCommunication = null;
    target.chkEmailLogOutAllUsers = null;
    target.chkEmailCLassSchedule = null;
    target.chkEmailhomeworkNotification = null;
    target.chkPushAttendanceNotification = null;
    target.chkPushhomeworkNotification = null;
    target.chkPushabsentAndLateArrival = null;
    target.chkPushaddress_change = null;
    target.chkPushbroadcast = null;
    target.chkPushCardDeactivated = null;
    target.chkPushClassChannel = null;
    target.chkPushDeboard = null;
    target.chkPushearlyRelease = null;
    target.chkPushEndTrip = null;
    target.chkPushFee = null;
    target.chkPushForgotPassword = null;
    target.chkPushLeaveRequest = null;
    target.chkPushnotification = null;
    target.chkPushonBoard = null;
    target.chkPushparentRegistration = null;
    target.chkPushparentSchoolCommunication = null;
    target.chkPushparentTeacherCommunication = null;
    target.chkPushpasswordChange = null;
    target.chkPushphotos = null;
    target.chkPushregister = null;
    target.chkPushreportCard = null;
    target.chkPushschoolAppointment = null;
    target.chkPushschoolChannel = null;
    target.chkPushspeedAlerts = null;
    target.chkPushstartTrip = null;
    target.chkPushstudentBirthDay = null;
    target.chkPushsubstitutePickup = null;
    target.chkPushteacherAppointment = null;
    target.chkPushteleConference = null;
    target.chkPushvideoConference = null;
    target.chkPushclassEvents = null;
    target.chkPushschoolEvents = null;
    target.chkPushemergencyCommunication = null;
    target.chkPushClassSchedule = null;
    target.chkPushLogOutAllUsers = null;
    // The SMS block is cleared just like the others. Clearing touches only fragment fields and
    // leaves the checkboxes' checked state in the views unchanged.
    target.chkSmsAttendanceNotification = null;
    target.chkSmshomeworkNotification = null;
    target.chkSmsabsentAndLateArrival = null;
    target.chkSmsaddress_change = null;
    target.chkSmsbroadcast = null;
    target.chkSmsCardDeactivated = null;
    target.chkSmsClassChannel = null;
    target.chkSmsDeboard = null;
    target.chkSmsearlyRelease = null;
    target.chkSmsEndTrip = null;
    target.chkSmsFee = null;
    target.chkSmsForgotPassword = null;
    target.chkSmsLeaveRequest = null;
    target.chkSmsnotification = null;
    target.chkSmsonBoard = null;
    target.chkSmsparentRegistration = null;
    target.chkSmsparentSchoolCommunication = null;
    target.chkSmsparentTeacherCommunication = null;
    target.chkSmspasswordChange = null;
    target.chkSmsphotos = null;
    target.chkSmsregister = null;
    target.chkSmsreportCard = null;
    target.chkSmsschoolAppointment = null;
    target.chkSmsschoolChannel = null;
    target.chkSmsspeedAlerts = null;
    target.chkSmsstartTrip = null;
    target.chkSmsstudentBirthDay = null;
    target.chkSmssubstitutePickup = null;
    target.chkSmsteacherAppointment = null;
    target.chkSmsteleConference = null;
    target.chkSmsvideoConference = null;
    target.chkSmsclassEvents = null;
    target.chkSmsschoolEvents = null;
    target.chkSmsschoolEmergencyCommunication = null;
    target.chkSmsClassSchedule = null;
    target.chkSmsLogOutAllUsers = null;
    target.chkVoiceattendanceNotification = null;
    target.chkVoicehomeworkNotification = null;
    target.chkVoiceabsentAndLateArrival = null;
    target.chkVoiceaddress_change = null;
    target.chkVoicebroadcast = null;
    target.chkVoiceCardDeactivated = null;
    target.chkVoiceClassChannel = null;
    target.chkVoiceDeboard = null;
    target.chkVoiceearlyRelease = null;
    target.chkVoiceEndTrip = null;
    target.chkVoiceFee = null;
    target.chkVoiceForgotPassword = null;
    target.chkVoiceLeaveRequest = null;
    target.chkVoicenotification = null;
    target.chkVoiceonBoard = null;
    target.chkVoiceparentRegistration = null;
    target.chkVoiceparentSchoolCommunication = null;
    target.chkVoiceparentTeacherCommunication = null;
    target.chkVoicepasswordChange = null;
    target.chkVoicephotos = null;
    target.chkVoiceregister = null;
    target.chkVoicereportCard = null;
    target.chkVoiceschoolAppointment = null;
    target.chkVoiceschoolChannel = null;
    target.chkVoicespeedAlerts = null;
    target.chkVoicestartTrip = null;
    target.chkVoicestudentBirthDay = null;
    target.chkVoicesubstitutePickup = null;
    target.chkVoiceteacherAppointment = null;
    target.chkVoiceteleConference = null;
    target.chkVoicevideoConference = null;
    target.chkVoiceclassEvents = null;
    target.chkVoiceschoolEvents = null;
    target.chkVoiceEmargencyCommunication = null;
    target.chkVoiceLogOutAllUsers = null;
    target.chkVoiceClassSchedule = null;

    // Each anonymous listener captured the fragment, so setOnClickListener(null) removes the
    // views' path back to it. Without this, a view that outlives the fragment would keep it
    // reachable and could still call onViewClicked on it. The binding's own field is then nulled.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    cardTeacherModuleView.setOnClickListener(null);
    cardTeacherModuleView = null;
    cardParentModuleView.setOnClickListener(null);
    cardParentModuleView = null;
    // The login-type EditText loses its click listener here. After unbind, taps on it reach no
    // handler from this class.
    etParentLoginTypeView.setOnClickListener(null);
    etParentLoginTypeView = null;
    btnParentPreviousView.setOnClickListener(null);
    btnParentPreviousView = null;
    btnParentNextView.setOnClickListener(null);
    btnParentNextView = null;
    cardDriverModuleView.setOnClickListener(null);
    cardDriverModuleView = null;
    cardIotModuleView.setOnClickListener(null);
    cardIotModuleView = null;
    cardJobModuleView.setOnClickListener(null);
    cardJobModuleView = null;
    cardCommunicationModuleView.setOnClickListener(null);
    cardCommunicationModuleView = null;
    btnDriverPreviousView.setOnClickListener(null);
    btnDriverPreviousView = null;
    btnDriverNextView.setOnClickListener(null);
    btnDriverNextView = null;
    cardAppModuleView.setOnClickListener(null);
    cardAppModuleView = null;
    // The update button's listener is removed like the rest. Any press after this point no longer
    // reaches onViewClicked through this binding.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnIotPreviousView.setOnClickListener(null);
    btnIotPreviousView = null;
    btnIotNextView.setOnClickListener(null);
    btnIotNextView = null;
    btnJobPreviousView.setOnClickListener(null);
    btnJobPreviousView = null;
    btnJobNextView.setOnClickListener(null);
    btnJobNextView = null;
    // These last four views are cleared only here, since the fragment never held them. Their
    // listener removal relies entirely on these binding fields.
    btnAppPreviousView.setOnClickListener(null);
    btnAppPreviousView = null;
    btnCommunicationPreviousView.setOnClickListener(null);
    btnCommunicationPreviousView = null;
    btnCommunicationNextView.setOnClickListener(null);
    btnCommunicationNextView = null;
    // After this last pair the binding holds no references. The class has no way to set target
    // again, so a new view hierarchy needs a new AppLevelConfigsFragment_ViewBinding.
    btnLogoutAllUsersView.setOnClickListener(null);
    btnLogoutAllUsersView = null;
  }
}
