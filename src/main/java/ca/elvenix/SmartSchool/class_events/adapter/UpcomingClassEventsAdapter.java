/*
 * Shows class events in a RecyclerView as one flat list of beans, where some beans are month
 * header rows and the rest are event rows. addItems appends beans and clear empties them.
 * onBindViewHolder fills each event row with grade, section, date, times and message. A row lists
 * all its files when expanded, or only the first file name when collapsed. Tapping View More flips
 * that event's expanded flag, collapses every other bean and redraws the whole list, so at most
 * one event is expanded after a tap. Tapping a row opens the details screen, and the overflow icon
 * hands the row to the fragment's popup.
 */
package ca.elvenix.SmartSchool.class_events.adapter;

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

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.class_events.ClassEventssFragment;
import ca.elvenix.SmartSchool.class_events.details.ClassEventDetailsActivity;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpcomingClassEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds: a bean whose getType() equals 1 becomes a header row, and any other value an
     * event row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    Context context;
    /**
     * Shared scratch list, rebuilt on each bind of an event row that has files. The collapsed
     * label reads its first entry right after that rebuild.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    private List<SchoolChannelInfoBean> beans;
    /**
     * A new instance replaces this one on each bind of a row with files, so only the most recent
     * one is kept.
     */
    private FilesAdapter filesAdapter;
    private ClassEventssFragment classActivityFragment;

    public UpcomingClassEventsAdapter(Context context, ClassEventssFragment classActivityFragment) {
        this.context = context;
        this.classActivityFragment = classActivityFragment;
        this.beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (beans.get(position).getType() == TYPE_HEADER)
            return TYPE_HEADER;
        else
            return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_class_activity, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_header, parent, false));
        }
        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SchoolChannelInfoBean entity = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder holder1 = (ItemViewHolder) holder;

            // With grade id 5 and section id A, this gives the Grade string, a space, 5, "  - ",
            // then the Class string followed directly by A.
            holder1.txtTitle.setText(context.getString(R.string.Grade) + " " + entity.getGradeId() + "  - " + context.getString(R.string.Class) + entity.getSectionId());
            // Turns the bean's year-month-day text into day, short month name and year.
            String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            holder1.txtDate.setText(date);
            String time = context.getString(R.string.start_at) + " " + entity.getEventNotificationStartTime() + " " + context.getString(R.string.end_at) + "  " + entity.getEventNotificationEndTime();

            holder1.txtTime.setText(time);
            holder1.txtMsg.setText(entity.getEventNotificationShortMessage());


            // The file list is rebuilt only when there are files. A recycled holder for a row with
            // no files keeps its old adapter, but the visibility code below hides the list in that
            // case.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                holder1.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                holder1.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    for (FilesBean filesBean : entity.getFiles()) {
                        // Paths without a slash are skipped, so selectedFiles can be shorter than
                        // getFiles(). For a path ending in /docs/plan.pdf, the display name is
                        // plan.pdf.
                        if (filesBean.getFilePath().contains("/"))
                            selectedFiles.add(new FilesBean(filesBean.getFilePath().substring(filesBean.getFilePath().lastIndexOf("/") + 1), filesBean.getFilePath()));
                    }
                }
                filesAdapter.addItem(selectedFiles);

            }


            // Expanded rows show the whole title and every file and hide the single-file label.
            // The toggle stays visible, reading View Less, so the user can collapse the row.
            if (entity.isExpanded()) {
                holder1.txtViewMore.setVisibility(View.VISIBLE);
                holder1.txtViewMore.setText("View Less");
                holder1.txtTitle.setMaxLines(Integer.MAX_VALUE);
                holder1.recyclerView.setVisibility(entity.getFiles() != null && entity.getFiles().size() > 0 ? View.VISIBLE : View.GONE);
                holder1.txtFileName.setVisibility(View.GONE);
            } else {
                // The line cap is reset before measuring, because a recycled holder may still
                // carry the one-line cap from an earlier row, and then getLineCount would report
                // 1.
                holder1.txtTitle.setMaxLines(Integer.MAX_VALUE);

                // More than one file: View More is always shown, whatever the title's length, and
                // the title is cut to one line if it wraps.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    // Once the title is laid out, clip it to a single line if it wraps
                    holder1.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        // Removing the listener first makes it run once per bind. Returning false
                        // cancels this frame, so the row is drawn again with the new line cap.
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
                    holder1.txtViewMore.setVisibility(View.VISIBLE);
                    holder1.recyclerView.setVisibility(View.GONE);
                    holder1.txtFileName.setVisibility(View.VISIBLE);
                    // selectedFiles is empty when no path contains a slash, and then the label
                    // keeps whatever text it had before.
                    if (selectedFiles.size() > 0)
                        holder1.txtFileName.setText(selectedFiles.get(0).getFileName());
                }

                else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    holder1.txtViewMore.setVisibility(View.GONE);
                    holder1.recyclerView.setVisibility(View.GONE);
                    holder1.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0)
                        holder1.txtFileName.setText(selectedFiles.get(0).getFileName());
                    holder1.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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
                    // No files: the same title-wrap check decides View More, and the file label
                    // and list are both hidden.
                    holder1.txtViewMore.setVisibility(View.GONE);
                    holder1.recyclerView.setVisibility(View.GONE);
                    holder1.txtFileName.setVisibility(View.GONE);
                    holder1.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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
                // Set after the branches so every collapsed row gets the same toggle text, while
                // each branch decides visibility on its own.
                holder1.txtViewMore.setText("View More");
            }


            holder1.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This toggles the entity captured at bind time, not the bean at the row's
                    // current position.
                    entity.setExpanded(!entity.isExpanded());

                    // The position is read at click time, because the row may have moved since it
                    // was bound.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassEventDetailsActivity.class);
                    // The whole bean goes in as an extra, so putExtra only accepts it because
                    // SchoolChannelInfoBean is Serializable or Parcelable.
                    intent.putExtra("object", entity);
                    context.startActivity(intent);
                }
            });
            holder1.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment gets the anchor icon, the row's current position and the bound
                    // bean.
                    classActivityFragment.showPopUp(holder1.imgMore, holder.getAdapterPosition(), entity);
                }
            });


        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(entity.getMonth());
        }


    }

    /**
     * Clears the expanded flag on every bean except the one at position, header beans included. It
     * then redraws all rows, since any of them may have changed.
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
        // Headers and events are counted alike, since both live in beans.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends without removing duplicates, so adding the same list twice shows each event twice.
     */
    public void addItems(List<SchoolChannelInfoBean> entity) {
        beans.addAll(entity);
        notifyDataSetChanged();
    }

    /**
     * The size is taken before clearing so that the removal range covers the old rows. The full
     * refresh then rebinds the now empty list.
     */
    public void clear() {
        int size = beans.size();
        beans.clear();
        notifyItemRangeRemoved(0, size);
        notifyDataSetChanged();
    }


    /**
     * Holds the month label of a header row, filled from the bean's getMonth().
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one event row. The fields are filled by ButterKnife.bind in the
     * constructor and must not be private, because the binding class assigns them directly.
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
