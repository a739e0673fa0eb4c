/*
 * Binds the adapter's row holder to its name TextView: the constructor finds the view in the row
 * and stores it on the holder, and unbind releases it.
 */
package ca.elvenix.SmartSchool.grade.assign.time_table.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SupportTeachersListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SupportTeachersListAdapter.ItemViewHolder target;

  public SupportTeachersListAdapter$ItemViewHolder_ViewBinding(
      SupportTeachersListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_slot_on_teacher_name = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_teacher_name, "field 'txt_slot_on_teacher_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportTeachersListAdapter.ItemViewHolder target = this.target;
    // A second unbind call throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_slot_on_teacher_name = null;
  }
}
