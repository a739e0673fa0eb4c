/*
 * Connects ClassScheduleFragment's tabLayout and viewPager fields to views found in the given root
 * view, and clears them again on unbind. A view that is missing or of the wrong type makes the
 * constructor throw, and the message names the field.
 */
package ca.elvenix.SmartSchool.classSchedule;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

public class ClassScheduleFragment_ViewBinding implements Unbinder {
  private ClassScheduleFragment target;

  public ClassScheduleFragment_ViewBinding(ClassScheduleFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassScheduleFragment target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
