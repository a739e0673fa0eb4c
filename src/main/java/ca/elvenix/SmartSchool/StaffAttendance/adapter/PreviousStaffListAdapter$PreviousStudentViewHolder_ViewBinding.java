/*
 * Connects the fields of PreviousStaffListAdapter.PreviousStudentViewHolder to the views of one
 * inflated row, and later detaches them. The constructor looks up each view by id in the row and
 * stores it in the holder. unbind sets the same fields back to null, so the constructor must run
 * first and unbind may run only once for each binding.
 */
package ca.elvenix.SmartSchool.StaffAttendance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;

public class PreviousStaffListAdapter$PreviousStudentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is what marks the binding as
   * cleared.
   */
  private PreviousStaffListAdapter.PreviousStudentViewHolder target;

  @UiThread
  public PreviousStaffListAdapter$PreviousStudentViewHolder_ViewBinding(
      PreviousStaffListAdapter.PreviousStudentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row or the view is not of the given
    // class. The quoted text names the holder field in that error.
    target.ivStaffImg = Utils.findRequiredViewAsType(source, R.id.my_image_view_staff, "field 'ivStaffImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection_staff, "field 'ivSelection'", ImageView.class);
    target.txtStaffName = Utils.findRequiredViewAsType(source, R.id.txt_StaffName, "field 'txtStaffName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", CardView.class);
    target.grb_attendance = Utils.findRequiredViewAsType(source, R.id.grb_attendance, "field 'grb_attendance'", SingleSelectToggleGroup.class);
    target.choice_pr = Utils.findRequiredViewAsType(source, R.id.choice_pr, "field 'choice_pr'", CircularToggle.class);
    target.choice_ab = Utils.findRequiredViewAsType(source, R.id.choice_ab, "field 'choice_ab'", CircularToggle.class);
    target.choice_le = Utils.findRequiredViewAsType(source, R.id.choice_le, "field 'choice_le'", CircularToggle.class);
    target.choice_la = Utils.findRequiredViewAsType(source, R.id.choice_la, "field 'choice_la'", CircularToggle.class);
    target.txt_roletype = Utils.findRequiredViewAsType(source, R.id.txt_roletype, "field 'txt_roletype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousStaffListAdapter.PreviousStudentViewHolder target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the check above.
    this.target = null;

    target.ivStaffImg = null;
    target.ivSelection = null;
    target.txtStaffName = null;
    target.mainLinear = null;
    target.grb_attendance = null;
    target.choice_pr = null;
    target.choice_ab = null;
    target.choice_le = null;
    target.choice_la = null;
    target.txt_roletype = null;
  }
}
