/*
 * Shows one message thread between a staff member and a student's parent, lets the staff member
 * reply with text, picked files or a camera photo, and caches the thread for offline display. The
 * SchoolCommunication passed in the intent supplies the school, message and student ids. ApiCall
 * fetches the thread, reverses it into a fresh ChatAdapter and switches parentViewAnimator between
 * child 0 while loading, 1 for the list and 2 for an empty or error message. Attachments are
 * queued in selectedFiles and uploaded one at a time by uploadRunnable, and their server paths are
 * gathered in files and sent together as one reply. onStop cancels in-flight calls and onStart
 * restarts a cancelled load, and while the screen is resumed a push broadcast can switch it to
 * another thread.
 */
package ca.elvenix.SmartSchool.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.chat.adapter.ChatAdapter;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.offline.chat.ChatDataHolder;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.model.FileModel;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;
import ca.elvenix.SmartSchool.viewresponse.model.ReplyCommunicationModel;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunicationResponse;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so that a swipe-down gesture on swipeRefreshLayout calls onRefresh.
 */
public class ChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stays null until a load or the offline cache fills the list; replyCommunication reloads the
     * thread only once this is set.
     */
    ChatAdapter chatAdapter;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.send_btn)
    ImageButton sendBtn;
    @BindView(R.id.send_attach)
    ImageButton sendAttach;
    @BindView(R.id.camera_attach)
    ImageButton cameraAttach;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.retry_btn)
    ImageButton retryBtn;
    @BindView(R.id.childviewAnimator)
    ViewAnimator childviewAnimator;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    /**
     * Admin credentials taken from the app singleton; when this is null, Init shows the error
     * child and skips the load.
     */
    CredentialBean entity;
    /**
     * The thread passed in the intent under OBJECT. Replies copy their ids, class, grade, title
     * and names from it, so every reply path depends on it being non-null.
     */
    SchoolCommunication bean;
    boolean isVisible = false;

    /**
     * Set from bean in Init and replaced by the push broadcast receiver; ApiCall sends these two
     * ids, not bean's, to the server.
     */
    private String messageId;
    private String studentId;

    /**
     * Intent extra key under which the caller must put the SchoolCommunication that Init reads.
     */
    public static final String OBJECT = "object";
    /**
     * Kept in a field so onStop can cancel the reply request.
     */
    Call<ReplyCommunicationModel> replyCall;
    /**
     * Holds only the latest thread load; each ApiCall replaces it, and onStart checks it to see
     * whether onStop cancelled a load.
     */
    Call<SchoolCommunicationResponse> call;
    List<SchoolCommunication> threadCommBeans;
    /**
     * Request code for the file picker; its result arrives in onActivityResult.
     */
    public static final int FILE_SELECT = 85;
    /**
     * Local files still waiting to upload. The head entry is the one uploading or about to upload,
     * and it is removed only when its upload succeeds.
     */
    List<FileModel> selectedFiles = new ArrayList<>();
    /**
     * Server paths of finished uploads, attached to the next reply. Sending plain text clears it
     * first, so a text reply never carries old paths.
     */
    List<FilesBean> files = new ArrayList<>();
    private Timer timer;
    /**
     * Server path of the most recent successful upload.
     */
    private String attachmentToUpload;
    /**
     * Request code for the runtime camera permission, handled in onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 501;
    /**
     * Request code for the camera capture, handled in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 111;

    /**
     * Created with no looper argument while the activity is built on the main thread, so
     * uploadRunnable runs on the main thread alongside the Retrofit callbacks that change
     * isMessageSend and selectedFiles.
     */
    Handler sendMsgHandler = new Handler();
    private boolean isMessageSend = true;
    /**
     * Static so other code can check whether a chat screen is in the foreground without an
     * instance; it is true only between onResume and onPause.
     */
    public static boolean isChatScreenVisible;


    /**
     * Uploads the picked files one at a time. isMessageSend is the gate: this loop starts an
     * upload only when it is true, and a finished upload sets it back to true. Only a successful
     * upload drops the head of selectedFiles, and a failed one stops the loop. With three files,
     * each upload starts on a later one-second tick than
     * the one before.
     */
    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                // only start the next upload once the previous one has finished
                if (isMessageSend) {
                    isMessageSend = false;
                    // The head is passed but stays in the queue, so a tick that comes before the
                    // upload finishes sees the closed gate and just waits.
                    UploadFile(selectedFiles.get(0).getPath());
                    sendMsgHandler.postDelayed(this, 1000);
                } else {
                    // an upload is still running, check again later
                    sendMsgHandler.postDelayed(uploadRunnable, 1000);
                }
            } else {
                // An empty queue means every upload succeeded. The buttons are re-enabled, the
                // ticking stops and a single reply goes out carrying all collected paths. A failed
                // upload removes the callbacks instead, so this branch is never reached after a
                // failure.
                sendAttach.setEnabled(true);
                cameraAttach.setEnabled(true);
                sendMsgHandler.removeCallbacks(this);
                replyCommunication(true);
            }
        }
    };

    /**
     * Registered in onCreate for the "reload_reciver" action and unregistered in onDestroy, so it
     * lives as long as the activity; its onReceive body is empty.
     */
    private BroadcastReceiver mReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        // register the receiver for reload events
        LocalBroadcastManager.getInstance(this).registerReceiver(mReloadReceiver,
                new IntentFilter("reload_reciver"));


        // stackFromEnd anchors the rows to the bottom of the list, so after the reversal in
        // ApiCall the last item sits just above the input bar.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        recyclerview.setLayoutManager(layoutManager);
        setHeaderInfo();


        // Runs after ButterKnife.bind and setHeaderInfo because it writes to the action bar and
        // the bound views.
        Init();

    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Also called from onRefresh, so a refresh re-reads the intent and puts back the intent's
     * message and student ids, undoing any switch made by a push broadcast.
     */
    private void Init() {
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (getIntent().getExtras() != null) {
            bean = (SchoolCommunication) getIntent().getSerializableExtra(OBJECT);
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
            // The student's name is wrapped in an HTML small tag so the subtitle renders smaller
            // than the school-name title.
            getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + bean.getStudentFirstName() + " " + bean.getStudentLastName() + "</small>"));
            studentId = bean.getStudentId();
            messageId = bean.getMessageId();
            // Resets the stored unread badge count for this message id to zero once the thread is
            // opened.
            BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(this, 0, messageId);

        }

        // Both the credentials and the intent thread are needed to build the request. Otherwise
        // child 2 is shown and the spinner that onRefresh may have started is stopped here,
        // because no callback will stop it.
        if (entity != null && bean != null) {
            parentViewAnimator.setDisplayedChild(0);
            ApiCall();
        } else {
            parentViewAnimator.setDisplayedChild(2);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches the thread for the current messageId and studentId. Callbacks run on the main
     * thread, so they touch views directly.
     */
    private void ApiCall() {

        call = SmartSchoolApp.getInstance().getApi().getThreadCommunications(entity.getSchoolId(), messageId, studentId);
        call.enqueue(new Callback<SchoolCommunicationResponse>() {
            @Override
            public void onResponse(Call<SchoolCommunicationResponse> call, Response<SchoolCommunicationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A new adapter is made on each successful load, so a reload replaces
                            // the list rather than appending to it.
                            chatAdapter = new ChatAdapter(ChatActivity.this);
                            recyclerview.setAdapter(chatAdapter);

                            threadCommBeans = response.body().getResult();
                            if (threadCommBeans != null && threadCommBeans.size() > 0) {

                                // Marks each message that has at least one file so the adapter can
                                // treat it as an attachment row.
                                for (SchoolCommunication schoolCommunication : threadCommBeans) {
                                    if (schoolCommunication.getFiles() != null
                                            && schoolCommunication.getFiles().size() > 0) {
                                        schoolCommunication.setAttachment(true);
                                    }
                                }
                                // Reverses the server order before display. For example [A, B, C]
                                // becomes [C, B, A], and with stackFromEnd A ends up at the
                                // bottom.
                                Collections.reverse(threadCommBeans);
                                chatAdapter.addItem(threadCommBeans);
                                // Stops a scroll a sent reply started before this reload, which
                                // would pull the list back up to the row that was last then.
                                recyclerview.scrollToPosition(threadCommBeans.size() - 1);
                                parentViewAnimator.setDisplayedChild(1);

                                // Cached under the intent thread's message id, not the messageId
                                // field, so a thread reached through a push broadcast is saved
                                // under the original id.
                                addDataForOfflineUse(threadCommBeans, bean.getMessageId());

                            } else {
                                parentViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            parentViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        // Tagged "communication_thread", the same string onReload matches to run
                        // this load again.
                        APIError error = APIError.parseError(response, ChatActivity.this, "communication_thread");
                        parentViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }
                } catch (Exception ex) {
                    parentViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    ex.printStackTrace();
                }
                // Placed after every branch so the spinner stops whichever way the response is
                // handled.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<SchoolCommunicationResponse> call, Throwable t) {
                // A call cancelled by onStop lands here too; it is ignored so the error screen is
                // not shown and onStart can reload quietly.
                if (!call.isCanceled()) {
                    swipeRefreshLayout.setRefreshing(false);

                    parentViewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());

                    // Overrides the error child with the cached copy of the thread when one
                    // exists; with no cache, the message above stays.
                    getDataForOfflineUse(bean.getMessageId());
                }
            }
        });
    }

    /**
     * Stores the loaded thread through ChatDataHolder so getDataForOfflineUse can show it when
     * there is no network.
     */
    private void addDataForOfflineUse(List<SchoolCommunication> threadCommBeans, String messageId) {
        ChatDataHolder.saveChat(this, threadCommBeans, messageId);
    }

    /**
     * Shows the cached thread in a new adapter, without reversing it, because it was saved after
     * the reversal.
     */
    private void getDataForOfflineUse(String messageId) {
        List<SchoolCommunication> threadCommBeans = ChatDataHolder.getChat(this, messageId);
        if (threadCommBeans != null && threadCommBeans.size() > 0) {
            chatAdapter = new ChatAdapter(ChatActivity.this);
            recyclerview.setAdapter(chatAdapter);
            chatAdapter.addItem(threadCommBeans);
            parentViewAnimator.setDisplayedChild(1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Plays a slide-out-to-the-right animation for the screen being closed.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @OnClick({R.id.btn_refresh_chat, R.id.send_btn, R.id.retry_btn, R.id.send_attach, R.id.camera_attach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh_chat:
                onRefresh();
                break;
            case R.id.send_btn:
                // Blank text is ignored. The cleared files list makes replyCommunication send text
                // only.
                if (!editText.getText().toString().isEmpty()) {
                    files.clear();
                    replyCommunication(false);
                }
                break;
            case R.id.send_attach:
                // The picker returns its chosen files under the "upload" extra, handled in
                // onActivityResult with FILE_SELECT.
                startActivityForResult(new Intent(this, FileSelectionActivity.class), FILE_SELECT);
                break;
            case R.id.camera_attach:
                // Runtime permission checks apply only from Android 6.0; on older versions the
                // permission is granted at install time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else
                        cameraIntent();
                } else
                    cameraIntent();
                break;
        }
    }

    /**
     * No output URI is given, so the camera app returns only a small thumbnail Bitmap in the
     * "data" extra, which onActivityResult reads.
     */
    private void cameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    // sends the reply to the API
    private void replyCommunication(boolean isAttachment) {
        // Child 1 is shown while the request runs. Every callback path except a cancelled failure
        // switches back to child 0.
        childviewAnimator.setDisplayedChild(1);
        SchoolCommunication entity = new SchoolCommunication();
        entity.setClassId(bean.getClassId());
        entity.setGradeId(bean.getGradeId());
        entity.setMessage(editText.getText().toString());
        entity.setMessageId(bean.getMessageId());
        entity.setSchoolId(bean.getSchoolId());
        entity.setSchoolYear(bean.getSchoolYear());
        entity.setStudentId(bean.getStudentId());
        entity.setCommType(bean.getCommType());
        entity.setCreatedDate(Utility.getCurrentDate());

        entity.setStudentId(bean.getStudentId());
        entity.setStudentFirstName(bean.getStudentFirstName());
        entity.setStudentLastName(bean.getStudentLastName());
        entity.setStaffProfilePic(bean.getStudentProfilePic() == null ? "" : bean.getStudentProfilePic());
        entity.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        entity.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        entity.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic() != null ? SmartSchoolApp.getInstance().getAdmin().getProfilePic() : "");
        entity.setTeacherId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        entity.setFrom(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        entity.setTitle(bean.getTitle());
        // Replies from this screen are always addressed to the parent.
        entity.setRecipient("PARENT");

        // Only each file's server path is copied into fresh beans, so the request carries paths
        // and nothing else from the upload results.
        if (files != null && files.size() > 0) {
            List<FilesBean> filesBeans = new ArrayList<>();
            for (FilesBean filesBean : files) {
                FilesBean fleBean = new FilesBean();
                fleBean.setFilePath(filesBean.getFilePath());
                filesBeans.add(fleBean);
            }
            entity.setFiles(filesBeans);
        }

        replyCall = SmartSchoolApp.getInstance().getApi().replyCommunication(entity);
        replyCall.enqueue(new Callback<ReplyCommunicationModel>() {
            @Override
            public void onResponse(Call<ReplyCommunicationModel> call, Response<ReplyCommunicationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            SchoolCommunication chat = new SchoolCommunication();
                            chat.setMessage(editText.getText().toString());
                            chat.setFrom(SmartSchoolApp.getInstance().getAdmin().getStaffId());
                            chat.setCreatedDate(SmartSchoolApp.getInstance().currentDate());
                            chat.setAttachment(isAttachment);
                            if (files != null && files.size() > 0) {
                                chat.setFiles(files);
                                files.clear();
                            }

                            // A successful reply reloads the whole thread from the server rather
                            // than inserting the local object, so the list shows what the server
                            // stored.
                            if (chatAdapter != null) {
                                recyclerview.smoothScrollToPosition(chatAdapter.getItemCount());
                                ApiCall();
                            }
                            // The draft is cleared only on success, so after a failure the text
                            // stays for another try.
                            editText.getText().clear();

                        } else {
                            Utility.showSnackBar(recyclerview, response.body().getMessage());
                        }
                    } else {
                        // Tagged "reply_communication_thread", which onReload maps to clicking
                        // send again.
                        APIError error = APIError.parseError(response, ChatActivity.this, "reply_communication_thread");
                        Utility.showSnackBar(recyclerview, error.message());
                    }

                } catch (Exception ex) {
                    Utility.showSnackBar(recyclerview, getString(R.string.somethingwrong));
                    ex.printStackTrace();
                }
                childviewAnimator.setDisplayedChild(0);
            }

            @Override
            public void onFailure(Call<ReplyCommunicationModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    childviewAnimator.setDisplayedChild(0);
                    Utility.showSnackBar(recyclerview, "Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });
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
        // Cancelling makes the pending callbacks' onFailure see isCanceled and return without
        // touching the views.
        if (call != null) {
            call.cancel();
        }
        if (replyCall != null) {
            replyCall.cancel();
        }
        super.onStop();
    }

    /**
     * While the screen is resumed, a push for a thread switches the ids to the broadcast's values
     * and reloads.
     */
    private BroadcastReceiver mViewnRespondThreadPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                studentId = intent.getStringExtra("studentId");
                messageId = intent.getStringExtra("messageId");
                ApiCall();
            }
        }
    };

    @Override
    protected void onResume() {
        // Visibility flags are set before the push receiver is registered, and they are cleared in
        // onPause when it is removed.
        isVisible = true;
        isChatScreenVisible = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(mViewnRespondThreadPushNotificationReceiver,
                new IntentFilter("view_respond_thread_push_notification_broadcast"));
        super.onResume();
    }

    @Override
    protected void onPause() {
        isVisible = false;
        isChatScreenVisible=false;
        // Unregistered here, matching onResume, so pushes are handled only while the screen is in
        // the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mViewnRespondThreadPushNotificationReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReloadReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 285 passes its "api" extra to onReload, which chooses between
        // reloading and resending.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == FILE_SELECT && resultCode == RESULT_OK) {
            ArrayList<File> list = (ArrayList<File>) data.getSerializableExtra("upload");
            // A new pick replaces any queue left from an earlier failed batch, along with its
            // uploaded paths.
            selectedFiles.clear();
            files.clear();
            if (list != null && list.size() > 0) {
                for (File file : list) {
                    // The display name is the text after the last slash; for
                    // "/sdcard/Download/a.jpg" it is "a.jpg".
                    selectedFiles.add(new FileModel(file.toString().substring(file.toString().lastIndexOf("/") + 1),
                            file.getAbsolutePath()));

                }
                // The first tick runs after 100 ms; later ticks follow every second until the
                // queue empties or an upload fails.
                sendMsgHandler.postDelayed(uploadRunnable, 100);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Bundle extras = data != null ? data.getExtras() : null;
            Bitmap imageBitmap = null;
            if (extras != null) {
                imageBitmap = (Bitmap) extras.get("data");
            }
            // A camera app that returns no thumbnail sends nothing.
            if (imageBitmap != null) {
                // The thumbnail is first saved into the shared image store, then its file path is
                // looked up so it can be uploaded like a picked file.
                Uri tempUri = getImageUri(this, imageBitmap);
                File file = new File(getRealPathFromURI(tempUri));
                String filePath = file.toString();
                System.out.println(file);
                selectedFiles.clear();
                files.clear();
                // The photo becomes a one-item queue, so uploadRunnable uploads it and then sends
                // the reply.
                selectedFiles.add(new FileModel(filePath.substring(filePath.lastIndexOf("/") + 1), filePath));
                sendMsgHandler.postDelayed(uploadRunnable, 100);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts the Bitmap into MediaStore's image collection with the title "Title" and returns the
     * content URI string parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the Uri, which holds
     * the file-system path of the stored image.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Uploads one file as multipart under the form field "file", named after the original file.
     * Buttons stay disabled until the queue empties or an upload fails.
     */
    private void UploadFile(String path) {
        sendAttach.setEnabled(false);
        cameraAttach.setEnabled(false);
        childviewAnimator.setDisplayedChild(1);
        File file = new File(path);
        File compressedImageFile = null;
        try {
            // Compressor writes a smaller copy. If it throws, the original file is uploaded
            // instead.
            compressedImageFile = new Compressor(this).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            compressedImageFile = file;
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The school id comes from Utility.getSchoolInfo, not from entity or bean.
        Call<ImageUpload> call = SmartSchoolApp.getInstance().getApi().upload(body, Utility.getSchoolInfo().getSchoolId());
        call.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        // On success the path is appended to files and the head is dropped, then
                        // the gate reopens so the next tick uploads the next file or sends the
                        // reply.
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                attachmentToUpload = response.body().getResult().getFilePath();
                                System.out.println(attachmentToUpload);
                                FilesBean filesBean = new FilesBean();
                                filesBean.setFilePath(attachmentToUpload);
                                files.add(filesBean);

                                if (selectedFiles != null && selectedFiles.size() > 0) {
                                    selectedFiles.remove(0);
                                }
                                isMessageSend = true;
                            } else {
                                // Every failure path reopens the gate, stops the loop, restores
                                // the buttons and input view and shows a toast. The remaining
                                // files stay queued but no reply is sent; the next pick clears
                                // them.
                                isMessageSend = true;
                                sendMsgHandler.removeCallbacks(uploadRunnable);
                                sendAttach.setEnabled(true);
                                cameraAttach.setEnabled(true);
                                childviewAnimator.setDisplayedChild(0);
                                Toast.makeText(ChatActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            isMessageSend = true;
                            sendMsgHandler.removeCallbacks(uploadRunnable);
                            sendAttach.setEnabled(true);
                            cameraAttach.setEnabled(true);
                            childviewAnimator.setDisplayedChild(0);
                            Toast.makeText(ChatActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        isMessageSend = true;
                        sendMsgHandler.removeCallbacks(uploadRunnable);
                        sendAttach.setEnabled(true);
                        cameraAttach.setEnabled(true);
                        childviewAnimator.setDisplayedChild(0);
                        Toast.makeText(ChatActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    isMessageSend = true;
                    sendMsgHandler.removeCallbacks(uploadRunnable);
                    sendAttach.setEnabled(true);
                    cameraAttach.setEnabled(true);
                    childviewAnimator.setDisplayedChild(0);
                    e.printStackTrace();
                    Toast.makeText(ChatActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                isMessageSend = true;
                sendMsgHandler.removeCallbacks(uploadRunnable);
                sendAttach.setEnabled(true);
                cameraAttach.setEnabled(true);
                childviewAnimator.setDisplayedChild(0);
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(ChatActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * "communication_thread" reloads the thread with the spinner showing.
     * "reply_communication_thread" clicks send, which resends only when the input still holds
     * text.
     */
    public void onReload(String api) {
        Log.e("OnReload", "Chat Screen");
        if (api.equals("communication_thread")) {
            swipeRefreshLayout.setRefreshing(true);
            ApiCall();
        } else if (api.equals("reply_communication_thread")) {
            sendBtn.performClick();
        }
    }

    @Override
    public void onRefresh() {
        // Init re-reads the intent and reloads. The spinner is stopped in the load callbacks, or
        // in Init when no load is made.
        swipeRefreshLayout.setRefreshing(true);
        Init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                //when request is cancelled, the results array are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                    cameraIntent();
                } else {
                    Toast.makeText(this, "Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
