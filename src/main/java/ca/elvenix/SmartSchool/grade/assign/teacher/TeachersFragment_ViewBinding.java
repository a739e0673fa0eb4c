/*
 * Connects TeachersFragment's recycler view, week-day text and week-day row to views in the given
 * layout, and sends clicks on the row to onViewClicked; unbind clears those fields and the click
 * listener again.
 */
package ca.elvenix.SmartSchool.grade.assign.teacher;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TeachersFragment_ViewBinding implements Unbinder {
  private TeachersFragment target;

  private View view2131298343;

  public TeachersFragment_ViewBinding(final TeachersFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, so the layout must contain
    // all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.etWeekDay = Utils.findRequiredViewAsType(source, R.id.et_week_day, "field 'etWeekDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week_day, "field 'rlWeekDay' and method 'onViewClicked'");
    target.rlWeekDay = Utils.castView(view, R.id.rl_week_day, "field 'rlWeekDay'", RelativeLayout.class);
    view2131298343 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeachersFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etWeekDay = null;
    target.rlWeekDay = null;

    // Removing the listener stops the row from keeping a reference to the fragment after the
    // bindings are cleared.
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
  }
}
