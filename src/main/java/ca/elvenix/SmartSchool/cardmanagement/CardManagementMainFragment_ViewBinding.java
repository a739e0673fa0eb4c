/*
 * Finds the tabLayout and viewPager under the given root view and assigns them to a
 * CardManagementMainFragment. unbind clears the target, throws on a second call and nulls both
 * fields; there are no listeners to remove.
 */
package ca.elvenix.SmartSchool.cardmanagement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

public class CardManagementMainFragment_ViewBinding implements Unbinder {
  private CardManagementMainFragment target;

  @UiThread
  public CardManagementMainFragment_ViewBinding(CardManagementMainFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardManagementMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
