/*
 * Screen that records one fee payment for a student. On every resume it reads the fee model passed
 * as the STUDENT FEE extra, then fetches the student's profile, transaction history and the
 * payment terms due as of today through asynchronous Retrofit calls that fill shared fields and
 * lists. The operator checks terms in the due list, and getSelectedPosition sums their amounts
 * into the payable and remaining totals. A payment-mode radio group swaps between the cash, cheque
 * and other input panes. The capture button validates the inputs for the chosen mode, fills the
 * shared TransactionBean through setCaptureBean and passes it, with the checked terms and totals,
 * to the receipt screen.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.GetSingleStudentLevelFeeResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.DueAsDataSaveModel;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvFeeCaptureTermsAdapter;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvPaymentHistoryAdapter;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.DueAsOfTodayPaymentInformationAdapter;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the selection and form state that the network callbacks and the capture click share.
 * Retrofit on Android delivers enqueue callbacks on the main thread, so these fields are read and
 * written from that one thread without locking.
 */
public class AdvCaptureStudentFeeActivity extends AppCompatActivity {

    public static DueAsDataSaveModel dueAsDataSaveModel;
    /**
     * Request code for the runtime CAMERA permission prompt. It is kept apart from REQUEST_CAMERA,
     * which tags the result of the capture itself.
     */
    private static final int CAMERA_REQUEST_CODE = 501;
    /**
     * Free-text name of the payment method in the other mode. The capture click requires it, and
     * setCaptureBean stores it as the e-wallet name.
     */
    @BindView(R.id.etpayment_mode)
    EditText etpayment_mode;

    /**
     * Transaction reference in the other mode. It is required at capture and stored as the
     * e-wallet transaction id.
     */
    @BindView(R.id.ettranstion_id)
    EditText ettranstion_id;

    /**
     * Kept as a field so that the item listener created in show_drop_down_to_select can dismiss
     * the popup that was just shown.
     */
    ListPopupWindow listPopupWindow;
    /**
     * Made visible for the cheque and other modes and INVISIBLE for cash, so the layout keeps its
     * space while hidden.
     */
    @BindView(R.id.ll_capture_image)
    LinearLayout ll_capture_image;

    @BindView(R.id.rb_pm_cheque)
    RadioButton rb_pm_cheque;

    @BindView(R.id.rb_pm_cash)
    RadioButton rb_pm_cash;

    @BindView(R.id.rg_payment_modes)
    RadioGroup rg_payment_modes;

    @BindView(R.id.rb_pm_other)
    RadioButton rb_pm_other;

    @BindView(R.id.txt_paytype)
    TextView txt_paytype;

    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;
    /**
     * Child 0 is the cash pane, child 1 the cheque fields and child 2 the other-mode fields, as
     * switched by the payment-mode listener.
     */
    @BindView(R.id.viewanim_paymenttypes)
    ViewAnimator viewanim_paymenttypes;

    /**
     * Child 0 shows the payment terms and child 2 the transaction history. Child 3 shows the
     * no-data text written when a fee-term response has a false status.
     */
    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;

    /**
     * Tapping it opens the relation dropdown. Its text is cleared on each resume, together with
     * the payee on the capture bean.
     */
    @BindView(R.id.txt_payee_capt)
    TextView txt_payee_capt;

    /**
     * Switches between the as-of-today terms, the total-fee terms and the payment history. The
     * selected tab's handler decides which request runs.
     */
    @BindView(R.id.sg_student_fee)
    SegmentedGroup sg_student_fee;

    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;

    /**
     * Bound to AdvFeeCaptureTermsAdapter, which is rebuilt empty on each resume.
     */
    @BindView(R.id.rv_payterms)
    RecyclerView rvPayterms;

    /**
     * Lists the terms from the fee-term calls through DueAsOfTodayPaymentInformationAdapter. Its
     * checked items drive the totals, the LIST extra and the terms written back into the fee
     * model.
     */
    @BindView(R.id.rv_paytermsadv)
    RecyclerView rvPaytermsAdv;


    /**
     * Editable sum of the checked terms' amounts. The capture click parses it as the payment
     * amount, so it must hold plain numeric text.
     */
    @BindView(R.id.txt_total_amount)
    EditText txtTotalAmount;

    /**
     * setPaymentTerms fills it with the student's total due fee. getSelectedPosition parses it
     * back as a double, so it needs that numeric text before any term is checked.
     */
    @BindView(R.id.txt_total_dueamount)
    TextView txtTotalDueAmount;

    /**
     * Due total minus the payable sum, as computed by getSelectedPosition.
     */
    @BindView(R.id.txt_remaing_amount)
    TextView txtRemaingAmount;

    /**
     * Previous amount of the last term passed to getSelectedPosition. setPaymentTerms took that
     * value from the term's earlier paid amount.
     */
    @BindView(R.id.txt_previous_amount)
    TextView txt_previous_amount;

    /**
     * Receives the message of a fee-term response whose status is false or that carries no term
     * list.
     */
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;

    /**
     * Shows today's short date. setCaptureBean stamps the same short-date form as the payment
     * date.
     */
    @BindView(R.id.txt_paymentdate_capt)
    TextView txt_paymentdate_capt;

    //   for cheque

    @BindView(R.id.txt_chq_acc_no)
    EditText txt_chq_acc_no;

    /**
     * Account number, cheque number and bank name are required for a cheque capture. The branch
     * fields may stay empty and are copied as entered.
     */
    @BindView(R.id.txt_chq_no)
    EditText txt_chq_no;

    @BindView(R.id.txt_chq_bnk_name)
    EditText txt_chq_bnk_name;

    @BindView(R.id.txt_chq_branch_addr)
    EditText txt_chq_branch_addr;

    @BindView(R.id.txt_chq_branch_city)
    EditText txt_chq_branch_city;

    //Radio buttons
    @BindView(R.id.rb_total_fee)
    RadioButton rb_total_fee;
    @BindView(R.id.rb_payment_history)
    RadioButton rb_payment_history;
    @BindView(R.id.rb_as_of_today)
    RadioButton rb_as_of_today;


    @BindView(R.id.txt_chq_branch_code)
    EditText txt_chq_branch_code;

    @BindView(R.id.txt_chq_branch_name)
    EditText txt_chq_branch_name;

    /**
     * The header fields from here down are filled by setStudentInfo once the profile call returns.
     * The grade line is the exception: init fills it from the fee model.
     */
    @BindView(R.id.iv_studentimage_capture)
    ImageView iv_studentimage_capture;

    @BindView(R.id.txt_student_id_capture)
    TextView txt_student_id_capture;

    @BindView(R.id.txt_grade_student_capture)
    TextView txt_grade_student_capture;

    @BindView(R.id.txt_prim_name_capture)
    TextView txt_prim_name_capture;

    @BindView(R.id.txt_prim_relation_capture)
    TextView txt_prim_relation_capture;

    @BindView(R.id.txt_prim_contactno_capture)
    TextView txt_prim_contactno_capture;

    @BindView(R.id.txt_prim_email_capture)
    TextView txt_prim_email_capture;

    @BindView(R.id.txt_studentname_capture)
    TextView txt_studentname_capture;
    /**
     * Shows selectedFiles. Each new file pick or photo rebuilds the FilesAdapter and hands it the
     * whole accumulated list.
     */
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.toolbar_capturefee)
    Toolbar toolbar;
    @BindView(R.id.feelevelLL)
    LinearLayout feelevelLL;
    /**
     * Holds the visible label text of the chosen payment radio button, not a code. The capture
     * click compares it with those labels and a string resource to choose its validation branch.
     */
    String paymenttype;
    /**
     * Replaced from the intent on each resume. It can be null when the extra is absent, which
     * several methods check for.
     */
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Admin credentials read once in onCreate. They supply the school id, the school year and the
     * creator email for the transaction.
     */
    CredentialBean entity;
    /**
     * The single transaction object built up across init (line items), the payee dropdown and
     * setCaptureBean, then sent to the receipt screen. It is created in onCreate so that onResume
     * can clear its payee.
     */
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;
    private AdvFeeCaptureTermsAdapter feePaymentTermsAdapter;
    private AdvPaymentHistoryAdapter paymentHistoryAdapter;
    private DueAsOfTodayPaymentInformationAdapter dueAsOfTodayPaymentInformationAdapter;
    /**
     * Sorted history from the last successful transactions call. getPaidAmount totals it for one
     * term.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Terms from the latest fee-term response, after setPaymentTerms has shifted their amounts.
     */
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();
    /**
     * Attachments from file picks and camera shots. onActivityResult appends to this list and
     * never replaces it, so entries add up across picks.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();

    /**
     * Starts as an empty bean and is replaced when the profile arrives. The payee dropdown and the
     * history call's id fallback both read it.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();

    /**
     * Created during activity construction on the main thread, so with no looper given it posts to
     * the main looper.
     */
    private Handler mSendMessagehandler = new Handler();
    // Fills the capture bean once attachments are selected, otherwise checks again every five seconds
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                setCaptureBean();
            } else {
                mSendMessagehandler.postDelayed(runnable, 5000L);
            }
        }
    };
    /**
     * Copied into the cheque record as the front-side image URI by setCaptureBean.
     */
    private String chqfrontimgURI = "";

    /**
     * Net amount already recorded for the selected term, as last computed by getPaidAmount. It is
     * sent as the PREVIOUS PAYMENT extra and stays 0 until that method runs.
     */
    private double paidAmount;
    /**
     * Set by getSelectedPosition and cleared on each resume. Every capture branch refuses to
     * continue while it is null.
     */
    private FeePaymentTerm selectedTerm;
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    /**
     * Sum of the checked terms' amounts, recomputed from zero on each getSelectedPosition call.
     */
    double totalamount;
    private FilesAdapter filesAdapter;
    /**
     * Request code that onActivityResult matches for the camera's thumbnail result.
     */
    private final static int REQUEST_CAMERA = 111;
    /**
     * Shared by both fee-term fetches. Each new request replaces the reference to the previous
     * call.
     */
    private Call<GetSingleStudentLevelFeeResponse> getAsOfTodayFeeTermsApiCall;


    /**
     * Binds the views, attaches adapters and listeners, and sets cash as the default mode. Loading
     * the data is left to onResume, which always follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.raw_captureadv_fee);

        // Must run before any view field is touched, because every @BindView field stays null
        // until this call.
        ButterKnife.bind(this);

        // Read here, before onResume, because init starts the transactions call, which reads
        // entity.
        entity = SmartSchoolApp.getInstance().getAdmin();

        setHeaderInfo();

        initPaymentTermAdapter();

        initPaymentHistoryAdapter();
        // Adapters are attached here, ahead of init in onResume, because the fee-term and history
        // callbacks write into them.
        iniAsOfTodayAdapter();

        // Cash is the default mode, so paymenttype starts as the cash button's label and the image
        // area starts hidden.
        paymenttype = rb_pm_cash.getText().toString().trim();
        ll_capture_image.setVisibility(View.INVISIBLE);

        rvAttachments.setLayoutManager(new LinearLayoutManager(this));

        // Created before onResume so that init can set the line items and onResume can reset the
        // payee on this bean.
        studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();

        txt_paymentdate_capt.setText(Utility.getshortCurrentDate());
        // Both fee tabs show the terms list (child 0) but call different endpoints: as of today
        // asks for the terms due by today's date, and total fee asks for every term of the year.
        // The history tab rebuilds its adapter, so it carries the current model and selected term,
        // and then reloads.
        sg_student_fee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_as_of_today:
                        viewanim_studentfee.setDisplayedChild(0);
                        getDueAsOfTodayDetails(studentLevelFeeModel);
                        break;

                    case R.id.rb_total_fee:
                        viewanim_studentfee.setDisplayedChild(0);
                        getAdvanceTotalFee(studentLevelFeeModel);
                        break;
                    case R.id.rb_payment_history:
                        viewanim_studentfee.setDisplayedChild(2);
                        initPaymentHistoryAdapter();
                        getStudentTranscations();
                        break;

                }
            }

        });
        // Each mode sets paymenttype, shows or hides the image area, flips the input pane and
        // relabels the pay-type text.
        rg_payment_modes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pm_cheque:
                        // paymenttype takes the button's visible label, which is what the capture
                        // click compares against.
                        paymenttype = rb_pm_cheque.getText().toString().trim();
                        ll_capture_image.setVisibility(View.VISIBLE);
                        viewanim_paymenttypes.setDisplayedChild(1);
                        txt_paytype.setText(getString(R.string.cheque));
                        break;
                    case R.id.rb_pm_cash:
                        ll_capture_image.setVisibility(View.INVISIBLE);
                        viewanim_paymenttypes.setDisplayedChild(0);
                        paymenttype = rb_pm_cash.getText().toString().trim();
                        txt_paytype.setText(getString(R.string.cash));
                        break;
                    case R.id.rb_pm_other:
                        paymenttype = rb_pm_other.getText().toString().trim();
                        ll_capture_image.setVisibility(View.VISIBLE);
                        viewanim_paymenttypes.setDisplayedChild(2);
                        txt_paytype.setText(getString(R.string.other));
                        break;

                }
            }
        });
    }


    private void iniAsOfTodayAdapter() {
        dueAsOfTodayPaymentInformationAdapter = new DueAsOfTodayPaymentInformationAdapter(this, this);
        rvPaytermsAdv.setLayoutManager(new LinearLayoutManager(this));
        rvPaytermsAdv.setAdapter(dueAsOfTodayPaymentInformationAdapter);
    }

    /**
     * Built with the current model and selected term. This is why it is rebuilt whenever the
     * history tab opens, to pick up later changes.
     */
    private void initPaymentHistoryAdapter() {
        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(this, studentLevelFeeModel, selectedTerm);
        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(this));
        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
    }

    /**
     * Loads every payment term of the year for the student, with no date filter, and shows them
     * through setPaymentTerms. Unlike getDueAsOfTodayDetails it has no null check, so it needs a
     * loaded fee model with a student id.
     */
    private void getAdvanceTotalFee(StudentLevelFeeModel studentLevelFeeModel) {
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getApplicationContext(), getString(R.string.processing));
        getAsOfTodayFeeTermsApiCall = SmartSchoolApp.getInstance().getApi().listingFeePaymentTerms(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());

        getAsOfTodayFeeTermsApiCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
            @Override
            public void onResponse(Call<GetSingleStudentLevelFeeResponse> call, Response<GetSingleStudentLevelFeeResponse> response) {

                Utility.hideProgress();
                try {

                    // A non-2xx response falls through with only the spinner hidden.
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A successful body with a false status puts its message in the no-data
                        // view and switches to child 3.
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().getFeePaymentTerms() != null
                                    && response.body().getResult().getFeePaymentTerms().getPaymentTerm() != null) {
                                // The field is replaced with the list from the response, and then
                                // setPaymentTerms reshapes those same objects.
                                studentFeePaymentTerms = response.body().getResult().getFeePaymentTerms().getPaymentTerm();
                                setPaymentTerms(studentFeePaymentTerms);
                            }
                        } else {
                            Utility.hideProgress();
                            txt_no_data.setText(response.body().getMessage());
                            viewanim_studentfee.setDisplayedChild(3);
                        }
                    }

                } catch (Exception ex) {
                    Utility.hideProgress();
                    ex.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSingleStudentLevelFeeResponse> call, Throwable error) {
                // Network or conversion failures hide the spinner and show a connection toast, and
                // the current list is kept.
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", error.getMessage() + "");
                Toast.makeText(getApplicationContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads only the terms due by today for the student and shows them through setPaymentTerms.
     * The spinner is shown before the null check, so a missing model or student id sends no
     * request.
     */
    private void getDueAsOfTodayDetails(StudentLevelFeeModel studentLevelFeeModel) {
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getApplicationContext(), getString(R.string.processing));

        // Reformats today's date from day-month-year to the year-month-day form that is sent to
        // the endpoint.
        String due_date = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "yyyy-MM-dd");
        if (studentLevelFeeModel != null && studentLevelFeeModel.getStudentId() != null) {
            getAsOfTodayFeeTermsApiCall = SmartSchoolApp.getInstance().getApi().getlistingFeePaymentTermsbyDate(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId(), due_date);

            getAsOfTodayFeeTermsApiCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
                @Override
                public void onResponse(Call<GetSingleStudentLevelFeeResponse> call, Response<GetSingleStudentLevelFeeResponse> response) {

                    Utility.hideProgress();
                    try {

                        if (response.isSuccessful()) {
                            Utility.hideProgress();
                            if (response.body().isStatus()) {
                                // A true status with no term list writes the message but, unlike
                                // the false-status case, keeps the current child.
                                if (response.body().getResult() != null && response.body().getResult().getFeePaymentTerms() != null
                                        && response.body().getResult().getFeePaymentTerms().getPaymentTerm() != null) {
                                    studentFeePaymentTerms = response.body().getResult().getFeePaymentTerms().getPaymentTerm();
                                    setPaymentTerms(studentFeePaymentTerms);
                                } else {
                                    Utility.hideProgress();
                                    txt_no_data.setText(response.body().getMessage());
                                }
                            } else {
                                Utility.hideProgress();
                                txt_no_data.setText(response.body().getMessage());
                                viewanim_studentfee.setDisplayedChild(3);
                            }
                        }

                    } catch (Exception ex) {
                        Utility.hideProgress();
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetSingleStudentLevelFeeResponse> call, Throwable error) {
                    Utility.hideProgress();
                    Log.e("ERROR UPLOAD", error.getMessage() + "");
                    Toast.makeText(getApplicationContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Turns each fetched term into a proposed payment, shows the terms and displays the total due.
     * It runs inside the callers' try blocks, so a null fee model here ends in their error toast.
     */
    private void setPaymentTerms(List<FeePaymentTerm> studentFeePaymentTerms) {
        if (studentFeePaymentTerms.size() > 0) {
            for (int i = 0; i < studentFeePaymentTerms.size(); i++) {
                // What was paid becomes the previous amount, the whole outstanding balance becomes
                // the amount to pay now, and nothing remains. For example, paid 2000 with 3000
                // remaining becomes previous 2000, paid 3000, remaining 0. getSelectedPosition
                // later sums these paid values.
                studentFeePaymentTerms.get(i).setPreviousAmount(studentFeePaymentTerms.get(i).getPaidAmount());
                studentFeePaymentTerms.get(i).setPaidAmount(studentFeePaymentTerms.get(i).getRemainingAmount());
                studentFeePaymentTerms.get(i).setRemainingAmount(0.0);
            }
        }
        // Reattaches the same adapter instance, so the field keeps pointing at the adapter that
        // the capture click and getSelectedPosition query.
        rvPaytermsAdv.setAdapter(dueAsOfTodayPaymentInformationAdapter);
        dueAsOfTodayPaymentInformationAdapter.addItems(studentFeePaymentTerms);

        for (int i = 0; i < dueAsOfTodayPaymentInformationAdapter.getItems().size(); i++) {
            dueAsOfTodayPaymentInformationAdapter.getItems().get(i).getTotalAmount();
        }
        // The due total comes from the intent's fee model, not from the fetched terms.
        // getSelectedPosition parses this text again.
        txtTotalDueAmount.setText(String.valueOf(studentLevelFeeModel.getTotalDueFee()));
    }

    /**
     * Runs after onCreate and after returning from the receipt, camera or file screens. It reloads
     * everything from the intent and clears the term selection, payee and amount. onActivityResult
     * is delivered before this method, so new attachments stay but the term choice is reset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
        initPaymentTermAdapter();
        setHeaderInfo();
        // Clearing the term means any capture after a return first needs a new term choice.
        selectedTerm = null;
        txt_payee_capt.setText("");
        studentCaptureBean.setPayee(null);
        txtTotalAmount.setText("");
        Utility.hideProgress();

    }

    /**
     * The title is the school name and year when an admin is stored, otherwise the app name. The
     * subtitle is rendered in small type through HTML.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null)
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        else
            getSupportActionBar().setTitle(getString(R.string.app_name));

        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.capture_payment) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Up navigation goes through onBackPressed, so it gets the same finish and slide animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish comes first so that overridePendingTransition applies its slide to this
        // activity's exit.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Reads the fee model from the intent, starts the history, due-terms and profile requests, and
     * collects the fee line items onto the capture bean. Any exception, such as a null model at
     * the grade check, is shown as a toast and skips the remaining steps.
     */
    public void init() {
        try {
            studentLevelFeeModel = new StudentLevelFeeModel();
            if (getIntent() != null) {

                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                // Called before the model is null-checked. With a null model,
                // getStudentTranscations falls back to studentBean's id.
                getStudentTranscations();
                getDueAsOfTodayDetails(studentLevelFeeModel);
                // Grade and class ids are shown raw, joined by a space, only when both are
                // present.
                if (studentLevelFeeModel.getGradeId() != null && studentLevelFeeModel.getClassId() != null) {
                    txt_grade_student_capture.setText(studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());

                }
                if (studentLevelFeeModel != null && studentLevelFeeModel.getStudentId() != null) {
                    getStudentInfo(studentLevelFeeModel.getStudentId());
                }

                // Grade fees come first, then other fees. Either list may be absent and is then
                // skipped, so an empty list is set when both are missing.
                List<FeeLineItemModel> lineItemlst = new ArrayList<>();
                if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeFee() != null) {
                    lineItemlst.addAll(studentLevelFeeModel.getGradeFee());

                }
                if (studentLevelFeeModel != null && studentLevelFeeModel.getOtherFee() != null) {
                    lineItemlst.addAll(studentLevelFeeModel.getOtherFee());
                }
                studentCaptureBean.setLineItems(lineItemlst);
            }
        } catch (Exception error) {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One handler serves the capture button, the payee field, the camera icon and the attachment
     * icon.
     */
    @OnClick({R.id.btn_capture_fee, R.id.iv_camera_AttachFile, R.id.txt_payee_capt, R.id.img_attachment})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_capture_fee:
                // With no fee model, a capture tap does nothing.
                if (studentLevelFeeModel != null) {
                    // The mode branch is chosen by comparing paymenttype with the cash and cheque
                    // button labels. The third branch compares it with the other_payment_method
                    // string, so it runs only when that string matches the other button's label.
                    if (rb_pm_cash.getText().toString().trim().equals(paymenttype)) {

                        // Checks run in a fixed order and stop at the first failure: selected
                        // term, at least one checked term, payee, then amount.
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                        } else if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(this, "Please select Payment term", Toast.LENGTH_SHORT).show();

                        } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {
                            // The payee is set only when the chosen relation exists in the loaded
                            // profile, so picking a relation with no record still stops here.
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                        } else if (txtTotalAmount.getText().toString().isEmpty()) {
                            Toast.makeText(this, "Please select Payment", Toast.LENGTH_SHORT).show();


                        } else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            // setCaptureBean runs first to fill the shared fields and payment
                            // method. The amount and term values set after it have the final word.
                            Intent intent1 = new Intent(this, AdvFeeReceiptScreenActivity.class);
                            setCaptureBean();
                            // The amount comes from the editable total field. Text that does not
                            // parse as a number throws NumberFormatException at this point.
                            studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            intent1.putExtra("STUDENT FEE", studentLevelFeeModel);
                            intent1.putExtra("TERM", selectedTerm);
                            // The checked terms are passed as a Serializable list, so the list and
                            // every FeePaymentTerm in it must serialize for the extra to be
                            // written.
                            intent1.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            Log.e("TOTAL_COUNT", String.valueOf(dueAsOfTodayPaymentInformationAdapter.getCheckedItems()));
                            // PREVIOUS PAYMENT carries paidAmount, which stays 0 unless
                            // getPaidAmount has run for the current term.
                            intent1.putExtra("PREVIOUS PAYMENT", paidAmount);
                            intent1.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim() != null ? txtTotalAmount.getText().toString().trim() : "0"));
                            intent1.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            intent1.putExtra("paymenttype", paymenttype);
                            intent1.putExtra("paymentHistory", "capturepayment");
                            startActivity(intent1);
                        }
                    } else
                        if (rb_pm_cheque.getText().toString().trim().equals(paymenttype)) {

                            // The cheque mode adds account number, cheque number and bank name to
                            // the common checks. The branch details may stay empty.
                            if (selectedTerm == null) {
                                Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                            } else if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                                Toast.makeText(this, "Please select Payment term", Toast.LENGTH_SHORT).show();
                            } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {
                                Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                            } else if (txtTotalAmount.getText().toString().isEmpty()) {
                                Toast.makeText(this, "Please select Payment", Toast.LENGTH_SHORT).show();
                            } else if (txt_chq_acc_no.getText().toString().isEmpty()) {
                                Utility.showSnackBar(btn_capture_fee, "Please Enter  Account NO");
                            } else if (txt_chq_no.getText().toString().isEmpty()) {
                                Utility.showSnackBar(btn_capture_fee, "Please Enter  Cheque No");
                            } else if (txt_chq_bnk_name.getText().toString().isEmpty()) {
                                Utility.showSnackBar(btn_capture_fee, "Please Enter a Bank Name");
                            }

                            else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                                Intent intent2 = new Intent(this, AdvFeeReceiptScreenActivity.class);
                                setCaptureBean();
                                studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                                studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                                studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                                intent2.putExtra("STUDENT FEE", studentLevelFeeModel);
                                intent2.putExtra("TERM", selectedTerm);
                                intent2.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                                intent2.putExtra("PREVIOUS PAYMENT", paidAmount);
                                intent2.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim() != null ? txtTotalAmount.getText().toString().trim() : "0"));
                                intent2.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                                intent2.putExtra("paymenttype", paymenttype);
                                intent2.putExtra("paymentHistory", "capturepayment");
                                startActivity(intent2);
                            }
                        } else
                            if (getString(R.string.other_payment_method).equals(paymenttype)) {

                                // The other mode adds the payment mode and transaction id to the
                                // common checks, with slightly different payee wording.
                                if (selectedTerm == null) {
                                    Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                                } else if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                                    Toast.makeText(this, "Please select Payment term", Toast.LENGTH_SHORT).show();
                                } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {
                                    Utility.showSnackBar(btn_capture_fee, "Please Enter Payee");
                                } else if (txtTotalAmount.getText().toString().isEmpty()) {
                                    Toast.makeText(this, "Please select Payment", Toast.LENGTH_SHORT).show();
                                } else if (etpayment_mode.getText().toString().isEmpty()) {
                                    Utility.showSnackBar(btn_capture_fee, "Please Enter payment mode");
                                } else if (ettranstion_id.getText().toString().isEmpty()) {
                                    Utility.showSnackBar(btn_capture_fee, "Please Enter transaction id");
                                }

                                else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                                    Intent intent3 = new Intent(this, AdvFeeReceiptScreenActivity.class);
                                    setCaptureBean();
                                    studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                                    studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                                    studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                                    intent3.putExtra("STUDENT FEE", studentLevelFeeModel);
                                    intent3.putExtra("TERM", selectedTerm);
                                    intent3.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                                    intent3.putExtra("PREVIOUS PAYMENT", paidAmount);
                                    intent3.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim() != null ? txtTotalAmount.getText().toString().trim() : "0"));
                                    intent3.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                                    intent3.putExtra("paymenttype", paymenttype);
                                    intent3.putExtra("paymentHistory", "capturepayment");
                                    startActivity(intent3);
                                }
                            }
                }
                break;

            case R.id.txt_payee_capt:
                // Opens the relation picker anchored on the payee field. The chosen relation
                // decides which profile person becomes the payee.
                show_drop_down_to_select(txt_payee_capt, "parentinfo");
                break;

            case R.id.iv_camera_AttachFile:
                // Runtime permission prompts exist only from API 23. Below that the manifest grant
                // applies and the camera opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Only an explicit denial triggers the prompt. On that tap the camera does not
                    // open.
                    int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

                    if (hasCameraPermission == PackageManager.PERMISSION_DENIED) {

                        // The prompt runs under CAMERA_REQUEST_CODE, which is separate from the
                        // capture's own request code.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);

                    } else {
                        cameraIntent();
                    }

                } else {

                    cameraIntent();

                }

                break;

            case R.id.img_attachment:
                // The picker returns its files as a serializable list under the upload extra.
                intent = new Intent(this, FileSelectionActivity.class);
                // FILE_SELECT is the code onActivityResult matches for the file picker's result.
                startActivityForResult(intent, App_Constants.FILE_SELECT);
                break;

        }
    }


    /**
     * No output URI is given, so the camera app returns only a small thumbnail bitmap in the data
     * extra. onActivityResult saves that bitmap to the media store.
     */
    private void cameraIntent() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
    }


    /**
     * Replaces the terms adapter and its layout manager. It is called from onCreate and again on
     * each resume, so earlier rows are dropped.
     */
    public void initPaymentTermAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        rvPayterms.setLayoutManager(llm);
        feePaymentTermsAdapter = new AdvFeeCaptureTermsAdapter(this, this);
        rvPayterms.setAdapter(feePaymentTermsAdapter);
    }

    /**
     * Fetches the full profile for the fee model's student id. Success fills studentBean, which
     * the header and payee picker depend on. An HTTP error is handed to APIError.parseError.
     */
    private void getStudentInfo(String studentId) {

        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);

        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Replacing the field here is what lets a later payee pick copy real
                            // contact details.
                            studentBean = response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                            }
                        }
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, AdvCaptureStudentFeeActivity.this, "get_student_info");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable error) {
                // A cancelled call is ignored. Other failures only hide the spinner and leave the
                // header as it was.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Fills the header from the profile. The primary-contact string picks, ignoring case, which
     * person fills the contact fields. Any exception is swallowed, so a failure partway leaves the
     * later fields unset.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentBean) {
        try {
            // The name is shown only when both first and last name exist.
            if (studentBean != null && studentBean.getFirstName() != null && studentBean.getLastName() != null) {
                txt_studentname_capture.setText(studentBean.getFirstName() + " " + studentBean.getLastName());
            }
            if (studentBean != null && studentBean.getStudentId() != null) {
                // The id is shown with a leading space after its caption.
                txt_student_id_capture.setText(" " + studentBean.getStudentId());
            }
            if (studentBean != null && studentBean.getPrimaryContact() != null && !studentBean.getPrimaryContact().isEmpty()) {
                // Father and mother are read only when at least one parent record exists. The
                // guardian check below sits outside this block, so a guardian contact still shows
                // with no parents recorded.
                if (studentBean.getParent1() != null || studentBean.getParent2() != null) {
                    // FATHER maps to parent1 and needs that record. MOTHER maps to parent2 in the
                    // branch below.
                    if (studentBean.getPrimaryContact().equalsIgnoreCase("FATHER") && studentBean.getParent1() != null) {
                        if (studentBean.getParent1().getLastName() != null) {
                            txt_prim_name_capture.setText(studentBean.getParent1().getFirstName() + " " + studentBean.getParent1().getLastName());
                        } else {
                            txt_prim_name_capture.setText(studentBean.getParent1().getFirstName());
                        }
                        if (studentBean.getParent1().getPhoneNo() != null) {
                            txt_prim_contactno_capture.setText(studentBean.getParent1().getPhoneNo());
                        }
                        if (studentBean.getParent1().getEmailId() != null) {
                            txt_prim_email_capture.setText(studentBean.getParent1().getEmailId());
                        }
                        txt_prim_relation_capture.setText("FATHER");
                    } else if (studentBean.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        if (studentBean.getParent2() != null) {
                            // The first name is written alone, then overwritten with first and
                            // last name when a last name exists.
                            if (studentBean.getParent2().getFirstName() != null) {
                                txt_prim_name_capture.setText(studentBean.getParent2().getFirstName());
                                if (studentBean.getParent2().getLastName() != null) {
                                    txt_prim_name_capture.setText(studentBean.getParent2().getFirstName() + " " + studentBean.getParent2().getLastName());
                                }
                            }
                            txt_prim_contactno_capture.setText(studentBean.getParent2().getPhoneNo());
                            txt_prim_relation_capture.setText("MOTHER");
                            txt_prim_email_capture.setText(studentBean.getParent2().getEmailId());
                        }
                    }
                }
                // The relation text set in each branch is a fixed uppercase literal, whatever case
                // the profile used.
                if (studentBean.getGuardian() != null) {
                    if (studentBean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                        txt_prim_name_capture.setText(studentBean.getGuardian().getFirstName() + " " + studentBean.getGuardian().getLastName());
                        txt_prim_contactno_capture.setText(studentBean.getGuardian().getPhoneNo());
                        txt_prim_relation_capture.setText("GUARDIAN");
                        txt_prim_email_capture.setText(studentBean.getGuardian().getEmailId());
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Stamps the capture bean with the school, student, totals and today's date, and attaches the
     * payment details for the checked mode. The capture click calls it before setting the final
     * amount and term.
     */
    public void setCaptureBean() {
        try {
            studentCaptureBean.setCreatedBy(Utility.getCurrentDate());
            studentCaptureBean.setCreatedBy(entity.getEmailId());
            studentCaptureBean.setDeleted(false);
            // The currency is a fixed code and is not read from the school settings.
            studentCaptureBean.setCurrency("INR");
            // totalAmount is the student's total due fee, while amount below is what is being paid
            // now.
            studentCaptureBean.setTotalAmount(studentLevelFeeModel.getTotalDueFee());
            studentCaptureBean.setGradeId(studentLevelFeeModel.getGradeId());
            studentCaptureBean.setSchoolId(entity.getSchoolId());
            studentCaptureBean.setSchoolYear(entity.getSchoolYear());
            studentCaptureBean.setStudentId(studentLevelFeeModel.getStudentId());
            studentCaptureBean.setPaymentDate(Utility.getshortCurrentDate());
            studentCaptureBean.setTransactionType("PAYMENT");

            // An empty amount leaves any earlier amount in place. The capture click sets the
            // amount again afterwards in any case.
            if (!txtTotalAmount.getText().toString().isEmpty()) {
                studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString()));
            }

            // The method follows which radio is checked, not paymenttype, and no method is set
            // when none is checked. The cash branch also brings paymenttype back in line with the
            // button label.
            if (rb_pm_cash.isChecked()) {
                studentCaptureBean.setPaymentMethod("CASH");
                paymenttype = rb_pm_cash.getText().toString().trim();
            } else if (rb_pm_cheque.isChecked()) {
                // A new cheque record is built on each call from the current field text, trimmed.
                CaptureStudentFeeModel.TransactionBean.BankCheque bankCheque = new CaptureStudentFeeModel.TransactionBean.BankCheque();
                bankCheque.setAccNo(txt_chq_acc_no.getText().toString().trim());

                bankCheque.setChequeFrontSideImageUri(chqfrontimgURI);

                bankCheque.setChequeNo(txt_chq_no.getText().toString().trim());
                bankCheque.setBankName(txt_chq_bnk_name.getText().toString().trim());
                bankCheque.setBranchAddressLine1(txt_chq_branch_addr.getText().toString().trim());
                bankCheque.setBranchCity(txt_chq_branch_city.getText().toString().trim());
                bankCheque.setBranchCode(txt_chq_branch_code.getText().toString().trim());
                bankCheque.setBranchName(txt_chq_branch_name.getText().toString().trim());

                studentCaptureBean.setBankCheque(bankCheque);
                studentCaptureBean.setPaymentMethod("CHEQUE");
            } else if (rb_pm_other.isChecked()) {
                // Ewallet is an inner class of TransactionBean, so it is created through the bean
                // instance.
                CaptureStudentFeeModel.TransactionBean.Ewallet ewallet = studentCaptureBean.new Ewallet();
                ewallet.setEwalletName(etpayment_mode.getText().toString().trim());
                ewallet.setEwalletTransactionId(ettranstion_id.getText().toString().trim());
                studentCaptureBean.setEwallet(ewallet);
                studentCaptureBean.setPaymentMethod("E_WALLET");
            }
        } catch (Exception ex) {
            // Errors such as a null fee model or null credentials end here as a toast and leave
            // the bean partly filled.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a modal list of FATHER, MOTHER and GUARDIAN under the given view. A pick writes the
     * relation into the view and, when that person exists in studentBean, builds a Payee from
     * their details and sets it on the capture bean.
     */
    private void show_drop_down_to_select(final TextView textView, final String which) {
        final CaptureStudentFeeModel.TransactionBean.Payee payee = new CaptureStudentFeeModel.TransactionBean.Payee();
        List<String> parentdetails = new ArrayList<>();
        parentdetails.add("FATHER".toUpperCase());
        parentdetails.add("MOTHER".toUpperCase());
        parentdetails.add("GUARDIAN".toUpperCase());

        try {
            listPopupWindow = new ListPopupWindow(this);

            // Only the parentinfo value of which gets the relation list as its adapter.
            if (which.equalsIgnoreCase("parentinfo")) {
                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, parentdetails));
            }
            listPopupWindow.setAnchorView(textView);
            // The width is 400 raw pixels, so it is not scaled by screen density.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int which2, long id) {
                    if (which.equalsIgnoreCase("parentinfo")) {
                        // The label set here is read back and compared, ignoring case, to pick the
                        // source person.
                        textView.setText(parentdetails.get(which2));
                        textView.setTextColor(getResources().getColor(R.color.black));

                        // If no profile has loaded, studentBean is still the empty bean, so every
                        // relation lookup finds no person and no payee is set.
                        if (studentBean != null) {
                            if (textView.getText().toString().equalsIgnoreCase("MOTHER")) {
                                if (studentBean.getParent2() != null) {
                                    if (studentBean.getParent2().getFirstName() != null) {
                                        payee.setFirstName(studentBean.getParent2().getFirstName());
                                    }
                                    if (studentBean.getParent2().getLastName() != null) {
                                        payee.setLastName(studentBean.getParent2().getLastName());
                                    }

                                    if (studentBean.getParent2().getEmailId() != null) {
                                        payee.setEmail(studentBean.getParent2().getEmailId());
                                    }
                                    if (studentBean.getParent2().getPhoneNo() != null) {
                                        payee.setPhoneNo(studentBean.getParent2().getPhoneNo());
                                    }

                                    if (studentBean.getAddress() != null) payee.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                    studentCaptureBean.setPayee(payee);
                                }
                            } else if (textView.getText().toString().equalsIgnoreCase("FATHER")) {
                                // The father's fields are copied as they are, nulls included,
                                // unlike the mother and guardian branches, which skip null fields.
                                if (studentBean.getParent1() != null) {
                                    payee.setFirstName(studentBean.getParent1().getFirstName());
                                    payee.setLastName(studentBean.getParent1().getLastName());
                                    payee.setEmail(studentBean.getParent1().getEmailId());
                                    // The address line comes from the student's own address and is
                                    // shared by every relation.
                                    if (studentBean.getAddress() != null) payee.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                    payee.setPhoneNo(studentBean.getParent1().getPhoneNo());
                                    studentCaptureBean.setPayee(payee);
                                }
                            } else if (textView.getText().toString().equalsIgnoreCase("GUARDIAN")) {
                                // Each guardian field is copied only when present, and the payee
                                // is set once the guardian record exists.
                                if (studentBean.getGuardian() != null) {

                                    if (studentBean != null && studentBean.getGuardian() != null && studentBean.getGuardian().getFirstName() != null) {
                                        payee.setFirstName(studentBean.getGuardian().getFirstName());
                                    }
                                    if (studentBean != null && studentBean.getGuardian() != null && studentBean.getGuardian().getLastName() != null) {
                                        payee.setLastName(studentBean.getGuardian().getLastName());
                                    }
                                    if (studentBean != null && studentBean.getGuardian() != null && studentBean.getGuardian().getEmailId() != null) {
                                        payee.setEmail(studentBean.getGuardian().getEmailId());
                                    }
                                    if (studentBean != null && studentBean.getGuardian() != null && studentBean.getAddress() != null && studentBean.getAddress().getAddressLine1() != null) {
                                        payee.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                    }
                                    if (studentBean != null && studentBean.getGuardian() != null && studentBean.getGuardian().getPhoneNo() != null) {
                                        payee.setPhoneNo(studentBean.getGuardian().getPhoneNo());
                                    }
                                    studentCaptureBean.setPayee(payee);
                                }
                            }
                        }
                    }

                    // The popup closes on every pick, including one that set no payee.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds picked files or a camera thumbnail to selectedFiles and refreshes the attachment list.
     * It runs before onResume, so the attachments outlive the reset done there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    data.getStringExtra("api");
                }
            }

        } else if (requestCode == App_Constants.FILE_SELECT) {
            if (RESULT_OK == resultCode) {
                // The cast assumes the picker filled upload with File objects, and it needs a
                // non-null data intent.
                ArrayList<File> returnValue = (ArrayList<File>) data.getSerializableExtra("upload");

                for (File file : returnValue) {

                    String path = file.getAbsolutePath();
                    Log.e("PATH========", path);
                    // Only entries whose path contains a slash are added.
                    if (file.toString().contains("/")) {
                        selectedFiles.add(new FilesBean(file.getName(), path));
                    }
                }

                // The divider is added only while none exists, so repeated picks do not stack
                // dividers. The adapter is then rebuilt with the whole list.
                llAttachments.setVisibility(View.VISIBLE);
                if (rvAttachments.getItemDecorationCount() == 0) rvAttachments.addItemDecoration(new DividerItemDecoration(AdvCaptureStudentFeeActivity.this, DividerItemDecoration.VERTICAL));
                filesAdapter = new FilesAdapter(this);
                rvAttachments.setAdapter(filesAdapter);
                filesAdapter.addItem(selectedFiles);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Missing data or extras give a null bitmap, which adds nothing.
            Bundle extras = data != null ? data.getExtras() : null;
            Bitmap bmp;
            if (extras != null) {
                bmp = (Bitmap) extras.get("data");
            } else {
                bmp = null;
            }
            // A camera app that returns no thumbnail adds nothing.
            if (bmp != null) {
                // The thumbnail is written to the media store and its file path is read back, so
                // the attachment points at a real file, the same way picked files do.
                Uri tempUri = getImageUri(this, bmp);
                File finalFile = new File(getRealPathFromURI(tempUri));
                String path = finalFile.toString();
                System.out.println(finalFile);

                selectedFiles.add(new FilesBean(finalFile.getName(), path));
                llAttachments.setVisibility(View.VISIBLE);
                if (rvAttachments.getItemDecorationCount() == 0) rvAttachments.addItemDecoration(new DividerItemDecoration(AdvCaptureStudentFeeActivity.this, DividerItemDecoration.VERTICAL));
                filesAdapter = new FilesAdapter(this);
                rvAttachments.setAdapter(filesAdapter);
                filesAdapter.addItem(selectedFiles);
            }
        }
        // Forwarded last, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * insertImage stores the bitmap in the shared image collection under the title Title and
     * returns the new content URI as a string, which is parsed back into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column, which holds the file path, from the first row of the content query.
     * The finally block closes the cursor even when the read throws.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }


    /**
     * Fetches every transaction of the student for the school year and fills the history list. The
     * student id is taken from the fee model read from the intent, so it is there before the
     * profile has loaded.
     * On each failure path the adapter is swapped for an empty one, so rows from an earlier load
     * do not remain, and the empty view shows the no-data text.
     */
    public void getStudentTranscations() {
        {
            // Uses this activity as the progress context, while the fee-term calls pass the
            // application context.
            Utility.showProgress(AdvCaptureStudentFeeActivity.this, getString(R.string.processing));
            // The model's student id takes priority. The profile bean's id is used only when the
            // model is null.
            getStudentTransactionCall = SmartSchoolApp.getInstance().getApi().
                    getTransactionsbyStudentId(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel != null ? studentLevelFeeModel.getStudentId() : studentBean.getStudentId());
            getStudentTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
                @Override
                public void onResponse(Call<CaptureStudentFeeModel> call, Response<CaptureStudentFeeModel> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            Utility.hideProgress();
                            if (response.body().isStatus()) {
                                if (response.body().getResult() != null) {
                                    // The list from the body is sorted in place and then handed to
                                    // the adapter.
                                    getTransctionResult = response.body().getResult();
                           /*  Sorting list according to PaymentTerm Name */
                                    Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                        @Override
                                        public int compare(CaptureStudentFeeModel.TransactionBean lhs, CaptureStudentFeeModel.TransactionBean rhs) {
                                            // A null term name throws here, and the catch below
                                            // turns that into the error toast.
                                            return lhs.getPaymentTermName().compareTo(rhs.getPaymentTermName());

                                        }
                                    });


             /*  Sorting list according to PaymentDate, newest first */

                                    Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                        @Override
                                        public int compare(CaptureStudentFeeModel.TransactionBean lhs, CaptureStudentFeeModel.TransactionBean rhs) {
                                            // Collections.sort is stable, so this second pass
                                            // orders by date with the newest first, while equal
                                            // dates keep the term-name order from the first pass.
                                            // Pairs with a missing or unparsable date compare as
                                            // equal and keep that order as well. For example, two
                                            // same-day payments for Term 2 and Term 1, plus an
                                            // older one, end as Term 1, Term 2, then the older
                                            // one.
                                            if (rhs.getPaymentDate() != null && lhs.getPaymentDate() != null) {

                                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                                                try {
                                                    Date date1 = format.parse(rhs.getPaymentDate());
                                                    Date date2 = format.parse(lhs.getPaymentDate());

                                                    // rhs is compared with lhs, which reverses the
                                                    // natural order so later dates sort first.
                                                    return date1.compareTo(date2);

                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                            return 0;

                                        }
                                    });

                                    // Items go into the adapter that initPaymentHistoryAdapter set
                                    // up.
                                    paymentHistoryAdapter.addItems(getTransctionResult);
                                } else {
                                    Utility.hideProgress();
                                    paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvCaptureStudentFeeActivity.this, studentLevelFeeModel);
                                    rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                    // The list's empty view must contain a TextView with the id
                                    // empty.
                                    TextView tv = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                                    tv.setText(getString(R.string.no_data));
                                    Toast.makeText(AdvCaptureStudentFeeActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Utility.hideProgress();
                                paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvCaptureStudentFeeActivity.this, studentLevelFeeModel);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                TextView tv = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                                tv.setText(getString(R.string.no_data));
                                Utility.hideProgress();
                                Toast.makeText(AdvCaptureStudentFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Utility.hideProgress();
                            paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvCaptureStudentFeeActivity.this, studentLevelFeeModel);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            TextView tv = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                            tv.setText(getString(R.string.no_data));


                        }


                    } catch (Exception ex) {
                        Utility.hideProgress();
                        ex.printStackTrace();
                        Toast.makeText(AdvCaptureStudentFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    } finally {
                        // The finally block hides the spinner on every path through onResponse.
                        Utility.hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                    // A network failure keeps whatever history is already shown.
                    Utility.hideProgress();
                    Toast.makeText(AdvCaptureStudentFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Returns the net amount recorded for the selected term: payments minus refunds among
     * transactions whose term id matches, ignoring case. For example, payments of 500 and 300 with
     * a refund of 100 give 700. The result is also stored in paidAmount.
     */
    public double getPaidAmount(List<CaptureStudentFeeModel.TransactionBean> getTransctionResult) {

        final double Payment;
        double CAPTURE = 0;
        double REFUND = 0;
        double PAID = 0;
        // Resetting first means a call with no selected term returns 0 and clears any earlier
        // total.
        paidAmount = PAID;
        if (selectedTerm != null) {

            for (int i = 0; i < getTransctionResult.size(); i++) {

                // Transactions lacking a type or a term id are skipped, and types other than
                // PAYMENT and REFUND add nothing.
                if (getTransctionResult.get(i).getTransactionType() != null) {
                    if (getTransctionResult.get(i).getPaymentTermId() != null && selectedTerm.getPaymentTermId() != null
                            && getTransctionResult.get(i).getPaymentTermId().equalsIgnoreCase(selectedTerm.getPaymentTermId())) {

                        if (getTransctionResult.get(i).getTransactionType().equalsIgnoreCase("PAYMENT")) {
                            CAPTURE = CAPTURE + getTransctionResult.get(i).getAmount();
                        } else if (getTransctionResult.get(i).getTransactionType().equalsIgnoreCase("REFUND")) {
                            REFUND = REFUND + getTransctionResult.get(i).getAmount();
                        }
                    }
                }

            }

            Payment = CAPTURE - REFUND;
            paidAmount = paidAmount + Payment;
        }
        return paidAmount;
    }

    /**
     * Records the term just chosen, recomputes the payable and remaining totals from the adapter's
     * checked items, and shows the chosen term's previous amount. It then writes the checked list
     * back into the fee model, which the capture click sends as STUDENT FEE.
     */
    public void getSelectedPosition(FeePaymentTerm listItemModel) {
        selectedTerm = listItemModel;
        totalamount = 0;
        // Sums paidAmount, which setPaymentTerms set to each term's outstanding balance. For
        // example, checked terms of 1000 and 500 against a due of 4000 give a total of 1500.0 and
        // a remaining 2500.0. With no checked items the loop does not run and both fields keep
        // their old text.
        for (int i = 0; i < dueAsOfTodayPaymentInformationAdapter.getCheckedItems().size(); i++) {
            if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().get(i).isChecked() == true) {
                totalamount += dueAsOfTodayPaymentInformationAdapter.getCheckedItems().get(i).getPaidAmount();
            }
            // The text is written and parsed back inside the loop, and the last pass leaves the
            // full sum.
            txtTotalAmount.setText(String.valueOf(totalamount));
            double totalpayableamount = Double.parseDouble(txtTotalAmount.getText().toString());
            // Parsing needs the numeric due total written by setPaymentTerms. Any other text
            // throws NumberFormatException here.
            double total_due_am = Double.parseDouble(txtTotalDueAmount.getText().toString());
            double remainingamount = (total_due_am-totalpayableamount);
            txtRemaingAmount.setText(String.valueOf(remainingamount));


        }
        // Shows the previous amount of the term passed in, not a sum over the checked terms.
        txt_previous_amount.setText(String.valueOf(String.valueOf(listItemModel.getPreviousAmount())));

        // The fee model's term list is replaced only when the model already has a payment-terms
        // holder.
        if (studentLevelFeeModel != null &&
                studentLevelFeeModel.getFeePaymentTerms() != null) {
            studentLevelFeeModel.getFeePaymentTerms().setPaymentTerm(dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
        }
    }
}
