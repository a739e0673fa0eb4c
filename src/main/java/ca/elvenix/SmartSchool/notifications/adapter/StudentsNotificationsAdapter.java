/*
 * RecyclerView adapter that lists passenger broadcasts, one row per GetBroadcastBean, with
 * passenger, route, stop, onboard status and trip time. addItems filters out beans marked as sent
 * to staff, stores the rest and refreshes the view. onBindViewHolder fills a row from the bean's
 * data map and turns the raw onboard status into one of two labels. clear empties the list without
 * a refresh, so the display changes only at the next addItems or notify call.
 */
package ca.elvenix.SmartSchool.notifications.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.notifications.NotificationsActivity;
import ca.elvenix.SmartSchool.server.GetBroadcastBean;

import java.util.ArrayList;
import java.util.List;

public class StudentsNotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private NotificationsActivity notificationsActivity;
    private LayoutInflater mInflater;
    /**
     * Holds only beans that passed the staff filter in addItems, so positions here do not match
     * the caller's list when any bean was dropped.
     */
    private List<GetBroadcastBean> rowItems;

    public StudentsNotificationsAdapter(Context context, NotificationsActivity notificationsActivity) {
        this.context = context;
        this.notificationsActivity = notificationsActivity;
        this.rowItems = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from raw_notifications_table, which must contain all six ids bound by the view
        // holder.
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.raw_notifications_table, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(vg);
        return viewHolder;
    }

    /**
     * No notify call follows, so the RecyclerView still thinks it has the old number of rows.
     */
    public void clear() {
        rowItems.clear();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Position indexes the filtered list; a position at or past its size throws here.
        final GetBroadcastBean notificationsBean = rowItems.get(position);

        if (holder instanceof ItemViewHolder) {


            // Fields are cleared first, so any exception leaves the later fields empty rather than
            // showing text from an earlier entry.
            ((ItemViewHolder) holder).txtPassengerName.setText("");
            ((ItemViewHolder) holder).txtPassengerId.setText("");
            ((ItemViewHolder) holder).txtRouteId.setText("");
            ((ItemViewHolder) holder).txtStopId.setText("");
            ((ItemViewHolder) holder).txtOnBoardStatus.setText("");
            ((ItemViewHolder) holder).txtTripTime.setText("");
            try {
                ((ItemViewHolder) holder).txtPassengerName.setText(notificationsBean.getDataMap().getPassengerName());
                ((ItemViewHolder) holder).txtPassengerId.setText(notificationsBean.getDataMap().getPassengerId());
                ((ItemViewHolder) holder).txtRouteId.setText(notificationsBean.getDataMap().getRouteId());
                ((ItemViewHolder) holder).txtStopId.setText(notificationsBean.getDataMap().getStopId());
                // Only "EMBARK", in any case, gives "Onboarded": "embark" does too, while
                // "DISEMBARK", an empty string or any other value gives "Deboarded". A null status
                // throws, which the catch absorbs and leaves status and trip time empty.
                if(notificationsBean.getDataMap().getOnBoardStatus().equalsIgnoreCase("EMBARK")){
                    ((ItemViewHolder) holder).txtOnBoardStatus.setText("Onboarded");
                }else {
                    ((ItemViewHolder) holder).txtOnBoardStatus.setText("Deboarded");
                }
                ((ItemViewHolder) holder).txtTripTime.setText(notificationsBean.getDataMap().getTripTime());


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public int getItemCount() {
        // rowItems is set in the constructor and never reassigned, so the null branch never
        // applies and the count is just the filtered size.
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Replaces earlier contents: calling this twice leaves only the rows from the second list.
     */
    public void addItems(List<GetBroadcastBean> rowItems1) {
        rowItems.clear();

        // broadcasts sent to staff are not listed
        for (int i=0 ; i<rowItems1.size() ; i++){
            // Example: three beans whose staff flags are false, true, false give two rows, holding
            // the first and third beans in their original order.
            if(!rowItems1.get(i).isBroadCastToStaff()){
                rowItems.add(rowItems1.get(i));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Inner class holding one row's six text views; onBindViewHolder resets and fills all of them
     * on every bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.txt_passenger_name)
        TextView txtPassengerName;
        @BindView(R.id.txt_passenger_id)
        TextView txtPassengerId;
        @BindView(R.id.txt_route_id)
        TextView txtRouteId;
        @BindView(R.id.txt_stop_id)
        TextView txtStopId;
        @BindView(R.id.txt_on_board_status)
        TextView txtOnBoardStatus;
        @BindView(R.id.txt_trip_time)
        TextView txtTripTime;

        ItemViewHolder(View ItemView) {
            super(ItemView);
            // Binding fails during construction if any of the six ids is absent from the inflated
            // row.
            ButterKnife.bind(this, ItemView);
            view = ItemView;
        }
    }
}
