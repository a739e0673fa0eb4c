/*
 * Runs a compose-and-send email screen: it loads the grades for the signed-in admin's school and
 * year, lets the user pick recipients by grade, by grade and class, or as a hand-picked group of
 * students, and posts a subject and rich-text body with only the email flag set. Control starts in
 * onActivityCreated, which calls Init, which calls ApiCall to fill teacherBeans. The grade and
 * class drop-downs read teacherBeans and set gradeId and classId. Group mode opens a dialog that
 * fetches the students for those ids. On submit, the fields are validated and sendEmailApi builds
 * the request. The editor copies its text into etDescription, and that field is what validation
 * and sending read.
 */
package ca.elvenix.SmartSchool.sms_email.email;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SendSmsEmailParams;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.sms_email.sms.adapter.GroupOfStudentsForSmsAdapter;
import ca.elvenix.SmartSchool.sms_email.sms.adapter.SelectedGroupOfStudentsForSmsAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the reload target for HomeActivity, so that a failed grade load or send can be re-run by
 * its API tag.
 */
public class EmailFragment extends Fragment implements OnReloadListener {


    /**
     * Shows child 1 once the grade request ends, whether it succeeded or failed.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * Holds a copy of the editor's text, written on every editor change; submit validation and the
     * send request read this field, not the editor.
     */
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.sgSe)
    SegmentedGroup sgSe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Visible only while the selected-student strip has entries; tapping it reopens the student
     * dialog for the current gradeId and classId.
     */
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    Unbinder unbinder;
    @BindView(R.id.rb_group_of_student)
    RadioButton rbGroupOfStudent;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.rb_class)
    RadioButton rbClass;
    @BindView(R.id.rb_grade)
    RadioButton rbGrade;
    @BindView(R.id.layout_emergency_trip)
    CardView layoutEmergencyTrip;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txtEmergecyCommunicationTrip)
    TextView txtEmergecyCommunicationTrip;
    @BindView(R.id.card_emergency_contact_trip)
    CardView cardEmergencyContactTrip;
    @BindView(R.id.action_undo)
    ImageButton actionUndo;
    @BindView(R.id.action_redo)
    ImageButton actionRedo;
    @BindView(R.id.action_bold)
    ImageButton actionBold;
    @BindView(R.id.action_italic)
    ImageButton actionItalic;
    @BindView(R.id.action_subscript)
    ImageButton actionSubscript;
    @BindView(R.id.action_superscript)
    ImageButton actionSuperscript;
    @BindView(R.id.action_strikethrough)
    ImageButton actionStrikethrough;
    @BindView(R.id.action_heading1)
    ImageButton actionHeading1;
    @BindView(R.id.action_heading2)
    ImageButton actionHeading2;
    @BindView(R.id.action_heading3)
    ImageButton actionHeading3;
    @BindView(R.id.action_heading4)
    ImageButton actionHeading4;
    @BindView(R.id.action_heading5)
    ImageButton actionHeading5;
    @BindView(R.id.action_heading6)
    ImageButton actionHeading6;
    @BindView(R.id.action_insert_bullets)
    ImageButton actionInsertBullets;
    @BindView(R.id.action_insert_numbers)
    ImageButton actionInsertNumbers;
    @BindView(R.id.action_blockquote)
    ImageButton actionBlockquote;
    @BindView(R.id.action_indent)
    ImageButton actionIndent;
    @BindView(R.id.action_outdent)
    ImageButton actionOutdent;
    @BindView(R.id.action_align_left)
    ImageButton actionAlignLeft;
    @BindView(R.id.action_align_center)
    ImageButton actionAlignCenter;
    @BindView(R.id.action_align_right)
    ImageButton actionAlignRight;
    @BindView(R.id.action_underline)
    ImageButton actionUnderline;
    @BindView(R.id.action_insert_checkbox)
    ImageButton actionInsertCheckbox;
    /**
     * Created fresh for each drop-down opening and reused by its own item click handler to dismiss
     * itself.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Stays null until the grade request succeeds with a true status; while it is null or empty,
     * both drop-downs show only a no-data toast.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Rebuilt on each grade drop-down opening; popup positions index into it directly, so it must
     * not change while the popup is open.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * Rebuilt and sorted on each class drop-down opening; the class click handler indexes into it
     * by popup position.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * Latest student dialog; its response callback dismisses it on an HTTP error.
     */
    private AlertDialog alertDialog;
    /**
     * Adapter inside the student dialog; its selected students are the source of the student ids
     * that sendEmailApi sends in group mode.
     */
    private GroupOfStudentsForSmsAdapter adapterStudentList;
    /**
     * Backs the horizontal strip of chosen students; a new empty instance replaces it on grade or
     * class mode switch and on each Done.
     */
    private SelectedGroupOfStudentsForSmsAdapter adapterSelectedStudents;
    private Call<StudentListModel> apiStudentList;
    /**
     * Set by drop-down picks; classId becomes null whenever a new grade is chosen, and both are
     * passed to the student list request and the send parameters.
     */
    private String gradeId, classId;
    /**
     * Cancelled in onDestroyView, so its failure callback sees isCanceled and leaves the torn-down
     * views alone.
     */
    private Call<GradeListResponse> call;
    /**
     * Cancelled in onStop; the failure callback then only hides the progress indicator.
     */
    private Call<CommonResponse> sendEmailcall;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email, container, false);
        // ButterKnife binds every @BindView field and @OnClick handler to this inflated view; the
        // binding is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adjust-resize makes the window shrink when the keyboard opens, so the editor and submit
        // button stay reachable instead of being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.send_sms_email));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // Runs only after the views are bound and the activity is attached, because Init touches
        // views and getString.
        Init();
    }

    private void Init() {

        mEditor.setEditorFontSize(16);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder(getString(R.string.enter_desc));
        // Each change copies the editor's content into etDescription and then scrolls. Posting the
        // scroll defers it until after the pending layout pass, so the new content height is used.
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                etDescription.setText(text);

                Log.e("text", "" + text);

                // Non-empty text scrolls to the bottom to follow the growing body; clearing the
                // text scrolls back to the top.
                if (!text.isEmpty()) {

                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } else {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                }
            }
        });


        // The strip of chosen students scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // Mode switch: grade mode hides the class picker, class and group modes show both pickers.
        // Every branch resets both labels to their placeholders, but gradeId and classId keep
        // their last values until a new pick.
        sgSe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Leaving group mode discards the chosen students by installing an empty strip
                // adapter and hiding the edit link.
                if (i == R.id.rb_grade) {

                    linearClass.setVisibility(View.GONE);
                    linearGrade.setVisibility(View.VISIBLE);
                    adapterSelectedStudents = new SelectedGroupOfStudentsForSmsAdapter(getActivity());
                    recyclerView.setAdapter(adapterSelectedStudents);
                    txtEdit.setVisibility(View.GONE);
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));

                } else if (i == R.id.rb_class) {

                    linearClass.setVisibility(View.VISIBLE);
                    linearGrade.setVisibility(View.VISIBLE);
                    adapterSelectedStudents = new SelectedGroupOfStudentsForSmsAdapter(getActivity());
                    recyclerView.setAdapter(adapterSelectedStudents);
                    txtEdit.setVisibility(View.GONE);
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));

                } else if (i == R.id.rb_group_of_student) {

                    // Group mode keeps the current strip adapter; the strip only changes when the
                    // dialog's Done is pressed.
                    linearClass.setVisibility(View.VISIBLE);
                    linearGrade.setVisibility(View.VISIBLE);
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));

                }
            }
        });

        ApiCall();
    }

    private void ApiCall() {

        // Without an admin credential the method returns silently, and the animator stays on its
        // current child.
        CredentialBean credential=SmartSchoolApp.getInstance().getAdmin();
        if(credential==null)
            return;

        // Requests the grade list for the admin's school and school year. The response fills
        // teacherBeans, which both drop-downs read.
        call =
                SmartSchoolApp.getInstance().getApi().getGradeList(credential.getSchoolId(), credential.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {

                        // A false status shows the server message, and teacherBeans keeps its
                        // previous value.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        } else {
                            Utility.showSnackBar(viewAnimator, response.body().getMessage());
                        }

                    } else {
                        // The tag "teacher_class_schedule" is the same name that onReload matches
                        // to re-run this request.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    // Reaches here on a null body or a detached fragment; the snackbar appears
                    // only while an activity is attached.
                    if (getActivity() != null)
                        Utility.showSnackBar(viewAnimator, getString(R.string.somethingwrong));
                    e.printStackTrace();

                }
                // Runs after every completed response, whether it succeeded or failed, so the form
                // appears even with no grades loaded.
                viewAnimator.setDisplayedChild(1);

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancelled call comes from onDestroyView, so no view is touched.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(viewAnimator, "Not Connected! Please check your internet connection.");
                    viewAnimator.setDisplayedChild(1);
                }
            }
        });

    }


    /**
     * Builds a dialog with a five-column student grid. The student request runs in onShow, so each
     * opening fetches afresh for the current gradeId and classId.
     */
    private void getStudentList() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        // Resizes the host activity's window, not the dialog's; the dialog is sized after show
        // below.
        getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mBuilder.setCancelable(true);
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.raw_group_of_student_dialog, null);
        mBuilder.setView(mView);
        // These locals shadow the fields of the same names. Inside the dialog callbacks they mean
        // the dialog's views, and the fragment's strip is reached as
        // EmailFragment.this.recyclerView.
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = mView.findViewById(R.id.viewAnimator);
        TextView txtNoData = mView.findViewById(R.id.txt_no_data);


        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Done rebuilds the strip from the dialog's current selection. An empty selection hides
        // the edit link and checks rbGrade, which goes through the mode listener and leaves group
        // mode.
        mBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                adapterSelectedStudents = new SelectedGroupOfStudentsForSmsAdapter(getActivity());
                EmailFragment.this.recyclerView.setAdapter(adapterSelectedStudents);
                if (adapterStudentList != null && adapterStudentList.getSelectedStudent().size() > 0) {
                    adapterSelectedStudents.addItem(adapterStudentList.getSelectedStudent());
                    txtEdit.setVisibility(View.VISIBLE);
                } else {
                    txtEdit.setVisibility(View.GONE);
                    rbGrade.setChecked(true);
                }


                dialogInterface.dismiss();
            }
        });
        // Closing without Done always falls back to grade mode.
        mBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                rbGrade.setChecked(true);
                dialogInterface.dismiss();
            }
        });

        alertDialog = mBuilder.create();
        // The request starts on show rather than before create, so the dialog's animator and
        // no-data view already exist when results arrive.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                CredentialBean credential=SmartSchoolApp.getInstance().getAdmin();
                apiStudentList =
                        SmartSchoolApp.getInstance().getApi().getStudentList(credential.getSchoolId(),
                                gradeId, classId, credential.getSchoolYear());
                apiStudentList.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {

                                if (response.body().isStatus()) {
                                    adapterStudentList = new GroupOfStudentsForSmsAdapter(getActivity());
                                    recyclerView.setAdapter(adapterStudentList);
                                    adapterStudentList.setSingleChoiceMode(false);
                                    // Child 1 shows the list; child 2 shows a message for an empty
                                    // result, a false status, an HTTP error, an exception or a
                                    // network failure.
                                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {

                                        //check the already selected item
                                        if (adapterSelectedStudents != null && adapterSelectedStudents.getItemCount() > 0) {
                                            for (StudentAcademicBean x : response.body().getResult()) {
                                                for (StudentAcademicBean y : adapterSelectedStudents.getVisibleStudent()) {
                                                    if (x.getEmailId() != null && y.getEmailId() != null) {
                                                        if (x.getEmailId().equals(y.getEmailId())) {
                                                            x.setSelected(true);
                                                        }
                                                    }
                                                }

                                            }
                                        }

                                        adapterStudentList.addItem(response.body().getResult());
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(getString(R.string.no_data));
                                }
                            } else {
                                // On an HTTP error the dialog is dismissed first, then the error
                                // text is written into its no-data view.
                                if (alertDialog != null) {
                                    if (alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                    }
                                }
                                APIError error = APIError.parseError(response, getActivity(), "student_list");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
                        // Skips the UI when the call was cancelled.
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText("Not Connected! Please check your internet connection.");
                        }
                    }
                });
            }
        });

        alertDialog.show();
        // After show, the dialog's window exists and can be resized to 90% of the screen width;
        // for example, 1080 px wide gives 972 px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        //noinspection ConstantConditions
        if (alertDialog != null && alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The value of which is "grade" or "class". Any other value still shows a popup, but with no
     * adapter set and no item handling.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchorview, final String which) {
        // Without loaded grades no popup is built and only a no-data toast appears.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                // Collects distinct grade names in first-seen order. For example, entries for G1,
                // G2 and G1 give [G1, G2].
                gradeList.clear();
                for (GradeBean x : teacherBeans) {
                    if (!gradeList.contains(x.getGradeName()))
                        gradeList.add(x.getGradeName());
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {

                // The class list depends on a chosen grade; the label still showing its
                // placeholder, compared without regard to case, means none was chosen.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList.clear();
                for (GradeBean x : teacherBeans) {
                    if (txtGrade.getText().toString().equals(x.getGradeName())) {
                        // For each loaded entry whose grade name equals the selected grade label,
                        // its section names are appended, each section name once.
                        if (!classList.contains(x.getClassList()))
                            for (int k = 0; k < x.getClassList().size(); k++) {
                                if (!classList.contains(x.getClassList().get(k).getSectionName()))
                                    classList.add(x.getClassList().get(k).getSectionName());
                            }
                    }
                }
                // Sorts section names without regard to case. For example, b, A and c become A, b,
                // c. The adapter is built from the sorted list, so click positions match
                // classList.
                if (classList != null && classList.size() > 0) {
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            return s.compareToIgnoreCase(t1);
                        }
                    });
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));
            }
            // Wrap-content sizing and modality apply to both drop-downs.
            listPopupWindow.setAnchorView(anchorview);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A grade pick sets the label, puts back the class placeholder and clears
                    // classId, because a class belongs to one grade. gradeId is resolved from the
                    // grade name through the loaded entries.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(i));
                        txtClass.setText(getString(R.string.select_class_label));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = null;
                    } else if (which.equals("class")) {
                        // A class pick resolves classId from both names. In group mode the student
                        // dialog opens at once so the user can pick students from that class.
                        txtClass.setText(classList.get(i));
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student)
                            getStudentList();
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes the pending grade callback take its isCanceled branch; unbinding
        // afterwards releases the ButterKnife views.
        if (call != null)
            call.cancel();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onReload(String apiName) {
        if (apiName != null) {
            if (isVisible()) {
                if (apiName.equalsIgnoreCase("teacher_class_schedule")) {
                    ApiCall();
                } else if (apiName.equalsIgnoreCase("api_send_sms")) {
                    sendEmailApi();
                }
            }
        }
    }


    @OnClick({R.id.linear_Class, R.id.linear_Grade, R.id.txt_edit})
    public void onViewClicked(View view) {
        // The edit link reopens the student dialog with the current gradeId and classId.
        switch (view.getId()) {
            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.txt_edit:
                getStudentList();
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        if (sgSe.getCheckedRadioButtonId() == R.id.rb_grade) {

            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }

        } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_class) {

            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }

            if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student) {

            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }
            if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // Only the empty string is rejected, so whitespace-only titles and bodies pass. The body
        // check reads the copy that the editor writes into etDescription.
        if (etTitle.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_title), Toast.LENGTH_SHORT).show();
            return;
        }

        if (etDescription.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_desc), Toast.LENGTH_SHORT).show();
            return;
        }

        sendEmailApi();

    }


    /**
     * Fills the recipient fields by mode, then the school, sender and content fields, and posts
     * them. In group mode the student ids come from the dialog adapter's selection, not from the
     * strip.
     */
    private void sendEmailApi() {

        SendSmsEmailParams params = new SendSmsEmailParams();

        if (sgSe.getCheckedRadioButtonId() == R.id.rb_grade) {
            params.setGradeId(gradeId);
        } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_class) {
            params.setGradeId(gradeId);
            params.setClassId(classId);
        } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student) {
            params.setGradeId(gradeId);
            params.setClassId(classId);
            List<String> studentIds = new ArrayList<>();
            // Stays an empty list when no dialog adapter exists or nothing is ticked.
            if (adapterStudentList != null && adapterStudentList.getItemCount() > 0) {
                if (adapterStudentList.getSelectedStudent() != null && adapterStudentList.getSelectedStudent().size() > 0)
                    for (StudentAcademicBean x : adapterStudentList.getSelectedStudent()) {
                        studentIds.add(x.getStudentId());
                    }
            }
            params.setStudentId(studentIds);
        }

        params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        params.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        // The shared sendSms request carries this message; these flags mark it as email only, with
        // empty SMS and push texts.
        params.setSendSms(false);
        params.setSendEmail(true);
        params.setSendPush(false);
        params.setEmailSubject(etTitle.getText().toString());
        params.setEmailText(etDescription.getText().toString());
        params.setPushText("");
        params.setSenderId(SmartSchoolApp.getInstance().getAdmin().getId());
        params.setSmsText("");
        params.setMessageType("message");

        // The progress indicator is shown before enqueueing and hidden at the start of both
        // callbacks.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        sendEmailcall = SmartSchoolApp.getInstance().getApi().sendSms(params);
        sendEmailcall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {
                        // Only a true status clears the form. A false status shows the server
                        // message and keeps the fields so the user can retry.
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            resetFields();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // The tag "api_send_sms" lets onReload re-run this send.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // The progress indicator is always hidden. On cancellation the toast is skipped.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the form to its empty grade-mode state. gradeId and classId are not cleared, but the
     * label placeholders force new picks before the next submit.
     */
    private void resetFields() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtClass.setText(getString(R.string.select_class_label));
        etTitle.getText().clear();
        etDescription.getText().clear();
        mEditor.setHtml("");
        mEditor.clearFocusEditor();
        // Checking rbGrade fires the mode listener only if another mode was checked; grade mode
        // already has an empty strip, so nothing else needs resetting.
        rbGrade.setChecked(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling here ends the send when the screen stops, and the failure callback then only
        // hides progress.
        if (sendEmailcall != null)
            sendEmailcall.cancel();

    }

    @OnClick({R.id.action_blockquote, R.id.action_align_center, R.id.action_underline, R.id.action_bold,
            R.id.action_italic, R.id.action_strikethrough, R.id.action_heading1, R.id.action_align_left,
            R.id.action_align_right, R.id.action_superscript, R.id.action_subscript, R.id.action_undo,
            R.id.action_heading2, R.id.action_heading3, R.id.action_heading5, R.id.action_heading6,
            R.id.action_heading4, R.id.action_outdent, R.id.action_insert_bullets, R.id.action_indent, R.id.action_insert_numbers, R.id.action_insert_checkbox, R.id.action_redo})
    public void onRichEditorActionButtonClicked(View view) {

        // Each toolbar button maps to one RichEditor command; heading buttons pass their level
        // from 1 to 6.
        switch (view.getId()) {
            case R.id.action_align_center:
                mEditor.setAlignCenter();
                break;
            case R.id.action_align_left:
                mEditor.setAlignLeft();
                break;
            case R.id.action_align_right:
                mEditor.setAlignRight();
                break;
            case R.id.action_blockquote:
                mEditor.setBlockquote();
                break;
            case R.id.action_bold:
                mEditor.setBold();
                break;
            case R.id.action_heading1:
                mEditor.setHeading(1);
                break;
            case R.id.action_heading2:
                mEditor.setHeading(2);
                break;
            case R.id.action_heading3:
                mEditor.setHeading(3);
                break;
            case R.id.action_heading4:
                mEditor.setHeading(4);
                break;
            case R.id.action_heading5:
                mEditor.setHeading(5);
                break;
            case R.id.action_heading6:
                mEditor.setHeading(6);
                break;
            case R.id.action_indent:
                mEditor.setIndent();
                break;
            case R.id.action_insert_bullets:
                mEditor.setBullets();
                break;
            case R.id.action_insert_checkbox:
                mEditor.insertTodo();
                break;
            case R.id.action_insert_numbers:
                mEditor.setNumbers();
                break;
            case R.id.action_italic:
                mEditor.setItalic();
                break;
            case R.id.action_outdent:
                mEditor.setOutdent();
                break;
            case R.id.action_redo:
                mEditor.redo();
                break;
            case R.id.action_strikethrough:
                mEditor.setStrikeThrough();
                break;
            case R.id.action_subscript:
                mEditor.setSubscript();
                break;
            case R.id.action_superscript:
                mEditor.setSuperscript();
                break;
            case R.id.action_underline:
                mEditor.setUnderline();
                break;
            case R.id.action_undo:
                mEditor.undo();
                break;

        }
    }
}
