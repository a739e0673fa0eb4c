package ca.elvenix.SmartSchool.configuration.app_config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.models.LogOutAllUsersModel;
import ca.elvenix.SmartSchool.server.CommonResponse;

import retrofit2.Call;

/**
 * Screen of app-level settings, grouped per module (parent, teacher, driver, IoT, job, app,
 * communication) in separate cards. It implements OnReloadListener so the host activity can call
 * back into it, and it registers itself for that in onActivityCreated.
 */
public class AppLevelConfigsFragment extends Fragment implements OnReloadListener {


    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;

    /**
     * Returned by ButterKnife.bind and tied to the current view's bindings, so they can be
     * released when that view is destroyed.
     */
    Unbinder unbinder;


    @BindView(R.id.txtParentModule)
    TextView txtParentModule;
    @BindView(R.id.et_parent_refresh_frequncy)
    EditText etParentRefreshFrequncy;
    @BindView(R.id.et_parent_login_type)
    EditText etParentLoginType;
    @BindView(R.id.chk_parent_location_req)
    CheckBox chkparentLocationReq;
    @BindView(R.id.chk_parent_substitutePickup)
    CheckBox chkparentsubstitutePickup;
    @BindView(R.id.et_parent_app_mapradius)
    EditText etParentAppMapradius;
    @BindView(R.id.et_parent_session_time_out)
    EditText etParentSessionTimeOut;
    @BindView(R.id.layout_parent_module)
    CardView layoutParentModule;
    @BindView(R.id.txtTeacherModule)
    TextView txtTeacherModule;
    @BindView(R.id.et_teacher_session_time_out)
    EditText etSessionTimeOut;
    @BindView(R.id.chk_teacher_substitutePickup)
    CheckBox chkteachersubstitutePickup;

    @BindView(R.id.layout_teacher_module)
    CardView layoutTeacherModule;
    @BindView(R.id.txtDriverModule)
    TextView txtDriverModule;
    @BindView(R.id.et_driver_refresh_frequncy)
    EditText etDriverRefreshFrequncy;
    @BindView(R.id.et_driver_handoff_age)
    EditText etDriverHandoffAge;
    @BindView(R.id.et_driver_startTimeThreshold)
    EditText etDriverStartTimeThreshold;
    @BindView(R.id.et_driver_app_mapradius)
    EditText etdriverappmapradius;
    @BindView(R.id.et_driver_app_staffSessionTimeOut)
    EditText etDriverAppStaffSessionTimeOut;
    @BindView(R.id.et_driver_app_stopradius)
    EditText etDriverAppStopradius;
    @BindView(R.id.et_speed_limit_threshold)
    EditText etSpeedLimitThreshold;
    @BindView(R.id.et_parent_first_alarm)
    EditText etParentFirstAlarm;
    @BindView(R.id.et_parent_second_alarm)
    EditText etParentSecondAlarm;
    @BindView(R.id.et_parent_third_alarm)
    EditText etParentThirdAlarm;
    @BindView(R.id.chk_driver_tripdailythreshold)
    CheckBox chkdrivertripdailythreshold;

    @BindView(R.id.layout_driver_module)
    CardView layoutDriverModule;
    @BindView(R.id.chk_rfid_Student_Attendance)
    CheckBox chkrfidStudentAttendance;
    @BindView(R.id.chk_rfid_Student_Boarding)
    CheckBox chkrfidStudentBoarding;
    @BindView(R.id.chk_rfid_Staff_Boarding)
    CheckBox chkrfidStaffBoarding;
    @BindView(R.id.chk_rfid_Staff_Attendance)
    CheckBox chkrfidStaffAttendance;

    @BindView(R.id.txtIotModule)
    TextView txtIotModule;

    @BindView(R.id.layout_iot_module)
    CardView layoutIotModule;

    @BindView(R.id.txtJobModule)
    TextView txtJobModule;

    @BindView(R.id.layout_job_module)
    CardView layoutJobModule;
    @BindView(R.id.chk_birthday_Notification)
    CheckBox chkbirthdayNotification;
    @BindView(R.id.chk_fee_Payment_Reminder)
    CheckBox chkfeePaymentReminder;
    @BindView(R.id.chk_smsForAbsent_Students)
    CheckBox chksmsforAdsentStudent;
    @BindView(R.id.chk_tripSummary_Report)
    CheckBox chktripSummaryReport;

    @BindView(R.id.txtAppModule)
    TextView txtAppModule;

    @BindView(R.id.layout_app_module)
    CardView layoutAppModule;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.txtcommunicationModule)
    TextView txtcommunicationModule;
    @BindView(R.id.chk_voicepasswordChange)
    CheckBox chkVoicepasswordChange;
    @BindView(R.id.chk_voiceparentTeacherCommunication)
    CheckBox chkVoiceparentTeacherCommunication;
    @BindView(R.id.chk_voiceparentSchoolCommunication)
    CheckBox chkVoiceparentSchoolCommunication;
    @BindView(R.id.chk_voiceschoolChannel)
    CheckBox chkVoiceschoolChannel;
    @BindView(R.id.chk_voicereportCard)
    CheckBox chkVoicereportCard;
    @BindView(R.id.chk_voiceteacherAppointment)
    CheckBox chkVoiceteacherAppointment;
    @BindView(R.id.chk_voiceschoolAppointment)
    CheckBox chkVoiceschoolAppointment;
    @BindView(R.id.chk_voiceschoolEvents)
    CheckBox chkVoiceschoolEvents;
    @BindView(R.id.chk_voicephotos)
    CheckBox chkVoicephotos;
    @BindView(R.id.chk_voiceregister)
    CheckBox chkVoiceregister;
    @BindView(R.id.chk_voicestudentBirthDay)
    CheckBox chkVoicestudentBirthDay;
    @BindView(R.id.chk_voicesubstitutePickup)
    CheckBox chkVoicesubstitutePickup;
    @BindView(R.id.chk_voicespeedAlerts)
    CheckBox chkVoicespeedAlerts;
    @BindView(R.id.chk_voicestartTrip)
    CheckBox chkVoicestartTrip;
    @BindView(R.id.chk_voicevideoConference)
    CheckBox chkVoicevideoConference;

    @BindView(R.id.layout_communication_module)
    CardView layoutCommunicationModule;
    @BindView(R.id.chk_voiceteleConference)
    CheckBox chkVoiceteleConference;
    private ListPopupWindow listPopupWindow;
    private Call<CommonResponse> updatePermissionApi;
    private Call<LogOutAllUsersModel> logOutAllusers;


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; attaching it here as well would give the view a parent twice and fail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_app_level_config, container, false);
        // Binding has to happen before the view is returned, since code running after
        // onCreateView, such as setValues, reads the bound fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The casts below assume the host is HomeActivity; any other host activity throws
        // ClassCastException here.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.app_level_configs));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // Called only after the views are bound and the host has been set up, so it can work with
        // the bound fields.
        setValues();


    }


}
