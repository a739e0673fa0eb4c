/*
 * Lists one row per working day with its name, start time, end time and a Yes/No holiday flag,
 * each edited through dialogs. Tapping a time field opens a time picker. The chosen value is
 * zero-padded to HH:mm and checked against the school-day window given to the constructor, and
 * only an accepted time is written into the field. Text watchers copy each field's text into the
 * row's WorkingDaysBean, so getWorkingDays returns the edited beans. The start and end pickers
 * share mStartTimePicker, which is cleared when a time is set or a picker is cancelled.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MonthYearPicker;
import ca.elvenix.SmartSchool.configuration.master_table.MasterTableFragment;
import ca.elvenix.SmartSchool.configuration.models.SchoolScheduleDetailsBean;
import ca.elvenix.SmartSchool.configuration.school_info.SchoolInfoFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WeekDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Time dialogs open at this calendar's hour and minute. Those stay at the moment the adapter
     * was created, since only setDate changes this calendar and it sets only date fields.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    /**
     * Index 0 is Yes, which setHoliday also preselects.
     */
    private final String[] items = {"Yes", "No"};
    /**
     * The school-day window used by both validators; the constructor overwrites these defaults
     * with its arguments.
     */
    private String starttime = "09:00";
    private String endTime = "18:30";
    /**
     * The start time the end-time check compares against. setendTimeHHmm fills it from the row's
     * start field before opening a picker.
     */
    private String selectedstarttime;
    private Context context;
    private List<SchoolScheduleDetailsBean.WorkingDaysBean> beans;
    /**
     * Holds the open time picker, if any. setendTimeHHmm opens a new one only while this is null.
     */
    private TimePickerDialog mStartTimePicker;
    private MonthYearPicker myp;
    private SchoolInfoFragment schoolInfoFragment;
    private MasterTableFragment masterTableFragment;


    /**
     * starttime and endTime should be HH:mm strings, since both validators parse them with that
     * pattern.
     */
    public WeekDaysAdapter(Context context, MasterTableFragment masterTableFragment, String starttime, String endTime) {
        this.context = context;
        this.starttime = starttime;
        this.endTime = endTime;
        this.masterTableFragment = masterTableFragment;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(
                R.layout.raw_school_time_week_days, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SchoolScheduleDetailsBean.WorkingDaysBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Watchers are removed before setText so that loading this day's values does not write
            // them into the bean previously shown in this reused row.
            itemHolder.etStartTime.removeTextChangedListener(itemHolder.startWatcher);
            itemHolder.etEndTime.removeTextChangedListener(itemHolder.endWatcher);
            itemHolder.etIsHoliday.removeTextChangedListener(itemHolder.holidayWatcher);
            itemHolder.txtTitle.setText(bean.getWeekDay());
            itemHolder.etStartTime.setText(bean.getDayStartTime());
            itemHolder.etEndTime.setText(bean.getDayEndTime());
            // Shown as Yes or No, the same words the holiday watcher turns back into a boolean.
            itemHolder.etIsHoliday.setText(bean.isHoliday() ? "Yes" : "No");

            itemHolder.etStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setstarttimeHHmm(itemHolder.etStartTime);
                }
            });
            itemHolder.etEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start field's trimmed text is the lower bound for the end time. An empty
                    // start keeps the picker from opening.
                    setendTimeHHmm(itemHolder.etEndTime, itemHolder.etStartTime.getText().toString().trim());
                }
            });
            itemHolder.etIsHoliday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHoliday(itemHolder.etIsHoliday);
                }
            });
            // Assigning the watcher inside the call keeps a reference for the next bind to remove.
            itemHolder.etStartTime.addTextChangedListener(itemHolder.startWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    bean.setDayStartTime(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            itemHolder.etEndTime.addTextChangedListener(itemHolder.endWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    bean.setDayEndTime(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            itemHolder.etIsHoliday.addTextChangedListener(itemHolder.holidayWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Unlike the other two watchers, this one looks the bean up by the holder's
                    // current adapter position, not the bean captured at bind time. Any text other
                    // than Yes, in any letter case, means not a holiday.
                    beans.get(holder.getAdapterPosition()).setHoliday(s.toString().equalsIgnoreCase("Yes"));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Opens a 12-hour time picker and passes the chosen time to isstarttimevalidation, which
     * writes it into et only if it fits the window. mStartTimePicker is not checked here, so this
     * opens a picker on every call and replaces the stored one.
     */
    public void setstarttimeHHmm(final EditText et) {
        selectedstarttime = "";
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);
        mStartTimePicker = new TimePickerDialog(context, R.style.datepickerCustom,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar datetime = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        datetime.set(Calendar.MINUTE, minute);
                        // zero-pad hour and minute to HH:mm
                        String time = hourOfDay + ":" + minute;
                        // For 9:05 the picker gives 9 and 5, so time starts as "9:5". Each part
                        // shorter than two characters then gains a leading zero, giving "09:05".
                        String[] separated = time.split(":");
                        separated[0] = (separated[0].length() == 2) ? separated[0] : "0" + separated[0];
                        separated[1] = (separated[1].length() == 2) ? separated[1] : "0" + separated[1];

                        time = separated[0] + ":" + separated[1];
                        selectedstarttime = time;
                        SimpleDateFormat writeFormat = new SimpleDateFormat("HH:mm");
                        writeFormat.setTimeZone(TimeZone.getTimeZone("" + Locale.US));
                        // Cleared before validating so that the end-time field can open a new
                        // picker.
                        mStartTimePicker = null;
                        isstarttimevalidation(et, starttime, endTime, context, time);
                    }
                }, hour, minute, false);
        // Cancelling also clears the shared picker; otherwise setendTimeHHmm would refuse to open
        // one.
        mStartTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mStartTimePicker = null;
            }
        });
        mStartTimePicker.show();
    }

    /**
     * With an empty start time this only shows a toast. Otherwise it records the start for the
     * comparison and opens a picker only if none is held, so a second tap while one is showing
     * does nothing.
     */
    public void setendTimeHHmm(final EditText et, String dayStartTime) {
        if (dayStartTime.isEmpty()) {
            Toast.makeText(context, "Please Select starting time", Toast.LENGTH_SHORT).show();
            mStartTimePicker = null;
        } else {
            selectedstarttime = dayStartTime;
            if (mStartTimePicker == null) {
                int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = myCalendar.get(Calendar.MINUTE);
                mStartTimePicker = new TimePickerDialog(context, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Cleared before validation so the next tap can open a picker even if this
                        // time is rejected.
                        mStartTimePicker = null;
                        // zero-pad hour and minute to HH:mm
                        String time = hourOfDay + ":" + minute;
                        String[] separated = time.split(":");
                        separated[0] = (separated[0].length() == 2) ? separated[0] : "0" + separated[0];
                        separated[1] = (separated[1].length() == 2) ? separated[1] : "0" + separated[1];

                        time = separated[0] + ":" + separated[1];
                        isDateAfter(et, starttime, endTime, context, time, selectedstarttime);
                    }
                }, hour, minute, false);
                mStartTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mStartTimePicker = null;
                        dialog.dismiss();
                    }
                });
                mStartTimePicker.show();
            }
        }
    }

    /**
     * Writes time into et when it lies strictly inside the window and after the row's start, or
     * when it equals the window end exactly. Every other case only shows a toast and leaves et
     * unchanged, and the result is false on every path. Example with window 09:00 to 18:30 and
     * start 10:00: 12:00 and 18:30 are written, 09:30 gets the end-after-start message, and 19:00
     * gets the window message.
     */
    private static boolean isDateAfter(EditText et, String starttime, String endTime, Context context, String time, String selectedendTime) {
        try {


            // All four strings use the HH:mm pattern, so they parse onto the same day and compare
            // by time of day. A string that does not parse lands in the catch, and nothing is
            // written.
            Date date1 = new SimpleDateFormat("HH:mm").parse(starttime);
            Date date2 = new SimpleDateFormat("HH:mm").parse(endTime);
            Date date3 = new SimpleDateFormat("HH:mm").parse(time);
            Date date4 = new SimpleDateFormat("HH:mm").parse(selectedendTime);
            if (date3.after(date1) && date3.before(date2) && date3.after(date4)) {
                et.setText(time);
            } else {
                if (date3.after(date2)) {
                    Toast.makeText(context, "Invalid Time! Please Select time is between  " + starttime + " to " + endTime, Toast.LENGTH_LONG).show();
                } else if (date3.equals(date2)) {
                    et.setText(time);
                } else if (date3.before(date4)) {
                    Toast.makeText(context, "Invalid Time! Please select End Time greater than Start Time", Toast.LENGTH_LONG).show();
                } else if (date3.before(date1)) {
                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + starttime + " to " + endTime, Toast.LENGTH_LONG).show();
                } else if (date3.after(date2)) {
                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + starttime + " to " + endTime, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + starttime + " to " + endTime, Toast.LENGTH_LONG).show();

                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes time into et when it lies strictly inside the window or is exactly the window start.
     * Anything else, including exactly the window end, only shows a toast, and the result is false
     * on every path. With window 09:00 to 18:30, 09:00 and 12:00 are written while 18:30 and 08:00
     * are rejected.
     */
    public static boolean isstarttimevalidation(EditText et, String starttime, String endTime, Context context, String time) {
        try {


            Date date1 = new SimpleDateFormat("HH:mm").parse(starttime);
            Date date2 = new SimpleDateFormat("HH:mm").parse(endTime);
            Date date3 = new SimpleDateFormat("HH:mm").parse(time);
            if (date3.after(date1) && date3.before(date2)) {
                et.setText(time);
            } else {
                // This is a string comparison, so it matches only when both values are zero-padded
                // HH:mm, as the pickers produce.
                if (starttime.equals(time)) {
                    et.setText(time);
                } else if (date3.before(date1)) {
                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + starttime + " to " + endTime, Toast.LENGTH_LONG).show();
                } else if (date3.before(date1)) {
                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + starttime + " to " + endTime, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Invalid Time! Please Select time in between  " + starttime + " to " + endTime, Toast.LENGTH_LONG).show();

                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens a date picker at myCalendar's date and writes the pick as dd MMM yyyy with US month
     * names. The pick is also stored in myCalendar, so the next date picker opens there.
     */
    public void setDate(final EditText et) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DATE, dayOfMonth);

                String myFormat = "dd MMM yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                et.setText(sdf.format(myCalendar.getTime()));


            }

        };
        new DatePickerDialog(context,R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Offers Yes or No with Yes preselected. OK writes the checked word into the field, and the
     * holiday watcher converts it to the bean's flag. There is no negative button, so backing out
     * leaves the field unchanged.
     */
    private void setHoliday(final EditText editText) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.is_holiday))
                .setSingleChoiceItems(items, 0, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // Yes starts checked and single choice keeps one item checked, so the
                        // index is 0 or 1.
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        editText.setText(items[selectedPosition]);
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the current rows with the given days. clear runs first, so passing the list from
     * getWorkingDays empties the adapter.
     */
    public void addItem(List<SchoolScheduleDetailsBean.WorkingDaysBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, whose beans the watchers have updated with the text shown.
     */
    public List<SchoolScheduleDetailsBean.WorkingDaysBean> getWorkingDays() {
        for (SchoolScheduleDetailsBean.WorkingDaysBean bean : beans) {

        }
        return this.beans;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so a holder is reused only for the same day row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps the three watchers so each bind can detach the ones attached by the previous bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.et_start_time)
        EditText etStartTime;
        @BindView(R.id.et_end_time)
        EditText etEndTime;
        @BindView(R.id.et_is_holiday)
        EditText etIsHoliday;
        TextWatcher startWatcher;
        TextWatcher endWatcher;
        TextWatcher holidayWatcher;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
