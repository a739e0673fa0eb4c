/*
 * Connects the row views of the transportation-fee list item to the fields of
 * AdvTransportationFeeAdapter.ItemViewHolder. The constructor assigns each view found under source
 * by resource id, including the payment-terms text. unbind sets every assigned field back to null
 * and may be called only once.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvTransportationFeeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * It holds the holder until unbind. A null value marks the binding as already cleared.
   */
  private AdvTransportationFeeAdapter.ItemViewHolder target;

  /**
   * Each field is filled by a required lookup, which throws if the id is missing from source or
   * the view is not a TextView or ImageView as requested.
   */
  public AdvTransportationFeeAdapter$ItemViewHolder_ViewBinding(
      AdvTransportationFeeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtTransportationId = Utils.findRequiredViewAsType(source, R.id.txt_transportation_id, "field 'txtTransportationId'", TextView.class);
    target.txtTransportationFeeName = Utils.findRequiredViewAsType(source, R.id.txt_transportation_fee_name, "field 'txtTransportationFeeName'", TextView.class);
    target.txtFeeChargeType = Utils.findRequiredViewAsType(source, R.id.txt_fee_charge_type, "field 'txtFeeChargeType'", TextView.class);
    target.txtFeeTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_transport_fee_type_value, "field 'txtFeeTypeValue'", TextView.class);
    target.txtFeeTypeDefault = Utils.findRequiredViewAsType(source, R.id.txt_transport_fee_default, "field 'txtFeeTypeDefault'", TextView.class);
    // This payment-terms view is bound here as well, so every row layout used with this holder
    // must contain txt_payment_terms.
    target.txtPaymentTerms = Utils.findRequiredViewAsType(source, R.id.txt_payment_terms, "field 'txtPaymentTerms'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_transport_fee, "field 'btnRemove'", ImageView.class);
    target.btn_edit_transportation_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_transport_fee, "field 'btn_edit_transportation_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvTransportationFeeAdapter.ItemViewHolder target = this.target;
    // Repeated unbind calls fail fast with this exception instead of clearing an already empty
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released first; the fields are then cleared through the local copy.
    this.target = null;

    target.txtTransportationId = null;
    target.txtTransportationFeeName = null;
    target.txtFeeChargeType = null;
    target.txtFeeTypeValue = null;
    target.txtFeeTypeDefault = null;
    target.txtPaymentTerms = null;
    target.btnRemove = null;
    target.btn_edit_transportation_level_fee = null;
  }
}
