/*
 * Lets a teacher write a note about one student and post it to the server. On start the school's
 * grade records are fetched into teacherBeans, and the grade and class drop-downs are built from
 * them. Picking a class resolves gradeId and classId and opens a dialog that loads that class's
 * students; the dialog adapter reports picks through onStudentSelected, and "Done" copies its
 * selection into a horizontal strip. Send needs a message and a picked student, then addNotes
 * builds a FeedbackModel from the pick, the text and the signed-in staff record, and a true status
 * returns RESULT_OK and closes the screen. Speech input adds recognized text to the message, and
 * onActivityResult with code 285 re-runs the call named by its "api" extra.
 */
package ca.elvenix.SmartSchool.teacher_diary.student_notes.add;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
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
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeedBackSaveUpdateResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;
import ca.elvenix.SmartSchool.teacher_diary.adapter.StudentListAdapterNotes;
import ca.elvenix.SmartSchool.teacher_diary.adapter.StudentListDialogAdapterNotes;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single-student note; it also acts as the listener the student dialog adapter
 * reports its picks to.
 */
public class AddStudentNotesActivity extends AppCompatActivity implements OnStudentSelectedListener {


    /**
     * Keys passed as the which argument of show_drop_down_to_select_option to choose which list
     * the popup builds.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    public static final String SUBJECT = "subject";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.linear_Subject)
    RelativeLayout linearSubject;

    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    /**
     * Tapping this reopens the student dialog; it is made visible only after "Done" with a loaded
     * dialog adapter.
     */
    @BindView(R.id.txt_edit)
    TextView txtEdit;

    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;

    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;

    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.txt_NoData)
    TextView txtNoData;

    /**
     * Child 2 holds the txtNoData prompt and child 1 the strip of chosen students.
     */
    @BindView(R.id.student_list_viewAnimator)
    ViewAnimator studentListViewAnimator;
    /**
     * Child 0 is shown while the grade list loads and child 1 once that call ends in any way other
     * than a cancelled failure.
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.subject_img)
    ImageView subjectImg;

    @BindView(R.id.txt_show_more)
    TextView txtShowMore;

    /**
     * Grade records from the server, each with a name, a sequence and a class list; null until the
     * grade call succeeds, and the drop-downs do nothing while it is null or empty.
     */
    private List<GradeBean> teacherBeans;
    /**
     * The names the open popup shows; a click position indexes these lists directly, so they are
     * rebuilt only when a popup is built.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Ids last reported by the dialog adapter; the send button refuses to post while this is
     * empty.
     */
    List<String> studentIdList = new ArrayList<>();

    private ProgressDialog progressDiaog;

    private CustomLinearLayoutManager linearLayoutManager;
    private StudentListAdapterNotes studentListAdapter;


    private Call<StudentListModel> studentListCall;
    private Call<GradeListResponse> call;
    private CredentialBean entity;
    /**
     * Last student list from the server; addNotes looks up the chosen student's names and photo
     * here.
     */
    private List<StudentAcademicBean> studentListBeans;
    private AlertDialog alertDialog;
    private StudentListDialogAdapterNotes studentListDialogAdapter;
    /**
     * Resolved by SmartSchoolApp from the displayed grade and class names, then sent with the
     * student list request and the note.
     */
    private String gradeId;
    private String classId;
    private Call<FeedBackSaveUpdateResponse> sendfeedbackCall;
    private ListPopupWindow listPopupWindow;

    /**
     * Holds an id only when the adapter last reported exactly one student; a grade or class pick
     * resets it to empty.
     */
    private String selectedStudent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feedback);
        ButterKnife.bind(this);

        setHeaderInfo();
        Init();
        // Hides the subject row, so only the grade and class pickers are offered.
        linearSubject.setVisibility(View.GONE);
    }



    private void setHeaderInfo() {

        setSupportActionBar(toolbar);
        // The title is the school name of the signed-in staff record; the subtitle is the
        // create-feedback string wrapped in small HTML.
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+getString(R.string.create_feedback)+"</small>"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init(){

        SpannableString content = new SpannableString(getString(R.string.view_edit));
        // The underline span covers the whole string, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtEdit.setText(content);

        // Horizontal strip for the chosen students, with the custom manager's scroll flag set to
        // false.
        linearLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setScrollEnabled(false);
        rvStudents.setLayoutManager(linearLayoutManager);

        entity = SmartSchoolApp.getInstance().getAdmin();
        // The grade list is requested only when a signed-in record exists.
        if (entity != null)
            ApiCall();
    }


    /**
     * Resets the screen to its loading state and enqueues the grade list request for the school
     * and school year; every outcome except a cancelled failure moves the parent animator to child
     * 1, so the form never stays behind the loader.
     */
    private void ApiCall() {

        studentListViewAnimator.setDisplayedChild(2);
        // The student area starts on the prompt asking for a grade and class.
        txtNoData.setText(getString(R.string.select_grade_class_load_students));

        parentViewAnimator.setDisplayedChild(0);

        // Read again here because onReload can call this method on its own.
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }

        call = SmartSchoolApp.getInstance().getApi().getGradeList(entity.getSchoolId(), entity.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {

                        // The body's status flag separates a request the server handled but
                        // rejected, whose message goes to a snackbar, from an HTTP failure.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);

                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(rvStudents, response.body().getMessage());

                        }
                    } else {
                        // The tag given here is the same key onReload maps back to ApiCall.
                        APIError error = APIError.parseError(response, AddStudentNotesActivity.this, "teacher_class_schedule");
                        Utility.error(AddStudentNotesActivity.this,error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    // Any exception, such as from a null body, ends in the generic message and
                    // still shows the form.
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancelled call shows nothing.
                if(!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvStudents, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }


    /**
     * Send checks in order: an empty message puts an error on the field, no reported student gives
     * a snackbar, and only then is the note posted.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.linear_Subject, R.id.txt_edit, R.id.iv_SpeechToText, R.id.sendfeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.linear_Subject:
                show_drop_down_to_select_option(linearSubject, SUBJECT);
                break;
            case R.id.txt_edit:
                getStudentListDialog();

                break;

            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;

            case R.id.sendfeedback:
                if (msg.getText().toString().isEmpty()) {
                    msg.setError(getString(R.string.enter_msg));
                } else if(studentIdList.size()==0){
                    Utility.showSnackBar(sendfeedback, getString(R.string.select_student));
                } else {
                    // Only selectedStudent is passed, so at most one student id goes out with the
                    // note.
                    addNotes(selectedStudent);
                }

                break;
        }
    }


    /**
     * Asks a free-form recognizer for the device's default language tag; the text comes back in
     * onActivityResult under REQ_CODE_SPEECH_INPUT, and a device with no recognizer gets a toast
     * instead.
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
            Utility.showToast(this,getString(R.string.speech_not_supported));
        }
    }


    /**
     * Builds a fresh modal popup anchored to the tapped row and fills it with grade or class
     * names; a pick clears the earlier student choice and either resets the class or loads the
     * students.
     */
    private void show_drop_down_to_select_option( final RelativeLayout relative, final String which) {

        if (teacherBeans == null || teacherBeans.size() <= 0)
            return;

        listPopupWindow = new ListPopupWindow(this);

        if (which.equals(GRADE)) {
            gradeList.clear();

            // Sorts teacherBeans in place by ascending sequence, so grades appear in that order;
            // e.g. beans (Grade 2, seq 2), (Grade 1, seq 1), (Grade 2, seq 2) give the list [Grade
            // 1, Grade 2], the repeated name being skipped.
            Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                @Override
                public int compare(GradeBean o1, GradeBean o2) {
                    return o1.getSequence()-o2.getSequence();
                }
            });

            for (GradeBean gradeBean : teacherBeans) {
                if (!gradeList.contains(gradeBean.getGradeName()))
                    gradeList.add(gradeBean.getGradeName());
            }

            // An empty list gives a toast, but the popup is still shown.
            if (gradeList.size() == 0)
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();

            listPopupWindow.setAdapter(new ArrayAdapter(this,
                    R.layout.list_item, gradeList));
        } else if (which.equals(CLASS)) {

            // A class can be picked only after a grade; an unpicked grade is detected by the label
            // still matching the placeholder text.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(this, getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                return;
            }

            classList.clear();

            // Section names of every record whose grade name equals the shown grade are added once
            // each.
            for (GradeBean gradeBean : teacherBeans) {
                if (txtGrade.getText().toString().equals(gradeBean.getGradeName()) && !classList.contains(gradeBean.getClassList())) {
                    for (int j = 0; j < gradeBean.getClassList().size(); j++) {
                        if (!classList.contains(gradeBean.getClassList().get(j).getSectionName()))
                            classList.add(gradeBean.getClassList().get(j).getSectionName());
                    }
                }
            }

            if (classList != null && classList.size() > 0) {
                // Case-insensitive order, e.g. ["b", "A", "C"] becomes ["A", "b", "C"]; a null
                // name compares equal to anything.
                Collections.sort(classList, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        if (o1 != null && o2 != null)
                            return o1.compareToIgnoreCase(o2);
                        else
                            return 0;
                    }
                });
            }

            if (classList.size() == 0)
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();

            listPopupWindow.setAdapter(new ArrayAdapter(this,
                    R.layout.list_item, classList));
        }


        listPopupWindow.setAnchorView(relative);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A new grade or class drops the students picked before, so a note cannot go to a
                // student of another class.
                studentIdList.clear();
                selectedStudent = "";
                // With the strip adapter dropped, the next dialog load has nothing to pre-check,
                // and the strip returns to its prompt.
                studentListAdapter = null;
                studentListViewAnimator.setDisplayedChild(2);

                if (which.equals(GRADE)) {
                    txtGrade.setText(gradeList.get(position));
                    // A new grade puts the class label back to its placeholder, so a class must be
                    // picked again before students load.
                    txtClass.setText(getString(R.string.select_class_label));
                    gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                } else if (which.equals(CLASS)) {
                    txtClass.setText(classList.get(position));
                    txtSubject.setText(getString(R.string.select_subject_label));
                    // The class id is resolved from both displayed names, then the student dialog
                    // opens at once.
                    classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                    getStudentListDialog();

                }

                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    /**
     * Shows a non-cancelable dialog with an eight-column grid and loads the current grade and
     * class students into it when shown; "Done" rebuilds the strip from what the dialog adapter
     * reports as selected.
     */
    private void getStudentListDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This sizes the activity's own window; the dialog's window is sized after show().
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Back and outside taps do not close it; only Done or Close do.
        builder.setCancelable(false);

        View view = LayoutInflater.from(AddStudentNotesActivity.this).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        TextView txtNoData = view.findViewById(R.id.txt_no_data);

        recyclerView.setLayoutManager(new GridLayoutManager(AddStudentNotesActivity.this, 8));


        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // A new strip adapter is made on each Done, so the strip shows only the dialog
                // adapter's current selection.
                studentListAdapter = new StudentListAdapterNotes(AddStudentNotesActivity.this);
                rvStudents.setAdapter(studentListAdapter);

                // With no dialog adapter yet, the strip gets an empty adapter and its animator
                // stays where it was.
                if (studentListDialogAdapter != null) {
                    studentListViewAnimator.setVisibility(View.VISIBLE);
                    txtEdit.setVisibility(View.VISIBLE);
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                    studentListViewAnimator.setDisplayedChild(1);
                }
            }
        });

        // Close leaves studentIdList and selectedStudent as the adapter last reported them.
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        alertDialog = builder.create();

        // The student list is loaded once the dialog is on screen
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // gradeId and classId are read at show time, so reopening from the edit link
                // reloads the last picked class.
                studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {

                                    // A new adapter per load, in single-choice mode, reporting
                                    // picks back to this activity.
                                    studentListDialogAdapter = new StudentListDialogAdapterNotes(AddStudentNotesActivity.this);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setSingleChoiceMode(true);
                                    studentListDialogAdapter.setOnStudentSelectedListener(AddStudentNotesActivity.this);
                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {

                                        // Students already in the strip are pre-marked by matching
                                        // ids; e.g. if the strip holds id S7, the S7 bean in the
                                        // new list is set selected before it is added.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {
                                            for (StudentAcademicBean studentAcademicBean : studentListBeans) {
                                                for (StudentAcademicBean item : studentListAdapter.getVisibleStudent()) {
                                                    if (studentAcademicBean.getStudentId().equals(item.getStudentId())) {
                                                        studentAcademicBean.setSelected(true);
                                                    }
                                                }
                                            }

                                            studentListDialogAdapter.addItem(studentListBeans);

                                        } else {
                                            // This adds the same result list already stored in
                                            // studentListBeans.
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
                                // After the error text is set, the dialog is closed; the
                                // "student_list" tag maps back to reopening it in onReload.
                                APIError error = APIError.parseError(response, AddStudentNotesActivity.this, "student_list");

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
                        if(!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText("Not Connected! Please check your internet connection.");
                            System.out.println(t.getMessage());
                        }
                    }
                });
            }
        });



        alertDialog.show();

        // The dialog's window is set after show(), once it exists, to 90% of the screen width;
        // e.g. 1080 px gives 972 px.
        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.90);

        if(alertDialog != null && alertDialog.getWindow() !=null )
            alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Locks the send button, shows progress, fills a FeedbackModel from the selection, the message
     * and the signed-in staff record, and posts it; every response path unlocks the button.
     */
    private void addNotes(String stundetId){

        sendfeedback.setClickable(false);
        Utility.lockButton(getApplicationContext(),sendfeedback,true);

        Utility.pd = null;
        Utility.showProgress(this,getString(R.string.processing));

        // The last loaded list is searched with a case-insensitive id match, the last match
        // winning; no match leaves this blank bean to supply the names and photo.
        StudentAcademicBean studentAcademicBean=new StudentAcademicBean();
        for(StudentAcademicBean list:studentListBeans){
            if(list.getStudentId().equalsIgnoreCase(stundetId)){
                studentAcademicBean=list;
            }}


        FeedbackModel feedback=new FeedbackModel();
        feedback.setCreatedOn(SmartSchoolApp.getInstance().currentDateTime());
        feedback.setSectionId(classId);
        feedback.setGradeId(gradeId);
        feedback.setMessage(msg.getText().toString());
        feedback.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        feedback.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());


            // The student id is set only when studentIdList is non-empty, which the send click has
            // already required.
            if (studentIdList != null && studentIdList.size() > 0)
                feedback.setStudentId(stundetId);

        feedback.setFirstName(studentAcademicBean.getFirstName());
        feedback.setLastName(studentAcademicBean.getLastName());
        feedback.setProfilePic(studentAcademicBean.getProfilePic());

        feedback.setStaffId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        feedback.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        // Taken from the label text; a class pick sets it to the subject placeholder, and the
        // subject row is hidden.
        feedback.setSubjectName(txtSubject.getText().toString());
        feedback.setStaffName(SmartSchoolApp.getInstance().getAdmin().getFirstName() + " " + SmartSchoolApp.getInstance().getAdmin().getLastName());
        feedback.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
        // Notes from this screen are always of type STUDENT.
        feedback.setFeedbackType("STUDENT");


        sendfeedbackCall = SmartSchoolApp.getInstance().getApi().addFeedback(feedback);
        sendfeedbackCall.enqueue(new Callback<FeedBackSaveUpdateResponse>() {
            @Override
            public void onResponse(Call<FeedBackSaveUpdateResponse> call, Response<FeedBackSaveUpdateResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        // The button is released here; when the status is true, setIntentData
                        // then closes the screen with RESULT_OK.
                        if (response.body().isStatus()) {
                            // The button is unlocked before the toast and the screen close.
                            sendfeedback.setClickable(true);
                            Utility.lockButton(getApplicationContext(),sendfeedback,false);

                            Utility.showToast(AddStudentNotesActivity.this,response.body().getMessage());
                            setIntentData();

                        } else {
                            sendfeedback.setClickable(true);
                            Utility.lockButton(getApplicationContext(),sendfeedback,false);
                            Utility.showSnackBar(rvStudents,response.body().getMessage());

                        }
                    } else {
                        Utility.hideProgress();

                        sendfeedback.setClickable(true);
                        Utility.lockButton(getApplicationContext(),sendfeedback,false);

                        APIError error = APIError.parseError(response, AddStudentNotesActivity.this, "add_feedback");
                        Utility.error(AddStudentNotesActivity.this,error.message());

                    }
                } catch (Exception e) {
                    Utility.hideProgress();

                    sendfeedback.setClickable(true);
                    Utility.lockButton(getApplicationContext(),sendfeedback,false);

                    Utility.showSnackBar(rvStudents,getString(R.string.somethingwrong));

                    e.printStackTrace();
                } finally {
                    // This runs on every path, including ones that already hid the progress
                    // dialog.
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<FeedBackSaveUpdateResponse> call, Throwable t) {
                // The lock is released even for a cancelled call; progress is hidden and the
                // message shown only when it was not cancelled.
                Utility.lockButton(getApplicationContext(),sendfeedback,false);

                if(!call.isCanceled()) {
                    Utility.hideProgress();

                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvStudents,"Not Connected! Please check your internet connection.");
                }

            }
        });
    }


    /**
     * Returns RESULT_OK with an empty intent, then closes through onBackPressed.
     */
    private void setIntentData() {

        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        onBackPressed();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // The slide animation is set after finish() and before the super call.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request 285 carries an "api" extra naming the call to repeat.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String api = data.getStringExtra("api");
                onReload(api);
            }
        } else if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK) {
            if (null != data) {

                // The first hypothesis is used, after a space when text exists; e.g. "Good work"
                // plus "today" gives "Good work today".
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String preText=msg.getText().toString();
                if(preText.isEmpty()) {
                    msg.setText(result.get(0));
                }else{
                    msg.setText(preText + " " + result.get(0));
                }
                // Moves the cursor to the end of the new text.
                msg.setSelection(msg.getText().toString().length());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Keys match the tags passed to APIError.parseError; any other key does nothing.
     */
    public void onReload(String api) {

        Log.e("OnReload","Chat Screen");

        switch (api) {
            case "student_list":
                getStudentListDialog();
                break;
            case "teacher_class_schedule":
                ApiCall();
                break;

            case "add_feedback":
                // performClick runs the send checks in onViewClicked again before posting.
                sendfeedback.performClick();
                break;

        }
    }

    /**
     * Replaces the held ids with the adapter's current list; selectedStudent changes only for
     * exactly one id, e.g. ["S4"] sets "S4", while an empty list keeps the old value but leaves
     * send blocked by its size check.
     */
    @Override
    public void onStudentSelected(boolean isSelected, List<String> studentIds) {
        Log.e("StUdentList",studentIds.toString());
        studentIdList.clear();
        studentIdList.addAll(studentIds);
        if(studentIds.size()==1)
            selectedStudent=studentIds.get(0);
    }
}
