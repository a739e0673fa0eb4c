/*
 * Shows one student's fee record for the admin's school and year, and lets the admin save it the
 * first time or update it afterwards. Each resume starts three loads at once: payment terms,
 * school-level fee items and the student profile. The fee items, once loaded, chain into loading
 * the student's saved fee record, which replaces the passed-in model and fills the grade-fee list,
 * the transport row and the chosen term. A profile that asks for transportation starts a distance
 * lookup and then loads the transport items that the transport dropdown lists. Saving builds a new
 * model, while updating edits the loaded one in place; both read the dropdown picks, the edit
 * switch and the typed transport amount kept in shared fields.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Util;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Utilities.map.HttpConnection;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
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
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.StudentLevelCaptureActivity;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.StudentLevelFeeConfigAdapter;
import ca.elvenix.SmartSchool.studentlevelacademicfee.model.GetStudentFeeInformationResponse;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The click handler, the popups and the Retrofit callbacks share the fields below. Enqueued
 * Retrofit callbacks are delivered on the Android main thread, so they never run at the same time
 * as a click. They arrive in the order the replies come back, though, not the order the requests
 * were made.
 */
public class StudentFeeUpdateFragment extends Fragment {

    private View view;
    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;
    @BindView(R.id.txt_studentname_fee)
    TextView txt_studentname_fee;
    @BindView(R.id.txt_student_id_fee)
    TextView txt_student_id_fee;
    @BindView(R.id.txt_prim_name)
    TextView txt_prim_name;
    @BindView(R.id.txt_prim_contactno)
    TextView txt_prim_contactno;
    @BindView(R.id.txt_prim_email)
    TextView txt_prim_email;
    @BindView(R.id.txt_fee_gran_student_total)
    TextView txt_fee_gran_total;
    @BindView(R.id.btn_capture_schoollevel_fee)
    Button btn_capture_schoollevel_fee;
    @BindView(R.id.btn_update_student_level_fee)
    Button btn_update_student_level_fee;
    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;
    @BindView(R.id.txt_payment_term_fee)
    TextView txt_payment_term_fee;
    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;
    @BindView(R.id.et_trans_fee_amount)
    TextView et_trans_fee_amount;
    @BindView(R.id.student_level_fee_recyclerview)
    RecyclerView student_level_fee_recyclerview;
    @BindView(R.id.txt_add_more_studentlevel_fee)
    TextView txt_add_more_studentlevel_fee;
    @BindView(R.id.txt_transportfee_type)
    TextView txt_transportfee_type;
    @BindView(R.id.txt_distance_school)
    TextView txt_distance_school;
    @BindView(R.id.item_transportation_fee)
    LinearLayout item_transportation_fee;
    @BindView(R.id.btn_add_transportation_fee)
    Button btn_add_transportation_fee;
    @BindView(R.id.iv_transportation)
    ImageView iv_transportation;

    @BindView(R.id.img_edit_switch_fee)
    ImageView btn_edit_fee;
    private Call <GetGradeLevelFeeitems> gradeLevelFeeApi;
    private Call <GetFeeLineItems> transportationLevelFeeItemsCall;
    private Call <GetFeeLineItems> schoolLevelFeeApi;
    CredentialBean entity;
    private Call<FeePaymentTerms> installmentsListModelCall;
    double studentTotalfee;
    private StudentLevelFeeConfigAdapter studentLevelFeeConfigAdapter;
    /**
     * studentLevelFeeModel starts as the model handed to the constructor, is replaced by the
     * server copy in getIndividualStudentFee, and is edited in place by updateStudentfee.
     * studentFeeBean is either the fresh model saveStudentfee built or another reference to that
     * same loaded copy.
     */
    private StudentLevelFeeModel studentLevelFeeModel,studentFeeBean;
    private Call<CommonResponse> singleStudentApi;
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    private GetGradeLevelFeeitems gradeLevelFeeResults;
    private FeePaymentTerms installmentsLevelFeeResults;
    private List<FeeLineItemModel> generalLevelFeeResults;
    private GetFeeLineItems schoolLevelFeeResults;
    private ListPopupWindow listPopupWindow;
    /**
     * getFeeNames appends each INDIVIDUAL item it lists to this list. The fee-name pick copies the
     * first entry whose name matches, ignoring case, so a later entry with the same name is never
     * read.
     */
    private List<FeeLineItemModel> addMoreFeeList = new ArrayList<>();
    double transfee;

    /**
     * Both transport lists are rebuilt together each time the transport dropdown opens, so row i
     * of the popup names transportfeeList.get(i) and refers to tranpostFeeListFiltered.get(i).
     */
    List<String> transportfeeList = new ArrayList<>();
    private List<FeeLineItemModel> tranpostFeeListFiltered = new ArrayList<>();
    /**
     * This holds the Gson copy of the last transport pick, never the list item itself.
     * saveStudentfee and updateStudentfee write the typed amount into it, and it stays null until
     * a transport row is tapped.
     */
    private FeeLineItemModel selectedTransportFee;

    /**
     * This list is filled in step with termFeeType, so the popup position picked in the term
     * dropdown indexes the matching FeeTermBean.
     */
    private List<FeeTermBean> termsListSelected = new ArrayList<>();
    /**
     * Either the term dropdown or the loaded record sets this. The update button refuses to send
     * anything while it is null, and both send paths attach it to the model.
     */
    private FeeTermBean paymentTerm;
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();
    /**
     * This list holds the other-fee rows loaded with the record, or, after a pick, just the single
     * picked transport copy. The TRANSPORT row found in it receives the typed amount and type
     * label when saving or updating.
     */
    private List<FeeLineItemModel> otherFeeBean = new ArrayList<>();
    private List<String> termFeeType = new ArrayList<>();
    private List<List<FeeLineItemModel>> gradeFeeBean = new ArrayList<>();
    /**
     * This list holds the school-level fee items from the last successful load. getFeeNames reads
     * it to offer INDIVIDUAL fees in the add-more dropdown.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    /**
     * This field starts as an empty bean so the transport check in setStudentFeeDetailsInfo has
     * something to read before the profile arrives. That check still tests for null, because a
     * profile reply with a null result stores null here.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    GradeFeeModel studentGradeFeemodel = new GradeFeeModel();
    AlertDialog.Builder builder;
    String savedTransportFeeAmount;
    /**
     * This flag gates the three dropdowns and the adapter's editing. It starts false, so nothing
     * can be changed until the edit switch is tapped.
     */
    boolean enableEditFee = false;
    /**
     * This field holds the distance text from the lookup, used when pricing a PERCENTAGE transport
     * item. Until the lookup answers it is "0", so distanceKm gives 0.0 and a PERCENTAGE item
     * picked that early is priced at 0.0.
     */
    String distancetoSchool = "0";
    private Address studentlocation;
    private Call<GetStudentFeeInformationResponse> registerCall;

    private boolean unsavedFeeExists = false;
    private boolean hasOtherFee = false;

    /**
     * The passed model supplies the student id, grade, class and names until the server copy
     * replaces it. It is kept in the arguments too, so a page the system recreates through the
     * empty constructor below gets it back.
     */
    public StudentFeeUpdateFragment(StudentLevelFeeModel studentLevelFeeModel) {
        this.studentLevelFeeModel = studentLevelFeeModel;
        Bundle args = new Bundle();
        args.putSerializable("STUDENT FEE", studentLevelFeeModel);
        setArguments(args);
    }

    /**
     * A fragment built this way has a null studentLevelFeeModel until onActivityCreated reads the
     * model back from the arguments.
     */
    public StudentFeeUpdateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view may still hang on a parent from an earlier inflation. It is removed before a
        // new layout replaces it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_studentfee_update, container, false);
            // This lets the hosting activity follow the device orientation again, whatever
            // orientation it had requested before.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (InflateException e) {
        }
        // Binding has to follow the inflation, because the @BindView fields and the @OnClick
        // handler are attached to this view, and every later method reads those fields.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs before onResume, so init can read the student id from the arguments even when
        // the fragment was recreated through the empty constructor.
        if (studentLevelFeeModel == null && getArguments() != null)
            studentLevelFeeModel = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");
        entity = SmartSchoolApp.getInstance().getAdmin();
    }

    /**
     * The update button decides between saving and updating from its own text.
     * setStudentFeeDetailsInfo writes Save when the loaded record has no id and Update when it has
     * one, and a successful save switches the text to Update. So the second press updates the
     * record that the first press created.
     */
    @OnClick({R.id.btn_update_student_level_fee, R.id.txt_payment_term_fee, R.id.txt_add_more_studentlevel_fee, R.id.btn_capture_schoollevel_fee,R.id.txt_transportfee_type,R.id.img_edit_switch_fee,R.id.btn_add_transportation_fee})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_capture_schoollevel_fee:
                Intent intent = new Intent(getActivity(), StudentLevelCaptureActivity.class);
                intent.putExtra("STUDENT FEE", studentLevelFeeModel);
                startActivity(intent);
                break;
            case R.id.btn_update_student_level_fee:
                // Both checks matter here. If the label still shows the placeholder, or no term
                // object was picked or loaded, the press stops with a toast and nothing is sent.
                if (txt_payment_term_fee.getText().toString().equalsIgnoreCase(getString(R.string.select_payment_term))  ||  paymentTerm==null ) {
                    Toast.makeText(getActivity(),"Please select a Payment Term",Toast.LENGTH_SHORT).show();
                    return;
                }
                if( btn_update_student_level_fee.getText().toString().equalsIgnoreCase(getString(R.string.save))){
                    saveStudentfee();
                } else updateStudentfee();
                break;
            case R.id.txt_add_more_studentlevel_fee:
                // The add-more, term and transport dropdowns open only while the edit switch is
                // on; otherwise the press only shows a toast.
                if(enableEditFee) {
                    show_drop_down_to_select_option(txt_add_more_studentlevel_fee, "feeNames");
                } else{
                    Toast.makeText(getActivity(),getString(R.string.please_enable_edit),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_payment_term_fee:
                if(enableEditFee) {
                    show_drop_down_to_select_term_fee_option(txt_payment_term_fee, "type");
                }else{
                    Toast.makeText(getActivity(),getString(R.string.please_enable_edit),Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.txt_transportfee_type:
                if(enableEditFee) {
                    show_drop_down_to_select_option(txt_transportfee_type, "TransportFee");
                }else{
                    Toast.makeText(getActivity(),getString(R.string.please_enable_edit),Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_edit_switch_fee:
                // The switch flips the flag and the icon together, and passes the new state to the
                // adapter that exists at that moment.
                if(enableEditFee) {
                    enableEditFee = false;
                    btn_edit_fee.setImageDrawable(getResources().getDrawable(R.drawable.edit_switch_ic_off));
                    if(studentLevelFeeConfigAdapter!=null) studentLevelFeeConfigAdapter.setEditable(false);
                }
                else {
                    enableEditFee = true;
                    btn_edit_fee.setImageDrawable(getResources().getDrawable(R.drawable.edit_switch_ic));
                    if(studentLevelFeeConfigAdapter!=null) studentLevelFeeConfigAdapter.setEditable(true);
                }
                break;
            case R.id.btn_add_transportation_fee:
                // This opens the confirmation dialog. Only its Accept button sends the fee update
                // and the transport update.
                addStudentIndividualfee();
                break;
        }
    }

    private void show_drop_down_to_select_term_fee_option(final TextView textView, final String which) {

        try {
            // Both lists are cleared and refilled in step, and terms without a name are skipped in
            // both. Example: terms named Annual, none and Quarterly give the rows Annual and
            // Quarterly, and tapping row 1 picks the Quarterly term object.
            termFeeType.clear();
            termsListSelected.clear();

            // A new popup is built on every opening. The field keeps only the latest one, which
            // the item listener dismisses.
            listPopupWindow = new ListPopupWindow(getActivity());

            if(installmentsLevelFeeResults!=null && installmentsLevelFeeResults.getResult()!=null && installmentsLevelFeeResults.getResult().size()>0){
                for(int k=0; k<installmentsLevelFeeResults.getResult().size(); k++){

                    if(installmentsLevelFeeResults.getResult().get(k).getFeeTermName()!=null){
                        termFeeType.add(installmentsLevelFeeResults.getResult().get(k).getFeeTermName());
                        termsListSelected.add(installmentsLevelFeeResults.getResult().get(k));
                    }
                }

            }

            if (which.equalsIgnoreCase("type")) {
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, termFeeType));
            }

            listPopupWindow.setAnchorView(textView);
            // The width is in pixels. A modal popup takes the outside tap and closes, instead of
            // letting the tap reach the views underneath.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (which.equalsIgnoreCase("type")) {
                        textView.setText(termFeeType.get(i));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        // The picked term object, not just its name, is what the save and update
                        // paths attach to the model.
                        paymentTerm=termsListSelected.get(i);

                        if( paymentTerm!=null && paymentTerm.getPaymentTerm()!=null && paymentTerm.getPaymentTerm().size()>0){
                            for(int j=0; j<paymentTerm.getPaymentTerm().size(); j++) {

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

    private void show_drop_down_to_select_option(TextView textView , final String which) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            // The feeNames popup lists INDIVIDUAL-scope school items through getFeeNames. The
            // TransportFee popup lists the loaded transport items, one row per distinct name.
            if (which.equalsIgnoreCase("feeNames")) {
                if(getFeeNames().size()>0){
                    listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, getFeeNames()));
                }else{
                    Toast.makeText(getActivity(), getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }
            if (which.equalsIgnoreCase("TransportFee")) {
                if(transportationLevelFeeList.size()>0) {
                    transportfeeList=new ArrayList<>();
                    tranpostFeeListFiltered =new ArrayList<>();

                    // Names are deduplicated by exact string, and the first item with a name is
                    // the one kept. Example: items named Bus, Bus and Van give the rows Bus and
                    // Van, and the second Bus item is never offered. Bus and bus would both
                    // appear.
                    for(FeeLineItemModel model:transportationLevelFeeList){
                        if(!transportfeeList.contains(model.getFeeName()) ){
                            transportfeeList.add(model.getFeeName());
                            tranpostFeeListFiltered.add(model);
                        }
                    }

                    listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, transportfeeList));
                }else{
                    Toast.makeText(getActivity(), getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // getFeeNames is rebuilt on every call, so position i names the same fee
                        // as in the shown popup only while feeConfigList has not changed since the
                        // popup opened.
                        if (which.equalsIgnoreCase("feeNames")) {
                            try {
                                boolean isAvailabel = true;
                                // The field-by-field copy means changes made to the row in the
                                // adapter leave the school item in addMoreFeeList as it was.
                                FeeLineItemModel model = new FeeLineItemModel();
                                for (int k = 0; k < addMoreFeeList.size(); k++) {
                                    if (getFeeNames().get(i).equalsIgnoreCase(addMoreFeeList.get(k).getFeeName())) {
                                        model.setFeeName(addMoreFeeList.get(k).getFeeName());
                                        model.setFeeGroup(addMoreFeeList.get(k).getFeeGroup());
                                        model.setFeeScope(addMoreFeeList.get(k).getFeeScope());
                                        model.setFeeDescription(addMoreFeeList.get(k).getFeeDescription());
                                        model.setMandatoryFee(addMoreFeeList.get(k).isMandatoryFee());
                                        model.setChargeType(addMoreFeeList.get(k).getChargeType());
                                        model.setFixedFee(addMoreFeeList.get(k).isFixedFee());
                                        model.setLineItemId(addMoreFeeList.get(k).getLineItemId());
                                        model.setDefaultFee(addMoreFeeList.get(k).isDefaultFee());
                                        model.setSchoolId(addMoreFeeList.get(k).getSchoolId());
                                        model.setSchoolYear(addMoreFeeList.get(k).getSchoolYear());
                                        model.setNumberOfUnits(addMoreFeeList.get(k).getNumberOfUnits());
                                        model.setPricePerUnit(addMoreFeeList.get(k).getPricePerUnit());
                                        model.setDeleted(addMoreFeeList.get(k).isDeleted());
                                        model.setId(addMoreFeeList.get(k).getId());
                                        break;
                                    }
                                }

                                if (studentLevelFeeConfigAdapter != null) {
                                    // Names are compared ignoring case. Any match breaks out with
                                    // the flag false and shows "already added". Otherwise the flag
                                    // stays true, also for an empty adapter. With a null adapter
                                    // nothing is added.
                                    for (int p = 0; p < studentLevelFeeConfigAdapter.getallFeedetails().size(); p++) {
                                        if (getFeeNames().get(i).equalsIgnoreCase(studentLevelFeeConfigAdapter.getallFeedetails().get(p).getFeeName())) {
                                            Toast.makeText(getActivity(), getFeeNames().get(i) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                            isAvailabel = false;
                                            break;
                                        } else {
                                            isAvailabel = true;
                                            continue;
                                        }
                                    }
                                    if (isAvailabel)
                                        studentLevelFeeConfigAdapter.addSingleItem(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (which.equalsIgnoreCase("TransportFee")) {
                            if(tranpostFeeListFiltered!=null && tranpostFeeListFiltered.size()>0) {
                                textView.setText(transportfeeList.get(i));
                                // The amount field is pre-filled with the chosen transport fee's
                                // amount (transportAmount). selectedTransportFee is what
                                // saveStudentfee sends when no other-fee rows are loaded: a copy,
                                // so the saves' typed amount never becomes the list item's price
                                // per unit.
                                et_trans_fee_amount.setText(String.valueOf(transportAmount(tranpostFeeListFiltered.get(i), distancetoSchool)));
                                // The copy is made by writing the item out to JSON with Gson and
                                // reading it back, so only the fields Gson serializes carry over
                                // into it.
                                selectedTransportFee =new Gson().fromJson(new Gson().toJson(tranpostFeeListFiltered.get(i)), FeeLineItemModel.class);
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
     * The three requests start together and may finish in any order. Only the school-items load
     * chains on to the student's saved record, so feeConfigList is filled before the record is
     * shown. A null student model throws on getStudentId after the first two requests are already
     * queued, and that only shows a toast.
     */
    private void init() {
        getPaymentTermsFee();
        getSchoolLevelFeeItemsbyYear();
        try {
            getStudentInfo(studentLevelFeeModel.getStudentId());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * A fresh adapter is built on every record load. Rows added through the add-more dropdown but
     * not saved are dropped, and the list again matches the server's grade fees.
     */
    public void initStudentGradeFeeadapter() {

        try {
            studentLevelFeeConfigAdapter = new StudentLevelFeeConfigAdapter(getActivity());
            student_level_fee_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            student_level_fee_recyclerview.setAdapter(studentLevelFeeConfigAdapter);
            // When the grade-fee list is null the adapter stays empty.
            if(studentLevelFeeModel.getGradeFee()!=null) studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The profile reply only feeds setStudentInfo. A false status or a null result leaves the
     * header as it was, and an unsuccessful reply goes to APIError for parsing.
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
                        APIError.parseError(response, getActivity(), "get_student_info");

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                // The progress indicator is hidden only when the call was not canceled. The
                // connection toast shows whenever the fragment is still attached.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.internetconnection), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * The contact shown is chosen from the primaryContact text, ignoring case: FATHER reads
     * parent1, MOTHER reads parent2, and GUARDIAN reads the guardian. Each row is written only
     * when its value is non-null, so a missing phone or email leaves that view's earlier text. An
     * empty or other primaryContact value changes no contact row.
     */
    public void setStudentInfo(StudentCompleteDetailsBean bean) {

        try {
            txt_studentname_fee.setText(":-   " + bean.getFirstName() + " " + bean.getLastName());
            txt_student_id_fee.setText(":-   " + bean.getStudentId());

            if ((bean.getPrimaryContact() != null) && (!bean.getPrimaryContact().isEmpty())) {

                if(bean.getParent1()!=null || bean.getParent2()!=null) {
                    if (bean.getPrimaryContact().equalsIgnoreCase("FATHER") && bean.getParent1()!=null) {
                        // For the father, the last name is optional. The mother's and the
                        // guardian's names are written only when both first and last name exist.
                        if(bean.getParent1().getLastName()!=null )
                            txt_prim_name.setText(":-   " +bean.getParent1().getFirstName() + " " + bean.getParent1().getLastName());
                        else
                            txt_prim_name.setText(":-   " +bean.getParent1().getFirstName());

                        if ((bean.getParent1().getPhoneNo() != null) )
                            txt_prim_contactno.setText(":-   " + bean.getParent1().getPhoneNo());

                        if ((bean.getParent1().getEmailId() != null))
                            txt_prim_email.setText(":-   " + bean.getParent1().getEmailId());

                        txt_prim_relation.setText(":-   " +"FATHER" );

                    } else if (bean.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        txt_prim_relation.setText(":-   " +"MOTHER" );

                        if (bean.getParent2() != null) {
                            if ((bean.getParent2().getFirstName() != null)&&(bean.getParent2().getLastName()!=null) )
                                txt_prim_name.setText(":-   " + bean.getParent2().getFirstName() + " " + bean.getParent2().getLastName());

                            if ((bean.getParent2().getPhoneNo() != null) )
                                txt_prim_contactno.setText(":-   " + bean.getParent2().getPhoneNo());

                            if ((bean.getParent2().getEmailId() != null) )
                                txt_prim_email.setText(":-   " + bean.getParent2().getEmailId());
                        }
                    }

                }

                if (bean.getGuardian() != null) {
                    if (bean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                        txt_prim_relation.setText(":-   " +"GUARDIAN" );
                        if (bean.getGuardian() != null) {
                            if ((bean.getGuardian().getFirstName() != null)&&(bean.getGuardian().getLastName()!=null) )
                                txt_prim_name.setText(":-   " +bean.getGuardian().getFirstName() + " " + bean.getGuardian().getLastName());

                            if ((bean.getGuardian().getPhoneNo() != null) )
                                txt_prim_contactno.setText(":-   "+bean.getGuardian().getPhoneNo());

                            if ((bean.getGuardian().getEmailId() != null) )
                                txt_prim_email.setText(":-   " +bean.getGuardian().getEmailId());
                        }
                    }
                }
            }

            // This sets the transport row from the profile's requiresTransportation flag.
            // setStudentFeeDetailsInfo shows the same row when other fees exist, and otherwise
            // keeps it to this flag. The two run in separate network callbacks, so with other fees
            // and no transportation whichever response arrives last decides the final visibility.
            // With transportation, the distance to school is looked up, and then the transport
            // items are loaded.
            if(bean.isRequiresTransportation()) {
                unsavedFeeExists = true;
                item_transportation_fee.setVisibility(View.VISIBLE);
                iv_transportation.setVisibility(View.VISIBLE);
                // A profile without an address throws here. The outer catch turns that into a
                // toast, and then no distance is looked up and no transport items are loaded.
                new GetDistanceAsyncTask(getActivity(), bean.getAddress().getFullAddress()) {
                    @Override
                    protected void onDistance(String distance) {
                        // onDistance is called from onPostExecute on the main thread, so it may
                        // write the view. The transport items load only after the distance is
                        // known, so a PERCENTAGE item picked afterwards is priced with the real
                        // distance.
                        distancetoSchool = distance;
                        txt_distance_school.setText(distancetoSchool);
                        getGeneralFeelineItemByYear(StudentFeeUpdateFragment.this, transportationLevelFeeList);
                    }
                }.execute();
            }else{
                unsavedFeeExists = true;
                item_transportation_fee.setVisibility(View.GONE);
                iv_transportation.setVisibility(View.GONE);
                txt_distance_school.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A transport item's amount: a PERCENTAGE one is its price per unit times the distance in km,
     * for example 100.0 at "2.9 km" gives 290.0, any other its price per unit.
     */
    public static double transportAmount(FeeLineItemModel picked, String distance) {
        // Case is ignored, and a null charge type counts as not PERCENTAGE because the literal is
        // the receiver of equalsIgnoreCase.
        return "PERCENTAGE".equalsIgnoreCase(picked.getChargeType())
                ? picked.getPricePerUnit() * distanceKm(distance) : picked.getPricePerUnit();
    }

    /**
     * The km in a distance text: "2.9 km" gives 2.9, and "850 m", as a distance under a kilometre
     * comes, gives 0.85.
     */
    public static double distanceKm(String distance) {
        // Only the text before the first space is parsed. An empty text, or one like "1,200 km",
        // makes parseDouble throw NumberFormatException.
        String[] parts = distance.split(" ");
        // Any unit other than exactly lower-case m, km included, divides by 1. So "1.5 km" gives
        // 1.5 and "3 M" gives 3.0.
        return Double.parseDouble(parts[0]) / (parts.length > 1 && parts[1].equals("m") ? 1000 : 1);
    }

    /**
     * Geocodes a student's address off the main thread and reads the driving distance from there
     * to the school's own location, as StudentLeveFeeActivity does. The distance text of the first
     * route's first leg, for example "2.9 km", is handed to onDistance. A failed lookup hands
     * nothing. The advance fee screen looks its student's distance up with it too.
     */
    public abstract static class GetDistanceAsyncTask extends AsyncTask<Void, Void, String> {

        private Context context;
        private String strAddress;

        public GetDistanceAsyncTask(Context context, String strAddress) {
            this.context = context;
            this.strAddress = strAddress;
        }

        protected abstract void onDistance(String distance);

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Geocoder blocks on the network, which is why this runs in doInBackground. Only
                // one result is requested, and the first one is used.
                List<Address> addressList = new Geocoder(context).getFromLocationName(strAddress, 1);
                if (addressList == null || addressList.size() == 0) return "";
                Address studentlocation = addressList.get(0);
                // The school's geo point is a "latitude,longitude" text split at the comma. Both
                // parts go into the destination as text, without being parsed.
                String[] school = SmartSchoolApp.getInstance().getAdmin().getSchoolAddress().getGeoPoint().split(",");
                // The raw JSON text of the directions reply is returned for onPostExecute. Any
                // exception on the way, a lost connection included, becomes an empty string.
                return new HttpConnection().readUrl("https://maps.googleapis.com/maps/api/directions/json?key=YOUR_GOOGLE_MAPS_API_KEY&origin="
                        + studentlocation.getLatitude() + "," + studentlocation.getLongitude() + "&destination=" + school[0] + "," + school[1] + "&sensor=false");
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // An empty result, or a reply without routes or legs, fails here and is only
                // logged. onDistance is then never called, and distancetoSchool keeps its earlier
                // value.
                JSONObject leg = new JSONObject(result).getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0);
                onDistance(leg.getJSONObject("distance").getString("text"));
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
        }
    }

    /**
     * Loads the school's general fee items for the admin's year and keeps the TRANSPORT ones in
     * transportationLevelFeeList, which the fragment's transport dropdown lists. The list is
     * emptied first, since every resume loads it again. The advance fee screen loads its list
     * with it too.
     */
    public static void getGeneralFeelineItemByYear(final Fragment fragment, final List<FeeLineItemModel> transportationLevelFeeList) {
        // With no signed-in admin nothing is requested, and the list keeps whatever it held.
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null)
            return;
        SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), entity.getSchoolYear()).enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                try {
                    if (response.isSuccessful() && response.body().isStatus()) {
                        // The list is cleared only on a good reply, so a failed request leaves the
                        // earlier items in the dropdown. The group match ignores case, and an item
                        // with a null group is skipped.
                        transportationLevelFeeList.clear();
                        for (FeeLineItemModel item : response.body().getResult()) {
                            if ("TRANSPORT".equalsIgnoreCase(item.getFeeGroup())) transportationLevelFeeList.add(item);
                        }
                    } else if (fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled() && fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * On success the school items replace feeConfigList, and the student's saved record is loaded
     * next. An empty result stops the chain with a no-data toast, so on that path the record is
     * not loaded at all.
     */
    public void getSchoolLevelFeeItemsbyYear() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }

        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(admin.getSchoolId(), admin.getSchoolYear());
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

                                getIndividualStudentFee();
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }

                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * The reply is kept in installmentsLevelFeeResults, and the term dropdown rebuilds its lists
     * from it each time it opens. An empty result only shows a toast.
     */
    private void getPaymentTermsFee() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        installmentsListModelCall = SmartSchoolApp.getInstance().getApi().getPaymentTermFee(admin.getSchoolId(), admin.getSchoolYear());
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
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }

                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<FeePaymentTerms> call, Throwable t) {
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
     * A new record is built instead of editing the loaded one. Creator, date, school and year come
     * from the admin, and student id, grade, class and names come from studentLevelFeeModel when
     * they are set. Grade fees come from the adapter and the term from paymentTerm. An empty or
     * non-numeric amount field makes parseDouble throw, and the catch shows the message and sends
     * nothing.
     */
    public void saveStudentfee(){
        try {
            studentFeeBean= new StudentLevelFeeModel();
            CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

            studentFeeBean.setCreatedBy(admin.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());
            studentFeeBean.setSchoolId(admin.getSchoolId());
            studentFeeBean.setSchoolYear(admin.getSchoolYear());
            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());
            if (studentLevelFeeModel.getGradeId() != null)
                studentFeeBean.setGradeId(studentLevelFeeModel.getGradeId());
            if (studentLevelFeeModel.getClassId() != null)
                studentFeeBean.setClassId(studentLevelFeeModel.getClassId());

            if (studentLevelFeeModel.getFirstName() != null)
                studentFeeBean.setFirstName(studentLevelFeeModel.getFirstName());
            if (studentLevelFeeModel.getLastName() != null)
                studentFeeBean.setLastName(studentLevelFeeModel.getLastName());

            // A picked transport item becomes the only other fee and replaces any loaded rows.
            // Since it came from the TRANSPORT-filtered list, the loop below finds it.
            if(selectedTransportFee !=null  ) {
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null)
                    otherFeeBean.add(selectedTransportFee);
                studentFeeBean.setOtherFee(otherFeeBean);
            }

            if(studentLevelFeeConfigAdapter!=null)
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());

            if (otherFeeBean != null && otherFeeBean.size() >0) {

                for (int j = 0; j < otherFeeBean.size(); j++) {
                    // Only the first TRANSPORT row is changed, and the break leaves any later rows
                    // as they were. Example: Bus at price 100.0 picked at "2.9 km" fills the field
                    // with 290.0. That text becomes the row's price per unit, and the row's name
                    // is taken from the type label.
                    if (otherFeeBean.get(j).getFeeGroup()!=null && otherFeeBean.get(j).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                        otherFeeBean.get(j).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(j).setFeeName(txt_transportfee_type.getText().toString());
                        break;
                    }
                }
                studentFeeBean.setOtherFee(otherFeeBean);
            }else{
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    // When no TRANSPORT row exists, the typed amount is written into
                    // selectedTransportFee itself, the pick's copy of the list item.
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                }
                studentFeeBean.setOtherFee(otherFeeBean);
            }

            if(paymentTerm!=null)  studentFeeBean.setFeePaymentTerms(paymentTerm);
            saveStudentFeeapi(studentFeeBean);



        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The loaded record is edited in place, so studentFeeBean and studentLevelFeeModel are the
     * same object afterwards. The edits stay on it even if the request later fails. Updater fields
     * and deleted=false are set, grade fees come from the adapter, and the transport rules are the
     * same as in saveStudentfee. With no loaded rows and no pick, the other fees are sent as an
     * empty list.
     */
    public void updateStudentfee(){
        try {
            studentFeeBean= studentLevelFeeModel;
            CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

            studentLevelFeeModel.setUpdatedBy(admin.getEmailId());
            studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());

            studentLevelFeeModel.setDeleted(false);

            if(studentLevelFeeConfigAdapter!=null)
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            studentLevelFeeModel.setSchoolId(admin.getSchoolId());
            studentLevelFeeModel.setSchoolYear(admin.getSchoolYear());
            if (otherFeeBean != null && otherFeeBean.size() >0) {

                for (int j = 0; j < otherFeeBean.size(); j++) {
                    if (otherFeeBean.get(j).getFeeGroup()!=null && otherFeeBean.get(j).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                        otherFeeBean.get(j).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(j).setFeeName(txt_transportfee_type.getText().toString());
                        break;
                    }
                }
               studentLevelFeeModel.setOtherFee(otherFeeBean);
            }else{
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                }
                studentLevelFeeModel.setOtherFee(otherFeeBean);
            }

            if(paymentTerm!=null)  studentLevelFeeModel.setFeePaymentTerms(paymentTerm);
            updateStudentFeeapi(studentLevelFeeModel);



        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
    /**
     * On success the button turns to Update and the capture button appears, and then the record is
     * reloaded so its server id and total show. On a rejected or failed reply, the button goes to
     * Utility.lockButton with false, and the entered values stay on screen for another try.
     */
    public void saveStudentFeeapi(StudentLevelFeeModel studentsFeeModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().saveStudentFee(studentsFeeModel);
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
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            getIndividualStudentFee();
                        } else {

                            Utility.hideProgress();
                            Utility.lockButton(getActivity(),btn_update_student_level_fee,false);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getActivity(),btn_update_student_level_fee,false);
                        APIError error = APIError.parseError(response, getActivity(), "saveStudentFee");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.lockButton(getActivity(),btn_update_student_level_fee,false);
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * A successful update reloads the payment terms as well as the record, so the term dropdown
     * lists the server's current terms.
     */
    public void updateStudentFeeapi(StudentLevelFeeModel studentsFeeModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateStudentFee(studentsFeeModel);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            getPaymentTermsFee();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "updateStudentFee");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * The server's copy replaces studentLevelFeeModel, and studentFeeBean is pointed at that same
     * object. Later updates and the capture screen's intent both use it. A null result keeps the
     * earlier model and view.
     */
    public void getIndividualStudentFee() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        // The student id is read from the model, which after the first load is the server copy's
        // own field.
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getIndividualStudentLevelFeeitems(admin.getSchoolId(), admin.getSchoolYear(), studentLevelFeeModel.getStudentId());
        studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetIndividualStudentFeeResponse> call, Response<GetIndividualStudentFeeResponse> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                studentLevelFeeModel = response.body().getResult();
                                if (studentLevelFeeModel != null)
                                    setStudentFeeDetailsInfo(studentLevelFeeModel);

                                SpannableString colorSymbol = new SpannableString(Util.getCurrencySymbol("INR"));
                                colorSymbol.setSpan(new AbsoluteSizeSpan(35), 0,colorSymbol.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                // The total is written here after setStudentFeeDetailsInfo, so a
                                // zero total that method skips is still shown after the currency
                                // symbol.
                                txt_fee_gran_total.setText(colorSymbol+" "+studentLevelFeeModel.getFinalTotalAmount());
                                studentFeeBean = studentLevelFeeModel;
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

                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A loaded record is applied to the screen: button mode, photo, grade and class, total,
     * transport row, grade-fee list and payment term. Its only caller is the record load, which
     * passes a non-null model.
     */
    private void setStudentFeeDetailsInfo(StudentLevelFeeModel studentFeeModel) {

        // A record id means the fee was saved before. Example: a student with no saved fee comes
        // back with a null id, the button reads Save, and the next press goes through
        // saveStudentfee.
        if (studentFeeModel.getId() != null){
            unsavedFeeExists = true;
            btn_update_student_level_fee.setText(getString(R.string.update));
            btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
        }else btn_update_student_level_fee.setText(getString(R.string.save));

        if ((studentFeeModel.getProfilePic() != null) && (!studentFeeModel.getProfilePic().isEmpty())) {
            // The stored picture path is appended to the API base URL before Glide loads it.
            Glide.with(this).load(AppApi.BASE_URL + studentFeeModel.getProfilePic()).into(iv_studentimage_fee);
        }
        txt_Grade_fee.setText(":-   " + studentFeeModel.getGradeId() + " " + studentFeeModel.getClassId());

        SpannableString colorSymbol = new SpannableString(Util.getCurrencySymbol("INR"));
        colorSymbol.setSpan(new AbsoluteSizeSpan(35), 0,colorSymbol.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        if (studentFeeModel != null && studentFeeModel.getFinalTotalAmount()>0 )
            txt_fee_gran_total.setText(colorSymbol+" "+studentFeeModel.getFinalTotalAmount());
        // The loaded other fees replace otherFeeBean. Only the first TRANSPORT row with a name
        // fills the amount and type fields. Without other fees, the add button is hidden, and the
        // transport row too unless the loaded profile asks for transportation.
        if ( studentFeeModel.getOtherFee() != null && studentFeeModel.getOtherFee().size() >0) {
            otherFeeBean.clear();
            otherFeeBean.addAll(studentFeeModel.getOtherFee());
            if(otherFeeBean!=null) {
                for (int j = 0; j < otherFeeBean.size(); j++) {
                    if (otherFeeBean.get(j).getFeeGroup() != null && otherFeeBean.get(j).getFeeGroup().equalsIgnoreCase("TRANSPORT") ) {
                        if (otherFeeBean.get(j).getFeeName() != null) {
                            et_trans_fee_amount.setText(String.valueOf(otherFeeBean.get(j).getPricePerUnit()));
                            txt_transportfee_type.setText(otherFeeBean.get(j).getFeeName());
                            break;
                        }
                    }
                }
            }
            btn_add_transportation_fee.setVisibility(View.VISIBLE);
            item_transportation_fee.setVisibility(View.VISIBLE);
            hasOtherFee=true;
        }
        else {
            hasOtherFee=false;
            btn_add_transportation_fee.setVisibility(View.GONE);
            item_transportation_fee.setVisibility(studentBean != null && studentBean.isRequiresTransportation() ? View.VISIBLE : View.GONE);
        }

        initStudentGradeFeeadapter();

        if(studentFeeModel.getFeePaymentTerms()!=null) {
            txt_payment_term_fee.setText(studentFeeModel.getFeePaymentTerms().getFeeTermName());
            paymentTerm = studentFeeModel.getFeePaymentTerms();
            // Both the update button and the add-transport button go to Utility.lockButton with
            // true once the first installment shows a paid amount. Example: a first installment
            // with paid amount 500.0 locks them, while 0.0 leaves them as they were.
            if(studentFeeModel.getFeePaymentTerms().getPaymentTerm()!=null && studentFeeModel.getFeePaymentTerms().getPaymentTerm().get(0).getPaidAmount() !=0) {
                Utility.lockButton(getActivity(), btn_update_student_level_fee, true);
                Utility.lockButton(getActivity(), btn_add_transportation_fee, true);
            }
        }
    }


    /**
     * The result lists the names of feeConfigList items whose scope is INDIVIDUAL, ignoring case,
     * skipping null names, in list order. Each listed item is also appended to addMoreFeeList for
     * the pick to copy from. An empty or unloaded feeConfigList gives an empty list.
     */
    public List<String> getFeeNames() {
        List<String> feeNames = new ArrayList<>();
        try {
            feeNames.clear();
            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int i = 0; i < feeConfigList.size(); i++) {
                    if ((feeConfigList.get(i).getFeeScope()!=null)&&feeConfigList.get(i).getFeeScope().equalsIgnoreCase("INDIVIDUAL")) {
                       if(feeConfigList.get(i).getFeeName()!=null) {
                           feeNames.add(feeConfigList.get(i).getFeeName());
                           addMoreFeeList.add(feeConfigList.get(i));
                       }

                    }
                }

            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }

        return feeNames;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    transaction.setReorderingAllowed(true);
                }
                // Detaching and then attaching the same fragment destroys its view and runs
                // onCreateView again, which inflates the layout for the new orientation.
                transaction.detach( this ).attach( this ).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void addStudentIndividualfee() {
        try{

        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.add_transportation_fee));
        View viewInflated = getLayoutInflater().inflate(R.layout.raw_transportation_fee_layout, null);
        // The dialog shows the current amount text and cannot be dismissed by back or an outside
        // tap, so it closes only through Accept or Decline.
        builder.setCancelable(false);
        TextView txt_transportationfee = (TextView) viewInflated.findViewById(R.id.txt_transportationfee);
        txt_transportationfee.setText(String.valueOf(et_trans_fee_amount.getText().toString()));

        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                item_transportation_fee.setVisibility(View.VISIBLE);
                try {
                    item_transportation_fee.setVisibility(View.VISIBLE);
                    iv_transportation.setVisibility(View.VISIBLE);
                    // This sends studentLevelFeeModel, the loaded record. setStudentFeeDetailsInfo
                    // shows the add button only when that record has other fees.
                    updateStudentIndividualTransportFee(studentLevelFeeModel);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                hasOtherFee = true;
                item_transportation_fee.setVisibility(View.GONE);
            }
        });

        builder.setView(viewInflated);
        builder.show();
    }catch (Exception e){
        e.printStackTrace();
    }

    }
    /**
     * The order matters. updateStudentfee first writes the typed amount, type label, term and
     * grade fees into studentLevelFeeModel and queues the fee update, and then updateTransportFee
     * sends that same edited object. Both requests are in flight together, and each success
     * reloads the record. If updateStudentfee fails on the amount, it only shows a toast, and the
     * transport update is still sent.
     */
    private void updateStudentIndividualTransportFee(StudentLevelFeeModel studentFeeBean) {

        try {
            updateStudentfee();
            updateTransportFee(studentLevelFeeModel);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A success reloads the record, so the transport row and the total show the server's figures.
     */
    private void updateTransportFee(StudentLevelFeeModel studentFeeBean) {

        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateTransportFee(studentFeeBean);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            unsavedFeeExists=true;
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "updateTransportFee");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

           @Override
          public void onSaveInstanceState(Bundle savedInstanceState) {

                super.onSaveInstanceState(savedInstanceState);
               // The amount text is saved under transportFee together with the fragment's own
               // state.
               savedInstanceState.putString("transportFee",et_trans_fee_amount.getText().toString() );

               Log.e("Persistance_check","Added");

           }

        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
                super.onViewStateRestored(savedInstanceState);

                // This reads transportFee from the hosting activity's launch extras. When extras
                // exist, the field is set to a space followed by that value.
                Bundle extras = getActivity().getIntent().getExtras();

                if(extras!=null){

                    et_trans_fee_amount.setText(" "+extras.getString("transportFee"));
                }

        }

       @Override
      public void onResume() {
       super.onResume();
        // Every resume reloads terms, school items, profile and record, so a record changed in the
        // capture screen is read again on return. The lists these loads fill are cleared before
        // they are refilled.
        init();
    }

}
