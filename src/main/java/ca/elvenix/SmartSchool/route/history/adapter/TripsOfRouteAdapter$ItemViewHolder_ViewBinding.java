/*
 * Fills a route-trip row holder's four text fields from the row's view by id. Each lookup throws
 * if its id is missing or is not a TextView, and unbind nulls the four fields again.
 */
package ca.elvenix.SmartSchool.route.history.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TripsOfRouteAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TripsOfRouteAdapter.ItemViewHolder target;

  public TripsOfRouteAdapter$ItemViewHolder_ViewBinding(TripsOfRouteAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtTripId = Utils.findRequiredViewAsType(source, R.id.txt_trip_id, "field 'txtTripId'", TextView.class);
    target.txtTripType = Utils.findRequiredViewAsType(source, R.id.txt_trip_type, "field 'txtTripType'", TextView.class);
    target.txtTripDate = Utils.findRequiredViewAsType(source, R.id.txt_trip_date, "field 'txtTripDate'", TextView.class);
    target.txtTripTime = Utils.findRequiredViewAsType(source, R.id.txt_trip_time, "field 'txtTripTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TripsOfRouteAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTripId = null;
    target.txtTripType = null;
    target.txtTripDate = null;
    target.txtTripTime = null;
  }
}
