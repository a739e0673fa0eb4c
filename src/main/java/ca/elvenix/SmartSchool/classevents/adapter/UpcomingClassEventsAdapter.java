/*
 * Feeds a RecyclerView with a list of class events broken up by month headers. Beans are appended
 * through addItems, and each bean's type picks a header row or an event row. Event rows show
 * grade, class, date, times, message and attached files, and start collapsed. Tapping View More or
 * View Less flips that row's expanded flag, collapses every other row and rebinds the whole list,
 * so at most one row stays open after a tap. Clicks on a row, its file name and its menu icon hand
 * off to the details screen, a web view and the owning fragment.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.classevents.ClassEventsFragment;
import ca.elvenix.SmartSchool.class_events.details.ClassEventDetailsActivity;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class UpcomingClassEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Type codes for the two row layouts; a bean whose type equals TYPE_HEADER becomes a header,
     * and any other value becomes an event row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private FilesAdapter filesAdapter;
    private List<SchoolChannelInfoBean> beans ;
    /**
     * Scratch list cleared and refilled on each bind of a row that has files, so it holds the
     * files of the last such row bound.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    private ClassEventsFragment classActivityFragment;

    public UpcomingClassEventsAdapter(Context context, ClassEventsFragment classActivityFragment) {
        this.context = context;
        this.classActivityFragment = classActivityFragment;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (beans.get(position).getType()==TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the two codes yields no holder; getItemViewType only ever returns
        // those two.
        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_class_activity, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The same bean backs both row kinds; a header bean only needs its month.
        final SchoolChannelInfoBean entity = beans.get(position);

        if (holder instanceof ItemViewHolder){

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // For grade 5 and section B the title reads the grade label, " 5  - ", then the class
            // label followed directly by B with no space.
            itemHolder.txtTitle.setText(context.getString(R.string.grade)+" "+entity.getGradeId()+"  - "+context.getString(R.string.Class)+entity.getSectionId());

            // Dates arrive as year-month-day and are shown as day, short month name and year.
            String convertedDate = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            itemHolder.txtDate.setText(convertedDate);

            itemHolder.txtTime.setText(context.getString(R.string.start_at)+" "+entity.getEventNotificationStartTime() +" "+ context.getString(R.string.end_at)+"  "+entity.getEventNotificationEndTime());
            itemHolder.txtMsg.setText(entity.getEventNotificationShortMessage());

            if (entity.getFiles()!= null) {
                if (entity.getFiles().size() > 0){
                    // A fresh layout manager and files adapter are set on each bind, because
                    // holders are recycled and could otherwise show the previous row's files.
                    itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    filesAdapter = new FilesAdapter(context, true);
                    itemHolder.recyclerView.setAdapter(filesAdapter);
                    selectedFiles.clear();
                    if (entity.getFiles() != null && entity.getFiles().size() > 0)
                        selectedFiles.addAll(entity.getFiles());
                    filesAdapter.addItem(selectedFiles);
                }
            }

            // Expanded rows show the full title and the whole file list, with the single file name
            // hidden.
            if (entity.isExpanded()) {
                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                itemHolder.txtViewMore.setText("View Less");
                itemHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                itemHolder.recyclerView.setVisibility(entity.getFiles() != null && entity.getFiles().size() > 0 ? View.VISIBLE : View.GONE);
                itemHolder.txtFileName.setVisibility(View.GONE);

            } else {
                // The limit is lifted before measuring so a recycled holder that was cut to one
                // line reports the title's real line count.
                itemHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);

                // With two or more files View More always shows and only the first file's name is
                // listed, taken from selectedFiles, which was just filled from this entity above.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    // Line counts are only known after layout, so the check waits for the next
                    // pre-draw pass; the listener removes itself so it runs once, and returning
                    // false skips that frame so the title redraws with the one-line limit.
                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new  ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lines = ((ItemViewHolder) holder).txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lines);
                            if (lines > 1) {
                                ((ItemViewHolder) holder).txtTitle.setMaxLines(1);
                            }
                            return false;
                        }
                    });
                    itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);
                    itemHolder.txtFileName.setText( selectedFiles.get(0).getFileName());

                } else if(entity.getFiles() != null && entity.getFiles().size() > 0){
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);
                    itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());

                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new  ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lines = ((ItemViewHolder) holder).txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lines);
                            if (lines > 1) {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).txtTitle.setMaxLines(1);
                            } else {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                } else {

                    // Without files nothing file-related shows, and the same wrap check alone
                    // decides View More.
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.GONE);

                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new  ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lines = ((ItemViewHolder) holder).txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lines);
                            if (lines > 1) {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).txtTitle.setMaxLines(1);
                            } else {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }
                // Every collapsed row gets View More text, even when the link itself stays hidden.
                itemHolder.txtViewMore.setText("View More");
            }

            itemHolder.txtFileName.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first file opens, in a web view at the API base address joined with
                    // that file's path.
                    if (entity.getFiles() != null)
                        if (entity.getFiles().size() > 0)
                            context.startActivity(new Intent( context, WebActivity.class).putExtra("url", AppApi.BASE_URL+entity.getFiles().get(0).getFilePath()));
                }
            });

            itemHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flipping the flag and then collapsing all other rows means opening one row
                    // closes any other; with rows 0 to 3 and row 1 open, tapping row 2 leaves only
                    // row 2 expanded, while tapping row 1 again closes it.
                    entity.setExpanded(!entity.isExpanded());
                    // The position is read at click time, since the position seen at bind time may
                    // be stale when the tap arrives.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, ClassEventDetailsActivity.class);
                    // The bean is passed whole as an extra, so it must be serializable or
                    // parcelable for the intent.
                    i.putExtra("object", entity);
                    // The context must be a HomeActivity, because the transition call after
                    // starting the activity casts it.
                    context.startActivity(i);
                    ((HomeActivity)context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });

            itemHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fragment anchors its popup on the icon and receives the row's current
                    // position and bean.
                    classActivityFragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), entity);
                }
            });

        } else if (holder instanceof HeaderViewHolder){
            ((HeaderViewHolder) holder).txtMonth.setText(entity.getMonth());
        }
    }

    /**
     * Sets expanded to false on every bean except the one at position, then rebinds all rows; a
     * position of -1, returned for a holder no longer in the adapter, collapses every row.
     */
    private void makeOtherCollapsed(int position) {
        for(int i=0;i<beans.size();i++)
            if (i != position)
                beans.get(i).setExpanded(false);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends to the current list without removing or deduplicating, then redraws everything;
     * calling it twice with the same list shows every event twice.
     */
    public void addItems(List<SchoolChannelInfoBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Fields stay package-visible so the binding class can assign them from outside the holder.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so every holder has its views before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }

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
