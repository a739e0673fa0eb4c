/*
 * Finds the fee name, amount and due amount text views in one payment term row and assigns them to
 * the row holder. `unbind()` clears them and throws if it has already run.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvFeeCaptureTermsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvFeeCaptureTermsAdapter.ItemViewHolder target;

  /**
   * Each lookup searches the inflated row `source` and throws `IllegalStateException` if an id is
   * absent there or is not a `TextView`.
   */
  public AdvFeeCaptureTermsAdapter$ItemViewHolder_ViewBinding(
      AdvFeeCaptureTermsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_due_amount = Utils.findRequiredViewAsType(source, R.id.txt_due_amount, "field 'txt_due_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvFeeCaptureTermsAdapter.ItemViewHolder target = this.target;
    // Clearing `this.target` first makes a later call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.txt_amount = null;
    target.txt_due_amount = null;
  }
}
