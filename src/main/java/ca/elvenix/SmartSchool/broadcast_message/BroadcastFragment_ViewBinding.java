/*
 * Binds the broadcast screen's views to fields of a BroadcastFragment, sends clicks from six of
 * them to its onclick method, and undoes all of this in unbind. The constructor finds each view by
 * id in the source view and writes it straight into the fragment's field. Views that get a click
 * listener are also stored in this object's own fields, so unbind can detach their listeners after
 * it clears the fragment's fields. The constructor runs once per instance, and unbind may run only
 * once after it.
 */
package ca.elvenix.SmartSchool.broadcast_message;

import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BroadcastFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and a second unbind call uses that to detect
   * that the bindings are already cleared.
   */
  private BroadcastFragment target;

  /**
   * Holds the calendar view so that unbind can remove its click listener.
   */
  private View view7f0901a3;

  /**
   * Holds the start-date row so that unbind can remove its click listener.
   */
  private View view7f090632;

  /**
   * Holds the end-date row so that unbind can remove its click listener.
   */
  private View view7f09063b;

  /**
   * Holds the send-now button so that unbind can remove its click listener.
   */
  private View view7f090179;

  /**
   * Holds the speech-to-text icon so that unbind can remove its click listener.
   */
  private View view7f0905bb;

  /**
   * Holds the schedule button so that unbind can remove its click listener.
   */
  private View view7f090173;

  /**
   * source must be the inflated layout that holds every id below. Utils.findRequiredView and
   * findRequiredViewAsType throw if an id is missing or the view has a different class, and the
   * message names the field. A layout change that drops or retypes a view therefore fails here,
   * not later with a null field.
   */
  public BroadcastFragment_ViewBinding(final BroadcastFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that both fills a field and gets a click listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_broadcast, "field 'title'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg_broadcast, "field 'msg'", EditText.class);
    target.chk_push_channel = Utils.findRequiredViewAsType(source, R.id.chk_push_channel, "field 'chk_push_channel'", CheckBox.class);
    target.chk_email_channel = Utils.findRequiredViewAsType(source, R.id.chk_email_channel, "field 'chk_email_channel'", CheckBox.class);
    target.chk_sms_channel = Utils.findRequiredViewAsType(source, R.id.chk_sms_channel, "field 'chk_sms_channel'", CheckBox.class);
    target.chk_voice_channel = Utils.findRequiredViewAsType(source, R.id.chk_voice_channel, "field 'chk_voice_channel'", CheckBox.class);
    target.sendnowLayout = Utils.findRequiredViewAsType(source, R.id.rl_sendnow, "field 'sendnowLayout'", RelativeLayout.class);
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.cv_schedule_appoint, "field 'scheduleLayout'", LinearLayout.class);
    target.rb_sendNow = Utils.findRequiredViewAsType(source, R.id.rb_sendNow, "field 'rb_sendNow'", RadioButton.class);
    target.rb_schedule = Utils.findRequiredViewAsType(source, R.id.rb_schedule, "field 'rb_schedule'", RadioButton.class);
    target.sgBroadcast = Utils.findRequiredViewAsType(source, R.id.sgBroadcasSchedule, "field 'sgBroadcast'", SegmentedGroup.class);
    // The view is first looked up without a type, so the same reference can be cast for the field
    // and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.calenderView_brd, "field 'calendarView' and method 'onclick'");
    target.calendarView = Utils.castView(view, R.id.calenderView_brd, "field 'calendarView'", CalendarView.class);
    view7f0901a3 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
    // handled the accepted click, so a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view shares this one handler, so onclick has to tell the views apart from
        // p0.
        target.onclick(p0);
      }
    });
    target.txt_selecteddate = Utils.findRequiredViewAsType(source, R.id.txt_selecteddate, "field 'txt_selecteddate'", TextView.class);
    target.sg_broadcastView = Utils.findRequiredViewAsType(source, R.id.sg_broadcastView, "field 'sg_broadcastView'", SegmentedGroup.class);
    target.recyclerView_upcoming = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_broadcast, "field 'recyclerView_upcoming'", RecyclerView.class);
    target.recyclerView_history = Utils.findRequiredViewAsType(source, R.id.rv_history_broadcast, "field 'recyclerView_history'", RecyclerView.class);
    target.viewAnim_broadcast = Utils.findRequiredViewAsType(source, R.id.viewAnim_broadcast, "field 'viewAnim_broadcast'", ViewAnimator.class);
    target.recyclerViewAnim_brd = Utils.findRequiredViewAsType(source, R.id.upcoming_viewAnimator_brd, "field 'recyclerViewAnim_brd'", ViewAnimator.class);
    target.recyclerViewAnim_history = Utils.findRequiredViewAsType(source, R.id.history_viewAnimator_brd, "field 'recyclerViewAnim_history'", ViewAnimator.class);
    target.swipeRefreshLayout_upcoming = Utils.findRequiredViewAsType(source, R.id.swipeRefreshUpcomingbrd, "field 'swipeRefreshLayout_upcoming'", SwipeRefreshLayout.class);
    target.swipeRefreshHistorybrd = Utils.findRequiredViewAsType(source, R.id.swipeRefreshHistorybrd, "field 'swipeRefreshHistorybrd'", SwipeRefreshLayout.class);
    target.rb_sendBroadcast = Utils.findRequiredViewAsType(source, R.id.rb_sendBroadcast, "field 'rb_sendBroadcast'", RadioButton.class);
    target.rb_upcoming_broad = Utils.findRequiredViewAsType(source, R.id.rb_upcoming_broad, "field 'rb_upcoming_broad'", RadioButton.class);
    target.rb_broadcast_history = Utils.findRequiredViewAsType(source, R.id.rb_broadcast_history, "field 'rb_broadcast_history'", RadioButton.class);
    target.rb_notification_log = Utils.findRequiredViewAsType(source, R.id.rb_notification_log, "field 'rb_notification_log'", RadioButton.class);
    target.sgsendbrdto = Utils.findRequiredViewAsType(source, R.id.sgsendbrdto, "field 'sgsendbrdto'", SegmentedGroup.class);
    target.rb_school = Utils.findRequiredViewAsType(source, R.id.rb_school, "field 'rb_school'", RadioButton.class);
    target.rb_staff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rb_staff'", RadioButton.class);
    target.rb_students = Utils.findRequiredViewAsType(source, R.id.rb_students, "field 'rb_students'", RadioButton.class);
    target.txt_sending_to = Utils.findRequiredViewAsType(source, R.id.txt_sending_to, "field 'txt_sending_to'", TextView.class);
    target.ll_sms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'll_sms'", LinearLayout.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.datelayout = Utils.findRequiredViewAsType(source, R.id.datelayout, "field 'datelayout'", LinearLayout.class);
    // The start-date row gets both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linear_date' and method 'onclick'");
    target.linear_date = Utils.castView(view, R.id.linear_date, "field 'linear_date'", RelativeLayout.class);
    view7f090632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The end-date row is wired the same way as the start-date row.
    view = Utils.findRequiredView(source, R.id.linear_enddate, "field 'linear_enddate' and method 'onclick'");
    target.linear_enddate = Utils.castView(view, R.id.linear_enddate, "field 'linear_enddate'", RelativeLayout.class);
    view7f09063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txenddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txenddate'", TextView.class);
    // The send-now button is kept as a LinearLayout field and also sends its clicks to onclick.
    view = Utils.findRequiredView(source, R.id.btn_sendBroadcastNow, "field 'btn_sendBroadcastNow' and method 'onclick'");
    target.btn_sendBroadcastNow = Utils.castView(view, R.id.btn_sendBroadcastNow, "field 'btn_sendBroadcastNow'", LinearLayout.class);
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The speech-to-text icon and the schedule button get only a listener; no fragment field
    // refers to them.
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText_broad, "method 'onclick'");
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule_broadcast, "method 'onclick'");
    view7f090173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the null check and the clearing work on a single read of
    // it.
    BroadcastFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding object no longer keeps the fragment reachable.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view without holding on to the old
    // view tree.
    target.title = null;
    target.msg = null;
    target.chk_push_channel = null;
    target.chk_email_channel = null;
    target.chk_sms_channel = null;
    target.chk_voice_channel = null;
    target.sendnowLayout = null;
    target.scheduleLayout = null;
    target.rb_sendNow = null;
    target.rb_schedule = null;
    target.sgBroadcast = null;
    target.calendarView = null;
    target.txt_selecteddate = null;
    target.sg_broadcastView = null;
    target.recyclerView_upcoming = null;
    target.recyclerView_history = null;
    target.viewAnim_broadcast = null;
    target.recyclerViewAnim_brd = null;
    target.recyclerViewAnim_history = null;
    target.swipeRefreshLayout_upcoming = null;
    target.swipeRefreshHistorybrd = null;
    target.rb_sendBroadcast = null;
    target.rb_upcoming_broad = null;
    target.rb_broadcast_history = null;
    target.rb_notification_log = null;
    target.sgsendbrdto = null;
    target.rb_school = null;
    target.rb_staff = null;
    target.rb_students = null;
    target.txt_sending_to = null;
    target.ll_sms = null;
    target.ll_voice = null;
    target.datelayout = null;
    target.linear_date = null;
    target.linear_enddate = null;
    target.txtdate = null;
    target.txenddate = null;
    target.btn_sendBroadcastNow = null;

    // The listeners are detached too, because each one captures the fragment and would otherwise
    // keep it reachable from the views.
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
  }
}
