/*
 * Binds AcadamicYearFragment's views in its constructor. The fragment stores the returned Unbinder
 * and calls unbind in onDestroyView. The create button's click reaches the fragment only through
 * the debounced listener set here.
 */
package ca.elvenix.SmartSchool.acadamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to their handler.
 * unbind() clears the fields and listeners and may run once.
 */
public class AcadamicYearFragment_ViewBinding implements Unbinder {
  private AcadamicYearFragment target;

  /**
   * Kept separately so unbind can detach the listener after the fragment's fabCreate field has
   * been cleared.
   */
  private View viewFabCreate;

  @UiThread
  public AcadamicYearFragment_ViewBinding(final AcadamicYearFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, with a message naming the field, when the id is absent or the view
    // has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    // One lookup serves both the field and the click handler, so the same view is stored and
    // listened to.
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    viewFabCreate = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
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
    AcadamicYearFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fabCreate = null;

    // Detaches the listener so the removed view no longer refers to the fragment.
    viewFabCreate.setOnClickListener(null);
    viewFabCreate = null;
  }
}
