/*
 * Finds each view of a discount row and stores it in the matching field of
 * AdvGradeDiscountsAdapter.ItemViewHolder, then nulls those fields on unbind. ButterKnife.bind
 * locates this class from the holder's binary class name plus "_ViewBinding", so the two names
 * must stay matched.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvGradeDiscountsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvGradeDiscountsAdapter.ItemViewHolder target;

  /**
   * All six ids must be in the row layout with the stated view types; otherwise the lookup throws,
   * quoting the field name given here.
   */
  public AdvGradeDiscountsAdapter$ItemViewHolder_ViewBinding(AdvGradeDiscountsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtGradeDiscountsId = Utils.findRequiredViewAsType(source, R.id.txt_grade_discounts_id, "field 'txtGradeDiscountsId'", TextView.class);
    target.txtDiscountName = Utils.findRequiredViewAsType(source, R.id.txt_discount_name, "field 'txtDiscountName'", TextView.class);
    target.txtDiscountDiscription = Utils.findRequiredViewAsType(source, R.id.txt_discount_discription, "field 'txtDiscountDiscription'", TextView.class);
    target.txtDiscountPercentage = Utils.findRequiredViewAsType(source, R.id.txt_discount_percentage, "field 'txtDiscountPercentage'", TextView.class);
    target.btnRemoveDiscountInfo = Utils.findRequiredViewAsType(source, R.id.btn_remove_discount_info, "field 'btnRemoveDiscountInfo'", ImageView.class);
    target.btnEditDiscountInfo = Utils.findRequiredViewAsType(source, R.id.btn_edit_discount_info, "field 'btnEditDiscountInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvGradeDiscountsAdapter.ItemViewHolder target = this.target;
    // target is taken and set to null before any field is cleared, so only the first unbind
    // succeeds and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGradeDiscountsId = null;
    target.txtDiscountName = null;
    target.txtDiscountDiscription = null;
    target.txtDiscountPercentage = null;
    target.btnRemoveDiscountInfo = null;
    target.btnEditDiscountInfo = null;
  }
}
