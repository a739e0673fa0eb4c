/*
 * Wires the nine views of a transportation-fee row, seven text views and the remove and edit image
 * buttons, into an AdvTransportationFeeAdapter.ItemViewHolder by resource id, and nulls each field
 * again in unbind. Every lookup is required, so the row layout must contain all nine ids with
 * matching view types or construction fails, naming the field in the error.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvTransportationFeeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvTransportationFeeAdapter.ItemViewHolder target;

  public AdvTransportationFeeAdapter$ItemViewHolder_ViewBinding(
      AdvTransportationFeeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The row-number text view. The adapter fills it with position plus one.
    target.txtTransportationId = Utils.findRequiredViewAsType(source, R.id.txt_transportation_id, "field 'txtTransportationId'", TextView.class);
    target.txtTransportationFeeName = Utils.findRequiredViewAsType(source, R.id.txt_transportation_fee_name, "field 'txtTransportationFeeName'", TextView.class);
    target.txtFeeChargeType = Utils.findRequiredViewAsType(source, R.id.txt_fee_charge_type, "field 'txtFeeChargeType'", TextView.class);
    target.txtFeeTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_transport_fee_type_value, "field 'txtFeeTypeValue'", TextView.class);
    target.txtFeeTypeDefault = Utils.findRequiredViewAsType(source, R.id.txt_transport_fee_default, "field 'txtFeeTypeDefault'", TextView.class);
    // Payment terms text. The adapter sets it to an empty string when a fee has no term name.
    target.txtPaymentTerms = Utils.findRequiredViewAsType(source, R.id.txt_payment_terms, "field 'txtPaymentTerms'", TextView.class);
    target.txtTransportFeeScopeType = Utils.findRequiredViewAsType(source, R.id.txt_transport_feeScope_type, "field 'txtTransportFeeScopeType'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_transport_fee, "field 'btnRemove'", ImageView.class);
    // The edit button is kept in btn_edit_transportation_level_fee. The adapter's click handler
    // depends on that field being set here.
    target.btn_edit_transportation_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_transport_fee, "field 'btn_edit_transportation_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvTransportationFeeAdapter.ItemViewHolder target = this.target;
    // unbind may run only once: target is nulled immediately after this check, so a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTransportationId = null;
    target.txtTransportationFeeName = null;
    target.txtFeeChargeType = null;
    target.txtFeeTypeValue = null;
    target.txtFeeTypeDefault = null;
    target.txtPaymentTerms = null;
    target.txtTransportFeeScopeType = null;
    target.btnRemove = null;
    target.btn_edit_transportation_level_fee = null;
  }
}
