/*
 * Runs a broadcast-message screen whose ViewAnimator holds three panes: a compose pane that sends
 * a message now or on a chosen date, a list of upcoming broadcasts, and a history list filtered by
 * a from/to date range. On the compose pane, setBean packs the title, message, channel check boxes
 * and audience choice into a GetBroadcastBean, and sendBroadcast posts it. Choosing the students
 * audience opens a grade dialog, and filterSelectedGrades reduces its checked grades and sections.
 * The upcoming list loads in a chain: getYearList stores the active year's end date in
 * schoolEndDate, then getNextWeekDate calls getAllUpcomingBroadcasts starting from this week's
 * Monday. Both lists go through setUpcomingAdapter or setHistoryAdapter, which sort newest first
 * and insert month header rows.
 */
package ca.elvenix.SmartSchool.broadcast_message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.broadcast_message.broadcast_history.HistoryBroadcastAdapter;
import ca.elvenix.SmartSchool.broadcast_message.select_grades.SelectGradesAdapter;
import ca.elvenix.SmartSchool.broadcast_message.upcoming_broadcasts.UpcomingBroadcastAdapter;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetBroadcastBean;
import ca.elvenix.SmartSchool.server.GetBroadcastsResponse;
import ca.elvenix.SmartSchool.server.GetYearListResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BroadcastFragment extends Fragment implements OnReloadListener {

    /**
     * Static, so it outlives any single fragment instance; onCreateView detaches whatever view it
     * still holds from that view's old parent before inflating a replacement.
     */
    private static View view;
    @BindView(R.id.rb_schedule)
    RadioButton rb_schedule;
    @BindView(R.id.rb_sendNow)
    RadioButton rb_sendNow;
    @BindView(R.id.cv_schedule_appoint)
    LinearLayout scheduleLayout;
    @BindView(R.id.rl_sendnow)
    RelativeLayout sendnowLayout;
    @BindView(R.id.rb_sendBroadcast)
    RadioButton rb_sendBroadcast;
    @BindView(R.id.rb_upcoming_broad)
    RadioButton rb_upcoming_broad;
    @BindView(R.id.rb_broadcast_history)
    RadioButton rb_broadcast_history;
    @BindView(R.id.rb_notification_log)
    RadioButton rb_notification_log;
    @BindView(R.id.sg_broadcastView)
    SegmentedGroup sg_broadcastView;
    @BindView(R.id.sgBroadcasSchedule)
    SegmentedGroup sgBroadcast;
    @BindView(R.id.viewAnim_broadcast)
    ViewAnimator viewAnim_broadcast;
    @BindView(R.id.upcoming_viewAnimator_brd)
    ViewAnimator recyclerViewAnim_brd;
    @BindView(R.id.history_viewAnimator_brd)
    ViewAnimator recyclerViewAnim_history;
    @BindView(R.id.rv_upcoming_broadcast)
    RecyclerView recyclerView_upcoming;
    @BindView(R.id.rv_history_broadcast)
    RecyclerView recyclerView_history;
    @BindView(R.id.title_broadcast)
    EditText title;
    @BindView(R.id.msg_broadcast)
    EditText msg;
    @BindView(R.id.btn_sendBroadcastNow)
    LinearLayout btn_sendBroadcastNow;
    @BindView(R.id.txt_sending_to)
    TextView txt_sending_to;
    @BindView(R.id.chk_voice_channel)
    CheckBox chk_voice_channel;
    @BindView(R.id.chk_sms_channel)
    CheckBox chk_sms_channel;
    @BindView(R.id.chk_push_channel)
    CheckBox chk_push_channel;
    @BindView(R.id.chk_email_channel)
    CheckBox chk_email_channel;
    @BindView(R.id.rb_school)
    RadioButton rb_school;
    @BindView(R.id.rb_staff)
    RadioButton rb_staff;
    @BindView(R.id.rb_students)
    RadioButton rb_students;
    @BindView(R.id.calenderView_brd)
    CalendarView calendarView;
    @BindView(R.id.txt_selecteddate)
    TextView txt_selecteddate;
    @BindView(R.id.sgsendbrdto)
    SegmentedGroup sgsendbrdto;
    @BindView(R.id.ll_sms)
    LinearLayout ll_sms;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.linear_date)
    RelativeLayout linear_date;
    @BindView(R.id.datelayout)
    LinearLayout datelayout;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.linear_enddate)
    RelativeLayout linear_enddate;
    @BindView(R.id.txenddate)
    TextView txenddate;
    @BindView(R.id.swipeRefreshUpcomingbrd)
    SwipeRefreshLayout swipeRefreshLayout_upcoming;
    @BindView(R.id.swipeRefreshHistorybrd)
    SwipeRefreshLayout swipeRefreshHistorybrd;
    /**
     * Both adapters are created again on every list load, so each load replaces the shown rows
     * instead of appending to them.
     */
    private UpcomingBroadcastAdapter upcomingAdapter;
    private HistoryBroadcastAdapter historyAdapter;
    /**
     * Refreshed from the application's admin credentials at the start of each broadcast-list
     * request, and read for the school id and school year.
     */
    CredentialBean entity;
    /**
     * Sorted grade list from getGradeList. It stays null until that call succeeds with a true
     * status and is reset to null on a false status. The students option opens the grade dialog
     * only while this is non-null.
     */
    private List<GradeBean> gradesResults;
    /**
     * The latest request of each kind is stored in these call fields; starting a new request
     * overwrites the stored one.
     */
    private Call<GradeListResponse> gradeListAPi;
    /**
     * Written by both the upcoming and the history loads, so it holds whichever result list
     * arrived last.
     */
    private List<GetBroadcastBean> getallBroadcastResults;
    private Call<CommonResponse> commonCall;
    private Call<GetBroadcastsResponse> getBroadcastsCall;
    private Call<GetYearListResponse> yearListCall;
    /**
     * Replaced when the grade dialog's Done button is pressed. Until then it is empty, and
     * filterSelectedGrades turns an empty list into an empty grade selection for a students
     * broadcast.
     */
    List<GradeBean> selectedGradesfromAdapter = new ArrayList<>();
    private SelectGradesAdapter selectedGradesAdapter;
    /**
     * Set to true by the calendar listener. The schedule button refuses to send while it is false.
     */
    private boolean dateChanged = false;
    private String selectedDate, fmDate, toDatate;
    private boolean firstTime = true;
    /**
     * These flags mirror the audience radio group, and each listener branch sets exactly one of
     * them. Of the three, setBean reads only sendToStudent, to decide whether grades are attached.
     */
    private boolean sendToStudent = false, sendToStaff = false, sendToSchool = false;
    /**
     * Upper-case audience name (SCHOOL, STAFF or STUDENT) that setBean copies into the bean's
     * channel. It starts as SCHOOL and changes only when the audience listener fires.
     */
    private String channel = "SCHOOL";
    /**
     * Reused buffer: filterSelectedGrades clears and refills this same list and returns it, so
     * each call overwrites the result of the previous one.
     */
    private List<GetBroadcastBean.SelectedGrades> selectedGrades = new ArrayList<>();
    private List<ActiveYearParams> yearBeans;
    private Calendar calendar;
    private Calendar calendar1;
    /**
     * Year-end date of the first ACTIVE school year, used as the upper bound of the
     * upcoming-broadcast request. It stays null until getYearList finds an active year.
     */
    private String schoolEndDate;

    /**
     * Because the view slot is static, any earlier view that is still attached is removed from its
     * parent first. If inflation throws, the exception is swallowed and the previous value of the
     * field is bound and returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_broadcast, container, false);
            // Lets the screen follow the device or user orientation rather than a fixed one while
            // this fragment is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }

        // Binds every @BindView field and the @OnClick handler to this view. It has to run before
        // any of those fields are touched in onActivityCreated.
        ButterKnife.bind(this, view);

        return view;

    }


    /**
     * Performs all wiring once the host activity exists. The cast assumes the host is a
     * HomeActivity so the subtitle can be set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.broadcast_message));

        // Layout managers must be on the RecyclerViews before any adapter is attached to them by
        // the list loaders.
        InitBroadcastAdapters();

        //call grade list API
        getGradeList();

        // Listeners fire only on changes, so the initial pane visibility is set here from
        // whichever button is already checked.
        if (rb_sendNow.isChecked()) {
            sendnowLayout.setVisibility(View.VISIBLE);
            scheduleLayout.setVisibility(View.GONE);
        } else {
            sendnowLayout.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.VISIBLE);
        }

        // Sets the starting audience flag from the checked button. Only the school case fills the
        // sending-to text. channel is not touched here, so it keeps its SCHOOL value until the
        // listener below runs.
        if (rb_school.isChecked()) {
            txt_sending_to.setText(getString(R.string.schools));
            sendToSchool = true;
        } else if (rb_staff.isChecked()) {
            sendToStaff = true;
        } else {
            sendToStudent = true;
        }

        // Shows exactly one of the send-now and schedule layouts, following the selected segment.
        sgBroadcast.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_sendNow) {
                    sendnowLayout.setVisibility(View.VISIBLE);
                    scheduleLayout.setVisibility(View.GONE);
                } else {
                    sendnowLayout.setVisibility(View.GONE);
                    scheduleLayout.setVisibility(View.VISIBLE);
                }

            }
        });
        // Each branch sets the audience flags, the sending-to label and channel. The voice row is
        // hidden in every branch, and the SMS row is shown only for staff and students. The
        // students branch clears the label so the grade dialog's Done button can fill it.
        sgsendbrdto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_school) {
                    sendToSchool = true;
                    sendToStaff = false;
                    sendToStudent = false;
                    txt_sending_to.setText(getString(R.string.schools));
                    channel = "SCHOOL".toUpperCase();
                    ll_voice.setVisibility(View.GONE);
                    ll_sms.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_staff) {
                    sendToSchool = false;
                    sendToStaff = true;
                    sendToStudent = false;
                    txt_sending_to.setText(getString(R.string.staff));
                    channel = "STAFF".toUpperCase();
                    ll_voice.setVisibility(View.GONE);
                    ll_sms.setVisibility(View.VISIBLE);

                } else {
                    sendToSchool = false;
                    sendToStaff = false;
                    sendToStudent = true;
                    channel = "student".toUpperCase();
                    txt_sending_to.setText("");
                    ll_voice.setVisibility(View.GONE);
                    ll_sms.setVisibility(View.VISIBLE);
                    // The dialog is skipped while the grade list is still loading or failed to
                    // load, leaving the previous grade selection in place.
                    if (gradesResults != null)
                        showgradeselectionDialog();
                }
            }
        });

        // Pull-to-refresh on the upcoming list reruns the whole chain: year list, then active end
        // date, then upcoming broadcasts.
        swipeRefreshLayout_upcoming.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getYearList();
            }
        });

        // Pull-to-refresh on the history list resends whatever from and to texts the two date
        // fields currently show.
        swipeRefreshHistorybrd.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllBroadcasts();
            }
        });

        // Child 0 is compose, 1 is upcoming and 2 is history. The upcoming tab reloads each time
        // it is selected. The history and notification-log tabs both show child 2, reset its inner
        // animator to its first child, and restore the placeholder texts so a new range must be
        // picked.
        sg_broadcastView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_sendBroadcast) {
                    viewAnim_broadcast.setDisplayedChild(0);

                } else if (checkedId == R.id.rb_upcoming_broad) {
                    getYearList();
                    viewAnim_broadcast.setDisplayedChild(1);

                } else if (checkedId == R.id.rb_broadcast_history) {
                    viewAnim_broadcast.setDisplayedChild(2);
                    recyclerViewAnim_history.setDisplayedChild(0);
                    txtdate.setText(getString(R.string.select_from_date));
                    txenddate.setText(getString(R.string.select_to_date));


                } else if (checkedId == R.id.rb_notification_log) {
                    viewAnim_broadcast.setDisplayedChild(2);
                    recyclerViewAnim_history.setDisplayedChild(0);
                    txtdate.setText(getString(R.string.select_from_date));
                    txenddate.setText(getString(R.string.select_to_date));


                }
            }
        });

        try {
            // The minimum is one second before now, so today stays selectable while earlier days
            // are blocked.
            calendarView.setMinDate(System.currentTimeMillis() - 1000);
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

                @Override
                public void onSelectedDayChange(CalendarView view, int year, int month,
                                                int dayOfMonth) {
                    dateChanged = true;

                    // Builds yyyy-MM-dd by hand with zero padding, adding one because CalendarView
                    // months are zero-based. For example, month 2 with dayOfMonth 5 gives
                    // year-03-05. setBean later sends this text as the scheduled date.
                    txt_selecteddate.setText(year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));


                }
            });
        } catch (Exception e) {
            // Any exception thrown while configuring the calendar is shown as a toast rather than
            // crashing the screen.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs after onActivityCreated on the first start and again on every return to the screen.
     * Each time, it reapplies the layout managers, reloads the upcoming list and hides any
     * leftover progress dialog.
     */
    @Override
    public void onResume() {
        InitBroadcastAdapters();
        //get upcoming broadcast
        getYearList();
        Utility.hideProgress();
        super.onResume();
    }


    /**
     * Hides the shared progress dialog so it does not stay visible once this screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utility.hideProgress();

    }

    /**
     * Same cleanup on destroy, in case a request's progress dialog is still shown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.hideProgress();
    }

    /**
     * Finds Monday of the current week and the date fourteen days before it, then only prints
     * both. It sends no request, and the returned value is always an empty string.
     */
    public String getCurrentWeekDate() {


        Calendar cal = GregorianCalendar.getInstance();

        System.out.println("Current week = " + Calendar.DAY_OF_WEEK);
        // Setting DAY_OF_WEEK moves the calendar to the Monday of the current week, as defined by
        // the calendar's first day of week for the default locale.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        System.out.println("Current week = " + Calendar.DAY_OF_WEEK);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String startDate = format.format(cal.getTime());

        // Steps back two weeks from that Monday; the result is printed only.
        cal.add(Calendar.DATE, -14);
        String endDate = format.format(cal.getTime());

        System.out.println("Start Date = " + startDate);
        System.out.println("End Date = " + endDate);


        return "";
    }

    /**
     * Uses Monday of the current week as the start of the upcoming request. The
     * fourteen-days-later endDate is computed and passed on, but the request itself uses
     * schoolEndDate as its end. The return value is always an empty string.
     */
    public String getNextWeekDate() {

        Calendar cal = GregorianCalendar.getInstance();

        System.out.println("Current week = " + Calendar.DAY_OF_WEEK);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        System.out.println("Current week = " + Calendar.DAY_OF_WEEK);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String startDate = format.format(cal.getTime());

        cal.add(Calendar.DATE, 14);
        String endDate = format.format(cal.getTime());

        System.out.println("Start Date = " + startDate);
        System.out.println("End Date = " + endDate);

        // getAllUpcomingBroadcasts ignores its endDate argument, so the range actually requested
        // runs from this Monday to the active year's end.
        getAllUpcomingBroadcasts(startDate, endDate);
        return "";
    }

    /**
     * Single click handler for speech input, both send buttons and the two history date fields,
     * dispatched by view id.
     */
    @OnClick({R.id.iv_SpeechToText_broad, R.id.btn_schedule_broadcast, R.id.btn_sendBroadcastNow, R.id.linear_date, R.id.linear_enddate})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_SpeechToText_broad:
                promptSpeechInput();
                break;
            case R.id.btn_schedule_broadcast:
                // The bean is built before validation. A schedule send needs at least one channel
                // checked, a non-empty title and message, and a date picked on the calendar.
                GetBroadcastBean bean = setBean("schedule");
                if (bean.isVoiceNotificationSelected() || bean.isSmsNotificationSelected() || bean.isPushNotificationSelected() || bean.isEmailNotificationSelected()) {
                    // The check runs on the raw text, while setBean trims it, so a title made only
                    // of spaces passes here and is sent as an empty string.
                    if (title.getText().toString().isEmpty()) {
                        title.requestFocus();
                        title.setError("Title is empty");
                        return;
                    }

                    if (msg.getText().toString().isEmpty()) {
                        msg.requestFocus();
                        msg.setError("Message is empty");
                        return;
                    }
                    // dateChanged is true only after the calendar listener has fired, so the
                    // calendar's initial day cannot be sent without touching it.
                    if (dateChanged) {
                        sendBroadcast(bean);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_select_broadcast), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_sendBroadcastNow:
                // The send-now path runs the same channel, title and message checks, but needs no
                // date because setBean uses today.
                GetBroadcastBean bean1 = setBean("now");
                if (bean1.isVoiceNotificationSelected() || bean1.isSmsNotificationSelected() || bean1.isPushNotificationSelected() || bean1.isEmailNotificationSelected()) {
                    if (title.getText().toString().isEmpty()) {
                        title.requestFocus();
                        title.setError("Title is empty");
                        return;
                    }

                    if (msg.getText().toString().isEmpty()) {
                        msg.requestFocus();
                        msg.setError("Message is empty");
                        return;
                    }
                    // enqueue returns at once, so the progress dialog and the disabled button are
                    // set up before the callback runs. The callback hides the dialog and
                    // re-enables the button on every outcome except a cancelled call.
                    sendBroadcast(bean1);
                    Utility.pd = null;
                    Utility.showProgress(getActivity(), getString(R.string.processing));
                    btn_sendBroadcastNow.setClickable(false);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_select_broadcast), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.linear_date:
                // The from date must be picked before the end date; setEndDate refuses to open
                // while the from field still shows its placeholder.
                setDate(txtdate);
                break;
            case R.id.linear_enddate:
                setEndDate(txenddate, txtdate.getText().toString());
                break;
        }
    }

    /**
     * Sets only layout managers, not adapters. It is skipped when the fragment is detached because
     * LinearLayoutManager needs a context.
     */
    private void InitBroadcastAdapters() {
        if (getActivity() != null) {
            recyclerView_upcoming.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    /**
     * The argument "now" stamps today's yyyy-MM-dd as the broadcast date, and "schedule" uses the
     * text picked on the calendar. Any other value returns an empty bean. An exception, such as
     * missing login credentials, is caught and shown, and the partly filled bean is still
     * returned.
     */
    public GetBroadcastBean setBean(String date) {

        GetBroadcastBean bean = new GetBroadcastBean();
        try {
            CredentialBean loginEntity = SmartSchoolApp.getInstance().getAdmin();
            if (date.equalsIgnoreCase("now")) {
                bean.setSchoolId(loginEntity.getSchoolId());
                bean.setSchoolYear(loginEntity.getSchoolYear());
                bean.setBroadcastDate(getCurrentDate("short"));
                bean.setCreatedBy(loginEntity.getEmailId());
                bean.setCreatedOn(getCurrentDate("long"));
                bean.setTitle(title.getText().toString().trim());
                bean.setMessage(msg.getText().toString().trim());
                bean.setStaffFirstName(loginEntity.getFirstName());
                bean.setStaffLastName(loginEntity.getLastName());
                bean.setStaffId(loginEntity.getStaffId());
                bean.setEmailNotificationSelected(chk_email_channel.isChecked());
                bean.setPushNotificationSelected(chk_push_channel.isChecked());
                bean.setSmsNotificationSelected(chk_sms_channel.isChecked());
                bean.setVoiceNotificationSelected(chk_voice_channel.isChecked());
                // The sender's name, staff id and profile picture are copied from the logged-in
                // credentials so the broadcast carries its author.
                bean.setStaffProfilePicURL(loginEntity.getProfilePic());
                bean.setForSchool(rb_school.isChecked());
                bean.setBroadCastToStaff(rb_staff.isChecked());
                // Parents and students are both targeted by the single students button.
                bean.setBroadCastToParents(rb_students.isChecked());
                bean.setBroadCastToStudents(rb_students.isChecked());
                bean.setEvent("BROARCAST_EVENT");
                bean.setUpdatedBy(loginEntity.getEmailId());
                bean.setUpdatedOn(getCurrentDate("long"));
                // channel is initialised and only ever set to non-null values, so the toast branch
                // is a guard only.
                if (channel != null) {
                    bean.setChannel(channel);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

                // Grades are attached only for a students audience. They come from the last Done
                // press in the grade dialog and are empty if it was never pressed.
                if (sendToStudent) {
                    bean.setSelectedGrades(filterSelectedGrades(selectedGradesfromAdapter));
                }
            } else if (date.equalsIgnoreCase("schedule")) {
                bean.setSchoolId(loginEntity.getSchoolId());
                bean.setSchoolYear(loginEntity.getSchoolYear());
                // Taken as shown in the text view, which the calendar listener fills in yyyy-MM-dd
                // form.
                bean.setBroadcastDate(txt_selecteddate.getText().toString().trim());

                bean.setCreatedBy(loginEntity.getEmailId());
                bean.setCreatedOn(getCurrentDate("long"));
                bean.setTitle(title.getText().toString().trim());
                bean.setMessage(msg.getText().toString().trim());
                bean.setStaffFirstName(loginEntity.getFirstName());
                bean.setStaffLastName(loginEntity.getLastName());
                bean.setStaffId(loginEntity.getStaffId());
                bean.setEmailNotificationSelected(chk_email_channel.isChecked());
                bean.setPushNotificationSelected(chk_push_channel.isChecked());
                bean.setSmsNotificationSelected(chk_sms_channel.isChecked());
                bean.setVoiceNotificationSelected(chk_voice_channel.isChecked());
                bean.setForSchool(rb_school.isChecked());
                bean.setBroadCastToStaff(rb_staff.isChecked());
                bean.setStaffProfilePicURL(loginEntity.getProfilePic());
                bean.setBroadCastToParents(rb_students.isChecked());
                bean.setBroadCastToStudents(rb_students.isChecked());
                bean.setEvent("BROARCAST_EVENT");
                bean.setUpdatedBy(loginEntity.getEmailId());
                bean.setUpdatedOn(getCurrentDate("long"));
                if (channel != null) {
                    bean.setChannel(channel);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                if (sendToStudent) {
                    bean.setSelectedGrades(filterSelectedGrades(selectedGradesfromAdapter));
                }
            }
        } catch (Exception e) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        return bean;
    }

    /**
     * Clears the inputs after a successful send. The audience choice, picked date and grade
     * selection are left as they are.
     */
    public void resetFeilds() {
        title.setText("");
        msg.setText("");
        txt_sending_to.setText("");
        chk_email_channel.setChecked(false);
        chk_push_channel.setChecked(false);
        chk_sms_channel.setChecked(false);
        chk_voice_channel.setChecked(false);
    }

    /**
     * Returns silently when the fragment is detached or no admin credentials exist. A true status
     * clears the form, and both status outcomes toast the server message. A non-2xx response is
     * parsed through APIError under the tag api_send_sms.
     */
    public void sendBroadcast(GetBroadcastBean setBean) {
        if (getActivity() != null) {
            CredentialBean getEntity = SmartSchoolApp.getInstance().getAdmin();
            if (getEntity == null) {
                return;
            }


            Call<CommonResponse> commonCall = SmartSchoolApp.getInstance().getApi().sendBroadcast(setBean);
            // Stored in the field as the latest send request; the local variable shadows the field
            // until this assignment.
            this.commonCall = commonCall;
            commonCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    btn_sendBroadcastNow.setClickable(true);
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // Any exception while reading the response body lands in the catch,
                            // which restores the button, hides progress and shows a generic
                            // message.
                            if (response.body().isStatus()) {
                                resetFeilds();

                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {

                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        Utility.hideProgress();
                        btn_sendBroadcastNow.setClickable(true);
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();


                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // A cancelled call produces no message and no UI change.
                    if (!call.isCanceled()) {

                        Utility.hideProgress();
                        btn_sendBroadcastNow.setClickable(true);
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else
            Utility.hideProgress();
    }

    /**
     * Loads history between the texts shown in the from and to fields. It is called after a valid
     * end date is picked and on pull-to-refresh. Both refresh spinners are stopped on every
     * outcome, and the finally block hides progress even when the catch already did.
     */
    private void getAllBroadcasts() {
        if (getActivity() != null) {
            Utility.pd = null;
            Utility.showProgress(getActivity(), getString(R.string.processing));
            entity = SmartSchoolApp.getInstance().getAdmin();
            // The dates are sent exactly as displayed, which is yyyy-MM-dd once both pickers have
            // been used.
            Call<GetBroadcastsResponse> getBroadcastsCall = SmartSchoolApp.getInstance().getApi().getListBroadcastByDate(entity.getSchoolId(),
                    entity.getSchoolYear(),
                    txtdate.getText().toString(),
                    txenddate.getText().toString());
            this.getBroadcastsCall = getBroadcastsCall;
            getBroadcastsCall.enqueue(new Callback<GetBroadcastsResponse>() {
                @Override
                public void onResponse(Call<GetBroadcastsResponse> call, Response<GetBroadcastsResponse> response) {
                    try {
                        swipeRefreshHistorybrd.setRefreshing(false);
                        swipeRefreshLayout_upcoming.setRefreshing(false);
                        Utility.hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                getallBroadcastResults = response.body().getResult();
                                // A null result switches the history animator to its third child;
                                // a non-null list, even an empty one, goes through
                                // setHistoryAdapter.
                                if (getallBroadcastResults != null) {
                                    setHistoryAdapter(getallBroadcastResults);
                                } else {
                                    recyclerViewAnim_history.setDisplayedChild(2);
                                }
                            } else {
                                Utility.hideProgress();
                                swipeRefreshHistorybrd.setRefreshing(false);
                                swipeRefreshLayout_upcoming.setRefreshing(false);
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            swipeRefreshHistorybrd.setRefreshing(false);
                            swipeRefreshLayout_upcoming.setRefreshing(false);
                            Toast.makeText(getActivity(), APIError.parseError(response, getActivity(), "getListBroadcastByDate").message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.hideProgress();
                        swipeRefreshHistorybrd.setRefreshing(false);
                        swipeRefreshLayout_upcoming.setRefreshing(false);
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                    } finally {
                        Utility.hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<GetBroadcastsResponse> call, Throwable t) {
                    Utility.hideProgress();
                    swipeRefreshHistorybrd.setRefreshing(false);
                    swipeRefreshLayout_upcoming.setRefreshing(false);
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Utility.hideProgress();
    }

    /**
     * Requests broadcasts from startDate up to schoolEndDate, so the endDate parameter takes no
     * part in the call. If schoolEndDate was never set, null is passed as the end.
     */
    private void getAllUpcomingBroadcasts(String startDate, String
            endDate) {
        if (getActivity() != null) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
            entity = SmartSchoolApp.getInstance().getAdmin();
            Call<GetBroadcastsResponse> getBroadcastsCall = SmartSchoolApp.getInstance().getApi().getListBroadcastByDate(entity.getSchoolId(),
                    entity.getSchoolYear(),
                    startDate,
                    schoolEndDate);
            this.getBroadcastsCall = getBroadcastsCall;
            getBroadcastsCall.enqueue(new Callback<GetBroadcastsResponse>() {
                @Override
                public void onResponse(Call<GetBroadcastsResponse> call, Response<GetBroadcastsResponse> response) {
                    try {
                        swipeRefreshHistorybrd.setRefreshing(false);
                        swipeRefreshLayout_upcoming.setRefreshing(false);
                        Utility.hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                getallBroadcastResults = response.body().getResult();
                                // A null result leaves the current upcoming rows and animator
                                // state untouched.
                                if (getallBroadcastResults != null)
                                    setUpcomingAdapter(getallBroadcastResults);
                            } else {
                                Utility.hideProgress();
                                swipeRefreshHistorybrd.setRefreshing(false);
                                swipeRefreshLayout_upcoming.setRefreshing(false);
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            swipeRefreshHistorybrd.setRefreshing(false);
                            swipeRefreshLayout_upcoming.setRefreshing(false);
                            Toast.makeText(getActivity(), APIError.parseError(response, getActivity(), "getListBroadcastByDate").message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        swipeRefreshHistorybrd.setRefreshing(false);
                        swipeRefreshLayout_upcoming.setRefreshing(false);
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    } finally {
                        Utility.hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<GetBroadcastsResponse> call, Throwable t) {
                    Utility.hideProgress();
                    swipeRefreshHistorybrd.setRefreshing(false);
                    swipeRefreshLayout_upcoming.setRefreshing(false);
                    // The failure message is shown only while attached, because getActivity
                    // returns null once the fragment is detached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }
    }


    /**
     * Launches free-form speech recognition in the device's default language. The text comes back
     * through onActivityResult with REQ_CODE_SPEECH_INPUT. A device without a recognizer gets a
     * toast instead of a crash.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(getActivity(), getString(R.string.speech_not_supported));
        }
    }

    /**
     * Uses only the first recognition result. It replaces an empty field or is appended after a
     * space to existing text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case App_Constants.REQ_CODE_SPEECH_INPUT: {
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Focus decides the target: the title when it has focus, otherwise the
                    // message, even if neither field is focused.
                    if (title.hasFocus()) {
                        String str = title.getText().toString();
                        if (str.isEmpty())
                            title.setText(result.get(0));
                        else
                            title.setText(str + " " + result.get(0));

                        // Moves the cursor to the end so further typing continues after the
                        // inserted words.
                        title.setSelection(title.getText().toString().length());
                    } else {
                        String str1 = msg.getText().toString();
                        if (str1.isEmpty())
                            msg.setText(result.get(0));
                        else
                            msg.setText(str1 + " " + result.get(0));

                        msg.setSelection(msg.getText().toString().length());


                    }

                }
                break;
            }

        }
    }

    /**
     * The argument "short" gives yyyy-MM-dd, and any other value gives yyyy-MM-dd'T'HH:mm:ss with
     * no zone. Both use the device's default locale and time zone.
     */
    public String getCurrentDate(String type) {
        DateFormat dateFormat;
        Date date = Calendar.getInstance().getTime();
        if (type.equalsIgnoreCase("short"))
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        else
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        return dateFormat.format(date);
    }

    /**
     * Opens a picker starting at today and capped at today, so a future from date cannot be
     * chosen. On selection it writes the date to the field and to selectedDate, then resets the
     * end field to its placeholder so the range must be completed again.
     */
    private void setDate(final TextView textView) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps the digits and format in plain yyyy-MM-dd, matching what
                // setEndDate parses back.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
                selectedDate = sdf.format(mCalender.getTime());
                txenddate.setText(getString(R.string.select_to_date));
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener,
                mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * fromDate is the from field's current text. An empty string and unparsable text both stop
     * here with a toast, so no end picker opens without a real from date.
     */
    private void setEndDate(final TextView textView, String fromDate) {

        if (fromDate.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
        } else {
            final Calendar mCalender = Calendar.getInstance();
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            Date finalActivationdate = null;
            try {
                finalActivationdate = sdf.parse(fromDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // the from-date field still shows its placeholder text
            if (finalActivationdate == null) {
                Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
                return;
            }
            // finalActivationdate is reassigned above and so cannot be captured by the listener;
            // this copy is effectively final and can be.
            Date finalActivationdate1 = finalActivationdate;
            DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    mCalender.set(Calendar.YEAR, year);
                    mCalender.set(Calendar.MONTH, month);
                    mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Date date = null;
                    try {
                        // Formatting then parsing drops the time of day, so the picked date
                        // compares at midnight like the parsed from date. Picking the same day
                        // therefore counts as equal and is accepted.
                        date = sdf.parse(sdf.format(mCalender.getTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // An end date equal to or later than the from date is accepted. The field is
                    // updated before getAllBroadcasts runs because that request reads the field's
                    // text.
                    if (finalActivationdate1.before(date) || finalActivationdate1.equals(date)) {
                        textView.setText(sdf.format(mCalender.getTime()));
                        getAllBroadcasts();

                    } else {
                        Toast.makeText(getActivity(), "Please select the greater than the FromDate ", Toast.LENGTH_LONG).show();
                    }

                }
            };

            DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener,
                    mCalender.get(Calendar.YEAR),
                    mCalender.get(Calendar.MONTH),
                    mCalender.get(Calendar.DAY_OF_MONTH));
            // The end picker is capped at today, like the from picker.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        }
    }

    /**
     * Sorts the results newest first. It then keeps only broadcasts dated strictly after the app's
     * current date and inserts a header row, with type 1 and a month text, before the first kept
     * item of each month name. Any exception, such as an unparsable date, shows its message and
     * leaves the list unchanged.
     */
    public void setUpcomingAdapter(List<GetBroadcastBean> results) {

        try {
            List<GetBroadcastBean> upcomingList = new ArrayList<>();
            List<String> month = new ArrayList<>();
            if (results != null && results.size() > 0) {
                // Comparing o2 with o1 gives descending order. Plain string comparison matches
                // date order for yyyy-MM-dd because the fields are fixed-width and most
                // significant first. A null date compares as equal.
                Collections.sort(results, new Comparator<GetBroadcastBean>() {
                    @Override
                    public int compare(GetBroadcastBean o1, GetBroadcastBean o2) {
                        if (o2.getBroadcastDate() != null && o1.getBroadcastDate() != null)
                            return o2.getBroadcastDate().compareTo(o1.getBroadcastDate());
                        else
                            return 0;
                    }
                });

                // A fresh adapter is attached on every load, so rows from an earlier load are
                // dropped.
                upcomingAdapter = new UpcomingBroadcastAdapter(getActivity());
                recyclerView_upcoming.setAdapter(upcomingAdapter);
                Log.e("Appointment Size ", results.size() + "");
                for (int i = 0; i < results.size(); i++) {
                    GetBroadcastBean getBroadcastBean = results.get(i);
                    if (getBroadcastBean.getBroadcastDate() != null) {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        // Strictly after means broadcasts dated today are not shown as upcoming.
                        if (formatter.parseDateTime(getBroadcastBean.getBroadcastDate()).isAfter(formatter.parseDateTime(SmartSchoolApp.getInstance().currentDate()))) {

                            String monthYear = DateFunction.ConvertDate(getBroadcastBean.getBroadcastDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                            // The date is converted with a day, full month name and year pattern.
                            // Splitting on spaces gives index 1 as the month and index 2 as the
                            // year, so the header reads month then year.
                            if (monthYear.contains(" ")) {
                                String[] str = monthYear.split(" ");
                                // An item whose converted date has fewer than three parts is left
                                // out entirely, header and row alike.
                                if (str.length > 2) {
                                    String mt = str[1];
                                    String date = str[2];
                                    // Headers are keyed by the month name alone, so only the first
                                    // item seen for each name gets a header.
                                    if (!month.contains(mt)) {
                                        month.add(mt);
                                        GetBroadcastBean obj = new GetBroadcastBean();
                                        obj.setBroadcastDate(getBroadcastBean.getBroadcastDate());
                                        obj.setType(1);
                                        obj.setMonth(mt + " " + date);
                                        upcomingList.add(obj);
                                    }
                                    upcomingList.add(getBroadcastBean);
                                }
                            }

                        }
                    }
                }
                // The second child shows the list and the third child is used when no upcoming
                // item survived the filter.
                if (upcomingList.size() > 0) {
                    recyclerViewAnim_brd.setDisplayedChild(1);
                    upcomingAdapter.addItem(upcomingList);
                } else
                    recyclerViewAnim_brd.setDisplayedChild(2);
            } else {
                recyclerViewAnim_brd.setDisplayedChild(2);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Builds the history list with the same descending sort and month headers as the upcoming
     * list. It leaves out broadcasts created by SYSTEM (compared case-insensitively) and keeps
     * those with no creator. No date filter is applied here.
     */
    public void setHistoryAdapter(List<GetBroadcastBean> results) {

        try {
            List<GetBroadcastBean> futureAppointments = new ArrayList<>();
            List<String> month = new ArrayList<>();
            if (results != null && results.size() > 0) {
                Collections.sort(results, new Comparator<GetBroadcastBean>() {
                    @Override
                    public int compare(GetBroadcastBean o1, GetBroadcastBean o2) {
                        if (o2.getBroadcastDate() != null && o1.getBroadcastDate() != null)
                            return o2.getBroadcastDate().compareTo(o1.getBroadcastDate());
                        else
                            return 0;
                    }
                });

                historyAdapter = new HistoryBroadcastAdapter(getActivity());
                recyclerView_history.setAdapter(historyAdapter);
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i).getBroadcastDate() != null && (results.get(i).getCreatedBy() == null || !results.get(i).getCreatedBy().equalsIgnoreCase("SYSTEM"))) {

                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        // The parsed values are not used, but a malformed date makes these calls
                        // throw, which ends the whole build in the catch with a toast.
                        formatter.parseDateTime(results.get(i).getBroadcastDate());
                        formatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());

                        String monthYear = DateFunction.ConvertDate(results.get(i).getBroadcastDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                        if (monthYear.contains(" ")) {
                            String[] str = monthYear.split(" ");
                            if (str.length > 2) {

                                String mt = str[1];
                                String date = str[2];
                                if (!month.contains(mt)) {
                                    month.add(mt);
                                    GetBroadcastBean obj = new GetBroadcastBean();
                                    obj.setBroadcastDate(results.get(i).getBroadcastDate());
                                    obj.setType(1);
                                    obj.setMonth(mt + " " + date);
                                    futureAppointments.add(obj);
                                }
                            }
                        }
                        // Every kept broadcast is added, whether or not a header could be built
                        // from its date.
                        futureAppointments.add(results.get(i));


                    }
                }
                if (futureAppointments.size() > 0) {
                    // The animator ends on its second child, the list, after briefly being set to
                    // the first.
                    recyclerViewAnim_history.setDisplayedChild(0);
                    recyclerViewAnim_history.setDisplayedChild(1);
                    historyAdapter.addItem(futureAppointments);
                } else
                    recyclerViewAnim_history.setDisplayedChild(2);
            } else {
                recyclerViewAnim_history.setDisplayedChild(2);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //Get Grade List API
    private void getGradeList() {

        // Returns quietly when no admin credentials exist. gradesResults changes only when the
        // response is 2xx: it takes the sorted list on a true status and becomes null on a false
        // one.
        CredentialBean loginEntity = SmartSchoolApp.getInstance().getAdmin();
        if (loginEntity == null) {
            return;
        }

        Call<GradeListResponse> getGrades = SmartSchoolApp.getInstance().getApi().getGradeList(loginEntity.getSchoolId(), loginEntity.getSchoolYear());
        gradeListAPi = getGrades;
        getGrades.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The grade list passes through Utility.sortGrades before it is stored
                            // for the grade dialog.
                            gradesResults = Utility.sortGrades(response.body().getResult());
                            if (gradesResults == null) {
                                gradesResults = null;
                            }
                        } else {
                            APIError.parseError(response, getActivity(), "api_grade_list");
                            gradesResults = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // The isAdded check matters because getString needs an attached fragment and would
                // throw after the user has left the screen.
                if (isAdded())
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a non-cancelable dialog listing gradesResults with per-grade selection, a select-all
     * box, Cancel and Done. Only the two buttons close it. Cancel keeps the earlier selection,
     * while Done replaces it and rewrites the sending-to text.
     */
    public void showgradeselectionDialog() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View dialog = getLayoutInflater().inflate(R.layout.dialog_selectgrades_listview, null);
            builder.setView(dialog);

            RecyclerView gradelist = dialog.findViewById(R.id.rv_grades);
            Button cancel = dialog.findViewById(R.id.cancel_btn);
            CheckBox chk_all = dialog.findViewById(R.id.chk_selectAll);
            Button done = dialog.findViewById(R.id.done_btn);
            gradelist.setLayoutManager(new LinearLayoutManager(getActivity()));
            selectedGradesAdapter = new SelectGradesAdapter(getActivity());
            selectedGradesAdapter.addItem(gradesResults);
            gradelist.setAdapter(selectedGradesAdapter);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;

            // selectAll(false) is called before the dialog is shown. Afterwards the select-all box
            // switches every grade on or off according to its new checked state.
            selectedGradesAdapter.selectAll(false);
            chk_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedGradesAdapter != null) {
                        if (chk_all.isChecked()) {
                            selectedGradesAdapter.selectAll(true);
                        } else {
                            selectedGradesAdapter.selectAll(false);
                        }
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog.dismiss();
                }
            });

            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(getActivity(), "DONE", Toast.LENGTH_SHORT).show();
                    if (selectedGradesAdapter != null) {

                        // The adapter's grade list is stored as-is; which grades and sections
                        // count as chosen is decided later by filterSelectedGrades.
                        selectedGradesfromAdapter = selectedGradesAdapter.getSelectedGrades();

                        //show the selected grades and sections in the sending-to text
                        List<String> selectedGradesText = new ArrayList<>();
                        // filterSelectedGrades rebuilds the shared list on each call, so the three
                        // calls per pass return the same content. Each entry is shown as the grade
                        // id followed by its section list in List.toString form, for example grade
                        // G1 with sections A and B gives G1 [A, B].
                        for (int i = 0; i < filterSelectedGrades(selectedGradesfromAdapter).size(); i++) {
                            String gradeId = filterSelectedGrades(selectedGradesfromAdapter).get(i).getGradeId();
                            String section = filterSelectedGrades(selectedGradesfromAdapter).get(i).getSections().toString();
                            selectedGradesText.add(gradeId + " " + section);
                        }
                        // Entries are joined with a comma and a space and replace the sending-to
                        // label.
                        String commaSeperatedString = TextUtils.join(", ", selectedGradesText);
                        txt_sending_to.setText(commaSeperatedString);

                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //get selected grades for broadcast only
    public List<GetBroadcastBean.SelectedGrades> filterSelectedGrades(List<GradeBean> selectedGrades) {
        // Clears and refills the shared selectedGrades field and returns it. A grade is included
        // only when it is checked and at least one of its classes is checked, carrying just those
        // section ids. For example, a checked grade with class A checked and class B not becomes
        // one entry with sections [A]. Any exception, including a null argument, stops the loop
        // and returns whatever was collected so far.
        try {
            this.selectedGrades.clear();
            for (int i = 0; i < selectedGrades.size(); i++) {
                if (selectedGrades.get(i).isChecked()) {
                    List<String> selectedClasses = new ArrayList<>();
                    selectedClasses.clear();
                    GetBroadcastBean.SelectedGrades gradeBean = new GetBroadcastBean.SelectedGrades();
                    gradeBean.setGradeId(selectedGrades.get(i).getGradeId());
                    for (int j = 0; j < selectedGrades.get(i).getClassList().size(); j++) {
                        if (selectedGrades.get(i).getClassList().get(j).isChecked()) {
                            selectedClasses.add(selectedGrades.get(i).getClassList().get(j).getSectionId());

                        }
                    }
                    // A checked grade whose classes are all unchecked is dropped rather than sent
                    // with an empty section list.
                    if (selectedClasses.size() > 0) {
                        gradeBean.setSections(selectedClasses);
                        this.selectedGrades.add(gradeBean);
                    }
                }
            }
        } catch (Exception e) {

        }

        return this.selectedGrades;
    }


    /**
     * Fetches the school's years and takes the end date of the first one whose status is ACTIVE,
     * ignoring case. It then starts the upcoming-broadcast load. Returns quietly when no admin
     * credentials exist.
     */
    private void getYearList() {

        CredentialBean loginEntity = SmartSchoolApp.getInstance().getAdmin();
        if (loginEntity == null) {
            return;
        }

        Call<GetYearListResponse> getYearListCall = SmartSchoolApp.getInstance().getApi().getYearList(loginEntity.getSchoolId());
        yearListCall = getYearListCall;
        getYearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            yearBeans = response.body().getResult();
                            if (yearBeans != null && yearBeans.size() > 0) {
                                for (int i = 0; i < yearBeans.size(); i++) {
                                    if (yearBeans.get(i).getStatus() != null) {
                                        if (yearBeans.get(i).getStatus().equalsIgnoreCase("ACTIVE")) {
                                            schoolEndDate = yearBeans.get(i).getYearEndDate();
                                            break;
                                        }
                                    }

                                }
                                // This runs for any non-empty year list, even when no year is
                                // active, in which case schoolEndDate keeps whatever value it held
                                // before.
                                getNextWeekDate();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {

                // Failures are only printed, and a cancelled call prints nothing.
                if (!call.isCanceled())
                    System.out.println(t.getMessage());
            }
        });
    }

    /**
     * Required by OnReloadListener; the body is empty, so a reload message triggers no action
     * here.
     */
    @Override
    public void onReload(String message) {

    }
}
