/*
 * Shows the school's communication messages as a list grouped under month headers, fetched from
 * the server API with the current admin credentials. Init runs on each resume, on a matching
 * reload and after a post result. It picks the animator child and starts ApiCall, whose callback
 * builds the list, inserts header items, attaches badge counts and caches the result. On a network
 * failure the cached list is shown instead. A local broadcast and pull-to-refresh also lead into
 * the same fetch path, and onStop cancels the pending request.
 */
package ca.elvenix.SmartSchool.TransportCommunication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Views.LastItemDecoration;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.offline.view_message.ViewMessageDataHolder;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.ViewMessageAdapter;
import ca.elvenix.SmartSchool.viewresponse.create.PostMessageActivity;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunicationResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportCommunicationFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {
    Unbinder unbinder;
    @BindView(R.id.rv_communication)
    SuperRecyclerView rvCommunication;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.fab_add_comm)
    FloatingActionButton fabAddComm;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static final String OBJECT = "object";

    /**
     * Holds the last fetched list with month header items inserted in place; each successful
     * response replaces it.
     */
    private List<SchoolCommunication> teacherCommBeans;
    ViewMessageAdapter viewMessageAdapter;
    CredentialBean entity;
    /**
     * Static, so one flag is shared by every instance: it is true from onResume until onPause.
     */
    public static boolean isViewRespondVisible = false;
    /**
     * Kept so onStop can cancel the request still in flight; each ApiCall overwrites it.
     */
    Call<SchoolCommunicationResponse> call;
    String messageId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_view_response, container, false);
        // Binding fills the @BindView fields from the inflated view and wires the add button's
        // click; the returned Unbinder clears them again.
        unbinder = ButterKnife.bind(this, v);

        return v;

    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated, so the receiver does not outlive the
        // view it refreshes.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mViewRespondPushNotificationReceiver);
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.transport_communication));

        // Opening this screen resets the stored view-and-respond badge count to zero.
        BadgeCountTracker.saveViewandResposndBadgeCounter(getActivity(), 0);
        // A local broadcast with this action calls onRefresh, which refetches only while the
        // fragment is visible.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mViewRespondPushNotificationReceiver,
                new IntentFilter("school_parent_push_notification"));
        swipeRefreshLayout.setOnRefreshListener(this);
        rvCommunication.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCommunication.addItemDecoration(new LastItemDecoration(45));
    }

    /**
     * Child 0 is shown while the request runs, child 1 holds the list and child 2 the message
     * text. With no admin credentials the fetch is skipped, and child 2 keeps whatever text it
     * last had.
     */
    private void Init() {
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            viewAnimator.setDisplayedChild(0);
            ApiCall();
        } else
            viewAnimator.setDisplayedChild(2);
    }

    private BroadcastReceiver mViewRespondPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    private void ApiCall() {
        // Stops a spinner started by pull-to-refresh even though nothing is fetched.
        if (entity == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // The request is scoped by the admin's school id and school year.
        call = SmartSchoolApp.getInstance().getApi().getSchoolCommunications(entity.getSchoolId(),
                entity.getSchoolYear());
        call.enqueue(new Callback<SchoolCommunicationResponse>() {
            @Override
            public void onResponse(Call<SchoolCommunicationResponse> call, Response<SchoolCommunicationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry status false; then the server's
                        // own message is shown in child 2.
                        if (response.body().isStatus()) {
                            // A fresh adapter per response means items from an earlier load are
                            // not appended to.
                            viewMessageAdapter = new ViewMessageAdapter(getActivity());
                            rvCommunication.setAdapter(viewMessageAdapter);
                            teacherCommBeans = response.body().getResult();
                            if (teacherCommBeans != null && teacherCommBeans.size() > 0) {

                                // Insert a month header item before the first message of each month
                                List<String> monthList = new ArrayList<>();
                                // The bound reads size() on each pass, so it grows as headers go
                                // in. Example with [M1 March, M2 March, M3 April]: at i=0 a
                                // "March" header is inserted at index 0, giving [H, M1, M2, M3];
                                // i=1 and i=2 find the label present and skip; at i=3 an "April"
                                // header is inserted before M3, and i=4 visits M3 and skips. A
                                // month that appears again later in the list gets no second
                                // header.
                                for (int i = 0; i < teacherCommBeans.size(); i++) {

                                    // Entries with a null date, or a date without a space, get no
                                    // header.
                                    if (teacherCommBeans.get(i).getCreatedDate() != null && teacherCommBeans.get(i).getCreatedDate().contains(" ")) {
                                        String dateDisplay = DateFunction.ConvertDate(teacherCommBeans.get(i).getCreatedDate(), "yyyy-MM-dd hh:mm:ss", "dd MMMM yyyy");
                                        // In the "dd MMMM yyyy" form, index 1 is the month name
                                        // and index 2 the year; a result with fewer parts adds no
                                        // header.
                                        String date[] = dateDisplay.split(" ");
                                        if (date.length > 2) {
                                            String month = date[1];
                                            String year = date[2];
                                            // monthList holds "month year" labels, so a header is
                                            // added only for the first message of each month of
                                            // each year.
                                            if (!monthList.contains(month + " " + year)) {
                                                monthList.add(month + " " + year);

                                                SchoolCommunication monthBean = new SchoolCommunication();
                                                // The header copies its message's date, and type 1
                                                // sets it apart from message items.
                                                monthBean.setCreatedDate(teacherCommBeans.get(i).getCreatedDate());
                                                monthBean.setType(1);
                                                monthBean.setMonth(month + " " + year);
                                                teacherCommBeans.add(i, monthBean);
                                            }
                                        }
                                    }
                                }

                                // Every item, header items included, gets its badge counter looked
                                // up by message id.
                                for (SchoolCommunication schoolCommunication : teacherCommBeans) {
                                    schoolCommunication.setCounter(BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(getActivity(),
                                            schoolCommunication.getMessageId()));
                                }

                                viewMessageAdapter.addItem(teacherCommBeans);
                                viewAnimator.setDisplayedChild(1);
                                // The list is cached with its header items, so the offline path
                                // can show it as is, without regrouping.
                                addDataForOfflineUse(teacherCommBeans);
                            } else {
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        // For a non-2xx reply, the parsed error's message is shown in child 2.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_communication");
                        viewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Reached on every handled path of onResponse, so the pull-to-refresh spinner
                // stops.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<SchoolCommunicationResponse> call, Throwable t) {
                // A call canceled by onStop leaves the views untouched.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    swipeRefreshLayout.setRefreshing(false);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                    // If a cached list exists, it replaces the error text with the list in child
                    // 1; otherwise the message stays.
                    getDataForOfflineUse();
                }
            }
        });
    }

    private void addDataForOfflineUse(List<SchoolCommunication> messageList) {
        ViewMessageDataHolder.saveMessageList(getActivity(), messageList);
    }

    private void getDataForOfflineUse() {
        List<SchoolCommunication> messageList = ViewMessageDataHolder.getMessageList(getActivity());
        if (messageList != null && messageList.size() > 0) {
            viewMessageAdapter = new ViewMessageAdapter(getActivity());
            rvCommunication.setAdapter(viewMessageAdapter);
            viewMessageAdapter.addItem(messageList);
            viewAnimator.setDisplayedChild(1);
        }
    }

    @OnClick(R.id.fab_add_comm)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), PostMessageActivity.class);
        // Request code 909 is matched in onActivityResult to reload after a post.
        startActivityForResult(intent, 909);
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onReload(String callApi) {

        // Only the "teacher_communication" key triggers a reload, and only while the fragment is
        // visible.
        if ("teacher_communication".equals(callApi)) {
            if (isVisible())
                Init();
        }
    }

    @Override
    public void onRefresh() {

        if (isVisible()) {
            ApiCall();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        isViewRespondVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, not only the first.
        Init();
        isViewRespondVisible = true;
    }

    @Override
    public void onStop() {
        // Cancelling makes Retrofit call onFailure with isCanceled true, so that callback skips
        // its UI updates.
        if (call != null)
            call.cancel();

        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A 285 result carries an "api" key, which goes through onReload's key check.
            case 285:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String calAPI = data.getStringExtra("api");
                    onReload(calAPI);
                }
                break;

            case 909:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (isVisible())
                        Init();
                }
                break;
        }
    }

}
