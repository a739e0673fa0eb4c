/*
 * Binds the four view fields of StudentListAdapterNotes.StudentViewHolder to views found in a row
 * layout, and clears them again on unbind. The constructor looks up each view by id and expected
 * type, and fails with the quoted field name if a view is missing or of another class; unbind then
 * nulls target and every field.
 */
package ca.elvenix.SmartSchool.teacher_diary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentListAdapterNotes$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentListAdapterNotes.StudentViewHolder target;

  public StudentListAdapterNotes$StudentViewHolder_ViewBinding(
      StudentListAdapterNotes.StudentViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the view passed as source, or construction fails before the holder can
    // be used.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListAdapterNotes.StudentViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
