/*
 * Lets an administrator pick a teacher and a school schedule, then shows that teacher's weekly
 * periods for the schedule as a list with one row per period. When the activity is created, two
 * independent requests start: one for the staff list, kept only for teacher entries, and one for
 * the school's schedules. Picking a teacher resolves a staff id by matching the display name and
 * requests that teacher's timetable entries for the current date. Picking a schedule then filters
 * those entries by schedule id and lays them out by weekday. Pending requests are cancelled in
 * onDestroyView.
 */
package ca.elvenix.SmartSchool.teacherscheduletimetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewAnimator;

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

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.models.SchoolScheduleDetailsBean;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetSchoolTimingResponse;
import ca.elvenix.SmartSchool.server.GetTimeTableResponse;
import ca.elvenix.SmartSchool.server.PeriodParams;
import ca.elvenix.SmartSchool.server.TimeTableModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherScheduleTimeTableFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.et_teacher_name)
    EditText etTeacher;
    @BindView(R.id.et_teacher_batch_name)
    EditText etScheduleName;
    @BindView(R.id.recyclerView_time_table_teacher)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * School schedules from getSchoolTiming. This stays null until that response arrives, and both
     * dropdowns refuse to open while it is null or empty.
     */
    private List<SchoolScheduleDetailsBean> resultBeans;
    /**
     * The latest teacher timetable request. It is cancelled before a new one is made and again
     * when the view is destroyed.
     */
    Call<GetTimeTableResponse> callTimeTableRespoonse;
    private Call<GetSchoolTimingResponse> call;
    /**
     * The schedule last picked from the dropdown; setValues lays the teacher's entries out against
     * its periods.
     */
    private SchoolScheduleDetailsBean selectedBatchBean;
    /**
     * Staff id of the chosen teacher. It stays null until a teacher is picked, and while null the
     * schedule dropdown only shows a toast.
     */
    private String teacherId;
    /**
     * Read when the field is initialised and read again in getTeacherScheduleTimings before each
     * timetable request.
     */
    CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
    TeacherTimeTableAdapter timeTableAdapter;
    @BindView(R.id.viewanim_schedule)
    ViewAnimator viewanim_schedule;
    /**
     * Staff entries whose user type is "teacher", ignoring case; rebuilt on each staff response.
     */
    private List<StaffDetailsBean> results;
    /**
     * Timetable entries of the chosen teacher. Picking a new teacher sets this to null, so entries
     * from the previous teacher are never laid out.
     */
    List<PeriodParams> teacherBeans;
    private Call<GetAllStaffResponse> appApi;
    /**
     * Display names shown in the teacher dropdown, without duplicates.
     */
    private List<String> teacherList = new ArrayList<>();
    /**
     * Schedule names shown in the schedule dropdown, refilled each time it opens.
     */
    private List<String> scheduleList = new ArrayList<>();
    private ListPopupWindow listPopupWindow;

    public TeacherScheduleTimeTableFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_teacher_schedule_time_table, container, false);

        // Binds the annotated views, so the fields above are usable only after this call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.teacher_Schedule_time_table));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The first child stays visible until setValues switches the animator to the second one.
        viewanim_schedule.setDisplayedChild(0);
        // Init starts the staff request and the next line starts the timing request; either
        // response may arrive first.
        Init();
        getSchoolTiming();
    }

    private void Init() {
        getAllTeacher();
    }

    private void getAllTeacher() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        // Scopes the staff request to the admin's school id and school year.
        appApi = SmartSchoolApp.getInstance().getApi().getTeacherList(
                credentialBean.getSchoolId(),
                credentialBean.getSchoolYear());

        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // When the status flag is false nothing is shown, and results keeps its
                        // earlier value, which can still be null.
                        if (response.body().isStatus()) {
                            List<StaffDetailsBean> result = response.body().getResult();
                            // Replaces the list on every successful response. For entries typed
                            // "Teacher", "admin" and null, only the first is kept, because null
                            // types are skipped and the comparison ignores case.
                            results = new ArrayList<>();
                            if (result != null) {
                                for (int i = 0; i < result.size(); i++) {
                                    if (result.get(i).getUserType() != null && result.get(i).getUserType().equalsIgnoreCase("teacher")) {
                                        results.add(result.get(i));
                                    }
                                }
                            }
                        }
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                } finally {
                    // The finally block hides the progress indicator again on every path,
                    // including after the earlier hide calls.
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                Utility.hideProgress();
                // A call cancelled by onDestroyView also lands here, and the isCanceled check
                // keeps it from showing the connection toast.
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void getSchoolTiming() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        call = SmartSchoolApp.getInstance().getApi().getSchoolTiming(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

        call.enqueue(new Callback<GetSchoolTimingResponse>() {
            @Override
            public void onResponse(Call<GetSchoolTimingResponse> call, Response<GetSchoolTimingResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Result may be null even when status is true;
                            // show_drop_down_to_select_option checks for that before using it.
                            resultBeans = response.body().getResult();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, getActivity(), "api_get_school_timing");
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolTimingResponse> call, Throwable t) {
                // Progress is hidden here only for real failures; for cancelled calls
                // onDestroyView already hides it.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Both text fields act as dropdown triggers instead of free text entry.
     */
    @OnClick({R.id.et_teacher_name, R.id.et_teacher_batch_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_teacher_name:
                show_drop_down_to_select_option(etTeacher,"teacher");
                break;
            case R.id.et_teacher_batch_name:
                show_drop_down_to_select_option(etScheduleName,"schedule_list");
                break;
        }
    }

    /**
     * Builds a modal popup anchored on the given field. The which argument chooses between the
     * teacher list and the schedule list. Even the teacher list requires the school schedules to
     * be loaded, otherwise only the "no data" toast appears.
     */
    private void show_drop_down_to_select_option(EditText view,String which) {
        if (resultBeans != null && resultBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());
            if(which.equals("teacher")) {
                if(results!=null&&results.size()>0) {
                    teacherList.clear();
                    for (StaffDetailsBean bean : results) {
                        // Null name parts become empty strings; first name "Ana" with a null last
                        // name gives "Ana ". Same-named teachers appear once, and selection later
                        // resolves to the first of them in results.
                        String name = (bean.getFirstName() == null ? "" : bean.getFirstName()) + " " + (bean.getLastName() == null ? "" : bean.getLastName());
                        if (!teacherList.contains(name)) {
                            teacherList.add(name);
                        }
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, teacherList));
                }else{
                    Toast.makeText(getActivity(), getString(R.string.no_teacher_avail), Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(which.equals("schedule_list"))
            {
                // The schedule list is offered only after a teacher has been picked.
                if(teacherId!=null) {
                    scheduleList.clear();
                    for (SchoolScheduleDetailsBean bean : resultBeans) {
                        if (bean.getScheduleName() != null) {
                            // Schedules with null names are skipped. Duplicate names are kept
                            // here, unlike the teacher list.
                            scheduleList.add(bean.getScheduleName());
                        }
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, scheduleList));
                }else{
                    Toast.makeText(getActivity(), "Please select a Teacher", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Setup shared by both modes; each opening builds a fresh popup and listener.
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Any selection clears the rows currently shown before new data is chosen.
                    if (timeTableAdapter != null) {
                        timeTableAdapter.clear();
                    }
                    if(which.equals("teacher")) {
                        etTeacher.setText(teacherList.get(position));
                        for (StaffDetailsBean bean : results) {
                            // Rebuilds each teacher's name the same way as the dropdown and
                            // compares ignoring case. The first match sets teacherId, drops old
                            // entries, clears the schedule field and requests that teacher's
                            // timetable.
                            if (etTeacher.getText().toString().equalsIgnoreCase((bean.getFirstName() == null ? "" : bean.getFirstName()) + " " + (bean.getLastName() == null ? "" : bean.getLastName()))) {
                                teacherId = bean.getStaffId();
                                teacherBeans = null;
                                etScheduleName.setText("");
                                getTeacherScheduleTimings();
                                break;
                            }
                        }
                    }else if(which.equals("schedule_list")) {
                        if(teacherId!=null) {
                            etScheduleName.setText(scheduleList.get(position));
                            for (SchoolScheduleDetailsBean bean : resultBeans) {
                                // The first schedule whose name matches ignoring case becomes
                                // selected; duplicates after it are never chosen.
                                if (bean.getScheduleName() != null && bean.getScheduleName().equalsIgnoreCase(scheduleList.get(position))) {
                                    selectedBatchBean = bean;
                                    break;
                                }
                            }
                            if (selectedBatchBean != null) {
                                // Rows are built only when entries are already loaded. If the
                                // timetable request is still pending or came back empty, the list
                                // stays cleared and the schedule must be picked again later.
                                if (teacherBeans != null && teacherBeans.size() > 0) {
                                    setValues(selectedBatchBean, teacherBeans);
                                }
                            }
                        }else{
                            Toast.makeText(getActivity(), "Please select a Teacher", Toast.LENGTH_LONG).show();
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private void getTeacherScheduleTimings() {
        // Refreshes the admin credentials; without them no request is made.
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            ApiCall();
        }
    }

    private void ApiCall() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        // Cancelling the earlier request keeps a late response for a previous teacher from
        // overwriting teacherBeans. Its onFailure sees isCanceled and stays silent.
        if (callTimeTableRespoonse != null) {
            callTimeTableRespoonse.cancel();
        }
        // The request is made for today's date as formatted by Utility.getshortCurrentDate.
        String date = Utility.getshortCurrentDate();
        callTimeTableRespoonse = SmartSchoolApp.getInstance().getApi().getTeacherTimingsSchedule(date,
                credentialBean.getSchoolId(), credentialBean.getSchoolYear(),
                teacherId);
        callTimeTableRespoonse.enqueue(new Callback<GetTimeTableResponse>() {
            @Override
            public void onResponse(Call<GetTimeTableResponse> call, Response<GetTimeTableResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            // Only stores the entries. Rows are built later, when a schedule is
                            // picked.
                            teacherBeans = response.body().getResult();
                            if (teacherBeans == null) {
                                Utility.showSnackBar(recyclerView, response.body().getMessage());
                            }

                        } else {
                            Utility.hideProgress();
                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }
                    } else {
                        Utility.hideProgress();
                        // Shows the message parsed from the error response.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    // getActivity returns null once the fragment is detached, so the snackbar and
                    // progress handling are skipped then.
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTimeTableResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                    }
                }
            }
        });
    }

    /**
     * Lays the teacher's entries out against the selected schedule: first it keeps only entries of
     * that schedule, then it builds one row per period of the schedule, filling in weekday slots
     * where an entry's time matches the period's time.
     */
    private void setValues(SchoolScheduleDetailsBean selectedSchedule, List<PeriodParams> teacherBeans) {
        List<PeriodParams> result = new ArrayList<>();
        for (int j = 0; j < teacherBeans.size(); j++) {
            // Schedule ids are compared ignoring case. With selected id "s1" and entries for "S1"
            // and "s2", only the first is kept.
            if (selectedSchedule.getId().equalsIgnoreCase(teacherBeans.get(j).getScheduleId())) {
                result.add(teacherBeans.get(j));
            }
        }

        // A schedule without periods still switches the view and installs an empty adapter.
        if (selectedSchedule.getDaySchedule() != null && selectedSchedule.getDaySchedule().size() > 0) {
            List<TimeTableModel> bean = new ArrayList<>();
            for (SchoolScheduleDetailsBean.DayScheduleBean dayScheduleBean : selectedSchedule.getDaySchedule()) {
                TimeTableModel tmp = null;
                try {
                    tmp = new TimeTableModel();
                    // The row label joins start and end time with " - ", the same form used for
                    // matching below.
                    tmp.setTimePeriod(dayScheduleBean.getPeriodStartTime() + " - " + dayScheduleBean.getPeriodEndTime());
                    tmp.setPeriodName(dayScheduleBean.getPeriodName());
                    // When no entry belongs to this schedule, every period row gets blank slots
                    // instead.
                    if (result.size() > 0) {
                        TimeTableModel.SlotBean slotBean = new TimeTableModel.SlotBean();
                        for (PeriodParams params : result) {
                            // Entries are matched to a period by the joined time strings, not by
                            // an id. A period 09:00 to 09:45 matches an entry whose period has the
                            // same start and end text.
                            if ((dayScheduleBean.getPeriodStartTime() + " - " + dayScheduleBean.getPeriodEndTime()).equalsIgnoreCase(params.getPeriod().getPeriodStartTime() + " - " + params.getPeriod().getPeriodEndTime())) {
                                // Weekday names are compared ignoring case and unknown values are
                                // ignored. Two entries for the same day and time overwrite each
                                // other, and the single attendance flag takes the value of the
                                // last matching entry of any day.
                                if (params.getWeekDay().equalsIgnoreCase("MONDAY")) {
                                    slotBean.setSlotOnMon(params.getCourseName());
                                    slotBean.setGradeIdOnMon(params.getGradeId());
                                    slotBean.setClassIdOnMon(params.getSectionId());
                                    if (params.getPeriod() != null) {
                                        slotBean.setAttendance(params.getPeriod().isAttendanceRequire());
                                    }
                                } else if (params.getWeekDay().equalsIgnoreCase("TUESDAY")) {
                                    slotBean.setSlotOnTue(params.getCourseName());
                                    slotBean.setGradeIdOnTue(params.getGradeId());
                                    slotBean.setClassIdOnTue(params.getSectionId());
                                    if (params.getPeriod() != null) {
                                        slotBean.setAttendance(params.getPeriod().isAttendanceRequire());
                                    }
                                } else if (params.getWeekDay().equalsIgnoreCase("WEDNESDAY")) {
                                    slotBean.setSlotOnWed(params.getCourseName());
                                    slotBean.setGradeIdOnWed(params.getGradeId());
                                    slotBean.setClassIdOnWed(params.getSectionId());
                                    if (params.getPeriod() != null) {
                                        slotBean.setAttendance(params.getPeriod().isAttendanceRequire());
                                    }
                                } else if (params.getWeekDay().equalsIgnoreCase("THURSDAY")) {
                                    slotBean.setSlotOnThu(params.getCourseName());
                                    slotBean.setGradeIdOnThu(params.getGradeId());
                                    slotBean.setClassIdOnThu(params.getSectionId());
                                    if (params.getPeriod() != null) {
                                        slotBean.setAttendance(params.getPeriod().isAttendanceRequire());
                                    }
                                } else if (params.getWeekDay().equalsIgnoreCase("FRIDAY")) {
                                    slotBean.setSlotOnFri(params.getCourseName());
                                    slotBean.setGradeIdOnFri(params.getGradeId());
                                    slotBean.setClassIdOnFri(params.getSectionId());
                                    if (params.getPeriod() != null) {
                                        slotBean.setAttendance(params.getPeriod().isAttendanceRequire());
                                    }
                                } else if (params.getWeekDay().equalsIgnoreCase("SATURDAY")) {
                                    slotBean.setSlotOnSat(params.getCourseName());
                                    slotBean.setGradeIdOnSat(params.getGradeId());
                                    slotBean.setClassIdOnSat(params.getSectionId());
                                    if (params.getPeriod() != null) {
                                        slotBean.setAttendance(params.getPeriod().isAttendanceRequire());
                                    }
                                } else if (params.getWeekDay().equalsIgnoreCase("SUNDAY")) {
                                    slotBean.setSlotOnSun(params.getCourseName());
                                    slotBean.setGradeIdOnSun(params.getGradeId());
                                    slotBean.setClassIdOnSun(params.getSectionId());
                                    if (params.getPeriod() != null) {
                                        slotBean.setAttendance(params.getPeriod().isAttendanceRequire());
                                    }
                                }
                            }
                        }
                        // A row is added even when no entry matched its time, with its slot fields
                        // left unset.
                        tmp.setSlotBean(slotBean);
                        bean.add(tmp);
                    } else {
                        // Every slot and teacher name is set to an empty string so the row has no
                        // null text.
                        TimeTableModel.SlotBean slotBean = new TimeTableModel.SlotBean();
                        slotBean.setSlotOnMon("");
                        slotBean.setSlotOnTue("");
                        slotBean.setSlotOnWed("");
                        slotBean.setSlotOnThu("");
                        slotBean.setSlotOnFri("");
                        slotBean.setSlotOnSat("");
                        slotBean.setSlotOnSun("");
                        slotBean.setTeacherNameOnMon("");
                        slotBean.setTeacherNameOnTue("");
                        slotBean.setTeacherNameOnWed("");
                        slotBean.setTeacherNameOnThu("");
                        slotBean.setTeacherNameOnFri("");
                        slotBean.setTeacherNameOnSat("");
                        slotBean.setTeacherNameOnSun("");
                        tmp.setSlotBean(slotBean);
                        bean.add(tmp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each call shows the second child and installs a new adapter, which gets this
            // fragment as its second argument.
            viewanim_schedule.setDisplayedChild(1);
            timeTableAdapter = new TeacherTimeTableAdapter(getActivity(), this);
            recyclerView.setAdapter(timeTableAdapter);
            timeTableAdapter.addItem(bean);

        } else {
            viewanim_schedule.setDisplayedChild(1);
            timeTableAdapter = new TeacherTimeTableAdapter(getActivity(), this);
            recyclerView.setAdapter(timeTableAdapter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels all three requests so their callbacks report cancellation instead of touching
        // the destroyed view.
        if (call != null) {
            call.cancel();
        }
        if (appApi != null) {
            appApi.cancel();
        }
        if (callTimeTableRespoonse != null) {
            callTimeTableRespoonse.cancel();
        }
        Utility.hideProgress();
    }

    @Override
    public void onReload(String from) {

    }


    @Override
    public void onRefresh() {

    }
}
