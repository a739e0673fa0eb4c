/*
 * Screen where an admin reviews and edits one student's fee record. The record covers grade-level
 * fee rows, optional individual fees, a transportation fee derived from the home-to-school
 * distance, a chosen payment term with per-installment discounts, and the payment history. init
 * reads the StudentLevelFeeModel passed under the "STUDENT FEE" extra and starts two asynchronous
 * chains: school fees, then grade fees, then the payment term catalog; and the student profile,
 * then geocoding of the address, a directions lookup, a transport prompt, the general fee items
 * and the default transport fee. The record, otherFeeBean, paymentTerm and the text of
 * et_trans_fee_amount are shared state that the save, update and total methods read back. A save
 * or update posts the assembled model, and a successful reply reloads the record through
 * getIndividualStudentFee, which rebuilds all three adapters.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.activities;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetIndividualStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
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
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.PaymentHistoryAdapter;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.ShowFeePaymentTermsAdapter;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.StudentLevelFeeConfigAdapter;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.StudentFeeUpdateFragment;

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
 * The three panes of viewanim_studentfee are child 0 for fee details, 1 for payment terms and 2
 * for payment history, and sg_student_fee switches between them. Whether a click saves or updates
 * is decided by comparing the text of btn_update_student_level_fee with the save string, so that
 * label acts as state and not only as display.
 */
public class StudentLevelFeeUpdateActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_studentname_fee)
    TextView txt_studentname_fee;
    @BindView(R.id.txt_student_id_fee)
    TextView txt_student_id_fee;
    @BindView(R.id.iv_transportation)
    ImageView iv_transportation;

    /**
     * Shows the route distance text from the directions reply, such as "12.3 km", or "-" when the
     * student needs no transportation; the transport fee methods read it back through
     * StudentFeeUpdateFragment.distanceKm.
     */
    @BindView(R.id.txt_distance_school)
    TextView txt_distance_school;
    @BindView(R.id.item_transportation_fee)
    LinearLayout item_transportation_fee;

    @BindView(R.id.txt_tern_name)
    TextView txt_tern_name;
    @BindView(R.id.txt_term_feeamount)
    TextView txt_term_feeamount;
    @BindView(R.id.txt_discount_perc)
    TextView txt_discount_perc;
    @BindView(R.id.ll_term_details)
    LinearLayout ll_term_details;
    @BindView(R.id.et_term_discount_amount)
    EditText et_term_discount_amount;
    @BindView(R.id.et_discount_comment)
    EditText et_discount_comment;
    /**
     * Edit toggle icon; its image follows enableEditFee, switching between edit_switch_ic and
     * edit_switch_ic_off.
     */
    @BindView(R.id.img_edit_switch_fee)
    ImageView btn_edit_fee;
    @BindView(R.id.txt_add_more_studentlevel_fee)
    TextView txt_add_more_studentlevel_fee;
    /**
     * Its label is the save string for a new record and the update string once the record has an
     * id or after a successful save; onclick and the discount dialog branch on that label.
     */
    @BindView(R.id.btn_update_student_level_fee)
    Button btn_update_student_level_fee;
    @BindView(R.id.txt_fee_gran_student_total)
    TextView txt_fee_gran_total;
    @BindView(R.id.txt_transportfee_type)
    TextView txt_transportfee_type;

    /**
     * Its label moves between "Apply" and "Save": "Apply" stores a discount on the selected term
     * only, and "Save" then sends the whole record. Both are compared ignoring case.
     */
    @BindView(R.id.btn_save_term_disc)
    Button btn_save_term_disc;
    @BindView(R.id.btn_cancel_term_disc)
    Button btn_cancel_term_disc;
    @BindView(R.id.btn_capture_schoollevel_fee)
    Button btn_capture_schoollevel_fee;
    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;
    @BindView(R.id.rb_fee_details)
    RadioButton rb_fee_details;
    @BindView(R.id.rb_payment_terms)
    RadioButton rb_payment_terms;
    /**
     * Shows the select_payment_term string until a term is picked; the update button refuses to go
     * on while that text is still here.
     */
    @BindView(R.id.txt_payment_term_fee)
    TextView txt_payment_term_fee;
    @BindView(R.id.txt_prim_name)
    TextView txt_prim_name;
    @BindView(R.id.txt_prim_contactno)
    TextView txt_prim_contactno;
    @BindView(R.id.txt_prim_email)
    TextView txt_prim_email;
    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;
    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;
    @BindView(R.id.student_level_fee_recyclerview)
    RecyclerView student_level_fee_recyclerview;
    /**
     * Holds the transport fee as plain numeric text. getTotalFee, the save and update builders and
     * getDefaultTransportFee all run Double.parseDouble on it, so any non-numeric text makes those
     * steps throw.
     */
    @BindView(R.id.et_trans_fee_amount)
    TextView et_trans_fee_amount;
    @BindView(R.id.sg_student_fee)
    SegmentedGroup sg_student_fee;
    @BindView(R.id.rv_payment_terms)
    SuperRecyclerView rv_payment_terms;
    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;
    /**
     * Admin credentials captured in onCreate; getGeneralFeelineItemByYear and
     * getStudentTranscations read this field, while the other fetch methods read the admin afresh.
     */
    CredentialBean entity;
    /**
     * Term whose discount is being edited, set when setupTermDiscountUI opens. The "Apply" branch
     * of onclick writes into it, and it is handed to every new PaymentHistoryAdapter.
     */
    FeePaymentTerm selectedTermforDiscount;
    /**
     * Outgoing payload: a fresh model from setStudentFeeBean or saveStudentfee, or the same object
     * as studentLevelFeeModel after updateStudentfee and after a reload. initPaymentTermAdapter
     * lists its payment terms.
     */
    private StudentLevelFeeModel studentFeeBean;
    /**
     * Transport fee picked in the TransportFee dropdown. It is the list entry itself, so a save
     * path that sets its price changes that entry in tranpostFeeListFiltered as well.
     */
    private FeeLineItemModel selectedTransportFee;
    /**
     * Payment term catalog for the school year, filled by getPaymentTermsFee and read by the term
     * dropdown when it opens.
     */
    private FeePaymentTerms installmentsLevelFeeResults;

    AlertDialog.Builder builder;
    private Address studentlocation;
    /**
     * termFeeType and termsListSelected are filled in step by
     * show_drop_down_to_select_term_fee_option, so position i of the name list matches position i
     * of the term list.
     */
    private List<String> termFeeType = new ArrayList<>();
    private List<FeeTermBean> termsListSelected = new ArrayList<>();
    private StudentLevelFeeConfigAdapter studentLevelFeeConfigAdapter;
    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;
    private GetGradeLevelFeeitems gradeLevelFeeResults;
    private ShowFeePaymentTermsAdapter feePaymentTermsAdapter;
    private PaymentHistoryAdapter paymentHistoryAdapter;
    /**
     * The student's fee record: first the intent extra, later replaced by the server copy in
     * getIndividualStudentFee. updateStudentfee edits it in place and sends it.
     */
    private StudentLevelFeeModel studentLevelFeeModel;
    private ListPopupWindow listPopupWindow;
    private GetFeeLineItems schoolLevelFeeResults;
    private FeeTermBean paymentTerm;

    private Call<FeePaymentTerms> installmentsListModelCall;
    private Call<CommonResponse> singleStudentApi;
    private List<FeeLineItemModel> generalLevelFeeResults;
    private Call<GetFeeLineItems> transportationLevelFeeItemsCall;
    /**
     * Transport items from the general fee fetch. Each fetch appends to it and nothing in this
     * class clears it, which is why the transport dropdown drops repeated fee names.
     */
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();
    /**
     * Parallel to transportfeeList: entry i is the first fee item that carried name i.
     */
    private List<FeeLineItemModel> tranpostFeeListFiltered = new ArrayList<>();
    /**
     * Fees outside the grade list. The transport entry is the one whose fee group is "TRANSPORT",
     * and the save, update and payload builders overwrite its price and name from the views before
     * sending.
     */
    private List<FeeLineItemModel> otherFeeBean = new ArrayList<>();
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    private List<List<FeeLineItemModel>> gradeFeeBean = new ArrayList<>();
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    /**
     * Candidates for the add-more dropdown. getFeeNames appends to it on each call, and the
     * item-click lookup stops at the first name match, so repeated entries do not change which
     * item is copied.
     */
    private List<FeeLineItemModel> addMoreFeeList = new ArrayList<>();
    /**
     * Transactions of the student, newest payment date first once getStudentTranscations has
     * sorted them; element 0 feeds setPaymentTermsAdapterUI.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    List<String> transportfeeList = new ArrayList<>();
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    GradeFeeModel studentGradeFeemodel = new GradeFeeModel();
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    /**
     * Read by onBackPressed. It is set true when the incoming record has an id, when student info
     * is shown, after either choice in the transport dialog, when a saved transport fee suppresses
     * that dialog, when the directions reply fails to parse, and after a successful save. It is
     * never set back to false.
     */
    private boolean unsavedFeeExists = false;
    private boolean isLock = false;
    private boolean hasOtherFee = false;
    /**
     * Gates the add-more, payment-term and transport-type dropdowns; only the edit toggle assigns
     * it.
     */
    boolean enableEditFee = false;
    double studentFinalfee;
    /**
     * Distance text from the last directions reply; it stays "0" until one arrives.
     */
    String distancetoSchool = "0";
    private Call<GetFeeLineItems> schoolLevelFeeApi;
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();
    /**
     * Last result of getTotalFee: the adapter's fee total plus the transport amount.
     */
    double studentTotalfee;
    /**
     * Transport fee computed in ReadTask from a saved TRANSPORT entry and written into the
     * transport dialog's text.
     */
    double transfee;
    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;

    /**
     * Order matters here: the layout must be set before ButterKnife binds the fields, and binding
     * must come before setHeaderInfo, which uses the toolbar, and before init, which touches most
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_level_fee_update);
        // Keeps the soft keyboard closed when the screen opens, even though the screen holds edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Clears the progress dialog reference held by Utility before this screen's fetches call
        // showProgress.
        Utility.pd = null;
        // Stored before init so the chained fetches that read the entity field find it set.
        entity = SmartSchoolApp.getInstance().getAdmin();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress indicator still up from a pending fetch; onPause and onDestroy make
        // the same call.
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
     * Loads the screen: starts the school fee chain, installs an empty term list, reads the record
     * from the intent, fills the header and fee rows, then wires the pane switcher and capture
     * button. Everything that reads the extra sits inside the try, so a missing or malformed
     * record shows its message as a toast while the listeners below are still set.
     */
    public void init() {
        try {
            // First link of school fees, then grade fees, then the payment term catalog; each
            // reply starts the next, so nothing here waits for them.
            this.getSchoolLevelFeeItemsbyYear();
            // studentFeeBean is still null at this point, so this only installs an empty adapter
            // for the terms list.
            initPaymentTermAdapter();
            if (getIntent() != null) {
                // A missing extra gives null, and the next line's getStudentId then throws into
                // the catch below.
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                // Asynchronous; its reply fills the contact block and starts the transport
                // distance lookup.
                getStudentInfo(studentLevelFeeModel.getStudentId());
                // A record with an id already exists on the server, so the main button reads
                // update and later routes to updateStudentfee; without an id it reads save and
                // routes to saveStudentfee.
                if (studentLevelFeeModel.getId() != null) {
                    unsavedFeeExists = true;
                    btn_update_student_level_fee.setText(getString(R.string.update));
                    btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                } else {
                    btn_update_student_level_fee.setText(getString(R.string.save));
                }

                if (studentLevelFeeModel.getProfilePic() != null && !studentLevelFeeModel.getProfilePic().isEmpty()) {
                    // The profile picture path is relative and is appended to AppApi.BASE_URL.
                    Glide.with(this)
                            .load(AppApi.BASE_URL + studentLevelFeeModel.getProfilePic())
                            .into(iv_studentimage_fee);
                }

                // Grade and class are joined by a space: grade "5" and class "B" show as "5 B".
                txt_Grade_fee.setText(studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());


                initStudentGradeFeeadapter();

                if (studentLevelFeeModel.getGradeFee() != null) {
                    studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
                }
                // Saved non-grade fees are copied into otherFeeBean, and the first TRANSPORT entry
                // that has a name fills the amount and type views. hasOtherFee records whether
                // such fees exist; the transport dialog's Accept uses it to choose between
                // recomputing from them and fetching the general fee items.
                if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {
                    otherFeeBean.clear();
                    otherFeeBean.addAll(studentLevelFeeModel.getOtherFee());
                    if (otherFeeBean != null) {
                        for (int i = 0; i < otherFeeBean.size(); i++) {
                            if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")
                                    && otherFeeBean.get(i).getFeeName() != null) {
                                et_trans_fee_amount.setText(String.valueOf(otherFeeBean.get(i).getPricePerUnit()));
                                txt_transportfee_type.setText(otherFeeBean.get(i).getFeeName());
                                break;
                            }
                        }
                    }
                    hasOtherFee = true;
                } else {
                    hasOtherFee = false;
                }

                // The saved term is kept in paymentTerm, which the save and update builders send
                // and the terms pane lists.
                if (studentLevelFeeModel.getFeePaymentTerms() != null) {
                    txt_payment_term_fee.setText(studentLevelFeeModel.getFeePaymentTerms().getFeeTermName());
                    paymentTerm = studentLevelFeeModel.getFeePaymentTerms();

                    if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {
                        // a fee that has already been partly paid can no longer be updated
                        if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(0).getPaidAmount() != 0.0) {
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the record lands here. The listeners below sit outside
            // this try, so they are still installed.
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Pane switcher. Fee details shows child 0 and the capture button. Payment terms shows
        // child 1, hides that button and rebuilds the terms list from the current edits. Payment
        // history shows child 2 and fetches transactions.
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
                        // Refreshes the term catalog in the background; the code below does not
                        // wait for it and works from paymentTerm.
                        getPaymentTermsFee();
                        // Rebuilds studentFeeBean from the current views first, so the adapter
                        // created on the next line lists the terms of paymentTerm together with
                        // the edited fees.
                        setStudentFeeBean();
                        initPaymentTermAdapter();
                        if (paymentTerm != null && paymentTerm.getPaymentTerm() != null && paymentTerm.getPaymentTerm().size() > 0
                                && feePaymentTermsAdapter != null) {
                            // A copy of the installment list is handed to the adapter together
                            // with the total due.
                            ArrayList<FeePaymentTerm> paymentterms = new ArrayList<>(paymentTerm.getPaymentTerm());
                            if (studentFeeBean != null) {
                                feePaymentTermsAdapter.addItems(paymentterms, studentFeeBean.getTotalDueFee());
                                // Overlays the newest transaction's paid amount onto the saved
                                // installments; until the history pane has loaded,
                                // getTransctionResult is empty and no amount changes.
                                if (getTransctionResult != null && studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {
                                    setPaymentTermsAdapterUI(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm());
                                }
                            }
                        } else {
                            // No installments: a fresh empty adapter, with the no_data text in the
                            // empty view.
                            feePaymentTermsAdapter = new ShowFeePaymentTermsAdapter(StudentLevelFeeUpdateActivity.this, StudentLevelFeeUpdateActivity.this);
                            rv_payment_terms.setAdapter(feePaymentTermsAdapter);
                            TextView emptyView = (TextView) rv_payment_terms.getEmptyView().findViewById(R.id.empty);
                            emptyView.setGravity(4);
                            emptyView.setText(getString(R.string.no_data));
                        }
                    } else if (checkedId == R.id.rb_payment_history) {
                        btn_capture_schoollevel_fee.setVisibility(View.GONE);
                        viewanim_studentfee.setDisplayedChild(2);
                        // A new adapter must exist before getStudentTranscations adds sorted items
                        // to it.
                        initPaymentHistoryAdapter();
                        getStudentTranscations();
                    }
                } catch (Exception e) {
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the capture screen with the same record under the "STUDENT FEE" key and finishes
        // this one, so going back from capture does not return here.
        btn_capture_schoollevel_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StudentLevelFeeUpdateActivity.this, StudentLevelCaptureActivity.class);
                i.putExtra("STUDENT FEE", studentLevelFeeModel);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Creates a new adapter on each call, dropping any listed transactions; it receives the
     * current record and the term selected for discount.
     */
    public void initPaymentHistoryAdapter() {
        paymentHistoryAdapter = new PaymentHistoryAdapter(StudentLevelFeeUpdateActivity.this,
                studentLevelFeeModel, selectedTermforDiscount);
        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(StudentLevelFeeUpdateActivity.this));
        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
    }

    /**
     * Recomputes the transport amount from saved TRANSPORT entries. A PERCENTAGE charge type
     * multiplies the price by the km in the distance text; any other type uses the price as it is,
     * so 1500 shows as "1500.0". With several TRANSPORT entries the last one wins, because the
     * loop does not stop early. The total is recomputed afterwards.
     */
    public void setTransFeeinfo(List<FeeLineItemModel> otherFeeBean) {
        // The text in txt_distance_school looks like "12.3 km" (or "850 m"), and only its km are
        // used in the calculation. When the student has no transportation the text is "-", and
        // the parse of that throws.
        String distance = txt_distance_school.getText().toString();
        for (int i = 0; i < otherFeeBean.size(); i++) {
            // Entries must carry a fee group and a charge type; a null in either throws out of
            // this method.
            if (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                if (otherFeeBean.get(i).getChargeType().equalsIgnoreCase("PERCENTAGE")) {
                    double rr = otherFeeBean.get(i).getPricePerUnit() * StudentFeeUpdateFragment.distanceKm(distance);
                    this.et_trans_fee_amount.setText(String.valueOf(rr));
                } else {
                    this.et_trans_fee_amount.setText(String.valueOf(otherFeeBean.get(i).getPricePerUnit()));
                }
                this.txt_transportfee_type.setText(otherFeeBean.get(i).getFeeName());
            }
        }
        getTotalFee();
    }

    /**
     * Installs a new adapter for the grade fee rows and fills it from the record's grade fee. It
     * is called again after a reload so the rows show the server copy; a null record ends in the
     * toast.
     */
    public void initStudentGradeFeeadapter() {
        try {
            studentLevelFeeConfigAdapter = new StudentLevelFeeConfigAdapter(StudentLevelFeeUpdateActivity.this);
            student_level_fee_recyclerview.setLayoutManager(new LinearLayoutManager(StudentLevelFeeUpdateActivity.this));
            student_level_fee_recyclerview.setAdapter(studentLevelFeeConfigAdapter);
            if (studentLevelFeeModel.getGradeFee() != null) {
                studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the student's grade fee from the grade-level defaults. It takes the line items of the
     * first result whose grade id equals the student's, ignoring case, and copies each into a new
     * FeeLineItemModel, so later edits to the rows leave the cached response objects unchanged.
     * The list is stored in studentGradeFeemodel, appended to gradeFeeBean and set as the record's
     * grade fee. Any exception is swallowed and the model is returned as it stood.
     */
    public GradeFeeModel getStudentGradeFee() {
        try {
            List<FeeLineItemModel> gradeFeeItems = new ArrayList<>();
            if (gradeLevelFeeResults != null & gradeLevelFeeResults.getResult().size() > 0) {
                for (int i = 0; i < gradeLevelFeeResults.getResult().size(); i++) {
                    if (gradeLevelFeeResults.getResult().get(i).getGradeId() != null
                            && gradeLevelFeeResults.getResult().get(i).getGradeId().equalsIgnoreCase(studentLevelFeeModel.getGradeId())) {
                        gradeFeeItems.addAll(gradeLevelFeeResults.getResult().get(i).getFeeLineItems());
                        break;
                    }
                }
                List<FeeLineItemModel> newFeeList = new ArrayList<>();
                newFeeList.clear();
                // No matching grade leaves newFeeList empty, so the record gets an empty grade fee
                // list rather than null.
                if (gradeFeeItems.size() > 0) {
                    for (int i = 0; i < gradeFeeItems.size(); i++) {
                        FeeLineItemModel feeLineItemModel = new FeeLineItemModel();
                        feeLineItemModel.setFeeScope(gradeFeeItems.get(i).getFeeScope());
                        feeLineItemModel.setFeeDescription(gradeFeeItems.get(i).getFeeDescription());
                        feeLineItemModel.setLineItemId(gradeFeeItems.get(i).getLineItemId());
                        feeLineItemModel.setFeeName(gradeFeeItems.get(i).getFeeName());
                        feeLineItemModel.setNumberOfUnits(gradeFeeItems.get(i).getNumberOfUnits());
                        feeLineItemModel.setPricePerUnit(gradeFeeItems.get(i).getPricePerUnit());
                        feeLineItemModel.setFeeGroup(gradeFeeItems.get(i).getFeeGroup());
                        feeLineItemModel.setChargeType(gradeFeeItems.get(i).getChargeType());
                        feeLineItemModel.setFixedFee(gradeFeeItems.get(i).isFixedFee());
                        feeLineItemModel.setMandatoryFee(gradeFeeItems.get(i).isMandatoryFee());
                        feeLineItemModel.setNumberOfUnits(gradeFeeItems.get(i).getNumberOfUnits());
                        feeLineItemModel.setGradeId(gradeFeeItems.get(i).getGradeId());
                        feeLineItemModel.setSchoolYear(gradeFeeItems.get(i).getSchoolYear());
                        feeLineItemModel.setSchoolId(gradeFeeItems.get(i).getSchoolId());
                        feeLineItemModel.setPricePerUnit(gradeFeeItems.get(i).getPricePerUnit());
                        feeLineItemModel.setId(gradeFeeItems.get(i).getId());
                        newFeeList.add(feeLineItemModel);
                    }
                }
                studentGradeFeemodel.setFeeLineItems(newFeeList);
                gradeFeeBean.add(newFeeList);
                studentLevelFeeModel.setGradeFee(newFeeList);
            }
        } catch (Exception e) {
        }
        return studentGradeFeemodel;
    }


    /**
     * The title joins the admin's school name and school year with a space and falls back to the
     * app name without an admin. The subtitle is wrapped in small HTML tags so it renders smaller.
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
     * Routes the toolbar up arrow through onBackPressed, so both ways out behave alike.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {  // override the Back Button
        if (unsavedFeeExists) {
            finish();
            Utility.hideProgress();
            // Sets the exit animation: this screen slides out to the right while the previous one
            // slides in from the left.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            super.onBackPressed();
        } else {
            super.onBackPressed();
            Utility.hideProgress();
            Toast.makeText(this, "Applied fee is not saved, please update the fee to exit", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second link of the load chain, started by the school fee reply. A successful HTTP reply
     * first starts the payment term fetch; then, if the record has no grade fee yet, it builds one
     * from the grade defaults and adds it to the fee rows.
     */
    public void getGradeLevelFeeItemsbyYear() {
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null)
            return;
        gradeLevelFeeApi = SmartSchoolApp.getInstance().getApi().getGradeLevelFeeItemsbyYear(entity.getSchoolId(), entity.getSchoolYear());
        gradeLevelFeeApi.enqueue(new Callback<GetGradeLevelFeeitems>() {
                                     @Override
                                     public void onResponse(Call<GetGradeLevelFeeitems> call, Response<GetGradeLevelFeeitems> response) {
                                         // Hides the progress shown for the school fee fetch; the
                                         // term fetch started below shows its own.
                                         Utility.hideProgress();
                                         try {
                                             if (response.isSuccessful()) {
                                                 // Runs before the status check, so the term catalog
                                                 // loads even when the body reports failure.
                                                 getPaymentTermsFee();
                                                 if (response.body().isStatus()) {
                                                     gradeLevelFeeResults = response.body();
                                                     if (gradeLevelFeeResults != null) {
                                                         // A saved grade fee is kept; only a record without
                                                         // one gets the grade-level defaults.
                                                         if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeFee() == null) {
                                                             getStudentGradeFee();
                                                             studentLevelFeeConfigAdapter.addItem(studentGradeFeemodel.getFeeLineItems());
                                                         }
                                                     } else {
                                                         Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                                     }
                                                 } else {
                                                     Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                                 }
                                             } else {
                                                 // Builds a readable message from the error response;
                                                 // the tag string is passed through as given.
                                                 APIError error = APIError.parseError(response, StudentLevelFeeUpdateActivity.this, "api_send_sms");
                                                 Toast.makeText(StudentLevelFeeUpdateActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                                             }
                                         } catch (Exception e) {
                                             e.printStackTrace();
                                             Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                                         }
                                     }

                                     @Override
                                     public void onFailure(Call<GetGradeLevelFeeitems> call, Throwable t) {
                                         // Cancelled calls end silently; other failures hide the
                                         // progress and show the error text.
                                         if (!call.isCanceled()) {
                                             Utility.hideProgress();
                                             Toast.makeText(StudentLevelFeeUpdateActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                                         }
                                     }
                                 }
        );
    }

    /**
     * Single click handler, bound by ButterKnife, for the listed view ids.
     */
    @OnClick({R.id.btn_update_student_level_fee, R.id.img_edit_switch_fee, R.id.txt_add_more_studentlevel_fee, R.id.txt_payment_term_fee,
            R.id.txt_transportfee_type, R.id.btn_save_term_disc, R.id.btn_cancel_term_disc

    })
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_edit_switch_fee:
                // Refreshes studentTotalfee before the mode flips.
                getTotalFee();
                // Flips edit mode. The flag, the icon and the adapter's editable state change
                // together, and the flag gates the three dropdowns below.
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

            case R.id.txt_add_more_studentlevel_fee:
                if (enableEditFee) {
                    show_drop_down_to_select_option(txt_add_more_studentlevel_fee, "feeNames");
                } else {
                    Toast.makeText(this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_payment_term_fee:
                if (enableEditFee) {
                    show_drop_down_to_select_term_fee_option(txt_payment_term_fee, "type");
                } else {
                    Toast.makeText(this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_transportfee_type:
                if (enableEditFee) {
                    show_drop_down_to_select_option(txt_transportfee_type, "TransportFee");
                } else {
                    Toast.makeText(this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_save_term_disc:
                try {
                    // Two-step discount flow driven by this button's label. "Apply" validates and
                    // stores the discount on selectedTermforDiscount, then relabels the button to
                    // "Save". "Save" validates again and sends the whole record through save or
                    // update, chosen by the main button's label.
                    if (btn_save_term_disc.getText().toString().equalsIgnoreCase("save")) {
                        if (et_term_discount_amount.getText().toString().length() == 0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                        } else if (et_discount_comment.getText().toString().length() == 0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                        } else {
                            // Without a terms adapter nothing is sent; otherwise its items become
                            // the installments of paymentTerm before sending.
                            if (feePaymentTermsAdapter != null) {
                                paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                                if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                                    saveStudentfee();
                                } else {
                                    updateStudentfee();
                                }
                            }
                        }
                    } else if (btn_save_term_disc.getText().toString().equalsIgnoreCase("Apply")) {
                        if (et_term_discount_amount.getText().toString().length() == 0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                        } else if (et_discount_comment.getText().toString().length() == 0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                        } else {
                            // The discount applies only when a term was picked in
                            // setupTermDiscountUI.
                            if (selectedTermforDiscount != null) {
                                selectedTermforDiscount.setDiscountAmount(Double.parseDouble(et_term_discount_amount.getText().toString().trim().isEmpty() ? "0" : et_term_discount_amount.getText().toString().trim()));
                                selectedTermforDiscount.setDiscountDescription(et_discount_comment.getText().toString());
                                if (feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null) {
                                    for (int i = 0; i < feePaymentTermsAdapter.getItems().size(); i++) {
                                        // Terms are matched by name, ignoring case, and the first
                                        // match is replaced by the edited object.
                                        if (feePaymentTermsAdapter.getItems().get(i).getPaymentTermName().equalsIgnoreCase(selectedTermforDiscount.getPaymentTermName())) {
                                            feePaymentTermsAdapter.getItems().set(i, selectedTermforDiscount);
                                            break;
                                        }
                                    }
                                    paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                                    // Recomputes the final fee from the edited installments.
                                    studentFinalfee = getStudentFinalFee(feePaymentTermsAdapter.getItems());
                                    btn_save_term_disc.setText("Save");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_cancel_term_disc:
                // Clears the inline discount fields only; selectedTermforDiscount keeps any
                // discount already applied.
                txt_tern_name.setText("");
                txt_term_feeamount.setText("");
                txt_discount_perc.setText("");
                et_term_discount_amount.setText("");
                et_discount_comment.setText("");
                break;

            case R.id.btn_update_student_level_fee:
                getTotalFee();
                // A term must be chosen: the label must differ from the select_payment_term text
                // and paymentTerm must be set. The main button's label then picks save or update.
                if (!txt_payment_term_fee.getText().toString().equalsIgnoreCase(getString(R.string.select_payment_term)) && paymentTerm != null) {
                    if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                        saveStudentfee();
                    } else {
                        updateStudentfee();
                    }

                } else {
                    Toast.makeText(this, "Please select a Payment Term", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Sums the installments, subtracting an installment's discountAmount only when its
     * discountPercentage is non-zero. Example: 5000 at 0% with a discountAmount of 200, plus 5000
     * at 10% with a discountAmount of 500, gives 5000 + 4500 = 9500. The sum is also left in
     * studentFinalfee, and an exception returns the partial sum reached so far.
     */
    private double getStudentFinalFee(List<FeePaymentTerm> paymentTerm) {

        try {
            studentFinalfee = 0;
            for (int i = 0; i < paymentTerm.size(); i++) {
                if (paymentTerm.get(i).getDiscountPercentage() == 0) {
                    studentFinalfee += paymentTerm.get(i).getAmount();
                } else {
                    studentFinalfee += paymentTerm.get(i).getAmount() - paymentTerm.get(i).getDiscountAmount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return studentFinalfee;
    }

    /**
     * Assembles studentFeeBean from the admin, the grade fee rows and the other fees without
     * sending it; the terms pane uses it to list installments. The TRANSPORT entry takes its price
     * and name from the views, and the same list is written into the record. A non-numeric amount
     * makes parseDouble throw, and the toast shows while the payload stays half built.
     */
    public void setStudentFeeBean() {
        try {
            studentFeeBean = new StudentLevelFeeModel();
            CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
            // A null admin throws here, before any field is filled.
            studentFeeBean.setCreatedBy(admin.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());
            if (studentLevelFeeConfigAdapter != null)
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            studentFeeBean.setSchoolId(admin.getSchoolId());
            studentFeeBean.setSchoolYear(admin.getSchoolYear());
            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());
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
            } else {
                // With no other fees the list is replaced by a new one holding only the picked
                // transport fee, if there is one, priced from the amount view.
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
     * Builds a new record for a first save: admin stamps, student identity, grade fee rows, other
     * fees and the chosen term, then posts it with saveStudentFeeapi. An exception shows as a
     * toast and nothing is sent.
     */
    public void saveStudentfee() {
        try {
            studentFeeBean = new StudentLevelFeeModel();
            CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
            studentFeeBean.setCreatedBy(admin.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());
            studentFeeBean.setSchoolId(admin.getSchoolId());
            studentFeeBean.setSchoolYear(admin.getSchoolYear());
            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());
            // Grade, class and names are copied only when present.
            if (studentLevelFeeModel.getGradeId() != null)
                studentFeeBean.setGradeId(studentLevelFeeModel.getGradeId());
            if (studentLevelFeeModel.getClassId() != null)
                studentFeeBean.setClassId(studentLevelFeeModel.getClassId());
            if (studentLevelFeeModel.getFirstName() != null)
                studentFeeBean.setFirstName(studentLevelFeeModel.getFirstName());
            if (studentLevelFeeModel.getLastName() != null)
                studentFeeBean.setLastName(studentLevelFeeModel.getLastName());
            // A picked transport fee replaces otherFeeBean with a list holding just that fee,
            // dropping any other fees loaded with the record; the loop below then sets its price
            // and name from the views.
            if (selectedTransportFee != null) {
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    otherFeeBean.add(selectedTransportFee);
                }
                studentFeeBean.setOtherFee(otherFeeBean);
            }
            if (studentLevelFeeConfigAdapter != null)
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            if (otherFeeBean != null && otherFeeBean.size() > 0) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                        otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                        break;
                    }
                }
                studentFeeBean.setOtherFee(otherFeeBean);
            } else {
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                }
                studentFeeBean.setOtherFee(otherFeeBean);
            }
            if (paymentTerm != null) {
                studentFeeBean.setFeePaymentTerms(paymentTerm);
            }
            // Posts the payload; the reply handler switches the screen into update mode.
            saveStudentFeeapi(studentFeeBean);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Installs a new vertical adapter for the terms list and fills it from studentFeeBean's
     * installments and total due when they are present; otherwise the list stays empty.
     */
    public void initPaymentTermAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StudentLevelFeeUpdateActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);  //for vertical
        rv_payment_terms.setLayoutManager(linearLayoutManager);
        feePaymentTermsAdapter = new ShowFeePaymentTermsAdapter(StudentLevelFeeUpdateActivity.this, StudentLevelFeeUpdateActivity.this);
        rv_payment_terms.setAdapter(feePaymentTermsAdapter);
        if (studentFeeBean != null && studentFeeBean.getFeePaymentTerms() != null && studentFeeBean.getFeePaymentTerms().getPaymentTerm() != null) {
            feePaymentTermsAdapter.addItems(studentFeeBean.getFeePaymentTerms().getPaymentTerm(), studentFeeBean.getTotalDueFee());
        }
    }

    /**
     * Edits the loaded record in place, since studentFeeBean becomes the same object. It stamps
     * updatedBy and updatedOn, clears the deleted flag, takes the grade rows, school and year,
     * rewrites the TRANSPORT entry from the views and sets the chosen term, then posts the record
     * through updateStudentFeeapi.
     */
    public void updateStudentfee() {
        try {
            studentFeeBean = studentLevelFeeModel;
            CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
            studentLevelFeeModel.setUpdatedBy(admin.getEmailId());
            studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());
            studentLevelFeeModel.setDeleted(false);
            if (studentLevelFeeConfigAdapter != null)
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            studentLevelFeeModel.setSchoolId(admin.getSchoolId());
            studentLevelFeeModel.setSchoolYear(admin.getSchoolYear());
            if (otherFeeBean != null && otherFeeBean.size() > 0) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                        otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                        break;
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
            updateStudentFeeapi(studentLevelFeeModel);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One popup with two modes chosen by which. "feeNames" lists individual-scope fees from the
     * school fee list and adds the picked one as a new fee row. "TransportFee" lists transport
     * fees by distinct name and fills the transport views. The popup is 400 pixels wide, sized to
     * its content, and modal.
     */
    private void show_drop_down_to_select_option(TextView txt_editText, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equalsIgnoreCase("feeNames")) {
                // getFeeNames is rebuilt on each call, and every call also appends to
                // addMoreFeeList.
                if (getFeeNames().size() > 0) {
                    listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, getFeeNames()));
                } else {
                    Toast.makeText(this, getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }
            if (which.equalsIgnoreCase("TransportFee")) {
                // Keeps the first item for each fee name, so transportfeeList and
                // tranpostFeeListFiltered stay aligned by index with the popup rows.
                if (transportationLevelFeeList.size() > 0) {
                    transportfeeList = new ArrayList<>();
                    tranpostFeeListFiltered = new ArrayList<>();
                    for (FeeLineItemModel f : transportationLevelFeeList) {
                        if (!transportfeeList.contains(f.getFeeName())) {
                            transportfeeList.add(f.getFeeName());
                            tranpostFeeListFiltered.add(f);
                        }
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, transportfeeList));
                } else {
                    Toast.makeText(this, getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }
            listPopupWindow.setAnchorView(txt_editText);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equalsIgnoreCase("feeNames")) {
                        try {
                            FeeLineItemModel feeAddLine = new FeeLineItemModel();
                            // Finds the picked name in addMoreFeeList and copies its fields into a
                            // new line; with no match the line stays blank.
                            for (int i = 0; i < addMoreFeeList.size(); i++) {
                                if (getFeeNames().get(position).equalsIgnoreCase(addMoreFeeList.get(i).getFeeName())) {
                                    feeAddLine.setFeeName(addMoreFeeList.get(i).getFeeName());
                                    feeAddLine.setFeeGroup(addMoreFeeList.get(i).getFeeGroup());
                                    feeAddLine.setFeeScope(addMoreFeeList.get(i).getFeeScope());
                                    feeAddLine.setFeeDescription(addMoreFeeList.get(i).getFeeDescription());
                                    feeAddLine.setMandatoryFee(addMoreFeeList.get(i).isMandatoryFee());
                                    feeAddLine.setChargeType(addMoreFeeList.get(i).getChargeType());
                                    feeAddLine.setFixedFee(addMoreFeeList.get(i).isFixedFee());
                                    feeAddLine.setLineItemId(addMoreFeeList.get(i).getLineItemId());
                                    feeAddLine.setDefaultFee(addMoreFeeList.get(i).isDefaultFee());
                                    feeAddLine.setSchoolId(addMoreFeeList.get(i).getSchoolId());
                                    feeAddLine.setSchoolYear(addMoreFeeList.get(i).getSchoolYear());
                                    feeAddLine.setNumberOfUnits(addMoreFeeList.get(i).getNumberOfUnits());
                                    feeAddLine.setPricePerUnit(addMoreFeeList.get(i).getPricePerUnit());
                                    feeAddLine.setDeleted(addMoreFeeList.get(i).isDeleted());
                                    feeAddLine.setId(addMoreFeeList.get(i).getId());
                                    break;
                                }
                            }
                            if (studentLevelFeeConfigAdapter != null) {
                                // Refuses a fee already among the rows, comparing names ignoring
                                // case; a match stops the scan with isAddable false and shows a
                                // toast.
                                boolean isAddable = true;
                                for (int i = 0; i < studentLevelFeeConfigAdapter.getallFeedetails().size(); i++) {
                                    if (getFeeNames().get(position).equalsIgnoreCase(studentLevelFeeConfigAdapter.getallFeedetails().get(i).getFeeName())) {
                                        isAddable = false;
                                        Toast.makeText(StudentLevelFeeUpdateActivity.this, getFeeNames().get(position) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                    isAddable = true;
                                }
                                if (isAddable) {
                                    studentLevelFeeConfigAdapter.addSingleItem(feeAddLine);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (which.equalsIgnoreCase("TransportFee")) {
                        if (tranpostFeeListFiltered != null && tranpostFeeListFiltered.size() > 0) {
                            // Uses the item's price as it is; no distance scaling is applied to a
                            // fee picked here.
                            txt_editText.setText(transportfeeList.get(position));
                            et_trans_fee_amount.setText(String.valueOf(tranpostFeeListFiltered.get(position).getPricePerUnit()));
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
     * Returns, in list order, the names of school fees whose scope is "INDIVIDUAL" (ignoring case)
     * and whose name is set. Each call also appends the same items to addMoreFeeList. A null or
     * empty feeConfigList gives an empty list.
     */
    public List<String> getFeeNames() {
        List<String> feeType = new ArrayList<>();
        try {
            feeType.clear();
            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int i = 0; i < feeConfigList.size(); i++) {
                    if (feeConfigList.get(i).getFeeScope() != null
                            && feeConfigList.get(i).getFeeScope().equalsIgnoreCase("INDIVIDUAL")
                            && feeConfigList.get(i).getFeeName() != null) {
                        feeType.add(feeConfigList.get(i).getFeeName());
                        addMoreFeeList.add(feeConfigList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return feeType;
    }

    /**
     * First link of the load chain. It shows progress, then fetches the school-level fee items for
     * the admin's school and year. A successful reply with items replaces feeConfigList and starts
     * the grade fee fetch; an empty result stops the chain with a no_data toast, so the chain then
     * fetches neither the grade defaults nor the term catalog. The finally block hides progress on
     * every reply.
     */
    public void getSchoolLevelFeeItemsbyYear() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null)
            return;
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
                                Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentLevelFeeUpdateActivity.this, "api_send_sms");
                        Toast.makeText(StudentLevelFeeUpdateActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts the distance lookup from the student's geocoded address to the school. The school geo
     * point is read from the admin as "lat,lng" text and split on the comma; fewer than two parts,
     * or parts that are not numbers, throw into the toast. ReadTask fetches a directions URL with
     * both points and writes the distance later, so the returned 0.0 is a constant.
     */
    public Double findDistanceinKM(Address studentLocation) {
        try {
            String schooladd = SmartSchoolApp.getInstance().getAdmin().getSchoolAddress().getGeoPoint();
            String[] geoloc = schooladd.split(",");
            Location a = new Location("PickupPoint");
            a.setLatitude(studentLocation.getLatitude());
            a.setLongitude(studentLocation.getLongitude());

            Location b = new Location("School");
            b.setLatitude(Double.parseDouble(geoloc[0]));
            b.setLongitude(Double.parseDouble(geoloc[1]));

            String origin = "" + studentLocation.getLatitude() + "," + studentLocation.getLongitude();
            String dest = "" + b.getLatitude() + "," + b.getLongitude();

            String url = "https://maps.googleapis.com/maps/api/directions/json?key=YOUR_API_KEY&origin=" + origin + "&destination=" + dest + "&sensor=false";
            new ReadTask().execute(url);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return 0.0d;
    }

    /**
     * Fills the student header and the primary contact block. The contact is chosen by the
     * primaryContact text, ignoring case: "FATHER" reads parent1, "MOTHER" reads parent2 and
     * "GUARDIAN" reads the guardian; a missing phone or email leaves its view unchanged. The
     * transport branch then either starts geocoding the address or hides the transport row and
     * sets the distance to "-".
     */
    public void setStudentInfo(StudentCompleteDetailsBean s) {
        try {
            txt_studentname_fee.setText(s.getFirstName() + " " + s.getLastName());
            txt_student_id_fee.setText(s.getStudentId());

            if (s.getPrimaryContact() != null && !s.getPrimaryContact().isEmpty()) {
                if (s.getParent1() != null || s.getParent2() != null) {
                    // FATHER needs parent1, while MOTHER sets the relation label even when parent2
                    // is missing.
                    if (s.getPrimaryContact().equalsIgnoreCase("FATHER") && s.getParent1() != null) {
                        if (s.getParent1().getLastName() != null) {
                            txt_prim_name.setText(s.getParent1().getFirstName() + " " + s.getParent1().getLastName());
                        } else {
                            txt_prim_name.setText(s.getParent1().getFirstName());
                        }
                        if (s.getParent1().getPhoneNo() != null)
                            txt_prim_contactno.setText(s.getParent1().getPhoneNo());
                        if (s.getParent1().getEmailId() != null)
                            txt_prim_email.setText(s.getParent1().getEmailId());
                        txt_prim_relation.setText("FATHER");
                    } else if (s.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        txt_prim_relation.setText("MOTHER");
                        if (s.getParent2() != null) {
                            // The mother's name is shown only when both first and last name exist,
                            // unlike the father's, which falls back to the first name.
                            if (s.getParent2().getFirstName() != null && s.getParent2().getLastName() != null) {
                                txt_prim_name.setText(s.getParent2().getFirstName() + " " + s.getParent2().getLastName());
                            }
                            if (s.getParent2().getPhoneNo() != null)
                                txt_prim_contactno.setText(s.getParent2().getPhoneNo());
                            if (s.getParent2().getEmailId() != null)
                                txt_prim_email.setText(s.getParent2().getEmailId());
                        }
                    }
                }
                if (s.getGuardian() != null && s.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                    txt_prim_relation.setText("GUARDIAN");
                    if (s.getGuardian() != null) {
                        if (s.getGuardian().getFirstName() != null && s.getGuardian().getLastName() != null) {
                            txt_prim_name.setText(s.getGuardian().getFirstName() + " " + s.getGuardian().getLastName());
                        }
                        if (s.getGuardian().getPhoneNo() != null)
                            txt_prim_contactno.setText(s.getGuardian().getPhoneNo());
                        if (s.getGuardian().getEmailId() != null)
                            txt_prim_email.setText(s.getGuardian().getEmailId());
                    }
                }
            }
            // Requiring transportation starts the chain of geocoding, directions and the transport
            // dialog; a null address throws into the toast.
            if (s.isRequiresTransportation()) {
                unsavedFeeExists = true;
                StudentLevelFeeUpdateActivityAddress(s.getAddress().getFullAddress());
                iv_transportation.setVisibility(View.VISIBLE);
            } else {
                unsavedFeeExists = true;
                this.item_transportation_fee.setVisibility(View.GONE);
                iv_transportation.setVisibility(View.GONE);
                txt_distance_school.setText("-");
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the default transport fee after the general fee items load. It clears otherFeeBean,
     * takes the first TRANSPORT item marked default, adds a copy of it, and fills the amount and
     * type views from it. The copy's price is parsed from the amount view before the view is
     * rewritten; the save and update builders re-read the view for TRANSPORT entries, so the price
     * sent is the newer one. If the amount view is not numeric, parseDouble throws and the empty
     * catch leaves otherFeeBean empty.
     */
    public void getDefaultTransportFee() {
        FeeLineItemModel feeLineItemModel = new FeeLineItemModel();
        try {
            // The distance text has the form "<number> <unit>", a unit of km or m.
            String distance = txt_distance_school.getText().toString();
            otherFeeBean.clear();
            for (int i = 0; i < transportationLevelFeeList.size(); i++) {
                if (transportationLevelFeeList.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT") &&
                        transportationLevelFeeList.get(i).isDefaultFee()) {
                    feeLineItemModel.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString().trim()));
                    feeLineItemModel.setChargeType(transportationLevelFeeList.get(i).getChargeType());
                    feeLineItemModel.setCreatedBy(transportationLevelFeeList.get(i).getCreatedBy());
                    feeLineItemModel.setCreatedOn(transportationLevelFeeList.get(i).getCreatedOn());
                    feeLineItemModel.setDefaultFee(transportationLevelFeeList.get(i).isDefaultFee());
                    feeLineItemModel.setDeleted(false);
                    feeLineItemModel.setFeeName(transportationLevelFeeList.get(i).getFeeName());
                    feeLineItemModel.setFeeGroup(transportationLevelFeeList.get(i).getFeeGroup());
                    feeLineItemModel.setId(transportationLevelFeeList.get(i).getId());
                    feeLineItemModel.setSchoolId(transportationLevelFeeList.get(i).getSchoolId());
                    feeLineItemModel.setSchoolYear(transportationLevelFeeList.get(i).getSchoolYear());
                    feeLineItemModel.setUpdatedBy(transportationLevelFeeList.get(i).getUpdatedBy());
                    feeLineItemModel.setUpdatedOn(transportationLevelFeeList.get(i).getUpdatedOn());
                    otherFeeBean.add(feeLineItemModel);
                    // PERCENTAGE means the price times the km; other charge types show the price
                    // unchanged.
                    if (transportationLevelFeeList.get(i).getChargeType().equalsIgnoreCase("PERCENTAGE")) {
                        double rr = transportationLevelFeeList.get(i).getPricePerUnit() * StudentFeeUpdateFragment.distanceKm(distance);
                        this.et_trans_fee_amount.setText(String.valueOf(rr));
                    } else {
                        this.et_trans_fee_amount.setText(String.valueOf(transportationLevelFeeList.get(i).getPricePerUnit()));
                    }
                    this.txt_transportfee_type.setText(transportationLevelFeeList.get(i).getFeeName());
                    // Recomputes the total so it includes the new transport amount.
                    getTotalFee();
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the student profile by school id and student id. A successful reply stores it in
     * studentBean, whose id getStudentTranscations uses later, and fills the header. Failures are
     * logged or parsed without a toast.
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
                        APIError.parseError(response, StudentLevelFeeUpdateActivity.this, "get_student_info");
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
     * Fetches the directions reply off the main thread and parses it on the main thread. The first
     * leg of the first route gives the distance text, such as "12.3 km", which goes into
     * txt_distance_school. If otherFeeBean already holds a TRANSPORT entry, the fee is computed
     * and no dialog appears; otherwise a dialog asks to accept or decline transportation.
     */
    private class ReadTask extends android.os.AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            // When readUrl throws, data keeps this initial value and the JSON parse in
            // onPostExecute fails into its catch.
            String data = "";
            try {
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            if (data == null) {
                Toast.makeText(StudentLevelFeeUpdateActivity.this, "No Routes are Add for this student", Toast.LENGTH_LONG).show();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("routes");
                // No route for the address: a toast, and the distance view stays as it was.
                if (null == jsonArray || jsonArray.length() < 1) {
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, "No Routes available for this address", Toast.LENGTH_LONG).show();
                } else {
                    // Only the first route and its first leg are read.
                    JSONObject jsonRouteObject = jsonArray.getJSONObject(0);
                    JSONArray jsonLegsArray = jsonRouteObject.getJSONArray("legs");
                    JSONObject jsonlegObj = jsonLegsArray.getJSONObject(0);
                    JSONObject jsonDistanceObj = jsonlegObj.getJSONObject("distance");
                    distancetoSchool = jsonDistanceObj.getString("text");
                    txt_distance_school.setText(distancetoSchool);
                    // a saved transport fee means the student already accepted transportation
                    boolean displayDialog = false;
                    for (int i = 0; i < otherFeeBean.size(); i++) {
                        if (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                            String distance = txt_distance_school.getText().toString();
                            // The per-unit price times the km of the distance text. For example,
                            // 20 with "12.3 km" gives 246.0.
                            transfee = otherFeeBean.get(i).getPricePerUnit() * StudentFeeUpdateFragment.distanceKm(distance);
                            displayDialog = true;
                            break;
                        }
                    }
                    builder = new AlertDialog.Builder(StudentLevelFeeUpdateActivity.this);
                    LayoutInflater factory = getLayoutInflater();
                    final View alert_dialog_transportion = factory.inflate(R.layout.raw_transportation_fee_layout, null);
                    // The dialog cannot be dismissed by back or an outside tap, so one of its two
                    // buttons must be chosen.
                    builder.setCancelable(false);
                    TextView tv_fee = alert_dialog_transportion.findViewById(R.id.txt_transportationfee);
                    tv_fee.setText(String.valueOf(transfee));
                    // Accept shows the transport row, then either recomputes from the saved other
                    // fees or, when there are none, fetches the general fee items, which ends in
                    // getDefaultTransportFee.
                    builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            item_transportation_fee.setVisibility(View.VISIBLE);
                            unsavedFeeExists = true;
                            if (hasOtherFee) {
                                setTransFeeinfo(otherFeeBean);
                            } else {
                                getGeneralFeelineItemByYear();
                            }
                        }
                    });
                    // Decline hides the transport row and sets hasOtherFee to true.
                    builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            unsavedFeeExists = true;
                            dialog.dismiss();
                            hasOtherFee = true;
                            item_transportation_fee.setVisibility(View.GONE);
                        }
                    });
                    builder.setView(alert_dialog_transportion);
                    // displayDialog is true when a saved TRANSPORT fee exists, and only then is
                    // the dialog skipped.
                    if (displayDialog) {
                        unsavedFeeExists = true;
                    } else {
                        builder.show();
                    }
                }
                Log.d("chk", "Distance :" + distancetoSchool);
            } catch (Exception e) {
                // A reply that cannot be parsed, such as one lacking routes, legs or distance, is
                // only logged.
                unsavedFeeExists = true;
                Log.d("Background Task", e.toString());
            }
        }
    }


    /**
     * Geocodes the student's address off the main thread, asking for at most one match, and passes
     * it on to findDistanceinKM. The match is kept in the activity's studentlocation field, which
     * is set to null when nothing is found. On an IOException the field keeps its earlier value,
     * and a toast shows unless the screen is finishing.
     */
    public class GetLocationAsyncTask extends AsyncTask<Void, Void, Address> {
        private String strAddress;

        public GetLocationAsyncTask(String strAddress) {
            this.strAddress = strAddress;
        }

        @Override
        protected Address doInBackground(Void... params) {
            Geocoder coder = new Geocoder(StudentLevelFeeUpdateActivity.this);
            List<Address> address;
            try {
                address = coder.getFromLocationName(strAddress, 1);
                // Null and empty results both post the "address not found" toast to the main
                // thread, where a toast must be shown.
                if (address == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (address.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                if (address != null && address.size() > 0) {
                    studentlocation = address.get(0);
                } else
                    studentlocation = null;
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing())
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return studentlocation;
        }

        @Override
        protected void onPostExecute(Address studentlocation) {
            super.onPostExecute(studentlocation);
            // Goes on only when a match was found; findDistanceinKM then reads the activity field,
            // the same object as the result.
            if (studentlocation != null && StudentLevelFeeUpdateActivity.this.studentlocation != null) {
                findDistanceinKM(StudentLevelFeeUpdateActivity.this.studentlocation);
            }
        }
    }


    /**
     * Starts the chain from address to coordinates to distance for the given full address.
     */
    public void StudentLevelFeeUpdateActivityAddress(String studentAddress) {
        new GetLocationAsyncTask(studentAddress).execute();

    }

    /**
     * Posts a new fee record. On success the screen switches to update mode: the main button is
     * relabeled update, the capture button appears, the discount button resets to "Apply", the
     * inline discount fields are cleared through the cancel button and the term details are
     * hidden, then the record is reloaded. Every failure path except a network failure calls
     * lockButton with false on the main button.
     */
    public void saveStudentFeeapi(StudentLevelFeeModel studentLevelFeeModel) {
        Utility.showProgress(this, getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().saveStudentFee(studentLevelFeeModel);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            unsavedFeeExists = true;
                            btn_update_student_level_fee.setText(getString(R.string.update));
                            btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                            btn_save_term_disc.setText("Apply");
                            // performClick reuses the cancel handler in onclick to empty the
                            // inline discount fields.
                            btn_cancel_term_disc.performClick();
                            ll_term_details.setVisibility(View.GONE);
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The reload brings back the server copy, including its id, and
                            // rebuilds the adapters.
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                        APIError error = APIError.parseError(response, StudentLevelFeeUpdateActivity.this, "saveStudentFee");
                        Toast.makeText(StudentLevelFeeUpdateActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                    e.printStackTrace();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the edited record. On success it refreshes the term catalog, resets the discount
     * controls as after a save and reloads the record; errors only show a toast.
     */
    public void updateStudentFeeapi(StudentLevelFeeModel studentLevelFeeModel) {
        Utility.showProgress(this, getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateStudentFee(studentLevelFeeModel);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            getPaymentTermsFee();
                            btn_save_term_disc.setText("Apply");
                            btn_cancel_term_disc.performClick();
                            ll_term_details.setVisibility(View.GONE);
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentLevelFeeUpdateActivity.this, "updateStudentFee");
                        Toast.makeText(StudentLevelFeeUpdateActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Total is the sum of the fee rows from the adapter plus the transport amount text. Example:
     * rows summing 12000 and "1500.0" give 13500.0. If the amount text is not numeric, the
     * exception leaves the total at the adapter sum and that is returned.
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
     * Fetches the school's general fee items, appends the TRANSPORT ones to
     * transportationLevelFeeList, then applies the default transport fee. It needs the entity
     * field set in onCreate; without it the method returns right after showing progress.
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
                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {
                                for (int i = 0; i < generalLevelFeeResults.size(); i++) {
                                    // Each item must have a fee group; a null one throws into the
                                    // catch and its toast.
                                    if (generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                        transportationLevelFeeList.add(generalLevelFeeResults.get(i));
                                    }
                                }
                                getDefaultTransportFee();
                            } else {
                                Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentLevelFeeUpdateActivity.this, "api_send_sms");
                        Toast.makeText(StudentLevelFeeUpdateActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the payment term catalog for the school year into installmentsLevelFeeResults, which
     * the term dropdown reads later. A null or empty result shows a no_data toast.
     */
    private void getPaymentTermsFee() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null)
            return;
        installmentsListModelCall = SmartSchoolApp.getInstance().getApi().getPaymentTermFee(credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        installmentsListModelCall.enqueue(new Callback<FeePaymentTerms>() {
            @Override
            public void onResponse(Call<FeePaymentTerms> call, Response<FeePaymentTerms> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().getStatus()) {
                            installmentsLevelFeeResults = response.body();
                            // termFeeType is rebuilt when the dropdown opens, so clearing it here
                            // only drops stale names.
                            termFeeType.clear();
                            if (installmentsLevelFeeResults == null || installmentsLevelFeeResults.getResult().size() <= 0) {
                                Utility.hideProgress();
                                Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, StudentLevelFeeUpdateActivity.this, "api_send_sms");
                        Toast.makeText(StudentLevelFeeUpdateActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<FeePaymentTerms> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Lists catalog terms by name, skipping unnamed ones, with termFeeType and termsListSelected
     * aligned by index. Picking a term shows its name in black, makes it paymentTerm and sets each
     * installment's amount to its percentage of the current total. Example: a total of 13500 with
     * installments of 40 and 60 percent gives 5400.0 and 8100.0.
     */
    private void show_drop_down_to_select_term_fee_option(TextView txt_editText, final String which) {
        try {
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
            if (which.equalsIgnoreCase("type"))
                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, termFeeType));
            listPopupWindow.setAnchorView(txt_editText);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equalsIgnoreCase("type")) {
                        txt_editText.setText(termFeeType.get(position));
                        txt_editText.setTextColor(getResources().getColor(R.color.black));
                        // paymentTerm is the catalog object itself, so the amounts set below also
                        // change the cached catalog entry.
                        paymentTerm = termsListSelected.get(position);
                        if (paymentTerm != null && paymentTerm.getPaymentTerm() != null &&
                                paymentTerm.getPaymentTerm().size() > 0) {
                            for (int i = 0; i < paymentTerm.getPaymentTerm().size(); i++) {
                                // getTotalFee runs once per installment, and each call reads the
                                // same rows and amount text.
                                paymentTerm.getPaymentTerm().get(i).setAmount(
                                        percentageConverter(paymentTerm.getPaymentTerm().get(i).getPercentage(),
                                                getTotalFee()));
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
     * Fetches the student's transactions for the year by the id in studentBean, which comes from
     * the profile fetch. Results are sorted and added to the history adapter; a missing result, a
     * failed status or an HTTP error installs an empty adapter with the no_data text.
     */
    public void getStudentTranscations() {
        Utility.showProgress(this, getString(R.string.processing));
        getStudentTransactionCall =
                SmartSchoolApp.getInstance().getApi().getTransactionsbyStudentId(entity.getSchoolId(), entity.getSchoolYear(),
                        studentBean.getStudentId());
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
                                // Two sorts give the order: first by term name, then by payment
                                // date, newest first. Collections.sort is stable, so items with
                                // equal dates, or with a missing date that compares as equal, keep
                                // their term-name order. Example: (T2, later date), (T1, later
                                // date), (T1, earlier date) end as T1 later, T2 later, T1 earlier.
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                        // Term names must be non-null; compareTo on a null name
                                        // throws into the outer catch.
                                        return o1.getPaymentTermName().compareTo(o2.getPaymentTermName());
                                    }
                                });
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                        if (o2.getPaymentDate() != null && o1.getPaymentDate() != null) {
                                            // Dates are parsed as yyyy-MM-dd; a parse failure
                                            // falls through to 0, which treats the pair as equal.
                                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                            try {
                                                return f.parse(o2.getPaymentDate()).compareTo(f.parse(o1.getPaymentDate()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        return 0;
                                    }
                                });
                                // Relies on the adapter made by initPaymentHistoryAdapter, which
                                // the history pane creates before this call.
                                paymentHistoryAdapter.addItems(getTransctionResult);
                            } else {
                                Utility.hideProgress();
                                paymentHistoryAdapter = new PaymentHistoryAdapter(StudentLevelFeeUpdateActivity.this,
                                        studentLevelFeeModel, selectedTermforDiscount);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                TextView emptyView = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                                Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            paymentHistoryAdapter = new PaymentHistoryAdapter(StudentLevelFeeUpdateActivity.this,
                                    studentLevelFeeModel, selectedTermforDiscount);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            TextView emptyView = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        paymentHistoryAdapter = new PaymentHistoryAdapter(StudentLevelFeeUpdateActivity.this,
                                studentLevelFeeModel, selectedTermforDiscount);
                        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                        TextView emptyView = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(getString(R.string.no_data));
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                Utility.hideProgress();
                Toast.makeText(StudentLevelFeeUpdateActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the paid amount of the newest transaction, element 0 after the sort, onto the
     * installment with the same term name, ignoring case; other installments keep their paid
     * amounts. The list is then given to the adapter with the record's total due. Example: a
     * newest transaction for "Term 2" that paid 3000 sets the paid amount of Term 2 to 3000.
     */
    public void setPaymentTermsAdapterUI(List<FeePaymentTerm> paymentterms) {
        for (int i = 0; i < paymentterms.size(); i++) {
            if (getTransctionResult != null && getTransctionResult.size() > 0 &&
                    paymentterms.get(i).getPaymentTermName().equalsIgnoreCase(getTransctionResult.get(0).getPaymentTermName())) {
                paymentterms.get(i).setPaidAmount(getTransctionResult.get(0).getPaidAmount());
            }
        }
        if (feePaymentTermsAdapter != null)
            feePaymentTermsAdapter.addItems(paymentterms, studentLevelFeeModel.getTotalDueFee());
    }

    /**
     * Opens a dialog to discount one installment. Its views are locals that shadow the activity's
     * fields of the same names, so the inline fields stay untouched. The dialog shows the term
     * name, total amount, current percentage, discount and comment, and gives MinMaxDoubleFilter
     * the bounds 0.0 and the term's remaining amount for the discount field.
     */
    public void setupTermDiscountUI(FeePaymentTerm terms, int pos) {
        builder = new AlertDialog.Builder(this);
        LayoutInflater factory = getLayoutInflater();
        final View term_details_dialog = factory.inflate(R.layout.term_details_dialog, null);
        builder.setCancelable(false);
        TextView txt_tern_name = term_details_dialog.findViewById(R.id.txt_tern_name);
        TextView txt_term_feeamount = term_details_dialog.findViewById(R.id.txt_term_feeamount);
        TextView txt_discount_perc = term_details_dialog.findViewById(R.id.txt_discount_perc);
        EditText et_term_discount_amount = term_details_dialog.findViewById(R.id.et_term_discount_amount);
        EditText et_discount_comment = term_details_dialog.findViewById(R.id.et_discount_comment);
        Button btn_cancel_term_disc = term_details_dialog.findViewById(R.id.btn_cancel_term_disc);
        Button btn_save_term_disc = term_details_dialog.findViewById(R.id.btn_save_term_disc);
        builder.setView(term_details_dialog);
        // The dialog is shown before its fields are filled; the alertDialog reference lets both
        // buttons close it.
        AlertDialog alertDialog = builder.show();

        // Remembered so the save button and the history adapter can reach the term being edited.
        selectedTermforDiscount = terms;
        txt_tern_name.setText(terms.getPaymentTermName());
        txt_term_feeamount.setText(terms.getTotalAmount() + "");
        txt_discount_perc.setText(terms.getDiscountPercentage() + "");
        et_term_discount_amount.setText(terms.getDiscountAmount() + "");
        et_discount_comment.setText(terms.getDiscountDescription() != null ? terms.getDiscountDescription() : "");
        // The remaining amount is used as the filter bound and appears in the hint, such as "Max
        // allowed is 4000.0".
        double maxAmountAllowed = terms.getRemainingAmount();
        et_term_discount_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, maxAmountAllowed)});
        et_term_discount_amount.setHint("Max allowed is " + maxAmountAllowed);
        // Keeps the percentage label in step with the typed amount; an empty field shows "0".
        et_term_discount_amount.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0)
                    txt_discount_perc.setText(String.valueOf(amountToPerc(s.toString(), terms.getAmount())));
                if (s.length() == 0)
                    txt_discount_perc.setText("0");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        btn_cancel_term_disc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_tern_name.setText("");
                txt_term_feeamount.setText("");
                txt_discount_perc.setText("");
                et_term_discount_amount.setText("");
                et_discount_comment.setText("");
                alertDialog.dismiss();
            }
        });

        // Validates amount and comment, stores the discount on the term, replaces the same-named
        // installment in the adapter, pushes the list into paymentTerm and sends the record by
        // save or update as the main button's label says. The dialog closes right after the
        // request is started.
        btn_save_term_disc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (et_term_discount_amount.getText().toString().length() == 0) {
                        et_term_discount_amount.setError("isEmpty");
                        et_term_discount_amount.requestFocus();
                        Toast.makeText(StudentLevelFeeUpdateActivity.this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                    } else if (et_discount_comment.getText().toString().length() == 0) {
                        et_discount_comment.setError("isEmpty");
                        et_discount_comment.requestFocus();
                        Toast.makeText(StudentLevelFeeUpdateActivity.this, "Please add a Comment", Toast.LENGTH_SHORT).show();
                    } else {
                        if (selectedTermforDiscount != null) {
                            selectedTermforDiscount.setDiscountAmount(Double.parseDouble(et_term_discount_amount.getText().toString().trim().isEmpty() ? "0" : et_term_discount_amount.getText().toString().trim()));
                            selectedTermforDiscount.setDiscountDescription(et_discount_comment.getText().toString());
                            if (feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null) {
                                for (int i = 0; i < feePaymentTermsAdapter.getItems().size(); i++) {
                                    if (feePaymentTermsAdapter.getItems().get(i).getPaymentTermName().equalsIgnoreCase(selectedTermforDiscount.getPaymentTermName())) {
                                        feePaymentTermsAdapter.getItems().set(i, selectedTermforDiscount);
                                        break;
                                    }
                                }
                                if (feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null) {
                                    paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                                }
                                if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                                    saveStudentfee();
                                    alertDialog.dismiss();
                                } else {
                                    updateStudentfee();
                                    alertDialog.dismiss();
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
     * Percentage of the term amount, rounded to two places: 500 on 4000 gives 500 / 40 = 12.5. A
     * zero term amount makes the divisor 0.0, giving Infinity, or NaN when the applied amount is
     * also 0, before rounding. A non-numeric string throws NumberFormatException.
     */
    public Double amountToPerc(String amountApplied, double termAmount) {
        return Utility.roundDouble(Double.parseDouble(amountApplied) / (termAmount / 100), 2);
    }

    /**
     * Reloads the record from the server after a save or update. On success it replaces
     * studentLevelFeeModel, shows the final total after the currency symbol and makes
     * studentFeeBean the same object. It then rebuilds the history, terms and grade fee adapters
     * in that order, and the terms adapter reads the new record.
     */
    public void getIndividualStudentFee() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null)
            return;
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi()
                .getIndividualStudentLevelFeeitems(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());
        studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetIndividualStudentFeeResponse> call, Response<GetIndividualStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                studentLevelFeeModel = response.body().getResult();
                                // Currency symbol for the "INR" code, given an absolute size span
                                // of 35.
                                SpannableString s = new SpannableString(Util.getCurrencySymbol("INR"));
                                s.setSpan(new AbsoluteSizeSpan(35), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                txt_fee_gran_total.setText(s + " " + studentLevelFeeModel.getFinalTotalAmount());
                                studentFeeBean = studentLevelFeeModel;
                                initPaymentHistoryAdapter();
                                initPaymentTermAdapter();
                                initStudentGradeFeeadapter();
                            }
                        } else {
                            Toast.makeText(StudentLevelFeeUpdateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, StudentLevelFeeUpdateActivity.this, "api_send_sms");
                        Toast.makeText(StudentLevelFeeUpdateActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetIndividualStudentFeeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(StudentLevelFeeUpdateActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the given percentage of amount with no rounding: 40 and 13500 give 5400.0.
     */
    public double percentageConverter(double percNo, double amount) {
        return (amount * (percNo / 100));
    }


}
