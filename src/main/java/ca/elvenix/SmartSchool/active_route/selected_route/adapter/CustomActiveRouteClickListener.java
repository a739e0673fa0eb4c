/*
 * Callback for an item click, given the view and its position.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.view.View;

public interface CustomActiveRouteClickListener {
    void onItemClick(View v, int position);

}
