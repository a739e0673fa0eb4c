/*
 * A staff screen for writing one message to the parent of one chosen student. On start it loads
 * the school's grades. The grade and class dropdowns resolve gradeId and classId, and picking a
 * class opens a dialog that loads that class's students for selection. Title and message can be
 * typed or dictated. Attachments come from a file picker or the camera. On send, each attachment
 * is uploaded in parallel into files, and a handler poll sends the message once files matches
 * selectedFiles in size. The order is fixed: grades must load before the dropdowns work, a grade
 * comes before a class, a class before students, and uploads before the send.
 */
package ca.elvenix.SmartSchool.viewresponse.create;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Views.CustomLinearLayoutManager;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.adapter.StudentListAdapter;
import ca.elvenix.SmartSchool.viewresponse.adapter.StudentListDialogAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.FileModel;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;
import ca.elvenix.SmartSchool.viewresponse.model.ReplyCommunicationModel;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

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

/**
 * The activity registers itself as the student-selection listener of both the strip adapter and
 * the dialog adapter, so a pick in either list arrives at onStudentSelected.
 */
public class PostMessageActivity extends BaseActivity implements OnStudentSelectedListener {
    //Static String
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    public static final String TIME = "time";

    /**
     * REQUEST_CAMERA tags the camera capture result checked in onActivityResult.
     * CAMERA_REQUEST_CODE tags the runtime permission request checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 111;
    private static final int CAMERA_REQUEST_CODE = 501;
    public static final int UPDATE_MESSAGES_BROADCAST = 909;
    /**
     * gradeList and classList back the dropdown adapters. The click listener reads the chosen text
     * from the same list by position, so a list must hold the same contents from showing the popup
     * until the click.
     */
    ArrayList<String> gradeList = new ArrayList<String>();
    ArrayList<String> classList = new ArrayList<String>();
    ArrayList<String> timeList = new ArrayList<String>();
    List<StudentAcademicBean> studentResults;
    /**
     * Replaced by every selection callback. The send button refuses to send while this is empty,
     * and sendMessage uses only its first entry.
     */
    List<String> studentIdList = new ArrayList<String>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.student_list_viewAnimator)
    ViewAnimator studentListViewAnimator;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.txt_NoData)
    TextView txtNoData;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    CredentialBean entity;
    CustomLinearLayoutManager linearLayoutManager;
    ListPopupWindow listPopupWindow;
    /**
     * The sorted grade list from ApiCall. Both dropdowns and every id lookup read it. While it is
     * null or empty, the dropdowns only show a no-data toast.
     */
    List<GradeBean> teacherBeans;
    Call<GradeListResponse> call;
    Call<StudentListModel> studentListCall;
    StudentListAdapter studentListAdapter;
    Call<ReplyCommunicationModel> sendCommMsgCall;
    ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * True between onResume and onPause. onStudentSelected ignores callbacks outside that window.
     */
    boolean isVisible = false;
    boolean isSendMessageReload = false;
    /**
     * Resolved from the grade and class names when the user picks from the dropdowns. The student
     * dialog request and the sent message use these ids rather than the label text.
     */
    private String classId, gradeId;
    /**
     * files receives the server result of each finished upload, while selectedFiles holds the
     * local picks. The poll treats equal sizes as all uploads being done.
     */
    List<FilesBean> files = new ArrayList<>();
    private FilesAdapter filesAdapter;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Created while the activity is constructed, so it posts the upload poll to the main thread.
     * onDestroy and the upload failure paths remove the poll from it.
     */
    private Handler mSendMessagehandler = new Handler();
    /**
     * The file the camera writes its photo into. onSaveInstanceState and onCreate carry its path
     * across recreation, so the camera result branch can still find the photo.
     */
    private File output = null;
    /**
     * The bean matching the first selected id. It supplies the student's names and picture. While
     * it is null, sendMessage only unlocks the button.
     */
    StudentAcademicBean selectedStudent;

    private StudentListDialogAdapter studentListDialogAdapter;
    /**
     * The list last loaded in the student dialog. onStudentSelected searches it to find
     * selectedStudent.
     */
    private List<StudentAcademicBean> studentListBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_message);
        // Binding must happen before setHeaderInfo and Init, since both touch bound views that are
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
        // Restores the camera target when the activity was recreated while the camera app was
        // open. Without this, output would be null when the photo result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("output") != null) {
            output = new File(savedInstanceState.getString("output"));
        }
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is the school name and school year when an admin is stored, otherwise the app
        // name. The subtitle is wrapped in a small tag so Html renders it in smaller text.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));

        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.post_messsage_view_response) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {
        SpannableString content = new SpannableString(getString(R.string.view_edit));
        // The underline spans the whole string, from index 0 to its length, so the edit label
        // reads as a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtEdit.setText(content);

        //Setting layout manager to RecyclerView
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));

        // The selected-student strip lays out horizontally, and the custom manager has scrolling
        // switched off.
        linearLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setScrollEnabled(false);
        rvStudents.setLayoutManager(linearLayoutManager);

        // Grades load only when admin credentials exist. Without them teacherBeans stays null and
        // both dropdowns answer with a no-data toast.
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            //Call api
            ApiCall();
        }
    }

    private void ApiCall() {
        // The student area shows child 2 with a hint to pick grade and class. The parent animator
        // shows child 0 until the request ends. Every outcome below, including errors, switches it
        // to child 1, so the form appears even when the grades fail to load.
        studentListViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_load_students));
        parentViewAnimator.setDisplayedChild(0);
        call = SmartSchoolApp.getInstance()
                .getApi()
                .getGradeList(entity.getSchoolId(), entity.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Grades are sorted by Utility before they are stored. The grade
                            // dropdown keeps this order after removing duplicates.
                            teacherBeans = Utility.sortGrades(response.body().getResult());
                            parentViewAnimator.setDisplayedChild(1);
                            Log.d("List", "onResponse: " + response.body().getResult());
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        // The tag passed to parseError is the same string onReload maps back to
                        // ApiCall. Both places must use the identical tag for a reload to re-run
                        // this request.
                        APIError error = APIError.parseError(response, PostMessageActivity.this, "teacher_class_schedule");
                        Utility.error(PostMessageActivity.this, error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancelled call leaves the UI untouched. Any other failure shows the connection
                // message and reveals the form.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvStudents, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * One handler for every clickable view that ButterKnife binds. Each case dispatches on the
     * view id.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.txt_edit, R.id.sendfeedback, R.id.iv_SpeechToText, R.id.iv_camera_AttachFile, R.id.img_attachment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, "class");
                break;
            case R.id.txt_edit:
                getStudentListDialog();
                break;
            case R.id.sendfeedback:
                // The checks run in order and stop at the first failure. Grade and class are
                // compared against their placeholder labels. For example, with grade, class and
                // title filled but an empty message, only the message field shows an error and
                // nothing is sent.
                if (txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                    Toast.makeText(this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                } else if (txtClass.getText().toString().equals(getString(R.string.select_class_label))) {
                    Toast.makeText(this, getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                } else if (title.getText().toString().isEmpty()) {
                    title.setError(getString(R.string.enter_title));
                } else if (msg.getText().toString().isEmpty()) {
                    msg.setError(getString(R.string.enter_msg));
                } else if (studentIdList.size() == 0) {
                    Utility.showSnackBar(sendfeedback, getString(R.string.select_student));
                } else {
                    // The button is locked before any network work. The upload and send callbacks
                    // unlock it on their failure paths so the user can retry.
                    Utility.lockButton(this, sendfeedback, true);
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        // Clearing files keeps results from an earlier attempt from counting
                        // toward this attempt's total.
                        files.clear();
                        // Each selected file gets its own upload call at once, so results can
                        // arrive in any order. Only the count of results matters to the poll, not
                        // their order.
                        for (int i = 0; i < selectedFiles.size(); i++) {
                            if (i == 0) {
                                UploadFile(true, selectedFiles.get(i).getFilePath());
                            } else {
                                UploadFile(false, selectedFiles.get(i).getFilePath());
                            }
                        }
                        // Waits until all uploads are done before sending
                        mSendMessagehandler.removeCallbacks(runnable);
                        // Removing the poll first stops repeated taps from queueing two polls. For
                        // example, with three attachments there are three uploads; the first check
                        // runs after 1000 ms, then one every 5000 ms until files holds three
                        // results.
                        mSendMessagehandler.postDelayed(runnable, 1000);
                    } else {
                        sendMessage();
                    }
                }
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;

            case R.id.iv_camera_AttachFile:
                // On API 23 and above the camera permission is requested at run time. The answer
                // arrives in onRequestPermissionsResult, which opens the camera when it is
                // granted. Older versions grant it at install, so the camera opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
                break;

            case R.id.img_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), App_Constants.FILE_SELECT);
                break;
        }
    }

    private void cameraIntent() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes into the public DCIM directory, named with Utility.getCurrentDate plus
        // ".jpeg". The file Uri is passed as EXTRA_OUTPUT so the camera writes there, and the
        // field keeps the path because the result branch reads output, not the returned intent.
        File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        output = new File(outputDir, Utility.getCurrentDate() + ".jpeg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void promptSpeechInput() {
        // Uses free-form recognition in the device's default locale, sent as a language tag. The
        // text comes back in onActivityResult under REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(this, getString(R.string.speech_not_supported));
        }
    }

    /**
     * Sends one local file as a multipart part named "file", together with the school id. A
     * successful result bean is appended to files, which is what the poll counts. Failures unlock
     * the send button, and most of them also remove the pending poll.
     */
    private void UploadFile(final boolean isFirst, final String filepath) {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.uploading_files));
        File file = new File(filepath);

        // The body is typed multipart/form-data. The form part takes its file name from the local
        // file.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        SmartSchoolApp.getInstance().getApi().upload(fileToUpload, Utility.getSchoolInfo().getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A null result or a false status removes the pending poll, unlocks
                            // the button and shows a toast, so the message is not sent with only
                            // some of its attachments.
                            if (response.body().getResult() != null) {
                                String newPath = response.body().getResult().getFilePath();
                                System.out.println(newPath);
                                files.add(response.body().getResult());
                            } else {
                                Utility.hideProgress();
                                mSendMessagehandler.removeCallbacks(runnable);
                                Utility.lockButton(PostMessageActivity.this, sendfeedback, false);

                                Toast.makeText(PostMessageActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            mSendMessagehandler.removeCallbacks(runnable);
                            Utility.lockButton(PostMessageActivity.this, sendfeedback, false);
                            Toast.makeText(PostMessageActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // An unsuccessful HTTP response removes the poll and unlocks the button
                        // without a toast.
                        mSendMessagehandler.removeCallbacks(runnable);
                        Utility.lockButton(PostMessageActivity.this, sendfeedback, false);
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(PostMessageActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                // A network failure unlocks the button, hides the progress and shows the
                // connection message.
                Utility.lockButton(PostMessageActivity.this, sendfeedback, false);
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(PostMessageActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds a popup anchored to the tapped row. "grade" lists distinct grade names from
     * teacherBeans. "class" lists the distinct section names under the chosen grade. With no
     * grades loaded it only shows a no-data toast.
     */
    private void show_drop_down_to_select_option(final RelativeLayout linearLayout, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equals("grade")) {
                gradeList.clear();
                for (GradeBean gradeBean : teacherBeans) {
                    // Duplicates are dropped and the first-seen order is kept. For example, beans
                    // for grades "5", "5" and "6" produce ["5", "6"].
                    if (!gradeList.contains(gradeBean.getGradeName())) {
                        gradeList.add(gradeBean.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                // The class list needs a chosen grade. While the label still reads the
                // placeholder, a toast is shown and no popup opens.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    classList.clear();
                    for (GradeBean bean : teacherBeans) {
                        if (txtGrade.getText().toString().equals(bean.getGradeName()) && !classList.contains(bean.getClassList())) {
                            // Collects section names from every bean whose grade name matches the
                            // label. The contains check drops sections repeated across beans.
                            for (int i = 0; i < bean.getClassList().size(); i++) {
                                if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                    classList.add(bean.getClassList().get(i).getSectionName());
                            }
                        }
                    }
                    if (classList != null && classList.size() > 0)
                        Collections.sort(classList, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                return o1.compareToIgnoreCase(o2);
                            }
                        });
                    listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, classList));
                }
            }
            listPopupWindow.setAnchorView(linearLayout);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup sizes to its content and is modal, so it holds input focus while open.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    if (which.equals("grade")) {
                        // Picking a grade resets the class label to its placeholder. A class must
                        // then be picked again, and the send check catches a class left over from
                        // the old grade.
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(position));
                        // Picking a class resolves both ids by name from teacherBeans. An empty id
                        // shows the matching toast. Only when both ids are found does the student
                        // dialog open.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance()
                                .getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(PostMessageActivity.this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(PostMessageActivity.this, getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            getStudentListDialog();
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(PostMessageActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Loads students by the grade and class label text, not by id, and fills the horizontal strip.
     * Animator children are 0 while waiting, 1 for the list and 2 for a message in txtNoData.
     */
    private void getStudentList() {
        studentListViewAnimator.setVisibility(View.VISIBLE);
        studentListViewAnimator.setDisplayedChild(0);
        studentListCall = SmartSchoolApp.getInstance().getApi()
                .getStudentList(entity.getSchoolId(), txtGrade.getText().toString(), txtClass.getText().toString(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A new adapter is set on each successful response, replacing the
                            // previous rows rather than adding to them.
                            studentListAdapter = new StudentListAdapter(PostMessageActivity.this);
                            rvStudents.setAdapter(studentListAdapter);
                            studentListAdapter.setOnStudentSelectedListener(PostMessageActivity.this);
                            studentResults = response.body().getResult();
                            if (studentResults != null && studentResults.size() > 0) {
                                studentListViewAnimator.setDisplayedChild(1);
                                studentListAdapter.addItem(studentResults);
                            } else {
                                studentListViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            studentListViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, PostMessageActivity.this, "student_list");
                        studentListViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }
                } catch (Exception e) {
                    studentListViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    studentListViewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Shows a dialog that loads the chosen class's students into a grid for selection. On Done,
     * the students picked there become the content of the horizontal strip under the form.
     */
    private void getStudentListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PostMessageActivity.this);
        ((PostMessageActivity) PostMessageActivity.this).getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The dialog is not cancelable, so only Done or Close dismiss it.
        builder.setCancelable(false);
        View view = LayoutInflater.from(PostMessageActivity.this).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimator);
        TextView txtNoData = (TextView) view.findViewById(R.id.txt_no_data);
        // The students are laid out in a grid of five columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this,5));
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Done rebuilds the strip adapter from the dialog adapter's selected
                        // students. If the dialog list never loaded, the strip is left with a new,
                        // empty adapter.
                        studentListAdapter = new StudentListAdapter(PostMessageActivity.this);
                        rvStudents.setAdapter(studentListAdapter);
                        if (studentListDialogAdapter != null) {
                            studentListViewAnimator.setVisibility(View.VISIBLE);
                            txtEdit.setVisibility(View.VISIBLE);
                            studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                            studentListViewAnimator.setDisplayedChild(1);
                        }
                    }
                })
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

        alertDialog = builder.create();
        // The fetch starts in onShow, once the dialog is on screen. It uses the gradeId and
        // classId resolved by the dropdowns.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                studentListCall = SmartSchoolApp.getInstance().getApi()
                        .getStudentList(entity.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    studentListDialogAdapter = new StudentListDialogAdapter(PostMessageActivity.this);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    // Single-choice mode allows one student, which fits
                                    // sendMessage using only the first selected id.
                                    studentListDialogAdapter.setSingleChoiceMode(true);
                                    studentListDialogAdapter.setOnStudentSelectedListener(PostMessageActivity.this);
                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {

                                        // Students already in the strip are marked selected by
                                        // matching ids. For example, if the strip shows "S1" and
                                        // the list returns "S1" and "S2", only "S1" starts
                                        // checked.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {
                                            // Mark students already shown as selected
                                            for (StudentAcademicBean bean : studentListBeans) {
                                                for (StudentAcademicBean visibleBean : studentListAdapter.getVisibleStudent()) {
                                                    if (bean.getStudentId().equals(visibleBean.getStudentId())) {
                                                        bean.setSelected(true);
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
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(response.body().getMessage());
                                }
                            } else {
                                // An HTTP error dismisses the dialog. The "student_list" tag maps
                                // back to getStudentListDialog in onReload.
                                APIError error = APIError.parseError(response, PostMessageActivity.this, "student_list");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                                if (alertDialog != null && alertDialog.isShowing())
                                    alertDialog.dismiss();
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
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
        // The dialog width is 90% of the screen width, applied after show. For example, 1080 px
        // gives 972 px, and the height wraps its content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        if (alertDialog != null && alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds a SchoolCommunication from the form, the first selected student, the admin's staff
     * fields and any uploaded files, then posts it. Success returns RESULT_OK and closes the
     * screen. Failures unlock the button for another try.
     */
    private void sendMessage() {
        Utility.showProgress(this, "Processing...");
        Utility.lockButton(this, sendfeedback, true);
        sendfeedback.setClickable(false);
        if (selectedStudent != null) {
            SchoolCommunication schoolCommunication = new SchoolCommunication();
            try {
                schoolCommunication.setClassId(classId);
                schoolCommunication.setGradeId(gradeId);
                schoolCommunication.setMessage(msg.getText().toString());
                schoolCommunication.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                schoolCommunication.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                // Only the first selected id is sent. The single-choice dialog yields at most one.
                schoolCommunication.setStudentId(studentIdList.get(0));
                // The communication type and the recipient are fixed strings, "SCHOOL" and
                // "PARENT".
                schoolCommunication.setCommType("SCHOOL");
                schoolCommunication.setTitle(title.getText().toString());
                schoolCommunication.setRecipient("PARENT");
                schoolCommunication.setCreatedDate(Utility.getCurrentDate());
                schoolCommunication.setStudentFirstName(selectedStudent.getFirstName());
                schoolCommunication.setStudentLastName(selectedStudent.getLastName());
                // Missing profile pictures are sent as empty strings instead of null. The staff
                // picture below gets the same treatment.
                schoolCommunication.setStudentProfilePic(selectedStudent.getProfilePic() == null ? "" : selectedStudent.getProfilePic());
                schoolCommunication.setStaffFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
                schoolCommunication.setStaffLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
                schoolCommunication.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic() != null ?
                        SmartSchoolApp.getInstance().getAdmin().getProfilePic() : "");
                schoolCommunication.setTeacherId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
                schoolCommunication.setFrom(SmartSchoolApp.getInstance().getAdmin().getStaffId());
                // Files are attached only when attachments were chosen and at least one upload
                // result exists. With no attachments the files field is left unset.
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    if (files != null && files.size() > 0)
                        schoolCommunication.setFiles(files);
                }
            } catch (Exception e) {
                Utility.hideProgress();
                e.printStackTrace();
                Utility.lockButton(getApplicationContext(), sendfeedback, false);
                sendfeedback.setClickable(true);
            }
            sendCommMsgCall = SmartSchoolApp.getInstance().getApi().sendMessage(schoolCommunication);
            sendCommMsgCall.enqueue(new Callback<ReplyCommunicationModel>() {
                @Override
                public void onResponse(Call<ReplyCommunicationModel> call, Response<ReplyCommunicationModel> response) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // Success removes any pending poll so the message is not sent a
                                // second time. setIntentData then reports RESULT_OK and leaves the
                                // screen.
                                if (mSendMessagehandler != null && runnable != null) {
                                    mSendMessagehandler.removeCallbacks(runnable);
                                }
                                Utility.showToast(PostMessageActivity.this, response.body().getMessage());
                                setIntentData();
                            } else {
                                // A false status, an HTTP error and an exception each unlock the
                                // button, make it clickable again and show a message.
                                Utility.lockButton(getApplicationContext(), sendfeedback, false);
                                sendfeedback.setClickable(true);
                                Utility.showSnackBar(rvStudents, response.body().getMessage());
                            }
                        } else {
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            sendfeedback.setClickable(true);
                            APIError error = APIError.parseError(response, PostMessageActivity.this, "send_comm_message");
                            Utility.error(PostMessageActivity.this, error.message());
                        }
                    } catch (Exception e) {
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        sendfeedback.setClickable(true);
                        Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    } finally {
                        // Runs on every onResponse path, so the progress is hidden whatever branch
                        // ran.
                        Utility.hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<ReplyCommunicationModel> call, Throwable t) {
                    if (!call.isCanceled()) {
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        sendfeedback.setClickable(true);
                        Utility.hideProgress();
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(rvStudents, "Not Connected! Please check your internet connection.");
                    }
                }
            });
        } else {
            // Without a selected student nothing is sent. The button is only unlocked again.
            Utility.hideProgress();
            sendfeedback.setClickable(true);
            Utility.lockButton(getApplicationContext(), sendfeedback, false);
        }
    }

    /**
     * Hands the caller RESULT_OK with an empty intent, then leaves through onBackPressed.
     */
    private void setIntentData() {
        Utility.hideProgress();
        setResult(RESULT_OK, new Intent());
        onBackPressed();
    }

    /**
     * These two manage this activity's own progressDialog. The upload and send paths use Utility's
     * progress instead.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow leaves through onBackPressed, the same path as
            // onSupportNavigateUp.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes with a slide-left/slide-right transition before the default back handling runs.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 285, the "api" extra is handed to onReload as the caller tag.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                String fileName = data.getStringExtra("api");
                onReload(fileName);
            }
        } else if (requestCode == App_Constants.FILE_SELECT && resultCode == RESULT_OK) {
            // Reads the picked files from the "upload" extra and keeps those whose path string
            // contains "/". They are appended, so earlier picks and camera photos stay in the
            // list.
            ArrayList<File> path = (ArrayList<File>) data.getSerializableExtra("upload");
            for (File f : path) {
                String pdfPath = f.getAbsolutePath();
                Log.e("PATH========", pdfPath);
                if (f.toString().contains("/")) {
                    selectedFiles.add(new FilesBean(f.getName(), pdfPath));
                }
            }

            // Shows the attachment panel and sets a new adapter holding the whole selectedFiles
            // list.
            llAttachments.setVisibility(View.VISIBLE);
            rvAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        } else if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Appends the top recognition result (index 0) to the title when it has focus,
                // otherwise to the message, with a space when there is text already. For example,
                // "Field trip" plus "tomorrow" becomes "Field trip tomorrow".
                if (title.hasFocus()) {
                    String str_title = title.getText().toString();
                    if (str_title.isEmpty()) {
                        title.setText(result.get(0));
                    } else {
                        title.setText(str_title + " " + result.get(0));
                    }
                    // Moves the cursor to the end of the updated text so typing continues after
                    // the dictation.
                    title.setSelection(title.getText().toString().length());
                } else {
                    String str_msg = msg.getText().toString();
                    if (str_msg.isEmpty()) {
                        msg.setText(result.get(0));
                    } else {
                        msg.setText(str_msg + " " + result.get(0));
                    }
                    msg.setSelection(msg.getText().toString().length());
                }
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Relies on output, set by cameraIntent or restored in onCreate, because the photo's
            // path is not taken from the result intent.
            String pdfPath = output.toString();
            System.out.println(output);
            selectedFiles.add(new FilesBean(output.getName(), pdfPath));
            llAttachments.setVisibility(View.VISIBLE);
            rvAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            filesAdapter = new FilesAdapter(this);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts the bitmap into the MediaStore images collection with the title "Title" and returns
     * the Uri parsed from the returned path string.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Queries the given Uri and returns the MediaStore DATA column of its first row.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }


    /**
     * Re-runs the request named by caller. The tags are the ones passed to APIError.parseError in
     * this class. "send_comm_message" clicks send again, so the whole validation and upload flow
     * repeats.
     */
    public void onReload(String caller) {
        Log.e("OnReload", "Chat Screen");
        switch (caller) {
            case "teacher_class_schedule":
                ApiCall();
                break;
            case "student_list":
                getStudentListDialog();
                break;
            case "send_comm_message":
                sendfeedback.performClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        isVisible = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isVisible = false;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target path so a photo taken while the activity is destroyed and
        // recreated can still be attached.
        if (output != null) {
            outState.putString("output", output.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending upload poll so sendMessage cannot run after the activity is
        // destroyed.
        mSendMessagehandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onStudentSelected(boolean isChecked, List<String> ids) {
        if (isVisible) {
            Log.e("StUdentList", ids.toString());
            studentIdList.clear();
            studentIdList.addAll(ids);
            if (studentListBeans != null && studentListBeans.size() > 0) {
                if (studentIdList.size() > 0) {
                    for (int i = 0; i < studentListBeans.size(); i++) {
                        if (studentListBeans.get(i).getStudentId().equalsIgnoreCase(studentIdList.get(0))) {
                            selectedStudent = studentListBeans.get(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Polls for the end of the parallel uploads. It sends only when files holds exactly as many
     * upload results as selectedFiles has entries. Otherwise it checks again 5000 ms later. An
     * upload that adds no result keeps the two counts apart, so unless its callback removes the
     * check, the check keeps rescheduling itself.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                if (files.size() == selectedFiles.size()) {
                    sendMessage();
                } else {
                    mSendMessagehandler.postDelayed(runnable, 5000);
                }
            } else {
                mSendMessagehandler.postDelayed(runnable, 5000);
            }
        }
    };

    /**
     * Removes the given item from selectedFiles. The attachment panel is hidden when the adapter
     * reports no items, so it is the adapter's count, not the list's, that decides.
     */
    public void removeUploadItem(FileModel fileModel) {
        if (selectedFiles != null && selectedFiles.size() > 0) {
            selectedFiles.remove(fileModel);
        }
        if (filesAdapter != null && filesAdapter.getItemCount() == 0)
            llAttachments.setVisibility(View.GONE);
    }

    /**
     * The width and height come from the default display's metrics, in pixels.
     */
    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled. A grant opens the camera at once; a denial or
        // an empty result shows a toast pointing to the app settings.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                cameraIntent();
            } else {
                Toast.makeText(this, "Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
