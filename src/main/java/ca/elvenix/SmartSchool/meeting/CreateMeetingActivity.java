/*
 * Runs the screen where a staff user creates a video-conference meeting for a grade section, or
 * edits a meeting passed in through the intent. onCreate binds views, sets up the action bar and
 * rich-text toolbar, fills the form in edit mode, and starts loading the staff list in the
 * background. Picking a teacher loads that teacher's schedule, and the schedule supplies the
 * grade, section and subject drop-downs. Pickers and drop-downs write their choices as text into
 * TextViews, and the submit step reads that text back, checks it against the placeholder labels,
 * and builds the create or update request. A successful request returns RESULT_OK and closes the
 * screen.
 */
package ca.elvenix.SmartSchool.meeting;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassScheduleModel;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassSheduleBean;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FilesBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.SchoolChannelResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_At;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Superscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Video;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edit mode is marked by a non-null bean read from the intent. Most branches test bean rather than
 * the "action" extra.
 */
public class CreateMeetingActivity extends AppCompatActivity {

    private static final String TAG = " ";
    @BindView(R.id.txt_Date)
    TextView txtDate;
    /**
     * The date, start-time, end-time and expiry pickers all share this calendar. Date picks write
     * into it and every picker opens at its value, so picking an expiry date also moves where the
     * meeting-date picker opens. The time pickers only read its hour and minute, and no code here
     * sets those, so they stay at the activity's creation time.
     */
    private Calendar myCalendar = Calendar.getInstance();
    @BindView(R.id.date_img)
    ImageView dateImg;
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.linear_start)
    RelativeLayout linearStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.end_img)
    ImageView endImg;
    @BindView(R.id.linear_end)
    RelativeLayout linearEnd;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;
    @BindView(R.id.linear_repeat)
    RelativeLayout linearRepeat;
    /**
     * These three lists are rebuilt each time their drop-down opens. The item click handler
     * indexes into the same list by position, so the list shown and the list read are the same
     * object.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> repeatList = new ArrayList<>();
    /**
     * Meeting passed under the "object" extra. When it is present, its id, creator, creation time,
     * repeat id and notification type are copied into the update request.
     */
    SchoolChannelInfoBean bean;
    String type;
    @BindView(R.id.chk_override)
    CheckBox chk_override;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    private Call<SchoolChannelResponse> createClassActivityCall;
    private Call<SchoolChannelResponse> appApi;
    private Call<SchoolChannelResponse> updateNotificationCall;
    private IARE_Toolbar mToolbar;
    private AREditText mEditText;
    /**
     * Tracks whether the formatting toolbar is scrolled to its right edge. Both the scroll
     * listener and the arrow click set it, and it decides which way the next arrow tap scrolls.
     */
    private boolean scrollerAtEnd;
    /**
     * gradeId and classId are resolved from the teacher's schedule when a grade or section is
     * picked. In create mode they are cleared when another teacher is picked. teacherId is the
     * staff id picked in the teacher drop-down and is sent as the staff id on create. It stays
     * null until a teacher is picked.
     */
    private String gradeId, classId, teacherId;
    /**
     * Mirrors the checkbox. Only the create request sends it.
     */
    private boolean override;
    private ProgressDialog progressDiaog;
    private List<SchoolChannelInfoBean> beans;
    private List<FilesBean> updatedFiles = new ArrayList<>();
    /**
     * Filled by getTeacherList and used as the source of the teacher drop-down. It stays empty
     * until that response arrives.
     */
    private List<StaffDetailsBean> teacherResults = new ArrayList<>();
    /**
     * Holds the staff beans accepted into the teacher drop-down, in the same order as the labels
     * shown.
     */
    private List<StaffDetailsBean> teacherList = new ArrayList<>();
    private StaffDetailsBean teacherSingleBean;
    private Call<TeacherClassScheduleModel> call;
    private Call<GetAllStaffResponse> staffappApi;
    /**
     * Rebuilt by the subject drop-down from the schedule rows that match both the shown grade and
     * the shown section.
     */
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> scheduleIdList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    /**
     * Schedule row id of the picked subject, taken from scheduleIdList at the clicked position. It
     * is cleared when a new teacher is picked in create mode.
     */
    private String scheduleId;
    /**
     * Today's date at the picked start hour and minute, used only by setEndTime. It is 0 until a
     * start time is picked, so before then every end time passes the comparison. In edit mode this
     * holds until the start is picked again.
     */
    long startTimeInMillis = 0;

    //Intent Data Sending Constants
    public static final String ACTION = "action";
    /**
     * OBJECT matches the "object" extra read in Init. GRADE, CLASS, SUBJECT and REPEAT are the
     * values of which passed to show_drop_down_to_select_option. That method also tests the
     * literals "grade" and "class", so those two constants must keep these values.
     */
    public static final String OBJECT = "object";
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    public static final String SUBJECT = "subject";
    public static final String REPEAT = "repeat";
    public static final String EDIT = "edit";

    private FilesAdapter filesAdapter;

    List<TeacherClassSheduleBean> classSheduleTeacherBeans;

    /**
     * Kept index-aligned with teacherList, one entry per distinct label, so a clicked position
     * maps to the same staff member in all three lists.
     */
    private List<String> teacherIdList = new ArrayList<>();
    private List<String> teacherNameList = new ArrayList<>();

    List<FilesBean> files = new ArrayList<>();
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();
    /**
     * Schedule rows for the selected teacher. It is null until a teacher is picked and empty while
     * the schedule loads. In both states the grade, section and subject branches set no adapter.
     */
    private List<TeacherClassSheduleBean> teacherBeans;
    /**
     * A new popup is created on each open. The field keeps the latest one so the item handler can
     * dismiss it.
     */
    private ListPopupWindow listPopupWindow;
    @BindView(R.id.txt_teacher_name)
    TextView txt_teacher_name;
    @BindView(R.id.linear_teacher)
    RelativeLayout linear_teacher;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.linear_subject)
    RelativeLayout linearSubject;
    @BindView(R.id.expire_img)
    ImageView expireImg;
    @BindView(R.id.txt_expire)
    TextView txtExpire;
    @BindView(R.id.linear_expire)
    RelativeLayout linearExpire;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meeting);
        // Binding must run before the calls below, because each of them touches @BindView fields.
        ButterKnife.bind(this);
        setHeaderInfo();
        initToolbar();
        App_Constants app_constants = new App_Constants();

        // Only records the choice. The value is read when the create request is built.
        chk_override.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                override = isChecked;
            }
        });

        // Init runs after binding so it can fill the views. The staff request starts last and its
        // result arrives asynchronously, so the teacher drop-down has no names if it is opened
        // before the response.
        Init();
        getTeacherList();

    }


    /**
     * Fills the form from the intent's meeting in edit mode. With no extras or no "object", the
     * form keeps its placeholders and only the repeat text is preset.
     */
    private void Init() {
        // Preselects the first option of the repeat list built in the drop-down. A new meeting
        // therefore has a repeat value without opening that drop-down.
        txtRepeat.setText("DONOTREPEAT");
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("action");
            bean = (SchoolChannelInfoBean) getIntent().getExtras().get("object");

            if (bean != null) {
                gradeId = bean.getGradeId();
                classId = bean.getSectionId();
                // The server sends dates as yyyy-MM-dd and the form shows dd MMM yyyy. The submit
                // step converts the text back with the reverse patterns.
                txtDate.setText(DateFunction.ConvertDate(bean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                txtStart.setText(bean.getEventNotificationStartTime());
                txtEnd.setText(bean.getEventNotificationEndTime());

                // Moves myCalendar to the meeting date so the date and expiry pickers open there.
                // Calendar months are 0-based, hence the -1. The date is split on "-" and expected
                // to have numeric year, month and day parts in that order.
                if (bean.getEventNotificationStartDate() != null && bean.getEventNotificationStartDate().contains("-")) {
                    myCalendar.set(Calendar.YEAR, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[0]));
                    myCalendar.set(Calendar.MONTH, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[1]) - 1);
                    myCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[2]));
                }

                // The expiry row is hidden only when the period is an empty string. Otherwise the
                // stored period replaces the preset repeat text and the end date fills the expiry
                // field. A null period also takes the visible branch.
                if (bean.getEventNotificationEndDate() != null) {
                    if (bean.getTimePeriod() != null && bean.getTimePeriod().isEmpty()) {
                        linearExpire.setVisibility(View.GONE);
                    } else {
                        linearExpire.setVisibility(View.VISIBLE);
                        txtRepeat.setText(bean.getTimePeriod());
                        txtExpire.setText(DateFunction.ConvertDate(bean.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                    }
                }

                title.setText(bean.getEventNotificationShortMessage());
                msg.setText(bean.getEventNotificationLongMessage());
                // Edit mode fixes grade, section, repeat and subject: the rows are disabled so
                // they take no clicks, dimmed to half opacity, and submit skips the grade, section
                // and subject checks.
                sendfeedback.setText(getString(R.string.update));
                linearGrade.setEnabled(false);
                linearSection.setEnabled(false);
                linearRepeat.setEnabled(false);
                linearSubject.setEnabled(false);

                linearGrade.setAlpha((float) 0.5);
                linearSection.setAlpha((float) 0.5);
                linearRepeat.setAlpha((float) 0.5);
                linearSubject.setAlpha((float) 0.5);
            }
        }
    }


    /**
     * Needs the bound toolbar. The title is the school name of the logged-in admin held by the app
     * singleton, and the subtitle is shown in small HTML text.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.create_meeting_activity) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Toolbar buttons appear in the order they are added. setToolbar links the editor to this
     * toolbar once all its items exist.
     */
    private void initToolbar() {
        mToolbar = findViewById(R.id.areToolbar);

        // Set style icons for mToolbar
        ARE_ToolItem_Bold mToolItemBold = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic mToolItemItalic = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline mToolItemUnderline = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough mToolItemStrikethrough = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Quote mToolItemQuote = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber mToolItemListNumber = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet mToolItemListBullet = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr mToolItemHr = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link mToolItemLink = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript mToolItemSubscript = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript mToolItemSuperscript = new ARE_ToolItem_Superscript();
        ARE_ToolItem_AlignmentLeft mToolItemAlignLeft = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter mToolItemAlignCenter = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight mToolItemAlignRight = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Image mToolItemImage = new ARE_ToolItem_Image();
        ARE_ToolItem_Video mToolItemVideo = new ARE_ToolItem_Video();
        ARE_ToolItem_At mToolItemAt = new ARE_ToolItem_At();

        // Add style icons for mToolbar
        mToolbar.addToolbarItem(mToolItemBold);

        mToolbar.addToolbarItem(mToolItemItalic);

        mToolbar.addToolbarItem(mToolItemUnderline);

        mToolbar.addToolbarItem(mToolItemStrikethrough);

        mToolbar.addToolbarItem(mToolItemQuote);

        mToolbar.addToolbarItem(mToolItemListNumber);

        mToolbar.addToolbarItem(mToolItemListBullet);

        mToolbar.addToolbarItem(mToolItemHr);

        mToolbar.addToolbarItem(mToolItemLink);

        mToolbar.addToolbarItem(mToolItemSubscript);

        mToolbar.addToolbarItem(mToolItemSuperscript);

        mToolbar.addToolbarItem(mToolItemAlignLeft);

        mToolbar.addToolbarItem(mToolItemAlignCenter);

        mToolbar.addToolbarItem(mToolItemAlignRight);

        mEditText = findViewById(R.id.arEditText);
        mEditText.setToolbar(mToolbar);

        initToolbarArrow();
    }

    /**
     * The arrow icon shows which way the next tap will scroll the formatting toolbar. The scroll
     * listener is only registered when the toolbar is an ARE_ToolbarDefault.
     */
    private void initToolbarArrow() {
        final ImageView imageView = findViewById(R.id.arrow);
        if (mToolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) mToolbar).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // If the visible window ends before the content does, more buttons lie to the
                    // right. Example: scrollX 0, width 300, content 800 gives 300 < 800, so the
                    // right arrow shows. At scrollX 500, 800 is not below 800, so the left arrow
                    // shows.
                    if (((ARE_ToolbarDefault) mToolbar).getScrollX() + ((ARE_ToolbarDefault) mToolbar).getWidth() <
                            ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth()) {
                        imageView.setImageResource(R.drawable.ic_arrow_right);
                        scrollerAtEnd = false;
                    } else {
                        imageView.setImageResource(R.drawable.ic_arrow_left);
                        scrollerAtEnd = true;
                    }
                }
            });
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The large negative offset takes the toolbar back to its left edge, and the full
                // content width takes it to the right edge. The flag is set at once, and the
                // scroll listener then sets it again from the actual position as the scroll moves.
                if (scrollerAtEnd) {
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
                    scrollerAtEnd = false;
                } else {
                    int offset = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(offset, 0);
                    scrollerAtEnd = true;
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * One click handler for every row. Each row opens a picker or drop-down, and sendfeedback
     * submits the form.
     */
    @OnClick({R.id.linear_date, R.id.linear_start, R.id.linear_end, R.id.linear_Grade, R.id.linear_Section, R.id.sendfeedback,
            R.id.linear_repeat, R.id.linear_teacher, R.id.linear_subject, R.id.linear_expire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_date:
                // The minimum is one second before now, so today stays selectable and earlier days
                // are blocked. The single-d pattern shows days below 10 without a leading zero.
                setDate("d MMM yyyy", System.currentTimeMillis() - 1000);
                break;
            case R.id.linear_start:
                setStartDate();
                break;
            case R.id.linear_end:
                setEndTime();
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.linear_repeat:
                show_drop_down_to_select_option(linearRepeat, REPEAT);
                break;
            case R.id.linear_subject:
                show_drop_down_to_select_option(linearSubject, SUBJECT);
                break;
            case R.id.linear_teacher:
                show_drop_down_to_select_option(linear_teacher, "teacher_name");
                break;
            case R.id.linear_expire:
                // The minimum passed here is not used; setExpireDate sets its own lower bound from
                // myCalendar.
                setExpireDate("d MMM yyyy", System.currentTimeMillis() - 1000);
                break;
            case R.id.sendfeedback:
                // Each row still showing its placeholder label counts as not chosen. Checks run in
                // this order and stop at the first that fails. In edit mode the disabled grade,
                // section and subject rows are not checked. Expiry is only required while its
                // row is visible. The body is read from the rich-text editor, and msg is only the
                // snackbar anchor.
                if (txtDate.getText().toString().equalsIgnoreCase(getString(R.string.date_label))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_date));
                } else if (txtStart.getText().toString().equalsIgnoreCase(getString(R.string.select_time_from))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_time_from));
                } else if (txtEnd.getText().toString().equalsIgnoreCase(getString(R.string.select_time_to))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_time_to));
                } else if (bean == null && txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Utility.showSnackBar(msg, getString(R.string.select_grade));
                } else if (bean == null && txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Utility.showSnackBar(msg, getString(R.string.select_class));
                } else if (bean == null && txtSubject.getText().toString().equalsIgnoreCase(getString(R.string.select_subject))) {
                    Utility.showSnackBar(msg, getString(R.string.select_subject));
                } else if (txtRepeat.getText().toString().equalsIgnoreCase(getString(R.string.repeat_label))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_repeat_duration));
                } else if (linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_expiry_date));
                } else if (title.getText().toString().isEmpty()) {
                    Utility.showSnackBar(msg, getString(R.string.enter_title));
                } else if (mEditText.getText().toString().isEmpty()) {
                    Utility.showSnackBar(msg, getString(R.string.enter_msg));
                } else {
                    // Blocks a second submit while the request runs. The failure paths of both
                    // requests make the button clickable again.
                    sendfeedback.setClickable(false);
                    if (bean != null) {
                        updateMeetingEvent();
                    } else {
                        createClassMeeting();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new VIDEO_CONFERENCE_EVENT for the chosen grade section from the form text, then
     * posts it. Success finishes the screen, and other outcomes leave the form open.
     */
    private void createClassMeeting() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        SchoolChannelInfoBean bean = new SchoolChannelInfoBean();
        bean.setChannelType("SECTION");
        bean.setSectionId(classId);
        bean.setGradeId(gradeId);
        bean.setEventNotificationType("EVENT");
        bean.setOverride(override);
        bean.setEventNotificationStartDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        // Start and end times are sent as the HH:mm:ss text the time pickers wrote.
        bean.setEventNotificationStartTime(txtStart.getText().toString());
        bean.setEventNotificationEndTime(txtEnd.getText().toString());
        bean.setEventNotificationShortMessage(title.getText().toString());
        // The long message is the editor's HTML, so its formatting is kept. The validation only
        // checked that the editor's plain text is not empty.
        bean.setEventNotificationLongMessage(mEditText.getHtml());
        // School, year, email, name and picture describe the logged-in admin. staffId is the
        // teacher picked in the drop-down.
        bean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        bean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        bean.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        bean.setStaffId(teacherId);
        bean.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        bean.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        bean.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
        bean.setCreatedOn(Utility.getCurrentDate());
        bean.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        bean.setEventSubType("VIDEO_CONFERENCE_EVENT");
        // The meeting URL comes from the app configuration held by the singleton.
        bean.setWebUri(SmartSchoolApp.getInstance().getConfigs().getResult().getMeetingsUrl());
        bean.setTimePeriod(txtRepeat.getText().toString());
        bean.setEventStatus("NOT_STARTED");

        // A non-repeating meeting, with the expiry row hidden, ends on its own start date. A
        // repeating one ends on the picked expiry date.
        if (linearExpire.getVisibility() == View.VISIBLE) {
            bean.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        } else {
            bean.setEventNotificationEndDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        }
        createClassActivityCall = SmartSchoolApp.getInstance().getApi().createClassActivities(bean);
        createClassActivityCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // HTTP success with status false is a rejection by the server. Its message
                        // is shown and the button is made clickable again for another try.
                        if (response.body().isStatus()) {
                            setIntentData();
                            Toast.makeText(CreateMeetingActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            sendfeedback.setClickable(true);
                            Toast.makeText(CreateMeetingActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        sendfeedback.setClickable(true);
                        APIError error = APIError.parseError(response, CreateMeetingActivity.this, "create_class_meeting");
                        Utility.error(CreateMeetingActivity.this, error.message());
                        // Child 1 of the animator is the view shown after a request ends.
                        // getTeacherScheduleById shows child 0 while a schedule loads.
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // A canceled call changes nothing, so the progress dialog and the button are left
                // as they are.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    sendfeedback.setClickable(true);
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }


    /**
     * Builds an update for the meeting passed in. Id, creator, creation time, repeat id and
     * notification type come from the original, and timing, text and period come from the form.
     * Unlike create, staffId is the logged-in admin's own, and override is not sent.
     */
    private void updateMeetingEvent() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        SchoolChannelInfoBean bean = new SchoolChannelInfoBean();
        try {
            bean.setChannelType("SECTION");
            bean.setEventSubType("VIDEO_CONFERENCE_EVENT");
            bean.setGradeId(gradeId);
            bean.setSectionId(classId);
            // this.bean is the intent's meeting. The local bean shadows it and is the request
            // body.
            bean.setId(this.bean.getId());
            bean.setCreatedBy(this.bean.getCreatedBy());
            bean.setCreatedOn(this.bean.getCreatedOn());
            bean.setRepeatEventId(this.bean.getRepeatEventId());
            bean.setEventNotificationType(this.bean.getEventNotificationType());
            bean.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            bean.setUpdatedOn(Utility.getCurrentDate());
            bean.setEventNotificationStartDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            bean.setEventNotificationStartTime(txtStart.getText().toString());
            bean.setEventNotificationEndTime(txtEnd.getText().toString());
            bean.setEventNotificationShortMessage(title.getText().toString());
            bean.setEventNotificationLongMessage(mEditText.getHtml());
            bean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
            bean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
            bean.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            bean.setStaffId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
            bean.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
            bean.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
            bean.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
            bean.setTimePeriod(txtRepeat.getText().toString());
            bean.setWebUri(SmartSchoolApp.getInstance().getConfigs().getResult().getMeetingsUrl());
            bean.setEventStatus("NOT_STARTED");

            if (linearExpire.getVisibility() == View.VISIBLE) {
                bean.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            } else {
                bean.setEventNotificationEndDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.lockButton(getApplicationContext(), sendfeedback, false);
            sendfeedback.setClickable(true);
        }
        updateNotificationCall = SmartSchoolApp.getInstance().getApi().updateClassActivities(bean);
        updateNotificationCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // On success the server message is shown before the screen finishes. A
                        // status-false reply unlocks the button without showing the message.
                        if (response.body().isStatus()) {
                            Toast.makeText(CreateMeetingActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                        } else {
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            sendfeedback.setClickable(true);
                        }
                    } else {
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        sendfeedback.setClickable(true);
                        APIError error = APIError.parseError(response, CreateMeetingActivity.this, "update_meeting_class");
                        Utility.error(CreateMeetingActivity.this, error.message());
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // Log error here since request failed
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);
                }
            }
        });
    }

    /**
     * Both helpers finish with RESULT_OK and an empty Intent. The update path uses setBackIntent
     * and the create path uses setIntentData.
     */
    private void setBackIntent() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void setIntentData() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Opens a date picker at the day held in myCalendar and writes the chosen day into txtDate in
     * myFormat. Locale.US keeps month names in English whatever the device language.
     */
    public void setDate(final String myFormat, long selectedTime) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txtDate.setText(sdf.format(myCalendar.getTime()));
            }
        };

        final DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // selectedTime is the lowest day the picker allows.
        dialog.getDatePicker().setMinDate(selectedTime);
        dialog.show();
    }


    /**
     * Despite its name, this picks the start time of day, not a date, and writes it to txtStart.
     */
    public void setStartDate() {
        // start the picker at the hour and minute held in myCalendar
        int mHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = myCalendar.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.datepickerCustom,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Builds today's date at the picked hour and minute for the comparison in
                        // setEndTime. Seconds and milliseconds keep the current instant's values.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
                        calendar.set(Calendar.MINUTE, view.getCurrentMinute());
                        startTimeInMillis = calendar.getTimeInMillis();

                        // Zero-pads each part below 10 into HH:mm:00. Example: hour 9 and minute 5
                        // give 09:05:00, 14 and 7 take the last branch to give 14:07:00, and 9 and
                        // 30 take the third branch to give 09:30:00.
                        if (hourOfDay < 10 && minute < 10) {
                            txtStart.setText("0" + hourOfDay + ":" + "0" + minute + ":00");
                        } else if (hourOfDay >= 10 && minute >= 10) {
                            txtStart.setText(hourOfDay + ":" + minute + ":00");
                        } else if (hourOfDay < 10) {
                            txtStart.setText("0" + hourOfDay + ":" + minute + ":00");
                        } else {
                            txtStart.setText(hourOfDay + ":" + "0" + minute + ":00");
                        }
                    }
                }, mHour, mMinute, true);
        timePickerDialog.setTitle(getString(R.string.select_time_label));
        timePickerDialog.show();
    }

    /**
     * Picks the end time. An end time that is not after the picked start time is refused with a
     * toast, and txtEnd is left unchanged.
     */
    public void setEndTime() {
        // start the picker at the hour and minute held in myCalendar
        int mHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = myCalendar.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.datepickerCustom,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
                        calendar.set(Calendar.MINUTE, view.getCurrentMinute());
                        // The end time has zero seconds, but the start keeps the seconds of the
                        // moment it was picked. So an equal hour and minute counts as start ≥ end.
                        // Example: start 10:00 picked at 12.3 s is 10:00:12.3, end 10:00 is
                        // 10:00:00.0, so the end is rejected.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        long endTimeInMillis = calendar.getTimeInMillis();

                        // Only the time of day is compared, both on today's date, so the meeting
                        // date itself has no effect.
                        if (startTimeInMillis >= endTimeInMillis) {
                            Toast.makeText(getApplicationContext(), "End time should be greater than Start time", Toast.LENGTH_LONG).show();
                        } else {
                            if (hourOfDay < 10 && minute < 10) {
                                txtEnd.setText("0" + hourOfDay + ":" + "0" + minute + ":00");
                            } else if (hourOfDay >= 10 && minute >= 10) {
                                txtEnd.setText(hourOfDay + ":" + minute + ":00");
                            } else if (hourOfDay < 10) {
                                txtEnd.setText("0" + hourOfDay + ":" + minute + ":00");
                            } else {
                                txtEnd.setText(hourOfDay + ":" + "0" + minute + ":00");
                            }
                        }
                    }
                }, mHour, mMinute, true);
        timePickerDialog.setTitle(getString(R.string.select_time_label));
        timePickerDialog.show();
    }


    /**
     * Works like setDate but writes txtExpire. Because it also moves myCalendar, the meeting-date
     * picker opens on the expiry date afterwards.
     */
    public void setExpireDate(final String myFormat, long minDate) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txtExpire.setText(sdf.format(myCalendar.getTime()));
            }
        };

        final DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // The lowest allowed day is the one myCalendar holds, meaning the last picked meeting or
        // expiry date, not the minDate argument.
        dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        dialog.show();
    }


    /**
     * Shows a drop down anchored to the given layout to select data.
     *
     * @param rl    anchor view of the drop down
     * @param which kind of data to select
     */

    private void show_drop_down_to_select_option(RelativeLayout rl, String which) {
        // which picks the branch here and is tested again in the item click handler, so both
        // places must use the same keys. Any exception while building or showing the popup is
        // logged and ignored.
        try {
            listPopupWindow = new ListPopupWindow(CreateMeetingActivity.this);
            if (which.equals("grade")) {
                // Grade options are the distinct grade ids from the teacher's schedule, in
                // schedule order. The text shown and later compared is the id value itself.
                if (teacherBeans != null && teacherBeans.size() > 0) {
                    gradeList.clear();
                    for (TeacherClassSheduleBean bean : teacherBeans) {
                        if (!gradeList.contains(bean.getGradeId())) {
                            gradeList.add(bean.getGradeId());
                        }
                    }
                    if (gradeList.size() == 0) {
                        Toast.makeText(CreateMeetingActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, gradeList));
                }
            } else if (which.equals("class")) {
                if (teacherBeans != null && teacherBeans.size() > 0) {
                    // A section needs a grade first. The placeholder label still showing means no
                    // grade has been picked.
                    if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                        Toast.makeText(CreateMeetingActivity.this, getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    classList.clear();
                    // Only rows whose grade equals the shown grade add a section. Null sections
                    // are skipped and duplicates dropped, then the list is sorted ignoring case.
                    for (TeacherClassSheduleBean bean : teacherBeans) {
                        if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                            if (bean.getSectionId() != null && !classList.contains(bean.getSectionId())) {
                                classList.add(bean.getSectionId());
                            }
                        }
                    }
                    if (classList != null && classList.size() > 0) {
                        Collections.sort(classList, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                // The null check returns 0 for any null. classList never holds
                                // nulls, so the check never decides the order here.
                                if (o1 != null && o2 != null) {
                                    return o1.compareToIgnoreCase(o2);
                                }
                                return 0;
                            }
                        });
                    } else {
                        Toast.makeText(CreateMeetingActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, classList));
                }
            } else if (which.equals(REPEAT)) {
                // The options are fixed and rebuilt on each open. Position 0 is the value Init
                // presets.
                repeatList.clear();
                repeatList.add("DONOTREPEAT");
                repeatList.add("DAILY");
                repeatList.add("WEEKLY");
                repeatList.add("MONTHLY");
                repeatList.add("YEARLY");
                listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, repeatList));
            } else if (which.equals(SUBJECT)) {
                if (teacherBeans != null && teacherBeans.size() > 0) {
                    if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                        Toast.makeText(CreateMeetingActivity.this, getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    subjectList.clear();
                    scheduleIdList.clear();
                    // A subject needs both a grade and a section shown. subjectList drops repeated
                    // course names, but every matching row's id is added to scheduleIdList.
                    for (TeacherClassSheduleBean bean : teacherBeans) {
                        if (txtGrade.getText().toString().equals(bean.getGradeId()) && txtClass.getText().toString().equals(bean.getSectionId())) {
                            if (!subjectList.contains(bean.getCourseName())) {
                                subjectList.add(bean.getCourseName());
                            }
                            scheduleIdList.add(bean.getId());
                            if (!timeList.contains(bean.getCourseName() + "-" + bean.getPeriod().getPeriodStartTime() + "-" + bean.getPeriod().getPeriodEndTime())) {
                                timeList.add(bean.getCourseName() + "-" + bean.getPeriod().getPeriodStartTime() + "-" + bean.getPeriod().getPeriodEndTime());
                            }

                        }
                    }// close FOR loop
                    if (subjectList.size() == 0) {
                        Toast.makeText(CreateMeetingActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, subjectList));
                }
            } else if (which.equalsIgnoreCase("teacher_name")) {
                if (teacherResults != null && teacherResults.size() > 0) {
                    teacherNameList.clear();
                    teacherList.clear();
                    teacherIdList.clear();
                    for (StaffDetailsBean bean : teacherResults) {
                        // Keeps staff whose user type is teacher or whose role is Admin. The label
                        // joins staff id and full name, for example id 12 with names X and Y gives
                        // "12 - X Y". A repeated label is skipped in all three lists at once, so
                        // their indexes stay aligned.
                        if ((bean.getUserType() != null && bean.getUserType().equalsIgnoreCase("teacher") || bean.getRole().equalsIgnoreCase("Admin"))) {
                            if (!teacherNameList.contains(bean.getStaffId() + " - " + bean.getFirstName() + " " + bean.getLastName())) {
                                teacherNameList.add(bean.getStaffId() + " - " + bean.getFirstName() + " " + bean.getLastName());
                                teacherIdList.add(bean.getStaffId());
                                teacherList.add(bean);
                            }
                        }
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, teacherNameList));
            } else {
                // Any other key only shows a toast. The anchor and show steps below still run for
                // it.
                Toast.makeText(CreateMeetingActivity.this, getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
            }
            listPopupWindow.setAnchorView(rl);
            listPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Modal lets the popup take focus, and a tap outside closes it without a selection.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equals("grade")) {
                        if (teacherBeans != null && teacherBeans.size() > 0) {
                            txtGrade.setText(gradeList.get(position));
                            txtClass.setText("Select Class");
                            // The app singleton resolves gradeId from the schedule rows and the
                            // grade text just shown.
                            gradeId = SmartSchoolApp.getInstance().getGradeIds(teacherBeans, txtGrade.getText().toString());
                        }


                    } else if (which.equals("class")) {
                        if (teacherBeans != null && teacherBeans.size() > 0) {
                            txtClass.setText(classList.get(position));
                            // The app singleton resolves classId from the schedule rows using both
                            // the shown grade and the shown section.
                            classId = SmartSchoolApp.getInstance().getClassIds(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        }
                    } else if (which.equals(SUBJECT)) {
                        txtSubject.setText(subjectList.get(position));
                        scheduleId = scheduleIdList.get(position);
                    } else if (which.equals(REPEAT)) {
                        txtRepeat.setText(repeatList.get(position));
                        // Hiding the expiry row makes submit skip the expiry check and send the
                        // start date as the end date.
                        if (repeatList.get(position).equalsIgnoreCase(getString(R.string.do_not_repeat))) {
                            linearExpire.setVisibility(View.GONE);
                        } else {
                            linearExpire.setVisibility(View.VISIBLE);
                        }
                    } else if (which.equalsIgnoreCase("teacher_name")) {
                        txt_teacher_name.setText(teacherNameList.get(position));
                        // In create mode, a new teacher clears grade, section, subject and their
                        // ids, because they came from the previous teacher's schedule. In edit
                        // mode those rows are fixed and keep their values.
                        if (CreateMeetingActivity.this.bean == null) {
                            txtGrade.setText(getString(R.string.select_grade_label));
                            txtClass.setText(getString(R.string.select_class_label));
                            txtSubject.setText(getString(R.string.select_subject));
                            gradeId = null;
                            classId = null;
                            scheduleId = null;
                        }
                        if (teacherList != null && teacherList.size() > 0) {
                            for (StaffDetailsBean bean : teacherList) {
                                // Matches by staff id rather than position, then loads that
                                // teacher's schedule, which replaces teacherBeans for the grade,
                                // section and subject drop-downs.
                                if (bean.getStaffId().equalsIgnoreCase(teacherIdList.get(position))) {
                                    teacherSingleBean = bean;
                                    Log.e("SELECTED STAFF ID", teacherIdList.get(position) + " " + bean.getFirstName());
                                    teacherId = bean.getStaffId();
                                    getTeacherScheduleById(teacherId);
                                    break;
                                }
                            }
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            Log.e(TAG, "EXCEPTION GRADE");
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 285) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String apiData = data.getStringExtra("api");
                    onReload(apiData);
                }
            }
        }
    }

    /**
     * The schedule key fetches again for the current teacherId. The create and update keys replay
     * the submit button, which runs the whole validation again before resending. Other keys do
     * nothing.
     */
    public void onReload(String reload) {
        switch (reload) {
            case "teacher_class_schedule":
                getTeacherScheduleById(teacherId);
                break;
            case "update_event_class":
                sendfeedback.performClick();
                break;
            case "create_class_activity":
                sendfeedback.performClick();
                break;
        }
    }


    /**
     * Starts from a new empty list and appends the server's staff only when both HTTP and status
     * succeed. A non-success HTTP reply is passed to APIError with the get_all_teachers tag, and
     * nothing is shown for it.
     */
    private void getTeacherList() {
        teacherResults = new ArrayList<>();
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        staffappApi = SmartSchoolApp.getInstance().getApi().getTeacherList(bean.getSchoolId(), bean.getSchoolYear());
        staffappApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherResults.addAll(response.body().getResult());
                            Log.d(TAG, "onResponse: lenght ");
                        }
                    } else {
                        APIError.parseError(response, CreateMeetingActivity.this, "get_all_teachers");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // failures of the staff list are ignored
            }
        });
    }


    /**
     * Clears teacherBeans before the request, so drop-downs opened during the load see no rows. It
     * shows animator child 0 and switches to child 1 on every outcome except a canceled failure.
     * The schedule is requested for today's short date.
     */
    private void getTeacherScheduleById(String teacheId) {
        teacherBeans = new ArrayList<>();
        parentViewAnimator.setDisplayedChild(0);
        String currentDate = Utility.getshortCurrentDate();
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        call = SmartSchoolApp.getInstance().getApi().getTeacherTimingsSchedules(currentDate, bean.getSchoolId(), bean.getSchoolYear(), teacheId);
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Replaces the list as a whole. A status-false reply leaves the empty
                            // list set above.
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                            Log.d("List", "onResponse: " + response.body().getResult());
                        } else {
                            Utility.showSnackBar(linearGrade, response.body().getMessage());
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        APIError error = APIError.parseError(response, CreateMeetingActivity.this, "teacher_class_schedule");
                        Utility.error(CreateMeetingActivity.this, error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(linearGrade, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(linearGrade, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

}
