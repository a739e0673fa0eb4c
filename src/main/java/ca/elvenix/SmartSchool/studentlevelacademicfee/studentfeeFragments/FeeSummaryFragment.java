/*
 * Shows a school-wide fee summary: total, paid and pending amounts, plus a list of late fee
 * entries. A segmented control switches the list between all entries and only those with a paid
 * amount of zero. onCreateView inflates and binds the layout, and onActivityCreated installs an
 * empty adapter and the segment listener. onResume and every segment change request the summary
 * again, using the admin's school id and school year. The response callback picks the full or
 * filtered list by reading which radio button is checked at the moment the response arrives.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.GetStudentSummaryResponse;
import ca.elvenix.SmartSchool.studentlevelacademicfee.SummaryInfo;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.FeeSummaryAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeeSummaryFragment extends Fragment {
    @BindView(R.id.sg_fee_screen)
    SegmentedGroup sg_fee_screen;
    @BindView(R.id.rb_total_summary)
    RadioButton rb_total_summary;
    @BindView(R.id.rb_pending_summary)
    RadioButton rb_pending_summary;
    @BindView(R.id.txt_total_fee)
    TextView txt_total_fee;
    @BindView(R.id.txt_paid_amount)
    TextView txt_paid_amount;
    @BindView(R.id.txt_pending_amount)
    TextView txt_pending_amount;
    @BindView(R.id.recyclerView_students_fee_summary)
    RecyclerView recyclerView_students_fee_summary;
    /**
     * Holds the most recent summary request; each refetch overwrites it.
     */
    private Call<GetStudentSummaryResponse> getSummaryApiCall;
    private FeeSummaryAdapter feeSummaryAdapter;
    /**
     * Replaced by the server's late fee list on every successful response that carries one.
     */
    private List<SummaryInfo.LateFeeList> summaryInfosList = new ArrayList<>();

    public FeeSummaryFragment() {
        // Required empty public constructor
    }

    // Layout of this instance; detached from its old parent before being inflated again
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_fee_summary, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {

        }


        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.academic_fee));
        // The list shows empty until the first response arrives, since only a layout manager and
        // an empty adapter are set here.
        getFeesummaryListAdapter();
        sg_fee_screen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both choices make the same request; the difference appears only in the response
                // callback, which reads rb_total_summary to decide which list to show.
                if (checkedId == R.id.rb_total_summary) {
                    getTotalFeeSummaryCall();
                } else if (checkedId == R.id.rb_pending_summary) {
                    getTotalFeeSummaryCall();
                }
            }
        });
    }




    private void getTotalFeeSummaryCall() {
        SmartSchoolApp application = SmartSchoolApp.getInstance();
        CredentialBean loginData = application.getAdmin();
        // Every path through both callbacks calls hideProgress, so the dialog does not stay up
        // after a response or a failure.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        getSummaryApiCall = SmartSchoolApp.getInstance().getApi().getSummaryDetails(loginData.getSchoolId(),
                loginData.getSchoolYear());
        getSummaryApiCall.enqueue(new Callback<GetStudentSummaryResponse>() {
            @Override
            public void onResponse(Call<GetStudentSummaryResponse> call, Response<GetStudentSummaryResponse> response) {
                // Hidden immediately, so the later hideProgress calls in the branches below only
                // repeat it.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // When status is false, or when result or its list is null, no views
                        // change and the previous totals and rows stay on screen.
                        if (response.body().isStatus()) {
                            List<SummaryInfo.LateFeeList> pList = new ArrayList<>();
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().getLateFeeList() != null) {
                                    summaryInfosList = response.body().getResult().getLateFeeList();
                                    for (int i = 0; i < summaryInfosList.size(); i++){
                                        // Example: paid amounts 0, 150, 0 put the first and third
                                        // entries in pList, so the pending tab shows 2 rows and
                                        // the total tab shows 3.
                                        if (summaryInfosList.get(i).getPaidAmount() == 0) pList.add(summaryInfosList.get(i));
                                    }
                                    if(rb_total_summary.isChecked()){
                                        setLateFeeList(summaryInfosList);
                                    }else {
                                        setLateFeeList(pList);
                                    }
                                    // The totals come straight from the server fields, not from
                                    // summing the list, so they are identical in both tabs.
                                    txt_paid_amount.setText(String.valueOf(response.body().getResult().getPaidFeeAmount()));
                                    txt_pending_amount.setText(String.valueOf(response.body().getResult().getPendingFeeAmount()));
                                    txt_total_fee.setText(String.valueOf(response.body().getResult().getTotalFeeAmount()));
                                } else {
                                    Utility.hideProgress();
                                }
                            } else {
                                Utility.hideProgress();
                            }

                        } else {
                            Utility.hideProgress();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the body or updating views lands here and
                    // ends with a generic error toast.
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentSummaryResponse> call, Throwable t) {
                Utility.hideProgress();
                // The fragment may have been detached when the callback runs, so the toast is
                // shown only while an activity is attached.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * A fresh adapter is built on every call instead of clearing the old one, which is how earlier
     * rows disappear; a null or empty list leaves the list blank.
     */
    private void setLateFeeList(List<SummaryInfo.LateFeeList> lateFeeList) {
        feeSummaryAdapter = new FeeSummaryAdapter(getActivity(), FeeSummaryFragment.this);
        recyclerView_students_fee_summary.setAdapter(feeSummaryAdapter);
        if (lateFeeList != null && lateFeeList.size() > 0){
            feeSummaryAdapter.addItems(lateFeeList);
        }
    }

    /**
     * The layout manager is set once here; later refreshes replace only the adapter.
     */
    private void getFeesummaryListAdapter() {
        recyclerView_students_fee_summary.setLayoutManager(new LinearLayoutManager(getActivity()));
        feeSummaryAdapter = new FeeSummaryAdapter(getActivity(), FeeSummaryFragment.this);
        recyclerView_students_fee_summary.setAdapter(feeSummaryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the figures current when the user returns to this
        // screen.
        getTotalFeeSummaryCall();
    }
}
