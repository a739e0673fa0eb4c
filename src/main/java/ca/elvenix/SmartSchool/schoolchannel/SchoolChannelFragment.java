/*
 * Shows the school's notification events in a pull-to-refresh list, newest date first, with a
 * month header row placed before the first event of each month. ApiCall fetches the events, and
 * the response callback hands a non-empty result to setData. setData sorts results in place and
 * builds the header-interleaved list for the adapter, while every failure path installs an empty
 * adapter and writes a message into the list's empty view instead. The results field is shared by
 * the callback, setData and onSaveInstanceState, so a recreated fragment can rebuild the list
 * without a request. The pending call is kept in appApi so onStop can cancel it and onResume can
 * start it again.
 */
package ca.elvenix.SmartSchool.schoolchannel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.schoolchannel.adapter.SchoolChannelAdapter;
import ca.elvenix.SmartSchool.schoolchannel.create.CreateSchoolChannelActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.SchoolChannelResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolChannelFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which results is saved and restored.
     */
    private static final String OBJECT = "object";

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;

    /**
     * Most recent request: onStop cancels it, onFailure ignores that cancellation, and onResume
     * reissues the request when it finds it cancelled.
     */
    private Call<SchoolChannelResponse> appApi;
    /**
     * Replaced by a new adapter on every load outcome rather than reused.
     */
    private SchoolChannelAdapter adapter;
    /**
     * Sorted in place by setData; null until the first successful response or a restore that
     * carried saved data.
     */
    private List<SchoolChannelInfoBean> results;
    Unbinder unbinder;

    /**
     * Static, so there is one flag for all instances, true from onResume until onPause.
     */
    private static boolean isSchoolChannelVisible;

    /**
     * Reloads on any received intent through the same path as pull-to-refresh, but only while the
     * fragment is visible.
     */
    private BroadcastReceiver mSchoolChannelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SchoolChannelFragment.this.isVisible()) {
                onRefresh();
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_channel, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a HomeActivity, or the casts below throw; registering as its reload
        // listener lets the activity trigger onReload.
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.school_channel));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // Pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);



        // On recreation a saved list is reused and no request is made; an empty list shows the
        // no-data message instead, and a missing one (nothing had loaded) is fetched.
        if (savedInstanceState != null) {

            // The cast assumes the saved value is the list written by onSaveInstanceState.
            results = (List<SchoolChannelInfoBean>) savedInstanceState.getSerializable(OBJECT);

            if (results != null && results.size() > 0) {
                setData();
            } else if (results == null) {
                Init();
            } else {

                adapter = new SchoolChannelAdapter(getActivity());
                recyclerView.setAdapter(adapter);

                TextView textView = (TextView) recyclerView.getEmptyView()
                        .findViewById(R.id.empty);
                textView.setText(getString(R.string.no_data));



            }
        } else {
            Init();
        }

    }

    private void Init() {

        ApiCall();
    }

    private void ApiCall() {


        // School id and school year come from the app's stored admin credential.
        CredentialBean userInfo = SmartSchoolApp.getInstance().getAdmin();


        // appApi is overwritten on each call, so only the newest request can be cancelled by
        // onStop.
        appApi = SmartSchoolApp.getInstance().getApi().getSchoolEvents(userInfo.getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),
                "2019-01-01",
                null,
                "NOTIFICATION");
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(final Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                // Any exception while handling the reply, such as a null body, lands in the catch
                // and shows the generic error text.
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry a false status; that case is
                        // shown as no data, the same as an empty result.
                        if (response.body().isStatus()) {
                            // The copy is an ArrayList, which setData sorts in place and
                            // onSaveInstanceState stores as Serializable.
                            results = new ArrayList<SchoolChannelInfoBean>(response.body().getResult());
                            if (results.size() > 0) {
                                setData();
                            } else {
                                // An empty adapter makes the list show its empty view, whose text
                                // is then set.
                                adapter = new SchoolChannelAdapter(getActivity());
                                recyclerView.setAdapter(adapter);

                                TextView textView = (TextView) recyclerView.getEmptyView()
                                        .findViewById(R.id.empty);
                                textView.setText(getString(R.string.no_data));

                            }

                        } else {
                            adapter = new SchoolChannelAdapter(getActivity());
                            recyclerView.setAdapter(adapter);

                            TextView textView = (TextView) recyclerView.getEmptyView()
                                    .findViewById(R.id.empty);
                            textView.setText(getString(R.string.no_data));
                        }
                    } else {
                        // Non-2xx reply: APIError parses the response using the same key onReload
                        // answers to, and its message goes into the empty view.
                        APIError error = APIError.parseError(response, getActivity(), "school_channel_data");
                        adapter = new SchoolChannelAdapter(getActivity());
                        recyclerView.setAdapter(adapter);

                        TextView textView = (TextView) recyclerView.getEmptyView()
                                .findViewById(R.id.empty);
                        textView.setText(error.message());
                    }
                } catch (Exception e) {
                    adapter = new SchoolChannelAdapter(getActivity());
                    recyclerView.setAdapter(adapter);

                    TextView textView = (TextView) recyclerView.getEmptyView()
                            .findViewById(R.id.empty);
                    textView.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(final Call<SchoolChannelResponse> call, Throwable t) {

                // A call cancelled in onStop also reports here; it is skipped so the offline
                // message is not shown for it, and onResume restarts it.
                if (!call.isCanceled()) {
                    adapter = new SchoolChannelAdapter(getActivity());
                    recyclerView.setAdapter(adapter);

                    TextView textView = (TextView) recyclerView.getEmptyView()
                            .findViewById(R.id.empty);
                    textView.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // Null before the first request; cancelling makes the callback's onFailure see a cancelled
        // call.
        if (appApi != null) {
            appApi.cancel();
        }
    }



    /**
     * With null or empty results the adapter just receives an empty list. Sorting mutates results
     * and its items, which are also what gets saved on recreation.
     */
    private void setData() {

        adapter = new SchoolChannelAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        final List<String> monthFound = new ArrayList<>();

        final List<SchoolChannelInfoBean> channelInfoBeans = new ArrayList<>();


        if(results!=null && results.size()>0) {
            try {
                // The first pass orders by start time, latest first. Null or empty times are
                // written back into the item as 00:00:00, so they sort as midnight; unparseable
                // times compare as equal.
                Collections.sort(results, new Comparator<SchoolChannelInfoBean>() {
                    public int compare(SchoolChannelInfoBean m1, SchoolChannelInfoBean m2) {

                        if(m2.getEventNotificationStartTime()==null || m2.getEventNotificationStartTime().isEmpty()){
                            m2.setEventNotificationStartTime("00:00:00");
                        }
                        if(m1.getEventNotificationStartTime()==null || m1.getEventNotificationStartTime().isEmpty()){
                            m1.setEventNotificationStartTime("00:00:00");
                        }

                        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                        try {

                            // Parsing m2 before m1 reverses the natural order, giving descending
                            // times, e.g. 14:30:00 before 09:00:00.
                            final Date date1 = f.parse(m2.getEventNotificationStartTime());
                            final Date date2 = f.parse(m1.getEventNotificationStartTime());
                            return date1.compareTo(date2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return 0;
                    }
                });

                // The second pass orders by start date, latest first. Collections.sort is stable,
                // so items on the same date keep the order from the first pass: 2020-03-05 14:00
                // and 2020-03-05 09:00 stay in that order, both ahead of 2020-03-04 items. An
                // unparseable date compares as equal.
                Collections.sort(results, new Comparator<SchoolChannelInfoBean>() {
                    public int compare(SchoolChannelInfoBean m1, SchoolChannelInfoBean m2) {
                        // Items with a null date sort after all dated items.
                        if (m1.getEventNotificationStartDate() == null || m2.getEventNotificationStartDate() == null)
                            return m1.getEventNotificationStartDate() == null ? (m2.getEventNotificationStartDate() == null ? 0 : 1) : -1;
                        if (m2.getEventNotificationStartDate() != null && m1.getEventNotificationStartDate() != null) {
                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                            try {

                                final Date date1 = f.parse(m2.getEventNotificationStartDate());
                                final Date date2 = f.parse(m1.getEventNotificationStartDate());
                                return date1.compareTo(date2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                        return 0;
                    }
                });

            }catch (Exception e){
                // Any exception from sorting is logged, and grouping continues with results in
                // their current order.
                e.printStackTrace();
            }


            Log.d("CHANNELDATA",""+results.size());

            // Insert a month header item before the first item of each month
            for (int i = 0; i < results.size(); i++) {
                // Items with a null start date are not added to the list passed to the adapter.
                if (results.get(i).getEventNotificationStartDate() != null) {

                    // The converted string decides the branch: if it still contains a dash it is
                    // parsed as yyyy-MM-dd; otherwise it is read as day, month name and year
                    // separated by spaces.
                    String date = DateFunction.ConvertDate(results.get(i).getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                    if (date.contains("-")) {

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // A parse failure here leaves this item out of the output.
                            Date date1 = df.parse(date);

                            String year = (String) DateFormat.format("yyyy", date1);
                            String monthString = (String) DateFormat.format("MMMM", date1);
                            String monthKey = monthString + " " + year;

                            // monthFound holds the month keys that already have a header. Because
                            // results is sorted by date descending, the first item seen for a
                            // month is its latest, and the header goes directly before it.
                            if (!monthFound.contains(monthKey)) {
                                monthFound.add(monthKey);

                                // Header row: type 1 with the month text, carrying the date and
                                // time of the item it precedes, with a null time becoming
                                // 00:00:00.
                                SchoolChannelInfoBean channelInfoBean = new SchoolChannelInfoBean();

                                channelInfoBean.setEventNotificationStartDate(
                                        results.get(i).getEventNotificationStartDate());

                                channelInfoBean.setEventNotificationStartTime((
                                        results.get(i).getEventNotificationStartTime() == null) ?
                                        "00:00:00" : results.get(i).getEventNotificationStartTime());

                                channelInfoBean.setType(1);
                                channelInfoBean.setMonth(monthString+" "+year);
                                channelInfoBeans.add(channelInfoBean);
                                channelInfoBeans.add(results.get(i));

                            } else {
                                channelInfoBeans.add(results.get(i));
                            }
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                    } else {
                        // For a value like 05 March 2020 the tokens are 05, March and 2020, giving
                        // the key March 2020.
                        String[] date_array = date.split(" ");

                        if (date_array.length > 2) {
                            String day_month = date_array[1];
                            String year = date_array[2];
                            String monthKey = day_month + " " + year;


                            if (!monthFound.contains(monthKey)) {
                                monthFound.add(monthKey);

                                SchoolChannelInfoBean channelInfoBean = new SchoolChannelInfoBean();

                                channelInfoBean.setEventNotificationStartDate(
                                        results.get(i).getEventNotificationStartDate());

                                channelInfoBean.setEventNotificationStartTime((
                                        results.get(i).getEventNotificationStartTime() == null) ?
                                        "00:00:00" : results.get(i).getEventNotificationStartTime());

                                channelInfoBean.setType(1);
                                channelInfoBean.setMonth(day_month+" "+year);
                                channelInfoBeans.add(channelInfoBean);
                                channelInfoBeans.add(results.get(i));

                            } else {
                                channelInfoBeans.add(results.get(i));
                            }
                        } else {
                            // With fewer than three tokens, the item is added without a header
                            // check.
                            channelInfoBeans.add(results.get(i));
                        }
                    }
                }
            }
        }

        Log.d("ADAPTERDATA",""+channelInfoBeans.size());
        // The adapter receives headers and items interleaved, e.g. March 2020 header, Mar 05 item,
        // Mar 02 item, February 2020 header, Feb 28 item.
        adapter.addItem(channelInfoBeans);
    }

    @Override
    public void onRefresh() {
        // The request is skipped when the fragment is not visible, for example when it is hidden
        // or not added.
        if (isVisible()) {
            ApiCall();
        }
    }

    @Override
    public void onReload(String key) {
        // Only the school_channel_data key triggers a reload, and only while the fragment is
        // visible.
        if (key != null && key.equals("school_channel_data")) {
            if (isVisible()) {
                ApiCall();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isSchoolChannelVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isSchoolChannelVisible = true;
        // A load cancelled in onStop is started again.
        if (appApi != null && appApi.isCanceled()) {
            ApiCall();
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // results may be null if no response has arrived yet; restore then fetches the list.
        outState.putSerializable(OBJECT, (Serializable) results);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button's click listener; those fields must not be
        // used after this.
        unbinder.unbind();
    }

    @OnClick(R.id.fab_create)
    public void onViewClicked() {

        Intent intent = new Intent(getActivity(), CreateSchoolChannelActivity.class);
        // The request code is matched in onActivityResult to reload the list after the create
        // screen returns.
        startActivityForResult(intent, App_Constants.UPDATE_LISTING);
        // Applies the enter and leave animations to the transition just started.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the create screen reloads the list, and only while the fragment is
        // visible.
        if (requestCode == App_Constants.UPDATE_LISTING) {
            if (resultCode == Activity.RESULT_OK) {
                if (isVisible()) {
                    ApiCall();
                }
            }
        }
    }

}
