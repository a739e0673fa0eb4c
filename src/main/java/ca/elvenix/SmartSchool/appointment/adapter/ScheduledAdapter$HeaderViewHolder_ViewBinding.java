/*
 * Binds the month TextView of a ScheduledAdapter.HeaderViewHolder by resource id and clears it
 * again in unbind.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ScheduledAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null.
   */
  private ScheduledAdapter.HeaderViewHolder target;

  @UiThread
  public ScheduledAdapter$HeaderViewHolder_ViewBinding(ScheduledAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduledAdapter.HeaderViewHolder target = this.target;
    // Calling unbind twice throws here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
