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

import java.util.ArrayList;
import java.util.List;

/**
 * One row per stop the bus waited at: its name with the first and last time recorded there. Each
 * entry is "stopId#stopName#lastTime#firstTime", as the analytics screens build them.
 */
public class StopTimingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> beans;

    public StopTimingsAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_stop_timings, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            String[] parts = beans.get(position).split("#");
            // A malformed entry shows what it has; missing parts stay blank.
            ((ItemViewHolder) holder).txtStopName.setText(parts.length > 1 ? parts[1] : parts[0]);
            ((ItemViewHolder) holder).txtArrivalTime.setText(parts.length > 3 ? timeOf(parts[3]) : "");
            ((ItemViewHolder) holder).txtDepartureTime.setText(parts.length > 2 ? timeOf(parts[2]) : "");
        }
    }

    /**
     * Keeps the time of day of a "yyyy-MM-dd'T'HH:mm:ss" value; other values are shown as they are.
     */
    private String timeOf(String dateTime) {
        if (dateTime != null && dateTime.contains("T")) {
            return dateTime.substring(dateTime.indexOf('T') + 1);
        }
        return dateTime == null ? "" : dateTime;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the rows with the given entries.
     */
    public void addItem(List<String> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_stop_name)
        TextView txtStopName;
        @BindView(R.id.txt_arrival_time)
        TextView txtArrivalTime;
        @BindView(R.id.txt_departure_time)
        TextView txtDepartureTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
