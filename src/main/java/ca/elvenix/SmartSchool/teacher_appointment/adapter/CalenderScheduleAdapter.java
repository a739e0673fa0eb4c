/*
 * Shows appointments as a RecyclerView list, with one row per AppointmentModel in beans and every
 * row inflated from a single layout. addItems replaces the list. onBindViewHolder fills a row with
 * the date, the time range, the title, the invited students in a nested list, and the attached
 * files either as a nested list or as the first file's name. Each model carries an expanded flag:
 * tapping View More flips it, collapses every other row and rebinds all rows, so at most one row
 * stays expanded. Tapping a file name opens the file in WebActivity, and tapping the row opens
 * AppointmentDetailActivity marked upcoming or past.
 */
package ca.elvenix.SmartSchool.teacher_appointment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.CreateAppointmentActivity;
import ca.elvenix.SmartSchool.appointment.adapter.StudentsInfoAdapter;
import ca.elvenix.SmartSchool.appointment.details.AppointmentDetailActivity;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.teacher_appointment.TeacherAppointmentFragments;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CalenderScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. The list is never null after construction, and addItems replaces its
     * contents in place.
     */
    private List<AppointmentModel> beans;
    private Context context;
    private StudentsInfoAdapter studentsInfoAdapter;
    ArrayList<ParticipantBean> participantBeans;
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private TeacherAppointmentFragments teacherAppointmentFragment;
    private FilesAdapter filesAdapter;
    private CreateAppointmentActivity createAppointmentActivity;

    /**
     * Starts with an empty list, so getItemCount is zero until addItems is called.
     */
    public CalenderScheduleAdapter(Context context, TeacherAppointmentFragments teacherAppointmentFragment) {
        this.context = context;
        this.teacherAppointmentFragment = teacherAppointmentFragment;
        this.beans = new ArrayList<>();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same row layout and an ItemViewHolder, so the instanceof check
        // in onBindViewHolder passes for each holder made here.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_today_school_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final AppointmentModel entity = beans.get(position);

        if (holder1 instanceof ItemViewHolder) {
            // The start date is converted from yyyy-MM-dd text to dd MMM yyyy text for display.
            String mydate = DateFunction.ConvertDate(entity.getAppointmentStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            ItemViewHolder holder = (ItemViewHolder) holder1;
            holder.txtDate.setText(mydate);

            // Holders are recycled, so the time is cleared first. With start S and end E the text
            // becomes the start_at string, S, the end_at string, two spaces, then E. With only a
            // start, it ends after the end_at string.
            holder.txtTime.setText("");
            if (entity.getAppointmentStartTime() != null) {
                holder.txtTime.setText(context.getString(R.string.start_at) + " " + entity.getAppointmentStartTime() + " " + context.getString(R.string.end_at));
                if (entity.getAppointmentEndTime() != null) {
                    holder.txtTime.setText(context.getString(R.string.start_at) + " " + entity.getAppointmentStartTime() + " " + context.getString(R.string.end_at) + "  " + entity.getAppointmentEndTime());
                }
            }

            participantBeans = new ArrayList<>();

            // A fresh StudentsInfoAdapter is built on each bind and given the invited ids, so a
            // recycled row does not show the previous appointment's students.
            holder.strecyclerView.setLayoutManager(new LinearLayoutManager(context));
            studentsInfoAdapter = new StudentsInfoAdapter(context);
            holder.strecyclerView.setAdapter(studentsInfoAdapter);
            studentsInfoAdapter.addItem(entity.getInvitedIds());

            // The confirm and cancel buttons are hidden for every row in this list.
            holder.llButtons.setVisibility(View.GONE);

            holder.txtLongMsg.setVisibility(View.GONE);
            holder.txtMsg.setText(entity.getAppointmentTitle());

            // When there is at least one file, a new FilesAdapter receives the files through the
            // shared selectedFiles list. The collapsed branches below read that list for the first
            // file name.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                holder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                holder.recyclerview.setAdapter(filesAdapter);

                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            } else {
                // Removing the adapter keeps a recycled row from showing the files of the
                // appointment it held before.
                holder.recyclerview.setAdapter(null);
            }

            // Resets any one-line limit left by an earlier bind of this recycled holder.
            holder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
            // Expanded rows show the full file list and the View Less label. The single file name
            // is hidden.
            if (entity.isExpanded()) {
                holder.txtViewMore.setVisibility(View.VISIBLE);
                holder.txtViewMore.setText("View Less");
                holder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                holder.recyclerview.setVisibility(View.VISIBLE);
                holder.txtFileName.setVisibility(View.GONE);
            } else {
                // Collapsed with two or more files: the list is hidden, the first file name is
                // shown and View More stays visible. For example, with three files only the first
                // name shows until the row is expanded.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    // Runs once, just before the next draw, when layout has produced the real line
                    // count. The one-line limit is applied only if the text wraps past one line.
                    holder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Remove the observer so this doesn't keep firing off
                            holder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);

                            int lineCount = holder.txtLongMsg.getLineCount();

                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                holder.txtLongMsg.setMaxLines(1);
                            }
                            // Returning false cancels this draw pass, so the frame is drawn again
                            // with the new line limit.
                            return false;
                        }
                    });
                    holder.txtViewMore.setVisibility(View.VISIBLE);
                    holder.recyclerview.setVisibility(View.GONE);
                    holder.txtFileName.setVisibility(View.VISIBLE);
                    holder.txtFileName.setText(selectedFiles.get(0).getFileName());
                } else {
                    // Exactly one file: its name is shown without a list, and the visibility of
                    // View More is decided by the line count check below.
                    if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                        holder.txtViewMore.setVisibility(View.GONE);
                        holder.recyclerview.setVisibility(View.GONE);
                        holder.txtFileName.setVisibility(View.VISIBLE);
                        holder.txtFileName.setText(selectedFiles.get(0).getFileName());
                        holder.txtLongMsg.setVisibility(View.GONE);
                        holder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // Remove the observer so this doesn't keep firing off
                                        holder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);

                                        int lineCount = holder.txtLongMsg.getLineCount();

                                        Log.e("TreeObserver", "onBind: " + lineCount);
                                        if (lineCount > 1) {
                                            holder.txtViewMore.setVisibility(View.VISIBLE);
                                            holder.txtLongMsg.setMaxLines(1);
                                        } else {
                                            holder.txtViewMore.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                });
                    } else {
                        // No files: the list and the file name are hidden, and View More appears
                        // only if the long message wraps past one line.
                        holder.txtViewMore.setVisibility(View.GONE);
                        holder.recyclerview.setVisibility(View.GONE);
                        holder.txtFileName.setVisibility(View.GONE);
                        holder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // Remove the observer so this doesn't keep firing off
                                        holder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);

                                        int lineCount = holder.txtLongMsg.getLineCount();

                                        Log.e("TreeObserver", "onBind: " + lineCount);
                                        if (lineCount > 1) {
                                            holder.txtViewMore.setVisibility(View.VISIBLE);
                                            holder.txtLongMsg.setMaxLines(1);
                                        } else {
                                            holder.txtViewMore.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                });

                    }
                }

                // Every collapsed row gets the View More label, whether or not the button ends up
                // visible.
                holder.txtViewMore.setText("View More");
            }
            // Opens the first file in WebActivity, passing BASE_URL joined with the file's path as
            // the url extra. A row without files does nothing on tap.
            holder.txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url", AppApi.BASE_URL + entity.getFiles().get(0).getFilePath()));
                    }

                }
            });
            holder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips this row's flag. The full rebind in makeOtherCollapsed is what redraws
                    // this row in its new state.
                    entity.setExpanded(!entity.isExpanded());

                    // getAdapterPosition gives the row's current index rather than the position
                    // captured at bind time.
                    makeOtherCollapsed(holder1.getAdapterPosition());
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the start date and the start time must be present, otherwise the tap
                    // does nothing.
                    if (entity.getAppointmentStartDate() != null && entity.getAppointmentStartTime() != null) {
                        // Only the date part is parsed, so the comparison is by day. An
                        // appointment on the current date counts as upcoming, and one dated a day
                        // earlier counts as past.
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        DateTime dt1 = formatter.parseDateTime(entity.getAppointmentStartDate());
                        DateTime dt2 = formatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());
                        Intent intent = new Intent(context, AppointmentDetailActivity.class);
                        if (dt1.isAfter(dt2) || dt1.isEqual(dt2)) {
                            intent.putExtra("type", "upcoming");
                        } else {
                            intent.putExtra("type", "past");
                        }
                        // The model itself is passed as the object extra for the detail screen.
                        intent.putExtra("object", entity);
                        context.startActivity(intent);
                    }

                }
            });

            holder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    // Collapses every item except the one at the given index
    private void makeOtherCollapsed(int index) {
        // For index 2 in a five-row list, rows 0, 1, 3 and 4 are cleared, and row 2 keeps whatever
        // flag it had.
        for (int i = 0; i < beans.size(); i++) {
            if (i != index) {
                beans.get(i).setExpanded(false);
            }
        }
        // A full refresh rebinds every visible row, so each row reads its flag again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // beans is set in the constructor, so in practice the count is its size.
        return beans == null ? 0 : beans.size();
    }


    /**
     * Replaces the whole list in place and refreshes every row. Any exception, such as the one a
     * null argument causes in addAll, is only printed. In that case the list is left empty and no
     * refresh is sent.
     */
    public void addItems(List<AppointmentModel> lst) {
        try {
            beans.clear();
            beans.addAll(lst);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list without calling any notify method, so rows already shown stay on screen
     * until the next refresh.
     */
    public void clear() {
        beans.clear();
    }

    /**
     * Shared across all rows. Each bind with files clears and refills this list before the
     * collapsed branches read its first entry, so it holds only the files of the row bound last.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.txt_msg)
        TextView txtMsg;

        @BindView(R.id.txt_view_more)
        TextView txtViewMore;

        @BindView(R.id.txt_file_name)
        TextView txtFileName;

        @BindView(R.id.status)
        View status;


        @BindView(R.id.txtStudent)
        TextView txtStudent;

        @BindView(R.id.txt_grade)
        TextView txtGrade;

        @BindView(R.id.img_more)
        ImageView imgMore;

        @BindView(R.id.txt_section)
        TextView txtSection;

        /**
         * Bound to imgrecyclerView and used for the files list, while strecyclerView below holds
         * the invited students.
         */
        @BindView(R.id.imgrecyclerView)
        RecyclerView recyclerview;
        @BindView(R.id.llButtons)
        LinearLayout llButtons;
        @BindView(R.id.btn_confirm)
        TextView btn_confirm;
        @BindView(R.id.btn_cancel)
        TextView btn_cancel;
        @BindView(R.id.strecyclerView)
        RecyclerView strecyclerView;

        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
