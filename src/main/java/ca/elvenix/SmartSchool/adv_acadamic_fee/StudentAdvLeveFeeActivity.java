/*
 * Shows and edits one student's advanced-level fee record. The record arrives as a
 * StudentLevelFeeModel under the intent extra "STUDENT FEE", and Retrofit calls load the school,
 * grade, general (transport) and payment-term fee catalogues to fill a grade fee list, a transport
 * row and a payment term field. A segmented control switches a ViewAnimator between fee details,
 * the stored payment terms and the payment history. The update button builds a request body from
 * the adapter rows, otherFeeBean and paymentTerm, sends it as a create or an update, and then
 * reloads the stored record. For students needing transport, the address is geocoded and a
 * directions request supplies the distance text; shared fields such as otherFeeBean,
 * selectedTransportFee, paymentTerm and unsavedFeeExists carry state between these callbacks, so
 * their values depend on which replies have already arrived.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.Utilities.Util;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Utilities.map.HttpConnection;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adapter.AdvPaymentHistoryAdapter;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adapter.AdvShowFeePaymentTermsAdapter;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adapter.AdvStudentLevelFeeConfigAdapter;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee.AdvCaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetIndividualStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.GetSingleStudentLevelFeeResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetFeeLineItems;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.GradeFeeModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launching intent must carry a StudentLevelFeeModel under "STUDENT FEE". If it is absent, the
 * first use in init throws inside init's try block, the rest of that block is skipped, and the
 * exception message is shown as a toast.
 */
public class StudentAdvLeveFeeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sg_student_fee)
    SegmentedGroup sg_student_fee;
    @BindView(R.id.rb_fee_details)
    RadioButton rb_fee_details;
    @BindView(R.id.rb_payment_terms)
    RadioButton rb_payment_terms;
    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;
    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;
    @BindView(R.id.txt_studentname_fee)
    TextView txt_studentname_fee;
    @BindView(R.id.txt_student_id_fee)
    TextView txt_student_id_fee;
    @BindView(R.id.txt_prim_name)
    TextView txt_prim_name;
    @BindView(R.id.txt_distance_school)
    TextView txt_distance_school;
    @BindView(R.id.txt_prim_email)
    TextView txt_prim_email;
    @BindView(R.id.txt_prim_contactno)
    TextView txt_prim_contactno;
    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;
    @BindView(R.id.txt_add_more_studentlevel_fee)
    TextView txt_add_more_studentlevel_fee;
    @BindView(R.id.txt_transport_terms)
    TextView txt_transport_terms;
    @BindView(R.id.student_level_fee_recyclerview)
    RecyclerView student_level_fee_recyclerview;
    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;
    @BindView(R.id.txt_transportfee_type)
    TextView txt_transportfee_type;
    @BindView(R.id.et_trans_fee_amount)
    TextView et_trans_fee_amount;
    @BindView(R.id.item_transportation_fee)
    LinearLayout item_transportation_fee;
    @BindView(R.id.txt_payment_term_fee)
    TextView txt_payment_term_fee;
    @BindView(R.id.txt_fee_gran_student_total)
    TextView txt_fee_gran_total;
    @BindView(R.id.btn_update_student_level_fee)
    Button btn_update_student_level_fee;
    @BindView(R.id.btn_capture_schoollevel_fee)
    Button btn_capture_schoollevel_fee;
    @BindView(R.id.img_edit_switch_fee)
    ImageView btn_edit_fee;
    @BindView(R.id.iv_transportation)
    ImageView iv_transportation;
    @BindView(R.id.rv_payment_terms)
    SuperRecyclerView rv_payment_terms;
    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;

    /**
     * Handles of the enqueued Retrofit requests. Starting a request of the same kind replaces the
     * field. The onFailure handlers that check isCanceled skip their toasts for cancelled calls.
     */
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    private Call<CommonResponse> singleStudentApi;
    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;
    private Call<GetFeeLineItems> schoolLevelFeeApi;
    private Call<GetFeeLineItems> transportationLevelFeeItemsCall;
    private Call<FeePaymentTerms> installmentsListModelCall;
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    private Call<GetSingleStudentLevelFeeResponse> getSingleStudentLevelFeeResponseCall;
    /**
     * Admin credentials, read in onCreate before init runs. getGeneralFeelineItemByYear and
     * getStudentTranscations read this field, so it must be set first. The other loaders fetch the
     * admin again from SmartSchoolApp into a local variable.
     */
    CredentialBean entity;
    /**
     * Flipped by the edit switch image. The add-fee picker, the payment-term picker and the
     * transport-type picker open only while this is true; otherwise they show a please-enable-edit
     * toast.
     */
    boolean enableEditFee = false;
    /**
     * Distance text from the directions reply, for example "8.4 km". Code that needs a number
     * splits on the first space and parses the left part, so "8.4 km" yields 8.4.
     */
    String distancetoSchool = "0";
    /**
     * Names of the payment terms shown in the term picker. It is kept index-aligned with
     * termsListSelected, so a popup position selects the matching bean.
     */
    List<String> termFeeType = new ArrayList<>();
    /**
     * Payment term beans matching termFeeType by position. Both lists are rebuilt each time the
     * term picker opens.
     */
    List<FeeTermBean> termsListSelected = new ArrayList<>();
    /**
     * The fee record being edited. It is set from the intent, changed in place by the save and
     * update builders, and replaced by the server copy in getIndividualStudentFee after each
     * successful save or update.
     */
    private StudentLevelFeeModel studentLevelFeeModel;

    /**
     * First geocoder match for the student's address. GetLocationAsyncTask writes it on the
     * background thread and passes it on to findDistanceinKM.
     */
    private Address studentlocation;
    private GetFeeLineItems schoolLevelFeeResults;
    private GetGradeLevelFeeitems gradeLevelFeeResults;
    /**
     * Payment term catalogue from getPaymentTermsFee. It is read when the term picker opens; until
     * the reply arrives, the picker list is empty.
     */
    private FeePaymentTerms installmentsLevelFeeResults;
    private List<FeeLineItemModel> generalLevelFeeResults;
    private AdvStudentLevelFeeConfigAdapter studentLevelFeeConfigAdapter;
    /**
     * One popup shared by the fee, transport and payment-term pickers. A new instance is created
     * on each open, so the click listener always belongs to the popup being shown.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * The body last built for a save. In updateStudentfee it is made the same object as
     * studentLevelFeeModel, and after a reload it points to the server copy.
     */
    private StudentLevelFeeModel studentFeeBean;
    /**
     * Holder for the grade line items copied by getStudentGradeFee. The grade catalogue reply then
     * adds its list to the adapter.
     */
    GradeFeeModel studentGradeFeemodel =new GradeFeeModel();
    /**
     * TRANSPORT-group items from the general fee catalogue. Each successful general fee reply
     * appends to this list without clearing it, so repeated loads add the same items again. The
     * transport picker keeps only the first item per fee name.
     */
    private List<FeeLineItemModel>transportationLevelFeeList = new ArrayList<>();
    /**
     * Transport items with distinct names, in the same order as transportfeeList. A popup position
     * indexes both lists.
     */
    private List<FeeLineItemModel>tranpostFeeListFiltered = new ArrayList<>();
    /**
     * Non-grade fees of the record. The TRANSPORT-group entry carries the transport price and name
     * that the transport row shows, and save and update write this list into the request body.
     */
    private List<FeeLineItemModel> otherFeeBean = new ArrayList<>();
    /**
     * Every grade line item list built by getStudentGradeFee is appended here, one list per call.
     */
    private List<List<FeeLineItemModel>> gradeFeeBean = new ArrayList<>();
    /**
     * School-level fee items from getSchoolLevelFeeItemsbyYear. Their INDIVIDUAL-scope entries
     * feed the add-more fee picker.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    /**
     * Source items for a picked optional fee. getFeeNames appends to it on every call, so it can
     * hold repeats; the click handler copies from the first entry with a matching name.
     */
    private List<FeeLineItemModel> addMoreFeeList = new ArrayList<>();
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    /**
     * Transport fee picked in the transport picker. It is the catalogue object itself, not a copy,
     * so the price writes in save and update also change the matching item in
     * transportationLevelFeeList.
     */
    private FeeLineItemModel selectedTransportFee;
    /**
     * Payment term chosen from the intent record or the term picker. It is sent with save and
     * update, and the discount dialog stores the adapter's installments in it.
     */
    private FeeTermBean paymentTerm;
    /**
     * True when the intent record already had other fees, or after the transport dialog is
     * declined. It decides whether Accept recomputes the transport row from otherFeeBean or
     * reloads the general fee catalogue.
     */
    private boolean hasOtherFee = false;
    /**
     * Transactions from the last history reply, sorted newest payment date first.
     * setPaymentTermsAdapterUI reads only its first element.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    private AdvShowFeePaymentTermsAdapter feePaymentTermsAdapter;
    /**
     * The payment term last opened in the discount dialog. The Apply step writes the discount into
     * it, and the payment history adapter receives it when created.
     */
    FeePaymentTerm selectedTermforDiscount;
    AlertDialog.Builder builder;
    /**
     * Distinct transport fee names shown in the transport picker, in first-seen order.
     */
    List<String> transportfeeList = new ArrayList<>();
    private AdvPaymentHistoryAdapter paymentHistoryAdapter;

    /**
     * When true, back navigation finishes the activity with a slide transition. It is set when the
     * intent record has an id, after a successful save, on both branches of setStudentInfo's
     * transport check, and on each outcome of the distance handling.
     */
    private boolean unsavedFeeExists = false;
    /**
     * Grade rows total plus the transport amount, refreshed by getTotalFee. It is used for
     * installment amounts when a payment term is picked.
     */
    double studentTotalfee;
    /**
     * Sum of installment amounts less their discounts, recomputed by getStudentFinalFee after a
     * discount is applied.
     */
    double studentFinalfee;
    /**
     * Transport price per unit times the distance number, computed when the distance reply finds a
     * TRANSPORT entry. The field keeps its last value between replies and starts at 0.0.
     */
    double transfee;
    private boolean isLock = false;
    /**
     * Set when the add-more picker opens in edit mode, and cleared when the update button is
     * tapped. While it is true, the capture button shows a toast instead of opening the capture
     * screen.
     */
    private boolean isCaptureLock = false;
    /**
     * Installments from the stored record's payment terms, after setPaymentTerms has shifted their
     * amounts.
     */
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();

    /**
     * ButterKnife must bind before setHeaderInfo, because that method passes the bound toolbar to
     * setSupportActionBar. entity must be read before init, because getGeneralFeelineItemByYear
     * returns early when entity is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_adv_leve_fee);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        setHeaderInfo();
        Utility.pd = null;

        entity = SmartSchoolApp.getInstance().getAdmin();
        init();
    }

    /**
     * Clears any progress dialog left up by a request whose callback has not arrived yet, so it
     * does not cover the screen after the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utility.hideProgress();

    }

    /**
     * Hides the progress dialog when the screen goes to the background, so no dialog stays tied to
     * a paused activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Utility.hideProgress();
    }

    /**
     * The same clean-up on destroy. Requests still in flight can still deliver callbacks
     * afterwards, because none is cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utility.hideProgress();

    }

    /**
     * Starts the school, general and payment-term catalogue requests, then reads the intent record
     * and fills the screen from it. Retrofit delivers replies on the main thread after init
     * returns, so the grade fee adapter created below already exists when a reply reaches it. If
     * an exception skips its creation, a later reply's use of the adapter throws inside that
     * reply's catch, which shows a generic error.
     */
    public void init() {
        try {

            // On a non-empty reply, the school fee request goes on to getGradeLevelFeeItemsbyYear,
            // so grade fees load only after the school fee list has arrived.
            getSchoolLevelFeeItemsbyYear();
            getGeneralFeelineItemByYear();
            getPaymentTermsFee();
            if (getIntent() != null) {
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                // Loads the student profile, which fills the contact fields and starts the
                // transport distance chain, and the stored payment terms for the payment terms
                // tab.
                getStudentInfo(studentLevelFeeModel.getStudentId());
                getAdvanceTotalFee(studentLevelFeeModel);

                // An id means the record already exists on the server. The button is labelled
                // update and capture is offered. Without an id the label is save, and onclick
                // reads this label to choose between saveStudentfee and updateStudentfee.
                if (studentLevelFeeModel.getId() != null) {
                    unsavedFeeExists = true;
                    btn_update_student_level_fee.setText(getString(R.string.update));
                    btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                } else {
                    btn_update_student_level_fee.setText(getString(R.string.save));
                }

                if (studentLevelFeeModel.getProfilePic() != null && !studentLevelFeeModel.getProfilePic().isEmpty()) {
                    // The profile picture path is appended to AppApi.BASE_URL, and Glide loads the
                    // resulting URL into the header image.
                    Glide.with(this).load(AppApi.BASE_URL + studentLevelFeeModel.getProfilePic()).into(iv_studentimage_fee);
                }

                // Shows the grade id and class id joined by one space, for example "5 B".
                txt_Grade_fee.setText(studentLevelFeeModel.getGradeId()+" "+studentLevelFeeModel.getClassId());

                // Creates and attaches the grade fee adapter. setStudentFeeBean, saveStudentfee,
                // updateStudentfee and getTotalFee later read its rows.
                initStudentGradeFeeadapter();

                if (studentLevelFeeModel.getGradeFee() != null) {
                    studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
                }
                // Copies the stored other fees into otherFeeBean. The first TRANSPORT entry with a
                // fee name fills the amount, type and term fields, and the loop then stops. Later
                // TRANSPORT entries do not change these fields.
                if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {

                    otherFeeBean.clear();
                    otherFeeBean.addAll(studentLevelFeeModel.getOtherFee());
                    if (otherFeeBean != null) {
                        for (int i = 0; i < otherFeeBean.size(); i++) {
                            if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                if (otherFeeBean.get(i).getFeeName() != null) {

                                    et_trans_fee_amount.setText(String.valueOf(otherFeeBean.get(i).getPricePerUnit()));
                                    txt_transportfee_type.setText(otherFeeBean.get(i).getFeeName());

                                    if (otherFeeBean.get(i).getFeePaymentTerms() != null && otherFeeBean.get(i).getFeePaymentTerms().getFeeTermName() != null) {
                                        txt_transport_terms.setText(otherFeeBean.get(i).getFeePaymentTerms().getFeeTermName());
                                    }

                                    break;
                                }
                            }
                        }
                    }
                    hasOtherFee = true;
                } else {
                    hasOtherFee = false;
                }
                // Shows the stored payment term name and keeps the term as paymentTerm, so a save
                // or update without a new pick sends it unchanged.
                if (studentLevelFeeModel != null && studentLevelFeeModel.getFeePaymentTerms() != null && studentLevelFeeModel.getFeePaymentTerms().getFeeTermName() != null) {
                    txt_payment_term_fee.setText(studentLevelFeeModel.getFeePaymentTerms().getFeeTermName());
                    paymentTerm = studentLevelFeeModel.getFeePaymentTerms();

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }


        // The three segments map to animator children 0, 1 and 2. The capture button is visible
        // only on the fee details tab. The payment terms tab re-requests the stored terms on every
        // selection. The history tab creates a new adapter and then loads the transactions into
        // it.
        sg_student_fee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    if (checkedId == R.id.rb_fee_details) {
                        btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                        viewanim_studentfee.setDisplayedChild(0);
                    } else if (checkedId == R.id.rb_payment_terms) {
                        btn_capture_schoollevel_fee.setVisibility(View.GONE);
                        viewanim_studentfee.setDisplayedChild(1);

                        // Fetching again on each visit makes the terms list reflect any save or
                        // update made since the screen opened.
                        getAdvanceTotalFee(studentLevelFeeModel);

                    } else if (checkedId == R.id.rb_payment_history) {

                        btn_capture_schoollevel_fee.setVisibility(View.GONE);
                        viewanim_studentfee.setDisplayedChild(2);
                        initPaymentHistoryAdapter();
                        getStudentTranscations();

                    }


                } catch (Exception E) {
                }

            }
        });

        // Opens the capture screen with the current studentLevelFeeModel and finishes this
        // activity. After a save, that model is the server copy loaded by getIndividualStudentFee.
        // While isCaptureLock is set, only a toast is shown.
        btn_capture_schoollevel_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCaptureLock){
                    Toast.makeText(StudentAdvLeveFeeActivity.this,"Please update details first",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(StudentAdvLeveFeeActivity.this, AdvCaptureStudentFeeActivity.class);
                    intent.putExtra("STUDENT FEE", studentLevelFeeModel);
                    startActivity(intent);
                    finish();
                }

            }
        });


    }

    /**
     * Creates a new, empty history adapter each time and attaches it, replacing earlier rows.
     * getStudentTranscations fills it later, so this must run before that reply arrives.
     */
    public void initPaymentHistoryAdapter() {

        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(StudentAdvLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);


        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(this));
        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
    }

    /**
     * Called by the Accept button with otherFeeBean when the record already had other fees. Each
     * TRANSPORT item overwrites the amount and type fields in list order, so the last one wins. A
     * PERCENTAGE item multiplies its price per unit by the distance number: 12.5 with "8.4 km"
     * gives 105.0. Any other charge type uses the price unchanged. getTotalFee then refreshes
     * studentTotalfee.
     */
    public void setTransFeeinfo(List<FeeLineItemModel> feeLineItems) {

        String distance = txt_distance_school.getText().toString().split(" ")[0];

        for (int i = 0; i < feeLineItems.size(); i++) {
            if (feeLineItems.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                if (feeLineItems.get(i).getChargeType().equalsIgnoreCase("PERCENTAGE")) {
                    double finalFee = feeLineItems.get(i).getPricePerUnit() * Double.parseDouble(distance);
                    et_trans_fee_amount.setText(String.valueOf(finalFee));
                } else {
                    et_trans_fee_amount.setText(String.valueOf(feeLineItems.get(i).getPricePerUnit()));
                }
                txt_transportfee_type.setText(feeLineItems.get(i).getFeeName());

            }
        }
        getTotalFee();
    }

    /**
     * Builds a new grade fee adapter and attaches it, which drops the rows of any earlier adapter,
     * then loads the grade fee of the current studentLevelFeeModel. getIndividualStudentFee calls
     * it again after each save or update so the list shows the server copy.
     */
    public void initStudentGradeFeeadapter() {
        try {
            studentLevelFeeConfigAdapter = new AdvStudentLevelFeeConfigAdapter(StudentAdvLeveFeeActivity.this, this);

            student_level_fee_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            student_level_fee_recyclerview.setAdapter(studentLevelFeeConfigAdapter);
            if (studentLevelFeeModel.getGradeFee() != null)
                studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Finds the first grade entry whose grade id equals the student's, ignoring case, and copies
     * its line items field by field into new FeeLineItemModel objects, so edits to the copies
     * leave gradeLevelFeeResults untouched. The copies become the fee list of studentGradeFeemodel
     * and the grade fee of studentLevelFeeModel, and each call also appends them to gradeFeeBean.
     * With no matching grade the list is empty. Any exception is swallowed, and the holder keeps
     * its earlier list.
     */
    public GradeFeeModel getStudentGradeFee() {
        try {
            List<FeeLineItemModel>lineItems = new ArrayList();

            if (gradeLevelFeeResults != null & gradeLevelFeeResults.getResult().size() > 0) {


                // Stops at the first matching grade, so a later entry for the same grade is
                // ignored.
                for (int i = 0; i < gradeLevelFeeResults.getResult().size(); i++) {
                    if (gradeLevelFeeResults.getResult().get(i).getGradeId() != null && gradeLevelFeeResults.getResult().get(i).getGradeId().equalsIgnoreCase(studentLevelFeeModel.getGradeId())) {
                        lineItems.addAll(gradeLevelFeeResults.getResult().get(i).getFeeLineItems());
                        break;
                    }
                }

                List<FeeLineItemModel> newLineItems = new ArrayList<>();
                newLineItems.clear();
                if (lineItems.size() > 0) {
                    for (int i = 0; i < lineItems.size(); i++) {
                        FeeLineItemModel feeLineItemModel= new FeeLineItemModel();
                        feeLineItemModel.setFeeScope(lineItems.get(i).getFeeScope());
                        feeLineItemModel.setFeeDescription(lineItems.get(i).getFeeDescription());
                        feeLineItemModel.setLineItemId(lineItems.get(i).getLineItemId());
                        feeLineItemModel.setFeeName(lineItems.get(i).getFeeName());
                        feeLineItemModel.setNumberOfUnits(lineItems.get(i).getNumberOfUnits());
                        feeLineItemModel.setPricePerUnit(lineItems.get(i).getPricePerUnit());
                        feeLineItemModel.setFeeGroup(lineItems.get(i).getFeeGroup());
                        feeLineItemModel.setChargeType(lineItems.get(i).getChargeType());
                        feeLineItemModel.setFixedFee(lineItems.get(i).isFixedFee());
                        feeLineItemModel.setMandatoryFee(lineItems.get(i).isMandatoryFee());
                        feeLineItemModel.setNumberOfUnits(lineItems.get(i).getNumberOfUnits());
                        feeLineItemModel.setGradeId(lineItems.get(i).getGradeId());
                        feeLineItemModel.setSchoolYear(lineItems.get(i).getSchoolYear());
                        feeLineItemModel.setSchoolId(lineItems.get(i).getSchoolId());
                        feeLineItemModel.setPricePerUnit(lineItems.get(i).getPricePerUnit());
                        feeLineItemModel.setId(lineItems.get(i).getId());
                        newLineItems.add(feeLineItemModel);
                    }
                }

                studentGradeFeemodel.setFeeLineItems(newLineItems);
                gradeFeeBean.add(newLineItems);
                studentLevelFeeModel.setGradeFee(newLineItems);
            }

        } catch (Exception e) {

        }
        return studentGradeFeemodel;
    }


    /**
     * The title is the school name and school year when an admin is known, otherwise the app name.
     * The subtitle is wrapped in a small HTML tag so it renders smaller.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_fee_info) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so it takes the same exit path as the
     * system back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Both branches leave through super.onBackPressed. When unsavedFeeExists is true, the activity
     * also finishes with a slide-left and slide-right transition. When it is false, a toast asks
     * the user to update the fee.
     */
    @Override
    public void onBackPressed() {
        if (unsavedFeeExists) {
            finish();
            Utility.hideProgress();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            super.onBackPressed();
        } else {
            super.onBackPressed();
            Utility.hideProgress();
            Toast.makeText(StudentAdvLeveFeeActivity.this, "Applied fee is not saved, please update the fee to exit", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads grade fee catalogues for the admin's school and year. It does not show a progress
     * dialog but hides any open one on reply. A successful reply is kept in gradeLevelFeeResults,
     * and only a record without a grade fee gets one built from it. A reply that arrives before
     * the adapter exists throws inside the try and shows the generic error toast.
     */
    public void getGradeLevelFeeItemsbyYear() {

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }

        gradeLevelFeeApi = SmartSchoolApp.getInstance().getApi().getGradeLevelFeeItemsbyYear(entity.getSchoolId(), entity.getSchoolYear());
        gradeLevelFeeApi.enqueue(new Callback<GetGradeLevelFeeitems>() {
            @Override
            public void onResponse(Call<GetGradeLevelFeeitems> call, Response<GetGradeLevelFeeitems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            gradeLevelFeeResults = response.body();

                            if (gradeLevelFeeResults != null) {
                                // A grade fee already stored on the record is kept as it is. Only
                                // a missing one is filled from the catalogue and added to the
                                // adapter.
                                if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeFee() == null) {
                                    getStudentGradeFee();
                                    studentLevelFeeConfigAdapter.addItem(studentGradeFeemodel.getFeeLineItems());

                                }
                            } else {
                                Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, StudentAdvLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentAdvLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetGradeLevelFeeitems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(StudentAdvLeveFeeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: " + t.getMessage());
                }
            }
        });

    }


    /**
     * ButterKnife routes clicks on the payment term field, the add-more link, the transport type
     * field, the update button and the edit switch here.
     */
    @OnClick({R.id.txt_payment_term_fee, R.id.txt_add_more_studentlevel_fee, R.id.txt_transportfee_type, R.id.btn_update_student_level_fee, R.id.img_edit_switch_fee})
    public void onclick(View view) {
        switch (view.getId()) {
            // Refreshes studentTotalfee before sending and clears the capture lock. The label set
            // in init, or after a save, decides between create and update: save posts a new body,
            // and any other label updates the loaded record.
            case R.id.btn_update_student_level_fee:
                getTotalFee();
                isCaptureLock =false;
                if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                    saveStudentfee();
                } else {
                    updateStudentfee();
                }
                break;
            // Toggles edit mode and the switch icon. The adapter's editable flag follows, when the
            // adapter exists.
            case R.id.img_edit_switch_fee:
                if (enableEditFee) {
                    enableEditFee = false;
                    btn_edit_fee.setImageDrawable(getResources().getDrawable(R.drawable.edit_switch_ic_off));
                    if (studentLevelFeeConfigAdapter != null) {
                        studentLevelFeeConfigAdapter.setEditable(false);
                    }
                } else {
                    enableEditFee = true;
                    btn_edit_fee.setImageDrawable(getResources().getDrawable(R.drawable.edit_switch_ic));
                    if (studentLevelFeeConfigAdapter != null) {
                        studentLevelFeeConfigAdapter.setEditable(true);
                    }
                }

                break;
            // Opening the add-more picker sets the capture lock, so capture stays blocked until
            // the update button is tapped, even if nothing is picked.
            case R.id.txt_add_more_studentlevel_fee:
                if(enableEditFee){
                 show_drop_down_to_select_option(txt_add_more_studentlevel_fee, "feeNames");
                    isCaptureLock =true;
                }
                else{
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_payment_term_fee:
                if(enableEditFee){
                    show_drop_down_to_select_term_fee_option(txt_payment_term_fee, "type");
                }else {
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_transportfee_type:
                if(enableEditFee){
                show_drop_down_to_select_option(txt_transportfee_type, "TransportFee");
                }else {
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * A term with a zero discount amount counts in full. Otherwise its discount amount is
     * subtracted. For example, 1000 with a discount of 150 adds 850. The sum starts from 0 on
     * each call.
     */
    private double getStudentFinalFee(List<FeePaymentTerm> results) {
        try {
            // The sum restarts at zero on each call. If an exception occurs, for example a null
            // list, the value summed so far is returned.
            studentFinalfee = 0;
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getDiscountAmount() == 0) {
                    studentFinalfee += results.get(i).getAmount();
                } else {
                    studentFinalfee += (results.get(i).getAmount() - results.get(i).getDiscountAmount());
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return studentFinalfee;
    }

    /**
     * Builds a new create body with creator, date, grade rows, school, year, student, other fees
     * and payment term, but does not send it. It also writes the same otherFeeBean into
     * studentLevelFeeModel. The transport price comes from the amount field, so a non-numeric
     * amount throws and shows its message as a long toast.
     */
    public void setStudentFeeBean() {
        try {
            studentFeeBean = new StudentLevelFeeModel();
            CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
            studentFeeBean.setCreatedBy(credentialBean.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());


            if (studentLevelFeeConfigAdapter != null) {
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            }

            studentFeeBean.setSchoolId(credentialBean.getSchoolId());
            studentFeeBean.setSchoolYear(credentialBean.getSchoolYear());
            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());

            // With existing other fees, the first TRANSPORT entry takes its price from the amount
            // field and its name from the type field. Without any, the picked transport fee, if
            // present, is priced from the amount field and becomes the only entry. With no pick,
            // the list is left empty.
            if (otherFeeBean != null && otherFeeBean.size() > 0) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                        otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                        break;
                    }
                }
                studentFeeBean.setOtherFee(otherFeeBean);
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            }
            else {
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                }
                studentFeeBean.setOtherFee(otherFeeBean);
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            }
            if (paymentTerm != null) {
                studentFeeBean.setFeePaymentTerms(paymentTerm);
            }


        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Locks the update button before building the body. The catch here and every callback path of
     * saveStudentFeeapi unlock it again. Fields not set below keep their defaults in the new
     * StudentLevelFeeModel, so only these values come from the screen or the record.
     */
    public void saveStudentfee() {
        try {

            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, true);
            studentFeeBean = new StudentLevelFeeModel();
            CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
            studentFeeBean.setCreatedBy(credentialBean.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());
            studentFeeBean.setSchoolId(credentialBean.getSchoolId());
            studentFeeBean.setSchoolYear(credentialBean.getSchoolYear());

            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());


            if (studentLevelFeeModel.getGradeId() != null ) {
                studentFeeBean.setGradeId(studentLevelFeeModel.getGradeId());
            }
            if (studentLevelFeeModel.getClassId() != null ) {
                studentFeeBean.setClassId(studentLevelFeeModel.getClassId());
            }
            if (studentLevelFeeModel.getFirstName() != null) {
                studentFeeBean.setFirstName(studentLevelFeeModel.getFirstName());
            }
            if (studentLevelFeeModel.getLastName() != null) {
                studentFeeBean.setLastName(studentLevelFeeModel.getLastName());
            }


            // When a transport fee was picked, otherFeeBean becomes a new list holding just that
            // item, and other fees loaded from the intent record are left out of the body.
            if (selectedTransportFee != null) {
                otherFeeBean = new ArrayList<>();
                if(selectedTransportFee!= null){
                    otherFeeBean.add(selectedTransportFee);
                }

                studentFeeBean.setOtherFee(otherFeeBean);
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            }

            // Grade rows are taken from the adapter, so edits made in the list while edit mode was
            // on are included.
            if (studentLevelFeeConfigAdapter != null) {
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            }

            // The transport entry takes its price from the amount field, its name from the type
            // field and its terms from the picked fee, if any. If the amount field is not a number,
            // parseDouble throws, and the catch shows the message as a toast without sending.
            if (otherFeeBean != null && otherFeeBean.size() > 0) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                        otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                        if (selectedTransportFee != null) {
                            otherFeeBean.get(i).setFeePaymentTerms(selectedTransportFee.getFeePaymentTerms());
                        }
                        break;
                    }
                }
                studentFeeBean.setOtherFee(otherFeeBean);
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            } else {
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                }
                studentFeeBean.setOtherFee(otherFeeBean);
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            }

            if (paymentTerm != null) {
                studentFeeBean.setFeePaymentTerms(paymentTerm);
            }

            // Sends the body. The server's reply, not this method, decides the button label and
            // the reload.
            saveStudentFeeapi(studentFeeBean);

        } catch (Exception e) {
            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For a student flagged as needing transport, a transport fee must have been picked with the
     * picker in this session. Otherwise it returns with a toast before locking the button. Unlike
     * the save path, it sends studentLevelFeeModel itself: studentFeeBean is made the same object,
     * so the grade rows set through studentFeeBean below change the record that is sent.
     */
    public void updateStudentfee() {
        try {
            if (studentBean != null && studentBean.isRequiresTransportation()) {
                if (selectedTransportFee == null) {
                    Toast.makeText(StudentAdvLeveFeeActivity.this, "Please select the Transport Fee term", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, true);
            studentFeeBean = studentLevelFeeModel;
            CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
            studentLevelFeeModel.setUpdatedBy(credentialBean.getEmailId());
            studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());
            studentLevelFeeModel.setDeleted(false);
            // Creator and creation date are filled only when missing, so stamps already stored on
            // the record are kept. Updater and update date are always set from the admin and the
            // current date.
            if (studentLevelFeeModel.getCreatedBy() == null) {
                studentLevelFeeModel.setCreatedBy(credentialBean.getEmailId());
            }
            studentLevelFeeModel.setId(studentFeeBean.getId());
            if (studentLevelFeeModel.getCreatedOn() == null) {
                studentLevelFeeModel.setCreatedOn(Utility.getCurrentDate());
            }


            if (studentLevelFeeConfigAdapter != null) {
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            }

            studentLevelFeeModel.setSchoolId(credentialBean.getSchoolId());
            studentLevelFeeModel.setSchoolYear(credentialBean.getSchoolYear());

            // Transport entries are touched only for students needing transport. For other
            // students, otherFeeBean and the record's other fees go out as loaded.
            if (studentBean != null && studentBean.isRequiresTransportation()) {

                if (otherFeeBean != null && otherFeeBean.size() > 0) {
                    for (int i = 0; i < otherFeeBean.size(); i++) {
                        if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                            // Only the first TRANSPORT entry is updated, with the amount field,
                            // the type text and the picked fee's payment terms. A non-numeric
                            // amount throws, and the catch unlocks the button and shows the
                            // message.
                            if (selectedTransportFee != null) {
                                otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                                otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                                otherFeeBean.get(i).setFeePaymentTerms(selectedTransportFee.getFeePaymentTerms());
                                break;
                            }

                        }
                    }
                    studentLevelFeeModel.setOtherFee(otherFeeBean);
                } else {
                    // With no other fees, the picked transport fee, priced from the amount field,
                    // becomes the record's only other fee.
                    otherFeeBean = new ArrayList<>();
                    if (selectedTransportFee != null) {
                        selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.add(selectedTransportFee);
                        studentLevelFeeModel.setOtherFee(otherFeeBean);
                    }

                }
            }

            if (paymentTerm != null) {
                studentLevelFeeModel.setFeePaymentTerms(paymentTerm);
            }


            updateStudentFeeapi(studentLevelFeeModel);
        } catch (Exception e) {
            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * One picker for two sources, chosen by which. "feeNames" lists school fees with INDIVIDUAL
     * scope, and "TransportFee" lists transport fees with one entry per name. An empty source
     * shows a no-optional-fee toast and sets no adapter. Any exception while building or showing
     * the popup is only printed.
     */
    private void show_drop_down_to_select_option(final TextView textView, final String which) {

        try {
            listPopupWindow = new ListPopupWindow(this);

            if (which.equalsIgnoreCase("feeNames")) {
                // getFeeNames is called twice here and again on click, and each call appends to
                // addMoreFeeList. The names shown and the names matched on click come from the
                // same feeConfigList, so positions agree as long as that list has not changed in
                // between.
                if (getFeeNames().size() > 0) {
                    listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, getFeeNames()));
                } else {
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }


            if (which.equalsIgnoreCase("TransportFee")) {

                if (transportationLevelFeeList.size() > 0) {
                    transportfeeList = new ArrayList<>();
                    tranpostFeeListFiltered = new ArrayList<>();
                    // Keeps the first item for each fee name, so transportfeeList and
                    // tranpostFeeListFiltered stay aligned by position even when the catalogue was
                    // appended more than once.
                    for (FeeLineItemModel feeLineItems :
                            transportationLevelFeeList) {
                        if (!transportfeeList.contains(feeLineItems.getFeeName())) {
                            transportfeeList.add(feeLineItems.getFeeName());
                            tranpostFeeListFiltered.add(feeLineItems);
                        }
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, transportfeeList));
                } else {
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }


            listPopupWindow.setAnchorView(textView);
            // The width is given in pixels, and the height wraps the list. Modal mode makes the
            // popup take touches until it is dismissed.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Copies the first addMoreFeeList entry whose name matches the clicked name
                    // into a new FeeLineItemModel, so rows added to the adapter do not share
                    // objects with the catalogue.
                    if (which.equalsIgnoreCase("feeNames")) {
                        try {


                            FeeLineItemModel feeLineItems = new FeeLineItemModel();

                            for (int i = 0; i < addMoreFeeList.size(); i++) {
                                if (getFeeNames().get(position).equalsIgnoreCase(addMoreFeeList.get(i).getFeeName())) {
                                    feeLineItems.setFeeName(addMoreFeeList.get(i).getFeeName());
                                    feeLineItems.setFeePaymentTerms(addMoreFeeList.get(i).getFeePaymentTerms());
                                    feeLineItems.setFeeGroup(addMoreFeeList.get(i).getFeeGroup());
                                    feeLineItems.setFeeScope(addMoreFeeList.get(i).getFeeScope());
                                    feeLineItems.setFeeDescription(addMoreFeeList.get(i).getFeeDescription());
                                    feeLineItems.setMandatoryFee(addMoreFeeList.get(i).isMandatoryFee());
                                    feeLineItems.setChargeType(addMoreFeeList.get(i).getChargeType());
                                    feeLineItems.setFixedFee(addMoreFeeList.get(i).isFixedFee());
                                    feeLineItems.setLineItemId(addMoreFeeList.get(i).getLineItemId());
                                    feeLineItems.setDefaultFee(addMoreFeeList.get(i).isDefaultFee());
                                    feeLineItems.setSchoolId(addMoreFeeList.get(i).getSchoolId());
                                    feeLineItems.setSchoolYear(addMoreFeeList.get(i).getSchoolYear());
                                    feeLineItems.setNumberOfUnits(addMoreFeeList.get(i).getNumberOfUnits());
                                    feeLineItems.setPricePerUnit(addMoreFeeList.get(i).getPricePerUnit());
                                    feeLineItems.setDeleted(addMoreFeeList.get(i).isDeleted());
                                    feeLineItems.setId(addMoreFeeList.get(i).getId());

                                    break;
                                }
                            }

                            // Compares the picked name with every adapter row, ignoring case. A
                            // match shows an already-added toast and nothing is added.
                            if (studentLevelFeeConfigAdapter != null) {
                                // starts set, so an empty list accepts the fee; reset when the fee is already listed
                                boolean itemFound = true;
                                // With no rows in the adapter, this loop does not run and
                                // itemFound stays true, so the fee is added.
                                for (int j = 0; j < studentLevelFeeConfigAdapter.getallFeedetails().size(); j++) {
                                    if (getFeeNames().get(position).equalsIgnoreCase(studentLevelFeeConfigAdapter.getallFeedetails().get(j).getFeeName())) {
                                        itemFound = false;
                                        Toast.makeText(StudentAdvLeveFeeActivity.this, getFeeNames().get(position) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                        break;
                                    } else {
                                        itemFound = true;
                                    }
                                }

                                if (itemFound) {
                                    studentLevelFeeConfigAdapter.addSingleItem(feeLineItems);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Shows the picked name and its catalogue price per unit, without any distance
                    // scaling, and its term name when present. It keeps the catalogue object as
                    // selectedTransportFee, which save and update later read.
                    if (which.equalsIgnoreCase("TransportFee")) {
                        if (tranpostFeeListFiltered != null && tranpostFeeListFiltered.size() > 0) {
                            textView.setText(transportfeeList.get(position));
                            et_trans_fee_amount.setText(String.valueOf(tranpostFeeListFiltered.get(position).getPricePerUnit()));
                            if (tranpostFeeListFiltered.get(position).getFeePaymentTerms() != null && tranpostFeeListFiltered.get(position).getFeePaymentTerms().getFeeTermName() != null) {
                                txt_transport_terms.setText(String.valueOf(tranpostFeeListFiltered.get(position).getFeePaymentTerms().getFeeTermName()));
                            }
                            selectedTransportFee = tranpostFeeListFiltered.get(position);
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the names of INDIVIDUAL-scope school fees in catalogue order, skipping entries
     * without a name. Each call also appends those entries to addMoreFeeList, which is not cleared
     * anywhere in this class, so it holds one copy per call. An exception returns the names
     * collected so far after a generic toast.
     */
    public List<String> getFeeNames() {
        List<String> feeNames = new ArrayList<>();
        try {
            feeNames.clear();
            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int i = 0; i < feeConfigList.size(); i++) {
                    if (feeConfigList.get(i).getFeeScope() != null && feeConfigList.get(i).getFeeScope().equalsIgnoreCase("INDIVIDUAL")) {

                        if (feeConfigList.get(i).getFeeName() != null) {
                            feeNames.add(feeConfigList.get(i).getFeeName());
                            addMoreFeeList.add(feeConfigList.get(i));
                        }

                    }
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

        }

        return feeNames;
    }

    /**
     * Shows progress, then loads school-level fee items for the admin's year. A non-empty list
     * replaces feeConfigList and starts the grade fee request. An empty list, a false status or an
     * HTTP error shows a toast. The finally block hides progress on every reply.
     */
    public void getSchoolLevelFeeItemsbyYear() {

        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(entity.getSchoolId(), entity.getSchoolYear());
        schoolLevelFeeApi.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            schoolLevelFeeResults = response.body();
                            if (schoolLevelFeeResults != null && schoolLevelFeeResults.getResult().size() > 0) {
                                feeConfigList.clear();
                                feeConfigList.addAll(schoolLevelFeeResults.getResult());
                                getGradeLevelFeeItemsbyYear();
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentAdvLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentAdvLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Reads the school geo point as "latitude,longitude" text and starts a ReadTask with a
     * directions request URL from the student's coordinates to the school's. The distance arrives
     * later in ReadTask.onPostExecute. The value returned here is always 0.00, and the shown
     * caller ignores it. A geo point without a comma or with non-numeric parts throws, and its
     * message is shown as a toast.
     */
    public Double findDistanceinKM(Address address) {
        try {
            String schoolcoordinate = SmartSchoolApp.getInstance().getAdmin().getSchoolAddress().getGeoPoint();
            String[] pairs = schoolcoordinate.split(",");
            Location startPoint = new Location("PickupPoint");
            startPoint.setLatitude(address.getLatitude());
            startPoint.setLongitude(address.getLongitude());
            Location endPoint = new Location("School");

            endPoint.setLatitude(Double.parseDouble(pairs[0]));
            endPoint.setLongitude(Double.parseDouble(pairs[1]));

            String url = "https://maps.googleapis.com/maps/api/directions/json?key=YOUR_GOOGLE_MAPS_API_KEY&origin=" + address.getLatitude() + "," + address.getLongitude() + "&destination=" + endPoint.getLatitude() + "," + endPoint.getLongitude() + "&sensor=false";
            ReadTask downloadTask = new ReadTask();
            downloadTask.execute(url);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }


        return 0.00;
    }

    /**
     * Primary contact FATHER uses parent1, MOTHER uses parent2 and GUARDIAN uses the guardian.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentBean) {
        try {
            txt_studentname_fee.setText(studentBean.getFirstName() + " " + studentBean.getLastName());
            txt_student_id_fee.setText(studentBean.getStudentId());
            // Contact fields are filled only when a primary contact is named. FATHER needs parent1
            // and shows only the first name when the last name is missing. MOTHER reads parent2
            // when present and sets the name only if both parts exist. The GUARDIAN check runs
            // separately whenever a guardian exists.
            if (studentBean.getPrimaryContact() != null && !studentBean.getPrimaryContact().isEmpty()) {
                if (studentBean.getParent1() != null || studentBean.getParent2() != null) {

                    if (studentBean.getPrimaryContact().equalsIgnoreCase("FATHER") && studentBean.getParent1() != null) {
                        if (studentBean.getParent1().getLastName() != null) {
                            txt_prim_name.setText(studentBean.getParent1().getFirstName() + " " + studentBean.getParent1().getLastName());
                        } else {
                            txt_prim_name.setText(studentBean.getParent1().getFirstName());
                        }
                        if (studentBean.getParent1().getPhoneNo() != null) {
                            txt_prim_contactno.setText(studentBean.getParent1().getPhoneNo());
                        }
                        if (studentBean.getParent1().getEmailId() != null) {
                            txt_prim_email.setText(studentBean.getParent1().getEmailId());
                        }
                        txt_prim_relation.setText("FATHER");
                    } else if (studentBean.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        txt_prim_relation.setText("MOTHER");
                        if (studentBean.getParent2() != null) {
                            if (studentBean.getParent2().getFirstName() != null && studentBean.getParent2().getLastName() != null) {
                                txt_prim_name.setText(studentBean.getParent2().getFirstName() + " " + studentBean.getParent2().getLastName());
                            }
                            if (studentBean.getParent2().getPhoneNo() != null) {
                                txt_prim_contactno.setText(studentBean.getParent2().getPhoneNo());
                            }
                            if (studentBean.getParent2().getEmailId() != null) {
                                txt_prim_email.setText(studentBean.getParent2().getEmailId());
                            }
                        }
                    }
                }
                if (studentBean.getGuardian() != null) {
                    if (studentBean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                        txt_prim_relation.setText("GUARDIAN");
                        if (studentBean.getGuardian() != null) {
                            if (studentBean.getGuardian().getFirstName() != null && studentBean.getGuardian().getLastName() != null) {
                                txt_prim_name.setText(studentBean.getGuardian().getFirstName() + " " + studentBean.getGuardian().getLastName());
                            }
                            if (studentBean.getGuardian().getPhoneNo() != null) {
                                txt_prim_contactno.setText(studentBean.getGuardian().getPhoneNo());
                            }
                            if (studentBean.getGuardian().getEmailId() != null) {
                                txt_prim_email.setText(studentBean.getGuardian().getEmailId());
                            }
                        }
                    }
                }
            }


           // Both branches set unsavedFeeExists, so once the profile arrives, back navigation
           // takes the finishing branch. A transport student starts the geocode and distance
           // chain. Otherwise the transport row and icon are hidden, and the distance shows "-". A
           // null address throws, and the empty catch swallows it.
           if (studentBean.isRequiresTransportation()) {
                unsavedFeeExists = true;
                studentLeveFeeActivityAddress(studentBean.getAddress().getFullAddress());
                iv_transportation.setVisibility(View.VISIBLE);
            } else {
               unsavedFeeExists = true;
                item_transportation_fee.setVisibility(View.GONE);
                iv_transportation.setVisibility(View.GONE);
                txt_distance_school.setText("-");
            }
        } catch (Exception E) {
        }

    }

    /**
     * Replaces the TRANSPORT entries of otherFeeBean with a copy of the first TRANSPORT item
     * flagged as default, then fills the amount, type and term fields from it.
     */
    public void getDefaultTransportFee() {

        FeeLineItemModel feeLineItems = new FeeLineItemModel();
        try {
            // The distance text is read before any PERCENTAGE scaling. If it is not numeric when a
            // PERCENTAGE default is found, for example "-", the parse below throws after
            // otherFeeBean has already been changed, and the catch only prints.
            String distance = txt_distance_school.getText().toString().split(" ")[0];
            for (int i = 0; i < transportationLevelFeeList.size(); i++) {
                if (transportationLevelFeeList.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                    if (transportationLevelFeeList.get(i).isDefaultFee()) {
                        // The copy's price is read from the amount field before the field is
                        // overwritten below, so it holds the amount shown at that moment, not the
                        // catalogue price. An empty or non-numeric field throws here, before
                        // otherFeeBean is touched.
                        feeLineItems.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString().trim()));
                        feeLineItems.setChargeType(transportationLevelFeeList.get(i).getChargeType());
                        feeLineItems.setCreatedBy(transportationLevelFeeList.get(i).getCreatedBy());
                        feeLineItems.setCreatedOn(transportationLevelFeeList.get(i).getCreatedOn());
                        feeLineItems.setDefaultFee(transportationLevelFeeList.get(i).isDefaultFee());
                        feeLineItems.setDeleted(false);
                        feeLineItems.setFeePaymentTerms(transportationLevelFeeList.get(i).getFeePaymentTerms());
                        feeLineItems.setFeeName(transportationLevelFeeList.get(i).getFeeName());
                        feeLineItems.setFeeGroup(transportationLevelFeeList.get(i).getFeeGroup());
                        feeLineItems.setId(transportationLevelFeeList.get(i).getId());
                        feeLineItems.setSchoolId(transportationLevelFeeList.get(i).getSchoolId());
                        feeLineItems.setSchoolYear(transportationLevelFeeList.get(i).getSchoolYear());
                        feeLineItems.setUpdatedBy(transportationLevelFeeList.get(i).getUpdatedBy());
                        feeLineItems.setUpdatedOn(transportationLevelFeeList.get(i).getUpdatedOn());
                        // Walks backwards so that removing an entry does not shift the index of
                        // entries still to be checked. Every TRANSPORT entry is removed before the
                        // single copy is added.
                        for (int j = otherFeeBean.size() - 1; j >= 0; j--) {
                            if ("TRANSPORT".equalsIgnoreCase(otherFeeBean.get(j).getFeeGroup())) {
                                otherFeeBean.remove(j);
                            }
                        }
                        otherFeeBean.add(feeLineItems);

                        // A PERCENTAGE default multiplies its price per unit by the distance
                        // number, for example 12.5 and "8.4 km" give 105.0. Any other charge type
                        // shows the price as is.
                        if (transportationLevelFeeList.get(i).getChargeType().equalsIgnoreCase("PERCENTAGE")) {
                            double finalFee = transportationLevelFeeList.get(i).getPricePerUnit() * Double.parseDouble(distance);
                            et_trans_fee_amount.setText(String.valueOf(finalFee));

                        } else {
                            et_trans_fee_amount.setText(String.valueOf(transportationLevelFeeList.get(i).getPricePerUnit()));
                        }

                        txt_transportfee_type.setText(transportationLevelFeeList.get(i).getFeeName());

                        Log.e("PAY", transportationLevelFeeList.get(i).getFeeName());
                        // A default without payment terms throws here, after the amount and type
                        // fields are already set, and the catch only prints.
                        txt_transport_terms.setText(transportationLevelFeeList.get(i).getFeePaymentTerms().getFeeTermName());
                        break;

                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the student's profile into studentBean and fills the header and contact fields. A
     * non-success HTTP reply is passed to APIError.parseError without a toast. A failure only
     * hides progress.
     */
    private void getStudentInfo(String studentId) {

        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentBean = response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                            }
                        }
                    } else {
                        APIError.parseError(response, StudentAdvLeveFeeActivity.this, "get_student_info");

                    }

                } catch (Exception E) {
                    E.printStackTrace();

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
     * Geocodes the address text on a background thread. A match leads to the distance request.
     */
    public void studentLeveFeeActivityAddress(String address) {
        new GetLocationAsyncTask(address).execute();
    }

    /**
     * Sends a new fee record. On success it marks the record as saved: the button label becomes
     * update, the capture button appears, and getIndividualStudentFee reloads the server copy.
     * Every other outcome unlocks the button and shows a toast. The parameter hides the field of
     * the same name inside this method.
     */
    public void saveStudentFeeapi(final StudentLevelFeeModel studentLevelFeeModel) {
        Utility.showProgress(this, getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().saveAdvStudentFee(studentLevelFeeModel);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {

                            unsavedFeeExists = true;
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            btn_update_student_level_fee.setText(getString(R.string.update));
                            btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();

                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                        APIError error = APIError.parseError(response, StudentAdvLeveFeeActivity.this, "saveAdvStudentFee");
                        Toast.makeText(StudentAdvLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                    e.printStackTrace();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Sends the edited record. On success it unlocks the button and reloads the server copy
     * through getIndividualStudentFee. The other outcomes unlock the button and show the server
     * message, the parsed error, or a connection toast.
     */
    public void updateStudentFeeapi(final StudentLevelFeeModel studentLevelFeeModel) {
        Utility.showProgress(this, getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateAdvStudentFee(studentLevelFeeModel);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                        APIError error = APIError.parseError(response, StudentAdvLeveFeeActivity.this, "updateAdvStudentFee");
                        Toast.makeText(StudentAdvLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                    e.printStackTrace();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Adds the adapter's fee total and the amount field: rows totalling 5000 and "750.0" give
     * 5750.0. Without an adapter, the amount is added onto the previous studentTotalfee. If the
     * amount does not parse, the adapter total stays and the exception is printed.
     */
    public Double getTotalFee() {
        try {
            if (studentLevelFeeConfigAdapter != null) {
                studentTotalfee = studentLevelFeeConfigAdapter.feeTotal();
            }
            studentTotalfee += Double.parseDouble(et_trans_fee_amount.getText().toString().trim());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return studentTotalfee;
    }

    /**
     * Loads the general fee catalogue, appends its TRANSPORT items to transportationLevelFeeList
     * and applies the default transport fee. It runs from init and again when the transport dialog
     * is accepted. An item with a null fee group throws inside the loop, and the catch shows a
     * generic toast.
     */
    public void getGeneralFeelineItemByYear() {
        Utility.showProgress(this, getString(R.string.processing));
        if (entity == null) {
            return;
        }
        transportationLevelFeeItemsCall = SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), entity.getSchoolYear());
        transportationLevelFeeItemsCall.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            generalLevelFeeResults = response.body().getResult();
                            // Only a non-empty reply changes the transport list, and
                            // getDefaultTransportFee then works on the whole accumulated list, not
                            // only the new items.
                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {

                                for (int i = 0; i < generalLevelFeeResults.size(); i++) {

                                    if (generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                        transportationLevelFeeList.add(generalLevelFeeResults.get(i));
                                    }

                                }
                                getDefaultTransportFee();


                            } else {
                                Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentAdvLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentAdvLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Loads the payment term catalogue used by the term picker. Only a null or empty result shows
     * a no-data toast, and the finally block hides progress on every reply.
     */
    private void getPaymentTermsFee() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        installmentsListModelCall = SmartSchoolApp.getInstance().getApi().getPaymentTermFee(entity.getSchoolId(), entity.getSchoolYear());
        installmentsListModelCall.enqueue(new Callback<FeePaymentTerms>() {
            @Override
            public void onResponse(Call<FeePaymentTerms> call, Response<FeePaymentTerms> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().getStatus()) {

                            installmentsLevelFeeResults = response.body();
                            termFeeType.clear();
                            if (installmentsLevelFeeResults == null || installmentsLevelFeeResults.getResult().size() <= 0) {
                                Utility.hideProgress();
                                Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentAdvLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentAdvLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<FeePaymentTerms> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void show_drop_down_to_select_term_fee_option(final TextView textView, final String which) {


        try {

            // termFeeType and termsListSelected are rebuilt together on every open, so the popup
            // position maps to the term of the latest reply.
            termFeeType.clear();
            termsListSelected.clear();
            // The catalogue is read as it is when the popup opens, so a reply that arrives while
            // the popup is showing does not change its list.
            listPopupWindow = new ListPopupWindow(this);
            if (installmentsLevelFeeResults != null && installmentsLevelFeeResults.getResult() != null && installmentsLevelFeeResults.getResult().size() > 0) {
                for (int i = 0; i < installmentsLevelFeeResults.getResult().size(); i++) {
                    if (installmentsLevelFeeResults.getResult().get(i).getFeeTermName() != null) {
                        termFeeType.add(installmentsLevelFeeResults.getResult().get(i).getFeeTermName());
                        termsListSelected.add(installmentsLevelFeeResults.getResult().get(i));

                    }
                }
            }
            if (which.equalsIgnoreCase("type")) {
                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, termFeeType));
            }

            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The picked catalogue bean itself becomes paymentTerm. Each installment's
                    // amount is then set to its percentage of the current total, for example 40
                    // percent of 5750.0 gives 2300.0. getTotalFee runs once per installment, and
                    // these writes also change the bean held in the catalogue.
                    if (which.equalsIgnoreCase("type")) {


                        textView.setText(termFeeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        paymentTerm = termsListSelected.get(position);

                        if (paymentTerm != null && paymentTerm.getPaymentTerm() != null && paymentTerm.getPaymentTerm().size() > 0) {
                            for (int i = 0; i < paymentTerm.getPaymentTerm().size(); i++) {
                                paymentTerm.getPaymentTerm().get(i).setAmount(percentageConverter(paymentTerm.getPaymentTerm().get(i).getPercentage(), getTotalFee()));

                            }
                        }

                    }

                    listPopupWindow.dismiss();


                }
            });

            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the student's transactions for the admin's year, using the student id from the profile
     * reply. The history adapter must already exist, because a successful reply adds to it.
     * Non-success replies attach a new empty adapter and set the empty view's text to no-data.
     */
    public void getStudentTranscations() {
        Utility.showProgress(this, getString(R.string.processing));

        getStudentTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbyStudentId(entity.getSchoolId(), entity.getSchoolYear(), studentBean.getStudentId());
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


                                // Orders by payment term name first. Collections.sort is stable,
                                // so the date sort below keeps this name order among entries whose
                                // dates compare equal or cannot be compared. A null term name
                                // throws here and lands in the catch with a generic toast.
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean lhs, CaptureStudentFeeModel.TransactionBean rhs) {
                                        return lhs.getPaymentTermName().compareTo(rhs.getPaymentTermName());
                                    }
                                });


                                // newest payment date first
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    // Compares the two dates in reverse order, so the newest
                                    // payment date comes first. A missing date or a parse failure
                                    // returns 0, which leaves that pair in term-name order.
                                    public int compare(CaptureStudentFeeModel.TransactionBean lhs, CaptureStudentFeeModel.TransactionBean rhs) {
                                        if (rhs.getPaymentDate() != null && lhs.getPaymentDate() != null) {
                                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                            try {
                                                return f.parse(rhs.getPaymentDate()).compareTo(f.parse(lhs.getPaymentDate()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }


                                        }
                                        return 0;
                                    }
                                });
                                // Adds the sorted transactions to the adapter created by
                                // initPaymentHistoryAdapter just before this request.
                                paymentHistoryAdapter.addItems(getTransctionResult);

                            } else {
                                Utility.hideProgress();
                                paymentHistoryAdapter = new AdvPaymentHistoryAdapter(StudentAdvLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                TextView emptytxt = rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                                emptytxt.setText(getString(R.string.no_data));
                                Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            paymentHistoryAdapter = new AdvPaymentHistoryAdapter(StudentAdvLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            TextView emptytxt = rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                            emptytxt.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(StudentAdvLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                        TextView emptytxt = rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                        emptytxt.setText(getString(R.string.no_data));
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }


            @Override
            public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                Utility.hideProgress();

                Toast.makeText(StudentAdvLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Compares every installment only with the first transaction, the newest after sorting. An
     * installment whose name matches it, ignoring case, takes that transaction's paid amount. The
     * list then goes to the terms adapter if one exists.
     */
    public void setPaymentTermsAdapterUI(List<FeePaymentTerm> installmentsNames) {

        for (int i = 0; i < installmentsNames.size(); i++) {
            if (getTransctionResult != null && getTransctionResult.size() > 0) {
                if (installmentsNames.get(i).getPaymentTermName().equalsIgnoreCase(getTransctionResult.get(0).getPaymentTermName())) {
                    installmentsNames.get(i).setPaidAmount(getTransctionResult.get(0).getPaidAmount());
                }
            }
        }

        if (feePaymentTermsAdapter != null) {
            feePaymentTermsAdapter.addItems(installmentsNames);
        }


    }

    /**
     * Opens the discount dialog for one installment. The discount amount is limited by
     * MinMaxDoubleFilter to the range from 0 to the installment amount. The shown percentage
     * follows the typed amount, for example 150 of 2000 shows 7.5, and becomes 0 when the field is
     * cleared. The position argument is not read.
     */
    public void setupTermDiscountUI(final FeePaymentTerm selectedTerm, final int position) {
        builder = new AlertDialog.Builder(this);
        View dialog_layout = getLayoutInflater().inflate(R.layout.term_details_dialog, null);
        builder.setCancelable(false);

        final TextView txt_tern_name = dialog_layout.findViewById(R.id.txt_tern_name);
        final TextView txt_term_feeamount = dialog_layout.findViewById(R.id.txt_term_feeamount);
        final TextView txt_discount_perc = dialog_layout.findViewById(R.id.txt_discount_perc);
        final EditText et_term_discount_amount = dialog_layout.findViewById(R.id.et_term_discount_amount);
        final EditText et_discount_comment = dialog_layout.findViewById(R.id.et_discount_comment);
        Button btn_cancel_term_disc = dialog_layout.findViewById(R.id.btn_cancel_term_disc);
        final Button btn_save_term_disc = dialog_layout.findViewById(R.id.btn_save_term_disc);

        builder.setView(dialog_layout);
        final AlertDialog show = builder.show();

        selectedTermforDiscount = selectedTerm;

        txt_tern_name.setText(selectedTerm.getPaymentTermName());
        txt_term_feeamount.setText(selectedTerm.getTotalAmount() + "");
        txt_discount_perc.setText(selectedTerm.getDiscountPercentage() + "");
        et_term_discount_amount.setText(selectedTerm.getDiscountAmount() + "");
        et_discount_comment.setText(selectedTerm.getDiscountDescription() != null ? selectedTerm.getDiscountDescription() : "");
        final double maxValue = selectedTerm.getAmount();
        et_term_discount_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0d, maxValue)});
        et_term_discount_amount.setHint("Max allowed is " + maxValue);

        et_term_discount_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0)
                    txt_discount_perc.setText(String.valueOf(amountToPerc(s.toString(), selectedTerm.getAmount())));
                if (s.length() == 0) {
                    txt_discount_perc.setText("0");
                }

            }
        });


        btn_cancel_term_disc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the dialog fields and dismisses it without touching
                // selectedTermforDiscount or the adapter.
                txt_tern_name.setText("");
                txt_term_feeamount.setText("");
                txt_discount_perc.setText("");
                et_term_discount_amount.setText("");
                et_discount_comment.setText("");
                show.dismiss();
            }
        });


        btn_save_term_disc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The save button works in two steps through its label. Apply writes the
                    // discount into the term and relabels the button Save. Save then persists the
                    // record through saveStudentfee or updateStudentfee. Both steps require a
                    // discount amount and a comment.
                    if (btn_save_term_disc.getText().toString().equalsIgnoreCase("save")) {
                        if (et_term_discount_amount.getText().toString().length() == 0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(StudentAdvLeveFeeActivity.this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                        } else if (et_discount_comment.getText().toString().length() == 0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(StudentAdvLeveFeeActivity.this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                        } else {

                            if (feePaymentTermsAdapter != null) {
                                // Before persisting, the adapter's installments, including the
                                // applied discount, are stored in paymentTerm. A null paymentTerm
                                // throws, and the catch only prints, so the dialog stays open.
                                paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                                if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                                    saveStudentfee();
                                    show.dismiss();
                                } else {
                                    updateStudentfee();
                                    show.dismiss();
                                }

                            }
                        }

                    } else if (btn_save_term_disc.getText().toString().equalsIgnoreCase("Apply")) {

                        if (et_term_discount_amount.getText().toString().length() == 0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(StudentAdvLeveFeeActivity.this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                        } else if (et_discount_comment.getText().toString().length() == 0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(StudentAdvLeveFeeActivity.this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                        } else {
                            if (selectedTermforDiscount != null) {

                                // The trimmed text is parsed; the empty-text fallback to 0 matters
                                // only if the field is blank after trimming.
                                selectedTermforDiscount.setDiscountAmount(Double.parseDouble((et_term_discount_amount.getText().toString().trim().isEmpty() ? "0" : et_term_discount_amount.getText().toString().trim())));
                                selectedTermforDiscount.setDiscountDescription(et_discount_comment.getText().toString());
                                if (feePaymentTermsAdapter != null) {
                                    if (feePaymentTermsAdapter.getItems() != null) {
                                        for (int j = 0; j < feePaymentTermsAdapter.getItems().size(); j++) {
                                            // The edited term replaces the adapter item with the
                                            // same name, ignoring case. Only the first match is
                                            // replaced.
                                            if (feePaymentTermsAdapter.getItems().get(j).getPaymentTermName().equalsIgnoreCase(selectedTermforDiscount.getPaymentTermName())) {
                                                feePaymentTermsAdapter.getItems().set(j, selectedTermforDiscount);
                                                break;
                                            }
                                        }

                                        if (feePaymentTermsAdapter != null) {
                                            if (feePaymentTermsAdapter.getItems() != null) {

                                                paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                                            }

                                        }
                                        // Recomputes the fee net of discounts, for example 2000
                                        // with a discount of 150 contributes 1850.
                                        studentFinalfee = getStudentFinalFee(feePaymentTermsAdapter.getItems());
                                        btn_save_term_disc.setText("Save");
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Converts a discount amount into a percentage of the total, rounded to two places: "150" of
     * 2000 gives 150 / 20 = 7.5. Text that does not parse throws NumberFormatException to the
     * caller.
     */
    public Double amountToPerc(String disc, double TotalAmount) {
        return Utility.roundDouble(Double.parseDouble(disc) / (TotalAmount / 100), 2);
    }

    /**
     * Converts a percentage into an amount rounded to two places, for example 10 percent of 2000
     * gives 200.0.
     */
    public Double percToAmount(double disc, double TotalAmount) {
        return Utility.roundDouble(TotalAmount * (disc / 100), 2);
    }

    /**
     * Subtracts a percentage discount and returns the rounded result as text, for example 10
     * percent off 2000 gives "1800.0".
     */
    public String finalDiscountedAmountFromPerc(double disc, double TotalAmount) {
        return String.valueOf(Utility.roundDouble(TotalAmount - ((disc / 100) * TotalAmount), 2));
    }

    /**
     * Reloads the stored record after a save or update and replaces studentLevelFeeModel and
     * studentFeeBean with the server copy. It shows the final total after the currency symbol and
     * rebuilds the history and grade fee adapters from the new record.
     */
    public void getIndividualStudentFee() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getIndividualStudentLevelFeeitems(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());
        studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetIndividualStudentFeeResponse> call, Response<GetIndividualStudentFeeResponse> response) {
                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                studentLevelFeeModel = response.body().getResult();
                                // The span sets the currency symbol's absolute text size to 35,
                                // and the symbol is then joined with the final total amount for
                                // the total field.
                                SpannableString between_amt = new SpannableString(Util.getCurrencySymbol("INR"));
                                between_amt.setSpan(new AbsoluteSizeSpan(35), 0, between_amt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                txt_fee_gran_total.setText(between_amt + " " + studentLevelFeeModel.getFinalTotalAmount());
                                studentFeeBean = studentLevelFeeModel;
                                initPaymentHistoryAdapter();
                                initStudentGradeFeeadapter();

                            }

                        } else {
                            Toast.makeText(StudentAdvLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        APIError error = APIError.parseError(response, StudentAdvLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentAdvLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetIndividualStudentFeeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentAdvLeveFeeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: " + t.getMessage());
                    Toast.makeText(StudentAdvLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Requests the student's stored record and passes its installments to setPaymentTerms.
     * Progress uses the application context here. A reply without a term list, or with a false
     * status, leaves the current terms adapter as it was. An HTTP error shows nothing. The
     * parameter hides the field of the same name.
     */
    private void getAdvanceTotalFee(final StudentLevelFeeModel studentLevelFeeModel) {

        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

        Utility.showProgress(getApplicationContext(), getString(R.string.processing));

        getSingleStudentLevelFeeResponseCall = SmartSchoolApp.getInstance().getApi().listingFeePaymentTerms(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());
        getSingleStudentLevelFeeResponseCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
            @Override
            public void onResponse(Call<GetSingleStudentLevelFeeResponse> call, Response<GetSingleStudentLevelFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().getFeePaymentTerms() != null) {
                                    if (response.body().getResult().getFeePaymentTerms().getPaymentTerm() != null) {

                                        studentFeePaymentTerms = response.body().getResult().getFeePaymentTerms().getPaymentTerm();
                                        setPaymentTerms(studentFeePaymentTerms);
                                    }
                                }

                            }
                        } else {
                            Utility.hideProgress();

                        }
                    }


                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GetSingleStudentLevelFeeResponse> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shifts each installment's amounts: the previous amount takes the paid amount, the paid
     * amount takes the remaining amount, and remaining becomes 0. For example, paid 800 and
     * remaining 1200 become previous 800, paid 1200 and remaining 0. A new terms adapter is then
     * created and attached with the shifted list.
     */
    private void setPaymentTerms(List<FeePaymentTerm> studentFeePaymentTerms) {
        if (studentFeePaymentTerms.size() > 0) {
            for (int i = 0; i < studentFeePaymentTerms.size(); i++) {
                studentFeePaymentTerms.get(i).setPreviousAmount(studentFeePaymentTerms.get(i).getPaidAmount());
                studentFeePaymentTerms.get(i).setPaidAmount(studentFeePaymentTerms.get(i).getRemainingAmount());
                studentFeePaymentTerms.get(i).setRemainingAmount(0);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_payment_terms.setLayoutManager(linearLayoutManager);
        feePaymentTermsAdapter = new AdvShowFeePaymentTermsAdapter(this, this);
        rv_payment_terms.setAdapter(feePaymentTermsAdapter);
        feePaymentTermsAdapter.addItems(studentFeePaymentTerms);
    }



    /////////////////////  CONVERTION ///////////////////////
    public double percentageConverter(double percentage, double amount) {
        // Returns the given percentage of amount, for example 40 and 5750 give 2300.0. The term
        // picker uses it for each installment amount.
        return ((amount) * (percentage / 100));
    }

    /**
     * Geocodes the student's address text to at most one match off the main thread and stores it
     * in studentlocation. The match is then handed to findDistanceinKM on the main thread. A null
     * or empty result shows "address not found", and an IOException shows the generic error unless
     * the activity is finishing.
     */
    public class GetLocationAsyncTask extends AsyncTask<Void, Void, Address> {

        private String strAddress;

        public GetLocationAsyncTask(String strAddress) {
            this.strAddress = strAddress;

        }

        @Override
        protected Address doInBackground(Void... voids) {

            Geocoder gc = new Geocoder(StudentAdvLeveFeeActivity.this);
            try {
                List<Address> listLatLng = gc.getFromLocationName(strAddress, 1);
                // Toasts are posted with runOnUiThread because doInBackground runs off the main
                // thread.
                if (listLatLng == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StudentAdvLeveFeeActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return null;
                }
                if (listLatLng.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StudentAdvLeveFeeActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                // An empty result clears studentlocation, so no distance request follows. After an
                // IOException, the field keeps its previous value and is returned.
                if (listLatLng.size() > 0) {

                    studentlocation = listLatLng.get(0);
                } else studentlocation = null;
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            Toast.makeText(StudentAdvLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
            return studentlocation;
        }

        @Override
        protected void onPostExecute(Address address) {
            super.onPostExecute(address);
            // Only a non-null match with a stored location starts the directions request.
            if (address != null) {
                if (studentlocation != null) {
                    findDistanceinKM(studentlocation);
                }
            }


        }
    }

    /**
     * Downloads the directions reply text with HttpConnection on a background thread.
     * onPostExecute then reads the first route's first leg distance text into distancetoSchool and
     * the distance view.
     */
    private class ReadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            if (data == null) {
                Toast.makeText(StudentAdvLeveFeeActivity.this, "No Routes are Add for this student", Toast.LENGTH_LONG).show();
            }
            return data;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A reply that is empty or not JSON throws here. The catch sets unsavedFeeExists
                // and logs the error, and no dialog is shown.
                JSONObject jObject = new JSONObject(result);
                JSONArray jroutes = jObject.getJSONArray("routes");
                if (jroutes != null && jroutes.length() >= 1) {
                    JSONArray jlegs = ((JSONObject) jroutes.get(0)).getJSONArray("legs");
                    JSONObject jdistance = ((JSONObject) jlegs.get(0)).getJSONObject("distance");
                    distancetoSchool = jdistance.getString("text");
                    txt_distance_school.setText(distancetoSchool);
                    // Looks for a TRANSPORT entry in otherFeeBean, which getDefaultTransportFee
                    // may already have filled. The first one found sets transfee to its price per
                    // unit times the distance number, for example 12.5 and 8.4 give 105.0.
                    boolean transfeeFound = false;
                    for (int i = 0; i < otherFeeBean.size(); i++) {

                        if (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                            transfeeFound = true;
                            String distance = txt_distance_school.getText().toString().split(" ")[0];

                            transfee = otherFeeBean.get(i).getPricePerUnit() * Double.parseDouble(distance);
                            break;
                        } else {
                            transfeeFound = false;
                        }
                    }
                    // The dialog is shown only when no TRANSPORT entry was found. In that case
                    // transfee keeps the value from an earlier reply, which is 0.0 on the first
                    // one. When an entry exists, only unsavedFeeExists is set.
                    builder = new AlertDialog.Builder(StudentAdvLeveFeeActivity.this);
                    View dialog_layout = getLayoutInflater().inflate(R.layout.raw_transportation_fee_layout, null);
                    builder.setCancelable(false);


                    TextView txt_transportationfee = dialog_layout.findViewById(R.id.txt_transportationfee);
                    txt_transportationfee.setText(String.valueOf(transfee));

                    // Accept shows the transport row. With existing other fees, it recomputes the
                    // transport fields from otherFeeBean. Otherwise it reloads the general
                    // catalogue, which appends transport items again and reapplies the default.
                    builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            item_transportation_fee.setVisibility(View.VISIBLE);
                            unsavedFeeExists =true;
                            if (hasOtherFee) {
                                setTransFeeinfo(otherFeeBean);
                            } else {
                                getGeneralFeelineItemByYear();
                            }
                        }
                    });

                    // Decline dismisses the dialog, hides the transport row and sets hasOtherFee.
                    // The transport entry in otherFeeBean, if any, is left as it is.
                    builder.setNegativeButton("Decline",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    unsavedFeeExists =true;
                                    dialog.dismiss();
                                    hasOtherFee = true;
                                    item_transportation_fee.setVisibility(View.GONE);
                                }
                            });


                    builder.setView(dialog_layout);
                    if (!transfeeFound)
                        builder.show();
                    else unsavedFeeExists =true;

                } else {
                    Toast.makeText(StudentAdvLeveFeeActivity.this, "No Routes available for this address",
                            Toast.LENGTH_LONG).show();
                }

                // Logs the distance text held at this point, the new value after a routed reply or
                // the earlier one when no route was found.
                Log.d("chk", "Distance :" + distancetoSchool);
            } catch (Exception e) {
                unsavedFeeExists =true;

                Log.d("Background Task", e.toString());
            }
        }
    }
}
