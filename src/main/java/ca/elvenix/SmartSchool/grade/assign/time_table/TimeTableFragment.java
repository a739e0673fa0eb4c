/*
 * Lets the user assign teachers and subjects to the periods of a class timetable. On start it
 * loads grades, staff and school schedules. The user then picks a grade, a section and a schedule
 * from popups, which sets gradeId, classId and selectedBatchBean and fetches that section's
 * periods into timetableBeans. setValues merges the schedule's day periods with the fetched
 * periods into one TimeTableModel row per period, with one slot per weekday, and hands the rows to
 * the primary or support adapter according to the segmented control. showAddPeriodDialog edits one
 * slot and sends an add, update or delete request; each of these reloads the timetable on success.
 */
package ca.elvenix.SmartSchool.grade.assign.time_table;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.classSchedule.adapter.SupportTeachersAdapter;
import ca.elvenix.SmartSchool.configuration.models.SchoolScheduleDetailsBean;
import ca.elvenix.SmartSchool.grade.assign.time_table.adapter.SupportTimeTableAdapter;
import ca.elvenix.SmartSchool.grade.assign.time_table.adapter.TimeTableAdapter;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddSubjectParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetSchoolTimingResponse;
import ca.elvenix.SmartSchool.server.GetTimeTableResponse;
import ca.elvenix.SmartSchool.server.PeriodParams;
import ca.elvenix.SmartSchool.server.SecondaryStaffDetailsListBean;
import ca.elvenix.SmartSchool.server.SubjectListResponse;
import ca.elvenix.SmartSchool.server.TimeTableModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network callbacks write into shared fields that later dropdowns and dialogs read. A dropdown
 * opened before its data has arrived therefore shows a toast, an empty popup or nothing at all.
 * The public methods are the members reachable from outside. The two timetable adapters and the
 * dialog's SupportTeachersAdapter all receive this fragment in their constructors.
 */
public class TimeTableFragment extends Fragment {
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.rl_grade)
    RelativeLayout rl_grade;
    @BindView(R.id.txt_section)
    TextView txtSection;
    @BindView(R.id.rl_section)
    RelativeLayout rl_section;
    @BindView(R.id.et_batch_name)
    TextView etBatchName;
    /**
     * Labels for the grade and section popups. A clicked position is looked up in these same
     * lists, so they must not change while their popup is open.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    /**
     * Grade records from the grade-list API, each with a grade name, a sequence number and a list
     * of sections. The grade popup sorts this list in place by sequence. The section popup and the
     * gradeId and classId lookups read it too.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Ids of the chosen grade and section. Both are set together, only when a section is picked.
     * Subject loads, timetable loads and every period the dialog submits are tied to them.
     */
    private String gradeId;
    private String classId;
    /**
     * These views belong to the add or update period dialog, not to the screen.
     * showAddPeriodDialog rebinds them each time it inflates a new dialog layout. They are
     * separate from the bound txtGrade and txtSection fields.
     */
    private TextView txt_section;
    private TextView txt_grade;
    Unbinder unbinder;
    /**
     * Source of the school id and year for the grade request. It must be set before getGradeList
     * runs. The other requests read a fresh value from SmartSchoolApp instead.
     */
    CredentialBean credentialBean;
    /**
     * Staff whose userType is teacher or Admin. The support-teacher dropdown leaves out, from a
     * copy of this list, the staff already chosen in the support rows.
     */
    private List<StaffDetailsBean> teacherResults;

    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    /**
     * One popup reference shared by every dropdown. Opening a dropdown replaces it, and an item
     * click dismisses whichever popup is current.
     */
    private ListPopupWindow listPopupWindow;
    private TextView txt_primary_teacher;
    private TextView txt_subject;
    @BindView(R.id.txt_note)
    TextView txt_note;

    /**
     * Kept parallel to teacherNameList in the support_teacher_name mode, so the clicked position
     * gives the staff id at the same index. It is cleared after each support pick.
     */
    private List<String> supportteacherIdList = new ArrayList<>();
    /**
     * Kept parallel to teacherNameList in the teacher_name mode, so the clicked position gives the
     * staff id at the same index.
     */
    private List<String> teacherIdList = new ArrayList<>();
    /**
     * Labels of whichever teacher dropdown opened last. Both teacher modes clear it and refill it,
     * which is why each mode has its own id list alongside it.
     */
    private List<String> teacherNameList = new ArrayList<>();
    private List<String> subjectNameList = new ArrayList<>();
    /**
     * Copies of the staff offered in the support dropdown; a pick copies the chosen entry into the
     * support row. It is cleared only after a pick, so entries from a popup closed without a pick
     * remain. The pick takes the first entry with a matching id, so those leftover copies carry
     * the same data.
     */
    private List<StaffDetailsBean> supportTeachersList = new ArrayList<>();
    /**
     * Schedules returned by the school-timing API. Every mode of show_drop_down_to_select_option
     * needs this list to be non-empty, the teacher and subject modes included; otherwise it only
     * shows no_data.
     */
    private List<SchoolScheduleDetailsBean> results;
    private List<StaffDetailsBean> teachersTempList;
    private Button txt_add_support_teacher;
    private TextView txt_schedule;
    private TextView txt_period_name;
    private RecyclerView rv_support_teachers_info;
    /**
     * Subjects of the chosen grade, each with a course name and a course code. The list is
     * replaced on each successful subject load and read by the subject dropdown and its pick.
     */
    private List<AddSubjectParams> subjectResults;
    /**
     * Primary teacher of the open dialog. It is reset to null when a dialog opens and set either
     * by the prefill or by a teacher pick. While it is null, Submit closes the dialog and sends
     * nothing.
     */
    private StaffDetailsBean teacherSingleBean;
    @BindView(R.id.txt_error)
    TextView txtError;
    private TimeTableAdapter adapter;
    @BindView(R.id.primary_teachers)
    RecyclerView primary_teachers;

    @BindView(R.id.support_teachers)
    RecyclerView support_teachers;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.sgTeachersType)
    SegmentedGroup sgTeachersType;
    @BindView(R.id.rb_primary)
    RadioButton rb_primary;
    @BindView(R.id.rb_secondary)
    RadioButton rb_secondary;
    //time table
    private List<PeriodParams> timetableBeans;
    /**
     * Schedule chosen in the schedule popup. Its day periods define the timetable rows, and its id
     * goes into every timetable request and every submitted period. It must be set before
     * getClassTimeTable runs, because that request reads its id.
     */
    private SchoolScheduleDetailsBean selectedBatchBean;
    private List<String> scheduleList = new ArrayList<>();
    /**
     * Requests are kept in fields so that onStop can cancel call, appApi, subjectApi, assignCall
     * and classTimeTableApi. The onFailure handlers that check isCanceled then stay silent.
     */
    private Call<CommonResponse> deleteApi;
    private Call<GetSchoolTimingResponse> call;
    private Call<GetAllStaffResponse> appApi;
    private Call<SubjectListResponse> subjectApi;
    /**
     * Shared by addTimePeriod and updateTimePeriod, so it holds whichever of the two requests was
     * sent most recently.
     */
    private Call<PeriodParamsResponse> assignCall;
    private Call<GetTimeTableResponse> classTimeTableApi;
    private Call<GradeListResponse> gardelistAPi;
    /**
     * Course code of the subject in the open dialog, taken from the prefill or from a subject
     * pick. It is sent as courseCode and is not reset between dialogs.
     */
    private String subjectCode;
    private boolean isHoliday = false;
    /**
     * Holds at most one period, the object passed to showAddPeriodDialog. It is refilled only when
     * that object is non-null; otherwise it keeps the previous dialog's period. Both teacher
     * dropdowns exclude staff based on its contents.
     */
    private List<PeriodParams> secondarytimetableBeans = new ArrayList<>();
    /**
     * Unfiltered staff list from the last successful staff load. teacherResults is built from it.
     */
    private List<StaffDetailsBean> rawStaffList;
    /**
     * Passed as updatebean for the primary teacher, subject and schedule dropdowns. None of those
     * modes read updatebean, so its value does not affect them.
     */
    SecondaryStaffDetailsListBean entity;
    /**
     * Teacher and Admin staff, appended on each successful staff load and not cleared in this
     * class. addremovedObject looks up removed support teachers here, so it must hold every staff
     * member that teacherResults may lose.
     */
    private List<StaffDetailsBean> mainstaffDetailsBeans = new ArrayList<>();


    /**
     * SupportTeachersAdapter holds the support-teacher rows of the open dialog and is recreated
     * for each dialog. SupportTimeTableAdapter shows the grid while the support tab is checked.
     */
    private SupportTeachersAdapter supportTeachersAdapter;
    private SupportTimeTableAdapter supportTimeTableAdapter;

    /**
     * Empty public constructor, which the fragment framework needs in order to recreate the
     * fragment.
     */
    public TimeTableFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_table, container, false);
        // Binding has to happen here, before onActivityCreated and the click handlers touch any of
        // the annotated views.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            // Until grade, section and schedule are picked, the animator shows child 3 together
            // with the prompt in txtError.
            viewAnimator.setDisplayedChild(3);
            txtError.setText(getString(R.string.please_select_grade_class_schedule));
            primary_teachers.setLayoutManager(new LinearLayoutManager(getActivity()));
            support_teachers.setLayoutManager(new LinearLayoutManager(getActivity()));
            support_teachers.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            primary_teachers.setLayoutManager(new LinearLayoutManager(getActivity()));
            support_teachers.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            // Only the two screen lists get adapters here. The dialog's support list receives a
            // new SupportTeachersAdapter each time a dialog opens.
            supportTimeTableAdapter = new SupportTimeTableAdapter(getActivity(), this);
            support_teachers.setAdapter(supportTimeTableAdapter);
            adapter = new TimeTableAdapter(getActivity(), this);
            primary_teachers.setAdapter(adapter);
            getArguments();
            // credentialBean must be set before getGradeList, which reads its school id and year
            // directly.
            credentialBean = SmartSchoolApp.getInstance().getAdmin();

            // The three loads run concurrently and may finish in any order. getSchoolTiming calls
            // getTeacherList again after it succeeds, so the staff list is requested twice on
            // start.
            getGradeList();
            getTeacherList();
            getSchoolTiming();

            // Switching tabs changes the note and the visible list. setValues fills only the
            // adapter of the checked button, so it runs again here to fill the tab now shown from
            // timetableBeans.
            sgTeachersType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (checkedId == R.id.rb_primary) {
                        txt_note.setText(getString(R.string.note_class_primary));

                        // With no fetched periods the tab shows child 3 and the prompt. This also
                        // applies when a schedule is selected but the section has no periods.
                        if (timetableBeans != null && !timetableBeans.isEmpty()) {
                            viewAnimator.setDisplayedChild(1);
                            if (selectedBatchBean != null) {
                                setValues(selectedBatchBean, timetableBeans);

                            }
                        } else {
                            viewAnimator.setDisplayedChild(3);

                        }
                    } else if (checkedId == R.id.rb_secondary) {
                        txt_note.setText(getString(R.string.note_class_support));
                        if (timetableBeans != null && !timetableBeans.isEmpty()) {
                            viewAnimator.setDisplayedChild(2);

                            if (selectedBatchBean != null) {
                                setValues(selectedBatchBean, timetableBeans);

                            }
                        } else {
                            viewAnimator.setDisplayedChild(3);

                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the school year's grades with their sections into teacherBeans. The grade and section
     * popups read that list, and errors only produce a toast.
     */
    private void getGradeList() {
        gardelistAPi = SmartSchoolApp.getInstance().getApi().getGradeList(credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        gardelistAPi.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // body() is read only after isSuccessful. A null body still throws and
                        // lands in the catch, which shows somethingwrong.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A request cancelled by onStop also ends in onFailure. The isCanceled check keeps
                // that case silent, and the getActivity check skips the toast once the fragment is
                // detached.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Loads the school's schedule definitions into results, which the schedule popup lists and
     * which every dropdown mode requires. A false status switches parentViewAnimator to child 2;
     * an exception or a network failure switches it to child 3.
     */
    private void getSchoolTiming() {
        call = SmartSchoolApp.getInstance().getApi().getSchoolTiming(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(
                ));
        call.enqueue(new Callback<GetSchoolTimingResponse>() {
            @Override
            public void onResponse(Call<GetSchoolTimingResponse> call, Response<GetSchoolTimingResponse> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            // The staff list is fetched again only after the schedules have
                            // arrived successfully.
                            getTeacherList();

                        } else {
                            parentViewAnimator.setDisplayedChild(2);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "api_get_school_timing");
                    }
                } catch (Exception e) {
                    parentViewAnimator.setDisplayedChild(3);

                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolTimingResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(3);

                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Replaces teacherResults with the staff whose userType equals teacher or Admin, ignoring
     * case; staff with a null userType are dropped. For example, types teacher, ADMIN, Parent and
     * null keep the first two. The kept staff are also appended to mainstaffDetailsBeans.
     */
    private void getTeacherList() {
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getTeacherList(credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            rawStaffList = response.body().getResult();
                            // A new list is created even when the result is empty. After any
                            // successful status teacherResults is therefore empty rather than
                            // null, and the teacher dropdowns show no_teacher_avail.
                            teacherResults = new ArrayList<>();

                            if (rawStaffList != null && rawStaffList.size() > 0) {
                                for (int i = 0; i < rawStaffList.size(); i++) {

                                    if (rawStaffList.get(i).getUserType() != null
                                            && (rawStaffList.get(i).getUserType().equalsIgnoreCase("teacher")
                                            || rawStaffList.get(i).getUserType().equalsIgnoreCase("Admin"))) {

                                        teacherResults.add(rawStaffList.get(i));

                                    }
                                }

                            }
                            mainstaffDetailsBeans.addAll(teacherResults);

                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(3);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Needs gradeId, so it runs only after a section pick. parentViewAnimator moves to child 1
     * after any response, whether it succeeded, failed or threw, and after uncancelled failures.
     */
    private void getAllSubject() {
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        subjectApi = SmartSchoolApp.getInstance().getApi().getSubjectList(gradeId, credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        subjectApi.enqueue(new Callback<SubjectListResponse>() {
            @Override
            public void onResponse(Call<SubjectListResponse> call, Response<SubjectListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            subjectResults = response.body().getResult();
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "api_get_subject_list");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parentViewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<SubjectListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    /**
     * Opens the add or update dialog for one slot. A non-empty subject marks a filled slot. In
     * that case the fields are prefilled from the timetableBeans period whose start - end text and
     * weekday match timePeriod and day. Otherwise the fields come from the screen's gradeId,
     * classId, periodName and schedule name. timePeriod must have the form start - end, because
     * Submit splits it at the hyphen.
     */
    public void showAddPeriodDialog(String timePeriod, String day, String subject, boolean attendance, PeriodParams object, String periodName, boolean isSchedule, int pos) {
        // Reset so that a teacher chosen in an earlier dialog cannot be submitted with this one.
        teacherSingleBean = null;
        if (object != null) {
            secondarytimetableBeans.clear();
            secondarytimetableBeans.add(object);

        }
        // Inflated without a parent, because the dialog supplies the container once setView is
        // applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.teachers_class_schedule_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (subject != null && !subject.isEmpty()) {
            builder.setTitle(R.string.update_period);
        } else {
            builder.setTitle(R.string.add_period);
        }
        builder.setView(view);
        builder.setCancelable(true);

        txt_grade = view.findViewById(R.id.txt_grade);
        txt_section = view.findViewById(R.id.txt_section);
        txt_period_name = view.findViewById(R.id.txt_period_name);
        txt_primary_teacher = view.findViewById(R.id.txt_primary_teacher);
        txt_subject = view.findViewById(R.id.txt_subject);
        txt_add_support_teacher = view.findViewById(R.id.txt_add_support_teacher);
        rv_support_teachers_info = view.findViewById(R.id.rv_support_teachers_info);
        txt_schedule = view.findViewById(R.id.txt_schedule);
        rv_support_teachers_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_support_teachers_info.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // A new adapter for each dialog, so support rows from a previous dialog are not carried
        // over. Prefilled support teachers are added below when a matching period is found.
        supportTeachersAdapter = new SupportTeachersAdapter(getActivity(), this);
        rv_support_teachers_info.setAdapter(supportTeachersAdapter);
        if (timePeriod != null && subject != null && !subject.isEmpty()
                && timetableBeans != null && timetableBeans.size() > 0) {
            for (PeriodParams object1 : timetableBeans) {
                if (object1.getPeriod() != null) {
                    // The period is matched by text. Start 08:00 and end 08:45 give 08:00 - 08:45,
                    // which must equal timePeriod ignoring case, and the stored weekday must equal
                    // day ignoring case.
                    if ((object1.getPeriod().getPeriodStartTime() + " - " + object1.getPeriod().getPeriodEndTime()).equalsIgnoreCase(timePeriod)) {
                        if (day.equalsIgnoreCase(object1.getWeekDay())) {
                            String staffId = object1.getStaffId();
                            String courseName = object1.getCourseName();
                            String gradeId = object1.getGradeId();
                            String sectionId = object1.getSectionId();
                            String periodName1 = object1.getPeriod().getPeriodName();
                            subjectCode = object1.getCourseCode();
                            // Null name parts become empty strings. A teacher with only a first
                            // name therefore shows that name followed by one space.
                            txt_primary_teacher.setText((object1.getStaffFirstName() == null ? "" : object1.getStaffFirstName()) + " " + (object1.getStaffLastName() != null ? object1.getStaffLastName() : ""));
                            txt_subject.setText(courseName);
                            txt_grade.setText(gradeId);
                            txt_section.setText(sectionId);
                            txt_period_name.setText(periodName1);
                            txt_schedule.setText(etBatchName.getText().toString());
                            if (object1 != null && object1.getSecondaryStaffDetailsList() != null) {
                                supportTeachersAdapter.addItems(object1.getSecondaryStaffDetailsList());
                            }
                            // Finds the primary teacher in teacherResults by staff id, ignoring
                            // case. If none matches, teacherSingleBean stays null and Submit sends
                            // nothing.
                            if (teacherResults != null) {
                                for (StaffDetailsBean bean : teacherResults) {
                                    if (bean.getStaffId().equalsIgnoreCase(staffId)) {
                                        teacherSingleBean = bean;
                                        break;
                                    }
                                }
                            }
                            // Only the first matching period is used for the prefill.
                            break;
                        }
                    }
                }
            }
        } else {
            // A new slot takes its grade and section from the screen's ids and its period name
            // from the caller.
            txt_grade.setText(gradeId);
            txt_section.setText(classId);
            txt_period_name.setText(periodName);
            txt_schedule.setText(etBatchName.getText().toString());
        }

        // Each press adds a blank row whose fields are all empty strings. The empty staffId marks
        // the row as unselected until a teacher is picked for it. The update path skips rows like
        // this.
        txt_add_support_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (supportTeachersAdapter != null) {
                    SecondaryStaffDetailsListBean bean = new SecondaryStaffDetailsListBean();
                    bean.setStaffFirstName("");
                    bean.setStaffLastName("");
                    bean.setStaffEmailId("");
                    bean.setStaffId("");
                    bean.setStaffMobileNo("");
                    bean.setStaffProfilePic("");
                    supportTeachersAdapter.addSingleItem(bean);

                }

            }
        });
        // Both pickers pass entity as updatebean. The teacher_name and subject_name modes never
        // read it.
        txt_primary_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_drop_down_to_select_option(entity, txt_primary_teacher, "teacher_name");
            }
        });
        txt_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_drop_down_to_select_option(entity, txt_subject, "subject_name");
            }
        });
        // The positive button gets no listener here; its listener is set in onShow. The default
        // handler dismisses the dialog, so validation errors keep the dialog open only because
        // they go through the onShow listener.
        builder.setPositiveButton(R.string.submit, null);
        // Delete is offered only for a period with a non-empty staff first name and a non-null
        // last name. Otherwise the user sees no_schedule. The dialog is already closing when this
        // runs.
        builder.setNeutralButton(R.string.delete_schedule, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (object != null && object.getStaffFirstName() != null && object.getStaffLastName() != null && !object.getStaffFirstName().isEmpty()) {
                    deleteSchedulePopup(object);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_schedule), Toast.LENGTH_LONG).show();

                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });


        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The primary teacher is checked first and then the subject. Each empty
                        // field shows field_required and stops the submit with the dialog still
                        // open.
                        if (txt_primary_teacher.getText().toString().isEmpty()) {
                            txt_primary_teacher.setError(getString(R.string.field_required));
                            return;
                        }
                        if (txt_subject.getText().toString().isEmpty()) {
                            txt_subject.setError(getString(R.string.field_required));
                            return;
                        }

                        // The dialog closes before teacherSingleBean is checked. When it is null,
                        // nothing is sent and no message is shown.
                        alertDialog.dismiss();
                        if (teacherSingleBean != null) {
                            AddSubjectParams addParams = new AddSubjectParams();
                            // Update path: when the caller passed a period, object2 is that same
                            // object, so its fields are overwritten in place and sent back with
                            // its existing id.
                            if (subject != null && !subject.isEmpty()) {
                                PeriodParams object2 = new PeriodParams();
                                TimeTableModel tableModel = new TimeTableModel();
                                object2 = object != null ? object : object2;
                                object2.setSectionId(classId);
                                object2.setGradeId(gradeId);
                                object2.setScheduleId(selectedBatchBean.getId());
                                object2.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                                object2.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                                PeriodParams.PeriodBean periodBean = new PeriodParams.PeriodBean();
                                periodBean.setAttendanceRequire(attendance);
                                periodBean.setScheduleRequired(isSchedule);
                                // For example, 08:00 - 08:45 split at the hyphen gives 08:00 with
                                // a trailing space and 08:45 with a leading space; trim yields
                                // 08:00 and 08:45. A timePeriod without a hyphen would throw at
                                // the second index.
                                periodBean.setPeriodStartTime(timePeriod.split("-")[0].trim());
                                periodBean.setPeriodEndTime(timePeriod.split("-")[1].trim());
                                periodBean.setPeriodName(periodName);
                                object2.setPeriod(periodBean);
                                // Support rows are copied into new beans, so the adapter's objects
                                // are not sent as they are.
                                if (supportTeachersAdapter != null && supportTeachersAdapter.getItems() != null) {
                                    List<SecondaryStaffDetailsListBean> list = new ArrayList<>();
                                    try {
                                        // rows without a selected teacher are skipped
                                        for (SecondaryStaffDetailsListBean detailsListBean : supportTeachersAdapter.getItems()) {
                                            SecondaryStaffDetailsListBean listBean = new SecondaryStaffDetailsListBean();
                                            if (detailsListBean.getStaffId() != null && !detailsListBean.getStaffId().isEmpty()) {
                                                listBean.setStaffId(detailsListBean.getStaffId());
                                                listBean.setStaffFirstName(detailsListBean.getStaffFirstName());
                                                listBean.setStaffLastName(detailsListBean.getStaffLastName());
                                                listBean.setStaffProfilePic(detailsListBean.getStaffProfilePic());
                                                listBean.setStaffEmailId(detailsListBean.getStaffEmailId());
                                                listBean.setStaffMobileNo(detailsListBean.getStaffMobileNo());
                                                list.add(listBean);
                                            }
                                        }
                                        object2.setSecondaryStaffDetailsList(list);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The course name comes from the dialog's text and the code from
                                // subjectCode. A prefilled subject therefore keeps the code it had
                                // unless another subject is picked.
                                object2.setCourseName(txt_subject.getText().toString());
                                object2.setCourseCode(subjectCode);
                                // Null email and name parts are sent as empty strings, while the
                                // phone number is passed as it is.
                                object2.setStaffEmailId(teacherSingleBean.getEmailId() == null ? "" : teacherSingleBean.getEmailId());
                                object2.setStaffId(teacherSingleBean.getStaffId());
                                object2.setStaffMobileNo(teacherSingleBean.getPhoneNo());
                                object2.setStaffFirstName(teacherSingleBean.getFirstName() == null ? "" : teacherSingleBean.getFirstName());
                                object2.setStaffLastName(teacherSingleBean.getLastName() != null ? teacherSingleBean.getLastName() : "");
                                object2.setWeekDay(SmartSchoolApp.getInstance().weekDayInNumbers(day));
                                // The update path sets both created and updated fields to the
                                // current date and the admin's email.
                                object2.setCreatedOn(Utility.getCurrentDate());
                                object2.setUpdatedOn(Utility.getCurrentDate());
                                object2.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                                object2.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                                updateTimePeriod(object2);
                            } else {
                                // Add path: a fresh PeriodParams with created fields only. Unlike
                                // the update path, the adapter's rows are attached as they are,
                                // without filtering or copying.
                                PeriodParams object2 = new PeriodParams();
                                TimeTableModel tableModel = new TimeTableModel();
                                object2.setSectionId(classId);
                                object2.setGradeId(gradeId);
                                object2.setScheduleId(selectedBatchBean.getId());
                                object2.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                                object2.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                                PeriodParams.PeriodBean periodBean = new PeriodParams.PeriodBean();
                                periodBean.setAttendanceRequire(attendance);
                                periodBean.setScheduleRequired(isSchedule);
                                periodBean.setPeriodStartTime(timePeriod.split("-")[0].trim());
                                periodBean.setPeriodEndTime(timePeriod.split("-")[1].trim());
                                periodBean.setPeriodName(periodName);
                                object2.setPeriod(periodBean);
                                if (supportTeachersAdapter != null && supportTeachersAdapter.getItems() != null) {
                                    object2.setSecondaryStaffDetailsList(supportTeachersAdapter.getItems());
                                }
                                object2.setCourseName(txt_subject.getText().toString());
                                object2.setCourseCode(subjectCode);
                                object2.setStaffEmailId(teacherSingleBean.getEmailId() == null ? "" : teacherSingleBean.getEmailId());
                                object2.setStaffId(teacherSingleBean.getStaffId());
                                object2.setStaffMobileNo(teacherSingleBean.getPhoneNo());
                                object2.setStaffFirstName(teacherSingleBean.getFirstName() == null ? "" : teacherSingleBean.getFirstName());
                                object2.setStaffLastName(teacherSingleBean.getLastName() != null ? teacherSingleBean.getLastName() : "");
                                object2.setWeekDay(SmartSchoolApp.getInstance().weekDayInNumbers(day));
                                object2.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                                object2.setCreatedOn(Utility.getCurrentDate());
                                addTimePeriod(object2);
                            }
                        }
                    }
                });
            }
        });


        alertDialog.show();
    }

    /**
     * Asks for confirmation before deleting a period. Yes sends the delete request and then
     * dismisses the popup, while Cancel only dismisses it.
     */
    private void deleteSchedulePopup(PeriodParams object) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete_teacher_schedule);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.yes, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteTeacherClassSchedule(object);
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        // Clearing these two window flags lets the dialog window take focus and interact with the
        // input method.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();


    }

    /**
     * Sends a new period to the assign endpoint behind a progress dialog. On status true it shows
     * the server message and reloads the timetable; on false it only shows the message. Error
     * responses are parsed with the api_assign_period tag.
     */
    private void addTimePeriod(PeriodParams object) {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        assignCall = SmartSchoolApp.getInstance().getApi().assignTeacher(object);
        assignCall.enqueue(new Callback<PeriodParamsResponse>() {
            @Override
            public void onResponse(Call<PeriodParamsResponse> call, Response<PeriodParamsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getClassTimeTable();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_assign_period");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PeriodParamsResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as addTimePeriod, but it posts to the update endpoint and uses the
     * api_update_period tag for error parsing.
     */
    private void updateTimePeriod(PeriodParams object) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        assignCall = SmartSchoolApp.getInstance().getApi().updateAssignedTeacher(object);
        assignCall.enqueue(new Callback<PeriodParamsResponse>() {
            @Override
            public void onResponse(Call<PeriodParamsResponse> call, Response<PeriodParamsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getClassTimeTable();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_period");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PeriodParamsResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds and shows a popup for the mode named by commingFrom: teacher_name,
     * support_teacher_name, subject_name or schedule_list. Each mode fills a list field that its
     * click branch reads by index, so the clicked position maps back to an id or a record. Every
     * mode needs results to be non-empty, and a mode with no data shows a toast but still opens
     * the popup.
     */
    public void show_drop_down_to_select_option(SecondaryStaffDetailsListBean updatebean, TextView view, String commingFrom) {
        if (results != null && results.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());
            switch (commingFrom) {
                case "teacher_name":
                    if (teacherResults != null && teacherResults.size() > 0) {
                        teacherNameList.clear();
                        teacherIdList.clear();
                        for (StaffDetailsBean bean : teacherResults) {
                            // Only staff whose role equals TEACHER are offered. Admin entries in
                            // teacherResults are therefore not offered as primary teachers.
                            if (bean.getRole().equalsIgnoreCase("TEACHER")) {
                                try {
                                    if (secondarytimetableBeans != null && secondarytimetableBeans.size() > 0 && secondarytimetableBeans.get(0).getSecondaryStaffDetailsList() != null && secondarytimetableBeans.get(0).getSecondaryStaffDetailsList().size() > 0) {
                                        // only the first support teacher of the period is compared
                                        SecondaryStaffDetailsListBean bean1 = secondarytimetableBeans.get(0).getSecondaryStaffDetailsList().get(0);
                                        if (!bean1.getStaffId().equalsIgnoreCase(bean.getStaffId())) {
                                            String stafffullname = " ";
                                            if (bean.getFirstName() != null) {
                                                stafffullname = bean.getFirstName() + " " + (bean.getLastName() != null ? bean.getLastName() : "");
                                            }
                                            // The list is deduplicated by full name. When two
                                            // staff share a name, only the first one's id is kept,
                                            // so the second cannot be picked.
                                            if (!teacherNameList.contains(stafffullname)) {
                                                teacherNameList.add(stafffullname);
                                                teacherIdList.add(bean.getStaffId());
                                            }
                                        }
                                    } else {
                                        // With no stored period or no support teachers on it,
                                        // nobody is excluded.
                                        String stafffullname = " ";
                                        if (bean.getFirstName() != null) {
                                            stafffullname = bean.getFirstName() + " " + (bean.getLastName() != null ? bean.getLastName() : "");
                                        }
                                        if (!teacherNameList.contains(stafffullname)) {
                                            teacherNameList.add(stafffullname);
                                            teacherIdList.add(bean.getStaffId());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ArrayAdapter teacherAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, teacherNameList);
                        listPopupWindow.setAdapter(teacherAdapter);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "support_teacher_name":
                    if (teacherResults != null && teacherResults.size() > 0) {
                        teacherNameList.clear();
                        supportteacherIdList.clear();
                        // teachersTempList is a copy of teacherResults, so staff already chosen
                        // in the support rows are left out of this dropdown only, and the
                        // primary teacher is still found in teacherResults.
                        teachersTempList = new ArrayList<>(teacherResults);
                        // Each support row is compared with each teacher by id, ignoring case. A
                        // row with a null staffId throws for that pair only, and the catch moves
                        // on.
                        for (int i = 0; i < supportTeachersAdapter.getItems().size(); i++) {
                            for (int j = 0; j < teacherResults.size(); j++) {
                                try {
                                    if (supportTeachersAdapter.getItems().get(i).getStaffId().equalsIgnoreCase(teacherResults.get(j).getStaffId())) {
                                        teachersTempList.remove(teacherResults.get(j));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (teachersTempList != null) {
                            for (StaffDetailsBean bean : teachersTempList) {
                                // The current primary teacher is left out by comparing the
                                // dialog's displayed text with first name, a space and last name,
                                // ignoring case.
                                if (!txt_primary_teacher.getText().toString().equalsIgnoreCase(bean.getFirstName() + " " + bean.getLastName())) {
                                    // updatebean must have a non-null staffId. A blank row has an
                                    // empty id, so every staff member with a non-empty id passes.
                                    // A row that already holds a teacher leaves that teacher out.
                                    if (updatebean != null && updatebean.getStaffId() != null && !updatebean.getStaffId().equalsIgnoreCase(bean.getStaffId())) {
                                        if (secondarytimetableBeans != null && secondarytimetableBeans.size() > 0) {
                                            // The stored period's primary teacher is left out by
                                            // staff id. secondarytimetableBeans holds at most one
                                            // period, so each remaining staff member is added at
                                            // most once here.
                                            for (PeriodParams object : secondarytimetableBeans) {
                                                if (!object.getStaffId().equalsIgnoreCase(bean.getStaffId())) {
                                                    String stafffullname = " ";
                                                    if (bean.getFirstName() != null) {
                                                        stafffullname = bean.getFirstName() + " " + (bean.getLastName() != null ? bean.getLastName() : "");
                                                    }
                                                    if (!teacherNameList.contains(stafffullname)) {
                                                        teacherNameList.add(stafffullname);
                                                        supportteacherIdList.add(bean.getStaffId());
                                                    }
                                                    try {
                                                        StaffDetailsBean staffDetailsBean = new StaffDetailsBean();
                                                        staffDetailsBean.setFirstName(bean.getFirstName());
                                                        staffDetailsBean.setLastName(bean.getLastName());
                                                        staffDetailsBean.setProfilePic(bean.getProfilePic());
                                                        staffDetailsBean.setStaffId(bean.getStaffId());
                                                        staffDetailsBean.setEmailId(bean.getEmailId());
                                                        staffDetailsBean.setPhoneNo(bean.getPhoneNo());
                                                        supportTeachersList.add(staffDetailsBean);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!txt_primary_teacher.getText().toString().equalsIgnoreCase(bean.getFirstName() + " " + bean.getLastName())) {
                                                String stafffullname = " ";
                                                if (bean.getFirstName() != null) {
                                                    stafffullname = bean.getFirstName() + " " + (bean.getLastName() != null ? bean.getLastName() : "");
                                                }
                                                if (!teacherNameList.contains(stafffullname)) {
                                                    teacherNameList.add(stafffullname);
                                                    supportteacherIdList.add(bean.getStaffId());
                                                }
                                                try {
                                                    StaffDetailsBean staffDetailsBean = new StaffDetailsBean();
                                                    staffDetailsBean.setFirstName(bean.getFirstName());
                                                    staffDetailsBean.setLastName(bean.getLastName());
                                                    staffDetailsBean.setProfilePic(bean.getProfilePic());
                                                    staffDetailsBean.setStaffId(bean.getStaffId());
                                                    staffDetailsBean.setEmailId(bean.getEmailId());
                                                    staffDetailsBean.setPhoneNo(bean.getPhoneNo());
                                                    supportTeachersList.add(staffDetailsBean);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        ArrayAdapter teacherAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, teacherNameList);
                        listPopupWindow.setAdapter(teacherAdapter);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "subject_name":
                    // Course names are deduplicated, so subjects that share a name appear once.
                    if (subjectResults != null && subjectResults.size() > 0) {
                        subjectNameList.clear();
                        for (AddSubjectParams bean : subjectResults) {
                            if (!subjectNameList.contains(bean.getCourseName())) {
                                subjectNameList.add(bean.getCourseName());
                            }
                        }
                        ArrayAdapter teacherAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item,
                                subjectNameList);
                        listPopupWindow.setAdapter(teacherAdapter);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_subject_avail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // results is already known to be non-empty here, so only entries with a null
                // schedule name are skipped.
                case "schedule_list":
                    scheduleList.clear();
                    for (SchoolScheduleDetailsBean bean : results) {
                        if (bean.getScheduleName() != null) {
                            scheduleList.add(bean.getScheduleName());
                        }
                    }
                    ArrayAdapter scheduleAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, scheduleList);
                    listPopupWindow.setAdapter(scheduleAdapter);
                    break;
            }
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A modal popup takes input focus, and a touch outside it dismisses it.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    switch (commingFrom) {
                        case "teacher_name":
                            // The name comes from teacherNameList and the id from teacherIdList at
                            // the same position. The bean is then looked up in teacherResults by
                            // that id.
                            txt_primary_teacher.setText(teacherNameList.get(position));
                            if (teacherResults != null && teacherResults.size() > 0) {
                                for (StaffDetailsBean bean : teacherResults) {
                                    if (bean.getStaffId().equalsIgnoreCase(teacherIdList.get(position))) {
                                        teacherSingleBean = bean;
                                        break;
                                    }
                                }
                            }
                            break;
                        case "subject_name":
                            txt_subject.setText(subjectNameList.get(position));
                            // Every subject with the picked name is checked, so when several
                            // subjects share a name, the code of the last one in subjectResults is
                            // kept.
                            for (int i = 0; i < subjectNameList.size(); i++) {
                                for (int j = 0; j < subjectResults.size(); j++) {
                                    if (subjectResults.get(j).getCourseName().equals(subjectNameList.get(position))) {
                                        subjectCode = subjectResults.get(j).getCourseCode();
                                    }
                                }
                            }

                            break;
                        case "schedule_list":
                            // The first schedule whose name matches ignoring case becomes
                            // selectedBatchBean. Since the list was built from results, a match is
                            // always found.
                            etBatchName.setText(scheduleList.get(position));
                            for (SchoolScheduleDetailsBean bean : results) {
                                if (bean.getScheduleName() != null && bean.getScheduleName().equalsIgnoreCase(scheduleList.get(position))) {
                                    selectedBatchBean = bean;
                                    break;
                                }
                            }

                            if (selectedBatchBean != null && selectedBatchBean.getDaySchedule() != null) {
                                for (SchoolScheduleDetailsBean.DayScheduleBean scheduleBean : selectedBatchBean.getDaySchedule
                                        ()) {
                                    try {
                                        TimeTableModel tableModel = new TimeTableModel();
                                        tableModel.setTimePeriod(scheduleBean.getPeriodStartTime() + " - " + scheduleBean
                                                .getPeriodEndTime());
                                        tableModel.setPeriodName(scheduleBean.getPeriodName());
                                        tableModel.setPeriodName(scheduleBean.getPeriodName());
                                        TimeTableModel.SlotBean slotBean = new TimeTableModel.SlotBean();
                                        if (tableModel.getPeriodName().equalsIgnoreCase(scheduleBean.getPeriodName())) {
                                            slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Picking a schedule loads that section's timetable at once. gradeId
                            // and classId were already required before this popup could open.
                            if (selectedBatchBean != null) {
                                getClassTimeTable();
                            }
                            break;

                        case "support_teacher_name":
                            // The clicked row's text view and updatebean are updated in place.
                            // First and last names are always copied, while the photo, id, phone
                            // and email are copied only when non-null, so older values otherwise
                            // remain.
                            view.setText(teacherNameList.get(position));
                            for (StaffDetailsBean bean : supportTeachersList) {
                                if (bean.getStaffId().equalsIgnoreCase(supportteacherIdList.get(position))) {
                                    updatebean.setStaffFirstName(bean.getFirstName());
                                    updatebean.setStaffLastName(bean.getLastName());
                                    if (bean != null && bean.getProfilePic() != null) {
                                        updatebean.setStaffProfilePic(bean.getProfilePic());
                                    }
                                    if (bean != null && bean.getStaffId() != null) {
                                        updatebean.setStaffId(bean.getStaffId());
                                    }
                                    if (bean != null && bean.getPhoneNo() != null) {
                                        updatebean.setStaffMobileNo(bean.getPhoneNo());
                                    }
                                    if (bean != null && bean.getEmailId() != null) {
                                        updatebean.setStaffEmailId(bean.getEmailId());
                                    }
                                    break;
                                }
                            }
                            // Cleared only after a pick, so the next support popup starts with
                            // fresh lists.
                            supportteacherIdList.clear();
                            supportTeachersList.clear();
                            break;
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();

        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the periods of the chosen section and schedule into timetableBeans and redraws the
     * grid through setValues. It needs gradeId, classId and selectedBatchBean. The
     * api_get_class_time_table tag lets onRelaod repeat this request.
     */
    private void getClassTimeTable() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        classTimeTableApi = SmartSchoolApp.getInstance().getApi().getClassSchedulebyscheduleId(credentialBean.getSchoolId(),
                credentialBean.getSchoolYear(), gradeId, classId, selectedBatchBean.getId());
        classTimeTableApi.enqueue(new Callback<GetTimeTableResponse>() {
            @Override
            public void onResponse(Call<GetTimeTableResponse> call, Response<GetTimeTableResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            timetableBeans = response.body().getResult();
                            // The same list is stored and passed on, so a tab switch later redraws
                            // from identical data.
                            setValues(selectedBatchBean, response.body().getResult());
                        } else {
                            // The section has no periods, so a tab switch must not show the last
                            // section's.
                            timetableBeans = null;
                            setValues(selectedBatchBean, null);
                            txtError.setText(getString(R.string.no_data));
                        }
                    } else {
                        // On an error response timetableBeans is left unchanged, so the grid keeps
                        // showing its previous content.
                        APIError.parseError(response, getActivity(), "api_get_class_time_table");
                        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetTimeTableResponse> call, Throwable t) {
                Utility.hideProgress();
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one TimeTableModel per day period of the schedule, with the time text, the period
     * name and a SlotBean holding each weekday's course, teacher and holiday flag. It needs
     * selectedBatchBean to be non-null. A row that throws is skipped by the per-row catch, and the
     * remaining rows are still shown.
     */
    private void setValues(SchoolScheduleDetailsBean selectedBatchBean, List<PeriodParams> timetableBeans) {
        if (selectedBatchBean.getDaySchedule() != null && selectedBatchBean.getDaySchedule().size() > 0) {
            List<TimeTableModel> tableModelList = new ArrayList<>();
            for (SchoolScheduleDetailsBean.DayScheduleBean scheduleBean : selectedBatchBean.getDaySchedule()) {
                try {
                    TimeTableModel tableModel = new TimeTableModel();
                    // For example, start 09:00 and end 09:45 give the time text 09:00 - 09:45,
                    // which is also the key for matching fetched periods.
                    tableModel.setTimePeriod(scheduleBean.getPeriodStartTime() + " - " + scheduleBean.getPeriodEndTime());
                    tableModel.setPeriodName(scheduleBean.getPeriodName());

                    TimeTableModel.SlotBean slotBean = new TimeTableModel.SlotBean();
                    // When periods were fetched, the attendance flag comes from the schedule and
                    // each period with the same time text fills the slot of its weekday.
                    if (timetableBeans != null && timetableBeans.size() > 0) {
                        slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                        for (PeriodParams object : timetableBeans) {
                            // A fetched period with a null getPeriod throws here, and the whole
                            // row is skipped.
                            if ((scheduleBean.getPeriodStartTime() + " - " + scheduleBean.getPeriodEndTime()).equalsIgnoreCase(object.getPeriod().getPeriodStartTime() + " - " + object.getPeriod().getPeriodEndTime())) {
                                if (object.getWeekDay().equalsIgnoreCase("MONDAY")) {
                                    slotBean.setSlotOnMon(object.getCourseName());
                                    slotBean.setTeacherNameOnMon((object.getStaffFirstName() == null ? "" : object.getStaffFirstName()) + " " + (object.getStaffLastName() == null ? "" : object.getStaffLastName()));
                                    // The id, scheduleRequired and support list belong to the
                                    // whole SlotBean, so each later match on another weekday
                                    // overwrites them. The values of the last matching period in
                                    // the list remain.
                                    slotBean.setId(object.getId());
                                    slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                                    // The whole PeriodParams is kept for each weekday next to the
                                    // display texts.
                                    slotBean.setPeriodparamOnMon(object);
                                    if (object != null && object.getSecondaryStaffDetailsList() != null) {
                                        slotBean.setSecondaryStaffDetailsList(object.getSecondaryStaffDetailsList());
                                    }
                                } else if (object.getWeekDay().equalsIgnoreCase("TUESDAY")) {
                                    slotBean.setSlotOnTue(object.getCourseName());
                                    slotBean.setTeacherNameOnTue((object.getStaffFirstName() == null ? "" : object.getStaffFirstName()) + " " + (object.getStaffLastName() == null ? "" : object.getStaffLastName()));
                                    slotBean.setId(object.getId());
                                    slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                                    if (object != null && object.getSecondaryStaffDetailsList() != null) {
                                        slotBean.setSecondaryStaffDetailsList(object.getSecondaryStaffDetailsList());
                                    }
                                    slotBean.setPeriodparamOnTue(object);
                                } else if (object.getWeekDay().equalsIgnoreCase("WEDNESDAY")) {
                                    slotBean.setSlotOnWed(object.getCourseName());
                                    slotBean.setTeacherNameOnWed((object.getStaffFirstName() == null ? "" : object.getStaffFirstName()) + " " + (object.getStaffLastName() == null ? "" : object.getStaffLastName()));
                                    slotBean.setId(object.getId());
                                    slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                                    if (object != null && object.getSecondaryStaffDetailsList() != null) {
                                        slotBean.setSecondaryStaffDetailsList(object.getSecondaryStaffDetailsList());
                                    }
                                    slotBean.setPeriodparamOnWed(object);
                                } else if (object.getWeekDay().equalsIgnoreCase("THURSDAY")) {
                                    slotBean.setSlotOnThu(object.getCourseName());
                                    slotBean.setTeacherNameOnThu((object.getStaffFirstName() == null ? "" : object.getStaffFirstName()) + " " + (object.getStaffLastName() == null ? "" : object.getStaffLastName()));
                                    slotBean.setId(object.getId());
                                    slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                                    if (object != null && object.getSecondaryStaffDetailsList() != null) {
                                        slotBean.setSecondaryStaffDetailsList(object.getSecondaryStaffDetailsList());
                                    }
                                    slotBean.setPeriodparamOnThu(object);
                                } else if (object.getWeekDay().equalsIgnoreCase("FRIDAY")) {
                                    slotBean.setSlotOnFri(object.getCourseName());
                                    slotBean.setTeacherNameOnFri((object.getStaffFirstName() == null ? "" : object.getStaffFirstName()) + " " + (object.getStaffLastName() == null ? "" : object.getStaffLastName()));
                                    slotBean.setId(object.getId());
                                    slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                                    if (object != null && object.getSecondaryStaffDetailsList() != null) {
                                        slotBean.setSecondaryStaffDetailsList(object.getSecondaryStaffDetailsList());
                                    }
                                    slotBean.setPeriodparamOnFri(object);
                                } else if (object.getWeekDay().equalsIgnoreCase("SATURDAY")) {
                                    slotBean.setSlotOnSat(object.getCourseName());
                                    slotBean.setTeacherNameOnSat((object.getStaffFirstName() == null ? "" : object.getStaffFirstName()) + " " + (object.getStaffLastName() == null ? "" : object.getStaffLastName()));
                                    slotBean.setId(object.getId());
                                    slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                                    if (object != null && object.getSecondaryStaffDetailsList() != null) {
                                        slotBean.setSecondaryStaffDetailsList(object.getSecondaryStaffDetailsList());
                                    }
                                    slotBean.setPeriodparamOnSat(object);
                                } else if (object.getWeekDay().equalsIgnoreCase("SUNDAY")) {
                                    slotBean.setSlotOnSun(object.getCourseName());
                                    slotBean.setTeacherNameOnSun((object.getStaffFirstName() == null ? "" : object.getStaffFirstName()) + " " + (object.getStaffLastName() == null ? "" : object.getStaffLastName()));
                                    slotBean.setId(object.getId());
                                    slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                                    if (object != null && object.getSecondaryStaffDetailsList() != null) {
                                        slotBean.setSecondaryStaffDetailsList(object.getSecondaryStaffDetailsList());
                                    }
                                    slotBean.setPeriodparamOnSun(object);
                                }
                            }
                        }
                    } else {
                        // With no fetched periods, every working day of the schedule gets an empty
                        // course and teacher. A null working-days list throws and drops the row.
                        slotBean = new TimeTableModel.SlotBean();
                        for (SchoolScheduleDetailsBean.WorkingDaysBean workingDaysBean : selectedBatchBean
                                .getWorkingDays()) {
                            if (workingDaysBean.getWeekDay().equalsIgnoreCase("MONDAY")) {
                                slotBean.setSlotOnMon("");
                                slotBean.setTeacherNameOnMon("");
                                slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                                slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                            } else if (workingDaysBean.getWeekDay().equalsIgnoreCase("TUESDAY")) {
                                slotBean.setSlotOnTue("");
                                slotBean.setTeacherNameOnTue("");
                                slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                                slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                            } else if (workingDaysBean.getWeekDay().equalsIgnoreCase("WEDNESDAY")) {
                                slotBean.setSlotOnWed("");
                                slotBean.setTeacherNameOnWed("");
                                slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                                slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                            } else if (workingDaysBean.getWeekDay().equalsIgnoreCase("THURSDAY")) {
                                slotBean.setSlotOnThu("");
                                slotBean.setTeacherNameOnThu("");
                                slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                                slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                            } else if (workingDaysBean.getWeekDay().equalsIgnoreCase("FRIDAY")) {
                                slotBean.setSlotOnFri("");
                                slotBean.setTeacherNameOnFri("");
                                slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                                slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                            } else if (workingDaysBean.getWeekDay().equalsIgnoreCase("SATURDAY")) {
                                slotBean.setSlotOnSat("");
                                slotBean.setTeacherNameOnSat("");
                                slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                                slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                            } else if (workingDaysBean.getWeekDay().equalsIgnoreCase("SUNDAY")) {
                                slotBean.setSlotOnSun("");
                                slotBean.setTeacherNameOnSun("");
                                slotBean.setAttendance(scheduleBean.isAttendanceRequire());
                                slotBean.setScheduleRequired(scheduleBean.isScheduleRequired());
                            }
                        }

                    }
                    // Holiday flags are set on both paths. Days that are missing from the working
                    // days get false.
                    slotBean.setMonHoliday(getHolidayInfo(selectedBatchBean, "MONDAY"));
                    slotBean.setTueHoliday(getHolidayInfo(selectedBatchBean, "TUESDAY"));
                    slotBean.setWenHoliday(getHolidayInfo(selectedBatchBean, "WEDNESDAY"));
                    slotBean.setThuHoliday(getHolidayInfo(selectedBatchBean, "THURSDAY"));
                    slotBean.setFriHoliday(getHolidayInfo(selectedBatchBean, "FRIDAY"));
                    slotBean.setSatHoliday(getHolidayInfo(selectedBatchBean, "SATURDAY"));
                    slotBean.setSunHoliday(getHolidayInfo(selectedBatchBean, "SUNDAY"));
                    tableModel.setSlotBean(slotBean);
                    tableModelList.add(tableModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Only the adapter of the checked button is filled. If no rows were built, the
                // adapter and the visible child stay as they were.
                if (rb_primary.isChecked()) {
                    if (tableModelList.size() > 0) {
                        adapter.addItem(tableModelList);
                        viewAnimator.setDisplayedChild(1);
                    }
                } else {
                    if (tableModelList.size() > 0) {
                        supportTimeTableAdapter.addItem(tableModelList);
                        viewAnimator.setDisplayedChild(2);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the holiday flag of the first working day whose name equals weekDay, ignoring case.
     * It returns false when no working days exist or none matches; for example, SUNDAY absent from
     * the working days gives false.
     */
    private boolean getHolidayInfo(SchoolScheduleDetailsBean schoolScheduleDetailsBean, String weekDay) {

        if (schoolScheduleDetailsBean.getWorkingDays() != null && schoolScheduleDetailsBean.getWorkingDays().size() > 0) {
            for (SchoolScheduleDetailsBean.WorkingDaysBean bean : schoolScheduleDetailsBean.getWorkingDays()) {
                if (bean.getWeekDay().equalsIgnoreCase(weekDay)) {
                    return bean.isHoliday();
                }
            }
        }
        return false;
    }

    /**
     * Grade and section open their popups right away. The schedule popup first requires both ids
     * and otherwise names the missing choice in a toast.
     */
    @OnClick({R.id.rl_grade, R.id.rl_section, R.id.et_batch_name})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_grade:
                show_drop_down_to_select_options(rl_grade, "grade");
                break;
            case R.id.rl_section:
                show_drop_down_to_select_options(rl_section, "class");
                break;

            case R.id.et_batch_name:
                if (gradeId == null || gradeId.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();

                } else if (classId == null || classId.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                } else {
                    show_drop_down_to_select_option(entity, etBatchName, "schedule_list");
                }
                break;
        }
    }

    /**
     * Shows the grade or section popup from teacherBeans, and does nothing while teacherBeans is
     * null or empty. The section popup lists only sections of the grade whose name equals the text
     * currently in txtGrade.
     */
    private void show_drop_down_to_select_options(RelativeLayout view, String commingFrom) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            switch (commingFrom) {
                case "grade":
                    gradeList.clear();
                    Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                        @Override
                        public int compare(GradeBean lhs, GradeBean rhs) {
                            // Orders grades by ascending sequence; for example, sequences 3, 1 and
                            // 2 become 1, 2 and 3. The sort changes teacherBeans itself.
                            return (lhs.getSequence()) - (rhs.getSequence());
                        }
                    });
                    for (GradeBean bean : teacherBeans) {
                        if (!gradeList.contains(bean.getGradeName())) {
                            gradeList.add(bean.getGradeName());
                        }
                    }

                    ArrayAdapter sectionGradeAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList);
                    listPopupWindow.setAdapter(sectionGradeAdapter);
                    break;
                case "class":
                    classList.clear();
                    for (GradeBean bean : teacherBeans) {
                        if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                            // Section names are collected from every grade record with the chosen
                            // name and deduplicated by name.
                            if (!classList.contains(bean.getClassList())) {
                                for (int i = 0; i < bean.getClassList().size(); i++) {
                                    if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                        classList.add(bean.getClassList().get(i).getSectionName());
                                }

                            }
                        }
                    }
                    if (classList != null && classList.size() > 0) {
                        Collections.sort(classList, new Comparator<String>() {
                            @Override
                            public int compare(String lhs, String rhs) {
                                // Sorted by name ignoring case, so b, A and c become A, b and c.
                                return lhs.compareToIgnoreCase(rhs);
                            }
                        });
                    }
                    ArrayAdapter sectionAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList);
                    listPopupWindow.setAdapter(sectionAdapter);
                    break;
            }


            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (commingFrom.equals("grade")) {
                        // Picking a grade resets only the visible section label and the prompt.
                        // gradeId and classId keep the earlier pick until a section is chosen.
                        txtGrade.setText(gradeList.get(position));
                        txtSection.setText(getString(R.string.select_class_label));
                        txtError.setText(getString(R.string.please_select_class_schedule));
                    } else if (commingFrom.equals("class")) {
                        txtSection.setText(classList.get(position));
                        // Both ids are resolved from the visible grade and section names through
                        // SmartSchoolApp.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(),
                                txtSection.getText().toString());
                        txtError.setText(getString(R.string.please_select_schedule));

                        getAllSubject();
                        // Subjects load for the new grade, and the timetable reloads only if a
                        // schedule name is already shown.
                        if (etBatchName.getText().toString() != null && !etBatchName.getText().toString().isEmpty()) {
                            getClassTimeTable();
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result for request 285 with RESULT_OK repeats the request named by the api extra.
        // Extras with no api value are ignored.
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    onRelaod(intent.getStringExtra("api"));
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Cancels the pending loads so that their callbacks do not update the views after the
        // fragment stops.
        super.onStop();
        if (call != null) {
            call.cancel();
        }
        if (appApi != null) {
            appApi.cancel();
        }
        if (subjectApi != null) {
            subjectApi.cancel();
        }
        if (assignCall != null) {
            assignCall.cancel();
        }
        if (classTimeTableApi != null) {
            classTimeTableApi.cancel();
        }
    }

    /**
     * The strings match the tags this class passes to APIError.parseError for four requests. Any
     * other tag, such as the assign, update or delete tags, repeats nothing.
     */
    private void onRelaod(String api) {
        if (api != null) {
            if (api.equals("get_all_teachers")) {
                getTeacherList();
            } else if (api.equals("api_get_school_timing")) {
                getSchoolTiming();
            } else if (api.equals("api_get_subject_list")) {
                getAllSubject();
            } else if (api.equals("api_get_class_time_table")) {
                getClassTimeTable();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The schedule field starts empty, so the hint names what to pick; it is set again on
        // every resume.
        etBatchName.setHint(getString(R.string.school_schedule));
    }

    /**
     * Puts a removed support row's teacher back into teacherResults when it is missing there. An
     * entry of mainstaffDetailsBeans whose id matches, ignoring case, is added unless an equal one
     * is already listed.
     */
    public void addremovedObject(SecondaryStaffDetailsListBean selectedObject) {
        for (int i = 0; i < mainstaffDetailsBeans.size(); i++) {
            if (mainstaffDetailsBeans.get(i).getStaffId().equalsIgnoreCase(selectedObject.getStaffId()) && !teacherResults.contains(mainstaffDetailsBeans.get(i))) {
                teacherResults.add(mainstaffDetailsBeans.get(i));
            }
        }
    }

    /**
     * Sends the period to the delete endpoint behind a progress dialog. On status true it reloads
     * the timetable and shows the server message. An error response shows the parsed message, with
     * the empty-string prefix turning a null message into text.
     */
    public void deleteTeacherClassSchedule(PeriodParams periodBean) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        deleteApi = SmartSchoolApp.getInstance().getApi().deleteAssignedTeacher(periodBean);
        deleteApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getClassTimeTable();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_delete_assigned_teacher");
                        Toast.makeText(getActivity(), "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        Utility.hideProgress();
                    }
                }
            }
        });

    }
}
