/*
 * Connects the row views of the late-fee list item to the fields of
 * AdvLateFeeAdapter.ItemViewHolder. The constructor looks up each view under source by its
 * resource id and assigns it to the matching holder field. unbind later sets those same fields to
 * null, and it may be called only once per binding.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvLateFeeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private AdvLateFeeAdapter.ItemViewHolder target;

  /**
   * Each lookup is required: if the id is absent from source or the view is not of the given
   * class, the ButterKnife helper throws and names the field in its message.
   */
  public AdvLateFeeAdapter$ItemViewHolder_ViewBinding(AdvLateFeeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtLateFeeId = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_id, "field 'txtLateFeeId'", TextView.class);
    target.txtTransportationFeeName = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_name, "field 'txtTransportationFeeName'", TextView.class);
    target.txtFeeChargeType = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_charge_type, "field 'txtFeeChargeType'", TextView.class);
    target.txtFeeTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_type_value, "field 'txtFeeTypeValue'", TextView.class);
    target.txtFeeTypeDefault = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_default, "field 'txtFeeTypeDefault'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_late_fee, "field 'btnRemove'", ImageView.class);
    target.btn_edit_school_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_late_fee, "field 'btn_edit_school_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvLateFeeAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even though the fields are nulled through the local copy.
    this.target = null;

    target.txtLateFeeId = null;
    target.txtTransportationFeeName = null;
    target.txtFeeChargeType = null;
    target.txtFeeTypeValue = null;
    target.txtFeeTypeDefault = null;
    target.btnRemove = null;
    target.btn_edit_school_level_fee = null;
  }
}
