/*
 * Connects the five text views of a payment-preview row to the fields of
 * PreviewPaymentsAdapter.ItemViewHolder when the binding is created. unbind nulls the same five
 * fields and rejects a second call.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class PreviewPaymentsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the target holder until unbind clears it to mark the binding as used up.
   */
  private PreviewPaymentsAdapter.ItemViewHolder target;

  /**
   * Every lookup is required, so a layout missing any of the five ids fails when the binding is
   * created.
   */
  public PreviewPaymentsAdapter$ItemViewHolder_ViewBinding(PreviewPaymentsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.txt_payment_terms = Utils.findRequiredViewAsType(source, R.id.txt_payment_terms, "field 'txt_payment_terms'", TextView.class);
    target.txt_installments = Utils.findRequiredViewAsType(source, R.id.txt_installments, "field 'txt_installments'", TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_due_date = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txt_due_date'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewPaymentsAdapter.ItemViewHolder target = this.target;
    // A repeated unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing the holder's fields.
    this.target = null;

    target.txt_fee_name = null;
    target.txt_payment_terms = null;
    target.txt_installments = null;
    target.txt_amount = null;
    target.txt_due_date = null;
  }
}
