/*
 * Copies eight views of one fee row into the fields of its holder, and later clears them. The
 * holder's ButterKnife.bind call builds this class, and its constructor looks each view up by
 * resource id in the inflated row. unbind drops its holder reference before nulling the fields, so
 * it can run only once per binding.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvStudentLevelFeeConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvStudentLevelFeeConfigAdapter.ItemViewHolder target;

  public AdvStudentLevelFeeConfigAdapter$ItemViewHolder_ViewBinding(
      AdvStudentLevelFeeConfigAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row has no view of that type
    // under the id, so the row layout must contain all eight.
    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.et_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_fee_amount, "field 'et_fee_amount'", TextView.class);
    target.et_payterms = Utils.findRequiredViewAsType(source, R.id.et_payterms, "field 'et_payterms'", TextView.class);
    target.et_discount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'et_discount'", TextView.class);
    target.et_discount_percentage = Utils.findRequiredViewAsType(source, R.id.et_discount_percentage, "field 'et_discount_percentage'", TextView.class);
    target.et_final_amount = Utils.findRequiredViewAsType(source, R.id.et_final_amount, "field 'et_final_amount'", TextView.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.btn_remove_grade_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_remove_grade_level_fee, "field 'btn_remove_grade_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvStudentLevelFeeConfigAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.et_fee_amount = null;
    target.et_payterms = null;
    target.et_discount = null;
    target.et_discount_percentage = null;
    target.et_final_amount = null;
    target.txt_discount = null;
    target.btn_remove_grade_level_fee = null;
  }
}
