/*
 * Runs an advance-fee screen with two tabs, a student fee list and a payment history, switched by
 * a segmented radio group that flips a ViewAnimator (child 1 is the fee list, child 0 the
 * history). On creation it loads the school's grades with their classes into teacherBeans. The
 * grade and class pickers are built from that list, and picking a class resolves gradeId and
 * classId, which the fee and transaction requests send. Fee items arrive through
 * getStudentlevelFeeItems into the fee list adapter; transactions arrive through
 * getSchoolTranscations, sorted by date, into the history adapter. onResume, onRefresh and
 * onReload re-run these loads.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee;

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
import ca.elvenix.SmartSchool.adv_acadamic_fee.adapter.AdvStudentFeeListAdapter;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.adapter.SchoolTransactionHistoryAdapter;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen fragment that is also the host activity's reload listener and a swipe-refresh listener.
 * Both entry points only act while the fragment is visible.
 */
public class AdvAcadamicFeeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * The inflated view, held by this fragment instance. onCreateView must detach it from its old
     * parent before returning it again.
     */
    private View view;
    /**
     * False right after onActivityCreated, so the first onResume only flips it to true without
     * reloading. Every later resume, such as returning from StudentAdvLeveFeeActivity, rebuilds
     * both adapters and refetches the tab that is checked.
     */
    boolean shouldExecuteOnResume;
    /**
     * Replaced wholesale by the result list of each student-list response, then mapped into
     * studentLevelFeeModelList.
     */
    List<StudentAcademicBean> studentListBeans = new ArrayList<>();
    /**
     * Recreated by initStudentFeeListAdapter and whenever a response comes back empty, so code
     * that outlives one request must read the field again rather than keep its own reference;
     * callers null-check it before use.
     */
    AdvStudentFeeListAdapter studentFeeListAdapter;
    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;
    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;
    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;
    @BindView(R.id.class_img_trans)
    ImageView classImg;
    @BindView(R.id.grade_img_trans)
    ImageView gradeImg;
    @BindView(R.id.linear_Grade_trans_history)
    RelativeLayout linear_Grade_trans_history;
    @BindView(R.id.linear_Class_trans_history)
    RelativeLayout linear_Class_trans_history;
    @BindView(R.id.linear_date_history)
    RelativeLayout linear_date_history;
    @BindView(R.id.txt_Grade_trans_history)
    TextView txt_Grade_trans_history;
    @BindView(R.id.txt_Class_trans_history)
    TextView txt_Class_trans_history;
    @BindView(R.id.txt_Date_history)
    TextView txt_Date_history;
    @BindView(R.id.et_search_trans)
    EditText etSearch;
    @BindView(R.id.llheader_trans)
    LinearLayout llheader;
    @BindView(R.id.recyclerView_studentFee)
    SuperRecyclerView recyclerView_studentFee;
    @BindView(R.id.recyclerView_paymenthistroy)
    SuperRecyclerView recyclerView_paymenthistroy;
    @BindView(R.id.search_img_trans)
    ImageView searchImg;
    @BindView(R.id.sg_fee_screen)
    SegmentedGroup sg_fee_screen;
    @BindView(R.id.rb_student_fee)
    RadioButton rb_student_fee;
    @BindView(R.id.rb_payment_history)
    RadioButton rb_payment_history;
    @BindView(R.id.fee_viewanim)
    ViewAnimator fee_viewanim;
    /**
     * Grades with their class lists, sorted by numeric grade name. Null until the grade-list call
     * succeeds; while null or empty, both pickers only show a no-data toast.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Each of these call fields holds the most recently enqueued request of its kind; every new
     * request overwrites it.
     */
    private Call<GradeListResponse> gradeListCall;
    /**
     * A new popup is built on each picker click; its item listener dismisses it after handling the
     * choice.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Rows of the grade popup, cleared and refilled each time it opens, so a clicked position
     * indexes straight into the current content.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * Rows of the class popup, rebuilt and sorted on each open, so onItemClick positions match the
     * sorted order.
     */
    private List<String> classList = new ArrayList<>();
    private Call<StudentListModel> studentListCall;
    /**
     * Empty means no selection. Shared by both tabs; set only when a class is picked and cleared
     * by both clear-all actions.
     */
    private String gradeId = "";
    /**
     * Same rules as gradeId; set together with it once both resolve from the picked names.
     */
    private String classId = "";
    private Call<GetStudentFeeResponse> studentFeeResponseCall;
    /**
     * Student rows built from a student-list response, one model per StudentAcademicBean, copying
     * only the fields that are not null.
     */
    private List<StudentLevelFeeModel> studentLevelFeeModelList = new ArrayList<>();
    /**
     * Replaced by the result list of each fee-items response before it is handed to the fee
     * adapter.
     */
    private List<StudentLevelFeeModel> studentFeelist = new ArrayList<>();
    /**
     * Recreated by initPaymentHistoryAdapter and by every empty or failed transaction response, so
     * it must be read from the field on each use.
     */
    private SchoolTransactionHistoryAdapter paymentHistoryAdapter;
    private Call<CaptureStudentFeeModel> getSchoolTransactionCall;
    /**
     * Replaced by each transaction response and sorted in place before being handed to the history
     * adapter.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and detached from its old parent before reuse
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // If inflation throws, the exception is swallowed and binding uses whatever view the
            // field still holds.
            view = inflater.inflate(R.layout.fragment_adv_acadamic_fee, container, false);
            // Lets the activity follow the device orientation while this screen is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (InflateException e) {
        }
        // Injects the @BindView fields and wires onViewClicked. It must run before
        // onActivityCreated, which touches the bound views at once.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset on each creation so the onResume that follows creation does not duplicate the
        // loads started here.
        shouldExecuteOnResume = false;
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.advance_fee));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        recyclerView_studentFee.showProgress();
        Utility.pd = null;
        // Asynchronous; teacherBeans arrives later, so a picker opened before the response only
        // shows the no-data toast.
        ApiCall();
        initStudentFeeListAdapter();
        initPaymentHistoryAdapter();
        // Checked before the listener below is attached, so this does not fire a fee request on
        // its own.
        rb_student_fee.setChecked(true);
        // Switching tabs refetches the data of the tab being shown; the fee list also refetches
        // when re-selected, and each fetch relies on the current gradeId and classId.
        sg_fee_screen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_student_fee) {
                    getStudentlevelFeeItems();
                    fee_viewanim.setDisplayedChild(1);
                } else if (checkedId == R.id.rb_payment_history) {
                    fee_viewanim.setDisplayedChild(0);
                    getSchoolTranscations();
                }
            }
        });
        // Shows the fee list first, matching the button checked above.
        fee_viewanim.setDisplayedChild(1);
        // A "TYPE" argument equal, ignoring case, to "GOTOHISTORY" opens the history tab.
        // performClick checks that button, which fires the listener above, shows child 0 and
        // fetches transactions.
        Bundle daBundle = getArguments();
        if (daBundle != null) {
            String getTpye = daBundle.getString("TYPE");
            if (getTpye != null && !getTpye.isEmpty()) {
                if (getTpye.equalsIgnoreCase("GOTOHISTORY")) {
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
                // Lowercased before it is handed to the adapter filters.
                String text = editable.toString().toLowerCase();
                // Clearing the box goes through getStudentlevelFeeItems, which reloads the list
                // unfiltered, or only shows the select prompt while gradeId is empty.
                if (text.length() == 0) {
                    getStudentlevelFeeItems();
                }
                // Filtering starts at three characters: "ab" leaves the list as it is, "abc"
                // filters it. One or two characters do nothing; only a fully cleared box reloads.
                if (text.length() > 2) {
                    // Both labels still at their defaults means nothing was picked, so the filters
                    // get empty grade and class values.
                    if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                        if (studentFeeListAdapter != null) {
                            // With no selection, API 24 and later call both filterLists and then
                            // filterList; older versions call only filterList.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists("", "", text);
                            }
                            studentFeeListAdapter.filterList("", text);
                        }
                    } else {
                        if (studentFeeListAdapter != null) {
                            String selclass = "";
                            // classId is compared with the select-class label text; anything else,
                            // including an empty id, is passed through as the class filter.
                            if (!classId.equalsIgnoreCase(getString(R.string.select_class_label))) {
                                selclass = classId;
                            }
                            // Below API 24 the grade and class are dropped and the list is
                            // filtered by text alone.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists(gradeId, selclass, text);
                            } else {
                                studentFeeListAdapter.filterList("", text);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds a fresh history adapter, so earlier transaction rows stop being shown until the next
     * fetch fills the new adapter.
     */
    public void initPaymentHistoryAdapter() {
        paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
        recyclerView_paymenthistroy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
    }


    /**
     * Runs only while visible. The fee request is enqueued first and the adapter is rebuilt right
     * after, so the asynchronous response, which reads the field, lands in the new adapter.
     */
    @Override
    public void onRefresh() {
        if (isVisible()) {
            getStudentlevelFeeItems();
            initStudentFeeListAdapter();
            if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                String query = etSearch.getText().toString();
                if (query.isEmpty()) {

                }
            }
        }

    }

    /**
     * Skips the first resume after creation (see shouldExecuteOnResume); each later one rebuilds
     * both adapters, clears the search and refetches the checked tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldExecuteOnResume) {
            initStudentFeeListAdapter();
            initPaymentHistoryAdapter();
            Utility.hideProgress();
            // Clearing the search text also fires afterTextChanged with an empty string, which
            // calls getStudentlevelFeeItems as well.
            etSearch.setText("");

            // Only the checked tab is refetched; the other tab keeps the empty adapter built above
            // until it is selected.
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

    /**
     * The flags match the tags this fragment passes to APIError.parseError: "api_grade_list"
     * reloads grades and "student_list" reloads fee items. A null flag, another value, or a hidden
     * fragment is ignored.
     */
    @Override
    public void onReload(String flag) {
        if (flag != null) {
            if (isVisible()) {
                if (flag.equals("api_grade_list")) {
                    ApiCall();
                } else if (flag.equals("student_list")) {
                    getStudentlevelFeeItems();
                }
            }
        }

    }

    /**
     * ButterKnife routes clicks on these ids here; an id with no case below does nothing.
     */
    @OnClick({R.id.search_img_trans, R.id.linear_Grade_trans, R.id.linear_Class_trans,
            R.id.txt_clear_all_trans, R.id.iv_fee_calc, R.id.txt_Date_history,
            R.id.linear_Grade_trans_history, R.id.linear_Class_trans_history, R.id.txt_clear_all_trans_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search icon has no action; filtering is driven by the text watcher.
            case R.id.search_img_trans:
                break;
            case R.id.linear_Grade_trans:
                // Opening the grade picker also makes the fee list visible again after a clear-all
                // has hidden it.
                show_drop_down_to_select_option(linearGrade, "grade");
                recyclerView_studentFee.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_Class_trans:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            // The ids are emptied before the search box is cleared, so the reload that clearing
            // fires sees an empty gradeId and only shows the select prompt; the list is then
            // hidden.
            case R.id.txt_clear_all_trans:
                txtClass.setText(getString(R.string.select_class_label));
                txtGrade.setText(getString(R.string.select_grade_label));
                gradeId = "";
                classId = "";
                etSearch.setText("");
                if (studentFeeListAdapter != null) {
                    studentFeeListAdapter.clearAll();
                }
                recyclerView_studentFee.setVisibility(View.INVISIBLE);
                break;
            // gradeId and classId are shared with the fee tab, so this also empties the ids the
            // fee tab sends next, while txtGrade and txtClass keep their text. No new fetch is
            // made.
            case R.id.txt_clear_all_trans_history:
                txt_Class_trans_history.setText(getString(R.string.select_class_label));
                txt_Grade_trans_history.setText(getString(R.string.select_grade_label));
                txt_Date_history.setText(getString(R.string.select_date_label));
                gradeId = "";
                classId = "";
                if (paymentHistoryAdapter != null) {
                    paymentHistoryAdapter.clear();
                }
                break;
            case R.id.linear_Grade_trans_history:
                show_drop_down_to_select_option(linear_Grade_trans_history, "grade");
                break;
            case R.id.linear_Class_trans_history:
                show_drop_down_to_select_option(linear_Class_trans_history, "class");
                break;
            // Picking a date only updates the label and clears the history rows; the next
            // transaction fetch sends it.
            case R.id.txt_Date_history:
                setDate();
                break;
            // On return from this activity, onResume reloads because shouldExecuteOnResume is
            // already true.
            case R.id.iv_fee_calc:
                startActivity(new Intent(getActivity(), StudentAdvLeveFeeActivity.class));
        }
    }

    /**
     * Builds and shows a picker anchored to the given row. selection_type must be "grade" or
     * "class"; any other value shows a popup with no adapter.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchorView, String selection_type) {
        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());
            // Grade names are deduplicated in teacherBeans order, which is already numeric from
            // the sort in ApiCall.
            if (selection_type.equals("grade")) {
                gradeList.clear();
                for (GradeBean m : teacherBeans) {
                    if (!gradeList.contains(m.getGradeName())) {
                        gradeList.add(m.getGradeName());
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList);
                listPopupWindow.setAdapter(adapter);
            } else if (selection_type.equals("class")) {
                // The class picker reads the grade from txtGrade even when opened from the history
                // tab; both grade labels are set together, so they hold the same name.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                // Sections are gathered from every grade whose name matches the chosen grade,
                // deduplicated by exact, case-sensitive name.
                for (GradeBean m : teacherBeans) {
                    if (txtGrade.getText().toString().equals(m.getGradeName())) {
                        for (int i = 0; i < m.getClassList().size(); i++) {
                            if (!classList.contains(m.getClassList().get(i).getSectionName())) {
                                classList.add(m.getClassList().get(i).getSectionName());
                            }
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Sorted ignoring case, and Collections.sort is stable: sections "b", "A", "a"
                    // survive deduplication as three rows and come out as "A", "a", "b".
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String t1, String t2) {
                            return t1.compareToIgnoreCase(t2);
                        }
                    });
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList);
                listPopupWindow.setAdapter(adapter);
            }
            listPopupWindow.setAnchorView(anchorView);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a grade sets both tabs' grade labels and resets both class labels,
                    // but gradeId and classId keep their old values until a class is picked.
                    if (selection_type.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        txt_Grade_trans_history.setText(gradeList.get(position));
                        txt_Class_trans_history.setText(getString(R.string.select_class_label));
                    } else if (selection_type.equals("class")) {
                        // The ids are looked up from the grade and class names; an empty result
                        // from either lookup only shows a toast and skips the fetch.
                        txtClass.setText(classList.get(position));
                        txt_Class_trans_history.setText(classList.get(position));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the tab that is checked is fetched for the new selection.
                            if (rb_payment_history.isChecked()) {
                                getSchoolTranscations();
                            } else {
                                getStudentlevelFeeItems();
                            }
                        }
                    }
                    listPopupWindow.dismiss();

                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Loads the grades and classes for the signed-in school and school year into teacherBeans. The
     * progress indicator is shown before the admin check.
     */
    private void ApiCall() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A response whose status is false leaves teacherBeans as it was, with no
                        // message.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            // Compares grade names as integers, so "9" sorts before "10", where a
                            // string sort would put "10" first. A name that is not a number
                            // throws, which the catch below logs; teacherBeans is already assigned
                            // by then.
                            Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                                @Override
                                public int compare(GradeBean t1, GradeBean t2) {
                                    return Integer.valueOf(t1.getGradeName()).compareTo(Integer.valueOf(t2.getGradeName()));
                                }
                            });
                        }
                    } else {
                        Utility.hideProgress();
                        // Tagged "api_grade_list", the same flag onReload answers by calling this
                        // method again.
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
                // A canceled call ends silently; any other failure is only printed.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Builds a new fee adapter, so earlier rows disappear, and sets the empty-view prompt. The
     * list layout must provide an empty view with an R.id.empty TextView, or the cast and lookup
     * fail.
     */
    public void initStudentFeeListAdapter() {
        recyclerView_studentFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), this);
        recyclerView_studentFee.setAdapter(studentFeeListAdapter);
        TextView emptyview = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
        emptyview.setText(getString(R.string.please_select_grade_class));
        recyclerView_studentFee.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the students of gradeId and classId, maps each into a StudentLevelFeeModel, pushes
     * them to the fee adapter and then requests fee items.
     */
    public void getallStudents() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        recyclerView_studentFee.setVisibility(View.VISIBLE);
        recyclerView_studentFee.showProgress();

        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(admin.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                // Both progress indicators are hidden first, so every branch below ends with them
                // off.
                recyclerView_studentFee.hideProgress();
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // Both lists are emptied before the new result replaces the student
                            // list, so a response with no students leaves no rows from the
                            // previous class.
                            studentListBeans.clear();
                            studentLevelFeeModelList.clear();
                            studentListBeans = response.body().getResult();
                            if (studentListBeans != null && studentListBeans.size() > 0) {
                                for (int i = 0; i < studentListBeans.size(); i++) {
                                    StudentAcademicBean sab = studentListBeans.get(i);
                                    StudentLevelFeeModel model = new StudentLevelFeeModel();
                                    // Each field is copied only when present, so a missing value
                                    // keeps the model's own default.
                                    if (sab.getFirstName() != null) {
                                        model.setFirstName(sab.getFirstName());
                                    }
                                    if (sab.getLastName() != null) {
                                        model.setLastName(sab.getLastName());
                                    }
                                    if (sab.getClassId() != null) {
                                        model.setClassId(sab.getClassId());
                                    }
                                    if (sab.getGradeId() != null) {
                                        model.setGradeId(sab.getGradeId());
                                    }
                                    if (sab.getPhoneNo() != null) {
                                        model.setPhoneNo(sab.getPhoneNo());
                                    }
                                    if (sab.getStudentId() != null) {
                                        model.setStudentId(sab.getStudentId());
                                    }
                                    if (sab.getProfilePic() != null) {
                                        model.setProfilePic(sab.getProfilePic());
                                    }
                                    studentLevelFeeModelList.add(model);
                                }
                                if (studentLevelFeeModelList != null && studentLevelFeeModelList.size() > 0) {
                                    if (studentFeeListAdapter != null) {
                                        Utility.hideProgress();
                                        // The same adapter is set again after its items are added.
                                        studentFeeListAdapter.addItem(studentLevelFeeModelList);
                                        recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                    }
                                } else {
                                    Utility.hideProgress();
                                    studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), AdvAcadamicFeeFragment.this);
                                    recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                    TextView emptyview = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                    emptyview.setText(getString(R.string.no_data));
                                }
                                // Fee items are fetched after the student rows are in place.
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
                        APIError error = APIError.parseError(response, getActivity(), "student_list");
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
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same mapping as getallStudents but for a whole grade, with no progress indicator on success.
     * The mapped rows are kept in studentLevelFeeModelList and not given to the adapter; the rows
     * shown come from getStudentlevelFeeItems.
     */
    public void getallStudentsbyGrade() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        studentListCall = SmartSchoolApp.getInstance().getApi().getStudentListbyGrade(admin.getSchoolId(), gradeId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentListBeans.clear();
                            studentLevelFeeModelList.clear();
                            studentListBeans = response.body().getResult();
                            if (studentListBeans != null && studentListBeans.size() > 0) {
                                for (int i = 0; i < studentListBeans.size(); i++) {
                                    StudentAcademicBean sab = studentListBeans.get(i);
                                    StudentLevelFeeModel model = new StudentLevelFeeModel();
                                    if (sab.getFirstName() != null) {
                                        model.setFirstName(sab.getFirstName());
                                    }
                                    if (sab.getLastName() != null) {
                                        model.setLastName(sab.getLastName());
                                    }
                                    if (sab.getClassId() != null) {
                                        model.setClassId(sab.getClassId());
                                    }
                                    if (sab.getGradeId() != null) {
                                        model.setGradeId(sab.getGradeId());
                                    }
                                    if (sab.getPhoneNo() != null) {
                                        model.setPhoneNo(sab.getPhoneNo());
                                    }
                                    if (sab.getStudentId() != null) {
                                        model.setStudentId(sab.getStudentId());
                                    }
                                    if (sab.getProfilePic() != null) {
                                        model.setProfilePic(sab.getProfilePic());
                                    }
                                    studentLevelFeeModelList.add(model);
                                }
                                getStudentlevelFeeItems();

                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "student_list");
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
     * Fetches fee items for gradeId and classId and hands them straight to the fee adapter. It
     * needs a signed-in admin and both ids non-empty; otherwise it hides progress and, for missing
     * ids, toasts the select prompt.
     */
    public void getStudentlevelFeeItems() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        recyclerView_studentFee.setVisibility(View.VISIBLE);
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            Utility.hideProgress();
            return;
        }
        if (gradeId != null && !gradeId.isEmpty()) {

            if (classId != null && !classId.isEmpty()) {
                studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getStudentLevelFeeitemsByGrade(admin.getSchoolId(), admin.getSchoolYear(), gradeId, classId);
                studentFeeResponseCall.enqueue(new Callback<GetStudentFeeResponse>() {
                    @Override
                    public void onResponse(Call<GetStudentFeeResponse> call, Response<GetStudentFeeResponse> response) {
                        Utility.hideProgress();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // The old list is emptied before being replaced, so no earlier
                                    // rows linger in that list object.
                                    studentFeelist.clear();
                                    studentFeelist = response.body().getResult();
                                    Utility.hideProgress();

                                    if (studentFeelist != null && studentFeelist.size() > 0) {
                                        if (studentFeeListAdapter != null) {
                                            studentFeeListAdapter.addItem(studentFeelist);
                                        }
                                    } else {

                                        // An empty result swaps in a fresh adapter so the list
                                        // shows the no-data text instead of earlier rows.
                                        studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), AdvAcadamicFeeFragment.this);
                                        recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                        TextView emptyview = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                        emptyview.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    Utility.hideProgress();
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Utility.hideProgress();
                                APIError error = APIError.parseError(response, getActivity(), "student_list");
                                Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Utility.hideProgress();
                            e.printStackTrace();
                            // The fragment may have been detached before the response arrived, so
                            // the toast is shown only while an activity is attached.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetStudentFeeResponse> call, Throwable t) {
                        // Canceled calls and detached fragments stay silent; otherwise two toasts
                        // follow, the failure message and a connection prompt.
                        if (!call.isCanceled() && getActivity() != null) {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                            Log.d("FAILURE", "onFailure: " + t.getMessage());
                            Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Utility.hideProgress();
                Toast.makeText(getActivity(), getString(R.string.select_class_grade), Toast.LENGTH_SHORT).show();
            }
        } else {
            Utility.hideProgress();
            Toast.makeText(getActivity(), getString(R.string.select_class_grade), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Merges fee records into student rows by student id, compared ignoring case, so fee "S1"
     * fills student "s1". Every fee record is checked against every student. Non-null grade and
     * other fees and payment terms are copied, while the id and the total due from
     * getFinalTotalAmount are always overwritten. A null student id or null payment terms throws
     * and is shown as a toast.
     */
    public void setFeetoStudent(List<StudentLevelFeeModel> studentsList, List<StudentLevelFeeModel> studentfeeList) {
        try {
            for (int i = 0; i < studentfeeList.size(); i++) {
                for (int j = 0; j < studentsList.size(); j++) {
                    if (studentfeeList.get(i).getStudentId().equalsIgnoreCase(studentsList.get(j).getStudentId())) {
                        StudentLevelFeeModel model = studentfeeList.get(i);
                        if (model.getGradeFee() != null) {
                            studentsList.get(j).setGradeFee(model.getGradeFee());
                        }
                        if (model.getOtherFee() != null) {
                            studentsList.get(j).setOtherFee(model.getOtherFee());
                        }
                        if (model.getFeePaymentTerms().getPaymentTerm() != null) {
                            studentsList.get(j).setFeePaymentTerms(model.getFeePaymentTerms());
                        }
                        studentsList.get(j).setId(model.getId());
                        studentsList.get(j).setTotalDueFee(model.getFinalTotalAmount());
                    }
                }
            }
            // The merged students go to the adapter, or an empty list gets a fresh adapter with
            // the no-data text.
            if (studentsList != null && studentsList.size() > 0) {
                if (studentFeeListAdapter != null) {
                    studentFeeListAdapter.addItem(studentsList);
                }
            } else {
                studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), this);
                recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                TextView emptyview = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                emptyview.setText(getString(R.string.no_data));
            }


        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the school year's transactions filtered by whatever txt_Date_history shows (the
     * select-date label until a date is picked, yyyy-MM-dd after), plus gradeId and classId, which
     * may be empty.
     */
    public void getSchoolTranscations() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getActivity(), getString(R.string.processing));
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
                                        // Newest payments first
                                        Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                            @Override
                                            public int compare(CaptureStudentFeeModel.TransactionBean t1, CaptureStudentFeeModel.TransactionBean t2) {
                                                // A null date on either side, or a date that fails
                                                // to parse, compares as equal and leaves that pair
                                                // in place; otherwise a later payment date sorts
                                                // before an earlier one.
                                                if (t2.getPaymentDate() != null && t1.getPaymentDate() != null) {
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                                    try {
                                                        Date d1 = format.parse(t1.getPaymentDate());
                                                        Date d2 = format.parse(t2.getPaymentDate());
                                                        return d2.compareTo(d1);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                    return 0;
                                                } else {
                                                    return 0;
                                                }

                                            }
                                        });
                                        if (paymentHistoryAdapter != null) {
                                            paymentHistoryAdapter.addItems(getTransctionResult);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utility.hideProgress();
                                        if (paymentHistoryAdapter != null) {
                                            paymentHistoryAdapter.addItems(getTransctionResult);
                                        }

                                    } finally {
                                        Utility.hideProgress();
                                    }
                                } else {
                                    // An empty result swaps in a fresh history adapter showing the
                                    // no-data text.
                                    Utility.hideProgress();
                                    paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                                    recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                                    TextView emptyview = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                                    emptyview.setText(getString(R.string.no_data));
                                    Utility.hideProgress();
                                }
                            } else {
                                Utility.hideProgress();
                                paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                                recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                                TextView emptyview = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                                emptyview.setText(getString(R.string.no_data));
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A false status shows the server's message over an empty list.
                            Utility.hideProgress();
                            paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                            recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                            TextView emptyview = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                            emptyview.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error just empties the list, without a toast.
                        Utility.hideProgress();
                        paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                        TextView emptyview = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                        emptyview.setText(getString(R.string.no_data));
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
                // Shown only while attached; a canceled call is not told apart here.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens a date picker that defaults to today and blocks future dates. The picked date only
     * changes the label and clears the shown transactions; nothing is fetched here.
     */
    private void setDate() {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (paymentHistoryAdapter != null) {
                    paymentHistoryAdapter.clear();
                }
                // DatePicker months start at zero like Calendar.MONTH, so the value is set without
                // adjustment.
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps the digits ASCII whatever the device locale, so the text is
                // always yyyy-MM-dd.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txt_Date_history.setText(simpleDateFormat.format(mCalender.getTime()));

            }
        };

        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        // System.currentTimeMillis caps the picker at the current moment, so no later day can be
        // chosen.
        dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpDialog.show();
    }
}
