/*
 * ButterKnife binder for the history list's row holder. The constructor looks up each row view by
 * id in the inflated row and stores it in the holder's field of the same name. unbind drops the
 * holder and all of those views, so the holder no longer keeps them. A binder serves one holder,
 * and only once.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TransferStudentHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TransferStudentHistoryAdapter.ItemViewHolder target;

  public TransferStudentHistoryAdapter$ItemViewHolder_ViewBinding(
      TransferStudentHistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field text, when the id is absent or the view is
    // not of the given class. The row layout must therefore provide all five ids.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPending'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.img_select_promote = Utils.findRequiredViewAsType(source, R.id.img_select_promote, "field 'img_select_promote'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransferStudentHistoryAdapter.ItemViewHolder target = this.target;
    // Because the target is nulled first, a repeated unbind fails with an exception rather than
    // silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtPending = null;
    target.txtStudentId = null;
    target.img_select_promote = null;
  }
}
