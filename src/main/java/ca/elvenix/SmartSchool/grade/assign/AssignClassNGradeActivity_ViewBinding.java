/*
 * Binds the toolbar, tab layout, view pager and add button of AssignClassNGradeActivity into its
 * fields by resource id, throwing when a view is missing or has the wrong type. It sends the
 * button's clicks to the activity's onViewClicked through a debouncing listener. unbind undoes
 * this and works only once per binding.
 */
package ca.elvenix.SmartSchool.grade.assign;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class AssignClassNGradeActivity_ViewBinding implements Unbinder {
  private AssignClassNGradeActivity target;

  /**
   * Keeps the add button apart from the activity's field, so unbind can detach the click listener
   * after that field has been nulled.
   */
  private View viewFabAssignTeacher;

  /**
   * Binds against the activity's decor view, so the toolbar, tab layout, view pager and add button
   * must all be present in the window's whole view tree.
   */
  public AssignClassNGradeActivity_ViewBinding(AssignClassNGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssignClassNGradeActivity_ViewBinding(final AssignClassNGradeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The view is found untyped first because it serves both as the bound field and as the click
    // source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.fab_assign_teacher, "field 'fabAssignTeacher' and method 'onViewClicked'");
    target.fabAssignTeacher = Utils.castView(view, R.id.fab_assign_teacher, "field 'fabAssignTeacher'", FloatingActionButton.class);
    viewFabAssignTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssignClassNGradeActivity target = this.target;
    // A second unbind call throws here, so callers must pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fabAssignTeacher = null;

    // Removing the listener stops clicks that arrive after unbind from calling into an activity
    // whose fields are already null.
    viewFabAssignTeacher.setOnClickListener(null);
    viewFabAssignTeacher = null;
  }
}
