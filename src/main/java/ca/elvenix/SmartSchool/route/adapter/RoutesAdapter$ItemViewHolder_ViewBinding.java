/*
 * Fills the thirteen view fields of a RoutesAdapter row holder from its row view, and clears them
 * again on unbind. No click listeners are set here, since RoutesAdapter attaches them itself each
 * time a row is bound.
 */
package ca.elvenix.SmartSchool.route.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class RoutesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoutesAdapter.ItemViewHolder target;

  /**
   * Each lookup throws an exception naming the field if source lacks the id or the view is not of
   * the given type. The row layout must therefore contain all thirteen views, with the seven day
   * views being CheckBox instances.
   */
  public RoutesAdapter$ItemViewHolder_ViewBinding(RoutesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtRouteName = Utils.findRequiredViewAsType(source, R.id.txt_route_name, "field 'txtRouteName'", TextView.class);
    target.txtRouteType = Utils.findRequiredViewAsType(source, R.id.txt_route_type, "field 'txtRouteType'", TextView.class);
    target.txtSunday = Utils.findRequiredViewAsType(source, R.id.txt_sunday, "field 'txtSunday'", CheckBox.class);
    target.txtMonday = Utils.findRequiredViewAsType(source, R.id.txt_monday, "field 'txtMonday'", CheckBox.class);
    target.txtTuesday = Utils.findRequiredViewAsType(source, R.id.txt_tuesday, "field 'txtTuesday'", CheckBox.class);
    target.txtWednesday = Utils.findRequiredViewAsType(source, R.id.txt_wednesday, "field 'txtWednesday'", CheckBox.class);
    target.txtThursday = Utils.findRequiredViewAsType(source, R.id.txt_thursday, "field 'txtThursday'", CheckBox.class);
    target.txtFriday = Utils.findRequiredViewAsType(source, R.id.txt_friday, "field 'txtFriday'", CheckBox.class);
    target.txtSaturday = Utils.findRequiredViewAsType(source, R.id.txt_saturday, "field 'txtSaturday'", CheckBox.class);
    target.ll_route_schedule = Utils.findRequiredViewAsType(source, R.id.ll_route_schedule, "field 'll_route_schedule'", LinearLayout.class);
    target.btn_schedule = Utils.findRequiredViewAsType(source, R.id.btn_schedule, "field 'btn_schedule'", Button.class);
  }

  @Override
  public void unbind() {
    RoutesAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means the holder no longer points at the row's views once it is
    // unbound.
    target.txtDriverName = null;
    target.imgMore = null;
    target.txtRouteName = null;
    target.txtRouteType = null;
    target.txtSunday = null;
    target.txtMonday = null;
    target.txtTuesday = null;
    target.txtWednesday = null;
    target.txtThursday = null;
    target.txtFriday = null;
    target.txtSaturday = null;
    target.ll_route_schedule = null;
    target.btn_schedule = null;
  }
}
