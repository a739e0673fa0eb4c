/*
 * Shows the feedback entries recorded for one student. onCreate reads the FeedbackModel passed
 * under the OBJECT extra, sets up the toolbar and the list, then ApiCall requests that student's
 * feedback for the signed-in staff member's school and year. Each completed response, and each
 * failure not caused by cancellation, installs a fresh adapter. Only a true status with a
 * non-empty result fills that adapter; otherwise txt_empty shows a reason. appApi holds the
 * pending call so onStop can cancel it and onStart can issue it again.
 */
package ca.elvenix.SmartSchool.teacher_diary;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeedbackList;
import ca.elvenix.SmartSchool.teacher_diary.adapter.StudentWiseFeedbackAdapter;
import ca.elvenix.SmartSchool.teachergroupchat.LastItemDecoratore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentWiseFeedbackActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key under which the caller passes the FeedbackModel whose studentId selects the
     * feedback to load.
     */
    public static final String OBJECT = "object";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    private StudentWiseFeedbackAdapter studentWiseFeedbackAdapter;


    /**
     * Set from the intent in onCreate and read by ApiCall for the student id.
     */
    FeedbackModel bean;
    /**
     * Pending request, cleared once a response or an uncancelled failure is handled. It stays set
     * after a cancellation, which is how onStart knows to reissue the request.
     */
    private Call<FeedbackList> appApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_wise_feedback);
        // Binding must follow setContentView so the toolbar, the list and the empty text exist
        // before setHeaderInfo and Init use them.
        ButterKnife.bind(this);
        // The extra is read only when the intent carries extras.
        if (this.getIntent().getExtras() != null) {
            bean = (FeedbackModel) getIntent().getSerializableExtra(OBJECT);
        }
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is the school name from the stored credentials. The subtitle wraps the
        // feedback label in small tags so it renders in a reduced size.
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+getString(R.string.students_feedback)+"</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {

        // No adapter is attached here; one is set when the response arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration( new LastItemDecoratore());

        ApiCall();
    }

    private void ApiCall() {
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
         // Request parameters are the school id, school year and staff id of the logged-in user,
         // plus the selected student's id.
         appApi = SmartSchoolApp.getInstance().getApi().getFeedbackListOfStudent(credentialBean.getSchoolId(), credentialBean.getSchoolYear(),
                 credentialBean.getStaffId(),bean.getStudentId());
        appApi.enqueue(new Callback<FeedbackList>() {
            @Override
            public void onResponse(Call<FeedbackList> call, Response<FeedbackList> response) {
                // Cleared first so that a later onStop does not cancel a finished call and onStart
                // does not repeat it.
                appApi = null;
                try {
                    if (response.isSuccessful()) {
                        // A false status in the body is shown as no_data over an empty adapter.
                        if (response.body().isStatus()) {
                            // A new adapter per response replaces whatever list an earlier call
                            // displayed.
                            studentWiseFeedbackAdapter =new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                            recyclerView.setAdapter(studentWiseFeedbackAdapter);

                            List<FeedbackModel> groupChatList = response.body().getResult();
                            recyclerView.setVisibility(View.VISIBLE);
                            txt_empty.setVisibility(View.GONE);
                            // A null or empty result leaves the list visible but empty, with the
                            // no_data text shown.
                            if(groupChatList!=null && groupChatList.size()>0) {
                                studentWiseFeedbackAdapter.addItems(groupChatList);

                            }else{
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            studentWiseFeedbackAdapter =new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                            recyclerView.setAdapter(studentWiseFeedbackAdapter);

                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For a non-success HTTP code, parseError builds an APIError from the
                        // response, and its message becomes the empty text.
                        APIError error = APIError.parseError(response, StudentWiseFeedbackActivity.this,"feedback_list");
                        studentWiseFeedbackAdapter =new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                        recyclerView.setAdapter(studentWiseFeedbackAdapter);

                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as from a null body, ends in
                    // an empty list showing the exception message. Appending "" turns a null
                    // message into the text "null".
                    e.printStackTrace();
                    studentWiseFeedbackAdapter =new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                    recyclerView.setAdapter(studentWiseFeedbackAdapter);

                    txt_empty.setText(e.getMessage() + "");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FeedbackList> call, Throwable t) {
                // A call cancelled by onStop changes nothing on screen and keeps appApi set for
                // onStart. Every other failure shows the connectivity message.
                if (!call.isCanceled()) {
                    appApi = null;
                    studentWiseFeedbackAdapter =new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                    recyclerView.setAdapter(studentWiseFeedbackAdapter);

                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        if (appApi != null) {
            // Cancelling an enqueued call reports through onFailure with isCanceled true, so the
            // handler above leaves the screen as it is.
            appApi.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request cancelled by onStop before it completed is issued again.
        if (appApi != null && appApi.isCanceled()) {
            ApiCall();
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * The toolbar's up arrow finishes the activity, and every item, including that one, is still
     * passed to the default handler.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
