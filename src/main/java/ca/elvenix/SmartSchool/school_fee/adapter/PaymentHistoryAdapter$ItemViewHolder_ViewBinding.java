/*
 * Connects a PaymentHistoryAdapter row holder to the four views in its transaction row layout.
 * Each view is looked up by id and type and stored in a holder field; a missing or differently
 * typed view makes the lookup throw. unbind clears those fields and the target reference.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class PaymentHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PaymentHistoryAdapter.ItemViewHolder target;

  public PaymentHistoryAdapter$ItemViewHolder_ViewBinding(PaymentHistoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_paidamount_item = Utils.findRequiredViewAsType(source, R.id.txt_paidamount_item, "field 'txt_paidamount_item'", TextView.class);
    target.txt_paiddate_item = Utils.findRequiredViewAsType(source, R.id.txt_paiddate_item, "field 'txt_paiddate_item'", TextView.class);
    target.txt_term_name_item = Utils.findRequiredViewAsType(source, R.id.txt_term_name_item, "field 'txt_term_name_item'", TextView.class);
    target.img_paymentMethod_item = Utils.findRequiredViewAsType(source, R.id.img_paymentMethod_item, "field 'img_paymentMethod_item'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryAdapter.ItemViewHolder target = this.target;
    // Because the target is set to null on the first call, calling unbind again reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_paidamount_item = null;
    target.txt_paiddate_item = null;
    target.txt_term_name_item = null;
    target.img_paymentMethod_item = null;
  }
}
