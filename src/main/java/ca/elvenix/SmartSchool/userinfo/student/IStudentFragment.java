/*
 * Runs the admin student screen inside HomeActivity. It shows a grid of students from the school
 * API, filtered by grade and class dropdowns or by a name or id search, and a second tab of
 * address-change requests that can be approved, rejected or browsed between two dates. A grade
 * list is fetched first into teacherBeans, which the dropdowns and the restore step read. Each
 * successful student query writes into results and rebuilds the grid through setData or a fresh
 * empty adapter. The grade and class labels double as state: while both show their placeholders no
 * filter is chosen, and onResume, onRefresh, clearAll, onActivityResult and the search box use
 * that test to pick which query to run.
 */
package ca.elvenix.SmartSchool.userinfo.student;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentInfoResponse;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.adapter.RequestChangesListAdapter;
import ca.elvenix.SmartSchool.userinfo.student.adapter.RequestHistotyListAdapter;
import ca.elvenix.SmartSchool.userinfo.student.adapter.StudentsListAdapter;
import ca.elvenix.SmartSchool.userinfo.student.add.AddStudentActivity;
import ca.elvenix.SmartSchool.userinfo.student.admin_process.StudentAdminProcessActivity;
import ca.elvenix.SmartSchool.userinfo.student.attendance_history.AttendanceHistoryActivity;
import ca.elvenix.SmartSchool.userinfo.student.transportation_history.StudentTransportationActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.Serializable;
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
 * Serves as the swipe-refresh listener of the student grid and as the reload listener that
 * HomeActivity receives in onActivityCreated. The bound views exist only after onCreateView has
 * run ButterKnife.bind, so no code here may touch them earlier. Three student list requests share
 * one Call field and the four request-changes calls share another, so a newer request of a group
 * replaces the handle of an older one.
 */
public class IStudentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    /**
     * Month names that already have a header row in the alert list being built. Each build
     * replaces the list. Because it is keyed by month name alone, a later alert whose month name
     * already appeared gets no new header, whatever its year.
     */
    ArrayList<String> headers = new ArrayList<>();
    @BindView(R.id.img_searchby)
    ImageView img_searchby;
    /**
     * Static, so it is shared by every instance of this fragment and readable without a reference
     * to one. It is true from onResume until onPause.
     */
    public static boolean isStudentVisible;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    /**
     * Child 1 holds the student grid and child 2 the request-changes list. The tab listeners and
     * the list callbacks switch between these two indices.
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    /**
     * Shows how many students setData last put in the grid.
     */
    @BindView(R.id.total_count)
    TextView total_count;
    @BindView(R.id.total_layout)
    LinearLayout total_layout;
    /**
     * Holds the from and to date pickers, which are shown only on the history sub-tab.
     */
    @BindView(R.id.datelayout)
    LinearLayout datelayout;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;


    /**
     * Sub-tabs of the request-changes tab: active requests, or the history between two chosen
     * dates.
     */
    @BindView(R.id.sg_addressrequestView)
    SegmentedGroup sg_addressrequestView;
    @BindView(R.id.sg_student_screen)
    SegmentedGroup sg_student_screen;
    @BindView(R.id.rb_upcoming_ActiveRequests)
    RadioButton rb_upcoming_ActiveRequests;
    @BindView(R.id.rb_RequestsHistory)
    RadioButton rb_RequestsHistory;


    /**
     * Holds the from date as yyyy-MM-dd, or the select_from_date placeholder; setEndDate will not
     * open its picker while the placeholder or an empty text is here.
     */
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.linear_date)
    RelativeLayout linear_date;
    /**
     * Holds the to date as yyyy-MM-dd, or the select_to_date placeholder; picking it is what
     * starts the history request.
     */
    @BindView(R.id.txenddate)
    TextView txenddate;
    @BindView(R.id.linear_enddate)
    RelativeLayout linear_enddate;

    @BindView(R.id.rb_student)
    RadioButton rb_student;

    /**
     * Made visible in onActivityCreated only when both the school and the user permissions allow
     * address change approval.
     */
    @BindView(R.id.rb_request_changes)
    RadioButton rb_request_changes;

    /**
     * List of address-change requests, fed either by RequestChangesListAdapter for active requests
     * or by RequestHistotyListAdapter for the history.
     */
    @BindView(R.id.changesrecycleview)
     SuperRecyclerView changesrecycleview;


    /**
     * Rebuilt on creation and on every configuration change, with 3 spans in landscape and 2 in
     * portrait.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Students currently in the grid. It is set to null after an empty or status-false response,
     * and it is saved in onSaveInstanceState under "object".
     */
    private List<StudentAcademicBean> results;
    private StudentsListAdapter adapter;
    private RequestChangesListAdapter addresschangesListAdapter;
    private RequestHistotyListAdapter requestHistotyListAdapter;
    /**
     * Grades from the grade list request, each with its class list. The dropdowns and nameForId
     * read it, and an empty dropdown is refused while it is null or empty.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Either "pending" or "confirm", set by setData and saved so a restore can mark the students
     * the same way.
     */
    private String type;
    /**
     * Parallel lists: entry i of gradeIdList is the id for entry i of gradeList, and classIdList
     * pairs with classList the same way. They are rebuilt each time a dropdown opens and read by
     * its click listener by position.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    /**
     * Ids of the last class and grade picked in the dropdowns. getConfirmStudentList sends them,
     * and they are saved and restored with the instance state.
     */
    private String classId;
    private String gradeId;
    Unbinder unbinder;
    /**
     * Grade list request. onStop cancels it.
     */
    private Call<GradeListResponse> call;
    /**
     * Shared by getPendingStudents, getConfirmStudentList and searchStudentApi, so a cancel here
     * stops whichever of the three started last. onStop and the search box cancel it.
     */
    private Call<GetStudentsList> pendingStudentsApi;
    /**
     * Chooses between name search and id search; img_searchby toggles it, and it sets the hint
     * text.
     */
    private boolean isSearchbyName = true;
    private Call<GetStudentInfoResponse> studentsbyIdApi;
    /**
     * Shared by the active request fetch, the history fetch, approve and reject; each new request
     * replaces the handle.
     */
    private Call<AlertDetailsListResponse> addresschangeapicall;
    private List<AlertsDetailsModel> changeaddressList;
    /**
     * Event type sent to both alert queries; it is the same text as the local broadcast action
     * registered for addressChangeAlert.
     */
    String eventType = "ADDRESS_CHANGE_EVENT";


    /**
     * Kept public and argument-free because the system recreates fragments through this
     * constructor after process death or a configuration change.
     */
    public IStudentFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates fragment_istudent and binds the annotated fields; the Unbinder is kept in unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_istudent, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up both tabs, the search box and the broadcast receiver, then either restores saved
     * state or starts the grade list request. The casts to HomeActivity mean this fragment must be
     * hosted by that activity, otherwise a ClassCastException is thrown here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //hide keyboard auto open
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.student));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // The request-changes tab needs address change approval at both the school level and the
        // user level; a null anywhere in either chain hides the tab.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin != null && admin.getSchoolPermissions() != null && admin.getSchoolPermissions().getAdminModules() != null && admin.getSchoolPermissions().getAdminModules().isAddressChangeApproval() && admin.getUserPermissions() != null && admin.getUserPermissions().getAdminModules() != null && admin.getUserPermissions().getAdminModules().isAddressChangeApproval()) {
            rb_request_changes.setVisibility(View.VISIBLE);
        } else {
            rb_request_changes.setVisibility(View.GONE);
        }

        //Address change alert
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addressChangeAlert, new IntentFilter("ADDRESS_CHANGE_EVENT"));

        // Example: in portrait with 7 students the grid has 2 columns and fills 4 rows, the last
        // holding one card; in landscape the same 7 fill 3 rows.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }


        // The tab listener is attached only on the next statement, so this initial check shows no
        // tab change and fetches nothing.
        rb_student.setChecked(true);
        sg_student_screen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Returning to the student tab only switches the view; the grid keeps whatever it
                // showed before.
                if (id == R.id.rb_student) {

                    parentViewAnimator.setDisplayedChild(1);

                } else if (id == R.id.rb_request_changes) {
                    // If the active sub-tab was not already checked, checking it runs the sub-tab
                    // listener, which also fetches the active requests, before the fetch below
                    // runs.
                    rb_upcoming_ActiveRequests.setChecked(true);
                    datelayout.setVisibility(View.GONE);
                    total_layout.setVisibility(View.GONE);
                    changesrecycleview.setVisibility(View.VISIBLE);
                    // Loads the active requests each time this tab is chosen, so approvals made
                    // elsewhere show up.
                    getStudentAddressAlert(eventType);
                    parentViewAnimator.setDisplayedChild(2);

                }
            }
        });


        sg_addressrequestView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // A fresh adapter drops whatever history rows were shown before the active
                // requests are loaded.
                if (id == R.id.rb_upcoming_ActiveRequests) {
                    addresschangesListAdapter = new RequestChangesListAdapter(getActivity(), IStudentFragment.this);
                    changesrecycleview.setAdapter(addresschangesListAdapter);
                    datelayout.setVisibility(View.GONE);
                    changesrecycleview.setVisibility(View.VISIBLE);
                    getStudentAddressAlert(eventType);
                    parentViewAnimator.setDisplayedChild(2);


                } else if (id == R.id.rb_RequestsHistory) {
                    // The date labels go back to their placeholders and nothing is fetched here;
                    // the history request starts only after a to date is picked in setEndDate.
                    datelayout.setVisibility(View.VISIBLE);
                    txtdate.setText(getString(R.string.select_from_date));
                    txenddate.setText(getString(R.string.select_to_date));
                    // setAddresschangeAlertbetweenDates appends to this adapter rather than
                    // creating one, so it must exist before any history response arrives.
                    requestHistotyListAdapter = new RequestHistotyListAdapter(getActivity(), IStudentFragment.this);
                    changesrecycleview.setAdapter(requestHistotyListAdapter);
                    changesrecycleview.setVisibility(View.VISIBLE);
                    parentViewAnimator.setDisplayedChild(2);

                }
            }
        });

        // The request list starts with an empty active-request adapter and a no_data message until
        // a fetch fills it.
        addresschangesListAdapter = new RequestChangesListAdapter(getActivity(), this);
        changesrecycleview.setAdapter(addresschangesListAdapter);
        changesrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        changesrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        ((TextView) (changesrecycleview.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));

        // The decoration count check keeps a second divider from stacking on the one added just
        // above.
        changesrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (changesrecycleview.getRecyclerView().getItemDecorationCount() == 0) {
            changesrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        ((TextView) (changesrecycleview.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));


        // The student grid uses the span count chosen above.
        recyclerView.setLayoutManager(gridLayoutManager);
        // Adds LastItemDecoration with 45 to the grid.
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // A pull on the grid calls onRefresh.
        recyclerView.setRefreshListener(this);

        if (isSearchbyName) {
            etSearch.setHint("Search Name");
        } else {
            etSearch.setHint("Search Id");
        }
        // Searches as the user types; only afterTextChanged does any work.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The lowercased copy is used only for the length checks; the search methods read
                // etSearch directly, so they send the text as typed.
                String search = editable.toString().toLowerCase();
                // Clearing the box brings back the list the filters describe: pending students
                // while both labels show placeholders, otherwise the confirmed students of the
                // chosen grade and class.
                if (search.length() == 0) {
                    recyclerView.showProgress();
                    if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                        getPendingStudents();
                    } else {
                        getConfirmStudentList();
                    }
                }

                // Example: by name, "ab" sends nothing and "abc" starts a search; by id, a single
                // character is enough.
                if (isSearchbyName) {
                    if (search.length() > 2) {
                        // Cancels the list call in flight, whether a pending load, a filter load
                        // or the previous name search, so its late response cannot overwrite the
                        // search results.
                        if (pendingStudentsApi != null) {
                            pendingStudentsApi.cancel();
                        }
                        searchStudentApi();
                    }
                } else {
                    if (search.length() > 0) {
                        // Hands the previous id search to Utility.cancel before the handle is
                        // replaced by the new one.
                        Utility.cancel(studentsbyIdApi);
                        searchStudentApibyId();
                    }
                }

            }
        });


        // Restores what onSaveInstanceState stored, using the same keys. The grade and class
        // labels receive the names for the saved ids, or their placeholders when none was saved.
        // Elsewhere, any label text other than a placeholder counts as a selection.
        if (savedInstanceState != null) {
            results = (List<StudentAcademicBean>) savedInstanceState.getSerializable("object");
            // teacherBeans is read back before the labels are set because nameForId looks the
            // saved ids up in it.
            teacherBeans = (List<GradeBean>) savedInstanceState.getSerializable("teacher_class_schedule_object");
            type = savedInstanceState.getString("student_list_type");
            gradeId = savedInstanceState.getString("grade_id");
            classId = savedInstanceState.getString("class_id");

            if (gradeId != null) {
                txtGrade.setText(nameForId(gradeId, false));
            } else {
                txtGrade.setText(getString(R.string.select_grade_label));
            }

            if (classId != null) {
                txtClass.setText(nameForId(classId, true));
            } else {
                txtClass.setText(getString(R.string.select_class_label));
            }


            // A non-empty saved list is shown again through setData with the saved type; otherwise
            // the grid is left empty with the no_data message.
            if (results != null && results.size() > 0) {
                setData(type);
            } else {
                adapter = new StudentsListAdapter(getActivity(), this);
                recyclerView.setAdapter(adapter);
                ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                parentViewAnimator.setDisplayedChild(1);
            }

        } else {
            // A fresh start only requests the grade list; the students themselves are loaded by
            // onResume, which runs after this.
            Init();
        }

    }


    /**
     * Called on first creation and by the address-change broadcast; it only refetches the grade
     * list.
     */
    private void Init() {

        ApiCall();

    }

    /**
     * Looks up the display name for a saved grade id, or for a class id across every grade's class
     * list, returning the first match. Example: a saved class id found in no class list of
     * teacherBeans comes back unchanged, so the label shows the raw id, which counts as a chosen
     * class because it is not the placeholder.
     */
    private String nameForId(String id, boolean isClass) {
        if (teacherBeans != null) {
            for (GradeBean bean : teacherBeans) {
                if (!isClass && id.equals(bean.getGradeId())) {
                    return bean.getGradeName();
                }
                if (isClass && bean.getClassList() != null) {
                    for (int i = 0; i < bean.getClassList().size(); i++) {
                        if (id.equals(bean.getClassList().get(i).getSectionId())) {
                            return bean.getClassList().get(i).getSectionName();
                        }
                    }
                }
            }
        }
        // Also reached when teacherBeans is null, in which case the id itself is shown.
        return id;
    }

    /**
     * Fetches the grades and classes for the admin's school and school year into teacherBeans. It
     * does nothing when no admin is stored.
     */
    private void ApiCall() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        call = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            // Grades are sorted by Utility.sortGrades before being stored, and the
                            // grade dropdown lists them in that order.
                            teacherBeans = Utility.sortGrades(response.body().getResult());
                        } else {

                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }


                    } else {

                        // The "teacher_class_schedule" tag passed here is the one onReload matches
                        // to rerun this request.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }

                } catch (Exception e) {

                    // getString needs an attached fragment, so the message is skipped after
                    // detach.
                    if (isAdded()) {
                        Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {

                // A call cancelled in onStop arrives here with isCanceled true and is ignored.
                if (call.isCanceled()) ;
                else {

                    // On a real failure the pending students are still requested, so the grid gets
                    // content or its own error text.
                    getPendingStudents();

                    Log.d("GRADELIST_", String.valueOf(t.getMessage()));
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");

                }
            }
        });
    }


    /**
     * On the student tab, the pending list is reloaded only while no grade or class is chosen. On
     * the request-changes tab, active requests are refetched on every resume while the active
     * sub-tab is selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set before any reload so other code sees the screen as visible while its data is
        // refreshed.
        isStudentVisible = true;
        if (rb_student.isChecked()) {
            if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                getPendingStudents();
                Utility.hideProgress();
            }
        } else if (rb_upcoming_ActiveRequests.isChecked()) {
            Utility.hideProgress();
            getStudentAddressAlert("ADDRESS_CHANGE_EVENT");
        }
        Utility.hideProgress();
    }


    @Override
    public void onDestroy() {
        // Hides any progress dialog still up from a request-changes call, so it does not outlive
        // the fragment.
        Utility.hideProgress();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides progress again after detach.
        Utility.hideProgress();
    }

    /**
     * Opens a date picker at today's date and writes the chosen day into the given label as
     * yyyy-MM-dd. No request is made here.
     */
    private void setDate(TextView textView) {

        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener d = (view, year, month, day) -> {
            mCalender.set(Calendar.YEAR, year);
            mCalender.set(Calendar.MONTH, month);
            mCalender.set(Calendar.DAY_OF_MONTH, day);
            // Locale.US keeps the digits and layout fixed, so setEndDate can parse the text back
            // with the same pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            textView.setText(simpleDateFormat.format(mCalender.getTime()));
        };


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, d, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }


    /**
     * Opens the to-date picker only after a from date is set, limits it to days after that date,
     * and starts the history request when a day is picked.
     */
    private void setEndDate(TextView textView, String fromdate) {
        // The from label holds either its placeholder or a yyyy-MM-dd date, so either check means
        // no from date is chosen yet.
        if (fromdate.isEmpty() || fromdate.equals(getString(R.string.select_from_date))) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
        } else {
            final Calendar mCalender = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            Date convertedDate = null;
            // If the text does not parse, convertedDate stays null and cal keeps the current time,
            // so the earliest day offered becomes tomorrow.
            try {
                convertedDate = simpleDateFormat.parse(fromdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Writes the picked day in the same yyyy-MM-dd form, then requests the history between
            // the two labels.
            DatePickerDialog.OnDateSetListener d = (view, year, month, day) -> {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, day);
                textView.setText(simpleDateFormat.format(mCalender.getTime()));
                getStudentAddressHistoryAlertBetweenDates(eventType);
            };
            Calendar cal = Calendar.getInstance();
            if (convertedDate != null) {
                cal.setTime(convertedDate);

            }

            // The end date must be at least one day after the from date
            cal.add(Calendar.DATE, 1);
            // The picker opens at today's date, while the earliest selectable day comes from cal.
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.datepickerCustom, d, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
            // Example: with from date D, setMinDate gets D plus one day, so D itself and every
            // earlier day are greyed out.
            dpd.getDatePicker().setMinDate(cal.getTimeInMillis());
            dpd.show();
        }

    }


    /**
     * Loads the pending students of the admin's school into the grid and stores the call in
     * pendingStudentsApi, where a later search or onStop can cancel it. It does nothing when no
     * admin or school id is stored.
     */
    private void getPendingStudents() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null || admin.getSchoolId() == null) {
            return;
        }

        pendingStudentsApi = SmartSchoolApp.getInstance().getApi().getPendingStudents(admin.getSchoolId());
        pendingStudentsApi.enqueue(new Callback<GetStudentsList>() {
            @Override
            public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            results = response.body().getResult();
                            // setData marks every student as pending, which later picks the
                            // pending menu in showPopUp.
                            if (results != null && results.size() > 0) {
                                setData("pending");
                            } else {
                                if (getActivity() != null) {
                                    // Cleared so onSaveInstanceState saves no stale list and a
                                    // restore shows an empty grid.
                                    results = null;
                                    adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                                    recyclerView.setAdapter(adapter);
                                    ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.please_select_grade_class));
                                    parentViewAnimator.setDisplayedChild(1);
                                }
                            }
                        } else {
                            // Each UI update below checks getActivity first, since the response
                            // may arrive after the fragment has left its activity.
                            if (getActivity() != null) {
                                results = null;
                                adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            // The "pending_students_list" tag is the one onReload matches to rerun
                            // this request.
                            APIError error = APIError.parseError(response, getActivity(), "pending_students_list");
                            adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(error.message());
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentsList> call, Throwable t) {

                // A cancel from onStop or the search box lands here and leaves the grid untouched.
                if (call.isCanceled()) ;
                else {
                    if (getActivity() != null) {
                        parentViewAnimator.setDisplayedChild(1);
                        adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");
                    }
                }
            }
        });
    }


    /**
     * Shows progress, requests the address-change alerts of the given type for the admin's school
     * and year, and hands a non-empty result to setAddresschangeAlert.
     */
    private void getStudentAddressAlert(String eventType) {

        // Every response path hides this again; the finally block below makes sure of it even when
        // an exception is caught.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        addresschangeapicall = SmartSchoolApp.getInstance().getApi().getStudentAddresAlert(eventType, admin.getSchoolId(), admin.getSchoolYear());
        addresschangeapicall.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {

                            changeaddressList = response.body().getResult();

                            // An empty list swaps in a fresh adapter with the no_data message; a
                            // status-false or unsuccessful response only hides the progress and
                            // leaves the list as it was.
                            if (changeaddressList != null && changeaddressList.size() > 0) {
                                setAddresschangeAlert(changeaddressList);

                            } else {
                                Utility.hideProgress();

                                // The layout manager is set again and the divider added only if
                                // none exists, so this branch can run many times without stacking
                                // dividers.
                                addresschangesListAdapter = new RequestChangesListAdapter(getActivity(), IStudentFragment.this);
                                changesrecycleview.setAdapter(addresschangesListAdapter);
                                changesrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                if (changesrecycleview.getRecyclerView().getItemDecorationCount() == 0) {
                                    changesrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                }
                                ((TextView) (changesrecycleview.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));

                            }
                        } else {
                            Utility.hideProgress();
                        }

                    } else {

                        Utility.hideProgress();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                // Progress is hidden only for a real failure; a cancelled call returns without
                // touching the UI.
                if (call.isCanceled()) ;
                else {
                    Utility.hideProgress();
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }


    /**
     * Requests the alerts whose dates fall between the from and to labels and appends them to the
     * history adapter through setAddresschangeAlertbetweenDates.
     */
    private void getStudentAddressHistoryAlertBetweenDates(String eventType) {

        // Clears Utility.pd before showing progress.
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // The to-date text is sent first and the from-date text last, each trimmed; both come from
        // the labels set by the pickers.
        addresschangeapicall = SmartSchoolApp.getInstance().getApi().getStudentAddressHistoryAlertBetweenDates(txenddate.getText().toString().trim(), eventType, admin.getSchoolId(), admin.getSchoolYear(), txtdate.getText().toString().trim());
        addresschangeapicall.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            changeaddressList = response.body().getResult();

                            if (changeaddressList != null && changeaddressList.size() > 0) {
                                // A non-empty result is appended to the adapter created when the
                                // history sub-tab was chosen.
                                setAddresschangeAlertbetweenDates(changeaddressList);
                            } else {

                                // An empty result swaps in a fresh history adapter so the no_data
                                // message shows.
                                requestHistotyListAdapter = new RequestHistotyListAdapter(getActivity(), IStudentFragment.this);
                                changesrecycleview.setAdapter(requestHistotyListAdapter);
                                ((TextView) (changesrecycleview.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                Utility.hideProgress();
                            }
                        } else {
                            Utility.hideProgress();
                        }

                    } else {

                        Utility.hideProgress();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();

                } finally {
                    Utility.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (call.isCanceled()) ;
                else {
                    Utility.hideProgress();
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Sends the model to the approve endpoint; on success it refetches the active requests so the
     * approved one drops out, then shows the server message.
     */
    public void approvrAddtrssAlert(AlertsDetailsModel model, int status, String alert_type) {


        addresschangeapicall = SmartSchoolApp.getInstance().getApi().approveRequest(model);
        addresschangeapicall.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            // The refetch shows its own progress while the message appears.
                            getStudentAddressAlert(eventType);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // The "approve_request" tag is not one of those onReload handles, so a
                        // reload request for it does nothing.
                        Toast.makeText(getActivity(), APIError.parseError(response, getActivity(), "approve_request").message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (call.isCanceled()) ;
                else {
                    Utility.hideProgress();
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Same flow as approvrAddtrssAlert but against the reject endpoint; an unsuccessful HTTP
     * response shows nothing.
     */
    public void rejectAddtrssAlert(AlertsDetailsModel model, int status, String alert_type) {


        addresschangeapicall = SmartSchoolApp.getInstance().getApi().rejectrequest(model);
        addresschangeapicall.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        // On success the active list is refetched so the rejected request
                        // disappears.
                        if (response.body().isStatus()) {
                            getStudentAddressAlert(eventType);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (call.isCanceled()) ;
                else {
                    Utility.hideProgress();
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Sorts the alerts newest first, inserts a header row at the first alert of each month name,
     * gives each row a map of its attributes, and shows the result in a new active-request
     * adapter.
     */
    private void setAddresschangeAlert(List<AlertsDetailsModel> alerts) {
        headers = new ArrayList<>();
        List<AlertsDetailsModel> list = new ArrayList<>();
        list.clear();

        if (alerts != null && alerts.size() > 0) {
            // Compares o2 with o1, so later dates come first. Collections.sort is stable, so
            // alerts that compare equal keep their incoming order.
            Collections.sort(alerts, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {
                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        SimpleDateFormat dateFormat;
                        // The pattern has no explicit locale, but it holds only digits and dashes.
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            return (dateFormat.parse(o2.getAlertDate()).compareTo(dateFormat.parse(o1.getAlertDate())));
                        } catch (ParseException e) {
                            e.printStackTrace();

                        }

                    }
                    // A missing or unparsable date compares equal to anything, so that alert stays
                    // close to where it arrived.
                    return 0;
                }
            });
            for (int i = 0; i < alerts.size(); i++) {
                AlertsDetailsModel model = alerts.get(i);
                if (model.getAlertDate() != null) {
                    // Example: an alert date written as year-month-day turns into day, full month
                    // name, year, so the split gives three tokens, first is the month name and
                    // second the year, and the header reads month then year.
                    String date = DateFunction.ConvertDate(model.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    if (date.contains(" ")) {
                        String[] ddm = date.split(" ");
                        // Alerts with no date, or whose converted date has fewer than three
                        // space-separated tokens, are left out of the list entirely.
                        if (ddm.length > 2) {
                            String first = ddm[1];
                            String second = ddm[2];

                            // The header row comes right before the first alert of that month,
                            // which is the newest one because of the sort.
                            if (!headers.contains(first)) {
                                headers.add(first);
                                AlertsDetailsModel model1 = new AlertsDetailsModel();
                                model1.setAlertDate(model.getAlertDate());
                                // Type 1 marks a header row; it carries the same date as the alert
                                // that follows and the month label.
                                model1.setType(1);
                                model1.setMonth(first + " " + second);
                                list.add(model1);
                            }
                            // Every kept alert follows its header, whether or not it started a new
                            // month.
                            list.add(model);
                        }
                    }
                }
            }

            // Header rows go through this loop too; a row gets a map only when it has at least one
            // attribute.
            for (AlertsDetailsModel model : list) {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.clear();


                if (model.getAlertAttributes() != null && model.getAlertAttributes().size() > 0) {

                    for (int i = 0; i < model.getAlertAttributes().size(); i++) {
                        if (model.getAlertAttributes().get(i).getAttributeName() != null && model.getAlertAttributes().get(i).getAttributeValue() != null) {
                            // Entries with a null name or value are skipped; if two entries share
                            // a name, the later value replaces the earlier one.
                            attributes.put(model.getAlertAttributes().get(i).getAttributeName(), model.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }
                    model.setAttributeMap(attributes);
                }


            }

            // A new adapter replaces the old one, so rows from an earlier fetch are not kept.
            addresschangesListAdapter = new RequestChangesListAdapter(getActivity(), this);
            changesrecycleview.setAdapter(addresschangesListAdapter);
            addresschangesListAdapter.addItem(list);
        }
    }

    /**
     * Builds the list exactly as setAddresschangeAlert does, sorted newest first with month header
     * rows and attribute maps, but for the history sub-tab.
     */
    private void setAddresschangeAlertbetweenDates(List<AlertsDetailsModel> alerts) {
        headers = new ArrayList<>();
        List<AlertsDetailsModel> list = new ArrayList<>();
        list.clear();

        if (alerts != null && alerts.size() > 0) {
            Collections.sort(alerts, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {
                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        SimpleDateFormat dateFormat;
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            return (dateFormat.parse(o2.getAlertDate()).compareTo(dateFormat.parse(o1.getAlertDate())));
                        } catch (ParseException e) {
                            e.printStackTrace();

                        }

                    }
                    return 0;
                }
            });
            for (int i = 0; i < alerts.size(); i++) {
                AlertsDetailsModel model = alerts.get(i);
                if (model.getAlertDate() != null) {
                    String date = DateFunction.ConvertDate(model.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    if (date.contains(" ")) {
                        String[] ddm = date.split(" ");
                        if (ddm.length > 2) {
                            String first = ddm[1];
                            String second = ddm[2];

                            if (!headers.contains(first)) {
                                headers.add(first);
                                AlertsDetailsModel model1 = new AlertsDetailsModel();
                                model1.setAlertDate(model.getAlertDate());
                                model1.setType(1);
                                model1.setMonth(first + " " + second);
                                list.add(model1);
                            }
                            list.add(model);
                        }
                    }
                }
            }

            for (AlertsDetailsModel model : list) {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.clear();


                if (model.getAlertAttributes() != null && model.getAlertAttributes().size() > 0) {

                    for (int i = 0; i < model.getAlertAttributes().size(); i++) {
                        if (model.getAlertAttributes().get(i).getAttributeName() != null && model.getAlertAttributes().get(i).getAttributeValue() != null) {
                            attributes.put(model.getAlertAttributes().get(i).getAttributeName(), model.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }
                    model.setAttributeMap(attributes);
                }


            }

            // Unlike the active version, this appends to the existing history adapter instead of
            // creating a new one, so the adapter from the history tab listener must already be
            // set.
            requestHistotyListAdapter.addItem(list);
        }
    }


    /**
     * Puts results in a fresh grid adapter, flags each student as pending or not from type,
     * updates the total and shows the grid. results must be non-null, and every caller checks that
     * it is non-empty first.
     */
    private void setData(String type) {
        this.type = type;
        adapter = new StudentsListAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        // The flag decides which popup menu showPopUp inflates; a type other than these two leaves
        // the flags as they were.
        if (type.equals("pending")) {
            for (StudentAcademicBean bean : results) {
                bean.setPending(true);
            }
        } else if (type.equals("confirm")) {
            for (StudentAcademicBean bean : results) {
                bean.setPending(false);
            }
        }

        adapter.addItem(results);
        // Example: 12 students give a total of "12"; total_layout itself is made visible only by
        // getConfirmStudentList.
        total_count.setText(String.valueOf(results.size()));
        parentViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated, so each new view registers exactly one
        // receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addressChangeAlert);
        super.onDestroyView();
    }

    /**
     * Routes every bound click: create, the two dropdowns, clear, search, search mode and the two
     * date pickers.
     */
    @OnClick({R.id.fab_create, R.id.img_searchby, R.id.linear_Class, R.id.linear_Grade, R.id.txt_clear_all, R.id.search_img, R.id.linear_date, R.id.linear_enddate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_create:
                // Returning with RESULT_OK under UPDATE_LISTING makes onActivityResult reload the
                // current list.
                startActivityForResult(new Intent(getActivity(), AddStudentActivity.class), App_Constants.UPDATE_LISTING);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                }
                break;

            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;

            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;

            case R.id.txt_clear_all:
                clearAll();
                break;
            case R.id.search_img:
                // The search icon always runs a name search on the current text, whichever mode is
                // set.
                searchStudentApi();
                break;
            case R.id.img_searchby:
                // Clearing the text fires the watcher with an empty string, which reloads the list
                // for the current filters.
                if (!isSearchbyName) {
                    isSearchbyName = true;
                    etSearch.setHint("Search Name");
                    etSearch.setText("");
                } else {
                    isSearchbyName = false;
                    etSearch.setHint("Search Id");
                    etSearch.setText("");
                }
                break;

            case R.id.linear_date:
                setDate(txtdate);
                break;

            case R.id.linear_enddate:
                setEndDate(txenddate, txtdate.getText().toString());
                break;
        }
    }


    /**
     * Acts only if a grade, a class or search text is set. It puts both labels back to their
     * placeholders, empties the box and loads the pending students; gradeId and classId keep their
     * last values.
     */
    private void clearAll() {
        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label)) || !etSearch.getText().toString().isEmpty()) {

            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            // Emptying the box also fires the watcher, which runs its own pending load alongside
            // the one below.
            etSearch.setText("");
            getPendingStudents();
        }
    }

    /**
     * Opens a modal list under the given layout with the grade names, or with the class names of
     * the grade named in txtGrade, and applies the pick. It shows a no_data toast while no grades
     * are loaded.
     */
    private void show_drop_down_to_select_option(RelativeLayout layout, String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());


            // Grade names are deduplicated; if two grades share a name, the id of the first one is
            // kept.
            if (which.equals("grade")) {

                gradeList.clear();
                gradeIdList.clear();

                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                        gradeIdList.add(bean.getGradeId());
                    }

                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                // A class can be picked only once a grade label is set; the placeholder check
                // ignores case.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }


                classList.clear();
                classIdList.clear();


                for (GradeBean bean : teacherBeans) {
                    // Collects the classes of every grade whose name matches the label,
                    // deduplicated by section name, keeping the first section id for each name.
                    if (txtGrade.getText().toString().equals(bean.getGradeName()) && !classList.contains(bean.getClassList())) {

                        for (int i = 0; i < bean.getClassList().size(); i++) {
                            if (!classList.contains(bean.getClassList().get(i).getSectionName())) {
                                classList.add(bean.getClassList().get(i).getSectionName());
                                classIdList.add(bean.getClassList().get(i).getSectionId());
                            }
                        }
                    }

                }


                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));
            }


            listPopupWindow.setAnchorView(layout);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Picking a grade resets the class label and fetches nothing; students load
                    // only once a class is picked.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(i));
                        gradeId = gradeIdList.get(i);
                        txtClass.setText(getString(R.string.select_class_label));
                    } else if (which.equals("class")) {
                        // Picking a class stores its id and starts the confirmed student query for
                        // the current gradeId and classId.
                        txtClass.setText(classList.get(i));
                        classId = classIdList.get(i);
                        if (gradeId != null && gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId != null && classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {

                            getConfirmStudentList();
                        }
                        // The grid shows its progress until the confirmed list arrives.
                        recyclerView.showProgress();

                    }
                    // The popup closes after any pick.
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();


        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Loads the confirmed students for gradeId and classId in the admin's school year and shows
     * the total row. The call replaces pendingStudentsApi, so a later search or onStop can cancel
     * it.
     */
    private void getConfirmStudentList() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        pendingStudentsApi = SmartSchoolApp.getInstance().getApi().getConfirmStudentsbyGradeAndYear(classId, gradeId, admin.getSchoolId(), admin.getSchoolYear());
        pendingStudentsApi.enqueue(new Callback<GetStudentsList>() {
            @Override
            public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                // The total row is shown for every response, even an empty or failed one.
                total_layout.setVisibility(View.VISIBLE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            results = response.body().getResult();
                            if (results != null && results.size() > 0) {
                                // Students from this query are flagged as not pending, so
                                // showPopUp gives them the full edit menu.
                                setData("confirm");
                            } else {
                                results = null;
                                adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }

                        } else {
                            results = null;
                            adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        // The "confirm_students_list" tag is the one onReload matches to rerun
                        // this request.
                        APIError error = APIError.parseError(response, getActivity(), "confirm_students_list");
                        adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetStudentsList> call, Throwable t) {

                // A cancelled call returns without changing the grid.
                if (call.isCanceled()) ;
                else {
                    parentViewAnimator.setDisplayedChild(1);
                    adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");

                }
            }
        });

    }


    /**
     * Searches students by name in the admin's school and year and shows them as confirmed
     * students. The call is stored in pendingStudentsApi, so the next keystroke can cancel it.
     */
    private void searchStudentApi() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Sends the search text as typed, not lowercased.
        pendingStudentsApi = SmartSchoolApp.getInstance().getApi().searchStudentsByName(admin.getSchoolId(), admin.getSchoolYear(), etSearch.getText().toString());
        pendingStudentsApi.enqueue(new Callback<GetStudentsList>() {
            @Override
            public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            if (results != null && results.size() > 0) {
                                setData("confirm");
                            } else {
                                results = null;
                                adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            results = null;
                            adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        // The "search_student" tag makes onReload rerun the search in the current
                        // mode.
                        APIError error = APIError.parseError(response, getActivity(), "search_student");
                        adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetStudentsList> call, Throwable t) {

                if (call.isCanceled()) ;
                else {
                    parentViewAnimator.setDisplayedChild(1);
                    adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");
                }
            }
        });

    }


    /**
     * Looks up a single student by the id in the search box and shows it as a one-card confirmed
     * list.
     */
    private void searchStudentApibyId() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        studentsbyIdApi = SmartSchoolApp.getInstance().getApi().searchStudentsById(etSearch.getText().toString(), admin.getSchoolId(), admin.getSchoolYear());
        studentsbyIdApi.enqueue(new Callback<GetStudentInfoResponse>() {
            @Override
            public void onResponse(Call<GetStudentInfoResponse> call, Response<GetStudentInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The single result is wrapped in a new list; a null result leaves it
                            // empty, which takes the no_data branch below.
                            results = new ArrayList<>();
                            StudentAcademicBean bean = response.body().getResult();
                            if (bean != null) {
                                results.add(bean);
                            }
                            if (results != null && results.size() > 0) {
                                setData("confirm");
                            } else {
                                results = null;
                                adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            results = null;
                            adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "search_student");
                        adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetStudentInfoResponse> call, Throwable t) {

                if (call.isCanceled()) ;
                else {
                    parentViewAnimator.setDisplayedChild(1);
                    adapter = new StudentsListAdapter(getActivity(), IStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }


    /**
     * Opens the card menu for a student: the pending menu for a pending student, the full edit
     * menu otherwise. Its picks are handled by CardMenuItemClickListener with the given position
     * and bean.
     */
    public void showPopUp(ImageView view, final int position, StudentAcademicBean bean) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        if (bean.isPending()) {
            inflater.inflate(R.menu.edit_pending_student_menu, popup.getMenu());
        } else {
            inflater.inflate(R.menu.edit_student_menu, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean));
        popup.show();
    }

    /**
     * For request code 285 with RESULT_OK, the "api" extra is passed to onReload as a tag. For
     * UPDATE_LISTING with RESULT_OK, the current list is reloaded; other codes are only passed on
     * to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    onReload(data.getStringExtra("api"));
                }
            }
        } else if (requestCode == App_Constants.UPDATE_LISTING) {
            if (resultCode == Activity.RESULT_OK) {
                // Reload order: pending students while no grade or class is chosen, then a name
                // search if the box has text, otherwise the confirmed list for the chosen grade
                // and class.
                if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                    getPendingStudents();
                } else if (!etSearch.getText().toString().isEmpty()) {
                    searchStudentApi();
                } else {
                    getConfirmStudentList();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The tags are the same ones passed to APIError.parseError, so a reload reruns the request
     * that failed. It does nothing unless the fragment is visible. "search_student" reruns the
     * search of the current mode, by name or by id.
     */
    @Override
    public void onReload(String tag) {
        // Tags not listed here do nothing.
        if (tag != null && isVisible()) {

            if (tag.equals("teacher_class_schedule")) {
                ApiCall();
            } else if (tag.equals("pending_students_list")) {
                getPendingStudents();
            } else if (tag.equals("confirm_students_list")) {
                getConfirmStudentList();
            } else if (tag.equals("search_student")) {
                if (isSearchbyName) {
                    searchStudentApi();
                } else {
                    searchStudentApibyId();
                }
            }
        }
    }

    //Address change alert

    private BroadcastReceiver addressChangeAlert = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while the fragment is visible. It reloads the grade list, then shows the
            // active requests of the request-changes tab, checking the tabs where needed.
            if (isVisible()) {

                Init();
                // Checking the request-changes tab runs its listener, which loads the active
                // requests; when that tab is already checked, the active list is fetched directly
                // or its sub-tab is checked so its own listener fetches.
                if (!rb_request_changes.isChecked()) {
                    rb_request_changes.setChecked(true);
                } else if (rb_upcoming_ActiveRequests.isChecked()) {
                    getStudentAddressAlert(eventType);
                } else {
                    rb_upcoming_ActiveRequests.setChecked(true);
                }


            }
        }
    };

    /**
     * Reloads what the grid is meant to show, using the same order as onActivityResult; nothing
     * happens while the fragment is not visible.
     */
    @Override
    public void onRefresh() {
        if (isVisible()) {
            if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                getPendingStudents();
            } else if (!etSearch.getText().toString().isEmpty()) {
                // With text in the box the name search runs, even when the mode is set to id.
                searchStudentApi();
            } else {
                getConfirmStudentList();
            }
        }
    }

    /**
     * Saves the grid and the filters under the keys read back in onActivityCreated; both lists are
     * cast to Serializable for the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("object", (Serializable) results);
        outState.putSerializable("teacher_class_schedule_object", (Serializable) teacherBeans);
        outState.putString("student_list_type", type);
        outState.putString("class_id", classId);
        outState.putString("grade_id", gradeId);

    }

    /**
     * Stops the student list request and the grade list request; their callbacks see isCanceled
     * and leave the UI alone. The id search and the request-changes calls are not cancelled here.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pendingStudentsApi != null) {
            pendingStudentsApi.cancel();
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Runs only when the host activity handles configuration changes itself; the grid then
     * switches to 3 columns in landscape or 2 in portrait without recreating the fragment.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }


    /**
     * Handles the card menu for one student, opening the chosen screen with the bean as the
     * "object" extra.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private int position;
        private StudentAcademicBean bean;

        CardMenuItemClickListener(int position, StudentAcademicBean bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            // Each screen is opened with UPDATE_LISTING, so a RESULT_OK return reloads the list
            // through onActivityResult.
            switch (item.getItemId()) {

                case R.id.item_edit_student_data:
                    startActivityForResult(new Intent(getActivity(), AddStudentActivity.class).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;

                case R.id.item_edit_admin_data:
                    // The admin process screen also gets "type" set to "Update".
                    startActivityForResult(new Intent(getActivity(), StudentAdminProcessActivity.class).putExtra("object", bean).putExtra("type", "Update"), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;

                case R.id.item_attendance_history:
                    startActivityForResult(new Intent(getActivity(), AttendanceHistoryActivity.class).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;

                case R.id.item_transport_history:
                    startActivityForResult(new Intent(getActivity(), StudentTransportationActivity.class).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }

            }
            // Returns false for every item, including those handled above.
            return false;
        }
    }


    /**
     * Clears the static flag that onResume set.
     */
    @Override
    public void onPause() {
        super.onPause();
        isStudentVisible = false;
    }
}
