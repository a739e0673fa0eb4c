package ca.elvenix.SmartSchool.route.add.adapter;

/**
 * Interface for {@link androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolders} that are capable of receiving signals
 * when the selection state of an item has changed
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the view holder has just been selected
     */
    void onItemSelected();

    /**
     * Called when the view holder has just been deselected
     */
    void onItemClear();
}
