package ca.elvenix.SmartSchool.route.add.adapter;

/**
 * Interface for adapters of {@link androidx.recyclerview.widget.RecyclerView} that are capable of swapping items
 * to help drive the callbacks to {@link androidx.recyclerview.widget.ItemTouchHelper.Callback}
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dragged far enough to trigger a move
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe
     */
    void onItemDismiss(int position);
}
