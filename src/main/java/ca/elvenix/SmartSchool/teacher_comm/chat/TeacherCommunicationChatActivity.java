/*
 * Shows the message thread of one school communication about a student. onCreate binds the views,
 * sets up a bottom-anchored list and hides the bottom panel, then Init reads the communication and
 * teacher id from the intent and starts a load. ApiCall fetches the thread with Retrofit, marks
 * entries that carry files, reverses the list and hands it to a fresh adapter. parentViewAnimator
 * switches between loading (child 0), the list (child 1) and a text message (child 2). onStop
 * cancels the request and onStart reissues it, while swipe-to-refresh reruns Init.
 */
package ca.elvenix.SmartSchool.teacher_comm.chat;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.viewresponse.model.FileModel;
import ca.elvenix.SmartSchool.viewresponse.model.ReplyCommunicationModel;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunicationResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so the pull gesture on swipeRefreshLayout calls onRefresh.
 */
public class TeacherCommunicationChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound fields are assigned by ButterKnife.bind in onCreate through the generated binding
     * class, so they are usable only after that call.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    /**
     * Child 0 is shown while a load runs, child 1 holds the message list, and child 2 holds
     * txtNoData with an empty, error or server message.
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.send_btn)
    ImageButton sendBtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.retry_btn)
    ImageButton retryBtn;
    @BindView(R.id.childviewAnimator)
    ViewAnimator childviewAnimator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.send_attach)
    ImageButton sendAttach;
    @BindView(R.id.camera_attach)
    ImageButton cameraAttach;

    boolean isVisible = false;
    public static boolean isChatScreenVisible;

    private static final int CAMERA_REQUEST_CODE = 501;
    public static final int FILE_SELECT = 85;
    private static final int REQUEST_CAMERA = 111;
    private String attachmentToUpload;
    private Timer timer;
    private boolean isMessageSend = true;

    List<FileModel> selectedFiles = new ArrayList<>();
    Handler sendMsgHandler = new Handler();
    /**
     * Holds the latest thread request so onStop can cancel it and onStart can detect the
     * cancellation and load again.
     */
    Call<SchoolCommunicationResponse> call;
    Call<ReplyCommunicationModel> replyCall;
    TeacherCommunicationChatAdapter chatAdapter;
    CredentialBean entity;
    /**
     * Result of the last successful load; it is reversed in place before it reaches the adapter.
     */
    List<SchoolCommunication> threadCommBeans;
    /**
     * Communication passed in through the OBJECT extra; it supplies the student id, the message id
     * and the names in the subtitle.
     */
    SchoolCommunication bean;
    /**
     * Intent extra key under which the caller puts the serialized SchoolCommunication.
     */
    public static final String OBJECT = "object";
    private String studentId;
    private String teacherId;
    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors items to the bottom, so the last element of the reversed
        // list sits next to the bottom panel.
        linearLayoutManager.setStackFromEnd(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        bottom.setVisibility(View.GONE);
        // setHeaderInfo must run before Init, because Init calls getSupportActionBar, which only
        // returns the toolbar after setSupportActionBar.
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Runs on create and on every refresh, so it rereads the intent each time; a missing school
     * entity or communication skips the request and stops the refresh spinner.
     */
    private void Init() {
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (getIntent().getExtras() != null) {
            bean = (SchoolCommunication) getIntent().getSerializableExtra(OBJECT);
            teacherId = getIntent().getStringExtra("teacher_id");
            // The ternary covers the whole concatenation, so a null entity yields an empty title
            // instead of "null null".
            getSupportActionBar().setTitle(entity == null ? "" : entity.getSchoolName() + " " + entity.getSchoolYear());
            // Null name parts become empty strings; a first name with no last name gives the first
            // name followed by a space, rendered small through Html.fromHtml.
            getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + (bean.getStudentFirstName() == null ? "" :
                    bean.getStudentFirstName()) + " " + (bean.getStudentLastName() != null ? bean.getStudentLastName() : "") + "</small>"));
            studentId = bean.getStudentId();
            messageId = bean.getMessageId();
        }

        // Both are needed, since entity supplies the school id and bean supplies the message and
        // student ids for the request.
        if (entity != null && bean != null) {

            parentViewAnimator.setDisplayedChild(0);
            ApiCall();
        } else {
            parentViewAnimator.setDisplayedChild(2);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Replaces the call field before enqueueing, so onStop always cancels the newest request;
     * Retrofit delivers the callbacks on the main thread, which allows the direct view updates
     * below.
     */
    private void ApiCall() {
        call = SmartSchoolApp.getInstance().getApi().getThreadCommunications(entity.getSchoolId(), messageId, studentId);
        call.enqueue(new Callback<SchoolCommunicationResponse>() {
            @Override
            public void onResponse(Call<SchoolCommunicationResponse> call, Response<SchoolCommunicationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry a false status, in which case
                        // the server's message is shown instead of the list.
                        if (response.body().isStatus()) {
                            // A new adapter on each successful load makes a refresh replace the
                            // list instead of appending to it.
                            chatAdapter = new TeacherCommunicationChatAdapter(TeacherCommunicationChatActivity.this);
                            recyclerview.setAdapter(chatAdapter);

                            threadCommBeans = response.body().getResult();
                            if (threadCommBeans != null && threadCommBeans.size() > 0) {
                                // Entries whose file list is non-empty are flagged as attachments
                                // before the adapter sees them.
                                for (SchoolCommunication threadComm : threadCommBeans) {
                                    if (threadComm.getFiles() != null && threadComm.getFiles().size() > 0) {
                                        threadComm.setAttachment(true);
                                    }
                                }

                                Collections.reverse(threadCommBeans);
                                chatAdapter.addItem(threadCommBeans, teacherId);

                                parentViewAnimator.setDisplayedChild(1);
                            } else {
                                parentViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            parentViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        // For a non-2xx response, APIError.parseError builds the message from the
                        // error response, tagged "communication_thread".
                        APIError error = APIError.parseError(response, TeacherCommunicationChatActivity.this, "communication_thread");
                        parentViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }
                } catch (Exception e) {
                    parentViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Reached on every path of onResponse, so the refresh spinner always stops here.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<SchoolCommunicationResponse> call, Throwable t) {
                // A request cancelled in onStop leaves the screen unchanged; onStart loads again
                // later.
                if (!call.isCanceled()) {
                    swipeRefreshLayout.setRefreshing(false);
                    parentViewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it closes with the same slide
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Sets the slide transition used when this activity closes.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A load cancelled in onStop is started again when the screen comes back.
        if (call != null && call.isCanceled()) {
            ApiCall();
        }
    }

    @Override
    protected void onStop() {
        // Cancelling makes onFailure run with isCanceled true, which also marks the call for
        // reloading in onStart.
        if (call != null) {
            call.cancel();
        }
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // The spinner is shown at once; it is cleared by the load callbacks or by Init when
        // nothing can be loaded.
        swipeRefreshLayout.setRefreshing(true);
        Init();
    }

}
