/*
 * Lets a school administrator browse and manage student and staff cards in two grid lists that
 * share one screen, switched by a segmented radio group that flips a ViewAnimator between its
 * student child (0) and staff child (1). The staff list comes from the teacher-list API and is
 * filtered locally as the user types. The student list stays empty behind a "select grade and
 * class" message until a class is picked from dropdowns built from the grade list that ApiCall
 * fetches, or until a name or id search query returns students. The fragment's state sits in
 * mutable fields: gradeId and classId, the cached results and staffresults, teacherBeans, the
 * adapters and a single emptyView reference. Retrofit callbacks and UI listeners all read and
 * overwrite these fields. unassingPassengerDialog asks for confirmation before unAssignPassenger
 * posts a one-entry assignment with empty route and stop fields, then reloads whichever tab is
 * active.
 */
package ca.elvenix.SmartSchool.cardmanagement;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.cardmanagement.adapter.StaffCardAdapter;
import ca.elvenix.SmartSchool.cardmanagement.adapter.StudentsCardAdapter;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AssignPassangerParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetStudentInfoResponse;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the pull-to-refresh listener for both recyclers. It also registers itself with
 * HomeActivity as a reload listener.
 */
public class CardManagementFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * The inflated layout is kept in an instance field of this fragment.
     * onCreateView detaches it from its old parent before inflating a new one and rebinding the
     * fields.
     */
    private View view;
    /**
     * Holds the last student list from a grade and class load or from a search.
     * initStudentsAdapter copies it into a fresh adapter, and an empty or failed search sets it to
     * null.
     */
    private List<StudentAcademicBean> results;
    /**
     * Request body for unAssignPassenger. It is cleared before each call, so it holds exactly one
     * passenger when sent.
     */
    List<AssignPassangerParams.PassengerListBean> passangerList = new ArrayList<>();
    FullRouteBean routebean;
    /**
     * Reassigned whenever an adapter is swapped. It points at the empty-state TextView of
     * whichever recycler set it last, which can be the student or the staff list.
     */
    TextView emptyView;
    private ListPopupWindow listPopupWindow;
    GridLayoutManager gridLayoutManager;
    /**
     * Chooses between name search and id search for the student search box and sets its hint. The
     * search-mode icon toggles it.
     */
    boolean isSearchbyName = true;
    /**
     * rb_student and rb_staff sit in sg_staff_student. Their checked state decides which tab
     * onRefresh, onResume and unAssignPassenger reload.
     */
    @BindView(R.id.rb_student)
    RadioButton rb_student;

    @BindView(R.id.rb_staff)
    RadioButton rb_staff;

    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;

    @BindView(R.id.search_img_trans)
    ImageView searchImg;

    @BindView(R.id.txt_clear_all_staff_trans)
    TextView txtStaffClearAll;

    @BindView(R.id.search_img_staff_trans)
    ImageView searchImg_staff;

    /**
     * The class and grade label texts also act as state. onRefresh, clearAll and the class
     * dropdown compare them against the select-label placeholders to tell whether a choice has
     * been made.
     */
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;

    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;

    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;

    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;

    @BindView(R.id.linear_route_assign)
    RelativeLayout linear_route_assign;

    @BindView(R.id.txt_routeID_trans)
    TextView txt_routeID_trans;

    @BindView(R.id.et_search_trans)
    EditText etSearch;

    @BindView(R.id.et_search_staff_trans)
    EditText etSearch_staff;

    @BindView(R.id.recyclerView_trans)
    SuperRecyclerView recyclerView_trans;

    @BindView(R.id.recyclerView_trans_staff)
    SuperRecyclerView recyclerView_trans_staff;

    /**
     * Child 0 holds the student list and child 1 holds the staff list, as set in onActivityCreated
     * and the segment listener.
     */
    @BindView(R.id.trans_viewAnimator)
    ViewAnimator trans_viewAnimator;

    @BindView(R.id.staff_layout)
    LinearLayout staff_layout;

    @BindView(R.id.student_layout)
    RelativeLayout student_layout;

    @BindView(R.id.txt_route_name_assign)
    TextView txt_route_name_assign;

    @BindView(R.id.class_img_trans)
    ImageView classImg;
    @BindView(R.id.grade_img_trans)
    ImageView gradeImg;

    @BindView(R.id.img_searchby)
    ImageView img_searchby;

    @BindView(R.id.txt_route_name_details_trans)
    TextView txt_route_name_details_trans;

    @BindView(R.id.txt_total_pass_trans)
    TextView txt_total_pass_trans;

    /**
     * A RadioGroup subclass. Its checked-change listener switches tabs and reloads the list for
     * the chosen tab.
     */
    @BindView(R.id.sg_staff_student)
    SegmentedGroup sg_staff_student;
    @BindView(R.id.sg_routetype)
    SegmentedGroup sg_routetype;

    @BindView(R.id.txt_header_title)
    TextView txt_header_title;

    /**
     * Rebuilt every time the grade or class dropdown opens. onItemClick indexes into them by
     * position, so they must still match the adapter the popup shows.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * Start blank and are set to null on a tab switch. On a class pick they receive ids resolved
     * through SmartSchoolApp. A student load runs only when both are non-null and non-empty.
     */
    private String gradeId = "";
    private String classId = "";
    /**
     * Supplies the entries of the route dropdown.
     */
    private List<String> routesList = new ArrayList<>();
    private List<String> routeIdList = new ArrayList<>();

    List<StudentAcademicBean> studentbyTransList = new ArrayList<>();
    StudentsCardAdapter studentsCardAdapter;
    String tripType = "PICKUP";
    String selectedRoute = "";

    /**
     * Staff list from the last successful getStaffCardsList response. initStaffAdapter copies it
     * into a new adapter.
     */
    private List<StaffDetailsBean> staffresults;
    private List<FullRouteBean> allrouteresults;
    /**
     * Grade entries from ApiCall, sorted by sequence. Every dropdown needs this list to be
     * non-empty and otherwise shows a no-data toast.
     */
    private List<GradeBean> teacherBeans;

    /**
     * Handles of the last request of each kind. call is shared by the grade and class load and by
     * the name search, so whichever ran last replaces the earlier one.
     */
    private Call<GetStudentsList> call;
    private Call<GradeListResponse> gradeListCall;
    private Call<GetAllCompleteRoutesResponse> appApi;
    private Call<GetAllStaffResponse> staffcall;
    private Call<GetStudentInfoResponse> studentbyIdcall;
    private Call<CommonResponse> assignCall;

    StaffCardAdapter staffCardAdapter;
    /**
     * False until the first onResume after onActivityCreated. That first resume therefore only
     * sets the flag, and later resumes reset the filters and reload.
     */
    boolean shouldExecuteOnResume;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is kept in a field; detach it from its previous parent before reuse
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, the exception is swallowed. The view left in the
        // field from an earlier inflation is then bound and returned.
        try {
            view = inflater.inflate(R.layout.fragment_cardmanagement, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }
        // Rebinds every @BindView field to the view now held in the field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resetting the flag here keeps the resume that follows view creation from repeating the
        // loads started below.
        shouldExecuteOnResume = false;

        ((HomeActivity) getActivity()).setOnReloadListener(this);

        trans_viewAnimator.setDisplayedChild(0);
        // Both recyclers use a two-column grid with spacing for the last item. Pull-to-refresh on
        // either one ends up in onRefresh.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView_trans.setLayoutManager(gridLayoutManager);
        recyclerView_trans.addItemDecoration(new LastItemDecoration(45));
        recyclerView_trans.setRefreshListener(this);


        recyclerView_trans_staff.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView_trans_staff.addItemDecoration(new LastItemDecoration(45));
        recyclerView_trans_staff.setRefreshListener(this);


        // The initial student adapter is empty, and its empty view shows the prompt to choose a
        // grade and class.
        studentsCardAdapter = new StudentsCardAdapter(getActivity(), this);
        recyclerView_trans.setAdapter(studentsCardAdapter);

        emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
        emptyView.setText(getString(R.string.please_select_grade_class));
        recyclerView_trans.setVisibility(View.VISIBLE);
        // Fetches the grade list asynchronously. Until it arrives, the grade and class dropdowns
        // only toast no-data.
        ApiCall();
        // The change listener is registered further down, so checking staff here fires nothing.
        // The staff child is therefore shown and loaded explicitly.
        rb_staff.setChecked(true);
        trans_viewAnimator.setDisplayedChild(1);
        // rb_student is always unchecked at this point, because it shares the group with rb_staff,
        // which was just checked. The staff list is therefore loaded.
        if (!rb_student.isChecked()) {
            getStaffCardsList();
        }

        if (isSearchbyName) {
            etSearch.setHint("Search Name");
        } else {
            etSearch.setHint("Search Id");
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lowercased copy is used only for its length. Both search calls read the raw
                // text from etSearch.
                String text = s.toString().toLowerCase();
                // Clearing the box reloads by grade and class. With either id blank, that shows
                // the selection prompt.
                if (text.length() == 0) {
                    getStudentsbyTransportList();
                }
                // Name search starts at four characters: "anna" (4) sends a request and "ann" (3)
                // does not. Id search fires on any non-empty text.
                if (isSearchbyName) {
                    if (text.length() > 3) {
                        searchStudentbyNameApi();
                    }
                } else {
                    if (text.length() > 0) {
                        searchStudentbyIDApi();
                    }
                }

            }


        });

        etSearch_staff.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().toLowerCase();
                // An empty staff query reloads the full list from the server. Three or more
                // characters filter the current adapter locally. One or two characters change
                // nothing.
                if (text.length() == 0) {
                    getStaffCardsList();
                } else {
                    if (text.length() > 2) {
                        if (staffCardAdapter != null)
                            staffCardAdapter.filterSearch(text);
                    }
                }
            }
        });

        sg_staff_student.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Setting both ids to null makes getStudentsbyTransportList take its placeholder
                // branch. Switching to the student tab therefore shows the selection prompt and
                // resets the labels instead of reloading the last class.
                classId = null;
                gradeId = null;
                if (checkedId == R.id.rb_student) {
                    trans_viewAnimator.setDisplayedChild(0);
                    recyclerView_trans.setVisibility(View.VISIBLE);
                    getStudentsbyTransportList();

                } else if (checkedId == R.id.rb_staff) {
                    recyclerView_trans.setVisibility(View.VISIBLE);
                    trans_viewAnimator.setDisplayedChild(1);
                    getStaffCardsList();

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Ignored while the fragment is not visible.
        if (isVisible()) {
            if (rb_student.isChecked()) {
                // With both labels still at their placeholders, only the ids are blanked and no
                // request is sent. Otherwise the search box decides between searching again and
                // reloading by grade and class.
                if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))
                        && txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    classId = "";
                    gradeId = "";
                } else {
                    if (!etSearch.getText().toString().isEmpty()) {
                        if (isSearchbyName) {
                            // A name query of one to three characters refreshes nothing, matching
                            // the threshold in the text watcher.
                            if (etSearch.getText().toString().length() > 3) {
                                searchStudentbyNameApi();
                            }
                        } else {
                            if (etSearch.getText().toString().length() > 0) {
                                searchStudentbyIDApi();
                            }
                        }
                    } else {
                        getStudentsbyTransportList();
                    }
                }
            } else if (rb_staff.isChecked()) {
                getStaffCardsList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only arms the flag. Each later resume clears the search, labels and ids
        // before reloading.
        if (!shouldExecuteOnResume) {
            shouldExecuteOnResume = true;
        } else {
            gradeId = "";
            classId = "";
            // Clearing the search text fires the watcher, which also calls
            // getStudentsbyTransportList. That is why the placeholder load runs several times in a
            // row here.
            etSearch.setText("");
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            getStudentsbyTransportList();
            if (rb_student.isChecked()) {
                getStudentsbyTransportList();
            } else {
                getStaffCardsList();
            }
            // Rebuilds the student adapter from results left by the last load. A cached list can
            // therefore replace the placeholder adapter set just above.
            initStudentsAdapter();
        }
    }

    /**
     * Replaces the student adapter with a new one holding a copy of results. A null or empty
     * results gives an empty adapter whose empty view reads no-data.
     */
    public void initStudentsAdapter() {

        recyclerView_trans.showProgress();
        if (results != null && results.size() > 0) {
            studentsCardAdapter = new StudentsCardAdapter(getActivity(), this);

            List<StudentAcademicBean> items = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                items.add(results.get(i));
            }

            if (items.size() > 0) {
                studentsCardAdapter.addItem(items);
                recyclerView_trans.setAdapter(studentsCardAdapter);
            } else {
                studentsCardAdapter = new StudentsCardAdapter(getActivity(), this);
                recyclerView_trans.setAdapter(studentsCardAdapter);
                emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                emptyView.setText(getString(R.string.no_data));
            }
        } else {
            studentsCardAdapter = new StudentsCardAdapter(getActivity(), this);
            recyclerView_trans.setAdapter(studentsCardAdapter);
            emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
            emptyView.setText(getString(R.string.no_data));
        }
    }

    /**
     * Same as initStudentsAdapter, but for staffresults and the staff recycler. It also re-points
     * emptyView at the staff recycler's empty view when the list is empty.
     */
    public void initStaffAdapter() {
        recyclerView_trans_staff.showProgress();
        if (staffresults != null && staffresults.size() > 0) {
            staffCardAdapter = new StaffCardAdapter(getActivity(), this);

            List<StaffDetailsBean> items = new ArrayList<StaffDetailsBean>(staffresults);

            if (items.size() > 0) {
                staffCardAdapter.addItem(items);
                recyclerView_trans_staff.setAdapter(staffCardAdapter);
            } else {
                staffCardAdapter = new StaffCardAdapter(getActivity(), this);
                recyclerView_trans_staff.setAdapter(staffCardAdapter);
                emptyView = recyclerView_trans_staff.getEmptyView().findViewById(R.id.empty);
                emptyView.setText(getString(R.string.no_data));
            }
        } else {
            staffCardAdapter = new StaffCardAdapter(getActivity(), this);
            recyclerView_trans_staff.setAdapter(staffCardAdapter);
            emptyView = recyclerView_trans_staff.getEmptyView().findViewById(R.id.empty);
            emptyView.setText(getString(R.string.no_data));
        }
    }

    /**
     * Loads the confirmed students for the selected class and grade. Every path through this
     * method and its callbacks hides the global progress dialog.
     */
    public void getStudentsbyTransportList() {
        recyclerView_trans.setVisibility(View.VISIBLE);
        Utility.showProgress(getActivity(), getString(R.string.processing));
        recyclerView_trans.showProgress();
        // Both ids must be set: for example, gradeId "" or classId null skips the request and
        // falls through to the placeholder branch.
        if (classId != null && gradeId != null && !classId.isEmpty() && !gradeId.isEmpty()) {
            CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
            if (bean == null) {
                Utility.hideProgress();
                return;
            }

            // Sends class and grade ids with the admin's school id and school year. The response
            // replaces results and rebuilds the adapter.
            call = SmartSchoolApp.getInstance().getApi().getConfirmStudentsbyGradeAndYear(classId, gradeId, bean.getSchoolId(),
                    bean.getSchoolYear());


            call.enqueue(new Callback<GetStudentsList>() {
                @Override
                public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                    try {
                        recyclerView_trans.hideProgress();
                        if (response.isSuccessful()) {
                            Utility.hideProgress();
                            // A missing body throws here. The catch below hides both progress
                            // indicators and shows a generic error.
                            if (response.body().isStatus()) {
                                results = response.body().getResult();
                                initStudentsAdapter();
                            } else {
                                Utility.showSnackBar(recyclerView_trans, response.body().getMessage());
                            }
                        } else {
                            Utility.hideProgress();
                            APIError aErr = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                            Utility.error(getActivity(), aErr.message());
                        }
                    } catch (Exception ex) {
                        Utility.hideProgress();
                        recyclerView_trans.hideProgress();
                        // The string lookup needs an attached fragment, so the snackbar is skipped
                        // after detachment.
                        if (isAdded()) {
                            Utility.showSnackBar(recyclerView_trans, getString(R.string.somethingwrong));
                        }
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetStudentsList> call, Throwable t) {
                    Utility.hideProgress();
                    recyclerView_trans.hideProgress();
                    Utility.showSnackBar(recyclerView_trans, "Not Connected! Please check your internet connection.");
                }
            });

        } else {
            // Shows the selection prompt and resets both labels to their placeholders.
            Utility.hideProgress();
            studentsCardAdapter = new StudentsCardAdapter(getActivity(), this);
            recyclerView_trans.setAdapter(studentsCardAdapter);
            emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
            emptyView.setText(getString(R.string.please_select_grade_class));
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
        }
    }

    @OnClick({R.id.txt_clear_all_trans, R.id.linear_Class_trans,
            R.id.linear_Grade_trans, 2131298918, 2131298917, R.id.linear_route_assign, R.id.txt_clear_all_staff_trans,
            R.id.img_searchby})
    public void onViewClicked(View view) {
        // Dispatches by view id among the click targets bound above.
        switch (view.getId()) {

            case R.id.txt_clear_all_trans:
                // clearAll resets only if a label or the search box differs from its default. The
                // prompt text is set in either case.
                clearAll();
                recyclerView_trans.setVisibility(View.VISIBLE);
                emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                emptyView.setText(getString(R.string.please_select_grade_class));
                break;
            case R.id.txt_clear_all_staff_trans:
                // Clearing the staff box fires its watcher, which reloads staff, so the list is
                // requested twice. initStaffAdapter then rebuilds immediately from the cached
                // staffresults while those requests are pending.
                etSearch_staff.setText("");
                txtClass.setText("");
                txtClass.setText(getString(R.string.select_class_label));
                txtGrade.setText("");
                txtGrade.setText(getString(R.string.select_grade_label));
                getStaffCardsList();
                initStaffAdapter();
                break;
            case R.id.linear_Class_trans:
                show_drop_down_to_select_option(linearClass, "class");
                break;

            case R.id.linear_Grade_trans:
                show_drop_down_to_select_option(linearGrade, "grade");

                break;
            case R.id.img_searchby:
                // Toggles between name and id search. Clearing the text fires the watcher, which
                // reloads by grade and class and so shows the prompt when no class is chosen.
                if (isSearchbyName) {
                    isSearchbyName = false;
                    etSearch.setHint("Search Id");
                    etSearch.setText("");
                } else {
                    isSearchbyName = true;
                    etSearch.setHint("Search Name");
                    etSearch.setText("");
                }


                break;

            case R.id.linear_route_assign:
                show_drop_down_to_select_option(linear_route_assign, "route");

                break;
        }


    }


    /**
     * Resets the grade and class labels, both ids and the search text when any of them differs
     * from its default. Clearing the text then triggers the watcher's reload.
     */
    private void clearAll() {
        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) ||
                !txtGrade.getText().toString().equals(getString(R.string.select_grade_label)) ||
                !etSearch.getText().toString().isEmpty()) {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            gradeId = "";
            classId = "";
            etSearch.setText("");
        }
    }

    /**
     * Opens a dropdown anchored to the tapped row. which is "grade", "class" or "route" and
     * selects both the list that is shown and how a pick is handled.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearLayout, final String which) {

        recyclerView_trans.setRefreshing(true);
        // Checked for every kind of dropdown, including routes, so nothing opens until ApiCall has
        // filled teacherBeans.
        if (teacherBeans == null || teacherBeans.size() <= 0) {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        listPopupWindow = new ListPopupWindow(getActivity());
        if (which.equals("grade")) {
            // Grade names are deduplicated but keep teacherBeans order, which ApiCall sorted by
            // sequence.
            gradeList.clear();
            for (GradeBean event : teacherBeans) {
                if (!gradeList.contains(event.getGradeName())) {
                    gradeList.add(event.getGradeName());
                }
            }
            listPopupWindow.setAdapter(new ArrayAdapter(getActivity(),
                    R.layout.list_dropdown_item, gradeList));

        } else if (which.equals("class")) {
            // A class list is built only after a grade is chosen, taking section names from every
            // entry whose grade name equals the grade label.
            if (!txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                classList.clear();
                for (GradeBean event : teacherBeans) {
                    if (txtGrade.getText().toString().equals(event.getGradeName())) {
                        if (!classList.contains(event.getClassList())) {
                            for (int i = 0; i < event.getClassList().size(); i++) {
                                // Deduplicates section names across entries that share a grade
                                // name.
                                if (!classList.contains(event.getClassList().get(i).getSectionName())) {
                                    classList.add(event.getClassList().get(i).getSectionName());
                                }
                            }
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Sorts case-insensitively: for example, "b", "A", "c" becomes "A", "b", "c".
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String t1, String t2) {
                            return t1.compareToIgnoreCase(t2);
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(),
                        R.layout.list_dropdown_item, classList));

            } else {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }

        } else if (which.equalsIgnoreCase("route")) {
            if (routesList != null && routesList.size() > 0) {
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(),
                        R.layout.list_dropdown_item, routesList));
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }

        }
        // Popup setup shared by all three kinds: anchored to the row, sized to content and modal.
        listPopupWindow.setAnchorView(linearLayout);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Picking a grade stores its display name in gradeId and blanks classId. No
                    // student request is sent yet; the current adapter is only filtered.
                    if (which.equals("grade")) {

                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        gradeId = txtGrade.getText().toString();
                        classId = "";

                        // On Android N and later the three-argument filterLists is used; older
                        // versions use the two-argument filterList.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (studentsCardAdapter != null)
                                studentsCardAdapter.filterLists(String.valueOf(gradeList.get(position)), "", "");
                        } else {
                            if (studentsCardAdapter != null)
                                studentsCardAdapter.filterList(String.valueOf(gradeList.get(position)), "");
                        }

                    } else if (which.equals("class")) {

                        // classId briefly holds the label text before both ids are replaced with
                        // the values SmartSchoolApp resolves from teacherBeans for the chosen
                        // grade and class names.
                        txtClass.setText(classList.get(position));
                        classId = txtClass.getText().toString();
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        if (studentsCardAdapter != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentsCardAdapter.filterLists(gradeId, classId, "");
                            } else {
                                // On older versions the adapter receives the class id and grade id
                                // joined into one string.
                                studentsCardAdapter.filterList(classId + gradeId, "");
                            }
                        }
                        // A null id passes these checks and reaches getStudentsbyTransportList,
                        // which then shows the prompt. Example: gradeId null and classId ""
                        // triggers the select-class toast.
                        if (gradeId != null && gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId != null && classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            getStudentsbyTransportList();
                        }

                    }
                } catch (Exception e) {
                    // Any exception shows a generic toast, and the popup is still dismissed below.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();

    }


    /**
     * Fetches the school's grades for the admin's school id and year into teacherBeans. It returns
     * without a request when no admin credentials are stored.
     */
    private void ApiCall() {
        CredentialBean cbean = SmartSchoolApp.getInstance().getAdmin();
        if (cbean == null)
            return;
        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(cbean.getSchoolId(), cbean.getSchoolYear());

        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();

                            // Sorts ascending by sequence using subtraction. For sequences 3 and 1
                            // the comparison returns 2, so the grade with sequence 1 comes first.
                            Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                                @Override
                                public int compare(GradeBean o1, GradeBean o2) {
                                    return o1.getSequence() - o2.getSequence();
                                }

                            });

                        }

                    } else {
                        APIError aErr = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), aErr.message());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // Cancelled calls are ignored, and other failures are only printed.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Builds one passenger entry with empty route id, route name and stop id, then posts it
     * through assignPassanger. profileType is matched case-insensitively and sent as "STUDENT" or
     * "STAFF"; any other value leaves the type unset.
     */
    public void unAssignPassenger(String passengerId, String routeType, String profileType) {

        AssignPassangerParams.PassengerListBean bean = new AssignPassangerParams.PassengerListBean();
        bean.setPassengerId(passengerId);
        if (profileType.equalsIgnoreCase("student")) {
            bean.setPassengerProfileType("student".toUpperCase());
        } else if (profileType.equalsIgnoreCase("STAFF")) {
            bean.setPassengerProfileType("STAFF".toUpperCase());
        }
        bean.setRouteId("");
        bean.setRouteName("");
        bean.setRouteType(routeType);
        bean.setStopId("");
        bean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        bean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());

        // Clearing first keeps the request to this single passenger.
        passangerList.clear();
        passangerList.add(bean);

        Utility.showProgress(getActivity(), getString(R.string.processing));

        assignCall = SmartSchoolApp.getInstance().getApi().assignPassanger(passangerList);
        assignCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        // On success the search text and labels are reset and the active tab is
                        // reloaded. The reload's callbacks then hide the progress dialog opened
                        // above.
                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            etSearch.setText("");
                            txtClass.setText(getString(R.string.select_class_label));
                            txtGrade.setText(getString(R.string.select_grade_label));

                            if (rb_student.isChecked()) {
                                getStudentsbyTransportList();
                                initStudentsAdapter();
                            } else if (rb_staff.isChecked()) {
                                getStaffCardsList();
                                initStaffAdapter();
                            }

                            // passangerList is also emptied after a successful status.
                            passangerList.clear();
                        } else {
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError aErr = APIError.parseError(response, getActivity(), "api_unassign_passanger");
                        Toast.makeText(getActivity(), aErr.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled() && getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Asks for confirmation. Yes calls unAssignPassenger with the same three arguments, so
     * tripType is sent as the route type and profileID as the passenger id.
     */
    public void unassingPassengerDialog(String profileID, String tripType, String profileType) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                getActivity()).create();

        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.assign_passanger));

        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.sure_to_un_asssign_passeneger));

        // Setting Positive "Yes" Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unAssignPassenger(profileID, tripType, profileType);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Requests all staff for the admin's school id and year, then rebuilds the staff adapter from
     * the result. It makes the student recycler visible and anchors snackbars to it.
     */
    public void getStaffCardsList() {
        recyclerView_trans.setVisibility(View.VISIBLE);
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        if (bean == null) {
            Utility.hideProgress();
            return;
        }
        staffcall = SmartSchoolApp.getInstance().getApi().getTeacherList(bean.getSchoolId(), bean.getSchoolYear());
        staffcall.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    // The global progress is hidden before the response is checked, so an error
                    // body still clears it.
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            staffresults = response.body().getResult();
                            initStaffAdapter();
                        } else {
                            Utility.showSnackBar(recyclerView_trans, response.body().getMessage());
                        }
                    } else {
                        APIError aErr = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), aErr.message());
                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    if (isAdded()) {
                        Utility.showSnackBar(recyclerView_trans, getString(R.string.somethingwrong));
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                Utility.hideProgress();
                Utility.showSnackBar(recyclerView_trans, "Not Connected! Please check your internet connection.");
            }
        });

    }

    /**
     * Searches students by the current search text and reuses the shared call field. An empty
     * result, a false status or an error sets up an empty adapter showing no-data.
     */
    private void searchStudentbyNameApi() {
        recyclerView_trans.showProgress();
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        call = SmartSchoolApp.getInstance().getApi().searchStudentsByName(bean.getSchoolId(), bean.getSchoolYear(),
                etSearch.getText().toString());

        call.enqueue(new Callback<GetStudentsList>() {
            @Override
            public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            recyclerView_trans.hideProgress();
                            results = response.body().getResult();
                            // A null or empty list is stored as null so later rebuilds take the
                            // no-data path.
                            if (results == null || results.size() <= 0) {
                                results = null;
                                studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                                recyclerView_trans.setAdapter(studentsCardAdapter);
                                emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));

                            } else {
                                initStudentsAdapter();
                            }

                        } else {
                            recyclerView_trans.hideProgress();
                            results = null;
                            studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                            recyclerView_trans.setAdapter(studentsCardAdapter);
                            emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));

                        }
                    } else {
                        recyclerView_trans.hideProgress();
                        APIError.parseError(response, getActivity(), "search_student");
                        studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                        recyclerView_trans.setAdapter(studentsCardAdapter);
                        emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(getString(R.string.no_data));
                    }
                } catch (Exception ex) {
                    recyclerView_trans.hideProgress();
                    // Stops before string lookups and adapter creation once the fragment is
                    // detached.
                    if (!isAdded()) {
                        return;
                    }
                    studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                    recyclerView_trans.setAdapter(studentsCardAdapter);
                    emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText(getString(R.string.no_data));
                }
            }

            @Override
            public void onFailure(Call<GetStudentsList> call, Throwable t) {
                recyclerView_trans.hideProgress();
                if (!call.isCanceled()) {
                    studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                    recyclerView_trans.setAdapter(studentsCardAdapter);
                    emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText(getString(R.string.no_data));
                    // The no-data text set just before is immediately replaced by the connection
                    // message.
                    emptyView.setText("Not Connected! Please check your internet connection.");
                }

            }
        });

    }

    /**
     * Looks up a single student by the id typed in the search box and wraps the result in a
     * one-element list so the same adapter path can show it.
     */
    private void searchStudentbyIDApi() {
        recyclerView_trans.showProgress();
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        studentbyIdcall = SmartSchoolApp.getInstance().getApi().searchStudentsById(etSearch.getText().toString(), bean.getSchoolId(), bean.getSchoolYear());


        studentbyIdcall.enqueue(new Callback<GetStudentInfoResponse>() {
            @Override
            public void onResponse(Call<GetStudentInfoResponse> call, Response<GetStudentInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            recyclerView_trans.hideProgress();
                            results = new ArrayList<>();
                            StudentAcademicBean studentbean = response.body().getResult();
                            // A missing student leaves the list empty, which takes the no-data
                            // branch below.
                            if (studentbean != null) {
                                results.add(studentbean);
                            }
                            if (results == null || results.size() <= 0) {
                                results = null;
                                studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                                recyclerView_trans.setAdapter(studentsCardAdapter);
                                emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));

                            } else {
                                initStudentsAdapter();
                            }

                        } else {
                            recyclerView_trans.hideProgress();
                            results = null;
                            studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                            recyclerView_trans.setAdapter(studentsCardAdapter);
                            emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));

                        }
                    } else {
                        recyclerView_trans.hideProgress();
                        APIError.parseError(response, getActivity(), "search_student");
                        studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                        recyclerView_trans.setAdapter(studentsCardAdapter);
                        emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(getString(R.string.no_data));
                    }
                } catch (Exception ex) {
                    recyclerView_trans.hideProgress();
                    if (!isAdded()) {
                        return;
                    }
                    studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                    recyclerView_trans.setAdapter(studentsCardAdapter);
                    emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText(getString(R.string.no_data));
                }
            }

            @Override
            public void onFailure(Call<GetStudentInfoResponse> call, Throwable t) {
                recyclerView_trans.hideProgress();
                if (!call.isCanceled()) {
                    studentsCardAdapter = new StudentsCardAdapter(getActivity(), CardManagementFragment.this);
                    recyclerView_trans.setAdapter(studentsCardAdapter);
                    emptyView = recyclerView_trans.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText(getString(R.string.no_data));
                    emptyView.setText("Not Connected! Please check your internet connection.");
                }

            }
        });

    }

    /**
     * Has an empty body, so the activity's reload reaches this fragment without effect.
     */
    @Override
    public void onReload(String str) {

    }
}
