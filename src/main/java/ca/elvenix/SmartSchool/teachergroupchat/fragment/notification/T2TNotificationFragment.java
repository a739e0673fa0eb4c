/*
 * Shows the signed-in staff member the group-chat invitations still waiting for an answer, and
 * lets them accept or decline each one. ApiCall fetches the communication list and keeps the
 * entries whose status is INITIATED. It trims each entry's invitees and hands the result to a
 * fresh adapter that has this fragment as its invitation listener. OnAccept and OnDecline send the
 * answer to the server and remove the row on success. The list load runs again on swipe refresh,
 * on an updateCommList local broadcast, in onStart after onStop cancelled it, and through
 * onReload, which can also resend a failed accept or decline.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.Listeners.TeacherInvitationListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AcceptInvitationResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.teachergroupchat.CommunicationListResponse;
import ca.elvenix.SmartSchool.teachergroupchat.LastItemDecoratore;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.notification.adapter.T2TNotificationAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class T2TNotificationFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener,
        TeacherInvitationListener {
    T2TNotificationAdapter adapter;
    private CredentialBean entity;
    @BindView(R.id.recyclerViewToday)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    /**
     * Kept so onStop can cancel the list load and onStart can tell that it was cancelled.
     */
    private Call<CommunicationListResponse> appApi;
    private Call<AcceptInvitationResponse> acceptApi;
    private Call<AcceptInvitationResponse> declineApi;
    public static final String INVITED = "invited";
    private List<InviteParentParams> communicationList;
    /**
     * resulitBean and index hold the invitation and row position of the last accept or decline
     * whose response was not successful, so onReload can send the same request again.
     */
    private InviteParentParams resulitBean;
    int index;
    boolean isAccept = false;
    boolean isDecline = false;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_p2_pnotification, container, false);
        try {
            // Fills recyclerView and txt_empty from the inflated view; an exception here is only
            // logged and the view is still returned.
            ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // This receiver is removed again in onDestroyView; an updateCommList broadcast reloads
            // the list only while the fragment is visible.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatList,
                    new IntentFilter("updateCommList"));
            Init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Init() {
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new LastItemDecoratore());
            adapter = new T2TNotificationAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            // Init installs a first adapter, and ApiCall replaces it once a successful response
            // arrives.
            ApiCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void ApiCall(){
        entity = SmartSchoolApp.getInstance().getAdmin();
        // Without a signed-in staff entity no request is made and the views keep whatever they
        // currently show.
        if (entity == null) {
            return;
        }
        // The list is requested for the signed-in entity's staff id, as a staff participant,
        // within its school and school year.
        appApi = SmartSchoolApp.getInstance().getApi().getCommunicationList(entity.getStaffId(),
                App_Constants.STAFF_PARTICIPENT, entity.getSchoolId(), entity.getSchoolYear());
        appApi.enqueue(new Callback<CommunicationListResponse>() {
            @Override
            public void onResponse(Call<CommunicationListResponse> call, Response<CommunicationListResponse> response) {
                try{
                    if(response.isSuccessful()){
                        // A successful HTTP response can still carry status false; the else branch
                        // then shows the server's message in the empty text.
                        if (response.body().isStatus()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            // Each successful load installs a new adapter and registers this
                            // fragment as its invitation listener, so accept and decline taps
                            // reach OnAccept and OnDecline.
                            adapter = new T2TNotificationAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            adapter.setTeacherInvitationListener(T2TNotificationFragment.this);

                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                communicationList = response.body().getResult();
                                List<InviteParentParams> list = new ArrayList<>();
                                for (InviteParentParams parentBean : response.body().getResult()) {
                                    // Only invitations still in the INITIATED state are kept; for
                                    // example, results with statuses INITIATED, ACCEPTED and null
                                    // leave a list of one.
                                    if(parentBean.getStatus()!=null&&!parentBean.getStatus().isEmpty()){
                                        if(parentBean.getStatus().equals("INITIATED")){
                                            list.add(parentBean);
                                        }
                                    }
                                }
                                // Drop invitees without an e-mail and the signed-in staff member
                                for (InviteParentParams communication : list) {
                                    // Example: invitees with an empty e-mail, the signed-in staff
                                    // e-mail and some other address leave only the last one; an
                                    // entry whose invitee list is null or empty gets an empty
                                    // list.
                                    List<ParticipantBean> validConsumers = new ArrayList<>();
                                    if(communication.getInvitedConsumerIds()!=null&&!communication.getInvitedConsumerIds().isEmpty()){
                                        for (int i=0;i<communication.getInvitedConsumerIds().size();i++){
                                            if(communication.getInvitedConsumerIds().get(i).getEmailId()!=null&&
                                                    !communication.getInvitedConsumerIds().get(i).getEmailId().isEmpty()
                                                    && !communication.getInvitedConsumerIds().get(i).getEmailId()
                                                    .equals(SmartSchoolApp.getInstance().getAdmin().getEmailId())){
                                                validConsumers.add(communication.getInvitedConsumerIds().get(i));
                                            }
                                        }
                                    }
                                    communication.setInvitedConsumerIds(validConsumers);
                                }

                                // An entry stays in the list even when all of its invitees were
                                // filtered out; the no-data text appears only when no INITIATED
                                // entries remain.
                                if (list.size()>0) {
                                    adapter.addItem(list);
                                    txt_empty.setVisibility(View.GONE);
                                } else {
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }

                        } else {

                            adapter = new T2TNotificationAdapter(getActivity());
                            recyclerView.setAdapter(adapter);


                            txt_empty.setText(response.body().getMessage());
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // The tag passed here matches the onReload case that calls ApiCall again.
                        APIError error = APIError.parseError(response,getActivity(),"teacher_communication_list");
                        Utility.showSnackBar(recyclerView,error.message());
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);

                    }
                }catch (Exception e){
                    // Any runtime exception while handling the response, such as a null body, ends
                    // here with a generic toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommunicationListResponse> call, Throwable t) {
                // Calls cancelled in onStop also end up in onFailure; they are skipped so no error
                // is shown, and onStart can start the load again.
                if(!call.isCanceled()){
                    adapter = new T2TNotificationAdapter(getActivity());
                    recyclerView.setAdapter(adapter);


                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();

                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated so the receiver does not outlive the
        // view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatList);
        super.onDestroyView();
    }
    @Override
    public void onRefresh() {
        // A swipe refresh repeats the whole list load.
        ApiCall();
    }

    @Override
    public void OnAccept(InviteParentParams bean, int index) {
        // Accepting sends the invitation's group id together with the signed-in staff id and user
        // id.
        acceptApi = SmartSchoolApp.getInstance().getApi().
                acceptInvite(bean.getGroupId(),SmartSchoolApp.getInstance().getAdmin().getStaffId(),
                        SmartSchoolApp.getInstance().getAdmin().getUserId());
        acceptApi.enqueue(new Callback<AcceptInvitationResponse>() {
            @Override
            public void onResponse(Call<AcceptInvitationResponse> call, Response<AcceptInvitationResponse> response) {
                try{
                    if(response.isSuccessful()){
                        if(response.body().isStatus()){
                            // Removes the row at the position captured when the user tapped it.
                            if (adapter != null) adapter.removeItem(index);

                            // The broadcast action differs from the updateCommList filter this
                            // fragment registers, so it does not reload this list.
                            Intent intent =new Intent("updateCommListFromNotification");
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // Stores the request so a retry that comes back through onReload with the
                        // accept_invitation tag resends it for the same bean and row.
                        resulitBean = bean;
                        T2TNotificationFragment.this.index = index;
                        isAccept = true;
                        APIError error = APIError.parseError(response,getActivity(),"accept_invitation");
                        Utility.showSnackBar(recyclerView,error.message());

                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<AcceptInvitationResponse> call, Throwable t) {
                if(!call.isCanceled()){

                    Utility.showSnackBar(recyclerView,"Not Connected! Please check your internet connection.");

                }
            }
        });
    }
    @Override
    public void OnDecline(InviteParentParams bean, int index) {
        // Declining identifies the member by staff id and the participant type STAFF, not by user
        // id.
        declineApi = SmartSchoolApp.getInstance().getApi().declineInvite(bean.getGroupId(),
                SmartSchoolApp.getInstance().getAdmin().getStaffId(), "STAFF");
        declineApi.enqueue(new Callback<AcceptInvitationResponse>() {
            @Override
            public void onResponse(Call<AcceptInvitationResponse> call, Response<AcceptInvitationResponse> response) {
                try{
                    if(response.isSuccessful()){
                        if(response.body().isStatus()){
                            // Unlike an accept, a successful decline sends no broadcast.
                            if (adapter != null) adapter.removeItem(index);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // Stores the request so a retry with the decline_invitation tag resends it
                        // for the same bean and row.
                        resulitBean = bean;
                        T2TNotificationFragment.this.index = index;
                        isDecline = true;

                        APIError error = APIError.parseError(response,getActivity(),"decline_invitation");
                        Utility.showSnackBar(recyclerView,error.message());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<AcceptInvitationResponse> call, Throwable t) {
                if(!call.isCanceled()){

                    Utility.showSnackBar(recyclerView,"Not Connected! Please check your internet connection.");

                }
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // A list load cancelled in onStop is started again.
        if (appApi != null && appApi.isCanceled()) {
            ApiCall();
        }
    }

    @Override
    public void onStop() {
        // All three calls are cancelled when the fragment stops, but only the list load is
        // restarted in onStart, so an accept or decline still in flight is dropped.
        if (appApi != null) {
            appApi.cancel();
        }
        if(acceptApi!=null){
            acceptApi.cancel();
        }
        if(declineApi!=null){
            declineApi.cancel();
        }
        super.onStop();
    }

    private BroadcastReceiver mUpdateChatList = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the fragment is hidden do not start a load.
            if(isVisible()){
                ApiCall();
            }

        }
    };

    @Override
    public void onReload(String apitag) {
        // Retries are ignored while the fragment is not visible, and null or unknown tags do
        // nothing; the accept and decline cases reuse resulitBean and index from the last
        // unsuccessful response.
        if (isVisible()) {
            if (apitag != null) {
                switch (apitag) {
                    case "teacher_communication_list":{
                        ApiCall();
                        break;
                    }
                    case "accept_invitation":{
                        OnAccept(resulitBean,index);
                        break;
                    }
                    case "decline_invitation":{
                        OnDecline(resulitBean,index);
                        break;
                    }

                }
            }
        }
    }
}
