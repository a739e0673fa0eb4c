/*
 * Fills the parent-list row holder's nine view fields from the row layout by resource id and
 * clears them again in unbind. Each lookup is required and type-checked. A row layout that lacks
 * one of these ids, or uses another widget class, fails at bind time with a message naming the
 * field. The holder's constructor starts this by calling ButterKnife.bind.
 */
package ca.elvenix.SmartSchool.resetPassword.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ResetPasswordChangeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind nulls it first and uses that null to reject a second unbind.
   */
  private ResetPasswordChangeListAdapter.ItemViewHolder target;

  public ResetPasswordChangeListAdapter$ItemViewHolder_ViewBinding(ResetPasswordChangeListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType casts to the class given, so iv_student_image and iv_parent_image
    // must both be CircularImageView widgets in the row layout.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.iv_parent_image = Utils.findRequiredViewAsType(source, R.id.iv_parent_image, "field 'iv_parent_image'", CircularImageView.class);
    target.txt_parent_name = Utils.findRequiredViewAsType(source, R.id.txt_parent_name, "field 'txt_parent_name'", TextView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.txtRelation = Utils.findRequiredViewAsType(source, R.id.txt_relation, "field 'txtRelation'", TextView.class);
    target.txt_grade_id = Utils.findRequiredViewAsType(source, R.id.txt_grade_id, "field 'txt_grade_id'", TextView.class);
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txt_userId, "field 'txtUserId'", TextView.class);
    target.txt_class_id = Utils.findRequiredViewAsType(source, R.id.txt_class_id, "field 'txt_class_id'", TextView.class);
    target.btnResetPassword = Utils.findRequiredViewAsType(source, R.id.btn_reset_password, "field 'btnResetPassword'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPasswordChangeListAdapter.ItemViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently nulling fields on a holder
    // that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views; no listeners are
    // attached here, so there is nothing else to detach.
    target.ivStudentImage = null;
    target.iv_parent_image = null;
    target.txt_parent_name = null;
    target.txt_student_name = null;
    target.txtRelation = null;
    target.txt_grade_id = null;
    target.txtUserId = null;
    target.txt_class_id = null;
    target.btnResetPassword = null;
  }
}
