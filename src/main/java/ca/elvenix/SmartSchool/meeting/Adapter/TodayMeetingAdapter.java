/*
 * Shows meeting beans as rows with title, description, date, time and status, and opens the
 * meeting details screen from each row's start button. addItems replaces the whole list.
 * RecyclerView then inflates raw_meetings_list rows through onCreateViewHolder and fills them by
 * position in onBindViewHolder. Each bind re-attaches the button's click listener, so the listener
 * carries that row's bean.
 */
package ca.elvenix.SmartSchool.meeting.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.meeting.MeetingFragment;
import ca.elvenix.SmartSchool.meeting.details.MeetingsDetailsActivity;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TodayMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;

    Context context;

    private List<SchoolChannelInfoBean> beans;
    private MeetingFragment meetingFragment;

    /**
     * The context is used both to inflate rows and to start the details activity. The fragment is
     * held for the adapter's lifetime.
     */
    public TodayMeetingAdapter(Context context, MeetingFragment meetingFragment) {
        this.context = context;
        this.meetingFragment = meetingFragment;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is not consulted, so every row gets this holder and layout.
        return new TodayMeetingAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_meetings_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click listener below opens the bean from this bind, not
        // whatever the holder shows later.
        final SchoolChannelInfoBean entity = beans.get(position);
        if (holder instanceof ItemViewHolder) {


            // Each field is set only when non-null. A null value clears the text the view already
            // had.
            if (entity.getEventNotificationShortMessage() != null) {
                ((ItemViewHolder) holder).txtTitle.setText(entity.getEventNotificationShortMessage());
            } else {
                ((ItemViewHolder) holder).txtTitle.setText("");
            }

            if (entity.getEventNotificationStartDate() != null) {
                // The date is read with the pattern yyyy-MM-dd and shown as dd MMM yyyy by
                // DateFunction.ConvertDate.
                String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((ItemViewHolder) holder).txtDate.setText(date);
            } else {
                ((ItemViewHolder) holder).txtDate.setText("");
            }

            if (entity.getEventNotificationLongMessage() != null) {
                ((ItemViewHolder) holder).txt_discription.setText(entity.getEventNotificationLongMessage());
            } else {
                ((ItemViewHolder) holder).txt_discription.setText("");
            }

            if (entity.getEventNotificationStartTime() != null) {
                ((ItemViewHolder) holder).txtTime.setText(entity.getEventNotificationStartTime());
            } else {
                ((ItemViewHolder) holder).txtTime.setText("");
            }

            if (entity.getEventStatus() != null) {
                ((ItemViewHolder) holder).txt_status.setText(entity.getEventStatus());
            } else {
                ((ItemViewHolder) holder).txt_status.setText("");
            }


        }

        ((ItemViewHolder) holder).btn_start_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches through the adapter's context and passes the whole bean as the "object"
                // extra.
                Intent intent = new Intent(context, MeetingsDetailsActivity.class);
                intent.putExtra("object", entity);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends. Clearing first means a reload shows only the new list. The
     * argument must be non-null. notifyDataSetChanged rebinds every row.
     */
    public void addItems(List<SchoolChannelInfoBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Static holder for one meeting row. UpcomingMeetingAdapter also builds its rows with this
     * class.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_discription)
        TextView txt_discription;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.btn_start_meeting)
        TextView btn_start_meeting;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
