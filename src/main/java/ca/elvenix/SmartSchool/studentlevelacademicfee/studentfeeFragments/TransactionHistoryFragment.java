/*
 * Shows a school's fee transactions filtered by date, grade and class. onActivityCreated loads the
 * school's grade records through getStudentsGradeList into teacherBeans, and the grade and class
 * dropdowns are built only from that list, so they show a no-data toast until it arrives. Picking
 * a class resolves gradeId and classId and calls getSchoolTranscations, which sends the date
 * label's text with both ids and fills paymentHistoryAdapter with the rows, newest payment date
 * first. Picking a date or pressing clear empties the shown rows without sending a request.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.SchoolTransactionHistoryAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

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
 * The three label texts double as filter state: the class dropdown and the clear action compare
 * them against, or reset them to, the select-label strings.
 */
public class TransactionHistoryFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; until then, and after the binding is cleared,
     * these view fields are null.
     */
    @BindView(R.id.linear_date_history)
    RelativeLayout linear_date_history;
    @BindView(R.id.linear_Grade_trans_history)
    RelativeLayout linear_Grade_trans_history;
    @BindView(R.id.linear_Class_trans_history)
    RelativeLayout linear_Class_trans_history;
    @BindView(R.id.txt_Date_history)
    TextView txt_Date_history;
    @BindView(R.id.txt_Grade_trans_history)
    TextView txt_Grade_trans_history;
    @BindView(R.id.txt_Class_trans_history)
    TextView txt_Class_trans_history;
    @BindView(R.id.recyclerView_paymenthistroy)
    SuperRecyclerView recyclerView_paymenthistroy;

    /**
     * Rebuilt each time a dropdown opens; its item listener reads this field to dismiss it.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Distinct grade names in teacherBeans order; a tapped popup position indexes straight into
     * this list, so it must stay unchanged while the popup is open.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * Distinct section names of the selected grade, sorted ignoring case; indexed by popup
     * position like gradeList.
     */
    private List<String> classList = new ArrayList<>();
    private SchoolTransactionHistoryAdapter paymentHistoryAdapter;
    /**
     * Keeps the view from the most recent onCreateView of this fragment instance.
     */
    private View view;
    private Call<GradeListResponse> gradeListCall;
    /**
     * Grade records sorted by ascending sequence; stays null until a grade response arrives with
     * status true, and is the only source for both dropdowns and for resolving the ids.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Empty means not chosen; both are set only when a class is picked and are reset to empty by
     * clear.
     */
    private String gradeId = "", classId = "";
    /**
     * Holds the last transaction list received and is the list passed to the adapter.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    private Call<CaptureStudentFeeModel> getSchoolTransactionCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView of this instance may still sit in its old
        // parent, so it is detached before a new one is inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
            // Unspecified orientation leaves rotation to the system instead of a fixed portrait or
            // landscape.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (InflateException e) {
        }
        // Binding after inflation points the @BindView fields and the @OnClick handler at the new
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.academic_fee));
        // The grade request is asynchronous; until it succeeds, teacherBeans is null and both
        // dropdowns show the no-data toast.
        getStudentsGradeList();
        // Installs an empty adapter; onResume installs another, so the list starts empty each time
        // the fragment resumes.
        initPaymentHistoryAdapter();
    }

    /**
     * One handler for the four clickable views, dispatched on view id.
     */
    @OnClick({R.id.linear_Class_trans_history, R.id.linear_Grade_trans_history, R.id.txt_clear_all_trans_history, R.id.txt_Date_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_Date_history:
                setDate();
                break;
            case R.id.linear_Grade_trans_history:
                show_drop_down_to_select_option(linear_Grade_trans_history, "grade");
                break;
            case R.id.linear_Class_trans_history:
                show_drop_down_to_select_option(linear_Class_trans_history, "class");
                break;
            // Restoring the placeholder texts matters: the class dropdown refuses to open while
            // the grade label equals the select-grade string. No request is sent.
            case R.id.txt_clear_all_trans_history:
                txt_Class_trans_history.setText(getString(R.string.select_class_label));
                txt_Grade_trans_history.setText(getString(R.string.select_grade_label));
                txt_Date_history.setText(getString(R.string.select_date_label));
                gradeId = "";
                classId = "";
                if (paymentHistoryAdapter != null)
                    paymentHistoryAdapter.clear();
                break;
            default:
                break;
        }
    }

    private void getStudentsGradeList() {
        // The progress indicator is shown first; without a logged-in admin the method returns
        // before making a request.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null)
            return;

        // Requests the grade records for the admin's school and school year.
        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                Utility.hideProgress();
                try {
                    // Three outcomes: HTTP success with status true stores the sorted list, status
                    // false toasts the server's message, and an HTTP error is parsed by APIError
                    // and shown; the finally block hides progress in every case.
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        boolean status = response.body().isStatus();
                        if (status) {
                            teacherBeans = response.body().getResult();
                            Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                                @Override
                                public int compare(GradeBean o1, GradeBean o2) {
                                    // Subtraction gives ascending sequence order, e.g. sequences 1
                                    // and 3 give 1 - 3 = -2, so sequence 1 comes first.
                                    return o1.getSequence() - o2.getSequence();
                                }
                            });
                        } else {
                            Utility.hideProgress();
                            String message = response.body().getMessage();
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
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
                // A canceled call fails silently. Other failures print to standard output and, while
                // the fragment is attached, show a toast.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Each call replaces the adapter with a new empty one, discarding any shown rows.
     */
    public void initPaymentHistoryAdapter() {
        paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
        recyclerView_paymenthistroy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
    }

    private void setDate() {
        // Starts at the current date, which seeds the dialog, and later receives the picked date
        // for formatting.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener o = new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // A new date only clears the shown rows; transactions are fetched again only after
                // a class is picked.
                if (paymentHistoryAdapter != null)
                    paymentHistoryAdapter.clear();
                mCalender.set(Calendar.YEAR, year);
                // DatePicker and Calendar both count months from zero, so the value passes through
                // unchanged; month 0 is formatted as 01.
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, day);

                // Locale.US keeps the digits ASCII; the resulting text is what
                // getSchoolTranscations later sends as the date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txt_Date_history.setText(sdf.format(mCalender.getTime()));
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, o, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        // Capping at the current time keeps future days from being picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void show_drop_down_to_select_option(RelativeLayout linear_Select, final String which) {
        // Both dropdowns need grade data; without it only the no-data toast appears.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            // Several records can share a grade name, so duplicates are skipped and the first
            // occurrence in sequence order sets the position.
            if (which.equals("grade")) {
                gradeList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                // Compared ignoring case against the placeholder, so no class list opens until a
                // grade has been chosen.
                if (txt_Grade_trans_history.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList.clear();
                // Gathers section names from every record whose grade name equals the grade label,
                // skipping names already present.
                for (GradeBean bean : teacherBeans) {
                    if (txt_Grade_trans_history.getText().toString().equals(bean.getGradeName()) && !classList.contains(bean.getClassList())) {
                        for (int i = 0; i < bean.getClassList().size(); i++)
                            if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                classList.add(bean.getClassList().get(i).getSectionName());
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Ignoring case sorts e.g. "b", "A" into "A", "b".
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareToIgnoreCase(o2);
                        }
                    });
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, classList));
            }
            // Anchored below the tapped row; modal, so a touch outside dismisses the popup rather
            // than reaching the views beneath.
            listPopupWindow.setAnchorView(linear_Select);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a grade resets the class label so a class from another grade is not
                    // left showing; gradeId and classId keep their old values until a class is
                    // picked.
                    if (which.equals("grade")) {
                        txt_Grade_trans_history.setText(gradeList.get(position));
                        txt_Class_trans_history.setText(getString(R.string.select_class_label));
                    } else if (which.equals("class")) {
                        txt_Class_trans_history.setText(classList.get(position));
                        // Both ids are looked up by name in teacherBeans; an empty id stops the
                        // request and shows a toast instead.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txt_Grade_trans_history.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txt_Grade_trans_history.getText().toString(), txt_Class_trans_history.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            // The only place that fetches transactions.
                            getSchoolTranscations();
                        }
                    }
                    // Dismissed after either kind of selection, including when a toast blocked the
                    // request.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    public void getSchoolTranscations() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Sends the trimmed date label text, which is the select-date placeholder when no date has
        // been picked, together with the chosen grade and class ids.
        getSchoolTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbySchoolYear(admin.getSchoolId(), admin.getSchoolYear(), txt_Date_history.getText().toString().trim(), gradeId, classId);
        getSchoolTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(Call<CaptureStudentFeeModel> call, Response<CaptureStudentFeeModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // Status true with rows sorts them and hands them to the adapter; an empty
                        // or null result, status false, or an HTTP error swaps in a new empty
                        // adapter and sets the empty view's text to no-data, and the null-result
                        // and status-false cases also show a toast.
                        if (response.body().isStatus()) {
                            if ((response.body().getResult() != null)) {
                                getTransctionResult = response.body().getResult();
                                if (getTransctionResult != null && getTransctionResult.size() > 0) {
                                    try {
                                        // newest payment date first
                                        Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                            @Override
                                            public int compare(CaptureStudentFeeModel.TransactionBean lhs, CaptureStudentFeeModel.TransactionBean rhs) {
                                                // Comparing rhs to lhs reverses the natural order,
                                                // so a later date, which parses to a larger Date,
                                                // comes first. A null or unparseable date makes the
                                                // pair compare equal.
                                                if (rhs.getPaymentDate() != null && lhs.getPaymentDate() != null) {
                                                    String inputPattern = "yyyy-MM-dd";
                                                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                                                    try {
                                                        return (inputFormat.parse(rhs.getPaymentDate()).compareTo(inputFormat.parse(lhs.getPaymentDate())));
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                return 0;
                                            }
                                        });
                                        if (paymentHistoryAdapter != null)
                                            paymentHistoryAdapter.addItems(getTransctionResult);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utility.hideProgress();
                                        if (paymentHistoryAdapter != null)
                                            paymentHistoryAdapter.addItems(getTransctionResult);
                                    } finally {
                                        Utility.hideProgress();
                                    }
                                } else {
                                    Utility.hideProgress();
                                    // A new adapter removes rows left from an earlier search
                                    // before the empty view's text is set.
                                    paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                                    recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                                    TextView empty_view_tv = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                                    empty_view_tv.setText(getString(R.string.no_data));
                                    Utility.hideProgress();
                                }
                            } else {
                                Utility.hideProgress();
                                paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                                recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                                TextView empty_view_tv = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                                empty_view_tv.setText(getString(R.string.no_data));
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                            recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                            TextView empty_view_tv = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                            empty_view_tv.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        paymentHistoryAdapter = new SchoolTransactionHistoryAdapter(getActivity());
                        recyclerView_paymenthistroy.setAdapter(paymentHistoryAdapter);
                        TextView empty_view_tv = (TextView) recyclerView_paymenthistroy.getEmptyView().findViewById(R.id.empty);
                        empty_view_tv.setText(getString(R.string.no_data));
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
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume installs a new empty adapter and hides any progress indicator left showing.
        initPaymentHistoryAdapter();
        Utility.hideProgress();
    }
}
