/*
 * A small replacement for SimpleRecyclerView's drag listener (com.jaychang.srv), written from this
 * project's calls: an adapter tells its owner that the user began dragging a row, and the owner
 * hands the row to its ItemTouchHelper.
 */
package com.jaychang.srv.behavior;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
