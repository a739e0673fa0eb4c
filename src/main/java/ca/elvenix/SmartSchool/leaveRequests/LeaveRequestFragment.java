/*
 * Shows a screen of student leave alerts with three modes chosen on a segmented control: leave
 * requests, early-release requests, and a history of both kinds between two picked dates. A
 * ViewAnimator holds the matching list for each mode, and child 3 is the view shown when a fetch
 * returns no alerts. Each fetch enqueues a Retrofit call using the school id and school year from
 * the app's admin credentials. On a status-true reply, the alerts are sorted newest first, a
 * month-year header row is placed before each month's first alert, and an attribute map is built
 * for each row before a new adapter receives the rows. The approve and reject methods send one
 * alert to the server and, on success, reload the matching list. All of these calls share one Call
 * field, and a static field holds the inflated layout from onCreateView until onDestroyView.
 */
package ca.elvenix.SmartSchool.leaveRequests;

import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.leaveRequests.adapter.EarlyReleaseChangesListAdapter;
import ca.elvenix.SmartSchool.leaveRequests.adapter.LeaveRequestChangesListAdapter;
import ca.elvenix.SmartSchool.leaveRequests.adapter.LeaveRequestHistotyListAdapter;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be HomeActivity, because onActivityCreated casts getActivity() to it without a
 * check and any other host throws ClassCastException. The fragment registers itself as the
 * swipe-refresh listener of all three lists and as HomeActivity's reload listener.
 */
public class LeaveRequestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * Its checked radio id decides which list, and which child of leave_early_animater, is on
     * screen; Init installs the listener that reacts to it.
     */
    @BindView(R.id.sg_addressrequestView)
    SegmentedGroup sg_addressrequestView;
    @BindView(R.id.changesrecycleview)
    SuperRecyclerView changesrecycleview;
    @BindView(R.id.earlyrecycleview)
    SuperRecyclerView earlyrecycleview;
    @BindView(R.id.history)
    SuperRecyclerView history;
    @BindView(R.id.rb_early_release)
    RadioButton rb_early_release;
    /**
     * Holds the start and end date pickers; only the history branch of the radio listener makes it
     * visible, and the other two branches hide it.
     */
    @BindView(R.id.datelayout)
    LinearLayout datelayout;

    /**
     * Every fetch, approve and reject overwrites this field, so it refers only to the most
     * recently enqueued call.
     */
    private Call<AlertDetailsListResponse> getStudentLeaveRequests;
    /**
     * Replaced by each status-true leave-request reply; setLeaveRequestAlerts then sorts this same
     * list object in place.
     */
    private List<AlertsDetailsModel> getStudentLeaveRequestssList = new ArrayList<>();
    private List<AlertsDetailsModel> getEarlyLeaveRequestssList = new ArrayList<>();
    /**
     * Kept so the empty-result branch of the leave fetch can remove the divider it added last time
     * before adding a new one; otherwise each empty reply would stack another divider on the list.
     */
    private DividerItemDecoration changesDividerDecoration;
    /**
     * Static, so it may still hold an earlier instance's view until onDestroyView clears it;
     * onCreateView detaches it before replacing it.
     */
    private static View view;
    LeaveRequestChangesListAdapter leaveRequestChangesListAdapter;
    EarlyReleaseChangesListAdapter earlyReleaseChangesListAdapter;
    LeaveRequestHistotyListAdapter leaveRequestHistotyListAdapter;

    /**
     * Sent as the eventType of the leave list fetch, and again when that list is reloaded after an
     * approve or reject.
     */
    String absenteventType = "LEAVE_REQUEST_EVENT";
    /**
     * Sent as the eventType of the early-release fetch and of its reload after an approve or
     * reject.
     */
    String earlyeventType = "EARLY_RELEASE_EVENT";
    String pickupeventType = "LEAVE_REQUEST_EVENT";

    /**
     * Month and year labels already given a header row. It is recreated at the start of each
     * grouping pass, so headers never carry over between lists.
     */
    ArrayList<String> headers;

    /**
     * The children are used by index: 0 shows the leave list, 1 the early-release list, 2 the
     * history list, and 3 appears when a fetch returns no alerts.
     */
    @BindView(R.id.leave_early_animater)
    ViewAnimator leave_early_animater;
    @BindView(R.id.linear_date)
    RelativeLayout linear_date;
    @BindView(R.id.linear_enddate)
    RelativeLayout linear_enddate;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;

    @BindView(R.id.rb_sub_pickup)
    RadioButton rb_sub_pickup;
    @BindView(R.id.rb_absent)
    RadioButton rb_absent;
    /**
     * Shows either a prompt string or a start date as yyyy-MM-dd; setEndDate parses this text, and
     * the history query sends it trimmed as the start bound.
     */
    @BindView(R.id.txtdate)
    TextView txtdate;
    /**
     * Shows either a prompt or the end date as yyyy-MM-dd; the history query sends this text
     * trimmed as its first argument.
     */
    @BindView(R.id.txenddate)
    TextView txenddate;
    /**
     * The most recent non-null result of the date-range history query.
     */
    private List<AlertsDetailsModel> getHistoryList;

    List<String> list;

    /**
     * Any view from an earlier instance is detached from its old parent first, and then a new
     * layout replaces it in the static field, so the static always refers to the layout of the
     * fragment now being created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; passing the container still lets the root take its layout params
            // from it.
            view = inflater.inflate(R.layout.fragment_leave_request, container, false);
            // Lets the system pick the orientation for this screen again, in case an earlier
            // screen fixed it.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (InflateException e) {

        }
        // Fills every @BindView field from the new layout and wires the @OnClick handler. This
        // must happen before onActivityCreated runs Init, which uses these fields.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static means the next onCreateView has nothing to detach, and the destroyed
        // layout is no longer held after this fragment's view is gone.
        view = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.leave_requests));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // Runs after onCreateView has bound the views, so Init can use the recycler views and the
        // segmented group.
        Init();
    }

    private void Init() {
        // The leave list is requested before the layout managers are set. This works because
        // enqueue delivers the reply later on the main thread, after Init has returned.
        getStudentLeaveRequestAlerts(absenteventType);
        // A one-column grid; the empty-result branches of the leave and early fetches later
        // replace it with a LinearLayoutManager on their list.
        changesrecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        changesrecycleview.addItemDecoration(new LastItemDecoration(45));
        // Pulling to refresh on any of the three lists calls onRefresh on this fragment.
        changesrecycleview.setRefreshListener(this);

        earlyrecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        earlyrecycleview.addItemDecoration(new LastItemDecoration(45));
        earlyrecycleview.setRefreshListener(this);

        history.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        history.addItemDecoration(new LastItemDecoration(45));
        history.setRefreshListener(this);


        //Setup Listerner for RadioButtons
        sg_addressrequestView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch creates a new adapter before it fetches, so the rows from the
                // previous fetch disappear while the new request is running.
                if (checkedId == R.id.rb_absent) {

                    leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), LeaveRequestFragment.this);
                    changesrecycleview.setAdapter(leaveRequestChangesListAdapter);
                    changesrecycleview.setVisibility(View.VISIBLE);
                    getStudentLeaveRequestAlerts("LEAVE_REQUEST_EVENT");
                    // Child 0 holds the leave list; if the fetch returns nothing, its callback
                    // switches the animator to child 3.
                    leave_early_animater.setDisplayedChild(0);
                    datelayout.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_early_release) {

                    earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), LeaveRequestFragment.this);
                    earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
                    earlyrecycleview.setVisibility(View.VISIBLE);
                    getStudentEarlRequestAlerts(earlyeventType);
                    // Child 1 holds the early-release list; an empty reply switches the animator
                    // to child 3 instead.
                    leave_early_animater.setDisplayedChild(1);
                    datelayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_sub_pickup) {

                    datelayout.setVisibility(View.VISIBLE);
                    // Resetting both labels to their prompts means the end picker will not open
                    // until a new start date is chosen, because setEndDate cannot parse a prompt
                    // as a date.
                    txtdate.setText(getString(R.string.select_from_date));
                    txenddate.setText(getString(R.string.select_to_date));

                    // Only an empty adapter is installed here; the history fetch starts when an
                    // end date is picked in setEndDate.
                    leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), LeaveRequestFragment.this);
                    history.setAdapter(leaveRequestHistotyListAdapter);
                    history.setVisibility(View.VISIBLE);
                    leave_early_animater.setDisplayedChild(2);
                }

            }
        });
    }

    /**
     * One handler serves both date rows; the end picker receives the current text of the start
     * label so it can check it and use it as a lower bound.
     */
    @OnClick({R.id.linear_date, R.id.linear_enddate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_date:
                setDate(txtdate);
                break;

            case R.id.linear_enddate:
                setEndDate(txenddate,txtdate.getText().toString());
                break;
        }
    }

    /**
     * Opens a date picker on today's date and writes the chosen day into the given label as
     * yyyy-MM-dd. Changing the start date does not clear the end label or start a fetch; the
     * history reloads only when an end date is picked.
     */
    private void setDate(final TextView textView) {
        final Calendar mCalender = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int day) {

                mCalender.set(Calendar.YEAR, year);
                // The picker reports months starting at zero, and so does Calendar.MONTH, so the
                // value passes through unchanged; for example, January arrives as 0 and the MM
                // pattern formats it as 01.
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, day);

                // Locale.US keeps the digits ASCII on any device locale, so setEndDate and the
                // server receive text that parses with the same pattern.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));

            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
    /**
     * Opens the end date picker only if the start label parses as yyyy-MM-dd, and limits the
     * choices to days after the start date.
     */
    private void setEndDate(final TextView textView, String startdate) {
        // The start label usually shows its prompt rather than empty text, so the parse check
        // below is what catches the case where no start date has been chosen.
        if (startdate.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
        } else {
            final Calendar mCalender = Calendar.getInstance();
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = null;
            // If the start text does not parse (the label still shows its prompt), date stays
            // null and no end picker is opened.
            try {
                date = sdf.parse(startdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date == null) {
                Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
                return;
            }

            // The end label is written before the history fetch runs, because the fetch reads both
            // labels to build its query.
            DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int day) {

                    mCalender.set(Calendar.YEAR, year);
                    mCalender.set(Calendar.MONTH, monthOfYear);
                    mCalender.set(Calendar.DAY_OF_MONTH, day);
                    textView.setText(sdf.format(mCalender.getTime()));
                   getStudentLeaveAnEarlyHistoryAlertBetweenDates();

                }
            };
            // Starts from midnight of the parsed start day and adds one day; Calendar.add rolls
            // over into the next month, so the last day of a month gives the first day of the next
            // month.
            Calendar tomorrow = Calendar.getInstance();
            if (date != null) {
                tomorrow.setTime(date);
            }
            tomorrow.add(Calendar.DATE, 1);


            DatePickerDialog dialog1 = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date1, mCalender.get(Calendar.YEAR),
                    mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
            // Setting the minimum to the day after the start means the end date must be strictly
            // later than the start date. The picker itself opens on today's date, taken from
            // mCalender.
            dialog1.getDatePicker().setMinDate(tomorrow.getTimeInMillis());
            dialog1.show();
        }
    }

    /**
     * Get  All Alerts with event type  LEAVE_REQUEST_EVENT
     */
    private void getStudentLeaveRequestAlerts(String eventType) {
        // Shows the progress indicator, requests the alerts of the given event type, and on a
        // status-true reply either builds the grouped list or shows the empty state.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without a school id there is nothing to query, so the progress indicator is hidden and
        // no call is made.
        if (admin.getSchoolId() == null) {
            Utility.hideProgress();
            return;
        }
        getStudentLeaveRequests = SmartSchoolApp.getInstance().getApi().getStudentAddresAlert(eventType, admin.getSchoolId(), admin.getSchoolYear());
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                // onResponse can hide the indicator several times on one path; the finally block
                // below also hides it, so every path ends with it hidden.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // If the reply has no body, this line throws a NullPointerException, which
                        // the catch below turns into a toast.
                        if (response.body().isStatus()) {
                            // The old list is cleared and then replaced. The adapter was given a
                            // separate row list built by setLeaveRequestAlerts, so clearing here
                            // does not empty the rows on screen.
                            if (getStudentLeaveRequestssList != null)
                                getStudentLeaveRequestssList.clear();
                            getStudentLeaveRequestssList = response.body().getResult();
                            if (getStudentLeaveRequestssList != null && getStudentLeaveRequestssList.size() > 0) {
                                setLeaveRequestAlerts(getStudentLeaveRequestssList);
                            } else {
                                Utility.hideProgress();
                                // When the reply is empty, a new empty adapter and a
                                // LinearLayoutManager replace the grid set up in Init.
                                leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), LeaveRequestFragment.this);
                                changesrecycleview.setAdapter(leaveRequestChangesListAdapter);
                                changesrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                if (changesDividerDecoration != null)
                                    changesrecycleview.getRecyclerView().removeItemDecoration(changesDividerDecoration);
                                changesDividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                                changesrecycleview.addItemDecoration(changesDividerDecoration);
                                // Child 3 is the view shown when no alerts come back.
                                leave_early_animater.setDisplayedChild(3);
                            }
                        } else {
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    // Any exception in the reply handling, such as a missing body, is shown as a
                    // toast with the exception text, but only while the fragment is still
                    // attached.
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                // A cancelled call leaves the progress indicator as it is; for other failures the
                // indicator is hidden, and this fetch shows no toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });

    }


    /**
     * Builds the rows for the leave list: it sorts the given list, adds a header row before each
     * month's first alert, fills each row's attribute map, and gives the rows to a new adapter. An
     * empty or null list leaves the current adapter unchanged.
     */
    private void setLeaveRequestAlerts(final List<AlertsDetailsModel> getStudentLeaveRequestssList) {

        headers = new ArrayList<>();
        final List<AlertsDetailsModel> alertItems = new ArrayList<>();
        alertItems.clear();
        if (getStudentLeaveRequestssList != null && getStudentLeaveRequestssList.size() > 0) {

            // Sorts the given list in place, newest first, because o2 is compared to o1. Alerts
            // with a null date sort after all others; a pair with an unparsable date compares as
            // 0. Collections.sort is stable, so such items keep their server order relative to
            // each other.
            Collections.sort(getStudentLeaveRequestssList, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {

                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        int compare = 0;
                        try {
                            compare = sdf.parse(o2.getAlertDate()).compareTo(sdf.parse(o1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return compare;
                    } else
                        return (o1.getAlertDate() == null ? 1 : 0) - (o2.getAlertDate() == null ? 1 : 0);
                }
            });


            // Each alert with a date is converted to dd MMMM yyyy, which splits on spaces into
            // three parts: day, month name and year. Alerts with a null date, or whose converted
            // text has fewer than three parts, are left out of the rows entirely.
            for (int i = 0; i < getStudentLeaveRequestssList.size(); i++) {

                AlertsDetailsModel alertItem = getStudentLeaveRequestssList.get(i);
                if (alertItem.getAlertDate() != null) {
                    String dateInput = DateFunction.ConvertDate(alertItem.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                    // The contains and length checks make sure indexes 1 and 2 exist before they
                    // are read.
                    if (dateInput.contains(" ")) {
                        String[] all = dateInput.split(" ");
                        if (all.length > 2) {
                            String month = all[1];
                            String year = all[2];
                            // A header is keyed by month and year, and its label carries both.
                            if (!headers.contains(month + " " + year)) {
                                headers.add(month + " " + year);
                                // A header row has type 1, the month label, and the date of the
                                // first alert in its month.
                                AlertsDetailsModel alertsDetailsModel = new AlertsDetailsModel();
                                alertsDetailsModel.setAlertDate(alertItem.getAlertDate());
                                alertsDetailsModel.setType(1);
                                alertsDetailsModel.setMonth(month + " " + year);
                                alertItems.add(alertsDetailsModel);
                            }
                            alertItems.add(alertItem);
                        }
                    }
                }
            }

            // Runs over every row, headers included. Attribute pairs with a null name or a null
            // value are skipped, and when a name repeats, HashMap.put keeps the later value. A row
            // with a null or empty attribute list gets no new map.
            for (AlertsDetailsModel alertsDetailsModel : alertItems) {
                HashMap<String, String> alertsDetailsModelHashMap = new HashMap<>();
                alertsDetailsModelHashMap.clear();
                if (alertsDetailsModel.getAlertAttributes() != null && alertsDetailsModel.getAlertAttributes().size() > 0) {
                    for (int j = 0; j < alertsDetailsModel.getAlertAttributes().size(); j++) {
                        if (alertsDetailsModel.getAlertAttributes().get(j).getAttributeName() != null && alertsDetailsModel.getAlertAttributes().get(j).getAttributeValue() != null) {
                            alertsDetailsModelHashMap.put(alertsDetailsModel.getAlertAttributes().get(j).getAttributeName(), alertsDetailsModel.getAlertAttributes().get(j).getAttributeValue());
                        }
                    }
                    alertsDetailsModel.setAttributeMap(alertsDetailsModelHashMap);
                }
            }

            // A new adapter is created for every pass rather than updating the old one, so each
            // adapter holds only the rows from one reply.
            leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), this);
            changesrecycleview.setAdapter(leaveRequestChangesListAdapter);
            leaveRequestChangesListAdapter.addItem(alertItems);
        }
    }

    /* Get Early Release Request Alerts*/
    private void getStudentEarlRequestAlerts(String EarlyeventType) {
        // Works like the leave-request fetch, except that it fills the early-release list and its
        // onFailure also shows a toast for calls that were not cancelled.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin.getSchoolId() == null) {
            Utility.hideProgress();
            return;
        }
        // This replaces the shared Call field, so after this line the field no longer refers to
        // any earlier request.
        getStudentLeaveRequests = SmartSchoolApp.getInstance().getApi().getStudentAddresAlert(EarlyeventType, admin.getSchoolId(), admin.getSchoolYear());
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (getEarlyLeaveRequestssList != null)
                                getEarlyLeaveRequestssList.clear();
                            // Clearing the old list before replacing it does not affect the rows
                            // on screen, which belong to a separate list that was handed to the
                            // adapter.
                            getEarlyLeaveRequestssList = response.body().getResult();
                            if (getEarlyLeaveRequestssList != null && getEarlyLeaveRequestssList.size() > 0) {
                                setEarlyRequestAlerts(getEarlyLeaveRequestssList);
                            } else {
                                Utility.hideProgress();
                                earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), LeaveRequestFragment.this);
                                earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
                                earlyrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                earlyrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                // An empty early-release reply shows the same child 3 as an empty
                                // leave reply.
                                leave_early_animater.setDisplayedChild(3);
                            }
                        } else {
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds the early-release rows the same way as setLeaveRequestAlerts, with newest-first
     * sorting, month-year headers and attribute maps, and gives them to a new
     * EarlyReleaseChangesListAdapter.
     */
    private void setEarlyRequestAlerts(final List<AlertsDetailsModel> getStudentLeaveRequestssList) {

        headers = new ArrayList<>();
        final List<AlertsDetailsModel> alertItems = new ArrayList<>();
        alertItems.clear();

        if (getStudentLeaveRequestssList != null && getStudentLeaveRequestssList.size() > 0) {

            // Uses the same order as the leave list: newest first, null dates last, and a pair
            // with an unparsable date compares as 0.
            Collections.sort(getStudentLeaveRequestssList, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {

                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        int compare = 0;
                        try {
                            compare = sdf.parse(o2.getAlertDate()).compareTo(sdf.parse(o1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return compare;
                    } else
                        return (o1.getAlertDate() == null ? 1 : 0) - (o2.getAlertDate() == null ? 1 : 0);
                }
            });


            // Alerts without a date, or whose converted date does not split into three parts, get
            // no row; each month-year pair gets exactly one header.
            for (int i = 0; i < getStudentLeaveRequestssList.size(); i++) {

                AlertsDetailsModel alertItem = getStudentLeaveRequestssList.get(i);
                if (alertItem.getAlertDate() != null) {
                    String dateInput = DateFunction.ConvertDate(alertItem.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                    if (dateInput.contains(" ")) {
                        String[] all = dateInput.split(" ");
                        if (all.length > 2) {
                            String month = all[1];
                            String year = all[2];
                            if (!headers.contains(month + " " + year)) {
                                headers.add(month + " " + year);
                                AlertsDetailsModel alertsDetailsModel = new AlertsDetailsModel();
                                alertsDetailsModel.setAlertDate(alertItem.getAlertDate());
                                alertsDetailsModel.setType(1);
                                alertsDetailsModel.setMonth(month + " " + year);
                                alertItems.add(alertsDetailsModel);
                            }
                            alertItems.add(alertItem);
                        }
                    }
                }
            }

            for (AlertsDetailsModel alertsDetailsModel : alertItems) {
                HashMap<String, String> alertsDetailsModelHashMap = new HashMap<>();
                alertsDetailsModelHashMap.clear();
                if (alertsDetailsModel.getAlertAttributes() != null && alertsDetailsModel.getAlertAttributes().size() > 0) {
                    for (int j = 0; j < alertsDetailsModel.getAlertAttributes().size(); j++) {
                        if (alertsDetailsModel.getAlertAttributes().get(j).getAttributeName() != null && alertsDetailsModel.getAlertAttributes().get(j).getAttributeValue() != null) {
                            alertsDetailsModelHashMap.put(alertsDetailsModel.getAlertAttributes().get(j).getAttributeName(), alertsDetailsModel.getAlertAttributes().get(j).getAttributeValue());
                        }
                    }
                    alertsDetailsModel.setAttributeMap(alertsDetailsModelHashMap);
                }
            }

            // The adapter is recreated here as well, so the early-release list shows only the
            // current reply.
            earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), this);
            earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
            earlyReleaseChangesListAdapter.addItem(alertItems);
        }
    }

    /* Get Student Leave and Early History Alert Between Dates*/
    private void getStudentLeaveAnEarlyHistoryAlertBetweenDates() {
        Utility.pd = null;
        // Unlike the other two fetches, this is called from the end picker's callback rather than
        // from the radio listener.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin.getSchoolId() == null) {
            Utility.hideProgress();
            return;
        }
        // The end date goes first, then both event types, the school id and the school year, and
        // the start date last. Both dates are the trimmed label text in yyyy-MM-dd form.
        getStudentLeaveRequests = SmartSchoolApp.getInstance().getApi().
                getStudentLeaveAnEarlyHistoryAlertBetweenDates(txenddate.getText().toString().trim(),
                        "LEAVE_REQUEST_EVENT", "EARLY_RELEASE_EVENT", admin.getSchoolId(), admin.getSchoolYear(),
                        txtdate.getText().toString().trim());

        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // The progress indicator is only hidden once the reply has been checked;
                        // the finally block covers the paths that throw or report a failed HTTP
                        // status.
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            getHistoryList = response.body().getResult();
                            if (getHistoryList != null && getHistoryList.size() > 0) {
                                // The rows are built before child 2 is shown, so the history list
                                // is filled when it becomes visible.
                                setAddresschangeAlertbetweenDates(getHistoryList);
                                leave_early_animater.setDisplayedChild(2);
                            } else {
                                // An empty history reply installs an empty adapter and switches
                                // the animator to child 3.
                                leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), LeaveRequestFragment.this);
                                history.setAdapter(leaveRequestHistotyListAdapter);
                                leave_early_animater.setDisplayedChild(3);
                                Utility.hideProgress();
                            }
                        } else {
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds the history rows from both event types, sorted and grouped by month-year the same way
     * as the other two lists, and gives them to a new LeaveRequestHistotyListAdapter.
     */
    private void setAddresschangeAlertbetweenDates(final List<AlertsDetailsModel> getStudentLeaveRequestssList) {

        headers = new ArrayList<>();
        final List<AlertsDetailsModel> alertItems = new ArrayList<>();
        alertItems.clear();

        if (getStudentLeaveRequestssList != null && getStudentLeaveRequestssList.size() > 0) {

            // Leave and early-release alerts are sorted together into one newest-first order, so
            // each month header covers both kinds.
            Collections.sort(getStudentLeaveRequestssList, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {

                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        int compare = 0;
                        try {
                            compare = sdf.parse(o2.getAlertDate()).compareTo(sdf.parse(o1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return compare;
                    } else
                        return (o1.getAlertDate() == null ? 1 : 0) - (o2.getAlertDate() == null ? 1 : 0);
                }
            });


            for (int i = 0; i < getStudentLeaveRequestssList.size(); i++) {

                AlertsDetailsModel alertItem = getStudentLeaveRequestssList.get(i);
                if (alertItem.getAlertDate() != null) {
                    String dateInput = DateFunction.ConvertDate(alertItem.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                    if (dateInput.contains(" ")) {
                        String[] all = dateInput.split(" ");
                        if (all.length > 2) {
                            String month = all[1];
                            String year = all[2];
                            if (!headers.contains(month + " " + year)) {
                                headers.add(month + " " + year);
                                AlertsDetailsModel alertsDetailsModel = new AlertsDetailsModel();
                                alertsDetailsModel.setAlertDate(alertItem.getAlertDate());
                                alertsDetailsModel.setType(1);
                                alertsDetailsModel.setMonth(month + " " + year);
                                alertItems.add(alertsDetailsModel);
                            }
                            alertItems.add(alertItem);
                        }
                    }
                }
            }

            for (AlertsDetailsModel alertsDetailsModel : alertItems) {
                HashMap<String, String> alertsDetailsModelHashMap = new HashMap<>();
                alertsDetailsModelHashMap.clear();
                if (alertsDetailsModel.getAlertAttributes() != null && alertsDetailsModel.getAlertAttributes().size() > 0) {
                    for (int j = 0; j < alertsDetailsModel.getAlertAttributes().size(); j++) {
                        if (alertsDetailsModel.getAlertAttributes().get(j).getAttributeName() != null && alertsDetailsModel.getAlertAttributes().get(j).getAttributeValue() != null) {
                            alertsDetailsModelHashMap.put(alertsDetailsModel.getAlertAttributes().get(j).getAttributeName(), alertsDetailsModel.getAlertAttributes().get(j).getAttributeValue());
                        }
                    }
                    alertsDetailsModel.setAttributeMap(alertsDetailsModelHashMap);
                }
            }

            // A new adapter is created for each pass, replacing the empty one installed when the
            // history tab was chosen.
            leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), this);
            history.setAdapter(leaveRequestHistotyListAdapter);
            leaveRequestHistotyListAdapter.addItem(alertItems);
        }
    }

    /*Approve the Given Leaves Request*/
    public void approveLeavesAlert(AlertsDetailsModel objAlert, final int position, final String name) {
        // Public so the list adapters, which receive this fragment when they are created, can ask
        // for a leave request to be approved. No progress indicator is shown before the call.
        getStudentLeaveRequests = SmartSchoolApp.getInstance().getApi().approveRequest(objAlert);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Reloading the leave list after a successful approval brings back the
                            // server's current state of the request.
                            getStudentLeaveRequestAlerts(absenteventType);
                        } else
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*Approve the Early Leaves Request*/
    public void approvrEarlyRequestAlert(AlertsDetailsModel objAlert, final int position, final String name) {
        // Sends the same approve request as approveLeavesAlert, but a successful reply reloads the
        // early-release list and shows the server's message.
        getStudentLeaveRequests = SmartSchoolApp.getInstance().getApi().approveRequest(objAlert);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // When the status is false, this callback shows no message.
                        if (response.body().isStatus()) {
                            getStudentEarlRequestAlerts(earlyeventType);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /*Reject the Given Leaves Request*/
    public void rejectLeaveAlert(AlertsDetailsModel objAlert, final int position, final String name) {
        // Sends a reject request for one leave alert. On a status-true reply it reloads the leave
        // list; in both status cases it shows the server's message, and a failed HTTP status shows
        // nothing.
        getStudentLeaveRequests = SmartSchoolApp.getInstance().getApi().rejectrequest(objAlert);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getStudentLeaveRequestAlerts(absenteventType);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*Reject the Early Leaves Request*/
    public void rejectEarlyLeaveAlerts(AlertsDetailsModel objAlert, final int position, final String name) {
        // Sends the same reject request, but reloads the early-release list, so the change appears
        // on the tab where it was made.
        getStudentLeaveRequests = SmartSchoolApp.getInstance().getApi().rejectrequest(objAlert);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getStudentEarlRequestAlerts(earlyeventType);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The swipe gesture on all three lists arrives here, and this body starts no fetch.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * HomeActivity was given this fragment as its reload listener in onActivityCreated; this body
     * does nothing with the type it receives.
     */
    @Override
    public void onReload(String type) {

    }
}
