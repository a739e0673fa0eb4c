/*
 * Lets the user pick a from date and a to date, then loads one student's transportation history
 * for that range into a refreshable list. The student comes from the launching intent and fills
 * the toolbar. Picking the to date, pulling to refresh and a reload result all go through
 * getTransportationDetails. It checks both dates, sends one query, and swaps in a new adapter
 * holding either the rows or an empty view with a message. The pending query is kept in apiCall so
 * onStop can cancel it and onStart can send it again.
 */
package ca.elvenix.SmartSchool.userinfo.student.transportation_history;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.GetTotalBoardingResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.transportation_history.adapter.StudentTransportationAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentTransportationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code that onActivityResult must see, together with RESULT_OK and non-null data,
     * before it reloads.
     */
    private static final int STUDENT_TRANSPORTATION_ACTIVITY = 285;

    @BindView(R.id.img_back_arrow)
    ImageView imgBackArrow;
    @BindView(R.id.profile)
    SimpleDraweeView profile;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.txt_end_date)
    TextView txtEndDate;
    @BindView(R.id.txt_routeId_thistory)
    TextView routeID;
    @BindView(R.id.txt_stopId_thistory)
    TextView stopID;

    @BindView(R.id.txt_stopName_thistory)
    TextView stopName;

    private GridLayoutManager gridLayoutManager;
    private StudentTransportationAdapter adapter;
    private List<StudentAcademicBean> studentdetails;
    /**
     * The query in flight; callbacks clear it only while it is still the same call, and a
     * cancelled call is left here so onStart can tell a query was cut off.
     */
    private Call<GetTotalBoardingResponse> apiCall;
    /**
     * Set only from the intent extra "object"; the query reads its student id, so loading expects
     * the activity to be started with it.
     */
    StudentAcademicBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transportation);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // Without extras the toolbar keeps its layout defaults and bean stays null.
        if (getIntent().getExtras() != null) {
            bean = (StudentAcademicBean) getIntent().getSerializableExtra("object");
            studentdetails = (List<StudentAcademicBean>) getIntent().getSerializableExtra("StudentProfilelist");
            if (studentdetails!=null&& bean!=null){
                for (int i = 0; i < studentdetails.size(); i++) {
                    studentdetails.get(i).getStudentId();
                    bean.getStudentId();
                }
            }
            if(bean!=null) {
                // The profile picture path is appended to the server base URL.
                profile.setImageURI(AppApi.BASE_URL + bean.getProfilePic());
                txtToolbarTitle.setText(bean.getFirstName()+" "+bean.getLastName());
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        recyclerView.setRefreshListener(this);
        adapter=new StudentTransportationAdapter(this);
        recyclerView.setAdapter(adapter);
        // The empty view text is set up front so an empty list reads as no data before any query
        // runs.
        TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
        textView.setText(getString(R.string.no_data));

    }


    @OnClick({R.id.img_back_arrow, R.id.txt_date, R.id.txt_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_arrow:
                finish();
                break;
            case R.id.txt_date:
                // Picking the start date does not load; it resets the end date to its prompt, so
                // the user must pick the end date again.
                setDate(txtDate, false);
                break;
            case R.id.txt_end_date:
                // Picking the end date loads at once with both dates.
                setDate(txtEndDate, true);
                break;
        }
    }
    private void setDate(final TextView textView, final boolean isLoadData) {
        // A fresh calendar on each call makes the dialog open on today's date.
        final Calendar mCalender = Calendar.getInstance();
        //set Default date
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                // DatePicker months are zero-based, as Calendar.MONTH is, so the value is passed
                // as is.
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Dates are written as year-month-day in the US locale, and this same text is
                // later sent as the query parameters.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
                if (isLoadData) {
                    getTransportationDetails();
                } else {
                    txtEndDate.setText(getString(R.string.select_to_date));
                }

            }
        };
        DatePickerDialog dialog = new DatePickerDialog(this,R.style.datepickerCustom, date,
                mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }
    private void getTransportationDetails(){
        // A date counts as unpicked while its text still equals the prompt string; the refresh
        // spinner is stopped because this path also runs from pull to refresh.
        if (txtDate.getText().toString().equalsIgnoreCase(getString(R.string.select_from_date))) {
            Toast.makeText(this, getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
            recyclerView.setRefreshing(false);
            return;
        } else if (txtEndDate.getText().toString().equalsIgnoreCase(getString(R.string.select_to_date))) {
            Toast.makeText(this, getString(R.string.select_end_date), Toast.LENGTH_SHORT).show();
            recyclerView.setRefreshing(false);
            return;
        }
        recyclerView.showProgress();
        // School id and school year come from the app's admin record, and the two date texts are
        // sent exactly as displayed.
        apiCall = SmartSchoolApp.getInstance().getApi().getStudentTransportationDetails(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),bean.getStudentId(),txtDate.getText().toString(),
                txtEndDate.getText().toString());
        apiCall.enqueue(new Callback<GetTotalBoardingResponse>() {
            @Override
            public void onResponse(Call<GetTotalBoardingResponse> call, Response<GetTotalBoardingResponse> response) {
                // Comparing with apiCall stops an older response from clearing the field after a
                // newer query has replaced it.
                if (call == apiCall) apiCall = null;
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                // Every outcome builds a new adapter, so rows from the previous
                                // range are dropped instead of being added to.
                                adapter=new StudentTransportationAdapter(StudentTransportationActivity.this);
                                recyclerView.setAdapter(adapter);
                                adapter.addItem(response.body().getResult());
                            } else {
                                adapter=new StudentTransportationAdapter(StudentTransportationActivity.this);
                                recyclerView.setAdapter(adapter);
                                TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                textView.setText(getString(R.string.no_data));
                            }
                        } else {
                            // When the server reports a failed status, its message is shown in the
                            // empty view.
                            adapter=new StudentTransportationAdapter(StudentTransportationActivity.this);
                            recyclerView.setAdapter(adapter);
                            TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            textView.setText(response.body().getMessage());
                        }
                    } else {
                        // The tag passed here is the same one onReload matches when a reload
                        // result comes back.
                        APIError error = APIError.parseError(response,StudentTransportationActivity.this,"api_transportation_details");
                        adapter=new StudentTransportationAdapter(StudentTransportationActivity.this);
                        recyclerView.setAdapter(adapter);
                        TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        textView.setText(error.message());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing body, ends with
                    // the generic error message in the empty view.
                    e.printStackTrace();
                    adapter=new StudentTransportationAdapter(StudentTransportationActivity.this);
                    recyclerView.setAdapter(adapter);
                    TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                    textView.setText(getString(R.string.somethingwrong));
                }

            }

            @Override
            public void onFailure(Call<GetTotalBoardingResponse> call, Throwable t) {
                // A cancelled call is skipped here, which leaves apiCall set so onStart can resend
                // it.
                if (!call.isCanceled()) {
                    if (call == apiCall) apiCall = null;
                    adapter=new StudentTransportationAdapter(StudentTransportationActivity.this);
                    recyclerView.setAdapter(adapter);
                    TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                    textView.setText("Not Connected! Please check your internet connection.");
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == STUDENT_TRANSPORTATION_ACTIVITY && resultCode == RESULT_OK && data != null) {
            // The "api" extra names which query to run again; only the transportation details tag
            // triggers one.
            onReload(data.getStringExtra("api"));

        }
    }

    public void onReload(String api) {
        if (api != null) {
            if (api.equals("api_transportation_details")) {
                getTransportationDetails();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A query cancelled in onStop before it finished is run again.
        if (apiCall != null && apiCall.isCanceled())
            getTransportationDetails();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling makes the callback report a failure, which onFailure ignores for cancelled
        // calls.
        if (apiCall != null)
            apiCall.cancel();
    }

    /**
     * Runs the same date checks, so without both dates picked this only shows a toast and ends the refresh.
     */
    @Override
    public void onRefresh() {
        getTransportationDetails();
    }
}
