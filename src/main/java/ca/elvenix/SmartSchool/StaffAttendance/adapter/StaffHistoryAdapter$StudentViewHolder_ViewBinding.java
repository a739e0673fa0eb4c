/*
 * Connects the nine views of a StaffHistoryAdapter.StudentViewHolder row to the holder fields: a
 * CircularImageView for the photo, a RelativeLayout container and seven TextViews.
 * ButterKnife.bind in the holder constructor runs this constructor with the inflated row. unbind
 * later sets every field back to null and may run only once.
 */
package ca.elvenix.SmartSchool.StaffAttendance.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StaffHistoryAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StaffHistoryAdapter.StudentViewHolder target;

  public StaffHistoryAdapter$StudentViewHolder_ViewBinding(StaffHistoryAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from row_staff_attendance_history or the view there
    // has another type. The CircularImageView class must match the widget declared in that layout.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_staff_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_staff_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_staff_email, "field 'txtEmail'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_staff_mobile, "field 'txtMobile'", TextView.class);
    target.rlMainBox = Utils.findRequiredViewAsType(source, R.id.rl_staff_MainBox, "field 'rlMainBox'", RelativeLayout.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txt_staff_present, "field 'txtPresent'", TextView.class);
    target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txt_staff_absent, "field 'txtAbsent'", TextView.class);
    target.txtLate = Utils.findRequiredViewAsType(source, R.id.txt_staff_late, "field 'txtLate'", TextView.class);
    target.txt_onleave = Utils.findRequiredViewAsType(source, R.id.txt_staff_onleave, "field 'txt_onleave'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffHistoryAdapter.StudentViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled before the fields, so a repeat call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.txtMobile = null;
    target.rlMainBox = null;
    target.txtPresent = null;
    target.txtAbsent = null;
    target.txtLate = null;
    target.txt_onleave = null;
  }
}
