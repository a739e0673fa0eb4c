/*
 * Shows the signed-in staff member's communication list in a RecyclerView and fetches it from the
 * server again on many triggers. Every trigger (resume, swipe refresh, a reload from HomeActivity,
 * or one of three local broadcasts) ends in ApiCall. ApiCall reads the stored credentials,
 * enqueues getCommunicationList, and on response builds a fresh T2TChatAdapter, then either fills
 * it or shows a message in txt_empty. The pending call is kept in appApi so that onStop can cancel
 * it, and onFailure ignores cancelled calls. Two static flags are set on resume and cleared on
 * pause.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.teachergroupchat.CommunicationListResponse;
import ca.elvenix.SmartSchool.teachergroupchat.LastItemDecoratore;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.adapter.T2TChatAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class T2TChatFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    public static final String ACCEPTED = "accepted";
    public static final String INVITED = "invited";
    public static final String DECLINED = "declined";

    public static final String GROUP = "GROUP";
    public static final String SINGLE = "SINGLE";
    public static final String TYPE = "type";
    public static final String PROFILE_PIC = "pro_pic";

    /**
     * These are static, so they reflect whichever instance last resumed or paused. Both are set
     * together in onResume and cleared together in onPause.
     */
    public static boolean isTeacherChatListVisible = false;
    public static boolean isTeacherChatVisible = false;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    T2TChatAdapter adapter;

    private String groupId;

    private CredentialBean entity;

    List<InviteParentParams> results;

    private Call<CommunicationListResponse> appApi;

    /**
     * Unlike the other two receivers, this one fetches even when the fragment is not visible. It
     * first shows the list and hides the empty message.
     */
    private BroadcastReceiver mTeacherCommReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                recyclerView.setVisibility(View.VISIBLE);
                txt_empty.setVisibility(View.GONE);
                ApiCall();
            }
        }
    };

    /**
     * A fetch happens only while isVisible() is true, so a broadcast that arrives while the
     * fragment is hidden is dropped, not queued.
     */
    private BroadcastReceiver mUpdateChatList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisible()) {
                ApiCall();
            }

        }
    };

    /**
     * Uses the same visibility check as mUpdateChatList but listens on a separate action name, so
     * either sender can trigger a refresh.
     */
    private BroadcastReceiver mUpdateChatListFromNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisible()) {
                ApiCall();
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pchat, container, false);
        // If binding throws, the error is only logged and the view is returned with null fields.
        // Init then throws inside the try in onActivityCreated, which logs that as well.
        try {
            ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        // This registration sits outside the try, so it stays in place even if a later step
        // throws. onDestroyView removes all three receivers.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mTeacherCommReceiver,
                new IntentFilter("t2t_comm_thread_push_notification_broadcast"));
        try {
            // Resets the stored teacher communication badge count to 0 each time this fragment's
            // activity-created step runs.
            BadgeCountTracker.saveTeacherCommBadgeCounter(getActivity(), 0);
            Bundle bundle = getArguments();
            if (bundle != null) {
                groupId = bundle.getString("group_id");
            }
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatList,
                    new IntentFilter("updateCommList"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatListFromNotification,
                    new IntentFilter("updateCommListFromNotification"));
            Init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the list and starts the first fetch only when admin credentials exist. If they
     * don't, entity stays null and every later ApiCall returns at once.
     */
    private void Init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoratore());
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            ApiCall();
        }
    }

    /**
     * A request still in flight is not cancelled here. Each response resets the adapter in the
     * order it arrives, and onStop cancels only the call held in appApi.
     */
    private void ApiCall() {
        if (entity == null) {
            return;
        }
        // Asks for the list for this staff id with STAFF_PARTICIPENT as the participant type,
        // limited to the school and school year from the same credentials.
        appApi = SmartSchoolApp.getInstance().getApi().getCommunicationList(entity.getStaffId(),
                App_Constants.STAFF_PARTICIPENT, entity.getSchoolId(), entity.getSchoolYear());
        appApi.enqueue(new Callback<CommunicationListResponse>() {
            @Override
            public void onResponse(Call<CommunicationListResponse> call, Response<CommunicationListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry status false, and then the
                        // body's message is shown. A null body throws here and ends in the catch
                        // below.
                        if (response.body().isStatus()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            // Each successful response sets a new, empty adapter, which drops rows
                            // from earlier fetches before the new result is added.
                            adapter = new T2TChatAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            // A null or empty result leaves the empty adapter in place and shows
                            // the no_data string.
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                txt_empty.setVisibility(View.GONE);
                                results = response.body().getResult();
                                adapter.addItem(results);
                            } else {
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The empty adapter clears any list left from an earlier response
                            // while the server message is shown.
                            adapter = new T2TChatAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            txt_empty.setText(response.body().getMessage());
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a non-success status, the error is parsed with the tag
                        // teacher_communication_list and shown both as a snackbar and in
                        // txt_empty. The adapter and the list visibility are left as they were.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_communication_list");
                        Utility.showSnackBar(recyclerView, error.message());
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // getActivity() returns null once the fragment is detached, so the toast is
                    // skipped in that case.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), SmartSchoolApp.getInstance().getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommunicationListResponse> call, Throwable t) {
                // After onStop cancels the call, Retrofit reports it here with isCanceled() true.
                // Skipping that case keeps a normal stop from showing the offline message.
                if (!call.isCanceled()) {
                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Swipe refresh repeats the same fetch as every other trigger.
        ApiCall();
    }

    @Override
    public void onStop() {
        // Cancelling routes this call's callback to onFailure, where it is ignored.
        if (appApi != null) {
            appApi.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // After this, the three receivers no longer reach views that are being torn down.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mTeacherCommReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatList);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatListFromNotification);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isTeacherChatListVisible = true;
        isTeacherChatVisible = true;
        // A fetch runs on every resume. On first display, onActivityCreated has already started
        // one through Init, so two requests go out.
        ApiCall();
    }

    @Override
    public void onPause() {
        super.onPause();
        isTeacherChatVisible = false;
        isTeacherChatListVisible = false;
    }

    /**
     * Null and any other type are ignored, and a fragment that isn't visible ignores even a
     * matching type.
     */
    @Override
    public void onReload(String type) {
        if (isVisible()) {
            if (type != null && type.equals("teacher_communication_list")) {
                ApiCall();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change that reports landscape or portrait rebuilds the view, not only
        // a rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O, reordering is turned off so the detach and attach are not
                    // merged into a no-op.
                    ft.setReorderingAllowed(false);
                }
                // Detach then attach destroys and recreates the view, so onCreateView inflates the
                // layout again. onActivityCreated also runs again and re-registers the receivers
                // that onDestroyView removed.
                ft.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
