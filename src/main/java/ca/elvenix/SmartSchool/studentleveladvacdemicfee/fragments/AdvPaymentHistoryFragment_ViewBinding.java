/*
 * Wires the payment history fragment's views. The constructor looks up nine views in the inflated
 * layout by resource id and stores them in the fragment's fields, and unbind later clears those
 * fields. The constructor must run after the layout is inflated. unbind may run only once per
 * instance, because a second call finds target already null and throws.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class AdvPaymentHistoryFragment_ViewBinding implements Unbinder {
  private AdvPaymentHistoryFragment target;

  /**
   * Each lookup throws, with the quoted field description in its message, if the id is absent from
   * source or the view is not of the given class, so the layout must contain all nine views.
   */
  public AdvPaymentHistoryFragment_ViewBinding(AdvPaymentHistoryFragment target, View source) {
    this.target = target;

    target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    target.txt_prim_name = Utils.findRequiredViewAsType(source, R.id.txt_prim_name, "field 'txt_prim_name'", TextView.class);
    target.txt_prim_contactno = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno, "field 'txt_prim_contactno'", TextView.class);
    target.txt_prim_email = Utils.findRequiredViewAsType(source, R.id.txt_prim_email, "field 'txt_prim_email'", TextView.class);
    target.txt_prim_relation = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation, "field 'txt_prim_relation'", TextView.class);
    target.rv_transc_hsitory = Utils.findRequiredViewAsType(source, R.id.rv_transc_hsitory, "field 'rv_transc_hsitory'", SuperRecyclerView.class);
    // The field name and the layout id differ here: txt_Grade_fee is filled from the view with id
    // txt_grade_student_fee.
    target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
    target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvPaymentHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_studentname_fee = null;
    target.txt_student_id_fee = null;
    target.txt_prim_name = null;
    target.txt_prim_contactno = null;
    target.txt_prim_email = null;
    target.txt_prim_relation = null;
    target.rv_transc_hsitory = null;
    target.txt_Grade_fee = null;
    target.iv_studentimage_fee = null;
  }
}
