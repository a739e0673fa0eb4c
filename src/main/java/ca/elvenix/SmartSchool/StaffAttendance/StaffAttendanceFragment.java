/*
 * Runs a staff attendance screen with four tabs in one segmented group: take today's attendance,
 * view and edit one past day, list records between a start and an end date, and list today's
 * records. Each tab change rebuilds either the shared staff RecyclerView or the separate history
 * RecyclerView with a new layout manager and adapter. It then starts a Retrofit request whose
 * callback fills that adapter and picks a child of childViewAnimator, with child 2 shown on every
 * empty or failed result. Dates and times live only as text in TextViews: pickers write them and
 * requests read them back. One submit TextView changes its label and job per tab, and adapter
 * callbacks enable or dim it.
 */
package ca.elvenix.SmartSchool.StaffAttendance;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.adapter.PreviousStaffListAdapter;
import ca.elvenix.SmartSchool.StaffAttendance.adapter.StaffAttendanceAdapter;
import ca.elvenix.SmartSchool.StaffAttendance.adapter.StaffHistoryAdapter;
import ca.elvenix.SmartSchool.StaffAttendance.adapter.StaffHistoryListAdapter;
import ca.elvenix.SmartSchool.StaffAttendance.model.AttendanceBean;
import ca.elvenix.SmartSchool.StaffAttendance.model.PreviousAttendanceModel;
import ca.elvenix.SmartSchool.StaffAttendance.model.StaffAttendanceModel;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassScheduleModel;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Views.SpaceItemDecoration;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.models.GetSchoolInfoResponse;
import ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetAllTeacherBean;
import ca.elvenix.SmartSchool.server.StaffAttendanceHistoryResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements HomeActivity's reload hook and two selection callbacks. Each of the three does
 * nothing while the fragment is not visible. The staff adapters are built with this fragment as
 * their listener, so their callbacks come back here.
 */
public class StaffAttendanceFragment extends Fragment implements OnReloadListener, OnStaffSelectedListener, OnPreviousStaffSelectedListener {

    public final static String Type = "type";
    public final static String TAKE_ATTENDANCE = "take_attendance";
    public final static String VIEW_ATTENDANCE = "view_attendance";
    public static final String GRADE = "grade";
    public static final String TIME = "time";

    /**
     * Take-attendance adapter. setAdapter replaces it with a fresh empty one each time, and
     * submits read getAllStaffInfo() from whichever instance is current. fallback() is called on
     * it after every submit or update response.
     */
    StaffAttendanceAdapter adapter;
    private StaffHistoryAdapter studentAttendanceHistoryAdapter;
    @BindView(R.id.txt_Date)
    TextView txtDate;

    @BindView(R.id.txt_end_Date)
    TextView txtEndDate;
    @BindView(R.id.txt_Time)
    TextView txtTime;

    @BindView(R.id.child_viewAnimator)
    ViewAnimator childViewAnimator;

    @BindView(R.id.card_view_colours)
    CardView card_view_colours;

    @BindView(R.id.ll_header_history)
    LinearLayout ll_header_history;

    @BindView(R.id.linear_Time)
    RelativeLayout linearTime;

    @BindView(R.id.date_Linear)
    LinearLayout dateLinear;
    @BindView(R.id.end_date_Linear)
    LinearLayout end_date_Linear;

    /**
     * Replaced wholesale by onStaffEnabled on each callback; it holds the ids the adapter last
     * reported, not an accumulated set.
     */
    List<String> studentIdList = new ArrayList<>();
    @BindView(R.id.txt_SubmitAttendance)
    TextView txtSubmitAttendance;
    @BindView(R.id.rb_staff_attendance_current)
    RadioButton rbCurrent;
    @BindView(R.id.rb_staff_attendance_previous)
    RadioButton rbPrevious;

    @BindView(R.id.rb_staff_attendance_history)
    RadioButton rbHistory;

    @BindView(R.id.rb_staff_today_history)
    RadioButton rbTodayHistory;

    StaffHistoryAdapter staffHistoryAdapter;
    StaffHistoryListAdapter staffHistoryListAdapter;
    @BindView(R.id.sgAttendance)
    SegmentedGroup sgAttendance;
    @BindView(R.id.rv_Staff_list)
    RecyclerView rv_stafflist;

    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    /**
     * One calendar shared by all three date pickers. Each dialog opens on the day last picked in
     * any of them, and each pick writes year, month and day back into it.
     */
    Calendar myCalendar = Calendar.getInstance();

    @BindView(R.id.txt_NoData)
    TextView txtNoData;
    private PreviousAttendanceModel previousAttendanceModel;
    PreviousStaffListAdapter previousStaffListAdapter;
    /**
     * Overwritten by onPreviousStaffSelectedListener with the list the previous-attendance adapter
     * last reported.
     */
    List<StaffAttendanceModel> staffInfoList = new ArrayList<>();
    /**
     * One Call field per request kind, reassigned on every request; submit and update share
     * submitStaffResponseCallCall.
     */
    private Call<GetAllStaffResponse> appApi;
    Call<PreviousAttendanceModel> previousAttendanceCall;
    private Call<CommonResponse> submitStaffResponseCallCall;
    private Call<GetSchoolInfoResponse> getSchoolInfoResponseCall;
    List<GetAllTeacherBean> teachersList = new ArrayList<>();
    /**
     * Today converted from dd-MM-yyyy to yyyy-MM-dd, the same pattern the date pickers write, so
     * requests receive one format whichever way txtDate was filled.
     */
    String formattedTodayDate;
    List<AttendanceBean> staffList = new ArrayList<>();
    private List<StaffDetailsBean> results;
    /**
     * Records returned for the chosen past day; set to null when the server returns none.
     */
    List<AttendanceBean> previousResults;

    List<AttendanceBean> previousStaffList = new ArrayList<>();
    /**
     * School info stored by the getSchoolInfo callback. setData reads its time zone, so it stays
     * null, and rows get no time zone, until that response has arrived.
     */
    public SchoolInfoBean result;
    @BindView(R.id.rb_non_teaching)
    RadioButton rbNonTeaching;
    @BindView(R.id.rb_teaching)
    RadioButton rbTeaching;
    Call<TeacherClassScheduleModel> call;
    Call<StaffAttendanceHistoryResponse> staffAttendanceHistoryResponseCall;
    /**
     * Shared by both history tabs. Callbacks set it to null on empty or failed results, which is
     * why every reader checks it for null before size().
     */
    private List<StaffAttendanceHistoryResponse.StaffHistoryBean> staffHistoryBeanList = new ArrayList<>();


    public StaffAttendanceFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills every @BindView field from this inflated view; none of them can be
        // touched before this bind.
        View view = inflater.inflate(R.layout.fragment_staff_attendance, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The casts require the host activity to be HomeActivity. Registering as its reload listener
     * lets onReload below re-run requests by message name.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.staff_attendance));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // init runs before the argument check, so the tab listener already exists when the delayed
        // task below checks a tab.
        init();
        if (getArguments() != null) {
            // For the "TodayStaffHistory" message, the previous tab is selected one second later.
            // Checking rbPrevious fires the sgAttendance listener, which loads today's saved
            // attendance, and the delayed task then hides the end date row and locks the time row.
            if (getArguments().getString("message").equals("TodayStaffHistory")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rbPrevious.setChecked(true);
                        end_date_Linear.setVisibility(View.GONE);
                        linearTime.setClickable(false);
                    }
                }, 1000);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Sets default date and time, requests school info, then picks the opening tab from the
     * admin's RFID staff attendance permission. Last, it installs the tab listener that drives
     * every later tab change.
     */
    private void init() {
        // Kept disabled until getStaffList or the RFID branch enables it, so no submit can fire
        // before a list request has started.
        txtSubmitAttendance.setEnabled(false);
        Utility.pd = null;
        // Every request path sends 09:00:00 as the attendance time; the time row is never made to
        // change it in the shown click handling.
        txtTime.setText("09:00:00");
        getSchoolInfo();
        formattedTodayDate = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "yyyy-MM-dd");
        txtDate.setText(formattedTodayDate);

        // Any null along admin, its permissions or its IoT modules falls through to the
        // take-attendance tab.
        CredentialBean credentialsBean = SmartSchoolApp.getInstance().getAdmin();

        //When RFID staff attendance is enabled, the take-attendance tab is hidden and previous attendance is shown instead.
        if (credentialsBean != null && credentialsBean.getSchoolPermissions() != null && credentialsBean.getSchoolPermissions().getIotModules() != null) {
            // The tab listener is only registered further down, so checking rbPrevious here fires
            // nothing. That is why this branch calls initPreviousAttendance and sets up the views
            // itself.
            if (credentialsBean.getSchoolPermissions().getIotModules().isRfidStaffAttendance()) {
                rbCurrent.setVisibility(View.GONE);
                rbPrevious.setChecked(true);
                initPreviousAttendance();
                // The literal "Edit" is compared in onViewClicked to tell the first press from the
                // second, so both must stay the same text.
                txtSubmitAttendance.setText("Edit");
                txtSubmitAttendance.setEnabled(true);
                resetViews();
                end_date_Linear.setVisibility(View.GONE);
                linearTime.setClickable(false);
                if (staffHistoryBeanList != null && staffHistoryBeanList.size() > 0)
                    staffHistoryBeanList.clear();
                ll_header_history.setVisibility(View.GONE);
            } else {
                initTakeAttendance();

                getStaffList();
            }
        } else {
            initTakeAttendance();

            getStaffList();
        }

        // Every tab change first drops the adapter from rv_history and shows the colour card; only
        // the today-history branch hides the card again.
        sgAttendance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Today's rows take the height they need from the staff list, so they go when the tab changes.
                rv_history.setAdapter(null);
                card_view_colours.setVisibility(View.VISIBLE);
                // initTakeAttendance resets date and time to today and 09:00:00 and starts a new
                // staff list request.
                if (checkedId == R.id.rb_staff_attendance_current) {
                    initTakeAttendance();
                    end_date_Linear.setVisibility(View.GONE);
                    ll_header_history.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_staff_attendance_previous) {
                    resetViews();
                    initPreviousAttendance();
                    end_date_Linear.setVisibility(View.GONE);
                    linearTime.setClickable(false);
                    if (staffHistoryBeanList != null && staffHistoryBeanList.size() > 0)
                        staffHistoryBeanList.clear();
                    ll_header_history.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_staff_attendance_history) {
                    Utility.pd = null;
                    Utility.showProgress(getActivity(), getString(R.string.processing));
                    end_date_Linear.setVisibility(View.VISIBLE);

                    txtDate.setText(getString(R.string.start_date));
                    txtEndDate.setText(getString(R.string.end_date));
                    txtSubmitAttendance.setVisibility(View.VISIBLE);
                    txtSubmitAttendance.setText(getString(R.string.submit));
                    txtSubmitAttendance.setClickable(true);
                    txtSubmitAttendance.setEnabled(true);
                    initStaffHistoryAdapter();
                    ll_header_history.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_staff_today_history) {
                    Utility.pd = null;
                    Utility.showProgress(getActivity(), getString(R.string.processing));
                    card_view_colours.setVisibility(View.GONE);
                    ll_header_history.setVisibility(View.VISIBLE);
                    end_date_Linear.setVisibility(View.GONE);
                    txtSubmitAttendance.setText(getString(R.string.submit));
                    txtSubmitAttendance.setClickable(true);
                    txtDate.setText(getString(R.string.start_date));
                    initStaffHistorylistAdapter();
                }
            }
        });

        // Only sets the button's checked state; the sgAttendance listener has no branch for this
        // id.
        rbTeaching.setChecked(true);
    }


    /**
     * Stores the school info in result for setData's time zone. Without a logged-in admin no
     * request is made and result stays null.
     */
    private void getSchoolInfo() {
        if (SmartSchoolApp.getInstance().getAdmin() == null)
            return;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        getSchoolInfoResponseCall = SmartSchoolApp.getInstance().getApi().getSchoolInfoById(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        getSchoolInfoResponseCall.enqueue(new Callback<GetSchoolInfoResponse>() {
            @Override
            public void onResponse(Call<GetSchoolInfoResponse> call, Response<GetSchoolInfoResponse> response) {
                // Progress is hidden on every path, and the finally block repeats it so an
                // exception in the body cannot leave the dialog up.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            result = response.body().getResult();
                        } else
                            Utility.hideProgress();
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, getActivity(), "api_get_school_info");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Utility.hideProgress();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolInfoResponse> call, Throwable t) {
                // A cancelled call leaves the progress dialog as it is; only a real failure hides
                // it.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Guards getStaffAttendanceInfo, which reads the admin without its own null check. The button
     * is enabled as soon as the request is queued, not when it answers.
     */
    private void getStaffList() {

        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getStaffAttendanceInfo();
            txtSubmitAttendance.setEnabled(true);
        }
    }

    /**
     * Requests all staff for the admin's school and school year. Only a successful, true-status,
     * non-empty result reaches setData; every other outcome installs an empty adapter and shows
     * child 2.
     */
    private void getStaffAttendanceInfo() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getTeacherList(admin.getSchoolId(), admin.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            // setData builds the rows; the empty branch nulls results so later
                            // readers see no stale list.
                            if (results != null && results.size() > 0) {
                                Utility.hideProgress();
                                setData();

                            } else {
                                Utility.hideProgress();
                                results = null;
                                setAdapter();
                                childViewAnimator.setDisplayedChild(2);
                            }
                        } else {
                            Utility.hideProgress();
                            results = null;
                            setAdapter();
                            childViewAnimator.setDisplayedChild(2);
                        }

                    } else {
                        // An HTTP error is passed to APIError with the "get_all_teachers" tag
                        // before the empty view is shown.
                        Utility.hideProgress();
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                        setAdapter();
                        childViewAnimator.setDisplayedChild(2);
                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    setAdapter();
                    childViewAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // Unlike the success path, progress is hidden here even for a cancelled call; the
                // empty view is shown only for a real failure.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    childViewAnimator.setDisplayedChild(2);
                    setAdapter();
                }
            }


        });
    }


    /**
     * Installs a new, empty take-attendance adapter; setData adds the rows afterwards, so calling
     * this alone clears the grid.
     */
    private void setAdapter() {
        try {
            Utility.hideProgress();
            adapter = new StaffAttendanceAdapter(getActivity(), this);
            rv_stafflist.setAdapter(adapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses 4 columns in landscape and 3 in portrait. This replaces the five-column manager
     * initPreviousAttendance set, so the final layout is decided when the response arrives.
     */
    private void setPreviousStaffAdapter() {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rv_stafflist.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            } else {
                rv_stafflist.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            }
            previousStaffListAdapter = new PreviousStaffListAdapter(getActivity(), this);

            rv_stafflist.setHasFixedSize(true);

            rv_stafflist.setAdapter(previousStaffListAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses 4 or 3 columns by orientation, then resetTakeAttendanceViews, whose getStaffList
     * call starts a new fetch each time this tab is shown.
     */
    private void initTakeAttendance() {


        txtSubmitAttendance.setVisibility(View.VISIBLE);
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rv_stafflist.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            } else {
                rv_stafflist.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetTakeAttendanceViews();
    }

    private void resetTakeAttendanceViews() {
        String time = "09:00:00";
        txtTime.setText(time);
        formattedTodayDate = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "yyyy-MM-dd");
        txtDate.setText(formattedTodayDate);
        txtSubmitAttendance.setVisibility(View.VISIBLE);
        txtSubmitAttendance.setText(getString(R.string.submit));
        getStaffList();
    }


    /**
     * Sets the button to "Edit" so the next press unlocks editing rather than sending, then
     * requests the day currently in txtDate.
     */
    private void initPreviousAttendance() {
        String time = "09:00:00";
        txtTime.setText(time);
        txtSubmitAttendance.setText("Edit");
        // Five columns are only a placeholder layout while the request runs;
        // setPreviousStaffAdapter swaps in 3 or 4 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        rv_stafflist.setLayoutManager(layoutManager);
        getPreviousAttendanceService();
    }

    /**
     * Builds the date-range history grid in rv_stafflist from the held staffHistoryBeanList. It
     * shows child 1 first and switches to child 2 when the list is null or empty, and it hides
     * progress in both cases.
     */
    private void initStaffHistoryAdapter() {
        childViewAnimator.setDisplayedChild(1);
        rv_stafflist.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        staffHistoryAdapter = new StaffHistoryAdapter(getActivity(), this);
        rv_stafflist.setAdapter(staffHistoryAdapter);
        if (staffHistoryBeanList != null && staffHistoryBeanList.size() > 0) {
            Utility.hideProgress();
            staffHistoryAdapter.addItem(staffHistoryBeanList);

        } else {
            Utility.hideProgress();
            childViewAnimator.setDisplayedChild(2);
        }
    }

    /**
     * Same as initStaffHistoryAdapter, but into rv_history, with one column and
     * StaffHistoryListAdapter.
     */
    private void initStaffHistorylistAdapter() {
        childViewAnimator.setDisplayedChild(1);
        rv_history.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        staffHistoryListAdapter = new StaffHistoryListAdapter(getActivity(), this);
        rv_history.setAdapter(staffHistoryListAdapter);
        if (staffHistoryBeanList != null && staffHistoryBeanList.size() > 0) {
            Utility.hideProgress();
            staffHistoryListAdapter.addItem(staffHistoryBeanList);

        } else {
            Utility.hideProgress();
            childViewAnimator.setDisplayedChild(2);
        }
    }

    /**
     * Shows child 0 while loading, then fetches the records for the date in txtDate and the
     * admin's school. The date is read as text, so it must already be in yyyy-MM-dd from
     * resetViews or a picker.
     */
    private void getPreviousAttendanceService() {

        Utility.showProgress(getActivity(), getString(R.string.processing));
        childViewAnimator.setDisplayedChild(0);
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        previousAttendanceCall = SmartSchoolApp.getInstance().getApi().getPreviousAttendance(txtDate.getText().toString(), admin.getSchoolId());
        previousAttendanceCall.enqueue(new Callback<PreviousAttendanceModel>() {
            @Override
            public void onResponse(Call<PreviousAttendanceModel> call, Response<PreviousAttendanceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        previousAttendanceModel = response.body();
                        // A null body throws here and ends in the catch block's empty view.
                        if (previousAttendanceModel.isStatus()) {
                            previousResults = previousAttendanceModel.getResult();
                            if (previousResults != null && previousResults.size() > 0) {
                                Utility.hideProgress();
                                setPreviousAttendanceData();

                            } else {
                                Utility.hideProgress();
                                previousResults = null;
                                setPreviousStaffAdapter();
                                childViewAnimator.setDisplayedChild(2);
                            }
                        } else {
                            Utility.hideProgress();
                            results = null;
                            setPreviousStaffAdapter();
                            childViewAnimator.setDisplayedChild(2);
                        }

                    } else {
                        // On an HTTP error the button is also dimmed, so Edit or Update cannot act
                        // on an empty grid.
                        Utility.hideProgress();
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                        setPreviousStaffAdapter();
                        childViewAnimator.setDisplayedChild(2);
                        makeSubmitButtonEnabled(false);

                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    setPreviousStaffAdapter();
                    childViewAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<PreviousAttendanceModel> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    childViewAnimator.setDisplayedChild(2);
                    if (getActivity() != null) {
                        makeSubmitButtonEnabled(false);
                        childViewAnimator.setDisplayedChild(2);
                        System.out.println(t.getMessage());
                    }
                }
            }


        });
    }

    /**
     * Pairs the enabled state with alpha, 1.0 when on and 0.5 when off, the same pairs both
     * selection callbacks set inline.
     */
    private void makeSubmitButtonEnabled(boolean enable) {
        if (enable) {
            txtSubmitAttendance.setEnabled(true);
            txtSubmitAttendance.setAlpha(1.0f);
        } else {
            txtSubmitAttendance.setEnabled(false);
            txtSubmitAttendance.setAlpha(0.5f);
        }

    }


    /**
     * Two columns with a SpaceItemDecoration(2, 5, false), followed by resetHistoryViews.
     */
    private void initAttendanceHistory() {
        rv_stafflist.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_stafflist.addItemDecoration(new SpaceItemDecoration(2, 5, false));
        resetHistoryViews();
    }


    /**
     * Start and end are both set to today in yyyy-MM-dd, child 2 is shown and the submit button is
     * hidden.
     */
    private void resetHistoryViews() {

        String time = "09:00:00";
        txtTime.setText(time);
        String todayDate = DateFunction.getTodayDate();
        formattedTodayDate = DateFunction.ConvertDate(todayDate, "dd-MM-yyyy", "yyyy-MM-dd");
        txtDate.setText(formattedTodayDate);

        String tommorowDate = DateFunction.getTommorowDate();
        String endDate = DateFunction.ConvertDate(todayDate, "dd-MM-yyyy", "yyyy-MM-dd");
        txtEndDate.setText(endDate);
        childViewAnimator.setDisplayedChild(2);
        txtSubmitAttendance.setVisibility(View.GONE);

    }


    /**
     * Turns each fetched StaffDetailsBean into an AttendanceBean ready to submit. It fills the
     * school and creator from the admin, today's date and 09:00:00, and marks everyone PRESENT, so
     * submitting without changes records every staff member present.
     */
    private void setData() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // A fresh adapter is installed before the loop, so rows from an earlier load never mix
        // with these.
        setAdapter();
        staffList = new ArrayList<>();
        if (results != null) {
            if (results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {
                    StaffDetailsBean staffDetailsBean = results.get(i);

                    AttendanceBean staffAttendanceModel = new AttendanceBean();
                    staffAttendanceModel.setAttendanceDate(Utility.getshortCurrentDate());
                    staffAttendanceModel.setAttendanceTime("09:00:00");
                    staffAttendanceModel.setComments("None");
                    // Read again for every row; the caller has already checked the admin is not
                    // null.
                    staffAttendanceModel.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                    staffAttendanceModel.setCreatedOn(Utility.getCurrentDate());
                    staffAttendanceModel.setLateTimeInMinutes(0.0);
                    if (staffDetailsBean.getProfilePic() != null)
                        staffAttendanceModel.setProfilePic(staffDetailsBean.getProfilePic());
                    staffAttendanceModel.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                    staffAttendanceModel.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                    staffAttendanceModel.setStaffEmailId(staffDetailsBean.getEmailId());


                    staffAttendanceModel.setStaffId(staffDetailsBean.getStaffId());
                    staffAttendanceModel.setAttendanceDateFormat(Utility.getshortCurrentDate());
                    // When the school info request has not answered yet, result is null and rows
                    // go out without a time zone.
                    if (result != null) {
                        if (result.getTimeZone() != null)
                            staffAttendanceModel.setTimeZone(result.getTimeZone());
                    }
                    staffAttendanceModel.setStaffFirstName(staffDetailsBean.getFirstName());
                    staffAttendanceModel.setStaffLastName(staffDetailsBean.getLastName());
                    // Roles are upper-cased, and a null or empty role becomes STAFF, so for
                    // example "teacher" is sent as TEACHER.
                    if (staffDetailsBean.getRole() != null && !staffDetailsBean.getRole().isEmpty()) {
                        staffAttendanceModel.setStaffRole(staffDetailsBean.getRole().toUpperCase());
                    } else {
                        staffAttendanceModel.setStaffRole("STAFF".toUpperCase());
                    }
                    staffAttendanceModel.setStatus("PRESENT");
                    staffList.add(staffAttendanceModel);

                }
                // Child 1 is shown only after the items are added; an empty results list leaves
                // the animator where it was.
                Utility.hideProgress();
                adapter.addItems(staffList);
                childViewAnimator.setDisplayedChild(1);
            }

        }

    }

    /**
     * Copies the returned list into previousStaffList and hands it to a fresh
     * PreviousStaffListAdapter. The copy shares its bean objects with previousResults, so role
     * changes here show in both lists.
     */
    private void setPreviousAttendanceData() {
        setPreviousStaffAdapter();
        previousStaffList = new ArrayList<AttendanceBean>(previousResults);
        if (previousStaffList.size() > 0) {
            for (int i = 0; i < previousStaffList.size(); i++) {
                // Only a role that is an empty string becomes STAFF; a null role is left null.
                if (previousStaffList.get(i).getStaffRole() != null && previousStaffList.get(i).getStaffRole().isEmpty()) {
                    previousStaffList.get(i).setStaffRole("STAFF".toUpperCase());
                }
            }
            // Sizes the view cache to the row count, so up to every row can be kept off-screen
            // without being rebound.
            rv_stafflist.setItemViewCacheSize(previousStaffList.size());

            previousStaffListAdapter.addItems(previousStaffList);
            childViewAnimator.setDisplayedChild(1);
        }
    }


    /**
     * One ButterKnife handler for the date rows, time row and submit button. The branch taken
     * depends on the checked tab, read from the radio buttons or from sgAttendance. The time and
     * end-date text clicks deliberately do nothing.
     */
    @OnClick({R.id.date_Linear, R.id.linear_Time, R.id.txt_Time, R.id.txt_end_Date, R.id.end_date_Linear, R.id.txt_SubmitAttendance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Time:
                break;
            case R.id.txt_Time:
                break;
            case R.id.date_Linear:
                // The previous tab's picker is capped one second before now, so today stays
                // pickable except in the first second of a day.
                if (rbPrevious.isChecked())
                    setDate("yyyy-MM-dd", (System.currentTimeMillis() - 1000));
                else if (rbHistory.isChecked()) {
                    setHistoryStartDate("yyyy-MM-dd");
                } else if (rbTodayHistory.isChecked()) {
                    setHistoryStartDate("yyyy-MM-dd");
                }
                break;
            case R.id.end_date_Linear:
                // Both history tabs pass the start date text, which setHistoryEndDate compares the
                // picked end date against.
                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_staff_attendance_history) {
                    setHistoryEndDate("yyyy-MM-dd", txtDate.getText().toString());
                }
                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_staff_today_history) {
                    setHistoryEndDate("yyyy-MM-dd", txtDate.getText().toString());

                }
                break;
            case R.id.txt_end_Date:
                break;
            case R.id.txt_SubmitAttendance:
                // Submits only when the adapter exists and has at least one row; otherwise the
                // press does nothing.
                if (rbCurrent.isChecked()) {
                    if (adapter != null && adapter.getAllStaffInfo().size() > 0) {
                        submitStaffAttendanceService(adapter.getAllStaffInfo());
                    }
                } else if (rbPrevious.isChecked()) {
                    // First press unlocks editing, the next one sends the update
                    if (txtSubmitAttendance.getText().toString().equals("Edit")) {
                        txtSubmitAttendance.setText("Update");
                        if (previousStaffListAdapter != null) {
                            previousStaffListAdapter.isClickable = true;
                            previousStaffListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The label stays "Update", so every later press sends another update
                        // until initPreviousAttendance sets "Edit" again. isClickable is switched
                        // off before sending.
                        txtSubmitAttendance.setText("Update");
                        if (previousStaffListAdapter != null) {
                            previousStaffListAdapter.isClickable = false;
                            updateStaffAttendanceService(previousStaffListAdapter.getAllStaffInfo());
                        }
                    }
                } else if (rbHistory.isChecked()) {
                    txtTime.setText("09:00:00");
                    txtSubmitAttendance.setText(getString(R.string.submit));
                    if (txtDate.getText().toString().equalsIgnoreCase(getString(R.string.start_date))) {
                        Utility.showSnackBar(txtDate, getString(R.string.select_start_date));
                    } else if (txtEndDate.getText().toString().equalsIgnoreCase(getString(R.string.end_date))) {
                        Utility.showSnackBar(txtDate, getString(R.string.select_end_date));
                    } else {
                        getStaffAttendancebyDateRange();
                    }
                } else if (rbTodayHistory.isChecked()) {
                    getStaffAttendancelistbyDateRange();
                    txtTime.setText("09:00:00");
                    txtSubmitAttendance.setText(getString(R.string.submit));
                    if (txtDate.getText().toString().equalsIgnoreCase(getString(R.string.start_date))) {
                        Utility.showSnackBar(txtDate, getString(R.string.select_start_date));
                    }
                }
                break;

        }
    }


    /**
     * Opens a 24-hour time picker at the current time and writes the result as HH:mm:ss with zero
     * padding. Hour 9 and minute 5 become "09:05:00", and hour 14 with minute 7 becomes
     * "14:07:00".
     */
    public void setTime(TextView txt_time) {

        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(),  R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                if (selectedHour < 10 && selectedMinute < 10)
                    txt_time.setText("0" + selectedHour + ":" + "0" + selectedMinute + ":00");
                else if (selectedHour >= 10 && selectedMinute >= 10)
                    txt_time.setText(selectedHour + ":" + selectedMinute + ":00");
                else if (selectedHour < 10)
                    txt_time.setText("0" + selectedHour + ":" + selectedMinute + ":00");
                else
                    txt_time.setText(selectedHour + ":" + "0" + selectedMinute + ":00");


                // The padded text is parsed back with Joda-Time's HH:mm:ss pattern; unpadded text
                // would not match it.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm:ss");
                String pickerTime = txt_time.getText().toString();
                LocalTime time = fmt.parseLocalTime(pickerTime);

            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();


    }

    /**
     * Posts the whole list. After a true status it moves to the previous tab to show what was
     * saved. Every response, success or not, ends with adapter.fallback() and the progress dialog
     * hidden.
     */
    private void submitStaffAttendanceService(List<AttendanceBean> staffAttendanceModelList) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        submitStaffResponseCallCall = SmartSchoolApp.getInstance().getApi().submitAttendance(staffAttendanceModelList);
        submitStaffResponseCallCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.showSnackBar(rv_stafflist, response.body().getMessage());
                            // performClick checks rbPrevious, and the tab listener then resets to
                            // today and loads the records just submitted.
                            rbPrevious.performClick();
                        } else {
                            Utility.showSnackBar(rv_stafflist, response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "submit_attendance");
                        Utility.showSnackBar(rv_stafflist, error.message());
                    }

                } catch (Exception ex) {
                    // A null body or other error shows the generic message; the toast is shown
                    // only when a body exists.
                    Utility.showSnackBar(rv_stafflist, getString(R.string.somethingwrong));
                    if (response.body() != null)
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }
                if (adapter != null)
                    adapter.fallback();
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call keeps the progress dialog and shows no toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Same flow as submitStaffAttendanceService but against the update endpoint and without a tab
     * change. Its result shows in a snackbar, and a failure shows a fixed connection message.
     */
    private void updateStaffAttendanceService(List<AttendanceBean> staffAttendanceModelList) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        submitStaffResponseCallCall = SmartSchoolApp.getInstance().getApi().updateAttendance(staffAttendanceModelList);
        submitStaffResponseCallCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.showSnackBar(rv_stafflist, response.body().getMessage());
                        } else {
                            Utility.showSnackBar(rv_stafflist, response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "submit_attendance");
                        Utility.showSnackBar(rv_stafflist, error.message());
                    }

                } catch (Exception ex) {
                    Utility.showSnackBar(rv_stafflist, getString(R.string.somethingwrong));
                    ex.printStackTrace();
                }
                if (adapter != null)
                    adapter.fallback();
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Called with the previous-attendance adapter's current rows and whether submitting should be
     * allowed; it mirrors both into staffInfoList and the button.
     */
    @Override
    public void onPreviousStaffSelectedListener(boolean status, List<StaffAttendanceModel> staffAttendanceModelList) {
        if (isVisible()) {
            staffInfoList.clear();
            staffInfoList.addAll(staffAttendanceModelList);
            if (status) {
                txtSubmitAttendance.setEnabled(true);
                txtSubmitAttendance.setAlpha(1.0f);
            } else {
                txtSubmitAttendance.setEnabled(false);
                txtSubmitAttendance.setAlpha(0.5f);
            }
        }

    }


    /**
     * The picked day is formatted with myFormat in Locale.US into txtDate. On the previous tab
     * this reloads that day at once, so picking a date is enough to fetch it.
     */
    public void setDate(final String myFormat, long maxDate) {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat dtf = new SimpleDateFormat(myFormat, Locale.US);
                txtDate.setText(dtf.format(myCalendar.getTime()));
                // initPreviousAttendance reads txtDate, so it must run after the setText above.
                if (rbPrevious.isChecked())
                    initPreviousAttendance();
            }
        };

        DatePickerDialog datePickerDialog = null;

        datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar.get(Calendar.YEAR), myCalendar
                .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        // maxDate is in epoch milliseconds; later days are greyed out in the dialog.
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    /**
     * Writes the picked start day into txtDate, capped at now. It does not check it against an end
     * date already chosen; only the end picker compares the two.
     */
    public void setHistoryStartDate(final String myFormat) {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat dtf = new SimpleDateFormat(myFormat, Locale.US);
                txtDate.setText(dtf.format(myCalendar.getTime()));
            }
        };

        DatePickerDialog datePickerDialog = null;

        datePickerDialog = new DatePickerDialog(getActivity(),  R.style.datepickerCustom, date, myCalendar.get(Calendar.YEAR), myCalendar
                .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    /**
     * Puts txtDate back to today in yyyy-MM-dd and txtTime to 09:00:00; it starts no request.
     */
    private void resetViews() {
        formattedTodayDate = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "yyyy-MM-dd");
        txtDate.setText(formattedTodayDate);
        String time = "09:00:00";
        txtTime.setText(time);
    }

    /**
     * The endDate parameter receives the start date text from txtDate. A pick is accepted only
     * when it is on or after that start, otherwise a toast is shown and txtEndDate keeps its old
     * value.
     */
    public void setHistoryEndDate(final String myFormat, final String endDate) {
        // While the start field still shows its placeholder, the picker does not open and the user
        // is asked for a start date.
        if (!endDate.trim().isEmpty() && endDate.equalsIgnoreCase(getString(R.string.start_date))) {
            Utility.showSnackBar(txtDate, getString(R.string.select_start_date));
        } else {

            final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            Date startDate = null;
            try {
                startDate = sdf.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            final Date finalStartDate = startDate;
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Date date1 = null;
                    try {
                        // Formatting and parsing through the same day-only pattern drops the time
                        // of day, so both dates are midnight values and can be compared by day.
                        date1 = sdf.parse(sdf.format(myCalendar.getTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // With start day D, picking D itself passes through equals(), picking the day
                    // after passes through before(), and picking the day before gets the toast.
                    if (finalStartDate.before(date1) || finalStartDate.equals(date1)) {
                        txtEndDate.setText(sdf.format(myCalendar.getTime()));
                    } else {
                        Toast.makeText(getActivity(), "Please select the greater than the startDate ", Toast.LENGTH_LONG).show();

                    }

                }
            };

            DatePickerDialog datePickerDialog = null;

            datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar.get(Calendar.YEAR), myCalendar
                    .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

            // End dates are capped at now, like the start picker.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        }
    }


    /**
     * Shows the select-time label in the time field.
     */
    private void resetSelection() {
        String time = getString(R.string.select_time_label);
        txtTime.setText(time);
    }


    /**
     * Shows the select-time label and sets the end date to tomorrow, converted from dd-MM-yyyy to
     * yyyy-MM-dd.
     */
    private void resetHistorySelection() {
        String time = getString(R.string.select_time_label);
        txtTime.setText(time);
        String endDate = DateFunction.ConvertDate(DateFunction.getTommorowDate(), "dd-MM-yyyy", "yyyy-MM-dd");
        txtEndDate.setText(endDate);

    }

    /**
     * Re-runs a request by name when HomeActivity asks. The names handled are "submit_attendance",
     * "student_list", "previous_attendance" and "update_attendance"; any other message is ignored,
     * as is every message while the fragment is not visible.
     */
    @Override
    public void onReload(String message) {
        Log.e("onReload", "Attendance Screen");
        if (isVisible()) {
            switch (message) {
                case "submit_attendance":
                    // Submits only when the adapter holds rows, as the submit button does.
                    if (adapter.getAllStaffInfo().size() > 0) {
                        submitStaffAttendanceService(adapter.getAllStaffInfo());
                    }
                    break;

                case "student_list":
                    getStaffList();
                    break;

                case "previous_attendance":
                    getPreviousAttendanceService();
                    break;
                case "update_attendance":
                    updateStaffAttendanceService(previousStaffListAdapter.getAllStaffInfo());
            }
        }
    }

    /**
     * Called with the take-attendance adapter's current ids and whether submitting should be
     * allowed; the ids replace studentIdList and the button is enabled or dimmed to match.
     */
    @Override
    public void onStaffEnabled(boolean status, List<String> studentIds) {
        if (isVisible()) {
            studentIdList.clear();
            studentIdList.addAll(studentIds);
            if (status) {
                txtSubmitAttendance.setEnabled(true);
                txtSubmitAttendance.setAlpha(1.0f);
            } else {
                txtSubmitAttendance.setEnabled(false);
                txtSubmitAttendance.setAlpha(0.5f);
            }
        }

    }


    /**
     * Shows child 0, then queries records between the texts in txtDate and txtEndDate for the
     * admin's school and year. onViewClicked has already checked that neither field still holds
     * its placeholder.
     */
    private void getStaffAttendancebyDateRange() {
        childViewAnimator.setDisplayedChild(0);
        SmartSchoolApp.getInstance().getAdmin();
        staffAttendanceHistoryResponseCall = SmartSchoolApp.getInstance().getApi().staffAttendanceByDateRange(txtDate.getText().toString()
                , txtEndDate.getText().toString(), SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        staffAttendanceHistoryResponseCall.enqueue(new Callback<StaffAttendanceHistoryResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceHistoryResponse> call, Response<StaffAttendanceHistoryResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // The grid is rebuilt once with the list still held, then again after the
                        // new result or null is stored, so the final view always reflects this
                        // response.
                        initStaffHistoryAdapter();
                        if (response.body().isStatus()) {
                            staffHistoryBeanList = response.body().getResult();
                            if (staffHistoryBeanList != null && staffHistoryBeanList.size() > 0) {
                                initStaffHistoryAdapter();
                            } else {
                                staffHistoryBeanList = null;
                                initStaffHistoryAdapter();
                                childViewAnimator.setDisplayedChild(2);
                            }
                        } else {
                            staffHistoryBeanList = null;
                            initStaffHistoryAdapter();
                            childViewAnimator.setDisplayedChild(2);
                        }

                    } else {
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                        staffHistoryBeanList = null;
                        initStaffHistoryAdapter();
                        childViewAnimator.setDisplayedChild(2);
                        // An HTTP error also dims the submit button until a later state change
                        // enables it.
                        makeSubmitButtonEnabled(false);


                    }
                } catch (Exception ex) {
                    staffHistoryBeanList = null;
                    initStaffHistoryAdapter();
                    childViewAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<StaffAttendanceHistoryResponse> call, Throwable t) {
                // As in the other fetches, a cancelled call changes nothing and the activity check
                // avoids touching views after detach.
                if (!call.isCanceled()) {
                    childViewAnimator.setDisplayedChild(2);
                    if (getActivity() != null) {
                        makeSubmitButtonEnabled(false);
                        childViewAnimator.setDisplayedChild(2);
                        System.out.println(t.getMessage());
                    }
                }
            }
        });

    }


    /**
     * Same flow as getStaffAttendancebyDateRange, but both range ends are
     * Utility.getCurrentDate(). Results go to the single-column list in rv_history, so the date
     * fields on screen play no part.
     */
    private void getStaffAttendancelistbyDateRange() {
        childViewAnimator.setDisplayedChild(0);
        SmartSchoolApp.getInstance().getAdmin();
        String currentDate = Utility.getCurrentDate();
        staffAttendanceHistoryResponseCall = SmartSchoolApp.getInstance().getApi().staffAttendanceByDateRange(currentDate
                , currentDate, SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        staffAttendanceHistoryResponseCall.enqueue(new Callback<StaffAttendanceHistoryResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceHistoryResponse> call, Response<StaffAttendanceHistoryResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // As in the date-range query, the list is built first with the held data
                        // and then rebuilt after staffHistoryBeanList is replaced.
                        initStaffHistorylistAdapter();
                        if (response.body().isStatus()) {
                            staffHistoryBeanList = response.body().getResult();
                            if (staffHistoryBeanList != null && staffHistoryBeanList.size() > 0) {
                                initStaffHistorylistAdapter();
                            } else {
                                staffHistoryBeanList = null;
                                initStaffHistorylistAdapter();
                                childViewAnimator.setDisplayedChild(2);
                            }
                        } else {
                            staffHistoryBeanList = null;
                            initStaffHistorylistAdapter();
                            childViewAnimator.setDisplayedChild(2);
                        }

                    } else {
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                        staffHistoryBeanList = null;
                        initStaffHistorylistAdapter();
                        childViewAnimator.setDisplayedChild(2);
                        // The HTTP error path dims the submit button, like the date-range query.
                        makeSubmitButtonEnabled(false);


                    }
                } catch (Exception ex) {
                    staffHistoryBeanList = null;
                    initStaffHistorylistAdapter();
                    childViewAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<StaffAttendanceHistoryResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    childViewAnimator.setDisplayedChild(2);
                    if (getActivity() != null) {
                        makeSubmitButtonEnabled(false);
                        childViewAnimator.setDisplayedChild(2);
                        System.out.println(t.getMessage());
                    }
                }
            }
        });

    }
}
