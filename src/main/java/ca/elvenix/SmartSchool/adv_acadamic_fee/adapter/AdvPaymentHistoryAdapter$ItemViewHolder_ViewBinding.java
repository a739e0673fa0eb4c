/*
 * Finds the paid amount, paid date and receipt number text views and the payment method image
 * inside a transaction row, and stores them in the holder's fields. unbind clears those fields and
 * may run only once per binding. The constructor must run before the holder reads its fields.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvPaymentHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvPaymentHistoryAdapter.ItemViewHolder target;

  @UiThread
  public AdvPaymentHistoryAdapter$ItemViewHolder_ViewBinding(
      AdvPaymentHistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_paidamount_item = Utils.findRequiredViewAsType(source, R.id.txt_paidamount_item, "field 'txt_paidamount_item'", TextView.class);
    target.txt_paiddate_item = Utils.findRequiredViewAsType(source, R.id.txt_paiddate_item, "field 'txt_paiddate_item'", TextView.class);
    target.txt_receipt_number = Utils.findRequiredViewAsType(source, R.id.txt_receipt_number, "field 'txt_receipt_number'", TextView.class);
    // The payment method view must be an ImageView in the row layout, and the other three must be
    // TextViews. A wrong type or a missing id makes the lookup throw.
    target.img_paymentMethod_item = Utils.findRequiredViewAsType(source, R.id.img_paymentMethod_item, "field 'img_paymentMethod_item'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvPaymentHistoryAdapter.ItemViewHolder target = this.target;
    // Calling unbind again throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_paidamount_item = null;
    target.txt_paiddate_item = null;
    target.txt_receipt_number = null;
    target.img_paymentMethod_item = null;
  }
}
