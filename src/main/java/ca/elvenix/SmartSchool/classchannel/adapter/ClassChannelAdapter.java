/*
 * Shows class-channel entries in a RecyclerView; an item with getType() equal to 1 appears as a
 * month header and every other item as a notification row. addItem replaces the backing list, and
 * onCreateViewHolder inflates one layout per view type. onBindViewHolder fills a row with grade,
 * section, messages, the start date and either the file list or only the first file name,
 * depending on the bean's expanded flag. Tapping a row opens ClassChannelDetailsActivity. Tapping
 * the view-more text flips that bean's flag, collapses all other items and rebinds every row.
 */
package ca.elvenix.SmartSchool.classchannel.adapter;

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
import ca.elvenix.SmartSchool.classchannel.details.ClassChannelDetailsActivity;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, read strings and start activities. The row click casts it to
     * HomeActivity, so the adapter must be created with that activity.
     */
    private Context mcontex;
    /**
     * Owned by the adapter and created in the constructor, so it is never null; addItem copies
     * callers' items into it.
     */
    private List<SchoolChannelInfoBean> list;
    /**
     * TYPE_HEADER matches a bean type of 1; every other bean type maps to TYPE_VIEW.
     */
    private final static int TYPE_VIEW = 0;
    private final static int TYPE_HEADER = 1;

    /**
     * Replaced on every bind of a row with files, so it refers only to the adapter of the row
     * bound most recently.
     */
    private FilesAdapter filesAdapter;
    /**
     * Cleared and refilled from the current bean's files on each bind that has files. The
     * first-file-name reads later in the same bind depend on that refill.
     */
    private List<FilesBean> selectedFiles=new ArrayList<>();

    public ClassChannelAdapter(Context mcontex) {
        this.mcontex = mcontex;
        list = new ArrayList<>();

    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean of type 1 gives TYPE_HEADER (1), while type 0 or 2 gives TYPE_VIEW (0).
        if (list.get(position).getType()==1)
            return TYPE_HEADER;
        else
            return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            View view = LayoutInflater.from(mcontex).inflate(R.layout.raw_class_channel, parent, false);
            return new NotificationHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(mcontex).inflate(R.layout.raw_header, parent, false);
            return new HeaderViewHolder(view);
        }
        // getItemViewType returns only the two handled types, so this line is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SchoolChannelInfoBean bean =list.get(position);
        if(holder instanceof NotificationHolder) {
            final NotificationHolder holder_obj = (NotificationHolder) holder;
            // Example: grade id 5 and section id A give "<grade text> - 5 <Class text> - A".
            holder_obj.txtClassGrade.setText(mcontex.getString(R.string.grade)+ " - "+bean.getGradeId()+" "+mcontex.getString(R.string.Class)+" - "+bean.getSectionId());
            holder_obj.txtSortMsg.setText(bean.getEventNotificationShortMessage());
            holder_obj.txtLongMsg.setText(bean.getEventNotificationLongMessage());

            // Turns the stored yyyy-MM-dd start date into day, short month name and year.
            holder_obj.txtDate.setText(DateFunction.ConvertDate(bean.getEventNotificationStartDate(),"yyyy-MM-dd","dd MMM yyyy"));

            // Passes the whole bean as the "object" extra. The enter/leave animation is applied
            // after startActivity so that it affects this transition.
            holder_obj.mView.setOnClickListener((v) -> {
                mcontex.startActivity(new Intent(mcontex, ClassChannelDetailsActivity.class).putExtra("object", bean));
                ((HomeActivity)mcontex).overridePendingTransition(R.anim.enter, R.anim.leave);
            });

            // A new layout manager and FilesAdapter are created on each bind, so a recycled row
            // never keeps the previous item's files.
            if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                holder_obj.recyclerView.setLayoutManager(new LinearLayoutManager(mcontex));
                filesAdapter =new FilesAdapter(mcontex, true);
                holder_obj.recyclerView.setAdapter(filesAdapter);

                selectedFiles.clear();
                if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    selectedFiles.addAll(bean.getFiles());
                }

                filesAdapter.addItem(selectedFiles);
            } else {
                // Hidden here, but the collapsed branches below may show it again after layout if
                // the text is long.
                holder_obj.txtViewMore.setVisibility(View.GONE);
                holder_obj.recyclerView.setAdapter(null);
            }

            // Resets the limit before measuring, because a recycled row may keep the one-line
            // limit from an earlier pre-draw check. That limit would make getLineCount report 1.
            holder_obj.txtLongMsg.setMaxLines(Integer.MAX_VALUE);

            // Expanded: full text, file list visible, single file name hidden, and the link offers
            // to collapse.
            if (bean.isExpanded()) {
                holder_obj.txtViewMore.setVisibility(View.VISIBLE);
                holder_obj.txtViewMore.setText(mcontex.getString(R.string.view_less));
                holder_obj.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                holder_obj.recyclerView.setVisibility(View.VISIBLE);
                holder_obj.txtFileName.setVisibility(View.GONE);
            } else {
                // Two or more files: the list stays hidden and only the first name shows. The link
                // always shows because more files can be revealed, and the text is not clipped in
                // this case.
                if (bean.getFiles() != null && bean.getFiles().size() > 1) {
                    holder_obj.txtViewMore.setVisibility(View.VISIBLE);
                    holder_obj.recyclerView.setVisibility(View.GONE);
                    holder_obj.txtFileName.setVisibility(View.VISIBLE);
                    holder_obj.txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    holder_obj.txtViewMore.setVisibility(View.GONE);
                    holder_obj.recyclerView.setVisibility(View.GONE);
                    holder_obj.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0 && selectedFiles.get(0).getFileName() != null)
                        holder_obj.txtFileName.setText(selectedFiles.get(0).getFileName());

                    // The line count is known only after layout, so the check runs just before the
                    // next draw. The listener removes itself first so it runs only once. Example:
                    // with 3 lines the link appears and the text is clipped to 1 line; with 1 line
                    // the link is hidden.
                    holder_obj.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder_obj.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int count =holder_obj.txtLongMsg.getLineCount();
                                    Log.e("TreeObserver", "onBind: "+count);
                                    if(count>1) {
                                        holder_obj.txtViewMore.setVisibility(View.VISIBLE);
                                        holder_obj.txtLongMsg.setMaxLines(1);
                                    } else {
                                        holder_obj.txtViewMore.setVisibility(View.GONE);
                                    }
                                    // Returning false cancels this draw pass, so the row is drawn
                                    // again with the new line limit and link visibility.
                                    return false;
                                }
                            });

                } else {
                    // No files: nothing to list or name, so the same one-line text check alone
                    // decides whether the link shows.
                    holder_obj.txtViewMore.setVisibility(View.GONE);
                    holder_obj.recyclerView.setVisibility(View.GONE);
                    holder_obj.txtFileName.setVisibility(View.GONE);

                    holder_obj.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder_obj.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int count =holder_obj.txtLongMsg.getLineCount();
                                    if(count>1) {
                                        holder_obj.txtViewMore.setVisibility(View.VISIBLE);
                                        holder_obj.txtLongMsg.setMaxLines(1);
                                    } else {
                                        holder_obj.txtViewMore.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            });

                }
                holder_obj.txtViewMore.setText(mcontex.getString(R.string.view_more));
            }

            // The listener is set again on each bind and captures the bean shown now, so a
            // recycled row toggles the right item.
            holder_obj.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setExpanded(!bean.isExpanded());
                    // If the holder has no position (-1), no index is skipped, so the bean toggled
                    // above is collapsed as well.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
        } else if(holder instanceof HeaderViewHolder){
            ((HeaderViewHolder)holder).txtMonth.setText(bean.getMonth());
        }
    }

    /**
     * Collapses every item except position, then rebinds all rows so their link text and
     * visibility follow the new flags. Example: with 4 items and position 2, items 0, 1 and 3 are
     * collapsed and item 2 keeps the value the click gave it.
     */
    private void makeOtherCollapsed(int position) {
        for(int i=0;i<list.size();i++){
            if(i!=position){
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
     * Copies the items into the adapter's own list, so the caller's list object is not kept, but
     * the beans themselves are shared and their expanded flags change in place.
     */
    public void addItem(List<SchoolChannelInfoBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes when items are added or removed before
        // it.
        return position;
    }

    /**
     * ButterKnife.bind fills the view fields in the constructor. mView is the whole row and
     * carries the row click.
     */
    class NotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_sort_msg)
        TextView txtSortMsg;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.txt_class_grade)
        TextView txtClassGrade;

        View mView;

        NotificationHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }
    }

    /**
     * Holds the month label of a header row, which is filled from the bean's getMonth().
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
