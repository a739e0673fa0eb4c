/*
 * Screen that creates or edits one timetable period: a teacher, a subject, a week day and a time
 * slot for a grade and section. Init reads the intent extras to pick create mode (grade and class
 * ids) or update mode (a serialized PeriodParams whose values prefill the fields). It then chains
 * the teacher list request into the subject list request, and the subject callback switches the
 * view animator to its second child. Tapping a field opens a popup list built from the fetched
 * teachers and subjects or from fixed string resources. Submit validates the fields and sends
 * either an assign or an update request; a saved result returns RESULT_OK to the caller, and a
 * failed call can be retried through onActivityResult, which maps an api tag back to the method
 * that made it.
 */
package ca.elvenix.SmartSchool.grade.assign.teacher.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.models.SchoolScheduleDetailsBean;
import ca.elvenix.SmartSchool.grade.assign.time_table.PeriodParamsResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddSubjectParams;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllTeacherBean;
import ca.elvenix.SmartSchool.server.GetAllTeacherResponse;
import ca.elvenix.SmartSchool.server.GetSchoolTimingResponse;
import ca.elvenix.SmartSchool.server.PeriodParams;
import ca.elvenix.SmartSchool.server.SubjectListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State is filled in two phases: Init sets the mode fields from the intent, then the network
 * callbacks fill teacherBeans and subjectBeans, which the popups read when a field is tapped.
 */
public class AssignTeacherActivity extends BaseActivity {

    /**
     * Teacher ids, appended in the same step as their names in teacherNameList, so the click
     * handler can look up an id by the clicked position.
     */
    private List<String> teacherIdList = new ArrayList<>();
    /**
     * Full names ("first last") shown in the teacher popup, deduplicated and cleared before each
     * rebuild.
     */
    private List<String> teacherNameList = new ArrayList<>();
    /**
     * Distinct course names shown in the subject popup, rebuilt from subjectBeans on each tap.
     */
    private List<String> subjectNameList = new ArrayList<>();
    /**
     * Week day and time slot labels, rebuilt from string resources each time their popup opens; a
     * clicked position indexes into these lists.
     */
    private List<String> weekDayList = new ArrayList<>();
    private List<String> timeSlotList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * A new popup is created on every field tap; the field keeps the latest one so its item
     * listener can dismiss it.
     */
    private ListPopupWindow listPopupWindow;
    @BindView(R.id.card_assign_teacher)
    CardView cardAssignTeacher;
    @BindView(R.id.layout_assign_teacher)
    CardView layoutAssignTeacher;
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.et_subject_name)
    EditText etSubjectName;
    @BindView(R.id.et_week_day)
    EditText etWeekDay;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * gradeId comes from the extra in create mode or from the edited bean in update mode; classId
     * is set only in create mode and is sent as the section id.
     */
    private String gradeId, classId;
    /**
     * Stays null until the teacher request returns a body whose status is true.
     */
    private ArrayList<GetAllTeacherBean> teacherBeans;
    private Call<GetAllTeacherResponse> appApi;
    /**
     * Set only when a teacher is picked from the popup; assignTeacher copies its id, email, phone
     * and names into the request.
     */
    private GetAllTeacherBean teacherSingleBean;
    private Call<GetSchoolTimingResponse> call;
    /**
     * Filled by getSchoolTiming when its response status is true.
     */
    private List<SchoolScheduleDetailsBean> schoolTimeBean;
    private Call<SubjectListResponse> subjectApi;
    /**
     * Stays null until the subject request returns a body whose status is true.
     */
    private List<AddSubjectParams> subjectBeans;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    private String subjectType;
    /**
     * Holds the assign or update call most recently sent, so onStop can cancel it.
     */
    private Call<PeriodParamsResponse> assignCall;
    /**
     * Only the exact value "Update" selects edit mode; a missing or different value behaves as
     * create mode.
     */
    private String type;
    @BindView(R.id.txtAssignTeacher)
    TextView txtAssignTeacher;
    /**
     * The period being edited, set only in update mode; updateAssignedTeacher reads its ids,
     * period and staff fields.
     */
    private PeriodParams bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_teacher);
        // Binding must follow setContentView and come before setHeaderInfo and Init, since both
        // use the bound views.
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // With a logged-in admin, the title is the school name and school year joined by a space;
        // otherwise the app name is used.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else
            getSupportActionBar().setTitle(getString(R.string.app_name));
        // The subtitle is wrapped in small tags so Html.fromHtml renders it in a smaller size.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.assing_teacher) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {

        // Without any extras, gradeId and classId stay null and the subject request is sent with a
        // null grade id.
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("type");

            if (type != null && type.equals("Update")) {
                bean = (PeriodParams) getIntent().getSerializableExtra("object");

                if (bean != null) {
                    btnSubmit.setText(getString(R.string.update));
                    // The teacher field is disabled and dimmed in update mode because the update
                    // request takes its staff fields from bean, not from a popup selection.
                    etTeacherName.setEnabled(false);
                    etTeacherName.setAlpha(0.5f);
                    // The grade comes from the bean so the subject list matches the edited period;
                    // classId stays null here, as the update uses the bean's section id.
                    gradeId = bean.getGradeId();

                    etTeacherName.setText(bean.getStaffFirstName() + " " + bean.getStaffLastName());
                    // Prefilled as "start - end", the same shape the submit methods split back
                    // apart on the hyphen.
                    etTime.setText(bean.getPeriod().getPeriodStartTime() + " - " + bean.getPeriod().getPeriodEndTime());
                    etSubjectName.setText(bean.getCourseName());
                    etWeekDay.setText(bean.getWeekDay());
                }
            } else {
                gradeId = getIntent().getStringExtra("grade_id");
                classId = getIntent().getStringExtra("class_id");
            }
        }
        // Loading starts the same way in both modes, and even when no extras were passed.
        getAllTeacher();
    }


    private void getAllTeacher() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // The role is sent uppercased, as TEACHER, along with the admin's school id.
        appApi = SmartSchoolApp.getInstance().getApi().getAllTeachers(admin.getSchoolId(), "teacher".toUpperCase());
        appApi.enqueue(new Callback<GetAllTeacherResponse>() {
            @Override
            public void onResponse(Call<GetAllTeacherResponse> call, Response<GetAllTeacherResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A false status leaves teacherBeans unchanged, yet the subject request
                        // below still runs because it sits outside this check.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        }
                        getAllSubject();
                    } else {
                        // The tag passed to parseError is the same string onRelaod matches to
                        // rerun this request.
                        APIError error = APIError.parseError(response, AssignTeacherActivity.this, "get_all_teachers");
                        Toast.makeText(AssignTeacherActivity.this, "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception, such as a null body, is only printed, and the subject request
                    // is then not started.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAllTeacherResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(AssignTeacherActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Fetches the admin's school timing for the school year, stores it in schoolTimeBean and then
     * requests the subject list.
     */
    private void getSchoolTiming() {
        call = SmartSchoolApp.getInstance().getApi().getSchoolTiming(
                SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        call.enqueue(new Callback<GetSchoolTimingResponse>() {
            @Override
            public void onResponse(Call<GetSchoolTimingResponse> call, Response<GetSchoolTimingResponse> response) {
                // The progress dialog is hidden before any branch, so it goes away whatever the
                // response holds.
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            schoolTimeBean = response.body().getResult();
                            getAllSubject();
                        } else {
                            Toast.makeText(AssignTeacherActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError.parseError(response, AssignTeacherActivity.this, "api_get_school_timing");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse problem, such as a null body, shows a generic error toast.
                    Toast.makeText(AssignTeacherActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolTimingResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(AssignTeacherActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Last step of the loading chain; the subject list is requested for the current gradeId in the
     * admin's school and year.
     */
    private void getAllSubject() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        subjectApi = SmartSchoolApp.getInstance().getApi().getSubjectList(
                gradeId, admin.getSchoolId(), admin.getSchoolYear());
        subjectApi.enqueue(new Callback<SubjectListResponse>() {
            @Override
            public void onResponse(Call<SubjectListResponse> call, Response<SubjectListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A false status leaves subjectBeans unchanged, so the subject popup
                            // then shows its no-subject toast.
                            subjectBeans = response.body().getResult();
                        }

                    } else {
                        APIError error = APIError.parseError(response, AssignTeacherActivity.this, "api_get_subject_list");
                        Toast.makeText(AssignTeacherActivity.this, "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try block so it runs on every response, including HTTP errors
                // and caught exceptions, switching the animator to its second child.
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<SubjectListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(AssignTeacherActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    // After a non-cancelled failure the animator is switched as well, so the
                    // screen leaves its first child even without subjects.
                    viewAnimator.setDisplayedChild(1);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * One handler serves the submit button, the collapsible card and the four selection fields,
     * dispatching on the view id.
     */
    @OnClick({R.id.btn_submit, R.id.card_assign_teacher, R.id.et_teacher_name, R.id.et_subject_name, R.id.et_week_day, R.id.et_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                validateData();
                break;
            case R.id.card_assign_teacher:
                // Toggles the card body: VISIBLE becomes GONE, and GONE or INVISIBLE becomes
                // VISIBLE.
                layoutAssignTeacher.setVisibility(layoutAssignTeacher.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.et_teacher_name:
                show_drop_down_to_select_option(etTeacherName, "teacher_name");
                break;
            case R.id.et_subject_name:
                show_drop_down_to_select_option(etSubjectName, "subject_name");
                break;
            case R.id.et_week_day:
                show_drop_down_to_select_option(etWeekDay, "week_day");
                break;
            case R.id.et_time:
                show_drop_down_to_select_option(etTime, "time_slot");
                break;
        }
    }

    private void show_drop_down_to_select_option(EditText editText, final String which) {
        listPopupWindow = new ListPopupWindow(this);

        if (which.equals("teacher_name")) {
            // With no teachers loaded, only a toast is shown and no adapter is set on the new
            // popup.
            if (teacherBeans != null && teacherBeans.size() > 0) {
                teacherNameList.clear();
                for (GetAllTeacherBean bean : teacherBeans) {
                    // Deduplicates by full name: two teachers both named, say, "Ana Lee" appear
                    // once, and only the first one's id is appended.
                    if (!teacherNameList.contains(bean.getFirstName() + " " + bean.getLastName())) {
                        teacherNameList.add(bean.getFirstName() + " " + bean.getLastName());
                        teacherIdList.add(bean.getId());
                    }

                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, teacherNameList));
            } else
                Toast.makeText(this, getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
        } else if (which.equals("subject_name")) {

            if (subjectBeans != null && subjectBeans.size() > 0) {
                subjectNameList.clear();
                for (AddSubjectParams params : subjectBeans) {
                    // Subjects are deduplicated by course name, so one name appears once even if
                    // several entries share it.
                    if (!subjectNameList.contains(params.getCourseName())) {
                        subjectNameList.add(params.getCourseName());
                    }

                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, subjectNameList));
            } else
                Toast.makeText(this, getString(R.string.no_subject_avail), Toast.LENGTH_SHORT).show();
        } else if (which.equals("week_day")) {
            // Six week days, Monday to Saturday, taken from string resources.
            weekDayList.clear();
            weekDayList.add(getString(R.string.monday));
            weekDayList.add(getString(R.string.tuesday));
            weekDayList.add(getString(R.string.wednesday));
            weekDayList.add(getString(R.string.thursday));
            weekDayList.add(getString(R.string.friday));
            weekDayList.add(getString(R.string.saturday));
            listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, weekDayList));
        } else if (which.equals("time_slot")) {
            // Six slot labels from string resources; the submit methods split the chosen text on a
            // hyphen into start and end times.
            timeSlotList.clear();
            timeSlotList.add(getString(R.string.time_one));
            timeSlotList.add(getString(R.string.time_two));
            timeSlotList.add(getString(R.string.time_three));
            timeSlotList.add(getString(R.string.time_four));
            timeSlotList.add(getString(R.string.time_five));
            timeSlotList.add(getString(R.string.time_six));
            listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, timeSlotList));
        }

        listPopupWindow.setAnchorView(editText);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // Modal, so the popup keeps touch focus until an item is chosen or it is dismissed.
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The captured which value tells the listener which list the clicked position
                // indexes.
                if (which.equals("teacher_name")) {
                    etTeacherName.setText(teacherNameList.get(position));
                    if (teacherBeans != null && teacherBeans.size() > 0) {
                        for (GetAllTeacherBean bean : teacherBeans) {
                            // Finds the teacher whose id sits at the clicked position; the loop
                            // stops at the first match, and with no match teacherSingleBean keeps
                            // its previous value.
                            if (bean.getId().equals(teacherIdList.get(position))) {
                                teacherSingleBean = bean;
                                break;
                            }
                        }

                    }
                } else if (which.equals("subject_name")) {

                    etSubjectName.setText(subjectNameList.get(position));
                } else if (which.equals("week_day")) {
                    etWeekDay.setText(weekDayList.get(position));
                } else if (which.equals("time_slot")) {
                    etTime.setText(timeSlotList.get(position));
                }

                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    private void validateData() {
        // Fields are checked in order and only the first empty one gets an error, so the user
        // fixes them one at a time.
        if (etTeacherName.getText().toString().isEmpty()) {
            etTeacherName.setError(getString(R.string.field_required));
        } else if (etSubjectName.getText().toString().isEmpty()) {
            etSubjectName.setError(getString(R.string.field_required));
        } else if (etWeekDay.getText().toString().isEmpty()) {
            etWeekDay.setError(getString(R.string.field_required));
        } else if (etTime.getText().toString().isEmpty()) {
            etTime.setError(getString(R.string.field_required));
        } else {
            // The mode is read from the button label, which Init changes to the update string in
            // edit mode; any label other than the submit string leads to an update.
            if (btnSubmit.getText().toString().equals(getString(R.string.submit)))
                assignTeacher();
            else
                updateAssignedTeacher();
        }
    }

    private void assignTeacher() {
        // A fresh request built from the create-mode ids, the admin's school and year, the field
        // texts and the teacher picked in the popup.
        PeriodParams params = new PeriodParams();
        params.setSectionId(classId);
        params.setGradeId(gradeId);
        params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        params.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        PeriodParams.PeriodBean periodBean = new PeriodParams.PeriodBean();
        // For "09:00 - 09:45", split("-") yields "09:00 " and " 09:45", trimmed to the start and
        // end times; the text must contain a hyphen or index 1 is out of range.
        periodBean.setPeriodStartTime(etTime.getText().toString().split("-")[0].trim());
        periodBean.setPeriodEndTime(etTime.getText().toString().split("-")[1].trim());
        params.setPeriod(periodBean);
        params.setCourseName(etSubjectName.getText().toString());
        params.setStaffEmailId(teacherSingleBean.getEmailId());
        params.setStaffId(teacherSingleBean.getId());
        params.setStaffMobileNo(teacherSingleBean.getPhoneNo());
        params.setStaffFirstName(teacherSingleBean.getFirstName());
        params.setStaffLastName(teacherSingleBean.getLastName());
        // The week day text is uppercased before conversion, so a label shown as "Monday" is
        // passed as MONDAY.
        params.setWeekDay(SmartSchoolApp.getInstance().weekDayInNumbers(etWeekDay.getText().toString().toUpperCase()));
        // The dialog is hidden on any response, on a non-cancelled failure, or by onStop.
        Utility.showProgress(this, getString(R.string.processing));
        assignCall = SmartSchoolApp.getInstance().getApi().assignTeacher(params);
        assignCall.enqueue(new Callback<PeriodParamsResponse>() {
            @Override
            public void onResponse(Call<PeriodParamsResponse> call, Response<PeriodParamsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // On true status the server message is shown and the screen closes with
                        // RESULT_OK; on false status the message is shown and the form stays open
                        // for changes.
                        if (response.body().isStatus()) {

                            Toast.makeText(AssignTeacherActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                        } else {
                            Toast.makeText(AssignTeacherActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The tag "api_assign_student" is the one onRelaod maps back to
                        // assignTeacher.
                        APIError error = APIError.parseError(response, AssignTeacherActivity.this, "api_assign_student");
                        Toast.makeText(AssignTeacherActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception, such as a null body, shows a generic error toast without
                    // printing the stack trace.
                    Toast.makeText(AssignTeacherActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PeriodParamsResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AssignTeacherActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void updateAssignedTeacher() {
        PeriodParams params = new PeriodParams();

        // The record's identity and placement (id, section, grade) and its staff come from bean;
        // only the course, time and week day are read from the fields.
        params.setId(bean.getId());
        params.setSectionId(bean.getSectionId());
        params.setGradeId(bean.getGradeId());
        params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        params.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        // The period object from bean keeps its other values; only its start and end times are set
        // from the time field, split the same way as in assignTeacher.
        PeriodParams.PeriodBean periodBean = bean.getPeriod();
        periodBean.setPeriodStartTime(etTime.getText().toString().split("-")[0].trim());
        periodBean.setPeriodEndTime(etTime.getText().toString().split("-")[1].trim());
        params.setPeriod(periodBean);
        params.setCourseName(etSubjectName.getText().toString());
        // Staff details come from bean because the teacher field cannot be changed in edit mode.
        params.setStaffEmailId(bean.getStaffEmailId());
        params.setStaffId(bean.getStaffId());
        params.setStaffMobileNo(bean.getStaffMobileNo());
        params.setStaffFirstName(bean.getStaffFirstName());
        params.setStaffLastName(bean.getStaffLastName());
        params.setWeekDay(SmartSchoolApp.getInstance().weekDayInNumbers(etWeekDay.getText().toString().toUpperCase()));
        Utility.showProgress(this, getString(R.string.processing));
        assignCall = SmartSchoolApp.getInstance().getApi().updateAssignedTeacher(params);
        assignCall.enqueue(new Callback<PeriodParamsResponse>() {
            @Override
            public void onResponse(Call<PeriodParamsResponse> call, Response<PeriodParamsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            Toast.makeText(AssignTeacherActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                        } else {
                            Toast.makeText(AssignTeacherActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The tag "api_update_assigned_student" is the one onRelaod maps back to
                        // updateAssignedTeacher.
                        APIError error = APIError.parseError(response, AssignTeacherActivity.this, "api_update_assigned_student");
                        Toast.makeText(AssignTeacherActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AssignTeacherActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PeriodParamsResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AssignTeacherActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 285 with RESULT_OK and non-null data triggers a retry; the "api" extra
        // names the call to repeat.
        if (requestCode == 285 && resultCode == RESULT_OK && data != null) {
            String api = data.getStringExtra("api");

            onRelaod(api);
        }

    }

    /**
     * Only the assign or update call is cancelled when the screen stops; its progress dialog,
     * which the cancelled call's onFailure leaves up, is hidden here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (assignCall != null) {
            assignCall.cancel();
            Utility.hideProgress();
        }
    }

    /** If any api is failed so its called**/
    private void onRelaod(String api) {
        // Tags match the ones passed to APIError.parseError; a null or unknown tag does nothing,
        // and rerunning the teacher request restarts the whole loading chain through
        // getAllSubject.
        if (api != null) {

            if (api.equals("get_all_teachers")) {
                getAllTeacher();
            } else if (api.equals("api_get_subject_list")) {
                getAllSubject();
            } else if (api.equals("api_assign_student")) {
                assignTeacher();
            } else if (api.equals("api_update_assigned_student")) {
                updateAssignedTeacher();
            }
        }
    }

    private void setBackIntent() {
        // An empty result intent marks success; onBackPressed then closes the screen so the caller
        // receives RESULT_OK.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
