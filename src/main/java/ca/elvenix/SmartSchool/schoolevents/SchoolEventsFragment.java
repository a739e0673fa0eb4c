/*
 * Shows a school's events in two tabs, a list of events on a chosen day of a calendar month and a
 * month-grouped list of events after today, and lets the user add, edit or delete them. Switching
 * the segmented control runs InitTodayEvent or InitUpcomingEvent, and each one cancels the
 * previous call, fetches events from the API and fills a fresh adapter. The day view keeps a month
 * window in firstDate and lastDate, which onMonthChanged moves and calendar day taps filter
 * through getSchoolEvents. Delete requests go through a popup menu and confirmation dialog, and a
 * successful delete reloads whichever tab is checked.
 */
package ca.elvenix.SmartSchool.schoolevents;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;
import ca.elvenix.SmartSchool.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.SmartSchool.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.SmartSchool.schoolevents.adapter.TodaysSchoolEventsAdapter;
import ca.elvenix.SmartSchool.schoolevents.adapter.UpcomingSchoolEventsAdapter;
import ca.elvenix.SmartSchool.schoolevents.create.CreateSchoolEventActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.SchoolChannelResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the refresh listener for both lists, the reload target for HomeActivity, and both
 * listeners of the calendar view, so every reload path ends in InitTodayEvent or
 * InitUpcomingEvent.
 */
public class SchoolEventsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnReloadListener, CompactCalendarViewListener, OnMonthChangeListener {

    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView, after
     * which the bound view fields can no longer be used.
     */
    Unbinder unbinder;
    @BindView(R.id.sgSchoolEvents)
    SegmentedGroup sgSchoolEvents;
    @BindView(R.id.fav_add)
    FloatingActionButton favAdd;
    @BindView(R.id.recyclerViewToday)
    SuperRecyclerView recyclerViewToday;
    @BindView(R.id.recyclerViewUpcoming)
    SuperRecyclerView recyclerViewUpcoming;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_upcoming)
    RadioButton rbUpcoming;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.calenderView)
    CalendarCustomView calenderView;
    /**
     * Static flag, true between onResume and onPause, so other classes can check whether this
     * screen is in the foreground without a reference to the fragment.
     */
    public static boolean isSchoolEventVisible;
    private TodaysSchoolEventsAdapter todaysSchoolEventsAdapter;
    /**
     * Rebuilt on every upcoming-events response, so a reload never appends to an older list.
     */
    private UpcomingSchoolEventsAdapter UpcomingSchoolEventsAdapter;
    /**
     * The single in-flight events request shared by both tabs; each loader cancels it before
     * replacing it, so a slow response for one tab cannot fill the list after the user switches.
     */
    private Call<SchoolChannelResponse> appApi;

    /**
     * Last delete call, kept only so onStop can cancel it.
     */
    private Call<CommonResponse> deleteEventApi;
    private ArrayList<String> headers = new ArrayList<>();
    /**
     * selectedDate is the yyyy-MM-dd day shown in the day list; firstDate and lastDate bound the
     * calendar month sent to the day-view request.
     */
    private String selectedDate, firstDate, lastDate, time, currentTime;

    //for delete events
    private String notificationId, repeatEventId, notificationDate, notificationEndDate;
    /**
     * True when the series option was chosen from the popup, false for a single delete; set
     * together with the three fields above just before the confirmation dialog opens.
     */
    private boolean isDeleteSeries;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_school_events, container, false);
        // Binds the annotated fields to this view; they stay null until this runs, so nothing may
        // touch them earlier in the lifecycle.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Registers this fragment with the host activity and calendar, then loads the day list; the
     * cast requires the host to be a HomeActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.school_events));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // Both calendar listeners must be set before Init, because the first load passes the month
        // list to the calendar and later day and month taps call back here.
        calenderView.setListener(this);
        calenderView.setOnMonthChangeListener(this);
        // Init reads the bound views, so it has to run after onCreateView has bound them.
        Init();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Prepares both lists, works out the current month window, wires the tab switch and loads the
     * day list for today.
     */
    private void Init() {


        recyclerViewToday.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both lists get the same end-of-list decoration and refresh listener, so a swipe on
        // either one reaches onRefresh, which reloads only the checked tab.
        recyclerViewToday.addItemDecoration(new LastItemDecoration(45));
        recyclerViewToday.setRefreshListener(this);
        recyclerViewUpcoming.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewUpcoming.addItemDecoration(new LastItemDecoration(45));
        recyclerViewUpcoming.setRefreshListener(this);


        // First and last day of the current month
       try {
            // Setting the month, day and year explicitly yields day one of the current month; the
            // fields are only recomputed when getTime is read.
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);

            Calendar minCal = Calendar.getInstance();
            minCal.set(Calendar.MONTH, currentMonth);
            minCal.set(Calendar.DAY_OF_MONTH, 1);
            minCal.set(Calendar.YEAR, currentYear);


            // Formatting to yyyy-MM-dd and parsing back gives a midnight Date for day one,
            // dropping the current time of day before the month's last day is set.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            firstDate = sdf.format(minCal.getTime());

            Date todayDt = sdf.parse(firstDate);

            Calendar maxCal = Calendar.getInstance();
            maxCal.setTime(todayDt);
            // The last day comes from today's calendar, which is in the same month, so a 30-day
            // month gives a lastDate ending in -30 and a leap-year February one ending in -29.
            maxCal.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
            lastDate = sdf.format(maxCal.getTime());
            System.out.println("FDATE = "+firstDate + ", LDATE = "+lastDate);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each tab switch triggers a full reload of that tab instead of reusing data already
        // fetched.
        sgSchoolEvents.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_today) {

                    InitTodayEvent();
                } else if (checkedId == R.id.rb_upcoming) {

                    InitUpcomingEvent();

                }
            }
        });

        // for Today

        selectedDate = SmartSchoolApp.getInstance().currentDate();
        // Initial load uses today as the selected day and the current month window computed above.
        InitTodayEvent();
    }

    /**
     * Shows the day view, fetches all events between firstDate and lastDate, hands the whole month
     * to the calendar for its markers, and lists only the events whose start date equals
     * selectedDate.
     */
    private void InitTodayEvent() {
        viewAnimator.setDisplayedChild(0);
        CredentialBean userBean = SmartSchoolApp.getInstance().getAdmin();
        // Cancelling first means the cancelled call's onFailure fires with isCanceled true, which
        // is why onFailure stays silent in that case.
        if (appApi != null) {
            appApi.cancel();
        }
        // The school and school year come from the stored admin credentials, and the last argument
        // limits results to the "EVENT" kind.
        appApi = SmartSchoolApp.getInstance().getApi().getSchoolEvents(
                userBean.getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),
                firstDate,
                lastDate,
                "EVENT");
        // Every branch that ends in an empty list still sets a new adapter, so stale rows from a
        // previous day or month never stay visible.
        appApi.enqueue(new retrofit2.Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry a false status, which is shown
                        // the same way as an empty result.
                        if (response.body().isStatus()) {
                            todaysSchoolEventsAdapter = new TodaysSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                            recyclerViewToday.setAdapter(todaysSchoolEventsAdapter);

                            //for today
                            List<SchoolChannelInfoBean> school_list = response.body().getResult();
                            List<SchoolChannelInfoBean> todayList = new ArrayList<>();
                            if (school_list != null && school_list.size() > 0) {

                                // The calendar gets the full month list, not the filtered day, so
                                // it can mark every day that has an event and later pass that list
                                // back through getSchoolEvents.
                                calenderView.setSchoolEventsList(school_list);

                                for (int i = 0; i < school_list.size(); i++) {

                                    SchoolChannelInfoBean school = school_list.get(i);
                                    // Events without a start date are skipped; dates are parsed as
                                    // yyyy-MM-dd, so a start date in another format throws and
                                    // lands in the catch below.
                                    if (school.getEventNotificationStartDate() != null) {
                                        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime inputDate = dateTimeFormatter.parseDateTime(school.getEventNotificationStartDate());
                                        // Matching compares whole days, so an event starting at
                                        // any time on selectedDate is included.
                                        DateTime selectDatess = dateTimeFormatter.parseDateTime(selectedDate);
                                        if (inputDate.isEqual(selectDatess)) {
                                            todayList.add(school);
                                        }
                                    }
                                }

                                // The empty view gets its text only when nothing matched;
                                // otherwise the adapter receives the day's events in server order.
                                if (todayList.size() > 0) {
                                    todaysSchoolEventsAdapter.addItems(todayList);
                                } else {
                                    ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                }

                            } else {
                                todaysSchoolEventsAdapter = new TodaysSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                                recyclerViewToday.setAdapter(todaysSchoolEventsAdapter);
                                ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            }

                        } else {
                            todaysSchoolEventsAdapter = new TodaysSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                            recyclerViewToday.setAdapter(todaysSchoolEventsAdapter);
                            ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                        }
                    } else {
                        // The tag passed here is the same name onReload checks for, so the error
                        // handling can route a retry back to this tab.
                        APIError error = APIError.parseError(response, getActivity(), "school_Activity");
                        todaysSchoolEventsAdapter = new TodaysSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                        recyclerViewToday.setAdapter(todaysSchoolEventsAdapter);
                        ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(error.message());
                    }

                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body, still leaves an
                    // empty adapter and a generic message.
                    todaysSchoolEventsAdapter = new TodaysSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                    recyclerViewToday.setAdapter(todaysSchoolEventsAdapter);
                    ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {

                // Only real network failures show the toast; the toast is skipped if the fragment
                // is no longer attached to an activity.
                if (!call.isCanceled()) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Shows the upcoming view, fetches events from today onward with no end date, sorts them,
     * keeps those strictly after today and inserts a month header row before each new month.
     */
    private void InitUpcomingEvent() {
        viewAnimator.setDisplayedChild(1);
        CredentialBean userBean = SmartSchoolApp.getInstance().getAdmin();
        if (appApi != null) {
            appApi.cancel();
        }
        // A null end date is sent so the range is open-ended from the short current date.
        appApi = SmartSchoolApp.getInstance().getApi().getSchoolEvents(
                userBean.getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),
                Utility.getshortCurrentDate(),
                null,
                "EVENT");
        appApi.enqueue(new retrofit2.Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {


                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            UpcomingSchoolEventsAdapter = new UpcomingSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                            recyclerViewUpcoming.setAdapter(UpcomingSchoolEventsAdapter);


                            List<SchoolChannelInfoBean> school_list = response.body().getResult();

                            // upcomeList mixes real events with header beans of type 1, which the
                            // adapter gets in display order.
                            List<SchoolChannelInfoBean> upcomeList = new ArrayList<>();
                            // Month labels already emitted, used so each month gets exactly one
                            // header.
                            ArrayList<String> hList = new ArrayList<>();

                            // Sort by start time, then by start date, both descending
                            try {
                                // Collections.sort is stable, so sorting by time first and then by
                                // date leaves events ordered by date descending and, within one
                                // date, by time descending.
                                Collections.sort(school_list, new Comparator<SchoolChannelInfoBean>() {
                                    public int compare(final SchoolChannelInfoBean object1, final SchoolChannelInfoBean object2) {

                                        // A missing or empty start time is written back into the
                                        // bean as 00:00:00, so such events sort as midnight and
                                        // keep that value afterwards.
                                        if ((object1.getEventNotificationStartTime() == null) || (object1.getEventNotificationStartTime().isEmpty()))
                                            object1.setEventNotificationStartTime("00:00:00");
                                        if ((object2.getEventNotificationStartTime() == null) || (object2.getEventNotificationStartTime().isEmpty()))
                                            object2.setEventNotificationStartTime("00:00:00");
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                                        try {
                                            return simpleDateFormat.parse(object2.getEventNotificationStartTime()).compareTo(simpleDateFormat.parse(object1.getEventNotificationStartTime()));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        return 0;
                                    }
                                });

                                // A null list makes this sort throw, which the catch below
                                // absorbs, and the size check after it then takes the empty
                                // branch.
                                Collections.sort(school_list, new Comparator<SchoolChannelInfoBean>() {
                                    public int compare(final SchoolChannelInfoBean object1, final SchoolChannelInfoBean object2) {

                                        // Events with no start date sort after all dated events.
                                        if ((object1.getEventNotificationStartDate() == null) || (object2.getEventNotificationStartDate() == null))
                                            return object1.getEventNotificationStartDate() == null
                                                    ? (object2.getEventNotificationStartDate() == null ? 0 : 1) : -1;
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            // Comparing object2 against object1 gives descending
                                            // order; an unparseable date falls through to 0 and
                                            // keeps its place from the time sort.
                                            return simpleDateFormat.parse(object2.getEventNotificationStartDate()).compareTo(simpleDateFormat.parse(object1.getEventNotificationStartDate()));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        return 0;
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Items are walked in sorted order, so the first item seen for a month
                            // decides where its header goes.
                            if (school_list != null && school_list.size() > 0) {

                                for (int i = 0; i < school_list.size(); i++) {

                                    SchoolChannelInfoBean keyItem = school_list.get(i);

                                    // Events with no start date never reach the upcoming list.
                                    if (keyItem.getEventNotificationStartDate() != null) {
                                        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime inputDate = dateTimeFormatter.parseDateTime(keyItem.getEventNotificationStartDate());
                                        DateTime currentDate = dateTimeFormatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());

                                        // isAfter excludes events starting today, which belong to
                                        // the day view, as well as any older ones the server
                                        // returns.
                                        if (inputDate.isAfter(currentDate)) {
                                            // For a start date with day 5 in March, the label is
                                            // "05 March" followed by the year, so splitting on
                                            // spaces gives the day, month name and year.
                                            String currentMonth = DateFunction.ConvertDate(keyItem.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                                            // If the converted text has fewer than three
                                            // space-separated parts, the event is dropped, header
                                            // and all.
                                            if (currentMonth.contains(" ")) {
                                                String[] monthName = currentMonth.split(" ");
                                                if (monthName.length > 2) {
                                                    // Insert a month header before the first event of each month
                                                    if (!hList.contains(monthName[1] + " " + monthName[2])) {
                                                        // The header key is month name plus year, so the
                                                        // same month in two years gets two separate headers.
                                                        hList.add(monthName[1] + " " + monthName[2]);
                                                        // The header bean copies the event's start date and
                                                        // carries type 1 with the month label, letting the
                                                        // adapter draw it differently from an event row.
                                                        SchoolChannelInfoBean notification_info = new SchoolChannelInfoBean();
                                                        notification_info.setEventNotificationStartDate(keyItem.getEventNotificationStartDate());
                                                        notification_info.setType(1);
                                                        notification_info.setMonth(monthName[1] + " " + monthName[2]);
                                                        upcomeList.add(notification_info);
                                                    }
                                                    // The event itself is added after its header,
                                                    // whether or not a header was just created.
                                                    upcomeList.add(keyItem);
                                                }
                                            }

                                        }
                                    }
                                }
                                // When every returned event is today or earlier, nothing passes
                                // the filter and only the empty message is shown.
                                if (upcomeList.size() > 0) {
                                    UpcomingSchoolEventsAdapter.addItems(upcomeList);
                                } else {
                                    ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                }

                            } else {

                                UpcomingSchoolEventsAdapter = new UpcomingSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                                recyclerViewUpcoming.setAdapter(UpcomingSchoolEventsAdapter);
                                ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            }

                        } else {
                            UpcomingSchoolEventsAdapter = new UpcomingSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                            recyclerViewUpcoming.setAdapter(UpcomingSchoolEventsAdapter);
                            ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "school_Activity");
                        UpcomingSchoolEventsAdapter = new UpcomingSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                        recyclerViewUpcoming.setAdapter(UpcomingSchoolEventsAdapter);
                        ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(error.message());
                    }

                } catch (Exception e) {
                    // An exception here only shows a toast; the list keeps whatever adapter it had
                    // at that point.
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {


                // Unlike the day view, a network failure here replaces the list with an empty
                // adapter and puts the message in the empty view.
                if (!call.isCanceled()) {
                    UpcomingSchoolEventsAdapter = new UpcomingSchoolEventsAdapter(getActivity(), SchoolEventsFragment.this);
                    recyclerViewUpcoming.setAdapter(UpcomingSchoolEventsAdapter);
                    ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");

                }

            }
        });
    }

    /**
     * Compares two 12-hour clock strings and returns true only when start_time is later than
     * currentTime; any parse error leaves the result false.
     */
    private boolean isUpcomingEvent(String start_time, String currentTime) {
        boolean isUpcoming = false;
        try {
            // Both strings must use the "hh:mm a" pattern, for example "09:30 AM", because they
            // are parsed with the same formatter.
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("hh:mm a");
            DateTime inputDate = dateTimeFormatter.parseDateTime(start_time);
            DateTime currentDate = dateTimeFormatter.parseDateTime(currentTime);
            isUpcoming = inputDate.isAfter(currentDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUpcoming;
    }

    /**
     * Called by the host activity, and by onActivityResult, with the name of the API to repeat; it
     * does nothing for null, or when the fragment is not visible.
     */
    @Override
    public void onReload(String apiName) {
        if (apiName != null) {
            if (isVisible()) {
                // Only the events-list name causes a reload, and it reloads whichever tab is
                // checked at that moment.
                if (apiName.equalsIgnoreCase("school_Activity")) {
                    if (isVisible()) {
                        if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {

                            recyclerViewToday.hideProgress();
                            InitTodayEvent();
                        } else if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {

                            recyclerViewUpcoming.hideProgress();
                            InitUpcomingEvent();
                        }
                    }
                } else if (apiName.equalsIgnoreCase("api_delete_events")) {

                }
            }
        }
    }

    /**
     * Swipe-to-refresh on either list; the spinner is hidden before reloading, and the reload is
     * skipped when the fragment is not visible.
     */
    @Override
    public void onRefresh() {
        if (isVisible()) {
            if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {

                recyclerViewToday.hideProgress();
                InitTodayEvent();
            } else if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {

                recyclerViewUpcoming.hideProgress();
                InitUpcomingEvent();
            }
        }
    }

    /**
     * Opens the per-event menu anchored to the row's image; called by the adapters, which receive
     * this fragment in their constructors.
     */
    public void showPopUp(final ImageView img, int pos, SchoolChannelInfoBean item) {

        PopupMenu popup = new PopupMenu(img.getContext(), img);
        popup.getMenuInflater().inflate(R.menu.edit_class_event, popup.getMenu());
        MenuItem repeat_all = popup.getMenu().findItem(R.id.item_repeat_all);

        // Events without an end date have no series to delete, so the delete-all option is hidden
        // for them.
        if (item.getEventNotificationEndDate() == null) {
            repeat_all.setVisible(false);
        }

        // The listener keeps the clicked position and bean, so the menu acts on the row it was
        // opened from.
        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(pos, item));
        popup.show();
    }

    @Override
    public void getClassEvents(List<SchoolChannelInfoBean> eventList, int d, int m, int y) {

    }

    @Override
    public void getEventList(List<AppointmentModel> appointList, int d, int m, int y) {

    }

    @Override
    public void onDayClick(int d, int m, int y) {

    }

    /**
     * Called by the calendar with its month list when a day is tapped; rebuilds the day list from
     * that list without a network call.
     */
    @Override
    public void getSchoolEvents(List<SchoolChannelInfoBean> eventList, int d, int m, int y) {
        StringBuilder month = new StringBuilder();
        // Day and month are zero-padded to two digits so the string matches yyyy-MM-dd; for
        // example month 3 and day 7 become "-03-07".
        if (m < 10) {
            month.append("0");
            month.append(m);
        } else {
            month.append(m);
        }
        StringBuilder day = new StringBuilder();
        if (d < 10) {
            day.append("0");
            day.append(d);
        } else {
            day.append(d);
        }

       // selectedDate is kept in the field, so a later month reload in InitTodayEvent filters by
       // this same day.
       selectedDate = y + "-" + month.toString() + "-" + day.toString();
        Log.d("SELECTED DATE : ", selectedDate + "");
        // A new adapter per tap clears the previous day's rows before the matching events are
        // added.
        todaysSchoolEventsAdapter = new TodaysSchoolEventsAdapter(getActivity(), this);
        recyclerViewToday.setAdapter(todaysSchoolEventsAdapter);

        List<SchoolChannelInfoBean> todayList = new ArrayList<>();
        // Same whole-day match as the network path, applied to the list the calendar already
        // holds.
        for (int i = 0; i < eventList.size(); i++) {
            SchoolChannelInfoBean eventInfo = eventList.get(i);
            if (eventInfo.getEventNotificationStartDate() != null) {
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                DateTime inputDate = dateTimeFormatter.parseDateTime(eventInfo.getEventNotificationStartDate());
                DateTime selectDatess = dateTimeFormatter.parseDateTime(selectedDate);
                if (inputDate.isEqual(selectDatess)) {
                    todayList.add(eventInfo);
                }
            }
        }


        if (todayList.size() > 0) {
            todaysSchoolEventsAdapter.addItems(todayList);
        } else {
            ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
        }
    }

    /**
     * Recomputes the month window for the month the calendar moved to and reloads the day list for
     * it.
     */
    @Override
    public void onMonthChanged(int month, int year) {
        try {
            Calendar minCal = Calendar.getInstance();
            // Calendar months are zero-based while the month argument is one-based, so month 2
            // becomes Calendar.MONTH 1, February.
            minCal.set(Calendar.MONTH, month - 1);
            minCal.set(Calendar.DAY_OF_MONTH, 1);
            minCal.set(Calendar.YEAR, year);


           SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            firstDate = dateFormat.format(minCal.getTime());

           // Round-tripping through the format drops the time of day, so the end-of-month date is
           // built from midnight on day one.
           Date todayDt = dateFormat.parse(firstDate);

            Calendar maxCal = Calendar.getInstance();
            maxCal.setTime(todayDt);
            // The maximum is read from minCal, which already holds the new month, so February
            // gives 28 or 29 and firstDate ends in -01.
            maxCal.set(Calendar.DAY_OF_MONTH, minCal.getActualMaximum(Calendar.DATE));
           lastDate = dateFormat.format(maxCal.getTime());
           System.out.println("FirstDATE = " + firstDate + ", LastDATE = " + lastDate);
           // selectedDate is not changed, so after moving to another month the day list stays
           // empty until a day in that month is tapped.
           InitTodayEvent();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the edit, single-delete and series-delete choices for one event from the popup menu.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private int position;
        private SchoolChannelInfoBean schoolChannelInfoBean;

        CardMenuItemClickListener(int pos, SchoolChannelInfoBean schoolChannelInfoBean) {
            position = pos;
            this.schoolChannelInfoBean = schoolChannelInfoBean;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The edit choice opens the create screen in edit mode; both delete choices store the
            // event's identifiers in the fragment fields and then ask for confirmation.
            switch (item.getItemId()) {
                case R.id.item_edit:
                    // The UPDATE_LISTING request code makes onActivityResult reload the checked
                    // tab when the edit screen returns RESULT_OK.
                    startActivityForResult(new Intent(getActivity(), CreateSchoolEventActivity.class)
                            .putExtra("action", "edit").putExtra("object", schoolChannelInfoBean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null)
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    break;
                case R.id.item_repeat:
                    // A single delete clears repeatEventId so the stored state does not point at
                    // the whole series.
                    notificationId = schoolChannelInfoBean.getId();
                    repeatEventId = "";
                    notificationDate = schoolChannelInfoBean.getEventNotificationStartDate();
                    notificationEndDate = schoolChannelInfoBean.getEventNotificationEndDate();
                    isDeleteSeries = false;

                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.delet_event));
                    alertDialog.setMessage(getString(R.string.delet_event_msg));

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The whole bean is sent as the request body, not the stored
                                    // id fields.
                                    deleteEvents(schoolChannelInfoBean);
                                }
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    alertDialog.show();
                    break;

                // The series delete keeps the repeat event id so the stored state refers to the
                // full series.
                case R.id.item_repeat_all:
                    notificationId = schoolChannelInfoBean.getId();
                    repeatEventId = schoolChannelInfoBean.getRepeatEventId();
                    notificationDate = schoolChannelInfoBean.getEventNotificationStartDate();
                    notificationEndDate = schoolChannelInfoBean.getEventNotificationEndDate();
                    isDeleteSeries = true;

                    alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.delet_all_events));
                    alertDialog.setMessage(getString(R.string.delet_all_events_msg));

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Same bean-as-body request as the single delete, but sent to
                                    // the delete-all endpoint.
                                    deleteAllEvents(schoolChannelInfoBean);
                                }
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    alertDialog.show();
                    break;
                default:
                    break;

            }
            // Returning false reports the menu click as not consumed to the popup.
            return false;
        }
    }

    /**
     * Sends a delete for one event while a progress dialog blocks the screen, then reloads the
     * checked tab on success.
     */
    private void deleteEvents(SchoolChannelInfoBean body) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean userBean = SmartSchoolApp.getInstance().getAdmin();
        // The call is kept in deleteEventApi so onStop can cancel it if the user leaves
        // mid-request.
        deleteEventApi = SmartSchoolApp.getInstance().getApi().deleteEvents(body);
        deleteEventApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The progress dialog is hidden first, so it closes even if reading the body then
                // throws.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Any tab other than today is treated as upcoming here, so a success
                            // always triggers exactly one reload.
                            if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                                InitTodayEvent();
                            } else {
                                InitUpcomingEvent();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // The error tag names the delete API, so the reload handler's delete
                        // branch is the one matched for it.
                        APIError error = APIError.parseError(response, getActivity(), "api_delete_events");
                        Toast.makeText(getActivity(), "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // The progress dialog is hidden for every failure, cancelled or not.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Same flow as deleteEvents but calls the delete-all endpoint, used for the series option.
     */
    private void deleteAllEvents(SchoolChannelInfoBean body) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean userBean = SmartSchoolApp.getInstance().getAdmin();
        // Shares deleteEventApi with the single delete, so only the most recent delete call can be
        // cancelled in onStop.
        deleteEventApi = SmartSchoolApp.getInstance().getApi().deleteAllEvents(body);
        deleteEventApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                                InitTodayEvent();
                            } else {
                                InitUpcomingEvent();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_delete_events");
                        Toast.makeText(getActivity(), "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Clears the static visibility flag whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        isSchoolEventVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume, so the flag is true only once the fragment is resumed.
        isSchoolEventVisible = true;
    }

    /**
     * Releases the ButterKnife bindings; callbacks that arrive after this must not use the bound
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Cancelling both calls makes their onFailure run with isCanceled true, which suppresses the
     * toasts and, for deletes, still hides the progress dialog.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (appApi != null) {
            appApi.cancel();
        }
        if (deleteEventApi != null) {
            deleteEventApi.cancel();
        }
    }

    /**
     * The add button opens the create screen with no extras, and the same request code as edit, so
     * either one reloads the list on return.
     */
    @OnClick(R.id.fav_add)
    public void onViewClicked() {
        startActivityForResult(new Intent(getActivity(), CreateSchoolEventActivity.class), App_Constants.UPDATE_LISTING);
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    /**
     * Routes results from the create or edit screen and from request code 285 back into a reload
     * of the checked tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 285 the API name to repeat is read from the "api" extra and passed to
        // onReload, which reloads only for the events-list name.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            onReload(data.getStringExtra("api"));
        } else if (requestCode == App_Constants.UPDATE_LISTING && resultCode == Activity.RESULT_OK) {
            if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerViewToday.hideProgress();
                InitTodayEvent();
            } else if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerViewUpcoming.hideProgress();
                InitUpcomingEvent();
            }
        }
    }
}
