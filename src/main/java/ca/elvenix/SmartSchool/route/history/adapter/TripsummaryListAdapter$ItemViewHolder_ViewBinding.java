/*
 * Wires a TripsummaryListAdapter row holder to the five text views of its layout, then releases
 * them. The constructor looks up each view by id and casts it to TextView, failing with the quoted
 * field name if a view is absent. unbind sets all five fields to null so the holder no longer
 * holds its view references.
 */
package ca.elvenix.SmartSchool.route.history.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TripsummaryListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TripsummaryListAdapter.ItemViewHolder target;

  public TripsummaryListAdapter$ItemViewHolder_ViewBinding(TripsummaryListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_route_name = Utils.findRequiredViewAsType(source, R.id.txt_route_name, "field 'txt_route_name'", TextView.class);
    target.txt_driver_name = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txt_driver_name'", TextView.class);
    target.txt_present_count = Utils.findRequiredViewAsType(source, R.id.txt_present_count, "field 'txt_present_count'", TextView.class);
    target.txt_absent_count = Utils.findRequiredViewAsType(source, R.id.txt_absent_count, "field 'txt_absent_count'", TextView.class);
    target.txt_total_passengers = Utils.findRequiredViewAsType(source, R.id.txt_total_passengers, "field 'txt_total_passengers'", TextView.class);
  }

  @Override
  public void unbind() {
    TripsummaryListAdapter.ItemViewHolder target = this.target;
    // Release works only once: a repeat call sees target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_route_name = null;
    target.txt_driver_name = null;
    target.txt_present_count = null;
    target.txt_absent_count = null;
    target.txt_total_passengers = null;
  }
}
