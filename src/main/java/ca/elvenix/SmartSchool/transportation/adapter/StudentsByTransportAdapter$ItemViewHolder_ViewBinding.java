/*
 * Binds the view fields of a StudentsByTransportAdapter.ItemViewHolder to views inside its row
 * layout, and later clears them. The constructor looks up twelve views by id under the given
 * source view and stores each on the holder. unbind nulls the same twelve fields and drops the
 * holder reference, and it can run only once per binding.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentsByTransportAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private StudentsByTransportAdapter.ItemViewHolder target;

  public StudentsByTransportAdapter$ItemViewHolder_ViewBinding(StudentsByTransportAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the result to the given class.
    // The quoted text names the field in the error it raises when the view is missing, so a layout
    // without this id fails here at construction.
    target.iv_student_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_student_image_trans, "field 'iv_student_image_trans'", CircularImageView.class);
    target.txt_student_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_name_trans, "field 'txt_student_name_trans'", TextView.class);
    // The field txt_grad_trans is filled from the id txt_grade_trans; the two names differ, so a
    // rename must change both.
    target.txt_grad_trans = Utils.findRequiredViewAsType(source, R.id.txt_grade_trans, "field 'txt_grad_trans'", TextView.class);
    target.txt_student_id_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_id_trans, "field 'txt_student_id_trans'", TextView.class);
    target.txt_pick_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_name_trans, "field 'txt_pick_route_name_trans'", TextView.class);
    target.txt_pick_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_stopId_trans, "field 'txt_pick_stopId_trans'", TextView.class);
    target.txt_drop_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_name_trans, "field 'txt_drop_route_name_trans'", TextView.class);
    target.txt_drop_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_stopId_trans, "field 'txt_drop_stopId_trans'", TextView.class);
    target.txt_drop_route_id = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_id, "field 'txt_drop_route_id'", TextView.class);
    target.txt_pick_route_id = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_id, "field 'txt_pick_route_id'", TextView.class);
    target.iv_pickup_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_pickup_image_trans, "field 'iv_pickup_image_trans'", CardView.class);
    target.iv_drop_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_drop_image_trans, "field 'iv_drop_image_trans'", CardView.class);
  }

  @Override
  public void unbind() {
    StudentsByTransportAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding stops holding the
    // holder even if a later line fails.
    this.target = null;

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
