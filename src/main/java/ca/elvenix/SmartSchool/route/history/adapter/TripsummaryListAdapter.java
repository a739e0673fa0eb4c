/*
 * Lists per-route trip summaries, one row per result, showing route name, driver, present, absent
 * and assigned-student counts. A tapped row is handed to the owning RouteAnalyticsActivity for a
 * pie chart. Data arrives through addItem, which replaces the whole list, or is wiped by
 * clearAdapter, and both trigger a full redraw. The activity reference is kept for the adapter's
 * lifetime and is used by every row click.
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
import ca.elvenix.SmartSchool.analytics.route_analytics.RouteAnalyticsActivity;
import ca.elvenix.SmartSchool.server.routemodels.TripSummaryCount;

import java.util.ArrayList;
import java.util.List;

public class TripsummaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TripSummaryCount.Result> beans;
    private Context context;
    private RouteAnalyticsActivity activity;
    public TripsummaryListAdapter(Context context, RouteAnalyticsActivity activity) {
        this.context = context;
        this.activity = activity;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_tripsummarylist, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final TripSummaryCount.Result bean = beans.get(position);

        // Every holder comes from onCreateViewHolder as an ItemViewHolder, so this check passes
        // here and only guards the casts below.
        if (holder instanceof ItemViewHolder) {

            ((ItemViewHolder) holder).txt_route_name.setText(bean.getRouteName());
            ((ItemViewHolder) holder).txt_driver_name.setText(bean.getDriverId());
            ((ItemViewHolder) holder).txt_present_count.setText(bean.getStudentPresentCount());
            ((ItemViewHolder) holder).txt_absent_count.setText(bean.getStudentAbsentCount());
            ((ItemViewHolder) holder).txt_total_passengers.setText(bean.getAssignedStudentCount());

        }

        // The listener is set again on each bind, replacing the one from the row's previous
        // position, so a reused row reports the record it now shows. bean is final so the
        // anonymous listener can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The labels are built fresh on each click in the order Present, Assigned, Absent,
                // and passed with the tapped record to the activity's piechart method.
                List<String> label = new ArrayList<>();
                label.clear();
                label.add("Present");
                label.add("Assigned");
                label.add("Absent");
                activity.piechart(bean,label);
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * Replaces the current rows with the given results; the old entries are cleared first, so
     * nothing from a previous load remains.
     */
    public void addItem(List<TripSummaryCount.Result> bean) {
        beans.clear();
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    public void clearAdapter(){
        beans.clear();
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_route_name)
        TextView txt_route_name;
        @BindView(R.id.txt_driver_name)
        TextView txt_driver_name;
        @BindView(R.id.txt_present_count)
        TextView txt_present_count;
        @BindView(R.id.txt_absent_count)
        TextView txt_absent_count;
        @BindView(R.id.txt_total_passengers)
        TextView txt_total_passengers;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
