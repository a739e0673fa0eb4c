/*
 * Shows active routes in a RecyclerView, one row per ActiveRoutewithDriverInfo, with the driver's
 * photo and name, the route name, the trip type and the start time. Tapping a row's route text
 * opens SelectedRouteActivity for that trip. Tapping its bus text finds the map marker titled with
 * the route name and trip type and zooms the shared GoogleMap onto it. Filtering rewrites beans in
 * place from beansCopy, a snapshot taken in the constructor.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.active_route.selected_route.SelectedRouteActivity;
import ca.elvenix.SmartSchool.server.AppApi;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class ActiveRoutesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the very list passed to the constructor, so clear and selecType also empty or
     * rewrite the caller's list.
     */
    public List<ActiveRoutewithDriverInfo> beans;
    /**
     * Map markers shared with the caller, matched by title when a row's bus text is tapped.
     */
    List<Marker> markers;
    GoogleMap mMap;
    /**
     * Changes made to beans after construction never reach beansCopy, so selecType rebuilds beans
     * only from the items given to the constructor.
     */
    private List<ActiveRoutewithDriverInfo> beansCopy;
    private Context context;

    public ActiveRoutesListAdapter(Context context, GoogleMap mMap, List<Marker> markers, List<ActiveRoutewithDriverInfo> beans) {
        this.context = context;
        this.mMap = mMap;
        this.markers = markers;
        this.beans = beans;
        beansCopy = new ArrayList<>();
        beansCopy.addAll(beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_active_routeslist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read by holder.getAdapterPosition instead of by position.
        final ActiveRoutewithDriverInfo bean = beans.get(holder.getAdapterPosition());
        if (holder instanceof DataViewHolder) {
            if (bean.getDriver_profilePic() != null) {

                // The picture path is appended to AppApi.BASE_URL. A null path clears the image
                // view.
                Glide.with(context).load(AppApi.BASE_URL + bean.getDriver_profilePic()).into(((DataViewHolder) holder).image_driver);
            } else {
                Glide.with(context).load((String) null).into(((DataViewHolder) holder).image_driver);
            }

            // The driver name is shown only when both parts are present. Otherwise the text is
            // emptied, so the row never keeps a name from an earlier bind.
            if (bean.getDriver_firstName() != null && bean.getDriver_lastName() != null) {
                ((DataViewHolder) holder).txt_driver_name.setText(bean.getDriver_firstName() + " " + bean.getDriver_lastName());
            } else {
                ((DataViewHolder) holder).txt_driver_name.setText("");
            }
            // Unlike the driver name, a null route name, type or start time leaves its text view
            // unchanged.
            if (bean.getName() != null)
                ((DataViewHolder) holder).txt_route_name_active.setText(bean.getName());
            if (bean.getTripType() != null)
                ((DataViewHolder) holder).txt_route_type_active.setText("( " + bean.getTripType() + " )");
            // A value like "<day>T08:15:00" is shown as "08:15:00".
            if (bean.getStartTripTime() != null)
                ((DataViewHolder) holder).txt_route_start_time.setText(splitTime(bean.getStartTripTime()));


            ((DataViewHolder) holder).txt_view_route.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // SelectedRouteActivity receives the trip through the extras "routeId",
                    // "uniqueId" and "tripId".
                    context.startActivity(new Intent(context, SelectedRouteActivity.class)
                            .putExtra("routeId", bean.getRouteId())
                            .putExtra("uniqueId", bean.getUniqueId())
                            .putExtra("tripId", bean.getTripId())
                    );
                }
            });

            ((DataViewHolder) holder).txt_view_bus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The bean is read again at click time, so the marker matched is the row's
                    // current item even after the list has been filtered.
                    if (beans.size() > 0) {
                        ActiveRoutewithDriverInfo obj = beans.get(holder.getAdapterPosition());

                        // For example, a name "North" with trip type "pickup" gives
                        // "North-pickup", compared with marker titles ignoring case. A null name
                        // or type appears in the title as "null".
                        String title = obj.getName() + "-" + obj.getTripType();

                        if (markers != null && markers.size() > 0) {
                            for (int i = 0; i < markers.size(); i++) {

                                if (beans != null) {

                                    if (title.equalsIgnoreCase(markers.get(i).getTitle())) {
                                        // Zoom level 18 centres the camera closely on the marker's
                                        // position.
                                        CameraUpdate location = CameraUpdateFactory.newLatLngZoom(
                                                markers.get(i).getPosition(), 18);
                                        if (mMap != null ) {
                                            markers.get(i).showInfoWindow();
                                            mMap.animateCamera(location);
                                            // Stops at the first matching marker. If mMap is null,
                                            // the loop goes on and the camera never moves.
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                    }


                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return beans == null ? 0 : beans.size();
    }


    public void clear() {
        // The size is taken before clearing, so the removal notice covers the old row count.
        // notifyDataSetChanged then redraws everything.
        final int size = beans.size();
        beans.clear();
        notifyItemRangeRemoved(0, size);
        notifyDataSetChanged();
    }

    /**
     * "pickup" or "dropoff", matched ignoring case, rebuilds beans from beansCopy with only that
     * trip type and skips null types. An empty string restores every item. Any other value leaves
     * beans as it is but still notifies. A null type throws NullPointerException.
     */
    public void selecType(String type){

        if(type.equalsIgnoreCase("pickup")){
            beans.clear();
            for (ActiveRoutewithDriverInfo b : beansCopy){

                if(b.getTripType()!=null&&b.getTripType().equalsIgnoreCase("pickup")){
                    beans.add(b);
                }
            }
        }else if(type.equalsIgnoreCase("dropoff")){
            beans.clear();
            for (ActiveRoutewithDriverInfo b : beansCopy){

                if(b.getTripType()!=null&&b.getTripType().equalsIgnoreCase("dropoff")){
                    beans.add(b);
                }
            }

        }else if(type.equalsIgnoreCase("")){
            beans.clear();
            beans.addAll(beansCopy);

        }
        notifyDataSetChanged();

    }


    /**
     * Returns the text between the first and second "T". A time with no "T" makes strings[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private String splitTime(String time) {
        String st = time;
        String[] strings = st.split("T");
        return strings[1];
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the item itself.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so a holder is
        // reused only for the same position.
        return position;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor from the raw_active_routeslist
     * row.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_route_name_active)
        TextView txt_route_name_active;
        @BindView(R.id.txt_route_type_active)
        TextView txt_route_type_active;
        @BindView(R.id.txt_route_start_time)
        TextView txt_route_start_time;
        @BindView(R.id.txt_driver_name)
        TextView txt_driver_name;
        @BindView(R.id.image_driver)
        ImageView image_driver;
        @BindView(R.id.txt_view_route)
        TextView txt_view_route;
        @BindView(R.id.btn_bus)
        ImageView btn_bus;
        @BindView(R.id.txt_view_bus)
        TextView txt_view_bus;


        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
