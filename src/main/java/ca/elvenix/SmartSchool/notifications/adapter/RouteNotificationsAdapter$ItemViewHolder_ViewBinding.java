/*
 * Links the four text views of a route notification row to the fields of a
 * RouteNotificationsAdapter.ItemViewHolder, and nulls those fields again in unbind. Each lookup is
 * required, so a row layout missing any of these ids makes construction fail.
 */
package ca.elvenix.SmartSchool.notifications.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class RouteNotificationsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RouteNotificationsAdapter.ItemViewHolder target;

  /**
   * Looks views up under the row's root view, which is passed in rather than taken from a window.
   */
  public RouteNotificationsAdapter$ItemViewHolder_ViewBinding(
      RouteNotificationsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtRouteName = Utils.findRequiredViewAsType(source, R.id.txt_route_name, "field 'txtRouteName'", TextView.class);
    target.txtTripType = Utils.findRequiredViewAsType(source, R.id.txt_trip_type, "field 'txtTripType'", TextView.class);
    target.txtTripStatus = Utils.findRequiredViewAsType(source, R.id.txt_trip_status, "field 'txtTripStatus'", TextView.class);
    target.txtTripTime = Utils.findRequiredViewAsType(source, R.id.txt_trip_time, "field 'txtTripTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteNotificationsAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields, so this throws on any call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRouteName = null;
    target.txtTripType = null;
    target.txtTripStatus = null;
    target.txtTripTime = null;
  }
}
