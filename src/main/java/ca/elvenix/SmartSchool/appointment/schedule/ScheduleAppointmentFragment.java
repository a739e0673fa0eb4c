package ca.elvenix.SmartSchool.appointment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.Listeners.OnAppointmentConfirmationListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.AppointmentActions;
import ca.elvenix.SmartSchool.appointment.adapter.CalenderScheduleAdapter;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;
import ca.elvenix.SmartSchool.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.SmartSchool.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAppointmentResponse;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The staff member's appointments on a month calendar, with the picked day's appointments listed
 * below it. Each row can be confirmed or declined by an invitee and cancelled by its organizer.
 */
public class ScheduleAppointmentFragment extends Fragment implements CompactCalendarViewListener,
        OnMonthChangeListener, OnAppointmentConfirmationListener {

    @BindView(R.id.calenderView)
    CalendarCustomView calenderView;
    @BindView(R.id.recycler_scheduleAppointments)
    SuperRecyclerView recyclerScheduleAppointments;
    Unbinder unbinder;

    private CredentialBean entity;
    private List<AppointmentModel> results;
    private String selectedDate;
    private CalenderScheduleAdapter calenderScheduleAdapter;
    private Call<GetAppointmentResponse> allCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_appointment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        calenderView.setListener(this);
        calenderView.setOnMonthChangeListener(this);
        recyclerScheduleAppointments.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerScheduleAppointments.addItemDecoration(new LastItemDecoration(45));
        calenderScheduleAdapter = new CalenderScheduleAdapter(getActivity(), this);
        recyclerScheduleAppointments.setAdapter(calenderScheduleAdapter);

        selectedDate = SmartSchoolApp.getInstance().currentDate();
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            getAllAppointments();
        }
    }

    private void getAllAppointments() {
        ((TextView) recyclerScheduleAppointments.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.loading_appoint));
        allCall = SmartSchoolApp.getInstance().getApi().getTeacherAppoinments(App_Constants.STAFF_PARTICIPENT,
                entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        allCall.enqueue(new Callback<GetAppointmentResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetAppointmentResponse> call, @NonNull Response<GetAppointmentResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            calenderView.setEventList(results);
                            showDay();
                        } else {
                            results = null;
                            calenderView.setEventList(null);
                            showDay();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), App_Constants.API_TEACHER_APPOINTMENT);
                        ((TextView) recyclerScheduleAppointments.getEmptyView().findViewById(R.id.empty)).setText(error.message());
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        ((TextView) recyclerScheduleAppointments.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetAppointmentResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled() && getActivity() != null) {
                    ((TextView) recyclerScheduleAppointments.getEmptyView().findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Lists the loaded appointments that start on selectedDate.
     */
    private void showDay() {
        List<AppointmentModel> dayList = new ArrayList<>();
        if (results != null) {
            for (AppointmentModel model : results) {
                if (selectedDate != null && selectedDate.equals(model.getAppointmentStartDate())) {
                    dayList.add(model);
                }
            }
        }
        calenderScheduleAdapter = new CalenderScheduleAdapter(getActivity(), this);
        recyclerScheduleAppointments.setAdapter(calenderScheduleAdapter);
        if (dayList.size() > 0) {
            calenderScheduleAdapter.addItems(dayList);
        } else {
            ((TextView) recyclerScheduleAppointments.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_appointments));
        }
    }

    @Override
    public void onDayClick(int day, int month, int year) {
    }

    /**
     * A tapped day: month is 1 to 12.
     */
    @Override
    public void getEventList(List<AppointmentModel> eventList, int day, int month, int year) {
        selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        showDay();
    }

    @Override
    public void getSchoolEvents(List<SchoolChannelInfoBean> eventList, int day, int month, int year) {
    }

    @Override
    public void getClassEvents(List<SchoolChannelInfoBean> eventList, int day, int month, int year) {
    }

    /**
     * The whole year's appointments are loaded at once, so a month change only redraws.
     */
    @Override
    public void onMonthChanged(int month, int year) {
        if (results != null) {
            calenderView.setEventList(results);
        }
    }

    private final AppointmentActions.OnDoneListener reloadOnSuccess = new AppointmentActions.OnDoneListener() {
        @Override
        public void onDone(boolean success) {
            if (success && isAdded()) {
                getAllAppointments();
            }
        }
    };

    @Override
    public void onAppointmentConfirm(String id, int adapterPosition, AppointmentModel data) {
        // The organizer has nothing to confirm.
        if (AppointmentActions.isOrganizer(data)) {
            return;
        }
        AppointmentActions.confirm(getActivity(), recyclerScheduleAppointments, data, reloadOnSuccess);
    }

    @Override
    public void onAppointmentDecline(String id, int adapterPosition, AppointmentModel data) {
        AppointmentActions.decline(getActivity(), recyclerScheduleAppointments, data, reloadOnSuccess);
    }

    @Override
    public void onAppointmentCancel(String id, int adapterPosition, AppointmentModel data) {
        AppointmentActions.cancel(getActivity(), recyclerScheduleAppointments, data, reloadOnSuccess);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (allCall != null) {
            allCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
