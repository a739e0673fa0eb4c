/*
 * Fills the four view fields of a GroupOfStudentsAdapter row holder (picture, selection icon, name
 * and container) from the inflated row, and clears them on unbind.
 */
package ca.elvenix.SmartSchool.route.emergency_notification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class GroupOfStudentsAdapter$PickUpStopViewHolder_ViewBinding implements Unbinder {
  private GroupOfStudentsAdapter.PickUpStopViewHolder target;

  public GroupOfStudentsAdapter$PickUpStopViewHolder_ViewBinding(
      GroupOfStudentsAdapter.PickUpStopViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the requested
    // type, so a row layout lacking any of these four ids fails when the holder is created.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupOfStudentsAdapter.PickUpStopViewHolder target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
