/*
 * Feeds a RecyclerView with past broadcasts, where header rows and broadcast rows share one list,
 * mItemList, and are told apart by each bean's type value. Header rows show a month label.
 * Broadcast rows show the title, date, audience and an icon for each delivery channel, and tapping
 * one opens ViewBroadcastActivity with the bean and the type "History". Callers fill or empty the
 * list through addItem, addSingleItem and clear, and each of these redraws every row. A partial
 * bind whose first payload is a bean takes its text from that payload instead of from the list.
 */
package ca.elvenix.SmartSchool.broadcast_message.broadcast_history;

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

import ca.elvenix.SmartSchool.Listeners.OnAppointmentConfirmationListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.broadcast_message.view_broadcast.ViewBroadcastActivity;
import ca.elvenix.SmartSchool.server.GetBroadcastBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.FileModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryBroadcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<FileModel> selectedFiles = new ArrayList<>();
    FilesAdapter filesAdapter;
    /**
     * View type codes. A bean is a header only when getType returns the same value as TYPE_HEADER;
     * any other value makes it a broadcast row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Rows show in list order, so headers and items must already be arranged here for display;
     * nothing in this class sorts or groups them.
     */
    public List<GetBroadcastBean> mItemList = new ArrayList<>();
    OnAppointmentConfirmationListener listener;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * This context inflates every row and also starts the detail screen when a row is tapped.
     */
    public HistoryBroadcastAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // Example: a bean with type 1 becomes a header, while type 0, or any other number, becomes
        // a broadcast row.
        if (mItemList.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else {
            return TYPE_VIEW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            // Broadcast rows use the upcoming list's row layout; headers use raw_header.
            return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.upcoming_broadcast_list_item, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only a bean in the first payload slot triggers the partial path. A null payload list, an
        // empty one or any other payload type falls back to a full bind from mItemList.
        if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof GetBroadcastBean) {
            bindwithpayload(holder, position, payloads);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Text here comes from the payload bean, not from mItemList. Channel icons are left as they
     * were. The row's click listener is replaced with one that opens the detail screen for the
     * payload bean.
     */
    private void bindwithpayload(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The payload bean may differ from mItemList.get(position), and position is not read here.
        final GetBroadcastBean item_upcoming = (GetBroadcastBean) payloads.get(0);
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder1 = (DataViewHolder) holder;
            viewHolder1.txtTitle.setText(item_upcoming.getTitle());
            viewHolder1.txtShowDate.setText(item_upcoming.getBroadcastDate());
            // Unlike bind, showMonth gets the bean's month text, not a date reformatted from the
            // broadcast date.
            viewHolder1.showMonth.setText(item_upcoming.getMonth());
            // Default label, kept when none of the three audience flags is set.
            viewHolder1.txtSentTo.setText("SCHOOL");
            if (item_upcoming.isBroadCastToEveryOne()) {
                viewHolder1.txtSentTo.setText("SCHOOL".toUpperCase());
            } else if (item_upcoming.isBroadCastToStaff()) {
                viewHolder1.txtSentTo.setText("STAFF".toUpperCase());
            } else if (item_upcoming.isBroadCastToStudents()) {
                viewHolder1.txtSentTo.setText("student".toUpperCase());
            }
            viewHolder1.txtTitle.setMaxLines(Integer.MAX_VALUE);
            viewHolder1.txtTitle.setMaxLines(Integer.MAX_VALUE);

            viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,ViewBroadcastActivity.class);
                    intent.putExtra("bean",item_upcoming);
                    intent.putExtra("type","History");
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerView = (HeaderViewHolder) holder;
            headerView.txtMonth.setText(item_upcoming.getMonth());
        }

    }

    private void bind(RecyclerView.ViewHolder holder, int position) {

        // The bean is read again on every full bind, so the row shows the current list entry at
        // this position.
        final GetBroadcastBean entity= mItemList.get(position);
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            viewHolder.txtTitle.setText(entity.getTitle());
            viewHolder.txtShowDate.setText(entity.getBroadcastDate());

            // txtShowDate keeps the raw date string. showMonth gets it converted from pattern
            // yyyy-MM-dd to dd MMM yyyy.
            String text = DateFunction.ConvertDate(entity.getBroadcastDate(), "yyyy-MM-dd","dd MMM yyyy");
            viewHolder.showMonth.setText(text);

            viewHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
            // The first true flag wins, checked in the order everyone, staff, students; if none is
            // set the label stays SCHOOL. Example: a bean flagged for both staff and students
            // shows STAFF.
            viewHolder.txtSentTo.setText("SCHOOL");
            if (entity.isBroadCastToEveryOne()) {
                viewHolder.txtSentTo.setText("SCHOOL" );
            } else if (entity.isBroadCastToStaff()) {
                viewHolder.txtSentTo.setText("STAFF" );
            } else if (entity.isBroadCastToStudents()) {
                viewHolder.txtSentTo.setText("student".toUpperCase());
            }
            // Each channel icon is set in both branches because holders are recycled. Setting only
            // VISIBLE would leave an icon from an earlier row showing.
            if(entity.isEmailNotificationSelected()){
                viewHolder.img_email_brd.setVisibility(View.VISIBLE);
            }else{
                viewHolder.img_email_brd.setVisibility(View.GONE);
            }


            if(entity.isPushNotificationSelected()){
                viewHolder.img_notifi_brd.setVisibility(View.VISIBLE);
            }else{
                viewHolder.img_notifi_brd.setVisibility(View.GONE);
            }


            if(entity.isSmsNotificationSelected()){
                viewHolder.img_sms_brd.setVisibility(View.VISIBLE);
            }else{
                viewHolder.img_sms_brd.setVisibility(View.GONE);
            }


            if(entity.isVoiceNotificationSelected()){
                viewHolder.img_voice_brd.setVisibility(View.VISIBLE);
            }else{
                viewHolder.img_voice_brd.setVisibility(View.GONE);
            }



            // A new listener is attached on each bind so it captures this position's bean. The
            // bean goes into the intent as an extra, so GetBroadcastBean must be Serializable or
            // Parcelable.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,ViewBroadcastActivity.class);
                    intent.putExtra("bean",entity);
                    intent.putExtra("type","History");
                    context.startActivity(intent);

                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerView = (HeaderViewHolder) holder;
            // A header row reads only the month text from its bean.
            headerView.txtMonth.setText(entity.getMonth());
        }
    }



    private void makeOtherCollapsed(int currentPosition) {
        for (int i = 0; i < mItemList.size(); i++) {
            if (i != currentPosition) {
                mItemList.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }



    public void setOnAppointmentConfirmationListener(OnAppointmentConfirmationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 if mItemList has been set to null, since the field is public.
        return mItemList == null ? 0 : mItemList.size();
    }

    /**
     * Appends after the rows already present instead of replacing them; call clear first to
     * reload. notifyDataSetChanged redraws every row without item animations.
     */
    public void addItem(List<GetBroadcastBean> item) {
        mItemList.addAll(item);
        notifyDataSetChanged();

    }

    /**
     * Appends one bean at the end, which can be a header or a broadcast row depending on its type.
     */
    public void addSingleItem(GetBroadcastBean singleitem) {
        mItemList.add(singleitem);
        notifyDataSetChanged();

    }


    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    public void notifyAdapter() {
        notifyDataSetChanged();
    }


    /**
     * The id is the position itself, so an item's id changes whenever rows are inserted or removed
     * above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holder for a broadcast row. ButterKnife.bind fills its annotated fields through the matching
     * _ViewBinding class and throws if a view is missing from the layout.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_show_date)
        TextView txtShowDate;
        @BindView(R.id.show_month)
        TextView showMonth;
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        /**
         * Shadows RecyclerView.ViewHolder.itemView; the constructor sets it to the same row view.
         */
        View itemView;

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


        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView=itemView;
        }

    }


    /**
     * Holder for a month header row inflated from raw_header; only its month label is bound.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
