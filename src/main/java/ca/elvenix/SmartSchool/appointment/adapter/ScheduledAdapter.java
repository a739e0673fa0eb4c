/*
 * Shows appointments in a RecyclerView, mixing month header rows and appointment rows from the
 * single list mItemList. getItemViewType picks the row kind from each model's type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills an appointment row
 * with its title, sender, phone, time, duration, date, invited students (through a nested
 * StudentsInfoAdapter) and files (through a nested FilesAdapter). Each model's expanded flag
 * decides whether its files appear as a full list or as the first file name plus a toggle.
 * Toggling one row collapses all others and refreshes the whole list.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.appointment.details.AppointmentDetailActivity;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public  class ScheduledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private  LayoutInflater mInflater;
    /**
     * Replaced by a new instance on every bind of a row with files, so it refers only to the last
     * such row bound.
     */
    private FilesAdapter filesAdapter;
    private Context context;
    /**
     * Replaced by a new instance on every appointment-row bind, so it refers only to the last row
     * bound.
     */
    private StudentsInfoAdapter studentsInfoAdapter;
    private int lastPosition = -1;


    /**
     * Scratch list shared by all rows. A bind that has files clears it and refills it with that
     * entity's files, and the collapsed branches read element 0 later in the same bind, so that
     * read sees the current entity's first file.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
      /**
       * Header and appointment models in display order. Positions passed to the RecyclerView
       * callbacks index straight into this list.
       */
      public List<AppointmentModel> mItemList = new ArrayList<AppointmentModel>();
    private static final int TYPE_VIEW = 0;
    /**
     * Compared with AppointmentModel.getType(), so a model whose type is 1 is drawn as a month
     * header.
     */
    private static final int TYPE_HEADER = 1;
    public ScheduledAdapter(Context mContext) {
            this.context = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than a header is shown as a regular item
        if (mItemList.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    /**
     * Data rows inflate scheduled_list_item and headers inflate raw_header. Both pass attachToRoot
     * false because the RecyclerView adds the view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if(viewType == TYPE_VIEW){
            return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.scheduled_list_item, viewGroup, false));

        }else if(viewType == TYPE_HEADER){
            return  new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header,viewGroup,false));

        }

        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        // The model is read before the holder type is checked, because header rows also need it
        // for their month text.
        final AppointmentModel entity = mItemList.get(i);
        if (viewHolder instanceof DataViewHolder) {
            final DataViewHolder holder = (DataViewHolder) viewHolder;
            holder.txtTitle.setText(entity.getAppointmentTitle());

            // The teacher label gets only the first name, and null text when there is no sender.
            holder.txtTeacher.setText(entity.getFromId() != null ? entity.getFromId().getFirstName() : null);

                if (entity != null && entity.getPhoneNumber() != null) {
                    holder.txt_phone_no.setText(entity.getPhoneNumber());
                } else {
                    holder.txt_phone_no.setText("");
                }
            // The raw start time is shown after a colon, so a value of "10:00" appears as
            // ":10:00".
            holder.txt_show_time.setText(":" + entity.getAppointmentStartTime());
            if (entity != null && entity.getFromId() != null && entity.getFromId().getFirstName() != null && entity.getFromId().getLastName() != null) {
                holder.txt_from.setText(entity.getFromId().getFirstName() + " " + entity.getFromId().getLastName());
            } else {
                holder.txt_from.setText("");
            }
            // The duration is computed only when both the start and end times exist; otherwise the
            // label is blanked so a recycled row does not keep the old value.
            if (entity.getAppointmentEndTime() != null && entity.getAppointmentStartTime() != null) {
                holder.txtTimeDuration.setText(String.valueOf(Utility.getTimeDuration(entity.getAppointmentStartTime(), entity.getAppointmentEndTime())));
            } else {
                holder.txtTimeDuration.setText("");
            }
            String appointmentStartDate = entity.getAppointmentStartDate();

            // Reformats the start date from year-month-day digits into day, short month name and
            // year.
            String str = DateFunction.ConvertDate(appointmentStartDate, "yyyy-MM-dd", "dd MMM yyyy");

            holder.showMonth.setText(str);
            // A fresh layout manager and StudentsInfoAdapter are made for each bind, so a recycled
            // row never keeps the previous appointment's invitees.
            holder.strecyclerview.setLayoutManager(new LinearLayoutManager(context));
            studentsInfoAdapter = new StudentsInfoAdapter(context);
            holder.strecyclerview.setAdapter(studentsInfoAdapter);
            studentsInfoAdapter.addItem(entity.getInvitedIds());

            // With files, a new FilesAdapter is filled from selectedFiles. Without files, the
            // toggle is hidden and the nested adapter is detached so a recycled row drops its old
            // file list.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {

                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                holder.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);



            } else {
                holder.txtViewMore.setVisibility(View.GONE);
                holder.recyclerView.setAdapter(null);
            }
            // Resets the title before branching, because a recycled holder can still carry the
            // one-line limit set by an earlier pre-draw listener.
            holder.txtTitle.setMaxLines(Integer.MAX_VALUE);
            // Expanded: the full title and full file list show, the single file name is hidden,
            // and the toggle reads View Less.
            if (entity.isExpanded()) {
                holder.txtViewMore.setText("View Less");
                holder.txtViewMore.setVisibility(View.VISIBLE);
                holder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                holder.recyclerView.setVisibility(android.view.View.VISIBLE);
                holder.txtFileName.setVisibility(android.view.View.GONE);
            } else {
                // Collapsed with two or more files: the toggle always shows, since files are
                // hidden. A pre-draw listener reads the laid-out title's line count and clips it
                // to one line if it wraps. The listener removes itself first so it runs once, and
                // returning false cancels this frame so the next one draws with the new limit.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    holder. txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int noOfLines = ((DataViewHolder) viewHolder).  txtTitle.getLineCount();
                                    Log.e("TreeObserver", "onBind: "+noOfLines );
                                    if (noOfLines > 1) {
                                        ((DataViewHolder) viewHolder).  txtTitle.setMaxLines(1);
                                    }

                                    return false;
                                }
                            });
                    holder.txtViewMore.setVisibility(android.view.View.VISIBLE);
                    holder.recyclerView.setVisibility(android.view.View.GONE);
                    holder.txtFileName.setVisibility(android.view.View.VISIBLE);
                    holder.txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    holder.txtViewMore.setVisibility(android.view.View.GONE);
                    holder.recyclerView.setVisibility(android.view.View.GONE);
                    holder.txtFileName.setVisibility(android.view.View.VISIBLE);
                    holder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    holder. txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int noOfLines = ((DataViewHolder) viewHolder).  txtTitle.getLineCount();
                                    Log.e("TreeObserver", "onBind: "+noOfLines );
                                    if (noOfLines > 1) {
                                        ((DataViewHolder) viewHolder).  txtViewMore.setVisibility(View.VISIBLE);
                                        ((DataViewHolder) viewHolder).  txtTitle.setMaxLines(1);
                                    }else {
                                        ((DataViewHolder) viewHolder).  txtViewMore.setVisibility(View.GONE);

                                    }

                                    return false;
                                }
                            });

                } else {
                    holder.txtViewMore.setVisibility(android.view.View.GONE);
                    holder.recyclerView.setVisibility(android.view.View.GONE);
                    holder.txtFileName.setVisibility(android.view.View.GONE);
                    holder.txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int noOfLines = ((DataViewHolder) viewHolder).  txtTitle.getLineCount();
                                    Log.e("TreeObserver", "onBind: "+noOfLines );
                                    if (noOfLines > 1) {

                                        ((DataViewHolder) viewHolder).  txtViewMore.setVisibility(View.VISIBLE);
                                        ((DataViewHolder) viewHolder).  txtTitle.setMaxLines(1);
                                    }else {
                                        ((DataViewHolder) viewHolder).  txtViewMore.setVisibility(View.GONE);

                                    }

                                    return false;
                                }
                            });
                }
                // Every collapsed row gets this label, whichever branch ran above.
                holder.txtViewMore.setText("View More");
            }

            holder.txtFileName.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {

                    // The tap opens only the first file, at AppApi.BASE_URL followed by its file
                    // path.
                    if (entity.getFiles() != null && entity.getFiles().size() > 0) {


                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url",  AppApi.BASE_URL + entity.getFiles().get(0).getFilePath()));
                    }
                }
            });
            holder.txtViewMore.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {

                    // Flips only this model's flag. makeOtherCollapsed then clears the others and
                    // refreshes, which rebinds this row with its new state.
                    entity.setExpanded(!entity.isExpanded());


                    // Uses the holder's position at click time rather than the bind-time index i,
                    // which may no longer match after the list has changed.
                    makeOtherCollapsed(viewHolder.getAdapterPosition());


                }
            });
            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick( android.view.View view) {
                    // The model itself is sent under "object", and "type" is always "past" from
                    // this adapter.
                    Intent mIntent = new Intent(context, AppointmentDetailActivity.class);
                    mIntent.putExtra("type", "past");
                    mIntent.putExtra("object", entity);
                    context.startActivity(mIntent);
                }
            });


        } else if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).txtMonth.setText(entity.getMonth());
        }


    }

    /**
     * Collapses every model except the one at exceptionPos, then refreshes the whole list. If
     * exceptionPos is -1 (no position), no index matches, so every model collapses.
     */
    private void makeOtherCollapsed(final int exceptionPos) {

        for (int pos = 0; pos < mItemList.size(); pos++) {

            if (pos == exceptionPos)
                continue;

            mItemList.get(pos).setExpanded(false);

        }

        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {

        // Treats a null list as empty.
        return mItemList == null ? 0 : mItemList.size();
    }

    /**
     * Appends to the current items rather than replacing them; call clear first to replace the
     * list.
     */
    public void addItem(List<AppointmentModel> employeeEntities) {
        mItemList.addAll(employeeEntities);
        notifyDataSetChanged();
    }
    public void addSingleItem( AppointmentModel employeeEntities) {
        mItemList.add(employeeEntities);
        notifyDataSetChanged();
    }
    public void clear(){
        mItemList.clear();
        notifyDataSetChanged();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_show_time)
        TextView txt_show_time;

        @BindView(R.id.txt_time_duration)
        TextView txtTimeDuration;
        @BindView(R.id.show_month)
        TextView showMonth;
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        @BindView(R.id.txt_phone_no)
        TextView txt_phone_no;
        @BindView(R.id.txtTeacher)
        TextView txtTeacher;
        @BindView(R.id.txtStudent)
        TextView txtStudent;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_section)
        TextView txtSection;
        @BindView(R.id.txt_from)
        TextView txt_from;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.strecyclerview)
        RecyclerView strecyclerview;

        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        /**
         * Shadows the inherited itemView; both are set to the same view.
         */
        View itemView;
        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
          this.  itemView = itemView;
        }
    }
    /**
     * Holder for a month header row; only txtMonth is bound.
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
