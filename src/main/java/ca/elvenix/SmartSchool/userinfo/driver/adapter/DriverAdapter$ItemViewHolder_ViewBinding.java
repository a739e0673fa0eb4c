/*
 * Binds the six view fields of a DriverAdapter row holder to views in the inflated row, including
 * the circular profile image, and sets them all back to null on unbind. No listeners are attached
 * here; the adapter sets the more-icon listener at bind time.
 */
package ca.elvenix.SmartSchool.userinfo.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class DriverAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DriverAdapter.ItemViewHolder target;

  public DriverAdapter$ItemViewHolder_ViewBinding(DriverAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view has a different type, so the
    // row layout must define all six.
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", CircularImageView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.txtStaffId = Utils.findRequiredViewAsType(source, R.id.txt_staff_id, "field 'txtStaffId'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverAdapter.ItemViewHolder target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDriverImage = null;
    target.txtDriverName = null;
    target.imgMore = null;
    target.txtEmail = null;
    target.txtCall = null;
    target.txtStaffId = null;
  }
}
