/*
 * Connects a TeacherAdapter.ItemViewHolder to the views of one inflated staff row. The constructor
 * finds six views by id within the row's root view: a circular photo, four text views and a menu
 * icon. It stores each in the matching holder field, and unbind clears them all, working only once
 * per instance.
 */
package ca.elvenix.SmartSchool.userinfo.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TeacherAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind so a repeated unbind can be detected.
   */
  private TeacherAdapter.ItemViewHolder target;

  @UiThread
  public TeacherAdapter$ItemViewHolder_ViewBinding(TeacherAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of a different class throws, naming the
    // quoted field in the error message.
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
    TeacherAdapter.ItemViewHolder target = this.target;
    // Rejects a second unbind, since the first already cleared target and every view field.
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
