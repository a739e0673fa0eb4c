/*
 * Connects a FeePaymentTermsConfigAdapter.ItemViewHolder to its row views through ButterKnife. The
 * constructor looks up four views in the source view by id and stores them in the holder's fields,
 * and unbind clears those fields again. Unbind may run only once per binding, because a second
 * call throws.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class FeePaymentTermsConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FeePaymentTermsConfigAdapter.ItemViewHolder target;

  public FeePaymentTermsConfigAdapter$ItemViewHolder_ViewBinding(
      FeePaymentTermsConfigAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or belongs to a view of another
    // type. The quoted text names the field in that error message.
    target.txt_fee_payment_term_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_payment_term_name, "field 'txt_fee_payment_term_name'", TextView.class);
    target.txt_default_status = Utils.findRequiredViewAsType(source, R.id.txt_default_status, "field 'txt_default_status'", TextView.class);
    target.txt_sno = Utils.findRequiredViewAsType(source, R.id.txt_sno, "field 'txt_sno'", TextView.class);
    target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
  }

  @Override
  public void unbind() {
    FeePaymentTermsConfigAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fee_payment_term_name = null;
    target.txt_default_status = null;
    target.txt_sno = null;
    target.card_grade = null;
  }
}
