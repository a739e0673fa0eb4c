/*
 * Links the six text views of a student notification row, namely passenger name, passenger id,
 * route id, stop id, onboard status and trip time, to the fields of a
 * StudentsNotificationsAdapter.ItemViewHolder. unbind nulls the same six fields again. Each id is
 * required, so a row layout missing one makes construction fail, and any field after it is left
 * unset.
 */
package ca.elvenix.SmartSchool.notifications.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentsNotificationsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentsNotificationsAdapter.ItemViewHolder target;

  /**
   * The source is the row's root view, so ids are looked up only inside that one row.
   */
  public StudentsNotificationsAdapter$ItemViewHolder_ViewBinding(
      StudentsNotificationsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtPassengerName = Utils.findRequiredViewAsType(source, R.id.txt_passenger_name, "field 'txtPassengerName'", TextView.class);
    target.txtPassengerId = Utils.findRequiredViewAsType(source, R.id.txt_passenger_id, "field 'txtPassengerId'", TextView.class);
    target.txtRouteId = Utils.findRequiredViewAsType(source, R.id.txt_route_id, "field 'txtRouteId'", TextView.class);
    target.txtStopId = Utils.findRequiredViewAsType(source, R.id.txt_stop_id, "field 'txtStopId'", TextView.class);
    // A missing view here fails after the first four fields are already set.
    target.txtOnBoardStatus = Utils.findRequiredViewAsType(source, R.id.txt_on_board_status, "field 'txtOnBoardStatus'", TextView.class);
    target.txtTripTime = Utils.findRequiredViewAsType(source, R.id.txt_trip_time, "field 'txtTripTime'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsNotificationsAdapter.ItemViewHolder target = this.target;
    // The target is cleared before its fields, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassengerName = null;
    target.txtPassengerId = null;
    target.txtRouteId = null;
    target.txtStopId = null;
    target.txtOnBoardStatus = null;
    target.txtTripTime = null;
  }
}
