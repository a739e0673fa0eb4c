/*
 * Loads one student's fee record from the launching intent and shows the student's profile and
 * primary contact. An admin can edit grade and INDIVIDUAL-scope fee lines, a transport fee,
 * discounts and per-term discounts, and then post the record as a save or an update. Startup
 * chains server calls: school-level fees first, then grade-level fees that seed the grade lines
 * when the record has none. The profile, payment terms and discount list load alongside that
 * chain. For a student who needs transport, the home address is geocoded, a route distance is read
 * from a directions service, and that distance scales a per-unit transport fee. The record
 * studentLevelFeeModel, the otherFeeBean line list and the on-screen transport fields are shared
 * state: save and update copy the fields back into the lines before posting, and every successful
 * post reloads the record from the server and rebuilds the adapters.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity;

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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModel;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModelList;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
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
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvDiscountsListAdapter;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvPaymentHistoryAdapter;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvShowFeePaymentTermsAdapter;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvStudentLevelFeeConfigAdapter;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvStudentLeveFeeActivity extends AppCompatActivity {

    /**
     * Reused by every dialog the screen builds (discount list, term discount, transport offer);
     * each of those replaces it, so it only ever holds the most recent dialog's settings.
     */
    AlertDialog.Builder builder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.student_level_fee_recyclerview)
    RecyclerView student_level_fee_recyclerview;

    @BindView(R.id.txt_add_more_studentlevel_fee)
    TextView txt_add_more_studentlevel_fee;

    /**
     * Handles clicks for the views bound by the ids in the annotation; the switch matches on the
     * clicked view's id, so a bound view with no case below does nothing.
     */
    @OnClick({2131298872, 2131299363, 2131297638, 2131296658, 2131299108, 2131298939})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.btn_update_student_level_fee:
                // Refreshes studentTotalfee from the adapter total plus the transport amount; the
                // returned value is not used here, only the stored field changes.
                getTotalFee();
                isCaptureLock = false;
                // The button text picks the path. It reads save until a record with an id is
                // loaded or a save succeeds; both of those set it to update, so the next click
                // updates the existing record instead of creating another.
                if (btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                    saveStudentfee();
                } else {
                    updateStudentfee();
                }
                break;

            case R.id.img_edit_switch_fee:
                // Toggles edit mode. The same flag gates the add-more and transport-type dropdowns
                // below, and the grade fee adapter is told so its rows follow the switch; the
                // adapter is null only before init has created it.
                if (enableEditFee) {
                    enableEditFee = false;
                    btn_edit_fee.setImageDrawable(getResources().getDrawable(R.drawable.edit_switch_ic_off));
                    if (studentLevelFeeConfigAdapter != null)
                        studentLevelFeeConfigAdapter.setEditable(false);
                } else {
                    enableEditFee = true;
                    btn_edit_fee.setImageDrawable(getResources().getDrawable(R.drawable.edit_switch_ic));
                    if (studentLevelFeeConfigAdapter != null)
                        studentLevelFeeConfigAdapter.setEditable(true);
                }
                break;

            case R.id.txt_add_more_studentlevel_fee:

                // Fees can be added only in edit mode; the dropdown lists school-level fees whose
                // scope is INDIVIDUAL.
                if (enableEditFee) {
                    show_drop_down_to_select_option(txt_add_more_studentlevel_fee, "feeNames");
                    isCaptureLock = true;
                } else {
                    Toast.makeText(this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;
            // The transport discount picker is not gated by edit mode, and it posts an update as
            // soon as a discount is picked.
            case R.id.txt_discount:
                show_drop_down_discounts_list_transport(txt_discount, "TransportDiscountType");
                break;

            case R.id.txt_transportfee_type:
                if (enableEditFee) {
                    show_drop_down_to_select_option(txt_transportfee_type, "TransportFee");
                } else {
                    Toast.makeText(this, getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows the discount names in a popup under the given view. Positions in discounts and
     * discountsDetailsList match, because gradeDiscountsList adds to both in the same step, so the
     * clicked position indexes the full discount model. Any other value of which leaves the popup
     * without an adapter.
     */
    private void show_drop_down_discounts_list_transport(final TextView textView, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equalsIgnoreCase("TransportDiscountType")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.list_dropdown_item, discounts));
            }
            listPopupWindow.setWidth(400);
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                    // This must be set before studentLevelInfoUpdate, or the picked discount is
                    // not attached to the TRANSPORT line. A grade-fee discount pick clears it
                    // again, so that pick leaves the transport line's discount alone.
                    transportdiscount = true;
                    // The name and percentage shown are read from the model at the clicked
                    // position, not from the string list.
                    txt_discount_name.setText(discountsDetailsList.get(pos).getDiscountName());
                    txt_discount_percentage.setText(String.valueOf(discountsDetailsList.get(pos).getDiscountPercentage()));
                    // Copies screen state into the record first, so the update posts the chosen
                    // discount on the TRANSPORT line together with the current transport amount
                    // and type name.
                    studentLevelInfoUpdate(discountsDetailsList.get(pos));
                    updateStudentFeeapi(studentLevelFeeModel);
                    listPopupWindow.dismiss();


                }


            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @BindView(R.id.btn_update_student_level_fee)
    Button btn_update_student_level_fee;

    /**
     * Builds a new record from the signed-in admin's school, year and email and the incoming
     * student's ids and names, then posts it. The update button is locked with true before the
     * request, and the save response handlers release it with false. Any exception before the
     * request is shown as a toast and releases the button.
     */
    public void saveStudentfee() {

        try {
            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, true);
            // A new model is built here rather than reusing the incoming record, so any field not
            // set below stays at the model's default in the saved record.
            studentFeeBean = new StudentLevelFeeModel();
            CredentialBean entity;
            entity = SmartSchoolApp.getInstance().getAdmin();
            studentFeeBean.setCreatedBy(entity.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());
            studentFeeBean.setSchoolId(entity.getSchoolId());
            studentFeeBean.setSchoolYear(entity.getSchoolYear());
            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());
            // Grade, class and names are copied only when present, so a null on the record leaves
            // the new model's value as it was.
            if (studentLevelFeeModel.getGradeId() != null) studentFeeBean.setGradeId(studentLevelFeeModel.getGradeId());
            if (studentLevelFeeModel.getClassId() != null) studentFeeBean.setClassId(studentLevelFeeModel.getClassId());
            if (studentLevelFeeModel.getFirstName() != null)
                studentFeeBean.setFirstName(studentLevelFeeModel.getFirstName());
            if (studentLevelFeeModel.getLastName() != null)
                studentFeeBean.setLastName(studentLevelFeeModel.getLastName());

            // A transport fee picked from the dropdown replaces whatever otherFeeBean held with a
            // one-item list, so lines loaded from the record are dropped in that case.
            if (selectedTransportFee != null) {
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null)
                    otherFeeBean.add(selectedTransportFee);
                studentFeeBean.setOtherFee(otherFeeBean);
            }
            if (studentLevelFeeConfigAdapter != null) {
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            }


            // Only the first TRANSPORT line takes the on-screen amount and type. The amount text
            // must parse as a double; a blank or non-numeric field throws, and the catch below
            // turns that into a toast and releases the button. Example: field 250.0 and type Bus
            // make that line's price per unit 250.0 and its name Bus.
            if (otherFeeBean != null && otherFeeBean.size() > 0) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                        otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                        if (selectedTransportFee != null)
                            otherFeeBean.get(i).setFeePaymentTerms(selectedTransportFee.getFeePaymentTerms());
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

            // The button stays locked until the save callback releases it.
            saveStudentFeeapi(studentFeeBean);
        } catch (Exception e) {
            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void updateStudentfee() {

        try {
            // studentInfoUpdte changes studentLevelFeeModel in place, so the same object is posted
            // next. A parse failure in the transport amount stops before the request and shows the
            // exception message.
            studentInfoUpdte();
            updateStudentFeeapi(studentLevelFeeModel);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();

        }


    }


    /**
     * Admin credentials captured in onCreate. getGeneralFeelineItemByYear and
     * getStudentTranscations read this field, while the other calls fetch the admin again into a
     * local.
     */
    CredentialBean entity;
    private List<FeeLineItemModel> generalLevelFeeResults;
    private Call<GetFeeLineItems> transportationLevelFeeItemsCall;
    /**
     * TRANSPORT items from the general fee list; each successful general-fee load appends to it
     * without clearing it first.
     */
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();
    /**
     * Parallel to transportfeeList: one bean per distinct fee name, at the same index as its name.
     * Both are rebuilt each time the transport dropdown opens.
     */
    private List<FeeLineItemModel> tranpostFeeListFiltered = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    /**
     * The record's non-grade lines as edited here. init fills it from the record,
     * getDefaultTransportFee replaces it with the default transport line, and save and update
     * write the on-screen transport fields into its first TRANSPORT line before posting.
     */
    private List<FeeLineItemModel> otherFeeBean = new ArrayList<>();


    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;

    @BindView(R.id.txt_studentname_fee)
    TextView txt_studentname_fee;

    @BindView(R.id.txt_student_id_fee)
    TextView txt_student_id_fee;

    @BindView(R.id.txt_transportfee_type)
    TextView txt_transportfee_type;

    @BindView(R.id.txt_prim_name)
    TextView txt_prim_name;

    /**
     * Holds the transport amount as text. Save, update, discount updates and getTotalFee all parse
     * it as a double, so it must hold a plain number when they run.
     */
    @BindView(R.id.et_trans_fee_amount)
    TextView et_trans_fee_amount;

    @BindView(R.id.txt_prim_contactno)
    TextView txt_prim_contactno;

    @BindView(R.id.txt_prim_email)
    TextView txt_prim_email;

    @BindView(R.id.txt_fee_gran_student_total)
    TextView txt_fee_gran_total;

    @BindView(R.id.txt_discount)
    TextView txt_discount;

    @BindView(R.id.img_edit_switch_fee)
    ImageView btn_edit_fee;

    @BindView(R.id.txt_discount_name)
    TextView txt_discount_name;

    @BindView(R.id.txt_transport_terms)
    TextView txt_transport_terms;

    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;

    @BindView(R.id.txt_discount_percentage)
    TextView txt_discount_percentage;

    @BindView(R.id.txt_final_amount)
    TextView txt_final_amount;

    /**
     * Shows the route distance text from the directions response; the transport fee code parses
     * only the part before the first space, so a value like 12.4 km yields 12.4. It shows - when
     * the student needs no transport.
     */
    @BindView(R.id.txt_distance_school)
    TextView txt_distance_school;

    @BindView(R.id.txt_payment_term_fee)
    TextView txt_payment_term_fee;


    @BindView(R.id.rb_fee_details)
    RadioButton rb_fee_details;

    @BindView(R.id.rb_payment_terms)
    RadioButton rb_payment_terms;

    @BindView(R.id.iv_transportation)
    ImageView iv_transportation;

    @BindView(R.id.sg_student_fee)
    SegmentedGroup sg_student_fee;

    /**
     * Child 0 shows fee details, 1 payment terms and 2 payment history, matching the three
     * segmented buttons handled in init.
     */
    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;

    @BindView(R.id.item_transportation_fee)
    LinearLayout item_transportation_fee;


    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;

    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;

    @BindView(R.id.rv_payment_terms)
    SuperRecyclerView rv_payment_terms;


    private Call<GetFeeLineItems> schoolLevelFeeApi;
    private GetFeeLineItems schoolLevelFeeResults;
    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;
    private GetGradeLevelFeeitems gradeLevelFeeResults;
    /**
     * School-level fee items for the admin's school and year; getFeeNames draws the
     * INDIVIDUAL-scope fees from it.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    List<String> transportfeeList = new ArrayList<>();
    private List<DiscountsModel> discountsModelList = new ArrayList<>();
    /**
     * Full models behind the add-more names. getFeeNames appends to it on each call, and the
     * add-more click copies the first item whose name matches.
     */
    private List<FeeLineItemModel> addMoreFeeList = new ArrayList<>();
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    private Call<CommonResponse> singleStudentApi;
    /**
     * Replaced each time initStudentGradeFeeadapter runs, so an adapter reference held from before
     * a reload no longer matches the list on screen.
     */
    private AdvStudentLevelFeeConfigAdapter studentLevelFeeConfigAdapter;
    private AdvDiscountsListAdapter discountsListAdapter;
    private Call<DiscountsModelList> discountsModelCall;
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    private AdvPaymentHistoryAdapter paymentHistoryAdapter;
    private AdvShowFeePaymentTermsAdapter feePaymentTermsAdapter;
    /**
     * Written by GetLocationAsyncTask on its worker thread and read back in its onPostExecute;
     * null when geocoding found nothing.
     */
    private Address studentlocation;
    private Call<GetSingleStudentLevelFeeResponse> getSingleStudentLevelFeeResponseCall;
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    /**
     * Payment-term container from the last listing response. studentInfoUpdte and
     * studentLevelInfoUpdate attach it to the record, and the term discount save writes the
     * adapter's edited terms into it.
     */
    private FeeTermBean paymentTerm;
    /**
     * Shared holder that getStudentGradeFee fills and returns; it is left as it was when the grade
     * results are empty or absent.
     */
    GradeFeeModel studentGradeFeemodel = new GradeFeeModel();
    /**
     * studentLevelFeeModel is the record being edited: first from the intent, then replaced by
     * each server reload. studentFeeBean is a new model on save, and the same object as the record
     * after an update or a reload.
     */
    private StudentLevelFeeModel studentLevelFeeModel, studentFeeBean;
    /**
     * The transport fee last picked in the dropdown. It is the list element itself, so writing its
     * price also changes that item in transportationLevelFeeList. While it is null,
     * studentInfoUpdte leaves existing TRANSPORT lines alone.
     */
    private FeeLineItemModel selectedTransportFee;
    /**
     * When true, back closes the screen with a slide transition; when false, the default back
     * action runs and a not-saved toast is shown. It is set true by a loaded record with an id, a
     * successful save, the profile being shown, and each outcome of the transport offer.
     */
    private boolean unsavedFeeExists = false;
    private boolean isLock = false;
    private boolean isCaptureLock = false;


    /**
     * Edit mode switch; it starts off, so the add-more and transport-type dropdowns refuse until
     * the switch is turned on.
     */
    boolean enableEditFee = false;
    boolean transportdiscount = false;
    /**
     * Route distance text from the last directions response; stays 0 until a route has been read.
     */
    String distancetoSchool = "0";
    /**
     * True when the record came with other-fee lines or the transport offer was declined. It
     * decides whether accepting the offer recomputes from otherFeeBean or fetches the general fee
     * list.
     */
    private boolean hasOtherFee = false;
    /**
     * Price per unit of the first TRANSPORT line times the route distance. When no such line
     * exists it keeps its last value, 0.0 at first, and that is the value the transport offer
     * dialog shows.
     */
    double transfee;
    double studentFinalfee;
    /**
     * Total set by getTotalFee: the grade adapter total plus the transport amount.
     */
    double studentTotalfee;
    List<String> termFeeType = new ArrayList<>();
    List<FeeTermBean> termsListSelected = new ArrayList<>();
    /**
     * Discount names, kept index for index with discountsDetailsList so that a dropdown position
     * picks the matching model.
     */
    private List<String> discounts = new ArrayList<>();
    private List<DiscountsModel> discountsDetailsList = new ArrayList<>();
    /**
     * Terms from the last listing response, handed to a fresh terms adapter on each load.
     */
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_adv_leve_fee);

        // Keeps the keyboard closed when the screen opens, even though it holds editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Views must be bound before setHeaderInfo and init, which write to the toolbar and to the
        // fields.
        ButterKnife.bind(this);
        setHeaderInfo();
        Utility.pd = null;
        entity = SmartSchoolApp.getInstance().getAdmin();
        // init starts the fee, profile and payment-term loads, and the discount list load follows
        // without waiting for them, so these calls can finish in any order.
        init();
        gradeDiscountsList();

    }

    /**
     * Loads the school-year discounts at start. The names feed both discount dropdowns and the
     * models feed addDiscount. Returns early when no admin is signed in.
     */
    private void gradeDiscountsList() {
        Utility.showProgress(getApplicationContext(), getString(R.string.processing));
        CredentialBean entity;
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        discountsModelCall = SmartSchoolApp.getInstance().getApi()
                .getdiscountsBySchoolIdandYear(entity.getSchoolId(), entity.getSchoolYear());
        discountsModelCall.enqueue(new Callback<DiscountsModelList>() {
            @Override
            public void onResponse(Call<DiscountsModelList> call, Response<DiscountsModelList> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            discountsModelList.clear();
                            discountsModelList = response.body().getResult();
                            if (discountsModelList != null && discountsModelList.size() > 0) {
                                for (int i = 0; i < discountsModelList.size(); i++) {
                                    // Discounts without a name are skipped in both lists together,
                                    // which keeps their positions aligned. discountsModelList
                                    // itself keeps them, so addDiscount lists unnamed entries too.
                                    if (discountsModelList.get(i).getDiscountName() != null) {
                                        discounts.add(discountsModelList.get(i).getDiscountName());
                                        discountsDetailsList.add(discountsModelList.get(i));
                                    }
                                }

                            } else
                                Toast.makeText(getApplicationContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DiscountsModelList> call, Throwable t) {
                Utility.hideProgress();
                // A cancelled call shows no message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getApplicationContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step hides any progress still showing, so a pending call's indicator does
        // not stay over a screen that is paused, resumed or gone.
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

    public void init() {
        try {
            // Started before the intent is read. Its callbacks read studentLevelFeeModel, and
            // Retrofit delivers them on the main thread after this method returns, so the record
            // is set by then.
            getSchoolLevelFeeItemsbyYear();
            if (getIntent() != null) {
                // The launching screen must pass the record under this key. If the extra is
                // absent, the next line throws and the catch below shows the message as a toast.
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");

                getStudentInfo(studentLevelFeeModel.getStudentId());
                getAdvanceTotalFee(studentLevelFeeModel);
                // A record with an id already exists on the server, so the button switches to
                // update and the capture button is shown.
                if (studentLevelFeeModel.getId() != null) {
                    unsavedFeeExists = true;
                    btn_update_student_level_fee.setText(getString(R.string.update));
                    btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                } else {
                    btn_update_student_level_fee.setText(getString(R.string.save));
                }
                // The picture path is relative and is prefixed with the API base address.
                if (studentLevelFeeModel.getProfilePic() != null && !studentLevelFeeModel.getProfilePic().isEmpty()) {
                    Glide.with(this).load(AppApi.BASE_URL + studentLevelFeeModel.getProfilePic()).into(iv_studentimage_fee);
                }
                // Shows the grade and class ids side by side; a null value is shown as the word
                // null.
                txt_Grade_fee.setText(studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());

                initStudentGradeFeeadapter();
                if (studentLevelFeeModel.getGradeFee() != null) {
                    studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
                }


                // The first TRANSPORT line that has a name fills the transport amount, discount,
                // final amount, type and term fields (the discount ones only when it has a
                // discount), then the loop stops. Later TRANSPORT lines are kept in otherFeeBean
                // but not shown.
                if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {
                    otherFeeBean.clear();
                    otherFeeBean.addAll(studentLevelFeeModel.getOtherFee());
                    if (otherFeeBean != null) {
                        for (int i = 0; i < otherFeeBean.size(); i++) {
                            if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT") && otherFeeBean.get(i).getFeeName() != null) {
                                et_trans_fee_amount.setText(String.valueOf(otherFeeBean.get(i).getPricePerUnit()));
                                if (otherFeeBean.get(i).getDiscountDetails() != null) {
                                    txt_discount_name.setText(otherFeeBean.get(i).getDiscountDetails().getDiscountName());
                                    txt_discount_percentage.setText(String.valueOf(otherFeeBean.get(i).getDiscountDetails().getDiscountPercentage()));
                                    txt_final_amount.setText(String.valueOf(otherFeeBean.get(i).getDiscountDetails().getDiscountAmount()));
                                }
                                txt_transportfee_type.setText(otherFeeBean.get(i).getFeeName());
                                if (otherFeeBean.get(i).getFeePaymentTerms() != null && otherFeeBean.get(i).getFeePaymentTerms().getFeeTermName() != null) {
                                    txt_transport_terms.setText(otherFeeBean.get(i).getFeePaymentTerms().getFeeTermName());
                                }
                                break;
                            }
                        }
                    }

                    hasOtherFee = true;
                } else {
                    hasOtherFee = false;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Switching tabs swaps the animator child. The capture button shows only on the details
        // tab, the terms tab reloads the payment terms, and the history tab builds a fresh adapter
        // before fetching transactions into it.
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
                        getAdvanceTotalFee(studentLevelFeeModel);
                    } else if (checkedId == R.id.rb_payment_history) {
                        btn_capture_schoollevel_fee.setVisibility(View.GONE);
                        viewanim_studentfee.setDisplayedChild(2);
                        initPaymentHistoryAdapter();
                        getStudentTranscations();
                    }
                } catch (Exception e) {
                    Toast.makeText(AdvStudentLeveFeeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Passes the current record to AdvCaptureStudentFeeActivity and finishes this screen, so
        // back from there does not return here.
        btn_capture_schoollevel_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AdvStudentLeveFeeActivity.this, AdvCaptureStudentFeeActivity.class);
                i.putExtra("STUDENT FEE", studentLevelFeeModel);
                startActivity(i);
                finish();
            }
        });

    }

    @BindView(R.id.btn_capture_schoollevel_fee)
    Button btn_capture_schoollevel_fee;

    public void initPaymentHistoryAdapter() {

        // Passes the term last opened for a discount, which stays null until setupTermDiscountUI
        // has run.
        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(this, studentLevelFeeModel, selectedTermforDiscount);
        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(this));
        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);

    }

    /**
     * Rewrites the transport amount and type from each TRANSPORT line in the list; with several
     * such lines, the last one wins. A PERCENTAGE line is scaled by the distance number: price 20
     * at 12.4 km gives 248.0. Any other charge type uses the price as it is. Ends by refreshing
     * the stored total.
     */
    public void setTransFeeinfo(List<FeeLineItemModel> otherFee) {
        String dist = txt_distance_school.getText().toString();
        String[] splitdistance = dist.split(" ");

        for (int z = 0; z < otherFee.size(); z++) {

            if (otherFee.get(z).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                if (otherFee.get(z).getChargeType().equalsIgnoreCase("PERCENTAGE")) {
                    double per = 0;
                    per = otherFee.get(z).getPricePerUnit() * Double.parseDouble(splitdistance[0]);
                    et_trans_fee_amount.setText(String.valueOf(per));
                } else {
                    et_trans_fee_amount.setText(String.valueOf(otherFee.get(z).getPricePerUnit()));
                }
                txt_transportfee_type.setText(otherFee.get(z).getFeeName());
            }
        }


        getTotalFee();
    }

    /**
     * Called from init and after every successful individual-fee reload. A new adapter and layout
     * manager are set each time. The record's grade fee is pushed into the adapter when present.
     */
    public void initStudentGradeFeeadapter() {
        try {
            studentLevelFeeConfigAdapter = new AdvStudentLevelFeeConfigAdapter(this, this);
            student_level_fee_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            student_level_fee_recyclerview.setAdapter(studentLevelFeeConfigAdapter);
            if (studentLevelFeeModel.getGradeFee() != null) {
                studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
            }

        } catch (Exception e) {
            Toast.makeText(AdvStudentLeveFeeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Every grade line list built by getStudentGradeFee is appended here.
     */
    private List<List<FeeLineItemModel>> gradeFeeBean = new ArrayList<>();

    /**
     * Builds the student's grade lines from the grade-level results. The first result whose grade
     * id matches the record's, ignoring case, supplies its line items. Each item is copied field
     * by field into a new model, so later edits do not touch the cached results; discount details
     * and payment terms are not copied. The copies go on the shared holder and on the record, and
     * the holder is returned. Exceptions are swallowed.
     */
    public GradeFeeModel getStudentGradeFee() {
        try {


            List<FeeLineItemModel> studentGradeLevelConfig = new ArrayList<>();
            if (gradeLevelFeeResults != null & gradeLevelFeeResults.getResult().size() > 0) {
                for (int i = 0; i < gradeLevelFeeResults.getResult().size(); i++) {
                    if (gradeLevelFeeResults.getResult().get(i).getGradeId() != null && gradeLevelFeeResults.getResult().get(i).getGradeId().equalsIgnoreCase(studentLevelFeeModel.getGradeId())) {
                        studentGradeLevelConfig.addAll(gradeLevelFeeResults.getResult().get(i).getFeeLineItems());
                        break;
                    }

                }

                List<FeeLineItemModel> feelineitemList;
                feelineitemList = new ArrayList<>();
                feelineitemList.clear();
                if (studentGradeLevelConfig.size() > 0) {
                    for (int i = 0; i < studentGradeLevelConfig.size(); i++) {
                        FeeLineItemModel model = new FeeLineItemModel();
                        model.setFeeScope(studentGradeLevelConfig.get(i).getFeeScope());
                        model.setFeeDescription(studentGradeLevelConfig.get(i).getFeeDescription());
                        model.setLineItemId(studentGradeLevelConfig.get(i).getLineItemId());
                        model.setFeeName(studentGradeLevelConfig.get(i).getFeeName());
                        model.setNumberOfUnits(studentGradeLevelConfig.get(i).getNumberOfUnits());
                        model.setFeeGroup(studentGradeLevelConfig.get(i).getFeeGroup());
                        model.setChargeType(studentGradeLevelConfig.get(i).getChargeType());
                        model.setFixedFee(studentGradeLevelConfig.get(i).isFixedFee());
                        model.setMandatoryFee(studentGradeLevelConfig.get(i).isMandatoryFee());
                        model.setNumberOfUnits(studentGradeLevelConfig.get(i).getNumberOfUnits());
                        model.setGradeId(studentGradeLevelConfig.get(i).getGradeId());
                        model.setSchoolYear(studentGradeLevelConfig.get(i).getSchoolYear());
                        model.setSchoolId(studentGradeLevelConfig.get(i).getSchoolId());
                        model.setPricePerUnit(studentGradeLevelConfig.get(i).getPricePerUnit());
                        model.setId(studentGradeLevelConfig.get(i).getId());
                        feelineitemList.add(model);
                    }
                }

                studentGradeFeemodel.setFeeLineItems(feelineitemList);

                gradeFeeBean.add(feelineitemList);

                studentLevelFeeModel.setGradeFee(feelineitemList);
            }
        } catch (Exception e) {

        }
        return studentGradeFeemodel;
    }

    /**
     * Titles the bar with the admin's school name and year, or with the app name when no admin is
     * signed in.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // The subtitle is wrapped in small HTML so it renders smaller than the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_fee_info) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed so that the toolbar arrow follows the same exit rules as the
        // back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (unsavedFeeExists) {
            // finish runs before the default back action so that the slide transition can be set
            // for this close.
            finish();
            Utility.hideProgress();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            super.onBackPressed();
        } else {
            super.onBackPressed();
            Utility.hideProgress();
            Toast.makeText(this, "Applied fee is not saved, please update the fee to exit", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Second step of the startup fee chain, run after the school-level fees load. Grade lines are
     * built only when the record came without any, so an existing grade fee is not replaced by the
     * configured defaults.
     */
    public void getGradeLevelFeeItemsbyYear() {
        CredentialBean entity;
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        gradeLevelFeeApi = SmartSchoolApp.getInstance().getApi()
                .getGradeLevelFeeItemsbyYear(entity.getSchoolId(), entity.getSchoolYear());
        gradeLevelFeeApi.enqueue(new Callback<GetGradeLevelFeeitems>() {
            @Override
            public void onResponse(Call<GetGradeLevelFeeitems> call, Response<GetGradeLevelFeeitems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            gradeLevelFeeResults = response.body();
                            if (gradeLevelFeeResults != null) {
                                if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeFee() == null) {
                                    getStudentGradeFee();
                                    // Relies on init having created the adapter, which it does
                                    // before this callback can run.
                                    studentLevelFeeConfigAdapter.addItem(studentGradeFeemodel.getFeeLineItems());
                                }
                            } else
                                Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        APIError error = APIError.parseError(response, AdvStudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(AdvStudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetGradeLevelFeeitems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: " + t.getMessage());
                }
            }
        });
    }


    /**
     * Builds one of two dropdowns anchored at the given view. feeNames lists INDIVIDUAL-scope fees
     * to add as grade rows, and TransportFee lists distinct transport fee names. The click handler
     * uses which to tell them apart.
     */
    private void show_drop_down_to_select_option(final TextView textView, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equalsIgnoreCase("feeNames")) {
                if (getFeeNames().size() > 0) {
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, getFeeNames()));
                } else {
                    Toast.makeText(this, getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }
            if (which.equalsIgnoreCase("TransportFee")) {
                if (transportationLevelFeeList.size() > 0) {
                    // Names are deduplicated, keeping the first bean for each name, and both lists
                    // are rebuilt together so a position maps a name to its bean. Example: items A
                    // at 300, A at 350 and B at 500 give names A and B, with beans at 300 and 500.
                    transportfeeList = new ArrayList<>();
                    tranpostFeeListFiltered = new ArrayList<>();
                    for (FeeLineItemModel bean : transportationLevelFeeList) {
                        if (!transportfeeList.contains(bean.getFeeName())) {
                            transportfeeList.add(bean.getFeeName());
                            tranpostFeeListFiltered.add(bean);
                        }

                    }
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, transportfeeList));
                } else {
                    Toast.makeText(this, getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                    if (which.equalsIgnoreCase("feeNames")) {
                        try {
                            // getFeeNames adds each listed name's model to addMoreFeeList in the
                            // same step, so the clicked name has a match there. The first match is
                            // copied into a new model; its discount details are not copied.
                            FeeLineItemModel selectedFee = new FeeLineItemModel();
                            for (int i = 0; i < addMoreFeeList.size(); i++) {
                                if (getFeeNames().get(pos).equalsIgnoreCase(addMoreFeeList.get(i).getFeeName())) {
                                    selectedFee.setFeeName(addMoreFeeList.get(i).getFeeName());
                                    selectedFee.setFeePaymentTerms(addMoreFeeList.get(i).getFeePaymentTerms());
                                    selectedFee.setFeeGroup(addMoreFeeList.get(i).getFeeGroup());
                                    selectedFee.setFeeScope(addMoreFeeList.get(i).getFeeScope());
                                    selectedFee.setFeeDescription(addMoreFeeList.get(i).getFeeDescription());
                                    selectedFee.setMandatoryFee(addMoreFeeList.get(i).isMandatoryFee());
                                    selectedFee.setChargeType(addMoreFeeList.get(i).getChargeType());
                                    selectedFee.setFixedFee(addMoreFeeList.get(i).isFixedFee());
                                    selectedFee.setLineItemId(addMoreFeeList.get(i).getLineItemId());
                                    selectedFee.setDefaultFee(addMoreFeeList.get(i).isDefaultFee());
                                    selectedFee.setSchoolId(addMoreFeeList.get(i).getSchoolId());
                                    selectedFee.setSchoolYear(addMoreFeeList.get(i).getSchoolYear());
                                    selectedFee.setNumberOfUnits(addMoreFeeList.get(i).getNumberOfUnits());
                                    selectedFee.setPricePerUnit(addMoreFeeList.get(i).getPricePerUnit());
                                    selectedFee.setDeleted(addMoreFeeList.get(i).isDeleted());
                                    selectedFee.setId(addMoreFeeList.get(i).getId());
                                    break;
                                }
                            }

                            if (studentLevelFeeConfigAdapter != null) {
                                // Only added when none of the adapter's fees has this name
                                boolean status = true;
                                for (int i = 0; i < studentLevelFeeConfigAdapter.getallFeedetails().size(); i++) {
                                    if ((getFeeNames().get(pos)).equalsIgnoreCase(studentLevelFeeConfigAdapter.getallFeedetails().get(i).getFeeName())) {
                                        Toast.makeText(AdvStudentLeveFeeActivity.this, getFeeNames().get(pos) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                        status = false;
                                        break;
                                    } else {
                                        status = true;
                                    }
                                }

                                if (status) {
                                    studentLevelFeeConfigAdapter.addSingleItem(selectedFee);
                                    // Adding a row shows the update button so that the change can
                                    // be posted.
                                    btn_update_student_level_fee.setVisibility(View.VISIBLE);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if (which.equalsIgnoreCase("TransportFee")) {
                        if (tranpostFeeListFiltered != null && tranpostFeeListFiltered.size() > 0) {
                            // Name, amount and term come from the bean at the same position, built
                            // alongside the names. The amount field takes the bean's price per
                            // unit as it is, with no distance scaling.
                            textView.setText(transportfeeList.get(pos));
                            et_trans_fee_amount.setText(String.valueOf(tranpostFeeListFiltered.get(pos).getPricePerUnit()));

                            if (tranpostFeeListFiltered.get(pos).getFeePaymentTerms() != null && tranpostFeeListFiltered.get(pos).getFeePaymentTerms().getFeeTermName() != null) {
                                txt_transport_terms.setText(String.valueOf(tranpostFeeListFiltered.get(pos).getFeePaymentTerms().getFeeTermName()));
                            }

                            selectedTransportFee = tranpostFeeListFiltered.get(pos);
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
     * Returns, in list order, the names of school-level fees whose scope is INDIVIDUAL. Each call
     * also appends the matching models to addMoreFeeList, so that list grows with every call,
     * while lookups stop at the first name match.
     */
    public List<String> getFeeNames() {
        List<String> feeNames = new ArrayList<>();
        try {
            feeNames.clear();
            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int i = 0; i < feeConfigList.size(); i++) {
                    if (feeConfigList.get(i).getFeeScope() != null && feeConfigList.get(i)
                            .getFeeScope().equalsIgnoreCase("INDIVIDUAL")) {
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
     * First step of the startup fee chain. On a non-empty result, feeConfigList is replaced and
     * the grade-level load starts. On an empty result, a failed status or an error, the chain
     * stops and the grade lines are not seeded from configuration.
     */
    public void getSchoolLevelFeeItemsbyYear() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean entity;
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi()
                .getSchoolLevelFeeItemsbyYear(entity.getSchoolId(), entity.getSchoolYear());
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
                                Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Utility.hideProgress();
                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, AdvStudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(AdvStudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(AdvStudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Always returns 0.0. The real distance arrives later, when ReadTask writes it into
     * txt_distance_school. The school end point is the school's own geo point. A
     * missing school address or geo point throws, and the message is shown as a toast.
     */
    public Double findDistanceinKM(Address location) {
        try {
            // The school geo point is read as latitude and longitude separated by a comma, in that
            // order.
            String[] school = SmartSchoolApp.getInstance().getAdmin().getSchoolAddress().getGeoPoint().split(",");
            Location startPoint = new Location("PickupPoint");
            startPoint.setLatitude(location.getLatitude());
            startPoint.setLongitude(location.getLongitude());
            Location endPoint = new Location("School");
            endPoint.setLatitude(Double.parseDouble(school[0]));
            endPoint.setLongitude(Double.parseDouble(school[1]));
            // The directions request goes from the student's geocoded point to the school point;
            // ReadTask runs it off the main thread.
            String url = "https://maps.googleapis.com/maps/api/directions/json?key=YOUR_API_KEY&origin="
                    + location.getLatitude() + "," + location.getLongitude() + "&destination=" + endPoint.getLatitude() + ","
                    + endPoint.getLongitude() + "&sensor=false";
            new ReadTask().execute(url);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        return 0.0;
    }

    /**
     * Fills the name, id and primary contact fields from the profile, then either starts the
     * transport distance lookup or hides the transport section. Any exception is swallowed, so
     * fields set before the failure keep their values and the rest stay as they were.
     */
    public void setStudentInfo(StudentCompleteDetailsBean bean) {
        try {
            txt_studentname_fee.setText(bean.getFirstName() + " " + bean.getLastName());
            txt_student_id_fee.setText(bean.getStudentId());

            if (bean.getPrimaryContact() != null && !bean.getPrimaryContact().isEmpty()) {
                // FATHER reads parent1 and MOTHER reads parent2. Any other value, or a profile
                // with no parents, leaves these fields unset unless the GUARDIAN check below fills
                // them.
                if (bean.getParent1() != null || bean.getParent2() != null) {
                    if (bean.getPrimaryContact().equalsIgnoreCase("FATHER") && bean.getParent1() != null) {
                        // For the father, a missing last name shows the first name alone; the
                        // mother and guardian branches show a name only when both parts exist.
                        if (bean.getParent1().getLastName() != null) {
                            txt_prim_name.setText(bean.getParent1().getFirstName() + " " + bean.getParent1().getLastName());
                        } else {
                            txt_prim_name.setText(bean.getParent1().getFirstName());
                        }
                        if (bean.getParent1().getPhoneNo() != null) {
                            txt_prim_contactno.setText(bean.getParent1().getPhoneNo());
                        }
                        if (bean.getParent1().getEmailId() != null) {
                            txt_prim_email.setText(bean.getParent1().getEmailId());
                        }
                        txt_prim_relation.setText("FATHER");
                    } else if (bean.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        txt_prim_relation.setText("MOTHER");
                        if (bean.getParent2() != null) {
                            if (bean.getParent2().getFirstName() != null && bean.getParent2().getLastName() != null) {
                                txt_prim_name.setText(bean.getParent2().getFirstName() + " " + bean.getParent2().getLastName());
                            }
                            if (bean.getParent2().getPhoneNo() != null) {
                                txt_prim_contactno.setText(bean.getParent2().getPhoneNo());
                            }
                            if (bean.getParent2().getEmailId() != null) {
                                txt_prim_email.setText(bean.getParent2().getEmailId());
                            }

                        }
                    }
                }
                // The guardian check sits outside the parent check, so it also works for a profile
                // with no parents.
                if (bean.getGuardian() != null && bean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                    txt_prim_relation.setText("GUARDIAN");
                    if (bean.getGuardian() != null) {
                        if (bean.getGuardian().getFirstName() != null && bean.getGuardian().getLastName() != null) {
                            txt_prim_name.setText(bean.getGuardian().getFirstName() + " " + bean.getGuardian().getLastName());
                        }
                        if (bean.getGuardian().getPhoneNo() != null) {
                            txt_prim_contactno.setText(bean.getGuardian().getPhoneNo());

                        }
                        if (bean.getGuardian().getEmailId() != null) {
                            txt_prim_email.setText(bean.getGuardian().getEmailId());
                        }
                    }
                }
            }
            // Both branches set unsavedFeeExists. A student who needs transport starts geocoding
            // of the full home address, which leads on to the distance and the transport offer.
            if (bean.isRequiresTransportation()) {
                unsavedFeeExists = true;
                studentLeveFeeActivityAddress(bean.getAddress().getFullAddress());
                iv_transportation.setVisibility(View.VISIBLE);
            } else {
                unsavedFeeExists = true;
                item_transportation_fee.setVisibility(View.GONE);
                iv_transportation.setVisibility(View.GONE);
                txt_distance_school.setText("-");


            }
        } catch (Exception e) {
        }


    }

    /**
     * Clears otherFeeBean, then adds a copy of the first TRANSPORT item marked as default. The
     * copy takes the item's own price per unit, and the amount field is then overwritten with the
     * computed amount. Save and update later copy the field back into the line.
     */
    public void getDefaultTransportFee() {
        FeeLineItemModel defFeeBean = new FeeLineItemModel();
        try {

            // Distance text such as 12.4 km gives 12.4 from the part before the first space.
            String dist = txt_distance_school.getText().toString();
            String[] splitdistance = dist.split(" ");

            otherFeeBean.clear();
            for (int i = 0; i < transportationLevelFeeList.size(); i++) {
                // Only the first TRANSPORT item flagged as default is used. With none,
                // otherFeeBean is left empty and the fields keep their values.
                if (transportationLevelFeeList.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT") && transportationLevelFeeList.get(i).isDefaultFee()) {
                    defFeeBean.setPricePerUnit(transportationLevelFeeList.get(i).getPricePerUnit());
                    defFeeBean.setChargeType(transportationLevelFeeList.get(i).getChargeType());
                    defFeeBean.setCreatedBy(transportationLevelFeeList.get(i).getCreatedBy());
                    defFeeBean.setCreatedOn(transportationLevelFeeList.get(i).getCreatedOn());
                    defFeeBean.setDefaultFee(transportationLevelFeeList.get(i).isDefaultFee());
                    defFeeBean.setDeleted(false);
                    defFeeBean.setFeePaymentTerms(transportationLevelFeeList.get(i).getFeePaymentTerms());
                    defFeeBean.setFeeName(transportationLevelFeeList.get(i).getFeeName());
                    defFeeBean.setFeeGroup(transportationLevelFeeList.get(i).getFeeGroup());
                    defFeeBean.setId(transportationLevelFeeList.get(i).getId());
                    defFeeBean.setSchoolId(transportationLevelFeeList.get(i).getSchoolId());
                    defFeeBean.setSchoolYear(transportationLevelFeeList.get(i).getSchoolYear());
                    defFeeBean.setUpdatedBy(transportationLevelFeeList.get(i).getUpdatedBy());
                    defFeeBean.setUpdatedOn(transportationLevelFeeList.get(i).getUpdatedOn());
                    otherFeeBean.add(defFeeBean);

                    // PERCENTAGE multiplies the price by the distance: 15 at 12.4 km writes 186.0.
                    // Other charge types write the price itself.
                    if (transportationLevelFeeList.get(i).getChargeType().equalsIgnoreCase("PERCENTAGE")) {
                        double per = 0;
                        per = transportationLevelFeeList.get(i).getPricePerUnit() * Double.parseDouble(splitdistance[0]);
                        et_trans_fee_amount.setText(String.valueOf(per));
                    } else {
                        et_trans_fee_amount.setText(String.valueOf(transportationLevelFeeList.get(i).getPricePerUnit()));
                    }
                    txt_transportfee_type.setText(transportationLevelFeeList.get(i).getFeeName());
                    Log.e("PAY", transportationLevelFeeList.get(i).getFeeName());
                    txt_transport_terms.setText(transportationLevelFeeList.get(i).getFeePaymentTerms().getFeeTermName());
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the profile for the record's student. A successful result is kept in studentBean,
     * whose student id later keys the transaction history and whose transport flag gates transport
     * updates. An error response is parsed, but no message is shown.
     */
    private void getStudentInfo(String studentId) {
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi()
                .getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);

        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Kept even if setStudentInfo fails partway, since setStudentInfo
                            // swallows its own exceptions.
                            studentBean = response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                            }
                        }
                    } else {
                        APIError error = APIError.parseError(response, AdvStudentLeveFeeActivity.this, "get_student_info");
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

    public void studentLeveFeeActivityAddress(String address) {
        // Geocoding blocks, so the lookup runs on a background task.
        new GetLocationAsyncTask(address).execute();
    }

    /**
     * Posts a new record. Success switches the button to update, shows the capture button, sets
     * unsavedFeeExists and reloads the record from the server. Every path that gets a response
     * releases the button.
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
                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);

                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                        APIError error = APIError.parseError(response, AdvStudentLeveFeeActivity.this, "saveAdvStudentFee");
                        Toast.makeText(AdvStudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                    e.printStackTrace();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(AdvStudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the edited record; used by the update button and right after either discount pick.
     * Success releases the button and reloads the record, which rebuilds both adapters.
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
                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();

                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, AdvStudentLeveFeeActivity.this, "updateAdvStudentFee");
                        Toast.makeText(AdvStudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();

                    e.printStackTrace();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(AdvStudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds the transport amount to the grade adapter's total and stores the sum: adapter 1000 and
     * field 250.0 give 1250.0. If the field does not parse, the exception is printed and the
     * stored total is the adapter total alone. With no adapter, the previously stored total is the
     * base.
     */
    public Double getTotalFee() {
        try {
            if (studentLevelFeeConfigAdapter != null) {
                studentTotalfee = studentLevelFeeConfigAdapter.feeTotal();
            }
            studentTotalfee = studentTotalfee + Double.parseDouble(et_trans_fee_amount.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return studentTotalfee;
    }

    /**
     * Loads the school's general fee items, keeps those in the TRANSPORT group, then fills the
     * default transport line and fields. Runs when the transport offer is accepted for a record
     * without other-fee lines.
     */
    public void getGeneralFeelineItemByYear() {
        Utility.showProgress(this, getString(R.string.processing));
        if (entity == null) {
            return;
        }
        transportationLevelFeeItemsCall = SmartSchoolApp.getInstance().getApi()
                .getGeneralFeeLineItemByYear(entity.getSchoolId(), entity.getSchoolYear());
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
                                    if (generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                        transportationLevelFeeList.add(generalLevelFeeResults.get(i));
                                    }
                                }

                                getDefaultTransportFee();
                            } else
                                Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, AdvStudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(AdvStudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Fetches payments keyed by the loaded profile's student id, together with the admin's school
     * and year from the entity field.
     */
    public void getStudentTranscations() {
        Utility.showProgress(this, getString(R.string.processing));
        getStudentTransactionCall = SmartSchoolApp.getInstance().getApi()
                .getTransactionsbyStudentId(entity.getSchoolId(), entity.getSchoolYear(), studentBean.getStudentId());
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
                                // Two sorts give the final order: first by term name, then by
                                // payment date with later days first. Collections.sort is stable,
                                // so payments on the same day, or with a missing or unreadable
                                // date (compared as equal), stay in term-name order.
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                        return o1.getPaymentTermName().compareTo(o2.getPaymentTermName());
                                    }
                                });
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean o1, CaptureStudentFeeModel.TransactionBean o2) {
                                        if (o2.getPaymentDate() != null && o1.getPaymentDate() != null) {
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            try {
                                                // o2 is parsed first so that the comparison runs in
                                                // descending date order.
                                                Date date1 = simpleDateFormat.parse(o2.getPaymentDate());
                                                Date date2 = simpleDateFormat.parse(o1.getPaymentDate());
                                                return date1.compareTo(date2);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            return 0;
                                        } else {
                                            return 0;
                                        }

                                    }
                                });
                                // Needs paymentHistoryAdapter to be set; the history tab sets it
                                // just before calling this method.
                                paymentHistoryAdapter.addItems(getTransctionResult);
                            } else {
                                Utility.hideProgress();
                                // An empty result replaces the adapter with an empty one and shows
                                // no-data in the list's empty view.
                                paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvStudentLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                ((TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvStudentLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            ((TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(AdvStudentLeveFeeActivity.this, studentLevelFeeModel, selectedTermforDiscount);
                        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                        ((TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                Utility.hideProgress();
                Toast.makeText(AdvStudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Opens a dialog listing every discount model, including unnamed ones. The dialog cannot be
     * dismissed by tapping outside it, and Cancel closes it.
     */
    public void addDiscount(final FeeLineItemModel bean, final int adapterPosition) {
        builder = new AlertDialog.Builder(AdvStudentLeveFeeActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.gradediscounts_dialog, null);
        builder.setCancelable(false);
        RecyclerView chk_fee_selection = (RecyclerView) view.findViewById(R.id.chk_fee_selection);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        chk_fee_selection.setLayoutManager(linearLayoutManager);
        chk_fee_selection.setAdapter(discountsListAdapter = new AdvDiscountsListAdapter(this,this));
        discountsListAdapter.addItems(discountsModelList);
        builder.setView(view);
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
        // Clearing these flags lets views inside the dialog take focus and bring up the keyboard.
        alertDialog.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();
    }

    /**
     * Discount picker for one grade fee row, called with the row's model and position. The pick is
     * written on that row first, so studentLevelInfoUpdate then copies the grade lines, discount
     * included, into the record before the update is posted.
     */
    public void show_drop_down_discounts_list(final FeeLineItemModel bean, final int adapterPosition, final TextView textView, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equalsIgnoreCase("discountsList")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.list_dropdown_item, discounts));
            }
            listPopupWindow.setWidth(400);
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                    transportdiscount = false;
                    bean.setDiscountDetails(discountsDetailsList.get(pos));
                    // Hands the edited row back to the adapter at its position before the
                    // adapter's grade lines are read.
                    studentLevelFeeConfigAdapter.updateSingleItem(bean, adapterPosition);
                    studentLevelInfoUpdate(discountsDetailsList.get(pos));
                    updateStudentFeeapi(studentLevelFeeModel);
                    listPopupWindow.dismiss();


                }


            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the record for a discount-triggered update: audit fields, the adapter's grade lines
     * when it has any, school and year, the first TRANSPORT line's amount and name from the
     * screen, and the current payment terms. Unlike studentInfoUpdte, it does not check whether
     * the student needs transport or whether a transport fee was picked.
     */
    private void studentLevelInfoUpdate(DiscountsModel otherfeeBean) {
        CredentialBean entity;

        entity = SmartSchoolApp.getInstance().getAdmin();
        studentLevelFeeModel.setUpdatedBy(entity.getEmailId());
        studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());
        studentLevelFeeModel.setDeleted(false);
        if (studentLevelFeeConfigAdapter != null) {
            if (studentLevelFeeConfigAdapter.getGradeFeebean() != null)
                studentLevelFeeModel.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
        }
        studentLevelFeeModel.setSchoolId(entity.getSchoolId());
        studentLevelFeeModel.setSchoolYear(entity.getSchoolYear());
        if (this.otherFeeBean != null && this.otherFeeBean.size() > 0) {
            for (int i = 0; i < this.otherFeeBean.size(); i++) {
                if (this.otherFeeBean.get(i).getFeeGroup() != null && this.otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                    // Amount and name come from the screen, so a transport change that has not
                    // been saved yet is posted together with the discount.
                    this.otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    this.otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                    // The discount is copied onto the transport line only when it was picked
                    // from the transport discount list.
                    if (transportdiscount)
                        this.otherFeeBean.get(i).setDiscountDetails(otherfeeBean);
                    break;

                }
            }
            studentLevelFeeModel.setOtherFee(this.otherFeeBean);
        } else {
            // Without lines, the new list holds only the picked transport fee, or nothing.
            this.otherFeeBean = new ArrayList<>();
            if (selectedTransportFee != null) {
                selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                this.otherFeeBean.add(selectedTransportFee);
            }

            studentLevelFeeModel.setOtherFee(this.otherFeeBean);
        }

        if (paymentTerm != null) {
            studentLevelFeeModel.setFeePaymentTerms(paymentTerm);
        }

    }

    /**
     * Opens the per-term discount dialog for one payment term row. The term is remembered in
     * selectedTermforDiscount, and the amount entered is capped at the term's remaining amount.
     * Saving writes the amount and comment onto the term, swaps it into the terms adapter by name,
     * and posts the whole term list.
     */
    public void setupTermDiscountUI(final FeePaymentTerm bean, final int adapterPosition) {

        builder = new AlertDialog.Builder(AdvStudentLeveFeeActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.term_details_dialog, null);
        builder.setCancelable(false);
        final TextView txt_tern_name = (TextView) view.findViewById(R.id.txt_tern_name);
        final TextView txt_term_feeamount = (TextView) view.findViewById(R.id.txt_term_feeamount);
        final TextView txt_discount_perc = (TextView) view.findViewById(R.id.txt_discount_perc);
        final EditText et_term_discount_amount = (EditText) view.findViewById(R.id.et_term_discount_amount);
        final EditText et_discount_comment = (EditText) view.findViewById(R.id.et_discount_comment);
        final Button btn_cancel_term_disc = (Button) view.findViewById(R.id.btn_cancel_term_disc);
        final Button btn_save_term_disc = (Button) view.findViewById(R.id.btn_save_term_disc);


        builder.setView(view);
        // builder.show creates and shows the dialog; the returned handle is what both buttons
        // dismiss.
        final AlertDialog show = builder.show();
        selectedTermforDiscount = bean;
        txt_tern_name.setText(bean.getPaymentTermName());
        txt_term_feeamount.setText(bean.getTotalAmount() + "");
        txt_discount_perc.setText(bean.getDiscountPercentage() + "");
        // The stored amount is written before the watcher is attached, so the percentage field
        // starts from the term's saved percentage and is not recomputed.
        et_term_discount_amount.setText(bean.getDiscountAmount() + "");
        et_discount_comment.setText((bean.getDiscountDescription() != null ? bean.getDiscountDescription() : ""));

        final double remainAmount = bean.getRemainingAmount();
        // The filter is set after that write, so it limits only edits made later, from 0 up to the
        // remaining amount.
        et_term_discount_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(Double.valueOf(0), Double.valueOf(remainAmount))});
        et_term_discount_amount.setHint("Max allowed is " + remainAmount);
        et_term_discount_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Recomputes against the term's amount, not the total amount shown above: 150
                    // on 1000 shows 15.0.
                    txt_discount_perc.setText(String.format("" + amountToPerc(s.toString(), bean.getAmount())));
                }
                if (s.length() == 0) {
                    txt_discount_perc.setText(String.format("" + 0));
                }
            }
        });
        btn_cancel_term_disc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel blanks the fields before closing; the term bean is left unchanged.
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

                    // Amount and comment are both required. Each missing one shows an error on its
                    // field and keeps the dialog open.
                    if ((et_term_discount_amount).getText().toString().length() == 0) {
                        et_term_discount_amount.setError("isEmpty");
                        et_term_discount_amount.requestFocus();
                        Toast.makeText(AdvStudentLeveFeeActivity.this, "Please add Discount Amount", Toast.LENGTH_SHORT).show();

                    } else if ((et_discount_comment).getText().toString().length() == 0) {
                        et_discount_comment.setError("isEmpty");
                        et_discount_comment.requestFocus();
                        Toast.makeText(AdvStudentLeveFeeActivity.this, "Please add a Comment", Toast.LENGTH_SHORT).show();

                    } else {

                        if (selectedTermforDiscount != null) {
                            selectedTermforDiscount.setDiscountAmount(Double.parseDouble(!et_term_discount_amount.getText()
                                    .toString().trim().isEmpty() ? et_term_discount_amount.getText().toString().trim() : "0"));
                            selectedTermforDiscount.setDiscountDescription(et_discount_comment.getText().toString());

                            if (feePaymentTermsAdapter != null) {
                                if (feePaymentTermsAdapter.getItems() != null) {
                                    for (int j = 0; j < feePaymentTermsAdapter.getItems().size(); j++) {
                                        // Terms are matched by name, ignoring case; only the first
                                        // match is replaced.
                                        if (feePaymentTermsAdapter.getItems().get(j).getPaymentTermName()
                                                .equalsIgnoreCase(selectedTermforDiscount.getPaymentTermName())) {
                                            feePaymentTermsAdapter.getItems().set(j, selectedTermforDiscount);
                                            break;
                                        }
                                    }
                                    if (feePaymentTermsAdapter != null) {
                                        if (feePaymentTermsAdapter.getItems() != null) {
                                            // The edited list becomes the record's payment terms
                                            // through paymentTerm, which studentInfoUpdte attaches
                                            // before the post.
                                            paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                                        }
                                    }

                                    updateStudentfeeDiscount();
                                    // The dialog closes only after the post has started, and only
                                    // when the terms adapter and its items exist.
                                    show.dismiss();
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
     * Same preparation as the update button, but the record is posted to the term-discount
     * endpoint.
     */
    private void updateStudentfeeDiscount() {
        try {
            studentInfoUpdte();
            updateStudentFeePaymentTermDiscount(studentLevelFeeModel);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }


    /**
     * studentFeeBean is pointed at the same object as the record, so setId keeps the current id
     * and setGradeFee on studentFeeBean changes the record itself. createdBy and createdOn are
     * filled with the current admin and date only when the record has none. Transport lines are
     * touched only for a student who needs transport. An existing TRANSPORT line is changed only
     * after a transport fee has been picked in the dropdown.
     */
    private void studentInfoUpdte() {
        studentFeeBean = studentLevelFeeModel;
        CredentialBean entity;

        entity = SmartSchoolApp.getInstance().getAdmin();
        studentLevelFeeModel.setUpdatedBy(entity.getEmailId());
        studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());
        studentLevelFeeModel.setDeleted(false);
        if (studentLevelFeeModel.getCreatedBy() == null) {
            studentLevelFeeModel.setCreatedBy(entity.getEmailId());
        }
        studentLevelFeeModel.setId(studentFeeBean.getId());
        if (studentLevelFeeModel.getCreatedOn() == null) {
            studentLevelFeeModel.setCreatedOn(Utility.getCurrentDate());
        }
        if (studentLevelFeeConfigAdapter != null) {
            studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
        }

        studentLevelFeeModel.setSchoolId(entity.getSchoolId());
        studentLevelFeeModel.setSchoolYear(entity.getSchoolYear());
        if (studentBean != null && studentBean.isRequiresTransportation()) {
            if (otherFeeBean != null && otherFeeBean.size() > 0) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if (otherFeeBean.get(i).getFeeGroup() != null && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT") && selectedTransportFee != null) {
                        otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                        otherFeeBean.get(i).setFeePaymentTerms(selectedTransportFee.getFeePaymentTerms());
                        break;

                    }
                }
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            } else {
                // With no lines, the new list is kept locally, and the record's other fees are set
                // only when a transport fee has been picked.
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                    studentLevelFeeModel.setOtherFee(otherFeeBean);
                }

            }
        }
        // The last loaded term container goes with every update, so term discounts saved earlier
        // are sent again.
        if (paymentTerm != null) {
            studentLevelFeeModel.setFeePaymentTerms(paymentTerm);
        }
    }

    /**
     * On success, reloads both the payment terms and the record. The terms reload replaces the
     * terms adapter, so the dialog's edits are then shown as the server stored them.
     */
    private void updateStudentFeePaymentTermDiscount(final StudentLevelFeeModel studentLevelFeeModel) {

        Utility.showProgress(this, getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateFeementDiscounts(studentLevelFeeModel);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            getAdvanceTotalFee(studentLevelFeeModel);
                            Utility.lockButton(getApplicationContext(), btn_update_student_level_fee, false);
                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();

                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, AdvStudentLeveFeeActivity.this, "updateFeementDiscounts");
                        Toast.makeText(AdvStudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();

                    e.printStackTrace();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(AdvStudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Converts an amount to a percentage of a base, rounded to two places: 150 of 1000 is 150 / 10
     * = 15.0. The text must parse as a double.
     */
    public Double amountToPerc(String s, double amount) {
        Double roundDouble = Utility.roundDouble((Double.parseDouble(s) / (amount / 100)), 2);
        return roundDouble;
    }

    /**
     * Reloads the record after every successful post. The server copy replaces
     * studentLevelFeeModel and studentFeeBean, the grand total is shown after a currency symbol,
     * and both the history and the grade fee adapters are rebuilt from it.
     */
    public void getIndividualStudentFee() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean entity;
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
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
                                // Replaces the local record, including the id that later updates
                                // send.
                                studentLevelFeeModel = response.body().getResult();
                                SpannableString s = new SpannableString(Util.getCurrencySymbol("INR"));
                                // The symbol is drawn at an absolute size of 35 pixels, spanning
                                // the whole symbol string.
                                s.setSpan(new AbsoluteSizeSpan(35), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                                txt_fee_gran_total.setText(TextUtils.concat(s, " " + studentLevelFeeModel.getFinalTotalAmount()));

                                studentFeeBean = studentLevelFeeModel;

                                initPaymentHistoryAdapter();
                                initStudentGradeFeeadapter();


                            }


                        } else {
                            Toast.makeText(AdvStudentLeveFeeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        APIError error = APIError.parseError(response, AdvStudentLeveFeeActivity.this, "api_send_sms");
                        Toast.makeText(AdvStudentLeveFeeActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetIndividualStudentFeeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AdvStudentLeveFeeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: " + t.getMessage());


                    Toast.makeText(AdvStudentLeveFeeActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Term last opened in the discount dialog; its save edits this object, and the payment history
     * adapter receives it.
     */
    FeePaymentTerm selectedTermforDiscount;

    /**
     * Loads the student's payment terms. When the response carries a term list, the list is shown
     * in a new adapter and the term container is kept in paymentTerm for later posts. A response
     * without terms leaves the previous ones in place.
     */
    private void getAdvanceTotalFee(StudentLevelFeeModel studentLevelFeeModel) {
        CredentialBean entity;
        entity = SmartSchoolApp.getInstance().getAdmin();

        Utility.showProgress(getApplicationContext(), getString(R.string.processing));
        getSingleStudentLevelFeeResponseCall = SmartSchoolApp.getInstance().getApi()
                .listingFeePaymentTerms(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());
        getSingleStudentLevelFeeResponseCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
            @Override
            public void onResponse(Call<GetSingleStudentLevelFeeResponse> call, Response<GetSingleStudentLevelFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().getFeePaymentTerms() != null
                                    && response.body().getResult().getFeePaymentTerms().getPaymentTerm() != null) {
                                studentFeePaymentTerms = response.body().getResult().getFeePaymentTerms().getPaymentTerm();
                                setPaymentTerms(studentFeePaymentTerms);
                                paymentTerm = response.body().getResult().getFeePaymentTerms();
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
     * A fresh vertical layout manager and adapter are set on each load before the terms are
     * handed to the adapter.
     */
    private void setPaymentTerms(List<FeePaymentTerm> studentFeePaymentTerms) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AdvStudentLeveFeeActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_payment_terms.setLayoutManager(mLayoutManager);
        feePaymentTermsAdapter = new AdvShowFeePaymentTermsAdapter(this, this);
        rv_payment_terms.setAdapter(feePaymentTermsAdapter);
        feePaymentTermsAdapter.addItems(studentFeePaymentTerms);
    }

    /**
     * Takes a percentage of a value: 10 percent of 2500 is 250.0.
     */
    public double percentageConverter(double percentage, double value) {
        return value * (percentage / 100);

    }

    // Reads the route to school from the directions service and offers the transport fee for that distance
    private class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            // Starts empty. A failed read is only logged, and the empty text then fails JSON
            // parsing in onPostExecute, which lands in its catch.
            String data = "";
            try {
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            if (data == null) {
                Toast.makeText(AdvStudentLeveFeeActivity.this, "No Routes are Add for this student", Toast.LENGTH_LONG).show();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Only the first route's first leg is read; its distance text is displayed and
                // kept in distancetoSchool.
                JSONObject obj = new JSONObject(result);
                JSONArray routes = obj.getJSONArray("routes");
                if (routes != null && routes.length() >= 1) {
                    JSONObject obj1 = routes.getJSONObject(0);
                    JSONArray legs = obj1.getJSONArray("legs");
                    JSONObject obj2 = legs.getJSONObject(0);
                    JSONObject objdistance = obj2.getJSONObject("distance");
                    distancetoSchool = objdistance.getString("text");
                    txt_distance_school.setText(distancetoSchool);
                    boolean hasTransport = false;
                    // Looks for the first TRANSPORT line already in otherFeeBean. When one exists,
                    // its fee is recomputed for the distance (price 15 at 12.4 km gives 186.0) and
                    // no offer dialog is shown.
                    for (int i = 0; i < otherFeeBean.size(); i++) {
                        if (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {

                            String dist = txt_distance_school.getText().toString();
                            String[] splitdistance = dist.split(" ");
                            transfee = otherFeeBean.get(i).getPricePerUnit() * Double.parseDouble(splitdistance[0]);
                            hasTransport = true;
                            break;

                        }
                    }

                    builder = new AlertDialog.Builder(AdvStudentLeveFeeActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.raw_transportation_fee_layout, null);
                    builder.setCancelable(false);
                    TextView txt_transportationfee = (TextView) view.findViewById(R.id.txt_transportationfee);
                    txt_transportationfee.setText(String.valueOf(transfee));

                    // Accept shows the transport section. It then either recomputes from the
                    // record's own lines or, when the record had none, loads the general transport
                    // fees and their default.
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
                    // Decline hides the transport section and sets hasOtherFee.
                    builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unsavedFeeExists = true;
                            dialog.dismiss();
                            hasOtherFee = true;
                            item_transportation_fee.setVisibility(View.GONE);
                        }
                    });
                    builder.setView(view);

                    // The offer is shown only when otherFeeBean has no TRANSPORT line.
                    if (!hasTransport) {
                        builder.show();
                    } else {
                        unsavedFeeExists = true;
                    }

                } else {
                    Toast.makeText(AdvStudentLeveFeeActivity.this, "No Routes available for this address", Toast.LENGTH_LONG).show();

                }
                Log.d("chk", "Distance :" + distancetoSchool);
            } catch (Exception e) {
                // A parse or dialog failure still sets unsavedFeeExists, so back closes the
                // screen.
                unsavedFeeExists = true;
                Log.d("Background Task", e.toString());
            }
        }
    }

    /**
     * Geocodes one address string to its best single match off the main thread, then starts the
     * distance lookup. Toasts are posted to the main thread from doInBackground, because they must
     * be shown from that thread.
     */
    public class GetLocationAsyncTask extends AsyncTask<Void, Void, Address> {

        private String strAddress;

        public GetLocationAsyncTask(String address) {
            strAddress = address;
        }

        @Override
        protected Address doInBackground(Void... params) {
            Geocoder coder = new Geocoder(AdvStudentLeveFeeActivity.this);
            List<Address> fetchAddress = null;
            try {
                // Asks for at most one result.
                fetchAddress = coder.getFromLocationName(strAddress, 1);
                if (fetchAddress == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AdvStudentLeveFeeActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (fetchAddress.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AdvStudentLeveFeeActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // The result is stored in the activity field as well as returned, and
                // onPostExecute checks both.
                if (fetchAddress == null || !(fetchAddress.size() > 0)) {
                    studentlocation = null;
                } else {
                    studentlocation = fetchAddress.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the toast once the activity is finishing.
                        if (!isFinishing())
                            Toast.makeText(AdvStudentLeveFeeActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return studentlocation;
        }

        @Override
        protected void onPostExecute(Address fetchedAddress) {
            super.onPostExecute(fetchedAddress);
            // The distance lookup runs only when geocoding found a location.
            if (fetchedAddress != null && studentlocation != null) {
                findDistanceinKM(studentlocation);
            }
        }
    }
}
