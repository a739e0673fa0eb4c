/*
 * Shows and edits one student's fee record for the admin's school year. The record covers grade
 * fee line items, an optional transport fee, a payment term plan split into installments with
 * per-term discounts, and a payment history. init starts a chain of Retrofit calls: school-level
 * fee items, then grade-level items, then payment term plans. In parallel it loads the student
 * profile. If the student needs transport, that profile is geocoded, sent to a directions request
 * and turned into a distance-based transport fee dialog. The intent's StudentLevelFeeModel,
 * otherFeeBean, paymentTerm and the payment term adapter are the shared state that the save and
 * update paths read. After each successful save or update, the record is reloaded from the server
 * and the adapters are rebuilt.
 */
package ca.elvenix.SmartSchool.school_fee.studentlevel_fee;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import androidx.annotation.NonNull;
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
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetIndividualStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.adapter.PaymentHistoryAdapter;
import ca.elvenix.SmartSchool.school_fee.adapter.ShowFeePaymentTermsAdapter;
import ca.elvenix.SmartSchool.school_fee.adapter.StudentLevelFeeConfigAdapter;
import ca.elvenix.SmartSchool.school_fee.capture_studentfee.CaptureStudentFeeActivity;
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
 * Expects a Serializable StudentLevelFeeModel under the extra "STUDENT FEE";
 * CaptureStudentFeeActivity receives the same key when the capture button is pressed.
 */
public class StudentLeveFeeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.student_level_fee_recyclerview)
    RecyclerView student_level_fee_recyclerview;

    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;

    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;

    @BindView(R.id.txt_studentname_fee)
    TextView txt_studentname_fee;

    @BindView(R.id.txt_student_id_fee)
    TextView txt_student_id_fee;

    @BindView(R.id.txt_fee_gran_student_total)
    TextView txt_fee_gran_total;

    @BindView(R.id.txt_add_more_studentlevel_fee)
    TextView txt_add_more_studentlevel_fee;

    @BindView(R.id.txt_prim_contactno)
    TextView txt_prim_contactno;

    @BindView(R.id.txt_prim_email)
    TextView txt_prim_email;

    @BindView(R.id.txt_prim_name)
    TextView txt_prim_name;

    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;

    @BindView(R.id.txt_distance_school)
    TextView txt_distance_school;

    @BindView(R.id.btn_capture_schoollevel_fee)
    Button btn_capture_schoollevel_fee;

    @BindView(R.id.btn_update_student_level_fee)
    Button btn_update_student_level_fee;

    @BindView(R.id.item_transportation_fee)
    LinearLayout item_transportation_fee;

    @BindView(R.id.img_edit_switch_fee)
    ImageView btn_edit_fee;

    @BindView(R.id.et_trans_fee_amount)
    TextView et_trans_fee_amount;

    @BindView(R.id.txt_transportfee_type)
    TextView txt_transportfee_type;

    @BindView(R.id.iv_transportation)
    ImageView iv_transportation;

    @BindView(R.id.sg_student_fee)
    SegmentedGroup sg_student_fee;

    @BindView(R.id.rb_fee_details)
    RadioButton rb_fee_details;

    @BindView(R.id.rb_payment_terms)
    RadioButton rb_payment_terms;

    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;

    @BindView(R.id.rv_payment_terms)
    SuperRecyclerView rv_payment_terms;

    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;

    @BindView(R.id.txt_payment_term_fee)
    TextView txt_payment_term_fee;

    @BindView(R.id.ll_term_details)
    LinearLayout ll_term_details;

    @BindView(R.id.txt_tern_name)
    TextView txt_tern_name;

    @BindView(R.id.txt_term_feeamount)
    TextView txt_term_feeamount;

    @BindView(R.id.txt_discount_perc)
    TextView txt_discount_perc;

    @BindView(R.id.et_term_discount_amount)
    EditText et_term_discount_amount;

    @BindView(R.id.et_discount_comment)
    EditText et_discount_comment;

    @BindView(R.id.btn_cancel_term_disc)
    Button btn_cancel_term_disc;

    @BindView(R.id.btn_save_term_disc)
    Button btn_save_term_disc;

    /**
     * Toggled by the edit switch icon; while false, the add-more fee, transport type and payment
     * term dropdowns refuse to open and show a toast instead.
     */
    boolean enableEditFee = false;

    /**
     * Shared by saveStudentFeeapi and updateStudentFeeapi, so it holds whichever of the two calls
     * was enqueued last.
     */
    private Call<CommonResponse> singleStudentApi;

    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;

    private Call<GetFeeLineItems> schoolLevelFeeApi;

    private Call<GetFeeLineItems> transportationLevelFeeItemsCall;

    private Call<FeePaymentTerms> installmentsListModelCall;

    private Call<GetStudentProfileResponse> getStudentInfoCall;

    private Call<CaptureStudentFeeModel> getStudentTransactionCall;

    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;

    /**
     * Holds the distance text from the first route leg. Every consumer splits it on spaces and
     * parses the first token, so "12.3 km" is read as 12.3.
     */
    String distancetoSchool = "0";

    /**
     * Labels for the payment term popup, kept index-aligned with termsListSelected so a clicked
     * position picks the matching plan.
     */
    List<String> termFeeType = new ArrayList<>();

    /**
     * Plans offered in the payment term popup; rebuilt on every opening from
     * installmentsLevelFeeResults, skipping plans without a name.
     */
    List<FeeTermBean> termsListSelected = new ArrayList<>();

    /**
     * Filled by getStudentGradeFee with copies of the grade's line items, so adapter edits do not
     * touch the server response objects.
     */
    GradeFeeModel studentGradeFeemodel = new GradeFeeModel();

    /**
     * TRANSPORT-group items collected from the general fee response. Each fetch appends, and the
     * transport dropdown removes repeated names when it is shown.
     */
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();

    /**
     * One item per distinct transport fee name, in the same order as transportfeeList, so a popup
     * position indexes both lists.
     */
    private List<FeeLineItemModel> tranpostFeeListFiltered = new ArrayList<>();

    /**
     * Fees outside the grade list that go into the saved record. Its first TRANSPORT entry takes
     * its price and name from the transport views before each save or update.
     */
    private List<FeeLineItemModel> otherFeeBean = new ArrayList<>();

    /**
     * Accumulates each grade fee subset that getStudentGradeFee builds.
     */
    private List<List<FeeLineItemModel>> gradeFeeBean = new ArrayList<>();

    /**
     * School-level fee items; getFeeNames draws the INDIVIDUAL-scope entries from here for the
     * add-more popup.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();

    /**
     * Appended to on every getFeeNames call, so an item can appear more than once. Name lookups
     * take the first match.
     */
    private List<FeeLineItemModel> addMoreFeeList = new ArrayList<>();

    /**
     * Profile returned by getStudentInfo; its student id is what getStudentTranscations queries.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();

    /**
     * True when the intent record already carried other fees. It decides whether accepting the
     * transport dialog recomputes from otherFeeBean or fetches the general fee items first.
     */
    private boolean hasOtherFee = false;

    /**
     * Transactions for the payment history tab, sorted newest first once loaded.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();

    CredentialBean entity;

    private List<FeeLineItemModel> generalLevelFeeResults;

    /**
     * The chosen payment term plan. Save and update refuse to run while it is null, and its
     * installments carry the amounts and discounts that are sent.
     */
    private FeeTermBean paymentTerm;

    /**
     * Payment term plans available for the school year, filled by getPaymentTermsFee.
     */
    private FeePaymentTerms installmentsLevelFeeResults;

    private GetFeeLineItems schoolLevelFeeResults;

    /**
     * Grade-level fee items per grade; getStudentGradeFee picks the entry for the student's grade.
     */
    private GetGradeLevelFeeitems gradeLevelFeeResults;

    /**
     * Written on the geocoder's background thread and read in onPostExecute to start the distance
     * lookup.
     */
    private Address studentlocation;

    private StudentLevelFeeConfigAdapter studentLevelFeeConfigAdapter;

    /**
     * Reused by both dropdown methods; each opening replaces it with a new popup.
     */
    private ListPopupWindow listPopupWindow;

    /**
     * Distinct transport fee names shown in the transport popup.
     */
    List<String> transportfeeList = new ArrayList<>();

    private PaymentHistoryAdapter paymentHistoryAdapter;

    private ShowFeePaymentTermsAdapter feePaymentTermsAdapter;

    /**
     * Request body that is being assembled. After a reload it is the same object as
     * studentLevelFeeModel, and initPaymentTermAdapter fills the term list from it.
     */
    private StudentLevelFeeModel studentFeeBean;

    /**
     * Reused for both the transport fee dialog and the term discount dialog; each use creates a
     * fresh builder.
     */
    AlertDialog.Builder builder;

    /**
     * Distance-based transport fee shown in the transport dialog, computed as price per unit times
     * distance. For example, 5.0 per km over 12.3 km gives 61.5.
     */
    double transfee;

    /**
     * Starts as the intent extra; getIndividualStudentFee replaces it with the server copy after
     * each successful save or update.
     */
    private StudentLevelFeeModel studentLevelFeeModel;

    /**
     * Transport item picked in the transport popup; used to build otherFeeBean when that list is
     * empty or when saving a new record.
     */
    private FeeLineItemModel selectedTransportFee;

    /**
     * Last result of getTotalFee: the adapter's fee total plus the transport amount.
     */
    double studentTotalfee;

    /**
     * Value that getStudentFinalFee recomputes from the payment terms.
     */
    double studentFinalfee;

    /**
     * When true, back navigation finishes with a slide animation. It is set by an existing record
     * id, a successful save and every path of setStudentInfo and ReadTask.
     */
    private boolean unsavedFeeExists = false;
    /**
     * Installment currently open in the discount dialog; the Apply step writes the entered
     * discount into it.
     */
    FeePaymentTerm selectedTermforDiscount;

    private boolean isLock = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_leve_fee);
        // Keeps the soft keyboard closed when the screen opens, even though the layout contains
        // edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Binding must come before setHeaderInfo and init, because both use the bound views such
        // as the toolbar and buttons.
        ButterKnife.bind(this);

        setHeaderInfo();

        Utility.pd = null;
        // Cached admin credentials; getGeneralFeelineItemByYear and getStudentTranscations read
        // this field instead of fetching the admin again.
        entity = SmartSchoolApp.getInstance().getAdmin();
        init();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hiding the progress dialog on resume, pause and destroy keeps a dialog from an
        // unfinished request from outliving the screen state.
        Utility.hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utility.hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utility.hideProgress();

    }


    /**
     * initialization of the UI
     */
    public void init() {

        try {
            // Starts the fee request chain: school-level items, then grade-level items, then
            // payment terms, each triggered from the previous response.
            getSchoolLevelFeeItemsbyYear();
            // studentFeeBean is still null here, so this only attaches an empty term adapter to
            // the list.
            initPaymentTermAdapter();

            if (getIntent() != null) {

                // A missing extra makes the next line throw. The catch below then skips the rest
                // of this setup, but the tab and capture listeners are still attached.
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");

                // Asynchronous; its response fills the contact views and may start the transport
                // distance lookup.
                getStudentInfo(studentLevelFeeModel.getStudentId());

                // A record id means the fee already exists on the server. The button text then
                // reads Update, and onclick uses that text to choose updateStudentfee over
                // saveStudentfee.
                if (studentLevelFeeModel.getId() != null) {
                    unsavedFeeExists = true;
                    btn_update_student_level_fee.setText(getString(R.string.update));
                    btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                } else {
                    btn_update_student_level_fee.setText(getString(R.string.save));
                }

                if (studentLevelFeeModel.getProfilePic() != null && !studentLevelFeeModel.getProfilePic().isEmpty()) {
                    Glide.with(this).load(AppApi.BASE_URL + studentLevelFeeModel.getProfilePic()).into(iv_studentimage_fee);
                }

                // Grade and class ids are joined with a space; a null id prints as "null".
                txt_Grade_fee.setText(studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());

                initStudentGradeFeeadapter();

                if (studentLevelFeeModel.getGradeFee() != null) {
                    studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
                }

                // Copies the intent's other fees and shows the first TRANSPORT entry that has a
                // name in the transport amount and type views.
                if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {

                    otherFeeBean.clear();
                    otherFeeBean.addAll(studentLevelFeeModel.getOtherFee());

                    if (otherFeeBean != null) {
                        for (int j = 0; j < otherFeeBean.size(); j++) {
                            if (otherFeeBean.get(j).getFeeGroup() != null) {
                                if (otherFeeBean.get(j).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                    if (otherFeeBean.get(j).getFeeName() != null) {
                                        et_trans_fee_amount.setText(String.valueOf(otherFeeBean.get(j).getPricePerUnit()));
                                        txt_transportfee_type.setText(otherFeeBean.get(j).getFeeName());
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Lets the transport dialog's Accept button recompute from these fees instead
                    // of fetching the general fee items.
                    hasOtherFee = true;

                } else {
                    hasOtherFee = false;
                }

                // Preselects the saved payment term plan, so Update can pass the payment-term
                // check without opening the dropdown.
                if (studentLevelFeeModel.getFeePaymentTerms() != null) {
                    txt_payment_term_fee.setText(studentLevelFeeModel.getFeePaymentTerms().getFeeTermName());
                    paymentTerm = studentLevelFeeModel.getFeePaymentTerms();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each segment shows one ViewAnimator child: 0 for fee details, 1 for payment terms and 2
        // for payment history. The capture button is visible only on the fee details tab.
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
                        // Refreshes the available plans in the background; the term list below is
                        // built from the current paymentTerm, not from this response.
                        getPaymentTermsFee();

                        // Rebuilds studentFeeBean from the current adapter rows and transport
                        // views; its total due fee is passed to the term adapter below.
                        setStudentFeeBean();
                        initPaymentTermAdapter();

                        if (paymentTerm != null && paymentTerm.getPaymentTerm() != null && paymentTerm.getPaymentTerm().size() > 0
                                && feePaymentTermsAdapter != null) {
                            // Copy of the plan's installments, so the adapter works on its own
                            // list while holding the same installment objects.
                            List<FeePaymentTerm> feeterm = new ArrayList<>(paymentTerm.getPaymentTerm());


                            if (studentFeeBean != null) {
                                feePaymentTermsAdapter.addItems(feeterm, studentFeeBean.getTotalDueFee());

                                if (getTransctionResult != null) {
                                    // Copies the newest transaction's paid amount onto the
                                    // matching installment and reloads the adapter with the
                                    // record's saved terms.
                                    if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {
                                        setPaymentTermsAdapterUI(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm());
                                    }
                                }
                            }
                        } else {
                            // With no plan selected, a fresh empty adapter is attached and the
                            // list's empty view shows the no-data text.
                            feePaymentTermsAdapter = new ShowFeePaymentTermsAdapter(StudentLeveFeeActivity.this, StudentLeveFeeActivity.this);
                            rv_payment_terms.setAdapter(feePaymentTermsAdapter);
                            View vv = rv_payment_terms.getEmptyView();
                            TextView emptyRetry = vv.findViewById(R.id.empty);
                            emptyRetry.setGravity(4);
                            emptyRetry.setText(getString(R.string.no_data));
                        }
                    } else if (checkedId == R.id.rb_payment_history) {
                        btn_capture_schoollevel_fee.setVisibility(View.GONE);
                        viewanim_studentfee.setDisplayedChild(2);
                        initPaymentHistoryAdapter();
                        getStudentTranscations();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        // Passes the current record under the same extra key and closes this screen, so returning
        // means a fresh start.
        btn_capture_schoollevel_fee.setOnClickListener(view -> {

            Intent intent = new Intent(StudentLeveFeeActivity.this, CaptureStudentFeeActivity.class);
            intent.putExtra("STUDENT FEE", studentLevelFeeModel);
            startActivity(intent);
            finish();
        });

    }

    public void initPaymentHistoryAdapter() {
        // Each call replaces the adapter, passing the record and the installment last chosen for a
        // discount.
        paymentHistoryAdapter = new PaymentHistoryAdapter(this, studentLevelFeeModel, selectedTermforDiscount);
        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(this));
        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
    }


    /**
     * set the transportFee Info
     *
     * @param getTransportFeeForParentlist
     */
    public void setTransFeeinfo(List<FeeLineItemModel> getTransportFeeForParentlist) {

        // Reads the distance that ReadTask wrote, for example "12.3 km". The first token is the
        // value used for PERCENTAGE charges.
        String dista = txt_distance_school.getText().toString();

        String[] store = dista.split(" ");

        // Without a break, the last TRANSPORT item wins. A PERCENTAGE charge multiplies price per
        // unit by distance, so 5.0 and "12.3 km" give 61.5; any other charge type shows the flat
        // price.
        for (int i = 0; i < getTransportFeeForParentlist.size(); i++) {
            if (getTransportFeeForParentlist.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {

                if (getTransportFeeForParentlist.get(i).getChargeType().equalsIgnoreCase("PERCENTAGE")) {

                    double transfee = getTransportFeeForParentlist.get(i).getPricePerUnit() * Double.parseDouble(store[0]);

                    et_trans_fee_amount.setText(String.valueOf(transfee));

                } else {
                    et_trans_fee_amount.setText(String.valueOf(getTransportFeeForParentlist.get(i).getPricePerUnit()));
                }
                txt_transportfee_type.setText(getTransportFeeForParentlist.get(i).getFeeName());

            }
        }

        // Recomputes the total with the new transport amount.
        getTotalFee();
    }

    /**
     * Method used to initialize the student general configuration
     */
    public void initStudentGradeFeeadapter() {

        try {

            // A new adapter replaces the old one, so rows added earlier are dropped and only the
            // record's grade fee is loaded back.
            studentLevelFeeConfigAdapter = new StudentLevelFeeConfigAdapter(StudentLeveFeeActivity.this);
            student_level_fee_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            student_level_fee_recyclerview.setAdapter(studentLevelFeeConfigAdapter);

            if (studentLevelFeeModel.getGradeFee() != null) {
                studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
            }

        } catch (Exception e) {
            // The exception message is shown as a toast; a null studentLevelFeeModel ends here
            // after the adapter is attached.
            Toast.makeText(StudentLeveFeeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the first grade entry whose id equals the student's grade, ignoring case, and copies
     * its line items. It stores the copies in studentGradeFeemodel, gradeFeeBean and the record.
     * When no grade matches, all three get an empty list. Any exception is swallowed and the model
     * keeps its earlier contents.
     */
    public GradeFeeModel getStudentGradeFee() {
        try {
            List<FeeLineItemModel> feeitemList = new ArrayList<>();
            // A result list with at least one entry is needed before anything is rebuilt.
            if (gradeLevelFeeResults != null & gradeLevelFeeResults.getResult().size() > 0) {
                for (int i = 0; i < gradeLevelFeeResults.getResult().size(); i++) {
                    if (gradeLevelFeeResults.getResult().get(i).getGradeId() != null) {
                        if (gradeLevelFeeResults.getResult().get(i).getGradeId().equalsIgnoreCase(studentLevelFeeModel.getGradeId())) {
                            feeitemList.addAll(gradeLevelFeeResults.getResult().get(i).getFeeLineItems());
                            break;
                        }
                    }
                }

                // copy the items so later edits don't change the grade level results
                List<FeeLineItemModel> subsetfeelineitem = new ArrayList<>();
                subsetfeelineitem.clear();

                if (feeitemList.size() > 0) {
                    for (int i = 0; i < feeitemList.size(); i++) {
                        FeeLineItemModel subfeemodel = new FeeLineItemModel();
                        subfeemodel.setFeeScope(feeitemList.get(i).getFeeScope());
                        subfeemodel.setFeeDescription(feeitemList.get(i).getFeeDescription());
                        subfeemodel.setLineItemId(feeitemList.get(i).getLineItemId());
                        subfeemodel.setFeeName(feeitemList.get(i).getFeeName());
                        subfeemodel.setNumberOfUnits(feeitemList.get(i).getNumberOfUnits());
                        subfeemodel.setPricePerUnit(feeitemList.get(i).getPricePerUnit());
                        subfeemodel.setFeeGroup(feeitemList.get(i).getFeeGroup());
                        subfeemodel.setChargeType(feeitemList.get(i).getChargeType());
                        subfeemodel.setFixedFee(feeitemList.get(i).isFixedFee());
                        subfeemodel.setMandatoryFee(feeitemList.get(i).isMandatoryFee());
                        subfeemodel.setNumberOfUnits(feeitemList.get(i).getNumberOfUnits());
                        subfeemodel.setGradeId(feeitemList.get(i).getGradeId());
                        subfeemodel.setSchoolYear(feeitemList.get(i).getSchoolYear());
                        subfeemodel.setSchoolId(feeitemList.get(i).getSchoolId());
                        subfeemodel.setPricePerUnit(feeitemList.get(i).getPricePerUnit());
                        subfeemodel.setId(feeitemList.get(i).getId());

                        subsetfeelineitem.add(subfeemodel);

                    }
                }

                // The same list object is shared by the model, gradeFeeBean and the record, so an
                // edit through one is seen by the others.
                studentGradeFeemodel.setFeeLineItems(subsetfeelineitem);
                gradeFeeBean.add(subsetfeelineitem);
                studentLevelFeeModel.setGradeFee(subsetfeelineitem);
            }
        } catch (Exception e) {
        }


        // Returned even when nothing matched or an exception occurred, so callers always receive
        // the shared model.
        return studentGradeFeemodel;
    }

    /**
     * Method used to setup the Header Information
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);

        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            // Title combines the admin's school name and school year; the app name is used when no
            // admin is stored.
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // The subtitle is wrapped in small HTML tags so it renders smaller than the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_fee_info) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same back handling as the hardware back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {

        // The saved-state flag chooses between finishing with a slide animation and the default
        // back handling followed by a reminder toast.
        if (unsavedFeeExists) {
            finish();
            Utility.hideProgress();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            super.onBackPressed();
        } else {
            // The default back handling still runs in this branch; the toast that follows asks the
            // user to update the fee.
            super.onBackPressed();
            Utility.hideProgress();
            Toast.makeText(this, "Applied fee is not saved, please update the fee to exit", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Second step of the chain, started only after school-level items load with at least one
     * entry.
     */
    public void getGradeLevelFeeItemsbyYear() {

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

        // Without stored credentials no request is made and the chain stops.
        if (entity == null)
            return;

        gradeLevelFeeApi = SmartSchoolApp.getInstance().getApi().getGradeLevelFeeItemsbyYear(entity.getSchoolId(), entity.getSchoolYear());

        gradeLevelFeeApi.enqueue(new Callback<GetGradeLevelFeeitems>() {
            @Override
            public void onResponse(@NonNull Call<GetGradeLevelFeeitems> call, @NonNull Response<GetGradeLevelFeeitems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Runs for every successful HTTP response, before the body's status is
                        // checked, so payment plans load even when the grade request reports a
                        // failure status.
                        getPaymentTermsFee();
                        if (response.body().isStatus()) {
                            gradeLevelFeeResults = response.body();
                            if (gradeLevelFeeResults != null) {

                                // A record that already has a grade fee keeps it; only a record
                                // without one gets the grade's default items.
                                if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeFee() == null) {
                                    getStudentGradeFee();
                                    studentLevelFeeConfigAdapter.addItem(studentGradeFeemodel.getFeeLineItems());
                                }

                            } else {
                                Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The tag passed to parseError is the same string used by the other fee
                        // requests here.
                        APIError error = APIError.parseError(response, StudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetGradeLevelFeeitems> call, @NonNull Throwable t) {
                // Cancelled calls end silently; other failures show and log the error message.
                if (!call.isCanceled()) {
                    Toast.makeText(StudentLeveFeeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: " + t.getMessage());
                }

            }
        });


    }


    /**
     * ButterKnife routes all seven views here; each case keys on the clicked view's id.
     */
    @OnClick({R.id.btn_update_student_level_fee, R.id.img_edit_switch_fee, R.id.txt_add_more_studentlevel_fee, R.id.txt_transportfee_type, R.id.txt_payment_term_fee, R.id.btn_cancel_term_disc, R.id.btn_save_term_disc})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_student_level_fee:

                // Refreshes the total before saving; the save and update paths themselves read the
                // adapter and views directly.
                getTotalFee();

                // The placeholder text means no plan has been chosen yet. A chosen label without a
                // paymentTerm is refused the same way.
                if (txt_payment_term_fee.getText().toString().equalsIgnoreCase(getString(R.string.select_payment_term)) || paymentTerm == null) {
                    Toast.makeText(this, "Please select a Payment Term", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The button text doubles as state: Save creates a record, anything else updates
                // the existing one.
                if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {

                    saveStudentfee();
                } else {
                    updateStudentfee();
                }


                break;

            case R.id.img_edit_switch_fee:
                // The total is refreshed before edit mode flips, so it reflects the rows as they
                // were before the change.
                getTotalFee();
                if (enableEditFee) {
                    enableEditFee = false;
                    // The icon and the adapter's editable flag are switched together so what the
                    // user sees matches what the rows allow.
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

            case R.id.txt_add_more_studentlevel_fee:

                if (enableEditFee) {
                    // Opens the popup of INDIVIDUAL-scope fees that can be added to this student.
                    show_drop_down_to_select_option(txt_add_more_studentlevel_fee, "feeNames");
                } else {
                    Toast.makeText(this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.txt_transportfee_type:

                if (enableEditFee)
                    show_drop_down_to_select_option(txt_transportfee_type, "TransportFee");
                else
                    Toast.makeText(this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();

                break;

            case R.id.txt_payment_term_fee:
                if (enableEditFee) {
                    // Choosing a plan here also computes each installment amount from the current
                    // total.
                    show_drop_down_to_select_term_fee_option(txt_payment_term_fee, "type");
                } else {
                    Toast.makeText(this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_cancel_term_disc:

                // Clears the activity's own discount fields; the dialog in setupTermDiscountUI
                // clears its separate copies of these views.
                txt_tern_name.setText("");
                txt_term_feeamount.setText("");
                txt_discount_perc.setText("");
                et_term_discount_amount.setText("");
                et_discount_comment.setText("");

                break;

            case R.id.btn_save_term_disc:
                try {


                    // A two-step flow: Apply writes the discount into the installment and relabels
                    // the button Save. Save then persists the whole record.
                    if (btn_save_term_disc.getText().toString().equalsIgnoreCase("save")) {

                        // Both fields are required; an empty amount or comment stops here with an
                        // error on that field.
                        if (et_term_discount_amount.getText().toString().length() == 0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (et_discount_comment.getText().toString().length() == 0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (feePaymentTermsAdapter != null) {
                            // The adapter's installments, including any applied discounts, become
                            // the plan that is sent.
                            paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                            if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                                saveStudentfee();
                            } else {
                                updateStudentfee();
                            }
                        }
                    } else if (btn_save_term_disc.getText().toString().equalsIgnoreCase("Apply")) {

                        if (et_term_discount_amount.getText().toString().length() == 0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (et_discount_comment.getText().toString().length() == 0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (selectedTermforDiscount != null) {

                            // Text that is only whitespace passes the length check above but trims
                            // to empty, and is then parsed as 0.
                            selectedTermforDiscount.setDiscountAmount(Double.parseDouble(
                                    et_term_discount_amount.getText().toString().trim().isEmpty() ? "0" :
                                            et_term_discount_amount.getText().toString().trim()));
                            selectedTermforDiscount.setDiscountDescription(et_discount_comment.getText().toString());

                            if (feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null) {
                                for (int j = 0; j < feePaymentTermsAdapter.getItems().size(); j++) {
                                    // Installments are matched by name, ignoring case. The first
                                    // match is replaced with the edited installment.
                                    if (feePaymentTermsAdapter.getItems().get(j).getPaymentTermName().equalsIgnoreCase(selectedTermforDiscount.getPaymentTermName())) {
                                        feePaymentTermsAdapter.getItems().set(j, selectedTermforDiscount);
                                        break;
                                    }
                                }

                                paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());

                                // For example, installments 600 and 400 with a 50 discount on the
                                // second give 950.
                                studentFinalfee = getStudentFinalFee(feePaymentTermsAdapter.getItems());

                                // The next press of this button goes through the Save branch and
                                // sends the record.
                                btn_save_term_disc.setText("Save");
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Method to calculate the Student Final Fee
     *
     * @param paymentTermList
     */


    private double getStudentFinalFee(List<FeePaymentTerm> paymentTermList) {

        try {
            // Starts from 0 and adds each installment's amount minus its discount. A zero discount
            // simply adds the amount. If an exception is thrown, the partial sum reached so far is
            // returned and also kept in the field.
            studentFinalfee = 0;
            for (int i = 0; i < paymentTermList.size(); i++) {
                if (paymentTermList.get(i).getDiscountAmount() == 0) {
                    studentFinalfee = studentFinalfee + paymentTermList.get(i).getAmount();
                } else {
                    studentFinalfee = studentFinalfee + (paymentTermList.get(i).getAmount() - paymentTermList.get(i).getDiscountAmount());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return studentFinalfee;
    }

    public void setStudentFeeBean() {
        try {

            // A fresh bean is built on each call, so values left by a previous build do not carry
            // over.
            studentFeeBean = new StudentLevelFeeModel();

            CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
            // A missing admin makes this throw; the catch shows the message and the bean stays
            // partly filled.
            studentFeeBean.setCreatedBy(entity.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());

            if (studentLevelFeeConfigAdapter != null) {
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            }


            studentFeeBean.setSchoolId(entity.getSchoolId());
            studentFeeBean.setSchoolYear(entity.getSchoolYear());
            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());


            // The first TRANSPORT entry is changed in place, so the record's other fee list, which
            // refers to the same objects, sees the new price and name.
            if (otherFeeBean != null && otherFeeBean.size() > 0) {

                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null) {
                        if (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                            // A transport amount that is not a number throws here, and the
                            // remaining fields are never set.
                            otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                            otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                            break;
                        }
                    }
                }

                studentFeeBean.setOtherFee(otherFeeBean);
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            } else {
                // With no other fees, the list holds just the transport item picked in the
                // dropdown, or stays empty.
                otherFeeBean = new ArrayList<>();

                if (selectedTransportFee != null) {
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                }

                studentFeeBean.setOtherFee(otherFeeBean);
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            }

            // The plan is copied only into the bean, not into the record.
            if (paymentTerm != null) {
                studentFeeBean.setFeePaymentTerms(paymentTerm);

            }

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    public void saveStudentfee() {
        try {


            // The button stays locked while the request runs. Every failure path unlocks it, and
            // so does success in saveStudentFeeapi.
            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, true);
            studentFeeBean = new StudentLevelFeeModel();

            CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
            studentFeeBean.setCreatedBy(entity.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());

            studentFeeBean.setSchoolId(entity.getSchoolId());
            studentFeeBean.setSchoolYear(entity.getSchoolYear());
            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());

            // Identity fields are copied only when present, so null values never overwrite the
            // fresh bean's defaults.
            if (studentLevelFeeModel.getGradeId() != null) {
                studentFeeBean.setGradeId(studentLevelFeeModel.getGradeId());
            }

            if (studentLevelFeeModel.getClassId() != null) {
                studentFeeBean.setClassId(studentLevelFeeModel.getClassId());
            }

            if (studentLevelFeeModel.getFirstName() != null) {
                studentFeeBean.setFirstName(studentLevelFeeModel.getFirstName());
            }

            if (studentLevelFeeModel.getLastName() != null) {
                studentFeeBean.setLastName(studentLevelFeeModel.getLastName());
            }

            // A picked transport fee replaces the whole other fee list, dropping any other fees
            // the record had.
            if (selectedTransportFee != null) {

                otherFeeBean = new ArrayList<>();

                if (selectedTransportFee != null) {
                    otherFeeBean.add(selectedTransportFee);
                }

                studentFeeBean.setOtherFee(otherFeeBean);
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            }
            if (studentLevelFeeConfigAdapter != null) {
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            }


            // Whatever list results, its first TRANSPORT entry takes the amount and type currently
            // shown in the transport views.
            if (otherFeeBean != null && otherFeeBean.size() > 0) {


                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null) {
                        if (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                            otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                            otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                            break;
                        }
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

            // Unlike setStudentFeeBean, the plan is stored on both the bean and the record.
            if (paymentTerm != null) {
                studentFeeBean.setFeePaymentTerms(paymentTerm);
                studentLevelFeeModel.setFeePaymentTerms(paymentTerm);

            }

            // Request outcome is handled in saveStudentFeeapi's callback.
            saveStudentFeeapi(studentFeeBean);

        } catch (Exception e) {
            // Unlocks the button so a failure before the request is sent does not leave it
            // disabled.
            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    public void initPaymentTermAdapter() {

        // Each call attaches a new adapter. Installments are loaded only when studentFeeBean
        // carries a plan with a term list, together with its total due fee.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_payment_terms.setLayoutManager(layoutManager);
        feePaymentTermsAdapter = new ShowFeePaymentTermsAdapter(this, this);
        rv_payment_terms.setAdapter(feePaymentTermsAdapter);

        if (studentFeeBean != null && studentFeeBean.getFeePaymentTerms() != null && studentFeeBean.getFeePaymentTerms().getPaymentTerm() != null) {
            feePaymentTermsAdapter.addItems(studentFeeBean.getFeePaymentTerms().getPaymentTerm(), studentFeeBean.getTotalDueFee());
        }
    }

    public void updateStudentfee() {

        try {

            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, true);
            // The update body is the record itself, so every change below is made on
            // studentLevelFeeModel directly.
            studentFeeBean = studentLevelFeeModel;

            CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

            studentLevelFeeModel.setUpdatedBy(entity.getEmailId());
            studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());
            // Marks the record as not deleted on every update.
            studentLevelFeeModel.setDeleted(false);


            if (studentLevelFeeConfigAdapter != null) {
                // Grade fee rows come from the adapter, including any edits or added fees.
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());

            }

            studentLevelFeeModel.setSchoolId(entity.getSchoolId());
            studentLevelFeeModel.setSchoolYear(entity.getSchoolYear());

            // Same transport handling as in saving: update the first TRANSPORT entry in place, or
            // build a list from the picked transport item.
            if (otherFeeBean != null && otherFeeBean.size() > 0) {

                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null) {
                        if (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                            otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                            otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                            break;
                        }
                    }
                }
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            } else {
                otherFeeBean = new ArrayList<>();

                if (selectedTransportFee != null) {
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                }

                studentLevelFeeModel.setOtherFee(otherFeeBean);
            }
            if (paymentTerm != null) {
                studentLevelFeeModel.setFeePaymentTerms(paymentTerm);

            }
            // Request outcome is handled in updateStudentFeeapi's callback.
            updateStudentFeeapi(studentLevelFeeModel);

        } catch (Exception e) {
            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Method to show the options in the dropdown view
     */
    private void show_drop_down_to_select_option(TextView textView, String which) {
        // One popup serves two lists, chosen by which: "feeNames" for optional fees and
        // "TransportFee" for transport types.
        try {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equalsIgnoreCase("feeNames")) {
                // getFeeNames is called again for each use, and each call appends to
                // addMoreFeeList.
                if (getFeeNames().size() > 0) {
                    listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, getFeeNames()));
                } else {
                    Toast.makeText(this, getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }

            }


            if (which.equalsIgnoreCase("TransportFee")) {
                if (transportationLevelFeeList.size() > 0) {
                    // Removes repeated fee names, keeping the first item for each. For example,
                    // "Bus A", "Bus A", "Bus B" becomes two entries whose positions match
                    // tranpostFeeListFiltered.
                    transportfeeList = new ArrayList<>();
                    tranpostFeeListFiltered = new ArrayList<>();

                    for (FeeLineItemModel transFee : transportationLevelFeeList) {
                        if (!transportfeeList.contains(transFee.getFeeName())) {
                            transportfeeList.add(transFee.getFeeName());
                            tranpostFeeListFiltered.add(transFee);
                        }
                    }

                    listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, transportfeeList));
                } else {
                    Toast.makeText(this, getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }

            }

            listPopupWindow.setAnchorView(textView);
            // The popup width is a fixed 400 pixels and its height wraps the content.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {


                if (which.equalsIgnoreCase("feeNames")) {
                    try {

                        // If no entry in addMoreFeeList has the clicked name, this stays an empty
                        // item.
                        FeeLineItemModel feemodel = new FeeLineItemModel();
                        int flag = 1;
                        for (int i = 0; i < addMoreFeeList.size(); i++) {
                            if (getFeeNames().get(position).equalsIgnoreCase(addMoreFeeList.get(i).getFeeName())) {
                                feemodel.setFeeName(addMoreFeeList.get(i).getFeeName());
                                feemodel.setFeeGroup(addMoreFeeList.get(i).getFeeGroup());
                                feemodel.setFeeScope(addMoreFeeList.get(i).getFeeScope());
                                feemodel.setFeeDescription(addMoreFeeList.get(i).getFeeDescription());
                                feemodel.setMandatoryFee(addMoreFeeList.get(i).isMandatoryFee());
                                feemodel.setChargeType(addMoreFeeList.get(i).getChargeType());
                                feemodel.setFixedFee(addMoreFeeList.get(i).isFixedFee());
                                feemodel.setLineItemId(addMoreFeeList.get(i).getLineItemId());
                                feemodel.setDefaultFee(addMoreFeeList.get(i).isDefaultFee());
                                feemodel.setSchoolId(addMoreFeeList.get(i).getSchoolId());
                                feemodel.setSchoolYear(addMoreFeeList.get(i).getSchoolYear());
                                feemodel.setNumberOfUnits(addMoreFeeList.get(i).getNumberOfUnits());
                                feemodel.setPricePerUnit(addMoreFeeList.get(i).getPricePerUnit());
                                feemodel.setDeleted(addMoreFeeList.get(i).isDeleted());
                                feemodel.setId(addMoreFeeList.get(i).getId());
                                break;
                            }

                        }

                        if (studentLevelFeeConfigAdapter != null) {

                            // flag ends as 0 only when a row with the same name, ignoring case, is
                            // already in the adapter. An empty adapter leaves it at 1, so the fee
                            // is added.
                            for (int j = 0; j < studentLevelFeeConfigAdapter.getallFeedetails().size(); j++) {
                                if (getFeeNames().get(position).equalsIgnoreCase(studentLevelFeeConfigAdapter.getallFeedetails().get(j).getFeeName())) {
                                    Toast.makeText(StudentLeveFeeActivity.this, getFeeNames().get(position) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                    flag = 0;
                                    break;
                                } else {
                                    flag = 1;
                                }
                            }

                            if (flag == 1) {

                                // Adds the copied item, not the shared configuration object, so
                                // row edits do not change feeConfigList.
                                studentLevelFeeConfigAdapter.addSingleItem(feemodel);
                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if (which.equalsIgnoreCase("TransportFee")) {
                    if (tranpostFeeListFiltered != null && tranpostFeeListFiltered.size() > 0) {
                        // Shows the chosen name and its flat price per unit, and remembers the
                        // item for the save paths.
                        textView.setText(transportfeeList.get(position));
                        et_trans_fee_amount.setText(String.valueOf(tranpostFeeListFiltered.get(position).getPricePerUnit()));
                        selectedTransportFee = tranpostFeeListFiltered.get(position);
                    }
                }
                listPopupWindow.dismiss();
            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<String> getFeeNames() {
        // Returns names of INDIVIDUAL-scope items with a name, in feeConfigList order. Repeated
        // calls give the same list, so a popup position maps back to the same name.
        List<String> feeNamesList = new ArrayList<>();
        try {
            feeNamesList.clear();
            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int i = 0; i < feeConfigList.size(); i++) {
                    if (feeConfigList.get(i).getFeeScope() != null) {
                        if (feeConfigList.get(i).getFeeScope().equalsIgnoreCase("INDIVIDUAL")) {
                            if (feeConfigList.get(i).getFeeName() != null) {
                                feeNamesList.add(feeConfigList.get(i).getFeeName());
                                // Side effect: the item is appended to addMoreFeeList, which the
                                // add-more click handler searches by name.
                                addMoreFeeList.add(feeConfigList.get(i));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On an exception, the names gathered so far are still returned after the toast.
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }


        return feeNamesList;
    }


    public void getSchoolLevelFeeItemsbyYear() {
        // First step of the chain; the progress dialog is shown before the credentials check.
        Utility.showProgress(this, getString(R.string.processing));

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

        if (entity == null)
            return;

        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(entity.getSchoolId(), entity.getSchoolYear());

        schoolLevelFeeApi.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(@NonNull Call<GetFeeLineItems> call, @NonNull Response<GetFeeLineItems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            schoolLevelFeeResults = response.body();

                            // Only a non-empty result moves the chain to the grade-level request;
                            // an empty one ends it with a no-data toast.
                            if (schoolLevelFeeResults != null && schoolLevelFeeResults.getResult().size() > 0) {
                                feeConfigList.clear();
                                feeConfigList.addAll(schoolLevelFeeResults.getResult());
                                getGradeLevelFeeItemsbyYear();
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs after every response path, so the dialog is hidden whatever branch was
                    // taken.
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetFeeLineItems> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    Toast.makeText(StudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Reads the route from the student address to the school and shows the transportation fee dialog
     */

    private class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            // Starts as an empty string, which is returned when reading the URL throws.
            String data = "";

            try {
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            if (data == null) {
                Toast.makeText(StudentLeveFeeActivity.this, "No Routes are Add for this student", Toast.LENGTH_LONG).show();
            }

            return data;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {

                // An empty or non-JSON body throws here, and the catch at the end marks the fee as
                // saved-state without showing the dialog.
                JSONObject jObject = new JSONObject(result);

                JSONArray routes = jObject.getJSONArray("routes");

                if (routes != null && routes.length() >= 1) {
                    // Only the first leg of the first route is read; its distance text becomes the
                    // shown distance.
                    JSONObject jLegs = routes.getJSONObject(0).getJSONArray("legs").getJSONObject(0);

                    JSONObject distanceObj = jLegs.getJSONObject("distance");
                    distancetoSchool = distanceObj.getString("text");

                    txt_distance_school.setText(distancetoSchool);

                    boolean hastransportFee = false;

                    // If the record already has a TRANSPORT fee, its price times the distance
                    // becomes transfee and the dialog is skipped.
                    for (int k = 0; k < otherFeeBean.size(); k++) {
                        if (otherFeeBean.get(k).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                            String dista = txt_distance_school.getText().toString();
                            String[] Distancestore = dista.split(" ");
                            transfee = otherFeeBean.get(k).getPricePerUnit() * Double.parseDouble(Distancestore[0]);
                            hastransportFee = true;
                            break;
                        }
                    }

                    builder = new AlertDialog.Builder(StudentLeveFeeActivity.this);

                    View customLayouut = getLayoutInflater().inflate(R.layout.raw_transportation_fee_layout, null);

                    builder.setCancelable(false);
                    TextView txt_transportationfee = customLayouut.findViewById(R.id.txt_transportationfee);
                    // When no TRANSPORT fee exists, transfee keeps its earlier value, which is 0.0
                    // on first use.
                    txt_transportationfee.setText(String.valueOf(transfee));

                    // Accept shows the transport row. It recomputes from existing other fees, or
                    // fetches general fee items so getDefaultTransportFee can pick the default
                    // transport fee.
                    builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            item_transportation_fee.setVisibility(View.VISIBLE);
                            unsavedFeeExists = true;

                            if (hasOtherFee) {
                                setTransFeeinfo(otherFeeBean);
                            } else {
                                getGeneralFeelineItemByYear();
                            }

                        }
                    });
                    // Decline hides the transport row and sets hasOtherFee, so later logic treats
                    // other fees as already decided.
                    builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unsavedFeeExists = true;
                            dialog.dismiss();
                            hasOtherFee = true;
                            item_transportation_fee.setVisibility(View.GONE);
                        }
                    });
                    builder.setView(customLayouut);
                    // The dialog appears only when the record has no transport fee yet.
                    if (!hastransportFee) {
                        builder.show();
                    } else {
                        unsavedFeeExists = true;
                    }
                } else {
                    Toast.makeText(StudentLeveFeeActivity.this, "No Routes available for this address", Toast.LENGTH_LONG).show();
                }
                Log.d("chk", "Distance :" + distancetoSchool);
            } catch (Exception e) {
                unsavedFeeExists = true;
                Log.d("Background Task", e.toString());
            }

        }
    }

    /**
     * Method to Calculate the Distance from pickup Point to School
     */

    public Double findDistanceinKM(Address studentlat) {

        // The return value is 0 in every case; the real distance arrives later when ReadTask
        // updates the distance view.
        double distance = 0;
        try {

            // The school geo point is expected as "latitude,longitude"; a missing or malformed
            // value throws and is shown as a toast.
            String schooladdress = SmartSchoolApp.getInstance().getAdmin().getSchoolAddress().getGeoPoint();

            String[] reslatandlog = schooladdress.split(",");
            Location locationA = new Location("PickupPoint");
            locationA.setLatitude(studentlat.getLatitude());
            locationA.setLongitude(studentlat.getLongitude());

            Location locationB = new Location("School");
            locationB.setLatitude(Double.parseDouble(reslatandlog[0]));
            locationB.setLongitude(Double.parseDouble(reslatandlog[1]));


            // Builds a Google Directions request from the student's position to the school.
            String url = "https://maps.googleapis.com/maps/api/directions/json?" + "key=YOUR_GOOGLE_MAPS_API_KEY" + "&origin=" + locationA.getLatitude() + "," + locationA.getLongitude() + "&destination=" + locationB.getLatitude() + "," + locationB.getLongitude() + "&sensor=false";


            // Runs on a background thread; onPostExecute then parses the response on the main
            // thread.
            ReadTask downloadTask = new ReadTask();
            // Start downloading json data from Google Directions API
            downloadTask.execute(url);

        } catch (Exception e) {
            Toast.makeText(StudentLeveFeeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return distance;
    }

    /**
     * Turns an address string into coordinates off the main thread and, when one is found, starts
     * the distance lookup.
     */
    public class GetLocationAsyncTask extends AsyncTask<Void, Void, Address> {

        private String strAddress;

        public GetLocationAsyncTask(String srtaddress) {
            this.strAddress = srtaddress;
        }

        @Override
        protected Address doInBackground(Void... voids) {

            Geocoder coder = new Geocoder(StudentLeveFeeActivity.this);
            List<Address> addressList;

            try {

                // Asks the geocoder for at most one match; toasts are posted to the UI thread
                // because this runs in the background.
                addressList = coder.getFromLocationName(strAddress, 1);
                if (addressList == null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(StudentLeveFeeActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (addressList.size() == 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(StudentLeveFeeActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                if (addressList != null && addressList.size() > 0) {
                    // Stores the first match, or null, in the activity field that onPostExecute
                    // checks.
                    studentlocation = addressList.get(0);
                } else {
                    studentlocation = null;
                }
            } catch (final IOException ex) {
                ex.printStackTrace();

                runOnUiThread(new Runnable() {
                    public void run() {

                        // The error toast is skipped when the activity is already finishing.
                        if (!StudentLeveFeeActivity.this.isFinishing())
                            Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            return studentlocation;
        }

        @Override
        protected void onPostExecute(Address studentlat) {
            super.onPostExecute(studentlat);

            // The distance lookup starts only when geocoding produced a match.
            if (studentlat != null && studentlocation != null) {
                findDistanceinKM(studentlocation);
            }
        }
    }


    /**
     * Entry point of the transport chain: geocode, then directions, then the transport dialog.
     */
    public void studentLeveFeeActivityAddress(String srtaddress) {
        new GetLocationAsyncTask(srtaddress).execute();
    }

    public void saveStudentFeeapi(StudentLevelFeeModel studentFeeBean) {
        // The progress dialog is hidden on each response branch, and on failure unless the call
        // was cancelled.
        Utility.showProgress(this, getString(R.string.processing));

        singleStudentApi = SmartSchoolApp.getInstance().getApi().saveStudentFee(studentFeeBean);

        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            // On success, the record counts as saved. The button turns to Update
                            // so later presses call the update path, and the capture button is
                            // shown.
                            unsavedFeeExists = true;
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            btn_update_student_level_fee.setText(getString(R.string.update));
                            btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                            // Resets the discount flow to its Apply step, clears its fields and
                            // hides the term details block.
                            btn_save_term_disc.setText("Apply");
                            btn_cancel_term_disc.performClick();
                            ll_term_details.setVisibility(View.GONE);
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Reloads the saved record so the screen shows server values such as
                            // the final total.
                            getIndividualStudentFee();

                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                        APIError error = APIError.parseError(response, StudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                    e.printStackTrace();
                    Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                // Unlocks the button even for a cancelled call, so it never stays disabled after a
                // failure.
                Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    Toast.makeText(StudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    public void updateStudentFeeapi(StudentLevelFeeModel studentFeeBean) {
        Utility.showProgress(this, getString(R.string.processing));

        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateStudentFee(studentFeeBean);

        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            // Unlike saving, a successful update also refreshes the available
                            // payment plans before reloading the record.
                            getPaymentTermsFee();
                            btn_save_term_disc.setText("Apply");
                            btn_cancel_term_disc.performClick();
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            ll_term_details.setVisibility(View.GONE);
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                        APIError error = APIError.parseError(response, StudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                    e.printStackTrace();
                    Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    Toast.makeText(StudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Adds the transport amount to the adapter's total; for example, 12000 and "61.5" give
     * 12061.5.
     */
    public Double getTotalFee() {


        try {

            if (studentLevelFeeConfigAdapter != null) {
                studentTotalfee = studentLevelFeeConfigAdapter.feeTotal();
            }

            // Non-numeric transport text throws here, so the adapter total alone is kept and
            // returned.
            studentTotalfee = studentTotalfee + Double.parseDouble(et_trans_fee_amount.getText().toString().trim());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return studentTotalfee;
    }

    public void getGeneralFeelineItemByYear() {
        Utility.showProgress(this, getString(R.string.processing));

        // Uses the credentials cached in onCreate; without them no request is made, though the
        // progress dialog was already shown.
        if (entity == null)
            return;

        transportationLevelFeeItemsCall = SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), entity.getSchoolYear());

        transportationLevelFeeItemsCall.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(@NonNull Call<GetFeeLineItems> call, @NonNull Response<GetFeeLineItems> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            generalLevelFeeResults = response.body().getResult();

                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {
                                for (int i = 0; i < generalLevelFeeResults.size(); i++) {
                                    // Each TRANSPORT item is appended; an item with no fee group
                                    // throws and ends in the catch below.
                                    if (generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                        transportationLevelFeeList.add(generalLevelFeeResults.get(i));
                                    }
                                }
                                // Picks the default transport fee from the list just collected and
                                // shows its amount.
                                getDefaultTransportFee();

                            } else {
                                Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetFeeLineItems> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    Toast.makeText(StudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    private void getPaymentTermsFee() {
        // Called at the end of the grade-level response, on opening the payment terms tab and
        // after a successful update.
        Utility.showProgress(this, getString(R.string.processing));

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

        if (entity == null)
            return;

        installmentsListModelCall = SmartSchoolApp.getInstance().getApi().getPaymentTermFee(entity.getSchoolId(), entity.getSchoolYear());

        installmentsListModelCall.enqueue(new Callback<FeePaymentTerms>() {
            @Override
            public void onResponse(@NonNull Call<FeePaymentTerms> call, @NonNull Response<FeePaymentTerms> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().getStatus()) {
                            installmentsLevelFeeResults = response.body();
                            // The popup labels are cleared here and rebuilt from these plans each
                            // time the dropdown opens.
                            termFeeType.clear();
                            if (installmentsLevelFeeResults == null || installmentsLevelFeeResults.getResult().size() <= 0) {
                                Utility.hideProgress();
                                Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<FeePaymentTerms> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }


    private void show_drop_down_to_select_term_fee_option(TextView textView, String which) {
        try {
            // Both lists are cleared and refilled together so a clicked position always points at
            // the matching plan.
            termFeeType.clear();
            termsListSelected.clear();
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
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                if (which.equalsIgnoreCase("type")) {

                    textView.setText(termFeeType.get(position));
                    textView.setTextColor(getResources().getColor(R.color.black));
                    // The chosen plan object from the response becomes paymentTerm, so later
                    // discount edits change that response object too.
                    paymentTerm = termsListSelected.get(position);

                    if (paymentTerm != null && paymentTerm.getPaymentTerm() != null && paymentTerm.getPaymentTerm().size() > 0) {

                        for (int j = 0; j < paymentTerm.getPaymentTerm().size(); j++) {

                            FeePaymentTerm paymentTerm1 = paymentTerm.getPaymentTerm().get(j);

                            // Each installment gets its percentage of the current total. For
                            // example, a total of 10000 with 40% and 60% installments gives 4000
                            // and 6000. Choosing again recomputes from the latest total.
                            paymentTerm1.setAmount(percentageConverter(paymentTerm.getPaymentTerm().get(j).getPercentage(), getTotalFee()));
                        }

                    }

                }

                listPopupWindow.dismiss();
            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getStudentTranscations() {
        Utility.showProgress(this, getString(R.string.processing));

        // Queries by the profile's student id, so the student's transactions depend on
        // getStudentInfo having returned.
        getStudentTransactionCall = SmartSchoolApp.getInstance().getApi()
                .getTransactionsbyStudentId(entity.getSchoolId(), entity.getSchoolYear(), studentBean.getStudentId());

        getStudentTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(@NonNull Call<CaptureStudentFeeModel> call, @NonNull Response<CaptureStudentFeeModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                getTransctionResult = response.body().getResult();

                                // Two sorts in a row: Collections.sort is stable, so the result is
                                // newest payment date first, with equal dates kept in ascending
                                // term name order.
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean lhs, CaptureStudentFeeModel.TransactionBean rhs) {
                                        return lhs.getPaymentTermName().compareTo(rhs.getPaymentTermName());
                                    }
                                });

                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean lhs, CaptureStudentFeeModel.TransactionBean rhs) {
                                        // -1 - less than, 1 - greater than, 0 - equal, all inversed for descending

                                        if (rhs.getPaymentDate() != null && lhs.getPaymentDate() != null) {
                                            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            try {
                                                return outputFormat.parse(rhs.getPaymentDate()).compareTo(outputFormat.parse(lhs.getPaymentDate()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                return 0;
                                            }
                                        }
                                        return 0;
                                    }
                                });

                                // Fills the adapter that the history tab created just before
                                // starting this request.
                                paymentHistoryAdapter.addItems(getTransctionResult);

                            } else {
                                Utility.hideProgress();
                                // With no result list, an empty adapter with the no-data text
                                // replaces the current one.
                                paymentHistoryAdapter = new PaymentHistoryAdapter(StudentLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                View v = rv_transc_hsitory.getEmptyView();
                                TextView emptyRetry = v.findViewById(R.id.empty);
                                emptyRetry.setText(getString(R.string.no_data));
                                Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            paymentHistoryAdapter = new PaymentHistoryAdapter(StudentLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            View v = rv_transc_hsitory.getEmptyView();
                            TextView emptyRetry = v.findViewById(R.id.empty);
                            emptyRetry.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        paymentHistoryAdapter = new PaymentHistoryAdapter(StudentLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                        View v = rv_transc_hsitory.getEmptyView();
                        TextView emptyRetry = v.findViewById(R.id.empty);
                        emptyRetry.setText(getString(R.string.no_data));
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CaptureStudentFeeModel> call, @NonNull Throwable t) {
                Utility.hideProgress();
                Toast.makeText(StudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Only the first transaction, which is the newest after sorting, is used. Its paid amount goes
     * onto the installment with the same name; for example, a latest "Term 2" payment of 3000 sets
     * Term 2's paid amount to 3000. The list is then loaded into the term adapter with the
     * record's total due fee.
     */
    public void setPaymentTermsAdapterUI(List<FeePaymentTerm> feePaymentTerms) {

        for (int i = 0; i < feePaymentTerms.size(); i++) {
            if (getTransctionResult != null && getTransctionResult.size() > 0) {
                if (feePaymentTerms.get(i).getPaymentTermName().equalsIgnoreCase(getTransctionResult.get(0).getPaymentTermName())) {
                    feePaymentTerms.get(i).setPaidAmount(getTransctionResult.get(0).getPaidAmount());
                }
            }
        }

        if (feePaymentTermsAdapter != null) {
            feePaymentTermsAdapter.addItems(feePaymentTerms, studentLevelFeeModel.getTotalDueFee());
        }

    }

    public void setupTermDiscountUI(FeePaymentTerm paymentTerm, int position) {

        // Builds the discount dialog from its own layout; these local views share names with the
        // activity's bound fields but are separate views.
        builder = new AlertDialog.Builder(this);
        View customLayouut = getLayoutInflater().inflate(R.layout.term_details_dialog, null);

        builder.setCancelable(false);
        TextView txt_tern_name = customLayouut.findViewById(R.id.txt_tern_name);
        TextView txt_term_feeamount = customLayouut.findViewById(R.id.txt_term_feeamount);
        TextView txt_discount_perc = customLayouut.findViewById(R.id.txt_discount_perc);
        EditText et_term_discount_amount = customLayouut.findViewById(R.id.et_term_discount_amount);
        EditText et_discount_comment = customLayouut.findViewById(R.id.et_discount_comment);
        Button btn_cancel_term_disc = customLayouut.findViewById(R.id.btn_cancel_term_disc);
        Button btn_save_term_disc = customLayouut.findViewById(R.id.btn_save_term_disc);


        builder.setView(customLayouut);
        final AlertDialog show = builder.show();


        // The installment passed in is edited directly, and it is also remembered for the
        // activity-level Apply handler.
        selectedTermforDiscount = paymentTerm;
        txt_tern_name.setText(paymentTerm.getPaymentTermName());
        txt_term_feeamount.setText("" + paymentTerm.getTotalAmount());
        txt_discount_perc.setText("" + paymentTerm.getDiscountPercentage());
        et_term_discount_amount.setText("" + paymentTerm.getDiscountAmount());
        et_discount_comment.setText(paymentTerm.getDiscountDescription() != null ? paymentTerm.getDiscountDescription() : "");

        double paymentAmount = paymentTerm.getAmount();

        // The input filter keeps the discount between 0 and the installment amount, and the hint
        // shows that maximum.
        et_term_discount_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, paymentAmount)});
        et_term_discount_amount.setHint("Max allowed is " + paymentAmount);


        et_term_discount_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the entered amount as a percentage of the installment, for example 250 of
                // 1000 as 25.0; an empty field shows 0.
                if (editable.length() > 0) {
                    txt_discount_perc.setText(String.valueOf(amountToPerc(editable.toString(), paymentTerm.getAmount())));
                }

                if (editable.length() == 0) {
                    txt_discount_perc.setText("0");
                }
            }
        });

        // Cancel clears the dialog fields and closes the dialog without touching the installment.
        btn_cancel_term_disc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

                    // Same two-step Apply then Save flow as the activity's own button, but a
                    // missing field only shows an error, and the dialog closes after Save starts
                    // the request.
                    if (btn_save_term_disc.getText().toString().equalsIgnoreCase("save")) {

                        if (et_term_discount_amount.getText().toString().length() == 0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(StudentLeveFeeActivity.this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                        } else if (et_discount_comment.getText().toString().length() == 0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(StudentLeveFeeActivity.this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                        } else if (feePaymentTermsAdapter != null) {
                            // Goes through the outer instance because the method parameter named
                            // paymentTerm hides the activity field.
                            StudentLeveFeeActivity.this.paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                            if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                                saveStudentfee();
                                show.dismiss();
                            } else {
                                updateStudentfee();
                                show.dismiss();
                            }
                        }
                    } else if (btn_save_term_disc.getText().toString().equalsIgnoreCase("Apply")) {

                        if (et_term_discount_amount.getText().toString().length() == 0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(StudentLeveFeeActivity.this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                        } else if (et_discount_comment.getText().toString().length() == 0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(StudentLeveFeeActivity.this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                        } else if (selectedTermforDiscount != null) {

                            // Whitespace-only input trims to empty and is parsed as 0.
                            selectedTermforDiscount.setDiscountAmount(Double.parseDouble(
                                    et_term_discount_amount.getText().toString().trim().isEmpty() ? "0" :
                                            et_term_discount_amount.getText().toString().trim()));
                            selectedTermforDiscount.setDiscountDescription(et_discount_comment.getText().toString());

                            if (feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null) {
                                for (int j = 0; j < feePaymentTermsAdapter.getItems().size(); j++) {
                                    if (feePaymentTermsAdapter.getItems().get(j).getPaymentTermName().equalsIgnoreCase(selectedTermforDiscount.getPaymentTermName())) {
                                        feePaymentTermsAdapter.getItems().set(j, selectedTermforDiscount);
                                        break;
                                    }
                                }

                                if (feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null) {
                                    StudentLeveFeeActivity.this.paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                                }

                                // Recomputes the final fee from the adapter's installments after
                                // the discount is applied.
                                studentFinalfee = getStudentFinalFee(feePaymentTermsAdapter.getItems());

                                btn_save_term_disc.setText("Save");
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public Double amountToPerc(String amountentered, double totalpayableamt) {

        Double finaldiscount;
        // Divides the amount by one percent of the total, then rounds to two places; 333 of 1000
        // gives 33.3. A zero total divides by zero, which with doubles gives Infinity or NaN, and
        // non-numeric text throws NumberFormatException.
        double discperc = totalpayableamt / 100.00;

        finaldiscount = Double.parseDouble(amountentered) / discperc;

        return Utility.roundDouble(finaldiscount, 2);
    }

    public Double percToAmount(double discperc, double totalamount) {

        double finaldisc;

        // Turns a percentage back into an amount rounded to two places; 12.5 percent of 1000 gives
        // 125.0.
        finaldisc = totalamount * (discperc / 100.00);

        return Utility.roundDouble(finaldisc, 2);
    }

    public String finalDiscountedAmountFromPerc(double discperc, double totalamount) {

        double finaldisc, tempca;

        // Returns what remains after the percentage discount, as text; 12.5 percent off 1000 gives
        // "875.0".
        tempca = discperc / 100.00;
        tempca = tempca * totalamount;

        finaldisc = totalamount - tempca;

        return String.valueOf(Utility.roundDouble(finaldisc, 2));
    }


    public void getIndividualStudentFee() {
        // Reloads the student's fee record for the school year and redraws the screen from it.
        Utility.showProgress(this, getString(R.string.processing));

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

        if (entity == null)
            return;

        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getIndividualStudentLevelFeeitems(entity.getSchoolId(),
                entity.getSchoolYear(), studentLevelFeeModel.getStudentId());

        studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetIndividualStudentFeeResponse> call, @NonNull Response<GetIndividualStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            if (response.body().getResult() != null) {
                                // The server copy replaces the record, so the save paths read it
                                // from here on.
                                studentLevelFeeModel = response.body().getResult();

                                // The currency symbol is drawn at an absolute size of 35 pixels,
                                // then the record's final total is appended.
                                SpannableString ssCurrency = new SpannableString(Util.getCurrencySymbol("INR"));
                                ssCurrency.setSpan(new AbsoluteSizeSpan(35), 0, ssCurrency.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                txt_fee_gran_total.setText(ssCurrency + " " + studentLevelFeeModel.getFinalTotalAmount());

                                // Aliasing studentFeeBean to the record lets
                                // initPaymentTermAdapter load the saved installments and total due
                                // fee.
                                studentFeeBean = studentLevelFeeModel;
                                initPaymentHistoryAdapter();
                                initPaymentTermAdapter();
                                initStudentGradeFeeadapter();
                            }

                        } else {
                            Toast.makeText(StudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        APIError error = APIError.parseError(response, StudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(StudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(StudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<GetIndividualStudentFeeResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentLeveFeeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: " + t.getMessage());
                    // A failure shows both the error message and the connection toast.
                    Toast.makeText(StudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    public double percentageConverter(double percentage, double total) {
        // Plain percentage without rounding; 40 percent of 10000 gives 4000.0.
        return total * (percentage / 100.0);
    }


    public void getDefaultTransportFee() {
        // A new item is built for the default transport fee; this local variable hides the
        // transfee field of the same name.
        FeeLineItemModel transfee = new FeeLineItemModel();
        try {


            String dista = txt_distance_school.getText().toString();

            String[] Distancestore = dista.split(" ");
            // Any other fees are dropped, so afterwards the list holds at most the default
            // transport fee.
            otherFeeBean.clear();

            for (int i = 0; i < transportationLevelFeeList.size(); i++) {
                // The first TRANSPORT item marked as the default is used and the loop stops there.
                if (transportationLevelFeeList.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")
                        && transportationLevelFeeList.get(i).isDefaultFee()) {

                    // The price is taken from the amount view before that view is updated below;
                    // the save paths later overwrite the price from the view anyway.
                    transfee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString().trim()));
                    transfee.setChargeType(transportationLevelFeeList.get(i).getChargeType());
                    transfee.setCreatedBy(transportationLevelFeeList.get(i).getCreatedBy());
                    transfee.setCreatedOn(transportationLevelFeeList.get(i).getCreatedOn());
                    transfee.setDefaultFee(transportationLevelFeeList.get(i).isDefaultFee());
                    transfee.setDeleted(false);
                    transfee.setFeeName(transportationLevelFeeList.get(i).getFeeName());
                    transfee.setFeeGroup(transportationLevelFeeList.get(i).getFeeGroup());
                    transfee.setId(transportationLevelFeeList.get(i).getId());
                    transfee.setSchoolId(transportationLevelFeeList.get(i).getSchoolId());
                    transfee.setSchoolYear(transportationLevelFeeList.get(i).getSchoolYear());
                    transfee.setUpdatedBy(transportationLevelFeeList.get(i).getUpdatedBy());
                    transfee.setUpdatedOn(transportationLevelFeeList.get(i).getUpdatedOn());

                    otherFeeBean.add(transfee);

                    // A PERCENTAGE charge is price per unit times distance, for example 5.0 over
                    // "12.3 km" giving 61.5; otherwise the flat price is shown.
                    if (transportationLevelFeeList.get(i).getChargeType().equalsIgnoreCase("PERCENTAGE")) {

                        double distanceFee = transportationLevelFeeList.get(i).getPricePerUnit() * Double.parseDouble(Distancestore[0]);

                        et_trans_fee_amount.setText(String.valueOf(distanceFee));

                    } else {
                        et_trans_fee_amount.setText(String.valueOf(transportationLevelFeeList.get(i).getPricePerUnit()));
                    }
                    txt_transportfee_type.setText(transportationLevelFeeList.get(i).getFeeName());

                    // Refreshes the total with the new transport amount.
                    getTotalFee();

                    break;

                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Get Student Info
     *
     * @param studentId
     */
    private void getStudentInfo(String studentId) {

        // Uses the admin's school id; a missing admin throws before the request is made.
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),
                studentId);

        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetStudentProfileResponse> call, @NonNull Response<GetStudentProfileResponse> response) {

                try {
                    if (response.isSuccessful()) {

                        // A false status is ignored silently, leaving the contact views unchanged.
                        if (response.body().isStatus()) {

                            studentBean = response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                            }
                        }
                    } else {

                        // parseError is called only for its own side effects; its result is not
                        // shown here.
                        APIError.parseError(response, StudentLeveFeeActivity.this, "get_student_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetStudentProfileResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }

            }
        });
    }

    /**
     * here set the student information
     *
     * @param student
     */

    public void setStudentInfo(StudentCompleteDetailsBean student) {
        try {
            // Fills the name and id, then the primary contact for the relation named in the
            // profile.
            txt_studentname_fee.setText(student.getFirstName() + " " + student.getLastName());
            txt_student_id_fee.setText(student.getStudentId());


            if (student.getPrimaryContact() != null && !student.getPrimaryContact().isEmpty()) {
                // The father and mother branches are both reached only when parent1 is present;
                // the mother's details come from parent2.
                if (student.getParent1() != null) {
                    if (student.getPrimaryContact().equalsIgnoreCase("FATHER")) {
                        if (student.getParent1().getLastName() != null) {
                            // Without a last name, only the first name is shown.
                            txt_prim_name.setText(student.getParent1().getFirstName() + " " + student.getParent1().getLastName());
                        } else {
                            txt_prim_name.setText(student.getParent1().getFirstName());
                        }

                        if (student.getParent1().getPhoneNo() != null) {
                            txt_prim_contactno.setText(student.getParent1().getPhoneNo());
                        }

                        if (student.getParent1().getEmailId() != null) {
                            txt_prim_email.setText(student.getParent1().getEmailId());
                        }

                        txt_prim_relation.setText("FATHER");


                    } else if (student.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        txt_prim_relation.setText("MOTHER");
                        if (student.getParent2() != null) {
                            if (student.getParent2().getFirstName() != null && student.getParent2().getLastName() != null) {
                                txt_prim_name.setText(student.getParent2().getFirstName() + " " + student.getParent2().getLastName());
                            }
                            if (student.getParent2().getPhoneNo() != null) {
                                txt_prim_contactno.setText(student.getParent2().getPhoneNo());
                            }

                            if (student.getParent2().getEmailId() != null) {
                                txt_prim_email.setText(student.getParent2().getEmailId());
                            }
                        }


                    }
                }


                if (student.getGuardian() != null) {

                    // The guardian branch is checked separately from the parent branches and fills
                    // the same contact views.
                    if (student.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                        txt_prim_relation.setText("GUARDIAN");
                        if (student.getGuardian() != null) {
                            if (student.getGuardian().getFirstName() != null && student.getGuardian().getLastName() != null) {
                                txt_prim_name.setText(student.getGuardian().getFirstName() + " " + student.getGuardian().getLastName());
                            }
                            if (student.getGuardian().getPhoneNo() != null) {
                                txt_prim_contactno.setText(student.getGuardian().getPhoneNo());
                            }

                            if (student.getGuardian().getEmailId() != null) {
                                txt_prim_email.setText(student.getGuardian().getEmailId());
                            }
                        }
                    }
                }
            }

            // A student who needs transport starts the geocode and directions chain, which later
            // offers the transport fee dialog.
            if (student.isRequiresTransportation()) {

                unsavedFeeExists = true;

                studentLeveFeeActivityAddress(student.getAddress().getFullAddress());
                iv_transportation.setVisibility(View.VISIBLE);

            } else {
                // Without transport, the transport row and icon are hidden and the distance reads
                // "-".
                unsavedFeeExists = true;
                item_transportation_fee.setVisibility(View.GONE);
                iv_transportation.setVisibility(View.GONE);
                txt_distance_school.setText("-");
            }
        } catch (Exception e) {

        }


    }
}
