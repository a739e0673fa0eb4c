/*
 * Connects AppointmentMainFragment to its inflated layout. The constructor fills the tab strip,
 * pager and button fields from the source view and wires the button to onViewClicked; unbind
 * reverses both steps.
 */
package ca.elvenix.SmartSchool.appointment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to their handler.
 * unbind() clears the fields and listeners and may run once.
 */
public class AppointmentMainFragment_ViewBinding implements Unbinder {
  private AppointmentMainFragment target;

  /**
   * Kept so unbind can still reach the button and detach its listener after the fragment's own
   * field has been nulled.
   */
  private View viewFabCreate;

  @UiThread
  public AppointmentMainFragment_ViewBinding(final AppointmentMainFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The quoted description is used only in ButterKnife's error message when the id is missing or
    // its view has the wrong type.
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    viewFabCreate = view;
    // The debouncing listener drops further clicks until a task posted to the main thread has run,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call stop at the guard above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fabCreate = null;

    viewFabCreate.setOnClickListener(null);
    viewFabCreate = null;
  }
}
