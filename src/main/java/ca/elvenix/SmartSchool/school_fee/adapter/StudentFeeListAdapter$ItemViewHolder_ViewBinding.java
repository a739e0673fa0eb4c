/*
 * Looks up each view of a student fee row by its resource id and stores it in the matching field
 * of a StudentFeeListAdapter.ItemViewHolder, then sets those fields back to null in unbind. The
 * constructor does all lookups at once, and the quoted field name goes into the error message when
 * a view is missing or of the wrong type. Each binding can be unbound only once, because the
 * target reference is cleared first and a second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentFeeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentFeeListAdapter.ItemViewHolder target;

  public StudentFeeListAdapter$ItemViewHolder_ViewBinding(StudentFeeListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.iv_student_image_fee = Utils.findRequiredViewAsType(source, R.id.iv_student_image_fee, "field 'iv_student_image_fee'", CircularImageView.class);
    target.txt_grade_student_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_grade_student_fee'", TextView.class);
    target.txt_student_name_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_name_fee, "field 'txt_student_name_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    target.txt_fee_amount_student = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount_student, "field 'txt_fee_amount_student'", TextView.class);
    // The layout id is ll_studentinfo while the field is ll_student_info, so renaming either one
    // means changing both this line and the layout.
    target.ll_student_info = Utils.findRequiredViewAsType(source, R.id.ll_studentinfo, "field 'll_student_info'", LinearLayout.class);
    // The capture button is looked up as a TextView, so the layout may use any TextView subclass
    // for it, a Button included.
    target.btn_capture_payment = Utils.findRequiredViewAsType(source, R.id.btn_capture_payment, "field 'btn_capture_payment'", TextView.class);
    target.txt_dueDate_fee = Utils.findRequiredViewAsType(source, R.id.txt_dueDate_fee, "field 'txt_dueDate_fee'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentFeeListAdapter.ItemViewHolder target = this.target;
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
