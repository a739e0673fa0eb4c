/*
 * Binds the seven view fields of a late fee row holder by finding each layout id inside the source
 * view, and nulls them again in unbind. The constructor fills the fields and unbind clears them
 * together with the stored target. Because the target is cleared, a second unbind throws.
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
 * Field bindings for the LateFeeLevelAdapters$ItemViewHolder class.
 */
public class LateFeeLevelAdapters$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is nulled by the first unbind, which marks the bindings as released.
   */
  private LateFeeLevelAdapters.ItemViewHolder target;

  public LateFeeLevelAdapters$ItemViewHolder_ViewBinding(LateFeeLevelAdapters.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view of the stated type under that id, and fails with an error naming
    // the field in the quoted text.
    target.txtLateFeeId = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_id, "field 'txtLateFeeId'", TextView.class);
    target.txtTransportationFeeName = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_name, "field 'txtTransportationFeeName'", TextView.class);
    target.txtFeeChargeType = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_charge_type, "field 'txtFeeChargeType'", TextView.class);
    target.txtFeeTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_type_value, "field 'txtFeeTypeValue'", TextView.class);
    target.txtFeeTypeDefault = Utils.findRequiredViewAsType(source, R.id.txt_late_fee_default, "field 'txtFeeTypeDefault'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_late_fee, "field 'btnRemove'", ImageView.class);
    target.btn_edit_school_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_late_fee, "field 'btn_edit_school_level_fee'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LateFeeLevelAdapters.ItemViewHolder target = this.target;
    // A repeated unbind throws instead of clearing twice.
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
