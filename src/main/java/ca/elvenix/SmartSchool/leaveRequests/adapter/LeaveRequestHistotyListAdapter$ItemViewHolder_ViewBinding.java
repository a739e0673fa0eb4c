/*
 * Connects a request-card holder to its layout. The constructor looks up eleven views in the
 * inflated row by id and writes them into the holder's fields: the photo as a circular image view
 * and the rest as text views. unbind() nulls each of those fields again. Every lookup is required,
 * so a row layout that lacks one of these ids fails when the holder is bound, not later when the
 * adapter sets text.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Looks up the holder's views by their layout ids; unbind() clears them and may run once.
 */
public class LeaveRequestHistotyListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestHistotyListAdapter.ItemViewHolder target;

  @UiThread
  public LeaveRequestHistotyListAdapter$ItemViewHolder_ViewBinding(LeaveRequestHistotyListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the id is missing or the
    // view has another type.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstudentId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstudentId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txtRequestType = Utils.findRequiredViewAsType(source, R.id.txt_request_type, "field 'txtRequestType'", TextView.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_reject_reason = Utils.findRequiredViewAsType(source, R.id.txt_reject_reason, "field 'txt_reject_reason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and clearing the field first means the binding stops pointing at the
    // holder before the holder's own fields are nulled through the copy.
    LeaveRequestHistotyListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txt_stu_name = null;
    target.txtstudentId = null;
    target.txtgrade = null;
    target.txt_date = null;
    target.txtRequestType = null;
    target.txt_start_date = null;
    target.txt_end_date = null;
    target.txt_reason = null;
    target.txt_status = null;
    target.txt_reject_reason = null;
  }
}
