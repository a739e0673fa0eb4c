/*
 * Lets an admin move students from a class in the admin's current school year into a grade and
 * class of another school year. On start, the fragment loads the school's year list and the
 * current year's grades, and the current year's grades fill the source grade and class dropdowns.
 * Picking a source class loads its students into a grid, and typing more than three characters
 * replaces the grid with a name search. Picking a target year loads that year's grades into a
 * separate list for the target dropdowns. The promote card writes the target ids into every ticked
 * student and sends them all in one request. Pending Retrofit calls are held in fields so that
 * onStop and onDestroyView can cancel them, and each callback skips its UI work when the call was
 * cancelled.
 */
package ca.elvenix.SmartSchool.userinfo.promote_student;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentInfoResponse;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.GetYearListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.promote_student.adapter.PromoteStudentsAdapter;
import ca.elvenix.SmartSchool.userinfo.student.add.AddStudentActivity;
import ca.elvenix.SmartSchool.userinfo.student.admin_process.StudentAdminProcessActivity;
import ca.elvenix.SmartSchool.userinfo.student.attendance_history.AttendanceHistoryActivity;
import ca.elvenix.SmartSchool.userinfo.student.transportation_history.StudentTransportationActivity;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the refresh and reload listeners so that swipe-to-refresh and the host activity's
 * reload requests both lead back to the grade or student list requests below.
 */
public class IPromoteStudentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.txt_Grade_promote)
    TextView txt_Grade_promote;
    @BindView(R.id.txt_class_promote)
    TextView txt_class_promote;
    @BindView(R.id.txt_year_promote)
    TextView txt_year_promote;
    @BindView(R.id.linear_class_promote)
    RelativeLayout linear_class_promote;
    @BindView(R.id.linear_Grade_promote)
    RelativeLayout linear_Grade_promote;
    @BindView(R.id.linear_year_promote)
    RelativeLayout linear_year_promote;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.chk_selectAll)
    CheckBox chk_selectAll;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it after
     * super.onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Shared by ApiCall and getPromotingYearGrades, so the later request replaces the reference,
     * and onStop can cancel only the one that was started last.
     */
    private Call<GradeListResponse> call;
    private Call<GetYearListResponse> yearListCall;
    private Call<StudentListModel> appApi;
    /**
     * Pending promote request; onDestroyView cancels it and also hides the progress dialog that
     * promoteStudents opened before sending it.
     */
    private Call<StudentPromoteListModel> assignApi;
    private ListPopupWindow listPopupWindow;
    private String type;
    private GridLayoutManager gridLayoutManager;
    private PromoteStudentsAdapter adapter;
    /**
     * Current-year grades with their class lists. They feed the source dropdowns and the id
     * lookups, and their emptiness gates every dropdown, including the target-year ones.
     */
    private List<GradeBean> teacherBeans = new ArrayList<>();
    /**
     * Grades of the target year in schoolYear, sorted by sequence. Cleared at the start of each
     * target-year request and replaced when the response arrives.
     */
    private List<GradeBean> teacherBeans_promote = new ArrayList<>();
    private List<String> gradeList = new ArrayList<>();
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();
    /**
     * Target grade names, de-duplicated and rebuilt each time the target grade dropdown opens;
     * click positions index into this list.
     */
    private List<String> gradeList_promote = new ArrayList<>();
    /**
     * Target section names, sorted case-insensitively before they are handed to the dropdown, so
     * click positions match the sorted order.
     */
    private List<String> classList_promote = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * Source class id: null until a class is picked, and an empty string after clearAll.
     * getStudentList only checks for null.
     */
    private String classId;
    private String gradeId;
    /**
     * Target grade and class ids written into each selected student by promoteStudents. Picking a
     * new target year or grade resets them to null.
     */
    private String promotegradeId;
    private String promoteclassid;
    /**
     * Last student list received from a class load or a search; initStudentAdapter reads it to
     * fill a new adapter.
     */
    private List<StudentAcademicBean> studentPromoteListModel;
    /**
     * Every year returned by getYearList; getSchoolYears filters it each time a year list is
     * needed.
     */
    private List<ActiveYearParams> yearBeans = new ArrayList<>();
    /**
     * Reused output list of getSchoolYears. The same instance backs the year dropdown and is
     * cleared and refilled on each call.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Target school year picked from the year dropdown; sent as the year parameter of the target
     * grade request.
     */
    private String schoolYear;
    private Call<GetStudentsList> studentsListCall;
    private Call<GetStudentInfoResponse> studentIdCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the layout and binds the annotated views. The binding must exist before
        // onActivityCreated touches recyclerView or etSearch.
        View view = inflater.inflate(R.layout.fragment_ipromotestudent, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Casts the host to HomeActivity for the subtitle and reload listener, so this fragment
        // requires that activity as its host.
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the search box is on
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.promote_student)); // For Titlebar Name
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // If Orientation Landscape then show 3 grids instead of 2
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        // Starts the year request early so the year dropdown has data by the time the user opens
        // it; nothing here waits for it.
        getYearList();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // Swipe-to-refresh calls onRefresh, which reloads the selected source class.
        recyclerView.setRefreshListener(this);

        // Clearing the search resets the list; more than 3 characters searches by name
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The lowercased text is only used for its length; the search request reads
                // etSearch again, unchanged. For example, "Ann" (3 characters) does nothing, and
                // "Anna" (4) starts a search.
                String searchterm = editable.toString().toLowerCase();
                if (searchterm.length() == 0) {
                    // Clearing the box swaps in a new empty adapter rather than restoring the
                    // earlier class list, so the grid shows the no-data text until a class is
                    // picked again.
                    adapter = new PromoteStudentsAdapter(getActivity(), IPromoteStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                    parentViewAnimator.setDisplayedChild(1);
                }
                if (searchterm.length() > 3) {
                    // Cancels any search still running, so only the newest term's response updates
                    // the grid. The cancelled call's onFailure sees isCanceled and does nothing.
                    if (studentsListCall != null) {
                        studentsListCall.cancel();
                    }
                    searchStudentbyNameApi();

                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        // Init starts the grade request asynchronously, and initStudentAdapter then attaches an
        // adapter at once. Retrofit delivers callbacks later on the main thread, so getStudentList
        // finds the adapter already set.
        Init();
        initStudentAdapter();

    }

    /**
     * Builds a fresh adapter on the current layout manager and fills it from
     * studentPromoteListModel when that list has rows; the search callbacks use it to show their
     * results.
     */
    public void initStudentAdapter() {

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PromoteStudentsAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        if (studentPromoteListModel != null && studentPromoteListModel.size() > 0) {
            adapter.addItem(studentPromoteListModel);
        }

    }

    private void Init() {
        ApiCall();
    }

    /**
     * Loads the grades of the admin's own school year. It returns quietly when there are no admin
     * credentials, in which case child 1 is shown but nothing loads.
     */
    private void ApiCall() {
        parentViewAnimator.setDisplayedChild(1);
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        if (bean == null) return;
        call = SmartSchoolApp.getInstance().getApi().getGradeList(bean.getSchoolId(), bean.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Utility.sortGrades orders the result before it becomes teacherBeans;
                            // the source grade dropdown lists names in this order.
                            teacherBeans = Utility.sortGrades(response.body().getResult());
                        } else {
                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }
                    } else {
                        // The "teacher_class_schedule" tag is the same key that onReload maps back
                        // to ApiCall.
                        APIError er = APIError.parseError(response, getActivity(), "teacher_class_schedule"); // For Refresh
                        Utility.error(getActivity(), er.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception ex) {
                    if (isAdded()) {
                        Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                    }
                    ex.printStackTrace();
                }

                // Runs after every outcome, whether success, status false, HTTP error or
                // exception. At startup both ids are null, so it makes no request, but after a
                // reload with a class selected it refreshes that class.
                getStudentList();
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancelled call, for example one cancelled by onStop, skips both the follow-up
                // list load and the connection message.
                if (!call.isCanceled()) {
                    getStudentList();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Requests the grades of the picked target year. The old target grades are cleared first, so a
     * target grade dropdown opened while the request is pending lists nothing from the previous
     * year.
     */
    private void getPromotingYearGrades() {
        teacherBeans_promote.clear();
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        if (bean == null) return;
        call = SmartSchoolApp.getInstance().getApi().getGradeList(bean.getSchoolId(), schoolYear);
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // Replaces the cleared list with the response's list; on status false
                            // or an error the list stays empty.
                            teacherBeans_promote = response.body().getResult();

                            // Sorts ascending by sequence; for example, sequences 3, 1, 2 become
                            // 1, 2, 3, and that order fills the target grade dropdown.
                            Collections.sort(teacherBeans_promote, new Comparator<GradeBean>() {
                                @Override
                                public int compare(GradeBean gradeBean, GradeBean t1) {
                                    return gradeBean.getSequence() - t1.getSequence();
                                }
                            });
                        } else {
                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }
                    } else {
                        APIError er = APIError.parseError(response, getActivity(), "teacher_class_schedule"); // For Refresh
                        Utility.error(getActivity(), er.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception ex) {
                    if (isAdded()) {
                        Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                    }
                    ex.printStackTrace();
                }

                // Like ApiCall, this reloads the source class list afterwards whenever both source
                // ids are set.
                getStudentList();
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    getStudentList();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Cancels the pending student, search and promote requests before the views go away, so their
     * callbacks, which check isCanceled, do not touch unbound views.
     */
    @Override
    public void onDestroyView() {
        if (appApi != null) {
            appApi.cancel();
        }
        if (studentsListCall != null) {
            studentsListCall.cancel();
        }
        Utility.cancel(yearListCall);
        if (assignApi != null) {
            assignApi.cancel();
            Utility.hideProgress();
        }
        super.onDestroyView();
        // Unbinding after super leaves the bound fields unusable, so any callback still pending
        // must have been cancelled above.
        unbinder.unbind();
    }

    @OnClick({R.id.txt_clear_all, R.id.linear_Grade, R.id.linear_Class, R.id.cardv_transfer_students_raw, R.id.linear_class_promote, R.id.linear_Grade_promote, R.id.search_img, R.id.linear_year_promote, R.id.chk_selectAll})
    public void onViewClicked(View view) {
        // One click handler serves every id in the annotation and dispatches on the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.txt_clear_all:
                clearAll();
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            // The search icon only shows the recycler's progress view; the search itself is
            // started by the TextWatcher.
            case R.id.search_img:
                recyclerView.showProgress();
                break;
            case R.id.linear_class_promote:
                show_drop_down_to_select_option(linear_class_promote, "promote_class");
                break;
            case R.id.linear_Grade_promote:
                // The target grade dropdown needs a target year first: the year label must be
                // non-empty and not still the academic-year placeholder, because target grades are
                // loaded per year.
                if(!txt_year_promote.getText().toString().isEmpty() && !txt_year_promote.getText().toString().equalsIgnoreCase(getString(R.string.academic_year))){
                    show_drop_down_to_select_option(linear_Grade_promote, "promote_grade");
                }else{
                    Toast.makeText(getActivity(), getString(R.string.select_academic_year), Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.linear_year_promote:
                show_drop_down_to_select_option(linear_year_promote, "School Year");
                break;
            case R.id.cardv_transfer_students_raw:
                // Sends the ticked students to their target class; see promoteStudents.
                promoteStudents();
                break;
            case R.id.chk_selectAll:
                if (adapter != null) {
                    // Copies the checkbox state onto every row of the current adapter; with no
                    // adapter the click changes only the checkbox.
                    if (chk_selectAll.isChecked()) {
                        adapter.selectAll(true);
                    } else {
                        adapter.selectAll(false);
                    }
                }

                break;
        }
    }

    /**
     * Resets the source selection only when something differs from its placeholder. The ids become
     * empty strings rather than null, and clearing the text fires the TextWatcher's empty branch,
     * which installs an empty adapter. Target year, grade and class are left as they are.
     */
    private void clearAll() {
        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label)) || !etSearch.getText().toString().isEmpty()) {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            gradeId = "";
            classId = "";
            etSearch.setText("");
        }
    }

    /**
     * Builds a new popup on each call and fills it according to which: "grade", "class",
     * "promote_grade", "School Year" or "promote_class". Every kind, including the target and year
     * ones, is refused with a no-data toast while teacherBeans is empty.
     */
    private void show_drop_down_to_select_option(RelativeLayout to_show, String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                // Rebuilds the grade names from teacherBeans, keeping the first occurrence of each
                // name in teacherBeans order.
                gradeList.clear();
                gradeIdList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                    gradeIdList.add(bean.getGradeId());
                }
                if (gradeList == null || gradeList.size() < 1) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                // A source class can only be chosen under a picked grade; while the label is still
                // the placeholder the popup is never shown.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                classIdList.clear();
                // Collects the section names of every bean whose grade name matches the label,
                // skipping names already added, so two beans of the same grade contribute each
                // section once.
                for (GradeBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {

                            for (int i = 0; i < bean.getClassList().size(); i++) {
                                if (!classList.contains(bean.getClassList().get(i).getSectionName())) {
                                    classList.add(bean.getClassList().get(i).getSectionName());
                                    classIdList.add(bean.getClassList().get(i).getSectionId());
                                }
                            }
                        }
                    }
                }
                if (classList == null || classList.size() < 1) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, classList));
            } else if (which.equalsIgnoreCase("promote_grade")) {
                gradeList_promote.clear();
                // Target grade names come from teacherBeans_promote, so they are empty until the
                // target year's grade response arrives.
                for (GradeBean bean : teacherBeans_promote) {
                    if (!gradeList_promote.contains(bean.getGradeName())) {
                        gradeList_promote.add(bean.getGradeName());
                    }

                }
                if (gradeList_promote == null || gradeList_promote.size() < 1) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, gradeList_promote));
            } else if (which.equalsIgnoreCase("School Year")) {
                // Each call to getSchoolYears rebuilds the filtered list, and selection 0
                // highlights its first year.
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, getSchoolYears()));
                listPopupWindow.setSelection(0);
            } else if (which.equalsIgnoreCase("promote_class")) {
                // A target class needs a picked target grade; otherwise a toast is shown and the
                // popup is not opened.
                if (txt_Grade_promote.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList_promote.clear();
                for (GradeBean bean : teacherBeans_promote) {
                    if (txt_Grade_promote.getText().toString().equals(bean.getGradeName())) {
                        if (!classList_promote.contains(bean.getClassList())) {

                            for (int i = 0; i < bean.getClassList().size(); i++) {
                                classList_promote.add(bean.getClassList().get(i).getSectionName());
                            }
                        }
                    }
                }
                if (classList_promote == null || classList_promote.size() < 1) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                if (classList_promote != null && classList_promote.size() > 0) {
                    // Sorted in place before being given to the adapter; for example, "b", "A",
                    // "c" become "A", "b", "c", and click positions refer to this order.
                    Collections.sort(classList_promote, new Comparator<String>() {
                        @Override
                        public int compare(String className1, String className2) {
                            return className1.compareToIgnoreCase(className2);
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, classList_promote));
            }

            // The popup is anchored under the tapped row and sized to its content; modal makes it
            // take focus while it is open.
            listPopupWindow.setAnchorView(to_show);
            listPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // Picking a grade resets the class label and classId but keeps the old
                    // gradeId. The list reloads only after a class is chosen.
                    if (which.equals("grade")) {
                        // The name comes from the same gradeList that backs the popup, so position
                        // lines up with what was tapped.
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        classId = null;
                        if (gradeList == null || gradeList.size() < 1) {
                            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(position));
                        // Ids are looked up by the displayed grade and class names in
                        // teacherBeans. Only when both lookups are non-empty is the class's
                        // student list requested.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            getStudentList();
                        }
                        if (classList == null || classList.size() < 1) {
                            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                    }else if (which.equalsIgnoreCase("promote_grade")) {
                        // The picked grade's id is kept, and the target class is cleared until one
                        // is picked under it.
                        promotegradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans_promote, gradeList_promote.get(position));
                        txt_class_promote.setText(getString(R.string.select_class_label));
                        promoteclassid = null;
                        // The label is set after the lookup; both read gradeList_promote at the
                        // same position.
                        txt_Grade_promote.setText(gradeList_promote.get(position));
                    } else if (which.equalsIgnoreCase("School Year")) {
                        // A new target year makes the earlier target grade and class invalid. Both
                        // labels go back to their placeholders, and their ids to null, before that
                        // year's grades are requested.
                        txt_class_promote.setText(getString(R.string.select_class_label));
                        txt_Grade_promote.setText(getString(R.string.select_grade_label));
                        promotegradeId = null;
                        promoteclassid = null;
                        // getSchoolYears is called again here and rebuilds the list in the same
                        // order, so position still matches as long as yearBeans has not changed
                        // since the popup opened.
                        txt_year_promote.setText(getSchoolYears().get(position));
                        schoolYear = getSchoolYears().get(position);
                        // Requests the new year's grades for the target dropdowns, then reloads
                        // the source class list through its callback.
                        getPromotingYearGrades();
                    } else if (which.equalsIgnoreCase("promote_class")) {
                        txt_class_promote.setText(classList_promote.get(position));
                        // Recomputes both target ids from the labels; an empty result only
                        // produces a toast, and the ids keep whatever the lookup returned.
                        promotegradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans_promote, txt_Grade_promote.getText().toString());
                        promoteclassid = SmartSchoolApp.getInstance().getClassId(teacherBeans_promote, txt_Grade_promote.getText().toString(), txt_class_promote.getText().toString());
                        if (promotegradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (promoteclassid.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Every branch ends by dismissing the popup, whatever was picked.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            // Without current-year grades no dropdown of any kind is offered.
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the students of the picked source class for the admin's own school year, not the
     * target year. It makes no request while either id is null, which is the case before a class
     * has been picked.
     */
    private void getStudentList() {
        final CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        if (gradeId != null && classId != null) {
            appApi = SmartSchoolApp.getInstance().getApi().getStudentList(bean.getSchoolId(), gradeId, classId, bean.getSchoolYear());
            appApi.enqueue(new Callback<StudentListModel>() {
                @Override
                public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // Stored so that initStudentAdapter and later searches can reuse
                                // the last list.
                                studentPromoteListModel = response.body().getResult();
                                if (studentPromoteListModel != null && studentPromoteListModel.size() > 0) {
                                    parentViewAnimator.setDisplayedChild(1);
                                    if (adapter != null) {
                                        // With rows, the list is handed to the existing adapter;
                                        // every other outcome below swaps in a fresh empty adapter
                                        // and sets the no-data text.
                                        adapter.addItem(studentPromoteListModel);
                                    }
                                } else {
                                    adapter = new PromoteStudentsAdapter(getActivity(), IPromoteStudentFragment.this);
                                    recyclerView.setAdapter(adapter);
                                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                    parentViewAnimator.setDisplayedChild(1);
                                }
                            } else {
                                adapter = new PromoteStudentsAdapter(getActivity(), IPromoteStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }

                        } else {
                            // The "student_list" tag is the key that onReload maps back to
                            // getStudentList.
                            APIError.parseError(response, getActivity(), "student_list");
                            adapter = new PromoteStudentsAdapter(getActivity(), IPromoteStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } catch (Exception ex) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        adapter = new PromoteStudentsAdapter(getActivity(), IPromoteStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                }

                @Override
                public void onFailure(Call<StudentListModel> call, Throwable t) {
                    // A cancelled load, for example one cancelled by onDestroyView, leaves the
                    // views alone because they may already be unbound.
                    if (!call.isCanceled()) {
                        adapter = new PromoteStudentsAdapter(getActivity(), IPromoteStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                }
            });
        }
    }

    /**
     * Shows a per-student menu anchored on the tapped image. Pending students get a different menu
     * resource, and the click listener keeps the student's position and bean.
     */
    public void showPopUp(ImageView v, int position, StudentAcademicBean bean) {
        PopupMenu menu = new PopupMenu(v.getContext(), v);
        MenuInflater inflater = menu.getMenuInflater();
        if (bean.isPending()) {
            inflater.inflate(R.menu.edit_pending_student_menu, menu.getMenu());
        } else {
            inflater.inflate(R.menu.edit_student_menu, menu.getMenu());
        }

        menu.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean));
        menu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 285 and RESULT_OK is routed through onReload, using the
        // request name from the "api" extra; a missing extra reaches onReload as null and is
        // ignored there.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == App_Constants.UPDATE_LISTING && resultCode == Activity.RESULT_OK) {
            // After an edit screen returns OK, the class list reloads only when the search box is
            // empty, so search results on screen are not replaced by the class list.
            if (etSearch.getText().toString().isEmpty()) {
                getStudentList();

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads only while the fragment is visible: "teacher_class_schedule" reruns the grade
     * request, and "student_list" reloads the class. "search_student" is accepted but does
     * nothing.
     */
    @Override
    public void onReload(String apiName) {
        if (apiName != null) {
            if (isVisible()) {
                if (apiName.equals("teacher_class_schedule")) {
                    ApiCall();
                } else if (apiName.equals("student_list")) {
                    getStudentList();
                } else if (apiName.equals("search_student")) {
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (isVisible()) {
            // With no class picked, the spinner is stopped here. getStudentList is still called
            // and returns without a request when either id is null.
            if (gradeId == null || classId == null) {
                recyclerView.setRefreshing(false);
            }
            getStudentList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The grade list is put in the bundle as Serializable, which works when the list object is
        // itself serializable.
        outState.putSerializable("teacher_class_schedule_object", (Serializable) teacherBeans);
        outState.putString("student_list_type", type);
        outState.putString("class_id", classId);
        outState.putString("grade_id", gradeId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the grade request held in call is cancelled on stop; the other requests are
        // cancelled in onDestroyView.
        if (call != null) {
            call.cancel();
        }
    }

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
     * Promotes the ticked students in one request. With none ticked, or no adapter, it only shows
     * a toast.
     */
    private void promoteStudents() {

        try {


            List<StudentAcademicBean> promostlist = new ArrayList<>();
            if (adapter != null && adapter.getSelectedStudents().size() > 0) {
                promostlist.addAll(adapter.getSelectedStudents());
                // Each selected student gets the current target class and grade ids; for example,
                // three ticked students are sent as three beans that all carry promoteclassid and
                // promotegradeId.
                for (int i = 0; i < promostlist.size(); i++) {
                    promostlist.get(i).setClassId(promoteclassid);
                    promostlist.get(i).setGradeId(promotegradeId);
                }

                // The blocking progress dialog is shown before the request is sent. It is hidden
                // in every callback branch except a cancelled failure, which onDestroyView covers
                // by hiding it itself.
                Utility.showProgress(getActivity(), getString(R.string.processing));

                assignApi = SmartSchoolApp.getInstance().getApi().promoteStudentsList(promostlist);
                assignApi.enqueue(new Callback<StudentPromoteListModel>() {
                    @Override
                    public void onResponse(Call<StudentPromoteListModel> call, Response<StudentPromoteListModel> response) {
                        Utility.hideProgress();
                        try {
                            if (response.isSuccessful()) {
                                Utility.hideProgress();
                                if (response.body().isStatus()) {
                                    // The server's message is shown whether the status is true or
                                    // false; the grid is not reloaded afterwards.
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Utility.hideProgress();
                                // The error is tagged "student_list", so a reload triggered by it
                                // refreshes the source class rather than repeating the promote.
                                APIError er = APIError.parseError(response, getActivity(), "student_list");
                                Toast.makeText(getActivity(), er.message(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception ex) {
                            Utility.hideProgress();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<StudentPromoteListModel> call, Throwable t) {
                        if (!call.isCanceled()) {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else {
                Toast.makeText(getActivity(), getString(R.string.please_select_students_), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Fetches all school years for the admin's school into yearBeans. On status false nothing is
     * stored, so the year dropdown stays empty until a later successful load.
     */
    private void getYearList() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        if (bean == null) return;
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(bean.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            yearBeans = response.body().getResult();
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "get_year_list");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the years whose status is non-null and neither COMPLETED nor ACTIVE, compared
     * case-insensitively. For example, three years with statuses ACTIVE, null and PLANNED yield
     * only the PLANNED one.
     */
    public List<String> getSchoolYears() {
        try {
            // When yearBeans is empty the list is not cleared, so the method returns whatever the
            // previous call left, which is empty at first.
            if (yearBeans != null && yearBeans.size() > 0) {
                schoolYearList.clear();
                for (int i = 0; i < yearBeans.size(); i++) {
                    if (yearBeans.get(i).getStatus() != null && !yearBeans.get(i).getStatus().equalsIgnoreCase("COMPLETED") && !yearBeans.get(i).getStatus().equalsIgnoreCase("ACTIVE")) {
                        schoolYearList.add(yearBeans.get(i).getSchoolYear());
                    }
                }
                // A toast tells the user when every year was filtered out, but the empty list is
                // still returned and shown.
                if (schoolYearList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.there_is_have_no_new_school_years_found), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        // The returned list is the shared schoolYearList field, so a later call changes what an
        // open dropdown already holds.
        return schoolYearList;
    }

    /**
     * Searches the admin's school and current year by the search box text exactly as typed, not
     * lowercased, and reads the admin credentials without a null check.
     */
    private void searchStudentbyNameApi() {
        recyclerView.showProgress();
        final CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        studentsListCall = SmartSchoolApp.getInstance().getApi().searchStudentsByName(bean.getSchoolId(), bean.getSchoolYear(), etSearch.getText().toString());
        studentsListCall.enqueue(new Callback<GetStudentsList>() {
            @Override
            public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            recyclerView.hideProgress();
                            studentPromoteListModel = response.body().getResult();
                            if (studentPromoteListModel != null && studentPromoteListModel.size() > 0) {
                                // With results, a new adapter is built from
                                // studentPromoteListModel, replacing the class list in the grid.
                                initStudentAdapter();
                            } else {
                                // An empty result clears the stored list so a later
                                // initStudentAdapter does not show stale rows, then installs an
                                // empty adapter.
                                studentPromoteListModel = null;
                                adapter = new PromoteStudentsAdapter(getActivity(), IPromoteStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            recyclerView.hideProgress();
                            studentPromoteListModel = null;
                            // On status false, HTTP error or exception, the current adapter is
                            // attached again instead of a new one being built, and the no-data
                            // text is set.
                            recyclerView.setAdapter(adapter);
                            ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        recyclerView.hideProgress();
                        APIError.parseError(response, getActivity(), "search_student");
                        recyclerView.setAdapter(adapter);
                        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception ex) {
                    recyclerView.hideProgress();
                    recyclerView.setAdapter(adapter);
                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetStudentsList> call, Throwable t) {
                // The progress view is hidden and the connection message is shown only for real
                // failures.
                if (!call.isCanceled()) {
                    recyclerView.hideProgress();

                    recyclerView.setAdapter(adapter);
                    // The empty view is found before the animator switches, and the connection
                    // message then replaces the usual no-data text.
                    TextView tv = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    parentViewAnimator.setDisplayedChild(1);

                    tv.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Looks up a single student by the search box text sent as an id, in the admin's school and
     * current year, and shows that student as a one-row list.
     */
    private void searchStudentbyIDApi() {
        recyclerView.showProgress();
        final CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        studentIdCall = SmartSchoolApp.getInstance().getApi().searchStudentsById(etSearch.getText().toString(), bean.getSchoolId(), bean.getSchoolYear());
        studentIdCall.enqueue(new Callback<GetStudentInfoResponse>() {
            @Override
            public void onResponse(Call<GetStudentInfoResponse> call, Response<GetStudentInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            recyclerView.hideProgress();
                            // The single result is wrapped in a new list so initStudentAdapter can
                            // use it like a search result; a null result leaves the list empty and
                            // takes the else branch.
                            studentPromoteListModel = new ArrayList<>();
                            StudentAcademicBean studentModel = response.body().getResult();
                            if (studentModel != null) {
                                studentPromoteListModel.add(studentModel);
                            }

                            if (studentPromoteListModel != null && studentPromoteListModel.size() > 0) {
                                initStudentAdapter();
                            } else {
                                studentPromoteListModel = null;
                                recyclerView.hideProgress();
                                // An empty result is also reported through parseError with the
                                // "search_student" tag before the no-data view is shown.
                                APIError.parseError(response, getActivity(), "search_student");
                                recyclerView.setAdapter(adapter);
                                ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            recyclerView.hideProgress();
                            studentPromoteListModel = null;
                            recyclerView.hideProgress();
                            APIError.parseError(response, getActivity(), "search_student");
                            recyclerView.setAdapter(adapter);
                            ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        recyclerView.hideProgress();
                        APIError.parseError(response, getActivity(), "search_student");
                        recyclerView.hideProgress();
                        recyclerView.setAdapter(adapter);
                        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception ex) {
                    recyclerView.hideProgress();
                    recyclerView.hideProgress();
                    APIError.parseError(response, getActivity(), "search_student");
                    recyclerView.setAdapter(adapter);
                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetStudentInfoResponse> call, Throwable t) {
                // The progress view is hidden even for a cancelled call, while the views and
                // connection message are updated only for real failures.
                recyclerView.hideProgress();
                if (!call.isCanceled()) {
                    recyclerView.hideProgress();
                    recyclerView.setAdapter(adapter);
                    TextView tv = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    parentViewAnimator.setDisplayedChild(1);

                    tv.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Handles the card menu for one student: each item opens a screen with the student bean as the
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
            switch (item.getItemId()) {
                case R.id.item_edit_student_data:
                    // Started with UPDATE_LISTING, so an OK result brings the class list back
                    // through onActivityResult.
                    startActivityForResult(new Intent(getActivity(), AddStudentActivity.class).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    // The slide transition is applied only while the fragment is attached to an
                    // activity.
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
                case R.id.item_edit_admin_data:
                    // The admin-data screen also receives the "Update" type, in addition to the
                    // student bean.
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
                    break;
            }
            // Returns false for every item, including ones that opened a screen.
            return false;
        }
    }
}
