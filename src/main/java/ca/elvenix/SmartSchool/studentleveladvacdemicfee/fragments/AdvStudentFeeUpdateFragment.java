/*
 * Shows one student's fee record for a school year and lets the user save a new record or change
 * an existing one: grade fees in a list, fees added from the school's individual items, a
 * transport fee and discounts. Each resume runs init(), which starts separate requests for the
 * school's discounts, its fee items and the student's profile. The fee-items reply leads on to
 * loading the record, and the profile reply leads on to a distance lookup and the transport items.
 * Saves, updates and discount picks build the request from shared fields (studentLevelFeeModel,
 * otherFeeBean, selectedTransportFee and the adapter's grade fees) and from text read back from
 * the transport views. Every successful send reloads the record, which replaces
 * studentLevelFeeModel and rebuilds the list.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Util;
import ca.elvenix.SmartSchool.Utilities.Utility;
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
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.StudentFeeUpdateFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvStudentLevelFeeConfigAdapter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps its page state in fields that the Retrofit callbacks, drop-down listeners and dialogs read
 * and write in turn. Only the student's fee model also travels in the arguments.
 */
public class AdvStudentFeeUpdateFragment extends Fragment {

    /**
     * Holds the page root between onCreateView calls. It is null until the first inflation.
     */
    private View view;
    /**
     * Set from the app's admin credential in onActivityCreated. The request methods read the
     * credential again into locals of the same name, which hide this field inside them.
     */
    CredentialBean entity;
    double transfee;
    @BindView(R.id.viewanim_studentfee)
    ViewAnimator viewanim_studentfee;
    @BindView(R.id.student_level_fee_recyclerview)
    RecyclerView student_level_fee_recyclerview;
    @BindView(R.id.txt_student_id_fee)
    TextView txt_student_id_fee;
    @BindView(R.id.txt_payment_term_fee)
    TextView txt_payment_term_fee;
    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;
    @BindView(R.id.txt_studentname_fee)
    TextView txt_studentname_fee;
    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;
    @BindView(R.id.txt_fee_gran_student_total)
    TextView txt_fee_gran_total;
    @BindView(R.id.btn_update_student_level_fee)
    Button btn_update_student_level_fee;
    @BindView(R.id.txt_prim_name)
    TextView txt_prim_name;
    @BindView(R.id.txt_prim_contactno)
    TextView txt_prim_contactno;
    @BindView(R.id.txt_prim_email)
    TextView txt_prim_email;
    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;

    @BindView(R.id.txt_discount_name)
    TextView txt_discount_name;

    @BindView(R.id.txt_discount_percentage)
    TextView txt_discount_percentage;
    @BindView(R.id.txt_add_more_studentlevel_fee)
    TextView txt_add_more_studentlevel_fee;
    @BindView(R.id.txt_delete_empty)
    TextView txt_delete_empty;

    @BindView(R.id.txt_transport_terms)
    TextView txt_transport_terms;
    @BindView(R.id.btn_capture_schoollevel_fee)
    Button btn_capture_schoollevel_fee;
    @BindView(R.id.img_edit_switch_fee)
    ImageView btn_edit_fee;

    @BindView(R.id.iv_transportation)
    ImageView iv_transportation;

    @BindView(R.id.txt_distance_school)
    TextView txt_distance_school;

    @BindView(R.id.txt_delete_transport_discount)
    TextView txt_delete_transport_discount;

    @BindView(R.id.et_trans_fee_amount)
    TextView et_trans_fee_amount;
    @BindView(R.id.txt_transportfee_type)
    TextView txt_transportfee_type;

    @BindView(R.id.txt_discount)
    TextView txt_discount;

    @BindView(R.id.txt_final_amount)
    TextView txt_final_amount;
    /**
     * Shared by every drop-down in this class. Each opening builds a new window and stores it
     * here, and the item listeners dismiss whatever this field holds when the click comes.
     */
    private ListPopupWindow listPopupWindow;

    AlertDialog.Builder builder;
    @BindView(R.id.ll_transport_dicount)
    LinearLayout ll_transport_dicount;

    @BindView(R.id.ll_add_transportation)
    LinearLayout ll_add_transportation;

    @BindView(R.id.item_transportation_fee)
    LinearLayout item_transportation_fee;

    /**
     * Handed to StudentFeeUpdateFragment.getGeneralFeelineItemByYear after the distance lookup.
     * The TransportFee drop-down reads it and shows a toast while it is empty.
     */
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();
    /**
     * Rebuilt by the TransportFee drop-down in step with transportfeeList, one item per distinct
     * fee name, so a clicked position picks the matching entry in both.
     */
    private List<FeeLineItemModel> tranpostFeeListFiltered = new ArrayList<>();
    /**
     * The student's other fees as this page edits them. It is copied from the loaded record or
     * from the transport items accepted in the dialog. The save, update and discount paths then
     * write it into the model, changing only its first TRANSPORT-group entry.
     */
    private List<FeeLineItemModel> otherFeeBean = new ArrayList<>();

    private List<List<FeeLineItemModel>> gradeFeeBean = new ArrayList<>();
    /**
     * A Gson copy of the last picked transport item. It is null until a pick is made on this page
     * instance, and several paths edit the transport entry only when it is set.
     */
    private FeeLineItemModel selectedTransportFee;
    List<String> termFeeType = new ArrayList<>();
    List<FeeTermBean> termsListSelected = new ArrayList<>();
    /**
     * Discount names for the pickers, index-aligned with discountsDetailsList. Both get an entry
     * together, and only for discounts that have a name.
     */
    private List<String> discounts = new ArrayList<>();
    private List<DiscountsModel> discountsDetailsList = new ArrayList<>();
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Rebuilt on each getFeeNames call in the same order as the names it returns, so a name's
     * position also finds its fee item here.
     */
    private List<FeeLineItemModel> addMoreFeeList = new ArrayList<>();
    private List<FeeLineItemModel> transprtlist = new ArrayList<>();
    /**
     * The school's fee items for the year. Each non-empty getSchoolLevelFeeItemsbyYear reply
     * replaces them, and getFeeNames reads them.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    List<String> transportfeeList = new ArrayList<>();
    private List<DiscountsModel> discountsModelList = new ArrayList<>();
    private Call<CommonResponse> singleStudentApi;
    private Call<GetFeeLineItems> schoolLevelFeeApi;
    private Call<GetFeeLineItems> transportationLevelFeeItemsCall;
    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    private GetFeeLineItems schoolLevelFeeResults;
    private GetGradeLevelFeeitems gradeLevelFeeResults;
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    /**
     * An empty profile until getStudentInfo's reply replaces it. Its isRequiresTransportation()
     * decides whether transport items are offered and whether the update path touches the
     * transport entry.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    GradeFeeModel studentGradeFeemodel = new GradeFeeModel();
    private Call<DiscountsModelList> discountsModelCall;
    private boolean isLock = false;
    private boolean isCaptureLock = false;
    boolean enableEditFee = false;
    boolean transportdiscount = false;
    /**
     * The distance text from the lookup. It stays "0" until the lookup reports, and it is passed
     * to transportAmount when a transport item is picked.
     */
    String distancetoSchool = "0";
    private boolean hasOtherFee = false;
    private boolean unsavedFeeExists = false;
    boolean transportFeeExists = false;
    private FeeTermBean paymentTerm;
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Replaced by initStudentGradeFeeadapter on every reload of the record, so it is null until
     * the first reload finishes.
     */
    private AdvStudentLevelFeeConfigAdapter studentLevelFeeConfigAdapter;
    private Call<GetSingleStudentLevelFeeResponse> getSingleStudentLevelFeeResponseCall;
    private List<FeeLineItemModel> generalLevelFeeResults;
    /**
     * Either the new model built by saveStudentfee, or the very object held in
     * studentLevelFeeModel after studentInfoUpdte or a reload.
     */
    private StudentLevelFeeModel studentFeeBean;

    /**
     * The model given here supplies the student id, record id, grade, class and picture used by
     * init(). It is kept in the arguments too, so a page the system recreates through the empty
     * constructor below gets it back.
     */
    public AdvStudentFeeUpdateFragment(StudentLevelFeeModel studentLevelFeeModel) {

        this.studentLevelFeeModel = studentLevelFeeModel;
        Bundle args = new Bundle();
        args.putSerializable("STUDENT FEE", studentLevelFeeModel);
        setArguments(args);

    }

    public AdvStudentFeeUpdateFragment() {
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {


        // The view is kept in a field of this fragment. A View can have only one parent, so it is
        // first detached from its previous container. If the inflation below throws, the old view
        // can then be bound and returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_adv_student_fee_update, container, false);
            // Clears any fixed orientation an earlier screen set, so this page follows the
            // device's rotation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);


        } catch (InflateException e) {
            /* keep the previously inflated view */
        }

        // Binding runs on each call, so the bound fields point into whichever view is returned,
        // new or kept.
        ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment the system recreates comes back through the empty constructor with this field
        // null, so the model is read back from the arguments. This runs before onResume, so init()
        // finds the model in place.
        if (studentLevelFeeModel == null && getArguments() != null)
            studentLevelFeeModel = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");
        entity = SmartSchoolApp.getInstance().getAdmin();

    }

// getDiscountsList


    private void gradeDiscountsList() {
        // Shows the shared progress indicator before the credential check. The reply callback
        // hides it again.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;
        // Discounts are fetched for the credential's school and year, the same scope as the fee
        // items.
        discountsModelCall = SmartSchoolApp.getInstance().getApi().getdiscountsBySchoolIdandYear(entity.getSchoolId(), entity.getSchoolYear());
        discountsModelCall.enqueue(new Callback<DiscountsModelList>() {
            @Override
            public void onResponse(Call<DiscountsModelList> call, final Response<DiscountsModelList> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            // The three lists are refilled together from the reply, so discounts
                            // and discountsDetailsList stay aligned. For example, a result of [A
                            // named "Sibling", B with no name, C named "Staff"] gives discounts
                            // ["Sibling", "Staff"] and details [A, C]. Picking position 1 then
                            // yields C.
                            discountsModelList.clear();
                            discounts.clear();
                            discountsDetailsList.clear();
                            discountsModelList = response.body().getResult();
                            if (discountsModelList != null && discountsModelList.size() > 0) {
                                for (int i = 0; i < discountsModelList.size(); i++) {
                                    if (discountsModelList.get(i).getDiscountName() != null) {
                                        discounts.add(discountsModelList.get(i).getDiscountName());
                                        discountsDetailsList.add(discountsModelList.get(i));
                                    }
                                }

                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DiscountsModelList> call, Throwable t) {
                Utility.hideProgress();
                // A cancelled call shows nothing. Any other failure ends in a connection toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @OnClick({R.id.btn_update_student_level_fee,
            R.id.img_edit_switch_fee,
            R.id.txt_add_more_studentlevel_fee,
            R.id.txt_transportfee_type,
            R.id.txt_delete_transport_discount,
            R.id.txt_delete_empty,
            R.id.txt_discount

    })
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.btn_update_student_level_fee:

                // A student without a saved record (the button reads Save) gets a new one.
                if (studentLevelFeeModel.getId() != null)
                    updateStudentfee();
                else
                    saveStudentfee();
                break;

            case R.id.img_edit_switch_fee:

                // Edit mode flips the flag, the switch icon, the adapter's editable state and the
                // visibility of the delete and transport-discount rows together. The adapter is
                // null until the record has loaded, so the flag can change before there are rows
                // to make editable.
                if (enableEditFee) {
                    enableEditFee = false;
                    btn_edit_fee.setImageDrawable(getResources().getDrawable(R.drawable.edit_switch_ic_off));
                    if (studentLevelFeeConfigAdapter != null)
                        studentLevelFeeConfigAdapter.setEditable(false);
                    txt_delete_empty.setVisibility(View.GONE);
                    ll_transport_dicount.setVisibility(View.GONE);
                } else {
                    enableEditFee = true;
                    btn_edit_fee.setImageDrawable(getResources().getDrawable(R.drawable.edit_switch_ic));
                    if (studentLevelFeeConfigAdapter != null)
                        studentLevelFeeConfigAdapter.setEditable(true);
                    txt_delete_empty.setVisibility(View.VISIBLE);
                    ll_transport_dicount.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.txt_add_more_studentlevel_fee:
                // Adding a fee needs edit mode. Without it, only a toast is shown.
                if (enableEditFee) {
                    show_drop_down_to_select_option(txt_add_more_studentlevel_fee, "feeNames");
                    isCaptureLock = true;
                } else
                    Toast.makeText(getActivity(), getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();

                break;

            case R.id.txt_discount:


                // Unlike the fee pickers, the transport discount picker opens whether edit mode is
                // on or not, and a pick is sent to the server at once.
                show_drop_down_discounts_list_transport(txt_discount, "TransportDiscountType");
                break;
            case R.id.txt_transportfee_type:

                if (enableEditFee) {

                    show_drop_down_to_select_option(txt_transportfee_type, "TransportFee");
                } else
                    Toast.makeText(getActivity(), getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();

                break;


        }
    }


    /**
     * Runs from onResume, so all of it repeats each time the page comes to the front. It starts up
     * to three independent requests whose replies can arrive in any order. getFeeNames offers
     * transport items only once the profile reply has set studentBean. The grade list appears only
     * after the fee-items reply has led on to the record reload.
     */
    private void init() {
        try {
            gradeDiscountsList();
            getSchoolLevelFeeItemsbyYear();
            getStudentInfo(studentLevelFeeModel.getStudentId());
            // A record with an id is an existing one: the button reads Update and the capture
            // button is shown. Otherwise the button reads Save, and a successful save switches
            // both.
            if (studentLevelFeeModel.getId() != null) {

                btn_update_student_level_fee.setText(getString(R.string.update));
                btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
            } else {

                btn_update_student_level_fee.setText(getString(R.string.save));
            }

            if ((studentLevelFeeModel.getProfilePic() != null) && (!studentLevelFeeModel.getProfilePic().isEmpty())) {
                // The profile picture path is relative, so it is appended to AppApi.BASE_URL.
                Glide.with(this).load(AppApi.BASE_URL + studentLevelFeeModel.getProfilePic()).into(iv_studentimage_fee);
            }

            txt_Grade_fee.setText(":-   " + studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());

            SpannableString spanString = new SpannableString(Util.getCurrencySymbol("INR"));
            spanString.setSpan(new AbsoluteSizeSpan(35), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Here the total is written only when it is above zero; a total of 0 leaves the field
            // as it was. The reload later writes it whatever its value.
            if ((studentLevelFeeModel != null) && (studentLevelFeeModel.getFinalTotalAmount() > 0))
                txt_fee_gran_total.setText(String.valueOf(spanString + " " + studentLevelFeeModel.getFinalTotalAmount()));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }


        // The listener is set again on each resume, replacing the earlier one.
        btn_capture_schoollevel_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdvCaptureFeeMainFragment captureTransactionMainFragment = new AdvCaptureFeeMainFragment();
                Bundle data = new Bundle();//create bundle instance
                data.putSerializable("STUDENT FEE", studentLevelFeeModel);

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Replacing the frame's content and adding to the back stack lets Back return to
                // this page, whose onResume then reloads everything.
                ft.replace(R.id.frame_layout, captureTransactionMainFragment);
                ft.addToBackStack(null);
                ft.detach(captureTransactionMainFragment).attach(captureTransactionMainFragment).commit();

                // commit() only schedules the transaction, so these arguments are set before the
                // new page is created.
                captureTransactionMainFragment.setArguments(data);
            }
        });

    }

    /**
     * Opens the picker chosen by which. "feeNames" lists the fees that can be added to the
     * student, and "TransportFee" lists transport items by name. The item listener tests the same
     * value, so a pick is handled only by the branch that built the list.
     */
    private void show_drop_down_to_select_option(final TextView view, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("feeNames")) {
                // getFeeNames() is called again on each use. Each call rebuilds addMoreFeeList
                // from the same fields, so the list shown and the lookups in the listener agree
                // while feeConfigList and studentBean are unchanged.
                if (getFeeNames().size() > 0)
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, getFeeNames()));
                else {
                    Toast.makeText(getActivity(), getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }

            if (which.equalsIgnoreCase("TransportFee")) {
                if (transportationLevelFeeList.size() > 0) {
                    transportfeeList = new ArrayList<>();
                    tranpostFeeListFiltered = new ArrayList<>();
                    // Keeps the first item for each fee name, compared case-sensitively. For
                    // example, items [Bus, Bus, Van] give the names [Bus, Van] and the filtered
                    // items [first Bus, Van].
                    for (FeeLineItemModel fees : transportationLevelFeeList) {

                        if (!transportfeeList.contains(fees.getFeeName())) {

                            transportfeeList.add(fees.getFeeName());
                            tranpostFeeListFiltered.add(fees);

                        }

                    }
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, transportfeeList));
                } else {

                    Toast.makeText(getActivity(), getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }


            listPopupWindow.setAnchorView(view);
            // The width is in pixels, and the height fits the list.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View itemView,
                                        final int position, final long id) {
                    if (which.equalsIgnoreCase("feeNames")) {
                        try {
                            FeeLineItemModel bean = new FeeLineItemModel();


                            // Finds the first offered fee whose name matches the picked name,
                            // ignoring case, and copies its fields into a new item. The row added
                            // to the adapter is therefore a separate object from the school's fee
                            // item.
                            for (int i = 0; i < addMoreFeeList.size(); i++) {


                                if (getFeeNames().get(position).equalsIgnoreCase(addMoreFeeList.get(i).getFeeName())) {

                                    bean.setFeeName(addMoreFeeList.get(i).getFeeName());
                                    bean.setFeePaymentTerms(addMoreFeeList.get(i).getFeePaymentTerms());

                                    bean.setFeeGroup(addMoreFeeList.get(i).getFeeGroup());
                                    bean.setFeeScope(addMoreFeeList.get(i).getFeeScope());
                                    bean.setFeeDescription(addMoreFeeList.get(i).getFeeDescription());
                                    bean.setMandatoryFee(addMoreFeeList.get(i).isMandatoryFee());
                                    bean.setChargeType(addMoreFeeList.get(i).getChargeType());
                                    bean.setFixedFee(addMoreFeeList.get(i).isFixedFee());

                                    bean.setLineItemId(addMoreFeeList.get(i).getLineItemId());
                                    bean.setDefaultFee(addMoreFeeList.get(i).isDefaultFee());
                                    bean.setSchoolId(addMoreFeeList.get(i).getSchoolId());
                                    bean.setSchoolYear(addMoreFeeList.get(i).getSchoolYear());
                                    bean.setNumberOfUnits(addMoreFeeList.get(i).getNumberOfUnits());
                                    bean.setPricePerUnit(addMoreFeeList.get(i).getPricePerUnit());
                                    bean.setDeleted(addMoreFeeList.get(i).isDeleted());

                                    bean.setId(addMoreFeeList.get(i).getId());
                                    break;


                                }

                            }

                            if (studentLevelFeeConfigAdapter != null) {


                                // The flag ends true only when no row's name matches the picked
                                // fee. A match resets it to false and stops the loop. When the
                                // adapter has no rows, the loop does not run and the flag stays
                                // true, so the fee is added.
                                boolean feeNotAlreadyAdded = true;
                                for (int i = 0; i < studentLevelFeeConfigAdapter.getallFeedetails().size(); i++) {

                                    if (getFeeNames().get(position).equalsIgnoreCase(studentLevelFeeConfigAdapter.getallFeedetails().get(i).getFeeName())) {

                                        Toast.makeText(getActivity(), getFeeNames().get(position) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                        btn_update_student_level_fee.setVisibility(View.GONE);
                                        feeNotAlreadyAdded = false;
                                        break;
                                    } else {
                                        feeNotAlreadyAdded = true;
                                    }

                                }


                                if (feeNotAlreadyAdded) {
                                    // Only INDIVIDUAL-scope fees outside the TRANSPORT group
                                    // become rows in the fee list. The update button reappears
                                    // after any name not already listed, so the change can be
                                    // sent.
                                    if ((bean.getFeeScope().equalsIgnoreCase("INDIVIDUAL")) && (!bean.getFeeGroup().equalsIgnoreCase("TRANSPORT"))) {
                                        studentLevelFeeConfigAdapter.addSingleItem(bean);

                                    }
                                    btn_update_student_level_fee.setVisibility(View.VISIBLE);
                                }

                                // A non-individual TRANSPORT fee goes through the transport dialog
                                // instead. It is offered only when the record has no other-fee
                                // list at all; an empty list is not null, so it counts as already
                                // added.
                                if ((bean.getFeeGroup() != null) && (bean.getFeeGroup().equalsIgnoreCase("TRANSPORT"))
                                        && (!bean.getFeeScope().equalsIgnoreCase("INDIVIDUAL"))) {


                                    if ((studentLevelFeeModel != null) && (studentLevelFeeModel.getOtherFee() == null))
                                        addStudentIndividualfee();
                                    else {

                                        Toast.makeText(getActivity(), getFeeNames().get(position) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                        btn_update_student_level_fee.setVisibility(View.GONE);


                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                    // The position indexes tranpostFeeListFiltered, which was built in step with
                    // transportfeeList when the list opened.
                    if ((which.equalsIgnoreCase("TransportFee")) && (tranpostFeeListFiltered != null) && (tranpostFeeListFiltered.size() > 0)) {

                        view.setText(transportfeeList.get(position));
                        // The price, a PERCENTAGE item's priced by the distance to school, is
                        // shown as a double's text, for example 1500 shows as "1500.0". The save
                        // paths later parse this text back with Double.parseDouble.
                        et_trans_fee_amount.setText(String.valueOf(StudentFeeUpdateFragment.transportAmount(tranpostFeeListFiltered.get(position), distancetoSchool)));
                        // The terms text changes only when the picked item has named terms.
                        // Otherwise the earlier terms text stays on screen.
                        if ((tranpostFeeListFiltered.get(position).getFeePaymentTerms() != null) && (tranpostFeeListFiltered.get(position).getFeePaymentTerms().getFeeTermName() != null)) {
                            txt_transport_terms.setText(String.valueOf(tranpostFeeListFiltered.get(position).getFeePaymentTerms().getFeeTermName()));
                        }
                        // A copy, so the save and update paths' price and name edits leave the
                        // list's fee item as the server gave it.
                        selectedTransportFee = new Gson().fromJson(new Gson().toJson(tranpostFeeListFiltered.get(position)), FeeLineItemModel.class);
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
     * Builds the names for the add-fee picker in two passes. The first takes every item with
     * INDIVIDUAL scope and a name. The second, only when the student needs transport, takes every
     * non-mandatory TRANSPORT-group item, so an item passing both tests is listed twice.
     * addMoreFeeList is refilled with the same items in the same order. If a step throws, a toast
     * is shown and the names gathered so far are returned.
     */
    public List<String> getFeeNames() {
        List<String> feeNames = new ArrayList<>();
        try {
            feeNames.clear();
            addMoreFeeList.clear();
            if ((feeConfigList != null) && (feeConfigList.size() > 0)) {
                for (int i = 0; i < feeConfigList.size(); i++) {
                    if ((feeConfigList.get(i).getFeeScope() != null) && (feeConfigList.get(i).getFeeScope().equalsIgnoreCase("INDIVIDUAL")) && (feeConfigList.get(i).getFeeName() != null)) {

                        feeNames.add(feeConfigList.get(i).getFeeName());
                        addMoreFeeList.add(feeConfigList.get(i));
                    }
                }
                if ((studentBean != null) && (studentBean.isRequiresTransportation())) {
                    for (int i = 0; i < feeConfigList.size(); i++) {
                        if ((!feeConfigList.get(i).isMandatoryFee() && (feeConfigList.get(i).getFeeGroup() != null) && (feeConfigList.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")))) {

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

    /**
     * Builds a new adapter on each call and attaches it to the list with a vertical layout. It
     * loads the model's grade fees into it when there are any. The adapter gets this fragment as
     * well as the context.
     */
    public void initStudentGradeFeeadapter() {
        try {
            studentLevelFeeConfigAdapter = new AdvStudentLevelFeeConfigAdapter(this, getActivity());
            student_level_fee_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

            student_level_fee_recyclerview.setAdapter(studentLevelFeeConfigAdapter);

            if (studentLevelFeeModel.getGradeFee() != null) {
                studentLevelFeeConfigAdapter.addItem(studentLevelFeeModel.getGradeFee());
            }
        } catch (Exception e) {
            if (getActivity() != null)
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the school's fee items for the credential's school and year. A non-empty reply
     * replaces feeConfigList and then loads the student's record. An empty or failed reply stops
     * there, so the record is not loaded and the fee list is not built.
     */
    public void getSchoolLevelFeeItemsbyYear() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;

        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(entity.getSchoolId(), entity.getSchoolYear());
        schoolLevelFeeApi.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, final Response<GetFeeLineItems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {

                            schoolLevelFeeResults = response.body();
                            if ((schoolLevelFeeResults != null) && (schoolLevelFeeResults.getResult().size() > 0)) {
                                feeConfigList.clear();
                                feeConfigList.addAll(schoolLevelFeeResults.getResult());
                                // The record is loaded only after feeConfigList holds the new
                                // items.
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
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Builds a new record from the admin credential and the current model's student, grade, class
     * and name fields, then sends it. Any exception, including a transport amount whose text does
     * not parse as a number, ends in a toast of its message.
     */
    public void saveStudentfee() {
        try {

            CredentialBean profileEntity = SmartSchoolApp.getInstance().getAdmin();

            Utility.lockButton(getActivity(), btn_update_student_level_fee, true);
            studentFeeBean = new StudentLevelFeeModel();

            studentFeeBean.setCreatedBy(profileEntity.getEmailId());
            studentFeeBean.setCreatedOn(Utility.getCurrentDate());

            studentFeeBean.setSchoolId(profileEntity.getSchoolId());
            studentFeeBean.setSchoolYear(profileEntity.getSchoolYear());

            studentFeeBean.setStudentId(studentLevelFeeModel.getStudentId());
            if (studentLevelFeeModel.getGradeId() != null)
                studentFeeBean.setGradeId(studentLevelFeeModel.getGradeId());

            if (studentLevelFeeModel.getClassId() != null)
                studentFeeBean.setClassId(studentLevelFeeModel.getClassId());

            if (studentLevelFeeModel.getFirstName() != null)
                studentFeeBean.setFirstName(studentLevelFeeModel.getFirstName());

            if (studentLevelFeeModel.getLastName() != null)
                studentFeeBean.setLastName(studentLevelFeeModel.getLastName());


            // A transport pick made on this page replaces otherFeeBean with a one-item list
            // holding the picked copy.
            if (selectedTransportFee != null) {

                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    otherFeeBean.add(selectedTransportFee);

                }
                studentFeeBean.setOtherFee(otherFeeBean);
            }

            if (studentLevelFeeConfigAdapter != null) {
                studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());
            }


            // Only the first TRANSPORT-group entry is changed. Its price is parsed from the amount
            // shown (for example "1500.0" gives 1500.0), its name is the chosen type's text and
            // its terms come from the picked item.
            if ((otherFeeBean != null) && (otherFeeBean.size() > 0)) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if ((otherFeeBean.get(i).getFeeGroup() != null) && (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT"))) {

                        otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                        otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                        otherFeeBean.get(i).setFeePaymentTerms(selectedTransportFee.getFeePaymentTerms());


                        break;
                    }
                }
                studentFeeBean.setOtherFee(otherFeeBean);
            } else {
                // With no other fees, the list sent is empty unless a transport item was picked.
                otherFeeBean = new ArrayList<>();
                if (selectedTransportFee != null) {
                    selectedTransportFee.setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.add(selectedTransportFee);
                }
                studentFeeBean.setOtherFee(otherFeeBean);
            }


            saveStudentFeeapi(studentFeeBean);

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Posts the new record. On success the button becomes Update and the capture button appears.
     * The reload that follows replaces studentLevelFeeModel with the server's record, so the next
     * press takes the update path when that record has an id.
     */
    public void saveStudentFeeapi(StudentLevelFeeModel entity) {

        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleStudentApi = SmartSchoolApp.getInstance().getApi().saveAdvStudentFee(entity);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(final Call<CommonResponse> call, final Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Utility.lockButton(getActivity(), btn_update_student_level_fee, false);
                            btn_update_student_level_fee.setText(getString(R.string.update));
                            btn_capture_schoollevel_fee.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getActivity(), btn_update_student_level_fee, false);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getActivity(), btn_update_student_level_fee, false);
                        APIError error = APIError.parseError(response, getActivity(), "saveAdvStudentFee");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.lockButton(getActivity(), btn_update_student_level_fee, false);
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final Call<CommonResponse> call, final Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Writes the screen's changes into studentLevelFeeModel in place, then sends that same object.
     */
    public void updateStudentfee() {
        try {
            studentInfoUpdte();
            updateStudentFeeapi(studentLevelFeeModel);

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Prepares studentLevelFeeModel for an update. studentFeeBean is made to refer to the same
     * object, so a grade fee set through either name lands in the one model that is sent.
     */
    private void studentInfoUpdte() {
        studentFeeBean = studentLevelFeeModel;

        CredentialBean profileEntity = SmartSchoolApp.getInstance().getAdmin();

        studentLevelFeeModel.setUpdatedBy(profileEntity.getEmailId());
        studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());

        studentLevelFeeModel.setDeleted(false);
        // The created-by and created-on values are overwritten with the current user and date on
        // every update, as are the updated ones.
        studentLevelFeeModel.setCreatedBy(profileEntity.getEmailId());
        studentLevelFeeModel.setId(studentFeeBean.getId());

        studentLevelFeeModel.setCreatedOn(Utility.getCurrentDate());


        if (studentLevelFeeConfigAdapter != null) {

            studentFeeBean.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());

        }

        studentLevelFeeModel.setSchoolId(profileEntity.getSchoolId());
        studentLevelFeeModel.setSchoolYear(profileEntity.getSchoolYear());

        // The transport entry is touched only for students whose profile says they need transport.
        // For the others, the model's other fees go out as they are.
        if ((studentBean != null) && (studentBean.isRequiresTransportation())) {

            if ((otherFeeBean != null) && (otherFeeBean.size() > 0)) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if ((otherFeeBean.get(i).getFeeGroup() != null) && (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT"))) {
                        // The entry is edited only after a transport pick on this page. Otherwise
                        // the list is sent with its loaded values.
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
                // With no other fees, a picked transport item becomes the only entry. Without a
                // pick, the model's other fees are left unchanged.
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


    }


    /**
     * Opens the discount picker for one fee row. A pick stores the discount on that row's item,
     * refreshes the row, writes the screen into the model and sends the update at once, with no
     * Save press. The position indexes discountsDetailsList, which is aligned with the names
     * shown.
     */
    public void show_drop_down_discounts_list(final FeeLineItemModel bean, final int adapterPosition, final TextView view, final String type) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (type.equalsIgnoreCase("discountsList")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, discounts));
            }

            listPopupWindow.setWidth(400);
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view,
                                        final int position, final long id) {


                    bean.setDiscountDetails(discountsDetailsList.get(position));
                    studentLevelFeeConfigAdapter.updateSingleItem(bean, adapterPosition);
                    // The transport flag is not set on this path, so the transport entry keeps its
                    // own discount. Only its price and name are refreshed from the screen.
                    studentLevelInfoUpdate(discountsDetailsList.get(position));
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
     * Opens the same discount names for the transport entry. A pick shows the discount's name and
     * percentage and sends the update straight away.
     */
    private void show_drop_down_discounts_list_transport(final TextView view, final String type) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (type.equalsIgnoreCase("TransportDiscountType")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, discounts));
            }

            listPopupWindow.setWidth(400);
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view,
                                        final int position, final long id) {

                    // The flag is read and cleared by the next studentLevelInfoUpdate call, so only
                    // this pick writes its discount onto the transport entry.
                    transportdiscount = true;
                    txt_discount_name.setText(discountsDetailsList.get(position).getDiscountName());
                    txt_discount_percentage.setText(String.valueOf(discountsDetailsList.get(position).getDiscountPercentage()));

                    studentLevelInfoUpdate(discountsDetailsList.get(position));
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
     * Sends studentLevelFeeModel as an update. On success the transport discount row and the
     * update button are hidden, and the record is reloaded. The button comes back when a new fee
     * is added through the add-fee picker.
     */
    public void updateStudentFeeapi(StudentLevelFeeModel entity) {

        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateAdvStudentFee(entity);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(final Call<CommonResponse> call, final Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {

                            ll_transport_dicount.setVisibility(View.GONE);
                            // The flag lives on AdvFeeDetailsFragment, and nothing in this class
                            // reads it.
                            AdvFeeDetailsFragment.shouldExecuteOnResume = true;
                            btn_update_student_level_fee.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getIndividualStudentFee();
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "updateAdvStudentFee");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final Call<CommonResponse> call, final Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Loads the student's fee record for the credential's school and year, keyed by the current
     * model's student id. The save, update and transport paths all call it after success, so the
     * page redraws from the server's copy.
     */
    public void getIndividualStudentFee() {

        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;

        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getIndividualStudentLevelFeeitems(entity.getSchoolId(), entity.getSchoolYear(), studentLevelFeeModel.getStudentId());
        studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {

            @Override
            public void onResponse(final Call<GetIndividualStudentFeeResponse> call, final Response<GetIndividualStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            if (response.body().getResult() != null) {
                                // The reply replaces the model that all later saves, updates and
                                // discount changes edit and send.
                                studentLevelFeeModel = response.body().getResult();

                                if (studentLevelFeeModel != null)
                                    setStudentGradeandOtherFee();


                                SpannableString spanString = new SpannableString(Util.getCurrencySymbol("INR"));
                                spanString.setSpan(new AbsoluteSizeSpan(35), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                                // Here the total is written even when it is zero, unlike in
                                // init().
                                txt_fee_gran_total.setText(String.valueOf(spanString + " " + studentLevelFeeModel.getFinalTotalAmount()));


                                studentFeeBean = studentLevelFeeModel;
                            }


                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final Call<GetIndividualStudentFeeResponse> call, final Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Redraws the transport row and the fee list from studentLevelFeeModel. otherFeeBean is
     * refilled from the record's other fees. The first TRANSPORT-group entry with a name fills the
     * amount, discount, final amount, type and terms views.
     */
    private void setStudentGradeandOtherFee() {


        if ((studentLevelFeeModel.getOtherFee() != null) && (studentLevelFeeModel.getOtherFee().size() > 0)) {
            otherFeeBean.clear();
            otherFeeBean.addAll(studentLevelFeeModel.getOtherFee());

            if (otherFeeBean != null) {
                for (int i = 0; i < otherFeeBean.size(); i++) {
                    if ((otherFeeBean.get(i).getFeeGroup() != null) && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT") && (otherFeeBean.get(i).getFeeName() != null)) {

                        et_trans_fee_amount.setText(String.valueOf(otherFeeBean.get(i).getPricePerUnit()));
                        if ((otherFeeBean != null) && (otherFeeBean.get(i) != null) && (otherFeeBean.get(i).getDiscountDetails() != null)) {
                            txt_discount_name.setText(otherFeeBean.get(i).getDiscountDetails().getDiscountName());
                            txt_discount_percentage.setText(String.valueOf(otherFeeBean.get(i).getDiscountDetails().getDiscountPercentage()));
                            // With a discount, the final amount is the entry's
                            // getCalculateTotal(). Without one it is the plain price, for example
                            // "1800.0" for a price of 1800.
                            txt_final_amount.setText(String.valueOf(otherFeeBean.get(i).getCalculateTotal()));
                        } else
                            txt_final_amount.setText(String.valueOf(otherFeeBean.get(i).getPricePerUnit()));

                        txt_transportfee_type.setText(otherFeeBean.get(i).getFeeName());
                        if (otherFeeBean.get(i).getFeePaymentTerms() != null && otherFeeBean.get(i).getFeePaymentTerms().getFeeTermName() != null)
                            txt_transport_terms.setText(otherFeeBean.get(i).getFeePaymentTerms().getFeeTermName());

                        break;

                    }
                    // Runs for each entry skipped before the match. The row is made visible again
                    // after the loop, so it ends visible whenever the record has any other fee.
                    item_transportation_fee.setVisibility(View.GONE);

                }


            }
            transportFeeExists = true;
            item_transportation_fee.setVisibility(View.VISIBLE);
            hasOtherFee = true;
        } else {
            // With no other fees, otherFeeBean keeps whatever it held before.
            hasOtherFee = false;
            item_transportation_fee.setVisibility(View.GONE);
        }


        // The fee list is rebuilt on every reload, with or without other fees.
        initStudentGradeFeeadapter();
    }


    /**
     * Writes the screen's state into studentLevelFeeModel before a discount change is sent.
     * selectedSchedule is stored on the transport entry only when the transport flag was set.
     */
    private void studentLevelInfoUpdate(DiscountsModel selectedSchedule) {

        // Copying the flag to a local and clearing it before any other step means it is cleared
        // even when a later step throws.
        boolean applyTransportDiscount = transportdiscount;
        transportdiscount = false;
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();


        studentLevelFeeModel.setUpdatedBy(entity.getEmailId());
        studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());


        studentLevelFeeModel.setDeleted(false);
        if ((studentLevelFeeConfigAdapter != null) && (studentLevelFeeConfigAdapter.getGradeFeebean() != null)) {

            studentLevelFeeModel.setGradeFee(studentLevelFeeConfigAdapter.getGradeFeebean());


        }
        studentLevelFeeModel.setSchoolId(entity.getSchoolId());
        studentLevelFeeModel.setSchoolYear(entity.getSchoolYear());
        // The first TRANSPORT-group entry takes its price and name from the screen on every call.
        // For example, an amount text of "1200.0" stores 1200.0.
        if ((otherFeeBean != null) && (otherFeeBean.size() > 0)) {

            for (int i = 0; i < otherFeeBean.size(); i++) {
                if ((otherFeeBean.get(i).getFeeGroup() != null) && (otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT"))) {
                    otherFeeBean.get(i).setPricePerUnit(Double.parseDouble(et_trans_fee_amount.getText().toString()));
                    otherFeeBean.get(i).setFeeName(txt_transportfee_type.getText().toString());
                    if (applyTransportDiscount) {
                        otherFeeBean.get(i).setDiscountDetails(selectedSchedule);
                    }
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

        if (paymentTerm != null)
            studentLevelFeeModel.setFeePaymentTerms(paymentTerm);


    }


    /**
     * Asks for confirmation before removing a row's discount. Yes clears it on the item, refreshes
     * that row, writes the screen into the model and sends the update. No only closes the dialog.
     */
    public void removeDiscount(final FeeLineItemModel bean, final int adapterPosition, final TextView view, final String s) {

        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getContext().getString(R.string.remove));
        alertDialog.setMessage(getContext().getString(R.string.sure_to_delete_discount));

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        try {

                            bean.setDiscountDetails(null);
                            studentLevelFeeConfigAdapter.updateSingleItem(bean, adapterPosition);
                            // No discount is passed, because the value is used only when a
                            // transport discount has just been picked.
                            studentLevelInfoUpdate(null);
                            updateStudentFeeapi(studentLevelFeeModel);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getContext().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        dialog.dismiss();

                    }
                });

        alertDialog.show();


    }


    /**
     * The primary contact value picks the source: FATHER uses parent1, MOTHER uses parent2 and
     * GUARDIAN uses the guardian. Any other value leaves the contact fields unchanged.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentBean) {

        try {
            txt_studentname_fee.setText(":-   " + studentBean.getFirstName() + " " + studentBean.getLastName());

            txt_student_id_fee.setText(":-   " + studentBean.getStudentId());

            // The contact block is filled only when a primary contact is named.
            if ((studentBean.getPrimaryContact() != null) && (!studentBean.getPrimaryContact().isEmpty())) {
                // The mother's branch is reached only when at least one parent exists, and it then
                // checks that parent2 is present. The father's branch needs parent1.
                if (studentBean.getParent1() != null || studentBean.getParent2() != null) {


                    if (studentBean.getPrimaryContact().equalsIgnoreCase("FATHER") && studentBean.getParent1() != null) {
                        // The father's name falls back to the first name alone when there is no
                        // last name. The mother's and guardian's names are written only when both
                        // parts exist.
                        if (studentBean.getParent1().getLastName() != null)
                            txt_prim_name.setText(":-   " + studentBean.getParent1().getFirstName() + " " + studentBean.getParent1().getLastName());
                        else
                            txt_prim_name.setText(":-   " + studentBean.getParent1().getFirstName());

                        if (studentBean.getParent1().getPhoneNo() != null)
                            txt_prim_contactno.setText(":-   " + studentBean.getParent1().getPhoneNo());
                        if (studentBean.getParent1().getEmailId() != null)
                            txt_prim_email.setText(":-   " + studentBean.getParent1().getEmailId());

                        txt_prim_relation.setText(":-   FATHER");

                    } else if (studentBean.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        txt_prim_relation.setText(":-   MOTHER");

                        if (studentBean.getParent2() != null) {
                            if (studentBean.getParent2().getFirstName() != null && studentBean.getParent2().getLastName() != null)
                                txt_prim_name.setText(":-   " + studentBean.getParent2().getFirstName() + " " + studentBean.getParent2().getLastName());
                            if (studentBean.getParent2().getPhoneNo() != null)
                                txt_prim_contactno.setText(":-   " + studentBean.getParent2().getPhoneNo());
                            if (studentBean.getParent2().getEmailId() != null)
                                txt_prim_email.setText(":-   " + studentBean.getParent2().getEmailId());
                        }

                    }

                }

                // The guardian check stands apart from the parents' branches and needs a guardian
                // record.
                if (studentBean.getGuardian() != null) {

                    if (studentBean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                        txt_prim_relation.setText(":-   GUARDIAN");
                        if (studentBean.getGuardian() != null) {
                            if (studentBean.getGuardian().getFirstName() != null && studentBean.getGuardian().getLastName() != null)
                                txt_prim_name.setText(":-   " + studentBean.getGuardian().getFirstName() + " " + studentBean.getGuardian().getLastName());
                            if (studentBean.getGuardian().getPhoneNo() != null)
                                txt_prim_contactno.setText(":-   " + studentBean.getGuardian().getPhoneNo());
                            if (studentBean.getGuardian().getEmailId() != null)
                                txt_prim_email.setText(":-   " + studentBean.getGuardian().getEmailId());
                        }
                    }

                }


            }


            // The distance field is reset to "-" only when no transport is required. Otherwise the
            // distance to school is looked up, and then the transport items are loaded.
            if ((studentBean.isRequiresTransportation())) {
                iv_transportation.setVisibility(View.VISIBLE);
                // The lookup starts from the student's full address.
                new StudentFeeUpdateFragment.GetDistanceAsyncTask(getActivity(), studentBean.getAddress().getFullAddress()) {
                    @Override
                    protected void onDistance(String distance) {
                        // The distance is stored before the transport items are requested, so a
                        // later transport pick is priced with it.
                        distancetoSchool = distance;
                        txt_distance_school.setText(distancetoSchool);
                        StudentFeeUpdateFragment.getGeneralFeelineItemByYear(AdvStudentFeeUpdateFragment.this, transportationLevelFeeList);
                    }
                }.execute();
            } else {
                iv_transportation.setVisibility(View.GONE);
                txt_distance_school.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Asks whether to add the transport fee and shows the current amount text. The dialog cannot
     * be closed by Back or by tapping outside it, so one of its two buttons must be used.
     */
    private void addStudentIndividualfee() {
        try {
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getContext().getString(R.string.add_transportation_fee));

            View customLayout = getLayoutInflater().inflate(R.layout.raw_transportation_fee_layout, null);
            builder.setCancelable(false);

            final TextView txt_transportationfee = (TextView) customLayout.findViewById(R.id.txt_transportationfee);
            txt_transportationfee.setText(String.valueOf(et_trans_fee_amount.getText().toString()));


            builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    item_transportation_fee.setVisibility(View.VISIBLE);
                    unsavedFeeExists = true;

                    try {
                        item_transportation_fee.setVisibility(View.VISIBLE);
                        iv_transportation.setVisibility(View.VISIBLE);
                        // addMoreFeeList holds what the last getFeeNames call built, so the
                        // TRANSPORT-group items offered in the add-fee picker are gathered here.
                        for (int i = 0; i < addMoreFeeList.size(); i++) {
                            if ((addMoreFeeList.get(i).getFeeGroup() != null) && addMoreFeeList.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                transprtlist.add(addMoreFeeList.get(i));
                            }
                        }

                        // The views are filled before studentInfoUpdte runs, so a transport pick
                        // parses the amount this call has just written. For example, a price of
                        // 1200 is shown as "1200.0" and read back as 1200.0.
                        setStudentGradeandOtherFeee(transprtlist);
                        // The accepted fee goes to the transport endpoint, not the general update.
                        updateStudentIndividualTransportFee(studentLevelFeeModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Decline hides the transport row and sends nothing.
            builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    unsavedFeeExists = true;
                    dialog.dismiss();
                    hasOtherFee = true;
                    item_transportation_fee.setVisibility(View.GONE);
                }
            });
            builder.setView(customLayout);


            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like setStudentGradeandOtherFee, but reads the given list instead of the loaded record
     * and does not rebuild the fee list.
     */
    private void setStudentGradeandOtherFeee(List<FeeLineItemModel> transprtlist) {


        otherFeeBean.clear();
        otherFeeBean.addAll(transprtlist);

        if (otherFeeBean != null) {
            for (int i = 0; i < otherFeeBean.size(); i++) {
                if ((otherFeeBean.get(i).getFeeGroup() != null) && otherFeeBean.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT") && (otherFeeBean.get(i).getFeeName() != null)) {

                    et_trans_fee_amount.setText(String.valueOf(otherFeeBean.get(i).getPricePerUnit()));

                    if ((otherFeeBean != null) && (otherFeeBean.get(i) != null) && (otherFeeBean.get(i).getDiscountDetails() != null)) {
                        txt_discount_name.setText(otherFeeBean.get(i).getDiscountDetails().getDiscountName());
                        txt_discount_percentage.setText(String.valueOf(otherFeeBean.get(i).getDiscountDetails().getDiscountPercentage()));
                        txt_final_amount.setText(String.valueOf(otherFeeBean.get(i).getCalculateTotal()));
                    } else
                        txt_final_amount.setText(String.valueOf(otherFeeBean.get(i).getPricePerUnit()));

                    txt_transportfee_type.setText(otherFeeBean.get(i).getFeeName());
                    if (otherFeeBean.get(i).getFeePaymentTerms() != null && otherFeeBean.get(i).getFeePaymentTerms().getFeeTermName() != null)
                        txt_transport_terms.setText(otherFeeBean.get(i).getFeePaymentTerms().getFeeTermName());

                    break;
                }
                item_transportation_fee.setVisibility(View.GONE);

            }


        }

        transportFeeExists = true;
        item_transportation_fee.setVisibility(View.VISIBLE);
        hasOtherFee = true;


    }

    /**
     * Updates studentLevelFeeModel from the screen and sends it to the transport endpoint.
     */
    private void updateStudentIndividualTransportFee(StudentLevelFeeModel entity) {
        try {

            studentInfoUpdte();
            updateTransportFee(studentLevelFeeModel);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On success the update button is unlocked, the transport discount row is hidden and the
     * record is reloaded, which redraws the transport row from the server's copy.
     */
    private void updateTransportFee(StudentLevelFeeModel entity) {

        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateTransportFee(entity);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(final Call<CommonResponse> call, final Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {

                            unsavedFeeExists = true;
                            ll_transport_dicount.setVisibility(View.GONE);
                            Utility.lockButton(getActivity(), btn_update_student_level_fee, false);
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
            public void onFailure(final Call<CommonResponse> call, final Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Loads the student's profile by school and student id. This request shows no progress of its
     * own. A good reply goes to setStudentInfo; a server error is only parsed, with no toast.
     */
    private void getStudentInfo(String studentId) {
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, final Response<GetStudentProfileResponse> response) {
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
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }

            }
        });

    }


    //--------------------------------------------------------orientation change------------------------------//

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // re-attach the fragment so its layout is rebuilt for the new orientation
            try {
                FragmentManager mFragmentManager = getFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mFragmentTransaction.setReorderingAllowed(false);
                }
                // Detaching and attaching tears down and rebuilds the view. When the fragment is
                // resumed again, onResume runs init() and every request is sent anew.
                mFragmentTransaction.detach(this).attach(this).commit();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // init() runs on every resume, including the return from the capture page, so the page
        // refetches its data each time.
        init();


    }


}
