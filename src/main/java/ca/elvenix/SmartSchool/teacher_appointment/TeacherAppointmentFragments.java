/*
 * Shows a chosen teacher's appointments on a calendar and lists the ones that fall on one selected
 * day. On start it fills a start date and an end date one week later, then loads the school's
 * staff and keeps only those whose user type is TEACHER. Picking a teacher from the popup, picking
 * a new end date, or turning the calendar page fetches that teacher's appointments between the two
 * shown dates. The fetched list feeds the calendar and the per-day filter, which runs after each
 * fetch and again whenever the calendar reports a day. onStop cancels an appointment request that
 * is still running, and onStart sends it again.
 */
package ca.elvenix.SmartSchool.teacher_appointment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;
import ca.elvenix.SmartSchool.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.SmartSchool.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetAppointmentResponse;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.teacher_appointment.adapter.CalenderScheduleAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * The host must be HomeActivity, because the activity is cast to it for the subtitle and the
 * reload hook. The fragment also receives its own calendar's day and month callbacks.
 */
public class TeacherAppointmentFragments extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener , CompactCalendarViewListener, OnMonthChangeListener {


    @BindView(R.id.calenderView)
    CalendarCustomView calenderView;
    @BindView(R.id.rl_startdate)
    RelativeLayout rl_startdate;
    @BindView(R.id.rl_enddate)
    RelativeLayout rl_enddate;
    @BindView(R.id.txtdate)
    TextView txtStartdate;
    @BindView(R.id.txenddate)
    TextView txtEnddate;
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.child_viewAnimator)
    ViewAnimator childViewAnimator;
    @BindView(R.id.recycler_teacher_appointments)
    SuperRecyclerView recycler_teacher_appointments;

    /**
     * Holds the appointments from the last successful fetch. It is null until then, and
     * setEventsForDayAdapter reads it to filter by day.
     */
    List<AppointmentModel> results;

    /**
     * Holds the appointment request in flight. It is cleared when a response arrives or a failure
     * that is not a cancel occurs. After a cancel it stays set, so onStart can tell the fetch must
     * be repeated.
     */
    Call<GetAppointmentResponse> allCall;

    ProgressDialog progressDialog;

    /**
     * Holds the staff request so onDestroyView can cancel it.
     */
    private Call<GetAllStaffResponse> appApi;

    /**
     * Holds the staff whose user type is TEACHER. It is null until the staff list loads, and the
     * popup opens only when this list is non-empty.
     */
    private List<StaffDetailsBean> teacherResults;
    private CalenderScheduleAdapter calenderScheduleAdapter;
    private ListPopupWindow listPopupWindow;
    /**
     * Runs parallel to teacherNameList: the id at an index belongs to the name at the same index,
     * which is how a popup position maps back to a staff member.
     */
    private List<String> teacherIdList = new ArrayList<>();
    private List<String> teacherNameList = new ArrayList<>();
    /**
     * Holds the teacher whose appointments are fetched. While it is null,
     * getTeachersAllAppointment returns at once.
     */
    private StaffDetailsBean teacherSingleBean;


    /**
     * Holds the day, as yyyy-MM-dd text, whose appointments are listed. It starts as the app's
     * current date and is replaced whenever the calendar reports a day.
     */
    private String selectedDate;
    private boolean isActionButtonsVisible;

    /**
     * Holds the calendar page. The month starts 1-based from Calendar.MONTH + 1 and is later
     * overwritten by onMonthChanged.
     */
    private int month, year;
    private String currentTime;

    private String time;

    /**
     * Returned by ButterKnife.bind. Its unbind call in onDestroyView clears the bound view fields.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_teacher_appointment, container, false);

        // The annotated fields and the click handler are null or unwired until this bind runs.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.teacher_appointment));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        calenderView.setListener(this);
        calenderView.setOnMonthChangeListener(this);

        Calendar cal = Calendar.getInstance();
        month = cal.get(Calendar.MONTH) + 1;
        year = cal.get(Calendar.YEAR);

        // This is the first filter day for the per-day list, and it is parsed with yyyy-MM-dd
        // after each fetch.
        selectedDate = SmartSchoolApp.getInstance().currentDate();

        // The start date text is set only when Utility.getCurrentDate returns a value; otherwise
        // it keeps the text from the layout.
        if (Utility.getCurrentDate() != null) {
            String startdate = Utility.getshortCurrentDate();
            txtStartdate.setText(startdate);
        }

        String myFormat = "yyyy-MM-dd";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // End date defaults to one week after the start date
        Date d;
        // If the start text does not match yyyy-MM-dd, a ParseException leaves the end date
        // unchanged. Calendar.add carries across months, so a start on the 28th of a 30-day month
        // gives an end on the 5th of the next month.
        try {
            d = sdf.parse(txtStartdate.getText().toString());
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.DATE, 7);
            String enddate = sdf.format(c.getTime());
            txtEnddate.setText(enddate);

        } catch (ParseException e) {
            e.printStackTrace();
        }



        // Init runs after both dates are filled, because it ends by sending the staff request.
        Init();
    }

    /**
     * Prepares the list with a loading message in its empty view and logs the school's opening and
     * closing hours. It then requests the staff list.
     */
    private void Init() {
        recycler_teacher_appointments.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_teacher_appointments.addItemDecoration(new LastItemDecoration(45));

        calenderScheduleAdapter = new CalenderScheduleAdapter(getActivity(), this);
        recycler_teacher_appointments.setAdapter(calenderScheduleAdapter);

        // Until a fetch completes, the empty view reads as loading rather than as having no
        // appointments.
        TextView txBlankView = (TextView) recycler_teacher_appointments.getEmptyView().findViewById(R.id.empty);
        txBlankView.setText(getString(R.string.loading_appoint));


        if (SmartSchoolApp.getInstance().getSchoolInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null
                && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null
                && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime() != null) {
            String startTime = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime();
            Log.e("startTime", "" + startTime);
            try {

                // Reformats an HH:mm time to the hour alone, so "08:30" gives "8". The result is
                // only logged, and an unparseable time is caught and printed.
                CharSequence starttimeformatted = new SimpleDateFormat("H").format(
                        new SimpleDateFormat("HH:mm").parse(startTime)
                );
                Log.e("endTime fromatted", "" + starttimeformatted);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (SmartSchoolApp.getInstance().getSchoolInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null
                && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null
                && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime() != null) {
            String endTime = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime();
            Log.e("endTime", "" + endTime);
            try {



                CharSequence endTimeformatted = new SimpleDateFormat("H").format(
                        new SimpleDateFormat("HH:mm").parse(endTime)
                );
                Log.e("endTime fromatted", "" + endTimeformatted);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        getTeacherList();
    }

    /**
     * Loads all staff for the admin's school and year and keeps the teachers. The animator
     * switches to its second child whether the call succeeds, returns an error or throws.
     */
    private void getTeacherList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getTeacherList(admin.getSchoolId(), admin.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {

            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            // The result is copied before filtering. A status-false body leaves
                            // teacherResults as it was, so the popup stays closed if no earlier
                            // load succeeded.
                            List<StaffDetailsBean> listAll = new ArrayList<>(response.body().getResult());
                            teacherResults = new ArrayList<>();
                            for (int i = 0; i < listAll.size(); i++) {
                                StaffDetailsBean staffDetailsBean = listAll.get(i);
                                // equals is case-sensitive, so only a user type of exactly TEACHER
                                // is kept. Staff with a null type are skipped.
                                if (staffDetailsBean.getUserType() != null && staffDetailsBean.getUserType().equals("teacher".toUpperCase())) {
                                    teacherResults.add(staffDetailsBean);
                                }
                            }
                        }


                    } else {

                        // This tag matches the get_all_teachers case in onReload, which calls this
                        // method again.
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                    }
                } catch (Exception e) {
                    // A null body or a null result list throws and lands here, showing the generic
                    // error.
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                childViewAnimator.setDisplayedChild(1);


            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // Only onDestroyView cancels this call, and the views are unbound after that, so
                // the handler touches nothing.
                if (call.isCanceled())
                    return;
                childViewAnimator.setDisplayedChild(1);
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * One handler serves the three clickable views, which are wired up in the ViewBinding class.
     */
    @OnClick({R.id.et_teacher_name, R.id.rl_enddate, R.id.rl_startdate})
    public void onclick(View view) {

        switch (view.getId()) {

            case R.id.et_teacher_name:
                show_drop_down_to_select_option(etTeacherName, "teacher_name");

                break;

            case R.id.rl_startdate:

                // Changing the start date neither refetches nor moves the end date; the new range
                // is used on the next fetch.
                Utility.selectedDate(getActivity(), txtStartdate);

                break;

            case R.id.rl_enddate:

                // The end date can be changed only once a teacher name is shown. The Runnable
                // given to the picker calls getTeachersAllAppointment.
                if (etTeacherName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Teacher", Toast.LENGTH_SHORT).show();
                } else {
                    Utility.selectedDate(getActivity(), txtEnddate, new Runnable() {
                        @Override
                        public void run() {
                            getTeachersAllAppointment();
                        }
                    });

                }

                break;

        }

    }

    /**
     * Shows a popup of teacher names under the given field. On a selection it records the teacher
     * and fetches their appointments. It does nothing when no teachers are loaded, and the only
     * which value passed in is teacher_name.
     */
    private void show_drop_down_to_select_option(final EditText _et_teacher_name, final String which) {

        if (teacherResults != null && teacherResults.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equals("teacher_name")) {
                if (teacherResults != null && teacherResults.size() > 0) {
                    // Both lists are rebuilt each time the popup opens, so they match the current
                    // teacherResults.
                    teacherNameList.clear();
                    teacherIdList.clear();
                    for (final StaffDetailsBean ab : teacherResults) {

                        String fullName = ab.getFirstName() + " " + ab.getLastName();

                        // Names are deduplicated. If two staff share a full name, it appears once
                        // and only the first one's id is kept, so the second person cannot be
                        // chosen.
                        if (!teacherNameList.contains(fullName)) {
                            teacherNameList.add(fullName);
                            teacherIdList.add(ab.getStaffId());
                        }
                    }

                    ArrayAdapter<String> subAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, teacherNameList);
                    listPopupWindow.setAdapter(subAdapter);
                } else
                    Toast.makeText(getActivity(), getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
            }

            listPopupWindow.setAnchorView(_et_teacher_name);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);


            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int selectedItemPosition, long id) {

                    if (which.equals("teacher_name")) {

                        etTeacherName.setText(teacherNameList.get(selectedItemPosition));

                        if (teacherResults != null && teacherResults.size() > 0) {
                            for (final StaffDetailsBean ab : teacherResults) {
                                // The position is resolved through teacherIdList, so the match is
                                // by staff id, and the first staff member with that id wins.
                                if (ab.getStaffId().equals(teacherIdList.get(selectedItemPosition))) {
                                    teacherSingleBean = ab;
                                    // The animator shows its first child while the fetch runs. The
                                    // request's callbacks switch it back to the second child when
                                    // the fetch ends.
                                    childViewAnimator.setDisplayedChild(0);
                                    getTeachersAllAppointment();
                                    break;
                                }
                            }
                        }

                    }

                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();

        }
    }

    /**
     * Requests the selected teacher's appointments between the start and end date texts. It hands
     * the whole result to the calendar and lists the entries on selectedDate. The month and year
     * fields play no part in the range.
     */
    private void getTeachersAllAppointment() {

        if (teacherSingleBean == null)
            return;

        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.loading_appoint));


        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        allCall = SmartSchoolApp.getInstance().getApi().getTeacherAppoinmentsByStartDateAndEndDate(
                App_Constants.STAFF_PARTICIPENT, txtStartdate.getText().toString(), admin.getSchoolId(),
                admin.getSchoolYear(), teacherSingleBean.getStaffId(), txtEnddate.getText().toString());

        allCall.enqueue(new Callback<GetAppointmentResponse>() {

            @Override
            public void onResponse(Call<GetAppointmentResponse> call,
                                   Response<GetAppointmentResponse> response) {
                // Cleared first so that onStart does not repeat a fetch that already completed.
                allCall = null;
                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {



                            results = response.body().getResult();

                            final List<AppointmentModel> thisDayEvents = new ArrayList<>();

                            // The calendar gets the whole range; only the list below is narrowed
                            // to one day.
                            calenderView.setEventList(results);

                            for (int j = 0; j < results.size(); j++) {

                                final AppointmentModel appointmentBean = results.get(j);

                                if (appointmentBean.getAppointmentStartDate() != null) {

                                    DateTimeFormatter newFormatFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");

                                    // Both dates parse to midnight in the default zone, so isEqual
                                    // is true when the day parts match. A start date not in
                                    // yyyy-MM-dd throws and ends in the generic error toast.
                                    final DateTime appointmeniDate = newFormatFormatter.parseDateTime(appointmentBean.getAppointmentStartDate());

                                    if (selectedDate != null) {
                                        final DateTime selectedDay = newFormatFormatter.parseDateTime(selectedDate);

                                        if (appointmeniDate.isEqual(selectedDay)) {
                                            thisDayEvents.add(appointmentBean);

                                        }
                                    }

                                }
                            }

                            // A fresh adapter replaces any list left from an earlier teacher or
                            // day instead of appending to it.
                            calenderScheduleAdapter = new CalenderScheduleAdapter(getActivity(), TeacherAppointmentFragments.this);
                            recycler_teacher_appointments.setAdapter(calenderScheduleAdapter);
                            if (thisDayEvents.size() > 0) {
                                calenderScheduleAdapter.addItems(thisDayEvents);
                            } else {
                                // With no match, the empty view now says there are no appointments
                                // instead of showing the loading text.
                                TextView txBlankView = (TextView) recycler_teacher_appointments.getEmptyView().findViewById(R.id.empty);
                                txBlankView.setText(getString(R.string.no_appointments));
                            }

                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // This tag matches the teacher_appointment case in onReload.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_appointment");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    Toast.makeText(getActivity(), SmartSchoolApp.getInstance().getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // Runs after every path through onResponse, including the catch.
                childViewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<GetAppointmentResponse> call, Throwable t) {
                Utility.hideProgress();
                // The progress is hidden even for a cancel. When onStop is the cause, allCall is
                // left set so onStart can fetch again.
                if (call.isCanceled())
                    return;
                allCall = null;
                System.out.println(t.getMessage());

                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                childViewAnimator.setDisplayedChild(1);
            }
        });

    }

    @Override
    public void onStop() {
        // Cancelling here makes onFailure see isCanceled and return, so no toast appears after the
        // fragment stops. onStart fetches again when the fetch had not completed.
        if (allCall != null) {
            allCall.cancel();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is true only for a call cancelled by onStop, since completed calls and other
        // failures clear allCall and onDestroyView nulls it.
        if (allCall != null && allCall.isCanceled()) {
            getTeachersAllAppointment();
        }
    }


    @Override
    public void onReload(String which) {

        // Reloads are dropped while the fragment is hidden. The keys are the tags that the two
        // requests pass to APIError.parseError.
        if (!isVisible()) {
            return;
        }
        switch (which) {
            case "teacher_appointment":
                getTeachersAllAppointment();
                break;

            case "get_all_teachers":
                getTeacherList();
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void getEventList(List<AppointmentModel> dateList, int day, int month, int year) {

        setEventsForDayAdapter(day, month, year);
    }

    @Override
    public void getSchoolEvents(List<SchoolChannelInfoBean> getschoolChannelInfoBeans, int day, int month, int year) {

    }

    @Override
    public void getClassEvents(List<SchoolChannelInfoBean> getSchoolChannelInfoBeans, int day, int month, int year) {

    }

    @Override
    public void onDestroyView() {
        // Cancelling makes the staff call's onFailure return early, before it touches the unbound
        // views.
        if (appApi != null) {
            appApi.cancel();
        }
        // A new view shows no chosen teacher, so a fetch cancelled by onStop is not repeated.
        allCall = null;
        super.onDestroyView();
        // Nulls the bound views. A second unbind would throw, so this must run once per bind.
        unbinder.unbind();
    }

    @Override
    public void onDayClick(int day, int month, int year) {

    }

    @Override
    public void onMonthChanged(int firstDayOfNewMonth, int yearValue) {

        month = firstDayOfNewMonth;
        year = yearValue;
        getTeachersAllAppointment();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // In both orientations the view is rebuilt by detaching and reattaching this fragment,
        // which passes through onDestroyView and onCreateView. Any other orientation value does
        // nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // With reordering allowed, the detach and attach could be collapsed into nothing,
                // and the view would not be rebuilt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false);
                }
                ft.detach(this).attach(this).commit();

            } catch (Exception e) {
                // A commit made after the state is saved throws IllegalStateException, which ends
                // here and is printed.
                e.printStackTrace();
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false);
                }
                ft.detach(this).attach(this).commit();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*LIST VIEW FUNCTION*/

    private void setEventsForDayAdapter(int day, int month, int year) {

        // Builds yyyy-MM-dd by zero-padding the month and day: month 3 and day 5 give "03" and
        // "05", while values of 10 or more are used as they are.
        StringBuilder data = new StringBuilder();
        if (month < 10) {
            data.append("0").append(month);
        } else {
            data.append(month);
        }

        StringBuilder getday = new StringBuilder();

        if (day < 10) {
            getday.append("0").append(day);
        } else {
            getday.append(day);
        }

        String currentday = year + "-" + data.toString() + "-" + getday.toString();
        // Saved so the next fetch filters to the same day.
        selectedDate = currentday;
        calenderScheduleAdapter = new CalenderScheduleAdapter(getActivity(), this);
        recycler_teacher_appointments.setAdapter(calenderScheduleAdapter);

        final List<AppointmentModel> thisDayEvents = new ArrayList<>();

        // results is null before any fetch, so picking a day then only shows the no-appointments
        // text.
        if (results != null && results.size() > 0) {

            for (int j = 0; j < results.size(); j++) {

                final AppointmentModel appointmentBean = results.get(j);
                // Appointments without a start date are never listed for any day.
                if (appointmentBean.getAppointmentStartDate() != null) {

                    DateTimeFormatter newFormatFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");

                    DateTime appointmeniDate = newFormatFormatter.parseDateTime(appointmentBean.getAppointmentStartDate());
                    final DateTime selectedDay = newFormatFormatter.parseDateTime(currentday);

                    if (appointmeniDate.isEqual(selectedDay)) {

                        thisDayEvents.add(appointmentBean);

                    }
                }

            }

        }

        if (thisDayEvents.size() > 0) {

            calenderScheduleAdapter.addItems(thisDayEvents);
        } else {
            TextView txBlankView = (TextView) recycler_teacher_appointments.getEmptyView().findViewById(R.id.empty);
            txBlankView.setText(getString(R.string.no_appointments));
        }
    }

}
