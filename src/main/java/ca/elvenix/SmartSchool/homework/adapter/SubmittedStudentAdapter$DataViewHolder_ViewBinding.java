/*
 * Attaches a submitted-homework row holder to its inflated view. The constructor finds eight views
 * by id (photo, name, status, email, badge, marks, a button and the student id) and assigns them
 * to the holder. unbind sets each of them back to null.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class SubmittedStudentAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private SubmittedStudentAdapter.DataViewHolder target;

  public SubmittedStudentAdapter$DataViewHolder_ViewBinding(
      SubmittedStudentAdapter.DataViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the row layout or the view
    // found is not the expected type.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txt_badge = Utils.findRequiredViewAsType(source, R.id.txt_badge, "field 'txt_badge'", TextView.class);
    target.txt_marks = Utils.findRequiredViewAsType(source, R.id.txt_marks, "field 'txt_marks'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmittedStudentAdapter.DataViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a second unbind finds null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txt_status = null;
    target.txtEmail = null;
    target.txt_badge = null;
    target.txt_marks = null;
    target.done = null;
    target.txtStudentId = null;
  }
}
