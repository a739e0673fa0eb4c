/*
 * Shows meeting beans as rows. It hides the start button on header-type rows and opens the details
 * screen when a row with both a title and a description is tapped. Rows are built with
 * TodayMeetingAdapter's holder and the raw_meetings_list layout, so both adapters share the same
 * row views. addItems swaps in a new list and redraws. onBindViewHolder fills each row by position
 * and sets its click listener.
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
import ca.elvenix.SmartSchool.server.FilesBean;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpcomingMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Compared with each bean's getType() during binding. Only TYPE_HEADER changes how a row
     * looks.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;

    Context context;
    List<FilesBean> selectedFiles = new ArrayList<>();

    private List<SchoolChannelInfoBean> beans;
    private MeetingFragment meetingFragment;
    private FilesAdapter filesAdapter;


    /**
     * Keeps the context for inflating rows and launching screens. beans starts empty, so
     * getItemCount returns zero until addItems is called.
     */
    public UpcomingMeetingAdapter(Context context, MeetingFragment meetingFragment) {
        this.context = context;
        this.meetingFragment = meetingFragment;
        beans = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Creates TodayMeetingAdapter's holder, not this class's nested one, so onBindViewHolder
        // checks for and casts to that type.
        return new TodayMeetingAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_meetings_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SchoolChannelInfoBean entity = beans.get(position);
        // Holders of any other type are left untouched.
        if (holder instanceof TodayMeetingAdapter.ItemViewHolder) {

            // Each field is set from its value when non-null. A null value clears the text.
            if (entity.getEventNotificationShortMessage() != null) {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtTitle.setText(entity.getEventNotificationShortMessage());
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtTitle.setText("");
            }

            if (entity.getEventNotificationStartDate() != null) {
                // DateFunction.ConvertDate converts the date from yyyy-MM-dd to the dd MMM yyyy
                // display form.
                String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtDate.setText(date);
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtDate.setText("");
            }

            if (entity.getEventNotificationLongMessage() != null) {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txt_discription.setText(entity.getEventNotificationLongMessage());
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txt_discription.setText("");
            }

            if (entity.getEventNotificationStartTime() != null) {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtTime.setText(entity.getEventNotificationStartTime());
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtTime.setText("");
            }

            if (entity.getEventStatus() != null) {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txt_status.setText(entity.getEventStatus());
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txt_status.setText("");
            }
            // A month header row (type 1) starts nothing, so it shows no Start Meeting.
            ((TodayMeetingAdapter.ItemViewHolder) holder).btn_start_meeting.setVisibility(entity.getType() == TYPE_HEADER ? View.GONE : View.VISIBLE);
            // Set on every bind so the listener captures this row's bean. A recycled holder's
            // older listener is replaced.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens details only when both messages are non-null and non-empty. For
                    // example, a bean with a title but an empty description does nothing on tap.
                    if (entity.getEventNotificationLongMessage() != null && !entity.getEventNotificationLongMessage().isEmpty() && entity.getEventNotificationShortMessage() != null && !entity.getEventNotificationShortMessage().isEmpty()) {
                        Intent intent = new Intent(context, MeetingsDetailsActivity.class);
                        // Passes the whole bean as the "object" extra.
                        intent.putExtra("object", entity);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * Clears before adding, so each call replaces the shown list. The argument must be non-null.
     */
    public void addItems(List<SchoolChannelInfoBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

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
