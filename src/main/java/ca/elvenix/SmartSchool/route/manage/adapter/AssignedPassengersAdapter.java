/*
 * Shows passengers, students or staff, each row with picture, name, type, grade for students and
 * the stop or route the passenger is assigned to. A tap toggles a selected flag stored on the
 * passenger object itself. Because selection lives in the models, getSelectedPassangers and
 * removeSelectedPassengers read it straight from the backing list. A row drawn again later shows
 * the same mark.
 */
package ca.elvenix.SmartSchool.route.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.AssignedPassenger;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class AssignedPassengersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created in the constructor and never reassigned; it grows through addItem and shrinks
     * through removeSelectedPassengers.
     */
    private List<AssignedPassenger> beans;
    private Context context;
    public AssignedPassengersAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_assigned_passanger_list, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final AssignedPassenger bean = beans.get(position);

        if (holder instanceof DataViewHolder) {

            // The picture path is relative to BASE_URL and is loaded only when it is non-null;
            // otherwise the image is cleared.
            if (bean.getProfilePic()!=null) {
                Glide.with(context).load(AppApi.BASE_URL + bean.getProfilePic()).into(((DataViewHolder) holder).image);
            } else {
                Glide.with(context).clear(((DataViewHolder) holder).image);
            }

            ((DataViewHolder) holder).txtName.setText(bean.getFirstName()+" "+bean.getLastName());
            ((DataViewHolder) holder).txtType.setText(bean.isStudent()?context.getString(R.string.student):context.getString(R.string.staff));
            ((DataViewHolder) holder).txtGrade.setText(bean.isStudent()?  "( "+bean.getGradeId()+" "+bean.getClassId()+" )": "");
            ((DataViewHolder) holder).imgSelected.setImageResource(bean.isSelected() ? R.drawable.select_img_red : 0);

            (holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the model first, then redraws only this row's mark, so no
                    // adapter notification is needed. The mark survives rebinding because
                    // onBindViewHolder reads the flag back.
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()){
                        ((DataViewHolder) holder).imgSelected.setImageResource(R.drawable.select_img_red);
                    }else {
                        ((DataViewHolder) holder).imgSelected.setImageResource(0);
                    }
                }
            });

            // Status text is set only when route details exist and the route type is PICKUP or
            // DROPOFF, ignoring case. Otherwise txtStatus keeps whatever text it already had. A
            // non-empty matching stop id is shown after the assigned_to string: a pickup with stop
            // S1 gives that string, a space and S1. Without a stop id the assigned_to_route string
            // is used.
            if (bean.getRouteDetails()!=null){
                if (bean.getRouteDetails().getRouteType()!=null && bean.getRouteDetails().getRouteType().equalsIgnoreCase("PICKUP")){
                    if (bean.getRouteDetails().getPickupStopId()!=null && !bean.getRouteDetails().getPickupStopId().isEmpty()){
                        ((DataViewHolder) holder).txtStatus.setText(context.getString(R.string.assigned_to)+" "+bean.getRouteDetails().getPickupStopId());
                    }else {
                        ((DataViewHolder) holder).txtStatus.setText(context.getString(R.string.assigned_to_route));
                    }
                }else if (bean.getRouteDetails().getRouteType()!=null && bean.getRouteDetails().getRouteType().equalsIgnoreCase("DROPOFF")){
                    if (bean.getRouteDetails().getDropoffStopId()!=null && !bean.getRouteDetails().getDropoffStopId().isEmpty()){
                        ((DataViewHolder) holder).txtStatus.setText(context.getString(R.string.assigned_to)+" "+bean.getRouteDetails().getDropoffStopId());
                    }else {
                        ((DataViewHolder) holder).txtStatus.setText(context.getString(R.string.assigned_to_route));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot, not the passenger.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView reuses a holder
        // only for the same position. onCreateViewHolder ignores viewType, so every type inflates
        // the same layout.
        return position;
    }

    /**
     * Appends instead of replacing, so passing the same list twice shows each passenger twice.
     */
    public void addItem(List<AssignedPassenger> bean) {
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list holding the passenger objects whose selected flag is set, in list order;
     * it is empty when nothing is selected.
     */
    public List<AssignedPassenger> getSelectedPassangers() {
        List<AssignedPassenger> list1 = new ArrayList<>();
        for (AssignedPassenger passenger :beans){
            if (passenger.isSelected()){
                list1.add(passenger);
            }
        }
        return list1;
    }

    public void removeSelectedPassengers() {

        // Copies the list first so beans can be cleared and refilled while looping over the copy.
        // Only unselected passengers are kept, in their original order.
        List<AssignedPassenger> temp = new ArrayList<>();
        temp.addAll(beans);

        beans.clear();

        for (AssignedPassenger passenger : temp){
            if (!passenger.isSelected()){
                beans.add(passenger);
            }
        }
        notifyDataSetChanged();
    }


    public class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        CircularImageView image;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.img_selected)
        ImageView imgSelected;
        @BindView(R.id.txt_grade)
        TextView txtGrade;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
