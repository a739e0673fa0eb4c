/*
 * Builds a school channel notice from a title, a message and any uploaded attachments, and posts
 * it under the signed-in admin's identity. The class label reads "all", and the student list, edit
 * and attachment views of the layout start hidden. Attachment and camera taps open
 * MyFileCameraActivity, whose uploaded files come back through onActivityResult into
 * selectedFiles; speech input is appended to the focused field. Send checks both fields, locks the
 * button, fills SendChannelParams and enqueues the call. Success sets RESULT_OK and finishes; each
 * failure that is not a cancel unlocks the button and shows a snackbar.
 */
package ca.elvenix.SmartSchool.schoolchannel.create;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.camera.MyFileCameraActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CreateSchoolChannelResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a notice to the whole school's channel: a title, a message and attachments (picked files
 * or a photo, uploaded before the notice is saved). On success it returns RESULT_OK so the channel
 * list reloads.
 */
public class CreateSchoolChannelActivity extends AppCompatActivity {

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 102;
    /**
     * FILE_REQUEST and CONTENT_REQUEST both come back with an "upload" list and are handled alike;
     * SPEECH_REQUEST carries recognizer results.
     */
    private static final int CONTENT_REQUEST = 1337;
    private static final int FILE_REQUEST = 677;
    private static final int SPEECH_REQUEST = 369;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.txt_NoData)
    TextView txtNoData;
    @BindView(R.id.student_list_viewAnimator)
    ViewAnimator studentListViewAnimator;
    /**
     * title becomes the short message and msg the long message of the notice; both must be
     * non-blank to send.
     */
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.iv_camera_AttachFile)
    ImageView ivCameraAttachFile;
    /**
     * Made unclickable while a post is pending and clickable again on each failure.
     */
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    /**
     * Attachments already uploaded (the file screen uploads before it returns); they are sent with
     * the notice.
     */
    private final List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Replaced by a new adapter on each upload batch.
     */
    private FilesAdapter filesAdapter;
    /**
     * The pending post, kept so onDestroy can cancel it.
     */
    private Call<CreateSchoolChannelResponse> api;

    /**
     * The body of a school channel notice. It has the fields of a SchoolChannelInfoBean that a new
     * notice carries; channelType is SCHOOL.
     */
    @Data
    public static class SendChannelParams implements Serializable {
        private String channelType;
        private String eventNotificationType;
        private String eventNotificationShortMessage;
        private String eventNotificationLongMessage;
        private String eventNotificationStartDate;
        private String eventNotificationEndDate;
        private String eventNotificationStartTime;
        private String eventNotificationEndTime;
        private String timePeriod;
        private String schoolId;
        private String schoolYear;
        private String staffId;
        private String staffEmailId;
        private String staffFirstName;
        private String staffLastName;
        private String staffProfilePic;
        private String createdBy;
        private String createdOn;
        /**
         * sendMessage never sets toIds, so a school notice is sent with this empty list.
         */
        private List<String> toIds = new ArrayList<>();
        /**
         * Set at send time to a copy of selectedFiles.
         */
        private List<FilesBean> files = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_school_channel);
        // Binding must follow setContentView and come before setHeaderInfo, which uses the bound
        // toolbar.
        ButterKnife.bind(this);
        setHeaderInfo();

        // A school notice goes to everyone, so there is no class or student to choose.
        txtClass.setText(getString(R.string.all));
        studentListViewAnimator.setVisibility(View.GONE);
        txtEdit.setVisibility(View.GONE);
        llAttachments.setVisibility(View.GONE);
        // Vertical list with dividers; it stays hidden until the first upload arrives.
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        rvAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Switches the outer animator to its child at index 1.
        parentViewAnimator.setDisplayedChild(1);
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title shows the school name and year when an admin is signed in, and the app name
        // otherwise.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin != null) {
            getSupportActionBar().setTitle(admin.getSchoolName() + " " + admin.getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.school_channel) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick({R.id.iv_SpeechToText, R.id.img_attachment, R.id.iv_camera_AttachFile, R.id.sendfeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_attachment:
                // Both attachment routes open MyFileCameraActivity. The extra chooses gallery or
                // camera mode, and the request code tells onActivityResult which one returned.
                Intent intent = new Intent(this, MyFileCameraActivity.class);
                intent.putExtra("GALLERY_FILE", "GALLERY_FILE");
                startActivityForResult(intent, FILE_REQUEST);
                break;
            case R.id.iv_camera_AttachFile:
                // Below Android 6 the permission needs no runtime request, so the camera opens
                // directly. From 6 on, a denied permission is requested first, and
                // onRequestPermissionsResult opens the camera if it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                } else {
                    openCamera();
                }
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
            case R.id.sendfeedback:
                // An empty title or message is refused before anything is sent.
                if (title.getText().toString().trim().isEmpty()) {
                    title.setError(getString(R.string.enter_title));
                    title.requestFocus();
                } else if (msg.getText().toString().trim().isEmpty()) {
                    msg.setError(getString(R.string.enter_msg));
                    msg.requestFocus();
                } else {
                    sendMessage();
                }
                break;
        }
    }

    private void openCamera() {
        Intent camera = new Intent(this, MyFileCameraActivity.class);
        camera.putExtra("CAMERA_FILE", "CAMERA_FILE");
        startActivityForResult(camera, CONTENT_REQUEST);
    }

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form recognition in the device's default language, with the prompt shown by the
        // recognizer.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, SPEECH_REQUEST);
        } catch (ActivityNotFoundException a) {
            // Without a speech recognizer on the device the start throws, and a toast reports that
            // speech is unsupported.
            Toast.makeText(this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without a signed-in admin nothing is sent and nothing is shown; the button keeps its
        // state.
        if (admin == null) {
            return;
        }
        // The button is locked and made unclickable before the call so a second tap cannot post
        // the notice twice; the failure branches below restore it.
        Utility.lockButton(this, sendfeedback, true);
        sendfeedback.setClickable(false);
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));

        SendChannelParams params = new SendChannelParams();
        params.setChannelType("SCHOOL");
        params.setEventNotificationType("NOTIFICATION");
        // Both fields are trimmed as in the blank check in onViewClicked, so the text that passed
        // that check is the text sent.
        params.setEventNotificationShortMessage(title.getText().toString().trim());
        params.setEventNotificationLongMessage(msg.getText().toString().trim());
        // Start and end are both now and the period is DONOTREPEAT, so the notice is a single
        // event at posting time.
        params.setEventNotificationStartDate(SmartSchoolApp.getInstance().currentDate());
        params.setEventNotificationEndDate(SmartSchoolApp.getInstance().currentDate());
        params.setEventNotificationStartTime(Utility.getCurrentTime());
        params.setEventNotificationEndTime(Utility.getCurrentTime());
        params.setTimePeriod("DONOTREPEAT");
        params.setSchoolId(admin.getSchoolId());
        params.setSchoolYear(admin.getSchoolYear());
        params.setStaffId(admin.getStaffId());
        params.setStaffEmailId(admin.getEmailId());
        params.setStaffFirstName(admin.getFirstName());
        params.setStaffLastName(admin.getLastName());
        params.setStaffProfilePic(admin.getProfilePic());
        // createdBy is the admin's email, the same value as staffEmailId.
        params.setCreatedBy(admin.getEmailId());
        params.setCreatedOn(Utility.getCurrentDate());
        // A copy, so attachments added after this point do not change the body already built.
        params.setFiles(new ArrayList<>(selectedFiles));

        api = SmartSchoolApp.getInstance().getApi().sendMessage(params);
        api.enqueue(new Callback<CreateSchoolChannelResponse>() {
            @Override
            public void onResponse(Call<CreateSchoolChannelResponse> call, Response<CreateSchoolChannelResponse> response) {
                // Progress is hidden and the button unlocked on every response. Only the failure
                // branches restore clickability, since success finishes the screen.
                Utility.hideProgress();
                Utility.lockButton(CreateSchoolChannelActivity.this, sendfeedback, false);
                try {
                    if (response.isSuccessful()) {
                        // HTTP success is not enough: the body's status flag decides. A successful
                        // response with a null body throws here and ends in the catch with the
                        // generic message.
                        if (response.body().isStatus()) {
                            Toast.makeText(CreateSchoolChannelActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            sendfeedback.setClickable(true);
                            Utility.showSnackBar(sendfeedback, response.body().getMessage());
                        }
                    } else {
                        sendfeedback.setClickable(true);
                        // The tag passed here is the one onActivityResult matches on the retry
                        // result, which ties a retry back to this call.
                        APIError error = APIError.parseError(response, CreateSchoolChannelActivity.this, "create_school_channel_message");
                        Utility.showSnackBar(sendfeedback, error.message());
                    }
                } catch (Exception e) {
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(sendfeedback, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CreateSchoolChannelResponse> call, Throwable t) {
                // A cancel from onDestroy arrives here; the check keeps the callback from touching
                // a screen that is going away.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(CreateSchoolChannelActivity.this, sendfeedback, false);
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(sendfeedback, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 285 && resultCode == RESULT_OK) {
            // The error screen asks to repeat the failed call.
            if (data != null && "create_school_channel_message".equals(data.getStringExtra("api"))) {
                // performClick goes through onViewClicked, so a retry reruns the blank checks and
                // rebuilds the body from the current fields.
                sendfeedback.performClick();
            }
        } else if ((requestCode == FILE_REQUEST || requestCode == CONTENT_REQUEST) && resultCode == RESULT_OK && data != null) {
            // Uploaded files arrive as a Serializable list under "upload", and the unchecked cast
            // relies on it holding FilesBean. Each batch is added after the earlier ones and a new
            // adapter shows all of them. An empty or missing list changes nothing.
            List<FilesBean> uploaded = (List<FilesBean>) data.getSerializableExtra("upload");
            if (uploaded != null && uploaded.size() > 0) {
                selectedFiles.addAll(uploaded);
                llAttachments.setVisibility(View.VISIBLE);
                filesAdapter = new FilesAdapter(this);
                rvAttachments.setAdapter(filesAdapter);
                filesAdapter.addItem(selectedFiles);
            }
        } else if (requestCode == SPEECH_REQUEST && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                // The words go to whichever field has focus, after any text already there.
                EditText target = title.hasFocus() ? title : msg;
                String text = target.getText().toString();
                target.setText(text.isEmpty() ? result.get(0) : text + " " + result.get(0));
                target.setSelection(target.getText().toString().length());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults counts as a denial and shows the settings toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, getString(R.string.allow_app_setting), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            // Cancelling makes Retrofit report onFailure with isCanceled true, which that callback
            // skips.
            api.cancel();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as back and leaves without setting a result.
        onBackPressed();
        return true;
    }
}
