/*
 * Sends an SMS to a whole grade, to one class of a grade, or to hand-picked students of a class,
 * depending on which button of the segmented radio group is checked. On startup the grade list is
 * fetched once into teacherBeans. The grade and class drop-downs are built from that list; they
 * write the chosen names into txtGrade and txtClass and the matching ids into gradeId and classId.
 * In group mode, picking a class opens a dialog that fetches that class's students, and the ticked
 * students are mirrored into the horizontal strip. Submit validates the form, sendSmsApi posts it,
 * and resetFields returns the form to grade mode on success.
 */
package ca.elvenix.SmartSchool.sms_email.sms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnReloadListener so the host HomeActivity can re-run the grade fetch or the send by
 * passing an action name to onReload.
 */
public class SmsFragment extends Fragment implements OnReloadListener {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it only after
     * cancelling the two fetch calls.
     */
    Unbinder unbinder;

    @BindView(R.id.layout_emergency_trip)
    CardView layoutEmergencyTrip;

    /**
     * Its checked button selects the audience, either rb_grade, rb_class or rb_group_of_student;
     * both the submit checks and sendSmsApi branch on it.
     */
    @BindView(R.id.sgSe)
    SegmentedGroup sgSe;
    @BindView(R.id.rb_grade)
    RadioButton rbGrade;
    @BindView(R.id.rb_class)
    RadioButton rbClass;
    @BindView(R.id.rb_group_of_student)
    RadioButton rbGroupOfStudent;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.et_description)
    EditText etDescription;

    @BindView(R.id.card_emergency_contact_trip)
    CardView cardEmergencyContactTrip;
    @BindView(R.id.txtEmergecyCommunicationTrip)
    TextView txtEmergecyCommunicationTrip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Recreated each time a drop-down opens; its item listener dismisses this field, which by then
     * refers to the popup most recently shown.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Grade list fetch, kept so onDestroyView can cancel it; onFailure then skips its snackbar.
     */
    private Call<GradeListResponse> call;

    /**
     * Distinct grade names in teacherBeans order, rebuilt on every open of the grade drop-down;
     * the popup's click position indexes straight into it.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * Distinct section names of the grade shown in txtGrade, sorted without regard to case; the
     * click position indexes it directly, as with gradeList.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * Grade entries from the grade fetch, each with a grade name and its class list; while null or
     * empty, both drop-downs show a no-data toast instead of opening.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Adapter of the dialog's student grid, recreated on each successful student fetch; its ticked
     * students are what Done copies to the strip and what sendSmsApi turns into student ids.
     */
    private GroupOfStudentsForSmsAdapter adapterStudentList;
    /**
     * Adapter of the horizontal strip of picked students. It is replaced by an empty one on
     * switching to grade or class mode and on Done, and it is read when the dialog reopens so that
     * matching students come back ticked.
     */
    private SelectedGroupOfStudentsForSmsAdapter adapterSelectedStudents;

    /**
     * Left on its first child until the grade fetch returns a response, or fails without being
     * cancelled; then child 1 is shown.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.txt_edit)
    TextView txtEdit;

    /**
     * Last student dialog built by getStudentList; the fetch callback closes it on an HTTP error.
     */
    private AlertDialog alertDialog;


    /**
     * Set when a grade is picked; it is sent in every mode.
     */
    private String gradeId;
    /**
     * Cleared whenever a new grade is picked, so that a class from the previous grade is not sent
     * with the new one; set when a class is picked.
     */
    private String classId;

    /**
     * Student fetch started each time the dialog is shown; cancelled in onDestroyView.
     */
    private Call<StudentListModel> apiStudentList;
    /**
     * Send request; onStop cancels it.
     */
    private Call<CommonResponse> sendSmscall;

    /**
     * Only inflates and binds; the views are set up later by Init, which runs from
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sms_emails, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The casts require the host to be a HomeActivity. Registering as the reload listener lets the
     * activity re-run a request by its action name.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.send_sms_email));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        Init();
    }

    private void Init() {
        // The strip of picked students scrolls sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        sgSe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Grade mode hides the class row and swaps in an empty strip adapter, so students
                // picked earlier in group mode vanish from view and the edit link is hidden.
                if (checkedId == R.id.rb_grade) {
                    linearClass.setVisibility(View.GONE);
                    linearGrade.setVisibility(View.VISIBLE);

                    adapterSelectedStudents = new SelectedGroupOfStudentsForSmsAdapter(getActivity());
                    recyclerView.setAdapter(adapterSelectedStudents);
                    txtEdit.setVisibility(View.GONE);
                    // These placeholders also mark "nothing chosen": the class drop-down and the
                    // submit checks compare the label text with these same strings, so a mode
                    // switch forces fresh picks before anything can be sent.
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));

                } else if (checkedId == R.id.rb_class) {
                    // Class mode shows both rows and, like grade mode, drops any students picked
                    // earlier.
                    linearClass.setVisibility(View.VISIBLE);
                    linearGrade.setVisibility(View.VISIBLE);
                    adapterSelectedStudents = new SelectedGroupOfStudentsForSmsAdapter(getActivity());
                    recyclerView.setAdapter(adapterSelectedStudents);
                    txtEdit.setVisibility(View.GONE);
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));
                } else if (checkedId == R.id.rb_group_of_student) {
                    // Group mode keeps the current strip adapter; students are chosen later, when
                    // a class pick opens the dialog.
                    linearClass.setVisibility(View.VISIBLE);
                    linearGrade.setVisibility(View.VISIBLE);
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));
                }

            }

        });
        ApiCall();

    }


    /**
     * Fetches grades for the admin's school and school year; with no admin credentials it returns
     * at once, leaving teacherBeans as it was.
     */
    private void ApiCall() {
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null) {
            return;
        }
        call = SmartSchoolApp.getInstance().getApi().getGradeList(credentialBean.getSchoolId(), credentialBean.getSchoolYear());

        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    // A 2xx reply with a false status shows the server message. A non-2xx reply is
                    // parsed by APIError under the teacher_class_schedule tag, the same action
                    // that onReload answers by calling this method again.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        } else {
                            Utility.showSnackBar(viewAnimator, response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        Utility.showSnackBar(viewAnimator, getString(R.string.somethingwrong));
                    }
                    e.printStackTrace();
                }
                // Reached after every response, including errors, so the animator always leaves
                // its first child.
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancel from onDestroyView also arrives here; it is ignored so that nothing is
                // written to views that are being torn down.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(viewAnimator, "Not Connected! Please check your internet connection.");
                    viewAnimator.setDisplayedChild(1);
                }
            }
        });
    }


    /**
     * Builds and shows the student picker dialog. The fetch starts in onShow, so each opening
     * reloads the list for the current gradeId and classId. Done copies the ticked students into
     * the strip, while Close or an empty pick falls back to grade mode.
     */
    private void getStudentList() {

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
        getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        alertDialogBuilderUserInput.setCancelable(true);

        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.raw_group_of_student_dialog, null);
        alertDialogBuilderUserInput.setView(mView);

        // These locals shadow the fragment's recyclerView and viewAnimator. Inside the dialog code
        // the plain names mean the dialog's own views, and the strip is reached as
        // SmsFragment.this.recyclerView.
        final RecyclerView recyclerView = mView.findViewById(R.id.recyclerview);
        final ViewAnimator viewAnimator = mView.findViewById(R.id.viewAnimator);
        final TextView txtNoData = mView.findViewById(R.id.txt_no_data);
        // The grid shows five students per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), (int) 5));
        alertDialogBuilderUserInput.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogBox, int id) {

                // A fresh adapter replaces the strip's earlier contents instead of adding to them.
                adapterSelectedStudents = new SelectedGroupOfStudentsForSmsAdapter(getActivity());
                SmsFragment.this.recyclerView.setAdapter(adapterSelectedStudents);

                // When nothing is ticked, checking rbGrade fires the mode listener, which leaves
                // group mode, resets both labels and hides the edit link.
                if (adapterStudentList != null && adapterStudentList.getSelectedStudent().size() > 0) {
                    adapterSelectedStudents.addItem(adapterStudentList.getSelectedStudent());
                    txtEdit.setVisibility(View.VISIBLE);
                } else {
                    txtEdit.setVisibility(View.GONE);
                    rbGrade.setChecked(true);
                }

                dialogBox.dismiss();
            }
        });


        alertDialogBuilderUserInput.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogBox, int id) {
                rbGrade.setChecked(true);
                dialogBox.dismiss();
            }
        });

        alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();

                // gradeId and classId are already set at this point, because the dialog opens only
                // after a class pick or from the edit link.
                apiStudentList = SmartSchoolApp.getInstance().getApi().getStudentList(credentialBean.getSchoolId(), gradeId, classId, credentialBean.getSchoolYear());
                apiStudentList.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // The adapter is replaced only when the status is true; on any
                                    // other outcome adapterStudentList keeps its earlier value.
                                    adapterStudentList = new GroupOfStudentsForSmsAdapter(getActivity());
                                    recyclerView.setAdapter(adapterStudentList);
                                    // Multi-select, so several students can be ticked at once.
                                    adapterStudentList.setSingleChoiceMode(false);
                                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {

                                        // Students already in the strip are ticked again, matched
                                        // by email id, and a student with no email id is never
                                        // pre-ticked. For example, with 2 students in the strip
                                        // and 30 fetched, this makes 60 comparisons.
                                        if (adapterSelectedStudents != null && adapterSelectedStudents.getItemCount() > 0) {
                                            for (StudentAcademicBean s : response.body().getResult()) {
                                                for (StudentAcademicBean s1 : adapterSelectedStudents.getVisibleStudent()) {
                                                    if (s.getEmailId() != null && s1.getEmailId() != null) {
                                                        if (s.getEmailId().equals(s1.getEmailId())) {
                                                            s.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        adapterStudentList.addItem(response.body().getResult());
                                        viewAnimator.setDisplayedChild(1);

                                    } else {
                                        // Child 2 is the message view, used both for an empty list
                                        // and for a false status.
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(getString(R.string.no_data));
                                }
                            } else {
                                // On an HTTP error the dialog is closed, though the error text is
                                // still written into its views.
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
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
                        // Only the dialog's message view changes; the dialog stays open.
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText("Not Connected! Please check your internet connection.");
                        }
                    }
                });
            }
        });

        alertDialog.show();
        //now that the dialog is show it ensures that widows size has been set
        int displayWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        if (alertDialog != null) {
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setLayout(displayWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

    }


    /**
     * Opens a popup under the given row listing either grades or classes, chosen by which ("grade"
     * or "class"). Both lists are rebuilt from teacherBeans on every open, so a grade reload shows
     * up the next time a drop-down opens.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearLayout, final String which) {
        if (teacherBeans == null || teacherBeans.size() <= 0) {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }

        listPopupWindow = new ListPopupWindow(getActivity());

        if (which.equals("grade")) {
            gradeList.clear();

            for (GradeBean gradeBean : teacherBeans) {
                // Keeps first-seen order and skips repeated names; for example, entries named A,
                // B, A produce the list A, B.
                if (!gradeList.contains(gradeBean.getGradeName())) {

                    gradeList.add(gradeBean.getGradeName());

                }
            }

            listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));


        } else if (which.equals("class")) {
            // Classes depend on the chosen grade, so the popup refuses to open while the grade
            // label still shows its placeholder.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }

            classList.clear();
            for (GradeBean classBean : teacherBeans) {
                // Sections are gathered from every entry whose grade name matches the label, with
                // duplicates merged across entries.
                if (txtGrade.getText().toString().equals(classBean.getGradeName())) {
                    if (!classList.contains(classBean.getClassList())) {
                        for (int position = 0; position < classBean.getClassList().size(); position++) {
                            if (!classList.contains(classBean.getClassList().get(position).getSectionName()))
                                classList.add(classBean.getClassList().get(position).getSectionName());
                        }
                    }
                }
            }
            if (classList != null && classList.size() > 0) {
                // Sorting ignores case; for example, b, A, c becomes A, b, c.
                Collections.sort(classList, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        return s1.compareToIgnoreCase(s2);
                    }
                });
            }

            listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));

        }

        listPopupWindow.setAnchorView(linearLayout);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new grade resets the class label and classId, so the class sent always belongs
                // to the grade shown.
                if (which.equals("grade")) {
                    txtGrade.setText(gradeList.get(position));
                    txtClass.setText(getString(R.string.select_class_label));
                    gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    classId=null;
                } else if (which.equals("class")) {
                    txtClass.setText(classList.get(position));
                    classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                    // In group mode a class pick opens the student dialog right away; in class
                    // mode it only fills the label.
                    if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student) {
                        getStudentList();
                    }
                }
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }


    /**
     * Cancels both fetches before unbinding, so any still pending end in onFailure, whose
     * isCanceled check skips the UI updates. The send call is cancelled in onStop instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (call != null) {
            call.cancel();
        }
        if (apiStudentList != null) {
            apiStudentList.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Does nothing while the fragment is hidden. The two action names are the tags passed to
     * APIError.parseError by the grade fetch and by the send.
     */
    @Override
    public void onReload(String action) {
        if (action == null || !isVisible()) {
            return;
        }

        if (action.equalsIgnoreCase("teacher_class_schedule")) {
            ApiCall();
        } else if (action.equalsIgnoreCase("api_send_sms")) {
            // Resends straight from the current form, without the checks that onViewClicked
            // performs.
            sendSmsApi();
        }
    }


    /**
     * The grade and class rows open their drop-downs; the edit link reopens the student dialog for
     * the current class.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Class, R.id.txt_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");

                break;
            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.txt_edit:
                getStudentList();
                break;
        }
    }

    /**
     * A grade pick is required in every mode, a class pick in class and group modes, and then a
     * message. The checks read the label text, so they follow whatever the labels show.
     */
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
            } else if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student) {
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            } else if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // isEmpty does not trim, so a message of only spaces passes; a blank one is marked on the
        // field itself rather than shown as a toast.
        if (etDescription.getText().toString().isEmpty()) {
            etDescription.setError(getString(R.string.field_required));
            return;
        }

        sendSmsApi();

    }

    /**
     * Builds the request for the current mode: grade mode sends gradeId only, class mode adds
     * classId, and group mode adds the ids of the students ticked in the dialog. The admin
     * credentials fill in school, year and sender. SMS is the only channel turned on, and the
     * email and push texts are empty.
     */
    private void sendSmsApi() {
        SendSmsEmailParams params = new SendSmsEmailParams();

        if (sgSe.getCheckedRadioButtonId() == R.id.rb_grade) {

            params.setGradeId(gradeId);

        } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_class) {
            params.setGradeId(gradeId);
            params.setClassId(classId);

        } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student) {
            params.setGradeId(gradeId);
            params.setClassId(classId);

            // In group mode the list is always set, and it stays empty when no dialog adapter
            // exists or nothing is ticked. The ids come from the dialog adapter's ticks, not from
            // the strip.
            List<String> studentIds = new ArrayList<>();
            if (adapterStudentList != null && adapterStudentList.getItemCount() > 0) {
                if (adapterStudentList.getSelectedStudent() != null && adapterStudentList.getSelectedStudent().size() > 0) {
                    for (StudentAcademicBean student : adapterStudentList.getSelectedStudent()) {
                        studentIds.add(student.getStudentId());
                    }
                }
            }
            params.setStudentId(studentIds);


        }
        params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        params.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

        params.setSendSms(true);
        params.setSendEmail(false);
        params.setSendPush(false);
        params.setEmailSubject("");
        params.setEmailText("");
        params.setPushText("");
        params.setSenderId(SmartSchoolApp.getInstance().getAdmin().getId());
        params.setSmsText(etDescription.getText().toString());

        params.setMessageType("message");

        // The progress is hidden in onResponse and in onFailure.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        sendSmscall = SmartSchoolApp.getInstance().getApi().sendSms(params);
        sendSmscall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        // Only a true status clears the form; a false status just shows the server
                        // message.
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            resetFields();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The api_send_sms tag is the action that onReload answers by calling
                        // sendSmsApi.
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Restores both placeholders and empties the message. Checking rbGrade also runs the mode
     * listener when another mode was active, which clears the strip and hides the edit link.
     */
    private void resetFields() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtClass.setText(getString(R.string.select_class_label));
        etDescription.getText().clear();
        rbGrade.setChecked(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling the in-flight send when the fragment stops means its onFailure sees
        // isCanceled() and only hides the progress, showing no toast.
        if (sendSmscall != null) {
            sendSmscall.cancel();
        }
    }
}
