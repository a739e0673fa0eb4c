/*
 * Connects each view field of the fee list row holder to its view in an inflated row, and later
 * releases them. The constructor finds eight views by id under the given root and stores them on
 * the holder. unbind nulls the same eight fields and the stored holder, and a second call to
 * unbind throws. The constructor must run before any holder field is read.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class AdvStudentFeeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvStudentFeeListAdapter.ItemViewHolder target;

  @UiThread
  public AdvStudentFeeListAdapter$ItemViewHolder_ViewBinding(
      AdvStudentFeeListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not of the stated class. A layout change therefore fails when the row is created
    // rather than when the view is first used.
    target.iv_student_image_fee = Utils.findRequiredViewAsType(source, R.id.iv_student_image_fee, "field 'iv_student_image_fee'", CircularImageView.class);
    target.txt_grade_student_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_grade_student_fee'", TextView.class);
    target.txt_student_name_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_name_fee, "field 'txt_student_name_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    target.txt_fee_amount_student = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount_student, "field 'txt_fee_amount_student'", TextView.class);
    target.ll_student_info = Utils.findRequiredViewAsType(source, R.id.ll_studentinfo, "field 'll_student_info'", LinearLayout.class);
    target.btn_capture_payment = Utils.findRequiredViewAsType(source, R.id.btn_capture_payment, "field 'btn_capture_payment'", TextView.class);
    target.txt_dueDate_fee = Utils.findRequiredViewAsType(source, R.id.txt_dueDate_fee, "field 'txt_dueDate_fee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvStudentFeeListAdapter.ItemViewHolder target = this.target;
    // Clearing target first makes unbind single-use. The null check turns a repeated call into an
    // IllegalStateException rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_student_image_fee = null;
    target.txt_grade_student_fee = null;
    target.txt_student_name_fee = null;
    target.txt_student_id_fee = null;
    target.txt_fee_amount_student = null;
    target.ll_student_info = null;
    target.btn_capture_payment = null;
    target.txt_dueDate_fee = null;
  }
}
