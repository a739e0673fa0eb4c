/*
 * Sets the five view fields of a payment-term row holder from views found by ID in the inflated
 * row: four looked up as TextView and btn_add_term_disc as a Button. unbind nulls them all.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will get overwritten by the compiler.
 */
public class ShowFeePaymentTermsWithDiscAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which makes a second unbind throw.
   */
  private ShowFeePaymentTermsWithDiscAdapter.ItemViewHolder target;

  @UiThread
  public ShowFeePaymentTermsWithDiscAdapter$ItemViewHolder_ViewBinding(
      ShowFeePaymentTermsWithDiscAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_payment_term = Utils.findRequiredViewAsType(source, R.id.txt_payment_term, "field 'txt_payment_term'", TextView.class);
    target.txt_fee_amount_student = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount_student, "field 'txt_fee_amount_student'", TextView.class);
    // Looked up as a TextView, so a Button, which extends TextView, also passes here.
    // btn_add_term_disc below must be a Button.
    target.btn_payment_status_term = Utils.findRequiredViewAsType(source, R.id.btn_payment_status_term, "field 'btn_payment_status_term'", TextView.class);
    target.btn_add_term_disc = Utils.findRequiredViewAsType(source, R.id.btn_add_term_disc, "field 'btn_add_term_disc'", Button.class);
    target.txt_discount_perc = Utils.findRequiredViewAsType(source, R.id.txt_discount_perc, "field 'txt_discount_perc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFeePaymentTermsWithDiscAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.txt_payment_term = null;
    target.txt_fee_amount_student = null;
    target.btn_payment_status_term = null;
    target.btn_add_term_disc = null;
    target.txt_discount_perc = null;
  }
}
