/*
 * Connects TeacherDiaryFragment to its layout. The constructor finds the tab layout, pager and
 * menu views and stores them in the fragment's fields. It also attaches click listeners to the two
 * menu entries, each of which calls onViewClicked. unbind reverses both steps so the views and the
 * fragment no longer hold on to each other.
 */
package ca.elvenix.SmartSchool.teacher_diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

public class TeacherDiaryFragment_ViewBinding implements Unbinder {
  private TeacherDiaryFragment target;

  /**
   * Kept so that unbind can remove the listener from the personal-notes menu entry.
   */
  private View view7f0904e3;

  private View view7f0904e5;

  @UiThread
  public TeacherDiaryFragment_ViewBinding(final TeacherDiaryFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    // A missing view or a view of the wrong type makes the lookup throw with the given field or
    // method name, so a layout mismatch shows up at once rather than as a later null.
    view = Utils.findRequiredView(source, R.id.fab_personal_notes, "method 'onViewClicked'");
    view7f0904e3 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the add screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_student_notes, "method 'onViewClicked'");
    view7f0904e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDiaryFragment target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fabMenu = null;

    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;
  }
}
