/*
 * Connects ItemTouchHelper gestures to a StopsListAdapter. A long press starts a drag, and each
 * step the helper detects goes to onItemMove with the source and target positions, which reorders
 * the adapter's list. Swipe directions are declared, but isItemViewSwipeEnabled returns false, so
 * the helper never starts a swipe from touch; a swipe would remove the row through onItemDismiss.
 */
package ca.elvenix.SmartSchool.route.add.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class EditItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final StopsListAdapter mAdapter;

    public EditItemTouchHelperCallback(StopsListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The first flags are drag directions and the second are swipe directions, so rows can
        // only be dragged vertically.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper the move was applied, so it keeps tracking the row from
        // its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }



}
