package ca.elvenix.SmartSchool.appointment.upcoming;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnAppointmentConfirmationListener;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.AppointmentActions;
import ca.elvenix.SmartSchool.appointment.adapter.TodayAppointmentAdapter;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.fcm.FirebaseMessaging;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAppointmentResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The staff member's appointments from today on, soonest first, with confirm and decline (or
 * cancel, for the organizer) on each. While the list is on screen isScheduleVisible is true, so an
 * appointment push reloads it instead of posting a notification, and the dashboard badge is not
 * counted up.
 */
public class UpcomingAppointmentFragment extends Fragment implements OnReloadListener, OnAppointmentConfirmationListener {

    public static boolean isScheduleVisible;

    @BindView(R.id.rv_upcoming)
    RecyclerView rvUpcoming;
    @BindView(R.id.upcoming_viewAnimator)
    ViewAnimator upcomingViewAnimator;
    @BindView(R.id.txt_no_upcoming_data)
    TextView txtNoUpcomingData;
    @BindView(R.id.swipeRefreshLayoutUpcoming)
    SwipeRefreshLayout swipeRefreshLayoutUpcoming;
    Unbinder unbinder;

    private CredentialBean entity;
    private TodayAppointmentAdapter adapter;
    private Call<GetAppointmentResponse> upcomingCall;

    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisible()) {
                getUpcomingAppointment();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_upcoming_appointment, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        rvUpcoming.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayoutUpcoming.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isVisible() && entity != null) {
                    getUpcomingAppointment();
                }
                swipeRefreshLayoutUpcoming.setRefreshing(false);
            }
        });
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            getUpcomingAppointment();
        } else {
            upcomingViewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isScheduleVisible = true;
        // Pushes that arrive while the list is shown refresh it instead of raising the badge.
        BadgeCountTracker.saveAppointmentBadgeCounter(getActivity(), 0);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver,
                new IntentFilter(FirebaseMessaging.SCHEDULE_PUSH_NOTIFICATION_BROADCAST));
    }

    @Override
    public void onPause() {
        super.onPause();
        isScheduleVisible = false;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    /**
     * Animator children: 0 loading, 1 list, 2 message.
     */
    private void getUpcomingAppointment() {
        upcomingViewAnimator.setDisplayedChild(0);
        upcomingCall = SmartSchoolApp.getInstance().getApi().getTeacherAppoinments(App_Constants.STAFF_PARTICIPENT,
                entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        upcomingCall.enqueue(new Callback<GetAppointmentResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetAppointmentResponse> call, @NonNull Response<GetAppointmentResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            List<AppointmentModel> upcoming = upcomingOnly(response.body().getResult(), SmartSchoolApp.getInstance().currentDate());
                            adapter = new TodayAppointmentAdapter(getActivity());
                            adapter.setOnAppointmentConfirmationListener(UpcomingAppointmentFragment.this);
                            rvUpcoming.setAdapter(adapter);
                            if (upcoming.size() > 0) {
                                adapter.addItem(upcoming);
                                upcomingViewAnimator.setDisplayedChild(1);
                            } else {
                                upcomingViewAnimator.setDisplayedChild(2);
                                txtNoUpcomingData.setText(getString(R.string.no_appointments));
                            }
                        } else {
                            upcomingViewAnimator.setDisplayedChild(2);
                            txtNoUpcomingData.setText(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), App_Constants.API_UPCOMING_APPOINMENT);
                        upcomingViewAnimator.setDisplayedChild(2);
                        txtNoUpcomingData.setText(error.message());
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        upcomingViewAnimator.setDisplayedChild(2);
                        txtNoUpcomingData.setText(getString(R.string.somethingwrong));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetAppointmentResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled() && getActivity() != null) {
                    upcomingViewAnimator.setDisplayedChild(2);
                    txtNoUpcomingData.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Appointments starting on today (yyyy-MM-dd) or later, by start date and then start time.
     * Dates in yyyy-MM-dd compare correctly as text.
     */
    static List<AppointmentModel> upcomingOnly(List<AppointmentModel> all, String today) {
        List<AppointmentModel> upcoming = new ArrayList<>();
        if (all != null) {
            for (AppointmentModel model : all) {
                if (model.getAppointmentStartDate() != null && model.getAppointmentStartDate().compareTo(today) >= 0) {
                    upcoming.add(model);
                }
            }
        }
        Collections.sort(upcoming, new Comparator<AppointmentModel>() {
            @Override
            public int compare(AppointmentModel a, AppointmentModel b) {
                int byDate = a.getAppointmentStartDate().compareTo(b.getAppointmentStartDate());
                if (byDate != 0) {
                    return byDate;
                }
                String ta = a.getAppointmentStartTime() == null ? "" : a.getAppointmentStartTime();
                String tb = b.getAppointmentStartTime() == null ? "" : b.getAppointmentStartTime();
                return ta.compareTo(tb);
            }
        });
        return upcoming;
    }

    private final AppointmentActions.OnDoneListener reloadOnSuccess = new AppointmentActions.OnDoneListener() {
        @Override
        public void onDone(boolean success) {
            if (success && isAdded()) {
                getUpcomingAppointment();
            }
        }
    };

    @Override
    public void onAppointmentConfirm(String id, int adapterPosition, AppointmentModel data) {
        if (AppointmentActions.isOrganizer(data)) {
            return;
        }
        AppointmentActions.confirm(getActivity(), rvUpcoming, data, reloadOnSuccess);
    }

    @Override
    public void onAppointmentDecline(String id, int adapterPosition, AppointmentModel data) {
        AppointmentActions.decline(getActivity(), rvUpcoming, data, reloadOnSuccess);
    }

    /**
     * The list's cancel button: the organizer cancels, an invitee declines.
     */
    @Override
    public void onAppointmentCancel(String id, int adapterPosition, AppointmentModel data) {
        if (AppointmentActions.isOrganizer(data)) {
            AppointmentActions.cancel(getActivity(), rvUpcoming, data, reloadOnSuccess);
        } else {
            AppointmentActions.decline(getActivity(), rvUpcoming, data, reloadOnSuccess);
        }
    }

    @Override
    public void onReload(String screen) {
        if (isVisible() && App_Constants.API_UPCOMING_APPOINMENT.equals(screen)) {
            getUpcomingAppointment();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (upcomingCall != null) {
            upcomingCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
