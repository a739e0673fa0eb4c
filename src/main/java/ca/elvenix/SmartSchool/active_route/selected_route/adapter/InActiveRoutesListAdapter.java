/*
 * Shows a list of routes in a RecyclerView, one row per item, with the route name, the trip type
 * in parentheses and the start time. The adapter keeps the caller's list as its backing store, so
 * addItem and clear change that same list and then notify the view. onCreateViewHolder inflates a
 * row whose holder binds its views through ButterKnife, and onBindViewHolder fills those views
 * from the item at the given position.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;

import java.util.ArrayList;
import java.util.List;

public class InActiveRoutesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object, so later addItem and
     * clear calls change the caller's list too.
     */
    public List<ActiveRoutewithDriverInfo> beans = new ArrayList<>();
    private Context context;




    public InActiveRoutesListAdapter(Context context,
                                     List<ActiveRoutewithDriverInfo> beans) {
        this.beans = beans;
        this.context = context;
        // Reading the size here means a null list throws NullPointerException at construction.
        Log.d("newTags",String.valueOf(beans.size()));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_inactive_routeslist, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, int position) {

        Log.d("beansize","size:"+beans.size());
        ActiveRoutewithDriverInfo bean = beans.get(position);
        if (holder instanceof InActiveRoutesListAdapter.DataViewHolder) {

            Log.d("AdapterTag", bean.getName());
            InActiveRoutesListAdapter.DataViewHolder dHolder = (InActiveRoutesListAdapter.DataViewHolder) holder;
            dHolder.txt_route_name_inactive.setText(bean.getName());
            // The trip type is wrapped in spaced parentheses, so "pickup" is shown as "( pickup
            // )".
            dHolder.txt_route_type_inactive.setText("( "+bean.getTripType() + " )");
            dHolder.txt_route_start_time_inact.setText(bean.getStartTripTime());

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return beans == null ? 0 : beans.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields below from the row view and throws if any of the
     * listed ids is absent from the layout.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
        @BindView(R.id.txt_route_name_inactive)
        TextView txt_route_name_inactive;
        @BindView(R.id.txt_route_type_inactive)
        TextView txt_route_type_inactive;
        @BindView(R.id.txt_route_start_time_inactive)
        TextView txt_route_start_time_inact;
        @BindView(R.id.txt_driver_name_inactive)
        TextView txt_driver_name_inactive;


        @BindView(R.id.image_driver_inactive)
        ImageView image_driver_inactive;


    }
    /**
     * Appends to the end of the current list and then redraws every row.
     */
    public void addItem(List<ActiveRoutewithDriverInfo> newitem)
    {
        beans.addAll(newitem);
        Log.d("newTags2",String.valueOf(beans.size()));
        notifyDataSetChanged();

    }
    public void clear() {
        // The count is read before clearing, because afterwards size is zero and the removal range
        // would be empty.
        int count = beans.size();
        beans.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is reused only for the same
        // position.
        return position;
    }

    /**
     * Returns the second space-separated token, for example "start 08:30" gives "08:30". Input
     * without a space throws ArrayIndexOutOfBoundsException.
     */
    public String splitTime(String date)
    {
        String[] time= date.split(" ");


        return time[1];
    }
}
