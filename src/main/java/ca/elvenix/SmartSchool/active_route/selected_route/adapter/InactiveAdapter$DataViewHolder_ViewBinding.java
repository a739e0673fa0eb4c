/*
 * Wires the seven view fields of an inactive-route row holder, including its layout container and
 * ribbon view, to views found in the row by resource id. Each lookup goes through ButterKnife's
 * Utils, which throws if an id is missing or the view has the wrong type. The ribbon is looked up
 * as a plain View with no type check. unbind nulls every field and clears the target, so it
 * succeeds only once.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class InactiveAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private InactiveAdapter.DataViewHolder target;

  public InactiveAdapter$DataViewHolder_ViewBinding(InactiveAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.txt_route_name_inactive = Utils.findRequiredViewAsType(source, R.id.txt_route_name_inactive, "field 'txt_route_name_inactive'", TextView.class);
    target.txt_route_type_inactive = Utils.findRequiredViewAsType(source, R.id.txt_route_type_inactive, "field 'txt_route_type_inactive'", TextView.class);
    target.txt_route_start_time_inact = Utils.findRequiredViewAsType(source, R.id.txt_route_start_time_inactive, "field 'txt_route_start_time_inact'", TextView.class);
    target.txt_driver_name_inactive = Utils.findRequiredViewAsType(source, R.id.txt_driver_name_inactive, "field 'txt_driver_name_inactive'", TextView.class);
    target.image_driver_inactive = Utils.findRequiredViewAsType(source, R.id.image_driver_inactive, "field 'image_driver_inactive'", ImageView.class);
    target.inactiveitem_ll = Utils.findRequiredViewAsType(source, R.id.inactiveitem_ll, "field 'inactiveitem_ll'", LinearLayout.class);
    target.ribbont_view = Utils.findRequiredView(source, R.id.ribbon_view, "field 'ribbont_view'");
  }

  @Override
  public void unbind() {
    InactiveAdapter.DataViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_route_name_inactive = null;
    target.txt_route_type_inactive = null;
    target.txt_route_start_time_inact = null;
    target.txt_driver_name_inactive = null;
    target.image_driver_inactive = null;
    target.inactiveitem_ll = null;
    target.ribbont_view = null;
  }
}
