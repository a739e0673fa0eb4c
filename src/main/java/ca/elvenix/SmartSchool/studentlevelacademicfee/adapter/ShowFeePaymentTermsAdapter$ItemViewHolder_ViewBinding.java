/*
 * Looks up the five views of one payment-term row (four TextViews and the discount Button) and
 * stores them in that row's holder. `unbind` clears them again. A second `unbind` throws, because
 * the target is already null by then.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ShowFeePaymentTermsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShowFeePaymentTermsAdapter.ItemViewHolder target;

  @UiThread
  public ShowFeePaymentTermsAdapter$ItemViewHolder_ViewBinding(ShowFeePaymentTermsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_payment_term = Utils.findRequiredViewAsType(source, R.id.txt_payment_term, "field 'txt_payment_term'", TextView.class);
    target.txt_fee_amount_student = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount_student, "field 'txt_fee_amount_student'", TextView.class);
    // The discount control is looked up as a `Button`, so the layout must hold a `Button` or a
    // subclass under this id.
    target.btn_add_term_disc = Utils.findRequiredViewAsType(source, R.id.btn_add_term_disc, "field 'btn_add_term_disc'", Button.class);
    target.txt_discount_perc = Utils.findRequiredViewAsType(source, R.id.txt_discount_perc, "field 'txt_discount_perc'", TextView.class);
    target.txt_final_fee = Utils.findRequiredViewAsType(source, R.id.txt_final_fee, "field 'txt_final_fee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFeePaymentTermsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the fields, so a repeated call is caught by the null check above.
    this.target = null;

    target.txt_payment_term = null;
    target.txt_fee_amount_student = null;
    target.btn_add_term_disc = null;
    target.txt_discount_perc = null;
    target.txt_final_fee = null;
  }
}
