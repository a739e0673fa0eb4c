/*
 * Shows school event entries as expandable rows in a RecyclerView. addItems replaces the whole
 * list, and binding fills each row with the reformatted start date, the time range, both messages
 * and the attached files, which go into a nested list backed by a new FilesAdapter. An expanded
 * row shows the full message and the file list. A collapsed row cuts the long message to one line
 * once its laid-out line count is known, and shows only the first file name. Tapping View More
 * toggles a row and collapses all others, tapping the row opens the details screen, and the menu
 * icon asks the fragment for a popup.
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

public class TodaysSchoolEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Shared by all rows: each bind of an entry with files clears it and refills it with that
     * entry's files, so it only ever holds the files of the most recently bound entry that had
     * any.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private Context context;
    private List<SchoolChannelInfoBean> beans;
    /**
     * Replaced on each bind of a row with files, so only the latest instance is held here.
     */
    private FilesAdapter filesAdapter;
    /**
     * Receives menu icon taps so the fragment can show its popup for the tapped entry.
     */
    private SchoolEventsFragment schoolEventsFragment;

    public TodaysSchoolEventsAdapter(Context context, SchoolEventsFragment schoolEventsFragment) {
        this.context = context;
        this.schoolEventsFragment = schoolEventsFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row is inflated from raw_events_item.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_events_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SchoolChannelInfoBean entity = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Reformats the stored yyyy-MM-dd start date into the dd MMM yyyy pattern: a two-digit
            // day, abbreviated month name and four-digit year.
            String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(),"yyyy-MM-dd","dd MMM yyyy");
            ((ItemViewHolder) holder).txtDate.setText(date);
            // The time text is built in two steps. With only a start time it reads start label,
            // time and end label with nothing after. A present end time then overwrites that with
            // the end time appended after two spaces. With no start time the field is emptied,
            // even if an end time exists.
            if (entity.getEventNotificationStartTime() != null) {
                ((ItemViewHolder) holder).txtTime.setText(context.getString(R.string.start_at) + " " + entity.getEventNotificationStartTime()+" "+ context.getString(R.string.end_at) );
                if (entity.getEventNotificationEndTime() != null) {
                    ((ItemViewHolder) holder).txtTime.setText(context.getString(R.string.start_at) + " " + entity.getEventNotificationStartTime() + " " + context.getString(R.string.end_at) + "  " + entity.getEventNotificationEndTime());
                }
            } else {
                ((ItemViewHolder) holder).txtTime.setText("");
            }
            ((ItemViewHolder) holder).txtMsg.setText(entity.getEventNotificationShortMessage());
            ((ItemViewHolder) holder).txtLongMsg.setText(entity.getEventNotificationLongMessage());

            // The nested list is set up only for entries with files. Otherwise the recycled holder
            // keeps what a previous entry left in it, and the branches below hide it for entries
            // without files.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {

                ((ItemViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                ((ItemViewHolder) holder).recyclerView.setAdapter(filesAdapter);
                // Refilling after clearing makes the first element this entry's first file, which
                // the collapsed branches read as the single file name.
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            }


            ((ItemViewHolder) holder).txtLongMsg.setMaxLines(Integer.MAX_VALUE);
            // The unlimited max lines set just above undoes a one-line cap that a recycled holder
            // may still carry from a collapsed entry. Expanded rows then show View Less and the
            // file list when there are files, and hide the single file name line.
            if (entity.isExpanded()) {
                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).txtViewMore.setText("View Less");
                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                ((ItemViewHolder) holder).recyclerView.setVisibility(entity.getFiles() != null && entity.getFiles().size() > 0 ? View.VISIBLE : View.GONE);
                ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
            } else {
                // Collapsed with two or more files: View More always shows, the list is hidden and
                // only the first file name appears.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                // onPreDraw runs before the next draw, when the text has been laid
                                // out and getLineCount is meaningful. Removing itself first makes
                                // it fire only once per bind.
                                @Override
                                public boolean onPreDraw() {

                                    // Don't forget to remove your listener when you are done with it.
                                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);

                                    int lines = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                                    Log.e("TreeObserver", "onBind: " + lines);
                                    // A message of two or more lines is cut to one. View More
                                    // stays visible either way because the extra files are
                                    // reachable only through it.
                                    if (lines > 1) {
                                        ((ItemViewHolder) holder).txtLongMsg.setMaxLines(1);
                                    }
                                    // Returning false cancels this draw pass so the text is drawn
                                    // again with the new line limit.
                                    return false;
                                }
                            });
                    ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());

                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                // With exactly one file, View More depends only on the message. It
                                // shows and the message is cut to one line when the text wraps
                                // onto two or more lines; otherwise it stays hidden.
                                @Override
                                public boolean onPreDraw() {

                                    // Don't forget to remove your listener when you are done with it.
                                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);

                                    int lines = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                                    Log.e("TreeObserver", "onBind: " + lines);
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
                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                // Same single-pass line check for entries without files, where
                                // View More exists only to reveal the rest of a wrapped message.
                                @Override
                                public boolean onPreDraw() {

                                    // Don't forget to remove your listener when you are done with it.
                                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);

                                    int lines = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                                    Log.e("TreeObserver", "onBind: " + lines);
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
                // Toggles this entry, then collapses every other entry and redraws, so at most one
                // row is expanded at a time. If the holder no longer has a position,
                // getAdapterPosition returns -1, no index matches, and every entry, this one
                // included, is collapsed.
                @Override
                public void onClick(View v) {
                    entity.setExpanded(!entity.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // putExtra only accepts the entry under the object key because
                    // SchoolChannelInfoBean is Serializable or Parcelable. The details screen
                    // reads it from there.
                    Intent intent = new Intent(context, SchoolEventsDetailsActivity.class);
                    intent.putExtra("object",entity);
                    // The transition override that follows casts the context to HomeActivity, so
                    // this adapter must be built with that activity as its context or the tap
                    // throws.
                    context.startActivity(intent);
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter,R.anim.leave);
                }
            });
            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the icon as anchor, together with the current position and the entry,
                    // so the popup acts on the item actually tapped.
                    schoolEventsFragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), entity);
                }
            });
        }
    }

    /**
     * Example: with entries 0 to 3 and position 2, entries 0, 1 and 3 lose their expanded flag
     * while entry 2 keeps the value just toggled. notifyDataSetChanged then rebinds every visible
     * row so each applies its own state.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
                beans.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces instead of appending. A null argument makes addAll throw after the clear, and the
     * exception is only printed: the list is left empty but the views are not told, since the
     * notify call is skipped.
     */
    public void addItems(List<SchoolChannelInfoBean> notificationBeans) {
        try {
            beans.clear();
            this.beans.addAll(notificationBeans);

            notifyDataSetChanged();
        }catch (Exception e)
        {e.printStackTrace();}
    }

    /**
     * Its fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor, so they can be used as soon as the holder exists.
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
}
