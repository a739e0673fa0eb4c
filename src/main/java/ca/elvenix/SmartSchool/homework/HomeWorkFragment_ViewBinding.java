/*
 * Fills HomeWorkFragment's view fields from an inflated layout and sends clicks on six rows to its
 * onViewClicked: grade, section, subject, end date, teacher and start date. The constructor looks
 * up each view once and throws IllegalStateException on the first id that is missing or holds
 * another view type, so the layout must carry all of them. The six clickable views are also kept
 * here. unbind() can then strip their listeners after nulling the fragment's fields, and it may
 * run only once.
 */
package ca.elvenix.SmartSchool.homework;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
public class HomeWorkFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); its being null is what rejects a repeat call.
   */
  private HomeWorkFragment target;

  /**
   * Own copy of the grade row for unbind(), which nulls target.linearGrade before it removes the
   * listener.
   */
  private View viewLinearGrade;

  private View viewLinearSection;

  private View viewLinearSubject;

  private View viewLinearEndDate;

  private View viewLinearTeacher;

  private View viewLinearStartDate;

  @UiThread
  public HomeWorkFragment_ViewBinding(final HomeWorkFragment target, View source) {
    this.target = target;

    // Each clickable row takes the same steps: plain lookup, cast to RelativeLayout into the
    // target field, a copy kept here, then a debouncing listener.
    View view;
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    // The description names both the field and onViewClicked, so the error for a missing id
    // reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    viewLinearGrade = view;
    // The debouncing listener drops a click that arrives while a click from any such listener is
    // still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_Section, "field 'txtSection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    viewLinearSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_subject, "field 'linearSubject' and method 'onViewClicked'");
    target.linearSubject = Utils.castView(view, R.id.linear_subject, "field 'linearSubject'", RelativeLayout.class);
    viewLinearSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons and their segmented group are only assigned; this binding gives them no
    // listener.
    target.rbClass = Utils.findRequiredViewAsType(source, R.id.rb_class, "field 'rbClass'", RadioButton.class);
    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rbGroup'", RadioButton.class);
    target.sgType = Utils.findRequiredViewAsType(source, R.id.sg_type, "field 'sgType'", SegmentedGroup.class);
    target.previousViewAnimator = Utils.findRequiredViewAsType(source, R.id.previousViewAnimator, "field 'previousViewAnimator'", ViewAnimator.class);
    target.rvPreviousHomework = Utils.findRequiredViewAsType(source, R.id.rv_previous_homework, "field 'rvPreviousHomework'", RecyclerView.class);
    target.txtDueDate = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txtDueDate'", TextView.class);
    // linear_due_date is bound as a plain field with no click handler, unlike the start and end
    // date rows below.
    target.linearDueDate = Utils.findRequiredViewAsType(source, R.id.linear_due_date, "field 'linearDueDate'", RelativeLayout.class);
    target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    // The end-date row is wired before the teacher and start-date rows; the order only decides
    // which lookup fails first when several ids are missing.
    view = Utils.findRequiredView(source, R.id.linear_end_date, "field 'linear_end_date' and method 'onViewClicked'");
    target.linear_end_date = Utils.castView(view, R.id.linear_end_date, "field 'linear_end_date'", RelativeLayout.class);
    viewLinearEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_teacher, "field 'linear_teacher' and method 'onViewClicked'");
    target.linear_teacher = Utils.castView(view, R.id.linear_teacher, "field 'linear_teacher'", RelativeLayout.class);
    viewLinearTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_start_date, "field 'linear_start_date' and method 'onViewClicked'");
    target.linear_start_date = Utils.castView(view, R.id.linear_start_date, "field 'linear_start_date'", RelativeLayout.class);
    viewLinearStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_teacher_name = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txt_teacher_name'", TextView.class);
    target.txtNoPreviousData = Utils.findRequiredViewAsType(source, R.id.txt_no_previous_data, "field 'txtNoPreviousData'", TextView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkFragment target = this.target;
    // A second unbind() throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one view fields set in the constructor are nulled, so the fragment must not touch
    // them until it is bound again.
    target.txtGrade = null;
    target.linearGrade = null;
    target.txtSection = null;
    target.linearSection = null;
    target.txtSubject = null;
    target.linearSubject = null;
    target.rbClass = null;
    target.rbGroup = null;
    target.sgType = null;
    target.previousViewAnimator = null;
    target.rvPreviousHomework = null;
    target.txtDueDate = null;
    target.linearDueDate = null;
    target.txt_end_date = null;
    target.txt_start_date = null;
    target.linear_end_date = null;
    target.linear_teacher = null;
    target.linear_start_date = null;
    target.txt_teacher_name = null;
    target.txtNoPreviousData = null;
    target.parentViewAnimator = null;

    // Listeners are removed after the fields are nulled, which is why the six views are held
    // separately; removing them also drops the listeners' captured reference to the fragment.
    viewLinearGrade.setOnClickListener(null);
    viewLinearGrade = null;
    viewLinearSection.setOnClickListener(null);
    viewLinearSection = null;
    viewLinearSubject.setOnClickListener(null);
    viewLinearSubject = null;
    viewLinearEndDate.setOnClickListener(null);
    viewLinearEndDate = null;
    viewLinearTeacher.setOnClickListener(null);
    viewLinearTeacher = null;
    viewLinearStartDate.setOnClickListener(null);
    viewLinearStartDate = null;
  }
}
