/*
 * Shows a school's class meetings in three tabs (today, upcoming and past) for a grade and class
 * the user picks from popups. On start it loads the school's grade list into teacherBeans, which
 * feeds both popups, and fetches the current month's meetings for the today tab. Each tab fetch
 * stores its Retrofit call in appApi and shows the viewAnimator's child 0. When the reply comes,
 * it rebuilds that tab's adapter and shows a list child or the message child 3. The gradeId and
 * classId fields are shared by every fetch, and the popups, swipe refresh, activity results and
 * reload callbacks all lead back to the fetch of the checked tab.
 */
package ca.elvenix.SmartSchool.meeting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.meeting.Adapter.TodayMeetingAdapter;
import ca.elvenix.SmartSchool.meeting.Adapter.UpcomingMeetingAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.SchoolChannelResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

/**
 * Implements OnRefreshListener for swipe refresh and OnReloadListener so HomeActivity can ask for
 * a refetch through onReload; the host must be a HomeActivity, since onActivityCreated casts to
 * it.
 */
public class MeetingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    /**
     * Keys that tell show_drop_down_to_select_option and its item listener whether the grade popup
     * or the class popup is open; they are compared with equals.
     */
    public static final String CLASS = "class";
    public static final String GRADE = "grade";
    /**
     * Held statically, so the inflated layout outlives this fragment instance and is bound again
     * by onCreateView when a new inflation throws.
     */
    private static View view;
    @BindView(R.id.rb_today)
    RadioButton rb_today;
    @BindView(R.id.rb_upcoming)
    RadioButton rb_upcoming;
    @BindView(R.id.rb_past)
    RadioButton rb_past;
    @BindView(R.id.recyclerToday_meeting)
    RecyclerView recyclerToday_meeting;
    @BindView(R.id.recyclerUpcoming_meeting)
    RecyclerView recyclerUpcoming_meeting;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    /**
     * Segmented group whose checked radio button decides which of the three fetches every reload
     * path runs.
     */
    @BindView(R.id.sgClassmeetings)
    SegmentedGroup sgClassmeetings;
    @BindView(R.id.txt_select_grade)
    TextView txt_select_grade;
    /**
     * Items shown in the two popups; onItemClick reads them by position, so they must stay as they
     * were when the popup opened.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ListPopupWindow listPopupWindow;
    /**
     * Admin credentials read in onActivityCreated; ApiCall and the three fetches read the admin
     * afresh from SmartSchoolApp instead of using this field.
     */
    CredentialBean entity;
    /**
     * Ids of the chosen class and grade sent with every meeting fetch; null until first chosen,
     * and "" after clearAll resets the selection.
     */
    private String classId;
    private String gradeId;
    private List<SchoolChannelInfoBean> beans;
    private TodayMeetingAdapter todayMeetingAdapter;
    private UpcomingMeetingAdapter upcomingMeetingAdapter;
    /**
     * Grade-list call started by ApiCall; a successful reply fills teacherBeans.
     */
    private Call<GradeListResponse> call;
    /**
     * Grades with their classes, ordered by Utility.sortGrades; null until ApiCall succeeds, and
     * neither popup opens while it is null or empty.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Only the latest meeting fetch is kept here, so onStop cancels that one call.
     */
    private Call<SchoolChannelResponse> appApi;
    /**
     * Bounds of the current month as yyyy-MM-dd strings, set in Init and sent only by the today
     * fetch.
     */
    private String firstDate, lastDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // the inflated view is cached statically; detach it from its previous parent first
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {

            view = inflater.inflate(R.layout.fragment_meeting, container, false);
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }
        // Binding comes after inflation so every @BindView field points into the view returned
        // below.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.online_classroom));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        entity = SmartSchoolApp.getInstance().getAdmin();
        Init();
    }

    /**
     * Computes the month bounds, wires the tab listener and starts the first loads; it must run
     * after ButterKnife binding because it touches the bound views.
     */
    private void Init() {


        // first and last day of the current month
        try {
            // c1 starts as now and is moved to day 1 of the same month and year, so firstDate is
            // yyyy-MM-01 of the current month; parsing it back gives a Calendar at that day's
            // midnight.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            Calendar c1 = Calendar.getInstance();
            c1.set(Calendar.MONTH, month);
            c1.set(Calendar.DATE, 1);
            c1.set(Calendar.YEAR, year);
            firstDate = new SimpleDateFormat("yyyy-MM-dd").format(c1.getTime());
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(firstDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The day count comes from c, the current month, so in a 30-day month lastDate is day
            // 30 and in a 28-day month day 28. An exception here is only printed, and the fetches
            // go on with whatever was set.
            int max = c.getActualMaximum(Calendar.DATE);
            calendar.set(Calendar.DATE, max);
            lastDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            System.out.println("FDATE = " + firstDate + ", LDATE = " + lastDate);

        } catch (Exception w) {
            w.printStackTrace();
        }
        // Each tab builds a fresh adapter, shows its list child, runs clearAll and then enqueues
        // its fetch, so the fetch carries the reset selection that the labels show. The fetch
        // shows child 0 until its response shows child 1, 2 or 3.
        sgClassmeetings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_today) {
                    todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                    recyclerToday_meeting.setVisibility(View.VISIBLE);
                    recyclerToday_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // This child is replaced at once: first by clearAll's child 4 when it resets
                    // the labels, then by the fetch's child 0.
                    viewAnimator.setDisplayedChild(1);
                    clearAll();
                    InitTodayEvent();
                } else if (checkedId == R.id.rb_upcoming) {
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                    recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                    recyclerUpcoming_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                    viewAnimator.setDisplayedChild(2);
                    clearAll();
                    InitUpcomingEvent();
                } else if (checkedId == R.id.rb_past) {
                    // The past tab shares the upcoming recycler and adapter type and differs only
                    // in the fetch it runs.
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                    recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                    recyclerUpcoming_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                    viewAnimator.setDisplayedChild(2);
                    clearAll();
                    InitPastEvent();
                }
            }
        });
        // ApiCall and InitTodayEvent are both asynchronous, so the first today fetch does not wait
        // for the grade list; on a new instance both ids are still null here.
        ApiCall();
        InitTodayEvent();
        // Needs both ids non-null, which holds only after a popup choice or clearAll. On a new
        // instance it is skipped, and when it runs the checked tab is fetched in addition to the
        // today fetch above.
        if (classId != null && gradeId != null) {
            if (rb_today.isChecked())
                InitTodayEvent();
            if (rb_upcoming.isChecked())
                InitUpcomingEvent();
            if (rb_past.isChecked())
                InitPastEvent();
        }
    }

    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.txt_clear_all, R.id.fab_add_meeting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.txt_clear_all:
                clearAll();
                break;
            case R.id.fab_add_meeting:
                Intent intent = new Intent(getActivity(), CreateMeetingActivity.class);
                // Request code 877 is matched in onActivityResult, which refetches the checked tab
                // when the new meeting screen returns RESULT_OK.
                startActivityForResult(intent, 877);
                // The transition is set right after starting the activity, which is when Android
                // applies it.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);

                break;
        }
    }

    /**
     * Opens a modal popup under the given row, listing grade names or the chosen grade's section
     * names from teacherBeans. Nothing opens until ApiCall has filled teacherBeans.
     */
    private void show_drop_down_to_select_option(RelativeLayout relativeLayout, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals(GRADE)) {
                // Grade names are deduplicated in the order of the sorted teacherBeans; two beans
                // with the same grade name give a single entry.
                gradeList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals(CLASS)) {
                // The class popup needs a grade first, detected by the grade label still holding
                // its placeholder text.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                // Section names are gathered from every bean with the chosen grade name and
                // deduplicated, so a section listed under two beans of that grade appears once.
                for (GradeBean bean : teacherBeans)
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {
                            for (int i = 0; i < bean.getClassList().size(); i++) {
                                if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                    classList.add(bean.getClassList().get(i).getSectionName());
                            }
                        }
                    }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, classList));
            }
            listPopupWindow.setAnchorView(relativeLayout);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            // A modal popup takes all touch input and is dismissed by a touch outside its content.
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (which.equals(GRADE)) {
                        // Choosing a grade resets the class label and looks up gradeId by grade
                        // name; classId keeps its old value until a class is picked.
                        txtGrade.setText(gradeList.get(i));
                        txtClass.setText("Select Class");
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (which.equals(CLASS)) {
                        txtClass.setText(classList.get(i));
                        // classId is looked up from the grade label and section label together.
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                        // The toasts only warn; the checked tab is still fetched below with
                        // whatever the ids hold.
                        if (gradeId.isEmpty())
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        else if (classId.isEmpty())
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();

                        // The checked tab reloads for the chosen class.
                        if (rb_today.isChecked()) {
                            InitTodayEvent();
                        }
                        if (rb_upcoming.isChecked()) {
                            InitUpcomingEvent();
                        }
                        if (rb_past.isChecked()) {
                            InitPastEvent();
                        }
                    }
                    // Each choice closes the popup; a new popup and adapter are built on the next
                    // tap.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    @Override
    public void onRefresh() {
        if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_today) {
            recyclerToday_meeting.setVisibility(View.VISIBLE);
            recyclerUpcoming_meeting.setVisibility(View.GONE);
            InitTodayEvent();
        } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_upcoming) {
            recyclerToday_meeting.setVisibility(View.GONE);
            recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
            InitUpcomingEvent();
        } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_past) {
            recyclerToday_meeting.setVisibility(View.GONE);
            recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
            InitPastEvent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 285 && resultCode == RESULT_OK) {
            onReload(data.getStringExtra("api"));
        } else if (requestCode == 877 && resultCode == RESULT_OK) {
            if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerToday_meeting.setVisibility(View.VISIBLE);
                recyclerUpcoming_meeting.setVisibility(View.GONE);
                InitTodayEvent();
            } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerToday_meeting.setVisibility(View.GONE);
                recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                InitUpcomingEvent();
            } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_past) {
                recyclerToday_meeting.setVisibility(View.GONE);
                recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                InitPastEvent();
            }
        }
    }

    @Override
    public void onReload(String api) {
        if (api != null) {
            if (isVisible()) {
                if (api.equalsIgnoreCase("class_Activity")) {
                    if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_today) {
                        recyclerToday_meeting.setVisibility(View.VISIBLE);
                        recyclerUpcoming_meeting.setVisibility(View.GONE);
                        InitTodayEvent();
                    } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                        recyclerToday_meeting.setVisibility(View.GONE);
                        recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                        InitUpcomingEvent();
                    } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_past) {
                        recyclerToday_meeting.setVisibility(View.GONE);
                        recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                        InitPastEvent();
                    }

                } else if (api.equalsIgnoreCase("api_delete_events")) {

                }
            }
        }
    }

    /**
     * Resets the selection unless both labels already show their placeholders. Example: a chosen
     * grade with the class still at its placeholder fails the && test, so the reset runs. With
     * both placeholders nothing changes, and the ids keep their values.
     */
    private void clearAll() {
        if (!(txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label)))) {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            gradeId = "";
            classId = "";
            // Child 4 is also what ApiCall shows on a grade-list error.
            viewAnimator.setDisplayedChild(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (classId != null && gradeId != null) {
            if (rb_today.isChecked())
                InitTodayEvent();
            if (rb_upcoming.isChecked())
                InitUpcomingEvent();
            if (rb_past.isChecked())
                InitPastEvent();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (appApi != null)
            appApi.cancel();
    }

    /**
     * Loads the school's grades and classes for the school year. A status-true reply replaces
     * teacherBeans with the sorted result; a status-false reply leaves it as it was.
     */
    private void ApiCall() {

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        Utility.getshortCurrentDate();
        call = SmartSchoolApp.getInstance().getApi().getGradeList(entity.getSchoolId(), entity.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = Utility.sortGrades(response.body().getResult());
                        }
                    } else {
                        // An HTTP error shows child 4 and the message APIError parses from the
                        // response.
                        viewAnimator.setDisplayedChild(4);
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception ex) {
                    // Any exception in handling, such as one from a null body, ends here and shows
                    // a snackbar on the today recycler.
                    Utility.showSnackBar(recyclerToday_meeting, getString(R.string.somethingwrong));
                    ex.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable throwable) {
                // A cancelled call stays silent; other failures print the message and show the
                // connection notice and child 4.
                if (!call.isCanceled()) {
                    System.out.println(throwable.getMessage());
                    Utility.showSnackBar(recyclerToday_meeting, "Not Connected! Please check your internet connection.");
                    viewAnimator.setDisplayedChild(4);
                }
            }
        });
    }

    /**
     * Fetches the whole current month, firstDate to lastDate, for the selected ids and keeps on
     * the client only meetings whose start date equals SmartSchoolApp.currentDate(). Child 0 shows
     * until the reply; then the list shows as child 1 or a message in txt_empty as child 3.
     */
    private void InitTodayEvent() {
        viewAnimator.setDisplayedChild(0);
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getClassMeetings(classId, gradeId, firstDate, lastDate, "EVENT", bean.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A fresh adapter for each reply drops the rows of any earlier fetch
                            // instead of adding to them.
                            todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                            recyclerToday_meeting.setVisibility(View.VISIBLE);
                            recyclerToday_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                            viewAnimator.setDisplayedChild(1);
                            txt_empty.setVisibility(View.GONE);
                            List<SchoolChannelInfoBean> list = response.body().getResult();
                            List<SchoolChannelInfoBean> current = new ArrayList<>();
                            // A null or empty result takes the no_data branch below; a null body
                            // throws into the catch and shows the somethingwrong text.
                            if (list != null && list.size() > 0) {
                                // keep only the meetings starting today
                                for (int i = 0; i < list.size(); i++) {

                                    SchoolChannelInfoBean viewmodel = list.get(i);
                                    // Both dates are parsed as yyyy-MM-dd with Joda, so both sit
                                    // at midnight and isEqual compares the day only. Meetings with
                                    // no start date are skipped, and a date in another format
                                    // throws into the catch.
                                    if (viewmodel.getEventNotificationStartDate() != null) {
                                        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime dateTime_one = dateTimeFormatter.parseDateTime(viewmodel.getEventNotificationStartDate());
                                        DateTime dateTime_two = dateTimeFormatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());
                                        if (dateTime_one.isEqual(dateTime_two))
                                            current.add(viewmodel);
                                    }
                                }
                                // Example: a month with five meetings, two of them today, adds
                                // those two rows; with none today the tab shows no_data even
                                // though the month had meetings.
                                if (current.size() > 0) {
                                    viewAnimator.setDisplayedChild(1);
                                    todayMeetingAdapter.addItems(current);
                                } else {
                                    Utility.hideProgress();
                                    viewAnimator.setDisplayedChild(3);
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Utility.hideProgress();
                                viewAnimator.setDisplayedChild(3);
                                todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                                recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Utility.hideProgress();
                            viewAnimator.setDisplayedChild(3);
                            todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An HTTP error shows the APIError message in txt_empty, and only while
                        // the fragment still has an activity.
                        if (getActivity() != null) {
                            Utility.hideProgress();
                            viewAnimator.setDisplayedChild(3);
                            APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                            todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                            txt_empty.setText(error.message());
                            txt_empty.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(3);
                    todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);

                }
                // hideProgress runs after every reply, whichever branch was taken.
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable throwable) {

                // Cancelled calls, such as the one onStop cancels, leave the views untouched.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(3);
                    todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches meetings from Utility.getshortCurrentDate() onward, with no end date. It then sorts
     * them, keeps those dated after today and groups them under month header rows in the upcoming
     * recycler, shown as child 2, or shows a message as child 3.
     */
    private void InitUpcomingEvent() {
        viewAnimator.setDisplayedChild(0);
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getClassMeetings(classId, gradeId, Utility.getshortCurrentDate(), null, "EVENT", bean.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                            recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                            // The today recycler is hidden because this tab uses the upcoming one,
                            // also when reached from onResume or a popup choice.
                            recyclerToday_meeting.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<SchoolChannelInfoBean> list = response.body().getResult();
                            List<SchoolChannelInfoBean> pending = new ArrayList<>();
                            ArrayList<String> distinctMeetings = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                try {
                                    // First pass orders by start time, later time first, since d1
                                    // comes from t1. Blank times are written back onto the beans
                                    // as "00:00:00", so that value stays on them after sorting; an
                                    // unparseable time compares as equal.
                                    Collections.sort(list, new Comparator<SchoolChannelInfoBean>() {
                                        @Override
                                        public int compare(SchoolChannelInfoBean viewModel, SchoolChannelInfoBean t1) {
                                            if (t1.getEventNotificationStartTime() == null || t1.getEventNotificationStartTime().isEmpty()) {
                                                t1.setEventNotificationStartTime("00:00:00");
                                            }
                                            if (viewModel.getEventNotificationStartTime() == null || viewModel.getEventNotificationStartTime().isEmpty()) {
                                                viewModel.setEventNotificationStartTime("00:00:00");
                                            }
                                            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                                            Date d1;
                                            try {
                                                d1 = f.parse(t1.getEventNotificationStartTime());

                                                Date d2;
                                                d2 = f.parse(viewModel.getEventNotificationStartTime());
                                                return d1.compareTo(d2);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            return 0;
                                        }
                                    });
                                    // Collections.sort is stable, so this date sort keeps the
                                    // first pass's time order among meetings on the same day.
                                    // Dates run oldest first because d1 comes from viewModel.
                                    Collections.sort(list, new Comparator<SchoolChannelInfoBean>() {
                                        @Override
                                        public int compare(SchoolChannelInfoBean viewModel, SchoolChannelInfoBean t1) {
                                            // Meetings with no start date sort after all dated ones.
                                            if (viewModel.getEventNotificationStartDate() == null || t1.getEventNotificationStartDate() == null)
                                                return viewModel.getEventNotificationStartDate() == null ? (t1.getEventNotificationStartDate() == null ? 0 : 1) : -1;
                                            if (t1.getEventNotificationStartDate() != null && viewModel.getEventNotificationStartDate() != null) {


                                                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                                Date d1;
                                                try {
                                                    d1 = f.parse(viewModel.getEventNotificationStartDate());

                                                    Date d2;

                                                    d2 = f.parse(t1.getEventNotificationStartDate());

                                                    return d1.compareTo(d2);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            return 0;
                                        }
                                    });

                                } catch (Exception e) {
                                    // A failed sort is only printed, and the list is grouped in
                                    // whatever order it reached.
                                    e.printStackTrace();
                                }
                                // future meetings, with a month header row before the first meeting of each month
                                for (int i = 0; i < list.size(); i++) {
                                    SchoolChannelInfoBean viewmodel = list.get(i);
                                    // Needs both a date and a time. isAfter is strict, so meetings
                                    // dated today stay out of this tab and appear only in the
                                    // today tab.
                                    if (viewmodel.getEventNotificationStartDate() != null && viewmodel.getEventNotificationStartTime() != null) {
                                        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime dateTime_one = dateTimeFormatter.parseDateTime(viewmodel.getEventNotificationStartDate());
                                        DateTime dateTime_two = dateTimeFormatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());
                                        if (dateTime_one.isAfter(dateTime_two)) {
                                            // Example: a date in March converts to "dd March
                                            // yyyy", which splits on spaces into three parts with
                                            // the key "March yyyy". The first meeting with that
                                            // key adds a header bean of type 1 carrying the month
                                            // text and that meeting's date, then the meeting
                                            // itself; later March meetings add only themselves.
                                            String monthNameYear = DateFunction.ConvertDate(viewmodel.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                            if (monthNameYear.contains(" ")) {
                                                String arr[] = monthNameYear.split(" ");
                                                // A converted date that does not split into at least
                                                // three parts drops the meeting entirely, with no
                                                // header and no row.
                                                if (arr.length > 2) {
                                                    if (!distinctMeetings.contains(arr[1] + " " + arr[2])) {
                                                        distinctMeetings.add(arr[1] + " " + arr[2]);
                                                        SchoolChannelInfoBean entity = new SchoolChannelInfoBean();
                                                        entity.setEventNotificationStartDate(viewmodel.getEventNotificationStartDate());
                                                        entity.setType(1);
                                                        entity.setMonth(arr[1] + " " + arr[2]);
                                                        pending.add(entity);
                                                    }
                                                    pending.add(viewmodel);
                                                }
                                            }

                                        }
                                    }
                                }
                                // Example: two meetings in one month and one in the next give five
                                // items: header, meeting, meeting, header, meeting. Because the
                                // list is sorted by date, each month's meetings follow their
                                // header.
                                if (pending.size() > 0) {
                                    upcomingMeetingAdapter.addItems(pending);
                                    viewAnimator.setDisplayedChild(2);
                                } else {
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                    viewAnimator.setDisplayedChild(3);
                                }
                            } else {
                                viewAnimator.setDisplayedChild(3);
                                upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                                recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewAnimator.setDisplayedChild(3);
                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // HTTP errors show the APIError message in txt_empty over a new, empty
                        // adapter.
                        viewAnimator.setDisplayedChild(3);
                        APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                        upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                        recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(3);
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable throwable) {

                // A cancelled call, such as the one onStop cancels, leaves the views untouched;
                // other failures show the connection notice.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(3);
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                    Utility.hideProgress();
                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same flow as InitUpcomingEvent for the past tab. It fetches from the date
     * Utility.get30shortDate() gives up to Utility.getshortCurrentDate(), keeps meetings strictly
     * before today, newest date first, and fills the shared upcoming recycler with month headers.
     */
    private void InitPastEvent() {
        viewAnimator.setDisplayedChild(0);
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getClassMeetings(classId, gradeId, Utility.get30shortDate(), Utility.getshortCurrentDate(), "EVENT", bean.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                            recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                            recyclerToday_meeting.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<SchoolChannelInfoBean> list = response.body().getResult();
                            List<SchoolChannelInfoBean> pending = new ArrayList<>();
                            ArrayList<String> distinctMeetings = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                try {
                                    // Same time pass as the upcoming tab: later start time first,
                                    // and blank times are stored on the beans as "00:00:00".
                                    Collections.sort(list, new Comparator<SchoolChannelInfoBean>() {
                                        @Override
                                        public int compare(SchoolChannelInfoBean viewModel, SchoolChannelInfoBean t1) {
                                            if (t1.getEventNotificationStartTime() == null || t1.getEventNotificationStartTime().isEmpty()) {
                                                t1.setEventNotificationStartTime("00:00:00");
                                            }
                                            if (viewModel.getEventNotificationStartTime() == null || viewModel.getEventNotificationStartTime().isEmpty()) {
                                                viewModel.setEventNotificationStartTime("00:00:00");
                                            }
                                            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                                            Date d1;
                                            try {
                                                d1 = f.parse(t1.getEventNotificationStartTime());

                                                Date d2;
                                                d2 = f.parse(viewModel.getEventNotificationStartTime());
                                                return d1.compareTo(d2);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            return 0;
                                        }
                                    });
                                    // d1 comes from t1 here, so dates run newest first and the
                                    // month headers follow that order; the stable sort keeps the
                                    // first pass's time order within a day.
                                    Collections.sort(list, new Comparator<SchoolChannelInfoBean>() {
                                        @Override
                                        public int compare(SchoolChannelInfoBean viewModel, SchoolChannelInfoBean t1) {
                                            // Meetings with no start date sort after all dated ones.
                                            if (viewModel.getEventNotificationStartDate() == null || t1.getEventNotificationStartDate() == null)
                                                return viewModel.getEventNotificationStartDate() == null ? (t1.getEventNotificationStartDate() == null ? 0 : 1) : -1;
                                            if (viewModel.getEventNotificationStartDate() != null && t1.getEventNotificationStartDate() != null) {


                                                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                                Date d1;
                                                try {
                                                    d1 = f.parse(t1.getEventNotificationStartDate());

                                                    Date d2;

                                                    d2 = f.parse(viewModel.getEventNotificationStartDate());

                                                    return d1.compareTo(d2);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            return 0;
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // past meetings, with a month header row before the first meeting of each month
                                for (int i = 0; i < list.size(); i++) {
                                    SchoolChannelInfoBean viewmodel = list.get(i);
                                    if (viewmodel.getEventNotificationStartDate() != null && viewmodel.getEventNotificationStartTime() != null) {
                                        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime dateTime_one = dateTimeFormatter.parseDateTime(viewmodel.getEventNotificationStartDate());
                                        DateTime dateTime_two = dateTimeFormatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());
                                        // isBefore is strict, so meetings dated today stay out of
                                        // this tab even though the fetched range ends today.
                                        if (dateTime_one.isBefore(dateTime_two)) {
                                            String monthNameYear = DateFunction.ConvertDate(viewmodel.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                            if (monthNameYear.contains(" ")) {
                                                String arr[] = monthNameYear.split(" ");
                                                if (arr.length > 2) {
                                                    if (!distinctMeetings.contains(arr[1] + " " + arr[2])) {
                                                        distinctMeetings.add(arr[1] + " " + arr[2]);
                                                        SchoolChannelInfoBean entity = new SchoolChannelInfoBean();
                                                        entity.setEventNotificationStartDate(viewmodel.getEventNotificationStartDate());
                                                        entity.setType(1);
                                                        entity.setMonth(arr[1] + " " + arr[2]);
                                                        pending.add(entity);
                                                    }
                                                    pending.add(viewmodel);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Example: meetings on two days of one month and one of the month
                                // before give header, meeting, meeting, header, meeting, newest
                                // month first.
                                if (pending.size() > 0) {
                                    upcomingMeetingAdapter.addItems(pending);
                                    viewAnimator.setDisplayedChild(2);
                                } else {
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                    viewAnimator.setDisplayedChild(3);
                                }
                            } else {
                                viewAnimator.setDisplayedChild(3);
                                upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                                recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewAnimator.setDisplayedChild(3);
                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // HTTP errors show the APIError message in txt_empty over a new, empty
                        // adapter.
                        viewAnimator.setDisplayedChild(3);
                        APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                        upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                        recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(3);
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable throwable) {

                // Cancelled calls leave the views untouched; other failures show the connection
                // notice as child 3.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(3);
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                    Utility.hideProgress();
                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
