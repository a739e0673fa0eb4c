/*
 * Lets a staff user pick a grade and class, choose one student, and send a titled message to that
 * student's primary contact by registering a single-recipient group communication on the server.
 * After a one-second delay, Init loads the grade list into teacherBeans. The grade and class
 * popups are built from that list and resolve gradeId and classId. Choosing a class opens the
 * student dialog and also fetches registered parents for that class. The dialog reports the chosen
 * id back through onStudentSelected, which sets selectedStudent. Done then validates the form and
 * calls sendMessage, which builds InviteParentParams from this shared state and, on success,
 * broadcasts "updateCommList" and finishes.
 */
package ca.elvenix.SmartSchool.viewresponse;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Views.CustomLinearLayoutManager;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.camera.MyCameraActivity;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.resetPassword.model.RegisteredParentsListModel;
import ca.elvenix.SmartSchool.resetPassword.model.ResetPasswordModelResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.server.SendInvitationResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.teacher_diary.adapter.StudentListDialogAdapterNotes;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.adapter.StudentListAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.SendCommunicationMessage;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnStudentSelectedListener so the dialog's student adapter can report the current
 * selection back to this activity.
 */
public class ParentTeacherCommActivity extends AppCompatActivity  implements OnStudentSelectedListener {

    /**
     * GRADE and CLASS are passed to show_drop_down_to_select_option; they decide which list fills
     * the popup and which label a click updates.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    public static final String TIME = "time";
    /**
     * Request code passed with the camera permission request.
     */
    private static final int CAMERA_REQUEST_CODE = 501;
    private static final int REQUEST_CAMERA = 111;
    public static final int UPDATE_MESSAGES_BROADCAST = 909;
    /**
     * Request code used when starting MyCameraActivity for a result.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Child 0 is shown while the grade list loads, and child 1 once that request ends in any
     * outcome.
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.title)
    EditText title;

    @BindView(R.id.msg)
    EditText msg;

    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;

    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    private FilesAdapter filesAdapter;
    @BindView(R.id.btn_done)
    Button btn_done;

    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    /**
     * Child 2 shows txtNoData with a prompt or error, and child 1 shows the strip of chosen
     * students.
     */
    @BindView(R.id.student_list_viewAnimator)
    ViewAnimator studentListViewAnimator;

    @BindView(R.id.txt_NoData)
    TextView txtNoData;
    @BindView(R.id.txt_show_more)
    TextView txtShowMore;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    /**
     * Horizontal manager for the chosen-student strip; scrolling stays off until "show more" is
     * tapped.
     */
    CustomLinearLayoutManager linearLayoutManager;

    /**
     * gradeList and classList back the popup adapters and are rebuilt each time a popup opens; a
     * clicked position indexes straight into them.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    /**
     * Ids reported by the dialog adapter; Done refuses to send while this is empty.
     */
    List<String> studentIdList = new ArrayList<>();

    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.txt_edit)
    TextView txtEdit;

    ListPopupWindow listPopupWindow;

    @SuppressWarnings("ConstantConditions")
    CredentialBean entity;

    Call<GradeListResponse> call;
    /**
     * Grade entries from the server. They stay null until the grade list loads, and while null or
     * empty the grade and class popups do not open.
     */
    List<GradeBean> teacherBeans;
    /**
     * The student whose primary contact becomes the message recipient. It matches the first id in
     * studentIdList.
     */
    StudentAcademicBean selectedStudent;
    String subjectName;
    private AlertDialog alertDialog;
    StudentListAdapter studentListAdapter;
    Call<StudentListModel> studentListCall;
    private List<StudentAcademicBean> studentListBeans;
    private StudentListDialogAdapterNotes studentListDialogAdapter;
    /**
     * gradeId and classId are resolved from the displayed names, and then used for the student
     * list, the parent list and the send request.
     */
    private String gradeId;
    private String classId;


    Call<SendCommunicationMessage> sendCommMsgCall;
    /**
     * True only between onResume and onPause; onStudentSelected ignores callbacks while it is
     * false.
     */
    boolean isVisible = false;
    boolean isSendMessageReload = false;

    private List<FilesBean> selectedFiles = new ArrayList<>();
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    List<FilesBean> files = new ArrayList<>();

    private Handler mSendMessagehandler = new Handler();
    private File output = null;
    List<ParticipantBean> inviteBeans = new ArrayList<>();
    String picturePath;
    private Call<ResetPasswordModelResponse> getAddressAlertsApiCall;
    private Call<SendInvitationResponse> sendInviteApi;
    /**
     * Replaced by each successful parent-list response; sendMessage searches it for the parent's
     * user id.
     */
    private List<RegisteredParentsListModel> registeredParentsListModels = new ArrayList<>();


    @SuppressWarnings({"ConstantConditions", "Range"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_parent_teacher_comm);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Init runs 1000 ms later on the main thread, so layout managers and the grade request do
        // not exist before then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Init();
            }
        }, 1000);
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        // Wrapping the subtitle in <small> and parsing it with Html.fromHtml renders it in a
        // smaller font than the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.parent_teacher_comm) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    private void Init() {

        title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        SpannableString spannableString = new SpannableString(getString(R.string.view_edit));
        // The span runs from index 0 to the full length, so the whole label is underlined.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        txtEdit.setText(spannableString);
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The strip starts fixed in place; the txt_show_more click turns scrolling on.
        linearLayoutManager.setScrollEnabled(false);
        rvStudents.setLayoutManager(linearLayoutManager);

        entity = SmartSchoolApp.getInstance().getAdmin();
        // With no stored admin, the grade list is never requested, teacherBeans stays null and the
        // dropdowns never open.
        if (entity != null) {
            ApiCall();
        }
    }

    private void ApiCall() {
        // Resets the student area to the "select grade and class" prompt before the grades arrive.
        studentListViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_load_students));

        parentViewAnimator.setDisplayedChild(0);

         call = SmartSchoolApp.getInstance().getApi().getGradeList(entity.getSchoolId(), entity.getSchoolYear());

        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A false status still switches to the content view and shows the server
                        // message, and teacherBeans keeps its earlier value.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                        } else {

                            parentViewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        // The tag "teacher_class_schedule" is the same one onReload maps back to
                        // ApiCall.
                        APIError error = APIError.parseError(response, ParentTeacherCommActivity.this, "teacher_class_schedule");
                        Utility.error(ParentTeacherCommActivity.this, error.message());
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
                // A cancelled call shows nothing, so only real failures report the connection
                // message.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvStudents, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }


        });
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.btn_cancel, R.id.btn_done, R.id.iv_camera_AttachFile, R.id.linear_Grade, R.id.linear_Section, R.id.txt_show_more, R.id.txt_edit, 2131297722, 2131297726})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_done:
                // Checks run in order: an empty title is flagged first, then a missing student.
                // Only when both pass is Done disabled and the send started; the send callbacks
                // enable it again.
                if (title.getText().toString().isEmpty()) {
                    title.setError(getString(R.string.enter_title));

                } else if (studentIdList.size() == 0) {
                    Utility.showSnackBar(btn_done, getString(R.string.select_student));
                } else {
                    btn_done.setClickable(false);
                    sendMessage();
                }
                break;
            case R.id.iv_camera_AttachFile:

                // The camera branch only runs on API 23 and above; on lower levels this tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    final int checkPermission = ContextCompat.checkSelfPermission(ParentTeacherCommActivity.this, android.Manifest.permission.CAMERA);


                    // When the permission is denied, only the permission request is made.
                    // Otherwise the camera screen opens straight away.
                    if (checkPermission == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        Intent certIntent = new Intent(this, MyCameraActivity.class);
                        startActivityForResult(certIntent, CONTENT_REQUEST);
                    }
                }
                break;

            case R.id.linear_Grade:
                // Skips showing a popup anchored to a window that is already being torn down.
                if (!isFinishing()) {
                    show_drop_down_to_select_option(linearGrade, GRADE);

                }

                break;

            case R.id.linear_Section:
                if (!isFinishing()) {
                    show_drop_down_to_select_option(linearSection, CLASS);

                }

                break;
            case R.id.txt_edit:
                getStudentListDialog();

                break;
            case R.id.txt_show_more:
                // Hides the link for good and unlocks horizontal scrolling of the chosen-student
                // strip.
                txtShowMore.setVisibility(View.GONE);
                linearLayoutManager.setScrollEnabled(true);
                break;
        }
    }

    /**
     * Creates a fresh popup on every call, anchored under the tapped row. Which list it shows
     * depends on the which key.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearLayout, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equals(GRADE)) {
                gradeList.clear();
                // Sorts ascending by sequence through subtraction; for sequences 3 and 1 the
                // result is 2, so the sequence 1 grade comes first. Later duplicates of a name are
                // skipped, so each grade appears once, at its lowest sequence.
                Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                    @Override
                    public int compare(GradeBean o1, GradeBean o2) {

                        return o1.getSequence() - o2.getSequence();
                    }
                });
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName()))
                        gradeList.add(bean.getGradeName());
                }
                ArrayAdapter adapterAcYr = new ArrayAdapter<>(this, R.layout.list_dropdown_item, gradeList);
                listPopupWindow.setAdapter(adapterAcYr);
            } else if (which.equals(CLASS)) {
                classList.clear();
                // Collects the distinct section names of every entry whose grade name equals the
                // grade label now shown. If none match, the popup opens empty.
                for (GradeBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {
                            for (int i = 0; i < bean.getClassList().size(); i++) {
                                if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                    classList.add(bean.getClassList().get(i).getSectionName());
                            }
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Case-insensitive order, so "b" and "A" become "A", "b".
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareToIgnoreCase(o2);
                        }
                    });
                }


                ArrayAdapter adapterClass = new ArrayAdapter<>(this, R.layout.list_dropdown_item, this.classList);
                listPopupWindow.setAdapter(adapterClass);
            }

            listPopupWindow.setAnchorView(linearLayout);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equals(GRADE)) {
                        // Picking a grade resets the class label to its prompt and resolves
                        // gradeId. classId keeps its old value until a class is picked again.
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (which.equals(CLASS)) {
                        txtClass.setText(classList.get(position));
                        // Picking a class resolves classId and then starts two requests: the
                        // student dialog's list and the registered-parent list.
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        getStudentListDialog();
                        getShortListByGradeandSection();
                    }
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        }
    }

    /**
     * Fetches the registered parents for the chosen grade and class. Only a successful status
     * replaces the list; errors and failures leave the previous list in place.
     */
    private void getShortListByGradeandSection() {
        getAddressAlertsApiCall = SmartSchoolApp.getInstance().getApi().getShortListByGradeandSection(gradeId, entity.getSchoolId(), classId);
        getAddressAlertsApiCall.enqueue(new Callback<ResetPasswordModelResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordModelResponse> call, Response<ResetPasswordModelResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            registeredParentsListModels.clear();
                            // If the result is null, the field becomes null, and sendMessage
                            // checks for that before searching.
                            registeredParentsListModels = response.body().getResult();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ParentTeacherCommActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordModelResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(ParentTeacherCommActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a non-cancelable dialog with a 4-column student grid. The student list is requested
     * in the show listener, so every opening refetches it with the current gradeId and classId.
     */
    @SuppressWarnings("ConstantConditions")
    private void getStudentListDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This sizes the activity's own window, not the dialog's.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        builder.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimator);
        TextView txtNoData = (TextView) view.findViewById(R.id.txt_no_data);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Each confirmation replaces the strip's adapter. The dialog's selected student is
                // added only if a dialog adapter exists, meaning a successful list has arrived at
                // least once.
                studentListAdapter = new StudentListAdapter(ParentTeacherCommActivity.this);
                rvStudents.setAdapter(studentListAdapter);
                if (studentListDialogAdapter != null) {
                    studentListViewAnimator.setVisibility(View.VISIBLE);
                    txtEdit.setVisibility(View.VISIBLE);
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                    studentListViewAnimator.setDisplayedChild(1);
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
            public void onShow(DialogInterface dialog) {


                studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {


                                    // A new adapter per response, in single-choice mode, so at
                                    // most one student can be picked; selection changes go to
                                    // onStudentSelected.
                                    studentListDialogAdapter = new StudentListDialogAdapterNotes(ParentTeacherCommActivity.this);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setSingleChoiceMode(true);
                                    studentListDialogAdapter.setOnStudentSelectedListener(ParentTeacherCommActivity.this);


                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {
                                        // Students already in the strip are marked selected by
                                        // matching studentId. Reopening through "view/edit" then
                                        // shows the current choice checked.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {
                                            for (StudentAcademicBean bean : studentListBeans) {
                                                for (StudentAcademicBean studentBean : studentListAdapter.getVisibleStudent()) {
                                                    if (bean.getStudentId().equals(studentBean.getStudentId())) {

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

                                        // An empty or null result shows the no-data message inside
                                        // the dialog.
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));

                                    }
                                } else {

                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(response.body().getMessage());

                                }
                            } else {
                                // The tag "student_list" maps in onReload to reopening this
                                // dialog. The failing dialog is dismissed here.
                                APIError error = APIError.parseError(response, ParentTeacherCommActivity.this, "student_list");

                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }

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
        // Applied after show so the window exists; on a screen 1080 px wide this gives 972 px.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.90); //set width to 90% of screen width

        if (alertDialog != null && alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Builds one SINGLE communication from the logged-in admin to the selected student's primary
     * contact, then registers it. Done stays unclickable until a response or a non-cancelled
     * failure arrives.
     */
    private void sendMessage() {
        btn_done.setClickable(false);
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        final InviteParentParams params = new InviteParentParams();
        params.setCommType("SINGLE");
        params.setCreationDate(Utility.getCurrentDate());
        params.setGradeId(gradeId);
        params.setSectionId(classId);
        // Group name is ADMIN_PARTICIPENT, admin first name, student first name and student id
        // joined by underscores, for example ADMIN_PARTICIPENT value +
        // "_staffName_studentName_studentId".
        params.setGroupName(App_Constants.ADMIN_PARTICIPENT+"_"+SmartSchoolApp.getInstance().getAdmin().getFirstName()+"_"+selectedStudent.getFirstName()+"_"+selectedStudent.getStudentId());
        params.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        params.setGroupTypes("STAFF");
        params.setInviteMessage(title.getText().toString());
        params.setLastMessage(msg.getText().toString());
        params.setDeleted(false);

        // The sender is the logged-in admin, identified by staff id, with status INITIATED.
        ParticipantBean from = new ParticipantBean();
        from.setProfileType(App_Constants.STAFF_PARTICIPENT);
        from.setEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        from.setFirstName(SmartSchoolApp.getInstance().getAdmin().getFirstName());
        from.setLastName(SmartSchoolApp.getInstance().getAdmin().getLastName());
        from.setProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
        from.setProfileId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        from.setStatus("INITIATED");
        params.setFromConsumerId(from);

        ParticipantBean to = new ParticipantBean();
        // Only non-null contact fields are copied. The parent profile type is set only when
        // contact info exists.
        if (selectedStudent != null) {
            if (selectedStudent.getPrimaryContactInfo() != null) {

                if (selectedStudent.getPrimaryContactInfo().getEmailId() != null) {
                    to.setEmailId(selectedStudent.getPrimaryContactInfo().getEmailId());
                }
                if (selectedStudent.getPrimaryContactInfo().getFirstName() != null) {
                    to.setFirstName(selectedStudent.getPrimaryContactInfo().getFirstName());
                }
                if (selectedStudent.getPrimaryContactInfo().getLastName() != null) {
                    to.setLastName(selectedStudent.getPrimaryContactInfo().getLastName());
                }
                if (selectedStudent.getPrimaryContactInfo().getProfilePic() != null) {
                    to.setProfilePic(selectedStudent.getPrimaryContactInfo().getProfilePic());
                }

                to.setProfileType(App_Constants.PARENT_PARTICIPENT);
            }
        }

        // Looks for a registered parent whose kids include the selected student, comparing ids
        // case-insensitively. The break only ends the inner loop, so if several parents match, the
        // last one's user id is kept.
        if(registeredParentsListModels != null && registeredParentsListModels.size() > 0){
            for(RegisteredParentsListModel bean : registeredParentsListModels){
                for (int i = 0; i < bean.getKidsDetailsList().size(); i++){
                    if(bean.getKidsDetailsList().get(i).getStudentId().equalsIgnoreCase(selectedStudent.getStudentId())){
                        to.setProfileId(bean.getUserId());
                        break;
                    }
                }
            }
        }
        to.setStatus("INITIATED");
        // Clearing first keeps exactly one invitee across repeated sends.
        inviteBeans.clear();
        inviteBeans.add(to);
        params.setInvitedConsumerIds(inviteBeans);

        sendInviteApi = SmartSchoolApp.getInstance().getApi().registerGroupCommunication(params);
        sendInviteApi.enqueue(new Callback<SendInvitationResponse>() {
            @Override
            public void onResponse(Call<SendInvitationResponse> call, Response<SendInvitationResponse> response) {
                // Any response hides the progress and enables Done again, before the body is
                // examined.
                Utility.hideProgress();
                btn_done.setClickable(true);
                try{
                    if(response.isSuccessful()){
                        if(response.body().isStatus()){
                            // Local broadcast with action "updateCommList" reaches receivers in
                            // this process that listen for that action, and then the screen
                            // closes.
                            Intent i = new Intent("updateCommList");
                            LocalBroadcastManager.getInstance(ParentTeacherCommActivity.this).sendBroadcast(i);
                            Toast.makeText(ParentTeacherCommActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Utility.hideProgress();
                            Toast.makeText(ParentTeacherCommActivity.this, response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Utility.hideProgress();
                        // The tag "send_invitation_to_teacher" has no case in onReload.
                        APIError error = APIError.parseError(response, ParentTeacherCommActivity.this,"send_invitation_to_teacher");
                        Utility.error(ParentTeacherCommActivity.this, error.message());
                    }
                }catch (Exception e){
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(ParentTeacherCommActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendInvitationResponse> call, Throwable t) {
                if(!call.isCanceled()){
                    Utility.hideProgress();
                    btn_done.setClickable(true);
                    Utility.error(ParentTeacherCommActivity.this, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller, then leaves through onBackPressed.
     */
    private void setIntentData() {
        Intent intent = new Intent();

        setResult(RESULT_OK, intent);

        onBackPressed();
    }


    ProgressDialog progressDialog;

    /**
     * Dismisses the local progress dialog only if one was created and is showing.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void showProgress() {
        // A new non-cancelable dialog per call, so the user cannot dismiss it by tapping outside
        // or pressing back.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow leaves the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish marks the activity to close, the slide animation replaces the default transition,
        // and then the normal back handling runs.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();

    }

    /**
     * Re-runs the step that matches an error tag; unknown tags are ignored.
     */
    public void onReload(String tag) {
        Log.e("OnReload", "Chat Screen");

        switch (tag) {
            case "teacher_class_schedule":
                ApiCall();
                break;
            case "student_list":
                getStudentListDialog();
                break;

            case "send_comm_message":
                // Re-clicking Done goes through title and student validation again before it
                // sends.
                btn_done.performClick();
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


    /**
     * Copies the reported ids and picks as selectedStudent the first loaded bean whose id matches
     * the first reported id, ignoring case. An empty report leaves selectedStudent at its earlier
     * value.
     */
    @Override
    public void onStudentSelected(boolean isSelected, List<String> selectedStudentList) {
        if (isVisible) {
            Log.e("StUdentList", selectedStudentList.toString());
            studentIdList.clear();
            studentIdList.addAll(selectedStudentList);
            if (studentListBeans != null && studentListBeans.size() > 0) {
                if (studentIdList.size() > 0) {
                    for (int i = 0; i < studentListBeans.size(); ++i) {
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
     * Removes the file from selectedFiles and hides the attachment area once the adapter reports
     * no items.
     */
    public void removeUploadItem(FilesBean bean) {
        if (selectedFiles != null && selectedFiles.size() > 0) {
            selectedFiles.remove(bean);
        }
        if (filesAdapter != null) {
            if (filesAdapter.getItemCount() == 0) {
                llAttachments.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Width of the default display in pixels, read fresh on each call.
     */
    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Height of the default display in pixels, read fresh on each call.
     */
    public int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    @OnTouch(R.id.msg)
    boolean handleNoteFieldTouch(View view, MotionEvent event) {
        // Tell the parent scroll view that we will be scrolling
        view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        // All fingers up, so allow interception again
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.getParent().getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event unconsumed, so the message field still handles cursor
        // placement and its own scrolling.
        return false;
    }

}
