/*
 * Binds the six TextViews of a StaffHistoryListAdapter.StudentViewHolder row by id and clears them
 * again on unbind.
 */
package ca.elvenix.SmartSchool.StaffAttendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StaffHistoryListAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StaffHistoryListAdapter.StudentViewHolder target;

  public StaffHistoryListAdapter$StudentViewHolder_ViewBinding(StaffHistoryListAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // Ids are looked up in raw_staff_attendance_history_new, the layout that
    // StaffHistoryListAdapter inflates. A missing id, or a non-TextView under that id, throws here
    // when the holder is created.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txt_present, "field 'txtPresent'", TextView.class);
    target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txt_absent, "field 'txtAbsent'", TextView.class);
    target.txtLate = Utils.findRequiredViewAsType(source, R.id.txt_late, "field 'txtLate'", TextView.class);
    target.txt_onleave = Utils.findRequiredViewAsType(source, R.id.txt_onleave, "field 'txt_onleave'", TextView.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffHistoryListAdapter.StudentViewHolder target = this.target;
    // unbind may run only once; target is nulled first, so a second call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPresent = null;
    target.txtAbsent = null;
    target.txtLate = null;
    target.txt_onleave = null;
    target.txt_total = null;
  }
}
