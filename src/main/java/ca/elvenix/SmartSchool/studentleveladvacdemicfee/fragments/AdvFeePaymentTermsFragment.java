/*
 * Shows one student's advance fee payment terms and the student's name, id and primary contact,
 * and lets staff set a discount on a single term, which is then sent back to the server. The
 * student fee model comes in through the constructor and its arguments bundle. onActivityCreated
 * restores the model and calls init, which starts the profile request and the payment-term
 * request. Each successful term reply rebuilds the list adapter and stores the returned term bean
 * in paymentTerm. The adapter is handed this fragment; setupTermDiscountUI saves a discount into a
 * term, stamps the model, posts it, and on success reloads the terms, as does a local
 * PAYTERMS_REFRESH broadcast received while resumed.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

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
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.school_fee.GetIndividualStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.GetSingleStudentLevelFeeResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvShowFeePaymentTermsAdapter;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instance fields outlive a detach and attach: the model, the last term bean and the adapter
 * survive, while the bound views are rebound on each onCreateView.
 */
public class  AdvFeePaymentTermsFragment extends Fragment {


    /**
     * Admin credentials read in onActivityCreated; the request methods read the admin again from
     * the app instance instead of this field.
     */
    CredentialBean entity;

    /**
     * Header views are filled by init (grade) and setStudentInfo (name, id, primary contact), each
     * value prefixed with ":-   ".
     */
    @BindView(R.id.txt_studentname_fee)
    TextView txt_studentname_fee;

    @BindView(R.id.txt_student_id_fee)
    TextView txt_student_id_fee;

    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;

    @BindView(R.id.txt_prim_name)
    TextView txt_prim_name;

    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;

    @BindView(R.id.txt_prim_contactno)
    TextView txt_prim_contactno;

    @BindView(R.id.txt_prim_email)
    TextView txt_prim_email;

    /**
     * Loaded by Glide from AppApi.BASE_URL followed directly by the model's profile picture path,
     * and only when that path is non-empty.
     */
    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;

    /**
     * A new receiver is created on every resume, so onPause unregisters the one the latest
     * onResume registered.
     */
    MyReceiver r;

    /**
     * Its empty view holds a TextView with id empty; each path that installs an empty list sets
     * that text to the no_data string.
     */
    @BindView(R.id.rv_payment_terms)
    SuperRecyclerView rv_payment_terms;

    /**
     * Replaced by a new adapter each time the list is rebuilt; the discount save reads and edits
     * its item list, so it has to be the adapter currently attached.
     */
    private AdvShowFeePaymentTermsAdapter feePaymentTermsAdapter;
    /**
     * Recreated for each discount dialog.
     */
    AlertDialog.Builder builder;
    /**
     * Kept in an instance field, so each instance of this fragment has its own view; if inflation
     * fails, onCreateView falls back on the last view this instance inflated successfully.
     */
    private View view;
    /**
     * Set by studentInfoUpdte to the same object as studentLevelFeeModel, since Java assignment
     * copies the reference.
     */
    private StudentLevelFeeModel studentFeeBean;
    /**
     * Term bean taken from the model in init or from the last term reply; on save its term list is
     * overwritten with the adapter's items, and it is attached to the model before the update
     * request, so it must be non-null when a discount is saved.
     */
    private FeeTermBean paymentTerm = null;
    /**
     * Profile from the last successful profile reply; starts as an empty bean.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    private List<FeeLineItemModel> otherFeeBean = new ArrayList<>();
    /**
     * The term whose dialog is open; save modifies this object in place and then puts it into the
     * adapter's list.
     */
    FeePaymentTerm selectedTermforDiscount;
    /**
     * Term list from the last successful term reply, passed to setPaymentTerms.
     */
    private List<FeePaymentTerm> studentFeePaymentTerms = new ArrayList<>();
    /**
     * Each call handle is kept in a field, and a new request of the same kind overwrites the
     * previous handle.
     */
    private Call<GetSingleStudentLevelFeeResponse> getSingleStudentLevelFeeResponseCall;
    private Call<CommonResponse> singleStudentApi;
    private Call<GetIndividualStudentFeeResponse> studentFeeResponseCall;
    private Call<GetStudentProfileResponse> getStudentInfoCall;

    /**
     * The model this page shows and updates; null until set by the constructor or restored from
     * arguments in onActivityCreated. The update request sends this object after studentInfoUpdte
     * stamps it.
     */
    StudentLevelFeeModel studentLevelFeeModel;

    /**
     * The model is kept in the arguments too, so a page the system recreates through the empty
     * constructor below gets it back.
     */
    public AdvFeePaymentTermsFragment(StudentLevelFeeModel studentLevelFeeModel) {
        this.studentLevelFeeModel = studentLevelFeeModel;
        Bundle args = new Bundle();
        // Stored under the key STUDENT FEE, the same key onActivityCreated reads back.
        args.putSerializable("STUDENT FEE", studentLevelFeeModel);
        setArguments(args);
    }

    public AdvFeePaymentTermsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the kept view is detached from its old container
        // first. Otherwise the old view could not be returned again after a failed inflation.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_adv_fee_payment_terms, container, false);
        } catch (InflateException e) {
            /* inflation failed, keep the previously inflated view */
        }

        // Binds whichever view the field now holds, which may be the older one if inflation
        // just failed.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read only when the field is empty, so an instance built with the model
        // keeps its own reference, while one rebuilt through the empty constructor gets the
        // deserialized model.
        if (studentLevelFeeModel == null && getArguments() != null)
            studentLevelFeeModel = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");
        entity = SmartSchoolApp.getInstance().getAdmin();
        // init writes to the bound views, so it runs here, after onCreateView has bound them.
        init();
    }

    private void init() {
        // Both requests are started together and may finish in either order; a successful profile
        // reply starts getAdvanceTotalFee once more, so the terms are requested twice.
        // getStudentId is called before the null check below, so the model must be non-null here.
        getStudentInfo(studentLevelFeeModel.getStudentId());
        getAdvanceTotalFee(studentLevelFeeModel);

        // When the model already carries terms they go into paymentTerm, giving a save a bean to
        // write into before any reply; otherwise an empty adapter is installed and the empty view
        // shows no_data until the reply arrives.
        if (studentLevelFeeModel != null && studentLevelFeeModel.getFeePaymentTerms() != null) {
            paymentTerm = studentLevelFeeModel.getFeePaymentTerms();
        } else {
            if (getActivity() != null) {
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(RecyclerView.VERTICAL);
                rv_payment_terms.setLayoutManager(llm);
                feePaymentTermsAdapter = new AdvShowFeePaymentTermsAdapter(getActivity(), this);
                rv_payment_terms.setAdapter(feePaymentTermsAdapter);
                TextView t1 = (TextView) rv_payment_terms.getEmptyView().findViewById(R.id.empty);
                t1.setText(getString(R.string.no_data));
            }
        }

        if (studentLevelFeeModel != null) {
            // The grade line is written only when both ids are present; for example grade 5 and
            // class B give ":-   5 B".
            if (studentLevelFeeModel.getGradeId() != null && studentLevelFeeModel.getClassId() != null) {
                txt_Grade_fee.setText(":-   " + studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());
            }

        }
        if (studentLevelFeeModel.getProfilePic() != null && !studentLevelFeeModel.getProfilePic().isEmpty()) {
            Glide.with(this)
                    .load(AppApi.BASE_URL + studentLevelFeeModel.getProfilePic())
                    .into(iv_studentimage_fee);
        }
    }
    private void getStudentInfo(String id) {
        // Asks for the profile by the current admin's school id and the given student id.
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(
                SmartSchoolApp.getInstance().getAdmin().getSchoolId(), id
        );

        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        // A body with status false changes nothing and shows no error; a null body
                        // throws inside the try and is only printed.
                        if (response.body().isStatus()) {

                            studentBean = response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                                getAdvanceTotalFee(studentLevelFeeModel);

                            }

                        }
                    } else {
                        // HTTP errors go to APIError.parseError with a tag naming this request.
                        APIError.parseError(response, getActivity(), "get_student_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                // On a failure that was not cancelled, only the shared progress indicator is
                // hidden; nothing else reports the failure.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }


    /**
     * Name and id are written first; the contact row is then chosen by primaryContact compared
     * ignoring case: FATHER reads parent1, MOTHER parent2, GUARDIAN the guardian. A contact value
     * that is null leaves its view's previous text. Any exception, for example from a null
     * student, is swallowed and leaves the views partly filled.
     */
    public void setStudentInfo(StudentCompleteDetailsBean student) {
        try {
            txt_studentname_fee.setText(":-   " + student.getFirstName() + " " + student.getLastName());
            txt_student_id_fee.setText(":-   " + student.getStudentId());
            if (student.getPrimaryContact() != null && !student.getPrimaryContact().isEmpty()) {
                // The FATHER and MOTHER branches need at least one parent; the GUARDIAN test
                // further down sits outside this check and needs only a guardian.
                if (student.getParent1() != null || student.getParent2() != null) {
                    // With FATHER chosen but no parent1, the contact row is left unchanged.
                    if (student.getPrimaryContact().equalsIgnoreCase("FATHER") && student.getParent1() != null) {

                        // Without a last name the father's first name is shown alone, while the
                        // mother and guardian branches write a name only when both parts are
                        // present.
                        if (student.getParent1().getLastName() != null) {
                            txt_prim_name.setText(":-   " + student.getParent1().getFirstName() + " " + student.getParent1().getLastName());
                        } else {
                            txt_prim_name.setText(":-   " + student.getParent1().getFirstName());
                        }
                        if (student.getParent1().getPhoneNo() != null) {
                            txt_prim_contactno.setText(":-   " + student.getParent1().getPhoneNo());
                        }
                        if (student.getParent1().getEmailId() != null) {
                            txt_prim_email.setText(":-   " + student.getParent1().getEmailId());
                        }
                        txt_prim_relation.setText(":-   FATHER");
                    } else if (student.getPrimaryContact().equalsIgnoreCase("MOTHER")) {

                        // The relation is written before parent2 is checked, so MOTHER shows even
                        // when parent2 is missing.
                        txt_prim_relation.setText(":-   MOTHER");

                        if (student.getParent2() != null) {

                            if (student.getParent2() != null) {
                                if (student.getParent2().getFirstName() != null && student.getParent2().getLastName() != null)
                                    txt_prim_name.setText(":-   " + student.getParent2().getFirstName() + " " + student.getParent2().getLastName());
                                if (student.getParent2().getPhoneNo() != null) {
                                    txt_prim_contactno.setText(":-   " + student.getParent2().getPhoneNo());
                                }
                                if (student.getParent2().getEmailId() != null) {
                                    txt_prim_email.setText(":-   " + student.getParent2().getEmailId());
                                }
                            }
                        }
                    }
                }

                if (student.getGuardian() != null) {
                    if (student.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                        txt_prim_relation.setText(":-   GUARDIAN");
                        if (student.getGuardian() != null) {
                            if (student.getGuardian().getFirstName() != null && student.getGuardian().getLastName() != null)
                                txt_prim_name.setText(":-   " + student.getGuardian().getFirstName() + " " + student.getGuardian().getLastName());
                            if (student.getGuardian().getPhoneNo() != null) {
                                txt_prim_contactno.setText(":-   " + student.getGuardian().getPhoneNo());
                            }
                            if (student.getGuardian().getEmailId() != null) {
                                txt_prim_email.setText(":-   " + student.getGuardian().getEmailId());
                            }
                        }
                    }
                }

            }

        } catch (Exception e) {

        }
    }
    /**
     * Asks for the payment terms of the model's student in the admin's school and school year,
     * with a progress indicator until the reply. A status-true reply with a term list shows it and
     * replaces paymentTerm; status false, an HTTP error, an exception or a network failure each
     * install an empty list showing no_data. A status-true reply without terms changes nothing.
     * The parameter hides the field of the same name and only its student id is used.
     */
    private void getAdvanceTotalFee(StudentLevelFeeModel studentFeeBean) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getActivity(), getString(R.string.processing));

        getSingleStudentLevelFeeResponseCall = SmartSchoolApp.getInstance().getApi().listingFeePaymentTerms(admin.getSchoolId(), admin.getSchoolYear(), studentFeeBean.getStudentId());
        getSingleStudentLevelFeeResponseCall.enqueue(new Callback<GetSingleStudentLevelFeeResponse>() {
            @Override
            public void onResponse(Call<GetSingleStudentLevelFeeResponse> call, Response<GetSingleStudentLevelFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().getFeePaymentTerms() != null) {
                                if (response.body().getResult().getFeePaymentTerms().getPaymentTerm() != null) {
                                    studentFeePaymentTerms = response.body().getResult().getFeePaymentTerms().getPaymentTerm();
                                    // The list is shown first and paymentTerm set afterwards, both
                                    // from the same reply.
                                    setPaymentTerms(studentFeePaymentTerms);
                                    paymentTerm = response.body().getResult().getFeePaymentTerms();
                                }
                            }
                        } else {
                            // Status false: a new empty adapter replaces the current one, so terms
                            // shown earlier disappear.
                            if (getActivity() != null) {
                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                llm.setOrientation(RecyclerView.VERTICAL);
                                rv_payment_terms.setLayoutManager(llm);
                                feePaymentTermsAdapter = new AdvShowFeePaymentTermsAdapter(getActivity(), (AdvFeePaymentTermsFragment) AdvFeePaymentTermsFragment.this);
                                rv_payment_terms.setAdapter(feePaymentTermsAdapter);
                                TextView t1 = (TextView) rv_payment_terms.getEmptyView().findViewById(R.id.empty);
                                t1.setText(getString(R.string.no_data));
                                Utility.hideProgress();
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                            llm.setOrientation(RecyclerView.VERTICAL);
                            rv_payment_terms.setLayoutManager(llm);
                            feePaymentTermsAdapter = new AdvShowFeePaymentTermsAdapter(getActivity(), (AdvFeePaymentTermsFragment) AdvFeePaymentTermsFragment.this);
                            rv_payment_terms.setAdapter(feePaymentTermsAdapter);
                            TextView t1 = (TextView) rv_payment_terms.getEmptyView().findViewById(R.id.empty);
                            t1.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                        }
                    }
                } catch (Exception ignored) {
                    // An exception while handling the reply, such as from a null body, also ends
                    // in the empty list, followed by a toast.
                    if (getActivity() != null) {
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        llm.setOrientation(RecyclerView.VERTICAL);
                        rv_payment_terms.setLayoutManager(llm);
                        feePaymentTermsAdapter = new AdvShowFeePaymentTermsAdapter(getActivity(), (AdvFeePaymentTermsFragment) AdvFeePaymentTermsFragment.this);
                        rv_payment_terms.setAdapter(feePaymentTermsAdapter);
                        TextView t1 = (TextView) rv_payment_terms.getEmptyView().findViewById(R.id.empty);
                        t1.setText(getString(R.string.no_data));
                        Utility.hideProgress();
                        ignored.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSingleStudentLevelFeeResponse> call, Throwable t) {
                // Network failure: progress hidden, empty list installed when attached, the
                // message logged, and a connection toast shown when attached.
                Utility.hideProgress();
                if (getActivity() != null) {
                    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                    llm.setOrientation(RecyclerView.VERTICAL);
                    rv_payment_terms.setLayoutManager(llm);
                    feePaymentTermsAdapter = new AdvShowFeePaymentTermsAdapter(getActivity(), (AdvFeePaymentTermsFragment) AdvFeePaymentTermsFragment.this);
                    rv_payment_terms.setAdapter(feePaymentTermsAdapter);
                    TextView t1 = (TextView) rv_payment_terms.getEmptyView().findViewById(R.id.empty);
                    t1.setText(getString(R.string.no_data));
                }
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter on every call and fills the adapter with the given
     * terms; the new adapter lands in feePaymentTermsAdapter, which the discount save reads.
     */
    private void setPaymentTerms(List<FeePaymentTerm> feePaymentTerms) {

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        rv_payment_terms.setLayoutManager(llm);
        feePaymentTermsAdapter = new AdvShowFeePaymentTermsAdapter(getActivity(), this);
        rv_payment_terms.setAdapter(feePaymentTermsAdapter);

        feePaymentTermsAdapter.addItems(feePaymentTerms);
    }

    /**
     * Opens a dialog that back and outside taps cannot dismiss, for one term's discount amount and
     * comment. The amount accepts 0 up to the term's remaining amount through MinMaxDoubleFilter,
     * and the percentage label follows it while typing. Save needs both fields filled; it writes
     * them into the term, puts the term back into the adapter list in place of the item with the
     * same name, copies that list into paymentTerm and sends the update. Cancel clears the fields
     * and closes without touching the term.
     */
    public void setupTermDiscountUI(final FeePaymentTerm term, int pos) {
        builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because AlertDialog attaches it through setView. This local name
        // hides the field.
        View view = inflater.inflate(R.layout.term_details_dialog, null);

        builder.setCancelable(false);

        final TextView txt_tern_name = (TextView) view.findViewById(R.id.txt_tern_name);
        final TextView txt_term_feeamount = (TextView) view.findViewById(R.id.txt_term_feeamount);
        final TextView txt_discount_perc = (TextView) view.findViewById(R.id.txt_discount_perc);
        final EditText et_term_discount_amount = (EditText) view.findViewById(R.id.et_term_discount_amount);
        final EditText et_discount_comment = view.findViewById(R.id.et_discount_comment);
        final Button btn_cancel_disc = (Button) view.findViewById(R.id.btn_cancel_term_disc);
        final Button btn_save_term = (Button) view.findViewById(R.id.btn_save_term_disc);
        builder.setView(view);
        // show returns the dialog already on screen; both buttons close it through this reference.
        final AlertDialog show = builder.show();
        // Kept in a field so that save writes into this exact term object.
        selectedTermforDiscount = term;
        txt_tern_name.setText(term.getPaymentTermName());
        txt_term_feeamount.setText(term.getTotalAmount() + "");
        txt_discount_perc.setText(term.getDiscountPercentage() + "");
        et_term_discount_amount.setText(term.getDiscountAmount() + "");
        et_discount_comment.setText(term.getDiscountDescription() != null ? term.getDiscountDescription() : "");
        // The limit is the remaining amount, not the total; for a term of 1000 with 400 remaining,
        // discounts from 0 to 400 are accepted and the hint reads "Max allowed is 400.0".
        double maximum = term.getRemainingAmount();

        et_term_discount_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, maximum)});
        et_term_discount_amount.setHint("Max allowed is " + maximum);
        et_term_discount_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // The percentage is taken against term.getAmount(), while the dialog header
                    // shows getTotalAmount(); typing 50 against an amount of 500 gives 10 per
                    // cent.
                    txt_discount_perc.setText(String.valueOf(amountToPerc(editable.toString(), term.getAmount())));
                }
                // An emptied field shows 0 instead of trying to parse an empty string.
                if (editable.length() == 0) {
                    txt_discount_perc.setText("0");
                }
            }
        });

        btn_cancel_disc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_tern_name.setText("");
                txt_term_feeamount.setText("");
                txt_discount_perc.setText("");
                et_term_discount_amount.setText("");
                et_discount_comment.setText("");
                show.dismiss();
            }
        });

        btn_save_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty amount stops the save with an error on the field, and an empty
                    // comment does the same, so a discount is only saved together with a comment.
                    if (et_term_discount_amount.getText().toString().length() == 0) {
                        et_term_discount_amount.setError("isEmpty");
                        et_term_discount_amount.requestFocus();
                        Toast.makeText(getActivity(), "Please add Discount Amount", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (et_discount_comment.getText().toString().length() == 0) {
                        et_discount_comment.setError("isEmpty");
                        et_discount_comment.requestFocus();
                        Toast.makeText(getActivity(), "Please add a Comment", Toast.LENGTH_SHORT).show();
                    } else {
                        if (selectedTermforDiscount != null) {
                            // trim turns an amount of only spaces into 0; any other text must
                            // parse as a double or the catch below only prints the error and the
                            // dialog stays open.
                            selectedTermforDiscount.setDiscountAmount(Double.parseDouble(et_term_discount_amount.getText().toString().trim().isEmpty() ? "0" : et_term_discount_amount.getText().toString().trim()));
                            selectedTermforDiscount.setDiscountDescription(et_discount_comment.getText().toString());
                            if (feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null) {
                                for (int i = 0; i < feePaymentTermsAdapter.getItems().size(); i++) {
                                    // Items are matched by name ignoring case; only the first
                                    // match is replaced, and if no name matches the list stays as
                                    // it was.
                                    if (feePaymentTermsAdapter.getItems().get(i).getPaymentTermName().equalsIgnoreCase(selectedTermforDiscount.getPaymentTermName())) {
                                        feePaymentTermsAdapter.getItems().set(i, selectedTermforDiscount);
                                        break;
                                    }
                                }
                                if (feePaymentTermsAdapter != null && feePaymentTermsAdapter.getItems() != null) {
                                    // paymentTerm comes from init or the last term reply and must
                                    // be non-null here.
                                    paymentTerm.setPaymentTerm(feePaymentTermsAdapter.getItems());
                                }
                                // The dialog closes only after the update request has been
                                // started, and stays open if any step above throws.
                                updateStudentfeeDiscount();
                                show.dismiss();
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
     * Finds one per cent of totalamount, divides the amount by it and rounds with
     * Utility.roundDouble to two places; for 150 of 1200, one per cent is 12 and 150 / 12 = 12.5.
     * A total of 0 makes the double division give infinity or NaN instead of throwing, and text
     * that is not a number throws NumberFormatException.
     */
    public Double amountToPerc(String amount, double totalamount) {
        double percAmount = Double.parseDouble(amount);
        double oneperc = totalamount / (double) 100;
        double total = percAmount / oneperc;
        return Utility.roundDouble(total, 2);
    }

    /**
     * The model is stamped before it is sent; an exception while stamping is shown as a toast with
     * its message and no request is made.
     */
    private void updateStudentfeeDiscount() {
        try {
            studentInfoUpdte();
            updateStudentFeePaymentTermDiscount(studentLevelFeeModel);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both the updated and the created fields get the admin's email and the current date, deleted
     * is cleared, and school id and year come from the admin. Because studentFeeBean now refers to
     * the same model, setId writes back the id the model already holds. The edited term bean
     * replaces the model's terms only when it is non-null.
     */
    private void studentInfoUpdte() {

        studentFeeBean = studentLevelFeeModel;

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        studentLevelFeeModel.setUpdatedBy(admin.getEmailId());
        studentLevelFeeModel.setUpdatedOn(Utility.getCurrentDate());
        studentLevelFeeModel.setDeleted(false);
        studentLevelFeeModel.setCreatedBy(admin.getEmailId());
        studentLevelFeeModel.setId(studentFeeBean.getId());
        studentLevelFeeModel.setCreatedOn(Utility.getCurrentDate());
        studentLevelFeeModel.setSchoolId(admin.getSchoolId());
        studentLevelFeeModel.setSchoolYear(admin.getSchoolYear());

        if (paymentTerm != null) {
            studentLevelFeeModel.setFeePaymentTerms(paymentTerm);
        }
    }

    /**
     * Sends the stamped model; the parameter hides the field and the caller passes the field
     * itself. On status true the terms are reloaded from the server, so the list then shows what
     * the server stored rather than the local edit; the server's message is shown as a toast for
     * either status.
     */
    private void updateStudentFeePaymentTermDiscount(final StudentLevelFeeModel studentLevelFeeModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleStudentApi = SmartSchoolApp.getInstance().getApi().updateFeementDiscounts(studentLevelFeeModel);
        singleStudentApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            // The reload shows its own progress indicator through
                            // getAdvanceTotalFee.
                            getAdvanceTotalFee(studentLevelFeeModel);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        // A non-2xx reply is parsed by APIError and its message shown.
                        APIError error = APIError.parseError(response, getActivity(), "updateFeementDiscounts");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                    Utility.hideProgress();
                    ignored.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call shows nothing and leaves the progress indicator as it is.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Returns termPercentage per cent of totalTuitionFee; 25 per cent of 4000 gives 4000 * (25 /
     * 100) = 1000. The division is in double, so fractional percentages are kept.
     */
    public double percentageConverter(double termPercentage, double totalTuitionFee) {
        return (totalTuitionFee) * (termPercentage / 100);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // With reordering off, the detach and the attach are run as two separate steps
                    // rather than being merged into no change.
                    trans.setReorderingAllowed(false);
                }
                // getFragmentManager needs the fragment to be attached; if it is not, the
                // exception is caught and only printed.
                trans.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    trans.setReorderingAllowed(false);
                }
                trans.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        // The receiver listens for action PAYTERMS_REFRESH on the local broadcast manager and is
        // removed in onPause, so refreshes are handled only while the fragment is resumed.
        r = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((r), new IntentFilter("PAYTERMS_REFRESH"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
    }

    /**
     * Reloads the terms for the current model; called by the receiver.
     */
    public void refresh() {
        getAdvanceTotalFee(studentLevelFeeModel);
    }

    /**
     * The intent's contents are ignored: every broadcast matching the filter triggers a reload.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            refresh();
        }
    }

}
