/*
 * Looks up the discount name, discount percentage and checkbox views in one list row and assigns
 * them to the row holder's fields. `unbind()` clears those fields and refuses a second call.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvDiscountsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvDiscountsListAdapter.ItemViewHolder target;

  /**
   * `source` is the inflated row. Each lookup throws `IllegalStateException` if its id is missing
   * there or has another view type.
   */
  public AdvDiscountsListAdapter$ItemViewHolder_ViewBinding(AdvDiscountsListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_discount_name = Utils.findRequiredViewAsType(source, R.id.txt_discount_name, "field 'txt_discount_name'", TextView.class);
    target.txt_discount_percentage = Utils.findRequiredViewAsType(source, R.id.txt_discount_percentage, "field 'txt_discount_percentage'", TextView.class);
    target.chk_fee_selection = Utils.findRequiredViewAsType(source, R.id.chk_fee_selection, "field 'chk_fee_selection'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AdvDiscountsListAdapter.ItemViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_discount_name = null;
    target.txt_discount_percentage = null;
    target.chk_fee_selection = null;
  }
}
