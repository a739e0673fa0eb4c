/*
 * Connects a payment-term row's views to AdvFeePaymentTermsConfigAdapter.ItemViewHolder. The
 * constructor finds three TextViews and the CardView by resource id, checks each view's class and
 * assigns it; unbind clears the target and those four fields. A lookup throws with the quoted
 * field name if the row layout lacks the id or holds another view class. A second unbind throws
 * IllegalStateException because target is already null.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvFeePaymentTermsConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private AdvFeePaymentTermsConfigAdapter.ItemViewHolder target;

    public AdvFeePaymentTermsConfigAdapter$ItemViewHolder_ViewBinding(AdvFeePaymentTermsConfigAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.txt_fee_payment_term_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_payment_term_name, "field 'txt_fee_payment_term_name'", TextView.class);
        target.txt_default_status = Utils.findRequiredViewAsType(source, R.id.txt_default_status, "field 'txt_default_status'", TextView.class);
        target.txt_sno = Utils.findRequiredViewAsType(source, R.id.txt_sno, "field 'txt_sno'", TextView.class);
        target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AdvFeePaymentTermsConfigAdapter.ItemViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.txt_fee_payment_term_name = null;
            target.txt_default_status = null;
            target.txt_sno = null;
            target.card_grade = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
