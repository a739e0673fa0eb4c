/*
 * Looks up each of a notification row's five views by id in the given row view and stores it into
 * the matching field of the holder. unbind nulls those fields again. Because the target is dropped
 * first, a second unbind throws instead of running twice.
 */
package ca.elvenix.SmartSchool.schoolchannel.read.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ReadSchoolChannelNotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private ReadSchoolChannelNotificationAdapter.NotificationHolder target;

  @UiThread
  public ReadSchoolChannelNotificationAdapter$NotificationHolder_ViewBinding(
      ReadSchoolChannelNotificationAdapter.NotificationHolder target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is absent or the view
    // has a different type, so a row layout missing any of these ids fails when the holder is
    // built.
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSchoolChannelNotificationAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDriverImage = null;
    target.txtStudentName = null;
    target.imgMore = null;
    target.txtEmail = null;
    target.txtCall = null;
  }
}
