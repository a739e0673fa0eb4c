/*
 * Lists a route's trips, one row per Trip, with id, type, date and a start-to-end time range.
 * addItem replaces the whole list and asks the RecyclerView to redraw, and onBindViewHolder turns
 * any null field into an empty string.
 */
package ca.elvenix.SmartSchool.route.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.active_route.model.Trip;

import java.util.ArrayList;
import java.util.List;

/**
 * The completed trips of a route: trip id, type, date and start and end times.
 */
public class TripsOfRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Private and changed only through addItem, which notifies after each change.
     */
    private List<Trip> beans;

    public TripsOfRouteAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_trips_of_route, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Trip bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.txtTripId.setText(bean.getId() == null ? "" : bean.getId());
            itemHolder.txtTripType.setText(bean.getTripType() == null ? "" : bean.getTripType());
            itemHolder.txtTripDate.setText(bean.getTripDate() == null ? "" : bean.getTripDate());
            // Start and end are joined with " - ": 07:30 and 08:10 give "07:30 - 08:10", and with
            // both missing the row shows just " - ".
            itemHolder.txtTripTime.setText((bean.getStartTripTime() == null ? "" : bean.getStartTripTime())
                    + " - " + (bean.getEndTripTime() == null ? "" : bean.getEndTripTime()));
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the rows with the given trips.
     */
    public void addItem(List<Trip> list) {
        // Clearing first means a null list throws from addAll after the old rows have been
        // removed.
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_trip_id)
        TextView txtTripId;
        @BindView(R.id.txt_trip_type)
        TextView txtTripType;
        @BindView(R.id.txt_trip_date)
        TextView txtTripDate;
        @BindView(R.id.txt_trip_time)
        TextView txtTripTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the matching binding class. The returned
            // Unbinder is not kept, so the fields stay set for the holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}
