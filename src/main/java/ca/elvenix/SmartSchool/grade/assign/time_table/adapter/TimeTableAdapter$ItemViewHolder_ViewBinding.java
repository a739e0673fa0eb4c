/*
 * Connects the eight TextView fields of a TimeTableAdapter row holder to the views with matching
 * ids in an inflated row, and later disconnects them. The constructor does every lookup at once,
 * and unbind sets every field back to null. ButterKnife.bind in the holder's constructor is what
 * reaches this binding.
 */
package ca.elvenix.SmartSchool.grade.assign.time_table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TimeTableAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder while it is bound; null once unbind has run, which marks the bindings as
   * cleared.
   */
  private TimeTableAdapter.ItemViewHolder target;

  @UiThread
  public TimeTableAdapter$ItemViewHolder_ViewBinding(TimeTableAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not a TextView;
    // the quoted field name is only used in that error message.
    target.txtPeriodnameWithTime = Utils.findRequiredViewAsType(source, R.id.txt_periodname_with_time, "field 'txtPeriodnameWithTime'", TextView.class);
    target.txtSlotOnMon = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_mon, "field 'txtSlotOnMon'", TextView.class);
    target.txtSlotOnTue = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_tue, "field 'txtSlotOnTue'", TextView.class);
    target.txtSlotOnWed = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_wed, "field 'txtSlotOnWed'", TextView.class);
    target.txtSlotOnThu = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_thu, "field 'txtSlotOnThu'", TextView.class);
    target.txtSlotOnFri = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_fri, "field 'txtSlotOnFri'", TextView.class);
    target.txtSlotOnSat = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_sat, "field 'txtSlotOnSat'", TextView.class);
    target.txtSlotOnSun = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_sun, "field 'txtSlotOnSun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call sees null at once.
    this.target = null;

    // Dropping these references lets the row's views be garbage collected while the holder object
    // lives on.
    target.txtPeriodnameWithTime = null;
    target.txtSlotOnMon = null;
    target.txtSlotOnTue = null;
    target.txtSlotOnWed = null;
    target.txtSlotOnThu = null;
    target.txtSlotOnFri = null;
    target.txtSlotOnSat = null;
    target.txtSlotOnSun = null;
  }
}
