/*
 * Connects the six views of a student list row to the item holder's fields and releases them on
 * unbind. Each lookup throws if its id is missing from the row or the view has a different type.
 * Unbind may be called only once, because a later call finds the target already null and throws.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentsListAdapter.ItemViewHolder target;

  public StudentsListAdapter$ItemViewHolder_ViewBinding(StudentsListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPending'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    // The grade view's id is spelled with a capital G, txt_student_Grade, and must match the row
    // layout exactly.
    target.txtstudentGrade = Utils.findRequiredViewAsType(source, R.id.txt_student_Grade, "field 'txtstudentGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind hit the check above.
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.imgMore = null;
    target.txtPending = null;
    target.txtStudentId = null;
    target.txtstudentGrade = null;
  }
}
