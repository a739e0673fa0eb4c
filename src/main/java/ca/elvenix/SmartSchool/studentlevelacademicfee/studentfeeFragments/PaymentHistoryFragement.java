/*
 * Shows one student's fee payment history: a header with the student's name, id, grade, photo and
 * primary contact, above a list of fee transactions. Once the view is bound, onActivityCreated
 * reads the fee model and the signed-in admin, starts the profile request and sets up an empty
 * list adapter. A successful profile response fills the header and only then requests the
 * transactions, since that request needs the student id from the profile. The transactions are
 * sorted and handed to the adapter. Both pending requests are cancelled when the view is
 * destroyed.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.PaymentHistoryAdapter;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentHistoryFragement extends Fragment {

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
    @BindView(R.id.txt_prim_relation)
    TextView txt_prim_relation;


    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;

    /**
     * Built empty in initPaymentHistoryAdapter and filled by addItems; every failed transaction
     * response replaces it with a fresh, empty one.
     */
    private PaymentHistoryAdapter paymentHistoryAdapter;
    /**
     * Signed-in admin credentials, set in onActivityCreated; they supply the school id and school
     * year for the transaction request, so they must be set before that request runs.
     */
    CredentialBean entity;

    /**
     * Replaced by the list in the transaction response, which is then sorted in place before it
     * goes to the adapter.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();

    /**
     * Replaced by the profile result; its student id, not the one in the fee model, keys the
     * transaction request.
     */
    private StudentCompleteDetailsBean studentBean = new StudentCompleteDetailsBean();
    private StudentLevelFeeModel studentLevelFeeModel;
    @BindView(R.id.txt_grade_student_fee)TextView txt_Grade_fee;

    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;
    /**
     * The view inflated by this instance of the fragment.
     */
    private View view;

    /**
     * The model may be null. init() guards the id, grade and profile picture lookups. It is kept
     * in the arguments too, so a page the system recreates through the empty constructor below
     * gets it back.
     */
    public PaymentHistoryFragement(StudentLevelFeeModel level) {
        this.studentLevelFeeModel=level;
        Bundle args = new Bundle();
        // The key must match the one read back in onActivityCreated.
        args.putSerializable("STUDENT FEE", level);
        setArguments(args);
    }

    /**
     * Leaves the model null; onActivityCreated restores it from the arguments.
     */
    public PaymentHistoryFragement() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Takes a view kept from an earlier pass off its old parent before a new one is inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, view keeps its previous value and that value is
        // what gets bound and returned.
        try {
            view = inflater.inflate(R.layout.fragment_payment_history_fragement, container, false);
        } catch (InflateException e) {

        }
        // Fills the @BindView fields; init and the adapter setup write to these views, so binding
        // has to come first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only fills the model when the constructor did not, as on a page recreated through the
        // empty constructor.
        if (studentLevelFeeModel == null && getArguments() != null)
            studentLevelFeeModel = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");

        entity= SmartSchoolApp.getInstance().getAdmin();
        // init only enqueues the profile request, so the adapter below exists before any response
        // can reach addItems.
        init();
        initPaymentHistoryAdapter();
    }

    @Override
    public void onDestroyView() {
        // The loads start again from onActivityCreated when the view is made again.
        Utility.cancel(getStudentInfoCall);
        // A cancelled call ends in onFailure, where the isCanceled checks suppress the progress
        // and toast handling.
        Utility.cancel(getStudentTransactionCall);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On either orientation, detaching and reattaching this fragment tears its view down and
        // builds it again, so onCreateView, onActivityCreated and both requests run anew.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try{
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Keeps the detach and attach as two separate steps that run in order, so the
                    // pair is not merged away.
                    ft.setReorderingAllowed(false);
                }
                ft.detach(this).attach(this).commit();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Both calls are kept only so onDestroyView can cancel them; each new request overwrites the
     * stored call.
     */
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    private Call<GetStudentProfileResponse> getStudentInfoCall;

    /**
     * The profile request, grade text and photo are independent steps, and each is skipped when
     * the model or its value is null.
     */
    private void init() {
        if (studentLevelFeeModel!=null){
            if (studentLevelFeeModel.getStudentId()!=null)
                getStudentInfo(studentLevelFeeModel.getStudentId());
        }

        if (studentLevelFeeModel!=null){
            if(studentLevelFeeModel.getGradeId()!=null && studentLevelFeeModel.getClassId()!=null){
                // For a grade id "5" and class id "B" the text reads ":-   5 B"; both ids must be
                // non-null.
                txt_Grade_fee.setText(":-   "+studentLevelFeeModel.getGradeId()+" "+studentLevelFeeModel.getClassId());
            }
        }


        if (studentLevelFeeModel!=null && studentLevelFeeModel.getProfilePic()!=null)
            if (!studentLevelFeeModel.getProfilePic().isEmpty()){


                // The stored picture path is relative and is appended to the API base URL.
                Glide.with(this)
                        .load(AppApi.BASE_URL + studentLevelFeeModel.getProfilePic())
                        .into(iv_studentimage_fee);

            }



    }

    private void getStudentInfo(String studentId) {
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(
            SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);

        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // The transaction request is sent only when the body reports success and
                        // carries a non-null profile; otherwise nothing more happens for this
                        // screen.
                        if (response.body().isStatus()) {

                            studentBean = response.body().getResult();
                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                                getStudentTranscations();

                            }
                        }

                    } else {
                        // Non-2xx responses go to the shared error parser under the
                        // "get_student_info" tag.
                        APIError.parseError(response, getActivity(), "get_student_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                // A cancelled call, as from onDestroyView, skips hiding the progress dialog.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }

            }
        });

    }

    /**
     * Header lines are prefixed with ":-   ". The primary contact is chosen by a case-insensitive
     * match of its relation: FATHER reads parent1, MOTHER parent2 and GUARDIAN the guardian. A
     * null phone or email leaves that line as the layout set it. Any exception stops the remaining
     * lines without being reported.
     */
    public void setStudentInfo(StudentCompleteDetailsBean responseDetatils) {
        StudentCompleteDetailsBean myData = responseDetatils;
        try {

            txt_studentname_fee.setText(":-   "+myData.getFirstName()+" "+myData.getLastName());
            txt_student_id_fee.setText(":-   "+myData.getStudentId());
            if(myData.getPrimaryContact()!=null && !myData.getPrimaryContact().isEmpty()) {
                // The father and mother branches are entered only when at least one parent record
                // exists; the guardian check below runs on its own.
                if (myData.getParent1()!=null || myData.getParent2()!=null) {
                    if (myData.getPrimaryContact().equalsIgnoreCase("FATHER") && myData.getParent1()!=null) {
                        if (myData.getParent1().getLastName() != null) {
                            // The father's first name is shown even without a last name, while the
                            // mother and guardian names are shown only when both parts are
                            // present.
                            txt_prim_name.setText(":-   " + myData.getParent1().getFirstName() + " " + myData.getParent1().getLastName());
                        } else {
                            txt_prim_name.setText(":-   " + myData.getParent1().getFirstName());
                        }

                        if (myData.getParent1().getPhoneNo() != null) {
                            txt_prim_contactno.setText(":-   " + myData.getParent1().getPhoneNo());
                        }

                        if (myData.getParent1().getEmailId() != null) {
                            txt_prim_email.setText(":-   " + myData.getParent1().getEmailId());
                        }

                        txt_prim_relation.setText(":-   " + "FATHER");

                    } else if (myData.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        // The MOTHER label is set even when parent2 is null, so the other contact
                        // lines keep their layout text.
                        txt_prim_relation.setText(":-   " + "MOTHER");
                        if (myData.getParent2() != null) {

                            if (myData.getParent2().getFirstName() != null && myData.getParent2().getLastName() != null) {

                                txt_prim_name.setText(":-   " + myData.getParent2().getFirstName() + " " + myData.getParent2().getLastName());

                            }


                            if (myData.getParent2().getPhoneNo() != null) {
                                txt_prim_contactno.setText(":-   " + myData.getParent2().getPhoneNo());
                            }

                            if (myData.getParent2().getEmailId() != null) {
                                txt_prim_email.setText(":-   " + myData.getParent2().getEmailId());
                            }

                        }

                    }
                }

                if (myData.getGuardian()!=null) {
                    if (myData.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {
                        txt_prim_relation.setText(":-   " + "GUARDIAN");
                        if (myData.getGuardian() != null) {

                            if (myData.getGuardian().getFirstName() != null && myData.getGuardian().getLastName() != null) {

                                txt_prim_name.setText(":-   " + myData.getGuardian().getFirstName() + " " + myData.getGuardian().getLastName());
                            }


                            if (myData.getGuardian().getPhoneNo() != null) {
                                txt_prim_contactno.setText(":-   " + myData.getGuardian().getPhoneNo());
                            }

                            if (myData.getGuardian().getEmailId() != null) {
                                txt_prim_email.setText(":-   " + myData.getGuardian().getEmailId());
                            }

                        }

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The adapter starts empty and receives the model; transactions arrive later through addItems.
     */
    public void initPaymentHistoryAdapter(){


        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(getActivity()));

        paymentHistoryAdapter = new PaymentHistoryAdapter(getActivity(),studentLevelFeeModel);

        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);

    }



    public void getStudentTranscations() {
        // Every response path below hides this dialog, including the finally block, so it closes
        // even when handling throws.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        // School id and year come from the admin credentials, and the student id from the profile
        // loaded first.
        getStudentTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbyStudentId(
            entity.getSchoolId(),
            entity.getSchoolYear(),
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
                                // The first sort orders by term name and the second by date.
                                // Collections.sort is stable, so transactions paid on the same day
                                // stay in term-name order.
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean transactionBean, CaptureStudentFeeModel.TransactionBean t1) {
                                        return transactionBean.getPaymentTermName().compareTo(t1.getPaymentTermName());
                                    }
                                });

                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean transactionBean, CaptureStudentFeeModel.TransactionBean t1) {

                                        // Compares t1 against the first argument, so a later date
                                        // sorts first: newest payments at the top.
                                        if (t1.getPaymentDate()!=null && transactionBean.getPaymentDate()!=null){
                                            // Dates must be in yyyy-MM-dd form; text that fails to
                                            // parse falls through to 0.
                                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                            Date t1Date = null;
                                            try {
                                                t1Date = f.parse(t1.getPaymentDate());
                                                Date transactionBeanDate = f.parse(transactionBean.getPaymentDate());
                                                return  t1Date.compareTo(transactionBeanDate);

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }


                                        // A pair where either date is null or unparsable counts as
                                        // equal and keeps its term-name order.
                                        return 0;
                                    }
                                });
                                // Only this path shows transactions; the three failure paths below
                                // each install a fresh adapter and set the empty view's text to
                                // no_data.
                                paymentHistoryAdapter.addItems(getTransctionResult);


                            } else {
                                // A success status with no result shows the server_error toast.
                                Utility.hideProgress();
                                paymentHistoryAdapter = new PaymentHistoryAdapter(getActivity(),studentLevelFeeModel);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                TextView emp2 = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                                emp2.setText(getString(R.string.no_data));
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A false status shows the server's own message as the toast.
                            Utility.hideProgress();
                            paymentHistoryAdapter = new PaymentHistoryAdapter(getActivity(),studentLevelFeeModel);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            TextView emp2 = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                            emp2.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx response shows the empty list with no toast.
                        Utility.hideProgress();
                        paymentHistoryAdapter = new PaymentHistoryAdapter(getActivity(),studentLevelFeeModel);
                        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                        TextView emp2 = (TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                        emp2.setText(getString(R.string.no_data));
                    }
                } catch (Exception e) {
                    // Any exception in handling, such as a null body, ends with the generic
                    // somethingwrong toast.
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<CaptureStudentFeeModel> call, Throwable t) {
                Utility.hideProgress();
                // Any transport failure other than a cancel is reported as a connectivity problem.
                if (!call.isCanceled())
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
