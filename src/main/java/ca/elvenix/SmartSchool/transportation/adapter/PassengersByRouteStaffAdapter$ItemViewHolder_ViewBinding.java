/*
 * Looks up each view field of PassengersByRouteStaffAdapter.ItemViewHolder in an inflated row by
 * its resource id and assigns it, then releases those references on unbind. The constructor does
 * all of the binding at once, so the holder's fields are set as soon as this object is built.
 * unbind must come after that and only once, since it clears and checks the shared target
 * reference.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class PassengersByRouteStaffAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It stays set from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private PassengersByRouteStaffAdapter.ItemViewHolder target;

  public PassengersByRouteStaffAdapter$ItemViewHolder_ViewBinding(
      PassengersByRouteStaffAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under the id in source, or it throws, and the
    // quoted text names the field in that error. A layout missing any of these ids therefore fails
    // when the holder is built rather than on first use.
    target.iv_student_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_student_image_trans, "field 'iv_student_image_trans'", CircularImageView.class);
    target.txt_staff_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_staff_name_trans, "field 'txt_staff_name_trans'", TextView.class);
    target.txt_staff_id_trans = Utils.findRequiredViewAsType(source, R.id.txt_staff_id_trans, "field 'txt_staff_id_trans'", TextView.class);
    target.txt_staff_role_trans = Utils.findRequiredViewAsType(source, R.id.txt_staff_role_trans, "field 'txt_staff_role_trans'", TextView.class);
    target.txt_pick_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_name_trans, "field 'txt_pick_route_name_trans'", TextView.class);
    target.txt_pick_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_stopId_trans, "field 'txt_pick_stopId_trans'", TextView.class);
    target.txt_drop_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_name_trans, "field 'txt_drop_route_name_trans'", TextView.class);
    target.txt_drop_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_stopId_trans, "field 'txt_drop_stopId_trans'", TextView.class);
    target.txt_drop_route_id = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_id, "field 'txt_drop_route_id'", TextView.class);
    target.txt_pick_route_id = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_id, "field 'txt_pick_route_id'", TextView.class);
    target.iv_pickup_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_pickup_image_trans, "field 'iv_pickup_image_trans'", CardView.class);
    target.iv_drop_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_drop_image_trans, "field 'iv_drop_image_trans'", CardView.class);
    target.ll_pickup = Utils.findRequiredViewAsType(source, R.id.ll_pickup, "field 'll_pickup'", LinearLayout.class);
    target.ll_dropoff = Utils.findRequiredViewAsType(source, R.id.ll_dropoff, "field 'll_dropoff'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    PassengersByRouteStaffAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a second call fail at the check above
    // instead of running again.
    this.target = null;

    target.iv_student_image_trans = null;
    target.txt_staff_name_trans = null;
    target.txt_staff_id_trans = null;
    target.txt_staff_role_trans = null;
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
