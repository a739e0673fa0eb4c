/*
 * Shows the staff passengers of a transport route in a RecyclerView, one card per
 * StaffDetailsBean, with either the pickup or the drop-off assignment shown depending on the trip
 * type given at construction. Items arrive through addItem, which appends them and redraws.
 * onBindViewHolder fills each row and, for pickup, wires a card tap that reads the assignment
 * state back from the displayed text and opens a popup menu. Choosing the unassign item passes the
 * staff id, the trip direction and "STAFF" to the fragment's unassingPassengerDialog. The trip
 * type is read both when holders are built, to choose the visible section, and when rows are
 * bound, to choose which fields are filled.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class PassengersByRouteStaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows in display order. getItemCount and onBindViewHolder read this list, and addItem only
     * ever appends to it.
     */
    private List<StaffDetailsBean> beans;
    /**
     * Holds only the batch from the most recent addItem call, not the full list.
     */
    private List<StaffDetailsBean> beansCopy;
    /**
     * Receives the unassign request from the popup menu.
     */
    private TransportationFragment fragment;
    /**
     * Compared case-insensitively with "PICKUP" when holders are built and with "DROPOFF" when
     * rows are bound.
     */
    private String tripType;

    /**
     * Both lists start empty, so getItemCount is 0 until addItem is called.
     */
    public PassengersByRouteStaffAdapter(Context context, TransportationFragment f, String tripType) {
        this.context = context;
        fragment = f;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();
        this.tripType = tripType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.raw_passengerstransportation_stafftinfo, parent, false);
        return new ItemViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            StaffDetailsBean bean = beans.get(position);

            // Holders are reused across rows, so every branch below writes each field it touches,
            // including the fallback text and colour. This overwrites whatever an earlier row left
            // behind.
            if (tripType.equalsIgnoreCase("DROPOFF")) {
                // A null drop-off object goes to the else branch, which marks route and stop as
                // not assigned and clears the id.
                if (bean.getDropoffDetails() != null) {
                    // A null or empty route name shows the not_assigned string in orange, and a
                    // real name is shown in black. The same rule applies to the stop id below.
                    if (bean.getDropoffDetails().getRouteName() != null && !bean.getDropoffDetails().getRouteName().isEmpty()) {
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(bean.getDropoffDetails().getRouteName());
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    }
                    // Unlike the name, an empty route id is written as it is, so it displays
                    // blank.
                    if (bean.getDropoffDetails().getRouteId() != null) {
                        ((ItemViewHolder) holder).txt_drop_route_id.setText(bean.getDropoffDetails().getRouteId());
                    } else {
                        ((ItemViewHolder) holder).txt_drop_route_id.setText("");
                    }

                    if (bean.getDropoffDetails().getStopId() != null && !bean.getDropoffDetails().getStopId().isEmpty()) {
                        ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(bean.getDropoffDetails().getStopId());
                        ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    }
                } else {
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    ((ItemViewHolder) holder).txt_drop_route_id.setText("");
                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }

                ((ItemViewHolder) holder).iv_drop_image_trans.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The drop-off card only checks the assignment state; no action follows
                        if (((ItemViewHolder) holder).txt_drop_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)) ||
                                ((ItemViewHolder) holder).txt_drop_route_id.getText().toString().equalsIgnoreCase(""))
                            ;

                        if (((ItemViewHolder) holder).txt_drop_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)))
                            ;
                    }
                });
            } else {

                // Pickup fields follow the same rules as drop-off: the name and the stop fall back
                // to not_assigned in orange, and the id falls back to empty text.
                if (bean.getPickupDetails() != null) {
                    if (bean.getPickupDetails().getRouteName() != null && !bean.getPickupDetails().getRouteName().isEmpty()) {
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(bean.getPickupDetails().getRouteName());
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    }
                    // The id is written when present and cleared otherwise. An empty id text counts
                    // as unassigned in the click handler.
                    if (bean.getPickupDetails().getRouteId() != null) {
                        ((ItemViewHolder) holder).txt_pick_route_id.setText(bean.getPickupDetails().getRouteId());
                    } else {
                        ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                    }
                    if (bean.getPickupDetails().getStopId() != null && !bean.getPickupDetails().getStopId().isEmpty()) {
                        ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(bean.getPickupDetails().getStopId());
                        ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    }
                } else {
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }

                ((ItemViewHolder) holder).iv_pickup_image_trans.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both flags start true and are cleared from the text the card currently
                        // shows, not from the bean. They therefore reflect whatever
                        // onBindViewHolder last wrote.
                        boolean routeAssigned = true, stopAssigned = true;

                        // For example, a route name "North" with a null id leaves the id text
                        // empty, so routeAssigned becomes false even though a name is shown.
                        if (((ItemViewHolder) holder).txt_pick_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)) ||
                                ((ItemViewHolder) holder).txt_pick_route_id.getText().toString().equalsIgnoreCase(""))
                            routeAssigned = false;

                        if (((ItemViewHolder) holder).txt_pick_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)))
                            stopAssigned = false;
                        // getAdapterPosition is read at tap time rather than captured at bind,
                        // since the row may have moved. The final true marks this as the pickup
                        // direction.
                        showPopUp(((ItemViewHolder) holder).iv_pickup_image_trans, holder.getAdapterPosition(), bean, routeAssigned, stopAssigned, true);
                    }
                });
            }
            // The stored path is appended to AppApi.BASE_URL. With no path, the image is cleared.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                Glide.with(context).
                        load(AppApi.BASE_URL + bean.getProfilePic()).
                        into(((ItemViewHolder) holder).iv_student_image_trans);
            } else {
                Glide.with(context).clear(((ItemViewHolder) holder).iv_student_image_trans);
            }
            // The full name needs both parts non-empty. With only a first name, that alone is
            // shown. Otherwise the text is cleared.
            if (bean.getFirstName() != null && bean.getLastName() != null && !bean.getLastName().isEmpty() && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_staff_name_trans.setText(bean.getFirstName() + " " + bean.getLastName());
            } else if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_staff_name_trans.setText(bean.getFirstName());
            } else {
                ((ItemViewHolder) holder).txt_staff_name_trans.setText("");
            }

            if (bean.getUserType() != null) {
                String role = bean.getUserType();
                ((ItemViewHolder) holder).txt_staff_role_trans.setText(role);
            } else {
                ((ItemViewHolder) holder).txt_staff_role_trans.setText("");
            }

            // For example, staffId "S12" shows "Staff ID: S12". A null or empty id clears the
            // text.
            if (bean.getStaffId() != null && !bean.getStaffId().isEmpty())
                ((ItemViewHolder) holder).txt_staff_id_trans.setText("Staff ID: " + bean.getStaffId() + "");
            else
                ((ItemViewHolder) holder).txt_staff_id_trans.setText("");

        }
    }

    /**
     * Appends addbeans to the displayed list but replaces beansCopy with just this batch, then
     * redraws every row. Calling it twice with the same list shows each item twice.
     */
    public void addItem(List<StaffDetailsBean> addbeans) {
        beans.addAll(addbeans);
        beansCopy.clear();
        beansCopy.addAll(addbeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Shows either the assign item or the unassign item, never both, and unassign appears only
     * when route and stop are both assigned. For example, a route with no stop gives routeAssigned
     * true and stopAssigned false, so assign is shown.
     */
    public void showPopUp(CardView v, int position, StaffDetailsBean bean, boolean routeAssigned, boolean stopAssigned, boolean isPickup) {
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        // Both items must exist in assign_passenger_menu_trans. Otherwise findItem returns null
        // and setVisible below would throw.
        popupMenu.getMenuInflater().inflate(R.menu.assign_passenger_menu_trans, popupMenu.getMenu());
        MenuItem item_assign_to_route = popupMenu.getMenu().findItem(R.id.item_assign_to_route);
        MenuItem item_unassign_from_route = popupMenu.getMenu().findItem(R.id.item_unassign_from_route);
        if (routeAssigned && stopAssigned) {
            item_assign_to_route.setVisible(false);
            item_unassign_from_route.setVisible(true);
        } else {
            item_assign_to_route.setVisible(true);
            item_unassign_from_route.setVisible(false);
        }
        // The listener captures the bean and direction now, so the menu acts on the row that was
        // tapped even if the list changes while it is open.
        popupMenu.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean, isPickup));
        popupMenu.show();
    }

    /**
     * Turns a menu choice into a call on the fragment. Only the unassign item leads to any action
     * here.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private int position;
        private StaffDetailsBean bean;
        private boolean isPickup;

        CardMenuItemClickListener(int p, StaffDetailsBean bean, boolean isPickup) {
            this.position = p;
            this.bean = bean;
            this.isPickup = isPickup;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The direction is passed as "PICKUP" or "DROPOFF" and the passenger kind as "STAFF",
            // with the staff id identifying the passenger.
            if (item.getItemId() == R.id.item_unassign_from_route) {
                try {
                    if (isPickup) {
                        fragment.unassingPassengerDialog(bean.getStaffId(), "PICKUP", "STAFF");
                    } else {
                        fragment.unassingPassengerDialog(bean.getStaffId(), "DROPOFF", "STAFF");
                    }
                } catch (Exception ex) {
                    // Any exception from the fragment call is shown to the user as a short toast
                    // of its message instead of propagating.
                    Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // Returning false reports the click as not consumed, for every item.
            return false;
        }
    }

    /**
     * Holds the row's views, bound by ButterKnife through the generated binding, and hides the
     * section for the other trip direction once at creation.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image_trans)
        CircularImageView iv_student_image_trans;
        @BindView(R.id.txt_staff_name_trans)
        TextView txt_staff_name_trans;
        @BindView(R.id.txt_staff_id_trans)
        TextView txt_staff_id_trans;
        @BindView(R.id.txt_staff_role_trans)
        TextView txt_staff_role_trans;
        @BindView(R.id.txt_pick_route_name_trans)
        TextView txt_pick_route_name_trans;
        @BindView(R.id.txt_pick_stopId_trans)
        TextView txt_pick_stopId_trans;
        @BindView(R.id.txt_pick_route_id)
        TextView txt_pick_route_id;
        @BindView(R.id.iv_pickup_image_trans)
        CardView iv_pickup_image_trans;
        @BindView(R.id.txt_drop_route_name_trans)
        TextView txt_drop_route_name_trans;
        @BindView(R.id.txt_drop_route_id)
        TextView txt_drop_route_id;
        @BindView(R.id.txt_drop_stopId_trans)
        TextView txt_drop_stopId_trans;
        @BindView(R.id.iv_drop_image_trans)
        CardView iv_drop_image_trans;
        @BindView(R.id.ll_dropoff)
        LinearLayout ll_dropoff;
        @BindView(R.id.ll_pickup)
        LinearLayout ll_pickup;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the visibility calls below, which use ll_pickup and
            // ll_dropoff.
            ButterKnife.bind(this, itemView);

            // Only "PICKUP", in any case, shows the pickup section, and any other trip type shows
            // the drop-off section instead. tripType is set only in the adapter's constructor, so
            // setting this once per holder is enough.
            if (tripType.equalsIgnoreCase("PICKUP")) {
                ll_pickup.setVisibility(View.VISIBLE);
                ll_dropoff.setVisibility(View.GONE);
            } else {
                ll_pickup.setVisibility(View.GONE);
                ll_dropoff.setVisibility(View.VISIBLE);
            }
        }
    }

}
