/*
 * Wires a homework student row holder to its view. The constructor finds the photo, name and id
 * views and stores them in the holder, and unbind clears them.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentListForHWAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private StudentListForHWAdapter.DataViewHolder target;

  public StudentListForHWAdapter$DataViewHolder_ViewBinding(
      StudentListForHWAdapter.DataViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the layout or the view has another type.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_StudentId, "field 'txtStudentId'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentListForHWAdapter.DataViewHolder target = this.target;
    // A second unbind throws, because the first one already dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtStudentName = null;
    target.txtStudentId = null;
  }
}
