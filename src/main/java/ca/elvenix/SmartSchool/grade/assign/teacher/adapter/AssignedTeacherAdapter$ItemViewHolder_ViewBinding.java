/*
 * Connects the four view fields of a teacher row holder to their layout views by id, and clears
 * them again on unbind. The constructor fills every field once, and unbind then drops both the
 * holder reference and those fields.
 */
package ca.elvenix.SmartSchool.grade.assign.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.assign.teacher.adapter.AssignedTeacherAdapter.ItemViewHolder;

public class AssignedTeacherAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ItemViewHolder target;

  public AssignedTeacherAdapter$ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of another type, so a
    // layout change surfaces as a crash at bind time.
    target.txtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txtTeacherName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemViewHolder target = this.target;
    // A second unbind call fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTeacherName = null;
    target.imgMore = null;
    target.txtEmail = null;
    target.txtSubject = null;
  }
}
