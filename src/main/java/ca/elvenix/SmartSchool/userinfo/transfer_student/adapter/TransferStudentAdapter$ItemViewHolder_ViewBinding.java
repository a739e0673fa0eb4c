/*
 * ButterKnife binder for the transfer list's row holder. The constructor finds each row view by id
 * inside the inflated row and stores it in the matching holder field. unbind later releases those
 * fields. Each binder holds its target only until unbind runs.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TransferStudentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TransferStudentAdapter.ItemViewHolder target;

  public TransferStudentAdapter$ItemViewHolder_ViewBinding(
      TransferStudentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type, so the layout and the holder fields must change together.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPending'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.img_select_promote = Utils.findRequiredViewAsType(source, R.id.img_select_promote, "field 'img_select_promote'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransferStudentAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtPending = null;
    target.txtStudentId = null;
    target.img_select_promote = null;
  }
}
