/*
 * Attaches the active-routes screen's views to its fragment's fields: two view animators, three
 * route count labels, the active and inactive route lists, a trip type spinner, a map reset image,
 * and an active/inactive segmented toggle. The constructor looks up every view at once. Every
 * lookup except the spinner must succeed or construction fails. unbind clears all fields and may
 * be called only once.
 */
package ca.elvenix.SmartSchool.active_route;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ActiveRoutesFragment_ViewBinding implements Unbinder {
  private ActiveRoutesFragment target;

  public ActiveRoutesFragment_ViewBinding(ActiveRoutesFragment target, View source) {
    this.target = target;

    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // Several field names differ from their layout ids: this one reads
    // viewAnimator_activeRoute_driver, and similar gaps appear for the active count label and the
    // map reset button. Look up the id, not the field name, when editing the layout.
    target.viewAnimator_activeRoute = Utils.findRequiredViewAsType(source, R.id.viewAnimator_activeRoute_driver, "field 'viewAnimator_activeRoute'", ViewAnimator.class);
    target.txt_active_routes = Utils.findRequiredViewAsType(source, R.id.txt_total_active_routes, "field 'txt_active_routes'", TextView.class);
    target.txt_total_routes = Utils.findRequiredViewAsType(source, R.id.txt_total_routes, "field 'txt_total_routes'", TextView.class);
    target.txt_total_inactive_routes = Utils.findRequiredViewAsType(source, R.id.txt_total_inactive_routes, "field 'txt_total_inactive_routes'", TextView.class);
    target.recyclerView_routes = Utils.findRequiredViewAsType(source, R.id.recyclerView_routes, "field 'recyclerView_routes'", RecyclerView.class);
    target.recyclerView_inactiveRoutes = Utils.findRequiredViewAsType(source, R.id.recyclerView_inactive_routes, "field 'recyclerView_inactiveRoutes'", RecyclerView.class);
    // This is the only optional lookup. If the layout has no et_tripType, the field is left null
    // instead of failing, so code that uses the spinner must check for null.
    target.et_tripType = Utils.findOptionalViewAsType(source, R.id.et_tripType, "field 'et_tripType'", Spinner.class);
    target.mapresetbutton = Utils.findRequiredViewAsType(source, R.id.mapreset, "field 'mapresetbutton'", ImageView.class);
    // The toggle comes from the segmented-group library and is type-checked like the platform
    // widgets.
    target.sg_active_inactive = Utils.findRequiredViewAsType(source, R.id.sg_active_inactive, "field 'sg_active_inactive'", SegmentedGroup.class);
    target.rb_active = Utils.findRequiredViewAsType(source, R.id.rb_active, "field 'rb_active'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ActiveRoutesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
    target.viewAnimator_activeRoute = null;
    target.txt_active_routes = null;
    target.txt_total_routes = null;
    target.txt_total_inactive_routes = null;
    target.recyclerView_routes = null;
    target.recyclerView_inactiveRoutes = null;
    target.et_tripType = null;
    target.mapresetbutton = null;
    target.sg_active_inactive = null;
    target.rb_active = null;
  }
}
