/*
 * Fills the fifteen view fields of an ItemViewHolder from a leave request row layout and releases
 * them again. The constructor looks each view up by id in source and casts it to the field's type.
 * unbind first clears its own reference to the holder and then nulls every field, so a holder is
 * released only once.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter.staffRequests;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class LeaveRequestChangesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestChangesListAdapter.ItemViewHolder target;

  public LeaveRequestChangesListAdapter$ItemViewHolder_ViewBinding(
      LeaveRequestChangesListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The image field is filled from the iv_student_image id. If that view is missing or is not a
    // CircularImageView, the lookup throws with the quoted field name, and the same holds for
    // every lookup below.
    target.ivStaffImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStaffImage'", CircularImageView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // Both decision buttons are typed as TextView, so the cast succeeds for a TextView or any
    // subclass of it, Button included.
    target.btn_notapprove = Utils.findRequiredViewAsType(source, R.id.btn_notapprove, "field 'btn_notapprove'", TextView.class);
    target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", TextView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstudentId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstudentId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    target.requestednameBy = Utils.findRequiredViewAsType(source, R.id.requestednameBy, "field 'requestednameBy'", TextView.class);
    target.txtRequestType = Utils.findRequiredViewAsType(source, R.id.txt_request_type, "field 'txtRequestType'", TextView.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
    target.txtProfileType = Utils.findRequiredViewAsType(source, R.id.txt_profile_type, "field 'txtProfileType'", TextView.class);
    // ll_grade is the one LinearLayout here; the adapter only toggles its visibility.
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaveRequestChangesListAdapter.ItemViewHolder target = this.target;
    // The target is nulled right after this check, so a second unbind call finds null and throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStaffImage = null;
    target.txt_reason = null;
    target.txt_date = null;
    target.btn_notapprove = null;
    target.btn_approve = null;
    target.txt_stu_name = null;
    target.txtstudentId = null;
    target.txtgrade = null;
    target.requestuserId = null;
    target.requestednameBy = null;
    target.txtRequestType = null;
    target.txt_start_date = null;
    target.txt_end_date = null;
    target.txtProfileType = null;
    target.ll_grade = null;
  }
}
