/*
 * Binds the six views of a staff row onto the view holder's fields, finding each by id and
 * checking its type, and sets them back to null on unbind. Unbind may run only once; a second call
 * throws because the target has already been cleared.
 */
package ca.elvenix.SmartSchool.userinfo.staff.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StaffAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StaffAdapter.ItemViewHolder target;

  public StaffAdapter$ItemViewHolder_ViewBinding(StaffAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the row layout must
    // contain all six views with these types.
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", CircularImageView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.txtStaffId = Utils.findRequiredViewAsType(source, R.id.txt_staff_id, "field 'txtStaffId'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffAdapter.ItemViewHolder target = this.target;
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
