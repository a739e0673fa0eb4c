/*
 * Fills the nine TextView fields of a transaction-history row holder by finding each view by ID in
 * the inflated row, and sets them back to null when unbind is called. ButterKnife.bind in the
 * holder's constructor creates this binding, so every field is set before the adapter first writes
 * data into the row.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will get overwritten by the compiler.
 */
public class SchoolTransactionHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after the first unbind, which is how a second unbind
   * is detected.
   */
  private SchoolTransactionHistoryAdapter.ItemViewHolder target;

  @UiThread
  public SchoolTransactionHistoryAdapter$ItemViewHolder_ViewBinding(
      SchoolTransactionHistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under source. The quoted text names the field
    // in the error raised when the ID is missing or the view has another type.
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
    // Unbinding twice is treated as a state error, not as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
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
