/*
 * Wires the seven views of a transportation fee row into
 * TransportationLevelFeeAdapters.ItemViewHolder and clears them on unbind. The views are the row
 * number, name, charge type, value, default flag and the remove and edit buttons.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Field bindings for the TransportationLevelFeeAdapters$ItemViewHolder class.
 */
public class TransportationLevelFeeAdapters$ItemViewHolder_ViewBinding implements Unbinder {
  private TransportationLevelFeeAdapters.ItemViewHolder target;

  public TransportationLevelFeeAdapters$ItemViewHolder_ViewBinding(TransportationLevelFeeAdapters.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another class;
    // the quoted field name appears in that error.
    target.txtTransportationId = Utils.findRequiredViewAsType(source, R.id.txt_transportation_id, "field 'txtTransportationId'", TextView.class);
    target.txtTransportationFeeName = Utils.findRequiredViewAsType(source, R.id.txt_transportation_fee_name, "field 'txtTransportationFeeName'", TextView.class);
    target.txtFeeChargeType = Utils.findRequiredViewAsType(source, R.id.txt_fee_charge_type, "field 'txtFeeChargeType'", TextView.class);
    // Field names and ids differ here: the value and default fields read the transport-specific
    // ids, and the edit button field keeps its underscored name.
    target.txtFeeTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_transport_fee_type_value, "field 'txtFeeTypeValue'", TextView.class);
    target.txtFeeTypeDefault = Utils.findRequiredViewAsType(source, R.id.txt_transport_fee_default, "field 'txtFeeTypeDefault'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_transport_fee, "field 'btnRemove'", ImageView.class);
    target.btn_edit_transportation_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_transport_fee, "field 'btn_edit_transportation_level_fee'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportationLevelFeeAdapters.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.txtTransportationId = null;
    target.txtTransportationFeeName = null;
    target.txtFeeChargeType = null;
    target.txtFeeTypeValue = null;
    target.txtFeeTypeDefault = null;
    target.btnRemove = null;
    target.btn_edit_transportation_level_fee = null;
  }
}
