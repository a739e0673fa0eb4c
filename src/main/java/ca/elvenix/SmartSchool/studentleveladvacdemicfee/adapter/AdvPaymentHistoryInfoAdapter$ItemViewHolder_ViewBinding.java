/*
 * Attaches the seven view fields of AdvPaymentHistoryInfoAdapter.ItemViewHolder to views found
 * under one row, and detaches them on request. The constructor looks up and casts each id. unbind
 * nulls those fields and may run once. ButterKnife.bind locates this class from the holder's
 * binary class name followed by "_ViewBinding", so both names must stay in step.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvPaymentHistoryInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvPaymentHistoryInfoAdapter.ItemViewHolder target;

  public AdvPaymentHistoryInfoAdapter$ItemViewHolder_ViewBinding(
      AdvPaymentHistoryInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A missing id under source makes findRequiredViewAsType throw while the holder is being
    // created. The quoted string names the field in that error.
    target.txt_paidamount_item = Utils.findRequiredViewAsType(source, R.id.txt_paidamount_item, "field 'txt_paidamount_item'", TextView.class);
    target.txt_paiddate_item = Utils.findRequiredViewAsType(source, R.id.txt_paiddate_item, "field 'txt_paiddate_item'", TextView.class);
    target.txt_receipt_number = Utils.findRequiredViewAsType(source, R.id.txt_receipt_number, "field 'txt_receipt_number'", TextView.class);
    target.img_paymentMethod_item = Utils.findRequiredViewAsType(source, R.id.img_paymentMethod_item, "field 'img_paymentMethod_item'", ImageView.class);
    target.ll_receipt = Utils.findRequiredViewAsType(source, R.id.ll_receipt, "field 'll_receipt'", LinearLayout.class);
    // The id txt_file_name fills the field called txtFileName; the two names do not match.
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.txt_file_name_back = Utils.findRequiredViewAsType(source, R.id.txt_file_name_back, "field 'txt_file_name_back'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvPaymentHistoryInfoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_paidamount_item = null;
    target.txt_paiddate_item = null;
    target.txt_receipt_number = null;
    target.img_paymentMethod_item = null;
    target.ll_receipt = null;
    target.txtFileName = null;
    target.txt_file_name_back = null;
  }
}
