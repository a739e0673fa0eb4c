/*
 * Feeds a RecyclerView with school event rows and month header rows from one list of
 * SchoolChannelInfoBean, choosing the row kind from each bean's type. addItems replaces the list
 * and refreshes it. Binding an event row fills in its date, times, messages and attached files,
 * and lays the row out collapsed or expanded from the bean's expanded flag and from how many lines
 * the long message takes. Tapping "view more" flips that flag and collapses every other row, so at
 * most one row stays expanded. Tapping the row opens the details screen, and the menu icon hands
 * off to the fragment's popup.
 */
package ca.elvenix.SmartSchool.schoolevents.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.schoolevents.SchoolEventsFragment;
import ca.elvenix.SmartSchool.schoolevents.details.SchoolEventsDetailsActivity;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpcomingSchoolEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are the view type codes given to the RecyclerView. TYPE_HEADER is also the bean
     * type value that marks a header row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    Context context;
    /**
     * Shared by all bindings: it is cleared and refilled each time a row with files is bound, so
     * it holds only the files of the last such row.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    private List<SchoolChannelInfoBean> beans;
    /**
     * Replaced by a new FilesAdapter on every bind of a row with files, so the field keeps only
     * the latest one.
     */
    private FilesAdapter filesAdapter;
    private SchoolEventsFragment schoolEventsFragment;

    public UpcomingSchoolEventsAdapter(Context context, SchoolEventsFragment schoolEventsFragment) {
        this.context = context;
        this.schoolEventsFragment = schoolEventsFragment;
        beans = new ArrayList<>();
    }


    @Override
    public int getItemViewType(int position) {
        // Only a bean type equal to 1 gives a header; every other value is shown as an event row.
        if (beans.get(position).getType() == TYPE_HEADER) return TYPE_HEADER;
        else return TYPE_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        // i is the value returned by getItemViewType, which is always 0 or 1 here.
        if (i == TYPE_VIEW) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.raw_upcoming_school_activity, parent, false);
            return new ItemViewHolder(itemView);
        } else if (i == TYPE_HEADER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false);
            return new HeaderViewHolder(itemView);
        }
        return null;


    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int i) {
        // Header rows and event rows both read their bean from the same list at the same position.
        final SchoolChannelInfoBean entity = beans.get(i);

        if (holder instanceof ItemViewHolder) {

            //Convert Date
            String startDate = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");

            ((ItemViewHolder) holder).txtDate.setText(startDate);
            ((ItemViewHolder) holder).txtTime.setText(context.getString(R.string.start_at) + " " + entity.getEventNotificationStartTime() + " " + context.getString(R.string.end_at) + "  " + entity.getEventNotificationEndTime());
            ((ItemViewHolder) holder).txtMsg.setText(entity.getEventNotificationShortMessage());
            ((ItemViewHolder) holder).txtLongMsg.setText(entity.getEventNotificationLongMessage());

            // A row with files gets a fresh vertical list and file adapter. A row without files
            // has its adapter removed, so a recycled holder does not show another row's files.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                ((ItemViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                ((ItemViewHolder) holder).recyclerView.setAdapter(filesAdapter);

                // This is refilled from the current entity, so the file name lookups in the
                // collapsed branches below read this row's first file.
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0)
                    selectedFiles.addAll(entity.getFiles());
                filesAdapter.addItem(selectedFiles);
            } else {
                ((ItemViewHolder) holder).recyclerView.setAdapter(null);
            }
            ((ItemViewHolder) holder).txtLongMsg.setMaxLines(Integer.MAX_VALUE);

            // The max-lines reset just above undoes a one-line limit left on a recycled holder, so
            // any line count measured below covers the full message. An expanded row shows the
            // whole message and the file list, and hides the single file name line.
            if (entity.isExpanded()) {
                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).txtViewMore.setText("View Less");
                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                ((ItemViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
            } else {

                // Collapsed with two or more files: view more is always shown, since the hidden
                // list holds more than the one name shown. The message is cut to one line only if
                // it wraps.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            // The line count is only known after layout, so it is read in a
                            // pre-draw listener. The listener removes itself first so it runs just
                            // once.
                            int lines = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lines);
                            if (lines > 1) {
                                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(1);
                            }
                            // Returning false cancels this draw pass, so the frame is drawn again
                            // with the new line limit.
                            return false;
                        }
                    });

                    ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0)
                        ((ItemViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0)
                        ((ItemViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lines = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lines);
                            // With one file or none, view more appears only if the message wraps.
                            // For example, a message laid out on 3 lines is cut to 1 line and gets
                            // the link, while a 1-line message does not.
                            if (lines > 1) {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(1);
                            } else {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lines = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lines);
                            // With no files, the same line check runs, and both the file name line
                            // and the list are hidden.
                            if (lines > 1) {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(1);
                            } else {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }


                ((ItemViewHolder) holder).txtViewMore.setText("View More");
            }


            ((ItemViewHolder) holder).txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips first. makeOtherCollapsed then skips this position and
                    // refreshes every row, so the change is drawn through a full rebind.
                    entity.setExpanded(!entity.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, so it reflects
                    // moves made after binding.
                    schoolEventsFragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), entity);
                }
            });


            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SchoolEventsDetailsActivity.class);
                    // The whole entity is passed under the "object" key.
                    intent.putExtra("object", entity);
                    // The transition call requires context to be a HomeActivity; any other context
                    // throws ClassCastException at this cast.
                    context.startActivity(intent);
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });

        }
        else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(entity.getMonth());
        }

    }

    /**
     * Sets expanded to false on every bean except the one at position. For example, with 4 beans
     * and position 2, beans 0, 1 and 3 are collapsed, and bean 2 keeps the state it was just
     * flipped to.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
                SchoolChannelInfoBean bean = beans.get(i);
                bean.setExpanded(false);

            }
        }
        // The full refresh rebinds every row, including the clicked one, since no single-item
        // change is posted.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends: the old rows are dropped, beanList's element references are
     * copied into the adapter's own list, and every row is redrawn. Later changes to beanList
     * itself do not reach the rows.
     */
    public void addItems(List<SchoolChannelInfoBean> beanList) {
        beans.clear();
        beans.addAll(beanList);
        notifyDataSetChanged();

    }

    /**
     * Holds the ten views of an event row. The bind call in the constructor fills the annotated
     * fields through the matching ViewBinding class, and it fails if any id is missing from the
     * row layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.status)
        View status;
        @BindView(R.id.img_more)
        ImageView imgMore;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holds the month label of a header row, which is filled the same way.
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
