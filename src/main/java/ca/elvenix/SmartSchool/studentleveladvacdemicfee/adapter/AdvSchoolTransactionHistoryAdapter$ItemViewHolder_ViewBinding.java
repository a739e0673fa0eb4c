/*
 * Binds each of the nine TextView fields of a transaction-history row holder to its view in the
 * inflated row, and clears them again on unbind. The constructor looks up every id in source and
 * stores the view on target. unbind drops the target reference first and then nulls each field, so
 * a second call throws IllegalStateException instead of running twice.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvSchoolTransactionHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null once unbind has run, and that is how a
     * repeated unbind is detected.
     */
    private AdvSchoolTransactionHistoryAdapter.ItemViewHolder target;

    public AdvSchoolTransactionHistoryAdapter$ItemViewHolder_ViewBinding(AdvSchoolTransactionHistoryAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source by id and casts the view to TextView. The quoted string
        // names the field in the error raised when a required view is missing.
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
    public void unbind() {
        AdvSchoolTransactionHistoryAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind fails on the null check
        // above.
        this.target = null;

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
