/*
 * Shows a school's class events for a chosen grade and class section in two tabs, today and
 * upcoming, inside the home activity. After the view is bound, Init works out the current month's
 * date range, wires the tab switch and loads the grade list once. Picking a grade and then a
 * section from the drop-downs fills gradeId and classId and fetches events for the checked tab.
 * Both tab loaders share one Retrofit call field, cancelling the previous request before sending a
 * new one, and each reports its outcome by switching the ViewAnimator child. A card's popup menu
 * opens the edit screen or deletes an event, and a successful delete, an edit result, a pull to
 * refresh or a reload notice refetches the checked tab.
 */
package ca.elvenix.SmartSchool.class_events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.class_events.adapter.TodaysClassEventsAdapter;
import ca.elvenix.SmartSchool.class_events.adapter.UpcomingClassEventsAdapter;
import ca.elvenix.SmartSchool.classevents.create.CreateClassEventActivity;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.SchoolChannelResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the host's reload listener and as the swipe-to-refresh listener, and hands itself to
 * both adapters so their cards can call back into showPopUp.
 */
public class ClassEventssFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Static, so it is shared by every instance of this fragment; it holds true between onResume
     * and onPause of whichever instance last ran them.
     */
    public static boolean isClassEventsVisible = false;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.recyclerViewToday)
    RecyclerView recyclerViewToday;
    @BindView(R.id.swipe_ref_today)
    SwipeRefreshLayout swipe_ref_today;
    @BindView(R.id.sgClassEvents)
    SegmentedGroup sgClassEvents;
    @BindView(R.id.recyclerViewUpcoming)
    RecyclerView recyclerViewUpcoming;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_upcoming)
    RadioButton rbUpcoming;
    /**
     * Set in onCreateView by ButterKnife.bind; the bound view fields below are only usable after
     * that call.
     */
    Unbinder unbinder;
    /**
     * Filled by the card menu handler just before its confirmation dialog is shown; delete-single
     * clears repeatEventId to an empty string, delete-series copies it from the event.
     */
    private String notificationId, repeatEventId, notificationDate, notificationEndDate;
    /**
     * The grade list from ApiCall, each bean holding a grade name, a grade id and its class
     * sections; null until that call succeeds, and both drop-downs refuse to open while it is null
     * or empty.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Shared by the today and upcoming loaders, so starting either one cancels whatever list
     * request is still running, and onStop cancels it too.
     */
    private Call<SchoolChannelResponse> appApi;
    private Call<CommonResponse> deleteEventApi;
    /**
     * The grade list request from ApiCall.
     */
    private Call<GradeListResponse> call;
    /**
     * gradeList and classList back the drop-down adapters and are rebuilt each time a drop-down
     * opens; the click handler reads the chosen name by position from them.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    /**
     * Null until a section is picked, emptied by clearAll on a tab switch, and sent as filters by
     * both event loaders.
     */
    private String gradeId, classId;
    private String currentTime, time;
    /**
     * The first and last day of the current month as yyyy-MM-dd, computed once in Init and sent as
     * the range for the today request.
     */
    private String firstDate, lastDate;
    private boolean isDeleteSeries = false;
    /**
     * Holds the latest dialog made by showProgressDialog; hideProgressDialog only dismisses this
     * one.
     */
    private ProgressDialog progressDiaog;
    TodaysClassEventsAdapter todaysClassEventsAdapter;
    UpcomingClassEventsAdapter upcomingClassEventsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_activity, container, false);
        // Must run before any bound view field is touched; onActivityCreated and everything after
        // it rely on these fields being set.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    /**
     * Expects the host to be HomeActivity; any other host fails at the cast. super is called after
     * Init here, so the views are already wired when the base class runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.class_activity));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        // The receiver only reacts while the fragment is visible; it is registered here, after the
        // view exists, because its handler touches view fields.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mClassEventPushNotificationReceiver,
                new IntentFilter("class_event_push_notification_broadcast"));
        // Init also sends the grade list request, so the drop-downs can be filled once that reply
        // arrives.
        Init();
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Sets up both lists, computes the month range for the today request, wires the tab switch and
     * starts the grade list load; no event request is sent until a section is picked or a reload
     * comes in.
     */
    private void Init() {
        recyclerViewToday.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe_ref_today.setOnRefreshListener(this);
        recyclerViewUpcoming.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Worked example: on the 15th of a 30-day month, cal becomes day 01 of that month, so
        // firstDate is yyyy-MM-01, and lastDate is yyyy-MM-30 because getActualMaximum gives 30
        // for today's month. Any exception is only printed, leaving both dates null.
        try {
            Calendar ourDate = Calendar.getInstance();
            int year = ourDate.get(Calendar.YEAR);
            int month = ourDate.get(Calendar.MONTH);//today's month
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DATE, 1);
            cal.set(Calendar.YEAR, year);// for month first day
            // Formatting to yyyy-MM-dd and parsing it back gives a Date at midnight on the first
            // day, which lastDay then starts from.
            firstDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            Date fdate = new SimpleDateFormat("yyyy-MM-dd").parse(firstDate);

            Calendar lastDay = Calendar.getInstance();
            lastDay.setTime(fdate);
            // The maximum is taken from today's calendar, which lies in the same month as lastDay,
            // so the day count matches.
            lastDay.set(Calendar.DATE, ourDate .getActualMaximum(Calendar.DAY_OF_MONTH));//today's last date

            lastDate = new SimpleDateFormat("yyyy-MM-dd").format(lastDay.getTime());
            System.out.println("FDATE = "+firstDate+", LDATE = "+lastDate);
        } catch (Exception e){
            e.printStackTrace();
        }


        // Switching tabs sends no request; clearAll empties both lists and resets the drop-downs,
        // so the user picks a grade and section again before anything loads for the new tab.
        sgClassEvents.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_today) {
                    clearAll();
                } else if (i == R.id.rb_upcoming) {
                    clearAll();
                }
            }
        });
        ApiCall();
    }

    /**
     * Answers the local broadcast registered in onActivityCreated. It only shows the list of the
     * checked tab and hides the other list and the empty text; it sends no request, so the shown
     * items stay as they were.
     */
    private BroadcastReceiver mClassEventPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisible()) {
                if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                    recyclerViewToday.setVisibility(View.VISIBLE);
                    recyclerViewUpcoming.setVisibility(View.GONE);
                    txt_empty.setVisibility(View.GONE);

                } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                    recyclerViewUpcoming.setVisibility(View.VISIBLE);
                    recyclerViewToday.setVisibility(View.GONE);
                    txt_empty.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Loads the current month's events for the chosen grade and section, then keeps only those
     * whose start date equals today. ViewAnimator child 3 is shown while the request runs; the
     * reply switches to child 1 when there are items and to child 0 with a message for an empty
     * list, a false status, an HTTP error, an exception or a network failure.
     */
    private void InitTodayEvent() {

        viewAnimator.setDisplayedChild(3);

        final CredentialBean cred = SmartSchoolApp.getInstance().getAdmin();
        // Cancelling first means a slower earlier reply cannot overwrite this one; the cancelled
        // call's onFailure sees isCanceled and does nothing.
        if (appApi != null) appApi.cancel();
        appApi = SmartSchoolApp.getInstance().getApi().getClassActivities(cred.getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),
                gradeId, classId, firstDate, lastDate, "EVENT");
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Only this successful-status branch stops the refresh spinner.
                            swipe_ref_today.setRefreshing(false);
                            // A new adapter is made for every successful reply, so items from an
                            // earlier load are never mixed in.
                            todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                            recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                            recyclerViewToday.setVisibility(View.VISIBLE);
                            recyclerViewUpcoming.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<SchoolChannelInfoBean> mList = response.body().getResult();
                            List<SchoolChannelInfoBean> mList2 = new ArrayList<>();
                            ArrayList<String> singleDayModel = new ArrayList<>();
                            if (mList != null && mList.size() > 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    SchoolChannelInfoBean singleCalanderEvent = mList.get(i);
                                    // Events with no start date are skipped. Both dates are parsed
                                    // with yyyy-MM-dd, so one that does not match throws and lands
                                    // in the catch below, which shows the generic error text.
                                    if (singleCalanderEvent.getEventNotificationStartDate() != null) {
                                        DateTimeFormatter dtFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime dt1 = dtFormatter.parseDateTime(singleCalanderEvent.getEventNotificationStartDate());
                                        DateTime dt2 = dtFormatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());

                                        // isEqual compares instants, so both sides must parse to
                                        // midnight of the same day; for example an event starting
                                        // on today's date matches, one starting tomorrow does not.
                                        if (dt1.isEqual(dt2)) {
                                            mList2.add(singleCalanderEvent);
                                        }
                                    }
                                }

                                if (mList2.size() > 0) {
                                    viewAnimator.setDisplayedChild(1);
                                    todaysClassEventsAdapter.addItems(mList2);
                                } else {
                                    viewAnimator.setDisplayedChild(0);
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A null or empty result still gets a fresh empty adapter, so old
                                // rows vanish along with the message.
                                viewAnimator.setDisplayedChild(0);
                                todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                                recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewAnimator.setDisplayedChild(0);
                            todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                            recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For a non-2xx reply the text comes from APIError.parseError, tagged
                        // "class_Activity", the same tag onReload answers to.
                        viewAnimator.setDisplayedChild(0);
                        APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                        todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                        recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(0);
                    todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                    recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }

                // Runs after every reply path, success or not; onFailure hides the progress itself
                // only when the call was not cancelled.
                Utility.hideProgress();

            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // A call cancelled by a newer request or by onStop also ends here; skipping it
                // leaves the screen as the newer request or the stopped fragment left it.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(0);
                    todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                    recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Parses both strings as 12-hour times with an AM/PM marker and reports whether the first is
     * strictly later. Only the clock time is compared, so for example "09:15 AM" is later than
     * "08:40 AM" and equal times give false. Any parse failure is printed and also gives false.
     */
    private boolean isUpcomingEvent(String avtivityTime, String currentTime) {

        try {
            DateTimeFormatter parser = DateTimeFormat.forPattern("hh:mm a");
            DateTime dt1 = parser.parseDateTime(avtivityTime);
            DateTime dt2 = parser.parseDateTime(currentTime);
            return dt1.isAfter(dt2);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads events from today onward for the chosen grade and section, sorts them, drops any
     * before today and inserts a month header row before the first event of each month.
     * ViewAnimator child 3 shows while loading; child 2 shows the list, child 0 a message.
     */
    private void InitUpcomingEvent() {

        viewAnimator.setDisplayedChild(3);

        final CredentialBean cred = SmartSchoolApp.getInstance().getAdmin();
        if (appApi != null) appApi.cancel();
        appApi = SmartSchoolApp.getInstance().getApi().getClassActivities(cred.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),
                gradeId, classId, Utility.getshortCurrentDate(), null, "EVENT");
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                            recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                            recyclerViewUpcoming.setVisibility(View.VISIBLE);
                            recyclerViewToday.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<SchoolChannelInfoBean> mList = response.body().getResult();
                            List<SchoolChannelInfoBean> mList2 = new ArrayList<>();
                            ArrayList<String> singleDayModel = new ArrayList<>();

                            // The two sorts rely on Collections.sort being stable: after the
                            // second pass events are ordered by date ascending, and events on the
                            // same date keep the order of the first pass, which puts later start
                            // times first.
                            if (mList != null && mList.size() > 0) {
                                try {
                                    Collections.sort(mList, new Comparator<SchoolChannelInfoBean>() {
                                        public int compare(SchoolChannelInfoBean o1, SchoolChannelInfoBean o2) {

                                            // The comparator writes into the beans: a missing time
                                            // becomes "00:00:00", which lets those events pass the
                                            // null check in the loop below. A list of one item is
                                            // never compared, so its null time stays null.
                                            if (o2.getEventNotificationStartTime() == null || o2.getEventNotificationStartTime().isEmpty())
                                                o2.setEventNotificationStartTime("00:00:00");

                                            if (o1.getEventNotificationStartTime() == null || o1.getEventNotificationStartTime().isEmpty())
                                                o1.setEventNotificationStartTime("00:00:00");

                                            // Times are "HH:mm:ss" on the 24-hour clock, or
                                            // "08:40 AM" as the add form's pickers write them. A
                                            // time that fails to parse makes the pair compare as
                                            // equal (0) rather than stopping the sort.
                                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                            SimpleDateFormat picked = new SimpleDateFormat("hh:mm a", Locale.US);
                                            String t1 = o1.getEventNotificationStartTime(), t2 = o2.getEventNotificationStartTime();
                                            try {
                                                // Comparing o2 against o1 gives descending order,
                                                // for example "14:00:00" before "08:40 AM".
                                                return (t2.endsWith("M") ? picked : sdf).parse(t2)
                                                        .compareTo((t1.endsWith("M") ? picked : sdf).parse(t1));
                                            } catch (ParseException e1) {
                                                e1.printStackTrace();
                                            }
                                            return 0;
                                        }
                                    });

                                    // This pass sorts by start date, ascending. Events with no
                                    // date sort after all dated ones. If a date fails to parse,
                                    // the pair compares as equal and keeps the order from the time
                                    // sort.
                                    Collections.sort(mList, new Comparator<SchoolChannelInfoBean>() {
                                        public int compare(SchoolChannelInfoBean o1, SchoolChannelInfoBean o2) {
                                            if (o1.getEventNotificationStartDate() == null || o2.getEventNotificationStartDate() == null)
                                                return o1.getEventNotificationStartDate() == null ? (o2.getEventNotificationStartDate() == null ? 0 : 1) : -1;

                                            if (o2.getEventNotificationStartDate() != null && o1.getEventNotificationStartDate() != null) {  //sort according to date
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                try {
                                                    return sdf.parse(o1.getEventNotificationStartDate())
                                                            .compareTo(sdf.parse(o2.getEventNotificationStartDate()));
                                                } catch (ParseException e1) {
                                                    e1.printStackTrace();
                                                }
                                                return 0;
                                            }
                                            return 0;
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }



                                for (int i = 0; i < mList.size(); i++) {
                                    SchoolChannelInfoBean singleCalanderEvent = mList.get(i);
                                    // Events need both a start date and a start time to be listed;
                                    // others are dropped silently.
                                    if (singleCalanderEvent.getEventNotificationStartDate() != null && singleCalanderEvent.getEventNotificationStartTime() != null) {

                                        DateTimeFormatter dtFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime eventDate = dtFormatter.parseDateTime(singleCalanderEvent.getEventNotificationStartDate());
                                        DateTime currentDate = dtFormatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());

                                        // Keeps events dated today or later, so an event dated
                                        // yesterday is left out even if the server returned it.
                                        if ((eventDate.isAfter(currentDate) || eventDate.isEqual(currentDate))) {

                                            // The date is reformatted as day, full month name,
                                            // year; splitting on spaces must give at least three
                                            // parts, and parts 1 and 2 form the month key. An
                                            // event whose converted date does not split that way
                                            // is dropped.
                                            String mDate = DateFunction.ConvertDate(singleCalanderEvent.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                                            if (mDate.contains(" ")) {
                                                String[] ds = mDate.split(" ");
                                                if (ds.length > 2) {
                                                    String month = ds[1];
                                                    String years = ds[2];
                                                    // singleDayModel records each month key once. For
                                                    // example, two events in one month and one in the
                                                    // next give: header, event, event, header, event.
                                                    if (!singleDayModel.contains(month + " " + years)) {
                                                        singleDayModel.add(month + " " + years);

                                                        // A header row is a bean with type 1 carrying the
                                                        // month label and the start date of the first event
                                                        // in that month.
                                                        SchoolChannelInfoBean smpModel = new SchoolChannelInfoBean();
                                                        smpModel.setEventNotificationStartDate(singleCalanderEvent.getEventNotificationStartDate());
                                                        smpModel.setType(1);
                                                        smpModel.setMonth(month + " " + years);
                                                        mList2.add(smpModel);
                                                    }
                                                    mList2.add(singleCalanderEvent);

                                                }
                                            }
                                        }

                                    }
                                }


                                if (mList2.size() > 0) {
                                    // The adapter made above for this reply receives the grouped
                                    // list, headers included.
                                    upcomingClassEventsAdapter.addItems(mList2);
                                    viewAnimator.setDisplayedChild(2);
                                } else {
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                    viewAnimator.setDisplayedChild(0);
                                }

                            } else {
                                viewAnimator.setDisplayedChild(0);
                                upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                                recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewAnimator.setDisplayedChild(0);
                            upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                            recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewAnimator.setDisplayedChild(0);
                        APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                        upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                        recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(0);
                    upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                    recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }

                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // Same handling as the today loader: a cancelled call changes nothing on screen.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(0);
                    upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventssFragment.this);
                    recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                    Utility.hideProgress();
                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Called from a card with the tapped event. The delete-series item is hidden when the event
     * has no end date, so only events with an end date offer it.
     */
    public void showPopUp(ImageView icon, int position, SchoolChannelInfoBean cIBean) {
        PopupMenu popup = new PopupMenu(icon.getContext(), icon);
        popup.getMenuInflater().inflate(R.menu.edit_class_event, popup.getMenu());

        MenuItem deleteSeries = popup.getMenu().findItem(R.id.item_repeat_all);
        if (cIBean.getEventNotificationEndDate() == null) {
            deleteSeries.setVisible(false);
        }

        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(position, cIBean));
        popup.show();
    }

    /**
     * Holds the tapped position and event for the menu's lifetime; each menu gets its own
     * listener.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private int position;
        private SchoolChannelInfoBean cIBean;

        CardMenuItemClickListener(int position, SchoolChannelInfoBean cIBean) {
            this.position = position;
            this.cIBean = cIBean;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                // The edit screen is opened with request code 877 and the event bean as the
                // "object" extra; onActivityResult reloads the checked tab when it comes back with
                // RESULT_OK.
                case R.id.item_edit:
                    startActivityForResult(new Intent(getActivity(), CreateClassEventActivity.class)
                            .putExtra("action", "edit")
                            .putExtra("object", cIBean), 877);

                    // The transition is only applied when the fragment is still attached.
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
                // Records the event's id and dates, clears repeatEventId and marks a single
                // delete, then asks for confirmation; only Yes sends the delete request.
                case R.id.item_repeat:
                    notificationId = cIBean.getId();
                    repeatEventId = "";
                    notificationDate = cIBean.getEventNotificationStartDate();
                    notificationEndDate = cIBean.getEventNotificationEndDate();
                    isDeleteSeries = false;
                    androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.delet_event));
                    alertDialog.setMessage(getString(R.string.delet_event_msg));
                    alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deleteEvents(cIBean);
                        }
                    });
                    alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                    break;
                // Records the series id along with the event's id and dates and sets
                // isDeleteSeries before asking for confirmation.
                case R.id.item_repeat_all:
                    notificationId = cIBean.getId();
                    repeatEventId = cIBean.getRepeatEventId();
                    notificationDate = cIBean.getEventNotificationStartDate();
                    notificationEndDate = cIBean.getEventNotificationEndDate();
                    isDeleteSeries = true;
                    androidx.appcompat.app.AlertDialog alertDialog2 = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();
                    alertDialog2.setTitle(getString(R.string.delet_all_events));
                    alertDialog2.setMessage(getString(R.string.delet_all_events_msg));
                    alertDialog2.setButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    alertDialog2.setButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog2.show();
                    break;
            }
            return false;
        }
    }

    /**
     * Sends the whole event bean to the delete endpoint behind a non-cancellable progress dialog.
     * On success it shows the server's message and refetches the checked tab; if upcoming is
     * checked, or neither tab is, the upcoming loader runs.
     */
    private void deleteEvents(SchoolChannelInfoBean mData) {

        showProgressDialog(getString(R.string.processing));
        final CredentialBean cred = SmartSchoolApp.getInstance().getAdmin();
        deleteEventApi = SmartSchoolApp.getInstance().getApi().deleteEvents(mData);
        deleteEventApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The dialog is hidden first in both callbacks, so it is closed even when the call
                // was cancelled by onStop.
                hideProgressDialog();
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
                        // Non-2xx replies are parsed under the "api_delete_events" tag; onReload
                        // takes no action for that tag.
                        APIError error = APIError.parseError(response, getActivity(), "api_delete_events");
                        Toast.makeText(getActivity(), error.message() + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgressDialog();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Each call builds a new dialog and overwrites the field, so only the latest one can be
     * dismissed by hideProgressDialog.
     */
    public void showProgressDialog(String message) {
        progressDiaog = new ProgressDialog(getActivity());
        progressDiaog.setCancelable(false);
        progressDiaog.setMessage(message);
        progressDiaog.show();

    }

    public void hideProgressDialog() {

        if (progressDiaog != null && progressDiaog.isShowing()) {
            progressDiaog.dismiss();
        }
    }

    /**
     * Cancelling these calls makes their onFailure run with isCanceled() true, which skips updating
     * the lists or showing an error after the fragment stops. The grade list call is not cancelled
     * here.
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
    }

    /**
     * Both rows open the same drop-down builder; "grade" and "class" select which list it fills
     * and how a pick is handled.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, "class");
                break;
        }
    }

    /**
     * Does nothing for a null identifier or while the fragment is not visible. Only
     * "class_Activity" reloads, and only the checked tab's list is fetched.
     */
    @Override
    public void onReload(String identifier) {
        if (identifier != null) {
            if (isVisible()) {
                if (identifier.equalsIgnoreCase("class_Activity")) {

                    if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                        recyclerViewToday.setVisibility(View.VISIBLE);
                        recyclerViewUpcoming.setVisibility(View.GONE);
                        InitTodayEvent();
                    } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                        recyclerViewToday.setVisibility(View.GONE);
                        recyclerViewUpcoming.setVisibility(View.VISIBLE);
                        InitUpcomingEvent();
                    }


                } else if (identifier.equalsIgnoreCase("api_delete_events")) {

                } else {

                }
            }
        }
    }

    /**
     * A result for request 285 must carry an "api" string extra, which is passed to onReload; data
     * is read without a null check. A result for 877 comes from the edit screen opened by the card
     * menu and refetches the checked tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            String identifier = data.getStringExtra("api");
            onReload(identifier);

        } else if (requestCode == 877 && resultCode == Activity.RESULT_OK) {

            if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerViewToday.setVisibility(View.VISIBLE);
                recyclerViewUpcoming.setVisibility(View.GONE);
                InitTodayEvent();
            } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerViewToday.setVisibility(View.GONE);
                recyclerViewUpcoming.setVisibility(View.VISIBLE);
                InitUpcomingEvent();
            }
        }
    }

    /**
     * Pull to refresh fetches the checked tab; if neither tab is checked nothing is sent.
     */
    @Override
    public void onRefresh() {
        if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
            recyclerViewToday.setVisibility(View.VISIBLE);
            recyclerViewUpcoming.setVisibility(View.GONE);
            InitTodayEvent();
        } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
            recyclerViewToday.setVisibility(View.GONE);
            recyclerViewUpcoming.setVisibility(View.VISIBLE);
            InitUpcomingEvent();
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

    /**
     * Builds and shows the grade or section picker anchored to the tapped row. With no grade list
     * loaded it only shows a no-data toast.
     */
    private void show_drop_down_to_select_option(RelativeLayout view, String from) {

        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());

            if (from.equals("grade")) {

                // Grade names are deduplicated for display, while gradeIdList gets every bean's
                // id; the click handler reads names only and looks up ids by name.
                gradeList.clear();
                gradeIdList.clear();
                for (GradeBean grade : teacherBeans) {
                    if (!gradeList.contains(grade.getGradeName())) {
                        gradeList.add(grade.getGradeName());
                    }
                    gradeIdList.add(grade.getGradeId());
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, gradeList));

            } else if (from.equals("class")) {

                // The section picker needs a grade first; this check compares the grade label with
                // its placeholder text.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList.clear();
                classIdList.clear();
                // Sections come from every bean whose grade name matches the chosen grade; names
                // are deduplicated, and each id is added with its name so both lists share
                // positions.
                for (GradeBean grade : teacherBeans) {
                    if (txtGrade.getText().toString().equals(grade.getGradeName())) {
                        if (!classList.contains(grade.getClassList())) {

                            for (int i = 0; i < grade.getClassList().size(); i++) {
                                if (!classList.contains(grade.getClassList().get(i).getSectionName())) {
                                    classList.add(grade.getClassList().get(i).getSectionName());
                                    classIdList.add(grade.getClassList().get(i).getSectionId());
                                }
                            }
                        }
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, classList));

            }

            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a grade resets the section label and sends nothing; events load
                    // only once a section is chosen.
                    if (from.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));

                    } else if (from.equals("class")) {

                        txtClass.setText((classList.get(position)));

                        // Ids are looked up by the displayed names, not by list position.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());

                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                        // An empty id only shows a toast; the request for the checked tab below is
                        // still sent with that empty id.
                        if ((gradeId.isEmpty())) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        }

                        if (rbToday.isChecked()) {
                            InitTodayEvent();
                        }
                        if (rbUpcoming.isChecked()) {
                            InitUpcomingEvent();
                        }

                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the grade list once from Init. Without stored credentials it returns at once,
     * leaving teacherBeans null so both pickers show no data. A reply with a false status leaves
     * teacherBeans as it was.
     */
    private void ApiCall() {

        final CredentialBean cred = SmartSchoolApp.getInstance().getAdmin();
        if (cred == null) {
            return;
        }


        call = SmartSchoolApp.getInstance().getApi().getGradeList(cred.getSchoolId(), cred.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The picker builders iterate the list in the order sortGrades
                            // returns.
                            teacherBeans = Utility.sortGrades(response.body().getResult());

                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A network failure is only printed; the pickers keep saying there is no data
                // until a grade list arrives.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }
            }
        });


    }

    /**
     * Runs on every tab switch. Both adapters are emptied if they exist, and the labels and ids
     * are reset only when one label differs from its placeholder, so a second switch with nothing
     * picked leaves the ids as they already were.
     */
    private void clearAll() {
        if (todaysClassEventsAdapter != null) {
            todaysClassEventsAdapter.clear();
        }
        if (upcomingClassEventsAdapter != null) {
            upcomingClassEventsAdapter.clear();
        }
        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            gradeId = "";
            classId = "";
        }

    }

}
