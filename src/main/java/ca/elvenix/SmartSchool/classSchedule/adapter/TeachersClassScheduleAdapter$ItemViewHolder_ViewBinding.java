/*
 * Binds the six TextViews of a TeachersClassScheduleAdapter row from the item layout and nulls
 * them on unbind. They are the period name, period time, subject, primary teacher, support teacher
 * and the edit link. Binding fails with an exception if any of them is missing or is not a
 * TextView.
 */
package ca.elvenix.SmartSchool.classSchedule.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TeachersClassScheduleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TeachersClassScheduleAdapter.ItemViewHolder target;

  public TeachersClassScheduleAdapter$ItemViewHolder_ViewBinding(TeachersClassScheduleAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup carries a field description that appears in the exception message when the view
    // cannot be found.
    target.txt_periodname = Utils.findRequiredViewAsType(source, R.id.txt_periodname, "field 'txt_periodname'", TextView.class);
    target.txt_period_time = Utils.findRequiredViewAsType(source, R.id.txt_period_time, "field 'txt_period_time'", TextView.class);
    target.txt_subject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txt_subject'", TextView.class);
    target.txt_primary_teacher = Utils.findRequiredViewAsType(source, R.id.txt_primary_teacher, "field 'txt_primary_teacher'", TextView.class);
    target.txt_support_teacher = Utils.findRequiredViewAsType(source, R.id.txt_support_teacher, "field 'txt_support_teacher'", TextView.class);
    target.txt_edit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txt_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachersClassScheduleAdapter.ItemViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_periodname = null;
    target.txt_period_time = null;
    target.txt_subject = null;
    target.txt_primary_teacher = null;
    target.txt_support_teacher = null;
    target.txt_edit = null;
  }
}
