/*
 * Shows one student's attendance for a date the user picks, as a grid of results. Init reads the
 * student from the "object" extra to fill the toolbar, builds the grid and shows the empty view.
 * Tapping the date text opens a date picker, which writes the chosen day as yyyy-MM-dd into
 * txtDate and then calls getAttendanceDetails. That request sends the admin's school and year, the
 * student's ids and that text. Its callback swaps in a new adapter each time, either filled by
 * setData or empty with a message. Swipe-refresh and onReload repeat the request, and onStop
 * cancels the pending call.
 */
package ca.elvenix.SmartSchool.userinfo.student.attendance_history;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.GridLayoutManager;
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
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAttendanceDetails;
import ca.elvenix.SmartSchool.server.GetAttendenceDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.attendance_history.adapter.AttendanceHistoryAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for swipe-refresh so a pull reruns the current query.
 */
public class AttendanceHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_back_arrow)
    ImageView imgBackArrow;
    @BindView(R.id.profile)
    SimpleDraweeView profile;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    private GridLayoutManager gridLayoutManager;
    private AttendanceHistoryAdapter adapter;

    /**
     * Set only in Init from the intent; getAttendanceDetails reads its student, grade and class
     * ids, so a request needs this to be non-null.
     */
    StudentAcademicBean bean;

    /**
     * Holds the most recent request so onStop can cancel it; each new request overwrites it, so
     * only the latest can be cancelled.
     */
    private Call<GetAttendanceDetails> apiCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history);
        ButterKnife.bind(this);

        Init();
    }

    private void Init() {

        if (getIntent().getExtras() != null) {
            bean = (StudentAcademicBean) getIntent().getSerializableExtra("object");

            if (bean != null) {
                // The image URI is the server base URL joined directly to the student's profile
                // picture path.
                profile.setImageURI(AppApi.BASE_URL + bean.getProfilePic());
                txtToolbarTitle.setText(bean.getFirstName() + " " + bean.getLastName());
            }
        }

        // Landscape gives 3 columns and any other orientation 2; onConfigurationChanged applies
        // the same rule again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        recyclerView.setRefreshListener(this);

        adapter = new AttendanceHistoryAdapter(this);
        recyclerView.setAdapter(adapter);


        // Before any date is picked the list is empty, so the empty view gets the no-data text and
        // the animator moves to child 1, the index every later outcome also uses.
        TextView empty = recyclerView.getEmptyView().findViewById(R.id.empty);
        empty.setText(getString(R.string.no_data));
        parentViewAnimator.setDisplayedChild(1);
    }

    /**
     * Both the back arrow and the date text are routed through this single handler and told apart
     * by view id.
     */
    @OnClick({R.id.img_back_arrow, R.id.txt_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_arrow:
                finish();
                break;

            case R.id.txt_date:
                setDate(txtDate);
                break;
        }
    }

    private void setDate(final TextView textView) {

        // Starts at the current time, so the dialog opens on today; the listener changes this same
        // instance.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                // The picker's month is zero-based like Calendar.MONTH, so it goes in unchanged;
                // March arrives as 2 and is formatted as 03.
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps the digits ASCII whatever the device locale is, so the request
                // always gets a yyyy-MM-dd string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                TextView autoCompleteTextView = textView;

                autoCompleteTextView.setText(sdf.format(mCalender.getTime()));
                // Runs after the text is set because the request reads its date from txtDate.
                getAttendanceDetails();
            }

        };

        DatePickerDialog dateDialog = new DatePickerDialog(AttendanceHistoryActivity.this, R.style.datepickerCustom,
                date, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    /**
     * Latest list from the server; set to null when the call returns no rows or a false status.
     */
    private List<GetAttendenceDetailsBean> results;

    private void getAttendanceDetails() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // The date parameter is whatever txtDate shows, so a refresh before any date is picked
        // sends that text unchanged.
        apiCall = SmartSchoolApp.getInstance().getApi().getAttendanceDetails(admin.getSchoolId(),
                admin.getSchoolYear(), bean.getStudentId(), bean.getGradeId(), bean.getClassId(), txtDate.getText().toString());

        apiCall.enqueue(new Callback<GetAttendanceDetails>() {
            @Override
            public void onResponse(Call<GetAttendanceDetails> call, Response<GetAttendanceDetails> response) {
                try {
                    // Four outcomes: rows found, no rows or a false status, an HTTP error, or an
                    // exception while handling the response.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();


                            // A null or empty list is handled the same way as a false status: a
                            // fresh empty adapter and the no-data text.
                            if (results != null && results.size() > 0) {
                                setData();
                            } else {
                                results = null;
                                adapter = new AttendanceHistoryAdapter(AttendanceHistoryActivity.this);
                                recyclerView.setAdapter(adapter);

                                TextView empty = recyclerView.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            results = null;
                            adapter = new AttendanceHistoryAdapter(AttendanceHistoryActivity.this);
                            recyclerView.setAdapter(adapter);

                            TextView empty = recyclerView.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        // The tag "api_attendance_details" is the same name onReload matches, and
                        // the parsed error's message becomes the empty-view text.
                        APIError e = APIError.parseError(response, AttendanceHistoryActivity.this, "api_attendance_details");
                        adapter = new AttendanceHistoryAdapter(AttendanceHistoryActivity.this);
                        recyclerView.setAdapter(adapter);

                        TextView empty = recyclerView.getEmptyView().findViewById(R.id.empty);
                        empty.setText(e.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    adapter = new AttendanceHistoryAdapter(AttendanceHistoryActivity.this);
                    recyclerView.setAdapter(adapter);

                    TextView empty = recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText(getString(R.string.somethingwrong));
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GetAttendanceDetails> call, Throwable t) {
                // Calls cancelled by onStop also land here, and this check stops them from
                // touching the UI.
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);

                    adapter = new AttendanceHistoryAdapter(AttendanceHistoryActivity.this);
                    recyclerView.setAdapter(adapter);

                    TextView empty = recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Replaces the adapter instead of clearing the old one, so rows from an earlier date never
     * remain before the new ones are added.
     */
    private void setData() {
        adapter = new AttendanceHistoryAdapter(AttendanceHistoryActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.addItem(results);
        parentViewAnimator.setDisplayedChild(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code with RESULT_OK and a non-null intent; the "api" extra
        // names which request to repeat.
        if (requestCode == 285) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    onReload(data.getStringExtra("api"));
                }
            }
        }
    }

    public void onReload(String apiName) {
        if (apiName != null) {
            // Only this name triggers a reload; any other name, or null, is ignored.
            if (apiName.equals("api_attendance_details")) {
                getAttendanceDetails();
            }
        }
    }

    @Override
    public void onRefresh() {
        getAttendanceDetails();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancelling makes any later onFailure see isCanceled and skip its UI updates.
        if (apiCall != null) {
            apiCall.cancel();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }

        recyclerView.setLayoutManager(gridLayoutManager);
    }
}
