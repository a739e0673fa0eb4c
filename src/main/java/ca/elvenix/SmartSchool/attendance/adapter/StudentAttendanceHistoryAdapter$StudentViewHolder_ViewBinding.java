/*
 * Connects the six text views of an attendance-history row to the fields of
 * StudentAttendanceHistoryAdapter.StudentViewHolder by resource id, and sets them back to null on
 * unbind; the holder's view field is left to the holder's own constructor.
 */
package ca.elvenix.SmartSchool.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentAttendanceHistoryAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentAttendanceHistoryAdapter.StudentViewHolder target;

  /**
   * Each lookup fails if its id is absent from source or names a view of another type; the quoted
   * field name goes into that error.
   */
  public StudentAttendanceHistoryAdapter$StudentViewHolder_ViewBinding(StudentAttendanceHistoryAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txt_present, "field 'txtPresent'", TextView.class);
    target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txt_absent, "field 'txtAbsent'", TextView.class);
    target.txtLate = Utils.findRequiredViewAsType(source, R.id.txt_late, "field 'txtLate'", TextView.class);
    target.txt_student = Utils.findRequiredViewAsType(source, R.id.student_id, "field 'txt_student'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentAttendanceHistoryAdapter.StudentViewHolder target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPresent = null;
    target.txtAbsent = null;
    target.txtLate = null;
    target.txt_student = null;
    target.txtTotal = null;
  }
}
