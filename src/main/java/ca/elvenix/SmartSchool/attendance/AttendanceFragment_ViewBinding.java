/*
 * Connects AttendanceFragment's fields to views under source: the student list, the date, grade,
 * class and time texts, the totals, the animators, the radio buttons and the segmented group.
 * Clicks on six of them (the submit text, both date rows, and the grade, section and time rows) go
 * to the single onViewClicked(View), which can tell them apart only by the clicked view. Each
 * clickable view is also kept in a private field here so unbind can detach its listener. unbind
 * clears the fragment's fields first and the listeners after.
 */
package ca.elvenix.SmartSchool.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to onViewClicked.
 * unbind() clears the fields and listeners and may run once.
 */
public class AttendanceFragment_ViewBinding implements Unbinder {
  private AttendanceFragment target;

  /**
   * Raw views of the clickable rows, held only so unbind can remove their click listeners; they
   * are set in the constructor and nulled in unbind.
   */
  private View viewTxtSubmitAttendance;

  private View viewEndDateLinear;

  private View viewDateLinear;

  private View viewLinearGrade;

  private View viewLinearSection;

  private View viewLinearTime;

  @UiThread
  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view for the listener while the typed
    // copy goes into the fragment's field.
    View view;
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_Time, "field 'txtTime'", TextView.class);
    // The description names both the field and onViewClicked, so a missing id reports both in the
    // IllegalStateException; castView then throws the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_SubmitAttendance, "field 'txtSubmitAttendance' and method 'onViewClicked'");
    target.txtSubmitAttendance = Utils.castView(view, R.id.txt_SubmitAttendance, "field 'txtSubmitAttendance'", TextView.class);
    viewTxtSubmitAttendance = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a fast double tap calls onViewClicked once; p0 is the view that was
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardstudentattendance = Utils.findRequiredViewAsType(source, R.id.student_attendance_card, "field 'cardstudentattendance'", CardView.class);
    // The end-date and date rows, like the submit text, hand the tapped view to the same
    // onViewClicked, so the id of p0 is all that distinguishes them.
    view = Utils.findRequiredView(source, R.id.end_date_Linear, "field 'endDateLinear' and method 'onViewClicked'");
    target.endDateLinear = Utils.castView(view, R.id.end_date_Linear, "field 'endDateLinear'", LinearLayout.class);
    viewEndDateLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_Linear, "field 'dateLinear' and method 'onViewClicked'");
    target.dateLinear = Utils.castView(view, R.id.date_Linear, "field 'dateLinear'", LinearLayout.class);
    viewDateLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener: these totals and controls only need a typed field, and this
    // binding keeps nothing else for them.
    target.txtStudentpresent = Utils.findRequiredViewAsType(source, R.id.student_totalpresent, "field 'txtStudentpresent'", TextView.class);
    target.txtStudentabsent = Utils.findRequiredViewAsType(source, R.id.student_totalabsent, "field 'txtStudentabsent'", TextView.class);
    target.txtStudentlate = Utils.findRequiredViewAsType(source, R.id.student_totallate, "field 'txtStudentlate'", TextView.class);
    target.txtStudenttotal = Utils.findRequiredViewAsType(source, R.id.student_total, "field 'txtStudenttotal'", TextView.class);
    target.childViewAnimator = Utils.findRequiredViewAsType(source, R.id.child_viewAnimator, "field 'childViewAnimator'", ViewAnimator.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_end_Date, "field 'txtEndDate'", TextView.class);
    target.rbCurrent = Utils.findRequiredViewAsType(source, R.id.rb_current, "field 'rbCurrent'", RadioButton.class);
    target.rbPrevious = Utils.findRequiredViewAsType(source, R.id.rb_previous, "field 'rbPrevious'", RadioButton.class);
    target.rbHistory = Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'rbHistory'", RadioButton.class);
    target.ll_header_history = Utils.findRequiredViewAsType(source, R.id.ll_header_history, "field 'll_header_history'", LinearLayout.class);
    // linearGrade, linearSection and linearTime are typed as RelativeLayout; castView throws if
    // the layout declares another type for these ids.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    viewLinearGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    viewLinearSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Time, "field 'linearTime' and method 'onViewClicked'");
    target.linearTime = Utils.castView(view, R.id.linear_Time, "field 'linearTime'", RelativeLayout.class);
    viewLinearTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, so a missing sgAttendance id throws only after the listeners above are already
    // attached.
    target.sgAttendance = Utils.findRequiredViewAsType(source, R.id.sgAttendance, "field 'sgAttendance'", SegmentedGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException before any field is
    // touched.
    this.target = null;

    // Every field set in the constructor is cleared, including those of the clickable views, so
    // the fragment keeps no reference to the old view tree.
    target.txtNoData = null;
    target.rvStudents = null;
    target.txtDate = null;
    target.txtGrade = null;
    target.txtClass = null;
    target.txtTime = null;
    target.txtSubmitAttendance = null;
    target.cardstudentattendance = null;
    target.endDateLinear = null;
    target.dateLinear = null;
    target.txtStudentpresent = null;
    target.txtStudentabsent = null;
    target.txtStudentlate = null;
    target.txtStudenttotal = null;
    target.childViewAnimator = null;
    target.parentViewAnimator = null;
    target.txtEndDate = null;
    target.rbCurrent = null;
    target.rbPrevious = null;
    target.rbHistory = null;
    target.ll_header_history = null;
    target.linearGrade = null;
    target.linearSection = null;
    target.linearTime = null;
    target.sgAttendance = null;

    // Each listener captured the fragment, so removing it stops these views from holding the
    // fragment; the held views are then dropped as well.
    viewTxtSubmitAttendance.setOnClickListener(null);
    viewTxtSubmitAttendance = null;
    viewEndDateLinear.setOnClickListener(null);
    viewEndDateLinear = null;
    viewDateLinear.setOnClickListener(null);
    viewDateLinear = null;
    viewLinearGrade.setOnClickListener(null);
    viewLinearGrade = null;
    viewLinearSection.setOnClickListener(null);
    viewLinearSection = null;
    viewLinearTime.setOnClickListener(null);
    viewLinearTime = null;
  }
}
