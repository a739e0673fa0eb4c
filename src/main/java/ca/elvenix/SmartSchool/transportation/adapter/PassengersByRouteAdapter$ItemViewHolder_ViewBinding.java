/*
 * Connects the views of one passenger row to the fields of a
 * PassengersByRouteAdapter.ItemViewHolder and later releases them. The constructor finds each view
 * id inside the row's root view and stores the cast result in the matching holder field. unbind
 * sets those same fields and the target to null, so the holder no longer refers to the views.
 * unbind may run only once per binding.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class PassengersByRouteAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it, and unbind uses null
   * here to detect a second call.
   */
  private PassengersByRouteAdapter.ItemViewHolder target;

  @UiThread
  public PassengersByRouteAdapter$ItemViewHolder_ViewBinding(PassengersByRouteAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType searches source for the id and casts the view to the given
    // class. The quoted text names the field in the exception it raises when the view is missing
    // or has another type.
    target.iv_student_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_student_image_trans, "field 'iv_student_image_trans'", CircularImageView.class);
    target.txt_student_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_name_trans, "field 'txt_student_name_trans'", TextView.class);
    // The field txt_grad_trans is bound to the layout id txt_grade_trans; the two names differ, so
    // a rename on either side must be matched by hand.
    target.txt_grad_trans = Utils.findRequiredViewAsType(source, R.id.txt_grade_trans, "field 'txt_grad_trans'", TextView.class);
    target.txt_student_id_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_id_trans, "field 'txt_student_id_trans'", TextView.class);
    target.txt_pick_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_name_trans, "field 'txt_pick_route_name_trans'", TextView.class);
    target.txt_pick_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_stopId_trans, "field 'txt_pick_stopId_trans'", TextView.class);
    target.txt_drop_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_name_trans, "field 'txt_drop_route_name_trans'", TextView.class);
    target.txt_drop_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_stopId_trans, "field 'txt_drop_stopId_trans'", TextView.class);
    target.txt_drop_route_id = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_id, "field 'txt_drop_route_id'", TextView.class);
    target.txt_pick_route_id = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_id, "field 'txt_pick_route_id'", TextView.class);
    // These two ids are CardViews in the layout, even though the field names start with iv; the
    // adapter attaches its click listeners to them.
    target.iv_pickup_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_pickup_image_trans, "field 'iv_pickup_image_trans'", CardView.class);
    target.iv_drop_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_drop_image_trans, "field 'iv_drop_image_trans'", CardView.class);
    target.ll_pickup = Utils.findRequiredViewAsType(source, R.id.ll_pickup, "field 'll_pickup'", LinearLayout.class);
    target.ll_dropoff = Utils.findRequiredViewAsType(source, R.id.ll_dropoff, "field 'll_dropoff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengersByRouteAdapter.ItemViewHolder target = this.target;
    // The target is copied to a local and the field is cleared first, so a second unbind finds
    // null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there needs a matching
    // line here.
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
    target.ll_pickup = null;
    target.ll_dropoff = null;
  }
}
