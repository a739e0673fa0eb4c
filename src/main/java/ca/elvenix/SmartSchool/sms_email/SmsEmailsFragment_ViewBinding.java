/*
 * Looks up a tab strip and a pager in a root view and stores them on a fragment, then later clears
 * them. The constructor must run before the fragment uses either field, and unbind may run only
 * once.
 */
package ca.elvenix.SmartSchool.sms_email;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

public class SmsEmailsFragment_ViewBinding implements Unbinder {
  private SmsEmailsFragment target;

  public SmsEmailsFragment_ViewBinding(SmsEmailsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsEmailsFragment target = this.target;
    // A second call finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
