/*
 * Binds the five views of one student row onto the view holder's fields, finding each by id in the
 * inflated row and checking its type, and clears those fields on unbind. The constructor must run
 * before the holder's fields are read, and unbind may run at most once.
 */
package ca.elvenix.SmartSchool.userinfo.shuffle_student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ShuffleStudentsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShuffleStudentsAdapter.ItemViewHolder target;

  public ShuffleStudentsAdapter$ItemViewHolder_ViewBinding(ShuffleStudentsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another class, so
    // the layout must hold all five views with these types.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPending'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.img_select_promote = Utils.findRequiredViewAsType(source, R.id.img_select_promote, "field 'img_select_promote'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShuffleStudentsAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtPending = null;
    target.txtStudentId = null;
    target.img_select_promote = null;
  }
}
