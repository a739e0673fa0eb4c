/*
 * RecyclerView adapter that shows one row per route broadcast: route name, trip type, trip status
 * and trip time, taken from each GetBroadcastBean's data map. addItems replaces the whole list and
 * refreshes the view, while clear only empties the list. Each row is created from
 * route_notifications_table, and its text views are bound through ButterKnife in the view holder.
 */
package ca.elvenix.SmartSchool.notifications.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.notifications.NotificationsActivity;
import ca.elvenix.SmartSchool.server.GetBroadcastBean;

import java.util.ArrayList;
import java.util.List;

public class RouteNotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private NotificationsActivity notificationsActivity;
    private LayoutInflater mInflater;
    /**
     * Created empty in the constructor and only changed in place, so it is never null here.
     */
    private List<GetBroadcastBean> rowItems;

    public RouteNotificationsAdapter(Context context, NotificationsActivity notificationsActivity) {
        this.context = context;
        this.notificationsActivity = notificationsActivity;
        this.rowItems = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // without being attached twice; RecyclerView attaches it later.
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.route_notifications_table, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(vg);
        return viewHolder;
    }

    /**
     * Does not call notifyDataSetChanged, so the RecyclerView keeps its old item count until the
     * next addItems or notify.
     */
    public void clear() {
        rowItems.clear();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The item is read before the type check, so a position outside rowItems throws here even
        // for another holder type.
        final GetBroadcastBean notificationsBean = rowItems.get(position);

        if (holder instanceof ItemViewHolder) {


            ((ItemViewHolder) holder).txtRouteName.setText("");
            ((ItemViewHolder) holder).txtTripType.setText("");
            ((ItemViewHolder) holder).txtTripStatus.setText("");
            ((ItemViewHolder) holder).txtTripTime.setText("");

            // If the data map or a field is missing, the exception skips the remaining setText
            // calls. Those fields were emptied above, so a recycled row shows no earlier entry.
            try {
                ((ItemViewHolder) holder).txtRouteName.setText(notificationsBean.getDataMap().getRouteName());
                ((ItemViewHolder) holder).txtTripType.setText(notificationsBean.getDataMap().getTripType());
                ((ItemViewHolder) holder).txtTripStatus.setText(notificationsBean.getDataMap().getTripStatus());
                ((ItemViewHolder) holder).txtTripTime.setText(notificationsBean.getDataMap().getTripTime());


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, and the RecyclerView then requests no rows.
        return rowItems == null ? 0 : rowItems.size();
    }

    public void addItems(List<GetBroadcastBean> rowItems1) {
        // The list is replaced, not appended: adding two lists in a row leaves only the second.
        // The elements are copied into this adapter's own list, so later changes to the caller's
        // list do not show until addItems runs again.
        rowItems.clear();


        rowItems.addAll(rowItems1);

        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.txt_route_name)
        TextView txtRouteName;
        @BindView(R.id.txt_trip_type)
        TextView txtTripType;
        @BindView(R.id.txt_trip_status)
        TextView txtTripStatus;
        @BindView(R.id.txt_trip_time)
        TextView txtTripTime;

        ItemViewHolder(View ItemView) {
            super(ItemView);
            // Binding runs before the root is stored, so a missing id fails here while the holder
            // is still being built.
            ButterKnife.bind(this, ItemView);
            view = ItemView;
        }
    }
}
