/*
 * Copies the views that a late-fee row holder needs out of the row's root view into the holder's
 * fields, and nulls them again on unbind. The constructor does every lookup at once, so the holder
 * is complete as soon as it returns. Unbind works only once: it clears the stored target first,
 * and any later call throws.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class LateFeeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LateFeeAdapter.ItemViewHolder target;

  public LateFeeAdapter$ItemViewHolder_ViewBinding(LateFeeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the row layout or the view is
    // not of the given class. The quoted field name is used only in that error message.
    target.txtLateFeeId = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_id, "field 'txtLateFeeId'", TextView.class);
    target.txtTransportationFeeName = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_name, "field 'txtTransportationFeeName'", TextView.class);
    target.txtFeeChargeType = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_charge_type, "field 'txtFeeChargeType'", TextView.class);
    target.txtFeeTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_type_value, "field 'txtFeeTypeValue'", TextView.class);
    target.txtFeeTypeDefault = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_default, "field 'txtFeeTypeDefault'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_late_fee, "field 'btnRemove'", ImageView.class);
    // The edit button with id btn_edit_late_fee is stored in the field named
    // btn_edit_school_level_fee, and unbind clears that same field.
    target.btn_edit_school_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_late_fee, "field 'btn_edit_school_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    LateFeeAdapter.ItemViewHolder target = this.target;
    // A second unbind lands here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
