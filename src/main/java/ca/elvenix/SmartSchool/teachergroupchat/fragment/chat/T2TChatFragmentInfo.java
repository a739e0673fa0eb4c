/*
 * Shows a staff-to-staff chat screen: a searchable list of the user's group and one-on-one
 * threads, and the messages of one current thread with a bar to send text or files. ApiCall loads
 * the thread list, picks the current thread (the tapped entry in selectedGrId, else groupId from
 * the arguments or a push broadcast, else the first entry), fills the header and calls
 * ApiToGetCommunications to load that thread's messages. sendThread posts a message to a thread
 * chosen in the same order and then reloads its messages from the server. onResume rebuilds
 * adapters and reloads through Init unless the static shouldExecuteOnResume flag was cleared
 * before a picker, camera or details screen was launched. Local broadcasts registered in
 * onActivityCreated and removed in onDestroyView trigger the reloads.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.chat;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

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
import ca.elvenix.SmartSchool.server.SaveP2PCommResult;
import ca.elvenix.SmartSchool.server.SaveP2PCommunicationResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.teachergroupchat.CommunicationListResponse;
import ca.elvenix.SmartSchool.teachergroupchat.LastItemDecoratore;
import ca.elvenix.SmartSchool.teachergroupchat.SendRequestActivity;
import ca.elvenix.SmartSchool.teachergroupchat.chat.GroupDetailsActivity;
import ca.elvenix.SmartSchool.teachergroupchat.chat.adapter.OneOnOneChatAdapter;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.adapter.T2TChatAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with HomeActivity as the reload listener in onActivityCreated, and serves as
 * the refresh listener whose onRefresh reloads the thread list.
 */
public class T2TChatFragmentInfo extends Fragment implements SwipeRefreshLayout.OnRefreshListener,OnReloadListener {




    /**
     * Public and static so other classes can read it; in this class it is only ever set, to true,
     * in onResume.
     */
    public static boolean isAdminStaffChatVisible;
    private static final int CAMERA_REQUEST_CODE = 501;
    private static final  int CAMERA_REQUEST_PERMISSION =100;
    private static final int REQUEST_CAMERA = 111;
    public static final String ASSINMENTOBJECT = "assignmentobject";
    /**
     * Request code for the camera capture started from camera_attach; its result is handled the
     * same way as FILE_SELECT.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Static, so every instance shares it. True means the next onResume runs Init; false makes one
     * onResume skip Init and set it back to true.
     */
    public static boolean shouldExecuteOnResume;
    public static final int FILE_SELECT = 8;


    @BindView(R.id.send_btn)
    ImageButton sendBtn;
    @BindView(R.id.send_attach)
    ImageButton sendAttach;

    @BindView(R.id.camera_attach)
    ImageButton cameraAttach;

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.retry_btn)
    ImageButton retryBtn;

    /**
     * Switched by sendThread: child 1 while a send is in flight, child 0 after a successful send,
     * child 2 after a failed one.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Recreated by Init and again when the list response has a false status; filter pushes
     * matching subsets of results into it.
     */
    T2TChatAdapter adapter;

    /**
     * Thread list; its empty view's text is blanked by Init and later set to no_data, an error
     * message or the offline text by ApiCall.
     */
    @BindView(R.id.recyclear_chat_list)
    SuperRecyclerView recyclear_chat_list;

    /**
     * Messages of the current thread, filled by ApiToGetCommunications.
     */
    @BindView(R.id.recycler_chat_view)
    SuperRecyclerView recycler_chat_view;
    /**
     * Message bar; it is shown when a thread becomes current and hidden when a previously selected
     * thread no longer appears in the list.
     */
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.txt_group_name)
    TextView txt_group_name;
    @BindView(R.id.group_info)
    LinearLayout group_info;
    @BindView(R.id.btn_start_new_chat)
    Button btn_start_new_chat;
    /**
     * Shown only when the header names a group, the case in which tapping group_info can open
     * group details.
     */
    @BindView(R.id.tap_info)
    TextView tap_info;



    /**
     * Kept as a field so the dialog's own buttons can dismiss it from inside their listeners.
     */
    private AlertDialog alertDialog;
    private File output = null;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    OneOnOneChatAdapter oneOnOneChatAdapter;
    private String picturePath;
    /**
     * Messages of the most recently loaded thread, as returned by the server.
     */
    List<SaveP2PCommResult> saveP2PCommResults;
    public static final int RESULT_FOR_GROUP_DETAILS = 76;
    /**
     * Set by Init; ApiCall reads its staff id, so Init has to run before the first ApiCall.
     */
    private CredentialBean entity;
    String initiagroupName;
    /**
     * Filled by selectedGroupId from the tapped entry, only when the entry has participants.
     */
    List<ParticipantBean> invitedConsumersList;
    /**
     * groupName holds the tapped thread's group name, or null for a one-on-one thread; the
     * group_info handler needs it non-empty. groupId comes from the arguments or a push broadcast.
     */
    private String emailId, groupName,groupId;
    private String createdDate;
    private String groupImage;
    /**
     * Id of the entry passed to selectedGroupId; it outranks groupId wherever a current thread is
     * chosen, and onClick and mTeacherCommReceiver reset it to null.
     */
    private String selectedGrId;
    /**
     * Kept so onStop can cancel an in-flight thread-list request.
     */
    private Call<CommunicationListResponse> appApi;
    private Call<GetP2PCommunicationResponse> getcommunicationsApi;
    private Call<SaveP2PCommunicationResponse> call;
    private String attachmentToUpload;
    /**
     * Kept so Init can remove the previous watcher before adding a new one.
     */
    private TextWatcher searchWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding errors are caught and printed, so a view is always returned.
        View v =inflater.inflate(R.layout.fragment_pchat, container, false);
        try {
            ButterKnife.bind(this, v);
            // Added once per created view; the thread list gets its decoration in Init behind a
            // count guard instead.
            recycler_chat_view.addItemDecoration(new LastItemDecoratore());
        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }

    InviteParentParams inviteParentParamsinfo;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Registration here pairs with the unregistration in onDestroyView, so receivers live as
        // long as the view.
        super.onActivityCreated(savedInstanceState);
        // Another host, such as a submission's feedback chat, keeps its own title and reloads.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
            ((HomeActivity)getActivity()).setActionBarSubTitle(getString(R.string.Admin_teacher_comm));
            ((HomeActivity)getActivity()).setOnReloadListner(this);
        }
        // Makes the first onResume after creation run Init and load data.
        shouldExecuteOnResume=true;
        // Keeps the host activity's screen on.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The same receiver is registered under two actions; both make it switch to the groupId
        // carried by the intent and rebuild the screen.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mTeacherCommReceiver,
                new IntentFilter("t2t_comm_thread_push_notification_broadcast")
        );
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mTeacherCommReceiver,
                new IntentFilter("t2t_comm_push_notification_broadcast")
        );

        try {
            // Resets the stored badge count to zero as the screen opens.
            BadgeCountTracker.saveTeacherCommBadgeCounter(getActivity(), 0);

            // A groupId argument preselects that thread; without one groupId stays null and
            // ApiCall falls back to the first entry.
            Bundle bundle=getArguments();
            if (bundle!=null)
                groupId=bundle.getString("groupId");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatList,
                    new IntentFilter("updateCommList")
            );

            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatListFromNotification,
                    new IntentFilter("updateCommListFromNotification")
            );

            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mupdateGroupINformation,
                    new IntentFilter("GROUPINFOUPDATE")
            );
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds both lists with fresh adapters, then starts ApiCall and reattaches the search
     * watcher. It runs on qualifying resumes and on each mTeacherCommReceiver broadcast.
     */
    private void Init() {

        recyclear_chat_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Init can run many times for one view, so the decoration is added only when none is
        // present, which keeps them from stacking.
        if (recyclear_chat_list.getRecyclerView().getItemDecorationCount() == 0) {
            recyclear_chat_list.addItemDecoration(new LastItemDecoratore());
        }
        recyclear_chat_list.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short conversation against the bottom, next to the message
        // bar.
        manager.setStackFromEnd(true);
        recycler_chat_view.setLayoutManager(manager);
        recycler_chat_view.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        if (getActivity()!=null) {
            // A new adapter discards earlier entries; ApiCall refills it once the list arrives.
            adapter = new T2TChatAdapter(getActivity(), T2TChatFragmentInfo.this);
            recyclear_chat_list.setAdapter(adapter);
            TextView emptyView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
            // A blank empty text hides any message while loading; ApiCall later replaces it with
            // no_data or an error.
            emptyView.setText(" ");
        }

        if (getActivity()!=null) {

            oneOnOneChatAdapter = new OneOnOneChatAdapter(getActivity());
            recycler_chat_view.setAdapter(oneOnOneChatAdapter);
            TextView emptyView = recycler_chat_view.getEmptyView().findViewById(R.id.empty);
            emptyView.setText(" ");
        }

        // Must be set before ApiCall on the next line, which reads the staff id from it.
        entity = SmartSchoolApp.getInstance().getAdmin();

        ApiCall();

        // Without this removal each Init would add one more watcher and filter would run once per
        // watcher on each keystroke.
        if (searchWatcher != null) {
            et_search.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        };
        et_search.addTextChangedListener(searchWatcher);

    }

    List<InviteParentParams> results;
    /**
     * Shows the entries of results that match text case-insensitively: named groups by group name,
     * unnamed ones by any participant's first or last name. Example: "TE" becomes "te" and matches
     * a group named "Math Team" through "team". An empty text matches every entry with a group
     * name, and every unnamed entry with a participant whose first and last names are both
     * non-null.
     */
    void filter(String text) {

        List<InviteParentParams> temp = new ArrayList();
        // When results is null or empty the adapter gets an empty list.
        if (results!=null && results.size()>0) {
            for (InviteParentParams d : results) {
                if (d != null && d.getGroupName() != null) {

                    if (d.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                        temp.add(d);
                    }
                }else if(d!=null && d.getInvitedConsumerIds()!=null && d.getInvitedConsumerIds().size()>0){
                    for(ParticipantBean p:d.getInvitedConsumerIds()){
                        if(p!=null && p.getFirstName()!=null && p.getLastName()!=null){

                            if (p.getFirstName().toLowerCase().contains(text.toLowerCase()) || p.getLastName().toLowerCase().contains(text.toLowerCase())) {
                                temp.add(d);
                                // Stops at the first matching participant so an entry is added
                                // once even if several of its participants match.
                                break;
                            }
                        }
                    }
                }

            }
        }
        // Only the displayed list changes; results keeps the full set, so a later, shorter text
        // can bring entries back.
        adapter.updateList(temp);

    }

    /**
     * Handles the buttons bound through ButterKnife; several branches clear shouldExecuteOnResume
     * before leaving the screen so the return does not rebuild the lists.
     */
    @OnClick({R.id.send_btn,R.id.send_attach, R.id.camera_attach, R.id.retry_btn,R.id.group_info,R.id.btn_start_new_chat,R.id.btn_refresh_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh_chat:
                onRefresh();
                break;
            case R.id.btn_start_new_chat:
                // Both ids are cleared, so once the user returns and Init runs, ApiCall falls back
                // to the first entry.
                shouldExecuteOnResume=true;
                selectedGrId=null;
                groupId=null;
                createGrouporperson();
                break;
            case R.id.send_btn:
                // Blank or whitespace-only text sends nothing; files are sent from
                // onActivityResult instead.
                if(editText.getText().toString().trim().length() > 0 ) {
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;
            case R.id.send_attach:
                // Cleared so the resume after the picker skips Init; onActivityResult then sends
                // the picked files.
                shouldExecuteOnResume=false;
                Intent i= new Intent(getActivity(), MyFileCameraActivity.class);
                i.putExtra("GALLERY_FILE","GALLERY_FILE");
                startActivityForResult(i, FILE_SELECT);

                break;

            // Opens group details only for a named group. That is the tapped thread when groupName
            // and selectedGrId are set; with no thread tapped, groupId or the first entry's id, and
            // only when the first entry has a group name. One-on-one threads open nothing here.
            case R.id.group_info:
                // The tapped-thread case breaks out at once so the fallback checks below do not
                // run.
                if(groupName!=null && !groupName.isEmpty() && selectedGrId !=null && !selectedGrId.isEmpty()){
                    Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                    intent.putExtra(App_Constants.GROUPID,selectedGrId);
                    // Cleared so returning from group details does not rebuild the lists.
                    shouldExecuteOnResume=false;
                    startActivity(intent);
                    break;
                }
                if(selectedGrId==null && results.get(0).getGroupName()!=null && !results.get(0).getGroupName().isEmpty()) {
                   if(groupId!=null && !groupId.isEmpty()) {
                        Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                        intent.putExtra(App_Constants.GROUPID, groupId);
                        shouldExecuteOnResume=false;
                        startActivity(intent);
                   }else {
                        if(results.get(0).getGroupName()!=null && !results.get(0).getGroupName().isEmpty() && results.get(0).getGroupId()!=null && !results.get(0).getGroupId().isEmpty()){
                            Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                            intent.putExtra(App_Constants.GROUPID,results.get(0).getGroupId());
                            shouldExecuteOnResume=false;
                            startActivity(intent);

                        }

                    }
                }
                break;
            case R.id.retry_btn:
                // Resends the current text without files, the same way send_btn does.
                if(editText.getText().toString().trim().length() > 0 ) {
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;
            case R.id.camera_attach:
                // The camera permission is checked at runtime on Android 6.0 and later; older
                // versions take the install-time grant and open the camera at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        // Only requests the permission; onRequestPermissionsResult just shows a
                        // toast, so the camera opens on a later tap once granted.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_PERMISSION);
                    }else {
                        shouldExecuteOnResume=false;
                        Intent i1= new Intent(getActivity(), MyFileCameraActivity.class);
                        i1.putExtra("CAMERA_FILE","CAMERA_FILE");
                        startActivityForResult(i1, CONTENT_REQUEST);
                    }
                }else {
                    shouldExecuteOnResume=false;
                    Intent i1= new Intent(getActivity(), MyFileCameraActivity.class);
                    i1.putExtra("CAMERA_FILE","CAMERA_FILE");
                    startActivityForResult(i1, CONTENT_REQUEST);
                }

                break;
        }
    }



    /**
     * Asks whether to start a group or a one-on-one chat and opens SendRequestActivity with
     * chat_type set to GROUP or one_on_one.
     */
    private void createGrouporperson() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Sets the host activity's window to fill the screen in both directions.
        getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so only the two choice buttons and Close dismiss it.
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.raw_group_or_person_layout, null);
        builder.setView(v);
        builder.setTitle(getString(R.string.do_you_want_to_start_new_with));
        final Button btn_new_group = v.findViewById(R.id.btn_new_group);
        final Button btn_new_chat = v.findViewById(R.id.btn_new_chat);

        btn_new_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SendRequestActivity.class).putExtra("chat_type", "GROUP"));
                // Dismissed through the field because the listener is created before
                // builder.create assigns alertDialog.
                alertDialog.dismiss();
            }
        });
        btn_new_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SendRequestActivity.class).putExtra("chat_type", "one_on_one"));
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Requests the user's STAFF_STAFF thread list, shows it, chooses the current thread and loads
     * that thread's messages. It reads entity set by Init, and is also started by onRefresh,
     * onReload and three broadcast receivers.
     */
    private void ApiCall() {


            if (getActivity() != null)
            {
                Utility.showProgress(getActivity(), getString(R.string.processing));


            }
            final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
            // Parameters are the communication type, the staff id from entity, the participant
            // type, and the school id and year of the current admin.
            appApi = SmartSchoolApp.getInstance().getApi().getGroupListByCommunicationType("STAFF_STAFF",
                    entity.getStaffId(),App_Constants.STAFF_PARTICIPENT
                    ,admin.getSchoolId(),admin.getSchoolYear());
            appApi.enqueue(new Callback<CommunicationListResponse>() {
                @Override
                public void onResponse(Call<CommunicationListResponse> call, Response<CommunicationListResponse> response) {
                    try {
                        Utility.hideProgress();
                        if (response.isSuccessful()) {

                            // A successful HTTP response with a false status takes the branch that
                            // swaps in an empty adapter.
                            if(response.body().isStatus()) {
                               Utility.hideProgress();

                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {

                                      // results is replaced only by a non-empty list; after an
                                      // empty response the previous results stay for filter and
                                      // the first-entry fallbacks.
                                      results= response.body().getResult();

                                        adapter.addItem(results);

                                            // Order of choice: the tapped thread, then groupId
                                            // from the arguments or a push, then the first entry.
                                            if(selectedGrId!=null){

                                                        // The first pass only decides whether selectedGrId
                                                        // is still listed. Example: ids A and B with B
                                                        // selected gives true, so the second pass just sets
                                                        // the header from B; with C selected it is false,
                                                        // and each entry then hides group_info and clears
                                                        // the messages.
                                                        boolean selectedFound = false;
                                                        for (InviteParentParams p : results) {
                                                            // Group ids are compared ignoring case here and in
                                                            // the groupId branch.
                                                            if (p.getGroupId().equalsIgnoreCase(selectedGrId)) {
                                                                selectedFound = true;
                                                            }
                                                        }
                                                        for (InviteParentParams inviteParentParams : results) {
                                                            if (inviteParentParams.getGroupId().equalsIgnoreCase(selectedGrId)) {
                                                            // Header rule: a group name shows it with tap_info;
                                                            // otherwise the first participant's first and last
                                                            // name, or the first name alone, with tap_info
                                                            // hidden. In this branch the person cases leave
                                                            // bottom and group_info as they were.
                                                            if(inviteParentParams!=null && inviteParentParams.getGroupName()!=null){
                                                                txt_group_name.setText(inviteParentParams.getGroupName());
                                                                tap_info.setVisibility(View.VISIBLE);
                                                                bottom.setVisibility(View.VISIBLE);
                                                                group_info.setVisibility(View.VISIBLE);
                                                            }else if(inviteParentParams!=null && inviteParentParams.getInvitedConsumerIds()!=null && inviteParentParams.getInvitedConsumerIds().get(0).getFirstName()!=null && inviteParentParams.getInvitedConsumerIds().get(0).getLastName()!=null){

                                                                txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName()+" "+inviteParentParams.getInvitedConsumerIds().get(0).getLastName());
                                                                tap_info.setVisibility(View.GONE);
                                                            }else {
                                                                txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName());
                                                                tap_info.setVisibility(View.GONE);
                                                            }
                                                        } else if (!selectedFound) {
                                                                group_info.setVisibility(View.GONE);
                                                                if (oneOnOneChatAdapter != null) {
                                                                    oneOnOneChatAdapter.clear();
                                                                    bottom.setVisibility(View.GONE);
                                                                }
                                                            }
                                                     }
                                                      // Messages are requested for selectedGrId whether or
                                                      // not it was found in the list.
                                                      if(selectedGrId!=null) {
                                                          ApiToGetCommunications(selectedGrId);
                                                      }

                                            }else if(groupId!=null){


                                                // Unlike the branch above, every header case here
                                                // makes bottom and group_info visible.
                                                for(InviteParentParams inviteParentParams:results){
                                                    if(inviteParentParams.getGroupId().equalsIgnoreCase(groupId)){
                                                        if(inviteParentParams!=null && inviteParentParams.getGroupName()!=null){
                                                            txt_group_name.setText(inviteParentParams.getGroupName());
                                                            tap_info.setVisibility(View.VISIBLE);
                                                            bottom.setVisibility(View.VISIBLE);
                                                            group_info.setVisibility(View.VISIBLE);
                                                        }else if(inviteParentParams!=null && inviteParentParams.getInvitedConsumerIds()!=null && inviteParentParams.getInvitedConsumerIds().get(0).getFirstName()!=null && inviteParentParams.getInvitedConsumerIds().get(0).getLastName()!=null){

                                                            txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName()+" "+inviteParentParams.getInvitedConsumerIds().get(0).getLastName());
                                                            tap_info.setVisibility(View.GONE);
                                                            group_info.setVisibility(View.VISIBLE);
                                                            bottom.setVisibility(View.VISIBLE);
                                                        }else {
                                                            txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName());
                                                            tap_info.setVisibility(View.GONE);
                                                            group_info.setVisibility(View.VISIBLE);
                                                            bottom.setVisibility(View.VISIBLE);
                                                        }

                                                    }
                                                }

                                                ApiToGetCommunications(groupId);

                                            }else {

                                                // No thread chosen, so the first entry becomes
                                                // current, with the same header rule.
                                                if (results.get(0).getGroupName()!=null && !results.get(0).getGroupName().isEmpty()) {
                                                    txt_group_name.setText(results.get(0).getGroupName());
                                                    tap_info.setVisibility(View.VISIBLE);
                                                    bottom.setVisibility(View.VISIBLE);
                                                    group_info.setVisibility(View.VISIBLE);

                                                }else if(results.get(0).getInvitedConsumerIds()!=null && results.get(0).getInvitedConsumerIds().get(0).getFirstName()!=null && results.get(0).getInvitedConsumerIds().get(0).getLastName()!=null ){
                                                    txt_group_name.setText(results.get(0).getInvitedConsumerIds().get(0).getFirstName()+" "+results.get(0).getInvitedConsumerIds().get(0).getLastName());
                                                    tap_info.setVisibility(View.GONE);
                                                    group_info.setVisibility(View.VISIBLE);
                                                    bottom.setVisibility(View.VISIBLE);

                                                }else {
                                                    txt_group_name.setText(results.get(0).getInvitedConsumerIds().get(0).getFirstName());
                                                    tap_info.setVisibility(View.GONE);
                                                    group_info.setVisibility(View.VISIBLE);
                                                    bottom.setVisibility(View.VISIBLE);

                                                }
                                                ApiToGetCommunications(results.get(0).getGroupId());
                                            }


                                }else {
                                    // The adapter is left as it is; only the empty view's text
                                    // changes to no_data.
                                    Utility.hideProgress();
                                    TextView emptyView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                                    emptyView.setText(getString(R.string.no_data));
                                }
                            }else {
                                Utility.hideProgress();
                                // A fresh adapter drops the displayed entries, so the empty view
                                // shows no_data.
                                adapter = new T2TChatAdapter(getActivity(), T2TChatFragmentInfo.this);
                                recyclear_chat_list.setAdapter(adapter);
                                TextView emptyView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                            }

                        }else {
                            Utility.hideProgress();
                            // The tag passed here is the same api value that onReload accepts.
                            APIError error = APIError.parseError(response,getActivity(),"teacher_communication_list");
                            TextView emptyView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(error.message());
                        }

                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        if (getActivity() != null)
                        Toast.makeText(getActivity(), SmartSchoolApp.getInstance().getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<CommunicationListResponse> call, Throwable t) {

                    // onStop cancels appApi, and a canceled call also ends here; the check leaves
                    // the UI untouched in that case.
                    if (!call.isCanceled()) {
                        TextView emptyView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText("Not Connected! Please check your internet connection.");
                    Utility.hideProgress();
                    }
                }
            });

    }

    /**
     * Replaces the message list with the messages of the given thread and scrolls to the last one.
     */
    private void ApiToGetCommunications(String groupId) {

            if (getActivity() != null)
            {
                Utility.showProgress(getActivity(), getString(R.string.processing));


            }

            getcommunicationsApi = SmartSchoolApp.getInstance().getApi().getP2PCommunication(groupId);
            getcommunicationsApi.enqueue(new Callback<GetP2PCommunicationResponse>() {
                @Override
                public void onResponse(Call<GetP2PCommunicationResponse> call, Response<GetP2PCommunicationResponse> response) {
                    try {
                        Utility.hideProgress();
                        if(response.isSuccessful()) {
                            if(oneOnOneChatAdapter!=null) {
                                // Clearing first makes each load replace the shown messages rather
                                // than add to them.
                                oneOnOneChatAdapter.clear();
                            }
                            saveP2PCommResults = response.body().getResult();


                            if (saveP2PCommResults != null && saveP2PCommResults.size() > 0) {
                                for (SaveP2PCommResult saveP2PCommResult : saveP2PCommResults) {
                                    if (saveP2PCommResult.getFiles() != null && saveP2PCommResult.getFiles().size() > 0) {
                                        // Messages that carry files get the attachment flag, the
                                        // same flag sendThread sets for file sends.
                                        saveP2PCommResult.setAttachment(true);
                                    }
                                }

                                oneOnOneChatAdapter.addItem(saveP2PCommResults);
                                // Scrolls to index itemCount - 1: with 12 messages that is
                                // position 11. It runs only inside the non-empty check, so the
                                // index is never -1.
                                recycler_chat_view.getRecyclerView().smoothScrollToPosition(oneOnOneChatAdapter.getItemCount() - 1);

                            }

                        }else {
                            Utility.hideProgress();
                            APIError error = APIError.parseError(response,getActivity(),"get_t2t_communication");
                            Utility.error(getActivity(),error.message());
                        }

                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        if (getActivity() != null)
                        Toast.makeText(getActivity(),getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<GetP2PCommunicationResponse> call, Throwable t) {

                    // Shows the offline error only while the fragment is attached; this call is
                    // not canceled in onStop.
                    if (getActivity()!=null) {
                        Utility.hideProgress();
                        Utility.error(getActivity(),"Not Connected! Please check your internet connection.");
                    }

                }
            });

    }

    @Override
    public void onRefresh() {

        // Reloading the list also reloads the current thread's messages, since ApiCall ends by
        // calling ApiToGetCommunications.
        ApiCall();
    }

    @Override
    public void onStop() {
        // Only the thread-list request is canceled; message loads and sends continue after the
        // fragment stops.
        if (appApi!=null) {
            appApi.cancel();
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // One unregisterReceiver call removes every filter of that receiver, covering both actions
        // registered for mTeacherCommReceiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mTeacherCommReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatList);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatListFromNotification);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mupdateGroupINformation);
        super.onDestroyView();
    }



    @Override
    public void onResume() {
        super.onResume();
        isAdminStaffChatVisible=true;
        // Skipped once after launching the picker, camera or group details so the return keeps the
        // current lists.
        if(shouldExecuteOnResume)
        {
            Init();


        }else {
            shouldExecuteOnResume=true;
        }
    }

    /**
     * A push for a thread: it adopts that intent's groupId, which is null when the extra is
     * missing and then means the first entry. It clears selectedGrId so the pushed thread wins,
     * and rebuilds through Init without checking visibility.
     */
    private BroadcastReceiver mTeacherCommReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null ) {

                groupId=intent.getStringExtra("groupId");
                selectedGrId=null;
                Init();

            }
        }
    };

    private BroadcastReceiver mUpdateChatList = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Reloads the list only while the fragment is visible, without rebuilding the
            // adapters.
            if (isVisible() ) {

                ApiCall();

            }
        }
    };

    private BroadcastReceiver mupdateGroupINformation = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The same visible-only reload, for the GROUPINFOUPDATE action.
            if (isVisible() ) {
                ApiCall();
            }
        }
    };

    private BroadcastReceiver mUpdateChatListFromNotification = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The same visible-only reload, for the updateCommListFromNotification action.
            if (isVisible() ) {

                ApiCall();

            }
        }
    };




    public static final String TYPE = "type";
    @Override
    public void onReload(String api) {

        // Reloads only for the "teacher_communication_list" key and only while visible.
        if (isVisible() && api!=null && api.equals("teacher_communication_list")) {
            ApiCall();
        }
    }
    public static final String DECLINED = "declined";
    public static final String INVITED = "invited";
    public static final String SINGLE= "SINGLE";



    /**
     * flag and count hold scrollDown's direction and position between calls.
     */
    boolean flag = true;
    int count = 0;


    /**
     * Posts the text in editText, plus any entries in files, as a message from the current staff
     * user. On success it clears the box and files and reloads the thread; on failure it shows the
     * third child of viewAnimator. isAttachment only sets the flag on the local copy built after
     * success.
     */
    private void sendThread(final boolean isAttachment) {
        SaveP2PCommResult saveP2PCommResult = new SaveP2PCommResult();
        saveP2PCommResult.setMessage(editText.getText().toString().trim());

        // Same order of choice as ApiCall: the tapped thread, then groupId, then the first entry
        // of results, which then must hold at least one item.
        if(selectedGrId!=null){
            saveP2PCommResult.setGroupId(selectedGrId);
        }else if(groupId!=null){
            saveP2PCommResult.setGroupId(groupId);

        }else {
            saveP2PCommResult.setGroupId(results.get(0).getGroupId());
        }

        saveP2PCommResult.setTitle("");

        // The sender is built from the admin credentials with the staff participant type, blank
        // class and grade, and status INITIATED; null credential fields are left unset.
        ParticipantBean fromParticipantBean = new ParticipantBean();
        fromParticipantBean.setProfileType(App_Constants.STAFF_PARTICIPENT);
        fromParticipantBean.setClassId("");
        fromParticipantBean.setGradeId("");

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {

            if (entity.getStaffId() != null) {

                fromParticipantBean.setProfileId(entity.getStaffId());
            }
            if (entity.getEmailId() != null) {
                fromParticipantBean.setEmailId(entity.getEmailId());
            }
            if (entity.getProfilePic() != null) {
                fromParticipantBean.setProfilePic(entity.getProfilePic());
            }
            if (entity.getFirstName() != null) {
                fromParticipantBean.setFirstName(entity.getFirstName());
            }
            if (entity.getLastName() != null) {
                fromParticipantBean.setLastName(entity.getLastName());
            }
        }


        fromParticipantBean.setStatus("INITIATED");
        saveP2PCommResult.setFromConsumerId(fromParticipantBean);



        saveP2PCommResult.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        saveP2PCommResult.setCreatedOn(Utility.getCurrentDate());


        // Only path and name are copied into new FilesBean objects for the request.
        if (files != null && files.size() > 0) {

            List<FilesBean> beanList = new ArrayList<>();
            for (FilesBean f : files) {
                FilesBean bean = new FilesBean();
                bean.setFilePath(f.getFilePath());
                bean.setFileName(f.getFileName());
                beanList.add(bean);
            }

            saveP2PCommResult.setFiles(beanList);
        }

        // Shown until the response arrives; the handlers set child 0 or child 2.
        viewAnimator.setDisplayedChild(1);

        call = SmartSchoolApp.getInstance().getApi().saveP2PCommunication(saveP2PCommResult);
        call.enqueue(new Callback<SaveP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<SaveP2PCommunicationResponse> call, Response<SaveP2PCommunicationResponse> response) {
                try {
                    // Needs both an HTTP success and a true status; anything else shows child 2.
                    if (response.isSuccessful() && response.body().isStatus()) {

                        SaveP2PCommResult saveP2PCommResult = new SaveP2PCommResult();
                        // Reads the text before it is cleared below, so the local copy keeps the
                        // sent message.
                        saveP2PCommResult.setMessage(editText.getText().toString().trim());
                        saveP2PCommResult.setAttachment(isAttachment);

                        if (files != null && files.size() > 0) {

                            saveP2PCommResult.setFiles(files);
                            // Cleared so the next text-only send carries no files.
                            files.clear();
                        }

                        viewAnimator.setDisplayedChild(0);
                        sendAttach.setEnabled(true);
                        cameraAttach.setEnabled(true);

                        editText.getText().clear();

                        // The thread is reloaded from the server, using the same order of choice
                        // as above, rather than adding the local copy to the list.
                        if(oneOnOneChatAdapter!=null) {
                            if (selectedGrId != null) {
                                ApiToGetCommunications(selectedGrId);
                            }else if(groupId!=null){
                                ApiToGetCommunications(groupId);

                            } else {
                                ApiToGetCommunications(results.get(0).getGroupId());

                            }
                        }

                    } else {

                        viewAnimator.setDisplayedChild(2);

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                // Runs after every onResponse path, including the exception path; onFailure does
                // the same.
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
     * Shared between onActivityResult, which fills it from the picker or camera, and sendThread,
     * which sends it and clears it after success.
     */
    List<FilesBean> files = new ArrayList<>();



    /**
     * Moves count one step at a time back and forth between 0 and the last adapter index. Example
     * with 3 items: 0 becomes 1, 1 becomes 2, at 2 flag turns false so it becomes 1, then 0, where
     * flag turns true again.
     */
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
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Shows only a toast for the result; nothing is launched here.
        if (requestCode==CAMERA_REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(),getString(R.string.camera_permission_granted),Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.allow_all_permission),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Makes the given entry the current thread: it shows the message bar and header, stores
     * selectedGrId, groupName and the entry's details, and loads its messages. A null entry or a
     * null group id changes nothing.
     */
    public void selectedGroupId(InviteParentParams inviteParentParams) {

        if(inviteParentParams!=null && inviteParentParams.getGroupId()!=null){
            bottom.setVisibility(View.VISIBLE);
            if(oneOnOneChatAdapter!=null){
                // The old messages are cleared at once so they do not show under the new header
                // while the load runs.
                oneOnOneChatAdapter.clear();
            }

            group_info.setVisibility(View.VISIBLE);
            txt_group_name.setText("");
            // Same header rule as ApiCall, with tap_info only for a non-empty group name.
            if(inviteParentParams!=null && inviteParentParams.getGroupName()!=null && !inviteParentParams.getGroupName().isEmpty()){
                txt_group_name.setText(inviteParentParams.getGroupName());
                tap_info.setVisibility(View.VISIBLE);
            }else if(inviteParentParams.getInvitedConsumerIds()!=null && inviteParentParams.getInvitedConsumerIds().get(0).getFirstName()!=null && inviteParentParams.getInvitedConsumerIds().get(0).getLastName()!=null){
                txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName()+" "+inviteParentParams.getInvitedConsumerIds().get(0).getLastName());
                tap_info.setVisibility(View.GONE);
            }else {
                txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName());
                tap_info.setVisibility(View.GONE);
            }
            // Later ApiCall and sendThread calls use this id ahead of groupId.
            selectedGrId=inviteParentParams.getGroupId();
            // groupName is reset to null for one-on-one threads, which keeps the group_info
            // handler from opening details for them.
            if(inviteParentParams.getGroupName()!=null){
                groupName=inviteParentParams.getGroupName();
            } else {
                groupName=null;
            }

            // Each detail is stored only when present, so a missing one keeps the value from an
            // earlier tapped thread.
            if(inviteParentParams!=null && inviteParentParams.getFromConsumerId()!=null && inviteParentParams.getFromConsumerId().getEmailId()!=null){
                emailId=inviteParentParams.getFromConsumerId().getEmailId();
            }

            if(inviteParentParams!=null && inviteParentParams.getInvitedConsumerIds()!=null && inviteParentParams.getInvitedConsumerIds().size()>0){
                invitedConsumersList=inviteParentParams.getInvitedConsumerIds();
            }

            if(inviteParentParams!=null && inviteParentParams.getCreationDate()!=null){
                createdDate=inviteParentParams.getCreationDate();
            }

            if(inviteParentParams!=null && inviteParentParams.getGroupImage()!=null){
                groupImage=inviteParentParams.getGroupImage();
            }

            ApiToGetCommunications(selectedGrId);
        }

    }

    /**
     * Results for FILE_SELECT and CONTENT_REQUEST both replace files with the
     * list from the "upload" extra and post it at once as an attachment message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){

                case FILE_SELECT:

                    if(resultCode == Activity.RESULT_OK && data!=null) {

                        // The list is made non-null and cleared, so the picked files replace any
                        // left from an earlier pick.
                        if(files ==null){
                            files = new ArrayList<>();
                        }
                        if(files !=null){
                            files.clear();
                        }

                        files.addAll((List<FilesBean>)data.getSerializableExtra("upload"));
                        if(files !=null && files.size()>0)
                        {
                            // Cleared so the onResume that follows this result skips Init while
                            // the send is in flight.
                            shouldExecuteOnResume=false;

                            sendThread(true);
                        }
                    }

                    break;

                case CONTENT_REQUEST:
                    if(resultCode == Activity.RESULT_OK && data!=null) {

                        if(selectedFiles ==null){
                            selectedFiles = new ArrayList<>();
                        }
                        if(files !=null){
                            files.clear();
                        }
                        files.addAll((List<FilesBean>)data.getSerializableExtra("upload"));
                        if(files !=null && files.size()>0)
                        {
                            shouldExecuteOnResume=false;
                            sendThread(true);
                        }
                    }
                    break;



            // Results for request code 285 pass their "api" extra to onReload, which reloads only
            // for "teacher_communication_list".
            case 285:
                if(resultCode == Activity.RESULT_OK && data!=null){
                    onReload(data.getStringExtra("api"));
                }

        }



        // Called after the switch so the superclass still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses and clears the progress dialog held in Utility.pd, if any, when the fragment
        // is destroyed.
        if (Utility.pd != null) {
            Utility.pd.dismiss();
            Utility.pd = null;
        }

    }


}
