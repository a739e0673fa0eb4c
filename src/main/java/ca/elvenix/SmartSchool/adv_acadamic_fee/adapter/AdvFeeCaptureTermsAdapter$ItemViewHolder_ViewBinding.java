/*
 * Looks up the three text views of a payment-term row inside a given row view, stores them in the
 * holder's fields, and sets those fields back to null on unbind. The constructor must run before
 * the holder reads its fields. Unbind may run only once.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvFeeCaptureTermsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvFeeCaptureTermsAdapter.ItemViewHolder target;

  @UiThread
  public AdvFeeCaptureTermsAdapter$ItemViewHolder_ViewBinding(
      AdvFeeCaptureTermsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view found is not a
    // TextView, so the layout must keep these ids and types.
    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_due_amount = Utils.findRequiredViewAsType(source, R.id.txt_due_amount, "field 'txt_due_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvFeeCaptureTermsAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_name = null;
    target.txt_amount = null;
    target.txt_due_amount = null;
  }
}
