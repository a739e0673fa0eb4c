/*
 * Binds the nine views of a notification row to the fields of a
 * T2TNotificationAdapter.DataViewHolder by resource id, and clears them again on unbind. The
 * constructor finds each view in the source view and fails if one is missing or has the wrong
 * type. unbind nulls the same fields and can run once per binding.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.notification.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class T2TNotificationAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that unbind can clear the same holder; null afterwards marks this binding
   * as released.
   */
  private T2TNotificationAdapter.DataViewHolder target;

  public T2TNotificationAdapter$DataViewHolder_ViewBinding(T2TNotificationAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.show_status, "field 'txtStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T2TNotificationAdapter.DataViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.txtMsg = null;
    target.txtStatus = null;
    target.rlStatus = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.llButtons = null;
  }
}
