/*
 * Records one fee payment for a student. The student arrives in the "STUDENT FEE" intent extra,
 * and Retrofit calls then load the student's payment terms, transaction history and profile into
 * fields that later clicks read. onResume runs init, which starts these requests again and clears
 * the chosen term, payee and amount, so each return to the screen starts a fresh selection. The
 * public setTerminfo and getSelectedPosition set selectedTerm and the amount field. The capture
 * button checks the inputs for the chosen payment method, fills studentCaptureBean through
 * setCaptureBean, passes everything to AdvFeeReceiptScreenActivity and finishes.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import ca.elvenix.SmartSchool.adv_acadamic_fee.adapter.AdvFeeCaptureTermsAdapter;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adapter.AdvPaymentHistoryAdapter;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adapter.AdvTotalFeeAdapter;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adapter.DueAsOfTodayPaymentInformationAdapter;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.GetSingleStudentLevelFeeResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.hendrix.pdfmyxml.PdfDocument;
import com.hendrix.pdfmyxml.viewRenderer.AbstractViewRenderer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import id.zelory.compressor.Compressor;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Click handlers and Retrofit callbacks both change the same fields, and Retrofit on Android
 * delivers callbacks on the main thread, so they never run at the same time. The order in which
 * responses arrive still decides which values later clicks see.
 */
public class AdvCaptureStudentFeeActivity extends AppCompatActivity {
    @BindView(R.id.rg_payment_modes)
    RadioGroup rg_payment_modes;
    @BindView(R.id.rv_payterms)
    RecyclerView rvPayterms;
    @BindView(R.id.rv_paytermsadv)
    RecyclerView rvPaytermsAdv;
    @BindView(R.id.sg_student_fee)
    SegmentedGroup sg_student_fee;
    @BindView(R.id.rb_as_of_today)
    RadioButton rb_as_of_today;
    @BindView(R.id.rb_total_fee)
    RadioButton rb_total_fee;
    @BindView(R.id.rb_payment_history)
    RadioButton rb_payment_history;
    @BindView(R.id.iv_studentimage_capture)
    ImageView iv_studentimage_capture;
    @BindView(R.id.txt_student_id_capture)
    TextView txt_student_id_capture;
    @BindView(R.id.txt_studentname_capture)
    TextView txt_studentname_capture;
    @BindView(R.id.txt_prim_name_capture)
    TextView txt_prim_name_capture;
    @BindView(R.id.txt_prim_contactno_capture)
    TextView txt_prim_contactno_capture;
    @BindView(R.id.txt_prim_email_capture)
    TextView txt_prim_email_capture;
    @BindView(R.id.txt_prim_relation_capture)
    TextView txt_prim_relation_capture;
    @BindView(R.id.txt_payee_capt)
    TextView txt_payee_capt;
    @BindView(R.id.txt_paymentdate_capt)
    TextView txt_paymentdate_capt;
    @BindView(R.id.txt_previous_amount)
    TextView txt_previous_amount;
    @BindView(R.id.txt_total_amount)
    EditText txtTotalAmount;
    @BindView(R.id.txt_total_dueamount)
    TextView txtTotalDueAmount;
    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;
    @BindView(R.id.toolbar_capturefee)
    Toolbar toolbar;
    @BindView(R.id.rb_pm_cash)
    RadioButton rb_pm_cash;
    @BindView(R.id.rb_pm_cheque)
    RadioButton rb_pm_cheque;
    @BindView(R.id.rb_pm_other)
    RadioButton rb_pm_other;
    @BindView(R.id.viewanim_paymenttypes)
    ViewAnimator viewanim_paymenttypes;
    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;
    @BindView(R.id.ll_capture_image)
    LinearLayout ll_capture_image;
    @BindView(R.id.txt_chq_acc_no)
    EditText txt_chq_acc_no;
    @BindView(R.id.txt_chq_no)
    EditText txt_chq_no;
    @BindView(R.id.txt_chq_bnk_name)
    EditText txt_chq_bnk_name;
    @BindView(R.id.txt_chq_branch_addr)
    EditText txt_chq_branch_addr;
    @BindView(R.id.txt_chq_branch_city)
    EditText txt_chq_branch_city;
    @BindView(R.id.txt_chq_branch_code)
    EditText txt_chq_branch_code;
    @BindView(R.id.txt_chq_branch_name)
    EditText txt_chq_branch_name;
    @BindView(R.id.etpayment_mode)
    EditText etpayment_mode;
    @BindView(R.id.ettranstion_id)
    EditText ettranstion_id;
    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    @BindView(R.id.txt_grade_student_capture)
    TextView txt_grade_student_capture;
    @BindView(R.id.txt_remaing_amount)
    TextView txtRemaingAmount;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.feelevelLL)
    LinearLayout feelevelLL;


    double total_amount, total_due_amount;
    /**
     * Sum of the paid amounts of the checked rows, worked out again from zero on each
     * getSelectedPosition call.
     */
    double totalamount;
    private String classId;
    private String gradeId;
    /**
     * Net amount already paid on the selected term, payments minus refunds, written by
     * getPaidAmount. It is sent as "PREVIOUS PAYMENT" and stays 0 until setTerminfo has run once.
     */
    private double paidAmount;
    boolean isDueAmount = true;
    ListPopupWindow listPopupWindow;
    /**
     * Amount setTerminfo shows for the term: the amount it receives minus the net amount already
     * paid on that term.
     */
    double paymentamount;

    CaptureStudentFeeModel.TransactionBean.Payee payeeItem;
    CaptureStudentFeeModel.TransactionBean.BankCheque bankChequeItem;
    CaptureStudentFeeModel.TransactionBean.CreditCard creditCardItem;
    CaptureStudentFeeModel.TransactionBean.Ewallet eWalletItem;
    private AdvFeeCaptureTermsAdapter feePaymentTermsAdapter;
    private AdvPaymentHistoryAdapter paymentHistoryAdapter;
    private DueAsOfTodayPaymentInformationAdapter dueAsOfTodayPaymentInformationAdapter;
    private AdvTotalFeeAdapter advTotalFeeAdapter;
    /**
     * Label text of the chosen payment radio button. onClick compares it with the button labels to
     * pick which group of checks runs; the third group compares it with the other_payment_method
     * string resource.
     */
    String paymenttype;
    /**
     * Admin credential read once in onCreate. It supplies the school id, school year and creator
     * email for requests and for the capture bean.
     */
    CredentialBean entity;
    private FilesAdapter filesAdapter;
    /**
     * Request code for the camera capture result, matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 111;
    /**
     * Request code passed to requestPermissions when camera permission is missing.
     */
    private static final int CAMERA_REQUEST_CODE = 501;

    /**
     * Student's transactions from getStudentTranscations, sorted newest first. It starts as an
     * empty list, so getPaidAmount and setPaymentTermsAdapterUI just find no match before the
     * response arrives.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Replaced by each successful fee-terms response from either request, then rewritten in place
     * by setPaymentTerms.
     */
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();

    /**
     * Term the capture will be recorded against. All three validation branches need it, and
     * onResume clears it.
     */
    private FeePaymentTerm selectedTerm;
    /**
     * Shared by the as-of-today and the total-fee requests, so it holds only the most recently
     * started call.
     */
    private Call<GetSingleStudentLevelFeeResponse> getAsOfTodayFeeTermsApiCall;
    /**
     * Starts as an empty bean, so the payee dropdown can read it before the profile response
     * arrives. A successful getStudentInfo response replaces it.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;

    private Call<GetStudentProfileResponse> getStudentInfoCall;

    /**
     * Set from the intent in init, and later changed by getSelectedPosition, which swaps its term
     * list for the checked rows.
     */
    private StudentLevelFeeModel studentLevelFeeModel;

    /**
     * Every file picked or photographed in this session. It only grows, and each result rebuilds
     * the attachment list from all of it.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private Call<CommonResponse> capturePaytermApi;
    /**
     * Created once in onCreate and kept across resumes. init replaces its line items, onResume
     * clears its payee, and setCaptureBean fills the rest just before it is passed on.
     */
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;
    private Handler mSendMessagehandler = new Handler();

    // Fills the capture bean once attachments are selected, otherwise checks again in 5 seconds
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0) {

                setCaptureBean();

            } else {
                mSendMessagehandler.postDelayed(runnable, 5000);
            }

        }
    };
    /**
     * Server path of the most recent successful upload, empty until then. Each upload overwrites
     * it, so with several attachments the value is whichever response arrived last. setCaptureBean
     * copies it into the cheque details.
     */
    private String chqfrontimgURI = "";
    List<FeePaymentTerm> selectedPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raw_captureadv_fee);
        // Must come after setContentView and before any bound view is used, because the @BindView
        // fields stay null until bind runs.
        ButterKnife.bind(this);
        // A null admin here makes every later use of entity throw.
        entity = SmartSchoolApp.getInstance().getAdmin();
        setHeaderInfo();
        initPaymentTermAdapter();
        initPaymentHistoryAdapter();
        // Both this and the next call attach an adapter to rvPaytermsAdv, so after onCreate the
        // total-fee adapter is the one shown until setPaymentTerms swaps in a new as-of-today
        // adapter.
        iniAsOfTodayAdapter();
        iniTotalFeeAdapter();
        // Starts as the cash label, so the cash checks apply until another mode is picked.
        paymenttype = rb_pm_cash.getText().toString().trim();
        // INVISIBLE rather than GONE keeps the attachment strip's space, so the layout does not
        // shift when cheque or other is chosen.
        ll_capture_image.setVisibility(View.INVISIBLE);
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();
        txt_paymentdate_capt.setText(Utility.getshortCurrentDate());
        // The as-of-today and total-fee tabs both show child 0, the terms list, and history shows
        // child 2. Child 3 is the message view that a fee-terms response with status false
        // switches to.
        sg_student_fee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_as_of_today){
                    viewanim_studentfee.setDisplayedChild(0);
                    // studentLevelFeeModel may still be null here; getDueAsOfTodayDetails checks
                    // it before sending.
                    getDueAsOfTodayDetails(studentLevelFeeModel);
                }else if (checkedId == R.id.rb_total_fee){
                    viewanim_studentfee.setDisplayedChild(0);
                    iniTotalFeeAdapter();
                    // getAdvanceTotalFee reads stud.getStudentId() without a null check. Its
                    // response also goes through setPaymentTerms, which replaces the total-fee
                    // adapter just attached.
                    getAdvanceTotalFee(studentLevelFeeModel);
                }else if (checkedId == R.id.rb_payment_history){
                    viewanim_studentfee.setDisplayedChild(2);
                    // A new history adapter takes the current model and selectedTerm before the
                    // transactions are fetched again.
                    initPaymentHistoryAdapter();
                    getStudentTranscations();
                }
            }
        });


        // Cash shows child 0 and hides the attachment strip. Cheque shows child 1 and other shows
        // child 2, and both show the strip.
        rg_payment_modes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pm_other:
                        paymenttype = rb_pm_other.getText().toString().trim();
                        ll_capture_image.setVisibility(View.VISIBLE);
                        viewanim_paymenttypes.setDisplayedChild(2);
                        break;

                    case R.id.rb_pm_cheque:
                        paymenttype = rb_pm_cheque.getText().toString().trim();
                        ll_capture_image.setVisibility(View.VISIBLE);
                        viewanim_paymenttypes.setDisplayedChild(1);
                        break;

                    case R.id.rb_pm_cash:
                        ll_capture_image.setVisibility(View.INVISIBLE);
                        viewanim_paymenttypes.setDisplayedChild(0);
                        paymenttype = rb_pm_cash.getText().toString().trim();
                        break;
                }
            }
        });
    }

    /**
     * Attaches an empty due-as-of-today adapter to rvPaytermsAdv. Rows arrive later through
     * setPaymentTerms, which replaces this instance.
     */
    private void iniAsOfTodayAdapter() {
        dueAsOfTodayPaymentInformationAdapter =
                new DueAsOfTodayPaymentInformationAdapter(AdvCaptureStudentFeeActivity.this, AdvCaptureStudentFeeActivity.this);
        rvPaytermsAdv.setLayoutManager(new LinearLayoutManager(this));
        rvPaytermsAdv.setAdapter(dueAsOfTodayPaymentInformationAdapter);
    }
    /**
     * Attaches an empty total-fee adapter to rvPaytermsAdv, replacing whatever adapter was there.
     * The total-fee tab calls it again each time it is chosen.
     */
    private void iniTotalFeeAdapter() {
        advTotalFeeAdapter =
                new AdvTotalFeeAdapter(this, this);
        rvPaytermsAdv.setLayoutManager(new LinearLayoutManager(this));
        rvPaytermsAdv.setAdapter(advTotalFeeAdapter);
    }
    /**
     * The adapter gets studentLevelFeeModel and selectedTerm as they are now; in onCreate both are
     * still null.
     */
    private void initPaymentHistoryAdapter() {
        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvCaptureStudentFeeActivity.this,
                studentLevelFeeModel, selectedTerm);
        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(this));
        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
    }

    /**
     * Fetches every payment term of the student for the admin's school year, with no date limit,
     * and passes them to setPaymentTerms. Each level of the response is checked for null, and
     * nothing changes if one is missing. Status false puts the server message on the no-data view.
     * An unsuccessful HTTP status only hides the progress, and any exception, such as a null body,
     * shows the generic error.
     */
    private void getAdvanceTotalFee(StudentLevelFeeModel stud) {
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        // The progress dialog is opened with the application context, and each response path
        // closes it.
        Utility.showProgress(getApplicationContext(), getString(R.string.processing));
        getAsOfTodayFeeTermsApiCall = SmartSchoolApp.getInstance()
                .getApi()
                .listingFeePaymentTerms(entity.getSchoolId(),
                        entity.getSchoolYear(),
                        stud.getStudentId());
        getAsOfTodayFeeTermsApiCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
            @Override
            public void onResponse(Call<GetSingleStudentLevelFeeResponse> call,
                                   Response<GetSingleStudentLevelFeeResponse>
                                           response) {
                // Progress is hidden first, so every outcome below starts without the dialog.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().getFeePaymentTerms() != null) {
                                    if (response.body().getResult().getFeePaymentTerms()
                                            .getPaymentTerm() != null) {
                                        // The field keeps the server's list, which setPaymentTerms
                                        // then rewrites in place.
                                        studentFeePaymentTerms = response.body().getResult()
                                                .getFeePaymentTerms().getPaymentTerm();
                                        setPaymentTerms(studentFeePaymentTerms);
                                    }
                                }
                            }
                        } else {
                            Utility.hideProgress();
                            // A missing body throws here, and the catch shows the generic error.
                            txt_no_data.setText(response.body().getMessage());
                            viewanim_studentfee.setDisplayedChild(3);
                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSingleStudentLevelFeeResponse> call, Throwable t) {
                Utility.hideProgress();
                // A network failure is only logged and shown as a toast; the terms list and views
                // stay unchanged.
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Same flow as getAdvanceTotalFee, but it asks only for terms due up to today. Today's date is
     * read as dd-MM-yyyy and sent as yyyy-MM-dd. Unlike getAdvanceTotalFee it sends nothing when
     * stud or its student id is null.
     */
    private void getDueAsOfTodayDetails(StudentLevelFeeModel stud) {
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getApplicationContext(), getString(R.string.processing));
        String todaydate = DateFunction.ConvertDate
                (DateFunction.getTodayDate(), "dd-MM-yyyy",
                        "yyyy-MM-dd");
        // Called from init and from the tab listener; either may pass a null model.
        if (stud != null && stud.getStudentId() != null) {
            getAsOfTodayFeeTermsApiCall = SmartSchoolApp.getInstance()
                    .getApi()
                    .getlistingFeePaymentTermsbyDate(entity.getSchoolId(),
                            entity.getSchoolYear(),
                            stud.getStudentId(),
                            todaydate);
            getAsOfTodayFeeTermsApiCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
                @Override
                public void onResponse(Call<GetSingleStudentLevelFeeResponse> call,
                                       Response<GetSingleStudentLevelFeeResponse>
                                               response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {

                            Utility.hideProgress();
                            // A response with status true but no terms list leaves the terms view
                            // unchanged.
                            if (response.body().isStatus()) {
                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().getFeePaymentTerms() != null) {
                                        if (response.body().getResult().getFeePaymentTerms()
                                                .getPaymentTerm() != null) {
                                            studentFeePaymentTerms = response.body().getResult()
                                                    .getFeePaymentTerms().getPaymentTerm();
                                            setPaymentTerms(studentFeePaymentTerms);
                                        }
                                    }
                                }
                            } else {
                                Utility.hideProgress();
                                txt_no_data.setText(response.body().getMessage());
                                viewanim_studentfee.setDisplayedChild(3);
                            }
                        }
                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getString(R.string.somethingwrong),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetSingleStudentLevelFeeResponse> call, Throwable t) {
                    Utility.hideProgress();
                    Log.e("ERROR UPLOAD", "" + t.getMessage());
                    Toast.makeText(getApplicationContext(),
                            "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



    /**
     * Turns each term into a row to pay and shows the list in a new due-as-of-today adapter,
     * together with the student's total due fee. The total due text written at the end is parsed
     * as a number later by getSelectedPosition.
     */
    private void setPaymentTerms(List<FeePaymentTerm> studentFeePaymentTerms) {
        // The still remaining amount of each term becomes the amount to pay now
        if (studentFeePaymentTerms.size() > 0){
            // Example: a term with paid 300 and remaining 200 becomes previous 300, paid 200 and
            // remaining 0. The old paid value must be saved first because the next line overwrites
            // it. An empty list skips this and just clears the view.
            for (int i = 0; i < studentFeePaymentTerms.size(); i++) {
                studentFeePaymentTerms.get(i).setPreviousAmount(studentFeePaymentTerms.get(i).getPaidAmount());
                studentFeePaymentTerms.get(i).setPaidAmount(studentFeePaymentTerms.get(i).getRemainingAmount());
                studentFeePaymentTerms.get(i).setRemainingAmount(0.0);
            }
        }
        // A new adapter each time replaces the one set by iniAsOfTodayAdapter or
        // iniTotalFeeAdapter, so the onClick checks and getSelectedPosition always read the latest
        // rows.
        dueAsOfTodayPaymentInformationAdapter =
                new DueAsOfTodayPaymentInformationAdapter
                        (AdvCaptureStudentFeeActivity.this, AdvCaptureStudentFeeActivity.this);
        rvPaytermsAdv.setAdapter(dueAsOfTodayPaymentInformationAdapter);
        // studentLevelFeeModel must not be null here. Both callers only send their request after
        // reading the student id from a model.
        dueAsOfTodayPaymentInformationAdapter.addItems(studentFeePaymentTerms, studentLevelFeeModel.getTotalDueFee());
        for (int i = 0; i < dueAsOfTodayPaymentInformationAdapter.getItems().size(); i++) {
            dueAsOfTodayPaymentInformationAdapter.getItems().get(i).getTotalAmount();
        }
        // Shown as String.valueOf of a double, for example "1500.0", which Double.parseDouble
        // reads back without trouble.
        txtTotalDueAmount.setText(String.valueOf(studentLevelFeeModel.getTotalDueFee()));
    }


    /**
     * onActivityResult runs before onResume, so after the file picker or camera returns, init
     * fetches everything again and the term, payee and amount are cleared. The user must pick them
     * again after attaching a file.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
        // Also replaces the term list adapter with a new, empty one on every resume.
        initPaymentTermAdapter();
        setHeaderInfo();
        // Clearing the term makes the capture checks fail until a term is chosen again through
        // setTerminfo or getSelectedPosition.
        selectedTerm = null;
        txt_payee_capt.setText("");
        // The payee text and the bean's payee are cleared together, so the payee check and the
        // shown text agree.
        studentCaptureBean.setPayee(null);
        txtTotalAmount.setText("");
        Utility.hideProgress();

    }

    /**
     * Title is the admin's school name and school year, or the app name when no admin is set. The
     * subtitle is the capture-payment string in small HTML text. Called from both onCreate and
     * onResume.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName()
                    + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.capture_payment) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Up navigation goes through the same finish-and-slide path as Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    public void onBackPressed() {
        // overridePendingTransition must come right after finish for the slide to replace the
        // default exit animation.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }
    /**
     * Reads the student from the intent and starts the history, due-terms and profile requests,
     * which may return in any order. It then builds the capture bean's line items. An exception,
     * for example from a missing extra, ends the method with a toast of its message and skips the
     * steps after it.
     */
    public void init() {
        try {

            studentLevelFeeModel = new StudentLevelFeeModel();
            if (getIntent() != null) {
                // getSerializableExtra returns null when the extra is missing, which replaces the
                // blank model above.
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                // Reads studentLevelFeeModel.getStudentId() directly, so a null model throws into
                // the catch below.
                getStudentTranscations();
                getDueAsOfTodayDetails(studentLevelFeeModel);
                // Shown as grade id and class id joined by one space, only when both are present.
                if (studentLevelFeeModel.getGradeId() != null && studentLevelFeeModel.getClassId() != null) {
                    txt_grade_student_capture.setText(studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());
                }


                if (studentLevelFeeModel != null && studentLevelFeeModel.getStudentId() != null) {
                    getStudentInfo(studentLevelFeeModel.getStudentId());
                }


                // Grade fees come first, then other fees. The list is rebuilt on every resume and
                // replaces the bean's earlier line items.
                List<FeeLineItemModel> lineItems = new ArrayList<>();
                if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeFee() != null)
                    lineItems.addAll(studentLevelFeeModel.getGradeFee());
                if (studentLevelFeeModel != null && studentLevelFeeModel.getOtherFee() != null)
                    lineItems.addAll(studentLevelFeeModel.getOtherFee());
                studentCaptureBean.setLineItems(lineItems);
            }


        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each term whose name matches, ignoring case, the first transaction in getTransctionResult
     * (the newest after sorting) gets that transaction's paid amount. The list then goes to the
     * term list adapter with the total due fee. selectedTerm is written during the loop and set to
     * null at the end, so calling this also clears any chosen term.
     */
    public void setPaymentTermsAdapterUI(
            List<FeePaymentTerm> feePaymentTerms) {

        for (int i = 0; i < feePaymentTerms.size(); i++) {
            selectedTerm = feePaymentTerms.get(i);
            if (getTransctionResult != null && getTransctionResult.size() > 0) {
                if (feePaymentTerms.get(i).getPaymentTermName().equalsIgnoreCase(
                        getTransctionResult.get(0).getPaymentTermName())) {
                    feePaymentTerms.get(i).setPaidAmount
                            (getTransctionResult.get(0).getPaidAmount());
                }
            }
        }
        selectedTerm = null;

        if (feePaymentTermsAdapter != null) {
            feePaymentTermsAdapter.addItems(feePaymentTerms,studentLevelFeeModel.getTotalDueFee());
        }
    }

    /**
     * The capture button checks a payment in a fixed order: term chosen, at least one row checked,
     * payee set, amount entered, then the fields of the chosen method. Only the first failing
     * check shows a message. The payee field opens the relation dropdown, and the two attachment
     * icons open the file picker or the camera.
     */
    @OnClick({R.id.btn_capture_fee, R.id.txt_payee_capt,
            R.id.iv_camera_AttachFile,R.id.img_attachment})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_attachment:
                // The chosen files come back in onActivityResult under App_Constants.FILE_SELECT.
                startActivityForResult(new Intent(this, FileSelectionActivity.class), App_Constants.FILE_SELECT);
                break;
            case R.id.iv_camera_AttachFile:
                // From API 23 camera access is a runtime permission; while it is not granted, this
                // tap only asks for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
                break;

            case R.id.btn_capture_fee:
                if (studentLevelFeeModel != null) {
                    if (paymenttype.equals(rb_pm_cash.getText().toString().trim())) {
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                        } else if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(this, "Please select Payment term", Toast.LENGTH_SHORT).show();
                        } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                        } else if ((txtTotalAmount.getText().toString().isEmpty())) {
                            Toast.makeText(this, "Please select Payment", Toast.LENGTH_SHORT).show();
                        } else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            // Parsing once first means a non-numeric amount throws before
                            // setCaptureBean changes the bean.
                            Double.parseDouble(txtTotalAmount.getText().toString().trim());
                            Intent mIntent = new Intent(AdvCaptureStudentFeeActivity.this, AdvFeeReceiptScreenActivity.class);
                            // setCaptureBean already stores the amount, and the next line sets it
                            // again from the same text.
                            setCaptureBean();
                            studentCaptureBean.setAmount((Double.parseDouble((txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()))));
                            // Term id and name come from the term last passed to setTerminfo or
                            // getSelectedPosition.
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            // The receipt screen gets the model, including the checked rows that
                            // getSelectedPosition stored in it.
                            mIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            mIntent.putExtra("TERM", selectedTerm);
                            // The cast needs the checked-items list to be Serializable, or it
                            // throws ClassCastException.
                            mIntent.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            Log.e("TOTAL_COUNT",""+dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            // Net amount from the last getPaidAmount run, or 0 if setTerminfo was
                            // never called.
                            mIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            mIntent.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim()!=null?txtTotalAmount.getText().toString().trim():"0"));
                            mIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            mIntent.putExtra("paymenttype", paymenttype);
                            mIntent.putExtra("paymentHistory","capturepayment");
                            // Finishing after the start means Back on the receipt screen does not
                            // return to this form.
                            startActivity(mIntent);
                            AdvCaptureStudentFeeActivity.this.finish();

                        }
                    } else if (paymenttype.equals(rb_pm_cheque.getText().toString().trim())) {
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                        } else if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(this, "Please select Payment term", Toast.LENGTH_SHORT).show();
                        } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                        } else if (txtTotalAmount.getText().toString().isEmpty()) {
                            Toast.makeText(this, "Please select Payment", Toast.LENGTH_SHORT).show();
                        }
                        else if ((txt_chq_acc_no.getText().toString().isEmpty())) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter  Account NO");

                        } else if ((txt_chq_no.getText().toString().isEmpty())) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter  Cheque No");

                        } else if ((txt_chq_bnk_name.getText().toString().isEmpty())) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter a Bank Name");

                        } else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            Double.parseDouble(txtTotalAmount.getText().toString().trim());
                            Intent mIntent = new Intent(AdvCaptureStudentFeeActivity.this, AdvFeeReceiptScreenActivity.class);
                            // Cheque details, including the uploaded image path, are put in the
                            // bean here from the form fields.
                            setCaptureBean();
                            studentCaptureBean.setAmount((Double.parseDouble((txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()))));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());

                            mIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            mIntent.putExtra("TERM", selectedTerm);
                            mIntent.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            mIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            mIntent.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim()!=null?txtTotalAmount.getText().toString().trim():"0"));
                            mIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            mIntent.putExtra("paymenttype", paymenttype);
                            mIntent.putExtra("paymentHistory","capturepayment");
                            startActivity(mIntent);
                            AdvCaptureStudentFeeActivity.this.finish();

                        }
                    } else if (paymenttype.equals(getString(R.string.other_payment_method))) {
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                        } else if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(this, "Please select Payment term", Toast.LENGTH_SHORT).show();
                        } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter Payee");
                        } else if ((txtTotalAmount.getText().toString().isEmpty())) {
                            Toast.makeText(this, "Please select Payment", Toast.LENGTH_SHORT).show();
                        } else if ((etpayment_mode.getText().toString().isEmpty())) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter payment mode");

                        } else if ((ettranstion_id.getText().toString().isEmpty())) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter transaction id");
                        } else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            Double.parseDouble(txtTotalAmount.getText().toString().trim());
                            Intent mIntent = new Intent(AdvCaptureStudentFeeActivity.this, AdvFeeReceiptScreenActivity.class);
                            // setCaptureBean picks the e-wallet part from rb_pm_other being
                            // checked, not from paymenttype.
                            setCaptureBean();
                            studentCaptureBean.setAmount((Double.parseDouble((txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()))));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            mIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            mIntent.putExtra("TERM", selectedTerm);
                            mIntent.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            mIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            mIntent.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim()!=null?txtTotalAmount.getText().toString().trim():"0"));
                            mIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            mIntent.putExtra("paymenttype", paymenttype);
                            mIntent.putExtra("paymentHistory","capturepayment");
                            startActivity(mIntent);
                            AdvCaptureStudentFeeActivity.this.finish();

                        }
                    }
                }


                break;

            case R.id.txt_payee_capt:
                // The "parentinfo" key selects the relation list in the dropdown.
                show_drop_down_to_select(txt_payee_capt, "parentinfo");
                break;
        }
    }

    /**
     * No output URI is passed, so the result comes back to onActivityResult under REQUEST_CAMERA
     * with only the image in the data extra.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Attaches a new, empty vertical adapter to rvPayterms. Running on every onResume empties it
     * each time, until setPaymentTermsAdapterUI fills it.
     */
    @SuppressLint("ResourceAsColor")
    public void initPaymentTermAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayterms.setLayoutManager(layoutManager);
        feePaymentTermsAdapter = new AdvFeeCaptureTermsAdapter(AdvCaptureStudentFeeActivity.this,
                AdvCaptureStudentFeeActivity.this);
        rvPayterms.setAdapter(feePaymentTermsAdapter);

    }


    /**
     * Fetches the student's profile for the admin's school. On status true it stores the result in
     * studentBean and fills the header. A non-success HTTP status goes to APIError.parseError with
     * the "get_student_info" tag, and exceptions are only printed.
     */
    private void getStudentInfo(String student_id) {
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo
                (SmartSchoolApp.getInstance().getAdmin().getSchoolId(), student_id);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call,
                                   Response<GetStudentProfileResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Status false leaves studentBean as it was, so the payee dropdown still
                        // finds no contacts.
                        if (response.body().isStatus()) {
                            studentBean =
                                    response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                            }
                        }
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, AdvCaptureStudentFeeActivity.this, "get_student_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                // A cancelled call leaves the progress as it is; other failures hide it.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Fills the header with the student's name and id and the primary contact. FATHER reads
     * parent1, MOTHER reads parent2 and GUARDIAN reads guardian; any other value leaves the
     * contact fields unchanged. Any exception is swallowed, so fields already set stay as they
     * are.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentBean) {
        try {
            // Name is shown only when both first and last names are present.
            if (studentBean != null && studentBean.getFirstName() != null && studentBean.getLastName() != null) {
                txt_studentname_capture.setText(studentBean.getFirstName() + " " + studentBean.getLastName());
            }

            if (studentBean != null && studentBean.getStudentId() != null) {
                txt_student_id_capture.setText(" " + studentBean.getStudentId());
            }

            if (studentBean != null && studentBean.getPrimaryContact() != null && !studentBean.getPrimaryContact().isEmpty()) {
                if (studentBean.getParent1() != null || studentBean.getParent2() != null) {
                    // FATHER with a null parent1 falls into the else branch, which only handles
                    // MOTHER, so no contact is shown.
                    if (studentBean.getPrimaryContact().equalsIgnoreCase("FATHER") && studentBean.getParent1() != null) {
                        if (studentBean.getParent1().getLastName() != null) {
                            // With a null last name, only the first name is shown.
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
                    } else {
                        if (studentBean.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                            if (studentBean.getParent2() != null) {
                                if (studentBean.getParent2().getFirstName() != null) {
                                    txt_prim_name_capture.setText(studentBean.getParent2().getFirstName());
                                    if (studentBean.getParent2().getLastName() != null) {
                                        txt_prim_name_capture.setText(studentBean.getParent2().getFirstName() + " " + studentBean.getParent2().getLastName());
                                    }
                                }
                                // Phone and email are set even when null; TextView shows null as
                                // empty text.
                                txt_prim_contactno_capture.setText(studentBean.getParent2().getPhoneNo());
                                txt_prim_relation_capture.setText("MOTHER");
                                txt_prim_email_capture.setText(studentBean.getParent2().getEmailId());
                            }
                        }
                    }


                }

                // The guardian check sits outside the parents check, so a guardian is shown even
                // when neither parent exists.
                if (studentBean != null && studentBean.getGuardian() != null) {
                    if (studentBean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                        txt_prim_name_capture.setText(studentBean.getGuardian().getFirstName() + " " + studentBean.getGuardian().getLastName());
                        txt_prim_contactno_capture.setText(studentBean.getGuardian().getPhoneNo());
                        txt_prim_relation_capture.setText("GUARDIAN");
                        txt_prim_email_capture.setText(studentBean.getGuardian().getEmailId());
                    }
                }
            }

        } catch (Exception e) {


        }
    }

    /**
     * Makes term the selected term, then shows paidAmt minus the net amount already paid on it,
     * with two decimals. selectedTerm must be set first because getPaidAmount only counts
     * transactions of selectedTerm. Example: paidAmt "1000" with payments 600 and a refund of 100
     * nets 500, so the field shows "500.00". paidAmt must be numeric or parseDouble throws.
     */
    public void setTerminfo(FeePaymentTerm term, String paidAmt) {
        selectedTerm = new FeePaymentTerm();
        selectedTerm = term;
        double total = getPaidAmount(getTransctionResult);
        term.getAmount();
        term.getDiscountAmount();
        paymentamount = Double.parseDouble(paidAmt) - total;
        // The "0.00" pattern always keeps two decimals, so 499.5 is shown as "499.50".
        DecimalFormat decim = new DecimalFormat("0.00");
        term.getAmount();
        txtTotalAmount.setText(String.valueOf(decim.format(paymentamount)));
        // When nothing is left to pay the capture button is faded to half opacity and made
        // non-clickable; any other result restores it.
        if ((Double.parseDouble(paidAmt) - total) == 0) {
            btn_capture_fee.setAlpha(.5f);
            btn_capture_fee.setClickable(false);
        } else {
            btn_capture_fee.setAlpha(1);
            btn_capture_fee.setClickable(true);
        }
    }

    /**
     * Fills the bean's shared fields, then the method details chosen by which payment radio button
     * is checked. An exception partway shows its message and leaves the bean half filled.
     */
    public void setCaptureBean() {
        try {
            studentCaptureBean.setCreatedBy(Utility.getCurrentDate());
            studentCaptureBean.setCreatedBy(entity.getEmailId());
            studentCaptureBean.setDeleted(false);
            // Currency is always set to "INR".
            studentCaptureBean.setCurrency("INR");
            // totalAmount holds the student's total due fee, not the amount entered.
            studentCaptureBean.setTotalAmount(studentLevelFeeModel.getTotalDueFee());
            studentCaptureBean.setGradeId(studentLevelFeeModel.getGradeId());
            studentCaptureBean.setSchoolId(entity.getSchoolId());
            studentCaptureBean.setSchoolYear(entity.getSchoolYear());
            studentCaptureBean.setStudentId(studentLevelFeeModel.getStudentId());
            // Uses the same short current date that onCreate shows as the payment date.
            studentCaptureBean.setPaymentDate(Utility.getshortCurrentDate());
            studentCaptureBean.setTransactionType("PAYMENT");

            // An empty amount field keeps the bean's earlier amount; a non-numeric one throws into
            // the catch.
            if (!txtTotalAmount.getText().toString().isEmpty()) {
                studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString()));
            }

            // Only the cash branch also resets paymenttype; the other two leave it unchanged.
            if (rb_pm_cash.isChecked()) {
                studentCaptureBean.setPaymentMethod("CASH");
                paymenttype = rb_pm_cash.getText().toString().trim();
            } else if (rb_pm_cheque.isChecked()) {
                // A new cheque object on each call drops earlier details. It includes
                // chqfrontimgURI, which stays empty if no upload has succeeded.
                CaptureStudentFeeModel.TransactionBean.BankCheque bankChequeItem = new CaptureStudentFeeModel.TransactionBean.BankCheque();
                bankChequeItem.setAccNo(txt_chq_acc_no.getText().toString().trim());
                bankChequeItem.setChequeFrontSideImageUri(chqfrontimgURI);
                bankChequeItem.setChequeNo(txt_chq_no.getText().toString().trim());
                bankChequeItem.setBankName(txt_chq_bnk_name.getText().toString().trim());
                bankChequeItem.setBranchAddressLine1(txt_chq_branch_addr.getText().toString().trim());
                bankChequeItem.setBranchCity(txt_chq_branch_city.getText().toString().trim());
                bankChequeItem.setBranchCode(txt_chq_branch_code.getText().toString().trim());
                bankChequeItem.setBranchName(txt_chq_branch_name.getText().toString().trim());
                studentCaptureBean.setBankCheque(bankChequeItem);
                studentCaptureBean.setPaymentMethod("CHEQUE");
            } else if (rb_pm_other.isChecked()) {
                // Ewallet is a non-static inner class, so it must be created through a
                // TransactionBean instance, unlike the static nested BankCheque.
                eWalletItem = studentCaptureBean.new Ewallet();
                eWalletItem.setEwalletName(etpayment_mode.getText().toString().trim());
                eWalletItem.setEwalletTransactionId(ettranstion_id.getText().toString().trim());
                studentCaptureBean.setEwallet(eWalletItem);
                studentCaptureBean.setPaymentMethod("E_WALLET");
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the bean with captureTermFee and shows the server's message whether status is true or
     * false. A non-success HTTP status shows the message parsed by APIError with the
     * "captureTermFee" tag. A missing body or other exception shows the generic error.
     */
    public void captureTermPayment(CaptureStudentFeeModel.TransactionBean studentCaptureBean) {
        Utility.showProgress(AdvCaptureStudentFeeActivity.this, getString(R.string.processing));
        capturePaytermApi = SmartSchoolApp.getInstance().getApi().captureTermFee(studentCaptureBean);
        capturePaytermApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call,
                                   Response<CommonResponse>
                                           response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Toast.makeText(AdvCaptureStudentFeeActivity.this,
                                    response.body().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AdvCaptureStudentFeeActivity.this,
                                    response.body().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, AdvCaptureStudentFeeActivity.this, "captureTermFee");
                        Toast.makeText(AdvCaptureStudentFeeActivity.this,
                                error.message(),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AdvCaptureStudentFeeActivity.this, getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call shows nothing and leaves the progress dialog open.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AdvCaptureStudentFeeActivity.this,
                            "Not Connected! Please check your internet connection.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public List<String> getParentDetails() {
        List<String> parents = new ArrayList<>();
        studentBean.getGuardian();

        return parents;
    }

    /**
     * Shows a modal popup under textView listing FATHER, MOTHER and GUARDIAN. Picking one writes
     * it into textView and copies that contact from studentBean into a Payee, which becomes the
     * bean's payee. If the chosen contact is missing, only the text changes and the bean keeps its
     * earlier payee.
     */
    private void show_drop_down_to_select(final TextView textView, final String which) {
        // One Payee per popup; the popup closes after the first pick, so the object is never
        // filled twice.
        final CaptureStudentFeeModel.TransactionBean.Payee payeeItem = new CaptureStudentFeeModel.TransactionBean.Payee();
        List<String> parentdetails = new ArrayList<>();

        parentdetails.add("FATHER".toUpperCase());
        parentdetails.add("MOTHER".toUpperCase());
        parentdetails.add("GUARDIAN".toUpperCase());


        try {
            listPopupWindow = new ListPopupWindow(this);
            // Only the "parentinfo" key gets a list adapter.
            if (which.equalsIgnoreCase("parentinfo")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>
                        (this, R.layout.list_dropdown_item, parentdetails));
            }
            listPopupWindow.setAnchorView(textView);
            // Width is a fixed 400 pixels, not density-independent pixels.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (which.equalsIgnoreCase("parentinfo")) {
                        textView.setText(parentdetails.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));

                        if (studentBean != null) {
                            // MOTHER maps to parent2 and FATHER to parent1, the same mapping
                            // setStudentInfo uses for the header.
                            if (textView.getText().toString().equalsIgnoreCase("MOTHER")) {
                                if (studentBean.getParent2() != null) {
                                    if (studentBean.getParent2().getFirstName() != null) {
                                        payeeItem.setFirstName(studentBean.getParent2().getFirstName());
                                    }
                                    if (studentBean.getParent2().getLastName() != null) {
                                        payeeItem.setLastName(studentBean.getParent2().getLastName());
                                    }

                                    if (studentBean.getParent2().getEmailId() != null) {
                                        payeeItem.setEmail(studentBean.getParent2().getEmailId());
                                    }
                                    if (studentBean.getParent2().getPhoneNo() != null) {
                                        payeeItem.setPhoneNo(studentBean.getParent2().getPhoneNo());
                                    }
                                    // The address comes from the student's record, not the
                                    // parent's, for every relation.
                                    if (studentBean.getAddress() != null) payeeItem.setAddressLine1(studentBean.getAddress().getAddressLine1());

                                    studentCaptureBean.setPayee(payeeItem);
                                }
                            } else {
                                if (textView.getText().toString().equalsIgnoreCase("FATHER")) {
                                    if (studentBean.getParent1() != null) {

                                        // Father fields are copied as they are, nulls included,
                                        // while the mother and guardian branches copy only
                                        // non-null values.
                                        payeeItem.setFirstName(studentBean.getParent1().getFirstName());
                                        payeeItem.setLastName(studentBean.getParent1().getLastName());
                                        payeeItem.setEmail(studentBean.getParent1().getEmailId());
                                        if (studentBean.getAddress() != null) payeeItem.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                        payeeItem.setPhoneNo(studentBean.getParent1().getPhoneNo());


                                        studentCaptureBean.setPayee(payeeItem);
                                    }
                                } else {
                                    // GUARDIAN is handled only when a guardian record exists.
                                    if (textView.getText().toString().equalsIgnoreCase("GUARDIAN")
                                            && studentBean.getGuardian() != null) {

                                        if (studentBean != null && studentBean.getGuardian() != null && studentBean.getGuardian().getFirstName() != null) {
                                            payeeItem.setFirstName(studentBean.getGuardian().getFirstName());
                                        }
                                        if (studentBean != null && studentBean.getGuardian() != null && studentBean.getGuardian().getLastName() != null) {
                                            payeeItem.setLastName(studentBean.getGuardian().getLastName());
                                        }
                                        if (studentBean != null && studentBean.getGuardian() != null && studentBean.getGuardian().getEmailId() != null) {
                                            payeeItem.setEmail(studentBean.getGuardian().getEmailId());
                                        }
                                        if (studentBean != null && studentBean.getGuardian() != null && studentBean.getAddress() != null && studentBean.getAddress().getAddressLine1() != null) {
                                            payeeItem.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                        }
                                        if (studentBean != null && studentBean.getGuardian() != null && studentBean.getGuardian().getPhoneNo() != null) {
                                            payeeItem.setPhoneNo(studentBean.getGuardian().getPhoneNo());
                                        }
                                        studentCaptureBean.setPayee(payeeItem);
                                    }
                                }
                            }
                        }

                    }
                    // Closes after any pick, even one that set no payee.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request FILE_SELECT is the file picker and REQUEST_CAMERA the camera capture. Both append to
     * selectedFiles, which is not cleared here, and rebuild the attachment adapter with the whole
     * list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                data.getStringExtra("api");

            }
        } else if (requestCode == App_Constants.FILE_SELECT && resultCode == RESULT_OK) {
            // A RESULT_OK from the picker is assumed to carry data with the "upload" list, and
            // reading it throws if either is missing.
            ArrayList<File> files = (ArrayList<File>) data.getSerializableExtra("upload");
            for (File file : files) {
                String path = file.getAbsolutePath();
                Log.e("PATH========", path);
                // Only entries whose path text contains "/" are kept and uploaded.
                if (file.toString().contains("/")) {
                    selectedFiles.add(new FilesBean(file.getName(), path));
                    // Each file is uploaded as soon as it is picked, and each upload opens its own
                    // progress dialog.
                    UploadFile(true, path);
                }
            }

            llAttachments.setVisibility(View.VISIBLE);

            // Item decorations add up on every call, so the divider is added only when none
            // exists.
            if (rvAttachments.getItemDecorationCount() == 0) rvAttachments.addItemDecoration(new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL));

            // A new adapter gets the whole accumulated list, so earlier attachments stay listed.
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") != null) {
            // Without an output URI, the capture intent returns only a small bitmap under data. It
            // is saved to the media store to obtain a file path for the attachment list. A camera
            // app that returns no thumbnail adds nothing.
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = null;
            if (extras != null) {
                imageBitmap = (Bitmap) extras.get("data");
            }
            // The thumbnail is saved to the media store, and the file path is read back from that
            // entry.
            Uri url = getImageUri(this, imageBitmap);
            File finalFile = new File(getRealPathFromURI(url));
            String filePath = finalFile.toString();
            System.out.println(finalFile);
            // Added and uploaded the same way as a picked file.
            selectedFiles.add(new FilesBean(finalFile.getName(), filePath));
            UploadFile(true, filePath);
            llAttachments.setVisibility(View.VISIBLE);

            if (rvAttachments.getItemDecorationCount() == 0) rvAttachments.addItemDecoration(new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL));

            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        }
        // The parent is called for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves inImage to the shared image store under the title "Title" and returns its content URI.
     * When insertImage fails it returns null, and Uri.parse then throws.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the file path from the DATA column of the first row the URI returns; the cursor is
     * closed in finally even when reading throws.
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
     * Shrinks the image to at most 640 by 480 as JPEG at quality 75 into the public Pictures
     * directory. It then uploads the result as the multipart part "file" with the school id. If
     * compression throws, the original file is sent. A successful upload stores the server path in
     * chqfrontimgURI. isKit only decides whether progress is shown, and both callers pass true.
     */
    private void UploadFile(boolean isKit, String imagePath) {
        if (isKit) {
            Utility.showProgress(this, getString(R.string.processing));
        }
        File file = new File(imagePath);
        File compressedImage = file;
        try {
            compressedImage = new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The request body reads the compressed file, but the part name sent is the original
        // file's name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), compressedImage);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Call<ImageUpload> uploadPhotoCall = SmartSchoolApp.getInstance().getApi()
                .upload(body, entity.getSchoolId());

        uploadPhotoCall.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        // Status false shows the server message and leaves chqfrontimgURI
                        // unchanged.
                        if (response.body().isStatus()) {

                            if (response.body().getResult() != null) {
                                chqfrontimgURI = response.body().getResult().getFilePath();

                            } else {
                                Utility.hideProgress();
                                // Status true with no result counts as a server error.
                                Toast.makeText(AdvCaptureStudentFeeActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Utility.hideProgress();
                            Toast.makeText(AdvCaptureStudentFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(AdvCaptureStudentFeeActivity.this
                            , getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(AdvCaptureStudentFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renders the activity_capture_student_fee layout, as inflated and with nothing bound to it,
     * into a portrait A4 PDF named "test" in the app's external files directory. The page is drawn
     * at 2115 by 1500 with a reused bitmap. The callbacks only log whether it finished or failed.
     */
    public void convertToPDF() {
        AbstractViewRenderer page = new AbstractViewRenderer(this, R.layout.activity_capture_student_fee) {
            @Override
            protected void initView(View view) {
            }
        };
        page.setReuseBitmap(true);

        PdfDocument doc = new PdfDocument.Builder(this).addPage(page).orientation(PdfDocument.A4_MODE.PORTRAIT)
                .progressMessage(R.string.processing)
                .progressTitle(R.string.processing)
                .renderWidth(2115)
                .renderHeight(1500)
                .saveDirectory(getExternalFilesDir(null))
                .filename("test")
                .listener(new PdfDocument.Callback() {
                    @Override
                    public void onComplete(File file) {
                        Log.i("PDF_MY_XML", "Complete");
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.i("PDF_MY_XML", "Error");
                    }
                })
                .create();
        doc.createPdf(this);
    }

    /**
     * Fetches the student's transactions for the school year, sorts them and gives them to the
     * history adapter. studentLevelFeeModel and entity must not be null. When there is no result,
     * status is false or the HTTP status is not success, a new empty history adapter is attached
     * and its empty view shows the no-data text. The finally block hides the progress in every
     * case.
     */
    public void getStudentTranscations() {
        Utility.showProgress(AdvCaptureStudentFeeActivity.this, getString(R.string.processing));
        getStudentTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbyStudentId
                (entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());
        getStudentTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(Call<CaptureStudentFeeModel> call,
                                   Response<CaptureStudentFeeModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // The field is assigned before sorting, so if a sort throws, it
                                // still holds the list in its received order.
                                getTransctionResult = response.body().getResult();
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                        // A null term name makes compareTo throw. The catch then
                                        // shows the generic error and the adapter is not given the
                                        // list.
                                        return o1.getPaymentTermName().compareTo(o2.getPaymentTermName());
                                    }
                                });
                                // Newest payment date first
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                        // Collections.sort is stable, so this date sort keeps the
                                        // name order among equal dates. Example: (T2, day 5), (T1,
                                        // day 5), (T1, day 3) sorts by name to (T1,5), (T1,3),
                                        // (T2,5), then by date to (T1,5), (T2,5), (T1,3). Null
                                        // dates or unparsable dates compare as equal.
                                        if (o2.getPaymentDate() != null && o1.getPaymentDate() != null) {
                                            // DateFormat.parse(String) reads only from the start
                                            // of the text, so dates followed by a time still
                                            // parse.
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                            try {
                                                return sdf.parse(o2.getPaymentDate()).compareTo(sdf.parse(o1.getPaymentDate()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        return 0;
                                    }
                                });
                                paymentHistoryAdapter.addItems(getTransctionResult);
                            } else {
                                Utility.hideProgress();
                                // The empty-state adapter uses the constructor without a term.
                                paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvCaptureStudentFeeActivity.this, studentLevelFeeModel);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                ((TextView) (rv_transc_hsitory.getEmptyView().findViewById(R.id.empty))).setText(getString(R.string.no_data));
                                Toast.makeText(AdvCaptureStudentFeeActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Utility.hideProgress();
                            paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvCaptureStudentFeeActivity.this, studentLevelFeeModel);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            ((TextView) (rv_transc_hsitory.getEmptyView().findViewById(R.id.empty))).setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(AdvCaptureStudentFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvCaptureStudentFeeActivity.this, studentLevelFeeModel);
                        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                        ((TextView) (rv_transc_hsitory.getEmptyView().findViewById(R.id.empty))).setText(getString(R.string.no_data));

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(AdvCaptureStudentFeeActivity.this, getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                Utility.hideProgress();
                Toast.makeText(AdvCaptureStudentFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds PAYMENT amounts and subtracts REFUND amounts among transactions whose term id matches
     * selectedTerm's, ignoring case. Other types and entries with a null type or null id are
     * skipped. Example: payments 400 and 200 with a refund of 100 give 500. The result is stored
     * in paidAmount as well as returned, and it is 0 when no term is selected.
     */
    public double getPaidAmount(List<CaptureStudentFeeModel.TransactionBean> getTransctionResult) {
        paidAmount = 0;
        double refundedAmoount = 0;
        if (selectedTerm != null) {
            for (int i = 0; i < getTransctionResult.size(); i++) {
                if (getTransctionResult.get(i).getTransactionType() != null &&
                        getTransctionResult.get(i).getPaymentTermId() != null &&
                        selectedTerm.getPaymentTermId() != null &&
                        getTransctionResult.get(i).getPaymentTermId()
                                .equalsIgnoreCase(selectedTerm.getPaymentTermId())) {
                    if (getTransctionResult.get(i).getTransactionType()
                            .equalsIgnoreCase("PAYMENT")) {
                        paidAmount += getTransctionResult.get(i).getAmount();
                    } else if (getTransctionResult.get(i).getTransactionType()
                            .equalsIgnoreCase("REFUND")) {
                        refundedAmoount += getTransctionResult.get(i).getAmount();

                    }
                }
            }
            paidAmount = paidAmount - refundedAmoount;  // Deducting refunded amount from paid amount
        }
        return paidAmount;
    }

    /**
     * Makes the given term the selected one and fills the amount field with the sum of the paid
     * amounts of the checked rows. The remaining amount is the total due minus that sum. Example:
     * total due 1500 with checked rows of 200 and 300 shows amount 500.0 and remaining 1000.0.
     * With no checked items the loop never runs and both fields keep their old values.
     */
    public void getSelectedPosition(FeePaymentTerm selectedTerm) {
        this.selectedTerm = selectedTerm;
        totalamount = 0;
        for (int i = 0; i < dueAsOfTodayPaymentInformationAdapter.getCheckedItems().size(); i++){
            if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().get(i).isChecked())
            totalamount += dueAsOfTodayPaymentInformationAdapter.getCheckedItems().get(i).getPaidAmount();
            // Written on every pass, so the last pass leaves the full sum. The total due text must
            // be numeric, or parseDouble throws.
            txtTotalAmount.setText(String.valueOf(totalamount));
            double enteredamt = Double.parseDouble(txtTotalAmount.getText().toString());
            double remaingamt = Double.parseDouble(txtTotalDueAmount.getText().toString()) - enteredamt;
            txtRemaingAmount.setText(String.valueOf(remaingamt));
        }

        Log.e("CHECKBOX_POSITION",""+selectedTerm.getPaymentTermName()+selectedTerm.getDueamount()+selectedTerm.getPreviousAmount());
        // Shows the previous amount saved for this term by setPaymentTerms.
        txt_previous_amount.setText(String.valueOf(String.valueOf(selectedTerm.getPreviousAmount())));
        if (studentLevelFeeModel!= null){
            // The model's term list becomes the checked rows, and this list reaches the receipt
            // screen inside the "STUDENT FEE" extra.
            if (studentLevelFeeModel.getFeePaymentTerms() != null) studentLevelFeeModel.getFeePaymentTerms().setPaymentTerm(
                    dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
        }
    }


}
