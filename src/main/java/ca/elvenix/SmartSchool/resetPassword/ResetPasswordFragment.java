/*
 * Lets an administrator reset passwords for two groups: parents of students, found by grade and
 * class, and school staff, filtered by role. onActivityCreated starts two loads, the grade list
 * and the full staff list, and sets up one recycler view per group. A segmented control then
 * switches between the student panel and the staff panel. Choosing a grade and then a class from
 * popups stores gradeId and classId and fetches the parents for that pair. The student dialog
 * submits through changePassword and the staff dialog through changePasswordStaff. A success in
 * either path reloads the list it came from. Shared state is the full staff list in tempList, its
 * role-filtered view in teacherResults, the chosen gradeId and classId, and the Firebase token.
 */
package ca.elvenix.SmartSchool.resetPassword;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.login.LoginParams;
import ca.elvenix.SmartSchool.resetPassword.adapter.ResetPasswordChangeListAdapter;
import ca.elvenix.SmartSchool.resetPassword.adapter.ResetPasswordStaffAdapter;
import ca.elvenix.SmartSchool.resetPassword.model.RegisteredParentsListModel;
import ca.elvenix.SmartSchool.resetPassword.model.ResetPasswordModelResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ChangePassword;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetStudentInfoResponse;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.ParentProfileModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.adapter.StudentsListAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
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
 * Implements swipe-refresh and reload listener interfaces and hands itself to both list adapters,
 * so those adapters hold a reference back to this fragment.
 */
public class ResetPasswordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener ,OnReloadListener {


    /**
     * The teacher, staff and driver buttons sit in sgPasswordGroup next to rb_student; whichever
     * is checked decides which role the staff list filters to after a load or a reset.
     */
    @BindView(R.id.rb_teacher)
    RadioButton rbTeacher;
    @BindView(R.id.rb_staff)
    RadioButton rbStaff;
    @BindView(R.id.rb_driver)
    RadioButton rb_driver;
    @BindView(R.id.sg_password_group)
    SegmentedGroup sgPasswordGroup;
    /**
     * Recycler for the parent rows of the chosen grade and class; its adapter is replaced rather
     * than cleared each time a new fetch returns.
     */
    @BindView(R.id.change_password_recyclear)
    SuperRecyclerView changePasswordRecyclear;
    /**
     * The grade and class rows act as anchors: tapping either opens a ListPopupWindow positioned
     * under that row.
     */
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    /**
     * Holds the grade list sorted ascending by sequence once the grade call succeeds. It stays
     * null until then, and both popups refuse to open while it is null or empty.
     */
    private List<GradeBean> gradesBeans;
    private Call<GradeListResponse> call;
    /**
     * A new popup is built on every tap, so no adapter or click listener carries over from a
     * previous grade or class choice.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * gradeList and gradeIdList are parallel. The name at index i belongs to the id at index i,
     * and the clicked popup position indexes both lists. classList and classIdList follow the same
     * rule.
     */
    private List<String> gradeList = new ArrayList<String>();
    private List<String> gradeIdList = new ArrayList<String>();
    private List<String> classIdList = new ArrayList<String>();
    /**
     * The student and staff reset paths share this field, so a later request replaces the
     * reference to an earlier one.
     */
    Call<ChangePassword> changePassApi;
    private List<String> classList = new ArrayList<String>();
    private ResetPasswordChangeListAdapter resetPasswordChangeListAdapter;
    private StudentsListAdapter adapter;
    private Call<GetStudentInfoResponse> studentsbyIdApi;
    private Call<GetStudentsList> pendingStudentsApi;
    /**
     * Set only by popup clicks. A new grade choice resets the class label but leaves the previous
     * classId in place, and clearAll resets labels without touching either id.
     */
    private String classId, gradeId;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    /**
     * Child 0 is the student panel with the grade and class pickers; child 1 is the staff panel.
     * The segmented group's listener switches between them.
     */
    @BindView(R.id.parent_view_animater)
    ViewAnimator parentViewAnimater;
    private List<StudentAcademicBean> results;
    /**
     * Inside the student panel, child 1 shows the parent list and child 0 is shown when a fetch
     * returns nothing, fails its status check, throws, or the filters are cleared.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    private String type;
    private boolean isSearchbyName = true;
    /**
     * Holds whichever parent-list request ran last; both the grade-and-class fetch and the
     * whole-school fetch assign it.
     */
    private Call<ResetPasswordModelResponse> getAddressAlertsApiCall;

    /**
     * Starts as an empty list. Each successful response replaces the reference with the response's
     * result list, which may be null.
     */
    private List<RegisteredParentsListModel> registeredParentsListModels = new ArrayList<>();


    //……………staff and teacher………………………………
    @BindView(R.id.change_password_recyclear_staff)
    SuperRecyclerView changePasswordRecyclearStaff;

    /**
     * Child 0 shows the staff list; child 1 is shown only when the staff request fails without
     * having been canceled.
     */
    @BindView(R.id.staff_view_animater)
    ViewAnimator staffViewAnimater;
    /**
     * Filtered view of tempList for one role. It is null until the first successful staff response
     * creates it, and showstaffList clears and refills it in place.
     */
    private List<StaffDetailsBean> teacherResults;
    private Call<GetAllStaffResponse> appApi;
    /**
     * A copy of the full staff result from the last successful load; every role filter reads from
     * here, so switching roles needs no new request.
     */
    List<StaffDetailsBean> tempList;
    private ResetPasswordStaffAdapter resetPasswordStaffAdapter;

    /**
     * Firebase instance id token, null until the asynchronous lookup in onActivityCreated
     * succeeds. The parent reset request sends whatever value it holds at that moment.
     */
    String token;


    Unbinder unbinder;

    public ResetPasswordFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Binds every @BindView field and @OnClick method to the inflated view; the returned
        // Unbinder is kept so the binding can be released.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.change_password));
        ((HomeActivity)getActivity()).setOnReloadListener(this);
        // Both loads are enqueued before the adapters below exist. Retrofit on Android delivers
        // callbacks on the main thread after this method returns, so the staff adapter is already
        // set when getTeacherList's response calls showstaffList.
        ApiCall();
        getTeacherList();

        changePasswordRecyclear.setLayoutManager(new LinearLayoutManager(getActivity()));
        changePasswordRecyclear.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        changePasswordRecyclearStaff.setLayoutManager(new LinearLayoutManager(getActivity()));
        changePasswordRecyclearStaff.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
changePasswordRecyclearStaff.setLayoutManager(new LinearLayoutManager(getActivity()));
        changePasswordRecyclearStaff.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Each adapter receives the fragment itself, which exposes the public
        // studentResetPasswordDialog and staffResetPassord methods that take a selected row.
        resetPasswordChangeListAdapter = new ResetPasswordChangeListAdapter(getActivity(), this);
        changePasswordRecyclear.setAdapter(resetPasswordChangeListAdapter);

        resetPasswordStaffAdapter = new ResetPasswordStaffAdapter(getActivity(), this);
        changePasswordRecyclearStaff.setAdapter(resetPasswordStaffAdapter);
        // Checking rb_student only switches panels, with no fetch. The teacher and staff buttons
        // refilter the cached staff list by their role constant, and the final else sends the
        // driver button, or any other id, to the driver role.
        sgPasswordGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.rb_student) {
                    parentViewAnimater.setDisplayedChild(0);
                } else if (checkId == R.id.rb_teacher) {
                    parentViewAnimater.setDisplayedChild(1);
                    showstaffList(App_Constants.TEACHER_PARTICIPENT);
                } else if (checkId == R.id.rb_staff) {
                    parentViewAnimater.setDisplayedChild(1);
                    showstaffList(App_Constants.STAFF_PARTICIPENT);
                } else {
                    parentViewAnimater.setDisplayedChild(1);
                    showstaffList(App_Constants.DRIVER_PARTICIPENT);
                }
            }
        });
        // Passing the activity scopes the success listener to that activity's lifecycle, so the
        // callback is dropped once the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        token = instanceIdResult.getToken();
                        Log.e("newToken", token);

                    }
                });

    }
    /**
     * Clears teacherResults and refills it from tempList with the beans whose role equals role,
     * ignoring case. Example: for a role value R and tempList roles R, X, r, the first and third
     * beans are kept. When tempList is null or empty, only the clear runs and the adapter keeps
     * its old rows.
     */
    private void showstaffList(String role) {
        if (teacherResults != null) {
            teacherResults.clear();
        }
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                StaffDetailsBean bean = tempList.get(i);
                // A matching bean is added once. The later branches apply the same test and are
                // reached only after it has already failed.
                if (role != null && role.equalsIgnoreCase(bean.getRole())) {
                    teacherResults.add(bean);

                } else if (role != null && role.equalsIgnoreCase(bean.getRole())) {
                    teacherResults.add(bean);
                } else if (role != null && role.equalsIgnoreCase(bean.getRole())) {
                    teacherResults.add(bean);

                }

            }
            staffViewAnimater.setDisplayedChild(0);
            if (resetPasswordStaffAdapter != null) {
                // Clearing before addItem keeps rows from the previous role from mixing with the
                // new ones.
                resetPasswordStaffAdapter.clear();
            }
            resetPasswordStaffAdapter.addItem(teacherResults);
        }
    }
    /**
     * Shows a progress dialog and requests every staff member for the admin's school and school
     * year. On a successful status it copies the result into tempList, creates a fresh
     * teacherResults, and filters by whichever staff-side button is checked. If rb_student is
     * checked, nothing is filtered yet, but tempList is ready for the next toggle.
     */
    private void getTeacherList() {
        Utility.showProgress(getActivity(),getString(R.string.processing));
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getTeacherList(bean.getSchoolId(),bean.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Progress is hidden on every path that reaches the UI: success, error
                        // response, exception, and a failure that was not canceled.
                        Utility.hideProgress();
                        if (response.body().isStatus()){
                            // Copying into a new ArrayList lets later filtering and clearing leave
                            // the response body's list alone.
                            tempList = new ArrayList<>(response.body().getResult());
                            teacherResults = new ArrayList<>();
                            staffViewAnimater.setDisplayedChild(0);
                            if (rbTeacher.isChecked()) {
                                showstaffList(App_Constants.TEACHER_PARTICIPENT);
                            } else if (rbStaff.isChecked()) {
                                showstaffList(App_Constants.STAFF_PARTICIPENT);
                            } else if (rb_driver.isChecked()) {
                                showstaffList(App_Constants.DRIVER_PARTICIPENT);
                            }
                        }

                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // A canceled call skips all UI work, including hiding the progress dialog.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                   staffViewAnimater.setDisplayedChild(1);
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*………………students……………*/
    private void ApiCall() {
        CredentialBean userInfo = SmartSchoolApp.getInstance().getAdmin();
        if (null == userInfo) {
            return;

        }
        call = SmartSchoolApp.getInstance().getApi().getGradeList(userInfo.getSchoolId(), userInfo.getSchoolYear());

        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        // A false status leaves gradesBeans untouched, so it is still null on the
                        // first load.
                        if (response.body().isStatus()) {

                            gradesBeans = response.body().getResult();

                            // Sorts ascending by the sequence field: sequences 3, 1, 2 become 1,
                            // 2, 3. The comparator returns the difference of the two values, so a
                            // negative result puts lhs first.
                            Collections.sort(gradesBeans, new Comparator<GradeBean>() {
                                @Override
                                public int compare(GradeBean lhs, GradeBean rhs) {
                                    return lhs.getSequence() - rhs.getSequence();
                                }
                            });
                        }
                    } else {
                        // An error response is turned into an APIError whose message is shown
                        // through Utility.error.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Log.d("GRADELIST_", String.valueOf(t.getMessage()));
                    System.out.println(t.getMessage());


                }
            }
        });

    }


    /**
     * ButterKnife routes clicks from five views here, but only the class row, the grade row and
     * the clear-all text have cases; the others fall through with no action.
     */
    @OnClick({R.id.search_img, R.id.linear_Grade, R.id.linear_Class, R.id.txt_clear_all, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;

            case R.id.txt_clear_all:
                clearAll();
                break;
        }
    }


    /**
     * Resets the class label, the grade label and the search text, then shows the empty child, but
     * only when at least one differs from its default. The adapter contents and the stored gradeId
     * and classId are left as they were.
     */
    private void clearAll() {
        if (!(txtClass.getText().toString().equals(getString(R.string.select_class_label)))
                || !(txtGrade.getText().toString().equals(getString(R.string.select_grade_label)))
                || !(etSearch.getText().toString().isEmpty())) {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            etSearch.setText("");
            viewAnimator.setDisplayedChild(0);

        }
    }


    /**
     * Builds and shows a picker for which, either "grade" or "class". The click listener writes
     * the chosen label and id back into the fragment's fields, and a class pick also starts the
     * parent fetch.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearLayout, final String which) {

        if (null == gradesBeans || gradesBeans.size() <= 0) {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

            return;
        }
        listPopupWindow = new ListPopupWindow(getActivity());


        // Grades are deduplicated by name, keeping the id of the first bean with that name.
        // Example: beans named A, A, B with ids 1, 2, 3 give gradeList [A, B] and gradeIdList [1,
        // 3].
        if (which.equals("grade")) {
            gradeList.clear();
            gradeIdList.clear();
            for (GradeBean gradesBean : gradesBeans) {
                if (!gradeList.contains(gradesBean.getGradeName())) {
                    gradeList.add(gradesBean.getGradeName());
                    gradeIdList.add(gradesBean.getGradeId());
                }
            }
            listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, gradeList));

        } else if (which.equals("class")) {
            // A class can only be picked after a grade. The check compares the grade label against
            // its default text, not against gradeId.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();

                return;
            } else {
                classList.clear();
                classIdList.clear();
                for (GradeBean gradesBean : gradesBeans) {
                    // Beans are matched to the chosen grade by comparing their name with the label
                    // text. Sections from every matching bean are merged and deduplicated by
                    // section name, each name keeping the first section id seen.
                    if (txtGrade.getText().toString().equals(gradesBean.getGradeName()) && !classList.contains(gradesBean.getClassList())) {
                        for (int i = 0; i < gradesBean.getClassList().size(); i++) {
                            if (!classList.contains(gradesBean.getClassList().get(i).getSectionName())) {
                                classList.add(gradesBean.getClassList().get(i).getSectionName());
                                classIdList.add(gradesBean.getClassList().get(i).getSectionId());
                            }
                        }
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, classList));
            }

        }

        listPopupWindow.setAnchorView(linearLayout);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // A modal popup takes touch focus, so a tap outside dismisses it instead of reaching the
        // views beneath.
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A grade pick resets the class label so the user must choose a class again; no
                // fetch happens until a class is picked.
                if (which.equals("grade")) {
                    txtGrade.setText(gradeList.get(i));
                    gradeId = gradeIdList.get(i);
                    txtClass.setText(getString(R.string.select_class_label));

                } else if (which.equals("class")) {
                    txtClass.setText(classList.get(i));
                    classId = classIdList.get(i);
                    // These checks stop the fetch only when an id is an empty string; a null id
                    // skips both checks and goes to the fetch.
                    if(gradeId!=null && (gradeId.isEmpty())){
                        Toast.makeText(getActivity(),getString(R.string.please_select_grade),Toast.LENGTH_SHORT).show();
                    }
                    else if ((classId!=null) && (classId.isEmpty())){
                        Toast.makeText(getActivity(),getString(R.string.please_select_class),Toast.LENGTH_SHORT).show();
                    }else {
                        getShortListByGradeandSection();
                    }


                }
                // Dismissal happens after either branch, including after the fetch has been
                // enqueued.
                listPopupWindow.dismiss();

            }
        });

        listPopupWindow.show();
    }




    /**
     * Requests the registered parents for the stored gradeId and classId in the admin's school. A
     * non-empty result gets a new adapter and shows list child 1. An empty or null result installs
     * a fresh empty adapter and shows child 0. A false status or an exception also shows child 0,
     * and an exception toasts its message when the fragment is still attached.
     */
    private void getShortListByGradeandSection() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        getAddressAlertsApiCall = SmartSchoolApp.getInstance().getApi().getShortListByGradeandSection(gradeId,bean.getSchoolId(),classId);
        getAddressAlertsApiCall.enqueue(new Callback<ResetPasswordModelResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordModelResponse> call, Response<ResetPasswordModelResponse> response) {
                Utility.hideProgress();


                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            // The old list is cleared before the field is pointed at the new
                            // response list.
                            registeredParentsListModels.clear();
                            registeredParentsListModels = response.body().getResult();
                            if (registeredParentsListModels != null && registeredParentsListModels.size() > 0) {

                                // A new adapter per result replaces the old rows entirely rather
                                // than appending to them.
                                resetPasswordChangeListAdapter = new ResetPasswordChangeListAdapter(getActivity(), ResetPasswordFragment.this);
                                changePasswordRecyclear.setAdapter(resetPasswordChangeListAdapter);
                                resetPasswordChangeListAdapter.addItem(registeredParentsListModels);

                                changePasswordRecyclear.setLayoutManager(new LinearLayoutManager(getActivity()));
                                viewAnimator.setDisplayedChild(1);


                            } else {
                                Utility.hideProgress();
                                viewAnimator.setDisplayedChild(0);
                                resetPasswordChangeListAdapter = new ResetPasswordChangeListAdapter(getActivity(), ResetPasswordFragment.this);
                                changePasswordRecyclear.setAdapter(resetPasswordChangeListAdapter);
                                changePasswordRecyclear.setLayoutManager(new LinearLayoutManager(getActivity()));

                            }
                        } else {
                            viewAnimator.setDisplayedChild(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewAnimator.setDisplayedChild(0);
                    if (getActivity()!=null)
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();


                }

            }

            @Override
            public void onFailure(Call<ResetPasswordModelResponse> call, Throwable t) {
                // As with the staff load, a canceled call skips hiding the progress dialog and the
                // toast.
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    if (getActivity()!=null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }
        });
    }
    /**
     * Requests every registered parent for the school with no grade or class filter. On a
     * non-empty result it installs a new adapter, then adds a layout manager and another divider
     * decoration; it never switches the list's view animator.
     */
    private void getResetPasswordAlerts() {

        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        getAddressAlertsApiCall = SmartSchoolApp.getInstance().getApi().registeredParent(bean.getSchoolId());
        getAddressAlertsApiCall.enqueue(new Callback<ResetPasswordModelResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordModelResponse> call, Response<ResetPasswordModelResponse> response) {
                Utility.hideProgress();


                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {

                            registeredParentsListModels = response.body().getResult();
                            if (registeredParentsListModels != null && registeredParentsListModels.size() > 0) {

                                resetPasswordChangeListAdapter = new ResetPasswordChangeListAdapter(getActivity(),  ResetPasswordFragment.this);
                                changePasswordRecyclear.setAdapter(resetPasswordChangeListAdapter);
                                resetPasswordChangeListAdapter.addItem(registeredParentsListModels);

                                changePasswordRecyclear.setLayoutManager(new LinearLayoutManager(getActivity()));
                                changePasswordRecyclear.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));


                            } else {
                                Utility.hideProgress();
                                resetPasswordChangeListAdapter = new ResetPasswordChangeListAdapter(getActivity(),ResetPasswordFragment.this);
                                changePasswordRecyclear.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));


                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();


                }

            }

            @Override
            public void onFailure(Call<ResetPasswordModelResponse> call, Throwable t) {
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }
        });
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Opens the reset dialog for one parent row. The old-password field is prefilled from the
     * row's stored password. The positive button is created with a null listener and then rewired
     * in onShow, so only the custom handler below decides when the dialog closes.
     */
    public void studentResetPasswordDialog(final RegisteredParentsListModel alertsResult,  final int position ) {
        try

        {
            View changePassword = LayoutInflater.from(getContext()).inflate(R.layout.change_password,null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setView(changePassword);
            builder.setCancelable(true);
            final EditText etOldPassword = (EditText) changePassword.findViewById(R.id.et_old_pass);
            final EditText etNewPassword = (EditText) changePassword.findViewById(R.id.et_new_pass);
            final EditText etCnfNewPassword =changePassword.findViewById(R.id.et_cnf_new_pass);

            etOldPassword.setText(alertsResult.getPassword());

            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });


            final AlertDialog alertDialog = builder.create();
            // Validation runs in the button's own listener so the dialog stays open on invalid input
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialogInterface) {

                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            try {
                                // Checks run in order: an empty old password only moves focus,
                                // with no error text; then empty new, empty confirm, and a
                                // mismatch each set an error and stop. Example: new "abc" and
                                // confirm "abd" fail the last check, and the dialog stays open.
                                if (etOldPassword.getText().toString().isEmpty()) {
                                    etOldPassword.requestFocus();
                                    return;
                                } else if (etNewPassword.getText().toString().isEmpty()) {
                                    etNewPassword.setError("Please Enter New Password");
                                    etNewPassword.requestFocus();
                                    return;
                                }
                                else if (etCnfNewPassword.getText().toString().isEmpty()){
                                    etCnfNewPassword.setError("Please Confirm New Password");
                                    etCnfNewPassword.requestFocus();
                                    return;
                                }
                                else if (!etNewPassword.getText().toString().equals(etCnfNewPassword.getText().toString()))
                                {
                                    etCnfNewPassword.setError("New and Confirm Password is not matching");
                                    return;

                                }
                                // The confirm value is sent as the new password, which is safe
                                // only because the previous check has just proven it equals the
                                // new field.
                                changePassword(etOldPassword.getText().toString(), etCnfNewPassword.getText().toString(), alertsResult,alertDialog);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            // Allow the soft keyboard to appear for the dialog's input fields
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();


        } catch (Exception e) {

        }
    }

    /**
     * Sends a parent reset with the user id, the new and old passwords, a fixed country phone
     * code, the current token (null if Firebase has not answered), the school id from the stored
     * school info, and login type PHONE. On success it clears the list, refetches the same grade
     * and class from the stored ids, and closes the dialog. A false status or a failure leaves the
     * dialog open.
     */
    private void changePassword(String oldPassword, String newPassword, RegisteredParentsListModel alertsResult, AlertDialog alertDialog) {
        if(alertsResult == null){
            return;
        }
        ParentProfileModel changePasswordBean = new ParentProfileModel();
        changePasswordBean.setUserId(alertsResult.getUserId());
        changePasswordBean.setNewPassword(newPassword);
        changePasswordBean.setPassword(oldPassword);
        changePasswordBean.setCountryPhoneCode("+91");
        changePasswordBean.setDeviceToken(token);
        changePasswordBean.setSchoolId(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId());
        changePasswordBean.setLoginType("PHONE");
        changePassApi = SmartSchoolApp.getInstance().getApi().resetPassword(changePasswordBean);
        changePassApi.enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The list is emptied before the refetch, so rows reappear only after
                            // getShortListByGradeandSection returns.
                            if (resetPasswordChangeListAdapter != null) {
                                resetPasswordChangeListAdapter.clear();
                            }
                            getShortListByGradeandSection();
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (Exception e) {

                    e.printStackTrace();

                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ChangePassword> call, Throwable t) {

                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }



    /**
     * Opens the same reset dialog for a staff row, with the same validation order, but submits
     * through changePasswordStaff.
     */
    public void staffResetPassord( final StaffDetailsBean alertsResult,  final int position ) {
        try

        {
            View changePassword = LayoutInflater.from(getContext()).inflate(R.layout.change_password,null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setView(changePassword);
            builder.setCancelable(true);
            final EditText etOldPassword = (EditText) changePassword.findViewById(R.id.et_old_pass);
            final EditText etNewPassword = (EditText) changePassword.findViewById(R.id.et_new_pass);
            final EditText etCnfNewPassword =changePassword.findViewById(R.id.et_cnf_new_pass);

            etOldPassword.setText(alertsResult.getPassword());

            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });


            final AlertDialog alertDialog = builder.create();
            // Validation runs in the button's own listener so the dialog stays open on invalid input
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialogInterface) {

                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            try {
                                if (etOldPassword.getText().toString().isEmpty()) {
                                    etOldPassword.requestFocus();
                                    return;
                                } else if (etNewPassword.getText().toString().isEmpty()) {
                                    etNewPassword.setError("Please Enter New Password");
                                    etNewPassword.requestFocus();
                                    return;
                                }
                                else if (etCnfNewPassword.getText().toString().isEmpty()){
                                    etCnfNewPassword.setError("Please Confirm New Password");
                                    etCnfNewPassword.requestFocus();
                                    return;
                                }
                                else if (!etNewPassword.getText().toString().equals(etCnfNewPassword.getText().toString()))
                                {
                                    etCnfNewPassword.setError("New and Confirm Password is not matching");
                                    return;

                                }
                                changePasswordStaff(etOldPassword.getText().toString(), etCnfNewPassword.getText().toString(), alertsResult,alertDialog);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            // Allow the soft keyboard to appear for the dialog's input fields
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();


        } catch (Exception e) {

        }
    }

    /**
     * Posts the staff user id with the new and old passwords to the change-password endpoint. On
     * success it closes the dialog, starts a fresh staff load, and refilters the current tempList
     * for the checked role right away. Unlike the parent path, a network failure also closes the
     * dialog.
     */
    private void changePasswordStaff(String oldPassword, String newPassword, StaffDetailsBean alertsResult, AlertDialog alertDialog) {
        LoginParams bean = new LoginParams();
        bean.setUserId(alertsResult.getUserId());
        bean.setNewPassword(newPassword);
        bean.setPassword(oldPassword);
        changePassApi = SmartSchoolApp.getInstance().getApi().changePassword(bean);
        changePassApi.enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            resetPasswordStaffAdapter.clear();
                            // teacherResults is assumed non-null here; it exists once a staff load
                            // has succeeded, which the adapter's rows imply.
                            teacherResults.clear();
                            alertDialog.dismiss();
                            getTeacherList();
                            // getTeacherList has only been enqueued, so this loop filters the
                            // staff list from before the reset. Its callback later replaces
                            // tempList and refilters through showstaffList.
                            for (int i = 0; i < tempList.size(); i++) {
                                StaffDetailsBean bean = tempList.get(i);
                                if (rbTeacher.isChecked()) {
                                    if (App_Constants.TEACHER_PARTICIPENT.equalsIgnoreCase(bean.getRole())) {
                                        teacherResults.add(bean);
                                    }
                                } else if (rbStaff.isChecked()) {
                                    if (App_Constants.STAFF_PARTICIPENT.equalsIgnoreCase(bean.getRole())) {
                                        teacherResults.add(bean);
                                    }
                                } else if (rb_driver.isChecked()) {
                                    if (App_Constants.DRIVER_PARTICIPENT.equalsIgnoreCase(bean.getRole())) {
                                        teacherResults.add(bean);
                                    }
                                }
                            }
                            // Same finishing steps as showstaffList: show the list child, clear
                            // the adapter, then load the filtered rows.
                            staffViewAnimater.setDisplayedChild(0);
                            if (resetPasswordStaffAdapter != null) {
                                resetPasswordStaffAdapter.clear();
                            }
                            resetPasswordStaffAdapter.addItem(teacherResults);

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (Exception e) {

                    e.printStackTrace();

                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ChangePassword> call, Throwable t) {

                if (!call.isCanceled()) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Required by OnReloadListener and registered with HomeActivity in onActivityCreated; its body
     * is empty, so a reload triggers no work in this fragment.
     */
    @Override
    public void onReload(String username) {

    }
}
