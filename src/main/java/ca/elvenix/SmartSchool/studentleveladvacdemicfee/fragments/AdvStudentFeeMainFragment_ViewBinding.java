/*
 * Binds the tab strip and the page container of the advance fee main screen to the fragment's
 * fields and clears them again in unbind. A second unbind throws because target is nulled on the
 * first.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

public class AdvStudentFeeMainFragment_ViewBinding implements Unbinder {
  private AdvStudentFeeMainFragment target;

  public AdvStudentFeeMainFragment_ViewBinding(AdvStudentFeeMainFragment target, View source) {
    this.target = target;

    // Both views must exist in the layout with these types, or construction fails with an
    // exception.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdvStudentFeeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
