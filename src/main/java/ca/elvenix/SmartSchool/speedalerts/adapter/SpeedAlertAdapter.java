/*
 * Shows a list of speed alerts, one row per AlertsDetailsModel, and reports the tapped row to
 * SpeedAlertsActivity. addItems replaces the list and refreshes it. onBindViewHolder fills each
 * row from the model's attribute map with driver name, route name, start and end time of day, and
 * the whole minutes between start and end. Tapping a row clears the activity's map, passes it the
 * row's model and position, and records that row so the next rebind paints it gray and every other
 * row white.
 */
package ca.elvenix.SmartSchool.speedalerts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.speedalerts.SpeedAlertsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpeedAlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Scratch values shared by all binds; each bind resets them before reading the current row.
     */
    String startDateTime = "", endDateTime = "";
    /**
     * Position of the last tapped row, or -1 before any tap; it drives the gray highlight.
     */
    int pos = -1;
    private List<AlertsDetailsModel.AlertObject> rowItems;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing list for every row. The row count, binding and lookup by position all read it.
     */
    private List<AlertsDetailsModel> staffRowItems;
    private SpeedAlertsActivity speedAlertsActivity;

    public SpeedAlertAdapter(Context context, SpeedAlertsActivity speedAlertsActivity) {
        this.context = context;
        this.speedAlertsActivity = speedAlertsActivity;
        rowItems = new ArrayList<AlertsDetailsModel.AlertObject>();
        staffRowItems = new ArrayList<AlertsDetailsModel>();

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.raw_speed_alert_table, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void clear() {
        staffRowItems.clear();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final AlertsDetailsModel staffBean = staffRowItems.get(position);

        if (holder instanceof ItemViewHolder) {

            // The times are reset so a row without a time key does not parse the previous row's
            // value. The text views are blanked because holders are reused.
            startDateTime = "";
            endDateTime = "";
            ((ItemViewHolder) holder).txtDriverName.setText("");
            ((ItemViewHolder) holder).txtRouteName.setText("");
            ((ItemViewHolder) holder).txtStartTime.setText("");
            ((ItemViewHolder) holder).txtEndTime.setText("");
            // The driver name appears only when both parts are present; otherwise it stays blank.
            if (staffBean.getStaffFirstName() != null && staffBean.getStaffLastName() != null) {
                ((ItemViewHolder) holder).txtDriverName.setText(staffBean.getStaffFirstName() + " " + staffBean.getStaffLastName());
            }
            if (staffBean.getAttributeMap() != null) {
                if (staffBean.getAttributeMap().containsKey("routeName")) {
                    ((ItemViewHolder) holder).txtRouteName.setText(staffBean.getAttributeMap().get("routeName"));
                }
                if (staffBean.getAttributeMap().containsKey("startDateTime")) {
                    startDateTime = staffBean.getAttributeMap().get("startDateTime");
                    // Shows the part after the 'T', which is the time of day.
                    String split[] = startDateTime.split("T");
                    ((ItemViewHolder) holder).txtStartTime.setText(split[1]);
                }
                if (staffBean.getAttributeMap().containsKey("endDateTime")) {
                    endDateTime = staffBean.getAttributeMap().get("endDateTime");
                    String split[] = endDateTime.split("T");
                    ((ItemViewHolder) holder).txtEndTime.setText(split[1]);
                }
            }
                // The values must match this pattern; on a ParseException the duration text is
                // cleared.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // Example: a start of 08:00:00 and an end of 08:02:30 on the same day differ by
                // 150000 ms, which is 2 whole minutes and shows as "2". A 59000 ms gap gives 0,
                // and an end before the start gives a negative value; both show as "-".
                try {

                    Date date1 = simpleDateFormat.parse(endDateTime);
                    Date date2 = simpleDateFormat.parse(startDateTime);
                    long difference = date1.getTime() - date2.getTime();
                    // whole minutes between start and end
                    long timeDuration = difference / (60 * 1000);
                    long millie = difference % 60000;
                    if (timeDuration < 1) {
                        ((ItemViewHolder) holder).txtTimeDuration.setText("-");
                    } else {
                        ((ItemViewHolder) holder).txtTimeDuration.setText(String.valueOf(timeDuration));
                    }

                } catch (ParseException e) {
                    ((ItemViewHolder) holder).txtTimeDuration.setText("");
                    e.printStackTrace();
                }

                // The listener captures this bind's position and model. Every tap triggers a full
                // rebind, so the captured values are refreshed each time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pos = position;

                        if (staffBean != null) {
                            speedAlertsActivity.clearMap();
                            // The map is cleared first so only the tapped alert's positions are
                            // drawn. The holder's current adapter position is passed, not the
                            // captured one.
                            speedAlertsActivity.addpositions(staffBean, holder.getAdapterPosition());
                        }
                        // Rebinds every row, so the old highlight turns white and the new row
                        // turns gray.
                        notifyDataSetChanged();
                    }
                });

            // Both branches are needed because holders are recycled: a view that was gray must be
            // set back to white.
            if (pos == position) {
                ((ItemViewHolder) holder).ll_layout.setBackgroundResource(R.color.gray);
            } else {
                ((ItemViewHolder) holder).ll_layout.setBackgroundResource(R.color.white);
            }

        }

    }

    @Override
    public int getItemCount() {
        return staffRowItems == null ? 0 : staffRowItems.size();
    }

    public AlertsDetailsModel getItemByPosition(int position) {
        return staffRowItems.get(position);
    }

    /**
     * Replaces the whole contents instead of appending, then redraws every row.
     */
    public void addItems(List<AlertsDetailsModel> staffHourlyBean) {
        staffRowItems.clear();
        staffRowItems.addAll(staffHourlyBean);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so any change made through it changes the adapter's data.
     */
    public List<AlertsDetailsModel> getAllPeriods() {
        return staffRowItems;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        @BindView(R.id.txt_route_name)
        TextView txtRouteName;
        @BindView(R.id.txt_driver_name)
        TextView txtDriverName;
        @BindView(R.id.txt_start_time)
        TextView txtStartTime;
        @BindView(R.id.txt_end_time)
        TextView txtEndTime;
        @BindView(R.id.txt_time_duration)
        TextView txtTimeDuration;
        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching row binding.
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }
    }
}
