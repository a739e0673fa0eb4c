/*
 * Copies the views that a transport-fee row holder needs out of the row's root view into the
 * holder's fields, and nulls them again on unbind. The constructor does every lookup up front, so
 * the holder is ready once it returns. The target reference is cleared before the fields, so a
 * repeated unbind throws instead of running twice.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TransportationFeeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TransportationFeeAdapter.ItemViewHolder target;

  public TransportationFeeAdapter$ItemViewHolder_ViewBinding(TransportationFeeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the quoted field name
    // is put into that message.
    target.txtTransportationId = Utils.findRequiredViewAsType(source, R.id.txt_transportation_id, "field 'txtTransportationId'", TextView.class);
    target.txtTransportationFeeName = Utils.findRequiredViewAsType(source, R.id.txt_transportation_fee_name, "field 'txtTransportationFeeName'", TextView.class);
    target.txtFeeChargeType = Utils.findRequiredViewAsType(source, R.id.txt_fee_charge_type, "field 'txtFeeChargeType'", TextView.class);
    target.txtFeeTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_transport_fee_type_value, "field 'txtFeeTypeValue'", TextView.class);
    target.txtFeeTypeDefault = Utils.findRequiredViewAsType(source, R.id.txt_transport_fee_default, "field 'txtFeeTypeDefault'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_transport_fee, "field 'btnRemove'", ImageView.class);
    // The view with id btn_edit_transport_fee goes into the field
    // btn_edit_transportation_level_fee.
    target.btn_edit_transportation_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_transport_fee, "field 'btn_edit_transportation_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransportationFeeAdapter.ItemViewHolder target = this.target;
    // Only the first unbind gets past this check. Every later call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
