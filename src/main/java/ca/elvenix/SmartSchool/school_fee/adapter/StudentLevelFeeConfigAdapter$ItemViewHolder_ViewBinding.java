/*
 * Binds the four views of one fee row to the holder's fields by resource id, and clears them again
 * on unbind. The constructor must run before the holder touches any field. After unbind, the
 * fields are null and a second unbind throws.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentLevelFeeConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentLevelFeeConfigAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view is of another type. The
   * message names the field, so a row layout without one of these ids fails when the holder is
   * created. The amount field is bound as a plain TextView.
   */
  public StudentLevelFeeConfigAdapter$ItemViewHolder_ViewBinding(
      StudentLevelFeeConfigAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.et_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_fee_amount, "field 'et_fee_amount'", TextView.class);
    target.edit_ll_grade_level = Utils.findRequiredViewAsType(source, R.id.edit_ll_grade_level, "field 'edit_ll_grade_level'", LinearLayout.class);
    target.btn_remove_grade_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_remove_grade_level_fee, "field 'btn_remove_grade_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentLevelFeeConfigAdapter.ItemViewHolder target = this.target;
    // The stored target doubles as the "still bound" flag, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.et_fee_amount = null;
    target.edit_ll_grade_level = null;
    target.btn_remove_grade_level_fee = null;
  }
}
