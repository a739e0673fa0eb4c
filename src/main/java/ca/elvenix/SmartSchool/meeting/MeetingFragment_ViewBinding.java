/*
 * Connects MeetingFragment's view fields to widgets under a caller-supplied root view and sends
 * clicks on four widgets to the fragment's onViewClicked handler. The widgets include the grade
 * and section rows, a segmented group with today, upcoming and past radio buttons, two lists,
 * empty-state texts, a clear-all text and an add button. The constructor performs the lookups and
 * attaches the listeners. unbind nulls the fields and detaches the listeners, and it may run only
 * once.
 */
package ca.elvenix.SmartSchool.meeting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MeetingFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target marks the binding as live; unbind sets it to null so a second call throws.
   */
  private MeetingFragment target;

  /**
   * These raw views are kept so unbind can still remove their listeners after the fragment's
   * fields are nulled.
   */
  private View linearGradeView;

  private View linearSectionView;

  private View txtClearAllView;

  private View fabAddMeetingView;

  /**
   * There is no window-based constructor here, so the caller must pass the fragment's inflated
   * root. Any id missing under it makes a required lookup throw IllegalStateException.
   */
  public MeetingFragment_ViewBinding(final MeetingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the clicked view, so the fragment
        // distinguishes them by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    linearSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sgClassmeetings = Utils.findRequiredViewAsType(source, R.id.sgClassmeetings, "field 'sgClassmeetings'", SegmentedGroup.class);
    target.rb_today = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rb_today'", RadioButton.class);
    target.rb_upcoming = Utils.findRequiredViewAsType(source, R.id.rb_upcoming, "field 'rb_upcoming'", RadioButton.class);
    target.recyclerToday_meeting = Utils.findRequiredViewAsType(source, R.id.recyclerToday_meeting, "field 'recyclerToday_meeting'", RecyclerView.class);
    target.recyclerUpcoming_meeting = Utils.findRequiredViewAsType(source, R.id.recyclerUpcoming_meeting, "field 'recyclerUpcoming_meeting'", RecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    // The clear-all text is both a field and a click source, so it goes through a separate lookup
    // and cast, like the two rows above.
    view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
    txtClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.txt_select_grade = Utils.findRequiredViewAsType(source, R.id.txt_select_grade, "field 'txt_select_grade'", TextView.class);
    target.rb_past = Utils.findRequiredViewAsType(source, R.id.rb_past, "field 'rb_past'", RadioButton.class);
    // The add button gets only a click binding and no field, so the fragment holds no reference to
    // it. Only fabAddMeetingView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.fab_add_meeting, "method 'onViewClicked'");
    fabAddMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken and cleared before anything else, so a repeated unbind fails at this
    // check.
    MeetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearGrade = null;
    target.linearSection = null;
    target.sgClassmeetings = null;
    target.rb_today = null;
    target.rb_upcoming = null;
    target.recyclerToday_meeting = null;
    target.recyclerUpcoming_meeting = null;
    target.viewAnimator = null;
    target.txtGrade = null;
    target.txtClass = null;
    target.txtClearAll = null;
    target.txt_empty = null;
    target.txt_select_grade = null;
    target.rb_past = null;

    // Detaching each listener drops the anonymous listener's reference to the fragment. This uses
    // the stored raw views because the fragment's fields are already null.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearSectionView.setOnClickListener(null);
    linearSectionView = null;
    txtClearAllView.setOnClickListener(null);
    txtClearAllView = null;
    fabAddMeetingView.setOnClickListener(null);
    fabAddMeetingView = null;
  }
}
