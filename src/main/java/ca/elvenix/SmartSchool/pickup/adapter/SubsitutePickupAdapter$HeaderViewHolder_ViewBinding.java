/*
 * Binds the header holder's month TextView from a row view and releases it on unbind; the
 * constructor must run before unbind, and unbind works only once, throwing on a second call.
 */
package ca.elvenix.SmartSchool.pickup.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SubsitutePickupAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SubsitutePickupAdapter.HeaderViewHolder target;

  @UiThread
  public SubsitutePickupAdapter$HeaderViewHolder_ViewBinding(
      SubsitutePickupAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsitutePickupAdapter.HeaderViewHolder target = this.target;
    // Clearing target before nulling the field means a second unbind finds null and throws instead
    // of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
