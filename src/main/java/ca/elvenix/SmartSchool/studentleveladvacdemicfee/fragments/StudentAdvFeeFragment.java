/*
 * Shows two switchable lists in one screen: student fee items for a chosen grade and class, and
 * payment transactions filtered by date, grade and class. The grade list is fetched once when the
 * activity is created and cached in teacherBeans, which the drop-down popups read to offer grades
 * and then classes. Picking a class resolves gradeId and classId through SmartSchoolApp and loads
 * the list of whichever tab is checked. Both tabs share those two ids, so the loads and both
 * clear-all actions read and reset the same state. Each request is enqueued with Retrofit, and its
 * callback fills an adapter or, on an empty result, swaps in a fresh adapter and sets the
 * empty-view text.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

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
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.model.GetStudentFeeInformationResponse;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvSchoolTransactionHistoryAdapter;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvStudentFeeListAdapter;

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
 * Registered with HomeActivity as its reload listener, so the activity can ask it to repeat a
 * request by key through onReload; it also answers swipe-to-refresh through onRefresh.
 */
public class StudentAdvFeeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    /**
     * Held by this fragment instance. If inflation below throws, the view kept from an earlier
     * inflation is bound and returned instead.
     */
    private View view;

    /**
     * Tapping this image starts a lookup of one student by the numeric id typed in etSearch.
     */
    @BindView(R.id.search_img_trans)
    ImageView searchImg;
    @BindView(R.id.et_search_trans)
    EditText etSearch;


    /**
     * Views whose ids end in "_trans" belong to the student fee tab, and those ending in
     * "_trans_history" belong to the payment history tab; the clear-all handlers below reset each
     * group separately.
     */
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;

    @BindView(R.id.txt_Class_trans_history)
    TextView txt_Class_trans_history;

    @BindView(R.id.linear_Class_trans_history)
    RelativeLayout linear_Class_trans_history;

    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;

    @BindView(R.id.txt_Grade_trans_history)
    TextView txt_Grade_trans_history;

    @BindView(R.id.linear_Grade_trans_history)
    RelativeLayout linear_Grade_trans_history;

    /**
     * Whatever text this label holds, trimmed, is sent as the date parameter of the transaction
     * request, so it carries the select-date label until a date is picked.
     */
    @BindView(R.id.txt_Date_history)
    TextView txt_Date_history;

    @BindView(R.id.linear_date_history)
    RelativeLayout linear_date_history;

    @BindView(R.id.grade_img_trans)
    ImageView gradeImg;
    @BindView(R.id.class_img_trans)
    ImageView classImg;

    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;
    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;

    @BindView(R.id.llheader_trans)
    LinearLayout llheader;

    @BindView(R.id.recyclerView_paymenthistroy)
    SuperRecyclerView recyclerView_paymenthistroy;

    @BindView(R.id.recyclerView_studentFee)
    SuperRecyclerView recyclerView_studentFee;

    /**
     * Child 1 holds the student fee list and child 0 the payment history, as the tab listener
     * switches them.
     */
    @BindView(R.id.fee_viewanim)
    ViewAnimator fee_viewanim;


    /**
     * Rebuilt each time the grade popup opens; a popup row index is read straight back from this
     * list, so the two must not change between opening and clicking.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * Rebuilt and sorted each time the class popup opens, and read by row index on click in the
     * same way as gradeList.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * Replaced by each fee response; the lookup by id builds it with at most one entry.
     */
    private List<StudentLevelFeeModel> studentFeelist = new ArrayList<>();
    /**
     * Replaced by each transaction response and sorted in place with the newest payment date
     * first.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();

    /**
     * Empty means no selection. Both ids are set only when a class is picked from the popup, and
     * both clear-all actions empty them for both tabs.
     */
    private String gradeId="",classId="";

    /**
     * The call for the lookup of a single student by id.
     */
    private Call<GetStudentFeeInformationResponse> registerCall;
    /**
     * The call for fee items by grade and class.
     */
    private Call<GetStudentFeeResponse> studentFeeResponseCall;
    @BindView(R.id.sg_fee_screen)
    SegmentedGroup sg_fee_screen;

    @BindView(R.id.rb_student_fee)
    RadioButton rb_student_fee;

    @BindView(R.id.rb_payment_history)
    RadioButton rb_payment_history;

    // Student level fee state
    StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Replaced by a fresh, empty instance whenever a fee load returns nothing, so other code must
     * read this field again rather than keep a reference to it.
     */
    AdvStudentFeeListAdapter studentFeeListAdapter;
    private AdvSchoolTransactionHistoryAdapter paymentHistoryAdapter;
    /**
     * A new popup is created on every open, so this field only holds the most recent one.
     */
    private ListPopupWindow listPopupWindow;
    private Call<GradeListResponse> gradeListCall;
    /**
     * Null until the grade list request succeeds. While it is null or empty, both drop-downs show
     * a no_data toast instead of opening. It is kept sorted by sequence.
     */
    private List<GradeBean> teacherBeans;
    private Call<CaptureStudentFeeModel> getSchoolTransactionCall;
    /**
     * Set to false when the activity is created and to true on the first onResume, so the first
     * resume after creation does not repeat the loads started during setup.
     */
    boolean shouldExecuteOnResume;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public StudentAdvFeeFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call may still be attached to its old container. Detaching
        // it first keeps it from having two parents if it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        try {
            view = inflater.inflate(R.layout.fragment_student_normal_fee, container, false);
            // An unspecified orientation lets the system pick the orientation. This line sits
            // inside the try block, so it is skipped when inflation throws.
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {

        }

        // Binds every @BindView field and @OnClick handler against whichever view is held, so it
        // must run before any bound view is used.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order of setup matters. Adapters exist before any request can deliver items, the fee
     * radio is checked before the tab listener is attached so that no load fires then, and the
     * optional jump to history comes after the listener, so that it goes through it.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lets the onResume that follows creation skip its reload.
        shouldExecuteOnResume = false;

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.academic_fee));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // Fetched asynchronously. The drop-downs stay unusable until the response fills
        // teacherBeans.
        getStudentsGradeList();

        initStudentFeeListAdapter();
        initPaymentHistoryAdapter();
        // The listener is not attached yet, so no load starts here. The fee list starts empty and
        // shows the prompt set in initStudentFeeListAdapter.
        rb_student_fee.setChecked(true);

        // Switches between the student fee list and the payment history
        sg_fee_screen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The fee tab loads first and then shows child 1. That load needs both ids, and
                // without them it only shows a toast.
                if (checkedId == R.id.rb_student_fee){
                    getStudentlevelFeeItems();
                    fee_viewanim.setDisplayedChild(1);

                }else if (checkedId == R.id.rb_payment_history){
                    // The history tab sends whatever date, grade and class are held at this
                    // moment, including empty ids.
                    fee_viewanim.setDisplayedChild(0);
                    getSchoolTranscations();

                }

            }
        });

        // The fee list is shown by default, whatever the radio state.
        fee_viewanim.setDisplayedChild(1);


        Bundle arguments = getArguments();
        if (arguments != null) {
            // Compared case-insensitively, so "gotohistory" and "GOTOHISTORY" both open the
            // history tab.
            String type = arguments.getString("TYPE");

            // Open the payment history when requested
            if (type != null && !type.isEmpty() && type.equalsIgnoreCase("GOTOHISTORY")) {
                // performClick goes through the tab listener attached above, which switches the
                // animator to child 0 and loads transactions.
                rb_payment_history.performClick();
            }
        }

        // Filter the student fee list by the search text
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override public void afterTextChanged(Editable s) {
                // Lowercased before it reaches the adapter filters.
                String text = s.toString().toLowerCase();
                // A cleared field with a grade chosen reloads the list unfiltered. Filtering
                // starts only from the third character; one or two leave the list as it was.
                if (text.length() == 0 && !gradeId.isEmpty()) {
                    getStudentlevelFeeItems();
                }
                if(text.length()>2){
                    // Both labels still showing their placeholders means neither grade nor class
                    // is chosen, so the text filter runs with empty codes.
                    if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                        if (studentFeeListAdapter != null) {
                            String classCode = "";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists(classCode,classCode,text);
                            }
                            studentFeeListAdapter.filterList(classCode,text);
                        }

                    } else {
                        if (studentFeeListAdapter != null) {
                            String classCode = "";
                            if (!classId.equalsIgnoreCase(getString(R.string.select_class_label))) {
                                classCode = classId;
                            }

                            // Android N and later filter by grade, class and text through
                            // filterLists. Earlier versions call filterList with an empty code and
                            // the text only.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists(gradeId,classCode,text);
                            }else {
                                studentFeeListAdapter.filterList("",text);
                            }

                        }

                    }
                }

            }

        });

    }


    // Call web service. Load the student with the entered student id
    private void getStudentlevelFeeItemsById() {
        // The progress dialog is shown before the text is parsed, so each early return below hides
        // it again.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        String trim = etSearch.getText().toString();
        int studentId;
        try {
            // Integer.valueOf throws on empty text, non-digits or values beyond the int range; for
            // example "12a" ends here and nothing is sent.
            studentId = Integer.valueOf(trim);
        } catch (NumberFormatException e) {
            Utility.hideProgress();
            return;
        }

        // Zero counts as no id, so "000" parses to 0 and stops here.
        if (studentId == 0){
            Utility.hideProgress();
            return;
        }

        // The id is sent as the string of the parsed int, so "0042" goes out as "42". The school
        // id and year come from the logged-in admin credentials.
        registerCall = SmartSchoolApp.getInstance().getApi().getStudentByIdd(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), String.valueOf(studentId));
        registerCall.enqueue(new Callback<GetStudentFeeInformationResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeInformationResponse> call, Response<GetStudentFeeInformationResponse> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            // success response

                            studentFeelist = new ArrayList<>();
                            // The response carries a single student, so the new list holds one
                            // entry or none.
                            studentLevelFeeModel= response.body().getResult();
                            if (studentLevelFeeModel!=null){
                                studentFeelist.add(studentLevelFeeModel);
                            }


                            Utility.hideProgress();
                            // The list is never null here. It is empty only when the result was
                            // null, and then a fresh adapter with the no_data text replaces the
                            // current one.
                            if (studentFeelist != null && studentFeelist.size() > 0) {
                                if (studentFeeListAdapter != null) {
                                    studentFeeListAdapter.addItem(studentFeelist);
                                }
                            } else {
                                studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), null);
                                recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                TextView emptyTxt = recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                emptyTxt.setText(getString(R.string.no_data));
                            }
                        } else {
                            // something wrong

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // The key string is handed to APIError.parseError together with the
                        // response.
                        APIError apiError = APIError.parseError(response, getActivity(), "register_student_admin_process");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){

                    // Any exception thrown while handling the response ends in the generic
                    // message.
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeInformationResponse> call, Throwable t) {
                // Cancelled calls end without a message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


/**
 * One handler serves every clickable view listed in the annotation and dispatches on the view id.
 */
@OnClick({R.id.linear_Class_trans, R.id.linear_Class_trans_history, R.id.txt_clear_all_trans, R.id.linear_Grade_trans_history, R.id.txt_clear_all_trans_history, R.id.linear_Grade_trans, R.id.search_img_trans, R.id.txt_Date_history, R.id.iv_fee_calc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Class_trans:
                // Both class selectors open the same popup, and a pick updates the class labels of
                // both tabs.
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.linear_Class_trans_history:
                show_drop_down_to_select_option(linear_Class_trans_history, "class");
                break;
            // The ids are emptied before the search text is cleared. The text watcher then sees an
            // empty gradeId and does not reload the list it is about to clear.
            case R.id.txt_clear_all_trans:

                txtClass.setText(getString(R.string.select_class_label));

                txtGrade.setText(getString(R.string.select_grade_label));

                gradeId = "";
                classId = "";
                etSearch.setText("");
                // On Clear All, clear the student fee list
                if (studentFeeListAdapter != null) {
                    studentFeeListAdapter.clearAll();
                }
                // Hidden until the fee-tab grade selector is tapped again, which sets it back to
                // visible.
                recyclerView_studentFee.setVisibility(View.INVISIBLE);
                break;
            // Resets only the history labels and the date. The ids are shared, though, so a later
            // fee load also needs a class picked again.
            case R.id.txt_clear_all_trans_history:

                txt_Class_trans_history.setText(getString(R.string.select_class_label));
                txt_Grade_trans_history.setText(getString(R.string.select_grade_label));
                txt_Date_history.setText(getString(R.string.select_date_label));

                gradeId = "";
                classId = "";
                // On Clear All, clear the payment history list
                if (paymentHistoryAdapter != null) {
                    paymentHistoryAdapter.clear();
                }
                break;
            case R.id.linear_Grade_trans:
                show_drop_down_to_select_option(linearGrade, "grade");
                // Makes the list visible again after a fee-tab clear-all hid it.
                recyclerView_studentFee.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_Grade_trans_history:
                show_drop_down_to_select_option(linear_Grade_trans_history, "grade");
                break;
            case R.id.search_img_trans:
                // Empty text starts nothing. Non-numeric text is rejected inside the lookup.
                if (!etSearch.getText().toString().isEmpty()){
                    getStudentlevelFeeItemsById();
                }
                break;

            case R.id.txt_Date_history:
                setDate();
                break;

            case R.id.iv_fee_calc:
                // Opens the separate fee calculation screen. This fragment keeps its state and
                // reloads in onResume when it comes back.
                Intent calculateFee_intent = new Intent(getActivity(), StudentLeveFeeActivity.class);
                startActivity(calculateFee_intent);
                break;
        }
    }


    // Popup to select class and grade
    private void show_drop_down_to_select_option(final RelativeLayout city_status_layout, final String which) {
        // Both popups are built from teacherBeans, so nothing opens until the grade list has
        // loaded.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                // Grade names are de-duplicated and kept in teacherBeans' sequence order; for
                // example, two beans named "Grade 1" give a single row.
                gradeList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {

                // The class popup depends on the grade chosen in the fee-tab label. The history
                // grade label is always set together with it, so the check covers both tabs.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList.clear();

                // Collects the section names of every bean whose grade name matches the chosen
                // grade, skipping names already added.
                for (GradeBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {
                            for (int index = 0; index < bean.getClassList().size(); index++) {
                                if (!classList.contains(bean.getClassList().get(index).getSectionName()))
                                    classList.add(bean.getClassList().get(index).getSectionName());
                            }
                        }
                    }
                }

                if (classList != null && classList.size() > 0) {

                    // Sorted without regard to case, so "b", "A", "C" become "A", "b", "C".
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            return s.compareToIgnoreCase(t1);
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, classList));
            }

            // Anchored under the tapped layout and sized to its content. Being modal, the popup
            // takes input until it is dismissed.
            listPopupWindow.setAnchorView(city_status_layout);
            listPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (which.equals("grade")) {
                        // Picking a grade resets both class labels but leaves gradeId and classId
                        // untouched. The ids change only when a class is picked.
                        txtGrade.setText(gradeList.get(i));
                        txtClass.setText(getString(R.string.select_class_label).toString());
                        txt_Grade_trans_history.setText(gradeList.get(i));
                        txt_Class_trans_history.setText(getString(R.string.select_class_label));

                    } else if (which.equals("class")) {

                        txtClass.setText(classList.get(i));
                        txt_Class_trans_history.setText(classList.get(i));
                        // The ids are looked up from the displayed names through SmartSchoolApp.
                        // An empty result stops with a toast and no request is sent.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        }else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {

                            // Loads the list of whichever tab is checked, using the newly resolved
                            // ids.
                            if (rb_payment_history.isChecked()){
                                getSchoolTranscations();
                            }   else {
                                getStudentlevelFeeItems();

                            }
                        }

                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            // Reached while the grade list has not loaded or came back empty.
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    // Call web service. Load grade and class list
    private void getStudentsGradeList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without a logged-in admin no request is made, and teacherBeans stays as it was.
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
                        if (response.body().isStatus()) {

                            // success response

                            teacherBeans = response.body().getResult();

                            // Sorts in ascending sequence order; for example, sequences 3, 1, 2
                            // become 1, 2, 3. The popups rely on this order.
                            Collections.sort(teacherBeans, new Comparator<GradeBean>() {


                                @Override
                                public int compare(GradeBean rowItem1, GradeBean rowItem2) {
                                    return rowItem1.getSequence() - rowItem2.getSequence();
                                }
                            });

                        } else {
                            // something wrong

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError apiError = APIError.parseError(response, getActivity(),
                                "api_grade_list"
                        );
                        // An unsuccessful HTTP response is reported through Utility.error with the
                        // message parsed from the body.
                        Utility.error(getActivity(), apiError.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                } finally {
                    // Runs after every branch, including the exception branch, so the progress
                    // dialog is always hidden.
                    Utility.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }

            }
        });
    }


    // Set student fee list adapter
    public void initStudentFeeListAdapter(){
        // A fresh adapter drops any items shown earlier, and its empty view prompts for a grade
        // and class. onResume and onRefresh also call this to reset the list.
        recyclerView_studentFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), null);
        recyclerView_studentFee.setAdapter(studentFeeListAdapter);
        TextView emptyTxt = (TextView)recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
        emptyTxt.setText(getString(R.string.please_select_grade_class));
        recyclerView_studentFee.setVisibility(View.VISIBLE);
    }


    // Set payment history list adapter
    public void initPaymentHistoryAdapter(){
        // Creates a new, empty history adapter. onResume calls this as well, before reloading.
        paymentHistoryAdapter = new AdvSchoolTransactionHistoryAdapter(getActivity());
        recyclerView_paymenthistroy.setLayoutManager(new LinearLayoutManager
                (getActivity()));
        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
    }


    // Call web service. Load student fee items for the selected grade and class
    public void getStudentlevelFeeItems() {
        Utility.pd = null;
        //Show Progress Dialogue Box
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Shown even when the checks below stop the load, which undoes the hiding done by
        // clear-all.
        recyclerView_studentFee.setVisibility(View.VISIBLE);

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without an admin nothing is sent, and the progress dialog shown just above is hidden
        // again.
        if (admin == null) {
            Utility.hideProgress();
            return;
        }

        // Both ids are required. A grade alone is not enough, because the ids are set only when a
        // class is picked.
        if (gradeId==null ||gradeId.isEmpty()|| classId==null || classId.isEmpty()){

            Toast.makeText(getActivity(), getString(R.string.select_class_grade), Toast.LENGTH_SHORT).show();
            Utility.hideProgress();
            return;
        }

        // Requests the fee items for the admin's school and year, limited to the chosen grade and
        // class.
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getStudentLevelFeeitemsByGrade(admin.getSchoolId(),
                admin.getSchoolYear(), gradeId, classId);
        studentFeeResponseCall.enqueue(new Callback<GetStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeResponse> call, Response<GetStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            // success response
                            studentFeelist.clear();
                            // The cleared list is then replaced by the response's list.
                            studentFeelist = response.body().getResult();

                            Utility.hideProgress();
                            // A null or empty result swaps in a fresh adapter whose empty view
                            // reads no_data, so old items disappear.
                            if (studentFeelist != null && studentFeelist.size() > 0) {
                                if (studentFeeListAdapter != null) {
                                    studentFeeListAdapter.addItem(studentFeelist);
                                }
                            } else {
                                studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), null);
                                recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                TextView emptyTxt = recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                emptyTxt.setText(getString(R.string.no_data));
                            }
                        } else {
                            // something wrong
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // error response
                        Utility.hideProgress();
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    // The fragment may have been detached by the time the callback runs, so the
                    // activity is checked before a toast is shown.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        // request failed (like no internet connection)
                        Utility.hideProgress();
                        // Shows the failure message and then the general connection message, one
                        // after the other.
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d("FAILURE", "onFailure: " + t.getMessage());
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    // Payment history date picker
    private void setDate() {
        // Starts at the current time, so the dialog opens on today's date.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // Picking a date only empties the history list and updates the label. The date is
                // sent with the next transaction load.
                if (paymentHistoryAdapter != null) {
                    paymentHistoryAdapter.clear();
                }

                mCalender.set(Calendar.YEAR, year);
                // DatePicker months are zero-based like Calendar.MONTH, so no offset is needed;
                // the formatter prints month index 0 as "01".
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myFormat, Locale.US);
                txt_Date_history.setText(simpleDateFormat.format(mCalender.getTime()));
            }
        };
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(),R.style.datepickerCustom, mDateSet, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));

        // The upper limit is the current time, so future dates cannot be chosen.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();

    }


    // Call web service to get the payment history list
    public void getSchoolTranscations() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Returns before the progress dialog is shown, so there is nothing to hide.
        if (admin == null) {
            return;
        }
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The current label text and ids are sent as they stand, including empty ids.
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

                                        // Newest payment date first
                                        Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                            @Override
                                            public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                                // A pair where either date is null compares equal,
                                                // and so does a pair that fails to parse. When o1's
                                                // date is earlier than o2's, date2.compareTo(date1)
                                                // is positive and o1 sorts after o2.
                                                if (o2.getPaymentDate() != null && o1.getPaymentDate() != null) {
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                    try {
                                                        Date date2 = sdf.parse(o2.getPaymentDate());
                                                        Date date1 = sdf.parse(o1.getPaymentDate());
                                                        return date2.compareTo(date1);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                                return 0;
                                            }
                                        });

                                        // The sorted list is handed to the current history
                                        // adapter.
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
                                    // An empty result list swaps in a fresh adapter with the
                                    // no_data text, which clears the old rows.
                                    Utility.hideProgress();
                                    paymentHistoryAdapter = new AdvSchoolTransactionHistoryAdapter(getActivity());
                                    recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                                    TextView emptyTxt = recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                                    emptyTxt.setText(getString(R.string.no_data));

                                    Utility.hideProgress();

                                }

                            } else {
                                // A missing result is treated like an empty one and also shows a
                                // server_error toast.
                                Utility.hideProgress();
                                paymentHistoryAdapter = new AdvSchoolTransactionHistoryAdapter(getActivity());
                                recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                                TextView emptyTxt = recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                                emptyTxt.setText(getString(R.string.no_data));
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // A false status empties the list and shows the message from the
                            // server.
                            Utility.hideProgress();
                            paymentHistoryAdapter = new AdvSchoolTransactionHistoryAdapter(getActivity());
                            recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                            TextView emptyTxt = recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                            emptyTxt.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        // An unsuccessful HTTP response empties the list without a toast.
                        paymentHistoryAdapter = new AdvSchoolTransactionHistoryAdapter(getActivity());
                        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                        TextView emptyTxt = recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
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
                // The dialog is hidden in every case, and the message is shown only while an
                // activity is attached.
                Utility.hideProgress();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    // Reload the lists when returning to this screen
    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume after creation, because onActivityCreated has just set everything
        // up. Later resumes, such as the return from the fee calculation screen, rebuild both
        // adapters and reload.
        if (shouldExecuteOnResume) {
            initStudentFeeListAdapter();
            initPaymentHistoryAdapter();
            Utility.hideProgress();
            // Clearing the search text also fires the text watcher, which reloads the list as
            // well while a grade is chosen.
            etSearch.setText("");
            // Reloads only the list of the checked tab.
            if (rb_payment_history.isChecked())
            {
                getSchoolTranscations();
            }else {
                getStudentlevelFeeItems();

            }
        } else {
            Utility.hideProgress();
            // From now on every resume reloads.
            shouldExecuteOnResume = true;
        }
    }


    @Override
    public void onReload(String from) {
        // Requests are ignored when the key is null or the fragment is not visible. Keys other
        // than the two below do nothing.
        if (from == null || !isVisible()) {
            return;
        }

        switch (from) {
            case "api_grade_list":
                // Fetches the grade list again, which refills teacherBeans for the drop-downs.
                getStudentsGradeList();
                break;

            case "student_list":
                // Reloads the fee items, which needs both ids to be set.
                getStudentlevelFeeItems();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The load is enqueued first and the adapter is reset right after. Retrofit delivers the
        // response on the main thread later, so the new adapter is the one that receives the
        // items.
        if (isVisible()) {
            getStudentlevelFeeItems();
            initStudentFeeListAdapter();
        }
    }


}
