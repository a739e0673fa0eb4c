/*
 * Recycler adapter that shows route rows, one per PartialDetailsModel, using the route_data_table
 * layout. Callers fill it through addItems, which replaces the whole list, or through
 * updateSingleItem for one position, and each call redraws every row. onBindViewHolder shows "-"
 * for every null field. When a driver name is present it wires a click that hands the row's model
 * and current position back to RoutetableFragment, which can later push the changed model in
 * through updateSingleItem.
 */
package ca.elvenix.SmartSchool.routeTable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.routeTable.RoutetableFragment;
import ca.elvenix.SmartSchool.server.PartialDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class RouteDataListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, created empty in the constructor and only mutated in place, so it is never
     * null after construction.
     */
    private List<PartialDetailsResponse.PartialDetailsModel> staffRowItems;

    private LayoutInflater mInflater;
    /**
     * Receives driver-cell taps; it is not null-checked, so a null fragment fails only when a
     * driver cell is clicked.
     */
    private RoutetableFragment routetableFragment;
    private Context context;

    public RouteDataListAdapter(Context context, RoutetableFragment routetableFragment) {
        this.context = context;

        this.routetableFragment = routetableFragment;
        staffRowItems = new ArrayList<>();

        mInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // as well would add it to the parent twice.
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.route_data_table, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Empties the list without notifying the RecyclerView, so the display keeps its old rows until
     * some later notify, such as the one in addItems.
     */
    public void clear() {
        staffRowItems.clear();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PartialDetailsResponse.PartialDetailsModel partialDetailsModel = staffRowItems.get(position);

        if (holder instanceof ItemViewHolder) {
            if (partialDetailsModel.getRouteId() != null) {
                ((ItemViewHolder) holder).txt_route_id.setText(partialDetailsModel.getRouteId());
            } else {
                ((ItemViewHolder) holder).txt_route_id.setText("-");
            }
            if (partialDetailsModel.getRouteName() != null) {
                ((ItemViewHolder) holder).txt_route_name.setText(partialDetailsModel.getRouteName());
            } else {
                ((ItemViewHolder) holder).txt_route_name.setText("-");
            }
            // Because holders are recycled, the else branch must clear the listener; otherwise a
            // row with no driver could keep a click handler left over from an earlier row.
            if (partialDetailsModel.getDriverName() != null) {
                ((ItemViewHolder) holder).txt_driver_assigned.setText(partialDetailsModel.getDriverName());
                ((ItemViewHolder) holder).txt_driver_assigned.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured at bind
                        // time, while the model is the one captured at bind time.
                        routetableFragment.showDropDown_unAssignedList(partialDetailsModel, holder.getAdapterPosition());

                    }
                });
            } else {
                ((ItemViewHolder) holder).txt_driver_assigned.setText("-");
                ((ItemViewHolder) holder).txt_driver_assigned.setOnClickListener(null);
            }
            if (partialDetailsModel.getCounselorName() != null) {
                ((ItemViewHolder) holder).txt_assisstant.setText(partialDetailsModel.getCounselorName());
            } else {
                ((ItemViewHolder) holder).txt_assisstant.setText("-");
            }
            if (partialDetailsModel.getStartDate() != null) {
                ((ItemViewHolder) holder).txt_startDate.setText(partialDetailsModel.getStartDate());
            } else {
                ((ItemViewHolder) holder).txt_startDate.setText("-");
            }
            if (partialDetailsModel.getEndDate() != null) {
                ((ItemViewHolder) holder).txt_end_Date.setText(partialDetailsModel.getEndDate());
            } else {
                ((ItemViewHolder) holder).txt_end_Date.setText("-");
            }

            if (partialDetailsModel.getVehiclePlateNumber() != null) {
                ((ItemViewHolder) holder).txt_vehicle_number.setText(partialDetailsModel.getVehiclePlateNumber());
            } else {
                ((ItemViewHolder) holder).txt_vehicle_number.setText("-");
            }
        }


    }

    @Override
    public int getItemCount() {
        // With the list always set, this returns its size; an empty list gives zero rows.
        return staffRowItems == null ? 0 : staffRowItems.size();
    }

    /**
     * Replaces the contents rather than appending. For example, two calls with three items each
     * leave three rows, not six. A null argument makes addAll throw NullPointerException.
     */
    public void addItems(List<PartialDetailsResponse.PartialDetailsModel> parentsList) {
        staffRowItems.clear();
        staffRowItems.addAll(parentsList);
        notifyDataSetChanged();
    }

    /**
     * List.set throws IndexOutOfBoundsException when position is outside 0..size-1. Only one entry
     * changes, but notifyDataSetChanged rebinds every row.
     */
    public void updateSingleItem(PartialDetailsResponse.PartialDetailsModel staffUnassignedModel, int position) {
        staffRowItems.set(position, staffUnassignedModel);
        notifyDataSetChanged();
    }


    /**
     * Fields must stay non-private because the binding class assigns them directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_route_id)
        TextView txt_route_id;

        @BindView(R.id.txt_route_name)
        TextView txt_route_name;
        @BindView(R.id.txt_driver_assigned)
        TextView txt_driver_assigned;
        @BindView(R.id.txt_assisstant)
        TextView txt_assisstant;
        @BindView(R.id.txt_startDate)
        TextView txt_startDate;
        @BindView(R.id.txt_end_Date)
        TextView txt_end_Date;
        @BindView(R.id.txt_vehicle_number)
        TextView txt_vehicle_number;
        View view;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row; any missing id throws here.
            ButterKnife.bind(this, itemView);
            view = itemView;

        }
    }


}
