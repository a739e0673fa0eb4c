/*
 * Lets staff take, review, edit and browse student attendance for a chosen grade, section and
 * class period. A segmented control switches between three tabs. The current tab loads the roster
 * into TakeAttendanceAdapter and posts it through submitAttendance. The previous tab loads one
 * day's saved records through getPreviousAttendace, adds a present/absent/late summary, and sends
 * edits through UpdateAttendance. The history tab groups a date range of records by student.
 * Grades load once into gradeBeans, and the drop-downs then fill gradeId, classId, subjectName and
 * subjectStartTime, which every request reads, so grade, section and period must be picked in that
 * order.
 */
package ca.elvenix.SmartSchool.attendance;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnPreviousStudentSelectedListener;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassScheduleModel;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassSheduleBean;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.attendance.adapter.PreviousAttendanceStudentListAdapter;
import ca.elvenix.SmartSchool.attendance.adapter.StudentAttendanceHistoryAdapter;
import ca.elvenix.SmartSchool.attendance.adapter.TakeAttendanceAdapter;
import ca.elvenix.SmartSchool.attendance.details.AttendanceHistoryDetailsActivity;
import ca.elvenix.SmartSchool.attendance.model.AttendanceBean;
import ca.elvenix.SmartSchool.attendance.model.GetAttendanceAnalyticsResponse;
import ca.elvenix.SmartSchool.attendance.model.PostAttendanceParams;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AttendanceHistoryStudentBean;
import ca.elvenix.SmartSchool.server.AttendanceHistoryStudentResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAttendanceResponse;
import ca.elvenix.SmartSchool.server.PostAttendanceModel;
import ca.elvenix.SmartSchool.server.PostAttendenceBean;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener, OnStudentSelectedListener, OnPreviousStudentSelectedListener {

    /**
     * Grid adapter for the previous tab, rebuilt on each successful getPreviousAttendace response;
     * UpdateAttendance reads the edited student statuses from it, and its fallBack runs after
     * every update response.
     */
    PreviousAttendanceStudentListAdapter adapter;
    /**
     * Rebuilt on each successful history response; it is constructed with this fragment as its
     * second argument.
     */
    StudentAttendanceHistoryAdapter studentAttendanceHistoryAdapter;
    @BindView(R.id.txt_NoData)
    TextView txtNoData;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.txt_Date)
    TextView txtDate;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_Time)
    TextView txtTime;
    @BindView(R.id.txt_SubmitAttendance)
    TextView txtSubmitAttendance;
    @BindView(R.id.student_attendance_card)
    CardView cardstudentattendance;

    @BindView(R.id.end_date_Linear)
    LinearLayout endDateLinear;

    @BindView(R.id.date_Linear)
    LinearLayout dateLinear;

    @BindView(R.id.student_totalpresent)
    TextView txtStudentpresent;
    @BindView(R.id.student_totalabsent)
    TextView txtStudentabsent;
    @BindView(R.id.student_totallate)
    TextView txtStudentlate;
    @BindView(R.id.student_total)
    TextView txtStudenttotal;

    /**
     * Child 0 is shown while a request runs, child 1 when rows arrive, and child 2 for the empty
     * or error state whose text is placed in txtNoData.
     */
    @BindView(R.id.child_viewAnimator)
    ViewAnimator childViewAnimator;
    /**
     * Child 0 is shown when a schedule request starts; child 1 is shown when no admin is cached,
     * when the schedule is empty or fails, and when the grade list call fails.
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    @BindView(R.id.txt_end_Date)
    TextView txtEndDate;

    @BindView(R.id.rb_current)
    RadioButton rbCurrent;
    @BindView(R.id.rb_previous)
    RadioButton rbPrevious;
    @BindView(R.id.rb_history)
    RadioButton rbHistory;

    @BindView(R.id.ll_header_history)
    LinearLayout ll_header_history;

    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;

    @BindView(R.id.linear_Time)
    RelativeLayout linearTime;

    /**
     * Of these, only repeatId is assigned in this class: it holds the repeat id of the last bean
     * returned by a successful submit, and UpdateAttendance sends it back.
     */
    String present, absent, late, total, repeatId;

    @BindView(R.id.sgAttendance)
    SegmentedGroup sgAttendance;
    /**
     * Created fresh by each successful getStudentList; null until the first roster loads.
     */
    TakeAttendanceAdapter takeAttendanceAdapter;
    /**
     * One calendar is shared by all three date pickers, so each picker opens on the last date
     * chosen in any of them, and the end-date picker takes its minimum from it.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Assigned only in getTeacherClassSchedule, which runs when a section is picked; the student
     * list, history and previous-attendance requests read the school id from this field.
     */
    CredentialBean entity;
    /**
     * Last result bean of a successful submit; its isSubjectAttendance flag decides whether the
     * submit button stays usable afterwards.
     */
    PostAttendenceBean bean;
    /**
     * Schedule of the chosen grade and section, sorted by period start time; the time drop-down is
     * built from it.
     */
    List<TeacherClassSheduleBean> teacherBeans;
    ListPopupWindow listPopupWindow;
    /**
     * These lists work in pairs (gradeList with gradeIdList, classList with classIdList, timeList
     * with subjectList): the popup row at index i takes its name and its id or subject from the
     * same index of both lists.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Sorted grade list from getGrades. While it is empty, every drop-down shows only a no-data
     * toast.
     */
    List<GradeBean> gradeBeans = new ArrayList<>();
    /**
     * Both stay null until a grade and a section are picked; ApiCall refuses to run while either
     * is null.
     */
    private String gradeId, classId;
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();
    /**
     * Null in RFID mode and before a period is picked; the values are passed to the server
     * requests exactly as they stand.
     */
    private String subjectName = null;
    /**
     * Mirrors the latest selection reported by the take-attendance adapter, replaced in full on
     * each callback.
     */
    List<String> studentIdList = new ArrayList<>();
    private String subjectStartTime = null;

    /**
     * Mirrors the latest edits reported by the previous-attendance adapter, replaced in full on
     * each callback.
     */
    List<PostAttendanceParams.StudentInfoLIstBean> studentInfoList = new ArrayList<>();

    /**
     * Requests are kept in fields so onStop and onDestroyView can cancel them; their failure
     * callbacks stay silent once cancelled.
     */
    Call<TeacherClassScheduleModel> call;
    Call<StudentListModel> studentListCall;
    Call<PostAttendanceModel> postAttendanceCall, updateAttendanceCall;
    Call<GetAttendanceResponse> previosAttendanceCall;
    private Call<AttendanceHistoryStudentResponse> attendanceHistoryCall;
    Call<GetAttendanceAnalyticsResponse> attendanceParticulardate;


    /**
     * GRADE, CLASS and TIME pick which drop-down show_drop_down_to_select_option builds;
     * TAKE_ATTENDANCE is the value ShowAlert checks before jumping to the previous tab.
     */
    public static final String VIEW_ATTENDANCE = "view_attendance", TAKE_ATTENDANCE = "take_attendance", GRADE = "grade", CLASS = "class", TIME = "time";
    private Call<GradeListResponse> gradescall;
    private GridLayoutManager gridLayoutManager;

    private boolean isTakeAttendance = false;
    /**
     * Set in onActivityCreated before Init reads it. It is true only when the school has the RFID
     * student-attendance module and the user's admin modules allow taking attendance.
     */
    private boolean isRFIDattendace = false;


    /**
     * The swipe gesture reloads nothing here; retries arrive through onReload instead.
     */
    @Override
    public void onRefresh() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The host is cast to HomeActivity, so this fragment assumes that activity. It sets the action
     * bar titles and registers itself for reload callbacks, then works out the RFID flag before
     * Init, because Init branches on that flag.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (SmartSchoolApp.getInstance().getAdmin().getSchoolName() != null) {

            ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        }

        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.student_attendance));
        ((HomeActivity) getActivity()).setOnReloadListner(this);



        // This local shadows the entity field, so the field is still unset after this method.
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        // Only the nested check can turn the flag on. A school with RFID but a user without
        // take-attendance permission leaves it at its default of false.
        if (entity != null && entity.getSchoolPermissions() != null && entity.getSchoolPermissions().getIotModules() != null && entity.getSchoolPermissions().getIotModules().isRfidStudentAttendance()) {

            if (entity != null && entity.getUserPermissions() != null && entity.getUserPermissions().getAdminModules() != null && entity.getUserPermissions().getAdminModules().isTakeAttendance()) {
                isRFIDattendace = true;
            }
        } else {
            isRFIDattendace = false;
        }



        Init();
        // A "TodayStudentHistory" message switches to the previous tab. Checking rbPrevious then
        // fires the tab listener that Init has already registered, and the time row is made
        // unclickable.
        if (getArguments() != null) {

                if (getArguments().getString("message").equals("TodayStudentHistory")) {

                    // The switch runs one second after this method, on a Handler created on the
                    // calling thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rbPrevious.setChecked(true);
                            linearTime.setClickable(false);

                        }
                    }, 1000);
                }
            }

        // The base class is called last, after the views and listeners are set up.
        super.onActivityCreated(savedInstanceState);
    
    
    }

    /**
     * Sets the starting tab from the RFID flag, then starts the grade load and registers the tab
     * listener. Both setChecked calls run before the listener exists, so they fire nothing; that
     * is why each branch calls its init method directly.
     */
    private void Init() {
        // In RFID mode the time row and the current tab are hidden, so attendance is handled only
        // through the previous tab, without a period.
        if(isRFIDattendace){
            linearTime.setVisibility(View.GONE);
            rbPrevious.setVisibility(View.VISIBLE);
            subjectStartTime = null;
            subjectName = null;

            InitPreviousAttendance();
            rbCurrent.setVisibility(View.GONE);
            rbPrevious.setChecked(true);
            cardstudentattendance.setVisibility(View.VISIBLE);
        }else{
            linearTime.setVisibility(View.VISIBLE);
            rbCurrent.setVisibility(View.VISIBLE);
            InitTakeAttendance();
            rbCurrent.setChecked(true);
            txtSubmitAttendance.setText("SUBMIT");
        }
        // Starts the grade request here; the drop-downs show a no-data toast until it answers.
        getGrades();
        // Today's date is turned from "dd-MM-yyyy" into "d MMM yyyy", with no leading zero on the
        // day and a short month name, which is the format every request later parses back.
        String s = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(s);
        // This runs after both branches, so the submit button starts disabled even when
        // compareDate enabled it in the RFID branch.
        txtSubmitAttendance.setEnabled(false);
        txtSubmitAttendance.setAlpha(0.5f);
        // Each tab switch reinitialises the list layout and resets the selections, so a grade or
        // period picked on one tab does not carry over as a label on another.
        sgAttendance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.rb_current) {
                    cardstudentattendance.setVisibility(View.GONE);
                    InitTakeAttendance();
                    ll_header_history.setVisibility(View.GONE);
                } else if (i == R.id.rb_previous) {
                    cardstudentattendance.setVisibility(View.VISIBLE);
                    InitPreviousAttendance();
                    ll_header_history.setVisibility(View.GONE);
                    // On the previous tab the button is re-enabled without compareDate's alpha
                    // change; compareDate alone decides whether the button is visible.
                    txtSubmitAttendance.setEnabled(true);
                    txtSubmitAttendance.setClickable(true);


                } else if (i == R.id.rb_history) {
                    cardstudentattendance.setVisibility(View.GONE);
                    InitAttendanceHistory();
                    ll_header_history.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * Caches the admin credentials in entity before ApiCall reads the school id from them. When no
     * admin is cached, it shows the parent animator's second child instead of making a request.
     */
    private void getTeacherClassSchedule() {
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            ApiCall();
        } else {
            parentViewAnimator.setDisplayedChild(1);
        }
    }

    /**
     * Five-column grid for the roster, followed by a reset of the labels to the resource
     * placeholders.
     */
    private void InitTakeAttendance() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        rvStudents.setLayoutManager(gridLayoutManager);
        resetTakeAttendanceViews();
    }

    /**
     * Same five-column grid as the current tab. The end date is hidden because this tab covers a
     * single day.
     */
    private void InitPreviousAttendance() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        rvStudents.setLayoutManager(gridLayoutManager);
        endDateLinear.setVisibility(View.GONE);
        // resetViews writes literal placeholder labels and today's date; compareDate then decides
        // whether the Edit button shows for that date.
        resetViews();
        compareDate();

        // A request is made only when none of the three labels shows its literal placeholder;
        // otherwise the prompt panel set by resetViews stays.
        if (txtGrade.getText().toString().equals("Select Grade") || txtClass.getText().toString().equals("Select Class") ||  txtTime.getText().toString().equals("Select Time")) {

        } else {
            getPreviousAttendace();

        }
    }

    /**
     * History rows are listed one per line rather than in a grid.
     */
    private void InitAttendanceHistory() {
        rvStudents.setLayoutManager(new LinearLayoutManager(getActivity()));
        resetHistoryViews();
    }

    /**
     * Converts the shown date back to yyyy-MM-dd and compares it with today. A result of 0 shows
     * an enabled Edit button; any other result hides the button, so only the same day's attendance
     * can be edited.
     */
    private void compareDate() {
        int result = DateFunction.compareDateWithTodayDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));

        if (result == 0) {
            txtSubmitAttendance.setVisibility(View.VISIBLE);
            txtSubmitAttendance.setText("Edit");
            txtSubmitAttendance.setEnabled(true);
            txtSubmitAttendance.setAlpha(1f);
        } else {
            txtSubmitAttendance.setVisibility(View.GONE);

        }
    }

    /**
     * The labels here are literal strings, and the previous-tab checks in onViewClicked compare
     * against these same literals; the other reset methods use string resources instead.
     */
    private void resetViews() {
        String s = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(s);

        txtGrade.setText("Select Grade");
        txtTime.setText("Select Time");

        txtClass.setText("Select Class");
        childViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_load_students));
    }

    /**
     * Resets the current tab to today and the resource placeholders, and brings back the SUBMIT
     * label and visibility that the previous and history tabs change.
     */
    private void resetTakeAttendanceViews() {
        String s = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(s);

        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));

        txtClass.setText(getString(R.string.select_class_label));
        childViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_load_students));

        txtSubmitAttendance.setVisibility(View.VISIBLE);
        txtSubmitAttendance.setText(getString(R.string.submit));

        endDateLinear.setVisibility(View.GONE);
    }

    /**
     * The history range defaults to today through tomorrow, and the submit button is hidden
     * because this tab only reads.
     */
    private void resetHistoryViews() {
        String s = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(s);

        String s2 = DateFunction.ConvertDate(DateFunction.getTommorowDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtEndDate.setText(s2);

        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));

        txtClass.setText(getString(R.string.select_class_label));
        childViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_date_load_students_history));

        txtSubmitAttendance.setVisibility(View.GONE);
        endDateLinear.setVisibility(View.VISIBLE);
    }


    /**
     * Only the labels change; gradeId, classId, subjectName and subjectStartTime keep their
     * earlier values.
     */
    private void resetSelection() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));

        txtClass.setText(getString(R.string.select_class_label));
    }

    /**
     * Used after a new start date is picked: it resets the end date to tomorrow and returns the
     * list to the prompt panel.
     */
    private void resetHistorySelection() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));

        txtClass.setText(getString(R.string.select_class_label));

        String s2 = DateFunction.ConvertDate(DateFunction.getTommorowDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtEndDate.setText(s2);
        childViewAnimator.setDisplayedChild(2);
    }

    /**
     * Fetches the period schedule for the chosen grade and section in the current school year. The
     * progress dialog opens before the guard, so the guard's branch must hide it again.
     */
    private void ApiCall() {

        Utility.showProgress(getActivity(), getString(R.string.processing));

        if (gradeId == null || classId == null) {

            Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();
            Utility.hideProgress();
        } else {
            parentViewAnimator.setDisplayedChild(0);

            call = SmartSchoolApp.getInstance().getApi().getTeacherClassSchedule(entity.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), gradeId, classId);

            call.enqueue(new Callback<TeacherClassScheduleModel>() {
                @Override
                public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {

                    Utility.hideProgress();

                    try {
                        if (response.isSuccessful()) {

                            if (response.body().isStatus()) {

                                // The result replaces any schedule from an earlier section.
                                teacherBeans = response.body().getResult();

                                if (teacherBeans != null && teacherBeans.size() > 0) {

                                    // Sorting by start time gives the time drop-down its periods
                                    // in order through the day.
                                    Collections.sort(teacherBeans, new Comparator<TeacherClassSheduleBean>() {
                                        @Override
                                        public int compare(TeacherClassSheduleBean studentListBean, TeacherClassSheduleBean t1) {
                                            // Start times are parsed as HH:mm, so "09:30" sorts
                                            // before "13:15". A bean with no period or start time,
                                            // or text that fails to parse, makes the comparison
                                            // return -1.
                                            if (studentListBean.getPeriod() != null && studentListBean.getPeriod().getPeriodStartTime() != null) {
                                                if (t1.getPeriod() != null && t1.getPeriod().getPeriodStartTime() != null) {

                                                    DateFormat f = new SimpleDateFormat("HH:mm");

                                                    try {
                                                        return f.parse(studentListBean.getPeriod().getPeriodStartTime()).compareTo(f.parse(t1.getPeriod().getPeriodStartTime()));
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                        return -1;
                                                    }
                                                } else {
                                                    return -1;
                                                }
                                            } else {
                                                return -1;
                                            }
                                        }
                                    });
                                } else {
                                    // An empty schedule leaves the time drop-down with nothing to
                                    // offer and shows the grade-and-class prompt.
                                    parentViewAnimator.setDisplayedChild(1);
                                    childViewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(getString(R.string.select_grade_class_load_students));
                                }

                            } else {
                                parentViewAnimator.setDisplayedChild(1);
                                childViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.select_grade_class_load_students));

                                Utility.showSnackBar(rvStudents, response.body().getMessage());
                            }

                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.select_grade_class_load_students));

                            // The "teacher_class_schedule" tag matches the onReload case that
                            // calls getTeacherClassSchedule again.
                            APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                            Utility.error(getActivity(), error.message());
                        }
                    } catch (Exception e) {

                        Utility.hideProgress();

                        // The view updates and getString need an attached fragment, so they are
                        // skipped after detachment.
                        if (getActivity() != null) {

                            parentViewAnimator.setDisplayedChild(1);
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.select_grade_class_load_students));

                            Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                    Utility.hideProgress();

                    // Calls cancelled in onStop end here and are ignored without a message.
                    if (!call.isCanceled()) {
                        if (getActivity() != null) {
                            parentViewAnimator.setDisplayedChild(1);
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.select_grade_class_load_students));

                            System.out.println(t.getMessage());
                            Utility.showSnackBar(rvStudents, "Not Connected! Please check your internet connection.");

                        }
                    }
                }
            });
        }


    }

    /**
     * A single ButterKnife handler serves the date rows, the three drop-downs and the submit
     * button, branching on the view id.
     */
    @OnClick({R.id.date_Linear, R.id.end_date_Linear, R.id.linear_Grade, R.id.linear_Section, R.id.linear_Time, R.id.txt_SubmitAttendance})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.date_Linear:
                // The date rows open pickers only on the history tab; on the other tabs the date
                // stays at the value set by the reset methods.
                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_history) {
                    setHistoryStartDate("d MMM yyyy");
                }
                break;

            case R.id.end_date_Linear:
                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_history) {
                    setHistoryEndDate("d MMM yyyy");
                }
                break;

            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.linear_Time:
                show_drop_down_to_select_option(linearTime, TIME);
                break;
            case R.id.txt_SubmitAttendance:

                // The current tab checks section, grade, time and then student count, in that
                // order. The count check applies only once a roster has loaded; with a null
                // adapter the request goes out without student ids.
                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_current) {


                    if (txtClass.getText().toString().equals(getString(R.string.select_class_label))) {
                        Utility.showSnackBar(rvStudents, getString(R.string.select_class));
                    } else if (txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                        Utility.showSnackBar(rvStudents, getString(R.string.select_grade));
                    } else if (txtTime.getText().toString().equals(getString(R.string.select_time))) {
                        Utility.showSnackBar(rvStudents, getString(R.string.select_time));
                    } else if (takeAttendanceAdapter != null && takeAttendanceAdapter.getAllStudentListInfo().size() == 0) {
                        Utility.showSnackBar(rvStudents, getString(R.string.select_student));
                    } else {

                        // Disabling before the call means a second tap cannot send a duplicate
                        // while the request runs; the response handlers decide the button's next
                        // state.
                        txtSubmitAttendance.setEnabled(false);
                        txtSubmitAttendance.setAlpha(0.5f);
                        submitAttendance();
                    }
                } else if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_previous) {



                    // Editing takes two taps: Edit relabels the button to Update and makes the
                    // rows editable, and a later tap on Update sends the changes. The period is
                    // required only when RFID mode is off.
                    if (txtSubmitAttendance.getText().toString().equals("Edit")) {

                        if (txtClass.getText().toString().equals("Select Class")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_class));
                        } else if (txtGrade.getText().toString().equals("Select Grade")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_grade));
                        }else if (!isRFIDattendace && txtTime.getText().toString().equals("Select Time")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_time));
                        } else {
                            txtSubmitAttendance.setText("Update");

                            if(adapter != null) {
                                // isEditable is static, so it applies to every
                                // PreviousAttendanceStudentListAdapter instance, and
                                // notifyDataSetChanged redraws the rows with it.
                                PreviousAttendanceStudentListAdapter.isEditable = true;
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        if (txtClass.getText().toString().equals("Select Class")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_class));
                        } else if (txtGrade.getText().toString().equals("Select Grade")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_grade));
                        } else if (!isRFIDattendace && txtTime.getText().toString().equals("Select Time")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_time));
                        } else {
                            txtSubmitAttendance.setEnabled(false);
                            txtSubmitAttendance.setAlpha(0.5f);

                            UpdateAttendance();
                        }

                    }
                }

                break;
        }
    }

    /**
     * Builds and shows the popup for one drop-down from gradeBeans or teacherBeans. Opening any
     * drop-down disables the submit button until a later choice or response enables it again.
     */
    private void show_drop_down_to_select_option(RelativeLayout option, final String which) {

        if (gradeBeans != null && gradeBeans.size() > 0) {

            txtSubmitAttendance.setEnabled(false);
            txtSubmitAttendance.setAlpha(0.5f);

            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals(GRADE)) {
                gradeList.clear();
                gradeIdList.clear();
                // Grades are deduplicated by name; when two beans share a name, the first bean's
                // id is kept.
                for (GradeBean bean : gradeBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                        gradeIdList.add(bean.getGradeId());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals(CLASS)) {

                // A section can only be chosen after a grade; this compares against the resource
                // placeholder.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The toast only warns, and the section list is still built from the grade label.
                if (gradeId == null) {
                    Toast.makeText(getActivity(), "No Sections Are Available", Toast.LENGTH_SHORT).show();
                }


                classList.clear();
                classIdList.clear();

                // Every bean whose grade name matches the label adds its sections, deduplicated by
                // section name, and the first id seen for each name wins.
                for (GradeBean bean : gradeBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeName()) && !classList.contains(bean.getClassList())) {
                        for (int i = 0; i < bean.getClassList().size(); i++) {
                            if (!classList.contains(bean.getClassList().get(i).getSectionName())) {
                                classList.add(bean.getClassList().get(i).getSectionName());
                                classIdList.add(bean.getClassList().get(i).getSectionId());
                            }
                        }
                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, classList));
            } else if (which.equals(TIME)) {

                if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                }


                // Lists today's periods for the chosen grade and section that require attendance.
                // Each entry reads "start - end course", for example "09:00 - 09:45 Math", and the
                // course name goes into subjectList at the same index.
                timeList.clear();
                subjectList.clear();
                if (teacherBeans != null) {
                    String weekday = SmartSchoolApp.getInstance().weekDay();
                    for (TeacherClassSheduleBean bean : teacherBeans) {
                        if (bean.getPeriod() != null && bean.getPeriod().isAttendanceRequire()) {
                            // The weekday is compared case-insensitively, so "monday" matches
                            // "Monday".
                            if (weekday != null && bean.getWeekDay() != null && bean.getWeekDay().equalsIgnoreCase(weekday)) {
                                if (gradeId.equals(bean.getGradeId()) && classId.equals(bean.getSectionId()) && !timeList.contains(bean.getPeriod().getPeriodStartTime() + " - " + bean.getPeriod().getPeriodEndTime() + " " + bean.getCourseName())) {
                                    timeList.add(bean.getPeriod().getPeriodStartTime() + " - " + bean.getPeriod().getPeriodEndTime() + " " + bean.getCourseName());
                                    subjectList.add(bean.getCourseName());
                                }

                            }
                        }
                    }
                }


                // The toast warns about an empty list, but the empty popup is still shown.
                if (timeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, timeList));
            }
            listPopupWindow.setAnchorView(option);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (which.equals(GRADE)) {


                        // A new grade clears the section and time labels; classId keeps its old
                        // value until a section is picked.
                        txtGrade.setText(gradeList.get(i));

                        txtClass.setText("Select Class");
                        txtTime.setText("Select Time");

                        gradeId = gradeIdList.get(i);


                    } else if (which.equals(CLASS)) {


                        // A new section clears the time label, fetches that section's schedule
                        // and, on the current tab, loads the roster.
                        txtClass.setText(classList.get(i));
                        txtTime.setText("Select Time");

                        classId = classIdList.get(i);

                        getTeacherClassSchedule();




                        if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_current) {
                            getStudentList();

                        }

                        // RFID mode has no period to pick, so choosing a section also finishes the
                        // selection: the subject fields are cleared and the tab's data is loaded.
                        if(isRFIDattendace) {

                            try {
                                subjectName = null;
                                subjectStartTime = null;

                                if (takeAttendanceAdapter != null) {
                                    takeAttendanceAdapter.makeAllSelected();
                                }

                                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_previous) {
                                    txtSubmitAttendance.setText("Edit");
                                    getPreviousAttendace();
                                }

                                txtSubmitAttendance.setEnabled(true);
                                txtSubmitAttendance.setAlpha(1f);

                                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_history) {

                                    getStudentHistoryList();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }


                    else if (which.equals(TIME)) {

                        try {

                            // The period start comes from the label split on "-": "09:00 - 09:45
                            // Math" gives "09:00". The subject comes from subjectList at the same
                            // index.
                            txtTime.setText(timeList.get(i));

                            subjectName = subjectList.get(i).trim();

                            subjectStartTime = timeList.get(i).split("-")[0].trim();

                            // Each new period resets the current roster to all students selected.
                            if (takeAttendanceAdapter != null) {
                                takeAttendanceAdapter.makeAllSelected();
                            }


                            if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_previous) {
                                txtSubmitAttendance.setText("Edit");
                                getPreviousAttendace();
                            }

                            txtSubmitAttendance.setEnabled(true);
                            txtSubmitAttendance.setAlpha(1f);

                            if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_history) {

                                getStudentHistoryList();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The popup closes after any choice, including one whose handling threw.
                    listPopupWindow.dismiss();

                }
            });

            listPopupWindow.show();
        } else {

            // With no grades loaded yet, no drop-down can open.
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the roster for the chosen grade and section in the school year. Each success builds a
     * new adapter and registers this fragment for its selection callbacks.
     */
    private void getStudentList() {
        childViewAnimator.setDisplayedChild(0);
        studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            takeAttendanceAdapter = new TakeAttendanceAdapter(getActivity());
                            rvStudents.setAdapter(takeAttendanceAdapter);

                            takeAttendanceAdapter.setOnStudentSelectedListener(AttendanceFragment.this);

                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                childViewAnimator.setDisplayedChild(1);

                                // Rows are added only when the result has items; otherwise the
                                // no-data panel shows.
                                takeAttendanceAdapter.addItem(response.body().getResult());
                            } else {
                                childViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            childViewAnimator.setDisplayedChild(2);
                            // When the server reports a false status, its message is shown in the
                            // empty panel.
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "student_list");
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }
                } catch (Exception e) {
                    childViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    childViewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Loads attendance records between the start and end labels, both converted to yyyy-MM-dd,
     * filtered by the current subject and start time, which are null in RFID mode.
     */
    private void getStudentHistoryList() {
        childViewAnimator.setDisplayedChild(0);
        attendanceHistoryCall = SmartSchoolApp.getInstance().getApi().getAttendanceHistory(classId, gradeId, entity.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),
                DateFunction.ConvertDate(txtDate.getText().toString(),"d MMM yyyy","yyyy-MM-dd"), DateFunction.ConvertDate(txtEndDate.getText().toString(),"d MMM yyyy","yyyy-MM-dd"), subjectName, subjectStartTime);

        attendanceHistoryCall.enqueue(new Callback<AttendanceHistoryStudentResponse>() {
            @Override
            public void onResponse(Call<AttendanceHistoryStudentResponse> call, Response<AttendanceHistoryStudentResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            studentAttendanceHistoryAdapter = new StudentAttendanceHistoryAdapter(getActivity(), AttendanceFragment.this);
                            rvStudents.setAdapter(studentAttendanceHistoryAdapter);
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                childViewAnimator.setDisplayedChild(1);


                                // group the history entries by student
                                Map<String, List<AttendanceHistoryStudentBean>> map = new HashMap<>();


                                // Groups the records by student id. Records A1, B1, A2 become A →
                                // [A1, A2] and B → [B1]. A HashMap keeps no particular order among
                                // students.
                                for(AttendanceHistoryStudentBean bean : response.body().getResult()){

                                    if(map.containsKey(bean.getStudentId())){
                                        List<AttendanceHistoryStudentBean> list = map.get(bean.getStudentId());
                                        list.add(bean);

                                    }else{
                                        List<AttendanceHistoryStudentBean> list = new ArrayList<>();
                                        list.add(bean);
                                        map.put(bean.getStudentId(),list);
                                    }
                                }

                                int count = map.size();



                                studentAttendanceHistoryAdapter.addItem(map);
                            } else {
                                childViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "student_attendance_history_list");
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }
                } catch (Exception e) {
                    childViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AttendanceHistoryStudentResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    childViewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Fetches present, absent and late counts for the shown date and subject. It reads the admin
     * locally, so it does not depend on the entity field, and it sends no start time.
     */
    private void getAttendenceByParticularDate() {
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        attendanceParticulardate = SmartSchoolApp.getInstance().getApi().getAttendenceByParticularDate(classId, gradeId, entity.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), DateFunction.ConvertDate(txtDate.getText().toString(),"d MMM yyyy","yyyy-MM-dd"), subjectName);
        attendanceParticulardate.enqueue(new Callback<GetAttendanceAnalyticsResponse>() {
            @Override
            public void onResponse(Call<GetAttendanceAnalyticsResponse> call, Response<GetAttendanceAnalyticsResponse> response) {
                try {

                    if (response.isSuccessful()) {
                        // A false status changes nothing on screen.
                        if (response.body().isStatus()) {
                            childViewAnimator.setDisplayedChild(1);

                            GetAttendanceAnalyticsResponse.AttendanceAnalyticsBean bean = response.body().getResult();
                            if (bean != null) {
                                // The total is the sum of the three counts: 20 present, 3 absent
                                // and 2 late show 25.
                                int total = bean.getPresent() + bean.getAbsent() + bean.getLate();
                                txtStudentpresent.setText(String.valueOf(bean.getPresent()));
                                txtStudenttotal.setText(String.valueOf(total));
                                txtStudentabsent.setText(String.valueOf(bean.getAbsent()));
                                txtStudentlate.setText(String.valueOf(bean.getLate()));
                            } else {
                                Log.e("NODATA", "NO DATA AVAILABLE");
                            }
                        }
                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "previous_attendance");
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GetAttendanceAnalyticsResponse> call, Throwable t) {
                // Failures are only logged, so the summary keeps its earlier numbers.
                Log.e("APIFAILUER", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * Loads the saved records for the shown date, grade, section and period. On a true status it
     * also requests the day's summary and rebuilds the grid adapter.
     */
    private void getPreviousAttendace() {

        childViewAnimator.setDisplayedChild(0);

        previosAttendanceCall = SmartSchoolApp.getInstance().getApi().getPreviousAttendance(classId, gradeId, entity.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), DateFunction.ConvertDate(txtDate.getText().toString(),"d MMM yyyy","yyyy-MM-dd"), subjectName, subjectStartTime);

        previosAttendanceCall.enqueue(new Callback<GetAttendanceResponse>() {
            @Override
            public void onResponse(Call<GetAttendanceResponse> call, Response<GetAttendanceResponse> response) {
                try {

                    if (response.isSuccessful()) {


                        if (response.body().isStatus()) {

                            getAttendenceByParticularDate();

                            adapter = new PreviousAttendanceStudentListAdapter(getActivity());
                            rvStudents.setAdapter(adapter);

                            adapter.setOnPreviousStudentSelectedListener(AttendanceFragment.this);

                            if (response.body().getResult() != null) {
                                List<AttendanceBean> beans = response.body().getResult();

                                if (beans != null && beans.size() > 0) {

                                    for (AttendanceBean bean : beans) {

                                        // Statuses are normalised to upper case: "present" becomes
                                        // "PRESENT", and any text other than present or absent
                                        // becomes "LATE".
                                        if (bean.getAttendanceStatus().equalsIgnoreCase("PRESENT")) {
                                            bean.setAttendanceStatus("PRESENT");
                                        } else if (bean.getAttendanceStatus().equalsIgnoreCase("ABSENT")) {
                                            bean.setAttendanceStatus("ABSENT");
                                        } else {
                                            bean.setAttendanceStatus("LATE");
                                        }

                                        bean.setTodayEditable(false);
                                        bean.setWillEdit(false);


                                        // only today's attendance can be edited
                                        if (DateFunction.getTodayDate().equals(DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "d-MM-yyyy"))) {

                                            bean.setWillEdit(true);
                                        } else {
                                            bean.setWillEdit(false);
                                        }
                                    }

                                    childViewAnimator.setDisplayedChild(1);
                                    adapter.addItem(beans);
                                } else {
                                    childViewAnimator.setDisplayedChild(2);
                                    // An empty list prompts the user to take attendance first.
                                    txtNoData.setText("Please take the Attendance");

                                }
                            } else {
                                childViewAnimator.setDisplayedChild(2);
                                txtNoData.setText("Please take the Attendance");


                                // With no saved records there is nothing to update, so the button
                                // is disabled.
                                makeSubmitButtonEnabled(false);
                            }
                        } else {
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                            makeSubmitButtonEnabled(false);
                        }
                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "previous_attendance");
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());

                        makeSubmitButtonEnabled(false);

                    }

                } catch (Exception e) {
                    if (getActivity() != null) {
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(getString(R.string.somethingwrong));
                        e.printStackTrace();
                        makeSubmitButtonEnabled(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAttendanceResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        makeSubmitButtonEnabled(false);
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText("Not Connected! Please check your internet connection.");
                        System.out.println(t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends the edited statuses for the shown date, with subjectAttendance false and the repeatId
     * from the last submit. On success it refreshes the summary, resets the tab and asks
     * HomeActivity to reload its dashboard.
     */
    private void UpdateAttendance() {

        Utility.showProgress(getActivity(), getString(R.string.processing));

        PostAttendanceParams params = new PostAttendanceParams();

        params.setAttendanceDate(DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "yyyy-MM-dd"));
        params.setTeacherId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        params.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        params.setClassId(classId);
        params.setGradeId(gradeId);
        params.setDeleted(false);
        params.setRepeatId(repeatId);
        params.setTeacherFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        params.setTeacherLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        params.setSubjectName(subjectName);
        params.setSubjectStartTime(subjectStartTime);
        params.setTeacherEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        params.setTeacherMobileNo(SmartSchoolApp.getInstance().getAdmin().getPhoneNo());
        params.setSubjectAttendance(false);
        if (adapter != null) {
            params.setStudentIds(adapter.getAllStudentListInfo());
        }
        // A period label carries both ends of the period: "09:00 - 09:45 Math" gives a start of
        // "09:00" and an end of "09:45" (the second part is trimmed and cut at its first space). A
        // placeholder label has no dash and leaves the subject fields as set above.
        if (txtTime.getText().toString().contains("-")) {
            params.setSubjectStartTime(txtTime.getText().toString().split("-")[0].trim());
            Log.e("END TIME ", "" + txtTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());
            params.setSubjectEndTime(txtTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());
        }

        updateAttendanceCall = SmartSchoolApp.getInstance().getApi().updateAttendance(params);
        updateAttendanceCall.enqueue(new Callback<PostAttendanceModel>() {

            @Override
            public void onResponse(Call<PostAttendanceModel> call, Response<PostAttendanceModel> response) {


                try {


                    if (response.isSuccessful()) {


                        if (response.body().isStatus()) {
                            getAttendenceByParticularDate();

                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                            resetViews();

                            ((HomeActivity) getActivity()).LoadDashBoard();
                        } else {
                            Utility.showSnackBar(rvStudents, response.body().getMessage());


                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "update_attendance");
                        Utility.showSnackBar(rvStudents, error.message());

                    }
                } catch (Exception e) {
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Placed after the try block, so the progress dialog closes on success, server
                // error and exception alike.
                Utility.hideProgress();

                // fallBack runs after every response, whatever its outcome.
                if (adapter != null) {
                    adapter.fallBack();
                }
            }

            @Override
            public void onFailure(Call<PostAttendanceModel> call, Throwable t) {
                // A cancelled call skips both the progress hide and the message.
                if (!call.isCanceled()) {

                    Utility.hideProgress();

                    Utility.showSnackBar(rvStudents, "Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });

    }

    /**
     * Posts the current tab's attendance with subjectAttendance true. The progress dialog opens
     * only when the host activity is live and not finishing.
     */
    private void submitAttendance() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
        PostAttendanceParams params = new PostAttendanceParams();

        params.setAttendanceDate(DateFunction.ConvertDate(txtDate.getText().toString(),"d MMM yyyy","yyyy-MM-dd"));
        params.setTeacherId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        params.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        params.setClassId(classId);
        params.setGradeId(gradeId);
        params.setDeleted(false);
        params.setTeacherFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        params.setTeacherLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        params.setSubjectName(subjectName);
        params.setSubjectStartTime(subjectStartTime);
        params.setTeacherEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        params.setTeacherMobileNo(SmartSchoolApp.getInstance().getAdmin().getPhoneNo());
        params.setSubjectAttendance(true);
        if (takeAttendanceAdapter != null) {
            params.setStudentIds(takeAttendanceAdapter.getAllStudentListInfo());
        }

        // The label is split the same way as in UpdateAttendance, so the start and end come from
        // the label whenever it contains a dash.
        if (txtTime.getText().toString().trim().contains("-")) {
            params.setSubjectStartTime(txtTime.getText().toString().split("-")[0].trim());
            Log.e("END TIME ", "" + txtTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());
            params.setSubjectEndTime(txtTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());
        }

        postAttendanceCall = SmartSchoolApp.getInstance().getApi().submitAttendance(params);
        postAttendanceCall.enqueue(new Callback<PostAttendanceModel>() {

            @Override
            public void onResponse(Call<PostAttendanceModel> call, Response<PostAttendanceModel> response) {


                try {

                    if (response.isSuccessful()) {


                        if (response.body().isStatus()) {
                            List<PostAttendenceBean> beanlist = response.body().getResult();

                            Log.e("Appointment Size ", "" + beanlist.size());
                            // The loop keeps the last bean and its repeatId; a later update sends
                            // that id back.
                            for (int i = 0; i < beanlist.size(); i++) {
                                bean = beanlist.get(i);
                                repeatId = bean.getRepeatId();

                            }
                            // If the server marks the entry as subject attendance, the button
                            // stays disabled and unclickable; otherwise it is re-enabled.
                            if (bean.isSubjectAttendance()) {
                                txtSubmitAttendance.setEnabled(false);
                                txtSubmitAttendance.setClickable(false);
                            } else {
                                txtSubmitAttendance.setEnabled(true);
                                txtSubmitAttendance.setClickable(true);


                            }
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                            // Clicking the previous tab fires the tab listener, which reloads the
                            // grid through InitPreviousAttendance.
                            rbPrevious.performClick();
                        } else {
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "submit_attendance");
                        Utility.showSnackBar(rvStudents, error.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

                // fallBack runs after every response, then the progress dialog closes.
                if (takeAttendanceAdapter != null) {
                    takeAttendanceAdapter.fallBack();
                }

                Utility.hideProgress();

            }

            @Override
            public void onFailure(Call<PostAttendanceModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Utility.showSnackBar(rvStudents, "Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });

    }

    /**
     * Yes on a TAKE_ATTENDANCE alert opens the previous tab; No closes the dialog and loads
     * HomeActivity's dashboard. Any other value of which only dismisses on Yes.
     */
    private void ShowAlert(final String which, String message, String tag) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(message);
        alertDialog.setMessage(tag);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which1) {
                dialog.dismiss();

                if (which.equals(TAKE_ATTENDANCE)) {
                    rbPrevious.performClick();
                }

            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((HomeActivity) getActivity()).LoadDashBoard();

            }
        });
        alertDialog.show();
    }


    /**
     * Reload tags match the ones given to APIError.parseError, and each tag reruns the request
     * that failed. Reloads are ignored while the fragment is not visible.
     */
    @Override
    public void onReload(String what) {
        Log.e("onReload", "Attendace Screen");

        if (isVisible()) {

            switch (what) {

                case "teacher_class_schedule":
                    getTeacherClassSchedule();
                    break;
                case "grade_list":
                    getGrades();
                    break;
                case "student_list":
                    getStudentList();
                    break;
                case "submit_attendance":
                    submitAttendance();
                    break;
                case "update_attendance":
                    UpdateAttendance();
                    break;
                case "student_attendance_history_list":
                    getStudentHistoryList();
                    break;
                case "previous_attendance":
                    // The previous tab needs both the records and the summary, so both are
                    // requested again.
                    getPreviousAttendace();
                    getAttendenceByParticularDate();
                    break;


                default:
                    //nothing to do
            }
        }
    }

    /**
     * The selection flag is ignored; the whole id list is replaced by the adapter's latest list,
     * and only while the fragment is visible.
     */
    @Override
    public void onStudentSelected(boolean selected, List<String> student) {
        if (isVisible()) {
            studentIdList.clear();
            studentIdList.addAll(student);
        }

    }



    /**
     * Replaces the whole edit list from the adapter, and only while the fragment is visible.
     */
    @Override
    public void onPreviousStudentSelected(boolean selected, List<PostAttendanceParams.StudentInfoLIstBean> student) {
        if (isVisible()) {
            studentInfoList.clear();
            studentInfoList.addAll(student);
        }

    }
    /**
     * A disabled button is drawn at half opacity and an enabled one at full opacity.
     */
    private void makeSubmitButtonEnabled(boolean isEnabled){

        if(isEnabled) {
            txtSubmitAttendance.setEnabled(true);
            txtSubmitAttendance.setAlpha(1f);
        }else{
            txtSubmitAttendance.setEnabled(false);
            txtSubmitAttendance.setAlpha(.5f);
        }
    }

    /**
     * Cancels the schedule, roster, submit and history requests; their failure handlers check
     * isCanceled and stay quiet.
     */
    @Override
    public void onStop() {
        if (call != null) {
            call.cancel();
        }
        if (studentListCall != null) {
            studentListCall.cancel();
        }
        if (postAttendanceCall != null) {
            postAttendanceCall.cancel();
        }
        if (attendanceHistoryCall != null) {
            attendanceHistoryCall.cancel();
        }
        super.onStop();
    }

    /**
     * The update and previous-attendance calls are cancelled here, when the view goes, rather than
     * in onStop.
     */
    @Override
    public void onDestroyView() {
        if (updateAttendanceCall != null) {
            updateAttendanceCall.cancel();
        }
        if (previosAttendanceCall != null) {
            previosAttendanceCall.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Opens a picker that allows no date later than the given millis. A pick writes the date,
     * reruns compareDate to decide the Edit button and clears the selection labels.
     */
    public void setDate(final String myFormat, long minDateInMillis) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                txtDate.setText(sdf.format(myCalendar.getTime()));
               compareDate();
               resetSelection();
            }

        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(minDateInMillis);
        dialog.show();

    }



    /**
     * Picks the history start date without bounds; resetHistorySelection then moves the end date
     * back to tomorrow.
     */
    public void setHistoryStartDate(final String myFormat){
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);

                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                txtDate.setText(sdf.format(myCalendar.getTime()));

                resetHistorySelection();
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();


    }
    /**
     * The end picker's minimum is the shared calendar's current value, which is the start date
     * when that was the last pick. A pick clears the labels and shows the prompt panel.
     */
    public void setHistoryEndDate(final String myFormat){
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);

                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                txtEndDate.setText(sdf.format(myCalendar.getTime()));

                resetSelection();
                childViewAnimator.setDisplayedChild(2);
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        dialog.show();
    }

    /**
     * Opens the details screen for one student with the bean, the range converted to yyyy-MM-dd,
     * grade, section, subject and student id as extras.
     */
    public void startDetailsActivity(AttendanceHistoryStudentBean object) {
        getActivity().startActivity(new Intent(getActivity(), AttendanceHistoryDetailsActivity.class).putExtra("object",object)
                .putExtra("start_date",DateFunction.ConvertDate(txtDate.getText().toString(),"dd MMM yyy","yyyy-MM-dd"))
                        .putExtra("end_date",DateFunction.ConvertDate(txtEndDate.getText().toString(),"dd MMM yyy","yyyy-MM-dd"))
                        .putExtra("grade_id",gradeId)
                        .putExtra("class_id",classId)
                .putExtra("subject",subjectName)
                .putExtra("student_id",object.getStudentId()));
    }

    /**
     * Loads the school year's grades into gradeBeans after sorting them with Utility.sortGrades.
     * It returns without a request when no admin is cached, and a false status leaves the old list
     * in place.
     */
    private void getGrades() {

        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        if (bean == null) {
            return;
        }
        gradescall = SmartSchoolApp.getInstance().getApi().getGradeList(bean.getSchoolId(), bean.getSchoolYear());
        gradescall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            gradeBeans = Utility.sortGrades(response.body().getResult());
                        }
                    } else {
                        // A failure here is reported under the grade list tag, so a reload for it
                        // runs getGrades.
                        APIError error = APIError.parseError(response, getActivity(), "grade_list");
                        Utility.error(getActivity(), error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Network failures are only logged, so the drop-downs keep showing the no-data
                    // toast.
                    Log.d("GRADELIST_", String.valueOf(t.getMessage()));
                    System.out.println(t.getMessage());
                }
            }
        });
    }


}
