/*
 * Fills the tab strip and pager fields of AcdemicFeeConfigMainFragment from an inflated view, then
 * clears them on unbind so the fragment holds no views afterwards.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

public class AcdemicFeeConfigMainFragment_ViewBinding implements Unbinder {
  private AcdemicFeeConfigMainFragment target;

  public AcdemicFeeConfigMainFragment_ViewBinding(
      AcdemicFeeConfigMainFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AcdemicFeeConfigMainFragment target = this.target;
    // unbind works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
