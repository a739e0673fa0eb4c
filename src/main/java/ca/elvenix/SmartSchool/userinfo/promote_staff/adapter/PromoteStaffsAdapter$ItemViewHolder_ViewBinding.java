/*
 * Fills the six view fields of a PromoteStaffsAdapter row holder from its item view, and clears
 * them again on unbind. Each lookup is required and typed, so a row layout that lacks one of these
 * ids, or holds another widget type there, fails in the constructor with the quoted field name. No
 * listeners are attached here, because row clicks are set by the adapter.
 */
package ca.elvenix.SmartSchool.userinfo.promote_staff.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class PromoteStaffsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PromoteStaffsAdapter.ItemViewHolder target;

  public PromoteStaffsAdapter$ItemViewHolder_ViewBinding(PromoteStaffsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivStaffImage = Utils.findRequiredViewAsType(source, R.id.iv_staff_image, "field 'ivStaffImage'", CircularImageView.class);
    target.txtStaffName = Utils.findRequiredViewAsType(source, R.id.txt_staff_name, "field 'txtStaffName'", TextView.class);
    target.txtStaffRole = Utils.findRequiredViewAsType(source, R.id.txt_staff_role, "field 'txtStaffRole'", TextView.class);
    target.txtStaffemail = Utils.findRequiredViewAsType(source, R.id.txt_staff_email, "field 'txtStaffemail'", TextView.class);
    target.txtStaffMobile = Utils.findRequiredViewAsType(source, R.id.txt_staff_mobile, "field 'txtStaffMobile'", TextView.class);
    target.img_select_promote = Utils.findRequiredViewAsType(source, R.id.img_select_promote, "field 'img_select_promote'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromoteStaffsAdapter.ItemViewHolder target = this.target;
    // Throws on a second call because target is nulled just below, so unbind only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStaffImage = null;
    target.txtStaffName = null;
    target.txtStaffRole = null;
    target.txtStaffemail = null;
    target.txtStaffMobile = null;
    target.img_select_promote = null;
  }
}
