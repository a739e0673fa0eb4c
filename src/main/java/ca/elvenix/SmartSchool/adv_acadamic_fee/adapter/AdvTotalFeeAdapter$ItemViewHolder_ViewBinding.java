/*
 * Wires each widget of one fee row, found by its id in the inflated row view, into the matching
 * field of the row holder in AdvTotalFeeAdapter, and clears those fields again on unbind. The
 * constructor must run before the holder's fields are used, and unbind may run only once.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvTotalFeeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvTotalFeeAdapter.ItemViewHolder target;

  /**
   * Looks up every id under source and casts the view to the declared widget type. A view that is
   * missing or of another type fails with an exception that names the quoted field.
   */
  public AdvTotalFeeAdapter$ItemViewHolder_ViewBinding(AdvTotalFeeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.txt_sno = Utils.findRequiredViewAsType(source, R.id.txt_sno, "field 'txt_sno'", TextView.class);
    target.chk_fee_selection = Utils.findRequiredViewAsType(source, R.id.chk_fee_selection, "field 'chk_fee_selection'", CheckBox.class);
    target.chk_full_pay_or_partial = Utils.findRequiredViewAsType(source, R.id.chk_full_pay_or_partial, "field 'chk_full_pay_or_partial'", CheckBox.class);
    target.txt_fee_amount = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount, "field 'txt_fee_amount'", TextView.class);
    target.fee_name = Utils.findRequiredViewAsType(source, R.id.fee_name, "field 'fee_name'", TextView.class);
    target.txt_selected_amount = Utils.findRequiredViewAsType(source, R.id.txt_selected_amount, "field 'txt_selected_amount'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local and nulling the field first makes a second unbind throw
    // instead of clearing the fields twice.
    AdvTotalFeeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_layout = null;
    target.txt_sno = null;
    target.chk_fee_selection = null;
    target.chk_full_pay_or_partial = null;
    target.txt_fee_amount = null;
    target.fee_name = null;
    target.txt_selected_amount = null;
  }
}
