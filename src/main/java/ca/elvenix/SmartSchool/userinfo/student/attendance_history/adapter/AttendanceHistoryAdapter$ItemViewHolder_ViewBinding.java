/*
 * Wires an attendance row holder to its layout: the constructor looks up four text views by id
 * inside the row view and stores them on the holder, and unbind clears them again. Each lookup
 * fails if the id is absent or the view is not a TextView, and the quoted text names the field in
 * that error.
 */
package ca.elvenix.SmartSchool.userinfo.student.attendance_history.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AttendanceHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AttendanceHistoryAdapter.ItemViewHolder target;

  public AttendanceHistoryAdapter$ItemViewHolder_ViewBinding(AttendanceHistoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txtTeacherName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceHistoryAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTeacherName = null;
    target.txtDate = null;
    target.txtSubject = null;
    target.txtStatus = null;
  }
}
