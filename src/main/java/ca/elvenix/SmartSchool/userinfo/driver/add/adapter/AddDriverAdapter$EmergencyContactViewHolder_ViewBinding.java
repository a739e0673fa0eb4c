/*
 * Connects an emergency-contact view holder's fields to views found in a given item view, and
 * releases them later. The constructor looks up each view by resource id with
 * Utils.findRequiredViewAsType, which raises an error if a view is missing or has the wrong type,
 * and keeps the holder. unbind clears the same fields and the stored holder, so it can succeed
 * only once.
 */
package ca.elvenix.SmartSchool.userinfo.driver.add.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AddDriverAdapter$EmergencyContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AddDriverAdapter.EmergencyContactViewHolder target;

  public AddDriverAdapter$EmergencyContactViewHolder_ViewBinding(
      AddDriverAdapter.EmergencyContactViewHolder target, View source) {
    this.target = target;

    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.layoutEmergencyContact = Utils.findRequiredViewAsType(source, R.id.layout_emergency_contact, "field 'layoutEmergencyContact'", CardView.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
    target.btnStartAdminProcess = Utils.findRequiredViewAsType(source, R.id.btn_start_admin_process, "field 'btnStartAdminProcess'", Button.class);
  }

  @Override
  public void unbind() {
    AddDriverAdapter.EmergencyContactViewHolder target = this.target;
    // A second unbind finds target already null and throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAddress = null;
    target.layoutEmergencyContact = null;
    target.btnPrevious = null;
    target.txtHeaderTitle = null;
    target.btnStartAdminProcess = null;
  }
}
