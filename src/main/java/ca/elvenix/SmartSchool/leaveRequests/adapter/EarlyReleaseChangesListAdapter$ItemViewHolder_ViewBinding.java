/*
 * Fills every view field of the request row holder from its inflated layout, and clears them again
 * on unbind. The constructor runs when ButterKnife.bind is called in the holder's constructor, so
 * each field is set before onBindViewHolder uses it. unbind then nulls the same fifteen fields and
 * the stored target.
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

public class EarlyReleaseChangesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EarlyReleaseChangesListAdapter.ItemViewHolder target;

  @UiThread
  public EarlyReleaseChangesListAdapter$ItemViewHolder_ViewBinding(
      EarlyReleaseChangesListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // The two buttons are looked up as TextView, so the layout views only need to be a TextView or
    // a subclass such as Button.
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
    target.txt_pickup_time = Utils.findRequiredViewAsType(source, R.id.txt_pickup_time, "field 'txt_pickup_time'", TextView.class);
    target.txtProfileType = Utils.findRequiredViewAsType(source, R.id.txt_profile_type, "field 'txtProfileType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarlyReleaseChangesListAdapter.ItemViewHolder target = this.target;
    // Only the first unbind succeeds: target is copied to a local and set to null before the
    // fields are cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, any later use of these fields on that holder throws a NullPointerException
    // until the holder is bound again.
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
    target.txt_pickup_time = null;
    target.txtProfileType = null;
  }
}
