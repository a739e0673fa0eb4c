/*
 * Finds the six views of one speed alert row under the row's root view, stores them on the row
 * holder, and clears them again on unbind. No click listeners are attached here; the adapter
 * handles row taps itself.
 */
package ca.elvenix.SmartSchool.speedalerts.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SpeedAlertAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SpeedAlertAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout or the view has another type, so a
   * layout mismatch fails as soon as the holder is built.
   */
  public SpeedAlertAdapter$ItemViewHolder_ViewBinding(SpeedAlertAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtRouteName = Utils.findRequiredViewAsType(source, R.id.txt_route_name, "field 'txtRouteName'", TextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtTimeDuration = Utils.findRequiredViewAsType(source, R.id.txt_time_duration, "field 'txtTimeDuration'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpeedAlertAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRouteName = null;
    target.txtDriverName = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtTimeDuration = null;
    target.ll_layout = null;
  }
}
