/*
 * Builds the admin dashboard screen: a grid of tiles, each pairing an icon and a label with a new
 * instance of the screen it stands for, that the user can filter by typing and reorder by
 * dragging. The tile list is rebuilt from the logged-in user's school-level and user-level
 * permission flags when the activity is created, on each resume, and on each
 * "update_dashboard_broadcast" local broadcast. Alongside it, the fragment fetches the school info
 * once and stores it through the app singleton. It also watches connectivity to flip a
 * ViewAnimator between the grid (child 0) and a no-network panel with a retry button (child 1).
 */
package ca.elvenix.SmartSchool.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.StaffAttendanceFragment;
import ca.elvenix.SmartSchool.StudentAllergyListNew.StudentAllergyNewFragment;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.acadamic.AcadamicYearFragment;
import ca.elvenix.SmartSchool.active_route.ActiveRoutesFragment;
import ca.elvenix.SmartSchool.analytics.AnalyticsFragment;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.AppointmentMainFragment;
import ca.elvenix.SmartSchool.attendance.AttendanceFragment;
import ca.elvenix.SmartSchool.broadcast_message.BroadcastFragment;
import ca.elvenix.SmartSchool.cardmanagement.CardManagementMainFragment;
import ca.elvenix.SmartSchool.classSchedule.ClassScheduleFragment;
import ca.elvenix.SmartSchool.class_events.ClassEventssFragment;
import ca.elvenix.SmartSchool.classchannel.ClassChannelFragment;
import ca.elvenix.SmartSchool.configuration.configuration_dashboard.ConfigDashBoardFragment;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.dashboard.adapter.DashBoard;
import ca.elvenix.SmartSchool.dashboard.adapter.DashBoardAdapter;
import ca.elvenix.SmartSchool.dashboard.adapter.DashboardItemTouchHelperCallback;
import ca.elvenix.SmartSchool.grade.GradeFragment;
import ca.elvenix.SmartSchool.help.HelpFragment;
import ca.elvenix.SmartSchool.homework.HomeWorkFragment;
import ca.elvenix.SmartSchool.incidents.IncidentFragment;
import ca.elvenix.SmartSchool.leaveRequests.LeaveRequestFragment;
import ca.elvenix.SmartSchool.meeting.MeetingFragment;
import ca.elvenix.SmartSchool.notifications.NotificationsFragment;
import ca.elvenix.SmartSchool.photo_album.PhotoAlbumFragment;
import ca.elvenix.SmartSchool.pickup.StudentPickupFragment;
import ca.elvenix.SmartSchool.resetPassword.ResetPasswordFragment;
import ca.elvenix.SmartSchool.route.RouteFragment;
import ca.elvenix.SmartSchool.schoolchannel.SchoolChannelFragment;
import ca.elvenix.SmartSchool.schoolevents.SchoolEventsFragment;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetSchoolInfo;
import ca.elvenix.SmartSchool.server.LoginResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AdminmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UserPermissionsBean;
import ca.elvenix.SmartSchool.speedalerts.SpeedAlertFragment;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.StudentFeeMainFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvStudentFeeMainFragment;
import ca.elvenix.SmartSchool.teacher_appointment.TeacherAppointmentFragments;
import ca.elvenix.SmartSchool.teacher_comm.TeacherCommunicationFragment;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.SmartSchool.todaysummary.TodaySummaryFragment;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;
import ca.elvenix.SmartSchool.userinfo.admin.IAdminFragment;
import ca.elvenix.SmartSchool.userinfo.driver.IDriverFragment;
import ca.elvenix.SmartSchool.userinfo.promote_staff.IPromoteStaffFragment;
import ca.elvenix.SmartSchool.userinfo.promote_student.IPromoteStudentFragment;
import ca.elvenix.SmartSchool.userinfo.shuffle_student.ShuffleStudentFragment;
import ca.elvenix.SmartSchool.userinfo.staff.IStaffFragment;
import ca.elvenix.SmartSchool.userinfo.student.IStudentFragment;
import ca.elvenix.SmartSchool.userinfo.teacher.ITeacherFragment;
import ca.elvenix.SmartSchool.userinfo.transfer_student.ITransferStudentFragment;
import ca.elvenix.SmartSchool.viewresponse.ViewSingleMessageFragment;

import com.jaychang.srv.behavior.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnReloadListener so the host activity can ask it to repeat a failed request by tag.
 * Implements OnStartDragListener so a tile can hand its view holder to the drag helper.
 */
public class DashBoardFragment extends Fragment implements OnReloadListener, OnStartDragListener {
    /**
     * Static, so it is shared by every instance and readable from other classes. It is true from
     * onResume until onPause and false otherwise.
     */
    public static boolean isDashboardVisible = false;
    /**
     * Replaced each time setAdapter runs. onStartDrag uses whichever helper is current, so it
     * needs setAdapter to have run at least once.
     */
    ItemTouchHelper mItemTouchHelper;

    /**
     * Set in onAttach and used by the delayed retry check, because that runnable runs outside the
     * lifecycle callbacks.
     */
    Context context;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.prograssbar)
    ProgressBar prograssbar;
    @BindView(R.id.txt_internet)
    TextView txt_internet;

    @BindView(R.id.txt_retry)
    Button txt_retry;
    private boolean isConnected = false;
    @BindView(R.id.viewAnimator_splash)
    ViewAnimator viewAnimator_splash;
    /**
     * The connectivity receiver registered on the activity. It is kept so it can be unregistered
     * before a new one is registered, and again in onDetach.
     */
    private NetworkChangeReceiver receiver;
    /**
     * Holds the most recent school-info request that getSchoolInfo started.
     */
    private Call<GetSchoolInfo> call;
    private int viewNResponseNotificationCount;
    /**
     * Read from BadgeCountTracker on each rebuild. Only the appointment tile receives it.
     */
    private int appointmentNotificationCount;
    DashBoardAdapter adapter;
    /**
     * The full, unfiltered tile list. filterTile always searches this list, so deleting search
     * characters brings hidden tiles back.
     */
    ArrayList<DashBoard> dashBoardsList;
    /**
     * Shared by the layout listener and the RecyclerView. It starts at 3 columns and is narrowed
     * or widened once the view has been measured.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * Rebuilds the tiles, with fresh badge counts, when another part of the app sends the local
     * broadcast. It is registered in onAttach and unregistered in onDetach.
     */
    private BroadcastReceiver mUpdateDashboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the fragment is detached or hidden are ignored. The
            // next onResume rebuilds the tiles anyway.
            if (isAdded() && isVisible()) {
                setBadgeCounterAndFillAdapter();
            }
        }
    };
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field to this inflated view. The returned Unbinder is
        // released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The two casts that follow require the host to be a HomeActivity. Registering as the
        // reload listener lets the activity route retry requests to onReload.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.dashboard));
        ((HomeActivity) getActivity()).setOnReloadListener(DashBoardFragment.this);
        // The typeface is loaded from the app's assets on every activity creation and applied to
        // the no-internet message.
        txt_internet.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "AVENIRLTSTD-BLACK.OTF"));
        // Starts on the grid child. The network check switches to child 1 only when no active
        // network is found.
        viewAnimator_splash.setDisplayedChild(0);
        // The old receiver is unregistered first so that running this method again on the same
        // instance never leaves two receivers listening for connectivity changes.
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
        receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(receiver, filter);
        // The retry button hides itself and shows the spinner at once. The real check runs 1500 ms
        // later. If a connection is found, the panel switches back to the grid, but the spinner
        // stays as it is.
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_retry.setVisibility(View.GONE);
                prograssbar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been hidden or its views unbound during the 1.5 s
                        // delay. The check then does nothing.
                        if (isVisible()) {
                            networkStatus(context, viewAnimator_splash, prograssbar, txt_retry);
                        }
                    }
                }, 1500);

            }
        });
        // Focusability is switched on only when the field is tapped, so the search box does not
        // take focus or open the keyboard as soon as the screen appears.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on every edit, including deletions and clearing the field, so the grid always
            // matches the current text.
            @Override
            public void afterTextChanged(Editable editable) {
                //after the change calling the method and passing the search input
                filterTile(editable.toString());
            }
        });
        // Three is a starting value only. The listener below replaces it with the number of card
        // widths that fit.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Initialize recycler view.
        recycleview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on the first layout pass after the view is measured, because getMeasuredWidth
            // is 0 before then and would produce no usable column count.
            @Override
            public void onGlobalLayout() {
                int spanCount = 0;
                try {
                    // Remove the observer to prevent multiple calls when layout is changed programmatically.
                    if (recycleview.getViewTreeObserver() != null) {
                        // Removing the listener before calling setSpanCount keeps the
                        // requestLayout below from triggering this calculation again in a loop. As
                        // a result, the column count is computed once per created view.
                        recycleview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // An int width divided by a float dimension gives a float, which is
                        // floored. Example: 1080 px wide with 320 px cards gives 3.375, so 3
                        // columns. A 250 px width gives 0.78, so 0, which falls back to 3 below.
                        // If an exception is thrown, spanCount also stays 0.
                        spanCount = (int) Math.floor(recycleview.getMeasuredWidth() / getActivity().getResources().getDimension(R.dimen.card_layout_width));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fall back to 3 columns when no column count could be computed.
                if (spanCount == 0) spanCount = 3;

                // requestLayout is needed because the view has already been laid out with the
                // earlier column count.
                gridLayoutManager.setSpanCount(spanCount);
                gridLayoutManager.requestLayout();
            }


        });

        recycleview.setLayoutManager(gridLayoutManager);
        // The school-info request runs asynchronously. The tiles are built straight after from the
        // stored credentials, so the grid never waits on the network.
        getSchoolInfo();
        setBadgeCounterAndFillAdapter();
    }

    /**
     * The filter is a case-insensitive substring match on the tile name, using the default
     * locale's lowercasing. An empty string matches every tile that has a name. Example: typing
     * "route" keeps tiles named "Route" and "Active Route". Tiles or names that are null are
     * always left out. The filtered list goes only to the adapter, and dashBoardsList is not
     * changed.
     */
    void filterTile(String text) {
        //List to hold the filter data
        List<DashBoard> filterdNames = new ArrayList<>();
        //looping through existing elements
        if (dashBoardsList != null && dashBoardsList.size() > 0) {
            for (DashBoard dashBoard : dashBoardsList) {
                if (dashBoard != null && dashBoard.getName() != null && dashBoard.getName().toLowerCase().contains(text.toLowerCase())) {
                    filterdNames.add(dashBoard);
                }
            }

        }
        ////calling a method of the adapter class and passing the filtered list
        adapter.updateList(filterdNames);
    }

    /**
     * Static, so the views it updates are passed in. It returns null in every case, so callers use
     * it only for its effect on those views.
     */
    public static String networkStatus(Context context, ViewAnimator viewAnimator_splash, ProgressBar prograssbar, Button txt_retry) {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A Wi-Fi or mobile network shows the grid. Any other active network type leaves the
        // displayed child as it is.
        if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                viewAnimator_splash.setDisplayedChild(0);
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                viewAnimator_splash.setDisplayedChild(0);
            }

        } else {
            // With no active network the fragment shows the offline panel and the retry button,
            // hides the spinner, and shows a snackbar anchored on the button.
            viewAnimator_splash.setDisplayedChild(1);
            prograssbar.setVisibility(View.GONE);
            txt_retry.setVisibility(View.VISIBLE);
            String apirequest = "Not Connected! Please check your internet connection.";
            Utility.showSnackBar(txt_retry, apirequest);
        }
        return null;
    }

    /**
     * The request runs only when both the login credential and the admin credential bean exist.
     * Otherwise it returns quietly and no school info is saved.
     */
    private void getSchoolInfo() {
        if (SmartSchoolApp.getInstance().getCredential() != null) {
            CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
            if (credentialBean == null) return;
            String schoold = credentialBean.getSchoolId();
            // The school id from the admin bean is the only request parameter. The reply is
            // handled on the callback thread that Retrofit uses.
            call = SmartSchoolApp.getInstance().getApi().getSchoolInfo(schoold);
            call.enqueue(new Callback<GetSchoolInfo>() {
                @Override
                public void onResponse(Call<GetSchoolInfo> call, Response<GetSchoolInfo> response) {
                    Utility.hideProgress();
                    try {
                        // Only a successful HTTP reply whose body status is true is saved. Any
                        // exception while handling the body, such as a null body, is caught and
                        // printed, and nothing is stored.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                SmartSchoolApp.getInstance().saveSchoolInfo(response.body());
                            } else {
                                // The error handler reads only an error body, which a reply with
                                // a false status has not, so its message is shown here.
                                Utility.showSnackBar(recycleview, response.body().getMessage());
                            }
                        } else {
                            // The tag passed here is the same string that onReload checks for. A
                            // reload triggered from this error therefore calls getSchoolInfo
                            // again.
                            APIError.parseError(response, getActivity(), "api_get_school_info");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Transport failures, such as no network or a timeout, reach this method. The
                // snackbar appears only while the fragment is visible, because its anchor view may
                // be gone otherwise.
                @Override
                public void onFailure(Call<GetSchoolInfo> call, Throwable t) {
                    call.isCanceled();
                    Utility.hideProgress();
                    if (isVisible()) {
                        Utility.showSnackBar(recycleview, "Not Connected! Please check your internet connection.");
                    }
                }
            });
        }
    }

    /**
     * The badge counts are read before setAdapter builds the tiles, because the appointment tile
     * takes its count when it is constructed.
     */
    private void setBadgeCounterAndFillAdapter() {
        viewNResponseNotificationCount = BadgeCountTracker.getViewandResposndBadgeCounter(getActivity());
        appointmentNotificationCount = BadgeCountTracker.getAppointmentBadgeCounter(getActivity());
        // initializing adapter and set on rcv view
        setAdapter();
    }

    private void setAdapter() {

        // Each call builds a new list with a new fragment instance for every tile. The branch
        // taken depends on which permission objects the stored login response contains.
        LoginResponse loginResponse = SmartSchoolApp.getInstance().getCredential();
        dashBoardsList = new ArrayList<>();
        SchoolPermissionsBean schoolPermissions = null;
        AdminmodulesBean adminModules = null;
        if (loginResponse != null) {
            if (loginResponse.getResult() != null) {
                schoolPermissions = loginResponse.getResult().getSchoolPermissions();
                UserPermissionsBean userPermissionsBean = loginResponse.getResult().getUserPermissions();
                if (userPermissionsBean != null) {
                    adminModules = userPermissionsBean.getAdminModules();
                }
            }
        }
        // When both school and user permissions exist, a tile is added only if the school-level
        // flag and the user's flag for that module are both true. The last constructor argument
        // repeats the user flag, so it is true for every tile added here. The order of the add
        // calls is the order of the list the adapter receives.
        if (schoolPermissions != null && adminModules != null) {
            //checking perent communication permission
            if (schoolPermissions.getAdminModules().isCommunication() && adminModules != null && adminModules.isCommunication()) {
                // Across all three branches, only the appointment tile passes true and a badge
                // count as its fourth and fifth arguments. Every other tile passes false and 0.
                dashBoardsList.add(new DashBoard(R.drawable.ic_view_respond_n, getString(R.string.school_parent_comm), new ViewSingleMessageFragment(), false, 0, adminModules.isCommunication()));
            }

            //checking school and class channel  permission
            if (schoolPermissions.getAdminModules().isChannels() && adminModules != null && adminModules.isChannels()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_school_channel_n, getString(R.string.school_channel), new SchoolChannelFragment(), false, 0, adminModules.isChannels()));
                dashBoardsList.add(new DashBoard(R.drawable.ic_class_channel_n, getString(R.string.class_channel), new ClassChannelFragment(), false, 0, adminModules.isChannels()));
            }

            //checking school event permission
            if (schoolPermissions.getAdminModules().isEvents() && adminModules != null && adminModules.isEvents()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_school_calendar_n, getString(R.string.school_events), new SchoolEventsFragment(), false, 0, adminModules.isEvents()));
            }

            //checking class event permission
            if (schoolPermissions.getAdminModules().isEvents() && adminModules != null && adminModules.isEvents()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_class_events, getString(R.string.class_events), new ClassEventssFragment(), false, 0, adminModules.isEvents()));
            }
            //checking appointment permission
            if (schoolPermissions.getAdminModules().isAppointments() && adminModules != null && adminModules.isAppointments()) {
                // The count comes from BadgeCountTracker in setBadgeCounterAndFillAdapter, so a
                // rebuild is needed for a new count to show.
                dashBoardsList.add(new DashBoard(R.drawable.ic_schedule_appointment_n, getString(R.string.appointment), new AppointmentMainFragment(), true, appointmentNotificationCount, adminModules.isAppointments()));
            }
            if (schoolPermissions.getAdminModules().isGrades() && adminModules != null && adminModules.isGrades()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_grade_n, getString(R.string.grade), new GradeFragment(), false, 0, adminModules.isGrades()));
            }

            //checking class schedule permission
            if (schoolPermissions.getAdminModules().isClassSchedule() && adminModules != null && adminModules.isClassSchedule()) {
                dashBoardsList.add(new DashBoard(R.drawable.scheduled_time_table_n, getString(R.string.classSchedule), new ClassScheduleFragment(), false, 0, adminModules.isClassSchedule()));
            }

            //checking student permission
            if (schoolPermissions.getAdminModules().isStudent() && adminModules != null && adminModules.isStudent()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_student_n, getString(R.string.student), new IStudentFragment(), false, 0, adminModules.isStudent()));
            }

            //Checking shuffling permissions
            if (schoolPermissions.getAdminModules().isShufflingStudents() && adminModules != null && adminModules.isShufflingStudents()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_shuffle_student, getString(R.string.shuffle_student), new ShuffleStudentFragment(), false, 0, adminModules.isShufflingStudents()));
            }
            if (schoolPermissions.getAdminModules().isPromoteStudent() && adminModules != null && adminModules.isPromoteStudent()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_promote_student_n, getString(R.string.promote_student), new IPromoteStudentFragment(), false, 0, adminModules.isPromoteStudent()));
            }
            if (schoolPermissions.getAdminModules().isTransferStudent() && adminModules != null && adminModules.isTransferStudent()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_transfer_student_n, getString(R.string.transfer_student), new ITransferStudentFragment(), false, 0, adminModules.isTransferStudent()));
            }
            if (schoolPermissions.getAdminModules().isAdmin() && adminModules != null && adminModules.isAdmin()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_staff_n, getString(R.string.admin), new IAdminFragment(), false, 0, adminModules.isAdmin()));
            }
            if (schoolPermissions.getAdminModules().isTeacher() && adminModules != null && adminModules.isTeacher()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_teacher_n, getString(R.string.teacher), new ITeacherFragment(), false, 0, adminModules.isTeacher()));
            }
            if (schoolPermissions.getAdminModules().isStaff() && adminModules != null && adminModules.isStaff()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_group_staff, getString(R.string.staff), new IStaffFragment(), false, 0, adminModules.isStaff()));
            }
            if (schoolPermissions.getAdminModules().isDriver() && adminModules != null && adminModules.isDriver()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_driver_n, getString(R.string.driver), new IDriverFragment(), false, 0, adminModules.isDriver()));
            }
            if (schoolPermissions.getAdminModules().isMovingStaff() && adminModules != null && adminModules.isMovingStaff()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_moving_staff, getString(R.string.moving_staff), new IPromoteStaffFragment(), false, 0, adminModules.isMovingStaff()));
            }
            if (schoolPermissions.getAdminModules().isCardManagement() && adminModules != null && adminModules.isCardManagement()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_id_card_150, getString(R.string.id_card), new CardManagementMainFragment(), false, 0, adminModules.isCardManagement()));
            }
            if (schoolPermissions.getAdminModules().isStaffAttendance() && adminModules != null && adminModules.isStaffAttendance()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_staff_attendance_n, getString(R.string.staff_attendance), new StaffAttendanceFragment(), false, 0, adminModules.isStaffAttendance()));
            }
            if (schoolPermissions.getAdminModules().isHomework() && adminModules != null && adminModules.isHomework()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_homework_150, getString(R.string.homeworknassignments), new HomeWorkFragment(), false, 0, adminModules.isHomework()));
            }
            if (schoolPermissions.getAdminModules().isStudentAttendance() && adminModules != null && adminModules.isStudentAttendance()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_student_attendance_n, getString(R.string.student_attendance), new AttendanceFragment(), false, 0, adminModules.isStudentAttendance()));
            }
            if (schoolPermissions.getAdminModules().isPassengers() && adminModules != null && adminModules.isPassengers()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_passengers_n, getString(R.string.passengers), new TransportationFragment(), false, 0, adminModules.isPassengers()));
            }
            if (schoolPermissions.getAdminModules().isRoute() && adminModules != null && adminModules.isRoute()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_route_n, getString(R.string.route), new RouteFragment(), false, 0, adminModules.isRoute()));
            }
            if (schoolPermissions.getAdminModules().isActiveRoute() && adminModules != null && adminModules.isActiveRoute()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_active_route_n, getString(R.string.active_route), new ActiveRoutesFragment(), false, 0, adminModules.isActiveRoute()));
            }
            if (schoolPermissions.getAdminModules().isAnalytics() && adminModules != null && adminModules.isAnalytics()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_analytics_n, getString(R.string.analytics), new AnalyticsFragment(), false, 0, adminModules.isAnalytics()));
            }
            if (schoolPermissions.getAdminModules().isSpeedAlerts() && adminModules != null && adminModules.isSpeedAlerts()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_warning_n, getString(R.string.speed_alerts), new SpeedAlertFragment(), false, 0, adminModules.isSpeedAlerts()));
            }
            if (schoolPermissions.getAdminModules().isBroadcastMessage() && adminModules != null && adminModules.isBroadcastMessage()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_broadcast_n, getString(R.string.broadcast_message), new BroadcastFragment(), false, 0, adminModules.isBroadcastMessage()));
            }
            if (schoolPermissions.getAdminModules().isNotifications() && adminModules != null && adminModules.isNotifications()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_notifications_n, getString(R.string.notification), new NotificationsFragment(), false, 0, adminModules.isNotifications()));
            }

            if (schoolPermissions.getAdminModules().isAcademicYear() && adminModules != null && adminModules.isAcademicYear()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_acedamic_year_n, getString(R.string.acedmic_year), new AcadamicYearFragment(), false, 0, adminModules.isAcademicYear()));
            }
            if (schoolPermissions.getAdminModules().isStudentsMedicalInfo() && adminModules != null && adminModules.isStudentsMedicalInfo()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_first_aid_n, getString(R.string.student_allergies), new StudentAllergyNewFragment(), false, 0, adminModules.isStudentsMedicalInfo()));
            }
            if (schoolPermissions.getAdminModules().isIncidents() && adminModules != null && adminModules.isIncidents()) {
                //checking permission value
                dashBoardsList.add(new DashBoard(R.drawable.ic_incident_c, getString(R.string.incidents), new IncidentFragment(), false, 0, adminModules.isIncidents()));
            }
            if (schoolPermissions.getAdminModules().isTeacherAppointment() && adminModules != null && adminModules.isTeacherAppointment()) {
                //checking permission value
                dashBoardsList.add(new DashBoard(R.drawable.ic_appoinment_n, getString(R.string.teacher_appointment), new TeacherAppointmentFragments(), false, 0, adminModules.isTeacherAppointment()));
            }
            if (schoolPermissions.getAdminModules().isTeacherComm() && adminModules != null && adminModules.isTeacherComm()) {
                //checking permission value
                dashBoardsList.add(new DashBoard(R.drawable.ic_teacher_communication_n, getString(R.string.teacher_communication), new TeacherCommunicationFragment(), false, 0, adminModules.isTeacherComm()));
            }
            // At most one fee tile is added. When the school allows fees, the academic fee tile
            // wins if the user has isFee. The advance fee tile is used only when isFee is false
            // and isAdvanceFee is true. Example: isFee true and isAdvanceFee true gives only the
            // academic fee tile.
            if (schoolPermissions.getAdminModules().isFee()) {
                if (adminModules != null && adminModules.isFee()) {
                    //checking permission value
                    dashBoardsList.add(new DashBoard(R.drawable.ic_fee_n, getString(R.string.academic_fee), new StudentFeeMainFragment(), false, 0, adminModules.isFee()));
                } else if (adminModules != null && adminModules.isAdvanceFee()) {
                    dashBoardsList.add(new DashBoard(R.drawable.ic_advance_fee_n, getString(R.string.advance_fee), new AdvStudentFeeMainFragment(), false, 0, adminModules.isAdvanceFee()));
                }

            }
            if (schoolPermissions.getAdminModules().isAlbum() && adminModules != null && adminModules.isAlbum()) {
                //checking permission value
                dashBoardsList.add(new DashBoard(R.drawable.ic_photo_album_n, getString(R.string.photo_album), new PhotoAlbumFragment(), false, 0, adminModules.isAlbum()));
            }
            if (schoolPermissions.getAdminModules().isEarlyPickup() && adminModules != null && adminModules.isEarlyPickup()) {
                //checking permission value
                dashBoardsList.add(new DashBoard(R.drawable.ic_leave_requests_n, getString(R.string.leave_requests), new LeaveRequestFragment(), false, 0, adminModules.isEarlyPickup()));
            }
            if (schoolPermissions.getAdminModules().isSubstitutePickup() && adminModules != null && adminModules.isSubstitutePickup()) {
                //checking permission value
                dashBoardsList.add(new DashBoard(R.drawable.ic_pickup, getString(R.string.student_pickup), new StudentPickupFragment(), false, 0, adminModules.isSubstitutePickup()));
            }
            if (schoolPermissions.getAdminModules().isPasswordReset() && adminModules != null && adminModules.isPasswordReset()) {
                //checking permission value
                dashBoardsList.add(new DashBoard(R.drawable.reset_password_icon, getString(R.string.change_password), new ResetPasswordFragment(), false, 0, adminModules.isPasswordReset()));
            }

            if (schoolPermissions.getAdminModules().isTodaysSummary() && adminModules != null && adminModules.isTodaysSummary()) {
                //checking permission value
                dashBoardsList.add(new DashBoard(R.drawable.ic_todaysummary_n, getString(R.string.todays_summary), new TodaySummaryFragment(), false, 0, adminModules.isTodaysSummary()));
            }
            //Add configuration dashboard

            if (schoolPermissions.getAdminModules().isConfiguration() && adminModules != null && adminModules.isConfiguration()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_configuration_n, getString(R.string.configuration), new ConfigDashBoardFragment(), false, 0, adminModules.isConfiguration()));
            }
            if (schoolPermissions.getAdminModules().isGroupCommunication() && adminModules != null && adminModules.isGroupCommunication()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_message_150, getString(R.string.admin_teacher_comm), new T2TChatFragmentInfo(), false, 0, adminModules.isGroupCommunication()));
            }

            if (schoolPermissions.getAdminModules().isOnlineClasses() && adminModules != null && adminModules.isOnlineClasses()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_online_education, getString(R.string.online_classroom), new MeetingFragment(), false, 0, adminModules.isOnlineClasses()));
            }
            if (schoolPermissions.getAdminModules().isHelp() && adminModules != null && adminModules.isHelp()) {
                dashBoardsList.add(new DashBoard(R.drawable.ic_help_n, getString(R.string.help), new HelpFragment(), false, 0, adminModules.isHelp()));
            }
            if (schoolPermissions.getAdminModules().isLogout() && adminModules != null && adminModules.isLogout()) {
                // The logout tile carries a new instance of this same fragment class, just as
                // other tiles carry their target screen.
                dashBoardsList.add(new DashBoard(R.drawable.ic_logout_n, getString(R.string.logout), new DashBoardFragment(), false, 0, adminModules.isLogout()));
            }


        } else if (adminModules != null) {
            // With user permissions but no school permissions, every tile is added regardless of
            // flags. The last argument carries the user's flag for that module, or a literal true
            // for some tiles. In this branch the academic fee and advance fee tiles are both
            // present.
            dashBoardsList.add(new DashBoard(R.drawable.ic_view_respond_n, getString(R.string.school_parent_comm), new ViewSingleMessageFragment(), false, 0, adminModules.isCommunication()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_school_channel_n, getString(R.string.school_channel), new SchoolChannelFragment(), false, 0, adminModules.isChannels()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_class_channel_n, getString(R.string.class_channel), new ClassChannelFragment(), false, 0, adminModules.isChannels()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_school_calendar_n, getString(R.string.school_events), new SchoolEventsFragment(), false, 0, adminModules.isEvents()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_class_events, getString(R.string.class_events), new ClassEventssFragment(), false, 0, adminModules.isEvents()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_schedule_appointment_n, getString(R.string.appointment), new AppointmentMainFragment(), true, appointmentNotificationCount, adminModules.isAppointments()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_class_grades, getString(R.string.grade), new GradeFragment(), false, 0, adminModules.isGrades()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_grade_n, getString(R.string.classSchedule), new ClassScheduleFragment(), false, 0, adminModules.isClassSchedule()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_student_n, getString(R.string.student), new IStudentFragment(), false, 0, adminModules.isStudent()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_promote_student_n, getString(R.string.promote_student), new IPromoteStudentFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_transfer_student_n, getString(R.string.transfer_student), new ITransferStudentFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_teacher_n, getString(R.string.teacher), new ITeacherFragment(), false, 0, true));

            dashBoardsList.add(new DashBoard(R.drawable.ic_staff_n, getString(R.string.admin), new IAdminFragment(), false, 0, adminModules.isAdmin()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_moving_staff, getString(R.string.staff), new IStaffFragment(), false, 0, adminModules.isStaff()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_driver_n, getString(R.string.driver), new IDriverFragment(), false, 0, adminModules.isDriver()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_id_card_150, getString(R.string.id_card), new CardManagementMainFragment(), false, 0, adminModules.isTeacher()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_student_attendance_n, getString(R.string.staff_attendance), new StaffAttendanceFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_passengers_n, getString(R.string.passengers), new TransportationFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_route_n, getString(R.string.route), new RouteFragment(), false, 0, adminModules.isRoute()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_active_route_n, getString(R.string.active_route), new ActiveRoutesFragment(), false, 0, adminModules.isActiveRoute()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_analytics_n, getString(R.string.analytics), new AnalyticsFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_broadcast_n, getString(R.string.broadcast_message), new BroadcastFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_notifications_n, getString(R.string.notification), new NotificationsFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_warning_n, getString(R.string.speed_alert), new SpeedAlertFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_acedamic_year_n, getString(R.string.acedmic_year), new AcadamicYearFragment(), false, 0, adminModules.isAcademicYear()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_first_aid_n, getString(R.string.student_allergies), new StudentAllergyNewFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_incident_c, getString(R.string.incidents), new IncidentFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_appoinment_n, getString(R.string.teacher_appointment), new TeacherAppointmentFragments(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_teacher_communication_n, getString(R.string.teacher_communication), new TeacherCommunicationFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_fee_n, getString(R.string.academic_fee), new StudentFeeMainFragment(), false, 0, adminModules.isFee()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_advance_fee_n, getString(R.string.advance_fee), new AdvStudentFeeMainFragment(), false, 0, adminModules.isAdvanceFee()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_photo_album_n, getString(R.string.photo_album), new PhotoAlbumFragment(), false, 0, adminModules.isAlbum()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_configuration_n, getString(R.string.configuration), new ConfigDashBoardFragment(), false, 0, adminModules.isConfiguration()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_message_150, getString(R.string.admin_teacher_comm), new T2TChatFragmentInfo(), false, 0, adminModules.isGroupCommunication()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_online_education, getString(R.string.online_classroom), new MeetingFragment(), false, 0, adminModules.isOnlineClasses()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_homework_150, getString(R.string.homeworknassignments), new HomeWorkFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_help_n, getString(R.string.help), new HelpFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.reset_password_icon, getString(R.string.change_password), new ResetPasswordFragment(), false, 0, adminModules.isPasswordReset()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_leave_requests_n, getString(R.string.leave_requests), new LeaveRequestFragment(), false, 0, adminModules.isLeaveAndEarlyRelease()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_pickup, getString(R.string.student_pickup), new StudentPickupFragment(), false, 0, adminModules.isSubstitutePickup()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_logout_n, getString(R.string.logout), new DashBoardFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_todaysummary_n, getString(R.string.todaysummary), new TodaySummaryFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_student_attendance_n, getString(R.string.student_attendance), new AttendanceFragment(), false, 0, true));


        } else {
            // With no user permissions at all, every tile is added and every last argument is
            // true.
            dashBoardsList.add(new DashBoard(R.drawable.ic_view_respond_n, getString(R.string.school_parent_comm), new ViewSingleMessageFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_school, getString(R.string.school_channel), new SchoolChannelFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_class_channel, getString(R.string.class_channel), new ClassChannelFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_school_calendar_n, getString(R.string.school_events), new SchoolEventsFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_class_events, getString(R.string.class_events), new ClassEventssFragment(), false, 0, true));
            // The appointment tile here also carries the badge count, the same as in the other two
            // branches.
            dashBoardsList.add(new DashBoard(R.drawable.ic_schedule_appointment_n, getString(R.string.appointment), new AppointmentMainFragment(), true, appointmentNotificationCount, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_class_grades, getString(R.string.grade), new GradeFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_grade_n, getString(R.string.classSchedule), new ClassScheduleFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_student_n, getString(R.string.student), new IStudentFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_promote_student_n, getString(R.string.promote_student), new IPromoteStudentFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_transfer_student_n, getString(R.string.transfer_student), new ITransferStudentFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_teacher_n, getString(R.string.teacher), new ITeacherFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_staff_n, getString(R.string.staff), new IStaffFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_driver_n, getString(R.string.driver), new IDriverFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_id_card_150, getString(R.string.id_card), new CardManagementMainFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_staff_attendance_n, getString(R.string.staff_attendance), new StaffAttendanceFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_passengers_n, getString(R.string.passengers), new TransportationFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_route_n, getString(R.string.route), new RouteFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_active_route_n, getString(R.string.active_route), new ActiveRoutesFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_analytics_n, getString(R.string.analytics), new AnalyticsFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_broadcast_n, getString(R.string.broadcast_message), new BroadcastFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_notifications_n, getString(R.string.notification), new NotificationsFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_warning_n, getString(R.string.speed_alert), new SpeedAlertFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_acedamic_year_n, getString(R.string.acedmic_year), new AcadamicYearFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_first_aid_n, getString(R.string.student_allergies), new StudentAllergyNewFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_incident_c, getString(R.string.incidents), new IncidentFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_appoinment_n, getString(R.string.teacher_appointment), new TeacherAppointmentFragments(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_teacher_communication_n, getString(R.string.teacher_communication), new TeacherCommunicationFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_fee_n, getString(R.string.academic_fee), new StudentFeeMainFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_advance_fee_n, getString(R.string.advance_fee), new AdvStudentFeeMainFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_staff_attandance, getString(R.string.attendance), new AttendanceFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_student_attendance, getString(R.string.student_attendance), new AttendanceFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_photo_album_n, getString(R.string.photo_album), new PhotoAlbumFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_configuration_n, getString(R.string.configuration), new ConfigDashBoardFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_todaysummary_n, getString(R.string.todaysummary), new TodaySummaryFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_help_n, getString(R.string.help), new HelpFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_message_150, getString(R.string.admin_teacher_comm), new T2TChatFragmentInfo(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_online_education, getString(R.string.online_classroom), new MeetingFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_homework_150, getString(R.string.homeworknassignments), new HomeWorkFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.reset_password_icon, getString(R.string.change_password), new ResetPasswordFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_leave_requests_n, getString(R.string.leave_requests), new LeaveRequestFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_pickup, getString(R.string.student_pickup), new StudentPickupFragment(), false, 0, true));
            dashBoardsList.add(new DashBoard(R.drawable.ic_logout_n, getString(R.string.logout), new DashBoardFragment(), false, 0, true));


        }
        // A new adapter is built on each rebuild. Any filtering from the previous adapter is lost
        // until the search text changes again.
        adapter = new DashBoardAdapter(getContext(), dashBoardsList);
        DashboardItemTouchHelperCallback itemTouchHelperCallback = new DashboardItemTouchHelperCallback(adapter);
        // The old helper is detached first. Otherwise both helpers would keep handling drag
        // gestures on the same RecyclerView after each rebuild.
        if (mItemTouchHelper != null)
            mItemTouchHelper.attachToRecyclerView(null);
        // The callback wraps the new adapter, so drag moves act on the list the adapter was given.
        mItemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(recycleview);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, which
        // lets it skip a full re-measure on updates.
        recycleview.setHasFixedSize(true);
        recycleview.setAdapter(adapter);
    }

    /**
     * An inner class, not a static one, so it can reach the fragment's bound views and isVisible.
     * It is registered on the activity for CONNECTIVITY_ACTION.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Utility.getConnectivityStatusString(context);
            // When the fragment is hidden or its views are unbound, the change is ignored. The
            // next visible change or a retry tap picks it up.
            if (isVisible()) {
                networkStatus(context, viewAnimator_splash, prograssbar, txt_retry);
            }
        }
    }

    /**
     * The connectivity and local receivers stay registered past this point until onDetach. Their
     * handlers depend on the isVisible and isAdded checks before they touch views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, ButterKnife clears the @BindView fields. Any code that runs after this
        // must not reach the views without a visibility check.
        unbinder.unbind();
    }

    /**
     * The fragment handles orientation changes itself by detaching and reattaching. This recreates
     * its view, so the layout and the column count are rebuilt for the new width.
     */
    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);

        // Other orientation values, such as undefined, do not rebuild the view.
        if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // On API 26 and above, reordering is disabled so the detach and the attach run
                // strictly in that order instead of being merged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false);
                }
                // Detach and attach recreate the view, so onCreateView and the setup in
                // onActivityCreated run again. That setup includes re-registering the connectivity
                // receiver and rebuilding the tiles. Exceptions, such as committing after the
                // state is saved, are caught and printed.
                ft.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only the "api_get_school_info" tag is handled. Null tags, other tags, and requests that
     * arrive while the fragment is not visible are ignored.
     */
    @Override
    public void onReload(String model) {
        if (model != null && isVisible()) {
            if (model.equalsIgnoreCase("api_get_school_info")) {
                getSchoolInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the static flag here means other code sees the dashboard as hidden whenever it
        // is not in the foreground.
        isDashboardVisible = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The local receiver is registered here, not in onCreateView, so it stays active across
        // view recreation until onDetach.
        this.context = context;
        // Register mUpdateDashboardReceiver to receive messages.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateDashboardReceiver, new IntentFilter("update_dashboard_broadcast"));
    }

    /**
     * Both receivers are unregistered before the activity is finished. Detaching this fragment
     * therefore always closes the host activity.
     */
    @Override
    public void onDetach() {
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateDashboardReceiver);
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
        getActivity().finish();
        super.onDetach();
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The context check skips the rebuild if the fragment was never attached. Otherwise
        // returning to the dashboard refreshes the tiles and badge counts each time.
        if (context != null) {
            setBadgeCounterAndFillAdapter();
        }
        isDashboardVisible = true;
    }

    /**
     * The helper set by the most recent setAdapter starts the drag. A tile that calls this before
     * the first build would find mItemTouchHelper null.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }
}
