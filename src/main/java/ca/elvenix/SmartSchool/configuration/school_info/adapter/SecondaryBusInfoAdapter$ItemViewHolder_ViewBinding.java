/*
 * Fills the five view fields of a bus-stop row holder from its inflated layout, and later clears
 * them. The constructor finds each view by id under the source view and casts it to the field's
 * type. unbind drops the holder and then nulls the same five fields, so the holder no longer holds
 * the views.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SecondaryBusInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SecondaryBusInfoAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if its id is absent from the layout or the view has another type, so the
   * row layout must contain all five.
   */
  public SecondaryBusInfoAdapter$ItemViewHolder_ViewBinding(
      SecondaryBusInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.etBusStandAddress = Utils.findRequiredViewAsType(source, R.id.et_bus_stand_address, "field 'etBusStandAddress'", AutoCompleteTextView.class);
    target.searchBusLocation = Utils.findRequiredViewAsType(source, R.id.search_bus_location, "field 'searchBusLocation'", ImageView.class);
    target.imgBusAddress = Utils.findRequiredViewAsType(source, R.id.img_bus_address, "field 'imgBusAddress'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.etBusStandGeopoints = Utils.findRequiredViewAsType(source, R.id.et_bus_stand_geopoints, "field 'etBusStandGeopoints'", EditText.class);
  }

  @Override
  public void unbind() {
    SecondaryBusInfoAdapter.ItemViewHolder target = this.target;
    // Reading and clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBusStandAddress = null;
    target.searchBusLocation = null;
    target.imgBusAddress = null;
    target.imgRemove = null;
    target.etBusStandGeopoints = null;
  }
}
