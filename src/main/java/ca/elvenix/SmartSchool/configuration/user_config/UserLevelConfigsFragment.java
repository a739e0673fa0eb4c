/*
 * Lets an administrator choose a teacher or staff member and edit that person's permission flags,
 * which are grouped into admin, teacher, driver and IoT modules. onActivityCreated starts an
 * asynchronous fetch of all staff records into teacherResults. The user then picks a user type and
 * a person from popup lists. The popups filter teacherResults into three index-aligned lists, and
 * choosing a person stores the record in teacherSingleBean and calls setValues to copy its
 * UserPermissionsBean into the checkboxes and number fields. The update button builds a new
 * UserPermissionsBean from the form, posts it, then refetches the staff list and resets the
 * selection labels. onStop cancels both network calls, and onReload retries whichever call an
 * error tagged.
 */
package ca.elvenix.SmartSchool.configuration.user_config;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.LoginResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AdminmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.DrivermodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.IotmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.TeachermodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UserPermissionsBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type User level configs fragment.
 */
public class UserLevelConfigsFragment extends Fragment implements OnReloadListener {
    /**
     * The Unbinder.
     */
    Unbinder unbinder;
    /**
     * The Btn update.
     */
    @BindView(R.id.btn_update)
     Button btnUpdate;
    /**
     * The Btn driver next.
     */
    @BindView(R.id.btn_driver_next)
     Button btnDriverNext;
    /**
     * The Btn next.
     */
    @BindView(R.id.btn_next)
     Button btnNext;
    /**
     * The Btn teacher previous.
     */
    @BindView(R.id.btn_teacher_previous)
     Button btnTeacherPrevious;
    /**
     * The Btn teacher next.
     */
    @BindView(R.id.btn_teacher_next)
     Button btnTeacherNext;
    /**
     * The Btn driver previous.
     */
    @BindView(R.id.btn_driver_previous)
     Button btnDriverPrevious;
    /**
     * The Txt user type.
     */
    @BindView(R.id.txt_user_type)
     TextView txtUserType;
    /**
     * The Ll user type.
     */
    @BindView(R.id.linear_user_type)
     RelativeLayout linearUserType;
    /**
     * The Txt user name.
     */
    @BindView(R.id.txt_teacher_name)
     TextView txtUserName;
    /**
     * The Ll user name.
     */
    @BindView(R.id.linear_teacher_name)
     RelativeLayout linearTeacherName;
    /**
     * The Btn iot previous.
     */
    @BindView(R.id.btn_iot_previous)
     Button btnIotPrevious;
    /**
     * The Layout admin module.
     */
    @BindView(R.id.layout_admin_module)
     CardView layoutAdminModule;

    /**
     * The Txt error.
     */
    @BindView(R.id.txt_error)
     TextView txtError;
    /**
     * The Et mediasizelmt.
     */
    @BindView(R.id.et_admin_mediasizelmt)
     EditText etMediasizelmt;


    /**
     * The Chk appointment.
     */
    @BindView(R.id.chk_appointment)
     CheckBox chkAppointment;
    /**
     * The Chk actve route.
     */
    @BindView(R.id.chk_actveRoute)
     CheckBox chkActveRoute;
    /**
     * The Chk analytics.
     */
    @BindView(R.id.chk_analytics)
     CheckBox chkAnalytics;
    /**
     * The Chk broadcastmsg.
     */
    @BindView(R.id.chk_broadcastmsg)
     CheckBox chkBroadcastmsg;
    /**
     * The Chk channel.
     */
    @BindView(R.id.chk_channel)
     CheckBox chkChannel;
    /**
     * The Chk communication.
     */
    @BindView(R.id.chk_communication)
     CheckBox chkCommunication;
    /**
     * The Chk driver.
     */
    @BindView(R.id.chk_driver)
     CheckBox chkDriver;
    /**
     * The Chk events.
     */
    @BindView(R.id.chk_events)
     CheckBox chkEvents;
    /**
     * The Chk fee.
     */
    @BindView(R.id.chk_fee)
     CheckBox chkFee;

    /**
     * The Chk advance_fee.
     */
    @BindView(R.id.chk_advance_fee)
     CheckBox chkAdvance_fee;


    /**
     * The Chk stop request approval.
     */
    @BindView(R.id.chk_stop_request_approval)
     CheckBox chkStopRequestApproval;
    /**
     * The Chk help.
     */
    @BindView(R.id.chk_help)
     CheckBox chkHelp;
    /**
     * The Chk frontdesk.
     */
    @BindView(R.id.chk_frontdesk)
     CheckBox chkFrontdesk;
    /**
     * The Chkcardmanagement.
     */
    @BindView(R.id.chk_cardmanagement)
     CheckBox chkCardmanagement;
    /**
     * The Chk homework.
     */
    @BindView(R.id.chk_homework)
     CheckBox chkHomework;
    /**
     * The Chk class schedule.
     */
    @BindView(R.id.chk_classSchedule)
     CheckBox chkClassSchedule;
    /**
     * The Chk adminonline classes.
     */
    @BindView(R.id.chk_adminonlineClasses)
     CheckBox chkAdminonlineClasses;
    /**
     * The Chk admin staff video conference.
     */
    @BindView(R.id.chk_adminstaffVideoConference)
     CheckBox chkAdminstaffVideoConference;
    /**
     * The Chkstudentattendance.
     */
    @BindView(R.id.chk_studentAttendance)
     CheckBox chkStudentattendance;
    /**
     * The Chk takeaatendance.
     */
    @BindView(R.id.chk_takeattendance)
     CheckBox chkTakeaatendance;

    /**
     * The Chk_address_change value.
     */
    @BindView(R.id.chk_address_change)
    CheckBox chk_address_change;


    /**
     * The Chktransferstudent.
     */
    @BindView(R.id.chk_transferstudent)
     CheckBox chktransferstudent;
    /**
     * The Chk incidents.
     */
    @BindView(R.id.chk_incidents)
     CheckBox chkIncidents;
    /**
     * The Chk passengers.
     */
    @BindView(R.id.chk_passengers)
     CheckBox chkPassengers;
    /**
     * The Chk route.
     */
    @BindView(R.id.chk_route)
     CheckBox chkRoute;
    /**
     * The Chk staff.
     */
    @BindView(R.id.chk_staff)
     CheckBox chkStaff;
    /**
     * The Chk student.
     */
    @BindView(R.id.chk_student)
     CheckBox chkStudent;
    /**
     * The Chk student medical info.
     */
    @BindView(R.id.chk_studentMedicalInfo)
     CheckBox chkStudentMedicalInfo;
    /**
     * The Chk staff attendence.
     */
    @BindView(R.id.chk_staffAttendence)
     CheckBox chkStaffAttendence;
    /**
     * The Chk teacher.
     */
    @BindView(R.id.chk_Teacher)
     CheckBox chkTeacher;
    /**
     * The Chktimetable school.
     */
    @BindView(R.id.chk_teachertimetable)
     CheckBox chkTeachertimetable_school;
    /**
     * The Chk teacher communications.
     */
    @BindView(R.id.chk_teacherCommunication)
     CheckBox chkTeacherCommunications;
    /**
     * The Chk teacherappointment school.
     */
    @BindView(R.id.chk_teacherappointment)
     CheckBox chkTeacherappointment_school;
    /**
     * The Chknotifications.
     */
    @BindView(R.id.chk_notifications)
     CheckBox chknotifications;
    /**
     * The Chk todaysSummary.
     */
    @BindView(R.id.chk_todaysSummary)
     CheckBox chktodaysSummary;
    /**
     * The Chkspeedalerts.
     */
    @BindView(R.id.chk_speedalerts)
     CheckBox chkspeedalerts;
    /**
     * The Chk config.
     */
    @BindView(R.id.chk_config)
     CheckBox chkConfig;
    /**
     * The Chk grades.
     */
    @BindView(R.id.chk_grades)
     CheckBox chkGrades;
    /**
     * The Chk sms email.
     */
    @BindView(R.id.chk_sms_email)
     CheckBox chkSmsEmail;
    /**
     * The Chk album.
     */
    @BindView(R.id.chk_album)
     CheckBox chkAlbum;

    /**
     * The Chk_admin_absent_request value.
     */
    @BindView(R.id.chk_admin_absent_request)
    CheckBox chkAdminAbsentrequest;

    /**
     * The Chk_admin_early_pickup value.
     */
    @BindView(R.id.chk_admin_early_pickup)
    CheckBox chkAdminEarlypickup;

    /**
     * The Chk_admin_substitutePickup value.
     */
    @BindView(R.id.chk_admin_substitutePickup)
    CheckBox chkAdminSubstitutePickup;

    /**
     * The Chk_admin value.
     */
    @BindView(R.id.chk_admin)
    CheckBox chk_admin;

    /**
     * The Chk_moving_Staff value.
     */
    @BindView(R.id.chk_moving_Staff)
    CheckBox chk_moving_Staff;

    /**
     * The Chk_admin_shuffling_Students value.
     */
    @BindView(R.id.chk_admin_shuffling_Students)
    CheckBox chk_admin_shuffling_Students;

    /**
     * The Chk_admin_subject_Attendance value.
     */
    @BindView(R.id.chk_admin_subject_Attendance)
    CheckBox chk_admin_subject_Attendance;

    /**
     * The Chk_admin_blockReportCardbyLateFee value.
     */
    @BindView(R.id.chk_admin_blockReportCardbyLateFee)
    CheckBox chk_admin_blockReportCardbyLateFee;

    /**
     * The Chk_passwordReset value.
     */
    @BindView(R.id.chk_passwordReset)
    CheckBox chk_passwordReset;

    /**
     * The Chk acedamic year.
     */
    @BindView(R.id.chk_acedamic_year)
    CheckBox chkAcedamicYear;

    /**
     * The Chk download qr.
     */
    @BindView(R.id.chk_download_qr)
    CheckBox chkDownloadQr;

    /**
     * The Chk promotestudent.
     */
    @BindView(R.id.chk_promotestudent)
    CheckBox chkPromotestudent;
    /**
     * The Chk requires yr based fee.
     */
    @BindView(R.id.chk_requires_yr_based_fee)
    CheckBox chkRequiresYrBasedFee;
    /**
     * The Chk login.
     */
    @BindView(R.id.chk_login)
    CheckBox chkLogin;
    /**
     * The Chk logout.
     */
    @BindView(R.id.chk_logout)
    CheckBox chkLogout;
    /**
     * The Chk create online classes.
     */
    @BindView(R.id.chk_create_online_classes)
    CheckBox chkCreateOnlineClasses;
    /**
     * The Chk create class events.
     */
    @BindView(R.id.chk_create_class_events)
    CheckBox chkCreateClassEvents;
    /**
     * The Chk create channel.
     */
    @BindView(R.id.chk_create_channel)
    CheckBox chkCreateChannel;
    /**
     * The Chk create appoinments.
     */
    @BindView(R.id.chk_create_appoinments)
    CheckBox chkCreateAppoinments;
    /**
     * The Chk group communication.
     */
    @BindView(R.id.chk_group_communication)
    CheckBox chkGroupCommunication;

    /**
     * The View animator.
     */
    @BindView(R.id.viewAnimator)
     ViewAnimator viewAnimator;

    /**
     * The Layout driver module.
     */
    @BindView(R.id.layout_driver_module)
     CardView layoutDriverModule;
    /**
     * The Layout iot module.
     */
    @BindView(R.id.layout_iot_module)
     CardView layoutIotModule;
    /**
     * The Layout teacher module.
     */
    @BindView(R.id.layout_teacher_module)
     CardView layoutTeacherModule;
    /**
     * The Card teacher module.
     */
    @BindView(R.id.card_teacher_module)
     CardView cardTeacherModule;
    /**
     * The Card driver module.
     */
    @BindView(R.id.card_driver_module)
     CardView cardDriverModule;
    /**
     * The Card iot module.
     */
    @BindView(R.id.card_iot_module)
     CardView cardIotmodule;
    /**
     * The Card admin module.
     */
    @BindView(R.id.card_admin_module)
     CardView cardAdminModule;
    /**
     * The Txt iot module.
     */
    @BindView(R.id.txtIotModule)
     TextView txtIotModule;
    /**
     * The Txt driver module.
     */
    @BindView(R.id.txtDriverModule)
     TextView txtDriverModule;
    /**
     * The Txt teacher module.
     */
    @BindView(R.id.txtTeacherModule)
     TextView txtTeacherModule;
    /**
     * The Txt admin module.
     */
    @BindView(R.id.txtAdminModule)
     TextView txtAdminModule;


    //TEACHER ITEMS
    /**
     * The Chk teacher appointment.
     */
    @BindView(R.id.chk_teacher_appointment)
     CheckBox chkTeacherAppointment;
    /**
     * The Chk teacher attendance.
     */
    @BindView(R.id.chk_teacher_attendance)
     CheckBox chkTeacherAttendance;
    /**
     * The Chk teacher communication.
     */
    @BindView(R.id.chk_teacher_communication)
     CheckBox chkTeacherCommunication;
    /**
     * The Chk teacher homework.
     */
    @BindView(R.id.chk_teacher_homework)
     CheckBox chkTeacherHomework;
    /**
     * The Chk teacher t 2 t.
     */
    @BindView(R.id.chk_teacher_t2t)
     CheckBox chkTeacherT2t;
    /**
     * The Chk teacher channel.
     */
    @BindView(R.id.chk_teacher_channel)
     CheckBox chkTeacherChannel;
    /**
     * The Chk teacher photo gallery.
     */
    @BindView(R.id.chk_teacher_photo_gallery)
     CheckBox chkTeacherPhotoGallery;
    /**
     * The Chk teacher login.
     */
    @BindView(R.id.chk_teacher_login)
     CheckBox chkTeacherLogin;
    /**
     * The Chk teacher logout.
     */
    @BindView(R.id.chk_teacher_logout)
     CheckBox chkTeacherLogout;
    /**
     * The Chk teacher events.
     */
    @BindView(R.id.chk_teacher_events)
     CheckBox chkTeacherEvents;
    /**
     * The Chk teacher student info.
     */
    @BindView(R.id.chk_teacher_studentInfo)
     CheckBox chkTeacherStudentInfo;
    /**
     * The Chkreport card.
     */
    @BindView(R.id.chk_teacher_reportCard)
     CheckBox chkTeacherreportCard;
    /**
     * The Chk teacher time table teacher.
     */
    @BindView(R.id.chk_teacher_Timetable)
     CheckBox chkTeacherTimeTable_Teacher;
    /**
     * The Chk teacher front desk.
     */
    @BindView(R.id.chk_teacher_frontDesk)
     CheckBox chkTeacherFrontDesk;
    /**
     * The Chk teacher incidents.
     */
    @BindView(R.id.chk_teacher_incidents)
     CheckBox chkTeacherIncidents;
    /**
     * The Chk teacher teacher diary.
     */
    @BindView(R.id.chk_teacher_teacher_diary)
     CheckBox chkTeacherTeacherDiary;
    /**
     * The Chk teacher earlypickup.
     */
    @BindView(R.id.chk_teacher_early_pickup)
     CheckBox chkTeacherEarlypickup;
    /**
     * The Chk teacher absentrequest.
     */
    @BindView(R.id.chk_teacher_absent_request)
     CheckBox chkTeacherAbsentrequest;
    /**
     * The Chk teacher group communication.
     */
    @BindView(R.id.chk_teacher_group_communication)
     CheckBox chkTeacherGroupCommunication;
    /**
     * The Chk teacher create appoinments.
     */
    @BindView(R.id.chk_teacher_create_appoinments)
     CheckBox chkTeacherCreateAppoinments;
    /**
     * The Chk teacher create channel.
     */
    @BindView(R.id.chk_teacher_create_channel)
     CheckBox chkTeacherCreateChannel;
    /**
     * The Chk teacher createevents.
     */
    @BindView(R.id.chk_teacher_create_events)
     CheckBox chkTeacherCreatevents;
    /**
     * The Chk teacher create online class.
     */
    @BindView(R.id.chk_teacher_create_online_class)
     CheckBox chkTeacherCreateOnlineClass;
    /**
     * The Chk teacher substitute pickup.
     */
    @BindView(R.id.chk_teacher_substitutePickup)
     CheckBox chkTeacherSubstitutePickup;
    /**
     * The Chk teacher staff video conference.
     */
    @BindView(R.id.chk_teacher_staffVideoConference)
     CheckBox chkTeacherStaffVideoConference;
    /**
     * The Chk teacher online classes.
     */
    @BindView(R.id.chk_teacher_onlineClasses)
     CheckBox chkTeacherOnlineClasses;

    //DRIVER ITEMS
    /**
     * The Chk driver pick up drop off.
     */
    @BindView(R.id.chk_driver_pickupdropoff)
     CheckBox chkDriverPickUpDropOff;
    /**
     * The Chk driver qr scan.
     */
    @BindView(R.id.chk_driver_qr_scan)
     CheckBox chkDriverQrScan;
    /**
     * The Chk driver hand off.
     */
    @BindView(R.id.chk_driver_handoff)
     CheckBox chkDriverHandOff;
    /**
     * The Chk driver trip delay threshold.
     */

    @BindView(R.id.chk_driver_trip_delay_threshold_enabled)
     CheckBox chkDriverTripDelayThreshold;
    /**
     * The Chk driver video.
     */
    @BindView(R.id.chk_driver_video)
     CheckBox chkDriverVideo;
    /**
     * The Chk driver files upload.
     */
    @BindView(R.id.chk_driver_files_upload)
     CheckBox chkDriverFilesUpload;
    /**
     * The Chk driver create route.
     */
    @BindView(R.id.chk_driver_createRoute)
     CheckBox chkDriverCreateRoute;
    /**
     * The Chk driver assign stops.
     */
    @BindView(R.id.chk_driver_assign_stops)
     CheckBox chkDriverAssignStops;
    /**
     * The Chk driver addstop.
     */
    @BindView(R.id.chk_driver_addstop)
    CheckBox chkdriveraddstop;
    /**
     * The Chk driver login.
     */
    @BindView(R.id.chk_driver_login)
     CheckBox chkDriverLogin;
    /**
     * The Chk driver logout.
     */
    @BindView(R.id.chk_driver_logout)
     CheckBox chkDriverLogout;

    //IOT CHECKBOX ITEMS
    /**
     * The Chkrfid student boarding.
     */
    @BindView(R.id.chk_rfid_Student_Boarding)
     CheckBox chkrfidStudentBoarding;
    /**
     * The Chkrfid student attendance.
     */
    @BindView(R.id.chk_rfid_Student_Attendance)
     CheckBox chkrfidStudentAttendance;
    /**
     * The Chkrfid staff attendance.
     */
    @BindView(R.id.chk_rfid_Staff_Attendance)
     CheckBox chkrfidStaffAttendance;
    /**
     * The Chkrfid staff boarding.
     */
    @BindView(R.id.chk_rfid_Staff_Boarding)
     CheckBox chkrfidStaffBoarding;

    /**
     * The Et driver stopradius.
     */
    @BindView(R.id.et_driver_stopradius)
     EditText etDriverStopradius;
    /**
     * The Et driver map radius.
     */
    @BindView(R.id.et_driver_mapradius)
     EditText etDriverMapRadius;
    /**
     * The Et driver trip delay threshold.
     */
    @BindView(R.id.et_driver_trip_delay_threshold)
     EditText etDriverTripDelayThreshold;
    /**
     * The Et driver refresh frequency.
     */
    @BindView(R.id.et_driver_refresh_frequency)
     EditText etDriverRefreshFrequency;
    /**
     * The Et driver hand off age.
     */
    @BindView(R.id.et_driver_handoffAge)
     EditText etDriverHandOffAge;
    /**
     * The Et driver speed limt.
     */
    @BindView(R.id.et_driver_speedlimit)
     EditText etDriverSpeedLimt;
    /**
     * The Et teacher sesssion time out.
     */
    @BindView(R.id.et_teacher_session_time_out)
     EditText etTeacherSesssionTimeOut;

    /**
     * A new popup is built on every call to show_drop_down_to_select_option. This field holds the
     * newest one so that its item listener can dismiss it after a selection.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Labels shown in the person popup, each built as staff ID, " - ", first name, space, last
     * name. Index i here lines up with index i in teacherIdList and teacherList. The list is also
     * used to skip records whose label has already been added.
     */
    private List<String> teacherNameList;

    /**
     * Handle of the most recent permission update call, kept so onStop can cancel it. Each press
     * of update replaces it.
     */
    private Call<CommonResponse> updatePermissionApi;


    //ArrayLists
    private List<String> userTypeList;

    /**
     * Staff records that passed the user-type filter, in the same order as teacherNameList, so a
     * popup position can be matched back to a record.
     */
    private List<StaffDetailsBean> teacherList = new ArrayList<>();

    /**
     * Staff ID of each filtered record, at the same index as its label. The item listener reads
     * the ID at the clicked position and searches teacherList for the record with that ID.
     */
    private List<String> teacherIdList = new ArrayList<>();

    /**
     * Raw result of the last successful, status-true staff fetch. It stays null until such a
     * response arrives, and a failed or status-false response leaves the previous value in place.
     * After a successful update the list is fetched again, so new selections see the saved
     * permissions.
     */
    private List<StaffDetailsBean> teacherResults;

    /**
     * Handle of the latest staff-list call, kept so onStop can cancel it. getTeacherList replaces
     * it on each fetch.
     */
    private Call<GetAllStaffResponse> appApi;

    /**
     * Record whose permissions are on screen. Only the person popup's item listener sets it.
     * setValues reads it to fill the form, and updateUserLevelPermission reads its staff and
     * school IDs to address the save. collapseAllCards leaves it set.
     */
    private StaffDetailsBean teacherSingleBean;



    /**
     * Android recreates fragments through this public no-argument constructor. The two label lists
     * are created here, so the clear and add calls in the popup code never run on a null list.
     */
    public UserLevelConfigsFragment() {
        // Required empty public constructor
        this.userTypeList= new ArrayList<>();
        this.teacherNameList = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_user_level_config, container, false);
        // The unbinder is kept so onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host has to be HomeActivity, because the casts below fail with ClassCastException
        // for any other activity. The fragment sets the subtitle, registers itself as the reload
        // listener and then starts the staff fetch, so the listener is in place before that first
        // call can report an error.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.user_level_configs));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        getTeacherList();
    }

    // GET ALL TEACHERS LIST CALLS
    private void getTeacherList() {
        // The signed-in admin's credential supplies the school ID and school year that limit which
        // staff records the server returns.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // The call is stored in appApi before it is enqueued, so onStop can cancel it while it is
        // still running.
        appApi = SmartSchoolApp.getInstance().getApi()
                .getTeacherList(admin.getSchoolId(), admin.getSchoolYear());

        // enqueue runs the request in the background. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the callbacks can update views directly.
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                // The try block catches problems such as a null body on a successful response.
                // These are only logged, and the animator switch below still runs.
                try {
                    if (response.isSuccessful()) {
                        // A response with status false leaves teacherResults unchanged. Before any
                        // successful fetch it stays null, and the person popup then shows the
                        // no-teacher toast.
                        if (response.body().isStatus()) {
                            teacherResults = response.body().getResult();
                        }
                    } else {
                        // The error is tagged "get_all_teachers", which is the same string
                        // onReload checks before it calls getTeacherList again.
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every response, good or bad, switches the animator to its second child. The form
                // therefore appears even when no staff list was loaded.
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // A call cancelled in onStop arrives here with isCanceled true. In that case the
                // animator is left alone, because the view may already be gone.
                if(!call.isCanceled()){
                    viewAnimator.setDisplayedChild(1);
                }

            }
        });

    }

    /**
     * On view clicked.
     *
     * @param view the view
     */
    @OnClick({R.id.btn_update, R.id.btn_driver_next, R.id.btn_next, R.id.btn_teacher_previous, R.id.btn_teacher_next, R.id.btn_driver_previous, R.id.btn_iot_previous, R.id.txt_user_type, R.id.txt_teacher_name, R.id.card_admin_module, R.id.card_driver_module, R.id.card_iot_module, R.id.card_teacher_module})
    public void onViewClicked(View view) {
        // One handler serves every view in the @OnClick list and branches on the clicked view's
        // id.
        switch (view.getId()) {
            // Both labels start as placeholder strings and collapseAllCards resets them to those
            // strings, so matching a placeholder means nothing was chosen. For example, a user who
            // picked Teacher but no person gets the please_enter_user_name toast, and nothing is
            // sent.
            case R.id.btn_update:
                if(txtUserType.getText().toString().equalsIgnoreCase(getString(R.string.select_user_type))){
                    Toast.makeText(getActivity(),getString(R.string.please_enter_user_type),Toast.LENGTH_SHORT).show();
                }else if(txtUserName.getText().toString().equalsIgnoreCase(getString(R.string.select_user))){
                    Toast.makeText(getActivity(),getString(R.string.please_enter_user_name),Toast.LENGTH_SHORT).show();
                }else {
                    // Reaching this line depends on a person having been picked. The person label
                    // changes away from its placeholder only through the popup listener, which is
                    // also what sets teacherSingleBean.
                    updateUserLevelPermission();
                }
                break;
            // The wizard buttons give the order admin, teacher, driver, IoT, and each button shows
            // exactly one section. Driver next opens the IoT section.
            case R.id.btn_driver_next:
                setUpViews(false, false, false, true);
                break;

            // Teacher next moves forward to the driver section.
            case R.id.btn_teacher_next:
                setUpViews(false, false, true, false);
                break;


            // Teacher previous goes back to the admin section.
            case R.id.btn_teacher_previous:
                setUpViews(true, false, false, false);
                break;

            // The admin section's next button opens the teacher section.
            case R.id.btn_next:
                setUpViews(false, true, false, false);
                break;


            // Driver previous goes back to the teacher section.
            case R.id.btn_driver_previous:
                setUpViews(false, true, false, false);
                break;

            // IoT previous goes back to the driver section.
            case R.id.btn_iot_previous:
                setUpViews(false, false, true, false);
                break;


            case R.id.linear_user_type:
                show_drop_down_to_select_option(txtUserType, "user_type");
                break;


            case R.id.linear_teacher_name:
                show_drop_down_to_select_option(txtUserName, "teacher_name");
                break;

            // The module headers act as an accordion. The clicked section's visibility is flipped
            // first, then every other open section is closed and given a down arrow. For example,
            // with the teacher section open, tapping the admin header opens admin and closes
            // teacher. Tapping admin again closes admin as well.
            case R.id.card_admin_module:
                layoutAdminModule.setVisibility(layoutAdminModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                    layoutTeacherModule.setVisibility(View.GONE);
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                    layoutDriverModule.setVisibility(View.GONE);
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutIotModule.getVisibility() == View.VISIBLE) {
                    layoutIotModule.setVisibility(View.GONE);
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                // This check runs after the toggle, so the arrow matches the new state: up when
                // the section is now open, down when it is closed.
                if (layoutAdminModule.getVisibility() == View.VISIBLE) {
                    txtAdminModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtAdminModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;

            // Same accordion handling for the driver header. The driver section is flipped, and
            // the admin, teacher and IoT sections are closed.
            case R.id.card_driver_module:
                layoutDriverModule.setVisibility(layoutDriverModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (layoutAdminModule.getVisibility() == View.VISIBLE) {
                    layoutAdminModule.setVisibility(View.GONE);
                    txtAdminModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                    layoutTeacherModule.setVisibility(View.GONE);
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutIotModule.getVisibility() == View.VISIBLE) {
                    layoutIotModule.setVisibility(View.GONE);
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                // The driver arrow is chosen from the driver section's visibility after the toggle
                // above.
                if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;

            // Same accordion handling for the IoT header. The IoT section is flipped, and the
            // other three sections are closed.
            case R.id.card_iot_module:
                layoutIotModule.setVisibility(layoutIotModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (layoutAdminModule.getVisibility() == View.VISIBLE) {
                    layoutAdminModule.setVisibility(View.GONE);
                    txtAdminModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                    layoutTeacherModule.setVisibility(View.GONE);
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                    layoutDriverModule.setVisibility(View.GONE);
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutIotModule.getVisibility() == View.VISIBLE) {
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;


            // Same accordion handling for the teacher header. The teacher section is flipped, and
            // the admin, driver and IoT sections are closed.
            case R.id.card_teacher_module:
                layoutTeacherModule.setVisibility(layoutTeacherModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (layoutAdminModule.getVisibility() == View.VISIBLE) {
                    layoutAdminModule.setVisibility(View.GONE);
                    txtAdminModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                    layoutDriverModule.setVisibility(View.GONE);
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutIotModule.getVisibility() == View.VISIBLE) {
                    layoutIotModule.setVisibility(View.GONE);
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
        }
    }


    /**
     * Builds and shows a modal popup anchored to the given label. A which value of "teacher_name"
     * lists people filtered by the chosen user type, and "user_type" lists the two type options.
     * The item listener captures layout and which and routes each selection on the same string.
     */
    private void show_drop_down_to_select_option(TextView layout, String which) {
        // A fresh window is made on every call, and the listPopupWindow field is overwritten with
        // it.
        listPopupWindow = new ListPopupWindow(getActivity());
        if (which.equals("teacher_name")) {

            // The person filter below depends on the chosen user type. If the type label still
            // shows its placeholder, the method toasts and returns before anything is shown.
            if(txtUserType.getText().toString().equalsIgnoreCase(getString(R.string.select_user_type))){
                Toast.makeText(getActivity(),getString(R.string.please_enter_user_type),Toast.LENGTH_SHORT).show();
                return;
            }
            // A null teacherResults, meaning no successful fetch yet, and an empty result both
            // lead to the no-teacher toast instead of building a list.
            if (teacherResults != null && teacherResults.size() > 0) {

                // All three lists are cleared together before being rebuilt, so opening the popup
                // again never adds duplicates and the indexes stay aligned.
                teacherNameList.clear();
                teacherList.clear();
                teacherIdList.clear();

                for (StaffDetailsBean response : teacherResults) {
                    // When the label reads the staff option, only records of type STAFF are kept,
                    // compared without regard to case. The signed-in admin's own record is
                    // excluded by comparing staff IDs.
                    if(txtUserType.getText().toString().equalsIgnoreCase(getString(R.string.staff))){
                        if (response.getUserType() != null && response.getUserType().equalsIgnoreCase("STAFF")
                                && !response.getStaffId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getStaffId())) {
                            // A label that is already in the list is skipped, and so are its ID
                            // and record, which keeps the three lists the same length. For
                            // example, two records for staff S1, Ann Lee, both produce "S1 - Ann
                            // Lee", and only the first one is kept.
                            if (!teacherNameList.contains(response.getStaffId() + " - " + response.getFirstName() + " " + response.getLastName())) {
                                teacherNameList.add(response.getStaffId() + " - " + response.getFirstName() + " " + response.getLastName());
                                teacherIdList.add(response.getStaffId());
                                teacherList.add(response);
                            }
                        }
                    }else {
                        // Any other type label is treated as teacher. Records of type teacher are
                        // kept, and the admin is excluded by comparing record ids instead of staff
                        // IDs.
                        if (response.getUserType() != null && response.getUserType().equalsIgnoreCase("teacher")
                                && !response.getId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getId())) {
                            if (!teacherNameList.contains(response.getStaffId() + " - " + response.getFirstName() + " " + response.getLastName())) {
                                teacherNameList.add(response.getStaffId() + " - " + response.getFirstName() + " " + response.getLastName());
                                teacherIdList.add(response.getStaffId());
                                teacherList.add(response);
                            }
                        }
                    }


                }

                // The adapter shows teacherNameList, so a clicked position indexes straight into
                // the three aligned lists.
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_dropdown_item, teacherNameList));
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
            }
        }  else if (which.equalsIgnoreCase("user_type")) {
            // The options are rebuilt on every open, with teacher at position 0 and staff at
            // position 1. These are the same strings the person filter and the update check
            // compare against.
            userTypeList.clear();
            userTypeList.add(getString(R.string.teacher));
            userTypeList.add(getString(R.string.staff));
            listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                    R.layout.list_dropdown_item, userTypeList));
        }

        // Wrap-content sizing lets the popup fit its longest label. Modal mode means touches
        // outside it dismiss it instead of reaching the form.
        listPopupWindow.setAnchorView(layout);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every checkbox and field is cleared before the selection is handled. After a
                // type change the form stays blank, and after a person change no value from the
                // previous person is left behind.
                clearView();

                if (which.equalsIgnoreCase("user_type")) {
                    layout.setText(userTypeList.get(position));
                    // Changing the type resets the person label to its placeholder, so the update
                    // button refuses to save until a person of the new type is chosen.
                    txtUserName.setText(getString(R.string.select_user));
                } else if (which.equalsIgnoreCase("teacher_name")) {

                    // The label is set from the clicked position. The record is then found by the
                    // staff ID stored at the same position.
                    layout.setText(teacherNameList.get(position));
                    if (teacherList != null && teacherList.size() > 0) {
                        for (StaffDetailsBean bean : teacherList) {
                            // The first record in teacherList whose staff ID matches the clicked
                            // ID, ignoring case, becomes the selected person, and the loop stops
                            // there.
                            if (bean.getStaffId().equalsIgnoreCase(teacherIdList.get(position))) {
                                teacherSingleBean = bean;
                                Log.e("SELECTED STAFF ID", teacherIdList.get(position) + " " + teacherSingleBean.getFirstName());

                                // setValues fills the form only after teacherSingleBean points at
                                // the new person.
                                setValues();
                                break;
                            }
                        }
                    }
                }
                // The popup closes after any selection, whichever branch handled it.
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Copies the selected person's stored permissions into the form. School-level teacher
     * permissions from the saved login response decide which teacher checkboxes are visible.
     */
    private void setValues() {
        // Nothing is selected yet, so the form is left as it is.
        if (teacherSingleBean == null) {
            return;
        }
        UserPermissionsBean photoSettingsBeans = teacherSingleBean.getUserPermissions();
        // The school's permissions come from the credential saved at login, not from the staff
        // fetch.
        LoginResponse loginResponse = SmartSchoolApp.getInstance().getCredential();
        SchoolPermissionsBean schoolPermissionsBean = null;
        if (loginResponse != null && loginResponse.getResult() != null) {
            schoolPermissionsBean = loginResponse.getResult().getSchoolPermissions();
        }

        // Both the person's permissions and the school's permissions have to be present. If either
        // is missing, nothing here runs, and the form keeps the blank state that clearView gave it
        // just before.
        if (photoSettingsBeans != null && schoolPermissionsBean != null) {
            // Each admin checkbox mirrors the matching flag on the person's admin module bean. The
            // update method later reads the same boxes back into a bean.
            if (photoSettingsBeans.getAdminModules() != null) {
                AdminmodulesBean adminBean = photoSettingsBeans.getAdminModules();
                chkAppointment.setChecked(adminBean.isAppointments());
                chkActveRoute.setChecked(adminBean.isActiveRoute());
                chkAnalytics.setChecked(adminBean.isAnalytics());
                chkBroadcastmsg.setChecked(adminBean.isBroadcastMessage());
                chkChannel.setChecked(adminBean.isChannels());
                chkCommunication.setChecked(adminBean.isCommunication());
                chkDriver.setChecked(adminBean.isDriver());
                chkEvents.setChecked(adminBean.isEvents());
                chkFee.setChecked(adminBean.isFee());
                chkAdvance_fee.setChecked(adminBean.isAdvanceFee());
                chkStopRequestApproval.setChecked(adminBean.isStopRequestApproval());
                chkHelp.setChecked(adminBean.isHelp());
                chkFrontdesk.setChecked(adminBean.isFrontDesk());
                chkCardmanagement.setChecked(adminBean.isCardManagement());
                chkHomework.setChecked(adminBean.isHomework());
                chkClassSchedule.setChecked(adminBean.isClassSchedule());
                chkAdminonlineClasses.setChecked(adminBean.isOnlineClasses());
                chkAdminstaffVideoConference.setChecked(adminBean.isStaffVideoConference());
                chkStudentattendance.setChecked(adminBean.isStudentAttendance());
                chkTakeaatendance.setChecked(adminBean.isTakeAttendance());

                chk_address_change.setChecked(adminBean.isAddressChangeApproval());

                chktransferstudent.setChecked(adminBean.isTransferStudent());
                chkIncidents.setChecked(adminBean.isIncidents());
                chkPassengers.setChecked(adminBean.isPassengers());
                chkRoute.setChecked(adminBean.isRoute());
                chkStaff.setChecked(adminBean.isStaff());
                chkStudent.setChecked(adminBean.isStudent());
                chkStudentMedicalInfo.setChecked(adminBean.isStudentsMedicalInfo());
                chkStaffAttendence.setChecked(adminBean.isStaffAttendance());
                chkTeacher.setChecked(adminBean.isTeacher());
                chkTeacherappointment_school.setChecked(adminBean.isTeacherAppointment());
                chkTeacherCommunications.setChecked(adminBean.isTeacherComm());
                chkspeedalerts.setChecked(adminBean.isSpeedAlerts());
                chknotifications.setChecked(adminBean.isNotifications());
                chktodaysSummary.setChecked(adminBean.isTodaysSummary());
                chkTeachertimetable_school.setChecked(adminBean.isTeacherTimeTable());
                chkConfig.setChecked(adminBean.isConfiguration());
                chkAlbum.setChecked(adminBean.isAlbum());
                chkSmsEmail.setChecked(adminBean.isSmsEmail());
                chkGrades.setChecked(adminBean.isGrades());

                chkAcedamicYear.setChecked(adminBean.isAcademicYear());
                chkDownloadQr.setChecked(adminBean.isDownloadQrCode());


                chkGroupCommunication.setChecked(adminBean.isGroupCommunication());
                chkCreateAppoinments.setChecked(adminBean.isCreateAppointments());
                chkCreateChannel.setChecked(adminBean.isCreateChannel());
                chkCreateClassEvents.setChecked(adminBean.isCreateEvents());
                chkCreateOnlineClasses.setChecked(adminBean.isCreateOnlineClass());

                chkRequiresYrBasedFee.setChecked(adminBean.isRequiresYearBasedFee());


                chkLogin.setChecked(adminBean.isLogin());
                chkLogout.setChecked(adminBean.isLogout());

                chkPromotestudent.setChecked(adminBean.isPromoteStudent());

                chkAdminEarlypickup.setChecked(adminBean.isEarlyPickup());

                chkAdminAbsentrequest.setChecked(adminBean.isAbsentAndLateArrival());

                chkAdminSubstitutePickup.setChecked(adminBean.isSubstitutePickup());


                chk_admin.setChecked(adminBean.isAdmin());

                chk_moving_Staff.setChecked(adminBean.isMovingStaff());

                chk_admin_shuffling_Students.setChecked(adminBean.isShufflingStudents());

                chk_admin_subject_Attendance.setChecked(adminBean.isSubjectAttendance());

                chk_admin_blockReportCardbyLateFee.setChecked(adminBean.isBlockReportCardbyLateFee());

                chk_passwordReset.setChecked(adminBean.isPasswordReset());



                // The media size limit is shown as text, for example 10 becomes "10". When the
                // form is saved, an empty box is sent as 0.
                etMediasizelmt.setText(String.valueOf(adminBean.getMediaSizeLimit()));

            } else {
                // With no admin module stored for this person, every admin box is unchecked and
                // the media size box is emptied, the same as clearView does.
                chkAppointment.setChecked(false);
                chkActveRoute.setChecked(false);
                chkAnalytics.setChecked(false);
                chkBroadcastmsg.setChecked(false);
                chkChannel.setChecked(false);
                chkCommunication.setChecked(false);
                chkDriver.setChecked(false);
                chkEvents.setChecked(false);
                chkFee.setChecked(false);
                chkAdvance_fee.setChecked(false);
                chkStopRequestApproval.setChecked(false);
                chkHelp.setChecked(false);
                chkFrontdesk.setChecked(false);
                chkCardmanagement.setChecked(false);
                chkHomework.setChecked(false);
                chkClassSchedule.setChecked(false);
                chkAdminonlineClasses.setChecked(false);
                chkAdminstaffVideoConference.setChecked(false);
                chkStudentattendance.setChecked(false);
                chkTakeaatendance.setChecked(false);
                chk_address_change.setChecked(false);
                chktransferstudent.setChecked(false);
                chkIncidents.setChecked(false);
                chkPassengers.setChecked(false);
                chkRoute.setChecked(false);
                chkStaff.setChecked(false);
                chkStudent.setChecked(false);
                chkStudentMedicalInfo.setChecked(false);
                chkStaffAttendence.setChecked(false);
                chkTeacher.setChecked(false);
                chkTeacherappointment_school.setChecked(false);
                chkTeacherCommunications.setChecked(false);
                chkspeedalerts.setChecked(false);
                chknotifications.setChecked(false);
                chktodaysSummary.setChecked(false);
                chkTeachertimetable_school.setChecked(false);
                chkConfig.setChecked(false);
                chkAlbum.setChecked(false);
                chkSmsEmail.setChecked(false);
                chkGrades.setChecked(false);

                chkAdminSubstitutePickup.setChecked(false);

                chk_admin.setChecked(false);

                chk_moving_Staff.setChecked(false);

                chk_admin_shuffling_Students.setChecked(false);

                chk_admin_subject_Attendance.setChecked(false);

                chk_admin_blockReportCardbyLateFee.setChecked(false);

                chk_passwordReset.setChecked(false);


                chkAdminEarlypickup.setChecked(false);

                chkAdminAbsentrequest.setChecked(false);

                chkAcedamicYear.setChecked(false);
                chkDownloadQr.setChecked(false);

                chkGroupCommunication.setChecked(false);
                chkCreateAppoinments.setChecked(false);
                chkCreateChannel.setChecked(false);
                chkCreateClassEvents.setChecked(false);
                chkCreateOnlineClasses.setChecked(false);

                chkRequiresYrBasedFee.setChecked(false);


                chkLogin.setChecked(false);
                chkLogout.setChecked(false);

                chkPromotestudent.setChecked(false);

                etMediasizelmt.setText("");

            }
            // In the teacher section the checked state comes from the person's bean, and
            // visibility comes from the school's teacher module permissions.
            if (photoSettingsBeans.getTeacherModules() != null) {
                TeachermodulesBean teacherBean = photoSettingsBeans.getTeacherModules();
                // The school-level teacher modules, read from the saved login response.
                TeachermodulesBean schoolPermission = schoolPermissionsBean.getTeacherModules();

                chkTeacherAppointment.setChecked(teacherBean.isAppointment());

                chkTeacherAttendance.setChecked(teacherBean.isAttendance());

                chkTeacherCommunication.setChecked(teacherBean.isCommunication());

                chkTeacherHomework.setChecked(teacherBean.isHomework());

                chkTeacherT2t.setChecked(teacherBean.isT2t());

                chkTeacherLogin.setChecked(teacherBean.isLogin());

                chkTeacherLogout.setChecked(teacherBean.isLogout());


                chkTeacherPhotoGallery.setChecked(teacherBean.isAlbum());

                chkTeacherChannel.setChecked(teacherBean.isChannel());

                chkTeacherEvents.setChecked(teacherBean.isEvents());

                chkTeacherreportCard.setChecked(teacherBean.isReportCard());

                chkTeacherStudentInfo.setChecked(teacherBean.isStudentInfo());

                chkTeacherTimeTable_Teacher.setChecked(teacherBean.isTeacherTimeTable());

                chkTeacherFrontDesk.setChecked(teacherBean.isFrontDesk());

                chkTeacherIncidents.setChecked(teacherBean.isIncidents());

                chkTeacherTeacherDiary.setChecked(teacherBean.isTeacherDiary());

                chkTeacherEarlypickup.setChecked(teacherBean.isEarlyPickup());

                chkTeacherAbsentrequest.setChecked(teacherBean.isAbsentAndLateArrival());

                chkTeacherGroupCommunication.setChecked(teacherBean.isGroupCommunication());
                chkTeacherCreateAppoinments.setChecked(teacherBean.isCreateAppointments());
                chkTeacherCreateChannel.setChecked(teacherBean.isCreateChannel());
                chkTeacherCreatevents.setChecked(teacherBean.isCreateEvents());
                chkTeacherCreateOnlineClass.setChecked(teacherBean.isCreateOnlineClass());

                chkTeacherSubstitutePickup.setChecked(teacherBean.isSubstitutePickup());

                chkTeacherOnlineClasses.setChecked(teacherBean.isOnlineClasses());
                chkTeacherStaffVideoConference.setChecked(teacherBean.isStaffVideoConference());
                // The session timeout number is shown as text, and an empty box is saved as 0.
                etTeacherSesssionTimeOut.setText(String.valueOf(teacherBean.getSessionTimeOut()));


                // A feature the school has turned off hides its checkbox but keeps its checked
                // state. For example, if the school disables homework but the person has it true,
                // the box is hidden but still checked, and the update method still sends true.
                chkTeacherAppointment.setVisibility(schoolPermission.isAppointment() ? View.VISIBLE : View.GONE);

                chkTeacherAttendance.setVisibility(schoolPermission.isAttendance() ? View.VISIBLE : View.GONE);

                chkTeacherCommunication.setVisibility(schoolPermission.isCommunication() ? View.VISIBLE : View.GONE);

                chkTeacherHomework.setVisibility(schoolPermission.isHomework() ? View.VISIBLE : View.GONE);

                chkTeacherT2t.setVisibility(schoolPermission.isT2t() ? View.VISIBLE : View.GONE);

                chkTeacherLogin.setVisibility(schoolPermission.isLogin() ? View.VISIBLE : View.GONE);

                chkTeacherLogout.setVisibility(schoolPermission.isLogout() ? View.VISIBLE : View.GONE);


                chkTeacherPhotoGallery.setVisibility(schoolPermission.isAlbum() ? View.VISIBLE : View.GONE);

                chkTeacherChannel.setVisibility(schoolPermission.isChannel() ? View.VISIBLE : View.GONE);

                chkTeacherEvents.setVisibility(schoolPermission.isEvents() ? View.VISIBLE : View.GONE);

                chkTeacherreportCard.setVisibility(schoolPermission.isReportCard() ? View.VISIBLE : View.GONE);

                chkTeacherStudentInfo.setVisibility(schoolPermission.isStudentInfo() ? View.VISIBLE : View.GONE);

                chkTeacherTimeTable_Teacher.setVisibility(schoolPermission.isTeacherTimeTable() ? View.VISIBLE : View.GONE);

                chkTeacherFrontDesk.setVisibility(schoolPermission.isFrontDesk() ? View.VISIBLE : View.GONE);

                chkTeacherIncidents.setVisibility(schoolPermission.isIncidents() ? View.VISIBLE : View.GONE);

                chkTeacherTeacherDiary.setVisibility(schoolPermission.isTeacherDiary() ? View.VISIBLE : View.GONE);

                chkTeacherEarlypickup.setVisibility(schoolPermission.isEarlyPickup() ? View.VISIBLE : View.GONE);

                chkTeacherAbsentrequest.setVisibility(schoolPermission.isAbsentAndLateArrival() ? View.VISIBLE : View.GONE);

                chkTeacherGroupCommunication.setVisibility(schoolPermission.isGroupCommunication() ? View.VISIBLE : View.GONE);

                chkTeacherCreateAppoinments.setVisibility(schoolPermission.isCreateAppointments() ? View.VISIBLE : View.GONE);

                chkTeacherCreateChannel.setVisibility(schoolPermission.isCreateChannel() ? View.VISIBLE : View.GONE);

                chkTeacherCreatevents.setVisibility(schoolPermission.isCreateEvents() ? View.VISIBLE : View.GONE);

                chkTeacherCreateOnlineClass.setVisibility(schoolPermission.isCreateOnlineClass() ? View.VISIBLE : View.GONE);

                chkTeacherSubstitutePickup.setVisibility(schoolPermission.isSubstitutePickup() ? View.VISIBLE : View.GONE);

                chkTeacherOnlineClasses.setVisibility(schoolPermission.isOnlineClasses() ? View.VISIBLE : View.GONE);

                chkTeacherStaffVideoConference.setVisibility(schoolPermission.isStaffVideoConference() ? View.VISIBLE : View.GONE);

            } else {
                // With no teacher module stored, the teacher boxes are unchecked. Their visibility
                // keeps whatever an earlier selection set.
                chkTeacherAppointment.setChecked(false);

                chkTeacherAttendance.setChecked(false);

                chkTeacherCommunication.setChecked(false);

                chkTeacherHomework.setChecked(false);

                chkTeacherT2t.setChecked(false);

                chkTeacherLogin.setChecked(false);

                chkTeacherLogout.setChecked(false);


                chkTeacherPhotoGallery.setChecked(false);

                chkTeacherChannel.setChecked(false);

                chkTeacherEvents.setChecked(false);

                chkTeacherreportCard.setChecked(false);

                chkTeacherStudentInfo.setChecked(false);

                chkTeacherTimeTable_Teacher.setChecked(false);

                chkTeacherFrontDesk.setChecked(false);

                chkTeacherIncidents.setChecked(false);

                chkTeacherTeacherDiary.setChecked(false);

                chkTeacherEarlypickup.setChecked(false);

                chkTeacherAbsentrequest.setChecked(false);

                chkTeacherGroupCommunication.setChecked(false);
                chkTeacherCreateAppoinments.setChecked(false);
                chkTeacherCreateChannel.setChecked(false);
                chkTeacherCreatevents.setChecked(false);
                chkTeacherCreateOnlineClass.setChecked(false);

                chkTeacherSubstitutePickup.setChecked(false);

                chkTeacherOnlineClasses.setChecked(false);
                chkTeacherStaffVideoConference.setChecked(false);
                etTeacherSesssionTimeOut.setText("");
            }
            // Driver flags and numeric limits are copied from the person's driver module bean.
            if (photoSettingsBeans.getDriverModules() != null) {
                DrivermodulesBean driverBean = photoSettingsBeans.getDriverModules();

                chkDriverLogin.setChecked(driverBean.isLogin());

                chkDriverLogout.setChecked(driverBean.isLogout());

                chkDriverAssignStops.setChecked(driverBean.isAssignStopsToStudent());

                chkDriverCreateRoute.setChecked(driverBean.isCreateRoute());

                chkDriverFilesUpload.setChecked(driverBean.isFileUpload());

                chkDriverHandOff.setChecked(driverBean.isHandoff());

                chkDriverTripDelayThreshold.setChecked(driverBean.isTripDelayThresholdEnabled());

                chkDriverPickUpDropOff.setChecked(driverBean.isPickupdropoff());

                chkDriverQrScan.setChecked(driverBean.isQrscan());

                chkDriverVideo.setChecked(driverBean.isVideo());

                chkdriveraddstop.setChecked(driverBean.isAddStop());

                // Each driver number is shown through String.valueOf, for example 60 becomes "60".
                // Empty boxes are saved as 0.
                etDriverSpeedLimt.setText(String.valueOf(driverBean.getSpeedlimit()));

                etDriverTripDelayThreshold.setText(String.valueOf(driverBean.getTripDelayThreshold()));

                etDriverMapRadius.setText(String.valueOf(driverBean.getMapRadius()));
                etDriverStopradius.setText(String.valueOf(driverBean.getStopRadius()));
                etDriverRefreshFrequency.setText(String.valueOf(driverBean.getRefreshFrequency()));

                etDriverHandOffAge.setText(String.valueOf(driverBean.getHandoffage()));

            } else {
                // With no driver module stored, all driver boxes are unchecked and all driver
                // number fields are emptied.
                chkDriverLogin.setChecked(false);

                chkDriverLogout.setChecked(false);

                chkDriverAssignStops.setChecked(false);

                chkDriverCreateRoute.setChecked(false);

                chkDriverFilesUpload.setChecked(false);

                chkDriverHandOff.setChecked(false);

                chkDriverTripDelayThreshold.setChecked(false);

                chkDriverPickUpDropOff.setChecked(false);

                chkDriverQrScan.setChecked(false);

                chkDriverVideo.setChecked(false);

                chkdriveraddstop.setChecked(false);

                etDriverSpeedLimt.setText("");

                etDriverTripDelayThreshold.setText("");

                etDriverMapRadius.setText("");
                etDriverStopradius.setText("");
                etDriverRefreshFrequency.setText("");
                etDriverHandOffAge.setText("");
            }

            // IOT //
            if (photoSettingsBeans.getIotModules() != null) {
                // The four RFID flags are copied one to one from the IoT module bean. With no IoT
                // module stored, they are all unchecked.
                IotmodulesBean iotBean = photoSettingsBeans.getIotModules();
                chkrfidStaffAttendance.setChecked(iotBean.isRfidStaffAttendance());
                chkrfidStaffBoarding.setChecked(iotBean.isRfidStaffBoarding());
                chkrfidStudentAttendance.setChecked(iotBean.isRfidStudentAttendance());
                chkrfidStudentBoarding.setChecked(iotBean.isRfidStudentBoarding());

            } else {
                chkrfidStaffAttendance.setChecked(false);
                chkrfidStaffBoarding.setChecked(false);
                chkrfidStudentAttendance.setChecked(false);
                chkrfidStudentBoarding.setChecked(false);
            }

        }
    }



    //UPDATE USER LEVEL PERMISSIONS
    private void updateUserLevelPermission() {
        // The request bean is built from the form alone, so every flag on screen, including hidden
        // teacher boxes, is sent. Checkboxes that were never loaded go out as false.
        UserPermissionsBean photoSettingsBeans = new UserPermissionsBean();
        // The selected person's staff ID and school ID tell the server whose permissions to
        // replace. The method needs teacherSingleBean to be set.
        photoSettingsBeans.setStaffId(teacherSingleBean.getStaffId());
        photoSettingsBeans.setSchoolId(teacherSingleBean.getSchoolId());

        AdminmodulesBean adminBean;
        // An admin module bean already on the request is reused if there is one. Otherwise a new
        // one is created, and then every admin field is overwritten from the checkboxes.
        if (photoSettingsBeans.getAdminModules() != null) {
            adminBean = photoSettingsBeans.getAdminModules();
        } else {
            adminBean = new AdminmodulesBean();
        }
        adminBean.setAppointments(chkAppointment.isChecked());
        adminBean.setActiveRoute(chkActveRoute.isChecked());
        adminBean.setAnalytics(chkAnalytics.isChecked());
        adminBean.setBroadcastMessage(chkBroadcastmsg.isChecked());
        adminBean.setChannels(chkChannel.isChecked());
        adminBean.setCommunication(chkCommunication.isChecked());
        adminBean.setDriver(chkDriver.isChecked());
        adminBean.setEvents(chkEvents.isChecked());
        adminBean.setFee(chkFee.isChecked());
        adminBean.setAdvanceFee(chkAdvance_fee.isChecked());
        adminBean.setStopRequestApproval(chkStopRequestApproval.isChecked());
        adminBean.setHelp(chkHelp.isChecked());
        adminBean.setFrontDesk(chkFrontdesk.isChecked());
        adminBean.setCardManagement(chkCardmanagement.isChecked());
        adminBean.setHomework(chkHomework.isChecked());
        adminBean.setClassSchedule(chkClassSchedule.isChecked());
        adminBean.setOnlineClasses(chkAdminonlineClasses.isChecked());
        adminBean.setStaffVideoConference(chkAdminstaffVideoConference.isChecked());
        adminBean.setStudentAttendance(chkStudentattendance.isChecked());
        adminBean.setTakeAttendance(chkTakeaatendance.isChecked());
        adminBean.setAddressChangeApproval(chk_address_change.isChecked());
        adminBean.setTransferStudent(chktransferstudent.isChecked());
        adminBean.setIncidents(chkIncidents.isChecked());
        adminBean.setPassengers(chkPassengers.isChecked());
        adminBean.setPromoteStudent(chkPromotestudent.isChecked());
        adminBean.setRoute(chkRoute.isChecked());
        adminBean.setStaff(chkStaff.isChecked());
        adminBean.setConfiguration(chkConfig.isChecked());
        adminBean.setAlbum(chkAlbum.isChecked());
        adminBean.setSmsEmail(chkSmsEmail.isChecked());
        adminBean.setStaffAttendance(chkStaffAttendence.isChecked());
        adminBean.setStudentsMedicalInfo(chkStudentMedicalInfo.isChecked());
        adminBean.setTeacher(chkTeacher.isChecked());
        adminBean.setTeacherAppointment(chkTeacherappointment_school.isChecked());
        adminBean.setTeacherComm(chkTeacherCommunications.isChecked());
        adminBean.setTeacherTimeTable(chkTeachertimetable_school.isChecked());
        adminBean.setNotifications(chknotifications.isChecked());
        adminBean.setTodaysSummary(chktodaysSummary.isChecked());
        adminBean.setSpeedAlerts(chkspeedalerts.isChecked());
        adminBean.setGrades(chkGrades.isChecked());

        adminBean.setAcademicYear(chkAcedamicYear.isChecked());
        adminBean.setDownloadQrCode(chkDownloadQr.isChecked());

        adminBean.setStudent(chkStudent.isChecked());

        adminBean.setEarlyPickup(chkAdminEarlypickup.isChecked());

        adminBean.setAbsentAndLateArrival(chkAdminAbsentrequest.isChecked());

        adminBean.setSubstitutePickup(chkAdminSubstitutePickup.isChecked());

        adminBean.setAdmin(chk_admin.isChecked());

        adminBean.setMovingStaff(chk_moving_Staff.isChecked());

        adminBean.setShufflingStudents(chk_admin_shuffling_Students.isChecked());

        adminBean.setSubjectAttendance(chk_admin_subject_Attendance.isChecked());

        adminBean.setBlockReportCardbyLateFee(chk_admin_blockReportCardbyLateFee.isChecked());

        adminBean.setPasswordReset(chk_passwordReset.isChecked());


        adminBean.setGroupCommunication(chkGroupCommunication.isChecked());
        adminBean.setCreateAppointments(chkCreateAppoinments.isChecked());
        adminBean.setCreateChannel(chkCreateChannel.isChecked());
        adminBean.setCreateEvents(chkCreateClassEvents.isChecked());
        adminBean.setCreateOnlineClass(chkCreateOnlineClasses.isChecked());


        adminBean.setRequiresYearBasedFee(chkRequiresYrBasedFee.isChecked());


        adminBean.setLogin(chkLogin.isChecked());
        adminBean.setLogout(chkLogout.isChecked());


        // An empty box is sent as 0, and "25" is sent as 25. Text that is not an integer makes
        // Integer.parseInt throw NumberFormatException, and in that case no request is sent.
        adminBean.setMediaSizeLimit(Integer.parseInt(etMediasizelmt.getText().toString().isEmpty() ? "0" : etMediasizelmt.getText().toString()));

        // The admin module goes onto the request before the teacher module is built. The teacher,
        // driver and IoT modules follow the same pattern: reuse if present, otherwise create.
        photoSettingsBeans.setAdminModules(adminBean);

        //TEACHERMODULES BEAN SET
        TeachermodulesBean teacherBean;
        if (photoSettingsBeans.getTeacherModules() != null) {
            teacherBean = photoSettingsBeans.getTeacherModules();
        } else {
            teacherBean = new TeachermodulesBean();
        }

        // Each teacher flag is read from its checkbox whether or not the school's settings hide
        // it.
        teacherBean.setAppointment(chkTeacherAppointment.isChecked());
        teacherBean.setAttendance(chkTeacherAttendance.isChecked());
        teacherBean.setCommunication(chkTeacherCommunication.isChecked());
        teacherBean.setHomework(chkTeacherHomework.isChecked());
        teacherBean.setT2t(chkTeacherT2t.isChecked());
        teacherBean.setLogin(chkTeacherLogin.isChecked());
        teacherBean.setLogout(chkTeacherLogout.isChecked());
        teacherBean.setEvents(chkTeacherEvents.isChecked());
        teacherBean.setReportCard(chkTeacherreportCard.isChecked());
        teacherBean.setStudentInfo(chkTeacherStudentInfo.isChecked());
        teacherBean.setTeacherTimeTable(chkTeacherTimeTable_Teacher.isChecked());
        teacherBean.setFrontDesk(chkTeacherFrontDesk.isChecked());
        teacherBean.setIncidents(chkTeacherIncidents.isChecked());
        teacherBean.setAlbum(chkTeacherPhotoGallery.isChecked());

        teacherBean.setChannel(chkTeacherChannel.isChecked());

        teacherBean.setTeacherDiary(chkTeacherTeacherDiary.isChecked());

        teacherBean.setEarlyPickup(chkTeacherEarlypickup.isChecked());

        teacherBean.setAbsentAndLateArrival(chkTeacherAbsentrequest.isChecked());

        teacherBean.setGroupCommunication(chkTeacherGroupCommunication.isChecked());
        teacherBean.setCreateAppointments(chkTeacherCreateAppoinments.isChecked());
        teacherBean.setCreateChannel(chkTeacherCreateChannel.isChecked());
        teacherBean.setCreateEvents(chkTeacherCreatevents.isChecked());
        teacherBean.setCreateOnlineClass(chkTeacherCreateOnlineClass.isChecked());

        teacherBean.setSubstitutePickup(chkTeacherSubstitutePickup.isChecked());

        teacherBean.setOnlineClasses(chkTeacherOnlineClasses.isChecked());
        teacherBean.setStaffVideoConference(chkTeacherStaffVideoConference.isChecked());
        // An empty session timeout box is sent as 0. Any other text is parsed as a decimal
        // integer.
        teacherBean.setSessionTimeOut(Integer.parseInt(etTeacherSesssionTimeOut.getText().toString().isEmpty() ? "0" : etTeacherSesssionTimeOut.getText().toString()));

        photoSettingsBeans.setTeacherModules(teacherBean);


        //DRIVER MODULES BEAN SET
        DrivermodulesBean driverBean;
        if (photoSettingsBeans.getDriverModules() != null) {
            driverBean = photoSettingsBeans.getDriverModules();
        } else {
            driverBean = new DrivermodulesBean();
        }
        // Driver flags are copied one to one from their checkboxes.
        driverBean.setLogin(chkDriverLogin.isChecked());
        driverBean.setLogout(chkDriverLogout.isChecked());
        driverBean.setAssignStopsToStudent(chkDriverAssignStops.isChecked());
        driverBean.setCreateRoute(chkDriverCreateRoute.isChecked());
        driverBean.setFileUpload(chkDriverFilesUpload.isChecked());
        driverBean.setHandoff(chkDriverHandOff.isChecked());
        driverBean.setTripDelayThresholdEnabled(chkDriverTripDelayThreshold.isChecked());
        driverBean.setPickupdropoff(chkDriverPickUpDropOff.isChecked());
        driverBean.setQrscan(chkDriverQrScan.isChecked());
        driverBean.setVideo(chkDriverVideo.isChecked());
        driverBean.setAddStop(chkdriveraddstop.isChecked());

        // Each driver number uses the same empty-means-zero rule. For example, a blank speed limit
        // sends 0 and "40" sends 40.
        driverBean.setSpeedlimit(Integer.parseInt(etDriverSpeedLimt.getText().toString().isEmpty() ? "0" : etDriverSpeedLimt.getText().toString()));
        driverBean.setTripDelayThreshold(Integer.parseInt(etDriverTripDelayThreshold.getText().toString().isEmpty() ? "0" : etDriverTripDelayThreshold.getText().toString()));
        driverBean.setRefreshFrequency(Integer.parseInt(etDriverRefreshFrequency.getText().toString().isEmpty() ? "0" : etDriverRefreshFrequency.getText().toString()));
        driverBean.setMapRadius(Integer.parseInt(etDriverMapRadius.getText().toString().isEmpty() ? "0" : etDriverMapRadius.getText().toString()));
        driverBean.setStopRadius(Integer.parseInt(etDriverStopradius.getText().toString().isEmpty() ? "0" : etDriverStopradius.getText().toString()));
        driverBean.setHandoffage(Integer.parseInt(etDriverHandOffAge.getText().toString().isEmpty() ? "0" : etDriverHandOffAge.getText().toString()));

        photoSettingsBeans.setDriverModules(driverBean);


        //IOT MODULES BEAN SET

        IotmodulesBean iotBean;
        if (photoSettingsBeans.getIotModules() != null) {
            iotBean = photoSettingsBeans.getIotModules();
        } else {
            iotBean = new IotmodulesBean();
        }

        // The four RFID checkboxes fill the IoT module, which is the last part attached before the
        // request is sent.
        iotBean.setRfidStaffBoarding(chkrfidStaffBoarding.isChecked());
        iotBean.setRfidStaffAttendance(chkrfidStaffAttendance.isChecked());
        iotBean.setRfidStudentAttendance(chkrfidStudentAttendance.isChecked());
        iotBean.setRfidStudentBoarding(chkrfidStudentBoarding.isChecked());
        photoSettingsBeans.setIotModules(iotBean);


        // The progress dialog is shown before the call. It is hidden at the start of onResponse,
        // or in onFailure.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The call is stored in updatePermissionApi so onStop can cancel it, and onReload can
        // resend it by rebuilding the request from the form.
        updatePermissionApi = SmartSchoolApp.getInstance().getApi().updateUserLevelPermissions(photoSettingsBeans);
        updatePermissionApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Hiding the dialog first means it closes on every path through onResponse,
                // including the exception path.
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        // On success the server message is shown. The staff list is then fetched
                        // again so later selections see the saved values, and collapseAllCards
                        // resets the labels so the next save needs a fresh choice.
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getTeacherList();
                            collapseAllCards();
                        } else {
                            // A status-false reply shows the server's message and leaves the form
                            // as it is, so the user can change it and try again.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The error is tagged "api_user_level_permission", the tag onReload uses
                        // to call updateUserLevelPermission again with the current form.
                        APIError.parseError(response, getActivity(), "api_user_level_permission");
                    }

                } catch (Exception e) {
                    // Exceptions, for example from a null body, are logged and reported with the
                    // generic something-went-wrong toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                // Calls cancelled in onStop also arrive here. They only close the dialog, so no
                // toast shows after the fragment has stopped.
                Utility.hideProgress();
                if(!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setPerference() {
        LoginResponse loginResponse = SmartSchoolApp.getInstance().getCredential();
        UserPermissionsBean photoSettingsBeans = null;
        if (loginResponse != null && loginResponse.getResult() != null) {
            photoSettingsBeans = loginResponse.getResult().getUserPermissions();
        }

        if (photoSettingsBeans != null) {

            if (photoSettingsBeans.getTeacherModules() != null) {
                TeachermodulesBean teacherBean = photoSettingsBeans.getTeacherModules();


                teacherBean.setAppointment(chkTeacherAppointment.isChecked());
                teacherBean.setAppointment(chkTeacherAttendance.isChecked());
                teacherBean.setCommunication(chkTeacherCommunication.isChecked());
                teacherBean.setHomework(chkTeacherHomework.isChecked());
                teacherBean.setT2t(chkTeacherT2t.isChecked());
                teacherBean.setLogin(chkTeacherLogin.isChecked());
                teacherBean.setLogout(chkTeacherLogout.isChecked());

                teacherBean.setEvents(chkTeacherEvents.isChecked());
                teacherBean.setReportCard(chkTeacherreportCard.isChecked());
                teacherBean.setStudentInfo(chkTeacherStudentInfo.isChecked());
                teacherBean.setTeacherTimeTable(chkTeacherTimeTable_Teacher.isChecked());
                teacherBean.setTeacherTimeTable(chkTeacherFrontDesk.isChecked());
                teacherBean.setTeacherTimeTable(chkTeacherIncidents.isChecked());

                teacherBean.setAlbum(chkTeacherPhotoGallery.isChecked());

                teacherBean.setChannel(chkTeacherChannel.isChecked());

                teacherBean.setTeacherDiary(chkTeacherTeacherDiary.isChecked());

                teacherBean.setEarlyPickup(chkTeacherEarlypickup.isChecked());

                teacherBean.setAbsentAndLateArrival(chkTeacherAbsentrequest.isChecked());

                teacherBean.setGroupCommunication(chkTeacherGroupCommunication.isChecked());
                teacherBean.setCreateAppointments(chkTeacherCreateAppoinments.isChecked());
                teacherBean.setCreateChannel(chkTeacherCreateChannel.isChecked());
                teacherBean.setCreateEvents(chkTeacherCreatevents.isChecked());
                teacherBean.setCreateOnlineClass(chkTeacherCreateOnlineClass.isChecked());

                teacherBean.setSubstitutePickup(chkTeacherSubstitutePickup.isChecked());

                teacherBean.setOnlineClasses(chkTeacherOnlineClasses.isChecked());
                teacherBean.setStaffVideoConference(chkTeacherStaffVideoConference.isChecked());

                photoSettingsBeans.setTeacherModules(teacherBean);
            }

            if (photoSettingsBeans.getDriverModules() != null) {
                DrivermodulesBean driverBean = photoSettingsBeans.getDriverModules();

                driverBean.setLogin(chkDriverLogin.isChecked());
                driverBean.setLogout(chkDriverLogout.isChecked());
                driverBean.setAssignStopsToStudent(chkDriverAssignStops.isChecked());
                driverBean.setCreateRoute(chkDriverCreateRoute.isChecked());
                driverBean.setFileUpload(chkDriverFilesUpload.isChecked());
                driverBean.setHandoff(chkDriverHandOff.isChecked());
                driverBean.setTripDelayThresholdEnabled(chkDriverTripDelayThreshold.isChecked());
                driverBean.setPickupdropoff(chkDriverPickUpDropOff.isChecked());
                driverBean.setQrscan(chkDriverQrScan.isChecked());
                driverBean.setVideo(chkDriverVideo.isChecked());
                driverBean.setAddStop(chkdriveraddstop.isChecked());



                driverBean.setSpeedlimit(Integer.parseInt(etDriverSpeedLimt.getText().toString().isEmpty() ? "0" : etDriverSpeedLimt.getText().toString()));
                driverBean.setTripDelayThreshold(Integer.parseInt(etDriverTripDelayThreshold.getText().toString().isEmpty() ? "0" : etDriverTripDelayThreshold.getText().toString()));
                driverBean.setMapRadius(Integer.parseInt(etDriverMapRadius.getText().toString().isEmpty() ? "0" : etDriverMapRadius.getText().toString()));
                driverBean.setStopRadius(Integer.parseInt(etDriverStopradius.getText().toString().isEmpty() ? "0" : etDriverStopradius.getText().toString()));
                driverBean.setRefreshFrequency(Integer.parseInt(etDriverRefreshFrequency.getText().toString().isEmpty() ? "0" : etDriverRefreshFrequency.getText().toString()));
                driverBean.setHandoffage(Integer.parseInt(etDriverHandOffAge.getText().toString().isEmpty() ? "0" : etDriverHandOffAge.getText().toString()));

                photoSettingsBeans.setDriverModules(driverBean);
            }

            if (photoSettingsBeans.getIotModules() != null) {
                IotmodulesBean iotBean = photoSettingsBeans.getIotModules();

                iotBean.setRfidStudentBoarding(chkrfidStudentBoarding.isChecked());
                iotBean.setRfidStudentAttendance(chkrfidStudentAttendance.isChecked());
                iotBean.setRfidStaffAttendance(chkrfidStaffAttendance.isChecked());
                iotBean.setRfidStaffBoarding(chkrfidStaffBoarding.isChecked());

                photoSettingsBeans.setIotModules(iotBean);
            }
        }
        SmartSchoolApp.getInstance().saveCredential(loginResponse);
    }




    /**
     * ButterKnife's unbind releases the bound view references. onStop has already cancelled both
     * calls by this point, so their callbacks skip the view updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    /**
     * Shows only the module cards whose flag is true and sets the arrows to match.
     *
     * @param isAdmin   the is admin
     * @param isTeacher the is teacher
     * @param isDriver  the is driver
     * @param isIot     the is iot
     */
    private void setUpViews(boolean isAdmin, boolean isTeacher,
                            boolean isDriver, boolean isIot) {
        // Each caller passes exactly one true flag, so one section ends up visible and the other
        // three are hidden.
        layoutAdminModule.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        layoutTeacherModule.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        layoutDriverModule.setVisibility(isDriver ? View.VISIBLE : View.GONE);
        layoutIotModule.setVisibility(isIot ? View.VISIBLE : View.GONE);
        // The arrows follow the same flags: up for the open section and down for the others.
        if (isAdmin) {

            txtAdminModule.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtAdminModule.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (isTeacher) {

            txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (isDriver) {

            txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }


        if (isIot) {

            txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }
    }

    /**
     * Unchecks every admin, teacher, driver and IoT checkbox and empties every number field. It
     * does not change visibility, the labels or teacherSingleBean. The popup listener calls it
     * before handling each selection.
     */
    public void clearView() {

        chkAppointment.setChecked(false);
        chkActveRoute.setChecked(false);
        chkAnalytics.setChecked(false);
        chkBroadcastmsg.setChecked(false);
        chkChannel.setChecked(false);
        chkCommunication.setChecked(false);
        chkDriver.setChecked(false);
        chkEvents.setChecked(false);
        chkFee.setChecked(false);
        chkAdvance_fee.setChecked(false);
        chkStopRequestApproval.setChecked(false);
        chkHelp.setChecked(false);
        chkFrontdesk.setChecked(false);
        chkCardmanagement.setChecked(false);
        chkHomework.setChecked(false);
        chkClassSchedule.setChecked(false);
        chkAdminonlineClasses.setChecked(false);
        chkAdminstaffVideoConference.setChecked(false);
        chkStudentattendance.setChecked(false);
        chkTakeaatendance.setChecked(false);
        chk_address_change.setChecked(false);
        chktransferstudent.setChecked(false);
        chkIncidents.setChecked(false);
        chkPassengers.setChecked(false);
        chkRoute.setChecked(false);
        chkStaff.setChecked(false);
        chkStudent.setChecked(false);
        chkStudentMedicalInfo.setChecked(false);
        chkStaffAttendence.setChecked(false);
        chkTeacher.setChecked(false);
        chkTeacherappointment_school.setChecked(false);
        chkTeacherCommunications.setChecked(false);
        chkspeedalerts.setChecked(false);
        chknotifications.setChecked(false);
        chktodaysSummary.setChecked(false);
        chkTeachertimetable_school.setChecked(false);
        chkConfig.setChecked(false);
        chkAlbum.setChecked(false);
        chkSmsEmail.setChecked(false);
        chkGrades.setChecked(false);

        chkAdminEarlypickup.setChecked(false);

        chkAdminAbsentrequest.setChecked(false);

        chkAdminSubstitutePickup.setChecked(false);

        chk_admin.setChecked(false);

        chk_moving_Staff.setChecked(false);

        chk_admin_shuffling_Students.setChecked(false);

        chk_admin_subject_Attendance.setChecked(false);

        chk_admin_blockReportCardbyLateFee.setChecked(false);

        chk_passwordReset.setChecked(false);

        chkAcedamicYear.setChecked(false);
        chkDownloadQr.setChecked(false);

        chkGroupCommunication.setChecked(false);
        chkCreateAppoinments.setChecked(false);
        chkCreateChannel.setChecked(false);
        chkCreateClassEvents.setChecked(false);
        chkCreateOnlineClasses.setChecked(false);

        chkRequiresYrBasedFee.setChecked(false);

        chkLogin.setChecked(false);
        chkLogout.setChecked(false);

        chkPromotestudent.setChecked(false);


        // An empty media size box is saved as 0 by updateUserLevelPermission.
        etMediasizelmt.setText("");

        chkTeacherAppointment.setChecked(false);

        chkTeacherAttendance.setChecked(false);

        chkTeacherCommunication.setChecked(false);

        chkTeacherHomework.setChecked(false);

        chkTeacherT2t.setChecked(false);

        chkTeacherLogin.setChecked(false);

        chkTeacherLogout.setChecked(false);


        chkTeacherPhotoGallery.setChecked(false);

        chkTeacherChannel.setChecked(false);

        chkTeacherEvents.setChecked(false);

        chkTeacherreportCard.setChecked(false);

        chkTeacherStudentInfo.setChecked(false);

        chkTeacherTimeTable_Teacher.setChecked(false);

        chkTeacherFrontDesk.setChecked(false);

        chkTeacherIncidents.setChecked(false);

        chkTeacherTeacherDiary.setChecked(false);

        chkTeacherEarlypickup.setChecked(false);

        chkTeacherAbsentrequest.setChecked(false);

        chkTeacherGroupCommunication.setChecked(false);
        chkTeacherCreateAppoinments.setChecked(false);
        chkTeacherCreateChannel.setChecked(false);
        chkTeacherCreatevents.setChecked(false);
        chkTeacherCreateOnlineClass.setChecked(false);

        chkTeacherSubstitutePickup.setChecked(false);

        chkTeacherOnlineClasses.setChecked(false);
        chkTeacherStaffVideoConference.setChecked(false);
        // An emptied session timeout box is saved as 0 if the user saves without loading a
        // person's values.
        etTeacherSesssionTimeOut.setText("");

        //DRIVER ITEMS
        chkDriverLogin.setChecked(false);

        // The driver boxes and number fields are reset the same way setValues resets them when a
        // person has no driver module.
        chkDriverLogout.setChecked(false);

        chkDriverAssignStops.setChecked(false);

        chkDriverCreateRoute.setChecked(false);

        chkDriverFilesUpload.setChecked(false);

        chkDriverHandOff.setChecked(false);

        chkDriverTripDelayThreshold.setChecked(false);

        chkDriverPickUpDropOff.setChecked(false);

        chkDriverQrScan.setChecked(false);

        chkDriverVideo.setChecked(false);

        chkdriveraddstop.setChecked(false);

        etDriverSpeedLimt.setText("");

        etDriverTripDelayThreshold.setText("");

        etDriverMapRadius.setText("");
        etDriverStopradius.setText("");
        etDriverRefreshFrequency.setText("");
        etDriverHandOffAge.setText("");

        //IOT ITEMS
        chkrfidStaffBoarding.setChecked(false);
        // The RFID flags are reset last.
        chkrfidStaffAttendance.setChecked(false);
        chkrfidStudentAttendance.setChecked(false);
        chkrfidStudentBoarding.setChecked(false);

    }

    /**
     * Runs after a successful save. It hides the teacher, driver and IoT sections and puts both
     * labels back to their placeholders, so the update button rejects another save until a type
     * and a person are chosen again.
     */
    private void collapseAllCards() {
        layoutTeacherModule.setVisibility(View.GONE);
        layoutDriverModule.setVisibility(View.GONE);
        layoutIotModule.setVisibility(View.GONE);

        // The labels go back to the exact placeholder strings the update check compares against.
        txtUserType.setText(getString(R.string.select_user_type));
        txtUserName.setText(getString(R.string.select_user));
    }

    /**
     * HomeActivity calls this with the tag from a failed request, presumably after
     * APIError.parseError reports the failure. "api_user_level_permission" resends the update
     * built from the current form, "get_all_teachers" fetches the staff list again, and a null or
     * any other tag does nothing.
     */
    @Override
    public void onReload(String reloadingTag) {
        if (reloadingTag != null) {
            if (reloadingTag.equals("api_user_level_permission")) {
                updateUserLevelPermission();
            }
            else if (reloadingTag.equals("get_all_teachers")) {
                getTeacherList();
            }

        }
    }



    /**
     * Both calls are cancelled once the fragment is no longer visible. A cancelled call finishes
     * in onFailure with isCanceled true, which those callbacks check before touching views or
     * showing toasts.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (updatePermissionApi != null) {
            // Cancelling a call that has already finished is allowed, so the only guard needed is
            // the null check for a call that was never made.
            updatePermissionApi.cancel();
        }

        if (appApi != null) {
            appApi.cancel();
        }

    }



}
