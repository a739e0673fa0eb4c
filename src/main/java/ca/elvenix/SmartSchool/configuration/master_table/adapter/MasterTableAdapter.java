/*
 * Shows a list of school periods in a RecyclerView and lets the user edit or remove them. The
 * adapter owns rowItems, which the fragment fills through addItem, addSingleItem and the other
 * list methods and reads back through getAllPeriods; every change ends in notifyDataSetChanged. A
 * row's edit icon opens a dialog whose start and end fields each open a time picker. Each picked
 * time is padded to HH:mm and checked against the starttime to Endtime window before it is written
 * into the field. On Update the dialog builds a new MasterTableModel with a duration in minutes
 * and puts it in place of the edited row.
 */
package ca.elvenix.SmartSchool.configuration.master_table.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.master_table.MasterTableFragment;
import ca.elvenix.SmartSchool.configuration.school_info.adapter.SchoolTimingAdapter;
import ca.elvenix.SmartSchool.server.MasterTableModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MasterTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible and shared by the start and end pickers. editPeriodDialog resets it to null
     * each time a dialog opens, so a picker held from an earlier dialog cannot keep the end picker
     * from opening.
     */
    TimePickerDialog mStartTimePicker;
    /**
     * The start time the end check compares against. The end field's click handler reloads it from
     * the start field's text just before opening the picker, so a start pick that validation
     * rejected does not carry over.
     */
    private String selectedstarttime;
    private SchoolTimingAdapter adapter;
    private Context context;
    private LayoutInflater mInflater;
    private MasterTableFragment fragment;
    private List<MasterTableModel> rowItems;
    private boolean stored;
    private String starttime = "09:00";
    private String Endtime = "18:30";

    /**
     * Read only for the pickers' initial hour and minute and never updated, so each picker opens
     * at the time the adapter was created, not the current time.
     */
    private Calendar myCalendar = Calendar.getInstance();

    /**
     * startTime and endTime replace the 09:00 and 18:30 defaults and become the window bounds for both
     * validators; they must parse as HH:mm or every pick is ignored. stored tells whether the
     * periods' batch row is already on the server.
     */
    public MasterTableAdapter(Context context, MasterTableFragment fragment, String startTime, String endTime, boolean stored) {
        this.context = context;
        this.stored = stored;
        this.starttime = startTime;
        this.Endtime = endTime;
        this.fragment = fragment;
        this.rowItems = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);

    }

    /**
     * Every row uses raw_master_table whatever viewType is; the holder binds its views as it is
     * constructed.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) this.mInflater.inflate(R.layout.raw_master_table, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Fills the row from the bean at pos and sets new listeners on every bind, so a recycled
     * holder does not keep an earlier row's handlers. bean is captured at bind time, while the
     * edit and icon-remove handlers read the position at click time.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        MasterTableModel bean = this.rowItems.get(pos);
        // onCreateViewHolder only creates ItemViewHolder, so this check passes for every holder
        // this adapter makes.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            viewHolder.txtPeriod_name.setText(bean.getName());
            viewHolder.txtStartTime.setText(bean.getStartTime());
            viewHolder.txtEndTime.setText(bean.getEndTime());
            viewHolder.txtDuration.setText(String.valueOf(bean.getDuration()));
            viewHolder.isAttendance.setChecked(bean.isAttendance());
            viewHolder.isSchedule.setChecked(bean.isSchedule());
            viewHolder.txtRemove.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The bean is removed from the list before the fragment is told, and the empty
                    // view is shown once the last row is gone. Only a stored row's batch is updated
                    // here; a row not yet stored sends its periods with its own Save.
                    MasterTableAdapter.this.rowItems.remove(bean);
                    notifyDataSetChanged();
                    if (stored) {
                        MasterTableAdapter.this.fragment.deletePeriodDialog(MasterTableAdapter.this, bean, holder.getAdapterPosition());
                    }
                    if (rowItems.size() == 0) {
                        fragment.setEmptyView();
                    }
                }
            });

            viewHolder.btn_edit_peroid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editPeriodDialog(bean,holder.getAdapterPosition());
                }
            });

            viewHolder.btn_remove_peroid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is what the holder reports while it is not tied to a row. Unlike
                    // txtRemove, this handler removes by index and neither calls the fragment nor
                    // shows the empty view.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    rowItems.remove(adapterPosition);
                    notifyDataSetChanged();
                }
            });
        }
    }


    public int getItemCount() {
        return this.rowItems == null ? 0 : this.rowItems.size();
    }


    /**
     * Returns the live backing list itself, so a caller's changes alter the rows directly and
     * trigger no notify.
     */
    public List<MasterTableModel> getAllPeriods() {
        return rowItems;
    }

    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents instead of appending; an empty list leaves the adapter with no
     * rows.
     */
    public void addItem(List<MasterTableModel> list) {
        rowItems.clear();
        rowItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops every element equal to one in list, as decided by MasterTableModel's equals.
     */
    public void removeItem(List<MasterTableModel> list) {
        rowItems.removeAll(list);
        notifyDataSetChanged();
    }

    public void addSingleItem(MasterTableModel list) {
        rowItems.add(list);
        notifyDataSetChanged();
    }

    /**
     * position must be within 0 to size-1, or List.set throws IndexOutOfBoundsException and
     * nothing changes.
     */
    public void updateSingleItem(MasterTableModel list, int position) {
        rowItems.set(position, list);
        notifyDataSetChanged();
    }

    /**
     * Opens a prefilled dialog for the row at position. rowItems changes only when Update passes
     * its checks; Cancel or a back press leaves the row as it was.
     */
    public void editPeriodDialog(MasterTableModel list,int position){
        mStartTimePicker = null;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_period, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.edit_period);
        builder.setView(view);
        builder.setCancelable(true);

        final EditText etPeriodName = view.findViewById(R.id.et_period_name);
        final EditText etStartTime = view.findViewById(R.id.et_start_time);
        final EditText etEndTime = view.findViewById(R.id.et_end_time);
        final CheckBox chkAtt = view.findViewById(R.id.chk_attendance);
        final CheckBox chkSch = view.findViewById(R.id.chk_schedule);

        // Rejects whitespace input; not attached to any field
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
                for (int index = start; index < end; index++) {
                    if (Character.isWhitespace(charSequence.charAt(index))) {
                        return "";
                    }
                }
                return null;
            }
        };

        etPeriodName.setText(list.getName());
        etStartTime.setText(list.getStartTime());
        etEndTime.setText(list.getEndTime());
        chkAtt.setChecked(list.isAttendance());
        chkSch.setChecked(list.isSchedule());
        etStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setstarttimeHHmm(etStartTime);
            }
        });
        etEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start field's current text, not the last picked value, becomes the lower
                // bound for the end pick. If the start field is empty, isDateAfter cannot parse it
                // and the end pick is dropped.
                selectedstarttime = etStartTime.getText().toString().trim();

                setendTimeHHmm(etEndTime, selectedstarttime);
            }
        });
        // A null listener still creates the button; its real handler is attached in onShow, once
        // the button exists.
        builder.setPositiveButton(R.string.update, null);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                // Handled here so the dialog stays open when validation fails
                Button yesButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order and stop at the first empty field, so each press
                        // shows at most one error and the dialog stays open.
                        if (etPeriodName.getText().toString().isEmpty()) {
                            etPeriodName.setError(context.getString(R.string.field_required));
                        } else if (etStartTime.getText().toString().isEmpty()) {
                            etStartTime.setError(context.getString(R.string.field_required));
                        } else if (etEndTime.getText().toString().isEmpty()) {
                            etEndTime.setError(context.getString(R.string.field_required));
                        } else {
                            try {


                                // b is built new from the form, so it holds only the values these
                                // setters give it.
                                MasterTableModel b = new MasterTableModel();
                                b.setName(etPeriodName.getText().toString());
                                b.setStartTime(etStartTime.getText().toString());
                                b.setEndTime(etEndTime.getText().toString());

                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                Date d1 = null;
                                Date d2 = null;

                                d1 = format.parse(etStartTime.getText().toString());
                                d2 = format.parse(etEndTime.getText().toString());

                                long diff = d2.getTime() - d1.getTime();

                                // Example: 09:00 to 10:45 gives diff 6,300,000 ms, so diffMinutes
                                // is 105 % 60 = 45 and diffHours is 1 % 24 = 1, and finalDuration
                                // is 45 + 60 = 105.
                                long diffMinutes = diff / (60 * 1000) % 60;
                                long diffHours = diff / (60 * 60 * 1000) % 24;

                                // Duration of the period in minutes
                                int finalDuration = (int) (diffMinutes + diffHours * 60);

                                b.setAttendance(chkAtt.isChecked());
                                b.setSchedule(chkSch.isChecked());
                                b.setDuration(finalDuration);
                                updateSingleItem(b,position);
                            } catch (final Exception ex2) {
                                ex2.printStackTrace();
                            }
                            // Reached after success and also after a caught exception. A failed
                            // parse, or a position outside the list, still closes the dialog and
                            // leaves the row unchanged.
                            dialogInterface.dismiss();
                        }

                    }
                });
            }
        });
        alertDialog.show();

    }

    /**
     * Unlike setendTimeHHmm, it builds a new picker on every call without checking
     * mStartTimePicker. It passes the pick to isstarttimevalidation, which writes it into etFood
     * only if it falls in the window.
     */
    public void setstarttimeHHmm(EditText etFood) {
        selectedstarttime = "";
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);

        // The false argument asks for a 12-hour face, but onTimeSet still reports selectedHour as
        // 0 to 23.
        mStartTimePicker = new TimePickerDialog(context, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Calendar datetime = Calendar.getInstance();
                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                datetime.set(Calendar.MINUTE, selectedMinute);

                // Zero-pad hour and minute to HH:mm
                String date = selectedHour + ":" + selectedMinute;
                String separated[] = date.split(":");
                String sphour = separated[0];
                String spminute = separated[1];


                // Example: 9 and 5 give "9:5", split back into "9" and "5", and padded to "09:05";
                // 14 and 30 stay "14:30".
                if (sphour.length() == 2) {
                    sphour = separated[0];
                } else {
                    sphour = "0" + separated[0];
                }

                if (spminute.length() == 2) {
                    spminute = separated[1];
                } else {
                    spminute = "0" + separated[1];
                }

                final String timeType = sphour + ":" + spminute;

                // Stored even when the check below rejects the time; the end field's handler
                // overwrites it from the start field before it is used.
                selectedstarttime = timeType;


                SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
                hourFormat.setTimeZone(TimeZone.getTimeZone(String.valueOf(Locale.US)));
                mStartTimePicker = null;
                // The bounds go in as starttime then Endtime, landing in the parameters named
                // taskendTime and currentTime.
                isstarttimevalidation(etFood, starttime, Endtime, context, timeType);
            }
        }, hour, minute, false);
        mStartTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mStartTimePicker = null;
            }
        });
        mStartTimePicker.show();


    }

    /**
     * Accepts changeTime and writes it into editText when it equals taskendTime or lies strictly
     * between taskendTime and currentTime; any other time only shows a toast. With the window
     * 09:00 to 18:30, 09:00 and 18:29 are set, while 08:59 and 18:30 are refused. Every path
     * returns false.
     */
    public static boolean isstarttimevalidation(EditText editText, String taskendTime, String currentTime, Context context, String changeTime) {
        Date to = null;
        Date from = null;
        Date newtime = null;

        // A bound or pick that is not HH:mm throws ParseException, which is printed and leaves
        // editText unchanged.
        try {
            to = new SimpleDateFormat("HH:mm").parse(taskendTime);
            from = new SimpleDateFormat("HH:mm").parse(currentTime);
            newtime = new SimpleDateFormat("HH:mm").parse(changeTime);


            if (newtime.after(to) && newtime.before(from)) {
                editText.setText(changeTime);
            } else if (to.equals(newtime)) {
                editText.setText(changeTime);
            } else if (newtime.before(to)) {
                Toast.makeText(context, "Invalid Time! Please select time in between  " + taskendTime + " to " + currentTime, Toast.LENGTH_LONG).show();

            } else if (newtime.before(to)) {
                Toast.makeText(context, "Invalid Time! Please select time in between  " + taskendTime + " to " + currentTime, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Invalid Time! Please select time in between  " + taskendTime + " to " + currentTime, Toast.LENGTH_LONG).show();

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the end picker only when endTimeForm is non-null and no picker is held. A null
     * endTimeForm instead shows a toast and resets mStartTimePicker.
     */
    public void setendTimeHHmm(EditText etFood, String endTimeForm) {
        if (endTimeForm == null) {
            Toast.makeText(context, "Please Select Start Time", Toast.LENGTH_SHORT).show();
            mStartTimePicker = null;
        } else {

            // Only one end picker opens at a time. It is cleared on time set or on cancel; the
            // start picker shares this field and clears it the same way.
            if (mStartTimePicker == null) {
                int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = myCalendar.get(Calendar.MINUTE);
                mStartTimePicker = new TimePickerDialog(context, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        // Cleared first so a new end picker can open even if the check below
                        // rejects this pick.
                        mStartTimePicker = null;
                        String date = selectedHour + ":" + selectedMinute;
                        String separated[] = date.split(":");
                        String sphour = separated[0];
                        String spminute = separated[1];

                        // Same padding as the start picker, e.g. 0 and 0 become "00:00".
                        if (sphour.length() == 2) {
                            sphour = separated[0];
                        } else {
                            sphour = "0" + separated[0];
                        }
                        if (spminute.length() == 2) {
                            spminute = separated[1];
                        } else {
                            spminute = "0" + separated[1];
                        }
                        String timeType = sphour + ":" + spminute;

                            // Passes the window bounds and the picked time as changeTime;
                            // selectedstarttime, read by the end field's handler, lands in the
                            // parameter named timeType.
                            isDateAfter(etFood, starttime, Endtime, context, timeType, selectedstarttime);


                    }
                }, hour, minute, false);
                mStartTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mStartTimePicker = null;
                        dialogInterface.dismiss();
                    }
                });
                mStartTimePicker.show();
            }
        }
    }

    /**
     * Sets editText when changeTime is after timeType and strictly inside the window, when it
     * equals currentTime, or when timeType equals taskendTime and changeTime is not outside the
     * window. Otherwise it shows a toast and returns false, as every path does. Example with 09:00
     * to 18:30 and start 10:00: 12:00 and 18:30 are set, 08:00 and 19:00 get the window toast, and
     * 09:30 gets the End Time greater than Start Time toast.
     */
    public static boolean isDateAfter(EditText editText, String taskendTime, String currentTime, Context context, String changeTime, String timeType) {
        Date to = null;
        Date from = null;
        Date newtime = null;
        Date selecttime = null;

        // An unparsable bound, start or pick throws ParseException, which is printed and leaves
        // editText unchanged.
        try {
            to = new SimpleDateFormat("HH:mm").parse(taskendTime);
            from = new SimpleDateFormat("HH:mm").parse(currentTime);
            newtime = new SimpleDateFormat("HH:mm").parse(changeTime);
            selecttime = new SimpleDateFormat("HH:mm").parse(timeType);

            //compare two time with different condition
            if (newtime.after(selecttime) && newtime.after(to) && newtime.before(from)) {
                editText.setText(changeTime);
            } else if (newtime.before(to)) {
                Toast.makeText(context, "Invalid Time! Please Select time in between  " + taskendTime + " to " + currentTime, Toast.LENGTH_LONG).show();
            } else if (newtime.after(from)) {

                Toast.makeText(context, "Invalid Time! Please Select time in between  " + taskendTime + " to " + currentTime, Toast.LENGTH_LONG).show();
            } else if (to.equals(selecttime) || from.equals(newtime)) {
                editText.setText(changeTime);
            } else if (selecttime.before(newtime)) {
                Toast.makeText(context,"Invalid Time! Please select End Time greater than Start Time",Toast.LENGTH_LONG).show();

            } else if (newtime.before(selecttime)) {
                Toast.makeText(context, "Invalid Time! Please select End Time greater than Start Time", Toast.LENGTH_LONG).show();
            } else if (newtime.after(from)) {
                Toast.makeText(context, "Invalid Time! Please Select time in between " + taskendTime + " to " + currentTime, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Invalid Time! Please Select time in between " + taskendTime + " to " + currentTime, Toast.LENGTH_LONG).show();

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * ButterKnife.bind fills these annotated fields through the generated
     * MasterTableAdapter$ItemViewHolder_ViewBinding, so each id must exist in raw_master_table.
     * The Unbinder it returns is not kept.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_period_name)
        TextView txtPeriod_name;

        @BindView(R.id.txt_start_time)
        TextView txtStartTime;

        @BindView(R.id.txt_end_time)
        TextView txtEndTime;

        @BindView(R.id.txt_duration)
        TextView txtDuration;

        @BindView(R.id.isAttendance)
        CheckBox isAttendance;

        @BindView(R.id.isSchedule)
        CheckBox isSchedule;

        @BindView(R.id.txt_remove)
        TextView txtRemove;

        @BindView(R.id.btn_edit_peroid)
        ImageView btn_edit_peroid;

        @BindView(R.id.btn_remove_peroid)
        ImageView btn_remove_peroid;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
