/*
 * Looks up the five views of an assigned-student row by resource id and stores them in the
 * matching fields of an AssignedStudentAdapter.ItemViewHolder. unbind nulls those fields again.
 * The constructor does all the lookups at once, and unbind may run only once per binding.
 */
package ca.elvenix.SmartSchool.grade.assign.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class AssignedStudentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AssignedStudentAdapter.ItemViewHolder target;

  public AssignedStudentAdapter$ItemViewHolder_ViewBinding(AssignedStudentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the row or
    // the view is of another type, so a layout change breaks row creation at once.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
  }

  @Override
  public void unbind() {
    AssignedStudentAdapter.ItemViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.imgMore = null;
    target.txtEmail = null;
    target.txtCall = null;
  }
}
