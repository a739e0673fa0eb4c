/*
 * Connects a FeePaymentTermsAdapter row holder to the views in its row layout and later releases
 * them. The constructor looks up five views by id in the source view and stores each one, with its
 * type, in a holder field. findRequiredViewAsType throws if a view is missing or has a different
 * type. unbind then nulls those fields and drops the target.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class FeePaymentTermsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FeePaymentTermsAdapter.ItemViewHolder target;

  public FeePaymentTermsAdapter$ItemViewHolder_ViewBinding(FeePaymentTermsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_payment_term = Utils.findRequiredViewAsType(source, R.id.txt_payment_term, "field 'txt_payment_term'", TextView.class);
    target.txt_fee_amount_student = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount_student, "field 'txt_fee_amount_student'", TextView.class);
    target.btn_payment_status_term = Utils.findRequiredViewAsType(source, R.id.btn_payment_status_term, "field 'btn_payment_status_term'", TextView.class);
    target.btn_status = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btn_status'", Button.class);
    target.feelayout = Utils.findRequiredViewAsType(source, R.id.feelayout, "field 'feelayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeePaymentTermsAdapter.ItemViewHolder target = this.target;
    // The cleared target is what marks a binding as released, so a second unbind call fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_payment_term = null;
    target.txt_fee_amount_student = null;
    target.btn_payment_status_term = null;
    target.btn_status = null;
    target.feelayout = null;
  }
}
