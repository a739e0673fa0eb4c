/*
 * Wires the five text views of one preview-payment row holder to views found in the row by id, and
 * releases them on unbind. Each lookup is required and typed, so a missing id or a wrong view
 * class fails when the row is created rather than later when text is set.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class PreviewPaymentsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PreviewPaymentsAdapter.ItemViewHolder target;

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
    // Clearing target before the fields makes a second unbind throw instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.txt_payment_terms = null;
    target.txt_installments = null;
    target.txt_amount = null;
    target.txt_due_date = null;
  }
}
