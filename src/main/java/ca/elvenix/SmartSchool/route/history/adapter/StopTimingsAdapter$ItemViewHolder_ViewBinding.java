/*
 * Fills the three text fields of a stop-timing row holder from the row's view by id. Construction
 * fails if any id is missing or is not a TextView, and unbind nulls the same three fields again.
 */
package ca.elvenix.SmartSchool.route.history.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StopTimingsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StopTimingsAdapter.ItemViewHolder target;

  public StopTimingsAdapter$ItemViewHolder_ViewBinding(StopTimingsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtStopName = Utils.findRequiredViewAsType(source, R.id.txt_stop_name, "field 'txtStopName'", TextView.class);
    target.txtArrivalTime = Utils.findRequiredViewAsType(source, R.id.txt_arrival_time, "field 'txtArrivalTime'", TextView.class);
    target.txtDepartureTime = Utils.findRequiredViewAsType(source, R.id.txt_departure_time, "field 'txtDepartureTime'", TextView.class);
  }

  @Override
  public void unbind() {
    StopTimingsAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStopName = null;
    target.txtArrivalTime = null;
    target.txtDepartureTime = null;
  }
}
