/*
 * Shows one student's photo, name, id and grade above a list of that student's fee transactions.
 * The student's StudentLevelFeeModel comes from the constructor or, when the system recreates the
 * page, from its arguments; admin credentials are cached once the activity exists. Each onResume
 * reloads everything: the profile request runs first and, only if it succeeds, chains the
 * transaction request keyed by the profile's student id and the admin's school and school year.
 * The sorted transactions go into the adapter that init creates, and onPause cancels both
 * requests.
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
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvPaymentHistoryInfoAdapter;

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

public class AdvCapturePayHistoryFragment extends Fragment {

    @BindView(R.id.txt_studentname_capture)
    TextView txt_studentname_capture;

    @BindView(R.id.txt_student_id_capture)
    TextView txt_student_id_capture;

    @BindView(R.id.txt_grade_student_capture)
    TextView txt_grade_student_capture;

    @BindView(R.id.iv_studentimage_capture)
    ImageView iv_studentimage_capture;

    @BindView(R.id.rv_transc_hsitory)
    SuperRecyclerView rv_transc_hsitory;
    private AdvPaymentHistoryInfoAdapter paymentHistoryAdapter;
    /**
     * Replaced by the profile response; the transaction request reads its student id, so it must
     * be set before getStudentTranscations runs.
     */
    private StudentCompleteDetailsBean studentBean ;
    private Call<CaptureStudentFeeModel> getStudentTransactionCall;
    /**
     * Replaced wholesale by each transaction response before sorting.
     */
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    /**
     * Admin credentials set in onActivityCreated; supplies the school id and school year to the
     * transaction request.
     */
    CredentialBean entity;

    /**
     * Holds the view inflated for this instance.
     */
    private View view;
    /**
     * Fee model for this page; init reads its student id before any null check, so it must be set
     * by the time the fragment resumes.
     */
    private StudentLevelFeeModel setStudentdata;



    public AdvCapturePayHistoryFragment(StudentLevelFeeModel setStudentdata) {

        this.studentBean = new StudentCompleteDetailsBean();
        this.setStudentdata = setStudentdata;
        // Kept in the arguments too, so a page the system recreates gets its student back.
        Bundle args = new Bundle();
        args.putSerializable("STUDENT FEE", setStudentdata);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; the student model is then restored from the
     * arguments in onActivityCreated.
     */
    public AdvCapturePayHistoryFragment() {
        this.studentBean = new StudentCompleteDetailsBean();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view can have only one parent, so the cached view is detached first, because it is
        // returned again when inflation throws.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_adv_capture_pay_history, container, false);
        } catch (InflateException e) {
            /* keep the previously inflated view */
        }
        // Binds the fields to whichever view is returned, fresh or cached.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to the arguments only when the constructor did not supply the model.
        if (setStudentdata == null && getArguments() != null)
            setStudentdata = (StudentLevelFeeModel) getArguments().getSerializable("STUDENT FEE");
        entity=SmartSchoolApp.getInstance().getAdmin();

    }

    @Override
    public void onResume() {
        // Runs init on every resume, so the profile and transactions are fetched again each time
        // the page comes back.
        super.onResume();init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The failure callbacks check isCanceled, so requests cancelled here raise no connection
        // toast.
        Utility.cancel(getStudentInfoCall);
        Utility.cancel(getStudentTransactionCall);
    }

    /**
     * Sends the profile request first, then installs an empty adapter that the transaction
     * response later fills, then sets grade and photo from the fee model. For grade 5 and class B
     * the label reads ":-   5 B".
     */
    private void init() {
        getStudentInfo(setStudentdata.getStudentId());
        initPaymentHistoryAdapter();

        if(setStudentdata!=null){
            if(setStudentdata.getGradeId() !=null && setStudentdata.getClassId()!=null){
                txt_grade_student_capture.setText(":-   "+setStudentdata.getGradeId()+" "+setStudentdata.getClassId());
            }
        }

        if(setStudentdata.getProfilePic()!=null && !setStudentdata.getProfilePic().isEmpty()){
            // The model holds a path relative to the server, so it is appended to AppApi.BASE_URL
            // to form the image URL.
            Glide.with(this).load(AppApi.BASE_URL+setStudentdata.getProfilePic()).into(iv_studentimage_capture);
        }

    }

    /**
     * The school id comes from the current admin. A success with status true and a non-null result
     * updates the header and only then starts the transaction request; exceptions while handling
     * the response are printed and dropped.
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
                            if (studentBean != null){
                                setStudentInfo(studentBean);
                                getStudentTranscations();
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
                // Progress is hidden here only when the request failed rather than being
                // cancelled.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });

    }


    /**
     * The parameter is the profile bean, not the fee model field of the same name. The name is
     * shown only when both first and last names exist, and any exception is swallowed, leaving the
     * labels as they were.
     */
    public void setStudentInfo(StudentCompleteDetailsBean setStudentdata) {
        try {
            if (setStudentdata != null && setStudentdata.getFirstName() != null && setStudentdata.getLastName() != null)
                txt_studentname_capture.setText(":-   "+setStudentdata.getFirstName() + " " + setStudentdata.getLastName());
            if (setStudentdata.getStudentId() != null)
                txt_student_id_capture.setText(":-   "+setStudentdata.getStudentId());
        } catch (Exception e) {
        }
    }



    /**
     * Builds a new, empty adapter each time, replacing whatever the list showed before.
     */
    public void initPaymentHistoryAdapter() {
        rv_transc_hsitory.setLayoutManager(new LinearLayoutManager(getActivity()));
        paymentHistoryAdapter = new AdvPaymentHistoryInfoAdapter(getActivity(),setStudentdata);
        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
    }

    public void getStudentTranscations() {
        // Progress is shown only while attached to an activity.
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        getStudentTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbyStudentId(entity.getSchoolId(), entity.getSchoolYear(), studentBean.getStudentId());
        getStudentTransactionCall.enqueue(new Callback<CaptureStudentFeeModel>() {
            @Override
            public void onResponse(Call<CaptureStudentFeeModel> call, Response<CaptureStudentFeeModel> response) {
                // Every exit path hides progress, including the finally block, so the repeated
                // calls here overlap by design of the control flow.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                getTransctionResult = response.body().getResult();
                                // Collections.sort is stable, so this term-name sort decides the
                                // order among transactions whose dates compare equal in the second
                                // sort: two payments on the same day under terms "A" and "B" end
                                // with "A" first. A null term name throws, which the catch below
                                // turns into the generic error toast.
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean transactionBean, CaptureStudentFeeModel.TransactionBean t1) {
                                        return transactionBean.getPaymentTermName().compareTo(t1.getPaymentTermName());
                                    }
                                });
                                // newest payment date first
                                Collections.sort(getTransctionResult, new Comparator<CaptureStudentFeeModel.TransactionBean>() {
                                    @Override
                                    public int compare(CaptureStudentFeeModel.TransactionBean transactionBean, CaptureStudentFeeModel.TransactionBean t1) {
                                        // A date that is missing or fails to parse sorts after
                                        // every parsed date. t1 comes first, so later dates sort
                                        // ahead of earlier ones.
                                        Date t1Date = AdvPaymentHistoryFragment.parsePaymentDate(t1.getPaymentDate());
                                        Date beanDate = AdvPaymentHistoryFragment.parsePaymentDate(transactionBean.getPaymentDate());
                                        if (t1Date == null || beanDate == null) {
                                            return t1Date == null ? (beanDate == null ? 0 : -1) : 1;
                                        }
                                        return t1Date.compareTo(beanDate);
                                    }
                                });
                                // Feeds the sorted list into the adapter that init installed.
                                paymentHistoryAdapter.addItems(getTransctionResult);
                            } else {
                                Utility.hideProgress();
                                // A true status with no result is shown as an empty list with the
                                // no-data text plus a server error toast.
                                paymentHistoryAdapter = new AdvPaymentHistoryInfoAdapter(getActivity(),setStudentdata);
                                rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                                ((TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            // A false status shows the server's own message over an empty list.
                            paymentHistoryAdapter = new AdvPaymentHistoryInfoAdapter(getActivity(),setStudentdata);
                            rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                            ((TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        // A non-success HTTP response shows the empty list with the no-data text
                        // and no toast.
                        paymentHistoryAdapter = new AdvPaymentHistoryInfoAdapter(getActivity(),setStudentdata);
                        rv_transc_hsitory.setAdapter(paymentHistoryAdapter);
                        ((TextView) rv_transc_hsitory.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                    }
                } catch (Exception e) {
                    // Any exception here, such as a null body or a missing empty view, ends in the
                    // generic error toast.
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
                // The connection toast is skipped for requests cancelled in onPause.
                if (!call.isCanceled())
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Android calls this only when the activity handles configuration changes itself. Detaching
     * and reattaching the fragment makes onCreateView run again, so the layout for the new
     * orientation is inflated; any exception from the transaction is printed and ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation== Configuration.ORIENTATION_PORTRAIT){
            try {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    transaction.setReorderingAllowed(false);
                }
                transaction.detach(this).attach(this).commit();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
