/*
 * Fills the payment-terms fragment's view fields by id: the terms list, student name and id,
 * grade, photo, and the primary contact's name, phone, email and relation. There are no click
 * listeners, so unbind only nulls the fields. Any id missing from the layout makes the constructor
 * throw.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class AdvFeePaymentTermsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, so a later unbind throws.
   */
  private AdvFeePaymentTermsFragment target;

  @UiThread
  public AdvFeePaymentTermsFragment_ViewBinding(AdvFeePaymentTermsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.rv_payment_terms = Utils.findRequiredViewAsType(source, R.id.rv_payment_terms, "field 'rv_payment_terms'", SuperRecyclerView.class);
    target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    target.txt_prim_name = Utils.findRequiredViewAsType(source, R.id.txt_prim_name, "field 'txt_prim_name'", TextView.class);
    target.txt_prim_contactno = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno, "field 'txt_prim_contactno'", TextView.class);
    target.txt_prim_email = Utils.findRequiredViewAsType(source, R.id.txt_prim_email, "field 'txt_prim_email'", TextView.class);
    target.txt_prim_relation = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation, "field 'txt_prim_relation'", TextView.class);
    // The field name and the layout id differ here: txt_Grade_fee is read from
    // txt_grade_student_fee.
    target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
    target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvFeePaymentTermsFragment target = this.target;
    // A second unbind fails here before it touches any field.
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
