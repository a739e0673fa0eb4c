/*
 * Fills a month grid of date cells for a calendar view. Each cell shows its day number. A cell is
 * hidden when it falls outside the month of currentDate. A cell gets a green indicator when any
 * appointment, school event or class event starts on its date. One selected cell is tracked across
 * getView calls through last_index, last_textView and last_event_indicator; tapping a cell moves
 * the highlight and passes the date and all three event lists to the OnDayClickListener. The
 * add*List methods swap in a new event list, resend the selected day and redraw the whole grid.
 */
package ca.elvenix.SmartSchool.calendarview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.calendarview.callbacks.OnDayClickListener;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Raw ArrayAdapter whose super receives no object list, so getCount, getItem and getPosition are
 * overridden to read monthlyDates instead.
 */
public class GridAdapter extends ArrayAdapter{
    private static final String TAG = GridAdapter.class.getSimpleName();

    /**
     * Dates of the grid cells in position order; its size is the number of cells.
     */
    private List<Date> monthlyDates;
    /**
     * Only its MONTH and YEAR are read, to decide which cells belong to the displayed month.
     */
    private Calendar currentDate;
    private List<SchoolChannelInfoBean> sEvents ;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * todayMonth is compared with Calendar.MONTH + 1, so it must be 1-based, with January as 1.
     */
    private int todayMonth;
    private int todayYear;
    private int todayDay;
    private List<SchoolChannelInfoBean> cEvents;
    private List<AppointmentModel> mEvents;

    /**
     * Position of the selected cell; getView and the add*List methods read the value 0 as no
     * selection.
     */
    private int last_index;
    /**
     * These views may be recycled for other positions, so getView repoints them whenever it
     * rebinds last_index.
     */
    private TextView last_textView;
    private OnDayClickListener onDayClickListener;
    private TextView last_event_indicator;

    /**
     * Any of the three event lists may be null, in which case no indicators are drawn for that
     * kind.
     */
    public GridAdapter(Context context, List<Date> monthlyDates, Calendar currentDate, List<AppointmentModel> mEvents,List<SchoolChannelInfoBean> sEvents,List<SchoolChannelInfoBean> cEvents, int todayMonth, int todayYear, int todayDay, OnDayClickListener onDayClickListener) {
        super(context, R.layout.single_cell_layout);
        this.monthlyDates = monthlyDates;
        this.currentDate = currentDate;
        this.mEvents = mEvents;
        this.sEvents  = sEvents;
        this.cEvents  = cEvents;
        this.context = context;
        this.todayMonth = todayMonth;
        this.todayYear = todayYear;
        this.todayDay = todayDay;
        mInflater = LayoutInflater.from(context);
        this.onDayClickListener = onDayClickListener;
    }

    /**
     * Leaves the listener, context field, event lists and today values unset, so taps do nothing
     * and no indicators appear. The today branch never matches, because todayMonth stays 0 and
     * currentMonth is at least 1.
     */
    public GridAdapter(Context context, List<Date> monthlyDates, Calendar currentDate) {
        super(context, R.layout.single_cell_layout);
        this.monthlyDates = monthlyDates;
        this.currentDate = currentDate;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Derives the cell's 1-based month and year and compares them with the displayed month; a
        // trailing cell from the next month gets a different displayMonth and is hidden below.
        Date mDate = monthlyDates.get(position);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(mDate);
        final int dayValue = dateCal.get(Calendar.DAY_OF_MONTH);
        int displayMonth = dateCal.get(Calendar.MONTH) + 1;
        int displayYear = dateCal.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentYear = currentDate.get(Calendar.YEAR);
        // Every property is reset below on each call, because a recycled view keeps the styling of
        // its previous cell.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.single_cell_layout, parent, false);
        }
        final TextView cellNumber = (TextView) convertView.findViewById(R.id.calendar_date_id);
        final TextView event = (TextView)convertView.findViewById(R.id.event_id);

        cellNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap is ignored until a selection view exists and a listener is set. Then the
                // old cell is restyled and this one is highlighted. The selection fields move
                // here, and the listener receives the date followed by the three lists.
                if(last_textView != null && onDayClickListener!= null) {
                    last_textView.setTextColor(ContextCompat.getColor(context,R.color.roboto_calendar_day_of_the_week_font));
                    last_textView.setBackgroundResource(0);


                    cellNumber.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    cellNumber.setBackgroundResource(R.drawable.round_textview);

                    last_index = position;
                    last_textView = cellNumber;
                    last_event_indicator = event;
                    onDayClickListener.setDay(monthlyDates.get(position));
                    onDayClickListener.setSchoolEvents(sEvents,monthlyDates.get(position));
                    onDayClickListener.setEventList(mEvents,monthlyDates.get(position));
                    onDayClickListener.setClassEvents(cEvents,monthlyDates.get(position));
                }
            }
        });

        // Clears any highlight left from another position before the selection style is reapplied
        // below.
        cellNumber.setText(String.valueOf(dayValue));
        cellNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.roboto_calendar_day_of_the_week_font));
        cellNumber.setBackgroundResource(0);

        // Only days of the displayed month are visible
        if(displayMonth == currentMonth && displayYear == currentYear){
            cellNumber.setVisibility(TextView.VISIBLE);
            event.setVisibility(TextView.VISIBLE);

            // Select today's cell the first time it is shown
            if(currentMonth == todayMonth && dayValue== todayDay &&  currentYear == todayYear  && last_index == 0){

                // Selection happens only while last_index is 0; afterwards last_index holds
                // today's position, so later rebinds take the else-if branch.
                last_index = position;
                last_textView = cellNumber;
                last_event_indicator = event;

                cellNumber.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                cellNumber.setBackgroundResource(R.drawable.round_textview);

                // Called while drawing rather than from a tap, so the listener learns the initial
                // day as soon as today's cell is bound.
                onDayClickListener.setDay(monthlyDates.get(position));
            }else if(last_index != 0 && position == last_index){
                // Rebinding the selected position may supply a different recycled view, so the
                // selection fields are pointed at it.
                last_textView = cellNumber;
                last_event_indicator = event;

                cellNumber.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                cellNumber.setBackgroundResource(R.drawable.round_textview);
            }

        }else{
            // INVISIBLE keeps the cell in its grid slot while hiding days from neighbouring
            // months.
            cellNumber.setVisibility(TextView.INVISIBLE);
            event.setVisibility(TextView.INVISIBLE);
        }

        // Seeds the selection views with the first cell bound, which lets onClick respond even
        // before any day is selected.
        if(last_textView == null) {
            last_textView = cellNumber;
        }

        if(last_event_indicator == null){
            last_event_indicator = event;
        }

        // Mark the cell when an event starts on its date
        event.setBackgroundColor(Color.TRANSPARENT);
        // One Calendar is reused for every parse. Text in the form 'yyyy-MM-dd' with month 03
        // parses to MONTH 2, so adding 1 makes it equal displayMonth 3.
        Calendar mCal = Calendar.getInstance();
        if(mEvents != null && mEvents.size() > 0) {
            for (int i = 0; i < mEvents.size(); i++) {
                try {
                    if(mEvents.get(i).getAppointmentStartDate() != null)
                        mCal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(mEvents.get(i).getAppointmentStartDate()));
                    else
                        continue;
                } catch (Exception e) {
                    // A null or unparseable start date drops only that entry, and the loop moves
                    // on.
                    e.printStackTrace();
                    continue;
                }

                // Matches on day, month and year; several matches just repaint the same color.
                if(dayValue == mCal.get(Calendar.DAY_OF_MONTH) && displayMonth == mCal.get(Calendar.MONTH) + 1 && displayYear == mCal.get(Calendar.YEAR)){
                    String color = "#15bf53";
                    event.setBackgroundColor(Color.parseColor(color));
                }
            }
        }

        // School events use the same rule on their notification start date.
        if(sEvents != null && sEvents.size() > 0) {
            for (int i = 0; i < sEvents.size(); i++) {
                try {
                    if (sEvents.get(i).getEventNotificationStartDate() != null)
                        mCal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(sEvents.get(i).getEventNotificationStartDate()));
                    else
                        continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                if (dayValue == mCal.get(Calendar.DAY_OF_MONTH) && displayMonth == mCal.get(Calendar.MONTH) + 1 && displayYear == mCal.get(Calendar.YEAR)) {
                    String color = "#15bf53";
                    event.setBackgroundColor(Color.parseColor(color));
                }
            }
        }

        // Class events use the same rule on their notification start date.
        if(cEvents != null && cEvents.size() > 0) {
            for (int i = 0; i < cEvents.size(); i++) {
                try {
                    if (cEvents.get(i).getEventNotificationStartDate() != null)
                        mCal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(cEvents.get(i).getEventNotificationStartDate()));
                    else
                        continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                if (dayValue == mCal.get(Calendar.DAY_OF_MONTH) && displayMonth == mCal.get(Calendar.MONTH) + 1 && displayYear == mCal.get(Calendar.YEAR)) {
                    String color = "#15bf53";
                    event.setBackgroundColor(Color.parseColor(color));
                }
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Must agree with getItem; ArrayAdapter's own list stays empty.
        return monthlyDates.size();
    }

    @Override
    public Object getItem(int position) {
        return monthlyDates.get(position);
    }

    @Override
    public int getPosition(Object item) {
        // indexOf relies on Date.equals, so only a Date with exactly the same millisecond time as
        // a grid date is found; anything else gives -1.
        return monthlyDates.indexOf(item);
    }


    /**
     * Replaces the appointments. When a non-zero selection exists, it clears that cell's indicator
     * and resends its date through setDay. It then redraws every cell so indicators are recomputed
     * from the new list.
     */
    public void addEventList(List<AppointmentModel> event) {
        mEvents = event;

        if(last_index != 0 && last_textView != null && last_event_indicator != null && onDayClickListener!= null) {
            last_event_indicator.setBackgroundColor(Color.TRANSPARENT);
            onDayClickListener.setDay(monthlyDates.get(last_index));
        }

        notifyDataSetChanged();
    }

    /**
     * Same steps as addEventList, for school events.
     */
    public void addSchoolEventList(List<SchoolChannelInfoBean> event) {
        sEvents = event;

        if(last_index != 0 && last_textView != null && last_event_indicator != null && onDayClickListener!= null) {
            last_event_indicator.setBackgroundColor(Color.TRANSPARENT);
            onDayClickListener.setDay(monthlyDates.get(last_index));
        }

        notifyDataSetChanged();
    }

    /**
     * Same steps as addEventList, for class events.
     */
    public void addClassEventList(List<SchoolChannelInfoBean> event) {
        cEvents = event;

        if(last_index != 0 && last_textView != null && last_event_indicator != null && onDayClickListener!= null) {
            last_event_indicator.setBackgroundColor(Color.TRANSPARENT);
            onDayClickListener.setDay(monthlyDates.get(last_index));
        }

        notifyDataSetChanged();
    }
}
