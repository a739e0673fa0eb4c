/*
 * Binds AdvCaptureFeeMainFragment's tabLayout and viewPager from the inflated view, failing with
 * an exception if either view is missing or of the wrong type. unbind clears both fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

public class AdvCaptureFeeMainFragment_ViewBinding implements Unbinder {
  private AdvCaptureFeeMainFragment target;

  public AdvCaptureFeeMainFragment_ViewBinding(AdvCaptureFeeMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdvCaptureFeeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
