/*
 * Fills the eight view fields of an ActiveRoutesListAdapter.DataViewHolder from a row's view tree
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor creates this
 * binding with the row's item view as source. Each lookup requires the id to exist under that view
 * with the stated type, TextView or ImageView. No click listeners are attached here, because the
 * adapter sets those itself in onBindViewHolder.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ActiveRoutesListAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private ActiveRoutesListAdapter.DataViewHolder target;

    public ActiveRoutesListAdapter$DataViewHolder_ViewBinding(ActiveRoutesListAdapter.DataViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException if the id is absent from source or the view
        // has the wrong type.
        target.txt_route_name_active = Utils.findRequiredViewAsType(source, R.id.txt_route_name_active, "field 'txt_route_name_active'", TextView.class);
        target.txt_route_type_active = Utils.findRequiredViewAsType(source, R.id.txt_route_type_active, "field 'txt_route_type_active'", TextView.class);
        target.txt_route_start_time = Utils.findRequiredViewAsType(source, R.id.txt_route_start_time, "field 'txt_route_start_time'", TextView.class);
        target.txt_driver_name = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txt_driver_name'", TextView.class);
        target.image_driver = Utils.findRequiredViewAsType(source, R.id.image_driver, "field 'image_driver'", ImageView.class);
        target.txt_view_route = Utils.findRequiredViewAsType(source, R.id.txt_view_route, "field 'txt_view_route'", TextView.class);
        // btn_bus is bound as an ImageView, not a Button.
        target.btn_bus = Utils.findRequiredViewAsType(source, R.id.btn_bus, "field 'btn_bus'", ImageView.class);
        target.txt_view_bus = Utils.findRequiredViewAsType(source, R.id.txt_view_bus, "field 'txt_view_bus'", TextView.class);
    }

    @Override
    public void unbind() {
        ActiveRoutesListAdapter.DataViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_route_name_active = null;
        target.txt_route_type_active = null;
        target.txt_route_start_time = null;
        target.txt_driver_name = null;
        target.image_driver = null;
        target.txt_view_route = null;
        target.btn_bus = null;
        target.txt_view_bus = null;
    }
}
