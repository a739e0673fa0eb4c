/*
 * Binds the four view fields of TeacherListDialogAdapter.StaffViewHolder, the photo, selection
 * icon, name text and row container, to views found by id in a row layout. The constructor does
 * the lookups and unbind() clears them. The binding can be released exactly once.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TeacherListDialogAdapter$StaffViewHolder_ViewBinding implements Unbinder {
  private TeacherListDialogAdapter.StaffViewHolder target;

  /**
   * Each findRequiredViewAsType throws with the quoted field name when the id is missing or the
   * view is not of the requested class.
   */
  public TeacherListDialogAdapter$StaffViewHolder_ViewBinding(
      TeacherListDialogAdapter.StaffViewHolder target, View source) {
    this.target = target;

    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherListDialogAdapter.StaffViewHolder target = this.target;
    // Guard against double release, since target is cleared below before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
