/*
 * Binds the five views of one payment-term row to the row holder's fields by resource id and
 * clears them again on unbind.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class FeePaymentTermsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FeePaymentTermsAdapter.ItemViewHolder target;

  /**
   * Every lookup is required, so a row layout that lacks one of these ids, or has a view of
   * another class, fails while the holder is being created.
   */
  public FeePaymentTermsAdapter$ItemViewHolder_ViewBinding(FeePaymentTermsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_payment_term = Utils.findRequiredViewAsType(source, R.id.txt_payment_term, "field 'txt_payment_term'", TextView.class);
    target.txt_fee_amount_student = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount_student, "field 'txt_fee_amount_student'", TextView.class);
    target.btn_payment_status_term = Utils.findRequiredViewAsType(source, R.id.btn_payment_status_term, "field 'btn_payment_status_term'", TextView.class);
    target.btn_status = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btn_status'", TextView.class);
    target.feelayout = Utils.findRequiredViewAsType(source, R.id.feelayout, "field 'feelayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeePaymentTermsAdapter.ItemViewHolder target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_payment_term = null;
    target.txt_fee_amount_student = null;
    target.btn_payment_status_term = null;
    target.btn_status = null;
    target.feelayout = null;
  }
}
