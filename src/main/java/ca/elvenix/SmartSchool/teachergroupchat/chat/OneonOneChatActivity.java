/*
 * Shows one conversation thread, loaded from the server for the thread id passed in the launching
 * intent, and lets the signed-in admin send text or one attachment, either a camera photo or a
 * picked file. Init reads the intent extras and registers a local broadcast receiver, then ApiCall
 * loads the thread. A text send goes straight to sendThread(false). An attachment first passes
 * through onActivityResult into selectedFiles, then UploadFile, which stores the server path in
 * attachmentToUpload and calls sendThread(true). viewAnimator shows child 1 while a send is
 * pending, child 0 after it succeeds and child 2 after it fails, while onStop cancels whatever
 * calls are still pending.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat;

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
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetP2PCommunicationResponse;
import ca.elvenix.SmartSchool.server.MultipleImageUpload;
import ca.elvenix.SmartSchool.server.SaveP2PCommResult;
import ca.elvenix.SmartSchool.server.SaveP2PCommunicationResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.teachergroupchat.InviteParentParamsParceble;
import ca.elvenix.SmartSchool.teachergroupchat.chat.adapter.OneOnOneChatAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneonOneChatActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarMainTitle;
    @BindView(R.id.camera_attach)
    ImageButton cameraAttach;
    @BindView(R.id.send_attach)
    ImageButton sendAttach;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.send_btn)
    ImageButton sendBtn;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.retry_btn)
    ImageButton retryBtn;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.btn_back_arrow)
    ImageView btnBackArrow;
    @BindView(R.id.toolbar_sub_title)
    TextView toolbarSubTitle;
    /**
     * Null until a load or a send finishes. Each successful load replaces it with a new, fully
     * refilled instance.
     */
    OneOnOneChatAdapter adapter;

    /**
     * Static, so it is shared by every instance of this screen. It is true only between onResume
     * and onPause.
     */
    public static boolean isTeacherChatVisible;

    /**
     * Request code for the camera capture intent, matched in onActivityResult. It is kept apart
     * from CAMERA_REQUEST_CODE, which is used for the permission request.
     */
    private static final int REQUEST_CAMERA = 111;
    private static final int CAMERA_REQUEST_CODE = 501;


    /**
     * Holds the server-side path that the last upload returned. Button sends set it to null first,
     * and sendThread attaches it only when hasAttachment is also true.
     */
    private String attachmentToUpload;
    /**
     * Request code for FileSelectionActivity, matched in onActivityResult.
     */
    public static final int FILE_SELECT = 8;
    /**
     * Request code for GroupDetailsActivity, whose result can rename the thread or close this
     * screen.
     */
    public static final int RESULT_FOR_GROUP_DETAILS = 76;
    public static final String TOOLBAR_TITLE = "toolbar_title";
    /**
     * Handle to the most recent load, kept so onStop can cancel it and onRestart can see that it
     * was cancelled.
     */
    private Call<GetP2PCommunicationResponse> appApi;
    /**
     * Handle to the most recent send, cancelled in onStop.
     */
    private Call<SaveP2PCommunicationResponse> call;
    /**
     * Each result path clears this list before adding one entry, so it holds at most one file.
     * sendThread reads index 0 for the attachment name.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    List<FilesBean> files = new ArrayList<>();
    public static final String OBJECT = "object";
    String toolbarTitle;
    String groupId;
    String type, profilePic, ownerEmail,
            groupImage, createdDate;
    public static final String TOEMAIL = "to_email_bean";
    ArrayList<ParticipantBean> emailBean;
    public static final String OWNER_EMAIL = "owner_email";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_IMAGE = "group_image";
    public static final String CREATION_DATE = "created_date";
    InviteParentParamsParceble model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneon_one_chat);

        ButterKnife.bind(this);
        Init();
    }
    private void getActionBarFunction() {
        this.getSupportActionBar().setElevation(5);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(toolbarTitle);
    }
    /**
     * Registers the push receiver, copies the launch extras into fields and sets up the list. When
     * no thread id arrives, the badge is not reset and nothing is loaded.
     */
    private void Init() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mTeacherCommReceiver,
                new IntentFilter("t2t_comm_push_notification_broadcast"));
        // With no extras every field stays null, so the title is set to null and no load starts.
        if (getIntent().getExtras()!=null){
            toolbarTitle=getIntent().getStringExtra("toolbar_title");
            type=getIntent().getStringExtra("type");
            groupId=getIntent().getStringExtra(App_Constants.GROUPID);
            profilePic=getIntent().getStringExtra("pro_pic");
            ownerEmail=getIntent().getStringExtra(OWNER_EMAIL);
            groupImage=getIntent().getStringExtra(GROUP_IMAGE);
            createdDate=getIntent().getStringExtra(CREATION_DATE);
        }
        toolbarMainTitle.setText(toolbarTitle);
        // A type other than GROUP or SINGLE, or a null type, leaves the subtitle as the layout
        // defines it.
        if (type!=null && type.equals("GROUP")){
            toolbarSubTitle.setVisibility(View.VISIBLE);
        }else {
            if (type!=null&& type.equals("SINGLE")){
                toolbarSubTitle.setVisibility(View.GONE);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end pins the last item to the bottom, so the newest message is visible
        // without scrolling.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        if (groupId!=null) {
            // Resets this thread's stored unread badge count to zero, since the thread is now
            // open.
            BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(this,0,groupId);
            ApiCall();
        }

    }
    // Reloads the conversation when a push notification for a thread arrives
    private BroadcastReceiver mTeacherCommReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast naming this screen's thread reloads it. Others are ignored.
            if (intent != null && groupId != null && groupId.equals(intent.getStringExtra("groupId"))) {
                ApiCall();
            }
        }
    };
    /**
     * Fetches the whole thread for groupId and replaces the stored handle in appApi. A successful
     * response installs a new adapter before adding the result, so a reload replaces the list
     * instead of appending to it.
     */
    private void ApiCall() {
        appApi = SmartSchoolApp.getInstance().getApi().getP2PCommunication(groupId);
        appApi.enqueue(new Callback<GetP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<GetP2PCommunicationResponse> call, Response<GetP2PCommunicationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        adapter = new OneOnOneChatAdapter(OneonOneChatActivity.this);
                        recyclerView.setAdapter(adapter);

                        // A null body throws here, and the catch below turns that into a generic
                        // toast.
                        List<SaveP2PCommResult> result = response.body().getResult();
                        adapter.addItem(result);

                    } else {
                        // The tag passed here is the same string onReload switches on to repeat
                        // this load.
                        APIError apiError = APIError.parseError(response,OneonOneChatActivity.this,"get_t2t_communication");
                        Utility.error(OneonOneChatActivity.this,apiError.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(OneonOneChatActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetP2PCommunicationResponse> call, Throwable t) {
                // A load cancelled in onStop ends silently, without an error message.
                if (call.isCanceled())
                    return;
                // A new, empty adapter clears any messages already shown before the error is
                // reported.
                adapter = new OneOnOneChatAdapter(OneonOneChatActivity.this);
                recyclerView.setAdapter(adapter);
                Utility.error(OneonOneChatActivity.this,"Not Connected! Please check your internet connection.");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Shows the refresh spinner and then reloads the whole thread through ApiCall.
        recyclerView.setRefreshing(true);
        ApiCall();
    }

    /**
     * The send and retry buttons take the same path, and both resend only the text in the edit
     * box. Text that is empty or only whitespace is ignored. The camera button checks the
     * permission before opening the camera.
     */
    @OnClick({R.id.retry_btn, R.id.camera_attach, R.id.send_btn, R.id.btn_refresh_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                if (editText.getText().toString().trim().length() > 0) {
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;

            case R.id.btn_refresh_chat:
                onRefresh();
                break;
            case R.id.retry_btn:
                if (editText.getText().toString().trim().length() > 0) {
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;
            case R.id.camera_attach:
                // Camera permission is requested at run time only on API 23 and above. On a denial
                // here, onRequestPermissionsResult opens the camera once the permission is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_DENIED)
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    else
                        cameraIntent();
                } else {
                    cameraIntent();
                }

                break;


        }

    }

    /**
     * The captured image comes back to onActivityResult under REQUEST_CAMERA.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Builds the outgoing message from the trimmed edit box text, with the signed-in admin as
     * sender. It then posts the message and updates the animator and the list from the outcome.
     */
    private void sendThread(boolean hasAttachment) {
        SaveP2PCommResult result = new SaveP2PCommResult();
        result.setMessage(editText.getText().toString().trim());
            if (groupId != null)
                result.setGroupId(groupId);
        // The title sent to the server is empty. The copy shown locally after success uses
        // toolbarTitle instead.
        result.setTitle("");
        // The path the upload returned goes with the message, under the picked file's name.
        if (hasAttachment && attachmentToUpload != null)
            result.getFiles().add(new FilesBean(selectedFiles.get(0).getFileName(), attachmentToUpload));



        // The sender is described from the admin held by SmartSchoolApp, with class and grade left
        // empty.
        ParticipantBean participantBean=new ParticipantBean();
        participantBean.setProfileType(App_Constants.ADMIN_PARTICIPENT);
        participantBean.setProfileId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        participantBean.setClassId("");
        participantBean.setGradeId("");
        participantBean.setEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        participantBean.setProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
        participantBean.setFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        participantBean.setLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        participantBean.setStatus("INITIATED");

        result.setFromConsumerId(participantBean);


        result.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        result.setCreatedOn(Utility.getCurrentDate());

        // Child 1 stays shown until the send succeeds (child 0) or fails (child 2).
        viewAnimator.setDisplayedChild(1);
        call = SmartSchoolApp.getInstance().getApi().saveP2PCommunication(result);
        call.enqueue(new Callback<SaveP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<SaveP2PCommunicationResponse> call, Response<SaveP2PCommunicationResponse> response) {
                try {
                    if (response.isSuccessful() && response.body().isStatus()) {
                        // The row added locally is rebuilt from the edit box text and the title,
                        // not taken from the server reply, and it carries no files.
                        SaveP2PCommResult result = new SaveP2PCommResult();

                        result.setMessage(editText.getText().toString().trim());
                        result.setTitle(toolbarTitle);

                        // No load may have finished yet, so an adapter is created here when
                        // needed.
                        if (adapter == null) {
                            adapter = new OneOnOneChatAdapter(OneonOneChatActivity.this);
                            recyclerView.setAdapter(adapter);
                        }
                        // This must run before scrollDown, because scrollDown clears the edit box
                        // that the message text was just read from.
                        adapter.addItemSend(result);

                            viewAnimator.setDisplayedChild(0);

                            sendAttach.setEnabled(true);
                            cameraAttach.setEnabled(true);

                            scrollDown();
                    } else {
                        // An unsuccessful HTTP reply or a false status shows child 2.
                        viewAnimator.setDisplayedChild(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(OneonOneChatActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success and the error branch, so the attach button is
                // enabled again after every reply.
                sendAttach.setEnabled(true);
            }

            @Override
            public void onFailure(Call<SaveP2PCommunicationResponse> call, Throwable t) {
                viewAnimator.setDisplayedChild(2);
                sendAttach.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 285, the "api" extra of the result names the call that onReload should
        // repeat.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == RESULT_FOR_GROUP_DETAILS && resultCode == RESULT_OK) {
            if (data != null) {
                String groupname = data.getStringExtra("groupname");
                boolean isLeaveFromGroup = data.getBooleanExtra("leaveFromGroup", false);
                boolean isParentAdded = data.getBooleanExtra("parentAdded", false);

                // Leaving the group closes this screen. A parent being added is only logged.
                // Otherwise a returned group name replaces the toolbar title.
                if (isLeaveFromGroup) {
                    finish();
                } else if(isParentAdded) {
                    Log.e("isParentAdded",""+isParentAdded);
                }
                else {
                    if (groupname != null )
                        toolbarMainTitle.setText(groupname);
                }
            }
            // Sent for every OK result from group details, including one with no data.
            Intent new_intent= new Intent("updateCommList");
            LocalBroadcastManager.getInstance(this).sendBroadcast(new_intent);

        } else if (requestCode == FILE_SELECT && resultCode == RESULT_OK) {
            // Only the last file in the returned list is used. Its name is the text after the last
            // '/', so "/sdcard/Download/a.pdf" gives "a.pdf".
            ArrayList<File> upload = (ArrayList<File>) data.getSerializableExtra("upload");
            selectedFiles.clear();

            if (upload != null && upload.size() > 0) {
                selectedFiles.add(new FilesBean(
                        upload.get(upload.size() - 1).toString().substring(
                                upload.get(upload.size() - 1).toString().lastIndexOf("/") + 1
                        ),
                        upload.get(upload.size() - 1).getAbsolutePath()
                ));

                UploadFile();
            }

        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera returns a thumbnail bitmap in the "data" extra. It is written to
            // MediaStore so that a file path can be looked up for the upload.
            Bundle extras = data != null ? data.getExtras() : null;
            Bitmap imageBitmap = null;
            if (extras != null) {
                imageBitmap = (Bitmap) extras.get("data");
            }
            // A camera app that returns no thumbnail sends nothing.
            if (imageBitmap != null) {
                Uri tempUri = getImageUri(this, imageBitmap);
                File finalFile = new File(getRealPathFromURI(tempUri));
                String path = finalFile.toString();
                System.out.println(finalFile);

                // Clearing first keeps only this photo in selectedFiles.
                selectedFiles.clear();
                selectedFiles.add(new FilesBean(
                        path.substring(
                                path.lastIndexOf("/") + 1
                        ),
                        path
                ));
                UploadFile();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses each selected file and uploads all of them as "files" parts under the admin's
     * school id, then sends the message with the first returned path. If compression throws, the
     * original file is uploaded instead. The part's file name is always the original file's name.
     */
    private void UploadFile() {
        Utility.showProgress(this, getString(R.string.processing));

        List<MultipartBody.Part> images = new ArrayList<>();
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null)
            return;
        for (FilesBean file : selectedFiles) {
            File tofile = new File(file.getFilePath());
            File toUpload = tofile;
            try {
                Compressor compressor = new Compressor(this);
                toUpload = compressor.compressToFile(tofile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), toUpload);
            images.add(MultipartBody.Part.createFormData("files", tofile.getName(), reqFile));
        }

        SmartSchoolApp.getInstance().getApi().uploadMultipleFile(images, admin.getSchoolId()).enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        // The progress shown at the start of the upload is hidden before the
                        // status is checked.
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // Only the first returned path is used, which matches the single
                                // file in selectedFiles.
                                attachmentToUpload = response.body().getResult().get(0).getFilePath();
                                System.out.println(attachmentToUpload);
                                sendThread(true);
                            } else {
                                sendAttach.setEnabled(true);
                                cameraAttach.setEnabled(true);
                                viewAnimator.setDisplayedChild(0);
                                Toast.makeText(OneonOneChatActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            sendAttach.setEnabled(true);
                            cameraAttach.setEnabled(true);
                            viewAnimator.setDisplayedChild(0);
                            Toast.makeText(OneonOneChatActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        // A non-2xx upload reply hides the progress and shows a toast, without
                        // sending the message.
                        Toast.makeText(OneonOneChatActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    sendAttach.setEnabled(true);
                    cameraAttach.setEnabled(true);
                    viewAnimator.setDisplayedChild(0);
                    e.printStackTrace();
                    Toast.makeText(OneonOneChatActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(OneonOneChatActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Inserts the bitmap into the MediaStore images collection with the title "Title" and returns
     * the content Uri that insertImage gave back as a string.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for the given content Uri, which holds the file path
     * of a MediaStore image.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String realPath = cursor.getString(idx);
        cursor.close();
        return realPath;
    }

    /**
     * Repeats the call named by an APIError tag. Names that match neither case are ignored.
     */
    public void onReload(String api) {
        Log.e("OnReload", "Chat Screen");
        switch (api) {
            case "get_t2t_communication":
                ApiCall();
                break;
            case "save_t2t_communication":
                // Resends with hasAttachment set to true, so any path left in attachmentToUpload
                // from the last upload goes with the message.
                sendThread(true);
                break;

        }
    }

    /**
     * Empties the input box and scrolls to the last row. It needs a non-null adapter, which
     * sendThread ensures before calling it.
     */
    private void scrollDown() {
        editText.setText("");
        recyclerView.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * The back arrow closes the screen. Tapping the toolbar opens group details, and only for
     * GROUP threads. The attach button opens the single-choice file picker.
     */
    @OnClick({R.id.btn_back_arrow, R.id.toolbar,R.id.send_attach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_arrow:
                finish();
                break;
            case R.id.toolbar:
                if (type!=null && type.equals("GROUP")){
                    Intent intent = new Intent(this, GroupDetailsActivity.class);
                    // The participant list is passed only when it has entries.
                    if (emailBean != null && emailBean.size() > 0)
                        intent.putExtra(TOEMAIL, emailBean);
                    intent.putExtra(OWNER_EMAIL, ownerEmail);
                    intent.putExtra(App_Constants.GROUPID, groupId);
                    intent.putExtra(GROUP_NAME, toolbarTitle);
                    intent.putExtra(GROUP_IMAGE, groupImage);
                    intent.putExtra(CREATION_DATE, createdDate);
                    startActivityForResult(intent, RESULT_FOR_GROUP_DETAILS);

                }


                break;
            case R.id.send_attach:
                Intent fileSelect = new Intent(OneonOneChatActivity.this, FileSelectionActivity.class);
                // Single choice mode, with the result handled under FILE_SELECT.
                fileSelect.putExtra("choiceMode", "single");
                startActivityForResult(fileSelect, FILE_SELECT);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isTeacherChatVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTeacherChatVisible = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A load cancelled in onStop is started again.
        if (appApi != null && appApi.isCanceled()) {
            ApiCall();
        }
    }

    @Override
    protected void onStop() {
        // Both pending calls are cancelled here. onRestart restarts only the load, never a
        // cancelled send.
        if (appApi != null) {
            appApi.cancel();
        }
        if (call != null) {
            call.cancel();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in Init, so the receiver stops getting thread broadcasts
        // once the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTeacherCommReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_REQUEST_CODE) {

            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.camera_permission_granted), Toast.LENGTH_LONG).show();
                cameraIntent();
            } else {
                Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }
}
