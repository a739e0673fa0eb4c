/*
 * Looks up the nine TextViews of one transaction-history row by resource id and stores them in
 * that row's view holder. `unbind` sets them back to null. The constructor does every lookup at
 * once. A binding can be unbound only once, because `unbind` clears its own target first.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SchoolTransactionHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after `unbind`, which is how a second `unbind` is
   * detected.
   */
  private SchoolTransactionHistoryAdapter.ItemViewHolder target;

  @UiThread
  public SchoolTransactionHistoryAdapter$ItemViewHolder_ViewBinding(SchoolTransactionHistoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view there is not a
    // `TextView`. The quoted field name is used only in that error message.
    target.txt_payment_date = Utils.findRequiredViewAsType(source, R.id.txt_payment_date, "field 'txt_payment_date'", TextView.class);
    target.txt_receipt_no = Utils.findRequiredViewAsType(source, R.id.txt_receipt_no, "field 'txt_receipt_no'", TextView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.txt_grade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txt_grade'", TextView.class);
    target.txt_paid_amount = Utils.findRequiredViewAsType(source, R.id.txt_paid_amount, "field 'txt_paid_amount'", TextView.class);
    target.txt_view_receipt = Utils.findRequiredViewAsType(source, R.id.txt_view_receipt, "field 'txt_view_receipt'", TextView.class);
    target.txt_payment_method = Utils.findRequiredViewAsType(source, R.id.txt_payment_method, "field 'txt_payment_method'", TextView.class);
    target.txt_term_name = Utils.findRequiredViewAsType(source, R.id.txt_term_name, "field 'txt_term_name'", TextView.class);
    target.txt_student_id = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txt_student_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTransactionHistoryAdapter.ItemViewHolder target = this.target;
    // Because `target` is cleared before the fields, a repeated call fails here instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be collected even while the holder object
    // itself is still reachable.
    target.txt_payment_date = null;
    target.txt_receipt_no = null;
    target.txt_student_name = null;
    target.txt_grade = null;
    target.txt_paid_amount = null;
    target.txt_view_receipt = null;
    target.txt_payment_method = null;
    target.txt_term_name = null;
    target.txt_student_id = null;
  }
}
