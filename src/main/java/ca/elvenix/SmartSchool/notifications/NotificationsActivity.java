/*
 * Shows one day's transport notifications, filtered to a single event type the user picks. The
 * user picks a channel (only TRANSPORT is offered) and then an event from a popup. That sets
 * eventId and starts a Retrofit fetch for the date shown. The response is filtered to items whose
 * event matches eventId. Student events fill the SuperRecyclerView and trip start/end events fill
 * the route list. The date picker opens only after an event is chosen. Date, channel, event label
 * and eventId are saved with the instance state and read back both in onCreate and in
 * onRestoreInstanceState.
 */
package ca.elvenix.SmartSchool.notifications;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.notifications.adapter.RouteNotificationsAdapter;
import ca.elvenix.SmartSchool.notifications.adapter.StudentsNotificationsAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetBroadcastBean;
import ca.elvenix.SmartSchool.server.GetBroadcastsResponse;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static, so other classes can read it without an instance; it is true only between onResume
     * and onPause of this screen.
     */
    public static boolean isNotificationVisible = false;
    /**
     * Values read back from a saved Bundle; each is null when its key was absent.
     */
    String saveddate, savedevent, savedchannel;
    @BindView(R.id.txt_channel)
    TextView txt_channel;
    @BindView(R.id.txt_select_grade_section)
    TextView txt_select_grade_section;
    @BindView(R.id.linear_channel)
    LinearLayout linearChannel;
    @BindView(R.id.txt_events)
    TextView txtEvents;
    @BindView(R.id.linear_event_seletion)
    LinearLayout linearEventSeletion;
    @BindView(R.id.linear_student_layout)
    LinearLayout linearStudentLayout;
    @BindView(R.id.linear_route_layout)
    LinearLayout linearRouteLayout;
    @BindView(R.id.rl_select_channel_section)
    RelativeLayout rl_select_channel_section;
    /**
     * Display labels for the event popup, rebuilt on every popup open; index i lines up with index
     * i of the local constant list built alongside it.
     */
    List<String> eventsList;
    @BindView(R.id.viewAnimator)
    LinearLayout viewAnimator;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.route_recyclerView)
    RecyclerView routeRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    @BindView(R.id.rout_viewAnimator)
    LinearLayout routViewAnimator;
    /**
     * Date string chosen in the picker; reset to empty each time the picker opens.
     */
    String identificationdate = "";
    RouteNotificationsAdapter routeNotificationsAdapter;
    private Call<GetBroadcastsResponse> call;
    private List<String> channelList;
    private ListPopupWindow listPopupWindow;
    /**
     * Holds the unfiltered result of the last response whose status flag was true; replaced, not
     * merged, on each such response.
     */
    private List<GetBroadcastBean> results = new ArrayList<>();
    /**
     * Event constant taken from the event string resources; null until an event is picked or
     * restored. It gates the date picker and drives the response filter.
     */
    private String eventId;
    private String selecteddate;
    StudentsNotificationsAdapter studentsNotificationsAdapter;
    /**
     * Like the five receivers below, it is registered in onCreate for one local action string and
     * removed in onDestroy.
     */
    private BroadcastReceiver picupStartevent = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {


        }
    };
    private BroadcastReceiver dropoffstartevent = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {


        }
    };
    private BroadcastReceiver studentDropoffevent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


        }
    };
    private BroadcastReceiver studentpickupevent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


        }
    };


    private BroadcastReceiver pickupendevent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


        }
    };

    private BroadcastReceiver dropoffendevent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setHeaderInfo();
        Bundle bundle = new Bundle();

        // LocalBroadcastManager delivers only broadcasts sent inside this app process; each of
        // these six registrations has a matching unregister in onDestroy that must be kept in
        // step.
        LocalBroadcastManager.getInstance(this).registerReceiver(picupStartevent,
                new IntentFilter("PICKUP_TRIP_START_EVENT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(dropoffstartevent,
                new IntentFilter("DROPOFF_TRIP_START_EVENT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(studentpickupevent,
                new IntentFilter("STUDENT_PICKUP_EVENT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(studentDropoffevent,
                new IntentFilter("STUDENT_DROPOFF_EVENT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pickupendevent,
                new IntentFilter("PICKUP_TRIP_END_EVENT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(dropoffendevent,
                new IntentFilter("DROPOFF_TRIP_END_EVENT"));
        // On a fresh start the date row defaults to today as a four-digit year, two-digit month
        // and two-digit day, e.g. the format yyyy-MM-dd.
        if (savedInstanceState == null) {
            Date dateTime = Calendar.getInstance().getTime();
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateTime);
            txtDate.setText(date);
        }
        // Layout managers are set up front because the adapters are attached later, inside the
        // fetch callback.
        routeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshListener(this);
        // Both adapters are created once and reused; the fetch callback clears one and re-attaches
        // it instead of building a new one.
        routeNotificationsAdapter = new RouteNotificationsAdapter(getApplicationContext(), NotificationsActivity.this);
        studentsNotificationsAdapter = new StudentsNotificationsAdapter(getApplicationContext(), NotificationsActivity.this);
        // On recreation the saved date triggers an immediate fetch. The enqueued callback runs
        // after onCreate returns, so it filters with the eventId restored a few lines below.
        if (savedInstanceState != null) {
            saveddate = savedInstanceState.getString("date");
            savedevent = savedInstanceState.getString("event");
            savedchannel = savedInstanceState.getString("channel");
            if (saveddate != null) {
                txtDate.setText(saveddate);
                getListSystemBroadCastsByDate(saveddate);
            }

            if (savedevent != null) {

                txtEvents.setText(savedevent);

            }
            // eventId is read back only inside this branch. The saved channel is the TextView's
            // text and so is normally non-null, which means the saved eventId, possibly null, is
            // normally restored too.
            if (savedchannel != null) {

                eventId=savedInstanceState.getString("eventId");
                txt_channel.setText(savedchannel);
            }

        }

        // The placeholder section starts visible and is hidden only once a successful response or
        // a picked date arrives.
        rl_select_channel_section.setVisibility(View.VISIBLE);
    }

    /**
     * The title joins the school name and school year of the admin held by the app singleton;
     * getSupportActionBar is used without a null check, relying on the toolbar set just before.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Wrapping the label in small tags makes Html.fromHtml render the subtitle at a reduced
        // size.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.notification) + "</small>"));
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
    }

    /**
     * The date row is blocked until an event is chosen, because a fetch without eventId would
     * filter every item out.
     */
    @OnClick({R.id.linear_date, R.id.linear_channel, R.id.linear_event_seletion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_date:
                if (eventId == null || eventId.isEmpty()) {
                    Toast.makeText(this, "Please select an Event", Toast.LENGTH_SHORT).show();
                } else {
                    setDate();
                }
                break;
            case R.id.linear_channel:
                // The mode strings passed here must match the literals tested inside
                // show_drop_down_to_select_option, spelling included.
                show_drop_down_to_select_option(linearChannel, "TRANSPORT");
                break;
            case R.id.linear_event_seletion:
                show_drop_down_to_select_option(linearEventSeletion, "BROARCAST_EVENT");
                break;
        }
    }

    /**
     * Both parameter and local names shadow fields; the anchor is whichever row was tapped, and
     * the channel list used is the local one, not the field.
     */
    private void show_drop_down_to_select_option(final LinearLayout linearChannel, final String which) {

        final List<String> channelList = new ArrayList<>();
        final List<String> eventConstList = new ArrayList<>();
        channelList.add("TRANSPORT");

        eventsList = new ArrayList<>();
        // Event labels are added only when the channel text, trimmed and ignoring case, is
        // TRANSPORT, so before a channel is chosen the event popup opens with no items.
        if (txt_channel.getText().toString().trim().equalsIgnoreCase("TRANSPORT")) {
            eventsList.add(getString(R.string.student_pickup_event));
            eventsList.add(getString(R.string.student_drop_event));
            eventsList.add(getString(R.string.pickup_start_event));
            eventsList.add(getString(R.string.pickup_end_event));
            eventsList.add(getString(R.string.dropoff_start_event));
            eventsList.add(getString(R.string.dropoff_end_event));
            // Constants are added in the same order as the labels above. For example, tapping
            // position 1 shows the student_drop_event label and sets eventId to
            // studentc_drop_event, so the two blocks must stay in the same order.
            eventConstList.add(getString(R.string.studentc_pickup_event));
            eventConstList.add(getString(R.string.studentc_drop_event));

            eventConstList.add(getString(R.string.pickupc_start_event));
            eventConstList.add(getString(R.string.pickupc_end_event));
            eventConstList.add(getString(R.string.dropoffc_start_event));
            eventConstList.add(getString(R.string.dropoffc_end_event));
            Log.e("EVENTS_LIST", "Added");
        }

        // Opening either popup empties both lists on screen, so no rows from the earlier selection
        // stay visible while a new choice is being made.
        if (studentsNotificationsAdapter!=null) {
            studentsNotificationsAdapter.clear();
        }
        if (routeNotificationsAdapter!=null) {
            routeNotificationsAdapter.clear();
        }

        listPopupWindow = new ListPopupWindow(this);
        if (which.equals("TRANSPORT")) {
            listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, channelList));

        } else if (which.equalsIgnoreCase("BROARCAST_EVENT")) {

            listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, eventsList));

        }
        listPopupWindow.setAnchorView(linearChannel);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // Modal mode sends outside touches to the popup, which dismisses it, rather than to the
        // views beneath.
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (which.equals("BROARCAST_EVENT")) {
                    // Picking an event sets its label and constant by the same position, then
                    // refetches at once for the date currently shown.
                    if (eventsList != null && eventsList.size() > 0 && eventConstList != null && eventConstList.size() > 0) {
                        txtEvents.setText(eventsList.get(position));
                        eventId = eventConstList.get(position);
                        getListSystemBroadCastsByDate(txtDate.getText().toString().trim());

                    } else {

                        Toast.makeText(NotificationsActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }


                } else if (which.equalsIgnoreCase("TRANSPORT")) {
                    // Picking a channel only updates its label; no fetch happens until an event is
                    // picked.
                    if (channelList != null && channelList.size() > 0) {
                        txt_channel.setText(channelList.get(position));

                    }

                }

                // Runs for every tap in either mode, so the popup closes after each selection.
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * The picker opens on the current day; the listener writes the chosen day into that same
     * Calendar, so hour and minute stay those of the moment the picker opened.
     */
    private void setDate() {
        identificationdate = "";
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener o = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monOfYear, int dayOfMonth) {
                // Only the student list is cleared here; the route list is cleared when the
                // callback next refills it.
                if (studentsNotificationsAdapter!=null)
                    studentsNotificationsAdapter.clear();
                mCalender.set(Calendar.YEAR, year);
                // DatePicker reports months zero-based, as Calendar.MONTH expects, so the value
                // passes through unchanged.
                mCalender.set(Calendar.MONTH, monOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txtDate.setText(simpledateformat.format(mCalender.getTime()));
                identificationdate = simpledateformat.format(mCalender.getTime());
                Log.e("CURRENT_DATE", "" + txtDate);
                // The placeholder is hidden before the fetch; error branches in the callback show
                // it again.
                rl_select_channel_section.setVisibility(View.GONE);
                getListSystemBroadCastsByDate(identificationdate);
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepickerCustom, o, mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current time keeps future dates out of the request.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Shows a progress indicator, then sends the date twice along with the admin's school id and
     * school year. The call is stored in the field, replacing any earlier one.
     */
    private void getListSystemBroadCastsByDate(String selecteddate) {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getApplicationContext(), getString(R.string.processing));
        call = SmartSchoolApp.getInstance().getApi().getListSystemBroadCastsByDate(selecteddate, admin.getSchoolId(), admin.getSchoolYear(), selecteddate);
        // Retrofit on Android calls these callbacks on the main thread, which is why they update
        // views directly.
        call.enqueue(new Callback<GetBroadcastsResponse>() {
            @Override
            public void onResponse(Call<GetBroadcastsResponse> call, Response<GetBroadcastsResponse> response) {
                try {
                    // isSuccessful is true only for HTTP 2xx; other codes go to the APIError
                    // branch below.
                    if (response.isSuccessful()) {
                        rl_select_channel_section.setVisibility(View.GONE);

                        // Progress is hidden first in this branch, and separately in each other
                        // branch. A null body throws here and is handled by the catch block.
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            results = response.body().getResult();
                            if (results != null && results.size() > 0) {
                                List<GetBroadcastBean> getBroadcastBeanList = new ArrayList<GetBroadcastBean>();
                                // Keeps only items whose data map and event are present and whose
                                // event equals eventId ignoring case. For example, 5 results of
                                // which 2 carry a matching event leave a list of 2; with eventId
                                // null, equalsIgnoreCase(null) is false, so none are kept.
                                for (int i = 0; i < results.size(); i++) {
                                    if (results.get(i).getDataMap() != null && results.get(i).getDataMap().getEvent() != null &&
                                            results.get(i).getDataMap().getEvent().equalsIgnoreCase(eventId)) {
                                        getBroadcastBeanList.add(results.get(i));

                                    }

                                }
                                if (getBroadcastBeanList.size() > 0) {
                                    // Student pickup and drop constants show the student list and
                                    // hide the route list; the branch below does the reverse for
                                    // the four trip start and end constants.
                                    if (eventId != null && eventId.equalsIgnoreCase(getString(R.string.studentc_pickup_event)) || eventId.equalsIgnoreCase(getString(R.string.studentc_drop_event))) {
                                        linearStudentLayout.setVisibility(View.VISIBLE);
                                        linearRouteLayout.setVisibility(View.GONE);
                                        // Clearing before addItems keeps rows from an earlier
                                        // fetch out of the new list.
                                        studentsNotificationsAdapter.clear();
                                        recyclerView.setAdapter(studentsNotificationsAdapter);
                                        studentsNotificationsAdapter.addItems(getBroadcastBeanList);
                                    }  else if (eventId != null && eventId.equalsIgnoreCase(getString(R.string.pickupc_start_event))||
                                            eventId.equalsIgnoreCase(getString(R.string.pickupc_end_event))||
                                            eventId.equalsIgnoreCase(getString(R.string.dropoffc_start_event))||
                                            eventId.equalsIgnoreCase(getString(R.string.dropoffc_end_event))){
                                        linearRouteLayout.setVisibility(View.VISIBLE);
                                        linearStudentLayout.setVisibility(View.GONE);
                                        routeNotificationsAdapter.clear();
                                        routeRecyclerView.setAdapter(routeNotificationsAdapter);
                                        routeNotificationsAdapter.addItems(getBroadcastBeanList);
                                    }
                                } else {
                                    linearStudentLayout.setVisibility(View.GONE);
                                    linearRouteLayout.setVisibility(View.GONE);
                                    rl_select_channel_section.setVisibility(View.VISIBLE);
                                    txt_select_grade_section.setText(getString(R.string.no_data));
                                }
                            } else {
                                linearStudentLayout.setVisibility(View.GONE);
                                linearRouteLayout.setVisibility(View.GONE);
                                rl_select_channel_section.setVisibility(View.VISIBLE);

                                txt_select_grade_section.setText(getString(R.string.no_data));
                            }

                        } else {
                            rl_select_channel_section.setVisibility(View.VISIBLE);
                            txt_select_grade_section.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                        }

                    } else {
                        rl_select_channel_section.setVisibility(View.VISIBLE);
                        // APIError turns the error response into a message, and that message is
                        // shown in the placeholder.
                        APIError error = APIError.parseError(response, NotificationsActivity.this, "teacher_class_schedule");
                        txt_select_grade_section.setText(error.message());
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                    rl_select_channel_section.setVisibility(View.VISIBLE);
                    txt_select_grade_section.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetBroadcastsResponse> call, Throwable t) {
                // A cancelled call leaves the views as they are; other failures, such as no
                // connection, show the connection message.
                if (!call.isCanceled()) {
                    rl_select_channel_section.setVisibility(View.VISIBLE);
                    txt_select_grade_section.setText("Not Connected! Please check your internet connection.");
                    Utility.hideProgress();
                }
            }
        });

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onBackPressed() {


        // When launched with the extra message TodayNotificationHistory, the screen simply
        // finishes with a slide animation back to its caller. Any other launch goes to the home
        // screen.
        if (getIntent().getExtras() != null) {

            String message = getIntent().getExtras().getString("message");
            if ("TodayNotificationHistory".equals(message)) {
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();

            } else {

                gotoDashBoard();
            }
        } else {
            gotoDashBoard();

        }

        super.onBackPressed();
    }

    /**
     * The toolbar up arrow goes through the same back logic, so both paths return to the same
     * place.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * CLEAR_TOP brings an existing HomeActivity forward and removes activities above it; this
     * screen then finishes itself.
     */
    public void gotoDashBoard() {
        Intent i = new Intent(this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Labels come from getText().toString() and so are never null; eventId is stored as is and may
     * be null.
     */
    @Override
    public void onSaveInstanceState(Bundle save) {
      super.onSaveInstanceState(save);
      save.putString("date", txtDate.getText().toString());
      save.putString("channel", txt_channel.getText().toString());
      save.putString("event", txtEvents.getText().toString());
      save.putString("eventId", eventId);

    }
    /**
     * Runs after onStart only when saved state exists and repeats the restore steps done in
     * onCreate, including a fetch for the saved date.
     */
    @Override
    public void onRestoreInstanceState(Bundle recover) {
        super.onRestoreInstanceState(recover);
        saveddate = recover.getString("date");
        savedchannel = recover.getString("channel");
        savedevent = recover.getString("event");
        if (saveddate != null) {
            txtDate.setText(saveddate);
            getListSystemBroadCastsByDate(saveddate);
        }
        if (savedevent != null) {

            txtEvents.setText(savedevent);

        }
        if (savedchannel != null) {

            eventId=recover.getString("eventId");
            txt_channel.setText(savedchannel);
        }


    }

    @Override
    protected void onResume() {
        // The flag is set before the superclass call, so it is already true once the screen
        // resumes.
        isNotificationVisible = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isNotificationVisible = false;
        super.onPause();
    }

    /**
     * Removes exactly the six receivers registered in onCreate; adding a receiver there needs a
     * matching line here.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.unregisterReceiver(picupStartevent);
        lbm.unregisterReceiver(dropoffstartevent);
        lbm.unregisterReceiver(studentpickupevent);
        lbm.unregisterReceiver(studentDropoffevent);
        lbm.unregisterReceiver(pickupendevent);
        lbm.unregisterReceiver(dropoffendevent);
        super.onDestroy();
    }
}
