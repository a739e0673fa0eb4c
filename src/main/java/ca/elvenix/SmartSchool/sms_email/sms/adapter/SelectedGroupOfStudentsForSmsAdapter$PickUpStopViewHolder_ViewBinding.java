package ca.elvenix.SmartSchool.sms_email.sms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Fills the holder's four view fields from the selected-student row layout. A missing id or a
 * wrong view type makes the lookup throw.
 */
public class SelectedGroupOfStudentsForSmsAdapter$PickUpStopViewHolder_ViewBinding implements Unbinder {
  private SelectedGroupOfStudentsForSmsAdapter.PickUpStopViewHolder target;

  public SelectedGroupOfStudentsForSmsAdapter$PickUpStopViewHolder_ViewBinding(SelectedGroupOfStudentsForSmsAdapter.PickUpStopViewHolder target,
      View source) {
    this.target = target;

    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedGroupOfStudentsForSmsAdapter.PickUpStopViewHolder target = this.target;
    // Clearing target first makes a second unbind throw. After that, the holder's view fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
