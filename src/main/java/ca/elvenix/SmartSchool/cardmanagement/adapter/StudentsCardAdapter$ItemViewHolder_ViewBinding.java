/*
 * Looks up each view that a student row holder needs inside a row view and stores it on the
 * holder, and later clears those references again. The constructor binds all twelve fields in one
 * pass. unbind may run only once per instance: the first call nulls the stored target, so a second
 * call finds null and throws IllegalStateException instead of clearing twice.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentsCardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is how a repeat call is
   * detected.
   */
  private StudentsCardAdapter.ItemViewHolder target;

  public StudentsCardAdapter$ItemViewHolder_ViewBinding(StudentsCardAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class,
    // and the quoted description names the field in that error, so a layout lacking any of these
    // ids fails here at construction.
    target.iv_student_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_student_image_trans, "field 'iv_student_image_trans'", CircularImageView.class);
    target.txt_student_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_name_trans, "field 'txt_student_name_trans'", TextView.class);
    // The field txt_grad_trans is bound from R.id.txt_grade_trans; the two names differ, so
    // renaming either one needs both sides checked.
    target.txt_grad_trans = Utils.findRequiredViewAsType(source, R.id.txt_grade_trans, "field 'txt_grad_trans'", TextView.class);
    target.txt_student_id_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_id_trans, "field 'txt_student_id_trans'", TextView.class);
    target.txt_pick_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_name_trans, "field 'txt_pick_route_name_trans'", TextView.class);
    target.txt_pick_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_stopId_trans, "field 'txt_pick_stopId_trans'", TextView.class);
    target.txt_drop_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_name_trans, "field 'txt_drop_route_name_trans'", TextView.class);
    target.txt_drop_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_stopId_trans, "field 'txt_drop_stopId_trans'", TextView.class);
    target.txt_drop_route_id = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_id, "field 'txt_drop_route_id'", TextView.class);
    target.txt_pick_route_id = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_id, "field 'txt_pick_route_id'", TextView.class);
    // These last two fields are CardViews, not TextViews; the adapter attaches the pickup and
    // drop-off click listeners to them.
    target.iv_pickup_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_pickup_image_trans, "field 'iv_pickup_image_trans'", CardView.class);
    target.iv_drop_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_drop_image_trans, "field 'iv_drop_image_trans'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before any clearing, so the check below
    // catches a second call.
    StudentsCardAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.iv_student_image_trans = null;
    target.txt_student_name_trans = null;
    target.txt_grad_trans = null;
    target.txt_student_id_trans = null;
    target.txt_pick_route_name_trans = null;
    target.txt_pick_stopId_trans = null;
    target.txt_drop_route_name_trans = null;
    target.txt_drop_stopId_trans = null;
    target.txt_drop_route_id = null;
    target.txt_pick_route_id = null;
    target.iv_pickup_image_trans = null;
    target.iv_drop_image_trans = null;
  }
}
