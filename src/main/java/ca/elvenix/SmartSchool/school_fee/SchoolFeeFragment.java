/*
 * Runs a school's fee screen with two tabs, switched by a segmented radio group: per-student fees
 * for a chosen grade and class, and a payment-transaction history filtered by date, grade and
 * class. On start it fetches the grade list, which feeds the grade and class drop-downs. Picking a
 * class resolves gradeId and classId and loads whichever tab is checked. Both tabs share gradeId
 * and classId, and the history request reads its date straight from the date label's text. Each
 * request is a Retrofit enqueue whose callback fills an adapter or sets the empty-view text, and
 * the host activity can ask for a request to be re-run through onReload.
 */
package ca.elvenix.SmartSchool.school_fee;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.school_fee.adapter.SchoolTransactionHistoryAdapter;
import ca.elvenix.SmartSchool.school_fee.adapter.StudentFeeListAdapter;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with HomeActivity as its reload listener in onActivityCreated, so the host can re-run
 * a request by passing the key that the request used when its error was parsed.
 */
public class SchoolFeeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * ButterKnife binds these views in onCreateView. Labels ending in _history serve the
     * payment-history flow and are kept in step with the plain labels whenever a grade or class is
     * picked.
     */
    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;
    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    @BindView(R.id.txt_Class_trans_history)
    TextView txt_Class_trans_history;
    @BindView(R.id.txt_Grade_trans_history)
    TextView txt_Grade_trans_history;
    @BindView(R.id.txt_Date_history)
    TextView txt_Date_history;
    @BindView(R.id.grade_img_trans)
    ImageView gradeImg;
    @BindView(R.id.class_img_trans)
    ImageView classImg;
    @BindView(R.id.recyclerView_paymenthistroy)
    SuperRecyclerView recyclerView_paymenthistroy;
    @BindView(R.id.recyclerView_studentFee)
    SuperRecyclerView recyclerView_studentFee;
    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;
    @BindView(R.id.et_search_trans)
    EditText etSearch;
    @BindView(R.id.search_img_trans)
    ImageView searchImg;
    @BindView(R.id.llheader_trans)
    LinearLayout llheader;
    /**
     * Child 1 holds the student-fee list and child 0 the payment history; the segment listener in
     * onActivityCreated switches between them.
     */
    @BindView(R.id.fee_viewanim)
    ViewAnimator fee_viewanim;

    @BindView(R.id.rb_student_fee)
    RadioButton rb_student_fee;
    @BindView(R.id.rb_payment_history)
    RadioButton rb_payment_history;
    @BindView(R.id.sg_fee_screen)
    SegmentedGroup sg_fee_screen;

    @BindView(R.id.linear_date_history)
    RelativeLayout linear_date_history;
    @BindView(R.id.linear_Grade_trans_history)
    RelativeLayout linear_Grade_trans_history;
    @BindView(R.id.linear_Class_trans_history)
    RelativeLayout linear_Class_trans_history;



    /**
     * The inflated view is held in an instance field of this fragment.
     * onCreateView detaches any earlier copy from its old parent before inflating again, because a
     * view can only have one parent.
     */
    private View view;
    /**
     * A new popup is built each time a drop-down opens, so it always wraps the freshly rebuilt
     * gradeList or classList.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Replaced by each call to initStudentFeeListAdapter, so the callbacks below null-check it and
     * add rows to whichever instance is current.
     */
    StudentFeeListAdapter studentFeeListAdapter;
    private SchoolTransactionHistoryAdapter paymentHistoryAdapter;
    /**
     * Each request method overwrites its handle here, so only the latest call of each kind is
     * kept.
     */
    private Call<GradeListResponse> gradeListCall;
    private Call<StudentListModel> studentListCall;
    private Call<GetStudentFeeResponse> studentFeeResponseCall;
    private Call<CaptureStudentFeeModel> getSchoolTransactionCall;

    /**
     * Replaced by the result list of each successful student-list response.
     */
    List<StudentAcademicBean> studentListBeans = new ArrayList<>();
    /**
     * Grades with their classes, sorted by sequence in ApiCall. It stays null until the first
     * successful grade-list response, and until then every drop-down only shows the no-data toast.
     */
    private List<GradeBean> teacherBeans;
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * Shared by both tabs. Empty means nothing is chosen. Both are set only when a class is picked
     * from the drop-down, and either clear-all action empties both.
     */
    private String gradeId = "", classId = "";


    /**
     * Rows built from the student-list responses by copying each student's basic fields.
     */
    private List<StudentLevelFeeModel> studentLevelFeeModelList = new ArrayList<>();
    /**
     * Fee rows from the last successful fee request, passed to the student-fee adapter.
     */
    private List<StudentLevelFeeModel> studentFeelist = new ArrayList<>();

    /**
     * Transactions from the last history response, sorted newest first before they are shown.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Starts false so that the onResume which follows first setup only arms the flag; every later
     * resume reloads the screen.
     */
    boolean shouldExecuteOnResume;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, the exception is swallowed and the earlier view, if any, is
        // bound and returned in place of a new one.
        try {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            view = inflater.inflate(R.layout.fragment_fee_school, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset on every activity creation, so the onResume that comes next skips the reload;
        // onActivityCreated already starts the loads.
        shouldExecuteOnResume = false;
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.academic_fee));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // Shows the list's own loading state until a fee response or a student-list response hides
        // it.
        recyclerView_studentFee.showProgress();
        Utility.pd = null;
        // The grade list loads asynchronously. The adapters below are created before its callback
        // can run, because Retrofit on Android delivers callbacks later on the main thread.
        ApiCall();
        initStudentFeeListAdapter();
        initPaymentHistoryAdapter();
        // Checked before the listener below is registered, so this first selection does not start
        // a fee load.
        rb_student_fee.setChecked(true);

        sg_fee_screen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The student-fee tab reloads fees for the current gradeId and classId. If either
                // is empty, getStudentlevelFeeItems shows a toast and sends nothing.
                if (checkedId == R.id.rb_student_fee) {
                    getStudentlevelFeeItems();
                    fee_viewanim.setDisplayedChild(1);

                } else if (checkedId == R.id.rb_payment_history) {
                    // The history panel is shown first, then transactions are fetched with
                    // whatever date, grade and class are currently set.
                    fee_viewanim.setDisplayedChild(0);
                    getSchoolTranscations();


                }

            }
        });


        // Matches the student-fee button checked above, so the first screen is the fee list.
        fee_viewanim.setDisplayedChild(1);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // A caller can open the fragment on the history tab by passing TYPE with the value
            // GOTOHISTORY, compared without case.
            String type = arguments.getString("TYPE");
            if (type != null && !type.isEmpty()) {
                if (type.equalsIgnoreCase("GOTOHISTORY")) {

                    // performClick checks the history button, which fires the group listener
                    // registered above: the panel switches to child 0 and transactions are
                    // fetched. The listener has to be registered before this line for that to
                    // happen.
                    rb_payment_history.performClick();

                }
            }
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Lower-cased here so the adapter filters receive one consistent case.
                String searchTxt = editable.toString().toLowerCase();

                // Clearing the box reloads fees, and so does any code that sets the text to empty,
                // such as clear-all and onResume.
                if (searchTxt.length() == 0) {
                    getStudentlevelFeeItems();
                }

                // Queries of one or two characters do nothing. Typing "an" leaves the list alone;
                // "ann" filters it.
                if (searchTxt.length() > 2) {

                    // Both labels still show their placeholders, so no grade or class is chosen
                    // and the filters get empty ids.
                    if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {

                        if (studentFeeListAdapter != null) {

                            // filterLists is called only on API 24 (N) and above. On those devices
                            // filterList runs as well, and on older devices filterList runs alone.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists("", "", searchTxt);
                            }
                            studentFeeListAdapter.filterList("", searchTxt);
                        }


                    } else {

                        if (studentFeeListAdapter != null) {
                            String cId = "";

                            // classId is compared with the placeholder text, and it is passed on
                            // only when it differs.
                            if (!classId.equalsIgnoreCase(getString(R.string.select_class_label))) {
                                cId = classId;
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists(gradeId, cId, searchTxt);
                            } else {
                                // Below API 24 the grade and class are not passed, so the filter
                                // works on the search text alone.
                                studentFeeListAdapter.filterList("", searchTxt);
                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * Builds a fresh history adapter, which drops any rows the previous one showed.
     */
    public void initPaymentHistoryAdapter() {

        paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
        recyclerView_paymenthistroy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);

    }

    @Override
    public void onRefresh() {
        // Runs only while the fragment is on screen. It reloads fees and then replaces the
        // adapter, which drops the rows currently shown.
        if (isVisible()) {
            getStudentlevelFeeItems();
            initStudentFeeListAdapter();
            if(!txtClass.getText().toString().equals(getString(R.string.select_class_label)) || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label)))
            {
                etSearch.getText().toString().isEmpty();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // False only on the first resume after onActivityCreated; later resumes rebuild both
        // adapters and reload the tab that is checked.
        if (shouldExecuteOnResume) {
            initStudentFeeListAdapter();
            initPaymentHistoryAdapter();

            Utility.hideProgress();
            // Setting empty text fires afterTextChanged, which calls
            // getStudentlevelFeeItems as well as the call below.
            etSearch.setText("");
            // Reloads only the tab that is currently checked.
            if (rb_payment_history.isChecked()) {
                getSchoolTranscations();
            } else {
                getStudentlevelFeeItems();
            }
        } else {
            Utility.hideProgress();
            shouldExecuteOnResume = true;
        }

    }

    @Override
    public void onReload(String url) {
       // Only the keys api_grade_list and student_list are handled, and only while the fragment is
       // visible. The student_list key re-runs the fee request, not the student-list request.
       if (url != null) {
            if (isVisible() && url != null) {
                if (url.equals("api_grade_list")) {
                    ApiCall();
                }
                if (url.equals("student_list")) {
                    getStudentlevelFeeItems();

                }
            }
        }
    }


    @OnClick({R.id.linear_Grade_trans, R.id.linear_Class_trans, R.id.iv_fee_calc, R.id.txt_clear_all_trans, R.id.linear_date_history, R.id.txt_Date_history, R.id.linear_Grade_trans_history, R.id.linear_Class_trans_history, R.id.txt_clear_all_trans_history})
    public void onViewClicked(View view) {
        // One handler serves every view id listed in the annotation above; each case below acts on
        // the id of the view that was clicked.
        switch (view.getId()) {
            case R.id.linear_Grade_trans:

                // The list is made visible again because clear-all sets it to INVISIBLE.
                show_drop_down_to_select_option(linearGrade, "grade");
                recyclerView_studentFee.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_Class_trans:
                // The class drop-down needs a grade to be chosen first.
                // show_drop_down_to_select_option checks this and shows a toast when none is.
                show_drop_down_to_select_option(linearClass, "class");
                break;

            case R.id.linear_Grade_trans_history:

                // The history tab uses the same drop-down logic, so a pick here also updates the
                // student-fee labels and the shared ids.
                show_drop_down_to_select_option(linear_Grade_trans_history, "grade");

                break;
            case R.id.linear_Class_trans_history:

                show_drop_down_to_select_option(linear_Class_trans_history, "class");
                break;

            case R.id.txt_clear_all_trans:

                // Resets the student-fee filters. The ids are emptied before the search text, so
                // the afterTextChanged that setText fires finds an empty gradeId;
                // getStudentlevelFeeItems then shows its toast and sends nothing.
                txtClass.setText(getString(R.string.select_class_label));
                txtGrade.setText(getString(R.string.select_grade_label));
                gradeId = "";
                classId = "";
                etSearch.setText("");
                if (studentFeeListAdapter != null) {
                    studentFeeListAdapter.clearAll();

                }

                // INVISIBLE keeps the list's space in the layout; picking a grade makes it visible
                // again.
                recyclerView_studentFee.setVisibility(View.INVISIBLE);
                break;

            case R.id.txt_clear_all_trans_history:

                // Resets the history labels. The student-fee labels keep their text, although the
                // shared gradeId and classId are emptied below.
                txt_Class_trans_history.setText(getString(R.string.select_class_label));
                txt_Grade_trans_history.setText(getString(R.string.select_grade_label));
                // getSchoolTranscations sends this label's text as the date, so the next history
                // request carries the placeholder text.
                txt_Date_history.setText(getString(R.string.select_date_label));

                gradeId = "";
                classId = "";
                if (paymentHistoryAdapter != null) {
                    paymentHistoryAdapter.clear();

                }

                break;
            case R.id.iv_fee_calc:

                // On return from this activity, onResume reloads the tab that is checked.
                startActivity(new Intent(getActivity(), StudentLeveFeeActivity.class));


                break;

            case R.id.txt_Date_history:
                // Only a tap on the date label itself opens the picker.
                setDate();

                break;


        }
    }

    /**
     * Opens a modal drop-down under the row v. For "grade" it lists distinct grade names; for
     * "class" it lists the distinct section names of the grade chosen in txtGrade. A pick writes
     * the label text and, for a class, resolves the ids and loads data.
     */
    private void show_drop_down_to_select_option(RelativeLayout v, String type) {

        // The drop-down can open only after the grade-list response has filled teacherBeans.
        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());
            if (type.equals("grade")) {
                // Rebuilt on each opening, with duplicate names dropped and teacherBeans' sequence
                // order kept.
                gradeList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                }


                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));


            } else if (type.equals("class")) {


                // The class list depends on the chosen grade's name, so it can't open while the
                // grade label shows its placeholder.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {

                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList.clear();

                for (GradeBean bean : teacherBeans) {
                    // Classes are collected by matching the grade name shown in the label. If
                    // several GradeBeans share that name, their sections are merged without
                    // duplicates.
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {


                        for (int i = 0; i < bean.getClassList().size(); i++) {

                            if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                classList.add(bean.getClassList().get(i).getSectionName());
                        }
                    }
                }

                if (classList != null && classList.size() > 0) {

                    // The sort ignores case and is stable, while contains above is case-sensitive.
                    // For example, sections "b", "A" and "a" become "A", "a", "b".
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));
            }

            // Modal, so a touch outside the popup closes it instead of reaching the views behind
            // it.
            listPopupWindow.setAnchorView(v);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (type.equals("grade")) {
                        // Index i refers to gradeList, the same list the adapter shows, so the
                        // name matches the row that was tapped.
                        txtGrade.setText(gradeList.get(i));
                        // The class label is reset because classes depend on the grade. gradeId
                        // and classId keep their old values until a class is picked.
                        txtClass.setText(getString(R.string.select_class_label));

                        txt_Grade_trans_history.setText(gradeList.get(i));
                        txt_Class_trans_history.setText(getString(R.string.select_class_label));
                    } else if (type.equals("class")) {

                        txtClass.setText(classList.get(i));
                        txt_Class_trans_history.setText(classList.get(i));

                        // Both ids are looked up from the names shown in the labels, not from the
                        // tapped row.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());

                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        // An empty id means the lookup found no match, so a toast is shown and
                        // nothing loads.
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();


                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();


                        } else {

                            // Loads data only for the tab that is checked.
                            if (rb_payment_history.isChecked()) {
                                getSchoolTranscations();
                            } else {
                                getStudentlevelFeeItems();
                            }


                        }

                    }

                    // The popup closes after every pick, including the picks that only show a
                    // toast.
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        } else {
            // Reached while the grade list has not loaded, or when it loaded with no grades.
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    /*****************
     * Get all grades
     *************************/
    private void ApiCall() {

        // Without admin credentials no request is sent and teacherBeans keeps its current value.
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();

        if (credentialBean == null) return;

        // Grades are requested for the admin's school and school year.
        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(
                credentialBean.getSchoolId(),
                credentialBean.getSchoolYear());
        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                // The progress indicator is hidden on every path, and the finally block below
                // hides it again.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        Utility.hideProgress();
                        // teacherBeans is replaced only when the body reports success; otherwise
                        // the previous grades stay.
                        if (response.body().isStatus()) {


                            teacherBeans = response.body().getResult();
                            // Sorts grades in ascending sequence by subtracting the two values.
                            // Sequences 3, 1, 2 come out as 1, 2, 3.
                            Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                                @Override
                                public int compare(GradeBean o, GradeBean o1) {
                                    return o.getSequence() - o1.getSequence();
                                }
                            });

                        }

                    } else {
                        Utility.hideProgress();
                        // The key api_grade_list matches the key onReload checks, so a reload
                        // request carrying it re-runs this method.
                        APIError error = APIError.parseError(response, getActivity(), "api_grade_list");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                } finally {
                    Utility.hideProgress();


                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                Utility.hideProgress();

                // A cancelled call ends quietly; other failures only print their message.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }
            }
        });

    }


    public void initStudentFeeListAdapter() {
        recyclerView_studentFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter replaces the old one, so the rows already loaded disappear until the next
        // response.
        studentFeeListAdapter = new StudentFeeListAdapter(getActivity(), this);
        recyclerView_studentFee.setAdapter(studentFeeListAdapter);
        // The empty view prompts for a grade and class until data arrives.
        TextView t = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
        t.setText(getString(R.string.please_select_grade_class));
        recyclerView_studentFee.setVisibility(View.VISIBLE);

    }

    /**
     * Loads the students of gradeId and classId, maps each student to a StudentLevelFeeModel and
     * shows the mapped rows. It then calls getStudentlevelFeeItems to add the fee data.
     */
    public void getallStudents() {
        Utility.showProgress(getActivity(), getString(R.string.processing));

        recyclerView_studentFee.setVisibility(View.VISIBLE);
        recyclerView_studentFee.showProgress();

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        // Sends both shared ids as they are, including empty ones.
        studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(admin.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {


                // The list's own loading state is hidden before the body is read, on every
                // response path.
                recyclerView_studentFee.hideProgress();
                Utility.hideProgress();


                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            // The old list object is cleared and then replaced by the response
                            // list.
                            studentListBeans.clear();
                            studentLevelFeeModelList.clear();

                            studentListBeans = response.body().getResult();

                            if (studentListBeans != null && studentListBeans.size() > 0) {

                                // Only non-null fields are copied, so a missing field keeps the
                                // model's default value.
                                for (int i = 0; i < studentListBeans.size(); i++) {

                                    StudentAcademicBean bean = studentListBeans.get(i);

                                    StudentLevelFeeModel studentLevelFeeModel = new StudentLevelFeeModel();

                                    if (bean.getFirstName() != null) {
                                        studentLevelFeeModel.setFirstName(bean.getFirstName());
                                    }
                                    if (bean.getLastName() != null) {
                                        studentLevelFeeModel.setLastName(bean.getLastName());
                                    }
                                    if (bean.getClassId() != null) {
                                        studentLevelFeeModel.setClassId(bean.getClassId());
                                    }
                                    if (bean.getGradeId() != null) {
                                        studentLevelFeeModel.setGradeId(bean.getGradeId());
                                    }
                                    if (bean.getPhoneNo() != null) {
                                        studentLevelFeeModel.setPhoneNo(bean.getPhoneNo());
                                    }

                                    if (bean.getStudentId() != null) {
                                        studentLevelFeeModel.setStudentId(bean.getStudentId());
                                    }
                                    if (bean.getProfilePic() != null) {
                                        studentLevelFeeModel.setProfilePic(bean.getProfilePic());
                                    }

                                    studentLevelFeeModelList.add(studentLevelFeeModel);

                                }
                                if (studentLevelFeeModelList != null && studentLevelFeeModelList.size() > 0) {

                                    if (studentFeeListAdapter != null) {
                                        Utility.hideProgress();

                                        // The adapter gets the mapped students first; the fee
                                        // request chained below adds the fee rows afterwards.
                                        studentFeeListAdapter.addItem(studentLevelFeeModelList);
                                        recyclerView_studentFee.setAdapter(studentFeeListAdapter);

                                    }

                                } else {
                                    Utility.hideProgress();
                                    recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                    TextView t = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                    t.setText(getString(R.string.no_data));
                                }

                                // The fee request runs after every non-empty student list, so both
                                // requests go out for one pick.
                                getStudentlevelFeeItems();


                            } else {
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Utility.hideProgress();
                        // Tagged student_list, the key onReload answers by re-running the fee
                        // request.
                        final APIError error = APIError.parseError(response, getActivity(), "student_list");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();


                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } finally {
                    Utility.hideProgress();


                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {

                recyclerView_studentFee.hideProgress();


                // A cancelled call keeps its progress indicator and shows no toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Same mapping as getallStudents, but filtered by grade only. The mapped rows stay in
     * studentLevelFeeModelList and are not given to the adapter; the chained fee request fills the
     * list.
     */
    public void getallStudentsbyGrade() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        studentListCall = SmartSchoolApp.getInstance().getApi().getStudentListbyGrade(admin.getSchoolId(), gradeId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // On this path the progress indicator is never hidden; only onFailure
                        // hides it.
                        if (response.body().isStatus()) {

                            studentListBeans.clear();
                            studentLevelFeeModelList.clear();

                            studentListBeans = response.body().getResult();
                            if (studentListBeans != null && studentListBeans.size() > 0) {

                                for (int i = 0; i < studentListBeans.size(); i++) {

                                    StudentAcademicBean bean = studentListBeans.get(i);
                                    StudentLevelFeeModel studentLevelFeeModel = new StudentLevelFeeModel();
                                    if (bean.getFirstName() != null) {
                                        studentLevelFeeModel.setFirstName(bean.getFirstName());
                                    }
                                    if (bean.getLastName() != null) {
                                        studentLevelFeeModel.setLastName(bean.getLastName());
                                    }
                                    if (bean.getClassId() != null) {
                                        studentLevelFeeModel.setClassId(bean.getClassId());
                                    }
                                    if (bean.getGradeId() != null) {
                                        studentLevelFeeModel.setGradeId(bean.getGradeId());
                                    }
                                    if (bean.getPhoneNo() != null) {
                                        studentLevelFeeModel.setPhoneNo(bean.getPhoneNo());
                                    }

                                    if (bean.getStudentId() != null) {
                                        studentLevelFeeModel.setStudentId(bean.getStudentId());
                                    }
                                    if (bean.getProfilePic() != null) {
                                        studentLevelFeeModel.setProfilePic(bean.getProfilePic());
                                    }

                                    studentLevelFeeModelList.add(studentLevelFeeModel);

                                }

                                getStudentlevelFeeItems();


                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        final APIError error = APIError.parseError(response, getActivity(), "student_list");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();


                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                Utility.hideProgress();


                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    System.out.println(t.getMessage());
                }
            }
        });

    }

    /**
     * Both gradeId and classId must be non-empty. Otherwise a toast is shown and no request is
     * sent, and the progress dialog shown before these checks is hidden again.
     */
    public void getStudentlevelFeeItems() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));

        // The list is made visible before the checks below, so it shows even when no request goes
        // out.
        recyclerView_studentFee.setVisibility(View.VISIBLE);

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        // Returns without hiding the progress indicator that was shown above.
        if (admin == null) return;

        if (gradeId == null || gradeId.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_class_grade), Toast.LENGTH_SHORT).show();
            Utility.hideProgress();
            return;
        }
        if (classId == null || classId.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_class_grade), Toast.LENGTH_SHORT).show();
            Utility.hideProgress();
            return;
        }


        // Fee rows are requested for the admin's school and year and both shared ids.
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getStudentLevelFeeitemsByGrade(admin.getSchoolId(), admin.getSchoolYear(), gradeId, classId);
        studentFeeResponseCall.enqueue(new Callback<GetStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeResponse> call, Response<GetStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            studentFeelist.clear();
                            // The list is replaced by the response's result, which may be null;
                            // the next check handles that.
                            studentFeelist = response.body().getResult();
                            Utility.hideProgress();
                            if (studentFeelist != null && studentFeelist.size() > 0) {

                                if (studentFeeListAdapter != null) {

                                    // Fee rows are added to the current adapter and are not
                                    // matched against studentLevelFeeModelList here.
                                    studentFeeListAdapter.addItem(studentFeelist);


                                }


                            } else {


                                // With no fee rows the adapter is set again, so its empty view
                                // shows the no-data text.
                                recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                TextView t = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                t.setText(getString(R.string.no_data));


                            }

                        } else {
                            Utility.hideProgress();

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();

                        // The error is tagged api_send_sms, a key onReload does not handle.
                        final APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();


                    }
                } catch (Exception e) {
                    Utility.hideProgress();

                    e.printStackTrace();
                    // The fragment may already be detached when the callback runs, so the toast is
                    // shown only while an activity exists.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeResponse> call, Throwable t) {

                // A cancelled request keeps the progress indicator, and a detached fragment shows
                // nothing.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d("FAILURE", "onFailure: " + t.getMessage());
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    /**
     * For each fee row in list2, finds every row in list1 with the same student id, ignoring case.
     * It copies the grade fee, the other fee, the payment terms, the id and the final total as the
     * total due, then shows list1. This takes list1.size() times list2.size() comparisons.
     */
    public void setFeetoStudent(List<StudentLevelFeeModel> list1, List<StudentLevelFeeModel> list2) {
        try {
            for (int i = 0; i < list2.size(); i++) {
                for (int j = 0; j < list1.size(); j++) {

                    // A null id in list2 throws here, while a null id in list1 only makes
                    // equalsIgnoreCase return false. For example, "S1" in list2 matches "s1" in
                    // list1.
                    if (list2.get(i).getStudentId().equalsIgnoreCase(list1.get(j).getStudentId())) {

                        StudentLevelFeeModel studentLevelFeeModel = list2.get(i);


                        if (studentLevelFeeModel.getGradeFee() != null) {
                            list1.get(j).setGradeFee(studentLevelFeeModel.getGradeFee());
                        }

                        if (studentLevelFeeModel.getOtherFee() != null) {
                            list1.get(j).setOtherFee(studentLevelFeeModel.getOtherFee());

                        }
                        // A null FeePaymentTerms object throws here. The catch turns that into a
                        // toast: earlier matches stay applied and the adapter is not updated.
                        if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {
                            list1.get(j).setFeePaymentTerms(studentLevelFeeModel.getFeePaymentTerms());

                        }

                        // The id and the total due are overwritten on every match, even when the
                        // source values are null.
                        list1.get(j).setId(studentLevelFeeModel.getId());
                        list1.get(j).setTotalDueFee(studentLevelFeeModel.getFinalTotalAmount());


                    }
                }
            }

            if (list1 != null && list1.size() > 0) {

                if (studentFeeListAdapter != null) {

                    studentFeeListAdapter.addItem(list1);


                }


            } else {


                recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                TextView t = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                t.setText(getString(R.string.no_data));


            }

        } catch (Exception e) {
            // Any exception in the matching loops ends the method with a toast showing the
            // exception message.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the school's transactions for the admin's year, filtered by the date label text and
     * the shared ids. It shows them newest first and falls back to an empty adapter with the
     * no-data text when nothing comes back.
     */
    public void getSchoolTranscations() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        Utility.showProgress(getActivity(), getString(R.string.processing));

        // The date is read from the label, so it is either a yyyy-MM-dd value written by setDate
        // or the placeholder text. Empty ids are sent as they are.
        getSchoolTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbySchoolYear(admin.getSchoolId(), admin.getSchoolYear(), txt_Date_history.getText().toString().trim(), gradeId, classId);
        getSchoolTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(Call<CaptureStudentFeeModel> call, Response<CaptureStudentFeeModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {

                                getTransctionResult = response.body().getResult();

                                if (getTransctionResult != null && getTransctionResult.size() > 0) {
                                    try {
                                        // newest payment date first
                                        Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                            @Override
                                            public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                                // Rows with a null date on either side compare as
                                                // equal and keep their relative order. A date that
                                                // fails to parse prints its stack trace and also
                                                // compares as equal.
                                                if (o2.getPaymentDate() != null && o1.getPaymentDate() != null) {
                                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                    try {
                                                        // o2 is compared to o1, which reverses the natural
                                                        // date order, so a later payment date sorts above an
                                                        // earlier one.
                                                        return inputFormat.parse(o2.getPaymentDate()).compareTo(inputFormat.parse(o1.getPaymentDate()));
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                return 0;
                                            }
                                        });


                                        if (paymentHistoryAdapter != null) {
                                            paymentHistoryAdapter.addItems(getTransctionResult);
                                        }
                                    } catch (Exception e) {
                                        // If sorting throws, the list is still added to the
                                        // adapter, unsorted.
                                        e.printStackTrace();
                                        Utility.hideProgress();
                                        if (paymentHistoryAdapter != null) {
                                            paymentHistoryAdapter.addItems(getTransctionResult);
                                        }
                                    } finally {
                                        Utility.hideProgress();
                                    }


                                } else {
                                    Utility.hideProgress();
                                    // An empty result installs a fresh adapter, so rows from an
                                    // earlier date or class are not left on screen.
                                    paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                                    recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                                    TextView t = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                                    t.setText(getString(R.string.no_data));

                                    Utility.hideProgress();
                                }
                            } else {
                                Utility.hideProgress();

                                // A null result also clears the list and adds a server-error
                                // toast.
                                paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                                recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                                TextView t = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                                t.setText(getString(R.string.no_data));

                                Utility.hideProgress();
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            Utility.hideProgress();

                            // When the body reports failure, the list is cleared and the server's
                            // message is shown.
                            paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                            recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                            TextView t = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                            t.setText(getString(R.string.no_data));

                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Utility.hideProgress();

                        // An unsuccessful HTTP status clears the list and shows no toast.
                        paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                        TextView t = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                        t.setText(getString(R.string.no_data));

                    }
                } catch (Exception e) {
                    Utility.hideProgress();

                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                Utility.hideProgress();

                // Unlike the other requests, this toast also appears for a cancelled call, as long
                // as an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void setDate() {
        // The picker opens on today's date, and the chosen date is written into this same
        // Calendar.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // The old rows belonged to the previous date, so they are cleared. New rows load
                // only on the next class pick or tab switch.
                if (paymentHistoryAdapter != null) {
                    paymentHistoryAdapter.clear();
                }

                mCalender.set(Calendar.YEAR, year);
                // The picker and Calendar both count months from zero, so monthOfYear goes in
                // unchanged. Picking day 5 of the third month gives 2 here and prints as
                // yyyy-03-05.
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits and layout fixed, so the label matches the yyyy-MM-dd
                // pattern that the history sort parses.
                SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txt_Date_history.setText(sdformat.format(mCalender.getTime()));

            }
        };

        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, dateSetListener, mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));

        // Dates after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

}
