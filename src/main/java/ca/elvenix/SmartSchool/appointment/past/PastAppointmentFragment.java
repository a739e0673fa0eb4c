/*
 * Shows a staff member's past appointments between two picked dates, grouped under month headers.
 * Init puts the short current date in the end field and the date 60 days earlier in the start
 * field, then loads if an admin credential exists. A date pick, a swipe refresh and
 * onReload("past_appointment") all run getPastAppointment again, which sends the two TextView
 * texts as the date range. The response is sorted newest first and kept only up to today, with
 * today's entries kept only once their start time has passed. The animator shows child 0 while
 * loading, 1 for the list and 2 for empty or error messages.
 */
package ca.elvenix.SmartSchool.appointment.past;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.adapter.ScheduledAdapter;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAppointmentResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastAppointmentFragment extends Fragment implements OnReloadListener {

    @BindView(R.id.rv_past)
    RecyclerView rvPast;
    @BindView(R.id.rl_startdate)
    RelativeLayout rl_startdate;
    @BindView(R.id.rl_enddate)
    RelativeLayout rl_enddate;
    @BindView(R.id.txtdate)
    TextView txtStartdate;
    @BindView(R.id.txenddate)
    TextView txtEnddate;
    @BindView(R.id.txt_no_past_data)
    TextView txtNoPastData;
    @BindView(R.id.past_viewAnimator)
    ViewAnimator pastViewAnimator;
    @BindView(R.id.swipeRefreshLayoutPast)
    SwipeRefreshLayout swipeRefreshLayoutPast;
    /**
     * Credential from SmartSchoolApp.getAdmin(), giving school id, school year and staff id for
     * the request; while it is null no request is sent and child 2 is shown.
     */
    private CredentialBean entity;
    private ScheduledAdapter scheduledAdapter;
    Unbinder unbinder;
    /**
     * Set on each pass of the result loop to the device's local HH:mm and compared against time by
     * checkTimeForPast.
     */
    private String currentTime;
    /**
     * Start time of the appointment being examined, the part before the first dash if there is
     * one.
     */
    private String time;
    /**
     * Latest request, kept so onStop can cancel it; onFailure then stays silent because the call
     * reports itself cancelled.
     */
    private Call<GetAppointmentResponse> pastCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_past_appointment, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setOnReloadListener(PastAppointmentFragment.this);
        Init();
    }

    @OnClick({R.id.rl_startdate, R.id.rl_enddate})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_startdate:
                selectDate(txtStartdate);
                break;

            case R.id.rl_enddate:
                selectDate(txtEnddate);
                break;

        }

    }

    /**
     * Opens a picker set to today and writes the chosen day as yyyy-MM-dd into the given field,
     * then reloads using both fields' current texts.
     */
    private void selectDate(final TextView dateView) {

        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, day);
                // Same pattern Init parses, and the text is sent to the server unchanged, so the
                // formats must stay in step.
                SimpleDateFormat printFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                dateView.setText(printFormat.format(mCalender.getTime()));
                if (entity != null) {
                    getPastAppointment();
                } else {
                    pastViewAnimator.setDisplayedChild(2);
                }
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, dateSetListener, mCalender
                .get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        // Neither start nor end can be picked later than the current moment.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    private void Init() {
        // The end field is overwritten only when getCurrentDate() is non-null; otherwise the
        // layout's own text stays and is parsed below.
        if (Utility.getCurrentDate() != null) {
            String crrDate = Utility.getshortCurrentDate();
            txtEnddate.setText(crrDate);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // If the end text is not yyyy-MM-dd, ParseException skips the start date, which keeps
            // its layout text.
            Date date = simpleDateFormat.parse(txtEnddate.getText().toString());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Adding -60 to DAY_OF_YEAR rolls back across month and year boundaries, so the range
            // is always 60 calendar days.
            c.add(Calendar.DAY_OF_YEAR, -60);
            String daysAfter = simpleDateFormat.format(c.getTime());

            txtStartdate.setText(daysAfter);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        rvPast.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayoutPast.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (isVisible()) {
                    if (entity != null) {
                        getPastAppointment();
                    } else {
                        pastViewAnimator.setDisplayedChild(2);
                    }
                }
                swipeRefreshLayoutPast.setRefreshing(false);
            }
        });
        // Read after the swipe listener is set, so a refresh before this line sees a null entity
        // and shows child 2.
        entity = SmartSchoolApp.getInstance().getAdmin();

        if (entity != null) {
            getPastAppointment();
        } else {
            pastViewAnimator.setDisplayedChild(2);
        }

    }


    private void getPastAppointment() {
        // Loading view first; every path through the callbacks then moves to child 1 or 2, except
        // a cancelled failure or a failure or exception after the fragment has detached.
        pastViewAnimator.setDisplayedChild(0);
        // Argument order: participant constant, start date, school id, school year, staff id, end
        // date.
        pastCall = SmartSchoolApp.getInstance().getApi().getTeacherAppoinmentsByStartDateAndEndDate(
                App_Constants.STAFF_PARTICIPENT,
                txtStartdate.getText().toString(),
                entity.getSchoolId(),
                entity.getSchoolYear(),
                entity.getStaffId(),
                txtEnddate.getText().toString()
        );
        pastCall.enqueue(new Callback<GetAppointmentResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetAppointmentResponse> call, @NonNull Response<GetAppointmentResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {


                            List<AppointmentModel> res = new ArrayList<>();
                            final List<AppointmentModel> appointments = response
                                    .body().getResult();
                            List<String> addedMonth = new ArrayList<String>();
                            if (appointments != null && appointments.size() > 0) {

                                /* Sort Appointment by Start Date */
                                Collections.sort(appointments, new Comparator<AppointmentModel>() {
                                    @Override
                                    public int compare(AppointmentModel lhs, AppointmentModel rhs) {
                                        // Comparing rhs to lhs sorts yyyy-MM-dd strings in
                                        // descending order, so later dates come first; a pair with
                                        // a null date counts as equal.
                                        if (rhs.getAppointmentStartDate() != null && lhs.getAppointmentStartDate() != null)
                                            return rhs.getAppointmentStartDate().compareTo(lhs.getAppointmentStartDate());
                                        else {
                                            return 0;
                                        }
                                    }
                                });

                                // A new adapter replaces the previous one whenever the result has
                                // entries, so old rows are dropped.
                                scheduledAdapter = new ScheduledAdapter(getActivity());
                                rvPast.setAdapter(scheduledAdapter);
                                Log.e("Appointment Size ", appointments.size() + "");
                                for (int i = 0; i < appointments.size(); i++) {
                                    AppointmentModel appointmentModel = appointments.get(i);
                                    if (appointmentModel.getAppointmentStartDate() != null) {
                                        DateTimeFormatter formatter = DateTimeFormat
                                                .forPattern("yyyy-MM-dd");

                                        // A malformed date throws and lands in the catch block
                                        // below, replacing the whole list with the somethingwrong
                                        // text.
                                        DateTime dateTime1 = formatter.parseDateTime(appointmentModel.getAppointmentStartDate());
                                        // Today comes from the app's currentDate(), not from the
                                        // picked end date.
                                        DateTime dateTime2 = formatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());
                                        // Only entries dated today or earlier go on; a null start
                                        // time would throw on the contains call.
                                        if ((dateTime1.isBefore(dateTime2)) || dateTime1.isEqual(dateTime2)) {if (appointmentModel.getAppointmentStartTime().contains("-")) {

                                                // For a start time such as "09:30 - 10:00",
                                                // split[0].trim() gives "09:30".
                                                String split[] = appointmentModel.getAppointmentStartTime().split("-");
                                                time = split[0].trim();
                                                Log.e("TIME", time);
                                                // The device's current time in the default time
                                                // zone, formatted HH:mm so it parses with the same
                                                // pattern as time.
                                                Date date = Calendar.getInstance(TimeZone.getDefault()).getTime();
                                                DateFormat sdf = new SimpleDateFormat("HH:mm");
                                                sdf.setTimeZone(TimeZone.getDefault());
                                                currentTime = sdf.format(date); /* this is your time with timezone*/

                                                
                                            } else {
                                                time = appointmentModel.getAppointmentStartTime();
                                                Date date = Calendar.getInstance(TimeZone.getDefault()).getTime();
                                                DateFormat sdf = new SimpleDateFormat("HH:mm");
                                                sdf.setTimeZone(TimeZone.getDefault());
                                                currentTime = sdf.format(date); /* this is your time with timezone*/
                                               
                                            }
                                            // Converted to "dd MMMM yyyy" so that splitting on
                                            // spaces gives day, month name and year in tokens 0, 1
                                            // and 2.
                                            String sdate = DateFunction.ConvertDate(appointmentModel.getAppointmentStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                                            String splitdate[] = sdate.split(" ");
                                            // An entry whose converted date has fewer than three
                                            // tokens is dropped, header included, and so is one
                                            // dated today that has not started yet.
                                            if (splitdate.length > 2 && (dateTime1.isBefore(dateTime2) || checkTimeForPast(time, currentTime))) {
                                                String month = splitdate[1];
                                                String year = splitdate[2];
                                                // The list is sorted newest first, so addedMonth adds one
                                                // type-1 header per month and year, placed just
                                                // before that month's first appointment.
                                                if (!addedMonth.contains(month + " " + year)) {
                                                    addedMonth.add(month + " " + year);
                                                    // Header row: type 1 with the month-and-year label,
                                                    // carrying the start date of the first appointment
                                                    // under it.
                                                    AppointmentModel appointmentModel1 = new AppointmentModel();
                                                    appointmentModel1.setAppointmentStartDate(appointmentModel.getAppointmentStartDate());
                                                    appointmentModel1.setType(1);
                                                    appointmentModel1.setMonth(month + " " + year);
                                                    res.add(appointmentModel1);
                                                }
                                                res.add(appointmentModel);
                                            }

                                        }
                                    }
                                }
                                // Entries can exist while every one is filtered out; that case
                                // also shows the no_appointments message.
                                if (res.size() > 0) {
                                    pastViewAnimator.setDisplayedChild(1);
                                    scheduledAdapter.addItem(res);
                                } else {
                                    pastViewAnimator.setDisplayedChild(2);
                                    txtNoPastData.setText(getString(R.string.no_appointments));
                                }
                            } else {
                                pastViewAnimator.setDisplayedChild(2);
                                txtNoPastData.setText(getString(R.string.no_appointments));
                            }


                        } else {
                            pastViewAnimator.setDisplayedChild(2);

                            txtNoPastData.setText(response.body().getMessage());
                        }


                    } else {

                        // A non-2xx reply is turned into an APIError, whose message is shown in
                        // the empty view.
                        APIError error = APIError.parseError(response, getActivity(), "past_appointment");
                        pastViewAnimator.setDisplayedChild(2);
                        txtNoPastData.setText(error.message());

                    }

                } catch (Exception e) {
                    // getString needs an attached fragment, so a response that arrives after
                    // detaching only prints the stack trace.
                    if (getActivity() != null) {
                        pastViewAnimator.setDisplayedChild(2);
                        txtNoPastData.setText(getString(R.string.somethingwrong));
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetAppointmentResponse> call, @NonNull Throwable t) {
                // Cancellation from onStop arrives here too and is ignored, so leaving the screen
                // never shows the connection message.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                        pastViewAnimator.setDisplayedChild(2);
                        txtNoPastData.setText("Not Connected! Please check your internet connection.");
                    }
                }
            }
        });
    }

    /**
     * True only when present is strictly later than past: "09:30" against "10:15" is true, equal
     * times are false, and an unparseable value is false.
     */
    private boolean checkTimeForPast(String past, String present) {
        boolean isfuture = false;
        try {
            DateTimeFormatter formatter = DateTimeFormat
                    .forPattern("HH:mm");
            DateTime pastDate = formatter.parseDateTime(past);
            DateTime presentDate = formatter.parseDateTime(present);
            isfuture = presentDate.isAfter(pastDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isfuture;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null until the first request is made.
        if (pastCall != null) {
            pastCall.cancel();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if onCreateView never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onReload(String screen) {
        // Reloads only while visible, and only for the "past_appointment" key; other screen keys
        // are ignored.
        if (isVisible()) {
            switch (screen) {
                case "past_appointment":
                    getPastAppointment();
                    break;

            }
        }

    }
}
