/*
 * Binds a GradelevelFeeAdapters.ItemViewHolder to its row views through ButterKnife. The
 * constructor finds the fee name, amount field, edit layout and remove button in the source view
 * and assigns them to the holder, and unbind sets those fields back to null. Calling unbind a
 * second time throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GradelevelFeeAdapters$ItemViewHolder_ViewBinding implements Unbinder {
  private GradelevelFeeAdapters.ItemViewHolder target;

  public GradelevelFeeAdapters$ItemViewHolder_ViewBinding(
      GradelevelFeeAdapters.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.et_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_fee_amount, "field 'et_fee_amount'", EditText.class);
    target.edit_ll_grade_level = Utils.findRequiredViewAsType(source, R.id.edit_ll_grade_level, "field 'edit_ll_grade_level'", LinearLayout.class);
    target.btn_remove_grade_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_remove_grade_level_fee, "field 'btn_remove_grade_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    GradelevelFeeAdapters.ItemViewHolder target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind stops at the null
    // check instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.et_fee_amount = null;
    target.edit_ll_grade_level = null;
    target.btn_remove_grade_level_fee = null;
  }
}
