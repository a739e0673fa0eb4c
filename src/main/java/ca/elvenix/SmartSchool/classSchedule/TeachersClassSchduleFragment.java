/*
 * Lets a user pick a grade, a section and a date, then loads that grade and section's weekly
 * timetable and lists only the periods for the chosen weekday. At startup it loads the grade list
 * and the staff list, and the staff load then loads the subject list. Tapping a listed period
 * opens an edit dialog where the primary teacher, subject and support teachers can be changed. The
 * edit is sent to the server, and after a successful update or delete the timetable is fetched
 * again. Selection state is kept in fields (gradeId, classId, weekday, subjectCode,
 * teacherSingleBean) shared between the popups, the dialog and the network callbacks.
 */
package ca.elvenix.SmartSchool.classSchedule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.classSchedule.adapter.SupportTeachersAdapter;
import ca.elvenix.SmartSchool.classSchedule.adapter.TeachersClassScheduleAdapter;
import ca.elvenix.SmartSchool.grade.assign.time_table.PeriodParamsResponse;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddSubjectParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetTimeTableResponse;
import ca.elvenix.SmartSchool.server.PeriodParams;
import ca.elvenix.SmartSchool.server.SecondaryStaffDetailsListBean;
import ca.elvenix.SmartSchool.server.SubjectListResponse;
import ca.elvenix.SmartSchool.server.TimeTableModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces, but onRefresh and onReload do nothing, so a swipe refresh
 * or reload reaches no code in this class.
 */
public class TeachersClassSchduleFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,OnReloadListener {

    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.txt_section)
    TextView txtSection;
    @BindView(R.id.rl_grade)
    RelativeLayout rl_grade;
    @BindView(R.id.rl_start_date)
    RelativeLayout rl_start_date;
    @BindView(R.id.rl_section)
    RelativeLayout rl_section;
    @BindView(R.id.txt_start_date)
    TextView txt_start_date;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;
    Unbinder unbinder;

    /**
     * Set together with gradeId when a section is picked and cleared together when a grade is
     * picked; the date picker will not open while either one is null or empty.
     */
    private String classId;
    private RecyclerView rv_support_teachers_info;
    private TextView txt_grade, txt_section, txt_period_name, txt_primary_teacher, txt_subject;
    private Button txt_add_support_teacher;
    /**
     * Backing lists for the grade and section popups, cleared and rebuilt each time a popup opens,
     * so a popup position indexes the list shown at that moment.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    /**
     * Course code of the period being edited: copied from the period when the dialog opens,
     * replaced when a subject is picked, and sent with the update.
     */
    String subjectCode;
    /**
     * Upper-case English day name of the picked date, for example "MONDAY", used as the key in
     * filterByWeekDay.
     */
    private String gradeId, weekday;
    private Call<CommonResponse> deleteApi;
    private TeachersClassScheduleAdapter adapter;
    private Call<GetTimeTableResponse> classTimeTableApi;
    private List<AddSubjectParams> subjectResults;
    /**
     * Whole-week timetable for the selected grade and section as last returned by the server;
     * filterByWeekDay narrows it to one day without another request.
     */
    private List<PeriodParams> scheduleresults;
    /**
     * Staff list reduced to users of type teacher or admin; it is the source for the primary and
     * support teacher popups and for matching a period's staffId.
     */
    private List<StaffDetailsBean> teacherResults;
    private ListPopupWindow listPopupWindow;
    CredentialBean credentialBean;
    /**
     * Grade list returned by getGradeList, each GradeBean carrying its sections; both selection
     * popups and the grade and class id lookups read it, so they stay inert until it has loaded.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Holds the last picked date so that reopening the picker starts on that date rather than
     * today.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private Call<PeriodParamsResponse> assignCall;
    private List<StaffDetailsBean> rawStaffList;
    /**
     * Parallel lists: the name at index i belongs to the staff id at index i, and a popup position
     * is used to index both.
     */
    private List<String> teacherNameList = new ArrayList<>();
    private List<String> teacherIdList = new ArrayList<>();
    private List<String> subjectNameList = new ArrayList<>();
    private Call<GetAllStaffResponse> appApi;
    private Call<SubjectListResponse> subjectApi;
    private Call<GradeListResponse> gardelistAPi;
    private SupportTeachersAdapter supportTeachersAdapter;
    SecondaryStaffDetailsListBean entity;
    /**
     * Staff chosen as primary teacher in the edit dialog; while it is null, pressing submit closes
     * the dialog without sending anything.
     */
    private StaffDetailsBean teacherSingleBean;
    /**
     * Picked date as year-M-d without zero padding, the same text shown in txt_start_date.
     */
    private String startdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound right after inflation, so every @BindView field is usable from
        // onActivityCreated onward; unbinder keeps the binding handle.
        View view = inflater.inflate(R.layout.fragment_teachers_classschedule, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Child 2 is the message state whose text is txtError; it stays shown, with the prompt
            // set here, until a grade, section and date are chosen.
            viewAnimator.setDisplayedChild(2);

            txtError.setText(getString(R.string.please_select_grade_class_date));

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            // The adapter receives this fragment as its second argument; a fresh empty adapter of
            // the same type is swapped in whenever a timetable load yields nothing to show.
            adapter = new TeachersClassScheduleAdapter(getActivity(),this);
            recyclerView.setAdapter(adapter);

            // Read before the grade request, which takes its school id and school year from it.
            credentialBean = SmartSchoolApp.getInstance().getAdmin();

            // Both requests run at once; the staff request chains the subject request. Any
            // exception here is only printed, leaving the prompt view in place.
            getGradeList();
            getTeacherList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_grade, R.id.rl_section, R.id.rl_start_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_grade:
                // The string passed chooses the branch inside show_drop_down_to_select_options,
                // which also decides what a picked row updates.
                show_drop_down_to_select_options(rl_grade, "grade");
                break;
            case R.id.rl_section:
                show_drop_down_to_select_options(rl_section, "class");
                break;
            case R.id.rl_start_date:
                // The date can only be chosen after a grade and a section; otherwise a toast names
                // whichever of the two is missing first, grade before class.
                if (gradeId == null || gradeId.isEmpty())
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                else if (classId == null || classId.isEmpty())
                    Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                else
                    setDate(txt_start_date);
                break;
        }
    }

    public void setDate(final TextView editText) {

        // On a pick, the listener records the date, builds its display text, derives the weekday
        // name and reloads the timetable.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker months are zero-based, so monthOfYear 0 is the first month; this is
                // why one is added when building the text below.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd MMM yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // No zero padding is applied, so day 5 of the first month ends in "-1-5", and the
                // same text goes into startdate and the date label.
                startdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                editText.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                // The date is formatted again and parsed with "yyyy-M-d", which accepts one- or
                // two-digit month and day fields; the parsed Date serves only to get the weekday
                // name.
                String sdate = String.format("%d-%d-%d", year, (monthOfYear + 1), dayOfMonth);
                Date date = null;
                try {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-M-d");
                    date = sdf2.parse(sdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // "EEEE" with the English locale yields the full day name such as "Monday", which
                // becomes "MONDAY" and is later compared ignoring case with each period's weekday.
                String weekDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);

                weekday = weekDay.toUpperCase();
                // Each pick fetches the whole week again from the server before filtering, rather
                // than filtering the previously loaded week.
                getClassTimeTable();
            }
        };

        // The picker opens on the date held in myCalendar, which is today on first use and the
        // last picked date afterwards.
        Dialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar.get(Calendar.YEAR), myCalendar
                .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        if (!datePickerDialog.isShowing())
            datePickerDialog.show();
    }

    //for choosing grade
    private void getGradeList() { //API Call
        // Fetches the school's grades for the current school year. On status true the result
        // replaces teacherBeans; on status false the server message is toasted; on an HTTP error
        // APIError parses the response under its tag and its message is toasted.
        gardelistAPi = SmartSchoolApp.getInstance().getApi().getGradeList(
                credentialBean.getSchoolId(),
                credentialBean.getSchoolYear());
        gardelistAPi.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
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
                // A cancelled call, or a fragment no longer attached to an activity, produces no
                // toast.
                if (!call.isCanceled() && getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    //For Teacher Name List
    private void getTeacherList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Fetches all staff for the school and year, keeps only teachers and admins in
        // teacherResults, and then starts the subject request.
        appApi = SmartSchoolApp.getInstance().getApi().getTeacherList(
                admin.getSchoolId(),
                admin.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            rawStaffList = response.body().getResult();

                            teacherResults = new ArrayList<>();

                            // Matching ignores case, so user types "TEACHER" and "admin" are kept,
                            // while a null user type or any other type is dropped; teacherResults
                            // is rebuilt from scratch each time.
                            if (rawStaffList != null && rawStaffList.size() > 0) {
                                for (int i = 0; i < rawStaffList.size(); i++) {
                                    //keep only teachers and admins
                                    if ((rawStaffList.get(i).getUserType() != null && rawStaffList.get(i).getUserType().equalsIgnoreCase("teacher")) ||
                                            (rawStaffList.get(i).getUserType() != null && rawStaffList.get(i).getUserType().equalsIgnoreCase("Admin"))) {
                                        teacherResults.add(rawStaffList.get(i));
                                    }
                                }
                            }

                            // The subject request runs whether the status is true or false; it
                            // does not run after an HTTP error or an exception in this handler.
                            getAllSubject();

                        } else {
                            getAllSubject();
                        }
                    } else {

                        // The HTTP error is parsed but nothing is shown, and subjects are not
                        // requested on this path.
                        APIError error = APIError.parseError(response, getActivity(), "get_all_teachers");
                    }
                } catch (Exception e) {

                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                if (!call.isCanceled() && getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //Getting subject list
    private void getAllSubject() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Sends whatever gradeId holds at the moment of the call together with the school id and
        // year. On status true subjectResults is replaced; on status false the earlier list is
        // kept.
        subjectApi = SmartSchoolApp.getInstance().getApi().getSubjectList(gradeId, admin.getSchoolId(), admin.getSchoolYear());
        subjectApi.enqueue(new Callback<SubjectListResponse>() {
            @Override
            public void onResponse(Call<SubjectListResponse> call, Response<SubjectListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            subjectResults = response.body().getResult();
                        }
                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "api_get_subject_list");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubjectListResponse> call, Throwable t) {
                if (!call.isCanceled() && getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getClassTimeTable() {
        // The progress indicator shown here is hidden on every path through onResponse, but in
        // onFailure only when the call was not cancelled and the fragment is still attached.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Requests the whole weekly schedule for the selected grade and section; the weekday is
        // applied locally afterwards.
        classTimeTableApi = SmartSchoolApp.getInstance().getApi().getstudentWeeklySchedule(admin.getSchoolId(), admin.getSchoolYear(), gradeId, classId);
        classTimeTableApi.enqueue(new Callback<GetTimeTableResponse>() {
            @Override
            public void onResponse(Call<GetTimeTableResponse> call, Response<GetTimeTableResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Utility.hideProgress();

                            scheduleresults = response.body().getResult();

                            // A non-empty week switches to the list and filters by weekday. An
                            // empty week, status false, an HTTP error and a failure all switch to
                            // the message view and install an empty adapter, so periods from an
                            // earlier date or section disappear.
                            if (scheduleresults != null && scheduleresults.size() > 0) {
                                viewAnimator.setDisplayedChild(1);

                                //filter by weekday
                                if (weekday != null) filterByWeekDay(weekday);

                            } else {
                                viewAnimator.setDisplayedChild(2);

                                adapter = new TeachersClassScheduleAdapter(getActivity(),TeachersClassSchduleFragment.this);
                                recyclerView.setAdapter(adapter);

                            }
                        } else {
                            Utility.hideProgress();
                            viewAnimator.setDisplayedChild(2);

                               adapter = new TeachersClassScheduleAdapter(getActivity(),TeachersClassSchduleFragment.this);
                               recyclerView.setAdapter(adapter);

                        }

                    } else {
                        Utility.hideProgress();
                        viewAnimator.setDisplayedChild(2);

                        APIError error = APIError.parseError(response, getActivity(), "api_assigned_teacher_list");

                        adapter = new TeachersClassScheduleAdapter(getActivity(),TeachersClassSchduleFragment.this);
                        recyclerView.setAdapter(adapter);

                    }
                } catch (Exception e) {
                    // An exception here, such as one from a null response body, hides progress and
                    // toasts the exception's own message, but only while the fragment is attached.
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null) {
                        viewAnimator.setDisplayedChild(2);
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<GetTimeTableResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        viewAnimator.setDisplayedChild(2);

                        adapter = new TeachersClassScheduleAdapter(getActivity(),TeachersClassSchduleFragment.this);
                        recyclerView.setAdapter(adapter);
                    }

                }
            }
        });

    }

    //filter for each day seperate
    public void filterByWeekDay(String weekDay) {
        // Clears the adapter, then adds the periods whose weekday equals weekDay ignoring case and
        // whose gradeId equals the selected gradeId. For example "MONDAY" keeps the periods stored
        // as "Monday" for the current grade. Periods with a null weekday are skipped, and nothing
        // is kept while gradeId is null.
        viewAnimator.setDisplayedChild(1);
        if (adapter != null)
            adapter.clear();

        if (scheduleresults != null) {
            List<PeriodParams> filer_list = new ArrayList<>();
            filer_list.clear();
            for (int i = 0; i < scheduleresults.size(); i++) {
                if (scheduleresults.get(i).getWeekDay() != null && gradeId != null &&
                        weekDay.equalsIgnoreCase(scheduleresults.get(i).getWeekDay()) &&
                        gradeId.equalsIgnoreCase(scheduleresults.get(i).getGradeId())
                        ) {
                    filer_list.add(scheduleresults.get(i));
                }
            }

            // The list view stays shown even when no period matches, so a day with no periods
            // shows an empty list rather than the message view.
            adapter.addItems(filer_list);
        }
    }

    private void show_drop_down_to_select_options(RelativeLayout layout, final String which) {
        // Nothing happens on a tap until the grade list has loaded and is non-empty.
        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equals("grade")) {

                gradeList.clear();
                // Sort list by sequence basis
                Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                    @Override
                    public int compare(GradeBean s1, GradeBean s2) {
                        return s1.getSequence() - s2.getSequence();
                    }
                });
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                classList.clear();
                // Sections come from every GradeBean whose grade name equals the grade label's
                // current text, with each section name added once.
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
                    // The case-insensitive sort is stable, so "b", "A", "a" becomes "A", "a", "b",
                    // with "A" and "a" keeping their original order.
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String item1, String item2) {
                            return item1.compareToIgnoreCase(item2);
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));
            }

            // The popup is anchored below the tapped row; being modal, it takes touches until it
            // is dismissed.
            listPopupWindow.setAnchorView(layout);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a grade resets the section label, clears gradeId and classId
                    // until a section is chosen and puts the prompt in place of the old list.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        gradeId = null;
                        classId = null;
                        txtSection.setText(getString(R.string.select_class_label));
                        txtError.setText("Please select section and date");
                        viewAnimator.setDisplayedChild(2);
                    } else if (which.equals("class")) {
                        // Both ids are resolved from the displayed grade and section names through
                        // SmartSchoolApp lookups over teacherBeans, so they depend on the grade
                        // label still showing the chosen grade.
                        txtSection.setText(classList.get(position));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtSection.getText().toString());
                        txtError.setText("Please select date");
                    }
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        }
    }

    /**
     * Builds a dialog for one period, prefilled with its teacher, subject, grade, section, period
     * name and support teachers. Taps on the teacher and subject fields open the popups in
     * show_drop_down_to_select_option, and submit checks both fields before building the update
     * and passing it to updateTimePeriod.
     */
    public void editTeacherSchedule(final PeriodParams periodParams) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.teachers_class_schedule_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mView);
        builder.setCancelable(true);

        // The dialog's views are stored in fields because the popup click handler writes the
        // chosen teacher and subject straight into txt_primary_teacher and txt_subject.
        txt_grade = (TextView) mView.findViewById(R.id.txt_grade);
        txt_section = (TextView) mView.findViewById(R.id.txt_section);
        txt_period_name = (TextView) mView.findViewById(R.id.txt_period_name);
        txt_primary_teacher = (TextView) mView.findViewById(R.id.txt_primary_teacher);
        txt_subject = (TextView) mView.findViewById(R.id.txt_subject);
        txt_add_support_teacher = (Button) mView.findViewById(R.id.txt_add_support_teacher);
        rv_support_teachers_info = (RecyclerView) mView.findViewById(R.id.rv_support_teachers_info);

        rv_support_teachers_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_support_teachers_info.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        supportTeachersAdapter = new SupportTeachersAdapter(getActivity(),this);
        rv_support_teachers_info.setAdapter(supportTeachersAdapter);

        final String staffId = periodParams.getStaffId();
        String subjectName = periodParams.getCourseName();
        // The grade and section labels show the ids stored on the period, not the names chosen in
        // the popups.
        String gradeName = periodParams.getGradeId();
        String sectionName = periodParams.getSectionId();
        String period_name = periodParams.getPeriod().getPeriodName();

        subjectCode=periodParams.getCourseCode();
        // A null name part becomes empty, so a period with neither name shows a single space; that
        // text is not empty, so the required-field check on submit passes for it.
        txt_primary_teacher.setText(
                (periodParams.getStaffFirstName() == null ? "" : periodParams.getStaffFirstName()) +
                        " " + (periodParams.getStaffLastName() == null ? "" : periodParams.getStaffLastName()));
        txt_subject.setText(subjectName);
        txt_grade.setText(gradeName);
        txt_section.setText(sectionName);
        txt_period_name.setText(period_name);

        if (periodParams != null && periodParams.getSecondaryStaffDetailsList()!=null) {
            supportTeachersAdapter.addItems(periodParams.getSecondaryStaffDetailsList());
        }

        // Reset for each dialog, then matched by staffId ignoring case; if no staff member
        // matches, it stays null until a teacher is picked from the popup.
        teacherSingleBean = null;
        if (teacherResults != null) {
            for (StaffDetailsBean bean : teacherResults) {
                if (bean.getStaffId().equalsIgnoreCase(staffId)) {
                    teacherSingleBean = bean;
                    break;
                }
            }
        }

        txt_add_support_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (supportTeachersAdapter != null ) {
                    // Appends a blank support-teacher row whose fields are all empty strings; on
                    // submit every row in the adapter, filled in or not, is sent.
                    SecondaryStaffDetailsListBean bean=new SecondaryStaffDetailsListBean();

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

        txt_primary_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entity field is passed here, but the teacher_name and subject_name branches
                // never read it.
                show_drop_down_to_select_option(entity, txt_primary_teacher, "teacher_name");
            }
        });

        txt_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_drop_down_to_select_option(entity, txt_subject, "subject_name");
            }
        });

        // The positive button gets a null listener and is wired again in onShow, so that a failed
        // field check returns without closing the dialog; a listener given to the builder would
        // close it on every click.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty field gets an error marker and the dialog stays open; the
                        // teacher is checked before the subject, so only the first missing field
                        // is marked.
                        if(txt_primary_teacher.getText().toString().isEmpty())
                        {
                            txt_primary_teacher.setError(getString(R.string.field_required));
                            return;
                        }
                        if(txt_subject.getText().toString().isEmpty())
                        {
                            txt_subject.setError(getString(R.string.field_required));
                            return;
                        }

                        alertDialog.dismiss();
                        // Nothing is sent unless a primary teacher is resolved and a subject is
                        // chosen; a period that had no course yet gets the chosen one.
                        if (teacherSingleBean != null) {
                            AddSubjectParams params = new AddSubjectParams();
                            if (!txt_subject.getText().toString().isEmpty()) {
                                PeriodParams model = new PeriodParams();
                                TimeTableModel model1 = new TimeTableModel();
                                // Since periodParams is used, the edits below are written into the
                                // same PeriodParams object the dialog was opened with.
                                model=periodParams!=null?periodParams:model;
                                // Grade and section ids come from the current selection on screen,
                                // not from the period's stored values.
                                model.setSectionId(classId);
                                model.setGradeId(gradeId);
                                model.setScheduleId(periodParams.getScheduleId());
                                model.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                                model.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                                PeriodParams.PeriodBean bean=new PeriodParams.PeriodBean();
                                // For a time field such as "09:00 - 09:45", the start keeps the
                                // text before the dash and the end keeps the text after it. If a
                                // value has no dash, the index error is caught: the period and the
                                // numeric weekday are left as they were, while the rest of the
                                // model is still filled in and sent.
                                try {
                                    bean.setAttendanceRequire(periodParams.getPeriod().isAttendanceRequire());
                                    bean.setScheduleRequired(periodParams.getPeriod().isScheduleRequired());
                                    bean.setPeriodStartTime(periodParams.getPeriod().getPeriodStartTime().split("-")[0].trim());
                                    bean.setPeriodEndTime(periodParams.getPeriod().getPeriodEndTime().split("-")[1].trim());
                                    bean.setPeriodName(periodParams.getPeriod().getPeriodName());
                                    model.setPeriod(bean);
                                    // The weekday name is converted through
                                    // SmartSchoolApp.weekDayInNumbers before it is sent.
                                    model.setWeekDay(SmartSchoolApp.getInstance().weekDayInNumbers(periodParams.getWeekDay()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The adapter's whole support list, blank rows included, replaces
                                // the period's secondary staff list.
                                if (supportTeachersAdapter != null && supportTeachersAdapter.getItems() != null) {
                                   model.setSecondaryStaffDetailsList(supportTeachersAdapter.getItems());
                                }
                                String sub_name = txt_subject.getText().toString();
                                model.setCourseName(sub_name);
                                model.setCourseCode(subjectCode);
                                // A null email, first name or last name is sent as an empty
                                // string, while the phone number is passed through unchanged.
                                model.setStaffEmailId(teacherSingleBean.getEmailId() == null ? "" : teacherSingleBean.getEmailId());
                                model.setStaffId(teacherSingleBean.getStaffId());
                                model.setStaffMobileNo(teacherSingleBean.getPhoneNo());
                                model.setStaffFirstName(teacherSingleBean.getFirstName() == null ? "" : teacherSingleBean.getFirstName());
                                model.setStaffLastName(teacherSingleBean.getLastName() == null ? "" : teacherSingleBean.getLastName());
                                // The created date and created-by email are stamped with the
                                // current date and the admin's email on every edit.
                                model.setCreatedOn(Utility.getCurrentDate());
                                model.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());

                                updateTimePeriod(model);

                            }
                        }
                    }
                });
            }
        });

        alertDialog.show();
    }


   //update assigned teacher timings
    private void updateTimePeriod(PeriodParams params) {

         // Sends the edited period. On status true the server message is toasted and the timetable
         // reloaded, so the list shows the saved values; on status false only the message is
         // toasted; on an HTTP error the APIError message is toasted.
         Utility.showProgress(getActivity(),getString(R.string.processing));

        assignCall = SmartSchoolApp.getInstance().getApi().updateAssignedTeacher(params);
        assignCall.enqueue(new Callback<PeriodParamsResponse>() {
            @Override
            public void onResponse(Call<PeriodParamsResponse> call, Response<PeriodParamsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getClassTimeTable();

                        } else
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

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
                // Progress is hidden and the toast shown only when the call was not cancelled.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /*Dropdown to select options*/
    public void show_drop_down_to_select_option(final SecondaryStaffDetailsListBean entity, final TextView layout, final String which) {
        // Fills the popup from the list chosen by which and, on a pick, writes the result into the
        // dialog fields, into teacherSingleBean and subjectCode, or into the given support-teacher
        // entity. It is public, so code outside this class can open it.
        listPopupWindow = new ListPopupWindow(getActivity());

        if (which.equals("teacher_name")) {
            if (teacherResults != null && teacherResults.size() > 0) {
                // Each entry reads first name, a space, then last name. If the first name is null
                // the last name is dropped too, giving " ". Staff sharing a full name appear once,
                // under the first staff id seen.
                teacherNameList.clear();
                for (StaffDetailsBean bean : teacherResults) {
                    String firstName = "";
                    String lastName = "";
                    if (bean.getFirstName() != null) {
                        firstName = bean.getFirstName();
                        if (bean.getLastName() != null)
                            lastName = bean.getLastName();
                    }

                    if (!teacherNameList.contains(firstName + " " + lastName)) {
                        teacherNameList.add(firstName + " " + lastName);
                        teacherIdList.add(bean.getStaffId());
                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, teacherNameList));


            } else {
                Toast.makeText(getActivity(), getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
            }

        } else if (which.equals("support_teacher_name")) {

            if (teacherResults != null && teacherResults.size() > 0) {
                // The support branch clears both parallel lists before filling them, so a position
                // maps to the name and id built here.
                teacherNameList.clear();
                teacherIdList.clear();
                for (StaffDetailsBean bean : teacherResults) {
                    String firstName = "";
                    String lastName = "";
                    if (bean.getFirstName() != null) {
                        firstName = bean.getFirstName();
                        if (bean.getLastName() != null)
                            lastName = bean.getLastName();
                    }

                    if (!teacherNameList.contains(firstName + " " + lastName)) {
                        teacherNameList.add(firstName + " " + lastName);
                        teacherIdList.add(bean.getStaffId());

                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, teacherNameList));

            } else {
                Toast.makeText(getActivity(), getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
            }


        } else if (which.equals("subject_name")) {
            if (subjectResults != null && subjectResults.size() > 0) {
                subjectNameList.clear();
                for (AddSubjectParams bean : subjectResults) {
                    // Subject names appear once each, in the order first seen in subjectResults.
                    if (!subjectNameList.contains(bean.getCourseName())) {
                        subjectNameList.add(bean.getCourseName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, subjectNameList));

            } else {
                Toast.makeText(getActivity(), getString(R.string.no_subject_avail), Toast.LENGTH_SHORT).show();
            }

        }

        listPopupWindow.setAnchorView(layout);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (which) {

                    case "teacher_name":
                        // The label gets the picked name, and teacherSingleBean becomes the staff
                        // member whose id sits at the same position in teacherIdList.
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

                    case "support_teacher_name":
                        // Finds the staff member whose id matches the picked position's id,
                        // falling back to the raw position when none does. The label joins first
                        // and last name with no space, and every non-null detail is copied into
                        // the entity row.
                        int index = position;
                        for (int i = 0; i < teacherResults.size(); i++) {
                            if (TextUtils.equals(teacherResults.get(i).getStaffId(), teacherIdList.get(position))) {
                                index = i;
                                break;
                            }
                        }
                        layout.setText(teacherResults.get(index).getFirstName() + teacherResults.get(index).getLastName());
                        entity.setStaffFirstName(teacherResults.get(index).getFirstName());
                        entity.setStaffLastName(teacherResults.get(index).getLastName());

                        if (teacherResults != null && teacherResults.get(index).getProfilePic() != null)
                            entity.setStaffProfilePic(teacherResults.get(index).getProfilePic());
                        if (teacherResults != null && teacherResults.get(index).getStaffId() != null)
                            entity.setStaffId(teacherResults.get(index).getStaffId());
                        if (teacherResults != null && teacherResults.get(index).getPhoneNo() != null)
                            entity.setStaffMobileNo(teacherResults.get(index).getPhoneNo());
                        if (teacherResults != null && teacherResults.get(index).getEmailId() != null)
                            entity.setStaffEmailId(teacherResults.get(index).getEmailId());
                        break;

                    case "subject_name":
                        // The course code kept is that of the last entry in subjectResults whose
                        // name equals the picked name; the outer loop repeats the same scan once
                        // per listed subject.
                        txt_subject.setText(subjectNameList.get(position));
                        for (int i = 0; i < subjectNameList.size(); i++) {
                            for (int j = 0; j < subjectResults.size(); j++) {
                                if (subjectResults.get(j).getCourseName().equals(subjectNameList.get(position))) {
                                    subjectCode = subjectResults.get(j).getCourseCode();
                                }
                            }
                        }
                        break;
                }

                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();

    }

    /**
     * Public entry point that asks the server to delete an assigned period. On status true it
     * reloads the timetable and toasts the server message; on status false it only toasts; on an
     * HTTP error it toasts the parsed APIError message.
     */
    public void deleteTeacherClassSchedule(PeriodParams params) {

         Utility.showProgress(getActivity(),getString(R.string.processing));

        deleteApi = SmartSchoolApp.getInstance().getApi().deleteAssignedTeacher(params);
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
                // Progress is hidden and the toast shown only when the call was not cancelled and
                // the fragment is still attached.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        Utility.hideProgress();
                    }
                }

            }
        });
    }

    /**
     * A swipe refresh triggers no action here.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * A reload request with any tag is ignored here.
     */
    @Override
    public void onReload(String tag) {
    }
}
