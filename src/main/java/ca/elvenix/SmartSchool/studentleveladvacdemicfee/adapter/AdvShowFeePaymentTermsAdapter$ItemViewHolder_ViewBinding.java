/*
 * Binds the six views of a payment-term row holder by id, and nulls them again on unbind. The
 * discount button is looked up and stored as a TextView like the rest. unbind clears the target
 * reference before the fields, so a second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvShowFeePaymentTermsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check in unbind relies on this.
     */
    private AdvShowFeePaymentTermsAdapter.ItemViewHolder target;

    public AdvShowFeePaymentTermsAdapter$ItemViewHolder_ViewBinding(AdvShowFeePaymentTermsAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.txt_payment_term = Utils.findRequiredViewAsType(source, R.id.txt_payment_term, "field 'txt_payment_term'", TextView.class);
        target.txt_installments = Utils.findRequiredViewAsType(source, R.id.txt_installments, "field 'txt_installments'", TextView.class);
        target.txt_fee_amount_student = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount_student, "field 'txt_fee_amount_student'", TextView.class);
        // btn_add_term_disc is cast to TextView, so the layout view only needs to be a TextView or
        // a subclass of it.
        target.btn_add_term_disc = Utils.findRequiredViewAsType(source, R.id.btn_add_term_disc, "field 'btn_add_term_disc'", TextView.class);
        target.txt_discount_perc = Utils.findRequiredViewAsType(source, R.id.txt_discount_perc, "field 'txt_discount_perc'", TextView.class);
        target.txt_final_fee = Utils.findRequiredViewAsType(source, R.id.txt_final_fee, "field 'txt_final_fee'", TextView.class);
    }

    @Override
    public void unbind() {
        AdvShowFeePaymentTermsAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind fails fast on the check above.
        this.target = null;

        target.txt_payment_term = null;
        target.txt_installments = null;
        target.txt_fee_amount_student = null;
        target.btn_add_term_disc = null;
        target.txt_discount_perc = null;
        target.txt_final_fee = null;
    }
}
