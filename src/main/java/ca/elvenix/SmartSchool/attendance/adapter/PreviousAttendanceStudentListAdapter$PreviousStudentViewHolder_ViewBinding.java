/*
 * Connects the four views of a previous-attendance student row to the fields of
 * PreviousStudentViewHolder, finding each one by its resource id in the row view, and sets those
 * fields back to null on unbind. unbind can run only once for each binding.
 */
package ca.elvenix.SmartSchool.attendance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class PreviousAttendanceStudentListAdapter$PreviousStudentViewHolder_ViewBinding implements Unbinder {
  private PreviousAttendanceStudentListAdapter.PreviousStudentViewHolder target;

  /**
   * Each lookup fails if its id is absent from source or names a view of another type; the quoted
   * field name goes into that error.
   */
  public PreviousAttendanceStudentListAdapter$PreviousStudentViewHolder_ViewBinding(PreviousAttendanceStudentListAdapter.PreviousStudentViewHolder target, View source) {
    this.target = target;

    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviousAttendanceStudentListAdapter.PreviousStudentViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
