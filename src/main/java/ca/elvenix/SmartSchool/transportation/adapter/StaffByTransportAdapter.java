/*
 * Shows a searchable list of staff members with their pickup and dropoff route and stop, and lets
 * the user assign or unassign each leg. onBindViewHolder fills each row from a StaffDetailsBean,
 * writing the not_assigned string in orange where a value is missing. Tapping the pickup or
 * dropoff card reads those displayed texts back to decide which popup menu item to show. Assign
 * opens PassengersManageActivity with a StaffInfoIntentModel. Unassign asks the
 * TransportationFragment to show its dialog, so the fragment passed in must be the one hosting
 * this list.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.transportation.PassengersManageActivity;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class StaffByTransportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows currently displayed; getItemCount and onBindViewHolder read only this list.
     */
    private List<StaffDetailsBean> beans;
    /**
     * Scratch list used by filterSearch to hold the rows it filters from.
     */
    private List<StaffDetailsBean> beansCopy;
    /**
     * Receives unassign requests from the popup menu.
     */
    private TransportationFragment fragment;

    public StaffByTransportAdapter(Context context, TransportationFragment fragment) {
        this.context = context;
        this.fragment=fragment;
        this.beans = new ArrayList<>();
        this.beansCopy = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the inflated row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_transportation_staffinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The bean is captured as final by both click listeners below, so each menu action
            // acts on the bean bound at this time.
            final StaffDetailsBean bean = beans.get(position);
            // Each branch sets every dropoff view, so a recycled holder keeps no text or colour
            // from a previous row.
            if(bean.getDropoffDetails()!=null) {

                // A null or empty route name shows not_assigned in orange; the click listeners
                // later compare against this same string.
                if (bean.getDropoffDetails().getRouteName()!=null && !bean.getDropoffDetails().getRouteName().isEmpty()) {
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(bean.getDropoffDetails().getRouteName());
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(
                            context.getResources().getColor(R.color.black));
                }else {
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(
                            context.getResources().getColor(R.color.orange));
                }

                // Route id is shown as is, even when empty; only null becomes empty text, and an
                // empty id later counts as an unassigned route.
                if (bean.getDropoffDetails().getRouteId() != null) {
                    ((ItemViewHolder) holder).txt_drop_route_id.setText(bean.getDropoffDetails().getRouteId());
                } else {
                    ((ItemViewHolder) holder).txt_drop_route_id.setText("");
                }

                // A missing stop shows not_assigned, which the click listener treats as the stop
                // being unassigned.
                if (bean.getDropoffDetails().getStopId()!=null && !bean.getDropoffDetails().getStopId().isEmpty()) {
                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(bean.getDropoffDetails().getStopId());
                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }
            }else {
                ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));
                ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(
                        context.getResources().getColor(R.color.orange));
                ((ItemViewHolder) holder).txt_drop_stopId_trans.setText("");
                ((ItemViewHolder) holder).txt_drop_route_id.setText("");
            }

            // Same rules as the dropoff block, applied to the pickup views.
            if(bean.getPickupDetails()!=null) {

                if (bean.getPickupDetails().getRouteName()!=null && !bean.getPickupDetails().getRouteName().isEmpty()) {
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(bean.getPickupDetails().getRouteName());
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(
                            context.getResources().getColor(R.color.black));
                }else {
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(
                            context.getResources().getColor(R.color.orange));
                }

                if (bean.getPickupDetails().getRouteId() != null) {
                    ((ItemViewHolder) holder).txt_pick_route_id.setText(bean.getPickupDetails().getRouteId());
                } else {
                    ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                }

                if (bean.getPickupDetails().getStopId()!=null && !bean.getPickupDetails().getStopId().isEmpty()) {
                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(bean.getPickupDetails().getStopId());
                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }
            }else {
                ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));
                ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(
                        context.getResources().getColor(R.color.orange));
                ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                ((ItemViewHolder) holder).txt_pick_stopId_trans.setText("");
            }

            // The image URL is AppApi.BASE_URL with the stored picture path appended.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                Glide.with(context).load(AppApi.BASE_URL+bean.getProfilePic()).into(((ItemViewHolder) holder).iv_staff_image_trans);
            } else {
                // Clearing cancels any pending load and removes the image left over from the row
                // this holder showed before.
                Glide.with(context).clear(((ItemViewHolder) holder).iv_staff_image_trans);
            }
            // Both names must be present and non-empty; otherwise the name is blank rather than
            // showing a partial name.
            if (bean.getFirstName()!=null && bean.getLastName()!=null && !bean.getLastName().isEmpty() && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_staff_name_trans.setText(bean.getFirstName() + " " + bean.getLastName());
            } else {
                ((ItemViewHolder) holder).txt_staff_name_trans.setText("");
            }

            // The id gets a "Staff ID: " prefix, for example "Staff ID: 42".
            if (bean.getStaffId() != null && !bean.getStaffId().isEmpty()) {
                ((ItemViewHolder) holder).txt_staff_id_trans.setText("Staff ID: " + bean.getStaffId());
            } else {
                ((ItemViewHolder) holder).txt_staff_id_trans.setText("");
            }

            // The user type is shown as given; an empty string passes through unchanged.
            if (bean.getUserType() != null) {
                ((ItemViewHolder) holder).txt_staff_role_trans.setText(bean.getUserType());
            } else {
                ((ItemViewHolder) holder).txt_staff_role_trans.setText("");
            }

            ((ItemViewHolder) holder).iv_pickup_image_trans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both flags start true and are cleared only by the displayed texts.
                    boolean isRouteAssigned = true;
                    boolean isStopAssigned = true;
                    // The route counts as unassigned if its name shows not_assigned or its id is
                    // empty. For example, a null pickup block shows not_assigned and an empty id,
                    // so the route is unassigned.
                    if (((ItemViewHolder) holder).txt_pick_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)) || ((ItemViewHolder) holder).txt_pick_route_id.getText().toString().equalsIgnoreCase("")) {
                        isRouteAssigned = false;
                    }
                    // Only the exact not_assigned text marks the stop unassigned; the empty stop
                    // text written for a null block leaves isStopAssigned true.
                    if (((ItemViewHolder) holder).txt_pick_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))) {
                        isStopAssigned = false;
                    }
                    // The final true selects the pickup leg for the menu actions.
                    showPopUp(((ItemViewHolder) holder).iv_pickup_image_trans, holder.getAdapterPosition(), bean, isRouteAssigned, isStopAssigned,true);

                }
            });

            ((ItemViewHolder) holder).iv_drop_image_trans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isRouteAssigned = true;
                    boolean isStopAssigned = true;

                    // Same route test as the pickup card, applied to the dropoff views.
                    if (((ItemViewHolder) holder).txt_drop_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)) || ((ItemViewHolder) holder).txt_drop_route_id.getText().toString().equalsIgnoreCase("")) {
                        isRouteAssigned = false;
                    }
                    if (((ItemViewHolder) holder).txt_drop_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))) {
                        isStopAssigned = false;
                    }
                    // The final false selects the dropoff leg.
                    showPopUp(((ItemViewHolder) holder).iv_drop_image_trans, holder.getAdapterPosition(), bean, isRouteAssigned, isStopAssigned,false);

                }
            });

        }
    }

    /**
     * Appends to the rows already shown instead of replacing them, then redraws the whole list.
     */
    public void addItem(List<StaffDetailsBean> beans1) {

        this.beans.addAll(beans1);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Zero rows while beans is null.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Row views are injected by ButterKnife.bind in the constructor, so they are set before
     * onBindViewHolder runs.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_staff_image_trans)
        CircularImageView iv_staff_image_trans;
        @BindView(R.id.txt_staff_name_trans)
        TextView txt_staff_name_trans;
        @BindView(R.id.txt_staff_role_trans)
        TextView txt_staff_role_trans;
        @BindView(R.id.txt_staff_id_trans)
        TextView txt_staff_id_trans;
        @BindView(R.id.txt_pick_route_name_trans)
        TextView txt_pick_route_name_trans;
        @BindView(R.id.txt_pick_stopId_trans)
        TextView txt_pick_stopId_trans;
        @BindView(R.id.txt_drop_route_name_trans)
        TextView txt_drop_route_name_trans;
        @BindView(R.id.txt_drop_stopId_trans)
        TextView txt_drop_stopId_trans;
        @BindView(R.id.txt_drop_route_id)
        TextView txt_drop_route_id;
        @BindView(R.id.txt_pick_route_id)
        TextView txt_pick_route_id;
        @BindView(R.id.iv_pickup_image_trans)
        CardView iv_pickup_image_trans;
        @BindView(R.id.iv_drop_image_trans)
        CardView iv_drop_image_trans;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Anchors the assign/unassign menu to the tapped card. The menu always shows exactly one of
     * the two items.
     */
    public void showPopUp(CardView view, int position, StaffDetailsBean bean, boolean isRouteAssigned, boolean isStopAssigned,boolean isPickup) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.assign_passenger_menu_trans, popupMenu.getMenu());
        MenuItem assignMenuItem = popupMenu.getMenu().findItem(R.id.item_assign_to_route);
        MenuItem unassignMenuItem = popupMenu.getMenu().findItem(R.id.item_unassign_from_route);
        // Unassign is offered only when both route and stop are assigned. If either is missing,
        // for example a route with no stop, assign is shown.
        if (isRouteAssigned && isStopAssigned) {
            assignMenuItem.setVisible(false);
            unassignMenuItem.setVisible(true);
        } else {
            assignMenuItem.setVisible(true);
            unassignMenuItem.setVisible(false);
        }

        // The listener keeps the bean and the leg so it acts on the row that was tapped.
        popupMenu.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean,isPickup));
        popupMenu.show();
    }

    /**
     * Carries the tapped row's bean and leg from showPopUp to the menu action.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private int position;
        private StaffDetailsBean bean;
        private boolean isPickup;

        CardMenuItemClickListener(int position, final StaffDetailsBean bean,boolean isPickup) {
            this.position = position;
            this.bean=bean;
            this.isPickup=isPickup;
        }

        /**
         * Assign starts PassengersManageActivity. Unassign hands off to the fragment's dialog.
         * Other item ids do nothing.
         */
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {

                case R.id.item_assign_to_route: {

                    // The two branches differ only in which leg's details they copy and in the
                    // trip type string.
                    if(isPickup) {
                        Intent intent = new Intent(context, PassengersManageActivity.class);
                        StaffInfoIntentModel staffModel = new StaffInfoIntentModel();
                        staffModel.setStaffID(bean.getStaffId());
                        // The email id is passed as the profile id.
                        staffModel.setStaffprofileID(bean.getEmailId());
                        // The full name is joined with one space, for example "Ann" and "Lee" give
                        // "Ann Lee".
                        staffModel.setStafftName(bean.getFirstName() + " " + bean.getLastName());
                        staffModel.setStaffProfilepic(bean.getProfilePic());
                        staffModel.setStaffUserType(bean.getUserType());
                        // Leg details are copied only when present; otherwise the model's getters
                        // return empty strings for them.
                        if (bean.getPickupDetails()!=null) {
                            staffModel.setPickupRouteId(bean.getPickupDetails().getRouteId());
                            staffModel.setPickupRouteName(bean.getPickupDetails().getRouteName());
                            staffModel.setPickupStopId(bean.getPickupDetails().getStopId());
                        }
                        // Trip type is "PICKUP" here and "DROPOFF" in the other branch, the same
                        // strings passed to the fragment on unassign.
                        staffModel.setTripType("PICKUP");
                        // The model is Serializable, which is what lets putExtra carry it to the
                        // activity.
                        intent.putExtra("staff_model", staffModel);
                        intent.putExtra("type", "STAFF");
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, PassengersManageActivity.class);
                        StaffInfoIntentModel staffModel = new StaffInfoIntentModel();
                        staffModel.setStaffID(bean.getStaffId());
                        staffModel.setStaffprofileID(bean.getEmailId());
                        staffModel.setStafftName(bean.getFirstName() + " " + bean.getLastName());
                        staffModel.setStaffProfilepic(bean.getProfilePic());
                        staffModel.setStaffUserType(bean.getUserType());
                        if (bean.getDropoffDetails()!=null) {
                            staffModel.setDropoffRouteId(bean.getDropoffDetails().getRouteId());
                            staffModel.setDropoffRouteName(bean.getDropoffDetails().getRouteName());
                            staffModel.setDropoffStopId(bean.getDropoffDetails().getStopId());
                        }
                        staffModel.setTripType("DROPOFF");
                        intent.putExtra("staff_model", staffModel);
                        intent.putExtra("type", "STAFF");
                        context.startActivity(intent);
                    }
                }
                break;
                // Unassign passes the staff id, the leg and the passenger type "STAFF" to the
                // fragment.
                case R.id.item_unassign_from_route: {

                    // Any exception from the fragment call is shown to the user as a short toast
                    // with its message, not rethrown.
                    try {
                        if(isPickup) {
                            fragment.unassingPassengerDialog(bean.getStaffId(),"PICKUP","STAFF");
                        }else {
                            fragment.unassingPassengerDialog(bean.getStaffId(),"DROPOFF","STAFF");
                        }
                    }catch (Exception e){
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }

            // Returning false reports the click as not consumed, on both paths.
            return false;
        }
    }

    /**
     * Match rule: first and last name joined without a space, compared case-insensitively as a
     * substring. For example "Ann"+"Lee" gives "ANNLEE", which matches query "nle". Rows lacking
     * either name never match.
     */
    public void filterSearch(String query){
        // beansCopy is refilled from the rows shown now, and beans is then rebuilt from it.
        beansCopy.clear();
        beansCopy.addAll(beans);
        beans.clear();
        if(!query.isEmpty()) {
            for (int i = 0; i < beansCopy.size(); i++) {
                StaffDetailsBean bean = beansCopy.get(i);
                if (bean.getFirstName() != null && bean.getLastName() != null) {
                    String fullname = bean.getFirstName() + bean.getLastName();
                    if (fullname.toUpperCase().contains(query.toUpperCase())){
                        beans.add(bean);
                    }
                }
            }
        }
        // The whole list is redrawn because any set of rows may have changed.
        notifyDataSetChanged();

    }

}
