/*
 * Binds AdvCapturePayHistoryFragment's three text labels, student image and transaction list from
 * the inflated view; each lookup throws an exception naming the field if its view is missing or of
 * the wrong type. unbind clears all five fields and drops the target, so any later unbind throws
 * IllegalStateException.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class AdvCapturePayHistoryFragment_ViewBinding implements Unbinder {
  private AdvCapturePayHistoryFragment target;

  public AdvCapturePayHistoryFragment_ViewBinding(AdvCapturePayHistoryFragment target,
      View source) {
    this.target = target;

    target.txt_studentname_capture = Utils.findRequiredViewAsType(source, R.id.txt_studentname_capture, "field 'txt_studentname_capture'", TextView.class);
    target.txt_student_id_capture = Utils.findRequiredViewAsType(source, R.id.txt_student_id_capture, "field 'txt_student_id_capture'", TextView.class);
    target.txt_grade_student_capture = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_capture, "field 'txt_grade_student_capture'", TextView.class);
    target.iv_studentimage_capture = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_capture, "field 'iv_studentimage_capture'", ImageView.class);
    target.rv_transc_hsitory = Utils.findRequiredViewAsType(source, R.id.rv_transc_hsitory, "field 'rv_transc_hsitory'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    AdvCapturePayHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, and that null target is what the check above uses
    // to detect bindings already released.
    this.target = null;

    target.txt_studentname_capture = null;
    target.txt_student_id_capture = null;
    target.txt_grade_student_capture = null;
    target.iv_studentimage_capture = null;
    target.rv_transc_hsitory = null;
  }
}
