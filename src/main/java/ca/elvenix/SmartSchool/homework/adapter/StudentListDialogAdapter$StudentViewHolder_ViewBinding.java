/*
 * Connects one student-dialog row holder to its inflated view. The constructor looks up the photo,
 * tick icon, name and container views by id and stores them in the holder's fields, and unbind
 * releases them again. unbind can run only once per binding, because it drops the holder reference
 * first.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentListDialogAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentListDialogAdapter.StudentViewHolder target;

  public StudentListDialogAdapter$StudentViewHolder_ViewBinding(
      StudentListDialogAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent from the row layout
    // or the view found has another type.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentListDialogAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
