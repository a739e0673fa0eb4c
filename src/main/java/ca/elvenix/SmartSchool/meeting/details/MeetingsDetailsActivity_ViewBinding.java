/*
 * Connects MeetingsDetailsActivity to its layout. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each annotated view by id and
 * writes it into the activity's fields, and it attaches click listeners to the two meeting buttons
 * that call onViewClicked. The two button views are also kept here so unbind() can remove their
 * listeners after it nulls the activity's fields.
 */
package ca.elvenix.SmartSchool.meeting.details;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to their handler.
 * unbind() clears the fields and listeners and may run once.
 */
public class MeetingsDetailsActivity_ViewBinding implements Unbinder {
  private MeetingsDetailsActivity target;

  /**
   * Held here because unbind nulls the activity's button fields before it removes the listeners.
   */
  private View viewBtnStartMeeting;

  private View viewBtnEndMeeting;

  @UiThread
  public MeetingsDetailsActivity_ViewBinding(MeetingsDetailsActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingsDetailsActivity_ViewBinding(final MeetingsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txtTeacher'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    // A plain lookup followed by castView keeps the untyped View for the listener and for unbind.
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.btn_start_meeting, "field 'btnStartMeeting' and method 'onViewClicked'");
    target.btnStartMeeting = Utils.castView(view, R.id.btn_start_meeting, "field 'btnStartMeeting'", Button.class);
    viewBtnStartMeeting = view;
    // DebouncingOnClickListener ignores clicks until the main thread has handled the previous one.
    // A fast double tap therefore can't open the meeting twice or send two end requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it and call the activity directly.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_meeting, "field 'btnEndMeeting' and method 'onViewClicked'");
    target.btnEndMeeting = Utils.castView(view, R.id.btn_end_meeting, "field 'btnEndMeeting'", Button.class);
    viewBtnEndMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.rvAttendees = Utils.findRequiredViewAsType(source, R.id.rv_attendees, "field 'rvAttendees'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.txtGrade = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtTeacher = null;
    target.txtStatus = null;
    target.txtDescription = null;
    target.btnStartMeeting = null;
    target.btnEndMeeting = null;
    target.viewAnimator = null;
    target.rvAttendees = null;
    target.txtNoData = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewBtnStartMeeting.setOnClickListener(null);
    viewBtnStartMeeting = null;
    viewBtnEndMeeting.setOnClickListener(null);
    viewBtnEndMeeting = null;
  }
}
