/*
 * Connects a NotificationsActivity to the views of its layout: the constructor looks up each
 * required id under a root view, stores the results in the activity's fields, and attaches click
 * listeners to three rows that all call the activity's onViewClicked. Those three rows are also
 * kept in this object's own fields, because unbind needs them later to remove the listeners.
 * unbind nulls every field it set and works only once, since the stored target is cleared on the
 * first call. A missing id, or a view of the wrong class, makes the ButterKnife Utils lookup fail
 * during construction, before any later field is set.
 */
package ca.elvenix.SmartSchool.notifications;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class NotificationsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to reject a second
   * call.
   */
  private NotificationsActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the other two
   * click-target fields serve the same purpose.
   */
  private View linearChannelClickTarget;

  private View linearEventSeletionClickTarget;

  private View linearDateClickTarget;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content must already
   * contain every id looked up below.
   */
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in order, so a failure on one id leaves the earlier fields set and the later
   * ones unset.
   */
  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup feeds both a field and a listener, so the description passed to Utils names both
    // for its error message.
    view = Utils.findRequiredView(source, R.id.linear_channel, "field 'linearChannel' and method 'onViewClicked'");
    target.linearChannel = Utils.castView(view, R.id.linear_channel, "field 'linearChannel'", LinearLayout.class);
    linearChannelClickTarget = view;
    // DebouncingOnClickListener drops a click that arrives in quick succession after another, so a
    // double tap makes one onViewClicked call; the clicked view is passed on so one handler can
    // serve all three rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_channel = Utils.findRequiredViewAsType(source, R.id.txt_channel, "field 'txt_channel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_event_seletion, "field 'linearEventSeletion' and method 'onViewClicked'");
    target.linearEventSeletion = Utils.castView(view, R.id.linear_event_seletion, "field 'linearEventSeletion'", LinearLayout.class);
    linearEventSeletionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEvents = Utils.findRequiredViewAsType(source, R.id.txt_events, "field 'txtEvents'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    linearDateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // Declared as a LinearLayout, so the view under this id must be one for the cast inside the
    // lookup to succeed.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", LinearLayout.class);
    target.routViewAnimator = Utils.findRequiredViewAsType(source, R.id.rout_viewAnimator, "field 'routViewAnimator'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.routeRecyclerView = Utils.findRequiredViewAsType(source, R.id.route_recyclerView, "field 'routeRecyclerView'", RecyclerView.class);
    target.rl_select_channel_section = Utils.findRequiredViewAsType(source, R.id.rl_select_channel_section, "field 'rl_select_channel_section'", RelativeLayout.class);
    target.txt_select_grade_section = Utils.findRequiredViewAsType(source, R.id.txt_select_grade_section, "field 'txt_select_grade_section'", TextView.class);
    target.linearStudentLayout = Utils.findRequiredViewAsType(source, R.id.linear_student_layout, "field 'linearStudentLayout'", LinearLayout.class);
    target.linearRouteLayout = Utils.findRequiredViewAsType(source, R.id.linear_route_layout, "field 'linearRouteLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // Copying the field to a local and nulling it first makes a second unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linearChannel = null;
    target.txt_channel = null;
    target.linearEventSeletion = null;
    target.txtEvents = null;
    target.linearDate = null;
    target.txtDate = null;
    target.viewAnimator = null;
    target.routViewAnimator = null;
    target.recyclerView = null;
    target.routeRecyclerView = null;
    target.rl_select_channel_section = null;
    target.txt_select_grade_section = null;
    target.linearStudentLayout = null;
    target.linearRouteLayout = null;

    // Listeners are removed before the references are dropped, so the rows stop calling back into
    // the activity.
    linearChannelClickTarget.setOnClickListener(null);
    linearChannelClickTarget = null;
    linearEventSeletionClickTarget.setOnClickListener(null);
    linearEventSeletionClickTarget = null;
    linearDateClickTarget.setOnClickListener(null);
    linearDateClickTarget = null;
  }
}
