/*
 * Shows staff the leave requests and early release requests for the logged-in user's school and
 * school year, plus a history of both between two picked dates, and lets staff approve or reject
 * requests. Init loads leave requests at once and sets up three list views. After that, the
 * segmented control swaps in a fresh adapter, fetches the matching event type and picks a
 * ViewAnimator child; child 3 is shown whenever a fetch returns no rows. Each fetch is an enqueued
 * Retrofit call whose success handler passes the result to a setter. The setter sorts the alerts
 * newest first, inserts a header row for each month and year, builds each alert's attribute map
 * and hands the list to a new adapter. The adapters receive this fragment, and the public approve
 * and reject methods send the request and, on a true status, refetch the list they belong to.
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
import ca.elvenix.SmartSchool.leaveRequests.adapter.staffRequests.EarlyReleaseChangesListAdapter;
import ca.elvenix.SmartSchool.leaveRequests.adapter.staffRequests.LeaveRequestChangesListAdapter;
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
 * Registered as the refresh listener of all three list views and as the activity's reload
 * listener.
 */
public class StaffLeaveRequestsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener , OnReloadListener {
    /**
     * Static, so it outlives a single fragment instance; onCreateView detaches it from any old
     * parent and onDestroyView clears it.
     */
    private static View view;
    /**
     * Leave request list, shown when the absent tab sets animator child 0.
     */
    @BindView(R.id.absentrecycleview)
    SuperRecyclerView absentrecycleview;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.txenddate)
    TextView txenddate;
    @BindView(R.id.linear_enddate)
    RelativeLayout linear_enddate;
    @BindView(R.id.linear_date)
    RelativeLayout linear_date;
    @BindView(R.id.sg_leaverequestView)
    SegmentedGroup sg_leaverequestView;
    @BindView(R.id.rb_absent)
    RadioButton rb_absent;
    @BindView(R.id.rb_early_release)
    RadioButton rb_early_release;
    @BindView(R.id.rb_sub_pickup)
    RadioButton rb_sub_pickup;
    /**
     * History list for the date range, shown as animator child 2.
     */
    @BindView(R.id.historyrecyclearView)
    SuperRecyclerView historyrecyclearView;
    /**
     * Early release list, shown when the early release tab sets animator child 1.
     */
    @BindView(R.id.earlyrecycleview)
    SuperRecyclerView earlyrecycleview;
    @BindView(R.id.leave_early_animater)
    ViewAnimator leave_early_animater;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    /**
     * Holds the from and to date rows; visible only while the history tab is checked.
     */
    @BindView(R.id.datelayout)
    LinearLayout datelayout;

    /**
     * Each of the three adapter fields is replaced by a new instance on every tab switch and on
     * every fetch result, so no adapter keeps rows from an earlier load.
     */
    LeaveRequestChangesListAdapter leaveRequestChangesListAdapter;
    EarlyReleaseChangesListAdapter earlyReleaseChangesListAdapter;
    LeaveRequestHistotyListAdapter leaveRequestHistotyListAdapter;
    /**
     * Before this field is pointed at a new server result, the list it held is cleared; the sort
     * in setLeaveRequestAlerts then reorders the new list in place.
     */
    private List<AlertsDetailsModel> getStaffLeaveRequestssList = new ArrayList<>();
    private List<AlertsDetailsModel> getEarlyLeaveRequestssList = new ArrayList<>();
    /**
     * Stays null until the first history fetch that returns a true status.
     */
    private List<AlertsDetailsModel> gethistoryrecyclearViewList;
    /**
     * Shared by every request in this class, so it always holds whichever call was started most
     * recently, of any kind.
     */
    private Call<AlertDetailsListResponse> getStaffLeaveRequests;
    /**
     * Kept so that the empty-result path of the leave fetch can remove the divider it added last
     * time before adding a new one. Repeated empty results therefore leave a single divider on the
     * absent list.
     */
    private DividerItemDecoration absentDividerDecoration;
    /**
     * Month and year labels that already have a header in the latest grouping. It is replaced with a new
     * list at the start of each grouping.
     */
    ArrayList<String> headers;
    List<String> list;

    /**
     * Sent to the server as the event type of the leave list and of the history query; the early
     * release value below is used for the early list.
     */
    String absenteventType = "LEAVE_REQUEST_EVENT";
    String earlyeventType = "EARLY_RELEASE_EVENT";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept in a static field that may still hold an earlier view, so it is
        // detached from any earlier parent first. A View can have only one parent, and adding one
        // that is still attached throws IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_staff_leave_requests,
                    container, false);
            // An unspecified orientation lets the system choose, which clears any fixed
            // orientation the activity had requested.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }
        // Binding must follow inflation so that every @BindView field and the @OnClick handler
        // refer to the view that is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static field stops it from keeping the destroyed view hierarchy alive, and
        // the next onCreateView has no old view to detach.
        view = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity)getActivity()).setSubTitle(getString(R.string.leave_requests));
        ((HomeActivity)getActivity()).setOnReloadListener(this);
        // Runs after onCreateView has bound the views, so every bound field used in Init is
        // already set.
        Init();
    }

    private void Init() {
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the result can
        // only be handled after Init returns and the layout managers below are in place.
        getStaffLeaveRequestAlerts(absenteventType);

        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        absentrecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        absentrecycleview.addItemDecoration(new LastItemDecoration(45));
        absentrecycleview.setRefreshListener(this);

        earlyrecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        earlyrecycleview.addItemDecoration(new LastItemDecoration(45));
        earlyrecycleview.setRefreshListener(this);

        historyrecyclearView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        historyrecyclearView.addItemDecoration(new LastItemDecoration(45));
        historyrecyclearView.setRefreshListener(this);

        // RadioGroup calls this only when the checked button changes. Each switch rebuilds the
        // tab's adapter and refetches, so nothing is cached between tabs.
        sg_leaverequestView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_absent) {
                    // The new adapter starts empty, so the tab shows no rows until the fetch below
                    // fills it.
                    leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
                    absentrecycleview.setAdapter(leaveRequestChangesListAdapter);
                    absentrecycleview.setVisibility(View.VISIBLE);
                    getStaffLeaveRequestAlerts(absenteventType);
                    // Child indexes used in this class are 0 for leave requests, 1 for early
                    // release, 2 for history and 3 for the no-data view.
                    leave_early_animater.setDisplayedChild(0);
                    datelayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_early_release) {
                    earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
                    earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
                    earlyrecycleview.setVisibility(View.VISIBLE);
                    getStaffEarlRequestAlerts(earlyeventType);
                    leave_early_animater.setDisplayedChild(1);
                    datelayout.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_sub_pickup) {
                    // Opening the history tab starts no fetch; one is sent only after a to date is
                    // picked in setEndDate.
                    datelayout.setVisibility(View.VISIBLE);
                    // After this reset the from label holds prompt text rather than an empty
                    // string. setEndDate therefore rejects it at the parse step, not the empty
                    // check, until a from date is picked.
                    txtdate.setText(getString(R.string.select_from_date));
                    txenddate.setText(getString(R.string.select_to_date));
                    leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
                    historyrecyclearView.setAdapter(leaveRequestHistotyListAdapter);
                    historyrecyclearView.setVisibility(View.VISIBLE);
                    leave_early_animater.setDisplayedChild(2);
                }
            }
        });
    }

    /**
     * ButterKnife wires both date rows to this handler.
     */
    @OnClick({R.id.linear_enddate, R.id.linear_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_date:
                setDate(txtdate);
                break;
            case R.id.linear_enddate:
                // The from label's text is the only record of the chosen start date, so it is
                // passed in as a string and parsed again.
                setEndDate(txenddate, txtdate.getText().toString());
                break;
        }
    }

    /**
     * Opens a picker on today's date and writes the chosen day into textView as yyyy-MM-dd.
     */
    private void setDate(final TextView textView) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports the month zero-based, as Calendar.MONTH expects, so the third
                // month arrives as 2 and is formatted as 03.
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myformatestartDate = "yyyy-MM-dd";
                // Locale.US keeps the digits ASCII whatever the device locale, so setEndDate can
                // parse the label back with the same pattern.
                SimpleDateFormat sdf = new SimpleDateFormat(myformatestartDate, Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
            }
        };

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.show();
    }

    private void setEndDate(final TextView textView, String mDateValue) {

        // An empty from label is rejected here. Non-empty text that is not a date is rejected
        // after the parse below.
        if (mDateValue.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
            return;
        }
        // Both the calendar and the formatter are captured by the listener below. The picker opens
        // on today's date, and only year, month and day are overwritten.
        final Calendar mCalender = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date startDate = null;
        try {
            // Parsing uses the same pattern and Locale.US that setDate writes with, so a date
            // picked there always parses back. Any other text in the from label leaves startDate
            // null, the stack trace is printed, and no end picker is opened.
            startDate = sdf.parse(mDateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (startDate == null) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
            return;
        }


        // The end label is written before the fetch because the fetch reads both labels as its
        // date range.
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                textView.setText(sdf.format(mCalender.getTime()));
                getStudentLeaveAnEarlyhistoryrecyclearViewAlertBetweenDates();
            }
        };
        // the end date must fall after the selected start date
        Calendar minCalendar = Calendar.getInstance();
        if (startDate != null) {
            minCalendar.setTime(startDate);
        }
        // The parsed start date is midnight of the from day. Adding one day makes midnight of the
        // next day the minimum, so the earliest end that can be picked is the day after the from
        // date, and the same day cannot be picked.
        minCalendar.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        mDatePickerDialog.show();
    }

    /**
     * All three list views call this on a pull gesture. The body is empty, so a swipe starts no
     * fetch.
     */
    @Override
    public void onRefresh() {

    }

    //get staff leave request alerts

    private void getStaffLeaveRequestAlerts( String eventType) {
        // Progress is shown before the school check, and every later path, including that early
        // return, hides it.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        String eventTypes = eventType;
        CredentialBean loggedInUser = SmartSchoolApp.getInstance().getAdmin();
        // With no school id, nothing is fetched and the absent list keeps what it already shows.
        if (loggedInUser.getSchoolId() == null) {
            Utility.hideProgress();
            return;
        }

        // The leave and early release lists use the same endpoint; only the event type passed
        // first differs.
        getStaffLeaveRequests = SmartSchoolApp.getInstance().getApi().getStudentAddresAlert(eventTypes,
                loggedInUser.getSchoolId(), loggedInUser.getSchoolYear());
        getStaffLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                // Hiding progress is repeated on every branch and again in finally, so the dialog
                // is gone whatever path the response takes.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A successful response with a null body throws NullPointerException here;
                        // the catch below shows the exception text as a toast.
                        if (response.body().isStatus()) {
                            if (getStaffLeaveRequestssList != null)
                                getStaffLeaveRequestssList.clear();
                            getStaffLeaveRequestssList = response.body().getResult();
                            // A non-empty result is grouped and shown by setLeaveRequestAlerts. A
                            // null or empty result falls through to the no-data view.
                            if (getStaffLeaveRequestssList != null && getStaffLeaveRequestssList.size() > 0) {
                                setLeaveRequestAlerts(getStaffLeaveRequestssList);
                            } else {//show here no data message
                                Utility.hideProgress();
                                leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
                                absentrecycleview.setAdapter(leaveRequestChangesListAdapter);
                                // The empty state swaps the grid for a plain LinearLayoutManager
                                // with a vertical divider before switching to animator child 3.
                                absentrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                if (absentDividerDecoration != null)
                                    absentrecycleview.getRecyclerView().removeItemDecoration(absentDividerDecoration);
                                absentDividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                                absentrecycleview.addItemDecoration(absentDividerDecoration);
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
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable throwable) {
                // A cancelled call returns silently. Any other failure hides the progress dialog
                // for this list and shows no message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Sorts mList in place, newest first. It then builds one list for the adapter in which a
     * header row precedes the first alert of each month of each year.
     */
    private void setLeaveRequestAlerts(List<AlertsDetailsModel> mList) {
        headers = new ArrayList<>();

        // The output list mixes header rows and alert rows in display order.
        List<AlertsDetailsModel> consolidated_alert_programmodules = new ArrayList<>();
        consolidated_alert_programmodules.clear();

        if (mList != null && mList.size() > 0) {
            // The sort reorders mList in place, which is the same list object held in
            // getStaffLeaveRequestssList.
            Collections.sort(mList, new Comparator<AlertsDetailsModel>() {
                public int compare(AlertsDetailsModel s1, AlertsDetailsModel s2) {
                    // Alerts with a missing date sort after all others. An unparsable date
                    // compares as equal to any other alert.
                    if (s2.getAlertDate() != null && s1.getAlertDate() != null) {
                        SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Comparing s2 with s1 reverses the natural order. When s1 is in an
                            // earlier month than s2, the result is positive, so s2 comes first.
                            return dfDate.parse(s2.getAlertDate()).compareTo(dfDate.parse(s1.getAlertDate()));  // descending
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return 0;
                        }
                    } else {
                        // Worked through: s1 null and s2 set gives 1 - 0 = 1, so s1 moves after
                        // s2; both null gives 0, and both set never reaches this branch.
                        return (s1.getAlertDate() == null ? 1 : 0) - (s2.getAlertDate() == null ? 1 : 0);
                    }
                }
            });

            for (int i = 0; i < mList.size(); i++) {
                AlertsDetailsModel parentList = mList.get(i);

                // An alert with a null date is left out of the output altogether, not just placed
                // last.
                if (parentList.getAlertDate() != null) {
                    // The pattern dd MMMM yyyy yields day, full month name and year separated by
                    // spaces, which the split below relies on.
                    String formatdate = DateFunction.ConvertDate(parentList.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                    if (formatdate.contains(" ")) {
                        String parts[] = formatdate.split(" ");
                        // Only a converted string with at least three space-separated parts is
                        // grouped; an alert whose string has fewer parts is left out.
                        if (parts != null && parts.length > 2) {
                            String month = parts[1];
                            String year = parts[2];
                            // The key joins month name and year, so the same month in two
                            // different years gets two separate headers.
                            String monthyear = month + " " + year;
                            // headers is a new list for each grouping and is checked by month and
                            // year.
                            if (!headers.contains(monthyear)) {
                                // Because the list is sorted newest first, the alerts of one month
                                // sit next to each other. For example, two March alerts followed
                                // by a February alert yield: March header, alert, alert, February
                                // header, alert.
                                headers.add(monthyear);
                                AlertsDetailsModel model = new AlertsDetailsModel();
                                model.setAlertDate(parentList.getAlertDate());
                                // A header row is a fresh model set to type 1 that carries the
                                // month label and the date of the first alert of its group.
                                model.setType(1);
                                model.setMonth(monthyear);
                                consolidated_alert_programmodules.add(model);
                            }
                            consolidated_alert_programmodules.add(parentList);
                        }
                    }
                }
            }

            // For each row, header rows included, the name and value pairs are copied into a map.
            // A pair with a null name or value is skipped, and a repeated name keeps its last
            // value because HashMap.put overwrites.
            for (AlertsDetailsModel parentList : consolidated_alert_programmodules) {
                HashMap<String, String> alertMapList = new HashMap<String, String>();
                alertMapList.clear();
                if (parentList.getAlertAttributes() != null && parentList.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < parentList.getAlertAttributes().size(); i++) {
                        if (parentList.getAlertAttributes().get(i).getAttributeName() != null && parentList.getAlertAttributes().get(i).getAttributeValue() != null) {
                            alertMapList.put(parentList.getAlertAttributes().get(i).getAttributeName(), parentList.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }
                    // A row without attributes is not given a map here and keeps whatever map it
                    // already had.
                    parentList.setAttributeMap(alertMapList);
                }
            }


            // The grouped rows are handed to a fresh adapter, so earlier rows are not merged with
            // the new ones.
            leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
            absentrecycleview.setAdapter(leaveRequestChangesListAdapter);
            leaveRequestChangesListAdapter.addItem(consolidated_alert_programmodules);
        }
    }


    //get Eary leave request alerts

    private void getStaffEarlRequestAlerts(String eventType) {
        // Same flow as the leave fetch, but for the early release list, its adapter and
        // getEarlyLeaveRequestssList.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        String eventTypes = eventType;
        CredentialBean loggedInUser = SmartSchoolApp.getInstance().getAdmin();
        if (loggedInUser.getSchoolId() == null) {
            Utility.hideProgress();
            return;
        }

        // The early release event type goes to the same endpoint the leave list uses.
        getStaffLeaveRequests = SmartSchoolApp.getInstance().getApi().getStudentAddresAlert(eventTypes,
                loggedInUser.getSchoolId(), loggedInUser.getSchoolYear());
        getStaffLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (getEarlyLeaveRequestssList != null)
                                getEarlyLeaveRequestssList.clear();
                            // The old early list is cleared first, then the field takes the
                            // server's list, which setEarlyRequestAlerts sorts in place.
                            getEarlyLeaveRequestssList = response.body().getResult();
                            if (getEarlyLeaveRequestssList != null && getEarlyLeaveRequestssList.size() > 0) {
                                setEarlyRequestAlerts(getEarlyLeaveRequestssList);
                            } else {//show here no data message
                                Utility.hideProgress();
                                earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
                                earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
                                earlyrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                // On each empty result a new vertical divider is added to the
                                // early list; no earlier divider is removed on this path.
                                earlyrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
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
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable throwable) {
                // Unlike the leave fetch, a failed early release fetch that was not cancelled also
                // shows the generic error toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Groups the early release alerts exactly as setLeaveRequestAlerts does: sorted newest first,
     * a header per month and year, undated alerts left out, attribute maps built.
     */
    private void setEarlyRequestAlerts(List<AlertsDetailsModel> mList) {
        headers = new ArrayList<>();

        List<AlertsDetailsModel> consolidated_alert_programmodules = new ArrayList<>();
        consolidated_alert_programmodules.clear();

        if (mList != null && mList.size() > 0) {
            Collections.sort(mList, new Comparator<AlertsDetailsModel>() {
                public int compare(AlertsDetailsModel s1, AlertsDetailsModel s2) {
                    // Same ordering as the leave comparator: descending by parsed date, a missing
                    // date after all others, an unparsable date equal to any alert.
                    if (s2.getAlertDate() != null && s1.getAlertDate() != null) {
                        SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            return dfDate.parse(s2.getAlertDate()).compareTo(dfDate.parse(s1.getAlertDate()));  // descending
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return 0;
                        }
                    } else {
                        return (s1.getAlertDate() == null ? 1 : 0) - (s2.getAlertDate() == null ? 1 : 0);
                    }
                }
            });

            for (int i = 0; i < mList.size(); i++) {
                AlertsDetailsModel parentList = mList.get(i);

                if (parentList.getAlertDate() != null) {
                    String formatdate = DateFunction.ConvertDate(parentList.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                    if (formatdate.contains(" ")) {
                        String parts[] = formatdate.split(" ");
                        if (parts != null && parts.length > 2) {
                            String month = parts[1];
                            String year = parts[2];
                            String monthyear = month + " " + year;
                            // headers was replaced at the top of this method, so a month label
                            // already used by the leave tab does not suppress a header here.
                            if (!headers.contains(monthyear)) {
                                headers.add(monthyear);
                                AlertsDetailsModel model = new AlertsDetailsModel();
                                model.setAlertDate(parentList.getAlertDate());
                                model.setType(1);
                                model.setMonth(monthyear);
                                consolidated_alert_programmodules.add(model);
                            }
                            consolidated_alert_programmodules.add(parentList);
                        }
                    }
                }
            }

            for (AlertsDetailsModel parentList : consolidated_alert_programmodules) {
                HashMap<String, String> alertMapList = new HashMap<String, String>();
                alertMapList.clear();
                if (parentList.getAlertAttributes() != null && parentList.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < parentList.getAlertAttributes().size(); i++) {
                        if (parentList.getAlertAttributes().get(i).getAttributeName() != null && parentList.getAlertAttributes().get(i).getAttributeValue() != null) {
                            alertMapList.put(parentList.getAlertAttributes().get(i).getAttributeName(), parentList.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }
                    parentList.setAttributeMap(alertMapList);
                }
            }


            // A fresh early release adapter receives the grouped rows, replacing whatever the list
            // showed before.
            earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
            earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
            earlyReleaseChangesListAdapter.addItem(consolidated_alert_programmodules);
        }
    }


    //get history

    private void getStudentLeaveAnEarlyhistoryrecyclearViewAlertBetweenDates() {
        // Sends the history query using the two date labels; it is called only from the end date
        // picker, after both labels hold dates.
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));

        CredentialBean loggedInUser = SmartSchoolApp.getInstance().getAdmin();
        if (loggedInUser.getSchoolId() == null) {
            Utility.hideProgress();
            return;
        }

        // The end label comes first in the argument list, then both event types, the school id and
        // year, and the start label last; both labels are trimmed.
        getStaffLeaveRequests = SmartSchoolApp.getInstance().getApi().getStudentLeaveAnEarlyHistoryAlertBetweenDates(
                txenddate.getText().toString().trim(), absenteventType, "EARLY_RELEASE_EVENT",
                loggedInUser.getSchoolId(), loggedInUser.getSchoolYear(), txtdate.getText().toString().trim());
        getStaffLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                // Unlike the list fetches, progress is not hidden on entry; each branch and the
                // finally block hide it instead.
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            gethistoryrecyclearViewList = response.body().getResult();
                            if (gethistoryrecyclearViewList != null && gethistoryrecyclearViewList.size() > 0) {
                                setAddresschangeAlertbetweenDates(gethistoryrecyclearViewList);
                                // Child 2 is set after the rows are shown, so a no-data view left
                                // by an earlier empty result is replaced.
                                leave_early_animater.setDisplayedChild(2);
                            } else {//show here no data message
                                // An empty range gets an empty history adapter and the no-data
                                // view.
                                leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
                                historyrecyclearView.setAdapter(leaveRequestHistotyListAdapter);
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
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Groups the history alerts of both event types the same way as the other two setters, then
     * fills a new history adapter.
     */
    private void setAddresschangeAlertbetweenDates(List<AlertsDetailsModel> mList) {
        // headers is replaced here as well, so each history load starts its month headers from
        // none.
        headers = new ArrayList<>();

        List<AlertsDetailsModel> consolidated_alert_programmodules = new ArrayList<>();
        consolidated_alert_programmodules.clear();

        if (mList != null && mList.size() > 0) {
            Collections.sort(mList, new Comparator<AlertsDetailsModel>() {
                public int compare(AlertsDetailsModel s1, AlertsDetailsModel s2) {
                    if (s2.getAlertDate() != null && s1.getAlertDate() != null) {
                        SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            return dfDate.parse(s2.getAlertDate()).compareTo(dfDate.parse(s1.getAlertDate()));  // descending
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return 0;
                        }
                    } else {
                        return (s1.getAlertDate() == null ? 1 : 0) - (s2.getAlertDate() == null ? 1 : 0);
                    }
                }
            });

            for (int i = 0; i < mList.size(); i++) {
                AlertsDetailsModel parentList = mList.get(i);

                if (parentList.getAlertDate() != null) {
                    String formatdate = DateFunction.ConvertDate(parentList.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                    if (formatdate.contains(" ")) {
                        String parts[] = formatdate.split(" ");
                        if (parts != null && parts.length > 2) {
                            String month = parts[1];
                            String year = parts[2];
                            String monthyear = month + " " + year;
                            if (!headers.contains(monthyear)) {
                                headers.add(monthyear);
                                AlertsDetailsModel model = new AlertsDetailsModel();
                                model.setAlertDate(parentList.getAlertDate());
                                model.setType(1);
                                model.setMonth(monthyear);
                                consolidated_alert_programmodules.add(model);
                            }
                            consolidated_alert_programmodules.add(parentList);
                        }
                    }
                }
            }

            for (AlertsDetailsModel parentList : consolidated_alert_programmodules) {
                HashMap<String, String> alertMapList = new HashMap<String, String>();
                alertMapList.clear();
                if (parentList.getAlertAttributes() != null && parentList.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < parentList.getAlertAttributes().size(); i++) {
                        if (parentList.getAlertAttributes().get(i).getAttributeName() != null && parentList.getAlertAttributes().get(i).getAttributeValue() != null) {
                            alertMapList.put(parentList.getAlertAttributes().get(i).getAttributeName(), parentList.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }
                    parentList.setAttributeMap(alertMapList);
                }
            }


            // Fills the history list only; the caller switches the animator to child 2 afterwards.
            leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), StaffLeaveRequestsFragment.this);
            historyrecyclearView.setAdapter(leaveRequestHistotyListAdapter);
            leaveRequestHistotyListAdapter.addItem(consolidated_alert_programmodules);
        }
    }

    //Approve Leave Request
    public void approveLeavesAlert(AlertsDetailsModel requestBody, int item, String type) {

        // On a true status the absent list is refetched so the item's new state shows. A false
        // status shows the server message, and an unsuccessful response a generic one.
        getStaffLeaveRequests = SmartSchoolApp.getInstance().getApi().approveRequest(requestBody);
        // The item and type parameters are not used; only requestBody goes to the server.
        getStaffLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getStaffLeaveRequestAlerts(absenteventType);
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            // A cancelled approve call returns silently; any other failure shows the generic error
            // toast.
            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Approve Eary Leave Request
    public void approvrEarlyRequestAlert(AlertsDetailsModel requestBody, int position, String type) {
        // On a true status the early release list is refetched and the server message is shown. A
        // false status shows nothing, and an unsuccessful response shows the generic error.
        getStaffLeaveRequests = SmartSchoolApp.getInstance().getApi().approveRequest(requestBody);
        getStaffLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The refetch starts before the toast; its result arrives later
                            // through its own callback.
                            getStaffEarlRequestAlerts(earlyeventType);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //Reject Request
    public void rejectLeaveAlert(AlertsDetailsModel requestBody, int postion, String type) {

        // The server message is shown for both true and false status, but only a true status
        // refetches the leave list. An unsuccessful response shows nothing.
        getStaffLeaveRequests = SmartSchoolApp.getInstance().getApi().rejectrequest(requestBody);
        getStaffLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getStaffLeaveRequestAlerts(absenteventType);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //reject Early Leave Request
    public void rejectEarlyLeaveAlerts(AlertsDetailsModel requestBody, int position, String type) {
        // Mirrors rejectLeaveAlert for early release: the message is shown on either status and
        // the early list is refetched only on a true status.
        getStaffLeaveRequests = SmartSchoolApp.getInstance().getApi().rejectrequest(requestBody);
        getStaffLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Refetching rebuilds the early list from the server, so the rejected
                            // request's new state appears without local edits.
                            getStaffEarlRequestAlerts(earlyeventType);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Registered with HomeActivity in onActivityCreated; the body is empty, so a reload request
     * from the activity does nothing here.
     */
    @Override
    public void onReload(String mExceptionMessage) {

    }
}
