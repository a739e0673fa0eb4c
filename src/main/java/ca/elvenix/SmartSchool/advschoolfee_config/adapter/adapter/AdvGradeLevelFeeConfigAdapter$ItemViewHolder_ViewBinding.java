/*
 * Connects the views of one grade-level fee row to the fields of
 * AdvGradeLevelFeeConfigAdapter.ItemViewHolder, and clears those fields again on unbind.
 * ButterKnife.bind finds this class from the holder's binary name with "_ViewBinding" appended.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvGradeLevelFeeConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvGradeLevelFeeConfigAdapter.ItemViewHolder target;

  public AdvGradeLevelFeeConfigAdapter$ItemViewHolder_ViewBinding(AdvGradeLevelFeeConfigAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist in source with that id and type, or ButterKnife throws and names the
    // quoted field. et_fee_amount is typed as TextView, which matches the holder field.
    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.txt_paymentfee_name = Utils.findRequiredViewAsType(source, R.id.txt_paymentfee_name, "field 'txt_paymentfee_name'", TextView.class);
    target.et_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_fee_amount, "field 'et_fee_amount'", TextView.class);
    target.edit_ll_grade_level = Utils.findRequiredViewAsType(source, R.id.edit_ll_grade_level, "field 'edit_ll_grade_level'", LinearLayout.class);
    target.btn_remove_grade_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_remove_grade_level_fee, "field 'btn_remove_grade_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    AdvGradeLevelFeeConfigAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.txt_paymentfee_name = null;
    target.et_fee_amount = null;
    target.edit_ll_grade_level = null;
    target.btn_remove_grade_level_fee = null;
  }
}
