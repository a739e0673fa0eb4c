/*
 * Lets an admin pick a grade and class from a server-fetched grade list, show that class's
 * students in a grid, search students by name, select some and move them into another class of the
 * same grade. ApiCall fetches and sorts the grades into teacherBeans and then calls getStudentList
 * after any response; getStudentList sends nothing until both gradeId and classId are set. The
 * three dropdowns built by show_drop_down_to_select_option read teacherBeans and set the current
 * class and the target class, and picking a current class loads its students. promoteStudents
 * writes promoteclassid into each selected student and posts them to shuffleStudent. The grade
 * request is cancelled in onStop and the student, search and shuffle requests in onDestroyView.
 */
package ca.elvenix.SmartSchool.userinfo.shuffle_student;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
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
import ca.elvenix.SmartSchool.server.GetStudentAcademicResponse;
import ca.elvenix.SmartSchool.server.GetStudentInfoResponse;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.GetYearListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.shuffle_student.adapter.ShuffleStudentsAdapter;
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
 * Registers itself with HomeActivity as reload listener; the list's swipe gesture reaches it
 * through onRefresh and HomeActivity's reload requests through onReload, which lead back to
 * getStudentList or, for the grade key, to ApiCall.
 */
public class ShuffleStudentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {


    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.linear_class_promote)
    RelativeLayout linear_class_promote;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.txt_class_promote)
    TextView txt_class_promote;
    @BindView(R.id.chk_selectAll)
    CheckBox chk_selectAll;
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView after the pending
     * requests are cancelled, so their cancelled callbacks skip view updates.
     */
    Unbinder unbinder;
    @BindView(R.id.cardv_shuffle_students_raw)
    CardView cardv_shuffle_students_raw;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_img)
    ImageView searchImg;

    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    /**
     * Rebuilt each time a dropdown opens; the item-click listener reads this field to dismiss the
     * popup that is currently shown.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Grade-list request from ApiCall; onStop cancels it, and its onFailure ignores cancelled
     * calls, so a stopped fragment does not go on to getStudentList.
     */
    private Call<GradeListResponse> call;
    /**
     * The current class selection used by getStudentList; both start null, which makes
     * getStudentList return without a request, and they are set by name lookup when a class is
     * picked. Choosing another grade nulls classId again, while clearAll sets both to empty
     * strings.
     */
    private String gradeId, classId;
    /**
     * Sorted grades from the grade-list response, each carrying its class list; every dropdown is
     * built from it, and while it is empty each dropdown tap only shows a no-data toast.
     */
    private List<GradeBean> teacherBeans = new ArrayList<>();
    /**
     * Distinct grade names for the grade dropdown, indexed by the clicked position.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * Gets one id per bean even when that bean's name was already in gradeList, so its positions
     * need not match gradeList; selection looks ids up by name instead.
     */
    private List<String> gradeIdList = new ArrayList<>();
    /**
     * Filled alongside classList for the same de-duplicated sections, so both lists share
     * positions.
     */
    private List<String> classIdList = new ArrayList<>();
    private List<String> classPromoteIdList = new ArrayList<>();
    /**
     * Target of a promotion, set from the promote dropdown; promoteclassid is written into every
     * selected student and is reset to null by clearAll and by choosing another grade.
     */
    private String promotegradeId, promoteclassid;
    private List<String> gradeList_promote = new ArrayList<>();
    private List<String> classList_promote = new ArrayList<>();
    /**
     * Distinct section names of the chosen grade, indexed by the clicked position in the class
     * dropdown.
     */
    private List<String> classList = new ArrayList<>();
    private List<ActiveYearParams> yearBeans=new ArrayList<>();
    private Call<GetYearListResponse> yearListCall;
    private String schoolYear;
    /**
     * Class student-list request from getStudentList; cancelled in onDestroyView.
     */
    private Call<StudentListModel> appApi;
    /**
     * Replaced by a fresh instance when a class load comes back empty or fails, when the search
     * field is cleared and whenever a search finds students, so any selection held by the adapter
     * lasts only as long as one instance.
     */
    private ShuffleStudentsAdapter adapter;
    /**
     * Three columns in landscape and two in portrait, chosen at view creation and again on
     * configuration change.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Shuffle request; cancelling it in onDestroyView also hides the progress dialog, because its
     * onFailure skips cancelled calls and would not hide it.
     */
    private Call<GetStudentAcademicResponse> assignApi;
    private List<String> schoolYearList = new ArrayList<>();
    private String type;
    /**
     * Last loaded students, from a class load or a search; initStudentAdapter hands it to a new
     * adapter, and searches set it to null when they find nothing.
     */
    private List<StudentAcademicBean> studentPromoteListModel;
    /**
     * Name-search request; cancelled before each new search so only the newest query's response
     * fills the grid.
     */
    private Call<GetStudentsList> studentsListCall;
    private Call<GetStudentInfoResponse> studentIdCall;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shufflestudent, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; the returned unbinder
        // is kept to undo it in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden on entry even though the search field is on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.Shuffle_student));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // Column count follows orientation; onConfigurationChanged repeats this choice when the
        // activity handles rotation itself.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // Pull-to-refresh calls onRefresh, which reloads the selected class.
        recyclerView.setRefreshListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lowercasing only feeds the length checks below; the search request sends the
                // field's original text.
                String search = editable.toString().toLowerCase();
                // Clearing the field, including through clearAll, replaces the adapter with an
                // empty one so old results vanish and the empty view shows the no-data text.
                if (search.length() == 0) {
                    adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText(getString(R.string.no_data));
                    parentViewAnimator.setDisplayedChild(1);
                }
                // search by name once more than three characters are typed
                if (search.length() > 3) {
                    // Each further keystroke sends a new request, e.g. typing "abcde" searches at
                    // "abcd" and again at "abcde"; lengths 1 to 3 change nothing.
                    searchStudentbyNameApi();
                }
            }
        });
        // ApiCall runs asynchronously, so initStudentAdapter attaches an adapter before any
        // response; it is empty unless studentPromoteListModel still holds students from an
        // earlier view of this same fragment instance.
        Init();
        initStudentAdapter();
    }

    /**
     * Resets the layout manager, replaces the adapter, dropping any selection, and loads
     * studentPromoteListModel into it when it has entries; the searches call it to show their
     * results.
     */
    public void initStudentAdapter() {
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
        recyclerView.setAdapter(adapter);
        if (studentPromoteListModel != null && studentPromoteListModel.size() > 0) {
            adapter.addItem(studentPromoteListModel);
        }
    }

    private void Init() {
        ApiCall();
    }

    /**
     * Shows the list child, then requests the grade list for the admin's school and school year;
     * without a logged-in admin it returns before any request, so the dropdowns stay empty.
     */
    private void ApiCall() {
        parentViewAnimator.setDisplayedChild(1);
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        call = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {

            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    // A null body on a successful response throws into the catch below, which
                    // shows a snackbar only while the fragment is still attached.
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            // Utility.sortGrades decides the order in which the grade dropdown
                            // lists names.
                            teacherBeans = Utility.sortGrades(response.body().getResult());

                        } else {
                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }

                    } else {
                        // The key passed here is the one onReload maps back to ApiCall.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    if (isAdded()) {
                        Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));

                    }
                    e.printStackTrace();

                }
                // Runs after every response, success or error, so reloading grades also reloads
                // the current class; on first start gradeId and classId are null and it does
                // nothing.
                getStudentList();
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {

                // Cancelled calls, as from onStop, skip both the student reload and the snackbar.
                if (!call.isCanceled()) {
                    getStudentList();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Retrofit reports a cancelled call to onFailure, and each onFailure here checks
        // isCanceled before touching views, so cancelling before unbind keeps late callbacks off
        // the destroyed views.
        if (appApi != null)
            appApi.cancel();
        if (studentsListCall != null)
            studentsListCall.cancel();
        if (studentIdCall != null)
            studentIdCall.cancel();
        if (assignApi != null) {
            assignApi.cancel();
            Utility.hideProgress();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.cardv_shuffle_students_raw, R.id.search_img, R.id.chk_selectAll, R.id.linear_Grade, R.id.linear_Class, R.id.linear_class_promote, R.id.txt_clear_all})
    public void onViewClicked(View view) {
        // Each case maps one bound view to its action; the card starts the promotion and the
        // checkbox mirrors its state onto the adapter's selection.
        switch (view.getId()) {
            case R.id.search_img:
                searchStudentbyNameApi();
                break;
            case R.id.txt_clear_all:
                clearAll();
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.linear_class_promote:
                show_drop_down_to_select_option(linear_class_promote, "promote_class");
                break;
            case R.id.cardv_shuffle_students_raw:
                promoteStudents();
                break;
            case R.id.chk_selectAll:
                if (adapter != null) {
                    // A CheckBox toggles before its click handler runs, so isChecked already holds
                    // the state the user just set and selectAll receives that value.
                    if (chk_selectAll.isChecked()) {
                        adapter.selectAll(true);

                    } else {
                        adapter.selectAll(false);
                    }
                }
                break;
        }
    }

    private void clearAll() {
        // Resets only when something differs from the defaults, comparing the visible labels with
        // the resource strings because the labels are the selection state the UI shows. Setting
        // the search text to empty fires the text watcher, which swaps in an empty adapter, so
        // after clearAll the grid is empty even when no search was typed. gradeId and classId
        // become empty strings here, not null.
        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label))
                || !txt_class_promote.getText().toString().equals(getString(R.string.select_class_label))
                || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label))
                || !etSearch.getText().toString().isEmpty()) {
            txtClass.setText(getString(R.string.select_class_label));
            txt_class_promote.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            gradeId = "";
            classId = "";
            promoteclassid = null;
            etSearch.setText("");
        }
    }

    /**
     * Builds and shows one of three dropdowns anchored on the tapped row, chosen by which:
     * "grade", "class" or "promote_class". With no grades loaded it only shows a no-data toast.
     * The empty-list toasts inside the branches do not return, so an empty popup still opens after
     * them.
     */
    private void show_drop_down_to_select_option(RelativeLayout view, final String which) {

        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                gradeList.clear();
                gradeIdList.clear();
                // De-duplicates names so a grade that appears in several beans is listed once.
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }

                    gradeIdList.add(bean.getGradeId());

                }

                if (gradeList == null || gradeList.size() < 1) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item,
                        gradeList));
            } else if (which.equals("class")) {
                // A grade counts as chosen only when its label no longer shows the default text.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                classIdList.clear();
                // Collects sections from every bean whose grade name equals the chosen label,
                // skipping section names already taken; e.g. two beans of the same grade with
                // sections [A, B] and [B, C] give classList [A, B, C] and three ids.
                for (GradeBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {
                            for (int index = 0; index < bean.getClassList().size(); index++) {
                                if (!classList.contains(bean.getClassList().get(index).getSectionName())) {
                                    classList.add(bean.getClassList().get(index).getSectionName());
                                    classIdList.add(bean.getClassList().get(index).getSectionId());
                                }
                            }
                        }
                    }
                }

                if (classList == null || classList.size() < 1) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item,
                        classList));
            } else if (which.equalsIgnoreCase("promote_class")) {
                // Unlike the class list, names are not de-duplicated here and the grade is not
                // checked first; with no grade chosen no bean name equals the default label, so
                // the list stays empty and the no-data toast appears before the empty popup.
                classList_promote.clear();
                classPromoteIdList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList_promote.contains(bean.getClassList())) {
                            for (int index = 0; index < bean.getClassList().size(); index++) {
                                classList_promote.add(bean.getClassList().get(index).getSectionName());
                            }
                        }
                    }
                }
                if (classList_promote == null || classList_promote.size() < 1) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                if (classList_promote != null && classList_promote.size() > 0) {
                    // Case-insensitive order, so ["b", "A", "c"] becomes ["A", "b", "c"].
                    Collections.sort(classList_promote, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareToIgnoreCase(o2);

                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item,
                        classList_promote));
            }
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            // Modal, so a tap outside dismisses the popup instead of reaching the views behind it.
            listPopupWindow.setModal(true);
            // The listener reads the same list field the adapter was built from, so position
            // indexes the names shown.
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equals("grade")) {
                        // A new grade invalidates both class choices: labels return to defaults
                        // and classId and promoteclassid become null, so getStudentList sends
                        // nothing until a class is picked again.
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        txt_class_promote.setText(getString(R.string.select_class_label));
                        classId = null;
                        promoteclassid = null;
                        if (gradeList == null || gradeList.size() < 1) {
                            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                        }
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(position));
                        // Ids come from name lookups in teacherBeans through SmartSchoolApp rather
                        // than from classIdList, and an empty result stops the load with a prompt
                        // instead.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString()
                                , txtClass.getText().toString());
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
                    } else if (which.equalsIgnoreCase("promote_class")) {
                        txt_class_promote.setText(classList_promote.get(position));
                        // Only records the target; nothing loads until the promote card is tapped.
                        promotegradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        promoteclassid = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString()
                                , txt_class_promote.getText().toString());
                        if (promoteclassid.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Dismissed in every branch, including after the validation toasts.
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Loads the chosen class's students for the admin's school year. It returns early while either
     * id is null, which covers first start and the time between choosing a grade and choosing a
     * class.
     */
    private void getStudentList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (gradeId == null || classId == null) {
            return;
        }
        appApi = SmartSchoolApp.getInstance().getApi().getStudentList(admin.getSchoolId(), gradeId,
                classId, admin.getSchoolYear());
        appApi.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Kept in studentPromoteListModel so initStudentAdapter can show these
                            // students again on a later view.
                            studentPromoteListModel = response.body().getResult();
                            if (studentPromoteListModel != null && studentPromoteListModel.size() > 0) {
                                parentViewAnimator.setDisplayedChild(1);
                                // Non-empty results go into the existing adapter through addItem;
                                // each other outcome below installs a fresh empty adapter and sets
                                // the empty view to the no-data text, so a failed load does not
                                // leave the previous class's students on screen.
                                if (adapter != null) {
                                    adapter.addItem(studentPromoteListModel);
                                }
                            } else {
                                adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);

                            }

                        } else {
                            adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }


                    } else {
                        // The error is parsed with the "student_list" key, which onReload maps
                        // back to this method.
                        APIError.parseError(response, getActivity(), "student_list");
                        adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                        empty.setText(getString(R.string.no_data));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    // getActivity can be null here when the fragment was detached between enqueue
                    // and response.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText(getString(R.string.no_data));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                // Calls cancelled by onDestroyView skip the view updates.
                if (!call.isCanceled()) {
                    adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText(getString(R.string.no_data));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }


    /**
     * Anchors the menu on the given icon; pending students get a separate menu from the others,
     * and the listener keeps the bean so the chosen screen opens with it.
     */
    public void showPopUp(ImageView imageView, final int position, final StudentAcademicBean bean) {
        PopupMenu popup = new PopupMenu(imageView.getContext(), imageView);
        MenuInflater inflater = popup.getMenuInflater();
        if (bean.isPending()) {
            inflater.inflate(R.menu.edit_pending_student_menu, popup.getMenu());
        } else {
            inflater.inflate(R.menu.edit_student_menu, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean));
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 285 returns the api key to reload in the "api" extra, which is passed on to
        // onReload.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == App_Constants.UPDATE_LISTING && resultCode == Activity.RESULT_OK) {
            // After an edit screen returns OK, the class list is reloaded only when no search is
            // typed, so search results on screen are not replaced by the class list.
            if (etSearch.getText().toString().isEmpty()) {
                getStudentList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReload(String api) {
        // Acts only while visible and maps each api key to the matching load; "search_student" is
        // accepted but triggers nothing.
        if (api != null && isVisible()) {
            if (api.equals("teacher_class_schedule"))
                ApiCall();
            else if (api.equals("confirm_students_list") || api.equals("student_list")) {
                getStudentList();
            } else if (api.equals("search_student")) {
            }
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads the current class; while no class is chosen getStudentList
        // returns without a request.
        if (isVisible()) {
            getStudentList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast succeeds only when the list held in teacherBeans is Serializable; the initial
        // ArrayList is, and after a load it is whatever Utility.sortGrades returned.
        outState.putSerializable("teacher_class_schedule_object", (Serializable) teacherBeans);
        outState.putString("student_list_type", type);
        outState.putString("class_id", classId);
        outState.putString("grade_id", gradeId);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the grade request is cancelled here; the other requests run on until onDestroyView.
        if (call != null)
            call.cancel();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Runs only when the host activity handles configuration changes itself; otherwise the
        // view is recreated and onActivityCreated picks the column count.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Opens the screen chosen in a student card's popup menu for the student it was built with.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private int position;
        private StudentAcademicBean bean;

        CardMenuItemClickListener(int position, StudentAcademicBean bean) {
            this.position = position;
            this.bean = bean;

        }

        @Override
        public boolean onMenuItemClick(MenuItem clickedItem) {

            // Each item starts its activity with the bean under "object" and request code
            // UPDATE_LISTING, so an OK result reloads the list through onActivityResult; the
            // admin-data screen also gets type "Update".
            switch (clickedItem.getItemId()) {
                case R.id.item_edit_student_data:
                    startActivityForResult(new Intent(getActivity(), AddStudentActivity.class).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
                case R.id.item_edit_admin_data:
                    startActivityForResult(new Intent(getActivity(), StudentAdminProcessActivity.class).putExtra("object", bean).putExtra("type", "Update"), App_Constants.UPDATE_LISTING);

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
                case R.id.item_attendance_history:
                    startActivityForResult(new Intent(getActivity(), AttendanceHistoryActivity.class).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Requires at least one selected student in the adapter; otherwise it prompts to select
     * students. The selection is copied into a new list before the class ids are overwritten.
     */
    private void promoteStudents() {
        try {
            List<StudentAcademicBean> promoteList = new ArrayList<>();
            if (adapter != null && adapter.getSelectedStudents().size() > 0) {
                promoteList.addAll(adapter.getSelectedStudents());

                // move every selected student to the chosen class
                for (int index = 0; index < promoteList.size(); index++) {
                    // Writes promoteclassid as it stands; when the promote dropdown has not been
                    // used since the last grade change or clearAll, that value is null.
                    promoteList.get(index).setClassId(promoteclassid);
                }
                // The progress dialog is hidden in every callback path except a cancelled failure,
                // and onDestroyView hides it for that case.
                Utility.showProgress(getActivity(), getString(R.string.processing));
                assignApi = SmartSchoolApp.getInstance().getApi().shuffleStudent(promoteList);
                assignApi.enqueue(new Callback<GetStudentAcademicResponse>() {
                    @Override
                    public void onResponse(Call<GetStudentAcademicResponse> call, Response<GetStudentAcademicResponse> response) {
                        Utility.hideProgress();
                        try {
                            if (response.isSuccessful()) {

                                // Any successful HTTP response clears the selections and the
                                // search, which through the text watcher also empties the grid;
                                // the server message is toasted whether status is true or false.
                                clearAll();
                                Utility.hideProgress();
                                if (response.body().isStatus()) {
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Utility.hideProgress();
                                // Parsed with the "student_list" key, which onReload maps to
                                // reloading the class list.
                                APIError parseError = APIError.parseError(response, getActivity(), "student_list");
                                Toast.makeText(getActivity(), parseError.message(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetStudentAcademicResponse> call, Throwable t) {
                        if (!call.isCanceled()) {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else {
                Toast.makeText(getActivity(), getString(R.string.please_select_students_section), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Returns the school years from yearBeans other than the admin's current one, compared
     * ignoring case; e.g. years Y1, Y2, Y3 with current Y2 give [Y1, Y3]. The same list object is
     * returned each time and is cleared only when yearBeans has entries, so with none it returns
     * the previous contents.
     */
    public List<String> getSchoolYears() {
        try {
            if (yearBeans != null && yearBeans.size() > 0) {
                schoolYearList.clear();
                for (int index = 0; index < yearBeans.size(); index++) {
                    if (!SmartSchoolApp.getInstance().getAdmin().getSchoolYear().equalsIgnoreCase(yearBeans.get(index).getSchoolYear())) {
                        schoolYearList.add(yearBeans.get(index).getSchoolYear());
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return schoolYearList;
    }

    /**
     * Searches the admin's school year by the raw text in the field, cancelling any unfinished
     * search first. A hit replaces studentPromoteListModel and rebuilds the adapter through
     * initStudentAdapter; status false or no hits clear studentPromoteListModel and install an
     * empty adapter.
     */
    private void searchStudentbyNameApi() {
        recyclerView.showProgress();
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (studentsListCall != null)
            studentsListCall.cancel();
        studentsListCall = SmartSchoolApp.getInstance().getApi().searchStudentsByName(admin.getSchoolId(), admin.getSchoolYear(), etSearch.getText().toString());
        studentsListCall.enqueue(new Callback<GetStudentsList>() {
            @Override
            public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            recyclerView.hideProgress();
                            studentPromoteListModel = response.body().getResult();
                            if (studentPromoteListModel != null && studentPromoteListModel.size() > 0) {
                                initStudentAdapter();

                            } else {
                                studentPromoteListModel = null;
                                adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }


                        } else {
                            recyclerView.hideProgress();
                            studentPromoteListModel = null;
                            adapter = new ShuffleStudentsAdapter(getActivity(), ShuffleStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        recyclerView.hideProgress();
                        if (getActivity() != null) {
                            // On HTTP errors, and in the catch below, the current adapter is
                            // re-attached as is, so the grid keeps what it showed before while the
                            // empty view gets the no-data text.
                            APIError.parseError(response, getActivity(), "search_student");
                            recyclerView.setAdapter(adapter);
                            TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));

                            parentViewAnimator.setDisplayedChild(1);

                        }
                    }
                } catch (Exception e1) {
                    recyclerView.hideProgress();
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText(getString(R.string.no_data));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetStudentsList> call, Throwable t) {
                // A cancel from a newer search or from onDestroyView lands here and leaves the
                // views alone; only real failures write the connection message into the empty
                // view.
                if (!call.isCanceled()) {
                    recyclerView.hideProgress();
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    parentViewAnimator.setDisplayedChild(1);
                    empty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Looks up one student using the field's text as the ID and wraps the single result in a
     * one-element list, which initStudentAdapter then shows.
     */
    private void searchStudentbyIDApi() {
        recyclerView.showProgress();
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        studentIdCall = SmartSchoolApp.getInstance().getApi().searchStudentsById(etSearch.getText().toString(),
                admin.getSchoolId(), admin.getSchoolYear());
        studentIdCall.enqueue(new Callback<GetStudentInfoResponse>() {
            @Override
            public void onResponse(Call<GetStudentInfoResponse> call, Response<GetStudentInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            recyclerView.hideProgress();
                            studentPromoteListModel = new ArrayList<>();
                            StudentAcademicBean bean = response.body().getResult();
                            // A true status with a null result leaves the list empty, which sends
                            // it down the no-data branch.
                            if (bean != null) {
                                studentPromoteListModel.add(bean);

                            }
                            if (studentPromoteListModel != null && studentPromoteListModel.size() > 0) {
                                initStudentAdapter();

                            } else {
                                studentPromoteListModel = null;
                                recyclerView.hideProgress();
                                // Errors are parsed under "search_student", a key onReload accepts
                                // without reloading anything.
                                APIError.parseError(response, getActivity(), "search_student");

                                recyclerView.setAdapter(adapter);
                                TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            recyclerView.hideProgress();
                            studentPromoteListModel = null;
                            recyclerView.hideProgress();
                            APIError.parseError(response, getActivity(), "search_student");
                            recyclerView.setAdapter(adapter);
                            TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        recyclerView.hideProgress();
                        APIError.parseError(response, getActivity(), "search_student");
                        recyclerView.hideProgress();
                        recyclerView.setAdapter(adapter);
                        TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                        empty.setText(getString(R.string.no_data));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    recyclerView.hideProgress();
                    recyclerView.hideProgress();
                    APIError.parseError(response, getActivity(), "search_student");
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText(getString(R.string.no_data));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetStudentInfoResponse> call, Throwable t) {
                // Requests cancelled by onDestroyView leave the views untouched.
                if (!call.isCanceled()) {
                    recyclerView.hideProgress();
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    parentViewAnimator.setDisplayedChild(1);
                    empty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }
}
