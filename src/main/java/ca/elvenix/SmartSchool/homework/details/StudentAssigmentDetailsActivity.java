/*
 * Shows one student's submitted homework to a teacher and lets the teacher grade it, rate it, open
 * a feedback chat or book a meeting. onCreate binds the views, sets up the toolbar, registers two
 * local broadcast receivers and then fills the screen from the
 * SubmittedHomeworkDetailsbyTeacherBean in the launching intent. The rating images and the reject
 * and save buttons all edit that one bean in memory. Only reject or save sends it to the server,
 * and a successful reply closes the screen. The feedback button fetches a conversation, keeps it
 * in results and opens a chat fragment; onBackPressed pops that fragment before the activity
 * itself can close.
 */
package ca.elvenix.SmartSchool.homework.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.CreateAppointmentActivity;
import ca.elvenix.SmartSchool.homework.adapter.NewFilesAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.GetSingleStudentandTeactherCommunicationResponse;
import ca.elvenix.SmartSchool.server.InviteSingleStudentParams;
import ca.elvenix.SmartSchool.server.UpdateSingleSubmittedHomeworkResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.T2TChatFragmentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAssigmentDetailsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Value put under ACTION when the meeting button opens the appointment screen.
     */
    public static final String VIEW = "view";
    /**
     * Intent extra key read in Init for the launch action, and reused as a key when starting the
     * appointment screen.
     */
    public static final String ACTION = "action";
    /**
     * Intent extra key for the serializable homework bean, both read in Init and passed on to the
     * appointment screen.
     */
    public static final String OBJECT = "object";



    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.rvStudentAttachments)
    RecyclerView rvStudentAttachments;
    @BindView(R.id.txt_due_date)
    TextView txt_due_date;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_month)
    TextView txt_month;
    @BindView(R.id.et_title)
    TextView et_title;
    /**
     * The homework text is HTML, so it is rendered in a WebView rather than a TextView.
     */
    @BindView(R.id.txt_desc_value)
    WebView txtDescValue;
    /**
     * Holds the score; whatever it shows when reject or save is tapped becomes the score sent to
     * the server.
     */
    @BindView(R.id.enter_marks)
    EditText enter_marks;
    @BindView(R.id.btn_reject)
    Button btn_reject;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_meeting)
    Button btn_meeting;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.chk_A)
    ImageView chk_A;
    @BindView(R.id.chk_B)
    ImageView chk_B;
    @BindView(R.id.chk_C)
    ImageView chk_C;
    @BindView(R.id.chk_D)
    ImageView chk_D;
    @BindView(R.id.btn_feedback)
    Button btn_feedback;
    /**
     * Shows the current rating word, set from the bean on load and replaced when a rating image is
     * tapped.
     */
    @BindView(R.id.txt_badge)
    TextView txt_badge;

    @BindView(R.id.txt_student_Grade)
    TextView txt_student_Grade;
    @BindView(R.id.txt_stu_name)
    TextView txt_stu_name;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Container for the chat fragment; shown by the feedback button and hidden again when
     * onBackPressed pops the fragment.
     */
    @BindView(R.id.fragment_layout)
    RelativeLayout fragment_layout;

    @BindView(R.id.txt_date_month)
    TextView txt_date_month;
    @BindView(R.id.txt_name)
    TextView txt_name;

    private String id;
    private String homeWorkType;
    /**
     * Refers to the adapter Init built last: the submitted-files adapter when the student sent
     * files, otherwise the shared-files adapter.
     */
    private NewFilesAdapter filesAdapter;

    private Call<UpdateSingleSubmittedHomeworkResponse> updateSingleStudentHomeWork;

    /**
     * The homework under review: loaded from the intent, edited by the rating and status clicks,
     * and replaced by the server's copy after a successful update.
     */
    SubmittedHomeworkDetailsbyTeacherBean entity;
    private String classId;
    private String gradeId;
    String action;
    private String gradeName;
    private String className;
    @BindView(R.id.llStudentAttachments)
    LinearLayout llStudentAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    private Call<GetSingleStudentandTeactherCommunicationResponse> StudentAssingmentchatcall;
    /**
     * Conversation returned by the feedback request, null until feedback is opened; its groupId is
     * copied into the bean as the conversation id.
     */
    InviteSingleStudentParams results;
    /**
     * Backing lists handed to the adapters; each is cleared before Init refills it.
     */
    private List<FilesBean> teacherFiles = new ArrayList<>();
    private List<FilesBean> studentFiles = new ArrayList<>();

    public static final String CHATOBJECT = "chatobject";

    private BroadcastReceiver mReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }

    };

    /**
     * Receives download results carrying the local file, its link and its extension, and tells the
     * attachment adapters which file now exists on the device.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            File downloadFile = (File) intent.getSerializableExtra("FILE");
            String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
            String extension = (String) intent.getExtras().get("EXTENSION");
            Log.e("FILE_STATUS", "onReceive: " + downloadLink);
            // All three values are needed to update a row, so a broadcast that lacks the file or
            // the extension changes nothing.
            if (filesAdapter != null && downloadFile != null && extension != null) {
                filesAdapter.updateFileStatus(downloadLink, downloadFile, extension);
                // When the student submitted files, filesAdapter belongs to the student list, so
                // the teacher list's own adapter is updated too. The identity check avoids
                // updating one adapter twice when both lists share it.
                if (rvAttachments.getAdapter() instanceof NewFilesAdapter && rvAttachments.getAdapter() != filesAdapter) {
                    ((NewFilesAdapter) rvAttachments.getAdapter()).updateFileStatus(downloadLink, downloadFile, extension);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_assigment_details);
        // Views must be bound before setHeaderInfo and Init use the toolbar and fields.
        ButterKnife.bind(this);
        setHeaderInfo();
        // Both receivers are registered before Init and removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReloadReceiver, new IntentFilter("reload_reciver"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver, new IntentFilter("file_status_receiver"));
        Init();

    }

    /**
     * Builds the chat fragment and places it in the hw_chatfragment container. With null results
     * the fragment gets no arguments.
     */
    public void initializeChatScreen(InviteSingleStudentParams results) {
        T2TChatFragmentInfo chatFragmentInfo = new T2TChatFragmentInfo();
        if (results != null) {
            Bundle bundle = new Bundle();
            // Flag argument whose key and value are both ASSIGNMENT_FRAGMENT, sent alongside the
            // whole conversation object.
            bundle.putString("ASSIGNMENT_FRAGMENT", "ASSIGNMENT_FRAGMENT");
            bundle.putSerializable("assignmentobject", results);
            // The fragment opens and sends to the thread its groupId argument names.
            bundle.putString("groupId", results.getGroupId());
            chatFragmentInfo.setArguments(bundle);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.hw_chatfragment, chatFragmentInfo);
        // This back stack entry is what onBackPressed counts to detect an open chat and pop it.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * The title is the admin's school name and the subtitle is the details label in small HTML
     * text. The navigation arrow goes through onBackPressed, so it closes an open chat first.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_hw_details) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the bean and labels from the intent and fills the views. Without extras, or with a
     * null bean, the views keep their layout defaults.
     */
    private void Init() {
        if (getIntent().getExtras() != null) {
            entity = (SubmittedHomeworkDetailsbyTeacherBean) getIntent().getSerializableExtra(OBJECT);
            action = getIntent().getStringExtra(ACTION);
            gradeName = getIntent().getStringExtra("grade_name");
            className = getIntent().getStringExtra("class_name");
        }
        if (entity != null) {
            et_title.setText(entity.getTitle());
            // JavaScript is turned off before the homework HTML is loaded.
            txtDescValue.getSettings().setJavaScriptEnabled(false);
            txtDescValue.loadDataWithBaseURL("", entity.getHwAssignment(), "text/html", "UTF-8", "");
            id = entity.getId();
            // The assigned date arrives as year-month-day and is shown as day, short month name
            // and year.
            txt_date.setText(DateFunction.ConvertDate(entity.getHwAssignedDate(), "yyyy-MM-dd", "dd MMM yyyy"));
            // The due date is shown exactly as received, without conversion.
            txt_due_date.setText(entity.getHwDueDate());
            enter_marks.setText(entity.getHwScore());
            // The marks field and the four rating images are set clickable and focusable.
            enter_marks.setClickable(true);
            enter_marks.setFocusableInTouchMode(true);
            chk_A.setClickable(true);
            chk_A.setFocusable(true);
            chk_B.setClickable(true);
            chk_B.setFocusable(true);
            chk_C.setClickable(true);
            chk_C.setFocusable(true);
            chk_D.setClickable(true);
            chk_D.setFocusable(true);
            txt_badge.setText(entity.getHwRating());
            // The name is shown as the first name, a dot, then the last name.
            txt_stu_name.setText(entity.getStudentDetails().getFirstName() + "." + entity.getStudentDetails().getLastName());
            // Shows the grade id and then the class id in parentheses; the ids are used here, not
            // the gradeName and className extras.
            txt_student_Grade.setText(entity.getStudentDetails().getGradeId() + "(" + entity.getStudentDetails().getClassId() + ")");


            // Shared files get one adapter set on both lists. If the student sent no files, the
            // student list keeps this adapter, but its container is hidden below.
            if (entity.getSharedFiles() != null && entity.getSharedFiles().size() > 0) {
                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                rvStudentAttachments.setLayoutManager(new LinearLayoutManager(this));
                 filesAdapter = new NewFilesAdapter(this, true);
                rvAttachments.setAdapter(filesAdapter);
                rvStudentAttachments.setAdapter(filesAdapter);
                teacherFiles.clear();

                if (entity.getSharedFiles() != null && entity.getSharedFiles().size() > 0) {
                    teacherFiles.addAll(entity.getSharedFiles());
                    // Each file with a slash in its path and a creation time overwrites txt_month,
                    // so the last such file decides the date shown. For example, with three
                    // matching files, the third one's date is displayed.
                    for (FilesBean filesBean: entity.getSharedFiles())
                    {
                        if(filesBean.getFilePath().contains("/"))
                        {
                            if(filesBean.getCreatedOn() !=null)
                            {
                                txt_month.setText( DateFunction.ConvertDate(filesBean.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
                            }
                        }
                    }

                }
                filesAdapter.addItem(teacherFiles);
            } else {
                llAttachments.setVisibility(View.GONE);
            }

            // Submitted files get their own adapter. It replaces the shared adapter on the student
            // list and becomes filesAdapter.
            if (entity.getSubmittedFiles() != null && entity.getSubmittedFiles().size() > 0)
            {
                rvStudentAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesAdapter = new NewFilesAdapter(this, true);
                rvStudentAttachments.setAdapter(filesAdapter);
                studentFiles.clear();
                if (entity.getSubmittedFiles() != null && entity.getSubmittedFiles().size() > 0) {
                    studentFiles.addAll(entity.getSubmittedFiles());

                    for (FilesBean filesBean: entity.getSubmittedFiles())
                    {
                        if(filesBean.getFilePath().contains("/"))
                        {
                            // Same rule as the shared files: the last file with a slash in its
                            // path sets txt_date_month from its createdOn timestamp.
                            txt_date_month.setText(DateFunction.ConvertDate(filesBean.getCreatedOn(),"yyyy-MM-dd'T'HH:mm:ss","dd MMM yyyy"));
                        }
                    }
                }
                filesAdapter.addItem(studentFiles);
            } else {
                llStudentAttachments.setVisibility(View.GONE);
            }

        }

    }

    /**
     * A single click handler for every button. Reject and save set the submit status and then send
     * the bean. The rating images change only the badge and the local bean, so a rating reaches
     * the server only through a later reject or save.
     */
    @OnClick({R.id.btn_feedback, R.id.btn_meeting, R.id.btn_cancel, R.id.btn_reject, R.id.btn_save, R.id.chk_A, R.id.chk_B, R.id.chk_C, R.id.chk_D})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                // The container is shown at once, but the chat fragment appears only after the
                // request returns.
                studentAssingmentChatApiCall();
                fragment_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_meeting:
                // Opens the appointment screen with the current bean, including any rating changes
                // not yet saved.
                submittedStudentDetailsActivity(entity);
                break;
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_reject:
                if (entity != null) {
                    entity.setHwSubmitStatus("REJECTED");
                }
                UpdateSingleStudentHomeWork();
                break;
            case R.id.btn_save:
                if (entity != null) {
                    entity.setHwSubmitStatus("APPROVED");
                }
                UpdateSingleStudentHomeWork();
                break;
            case R.id.chk_A:
                txt_badge.setText("EXCELLENT");
                if (entity != null) {
                    entity.setHwRating("EXCELLENT");
                }
                break;
            case R.id.chk_B:
                txt_badge.setText("GOOD");
                if (entity != null) {
                    entity.setHwRating("GOOD");
                }
                break;
            case R.id.chk_C:
                txt_badge.setText("FAIR");
                if (entity != null) {
                    entity.setHwRating("FAIR");
                }
                break;
            case R.id.chk_D:
                txt_badge.setText("POOR");
                if (entity != null) {
                    entity.setHwRating("POOR");
                }
                break;
        }
    }

    /**
     * Back closes the chat fragment first and hides its container. Only with an empty back stack
     * does the activity finish with a slide animation.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            fragment_layout.setVisibility(View.GONE);
            return;
        }
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers registered in onCreate so they do not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReloadReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Copies the marks field into the bean, sends it, and finishes the activity when the server
     * reports success. Otherwise it shows the server's message or a generic one in a snackbar.
     * With a null entity no request is made.
     */
    private void UpdateSingleStudentHomeWork() {


        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));

        if (entity != null) {
            // The score sent is whatever the marks field shows: the loaded score or the value
            // the teacher typed.
            entity.setHwScore(enter_marks.getText().toString());

            updateSingleStudentHomeWork = SmartSchoolApp.getInstance().getApi().updateSingleStudentHomeWork(entity);
            updateSingleStudentHomeWork.enqueue(new Callback<UpdateSingleSubmittedHomeworkResponse>() {
                @Override
                public void onResponse(Call<UpdateSingleSubmittedHomeworkResponse> call, Response<UpdateSingleSubmittedHomeworkResponse> response) {

                    Utility.hideProgress();

                    // Any exception while reading the response, such as a missing body, ends in
                    // the generic something-wrong snackbar.
                    try {
                        if (response.isSuccessful()) {
                            // HTTP success alone is not enough; the body's status flag must also
                            // be true.
                            if (response.body().isStatus()) {

                                // The server's copy replaces the local bean, and the conversation
                                // id from an earlier feedback call is applied to it again.
                                entity = response.body().getResult();

                                if (entity != null && results != null && results.getGroupId() != null) {
                                    entity.setConversationId(results.getGroupId());
                                }

                                Toast.makeText(StudentAssigmentDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Utility.showSnackBar(rvAttachments, response.body().getMessage());
                            }
                        } else {
                            // Error responses are parsed by APIError under the update_homework
                            // tag.
                            APIError error = APIError.parseError(response, StudentAssigmentDetailsActivity.this, "update_homework");
                            Utility.showSnackBar(rvAttachments, error.message());

                        }
                    } catch (Exception e) {
                        Utility.showSnackBar(rvAttachments, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<UpdateSingleSubmittedHomeworkResponse> call, Throwable t) {
                    // A cancelled call leaves the progress dialog and the screen untouched; any
                    // other failure is reported as no connection.
                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                        Utility.showSnackBar(rvAttachments, "Not Connected! Please check your internet connection.");
                        System.out.println(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Requests the feedback conversation for this homework, school, school year, staff member and
     * student profile, read straight from the bean, so Init must have loaded it. A true status
     * with a result is stored, linked to the bean and opened as a chat; any other reply shows "No
     * feedback found.".
     */
    private void studentAssingmentChatApiCall() {
        StudentAssingmentchatcall = SmartSchoolApp.getInstance().getApi().feedbackforhomework(entity.getHomeWorkId(), entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId(), entity.getStudentDetails().getProfileId());
        StudentAssingmentchatcall.enqueue(new Callback<GetSingleStudentandTeactherCommunicationResponse>() {
            @Override
            public void onResponse(Call<GetSingleStudentandTeactherCommunicationResponse> call, Response<GetSingleStudentandTeactherCommunicationResponse> response) {
                try {
                    Utility.hideProgress();
                    if (response.body().isStatus()) {
                        Utility.hideProgress();
                        if (response.body().getResult() != null) {
                            // Kept in the field so a later save or reject can copy its groupId
                            // onto the server's returned bean.
                            results = response.body().getResult();

                            if (entity != null && results != null && results.getGroupId() != null) {
                                entity.setConversationId(results.getGroupId());
                            }

                            // Opened only after results is set, so the fragment always receives
                            // the conversation arguments on this path.
                            initializeChatScreen(results);
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(StudentAssigmentDetailsActivity.this, "No feedback found.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Utility.hideProgress();
                        Toast.makeText(StudentAssigmentDetailsActivity.this, "No feedback found.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentAssigmentDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSingleStudentandTeactherCommunicationResponse> call, Throwable t) {
                if (StudentAssigmentDetailsActivity.this != null) {
                    Utility.hideProgress();
                    Utility.error(StudentAssigmentDetailsActivity.this, "Not Connected! Please check your internet connection.");
                }

            }
        });
    }

    /**
     * Opens the appointment screen in view mode with the given bean; a null bean does nothing.
     */
    public void submittedStudentDetailsActivity(SubmittedHomeworkDetailsbyTeacherBean submittedHomeworkDetailsbyTeacherBean) {
        if (submittedHomeworkDetailsbyTeacherBean != null) {
            Intent intent = new Intent(this, CreateAppointmentActivity.class)
                    .putExtra(ACTION, VIEW)
                    .putExtra(OBJECT, submittedHomeworkDetailsbyTeacherBean);
            startActivity(intent);
            this.overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }
}
