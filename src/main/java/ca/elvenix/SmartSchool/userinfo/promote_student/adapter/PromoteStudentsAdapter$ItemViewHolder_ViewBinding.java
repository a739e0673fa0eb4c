/*
 * Looks up the five child views of one student row and stores them in the holder's fields.
 * unbind() nulls them again. No listeners are attached here.
 */
package ca.elvenix.SmartSchool.userinfo.promote_student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class PromoteStudentsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PromoteStudentsAdapter.ItemViewHolder target;

  public PromoteStudentsAdapter$ItemViewHolder_ViewBinding(PromoteStudentsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception quoting the field description when the row layout lacks this id, so
    // every id used here must be present.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPending'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.img_select_promote = Utils.findRequiredViewAsType(source, R.id.img_select_promote, "field 'img_select_promote'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromoteStudentsAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtPending = null;
    target.txtStudentId = null;
    target.img_select_promote = null;
  }
}
