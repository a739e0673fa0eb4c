/*
 * Wires the eight views of one payment history row to the holder's fields and later clears them.
 * These are the amount, date and receipt number texts, the payment method icon, the receipt tap
 * area, the front and back cheque file name texts, and a nested list for attached files. Each
 * required lookup throws if its id is missing from the row layout or has the wrong type.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class PaymentHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PaymentHistoryAdapter.ItemViewHolder target;

  public PaymentHistoryAdapter$ItemViewHolder_ViewBinding(
      PaymentHistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_paidamount_item = Utils.findRequiredViewAsType(source, R.id.txt_paidamount_item, "field 'txt_paidamount_item'", TextView.class);
    target.txt_paiddate_item = Utils.findRequiredViewAsType(source, R.id.txt_paiddate_item, "field 'txt_paiddate_item'", TextView.class);
    target.txt_receipt_number = Utils.findRequiredViewAsType(source, R.id.txt_receipt_number, "field 'txt_receipt_number'", TextView.class);
    target.img_paymentMethod_item = Utils.findRequiredViewAsType(source, R.id.img_paymentMethod_item, "field 'img_paymentMethod_item'", ImageView.class);
    target.ll_receipt = Utils.findRequiredViewAsType(source, R.id.ll_receipt, "field 'll_receipt'", LinearLayout.class);
    // The field name differs from its id: txtFileName is filled from R.id.txt_file_name.
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.txt_file_name_back = Utils.findRequiredViewAsType(source, R.id.txt_file_name_back, "field 'txt_file_name_back'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_paidamount_item = null;
    target.txt_paiddate_item = null;
    target.txt_receipt_number = null;
    target.img_paymentMethod_item = null;
    target.ll_receipt = null;
    target.txtFileName = null;
    target.txt_file_name_back = null;
    target.recyclerView = null;
  }
}
