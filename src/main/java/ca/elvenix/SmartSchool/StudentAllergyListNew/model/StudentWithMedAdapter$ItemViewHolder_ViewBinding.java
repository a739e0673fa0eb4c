/*
 * Connects a StudentWithMedAdapter.ItemViewHolder to the views of its row layout. The constructor
 * looks up five views by id and assigns them to the holder's fields, and unbind sets those fields
 * back to null. A binding can be unbound only once.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentWithMedAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentWithMedAdapter.ItemViewHolder target;

  /**
   * Each lookup fails with an exception naming the field from its description string when the id
   * is absent from source or the view has another type.
   */
  public StudentWithMedAdapter$ItemViewHolder_ViewBinding(StudentWithMedAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPending'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.img_select_promote = Utils.findRequiredViewAsType(source, R.id.img_select_promote, "field 'img_select_promote'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentWithMedAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call hit the check above.
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtPending = null;
    target.txtStudentId = null;
    target.img_select_promote = null;
  }
}
