/*
 * Binds the fee name and amount views of a receipt row into
 * StudentFeeReceiptAdapter.ItemViewHolder by resource id. unbind sets them back to null and throws
 * IllegalStateException if it is called a second time.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentFeeReceiptAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentFeeReceiptAdapter.ItemViewHolder target;

  public StudentFeeReceiptAdapter$ItemViewHolder_ViewBinding(StudentFeeReceiptAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    // The amount view is looked up as a TextView, so an EditText in the layout fits this field.
    target.et_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_fee_amount, "field 'et_fee_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentFeeReceiptAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.et_fee_amount = null;
  }
}
