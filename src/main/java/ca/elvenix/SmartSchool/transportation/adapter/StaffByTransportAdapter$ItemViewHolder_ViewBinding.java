/*
 * ButterKnife view binding for StaffByTransportAdapter.ItemViewHolder. The constructor looks up
 * twelve views by id in the row layout and stores them in the holder's fields. unbind() later sets
 * those same fields back to null. The holder's ButterKnife.bind call creates one of these, so the
 * holder's fields are filled before the adapter first binds data to it.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StaffByTransportAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is nulled on unbind, and that marks this binding as already
   * cleared.
   */
  private StaffByTransportAdapter.ItemViewHolder target;

  @UiThread
  public StaffByTransportAdapter$ItemViewHolder_ViewBinding(StaffByTransportAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, so a layout missing any of these ids fails when the row is created, not later
    // when it is bound.
    target.iv_staff_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_staff_image_trans, "field 'iv_staff_image_trans'", CircularImageView.class);
    target.txt_staff_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_staff_name_trans, "field 'txt_staff_name_trans'", TextView.class);
    target.txt_staff_role_trans = Utils.findRequiredViewAsType(source, R.id.txt_staff_role_trans, "field 'txt_staff_role_trans'", TextView.class);
    target.txt_staff_id_trans = Utils.findRequiredViewAsType(source, R.id.txt_staff_id_trans, "field 'txt_staff_id_trans'", TextView.class);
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
  @CallSuper
  public void unbind() {
    StaffByTransportAdapter.ItemViewHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views are released, so this binding no longer keeps
    // the holder reachable.
    this.target = null;

    target.iv_staff_image_trans = null;
    target.txt_staff_name_trans = null;
    target.txt_staff_role_trans = null;
    target.txt_staff_id_trans = null;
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
