/*
 * Wires the five view fields of an on-board student row holder (photo, name, stop id, address and
 * action button) to views found by resource id, and nulls them again on unbind. Each lookup
 * through ButterKnife's Utils throws if an id is missing or the view has the wrong type. A second
 * unbind call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OnBoardStudentListAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private OnBoardStudentListAdapter.StudentViewHolder target;

  public OnBoardStudentListAdapter$StudentViewHolder_ViewBinding(
      OnBoardStudentListAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtStopId = Utils.findRequiredViewAsType(source, R.id.txt_stopId, "field 'txtStopId'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.btnViewtransportcounceller = Utils.findRequiredViewAsType(source, R.id.btn_view_transportcounceller, "field 'btnViewtransportcounceller'", Button.class);
  }

  @Override
  public void unbind() {
    OnBoardStudentListAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePic = null;
    target.txtName = null;
    target.txtStopId = null;
    target.txtAddress = null;
    target.btnViewtransportcounceller = null;
  }
}
