/*
 * Lets the user long-press drag dashboard tiles and swipe them away, passing each step to
 * DashBoardAdapter. In a grid, tiles drag in all four directions and cannot be swiped; in other
 * layouts they drag up or down and swipe sideways. During a drag, dragFrom keeps the start
 * position and dragTo the latest one; clearView, run at the end of each gesture, compares them and
 * resets both to -1.
 */
package ca.elvenix.SmartSchool.dashboard.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.SmartSchool.route.add.adapter.ItemTouchHelperViewHolder;

public class DashboardItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;
    /**
     * -1 means no drag is in progress.
     */
    int dragFrom = -1;
    int dragTo = -1;

    private final DashBoardAdapter mAdapter;

    public DashboardItemTouchHelperCallback(DashBoardAdapter adapter) {

        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {

        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {

        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN|ItemTouchHelper.LEFT
                    |ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;

            return makeMovementFlags(dragFlags, swipeFlags);
        }else{
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

            return makeMovementFlags(dragFlags, swipeFlags);
        }


    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {


        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // The adapter moves the item one step at a time as it passes over each target, e.g.
        // dragging from 1 to 3 gives onMove(1,2) then onMove(2,3).
        mAdapter.onItemMove(source.getAdapterPosition(),
                target.getAdapterPosition());

        // Only the first onMove of a gesture sets dragFrom, so in that example dragFrom stays 1
        // while dragTo ends at 3.
        if (dragFrom == -1) {
            dragFrom = fromPosition;
        }
        dragTo = toPosition;

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        // Swipes reach here only in non-grid layouts, since the grid flags allow no swipe.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {

        super.clearView(recyclerView, viewHolder);
        // Restores the full opacity that onChildDraw lowered during a swipe, so a recycled view is
        // not left faded.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {

            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }

        // Dragging out and back to the start (1 to 2 to 1) leaves dragFrom equal to dragTo, so no
        // net move is reported.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            reallyMoved(dragFrom, dragTo);
        }
        // Resetting to -1 lets the next gesture record its own start.
        dragTo = -1;
        dragFrom = -1;

    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            // Example: width 400 and dX -100 give alpha 0.75; when |dX| equals the width, alpha
            // reaches 0.
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        super.onSelectedChanged(viewHolder, actionState);
    }

    private void reallyMoved(int from, int to) {
    }
}
