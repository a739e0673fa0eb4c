/*
 * Shows one homework assignment to a teacher and, when the ACTION extra is EDIT, lets them change
 * its title, rich-text guidelines, attachments and student list and send the update. Init reads
 * the homework bean from the intent and picks the mode. setUpData then fills the attachment list
 * and, in edit mode, opens the student picker, whose Done button builds the horizontal strip of
 * chosen students that UpdateHomeWork sends. studentApiCall loads every submission and splits it
 * between pending and submitted grids, which only the view layout shows; it runs again on each
 * resume. Camera, speech and reload results come back through onActivityResult by request code,
 * and a local receiver forwards download status to the view-mode attachment list.
 */
package ca.elvenix.SmartSchool.homework.details;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassSheduleBean;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.camera.MyFileCameraActivity;
import ca.elvenix.SmartSchool.homework.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.homework.adapter.NewFilesAdapter;
import ca.elvenix.SmartSchool.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.SmartSchool.homework.adapter.SubmittedStudentAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.PostHomeWorkModel;
import ca.elvenix.SmartSchool.server.PreviousHomeWorkModel;
import ca.elvenix.SmartSchool.server.SubmittedHomeworkDetailsbyTeacherResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PeriodsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;
import ca.elvenix.SmartSchool.teachergroupchat.LastItemDecoratore;
import ca.elvenix.SmartSchool.viewresponse.adapter.StudentListAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;
import ca.elvenix.SmartSchool.web.WebActivity;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnStudentSelectedListener so the picker adapter and the strip adapter can both be
 * handed this activity as their listener.
 */
public class HomeWorkDetailsActivity  extends AppCompatActivity implements OnStudentSelectedListener {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier in the lifecycle.
     */
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.linear_attachments)
    LinearLayout linearAttachments;
    @BindView(R.id.recyclerviewAttachments)
    RecyclerView recyclerviewAttachments;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.llButtons)
    LinearLayout llButtons;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    /**
     * Renders the stored assignment HTML as a page for reading, while mEditText holds the same
     * HTML for editing.
     */
    @BindView(R.id.txt_desc_value)
    WebView txtDescValue;
    /**
     * This view and txt_due_Date below are separate views whose ids differ only in letter case;
     * Init writes the raw submit date into both.
     */
    @BindView(R.id.txt_due_date)
    TextView txt_due_date;
    @BindView(R.id.linear_due_date)
    RelativeLayout linear_due_date;
    @BindView(R.id.txt_due_Date)
    TextView txt_due_Date;
    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;
    @BindView(R.id.relative_longtext)
    RelativeLayout relative_longtext;
    @BindView(R.id.ll_pendding)
    LinearLayout ll_pendding;
    @BindView(R.id.ll_submitted)
    LinearLayout ll_submitted;
    @BindView(R.id.recyclerSubmitted_studnets)
    RecyclerView recyclerSubmitted_studnets;
    @BindView(R.id.recyclerPendding_Student)
    RecyclerView recyclerPendding_Student;
    @BindView(R.id.Pendding_Students)
    TextView Pendding_Students;
    @BindView(R.id.submitted_students)
    TextView submitted_students;
    @BindView(R.id.time_img)
    ImageView timeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.date_img)
    ImageView dateImg;
    @BindView(R.id.txt_Date)
    TextView txtDate;
    @BindView(R.id.txt_Time)
    TextView txtTime;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_Assign_date)
    TextView txt_Assign_date;
    @BindView(R.id.txt_show_more)
    TextView txtShowMore;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Wraps the chosen-student strip; the picker's Done button makes it visible and switches it to
     * child 1 once a picker adapter exists.
     */
    @BindView(R.id.groupViewAnimator)
    ViewAnimator studentViewAnimator;

    /**
     * Homework bean taken from the OBJECT extra. Init, setUpData, the picker, studentApiCall and
     * UpdateHomeWork all read it, so most of the screen needs it to be non-null.
     */
    PreviousHomeWorkModel.ResultBean entity;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Strip of chosen students. It stays null until the picker's Done button runs, and its
     * selected ids are what UpdateHomeWork sends as the student list.
     */
    private StudentListAdapter studentListAdapter;
    /**
     * Adapter inside the picker, rebuilt on each successful fetch; Done reads its current
     * selection into the strip.
     */
    private StudentListDialogAdapter studentListDialogAdapter;
    /**
     * The latest student-list request, replaced each time the picker is shown.
     */
    private Call<StudentListModel> studentListCall;
    /**
     * The student picker, kept in a field so the HTTP-error path and startWebActivity can dismiss
     * it.
     */
    AlertDialog alertDialog;
    /**
     * Extra keys and values shared with callers and with StudentAssigmentDetailsActivity: OBJECT
     * carries the bean, ACTION carries VIEW or EDIT. Any action other than EDIT, including none,
     * gives the read-only layout.
     */
    public static final String OBJECT = "object";
    public static final String ACTION = "action";
    public static final String VIEW = "view";
    public static final String EDIT = "edit";
    String action;
    private List<TeacherClassSheduleBean> teacherBeans;
    /**
     * Id of the homework from the bean, sent back as the update's id so the server edits the same
     * record.
     */
    private String id;
    /**
     * Grade and section ids from the homework's schedule; the picker's query and UpdateHomeWork
     * both use them, and the section id is kept under the name classId.
     */
    private String gradeId;
    private String classId, className,gradeName;
    /**
     * Attachment adapter for edit mode. In any other mode filesAdapters, a NewFilesAdapter, is
     * used instead, and only that one receives download status from the broadcast receiver.
     */
    FilesAdapter filesAdapter;
    /**
     * True when the toolbar is scrolled to its right end; decides the arrow icon and which way a
     * tap on the arrow scrolls.
     */
    private boolean scrollerAtEnd;
    /**
     * Request code that onRequestPermissionsResult matches to know the camera prompt has answered.
     */
    private static final int CAMERA_REQUEST_PERMISSION = 100;
    /**
     * MyFileCameraActivity's results. onActivityResult reads their upload extra.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Homework type copied from the bean and sent back unchanged in the update.
     */
    private String homeWorkType;
    NewFilesAdapter filesAdapters;

    /**
     * Attachments to send with the update. Filled from the homework's files whose path holds a
     * slash and from each batch returned by MyFileCameraActivity, shrunk by removeUploadItem in
     * edit mode, and attached by UpdateHomeWork only when non-empty.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    private Handler mUpdatehandler = new Handler();
    private Call<PostHomeWorkModel> updateHomeWorkCall;
    private IARE_Toolbar mToolbar;
    /**
     * Rich-text editor bound to mToolbar; its HTML output becomes the assignment text sent in the
     * update.
     */
    private AREditText mEditText;
    /**
     * Both grids use the same adapter class; they differ only in which filtered list
     * studentApiCall gives them.
     */
    private SubmittedStudentAdapter submittedstudentsadapter;
    private SubmittedStudentAdapter pendingStudentsadapter;
    /**
     * Full submission list from the last load; the two lists below are its split into pending and
     * submitted records.
     */
    private List<SubmittedHomeworkDetailsbyTeacherBean> studentListBean;
    private List<SubmittedHomeworkDetailsbyTeacherBean> initaitedStudentListBean;
    private List<SubmittedHomeworkDetailsbyTeacherBean> submittedStudentListBean;
    private Call<SubmittedHomeworkDetailsbyTeacherResponse> studentcall;
    private List<StudentAcademicBean> studentListBeans;

    List<FilesBean> files = new ArrayList<>();
    String picturePath;

    // Sends the update once the file counts match, otherwise checks again after 5 seconds.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                if (files.size() == selectedFiles.size()) {
                    UpdateHomeWork();
                } else {
                    mUpdatehandler.postDelayed(this, 5000);
                }
            } else {
                mUpdatehandler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Handles the local 'file_status_receiver' broadcasts, passing the download link, the local
     * file and its extension to NewFilesAdapter so it can update the row whose link matches.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                String url = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extention = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + url);
                // Nothing happens in edit mode, where filesAdapters stays null because attachments
                // use FilesAdapter, or when the broadcast lacks the file or extension.
                if (filesAdapters != null && file != null && extention != null) {
                    filesAdapters.updateFileStatus(url, file, extention);
                }
            }
        }
    };

    /**
     * Order matters: ButterKnife must bind before setHeaderInfo uses the toolbar, initToolbar must
     * find mEditText before Init fills it with the assignment HTML, and studentApiCall comes last
     * because it reads the entity that Init loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_details_updated);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Registered for the activity's whole life and removed in onDestroy, so download updates
        // reach the attachment list while the screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver, new IntentFilter("file_status_receiver"));
        initToolbar();

        recyclerSubmitted_studnets.setVisibility(View.VISIBLE);
        // This linear manager is replaced straight away by the grid below, which has 3 columns in
        // landscape and 2 in portrait; orientation is read only here, at creation.
        recyclerSubmitted_studnets.setLayoutManager(new LinearLayoutManager(this));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerSubmitted_studnets.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            recyclerSubmitted_studnets.setLayoutManager(new GridLayoutManager(this, 2));
        }

        recyclerSubmitted_studnets.addItemDecoration(new LastItemDecoratore());
        recyclerPendding_Student.setVisibility(View.VISIBLE);
        // Same setup as the submitted grid: the grid manager replaces the linear one, 3 columns in
        // landscape and 2 in portrait.
        recyclerPendding_Student.setLayoutManager(new LinearLayoutManager(this));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerPendding_Student.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            recyclerPendding_Student.setLayoutManager(new GridLayoutManager(this, 2));
        }
        recyclerPendding_Student.addItemDecoration(new LastItemDecoratore());

        Init();
        studentApiCall();
    }

    /**
     * Titles the action bar with the signed-in admin's school name, adds a small-text subtitle
     * built from HTML, and shows the up arrow that onOptionsItemSelected turns into finish().
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.hw_details) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads the extras, fills the header, editor, web view and date fields from the homework, then
     * chooses the edit or view layout. With no extras at all, entity stays null and none of the
     * content or mode setup runs.
     */
    private void Init() {
        if (getIntent().getExtras() != null) {
            entity = (PreviousHomeWorkModel.ResultBean) getIntent().getSerializableExtra(OBJECT);
            action = getIntent().getStringExtra(ACTION);
            // Grade and class names come straight from the caller's extras rather than from the
            // homework bean.
            gradeName=getIntent().getStringExtra("grade_name");
            className=getIntent().getStringExtra("class_name");
            txtClass.setText(className);
            txtGrade.setText(gradeName);
        }
        // The chosen-student strip scrolls sideways; the attachments list below scrolls
        // vertically.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvStudents.setLayoutManager(linearLayoutManager);
        recyclerviewAttachments.setLayoutManager(new LinearLayoutManager(this));

        if (entity != null) {
            etTitle.setText(entity.getTitle());
            // Fills the editor and the read-only web view from the same HTML; mEditText is only
            // available here because initToolbar ran first.
            mEditText.fromHtml(entity.getHwAssignment());
            txtDescValue.getSettings().setJavaScriptEnabled(false);
            txtDescValue.loadDataWithBaseURL("", entity.getHwAssignment(), "text/html", "UTF-8", "");
            id = entity.getId();
            // Despite the variable name this is the assigned date, reformatted from the yyyy-MM-dd
            // pattern to dd MMM yyyy for txtDate; the raw assigned and submit strings go to the
            // other date views unchanged.
            String due_Date = DateFunction.ConvertDate(entity.getHwAssignedDate(), "yyyy-MM-dd", "dd MMM yyyy");
            txtDate.setText(due_Date);
            txt_Assign_date.setText(entity.getHwAssignedDate());
            txt_due_date.setText(entity.getHwSubmitDate());
            txt_due_Date.setText(entity.getHwSubmitDate());
            // Kept in fields because the picker's query and the update request both need them
            // after Init returns.
            gradeId = entity.getClassSchedule().getGradeId();
            classId = entity.getClassSchedule().getSectionId();
            homeWorkType = entity.getHomeWorkType();
            // Builds the time line as start, 'to', end, then the course name, so a period holding
            // 09:00 and 09:45 for a course named Science shows '09:00 to 09:45 Science'.
            txtTime.setText(entity.getClassSchedule().getPeriod().getPeriodStartTime() + " to " + entity.getClassSchedule().getPeriod().getPeriodEndTime() + " " + entity.getClassSchedule().getCourseName());
            // Edit mode makes the fields editable and shows the rich-text area while hiding the
            // description and both submission grids; the other branch is the reverse.
            if (action != null && action.equals(EDIT)) {
                setUpData(true);
                ll_desc.setVisibility(View.GONE);
                ll_submitted.setVisibility(View.GONE);
                ll_pendding.setVisibility(View.GONE);
                relative_longtext.setVisibility(View.VISIBLE);
            } else {
                setUpData(false);
                ll_desc.setVisibility(View.VISIBLE);
                ll_submitted.setVisibility(View.VISIBLE);
                ll_pendding.setVisibility(View.VISIBLE);
                relative_longtext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds fourteen formatting items to the rich-text toolbar in display order, then binds the
     * editor to that toolbar and sets up the scroll arrow.
     */
    private void initToolbar() {
        // Used through the library's IARE_Toolbar interface; initToolbarArrow checks for the
        // default implementation before reading scroll positions.
        mToolbar = (IARE_Toolbar) findViewById(R.id.areToolbar);
        ARE_ToolItem_Bold boldItem = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic italicItem = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underlineItem = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough strikethroughItem = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Quote quoteItem = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber listNumberItem = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet listBuletItem = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr hrItem = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link linkItem = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript subscriptItem = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript superscriptItem = new ARE_ToolItem_Superscript();

        ARE_ToolItem_AlignmentLeft alignmentLeftItem = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter alignmentCenterItem = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight alignmentRightItem = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Image imageItem = new ARE_ToolItem_Image();
        ARE_ToolItem_Video videoItem = new ARE_ToolItem_Video();
        ARE_ToolItem_At atItem = new ARE_ToolItem_At();

        mToolbar.addToolbarItem(boldItem);
        mToolbar.addToolbarItem(italicItem);
        mToolbar.addToolbarItem(underlineItem);
        mToolbar.addToolbarItem(strikethroughItem);
        mToolbar.addToolbarItem(quoteItem);
        mToolbar.addToolbarItem(listNumberItem);
        mToolbar.addToolbarItem(listBuletItem);
        mToolbar.addToolbarItem(hrItem);
        mToolbar.addToolbarItem(linkItem);
        mToolbar.addToolbarItem(subscriptItem);
        mToolbar.addToolbarItem(superscriptItem);
        mToolbar.addToolbarItem(alignmentLeftItem);
        mToolbar.addToolbarItem(alignmentCenterItem);
        mToolbar.addToolbarItem(alignmentRightItem);
        // The editor has to be found and tied to the toolbar here, before Init calls fromHtml on
        // it.
        mEditText = (AREditText) findViewById(R.id.arEditText);
        mEditText.setToolbar(mToolbar);
        initToolbarArrow();
    }

    /**
     * Keeps the arrow beside the toolbar pointing toward the side that can still scroll, and makes
     * a tap on it jump to the other end.
     */
    private void initToolbarArrow() {
        final ImageView arrow = (ImageView) findViewById(R.id.arrow);
        if (mToolbar instanceof ARE_ToolbarDefault) {
            final ARE_ToolbarDefault are_toolbarDefault = (ARE_ToolbarDefault) mToolbar;
            are_toolbarDefault.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Compares the visible right edge with the width of the toolbar's content.
                    // Example: scrollX 0, width 800, content 1200 gives 800 < 1200, so the arrow
                    // points right; at scrollX 400 the edge reaches 1200, no longer less, so it
                    // points left and scrollerAtEnd becomes true.
                    int totalSize = are_toolbarDefault.getScrollX() + are_toolbarDefault.getWidth();
                    int maxScrollX = are_toolbarDefault.getChildAt(0).getWidth();
                    if (totalSize < maxScrollX) {
                        arrow.setImageResource(R.drawable.ic_arrow_right);
                        scrollerAtEnd = false;
                    } else {
                        arrow.setImageResource(R.drawable.ic_arrow_left);
                        scrollerAtEnd = true;
                    }
                }
            });
        }
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the end, a scroll by a delta far larger than any content width brings the
                // toolbar back to its left edge; otherwise scrolling by the whole content width
                // reaches the right end. The flag flips at once instead of waiting for the scroll
                // listener.
                if (scrollerAtEnd) {
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
                    scrollerAtEnd = false;
                } else {
                    int maxScrollX = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(maxScrollX, 0);
                    scrollerAtEnd = true;
                }
            }
        });
    }

    /**
     * Switches the form between editable and read-only and fills the attachment list from the
     * homework. Init passes true exactly when action is EDIT, so the EDIT branch below builds
     * FilesAdapter(this, false) and the other branch NewFilesAdapter(this, true); each adapter
     * gets the opposite of enable.
     */
    private void setUpData(boolean enable) {
        etTitle.setEnabled(enable);
        mEditText.setEnabled(enable);
        txtDescValue.setEnabled(enable);
        // The cancel and update buttons show only in edit mode.
        llButtons.setVisibility(enable ? View.VISIBLE : View.GONE);
        if(enable){
            // In edit mode the picker opens as soon as the screen is set up. It can't be cancelled
            // and Done is its only button, so studentListAdapter is created when Done is pressed;
            // an HTTP error response dismisses it without creating one.
            getStudentListDialog();
        }
        // The section shows whenever the homework has files, even if the slash filter below keeps
        // none of them.
        if (entity.getFiles() != null && entity.getFiles().size() > 0) {
            linearAttachments.setVisibility(View.VISIBLE);
        } else {
            linearAttachments.setVisibility(View.GONE);
        }
        if (action != null && action.equals(EDIT)) {
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                for (FilesBean item : entity.getFiles()) {
                    // Only files whose path contains a slash are kept; those go into
                    // selectedFiles, which the update later sends, and into the adapter for
                    // display.
                    if (item.getFilePath().contains("/")) {
                        selectedFiles.add(item);
                    }
                }
                recyclerviewAttachments.setLayoutManager(new LinearLayoutManager(this));
                recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                if (enable) {
                    filesAdapter = new FilesAdapter(this, false);
                } else {
                    filesAdapter = new FilesAdapter(this, true);
                }
                recyclerviewAttachments.setAdapter(filesAdapter);
                filesAdapter.addItem(selectedFiles);
            }
        } else {
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                for (FilesBean item : entity.getFiles()) {
                    if (item.getFilePath().contains("/")) {
                        selectedFiles.add(item);
                    }
                }
                recyclerviewAttachments.setLayoutManager(new LinearLayoutManager(this));
                recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                if (enable) {
                    // View-mode attachments use NewFilesAdapter, the adapter that mFileReceiver
                    // updates when a download changes state.
                    filesAdapters = new NewFilesAdapter(this, false);
                } else {
                    filesAdapters = new NewFilesAdapter(this, true);
                }
                recyclerviewAttachments.setAdapter(filesAdapters);
                filesAdapters.addItem(selectedFiles);
            }
        }
    }

    /**
     * Builds a non-cancelable picker that fetches the section's students each time it is shown and
     * marks the ones already chosen. Apart from the HTTP-error dismissal, the only way out is
     * Done, which rebuilds the strip from the picker's current selection.
     */
    private void getStudentListDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final View view = LayoutInflater.from(this).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        final ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        final TextView txtNoData = view.findViewById(R.id.txt_no_data);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 8));
        // Done replaces studentListAdapter with a new one each time, so the strip holds just what
        // the picker returned. If no fetch ever produced a picker adapter, the new strip adapter
        // stays empty and the update button later refuses to send with no students.
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
                studentListAdapter = new StudentListAdapter(HomeWorkDetailsActivity.this);
                rvStudents.setAdapter(studentListAdapter);
                txtEdit.setVisibility(View.VISIBLE);
                studentListAdapter.setOnStudentSelectedListener(HomeWorkDetailsActivity.this);
                if (studentListDialogAdapter != null) {
                    studentViewAnimator.setVisibility(View.VISIBLE);
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                    studentViewAnimator.setDisplayedChild(1);
                }
            }
        });
        alertDialog = builder.create();
        // The fetch starts in the show listener, so each reopening through the edit link sends a
        // new request with the stored school, grade, section and the admin's school year.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(entity.getClassSchedule().getSchoolId(), gradeId, classId
                        , SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                // A successful HTTP response whose status is false shows the
                                // server's message instead of a list.
                                if (response.body().isStatus()) {
                                    studentListDialogAdapter = new StudentListDialogAdapter(HomeWorkDetailsActivity.this);
                                    studentListDialogAdapter.setSingleChoiceMode(false);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setOnStudentSelectedListener(HomeWorkDetailsActivity.this);
                                    // Kept in a field; the selection flags are set on these beans
                                    // before they reach the adapter.
                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {
                                        // Once the strip already has students, their ids decide
                                        // the preselection instead of the homework's stored list,
                                        // so choices from an earlier pass through the picker carry
                                        // over. Example: strip holds ids A and C, fetched list is
                                        // A, B, C, so A and C start selected. The match is a
                                        // nested loop over both lists.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {

                                            for (StudentAcademicBean studentAcademicBean : studentListBeans) {
                                                for (StudentAcademicBean bean : studentListAdapter.getVisibleStudent()) {
                                                    if (studentAcademicBean.getStudentId().equals(bean.getStudentId())) {
                                                        studentAcademicBean.setSelected(true);
                                                    }
                                                }
                                            }
                                            studentListDialogAdapter.addItem(studentListBeans);
                                        } else {
                                            // First pass with no strip yet: students whose id
                                            // appears in the homework's stored student list start
                                            // selected; with no stored list, none do.
                                            for (StudentAcademicBean bean : studentListBeans) {
                                                if (entity.getStudentList() != null && !entity.getStudentList().isEmpty()) {
                                                    if (entity.getStudentList().contains(bean.getStudentId())) {
                                                        bean.setSelected(true);
                                                    }
                                                }
                                            }
                                            studentListDialogAdapter.addItem(studentListBeans);
                                        }
                                        // Child 1 of the picker's animator shows the list and
                                        // child 2 the message text.
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(response.body().getMessage());
                                }

                            } else {
                                // The 'student_list' key is the one onReload matches to reopen
                                // this picker. This path also dismisses the dialog, the only exit
                                // that bypasses Done.
                                APIError error = APIError.parseError(response, HomeWorkDetailsActivity.this, "student_list");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception while reading the body, such as a null body, lands
                            // here and shows the generic error text inside the picker.
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
                        // A cancelled call changes nothing; other failures show the connection
                        // message in the picker.
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText("Not Connected! Please check your internet connection.");
                            System.out.println(t.getMessage());
                        }
                    }
                });
            }
        });
        alertDialog.show();

        // After showing, the window width is set to 90% of the screen width, for example 972 px on
        // a 1080 px wide screen, with the height wrapping its content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(width, ActionBar.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; every item still goes on to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStudentSelected(boolean selected, List<String> studentList) {

    }

    /**
     * Opens an attachment in WebActivity by putting the API base URL in front of its stored path,
     * so that path is treated as relative to the base. An open picker is dismissed first.
     */
    public void startWebActivity(FilesBean entity) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", AppApi.BASE_URL + entity.getFilePath());
        startActivity(intent);
    }

    /**
     * One handler for the attach, camera, speech, edit, show-more, cancel and update controls,
     * chosen by view id.
     */
    @OnClick({R.id.btn_Cancel, R.id.btn_update, R.id.txt_edit, R.id.iv_AttachFile, R.id.iv_SpeechToText, R.id.iv_camera_AttachFile, R.id.txt_show_more})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_camera_AttachFile:
            case R.id.iv_AttachFile:
                // Both attach icons open MyFileCameraActivity. Runtime permission exists only from
                // API 23 (M), so older versions open it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasCameraPermission = ContextCompat.checkSelfPermission(HomeWorkDetailsActivity.this,
                            Manifest.permission.CAMERA);
                    // When permission is denied, the request goes out and
                    // onRequestPermissionsResult opens MyFileCameraActivity once it is granted.
                    if (hasCameraPermission == PackageManager.PERMISSION_DENIED)
                        this.requestPermissions(
                                new String[]{Manifest.permission.CAMERA},
                                CAMERA_REQUEST_PERMISSION);
                    else {
                        startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
                    }
                } else {
                    startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
                }
                break;
            case R.id.iv_SpeechToText:

                promptSpeechInput();
                break;
            // Reopens the picker, which preselects from the current strip rather than from the
            // stored list.
            case R.id.txt_edit:
                getStudentListDialog();
                break;
            case R.id.txt_show_more:
                // Tapping the link only hides the link itself.
                txtShowMore.setVisibility(View.GONE);
                break;
            case R.id.btn_Cancel:
                // Cancel behaves like the back key and leaves without sending.
                onBackPressed();
                break;
            case R.id.btn_update:
                // Checks run in order, title first, then the guidelines text, then students, and
                // the first failure stops the send. The student check applies only once the
                // strip's adapter exists; with no adapter the update goes out with no student
                // list.
                if (etTitle.getText().toString().trim().equals("")) {
                    etTitle.setError(getString(R.string.enter_assignment_title));
                } else if (mEditText.getText().toString().trim().equals("")) {
                    mEditText.setError(getString(R.string.enter_assignment_guidelines));
                } else if (studentListAdapter != null && studentListAdapter.getItemCount() == 0) {
                    Utility.showSnackBar(rvStudents, getString(R.string.select_student));
                } else {
                    etTitle.setError(null);
                    mEditText.setError(null);
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        files.clear();
                        btnUpdate.setClickable(true);
                    } else {
                        btnUpdate.setClickable(false);
                    }
                    Utility.pd=null;
                    // Progress shown before sending is hidden by UpdateHomeWork's response and
                    // failure callbacks.
                    Utility.showProgress(this, getString(R.string.processing));
                    UpdateHomeWork();
                }
                break;
        }
    }

    /**
     * Starts the platform speech recognizer in free-form mode with the device locale as a language
     * tag such as en-US; the text returns to onActivityResult under REQ_CODE_SPEECH_INPUT. A
     * device with no recognizer throws ActivityNotFoundException, shown as a toast.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(this,
                    getString(R.string.speech_not_supported));
        }
    }

    private File output = null;
    private int REQUEST_CAMERA = 501;

    private void cameraIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        output = new File(dir, Utility.getCurrentDate() + ".jpeg");
        Uri photoURI = FileProvider.getUriForFile(HomeWorkDetailsActivity.this,
                "ca.elvenix.SmartSchool.provider", output);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, CONTENT_REQUEST);
    }

    /**
     * Builds the update request from the edited fields, the homework's stored values and the
     * signed-in admin's profile, then sends it. On success it broadcasts 'refresh_prev_homework'
     * locally and closes the screen; on failure the screen stays open with a snackbar and the form
     * untouched.
     */
    private void UpdateHomeWork() {

        Utility.pd=null;
        if (selectedFiles != null && selectedFiles.size() == 0) {
            Utility.showProgress(this, getString(R.string.processing));
        }

        // Course, grade and section come from the homework, while creator, school, year and every
        // staff detail come from the current admin rather than from the homework's own schedule.
        UpdateHomeWorkParmas.Classschedule classSchedule = new UpdateHomeWorkParmas.Classschedule();
        classSchedule.setCourseName(entity.getClassSchedule().getCourseName());
        classSchedule.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        classSchedule.setGradeId(gradeId);
        classSchedule.setSectionId(classId);
        classSchedule.setDeleted(false);
        classSchedule.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        classSchedule.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        classSchedule.setDeleted(false);
        classSchedule.setStaffId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        classSchedule.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        classSchedule.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        classSchedule.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        classSchedule.setStaffMobileNo(SmartSchoolApp.getInstance().getAdmin().getPhoneNo());

        // The period is copied from the homework's schedule, with attendance marked as required.
        PeriodsBean periodsBean = new PeriodsBean();
        periodsBean.setPeriodName(entity.getClassSchedule().getPeriod().getPeriodName());
        periodsBean.setPeriodStartTime(entity.getClassSchedule().getPeriod().getPeriodStartTime());
        periodsBean.setPeriodEndTime(entity.getClassSchedule().getPeriod().getPeriodEndTime());
        periodsBean.setAttendanceRequire(true);

        classSchedule.setPeriod(periodsBean);

        UpdateHomeWorkParmas parmas = new UpdateHomeWorkParmas();
        parmas.setId(id);
        parmas.setTitle(etTitle.getText().toString().trim());
        parmas.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        // With no strip adapter, the request's student list stays null.
        if (studentListAdapter != null) {
            parmas.setStudentList(studentListAdapter.getSelectedStudents());
        }
        // The guidelines go out as the editor's HTML, so toolbar formatting is kept.
        parmas.setHwAssignment(mEditText.getHtml());
        // The assigned date is set to SmartSchoolApp.currentDate() on each update rather than
        // kept, while the submit date and status are sent back unchanged and the score is fixed at
        // '10'.
        parmas.setHwAssignedDate(SmartSchoolApp.getInstance().currentDate());
        parmas.setHwSubmitDate(entity.getHwSubmitDate());
        parmas.setHwSubmitStatus(entity.getHwSubmitStatus());
        parmas.setHwScore("10");
        parmas.setHomeWorkType(homeWorkType);
        parmas.setDeleted(false);
        parmas.setClassSchedule(classSchedule);
        // Files are attached only when the list is non-empty; otherwise the field stays null.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            parmas.setFiles(selectedFiles);
        }
        updateHomeWorkCall = SmartSchoolApp.getInstance().getApi().updateHomeWork(parmas);
        updateHomeWorkCall.enqueue(new Callback<PostHomeWorkModel>() {
            @Override
            public void onResponse(Call<PostHomeWorkModel> call, Response<PostHomeWorkModel> response) {
                // Progress hides before the body is read, so every outcome of a received response
                // clears it.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response with status false keeps the screen open and
                        // shows the server's message.
                        if (response.body().isStatus()) {
                            Toast.makeText(HomeWorkDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent("refresh_prev_homework");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            finish();
                        } else {
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        // 'update_homework' is the key onReload matches to send this request
                        // again.
                        APIError error = APIError.parseError(response, HomeWorkDetailsActivity.this, "update_homework");
                        Utility.showSnackBar(rvStudents, error.message());
                    }

                } catch (Exception ex) {
                    // Any exception while reading the body, a null body included, gives the
                    // generic error snackbar.
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PostHomeWorkModel> call, Throwable t) {
                // A cancelled call leaves the progress indicator as it is and shows nothing.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.showSnackBar(rvStudents, "Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Handles three kinds of result by request code: recognized speech, a reload request carrying
     * an 'api' name, and new attachments from MyFileCameraActivity. Each is ignored unless it is
     * RESULT_OK with data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Spoken text goes into the title when it has focus, otherwise into the rich-text
                // editor. The first result is the recognizer's most confident one; existing text
                // gets a space before it, so 'Read chapter' plus 'five' gives 'Read chapter five',
                // and the caret moves to the end.
                if (etTitle.hasFocus()) {
                    String speechString = etTitle.getText().toString();
                    if (speechString.isEmpty()) {
                        etTitle.setText(result.get(0));
                    } else {
                        etTitle.setText(speechString + " " + result.get(0));
                    }
                    etTitle.setSelection(etTitle.getText().toString().length());
                } else {
                    String speechString = mEditText.getText().toString();
                    if (speechString.isEmpty()) {
                        mEditText.setText(result.get(0));
                    } else {
                        mEditText.setText(speechString + " " + result.get(0));
                    }
                    mEditText.setSelection(mEditText.getText().toString().length());
                }
            }
        } else if (requestCode == 285) {
            // Request code 285 returns the name of the request to repeat in its 'api' extra, which
            // onReload maps back to a call.
            if (resultCode == RESULT_OK && data != null) {
                String api = data.getStringExtra("api");
                onReload(api);
            }
        } else if (requestCode == CONTENT_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                // New attachments are appended to selectedFiles, so earlier picks and the
                // homework's files stay, and the whole list is shown again in a fresh adapter.
                if (selectedFiles == null) {
                    selectedFiles = new ArrayList<>();
                }
                selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));

                linearAttachments.setVisibility(View.VISIBLE);
                // Edit mode uses FilesAdapter and other modes NewFilesAdapter, matching setUpData,
                // so removeUploadItem and the download receiver find the adapter type they expect.
                if (action != null && action.equals(EDIT)) {
                    recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                    filesAdapter = new FilesAdapter(this);
                    recyclerviewAttachments.setAdapter(filesAdapter);
                    filesAdapter.addItem(selectedFiles);
                } else {
                    recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                    filesAdapters = new NewFilesAdapter(this);
                    recyclerviewAttachments.setAdapter(filesAdapters);
                    filesAdapters.addItem(selectedFiles);
                }
            }
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    // Repeats the request named by the error screen.
    private void onReload(String api) {
        Log.e("OnReload", "Add Schedule");
        // Keys match those the picker and the update pass to APIError.parseError; any other key
        // does nothing.
        switch (api) {
            case "student_list":
                getStudentListDialog();
                break;

            case "update_homework":
                UpdateHomeWork();
                break;
        }
    }

    /**
     * Takes a removed attachment. In edit mode it also leaves selectedFiles through List.remove,
     * matched by FilesBean.equals, so it is not sent. The section hides once FilesAdapter has no
     * rows; NewFilesAdapter's count is not checked.
     */
    public void removeUploadItem(FilesBean bean) {
        if (action != null && action.equals(EDIT)) {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                selectedFiles.remove(bean);
            }
        }
        if (filesAdapter != null && filesAdapter.getItemCount() == 0) {
            linearAttachments.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_PERMISSION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.camera_permsiion_granted), Toast.LENGTH_LONG).show();
                startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
            } else {
                Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads each student's submission record for this homework and splits the records between the
     * pending and submitted grids. It runs from onCreate and from onResume, so coming back from a
     * submission's details shows fresh statuses.
     */
    private void studentApiCall() {
        Utility.showProgress(this, getString(R.string.processing));

        // Query arguments: the homework id, the admin's school and school year, and the staff id
        // stored on the homework's schedule.
        studentcall = SmartSchoolApp.getInstance().getApi().submittedhomeworkdetailsbyteacher(entity.getId(),SmartSchoolApp.getInstance().getAdmin().getSchoolId(),SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),entity.getClassSchedule().getStaffId());
        studentcall.enqueue(new Callback<SubmittedHomeworkDetailsbyTeacherResponse>() {
            @Override
            public void onResponse(Call<SubmittedHomeworkDetailsbyTeacherResponse> call, Response<SubmittedHomeworkDetailsbyTeacherResponse> response) {
                // Progress hides first for any received response.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            studentListBean = response.body().getResult();
                            // An empty result with status true leaves whatever the grids showed
                            // before.
                            if (studentListBean != null && studentListBean.size() > 0) {
                                initaitedStudentListBean = new ArrayList<>();
                                submittedStudentListBean = new ArrayList<>();
                                for (int i=0;i<studentListBean.size();i++){
                                 // INITIATED and REJECTED, in any letter case, count as pending;
                                 // any other status counts as submitted. Example: statuses
                                 // SUBMITTED, initiated, REJECTED give one submitted and two
                                 // pending records. A null status throws and is handled by the
                                 // catch below.
                                 if(studentListBean.get(i).getHwSubmitStatus().equalsIgnoreCase("INITIATED")|| studentListBean.get(i).getHwSubmitStatus().equalsIgnoreCase("REJECTED")){
                                     initaitedStudentListBean.add(studentListBean.get(i));
                                 }else{
                                     submittedStudentListBean.add(studentListBean.get(i));
                                 }
                                }
                                // Both grids get new adapters on each load, so no rows from an
                                // earlier load remain.
                                submittedstudentsadapter= new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                                recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);
                                submittedstudentsadapter.addItem(submittedStudentListBean);

                                pendingStudentsadapter= new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                                recyclerPendding_Student.setAdapter(pendingStudentsadapter);
                                pendingStudentsadapter.addItem(initaitedStudentListBean);

                            }
                        } else {
                            // A false status swaps in empty adapters, but only for grids that
                            // already had one, which clears rows from an earlier load.
                            if(submittedstudentsadapter!=null){
                                submittedstudentsadapter= new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                                recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);
                            }
                            if(pendingStudentsadapter!=null){
                                pendingStudentsadapter= new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                                recyclerPendding_Student.setAdapter(pendingStudentsadapter);
                            }
                        }
                    } else {
                        // HTTP errors go to the shared error display with the parsed message.
                        APIError error = APIError.parseError(response, HomeWorkDetailsActivity.this, "teacher_class_schedule");
                        Utility.error(HomeWorkDetailsActivity.this, error.message());
                    }

                } catch (Exception ex) {
                    // An exception also hides progress and clears existing grids the same way as a
                    // false status.
                    Utility.hideProgress();
                    if(submittedstudentsadapter!=null){
                        submittedstudentsadapter= new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                        recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);
                    }
                    if(pendingStudentsadapter!=null){
                        pendingStudentsadapter= new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                        recyclerPendding_Student.setAdapter(pendingStudentsadapter);
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubmittedHomeworkDetailsbyTeacherResponse> call, Throwable t) {
                // On network failure progress hides and existing grids are cleared; a cancelled
                // call changes nothing.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    if(submittedstudentsadapter!=null){
                        submittedstudentsadapter= new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                        recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);
                    }
                    if(pendingStudentsadapter!=null){
                        pendingStudentsadapter= new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                        recyclerPendding_Student.setAdapter(pendingStudentsadapter);
                    }
                }
            }
        });

    }

    /**
     * Opens one student's submission in view mode with a custom enter and leave animation;
     * onResume reloads the grids on return. A null bean does nothing.
     */
    public void submittedStudentDetailsActivity(SubmittedHomeworkDetailsbyTeacherBean bean) {
        if (bean != null) {
            Intent intent = new Intent(this, StudentAssigmentDetailsActivity.class);
            intent.putExtra(ACTION, VIEW);
            intent.putExtra(OBJECT, bean);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    /**
     * Request body for the update call. UpdateHomeWork fills id, title, creator, assignment HTML,
     * dates, status, score, type, the deleted flag, the schedule and, when present, files and
     * students; it never sets the project fields or the created and updated stamps, which stay
     * null.
     */
    public static class UpdateHomeWorkParmas {
        private String createdBy;
        private String createdOn;
        private String hwAssignedDate;
        private String hwAssignment;
        private String hwScore;
        private String hwSubmitDate;
        private String hwSubmitStatus;
        private String id;
        private boolean isDeleted;
        private String projectAssignedDate;
        private String homeWorkType;
        private String projectAssignment;
        private String projectMarks;
        private String projectSubmitDate;
        private String projectSubmitStatus;
        private String updatedOn;
        private String updatedBy;
        private List<FilesBean> files;
        private List<String> studentList;
        private Classschedule classSchedule;
        private String title;

        /**
         * Lists every field as name=value, calling the nested schedule's own toString for that
         * part.
         */
        @Override
        public String toString() {
            return "HomeWorkDetailsActivity.UpdateHomeWorkParmas(createdBy=" + this.getCreatedBy() + ", createdOn=" + this.getCreatedOn() + ", hwAssignedDate=" + this.getHwAssignedDate() + ", hwAssignment=" + this.getHwAssignment() + ", hwScore=" + this.getHwScore() + ", hwSubmitDate=" + this.getHwSubmitDate() + ", hwSubmitStatus=" + this.getHwSubmitStatus() + ", id=" + this.getId() + ", isDeleted=" + this.isDeleted() + ", projectAssignedDate=" + this.getProjectAssignedDate() + ", homeWorkType=" + this.getHomeWorkType() + ", projectAssignment=" + this.getProjectAssignment() + ", projectMarks=" + this.getProjectMarks() + ", projectSubmitDate=" + this.getProjectSubmitDate() + ", projectSubmitStatus=" + this.getProjectSubmitStatus() + ", updatedOn=" + this.getUpdatedOn() + ", updatedBy=" + this.getUpdatedBy() + ", files=" + this.getFiles() + ", studentList=" + this.getStudentList() + ", classSchedule=" + this.getClassSchedule() + ", title=" + this.getTitle() + ")";
        }

        public String getCreatedBy() {
            return this.createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedOn() {
            return this.createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getHwAssignedDate() {
            return this.hwAssignedDate;
        }

        public void setHwAssignedDate(String hwAssignedDate) {
            this.hwAssignedDate = hwAssignedDate;
        }

        public String getHwAssignment() {
            return this.hwAssignment;
        }

        public void setHwAssignment(String hwAssignment) {
            this.hwAssignment = hwAssignment;
        }

        public String getHwScore() {
            return this.hwScore;
        }

        public void setHwScore(String hwScore) {
            this.hwScore = hwScore;
        }

        public String getHwSubmitDate() {
            return this.hwSubmitDate;
        }

        public void setHwSubmitDate(String hwSubmitDate) {
            this.hwSubmitDate = hwSubmitDate;
        }

        public String getHwSubmitStatus() {
            return this.hwSubmitStatus;
        }

        public void setHwSubmitStatus(String hwSubmitStatus) {
            this.hwSubmitStatus = hwSubmitStatus;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isDeleted() {
            return this.isDeleted;
        }

        public void setDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getProjectAssignedDate() {
            return this.projectAssignedDate;
        }

        public void setProjectAssignedDate(String projectAssignedDate) {
            this.projectAssignedDate = projectAssignedDate;
        }

        public String getHomeWorkType() {
            return this.homeWorkType;
        }

        public void setHomeWorkType(String homeWorkType) {
            this.homeWorkType = homeWorkType;
        }

        public String getProjectAssignment() {
            return this.projectAssignment;
        }

        public void setProjectAssignment(String projectAssignment) {
            this.projectAssignment = projectAssignment;
        }

        public String getProjectMarks() {
            return this.projectMarks;
        }

        public void setProjectMarks(String projectMarks) {
            this.projectMarks = projectMarks;
        }

        public String getProjectSubmitDate() {
            return this.projectSubmitDate;
        }

        public void setProjectSubmitDate(String projectSubmitDate) {
            this.projectSubmitDate = projectSubmitDate;
        }

        public String getProjectSubmitStatus() {
            return this.projectSubmitStatus;
        }

        public void setProjectSubmitStatus(String projectSubmitStatus) {
            this.projectSubmitStatus = projectSubmitStatus;
        }

        public String getUpdatedOn() {
            return this.updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public String getUpdatedBy() {
            return this.updatedBy;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public List<FilesBean> getFiles() {
            return this.files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public List<String> getStudentList() {
            return this.studentList;
        }

        public void setStudentList(List<String> studentList) {
            this.studentList = studentList;
        }

        public HomeWorkDetailsActivity.UpdateHomeWorkParmas.Classschedule getClassSchedule() {
            return this.classSchedule;
        }

        public void setClassSchedule(HomeWorkDetailsActivity.UpdateHomeWorkParmas.Classschedule classSchedule) {
            this.classSchedule = classSchedule;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Lets equals check in both directions: a subclass that overrides this can refuse equality
         * with a plain instance, which keeps equals symmetric.
         */
        protected boolean canEqual(Object other) {
            return other instanceof HomeWorkDetailsActivity.UpdateHomeWorkParmas;
        }

        /**
         * Field-by-field equality in declaration order, with two nulls counting as equal and lists
         * compared element by element through List.equals; the first mismatch returns false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof HomeWorkDetailsActivity.UpdateHomeWorkParmas)) {
                return false;
            }
            HomeWorkDetailsActivity.UpdateHomeWorkParmas other = (HomeWorkDetailsActivity.UpdateHomeWorkParmas) o;
            if (!other.canEqual(this)) {
                return false;
            }
            Object thisValue = this.getCreatedBy();
            Object otherValue = other.getCreatedBy();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getCreatedOn();
            otherValue = other.getCreatedOn();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getHwAssignedDate();
            otherValue = other.getHwAssignedDate();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getHwAssignment();
            otherValue = other.getHwAssignment();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getHwScore();
            otherValue = other.getHwScore();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getHwSubmitDate();
            otherValue = other.getHwSubmitDate();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getHwSubmitStatus();
            otherValue = other.getHwSubmitStatus();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getId();
            otherValue = other.getId();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            if (this.isDeleted() != other.isDeleted()) {
                return false;
            }
            thisValue = this.getProjectAssignedDate();
            otherValue = other.getProjectAssignedDate();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getHomeWorkType();
            otherValue = other.getHomeWorkType();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getProjectAssignment();
            otherValue = other.getProjectAssignment();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getProjectMarks();
            otherValue = other.getProjectMarks();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getProjectSubmitDate();
            otherValue = other.getProjectSubmitDate();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getProjectSubmitStatus();
            otherValue = other.getProjectSubmitStatus();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getUpdatedOn();
            otherValue = other.getUpdatedOn();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getUpdatedBy();
            otherValue = other.getUpdatedBy();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getFiles();
            otherValue = other.getFiles();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getStudentList();
            otherValue = other.getStudentList();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getClassSchedule();
            otherValue = other.getClassSchedule();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            thisValue = this.getTitle();
            otherValue = other.getTitle();
            if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                return false;
            }
            return true;
        }

        /**
         * Folds each field in the same order as equals: multiply by 59, then add the field's hash,
         * 43 for null, or 79 or 97 for the deleted flag. From a start of 1, a null createdBy gives
         * 59 + 43 = 102 and a null createdOn then 102 * 59 + 43 = 6061; int overflow simply wraps.
         */
        @Override
        public int hashCode() {
            int result = 1;
            Object value = this.getCreatedBy();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getCreatedOn();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getHwAssignedDate();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getHwAssignment();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getHwScore();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getHwSubmitDate();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getHwSubmitStatus();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getId();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            result = result * 59 + (this.isDeleted() ? 79 : 97);
            value = this.getProjectAssignedDate();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getHomeWorkType();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getProjectAssignment();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getProjectMarks();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getProjectSubmitDate();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getProjectSubmitStatus();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getUpdatedOn();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getUpdatedBy();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getFiles();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getStudentList();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getClassSchedule();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            value = this.getTitle();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            return result;
        }

        /**
         * Schedule part of the request. UpdateHomeWork sets course name, creator, grade, section,
         * school, year, staff details, period and the deleted flag; course code, both ids, created
         * and updated stamps, week day, profile picture and secondary staff stay null.
         */
        public static class Classschedule {
            private String courseCode;
            private String gradeId;
            private String courseName;
            private String createdBy;
            private String createdOn;
            private String id;
            private boolean isDeleted;
            private String scheduleId;
            private String schoolId;
            private String schoolYear;
            private String sectionId;
            private String staffEmailId;
            private String staffFirstName;
            private String staffId;
            private String staffLastName;
            private String staffMobileNo;
            private String staffProfilePic;
            private String updatedBy;
            private String updatedOn;
            private String weekDay;
            private PeriodsBean period;
            /**
             * Typed with PostHomeWorkModel's nested staff bean, so both models share that element
             * type.
             */
            private List<PostHomeWorkModel.ResultBean.Classschedule.SecondaryStaffDetailsBean> secondaryStaffDetailsList;
            @Override
            public String toString() {
                return "HomeWorkDetailsActivity.UpdateHomeWorkParmas.Classschedule(courseCode=" + this.getCourseCode() + ", gradeId=" + this.getGradeId() + ", courseName=" + this.getCourseName() + ", createdBy=" + this.getCreatedBy() + ", createdOn=" + this.getCreatedOn() + ", id=" + this.getId() + ", isDeleted=" + this.isDeleted() + ", scheduleId=" + this.getScheduleId() + ", schoolId=" + this.getSchoolId() + ", schoolYear=" + this.getSchoolYear() + ", sectionId=" + this.getSectionId() + ", staffEmailId=" + this.getStaffEmailId() + ", staffFirstName=" + this.getStaffFirstName() + ", staffId=" + this.getStaffId() + ", staffLastName=" + this.getStaffLastName() + ", staffMobileNo=" + this.getStaffMobileNo() + ", staffProfilePic=" + this.getStaffProfilePic() + ", updatedBy=" + this.getUpdatedBy() + ", updatedOn=" + this.getUpdatedOn() + ", weekDay=" + this.getWeekDay() + ", period=" + this.getPeriod() + ", secondaryStaffDetailsList=" + this.getSecondaryStaffDetailsList() + ")";
            }

            public String getCourseCode() {
                return this.courseCode;
            }

            public void setCourseCode(String courseCode) {
                this.courseCode = courseCode;
            }

            public String getGradeId() {
                return this.gradeId;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }

            public String getCourseName() {
                return this.courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCreatedBy() {
                return this.createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getCreatedOn() {
                return this.createdOn;
            }

            public void setCreatedOn(String createdOn) {
                this.createdOn = createdOn;
            }

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isDeleted() {
                return this.isDeleted;
            }

            public void setDeleted(boolean isDeleted) {
                this.isDeleted = isDeleted;
            }

            public String getScheduleId() {
                return this.scheduleId;
            }

            public void setScheduleId(String scheduleId) {
                this.scheduleId = scheduleId;
            }

            public String getSchoolId() {
                return this.schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getSchoolYear() {
                return this.schoolYear;
            }

            public void setSchoolYear(String schoolYear) {
                this.schoolYear = schoolYear;
            }

            public String getSectionId() {
                return this.sectionId;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }

            public String getStaffEmailId() {
                return this.staffEmailId;
            }

            public void setStaffEmailId(String staffEmailId) {
                this.staffEmailId = staffEmailId;
            }

            public String getStaffFirstName() {
                return this.staffFirstName;
            }

            public void setStaffFirstName(String staffFirstName) {
                this.staffFirstName = staffFirstName;
            }

            public String getStaffId() {
                return this.staffId;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public String getStaffLastName() {
                return this.staffLastName;
            }

            public void setStaffLastName(String staffLastName) {
                this.staffLastName = staffLastName;
            }

            public String getStaffMobileNo() {
                return this.staffMobileNo;
            }

            public void setStaffMobileNo(String staffMobileNo) {
                this.staffMobileNo = staffMobileNo;
            }

            public String getStaffProfilePic() {
                return this.staffProfilePic;
            }

            public void setStaffProfilePic(String staffProfilePic) {
                this.staffProfilePic = staffProfilePic;
            }

            public String getUpdatedBy() {
                return this.updatedBy;
            }

            public void setUpdatedBy(String updatedBy) {
                this.updatedBy = updatedBy;
            }

            public String getUpdatedOn() {
                return this.updatedOn;
            }

            public void setUpdatedOn(String updatedOn) {
                this.updatedOn = updatedOn;
            }

            public String getWeekDay() {
                return this.weekDay;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }

            public PeriodsBean getPeriod() {
                return this.period;
            }

            public void setPeriod(PeriodsBean period) {
                this.period = period;
            }

            public List<PostHomeWorkModel.ResultBean.Classschedule.SecondaryStaffDetailsBean> getSecondaryStaffDetailsList() {
                return this.secondaryStaffDetailsList;
            }

            public void setSecondaryStaffDetailsList(List<PostHomeWorkModel.ResultBean.Classschedule.SecondaryStaffDetailsBean> secondaryStaffDetailsList) {
                this.secondaryStaffDetailsList = secondaryStaffDetailsList;
            }

            /**
             * Same role as the outer canEqual, keeping schedule equality symmetric.
             */
            protected boolean canEqual(Object other) {
                return other instanceof HomeWorkDetailsActivity.UpdateHomeWorkParmas.Classschedule;
            }

            /**
             * Same null-aware field pattern as the outer equals; period equality rests on
             * PeriodsBean.equals and the staff list on List.equals.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof HomeWorkDetailsActivity.UpdateHomeWorkParmas.Classschedule)) {
                    return false;
                }
                HomeWorkDetailsActivity.UpdateHomeWorkParmas.Classschedule other = (HomeWorkDetailsActivity.UpdateHomeWorkParmas.Classschedule) o;
                if (!other.canEqual(this)) {
                    return false;
                }
                Object thisValue = this.getCourseCode();
                Object otherValue = other.getCourseCode();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getGradeId();
                otherValue = other.getGradeId();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getCourseName();
                otherValue = other.getCourseName();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getCreatedBy();
                otherValue = other.getCreatedBy();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getCreatedOn();
                otherValue = other.getCreatedOn();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getId();
                otherValue = other.getId();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                if (this.isDeleted() != other.isDeleted()) {
                    return false;
                }
                thisValue = this.getScheduleId();
                otherValue = other.getScheduleId();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getSchoolId();
                otherValue = other.getSchoolId();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getSchoolYear();
                otherValue = other.getSchoolYear();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getSectionId();
                otherValue = other.getSectionId();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getStaffEmailId();
                otherValue = other.getStaffEmailId();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getStaffFirstName();
                otherValue = other.getStaffFirstName();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getStaffId();
                otherValue = other.getStaffId();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getStaffLastName();
                otherValue = other.getStaffLastName();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getStaffMobileNo();
                otherValue = other.getStaffMobileNo();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getStaffProfilePic();
                otherValue = other.getStaffProfilePic();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getUpdatedBy();
                otherValue = other.getUpdatedBy();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getUpdatedOn();
                otherValue = other.getUpdatedOn();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getWeekDay();
                otherValue = other.getWeekDay();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getPeriod();
                otherValue = other.getPeriod();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                thisValue = this.getSecondaryStaffDetailsList();
                otherValue = other.getSecondaryStaffDetailsList();
                if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
                    return false;
                }
                return true;
            }

            /**
             * Same multiply-by-59 fold as the outer hashCode over these fields, so equal schedules
             * hash alike and feed the same value into the outer hash.
             */
            @Override
            public int hashCode() {
                int result = 1;
                Object value = this.getCourseCode();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getGradeId();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getCourseName();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getCreatedBy();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getCreatedOn();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getId();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                result = result * 59 + (this.isDeleted() ? 79 : 97);
                value = this.getScheduleId();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getSchoolId();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getSchoolYear();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getSectionId();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getStaffEmailId();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getStaffFirstName();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getStaffId();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getStaffLastName();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getStaffMobileNo();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getStaffProfilePic();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getUpdatedBy();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getUpdatedOn();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getWeekDay();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getPeriod();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                value = this.getSecondaryStaffDetailsList();
                result = result * 59 + (value == null ? 43 : value.hashCode());
                return result;
            }

        }
    }
    /**
     * Reloads submissions each time the screen comes back to the foreground, including right after
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        studentApiCall();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }

}
