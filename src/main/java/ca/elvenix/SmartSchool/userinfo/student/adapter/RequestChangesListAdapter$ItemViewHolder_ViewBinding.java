/*
 * Wires the eleven views of a request row into the item holder's fields by id, and undoes that
 * wiring on unbind. Each lookup checks both presence and type. A layout missing an id, or
 * declaring a different widget class, therefore fails when the holder is built rather than when a
 * row is bound. Fields are assigned directly, so they must stay non-private in the holder.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class RequestChangesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RequestChangesListAdapter.ItemViewHolder target;

  public RequestChangesListAdapter$ItemViewHolder_ViewBinding(
      RequestChangesListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.oldaddress = Utils.findRequiredViewAsType(source, R.id.oldaddress, "field 'oldaddress'", TextView.class);
    target.newaddress = Utils.findRequiredViewAsType(source, R.id.newaddress, "field 'newaddress'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // The two action controls are bound as TextView, matching the holder's declared field type, so
    // the layout may use any TextView subclass there, such as a Button.
    target.btn_notapprove = Utils.findRequiredViewAsType(source, R.id.btn_notapprove, "field 'btn_notapprove'", TextView.class);
    target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", TextView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstudentId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstudentId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    target.requestednameBy = Utils.findRequiredViewAsType(source, R.id.requestednameBy, "field 'requestednameBy'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestChangesListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw above rather than null the fields
    // again. The nulling below releases the row's views from the holder.
    this.target = null;

    target.ivStudentImage = null;
    target.oldaddress = null;
    target.newaddress = null;
    target.txt_date = null;
    target.btn_notapprove = null;
    target.btn_approve = null;
    target.txt_stu_name = null;
    target.txtstudentId = null;
    target.txtgrade = null;
    target.requestuserId = null;
    target.requestednameBy = null;
  }
}
