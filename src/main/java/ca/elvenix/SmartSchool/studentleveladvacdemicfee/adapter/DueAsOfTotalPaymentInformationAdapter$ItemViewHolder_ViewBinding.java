/*
 * Connects the view fields of each DueAsOfTotalPaymentInformationAdapter row holder to the views
 * inside its row, and releases them again when unbound. The constructor looks up eight views by id
 * in the source view, and each is cast to its widget type. If a view is missing or has the wrong
 * type, the lookup fails and reports the quoted field description. unbind works only once and sets
 * every bound field back to null.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class DueAsOfTotalPaymentInformationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row holder between construction and unbind; null means the bindings are already
   * cleared.
   */
  private DueAsOfTotalPaymentInformationAdapter.ItemViewHolder target;

  public DueAsOfTotalPaymentInformationAdapter$ItemViewHolder_ViewBinding(
      DueAsOfTotalPaymentInformationAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids fails here rather than
    // leaving a null field.
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.txt_sno = Utils.findRequiredViewAsType(source, R.id.txt_sno, "field 'txt_sno'", TextView.class);
    target.chk_fee_selection = Utils.findRequiredViewAsType(source, R.id.chk_fee_selection, "field 'chk_fee_selection'", CheckBox.class);
    target.chk_full_pay_or_partial = Utils.findRequiredViewAsType(source, R.id.chk_full_pay_or_partial, "field 'chk_full_pay_or_partial'", CheckBox.class);
    target.txt_fee_amount = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount, "field 'txt_fee_amount'", TextView.class);
    target.fee_name = Utils.findRequiredViewAsType(source, R.id.fee_name, "field 'fee_name'", TextView.class);
    target.txt_selected_amount = Utils.findRequiredViewAsType(source, R.id.txt_selected_amount, "field 'txt_selected_amount'", EditText.class);
    target.ll_total_amount = Utils.findRequiredViewAsType(source, R.id.ll_total_amount, "field 'll_total_amount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DueAsOfTotalPaymentInformationAdapter.ItemViewHolder target = this.target;
    // A second call to unbind finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder for the clearing below, while the nulled field marks this
    // binding as spent.
    this.target = null;

    target.ll_layout = null;
    target.txt_sno = null;
    target.chk_fee_selection = null;
    target.chk_full_pay_or_partial = null;
    target.txt_fee_amount = null;
    target.fee_name = null;
    target.txt_selected_amount = null;
    target.ll_total_amount = null;
  }
}
