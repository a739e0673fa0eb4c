/*
 * Fills every view field of a request history item holder from the row view passed in, and on
 * unbind nulls the same fields. The constructor must run before unbind, and unbind may run only
 * once, because it clears its own reference to the holder first.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class GeoRequestHistotyListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GeoRequestHistotyListAdapter.ItemViewHolder target;

  public GeoRequestHistotyListAdapter$ItemViewHolder_ViewBinding(
      GeoRequestHistotyListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, it fails, and
    // the quoted field name goes into the error message.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.oldaddress = Utils.findRequiredViewAsType(source, R.id.oldaddress, "field 'oldaddress'", TextView.class);
    target.txt_geo_points = Utils.findRequiredViewAsType(source, R.id.txt_geo_points, "field 'txt_geo_points'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstudentId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstudentId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    target.txt_requested_name_by = Utils.findRequiredViewAsType(source, R.id.txt_requested_name_by, "field 'txt_requested_name_by'", TextView.class);
    // This is the only field that is a layout rather than text; the adapter shows or hides it
    // depending on the approval status.
    target.reasonlayout = Utils.findRequiredViewAsType(source, R.id.reasonlayout, "field 'reasonlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GeoRequestHistotyListAdapter.ItemViewHolder target = this.target;
    // A repeated call reaches this point with a null target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields the constructor filled, so a field added there must also be
    // cleared here.
    target.ivStudentImage = null;
    target.oldaddress = null;
    target.txt_geo_points = null;
    target.txt_date = null;
    target.status = null;
    target.txt_stu_name = null;
    target.txtstudentId = null;
    target.txtgrade = null;
    target.txt_reason = null;
    target.requestuserId = null;
    target.txt_requested_name_by = null;
    target.reasonlayout = null;
  }
}
