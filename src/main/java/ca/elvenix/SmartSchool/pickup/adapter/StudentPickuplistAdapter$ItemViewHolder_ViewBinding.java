/*
 * Looks up the four views of one student row inside the row's root view and stores them in an
 * ItemViewHolder's fields. unbind clears those fields again. Each lookup throws if the id is
 * absent or the view is not of the expected type, and no click listeners are bound here.
 */
package ca.elvenix.SmartSchool.pickup.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentPickuplistAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentPickuplistAdapter.ItemViewHolder target;

  /**
   * source is the row's root view, so ids are resolved only inside that one row.
   */
  public StudentPickuplistAdapter$ItemViewHolder_ViewBinding(
      StudentPickuplistAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", ImageView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.txt_student_Grade = Utils.findRequiredViewAsType(source, R.id.txt_student_Grade, "field 'txt_student_Grade'", TextView.class);
    target.txt_student_id = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txt_student_id'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentPickuplistAdapter.ItemViewHolder target = this.target;
    // unbind works once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_student_image = null;
    target.txt_student_name = null;
    target.txt_student_Grade = null;
    target.txt_student_id = null;
  }
}
