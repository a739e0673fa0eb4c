/*
 * One Calendar, cal, holds the shown month and is the only state the buttons change. Each change
 * rebuilds the 42-day list and a new GridAdapter, and the three stored event lists are handed to
 * every new adapter, so marks survive a month change. The adapter receives this view as its
 * OnDayClickListener, and the day callbacks below turn a tapped Date into day, month and year for
 * the listener. With no listener set, those callbacks do nothing.
 */
package ca.elvenix.SmartSchool.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.calendarview.adapter.GridAdapter;
import ca.elvenix.SmartSchool.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.SmartSchool.calendarview.callbacks.OnDayClickListener;
import ca.elvenix.SmartSchool.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: a title with previous and next buttons over a six-week grid of days. Days with an
 * appointment, school event or class event are marked. A tapped day is reported to the listener as
 * day, month (1 to 12) and year together with each event list; a month change is reported as month
 * (1 to 12) and year.
 */
public class CalendarCustomView extends LinearLayout implements OnDayClickListener {

    /**
     * Six rows of seven days is enough for any month, since at most six leading days plus 31 days
     * need 37 cells.
     */
    private static final int MAX_CALENDAR_COLUMN = 42;

    private ImageView previousButton;
    private ImageView nextButton;
    private TextView currentDate;
    private GridView calendarGridView;
    private GridAdapter mAdapter;

    /**
     * The shown month. Its day of month is not used for the grid, but adding months clamps it, so
     * moving forward from the 31st of January lands on the last day of February.
     */
    private final Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    private final SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

    /**
     * Kept so setUpCalendarAdapter can pass the current marks to each new adapter; the setters
     * replace these lists and never store null.
     */
    private List<AppointmentModel> mEvents = new ArrayList<>();
    private List<SchoolChannelInfoBean> sEvents = new ArrayList<>();
    private List<SchoolChannelInfoBean> cEvents = new ArrayList<>();

    private CompactCalendarViewListener listener;
    private OnMonthChangeListener onMonthChangeListener;

    public CalendarCustomView(Context context) {
        super(context);
        initializeUILayout(context);
    }

    public CalendarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeUILayout(context);
    }

    public CalendarCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeUILayout(context);
    }

    private void initializeUILayout(Context context) {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_custom_view, this, true);
        previousButton = view.findViewById(R.id.previous_month);
        nextButton = view.findViewById(R.id.next_month);
        currentDate = view.findViewById(R.id.display_current_date);
        calendarGridView = view.findViewById(R.id.calendar_grid);

        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year, so going back from January shows December of the
                // previous year and reports month 12.
                cal.add(Calendar.MONTH, -1);
                monthChanged();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.add(Calendar.MONTH, 1);
                monthChanged();
            }
        });
        setUpCalendarAdapter();
    }

    private void monthChanged() {
        setUpCalendarAdapter();
        if (onMonthChangeListener != null) {
            // Calendar.MONTH counts from 0, so March (2) is reported as 3.
            onMonthChangeListener.onMonthChanged(cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
        }
    }

    /**
     * Six weeks of dates starting on the Sunday on or before the first of the shown month.
     */
    private void setUpCalendarAdapter() {
        List<Date> dayValueInCells = new ArrayList<>();
        // A clone is moved so that cal itself stays on the shown month.
        Calendar mCal = (Calendar) cal.clone();
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this counts the days before the
        // first in the grid's first row. A month starting on Wednesday (4) goes back 3 days to
        // Sunday; one starting on Sunday goes back none.
        int firstDayOfTheMonth = mCal.get(Calendar.DAY_OF_WEEK) - 1;
        mCal.add(Calendar.DAY_OF_MONTH, -firstDayOfTheMonth);
        while (dayValueInCells.size() < MAX_CALENDAR_COLUMN) {
            dayValueInCells.add(mCal.getTime());
            mCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        currentDate.setText(formatter.format(cal.getTime()));

        // Today's month (1 to 12), year and day are read once per rebuild, so a grid left open
        // past midnight keeps the old date until the month changes.
        Calendar today = Calendar.getInstance();
        mAdapter = new GridAdapter(getContext(), dayValueInCells, cal, mEvents, sEvents, cEvents,
                today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR), today.get(Calendar.DAY_OF_MONTH), this);
        calendarGridView.setAdapter(mAdapter);
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    /**
     * Appointments to mark; a null list clears the marks.
     */
    public void setEventList(List<AppointmentModel> eventList) {
        mEvents = eventList != null ? eventList : new ArrayList<AppointmentModel>();
        // mAdapter is built in every constructor, so it is non-null here; the list stored above is
        // also what the next month change hands to the new adapter.
        mAdapter.addEventList(mEvents);
    }

    public void setSchoolEventsList(List<SchoolChannelInfoBean> eventList) {
        sEvents = eventList != null ? eventList : new ArrayList<SchoolChannelInfoBean>();
        mAdapter.addSchoolEventList(sEvents);
    }

    public void setClassEventsList(List<SchoolChannelInfoBean> eventList) {
        cEvents = eventList != null ? eventList : new ArrayList<SchoolChannelInfoBean>();
        mAdapter.addClassEventList(cEvents);
    }

    private static int[] dayMonthYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[]{c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)};
    }

    @Override
    public void setDay(Date date) {
        if (listener != null) {
            int[] d = dayMonthYear(date);
            listener.onDayClick(d[0], d[1], d[2]);
        }
    }

    /**
     * Forwards to the two-argument setEventList callback, not the one-argument setter, so the
     * listener is told and the marks stay unchanged.
     */
    @Override
    public void setsEvents(List<AppointmentModel> events, Date date) {
        setEventList(events, date);
    }

    @Override
    public void setSchoolEvents(List<SchoolChannelInfoBean> events, Date date) {
        if (listener != null) {
            int[] d = dayMonthYear(date);
            // A null list from the adapter reaches the listener as an empty list.
            listener.getSchoolEvents(events != null ? events : new ArrayList<SchoolChannelInfoBean>(), d[0], d[1], d[2]);
        }
    }

    @Override
    public void setEventList(List<AppointmentModel> events, Date date) {
        if (listener != null) {
            int[] d = dayMonthYear(date);
            listener.getEventList(events != null ? events : new ArrayList<AppointmentModel>(), d[0], d[1], d[2]);
        }
    }

    @Override
    public void setClassEvents(List<SchoolChannelInfoBean> events, Date date) {
        if (listener != null) {
            int[] d = dayMonthYear(date);
            listener.getClassEvents(events != null ? events : new ArrayList<SchoolChannelInfoBean>(), d[0], d[1], d[2]);
        }
    }
}
