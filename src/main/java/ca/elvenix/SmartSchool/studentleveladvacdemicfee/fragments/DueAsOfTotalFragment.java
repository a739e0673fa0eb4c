/*
 * Records a fee payment against a student's outstanding payment terms and hands the result to the
 * receipt screen. Every resume calls init(), which refreshes the student fee model from the server
 * and either reloads the terms from the server or restores a draft kept through HomeActivity's
 * static accessors. The student profile arrives separately and feeds the name labels and the payee
 * picker. getSelectedPosition totals the adapter's checked terms into the amount field, and the
 * capture button checks the fields its payment mode needs, fills the shared TransactionBean
 * through setCaptureBean and starts AdvFeeReceiptScreenActivity. Cheque images come from the
 * camera or the gallery and are uploaded, and storeModelInfo saves the returned file info into the
 * draft; it also runs on pause and on rotation so the form survives a rebuilt view.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.Manifest;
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

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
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
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.GetSingleStudentLevelFeeResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.DueAsOfTotalModel;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvFeeReceiptScreenActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.DueAsOfTotalPaymentInformationAdapter;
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

import static android.app.Activity.RESULT_OK;
import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

/**
 * Must be hosted by HomeActivity, since onActivityCreated casts the host to it. The fragment keeps
 * its own fields across view rebuilds, while the draft that outlives the fragment is read and
 * written through HomeActivity's static getDueAsOfTotalModel and setDueAsOfTotalModel.
 */
public class DueAsOfTotalFragment extends Fragment {

    @BindView(R.id.txt_paytype)
    TextView txt_paytype;
    @BindView(R.id.txt_payment_checque_date)
    TextView txt_payment_checque_date;
    @BindView(R.id.img_backside)
    ImageView img_backside;
    /**
     * Shows the total due as the text of a double. getSelectedPosition parses it with no empty
     * check, so it must already hold a number when a term is selected; storeModelInfo parses it
     * only when non-empty.
     */
    @BindView(R.id.txt_total_dueamount)
    TextView txtTotalDueAmount;
    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;
    @BindView(R.id.iv_studentimage_capture)
    ImageView iv_studentimage_capture;
    @BindView(R.id.img_frontside)
    ImageView img_frontside;
    /**
     * Switched to its child at index 1 when the terms request answers with a false status.
     */
    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;
    @BindView(R.id.txt_grade_student_capture)
    TextView txt_grade_student_capture;
    @BindView(R.id.txt_student_id_capture)
    TextView txt_student_id_capture;
    @BindView(R.id.txt_studentname_capture)
    TextView txt_studentname_capture;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.ll_img_attachments)
    LinearLayout ll_img_attachments;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    @BindView(R.id.txt_paymentdate_capt)
    TextView txt_paymentdate_capt;
    @BindView(R.id.txt_paymentdate_other)
    TextView txt_paymentdate_other;
    /**
     * Shows the previous amount of the term last passed to getSelectedPosition, which
     * setPaymentTerms filled from that term's old paid amount.
     */
    @BindView(R.id.txt_previous_amount)
    TextView txt_previous_amount;
    /**
     * Used only in the other mode: its text becomes the ewallet name in setCaptureBean and must be
     * non-empty before capture.
     */
    @BindView(R.id.etpayment_mode)
    EditText etpayment_mode;
    /**
     * Used only in the other mode: its text becomes the ewallet transaction id and must be
     * non-empty before capture.
     */
    @BindView(R.id.ettranstion_id)
    EditText ettranstion_id;
    /**
     * Shows the total due minus the amount being paid, recomputed by getSelectedPosition.
     */
    @BindView(R.id.txt_remaing_amount)
    TextView txtRemaingAmount;
    /**
     * Holds the amount to collect. getSelectedPosition writes the checked total here, and the
     * capture button parses it with Double.parseDouble, so a non-numeric entry throws there.
     */
    @BindView(R.id.txt_total_amount)
    EditText txtTotalAmount;
    /**
     * Shows the payee label picked from the dropdown; an empty label blocks capture in every mode.
     */
    @BindView(R.id.txt_payee_capt)
    TextView txt_payee_capt;
    @BindView(R.id.linaer_capture_image_front)
    LinearLayout linaer_capture_image_front;
    @BindView(R.id.linaer_capture_image_back)
    LinearLayout linaer_capture_image_back;
    @BindView(R.id.txt_chq_acc_no)
    EditText txt_chq_acc_no;
    @BindView(R.id.txt_chq_branch_addr)
    EditText txt_chq_branch_addr;
    @BindView(R.id.txt_chq_branch_city)
    EditText txt_chq_branch_city;
    @BindView(R.id.txt_chq_branch_code)
    EditText txt_chq_branch_code;
    @BindView(R.id.txt_chq_bnk_name)
    EditText txt_chq_bnk_name;
    @BindView(R.id.txt_chq_no)
    EditText txt_chq_no;
    @BindView(R.id.txt_chq_branch_name)
    EditText txt_chq_branch_name;
    /**
     * Invisible in cash mode and visible in cheque and other modes, as set by the radio listener.
     */
    @BindView(R.id.ll_capture_image)
    LinearLayout ll_capture_image;
    /**
     * Visible only in cheque mode; holds the cheque fields read by setCaptureBean.
     */
    @BindView(R.id.ll_check_layout)
    LinearLayout ll_check_layout;
    /**
     * Visible only in other mode; holds the payment mode and transaction id fields.
     */
    @BindView(R.id.ll_other_pay_layout)
    LinearLayout ll_other_pay_layout;
    /**
     * Lists the attachment files; its layout manager is set once in onActivityCreated and its
     * adapter is replaced on every attachment change.
     */
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    /**
     * Lists the payment terms; the adapter is replaced on each load while the layout manager set
     * in iniAsOfTotalAdapter stays.
     */
    @BindView(R.id.rv_paytermsadv)
    RecyclerView rvPaytermsAdv;
    /**
     * Its checked-change listener keeps paymenttype and the visible input sections in step with
     * the chosen button.
     */
    @BindView(R.id.rg_payment_modes)
    RadioGroup rg_payment_modes;
    @BindView(R.id.rb_pm_cash)
    RadioButton rb_pm_cash;
    @BindView(R.id.rb_pm_cheque)
    RadioButton rb_pm_cheque;
    @BindView(R.id.rb_pm_other)
    RadioButton rb_pm_other;

    /**
     * Request code used when asking for the camera permission from the attachment camera icon; the
     * image picker dialog uses App_Constants.CAMERA_REQUEST_CODE instead.
     */
    private static final int CAMERA_REQUEST_CODE = 501;
    /**
     * Request code for the camera capture; onActivityResult matches it to read the returned
     * bitmap.
     */
    private static final int REQUEST_CAMERA = 111;

    /**
     * Rebuilt with the whole selectedFiles list each time a file or camera image is added.
     */
    private FilesAdapter filesAdapter;
    /**
     * The student whose fee is being paid. It starts as the model passed in or restored from the
     * arguments, getIndividualStudentFee later replaces it with the server's version, and it is
     * sent to the receipt screen.
     */
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Holds the latest terms request; each getDueAsOfTotalFeeDetails call assigns a new one.
     */
    private Call<GetSingleStudentLevelFeeResponse> getAsOfTodayFeeTermsApiCall;
    /**
     * Holds the latest individual fee request started by getIndividualStudentFee.
     */
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    /**
     * Sent to the receipt screen under the "PREVIOUS PAYMENT" key.
     */
    private double paidAmount;
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * The term passed to getSelectedPosition. Every resume sets it back to null, and capture
     * refuses to go on while it is null.
     */
    private FeePaymentTerm selectedTerm;
    /**
     * The payee dropdown, created anew each time the payee label is tapped.
     */
    ListPopupWindow listPopupWindow;
    /**
     * The terms from the last server load; setPaymentTerms rewrites their amounts in place.
     */
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    /**
     * Gathers attachment files across file picks and camera captures in the order they arrive.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * The transaction being built. init sets its line items, the payee dropdown sets its payee,
     * setCaptureBean fills the rest, and the capture button sends it to the receipt screen.
     */
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;
    /**
     * Names the cheque side the next image belongs to: "cheque_frontside", "cheque_backside", or
     * null for an attachment photo. onActivityResult and UploadPic branch on it.
     */
    private String profileType;
    /**
     * The trimmed label of the checked payment radio button; the capture button compares it with
     * the button labels to choose its checks.
     */
    String paymenttype;
    /**
     * File path of the last camera or gallery image; UploadPic reads the file from it.
     */
    String picturePath;
    String filPath;
    /**
     * The admin credentials read in onActivityCreated; setCaptureBean takes the email, school id
     * and school year from it.
     */
    CredentialBean entity;
    /**
     * Sum of the paid amounts of the checked terms, reset to 0 at the start of each
     * getSelectedPosition.
     */
    double totalamount;
    /**
     * Server file info of the uploaded front cheque image, set by UploadPic's response and copied
     * into the draft by storeModelInfo.
     */
    FilesBean chequeFrontSideImageFileInfo;
    /**
     * Server file info of the uploaded back cheque image, handled the same way as the front side.
     */
    FilesBean chequeBackSideImageFileInfo;
    /**
     * Starts as a new bean and is replaced when the profile request succeeds; the name labels and
     * the payee picker read parents, guardian and address from it.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    /**
     * The view of this fragment instance. A view can have only one parent, so it is taken off its
     * old parent before a fresh one is inflated.
     */
    private View view;

    /**
     * Replaced by iniAsOfTotalAdapter, setPaymentTerms and setPaymentTermss. Capture checks,
     * getSelectedPosition and storeModelInfo all read whichever instance is current.
     */
    private DueAsOfTotalPaymentInformationAdapter dueAsOfTotalPaymentInformationAdapter;

    /**
     * Checked only for null before the draft is read; the draft itself goes through HomeActivity's
     * static methods.
     */
    HomeActivity homeActivity;
    /**
     * The draft of this form. onActivityCreated makes a fresh one, init can take HomeActivity's
     * draft instead, and a finished transaction marks it deleted so onPause clears the shared
     * draft rather than saving it.
     */
    DueAsOfTotalModel dueAsOfTotalModel = new DueAsOfTotalModel();
    private Handler mSendMessagehandler = new Handler();
    /**
     * When run, fills the capture bean if any attachment exists; otherwise it posts itself again
     * after 5000 ms and keeps doing so until one does.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0) {

                setCaptureBean();
            } else {
                mSendMessagehandler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * The model given here is only a starting point; init() may replace it with the server's
     * version. It is kept in the arguments too, so a page the system recreates through the empty
     * constructor below gets it back.
     */
    public DueAsOfTotalFragment(StudentLevelFeeModel studentLevelFeeModel) {
        this.studentLevelFeeModel = studentLevelFeeModel;
        Bundle args = new Bundle();
        // "STUDENT FEE" is the key onActivityCreated reads back when the field is null.
        args.putSerializable("STUDENT FEE", studentLevelFeeModel);
        setArguments(args);
    }

    /**
     * Leaves studentLevelFeeModel null until onActivityCreated restores it from the arguments.
     */
    public DueAsOfTotalFragment() {
    }

    String fileName;

    /**
     * Copied into the cheque as its front image URI by setCaptureBean.
     */
    private String chqfrontimgURI = "";

    /**
     * Runs again whenever onConfigurationChanged detaches and reattaches the fragment, so the
     * layout is inflated fresh for the new orientation each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // An InflateException is caught and ignored, which leaves view holding whatever it held
        // before, and that value is what gets bound and returned.
        try {
            view = inflater.inflate(R.layout.fragment_due_today, container, false);
            // Sets the host's requested orientation to unspecified, so the system is free to
            // rotate the screen.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }
        // Every @BindView field stays null until this runs, so no view may be touched before
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after each view creation, including the rebuild after rotation, and sets up the term
     * list, the default mode, the dates and the mode listener before onResume calls init.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The constructor's field wins; the arguments are read only when the fragment was
        // recreated through the empty constructor.
        if (studentLevelFeeModel == null && getArguments() != null)
            studentLevelFeeModel = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");
        entity = SmartSchoolApp.getInstance().getAdmin();
        // Gives the term list a layout manager and an empty adapter, so the list can be shown
        // before any terms load.
        iniAsOfTotalAdapter();
        // Throws ClassCastException if the host is not HomeActivity.
        homeActivity = (HomeActivity) getActivity();
        // A new draft for each view; init may swap it for HomeActivity's stored draft.
        dueAsOfTotalModel = new DueAsOfTotalModel();
        // paymenttype starts as the cash label and the image area starts hidden, so the cash
        // checks apply until another mode is checked.
        paymenttype = rb_pm_cash.getText().toString().trim();
        ll_capture_image.setVisibility(View.INVISIBLE);
        rvAttachments.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A rebuilt view keeps the bean, and with it the payee picked before, since init()
        // restores the payee label from the draft.
        if (studentCaptureBean == null) {
            studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();
        }
        // The date labels show today's short date for display; setCaptureBean stamps the payment
        // date itself and does not read these labels.
        txt_paymentdate_capt.setText(Utility.getshortCurrentDate());
        txt_paymentdate_capt.setText(Utility.getshortCurrentDate());
        txt_paymentdate_other.setText(Utility.getshortCurrentDate());
        txt_payment_checque_date.setText(Utility.getshortCurrentDate());
        // Each case shows one mode's input section, hides the others and sets paymenttype to that
        // button's trimmed label.
        rg_payment_modes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    // Cash needs no extra fields, so the image, cheque, other and image attachment
                    // sections are all hidden.
                    case R.id.rb_pm_cash:
                        ll_capture_image.setVisibility(View.INVISIBLE);
                        ll_check_layout.setVisibility(View.GONE);
                        ll_other_pay_layout.setVisibility(View.GONE);
                        paymenttype = rb_pm_cash.getText().toString().trim();
                        txt_paytype.setText(getString(R.string.cash));
                        ll_img_attachments.setVisibility(View.GONE);
                        break;
                    // Cheque shows the cheque fields, the image area and the image attachments,
                    // matching the extra checks the capture button makes for cheques.
                    case R.id.rb_pm_cheque:
                        paymenttype = rb_pm_cheque.getText().toString().trim();
                        ll_capture_image.setVisibility(View.VISIBLE);
                        ll_check_layout.setVisibility(View.VISIBLE);
                        ll_other_pay_layout.setVisibility(View.GONE);
                        txt_paytype.setText(getString(R.string.cheque));
                        ll_img_attachments.setVisibility(View.VISIBLE);
                        break;
                    // Other shows the image area and its own fields but hides the image
                    // attachments; being the last case it needs no break.
                    case R.id.rb_pm_other:
                        paymenttype = rb_pm_other.getText().toString().trim();
                        ll_capture_image.setVisibility(View.VISIBLE);
                        ll_check_layout.setVisibility(View.GONE);
                        ll_other_pay_layout.setVisibility(View.VISIBLE);
                        txt_paytype.setText(getString(R.string.other));
                        ll_img_attachments.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Called from every onResume. Starts the individual fee request, then chooses where the terms
     * come from: after a finished transaction it discards the draft and reloads from the server;
     * otherwise a HomeActivity draft with terms is restored; otherwise the terms load from the
     * server. It then sets the grade label, asks for the profile and resets the bean's line items.
     * Any exception shows its message in a toast.
     */
    public void init() {
        try {
            // Asynchronous: the rest of this method still reads the earlier studentLevelFeeModel,
            // and the server's version replaces it only when the response arrives.
            getIndividualStudentFee();
            // The flag on AdvFeeReceiptScreenActivity is static; onResume reads it again after
            // init to clear the cheque fields.
            if (AdvFeeReceiptScreenActivity.isTransactionDone) {
                if (dueAsOfTotalModel != null) {
                    // A deleted draft makes onPause clear HomeActivity's draft, so the finished
                    // payment is not restored on the next resume.
                    dueAsOfTotalModel.setDeleted(true);
                }
                // Checking cash fires the radio listener only if the checked button changes, and
                // that listener hides the cheque and other sections.
                rb_pm_cash.setChecked(true);
                getDueAsOfTotalFeeDetails(studentLevelFeeModel);
            } else if (homeActivity != null &&
                    HomeActivity.getDueAsOfTotalModel() != null &&
                    HomeActivity.getDueAsOfTotalModel().getFeePaymentTermToatalList() != null &&
                    HomeActivity.getDueAsOfTotalModel().getFeePaymentTermToatalList().size() > 0) {

                // Taken only when the stored draft has at least one term, so a draft holding just
                // images or a payee is ignored and the terms load from the server.
                dueAsOfTotalModel = HomeActivity.getDueAsOfTotalModel();
                // A stored total of 0 or less leaves the label with the text it already had.
                if (dueAsOfTotalModel.getTotalToatalDueAmount() > 0) {
                    txtTotalDueAmount.setText(String.valueOf(dueAsOfTotalModel.getTotalToatalDueAmount()));

                }

                if (dueAsOfTotalModel != null &&
                        dueAsOfTotalModel.getFeePaymentTermToatalList() != null &&
                        dueAsOfTotalModel.getFeePaymentTermToatalList().size() > 0) {
                    // Uses setPaymentTermss, which adds the terms as saved; they were already
                    // rewritten by setPaymentTerms when first loaded, so shifting them again would
                    // move the amounts twice.
                    setPaymentTermss(dueAsOfTotalModel.getFeePaymentTermToatalList());
                }

                if (dueAsOfTotalModel != null &&
                        dueAsOfTotalModel.getChequeFrontSideImageToatalFileInfo() != null &&
                        dueAsOfTotalModel.getChequeFrontSideImageToatalFileInfo().getFilePath() != null) {
                    // A saved front image swaps the capture placeholder for the image view, which
                    // loads from the server with the session token in an AuthToken header.
                    img_frontside.setVisibility(View.VISIBLE);
                    linaer_capture_image_front.setVisibility(View.GONE);
                    filPath = dueAsOfTotalModel.getChequeFrontSideImageToatalFileInfo().getFilePath();
                    // The stored path is appended straight after AppApi.BASE_URL with no separator
                    // added, so it must already be a path relative to that base.
                    String imageUrl = AppApi.BASE_URL + filPath;
                    GlideUrl glideUrl = new GlideUrl(imageUrl,
                            new LazyHeaders.Builder().addHeader("AuthToken",
                                    SmartSchoolApp.getInstance().AuthToken()).build());
                    Glide.with(getActivity())
                            .load(glideUrl)
                            .into(img_frontside);
                }

                // Same as the front side for the back image; filPath ends up holding whichever
                // side was loaded last.
                if (dueAsOfTotalModel != null &&
                        dueAsOfTotalModel.getChequeBackSideImageToatalFileInfo() != null &&
                        dueAsOfTotalModel.getChequeBackSideImageToatalFileInfo().getFilePath() != null) {
                    img_backside.setVisibility(View.VISIBLE);
                    linaer_capture_image_back.setVisibility(View.GONE);
                    filPath = dueAsOfTotalModel.getChequeBackSideImageToatalFileInfo().getFilePath();
                    String imageUrl = AppApi.BASE_URL + filPath;
                    GlideUrl glideUrl = new GlideUrl(imageUrl,
                            new LazyHeaders.Builder().addHeader("AuthToken",
                                    SmartSchoolApp.getInstance().AuthToken()).build());
                    Glide.with(getActivity())
                            .load(glideUrl)
                            .into(img_backside);
                }

                // With no saved payee the label keeps its current text.
                if (dueAsOfTotalModel.getPayeeType() != null) {
                    txt_payee_capt.setText(dueAsOfTotalModel.getPayeeType());
                }

            } else {
                // No usable draft, so the terms come from the server.
                getDueAsOfTotalFeeDetails(studentLevelFeeModel);
            }
            // Shows the grade and class ids as ":-   " followed by grade, a space and class.
            if (studentLevelFeeModel.getGradeId() != null && studentLevelFeeModel.getClassId() != null) {
                txt_grade_student_capture.setText(":-   " + studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());
            }
            // The profile feeds both the name labels and the payee picker, which can only fill a
            // payee after this answer arrives.
            if (studentLevelFeeModel != null && studentLevelFeeModel.getStudentId() != null) {
                getStudentInfo(studentLevelFeeModel.getStudentId());
            }
            // Line items are all grade fees followed by all other fees; a missing list is skipped.
            // Example: two grade fees and one other fee give three items, in that order.
            List<FeeLineItemModel> collectAllFees = new ArrayList<>();
            if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeFee() != null) {
                collectAllFees.addAll(studentLevelFeeModel.getGradeFee());
            }
            if (studentLevelFeeModel != null && studentLevelFeeModel.getOtherFee() != null) {
                collectAllFees.addAll(studentLevelFeeModel.getOtherFee());
            }
            // Replaces the bean's line items on every resume with those of the model as it stands
            // at this point.
            studentCaptureBean.setLineItems(collectAllFees);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Loads the profile by school id and student id. A false status is ignored without a message,
     * and a cancelled call leaves the progress indicator as it is.
     */
    private void getStudentInfo(String studentId) {
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi()
                .getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                // The requests started by init share one progress indicator, so whichever answers
                // first hides it.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentBean = response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                            }
                        }
                    } else {
                        Utility.hideProgress();
                        // Passes the tag "get_student_info" to APIError.parseError with the failed
                        // response.
                        APIError.parseError(response, getActivity(), "get_student_info");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }

            }
        });
    }

    /**
     * The name is shown only when both first and last name exist; the id label is set
     * independently, and any exception is ignored.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentBean) {
        try {
            if (studentBean != null && studentBean.getFirstName() != null && studentBean.getLastName() != null) {
                txt_studentname_capture.setText(":-   " + studentBean.getFirstName() + " " + studentBean.getLastName());
            }
            if (studentBean != null && studentBean.getStudentId() != null) {
                txt_student_id_capture.setText(":-   " + studentBean.getStudentId());

            }
        } catch (Exception e) {

        }
    }


    /**
     * Loads the terms for the admin's school and school year. Progress is shown before the null
     * check, so a null model or student id returns with the indicator still up until onResume
     * hides it.
     */
    private void getDueAsOfTotalFeeDetails(StudentLevelFeeModel model) {

        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getActivity(), getString(R.string.processing));
        if (model == null || model.getStudentId() == null) {
            return;
        }
        getAsOfTodayFeeTermsApiCall = SmartSchoolApp.getInstance().getApi()
                .listingFeePaymentTerms(credentialBean.getSchoolId(), credentialBean.getSchoolYear(), model.getStudentId());
        getAsOfTodayFeeTermsApiCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
            @Override
            public void onResponse(Call<GetSingleStudentLevelFeeResponse> call, Response<GetSingleStudentLevelFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {

                            // Terms are used only when result, feePaymentTerms and paymentTerm are
                            // all present; otherwise the server message goes to txt_no_data and
                            // the animator is not switched.
                            if (response.body().getResult() != null && response.body().getResult().getFeePaymentTerms() != null && response.body().getResult().getFeePaymentTerms().getPaymentTerm() != null) {
                                studentFeePaymentTerms = response.body().getResult().getFeePaymentTerms().getPaymentTerm();
                                // setPaymentTerms rewrites the amounts before display, and the
                                // total due label is then set from finalTotalAmount.
                                setPaymentTerms(studentFeePaymentTerms);
                                // String.valueOf of a double gives text such as "1500.0", which
                                // getSelectedPosition and storeModelInfo can parse back.
                                txtTotalDueAmount.setText(String.valueOf(response.body().getResult().getFinalTotalAmount()));
                            } else {

                                Utility.hideProgress();
                                txt_no_data.setText(response.body().getMessage());
                            }
                        } else {
                            Utility.hideProgress();
                            txt_no_data.setText(response.body().getMessage());
                            // A false status shows the message and switches the animator to its
                            // child at index 1.
                            viewanim_studentfee.setDisplayedChild(1);
                        }
                    }
                } catch (Exception e) {
                    // Also catches a null body on a successful response and turns it into the
                    // somethingwrong toast.
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSingleStudentLevelFeeResponse> call, Throwable t) {
                // The failure is logged under "ERROR UPLOAD" and shown as a connection toast.
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", t.getMessage() + "");
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns each term into a pay-in-full row: the old paid amount becomes previousAmount, the
     * remaining amount becomes the amount to pay, and remaining becomes 0. Example: paid 2000 and
     * remaining 3000 give previous 2000, paid 3000 and remaining 0. The list is changed in place
     * before being shown in a new adapter.
     */
    private void setPaymentTerms(List<FeePaymentTerm> studentFeePaymentTerms) {
        if (studentFeePaymentTerms.size() > 0) {
            for (int i = 0; i < studentFeePaymentTerms.size(); i++) {
                studentFeePaymentTerms.get(i).setPreviousAmount(studentFeePaymentTerms.get(i).getPaidAmount());
                studentFeePaymentTerms.get(i).setPaidAmount(studentFeePaymentTerms.get(i).getRemainingAmount());
                studentFeePaymentTerms.get(i).setRemainingAmount(0);
            }
        }
        // A new adapter per load, attached to the existing layout manager, so no checked state
        // carries over from an earlier list.
        dueAsOfTotalPaymentInformationAdapter = new DueAsOfTotalPaymentInformationAdapter(getActivity(), DueAsOfTotalFragment.this);
        rvPaytermsAdv.setAdapter(dueAsOfTotalPaymentInformationAdapter);
        dueAsOfTotalPaymentInformationAdapter.addItems(studentFeePaymentTerms);
        for (int i = 0; i < dueAsOfTotalPaymentInformationAdapter.getItems().size(); i++) {

            dueAsOfTotalPaymentInformationAdapter.getItems().get(i).getTotalAmount();
        }
    }

    /**
     * Every resume reloads through init and then clears the chosen term and amount, so a term must
     * be picked again before capture.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
        selectedTerm = null;
        txtTotalAmount.setText("");
        // Hides the indicator right after init starts its requests, so it may be gone before their
        // answers arrive.
        Utility.hideProgress();
        // After a finished transaction the cheque fields and payee label are emptied and both
        // image placeholders come back in place of the images.
        if (AdvFeeReceiptScreenActivity.isTransactionDone) {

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
    }

    /**
     * Sets up the term list before any terms exist; later loads swap only the adapter.
     */
    private void iniAsOfTotalAdapter() {
        dueAsOfTotalPaymentInformationAdapter = new DueAsOfTotalPaymentInformationAdapter(getActivity(), this);
        rvPaytermsAdv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPaytermsAdv.setAdapter(dueAsOfTotalPaymentInformationAdapter);
    }

    /**
     * One handler for the six bound click targets, chosen by view id.
     */
    @OnClick({R.id.fl_frontside_img, R.id.fl_backside_img, R.id.img_attachment, R.id.iv_camera_AttachFile, R.id.txt_payee_capt, R.id.btn_capture_fee})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each payment mode checks in a fixed order and stops at the first failure with a
            // message. All modes need a selected term, at least one checked item, a payee and an
            // amount. Cheque also needs the account number, cheque number, both cheque
            // images and the bank name. Other also needs a payment mode and a transaction id.
            case R.id.btn_capture_fee:
                // With no student model the capture button does nothing.
                if (studentLevelFeeModel != null) {
                    // The branch is chosen by comparing paymenttype with the cash and cheque radio
                    // labels and, last, the other_payment_method string resource; a paymenttype
                    // equal to none of them does nothing.
                    if (rb_pm_cash.getText().toString().trim().equals(paymenttype)) {
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                            return;
                        }
                        // Requires at least one checked term in the current adapter in addition to
                        // a selected term.
                        if (dueAsOfTotalPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment term", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (txt_payee_capt.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                            return;
                        }
                        if (txtTotalAmount.getText().toString().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Repeats the null checks already passed above, then builds the receipt
                        // intent.
                        if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            Intent i = new Intent(getActivity(), AdvFeeReceiptScreenActivity.class);
                            // setCaptureBean fills the shared fields first, so the amount and term
                            // written right after it are the values that stay on the bean.
                            setCaptureBean();
                            // Double.parseDouble throws NumberFormatException on non-numeric text;
                            // the empty case has already returned above. Example: "250.5" gives
                            // 250.5.
                            studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            i.putExtra("STUDENT FEE", studentLevelFeeModel);
                            i.putExtra("TERM", selectedTerm);
                            // The checked list is put in as a Serializable, so getCheckedItems
                            // must return a serializable list or the cast throws.
                            i.putExtra("LIST", (Serializable) dueAsOfTotalPaymentInformationAdapter.getCheckedItems());
                            Log.e("TOTAL_COUNT", "" + dueAsOfTotalPaymentInformationAdapter.getCheckedItems());
                            i.putExtra("PREVIOUS PAYMENT", paidAmount);
                            i.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                            i.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            i.putExtra("paymenttype", paymenttype);
                            // The receipt screen receives the model, term, checked terms, previous
                            // payment, amount, bean and payment label, plus the marker
                            // "capturepayment" under "paymentHistory".
                            i.putExtra("paymentHistory", "capturepayment");
                            startActivity(i);
                        }
                    } else if (rb_pm_cheque.getText().toString().trim().equals(paymenttype)) {
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                            return;
                        }
                        if (dueAsOfTotalPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment term", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (txt_payee_capt.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payee");
                            return;
                        }
                        if (txtTotalAmount.getText().toString().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The cheque checks start after the four shared ones and stop at the first
                        // empty field.
                        if (txt_chq_acc_no.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter  Account NO");
                            return;
                        }
                        if (txt_chq_no.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter  Cheque No");
                            return;
                        }
                        // Passes only when both sides have an image.
                        if (img_frontside.getDrawable() == null || img_backside.getDrawable() == null) {
                            Toast.makeText(getActivity(), "Please Add the Cheque Front and Back Images", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (txt_chq_bnk_name.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter a Bank Name");
                            return;
                        }
                        if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            Intent i = new Intent(getActivity(), AdvFeeReceiptScreenActivity.class);
                            setCaptureBean();
                            studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            i.putExtra("STUDENT FEE", studentLevelFeeModel);
                            i.putExtra("TERM", selectedTerm);
                            i.putExtra("LIST", (Serializable) dueAsOfTotalPaymentInformationAdapter.getCheckedItems());
                            i.putExtra("PREVIOUS PAYMENT", paidAmount);
                            i.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                            i.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            i.putExtra("paymenttype", paymenttype);
                            i.putExtra("paymentHistory", "capturepayment");
                            startActivity(i);
                        }
                    } else if (getString(R.string.other_payment_method).equals(paymenttype)) {
                        if (selectedTerm == null) {
                            Utility.showSnackBar(btn_capture_fee, "Please select a Payment Term");
                            return;
                        }
                        if (dueAsOfTotalPaymentInformationAdapter.getCheckedItems().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment term", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (txt_payee_capt.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter Payee");
                            return;
                        }
                        if (txtTotalAmount.getText().toString().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select Payment", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // After the shared checks, other mode needs its payment mode and
                        // transaction id fields filled.
                        if (etpayment_mode.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter payment mode");
                            return;
                        }
                        if (ettranstion_id.getText().toString().isEmpty()) {
                            Utility.showSnackBar(btn_capture_fee, "Please Enter transaction id");
                            return;
                        }
                        if (selectedTerm != null && studentCaptureBean != null && studentLevelFeeModel != null) {
                            Intent i = new Intent(getActivity(), AdvFeeReceiptScreenActivity.class);
                            setCaptureBean();
                            studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                            studentCaptureBean.setPaymentTermId(selectedTerm.getPaymentTermId());
                            studentCaptureBean.setPaymentTermName(selectedTerm.getPaymentTermName());
                            i.putExtra("STUDENT FEE", studentLevelFeeModel);
                            i.putExtra("TERM", selectedTerm);
                            i.putExtra("LIST", (Serializable) dueAsOfTotalPaymentInformationAdapter.getCheckedItems());
                            i.putExtra("PREVIOUS PAYMENT", paidAmount);
                            i.putExtra("AMOUNT", Double.parseDouble(txtTotalAmount.getText().toString().trim() == null ? "0" : txtTotalAmount.getText().toString().trim()));
                            i.putExtra("FEE_CAPTURE_BEAN", studentCaptureBean);
                            i.putExtra("paymenttype", paymenttype);
                            i.putExtra("paymentHistory", "capturepayment");
                            startActivity(i);
                        }
                    }
                }
                break;
            // Both cheque frames go through selectPhoto, which records the side before the picker
            // opens.
            case R.id.fl_frontside_img:
                selectPhoto("cheque_frontside");
                break;
            case R.id.fl_backside_img:
                selectPhoto("cheque_backside");
                break;
            case R.id.img_attachment:
                // Request code FILE_SELECT is matched in onActivityResult for the file picker result.
                startActivityForResult(new Intent(getActivity(), FileSelectionActivity.class), App_Constants.FILE_SELECT);
                break;
            case R.id.iv_camera_AttachFile:
                // An attachment photo belongs to no cheque side.
                profileType = null;
                // Before Android M no runtime check is needed. From M on, a denied permission only
                // triggers the request, and the camera opens only on a later tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
                break;
            case R.id.txt_payee_capt:
                show_drop_down_to_select(txt_payee_capt, "parentinfo");
                break;
        }
    }

    /**
     * Saves the draft, records the cheque side in profileType, then offers camera or gallery in a
     * dialog that dismisses itself before either path starts.
     */
    private void selectPhoto(String type) {
        // Lets store the basic info
        storeModelInfo();
        profileType = type;
        // Display dialog to pick methods (Camera / Gallery)
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle(getString(R.string.add_medical_info));
        dialog.setContentView(R.layout.custom_image_picker_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is half the screen width, with height wrapping its content.
            dialog.getWindow().setLayout(Util.getScreenWidth(getActivity()) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(true);

        dialog.show();
        // The buttons are looked up in the dialog's custom layout after show.
        Button btnGallery = (Button) dialog.findViewById(R.id.bGallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Check for permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The gallery opens only with both storage permissions granted; otherwise they
                    // are requested with STORAGE_REQUEST_CODE and nothing opens on this tap.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        galleryIntent();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, App_Constants.STORAGE_REQUEST_CODE);
                    }
                } else {
                    galleryIntent();
                }
            }
        });
        Button btnCamera = (Button) dialog.findViewById(R.id.bCamera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Same permission rule as the attachment camera, but requested with
                    // App_Constants.CAMERA_REQUEST_CODE.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, App_Constants.CAMERA_REQUEST_CODE);
                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
            }
        });
    }

    /**
     * The pick uses request code 1, which onActivityResult matches to read the chosen image's file
     * path.
     */
    private void galleryIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        // Asks the picker for images stored on the device only.
        photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(photoPickerIntent, 1);
    }

    /**
     * Sends no output URI, so the camera returns a small bitmap in the "data" extra, which
     * onActivityResult saves before uploading.
     */
    private void cameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * Fills the shared bean from the credentials, the model and the form. The payment method comes
     * from which radio button is checked, not from paymenttype. An exception becomes a toast and
     * leaves the bean partly filled.
     */
    public void setCaptureBean() {
        try {
            studentCaptureBean.setCreatedBy(Utility.getCurrentDate());
            studentCaptureBean.setCreatedBy(entity.getEmailId());
            studentCaptureBean.setDeleted(false);
            // The currency is always set to "INR".
            studentCaptureBean.setCurrency("INR");
            // The total is the model's total due fee, not the total due label.
            studentCaptureBean.setTotalAmount(studentLevelFeeModel.getTotalDueFee());
            studentCaptureBean.setGradeId(studentLevelFeeModel.getGradeId());
            studentCaptureBean.setSchoolId(entity.getSchoolId());
            studentCaptureBean.setSchoolYear(entity.getSchoolYear());
            studentCaptureBean.setStudentId(studentLevelFeeModel.getStudentId());
            // The payment date is today's short date, whatever the date labels show.
            studentCaptureBean.setPaymentDate(Utility.getshortCurrentDate());
            studentCaptureBean.setTransactionType("PAYMENT");
            // An empty amount field leaves the bean's earlier amount in place; a non-numeric one
            // throws and ends in the catch toast.
            if (!txtTotalAmount.getText().toString().isEmpty()) {
                studentCaptureBean.setAmount(Double.parseDouble(txtTotalAmount.getText().toString()));
            }
            // Cash sets the method and resets paymenttype to the cash label.
            if (rb_pm_cash.isChecked()) {
                studentCaptureBean.setPaymentMethod("CASH");
                paymenttype = rb_pm_cash.getText().toString().trim();
            } else if (rb_pm_cheque.isChecked()) {
                // A new cheque object is built from the cheque fields each time this runs in
                // cheque mode.
                CaptureStudentFeeModel.TransactionBean.BankCheque bankCheque = new CaptureStudentFeeModel.TransactionBean.BankCheque();
                bankCheque.setAccNo(txt_chq_acc_no.getText().toString().trim());
                bankCheque.setChequeFrontSideImageUri(chqfrontimgURI);
                // A front image in HomeActivity's draft wins over the field; each finished upload
                // copies the field into the draft through storeModelInfo.
                if (homeActivity != null &&
                        HomeActivity.getDueAsOfTotalModel() != null &&
                        HomeActivity.getDueAsOfTotalModel().getChequeFrontSideImageToatalFileInfo() != null) {
                    bankCheque.setChequeFrontSideImageFileInfo(HomeActivity.getDueAsOfTotalModel().getChequeFrontSideImageToatalFileInfo());
                } else {
                    bankCheque.setChequeFrontSideImageFileInfo(chequeFrontSideImageFileInfo);
                }
                if (homeActivity != null &&
                        HomeActivity.getDueAsOfTotalModel() != null &&
                        HomeActivity.getDueAsOfTotalModel().getChequeBackSideImageToatalFileInfo() != null) {
                    bankCheque.setChequeBackSideImageFileInfo(HomeActivity.getDueAsOfTotalModel().getChequeBackSideImageToatalFileInfo());
                } else {
                    bankCheque.setChequeBackSideImageFileInfo(chequeBackSideImageFileInfo);
                }
                bankCheque.setChequeNo(txt_chq_no.getText().toString().trim());
                bankCheque.setBankName(txt_chq_bnk_name.getText().toString().trim());
                bankCheque.setBranchAddressLine1(txt_chq_branch_addr.getText().toString().trim());
                bankCheque.setBranchCity(txt_chq_branch_city.getText().toString().trim());
                bankCheque.setBranchCode(txt_chq_branch_code.getText().toString().trim());
                bankCheque.setBranchName(txt_chq_branch_name.getText().toString().trim());
                // The bean carries the cheque, and the method is "CHEQUE".
                studentCaptureBean.setBankCheque(bankCheque);
                studentCaptureBean.setPaymentMethod("CHEQUE");
            } else if (rb_pm_other.isChecked()) {
                // For the other payment mode, the method sent is "E_WALLET" with the payment mode
                // and transaction id typed; no cheque details are attached here.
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
     * Offers FATHER, MOTHER and GUARDIAN. A pick writes the label, copies the matching person into
     * a Payee (parent1 for FATHER, parent2 for MOTHER, the guardian for GUARDIAN) with the
     * student's first address line, and stores it on the bean only when a name part and a phone or
     * email exist.
     */
    private void show_drop_down_to_select(TextView textView, String type) {
        // One Payee per opened dropdown; a pick fills it and, when its checks pass, it is set on
        // the bean.
        CaptureStudentFeeModel.TransactionBean.Payee payee = new CaptureStudentFeeModel.TransactionBean.Payee();
        List<String> parentdetails = new ArrayList<>();
        parentdetails.add("FATHER".toUpperCase());
        parentdetails.add("MOTHER".toUpperCase());
        parentdetails.add("GUARDIAN".toUpperCase());
        try {
            // Any exception while building or showing the popup is only printed.
            listPopupWindow = new ListPopupWindow(getActivity());
            // Only the "parentinfo" type gets an adapter.
            if (type.equalsIgnoreCase("parentinfo")) {

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_dropdown_item, parentdetails));
            }
            listPopupWindow.setAnchorView(textView);
            // Width is 400 pixels, and the modal popup takes touches until it closes.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int clickedPosition, long id) {
                    // The label is written before the checks below, so it changes even when no
                    // payee is stored.
                    if (type.equalsIgnoreCase("parentinfo")) {
                        textView.setText(parentdetails.get(clickedPosition));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        // If the chosen person is missing from the profile, nothing is set on the
                        // bean and the popup closes.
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
                                    if (studentBean.getAddress() != null && studentBean.getAddress().getAddressLine1() != null) {
                                        payee.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                    }

                                    // Needs at least a first or a last name. Example: first name
                                    // "A" with an empty last name passes.
                                    if (TextUtils.isEmpty(studentBean.getParent2().getFirstName()) && TextUtils.isEmpty(studentBean.getParent2().getLastName())) {
                                        Toast.makeText(getActivity(), "Please add the parent First name and Last name", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Needs a phone number or an email; either one lets the payee
                                    // be stored.
                                    if (TextUtils.isEmpty(studentBean.getParent2().getPhoneNo()) && TextUtils.isEmpty(studentBean.getParent2().getEmailId())) {
                                        Toast.makeText(getActivity(), "Please add the parent Phone Number or Email Id", Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    if (!TextUtils.isEmpty(studentBean.getParent2().getPhoneNo())) {
                                        studentCaptureBean.setPayee(payee);
                                    } else if (!TextUtils.isEmpty(studentBean.getParent2().getEmailId())) {
                                        studentCaptureBean.setPayee(payee);
                                    }

                                }
                            } else if (textView.getText().toString().equalsIgnoreCase("FATHER")) {
                                // FATHER reads parent1 with the same copying and checks as MOTHER
                                // uses on parent2.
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
                                    if (studentBean.getAddress() != null && studentBean.getAddress().getAddressLine1() != null) {
                                        payee.setAddressLine1(studentBean.getAddress().getAddressLine1());
                                    }
                                    if (TextUtils.isEmpty(studentBean.getParent1().getFirstName()) && TextUtils.isEmpty(studentBean.getParent1().getLastName())) {
                                        Toast.makeText(getActivity(), "Please add the parent First name and Last name", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(studentBean.getParent1().getPhoneNo()) && TextUtils.isEmpty(studentBean.getParent1().getEmailId())) {
                                        Toast.makeText(getActivity(), "Please add the parent Phone Number or Email Id", Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    if (!TextUtils.isEmpty(studentBean.getParent1().getPhoneNo())) {
                                        studentCaptureBean.setPayee(payee);
                                    } else if (!TextUtils.isEmpty(studentBean.getParent1().getEmailId())) {
                                        studentCaptureBean.setPayee(payee);
                                    }


                                }
                            } else if (textView.getText().toString().equalsIgnoreCase("GUARDIAN") && studentBean.getGuardian() != null) {
                                // GUARDIAN is handled only when the profile has a guardian, and
                                // the toasts name the guardian instead of the parent.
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
                                if (TextUtils.isEmpty(studentBean.getGuardian().getFirstName()) && TextUtils.isEmpty(studentBean.getGuardian().getLastName())) {
                                    Toast.makeText(getActivity(), "Please add the Guardian First name and Last name", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(studentBean.getGuardian().getPhoneNo()) && TextUtils.isEmpty(studentBean.getGuardian().getEmailId())) {
                                    Toast.makeText(getActivity(), "Please add the Guardian Phone Number or Email Id", Toast.LENGTH_LONG).show();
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
                    // Reached only when no check returned early, so a failed check leaves the
                    // popup open with its toast.
                    listPopupWindow.dismiss();
                }

            });
            listPopupWindow.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Request codes handled here: FILE_SELECT is the file picker, REQUEST_CAMERA is a camera capture, and
     * 1 is a gallery pick. A camera or gallery image goes to the cheque side named by profileType
     * and is then uploaded; a camera image taken while no side is named only joins the
     * attachments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                data.getStringExtra("api");
            }
        } else if (requestCode == App_Constants.FILE_SELECT && resultCode == RESULT_OK) {
            // Reads the "upload" extra as a list of files and adds each whose string form contains
            // "/" under its name and absolute path.
            ArrayList<File> list = (ArrayList<File>) data.getSerializableExtra("upload");
            for (File file : list) {
                String path = file.getAbsolutePath();
                Log.e("PATH========", path);
                if (file.toString().contains("/")) {
                    selectedFiles.add(new FilesBean(file.getName(), path));
                }
            }
            // Hides the empty-attachment placeholder once anything is added.
            llAttachments.setVisibility(View.GONE);
            // The divider is added only once, however many times attachments change.
            if (rvAttachments.getItemDecorationCount() == 0) rvAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            // A new adapter receives the whole list, earlier files included.
            filesAdapter = new FilesAdapter(getActivity());
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Bitmap photo = null;
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The camera's thumbnail bitmap is in the "data" extra.
                    photo = (Bitmap) extras.get("data");
                }
            }
            // Saves the bitmap to the media store and reads back its file path, so UploadPic can
            // read a real file; getImageUri needs a non-null bitmap.
            Uri tempUri = getImageUri(getActivity(), photo);
            // CALL THIS METHOD TO GET THE ACTUAL PATH
            File finalFile = new File(getRealPathFromURI(tempUri));
            // picturePath comes from the file built just above, so the else branch below does not
            // run for camera results.
            picturePath = finalFile.toString();
            System.out.println(finalFile);
            if (picturePath != null) {
                if ("cheque_frontside".equals(profileType)) {
                    linaer_capture_image_front.setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(Uri.fromFile(finalFile))
                            .into(img_frontside);
                    // UploadPic reads picturePath and profileType as they are at this call.
                    UploadPic();
                } else if ("cheque_backside".equals(profileType)) {
                    linaer_capture_image_back.setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(Uri.fromFile(finalFile))
                            .into(img_backside);
                    UploadPic();

                }
            } else {
                Toast.makeText(getActivity(), "Invalid File Format", Toast.LENGTH_LONG).show();
            }

            // Every camera image, for a cheque side or not, is also added to the attachment list.
            selectedFiles.add(new FilesBean(finalFile.getName(), picturePath));
            llAttachments.setVisibility(View.GONE);
            if (rvAttachments.getItemDecorationCount() == 0) rvAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            filesAdapter = new FilesAdapter(getActivity());
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // A gallery image is resolved to its file path through the media store's DATA column.
            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            picturePath = c.getString(columnIndex);
            c.close();
            if (picturePath != null) {
                // A gallery image needs profileType set to a cheque side, which only selectPhoto
                // does; it is not added to the attachments.
                if (profileType.equals("cheque_frontside")) {
                    linaer_capture_image_front.setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(selectedImage)
                            .into(img_frontside);
                    UploadPic();

                } else if (profileType.equals("cheque_backside")) {
                    linaer_capture_image_back.setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(selectedImage)
                            .into(img_backside);
                    UploadPic();

                }
            } else {
                Toast.makeText(getActivity(), "Invalid File Format", Toast.LENGTH_LONG).show();
            }
        }
        // The superclass sees every result after the branches above.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Uploads the image at picturePath for the school from the school info, as a multipart part
     * named "file" under the original file name.
     */
    private void UploadPic() {
        // With no path there is nothing to upload, and no progress is shown.
        if (picturePath == null) return;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        File file = new File(picturePath);
        // If compression throws, the original file is sent instead.
        File compressedImage=file;
        try {
            compressedImage = new Compressor(getActivity()).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), compressedImage);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        final String uploadType = profileType;
        // The school id comes from the app's school info, not from the admin credentials used
        // elsewhere.
        SmartSchoolApp.getInstance().getApi().upload(body, SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            if (response.body().getResult() != null) {

                                // The side tag taken when the upload started decides which cheque
                                // side receives the returned file info. It is the tag set in
                                // selectPhoto before the picker opened. The draft is saved right
                                // away so the server file survives a pause.
                                if (uploadType.equals("cheque_frontside")) {
                                    chequeFrontSideImageFileInfo = response.body().getResult();
                                    storeModelInfo();
                                    Utility.hideProgress();
                                } else if (uploadType.equals("cheque_backside")) {
                                    chequeBackSideImageFileInfo = response.body().getResult();
                                    storeModelInfo();
                                    Utility.hideProgress();
                                }
                            } else {
                                // A success status with no result counts as a server error.
                                Utility.hideProgress();

                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            // A false status shows the server's message.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Utility.hideProgress();
                        // A failed HTTP response is parsed under the tag "upload" and shown
                        // through Utility.error.
                        APIError error = APIError.parseError(response, getActivity(), "upload");
                        Utility.error(getActivity(), error.message());

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                // On failure no file info is stored, so the cheque keeps any earlier file info for
                // that side.
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "ERROR UPLOAD\"" + t.getMessage() + "");
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Inserts the bitmap into the media store titled "Title" and returns the URI that insertImage
     * gives back as text.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for the given URI; the cursor is closed in every
     * case, even when reading throws.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            // getColumnIndex gives -1 when the column is missing.
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    /**
     * Records the term, sums the paid amounts of the checked items, shows that sum and the total
     * due minus it, shows the term's previous amount, and writes the checked list back into the
     * model's terms.
     */
    public void getSelectedPosition(FeePaymentTerm id) {
        selectedTerm = id;
      // Reset on each call so the sum covers only the current checked items.
      totalamount=0;
        // Both labels are rewritten on every pass, so after the last pass they show the full sum.
        // Example: due 5000 and checked paid amounts 1200 and 800 give 2000.0 to pay and 3000.0
        // remaining. With no checked items both labels keep their old text.
        for (int i = 0; i < dueAsOfTotalPaymentInformationAdapter.getCheckedItems().size(); i++) {
            if ((dueAsOfTotalPaymentInformationAdapter.getCheckedItems().get(i).isChecked())) {
                totalamount += dueAsOfTotalPaymentInformationAdapter.getCheckedItems().get(i).getPaidAmount();
            }
            txtTotalAmount.setText(String.valueOf(totalamount));
            double toatlPaid=Double.parseDouble(txtTotalAmount.getText().toString());
            // The remaining amount is worked out from the total due label's text, so that label
            // must hold a number.
            double remain=Double.parseDouble(txtTotalDueAmount.getText().toString());
            remain -= toatlPaid;
            txtRemaingAmount.setText(String.valueOf(remain));
        }

        // Shows the previous amount of the passed term, which setPaymentTerms copied from its old
        // paid amount.
        txt_previous_amount.setText(String.valueOf(String.valueOf(id.getPreviousAmount())));
        if (studentLevelFeeModel != null && studentLevelFeeModel.getFeePaymentTerms() != null) {
            // The model's terms become only the checked ones, and this model is what the capture
            // button sends to the receipt screen.
            studentLevelFeeModel.getFeePaymentTerms().setPaymentTerm(dueAsOfTotalPaymentInformationAdapter.getCheckedItems());
        }
    }


    /**
     * Asks the server for the student's fee items and, on a true status with a result, replaces
     * studentLevelFeeModel. Later reads, such as setCaptureBean and the capture button, then see
     * the server's version.
     */
    public void getIndividualStudentFee() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean user = SmartSchoolApp.getInstance().getAdmin();
        // Without an admin it returns with the indicator still up.
        if (user == null) {
            return;
        }

        // The student id is read from the model that is current when the request starts.
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getIndividualStudentLevelFeeitems(user.getSchoolId(), user.getSchoolYear(), studentLevelFeeModel.getStudentId());
        studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetIndividualStudentFeeResponse> call, Response<GetIndividualStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // A true status with a null result keeps the model as it was.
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
                // A cancelled call is ignored; other failures hide the indicator and show a
                // connection toast while the fragment is attached.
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
     * Saves the draft, then detaches and reattaches this fragment so the layout is inflated again
     * for the new orientation; the resume that follows runs init, which restores from the draft.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait trigger the rebuild.
        if (newConfig.orientation == ORIENTATION_LANDSCAPE || newConfig.orientation == ORIENTATION_PORTRAIT) {
            try {
                // The draft must be saved before detaching, because the rebuilt views start empty.
                storeModelInfo();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reordering is turned off on Android O and later so the detach and attach run
                    // strictly in order.
                    ft.setReorderingAllowed(false);
                }
                ft.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the terms as given, with no change to their amounts; an empty or null list leaves the
     * new adapter empty.
     */
    private void setPaymentTermss(List<FeePaymentTerm> studentFeePaymentTerms) {
        dueAsOfTotalPaymentInformationAdapter = new DueAsOfTotalPaymentInformationAdapter(getActivity(), DueAsOfTotalFragment.this);
        rvPaytermsAdv.setAdapter(dueAsOfTotalPaymentInformationAdapter);
        if (studentFeePaymentTerms != null && studentFeePaymentTerms.size() > 0) {
            dueAsOfTotalPaymentInformationAdapter.addItems(studentFeePaymentTerms);
        }
    }

    /**
     * A discarded draft clears HomeActivity's copy; any other pause saves the current form.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // An exception here is only printed, so a failed save leaves the previous shared draft
            // as it was.
            if (dueAsOfTotalModel.isDeleted()) {
                HomeActivity.setDueAsOfTotalModel(null);
            } else {
                storeModelInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the terms, the cheque file infos, the total due and the payee label into the draft
     * and publishes it to HomeActivity. Each part is copied only when present, so a blank field
     * never wipes a value saved earlier.
     */
    private void storeModelInfo() {

        if (dueAsOfTotalModel != null) {

            // Saves the adapter's items, which hold the checked state and the rewritten amounts,
            // so a restore can show them again without shifting.
            if (dueAsOfTotalPaymentInformationAdapter != null &&
                    dueAsOfTotalPaymentInformationAdapter.getItems() != null &&
                    dueAsOfTotalPaymentInformationAdapter.getItems().size() > 0) {
                dueAsOfTotalModel.setFeePaymentTermToatalList(dueAsOfTotalPaymentInformationAdapter.getItems());
            }
            if (chequeFrontSideImageFileInfo != null) {
                dueAsOfTotalModel.setChequeFrontSideImageToatalFileInfo(chequeFrontSideImageFileInfo);
            }
            if (chequeBackSideImageFileInfo != null) {
                dueAsOfTotalModel.setChequeBackSideImageToatalFileInfo(chequeBackSideImageFileInfo);

            }
            // The total due text must parse as a double, such as "1500.0", or this throws to the
            // caller.
            if (txtTotalDueAmount.getText().toString() != null && txtTotalDueAmount.getText().toString().length() > 0) {
                dueAsOfTotalModel.setTotalToatalDueAmount(Double.parseDouble(txtTotalDueAmount.getText().toString()));

            }
            // An empty payee label keeps the payee saved before.
            if (txt_payee_capt.getText().toString() != null && !txt_payee_capt.getText().toString().isEmpty()) {
                dueAsOfTotalModel.setPayeeType(txt_payee_capt.getText().toString());

            }
            // Publishing happens on every call, so a later init reads this draft even before the
            // fragment pauses.
            HomeActivity.setDueAsOfTotalModel(dueAsOfTotalModel);

        }

    }
}
