/*
 * Lets a school staff member compose a school-wide event and send it to the server, either as a
 * new event or as an update to an event passed in the launching intent. The event has a date,
 * start and end time, a repeat period with an optional expiry, a title, a rich-text body, an
 * override flag and attachments. onCreate binds the views and builds the header and the rich-text
 * toolbar, then Init fetches the grade list and pre-fills the form when an event object is
 * supplied. Pickers and the repeat dropdown write their choices into text views, and the submit
 * click checks those texts against their placeholder strings before createSchoolEvent or
 * editClassActivity builds a SchoolChannelInfoBean from them. Attachments picked here collect in
 * selectedFiles, while an edited event's existing attachments sit in updatedFiles until an update
 * merges them. Both date pickers share one Calendar, so a chosen start date becomes the earliest
 * date the expiry picker accepts.
 */
package ca.elvenix.SmartSchool.schoolevents.create;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.View;
import android.view.ViewTreeObserver;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.camera.MyFileCameraActivity;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.SchoolChannelResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.FileModel;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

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
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers pass the ACTION and OBJECT extras; the update path is taken only when ACTION equals EDIT
 * and OBJECT holds an event, otherwise submitting creates a new event.
 */
public class CreateSchoolEventActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 10;
    /**
     * Intent extra keys read in Init: ACTION gives the mode string and OBJECT the serialized event
     * to pre-fill.
     */
    public static final String ACTION = "action";
    public static final String OBJECT = "object";

    /**
     * CAMERA_REQUEST_CODE tags the runtime camera permission request; CONTENT_REQUEST tags the
     * camera-mode launch of MyFileCameraActivity, whose result onActivityResult merges the same
     * way as a gallery pick.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    private static final int CONTENT_REQUEST = 1337;
    /**
     * REPEAT is the selector passed to show_drop_down_to_select_option, and EDIT is the ACTION
     * value that routes submit to editClassActivity.
     */
    public static final String REPEAT = "repeat";
    public static final String EDIT = "edit";
    public static final String CLASS = "class";
    public static final String GRADE = "grade";
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    @BindView(R.id.date_img)
    ImageView dateImg;
    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.linear_start)
    RelativeLayout linearStart;
    @BindView(R.id.end_img)
    ImageView endImg;
    @BindView(R.id.repeat_img)
    ImageView repeatImg;
    @BindView(R.id.linear_repeat)
    RelativeLayout linearRepeat;
    @BindView(R.id.linear_expire)
    RelativeLayout linearExpire;
    @BindView(R.id.txt_Date)
    TextView txtDate;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;
    @BindView(R.id.txt_expire)
    TextView txtExpire;
    @BindView(R.id.expire_img)
    ImageView expireImg;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.iv_camera_AttachFile)
    ImageView ivCameraAttachFile;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    /**
     * Attachments added in this session; each picker result is appended, so repeated picks
     * accumulate, and the list is sent as is when creating.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> repeatList = new ArrayList<>();

    /**
     * The event loaded from the OBJECT extra, non-null only when editing; its id, creator,
     * creation time, repeat id and type are copied into the update payload.
     */
    SchoolChannelInfoBean bean;
    private ListPopupWindow listPopupWindow;
    /**
     * Result of the grade list request; the repeat dropdown opens only while this holds at least
     * one entry, so a failed or empty fetch leaves the repeat value at its default.
     */
    private List<GradeBean> teacherBeans;
    private Call<GradeListResponse> call;
    private Call<SchoolChannelResponse> createClassActivityCall;
    private Call<SchoolChannelResponse> updateNotificationCall;
    /**
     * Rebuilt on every update as the remaining existing attachment paths followed by
     * selectedFiles, then sent as the event's file list.
     */
    List<FilesBean> files = new ArrayList<>();
    /**
     * Shared by all pickers: time pickers open at its hour and minute, setDate and setExpireDate
     * overwrite its date fields, and its current value is the expiry picker's minimum.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the ACTION extra; only the value EDIT, together with a loaded bean, sends the form as
     * an update.
     */
    String type;
    private AREditText mEditText;
    private IARE_Toolbar mToolbar;
    /**
     * Set by the toolbar scroll listener and by the arrow click; it decides whether the next arrow
     * tap scrolls back to the start or forward to the end.
     */
    private boolean scrollerAtEnd;
    private FilesAdapter filesAdapter;
    private Handler mUploadAttachmentshandler = new Handler();
    /**
     * Separate list holding the edited event's existing attachments, so removals here leave the
     * list inside bean untouched; only the file paths of what remains go to the server.
     */
    private List<FilesBean> updatedFiles = new ArrayList<>();
    private File output = null;
    /**
     * Mirrors chk_override and is copied into both payloads; it changes only when the checkbox is
     * toggled, so an edited event starts from false whatever it held before.
     */
    private boolean override;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind must run before setHeaderInfo, which uses the bound
        // toolbar. initToolbar must run before Init, because Init calls mEditText.fromHtml and
        // mEditText is assigned only in initToolbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_school_events);
        ButterKnife.bind(this);
        setHeaderInfo();
        initToolbar();
        chk_override.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                override =isChecked;
            }
        });
        Init();

    }

    @BindView(R.id.chk_override)
    CheckBox chk_override;


    private void Init() {


        // The grade request runs asynchronously, so pre-filling below proceeds without waiting for
        // it.
        ApiCall();
        // Starts at the same DONOTREPEAT value the dropdown uses to hide the expiry row, so a new
        // event defaults to a single day whose end date equals its start date.
        txtRepeat.setText("DONOTREPEAT");
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        // Pre-filling needs both extras and a non-null event; without an event the activity stays
        // in create mode even if ACTION says EDIT.
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra(ACTION);
            bean = (SchoolChannelInfoBean) getIntent().getSerializableExtra(OBJECT);
            if(bean !=null) {
                // The stored yyyy-MM-dd date is shown as dd MMM yyyy, the same format the submit
                // methods convert back from before sending.
                txtDate.setText(DateFunction.ConvertDate(bean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                txtStart.setText(bean.getEventNotificationStartTime());
                txtEnd.setText(bean.getEventNotificationEndTime());
                // Seeds myCalendar so the pickers open on the stored date. Splitting on "-" yields
                // year, month and day, and the month is reduced by one because Calendar months
                // start at zero, so a month part of 03 becomes index 2.
                if(bean.getEventNotificationStartDate() !=null && bean.getEventNotificationStartDate().contains("-")) {
                    myCalendar.set(Calendar.YEAR, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[0]));
                    myCalendar.set(Calendar.MONTH, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[1]) - 1);
                    myCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[2]));
                }
                // Expiry data is applied only when an end date exists. A period that is present
                // but empty hides the expiry row; any other period, null included, shows it and
                // copies the period and end date into the form.
                if (bean.getEventNotificationEndDate() != null) {
                    if (bean.getTimePeriod() !=null && bean.getTimePeriod().isEmpty()) {
                        linearExpire.setVisibility(View.GONE);
                    } else {
                        linearExpire.setVisibility(View.VISIBLE);
                        txtRepeat.setText(bean.getTimePeriod());
                        txtExpire.setText(DateFunction.ConvertDate(bean.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                    }
                }
                title.setText(bean.getEventNotificationShortMessage());
                // Loads the stored HTML body into the rich editor and relabels the submit button
                // for an update.
                mEditText.fromHtml(bean.getEventNotificationLongMessage());
                sendfeedback.setText(getString(R.string.update));
                // Existing attachments are shown only when the event has at least one; they are
                // copied into updatedFiles so the adapter and later removals work on that list.
                if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    filesAdapter = new FilesAdapter(this);
                    rvAttachments.setAdapter(filesAdapter);
                    updatedFiles.clear();
                    updatedFiles.addAll(bean.getFiles());
                    filesAdapter.addItem(updatedFiles);
                    if (updatedFiles.size() > 0) {
                        llAttachments.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }
    /**
     * Registers fourteen formatting items on the rich-text toolbar in the order they appear, from
     * text styles through block styles, link, sub/superscript and alignment. It then links the
     * toolbar to the editor.
     */
    private void initToolbar() {
        mToolbar = (IARE_Toolbar) findViewById(R.id.areToolbar);

        ARE_ToolItem_Bold fontBold = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic fontItalic = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline fontUnderline = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough fontStrikethrough = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Quote blockQuote = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber listNumber = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet listBullet = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr hr = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link link = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript subscript = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript superscript = new ARE_ToolItem_Superscript();
        ARE_ToolItem_AlignmentLeft alignmentLeft = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter alignmentCenter = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight alignmentRight = new ARE_ToolItem_AlignmentRight();
        new ARE_ToolItem_Image();
        new ARE_ToolItem_Video();
        new ARE_ToolItem_At();

        mToolbar.addToolbarItem(fontBold);
        mToolbar.addToolbarItem(fontItalic);
        mToolbar.addToolbarItem(fontUnderline);
        mToolbar.addToolbarItem(fontStrikethrough);

        mToolbar.addToolbarItem(blockQuote);
        mToolbar.addToolbarItem(listNumber);
        mToolbar.addToolbarItem(listBullet);
        mToolbar.addToolbarItem(hr);

        mToolbar.addToolbarItem(link);

        mToolbar.addToolbarItem(subscript);
        mToolbar.addToolbarItem(superscript);

        mToolbar.addToolbarItem(alignmentLeft);
        mToolbar.addToolbarItem(alignmentCenter);
        mToolbar.addToolbarItem(alignmentRight);


        mEditText =  findViewById(R.id.arEditText);
        mEditText.setToolbar(mToolbar);


        initToolbarArrow();
    }

    private void initToolbarArrow() {

        final ImageView imageView =  findViewById(R.id.arrow);

        if (mToolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) mToolbar).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Compares the visible right edge with the content width: with width 400,
                    // content 1000 and scrollX 600, the sum 1000 is not below 1000, so the toolbar
                    // is at its end and the arrow flips to point left.
                    int scrollX = ((ARE_ToolbarDefault) mToolbar).getScrollX();
                    int viewWidth = ((ARE_ToolbarDefault) mToolbar).getWidth();
                    int childWidth = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                    if (scrollX + viewWidth < childWidth) {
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
            public void onClick(View view) {
                // At the end, a scroll by -Integer.MAX_VALUE goes back to the start; otherwise,
                // scrolling by the full content width reaches the end. The flag is set at once
                // instead of waiting for the scroll listener.
                if (scrollerAtEnd) {
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
                    scrollerAtEnd = false;
                } else {
                    int childWidth = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(childWidth, 0);
                    scrollerAtEnd = true;
                }
            }
        });
    }

    private void setHtml() {
        String html = "<p style=\"text-align: center;\"><strong>New Feature in 0.1.2</strong></p>\n" +
                "<p style=\"text-align: center;\">&nbsp;</p>\n" +
                "<p style=\"text-align: left;\"><span style=\"color: #3366ff;\">In this release, you have a new usage with ARE.</span></p>\n" +
                "<p style=\"text-align: left;\">&nbsp;</p>\n" +
                "<p style=\"text-align: left;\"><span style=\"color: #3366ff;\">AREditText + ARE_Toolbar, you are now able to control the position of the input area and where to put the toolbar at and, what ToolItems you'd like to have in the toolbar. </span></p>\n" +
                "<p style=\"text-align: left;\">&nbsp;</p>\n" +
                "<p style=\"text-align: left;\"><span style=\"color: #3366ff;\">You can not only define the Toolbar (and it's style), you can also add your own ARE_ToolItem with your style into ARE.</span></p>\n" +
                "<p style=\"text-align: left;\">&nbsp;</p>\n" +
                "<p style=\"text-align: left;\"><span style=\"color: #ff00ff;\"><em><strong>Why not give it a try now?</strong></em></span></p>";


        mEditText.fromHtml(html);


    }

    /**
     * Titles the action bar with the admin's school name and school year, shows a small subtitle
     * and enables the up arrow, which onSupportNavigateUp turns into onBackPressed.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.create_school_events) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Finishes with a slide-in-left, slide-out-right transition instead of the default one.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }


    @OnClick({R.id.iv_SpeechToText, R.id.linear_date, R.id.linear_start, R.id.linear_end, R.id.sendfeedback,
            R.id.linear_expire, R.id.linear_repeat, R.id.iv_camera_AttachFile, R.id.img_attachment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_AttachFile:
                // From Android M on, the camera permission is checked at runtime; when it is
                // denied, this tap only requests it and does not open the camera screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(CreateSchoolEventActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        Intent camera = new Intent(this, MyFileCameraActivity.class);
                        camera.putExtra("CAMERA_FILE", "CAMERA_FILE");
                        startActivityForResult(camera, CONTENT_REQUEST);
                    }

                } else {
                    Intent camera = new Intent(this, MyFileCameraActivity.class);
                    camera.putExtra("CAMERA_FILE", "CAMERA_FILE");
                    startActivityForResult(camera, CONTENT_REQUEST);
                }
                break;
            // The same camera activity is opened in gallery mode, and its result comes back under
            // FILE_SELECT.
            case R.id.img_attachment:
                Intent camera = new Intent(this, MyFileCameraActivity.class);
                camera.putExtra("GALLERY_FILE", "GALLERY_FILE");
                startActivityForResult(camera, App_Constants.FILE_SELECT);
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
            case R.id.linear_date:
                // The minimum is one second before now, so today stays selectable while earlier
                // days are disabled.
                Date date = new Date(System.currentTimeMillis() - 1000);
                setDate("d MMM yyyy", date.getTime());
                break;
            case R.id.linear_start:
                setStartDate();
                break;
            case R.id.linear_end:
                setEndTime();
                break;
            // The date built here is passed on, but setExpireDate takes its minimum from
            // myCalendar, which holds the chosen start date.
            case R.id.linear_expire:
                Date date1 = new Date(System.currentTimeMillis() - 1000);
                setExpireDate("d MMM yyyy", date1.getTime());
                break;
            case R.id.linear_repeat:
                show_drop_down_to_select_option(linearRepeat, REPEAT);
                break;
            // Checks run in order and the first failure shows a snackbar and stops. Unset fields
            // are detected by their text still equalling the placeholder string resource.
            case R.id.sendfeedback:
                if (txtDate.getText().toString().equalsIgnoreCase(getString(R.string.date_label))) {
                    Utility.showSnackBar(title, getString(R.string.please_select_date));
                } else if (txtStart.getText().toString().equalsIgnoreCase(getString(R.string.select_time_from))) {
                    Utility.showSnackBar(title, getString(R.string.please_select_time_from));
                } else if (txtEnd.getText().toString().equalsIgnoreCase(getString(R.string.select_time_to))) {
                    Utility.showSnackBar(title, getString(R.string.please_select_time_to));
                } else if (!txtStart.getText().toString().isEmpty() && !txtEnd.getText().toString().isEmpty() && Time.valueOf(txtStart.getText().toString()).after(Time.valueOf(txtEnd.getText().toString()))) {
                    Utility.showSnackBar(title, getString(R.string.end_time_must_be_higher_start));
                } else if (txtRepeat.getText().toString().equalsIgnoreCase(getString(R.string.repeat_label))) {
                    Utility.showSnackBar(title, getString(R.string.please_select_duration));
                } else if (linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                    Utility.showSnackBar(title, getString(R.string.please_select_expiry_date));
                } else if (title.getText().toString().isEmpty()) {
                    Utility.showSnackBar(title, getString(R.string.enter_title));
                } else if (mEditText.getText().toString().isEmpty()) {
                    Utility.showSnackBar(title, getString(R.string.enter_msg));
                } else {
                    // The button is locked and made unclickable before the request so a second tap
                    // cannot send the event twice; each error path in the callbacks unlocks it.
                    Utility.pd = null;
                    Utility.showProgress(CreateSchoolEventActivity.this, getString(R.string.processing));

                    Utility.lockButton(CreateSchoolEventActivity.this,sendfeedback,true);
                    sendfeedback.setClickable(false);

                    if (type != null && type.equals(EDIT) && bean != null) {//update class activity api

                          editClassActivity();

                    } else {//create class activity api
                        createSchoolEvent();
                    }
                }
                break;
        }
    }
    private void UploadFile(boolean showProgress, String path) {

        if (showProgress) {
            Utility.showProgress(CreateSchoolEventActivity.this, getString(R.string.processing));
        }

        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileNew = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        SmartSchoolApp.getInstance().getApi().upload(fileNew, Utility.getSchoolInfo().getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(@NonNull Call<ImageUpload> call, @NonNull Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                String uploadedFilePath = response.body().getResult().getFilePath();
                                System.out.println(uploadedFilePath);
                                files.add(response.body().getResult());
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(CreateSchoolEventActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(CreateSchoolEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(CreateSchoolEventActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(CreateSchoolEventActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    /**
     * Shows child 0 of the view animator, then requests the grade list for the admin's school and
     * school year. With no admin it returns early and child 0 stays displayed.
     */
    private void ApiCall() {
        parentViewAnimator.setDisplayedChild(0);

        final CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();

        //returns if credentialBean is null
        if (credentialBean == null) return;
        call = SmartSchoolApp.getInstance().getApi().getGradeList(credentialBean.getSchoolId(), credentialBean.getSchoolYear());

        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(@NonNull Call<GradeListResponse> call, @NonNull Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        // A true status stores the grade list that gates the repeat dropdown; a
                        // false status only shows the server message.
                        if (response.body().isStatus())
                            teacherBeans = response.body().getResult();
                        else {
                            Utility.showSnackBar(title, response.body().getMessage());
                        }
                    } else {
                        // The "teacher_class_schedule" tag passed here is the key onReload matches
                        // to repeat this request.
                        APIError apiError = APIError.parseError(response, CreateSchoolEventActivity.this, "teacher_class_schedule");
                        Utility.error(CreateSchoolEventActivity.this, apiError.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(title, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Runs after every completed response, including errors and caught exceptions, so
                // the form is always revealed once an answer arrives.
                parentViewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(@NonNull Call<GradeListResponse> call, @NonNull Throwable t) {
                // A cancelled call is ignored, leaving child 0 displayed; any other failure
                // reveals the form and reports no connection.
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(title, "Not Connected! Please check your internet connection.");
                }
            }
        });


    }

    /**
     * Builds a fresh SCHOOL channel EVENT from the form fields and the admin's school and staff
     * details, then posts it. Dates are converted from dd MMM yyyy to yyyy-MM-dd.
     */
    private void createSchoolEvent() {
        Utility.lockButton(getApplicationContext(),sendfeedback,true);
        sendfeedback.setClickable(false);
        final SchoolChannelInfoBean bean = new SchoolChannelInfoBean();
        try {
            bean.setChannelType("SCHOOL");
            bean.setEventNotificationType("EVENT");
            bean.setEventNotificationStartDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            bean.setEventNotificationStartTime(txtStart.getText().toString());
            bean.setEventNotificationEndTime(txtEnd.getText().toString());
            bean.setEventNotificationShortMessage(title.getText().toString());
            bean.setEventNotificationLongMessage(mEditText.getHtml());
            bean.setOverride(override);
            bean.setTimePeriod(txtRepeat.getText().toString());
            // With the expiry row visible, the end date is the expiry date; otherwise it is the
            // start date, so a non-repeating event ends on the day it starts.
            if (linearExpire.getVisibility() == View.VISIBLE) {
                bean.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            } else {
                bean.setEventNotificationEndDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            }
            bean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
            bean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
            bean.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            bean.setStaffId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
            bean.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
            bean.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
            bean.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
            // Files are set only when at least one was attached, so an event without attachments
            // carries no file list.
            if (selectedFiles != null && selectedFiles.size() > 0) {
                bean.setFiles(selectedFiles);
            }
            bean.setCreatedOn(Utility.getCurrentDate());
            bean.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());

        } catch (Exception e) {
            e.printStackTrace();
            Utility.lockButton(getApplicationContext(), sendfeedback, false);
            sendfeedback.setClickable(true);
        }

        createClassActivityCall = SmartSchoolApp.getInstance().getApi().postEvent(bean);
        createClassActivityCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(@NonNull Call<SchoolChannelResponse> call, @NonNull Response<SchoolChannelResponse> response) {
                Utility.hideProgress();
                try {
                    // A true status returns RESULT_OK and closes the screen. Every other outcome
                    // unlocks the button so the user can resubmit, and the "create_class_activity"
                    // tag lets onReload retry the submit.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            setIntentData();
                            Toast.makeText(CreateSchoolEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            sendfeedback.setClickable(true);
                            Toast.makeText(CreateSchoolEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        sendfeedback.setClickable(true);
                        APIError apiError = APIError.parseError(response, CreateSchoolEventActivity.this, "create_class_activity");
                        Utility.error(CreateSchoolEventActivity.this, apiError.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(title, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SchoolChannelResponse> call, @NonNull Throwable t) {
                Utility.lockButton(getApplicationContext(), sendfeedback, false);
                sendfeedback.setClickable(true);

                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(title, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });

    }

    /**
     * Builds the update payload in a new local bean that shadows the field: this.bean is the event
     * being edited and supplies its identity and creation data, while everything else comes from
     * the form and the current admin.
     */
    private void editClassActivity() {
        if (selectedFiles != null && selectedFiles.size() == 0) {
            Utility.showProgress(this, getString(R.string.processing));
        }
        final SchoolChannelInfoBean bean = new SchoolChannelInfoBean();
        try {
            bean.setChannelType("SCHOOL");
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
            bean.setOverride(override);
            bean.setEventNotificationLongMessage(mEditText.getHtml());
            bean.setTimePeriod(txtRepeat.getText().toString());
            if (linearExpire.getVisibility() == View.VISIBLE) {
                bean.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            } else {
                bean.setEventNotificationEndDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            }
            bean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
            bean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
            bean.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            bean.setStaffId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
            bean.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
            bean.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
            bean.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());

            // Files are rebuilt from scratch on each call: every remaining existing attachment
            // becomes a new FilesBean with only its path, then new picks are appended. Two
            // existing files and one new pick give three entries.
            files.clear();
            if (updatedFiles != null && updatedFiles.size() > 0) {
                for(FilesBean file : updatedFiles){
                    FilesBean filesBean = new FilesBean();
                    filesBean.setFilePath(file.getFilePath());
                    files.add(filesBean);
                }
            }
            files.addAll(selectedFiles);
            if (files != null && files.size() > 0) {
                bean.setFiles(files);
            }
            else {
                new ArrayList<>();
                bean.setFiles(selectedFiles);
            }
        } catch (Exception e) {
            e.printStackTrace();

            Utility.lockButton(getApplicationContext(),sendfeedback,false);
            sendfeedback.setClickable(true);
        }

        // A true status shows the message, returns RESULT_OK and closes the screen. Other outcomes
        // unlock the button, and the "update_event_class" tag lets onReload retry the submit.
        updateNotificationCall = SmartSchoolApp.getInstance().getApi().updateClassActivities(bean);
        updateNotificationCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(@NonNull Call<SchoolChannelResponse> call, @NonNull Response<SchoolChannelResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(CreateSchoolEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                        } else {
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            sendfeedback.setClickable(true);
                            Utility.showSnackBar(rvAttachments, response.body().getMessage());
                        }
                    } else {
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        sendfeedback.setClickable(true);
                        APIError apiError = APIError.parseError(response, CreateSchoolEventActivity.this, "update_event_class");
                        Utility.error(CreateSchoolEventActivity.this, apiError.message());
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);

                    Utility.showSnackBar(rvAttachments, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SchoolChannelResponse> call, @NonNull Throwable t) {
                // Failures of a cancelled call are ignored, so the progress dialog and the button
                // state stay as they are.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(rvAttachments, "Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Used after a successful update, while setIntentData is used after a create; both return
     * RESULT_OK with an empty intent and finish.
     */
    private void setBackIntent() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    private void setIntentData() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Picks the event date: the dialog opens at myCalendar's date and disallows days before the
     * given minimum. The choice is written back into myCalendar, which also makes it the expiry
     * picker's minimum.
     */
    public void setDate(final String myFormat, long date) {

        final DatePickerDialog.OnDateSetListener date_picker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                // Locale.US keeps the month abbreviation in English whatever the device language
                // is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txtDate.setText(sdf.format(myCalendar.getTime()));
                // Changing the start date resets the expiry text, so an expiry chosen for the old
                // date has to be picked again.
                txtExpire.setText(getString(R.string.select_expiry_date_label));
            }
        };


        DatePickerDialog dpd = new DatePickerDialog(CreateSchoolEventActivity.this, R.style.datepickerCustom,
                date_picker, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar
                .get(Calendar.DAY_OF_MONTH));
        dpd.getDatePicker().setMinDate(date);
        dpd.show();
    }

    /**
     * Picks the start time in 24-hour mode, opening at myCalendar's hour and minute, and stores it
     * as HH:mm:ss for the Time.valueOf checks.
     */
    public void setStartDate() {
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(CreateSchoolEventActivity.this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Each part below 10 gets a leading zero across the four branches: 9:05 gives
                // "09:05:00", 14:07 gives "14:07:00" and 9:30 gives "09:30:00".
                if (selectedHour < 10 && selectedMinute < 10) {
                    txtStart.setText("0" + selectedHour + ":" + "0" + selectedMinute + ":" + "00");
                } else if (selectedHour >= 10 && selectedMinute >= 10) {
                    txtStart.setText(selectedHour + ":" + selectedMinute + ":" + "00");
                } else if (selectedHour < 10) {
                    txtStart.setText("0" + selectedHour + ":" + selectedMinute + ":" + "00");
                } else {
                    txtStart.setText(selectedHour + ":" + "0" + selectedMinute + ":" + "00");
                }

            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();

    }
    /**
     * Picks the end time using the same padding as setStartDate, then checks the result against
     * the start time.
     */
    public void setEndTime(){
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(CreateSchoolEventActivity.this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                if (selectedHour < 10 && selectedMinute < 10) {
                    txtEnd.setText("0" + selectedHour + ":" + "0" + selectedMinute + ":" + "00");
                } else if (selectedHour >= 10 && selectedMinute >= 10) {
                    txtEnd.setText(selectedHour + ":" + selectedMinute + ":" + "00");
                } else if (selectedHour < 10) {
                    txtEnd.setText("0" + selectedHour + ":" + selectedMinute + ":" + "00");
                } else {
                    txtEnd.setText(selectedHour + ":" + "0" + selectedMinute + ":" + "00");
                }
                // With no start time chosen yet, the end time is reset to its placeholder and the
                // user is told to choose the start first.
                if(txtStart.getText().toString().equalsIgnoreCase(getString(R.string.select_time_from))){
                    Utility.showSnackBar(title,getString(R.string.please_select_time_from));
                    txtEnd.setText(getString(R.string.select_time_to));
                }
                // The placeholder test keeps Time.valueOf away from the start placeholder text. An
                // end earlier than the start is undone: start "13:00:00" with end "12:15:00"
                // resets the end.
                if (!txtStart.getText().toString().isEmpty() && !txtEnd.getText().toString().isEmpty() && !txtStart.getText().toString().equalsIgnoreCase(getString(R.string.select_time_from)) && Time.valueOf(txtStart.getText().toString()).after(Time.valueOf(txtEnd.getText().toString()))) {
                    Utility.showSnackBar(title, getString(R.string.end_time_must_be_higher_start));
                    txtEnd.setText(getString(R.string.select_time_to));
                }

            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();

    }
    /**
     * Picks the expiry date. The minimum is myCalendar's current value, which is the last date
     * picked, with its time of day. The choice moves myCalendar to the expiry date, so the next
     * picker opens there.
     */
    public void setExpireDate(final String myFormat, long date) {

        final DatePickerDialog.OnDateSetListener date_picker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                txtExpire.setText(sdf.format(myCalendar.getTime()));
            }
        };


        DatePickerDialog dpd = new DatePickerDialog(CreateSchoolEventActivity.this,R.style.datepickerCustom, date_picker, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar
                .get(Calendar.DAY_OF_MONTH));
        dpd.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        dpd.show();
    }

    /**
     * Opens only when the grade list has entries. The five repeat options are rebuilt each time,
     * and the popup is anchored under the tapped row.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchorview, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(this);

            if (which.equals(REPEAT)) {
                repeatList.clear();
                repeatList.add("DONOTREPEAT");
                repeatList.add("DAILY");
                repeatList.add("WEEKLY");
                repeatList.add("MONTHLY");
                repeatList.add("YEARLY");
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.list_dropdown_item, repeatList);
                listPopupWindow.setAdapter(arrayAdapter);
            }


            listPopupWindow.setAnchorView(anchorview);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);

            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (which.equals(REPEAT)) {
                        txtRepeat.setText(repeatList.get(position));
                        // Any period other than DONOTREPEAT shows the expiry row, which makes an
                        // expiry date required at submit; DONOTREPEAT hides it again.
                        if (!repeatList.get(position).equalsIgnoreCase("DONOTREPEAT")) {
                            linearExpire.setVisibility(View.VISIBLE);
                        } else {
                            linearExpire.setVisibility(View.GONE);
                        }
                    }

                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }


    /**
     * Asks the system recognizer for free-form speech in the device's default language tag;
     * without a recognizer activity, a toast is shown instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(CreateSchoolEventActivity.this, getString(R.string.speech_not_supported));
        }
    }

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        output = new File(photo, Utility.getCurrentDate() + ".jpeg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with an "api" extra is handed to onReload to repeat the request named by that
        // tag.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                String api = data.getStringExtra("api");
                onReload(api);
            }
        } else if (requestCode == App_Constants.FILE_SELECT && resultCode == RESULT_OK) {
            // Returned files are appended to selectedFiles. A new adapter is filled with the whole
            // list each time, and the divider is added only when none exists yet.
            selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
            llAttachments.setVisibility(View.VISIBLE);
            rvAttachments.setLayoutManager(new LinearLayoutManager(this));
            if (rvAttachments.getItemDecorationCount() == 0) {
                rvAttachments.addItemDecoration(
                        new DividerItemDecoration(this,
                                DividerItemDecoration.VERTICAL));
            }
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);


        } else if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {

                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // The first recognized phrase goes to the title if it has focus, otherwise to the
                // rich editor. It is appended after a space when text is already there, and the
                // cursor moves to the end.
                if (title.hasFocus()) {
                    String text_data = title.getText().toString();
                    if (text_data.isEmpty()) {
                        title.setText(result.get(0));

                    } else {
                        title.setText(text_data + " " + result.get(0));
                    }
                    title.setSelection(title.getText().toString().length());
                } else {
                    String text_data = mEditText.getText().toString();
                    if (text_data.isEmpty()) {
                        mEditText.setText(result.get(0));

                    } else {
                        mEditText.setText(text_data + " " + result.get(0));
                    }
                    mEditText.setSelection(mEditText.getText().toString().length());
                }
            }
        } else if (requestCode == CONTENT_REQUEST && resultCode == RESULT_OK) {
            // Camera-mode results are merged exactly like gallery picks above.
            selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
            llAttachments.setVisibility(View.VISIBLE);
            rvAttachments.setLayoutManager(new LinearLayoutManager(this));
            if (rvAttachments.getItemDecorationCount() == 0) {
                rvAttachments.addItemDecoration(
                        new DividerItemDecoration(this,
                                DividerItemDecoration.VERTICAL));
            }
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches the tags given to APIError.parseError: the grade tag reruns ApiCall, while the
     * create and update tags simulate a submit tap so validation runs again before resending.
     * Other values do nothing.
     */
    public void onReload(String value) {
        switch (value) {
            case "teacher_class_schedule":
                ApiCall();
                break;
            case "update_event_class":
                sendfeedback.performClick();
                break;
            case "create_class_activity":
                sendfeedback.performClick();
                break;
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
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {


            if (selectedFiles != null && selectedFiles.size() > 0 && files.size() == selectedFiles.size()) {

                if (type != null && type.equals(EDIT)) {
                    editClassActivity();
                } else {
                    createSchoolEvent();
                }
            } else {
                mUploadAttachmentshandler.postDelayed(this, 5000);
            }

        }
    };

    /**
     * Drops the given model from the new picks and, when editing, from the existing attachments.
     * List.remove uses equals, so only an equal entry is removed. The attachment section is hidden
     * once the adapter reports no items.
     */
    public void removeUploadItem(FileModel bean) {
        if (selectedFiles != null && selectedFiles.size() > 0) {
            selectedFiles.remove(bean);
        }
        if(type != null && type.equals(EDIT)) {
            if (updatedFiles != null && updatedFiles.size() > 0) {
                updatedFiles.remove(bean);
            }
        }
        if (filesAdapter != null && filesAdapter.getItemCount() == 0) {
            llAttachments.setVisibility(View.GONE);
        }
    }

    private void addGoogleCalender(SchoolChannelInfoBean bean) {
    }


}
