/*
 * Shows class event notices in a RecyclerView, one row per SchoolChannelInfoBean in beans, and
 * addItems replaces that list wholesale. Each bind fills a row with grade and section, a
 * reformatted start date, start and end times, the short message and any attached files. It then
 * picks a collapsed or expanded layout from the bean's own expanded flag. Tapping View More flips
 * that flag, collapses every other bean and rebinds the whole list, so after a tap at most one row
 * is expanded. Tapping the row opens ClassEventDetailsActivity, and the overflow image hands the
 * row to the owning fragment's showPopUp.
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

public class TodaysClassEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<SchoolChannelInfoBean> beans;
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private FilesAdapter filesAdapter;
    /**
     * Scratch list shared by every bind: it holds the file names of the row bound most recently,
     * and the collapsed branches read its first entry for the single file label.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Owning fragment, used only to show the overflow popup for a row.
     */
    private ClassEventssFragment classActivityFragment;


    /**
     * beans starts empty, so the list shows nothing until addItems is called.
     */
    public TodaysClassEventsAdapter(Context context , ClassEventssFragment classActivityFragment) {
        this.context = context;
        this.classActivityFragment = classActivityFragment;
        beans = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType is not overridden, so viewType is always 0 and every row uses this one
        // layout and holder.
        return new ItemViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.raw_today_class_activity, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // position must lie within beans; the instanceof check below always passes because only
        // ItemViewHolder is ever created.
        final SchoolChannelInfoBean entity = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.txtTitle.setText(context.getString(R.string.Grade)+" "+entity.getGradeId() +"  - "
                    +context.getString(R.string.Class)+" "+ entity.getSectionId());

            // The stored start date is read as yyyy-MM-dd and shown as dd MMM yyyy, that is day,
            // abbreviated month name and four-digit year.
            String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");

            itemHolder.txtDate.setText(date);
            itemHolder.txtTime.setText(context.getString(R.string.start_at)+" " + entity.getEventNotificationStartTime() + " "
                    + context.getString(R.string.end_at) + "  " + entity.getEventNotificationEndTime());

            itemHolder.txtMsg.setText(entity.getEventNotificationShortMessage());


            // setup upload file details
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                // A new layout manager and FilesAdapter are made on every bind, so a recycled row
                // never shows the previous bean's files; with no files the adapter is removed
                // instead.
                itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                itemHolder.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    for (FilesBean bean : entity.getFiles()) {
                        // Only paths containing a slash are listed, each named by the part after
                        // the last slash, e.g. uploads/events/notes.pdf becomes notes.pdf; other
                        // paths are skipped.
                        if (bean.getFilePath().contains("/"))
                            selectedFiles.add(new FilesBean(bean.getFilePath().substring(bean.getFilePath().lastIndexOf("/") + 1), bean.getFilePath()));
                    }
                }
                filesAdapter.addItem(selectedFiles);

            } else {
                itemHolder.recyclerView.setAdapter(null);
            }

            // Expanded: the title wraps freely, the full file list shows, the single file label
            // hides, and the same button reads View Less.
            if (entity.isExpanded()) {
                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                itemHolder.txtViewMore.setText("View Less");
                itemHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                itemHolder.recyclerView.setVisibility(View.VISIBLE);
                itemHolder.txtFileName.setVisibility(View.GONE);
            } else {
                // The line limit is reset first because a recycled row may have been clamped to
                // one line; the pre-draw listeners below can only lower it.
                itemHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                // More than one file: View More always shows because the full list is hidden, and
                // the label shows only the first file's name.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {

                    // The line count is known only after layout, so the check runs just before the
                    // next draw; returning false cancels that pass so the row is drawn again with
                    // one line.
                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {


                        @Override
                        public boolean onPreDraw() {
                            // Remove after the first run so it doesn't fire forever
                            itemHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = itemHolder.txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                itemHolder.txtTitle.setMaxLines(1);
                            }

                            return false;
                        }
                    });


                    itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);
                    // selectedFiles was refilled above from this bean's files, so its first entry
                    // is this row's first listed file.
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    }

                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    }

                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {


                        @Override
                        public boolean onPreDraw() {
                            // Remove after the first run so it doesn't fire forever
                            itemHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = itemHolder.txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            // Here the button depends on the title alone: a title wrapping to two
                            // or more lines is cut to one and gets View More.
                            if (lineCount > 1) {
                                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                                itemHolder.txtTitle.setMaxLines(1);
                            } else {
                                itemHolder.txtViewMore.setVisibility(View.GONE);
                            }

                            return false;
                        }
                    });

                } else {
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.GONE);

                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {


                        @Override
                        public boolean onPreDraw() {
                            // Remove after the first run so it doesn't fire forever
                            itemHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = itemHolder.txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                                itemHolder.txtTitle.setMaxLines(1);
                            } else {
                                itemHolder.txtViewMore.setVisibility(View.GONE);
                            }

                            return false;
                        }
                    });
                }
                // Reset for every collapsed row, since a recycled view may still read View Less.
                itemHolder.txtViewMore.setText("View More");
            }

            // Set anew on each bind and capturing this bean, so a recycled row never toggles the
            // bean it showed before.
            itemHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.setExpanded(!entity.isExpanded());
                    // getAdapterPosition gives the row's current index; if the row has no position
                    // it returns -1, which matches no index, so every bean, this one included, is
                    // collapsed.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The whole bean goes under the key object, so SchoolChannelInfoBean must be
                    // Serializable or Parcelable for putExtra to take it.
                    Intent intent = new Intent(context, ClassEventDetailsActivity.class);
                    intent.putExtra("object",entity);
                    context.startActivity(intent);
                }
            });


            itemHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is read at click time rather than taken from the bind, so it stays
                    // right if rows moved since binding.
                    classActivityFragment.showPopUp(itemHolder.imgMore ,holder.getAdapterPosition(),entity);
                }
            });
        }

    }


    /**
     * The bean at expandedPosition keeps the state the click just gave it and the rest collapse;
     * everything is rebound because the expanded and collapsed layouts differ in size.
     */
    private void makeOtherCollapsed(int expandedPosition){
        for (int i=0; i<beans.size(); i++){
            if (i != expandedPosition){
                beans.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // beans is set in the constructor, so this is simply the list size.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends: old items are dropped and the entries are copied into beans,
     * so later changes to the caller's list do not reach the adapter, though the beans themselves
     * are shared.
     */
    public void addItems(List<SchoolChannelInfoBean> list) {
        beans.clear();
        beans.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * The removal uses the size taken before clearing, e.g. five rows gives
     * notifyItemRangeRemoved(0, 5); a full refresh follows.
     */
    public void clear() {
        int size = beans.size();
        beans.clear();
        notifyItemRangeRemoved(0, size);
        notifyDataSetChanged();
    }

    /**
     * Holds the row views; the fields stay non-private so the binding class can assign them.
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
            // Fills the annotated fields through
            // TodaysClassEventsAdapter$ItemViewHolder_ViewBinding; a missing id in the row layout
            // throws here.
            ButterKnife.bind(this, itemView);


        }


    }


}
