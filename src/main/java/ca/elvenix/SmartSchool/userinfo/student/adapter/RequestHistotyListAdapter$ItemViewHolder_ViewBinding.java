/*
 * Wires the eleven views of a request-history item row into the item holder's fields, and sets
 * them back to null on unbind. The constructor must run before the holder's fields are read. Each
 * lookup throws if its id is missing from the row layout or the view has a different type. Unbind
 * clears the stored target first, so a second call fails instead of clearing twice.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class RequestHistotyListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RequestHistotyListAdapter.ItemViewHolder target;

  public RequestHistotyListAdapter$ItemViewHolder_ViewBinding(
      RequestHistotyListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The image field is typed as a circular image view, so the view under this id must be that
    // class or the lookup throws.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.oldaddress = Utils.findRequiredViewAsType(source, R.id.oldaddress, "field 'oldaddress'", TextView.class);
    target.newaddress = Utils.findRequiredViewAsType(source, R.id.newaddress, "field 'newaddress'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstudentId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstudentId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    // The reason container is a LinearLayout, and the adapter shows or hides it according to the
    // approval status.
    target.reasonlayout = Utils.findRequiredViewAsType(source, R.id.reasonlayout, "field 'reasonlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RequestHistotyListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once the row is
    // released.
    target.ivStudentImage = null;
    target.oldaddress = null;
    target.newaddress = null;
    target.txt_date = null;
    target.status = null;
    target.txt_stu_name = null;
    target.txtstudentId = null;
    target.txtgrade = null;
    target.txt_reason = null;
    target.requestuserId = null;
    target.reasonlayout = null;
  }
}
