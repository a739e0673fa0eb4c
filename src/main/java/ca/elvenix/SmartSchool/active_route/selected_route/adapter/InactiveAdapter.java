/*
 * Shows route rows with the route name, trip type, start time, driver photo and driver name, plus
 * a coloured ribbon. The ribbon shows whether the start hour has passed and, if it has, whether
 * the route's trip has ended. Two lists are kept: beans, the caller's list that is displayed, and
 * beansCopy, a snapshot taken at construction that selecType filters back into beans by trip type.
 * During binding, tripStatuList is searched by route id to find ended trips. sortlist reorders the
 * displayed list by trip status.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.active_route.model.Trip;
import ca.elvenix.SmartSchool.server.AppApi;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InactiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ActiveRoutewithDriverInfo> beans = new ArrayList<>();
    Context context;
    /**
     * Snapshot of every row at construction. clear, selecType and sortlist change only beans, so
     * this copy is what filtering restores from.
     */
    public List<ActiveRoutewithDriverInfo> beansCopy = new ArrayList<>();
    public List<Trip> tripStatuList;


    public InactiveAdapter(Context context, List<ActiveRoutewithDriverInfo> beans, List<Trip> tripStatuList) {
        this.context = context;
        this.beans = beans;
        // The items are copied into a separate list here, while beans stays the caller's list
        // object.
        beansCopy.addAll(beans);
        this.tripStatuList = tripStatuList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_inactive_routeslist, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        ActiveRoutewithDriverInfo bean = beans.get(position);

        if (holder instanceof InactiveAdapter.DataViewHolder) {
            InactiveAdapter.DataViewHolder dHolder = (InactiveAdapter.DataViewHolder) holder;
            dHolder.txt_route_name_inactive.setText(bean.getName());
            dHolder.txt_route_type_inactive.setText(bean.getTripType());
            dHolder.txt_route_start_time_inact.setText(bean.getStartTripTime());

            if(bean.getDriver_profilePic() !=null)
            {
                // The photo path is relative and is joined to the server base URL before loading.
                Glide.with(context).load(AppApi.BASE_URL + bean.getDriver_profilePic()).into(dHolder.image_driver_inactive);
            }
            else
            {
                // Clearing the image keeps a recycled row from showing the photo of the row it
                // held before.
                Glide.with(context).clear(dHolder.image_driver_inactive);
            }
            if(bean.getDriver_firstName() !=null && bean.getDriver_lastName() !=null)
            {
                dHolder.txt_driver_name_inactive.setText(bean.getDriver_firstName() + " " + bean.getDriver_lastName());
            }
            else
            {
                // Reset for the same reason, because recycled rows keep their previous text.
                dHolder.txt_driver_name_inactive.setText("");
            }

            // With no start time the ribbon colour is left as it is.
            if (bean.getStartTripTime()!=null  && !bean.getStartTripTime().isEmpty()) {

                boolean check = pastTime(bean.getStartTripTime());
                if (check) {
                    // A past start hour defaults to red. It turns green only if a status entry
                    // with the same route id, compared ignoring case, says ENDED, and the search
                    // stops at the first such match.
                    dHolder.ribbont_view.setBackgroundColor(context.getResources().getColor(R.color.warning_red));

                    // A past trip whose route has ended is shown as completed
                    for (int i =0;i<tripStatuList.size();i++){

                        if (bean.getRouteId().equalsIgnoreCase(tripStatuList.get(i).getRouteId())){
                             if (tripStatuList.get(i).getStatus().equalsIgnoreCase("ENDED")){
                                 dHolder.ribbont_view.setBackgroundColor(context.getResources().getColor(R.color.success_green));
                                 break;
                             }
                        }
                    }



                } else if (!check) {

                    // A start hour equal to or later than the current hour is shown in yellow.
                    dHolder.ribbont_view.setBackgroundColor(context.getResources().getColor(R.color.warning_yellow));
                }

            }
       }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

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
        @BindView(R.id.inactiveitem_ll)
        LinearLayout inactiveitem_ll;
        @BindView(R.id.ribbon_view)
        View ribbont_view;

    }


    public void clear() {
        // The size is taken before clearing, because clear resets it to zero.
        int count = beans.size();
        beans.clear();
        notifyItemRangeRemoved(0, count);
        notifyDataSetChanged();
    }

    /**
     * Returns the size of the construction-time snapshot, not the number of rows currently shown.
     */
    public int inActivelistcount() {
        return beansCopy.size();
    }

    /**
     * "pickup" and "dropoff", matched ignoring case, keep only the snapshot items of that trip
     * type and skip items with a null type. An empty string restores every item. Any other value
     * leaves beans unchanged but still redraws, and a null argument throws NullPointerException.
     */
    public void selecType(String type) {
        if (type.equalsIgnoreCase("pickup")) {
            beans.clear();
            for (ActiveRoutewithDriverInfo a : beansCopy) {
                if (a.getTripType()!=null&&a.getTripType().equalsIgnoreCase("pickup")) {
                    beans.add(a);
                }
            }
        } else if (type.equalsIgnoreCase("dropoff")) {
            beans.clear();
            for (ActiveRoutewithDriverInfo a : beansCopy) {
                if (a.getTripType()!=null&&a.getTripType().equalsIgnoreCase("dropoff")) {
                    beans.add(a);
                }
            }
        } else if (type.isEmpty()) {
            beans.clear();
            beans.addAll(beansCopy);
        }
        notifyDataSetChanged();
    }


    /**
     * Compares only the hour before the first colon with the current hour of the day. At 14:05,
     * "13:59" gives true but "14:00" gives false whatever its minutes are. A non-numeric hour
     * throws NumberFormatException.
     */
    public boolean pastTime(String receivedtime) {

        Calendar calendar = Calendar.getInstance();
        String[] timesplit = receivedtime.split(":");
        int recievedhout =Integer .parseInt(timesplit[0]);
        int currenthour = calendar.get(Calendar.HOUR_OF_DAY);
        if (currenthour>recievedhout) {

            return true;
        } else {
            return false;
        }

    }

    public void sortlist() {

        // Sorts ascending by trip status ignoring case. A null status on either item throws
        // NullPointerException.
        Collections.sort(beans, new Comparator<ActiveRoutewithDriverInfo>() {
            @Override
            public int compare(ActiveRoutewithDriverInfo obj1, ActiveRoutewithDriverInfo obj2) {

                return obj1.getTripstatus().compareToIgnoreCase(obj2.getTripstatus());
            }
        });
        notifyDataSetChanged();
    }

}
