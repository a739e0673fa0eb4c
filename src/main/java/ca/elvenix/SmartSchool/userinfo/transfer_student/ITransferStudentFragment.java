/*
 * Runs a screen for transferring a student out of the school and for browsing past transfers,
 * switching a ViewAnimator between the transfer form (child 1) and a two-column history grid
 * (child 2) from a segmented control. On creation it asks the server for the school's year list
 * and the current year's grades. When the grade request settles it asks for the student list,
 * which is sent only once gradeId and classId are set. Students come from grade and class popups
 * or from the search box, which searches by name from three characters or by id from one.
 * Submitting checks for a selected student, a reason and feedback, then posts a
 * TransferStudentModel and refreshes. The history side needs a year, grade and class picked in
 * that order; fields such as gradeId, classId, StudentPromoteListModel and the adapters are
 * shared, and whichever callback runs last overwrites them.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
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
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentInfoResponse;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.GetYearListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.adapter.StudentsListAdapter;
import ca.elvenix.SmartSchool.userinfo.transfer_student.adapter.TransferStudentAdapter;
import ca.elvenix.SmartSchool.userinfo.transfer_student.adapter.TransferStudentHistoryAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class ITransferStudentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {


    Unbinder unbinder;
    /**
     * Shows the chosen grade name or the select_grade_label placeholder; the search watcher and
     * clearAll compare its text with that string to tell whether a grade is set, so the
     * placeholder text is the "nothing chosen" marker.
     */
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    /**
     * Shows the chosen section name or the select_class_label placeholder; a new grade pick resets
     * it to the placeholder.
     */
    @BindView(R.id.txt_Class)
    TextView txtClass;

    /**
     * Search box; its hint and the endpoint its watcher calls follow isSearchbyName.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    /**
     * Student list of the transfer tab. Most callbacks that get no rows install a fresh empty
     * TransferStudentAdapter, and the empty view's text then carries the message for the user.
     */
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    /**
     * Transfer history grid, filled by TransferStudentHistoryAdapter; its empty view text tells
     * the user what to pick or that nothing was found.
     */
    @BindView(R.id.recyclerView_trans_hist)
    SuperRecyclerView recyclerView_trans_hist;

    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;

    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.search_img)
    ImageView searchImg;


    private StudentsListAdapter studentadapter;
    /**
     * Adapter behind recyclerView; validateTransferData and setTransferData read the selected
     * student from it, so the selection they see is held by whichever instance is attached at that
     * moment.
     */
    private TransferStudentAdapter adapter;
    private TransferStudentHistoryAdapter studentHistoryAdapter;

    /**
     * Latest history request, kept so onDestroyView can cancel it.
     */
    private Call<GetTransferStudentsResponse> transferredStudetnCall;

    /**
     * Rebuilt on every dropdown tap; its item listener uses the picker key the popup was opened
     * with.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Grade-list request shared by ApiCall and getPromotingYearGrades; it holds whichever was
     * enqueued last, and onStop cancels that one.
     */
    private Call<GradeListResponse> call;
    /**
     * Grades of the admin's current school year, ordered by Utility.sortGrades. The grade and
     * class popups of both tabs read from it, and show_drop_down_to_select_option opens no popup
     * at all while it is empty.
     */
    private List<GradeBean> teacherBeans = new ArrayList<>();
    /**
     * Grades for the year picked on the history tab, filled by getPromotingYearGrades and sorted
     * by name.
     */
    private List<GradeBean> teacherBeans_promote = new ArrayList<>();

    /**
     * Distinct grade names, in first-seen order, shown in the grade popups; the picked row is
     * mapped back to an id by name through SmartSchoolApp.getGradeId, not by position.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();

    private List<String> gradeList_promote = new ArrayList<>();
    private List<String> classList_promote = new ArrayList<>();

    /**
     * Section names of the chosen grade, appended in step with classIdList so one index addresses
     * both.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * Latest student result from the list call, the name search or the id search; a search that
     * finds no one sets it to null.
     */
    private List<StudentAcademicBean> StudentPromoteListModel;
    /**
     * Rows for the history grid, replaced by each successful history response.
     */
    private List<StudentAcademicBean> transferredStudentList = new ArrayList<>();

    /**
     * Student-list request for the chosen grade and class; onDestroyView cancels it.
     */
    private Call<StudentListModel> appApi;
    /**
     * Set by name lookup when a class is picked; getStudentList sends nothing until both ids are
     * non-null. The history pickers write the same two fields, so after a history pick a refresh
     * of the transfer tab uses the history grade and class.
     */
    private String gradeId;
    private String classId;

    /**
     * Transfer submission; onDestroyView cancels it and also hides the progress dialog, because
     * the cancelled onFailure path skips hideProgress.
     */
    private Call<CommonResponse> commonResponseCall;
    /**
     * Name search in flight; each new query cancels it first, so a slower reply to an older query
     * cannot overwrite a newer one.
     */
    private Call<GetStudentsList> pendingStudentsApi;
    /**
     * Id search in flight, cancelled in the same way before each new id query.
     */
    private Call<GetStudentInfoResponse> studentsbyIdApi;
    /**
     * Last list type handed to setData; onSaveInstanceState stores it.
     */
    private String type;
    private List<StudentAcademicBean> searchnamelist;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;

    @BindView(R.id.sgTransfer)
    SegmentedGroup sgTransfer;
    /**
     * The checked button decides which list onRefresh reloads.
     */
    @BindView(R.id.rb_transfer)
    RadioButton rb_transfer;
    @BindView(R.id.rb_transfer_hist)
    RadioButton rb_transfer_hist;
    /**
     * The code displays only children 1 (transfer form) and 2 (history).
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    /**
     * Year, grade and class pickers of the history tab; choosing that tab resets all three labels.
     */
    @BindView(R.id.linear_year_promote)
    RelativeLayout linear_year_promote;
    @BindView(R.id.txt_year_promote)
    TextView txt_year_promote;
    @BindView(R.id.linear_grade_promote)
    RelativeLayout linear_grade_promote;
    @BindView(R.id.txt_grade_promote)
    TextView txt_grade_promote;
    @BindView(R.id.linear_class_promote)
    RelativeLayout linear_class_promote;
    @BindView(R.id.txt_class_promote)
    TextView txt_class_promote;
    /**
     * Name and id of the picked student, written by setSelectedStudentUI and emptied by clearAll
     * and after a successful transfer.
     */
    @BindView(R.id.txt_studentname)
    TextView txt_studentname;
    @BindView(R.id.txt_studentId)
    TextView txt_studentId;
    /**
     * Reason picked from the TRANSFER popup; empty text means no reason, which
     * validateTransferData rejects.
     */
    @BindView(R.id.txt_reason_trans)
    TextView txt_reason_trans;
    @BindView(R.id.linear_transfer_reason)
    RelativeLayout linear_transfer_reason;
    /**
     * Free-text feedback; validateTransferData rejects it when blank after trimming.
     */
    @BindView(R.id.et_comments_trans)
    EditText et_comments_trans;

    /**
     * Years from getYearList; getSchoolYears turns them into the strings shown in the year popup.
     */
    private List<ActiveYearParams> yearBeans = new ArrayList<>();
    /**
     * Reused list that getSchoolYears clears and refills; when yearBeans is empty it is returned
     * unchanged, which at first means empty.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Year picked on the history tab; onRefresh reloads the history only while it is non-null, and
     * choosing the tab again does not reset it.
     */
    private String schoolYear;

    /**
     * Year-list request started from onActivityCreated.
     */
    private Call<GetYearListResponse> yearListCall;


    /**
     * Search mode, name by default; img_searchby flips it.
     */
    private boolean isSearchbyName = true;
    @BindView(R.id.img_searchby)
    ImageView img_searchby;


    public ITransferStudentFragment() {


        // Required empty public constructor
    }

    /**
     * Only inflates and binds the views; onActivityCreated, which does the rest of the setup,
     * relies on these bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_itransferstudent, container, false);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Sets up the screen. The host is cast to HomeActivity, so any other host activity throws
     * ClassCastException. It registers this fragment as the reload listener, starts the year
     * request, configures both lists and the search watcher, starts the grade request and installs
     * an empty student adapter, then listens for tab changes.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // hide soft keyboard on activity onCreate
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.transfer_student));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        Utility.pd = null;
        // Started early so the year popup has data by the time the history tab is used.
        getYearList();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // A swipe on this list calls onRefresh, which reloads whatever the checked tab shows.
        recyclerView.setRefreshListener(this);

        // History is shown as a two-column grid; it shares the same refresh listener.
        recyclerView_trans_hist.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView_trans_hist.addItemDecoration(new LastItemDecoration(45));
        recyclerView_trans_hist.setRefreshListener(this);
        // The initial hint matches the default search mode.
        if (isSearchbyName)
            etSearch.setHint("Search Name");
        else
            etSearch.setHint("Search Id");


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Lowercasing only affects the length checks; both search calls read the raw text
                // from etSearch.
                String text = arg0.toString().toLowerCase();
                // An emptied box restores the list: if either label differs from its placeholder,
                // the list for gradeId and classId is fetched again; otherwise an empty adapter is
                // shown. An empty text then passes through the mode checks below without sending a
                // search.
                if (text.length() == 0) {
                    if (!txtClass.getText().toString().equals(getString(R.string.select_class_label))
                            || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label))
                                ) {
                        getStudentList();
                    } else {
                        adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(getString(R.string.empty));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                }
                // Name search starts at three characters and id search at one: "ab" sends nothing,
                // "abc" sends a name query. Each longer keystroke sends another query and cancels
                // the previous one.
                if (isSearchbyName) {
                    if (text.length() > 2){
                        searchStudentApi();
                    }

                } else {
                    if (text.length() > 0)
                        searchStudentApibyId();
                }

            }
        });


        // The grade response's callback ends by calling getStudentList, so the list request always
        // follows the grade request.
        Init();
        // Runs before any callback can arrive, since Retrofit delivers callbacks on the main
        // thread after this method returns, so getStudentList's callback finds an adapter to fill.
        initStudentAdapter();


        // Choosing the transfer tab just shows child 1 and keeps its list. Choosing history
        // installs a fresh empty history adapter and resets the three picker labels, so earlier
        // history rows are dropped each time.
        sgTransfer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_transfer) {
                    parentViewAnimator.setDisplayedChild(1);
                } else if (checkedId == R.id.rb_transfer_hist) {
                    studentHistoryAdapter = new TransferStudentHistoryAdapter(getActivity(), ITransferStudentFragment.this);
                    recyclerView_trans_hist.setAdapter(studentHistoryAdapter);
                    TextView emptyView = recyclerView_trans_hist.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText("Please Select Academic year and Grade");
                    txt_year_promote.setText(getString(R.string.select_academic_year));
                    txt_grade_promote.setText(getString(R.string.select_grade));
                    txt_class_promote.setText(getString(R.string.select_class));
                    parentViewAnimator.setDisplayedChild(2);
                }
            }
        });
    }


    /**
     * Installs a new empty TransferStudentAdapter with the generic empty text and shows the
     * transfer tab.
     */
    public void initStudentAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
        recyclerView.setAdapter(adapter);
        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
        emptyView.setText(getString(R.string.empty));
        parentViewAnimator.setDisplayedChild(1);

    }


    private void Init() {

        ApiCall();


    }

    /**
     * Loads the current year's grades into teacherBeans and shows the transfer tab. Whatever the
     * outcome (success, false status, HTTP error, exception or an uncancelled failure), it ends
     * with getStudentList, which only sends a request when both ids are set, as on a reload after
     * a class was chosen.
     */
    private void ApiCall() {


        parentViewAnimator.setDisplayedChild(1);


        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        // Without admin credentials nothing is sent, so teacherBeans stays as it was and, if
        // empty, every popup shows no_data.
        if (admin == null)
            return;
        call = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId()
                , admin.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The sorted result replaces teacherBeans rather than being merged
                            // into it.
                            teacherBeans = Utility.sortGrades(response.body().getResult());

                        } else {
                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }
                    } else {
                        // The tag given here is one onReload maps back to ApiCall.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    // getString needs an attached fragment and throws IllegalStateException
                    // otherwise, so the snackbar is shown only while the fragment is attached.
                    if (isAdded())
                        Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                getStudentList();

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // Cancelled calls, such as those stopped in onStop, are ignored and do not trigger
                // a list request.
                if (!call.isCanceled()) {
                    getStudentList();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }



    /**
     * Queries students by the typed name for the admin's current year. A non-empty result goes
     * through setData("confirm"). A false status or an empty result sets StudentPromoteListModel
     * to null and shows a fresh empty adapter with no_data. An HTTP error, an exception or a
     * connection failure puts its message in the empty view.
     */
    private void searchStudentApi() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (pendingStudentsApi != null)
            pendingStudentsApi.cancel();
        pendingStudentsApi = SmartSchoolApp.getInstance().getApi().searchStudentsByName(admin.getSchoolId(), admin.getSchoolYear(), etSearch.getText().toString());
        pendingStudentsApi.enqueue(new Callback<GetStudentsList>() {
            @Override
            public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            StudentPromoteListModel = response.body().getResult();

                            if (StudentPromoteListModel != null && StudentPromoteListModel.size() > 0) {
                                setData("confirm");
                            } else {

                                StudentPromoteListModel = null;
                                studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                                adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            StudentPromoteListModel = null;
                            studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                            adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);

                        }

                    } else {
                        // The existing adapter is set again rather than replaced, so any rows it
                        // holds remain and the message shows only if it has none.
                        APIError error = APIError.parseError(response, getActivity(), "search_student");
                        studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText(getString(R.string.somethingwrong));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetStudentsList> call, Throwable t) {
                // Cancellation comes from the next keystroke or from onDestroyView; ignoring it
                // keeps a superseded query from overwriting the list.
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);
                    studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }



    /**
     * Follows the same flow as searchStudentApi, but the endpoint returns a single student. That
     * student is wrapped in a one-element list so setData treats both searches alike, and a null
     * result leaves the list empty and falls into the no_data branch.
     */
    private void searchStudentApibyId() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (studentsbyIdApi != null)
            studentsbyIdApi.cancel();
        // Here the typed id is the first argument, before the school and year, unlike the name
        // search.
        studentsbyIdApi = SmartSchoolApp.getInstance().getApi().searchStudentsById(etSearch.getText().toString(), admin.getSchoolId(), admin.getSchoolYear());
        studentsbyIdApi.enqueue(new Callback<GetStudentInfoResponse>() {
            @Override
            public void onResponse(Call<GetStudentInfoResponse> call, Response<GetStudentInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            StudentPromoteListModel = new ArrayList<>();

                            StudentAcademicBean studentAcademicBean = response.body().getResult();
                            if (studentAcademicBean != null)
                                StudentPromoteListModel.add(studentAcademicBean);
                            if (StudentPromoteListModel != null && StudentPromoteListModel.size() > 0) {
                                setData("confirm");
                            } else {

                                StudentPromoteListModel = null;
                                studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                                adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            StudentPromoteListModel = null;
                            studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                            adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }

                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "search_student");
                        studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText(getString(R.string.somethingwrong));
                    parentViewAnimator.setDisplayedChild(1);

                }
            }

            @Override
            public void onFailure(Call<GetStudentInfoResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);
                    studentadapter = new StudentsListAdapter(getActivity(), ITransferStudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Records the type, sets each student's pending flag to true for "pending" or false for
     * "confirm" (any other type leaves the flags as they are), passes StudentPromoteListModel to
     * the attached adapter and shows the transfer tab. StudentPromoteListModel must be non-null,
     * which both callers check.
     */
    private void setData(String type) {
        this.type = type;
        studentadapter = new StudentsListAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        // Callers in this class pass only "confirm".
        if (type.equals("pending"))
            for (StudentAcademicBean data : StudentPromoteListModel) {
                data.setPending(true);
            }
        else if (type.equals("confirm"))
            for (StudentAcademicBean data : StudentPromoteListModel) {
                data.setPending(false);
            }

        adapter.addItem(StudentPromoteListModel);
        parentViewAnimator.setDisplayedChild(1);
    }


    /**
     * Loads grades for the year picked on the history tab into teacherBeans_promote, sorted by
     * name with case ignored. Names compare character by character, so "Grade 10" sorts before
     * "Grade 2" because '1' is less than '2'. The list is cleared first, so a failed call leaves
     * it empty. Like ApiCall, every non-cancelled outcome ends with getStudentList.
     */
    private void getPromotingYearGrades() {
        teacherBeans_promote.clear();
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        if (admin == null)
            return;
        // Reuses the call field, so onStop cancels this request if it is the latest one.
        call = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId()
                , (schoolYear));
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans_promote = response.body().getResult();
                            Collections.sort(teacherBeans_promote, new Comparator<GradeBean>() {
                                public int compare(GradeBean v1, GradeBean v2) {
                                    return v1.getGradeName().compareToIgnoreCase(v2.getGradeName());
                                }
                            });

                        } else {
                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    if (isAdded())
                        Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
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
     * Cancels the view-bound requests before unbinding, so their callbacks take the cancelled path
     * and do not touch released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utility.cancel(appApi);
        Utility.cancel(pendingStudentsApi);
        Utility.cancel(studentsbyIdApi);
        Utility.cancel(transferredStudetnCall);
        if (commonResponseCall != null) {
            commonResponseCall.cancel();
            Utility.hideProgress();
        }
        unbinder.unbind();
    }


    /**
     * One handler for all bound clicks. The key string passed to show_drop_down_to_select_option
     * picks both the list shown and the field its item listener updates, so each key must match
     * the strings compared there exactly, for example "promate_grade".
     */
    @OnClick({R.id.cardv_transfer_students_raw, R.id.img_searchby, R.id.linear_year_promote, R.id.txt_grade_promote, R.id.linear_Grade, R.id.linear_Class, R.id.linear_class_promote, R.id.linear_grade_promote,R.id.txt_clear_all, R.id.linear_transfer_reason, R.id.txt_reason_trans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:

                show_drop_down_to_select_option(linearGrade, "grade");
                break;

            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;


            case R.id.txt_clear_all:
                clearAll();

                break;

            case R.id.linear_year_promote:
                show_drop_down_to_select_option(linear_year_promote, "School Year");
                break;
            case R.id.linear_grade_promote:
                show_drop_down_to_select_option(linear_grade_promote, "promate_grade");
                break;
            case R.id.linear_class_promote:
                show_drop_down_to_select_option(linear_class_promote, "promate_class");
                break;

            case R.id.linear_transfer_reason:
                show_drop_down_to_select_option(linear_transfer_reason, "TRANSFER");
                break;
            // Tapping the reason text or its row opens the same popup.
            case R.id.txt_reason_trans:
                show_drop_down_to_select_option(linear_transfer_reason, "TRANSFER");
                break;
            // Flipping the mode also empties the box. The TextWatcher then sees empty text and
            // reloads the list when a grade or class is shown.
            case R.id.img_searchby:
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

            // Validation runs first, so setTransferData builds a request only when a student, a
            // reason and feedback are all present.
            case R.id.cardv_transfer_students_raw:
                if (validateTransferData()) {
                    setTransferData();

                }
                break;

        }
    }

    /**
     * Resets only when something is set: a class or grade label that is not its placeholder, or
     * search text. Both labels are reset before etSearch, so the watcher fired by clearing it
     * takes its empty-adapter branch. gradeId and classId keep their values.
     */
    private void clearAll()
    {
        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label))
                || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label))
                || !etSearch.getText().toString().isEmpty() ) {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            etSearch.setText("");
            txt_studentname.setText("");
            txt_studentId.setText("");
            et_comments_trans.setText("");
            txt_reason_trans.setText("");

        }


    }


    /**
     * Builds a popup for one picker key. Every key needs teacherBeans non-empty, including the
     * year and reason lists, and otherwise only a no_data toast appears. Class and history-grade
     * keys that require an earlier pick show a toast and return before the popup is shown. The
     * item listener, which closes over the key, writes the pick back and, for "class" and
     * "promate_class", resolves ids and starts a request.
     */
    private void show_drop_down_to_select_option(final RelativeLayout view, final String which) {

        // Fixed reasons; the picked text is sent as the transfer reason.
        final List<String> transferReasons = new ArrayList<>();
        transferReasons.add("COMPLETED");
        transferReasons.add("MOVING");
        transferReasons.add("COMMUTE");
        transferReasons.add("OTHER");

        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            // Names are deduplicated so each grade appears once, in first-seen order: beans named
            // A, A, B list as A, B.
            if (which.equals("grade")) {
                gradeList.clear();
                gradeIdList.clear();
                for (GradeBean data : teacherBeans) {
                    if (!gradeList.contains(data.getGradeName()))
                        gradeList.add(data.getGradeName());

                    gradeIdList.add(data.getGradeId());
                }
                listPopupWindow.setAdapter(
                        new ArrayAdapter<>(
                                getActivity(),
                                R.layout.list_dropdown_item,
                                gradeList));
            } else if (which.equals("promate_grade")) {
                // A history grade can be picked only after a year, checked against the
                // select_academic_year label that the tab listener sets.
                if (txt_year_promote.getText().toString().equalsIgnoreCase(getString(R.string.select_academic_year))) {
                    Toast.makeText(getActivity(), "Select Academic Year",
                            Toast.LENGTH_SHORT).show();
                    return;


                } else {
                    // The history grade list is built from teacherBeans, the current year's
                    // grades.
                    gradeList.clear();
                    gradeIdList.clear();
                    for (GradeBean data : teacherBeans) {
                        if (!gradeList.contains(data.getGradeName()))
                            gradeList.add(data.getGradeName());

                        gradeIdList.add(data.getGradeId());

                    }
                    listPopupWindow.setAdapter(
                            new ArrayAdapter<>(
                                    getActivity(),
                                    R.layout.list_dropdown_item,
                                    gradeList));
                }
            } else if (which.equals("class")) {
                // A class can be listed only once the grade label is no longer its placeholder;
                // the check ignores case.
                if (!txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    classList.clear();
                    classIdList.clear();
                    for (GradeBean data : teacherBeans) {
                        if (txtGrade.getText().toString().equals(data.getGradeName())) {
                            // The sections of every bean whose name matches the chosen grade are
                            // added, each section name once. Names and ids are appended in step, so
                            // a position indexes both lists.
                            if (!classList.contains(data.getClassList())) {
                                for (int i = 0; i < data.getClassList().size(); i++) {
                                    if (!classList.contains(data.getClassList().get(i).getSectionName())) {
                                        classList.add(data.getClassList().get(i).getSectionName());
                                        classIdList.add(data.getClassList().get(i).getSectionId());
                                    }
                                }

                            }
                        }

                    }

                    listPopupWindow.setAdapter(
                            new ArrayAdapter<>(
                                    getActivity(),
                                    R.layout.list_dropdown_item,
                                    classList));
                }
                else {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (which.equals("promate_class")) {
                // Builds history sections the same way as "class", but matches beans against the
                // history grade label.
                if (!txt_grade_promote.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    classList.clear();
                    classIdList.clear();
                    for (GradeBean data : teacherBeans) {
                        if (txt_grade_promote.getText().toString().equals(data.getGradeName())) {
                            if (!classList.contains(data.getClassList())) {
                                for (int i = 0; i < data.getClassList().size(); i++) {
                                    if (!classList.contains(data.getClassList().get(i).getSectionName())) {
                                        classList.add(data.getClassList().get(i).getSectionName());
                                        classIdList.add(data.getClassList().get(i).getSectionId());
                                    }


                                }

                            }
                        }

                    }

                    listPopupWindow.setAdapter(
                            new ArrayAdapter<>(
                                    getActivity(),
                                    R.layout.list_dropdown_item,
                                    classList));

                }
                else {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (which.equalsIgnoreCase("promote_grade")) {

                gradeList_promote.clear();
                for (GradeBean data : teacherBeans_promote) {
                    if (!gradeList_promote.contains(data.getGradeName()))
                        gradeList_promote.add(data.getGradeId());
                }
                listPopupWindow.setAdapter(
                        new ArrayAdapter<>(
                                getActivity(),
                                R.layout.list_dropdown_item,
                                gradeList_promote));
            } else if (which.equalsIgnoreCase("promote_class")) {

                classList_promote.clear();
                for (GradeBean data : teacherBeans_promote) {
                    if (txt_year_promote.getText().toString().equals(data.getGradeName())) {
                        if (!classList.contains(data.getClassList())) {
                            for (int i = 0; i < data.getClassList().size(); i++) {
                                classIdList.add(data.getClassList().get(i).getSectionId());
                            }

                        }
                    }

                }

                listPopupWindow.setAdapter(
                        new ArrayAdapter<>(
                                getActivity(),
                                R.layout.list_dropdown_item,
                                classList_promote));

            } else if (which.equalsIgnoreCase("School Year")) {
                listPopupWindow.setAdapter(
                        new ArrayAdapter<>(
                                getActivity(),
                                R.layout.list_dropdown_item,
                                getSchoolYears()));
                listPopupWindow.setSelection(0);
            } else if (which.equalsIgnoreCase("TRANSFER")) {
                listPopupWindow.setAdapter(
                        new ArrayAdapter<>(
                                getActivity(),
                                R.layout.list_dropdown_item,
                                transferReasons));
            }
            // The popup is anchored to the tapped row and sized to its content. It is modal, so it
            // takes touch and key input while it is open.
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A new grade resets the class label, since the old section may not exist in
                    // it; no request is sent until a class is picked.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(position));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(),
                                txtClass.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade),
                                    Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class),
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            getStudentList();
                        }
                    } else if (which.equalsIgnoreCase("School Year")) {
                        schoolYear = getSchoolYears().get(position);
                        if (schoolYear != null) {
                            txt_year_promote.setText(schoolYear);
                            txt_grade_promote.setText(getString(R.string.select_grade));
                            txt_class_promote.setText(getString(R.string.select_class));

                        }
                    }
                    else if (which.equalsIgnoreCase("promate_grade")) {
                        txt_grade_promote.setText(gradeList.get(position));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txt_grade_promote.getText().toString());
                    } else if (which.equalsIgnoreCase("promate_class")) {
                        txt_class_promote.setText(classList.get(position));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txt_grade_promote.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txt_grade_promote.getText().toString(),
                                txt_class_promote.getText().toString());
                        getTransferredStudents(schoolYear, gradeId, classId);
                    }
                    else if (which.equalsIgnoreCase("TRANSFER"))
                    {
                        txt_reason_trans.setText(transferReasons.get(position));
                    }
                    // The popup closes after any pick, including ones that only showed a toast.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();

        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
       calling getStudentList api
     */

    private void getStudentList() {

        // Requests students for gradeId and classId in the admin's current year. While either id
        // is null it returns without a request, which holds until a class has been picked.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();


        if (gradeId != null && classId != null) {
            appApi = SmartSchoolApp.getInstance().getApi().getStudentList(
                    admin.getSchoolId(), gradeId, classId,
                    admin.getSchoolYear()
            );
            appApi.enqueue(new Callback<StudentListModel>() {
                @Override
                public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {

                    try {
                        if (response.isSuccessful()) {

                            if (response.body().isStatus()) {
                                StudentPromoteListModel = response.body().getResult();




                                // A non-empty result goes into the attached adapter and nothing is
                                // shown if there is none. Every other outcome installs a fresh
                                // empty adapter with no_data.
                                if (StudentPromoteListModel != null && StudentPromoteListModel.size() > 0)
                                {

                                    parentViewAnimator.setDisplayedChild(1);
                                    if (adapter != null)
                                        adapter.addItem(StudentPromoteListModel);

                                } else {

                                    adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                                    recyclerView.setAdapter(adapter);
                                    TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                    emptyView.setText(getString(R.string.no_data));
                                    parentViewAnimator.setDisplayedChild(1);
                                }
                            } else {
                                adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }

                        } else {
                            // The parsed error is not shown; the user sees only no_data.
                            APIError.parseError(response, getActivity(), "student_list");

                            adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);

                        }
                    } catch (Exception e) {
                        // Building the adapter and reading strings need a context, so nothing is
                        // updated once the fragment is detached.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

                            adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);

                        }

                    }
                }

                @Override
                public void onFailure(Call<StudentListModel> call, Throwable t) {
                    // Requests cancelled in onDestroyView are ignored.
                    if (!call.isCanceled()) {
                        if (getActivity() != null) {


                            adapter = new TransferStudentAdapter(getActivity(), ITransferStudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }

                    }
                }
            });
        }
    }


    /**
     * Request code 285 with RESULT_OK passes the "api" extra to onReload. UPDATE_LISTING with
     * RESULT_OK reloads the list only when the search box is empty, so search results stay on
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            if(data!=null)
            onReload(data.getStringExtra("api"));
        }
        else if (requestCode == App_Constants.UPDATE_LISTING && resultCode == Activity.RESULT_OK)
        {
            if (etSearch.getText().toString().isEmpty())
            getStudentList();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * HomeActivity holds this fragment as its reload listener. A tag names the request to run
     * again: "teacher_class_schedule" runs ApiCall, "student_list" or "confirm_students_list" runs
     * getStudentList, and "search_student" or any other tag does nothing. Nothing happens while
     * the fragment is not visible.
     */
    @Override
    public void onReload(String status) {
        if (status != null && isVisible()) {
            if (status.equals("teacher_class_schedule")) {
                ApiCall();
            } else if (status.equals("confirm_students_list")
                    || status.equals("student_list")) {
                getStudentList();
            } else if (status.equals("search_student")) {
            }
        }
    }

    /**
     * Triggered by a swipe on either list and after a successful transfer. The transfer tab
     * fetches the list again; the history tab fetches again only once a year has been picked,
     * passing whatever gradeId and classId currently hold.
     */
    @Override
    public void onRefresh() {
        if (isVisible())
        {
            if (rb_transfer.isChecked())
              getStudentList();

            else if (rb_transfer_hist.isChecked()) {
                if (schoolYear != null)
                    getTransferredStudents(schoolYear, gradeId, classId);
            }


        }





    }


    /**
     * Writes the grades, the list type and both ids under these keys. The cast requires the list
     * returned by the server to be Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("teacher_class_schedule_object", (Serializable) teacherBeans);

        outState.putString("student_list_type", type);
        outState.putString("class_id", classId);
        outState.putString("grade_id", gradeId);

    }


    /**
     * Cancels only the grade request. Its cancelled failure is ignored, so no list request
     * follows.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (call != null)
            call.cancel();


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Fills yearBeans for the year popup and changes no view on success. A false status keeps the
     * earlier years, and a connection failure shows a toast.
     */
    private void getYearList() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null)
            return;
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(admin.getSchoolId());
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
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Rebuilds the year strings from yearBeans on each call. The popup and its item listener both
     * call it, so the same position gives the same year: for years X and Y the list is [X, Y] and
     * row 1 gives Y. When yearBeans is empty the previous list is returned.
     */
    public List<String> getSchoolYears() {
        try {
            if (yearBeans != null && yearBeans.size() > 0) {
                schoolYearList.clear();
                for (int i = 0; i < yearBeans.size(); i++) {
                    schoolYearList.add(yearBeans.get(i).getSchoolYear());
                }
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return schoolYearList;
    }

    /**
     * Fills the form with the student's first and last names joined by one space, and the student
     * id.
     */
    public void setSelectedStudentUI(StudentAcademicBean bean)
    {
        txt_studentname.setText(bean.getFirstName()+" "+bean.getLastName());

        txt_studentId.setText(bean.getStudentId());

    }


    /**
     * Requests transferred students for the given year, grade and class in the admin's school. A
     * true status stores the list and rebuilds the grid; a false status or an HTTP error shows an
     * empty grid with no_data.
     */
    public void getTransferredStudents(String schoolYear, String gradeId,String classId) {
        transferredStudetnCall = SmartSchoolApp.getInstance().getApi().getTransferredStudentsbyGrade(gradeId, SmartSchoolApp.getInstance().getAdmin().getSchoolId(),
                schoolYear,classId);
        transferredStudetnCall.enqueue(new Callback<GetTransferStudentsResponse>()
        {
            @Override
            public void onResponse(Call<GetTransferStudentsResponse> call, Response<GetTransferStudentsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        transferredStudentList = response.body().getResult();
                        initTransferredStudentAdapter();

                    } else {
                        studentHistoryAdapter = new TransferStudentHistoryAdapter(getActivity(), ITransferStudentFragment.this);
                        recyclerView_trans_hist.setAdapter(studentHistoryAdapter);
                        TextView emptyView = recyclerView_trans_hist.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(getString(R.string.no_data));
                    }
                } else {
                    studentHistoryAdapter = new TransferStudentHistoryAdapter(getActivity(), ITransferStudentFragment.this);
                    recyclerView_trans_hist.setAdapter(studentHistoryAdapter);
                    TextView emptyView = recyclerView_trans_hist.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText(getString(R.string.no_data));
                }
            }

            @Override
            public void onFailure(Call<GetTransferStudentsResponse> call, Throwable t) {
                // A failure that was not cancelled empties the history grid and shows a toast.
                if (call.isCanceled())
                    return;
                studentHistoryAdapter = new TransferStudentHistoryAdapter(getActivity(), ITransferStudentFragment.this);
                recyclerView_trans_hist.setAdapter(studentHistoryAdapter);
                TextView emptyView = recyclerView_trans_hist.getEmptyView().findViewById(R.id.empty);
                emptyView.setText(getString(R.string.no_data));
                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Attaches a new history adapter and fills it when the list has rows. Otherwise a second fresh
     * adapter replaces it and the empty view shows no_data.
     */
    public void initTransferredStudentAdapter()
    {
        studentHistoryAdapter = new TransferStudentHistoryAdapter(getActivity(), ITransferStudentFragment.this);
        recyclerView_trans_hist.setAdapter(studentHistoryAdapter);
        if (transferredStudentList != null && transferredStudentList.size() > 0) {
            studentHistoryAdapter.addItem(transferredStudentList);
        } else {

            studentHistoryAdapter = new TransferStudentHistoryAdapter(getActivity(), ITransferStudentFragment.this);
            recyclerView_trans_hist.setAdapter(studentHistoryAdapter);
            TextView emptyView = recyclerView_trans_hist.getEmptyView().findViewById(R.id.empty);
            emptyView.setText(getString(R.string.no_data));
        }
    }

    /**
     * Checks in order the selected student, the reason and the feedback; the first one missing
     * shows a toast and returns false. When adapter is null the student check is skipped, and
     * setTransferData then sends nothing.
     */
    public boolean validateTransferData()
    {
        if (adapter!=null) {
            if (adapter.getSelectedStudent()==null || adapter.getSelectedStudent().getStudentId()==null) {
                Toast.makeText(getActivity(), "Please select a Student", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Trimming makes text of only spaces count as empty.
        if (txt_reason_trans.getText().toString().trim().isEmpty())
        {
            Toast.makeText(getActivity(), "Please select the Reason for Transfer", Toast.LENGTH_SHORT).show();
            return false;

        }
        if (et_comments_trans.getText().toString().trim().isEmpty())
        {
            Toast.makeText(getActivity(), "Please fill the Feedback", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Builds the request from the selected student, the feedback as typed (not trimmed), the
     * reason, the admin's email as creator and the current date, checking the selection again
     * before sending.
     */
    public void setTransferData() {
        TransferStudentModel data = new TransferStudentModel();
        if (adapter!=null) {
            if (adapter.getSelectedStudent()!=null && adapter.getSelectedStudent().getStudentId()!=null) {
                data.setStudentAcademicInfo(adapter.getSelectedStudent());
                data.setFeedback(et_comments_trans.getText().toString());
                data.setTransferReason(txt_reason_trans.getText().toString());
                data.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                data.setCreatedOn(Utility.getCurrentDate());
                transferStudent(data);
            }
            else {
                Toast.makeText(getActivity(), "Please select a Student", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void transferStudent(TransferStudentModel data) {

        // The progress dialog is shown before the call and hidden on every path that is not
        // cancelled; onDestroyView hides it for a cancelled call.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        commonResponseCall = SmartSchoolApp.getInstance().getApi().transferStudent(data);
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Hidden before the body is read, so the dialog closes even when reading the
                // response throws.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            txt_studentname.setText("");
                            txt_studentId.setText("");
                            et_comments_trans.setText("");
                            txt_reason_trans.setText("");
                            // After success the form is emptied and the current tab is fetched
                            // again.
                            onRefresh();

                        } else {
                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }
                    } else {
                        // onReload has no branch for this tag, so a reload triggered with it does
                        // nothing.
                        APIError error = APIError.parseError(response, getActivity(), "update_event_class");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

}
