/*
 * Captures a fee payment against the fee terms due as of today for one student. Terms come from a
 * by-date request and fill a RecyclerView adapter that is handed this fragment;
 * getSelectedPosition turns the checked terms into the amount and remaining labels. A payment
 * mode, a payee picked from the student's profile and, for cheques, two uploaded cheque images
 * complete a transaction bean, which the capture button validates and sends to
 * AdvFeeReceiptScreenActivity. A draft of terms, images, due total and payee is kept in
 * HomeActivity by storeModelInfo on pause, photo picking and rotation, and init reads it back on
 * each resume.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Util;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetIndividualStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.GetSingleStudentLevelFeeResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.DueAsDataSaveModel;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvFeeReceiptScreenActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.DueAsOfTodayPaymentInformationAdapter;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DueAsOfTodayFragment extends Fragment implements OnReloadListener {


    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.iv_studentimage_capture)
    ImageView iv_studentimage_capture;
    @BindView(R.id.txt_student_id_capture)
    TextView txt_student_id_capture;
    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;
    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;
    @BindView(R.id.txt_studentname_capture)
    TextView txt_studentname_capture;
    @BindView(R.id.txt_grade_student_capture)
    TextView txt_grade_student_capture;
    @BindView(R.id.txt_payee_capt)
    TextView txt_payee_capt;
    @BindView(R.id.txt_previous_amount)
    TextView txt_previous_amount;
    @BindView(R.id.txt_paymentdate_capt)
    TextView txt_paymentdate_capt;
    @BindView(R.id.txt_total_amount)
    EditText txtTotalAmount;
    @BindView(R.id.txt_remaing_amount)
    TextView txtRemaingAmount;
    @BindView(R.id.rv_paytermsadv)
    RecyclerView rvPaytermsAdv;

    @BindView(R.id.txt_paymentdate_other)
    TextView txt_paymentdate_other;

    @BindView(R.id.txt_payment_checque_date)
    TextView txt_payment_checque_date;
    @BindView(R.id.txt_chq_acc_no)
    EditText txt_chq_acc_no;
    @BindView(R.id.img_frontside)
    ImageView img_frontside;
    @BindView(R.id.img_backside)
    ImageView img_backside;
    @BindView(R.id.linaer_capture_image_front)
    LinearLayout linaer_capture_image_front;
    @BindView(R.id.linaer_capture_image_back)
    LinearLayout linaer_capture_image_back;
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
    @BindView(R.id.ll_check_layout)
    LinearLayout ll_check_layout;
    @BindView(R.id.ll_other_pay_layout)
    LinearLayout ll_other_pay_layout;
    @BindView(R.id.txt_chq_branch_name)
    EditText txt_chq_branch_name;
    @BindView(R.id.ll_capture_image)
    LinearLayout ll_capture_image;
    @BindView(R.id.ll_img_attachments)
    LinearLayout ll_img_attachments;
    @BindView(R.id.rg_payment_modes)
    RadioGroup rg_payment_modes;

    @BindView(R.id.rb_pm_cash)
    RadioButton rb_pm_cash;
    @BindView(R.id.rb_pm_cheque)
    RadioButton rb_pm_cheque;
    @BindView(R.id.rb_pm_other)
    RadioButton rb_pm_other;

    @BindView(R.id.txt_paytype)
    TextView txt_paytype;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    @BindView(R.id.etpayment_mode)
    EditText etpayment_mode;

    @BindView(R.id.ettranstion_id)
    EditText ettranstion_id;

    @BindView(R.id.txt_total_dueamount)
    TextView txtTotalDueAmount;
    /**
     * Payee popup; show_drop_down_to_select builds a new one on each tap of the payee label, and
     * its item handler dismisses it after a pick.
     */
    ListPopupWindow listPopupWindow;
    /**
     * Label text of the checked payment radio button. onClick picks its validation branch by
     * comparing this text with the button labels, so it must match one of them for the capture
     * button to do anything.
     */
    String paymenttype;
    FragmentManager fragmentManager;

    /**
     * Logged-in admin credentials, read in onActivityCreated. setCaptureBean takes the school id,
     * school year and creator email from it, so capture only works after onActivityCreated has
     * run.
     */
    CredentialBean entity;
    /**
     * Absolute path of the last camera or gallery picture. UploadPic sends this file and returns
     * at once when it is null.
     */
    String picturePath;

    /**
     * Starts the individual fee request before the fragment is attached. getActivity() is still
     * null here, so no progress dialog is shown, and studentLevelFeeModel must be non-null because
     * its student id is read. The model is kept in the arguments too, so a page the system
     * recreates through the empty constructor below gets it back.
     */
    public DueAsOfTodayFragment(StudentLevelFeeModel studentLevelFeeModel) {
        this.studentLevelFeeModel = studentLevelFeeModel;
        Bundle args = new Bundle();
        args.putSerializable("STUDENT FEE", studentLevelFeeModel);
        setArguments(args);
        getIndividualStudentFee();
    }

    public DueAsOfTodayFragment() {
    }

    /**
     * Host activity, set in onActivityCreated. init and setCaptureBean consult the HomeActivity
     * draft only while this is non-null, though the draft itself is read through static methods.
     */
    HomeActivity homeActivity;
    /**
     * Replaced by a fresh instance in iniAsOfTodayAdapter, setPaymentTerms and setPaymentTermss;
     * the capture checks, getSelectedPosition and storeModelInfo all read whichever instance was
     * installed last.
     */
    private DueAsOfTodayPaymentInformationAdapter dueAsOfTodayPaymentInformationAdapter;
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Last term list from the by-date request, after setPaymentTerms has shifted its amounts in
     * place.
     */
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();
    private List<FeePaymentTerm> feePaymentTerms = new ArrayList<>();
    private FilesAdapter filesAdapter;
    /**
     * Attachment list that only grows: each file-picker result and every camera picture is
     * appended, and a new FilesAdapter is given the whole list each time.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Scratch values for getSelectedPosition: the summed amount of checked terms, that same amount
     * read back from the amount field, and the due total parsed from its label.
     */
    double totalamount;
    double amountEntered;
    double totalDue;
    /**
     * Request code for the camera capture result that onActivityResult matches.
     */
    private static final int REQUEST_CAMERA = 111;
    /**
     * Permission request code used by the attachment camera button; the cheque camera button in
     * selectPhoto asks with App_Constants.CAMERA_REQUEST_CODE instead.
     */
    private static final int CAMERA_REQUEST_CODE = 501;
    /**
     * Server file info for each cheque side, filled by UploadPic's response and copied into the
     * draft by storeModelInfo.
     */
    FilesBean chequeFrontSideImageFileInfo;
    FilesBean chequeBackSideImageFileInfo;
    /**
     * Draft of the screen state. onActivityCreated creates a fresh one, init may swap in the one
     * held by HomeActivity, and a deleted flag on it makes onPause drop HomeActivity's copy.
     */
    DueAsDataSaveModel adapterDataSaveModel;
    String fileName, filPath;
    /**
     * Which cheque side the next picture is for; selectPhoto sets it and the attachment camera
     * button clears it.
     */
    private String profileType;
    /**
     * Student profile from getStudentInfo. It starts as an empty bean, so a payee picked before
     * the profile arrives finds no parent or guardian and leaves the transaction's payee
     * unchanged.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    private boolean checkImageExist = false;
    private Handler mSendMessagehandler = new Handler();

    /**
     * Transaction being built. setCaptureBean, the payee popup and init fill it, and the capture
     * button sends it to the receipt screen as FEE_CAPTURE_BEAN.
     */
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;
    /**
     * Sent to the receipt screen under the PREVIOUS PAYMENT extra by every capture branch.
     */
    private double paidAmount;
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Held by-date term request, assigned only when a student id was available.
     */
    private Call<GetSingleStudentLevelFeeResponse> getAsOfTodayFeeTermsApiCall;


    /**
     * When run, calls setCaptureBean once at least one attachment is selected; otherwise it posts
     * itself again on mSendMessagehandler 5000 ms later, so it keeps polling until a file exists.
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
    /**
     * Term last reported to getSelectedPosition. onResume resets it to null, so a term must be
     * picked again after every resume before the capture checks pass.
     */
    private FeePaymentTerm selectedTerm;
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    private Call<GetStudentProfileResponse> getStudentInfoCall;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // True only when the fragment was recreated through the empty constructor, so the model
        // comes back from the arguments the other constructor stored.
        if (studentLevelFeeModel == null && getArguments() != null)
            studentLevelFeeModel = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");
        entity = SmartSchoolApp.getInstance().getAdmin();
        // Sets the vertical layout manager once; later adapter swaps keep it.
        iniAsOfTodayAdapter();
        // The host must be a HomeActivity, otherwise this cast throws ClassCastException.
        homeActivity = (HomeActivity) getActivity();
        // A fresh draft on each activity creation; init replaces it with HomeActivity's draft when
        // that one holds terms.
        adapterDataSaveModel = new DueAsDataSaveModel();
        // Cash is the starting mode until the radio group reports another selection.
        paymenttype = rb_pm_cash.getText().toString().trim();
        // INVISIBLE rather than GONE keeps the capture area's space in the layout while cash is
        // the mode.
        ll_capture_image.setVisibility(View.INVISIBLE);
        rvAttachments.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A rebuilt view keeps the bean, and with it the payee picked before, since init()
        // restores the payee label from the draft.
        if (studentCaptureBean == null) {
            studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();
        }
        // The same short form of today's date fills the capture, other-payment and cheque date
        // labels.
        txt_paymentdate_capt.setText(Utility.getshortCurrentDate());
        txt_paymentdate_capt.setText(Utility.getshortCurrentDate());
        txt_paymentdate_other.setText(Utility.getshortCurrentDate());
        txt_payment_checque_date.setText(Utility.getshortCurrentDate());
        // Each mode toggles its own sections and copies the checked button's label into
        // paymenttype, which onClick compares against.
        rg_payment_modes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pm_cash:
                        // do operations specific to this selection
                        ll_capture_image.setVisibility(View.INVISIBLE);
                        ll_check_layout.setVisibility(View.GONE);
                        ll_other_pay_layout.setVisibility(View.GONE);
                        // Cash hides the cheque, other-payment and image-attachment sections, and
                        // its capture checks read none of their fields.
                        paymenttype = rb_pm_cash.getText().toString().trim();
                        txt_paytype.setText(getString(R.string.cash));
                        ll_img_attachments.setVisibility(View.GONE);
                        break;
                    case R.id.rb_pm_cheque:
                        // do operations specific to this selection
                        paymenttype = rb_pm_cheque.getText().toString().trim();
                        // Cheque shows the cheque fields, the cheque image area and the attachment
                        // section; its capture checks read the account number, cheque number, both
                        // images and bank name.
                        ll_capture_image.setVisibility(View.VISIBLE);
                        ll_check_layout.setVisibility(View.VISIBLE);
                        ll_other_pay_layout.setVisibility(View.GONE);
                        txt_paytype.setText(getString(R.string.cheque));
                        ll_img_attachments.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_pm_other:
                        // do operations specific to this selection
                        paymenttype = rb_pm_other.getText().toString().trim();
                        // Other shows its mode and transaction id fields with the image area, but
                        // hides the attachment section.
                        ll_capture_image.setVisibility(View.VISIBLE);
                        ll_check_layout.setVisibility(View.GONE);
                        ll_other_pay_layout.setVisibility(View.VISIBLE);
                        txt_paytype.setText(getString(R.string.other));
                        ll_img_attachments.setVisibility(View.GONE);
                        break;
                }
            }
        });


    }

    public void init() {
        try {
            // Refreshes studentLevelFeeModel in the background on every call; the lines below
            // still use the model held now, and the response replaces it later.
            getIndividualStudentFee();
            // A finished transaction on the receipt screen makes the draft stale: it is marked
            // deleted so onPause clears HomeActivity's copy, and fresh terms are fetched for
            // today.
            if (AdvFeeReceiptScreenActivity.isTransactionDone) {
                if (adapterDataSaveModel != null) {
                    adapterDataSaveModel.setDeleted(true);
                }
                getDueAsOfTodayDetails(studentLevelFeeModel);

            } else if (homeActivity != null && HomeActivity.getDueAsDataSaveModel() != null && HomeActivity.getDueAsDataSaveModel().getFeePaymentTermTodayList() != null && HomeActivity.getDueAsDataSaveModel().getFeePaymentTermTodayList().size() > 0) {
                // Restores the saved draft without a term request: due total, term list, cheque
                // images and payee label.
                adapterDataSaveModel = HomeActivity.getDueAsDataSaveModel();
                // A zero or negative saved total is not written, leaving whatever the label
                // already held.
                if (adapterDataSaveModel.getTotalTodayDueAmount() > 0) {
                    txtTotalDueAmount.setText(String.valueOf(adapterDataSaveModel.getTotalTodayDueAmount()));
                }

                if (adapterDataSaveModel != null && adapterDataSaveModel.getFeePaymentTermTodayList() != null && adapterDataSaveModel.getFeePaymentTermTodayList().size() > 0) {
                    // setPaymentTermss rather than setPaymentTerms, because the saved items
                    // already had their amounts shifted once when first fetched.
                    setPaymentTermss(adapterDataSaveModel.getFeePaymentTermTodayList());
                }

                // When the draft holds front-side file info with a path, the capture placeholder
                // hides and the uploaded image is loaded from the server.
                if (adapterDataSaveModel != null && adapterDataSaveModel.getChequeFrontSideImageTodayFileInfo() != null && adapterDataSaveModel.getChequeFrontSideImageTodayFileInfo().getFilePath() != null) {
                    linaer_capture_image_front.setVisibility(View.GONE);
                    img_frontside.setVisibility(View.VISIBLE);
                    filPath = adapterDataSaveModel.getChequeFrontSideImageTodayFileInfo().getFilePath();
                    if (filPath.contains(".png") || filPath.contains(".jpg") || filPath.contains(".jpeg") || filPath.contains(".PNG") || filPath.contains(".JPG")
                            || filPath.contains(".JPEG") || filPath.contains(".bmp") || filPath.contains(".BMP") || filPath.contains(".gif") || filPath.contains(".GIF")) {


                    }
                    // The stored server path is appended to AppApi.BASE_URL as it is, so it has to
                    // be relative to that base.
                    String url = AppApi.BASE_URL + filPath;

                    // The session token goes out in an AuthToken header on Glide's image request.
                    GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                            .build());
                    Glide.with(getActivity()).load(glideUrl).into(img_frontside);

                }
                // Same restore for the back side; filPath is overwritten with the back-side path.
                if (adapterDataSaveModel != null && adapterDataSaveModel.getChequeBackSideImageTodayFileInfo() != null && adapterDataSaveModel.getChequeBackSideImageTodayFileInfo().getFilePath() != null) {
                    img_backside.setVisibility(View.VISIBLE);
                    linaer_capture_image_back.setVisibility(View.GONE);
                    filPath = adapterDataSaveModel.getChequeBackSideImageTodayFileInfo().getFilePath();
                    if (filPath.contains(".png") || filPath.contains(".jpg") || filPath.contains(".jpeg") || filPath.contains(".PNG") || filPath.contains(".JPG")
                            || filPath.contains(".JPEG") || filPath.contains(".bmp") || filPath.contains(".BMP") || filPath.contains(".gif") || filPath.contains(".GIF")) {


                    }
                    String url = AppApi.BASE_URL + filPath;

                    GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                            .build());
                    Glide.with(getActivity()).load(glideUrl).into(img_backside);
                }

                // Restores only the payee label; the Payee object itself lives on
                // studentCaptureBean, which survives a rebuilt view.
                if (adapterDataSaveModel.getPayeeType() != null) {
                    txt_payee_capt.setText(adapterDataSaveModel.getPayeeType());
                }
            } else {
                // No usable draft, so the term list is fetched for today.
                getDueAsOfTodayDetails(studentLevelFeeModel);
            }
            if (studentLevelFeeModel.getGradeId() != null && studentLevelFeeModel.getClassId() != null) {

                // Label reads ":-" plus three spaces, then the grade id and class id separated by
                // a space; it is written only when both ids are present.
                txt_grade_student_capture.setText(":-" + "   " + studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());
            }
            if (studentLevelFeeModel != null && studentLevelFeeModel.getStudentId() != null) {
                // Loads the profile that the payee popup reads parent and guardian details from.
                getStudentInfo(studentLevelFeeModel.getStudentId());
            }
            // Line items are rebuilt from scratch on each init: grade fees first, then other fees,
            // replacing any list set on the bean earlier.
            List<FeeLineItemModel> lineItemModelList = new ArrayList<>();
            if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeFee() != null) {
                lineItemModelList.addAll(studentLevelFeeModel.getGradeFee());
            }
            if (studentLevelFeeModel != null && studentLevelFeeModel.getOtherFee() != null) {
                lineItemModelList.addAll(studentLevelFeeModel.getOtherFee());
            }
            studentCaptureBean.setLineItems(lineItemModelList);

        } catch (Exception ex) {
            // Any exception in the steps above is printed and its message toasted; the steps after
            // the failing one are skipped.
            ex.printStackTrace();
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // as of today due capture payment listing terms
    private void setPaymentTermss(List<FeePaymentTerm> paymentTerms) {
        // Each call installs a new adapter; a null or empty list leaves it with no items.
        dueAsOfTodayPaymentInformationAdapter = new DueAsOfTodayPaymentInformationAdapter(getActivity(), this);
        rvPaytermsAdv.setAdapter(dueAsOfTodayPaymentInformationAdapter);
        if (paymentTerms != null && paymentTerms.size() > 0) {
            dueAsOfTodayPaymentInformationAdapter.addItems(paymentTerms);
        }
    }

    private String chqfrontimgURI = "";

    /**
     * Fetches the student's profile for the admin's school. On a successful response with a true
     * status and a non-null result it becomes studentBean and fills the name and id labels.
     */
    private void getStudentInfo(String studentId) {

        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),
                studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                // This call shows no progress dialog of its own; it hides any still showing from
                // the other requests.
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {

                        // A null body throws here, and the catch below only prints it.
                        if (response.body().isStatus()) {

                            studentBean = response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                            }

                        }


                    } else {
                        Utility.hideProgress();
                        // Error responses go to APIError.parseError tagged get_student_info.
                        APIError.parseError(response, getActivity(), "get_student_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                // A cancelled call ends without touching the progress dialog.
                if (!call.isCanceled()) {
                    Utility.hideProgress();


                }
            }

        });
    }

    /**
     * Each label is written only when all its values are present, so a missing last name leaves
     * the name label as it was.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentInfo) {

        try {
            if (studentInfo != null && studentInfo.getFirstName() != null && studentInfo.getLastName() != null) {
                txt_studentname_capture.setText(":-" + "   " + studentInfo.getFirstName() + " " + studentInfo.getLastName());

            }


            if (studentInfo != null && studentInfo.getStudentId() != null) {

                txt_student_id_capture.setText(":-" + "   " + studentInfo.getStudentId());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests the terms due up to today for the student and shows them. The passed model must
     * carry a student id; without one no request is sent.
     */
    private void getDueAsOfTodayDetails(StudentLevelFeeModel studentLevelFeeModel) {

        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        // The progress dialog is shown before the id check below, so it goes up even when no
        // request follows.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Today's date is reordered from day-month-year to year-month-day for the request.
        String payment_date = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "yyyy-MM-dd");
        if (studentLevelFeeModel != null && studentLevelFeeModel.getStudentId() != null) {
            getAsOfTodayFeeTermsApiCall = SmartSchoolApp.getInstance().getApi().getlistingFeePaymentTermsbyDate(adminBean.getSchoolId(), adminBean.getSchoolYear(),
                    studentLevelFeeModel.getStudentId(), payment_date);
            getAsOfTodayFeeTermsApiCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
                @Override
                public void onResponse(Call<GetSingleStudentLevelFeeResponse> call, Response<GetSingleStudentLevelFeeResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            Utility.hideProgress();
                            if (response.body().isStatus()) {
                                if (response.body().getResult() != null && response.body().getResult().getFeePaymentTerms() != null && response.body().getResult().getFeePaymentTerms().getPaymentTerm() != null) {
                                    // The list goes through setPaymentTerms, which shifts its
                                    // amounts, and the due label gets the result's final total as
                                    // a double's text.
                                    studentFeePaymentTerms = response.body().getResult().getFeePaymentTerms().getPaymentTerm();
                                    setPaymentTerms(studentFeePaymentTerms);
                                    txtTotalDueAmount.setText(String.valueOf(response.body().getResult().getFinalTotalAmount()));
                                } else {
                                    // Terms missing: the server message goes to the no-data label,
                                    // but the animator keeps showing its current child.
                                    Utility.hideProgress();
                                    txt_no_data.setText(response.body().getMessage());
                                }
                            } else {
                                Utility.hideProgress();
                                txt_no_data.setText(response.body().getMessage());

                                // A false status switches the animator to child 1 after the
                                // message is set.
                                viewanim_studentfee.setDisplayedChild(1);

                            }
                        }

                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<GetSingleStudentLevelFeeResponse> call, Throwable t) {
                    // Network failures hide progress, log the message and toast only while the
                    // fragment is attached.
                    Utility.hideProgress();
                    Log.e("ERROR UPLOAD", "" + t.getMessage());
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }


            });
        }
    }

    /**
     * Shifts each term so the amount to pay now is the whole outstanding balance: paid 300 and
     * remaining 700 become previous 300, paid 700, remaining 0. The list is changed in place, so
     * studentFeePaymentTerms sees the shift too, then shown in a fresh adapter. Callers pass a
     * non-null list; an empty one gives an empty adapter.
     */
    private void setPaymentTerms(List<FeePaymentTerm> paymentTerms) {
        if (paymentTerms.size() > 0) {
            for (int i = 0; i < paymentTerms.size(); i++) {
                paymentTerms.get(i).setPreviousAmount(paymentTerms.get(i).getPaidAmount());
                paymentTerms.get(i).setPaidAmount(paymentTerms.get(i).getRemainingAmount());
                paymentTerms.get(i).setRemainingAmount(0.0);

            }
        }
        dueAsOfTodayPaymentInformationAdapter = new DueAsOfTodayPaymentInformationAdapter(getActivity(), this);
        rvPaytermsAdv.setAdapter(dueAsOfTodayPaymentInformationAdapter);
        dueAsOfTodayPaymentInformationAdapter.addItems(paymentTerms);
        for (int i = 0; i < dueAsOfTodayPaymentInformationAdapter.getItems().size(); i++) {
            double feeFeeAmt = dueAsOfTodayPaymentInformationAdapter.getItems().get(i).getTotalAmount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs first; the resets after it clear the term selection and the amount, so every
        // resume needs a new term pick before capture.
        init();
        Log.d("ONRESUME", "Success");
        selectedTerm = null;
        // The amount field starts empty after each resume until getSelectedPosition writes a sum.
        txtTotalAmount.setText("");
        Utility.hideProgress();
        // After a finished transaction the cheque form and payee label are cleared, placeholders
        // come back and previews hide; checking cash fires the radio listener, which hides the
        // cheque and other sections. The flag is static on AdvFeeReceiptScreenActivity and is not
        // reset here.
        if (AdvFeeReceiptScreenActivity.isTransactionDone) {
            txt_chq_acc_no.setText("");
            txt_chq_no.setText("");
            txt_chq_bnk_name.setText("");
            txt_chq_branch_code.setText("");
            txt_chq_branch_addr.setText("");
            txt_chq_branch_city.setText("");
            txt_chq_branch_name.setText("");
            txt_payee_capt.setText("");
            rb_pm_cash.setChecked(true);
            linaer_capture_image_front.setVisibility(View.VISIBLE);
            linaer_capture_image_back.setVisibility(View.VISIBLE);
            img_frontside.setVisibility(View.GONE);
            img_backside.setVisibility(View.GONE);
        }


    }

    /**
     * Kept by this fragment, so when its view is rebuilt it can hand back the view that was
     * inflated earlier instead of inflating a new one.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is removed from its old container
        // before it can be returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup)
                    view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, the view kept in the field is bound and
        // returned unchanged.
        try {
            view = inflater.inflate(R.layout.fragment_due_today, container, false);
            // Lets the screen follow any orientation; onConfigurationChanged handles an
            // orientation switch by rebuilding the view.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (InflateException e) {
            /* keep the previously inflated view */
        }
        // Binds every @BindView field to this view; they stay null until this runs, so no code may
        // touch them earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Installs an empty adapter together with a vertical LinearLayoutManager; the manager stays
     * when later calls swap the adapter.
     */
    private void iniAsOfTodayAdapter() {
        dueAsOfTodayPaymentInformationAdapter = new DueAsOfTodayPaymentInformationAdapter(getActivity(), this);
        rvPaytermsAdv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPaytermsAdv.setAdapter(dueAsOfTodayPaymentInformationAdapter);
    }

    /**
     * Handles the capture button, both cheque image frames, the two attachment controls and the
     * payee label.
     */
    @OnClick({R.id.btn_capture_fee, R.id.fl_frontside_img, R.id.fl_backside_img, R.id.iv_camera_AttachFile, R.id.img_attachment, R.id.txt_payee_capt})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.btn_capture_fee:
                // Nothing happens without a model. The branch is chosen by paymenttype's text, and
                // each branch checks its fields in order, showing one message and leaving the
                // switch at the first missing value.
                if (studentLevelFeeModel != null) {

                    // Cash needs a selected term, at least one checked term, a payee label and an
                    // amount.
                    if (rb_pm_cash.getText().toString().trim().equals(paymenttype)) {
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                            break;
                        }
                        if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment term", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (txt_payee_capt.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                            break;
                        }
                        if (txtTotalAmount.getText().toString().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // setCaptureBean fills the bean first; the amount, term id and term name
                        // set right after it take precedence over what it wrote.
                        if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            Intent capturePaymentCashIntent = new Intent(getActivity(), AdvFeeReceiptScreenActivity.class);
                            setCaptureBean();

                            // The amount text was checked only for emptiness, so it must parse as
                            // a double here; for example 1000.0 in the field gives 1000.0 on the
                            // bean and in the AMOUNT extra.
                            studentCaptureBean.setAmount(Double.parseDouble((txtTotalAmount.getText().toString().trim() == null) ?
                                    "0" : txtTotalAmount.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            capturePaymentCashIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            capturePaymentCashIntent.putExtra("TERM", selectedTerm);
                            // The cast needs the checked-items list to be Serializable at runtime
                            // for the extra to be stored.
                            capturePaymentCashIntent.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            Log.e("TOTAL_COUNT", "" + dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            capturePaymentCashIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            capturePaymentCashIntent.putExtra("AMOUNT", Double.parseDouble((txtTotalAmount.getText().toString().trim() == null) ?
                                    "0" : txtTotalAmount.getText().toString().trim()));
                            capturePaymentCashIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            // The receipt screen also gets the mode label under paymenttype and
                            // the fixed value capturepayment under paymentHistory.
                            capturePaymentCashIntent.putExtra("paymenttype", paymenttype);
                            capturePaymentCashIntent.putExtra("paymentHistory", "capturepayment");
                            startActivity(capturePaymentCashIntent);
                        }
                    } else if (rb_pm_cheque.getText().toString().trim().equals(paymenttype)) {
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                            break;
                        }
                        if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment term", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (txt_payee_capt.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                            break;
                        }
                        if (txtTotalAmount.getText().toString().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (txt_chq_acc_no.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter  Account NO");
                            break;
                        }
                        if (txt_chq_no.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter  Cheque No");
                            break;
                        }
                        // A cheque is blocked when either image is missing; both sides are
                        // needed to pass this check.
                        if (img_frontside.getDrawable() == null || img_backside.getDrawable() == null) {
                            Toast.makeText(getActivity(), "Please Add the Cheque Front and Back Images", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (txt_chq_bnk_name.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter a Bank Name");
                            break;
                        }

                        if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            Intent capturePaymentChequeIntent = new Intent(getActivity(), AdvFeeReceiptScreenActivity.class);
                            setCaptureBean();

                            studentCaptureBean.setAmount(Double.parseDouble((txtTotalAmount.getText().toString().trim() == null) ?
                                    "0" : txtTotalAmount.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            capturePaymentChequeIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            capturePaymentChequeIntent.putExtra("TERM", selectedTerm);
                            capturePaymentChequeIntent.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            capturePaymentChequeIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            capturePaymentChequeIntent.putExtra("AMOUNT", Double.parseDouble((txtTotalAmount.getText().toString().trim() == null) ?
                                    "0" : txtTotalAmount.getText().toString().trim()));
                            capturePaymentChequeIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            capturePaymentChequeIntent.putExtra("paymenttype", paymenttype);
                            capturePaymentChequeIntent.putExtra("paymentHistory", "capturepayment");
                            startActivity(capturePaymentChequeIntent);
                        }


                    } else if (getString(R.string.other_payment_method).equals(paymenttype)) {

                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                            break;
                        }
                        if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment term", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (txt_payee_capt.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter Payee");
                            break;
                        }
                        if (txtTotalAmount.getText().toString().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // Other also needs a payment mode name and a transaction id, which
                        // setCaptureBean stores in the e-wallet part of the bean.
                        if (etpayment_mode.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter payment mode");
                            break;
                        }
                        if (ettranstion_id.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter transaction id");
                            break;
                        }

                        if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            Intent capturePaymentCashIntent = new Intent(getActivity(), AdvFeeReceiptScreenActivity.class);
                            setCaptureBean();

                            studentCaptureBean.setAmount(Double.parseDouble((txtTotalAmount.getText().toString().trim() == null) ?
                                    "0" : txtTotalAmount.getText().toString().trim()));

                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            capturePaymentCashIntent.putExtra("STUDENT FEE", studentLevelFeeModel);
                            capturePaymentCashIntent.putExtra("TERM", selectedTerm);
                            capturePaymentCashIntent.putExtra("LIST", (Serializable) dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
                            capturePaymentCashIntent.putExtra("PREVIOUS PAYMENT", paidAmount);
                            capturePaymentCashIntent.putExtra("AMOUNT", Double.parseDouble((txtTotalAmount.getText().toString().trim() == null) ?
                                    "0" : txtTotalAmount.getText().toString().trim()));
                            capturePaymentCashIntent.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            capturePaymentCashIntent.putExtra("paymenttype", paymenttype);
                            capturePaymentCashIntent.putExtra("paymentHistory", "capturepayment");
                            startActivity(capturePaymentCashIntent);

                        }

                    }
                }
                break;
            case R.id.fl_frontside_img:
                // Each cheque frame opens the picker dialog tagged with its side.
                selectPhoto("cheque_frontside");
                break;
            case R.id.fl_backside_img:
                selectPhoto("cheque_backside");
                break;
            case R.id.img_attachment:
                // Picked files come back under FILE_SELECT in onActivityResult and are appended to
                // the attachment list.
                startActivityForResult(new Intent(getActivity(), FileSelectionActivity.class), App_Constants.FILE_SELECT);
                break;
            case R.id.iv_camera_AttachFile:
                // An attachment photo belongs to no cheque side.
                profileType = null;
                // On API 23 and up the camera opens only when permission is already granted;
                // otherwise a permission request with CAMERA_REQUEST_CODE is made instead of
                // opening it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    }
                    else{
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
                break;
            case R.id.txt_payee_capt:
                // Shows the parent and guardian choices anchored to the payee label.
                show_drop_down_to_select(txt_payee_capt, "parentinfo");
                break;

        }
    }

    /**
     * Shows a gallery-or-camera dialog for one cheque side. The draft is saved first because
     * picking leaves the screen and the fragment can be paused or rebuilt before the result
     * returns; profileType records the side for onActivityResult and UploadPic.
     */
    private void selectPhoto(final String profileType) {
        storeModelInfo();
        this.profileType = profileType;
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle(getString(R.string.add_medical_info));
        dialog.setContentView(R.layout.custom_image_picker_dialog);
        if (dialog.getWindow() != null) {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is half the screen width and wraps its content's height.
            dialog.getWindow().setLayout(Util.getScreenWidth(getActivity()) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(true);
        dialog.show();
        Button bGallery = (Button) dialog.findViewById(R.id.bGallery);
        bGallery.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                dialog.dismiss();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Gallery needs both read and write storage permission; if either is denied,
                    // both are requested and the gallery is not opened on this tap.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

                        requestPermissions(new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                App_Constants.STORAGE_REQUEST_CODE);
                    } else {
                        galleryIntent();
                    }
                } else {
                    galleryIntent();
                }
            }
        });

        Button bCamera = (Button) dialog.findViewById(R.id.bCamera);
        bCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        // The cheque camera asks with App_Constants.CAMERA_REQUEST_CODE, not the
                        // fragment's own constant.
                        requestPermissions(new String[]{
                                        Manifest.permission.CAMERA},
                                App_Constants.CAMERA_REQUEST_CODE);
                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
            }
        });


    }

    private void galleryIntent() {

        // Picks from the external image store with request code 1, which onActivityResult checks
        // as 0x01; EXTRA_LOCAL_ONLY restricts the pick to data already on the device.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(intent, 1);
    }

    private void cameraIntent() {

        // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the result's data
        // extra, which onActivityResult writes to storage itself.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Fills the transaction from the model, the admin credentials and the form. Needs entity and
     * studentLevelFeeModel set; a null one throws inside the try, ends as a toast with the message
     * and leaves the bean partly filled.
     */
    public void setCaptureBean() {

        try {
            // The second setCreatedBy overwrites the first, so createdBy ends as the admin's
            // email.
            studentCaptureBean.setCreatedBy(Utility.getCurrentDate());
            studentCaptureBean.setCreatedBy(entity.getEmailId());
            studentCaptureBean.setDeleted(false);
            // Currency is fixed to INR. The total amount is the model's total due fee, which
            // changes whenever getIndividualStudentFee's response replaces the model.
            studentCaptureBean.setCurrency("INR");
            studentCaptureBean.setTotalAmount(studentLevelFeeModel.getTotalDueFee());
            studentCaptureBean.setGradeId(studentLevelFeeModel.getGradeId());
            studentCaptureBean.setSchoolId(entity.getSchoolId());
            studentCaptureBean.setSchoolYear(entity.getSchoolYear());
            studentCaptureBean.setStudentId(studentLevelFeeModel.getStudentId());
            studentCaptureBean.setPaymentDate(Utility.getshortCurrentDate());
            studentCaptureBean.setTransactionType("PAYMENT");
            // An empty amount field leaves whatever amount the bean already held.
            if (!txtTotalAmount.getText().toString().isEmpty()) {
                studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString()));
            }
            // The method comes from which radio button is checked, not from paymenttype, and only
            // the cash case writes paymenttype back. With no button checked, no method is set.
            if (rb_pm_cash.isChecked()) {
                studentCaptureBean.setPaymentMethod("CASH");
                paymenttype = rb_pm_cash.getText().toString().trim();
            } else if (rb_pm_cheque.isChecked()) {
                // A new BankCheque is built on each call from the current cheque fields.
                CaptureStudentFeeModel.TransactionBean.BankCheque bankCheque = new CaptureStudentFeeModel.TransactionBean.BankCheque();
                bankCheque.setAccNo(txt_chq_acc_no.getText().toString().trim());
                bankCheque.setChequeFrontSideImageUri(chqfrontimgURI);
                // File info in HomeActivity's draft wins over this fragment's fields;
                // storeModelInfo copies the fields into that draft after each upload, so the two
                // usually agree.
                if (homeActivity != null && HomeActivity.getDueAsDataSaveModel() != null && HomeActivity.getDueAsDataSaveModel().getChequeFrontSideImageTodayFileInfo() != null) {
                    bankCheque.setChequeFrontSideImageFileInfo(HomeActivity.getDueAsDataSaveModel().getChequeFrontSideImageTodayFileInfo());
                } else {
                    bankCheque.setChequeFrontSideImageFileInfo(chequeFrontSideImageFileInfo);
                }
                if (homeActivity != null && HomeActivity.getDueAsDataSaveModel() != null && HomeActivity.getDueAsDataSaveModel().getChequeBackSideImageTodayFileInfo() != null) {
                    bankCheque.setChequeBackSideImageFileInfo(HomeActivity.getDueAsDataSaveModel().getChequeBackSideImageTodayFileInfo());
                } else {
                    bankCheque.setChequeBackSideImageFileInfo(chequeBackSideImageFileInfo);
                }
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
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Offers FATHER, MOTHER and GUARDIAN. A pick writes the label and, when the matching person
     * has a name and a phone or email, sets them as the transaction's payee. The list adapter is
     * set only when which is parentinfo.
     */
    private void show_drop_down_to_select(final TextView textView, final String which) {
        // One Payee is built per popup and filled by the pick made in it.
        final CaptureStudentFeeModel.TransactionBean.Payee payee = new CaptureStudentFeeModel.TransactionBean.Payee();
        final List<String> parentdetails = new ArrayList<>();
        parentdetails.add("FATHER".toUpperCase());
        parentdetails.add("MOTHER".toUpperCase());
        parentdetails.add("GUARDIAN".toUpperCase());


        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("parentinfo")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, parentdetails));
            }
            listPopupWindow.setAnchorView(textView);
            // Popup width is a fixed 400 pixels; height wraps the three rows.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equalsIgnoreCase("parentinfo")) {
                        // The label is written before any check, so a rejected person still leaves
                        // the choice shown, and the capture button's payee check reads only this
                        // label.
                        textView.setText(parentdetails.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        if (studentBean != null) {

                            // MOTHER maps to parent2, FATHER to parent1.
                            if (textView.getText().toString().equalsIgnoreCase("MOTHER")) {

                                // When the person is missing, no payee is set, the transaction
                                // keeps any earlier payee, and the popup is dismissed.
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
                                    if(studentBean.getAddress() != null && studentBean.getAddress().getAddressLine1() != null) {
                                        payee.setAddressLine1(studentBean.getAddress().getAddressLine1());

                                    }


                                    // The payee is attached to the transaction only when a first or
                                    // last name is present and at least a phone number or an email is
                                    // present.
                                    if (TextUtils.isEmpty(studentBean.getParent2().getFirstName()) && TextUtils.isEmpty(studentBean.getParent2().getLastName())) {
                                        Toast.makeText(getActivity(), "Please add the parent First name and Last name", Toast.LENGTH_LONG).show();
                                        // The return also skips the dismiss at the end, so the
                                        // popup stays open for another pick.
                                        return;
                                    } else if (TextUtils.isEmpty(studentBean.getParent2().getPhoneNo()) && TextUtils.isEmpty(studentBean.getParent2().getEmailId())) {
                                        Toast.makeText(getActivity(), "Please add the parent Phone Number or Email Id", Toast.LENGTH_LONG).show();
                                        return;
                                    } else if (!TextUtils.isEmpty(studentBean.getParent2().getPhoneNo())) {
                                        studentCaptureBean.setPayee(payee);
                                    } else if (!TextUtils.isEmpty(studentBean.getParent2().getEmailId())) {
                                        studentCaptureBean.setPayee(payee);
                                    }
                                }
                            } else if (textView.getText().toString().equalsIgnoreCase("FATHER")) {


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
                                    if(studentBean.getAddress() != null && studentBean.getAddress().getAddressLine1() != null) {
                                        payee.setAddressLine1(studentBean.getAddress().getAddressLine1());

                                    }


                                    // Same name-then-contact rule as the mother branch, applied to
                                    // parent1.
                                    if (TextUtils.isEmpty(studentBean.getParent1().getFirstName()) && TextUtils.isEmpty(studentBean.getParent1().getLastName())) {
                                        Toast.makeText(getActivity(), "Please add the parent First name and Last name", Toast.LENGTH_LONG).show();
                                        return;
                                    } else if (TextUtils.isEmpty(studentBean.getParent1().getPhoneNo()) && TextUtils.isEmpty(studentBean.getParent1().getEmailId())) {
                                        Toast.makeText(getActivity(), "Please add the parent Phone Number or Email Id", Toast.LENGTH_LONG).show();
                                        return;
                                    } else if (!TextUtils.isEmpty(studentBean.getParent1().getPhoneNo())) {
                                        studentCaptureBean.setPayee(payee);
                                    } else if (!TextUtils.isEmpty(studentBean.getParent1().getEmailId())) {
                                        studentCaptureBean.setPayee(payee);
                                    }
                                }
                            } else if (textView.getText().toString().equalsIgnoreCase("GUARDIAN")) {


                                if (studentBean != null && studentBean.getGuardian() != null) {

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
                                    // Same rule for the guardian, with guardian-specific messages.
                                    if (TextUtils.isEmpty(studentBean.getGuardian().getFirstName()) && TextUtils.isEmpty(studentBean.getGuardian().getLastName())) {
                                        Toast.makeText(getActivity(), "Please add the Guardian First name and Last name", Toast.LENGTH_LONG).show();
                                        return;
                                    } else if (TextUtils.isEmpty(studentBean.getGuardian().getPhoneNo()) && TextUtils.isEmpty(studentBean.getGuardian().getEmailId())) {
                                        Toast.makeText(getActivity(), "Please add the Guardian Phone Number or Email Id", Toast.LENGTH_LONG).show();
                                        return;
                                    } else if (!TextUtils.isEmpty(studentBean.getGuardian().getPhoneNo())) {
                                        studentCaptureBean.setPayee(payee);
                                    } else if (!TextUtils.isEmpty(studentBean.getGuardian().getEmailId())) {
                                        studentCaptureBean.setPayee(payee);
                                    }

                                }
                            }


                        }
                    }
                    // Reached after an accepted pick, or when the picked person is missing from
                    // the profile.
                    listPopupWindow.dismiss();
                }
            });
            //show the popup
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes: FILE_SELECT is the file picker, REQUEST_CAMERA the camera and 0x01 the gallery
     * opened by galleryIntent with code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0X11d && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String fileID = data.getStringExtra("api");
            }
        } else if (requestCode == App_Constants.FILE_SELECT && resultCode == Activity.RESULT_OK) {
            // Files come back as an ArrayList of File under the upload extra; only those whose
            // path text contains a slash are kept, and they are appended to the list.
            ArrayList<File> fileArrayList = (ArrayList<File>) data.getSerializableExtra("upload");

            for (File file : fileArrayList) {
                String FilePath = file.getAbsolutePath();
                Log.e("PATH========", FilePath);

                if (file.toString().contains("/")) {
                    selectedFiles.add(new FilesBean(file.getName(), FilePath));
                }
            }
            llAttachments.setVisibility(View.GONE);
            // The divider is added only once, however many results come in.
            if (rvAttachments.getItemDecorationCount() == 0) rvAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            // A new adapter receives the whole accumulated list each time.
            filesAdapter = new FilesAdapter(getActivity());
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);

        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {


            // The camera's thumbnail bitmap is written to the media store to get a content URI,
            // and that URI is resolved to a file path for preview and upload.
            Bundle extras = data.getExtras();
            Bitmap photo = extras != null ? (Bitmap) extras.get("data") : null;
            Uri tempUri = getImageUri(getActivity(), photo);
            // CALL THIS METHOD TO GET THE ACTUAL PATH
            File finalFile = new File(getRealPathFromURI(tempUri));
            picturePath = finalFile.toString();
            System.out.println(finalFile);

            if (picturePath != null) {
                // profileType holds the side chosen in the last selectPhoto call, and the
                // attachment camera button clears it. While it is null, the picture only joins
                // the attachment list below.
                if (profileType != null) {
                    if (profileType.equals("cheque_frontside")) {

                        linaer_capture_image_front.setVisibility(View.GONE);

                        Glide.with(getActivity()).load(Uri.fromFile(finalFile)).into(img_frontside);
                        UploadPic();

                    } else if (profileType.equals("cheque_backside")) {
                        linaer_capture_image_back.setVisibility(View.GONE);
                        Glide.with(getActivity()).load(Uri.fromFile(finalFile)).into(img_backside);
                        UploadPic();
                    }

                }


            } else {
                Toast.makeText(getActivity(), "Invalid File Format", Toast.LENGTH_LONG).show();
            }
            // Every camera picture joins the attachment list, including cheque-side ones.
            selectedFiles.add(new FilesBean(finalFile.getName(), picturePath));
            llAttachments.setVisibility(View.GONE);
            if (rvAttachments.getItemDecorationCount() == 0) rvAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            filesAdapter = new FilesAdapter(getActivity());
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        } else if (requestCode == 0x01 && resultCode == Activity.RESULT_OK) {
            // The gallery URI is resolved to a file path through the DATA column of its first row.
            Uri selectedImageUri = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor
            Cursor cursor = getActivity().getContentResolver().query(selectedImageUri,
                    filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();

            if (picturePath != null) {

                // The gallery is reached only through selectPhoto, which sets profileType; gallery
                // pictures are previewed and uploaded but not added to the attachment list.
                if (profileType.equals("cheque_frontside")) {
                    linaer_capture_image_front.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(selectedImageUri).into(img_frontside);
                    UploadPic();
                } else if (profileType.equals("cheque_backside")) {
                    linaer_capture_image_back.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(selectedImageUri).into(img_backside);
                    UploadPic();
                }

            } else {
                Toast.makeText(getActivity(), "Invalid File Format", Toast.LENGTH_LONG).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses picturePath and uploads it as the multipart part named file to the school's
     * upload endpoint; the returned file info is stored for the side profileType held when the
     * upload started.
     */
    private void UploadPic() {
        if (picturePath == null) {
            return;
        }

        Utility.showProgress(getActivity(), getString(R.string.processing));
        File originalFile = new File(picturePath);

        File actualImage = originalFile;

        try {

            // If compression fails the original file is sent; the part name uses the original file
            // name either way.
            actualImage = new Compressor(getActivity()).compressToFile(originalFile);
        } catch (Exception e) {
            e.printStackTrace();
        }


        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", originalFile.getName(), requestFile);

        AppApi appApi = SmartSchoolApp.getInstance().getApi();
        // The school id comes from the cached school info, not from the admin credentials used by
        // the other requests.
        String schoolId = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId();
        Call<ImageUpload> call = appApi.upload(body, schoolId);
        final String uploadType = profileType;
        call.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // The side is the one captured when the upload started, so
                                // starting the other side meanwhile does not change where the
                                // file info goes.
                                if (uploadType.equals("cheque_frontside")) {

                                    chequeFrontSideImageFileInfo = response.body().getResult();
                                    // Saving the draft right away keeps the uploaded side even if
                                    // the fragment is paused or rebuilt next.
                                    storeModelInfo();
                                    Utility.hideProgress();


                                } else if (uploadType.equals("cheque_backside")) {

                                    chequeBackSideImageFileInfo = response.body().getResult();

                                    storeModelInfo();
                                    Utility.hideProgress();
                                }
                            } else {
                                Utility.hideProgress();
                                // A true status with no result is reported as a server error.
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "upload");
                        Utility.error(getActivity(), error.message());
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
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "ERROR UPLOAD\"" + t.getMessage());
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Saves the bitmap into the media store under the title Title and returns the content URI it
     * reports, so each camera picture also adds a gallery entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for the URI; the cursor is closed in finally even
     * when the read throws.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }

    /**
     * Records the term and recomputes the amount and remaining labels from the adapter's checked
     * items. Example: checked paid amounts 700 and 300 with a due label of 1500.0 give an amount
     * of 1000.0 and a remaining of 500.0.
     */
    public void getSelectedPosition(FeePaymentTerm term) {
        selectedTerm = term;
        totalamount = 0;
        // Labels are written inside the loop, so with no checked items they keep their old text
        // while totalamount is reset to 0.
        for (int i = 0; i < dueAsOfTodayPaymentInformationAdapter.getCheckedItems().size(); i++) {
            if (dueAsOfTodayPaymentInformationAdapter.getCheckedItems().get(i).isChecked()) {
                totalamount = totalamount + dueAsOfTodayPaymentInformationAdapter.getCheckedItems().get(i).getPaidAmount();
            }

            txtTotalAmount.setText(String.valueOf(totalamount));

            // The due label must hold a number here; init and the by-date response fill it with a
            // double's text.
            amountEntered = Double.parseDouble(txtTotalAmount.getText().toString());
            if (txtTotalDueAmount.getText().toString() != null) {
                totalDue = Double.parseDouble(txtTotalDueAmount.getText().toString());
            }
            double remaining = totalDue - amountEntered;
            txtRemaingAmount.setText(String.valueOf(remaining));
        }
        // Shows the given term's previous amount, which setPaymentTerms set to the amount already
        // paid before the shift.
        txt_previous_amount.setText(String.valueOf(String.valueOf(term.getPreviousAmount())));

        if (studentLevelFeeModel != null && studentLevelFeeModel.getFeePaymentTerms() != null) {
            // The model's term list is replaced by the checked items, and the model travels to the
            // receipt screen as STUDENT FEE.
            studentLevelFeeModel.getFeePaymentTerms().setPaymentTerm(dueAsOfTodayPaymentInformationAdapter.getCheckedItems());
        }

    }

    /**
     * Refreshes studentLevelFeeModel from the individual fee request. It runs from the constructor
     * and from every init and reads the student id from the current model, so that model must be
     * non-null.
     */
    public void getIndividualStudentFee() {

        // Progress shows only when attached; from the constructor there is no activity yet.
        if (getActivity() != null) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }

        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        // Without admin credentials no request is sent.
        if (adminBean == null) {
            return;
        }
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi()
                .getIndividualStudentLevelFeeitems(adminBean.getSchoolId(),
                        adminBean.getSchoolYear(),
                        studentLevelFeeModel.getStudentId());
        studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetIndividualStudentFeeResponse> call, Response<GetIndividualStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // The server result replaces the model wholesale, including its
                                // grade and class ids, fee line items and total due fee.
                                studentLevelFeeModel = response.body().getResult();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<GetIndividualStudentFeeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }


        });
    }

    /**
     * On a landscape or portrait change the draft is saved and the fragment detached and
     * reattached, which rebuilds its view; init then restores terms, images, due total and payee
     * from the saved draft.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE ||newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){

            try
            {
                storeModelInfo();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reordering is turned off on API 26 and up so the detach and attach run in
                    // the order given.
                    ft.setReorderingAllowed(false);

                }
                ft.detach(this).attach(this).commit();

            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // A deleted draft, set by init after a finished transaction, clears HomeActivity's
            // copy; otherwise the current state is saved. A null draft throws here and is only
            // printed.
            if (adapterDataSaveModel.isDeleted()) {
                HomeActivity.setDueAsDataSaveModel(null);
            } else {
                storeModelInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Copies each part into the draft only when present, so an empty label or a missing upload
     * never clears a value saved earlier, then publishes the draft through HomeActivity's static
     * setter.
     */
    private void storeModelInfo() {
        if (adapterDataSaveModel != null) {
            if (dueAsOfTodayPaymentInformationAdapter != null && dueAsOfTodayPaymentInformationAdapter.getItems() != null && dueAsOfTodayPaymentInformationAdapter.getItems().size() > 0) {
                adapterDataSaveModel.setFeePaymentTermTodayList(dueAsOfTodayPaymentInformationAdapter.getItems());
            }
            if (chequeFrontSideImageFileInfo != null) {
                adapterDataSaveModel.setChequeFrontSideImageTodayFileInfo(chequeFrontSideImageFileInfo);
            }
            if (chequeBackSideImageFileInfo != null) {
                adapterDataSaveModel.setChequeBackSideImageTodayFileInfo(chequeBackSideImageFileInfo);
            }
            if (txtTotalDueAmount.getText().toString() != null && txtTotalDueAmount.getText().toString().length() > 0) {
                // The due label is parsed as a double; it holds a number's text once init or the
                // by-date response has filled it.
                adapterDataSaveModel.setTotalTodayDueAmount(Double.parseDouble(txtTotalDueAmount.getText().toString()));
            }
            if (txt_payee_capt.getText().toString() != null && !txt_payee_capt.getText().toString().isEmpty()) {
                adapterDataSaveModel.setPayeeType(txt_payee_capt.getText().toString());
            }
            HomeActivity.setDueAsDataSaveModel(adapterDataSaveModel);
        }

    }

    @Override
    public void onReload(String reason) {
        // A reload reruns init, refreshing the fee model and either restoring the draft or
        // refetching today's terms.
        init();
    }
}
