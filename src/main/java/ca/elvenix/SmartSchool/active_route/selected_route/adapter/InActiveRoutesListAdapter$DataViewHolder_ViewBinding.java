/*
 * Wires the five view fields of an inactive-route row holder to views found in that row by
 * resource id, and releases them again on unbind. The constructor looks up each view in the source
 * view through ButterKnife's Utils, which throws if an id is missing or the view has an unexpected
 * type. unbind nulls the same fields and clears the stored target, so the binding can be released
 * only once.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class InActiveRoutesListAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private InActiveRoutesListAdapter.DataViewHolder target;

  public InActiveRoutesListAdapter$DataViewHolder_ViewBinding(
      InActiveRoutesListAdapter.DataViewHolder target, View source) {
    this.target = target;

    target.txt_route_name_inactive = Utils.findRequiredViewAsType(source, R.id.txt_route_name_inactive, "field 'txt_route_name_inactive'", TextView.class);
    target.txt_route_type_inactive = Utils.findRequiredViewAsType(source, R.id.txt_route_type_inactive, "field 'txt_route_type_inactive'", TextView.class);
    target.txt_route_start_time_inact = Utils.findRequiredViewAsType(source, R.id.txt_route_start_time_inactive, "field 'txt_route_start_time_inact'", TextView.class);
    target.txt_driver_name_inactive = Utils.findRequiredViewAsType(source, R.id.txt_driver_name_inactive, "field 'txt_driver_name_inactive'", TextView.class);
    target.image_driver_inactive = Utils.findRequiredViewAsType(source, R.id.image_driver_inactive, "field 'image_driver_inactive'", ImageView.class);
  }

  @Override
  public void unbind() {
    InActiveRoutesListAdapter.DataViewHolder target = this.target;
    // The target reference is cleared before the fields are nulled, so a second unbind call fails
    // here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_route_name_inactive = null;
    target.txt_route_type_inactive = null;
    target.txt_route_start_time_inact = null;
    target.txt_driver_name_inactive = null;
    target.image_driver_inactive = null;
  }
}
