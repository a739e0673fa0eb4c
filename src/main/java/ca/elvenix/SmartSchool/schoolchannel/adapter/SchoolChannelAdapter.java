/*
 * Builds a list of school channel notices in which each bean is drawn either as a month header or
 * as a notice row, chosen by its type. Notice rows show the short and long message, date, staff
 * name and attachments. Their expanded state is kept on the bean itself, so it survives view
 * recycling. Tapping "view more" flips that flag, closes every other bean and redraws the whole
 * list, so after a tap at most that one notice is open. Tapping elsewhere on a notice starts
 * SchoolChannelDetailsActivity with the bean.
 */
package ca.elvenix.SmartSchool.schoolchannel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.schoolchannel.details.SchoolChannelDetailsActivity;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * School channel notices interleaved with month header rows; a bean of type 1 is a header. A tap
 * on a notice opens its details. "View more" shows the whole message and its files, one notice at
 * a time.
 */
public class SchoolChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Extra key under which the tapped bean is handed to the details screen.
     */
    private static final String OBJECT = "object";
    private final static int TYPE_VIEW = 0;
    /**
     * Only a bean whose type is exactly 1 gets the header layout; every other value is drawn as a
     * notice.
     */
    private final static int TYPE_HEADER = 1;

    private Context mcontex;
    /**
     * Created empty in the constructor and refilled only through addItem, so getItemCount never
     * sees null here.
     */
    private List<SchoolChannelInfoBean> list;

    public SchoolChannelAdapter(Context mcontex) {
        this.mcontex = mcontex;
        this.list = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType() == 1 ? TYPE_HEADER : TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Header rows use raw_header and notice rows raw_school_channel, matching the holder
            // classes that onBindViewHolder tests with instanceof.
            return new HeaderViewHolder(LayoutInflater.from(mcontex).inflate(R.layout.raw_header, parent, false));
        }
        return new NotificationHolder(LayoutInflater.from(mcontex).inflate(R.layout.raw_school_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // bean is final because both click listeners below keep it. They are set again on every
        // bind, so a recycled holder always acts on its current bean.
        final SchoolChannelInfoBean bean = list.get(position);
        if (holder instanceof NotificationHolder) {
            final NotificationHolder holderObj = (NotificationHolder) holder;
            // Missing text becomes an empty string, so a recycled row never keeps the previous
            // notice's text.
            holderObj.txtSortMsg.setText(bean.getEventNotificationShortMessage() != null ? bean.getEventNotificationShortMessage() : "");
            holderObj.txtLongMsg.setText(bean.getEventNotificationLongMessage() != null ? bean.getEventNotificationLongMessage() : "");
            // The start date arrives as yyyy-MM-dd and is shown as day, short month name and year;
            // a null date shows nothing.
            holderObj.txtDate.setText(bean.getEventNotificationStartDate() != null
                    ? DateFunction.ConvertDate(bean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy") : "");
            // Null name parts become empty, so a notice with no staff name at all shows a single
            // space.
            holderObj.txtStaffName.setText((bean.getStaffFirstName() != null ? bean.getStaffFirstName() : "") + " "
                    + (bean.getStaffLastName() != null ? bean.getStaffLastName() : ""));

            // The one-line file name previews only the first attachment. The nested list gets a
            // fresh FilesAdapter on each bind, fed a copy of the bean's files.
            boolean hasFiles = bean.getFiles() != null && bean.getFiles().size() > 0;
            if (hasFiles) {
                holderObj.txtFileName.setVisibility(View.VISIBLE);
                holderObj.txtFileName.setText(bean.getFiles().get(0).getFileName());
                FilesAdapter filesAdapter = new FilesAdapter(mcontex, true);
                holderObj.recyclerView.setLayoutManager(new LinearLayoutManager(mcontex));
                holderObj.recyclerView.setAdapter(filesAdapter);
                filesAdapter.addItem(new ArrayList<>(bean.getFiles()));
            } else {
                holderObj.txtFileName.setVisibility(View.GONE);
            }

            // Recycled rows start collapsed and are opened again from the bean's state.
            if (bean.isExpanded()) {
                // Expanded rows lift the line limit and swap the single file name for the full
                // file list. Collapsed rows cut the message to one line and keep the name shown by
                // the branch above.
                holderObj.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                holderObj.recyclerView.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
                holderObj.txtFileName.setVisibility(View.GONE);
                holderObj.txtViewMore.setText(mcontex.getString(R.string.view_less));
            } else {
                holderObj.txtLongMsg.setMaxLines(1);
                holderObj.recyclerView.setVisibility(View.GONE);
                holderObj.txtViewMore.setText(mcontex.getString(R.string.view_more));
            }

            holderObj.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: notice 3 is open and "view more" is tapped on notice 5. Notice 5
                    // becomes expanded, makeOtherCollapsed closes 3, and the redraw shows only 5
                    // open. Tapping 5 again sets it false and leaves everything closed.
                    bean.setExpanded(!bean.isExpanded());
                    // The position is read at tap time rather than captured at bind, so it matches
                    // the row even after the list has shifted.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            holderObj.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean travels to the details screen as an intent extra under OBJECT.
                    mcontex.startActivity(new Intent(mcontex, SchoolChannelDetailsActivity.class).putExtra(OBJECT, bean));
                    // The transition override needs an Activity; with any other context the screen
                    // opens with the default animation.
                    if (mcontex instanceof Activity) {
                        ((Activity) mcontex).overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }
    }

    /**
     * Clears the flag on every bean except the given position, headers included. It then redraws
     * all rows, since a row anywhere in the list may have been open.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i != position) {
                list.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the rows with the caller's items (headers included).
     */
    public void addItem(List<SchoolChannelInfoBean> list) {
        this.list.clear();
        // Beans are held as given, so an expanded flag they already carry shows on the first bind.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holder for notice rows. ButterKnife.bind fills the annotated fields from the row view, and
     * mView keeps the row root that takes the open-details tap.
     */
    class NotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_sort_msg)
        TextView txtSortMsg;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;
        @BindView(R.id.txt_staff_name)
        TextView txtStaffName;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;

        View mView;

        NotificationHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }
    }

    /**
     * Holder for header rows, which show only the month label.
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
