/*
 * Shows a staff member's group conversations in one list and the messages of one chosen group in a
 * second list, with a bar for composing and attaching. Each onResume calls Init, unless the camera
 * or gallery flow has asked to skip it once. Init rebuilds both adapters and calls ApiCall to
 * fetch the group list. ApiCall picks the group to open (selectedGrId first, then groupId, then
 * the first group) and calls ApiToGetCommunications to load its messages. sendThread posts the
 * typed text and any picked files to that same group and reloads the messages on success. Local
 * broadcasts, the reload listener and pull-to-refresh all start this chain again through ApiCall
 * or Init.
 */
package ca.elvenix.SmartSchool.viewresponse;

import android.Manifest.permission;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.camera.MyFileCameraActivity;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetP2PCommunicationResponse;
import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.server.MultipleImageUpload;
import ca.elvenix.SmartSchool.server.SaveP2PCommResult;
import ca.elvenix.SmartSchool.server.SaveP2PCommunicationResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.teachergroupchat.CommunicationListResponse;
import ca.elvenix.SmartSchool.teachergroupchat.LastItemDecoratore;
import ca.elvenix.SmartSchool.teachergroupchat.chat.adapter.OneOnOneChatAdapter;
import ca.elvenix.SmartSchool.viewresponse.adapter.T2TStudentsChatAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with HomeActivity as the reload listener and serves as the refresh listener, so
 * both routes come back to onReload or onRefresh and then to ApiCall.
 */
public class ViewSingleMessageFragment extends Fragment implements OnReloadListener , SwipeRefreshLayout.OnRefreshListener {

    // CONSTANT VARIABLES
    private static final int CAMERA_REQUEST_CODE    = 501;
    /**
     * Request code passed to requestPermissions for the camera and matched again in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_PERMISSION = 100;
    public  static final String TYPE = "type";
    /**
     * Request code for the camera capture started from the camera button; onActivityResult sends
     * its returned files at once.
     */
    private static final int CONTENT_REQUEST = 1337;
    private static final int REQUEST_CAMERA         = 111;
    public  static final int RESULT_FOR_GROUP_DETAILS = 76;
    /**
     * Request code for the gallery pick started from the attach button; it is handled the same way
     * as CONTENT_REQUEST.
     */
    public  static final int FILE_SELECT	= 8;
    public static final String INVITED = "invited";
    public static final String DECLINED = "declined";
    public  static final String ASSINMENTOBJECT = "assignmentobject";
    public static final String GROUP = "GROUP";
    public static final String SINGLE = "SINGLE";
    /**
     * Set to false just before the camera or gallery screen opens, so that onResume on return
     * skips Init once and then sets it back to true. Example: tap camera, flag false,
     * onActivityResult sends, onResume sees false and skips Init, flag becomes true, and the next
     * resume runs Init.
     */
    boolean shouldExecuteOnResume = true;
    /**
     * Static flag that is true from onResume until onStop, so other classes can tell whether this
     * screen is showing.
     */
    public static boolean isAdminParentChatVisible = false;

    /**
     * adapter backs the group list and is what filter updates; oneOnOneChatAdapter backs the
     * message list of the open group.
     */
    T2TStudentsChatAdapter adapter;
    OneOnOneChatAdapter oneOnOneChatAdapter;

    /**
     * Typing here narrows the group list through filter on every text change.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Group list; its empty view shows a blank, the no_data text, an error message or the offline
     * text, depending on the last ApiCall result.
     */
    @BindView(R.id.recyclear_chat_list)
    SuperRecyclerView recyclear_chat_list;

    /**
     * Message list of the open group; its layout manager stacks from the end.
     */
    @BindView(R.id.recycler_chat_view)
    SuperRecyclerView recycler_chat_view;

    /**
     * Switches the compose area between its normal, sending and failed states; sendThread and
     * UploadFile set the child index.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.retry_btn)
    ImageButton retryBtn;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Compose bar; it becomes visible once a group has been opened by ApiCall or selectedGroupId.
     */
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.camera_attach)
    ImageButton cameraAttach;
    @BindView(R.id.send_attach)
    ImageButton sendAttach;
    @BindView(R.id.send_btn)
    ImageButton sendBtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_group_name)
    TextView txt_group_name;
    @BindView(R.id.btn_start_new_chat)
    Button btn_start_new_chat;
    @BindView(R.id.group_info)
    LinearLayout group_info;
    /**
     * Last non-empty group list from the server. filter searches it, and sendThread and ApiCall
     * fall back to its first entry when no group id is set.
     */
    List<InviteParentParams> results;
    List<SaveP2PCommResult> saveP2PCommResults;

    /**
     * Copied from the tapped group in selectedGroupId.
     */
    private  String groupImage,emailId,createdDate;
    private CredentialBean entity;
    private  String isfromASSIGNMENT_FRAGMENT;
    /**
     * Group to open when no group has been tapped; it comes from the fragment arguments or from
     * the push broadcast extra.
     */
    private String groupId;
    /**
     * Kept so that onStop can cancel a group-list request that is still running.
     */
    private Call<CommunicationListResponse> appApi;
    private Call<SaveP2PCommunicationResponse> call;
    private  String attachmentToUpload;

    private AlertDialog alertDialog;
    private String picturePath;
    private File output = null;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private Call<GetP2PCommunicationResponse> getcommunicationsApi;
    /**
     * Id of the group the user tapped. It wins over groupId in ApiCall and sendThread, and is
     * cleared when a new chat is started.
     */
    private String selectedGrId;
    private Call<GetP2PCommunicationResponse> StudentAssingmentcall;
    InviteParentParams inviteParentParamsinfo;
    List<ParticipantBean> invitedConsumersList;
    /**
     * Attachments for the next send. onActivityResult fills it, sendThread copies it into the
     * request, and it is cleared only after a successful send, so a retry still carries it.
     */
    List<FilesBean> files = new ArrayList<>();
    /**
     * Kept because Init runs on many resumes. The old watcher is removed before a new one is
     * added, so each keystroke runs filter once and not once per past Init.
     */
    private TextWatcher searchWatcher;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_message, container, false);
        try {
            ButterKnife.bind(this, view);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Casts the host to HomeActivity, so this fragment only works inside that activity.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.school_parent_comm));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        // Registered here and removed in onDestroyView, unlike the receivers registered in
        // onStart. It keeps handling pushes while the fragment is stopped but its view still
        // exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mTeacherCommReceiver,new IntentFilter("school_parent_push_notification"));
        try {
            // Opening this screen resets the stored teacher-communication badge count to zero.
            BadgeCountTracker.saveTeacherCommBadgeCounter(getActivity(), 0);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // onActivityCreated runs before the first onResume, so the first Init and ApiCall
                // already see this group id.
                groupId = bundle.getString("groupId");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets up both lists with fresh adapters, reloads the groups and reattaches the search
     * watcher. It runs on resume and on every push broadcast, so each step has to hold up when
     * repeated.
     */
    private void Init() {
        recyclear_chat_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Checked because Init runs again and again; without the check, each run would stack
        // another LastItemDecoratore on the same list.
        if (recyclear_chat_list.getRecyclerView().getItemDecorationCount() == 0) {
            recyclear_chat_list.addItemDecoration(new LastItemDecoratore());
        }
        recyclear_chat_list.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short conversation at the bottom, next to the compose bar.
        linearLayoutManager.setStackFromEnd(true);

        recycler_chat_view.setLayoutManager(linearLayoutManager);
        if (recycler_chat_view.getRecyclerView().getItemDecorationCount() == 0) {
            recycler_chat_view.addItemDecoration(new LastItemDecoratore());
        }
        recycler_chat_view.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        // New adapters on every call drop whatever either list showed before, until ApiCall and
        // ApiToGetCommunications fill them again.
        if (getActivity() != null) {
            adapter = new T2TStudentsChatAdapter(getActivity(),this);
            recyclear_chat_list.setAdapter(adapter);
            ((TextView) recyclear_chat_list.getEmptyView().findViewById(R.id.empty)).setText(" ");

        }

        if (getActivity() != null) {
            oneOnOneChatAdapter = new OneOnOneChatAdapter(getActivity());
            recycler_chat_view.setAdapter(oneOnOneChatAdapter);
            ((TextView) recycler_chat_view.getEmptyView().findViewById(R.id.empty)).setText(" ");

        }
        // ApiCall builds its request from this credential and sends nothing when it is null.
        entity = SmartSchoolApp.getInstance().getAdmin();
        ApiCall();

        if (searchWatcher != null) {
            et_search.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the filter on the whole current text after each change, not only on the
                // changed characters.
                filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        };
        et_search.addTextChangedListener(searchWatcher);
    }

    /**
     * Builds a case-insensitive substring match over results and shows it without changing
     * results, so clearing the search brings the full list back. A group with a name is matched on
     * its name only. A group without a name is matched on the first or last name of its invited
     * participants, and only participants with both names set are checked. Example: text "an"
     * matches a participant named "Anna", because "anna" contains "an". An empty text matches
     * every named group.
     */
    void filter(String text){
        List<InviteParentParams> temp = new ArrayList<>();
        if(results != null){
            for(InviteParentParams d: results){

                if(d != null && d.getGroupName() != null){
                    if(d.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                        temp.add(d);
                    }
                }
                else if (d!=null && d.getInvitedConsumerIds()!=null){
                    for (ParticipantBean n : d.getInvitedConsumerIds()){
                        if (n != null && n.getFirstName() != null && n.getLastName() != null)
                        {
                            if (n.getFirstName().toLowerCase().contains(text.toLowerCase()) || n.getLastName().toLowerCase().contains(text.toLowerCase())){
                                temp.add(d);
                            }
                        }
                    }
                }
            }
        }
        //update recyclerview
       adapter.updateList(temp);
    }

    //-------------------------------------------------------------------------BUTTONS------------------------------------------------------------------------

    @OnClick({R.id.camera_attach, R.id.btn_refresh_chat,R.id.btn_start_new_chat,R.id.send_btn,R.id.send_attach,R.id.retry_btn,R.id.bottom})
    public void onClick(View view) {
        // Buttons bound through the OnClick annotation come here. Refresh reloads, new chat opens
        // ParentTeacherCommActivity, send and retry post the text, and the two attach buttons open
        // MyFileCameraActivity in camera or gallery mode.
        switch (view.getId()) {
            case R.id.btn_refresh_chat:
                onRefresh();
                break;
            case R.id.btn_start_new_chat:
                // Clearing both ids means that when this screen resumes, ApiCall falls back to the
                // first group, because the flag is true and Init runs.
                shouldExecuteOnResume = true;
                selectedGrId = null;
                groupId = null;
                Intent intent = new Intent(getActivity(), ParentTeacherCommActivity.class);
                startActivity(intent);
                break;
            case R.id.retry_btn:
                // Text that is empty after trimming sends nothing; the retry path posts the same
                // way as the send button.
                if(editText.getText().toString().trim().length() > 0){
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;

            case R.id.send_btn:
                if(editText.getText().toString().trim().length() > 0){
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;
            case R.id.camera_attach:
                // Runtime camera permission exists only from API 23; on older versions it is
                // granted at install, so the capture screen opens directly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), permission.CAMERA);
                    // When the permission is missing the picker is not opened, and after granting
                    // it the user must tap again.
                    if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{permission.CAMERA},
                                CAMERA_REQUEST_PERMISSION);

                    } else {

                            // Stops the resume after capture from rerunning Init, which would
                            // rebuild the adapters and reload while onActivityResult is sending
                            // the picture.
                            shouldExecuteOnResume = false;
                            Intent cameraIntent = new Intent(getActivity(), MyFileCameraActivity.class);
                            cameraIntent.putExtra("CAMERA_FILE","CAM_IMAGE");
                            startActivityForResult(cameraIntent,CONTENT_REQUEST);
                    }
                }else{
                    shouldExecuteOnResume = false;

                    Intent cameraIntent = new Intent(getActivity(), MyFileCameraActivity.class);
                    cameraIntent.putExtra("CAMERA_FILE","CAM_IMAGE");
                    startActivityForResult(cameraIntent,CONTENT_REQUEST);
                }
                break;

            case R.id.send_attach:
                shouldExecuteOnResume = false;

                Intent cameraIntent = new Intent(getActivity(), MyFileCameraActivity.class);
                // The same activity serves the gallery, chosen by this extra, and its result comes
                // back under FILE_SELECT.
                cameraIntent.putExtra("GALLERY_FILE","GALLERY_IMAGE");
                startActivityForResult(cameraIntent,FILE_SELECT);
                break;
        }
    }
    //Get the staff member's group list
    private void ApiCall() {
        // The progress dialog shown here is hidden again in the response and failure callbacks.
        if (getActivity() != null) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }

        if (entity != null) {
            // Asks for the "STAFF" communication groups of this staff member for the school and
            // school year in the credential.
            appApi = SmartSchoolApp.getInstance().getApi().getGroupListByCommunicationType("STAFF",entity.getStaffId(),App_Constants.STAFF_PARTICIPENT,entity.getSchoolId(),entity.getSchoolYear());
            appApi.enqueue(new Callback<CommunicationListResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommunicationListResponse> call, @NonNull Response<CommunicationListResponse> response) {
                    try {
                        Utility.hideProgress();

                        if (response.isSuccessful()) {
                            // A successful HTTP response can still carry a false status, which is
                            // handled below as "no data" with an empty adapter.
                            if (response.body().isStatus()) {

                                Utility.hideProgress();
                                // results is replaced only by a non-empty list; an empty list
                                // leaves the previous results and shows no_data.
                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    results = response.body().getResult();
                                    adapter.addItem(results);
                                    // Opens a group in this order: the tapped selectedGrId, then
                                    // groupId, then the first group. In each case messages are
                                    // loaded even when no group in results has that id, and then
                                    // the header is left as it was.
                                    if (selectedGrId!=null){
                                        for (InviteParentParams p : results) {
                                            if (p.getGroupId().equalsIgnoreCase(selectedGrId)) {
                                                bottom.setVisibility(View.VISIBLE);
                                                group_info.setVisibility(View.VISIBLE);
                                                String first = "Student",last = "";
                                                if (p.getGroupName() != null && !p.getGroupName().isEmpty() &&  p.getGroupName().contains("_"))
                                                {
                                                    try {
                                                        // Group names are split on "_", with the third part
                                                        // used as first name and the fourth as last name.
                                                        // Example: "a_b_Jane_Doe" shows "Jane  Doe".
                                                        // "a_b_Jane" throws on index 3, and the catch falls
                                                        // back to "Student" and "".
                                                        first = (p.getGroupName().split("_"))[2];
                                                        last = (p.getGroupName().split("_"))[3];

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        first = "Student";
                                                        last = "";
                                                    }
                                                }
                                                txt_group_name.setText(first + "  "+ last);
                                            }
                                        }
                                        ApiToGetCommunications(selectedGrId);
                                    }
                                    else if (groupId!=null){
                                        for (InviteParentParams p : results) {
                                            if (p.getGroupId().equalsIgnoreCase(groupId)) {
                                                bottom.setVisibility(View.VISIBLE);
                                                group_info.setVisibility(View.VISIBLE);
                                                String first = "Student",last = "";
                                                if (p.getGroupName() != null && !p.getGroupName().isEmpty() &&  p.getGroupName().contains("_"))
                                                {
                                                    try {
                                                        first = (p.getGroupName().split("_"))[2];
                                                        last = (p.getGroupName().split("_"))[3];
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        first = "Student";
                                                        last = "";
                                                    }
                                                }
                                                txt_group_name.setText(first + "  "+ last);
                                            }
                                        }
                                        ApiToGetCommunications(groupId);

                                    }
                                    else{
                                        // No group chosen: open the first one
                                        bottom.setVisibility(View.VISIBLE);
                                        group_info.setVisibility(View.VISIBLE);
                                        // Here the header is set only for names containing "_";
                                        // any other name leaves the header text unchanged.
                                        if (results.get(0).getGroupName() != null && !results.get(0).getGroupName().isEmpty() &&  results.get(0).getGroupName().contains("_"))
                                        {
                                            String first = "Student",last = "";
                                            try {
                                                String part = (results.get(0).getGroupName().split("_"))[2];
                                                last = (results.get(0).getGroupName().split("_"))[3];
                                                first = part;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            txt_group_name.setText(first + "  " + last);
                                        }
                                        ApiToGetCommunications(results.get(0).getGroupId());
                                    }

                                } else {
                                    Utility.hideProgress();
                                    ((TextView) recyclear_chat_list.getEmptyView().findViewById(R.id.empty))
                                            .setText(getString(R.string.no_data));
                                }

                            } else {
                                // A false status replaces the list with a fresh empty adapter, so
                                // groups shown earlier disappear.
                                Utility.hideProgress();
                                adapter = new T2TStudentsChatAdapter(getActivity(),ViewSingleMessageFragment.this);
                                recyclear_chat_list.setAdapter(adapter);
                                ((TextView) recyclear_chat_list.getEmptyView().findViewById(R.id.empty))
                                        .setText(getString(R.string.no_data));
                            }

                        } else {
                            Utility.hideProgress();
                            // The error is parsed under the "teacher_communication_list" key, and
                            // its message is shown in the list's empty view.
                            APIError error = APIError.parseError(response, getActivity(),"teacher_communication_list");
                            ((TextView) recyclear_chat_list.getEmptyView().findViewById(R.id.empty)).setText(error.message());
                        }

                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), SmartSchoolApp.getInstance().getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommunicationListResponse> call, @NonNull Throwable t) {

                    // onStop cancels appApi, so a cancelled call lands here and skips the offline
                    // text and the progress update.
                    if (!call.isCanceled()) {
                        ((TextView) recyclear_chat_list.getEmptyView().findViewById(R.id.empty))
                                .setText("Not Connected! Please check your internet connection.");
                        Utility.hideProgress();
                    }
                }
            });
        }
    }

    //Get Communications for that Group
    private void ApiToGetCommunications(final String groupid) {
        if (getActivity() != null) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
         getcommunicationsApi = SmartSchoolApp.getInstance().getApi().getP2PCommunication(groupid);
         getcommunicationsApi.enqueue(new Callback<GetP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<GetP2PCommunicationResponse> call, Response<GetP2PCommunicationResponse> response) {
                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        // The list is cleared on any successful HTTP response, so a group with no
                        // messages ends up showing an empty chat rather than the previous group's
                        // messages.
                        if (oneOnOneChatAdapter != null) {
                            oneOnOneChatAdapter.clear();
                        }
                        saveP2PCommResults = response.body().getResult();
                        if (saveP2PCommResults != null && saveP2PCommResults.size() > 0) {
                            // Entries that carry at least one file are flagged as attachments
                            // before they reach the adapter.
                            for(SaveP2PCommResult r  :saveP2PCommResults){
                                if(r.getFiles() != null  && r.getFiles().size() > 0){
                                    r.setAttachment(true);
                                }
                            }
                            oneOnOneChatAdapter.addItem(saveP2PCommResults);
                            // Runs only when at least one message arrived, so the target index is
                            // at least 0 and is the last message.
                            recycler_chat_view.getRecyclerView().smoothScrollToPosition(oneOnOneChatAdapter.getItemCount() - 1);
                        }

                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(),"get_t2t_communication");
                        Utility.error(getActivity(),error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetP2PCommunicationResponse> call, Throwable t) {
                // Nothing is shown when the fragment is already detached.
                if (getActivity() != null) {
                    Utility.hideProgress();
                    Utility.error(getActivity(),"Not Connected! Please check your internet connection.");
                }
            }
        });
    }

/*---------------------------------------------------------------------BROADCAST RECEIVERS------------------------------------------------------*/
    /**
     * Updateing UI  Broadcast Receiver
     */
    private BroadcastReceiver mUpdateChatList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isVisible()) {
                ApiCall();
            }
        }
    };

    /**
     * Updateing UI  Broadcast Receiver
     */
    private BroadcastReceiver mTeacherCommReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                groupId = intent.getStringExtra("groupId");
                Init();
            }
        }
    };
    /**
     * Same visible-only reload as mUpdateChatList; onStop removes it together with the others.
     */
    private BroadcastReceiver mupdateGroupINformation = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isVisible()) {
                ApiCall();
            }
        }
    };
    private BroadcastReceiver mUpdateChatListFromNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isVisible()) {
                ApiCall();
            }
        }
    };

    /**
     * Pull-to-refresh and the refresh button both reload the groups, which then reloads the open
     * group's messages.
     */
    @Override
    public void onRefresh() {
        ApiCall();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These two receivers exist only between onStart and onStop, matching the unregister calls
        // there.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatList,new IntentFilter("updateCommList"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatListFromNotification,new IntentFilter("updateCommListFromNotification"));
    }

    @Override
    public void onStop() {
        // Cancelling makes the pending callback take the cancelled branch in onFailure instead of
        // touching the list.
        if (appApi != null) {
            appApi.cancel();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatList);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatListFromNotification);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mupdateGroupINformation);
        isAdminParentChatVisible = false;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mTeacherCommReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visible from here until onStop; Init then runs, or is skipped once after the camera or
        // gallery flow.
        isAdminParentChatVisible = true;
        if (shouldExecuteOnResume) {
            Init();
        } else {
            shouldExecuteOnResume = true;
        }
    }

    /**
     * Only "teacher_communication_list" is handled, and only while visible; null or other
     * operations do nothing.
     */
    @Override
    public void onReload(String operation) {
        if (isVisible()  && operation != null) {
            if (operation.equals("teacher_communication_list")) {
                ApiCall();
            }
        }
    }

    /**
     * Posts the text in editText to the current group, attaching any files held in files.
     * viewAnimator shows child 1 while sending, child 0 after success and child 2 after a failed
     * send. The retry button resends the text with the files of the failed send.
     */
    private void sendThread(final boolean isAttachment){

        // Builds the message from the trimmed text, sent even when only files are attached, so an
        // attachment send may carry an empty message.
        SaveP2PCommResult saveP2PCommResult = new SaveP2PCommResult();
        saveP2PCommResult.setMessage(editText.getText().toString().trim());
        // Same group order as ApiCall; the last fallback needs results to have been loaded.
        if(selectedGrId!=null) {
            saveP2PCommResult.setGroupId(selectedGrId);
        }
        else if (groupId!=null){
            saveP2PCommResult.setGroupId(groupId);
        }
        else {
            saveP2PCommResult.setGroupId(results.get(0).getGroupId());
        }
        saveP2PCommResult.setTitle("");
        ParticipantBean participantBean = new ParticipantBean();
        // The sender is the logged-in staff member, marked as a staff participant with status
        // "INITIATED"; each profile field is copied only when it is non-null.
        participantBean.setProfileType(App_Constants.STAFF_PARTICIPENT);
        participantBean.setClassId("");
        participantBean.setGradeId("");
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            if (entity.getStaffId() != null)
                participantBean.setProfileId(entity.getStaffId());
            if (entity.getEmailId() != null)
                participantBean.setEmailId(entity.getEmailId());
            if (entity.getProfilePic() != null)
                participantBean.setProfilePic(entity.getProfilePic());
            if (entity.getFirstName() != null)
                participantBean.setFirstName(entity.getFirstName());
            if (entity.getLastName() != null)
                participantBean.setLastName(entity.getLastName());
        }
        participantBean.setStatus("INITIATED");
        saveP2PCommResult.setFromConsumerId(participantBean);
        saveP2PCommResult.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        saveP2PCommResult.setCreatedOn(Utility.getCurrentDate());
        // Only the path and name of each picked file go into the request, as new FilesBean
        // objects; files itself is left in place for a retry.
        if(files != null && files.size() > 0){
            List<FilesBean> newList = new ArrayList<>();
            for(FilesBean f  :files){
                FilesBean f1 = new FilesBean();
                f1.setFilePath(f.getFilePath());
                f1.setFileName(f.getFileName());
                newList.add(f1);
            }
            saveP2PCommResult.setFiles(newList);
        }
        // Shows the sending state until a callback picks the normal or failed child.
        viewAnimator.setDisplayedChild(1);
         call = SmartSchoolApp.getInstance().getApi().saveP2PCommunication(saveP2PCommResult);
        call.enqueue(new Callback<SaveP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<SaveP2PCommunicationResponse> call, Response<SaveP2PCommunicationResponse> response) {

                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            SaveP2PCommResult saveCommResult = new SaveP2PCommResult();
                            saveCommResult.setMessage(editText.getText().toString().trim());
                            saveCommResult.setAttachment(isAttachment);
                            if(files != null && files.size() > 0) {
                                saveCommResult.setFiles(files);
                                // Cleared only after a successful send, so the next text-only
                                // message carries no earlier attachment.
                                files.clear();
                            }

                            // On success the compose area is reset and the text cleared, and the
                            // messages are fetched again so the sent message appears from the
                            // server.
                            viewAnimator.setDisplayedChild(0);
                            sendAttach.setEnabled(true);
                            cameraAttach.setEnabled(true);
                            editText.getText().clear();
                            if (oneOnOneChatAdapter!=null){
                                if (selectedGrId!=null){
                                    ApiToGetCommunications(selectedGrId);
                                }
                                else if (groupId!=null){
                                    ApiToGetCommunications(groupId);
                                }
                                else {
                                    ApiToGetCommunications(results.get(0).getGroupId());
                                }
                            }

                        } else {
                            // A false status shows the failed state with the retry button, and
                            // text and files are kept for the resend.
                            viewAnimator.setDisplayedChild(2);
                            cameraAttach.setEnabled(true);
                        }
                    } else {
                        viewAnimator.setDisplayedChild(2);
                        cameraAttach.setEnabled(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();

                }
                // Runs after every response path, including an exception, so the attach button is
                // enabled again whatever the outcome.
                sendAttach.setEnabled(true);
            }

            @Override
            public void onFailure(Call<SaveP2PCommunicationResponse> call, Throwable t) {
                viewAnimator.setDisplayedChild(2);
                sendAttach.setEnabled(true);
            }
        });


    }


    /**
     * count moves between 0 and the group adapter's last index and turns around at each end.
     * Example: with 3 items it goes 0, 1, 2, 1, 0, 1, and so on.
     */
    int count = 0;
    boolean flag = true;
    private void scrollDown() {

        if (count == adapter.getItemCount() - 1) {
            flag = false;
        } else if (count == 0) {
            flag = true;
        }

        if (flag) {
            count++;
        } else {
            count--;
        }
        // The scroll target is always the last position, whatever count holds.
        recycler_chat_view.getRecyclerView().smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only one permission is requested, so only the first result is checked. Both outcomes
        // show a toast and nothing else.
        if (requestCode == CAMERA_REQUEST_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), getString(R.string.camera_permission_granted), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens result as the current group. It resets the message list and header, shows the compose
     * bar, stores the group's details, sets selectedGrId and loads its messages. A null result or
     * a null group id does nothing.
     */
    public void selectedGroupId(InviteParentParams result) {
        try {
            if (result != null && result.getGroupId() != null) {
                String first = "Student",last = "";
                if (oneOnOneChatAdapter != null) {
                    oneOnOneChatAdapter.clear();
                }
                bottom.setVisibility(View.VISIBLE);
                // The header is hidden and cleared first, and shown again only when the group has
                // a name, so a group without a name shows no header.
                group_info.setVisibility(View.GONE);
                txt_group_name.setText("");
                if (result!=null && result.getGroupName()!=null ){
                    group_info.setVisibility(View.VISIBLE);
                    if (result!=null && !result.getGroupName().isEmpty() &&  result.getGroupName().contains("_"))
                    {
                        try {
                            // Same name parsing as ApiCall, but first is assigned only after both
                            // parts are read. Example: "a_b_Jane" keeps "Student" and shows
                            // "Student  ".
                            String part = (result.getGroupName().split("_"))[2];
                            last = (result.getGroupName().split("_"))[3];
                            first = part;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    txt_group_name.setText(first + "  " + last);
                }
                // From now on, later ApiCall runs and sends use this id ahead of groupId.
                selectedGrId = result.getGroupId();
                inviteParentParamsinfo = result;
                if (result!=null && result.getFromConsumerId()!=null && result.getFromConsumerId().getEmailId()!=null){
                    emailId = result.getFromConsumerId().getEmailId();
                }
                if (result!=null && result.getInvitedConsumerIds()!=null && result.getInvitedConsumerIds().size() >0){
                    invitedConsumersList = result.getInvitedConsumerIds();
                }
                if (result!=null && result.getCreationDate()!=null){
                    createdDate = result.getCreationDate();
                }
                if (result!=null && result.getGroupImage()!=null){
                    groupImage = result.getGroupImage();
                }
                ApiToGetCommunications(selectedGrId);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results share one path: the returned files replace any earlier ones
        // and are sent straight away.
        switch (requestCode) {
            case CONTENT_REQUEST: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker has to return the chosen files as a serializable List of
                    // FilesBean under "upload". Earlier picks are cleared, so each pick replaces
                    // the previous set instead of adding to it.
                    if(files == null){
                        files = new ArrayList<>();
                    }
                    if(files != null){
                        files.clear();
                    }
                    files.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
                    if(files != null && files.size() > 0){
                        // Set again because onResume runs after this result; skipping Init there
                        // keeps the send from being undone by a rebuild of the adapters.
                        shouldExecuteOnResume = false;
                        sendThread(true);
                    }
                }
            }
            break;
            case FILE_SELECT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (files == null) {
                        files = new ArrayList<>();
                    }
                    if (files != null) {
                        files.clear();
                    }
                    files.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
                    if (files != null && files.size() > 0) {
                        shouldExecuteOnResume = false;
                        sendThread(true);
                    }
                }
                break;

            // result that asks for a reload of the given api
            case 285:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        onReload(data.getStringExtra("api"));
                    }
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads each file as one multipart part named "files" with the school id. On success it
     * swaps files for the server's returned list and sends the message with it, so the request
     * carries the server's file paths. With no logged-in admin, no request is made.
     */
    private void UploadFile(List<FilesBean> files1) {
        List<MultipartBody.Part> parts= new ArrayList<>();
        CredentialBean admin =  SmartSchoolApp.getInstance().getAdmin();
        if(admin == null){
            return;
        }
        for (FilesBean bean : files1) {
            File file = new File(bean.getFilePath());
            RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part's file name is taken from the local file, not from the FilesBean's stored
            // name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), fbody);
            parts.add(part);
        }
        SmartSchoolApp.getInstance().getApi().uploadMultipleFile(parts,admin.getSchoolId()).enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(@NonNull Call<MultipleImageUpload> call, @NonNull Response<MultipleImageUpload> response) {
                try {

                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if(response.body().getResult() != null){
                                if(files != null){
                                    files.clear();
                                }
                                files = response.body().getResult();
                                System.out.println(attachmentToUpload);
                                sendThread(true);
                            }
                            else {
                                // A missing result, a false status or an exception returns the
                                // compose area to its normal state, not the failed one, and
                                // re-enables both attach buttons.
                                sendAttach.setEnabled(true);
                                cameraAttach.setEnabled(true);
                                viewAnimator.setDisplayedChild(0);
                                Toast.makeText(getActivity(),getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            sendAttach.setEnabled(true);
                            cameraAttach.setEnabled(true);
                            viewAnimator.setDisplayedChild(0);
                            Toast.makeText(getActivity(),response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    sendAttach.setEnabled(true);
                    cameraAttach.setEnabled(true);
                    viewAnimator.setDisplayedChild(0);
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultipleImageUpload> call, @NonNull Throwable t) {
                // A network failure hides the progress dialog and shows a toast, and leaves the
                // compose state as it was.
                Utility.hideProgress();
                Toast.makeText(getActivity(),"Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    }
