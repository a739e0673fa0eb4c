/*
 * Fills the six view fields of AdminAdapter.ItemViewHolder from a row view by id, without
 * attaching any listeners. unbind nulls those fields and the target reference, and throws if
 * called a second time. Each lookup is required, so a row layout without one of these ids, or with
 * a view of another type, fails during binding.
 */
package ca.elvenix.SmartSchool.userinfo.admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class AdminAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdminAdapter.ItemViewHolder target;

  @UiThread
  public AdminAdapter$ItemViewHolder_ViewBinding(AdminAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The image must be a CircularImageView, not just any ImageView, or the cast check fails.
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", CircularImageView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.txtStaffId = Utils.findRequiredViewAsType(source, R.id.txt_staff_id, "field 'txtStaffId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than doing nothing.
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
