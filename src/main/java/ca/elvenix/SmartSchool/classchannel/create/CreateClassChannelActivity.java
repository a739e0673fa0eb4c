/*
 * Lets staff compose and post a message to one class section. When the screen opens, the grade
 * list is fetched from the server into teacherBeans, and the grade and section pop-up lists are
 * built from it. Picking a section sets gradeId and classId, which the send step copies into a
 * SchoolChannelInfoBean along with the title, the rich-text body and any attachments chosen.
 * Attachments arrive through onActivityResult from a separate picker activity. Voice input also
 * arrives there and is appended to the focused field. A successful post hands the grade and class
 * ids and names back to the caller as the activity result and closes the screen.
 */
package ca.elvenix.SmartSchool.classchannel.create;

import android.Manifest;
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import java.util.ArrayList;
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

public class CreateClassChannelActivity extends BaseActivity {

    /**
     * Request code for the runtime camera permission prompt; onRequestPermissionsResult matches on
     * it to continue into the camera picker.
     */
    private static final int CAMERA_REQUEST_CODE = 102;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.iv_camera_AttachFile)
    ImageView ivCameraAttachFile;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    List<FilesBean> files = new ArrayList<>();
    /**
     * Distinct grade names, rebuilt each time the grade list opens; the item listener reads it by
     * position, so it must match the adapter's contents.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    /**
     * Section names for the grade on screen, rebuilt and sorted each time the section list opens;
     * read by position in the item listener.
     */
    ArrayList<String> classList = new ArrayList<>();
    /**
     * Attachments returned by the picker activity. Each pick appends to this list and nothing here
     * removes entries, so the adapter and the post both see every file picked so far.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    private FilesAdapter filesAdapter;
    /**
     * The message post request, kept so its callback can check whether the call was cancelled.
     */
    private Call<SchoolChannelResponse> api;
    /**
     * The grade list request; its failure callback stays silent for a cancelled call.
     */
    private Call<GradeListResponse> call;
    /**
     * Grade list from the server; while it is null or empty both dropdowns open nothing.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Set only when a section is picked, by looking the grade name up in teacherBeans; picking
     * another grade alone leaves the old value in place.
     */
    private String gradeId;
    /**
     * Resolved together with gradeId from the grade and section names on screen.
     */
    private String classId;
    private static final int REQUEST_CAMERA = 99;
    private Handler mhandler = new Handler();
    private IARE_Toolbar mToolbar;
    private AREditText mEditText;
    /**
     * True when the formatting toolbar is scrolled to its right end; sets the arrow icon and which
     * way a tap on the arrow scrolls.
     */
    private boolean scrollerAtEnd;
    String picturePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set and views bound before the next calls, since they use toolbar,
        // parentViewAnimator and main.
        setContentView(R.layout.activity_create_class_channel);
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
        initToolbar();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The school name and year from the stored admin credentials form the title; without
        // credentials the app name is used.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // The subtitle is wrapped in small tags and parsed as HTML so it renders in smaller text.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.post_messsage_to_class) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void initToolbar() {
        // The rich-text formatting bar is a separate view from the action bar toolbar bound above.
        mToolbar = findViewById(R.id.areToolbar);

        // Init ARE_ToolItems
        // Text Style
        ARE_ToolItem_Bold tiBold = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic tiItalic = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline tiUnderline = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough tiStrikethrough = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Quote tiQuote = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber tiListNumber = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet tiListBullet = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr tiHr = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link tiLink = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript tiSubscript = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript tiSuperscript = new ARE_ToolItem_Superscript();

        // Alignment
        ARE_ToolItem_AlignmentLeft tiAlignmentLeft = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter tiAlignmentCenter = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight tiAlignmentRight = new ARE_ToolItem_AlignmentRight();

        // Insert Stuff
        ARE_ToolItem_Image tiImage = new ARE_ToolItem_Image();
        ARE_ToolItem_Video tiVideo = new ARE_ToolItem_Video();
        ARE_ToolItem_At tiAt = new ARE_ToolItem_At();

        // Add ToolItem (s) into Toolbar.
        mToolbar.addToolbarItem(tiBold);
        mToolbar.addToolbarItem(tiItalic);
        mToolbar.addToolbarItem(tiUnderline);
        mToolbar.addToolbarItem(tiStrikethrough);

        mToolbar.addToolbarItem(tiQuote);

        mToolbar.addToolbarItem(tiListNumber);
        mToolbar.addToolbarItem(tiListBullet);

        mToolbar.addToolbarItem(tiHr);
        mToolbar.addToolbarItem(tiLink);
        mToolbar.addToolbarItem(tiSubscript);
        mToolbar.addToolbarItem(tiSuperscript);

        mToolbar.addToolbarItem(tiAlignmentLeft);
        mToolbar.addToolbarItem(tiAlignmentCenter);
        mToolbar.addToolbarItem(tiAlignmentRight);

        // Linking the editor to the toolbar lets the added items act on the editor's text.
        mEditText = findViewById(R.id.arEditText);
        mEditText.setToolbar(mToolbar);

        initToolbarArrow();
    }

    private void initToolbarArrow() {
        // The arrow shows which way a tap will scroll the formatting bar.
        final ImageView ivToolbarArrow = findViewById(R.id.arrow);
        // The scroll listener needs the scroll offset and content width, so it is only registered
        // when the toolbar is the default scrollable type.
        if (mToolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) mToolbar).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Content width is the first child's width. Example: offset 0, visible width
                    // 400, content 1000 gives 400 < 1000, so there is more to the right and a
                    // right arrow shows. At offset 600 the sum is 1000, which is not less, so the
                    // bar is at its end.
                    if (((ARE_ToolbarDefault) mToolbar).getScrollX() + ((ARE_ToolbarDefault) mToolbar).getWidth()
                            < ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth()) {
                        ivToolbarArrow.setImageResource(R.drawable.ic_arrow_right);
                        scrollerAtEnd = false;
                    } else {
                        ivToolbarArrow.setImageResource(R.drawable.ic_arrow_left);
                        scrollerAtEnd = true;
                    }
                }
            });
        }

        ivToolbarArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // At the end, scrolling by the most negative distance returns to the start,
                // because the scroll is clamped to the content range.
                if (scrollerAtEnd) {
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
                    // The flag is flipped at once so a second tap reverses direction; the scroll
                    // listener resets it from the real position as the bar moves.
                    scrollerAtEnd = false;
                } else {
                    // Scrolling by the whole content width reaches the right end from any current
                    // offset.
                    int toolbarWidth = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(toolbarWidth, 0);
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


    private void Init() {
        ApiCall();
    }

    /**
     * Loads the grade list for the admin's school and year. Without stored credentials it returns
     * before sending any request, so the animator is not switched.
     */
    private void ApiCall() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null)
            return;

        // Child 0 is shown while the request runs. Every completed response, and every failure
        // that was not a cancel, switches to child 1.
        parentViewAnimator.setDisplayedChild(0);

        call = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // When the server reports failure, its message is shown and teacherBeans
                        // keeps its previous value.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                            Log.d("List", "onResponse: " + response.body().getResult());
                        } else {
                            Utility.showSnackBar(main, response.body().getMessage());
                            parentViewAnimator.setDisplayedChild(1);
                        }

                    } else {
                        // The key passed here is also handled in onReload, where it runs this
                        // request again.
                        APIError error = APIError.parseError(response, CreateClassChannelActivity.this, "teacher_class_schedule");
                        Utility.error(CreateClassChannelActivity.this, error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    // Reached on any exception in handling, for example a response without a body.
                    Utility.showSnackBar(main, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancelled call shows no error and leaves the animator on child 0.
                if (!(call.isCanceled())) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(main, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });

    }

    @OnClick({R.id.img_attachment, R.id.iv_camera_AttachFile, R.id.linear_Grade, R.id.linear_Section, R.id.sendfeedback, R.id.iv_SpeechToText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_attachment:
                // Opens the picker in gallery mode; its file list comes back under request code
                // FILE_SELECT.
                Intent intent = new Intent(this, MyFileCameraActivity.class);
                intent.putExtra("GALLERY_FILE", "GALLERY_FILE");
                startActivityForResult(intent, App_Constants.FILE_SELECT);
                break;
            case R.id.iv_camera_AttachFile:
                // From API 23 on, the camera permission is checked at runtime. If it is denied, a
                // prompt is requested and onRequestPermissionsResult starts the picker once it is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_DENIED) {

                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                CAMERA_REQUEST_CODE);
                    } else {
                        Intent mIntent = new Intent(this, MyFileCameraActivity.class);
                        mIntent.putExtra("CAMERA_FILE", "CAMERA_FILE");
                        startActivityForResult(mIntent, CONTENT_REQUEST);
                    }
                } else {
                    // Below API 23 no runtime check is made, and a different extra value is passed
                    // to the picker.
                    Intent mIntent = new Intent(this, MyFileCameraActivity.class);
                    mIntent.putExtra("CAMERA_FILE", "CAM_IMAGE");
                    startActivityForResult(mIntent, CONTENT_REQUEST);
                }
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, "class");
                break;
            case R.id.sendfeedback:
                // Checks run in order: grade still shows its placeholder, section still shows its
                // placeholder, empty title, empty body. The first one that fails stops the send
                // and shows its message.
                if (txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                    Toast.makeText(this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                } else if (txtClass.getText().toString().equals(getString(R.string.select_class_label))) {
                    Toast.makeText(this, getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                } else if (title.getText().toString().isEmpty()) {
                    title.setError(getString(R.string.enter_title));
                } else if (mEditText.getText().toString().isEmpty()) {
                    mEditText.setError(getString(R.string.enter_msg));
                } else {
                    Utility.pd = null;
                    Utility.showProgress(this, getString(R.string.processing));
                    // The button is locked and made unclickable so repeat taps cannot post twice
                    // while the request runs; the failure paths in sendMessage enable it again.
                    Utility.lockButton(this, sendfeedback, true);
                    sendfeedback.setClickable(false);
                    sendMessage();
                }
                break;
        }
    }

    /**
     * Builds and shows a pop-up list under the tapped row, with grades or sections depending on
     * which.
     */
    private void show_drop_down_to_select_option(final RelativeLayout linear, final String which) {

        // Nothing opens until a grade list with at least one entry has loaded.
        if (teacherBeans == null || teacherBeans.size() == 0)
            return;

        // A new pop-up is made on each open; the field keeps the latest one so its item listener
        // can dismiss it.
        listPopupWindow = new ListPopupWindow(this);

        if (which.equals("grade")) {
            gradeList.clear();

            // Grade names are deduplicated in first-seen order. Example: beans named A, B, A give
            // [A, B].
            for (GradeBean bean : teacherBeans) {
                if (!gradeList.contains(bean.getGradeName())) {
                    gradeList.add(bean.getGradeName());
                }
            }
            listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, gradeList));

        } else if (which.equals("class")) {

            classList.clear();
            for (GradeBean bean : teacherBeans) {
                // Only beans whose grade name equals the grade on screen give sections. While the
                // grade label still shows its placeholder, no real grade name matches, so the list
                // comes out empty.
                if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                    if (!classList.contains(bean.getClassList())) {
                        // Section names are added once each, even when they appear under several
                        // beans.
                        for (int i = 0; i < bean.getClassList().size(); i++)
                            if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                classList.add(bean.getClassList().get(i).getSectionName());
                    }
                }
            }

            if (classList != null && classList.size() > 0)
                Collections.sort(classList, new Comparator<String>() {
                    public int compare(String s1, String s2) {
                        return s1.compareToIgnoreCase(s2);
                    }
                });
            listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, classList));

        }
        listPopupWindow.setAnchorView(linear);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Choosing a grade puts the section placeholder back, so send validation requires
                // a section to be picked again for the new grade.
                if (which.equals("grade")) {
                    txtGrade.setText(gradeList.get(position));
                    txtClass.setText(getString(R.string.select_class_label));

                } else if (which.equals("class")) {
                    txtClass.setText(classList.get(position));

                    // The ids are found from the displayed names through SmartSchoolApp's lookups
                    // over teacherBeans.
                    gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                }

                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    private void UploadFile(boolean flag, String picturePath) {
        if (flag) {
            Utility.showProgress(CreateClassChannelActivity.this, getString(R.string.processing));
        }
        File file = new File(picturePath);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        Call<ImageUpload> uploadImage = SmartSchoolApp.getInstance().getApi().upload(fileToUpload, Utility.getSchoolInfo().getSchoolId());
        uploadImage.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                String path = response.body().getResult().getFilePath();
                                System.out.println(path);
                                files.add(response.body().getResult());
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(CreateClassChannelActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(CreateClassChannelActivity.this, getString(R.string.success_msg), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(CreateClassChannelActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.lockButton(getApplicationContext(), sendfeedback, false);
                Utility.hideProgress();
                Log.e("ERROR_UPLOAD", t.getMessage() + "");
                Toast.makeText(CreateClassChannelActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the post from the form and the stored admin credentials and sends it asynchronously;
     * the button stays locked until the callback runs.
     */
    private void sendMessage() {
        Utility.lockButton(getApplicationContext(), sendfeedback, true);
        sendfeedback.setClickable(false);

        SchoolChannelInfoBean bean = new SchoolChannelInfoBean();
        try {
            Utility.showProgress(CreateClassChannelActivity.this, getString(R.string.processing));
            // The post targets one section. Start and end date and time both use the current
            // moment, and the period is set to not repeat.
            bean.setChannelType("SECTION");
            bean.setGradeId(gradeId);
            bean.setSectionId(classId);
            bean.setEventNotificationType("NOTIFICATION");
            bean.setCreatedOn(Utility.getCurrentDate());
            bean.setEventNotificationStartTime(Utility.getCurrentTime());
            bean.setEventNotificationEndTime(Utility.getCurrentTime());
            bean.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            bean.setEventNotificationStartDate(SmartSchoolApp.getInstance().currentDate());
            bean.setEventNotificationEndDate(SmartSchoolApp.getInstance().currentDate());
            // The body is sent as HTML produced by the rich-text editor, and the title becomes the
            // short message.
            bean.setEventNotificationLongMessage(mEditText.getHtml());
            bean.setEventNotificationShortMessage(title.getText().toString());
            bean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
            bean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
            bean.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            bean.setStaffId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
            bean.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
            bean.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
            bean.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
            bean.setTimePeriod("DONOTREPEAT");

            // Files are set on the bean only when at least one was picked; otherwise that field is
            // left unset.
            if (selectedFiles != null && selectedFiles.size() > 0) {
                bean.setFiles(selectedFiles);
            }

        } catch (Exception e) {
            // On an error while filling the bean, the progress is hidden and the button is usable
            // again.
            Utility.hideProgress();
            e.printStackTrace();
            Utility.lockButton(getApplicationContext(), sendfeedback, false);
            sendfeedback.setClickable(true);

        }

        api = SmartSchoolApp.getInstance().getApi().postEvent(bean);
        api.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                // Every response hides the progress and unlocks the button before the result is
                // examined.
                Utility.hideProgress();
                Utility.lockButton(getApplicationContext(), sendfeedback, false);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // On success any pending runnable check is removed, the server's
                            // message is shown and the result goes back to the caller.
                            if (mhandler != null && runnable != null)
                                mhandler.removeCallbacks(runnable);

                            Utility.showToast(CreateClassChannelActivity.this, response.body().getMessage());
                            setIntentData();
                        } else {
                            Utility.showSnackBar(main, response.body().getMessage());
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            sendfeedback.setClickable(true);
                        }
                    } else {
                        sendfeedback.setClickable(true);
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        // This key is handled in onReload, where a new tap on send is simulated.
                        APIError error = APIError.parseError(response, CreateClassChannelActivity.this, "create_class_channel_message");
                        Utility.error(CreateClassChannelActivity.this, error.message());
                    }
                } catch (Exception e) {
                    sendfeedback.setClickable(true);
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    Utility.showSnackBar(main, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // A cancelled post shows nothing and leaves the button as it was.
                if (!(call.isCanceled())) {
                    sendfeedback.setClickable(true);
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(main, "Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Returns the chosen grade and class ids and their displayed names with RESULT_OK, then closes
     * the screen.
     */
    private void setIntentData() {
        Utility.hideProgress();
        Intent oIntent = new Intent();
        oIntent.putExtra("grade_id", gradeId);
        oIntent.putExtra("class_id", classId);
        oIntent.putExtra("grade_name", txtGrade.getText().toString());
        oIntent.putExtra("class_name", txtClass.getText().toString());

        setResult(RESULT_OK, oIntent);
        onBackPressed();
    }

    private static final int CONTENT_REQUEST = 1337;
    private File output = null;

    private void cameraIntent() {
        Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String imageName = Utility.getCurrentDate() + ".jpeg";
        output = new File(dir, imageName);
        iCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        startActivityForResult(iCamera, CONTENT_REQUEST);
    }

    private void promptSpeechInput() {
        // Asks for free-form speech recognition in the device's default locale; the text comes
        // back in onActivityResult.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            // Thrown when no activity can handle speech recognition; the user gets a toast instead
            // of a crash.
            Utility.showToast(CreateClassChannelActivity.this, getString(R.string.speech_not_supported));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the formatting toolbar first, so toolbar items that start
        // activities receive their results.
        mToolbar.onActivityResult(requestCode, resultCode, data);
        // A result with request code 285 and RESULT_OK carries an "api" key that is passed to
        // onReload.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == App_Constants.FILE_SELECT && resultCode == RESULT_OK) {
            // Picked files are appended to the list so far. The adapter is then rebuilt with the
            // full list, so earlier attachments stay on show.
            selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
            llAttachments.setVisibility(View.VISIBLE);
            rvAttachments.setLayoutManager(new LinearLayoutManager(CreateClassChannelActivity.this));
            // The divider is added only once, even across repeated picks.
            if (rvAttachments.getItemDecorationCount() == 0)
                rvAttachments.addItemDecoration(new DividerItemDecoration(CreateClassChannelActivity.this, DividerItemDecoration.VERTICAL));
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        } else if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Recognized text goes to the title when it has focus, otherwise to the body. It
                // is appended after a space when the field already has text. Example: "Math" plus
                // "test tomorrow" gives "Math test tomorrow".
                if (title.hasFocus()) {
                    String text = title.getText().toString();
                    if (text.isEmpty()) {
                        title.setText(result.get(0));
                    } else {
                        title.setText(text + " " + result.get(0));
                    }
                    // The cursor is moved to the end so further typing continues after the added
                    // words.
                    title.setSelection(title.getText().toString().length());
                } else {
                    String text = mEditText.getText().toString();
                    if (text.isEmpty()) {
                        mEditText.setText(result.get(0));
                    } else {
                        mEditText.setText(text + " " + result.get(0));
                    }
                    mEditText.setSelection(mEditText.getText().toString().length());
                }
            }
        } else if (requestCode == CONTENT_REQUEST && resultCode == RESULT_OK) {

            // Camera picker results come back as the same "upload" list and are shown just like
            // gallery picks.
            selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));

            llAttachments.setVisibility(View.VISIBLE);
            rvAttachments.setLayoutManager(new LinearLayoutManager(CreateClassChannelActivity.this));
            if (rvAttachments.getItemDecorationCount() == 0)
                rvAttachments.addItemDecoration(new DividerItemDecoration(CreateClassChannelActivity.this, DividerItemDecoration.VERTICAL));
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Sends the message once every selected file has been uploaded, otherwise checks again later
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0 && files.size() == selectedFiles.size()) {
                sendMessage();
            } else {
                mhandler.postDelayed(runnable, 5000);
            }
        }
    };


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
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Maps an API key back to the action that uses it. Both message keys simulate a tap on send,
     * which runs the form checks again. The schedule key reloads the grade list. Any other key
     * does nothing.
     */
    public void onReload(String api) {
        Log.e("OnReload", "Chat Screen");
        switch (api) {
            case "create_school_channel_message":
            case "create_class_channel_message":
                sendfeedback.performClick();
                break;
            case "teacher_class_schedule":
                ApiCall();
                break;

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's back arrow goes through onBackPressed, so it closes with the same slide
        // animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen and swaps the exit animation for a slide.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request code is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Once granted, the camera picker opens just as in onViewClicked. On denial a message
            // asks the user to allow the permission in settings.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.camera_permission_granted), Toast.LENGTH_LONG).show();
                Intent mIntent = new Intent(this, MyFileCameraActivity.class);
                mIntent.putExtra("CAMERA_FILE", "CAMERA_FILE");
                startActivityForResult(mIntent, CONTENT_REQUEST);
            } else {
                Toast.makeText(this, getString(R.string.allow_app_setting), Toast.LENGTH_LONG).show();
            }
        }
    }
}
