/*
 * Shows appointments as expandable rows with date, time, title, invited participants and attached
 * files. onBindViewHolder fills one row from an AppointmentModel, builds a nested participant
 * list, and builds a nested file list when files exist. It also decides whether the signed-in
 * staff member sees the confirm and cancel buttons. Tapping a row opens a detail screen, and
 * tapping the file name opens the first file in a web screen. Confirm and cancel taps go to the
 * schedule fragment passed in at construction. Expansion is stored on each model, so a View More
 * tap flips the model flag and rebinds the whole list.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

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
import ca.elvenix.SmartSchool.appointment.details.AppointmentDetailActivity;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.appointment.schedule.ScheduleAppointmentFragment;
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
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private Context context;
    /**
     * Created empty by every constructor and refilled in place by addItems, so it is not null
     * inside this class.
     */
    private List<AppointmentModel> beans;
    /**
     * Replaced on each bind, so after binding it refers to the participant adapter of the row
     * bound most recently.
     */
    private StudentsInfoAdapter studentsInfoAdapter;
    private CreateAppointmentActivity createAppointmentActivity;
    /**
     * Set only by the fragment constructor below; while it is null, confirm and cancel taps return
     * without doing anything.
     */
    private ScheduleAppointmentFragment scheduleAppointmentFragment;
    private FilesAdapter filesAdapter;
    /**
     * Shared by all rows. It is cleared and refilled with a row's files earlier in the same bind
     * that later reads its first entry for the file name text.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    ArrayList<ParticipantBean> participantBeans;
    private TeacherAppointmentFragments teacherAppointmentFragment;

    /**
     * No fragment is set by this constructor, so rows still display but confirm and cancel taps
     * are ignored.
     */
    public CalenderScheduleAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();

    }

    public CalenderScheduleAdapter(Context context, ScheduleAppointmentFragment scheduleAppointmentFragment){
        this.context = context;
        this.scheduleAppointmentFragment = scheduleAppointmentFragment;
        this.beans = new ArrayList<>();
    }

    public CalenderScheduleAdapter(Context context, TeacherAppointmentFragments fragments){
        this.context = context;
        this.teacherAppointmentFragment = fragments;
        this.beans = new ArrayList<>();
    }

    /**
     * viewType is not consulted, so every row is inflated from the same layout and wrapped in an
     * ItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new CalenderScheduleAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_today_school_activity,parent,false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is read before the holder type check, so position must be within beans even
        // for other holder types.
        AppointmentModel bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            String input_pattern = "yyyy-MM-dd";
            String output_pattern = "dd MMM yyyy";

            // The start date arrives as year-month-day text and is shown as day, short month name
            // and year.
            String converted_Date = DateFunction.ConvertDate(bean.getAppointmentStartDate(),input_pattern,output_pattern);
            ((ItemViewHolder) holder).txtDate.setText(converted_Date);
            // With start 10:00 and end 11:00, the text becomes the start label, 10:00, the end
            // label, two spaces, then 11:00. Without an end time, it stops after the end label.
            if(bean.getAppointmentStartTime()!=null){
                ((ItemViewHolder) holder).txtTime.setText(context.getString(R.string.start_at)+" "+bean.getAppointmentStartTime()+" "+context.getString(R.string.end_at));
                if(bean.getAppointmentEndTime()!=null){
                    ((ItemViewHolder) holder).txtTime.setText(context.getString(R.string.start_at)+" "+bean.getAppointmentStartTime()+" "+context.getString(R.string.end_at)+"  "+bean.getAppointmentEndTime());
                }
            } else {
                ((ItemViewHolder) holder).txtTime.setText("");
            }
            participantBeans = new ArrayList<>();
            ((ItemViewHolder) holder).strecyclerView.setLayoutManager(new LinearLayoutManager(context));
            //show attending participant
            studentsInfoAdapter = new StudentsInfoAdapter(context);
            ((ItemViewHolder) holder).strecyclerView.setAdapter(studentsInfoAdapter);
            // The participant list is a fresh adapter per bind and is filled from the invited ids
            // list, so a row's participants never carry over from a recycled view.
            studentsInfoAdapter.addItem(bean.getInvitedIds());
            ((ItemViewHolder) holder).llButtons.setVisibility(View.GONE);
            // The button bar starts hidden and stays hidden when the model has no sender. If the
            // signed-in staff member sent the appointment, the bar is shown. Otherwise, it appears
            // only when that staff member is among the invitees with status INITIATED, compared
            // without regard to case.
            if(bean.getFromId()!=null) {
                if (!bean.getFromId().getProfileId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getStaffId())) {
                    for (int i=0;i<bean.getInvitedIds().size();i++){
                        if (bean.getInvitedIds().get(i).getProfileId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getStaffId()) && bean.getInvitedIds().get(i).getStatus().equalsIgnoreCase("INITIATED")){
                            ((ItemViewHolder) holder).llButtons.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).btn_confirm.setVisibility(View.VISIBLE);
                            // Stopping at the first match keeps the bar visible. Any later invitee
                            // would otherwise run the else branch and hide it again.
                            break;
                        }else {
                            ((ItemViewHolder) holder).llButtons.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ((ItemViewHolder) holder).llButtons.setVisibility(View.VISIBLE);
                }
            }
            ((ItemViewHolder) holder).txtLongMsg.setVisibility(View.GONE);
            ((ItemViewHolder) holder).txtMsg.setText(bean.getAppointmentTitle());
            //set file adapter
            if(bean.getFiles()!=null && bean.getFiles().size()>0){
                ((ItemViewHolder) holder).recyclerview.setLayoutManager(new LinearLayoutManager(context));
                // Built only when the model has files, and given a copy of this row's files
                // through selectedFiles. A row without files gets a null adapter, so a recycled
                // view drops the previous row's file list.
                filesAdapter = new FilesAdapter(context,true);
                ((ItemViewHolder) holder).recyclerview.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (bean.getFiles() != null && bean.getFiles().size()>0) selectedFiles.addAll(bean.getFiles());
                filesAdapter.addItem(selectedFiles);
            }else {
                ((ItemViewHolder) holder).recyclerview.setAdapter(null);
            }

            ((ItemViewHolder) holder).txtLongMsg.setMaxLines(Integer.MAX_VALUE);

            // When expanded, the full file list is shown and the single file name is hidden, with
            // the toggle reading View Less.
            if (bean.isExpanded()) {
                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).txtViewMore.setText("View Less");
                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                ((ItemViewHolder) holder).recyclerview.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
            } else {
                // When collapsed with two or more files, only the first file's name is shown and
                // View More stays visible. The pre-draw listener trims the long message to one
                // line once its line count is known.
                if(bean.getFiles()!=null && bean.getFiles().size()>1){
                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // Line count is only valid after layout, which is why it is
                                    // read in a pre-draw callback. The listener removes itself
                                    // first so it runs once per bind.
                                    int lineCount = ( (ItemViewHolder) holder).txtLongMsg.getLineCount();
                                    Log.e( "TreeObserver", "onBind: " + lineCount );
                                    if (lineCount > 1) {
                                        ( (ItemViewHolder) holder ).txtLongMsg.setMaxLines( 1 );
                                    }
                                    // Returning false skips this frame's draw, so the next pass
                                    // draws with the reduced max lines instead of flashing the
                                    // full text.
                                    return false;
                                }
                            }
                    );
                    ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).recyclerview.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
                }else if(bean.getFiles()!=null && bean.getFiles().size()>0){
                    ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).recyclerview.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
                    ((ItemViewHolder) holder).txtLongMsg.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int lineCount = ( (ItemViewHolder) holder).txtLongMsg.getLineCount();
                                    Log.e( "TreeObserver", "onBind: " + lineCount );
                                    // With exactly one file or none, View More depends only on the
                                    // message length. A message laid out on two or more lines is
                                    // cut to one and gets the toggle, while a one-line message
                                    // hides it.
                                    if (lineCount > 1) {
                                        ( (ItemViewHolder) holder ).txtViewMore.setVisibility(View.VISIBLE);
                                        ( (ItemViewHolder) holder ).txtLongMsg.setMaxLines( 1 );
                                    }else {
                                        ( (ItemViewHolder) holder ).txtViewMore.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            }
                    );
                }else {
                    ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).recyclerview.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int lineCount = ( (ItemViewHolder) holder).txtLongMsg.getLineCount();
                                    Log.e( "TreeObserver", "onBind: " + lineCount );
                                    if (lineCount > 1) {
                                        ( (ItemViewHolder) holder ).txtViewMore.setVisibility(View.VISIBLE);
                                        ( (ItemViewHolder) holder ).txtLongMsg.setMaxLines( 1 );
                                    }else {
                                        ( (ItemViewHolder) holder ).txtViewMore.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            }
                    );
                }
                ((ItemViewHolder) holder).txtViewMore.setText("View More");
            }
            ((ItemViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the first attached file by joining the API base URL with the file's
                    // path and passing it to WebActivity under the key url.
                    if (bean.getFiles() != null && bean.getFiles().size()>0) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + bean.getFiles().get(0).getFilePath()));
                    }
                }
            });
            //Confirm Button
            ((ItemViewHolder) holder).btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm only works for adapters built with the schedule fragment. The
                    // position passed is the holder's current adapter position, not the one
                    // captured at bind time.
                    if (scheduleAppointmentFragment == null) return;
                    scheduleAppointmentFragment.onAppointmentConfirm(bean.getId(),holder.getAdapterPosition(),bean);
                }
            });
            //Cancel Button
            ((ItemViewHolder) holder).btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (scheduleAppointmentFragment == null) return;
                    // The same cancel button means different things by role. The sender cancels
                    // the appointment, and anyone else declines it.
                    if(bean.getFromId().getProfileId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getStaffId()))
                    {
                        scheduleAppointmentFragment.onAppointmentCancel(bean.getId(),holder.getAdapterPosition(),bean);
                    }else {
                        scheduleAppointmentFragment.onAppointmentDecline(bean.getId(),holder.getAdapterPosition(),bean);
                    }
                }
            });
            ((ItemViewHolder) holder).txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips this row's flag, then clears every other row's flag. After a tap, at
                    // most this row stays expanded.
                    bean.setExpanded(!bean.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows with no start date or start time ignore taps. Both dates are parsed as
                    // year-month-day, so only the day is compared. A start date equal to the app's
                    // current date counts as upcoming; an earlier one counts as past.
                    if(bean.getAppointmentStartDate()!=null && bean.getAppointmentStartTime()!=null ) {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        DateTime appointmentDate = formatter.parseDateTime(bean.getAppointmentStartDate());
                        DateTime current = formatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());

                        Intent intent = new Intent(context, AppointmentDetailActivity.class);

                        if (appointmentDate.isAfter(current) || appointmentDate.isEqual(current)) {
                            intent.putExtra("type", "upcoming");
                        } else {
                            intent.putExtra("type", "past");
                        }
                        // The whole model is passed to the detail screen under the key object,
                        // along with the upcoming or past type.
                        intent.putExtra("object", bean);
                        context.startActivity(intent);
                    }
                }
            });

            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }

    /**
     * Uses notifyDataSetChanged rather than per-item updates because any row may have changed its
     * expanded state.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) beans.get(i).setExpanded(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although every constructor creates one.
        return beans== null ? 0 : beans.size();
    }

    /**
     * Replaces the contents of the existing list rather than keeping the caller's list. If the
     * argument is null, addAll throws after the clear, the exception is printed, and the list is
     * left empty with no refresh notified.
     */
    public void addItems(List<AppointmentModel> beans) {
        try {
            this.beans.clear();
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * position must be a valid index, or the list removal throws before any notification. Only
     * that row is animated out.
     */
    public void removeItem(int position) {
        beans.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Empties the list without notifying the adapter, so a caller that needs the screen updated
     * has to notify it separately.
     */
    public void clear() {
        beans.clear();
    }

    /**
     * Fields are package-visible rather than private so the binding class can assign them
     * directly.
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
        @BindView(R.id.strecyclerView)
        RecyclerView strecyclerView;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.status)
        View status;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txtStudent)
        TextView txtStudent;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_section)
        TextView txtSection;
        @BindView(R.id.imgrecyclerView)
        RecyclerView recyclerview;
        @BindView(R.id.llButtons)
        LinearLayout llButtons;
        @BindView(R.id.btn_confirm)
        TextView btn_confirm;
        @BindView(R.id.btn_cancel)
        TextView btn_cancel;



        /**
         * Binding happens once per holder, when it is created. Each bind then reuses these fields
         * for whichever model the holder shows.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
