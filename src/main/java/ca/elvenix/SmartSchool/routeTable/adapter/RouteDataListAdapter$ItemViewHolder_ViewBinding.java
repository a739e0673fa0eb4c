/*
 * ButterKnife view binding for RouteDataListAdapter.ItemViewHolder. The constructor looks up each
 * required TextView by id in the inflated row and stores it on the holder. unbind() later clears
 * those references, and it may run only once per binding.
 */
package ca.elvenix.SmartSchool.routeTable.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class RouteDataListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind() so that a second unbind can be detected.
   */
  private RouteDataListAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the row layout lacks that id or the view is not a TextView, so a layout
   * change that drops or retypes a view fails here at bind time.
   */
  @UiThread
  public RouteDataListAdapter$ItemViewHolder_ViewBinding(RouteDataListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_route_id = Utils.findRequiredViewAsType(source, R.id.txt_route_id, "field 'txt_route_id'", TextView.class);
    target.txt_route_name = Utils.findRequiredViewAsType(source, R.id.txt_route_name, "field 'txt_route_name'", TextView.class);
    target.txt_driver_assigned = Utils.findRequiredViewAsType(source, R.id.txt_driver_assigned, "field 'txt_driver_assigned'", TextView.class);
    target.txt_assisstant = Utils.findRequiredViewAsType(source, R.id.txt_assisstant, "field 'txt_assisstant'", TextView.class);
    target.txt_startDate = Utils.findRequiredViewAsType(source, R.id.txt_startDate, "field 'txt_startDate'", TextView.class);
    target.txt_end_Date = Utils.findRequiredViewAsType(source, R.id.txt_end_Date, "field 'txt_end_Date'", TextView.class);
    target.txt_vehicle_number = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_number, "field 'txt_vehicle_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDataListAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so the binding no longer refers to the holder once
    // unbinding starts.
    this.target = null;

    target.txt_route_id = null;
    target.txt_route_name = null;
    target.txt_driver_assigned = null;
    target.txt_assisstant = null;
    target.txt_startDate = null;
    target.txt_end_Date = null;
    target.txt_vehicle_number = null;
  }
}
