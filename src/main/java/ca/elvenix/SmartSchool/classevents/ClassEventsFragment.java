/*
 * Fragment that lists the signed-in admin's own class events in two tabs and keeps a month
 * calendar in step with them. The Today tab requests one month's events between firstDate and
 * lastDate, gives the whole list to the calendar, then shows only the events starting on
 * selectedDate. The Upcoming tab requests events without a date range and keeps those starting
 * after the current date, with a month header row before each month's first event. Both tabs share
 * the appApi call field, and starting a load cancels the previous one. The popup menu saves the
 * event's delete parameters in fields that deleteEvents and a later "api_delete_events" reload
 * then read.
 */
package ca.elvenix.SmartSchool.classevents;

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

import androidx.annotation.Nullable;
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
import ca.elvenix.SmartSchool.classevents.adapter.TodaysClassEventsAdapter;
import ca.elvenix.SmartSchool.classevents.adapter.UpcomingClassEventsAdapter;
import ca.elvenix.SmartSchool.classevents.create.CreateClassEventActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.SchoolChannelResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class ClassEventsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener, CompactCalendarViewListener, OnMonthChangeListener {
    /**
     * Each load builds a fresh adapter when its response arrives, so these fields always point at
     * the adapter of the latest finished load for that tab.
     */
    TodaysClassEventsAdapter todaysClassEventsAdapter;
    UpcomingClassEventsAdapter upcomingClassEventsAdapter;
    Unbinder unbinder;
    /**
     * Shared by the Today and Upcoming loads, so a tab switch cancels the other tab's pending
     * request before starting its own.
     */
    private Call<SchoolChannelResponse> appApi;
    private Call<CommonResponse> deleteEventApi;
    /**
     * Static flag that is true between onResume and onPause, so other code can check it without a
     * fragment reference.
     */
    public static boolean isClassEventsVisible = false;

    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_upcoming)
    RadioButton rbUpcoming;
    @BindView(R.id.sgClassEvents)
    SegmentedGroup sgClassEvents;
    @BindView(R.id.fav_add)
    FloatingActionButton favAdd;
    @BindView(R.id.calenderView)
    CalendarCustomView calenderView;

    /**
     * These fields hold the parameters of the delete chosen in the popup menu, and deleteEvents
     * reads them when it runs, including a second run triggered by onReload.
     */
    private String repeatEventId;
    private String notificationId;
    private String notificationDate;
    /**
     * Day in yyyy-MM-dd form that the Today list is filtered to; it starts as the current date and
     * changes when a calendar day is picked.
     */
    private String selectedDate;
    /**
     * First and last day, in yyyy-MM-dd form, of the month the Today request covers; Init sets
     * them to the current month and onMonthChanged moves them.
     */
    private String firstDate, lastDate;
    private boolean isDeleteSeries;
    private String notificationEndDate;
    private String currentTime;
    private String time;
    @BindView(R.id.recyclerViewToday)
    SuperRecyclerView recyclerViewToday;
    @BindView(R.id.recyclerViewUpcoming)
    SuperRecyclerView recyclerViewUpcoming;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    public ClassEventsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_class_events, container, false);
        // The returned Unbinder is released in onDestroyView, after which the bound views must not
        // be touched.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.class_events));
        ((HomeActivity) getActivity()).setOnReloadListener(this);




        // The calendar listeners are attached before Init, which starts the first Today load that
        // fills the calendar with events.
        calenderView.setListener(this);
        calenderView.setOnMonthChangeListener(this);

        Init();
    }

    /**
     * Sets up both lists, works out the current month's range, hooks up the tab buttons and starts
     * the Today load.
     */
    private void Init() {


        recyclerViewToday.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both lists get the same last-item spacing and use this fragment's onRefresh for pull to
        // refresh.
        recyclerViewToday.addItemDecoration(new LastItemDecoration(45));
        recyclerViewToday.setRefreshListener(this);

        recyclerViewUpcoming.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewUpcoming.addItemDecoration(new LastItemDecoration(45));
        recyclerViewUpcoming.setRefreshListener(this);


        // Builds the first day of the current month by setting day 1 on a calendar with today's
        // month and year, then formats it.
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            Calendar toCalendar = Calendar.getInstance();
            toCalendar.set(Calendar.MONTH, month);
            toCalendar.set(Calendar.DATE, 1);
            toCalendar.set(Calendar.YEAR, year);


            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            firstDate = inputFormat.format(toCalendar.getTime());

            //Last date calculate
            Date firstDay = new SimpleDateFormat("yyyy-MM-dd").parse(firstDate);
            toCalendar = Calendar.getInstance();
            toCalendar.setTime(firstDay);
            toCalendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            lastDate = dateFormat.format(toCalendar.getTime());
            System.out.println("FDATE = " + firstDate + ", LDATE = " + lastDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Switching tabs starts a fresh load each time rather than reusing earlier results.
        sgClassEvents.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_today) {

                    InitTodayEvent();

                } else if (checkedId == R.id.rb_upcoming) {
                    InitUpcomingEvent();
                }
            }
        });
        // selectedDate must be set before the first Today load, because that load's response
        // handler parses it to filter the list.
        selectedDate = SmartSchoolApp.getInstance().currentDate();
        InitTodayEvent();


    }

    /**
     * Shows the Today list (child 0) and requests the events between firstDate and lastDate with
     * type EVENT. On success it passes the full list to the calendar and shows only the admin's
     * events that start on selectedDate.
     */
    private void InitTodayEvent() {
        viewAnimator.setDisplayedChild(0);
        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        // Cancelling the earlier call sends it to onFailure with isCanceled true, so it cannot
        // overwrite this load's results.
        if (appApi != null) appApi.cancel();
        appApi = SmartSchoolApp.getInstance().getApi().getClassEvents(adminBean.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), "", "", firstDate, lastDate, "EVENT");

        appApi.enqueue(
                new Callback<SchoolChannelResponse>() {
                    @Override
                    public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A new adapter is set before filtering so the list is cleared
                                    // even if no event matches.
                                    todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                    recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                                    List<SchoolChannelInfoBean> eventArray = response.body().getResult();
                                    List<SchoolChannelInfoBean> filteredList = new ArrayList<>();
                                    List<String> intlis = new ArrayList<>();
                                    if (eventArray != null && eventArray.size() > 0) {
                                        // The calendar gets every returned event, not just the
                                        // filtered ones, and it is only updated when the response
                                        // has at least one event.
                                        calenderView.setClassEventsList(eventArray);
                                        for (int i = 0; i <eventArray.size() ; i++) {
                                            SchoolChannelInfoBean infoBean=eventArray.get(i);
                                            // Keeps only events whose staff email matches the
                                            // admin's email, ignoring case, and that have a start
                                            // date.
                                            if(infoBean.getStaffEmailId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getEmailId())) {
                                                if(infoBean.getEventNotificationStartDate() != null) {
                                                    DateTimeFormatter sdf = DateTimeFormat.forPattern("yyyy-MM-dd");
                                                    DateTime dd = sdf.parseDateTime(infoBean.getEventNotificationStartDate());
                                                    DateTime sdd = sdf.parseDateTime(selectedDate);
                                                    // Both strings are parsed with the same yyyy-MM-dd
                                                    // pattern into midnight DateTimes, so isEqual
                                                    // matches by day; for example a start of yyyy-03-05
                                                    // matches a selectedDate of yyyy-03-05.
                                                    if (dd.isEqual(sdd)) {
                                                        filteredList.add(infoBean);
                                                    }
                                                }
                                            }
                                        }
                                        // When nothing matches, the adapter stays empty and the
                                        // list's empty view shows the no data text.
                                        if (filteredList.size()>0) {
                                            todaysClassEventsAdapter.addItems(filteredList);
                                        } else {
                                            ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));

                                        }

                                    } else {
                                        todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                        recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                                        ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));

                                    }


                                } else {
                                    todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                    recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                                    ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));

                                }
                            } else {
                                // For an unsuccessful HTTP response, the message parsed by
                                // APIError is shown in the empty view. The "class_Activity" tag
                                // passed here is the same string onReload treats as a reload of
                                // the current tab.
                                APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                                todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                                ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(error.message());

                            }
                        } catch (Exception e) {
                            todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                            recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                            ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                        // Cancelled calls are skipped, so a request replaced by a newer load or
                        // stopped in onStop changes nothing on screen.
                        if (!call.isCanceled()) {
                            todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                            recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                            ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");

                        }
                    }
                }
        );


    }

    /**
     * Shows the Upcoming list (child 1) and requests EVENT items with null and empty values
     * instead of a date range. It keeps the admin's events that start after the current date and
     * groups them under month headers.
     */
    private void InitUpcomingEvent() {
        viewAnimator.setDisplayedChild(1);
        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        if (appApi != null) appApi.cancel();
        appApi = SmartSchoolApp.getInstance().getApi().getClassEvents(adminBean.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), null, null, "", "", "EVENT");

        appApi.enqueue(
                new Callback<SchoolChannelResponse>() {
                    @Override
                    public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                    recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                                    List<SchoolChannelInfoBean> eventArray = response.body().getResult();
                                    List<SchoolChannelInfoBean> filteredList = new ArrayList<>();
                                    List<String> intlis = new ArrayList<>();
                                    if (eventArray != null && eventArray.size() > 0) {
                                        for (int i = 0; i <eventArray.size() ; i++) {
                                            SchoolChannelInfoBean infoBean=eventArray.get(i);
                                            if(infoBean.getStaffEmailId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getEmailId())) {
                                                if(infoBean.getEventNotificationStartDate() != null) {
                                                    DateTimeFormatter sdf = DateTimeFormat.forPattern("yyyy-MM-dd");
                                                    DateTime dd = sdf.parseDateTime(infoBean.getEventNotificationStartDate());
                                                    DateTime sdd = sdf.parseDateTime(SmartSchoolApp.getInstance().currentDate());
                                                    // isAfter at day precision drops events starting
                                                    // today, which belong to the Today tab.
                                                    if (dd.isAfter(sdd)) {
                                                        // The start date is reformatted with the pattern dd
                                                        // MMMM yyyy, which contains two spaces. Splitting
                                                        // the result then gives day, month name and year,
                                                        // and only results with more than two parts are
                                                        // used.
                                                        String date = DateFunction.ConvertDate(infoBean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                                        if (date.contains(" ")) {
                                                            String[] mnth = date.split(" ");
                                                            if (mnth.length > 2) {
                                                                String month = mnth[1];
                                                                String year = mnth[2];

                                                                // Insert a month header before the first event of each month
                                                                if (!intlis.contains(month + " " + year)) {
                                                                    intlis.add(month + " " + year);
                                                                    // Header rows reuse SchoolChannelInfoBean with type
                                                                    // 1, a month label, and the start date of the event
                                                                    // that follows them.
                                                                    SchoolChannelInfoBean notificationsBean = new SchoolChannelInfoBean();
                                                                    notificationsBean.setEventNotificationStartDate(infoBean.getEventNotificationStartDate());
                                                                    notificationsBean.setType(1);
                                                                    notificationsBean.setMonth(month + " " + year);
                                                                    filteredList.add(notificationsBean);
                                                                }
                                                                filteredList.add(infoBean);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (filteredList.size()>0) {
                                            upcomingClassEventsAdapter.addItems(filteredList);
                                        } else {
                                            ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));

                                        }

                                    } else {
                                        upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                        recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                                        ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));

                                    }


                                } else {
                                    upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                    recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                                    ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));

                                }
                            } else {
                                // As in the Today load, an HTTP error shows the parsed APIError
                                // message in this list's empty view.
                                APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                                upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                                ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(error.message());

                            }
                        } catch (Exception e) {
                            upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                            recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                            ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                        if (!call.isCanceled()) {
                            upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                            recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                            ((TextView) recyclerViewUpcoming.getEmptyView().findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");

                        }
                    }
                }
        );


    }

    /**
     * Cancels any in-flight list or delete request. Their onFailure callbacks see isCanceled and
     * skip updating the lists or showing an error.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound views here, so callbacks arriving after this point must not
        // use them.
        unbinder.unbind();
    }


    @OnClick({R.id.fav_add})
    public void onViewClicked() {

        // A RESULT_OK answer to UPDATE_LISTING is handled in onActivityResult by reloading
        // whichever tab is checked.
        startActivityForResult(new Intent(getActivity(), CreateClassEventActivity.class), App_Constants.UPDATE_LISTING);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
        }

    }



    /**
     * Left empty: picking a day is handled through getClassEvents, which receives the event list.
     */
    @Override
    public void onDayClick(int dayOfMonth, int month, int year) {

    }
    /**
     * Builds the card's edit and delete popup. The delete-series item is hidden when the event has
     * no end date, so only events with an end date can be deleted as a series.
     */
    public void showPopUp(ImageView cardMoreView, int position, SchoolChannelInfoBean bean) {
        PopupMenu popupMenu = new PopupMenu(cardMoreView.getContext(), cardMoreView);
        popupMenu.getMenuInflater().inflate(R.menu.edit_class_event, popupMenu.getMenu());
        MenuItem deletAll = popupMenu.getMenu().findItem(R.id.item_repeat_all);
        if (bean.getEventNotificationEndDate() == null) {
            deletAll.setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean));
        popupMenu.show();
    }


    @Override
    public void onReload(String action) {
        // Reload actions are ignored while the fragment is not visible. "class_Activity" reloads
        // the checked tab, and "api_delete_events" repeats the last delete using the parameters
        // still stored in the fields.
        if (action != null && isVisible()) {
            if (action.equalsIgnoreCase("class_Activity")) {

                if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                    recyclerViewToday.hideProgress();
                    InitTodayEvent();
                } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                    recyclerViewUpcoming.hideProgress();
                    InitUpcomingEvent();
                }

            } else if (action.equalsIgnoreCase("api_delete_events")) {
                deleteEvents();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 285 with RESULT_OK, the result's "api" extra is passed straight to
        // onReload as its action.
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra("api");
                onReload(message);

            }
        }
        else if (requestCode == App_Constants.UPDATE_LISTING) {
            if (resultCode == Activity.RESULT_OK) {
                if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                    recyclerViewToday.hideProgress();
                    InitTodayEvent();
                } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                    recyclerViewUpcoming.hideProgress();
                    InitUpcomingEvent();
                }
            }
        }

    }

    /**
     * Pull to refresh on either list hides that list's spinner and reloads the checked tab.
     */
    @Override
    public void onRefresh() {
        if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
            recyclerViewToday.hideProgress();
            InitTodayEvent();
        } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
            recyclerViewUpcoming.hideProgress();
            InitUpcomingEvent();
        }
    }

    /**
     * Remembers the card's position and event so the chosen menu item acts on that event.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private int position;
        private SchoolChannelInfoBean bean;

        CardMenuItemClickListener(int position, SchoolChannelInfoBean bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.item_edit:
                    // Edit opens the create screen with action "edit" and the event as the
                    // "object" extra; its result comes back through UPDATE_LISTING.
                    startActivityForResult(new Intent(getActivity(), CreateClassEventActivity.class).putExtra("action", "edit").putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
                case R.id.item_repeat:
                    // Single delete: stores the event id and dates with an empty repeat id and
                    // isDeleteSeries false. The request is only sent if the admin confirms in the
                    // dialog.
                    notificationId = bean.getId();
                    repeatEventId = "";
                    notificationDate = bean.getEventNotificationStartDate();
                    notificationEndDate = bean.getEventNotificationEndDate();
                    isDeleteSeries = false;
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.delet_event));
                    alertDialog.setMessage(getString(R.string.delet_event_msg));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteEvents();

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
                case R.id.item_repeat_all:
                    // Series delete stores the event's repeat id and sets isDeleteSeries to true;
                    // otherwise it follows the same confirm-then-delete flow as the single delete.
                    notificationId = bean.getId();
                    repeatEventId = bean.getRepeatEventId();
                    notificationDate = bean.getEventNotificationStartDate();
                    notificationEndDate = bean.getEventNotificationEndDate();
                    isDeleteSeries = true;
                    AlertDialog alertDialog2 = new AlertDialog.Builder(getActivity()).create();
                    alertDialog2.setTitle(getString(R.string.delet_all_events));
                    alertDialog2.setMessage(getString(R.string.delet_all_events_msg));
                    alertDialog2.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteEvents();

                                }
                            });
                    alertDialog2.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog2.show();

                    break;
                default:
                    break;
            }
            // Returns false for every item, including the ones handled above.
            return false;
        }


    }

    /**
     * Sends the delete with the stored fields while a progress dialog is shown; both callbacks
     * hide the progress. On success it shows the server message and reloads the Today tab if it is
     * checked, otherwise the Upcoming tab.
     */
    private void deleteEvents() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        deleteEventApi = SmartSchoolApp.getInstance().getApi().deletEvents(adminBean.getSchoolId(), adminBean.getSchoolYear(), notificationId, repeatEventId, notificationDate, notificationEndDate, isDeleteSeries);
        deleteEventApi.enqueue(
                new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        Utility.hideProgress();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                                        InitTodayEvent();
                                    } else {
                                        InitUpcomingEvent();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The "api_delete_events" tag passed here is the same action
                                // string that onReload handles by calling this method again.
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
                        // A cancelled delete, for example one stopped in onStop, shows no message.
                        if (!call.isCanceled()) {
                            Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Called by the calendar when a day is picked, with the calendar's event list and a 1-based
     * month.
     */
    @Override
    public void getClassEvents(List<SchoolChannelInfoBean> eventList, int day, int month, int year) {
        // Month and day are zero-padded to two digits to match yyyy-MM-dd; day 5 of month 3 gives
        // year-03-05.
        StringBuilder sb = new StringBuilder();
        if (month < 10) {
            sb.append("0").append(month);
        } else {
            sb.append(month);

        }
        StringBuilder sb2 = new StringBuilder();

        if (day < 10) {
            sb2.append("0").append(day);
        } else {
            sb2.append(day);
        }


        selectedDate = year + "-" + sb.toString() + "-" + sb2.toString();
        Log.d("SELECTED DATE : ", "" + selectedDate);
        // Filters the list handed over by the calendar to the signed-in admin's events on the
        // chosen day without a new request, as the Today load does.
        todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
        recyclerViewToday.setAdapter(todaysClassEventsAdapter);
        List<SchoolChannelInfoBean> eventArray = new ArrayList<>();
        for (int i = 0; i < eventList.size(); i++) {
            SchoolChannelInfoBean object = eventList.get(i);
            // The admin's email is the receiver here, so an event with no staff email simply fails
            // the match.
            if (SmartSchoolApp.getInstance().getAdmin().getEmailId().equalsIgnoreCase(object.getStaffEmailId()) && object.getEventNotificationStartDate() != null) {
                DateTimeFormatter sdf = DateTimeFormat.forPattern("yyyy-MM-dd");
                DateTime dd = sdf.parseDateTime(object.getEventNotificationStartDate());
                DateTime sdd = sdf.parseDateTime(selectedDate);
                if (dd.isEqual(sdd)) {
                    eventArray.add(object);
                }
            }
        }


        if (eventArray.size()>0) {

            todaysClassEventsAdapter.addItems(eventArray);
        } else {
            ((TextView) recyclerViewToday.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));

        }


    }

    @Override
    public void getEventList(List<AppointmentModel> eventList, int day, int month, int year) {

    }

    @Override
    public void getSchoolEvents(List<SchoolChannelInfoBean> eventList, int day, int month, int year) {

    }

    /**
     * Receives a 1-based month, which is why it is lowered by one for Calendar.MONTH. toCalendar
     * first refers to the same object as calendar, so calendar ends up holding the chosen month
     * and its getActualMaximum gives that month's length. For month 2 of a leap year the range is
     * yyyy-02-01 to yyyy-02-29.
     */
    @Override
    public void onMonthChanged(int month, int year) {

        try {
            Calendar calendar = Calendar.getInstance();
            Calendar toCalendar = calendar;
            toCalendar.set(Calendar.MONTH, month - 1);
            toCalendar.set(Calendar.DATE, 1);
            toCalendar.set(Calendar.YEAR, year);
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            firstDate = inputFormat.format(toCalendar.getTime());

            //Last date calculate
            Date firstDay = new SimpleDateFormat("yyyy-MM-dd").parse(firstDate);
            toCalendar = Calendar.getInstance();
            toCalendar.setTime(firstDay);
            toCalendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            lastDate = dateFormat.format(toCalendar.getTime());
            System.out.println("FirstDATE = " + firstDate + ", LastDATE = " + lastDate);
            // Reloads the Today list and the calendar's events for the new range. The list is
            // still filtered to the previously selected day, so it is empty unless that day falls
            // in the new range.
            InitTodayEvent();


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        isClassEventsVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isClassEventsVisible = true;
    }


}
