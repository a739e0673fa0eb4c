/*
 * Wires a request row holder to its layout for the early release list. The constructor looks up
 * each required child view in the row by resource id, casts it to the field's type and stores it
 * on the matching holder field. Unbind clears the saved target first and then nulls every field,
 * so the holder stops referencing the row's views. Binding has to happen before unbind, and unbind
 * works once.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter.staffRequests;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class EarlyReleaseChangesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EarlyReleaseChangesListAdapter.ItemViewHolder target;

  public EarlyReleaseChangesListAdapter$ItemViewHolder_ViewBinding(
      EarlyReleaseChangesListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The staff image field is filled from id iv_student_image, and the staff id field further
    // down from txtstudentId. Field names and ids differ here, so renaming a layout id means
    // changing the lookup, not the field.
    target.ivStaffImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStaffImage'", CircularImageView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // Both button fields are typed as TextView, so the layout may use a TextView or any subclass
    // of it, such as Button, for these ids.
    target.btn_notapprove = Utils.findRequiredViewAsType(source, R.id.btn_notapprove, "field 'btn_notapprove'", TextView.class);
    target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", TextView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstaffId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstaffId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    target.requestednameBy = Utils.findRequiredViewAsType(source, R.id.requestednameBy, "field 'requestednameBy'", TextView.class);
    target.txtRequestType = Utils.findRequiredViewAsType(source, R.id.txt_request_type, "field 'txtRequestType'", TextView.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
    target.txt_pickup_time = Utils.findRequiredViewAsType(source, R.id.txt_pickup_time, "field 'txt_pickup_time'", TextView.class);
    target.txtProfileType = Utils.findRequiredViewAsType(source, R.id.txt_profile_type, "field 'txtProfileType'", TextView.class);
    // Grade row container, which the adapter hides on every bind of a request row.
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EarlyReleaseChangesListAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStaffImage = null;
    target.txt_reason = null;
    target.txt_date = null;
    target.btn_notapprove = null;
    target.btn_approve = null;
    target.txt_stu_name = null;
    target.txtstaffId = null;
    target.txtgrade = null;
    target.requestuserId = null;
    target.requestednameBy = null;
    target.txtRequestType = null;
    target.txt_start_date = null;
    target.txt_end_date = null;
    target.txt_pickup_time = null;
    target.txtProfileType = null;
    target.ll_grade = null;
  }
}
