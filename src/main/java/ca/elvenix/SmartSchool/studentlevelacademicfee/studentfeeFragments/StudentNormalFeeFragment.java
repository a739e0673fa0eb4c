/*
 * Shows an academic-fee screen with two tabs, a per-student fee list and a payment-history list,
 * switched by a segmented radio group that also flips a ViewAnimator. Grades and their classes are
 * loaded from the server into teacherBeans; the grade and class dropdowns read that list, and
 * picking a class resolves the shared gradeId and classId. Those two ids drive both the
 * fee-by-grade request and the transaction-history request, so choices made on one tab carry over
 * to the other. A search field either filters the current fee adapter locally or, past four
 * characters, looks a student up by numeric id. The host must be a HomeActivity, which receives
 * the subtitle and routes reload requests back through onReload.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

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
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.SchoolTransactionHistoryAdapter;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.StudentFeeListAdapter;
import ca.elvenix.SmartSchool.studentlevelacademicfee.model.GetStudentFeeInformationResponse;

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
 * Implements the swipe-refresh callback and the host's reload callback; both end up re-running the
 * same server requests the tabs and dropdowns use.
 */
public class StudentNormalFeeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {


    /**
     * The two radio buttons inside sg_fee_screen choose the tab: the fee tab pairs with
     * ViewAnimator child 1 and the history tab with child 0.
     */
    @BindView(R.id.rb_student_fee)
    RadioButton rb_student_fee;
    @BindView(R.id.rb_payment_history)
    RadioButton rb_payment_history;
    @BindView(R.id.sg_fee_screen)
    SegmentedGroup sg_fee_screen;

    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;

    /**
     * The inflated view is held in an instance field of this fragment.
     */
    private View view;
    /**
     * Anchors for the fee tab's grade and class dropdowns; the two history-tab anchors below open
     * the same dropdowns and write the same labels.
     */
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;
    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Grade_trans_history)
    RelativeLayout linear_Grade_trans_history;
    @BindView(R.id.linear_Class_trans_history)
    RelativeLayout linear_Class_trans_history;
    /**
     * Tapping the history tab's date label opens the date picker.
     */
    @BindView(R.id.linear_date_history)
    RelativeLayout linear_date_history;

    @BindView(R.id.recyclerView_studentFee)
    SuperRecyclerView recyclerView_studentFee;
    @BindView(R.id.recyclerView_paymenthistroy)
    SuperRecyclerView recyclerView_paymenthistroy;

    @BindView(R.id.txt_Class_trans_history)
    TextView txt_Class_trans_history;
    @BindView(R.id.txt_Grade_trans_history)
    TextView txt_Grade_trans_history;
    @BindView(R.id.txt_Date_history)
    TextView txt_Date_history;

    /**
     * Child 1 holds the fee list and child 0 the payment history, as set in the radio-group
     * listener.
     */
    @BindView(R.id.fee_viewanim)
    ViewAnimator fee_viewanim;

    /**
     * Drives both local filtering and the id lookup; see the thresholds in the TextWatcher.
     */
    @BindView(R.id.et_search_trans)
    EditText etSearch;
    @BindView(R.id.grade_img_trans)
    ImageView gradeImg;
    @BindView(R.id.class_img_trans)
    ImageView classImg;
    @BindView(R.id.search_img_trans)
    ImageView searchImg;
    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    @BindView(R.id.llheader_trans)
    LinearLayout llheader;
    /**
     * Rebuilt every time a dropdown opens, and the clicked position indexes straight into the
     * matching list, so the list must not change while the popup is showing.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    /**
     * Grade entries from the server, sorted by sequence. Null until the grade request succeeds;
     * until then every dropdown just shows a no_data toast.
     */
    private List<GradeBean> teacherBeans;

    /**
     * Each new request overwrites its field, so only the most recent call of each kind is
     * reachable from here.
     */
    private Call<GradeListResponse> gradeListCall;
    private Call<GetStudentFeeInformationResponse> registerCall;
    private Call<GetStudentFeeResponse> studentFeeResponseCall;
    private Call<CaptureStudentFeeModel> getSchoolTransactionCall;

    StudentFeeListAdapter studentFeeListAdapter;

    private SchoolTransactionHistoryAdapter paymentHistoryAdapter;

    /**
     * Replaced by each fee or id-lookup reply, then handed to the fee adapter.
     */
    private List<StudentLevelFeeModel> studentFeelist = new ArrayList<>();
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Shared by both tabs. An empty string means no choice yet. They are set only when a class is
     * picked, and either clear-all resets both to empty.
     */
    private String gradeId = "";
    private String classId = "";
    StudentLevelFeeModel studentLevelFeeModel;

    public StudentNormalFeeFragment() {
    }

    /**
     * Keeps the first onResume after onActivityCreated from reloading data that onActivityCreated
     * is already fetching; later resumes do reload.
     */
    boolean shouldExecuteOnResume;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view may still be attached to the container of an earlier inflation. It has to be
        // detached first, or adding it to a new parent would throw.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, the earlier view is what gets bound and returned.
        try {
            view = inflater.inflate(R.layout.fragment_student_normal_fee, container, false);
            // Lets the activity follow the device orientation again while this screen is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (InflateException e) {
        }
        // Binds the annotated fields to whichever view is about to be returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset here so the resume that follows creation is treated as the first one.
        shouldExecuteOnResume = false;
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.academic_fee));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // Asynchronous; teacherBeans stays null until the reply arrives, and the adapters below
        // are set up without waiting for it.
        getStudentsGradeList();
        initStudentFeeListAdapter();
        initPaymentHistoryAdapter();
        // Checked before the listener is attached, so the start-up selection does not fire a fee
        // request.
        rb_student_fee.setChecked(true);
        sg_fee_screen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_student_fee) {

                    // Stops with a toast unless both gradeId and classId are already set.
                    getStudentlevelFeeItems();
                    fee_viewanim.setDisplayedChild(1);
                } else if (checkedId == R.id.rb_payment_history) {
                    fee_viewanim.setDisplayedChild(0);
                    // Uses the current date label, gradeId and classId, which may still be empty
                    // or the prompt text.
                    getSchoolTranscations();
                }
            }
        });
        // The fee list is shown first, to match the checked fee button.
        fee_viewanim.setDisplayedChild(1);

        // Arguments carrying TYPE set to GOTOHISTORY (any case) open on the history tab.
        // performClick checks the button, which runs the listener above and so loads history.
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            String type = bundle.getString("TYPE");
            if (type != null && !type.isEmpty()) {

                if (type.equalsIgnoreCase("GOTOHISTORY")) {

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
                // Lowercased once here; the adapter filters receive the lowercased text.
                String charSequence = editable.toString().toLowerCase();

                // Runs when the field is cleared. With no grade chosen, getStudentlevelFeeItems
                // then stops at its grade/class check and shows a toast.
                if (charSequence.length() == 0) {
                    getStudentlevelFeeItems();
                }
                // More than four characters also runs the id lookup, and the filter block below
                // runs as well. For example "12345" triggers both the lookup and a filter, while
                // "abc" only filters.
                if (charSequence.length() > 4) {

                    getStudentlevelFeeItemsById();
                }
                if (charSequence.length() > 2) {
                    // Both labels still showing their prompts means nothing is chosen, so the
                    // filter runs without grade or class ids.
                    if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                        if (studentFeeListAdapter != null) {
                            // On API 24 and higher, filterLists and then filterList both run;
                            // below that, only filterList runs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists("", "", charSequence);
                            }
                            studentFeeListAdapter.filterList("", charSequence);
                        }

                    } else {
                        if (studentFeeListAdapter != null) {
                            String classIds = "";
                            // classIds stays empty unless classId differs from the select-class
                            // label text.
                            if (!classId.equalsIgnoreCase(getString(R.string.select_class_label)))
                                classIds = classId;

                            // Below API 24 the grade and class ids are not passed; only the text
                            // filter runs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists(gradeId, classIds, charSequence);
                            } else {
                                studentFeeListAdapter.filterList("", charSequence);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up a single student by the numeric search text and shows the match in the fee list.
     */
    private void getStudentlevelFeeItemsById() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The search text must parse as an int. Otherwise, as for a name, the lookup ends quietly
        // after the progress dialog is closed, before any request is made.
        int studentId;
        try {
            // Leading zeros are dropped by the parse, so "00123" is sent as "123".
            studentId = Integer.valueOf(etSearch.getText().toString());
        } catch (NumberFormatException e) {
            Utility.hideProgress();
            return;
        }
        // Sent with the admin's school id and school year, and the id as a string.
        registerCall = SmartSchoolApp.getInstance().getApi().getStudentByIdd(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), String.valueOf(studentId));
        registerCall.enqueue(new Callback<GetStudentFeeInformationResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeInformationResponse> call, Response<GetStudentFeeInformationResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A fresh list holding at most the one returned student replaces any
                            // earlier fee results.
                            studentFeelist = new ArrayList<>();
                            studentLevelFeeModel = response.body().getResult();
                            if (studentLevelFeeModel != null) {

                                studentFeelist.add(studentLevelFeeModel);
                            }

                            Utility.hideProgress();
                            if (studentFeelist != null && studentFeelist.size() > 0) {
                                if (studentFeeListAdapter != null) {
                                    studentFeeListAdapter.addItem(studentFeelist);
                                }

                            } else {
                                // When no student comes back, a new empty adapter is set and the
                                // empty view reads no_data.
                                studentFeeListAdapter = new StudentFeeListAdapter(getActivity(), null);
                                recyclerView_studentFee.setAdapter(studentFeeListAdapter);

                                View emptyView = recyclerView_studentFee.getEmptyView();
                                TextView emptyTxt = emptyView.findViewById(R.id.empty);
                                emptyTxt.setText(getString(R.string.no_data));
                            }

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The third argument is the tag for this request; the parsed message is
                        // shown as a toast.
                        APIError apiError = APIError.parseError(response, getActivity(), "register_student_admin_process");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    // Any exception while reading the reply, such as a null body, ends up here as
                    // a generic toast.
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeInformationResponse> call, Throwable t) {
                // A cancelled call neither hides the progress dialog nor shows a toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dispatches every bound click by view id; the two history-tab dropdown anchors share the fee
     * tab's dropdown logic.
     */
    @OnClick({R.id.iv_fee_calc, R.id.linear_Grade_trans, R.id.linear_Class_trans, R.id.txt_clear_all_trans, R.id.txt_clear_all_trans_history, R.id.linear_Grade_trans_history, R.id.linear_Class_trans_history,
            R.id.search_img_trans, R.id.txt_Date_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fee_calc:
                // Opens the separate fee-calculation screen; nothing is passed in the intent.
                Intent i = new Intent(getActivity(), StudentLeveFeeActivity.class);

                startActivity(i);
                break;
            case R.id.txt_Date_history:
                setDate();
                break;
            case R.id.search_img_trans:
                // The search icon runs the same lookup that typing more than four characters does.
                getStudentlevelFeeItemsById();

                break;
            case R.id.linear_Class_trans:
                // The class dropdown refuses to open until a grade label is set.
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.linear_Class_trans_history:
                show_drop_down_to_select_option(linear_Class_trans_history, "class");
                break;
            case R.id.linear_Grade_trans:
                show_drop_down_to_select_option(linearGrade, "grade");
                // Shows the list again, since clear-all makes it INVISIBLE.
                recyclerView_studentFee.setVisibility(View.VISIBLE);

                break;
            case R.id.linear_Grade_trans_history:
                show_drop_down_to_select_option(linear_Grade_trans_history, "grade");
                break;
            // Resets the fee tab: search text, both labels, both ids and the list. The list is
            // then hidden until a grade is picked again. The history tab's grade and class labels
            // are reset too, since both tabs share the ids.
            case R.id.txt_clear_all_trans:
                txtClass.setText(getString(R.string.select_class_label));
                txtGrade.setText(getString(R.string.select_grade_label));
                txt_Class_trans_history.setText(getString(R.string.select_class_label));
                txt_Grade_trans_history.setText(getString(R.string.select_grade_label));
                gradeId = "";
                classId = "";
                etSearch.setText("");
                if(studentFeeListAdapter!=null)
                studentFeeListAdapter.clearAll();
                recyclerView_studentFee.setVisibility(View.INVISIBLE);


                break;
            // Resets the history labels and list, along with the fee tab's grade and class labels
            // and the gradeId and classId both tabs share.
            case R.id.txt_clear_all_trans_history:
                txtClass.setText(getString(R.string.select_class_label));
                txtGrade.setText(getString(R.string.select_grade_label));
                txt_Class_trans_history.setText(getString(R.string.select_class_label));
                txt_Grade_trans_history.setText(getString(R.string.select_grade_label));
                txt_Date_history.setText(getString(R.string.select_date_label));

                gradeId = "";
                classId = "";
                if(paymentHistoryAdapter!=null)
                paymentHistoryAdapter.clear();
                break;

        }
    }

    /**
     * Opens a modal popup under anchor listing either grade names or the chosen grade's class
     * names, depending on type.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchor, String type) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (type.equals("grade")) {
                // One entry per distinct grade name, kept in teacherBeans order, which is by
                // sequence once the grade reply has been sorted.
                gradeList.clear();
                for (GradeBean beans : this.teacherBeans) {
                    if (!gradeList.contains(beans.getGradeName())) {
                        gradeList.add(beans.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (type.equals("class")) {
                // Reads the fee tab's grade label even when opened from the history tab; a grade
                // pick sets both tabs' labels, so they agree.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                for (GradeBean beans : this.teacherBeans) {
                    // Collects distinct section names from every entry whose grade name matches
                    // the selected grade.
                    if (txtGrade.getText().toString().equals(beans.getGradeName()) && !classList.contains(beans.getClassList())) {
                        for (int i = 0; i < beans.getClassList().size(); i++) {
                            if (!classList.contains(beans.getClassList().get(i).getSectionName()))
                                classList.add(beans.getClassList().get(i).getSectionName());
                        }
                    }
                }

                if (classList != null && classList.size() > 0) {
                    // Case-insensitive alphabetical order, so "b", "A", "c" become "A", "b", "c".
                    Collections.sort(classList, new Comparator<String>() {

                        @Override
                        public int compare(String lhs, String o) {
                            return lhs.compareToIgnoreCase(o);
                        }
                    });
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));

            }

            listPopupWindow.setAnchorView(anchor);
            listPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            // The position argument indexes gradeList or classList, whichever filled the popup.
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View dropDownView, int alertRuleId, long rowId) {
                    if (type.equals("grade")) {
                        // A grade pick sets the grade on both tabs and puts both class labels back
                        // to the prompt. gradeId and classId keep their earlier values until a
                        // class is picked.
                        txtGrade.setText(gradeList.get(alertRuleId));
                        txtClass.setText(getString(R.string.select_class_label));
                        txt_Grade_trans_history.setText(gradeList.get(alertRuleId));
                        txt_Class_trans_history.setText(getString(R.string.select_class_label));
                    } else if (type.equals("class")) {
                        txtClass.setText(classList.get(alertRuleId));
                        txt_Class_trans_history.setText(classList.get(alertRuleId));
                        // Both ids are looked up from the displayed names; an empty result stops
                        // here with a toast and no request.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            // Reloads whichever tab is checked now.
                            if (rb_payment_history.isChecked()) {
                                getSchoolTranscations();
                            } else {
                                getStudentlevelFeeItems();
                            }

                        }

                    }

                    // The popup closes after any pick, including one that ended in a toast.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the school-year grade list into teacherBeans, which both dropdowns read.
     */
    private void getStudentsGradeList() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        // Without admin credentials no request is made.
        if (credentialBean == null) {
            return;
        }

        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            // Ascending by sequence, so entries with sequence 3 and 1 end up as 1
                            // then 3.
                            Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                                public int compare(GradeBean o1, GradeBean o2) {
                                    return o1.getSequence() - o2.getSequence();

                                }
                            });
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError apiError = APIError.parseError(response, getActivity(), "api_grade_list");
                        Utility.error(getActivity(), apiError.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                } finally {
                    // Runs on every path through onResponse, so the dialog is closed even after an
                    // exception.
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable ex) {
                Utility.hideProgress();
                // The connection toast is skipped for cancelled calls and when the fragment is
                // detached.
                if (!call.isCanceled()) {
                    System.out.println(ex.getMessage());
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Attaches a new fee adapter and sets the prompt shown while no grade and class are chosen.
     */
    public void initStudentFeeListAdapter() {
        // Called again on refresh and resume, so each call replaces the layout manager and
        // adapter.
        recyclerView_studentFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentFeeListAdapter = new StudentFeeListAdapter(getActivity(), null);
        recyclerView_studentFee.setAdapter(studentFeeListAdapter);
        View emptyView = recyclerView_studentFee.getEmptyView();
        TextView emptyTxt = emptyView.findViewById(R.id.empty);
        emptyTxt.setText(getString(R.string.please_select_grade_class));
        recyclerView_studentFee.setVisibility(View.VISIBLE);

    }

    /**
     * Replaces the history adapter, so any rows from earlier are dropped.
     */
    public void initPaymentHistoryAdapter() {
        paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
        recyclerView_paymenthistroy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
    }

    /**
     * Loads the fee items for the selected grade and class into the fee list.
     */
    public void getStudentlevelFeeItems() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));

        // Visible again even if a clear-all hid it, before any check below can return.
        recyclerView_studentFee.setVisibility(View.VISIBLE);

        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null) {
            return;
        }

        // Both ids are needed; for example gradeId "7" with classId "" shows the toast and sends
        // nothing.
        if (gradeId == null || gradeId.isEmpty() || classId == null || classId.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_class_grade), Toast.LENGTH_SHORT).show();
            Utility.hideProgress();
            return;
        }


        // The request takes the school id, school year, grade id and class id in that order.
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getStudentLevelFeeitemsByGrade(credentialBean.getSchoolId(), credentialBean.getSchoolYear(),
                gradeId, classId);

        studentFeeResponseCall.enqueue(new Callback<GetStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeResponse> call, Response<GetStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Clears the earlier list, then points the field at the reply's list;
                            // a null result is handled just below.
                            studentFeelist.clear();
                            studentFeelist = response.body().getResult();
                            Utility.hideProgress();
                            if (studentFeelist != null && studentFeelist.size() > 0) {
                                if (studentFeeListAdapter != null) {
                                    studentFeeListAdapter.addItem(studentFeelist);
                                }

                            } else {
                                // When the result is empty or null, a new empty adapter is set
                                // and the empty view reads no_data.
                                studentFeeListAdapter = new StudentFeeListAdapter(getActivity(), null);
                                recyclerView_studentFee.setAdapter(studentFeeListAdapter);

                                View emptyView = recyclerView_studentFee.getEmptyView();
                                TextView emptyTxt = emptyView.findViewById(R.id.empty);
                                emptyTxt.setText(getString(R.string.no_data));
                            }

                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        // The reply is parsed with this tag and its message shown as a toast.
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeResponse> call, Throwable t) {
                // A detached fragment or a cancelled call gets no toasts and no progress hide
                // here.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        // Shows the raw failure message first, then the generic connection
                        // message.
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d("FAILURE", "onFailure: " + t.getMessage());
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Picking a date only clears the history list and writes the date into the label; nothing is
     * requested until the history tab loads again.
     */
    private void setDate() {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (paymentHistoryAdapter != null) {
                    paymentHistoryAdapter.clear();
                }
                mCalender.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, so 0 is formatted as "01" by the pattern below.
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // This yyyy-MM-dd text is what getSchoolTranscations later sends as the date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txt_Date_history.setText(sdf.format(mCalender.getTime()));

            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender
                .get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so future days cannot be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();

    }


    /**
     * Loads school transactions filtered by the date label, gradeId and classId, newest first,
     * into the history list.
     */
    public void getSchoolTranscations() {
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();

        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The date argument is whatever the label shows, trimmed, so before a pick it is the
        // select-date prompt text.
        getSchoolTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbySchoolYear(credentialBean.getSchoolId(), credentialBean.getSchoolYear(),
                txt_Date_history.getText().toString().trim(), gradeId, classId);

        getSchoolTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(Call<CaptureStudentFeeModel> call, Response<CaptureStudentFeeModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            // A null result still leaves an empty list with no_data, plus a
                            // server_error toast.
                            if (response.body().getResult() != null) {
                                getTransctionResult = response.body().getResult();
                                if (getTransctionResult != null && getTransctionResult.size() > 0) {
                                    try {

                                        // newest payment date first
                                        Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                            @Override
                                            public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                                // Pairs with a null date, or dates that fail to
                                                // parse, compare as equal and keep their relative
                                                // order.
                                                if (o2.getPaymentDate() != null && o1.getPaymentDate() != null) {
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                                    try {
                                                        // Comparing o2 against o1 reverses the natural
                                                        // order, so the later date comes first.
                                                        return sdf.parse(o2.getPaymentDate()).compareTo(sdf.parse(o1.getPaymentDate()));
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
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                        Utility.hideProgress();
                                        if (paymentHistoryAdapter != null) {
                                            paymentHistoryAdapter.addItems(getTransctionResult);
                                        }
                                    } finally {
                                        Utility.hideProgress();
                                    }
                                } else {
                                    Utility.hideProgress();
                                    // An empty result swaps in a fresh adapter so no earlier rows
                                    // remain, and the empty view reads no_data.
                                    paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                                    recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);

                                    View emptyView = recyclerView_paymenthistroy.getEmptyView();
                                    TextView emptyTxt = emptyView.findViewById(R.id.empty);
                                    emptyTxt.setText(getString(R.string.no_data));
                                    Utility.hideProgress();
                                }
                            } else {
                                Utility.hideProgress();
                                paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                                recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);

                                View emptyView = recyclerView_paymenthistroy.getEmptyView();
                                TextView emptyTxt = emptyView.findViewById(R.id.empty);
                                emptyTxt.setText(getString(R.string.no_data));
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Utility.hideProgress();
                            // A false status clears the list the same way and shows the server's
                            // message.
                            paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                            recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);

                            View emptyView = recyclerView_paymenthistroy.getEmptyView();
                            TextView emptyTxt = emptyView.findViewById(R.id.empty);
                            emptyTxt.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Utility.hideProgress();

                        // An unsuccessful HTTP reply clears the list and sets no_data, without a
                        // toast.
                        paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);

                        View emptyView = recyclerView_paymenthistroy.getEmptyView();
                        TextView emptyTxt = emptyView.findViewById(R.id.empty);
                        emptyTxt.setText(getString(R.string.no_data));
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
                // Unlike the other failure handlers, this one hides progress and toasts even for a
                // cancelled call, as long as the fragment is attached.
                Utility.hideProgress();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Only acts while the fragment is visible. It re-runs the fee request and then sets a new fee
     * adapter, which the request's reply fills.
     */
    @Override
    public void onRefresh() {
        if (isVisible()) {
            getStudentlevelFeeItems();
            initStudentFeeListAdapter();
        }

    }

    /**
     * The first resume after creation only hides the progress dialog and arms the flag. Every
     * later resume rebuilds both adapters, clears the search text and reloads the checked tab with
     * the current ids.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (shouldExecuteOnResume) {
            initStudentFeeListAdapter();
            initPaymentHistoryAdapter();
            Utility.hideProgress();
            // If the field held text, clearing it also runs the watcher's empty-text branch, which
            // starts its own fee request.
            etSearch.setText("");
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
     * Reloads by tag, and only while the fragment is visible. "api_grade_list" matches the tag
     * that getStudentsGradeList passes to APIError.parseError; other tags are ignored.
     */
    @Override
    public void onReload(String API_TAG) {
        if (API_TAG != null) {
            if (isVisible()) {


                    if (API_TAG.equals("api_grade_list")) {
                        getStudentsGradeList();
                    } else if (API_TAG.equals("student_list")) {
                        // Goes through the same grade and class check, so it only sends a request
                        // once both ids are set.
                        getStudentlevelFeeItems();

                }
            }
        }
    }
}
