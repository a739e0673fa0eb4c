/*
 * Shows dashboard tiles in a RecyclerView and lets the user reorder or remove them.
 * onBindViewHolder turns each DashBoard into a tile: dimmed when disabled, with a badge capped at
 * "99+", and a click that asks the hosting HomeActivity either to open the tile's fragment or to
 * show the logout dialog. DashboardItemTouchHelperCallback drives onItemMove and onItemDismiss,
 * which edit the held list in place and send matching notifications. The list passed in is held by
 * reference, so the caller's list and the adapter's change together.
 */
package ca.elvenix.SmartSchool.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.dashboard.DashBoardFragment;
import ca.elvenix.SmartSchool.route.add.adapter.ItemTouchHelperAdapter;
import ca.elvenix.SmartSchool.route.add.adapter.ItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private List<DashBoard> mItemList;
    private Context context;

    public DashBoardAdapter(Context requireContext, ArrayList<DashBoard> fragmentPosition) {
        mItemList = fragmentPosition;
        this.context = requireContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_item, parent, false);
        return new BoardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final DashBoard entity = mItemList.get(position);
        BoardViewHolder holder1 = (BoardViewHolder) holder;

        // Disabled tiles draw icon and label at half opacity; enabled ones at full.
        holder1.view.setEnabled(entity.isEnabled());
        holder1.image.setAlpha(entity.isEnabled() ? 1.0f : 0.5f);
        holder1.name.setAlpha(!entity.isEnabled() ? 0.5f : 1.0f);

        if (entity.isNeedBadge()) {
            // Badge rules: count 0 hides the counter, 1 to 99 shows the number, 150 shows "99+";
            // any other non-zero value, negatives included, is shown as is.
            if (entity.getNotificationCount() == 0) {
                holder1.counter.setVisibility(View.GONE);
            } else {
                holder1.counter.setVisibility(View.VISIBLE);
                if (entity.getNotificationCount() > 99) {
                    holder1.counter.setText("99+");
                } else {
                    holder1.counter.setText(String.valueOf(entity.getNotificationCount()));
                }

            }
        } else {
            holder1.counter.setVisibility(View.GONE);
        }

        holder1.image.setImageResource(entity.getImage());
        holder1.name.setText(entity.getName());

        // The casts below need context to be a HomeActivity; any other context throws
        // ClassCastException on click.
        holder1.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashboard entry itself stands for logout
                if (entity.getFragment() instanceof DashBoardFragment) {
                    ((HomeActivity) context).LogoutDialog();

                } else {
                    ((HomeActivity) context).Loadfragment(entity.getFragment());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItemList == null ? 0 : mItemList.size();
    }

    public void addItem(List<DashBoard> list) {
        // Appends to the same list the adapter holds, then redraws every row.
        mItemList.addAll(list);
        notifyDataSetChanged();


    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Moves the dragged entry and shifts the ones between, matching notifyItemMoved.
        mItemList.add(toPosition, mItemList.remove(fromPosition));
        // E.g. fromPosition 0, toPosition 2 turns [A,B,C] into [B,C,A].
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

        // Later entries shift down by one; notifyItemRemoved lets the RecyclerView animate that.
        mItemList.remove(position);
        notifyItemRemoved(position);
    }

    public void updateList(List<DashBoard> list) {
        // Swaps in the new list by reference; later moves, dismisses and addItem calls edit this
        // list.
        mItemList = list;
        notifyDataSetChanged();
    }

    class BoardViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.counter)
        TextView counter;

        View view;

        public BoardViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onItemSelected() {

            // Highlights the tile in gray; onItemClear sets the background back to 0, which is
            // transparent.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));

        }

        @Override
        public void onItemClear() {

            itemView.setBackgroundColor(0);
        }
    }

}
