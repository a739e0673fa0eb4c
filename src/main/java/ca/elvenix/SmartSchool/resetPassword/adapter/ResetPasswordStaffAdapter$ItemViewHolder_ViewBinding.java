/*
 * Binds the staff row holder's five view fields by resource id and nulls them in unbind. The
 * lookups are required and type-checked, so the staff row layout must contain each id with a
 * matching widget class. unbind clears target before the fields, so a second call throws
 * IllegalStateException rather than running twice.
 */
package ca.elvenix.SmartSchool.resetPassword.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ResetPasswordStaffAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ResetPasswordStaffAdapter.ItemViewHolder target;

  public ResetPasswordStaffAdapter$ItemViewHolder_ViewBinding(ResetPasswordStaffAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // btn_reset_password is the same id the parent row uses, but lookups resolve only inside this
    // row's source view, so the two layouts do not clash.
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", CircularImageView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    target.btn_reset_password = Utils.findRequiredViewAsType(source, R.id.btn_reset_password, "field 'btn_reset_password'", Button.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordStaffAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDriverImage = null;
    target.txtDriverName = null;
    target.btn_reset_password = null;
    target.txtEmail = null;
    target.txtCall = null;
  }
}
