/*
 * Runs a screen where the current user books an appointment either with students of one grade and
 * section or with staff of one chosen role, while a calendar and a day list show the appointments
 * already held. On start it fetches the grade list and the staff list. Once the grade list
 * arrives, it fetches the user's appointments into results, which feeds both the day list and the
 * overlap checks. Drop-downs, a time picker and two selection dialogs fill labels, id lists and
 * grid adapters. onViewClicked checks each label against its placeholder string before AddEvent or
 * UpdateEvent builds an AppointmentModel and posts it, so resetting the form means writing those
 * placeholders back.
 */
package ca.elvenix.SmartSchool.appointment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.adapter.CalenderScheduleAdapter;
import ca.elvenix.SmartSchool.appointment.adapter.TeacherListDialogAdapter;
import ca.elvenix.SmartSchool.appointment.adapter.TeachersListAdapter;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;
import ca.elvenix.SmartSchool.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.SmartSchool.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetAppointmentResponse;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.StudentListAdapter;
import ca.elvenix.SmartSchool.viewresponse.adapter.StudentListDialogAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all form state in fields shared across callbacks. The label TextViews serve as the chosen
 * values, studentIdList and teacherIdIdList track dialog selections, and results caches the
 * fetched appointments. Retrofit's enqueue on Android delivers callbacks on the main thread, so
 * the callbacks below touch views directly.
 */
public class CreateAppointmentActivity extends BaseActivity implements CompactCalendarViewListener,
        OnReloadListener, OnStudentSelectedListener, OnMonthChangeListener {

    public static final String ACTION = "action";
    public static final String VIEW = "view";
    public static final String OBJECT = "object";

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_user_type)
    TextView txt_user_type;
    @BindView(R.id.txt_grade)
    TextView txt_grade;
    @BindView(R.id.txt_section)
    TextView txt_section;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.txt_start)
    TextView txt_start;
    @BindView(R.id.txt_duration)
    TextView txt_duration;
    @BindView(R.id.txt_Date)
    TextView txt_Date;

    @BindView(R.id.rl_userType)
    RelativeLayout rl_userType;

    @BindView(R.id.rl_grade)
    RelativeLayout rl_grade;
    @BindView(R.id.rl_section)
    RelativeLayout rl_section;

    @BindView(R.id.rl_duration)
    RelativeLayout rl_duration;

    @BindView(R.id.rl_teacher_name)
    RelativeLayout rl_teacher_name;

    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;

    @BindView(R.id.txt_teacher_name)
    TextView txt_teacher_name;

    /**
     * Holds the grade list request started in getTeacherClassSchedule.
     */
    private Call<GradeListResponse> call;
    @BindView(R.id.btn_create_sappointment)
    Button btn_create_sappointment;
    @BindView(R.id.btn_create_tappointment)
    Button btn_create_tappointment;
    private Calendar myCalendar = Calendar.getInstance();
    private ListPopupWindow listPopupWindow;

    /**
     * Rebuilt on each staff dialog load with the beans that pass the role filter; the dialog
     * adapter is filled from this list.
     */
    ArrayList<StaffDetailsBean> staffDetailsBeanArrayList;
    /**
     * Replaced wholesale by onStudentSelected while the user type is student; the student create
     * check requires it to be non-empty.
     */
    List<String> studentIdList = new ArrayList<>();
    /**
     * Receives ids from onStudentSelected for every non-student user type; the staff create check
     * requires it to be non-empty. It is a separate list from teacherIdList below.
     */
    List<String> teacherIdIdList = new ArrayList<>();

    /**
     * Backing lists for the drop-down popups. Each popup clears and refills its list before
     * showing it, and the click handler indexes the same list by position, so rows and entries
     * line up only while nothing else refills that list.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<String>();
    ArrayList<String> timeList = new ArrayList<String>();
    ArrayList<String> durationList = new ArrayList<String>();
    ArrayList<String> subjectList = new ArrayList<String>();
    ArrayList<String> repeatList = new ArrayList<String>();
    private List<String> userTypeList = new ArrayList<>();
    private int month;
    private int year;
    private List<StudentAcademicBean> studentListBeans;
    private List<StaffDetailsBean> staffDetailsBeans;
    private List<String> teacherNameList = new ArrayList<>();
    /**
     * Current user's credentials, read once in onCreate. Its school id, school year and staff id
     * key the grade, dialog and appointment fetches; getTeacherList reads its own local copy
     * instead.
     */
    private CredentialBean entity;
    /**
     * Set together when a section is picked. An empty lookup result blocks the student dialog.
     * Both are sent with every appointment, including staff appointments, where they keep whatever
     * value was last set, or null if none was.
     */
    private String classId;
    private String gradeId;
    /**
     * Grade list returned by getGradeList, despite the field's name. Every drop-down except the
     * user type one opens only when this list is non-null and non-empty.
     */
    private List<GradeBean> teacherBeans;

    @BindView(R.id.txt_expire)
    TextView txtExpire;
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;

    /**
     * yyyy-MM-dd text of the calendar day in focus. It starts as the app's current date and
     * changes in setEventsForDayAdapter. It supplies the appointment start date, the past-date
     * check and the day filter.
     */
    private String selectedDate;
    private CalenderScheduleAdapter calenderScheduleAdapter;
    /**
     * Every appointment fetched for the user. It stays null until the first successful load, and
     * while it is null no overlap check runs.
     */
    private List<AppointmentModel> results;
    private List<String> teacherIdList = new ArrayList<String>();
    private List<StaffDetailsBean> teacherList = new ArrayList<StaffDetailsBean>();
    /**
     * Appointment end as HH:mm, computed as start plus duration in setTime and in the duration
     * popup. AddEvent and UpdateEvent read it as this.endTime, and it is saved across recreation.
     */
    private String endTime;

    @BindView(R.id.calenderView)
    CalendarCustomView calenderView;
    @BindView(R.id.recycler_scheduleAppointments)
    SuperRecyclerView recycler_scheduleAppointments;
    @BindView(R.id.rv_Students)
    RecyclerView rv_Students;
    @BindView(R.id.linear_expire)
    RelativeLayout linearExpire;
    @BindView(R.id.chk_video_conference)
    CheckBox chk_video_conference;
    @BindView(R.id.chk_audio_conference)
    CheckBox chk_audio_conference;

    @BindView(R.id.linear_repeat)
    RelativeLayout linearRepeat;

    @BindView(R.id.ll_students_list)
    LinearLayout ll_students_list;

    private StudentListAdapter studentListAdapter;
    private TeachersListAdapter teachersListAdapter;
    private AlertDialog alertDialog;
    private Call<StudentListModel> studentListCall;
    private StudentListDialogAdapter studentListDialogAdapter;
    private Call<GetAllStaffResponse> appApi;
    String time;
    String section;
    String duration;
    String grade;
    String apptitle;
    String userType;
    private Call<GetAppointmentResponse> allCall;
    /**
     * Supplies only the record id in UpdateEvent, so it must be non-null whenever an update runs.
     */
    private AppointmentModel appointmentByIdModel;
    private Call<CommonResponse> updateEventCall;
    private Call<CommonResponse> AddEventCall;
    private List<StaffDetailsBean> teacherResults;
    private TeacherListDialogAdapter teacherListDialogAdapter;
    /**
     * Selections restored from saved state; onCreate uses them once to refill the grid.
     */
    ArrayList<StudentAcademicBean> appliststudent;
    ArrayList<StaffDetailsBean> applistteacher;
    /**
     * First and last day of the month in view, written by calculateMonth.
     */
    String firstDate;
    String lastDate;
    private String serverTime;


    /**
     * Bundle keys for state written in onSaveInstanceState and read back in onCreate; the other
     * keys come from App_Constants.
     */
    private static final String GRADE = "grade";
    private static final String USERTYPE = "user_type";
    private static final String TIME = "time";
    private static final String DURATION = "duration";
    private static final String END_TIME = "end_time";
    String userListType;

    /**
     * Binding must come first, because setHeaderInfo and every later line use the bound views.
     * Saved state is read into fields and then pushed into the views, and Init runs last to start
     * the fetches. Restored labels are shown exactly as saved, placeholders included, so the
     * checks in onViewClicked still treat a value that was never chosen as unchosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_appointment);
        ButterKnife.bind(this);
        setHeaderInfo();
        entity = SmartSchoolApp.getInstance().getAdmin();

        selectedDate = SmartSchoolApp.getInstance().currentDate();

        if (savedInstanceState != null) {
            userType = savedInstanceState.getString(USERTYPE);
            grade = savedInstanceState.getString(GRADE);
            section = savedInstanceState.getString(App_Constants.SECTION);
            apptitle = savedInstanceState.getString(App_Constants.APPTITLE);
            time = savedInstanceState.getString(TIME);
            duration = savedInstanceState.getString(DURATION);
            endTime = savedInstanceState.getString(END_TIME);
            userListType = savedInstanceState.getString(App_Constants.USERLISTTYPE);

            // Unchecked casts: these keys hold the adapters' selection lists, as
            // onSaveInstanceState wrote them.
            appliststudent = (ArrayList<StudentAcademicBean>) savedInstanceState.getSerializable(App_Constants.SAPPOINTMENTLIST);
            applistteacher = (ArrayList<StaffDetailsBean>) savedInstanceState.getSerializable(App_Constants.TAPPOINTMENTLIST);

        }

        // Both branches set five columns, so the grid has five columns in either orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            rv_Students.setLayoutManager(new GridLayoutManager(this, 5));

        } else {

            rv_Students.setLayoutManager(new GridLayoutManager(this, 5));
        }


        // When both lists were saved, the teacher adapter is attached last and is the one
        // rv_Students shows. An exception here is logged, and the screen carries on without the
        // restored grid.
        try {
            if (appliststudent != null && appliststudent.size() > 0) {

                studentListAdapter = new StudentListAdapter(this);
                rv_Students.setAdapter(studentListAdapter);
                studentListAdapter.addItem(appliststudent);
            }

            if (applistteacher != null && applistteacher.size() > 0) {

                teachersListAdapter = new TeachersListAdapter(this);
                rv_Students.setAdapter(teachersListAdapter);
                teachersListAdapter.addItem(applistteacher);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MESSAGE", e.getMessage());
        }

        // Repeats the visibility switch from the user-type popup, so a restored type shows the
        // same rows and button. Student gets the grade and section rows and the student button;
        // any other type gets the name row and the staff button.
        if (userType != null) {
            txt_user_type.setText(userType);

            if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {
                btn_create_sappointment.setVisibility(View.VISIBLE);
                btn_create_tappointment.setVisibility(View.GONE);
                rl_teacher_name.setVisibility(View.GONE);
                rl_grade.setVisibility(View.VISIBLE);
                rl_section.setVisibility(View.VISIBLE);
            } else {
                btn_create_tappointment.setVisibility(View.VISIBLE);
                btn_create_sappointment.setVisibility(View.GONE);
                btn_create_tappointment.setVisibility(View.VISIBLE);
                rl_teacher_name.setVisibility(View.VISIBLE);
                rl_grade.setVisibility(View.GONE);
                rl_section.setVisibility(View.GONE);

            }
        }

        if (grade != null)
            txt_grade.setText(grade);

        if (section != null)
            txt_section.setText(section);

        if (apptitle != null)
            title.setText(apptitle);

        if (time != null)
            txt_start.setText(time);

        if (duration != null)
            txt_duration.setText(duration);

        Init();
    }

    /**
     * Wires the calendar, the day list and the conference checkboxes, then starts two fetches.
     * getTeachersAllAppointment is not called here; it is chained from the grade list response, so
     * the grade list is stored before the appointments arrive.
     */
    private void Init() {


        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            rv_Students.setLayoutManager(new GridLayoutManager(this, 5));

        } else {

            rv_Students.setLayoutManager(new GridLayoutManager(this, 5));
        }

        // The activity is both the day listener and the month listener. The day callback
        // getEventList drives the day list, and month changes trigger a refetch.
        calenderView.setListener(this);
        calenderView.setOnMonthChangeListener(this);

        recycler_scheduleAppointments.setLayoutManager(new LinearLayoutManager(this));
        recycler_scheduleAppointments.addItemDecoration(new LastItemDecoration(45));
        calenderScheduleAdapter = new CalenderScheduleAdapter(this);
        // Each appointment load replaces this adapter. The empty view shows the loading text until
        // a load fills the list or swaps in the no-appointments text.
        recycler_scheduleAppointments.setAdapter(calenderScheduleAdapter);
        ((TextView) recycler_scheduleAppointments.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.loading_appoint));


        // The two boxes mirror each other: checking one unchecks the other, and unchecking one
        // checks the other. Trace: the user checks video, its listener unchecks audio, and audio's
        // listener then sets video true, which is already true and fires nothing. So after any tap
        // exactly one box is checked. AddEvent and UpdateEvent read only the video box: checked
        // means video conference, otherwise teleconference.
        chk_video_conference.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    chk_audio_conference.setChecked(false);
                else
                    chk_audio_conference.setChecked(true);
            }
        });

        chk_audio_conference.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    chk_video_conference.setChecked(false);
                else
                    chk_video_conference.setChecked(true);
            }
        });

        // Starts as no repetition, so the repeat check passes and the appointment's end date
        // equals its start date unless the user picks another period.
        txtRepeat.setText("DONOTREPEAT");

        // Both fetches are queued at once and may complete in either order.
        getTeacherList();

        getTeacherClassSchedule();
    }

    /**
     * setSupportActionBar must run before getSupportActionBar, which returns the bar installed
     * here. The title joins school name and school year with a space, and the subtitle is wrapped
     * in small tags and rendered as HTML.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() +
                " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.appointment) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Up navigation goes through onBackPressed, which finishes the activity with the slide
     * animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * finish() is called before the transition override, since overridePendingTransition applies
     * to the finish just requested.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * One handler serves every tappable row and both buttons. Each create branch checks the fields
     * in a fixed order and stops at the first gap, so each tap shows one prompt. In both button
     * branches, the choice between UpdateEvent and AddEvent comes from btn_create_sappointment's
     * label: it updates only when that label equals the update string.
     */
    @OnClick({R.id.rl_userType, R.id.rl_grade, R.id.rl_start_time, R.id.rl_duration, R.id.btn_create_sappointment
            , R.id.btn_create_tappointment, R.id.linear_repeat, R.id.linear_expire, R.id.rl_section, R.id.rl_teacher_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_repeat:

                show_drop_down_to_select_option_repeat(linearRepeat, "repeat");

                break;
            case R.id.rl_userType:

                // Changing the user type empties both grids first, so a staff selection cannot
                // stay on screen under the student type or the other way round. studentIdList and
                // teacherIdIdList are left as they are.
                if (studentListAdapter != null)
                    studentListAdapter.clear();
                if (teachersListAdapter != null)
                    teachersListAdapter.clear();
                show_drop_down_to_select_option_userType(txt_user_type, "user_type");

                break;

            case R.id.linear_expire:

                // Utility.selectedDate writes the picked date into txtExpire; the create checks
                // compare that text with the expiry placeholder.
                Utility.selectedDate(this, txtExpire);

                break;
            case R.id.rl_start_time:

                setTime();

                break;

            case R.id.rl_grade:
                show_drop_down_to_select_option(rl_grade, "grade");

                break;

            case R.id.rl_duration:

                // A start time is required first, because picking a duration parses txt_start as
                // HH:mm to work out the end time, and the placeholder text would not parse.
                if (txt_start.getText().toString().equalsIgnoreCase(getString(R.string.select_time_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_time));
                    return;
                }
                show_drop_down_to_select_option(rl_duration, "duration");
                break;

            case R.id.rl_teacher_name:
                getTeachersDialog();
                break;
            case R.id.rl_section:
                show_drop_down_to_select_option(rl_section, "class");
                break;
            case R.id.btn_create_sappointment:

                // Student create checks run in this order: grade, section, time, duration, title,
                // repeat, then expiry (only while the expiry row is visible, meaning a repeating
                // period), and finally at least one id in studentIdList.
                if (txt_grade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_grade));
                } else if (txt_section.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_class));
                } else if (txt_start.getText().toString().equalsIgnoreCase(getString(R.string.select_time_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_time));
                } else if (txt_duration.getText().toString().equalsIgnoreCase(getString(R.string.select_duration_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_duration));
                } else if (title.getText().toString().isEmpty()) {
                    title.setError(getString(R.string.enter_title));
                } else if (txtRepeat.getText().toString().equalsIgnoreCase(getString(R.string.repeat_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_duration));
                } else if (linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_expiry_date));
                } else if (studentIdList.size() == 0) {
                    Utility.showSnackBar(rv_Students, getString(R.string.select_student));
                } else {

                    if (btn_create_sappointment.getText().toString().equalsIgnoreCase(getString(R.string.update)))
                        UpdateEvent();
                    else
                        AddEvent();
                }


                break;
            case R.id.btn_create_tappointment:

                // Staff create skips grade and section, whose rows are hidden for staff types, and
                // needs at least one id in teacherIdIdList.
                if (txt_start.getText().toString().equalsIgnoreCase(getString(R.string.select_time_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_time));
                } else if (txt_duration.getText().toString().equalsIgnoreCase(getString(R.string.select_duration_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_duration));
                } else if (title.getText().toString().isEmpty()) {
                    title.setError(getString(R.string.enter_title));
                } else if (txtRepeat.getText().toString().equalsIgnoreCase(getString(R.string.repeat_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_duration));
                } else if (linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_expiry_date));
                } else if (teacherIdIdList.size() == 0) {
                    Utility.showSnackBar(rv_Students, getString(R.string.select_teacher));
                } else {
                    if (btn_create_sappointment.getText().toString().equalsIgnoreCase(getString(R.string.update)))
                        UpdateEvent();
                    else
                        AddEvent();
                }
                break;

        }
    }

    /**
     * Opens the repeat period popup. It shows only once the grade list has loaded and is
     * non-empty; before that, a tap does nothing. Picking any period other than DONOTREPEAT
     * reveals the expiry row, which the create checks then require, and picking DONOTREPEAT hides
     * it again.
     */
    private void show_drop_down_to_select_option_repeat(RelativeLayout linearSelectOption, String type) {

        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(this);

            if (type.equals("repeat")) {
                repeatList.clear();
                repeatList.add("DONOTREPEAT");
                repeatList.add("DAILY");
                repeatList.add("WEEKLY");
                repeatList.add("MONTHLY");
                repeatList.add("YEARLY");
                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, repeatList));
            }


            listPopupWindow.setAnchorView(linearSelectOption);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            // The position indexes repeatList, which this same call has just filled, so the
            // clicked row and the entry agree.
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                if (type.equals("repeat")) {
                    txtRepeat.setText(repeatList.get(position));
                    if (!repeatList.get(position).equalsIgnoreCase("DONOTREPEAT"))
                        linearExpire.setVisibility(View.VISIBLE);
                    else
                        linearExpire.setVisibility(View.GONE);
                }

                listPopupWindow.dismiss();

            });

            listPopupWindow.show();
        }
    }

    /**
     * Builds the staff selection dialog and loads its list only when the dialog is shown. The
     * fetch starts in the OnShowListener, so each opening sends a fresh request and overwrites
     * teacherResults. The list is filtered by the current user type, marked against the staff
     * already in the grid, and handed to a new TeacherListDialogAdapter whose selection callbacks
     * reach onStudentSelected.
     */
    private void getTeachersDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable by back or an outside touch, so the dialog closes only through Done,
        // Close or the dismiss on an HTTP error.
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);


        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        TextView txt_no_data = view.findViewById(R.id.txt_no_data);

        // Seven columns in landscape and four in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            recyclerview.setLayoutManager(new GridLayoutManager(this, 7));

        } else {

            recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        }

        // Done swaps in a fresh grid adapter holding the dialog's selected staff, so the grid
        // shows exactly the final dialog selection. If no response ever created the dialog
        // adapter, the new grid stays empty.
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                teachersListAdapter = new TeachersListAdapter(CreateAppointmentActivity.this);
                rv_Students.setAdapter(teachersListAdapter);

                if (teacherListDialogAdapter != null) {
                    // putting value to grid
                    teachersListAdapter.addItem(teacherListDialogAdapter.getSelectedStaffList());
                }

            }
        });

        // Close only dismisses the dialog. The grid keeps its earlier content, and any ids already
        // passed to onStudentSelected while the dialog was open stay in teacherIdIdList.
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                // Uses the activity's entity for the school id but reads the school year from the
                // app's admin object.
                appApi = SmartSchoolApp.getInstance().getApi()
                        .getTeacherList(entity.getSchoolId(),SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                appApi.enqueue(new Callback<GetAllStaffResponse>() {
                    @Override
                    public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {

                        try {

                            if (response.isSuccessful()) {

                                if (response.body().isStatus()) {

                                    // Each response creates a new dialog adapter. AddEvent and
                                    // UpdateEvent take the participants from this adapter, not
                                    // from the grid.
                                    teacherListDialogAdapter = new TeacherListDialogAdapter(CreateAppointmentActivity.this);
                                    recyclerview.setAdapter(teacherListDialogAdapter);
                                    teacherListDialogAdapter.setOnStudentSelectedListener(CreateAppointmentActivity.this);

                                    teacherResults = response.body().getResult();
                                    staffDetailsBeanArrayList = new ArrayList<>();

                                    // Each kept entry is a new bean holding only staff id, first
                                    // name, last name and email. Every branch drops the current
                                    // user by id. Teacher and admin types filter on getUserType;
                                    // the other types filter on getRole. Staff keeps roles other
                                    // than teacher, Admin and DRIVER, while principal, vice
                                    // principal and counsellor each keep one exact role. A type
                                    // label matching no branch keeps nothing.
                                    for (StaffDetailsBean teacherBean : teacherResults) {

                                        StaffDetailsBean staffDetailsBean = new StaffDetailsBean();

                                        if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.teacher))) {

                                            if (teacherBean.getUserType() != null && teacherBean.getUserType().equalsIgnoreCase("teacher") && !teacherBean.getId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getId())) {
                                                staffDetailsBean.setStaffId(teacherBean.getStaffId());
                                                staffDetailsBean.setFirstName(teacherBean.getFirstName());
                                                staffDetailsBean.setLastName(teacherBean.getLastName());
                                                staffDetailsBean.setEmailId(teacherBean.getEmailId());

                                                staffDetailsBeanArrayList.add(staffDetailsBean);
                                            }
                                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.admin))) {

                                            if (teacherBean.getUserType() != null && teacherBean.getUserType().equalsIgnoreCase(App_Constants.ADMIN_PARTICIPENT) && !teacherBean.getId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getId())) {

                                                staffDetailsBean.setStaffId(teacherBean.getStaffId());
                                                staffDetailsBean.setFirstName(teacherBean.getFirstName());
                                                staffDetailsBean.setLastName(teacherBean.getLastName());
                                                staffDetailsBean.setEmailId(teacherBean.getEmailId());

                                                staffDetailsBeanArrayList.add(staffDetailsBean);
                                            }
                                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.staff))) {

                                            if (teacherBean.getRole() != null && !teacherBean.getRole().equalsIgnoreCase("teacher")
                                                    && !teacherBean.getRole().equalsIgnoreCase("Admin")
                                                    && !teacherBean.getRole().equalsIgnoreCase("DRIVER") &&
                                                    !teacherBean.getId().equals(SmartSchoolApp.getInstance().getAdmin().getId())
                                                    && !teacherBean.getId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getId())) {

                                                staffDetailsBean.setStaffId(teacherBean.getStaffId());
                                                staffDetailsBean.setFirstName(teacherBean.getFirstName());
                                                staffDetailsBean.setLastName(teacherBean.getLastName());
                                                staffDetailsBean.setEmailId(teacherBean.getEmailId());

                                                staffDetailsBeanArrayList.add(staffDetailsBean);
                                            }
                                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.principal))) {

                                            if (teacherBean.getRole() != null && teacherBean.getRole().equalsIgnoreCase("PRINCIPAL")
                                                    && !teacherBean.getId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getId())) {

                                                staffDetailsBean.setStaffId(teacherBean.getStaffId());
                                                staffDetailsBean.setFirstName(teacherBean.getFirstName());
                                                staffDetailsBean.setLastName(teacherBean.getLastName());
                                                staffDetailsBean.setEmailId(teacherBean.getEmailId());

                                                staffDetailsBeanArrayList.add(staffDetailsBean);
                                            }
                                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.vicePrincipal))) {

                                            if (teacherBean.getRole() != null && teacherBean.getRole().equalsIgnoreCase("VICE_PRINCIPAL")
                                                    && !teacherBean.getId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getId())) {

                                                staffDetailsBean.setStaffId(teacherBean.getStaffId());
                                                staffDetailsBean.setFirstName(teacherBean.getFirstName());
                                                staffDetailsBean.setLastName(teacherBean.getLastName());
                                                staffDetailsBean.setEmailId(teacherBean.getEmailId());

                                                staffDetailsBeanArrayList.add(staffDetailsBean);
                                            }
                                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.studentCounsellor))) {

                                            if (teacherBean.getRole() != null && teacherBean.getRole()
                                                    .equalsIgnoreCase("STUDENT_COUNSELLOR") && !teacherBean.getId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getId())) {

                                                staffDetailsBean.setStaffId(teacherBean.getStaffId());
                                                staffDetailsBean.setFirstName(teacherBean.getFirstName());
                                                staffDetailsBean.setLastName(teacherBean.getLastName());
                                                staffDetailsBean.setEmailId(teacherBean.getEmailId());

                                                staffDetailsBeanArrayList.add(staffDetailsBean);
                                            }
                                        }

                                    }

                                    // With a non-empty grid, each fetched bean whose staff id
                                    // matches one in the grid is pre-marked as selected. Example:
                                    // the grid holds A and C and the fetch returns A, B and C, so
                                    // A and C open ticked and B unticked.
                                    if (staffDetailsBeanArrayList != null && staffDetailsBeanArrayList.size() > 0) {

                                        if (teachersListAdapter != null && teachersListAdapter.getItemCount() > 0) {

                                            for (StaffDetailsBean staffDetailsBeanData : staffDetailsBeanArrayList) {
                                                List<StaffDetailsBean> sstaffDetailsBeanList = teachersListAdapter.getVisibleStaff();

                                                for (StaffDetailsBean visibleStudent : sstaffDetailsBeanList) {
                                                    if (staffDetailsBeanData.getStaffId().equals(visibleStudent.getStaffId())) {
                                                        staffDetailsBeanData.setSelected(true);
                                                    }

                                                }
                                            }

                                            teacherListDialogAdapter.addItem(staffDetailsBeanArrayList);
                                        } else {

                                            teacherListDialogAdapter.addItem(staffDetailsBeanArrayList);
                                        }

                                        // Child 1 shows the list; child 2 shows txt_no_data with a
                                        // message.
                                        viewAnimator.setDisplayedChild(1);

                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txt_no_data.setText(getString(R.string.no_data));
                                    }


                                } else {

                                    viewAnimator.setDisplayedChild(2);
                                    txt_no_data.setText(response.body().getMessage());
                                }


                            } else {

                                // On an HTTP error the message is set and the dialog is then
                                // dismissed, so it closes rather than staying open on the message.
                                APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "student_list");
                                viewAnimator.setDisplayedChild(2);
                                txt_no_data.setText(error.message());
                                if (alertDialog != null && alertDialog.isShowing())
                                    alertDialog.dismiss();
                            }

                        } catch (Exception e) {
                            // Any exception while building the list, such as a null body, switches
                            // to the generic error message.
                            viewAnimator.setDisplayedChild(2);
                            txt_no_data.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {

                        // A cancelled call leaves the dialog as it is.
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txt_no_data.setText("Not Connected! Please check your internet connection.");
                            System.out.println(t.getMessage());
                        }
                    }
                });
            }

        });

        alertDialog.show();

        // Sized after show(): the width is 90 percent of the screen, so 1080 px gives 972 px, and
        // the height wraps the content.
        int fixedWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        if (alertDialog != null && alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(fixedWidth, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Fills the user-type popup with seven fixed entries in a fixed order. On a pick it switches
     * the form between the student layout (grade and section rows, student button) and the staff
     * layout (name row, staff button). For staff types, the name row's prompt is set to match the
     * picked role. The parameter txt_user_type shadows the field of the same name, and
     * onViewClicked passes that same field.
     */
    private void show_drop_down_to_select_option_userType(TextView txt_user_type, String type) {
        listPopupWindow = new ListPopupWindow(this);

        if (type.equalsIgnoreCase(USERTYPE)) {

            userTypeList.clear();
            userTypeList.add(getString(R.string.teacher));
            userTypeList.add(getString(R.string.staff));
            userTypeList.add(getString(R.string.admin));
            userTypeList.add(getString(R.string.student));
            userTypeList.add(getString(R.string.principal));
            userTypeList.add(getString(R.string.vicePrincipal));
            userTypeList.add(getString(R.string.studentCounsellor));

            listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, userTypeList));

            listPopupWindow.setAnchorView(txt_user_type);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                if (type.equalsIgnoreCase(USERTYPE)) {
                    txt_user_type.setText(userTypeList.get(position));
                    if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {

                        rl_teacher_name.setVisibility(View.GONE);
                        rl_grade.setVisibility(View.VISIBLE);
                        rl_section.setVisibility(View.VISIBLE);
                        btn_create_sappointment.setVisibility(View.VISIBLE);
                        btn_create_tappointment.setVisibility(View.GONE);
                    } else {

                        rl_teacher_name.setVisibility(View.VISIBLE);
                        rl_grade.setVisibility(View.GONE);
                        rl_section.setVisibility(View.GONE);

                        btn_create_sappointment.setVisibility(View.GONE);
                        btn_create_tappointment.setVisibility(View.VISIBLE);


                        if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.teacher))) {
                            txt_teacher_name.setText(getString(R.string.select_teacher));
                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.admin))) {
                            txt_teacher_name.setText(getString(R.string.select_admin));
                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.staff))) {
                            txt_teacher_name.setText(getString(R.string.select_staff));
                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.principal))) {
                            txt_teacher_name.setText(getString(R.string.select_principal));
                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.vicePrincipal))) {
                            txt_teacher_name.setText(getString(R.string.select_viceprincipal));
                        } else if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.studentCounsellor))) {
                            txt_teacher_name.setText(getString(R.string.select_studentCounceller));
                        }
                    }
                }
                listPopupWindow.dismiss();
            });
            listPopupWindow.show();
        }


    }


    /**
     * One popup serves grade, class and duration. The type string decides how the list is built
     * and what a click does. Like the repeat popup, it opens only once the grade list has loaded,
     * and that also gates the duration popup. Each branch clears its list before refilling it, so
     * reopening does not duplicate entries.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearSelectOption, String type) {


        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(this);
            if (type.equals("grade")) {


                gradeList.clear();

                // Sorts teacherBeans in place, ascending by sequence, and that order stays for
                // later lookups. Example: sequences 3, 1, 2 become 1, 2, 3. A grade name shared by
                // several beans appears once, at its first position.
                Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                    @Override
                    public int compare(final GradeBean object1, final GradeBean object2) {
                        return object1.getSequence() - object2.getSequence();
                    }
                });

                for (GradeBean teacherBean : teacherBeans) {

                    if (!gradeList.contains(teacherBean.getGradeName())) {
                        gradeList.add(teacherBean.getGradeName());
                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, gradeList));

            } else if (type.equals("class")) {

                classList.clear();


                // Collects, without duplicates, the section names of every bean whose grade name
                // equals the grade label's text. If no bean matches that text, the list is empty.
                for (GradeBean teacherBean : teacherBeans) {
                    if (txt_grade.getText().toString().equals(teacherBean.getGradeName())) {

                        if (!classList.contains(teacherBean.getClassList())) {
                            for (int j = 0; j < teacherBean.getClassList().size(); j++) {
                                if (!classList.contains(teacherBean.getClassList().get(j).getSectionName()))
                                    classList.add(teacherBean.getClassList().get(j).getSectionName());
                            }
                        }
                    }

                }


                if (classList != null && classList.size() > 0) {
                    // Case-insensitive sort: b, A, C becomes A, b, C.
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(final String object1, final String object2) {
                            return object1.compareToIgnoreCase(object2);
                        }
                    });
                }


                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, classList));

            } else if (type.equals("duration")) {

                // Twelve entries, from 5 to 60 minutes in steps of five. Each entry's text must
                // begin with the minute count followed by a space, because the end time is
                // computed from the first space-separated token.
                durationList.clear();
                durationList.add(getString(R.string.minute_5));
                durationList.add(getString(R.string.minute_10));
                durationList.add(getString(R.string.minute_15));
                durationList.add(getString(R.string.minute_20));
                durationList.add(getString(R.string.minute_25));
                durationList.add(getString(R.string.minute_30));
                durationList.add(getString(R.string.minute_35));
                durationList.add(getString(R.string.minute_40));
                durationList.add(getString(R.string.minute_45));
                durationList.add(getString(R.string.minute_50));
                durationList.add(getString(R.string.minute_55));
                durationList.add(getString(R.string.minute_60));

                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, durationList));

            }

            listPopupWindow.setAnchorView(linearSelectOption);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                if (type.equals("grade")) {

                    // Picking a grade resets the section label to its placeholder, so a section
                    // from another grade cannot stay chosen and the create check asks for a
                    // section again.
                    txt_grade.setText(gradeList.get(position));
                    txt_section.setText(getString(R.string.select_class_label));

                } else if (type.equals("class")) {

                    txt_section.setText(classList.get(position));

                    // Ids are looked up from the chosen grade and section names. An empty result
                    // for either one stops before the student dialog opens.
                    gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txt_grade.getText().toString());
                    classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txt_grade.getText().toString(), txt_section.getText().toString());

                    if (gradeId.isEmpty()) {

                        Toast.makeText(this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();


                    } else if (classId.isEmpty()) {
                        Toast.makeText(this, getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                    } else {
                        getStudentListDialog();
                    }

                } else if (type.equals("duration")) {
                    txt_duration.setText(durationList.get(position));


                    // End time is start plus duration. Example: start 09:50 with an entry
                    // beginning with 15 gives 10:05. Joda's LocalTime wraps past midnight, so
                    // 23:50 plus 15 gives 00:05.
                    DateTimeFormatter dtf = DateTimeFormat.forPattern("HH:mm");
                    LocalTime t1 = dtf.parseLocalTime(txt_start.getText().toString());
                    LocalTime t2 = t1.plusMinutes(Integer.parseInt(txt_duration.getText().toString().split(" ")[0].trim()));

                    System.out.println(dtf.print(t2));

                    endTime = dtf.print(t2);

                }

                listPopupWindow.dismiss();

            });


            listPopupWindow.show();
        }
    }


    /**
     * Student counterpart of getTeachersDialog. Each time the dialog is shown, it fetches the
     * students of the gradeId and classId chosen in the section popup. Students already in the
     * grid are pre-marked, and the dialog adapter's selection callbacks feed studentIdList through
     * onStudentSelected.
     */
    private void getStudentListDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);


        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        TextView txt_no_data = view.findViewById(R.id.txt_no_data);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            recyclerview.setLayoutManager(new GridLayoutManager(this, 7));

        } else {

            recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        }

        // Done replaces the grid adapter with one holding the dialog's selected students. AddEvent
        // still builds its participants from the dialog adapter's own selection.
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                studentListAdapter = new StudentListAdapter(CreateAppointmentActivity.this);
                rv_Students.setAdapter(studentListAdapter);

                if (studentListDialogAdapter != null) {
                    // putting value to grid
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                }

            }
        });

        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                studentListCall = SmartSchoolApp.getInstance().getApi()
                        .getStudentList(entity.getSchoolId(), gradeId, classId,
                                SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {

                        try {

                            if (response.isSuccessful()) {

                                if (response.body().isStatus()) {


                                    studentListDialogAdapter = new StudentListDialogAdapter(CreateAppointmentActivity.this);
                                    recyclerview.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setOnStudentSelectedListener(CreateAppointmentActivity.this);

                                    studentListBeans = response.body().getResult();

                                    if (studentListBeans != null && studentListBeans.size() > 0) {

                                        // Pre-marks by student id against the students visible in
                                        // the grid. Example: the grid holds S1 and the fetch
                                        // returns S1 and S2, so only S1 opens ticked.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {

                                            for (StudentAcademicBean studentData : studentListBeans) {
                                                List<StudentAcademicBean> visibleStudents = studentListAdapter.getVisibleStudent();

                                                for (StudentAcademicBean visibleStudent : visibleStudents) {
                                                    if (studentData.getStudentId().equals(visibleStudent.getStudentId())) {
                                                        studentData.setSelected(true);
                                                    }

                                                }
                                            }

                                            studentListDialogAdapter.addItem(studentListBeans);
                                        } else {

                                            studentListDialogAdapter.addItem(response.body().getResult());
                                        }

                                        viewAnimator.setDisplayedChild(1);

                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txt_no_data.setText(getString(R.string.no_data));
                                    }


                                } else {

                                    viewAnimator.setDisplayedChild(2);
                                    txt_no_data.setText(response.body().getMessage());
                                }


                            } else {

                                // On an HTTP error the message is shown and the dialog is then
                                // dismissed.
                                APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "student_list");
                                viewAnimator.setDisplayedChild(2);
                                txt_no_data.setText(error.message());
                                if (alertDialog != null && alertDialog.isShowing())
                                    alertDialog.dismiss();
                            }

                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txt_no_data.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {

                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txt_no_data.setText("Not Connected! Please check your internet connection.");
                            System.out.println(t.getMessage());
                        }
                    }
                });
            }

        });

        alertDialog.show();

        // Same sizing as the staff dialog: 90 percent of the screen width, with the height
        // wrapping the content.
        int fixedWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        if (alertDialog != null && alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(fixedWidth, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Opens a 24-hour picker seeded with the current time and writes the pick to txt_start as
     * zero-padded HH:mm, the form every later parse expects. The four branches pad hour and minute
     * separately: 9 and 5 give 09:05, 14 and 7 give 14:07, 9 and 30 give 09:30, and 14 and 30 give
     * 14:30.
     */
    public void setTime() {

        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                if (selectedHour < 10 && selectedMinute < 10)
                    txt_start.setText("0" + selectedHour + ":" + "0" + selectedMinute);
                else if (selectedHour >= 10 && selectedMinute >= 10)
                    txt_start.setText(selectedHour + ":" + selectedMinute);
                else if (selectedHour < 10)
                    txt_start.setText("0" + selectedHour + ":" + selectedMinute);
                else
                    txt_start.setText(selectedHour + ":" + "0" + selectedMinute);

                // If a duration was already chosen, the end time is recomputed so the duration is
                // kept. With 30 minutes, moving the start from 10:00 to 11:15 moves the end from
                // 10:30 to 11:45. A parse failure is only logged and leaves endTime as it was.
                if (!txt_duration.getText().toString().equalsIgnoreCase(getString(R.string.select_duration_label))) {

                    try {

                        final DateTimeFormatter dtf = DateTimeFormat.forPattern("HH:mm");
                        LocalTime t1 = dtf.parseLocalTime(txt_start.getText()
                                .toString());

                        LocalTime t2 = t1.plusMinutes(Integer.parseInt(txt_duration.getText().toString().split(" ")[0].trim()));

                        System.out.println(dtf.print(t2));

                        endTime = dtf.print(t2);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        }, hour, minute, true);// 24 hour time
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();

    }


    /**
     * Loads the grade list into teacherBeans, which the grade, class, duration and repeat popups
     * need. On any HTTP success it then chains getTeachersAllAppointment, even when the body's
     * status is false. After an HTTP error, an exception or a network failure, the appointment
     * fetch is not started from here.
     */
    private void getTeacherClassSchedule() {

        call = SmartSchoolApp.getInstance().getApi().getGradeList(entity.getSchoolId(), entity.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        } else {
                            // teacherBeans keeps its earlier value, null on the first load, so the
                            // popups still will not open.
                            Toast.makeText(CreateAppointmentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        getTeachersAllAppointment();
                    } else {
                        APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "teacher_class_schedule");
                        Toast.makeText(CreateAppointmentActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    Toast.makeText(CreateAppointmentActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {

                if (!call.isCanceled()) {
                    Toast.makeText(CreateAppointmentActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called by both dialog adapters with the full current set of selected ids. The list is
     * replaced, not merged, and a null set leaves it empty. The current user-type label picks
     * which list receives the ids, so ids arriving after a type change land in the list for the
     * new type.
     */
    @Override
    public void onStudentSelected(boolean isSelected, List<String> studentsId) {
        if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {

            studentIdList.clear();

            if (studentsId != null)
                studentIdList.addAll(studentsId);
        } else {
            teacherIdIdList.clear();
            if (studentsId != null)
                teacherIdIdList.addAll(studentsId);
        }

    }

    /**
     * Checks the chosen day and time against today, school hours, the clock and existing
     * appointments, then posts a new appointment. Both create buttons are locked on entry. Every
     * early return, HTTP error, uncancelled failure and exception unlocks them; success leaves
     * them locked because the screen then closes. Inside, the local endTime holds the school's
     * closing time and shadows the field, so the appointment end is read as this.endTime.
     */
    private void AddEvent() {

        Utility.lockButton(getApplicationContext(), btn_create_sappointment, true);
        Utility.lockButton(getApplicationContext(), btn_create_tappointment, true);

        try {
            DateTimeFormatter dfDate = DateTimeFormat.forPattern("yyyy-MM-dd");

            DateTime selectedTime = dfDate.parseDateTime(selectedDate);
            DateTime todayTime = dfDate.parseDateTime(SmartSchoolApp.getInstance().currentDate());

            // Compares whole days parsed as yyyy-MM-dd: a day before today is rejected, while
            // today and later days pass.
            if (selectedTime.isBefore(todayTime)) {
                Utility.showSnackBar(rv_Students, getString(R.string.select_future_date));
                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                return;
            }

            String selectStartTime = txt_start.getText().toString();


            // School hours default to 08:00-17:00 when the school info or its timing is absent.
            // Server timings must be in HH:mm form. A parse failure here, or anywhere in this try,
            // ends in the error toast of the outer catch, which unlocks both buttons.
            String startTime = "08:00";
            if (SmartSchoolApp.getInstance().getSchoolInfo() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime() != null) {
                startTime = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime();
            }

            String endTime = "17:00";
            if (SmartSchoolApp.getInstance().getSchoolInfo() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime() != null) {
                endTime = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime();
            }

            // All four times are parsed as HH:mm. Despite its name, selectedStartTimeSchool holds
            // the appointment end, this.endTime.
            DateTimeFormatter dfSchoolTime = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.getDefault());
            LocalTime startSchoolTime = LocalTime.parse(startTime, dfSchoolTime);
            LocalTime endSchoolTime = LocalTime.parse(endTime, dfSchoolTime);
            LocalTime selectStartTimeSchool = LocalTime.parse(selectStartTime, dfSchoolTime);
            LocalTime selectedStartTimeSchool = LocalTime.parse(this.endTime, dfSchoolTime);

            // Rejects an appointment that ends after school closes. With 08:00 to 17:00, a 16:50
            // start with 15 minutes ends at 17:05 and is rejected, while an end of exactly 17:00
            // passes.
            if (selectedStartTimeSchool.isAfter(endSchoolTime)) {
                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                Toast.makeText(this, getString(R.string.select_time_btw_8_to_5, startTime, endTime), Toast.LENGTH_SHORT).show();
                return;
            }

            // The start must fall within school hours, with both ends included: 08:00 and 17:00
            // pass and 07:59 fails. A 17:00 start passes this test, but its end is already past
            // 17:00 and was rejected above.
            boolean isDateTimeInbetween = (selectStartTimeSchool.isAfter(startSchoolTime) && selectStartTimeSchool.isBefore(endSchoolTime))
                    || (selectStartTimeSchool.isEqual(startSchoolTime)
                    || selectStartTimeSchool.isEqual(endSchoolTime));
            if (!isDateTimeInbetween) {
                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                Utility.showSnackBar(rv_Students, getString(R.string.select_time_btw_8_to_5, startTime, endTime));
                return;
            }

            // The current time is formatted to HH:mm and parsed back, which drops the seconds. The
            // test applies only to today: at 14:30 a 14:00 start is rejected, while a 14:30 start
            // passes because equal times do not count as after.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String currentTimeString = df.format(new Date());
            LocalTime currentLocalTime = LocalTime.parse(currentTimeString, dfSchoolTime);
            LocalTime selectedLocalTime = LocalTime.parse(selectStartTime, dfSchoolTime);
            if (selectedTime.isEqual(todayTime) && currentLocalTime.isAfter(selectedLocalTime)) {
                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                Toast.makeText(this, getString(R.string.select_future_time), Toast.LENGTH_SHORT).show();
                return;
            }


            // Skipped entirely while results is null, meaning the appointments never loaded.
            if (results != null) {

                List<String> timingList = new ArrayList<>();
                for (AppointmentModel appointmentModel : results) {

                    // Only appointments starting on the selected day and not CANCELLED count. For
                    // those on the selected day, getStatus must be non-null and both slot times
                    // must be HH:mm text.
                    if (appointmentModel.getAppointmentStartDate() != null && appointmentModel.getAppointmentStartDate().equalsIgnoreCase(selectedDate) && !appointmentModel.getStatus().equalsIgnoreCase("CANCELLED")) {
                        String startingTime = appointmentModel.getAppointmentStartTime();
                        String endingTime = appointmentModel.getAppointmentEndTime();
                        String slotTime = startingTime + "-" + endingTime;
                        timingList.add(slotTime);
                    }
                }

                // Three tests run for each booked slot, shown here for 10:00-10:30. A start inside
                // the slot (10:15-10:45) gives the time message. An end inside the slot or equal
                // to either edge (09:45-10:15, 09:30-10:00, 10:00-10:30) gives the duration
                // message. A selection enclosing the slot (09:30-11:00) gives the time message.
                // Back-to-back 10:30-11:00 passes all three tests.
                for (String slotTime : timingList) {
                    LocalTime ltStartSlot = LocalTime.parse(slotTime.split("-")[0].trim(), dfSchoolTime);
                    LocalTime ltEndSlot = LocalTime.parse(slotTime.split("-")[1].trim(), dfSchoolTime);

                    LocalTime ltStartSelected = LocalTime.parse(selectStartTime, dfSchoolTime);
                    LocalTime ltEndSelected = LocalTime.parse(this.endTime, dfSchoolTime);

                    if (ltStartSelected.isAfter(ltStartSlot) && ltStartSelected.isBefore(ltEndSlot)) {

                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_time));
                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);

                        return;
                    } else if (ltEndSelected.isAfter(ltStartSlot) && ltEndSelected.isBefore(ltEndSlot) || (ltEndSelected.isEqual(ltStartSlot) || ltEndSelected.isEqual(ltEndSlot))) {

                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_duration));
                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        return;
                    } else if (!ltStartSelected.isAfter(ltStartSlot) && !ltEndSelected.isBefore(ltEndSlot)) {

                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_time));
                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        return;
                    }
                }
            }


            // A non-repeating appointment ends on its start day; a repeating one ends on the
            // expiry date from txtExpire.
            AppointmentModel appointmentModel = new AppointmentModel();
            appointmentModel.setAppointmentStartDate(selectedDate);

            if (txtRepeat.getText().toString().equalsIgnoreCase("DONOTREPEAT"))
                appointmentModel.setAppointmentEndDate(selectedDate);
            else
                appointmentModel.setAppointmentEndDate(txtExpire.getText().toString());


            appointmentModel.setAppointmentStartTime(txt_start.getText().toString());
            appointmentModel.setAppointmentEndTime(this.endTime);
            appointmentModel.setGradeId(gradeId);
            appointmentModel.setClassId(classId);
            appointmentModel.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
            appointmentModel.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
            appointmentModel.setPhoneNumber(SmartSchoolApp.getInstance().getAdmin().getPhoneNo());

            if (chk_video_conference.isChecked())
                appointmentModel.setAppointmentSubType(App_Constants.VIDEOCONFERENCEEVENT);
            else
                appointmentModel.setAppointmentSubType(App_Constants.TELECONFERENCEEVENT);

            // The sender is the current user, typed as staff and marked INITIATED, carrying the
            // grade and class ids from the section choice.
            ParticipantBean participantBean1 = new ParticipantBean();
            participantBean1.setClassId(classId);
            participantBean1.setGradeId(gradeId);
            participantBean1.setProfileType(App_Constants.STAFF_PARTICIPENT);
            participantBean1.setEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            participantBean1.setFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
            participantBean1.setLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
            participantBean1.setProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
            participantBean1.setProfileId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
            participantBean1.setStatus("INITIATED");

            appointmentModel.setFromId(participantBean1);

            ArrayList<ParticipantBean> participantBeans = new ArrayList<>();

            // Participants come from the dialog adapter's selection, so the dialog for the chosen
            // type must have loaded in this activity instance. Otherwise its adapter is null and
            // the outer catch shows the generic error. Staff participants carry no grade or class
            // ids.
            if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {
                List<StudentAcademicBean> studentIds = studentListDialogAdapter.getSelectedStudent();

                for (StudentAcademicBean entity : studentIds) {

                    ParticipantBean participantBean = new ParticipantBean();
                    participantBean.setClassId(entity.getClassId());
                    participantBean.setGradeId(entity.getGradeId());
                    participantBean.setProfileType(App_Constants.STUDENT_PARTICIPENT);
                    participantBean.setEmailId(entity.getEmailId());
                    participantBean.setFirstName(entity.getFirstName());
                    participantBean.setLastName(entity.getLastName());
                    participantBean.setProfilePic(entity.getProfilePic());
                    participantBean.setProfileId(entity.getStudentId());
                    participantBean.setStatus("INITIATED");
                    participantBeans.add(participantBean);
                }


            } else {
                List<StaffDetailsBean> staffIds = teacherListDialogAdapter.getSelectedStaffList();

                for (StaffDetailsBean model : staffIds) {
                    ParticipantBean invitedId = new ParticipantBean();
                    invitedId.setProfileType(App_Constants.STAFF_PARTICIPENT);
                    invitedId.setEmailId(model.getEmailId());
                    invitedId.setFirstName(model.getFirstName());
                    invitedId.setLastName(model.getLastName());
                    invitedId.setProfilePic(model.getProfilePic());
                    invitedId.setProfileId(model.getStaffId());
                    invitedId.setStatus("INITIATED");
                    participantBeans.add(invitedId);
                }
            }
            appointmentModel.setInvitedIds(participantBeans);
            appointmentModel.setAppointmentTitle(title.getText().toString());
            appointmentModel.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            appointmentModel.setCreatedOn(Utility.getCurrentDate());
            appointmentModel.setTimePeriod(txtRepeat.getText().toString());
            appointmentModel.setStatus("INITIATED");
            appointmentModel.setOverride(false);
            appointmentModel.setDeleted(false);
            // getConfigs().getResult() must be non-null here; a null anywhere along that chain
            // ends in the outer catch.
            appointmentModel.setWebUri(SmartSchoolApp.getInstance().getConfigs().getResult().getMeetingsUrl());

            appointmentModel.setMandatory(true);

            // The call is kept in AddEventCall, and onFailure skips all handling when the call was
            // cancelled.
            AddEventCall = SmartSchoolApp.getInstance().getApi().postAppointment(appointmentModel);
            AddEventCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {

                                // On success the buttons stay locked, the form resets, the screen
                                // closes and, if entity is set, the appointments are fetched
                                // again.
                                Utility.lockButton(getApplicationContext(), btn_create_sappointment, true);
                                Utility.lockButton(getApplicationContext(), btn_create_tappointment, true);

                                Utility.showToast(CreateAppointmentActivity.this, response.body().getMessage());
                                clearSelections();
                                CreateAppointmentActivity.this.onBackPressed();

                                if (entity != null) {
                                    getTeachersAllAppointment();
                                }
                            } else {
                                Utility.showSnackBar(rv_Students, response.body().getMessage());
                                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                            }
                        } else {
                            APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "add_event");
                            Utility.error(CreateAppointmentActivity.this, error.message());
                            Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                            Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        }
                    } catch (Exception e) {
                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        Utility.showSnackBar(rv_Students, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {

                    if (!call.isCanceled()) {
                        System.out.println(t.getMessage());
                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        Utility.showSnackBar(rv_Students, "Not Connected! Please check your internet connection.");
                        Utility.hideProgress();
                    }
                }
            });


        } catch (Exception e) {
            Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
            Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
            Toast.makeText(this, getString(R.string.somethingwrong),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Runs the same checks as AddEvent, with 24-hour time parsing, and sends the edited
     * appointment under the stored appointment's id.
     */
    private void UpdateEvent() {

        // Unlike AddEvent, this method locks no buttons, and each rejection simply returns after
        // its message.
        try {
            DateTimeFormatter dfDate = DateTimeFormat.forPattern("yyyy-MM-dd");

            DateTime selectedTime = dfDate.parseDateTime(selectedDate);
            DateTime todayTime = dfDate.parseDateTime(SmartSchoolApp.getInstance().currentDate());

            if (selectedTime.isBefore(todayTime)) {
                Utility.showSnackBar(rv_Students, getString(R.string.select_future_date));
                return;
            }

            String selectStartTime = txt_start.getText().toString();


            // Defaults for the update path are 07:00 to 13:00. These are used when the
            // school timing is absent.
            String startTime = "07:00";
            if (SmartSchoolApp.getInstance().getSchoolInfo() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime() != null) {
                startTime = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime();
            }

            String endTime = "13:00";
            if (SmartSchoolApp.getInstance().getSchoolInfo() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null &&
                    SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime() != null) {
                endTime = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime();
            }

            // Here every time string is parsed as 24-hour HH:mm text. That covers
            // the school hours, txt_start and this.endTime, so all of them must be in that form
            // for the update to go ahead.
            DateTimeFormatter dfSchoolTime = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.getDefault());
            LocalTime startSchoolTime = LocalTime.parse(startTime, dfSchoolTime);
            LocalTime endSchoolTime = LocalTime.parse(endTime, dfSchoolTime);
            LocalTime selectStartTimeSchool = LocalTime.parse(selectStartTime, dfSchoolTime);
            LocalTime selectedEndTimeSchool = LocalTime.parse(this.endTime, dfSchoolTime);

            // Same closing-time test as AddEvent, applied to the field this.endTime; here the
            // local endTime is the school's end.
            if (selectedEndTimeSchool.isAfter(endSchoolTime)) {
                Toast.makeText(this, getString(R.string.select_time_btw_8_to_5, startTime, endTime), Toast.LENGTH_SHORT).show();
                return;
            }

            boolean isDateTimeInbetween = (selectStartTimeSchool.isAfter(startSchoolTime) && selectStartTimeSchool.isBefore(endSchoolTime))
                    || (selectStartTimeSchool.isEqual(startSchoolTime)
                    || selectStartTimeSchool.isEqual(endSchoolTime));
            if (!isDateTimeInbetween) {
                Utility.showSnackBar(rv_Students, getString(R.string.select_time_btw_8_to_5, startTime, endTime));
                return;
            }

            SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String currentTimeString = df.format(new Date());
            LocalTime currentLocalTime = LocalTime.parse(currentTimeString, dfSchoolTime);
            LocalTime selectedLocalTime = LocalTime.parse(selectStartTime, dfSchoolTime);
            if (selectedTime.isEqual(todayTime) && currentLocalTime.isAfter(selectedLocalTime)) {
                Toast.makeText(this, getString(R.string.select_diffrent_time), Toast.LENGTH_SHORT).show();
                return;
            }


            if (results != null) {

                // Each same-day, non-cancelled appointment is collected here as "start-end". It
                // is then split on "-", so each entry holds both ends for the index [1] to
                // exist.
                List<String> timingList = new ArrayList<>();
                for (AppointmentModel appointmentModel : results) {

                    if (appointmentModel.getAppointmentStartDate() != null && appointmentModel.getAppointmentStartDate().equalsIgnoreCase(selectedDate) && !appointmentModel.getStatus().equalsIgnoreCase("CANCELLED")) {
                        timingList.add(appointmentModel.getAppointmentStartTime() + "-" + appointmentModel.getAppointmentEndTime());
                    }
                }

                for (String slotTime : timingList) {
                    LocalTime ltStartSlot = LocalTime.parse(slotTime.split("-")[0].trim(), dfSchoolTime);
                    LocalTime ltEndSlot = LocalTime.parse(slotTime.split("-")[1].trim(), dfSchoolTime);

                    LocalTime ltStartSelected = LocalTime.parse(selectStartTime, dfSchoolTime);
                    LocalTime ltEndSelected = LocalTime.parse(this.endTime, dfSchoolTime);

                    // Only the start-inside test and the end-inside-or-edge test run here, so a
                    // selection enclosing a slot is not rejected by this loop. With a 10:00-10:30
                    // slot, 10:15-10:45 and 09:45-10:15 are rejected, while 09:30-11:00 goes on.
                    if (ltStartSelected.isAfter(ltStartSlot) && ltStartSelected.isBefore(ltEndSlot)) {
                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_time));
                        return;
                    } else if (ltEndSelected.isAfter(ltStartSlot) && ltEndSelected.isBefore(ltEndSlot) || (ltEndSelected.isEqual(ltStartSlot) || ltEndSelected.isEqual(ltEndSlot))) {
                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_duration));
                        return;
                    }
                }
            }


            AppointmentModel appointmentModel = new AppointmentModel();
            // The id of appointmentByIdModel names the record to update; if that model is null,
            // the outer catch shows its toast.
            appointmentModel.setId(appointmentByIdModel.getId());
            appointmentModel.setAppointmentStartDate(selectedDate);

            if (txtRepeat.getText().toString().equalsIgnoreCase("DONOTREPEAT"))
                appointmentModel.setAppointmentEndDate(selectedDate);
            else
                appointmentModel.setAppointmentEndDate(txtExpire.getText().toString());


            appointmentModel.setAppointmentStartTime(txt_start.getText().toString());
            appointmentModel.setAppointmentEndTime(this.endTime);
            appointmentModel.setGradeId(gradeId);
            appointmentModel.setClassId(classId);
            appointmentModel.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
            appointmentModel.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
            appointmentModel.setPhoneNumber(SmartSchoolApp.getInstance().getAdmin().getPhoneNo());

            if (chk_video_conference.isChecked())
                appointmentModel.setAppointmentSubType(App_Constants.VIDEOCONFERENCEEVENT);
            else
                appointmentModel.setAppointmentSubType(App_Constants.TELECONFERENCEEVENT);

            // Unlike AddEvent, the sender here is typed ADMIN_PARTICIPENT and carries no grade id
            // or status.
            ParticipantBean participantBean1 = new ParticipantBean();
            participantBean1.setClassId(classId);
            participantBean1.setProfileType(App_Constants.ADMIN_PARTICIPENT);
            participantBean1.setEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            participantBean1.setFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
            participantBean1.setLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
            participantBean1.setProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
            participantBean1.setProfileId(SmartSchoolApp.getInstance().getAdmin().getStaffId());

            appointmentModel.setFromId(participantBean1);

            ArrayList<ParticipantBean> participantBeans = new ArrayList<>();

            if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {
                List<StudentAcademicBean> studentIds = studentListDialogAdapter.getSelectedStudent();

                for (StudentAcademicBean entity : studentIds) {

                    ParticipantBean participantBean = new ParticipantBean();
                    participantBean.setClassId(entity.getClassId());
                    participantBean.setGradeId(entity.getGradeId());
                    participantBean.setProfileType(App_Constants.STUDENT_PARTICIPENT);
                    participantBean.setEmailId(entity.getEmailId());
                    participantBean.setFirstName(entity.getFirstName());
                    participantBean.setLastName(entity.getLastName());
                    participantBean.setProfilePic(entity.getProfilePic());
                    participantBean.setStatus("INITIATED");
                    participantBean.setProfileId(entity.getStudentId());
                    participantBeans.add(participantBean);
                }

            } else {
                List<StaffDetailsBean> staffIds = teacherListDialogAdapter.getSelectedStaffList();

                for (StaffDetailsBean model : staffIds) {
                    ParticipantBean invitedId = new ParticipantBean();
                    invitedId.setProfileType(App_Constants.STAFF_PARTICIPENT);
                    invitedId.setEmailId(model.getEmailId());
                    invitedId.setFirstName(model.getFirstName());
                    invitedId.setLastName(model.getLastName());
                    invitedId.setProfilePic(model.getProfilePic());
                    invitedId.setProfileId(model.getStaffId());
                    invitedId.setStatus("INITIATED");
                    participantBeans.add(invitedId);
                }
            }
            appointmentModel.setInvitedIds(participantBeans);
            appointmentModel.setAppointmentTitle(title.getText().toString());
            appointmentModel.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            appointmentModel.setCreatedOn(Utility.getCurrentDate());
            appointmentModel.setTimePeriod(txtRepeat.getText().toString());
            appointmentModel.setStatus("INITIATED");
            appointmentModel.setOverride(false);
            appointmentModel.setWebUri(SmartSchoolApp.getInstance().getConfigs().getResult().getMeetingsUrl());
            appointmentModel.setDeleted(false);
            appointmentModel.setMandatory(true);

            updateEventCall = SmartSchoolApp.getInstance().getApi().updateAppointment(appointmentModel);
            updateEventCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Utility.hideProgress();
                    // The student grid adapter's fallBack runs on every response, before the
                    // response is examined.
                    if (studentListAdapter != null)
                        studentListAdapter.fallBack();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Utility.showToast(CreateAppointmentActivity.this, response.body().getMessage());
                                // On success the form resets but the screen stays open, unlike in
                                // AddEvent.
                                clearSelections();
                            } else {
                                Utility.showSnackBar(rv_Students, response.body().getMessage());
                            }
                        } else {
                            APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "update_event");
                            Utility.error(CreateAppointmentActivity.this, error.message());
                        }
                    } catch (Exception e) {
                        Utility.showSnackBar(rv_Students, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {

                    if (!call.isCanceled()) {
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(rv_Students, "Not Connected! Please check your internet connection.");
                        Utility.hideProgress();
                    }
                }
            });

        } catch (Exception e) {
            // Only the toast is shown; the exception is not logged.
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
    }

    public void setExpireDate() {
    }

    /**
     * Resets the form to its placeholders so the create checks start over. Both grid adapter
     * fields are nulled, so onSaveInstanceState then stores no selection lists. rv_Students ends
     * up with an empty TeachersListAdapter, because the second setAdapter replaces the first. The
     * id lists, user type, repeat and expiry labels are not touched.
     */
    private void clearSelections() {
        classList.clear();
        gradeList.clear();
        timeList.clear();
        subjectList.clear();
        durationList.clear();

        title.getText().clear();
        txt_grade.setText(getString(R.string.select_grade_label));
        txt_start.setText(getString(R.string.select_time_label));
        txt_section.setText(getString(R.string.select_class_label));
        txt_duration.setText(getString(R.string.select_duration_label));
        studentListAdapter = null;
        teachersListAdapter = null;
        rv_Students.setAdapter(new StudentListAdapter(CreateAppointmentActivity.this));
        rv_Students.setAdapter(new TeachersListAdapter(CreateAppointmentActivity.this));
        btn_create_sappointment.setText(getString(R.string.create));

        // Restores full opacity and re-enables each row.
        rl_grade.setAlpha((float) 1);
        rl_grade.setEnabled(true);

        rl_section.setAlpha((float) 1);
        rl_section.setEnabled(true);

        rl_duration.setAlpha((float) 1);
        rl_duration.setEnabled(true);

        rl_start_time.setAlpha((float) 1);
        rl_start_time.setEnabled(true);
    }

    /**
     * Fetches every appointment for the current user's staff id and school year, stores them in
     * results and lists those starting on selectedDate. It is called from three places: after the
     * grade list loads, after a month change and after a successful create. The progress indicator
     * is hidden on every path except a cancelled failure.
     */
    private void getTeachersAllAppointment() {

        Utility.pd = null;
        Utility.showProgress(getApplicationContext(), getString(R.string.loading_appoint));

        allCall = SmartSchoolApp.getInstance().getApi().
                getTeacherAppoinments(App_Constants.STAFF_PARTICIPENT, entity.getSchoolId(), entity.getSchoolYear(),
                        entity.getStaffId());

        allCall.enqueue(new Callback<GetAppointmentResponse>() {
            @Override
            public void onResponse(Call<GetAppointmentResponse> call, Response<GetAppointmentResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            results = response.body().getResult();

                            // A fresh adapter per load, so the day list never keeps rows from an
                            // earlier load.
                            calenderScheduleAdapter = new CalenderScheduleAdapter(CreateAppointmentActivity.this);
                            recycler_scheduleAppointments.setAdapter(calenderScheduleAdapter);

                            List<AppointmentModel> filterList = new ArrayList<>();


                            if (results != null && results.size() > 0) {
                                for (int i = 0; i < results.size(); i++) {
                                    // The calendar view is handed the full results list, the same
                                    // list on every pass.
                                    calenderView.setEventList(results);

                                    AppointmentModel model = results.get(i);

                                    if (model.getAppointmentStartDate() != null) {
                                        DateTimeFormatter dfDate = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime startTime = dfDate.parseDateTime(model.getAppointmentStartDate());

                                        // Dates compare as whole days parsed from yyyy-MM-dd, so
                                        // only an exact day match is listed.
                                        if (selectedDate != null && startTime.isEqual(dfDate.parseDateTime(selectedDate))) {
                                            filterList.add(model);
                                        }
                                    }
                                }
                            }

                            if (filterList.size() > 0)
                                calenderScheduleAdapter.addItems(filterList);
                            else {
                                Utility.hideProgress();
                                ((TextView) recycler_scheduleAppointments.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_appointments));
                            }

                        } else {
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "teacher_appointment");
                        Toast.makeText(CreateAppointmentActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(CreateAppointmentActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAppointmentResponse> call, Throwable t) {

                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Toast.makeText(CreateAppointmentActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onDayClick(int dayOfMonth, int month, int year) {


    }

    /**
     * Day taps reach the list through this callback, not through onDayClick. It ignores eventList
     * and filters the cached results itself.
     */
    @Override
    public void getEventList(List<AppointmentModel> eventList, int dayOfMonth, int mMonth, int year) {
        setEventsForDayAdapter(dayOfMonth, mMonth, year);
    }

    /**
     * Builds selectedDate as yyyy-MM-dd with zero-padded month and day, so month 3 and day 5 give
     * 03 and 05 after the year. It then lists that day's appointments from the cached results
     * without a new fetch. mMonth is written as given, so it must be 1 to 12 for the parse to
     * succeed and match stored dates. The new selectedDate is also the day AddEvent books.
     */
    private void setEventsForDayAdapter(int dayOfMonth, int mMonth, int year) {

        StringBuilder sb = new StringBuilder();
        if (mMonth < 10) {
            sb.append("0");
            sb.append(mMonth);
        } else {
            sb.append(mMonth);
        }

        StringBuilder sb2 = new StringBuilder();
        if (dayOfMonth < 10) {
            sb2.append("0");
            sb2.append(dayOfMonth);
        } else {
            sb2.append(dayOfMonth);
        }
        selectedDate = year + "-" + sb.toString() + "-" + sb2.toString();

        calenderScheduleAdapter = new CalenderScheduleAdapter(CreateAppointmentActivity.this);
        recycler_scheduleAppointments.setAdapter(calenderScheduleAdapter);

        List<AppointmentModel> filterList = new ArrayList<>();

        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                AppointmentModel model = results.get(i);

                if (model.getAppointmentStartDate() != null) {
                    DateTimeFormatter dfDate = DateTimeFormat.forPattern("yyyy-MM-dd");
                    DateTime startDateTime = dfDate.parseDateTime(model.getAppointmentStartDate());

                    if (startDateTime.isEqual(dfDate.parseDateTime(selectedDate))) {
                        filterList.add(model);
                    }
                }
            }
        }

        if (filterList.size() > 0)
            calenderScheduleAdapter.addItems(filterList);
        else
            ((TextView) recycler_scheduleAppointments.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_appointments));
    }

    /**
     * Stores the new month and year, then refetches through calculateMonth.
     */
    @Override
    public void onMonthChanged(int mNewMonth, int mYear) {
        month = mNewMonth;
        year = mYear;
        calculateMonth();
    }

    /**
     * Works out the first and last dates of the month held in month and year, then refetches all
     * appointments. month is 1-based, hence the minus one for Calendar's 0-based MONTH field. The
     * last day comes from getActualMaximum: 30 for month 4, and 28 for month 2 in a non-leap year.
     * firstDate and lastDate are kept in fields, and the fetch does not take them. A parse failure
     * is only logged and skips the fetch.
     */
    private void calculateMonth() {

        try {
            // calculate first day of given month
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, year);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            firstDate = df.format(cal.getTime());

            String firstDateTime = firstDate;
            Date stDate = new SimpleDateFormat("yyyy-MM-dd").parse(firstDateTime);

            Calendar calendarSt = Calendar.getInstance();
            calendarSt.setTime(stDate);
            calendarSt.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
            SimpleDateFormat dfLast = new SimpleDateFormat("yyyy-MM-dd");
            lastDate = dfLast.format(calendarSt.getTime());

            System.out.println("FirstDATE = " + firstDate + ", LastDATE = " + lastDate);
            getTeachersAllAppointment();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getClassEvents(List<SchoolChannelInfoBean> schoolInfoList, int day, int month, int year) {

    }

    @Override
    public void getSchoolEvents(List<SchoolChannelInfoBean> schoolInfoList, int day, int month, int year) {

    }

    @Override
    public void onReload(String key) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Fetches the staff list into teacherResults at start; getTeachersDialog runs its own fetch
     * and overwrites it. A false status leaves teacherResults unchanged, and errors appear as
     * toasts on the application context.
     */
    private void getTeacherList() {

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getTeacherList(entity.getSchoolId(), entity.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {

                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            teacherResults = response.body().getResult();


                        }
                    } else {
                        APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "get_all_teachers");
                        Toast.makeText(getApplicationContext(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {

                if (!call.isCanceled()) {
                    Toast.makeText(getApplicationContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Saves each label that is not empty, placeholders included, so onCreate restores the exact
     * text. The end time is saved even when it is null. Selection lists are stored by casting the
     * adapters' lists to Serializable, so those lists and their beans must be serializable for
     * saving to work. An adapter nulled by clearSelections stores nothing.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (!txt_user_type.getText().toString().isEmpty())
            savedInstanceState.putString(USERTYPE, txt_user_type.getText().toString());

        if (!txt_grade.getText().toString().isEmpty())
            savedInstanceState.putString(GRADE, txt_grade.getText().toString());

        if (!txt_section.getText().toString().isEmpty())
            savedInstanceState.putString(App_Constants.SECTION, txt_section.getText().toString());

        if (!title.getText().toString().isEmpty())
            savedInstanceState.putString(App_Constants.APPTITLE, title.getText().toString());

        if (!txt_start.getText().toString().isEmpty())
            savedInstanceState.putString(TIME, txt_start.getText().toString());

        if (!txt_duration.getText().toString().isEmpty())
            savedInstanceState.putString(DURATION, txt_duration.getText().toString());

        savedInstanceState.putString(END_TIME, endTime);


        if (teachersListAdapter != null && teachersListAdapter.getSelectedStaffsList() != null && teachersListAdapter.getSelectedStaffsList().size() > 0)
            savedInstanceState.putSerializable(App_Constants.TAPPOINTMENTLIST, (Serializable) teachersListAdapter.getSelectedStaffsList());


        if (studentListAdapter != null && studentListAdapter.getSelectedStudentsList() != null
                && studentListAdapter.getSelectedStudentsList().size() > 0) {
            savedInstanceState.putSerializable(App_Constants.SAPPOINTMENTLIST, (Serializable) studentListAdapter.getSelectedStudentsList());
        }

    }

    /**
     * Nothing beyond the default happens here; the saved fields are read back in onCreate.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}
