/*
 * Looks up the four row views of a TakeAttendanceAdapter.StudentViewHolder in its inflated row and
 * stores them in the holder's fields, then nulls those fields in unbind. The constructor fills the
 * fields. unbind may run only once: it clears the stored target, and a second call throws because
 * the target is null.
 */
package ca.elvenix.SmartSchool.attendance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TakeAttendanceAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private TakeAttendanceAdapter.StudentViewHolder target;

  @UiThread
  public TakeAttendanceAdapter$StudentViewHolder_ViewBinding(
      TakeAttendanceAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each view is required. A missing id or a mismatched view class makes the lookup throw, and
    // the message names the quoted field.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local, so its fields are nulled after the stored reference is
    // dropped.
    TakeAttendanceAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
