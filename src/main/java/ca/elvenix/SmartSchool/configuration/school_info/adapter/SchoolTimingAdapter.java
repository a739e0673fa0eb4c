/*
 * Backs a list of school schedule rows, each with a name, a start and end date, a nested list of
 * working days and a nested list of periods, and lets the user edit, add, remove and save them.
 * onBindViewHolder copies a bean into its row, wires text watchers that write edits straight back
 * into that bean, and builds fresh nested adapters from the bean's working days and periods. Save
 * reads the working days and periods back from those nested adapters into the bean and hands it to
 * the master table fragment to add or update. The date and time pickers share myCalendar,
 * isClicked, mStartTimePicker and selectedstarttime, which ties each end choice to the last start
 * choice.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MonthYearPicker;
import ca.elvenix.SmartSchool.configuration.master_table.MasterTableFragment;
import ca.elvenix.SmartSchool.configuration.master_table.adapter.MasterTableAdapter;
import ca.elvenix.SmartSchool.configuration.models.SchoolScheduleDetailsBean;
import ca.elvenix.SmartSchool.configuration.school_info.SchoolInfoFragment;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.MasterTableModel;
import ca.elvenix.SmartSchool.userinfo.teacher.add.AddTeacherActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;

public class SchoolTimingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The rows shown, in order; getTermsData returns this same list, and the text watchers write
     * into its beans.
     */
    private List<SchoolScheduleDetailsBean> beans;
    List<SchoolScheduleDetailsBean.DayScheduleBean> dayList;
    /**
     * adapter and masteradapter are replaced on every bind, so they point at the nested adapters
     * of the last bound row until a row's add-period link resets masteradapter to that row's own
     * period adapter.
     */
    private WeekDaysAdapter adapter;
    private MasterTableAdapter masteradapter;
    /**
     * Scratch list reused across binds: cleared and refilled for each row that has periods, then
     * handed to that row's period adapter.
     */
    private List<MasterTableModel> masterTableModelsList;
    private ListPopupWindow listPopupWindow;
    private Call<CommonResponse> addTimingcall;
    private SchoolInfoFragment schoolInfoFragment;

    /**
     * Starts at the current instant; the date pickers set only its year, month and day, so each
     * date picker opens on the last date picked in any row, and the time pickers open at the hour
     * and minute of adapter creation.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private String[] items = {"Yes", "No"};
    /**
     * Window that period times must fall in, as HH:mm text; the constructor replaces these
     * defaults. If a value does not parse, the validators only print the stack trace and leave the
     * time field unchanged.
     */
    private String Starttime="09:00", Endtime="18:30";
    private MasterTableFragment masterTableFragment;
    private MonthYearPicker myp;
    private SchoolScheduleDetailsBean params;

    /**
     * Holds the current time picker; setendTimeHHmm opens its picker only while this is null, and
     * both pickers reset it to null when a time is set or the picker is cancelled.
     */
    TimePickerDialog mStartTimePicker;

    private String selectedstarttime;
    private String startdate;


    /**
     * starttime and endtime become the window for period times and are also passed to each row's
     * nested adapters.
     */
    public SchoolTimingAdapter(Context context, MasterTableFragment masterTableFragment,String starttime,String endtime) {
        this.context = context;
        this.Starttime= starttime;
        this.Endtime= endtime;
        this.masterTableFragment= masterTableFragment;
        beans= new ArrayList<>();
        dayList=new ArrayList<>();
        masterTableModelsList= new ArrayList<>();
        masterTableModelsList.clear();
        listPopupWindow= new ListPopupWindow(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached; the holder binds its views and sets up the
        // two nested lists once.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_school_time, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SchoolScheduleDetailsBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder= (ItemViewHolder) holder;
            // Watchers left from an earlier bind still capture that bind's bean; removing them
            // before setText keeps these setText calls from writing into that bean, and keeps
            // watchers from piling up on the holder.
            itemHolder.etName.removeTextChangedListener(itemHolder.nameWatcher);
            itemHolder.etStartDate.removeTextChangedListener(itemHolder.startWatcher);
            itemHolder.etEndDate.removeTextChangedListener(itemHolder.endWatcher);
            itemHolder.etName.setText(bean.getScheduleName());
            itemHolder.etStartDate.setText(bean.getStartDate());
            itemHolder.etEndDate.setText(bean.getEndDate());

            // A null or empty id marks a row not yet stored. It shows Save and may be removed
            // locally, as may its periods. A stored row shows Update and has no remove button.
            if(bean.getId()==null || bean.getId().isEmpty()){
                itemHolder.btnSave.setText(context.getString(R.string.save));
                itemHolder.imgRemove.setVisibility(View.VISIBLE);
            }else {
                itemHolder.btnSave.setText(context.getString(R.string.update));
                itemHolder.imgRemove.setVisibility(View.GONE);
            }

            // isClicked is set before a picker opens and cleared on date set or dismiss, so taps
            // on either date field while a picker is open do nothing.
            itemHolder.etStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ItemViewHolder) holder).etStartDate.setClickable(false);
                    if (!isClicked) {
                        isClicked = true;
                        setDate(((ItemViewHolder) holder).etStartDate);
                    }
                }
            });
            itemHolder.etEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ItemViewHolder) holder).etEndDate.setClickable(false);

                    if (!isClicked) {
                        isClicked = true;

                        // The end picker needs the start text; an empty start gives a toast
                        // instead of a picker.
                        setEndDate(((ItemViewHolder) holder).etEndDate, ((ItemViewHolder) holder).etStartDate.getText().toString().trim());
                    }
                }
            });

            // Each watcher is kept on the holder so the next bind can remove it; onTextChanged
            // copies every keystroke into the bound bean, so the list from getTermsData holds what
            // the user typed.
            itemHolder.etName.addTextChangedListener(itemHolder.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    bean.setScheduleName(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            itemHolder.etStartDate.addTextChangedListener(itemHolder.startWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    bean.setStartDate(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            itemHolder.etEndDate.addTextChangedListener(itemHolder.endWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    bean.setEndDate(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Removes the bean object from the list and redraws every row, since the positions
            // after it shift.
            itemHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    beans.remove(bean);
                    notifyDataSetChanged();
                }
            });
            itemHolder.btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Working days are taken from the week-days adapter attached to this row at
                    // click time.
                    bean.setWorkingDays(((WeekDaysAdapter) itemHolder.recyclerView.getAdapter()).getWorkingDays());
                    // The period list is rebuilt from this row's period adapter on every save. With no
                    // periods, the bean gets an empty list, never null.
                    MasterTableAdapter rowPeriods = (MasterTableAdapter) itemHolder.period_recyclerView.getAdapter();
                    List<SchoolScheduleDetailsBean.DayScheduleBean> dayList = new ArrayList<>();
                    if(rowPeriods!=null && rowPeriods.getItemCount()>0){
                        for(MasterTableModel model: rowPeriods.getAllPeriods()){
                            SchoolScheduleDetailsBean.DayScheduleBean schedule= new SchoolScheduleDetailsBean.DayScheduleBean();
                            schedule.setPeriodName(model.getName());
                            schedule.setPeriodStartTime(model.getStartTime());
                            schedule.setPeriodEndTime(model.getEndTime());
                            schedule.setDuration(model.getDuration());
                            schedule.setAttendanceRequire(model.isAttendance());
                            schedule.setScheduleRequired(model.isSchedule());
                            dayList.add(schedule);
                        }
                    }
                    bean.setDaySchedule(dayList);
                    // Same id test as the label: a null or empty id adds, any other id updates;
                    // the button goes to the fragment with the bean.
                    if(bean.getId()==null || bean.getId().isEmpty()){
                        masterTableFragment.addSchoolTiming(bean, ((ItemViewHolder) holder).btnSave);
                    }else {
                        masterTableFragment.updateSchoolTiming(bean, ((ItemViewHolder) holder).btnSave);
                    }
                }
            });

            // New nested adapters are built on every bind and stored in the shared fields; the
            // period adapter is told whether the row is already stored.
            adapter= new WeekDaysAdapter(context, masterTableFragment,Starttime,Endtime);
            masteradapter= new MasterTableAdapter(context, masterTableFragment,Starttime,Endtime, bean.getId()!=null && !bean.getId().isEmpty());
            itemHolder.recyclerView.setAdapter(adapter);
            itemHolder.period_recyclerView.setAdapter(masteradapter);
            adapter.addItem(bean.getWorkingDays());
            // Periods are mapped from the bean's day schedule into period models, field for field
            // the reverse of the save mapping; a row with no periods leaves its period adapter
            // without items.
            if(bean.getDaySchedule()!=null && bean.getDaySchedule().size()>0){
                masterTableModelsList.clear();
                for(SchoolScheduleDetailsBean.DayScheduleBean dayScheduleBean : bean.getDaySchedule()){

                    MasterTableModel masterTableModel= new MasterTableModel();
                    masterTableModel.setName(dayScheduleBean.getPeriodName());
                    masterTableModel.setStartTime(dayScheduleBean.getPeriodStartTime());
                    masterTableModel.setEndTime(dayScheduleBean.getPeriodEndTime());
                    masterTableModel.setDuration(dayScheduleBean.getDuration());
                    masterTableModel.setAttendance(dayScheduleBean.isAttendanceRequire());
                    masterTableModel.setSchedule(dayScheduleBean.isScheduleRequired());
                    masterTableModelsList.add(masterTableModel);
                }
                masteradapter.addItem(masterTableModelsList);
            }

        }
    }

    /**
     * Opens a date picker on myCalendar's date and writes the pick into the field as dd MMM yyyy
     * in US English, the same pattern setEndDate parses back.
     */
    public void setDate(final EditText etStartDate) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                myCalendar.set(Calendar.YEAR, i);
                myCalendar.set(Calendar.MONTH, j);
                myCalendar.set(Calendar.DAY_OF_MONTH, k);
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                etStartDate.setText(sdf.format(myCalendar.getTime()));

                SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM-YYYY");
                // The picker's month is zero-based, hence j+1; day and month are not zero-padded
                // here.
                startdate = k+"-"+(j+1)+"-"+i;

                // Clears the tap guard so the date fields can open a picker again.
                isClicked = false;


            }
        };

        // The new dialog replaces the one in the shared dialog field.
        dialog = new DatePickerDialog(context, R.style.datepickerCustom, date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        if (!dialog.isShowing())
            dialog.show();
        // Dismissing without a pick also clears the guard; otherwise the date fields would stay
        // blocked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                isClicked = false;
            }
        });
    }

    /**
     * Parses the start text with the pattern setDate writes, then opens a picker whose earliest
     * selectable day is the day after the start, so an end on or before the start cannot be
     * picked.
     */
    public void setEndDate(final EditText etEndDate, String date) {
        if (date.trim().isEmpty()) {
            Toast.makeText(context, "please select starting Date", Toast.LENGTH_SHORT).show();
            // The guard is reset before returning so the next tap can try again.
            isClicked = false;
            return;
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM-YYYY");
        Date startDateFormat = null;
        try {
            startDateFormat = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (startDateFormat != null) {
            startdate = sdfs.format(startDateFormat);
        }
        DatePickerDialog.OnDateSetListener adate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                myCalendar.set(Calendar.YEAR, i);
                myCalendar.set(Calendar.MONTH, j);
                myCalendar.set(Calendar.DAY_OF_MONTH, k);
                etEndDate.setText(sdf.format(myCalendar.getTime()));
                isClicked = false;
            }
        };
        Calendar c = Calendar.getInstance();
        c.setTime(startDateFormat);
        // Minimum date is the start plus one day: a start on the 10th makes the 11th the first day
        // that can be chosen.
        c.add(Calendar.DATE, 1);
        // The picker opens on myCalendar, the last picked date, rather than on the start; the
        // minimum date still limits the choice.
        dialog = new DatePickerDialog(context, R.style.datepickerCustom, adate, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        if (!dialog.isShowing())
            dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                isClicked = false;
            }
        });
    }

    DatePickerDialog dialog;
    InputFilter filter;
    AlertDialog alertDialog;

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Writes textinput into the field only when nEndDate is strictly after nStartDate, both parsed
     * as yyyy-MM-dd; equal dates show the toast, and text that does not parse only prints the
     * stack trace.
     */
    public static void isDateAfter(EditText myDate_Edittext, String nStartDate, String nEndDate, Context context, String textinput) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (sdf.parse(nEndDate).after(sdf.parse(nStartDate))) {
                myDate_Edittext.setText(textinput);
                return;
            }
            Toast.makeText(context, "Invalid Date! Please select End Date greater than Start Date", Toast.LENGTH_LONG).show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inner rather than static, so the holder can reach the adapter's context and its shared
     * masteradapter field.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_name)
        EditText etName;
        @BindView(R.id.img_remove)
        ImageView imgRemove;
        @BindView(R.id.et_start_date)
        EditText etStartDate;
        @BindView(R.id.et_end_date)
        EditText etEndDate;
        @BindView(R.id.btn_save)
        Button btnSave;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.period_recyclerView)
        RecyclerView period_recyclerView;
        @BindView(R.id.txt_add_more)
        TextView txtAddMore;


        TextView txtRemove;
        /**
         * Watchers from the latest bind, kept so the next bind can remove them before setting
         * text.
         */
        TextWatcher nameWatcher, startWatcher, endWatcher;

        public ItemViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // Layout managers and dividers are set once per holder here rather than in each bind,
            // so the dividers are not added again when the row is rebound.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            period_recyclerView.setLayoutManager(new LinearLayoutManager(context));
            period_recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

            txtAddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Points the shared masteradapter at this row's period adapter before the
                    // dialog opens, since binds of other rows may have overwritten it; the dialog
                    // adds the new period to whatever masteradapter holds on submit.
                    masteradapter = (MasterTableAdapter) period_recyclerView.getAdapter();
                    addPeriodDialog();
                }
            });
        }
    }



    /**
     * Replaces all rows with the items of the given list and redraws everything; the list object
     * itself is not kept.
     */
    public void addItem(List<SchoolScheduleDetailsBean> list) {
        this.beans.clear();
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Shows a month and year picker and writes the chosen month name and year, separated by a
     * space, into the field; the context has to be an AddTeacherActivity for the cast.
     */
    private void setMonthYear(final EditText etDOB) {
        myp = new MonthYearPicker((AddTeacherActivity) context);
        myp.build(new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int which) {
                          etDOB.setText((myp.getSelectedMonthName()) + " " + myp.getSelectedYear());
                      }
                  }, null);
        myp.show();
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see and can change the rows in
     * place.
     */
    public List<SchoolScheduleDetailsBean> getTermsData(){
        return beans;
    }

    /**
     * Tap guard shared by both date fields of every row.
     */
    boolean isClicked = false;


    /**
     * Builds a dialog for one period; on submit it checks the fields, works out the duration in
     * minutes and appends the new period to masteradapter.
     */
    public void addPeriodDialog(){
        // Clearing the picker reference lets the end-time field in this dialog open its picker.
        mStartTimePicker=null;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_period, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.add_period);
        builder.setView(view);
        builder.setCancelable(true);
        final EditText etPeriodName= (EditText) view.findViewById(R.id.et_period_name);
        final EditText etStartTime= (EditText) view.findViewById(R.id.et_start_time);
        final EditText etEndTime= (EditText) view.findViewById(R.id.et_end_time);

        CheckBox chkAttendance=(CheckBox) view.findViewById(R.id.chk_attendance);
        CheckBox chkSchedule=(CheckBox) view.findViewById(R.id.chk_schedule);

        final CheckBox finalChkAttendance = chkAttendance;
        final CheckBox finalChkSchedule = chkSchedule;


        etStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The start pick records selectedstarttime, which the end-time check below then
                // uses as its lower bound.
                setstarttimeHHmm(etStartTime);
            }
        });
        etEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setendTimeHHmm(etEndTime,selectedstarttime);
            }
        });



        // A null listener here, replaced by a custom one in onShow, keeps the dialog open when
        // validation fails; the default handling would close it on any click.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog){
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fields are checked in order, and only the first empty one gets an error.
                        if(etPeriodName.getText().toString().isEmpty()){
                            etPeriodName.setError(context.getString(R.string.field_required));
                        }else if(etStartTime.getText().toString().isEmpty()){
                            etStartTime.setError(context.getString(R.string.field_required));
                        }else if(etEndTime.getText().toString().isEmpty()){
                            etEndTime.setError(context.getString(R.string.field_required));
                        }else {
                            try {
                                // Duration from the two HH:mm texts: for 10:00 and 11:30 the
                                // difference is 5400 seconds, so minutesDifference is 1,
                                // secondsDifference is 30 and totalMinuteDifference is 1*60+30 =
                                // 90.
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                Date date1 = format.parse(etStartTime.getText().toString());
                                Date date2 = format.parse(etEndTime.getText().toString());
                                long difference = date2.getTime() - date1.getTime();
                                long seconds = difference / 1000;
                                long minutesDifference = (seconds%(24*3600))/3600;
                                long secondsDifference = seconds%3600/60;
                                long totalMinuteDifference = minutesDifference * 60+ secondsDifference;
                                try {
                                    MasterTableModel masterTableModel= new MasterTableModel();
                                    masterTableModel.setName(etPeriodName.getText().toString());
                                    masterTableModel.setStartTime(etStartTime.getText().toString());
                                    masterTableModel.setEndTime(etEndTime.getText().toString());
                                    masterTableModel.setAttendance(finalChkAttendance.isChecked());
                                    masterTableModel.setSchedule(finalChkSchedule.isChecked());
                                    masterTableModel.setDuration((int) totalMinuteDifference);


                                    // masteradapter is still null if no row has been bound, and
                                    // then no period is added.
                                    if(masteradapter!=null){
                                        masteradapter.addSingleItem(masterTableModel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Also reached when parsing fails, so the dialog closes without adding
                            // a period in that case.
                            dialog.dismiss();
                        }

                    }
                });
            }
        });

        if(!alertDialog.isShowing())
            alertDialog.show();
    }


    /**
     * selectedstarttime is cleared to "", not null, before picking. If this picker is cancelled,
     * it takes back the start the field shows, so setendTimeHHmm passes its null check; an empty
     * field then fails to parse in isDateAfter and nothing is written.
     */
    public void setstarttimeHHmm(EditText Selecttime){
        selectedstarttime="";
        // The date pickers never change myCalendar's time of day, so this picker opens at the hour
        // and minute the adapter was created; the last argument selects 12-hour mode.
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);
        mStartTimePicker = new TimePickerDialog(context, R.style.datepickerCustom,new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Calendar datetime = Calendar.getInstance();
                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                datetime.set(Calendar.MINUTE, selectedMinute);
                // Pads hour and minute to two digits: 9 and 5 give "9:5", then "09:05", the form
                // the HH:mm validators and the duration math expect.
                String textinput= selectedHour+":"+selectedMinute;
                String[] parts = textinput.split(":");

                if(parts[0].length()!=2){
                    parts[0]="0"+parts[0];
                }
                if(parts[1].length()!=2){
                    parts[1]="0"+parts[1];
                }
                // Returns concatenated string
                String textinputNew= parts[0]+":"+parts[1];

                // Stored before validation, so the end-time check uses this pick even when it is
                // rejected and the start field keeps its old text.
                selectedstarttime=textinputNew;



                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Locale.US)));
                mStartTimePicker=null;
                // The returned flag is not used; the start field changes only when the time is
                // accepted.
                isstarttimevalidation( Selecttime, Starttime,  Endtime,  context,textinputNew);
            }
        }, hour, minute, false);
        mStartTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mStartTimePicker=null;
                selectedstarttime=Selecttime.getText().toString().trim();
            }
        });
        mStartTimePicker.show();
    }

    /**
     * Writes textinput when it lies strictly between the bounds or equals the lower bound text;
     * with bounds 09:00 and 18:30, 09:00 and 12:15 are written, while 18:30 and 08:45 only show
     * the toast. Returns false on every path.
     */
    public static boolean isstarttimevalidation(EditText myTime_Edittext, String nStartDate, String nEndDate, Context context, String textinput){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");


            Date startDate = sdf.parse(nStartDate);
            Date endDate = sdf.parse(nEndDate);
            Date currentDate = sdf.parse(textinput);


            if (currentDate.after(startDate) && currentDate.before(endDate)) {
                myTime_Edittext.setText(textinput);
            } else {
                // This compares strings, so the lower bound passes only when its text matches
                // textinput exactly, for example "09:00".
                if (nStartDate.equals(textinput)) {
                    myTime_Edittext.setText(textinput);
                }else
                if (currentDate.before(startDate)) {

                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + nStartDate + " to " + nEndDate, Toast.LENGTH_LONG).show();
                }else
                if (currentDate.before(startDate)) {


                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + nStartDate + " to " + nEndDate, Toast.LENGTH_LONG).show();
                }  else
                {
                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + nStartDate + " to " + nEndDate, Toast.LENGTH_LONG).show();
                }
            }

            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * null means no start time was picked since the adapter was created. The picker opens only
     * while mStartTimePicker is null; the start picker clears it when a time is set or when it is
     * cancelled.
     */
    public void setendTimeHHmm(EditText etEndTime, String selectedstarttime){
        if(selectedstarttime==null){


            Toast.makeText(this.context, "Please select start time", Toast.LENGTH_SHORT).show();
            mStartTimePicker=null;

            return;

        }
        // The parameter shadows the field; copying it back keeps the field equal to the value just
        // checked.
        this.selectedstarttime=selectedstarttime;
        if(mStartTimePicker==null) {
            int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = myCalendar.get(Calendar.MINUTE);

            mStartTimePicker = new TimePickerDialog(context, R.style.datepickerCustom,new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // Cleared before validation, so the end picker can be opened again whatever
                    // the result.
                    mStartTimePicker=null;
                    String textinput= selectedHour+":"+selectedMinute;
                    String[] parts = textinput.split(":");

                    if(parts[0].length()!=2){
                        parts[0]="0"+parts[0];
                    }
                    if(parts[1].length()!=2){
                        parts[1]="0"+parts[1];
                    }
                    // Returns concatenated string
                    String textinputNew= parts[0]+":"+parts[1];

                    // Checks the pick against the window and against the field selectedstarttime
                    // as it stands when the time is set.
                    isDateAfter( etEndTime, Starttime,  Endtime,  context, textinputNew,  SchoolTimingAdapter.this.selectedstarttime);

                }
            }, hour, minute, false);
            mStartTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mStartTimePicker=null;

                    dialog.dismiss();
                }
            });
            mStartTimePicker.show();
        }
    }



    /**
     * Writes an end time that is strictly inside the window and strictly after the selected start;
     * any other time goes through the nested checks below, which either show a toast or still
     * write it.
     */
    public static boolean isDateAfter(EditText myTime_Edittext, String nStartDate, String nEndDate, Context context, String textinput, String Selectstarttime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");


            Date startDate = sdf.parse(nStartDate);
            Date endDate = sdf.parse(nEndDate);
            Date currentDate = sdf.parse(textinput);
            Date selectstarttime = sdf.parse(Selectstarttime);


            if (currentDate.after(startDate) && currentDate.before(endDate) && currentDate.after(selectstarttime)) {
                myTime_Edittext.setText(textinput);
            } else {
                if (currentDate.before(startDate)) {

                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + nStartDate + " to " + nEndDate, Toast.LENGTH_LONG).show();
                } else if (currentDate.after(endDate)) {
                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + nStartDate + " to " + nEndDate, Toast.LENGTH_LONG).show();
                } else if (!startDate.equals(selectstarttime) && !currentDate.equals(endDate)) {
                    if(currentDate.before(selectstarttime)){
                        Toast.makeText(context, "Invalid Time! Please select End Time greater than Start Time", Toast.LENGTH_LONG).show();
                    }else if(currentDate.before(startDate)){
                        Toast.makeText(context, "Invalid Time! Please Select time in between  " + nStartDate + " to " + nEndDate, Toast.LENGTH_LONG).show();
                    }else if(currentDate.after(endDate)){
                        Toast.makeText(context, "Invalid Time! Please Select time in between  " + nStartDate + " to " + nEndDate, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "Invalid Time! Please Select time in between  " + nStartDate + " to " + nEndDate, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Reached when the selected start equals the window's lower bound or the pick
                    // equals the upper bound; with start 09:00, a pick of 09:00 is written here.
                    myTime_Edittext.setText(textinput);
                }
            }

            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }


    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView hands a recycled holder back only
        // to the same position, and a row's nested adapters and watchers stay with that position.
        return position;
    }

}
