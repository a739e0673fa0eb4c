/*
 * Connects a ClassEventssFragment to the views inside its inflated layout. The constructor looks
 * up each view by id in source, casts it and stores it in the fragment's fields. It also sends
 * clicks on the grade and section rows to the fragment's onViewClicked. unbind reverses this by
 * nulling those fields and detaching both click listeners, so it must follow the constructor and
 * may run only once per binding.
 */
package ca.elvenix.SmartSchool.class_events;

import android.view.View;
import android.widget.ImageView;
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

public class ClassEventssFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private ClassEventssFragment target;

  /**
   * The two clickable rows are kept here, apart from the fragment's fields, so unbind can still
   * reach them to remove their listeners after it has nulled those fields.
   */
  private View linearGradeClickView;
  private View linearSectionClickView;

  public ClassEventssFragment_ViewBinding(final ClassEventssFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the described field, if the id is missing or the view has another
    // type, so a layout mismatch shows up at binding time instead of as a later null.
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbUpcoming = Utils.findRequiredViewAsType(source, R.id.rb_upcoming, "field 'rbUpcoming'", RadioButton.class);
    target.sgClassEvents = Utils.findRequiredViewAsType(source, R.id.sgClassEvents, "field 'sgClassEvents'", SegmentedGroup.class);
    target.recyclerViewToday = Utils.findRequiredViewAsType(source, R.id.recyclerViewToday, "field 'recyclerViewToday'", RecyclerView.class);
    target.recyclerViewUpcoming = Utils.findRequiredViewAsType(source, R.id.recyclerViewUpcoming, "field 'recyclerViewUpcoming'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe_ref_today = Utils.findRequiredViewAsType(source, R.id.swipe_ref_today, "field 'swipe_ref_today'", SwipeRefreshLayout.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    // Found first as a plain View so the same instance can fill the field and take the click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeClickView = view;
    // The debouncing listener drops clicks that arrive while one is still pending, so a fast
    // double tap reaches onViewClicked once; both rows share that handler, which receives the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    linearSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassEventssFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbToday = null;
    target.rbUpcoming = null;
    target.sgClassEvents = null;
    target.recyclerViewToday = null;
    target.recyclerViewUpcoming = null;
    target.txt_empty = null;
    target.viewAnimator = null;
    target.swipe_ref_today = null;
    target.llheader = null;
    target.linearGrade = null;
    target.txtGrade = null;
    target.linearSection = null;
    target.txtClass = null;
    target.gradeImg = null;
    target.classImg = null;

    // Removing the listeners drops the views' references back to the fragment, which each
    // anonymous listener holds through target.
    linearGradeClickView.setOnClickListener(null);
    linearGradeClickView = null;
    linearSectionClickView.setOnClickListener(null);
    linearSectionClickView = null;
  }
}
