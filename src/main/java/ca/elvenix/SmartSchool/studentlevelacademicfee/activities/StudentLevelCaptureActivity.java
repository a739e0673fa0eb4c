/*
 * Records one fee payment for a student against a single payment term and hands it to
 * FeerecieptActivity. Each onResume calls init, which takes the fee model from the launching
 * intent and starts three requests: a fee model refresh, the student's transactions and the
 * profile. The transactions reply picks the first term with money remaining, fills the term views
 * through setTerminfo and loads the terms adapter. The user picks cash, cheque or other mode and a
 * payee, and for cheques uploads front and back images through UploadPic. The capture button
 * validates per mode, checks the amount against paymentamount, fills studentCaptureBean through
 * setCaptureBean and starts the receipt screen.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import ca.elvenix.SmartSchool.Utilities.Util;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetIndividualStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.FeePaymentTermsAdapter;
import ca.elvenix.SmartSchool.studentlevelacademicfee.model.BackupDataResponse;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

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

public class StudentLevelCaptureActivity extends AppCompatActivity {
    FilesBean fileInfo;
    /**
     * A new popup is built on each payee tap in show_drop_down_to_select. It is kept as a field so
     * the item listener can dismiss that same popup after a pick.
     */
    ListPopupWindow listPopupWindow;
    /**
     * Filesystem path of the image last returned by the camera or gallery in onActivityResult.
     * UploadPic reads it and does nothing while it is null.
     */
    String picturePath;
    /**
     * Holds the trimmed text of the checked payment radio button. The capture button compares it
     * against each button's text to choose the cash, cheque or other validation path, so it must
     * always be set in the same getText().toString().trim() form.
     */
    String paymenttype;
    String filPath;
    String fileName;
    @BindView(R.id.toolbar_capturefee)
    Toolbar toolbar;
    @BindView(R.id.txt_studentname_capture)
    TextView txt_studentname_capture;
    @BindView(R.id.txt_student_id_capture)
    TextView txt_student_id_capture;
    @BindView(R.id.txt_prim_contactno_capture)
    TextView txt_prim_contactno_capture;
    @BindView(R.id.txt_prim_name_capture)
    TextView txt_prim_name_capture;
    @BindView(R.id.txt_prim_relation_capture)
    TextView txt_prim_relation_capture;
    @BindView(R.id.txt_prim_email_capture)
    TextView txt_prim_email_capture;
    @BindView(R.id.txt_grade_student_capture)
    TextView txt_grade_student_capture;
    @BindView(R.id.rg_payment_modes)
    RadioGroup rg_payment_modes;
    @BindView(R.id.iv_studentimage_capture)
    ImageView iv_studentimage_capture;
    @BindView(R.id.rv_payterms_capture)
    RecyclerView rv_payterms_capture;
    @BindView(R.id.rb_pm_cash)
    RadioButton rb_pm_cash;
    @BindView(R.id.rb_pm_cheque)
    RadioButton rb_pm_cheque;
    @BindView(R.id.rb_pm_other)
    RadioButton rb_pm_other;
    @BindView(R.id.ll_capture_image)
    LinearLayout ll_capture_image;
    @BindView(R.id.ll_check_layout)
    LinearLayout ll_check_layout;
    @BindView(R.id.ll_other_pay_layout)
    LinearLayout ll_other_pay_layout;
    @BindView(R.id.ll_img_attachments)
    LinearLayout ll_img_attachments;
    @BindView(R.id.txt_paytype)
    TextView txt_paytype;
    @BindView(R.id.et_fee_amount_capt)
    EditText et_fee_amount_capt;
    @BindView(R.id.etpayment_mode)
    EditText etpayment_mode;
    @BindView(R.id.ettranstion_id)
    EditText ettranstion_id;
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
    @BindView(R.id.txt_payee_capt)
    TextView txt_payee_capt;
    @BindView(R.id.txt_amount_paid)
    TextView txt_amount_paid;
    @BindView(R.id.txt_paymentdate_capt)
    TextView txt_paymentdate_capt;
    @BindView(R.id.txt_paymentdate_other)
    TextView txt_paymentdate_other;
    @BindView(R.id.txt_payment_checque_date)
    TextView txt_payment_checque_date;
    @BindView(R.id.txt_chq_acc_no)
    EditText txt_chq_acc_no;
    @BindView(R.id.txt_termname_capt)
    TextView txt_termname_capt;
    @BindView(R.id.txt_paymentduedate_capt)
    TextView txt_paymentduedate_capt;
    @BindView(R.id.txt_amount_capt)
    TextView txt_amount_capt;
    @BindView(R.id.txt_discount_capt)
    TextView txt_discount_capt;
    @BindView(R.id.txt_due_amount)
    TextView txt_due_amount;
    @BindView(R.id.ll_payment_date)
    LinearLayout ll_payment_date;
    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.fl_frontside_img)
    FrameLayout fl_frontside_img;
    @BindView(R.id.fl_backside_img)
    FrameLayout fl_backside_img;
    @BindView(R.id.linaer_capture_image_front)
    LinearLayout linaer_capture_image_front;
    @BindView(R.id.img_frontside)
    ImageView img_frontside;
    @BindView(R.id.img_backside)
    ImageView img_backside;
    @BindView(R.id.linaer_capture_image_back)
    LinearLayout linaer_capture_image_back;
    /**
     * Holds the fee refresh request started in getIndividualStudentFee; a new call replaces it on
     * every init.
     */
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    String payeename;
    private String selectedAmount;
    private String selectedpayee;
    /**
     * Either "cheque_frontside" or "cheque_backside", set by selectPhoto before the picker dialog
     * opens. onActivityResult uses it to pick the ImageView to fill, and UploadPic copies it to
     * choose which file info field receives the server result.
     */
    private String profileType;
    /**
     * The transaction sent to the receipt screen, filled from several places: line items in init,
     * the payee from the popup, and the common fields, amount and payment method from
     * setCaptureBean just before the receipt intent is built. It is created once in onCreate, so
     * the payee and line items persist across resumes.
     */
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;
    /**
     * Starts as the "STUDENT FEE" intent extra and is replaced by the server result in
     * getIndividualStudentFee when that reply arrives. The capture button returns early while it
     * is null.
     */
    private StudentLevelFeeModel studentLevelFeeModel;
    private FeePaymentTermsAdapter feePaymentTermsAdapter;
    CredentialBean entity;
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    /**
     * The term this payment applies to. onResume clears it, setPaymentTermsAdapterUI or
     * setTerminfo sets it, and getPaidAmount filters transactions by its id. The capture button
     * refuses to proceed while it is null.
     */
    private FeePaymentTerm selectedTerm;
    /**
     * All of the student's transactions for the school year, from getStudentTranscations. The list
     * is empty until that reply arrives, so before then getPaidAmount finds nothing to add.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Net amount already paid on the selected term, as last computed by getPaidAmount; passed to
     * the receipt as "PREVIOUS PAYMENT".
     */
    private double paidAmount;
    /**
     * Profile from getStudentInfo; the payee popup reads its parents, guardian and address.
     * Because it starts as an empty instance, the popup's null check passes even before the reply
     * arrives.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    /**
     * Upper bound for the entered amount, set by setTerminfo as the term amount minus the net paid
     * amount. It stays 0 until a term is set, so until then any positive entered amount fails the
     * comparison in onClick.
     */
    double paymentamount;
    /**
     * File info returned by the upload endpoint for the cheque front. UploadPic sets it,
     * setCaptureBean attaches it to the BankCheque, and it survives recreation through the saved
     * instance state under "FILEMODEL".
     */
    FilesBean chequeFrontSideImageFileInfo;
    /**
     * Same as the front-side field, for the back image, saved under "FILEMODEL_BACK".
     */
    FilesBean chequeBackSideImageFileInfo;
    String checkFront;
    String checkBack;
    /**
     * Carries the payee name and typed amount while the user is away from this screen. onClick and
     * selectPhoto fill it. onResume restores the payee from it, and setTerminfo restores the
     * amount from it unless the last receipt finished a transaction.
     */
    BackupDataResponse backupDataResponse = new BackupDataResponse();
    /**
     * Amount text restored from saved instance state. setTerminfo uses it when backupDataResponse
     * holds no amount, and clears it after a completed transaction.
     */
    String ptotalAmount;
    /**
     * Request code for ACTION_IMAGE_CAPTURE, matched in onActivityResult. CAMERA_REQUEST_CODE
     * below is only the permission request code used by the attachment camera icon.
     */
    private static final int REQUEST_CAMERA = 111;
    private static final int CAMERA_REQUEST_CODE = 501;
    private Handler mSendMessagehandler = new Handler();
    /**
     * When run, calls setCaptureBean once at least one attachment is selected. Otherwise it
     * reposts itself on mSendMessagehandler after 5000 ms, so once posted it keeps polling until
     * selectedFiles is non-empty.
     */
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
    private String chqfrontimgURI = "";


    /**
     * Attachments from the file selector and from camera captures, kept for the life of the
     * activity. Each update rebinds a fresh FilesAdapter with the whole list.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private FilesAdapter filesAdapter;

    /**
     * Binds views, reads the admin credentials, sets up the terms list and toolbar, restores saved
     * cheque data and wires the payment mode switch. No data is loaded here; onResume calls init,
     * which starts the requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_level_capture);
        ButterKnife.bind(this);
        // setCaptureBean and getStudentTranscations read the school id, school year and email from
        // this.
        entity = SmartSchoolApp.getInstance().getAdmin();
        initPaymentTermAdapter();
        setHeaderInfo();
        // Only the server file info for the cheque images is saved, not the bitmaps. After
        // recreation each side is reloaded from the server as BASE_URL plus the stored file path,
        // with the AuthToken header on the Glide request.
        if (savedInstanceState != null) {
            payeename = savedInstanceState.getString("PAYEE");
            ptotalAmount = savedInstanceState.getString("TOTAL");
            chequeFrontSideImageFileInfo = (FilesBean) savedInstanceState.getSerializable("FILEMODEL");
            chequeBackSideImageFileInfo = (FilesBean) savedInstanceState.getSerializable("FILEMODEL_BACK");
            if (payeename != null) {
                txt_payee_capt.setText(payeename);
            }
            if (ptotalAmount != null) {
                et_fee_amount_capt.setText(ptotalAmount);
            }
            if (chequeFrontSideImageFileInfo != null && chequeFrontSideImageFileInfo.getFilePath() != null) {
                img_frontside.setVisibility(View.VISIBLE);
                linaer_capture_image_front.setVisibility(View.GONE);
                String chichurl = AppApi.BASE_URL + chequeFrontSideImageFileInfo.getFilePath();
                GlideUrl glideUrl = new GlideUrl(chichurl, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(getApplicationContext()).load(glideUrl).into(img_frontside);
            }
            if (chequeBackSideImageFileInfo != null && chequeBackSideImageFileInfo.getFilePath() != null) {
                img_backside.setVisibility(View.VISIBLE);
                linaer_capture_image_back.setVisibility(View.GONE);
                String chichurl = AppApi.BASE_URL + chequeBackSideImageFileInfo.getFilePath();
                GlideUrl glideUrl = new GlideUrl(chichurl, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(getApplicationContext()).load(glideUrl).into(img_backside);
            }
        }
        Utility.pd = null;
        // paymenttype starts as the cash label, so the cash validation path applies until the
        // radio listener reports another choice.
        paymenttype = rb_pm_cash.getText().toString().trim();
        ll_capture_image.setVisibility(View.INVISIBLE);
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();
        ll_payment_date.setVisibility(View.VISIBLE);
        // These three date fields show today's short date. setCaptureBean does not read them; it
        // sets the payment date from Utility.getshortCurrentDate() itself.
        txt_paymentdate_capt.setText(Utility.getshortCurrentDate());
        txt_paymentdate_other.setText(Utility.getshortCurrentDate());
        txt_payment_checque_date.setText(Utility.getshortCurrentDate());

        // Each mode sets paymenttype to its radio label and shows only its own inputs: cash shows
        // the payment date row, cheque shows the cheque details and the image attachment row, and
        // other shows the payment mode and transaction id row.
        rg_payment_modes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pm_cash:
                        ll_capture_image.setVisibility(View.INVISIBLE);
                        ll_check_layout.setVisibility(View.GONE);
                        ll_payment_date.setVisibility(View.VISIBLE);
                        ll_other_pay_layout.setVisibility(View.GONE);
                        paymenttype = rb_pm_cash.getText().toString().trim();
                        txt_paytype.setText(getString(R.string.cash));
                        ll_img_attachments.setVisibility(View.GONE);
                        break;
                    case R.id.rb_pm_cheque:
                        paymenttype = rb_pm_cheque.getText().toString().trim();

                        ll_capture_image.setVisibility(View.GONE);
                        ll_payment_date.setVisibility(View.GONE);
                        ll_check_layout.setVisibility(View.VISIBLE);
                        ll_other_pay_layout.setVisibility(View.GONE);
                        txt_paytype.setText(getString(R.string.cheque));
                        ll_img_attachments.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_pm_other:
                        paymenttype = rb_pm_other.getText().toString().trim();
                        ll_capture_image.setVisibility(View.GONE);
                        ll_payment_date.setVisibility(View.GONE);
                        ll_check_layout.setVisibility(View.GONE);
                        ll_other_pay_layout.setVisibility(View.VISIBLE);
                        txt_paytype.setText(getString(R.string.other));
                        ll_img_attachments.setVisibility(View.GONE);
                        break;
                }
            }
        });

    }

    /**
     * Runs on every onResume. It takes the fee model from the "STUDENT FEE" extra, starts the fee
     * refresh and transaction requests, shows grade and class, and requests the profile. It then
     * sets the bean's line items to the grade fees followed by the other fees. Any exception, such
     * as a dereference when the extra is absent, ends the method and is shown as a toast.
     */
    public void init() {
        try {
            studentLevelFeeModel = new StudentLevelFeeModel();
            if (getIntent() != null) {
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                // The two requests run concurrently and their replies may arrive in either order.
                // The transactions reply reads the fee terms from whichever studentLevelFeeModel
                // is current when it arrives.
                getIndividualStudentFee();
                getStudentTranscations();
                if (studentLevelFeeModel.getGradeId() != null && studentLevelFeeModel.getClassId() != null)
                    txt_grade_student_capture.setText(":-   " + studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());
                if (studentLevelFeeModel != null && studentLevelFeeModel.getStudentId() != null)
                    getStudentInfo(studentLevelFeeModel.getStudentId());
                // A null grade or other fee list is skipped, so the line items may be empty but
                // are never null.
                List<FeeLineItemModel> feeLineItemModels = new ArrayList<>();
                if (studentLevelFeeModel.getGradeFee() != null)
                    feeLineItemModels.addAll(studentLevelFeeModel.getGradeFee());
                if (studentLevelFeeModel.getOtherFee() != null)
                    feeLineItemModels.addAll(studentLevelFeeModel.getOtherFee());
                studentCaptureBean.setLineItems(feeLineItemModels);
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the profile for the student in the admin's school. A successful reply with a true
     * status replaces studentBean and fills the header through setStudentInfo. An HTTP error is
     * parsed by APIError and shown, and a failure is shown unless the call was canceled.
     */
    private void getStudentInfo(String studentId) {
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // studentBean is replaced even when the result is null. setStudentInfo
                            // is then skipped, and the payee popup builds no payee.
                            studentBean = response.body().getResult();
                            if (studentBean != null)
                                setStudentInfo(studentBean);
                        }
                    } else {
                        APIError error = APIError.parseError(response, StudentLevelCaptureActivity.this, "get_student_info");
                        Toast.makeText(getApplicationContext(), error.message(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * ButterKnife routes clicks from the six listed views here. The capture case validates and
     * starts the receipt, the two cheque frames open the image picker for their side, and the
     * payee text opens the popup. The camera icon captures an attachment and the attachment icon
     * opens the file selector.
     */
    @OnClick({R.id.btn_capture_fee, R.id.fl_backside_img, R.id.fl_frontside_img, R.id.txt_payee_capt, R.id.iv_camera_AttachFile, R.id.img_attachment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_capture_fee:
                // Nothing is captured before init has set the fee model.
                if (studentLevelFeeModel == null) {
                    return;
                }
                // The mode is chosen by text equality between paymenttype and each radio label.
                // Anything that is neither the cash nor the cheque label takes the final branch,
                // which validates the other mode fields.
                if (rb_pm_cash.getText().toString().trim().equals(paymenttype)) {
                    // Checks run in order and stop at the first failure: term, then payee, then
                    // amount. Only the first missing item is reported.
                    if (selectedTerm == null) {
                        Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                        return;
                    } else if (txt_payee_capt.getText().toString().isEmpty()) {
                        Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                        return;
                    } else if (et_fee_amount_capt.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Please Enter the Amount", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    if (!(selectedTerm == null || studentCaptureBean == null || studentLevelFeeModel == null)) {
                        // The comparison is numeric and the same in all three paths. With
                        // paymentamount 5000, an entry of 5000 or 4999.50 continues and 5000.01 is
                        // rejected.
                        if (paymentamount < Double.parseDouble(et_fee_amount_capt.getText().toString().trim())) {
                            Utility.showSnackBar(btn_capture_fee, "Please enter equal or lesser amount than due amount");
                        } else {

                            Intent feeRecieptIntent = new Intent(this, FeerecieptActivity.class);
                            // setCaptureBean runs first because it fills the shared fields and the
                            // payment method from the checked radio. The lines after it then set
                            // the amount and term on top of that.
                            setCaptureBean();
                            studentCaptureBean.setAmount(Double.parseDouble(et_fee_amount_capt.getText().toString().trim() == null ? "0" : et_fee_amount_capt.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            feeRecieptIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            feeRecieptIntent.putExtra("TERM", selectedTerm);
                            feeRecieptIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            // The parsed amount travels both as "AMOUNT" and inside the bean. The
                            // receipt also gets the fee model, the term, the net paid amount and
                            // the mode label.
                            feeRecieptIntent.putExtra("AMOUNT", Double.parseDouble(et_fee_amount_capt.getText().toString().trim() != null ? et_fee_amount_capt.getText().toString().trim() : "0"));
                            feeRecieptIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            feeRecieptIntent.putExtra("paymenttype", paymenttype);
                            feeRecieptIntent.putExtra("paymentHistory", "capturepayment");
                            // Saving the payee and amount here lets onResume and setTerminfo put
                            // them back when the user returns from the receipt without finishing.
                            backupDataResponse.setPayeeName(txt_payee_capt.getText().toString());
                            backupDataResponse.setPaybleAmount(et_fee_amount_capt.getText().toString());
                            feeRecieptIntent.putExtra("PAYEEDATA", backupDataResponse);
                            // The same intent is set as this activity's result before the receipt
                            // screen is started on top of it.
                            setResult(RESULT_OK, feeRecieptIntent);
                            startActivity(feeRecieptIntent);
                        }
                    }
                } else if (rb_pm_cheque.getText().toString().trim().equals(paymenttype)) {
                    if (selectedTerm == null) {
                        Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                        return;
                    } else if (txt_payee_capt.getText().toString().isEmpty()) {
                        Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                        return;
                    } else if (et_fee_amount_capt.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Please Enter the Amount", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (txt_chq_acc_no.getText().toString().isEmpty()) {
                        Utility.showSnackBar(btn_capture_fee, "Please Enter  Account NO");
                        return;
                    } else if (txt_chq_no.getText().toString().isEmpty()) {
                        Utility.showSnackBar(btn_capture_fee, "Please Enter  Cheque No");
                        return;
                    } else if (txt_chq_bnk_name.getText().toString().isEmpty()) {
                        Utility.showSnackBar(btn_capture_fee, "Please Enter a Bank Name");
                        return;
                    } else if ((img_frontside.getDrawable() == null) || (img_backside.getDrawable() == null)) {
                        Toast.makeText(this, "Please Add the Cheque Front and Back Images", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    if (!(selectedTerm == null || studentCaptureBean == null || studentLevelFeeModel == null)) {
                        if (paymentamount < Double.parseDouble((et_fee_amount_capt.getText().toString().trim()))) {
                            Utility.showSnackBar(btn_capture_fee, "Please enter equal or lesser amount than due amount");
                        } else {

                            Intent feeRecieptIntent = new Intent(this, FeerecieptActivity.class);
                            setCaptureBean();
                            studentCaptureBean.setAmount(Double.parseDouble(et_fee_amount_capt.getText().toString().trim() == null ? "0" : et_fee_amount_capt.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            feeRecieptIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            feeRecieptIntent.putExtra("TERM", selectedTerm);
                            feeRecieptIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            feeRecieptIntent.putExtra("AMOUNT", Double.parseDouble(et_fee_amount_capt.getText().toString().trim() != null ? et_fee_amount_capt.getText().toString().trim() : "0"));
                            feeRecieptIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            // The cash path passes the radio label, while this path sends the
                            // fixed text "Cheque" as the payment type extra.
                            feeRecieptIntent.putExtra("paymenttype", "Cheque");
                            feeRecieptIntent.putExtra("paymentHistory", "capturepayment");
                            backupDataResponse.setPayeeName(txt_payee_capt.getText().toString());
                            backupDataResponse.setPaybleAmount(et_fee_amount_capt.getText().toString());
                            feeRecieptIntent.putExtra("PAYEEDATA", backupDataResponse);
                            setResult(RESULT_OK, feeRecieptIntent);
                            startActivity(feeRecieptIntent);

                        }
                    }
                } else {
                    // The other path also requires a payment mode name and a transaction id. These
                    // become the Ewallet fields in setCaptureBean.
                    if (selectedTerm == null) {
                        Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                        return;
                    } else if (txt_payee_capt.getText().toString().isEmpty()) {
                        Utility.showSnackBar(btn_capture_fee, "Please Enter Payee");
                        return;
                    } else if (et_fee_amount_capt.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Please Enter the Amount", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etpayment_mode.getText().toString().isEmpty()) {
                        Utility.showSnackBar(btn_capture_fee, "Please Enter payment mode");
                        return;
                    } else if (ettranstion_id.getText().toString().isEmpty()) {
                        Utility.showSnackBar(btn_capture_fee, "Please Enter transaction id");
                        return;
                    }


                    if (!(selectedTerm == null || studentCaptureBean == null || studentLevelFeeModel == null)) {
                        if (paymentamount < Double.parseDouble((et_fee_amount_capt.getText().toString().trim()))) {
                            Utility.showSnackBar(btn_capture_fee, "Please enter equal or lesser amount than due amount");
                        } else {

                            Intent feeRecieptIntent = new Intent(this, FeerecieptActivity.class);
                            setCaptureBean();
                            studentCaptureBean.setAmount(Double.parseDouble(et_fee_amount_capt.getText().toString().trim() == null ? "0" : et_fee_amount_capt.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            feeRecieptIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            feeRecieptIntent.putExtra("TERM", selectedTerm);
                            feeRecieptIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            feeRecieptIntent.putExtra("AMOUNT", Double.parseDouble(et_fee_amount_capt.getText().toString().trim() != null ? et_fee_amount_capt.getText().toString().trim() : "0"));
                            feeRecieptIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            // This path sends the fixed text "Other Paymode" as the payment type.
                            feeRecieptIntent.putExtra("paymenttype", "Other Paymode");
                            feeRecieptIntent.putExtra("paymentHistory", "capturepayment");
                            backupDataResponse.setPayeeName(txt_payee_capt.getText().toString());
                            backupDataResponse.setPaybleAmount(et_fee_amount_capt.getText().toString());
                            feeRecieptIntent.putExtra("PAYEEDATA", backupDataResponse);
                            setResult(RESULT_OK, feeRecieptIntent);
                            startActivity(feeRecieptIntent);
                        }
                    }

                }


                break;
            // The frame taps pass a side tag that selectPhoto stores in profileType. The camera or
            // gallery result later uses it to decide which image and file info to fill.
            case R.id.fl_frontside_img:
                selectPhoto("cheque_frontside");
                break;
            case R.id.fl_backside_img:
                selectPhoto("cheque_backside");
                break;
            // Opens the fixed FATHER/MOTHER/GUARDIAN popup anchored to the payee text view.
            case R.id.txt_payee_capt:
                show_drop_down_to_select(txt_payee_capt, "parentinfo");
                break;
            // From Android M the camera permission is checked at runtime. When it is denied, the
            // permission is requested with CAMERA_REQUEST_CODE and the camera is not opened on
            // this tap.
            case R.id.iv_camera_AttachFile:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(StudentLevelCaptureActivity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        cameraIntent();
                    }

                } else cameraIntent();
                break;
            case R.id.img_attachment:
                Intent fileSelectionIntent = new Intent(StudentLevelCaptureActivity.this, FileSelectionActivity.class);
                // The request code FILE_SELECT is matched in onActivityResult to read the selected files.
                startActivityForResult(fileSelectionIntent, App_Constants.FILE_SELECT);
                break;
        }
    }

    /**
     * Shows a small dialog offering gallery or camera for one cheque side. The typed amount is
     * saved into backupDataResponse first. Returning from the picker triggers onResume and init,
     * whose reply runs setTerminfo and would otherwise overwrite the amount field with the term's
     * remaining amount.
     */
    private void selectPhoto(String type) {
        backupDataResponse.setPaybleAmount(et_fee_amount_capt.getText().toString());
        profileType = type;
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.add_medical_info));
        dialog.setContentView(R.layout.custom_image_picker_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is half the screen width and as tall as its content.
            dialog.getWindow().setLayout(Util.getScreenWidth(this) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(true);
        dialog.show();
        Button bgallery = (Button) dialog.findViewById(R.id.bGallery);
        bgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // From Android M, gallery access needs both read and write storage permission.
                // When either is denied, both are requested and the picker is not opened on this
                // tap.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(StudentLevelCaptureActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(StudentLevelCaptureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        StudentLevelCaptureActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, App_Constants.STORAGE_REQUEST_CODE);
                    } else {
                        galleryIntent();
                    }
                } else galleryIntent();
            }
        });

        Button bcamera = (Button) dialog.findViewById(R.id.bCamera);
        bcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The camera button checks only the camera permission, using the request code from
                // App_Constants.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(StudentLevelCaptureActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        StudentLevelCaptureActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, App_Constants.CAMERA_REQUEST_CODE);
                    } else cameraIntent();


                } else cameraIntent();

            }
        });

    }

    /**
     * Opens the image picker on external media, limited to local images. Request code 1 is the
     * gallery branch in onActivityResult, which reads the DATA column of the returned URI.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        startActivityForResult(intent, 1);

    }

    /**
     * No output URI is given, so the camera app returns only a small bitmap in the "data" extra.
     * onActivityResult stores that bitmap in MediaStore to get a file it can upload.
     */
    private void cameraIntent() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);

    }

    /**
     * Runs on first display and after every return from the receipt screen, the pickers or the
     * file selector. It restores the payee, reloads all data through init, rebuilds the terms
     * adapter and clears the selected term. When FeerecieptActivity reports a finished
     * transaction, it also clears the cheque and payee inputs. The term detail views stay blank
     * until the transactions reply refills them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (backupDataResponse != null && backupDataResponse.getPayeeName() != null) {
            txt_payee_capt.setText(backupDataResponse.getPayeeName());
        }
        init();
        initPaymentTermAdapter();
        // Clearing the term after init still takes effect before the replies. Retrofit delivers
        // its callbacks on the main thread after onResume returns, so setPaymentTermsAdapterUI
        // chooses the term afresh.
        selectedTerm = null;
        // After a completed transaction the cheque images go back to their capture placeholders;
        // the stored cheque file info fields are left as they are.
        if (FeerecieptActivity.isTransactionDone) {
            txt_chq_acc_no.setText("");
            txt_chq_no.setText("");
            txt_chq_bnk_name.setText("");
            txt_chq_branch_code.setText("");
            txt_chq_branch_addr.setText("");
            txt_chq_branch_city.setText("");
            txt_chq_branch_name.setText("");
            txt_payee_capt.setText("");
            linaer_capture_image_front.setVisibility(View.VISIBLE);
            linaer_capture_image_back.setVisibility(View.VISIBLE);
            img_frontside.setVisibility(View.GONE);
            img_backside.setVisibility(View.GONE);
        }
        txt_amount_capt.setText("");
        txt_discount_capt.setText("");
        txt_due_amount.setText("");
        txt_amount_paid.setText("");
        txt_paymentduedate_capt.setText("");
        txt_termname_capt.setText("");

        Utility.hideProgress();
    }

    /**
     * Titles the toolbar with the admin's school name and year, or with the app name when there is
     * no admin, and shows the capture payment text in small type as the subtitle.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else getSupportActionBar().setTitle(getString(R.string.app_name));
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.capture_payment) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Called from onCreate and onResume. Each call attaches a new empty adapter, so the list stays
     * empty until setPaymentTermsAdapterUI adds the terms.
     */
    public void initPaymentTermAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_payterms_capture.setLayoutManager(linearLayoutManager);
        feePaymentTermsAdapter = new FeePaymentTermsAdapter(StudentLevelCaptureActivity.this, this);
        rv_payterms_capture.setAdapter(feePaymentTermsAdapter);
    }

    /**
     * Fills the student name, id and primary contact views. The primary contact label picks the
     * source case-insensitively: FATHER reads parent1, MOTHER reads parent2 and GUARDIAN reads the
     * guardian. It returns after the id when the label is null or empty. Any exception is
     * swallowed, leaving the views filled so far.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentBean) {
        try {
            // The name gets the ":-   " prefix only when there is a last name: first "A" alone
            // shows "A", while first "A" with last "B" shows ":-   A B".
            if (studentBean.getFirstName() != null) {
                txt_studentname_capture.setText(studentBean.getFirstName());

                if (studentBean.getLastName() != null) {
                    txt_studentname_capture.setText(":-   " + studentBean.getFirstName() + " " + studentBean.getLastName());
                }
            }
            if (studentBean != null && studentBean.getStudentId() != null) {
                txt_student_id_capture.setText(":-   " + studentBean.getStudentId());
            }
            if (studentBean.getPrimaryContact() == null || studentBean.getPrimaryContact().isEmpty()) {
                return;
            }
            if (studentBean.getParent1() != null || studentBean.getParent2() != null) {
                if (studentBean.getPrimaryContact().equalsIgnoreCase("FATHER") && studentBean.getParent1() != null) {
                    // For the father, a missing last name shows the first name alone, and phone
                    // and email are written only when present. The mother and guardian branches
                    // write phone and email as they are.
                    if (studentBean.getParent1().getLastName() != null) {
                        txt_prim_name_capture.setText(studentBean.getParent1().getFirstName() + " " + studentBean.getParent1().getLastName());
                    } else
                        txt_prim_name_capture.setText(studentBean.getParent1().getFirstName());

                    if (studentBean.getParent1().getPhoneNo() != null) {
                        txt_prim_contactno_capture.setText(studentBean.getParent1().getPhoneNo());
                    }
                    if (studentBean.getParent1().getEmailId() != null) {
                        txt_prim_email_capture.setText(studentBean.getParent1().getEmailId());
                    }
                    txt_prim_relation_capture.setText("FATHER");
                } else if ((studentBean.getPrimaryContact().equalsIgnoreCase("MOTHER")) && studentBean.getParent2() != null) {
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
            // The guardian block is separate from the parent block, so it runs even when both
            // parents are null, but it acts only when the label is GUARDIAN.
            if (studentBean.getGuardian() != null) {
                if (studentBean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                    txt_prim_name_capture.setText(studentBean.getGuardian().getFirstName() + " " + studentBean.getGuardian().getLastName());
                    txt_prim_contactno_capture.setText(studentBean.getGuardian().getPhoneNo());
                    txt_prim_relation_capture.setText("GUARDIAN");
                    txt_prim_email_capture.setText(studentBean.getGuardian().getEmailId());
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Fills the parts of studentCaptureBean that do not depend on the chosen term: creator, flags,
     * currency, totals, grade, school, student, payment date, type and amount. It then adds the
     * method-specific data for whichever radio is checked; if none is checked, the payment method
     * stays as before. An exception stops filling at that point and shows a toast.
     */
    public void setCaptureBean() {
        try {
            studentCaptureBean.setCreatedBy(Utility.getCurrentDate());
            studentCaptureBean.setCreatedBy(entity.getEmailId());
            studentCaptureBean.setDeleted(false);
            studentCaptureBean.setCurrency("INR");
            // The bean's total is the student's total due fee, not the term amount.
            studentCaptureBean.setTotalAmount(studentLevelFeeModel.getTotalDueFee());
            studentCaptureBean.setGradeId(studentLevelFeeModel.getGradeId());
            studentCaptureBean.setSchoolId(entity.getSchoolId());
            studentCaptureBean.setSchoolYear(entity.getSchoolYear());
            if (studentLevelFeeModel != null && studentLevelFeeModel.getStudentId() != null)
                studentCaptureBean.setStudentId(studentLevelFeeModel.getStudentId());
            studentCaptureBean.setPaymentDate(Utility.getshortCurrentDate());
            studentCaptureBean.setTransactionType("PAYMENT");
            // An empty amount field leaves the previous amount in the bean; the capture paths set
            // the amount again right after this call.
            if (!et_fee_amount_capt.getText().toString().isEmpty()) {
                studentCaptureBean.setAmount(Double.parseDouble(et_fee_amount_capt.getText().toString()));
            }
            // The method comes from the radio buttons' checked state, not from paymenttype. The
            // cash case also resets paymenttype to the cash label.
            if (rb_pm_cash.isChecked()) {
                studentCaptureBean.setPaymentMethod("CASH");
                paymenttype = rb_pm_cash.getText().toString().trim();
            } else if (rb_pm_cheque.isChecked()) {
                // A new BankCheque is built on each call from the current cheque fields and the
                // two uploaded image file infos, so later edits are picked up the next time this
                // runs.
                CaptureStudentFeeModel.TransactionBean.BankCheque bankCheque = new CaptureStudentFeeModel.TransactionBean.BankCheque();
                bankCheque.setAccNo(txt_chq_acc_no.getText().toString().trim());
                bankCheque.setChequeFrontSideImageUri(chqfrontimgURI);
                bankCheque.setChequeBackSideImageFileInfo(chequeBackSideImageFileInfo);
                bankCheque.setChequeFrontSideImageFileInfo(chequeFrontSideImageFileInfo);
                bankCheque.setChequeNo(txt_chq_no.getText().toString().trim());
                bankCheque.setBankName(txt_chq_bnk_name.getText().toString().trim());
                bankCheque.setBranchAddressLine1(txt_chq_branch_addr.getText().toString().trim());
                bankCheque.setBranchCity(txt_chq_branch_city.getText().toString().trim());
                bankCheque.setBranchCode(txt_chq_branch_code.getText().toString().trim());
                bankCheque.setBranchName(txt_chq_branch_name.getText().toString().trim());
                studentCaptureBean.setBankCheque(bankCheque);
                studentCaptureBean.setPaymentMethod("CHEQUE");
            } else if (rb_pm_other.isChecked()) {
                // Ewallet is an inner class of TransactionBean, so it must be created through an
                // instance with studentCaptureBean.new. BankCheque is a static nested class and is
                // created directly.
                CaptureStudentFeeModel.TransactionBean.Ewallet ewallet = studentCaptureBean.new Ewallet();
                ewallet.setEwalletName(etpayment_mode.getText().toString().trim());
                ewallet.setEwalletTransactionId(ettranstion_id.getText().toString().trim());
                studentCaptureBean.setEwallet(ewallet);
                studentCaptureBean.setPaymentMethod("E_WALLET");
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Makes term the selected term and updates its display. paymentamount becomes totalinfo minus
     * the net paid amount on this term: with totalinfo "12000.0", payments of 5000 and 2000 and a
     * refund of 1000, pa is 6000 and paymentamount is 6000. The due, total, discount, paid, due
     * date and name views show the term object's own values, not that calculation.
     */
    public void setTerminfo(FeePaymentTerm term, String totalinfo) {
        this.selectedTerm = new FeePaymentTerm();
        this.selectedTerm = term;
        double pa = getPaidAmount(getTransctionResult);
        double calculatedue, dueamount = calculatedue = term.getAmount();
        calculatedue -= term.getDiscountAmount();
        paymentamount = Double.parseDouble(totalinfo) - pa;
        DecimalFormat precision = new DecimalFormat("0.00");
        txt_due_amount.setText(String.valueOf(term.getRemainingAmount()));
        txt_amount_capt.setText(String.valueOf(term.getTotalAmount()));
        txt_discount_capt.setText(String.valueOf(term.getDiscountAmount()));
        txt_amount_paid.setText(String.valueOf(term.getPaidAmount()));
        txt_paymentduedate_capt.setText(term.getDueDate());
        txt_termname_capt.setText(term.getPaymentTermName());

        // After a completed transaction, the amount resets to the term's remaining amount, cash is
        // checked again and both saved amounts are cleared. Otherwise the field shows the first
        // available of the backup amount, the restored amount and the remaining amount.
        if (FeerecieptActivity.isTransactionDone) {
            et_fee_amount_capt.setText(String.valueOf(term.getRemainingAmount()));
            rb_pm_cash.setChecked(true);
            backupDataResponse.setPaybleAmount(null);
            ptotalAmount = null;
        } else {
            if (backupDataResponse != null && backupDataResponse.getPaybleAmount() != null) {
                et_fee_amount_capt.setText(backupDataResponse.getPaybleAmount());
            } else if (ptotalAmount != null) {
                et_fee_amount_capt.setText(ptotalAmount);
            } else {
                et_fee_amount_capt.setText(String.valueOf(term.getRemainingAmount()));
            }
        }

        // The button is dimmed and made unclickable when nothing is left to pay on the term, for
        // example totalinfo 12000 with a net paid amount of 12000. Any other difference, including
        // a negative one, enables it.
        if ((Double.parseDouble(totalinfo) - pa) == 0) {
            btn_capture_fee.setAlpha(.5f);
            btn_capture_fee.setClickable(false);
        } else {
            btn_capture_fee.setAlpha(1f);
            btn_capture_fee.setClickable(true);
        }
    }

    /**
     * Returns the net paid amount on the selected term and also stores it in paidAmount. It adds
     * PAYMENT transactions and subtracts REFUND ones whose term id matches case-insensitively.
     * Other types, and entries with a null type or term id, are ignored. With no selected term it
     * returns 0 without looking at the list.
     */
    public double getPaidAmount(List<CaptureStudentFeeModel.TransactionBean> transactionBeans) {
        paidAmount = 0;
        double refundTotal = 0;
        if (selectedTerm != null) {
            for (int i = 0; i < transactionBeans.size(); i++) {
                if (transactionBeans.get(i).getTransactionType() != null && transactionBeans.get(i).getPaymentTermId() != null && selectedTerm.getPaymentTermId() != null) {
                    if (transactionBeans.get(i).getPaymentTermId().equalsIgnoreCase(selectedTerm.getPaymentTermId())) {
                        if (transactionBeans.get(i).getTransactionType().equalsIgnoreCase("PAYMENT")) {
                            paidAmount = paidAmount + transactionBeans.get(i).getAmount();
                        } else if (transactionBeans.get(i).getTransactionType().equalsIgnoreCase("REFUND")) {
                            refundTotal = refundTotal + transactionBeans.get(i).getAmount();
                        }
                    }
                }
            }
            // Refunds are subtracted once after the loop: payments of 3000 and 1500 with a refund
            // of 500 give 4000.
            paidAmount = paidAmount - refundTotal;
        }
        return paidAmount;
    }

    /**
     * Shows progress and loads the student's transactions for the admin's school and year. A true
     * status with a result stores the list and builds the term UI. A false status builds the term
     * UI from the list already held and shows the server message. A null result shows a server
     * error without building it. Progress is hidden on every path, including finally.
     */
    public void getStudentTranscations() {
        Utility.showProgress(StudentLevelCaptureActivity.this, getString(R.string.processing));
        getStudentTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbyStudentId(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());
        getStudentTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(Call<CaptureStudentFeeModel> call, Response<CaptureStudentFeeModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                getTransctionResult = response.body().getResult();
                                if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {
                                    setPaymentTermsAdapterUI(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm());
                                }
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(StudentLevelCaptureActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {
                                setPaymentTermsAdapterUI(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm());
                            }
                            Utility.hideProgress();
                            Toast.makeText(StudentLevelCaptureActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Toast.makeText(StudentLevelCaptureActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLevelCaptureActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                Utility.hideProgress();
                Toast.makeText(StudentLevelCaptureActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Selects the first term whose remaining amount is above zero, shows it through setTerminfo
     * with the term's own amount as the total, then hands all terms and the total due fee to the
     * adapter. For example, remaining amounts of 0, 3000 and 2000 select the second term. If no
     * term has anything remaining, selectedTerm keeps its previous value, which is null after
     * onResume.
     */
    public void setPaymentTermsAdapterUI(List<FeePaymentTerm> paymentTermList) {
        for (int i = 0; i < paymentTermList.size(); i++) {
            if (paymentTermList.get(i).getRemainingAmount() > 0) {
                selectedTerm = paymentTermList.get(i);
                break;
            }
        }
        // String.valueOf of a number never yields null, so only the selectedTerm check decides
        // here.
        if (selectedTerm != null && String.valueOf(selectedTerm.getAmount()) != null)
            setTerminfo(selectedTerm, String.valueOf(selectedTerm.getAmount()));
        if (feePaymentTermsAdapter != null)
            feePaymentTermsAdapter.addItems(paymentTermList, studentLevelFeeModel.getTotalDueFee());
    }

    /**
     * Shows a fixed list of FATHER, MOTHER and GUARDIAN under which. A pick first writes the label
     * into which, then builds a Payee from the matching profile person and address line and sets
     * it on studentCaptureBean. If the person has no name at all, or neither phone nor email, a
     * toast appears and the method returns before dismissing. The popup then stays open with the
     * label already written.
     */
    private void show_drop_down_to_select(final TextView which, final String whichList) {
        // One Payee is created per popup, so repeated picks in the same popup write into the same
        // object.
        final CaptureStudentFeeModel.TransactionBean.Payee payee = new CaptureStudentFeeModel.TransactionBean.Payee();
        List<String> parentdetails = new ArrayList<>();
        parentdetails.add("FATHER".toUpperCase());
        parentdetails.add("MOTHER".toUpperCase());
        parentdetails.add("GUARDIAN".toUpperCase());

        try {
            listPopupWindow = new ListPopupWindow(StudentLevelCaptureActivity.this);
            if (whichList.equalsIgnoreCase("parentinfo"))
                listPopupWindow.setAdapter(new ArrayAdapter<>(StudentLevelCaptureActivity.this, R.layout.list_dropdown_item, parentdetails));
            listPopupWindow.setAnchorView(which);
            // ListPopupWindow.setWidth takes pixels, so the popup is 400 pixels wide on every
            // screen density.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (whichList.equalsIgnoreCase("parentinfo")) {
                        which.setText(parentdetails.get(position));
                        which.setTextColor(getResources().getColor(R.color.black));
                        // When the chosen person is absent from the profile, the label stays set,
                        // no payee is assigned and the popup closes.
                        if (studentBean != null) {
                            if (which.getText().toString().equalsIgnoreCase("MOTHER")) {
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
                                    if (studentBean.getAddress() != null) {
                                        if (studentBean.getAddress().getAddressLine1() != null) {
                                            payee.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                        }
                                    }
                                    if (TextUtils.isEmpty(studentBean.getParent2().getFirstName()) && TextUtils.isEmpty(studentBean.getParent2().getLastName())) {
                                        Toast.makeText(getApplicationContext(), "Please add the parent First name and Last name", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(studentBean.getParent2().getPhoneNo()) && TextUtils.isEmpty(studentBean.getParent2().getEmailId())) {
                                        Toast.makeText(getApplicationContext(), "Please add the parent Phone Number or Email Id", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // After the two checks above, at least one of phone and email
                                    // is non-empty, so the payee is set in either case.
                                    if (!TextUtils.isEmpty(studentBean.getParent2().getPhoneNo())) {
                                        studentCaptureBean.setPayee(payee);
                                    } else if (!TextUtils.isEmpty(studentBean.getParent2().getEmailId())) {
                                        studentCaptureBean.setPayee(payee);
                                    }
                                }
                            } else if (which.getText().toString().equalsIgnoreCase("FATHER")) {
                                if (studentBean.getParent1() != null) {
                                    if (studentBean.getParent1().getFirstName() != null) {
                                        payee.setFirstName(studentBean.getParent1().getFirstName());
                                    }
                                    if (studentBean.getParent1().getLastName() != null) {
                                        payee.setLastName(studentBean.getParent1().getLastName());
                                    }
                                    if (studentBean.getParent1().getEmailId() != null) {
                                        payee.setEmail(studentBean.getParent1().getEmailId());
                                    }
                                    if (studentBean.getParent1().getPhoneNo() != null) {
                                        payee.setPhoneNo(studentBean.getParent1().getPhoneNo());
                                    }
                                    if (studentBean.getAddress() != null) {
                                        if (studentBean.getAddress().getAddressLine1() != null) {
                                            payee.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                        }
                                    }
                                    if (TextUtils.isEmpty(studentBean.getParent1().getFirstName()) && TextUtils.isEmpty(studentBean.getParent1().getLastName())) {
                                        Toast.makeText(getApplicationContext(), "Please add the parent First name and Last name", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(studentBean.getParent1().getPhoneNo()) && TextUtils.isEmpty(studentBean.getParent1().getEmailId())) {
                                        Toast.makeText(getApplicationContext(), "Please add the parent Phone Number or Email Id", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(studentBean.getParent1().getPhoneNo())) {
                                        studentCaptureBean.setPayee(payee);
                                    } else if (!TextUtils.isEmpty(studentBean.getParent1().getEmailId())) {
                                        studentCaptureBean.setPayee(payee);
                                    }
                                }
                            } else if (which.getText().toString().equalsIgnoreCase("GUARDIAN")) {
                                if (studentBean.getGuardian() != null) {
                                    if ((studentBean != null) && (studentBean.getGuardian() != null) && (studentBean.getGuardian().getFirstName() != null)) {
                                        payee.setFirstName(studentBean.getGuardian().getFirstName());
                                    }
                                    if ((studentBean != null) && (studentBean.getGuardian() != null) && (studentBean.getGuardian().getLastName() != null)) {
                                        payee.setLastName(studentBean.getGuardian().getLastName());
                                    }
                                    if ((studentBean != null) && (studentBean.getGuardian() != null) && (studentBean.getGuardian().getEmailId() != null)) {
                                        payee.setEmail(studentBean.getGuardian().getEmailId());
                                    }
                                    if ((studentBean != null) && (studentBean.getGuardian() != null) && (studentBean.getAddress() != null) && (studentBean.getAddress().getAddressLine1() != null)) {
                                        payee.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                    }
                                    if ((studentBean != null) && (studentBean.getGuardian() != null) && (studentBean.getGuardian().getPhoneNo() != null)) {
                                        payee.setPhoneNo(studentBean.getGuardian().getPhoneNo());
                                    }

                                    if (TextUtils.isEmpty(studentBean.getGuardian().getFirstName()) && TextUtils.isEmpty(studentBean.getGuardian().getLastName())) {
                                        Toast.makeText(getApplicationContext(), "Please add the Guardian First name and Last name", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(studentBean.getGuardian().getPhoneNo()) && TextUtils.isEmpty(studentBean.getGuardian().getEmailId())) {
                                        Toast.makeText(getApplicationContext(), "Please add the Guardian Phone Number or Email Id", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(studentBean.getGuardian().getPhoneNo())) {
                                        studentCaptureBean.setPayee(payee);
                                    } else if (!TextUtils.isEmpty(studentBean.getGuardian().getEmailId())) {
                                        studentCaptureBean.setPayee(payee);
                                    }
                                }
                            }
                        }


                    }
                    // Reached only when no validation check returned early, so a rejected pick
                    // leaves the popup open.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles four kinds of result: files from the file selector, a payee backup under
     * "PAYEEDATA", a camera thumbnail and a gallery pick. Camera and gallery results fill the
     * cheque side named by profileType and start UploadPic. A camera result is also added to the
     * attachments list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == App_Constants.FILE_SELECT && resultCode == RESULT_OK) {
            // The selector returns the chosen files under "upload". Each one whose path contains a
            // slash is added, and the whole list is rebound to a new FilesAdapter.
            ArrayList<File> selectedFilePaths = (ArrayList<File>) data.getSerializableExtra("upload");
            for (File path : selectedFilePaths) {
                String pathName = path.getAbsolutePath();
                Log.e("PATH========", pathName);
                if (path.toString().contains("/"))
                    selectedFiles.add(new FilesBean(path.getName(), pathName));
            }
            llAttachments.setVisibility(View.VISIBLE);
            rvAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        } else if (requestCode == 285 && resultCode == RESULT_OK) {
            // Replaces the backup with the one returned under "PAYEEDATA" and shows its payee
            // name; onResume applies it again when the screen resumes.
            if (resultCode == RESULT_OK) {
                backupDataResponse = null;
                backupDataResponse = (BackupDataResponse) data.getSerializableExtra("PAYEEDATA");
                if (backupDataResponse != null && backupDataResponse.getPayeeName() != null) {
                    txt_payee_capt.setText(backupDataResponse.getPayeeName());
                }
            }
            if (data != null) {
                String url = data.getStringExtra("api");
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Bundle extras = data != null ? data.getExtras() : null;
            Bitmap imgBitmap = null;
            if (extras != null) {
                imgBitmap = (Bitmap) extras.get("data");
            }
            // A camera app that returns no thumbnail adds nothing.
            if (imgBitmap != null) {
                // The thumbnail is saved into MediaStore to get a content URI, which
                // getRealPathFromURI turns into a file path for display and upload.
                Uri uri = getImageUri(this, imgBitmap);
                File file = new File(getRealPathFromURI(uri));
                picturePath = file.toString();
                System.out.println(file);
                if (picturePath != null) {
                    // profileType decides the side; with no side tag, the capture is only added to
                    // the attachments list below.
                    if (profileType != null && profileType.equals("cheque_frontside")) {
                        linaer_capture_image_front.setVisibility(View.GONE);
                        img_frontside.setVisibility(View.VISIBLE);

                        Glide.with(this).load(Uri.fromFile(file)).into(img_frontside);

                        UploadPic();
                    } else if (profileType != null && profileType.equals("cheque_backside")) {
                        linaer_capture_image_back.setVisibility(View.GONE);
                        img_backside.setVisibility(View.VISIBLE);

                        Glide.with(this).load(Uri.fromFile(file)).into(img_backside);

                        UploadPic();
                    }
                } else {
                    Toast.makeText(this, "Invalid File Format", Toast.LENGTH_LONG).show();
                }
                // Camera captures are added to selectedFiles whichever side they were for, and the
                // attachments container is set to GONE here.
                selectedFiles.add(new FilesBean(file.getName(), picturePath));
                llAttachments.setVisibility(View.GONE);
                rvAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                filesAdapter = new FilesAdapter(this);
                rvAttachments.setAdapter(filesAdapter);
                filesAdapter.addItem(selectedFiles);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picked image URI is resolved to a file path through the DATA column of its first
            // row. A null path is reported as an invalid format and nothing is uploaded.
            Uri uri = data.getData();
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            if (picturePath != null) {
                if (profileType != null && profileType.equals("cheque_frontside")) {
                    linaer_capture_image_front.setVisibility(View.GONE);
                    img_frontside.setVisibility(View.VISIBLE);

                    // The view loads from the URI, while UploadPic reads the resolved file path.
                    Glide.with(this).load(uri).into(img_frontside);
                    UploadPic();
                } else if (profileType != null && profileType.equals("cheque_backside")) {
                    linaer_capture_image_back.setVisibility(View.GONE);
                    img_backside.setVisibility(View.VISIBLE);

                    Glide.with(this).load(uri).into(img_backside);
                    UploadPic();
                }
            } else {
                Toast.makeText(this, "Invalid File Format", Toast.LENGTH_LONG).show();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Uploads the image at picturePath for the current cheque side. Compressor compresses it,
     * falling back to the original file if compression throws. It is sent as a multipart part
     * named "file", with the original file name, to the school id from the stored school info. A
     * successful reply stores the returned file info in the front or back field; any other outcome
     * hides progress and reports the error.
     */
    private void UploadPic() {
        if (picturePath == null)
            return;

        Utility.pd = null;
        Utility.showProgress(StudentLevelCaptureActivity.this, getString(R.string.processing));
        File file = new File(picturePath);
        File compressedImageFile = null;
        try {
            compressedImageFile = new Compressor(this).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            compressedImageFile = file;
        }
        // RequestBody.create(MediaType, File) sends the compressed file as the part body, while
        // the part's file name comes from the uncompressed file.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        final String uploadType = profileType;
        SmartSchoolApp.getInstance().getApi().upload(body, SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId()).enqueue(new Callback<ImageUpload>() {

            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            if (response.body().getResult() != null) {
                                // The side is the one captured when the upload started, so
                                // starting the other side meanwhile does not change where the
                                // result is stored.
                                if (uploadType != null && uploadType.equals("cheque_frontside")) {
                                    chequeFrontSideImageFileInfo = response.body().getResult();
                                } else if (uploadType != null && uploadType.equals("cheque_backside")) {
                                    chequeBackSideImageFileInfo = response.body().getResult();
                                }
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(StudentLevelCaptureActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentLevelCaptureActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Utility.hideProgress();
                        final APIError error = APIError.parseError(response, StudentLevelCaptureActivity.this, "upload");
                        Utility.error(StudentLevelCaptureActivity.this, error.message());

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "ERROR UPLOAD" + "\"" + t.getMessage());
                Toast.makeText(StudentLevelCaptureActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //url of image
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // MediaStore.Images.Media.insertImage writes the bitmap as a new image titled "Title" and
        // returns its content URI as a string, so every camera capture also adds an entry to the
        // device's image collection.
        return Uri.parse(MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null));
    }

    //path of image
    public String getRealPathFromURI(Uri uri) {
        // Reads the DATA column, which holds the filesystem path, from the first row of a query on
        // the content URI.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Refreshes the student's fee model for the admin's school and year. A successful reply with a
     * true status and a non-null result replaces studentLevelFeeModel, which later capture and
     * term lookups read. A false status or an HTTP error is shown as a toast.
     */
    public void getIndividualStudentFee() {
        Utility.showProgress(getApplicationContext(), getString(R.string.processing));

        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();

        if (credentialBean == null) {
            return;
        }

        this.studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getIndividualStudentLevelFeeitems(credentialBean.getSchoolId(), credentialBean.getSchoolYear(), studentLevelFeeModel.getStudentId());
        this.studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetIndividualStudentFeeResponse> call, Response<GetIndividualStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // Replacing the model does not redraw the terms; the term list is
                                // built only from the transactions reply.
                                studentLevelFeeModel = response.body().getResult();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, StudentLevelCaptureActivity.this, "api_send_sms");
                        Toast.makeText(getApplicationContext(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<GetIndividualStudentFeeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getApplicationContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }

            }
        });


    }


    /**
     * Saves the payee text, the amount text and both uploaded cheque file infos. The bitmaps are
     * not saved; onCreate reloads them from the server.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PAYEE", txt_payee_capt.getText().toString());
        outState.putString("TOTAL", et_fee_amount_capt.getText().toString());
        outState.putSerializable("FILEMODEL", chequeFrontSideImageFileInfo);
        outState.putSerializable("FILEMODEL_BACK", chequeBackSideImageFileInfo);
    }

    /**
     * On recreation this runs after onStart and before onResume. It reads again the values
     * onCreate already read, and switches each side whose file info exists from its placeholder to
     * the image view.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        payeename = savedInstanceState.getString("PAYEE");
        ptotalAmount = savedInstanceState.getString("TOTAL");
        chequeFrontSideImageFileInfo = (FilesBean) savedInstanceState.getSerializable("FILEMODEL");
        chequeBackSideImageFileInfo = (FilesBean) savedInstanceState.getSerializable("FILEMODEL_BACK");
        if (chequeFrontSideImageFileInfo != null) {
            linaer_capture_image_front.setVisibility(View.GONE);
            img_frontside.setVisibility(View.VISIBLE);
        }
        if (chequeBackSideImageFileInfo != null) {
            linaer_capture_image_back.setVisibility(View.GONE);
            img_backside.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The toolbar up arrow goes through the same back handling as the back key, including its
     * animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {

        // The slide animations are set before the default back handling finishes the activity.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();

    }
}
