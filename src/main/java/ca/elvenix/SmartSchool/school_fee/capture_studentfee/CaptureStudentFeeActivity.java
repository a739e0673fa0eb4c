/*
 * Records one fee payment for a student and hands it on to FeeReceiptScreenActivity. On each
 * resume, init reads the StudentLevelFeeModel from the "STUDENT FEE" extra and starts two Retrofit
 * calls: one for the student's past transactions, which are merged into the payment-term list, and
 * one for the profile, which fills the contact panel and later supplies payee details. setTerminfo
 * takes a chosen term and sets selectedTerm, the net amount already paid and the largest amount
 * that may be entered. The capture button checks the fields required by the chosen payment mode,
 * builds studentCaptureBean through setCaptureBean, passes it with the term and amounts as extras,
 * and finishes. A cheque photo taken with the camera is compressed and uploaded, and the returned
 * server path is stored for setCaptureBean to put into the cheque details.
 */
package ca.elvenix.SmartSchool.school_fee.capture_studentfee;

import android.Manifest;
import android.app.Activity;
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
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.adapter.FeePaymentTermsAdapter;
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

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaptureStudentFeeActivity extends AppCompatActivity {


    /**
     * Admin credentials taken from the application singleton in onCreate. The school id, school
     * year and email they hold feed the API calls and the fields that setCaptureBean stamps onto
     * the transaction.
     */
    CredentialBean entity;
    @BindView(R.id.txt_payee_capt)
    TextView txt_payee_capt;
    @BindView(R.id.toolbar_capturefee)
    Toolbar toolbar;
    @BindView(R.id.txt_grade_student_capture)
    TextView txt_grade_student_capture;
    @BindView(R.id.txt_student_id_capture)
    TextView txt_student_id_capture;
    @BindView(R.id.txt_prim_contactno_capture)
    TextView txt_prim_contactno_capture;
    @BindView(R.id.txt_prim_email_capture)
    TextView txt_prim_email_capture;
    @BindView(R.id.txt_prim_name_capture)
    TextView txt_prim_name_capture;
    @BindView(R.id.txt_prim_relation_capture)
    TextView txt_prim_relation_capture;
    @BindView(R.id.txt_studentname_capture)
    TextView txt_studentname_capture;
    @BindView(R.id.txt_paymentduedate_capt)
    TextView txt_paymentduedate_capt;
    @BindView(R.id.txt_discount_capt)
    TextView txt_discount_capt;
    @BindView(R.id.txt_amount_paid)
    TextView txt_amount_paid;
    @BindView(R.id.txt_amount_capt)
    TextView txt_amount_capt;
    @BindView(R.id.txt_due_amount)
    TextView txt_due_amount;
    @BindView(R.id.rv_payterms_capture)
    RecyclerView rv_payterms_capture;
    @BindView(R.id.ll_capture_image)
    LinearLayout ll_capture_image;
    @BindView(R.id.iv_studentimage_capture)
    ImageView iv_studentimage_capture;
    @BindView(R.id.rb_pm_cash)
    RadioButton rb_pm_cash;
    @BindView(R.id.rb_pm_cheque)
    RadioButton rb_pm_cheque;
    @BindView(R.id.rb_pm_other)
    RadioButton rb_pm_other;

    @BindView(R.id.etpayment_mode)
    EditText etpayment_mode;

    @BindView(R.id.ettranstion_id)
    EditText ettranstion_id;

    @BindView(R.id.rg_payment_modes)
    RadioGroup rg_payment_modes;
    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;


    @BindView(R.id.txt_chq_acc_no)
    EditText txt_chq_acc_no;
    @BindView(R.id.txt_chq_no)
    EditText txt_chq_no;
    @BindView(R.id.txt_chq_bnk_name)
    EditText txt_chq_bnk_name;
    @BindView(R.id.txt_chq_branch_name)
    EditText txt_chq_branch_name;
    @BindView(R.id.txt_chq_branch_code)
    EditText txt_chq_branch_code;
    @BindView(R.id.txt_chq_branch_addr)
    EditText txt_chq_branch_addr;
    @BindView(R.id.txt_chq_branch_city)
    EditText txt_chq_branch_city;
    @BindView(R.id.txt_paymentdate_capt)
    TextView txt_paymentdate_capt;

    @BindView(R.id.viewanim_paymenttypes)
    ViewAnimator viewanim_paymenttypes;

    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.et_fee_amount_capt)
    EditText et_fee_amount_capt;
    boolean isDueAmount = true;

    /**
     * A new popup is created each time the payee field is tapped, and it is dismissed after any
     * row is clicked.
     */
    ListPopupWindow listPopupWindow;
    /**
     * Request code for the camera capture intent, matched in onActivityResult to tell a photo
     * result apart from a file-picker result.
     */
    private static final int REQUEST_CAMERA = 111;

    /**
     * Starts as an empty bean and is replaced when the profile response arrives. The payee
     * dropdown reads parent and guardian data from it, so a payee picked before that response
     * comes back is taken from the empty instance.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    private FilesAdapter filesAdapter;
    /**
     * Holds every attachment picked or photographed on this screen. Both onActivityResult branches
     * append to it, and nothing in this class clears it, not even onResume.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();


    /**
     * Net amount already paid for the selected term, written as a side effect of getPaidAmount
     * (payments minus refunds). It is sent to the receipt screen as "PREVIOUS PAYMENT".
     */
    private double paidAmount;

    private FeePaymentTermsAdapter feePaymentTermsAdapter;
    /**
     * The term the user is paying against. Null means no term is chosen: onResume and
     * setPaymentTermsAdapterUI reset it to null, capture validation refuses to continue while it
     * is null, and getPaidAmount returns 0 for it.
     */
    private FeePaymentTerm selectedTerm;

    private String gradeId;
    private String classId;
    /**
     * Kept so that onFailure can check isCanceled on the call.
     */
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;

    private Call<GetStudentProfileResponse> getStudentInfoCall;

    /**
     * Created once in onCreate and then changed in place: init sets the line items, the payee
     * dropdown sets the payee, and setCaptureBean plus the capture branch fill in the rest before
     * the bean is sent as "FEE_CAPTURE_BEAN". onResume clears only its payee.
     */
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;


    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Transactions returned for this student. It starts as an empty list, so getPaidAmount and
     * setPaymentTermsAdapterUI see no payments until the transaction response has been stored.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Upper limit for the amount field: the total due string passed to setTerminfo minus the net
     * paid for the selected term. It is set only in setTerminfo, and every capture branch rejects
     * an entry larger than it.
     */
    double paymentamount;

    private Call<CommonResponse> capturePaytermApi;

    /**
     * Label text of the checked payment-mode radio button. onClick compares it with the cash and
     * cheque labels and with the other_payment_method string resource to choose which fields must
     * be filled.
     */
    String paymenttype;

    CaptureStudentFeeModel.TransactionBean.CreditCard creditCardItem;
    CaptureStudentFeeModel.TransactionBean.BankCheque bankChequeItem;

    /**
     * Rebuilt in setCaptureBean every time the "other" mode is checked. It is created with
     * studentCaptureBean.new, so each instance belongs to the transaction bean it is attached to.
     */
    CaptureStudentFeeModel.TransactionBean.Ewallet eWalletItem;

    CaptureStudentFeeModel.TransactionBean.Payee payeeItem;

    /**
     * Request code passed to requestPermissions when camera permission has not yet been granted.
     */
    private static final int CAMERA_REQUEST_CODE = 501;

    private Handler mSendMessagehandler = new Handler();

    Runnable runnable = new Runnable() {
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                setCaptureBean();
            } else {
                mSendMessagehandler.postDelayed(runnable, 5000);
            }
        }
    };
    /**
     * Server-side path of the uploaded cheque photo. It stays empty until an upload succeeds, and
     * setCaptureBean copies whatever it holds into each new BankCheque.
     */
    private String chqfrontimgURI="";

    
    /**
     * Builds the views and the single transaction bean. Data loading is left to onResume, so it
     * happens again each time the screen comes back to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capture_student_fee);

        // Must follow setContentView, because ButterKnife looks the bound ids up in the view that
        // was just inflated.
        ButterKnife.bind(this);

        entity = SmartSchoolApp.getInstance().getAdmin();

        initPaymentTermAdapter();
        setHeaderInfo();

        Utility.pd = null;
        // Starts with the cash label, so the cash validation branch in onClick applies until the
        // user picks another mode.
        paymenttype = (rb_pm_cash.getText().toString().trim());
        // The camera and attachment row is only for cheque and other payments, so it starts hidden
        // while cash is the default.
        ll_capture_image.setVisibility(View.INVISIBLE);

        rvAttachments.setLayoutManager(new LinearLayoutManager(this));

        // Created here rather than in onResume, so line items and other fields set on it survive a
        // trip to the file picker or camera. onResume clears only the payee.
        studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();

        // Shows today's date in short form as the payment date. setCaptureBean stamps the same
        // short date onto the bean when it runs.
        txt_paymentdate_capt.setText(Utility.getshortCurrentDate());


        // Each mode sets paymenttype from its button label, moves the ViewAnimator to that mode's
        // input page (0 cash, 1 cheque, 2 other) and shows the capture row only for cheque and
        // other.
        rg_payment_modes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pm_cash:

                        ll_capture_image.setVisibility(View.INVISIBLE);

                        viewanim_paymenttypes.setDisplayedChild(0);
                       paymenttype = (rb_pm_cash.getText().toString().trim());
                        break;

                    case R.id.rb_pm_cheque:

                        paymenttype = (rb_pm_cheque.getText().toString().trim());


                        ll_capture_image.setVisibility(View.VISIBLE);

                        viewanim_paymenttypes.setDisplayedChild(1);
                        break;

                    case R.id.rb_pm_other:

                        paymenttype = (rb_pm_other.getText().toString().trim());


                        ll_capture_image.setVisibility(View.VISIBLE);

                        viewanim_paymenttypes.setDisplayedChild(2);
                        break;
                }
            }
        });
    }

    /**
     * Runs after onActivityResult when the user comes back from the camera or file picker. The
     * term, payee and amount fields are therefore cleared and the data reloaded, but the
     * attachment list is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reads the intent again and restarts both network calls, so the term list and contact
        // panel are rebuilt from the server on every resume.
        init();

        // Replaces the list adapter with an empty one. The transaction response later fills it
        // through setPaymentTermsAdapterUI.
        initPaymentTermAdapter();
        selectedTerm = null;

        txt_payee_capt.setText("");
        txt_amount_capt.setText("");
        txt_discount_capt.setText("");
       // Clearing the payee means the capture button asks for a payee again after every resume,
       // even when the same person was chosen before.
       studentCaptureBean.setPayee(null);
        txt_due_amount.setText("");
        txt_amount_paid.setText("");
        txt_paymentduedate_capt.setText("");
        txt_termname_capt.setText("");
        et_fee_amount_capt.setText("");
        Utility.hideProgress();

    }


    /**
     * Puts the toolbar in place as the action bar. The title is the school name followed by the
     * school year when an admin is loaded, otherwise the app name. The subtitle is the
     * capture-payment string shown in small HTML text.
     */
    private void setHeaderInfo() {

        setSupportActionBar(toolbar);

        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

        } else {

            getSupportActionBar().setTitle(getString(R.string.app_name));
        }

        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.capture_payment) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    /**
     * Up navigation goes through onBackPressed, so it finishes the screen with the same slide
     * animation as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Finishes the screen and sets a slide-left-in, slide-right-out transition before handing over
     * to the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }


    /**
     * Loads the fee model that the caller passed, starts the transaction and profile requests, and
     * sets the combined fee line items on the transaction bean.
     */
    public void init() {

        try {
            // Only a placeholder; it is replaced straight away by the intent extra on the next
            // step.
            studentLevelFeeModel = new StudentLevelFeeModel();

            if (getIntent() != null) {
                // When the "STUDENT FEE" extra is missing, this becomes null and the next call
                // throws a NullPointerException. The catch at the end of the method turns that
                // into a toast.
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");

                // Started before the profile request. Both calls run asynchronously, so their
                // responses can arrive in either order.
                getStudentTranscations();


                // Shows the grade id and class id, separated by a space, only when both are
                // present.
                if (studentLevelFeeModel.getGradeId() != null && studentLevelFeeModel.getClassId() != null) {
                    txt_grade_student_capture.setText(studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());

                }

                getStudentInfo(studentLevelFeeModel.getStudentId());

                // Grade fees come first and other fees after them. A null list from either getter
                // is skipped, so the result may be empty but is never null.
                List<FeeLineItemModel> lineitems = new ArrayList<>();
                if (studentLevelFeeModel.getGradeFee() != null) {

                    lineitems.addAll(studentLevelFeeModel.getGradeFee());
                }

                if (studentLevelFeeModel.getOtherFee() != null) {
                    lineitems.addAll(studentLevelFeeModel.getOtherFee());

                }



                studentCaptureBean.setLineItems(lineitems);


            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies the first transaction's paid amount onto the term whose name matches it (ignoring
     * case), then gives the list to the adapter with the student's total due fee. For example,
     * with terms "Term 1" and "Term 2" and a first transaction for "term 2" with paid amount 500,
     * only Term 2 receives 500. Later transactions are never compared.
     */
    public void setPaymentTermsAdapterUI(List<FeePaymentTerm> paymentTermList) {

        for (int k = 0; k < paymentTermList.size(); k++) {
           selectedTerm = paymentTermList.get(k);

            if (getTransctionResult != null && getTransctionResult.size() > 0 && paymentTermList.get(k).getPaymentTermName().equalsIgnoreCase(getTransctionResult.get(0).getPaymentTermName())) {

                paymentTermList.get(k).setPaidAmount(getTransctionResult.get(0).getPaidAmount());
            }
        }

        // After the list is rebuilt, no term counts as selected until the user picks one again.
        selectedTerm = null;
        if (feePaymentTermsAdapter != null) {
            feePaymentTermsAdapter.addItems(paymentTermList, studentLevelFeeModel.getTotalDueFee());

        }
    }

    /**
     * The capture branch chooses its checks from paymenttype. Every mode needs a term, a payee and
     * a non-empty amount. Cheque also needs account number, cheque number and bank name. Other
     * also needs a payment mode and a transaction id. The amount may not exceed paymentamount:
     * with 1500 due, 2000 shows a snackbar and 1500 goes through.
     */
    @OnClick({R.id.btn_capture_fee, R.id.txt_payee_capt, R.id.img_attachment, R.id.iv_camera_AttachFile})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_capture_fee:

                if (studentLevelFeeModel != null) {
                    // Compares against the trimmed label text, matching how paymenttype was stored
                    // by the radio listener and in onCreate.
                    if (rb_pm_cash.getText().toString().trim().equals(paymenttype)) {

                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");

                        } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {

                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");

                        } else if (et_fee_amount_capt.getText().toString().isEmpty()) {
                            Toast.makeText(this, "Please Enter the Amount", Toast.LENGTH_SHORT).show();

                        } else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {

                            // paymentamount comes from the last setTerminfo call, which is the
                            // only place it is set.
                            if (paymentamount < Double.parseDouble(et_fee_amount_capt.getText().toString().trim())) {
                                Utility.showSnackBar(btn_capture_fee, "Please enter equal or lesser amount than due amount");

                            } else {
                                // setCaptureBean runs before the amount and term fields are
                                // written here. The values set next therefore override whatever
                                // setCaptureBean put in those fields.
                                Intent intent = new Intent(CaptureStudentFeeActivity.this, FeeReceiptScreenActivity.class);
                                setCaptureBean();

                                studentCaptureBean.setAmount(Double.parseDouble(et_fee_amount_capt.getText().toString().trim() == null ? "0" : et_fee_amount_capt.getText().toString().trim()));
                                studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());

                                studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());




                                // The receipt screen receives the fee model, the term, the net
                                // previous payment, the entered amount, the filled bean and the
                                // mode. The cash branch sends the radio label as "paymenttype",
                                // while the other two branches send fixed strings.
                                intent.putExtra("STUDENT FEE", studentLevelFeeModel);
                                intent.putExtra("TERM", selectedTerm);
                                intent.putExtra("PREVIOUS PAYMENT", paidAmount);
                                intent.putExtra("AMOUNT", Double.parseDouble(et_fee_amount_capt.getText().toString().trim() != null ? et_fee_amount_capt.getText().toString().trim() : "0"));
                                intent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                                intent.putExtra("paymenttype", paymenttype);
                                intent.putExtra("paymentHistory", "capturepayment");
                                startActivity(intent);

                                // Finishing here means that pressing back on the receipt screen
                                // does not return to this form.
                                finish();
                            }

                        }


                    } else if (rb_pm_cheque.getText().toString().trim().equals(paymenttype)) {


                        // Same term, payee and amount checks as cash. Of the cheque fields, only
                        // account number, cheque number and bank name are required; the branch and
                        // address fields may stay blank.
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");

                        } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {

                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");

                        } else if (et_fee_amount_capt.getText().toString().isEmpty()) {
                            Toast.makeText(this, "Please Enter the Amount", Toast.LENGTH_SHORT).show();

                        } else if (txt_chq_acc_no.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter  Account NO");

                        } else if (txt_chq_no.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter  Cheque No");

                        } else if (txt_chq_bnk_name.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter a Bank Name");

                        } else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {

                            if (paymentamount < Double.parseDouble(et_fee_amount_capt.getText().toString().trim())) {
                                Utility.showSnackBar(btn_capture_fee, "Please enter equal or lesser amount than due amount");

                            } else {
                                Intent intent = new Intent(CaptureStudentFeeActivity.this, FeeReceiptScreenActivity.class);
                                setCaptureBean();

                                studentCaptureBean.setAmount(Double.parseDouble(et_fee_amount_capt.getText().toString().trim() == null ? "0" : et_fee_amount_capt.getText().toString().trim()));
                                studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                                studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                                intent.putExtra("STUDENT FEE", studentLevelFeeModel);
                                intent.putExtra("TERM", selectedTerm);
                                intent.putExtra("PREVIOUS PAYMENT", paidAmount);
                                intent.putExtra("AMOUNT", Double.parseDouble(et_fee_amount_capt.getText().toString().trim() != null ? et_fee_amount_capt.getText().toString().trim() : "0"));
                                intent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                                // The cheque branch sends the fixed string "Cheque" instead of the
                                // radio label.
                                intent.putExtra("paymenttype", "Cheque");
                                intent.putExtra("paymentHistory", "capturepayment");

                                startActivity(intent);

                                finish();
                            }
                        }

                    } else if (getString(R.string.other_payment_method).equals(paymenttype)) {


                        // Matched against the other_payment_method string resource, not the radio
                        // button's text. The branch is reached only when that resource equals the
                        // label stored in paymenttype.
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");

                        } else if (studentCaptureBean != null && studentCaptureBean.getPayee() == null) {

                            Utility.showSnackBar(btn_capture_fee, "Please Enter Payee");

                        } else if (et_fee_amount_capt.getText().toString().isEmpty()) {
                            Toast.makeText(this, "Please Enter the Amount", Toast.LENGTH_SHORT).show();

                        } else if (etpayment_mode.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter payment mode");

                        } else if (ettranstion_id.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter transaction id");

                        } else if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {

                            if (paymentamount < Double.parseDouble(et_fee_amount_capt.getText().toString().trim())) {
                                Utility.showSnackBar(btn_capture_fee, "Please enter equal or lesser amount than due amount");

                            } else {
                                Intent intent = new Intent(CaptureStudentFeeActivity.this, FeeReceiptScreenActivity.class);
                                setCaptureBean();

                                studentCaptureBean.setAmount(Double.parseDouble(et_fee_amount_capt.getText().toString().trim() == null ? "0" : et_fee_amount_capt.getText().toString().trim()));
                                studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                                studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                                intent.putExtra("STUDENT FEE", studentLevelFeeModel);
                                intent.putExtra("TERM", selectedTerm);
                                intent.putExtra("PREVIOUS PAYMENT", paidAmount);
                                intent.putExtra("AMOUNT", Double.parseDouble(et_fee_amount_capt.getText().toString().trim() != null ? et_fee_amount_capt.getText().toString().trim() : "0"));
                                intent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                                // The "other" branch sends the fixed string "Other Paymode" as the
                                // payment type.
                                intent.putExtra("paymenttype", "Other Paymode");
                                intent.putExtra("paymentHistory", "capturepayment");

                                startActivity(intent);

                                finish();
                            }
                        }

                    }

                }


                break;

            // Opens the FATHER, MOTHER and GUARDIAN popup under the payee field. Choosing a row
            // copies that person's details into the bean's payee.
            case R.id.txt_payee_capt:
                show_drop_down_to_select(txt_payee_capt, "parentinfo");
                break;

            case R.id.img_attachment:

                // FILE_SELECT must match the request code checked in onActivityResult.
                startActivityForResult(new Intent(CaptureStudentFeeActivity.this, FileSelectionActivity.class), App_Constants.FILE_SELECT);


                break;

            // From API 23 onward, camera permission is checked at run time. When it is denied,
            // only a permission request is made and the camera is not opened on this tap.
            case R.id.iv_camera_AttachFile:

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
        }
    }

    /**
     * No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail bitmap in the
     * "data" extra. onActivityResult saves that thumbnail and attaches it.
     */
    private void cameraIntent(){
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Sets up a vertical layout manager and a new, empty FeePaymentTermsAdapter that is given this
     * activity. It runs in both onCreate and onResume, and each call throws away the previous
     * adapter and its items.
     */
    public void initPaymentTermAdapter() {

        LinearLayoutManager manager = new LinearLayoutManager(CaptureStudentFeeActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_payterms_capture.setLayoutManager(manager);

        feePaymentTermsAdapter = new FeePaymentTermsAdapter(CaptureStudentFeeActivity.this, this);
        rv_payterms_capture.setAdapter(feePaymentTermsAdapter);
    }


    /**
     * Fetches the full profile for the student id in the fee model, using the admin's school id as
     * it is at call time. A successful response with a true status replaces studentBean and fills
     * the contact panel.
     */
    private void getStudentInfo(String studentId) {

        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {

                try {

                    if (response.isSuccessful()) {

                        // An HTTP success with a false status does nothing, leaving studentBean
                        // and the panel as they were.
                        if (response.body().isStatus()) {

                            studentBean = response.body().getResult();

                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                            }

                        }
                    } else {

                        // Non-2xx responses are handed to APIError with the tag
                        // "get_student_info".
                        APIError.parseError(response, CaptureStudentFeeActivity.this, "get_student_info");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                // A cancelled call ends silently. Other failures only hide the progress indicator.
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                }
            }
        });
    }


    /**
     * Fills the student name and id and the primary contact panel. The panel uses the person named
     * by getPrimaryContact: FATHER reads parent1, MOTHER reads parent2 and GUARDIAN reads the
     * guardian. The catch is empty, so an exception stops the filling partway and keeps the fields
     * already set.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentBean) {

        try {
            if (studentBean.getFirstName() != null) {
                txt_studentname_capture.setText(studentBean.getFirstName());
                if (studentBean.getLastName() != null) {
                    // First and last name are joined with no separator between them.
                    txt_studentname_capture.setText(studentBean.getFirstName() + studentBean.getLastName());
                }
            }
            if (studentBean.getId() != null) {
                txt_student_id_capture.setText(":- " + studentBean.getStudentId());
            }

            // With no primary contact value, the contact panel is left unchanged, even when parent
            // or guardian data exists.
            if (studentBean.getPrimaryContact() != null && !studentBean.getPrimaryContact().isEmpty()) {

                if (studentBean.getParent1() != null || studentBean.getParent2() != null) {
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

                // Checked separately from the parent block, so a GUARDIAN primary contact is shown
                // even when neither parent is present.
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
     * Bound by ButterKnife like the fields at the top, even though it is declared here in the
     * middle of the class.
     */
    @BindView(R.id.txt_termname_capt)
    TextView txt_termname_capt;

    /**
     * Makes the given term the selection and fills its detail fields. paymentamount becomes the
     * totaldueamount string minus the net paid for that term. For example, with total due "5000",
     * payments of 2000 and 1000 and a refund of 500, totalAmountPaid is 2500, so paymentamount is
     * 2500 and the amount field shows "2500.00". The capture button is disabled only when that
     * difference is exactly 0.
     */
    public void setTerminfo(FeePaymentTerm feePaymentTerm, String totaldueamount) {

        selectedTerm = new FeePaymentTerm();
       // selectedTerm has to be set before getPaidAmount, because that method matches transactions
       // by selectedTerm's payment term id.
       selectedTerm = feePaymentTerm;

        double totalAmountPaid = getPaidAmount(this.getTransctionResult);
        double dueamount = feePaymentTerm.getAmount();
        double discountamount = feePaymentTerm.getDiscountAmount();
        // totaldueamount must parse as a double, otherwise a NumberFormatException is thrown here.
        paymentamount = Double.parseDouble(totaldueamount) - totalAmountPaid;

        DecimalFormat df = new DecimalFormat("0.00");

        // Due, total and paid are shown as the term object reports them. The editable amount,
        // however, uses the totaldueamount argument.
        txt_due_amount.setText(String.valueOf(feePaymentTerm.getRemainingAmount()));
        txt_amount_capt.setText(String.valueOf(feePaymentTerm.getTotalAmount()));
        txt_discount_capt.setText(String.valueOf(discountamount));
        txt_amount_paid.setText(String.valueOf(feePaymentTerm.getPaidAmount()));

        txt_paymentduedate_capt.setText(feePaymentTerm.getDueDate());
        txt_termname_capt.setText(feePaymentTerm.getPaymentTermName());
        et_fee_amount_capt.setText(String.valueOf(df.format(paymentamount)));


        // nothing left to pay for this term: disable the capture button
        if ((Double.parseDouble(totaldueamount) - totalAmountPaid) == 0) {
            btn_capture_fee.setAlpha(.5f);
            btn_capture_fee.setClickable(false);

        } else {
            btn_capture_fee.setAlpha(1f);
            btn_capture_fee.setClickable(true);

        }

    }

    /**
     * Stamps the fixed transaction fields onto the bean and adds the object for the checked
     * payment mode. The mode is read from the radio buttons' checked state rather than from
     * paymenttype.
     */
    public void setCaptureBean() {
        try {
            studentCaptureBean.setCreatedBy (Utility.getCurrentDate());
            studentCaptureBean.setCreatedBy(entity.getEmailId());

            studentCaptureBean.setDeleted(false);
            // The currency is always written as "INR", whatever the school or mode.
            studentCaptureBean.setCurrency("INR");

            // The bean's total amount is the student's total due fee from the fee model, not the
            // selected term's amount.
            studentCaptureBean.setTotalAmount(studentLevelFeeModel.getTotalDueFee());
            studentCaptureBean.setGradeId(studentLevelFeeModel.getGradeId());
            studentCaptureBean.setSchoolId(entity.getSchoolId());

            studentCaptureBean.setSchoolYear(entity.getSchoolYear());
            studentCaptureBean.setStudentId(studentLevelFeeModel.getStudentId());
            studentCaptureBean.setPaymentDate(Utility.getshortCurrentDate());
            studentCaptureBean.setTransactionType("PAYMENT");

            // An empty amount field leaves any amount already on the bean untouched.
            if (!(et_fee_amount_capt.getText().toString().isEmpty())) {
                studentCaptureBean.setAmount(Double.parseDouble(et_fee_amount_capt.getText().toString()));

            }

            // Only the cash branch also refreshes paymenttype. The cheque and other branches leave
            // it as the radio listener set it.
            if (rb_pm_cash.isChecked()) {

                studentCaptureBean.setPaymentMethod("CASH");
                paymenttype = (rb_pm_cash.getText().toString().trim());

            } else if (rb_pm_cheque.isChecked()) {


                // A new BankCheque is built on every call from the current field texts and the
                // uploaded photo path, which is empty if no upload has succeeded.
                CaptureStudentFeeModel.TransactionBean.BankCheque chequeItem = new CaptureStudentFeeModel.TransactionBean.BankCheque();

                chequeItem.setAccNo(txt_chq_acc_no.getText().toString().trim());
                chequeItem.setChequeFrontSideImageUri(chqfrontimgURI);
                chequeItem.setChequeNo(txt_chq_no.getText().toString().trim());
                chequeItem.setBankName(txt_chq_bnk_name.getText().toString().trim());
                chequeItem.setBranchAddressLine1(txt_chq_branch_addr.getText().toString().trim());
                chequeItem.setBranchCity(txt_chq_branch_city.getText().toString().trim());
                chequeItem.setBranchCode(txt_chq_branch_code.getText().toString().trim());
                chequeItem.setBranchName(txt_chq_branch_name.getText().toString().trim());

                studentCaptureBean.setBankCheque(chequeItem);

                studentCaptureBean.setPaymentMethod("CHEQUE");

            } else if (rb_pm_other.isChecked()) {
                // Stored with method E_WALLET. The payment-mode text becomes the wallet name and
                // the transaction-id text becomes its transaction id.
                eWalletItem = studentCaptureBean.new Ewallet();
                eWalletItem.setEwalletName(etpayment_mode.getText().toString().trim());
                eWalletItem.setEwalletTransactionId(ettranstion_id.getText().toString().trim());
                studentCaptureBean.setEwallet(eWalletItem);
                studentCaptureBean.setPaymentMethod("E_WALLET");

            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Posts the given transaction to the capture endpoint behind a progress dialog. Whether the
     * body's status is true or false, its message is shown as a toast. A non-2xx reply shows the
     * message parsed by APIError under the tag "captureTermFee".
     */
    public void captureTermPayment(CaptureStudentFeeModel.TransactionBean studentCaptureBean) {

        Utility.showProgress(CaptureStudentFeeActivity.this, getString(R.string.processing));

        capturePaytermApi = SmartSchoolApp.getInstance().getApi().captureTermFee(studentCaptureBean);
        capturePaytermApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Toast.makeText(CaptureStudentFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(CaptureStudentFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(CaptureStudentFeeActivity.this, APIError.parseError(response, CaptureStudentFeeActivity.this, "captureTermFee").message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(CaptureStudentFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call shows nothing. Any other failure hides the progress indicator
                // and shows the connection toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(CaptureStudentFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }

        });
    }


    public List<String> getParentDetails() {

        List<String> details = new ArrayList<>();

        studentBean.getGuardian();

        return details;
    }


    /**
     * Shows a modal popup, 400 pixels wide, anchored to the given view. The list adapter is set
     * only when which is "parentinfo". Picking a row writes the choice into the view in black and,
     * when studentBean is not null, builds a Payee from the matching person and sets it on the
     * transaction bean.
     */
    private void show_drop_down_to_select(TextView view, String which) {

        final TextView anchorView = view;

        // One Payee object is created per popup. The popup is dismissed on the first click, so it
        // is filled at most once.
        CaptureStudentFeeModel.TransactionBean.Payee payeeInfo = new CaptureStudentFeeModel.TransactionBean.Payee();

        final List<String> parentdetails = new ArrayList<>();


        parentdetails.add("FATHER".toUpperCase());
        parentdetails.add("MOTHER".toUpperCase());
        parentdetails.add("GUARDIAN".toUpperCase());


        try {

            listPopupWindow = new ListPopupWindow(CaptureStudentFeeActivity.this);

            if (which.equalsIgnoreCase("parentinfo")) {

                listPopupWindow.setAdapter(new ArrayAdapter(CaptureStudentFeeActivity.this, R.layout.list_dropdown_item, parentdetails));
            }

            listPopupWindow.setAnchorView(anchorView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (which.equalsIgnoreCase("parentinfo")) {
                        ((TextView) anchorView).setText(parentdetails.get(i));
                        ((TextView) anchorView).setTextColor(getResources().getColor(R.color.black));

                        if (studentBean != null) {

                            // For MOTHER, each field is copied only when it is not null. If
                            // parent2 is null, no payee is set and capture keeps asking for one.
                            if (((TextView) anchorView).getText().toString().equalsIgnoreCase("MOTHER")) {
                                // get MOTHER details
                                if (studentBean.getParent2() != null) {
                                    if (studentBean.getParent2().getFirstName() != null) {
                                        payeeInfo.setFirstName(studentBean.getParent2().getFirstName());

                                    }

                                    if (studentBean.getParent2().getLastName() != null) {
                                        payeeInfo.setLastName(studentBean.getParent2().getLastName());

                                    }

                                    if (studentBean.getParent2().getEmailId() != null) {

                                        payeeInfo.setEmail(studentBean.getParent2().getEmailId());
                                    }

                                    if (studentBean.getParent2().getPhoneNo() != null) {
                                        payeeInfo.setPhoneNo(studentBean.getParent2().getPhoneNo());

                                    }

                                    // The payee address comes from the student's own address
                                    // record for every choice, not from the chosen person.
                                    payeeInfo.setAddressLine1(studentBean.getAddress() != null ? studentBean.getAddress().getAddressLine1() : null);

                                    studentCaptureBean.setPayee(payeeInfo);

                                }

                            } else if (((TextView) anchorView).getText().toString().equalsIgnoreCase("FATHER")) {

                                // get FATHER details
                                if (studentBean.getParent1() != null) {

                                    // For FATHER, parent1's fields are copied as they are, nulls
                                    // included. This happens only when parent1 itself is not null.
                                    payeeInfo.setFirstName(studentBean.getParent1().getFirstName());
                                    payeeInfo.setLastName(studentBean.getParent1().getLastName());
                                    payeeInfo.setEmail(studentBean.getParent1().getEmailId());
                                    payeeInfo.setAddressLine1(studentBean.getAddress() != null ? studentBean.getAddress().getAddressLine1() : null);
                                    payeeInfo.setPhoneNo(studentBean.getParent1().getPhoneNo());

                                    studentCaptureBean.setPayee(payeeInfo);

                                }


                            } else if (((TextView) anchorView).getText().toString().equalsIgnoreCase("GUARDIAN")) {

                                // get GUARDIAN details

                                if (studentBean.getGuardian() != null) {

                                    // For GUARDIAN, the guardian's fields are copied as they are,
                                    // the same way as for FATHER.
                                    payeeInfo.setFirstName(studentBean.getGuardian().getFirstName());
                                    payeeInfo.setLastName(studentBean.getGuardian().getLastName());
                                    payeeInfo.setEmail(studentBean.getGuardian().getEmailId());
                                    payeeInfo.setAddressLine1(studentBean.getAddress() != null ? studentBean.getAddress().getAddressLine1() : null);
                                    payeeInfo.setPhoneNo(studentBean.getGuardian().getPhoneNo());

                                    studentCaptureBean.setPayee(payeeInfo);

                                }


                            }

                        }
                    }
                    listPopupWindow.dismiss();

                }
            });

            listPopupWindow.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * A FILE_SELECT result appends the picked files to selectedFiles, so attachments build up over several
     * picks. Only paths containing "/" are kept. A camera result saves the thumbnail to MediaStore
     * and attaches the file at its resolved path. Each time, a new FilesAdapter is given the whole
     * list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                data.getStringExtra("api");
            }
        }

        else if (requestCode == App_Constants.FILE_SELECT && resultCode == Activity.RESULT_OK) {

            // A RESULT_OK from the picker is expected to carry a serializable list of File objects
            // under "upload".
            ArrayList<File> files = (ArrayList<File>) data.getSerializableExtra("upload");

            for (File file: files){
                String path_FILE2 = file.getAbsolutePath();
                String path_FILE =file.toString();
                Log.e("PATH========", path_FILE2);
                if (path_FILE.contains("/")){
                    selectedFiles.add(new FilesBean(file.getName(), path_FILE2));

                }

            }

            llAttachments.setVisibility(View.VISIBLE);
            // The divider decoration is added only once, so repeated results do not stack
            // dividers.
            if (rvAttachments.getItemDecorationCount() == 0) {
                rvAttachments.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            }

            // A new adapter receives the whole accumulated list, so earlier attachments still
            // appear after a second pick.
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);

            filesAdapter.addItem(selectedFiles);




        }else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            // The thumbnail comes from the "data" extra, because cameraIntent does not ask for
            // full-size output.
            Bitmap capturedImageBitmap = extras != null ? (Bitmap) extras.get("data") : null;
            Uri capturedImageUri = getImageUri(this, capturedImageBitmap);

            // The thumbnail is saved to MediaStore first, so that it has a file path that can be
            // attached and uploaded.
            File finalFile = new File(getRealPathFromURI(capturedImageUri));
            String path_FILE =finalFile.toString();
            System.out.println(finalFile);

            selectedFiles.add(new FilesBean(finalFile.getName(), path_FILE));

            // Only a cheque photo is uploaded right away; the returned server path becomes
            // chqfrontimgURI. Under other modes, the photo is only added to the local attachment
            // list.
            if (rb_pm_cheque.isChecked()) {
                UploadFile(true, path_FILE);
            }

            llAttachments.setVisibility(View.VISIBLE);
            if (rvAttachments.getItemDecorationCount() == 0) {
                rvAttachments.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            }

            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);

            filesAdapter.addItem(selectedFiles);

        }



        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the bitmap to the device image store under the title "Title" with no description.
     * insertImage returns the new content URI as a string, which is parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Looks up the saved image by its content URI and reads the file path from the DATA column of
     * the first row.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }


    /**
     * Compresses the image to at most 640 by 480 at JPEG quality 75 in the public Pictures
     * directory and uploads it as multipart part "file" under the original file name and the
     * school id. When compression throws, the original file is uploaded. A successful response
     * with a result stores the returned file path in chqfrontimgURI.
     */
    private void UploadFile(final boolean showDialog, final String file_path) {

        if (showDialog) {
            Utility.showProgress(this, getString(R.string.processing));

        }

        //creating a file
        final File file = new File(file_path);
        File actualImage;

        try {
            actualImage = new Compressor(CaptureStudentFeeActivity.this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            actualImage = file;

        }

        //creating request body for file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Call<ImageUpload> call = SmartSchoolApp.getInstance().getApi().upload(body, entity.getSchoolId());
        call.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                // The progress indicator is hidden for every response. A non-2xx reply does
                // nothing else: no toast is shown and chqfrontimgURI keeps its earlier value.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {


                                chqfrontimgURI = response.body().getResult().getFilePath();

                            } else {
                                Utility.hideProgress();

                                Toast.makeText(CaptureStudentFeeActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();

                            Toast.makeText(CaptureStudentFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(CaptureStudentFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {

                // Unlike the other calls, this failure handler does not check isCanceled, so it
                // shows the connection toast even for a cancelled call.
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(CaptureStudentFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void convertToPDF() {
        AbstractViewRenderer page = new AbstractViewRenderer(this, R.layout.activity_capture_student_fee) {
            @Override
            protected void initView(View view) {
            }
        };
        page.setReuseBitmap(true); //Recycle bitmap

        // Renders this screen's layout at 2115 by 1500 onto one portrait A4 page, saved under the
        // name "test" in the app's external files directory. Success or failure is only logged.
        new PdfDocument.Builder(this).addPage(page).orientation(PdfDocument.A4_MODE.PORTRAIT).progressMessage(R.string.processing).progressTitle(R.string.processing).renderWidth(2115).renderHeight(1500).saveDirectory(this.getExternalFilesDir(null)).filename("test").listener(new PdfDocument.Callback() {
            @Override
            public void onComplete(File file) {
                Log.i("PDF_MY_XML", "Complete");
            }

            @Override
            public void onError(Exception e) {
                Log.i("PDF_MY_XML", "Error");
            }
        }).create().createPdf(this);
    }


    /**
     * Fetches every transaction for the student in the admin's school and year, then fills the
     * term list. It relies on studentLevelFeeModel having been loaded by init. The progress
     * indicator shown here is hidden on every path, and again in the finally block.
     */
    public void getStudentTranscations() {

        Utility.showProgress(this, getString(R.string.processing));

        getStudentTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbyStudentId(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());
        getStudentTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(Call<CaptureStudentFeeModel> call, Response<CaptureStudentFeeModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {

                            // When the status is true, the list is stored before the terms are
                            // merged, so setPaymentTermsAdapterUI sees the new transactions. A
                            // null result shows the server error toast and leaves the term list
                            // empty.
                            if (response.body().getResult() != null) {
                                getTransctionResult = response.body().getResult();

                                if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {

                                    setPaymentTermsAdapterUI(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm());
                                }
                            } else {
                                Utility.hideProgress();

                                Toast.makeText(CaptureStudentFeeActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            // When the status is false, the terms are still shown, merged against
                            // whatever getTransctionResult already held (the empty initial list on
                            // first load). The server's message is then shown as a toast.
                            if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {

                                setPaymentTermsAdapterUI(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm());
                            }

                            Utility.hideProgress();

                            Toast.makeText(CaptureStudentFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx response only hides the progress indicator, and the term list
                        // stays empty.
                        Utility.hideProgress();

                    }

                } catch (
                        Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();

                    Toast.makeText(CaptureStudentFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                } finally {
                    Utility.hideProgress();

                }

            }

            @Override
            public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                Utility.hideProgress();
                Toast.makeText(CaptureStudentFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sums the amounts of PAYMENT transactions for the selected term and subtracts REFUND amounts.
     * Terms are matched by payment term id, ignoring case, and the result is stored in paidAmount
     * as well as returned. Transactions with a null type or term id, or with any other type, are
     * ignored. For example, payments of 2000 and 1000 with a refund of 500 give 2500. The result
     * is negative when refunds exceed payments.
     */
    public double getPaidAmount(List<CaptureStudentFeeModel.TransactionBean> getTransctionResult) {

        paidAmount = 0;
        double refundAmount = 0;

        // With no term selected, paidAmount stays 0 and the loop is skipped.
        if (selectedTerm != null) {
            for (int i = 0; i < getTransctionResult.size(); i++) {
                if (getTransctionResult.get(i).getTransactionType() != null && getTransctionResult.get(i).getPaymentTermId() != null && selectedTerm.getPaymentTermId() != null && getTransctionResult.get(i).getPaymentTermId().equalsIgnoreCase(selectedTerm.getPaymentTermId())) {
                    if (getTransctionResult.get(i).getTransactionType().equalsIgnoreCase("PAYMENT")) {
                        paidAmount = paidAmount + getTransctionResult.get(i).getAmount();
                    } else if (getTransctionResult.get(i).getTransactionType().equalsIgnoreCase("REFUND")) {

                        refundAmount = refundAmount + getTransctionResult.get(i).getAmount();

                    }

                }
            }

            paidAmount = paidAmount - refundAmount;
        }
        return paidAmount;
    }
}
