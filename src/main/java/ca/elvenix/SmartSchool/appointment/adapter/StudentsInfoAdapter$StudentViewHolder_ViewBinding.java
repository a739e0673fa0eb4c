/*
 * Connects the five view fields of StudentsInfoAdapter.StudentViewHolder to their child views
 * inside a row layout, and later clears them. The constructor looks each view up by id and type
 * under the given source view. unbind() then nulls the same fields, and it may run only once per
 * instance.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentsInfoAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentsInfoAdapter.StudentViewHolder target;

  /**
   * Each lookup fails at once with the quoted field name if the id is absent or the view has a
   * different type.
   */
  public StudentsInfoAdapter$StudentViewHolder_ViewBinding(
      StudentsInfoAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
    target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentsInfoAdapter.StudentViewHolder target = this.target;
    // A second unbind() throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStudent = null;
    target.txtGrade = null;
    target.txtSection = null;
    target.ll_grade = null;
    target.ll_section = null;
  }
}
