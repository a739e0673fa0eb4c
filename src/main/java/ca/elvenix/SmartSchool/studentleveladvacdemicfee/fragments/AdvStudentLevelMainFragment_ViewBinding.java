/*
 * Looks up the tab strip and pager by id in a root view, stores them in the fragment's fields, and
 * nulls those fields again on unbind.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

public class AdvStudentLevelMainFragment_ViewBinding implements Unbinder {
  private AdvStudentLevelMainFragment target;

  public AdvStudentLevelMainFragment_ViewBinding(AdvStudentLevelMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdvStudentLevelMainFragment target = this.target;
    // Unbind works once: the target reference is cleared before the fields, so a second call finds
    // null and throws rather than touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
