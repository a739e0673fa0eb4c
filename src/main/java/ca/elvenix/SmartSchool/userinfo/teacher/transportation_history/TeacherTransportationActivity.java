/*
 * Shows one staff member's transportation history for a chosen date range. The staff record passed
 * in the starting intent supplies the email, name and picture. Two date labels hold "from" and
 * "to" dates as yyyy-MM-dd text, and picking a "to" date sends the staff transportation request
 * with the text of both labels. Every response outcome puts a fresh adapter on the list and then
 * either fills it or sets the empty-view message. The pending call is kept in a field so onStop
 * can cancel it, and a cancelled load is flagged and run again in onRestart.
 */
package ca.elvenix.SmartSchool.userinfo.teacher.transportation_history;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.student.transportation_history.adapter.StudentTransportationAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherTransportationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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
    @BindView(R.id.txt_to_date)
    TextView txtToDate;
    /**
     * Email of the staff member taken from the intent. It stays null when no staff record was
     * passed and is sent as-is in the request.
     */
    private String emaidId;
    /**
     * Most recent request, kept so onStop can cancel it. Each new load replaces it.
     */
    private Call<GetTotalBoardingResponse> apiCall;
    /**
     * Set only after a "to" date is chosen and cleared when a new "from" date is chosen.
     * Pull-to-refresh checks it before sending anything.
     */
    private boolean toDatePicked;
    /**
     * Set when a request ends cancelled, so onRestart repeats the load once.
     */
    private boolean reloadOnRestart;
    private GridLayoutManager gridLayoutManager;
    private StudentTransportationAdapter adapter;
    StaffDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_transportation);
        ButterKnife.bind(this);
        Init();
    }

    /**
     * Reads the staff record from the "object" extra when extras exist. It then sets up the list
     * with a linear layout, spacing decoration, refresh listener, an empty adapter and the no-data
     * text, so the screen shows the empty message until a range is loaded.
     */
    private void Init() {
        if (getIntent().getExtras() != null) {
            bean = (StaffDetailsBean) getIntent().getSerializableExtra("object");
            if (bean != null) {
                // The image URL is the API base URL joined directly with the stored picture path.
                profile.setImageURI(AppApi.BASE_URL+bean.getProfilePic());
                emaidId = bean.getEmailId();
                txtToolbarTitle.setText(bean.getFirstName() + " " + bean.getLastName());
            }

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        recyclerView.setRefreshListener(this);

        adapter = new StudentTransportationAdapter(this);
        recyclerView.setAdapter(adapter);
        // Each response branch in getTransportationDetails sets this empty-view text again.
        TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
        empty.setText(getString(R.string.no_data));

    }

    @OnClick({R.id.img_back_arrow, R.id.txt_date, R.id.txt_to_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_arrow:
                finish();
                break;
            case R.id.txt_date:
                setDate(txtDate,false);
                break;
            case R.id.txt_to_date:
                setDate(txtToDate,true);
                break;
        }
    }


    /**
     * Opens a date picker and writes the chosen date into the given label. Only the "to" label
     * passes callApi as true, so only that pick starts a request.
     */
    private void setDate(TextView textView, boolean callApi) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener o = new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the formatted digits the same whatever the device locale, and
                // the labels hold the exact text the request sends. For example, month index 2 and
                // day 5 format as "-03-05", because Calendar months also count from zero.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
                if(callApi){
                    toDatePicked = true;
                    getTransportationDetails();
                }else {
                    toDatePicked = false;
                    txtToDate.setText(getString(R.string.select_to_date));
                }

            }
        };
        // The dialog opens on the current date, taken from the same Calendar that onDateSet later
        // fills.
        new DatePickerDialog(this, R.style.datepickerCustom, o, mCalender
                .get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender
                .get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Sends the admin's school id and school year, the staff email, and the current text of both
     * date labels.
     */
    private void getTransportationDetails() {
        recyclerView.showProgress();
        apiCall = SmartSchoolApp.getInstance().getApi().getStaffTransportationDetails(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), emaidId,txtDate.getText().toString(),txtToDate.getText().toString());
        apiCall.enqueue(new Callback<GetTotalBoardingResponse>() {
            @Override
            public void onResponse(Call<GetTotalBoardingResponse> call, Response<GetTotalBoardingResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // When the body reports a false status, its message is shown in the empty
                        // view instead of rows.
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                // A new adapter on each response drops any rows from an earlier
                                // range before the new rows are added.
                                adapter = new StudentTransportationAdapter(TeacherTransportationActivity.this);
                                recyclerView.setAdapter(adapter);
                                adapter.addItem(response.body().getResult());
                            } else {
                                adapter = new StudentTransportationAdapter(TeacherTransportationActivity.this);
                                recyclerView.setAdapter(adapter);
                                TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                            }
                        } else {
                            adapter = new StudentTransportationAdapter(TeacherTransportationActivity.this);
                            recyclerView.setAdapter(adapter);
                            TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                            empty.setText(response.body().getMessage());
                        }

                    }else{
                        // For a non-success HTTP response, the error is parsed with the tag
                        // "api_transportation_details", which is the same tag onReload matches,
                        // and its message is shown.
                        APIError error = APIError.parseError(response,TeacherTransportationActivity.this, "api_transportation_details");
                        adapter = new StudentTransportationAdapter(TeacherTransportationActivity.this);
                        recyclerView.setAdapter(adapter);
                        TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                        empty.setText(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter = new StudentTransportationAdapter(TeacherTransportationActivity.this);
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText(getString(R.string.somethingwrong));

                }
            }

            @Override
            public void onFailure(Call<GetTotalBoardingResponse> call, Throwable t) {
                // Cancelled calls, such as those cancelled in onStop, leave the screen untouched
                // and are run again when the screen restarts.
                if (call.isCanceled()) {
                    reloadOnRestart = true;
                } else {
                    // Failures other than cancellation show a fixed connection message over an
                    // empty list.
                    adapter = new StudentTransportationAdapter(TeacherTransportationActivity.this);
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText("Not Connected! Please check your internet connection.");
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 285 that carries data reaches onReload, which
        // receives that data's "api" extra.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        }
    }


    /**
     * Reloads only when the tag is "api_transportation_details". A null tag or any other tag does
     * nothing.
     */
    public void onReload(String from) {
        if (from != null) {
            if (from.equals("api_transportation_details")) {
                getTransportationDetails();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if(apiCall!=null){
            // Cancelling here keeps the callback from updating views after the screen stops.
            // A load cancelled here runs again in onRestart.
            apiCall.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before reloading, so one cancelled load is repeated only once.
        if (reloadOnRestart) {
            reloadOnRestart = false;
            getTransportationDetails();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-runs the query with the two date labels, once a "to" date is picked.
        if (!toDatePicked) {
            // Without a "to" date, the refresh spinner is stopped and no request is sent.
            recyclerView.setRefreshing(false);
            return;
        }
        getTransportationDetails();
    }
}
