/*
 * Declares a single callback that receives the holder of a row whose drag is to begin.
 */
package ca.elvenix.SmartSchool.route.add.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragLitener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
