/*
 * Fills TimeTableFragment's view fields from an inflated layout and sends clicks on three of those
 * views to its onViewClicked. The constructor looks up every view at once and throws on the first
 * id that is missing or holds another view type. It also keeps the three clickable views in its
 * own fields. unbind() nulls the fragment's fields, removes those three listeners and clears
 * target, so a second call finds target null and throws.
 */
package ca.elvenix.SmartSchool.grade.assign.time_table;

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
public class TimeTableFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value marks the binding as
   * already released.
   */
  private TimeTableFragment target;

  /**
   * Kept apart from target.rl_grade because unbind() nulls that field first and still needs this
   * view afterwards to remove its click listener.
   */
  private View viewRlGrade;

  private View viewRlSection;

  private View viewEtBatchName;

  @UiThread
  public TimeTableFragment_ViewBinding(final TimeTableFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the typed field, stored
    // here for unbind(), then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when source
    // lacks the id or the view there has another type, so a layout change fails at bind time.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rl_grade' and method 'onViewClicked'");
    target.rl_grade = Utils.castView(view, R.id.rl_grade, "field 'rl_grade'", RelativeLayout.class);
    viewRlGrade = view;
    // The debouncing listener drops a click that arrives while a click from any such listener is
    // still being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_section, "field 'rl_section' and method 'onViewClicked'");
    target.rl_section = Utils.castView(view, R.id.rl_section, "field 'rl_section'", RelativeLayout.class);
    viewRlSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_batch_name is bound as a TextView and sent to the same onViewClicked as the grade and
    // section rows; the handler receives the clicked view.
    view = Utils.findRequiredView(source, R.id.et_batch_name, "field 'etBatchName' and method 'onViewClicked'");
    target.etBatchName = Utils.castView(view, R.id.et_batch_name, "field 'etBatchName'", TextView.class);
    viewEtBatchName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.txt_note = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txt_note'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.primary_teachers = Utils.findRequiredViewAsType(source, R.id.primary_teachers, "field 'primary_teachers'", RecyclerView.class);
    target.support_teachers = Utils.findRequiredViewAsType(source, R.id.support_teachers, "field 'support_teachers'", RecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.sgTeachersType = Utils.findRequiredViewAsType(source, R.id.sgTeachersType, "field 'sgTeachersType'", SegmentedGroup.class);
    target.rb_primary = Utils.findRequiredViewAsType(source, R.id.rb_primary, "field 'rb_primary'", RadioButton.class);
    target.rb_secondary = Utils.findRequiredViewAsType(source, R.id.rb_secondary, "field 'rb_secondary'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableFragment target = this.target;
    // Guards against a second unbind(): target is cleared right after, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGrade = null;
    target.rl_grade = null;
    target.txtSection = null;
    target.rl_section = null;
    target.etBatchName = null;
    target.parentViewAnimator = null;
    target.txt_note = null;
    target.txtError = null;
    target.primary_teachers = null;
    target.support_teachers = null;
    target.viewAnimator = null;
    target.sgTeachersType = null;
    target.rb_primary = null;
    target.rb_secondary = null;

    // Removing the listeners also drops the anonymous classes' hold on the fragment, which they
    // reach through the captured target.
    viewRlGrade.setOnClickListener(null);
    viewRlGrade = null;
    viewRlSection.setOnClickListener(null);
    viewRlSection = null;
    viewEtBatchName.setOnClickListener(null);
    viewEtBatchName = null;
  }
}
