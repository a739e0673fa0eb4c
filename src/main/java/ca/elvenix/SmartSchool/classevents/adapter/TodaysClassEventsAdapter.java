/*
 * Shows class event notifications as list rows. Each row has a grade and section title, a
 * reformatted date, start and end times, a short message and the attached files. addItems appends
 * beans, and onBindViewHolder fills a row from its bean. It chooses between an expanded layout
 * with the full file list and a collapsed one that shows only the first file name and can trim the
 * title to one line once layout has measured it. Tapping the View More label flips the bean's flag
 * and collapses all other beans, so at most one row is expanded afterwards. Tapping the row opens
 * the details screen, and the overflow icon defers to the fragment's pop-up.
 */
package ca.elvenix.SmartSchool.classevents.adapter;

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
import ca.elvenix.SmartSchool.classevents.ClassEventsFragment;
import ca.elvenix.SmartSchool.class_events.details.ClassEventDetailsActivity;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import java.util.ArrayList;
import java.util.List;

public class TodaysClassEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * This one list is shared by all rows. Each bind of a row with files clears and refills it, so
     * it holds only the files of the row bound most recently.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    private List<SchoolChannelInfoBean> beans;
    private ClassEventsFragment classActivityFragment;
    private final static int TYPE_HEADER = 1, TYPE_VIEW = 0;
    /**
     * A new FilesAdapter replaces this one on every bind of a row that has files.
     */
    private FilesAdapter filesAdapter;

    public TodaysClassEventsAdapter(Context context, ClassEventsFragment classActivityFragment) {
        this.context = context;
        this.classActivityFragment = classActivityFragment;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, so each holder is an ItemViewHolder.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_today_class_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final SchoolChannelInfoBean entity = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.txtTitle.setText(context.getString(R.string.grade) + " " + entity.getGradeId() + "  - " + context.getString(R.string.Class) + " " + entity.getSectionId());

            // Converts the start date from the yyyy-MM-dd pattern to day, short month name and
            // year.
            String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            itemHolder.txtDate.setText(date);
            itemHolder.txtTime.setText(context.getString(R.string.start_at) + " " + entity.getEventNotificationStartTime() + " " + context.getString(R.string.end_at) + "  " + entity.getEventNotificationEndTime());
            itemHolder.txtMsg.setText(entity.getEventNotificationShortMessage());
            // Holders are recycled across rows, so a fresh layout manager and files adapter are
            // set on each bind. Rows without files get a null adapter, which stops a recycled
            // holder from showing another row's files.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                itemHolder.recyclerView.setAdapter(filesAdapter);
                // Clearing before addAll keeps files from the previously bound row out of the
                // shared list.
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0)
                    selectedFiles.addAll(entity.getFiles());
                filesAdapter.addItem(selectedFiles);

            } else {
                itemHolder.recyclerView.setAdapter(null);
            }
            if (entity.isExpanded()) {
                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                itemHolder.txtViewMore.setText("View Less");
                itemHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                itemHolder.recyclerView.setVisibility(View.VISIBLE);
                itemHolder.txtFileName.setVisibility(View.GONE);
            } else {
                // maxLines is reset before measuring because a recycled holder may still carry the
                // one-line limit from another row. This way getLineCount in the pre-draw callback
                // counts the whole title.
                itemHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                // Collapsed with two or more files: View More always shows so the hidden files can
                // be reached, and the title is cut to one line if it wraps.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    // The line count is known only after layout, so it is read just before
                    // drawing. The listener removes itself so it runs once per bind. Returning
                    // false cancels this draw pass so the view is drawn again with the new
                    // maxLines.
                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = ((ItemViewHolder) holder).txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                ((ItemViewHolder) holder).txtTitle.setMaxLines(1);
                            }
                            return false;
                        }
                    });
                    itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);

                    // Index 0 holds this entity's first file because the shared list was just
                    // refilled from this entity's files, which number at least two here.
                    itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);

                    itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());

                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = ((ItemViewHolder) holder).txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).txtTitle.setMaxLines(1);
                            } else {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                } else {
                    // No files: the file label and list are hidden, and only a title that wraps
                    // brings up View More.
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.GONE);

                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = ((ItemViewHolder) holder).txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).txtTitle.setMaxLines(1);
                            } else {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });

                }
                // Every collapsed row gets this label text. Whether the label is visible was
                // decided in the branch above or in the pre-draw callback.
                itemHolder.txtViewMore.setText("View More");
            }

            itemHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded flag lives on the bean, not on the view, so it survives
                    // recycling. The redraw comes from notifyDataSetChanged in makeOtherCollapsed.
                    entity.setExpanded(!entity.isExpanded());
                    // The position is read at click time because the bound position can go stale.
                    // If the holder has left the adapter, the position is -1, no index matches it,
                    // and every bean is collapsed.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The details screen gets the bean under the "object" extra. The context is
                    // then cast to HomeActivity to set the transition, so this adapter needs a
                    // HomeActivity context.
                    Intent intent = new Intent(context, ClassEventDetailsActivity.class);
                    intent.putExtra("object", entity);
                    context.startActivity(intent);
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });
            itemHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment receives the icon as the pop-up anchor, plus the current
                    // adapter position and the bean.
                    classActivityFragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), entity);
                }
            });

        }
    }

    /**
     * Sets every bean except the one at position to collapsed, then redraws the whole list. The
     * bean at position keeps whatever flag the caller just gave it.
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
     * Appends to the existing beans rather than replacing them, so passing the same events twice
     * shows each of them twice.
     */
    public void addItems(List<SchoolChannelInfoBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The constructor fills them from their ids so that onBindViewHolder
     * can read the fields directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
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
