/*
 * Displays upcoming broadcasts in a RecyclerView that mixes month header rows with broadcast rows,
 * choosing the row kind per item from the bean's type value. Items collect in mItemList through
 * addItem, addSingleItem and clear, and each of these triggers a full refresh. A plain bind reads
 * the bean at the given position, while a bind with payloads draws the row from the first payload
 * bean. Tapping a broadcast row opens ViewBroadcastActivity with that bean and the type "Update".
 */
package ca.elvenix.SmartSchool.broadcast_message.upcoming_broadcasts;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.OnAppointmentConfirmationListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.broadcast_message.view_broadcast.ViewBroadcastActivity;
import ca.elvenix.SmartSchool.server.GetBroadcastBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.FileModel;

import java.util.ArrayList;
import java.util.List;

public class UpcomingBroadcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are compared with GetBroadcastBean.getType(). A value of 1 gives a header row, and
     * every other value, such as 0 or 2, gives a broadcast row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private LayoutInflater mInflater;
    private Context context;

    public UpcomingBroadcastAdapter(Context context) {

        this.context = context;
    }

    /**
     * The list is public, so callers that edit it directly have to call notifyAdapter afterwards.
     */
    public List<GetBroadcastBean> mItemList = new ArrayList<GetBroadcastBean>();


    FilesAdapter filesAdapter;
    List<FileModel> selectedFiles = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // For example, a bean whose type is 1 returns TYPE_HEADER, while a bean whose type is 5
        // returns TYPE_VIEW.
        GetBroadcastBean bean = mItemList.get(position);
        if (bean.getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }

        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_VIEW) {

            // Passing false inflates with the parent's layout params but leaves attaching the view
            // to RecyclerView.
            viewHolder = new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.upcoming_broadcast_list_item, parent, false));
        } else if (viewType == TYPE_HEADER) {
            viewHolder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }

        // getItemViewType only ever returns 0 or 1, so one of the two branches above always sets
        // the holder.
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder, position);
    }

    OnAppointmentConfirmationListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, the row is fully rebound from mItemList.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is inspected. A GetBroadcastBean payload redraws the row from
            // that bean, and any other payload kind falls back to the full bind.
            if (payloads.get(0) instanceof GetBroadcastBean) {
                bindwithpayload(holder, position, payloads);
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    private void bindwithpayload(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {


        // The row shows this payload bean's values; mItemList is not read in this method.
        final GetBroadcastBean bean = (GetBroadcastBean) payloads.get(0);

        if (holder instanceof DataViewHolder) {

            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            ((DataViewHolder) holder).txtTitle.setText(bean.getTitle());
            ((DataViewHolder) holder).txtShowDate.setText(bean.getBroadcastDate());
            ((DataViewHolder) holder).showMonth.setText(bean.getMonth());
            ((DataViewHolder) holder).txtSentTo.setText("SCHOOL");

            // Everyone takes precedence over staff, and staff over students. When no flag is set,
            // the "SCHOOL" text set just above remains.
            if (bean.isBroadCastToEveryOne()) {

                ((DataViewHolder) holder).txtSentTo.setText("SCHOOL".toUpperCase());

            } else if (bean.isBroadCastToStaff()) {

                ((DataViewHolder) holder).txtSentTo.setText("STAFF".toUpperCase());

            } else if (bean.isBroadCastToStudents()) {

                ((DataViewHolder) holder).txtSentTo.setText("student".toUpperCase());

            }

            ((DataViewHolder) holder).txtTitle.setMaxLines(Integer.MAX_VALUE);
            ((DataViewHolder) holder).txtTitle.setMaxLines(Integer.MAX_VALUE);


            // The listener captures the payload bean, so a tap opens whatever this call displayed.
            dataViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ViewBroadcastActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("type", "Update");

                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof HeaderViewHolder) {

            // A header row only shows the bean's month text.
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.txtMonth.setText(bean.getMonth());


        }


    }

    private void bind(RecyclerView.ViewHolder holder1, int position) {


        // An exception from any step below is logged, and the row keeps whatever its recycled
        // views showed before.
        try {
            final GetBroadcastBean entity = mItemList.get(position);

            if (holder1 instanceof DataViewHolder) {

                ((DataViewHolder) holder1).txtTitle.setText(entity.getTitle());
                ((DataViewHolder) holder1).txtShowDate.setText(entity.getBroadcastDate());
                // The broadcast date is reformatted from the yyyy-MM-dd pattern into the dd MMM
                // yyyy pattern for the second date field.
                String month = DateFunction.ConvertDate(entity.getBroadcastDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((DataViewHolder) holder1).showMonth.setText(month);
                ((DataViewHolder) holder1).txtTitle.setMaxLines(Integer.MAX_VALUE);
                ((DataViewHolder) holder1).txtSentTo.setText("SCHOOL");
                // The precedence matches the payload bind: everyone, then staff, then students,
                // with "SCHOOL" kept when none of the flags is true.
                if (entity.isBroadCastToEveryOne()) {

                    ((DataViewHolder) holder1).txtSentTo.setText("SCHOOL");

                } else if (entity.isBroadCastToStaff()) {

                    ((DataViewHolder) holder1).txtSentTo.setText("STAFF".toUpperCase());

                } else if (entity.isBroadCastToStudents()) {

                    ((DataViewHolder) holder1).txtSentTo.setText("student".toUpperCase());

                }

                // Each of the four channel icons is set to VISIBLE or GONE in both branches
                // because holders are recycled and would otherwise keep the previous row's state.
                // GONE also removes the icon's space.
                if (entity.isEmailNotificationSelected()) {
                    ((DataViewHolder) holder1).img_email_brd.setVisibility(View.VISIBLE);
                } else {
                    ((DataViewHolder) holder1).img_email_brd.setVisibility(View.GONE);
                }
                if (entity.isPushNotificationSelected()) {
                    ((DataViewHolder) holder1).img_notifi_brd.setVisibility(View.VISIBLE);
                } else {
                    ((DataViewHolder) holder1).img_notifi_brd.setVisibility(View.GONE);
                }

                if (entity.isSmsNotificationSelected()) {
                    ((DataViewHolder) holder1).img_sms_brd.setVisibility(View.VISIBLE);
                } else {
                    ((DataViewHolder) holder1).img_sms_brd.setVisibility(View.GONE);
                }

                if (entity.isVoiceNotificationSelected()) {
                    ((DataViewHolder) holder1).img_voice_brd.setVisibility(View.VISIBLE);
                } else {
                    ((DataViewHolder) holder1).img_voice_brd.setVisibility(View.GONE);
                }

                ((DataViewHolder) holder1).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ViewBroadcastActivity.class);
                        // entity is the list item read at bind time, and it travels to the opened
                        // screen under the key "bean".
                        intent.putExtra("bean", entity);
                        intent.putExtra("type", "Update");

                        context.startActivity(intent);
                    }
                });
            } else if (holder1 instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder1).txtMonth.setText(entity.getMonth());


            }


        } catch (Exception e) {
            // The message is logged under the tag "error" and the exception is not rethrown.
            Log.e("error", e.getMessage());
        }

    }

    /**
     * Sets expanded to false on every item except the one at position, then redraws the whole
     * list. A position outside the list range collapses every item.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < mItemList.size(); i++) {
            if (i == position) {
                continue;
            }
            mItemList.get(i).setExpanded(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the listener on the adapter, replacing any earlier one.
     */
    public void setOnAppointmentConfirmationListener(OnAppointmentConfirmationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItemList == null ? 0 : mItemList.size();
    }

    /**
     * ButterKnife.bind fills txtMonth from R.id.txt_month when the holder is built.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_show_date)
        TextView txtShowDate;
        @BindView(R.id.show_month)
        TextView showMonth;
        /**
         * This field hides RecyclerView.ViewHolder's own itemView. The constructor points it at
         * the same row root, which is where the click listeners are attached.
         */
        View itemView;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.img_voice_brd)
        ImageView img_voice_brd;
        @BindView(R.id.img_email_brd)
        ImageView img_email_brd;
        @BindView(R.id.img_notifi_brd)
        ImageView img_notifi_brd;
        @BindView(R.id.img_sms_brd)
        ImageView img_sms_brd;
        @BindView(R.id.txtSentTo)
        TextView txtSentTo;

        public DataViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            itemView = v;
        }
    }

    /**
     * Appends the given beans after the existing ones without checking for duplicates, so a bean
     * added twice shows twice. Every row is then rebound.
     */
    public void addItem(List<GetBroadcastBean> b) {
        mItemList.addAll(b);
        notifyDataSetChanged();
    }

    /**
     * Appends a single bean at the end and refreshes all rows.
     */
    public void addSingleItem(GetBroadcastBean b) {
        mItemList.add(b);
        notifyDataSetChanged();
    }

    /**
     * Empties the list so getItemCount returns 0 after the refresh.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }


    /**
     * Redraws every row, for use after mItemList has been edited directly.
     */
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    /**
     * The id is the row index, so the id attached to a bean changes when items before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


}
