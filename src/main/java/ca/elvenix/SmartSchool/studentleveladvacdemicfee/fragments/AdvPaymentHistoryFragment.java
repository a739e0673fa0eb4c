/*
 * Shows one student's fee payment history. The student comes from the constructor or, when the
 * system recreates the fragment, from the "STUDENT FEE" argument. onActivityCreated fills the
 * grade and photo from that model, then requests the student profile. Only a successful profile
 * response fills the contact fields and starts the school-year transaction request, whose list is
 * sorted and handed to AdvPaymentHistoryAdapter. Both Retrofit calls live in fields so
 * onDestroyView can cancel them, and a rotation detaches and reattaches the fragment to rebuild
 * its view.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvPaymentHistoryAdapter;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.jetbrains.annotations.NotNull;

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

public class AdvPaymentHistoryFragment extends Fragment {

    /**
     * The inflated view of this fragment instance.
     */
    private View view;
    /**
     * The admin credentials, read in onActivityCreated; the transaction request takes its school
     * id and school year from here.
     */
    CredentialBean entity;
    private StudentLevelFeeModel studentLevelFeeModel;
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

    @BindView(R.id.txt_grade_student_fee)
    TextView txt_Grade_fee;

    /*profile pic*/
    @BindView(R.id.iv_studentimage_fee)
    ImageView iv_studentimage_fee;

    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;
    /**
     * Replaced by the response list on success, then sorted in place before it reaches the
     * adapter.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult= new ArrayList<>();
    private AdvPaymentHistoryAdapter paymentHistoryAdapter;
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    /**
     * Starts non-null and is replaced by the profile result. Its student id is sent with the
     * transaction request, so that request is only started from the profile callback.
     */
    private StudentCompleteDetailsBean studentBean=new StudentCompleteDetailsBean();
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    public AdvPaymentHistoryFragment(StudentLevelFeeModel studentLevelFeeModel) {
        this.studentLevelFeeModel=studentLevelFeeModel;
        // Kept in the arguments too, so a page the system recreates gets its student back.
        Bundle args = new Bundle();
        args.putSerializable("STUDENT FEE", studentLevelFeeModel);
        setArguments(args);
    }

    /**
     * The system uses this no-argument form when it recreates the fragment; studentLevelFeeModel
     * is then null until onActivityCreated reads it from the arguments.
     */
    public AdvPaymentHistoryFragment() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view survives in the field when the same instance creates its view again, for
        // example after the detach and attach in onConfigurationChanged. It is taken out of its
        // old parent first, because a view that still has a parent cannot be added to another.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, the view from an earlier pass stays in the field and is bound and
        // returned instead.
        try {
            view = inflater.inflate(R.layout.fragment_adv_payment_history, container, false);
        } catch (InflateException e) {
            /* inflation failed, keep the previously inflated view */
        }
        // Fills the @BindView fields from the chosen view; the returned unbinder is not kept.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read only when the field is null, so an instance built with the model
        // keeps the object it was given.
        if (studentLevelFeeModel == null && getArguments() != null)
            studentLevelFeeModel = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");
        // entity must be set before any transaction request, since getStudentTranscations reads
        // its school id and year.
        entity = SmartSchoolApp.getInstance().getAdmin();
        // Retrofit delivers enqueue callbacks later on the main thread, so the adapter created on
        // the next line already exists when the transaction response calls addItems.
        init();
        initPaymentHistoryAdapter();
    }
    private void init(){
        // Starts the asynchronous profile request. The grade and photo below come from the model
        // already held, without waiting for it.
        getStudentInfo(studentLevelFeeModel.getStudentId());

        if(studentLevelFeeModel!=null){
            if(studentLevelFeeModel.getGradeId()!=null && studentLevelFeeModel.getClassId()!=null){
                // Grade and class are shown together, separated by a space, and only when both ids
                // are present. Every label in this fragment uses the same ":-   " prefix.
                txt_Grade_fee.setText(":-   "+studentLevelFeeModel.getGradeId()+" "+studentLevelFeeModel.getClassId());
            }
        }

        // The model holds a server-relative path, which is appended to AppApi.BASE_URL to form the
        // image address.
        if(studentLevelFeeModel.getProfilePic()!=null && !studentLevelFeeModel.getProfilePic().isEmpty())
        {

            Glide.with(this)
                    .load(AppApi.BASE_URL+studentLevelFeeModel.getProfilePic())
                    .into(iv_studentimage_fee);
        }
    }
    private  void getStudentInfo(String studentId){
        // The school id comes from the admin credentials and the student id from the fee model.
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(
                SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);

        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(@NotNull Call<GetStudentProfileResponse> call, @NotNull Response<GetStudentProfileResponse> response) {
                try {

                    if (response.isSuccessful()) {

                        // The body has its own status flag. When it is false, nothing is shown and
                        // no transaction request is made.
                        if (response.body().isStatus()) {
                            studentBean = response.body().getResult();

                            if (studentBean != null) {
                                setStudentInfo(studentBean);
                                // Chained here because the transaction request needs the student
                                // id from this response.
                                getStudentTranscations();
                            }

                        }

                    } else {
                        // Error responses go to APIError.parseError, tagged with the request name.
                        APIError.parseError(response, getActivity(), "get_student_info");

                    }
                } catch (Exception e) {


                    e.printStackTrace();


                }

            }

            @Override
            public void onFailure(@NotNull Call<GetStudentProfileResponse> call, @NotNull Throwable t) {
                // A call cancelled by onDestroyView ends here and is ignored.
                if (!call.isCanceled()) {

                    Utility.hideProgress();


                }
            }
        });
    }
    /**
     * Picks the primary contact from the bean's primaryContact text, ignoring case: FATHER reads
     * parent1, MOTHER reads parent2, GUARDIAN reads guardian. A null value leaves its label
     * unchanged. For example, MOTHER with a parent2 that has a first name but no last name sets
     * the relation and the phone and email, but leaves the name label unset.
     */
    public void setStudentInfo(StudentCompleteDetailsBean bean) {
        try {
            txt_studentname_fee.setText(":-   "+bean.getFirstName()+" "+bean.getLastName());
            txt_student_id_fee.setText(":-   "+bean.getStudentId());

            if(bean.getPrimaryContact() != null && !bean.getPrimaryContact().isEmpty()) {
                // The FATHER and MOTHER branches need at least one parent. FATHER also needs
                // parent1; without it, the else-if tests MOTHER, which fails, so nothing is set.
                if (bean.getParent1() != null || bean.getParent2() != null) {

                    if (bean.getPrimaryContact().equalsIgnoreCase("FATHER") && bean.getParent1() != null) {
                        if (bean.getParent1().getLastName() != null) {
                            txt_prim_name.setText(":-   " + bean.getParent1().getFirstName() + " " + bean.getParent1().getLastName());

                        } else {
                            // Unlike the MOTHER and GUARDIAN cases, a father with no last name
                            // still shows his first name on its own.
                            txt_prim_name.setText(":-   " + bean.getParent1().getFirstName() + "");
                        }
                        if (bean.getParent1().getPhoneNo() != null) {
                            txt_prim_contactno.setText(":-   " + bean.getParent1().getPhoneNo());
                        }
                        if (bean.getParent1().getEmailId() != null) {
                            txt_prim_email.setText(":-   " + bean.getParent1().getEmailId());
                        }
                        txt_prim_relation.setText(":-   FATHER");
                    } else if (bean.getPrimaryContact().equalsIgnoreCase("MOTHER")) {
                        txt_prim_relation.setText(":-   MOTHER");

                        if (bean.getParent2() != null) {
                            if (bean.getParent2().getFirstName() != null && bean.getParent2().getLastName() != null) {
                                txt_prim_name.setText(":-   " + bean.getParent2().getFirstName() + " " + bean.getParent2().getLastName());
                            }

                            if (bean.getParent2().getPhoneNo() != null) {
                                txt_prim_contactno.setText(":-   " + bean.getParent2().getPhoneNo());
                            }
                            if (bean.getParent2().getEmailId() != null) {
                                txt_prim_email.setText(":-   " + bean.getParent2().getEmailId());
                            }
                        }
                    }

                }
                // Checked separately from the parent block, so a GUARDIAN contact is shown even
                // when both parents are null.
                if (bean.getGuardian() != null && bean.getPrimaryContact().equalsIgnoreCase("GUARDIAN")) {

                    txt_prim_relation.setText(":-   GUARDIAN");

                    if (bean.getGuardian() != null) {
                        if (bean.getGuardian().getFirstName() != null && bean.getGuardian().getLastName() != null) {
                            txt_prim_name.setText(":-   " + bean.getGuardian().getFirstName() + " " + bean.getGuardian().getLastName());
                        }

                        if (bean.getGuardian().getPhoneNo() != null) {
                            txt_prim_contactno.setText(":-   " + bean.getGuardian().getPhoneNo());
                        }
                        if (bean.getGuardian().getEmailId() != null) {
                            txt_prim_email.setText(":-   " + bean.getGuardian().getEmailId());
                        }
                    }

                }

            }

        }catch (Exception e){

        }
    }
    public void initPaymentHistoryAdapter() {
        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; rows arrive only through addItems in the transaction callback.
        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(getActivity(),studentLevelFeeModel);
        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);

    }

    /** A missing or unparseable date gives null. The capture screen's history sorts with it too. */
    static Date parsePaymentDate(String paymentDate) {
        // Null is returned before parsing, so the comparator can treat a missing date like an
        // unparseable one.
        if (paymentDate == null) {
            return null;
        }
        try {
            // A new formatter per call means no formatter state is shared between calls.
            // parse(String) reads from the start of the text and does not need to use all of it,
            // so trailing text after the date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(paymentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes each call's onFailure run with isCanceled true, so those callbacks
        // return without touching the view that is being destroyed.
        Utility.cancel(getStudentInfoCall);
        Utility.cancel(getStudentTransactionCall);
    }
    /*transcation*/
    public void getStudentTranscations() {

        // Hidden again on every path: onResponse's finally block and onFailure both call
        // hideProgress.
        Utility.showProgress(getActivity(),getString(R.string.processing));
        getStudentTransactionCall=SmartSchoolApp.getInstance().getApi().getTransactionsbyStudentId(entity.getSchoolId(),entity.getSchoolYear(),studentBean.getStudentId());

        getStudentTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(@NotNull Call<CaptureStudentFeeModel> call, @NotNull Response<CaptureStudentFeeModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {

                                getTransctionResult = response.body().getResult();

                                // The first sort orders rows by payment term name.
                                // Collections.sort is stable, so the date sort that follows keeps
                                // this order among rows with equal dates. A null term name throws,
                                // and the catch below shows the something-went-wrong toast.
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean fee1, CaptureStudentFeeModel.TransactionBean fee2) {
                                        return fee1.getPaymentTermName().compareTo(fee2.getPaymentTermName());
                                    }
                                });

                                // newest payment date first
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean fee1, CaptureStudentFeeModel.TransactionBean fee2) {
                                        // Dates must be in yyyy-MM-dd form. A missing or
                                        // unparseable date sorts after every parsed date.
                                        // The operands are swapped, fee2 before fee1, to
                                        // give descending date order.
                                        Date dataone = parsePaymentDate(fee2.getPaymentDate());
                                        Date datatwo = parsePaymentDate(fee1.getPaymentDate());
                                        if (dataone == null || datatwo == null) {
                                            // Example: fee1 has no date and fee2 has one, so
                                            // datatwo is null and dataone is not. The result is 1,
                                            // and fee1 moves after fee2.
                                            return dataone == null ? (datatwo == null ? 0 : -1) : 1;
                                        }
                                        // If fee1 is the earlier date, then dataone (fee2's date)
                                        // is later, compareTo returns a positive number, and fee1
                                        // is placed after fee2.
                                        return dataone.compareTo(datatwo);
                                    }
                                });

                                paymentHistoryAdapter.addItems(getTransctionResult);
                            }
                            else{
                                // A null result replaces the adapter with a fresh empty one, so no
                                // rows from an earlier load remain. The list's empty view then
                                // shows the no-data text, and a server error toast appears.
                                Utility.hideProgress();
                                paymentHistoryAdapter = new AdvPaymentHistoryAdapter(getActivity(),studentLevelFeeModel);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                TextView empty = rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                                Toast.makeText(getActivity(),getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A false status resets the list the same way, but the toast shows the
                            // message from the body.
                            Utility.hideProgress();
                            paymentHistoryAdapter = new AdvPaymentHistoryAdapter(getActivity(),studentLevelFeeModel);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            TextView empty = rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));

                            Utility.hideProgress();
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // An error response also resets the list to empty and shows the no-data
                        // text, but without a toast.
                        Utility.hideProgress();
                        paymentHistoryAdapter = new AdvPaymentHistoryAdapter(getActivity(),studentLevelFeeModel);
                        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                        TextView empty = rv_transc_hsitory.getEmptyView().findViewById(R.id.empty);
                        empty.setText(getString(R.string.no_data));

                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including a null body, shows the
                    // something-went-wrong toast.
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();

                }

            }

            @Override
            public void onFailure(@NotNull Call<CaptureStudentFeeModel> call, @NotNull Throwable t) {
                Utility.hideProgress();
                // A cancelled call returns quietly; any other failure shows the connection toast.
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both tested orientations lead to the same rebuild, so the test only skips a change that
        // reports neither orientation.
        if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation== Configuration.ORIENTATION_PORTRAIT)
        {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // setReorderingAllowed is set to false only on API level O and above.
                    ft.setReorderingAllowed(false);
                }
                // Detaching and attaching in a single transaction tears down this fragment's view
                // and creates it again, which runs onDestroyView and then onCreateView with the
                // retained view.
                ft.detach(this).attach(this).commit();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }





}
