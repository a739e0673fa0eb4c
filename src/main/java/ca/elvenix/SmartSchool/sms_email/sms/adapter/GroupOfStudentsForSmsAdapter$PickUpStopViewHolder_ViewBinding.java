/*
 * Fills the student row holder's photo, selection marker, name and container fields from an
 * inflated row view, and nulls them again on unbind.
 */
package ca.elvenix.SmartSchool.sms_email.sms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class GroupOfStudentsForSmsAdapter$PickUpStopViewHolder_ViewBinding implements Unbinder {
  private GroupOfStudentsForSmsAdapter.PickUpStopViewHolder target;

  public GroupOfStudentsForSmsAdapter$PickUpStopViewHolder_ViewBinding(GroupOfStudentsForSmsAdapter.PickUpStopViewHolder target,
      View source) {
    // Each lookup fails with the quoted description when the row layout has no view with that id
    // or the view is of another type.
    this.target = target;

    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupOfStudentsForSmsAdapter.PickUpStopViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
