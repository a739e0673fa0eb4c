/*
 * Fills the picture, selection icon, name and container fields of a SelectedGroupOfStudentsAdapter
 * row holder from its inflated row, and nulls them on unbind.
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

public class SelectedGroupOfStudentsAdapter$PickUpStopViewHolder_ViewBinding implements Unbinder {
  private SelectedGroupOfStudentsAdapter.PickUpStopViewHolder target;

  public SelectedGroupOfStudentsAdapter$PickUpStopViewHolder_ViewBinding(
      SelectedGroupOfStudentsAdapter.PickUpStopViewHolder target, View source) {
    this.target = target;

    // If the row layout lacks any of these ids, or one of them is a view of a different type, the
    // lookup throws while the holder is created.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedGroupOfStudentsAdapter.PickUpStopViewHolder target = this.target;
    // Throws on a repeated unbind, since the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
