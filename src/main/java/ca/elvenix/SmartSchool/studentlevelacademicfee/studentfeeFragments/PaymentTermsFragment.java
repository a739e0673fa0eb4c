/*
 * Shows one student's fee payment terms and lets staff set a discount on a term. On start it
 * fetches the student's profile to fill the header and the student's fee model to fill the term
 * list; each successful fee response replaces the held model and rebuilds the list adapter. Saving
 * a discount edits the chosen term object, copies the adapter's list into the held term set,
 * stamps the model with the app's admin school, year and email, posts it, and on a true status
 * fetches the fee model again. Reloads come from the host activity's reload listener, the
 * swipe-refresh callback, and a local broadcast registered only while the fragment is resumed.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.school_fee.GetIndividualStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.ShowFeePaymentTermsAdapter;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentTermsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener , OnReloadListener {

    /**
     * Inflated root, kept across onCreateView calls such as the detach and attach done on a
     * configuration change.
     */
    private View view;

    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;

    @BindView(R.id.txt_student_id_fee)
    TextView txt_student_id_fee;

    @BindView(R.id.txt_studentname_fee)
    TextView txt_studentname_fee;

    @BindView(R.id.txt_prim_name)
    TextView txt_prim_name;

    @BindView(R.id.txt_prim_email)
    TextView txt_prim_email;

    @BindView(R.id.txt_prim_contactno)
    TextView txt_prim_contactno;

    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;

    @BindView(R.id.rv_payment_terms)
    SuperRecyclerView rv_payment_terms;

    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;

    /**
     * Pending profile request; its result fills the header, not the term list.
     */
    private Call<GetStudentProfileResponse> getStudentInfoCall;

    /**
     * Replaced by each successful profile response, and becomes null when that response carries no
     * result.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();

    private List<FeeLineItemModel> otherFeeBean = new ArrayList<>();

    CredentialBean appCompanyBean;

    /**
     * Starts as the model passed in or restored from arguments, then is replaced by each
     * successful fee response, so later reads see the server's copy; it is also the object posted
     * when a discount is saved.
     */
    StudentLevelFeeModel studentLevelFeeModel;

    /**
     * Recreated on every rebuild of the list, so any reference to an earlier adapter goes stale
     * after a refresh.
     */
    private ShowFeePaymentTermsAdapter feePaymentTermsAdapter;

     /**
      * Reused for each discount dialog; every call to setupTermDiscountUI replaces it.
      */
     AlertDialog.Builder builder;

    /**
     * Created afresh in each onResume and unregistered in onPause, so at most one registration is
     * live at a time.
     */
    MyReceiver receiver;

    public PaymentTermsFragment(StudentLevelFeeModel feeModel){
        this.studentLevelFeeModel = feeModel;
        // Kept in the arguments too, so a page the system recreates through the empty
        // constructor below gets it back.
        Bundle args = new Bundle();
        args.putSerializable("STUDENT FEE", feeModel);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; the model is then read back from the arguments
     * in onActivityCreated.
     */
    public PaymentTermsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field; detach it from its old parent before reuse
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // An InflateException is swallowed, so view keeps its previous value and binding proceeds
        // on that.
        try {
            view = inflater.inflate(
                    R.layout.fragment_payment_terms, container,
                    false);

        } catch (InflateException e) {
        }
        // Binds the annotated fields to this layout; init and the network callbacks write into
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field wins when set; the arguments are consulted only when it is null.
        if (studentLevelFeeModel == null && getArguments() != null)
            studentLevelFeeModel = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");
        ((HomeActivity)getActivity()).setOnReloadListener(this);
        appCompanyBean = SmartSchoolApp.getInstance().getAdmin();
        // init needs the bound views and the model, so it runs only after both are in place.
        init();

    }

    /**
     * Starts both requests, which may finish in either order, then fills what the model already
     * knows: the grade and class text and the profile picture.
     */
    private void init() {
        // The profile response, once it arrives, triggers a second fee fetch of its own.
        getStudentInfo(studentLevelFeeModel.getStudentId());
        getFeePaymentTerms();
        if (studentLevelFeeModel != null && studentLevelFeeModel.getFeePaymentTerms() != null) {
            // paymentTerm keeps the term set from the constructor's model, even after a fee
            // response replaces studentLevelFeeModel. On save, the edited list is written into
            // this object and attached to whichever model is current at that time. Without one
            // here, the first save takes the current model's term set.
            paymentTerm = studentLevelFeeModel.getFeePaymentTerms();
        }

        if (studentLevelFeeModel != null && studentLevelFeeModel.getGradeId() != null && studentLevelFeeModel.getClassId() != null) {
            // For example, grade 5 and class B show as ":-   5 B".
            txt_Grade_fee.setText(":-   " + studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());

        }


        // The picture path is appended to AppApi.BASE_URL; a null or empty path leaves the image
        // view as laid out.
        if(studentLevelFeeModel.getProfilePic() != null && !studentLevelFeeModel.getProfilePic().isEmpty())
            Glide.with(this).load(AppApi.BASE_URL + studentLevelFeeModel.getProfilePic()).into(iv_studentimage_fee);


    }


    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    private FeeTermBean paymentTerm;



    /**
     * Fetches the student's fee model for the admin's school and school year and, on a non-null
     * result, replaces studentLevelFeeModel and rebuilds the list.
     */
    private void getFeePaymentTerms(){
        Utility.showProgress(getActivity(),getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without admin credentials no request is made.
        if (admin == null) { return; }
        // The student id is read from the current model, which after a fee response is the
        // server's copy.
        studentFeeResponseCall =  SmartSchoolApp.getInstance().getApi().getIndividualStudentLevelFeeitems(admin.getSchoolId(),admin.getSchoolYear(),studentLevelFeeModel.getStudentId());

        studentFeeResponseCall.enqueue(new Callback<GetIndividualStudentFeeResponse>() {
            @Override
            public void onResponse(final Call<GetIndividualStudentFeeResponse> call, final Response<GetIndividualStudentFeeResponse> response) {
                // Progress is hidden for every server response, before the body is inspected.
                Utility.hideProgress();
                try{
                    if (response.isSuccessful()) {
                        // A false status shows the server's message and leaves the current model
                        // and list as they were.
                        if (response.body().isStatus()) {

                            if (response.body().getResult() != null) {

                                // Replaces the model wholesale, while paymentTerm keeps pointing
                                // at the term set captured in init.
                                studentLevelFeeModel = response.body().getResult();
                                initPaymentTermAdapter();

                            }
                        }
                        else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // A non-2xx response is parsed by APIError under this tag and its message
                        // toasted.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e)
                {
                    // Any exception while reading the body, such as from a null body, ends here;
                    // the toast is skipped once the fragment has no activity.
                    e.printStackTrace();
                    if(getActivity() != null)
                        Toast.makeText(getActivity(),getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(final Call<GetIndividualStudentFeeResponse> call, Throwable t) {
                // A cancelled call stays silent and leaves progress as it is; any other failure
                // hides it and reports lost connectivity.
                if (!call.isCanceled()){
                    Utility.hideProgress();
                    if(getActivity() != null)
                        Toast.makeText(getActivity(),"Not Connected! Please check your internet connection.",Toast.LENGTH_SHORT).show();
                }

            }
        });



    }

    /**
     * Loads the student's profile; on success fills the header and requests the fee terms again,
     * so on start they are fetched twice.
     */
    private void getStudentInfo(String studentId) {

        // Reads the admin directly, with no null check of the kind getFeePaymentTerms makes.
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(final Call<GetStudentProfileResponse> call, final Response<GetStudentProfileResponse> response) {
                try{
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            studentBean = response.body().getResult();
                            // A null result stops here; the header keeps its layout text.
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                                // This second fetch shows progress again and rebuilds the list
                                // when it returns.
                                getFeePaymentTerms();

                            }
                        }
                    }
                    else {

                        // The parsed error is not shown, so a failed profile load leaves the
                        // header as laid out.
                        APIError error = APIError.parseError(response, getActivity(), "get_student_info");

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(final Call<GetStudentProfileResponse> call, Throwable t) {
                // getStudentInfo itself never shows progress, so this hides whatever indicator the
                // fee request opened.
                if (!call.isCanceled()){
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Fills name, student id and the primary contact's name, phone, email and relation; the
     * primary contact text, compared ignoring case, picks the source: FATHER reads parent1, MOTHER
     * parent2, GUARDIAN the guardian.
     */
    public void setStudentInfo(StudentCompleteDetailsBean studentBean) {

        try
        {
            txt_studentname_fee.setText(":-   " + studentBean.getFirstName() + " " + studentBean.getLastName());
            txt_student_id_fee.setText(":-   " + studentBean.getStudentId());



            // With no primary contact set, only name and student id are shown.
            if(studentBean.getPrimaryContact() != null && !studentBean.getPrimaryContact().isEmpty() ) {


                // The FATHER and MOTHER cases run only when at least one parent exists; the
                // GUARDIAN case below is checked on its own.
                if (studentBean.getParent1() != null || studentBean.getParent2() != null) {
                    if (studentBean.getPrimaryContact().equalsIgnoreCase("FATHER") && studentBean.getParent1() != null) {
                        if (studentBean.getParent1().getLastName() != null) {
                            txt_prim_name.setText(":-   " + studentBean.getParent1().getFirstName() + " " + studentBean.getParent1().getLastName());

                        }
                        else
                        {
                            // Without a last name only the first name is shown; a null first name
                            // prints as "null" through string concatenation.
                            txt_prim_name.setText(":-   " + studentBean.getParent1().getFirstName());
                        }
                        if (studentBean.getParent1().getPhoneNo() != null) {
                            txt_prim_contactno.setText(":-   " + studentBean.getParent1().getPhoneNo());
                        }

                        if (studentBean.getParent1().getEmailId() != null) {
                            txt_prim_email.setText(":-   " + studentBean.getParent1().getEmailId());

                        }

                        txt_prim_relation.setText(":-   FATHER");

                    }
                    else if (studentBean.getPrimaryContact().equalsIgnoreCase("MOTHER")) {

                        // MOTHER is shown as the relation even when parent2 is null, leaving the
                        // other contact fields unset.
                        txt_prim_relation.setText(":-   MOTHER");

                        if (studentBean.getParent2() != null) {

                            // Unlike the father case, the name is set only when both first and
                            // last name are present.
                            if (studentBean.getParent2().getFirstName() != null && studentBean.getParent2().getLastName() != null) {
                                txt_prim_name.setText(":-   " + studentBean.getParent2().getFirstName() + " " + studentBean.getParent2().getLastName());

                            }
                            if (studentBean.getParent2().getPhoneNo() != null) {
                                txt_prim_contactno.setText(":-   " + studentBean.getParent2().getPhoneNo());
                            }

                            if (studentBean.getParent2().getEmailId() != null) {
                                txt_prim_email.setText(":-   " + studentBean.getParent2().getEmailId());

                            }

                        }

                    }


                }

                // For example, a primary contact of "guardian" with a guardian present lands here,
                // since neither parent case matched.
                if (studentBean.getGuardian() != null && studentBean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {


                    txt_prim_relation.setText(":-   GUARDIAN");
                    if (studentBean.getGuardian() != null) {

                        if (studentBean.getGuardian().getFirstName() != null && studentBean.getGuardian().getLastName() != null) {
                            txt_prim_name.setText(":-   " + studentBean.getGuardian().getFirstName() + " " + studentBean.getGuardian().getLastName());

                        }
                        if (studentBean.getGuardian().getPhoneNo() != null) {
                            txt_prim_contactno.setText(":-   " + studentBean.getGuardian().getPhoneNo());
                        }

                        if (studentBean.getGuardian().getEmailId() != null) {
                            txt_prim_email.setText(":-   " + studentBean.getGuardian().getEmailId());

                        }

                    }
                }


            }
        }catch (Exception e) {

        }

    }


    /**
     * Builds a new vertical adapter over the current model's terms, passing the total due fee
     * along; the adapter is given this fragment as well as the activity.
     */
    public void initPaymentTermAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_payment_terms.setLayoutManager(layoutManager);
        feePaymentTermsAdapter = new ShowFeePaymentTermsAdapter(this, getActivity());

        rv_payment_terms.setAdapter(feePaymentTermsAdapter);
        // A missing model, term set or term list leaves the fresh adapter empty.
        if(studentLevelFeeModel != null && studentLevelFeeModel.getFeePaymentTerms() != null && studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null)
            feePaymentTermsAdapter.addItems(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm(), studentLevelFeeModel.getTotalDueFee());


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // With reordering off, the detach and attach are carried out as separate steps
                    // instead of being merged away.
                    ft.setReorderingAllowed(false);
                }
                // Failures, such as a missing fragment manager, are only logged.
                ft.detach(this).attach(this).commit();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a non-cancelable dialog to edit one term's discount amount and comment; saving writes
     * into the given term object itself and then posts the whole fee model. position is not read.
     */
    public void setupTermDiscountUI(FeePaymentTerm paymentTerm,int position)
        {
             builder = new AlertDialog.Builder(getActivity());
            View   layout = getLayoutInflater().inflate(R.layout.term_details_dialog, null);
            builder.setCancelable(false);

            TextView txt_tern_name = layout.findViewById(R.id.txt_tern_name);
            TextView txt_term_feeamount = layout.findViewById(R.id.txt_term_feeamount);
            TextView txt_discount_perc = layout.findViewById(R.id.txt_discount_perc);
            EditText et_term_discount_amount = layout.findViewById(R.id.et_term_discount_amount);
            EditText et_discount_comment = layout.findViewById(R.id.et_discount_comment);
            Button btn_cancel_term_disc = layout.findViewById(R.id.btn_cancel_term_disc);
            Button btn_save_term_disc = layout.findViewById(R.id.btn_save_term_disc);

            builder.setView(layout);
            // show() builds and displays in one step; the returned dialog is what both buttons
            // dismiss.
            final AlertDialog alertDialog = builder.show();



            // Held in a field so the save handler reads the term this dialog was opened for;
            // opening another dialog replaces it.
            selectedTermforDiscount = paymentTerm;

            txt_tern_name.setText(paymentTerm.getPaymentTermName());
            txt_term_feeamount.setText(""+paymentTerm.getTotalAmount());
            txt_discount_perc.setText(""+paymentTerm.getDiscountPercentage());
            et_term_discount_amount.setText(""+paymentTerm.getDiscountAmount());
            et_discount_comment.setText((paymentTerm.getDiscountDescription()!= null ?paymentTerm.getDiscountDescription() : ""));

            double remainingAmount = paymentTerm.getRemainingAmount();
            // The filter is given 0.0 and the term's remaining amount as bounds, and the hint
            // shows the same upper value.
            et_term_discount_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, remainingAmount)});

            et_term_discount_amount.setHint("Max allowed is " + remainingAmount);

            et_term_discount_amount.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {



                    // The percentage is taken against getAmount, not the total amount shown above;
                    // for example, 30 typed on an amount of 120 shows 25.0.
                    if (s.length() > 0) {
                        txt_discount_perc.setText(String.valueOf(amountToPerc(s.toString(), paymentTerm.getAmount())));
                    }
                    // Clearing the field shows 0 instead of keeping the last percentage.
                    if (s.length() == 0) {
                        txt_discount_perc.setText("0");
                    }


                }
            });

            // Cancel clears the fields and closes; the term object is untouched, since nothing is
            // written to it before save.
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

            btn_save_term_disc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try{
                        // The amount is checked before the comment; each failure marks its field,
                        // focuses it and keeps the dialog open.
                        if (et_term_discount_amount.getText().toString().length()==0) {
                            et_term_discount_amount.setError("isEmpty");
                            et_term_discount_amount.requestFocus();
                            Toast.makeText(getActivity(),"Please add Discount Amount",Toast.LENGTH_SHORT).show();
                        }
                        else if (et_discount_comment.getText().toString().length()==0) {
                            et_discount_comment.setError("isEmpty");
                            et_discount_comment.requestFocus();
                            Toast.makeText(getActivity(),"Please add a Comment",Toast.LENGTH_SHORT).show();
                        }

                        else if(selectedTermforDiscount != null)
                        {
                            // The length check above reads untrimmed text, so a spaces-only entry
                            // passes it and is parsed here as 0.
                            double discountAmount = Double.parseDouble(et_term_discount_amount.getText().toString().trim().isEmpty() ? "0" : et_term_discount_amount.getText().toString().trim());

                            // The term passed in is mutated, so when the adapter holds this same
                            // object its item already carries the change.
                            selectedTermforDiscount.setDiscountAmount(discountAmount);
                            selectedTermforDiscount.setDiscountDescription(et_discount_comment.getText().toString());

                            if(feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null)
                            {
                                for (int i=0; i<feePaymentTermsAdapter.getItems().size();i++)
                                {
                                    // Matches by term name ignoring case and replaces only the
                                    // first match; with no match the list keeps its old item.
                                    if(feePaymentTermsAdapter.getItems().get(i).getPaymentTermName().equalsIgnoreCase(selectedTermforDiscount.getPaymentTermName()))
                                    {
                                        feePaymentTermsAdapter.getItems().set(i,selectedTermforDiscount);
                                        break;
                                    }


                                }

                                if(feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null )
                                {
                                    // The full adapter list, including the edited term, replaces
                                    // the terms in paymentTerm before it is sent. Without a term set
                                    // from the constructor's model, the current model's is used.
                                    if (PaymentTermsFragment.this.paymentTerm == null)
                                        PaymentTermsFragment.this.paymentTerm = studentLevelFeeModel.getFeePaymentTerms();
                                    PaymentTermsFragment.this.paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());

                                }

                                // Posts before dismissing; an exception in the steps above skips
                                // both and leaves the dialog open.
                                updateDiscountTerm();

                                alertDialog.dismiss();

                            }
                        }
                    }catch (Exception e){e.printStackTrace();}
                }
            });

        }

    /**
     * Term being edited by the open dialog; set when it opens and read on save.
     */
    FeePaymentTerm selectedTermforDiscount;

    /**
     * Stamps the current model with the admin's email, the current date, school and year, marks it
     * not deleted, attaches the edited term set and posts it; any exception, such as from missing
     * admin credentials, is toasted with its message.
     */
    public void updateDiscountTerm() {
        try {

            CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

            studentLevelFeeModel.setUpdatedBy(admin.getEmailId());
            studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());
            studentLevelFeeModel.setDeleted(false);
            studentLevelFeeModel.setSchoolId(admin.getSchoolId());
            studentLevelFeeModel.setSchoolYear(admin.getSchoolYear());

            if(paymentTerm != null)
            {
                // With no term set captured, the model keeps the term set it already had.
                studentLevelFeeModel.setFeePaymentTerms(paymentTerm);
            }
            updateDiscountApi(studentLevelFeeModel);

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private Call<CommonResponse> singleStudentApi;

    /**
     * Sends the whole fee model to the update endpoint; on a true status it refetches so the list
     * shows the server's copy with the new discount.
     */
    public void updateDiscountApi(final StudentLevelFeeModel feeModel) {
        Utility.showProgress(getActivity(),getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateStudentFee(feeModel);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try{

                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                                // The refetch shows progress again right after it was hidden and
                                // replaces studentLevelFeeModel.
                                getFeePaymentTerms();
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "updateStudentFee");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();

                    }
                }catch (Exception e) {
                    // Any exception while reading the reply, such as from a null body, hides
                    // progress and shows a generic message.
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call stays silent; any other failure hides progress and reports lost
                // connectivity.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(),"Not Connected! Please check your internet connection.",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Converts an amount to a percent of total, rounded to two places by Utility.roundDouble: "50"
     * of 200 gives 50 / 2 = 25.0. A total of 0 divides by zero in double arithmetic, giving
     * infinity or NaN before rounding, and unparsable text throws NumberFormatException.
     */
    public Double amountToPerc(String amount, double total)
    {
        double value = Double.parseDouble(amount) / (total /100);
        return  Utility.roundDouble(value,2);
    }

    @Override
    public void onReload(String msg) {
        // Reloads only for a non-null message while the fragment is shown; the message text itself
        // is not read.
        if(msg != null && isVisible())
            getFeePaymentTerms();

    }

    @Override
    public void onRefresh() {
       // Unlike onReload, it also rebuilds the adapter at once from the model held now; the fetch
       // rebuilds it again when it returns.
       if( isVisible()){
           getFeePaymentTerms();
           initPaymentTermAdapter();
       }
    }

    @Override
    public void onResume() {
        // Registered before super.onResume, so PAYTERMS_REFRESH broadcasts refresh the list only
        // while resumed.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("PAYTERMS_REFRESH"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver made by the matching onResume, so none stays registered while
        // paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Same steps as onRefresh, without the visibility check.
     */
    public void refresh() {

        getFeePaymentTerms();
        initPaymentTermAdapter();

    }

    /**
     * Runs refresh for each PAYTERMS_REFRESH broadcast; as an inner class it reaches the
     * fragment's fields directly.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
           refresh();
        }
    }

}
