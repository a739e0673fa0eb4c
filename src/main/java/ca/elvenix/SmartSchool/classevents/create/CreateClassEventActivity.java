/*
 * Lets a staff member compose a class event: a date, start and end times, grade and class, an
 * optional repeat period with an expiry date, a title and message, and file or camera attachments.
 * On start it loads the grade list from the server. When launched with the edit action and an
 * event object, it fills the form from that event and locks grade and class. On submit, the fields
 * are checked in a fixed order; picked attachments are each uploaded on their own, and a
 * Handler-posted runnable polls until the number of upload results matches the number of picks,
 * then posts a new event or updates the existing one. Speech, camera and file chooser results
 * arrive through onActivityResult and fill the shared lists that the upload and submit steps read.
 */
package ca.elvenix.SmartSchool.classevents.create;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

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
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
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

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateClassEventActivity  extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.linear_start)
    RelativeLayout linearStart;
    @BindView(R.id.linear_end)
    RelativeLayout linearEnd;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.end_img)
    ImageView endImg;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.iv_camera_AttachFile)
    ImageView ivCameraAttachFile;
    @BindView(R.id.txt_Date)
    TextView txtDate;

    /**
     * Request code for the camera capture, matched by the REQUEST_CAMERA case in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 10;
    /**
     * Request code passed to requestPermissions when the camera permission is still denied.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    /**
     * CLASS, GRADE and REPEAT tell show_drop_down_to_select_option which list to build and which
     * text view a pick fills.
     */
    public static final String CLASS = "class";
    public static final String GRADE = "grade";
    public static final String REPEAT = "repeat";
    /**
     * OBJECT and ACTION are the intent extra keys read in Init; an ACTION equal to EDIT, together
     * with a non-null event, switches submit from create to update.
     */
    public static final String OBJECT = "object";
    public static final String ACTION = "action";
    public static final String EDIT = "edit";
    /**
     * The three Call fields keep the grade list, create and update requests; each onFailure checks
     * isCanceled and stays silent for a cancelled call.
     */
    private Call<GradeListResponse> call;
    private Call<SchoolChannelResponse> createClassActivityCall;
    private Call<SchoolChannelResponse> updateNotificationCall;
    /**
     * The grade list from the server, each entry carrying a grade name and its sections. It is
     * null until ApiCall succeeds, and the dropdowns open nothing while it is null or empty.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Backing lists for the popup adapters; onItemClick indexes them by position, so they are
     * rebuilt only when a popup is opened.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> repeatList = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    /**
     * Set only when a class is picked from the dropdown, by looking up the ids from the displayed
     * names; createClassActivity sends them, while edit mode sends the ids of the loaded event
     * instead.
     */
    private String gradeId,classId;
    private FilesAdapter filesAdapter;
    /**
     * Local files picked in this session from the camera or the file chooser, holding local paths;
     * the upload loop walks this list and runnable compares its size with files.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    @BindView(R.id.linear_expire)
    RelativeLayout linearExpire;
    @BindView(R.id.linear_repeat)
    RelativeLayout linearRepeat;
    @BindView(R.id.expire_img)
    ImageView expireImg;
    @BindView(R.id.repeat_img)
    ImageView repeatImg;
    @BindView(R.id.date_img)
    ImageView dateImg;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.txt_expire)
    TextView txtExpire;
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;
    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    /**
     * Upload results with server paths. It is cleared before each upload batch, filled by
     * UploadFile callbacks, and in edit mode the kept attachments are appended to it before the
     * update is sent.
     */
    List<FilesBean> files = new ArrayList<>();

    /**
     * Shared by both date pickers, the time picker defaults and the edit prefill. Every date pick
     * overwrites its year, month and day, so the expiry picker's minimum follows the last date
     * picked.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Created while the activity is built, so its runnables run on the main thread, the same
     * thread that touches files and the views.
     */
    private Handler mUploadAttachmentshandler = new Handler();
    /**
     * The event passed in for editing; null when creating. type holds the ACTION extra.
     */
    SchoolChannelInfoBean bean;
    String type;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    /**
     * The attachments already stored with the event being edited. They are shown together with new
     * picks, and their paths are sent again on update.
     */
    private List<FilesBean> updatedFiles = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before setHeaderInfo and Init, since both read bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_class_events);
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
    }

    private void Init() {

        // The grade request runs asynchronously, so its callback arrives after Init below has set
        // bean and can then fill the grade and class names of the edited event.
        ApiCall();
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));

        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra(ACTION);
            bean = (SchoolChannelInfoBean) getIntent().getSerializableExtra(OBJECT);
            if (bean != null) {
                // The server date uses "yyyy-MM-dd" and the screen uses "dd MMM yyyy"; submit
                // converts it back the other way.
                txtDate.setText(DateFunction.ConvertDate(bean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                txtStart.setText(bean.getEventNotificationStartTime());
                txtEnd.setText(bean.getEventNotificationEndTime());
                // The date is split on "-" into year, month and day; the month gets minus one
                // because Calendar months start at zero, so a month part "03" sets index 2.
                // Without a "-", myCalendar keeps the current date.
                if (bean.getEventNotificationStartDate() != null && bean.getEventNotificationStartDate().contains("-")) {
                    myCalendar.set(Calendar.YEAR, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[0]));
                    myCalendar.set(Calendar.MONTH, (Integer.parseInt(bean.getEventNotificationStartDate().split("-")[1])) - 1);
                    myCalendar.set(Calendar.DATE, (Integer.parseInt(bean.getEventNotificationStartDate().split("-")[2])));
                }
                // With an end date, an empty time period hides the expiry row, while any other
                // period, null included, shows the row and fills the repeat and expiry texts.
                if (bean.getEventNotificationEndDate() != null) {
                    if (bean.getTimePeriod()!=null && bean.getTimePeriod().isEmpty()){
                        linearExpire.setVisibility(View.GONE);
                    }else {
                        linearExpire.setVisibility(View.VISIBLE);
                        txtRepeat.setText(bean.getTimePeriod());
                        txtExpire.setText(DateFunction.ConvertDate(bean.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                    }
                }
                title.setText(bean.getEventNotificationShortMessage());
                msg.setText(bean.getEventNotificationLongMessage());
                // Edit mode relabels the button and disables and dims the grade and class rows;
                // their texts are filled later by the ApiCall callback from the event's ids.
                sendfeedback.setText(getString(R.string.update));
                linearGrade.setEnabled(false);
                linearSection.setEnabled(false);
                linearGrade.setAlpha(.5f);
                linearSection.setAlpha(.5f);
                // The stored attachments are copied into updatedFiles, so removals and new picks
                // act on that list and not on the event object.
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

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The action bar title joins the school name and school year of the logged-in admin with a
        // space.
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+ getString(R.string.create_class_events) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, which finishes the screen with the slide
        // transition.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish is called first and the slide animation is set right after it, so the screen
        // closes with that animation; super.onBackPressed runs last.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending poll so runnable cannot submit after the screen is gone.
        mUploadAttachmentshandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.iv_SpeechToText,
            R.id.linear_start, R.id.linear_end, R.id.sendfeedback,
            R.id.linear_expire, R.id.linear_date, R.id.linear_repeat, R.id.iv_camera_AttachFile, R.id.img_attachment})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
            case R.id.linear_start:
                setStartDate();
                break;
            case R.id.linear_end:
                setEndTime();
                break;

            case R.id.linear_expire:
                // The minimum is one second before now, so the current day stays the earliest
                // selectable day.
                setExpireDate("d MMM yyyy", System.currentTimeMillis() - 1000);
                break;
            case R.id.linear_date:
                // Same minimum as the expiry row: today is the earliest start date that can be
                // picked.
                setDate("d MMM yyyy", System.currentTimeMillis() - 1000);
                break;
            case R.id.linear_repeat:
                show_drop_down_to_select_option(linearRepeat, REPEAT);
                break;
            case R.id.img_attachment:
                Intent intent = new Intent(this, FileSelectionActivity.class);
                // Request code 8 is matched in onActivityResult, which reads the chosen files from
                // the "upload" extra.
                startActivityForResult(intent, 8);
                break;
            case R.id.iv_camera_AttachFile:
                // Runtime permission checks exist only from API 23 on; on older versions the
                // permission is granted at install, so the camera opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        String[] permissions = {Manifest.permission.CAMERA};
                        requestPermissions(permissions, CAMERA_REQUEST_CODE);

                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
                break;
            case R.id.sendfeedback:
                // Edit mode needs both the EDIT action and a loaded event; otherwise the same
                // checks lead to a create. The branches differ only in what runs once the checks
                // pass.
                if (type != null && type.equals(EDIT) && bean != null) {

                    // Each check compares the displayed text with its placeholder string, ignoring
                    // case; the first one that fails shows its snackbar and nothing is sent. The
                    // order is date, start, end, time order, grade, class, expiry (only while that
                    // row is shown), title, message.
                    if (txtDate.getText().toString().equalsIgnoreCase(getString(R.string.date_label))) {
                        Utility.showSnackBar(msg, getString(R.string.please_select_date));
                    } else if (txtStart.getText().toString().equalsIgnoreCase(getString(R.string.select_time_from))) {
                        Utility.showSnackBar(msg, getString(R.string.please_select_time_from));
                    } else if (txtEnd.getText().toString().equalsIgnoreCase(getString(R.string.select_time_to))) {
                        Utility.showSnackBar(msg, getString(R.string.please_select_time_to));
                    } else if (!txtStart.getText().toString().isEmpty() && !txtEnd.getText().toString().isEmpty() && timeOf(txtStart.getText().toString()).after(timeOf(txtEnd.getText().toString()))) {
                        Utility.showSnackBar(msg, getString(R.string.end_time_must_be_higher_start));
                    } else if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                        Utility.showSnackBar(msg, getString(R.string.select_grade));
                    } else if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                        Utility.showSnackBar(msg, getString(R.string.select_class));
                    } else if (linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                        Utility.showSnackBar(msg, getString(R.string.please_select_expiry_date));
                    } else if (title.getText().toString().isEmpty()) {
                        Utility.showSnackBar(msg, getString(R.string.enter_title));
                    } else if (msg.getText().toString().isEmpty()) {
                        Utility.showSnackBar(msg, getString(R.string.enter_msg));
                    } else {
                        // Each picked file is uploaded once per submit; only the first call opens
                        // the progress dialog, which then stays open until an upload fails or the
                        // final request answers.
                        if (selectedFiles != null && selectedFiles.size() > 0) {
                            files.clear();
                            for (int i = 0; i < selectedFiles.size(); i++) {
                                if (i == 0)
                                    UploadFile(true, selectedFiles.get(i).getFilePath());
                                else
                                    UploadFile(false, selectedFiles.get(i).getFilePath());
                            }
                            // Removing any pending poll before posting keeps a repeated tap from
                            // running two polls at once; the first check comes one second later.
                            mUploadAttachmentshandler.removeCallbacks(runnable);
                            mUploadAttachmentshandler.postDelayed(runnable, 1000);
                        } else {
                            // files is emptied so editClassActivity builds the file list only from
                            // the kept attachments in updatedFiles.
                            files.clear();
                            editClassActivity();
                        }
                    }
                } else {
                    if (txtDate.getText().toString().equalsIgnoreCase(getString(R.string.date_label))) {
                        Utility.showSnackBar(msg, getString(R.string.please_select_date));
                    } else if (txtStart.getText().toString().equalsIgnoreCase(getString(R.string.select_time_from))) {
                        Utility.showSnackBar(msg, getString(R.string.please_select_time_from));
                    } else if (txtEnd.getText().toString().equalsIgnoreCase(getString(R.string.select_time_to))) {
                        Utility.showSnackBar(msg, getString(R.string.please_select_time_to));
                    } else if (!txtStart.getText().toString().isEmpty() && !txtEnd.getText().toString().isEmpty() && timeOf(txtStart.getText().toString()).after(timeOf(txtEnd.getText().toString()))) {
                        Utility.showSnackBar(msg, getString(R.string.end_time_must_be_higher_start));
                    } else if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                        Utility.showSnackBar(msg, getString(R.string.select_grade));
                    } else if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                        Utility.showSnackBar(msg, getString(R.string.select_class));
                    } else if (linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                        Utility.showSnackBar(msg, getString(R.string.please_select_expiry_date));
                    } else if (title.getText().toString().isEmpty()) {
                        Utility.showSnackBar(msg, getString(R.string.enter_title));
                    } else if (msg.getText().toString().isEmpty()) {
                        Utility.showSnackBar(msg, getString(R.string.enter_msg));
                    } else {
                        if (selectedFiles != null && selectedFiles.size() > 0) {
                            files.clear();
                            for (int i = 0; i < selectedFiles.size(); i++) {
                                if (i == 0)
                                    UploadFile(true, selectedFiles.get(i).getFilePath());
                                else
                                    UploadFile(false, selectedFiles.get(i).getFilePath());
                            }
                            mUploadAttachmentshandler.removeCallbacks(runnable);
                            mUploadAttachmentshandler.postDelayed(runnable, 1000);
                        } else {
                            // With nothing picked, createClassActivity sends no file list at all,
                            // so files is left as it is.
                            createClassActivity();
                        }
                    }
                }
                break;

        }
    }

    /**
     * The time of day a time text holds: "09:00 AM" as the pickers write it, or "09:00:00" as an
     * event loaded for editing carries it.
     */
    private Time timeOf(String text) {
        try {
            // Both forms land on the same base day, so after compares only the time of day; "09:00
            // PM" parses to 21:00. Text that neither form fits makes Time.valueOf throw
            // IllegalArgumentException, which is not caught here.
            return new Time(new SimpleDateFormat("hh:mm a", Locale.US).parse(text).getTime());
        } catch (ParseException e) {
            return Time.valueOf(text);
        }
    }

    // Polls until every selected attachment has been uploaded, then submits the event.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The batch counts as done only when the number of upload results equals the number of
            // selected files. A failed upload adds nothing to files and removes the check.
            if (selectedFiles != null && selectedFiles.size() > 0 && files.size() == selectedFiles.size()) {
                // The same EDIT test as the submit branch picks update or create once all uploads
                // are in.
                if (type != null && type.equals(EDIT)) {
                    editClassActivity();
                } else {
                    createClassActivity();
                }
            } else {
                // The check repeats every five seconds until the counts match or a failed upload
                // removes the callback.
                mUploadAttachmentshandler.postDelayed(runnable, 5000);
            }
        }
    };

    /**
     * Compresses one local file and uploads it. A successful result is added to files, which
     * runnable counts. An empty result, a false status, an error reply or a network failure closes
     * the progress dialog, stops runnable and shows a message instead.
     */
    private void UploadFile(boolean isFirstTime, String path) {

        // Later calls in the same batch reuse the dialog opened by the first one.
        if (isFirstTime) {
            Utility.showProgress(this, getString(R.string.processing));
        }
        File actualImage = new File(path);
        // If compression throws, the original file is uploaded unchanged.
        File compressedImage = actualImage;

        try {
            // Images are scaled to fit 640 by 480, saved as JPEG at quality 75, and written to the
            // public Pictures directory before upload.
            compressedImage = new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(actualImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body holds the compressed file, but the form part named "file" carries the original
        // file name.
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImage);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", actualImage.getName(), reqFile);

        // The school id comes from Utility.getSchoolInfo, not from the admin record used elsewhere
        // in this class.
        SmartSchoolApp.getInstance().getApi().upload(body, Utility.getSchoolInfo().getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Only a non-null result with a true status is added; each added
                            // result moves the batch one step closer to the count runnable waits
                            // for.
                            if (response.body().getResult() != null) {
                                String filePath = response.body().getResult().getFilePath();
                                System.out.println(filePath);
                                files.add(response.body().getResult());
                            } else {
                                Utility.hideProgress();
                                mUploadAttachmentshandler.removeCallbacks(runnable);
                                Toast.makeText(CreateClassEventActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            mUploadAttachmentshandler.removeCallbacks(runnable);
                            Toast.makeText(CreateClassEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        mUploadAttachmentshandler.removeCallbacks(runnable);
                        APIError error = APIError.parseError(response, CreateClassEventActivity.this, "upload");
                        Utility.error(CreateClassEventActivity.this, error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    mUploadAttachmentshandler.removeCallbacks(runnable);
                    e.printStackTrace();
                    Toast.makeText(CreateClassEventActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                mUploadAttachmentshandler.removeCallbacks(runnable);
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(CreateClassEventActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void ApiCall() {
        // The first child of the animator is shown until the grade request answers.
        parentViewAnimator.setDisplayedChild(0);
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        // Without a logged-in admin no request is made and the first child stays on screen.
        if (admin == null) {
            return;
        }

        call = SmartSchoolApp.getInstance().getApi().getGradeList( admin.getSchoolId(),admin.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // Stored before the names are looked up, since the dropdowns and the
                            // id lookups later read this same list.
                            teacherBeans = response.body().getResult();
                            if (bean != null) {
                                // In edit mode the event's grade and section ids are turned into
                                // display names from the fresh list.
                                String gradeName = SmartSchoolApp.getInstance().getGradeName(teacherBeans, bean.getGradeId());
                                String className = SmartSchoolApp.getInstance().getClassName(teacherBeans, bean.getGradeId(), bean.getSectionId());
                                txtGrade.setText(gradeName);
                                txtClass.setText(className);
                            }

                        } else {
                            Utility.showSnackBar(msg, response.body().getMessage());
                        }
                    } else {
                        // The tag "teacher_class_schedule" matches a case in onReload that runs
                        // ApiCall again.
                        APIError error = APIError.parseError(response, CreateClassEventActivity.this, "teacher_class_schedule");
                        Utility.error(CreateClassEventActivity.this, error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Runs after every response, including one that threw, so the form is shown once
                // the request has answered.
                parentViewAnimator.setDisplayedChild(1);

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancelled request leaves the view as it is.
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, "Not Connected! Please check your internet connection.");

                }
            }
        });

    }

    private void createClassActivity() {
        // As in editClassActivity, the dialog is opened here only when no files were uploaded.
        if (selectedFiles == null || selectedFiles.size() == 0)
            Utility.showProgress(this, getString(R.string.processing));

        SchoolChannelInfoBean schoolChannelInfoBean = new SchoolChannelInfoBean();
        // The create request sends the channel type in upper case, while the update request sends
        // it in lower case.
        schoolChannelInfoBean.setChannelType("CLASS");
        schoolChannelInfoBean.setSectionId(classId);
        schoolChannelInfoBean.setGradeId(gradeId);
        // The displayed date is turned back into the server form "yyyy-MM-dd" before sending.
        schoolChannelInfoBean.setEventNotificationStartDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        schoolChannelInfoBean.setEventNotificationStartTime(txtStart.getText().toString());
        schoolChannelInfoBean.setEventNotificationEndTime(txtEnd.getText().toString());
        schoolChannelInfoBean.setEventNotificationShortMessage(title.getText().toString());
        schoolChannelInfoBean.setEventNotificationLongMessage(msg.getText().toString());
        // With the expiry row shown, the repeat text is sent in lower case together with the
        // converted expiry date; with the row hidden, the end date is null and no time period is
        // set.
        if (linearExpire.getVisibility() == View.VISIBLE) {
            schoolChannelInfoBean.setTimePeriod(txtRepeat.getText().toString().toLowerCase());
            schoolChannelInfoBean.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        } else {
            schoolChannelInfoBean.setEventNotificationEndDate(null);
        }

        // The staff fields of the event all come from the logged-in admin record.
        schoolChannelInfoBean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        schoolChannelInfoBean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        schoolChannelInfoBean.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        schoolChannelInfoBean.setStaffId(SmartSchoolApp.getInstance().getAdmin().getId());
        schoolChannelInfoBean.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        schoolChannelInfoBean.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        schoolChannelInfoBean.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
        // files is attached only when something was picked, since it then holds this batch's
        // upload results.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            schoolChannelInfoBean.setFiles(files);
        }

        createClassActivityCall = SmartSchoolApp.getInstance().getApi().postEvent(schoolChannelInfoBean);
        createClassActivityCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                // The dialog closes on any response, before the body is read.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // On success the screen returns RESULT_OK and finishes; a false status
                            // only shows the server's message and keeps the form open.
                            setIntentData();
                            Toast.makeText(CreateClassEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CreateClassEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The tag "create_class_activity" maps in onReload to another click on
                        // submit, which runs the checks and the uploads again.
                        APIError error = APIError.parseError(response, CreateClassEventActivity.this, "create_class_activity");
                        Utility.error(CreateClassEventActivity.this, error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    private void editClassActivity() {
        // With picked files the dialog opened by UploadFile is still showing, so a second one is
        // opened only when the list is empty.
        if (selectedFiles != null && selectedFiles.size() == 0)
            Utility.showProgress(this, getString(R.string.processing));

        SchoolChannelInfoBean schoolChannelInfoBean = new SchoolChannelInfoBean();
        // Id, grade and section come from the loaded event, since the grade and class rows are
        // locked in edit mode.
        schoolChannelInfoBean.setChannelType("class");
        schoolChannelInfoBean.setId(bean.getId());
        schoolChannelInfoBean.setSectionId(bean.getSectionId());
        schoolChannelInfoBean.setGradeId(bean.getGradeId());
        schoolChannelInfoBean.setEventNotificationStartDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        schoolChannelInfoBean.setEventNotificationStartTime(txtStart.getText().toString());
        schoolChannelInfoBean.setEventNotificationEndTime(txtEnd.getText().toString());
        schoolChannelInfoBean.setEventNotificationShortMessage(title.getText().toString());
        schoolChannelInfoBean.setEventNotificationLongMessage(msg.getText().toString());
        if (linearExpire.getVisibility() == View.VISIBLE) {
            schoolChannelInfoBean.setTimePeriod(txtRepeat.getText().toString().toLowerCase());
            schoolChannelInfoBean.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        } else {
            schoolChannelInfoBean.setEventNotificationEndDate(null);
        }
        schoolChannelInfoBean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        schoolChannelInfoBean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        schoolChannelInfoBean.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        schoolChannelInfoBean.setStaffId(SmartSchoolApp.getInstance().getAdmin().getId());
        schoolChannelInfoBean.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        schoolChannelInfoBean.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        schoolChannelInfoBean.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());

        // Each kept attachment is copied as a new bean holding only its file path and appended
        // after the upload results, so files lists the new uploads first and the kept ones after.
        if (updatedFiles != null && updatedFiles.size() > 0) {
            for (FilesBean filesBean : updatedFiles) {
                FilesBean filesBean1 = new FilesBean();
                filesBean1.setFilePath(filesBean.getFilePath());
                files.add(filesBean1);
            }
        }

        // The update always carries a list, an empty one when nothing is picked or kept.
        if (files != null && files.size() > 0) {
            schoolChannelInfoBean.setFiles(files);
        } else {
            schoolChannelInfoBean.setFiles(new ArrayList<FilesBean>());
        }

        updateNotificationCall = SmartSchoolApp.getInstance().getApi().updateClassActivities(schoolChannelInfoBean);
        updateNotificationCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(CreateClassEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Success returns RESULT_OK and finishes; a false status leaves the
                            // form open with the server's message.
                            setBackIntent();
                        } else {
                            Utility.showSnackBar(rvAttachments, response.body().getMessage());
                        }
                    } else {
                        // The tag "update_event_class" maps in onReload to another click on
                        // submit.
                        APIError error = APIError.parseError(response, CreateClassEventActivity.this, "update_event_class");
                        Utility.error(CreateClassEventActivity.this, error.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(rvAttachments, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvAttachments, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Returns RESULT_OK with an empty intent and closes; setIntentData below behaves the same way.
     */
    private void setBackIntent() {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void setIntentData() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void setDate(final String myFormat, long minDate) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // The pattern comes from the caller; with "d MMM yyyy" the day has no leading
                // zero, and the date is parsed back into "yyyy-MM-dd" on submit.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                // Writing the pick into myCalendar makes it the default and the minimum of the
                // expiry picker.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                txtDate.setText(sdf.format(myCalendar.getTime()));
                // The expiry text is reset to a label, since a stored expiry could now fall before
                // the new start date.
                txtExpire.setText(getString(R.string.select_expiry_date_label));

            }
        };
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(this,R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Days before minDate cannot be selected in the picker.
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.show();
    }

    public void setStartDate() {
        // The defaults come from myCalendar, whose hour and minute are never set by the date
        // pickers, so the picker opens at the clock time when the screen was built.
        int defaultHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int defaultMinute = myCalendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // The picker works in 24-hour mode; hours from 12 on are marked PM and the rest
                // AM.
                String time = "AM";
                if (hourOfDay >= 12) {
                    time = "PM";
                } else {
                    time = "AM";
                }

                // Hours are moved to the 12-hour clock: 13 becomes 1 and 12 stays 12 through the
                // zero case, while 0 is below 12 and stays 0, so midnight shows as "00".
                if (hourOfDay >= 12) {
                    hourOfDay = hourOfDay % 12;
                    if (hourOfDay == 0) {
                        hourOfDay = 12;
                    }
                }
                // The four branches pad hour and minute to two digits each, so 9:05 becomes "09:05
                // AM" and 14:45 becomes "02:45 PM", the "hh:mm a" form timeOf parses.
                if (hourOfDay < 10 && minute < 10) {
                    txtStart.setText("0" + hourOfDay + ":0" + minute + " " + time);
                } else if (hourOfDay >= 10 && minute >= 10) {
                    txtStart.setText(hourOfDay + ":" + minute + " " + time);
                } else if (hourOfDay < 10) {
                    txtStart.setText("0" + hourOfDay + ":" + minute + " " + time);
                } else {
                    txtStart.setText(hourOfDay + ":0" + minute + " " + time);
                }

            }
        }, defaultHour, defaultMinute, true);
        timePickerDialog.setTitle(getString(R.string.select_time_label));
        timePickerDialog.show();
    }

    public void setEndTime() {
        // Same defaults and 24-hour picker as setStartDate, writing to the end time instead.
        int defaultHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int defaultMinute = myCalendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                String time = "AM";
                if (hourOfDay >= 12) {
                    time = "PM";
                } else {
                    time = "AM";
                }

                // Same 12-hour conversion as the start picker: 23 becomes 11 PM and 12 stays 12
                // PM.
                if (hourOfDay >= 12) {
                    hourOfDay = hourOfDay % 12;
                    if (hourOfDay == 0) {
                        hourOfDay = 12;
                    }
                }

                // Same two-digit padding as the start time, so both texts can be compared by
                // timeOf on submit.
                if (hourOfDay < 10 && minute < 10) {
                    txtEnd.setText("0" + hourOfDay + ":0" + minute + " " + time);
                } else if (hourOfDay >= 10 && minute >= 10) {
                    txtEnd.setText(hourOfDay + ":" + minute + " " + time);
                } else if (hourOfDay < 10) {
                    txtEnd.setText("0" + hourOfDay + ":" + minute + " " + time);
                } else {
                    txtEnd.setText(hourOfDay + ":0" + minute + " " + time);
                }

            }
        }, defaultHour, defaultMinute, true);
        timePickerDialog.setTitle(getString(R.string.select_time_label));
        timePickerDialog.show();
    }

    public void setExpireDate(final String myFormat, long minDate) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // The expiry pick overwrites myCalendar too, so a later expiry picker cannot go
                // earlier than this expiry.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                txtExpire.setText(sdf.format(myCalendar.getTime()));

            }
        };
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(this,R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is whatever date myCalendar holds now: the last date picked, the edit
        // prefill date, or the current time.
        datePickerDialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void show_drop_down_to_select_option(RelativeLayout relativeLayout, final String which) {
        // Nothing opens until the grade list has loaded with at least one entry.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(this);


            // Grade names are added in first-seen order, each only once.
            if (which.equals(GRADE)) {
                gradeList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, gradeList));
            } else if (which.equals(CLASS)) {
                classList.clear();
                for (GradeBean bean : teacherBeans) {
                    // Only entries whose grade name equals the displayed grade add their sections,
                    // each section name only once.
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {
                            for (int i = 0; i < bean.getClassList().size(); i++) {
                                if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                    classList.add(bean.getClassList().get(i).getSectionName());
                            }
                        }
                    }
                }

                // Sorted ignoring case, so "b", "A", "C" become "A", "b", "C".
                if (classList != null && classList.size() > 0)
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String lhs, String rhs) {
                            return lhs.compareToIgnoreCase(rhs);
                        }
                    });
                listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, classList));

            } else if (which.equals(REPEAT)) {
                // The repeat options are four fixed strings; only "do not repeat" hides the expiry
                // row.
                repeatList.clear();
                repeatList.add(getString(R.string.do_not_repeat));
                repeatList.add(getString(R.string.every_day));
                repeatList.add(getString(R.string.every_week));
                repeatList.add(getString(R.string.every_month));

                listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.list_dropdown_item, repeatList));

            }
            // The popup is anchored under the tapped row, sized to its content, and modal, so a
            // tap outside closes it.
            listPopupWindow.setAnchorView(relativeLayout);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (which.equals(GRADE)) {
                        // A new grade resets the class text, so a class has to be picked again for
                        // the new grade.
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText("Select Class");
                    } else if (which.equals(CLASS)) {
                        txtClass.setText(classList.get(position));
                        // Both ids are looked up by display names from the same list, using the
                        // grade shown at the time the class is picked.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                    } else if (which.equals(REPEAT)) {
                        txtRepeat.setText(repeatList.get(position));
                        // Any option other than "do not repeat" shows the expiry row, which makes
                        // the expiry check on submit and the end date in the request apply.
                        if (!repeatList.get(position).equalsIgnoreCase(getString(R.string.do_not_repeat)))
                            linearExpire.setVisibility(View.VISIBLE);
                        else
                            linearExpire.setVisibility(View.GONE);
                    }
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        }
    }

    private void promptSpeechInput() {
        // Free-form recognition in the device's default language, with a prompt string shown to
        // the user.
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // Devices without a speech recognizer throw ActivityNotFoundException here, which
            // shows a toast instead.
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(CreateClassEventActivity.this, getString(R.string.speech_not_supported));
        }
    }

    private void cameraIntent() {
        // No output location is given, so the camera returns only a small bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case App_Constants.REQ_CODE_SPEECH_INPUT:
                // The first recognition result goes to the title if it has focus, otherwise to the
                // message.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (title.hasFocus()) {
                        String ReplayTxt = title.getText().toString();
                        if (ReplayTxt.isEmpty()) {
                            title.setText(result.get(0));
                        } else {
                            // Text already present keeps its content and gets a space and the new
                            // words, and the cursor is moved to the end.
                            ReplayTxt = ReplayTxt + " " + result.get(0);
                            title.setText(ReplayTxt);
                        }
                        title.setSelection(title.getText().toString().length());
                    } else {
                        String ReplayTxt = msg.getText().toString();
                        if (ReplayTxt.isEmpty()) {
                            msg.setText(result.get(0));
                        } else {
                            ReplayTxt = ReplayTxt + " " + result.get(0);
                            msg.setText(ReplayTxt);
                        }
                        msg.setSelection(msg.getText().toString().length());
                    }
                }
                break;
            case REQUEST_CAMERA:
                // The thumbnail is saved to the media store, its file path is looked up, and that
                // path is added to selectedFiles for upload.
                Bitmap photo = null;
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        photo = (Bitmap) extras.get("data");
                    }
                    Uri tempUri = getImageUri(this, photo);

                    // CALL THIS METHOD TO GET THE ACTUAL PATH
                    File finalFile = new File(getRealPathFromURI(tempUri));
                    String local_file_Path = finalFile.toString();
                    System.out.println(finalFile);
                    // The shown list is the kept attachments followed by every pick so far, and a
                    // new adapter is set with that combined list.
                    List<FilesBean> fileBeanList = new ArrayList<>();
                    if (updatedFiles != null && updatedFiles.size() > 0)
                        fileBeanList.addAll(updatedFiles);

                    selectedFiles.add(new FilesBean(finalFile.getName(), local_file_Path));
                    fileBeanList.addAll(selectedFiles);
                    llAttachments.setVisibility(View.VISIBLE);
                    rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                    // The divider is added only once, however many times the list is rebuilt.
                    if (rvAttachments.getItemDecorationCount() == 0)
                        rvAttachments.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                    filesAdapter = new FilesAdapter(this);
                    rvAttachments.setAdapter(filesAdapter);
                    filesAdapter.addItem(fileBeanList);

                }
                break;
            // This request's result carries an api tag that onReload turns into a retry.
            case 285:
                if (resultCode == RESULT_OK && null != data) {

                    onReload(data.getStringExtra("api"));
                }
                break;
            case 8:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // The file chooser returns an ArrayList of File objects under the "upload"
                    // extra.
                    ArrayList<File> attachments = (ArrayList<File>) data.getSerializableExtra("upload");

                    for (File file : attachments) {
                        String yourFilePath = file.getAbsolutePath();
                        Log.e("PATH========", yourFilePath);
                        // Only entries whose path contains a slash are added to selectedFiles.
                        if (file.toString().contains("/")) {
                            selectedFiles.add(new FilesBean(file.getName(), yourFilePath));
                        }
                    }

                    List<FilesBean> fileBeanList = new ArrayList<>();
                    if (updatedFiles != null && updatedFiles.size() > 0)
                        fileBeanList.addAll(updatedFiles);

                    fileBeanList.addAll(selectedFiles);
                    // The list is refreshed only when at least one file has been picked.
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        llAttachments.setVisibility(View.VISIBLE);
                        if (rvAttachments.getItemDecorationCount() == 0)
                            rvAttachments.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                        filesAdapter = new FilesAdapter(this);
                        rvAttachments.setAdapter(filesAdapter);
                        filesAdapter.addItem(fileBeanList);

                    }
                }
                break;
        }
    }

    public void onReload(String api) {
        // Each tag set by an error path maps to its retry: reloading grades or clicking submit
        // again. Unknown tags do nothing, and a null tag makes the string switch throw
        // NullPointerException.
        switch (api) {
            case "teacher_class_schedule":
                ApiCall();
                break;
            case "create_class_activity":
                sendfeedback.performClick();
                break;
            case "update_event_class":
                sendfeedback.performClick();
                break;
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Saves the bitmap to the media store with the title "Title" and returns the content URI
        // of the new entry.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri tempUri) {
        // Reads the file path from the DATA column of the first row the URI returns.
        Cursor cursor = getContentResolver().query(tempUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    public void removeUploadItem(FileModel fileModel) {
        if (selectedFiles != null && selectedFiles.size() > 0) {
            // List.remove matches by equals, so an entry is removed only where an element equals
            // fileModel.
            selectedFiles.remove(fileModel);
        }
        // Kept attachments are taken off only in edit mode, so they are not sent again with the
        // update.
        if (type != null && type.equals(EDIT)) {
            if (updatedFiles != null && updatedFiles.size() > 0) {
                updatedFiles.remove(fileModel);
            }
        }
        if (filesAdapter != null) {
            // The section is hidden based on the adapter's count, not on the two lists, so it
            // hides only once the adapter has no rows left.
            if (filesAdapter.getItemCount() == 0) {
                llAttachments.setVisibility(View.GONE);
            }
        }
    }
}
