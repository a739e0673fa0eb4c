/*
 * Wires the row views of a StaffAttendanceListsHistoryAdapter.StudentViewHolder to its fields and
 * releases them again. The constructor looks up each of seven TextViews by id in the row view and
 * stores it on the holder. unbind nulls the same fields and can run once per binding.
 */
package ca.elvenix.SmartSchool.StaffAttendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StaffAttendanceListsHistoryAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StaffAttendanceListsHistoryAdapter.StudentViewHolder target;

  public StaffAttendanceListsHistoryAdapter$StudentViewHolder_ViewBinding(StaffAttendanceListsHistoryAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row layout has no view with this id, or when that
    // view is not a TextView. A renamed layout id therefore fails here, when the holder is
    // created, rather than later in onBindViewHolder.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txt_present, "field 'txtPresent'", TextView.class);
    target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txt_absent, "field 'txtAbsent'", TextView.class);
    target.txtLate = Utils.findRequiredViewAsType(source, R.id.txt_late, "field 'txtLate'", TextView.class);
    target.txtOnleave = Utils.findRequiredViewAsType(source, R.id.txt_onleave, "field 'txtOnleave'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txt_student = Utils.findRequiredViewAsType(source, R.id.student_id, "field 'txt_student'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffAttendanceListsHistoryAdapter.StudentViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPresent = null;
    target.txtAbsent = null;
    target.txtLate = null;
    target.txtOnleave = null;
    target.txtTotal = null;
    target.txt_student = null;
  }
}
