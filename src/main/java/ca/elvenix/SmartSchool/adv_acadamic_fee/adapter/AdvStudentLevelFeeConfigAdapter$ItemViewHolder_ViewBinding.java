/*
 * Connects the fee line row holder's name, amount and payment term fields to their views by id,
 * and releases them later. The constructor fills the three fields and fails on a missing or
 * mistyped view. unbind nulls them and the stored holder, and a second unbind throws
 * IllegalStateException.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvStudentLevelFeeConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvStudentLevelFeeConfigAdapter.ItemViewHolder target;

  @UiThread
  public AdvStudentLevelFeeConfigAdapter$ItemViewHolder_ViewBinding(
      AdvStudentLevelFeeConfigAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    // Both fields are looked up as TextView, so the layout may use any TextView subclass for them,
    // such as an EditText.
    target.et_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_fee_amount, "field 'et_fee_amount'", TextView.class);
    target.et_payterms = Utils.findRequiredViewAsType(source, R.id.et_payterms, "field 'et_payterms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvStudentLevelFeeConfigAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.et_fee_amount = null;
    target.et_payterms = null;
  }
}
