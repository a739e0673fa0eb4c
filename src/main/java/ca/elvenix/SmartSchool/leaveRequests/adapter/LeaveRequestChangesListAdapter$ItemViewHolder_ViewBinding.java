/*
 * Fills the fourteen view fields of one leave-request card holder from the card's inflated view,
 * and nulls them again in unbind(). Every lookup is required, so the card layout must contain each
 * id with a view of the declared class, or construction throws IllegalStateException.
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
public class LeaveRequestChangesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Its null value after unbind() makes a second call throw.
   */
  private LeaveRequestChangesListAdapter.ItemViewHolder target;

  @UiThread
  public LeaveRequestChangesListAdapter$ItemViewHolder_ViewBinding(LeaveRequestChangesListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The view at iv_student_image must be a CircularImageView; a plain ImageView at this id would
    // fail the type check.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // btn_notapprove and btn_approve are bound as TextView, so the layout may place a Button
    // there, since Button extends TextView.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRequestChangesListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind() is caught by the check above.
    this.target = null;

    target.ivStudentImage = null;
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
  }
}
