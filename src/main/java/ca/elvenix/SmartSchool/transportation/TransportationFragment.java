/*
 * Shows school transport data for the signed-in admin's school and year, loading each list from
 * the server API into a field and building a fresh adapter each time a list arrives. Tab choices
 * go through showTab. Pull-to-refresh, HomeActivity reloads, returning to the screen and a
 * successful unassignment all go through reloadCurrentTab, which repeats the load named by
 * currentTab. The load calls are kept in fields so onStop can cancel them, and callbacks check
 * isAdded before touching views and stay quiet for cancelled calls. Stop-change requests are also
 * reloaded by a local broadcast, and are sorted and grouped under month headers before display.
 */
package ca.elvenix.SmartSchool.transportation;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AssignPassangerParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetPassengersByRouteResponse;
import ca.elvenix.SmartSchool.server.StaffByTransportModel;
import ca.elvenix.SmartSchool.server.StudentsByTransportModel;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.transportation.adapter.GeoRequestChangesListAdapter;
import ca.elvenix.SmartSchool.transportation.adapter.GeoRequestHistotyListAdapter;
import ca.elvenix.SmartSchool.transportation.adapter.PassengersByRouteAdapter;
import ca.elvenix.SmartSchool.transportation.adapter.PassengersByRouteStaffAdapter;
import ca.elvenix.SmartSchool.transportation.adapter.StaffByTransportAdapter;
import ca.elvenix.SmartSchool.transportation.adapter.StudentsByTransportAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Who travels by school bus, in four tabs (trans_viewAnimator children 0 to 3): the students, by
 * grade, class and search, each with a pickup and a drop-off route and stop; the staff; the
 * passengers of one route; and the parents' requests to change a stop, to approve or reject, with
 * their history between two dates. A passenger's card opens the assignment screen or unassigns
 * them from a trip.
 */
public class TransportationFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * True while the stop-request tab is on screen, so a push about a new request refreshes it
     * instead of showing a notification.
     */
    public static boolean isstopRequestVisible = false;

    /**
     * Serves both as the broadcast action the receiver listens for and as the event name sent with
     * the request queries.
     */
    private static final String STOP_REQUEST_EVENT = "STUDENT_STOP_INFO_EVENT";
    /**
     * These values are both the ViewAnimator child indexes and the values of currentTab, so they
     * must follow the layout's child order.
     */
    private static final int TAB_STUDENTS = 0;
    private static final int TAB_STAFF = 1;
    private static final int TAB_ROUTES = 2;
    private static final int TAB_REQUESTS = 3;

    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;
    @BindView(R.id.grade_img_trans)
    ImageView gradeImg;
    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    @BindView(R.id.class_img_trans)
    ImageView classImg;
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;
    @BindView(R.id.et_search_trans)
    EditText etSearch;
    @BindView(R.id.search_img_trans)
    ImageView searchImg;
    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;
    @BindView(R.id.txt_clear_all_staff_trans)
    TextView txtStaffClearAll;
    @BindView(R.id.et_search_staff_trans)
    EditText etSearch_staff;
    @BindView(R.id.search_img_staff_trans)
    ImageView searchImg_staff;
    @BindView(R.id.recyclerView_trans)
    SuperRecyclerView recyclerView_trans;
    @BindView(R.id.recyclerView_manage_pass)
    SuperRecyclerView recyclerView_manage_pass;
    @BindView(R.id.recyclerView_manage_staff)
    SuperRecyclerView recyclerView_manage_staff;
    @BindView(R.id.trans_viewAnimator)
    ViewAnimator trans_viewAnimator;
    @BindView(R.id.student_layout)
    RelativeLayout student_layout;
    @BindView(R.id.staff_layout)
    LinearLayout staff_layout;
    @BindView(R.id.sg_staff_student)
    SegmentedGroup sg_staff_student;
    @BindView(R.id.sg_routetype)
    SegmentedGroup sg_routetype;
    @BindView(R.id.txt_header_title)
    TextView txt_header_title;
    @BindView(R.id.recyclerView_trans_staff)
    SuperRecyclerView recyclerView_trans_staff;
    @BindView(R.id.rb_student)
    RadioButton rb_student;
    @BindView(R.id.rb_staff)
    RadioButton rb_staff;
    @BindView(R.id.rb_routes)
    RadioButton rb_routes;
    @BindView(R.id.rb_request_change)
    RadioButton rb_request_change;
    @BindView(R.id.sg_addressrequestView)
    SegmentedGroup sg_addressrequestView;
    @BindView(R.id.rb_upcoming_ActiveRequests)
    RadioButton rb_upcoming_ActiveRequests;
    @BindView(R.id.rb_RequestsHistory)
    RadioButton rb_RequestsHistory;
    @BindView(R.id.img_searchby)
    ImageView img_searchby;
    @BindView(R.id.txt_routeID_trans)
    TextView txt_routeID_trans;
    @BindView(R.id.txt_total_pass_trans)
    TextView txt_total_pass_trans;
    @BindView(R.id.txt_route_name_details_trans)
    TextView txt_route_name_details_trans;
    @BindView(R.id.linear_route_assign)
    RelativeLayout linear_route_assign;
    @BindView(R.id.txt_route_name_assign)
    TextView txt_route_name_assign;
    @BindView(R.id.changesrecycleview)
    SuperRecyclerView changesrecycleview;
    @BindView(R.id.datelayout)
    LinearLayout datelayout;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.txenddate)
    TextView txenddate;
    @BindView(R.id.linear_date)
    RelativeLayout linear_date;
    @BindView(R.id.linear_enddate)
    RelativeLayout linear_enddate;

    /**
     * Flipped by img_searchby and read only to choose the search hint.
     */
    private boolean isSearchbyName = true;
    /**
     * An empty string means no choice. Picking a grade resets classId, and clearStudentFilters
     * resets both.
     */
    private String gradeId = "";
    private String classId = "";
    /**
     * Null until the grade list loads. onResume retries the load while it is still null, and the
     * grade and class menus refuse to open without it.
     */
    private List<GradeBean> gradeBeans;
    /**
     * Refilled each time a menu opens. They are fields because the menu's item click reads the
     * chosen position back from them.
     */
    private final List<String> gradeList = new ArrayList<>();
    private final List<String> classList = new ArrayList<>();

    /**
     * Only the students that have a first name, from the last successful load; any failure sets it
     * to null.
     */
    private List<StudentAcademicBean> students;
    private List<StaffDetailsBean> staff;
    /**
     * Null until the first load. The route tab fetches it once, and the route box fetches it again
     * while it is null or empty.
     */
    private List<FullRouteBean> routes;
    /**
     * Null until a route is picked from the menu. While it is null, the route tab shows a hint and
     * a refresh only stops the spinners.
     */
    private FullRouteBean selectedRoute;
    /**
     * Both are reset to null when a route response arrives, so a failed reply does not leave the
     * previous route's passengers listed.
     */
    private List<StudentAcademicBean> routeStudents;
    private List<StaffDetailsBean> routeStaff;
    /**
     * Which passengers of the chosen route are listed: the first choice of sg_routetype is the
     * students, the second the staff.
     */
    private boolean showRouteStaff = false;

    /**
     * Replaced by setStudents on each load. filterStudents works on whichever adapter is current
     * and does nothing before the first load.
     */
    private StudentsByTransportAdapter studentsAdapter;
    private StaffByTransportAdapter staffAdapter;
    /**
     * Both share changesrecycleview, so the one set last is the one shown.
     */
    private GeoRequestChangesListAdapter requestAdapter;
    private GeoRequestHistotyListAdapter historyAdapter;
    /**
     * Shared by the grade, class and route menus. Each opening makes a new window, and its item
     * click dismisses whatever window the field holds at that moment.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * False only for the first onResume, which comes right after onActivityCreated's own loads;
     * this keeps that first resume from loading twice.
     */
    private boolean shouldExecuteOnResume = false;
    private int currentTab = TAB_STUDENTS;

    /**
     * Each field holds the latest call of its kind. requestCall is shared by the open list, the
     * history and the approve and reject calls, so cancelling it stops whichever of them ran last.
     */
    private Call<StudentsByTransportModel> studentsCall;
    private Call<StaffByTransportModel> staffCall;
    private Call<GetAllCompleteRoutesResponse> routesCall;
    private Call<GetPassengersByRouteResponse> passengersCall;
    private Call<GradeListResponse> gradeCall;
    private Call<AlertDetailsListResponse> requestCall;
    private Call<CommonResponse> unassignCall;

    /**
     * Reloads the open requests whenever the fragment is visible and the open-requests choice is
     * checked, whichever tab is showing at the time.
     */
    private final BroadcastReceiver stopRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisible() && rb_upcoming_ActiveRequests.isChecked()) {
                getStopRequests();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills every @BindView field and the @OnClick handler; every later view access
        // depends on it.
        View view = inflater.inflate(R.layout.fragment_transportation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.passengers));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // Registered once per created view and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stopRequestReceiver, new IntentFilter(STOP_REQUEST_EVENT));

        // Students and staff use two-column grids, and each of the five lists calls onRefresh when
        // pulled.
        recyclerView_trans.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView_trans.addItemDecoration(new LastItemDecoration(45));
        recyclerView_trans.setRefreshListener(this);
        recyclerView_trans_staff.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView_trans_staff.addItemDecoration(new LastItemDecoration(45));
        recyclerView_trans_staff.setRefreshListener(this);
        recyclerView_manage_pass.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView_manage_pass.setRefreshListener(this);
        recyclerView_manage_staff.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView_manage_staff.setRefreshListener(this);
        changesrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        changesrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        changesrecycleview.setRefreshListener(this);

        etSearch.setHint(getString(R.string.search_name));
        // Each edit refilters the current student adapter in place, without a network call.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterStudents();
            }
        });
        // Each edit builds a new staff adapter through filterStaff.
        etSearch_staff.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterStaff();
            }
        });

        // Checked before the listeners are attached, so only the explicit loads below run.
        rb_student.setChecked(true);
        rb_upcoming_ActiveRequests.setChecked(true);
        // Checks the first route type, the students, so the button matches showRouteStaff's false
        // starting value.
        if (sg_routetype.getChildCount() > 0) {
            sg_routetype.check(sg_routetype.getChildAt(0).getId());
        }
        // The date row is shown only while the history choice is selected.
        datelayout.setVisibility(View.GONE);

        sg_staff_student.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        sg_routetype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Index 1, the second button, means staff, and any other index means students. The
                // lists are only redrawn from the kept data; nothing is fetched.
                showRouteStaff = group.indexOfChild(group.findViewById(checkedId)) == 1;
                showRoutePassengers();
            }
        });
        sg_addressrequestView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_upcoming_ActiveRequests) {
                    datelayout.setVisibility(View.GONE);
                    getStopRequests();
                } else if (checkedId == R.id.rb_RequestsHistory) {
                    // Nothing is fetched until an end date is picked.
                    Utility.cancel(requestCall);
                    datelayout.setVisibility(View.VISIBLE);
                    txtdate.setText(getString(R.string.select_from_date));
                    txenddate.setText(getString(R.string.select_to_date));
                    // A blank history adapter replaces the open requests, so they are not left
                    // showing under the history choice.
                    historyAdapter = new GeoRequestHistotyListAdapter(getActivity(), TransportationFragment.this);
                    changesrecycleview.setAdapter(historyAdapter);
                    setEmptyText(changesrecycleview, getString(R.string.select_date_range));
                }
            }
        });

        // These are the first loads. The onResume that follows skips its reload because
        // shouldExecuteOnResume is still false.
        trans_viewAnimator.setDisplayedChild(TAB_STUDENTS);
        getGradeList();
        getStudentsByTransport();
    }

    private void showTab(int checkedId) {
        // Cleared first and set again only for the request tab.
        isstopRequestVisible = false;
        if (checkedId == R.id.rb_student) {
            currentTab = TAB_STUDENTS;
            trans_viewAnimator.setDisplayedChild(TAB_STUDENTS);
            getStudentsByTransport();
        } else if (checkedId == R.id.rb_staff) {
            currentTab = TAB_STAFF;
            trans_viewAnimator.setDisplayedChild(TAB_STAFF);
            getStaffByTransport();
        } else if (checkedId == R.id.rb_routes) {
            currentTab = TAB_ROUTES;
            trans_viewAnimator.setDisplayedChild(TAB_ROUTES);
            // Routes are fetched quietly once, without opening the menu. The chosen route's
            // passengers are only redrawn from the kept lists, not fetched again.
            if (routes == null) {
                getAllRoutes(false);
            }
            showRoutePassengers();
        } else if (checkedId == R.id.rb_request_change) {
            currentTab = TAB_REQUESTS;
            trans_viewAnimator.setDisplayedChild(TAB_REQUESTS);
            isstopRequestVisible = true;
            // If the open-requests choice is already checked, checking it again fires no listener,
            // so the load is called directly. Otherwise checking it fires the
            // sg_addressrequestView listener, which does the load.
            if (rb_upcoming_ActiveRequests.isChecked()) {
                getStopRequests();
            } else {
                rb_upcoming_ActiveRequests.setChecked(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause cleared the flag, and it is restored only if the request tab was on screen.
        if (currentTab == TAB_REQUESTS) {
            isstopRequestVisible = true;
        }
        // Coming back from the assignment screen shows the new routes and stops.
        if (shouldExecuteOnResume) {
            if (gradeBeans == null) {
                // Retries the grades if the first load failed.
                getGradeList();
            }
            reloadCurrentTab();
        } else {
            shouldExecuteOnResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isstopRequestVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because LocalBroadcastManager needs the activity as its context.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stopRequestReceiver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelled loads reach onFailure with isCanceled true, so they show no offline message.
        Utility.cancel(studentsCall);
        Utility.cancel(staffCall);
        Utility.cancel(routesCall);
        Utility.cancel(passengersCall);
        Utility.cancel(gradeCall);
        Utility.cancel(requestCall);
    }

    /**
     * Repeats the load for currentTab. On the route tab with no route chosen, there is nothing to
     * fetch, so only the spinners stop. On the request tab, history reloads only when both labels
     * hold yyyy-MM-dd dates rather than their prompts; otherwise only the spinner stops.
     */
    private void reloadCurrentTab() {
        switch (currentTab) {
            case TAB_STUDENTS:
                getStudentsByTransport();
                break;
            case TAB_STAFF:
                getStaffByTransport();
                break;
            case TAB_ROUTES:
                if (selectedRoute != null) {
                    getPassengersOfRoute();
                } else {
                    stopRefreshing(recyclerView_manage_pass);
                    stopRefreshing(recyclerView_manage_staff);
                }
                break;
            case TAB_REQUESTS:
                if (rb_upcoming_ActiveRequests.isChecked()) {
                    getStopRequests();
                } else if (isDate(txtdate.getText().toString()) && isDate(txenddate.getText().toString())) {
                    getStopRequestHistory();
                } else {
                    stopRefreshing(changesrecycleview);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while the fragment is not visible.
        if (isVisible()) {
            reloadCurrentTab();
        }
    }

    @Override
    public void onReload(String tag) {
        if (isVisible()) {
            reloadCurrentTab();
        }
    }

    private void stopRefreshing(SuperRecyclerView recyclerView) {
        recyclerView.setRefreshing(false);
    }

    private void setEmptyText(SuperRecyclerView recyclerView, String text) {
        // Looks for a TextView with id empty inside the list's empty view. If either one is
        // missing, the text is dropped without error.
        if (recyclerView.getEmptyView() != null) {
            TextView empty = recyclerView.getEmptyView().findViewById(R.id.empty);
            if (empty != null) {
                empty.setText(text);
            }
        }
    }

    // ------------------------------------------------------------------ students

    private void getStudentsByTransport() {
        // Without a signed-in admin nothing loads and no progress is shown; the same guard starts
        // every loader below.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        recyclerView_trans.showProgress();
        studentsCall = SmartSchoolApp.getInstance().getApi().getStudentsbyTransport(admin.getSchoolId(), admin.getSchoolYear());
        studentsCall.enqueue(new Callback<StudentsByTransportModel>() {
            @Override
            public void onResponse(Call<StudentsByTransportModel> call, Response<StudentsByTransportModel> response) {
                // Checked first because the reply can arrive after the fragment is detached, and
                // getString would then throw.
                if (!isAdded()) {
                    return;
                }
                recyclerView_trans.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A successful reply is assumed to have a body. A null body throws into
                        // the catch below, which shows the something-wrong text.
                        if (response.body().isStatus()) {
                            students = new ArrayList<>();
                            if (response.body().getResult() != null) {
                                for (StudentAcademicBean bean : response.body().getResult()) {
                                    // The list sorts by first name, which needs one.
                                    if (bean.getFirstName() != null) {
                                        students.add(bean);
                                    }
                                }
                            }
                            // no_data is seen only when the filtered list turns out empty.
                            setStudents(getString(R.string.no_data));
                        } else {
                            // Null students gives an empty list that shows the server's message
                            // instead.
                            students = null;
                            setStudents(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "students_by_transport");
                        students = null;
                        setStudents(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    students = null;
                    setStudents(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<StudentsByTransportModel> call, Throwable t) {
                // A call cancelled by onStop shows nothing. Any other failure clears the list and
                // shows the offline text.
                if (!call.isCanceled() && isAdded()) {
                    recyclerView_trans.hideProgress();
                    students = null;
                    setStudents("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * A fresh adapter with every student; the grade, class and search chosen so far are applied
     * again.
     */
    private void setStudents(String emptyText) {
        // The adapter gets its own copy of the list, and a new adapter replaces any rows from the
        // previous load.
        studentsAdapter = new StudentsByTransportAdapter(getActivity(), this);
        recyclerView_trans.setAdapter(studentsAdapter);
        if (students != null && students.size() > 0) {
            studentsAdapter.addItem(new ArrayList<>(students));
            // Reapplies the current grade, class and search, so a reload keeps what the user
            // chose.
            filterStudents();
        }
        setEmptyText(recyclerView_trans, emptyText);
    }

    private void filterStudents() {
        if (studentsAdapter != null) {
            // Null ids are passed as empty strings, the same value clearStudentFilters uses for no
            // choice.
            studentsAdapter.filterLists(gradeId == null ? "" : gradeId, classId == null ? "" : classId,
                    etSearch.getText().toString().trim());
        }
    }

    private void clearStudentFilters() {
        gradeId = "";
        classId = "";
        txtGrade.setText(getString(R.string.select_grade_label));
        txtClass.setText(getString(R.string.select_class_label));
        // setText fires the search watcher, which filters once already; the explicit call below
        // then filters a second time.
        etSearch.setText("");
        filterStudents();
    }

    private void getGradeList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        // No progress is shown and no views are touched on success; the reply only fills
        // gradeBeans for the menus.
        gradeCall = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        gradeCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                        gradeBeans = new ArrayList<>(response.body().getResult());
                        Collections.sort(gradeBeans, new Comparator<GradeBean>() {
                            @Override
                            public int compare(GradeBean o1, GradeBean o2) {
                                // Ascending by sequence: sequences 3 and 5 give -2, so 3 sorts
                                // first.
                                return o1.getSequence() - o2.getSequence();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                if (!call.isCanceled() && isAdded()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // ------------------------------------------------------------------ staff

    private void getStaffByTransport() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        recyclerView_trans_staff.showProgress();
        staffCall = SmartSchoolApp.getInstance().getApi().getStaffbyTransport(admin.getSchoolId(), admin.getSchoolYear());
        staffCall.enqueue(new Callback<StaffByTransportModel>() {
            @Override
            public void onResponse(Call<StaffByTransportModel> call, Response<StaffByTransportModel> response) {
                if (!isAdded()) {
                    return;
                }
                recyclerView_trans_staff.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A true status with no result becomes an empty list, so the no-data
                            // text shows instead of an error.
                            staff = response.body().getResult() != null ? response.body().getResult() : new ArrayList<StaffDetailsBean>();
                            setStaff(getString(R.string.no_data));
                        } else {
                            staff = null;
                            setStaff(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "staff_by_transport");
                        staff = null;
                        setStaff(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    staff = null;
                    setStaff(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<StaffByTransportModel> call, Throwable t) {
                if (!call.isCanceled() && isAdded()) {
                    recyclerView_trans_staff.hideProgress();
                    staff = null;
                    setStaff("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    private void setStaff(String emptyText) {
        // Goes through filterStaff so the typed search applies to the new data.
        filterStaff();
        setEmptyText(recyclerView_trans_staff, emptyText);
    }

    /**
     * The staff list narrows each search it is given, so every search starts from a fresh list.
     */
    private void filterStaff() {
        // setAdapter replaces the old adapter each time. For example, typing "ab" and then
        // deleting back to "a" widens the list again instead of narrowing the "ab" results.
        staffAdapter = new StaffByTransportAdapter(getActivity(), this);
        recyclerView_trans_staff.setAdapter(staffAdapter);
        if (staff != null && staff.size() > 0) {
            staffAdapter.addItem(new ArrayList<>(staff));
            String query = etSearch_staff.getText().toString().trim();
            // An empty query lists all staff.
            if (!query.isEmpty()) {
                staffAdapter.filterSearch(query);
            }
        }
    }

    // ------------------------------------------------------------------ routes

    private void getAllRoutes(final boolean openDropDown) {
        // openDropDown true is the user's tap on the route box: a progress dialog shows, errors
        // are toasted, and the menu opens on success. False is the quiet load for the route tab,
        // which shows no errors.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        if (openDropDown) {
            Utility.pd = null;
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
        routesCall = SmartSchoolApp.getInstance().getApi().getAllRoutes(admin.getSchoolId(), admin.getSchoolYear());
        routesCall.enqueue(new Callback<GetAllCompleteRoutesResponse>() {
            @Override
            public void onResponse(Call<GetAllCompleteRoutesResponse> call, Response<GetAllCompleteRoutesResponse> response) {
                // The dialog is hidden before the isAdded check, so it does not stay up after the
                // fragment has gone.
                if (openDropDown) {
                    Utility.hideProgress();
                }
                if (!isAdded()) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A null result becomes an empty list. Because the box reuses only a
                            // non-empty list, each later tap fetches again.
                            routes = response.body().getResult() != null ? response.body().getResult() : new ArrayList<FullRouteBean>();
                            if (openDropDown) {
                                showRouteDropDown();
                            }
                        } else if (openDropDown) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "route_list");
                        if (openDropDown) {
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAllCompleteRoutesResponse> call, Throwable t) {
                if (openDropDown) {
                    Utility.hideProgress();
                }
                if (!call.isCanceled() && openDropDown && isAdded()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showRouteDropDown() {
        // named and names are filled together and stay index-aligned, so the clicked position maps
        // back to its route. Entries without a route or a name go into neither list.
        final List<FullRouteBean> named = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (routes != null) {
            for (FullRouteBean bean : routes) {
                if (bean.getRoute() != null && bean.getRoute().getRouteName() != null) {
                    named.add(bean);
                    // A missing id gives empty brackets, for example "North ()".
                    names.add(bean.getRoute().getRouteName() + " (" + (bean.getRoute().getRouteId() != null ? bean.getRoute().getRouteId() : "") + ")");
                }
            }
        }
        if (names.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, names));
        listPopupWindow.setAnchorView(linear_route_assign);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectRoute(named.get(position));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    private void selectRoute(FullRouteBean bean) {
        selectedRoute = bean;
        // getRoute() is not null here, since only routes with a name reach this method.
        txt_route_name_assign.setText(bean.getRoute().getRouteName());
        txt_route_name_details_trans.setText(bean.getRoute().getRouteName());
        txt_routeID_trans.setText(bean.getRoute().getRouteId() != null ? bean.getRoute().getRouteId() : "");
        getPassengersOfRoute();
    }

    private void getPassengersOfRoute() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Also does nothing until a route has been chosen.
        if (admin == null || selectedRoute == null || selectedRoute.getRoute() == null) {
            return;
        }
        recyclerView_manage_pass.showProgress();
        recyclerView_manage_staff.showProgress();
        passengersCall = SmartSchoolApp.getInstance().getApi().getPassengerRouteId(admin.getSchoolId(), admin.getSchoolYear(),
                selectedRoute.getRoute().getRouteId());
        passengersCall.enqueue(new Callback<GetPassengersByRouteResponse>() {
            @Override
            public void onResponse(Call<GetPassengersByRouteResponse> call, Response<GetPassengersByRouteResponse> response) {
                if (!isAdded()) {
                    return;
                }
                recyclerView_manage_pass.hideProgress();
                recyclerView_manage_staff.hideProgress();
                // Reset before parsing, so every error path below leaves both lists empty.
                routeStudents = null;
                routeStaff = null;
                String emptyText = getString(R.string.no_data);
                try {
                    if (response.isSuccessful()) {
                        // A true status with a null result keeps emptyText at no_data.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            routeStudents = response.body().getResult().getStudentsList();
                            routeStaff = response.body().getResult().getStaffList();
                        } else if (!response.body().isStatus()) {
                            emptyText = response.body().getMessage();
                        }
                    } else {
                        emptyText = APIError.parseError(response, getActivity(), "passengers_by_route").message();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emptyText = getString(R.string.somethingwrong);
                }
                // Both lists are rebuilt whatever happened, so a failed reply also clears the old
                // passengers.
                showRoutePassengers();
                setEmptyText(recyclerView_manage_pass, emptyText);
                setEmptyText(recyclerView_manage_staff, emptyText);
            }

            @Override
            public void onFailure(Call<GetPassengersByRouteResponse> call, Throwable t) {
                // Unlike a reply, a network failure keeps the previous lists and only changes the
                // empty text.
                if (!call.isCanceled() && isAdded()) {
                    recyclerView_manage_pass.hideProgress();
                    recyclerView_manage_staff.hideProgress();
                    setEmptyText(recyclerView_manage_pass, "Not Connected! Please check your internet connection.");
                    setEmptyText(recyclerView_manage_staff, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Lists the chosen route's students or staff. The trip type shown on their cards is the
     * route's own type (pickup or drop-off).
     */
    private void showRoutePassengers() {
        // A route with no type falls back to PICKUP; a type of "drop" becomes "DROP".
        String tripType = selectedRoute != null && selectedRoute.getRoute() != null && selectedRoute.getRoute().getRouteType() != null
                ? selectedRoute.getRoute().getRouteType().toUpperCase() : "PICKUP";

        PassengersByRouteAdapter passengersAdapter = new PassengersByRouteAdapter(getActivity(), this, tripType);
        recyclerView_manage_pass.setAdapter(passengersAdapter);
        if (routeStudents != null) {
            passengersAdapter.addItem(new ArrayList<>(routeStudents));
        }
        PassengersByRouteStaffAdapter staffPassengersAdapter = new PassengersByRouteStaffAdapter(getActivity(), this, tripType);
        recyclerView_manage_staff.setAdapter(staffPassengersAdapter);
        if (routeStaff != null) {
            staffPassengersAdapter.addItem(new ArrayList<>(routeStaff));
        }

        // Both adapters are always filled, and the toggle only decides which list is visible.
        recyclerView_manage_pass.setVisibility(showRouteStaff ? View.GONE : View.VISIBLE);
        recyclerView_manage_staff.setVisibility(showRouteStaff ? View.VISIBLE : View.GONE);
        txt_header_title.setText(getString(showRouteStaff ? R.string.staff : R.string.students));

        // The count covers students and staff together whatever the toggle shows, so 12 students
        // and 3 staff show 15.
        int total = (routeStudents != null ? routeStudents.size() : 0) + (routeStaff != null ? routeStaff.size() : 0);
        txt_total_pass_trans.setText(String.valueOf(total));
        // With no route both lists are empty, and the hint replaces any earlier empty text.
        if (selectedRoute == null) {
            setEmptyText(recyclerView_manage_pass, getString(R.string.please_select_route));
            setEmptyText(recyclerView_manage_staff, getString(R.string.please_select_route));
        }
    }

    // ------------------------------------------------------------------ stop change requests

    private void getStopRequests() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        changesrecycleview.showProgress();
        // Open requests need only the event and the school; the history query below also sends the
        // date range.
        requestCall = SmartSchoolApp.getInstance().getApi().getStudentAddresAlert(STOP_REQUEST_EVENT, admin.getSchoolId(), admin.getSchoolYear());
        requestCall.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                if (!isAdded()) {
                    return;
                }
                changesrecycleview.hideProgress();
                // A new adapter for every reply, so the previous rows are never mixed with the new
                // ones.
                requestAdapter = new GeoRequestChangesListAdapter(getActivity(), TransportationFragment.this);
                changesrecycleview.setAdapter(requestAdapter);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            // The adapter gets the sorted list with month header rows, not the raw
                            // result.
                            requestAdapter.addItem(groupByMonth(response.body().getResult()));
                            setEmptyText(changesrecycleview, getString(R.string.no_data));
                        } else {
                            // A true status with no result means there is nothing to show, while a
                            // false status carries the server's message.
                            setEmptyText(changesrecycleview, response.body().isStatus() ? getString(R.string.no_data) : response.body().getMessage());
                        }
                    } else {
                        setEmptyText(changesrecycleview, APIError.parseError(response, getActivity(), "stop_change_requests").message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setEmptyText(changesrecycleview, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled() && isAdded()) {
                    changesrecycleview.hideProgress();
                    setEmptyText(changesrecycleview, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    private void getStopRequestHistory() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        changesrecycleview.showProgress();
        // The end date label is the first argument and the from date label the last. Callers
        // ensure both hold dates: the end-date tap requires a from date, and reloadCurrentTab
        // checks both labels.
        requestCall = SmartSchoolApp.getInstance().getApi().getStudentAddressHistoryAlertBetweenDates(txenddate.getText().toString().trim(),
                STOP_REQUEST_EVENT, admin.getSchoolId(), admin.getSchoolYear(), txtdate.getText().toString().trim());
        requestCall.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                if (!isAdded()) {
                    return;
                }
                changesrecycleview.hideProgress();
                historyAdapter = new GeoRequestHistotyListAdapter(getActivity(), TransportationFragment.this);
                changesrecycleview.setAdapter(historyAdapter);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            historyAdapter.addItem(groupByMonth(response.body().getResult()));
                            setEmptyText(changesrecycleview, getString(R.string.no_data));
                        } else {
                            setEmptyText(changesrecycleview, response.body().isStatus() ? getString(R.string.no_data) : response.body().getMessage());
                        }
                    } else {
                        setEmptyText(changesrecycleview, APIError.parseError(response, getActivity(), "stop_change_history").message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setEmptyText(changesrecycleview, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled() && isAdded()) {
                    changesrecycleview.hideProgress();
                    setEmptyText(changesrecycleview, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Newest first by their yyyy-MM-dd date, with a month header row (type 1) before the first
     * request of each month, and each request's attributes gathered into its attribute map.
     * Requests without a date are left out.
     */
    private List<AlertsDetailsModel> groupByMonth(List<AlertsDetailsModel> alerts) {
        // One parser serves every comparison. Sorting a copy leaves the caller's list in its
        // order, though the models themselves are changed below.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<AlertsDetailsModel> sorted = new ArrayList<>(alerts);
        Collections.sort(sorted, new Comparator<AlertsDetailsModel>() {
            @Override
            public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {
                Date d1 = parseOrNull(dateFormat, o1.getAlertDate());
                Date d2 = parseOrNull(dateFormat, o2.getAlertDate());
                if (d1 == null || d2 == null) {
                    // Missing or unparsable dates sort last, and two of them compare as equal.
                    return d1 == null ? (d2 == null ? 0 : 1) : -1;
                }
                // Comparing d2 to d1 puts the newer date first.
                return d2.compareTo(d1);
            }
        });

        List<String> headers = new ArrayList<>();
        List<AlertsDetailsModel> list = new ArrayList<>();
        for (AlertsDetailsModel model : sorted) {
            // Only a null date is skipped. Any other request is listed even when no header can be
            // made for it.
            if (model.getAlertDate() == null) {
                continue;
            }
            // After conversion to the "dd MMMM yyyy" pattern, the second and third words, the
            // month name and the year, form the header key. Text with fewer than three words gets
            // no header.
            String[] parts = DateFunction.ConvertDate(model.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy").split(" ");
            if (parts.length > 2) {
                String month = parts[1] + " " + parts[2];
                // Sorting keeps each month's requests together, so the header is added once, just
                // before that month's first request.
                if (!headers.contains(month)) {
                    headers.add(month);
                    // The header row is a bare model that has only the date, type 1 and the month
                    // text.
                    AlertsDetailsModel header = new AlertsDetailsModel();
                    header.setAlertDate(model.getAlertDate());
                    header.setType(1);
                    header.setMonth(month);
                    list.add(header);
                }
            }
            HashMap<String, String> attributes = new HashMap<>();
            if (model.getAlertAttributes() != null) {
                for (AlertsDetailsModel.AlertObject attribute : model.getAlertAttributes()) {
                    // Pairs with a null name or value are skipped, and a repeated name keeps its
                    // last value.
                    if (attribute.getAttributeName() != null && attribute.getAttributeValue() != null) {
                        attributes.put(attribute.getAttributeName(), attribute.getAttributeValue());
                    }
                }
            }
            // Sets the map on the caller's own model object, not on a copy.
            model.setAttributeMap(attributes);
            list.add(model);
        }
        return list;
    }

    /**
     * Called by a request row once the approval status is added to it.
     */
    public void approvrAddtrssAlert(AlertsDetailsModel model, int position, String alertId) {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Uses requestCall, so onStop can cancel a pending decision, and the callback's onFailure
        // still hides the dialog in that case.
        requestCall = SmartSchoolApp.getInstance().getApi().approveRequest(model);
        requestCall.enqueue(new RequestDecisionCallback());
    }

    /**
     * Called by a request row once the rejection and its reason are added to it.
     */
    public void rejectAddtrssAlert(AlertsDetailsModel model, int position, String alertId) {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        requestCall = SmartSchoolApp.getInstance().getApi().rejectrequest(model);
        requestCall.enqueue(new RequestDecisionCallback());
    }

    /**
     * After an approval or a rejection the open requests are loaded again and the server's message
     * is shown.
     */
    private class RequestDecisionCallback implements Callback<AlertDetailsListResponse> {
        @Override
        public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
            // Hidden before the isAdded check, so the dialog is dismissed even when the fragment
            // has gone.
            Utility.hideProgress();
            if (!isAdded()) {
                return;
            }
            try {
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The message is toasted either way, and only a true status reloads the open
                    // requests.
                    if (response.body().isStatus()) {
                        getStopRequests();
                    }
                } else {
                    APIError error = APIError.parseError(response, getActivity(), "stop_change_requests");
                    Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
            Utility.hideProgress();
            if (!call.isCanceled() && isAdded()) {
                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ------------------------------------------------------------------ unassign

    /**
     * Called by a passenger card: asks before removing the passenger from the given trip type.
     */
    public void unassingPassengerDialog(final String profileID, final String tripType, final String profileType) {
        // Nothing is sent unless the user chooses yes.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.assign_passanger))
                .setMessage(getString(R.string.sure_to_un_asssign_passeneger))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unAssignPassenger(profileID, tripType, profileType);
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Unassigning is an assignment with a blank route, route name and stop for that trip type.
     */
    private void unAssignPassenger(String passengerId, String routeType, String profileType) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        AssignPassangerParams.PassengerListBean bean = new AssignPassangerParams.PassengerListBean();
        bean.setPassengerId(passengerId);
        // The profile type is sent upper-cased, so "student" becomes "STUDENT".
        bean.setPassengerProfileType(profileType.toUpperCase());
        bean.setRouteId("");
        bean.setRouteName("");
        bean.setRouteType(routeType);
        bean.setStopId("");
        bean.setSchoolYear(admin.getSchoolYear());
        bean.setSchoolId(admin.getSchoolId());
        List<AssignPassangerParams.PassengerListBean> passengers = new ArrayList<>();
        passengers.add(bean);

        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Sent through the assignment endpoint as a one-item list.
        unassignCall = SmartSchoolApp.getInstance().getApi().assignPassanger(passengers);
        unassignCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                if (!isAdded()) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().isStatus()) {
                            // Reloads whichever tab is current; on the route tab this fetches the
                            // chosen route's passengers again.
                            reloadCurrentTab();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_unassign_passanger");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled() && isAdded()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // ------------------------------------------------------------------ clicks

    @OnClick({R.id.linear_Grade_trans, R.id.linear_Class_trans, R.id.search_img_trans, R.id.txt_clear_all_trans,
            R.id.txt_clear_all_staff_trans, R.id.search_img_staff_trans, R.id.img_searchby, R.id.linear_route_assign,
            R.id.linear_date, R.id.linear_enddate})
    public void onViewClicked(View view) {
        // A single handler for every view listed in @OnClick, told apart by the view's id.
        switch (view.getId()) {
            case R.id.linear_Grade_trans:
                showGradeDropDown("grade", linearGrade);
                break;
            case R.id.linear_Class_trans:
                showGradeDropDown("class", linearClass);
                break;
            case R.id.search_img_trans:
                // The search icon refilters at once, although typing also filters.
                filterStudents();
                break;
            case R.id.txt_clear_all_trans:
                clearStudentFilters();
                break;
            case R.id.txt_clear_all_staff_trans:
                // setText fires the staff watcher, which already rebuilds the list; filterStaff
                // then rebuilds it once more.
                etSearch_staff.setText("");
                filterStaff();
                break;
            case R.id.search_img_staff_trans:
                filterStaff();
                break;
            case R.id.img_searchby:
                // The search matches names and ids alike; this only says which one is typed.
                isSearchbyName = !isSearchbyName;
                etSearch.setHint(getString(isSearchbyName ? R.string.search_name : R.string.search_id));
                // Clearing the box fires the search watcher, which refilters with an empty query.
                etSearch.setText("");
                break;
            case R.id.linear_route_assign:
                // A kept non-empty route list opens at once. Otherwise the routes are fetched with
                // a progress dialog and the menu opens when they arrive.
                if (routes != null && routes.size() > 0) {
                    showRouteDropDown();
                } else {
                    getAllRoutes(true);
                }
                break;
            case R.id.linear_date:
                pickDate(txtdate, null);
                break;
            case R.id.linear_enddate:
                // The end date needs a valid from date first, which then sets the picker's lower
                // bound.
                if (!isDate(txtdate.getText().toString())) {
                    Toast.makeText(getActivity(), getString(R.string.select_from_date), Toast.LENGTH_SHORT).show();
                } else {
                    pickDate(txenddate, txtdate.getText().toString());
                }
                break;
        }
    }

    private void showGradeDropDown(final String which, RelativeLayout anchor) {
        // Both menus are built from gradeBeans. With none loaded, a no-data toast shows instead of
        // a menu.
        if (gradeBeans == null || gradeBeans.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        if (which.equals("grade")) {
            gradeList.clear();
            for (GradeBean bean : gradeBeans) {
                // A grade name repeated across entries appears once, in sequence order.
                if (!gradeList.contains(bean.getGradeName())) {
                    gradeList.add(bean.getGradeName());
                }
            }
        } else {
            // The class menu needs a grade, which is detected by the grade label no longer showing
            // its prompt.
            if (txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }
            classList.clear();
            for (GradeBean bean : gradeBeans) {
                // Classes of every entry whose name equals the chosen grade are merged, then
                // sorted ignoring case, so b, A, C becomes A, b, C.
                if (txtGrade.getText().toString().equals(bean.getGradeName()) && bean.getClassList() != null) {
                    for (int i = 0; i < bean.getClassList().size(); i++) {
                        classList.add(bean.getClassList().get(i).getSectionName());
                    }
                }
            }
            Collections.sort(classList, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return s1.compareToIgnoreCase(s2);
                }
            });
        }
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item,
                which.equals("grade") ? gradeList : classList));
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (which.equals("grade")) {
                    txtGrade.setText(gradeList.get(position));
                    // A new grade resets the class label and id, since the old class belonged to
                    // another grade.
                    txtClass.setText(getString(R.string.select_class_label));
                    // Ids are looked up from the label text, so they depend on the names matching
                    // gradeBeans.
                    gradeId = SmartSchoolApp.getInstance().getGradeId(gradeBeans, txtGrade.getText().toString());
                    classId = "";
                } else {
                    txtClass.setText(classList.get(position));
                    gradeId = SmartSchoolApp.getInstance().getGradeId(gradeBeans, txtGrade.getText().toString());
                    classId = SmartSchoolApp.getInstance().getClassId(gradeBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                }
                // Filters the loaded students right away, with no network call.
                filterStudents();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Returns null for null or unparsable text, which the sort in groupByMonth places last. parse
     * reads from the start of the text and ignores anything after the date.
     */
    private static Date parseOrNull(SimpleDateFormat format, String text) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True for a picked date and false for the prompt texts, which is how callers tell a chosen
     * date from none.
     */
    private static boolean isDate(String text) {
        try {
            new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Shows a date picker writing yyyy-MM-dd into the label. The end date must come after the
     * from date; picking it loads the history.
     */
    private void pickDate(final TextView label, String fromDate) {
        // The picker always opens on today's date.
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                // The picker's month is zero-based, as Calendar.set expects.
                calendar.set(year, month, day);
                label.setText(format.format(calendar.getTime()));
                // Compared by identity, so only the end-date label loads the history.
                if (label == txenddate) {
                    getStopRequestHistory();
                } else {
                    // A new from date resets the end date to its prompt, so the range must be
                    // completed again before the history loads.
                    txenddate.setText(getString(R.string.select_to_date));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (fromDate != null) {
            try {
                Date from = format.parse(fromDate);
                Calendar min = Calendar.getInstance();
                min.setTime(from);
                // The from date is parsed to midnight, and adding one day makes the next day the
                // first one allowed. A from date on the 10th allows the 11th onward.
                min.add(Calendar.DATE, 1);
                dialog.getDatePicker().setMinDate(min.getTimeInMillis());
            } catch (ParseException e) {
                // If the from date fails to parse, the picker opens with no lower bound.
                e.printStackTrace();
            }
        }
        dialog.show();
    }
}
