/*
 * Binds the header holder's month text view by its id and clears it on unbind. A second unbind
 * throws because the target is already null.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TodayAppointmentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TodayAppointmentAdapter.HeaderViewHolder target;

  public TodayAppointmentAdapter$HeaderViewHolder_ViewBinding(
      TodayAppointmentAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayAppointmentAdapter.HeaderViewHolder target = this.target;
    // This is the same once-only guard as the data-row binding uses.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
