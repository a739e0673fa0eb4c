/*
 * Looks up the four views of an unassigned-student row by resource id and fills the matching
 * fields of UnassignedStudentsAdapter.StudentViewHolder. unbind nulls them again, and only once
 * per binding.
 */
package ca.elvenix.SmartSchool.grade.assign.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class UnassignedStudentsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private UnassignedStudentsAdapter.StudentViewHolder target;

  public UnassignedStudentsAdapter$StudentViewHolder_ViewBinding(
      UnassignedStudentsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnassignedStudentsAdapter.StudentViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
