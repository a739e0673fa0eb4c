/*
 * Connects a PaymentTermsFragment to its inflated layout. The constructor looks up nine views by
 * id in the source view and stores each in a field of the fragment. unbind clears those same
 * fields so the fragment no longer holds the views. The constructor must run against the inflated
 * view before the fragment reads these fields, and unbind may run only once per binding.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class PaymentTermsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind; that null is how a second call is detected.
     */
    private PaymentTermsFragment target;

    public PaymentTermsFragment_ViewBinding(PaymentTermsFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view there is of another type, so a layout change fails at bind time rather than as
        // a later null field.
        target.rv_payment_terms = Utils.findRequiredViewAsType(source, R.id.rv_payment_terms, "field 'rv_payment_terms'", SuperRecyclerView.class);
        target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
        target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
        target.txt_prim_name = Utils.findRequiredViewAsType(source, R.id.txt_prim_name, "field 'txt_prim_name'", TextView.class);
        target.txt_prim_contactno = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno, "field 'txt_prim_contactno'", TextView.class);
        target.txt_prim_email = Utils.findRequiredViewAsType(source, R.id.txt_prim_email, "field 'txt_prim_email'", TextView.class);
        target.txt_prim_relation = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation, "field 'txt_prim_relation'", TextView.class);
        // The field txt_Grade_fee is filled from R.id.txt_grade_student_fee, so the field name and
        // the id differ here.
        target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
        target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentTermsFragment target = this.target;
        // A repeated unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_payment_terms = null;
        target.txt_studentname_fee = null;
        target.txt_student_id_fee = null;
        target.txt_prim_name = null;
        target.txt_prim_contactno = null;
        target.txt_prim_email = null;
        target.txt_prim_relation = null;
        target.txt_Grade_fee = null;
        target.iv_studentimage_fee = null;
    }
}
