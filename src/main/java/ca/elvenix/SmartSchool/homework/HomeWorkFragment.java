/*
 * Lets a staff user browse homework already posted for one grade, section and subject within a
 * date range, and open any entry for viewing, editing or checking which students it went to. After
 * setup loads the staff list and a default range, picking a teacher fetches that teacher's class
 * schedule into teacherBeans. The grade, section and subject menus are built from teacherBeans,
 * and picking a subject calls getPreviousHomeWork. That request sorts the results newest first,
 * keeps the chosen subject, inserts month header rows, and hands the list to
 * PreviousHomeWorkAdapter filtered by the class/group toggle. Pending requests are cancelled in
 * onStop, and the refresh receiver is paired between onActivityCreated and onDestroyView.
 */
package ca.elvenix.SmartSchool.homework;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.Listeners.OnShowStudentListListener;
import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassScheduleModel;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassSheduleBean;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.homework.adapter.PreviousHomeWorkAdapter;
import ca.elvenix.SmartSchool.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.SmartSchool.homework.adapter.StudentListForHWAdapter;
import ca.elvenix.SmartSchool.homework.details.HomeWorkDetailsActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.PostHomeWorkModel;
import ca.elvenix.SmartSchool.server.PreviousHomeWorkModel;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.StudentListAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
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
 * Serves as its own reload, student-selection and student-list-dialog listener.
 * PreviousHomeWorkAdapter receives this fragment both in its constructor and as its
 * OnShowStudentListListener, so the adapter's rows can call back into showStudentListDialog.
 */
public class HomeWorkFragment extends Fragment implements OnReloadListener, OnStudentSelectedListener, OnShowStudentListListener {
    /**
     * The grade, section and subject text views hold either the chosen value or a placeholder
     * label. show_drop_down_to_select_option compares them with those labels to decide whether the
     * previous step has been chosen.
     */
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Section)
    TextView txtSection;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.linear_subject)
    RelativeLayout linearSubject;
    /**
     * The checked button of this segmented pair decides the flag passed to
     * PreviousHomeWorkAdapter.filter: true for class, false for group.
     */
    @BindView(R.id.rb_class)
    RadioButton rbClass;
    @BindView(R.id.rb_group)
    RadioButton rbGroup;
    @BindView(R.id.sg_type)
    SegmentedGroup sgType;
    /**
     * Child 0 is shown while previous homework loads, child 1 holds the list, and child 2 shows
     * txtNoPreviousData with a prompt or an error.
     */
    @BindView(R.id.previousViewAnimator)
    ViewAnimator previousViewAnimator;
    @BindView(R.id.rv_previous_homework)
    RecyclerView rvPreviousHomework;
    @BindView(R.id.txt_due_date)
    TextView txtDueDate;
    @BindView(R.id.linear_due_date)
    RelativeLayout linearDueDate;
    Bitmap bitmap;
    Bitmap scaled;
    String filePath;
    String selectedSubject;
    String picturePath;
    /**
     * The date range for the previous-homework query is kept as yyyy-MM-dd text.
     * getPreviousHomeWork reads these views directly, so the displayed text is exactly what is
     * sent.
     */
    @BindView(R.id.txt_end_date)
    TextView txt_end_date;
    @BindView(R.id.txt_start_date)
    TextView txt_start_date;
    @BindView(R.id.linear_end_date)
    RelativeLayout linear_end_date;
    @BindView(R.id.linear_teacher)
    RelativeLayout linear_teacher;
    @BindView(R.id.linear_start_date)
    RelativeLayout linear_start_date;
    @BindView(R.id.txt_teacher_name)
    TextView txt_teacher_name;
    @BindView(R.id.txt_no_previous_data)
    TextView txtNoPreviousData;
    /**
     * Shared by ApiCall and getTeacherScheduleById, so it holds only the most recent schedule
     * request, and only that one is cancelled in onStop.
     */
    Call<TeacherClassScheduleModel> call;
    /**
     * Covers the form while a schedule request runs: child 0 during the call, child 1 once a
     * non-cancelled outcome arrives.
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    /**
     * Cached in Init from the app's logged-in admin record; ApiCall and getStudentList read the
     * school id from it.
     */
    CredentialBean entity;
    StudentListAdapter studentListAdapter;
    Call<StudentListModel> studentListCall;
    List<StudentAcademicBean> studentListBeans;
    Call<PostHomeWorkModel> postHomeWorkCall;
    /**
     * Schedule rows for the selected teacher. They feed every grade, section and subject menu and
     * the grade and class name lookups used when a details screen opens. Each new schedule request
     * replaces them.
     */
    List<TeacherClassSheduleBean> teacherBeans;
    /**
     * These lists are filled only when their menus open. The click handlers index into them by
     * popup position, so each must still match the adapter that was shown.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ListPopupWindow listPopupWindow;
    LinearLayoutManager linearLayoutManager;
    PreviousHomeWorkAdapter previousHomeWorkAdapter;
    StudentListForHWAdapter studentListForHWAdapter;
    /**
     * Action watched by mRefreshPrevHwReceiver. It goes through LocalBroadcastManager, so only
     * senders inside this app can trigger a reload.
     */
    public static final String REFRESH_PREVIOUS_HOMEWORK_BROADCAST = "refresh_prev_homework";
    private boolean scrollerAtEnd;
    private AlertDialog alertDialog;
    /**
     * Raw server results from the last successful previous-homework call, already sorted in place.
     * setHomeWorkData rebuilds the display list from them without a new request.
     */
    List<PreviousHomeWorkModel.ResultBean> previousHomeWorkBeans;
    private Call<GetAllStaffResponse> staffappApi;
    /**
     * Every staff record returned by getTeacherList, before the filter to the teacher user type.
     */
    private List<StaffDetailsBean> teacherResults = new ArrayList<>();
    /**
     * These three lists are rebuilt together in the teacher menu and stay index-aligned. A popup
     * position therefore picks the label, the staff id and the record at the same index.
     */
    private List<String> teacherIdList = new ArrayList<>();
    private List<String> teacherNameList = new ArrayList<>();
    private List<StaffDetailsBean> teacherList = new ArrayList<>();
    Call<PreviousHomeWorkModel> previousHomeWorkCall;
    Calendar myCalendar = Calendar.getInstance();
    List<FilesBean> files = new ArrayList<>();
    private File output = null;

    /**
     * These keys select which menu show_drop_down_to_select_option builds. They are compile-time
     * constants, so they also serve as case labels in its click switch.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    public static final String SUBJECT = "subject";
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Set when a teacher is picked, then used to load that teacher's schedule.
     */
    private String teacherId;
    /**
     * classId and gradeId are resolved from teacherBeans when a section or grade is picked, and
     * are sent to the previous-homework and student-list requests. They stay null until those
     * picks are made.
     */
    private String classId;
    private String gradeId;
    private IARE_Toolbar mToolbar;
    private AREditText mEditText;
    /**
     * Rebuilt from scratch on every onStudentSelected call, so it holds only the latest selection.
     */
    List<String> studentIdList = new ArrayList<>();
    private StudentListDialogAdapter studentListDialogAdapter;
    private String selectedDate;
    private boolean titlehasFocus;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run here, before onActivityCreated and Init touch any bound view.
        View rootView=inflater.inflate(R.layout.fragment_home_work, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Setup runs only while attached. The casts require the host to be HomeActivity, which
        // then routes reload requests to onReload.
        if(getActivity()!=null){
            ((HomeActivity)getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
            ((HomeActivity)getActivity()).setActionBarSubTitle(getString(R.string.homeworknassignments));
            ((HomeActivity)getActivity()).setOnReloadListner(this);
            // Registered here and unregistered in onDestroyView, so the receiver lives exactly as
            // long as this view.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshPrevHwReceiver, new IntentFilter(REFRESH_PREVIOUS_HOMEWORK_BROADCAST));
            // Runs after the receiver is registered, so a refresh broadcast can already reach the
            // list while the first requests are pending.
            Init();
            super.onActivityCreated(savedInstanceState);
        }
    }

    private void Init() {
        SpannableString content = new SpannableString(getString(R.string.view_edit));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The homework list scrolls vertically with its own layout manager.
        rvPreviousHomework.setLayoutManager(new LinearLayoutManager(getActivity()));

        entity = SmartSchoolApp.getInstance().getAdmin();
        // The staff list is needed before the teacher menu can offer anything. The progress dialog
        // it opens is hidden by its callback.
        getTeacherList();
        // Sets the default date range before any query can read it.
        InitPreviousHomeWork();
        // Switching between class and group reuses cached results through setHomeWorkData once an
        // adapter exists, and fetches only when no previous-homework response has built an adapter
        // yet.
        sgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rb_class){
                    // All three lists become non-empty only after the grade, section and subject
                    // menus have each been opened. Until then the prompt to choose them is shown
                    // instead.
                    if (gradeList != null && gradeList.size() > 0 &&
                            classList != null && classList.size() > 0 &&
                            subjectList != null && subjectList.size() > 0) {
                        if (previousHomeWorkAdapter == null) {
                            getPreviousHomeWork();
                        } else {
                            // In the class branch, a null cache leaves the list as it is. The
                            // group branch below shows the no-data message in that case.
                            if (previousHomeWorkBeans != null && previousHomeWorkAdapter != null) {
                                setHomeWorkData();
                            }
                        }
                    } else {
                        previousViewAnimator.setDisplayedChild(2);
                        txtNoPreviousData.setText(getString(R.string.select_grade_class_subject_load_previous_homework));
                    }
                }else if(checkedId==R.id.rb_group){
                    if (gradeList != null && gradeList.size() > 0 &&
                            classList != null && classList.size() > 0 &&
                            subjectList != null && subjectList.size() > 0) {
                        if (previousHomeWorkAdapter == null) {
                            getPreviousHomeWork();
                        } else {
                            if (previousHomeWorkBeans != null && previousHomeWorkAdapter != null) {
                                setHomeWorkData();
                            } else {
                                previousViewAnimator.setDisplayedChild(2);
                                txtNoPreviousData.setText(getString(R.string.no_data));
                            }
                        }
                    } else {
                        previousViewAnimator.setDisplayedChild(2);
                        txtNoPreviousData.setText(getString(R.string.select_grade_class_subject_load_previous_homework));
                    }
                }
            }
        });
    }

    /**
     * Loads every staff member of the school and year into teacherResults for the teacher menu.
     * The progress dialog covers the screen until a response arrives.
     */
    private void getTeacherList() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Starts from an empty list, so a later call replaces earlier results instead of appending
        // to them.
        teacherResults = new ArrayList<>();
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        staffappApi = SmartSchoolApp.getInstance().getApi().getTeacherList(entity.getSchoolId(), entity.getSchoolYear());
        staffappApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // If the status flag is false, teacherResults stays empty and the teacher
                        // menu opens with no entries.
                        if (response.body().isStatus()) {
                            teacherResults.addAll(response.body().getResult());
                            Log.d(Utility.TAG, "onResponse: lenght ");
                        }
                    } else {
                        Utility.hideProgress();
                        // The "get_all_teachers" tag identifies this request to
                        // APIError.parseError.
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // After a cancelled call the progress dialog is not hidden here.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }


    /**
     * Rebuilds the visible list from previousHomeWorkBeans for the current subject and type,
     * without a request. For example, two items in one month and one in the month before come out
     * as header, item, item, header, item. It relies on previousHomeWorkAdapter being non-null
     * whenever the cache holds items.
     */
    public void setHomeWorkData() {
        ArrayList<String> added = new ArrayList<>();
        List<PreviousHomeWorkModel.ResultBean> finalList = new ArrayList<>();
        if (previousHomeWorkBeans != null && previousHomeWorkBeans.size() > 0) {
            // Dates are compared as text in reverse, which gives newest first because yyyy-MM-dd
            // strings sort in date order. Items with a null date sort after all dated items.
            Collections.sort(previousHomeWorkBeans, new Comparator<PreviousHomeWorkModel.ResultBean>() {
                @Override
                public int compare(PreviousHomeWorkModel.ResultBean o1, PreviousHomeWorkModel.ResultBean o2) {
                    if (o2.getHwAssignedDate() != null && o1.getHwAssignedDate() != null) {
                        return o2.getHwAssignedDate().compareToIgnoreCase(o1.getHwAssignedDate());
                    }
                    if (o1.getHwAssignedDate() == null && o2.getHwAssignedDate() == null) {
                        return 0;
                    }
                    return o1.getHwAssignedDate() == null ? 1 : -1;
                }
            });

            // Items pass only when their class schedule's course name matches the subject text,
            // ignoring case. A subject placeholder label therefore matches nothing and leads to
            // the no-data message.
            for (int i = 0; i < previousHomeWorkBeans.size(); i++) {
                if (previousHomeWorkBeans.get(i).getClassSchedule() != null && previousHomeWorkBeans.get(i).getClassSchedule().getCourseName() != null
                        && previousHomeWorkBeans.get(i).getClassSchedule().getCourseName().equalsIgnoreCase(txtSubject.getText().toString())) {
                    // Items with a null or empty assigned date are left out entirely, even when
                    // the subject matches.
                    if (previousHomeWorkBeans.get(i).getHwAssignedDate() != null && !previousHomeWorkBeans.get(i).getHwAssignedDate().isEmpty()) {
                        // The yyyy-MM-dd date becomes day, month name and year separated by
                        // spaces. Split on spaces, index 1 is the month and index 2 the year,
                        // which together form the header key.
                        String newDate = DateFunction.ConvertDate(previousHomeWorkBeans.get(i).getHwAssignedDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                        Log.v("Date:", newDate);
                        if (newDate.contains(" ")) {
                            String[] splitDate = newDate.split(" ");
                            // Output with fewer than three parts is still listed, but gets no
                            // header, so it joins whatever month group precedes it.
                            if (splitDate.length > 2) {
                                String monthName = splitDate[1];
                                String mYear = splitDate[2];
                                // A month header row goes before the first homework of each month
                                if (!added.contains(monthName + " " + mYear)) {
                                    added.add(monthName + " " + mYear);
                                    PreviousHomeWorkModel.ResultBean resultBean = new PreviousHomeWorkModel.ResultBean();
                                    resultBean.setHwAssignedDate(previousHomeWorkBeans.get(i).getHwAssignedDate());
                                    resultBean.setType(1);
                                    resultBean.setMonth(monthName + " " + mYear);
                                    finalList.add(resultBean);
                                    finalList.add(previousHomeWorkBeans.get(i));
                                } else {
                                    finalList.add(previousHomeWorkBeans.get(i));
                                }

                            } else {
                                finalList.add(previousHomeWorkBeans.get(i));
                            }
                        } else {
                            finalList.add(previousHomeWorkBeans.get(i));
                        }
                        rvPreviousHomework.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The adapter receives the full merged list and is then told which homework type to
            // show, following the segmented toggle.
            if (finalList.size() > 0) {
                previousHomeWorkAdapter.addItem(finalList);
                if (rbClass.isChecked()) {
                    previousHomeWorkAdapter.filter(true);
                } else if (rbGroup.isChecked()) {
                    previousHomeWorkAdapter.filter(false);
                }
                previousViewAnimator.setDisplayedChild(1);
            } else {
                previousViewAnimator.setDisplayedChild(2);
                txtNoPreviousData.setText(getString(R.string.no_data));
                txtNoPreviousData.setVisibility(View.VISIBLE);
            }
        } else {
            previousViewAnimator.setDisplayedChild(2);
            txtNoPreviousData.setText(getString(R.string.no_data));
            txtNoPreviousData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the date rows and fills the default range: the end is today and the start comes from
     * DateFunction.get60DayBeforeDate. Both are converted from dd-MM-yyyy to the yyyy-MM-dd form
     * that the query and setEndDate parse.
     */
    private void InitPreviousHomeWork() {
        rvPreviousHomework.setVisibility(View.VISIBLE);
        linear_start_date.setVisibility(View.VISIBLE);
        linear_end_date.setVisibility(View.VISIBLE);
        String end_date = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "yyyy-MM-dd");
        txt_end_date.setText(end_date);
        String start_date = DateFunction.ConvertDate(DateFunction.get60DayBeforeDate(), "dd-MM-yyyy", "yyyy-MM-dd");
        txt_start_date.setText(start_date);
        // On a fresh fragment these lists are still empty, so the call from Init always ends in
        // the prompt to choose grade, class and subject.
        if (gradeList != null && gradeList.size() > 0) {
            if (classList != null && classList.size() > 0) {
                if (subjectList != null && subjectList.size() > 0) {
                    // The fetch starts first; the type click that follows replays the current
                    // toggle through the button's click handling.
                    getPreviousHomeWork();
                    if (sgType.getCheckedRadioButtonId() == R.id.rb_class) {
                        rbClass.performClick();
                    } else if (sgType.getCheckedRadioButtonId() == R.id.rb_group) {
                        rbGroup.performClick();
                    }
                    previousViewAnimator.setDisplayedChild(1);
                } else {
                    previousViewAnimator.setDisplayedChild(2);
                    txtNoPreviousData.setText(getString(R.string.select_grade_class_subject_load_previous_homework));
                }
            } else {
                previousViewAnimator.setDisplayedChild(2);
                txtNoPreviousData.setText(getString(R.string.select_grade_class_subject_load_previous_homework));
            }
        } else {
            previousViewAnimator.setDisplayedChild(2);
            txtNoPreviousData.setText(getString(R.string.select_grade_class_subject_load_previous_homework));
        }

    }

    /**
     * Loads the logged-in staff member's own schedule for the current short date into
     * teacherBeans. It shares the call field with getTeacherScheduleById, so whichever request
     * starts last is the one onStop cancels.
     */
    private void ApiCall() {
        parentViewAnimator.setDisplayedChild(0);
        String current_date = Utility.getshortCurrentDate();
        call = SmartSchoolApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(current_date, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Any response, including a false status, uncovers the form. A false
                        // status leaves teacherBeans unchanged.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        parentViewAnimator.setDisplayedChild(1);
                        APIError apiError = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), apiError.message());
                    }
                } catch (Exception e) {
                    // The form is only uncovered while attached, because getActivity is null after
                    // detach.
                    if (getActivity() != null) {
                        parentViewAnimator.setDisplayedChild(1);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        parentViewAnimator.setDisplayedChild(1);
                        System.out.println(t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Each tappable row opens its own menu or date picker. The end-date picker receives the
     * current start text as its lower bound.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_subject, R.id.linear_end_date, R.id.linear_start_date, R.id.linear_Section, R.id.linear_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_subject:
                show_drop_down_to_select_option(linearSubject, SUBJECT);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.linear_start_date:
                setStartDate(txt_start_date);
                break;
            case R.id.linear_end_date:
                setEndDate(txt_end_date, txt_start_date.getText().toString());
                break;
            case R.id.linear_teacher:
                show_drop_down_to_select_option(linear_teacher, "teacher_name");
                break;
        }
    }

    /**
     * Date picker that allows only today onward and writes the pick as yyyy-MM-dd into the given
     * view.
     */
    private void selectedDate(final TextView txt_start_date) {
        final Calendar nCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                nCalender.set(Calendar.YEAR, year);
                nCalender.set(Calendar.MONTH, month);
                nCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String formatting = "yyyy-MM-dd";
                // Locale.US keeps the formatted digits and separators the same whatever the device
                // locale, so the server and the parser in setEndDate read the text reliably.
                SimpleDateFormat sdf = new SimpleDateFormat(formatting, Locale.US);
                txt_start_date.setText(sdf.format(nCalender.getTime()));
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, onDateSetListener, nCalender.get(Calendar.YEAR), nCalender.get(Calendar.MONTH), nCalender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Opens on today with no bounds. Picking a date only updates the text; the new range takes
     * effect on the next getPreviousHomeWork call.
     */
    private void setStartDate(TextView textView) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String formatting = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(formatting, Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
            }
        };
        DatePickerDialog d = new DatePickerDialog(getActivity(), R.style.datepickerCustom, onDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        d.show();
    }

    /**
     * Needs the start date text first; when it is empty, only a toast is shown. The earliest day
     * offered is the start date. A start text that fails to parse leaves strDate null, and the
     * picker still opens with no earliest day.
     */
    private void setEndDate(final TextView textView, String start_date) {
        if (start_date.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
        } else {
            final Calendar mCalender = Calendar.getInstance();
            // The same formatter parses the start text here and formats the chosen end date in the
            // listener, so both use the same pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date strDate = null;
            try {
                strDate = sdf.parse(start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    mCalender.set(Calendar.YEAR, year);
                    mCalender.set(Calendar.MONTH, monthOfYear);
                    mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    textView.setText(sdf.format(mCalender.getTime()));
                }
            };
            Calendar dateCal = Calendar.getInstance();
            if (strDate != null) {
                dateCal.setTime(strDate);
            }
            dateCal.add(Calendar.DATE, 1);
            // The picker opens on today, not on the start date.
            DatePickerDialog d = new DatePickerDialog(getActivity(), R.style.datepickerCustom, onDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
            if (strDate != null) {
                // The start date becomes the earliest selectable day, so the end cannot come
                // before it.
                d.getDatePicker().setMinDate(strDate.getTime());
            }

            // The latest selectable day is one second before now, so today stays selectable but
            // future days do not.
            d.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
            d.show();
            d.show();
        }
    }

    /**
     * Builds a popup for the requested menu, anchored under the tapped row. Grade, then section,
     * then subject must be chosen in that order, and each pick resets the step after it to its
     * placeholder.
     */
    private void show_drop_down_to_select_option(RelativeLayout view, final String which) {
        // A new popup is created on each tap, replacing any reference held from a previous one.
        listPopupWindow = new ListPopupWindow(getActivity());
        if (which.equals(GRADE)) {
            // Without schedule rows no adapter is set, so the grade popup has nothing to list.
            if (teacherBeans != null && teacherBeans.size() > 0) {
                gradeList.clear();
                for (TeacherClassSheduleBean bean : teacherBeans) {
                    // Grades are de-duplicated by grade id and keep schedule order; the shown text
                    // is that id.
                    if (!gradeList.contains(bean.getGradeId())) {
                        gradeList.add(bean.getGradeId());
                    }
                }
                if (gradeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, gradeList));
            }
        } else if (which.equals(CLASS)) {
            // A section list is only offered once a grade is chosen, detected by the grade text no
            // longer equalling its placeholder label.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                return;
            }
            classList.clear();
            if (teacherBeans != null && teacherBeans.size() > 0) {
                for (TeacherClassSheduleBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                        // Sections come only from schedule rows whose grade id equals the grade
                        // text. Null section ids are skipped, so the sort below never sees a null.
                        if (bean.getSectionId() != null && !classList.contains(bean.getSectionId())) {
                            classList.add(bean.getSectionId());
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Sections are sorted alphabetically ignoring case, so the menu order is
                    // stable regardless of schedule order.
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            if (o1 != null && o2 != null) {
                                return o1.compareToIgnoreCase(o2);
                            }
                            return 0;
                        }
                    });
                }
                if (classList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, classList));
            }
        } else if (which.equals(SUBJECT)) {
            // Subjects are offered only after a section is chosen; each course appears once for
            // the chosen grade and section.
            if (txtSection.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                return;
            }
            subjectList.clear();
            if (teacherBeans != null && teacherBeans.size() > 0) {
                for (TeacherClassSheduleBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                        if (txtSection.getText().toString().equals(bean.getSectionId())) {
                            if (!subjectList.contains(bean.getCourseName())) {
                                subjectList.add(bean.getCourseName());
                            }
                            // Also records each course with its period start and end, as
                            // course-start-end text. This reads getPeriod on every matching row.
                            if (!timeList.contains(bean.getCourseName() + "-" + bean.getPeriod().getPeriodStartTime() + "-" + bean.getPeriod().getPeriodEndTime())) {
                                timeList.add(bean.getCourseName() + "-" + bean.getPeriod().getPeriodStartTime() + "-" + bean.getPeriod().getPeriodEndTime());
                            }
                        }
                    }
                }
                if (subjectList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, subjectList));
            }
        } else if (which.equalsIgnoreCase("teacher_name")) {
            // Only staff whose user type equals "teacher", ignoring case, are listed. Staff id S1
            // with first name A and last name B becomes "S1 - A B", and a repeated label is
            // skipped, which keeps the three lists aligned.
            if (teacherResults != null && teacherResults.size() > 0) {
                teacherNameList.clear();
                teacherList.clear();
                teacherIdList.clear();
                for (StaffDetailsBean staffList : teacherResults) {
                    if (staffList.getUserType() != null) {
                        if (staffList.getUserType().equalsIgnoreCase("teacher")) {
                            if (!teacherNameList.contains(staffList.getStaffId() + " - " + staffList.getFirstName()
                                    + " " + staffList.getLastName())) {
                                teacherNameList.add(staffList.getStaffId() + " - " + staffList.getFirstName()
                                        + " " + staffList.getLastName());
                                teacherIdList.add(staffList.getStaffId());
                                teacherList.add(staffList);
                            }
                        }
                    }
                }
            }
            listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, teacherNameList));
        }

        // setModal makes the popup take focus until an item is picked or it is dismissed.
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch runs on the key captured when the popup was built, so it indexes the
                // list that was shown.
                switch (which) {
                    case GRADE:
                        txtGrade.setText(gradeList.get(position));
                        // A new grade clears the section, forcing a new section pick before
                        // subjects can be listed.
                        txtSection.setText(getString(R.string.select_class_label));
                        // The grade and class ids sent to the server are looked up in teacherBeans
                        // from the visible text, not taken from the popup position.
                        gradeId = SmartSchoolApp.getInstance().getGradeIds(teacherBeans, txtGrade.getText().toString());
                        break;
                    case CLASS:
                        txtSection.setText(classList.get(position));
                        txtSubject.setText(getString(R.string.select_subject_label));
                        classId = SmartSchoolApp.getInstance().getClassIds(teacherBeans, txtGrade.getText().toString(), txtSection.getText().toString());
                        break;
                    case SUBJECT:
                        txtSubject.setText(subjectList.get(position));
                        // Choosing a subject triggers the previous-homework fetch with the current
                        // ids and date range.
                        getPreviousHomeWork();
                        break;
                    case "teacher_name":
                        txt_teacher_name.setText(teacherNameList.get(position));
                        if (teacherList != null && teacherList.size() > 0) {
                            for (StaffDetailsBean staffs : teacherList) {
                                // Finds the staff record whose id matches the picked position. The
                                // first match sets teacherId and starts the schedule load, which
                                // replaces teacherBeans.
                                if (staffs.getStaffId().equalsIgnoreCase(teacherIdList.get(position))) {
                                    Log.e("SELECTED STAFF ID", teacherIdList.get(position) + " " + staffs.getFirstName());
                                    teacherId = staffs.getStaffId();
                                    getTeacherScheduleById(teacherId);
                                    break;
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
     * Loads the class schedule of the chosen teacher for the current short date. The request is
     * stored in call, so onStop can cancel it.
     */
    private void getTeacherScheduleById(String teacherId) {
        // teacherBeans is emptied before the request, so during the load and after a failure the
        // grade, section and subject menus show nothing.
        teacherBeans = new ArrayList<>();
        parentViewAnimator.setDisplayedChild(0);
        String current_date = Utility.getshortCurrentDate();
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        call = SmartSchoolApp.getInstance().getApi().getTeacherTimingsSchedules(current_date, entity.getSchoolId(), entity.getSchoolYear(), teacherId);
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                            Log.d("List", "onResponse: " + response.body().getResult());
                        } else {
                            // A false status shows the server's message in a snackbar and leaves
                            // teacherBeans empty.
                            Utility.showSnackBar(linearGrade, response.body().getMessage());
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        APIError apiError = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), apiError.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(linearGrade, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A call cancelled in onStop leaves the views untouched.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(linearGrade, "Not Connected! Please check your internet connection.");
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });

    }

    /**
     * Fetches the class roster for the current gradeId and classId into studentListBeans. It runs
     * when onReload receives the "student_list" key.
     */
    private void getStudentList() {
        studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentListBeans = response.body().getResult();
                            if (studentListBeans != null) {
                                int studentListSize = studentListBeans.size();
                            }
                        }
                    } else {
                        // The "student_list" tag given to APIError.parseError is the same key
                        // onReload handles.
                        APIError.parseError(response, getActivity(), "student_list");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Reloads only while the fragment is added and visible. A broadcast received while the
     * fragment is hidden is dropped, and the list waits for another trigger.
     */
    private BroadcastReceiver mRefreshPrevHwReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isAdded() && isVisible()) {
                getPreviousHomeWork();
            }
        }
    };

    /**
     * Fetches homework for the chosen class and date range, then shows it newest first for the
     * current subject. It applies the same sort, subject filter and month headers as
     * setHomeWorkData. The raw results are kept in previousHomeWorkBeans, so toggling the type
     * later needs no request.
     */
    private void getPreviousHomeWork() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        previousViewAnimator.setDisplayedChild(0);
        // The argument order follows the API method: class id, end date, grade id, school id,
        // school year, start date. Null ids are passed as they are when no grade or section was
        // chosen.
        previousHomeWorkCall = SmartSchoolApp.getInstance().getApi().previousHomeWorks(classId, txt_end_date.getText().toString().trim(), gradeId, SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), txt_start_date.getText().toString().trim());
        previousHomeWorkCall.enqueue(new Callback<PreviousHomeWorkModel>() {
            @Override
            public void onResponse(Call<PreviousHomeWorkModel> call, Response<PreviousHomeWorkModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Every successful response creates a new adapter and sets it on the
                            // list, replacing the previous one and its contents.
                            previousHomeWorkAdapter = new PreviousHomeWorkAdapter(getActivity(), HomeWorkFragment.this);
                            rvPreviousHomework.setAdapter(previousHomeWorkAdapter);
                            rvPreviousHomework.setVisibility(View.VISIBLE);
                            txtNoPreviousData.setVisibility(View.GONE);
                            previousHomeWorkAdapter.setOnShowStudentListListener(HomeWorkFragment.this);
                            ArrayList<String> added = new ArrayList<>();
                            List<PreviousHomeWorkModel.ResultBean> finalList = new ArrayList<>();
                            // The list is sorted in place, so the cached beans keep the
                            // newest-first order that setHomeWorkData later relies on.
                            previousHomeWorkBeans = response.body().getResult();
                            if (previousHomeWorkBeans != null && previousHomeWorkBeans.size() > 0) {
                                Collections.sort(previousHomeWorkBeans, new Comparator<PreviousHomeWorkModel.ResultBean>() {
                                    @Override
                                    public int compare(PreviousHomeWorkModel.ResultBean o1, PreviousHomeWorkModel.ResultBean o2) {
                                        if (o2.getHwAssignedDate() != null && o1.getHwAssignedDate() != null) {
                                            return o2.getHwAssignedDate().compareToIgnoreCase(o1.getHwAssignedDate());
                                        }
                                        if (o1.getHwAssignedDate() == null && o2.getHwAssignedDate() == null) {
                                            return 0;
                                        }
                                        return o1.getHwAssignedDate() == null ? 1 : -1;
                                    }
                                });
                                for (int i = 0; i < previousHomeWorkBeans.size(); i++) {
                                    if (previousHomeWorkBeans.get(i).getClassSchedule() != null && previousHomeWorkBeans.get(i).getClassSchedule().getCourseName() != null
                                            && previousHomeWorkBeans.get(i).getClassSchedule().getCourseName().equalsIgnoreCase(txtSubject.getText().toString())) {
                                        if (previousHomeWorkBeans.get(i).getHwAssignedDate() != null && !previousHomeWorkBeans.get(i).getHwAssignedDate().isEmpty()) {
                                            String newDate = DateFunction.ConvertDate(previousHomeWorkBeans.get(i).getHwAssignedDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                            Log.v("Date:", newDate);
                                            if (newDate.contains(" ")) {
                                                String[] splitDate = newDate.split(" ");
                                                if (splitDate.length > 2) {
                                                    String monthName = splitDate[1];
                                                    String mYear = splitDate[2];
                                                    // A month header row goes before the first homework of each month
                                                    if (!added.contains(monthName + " " + mYear)) {
                                                        added.add(monthName + " " + mYear);
                                                        PreviousHomeWorkModel.ResultBean resultBean = new PreviousHomeWorkModel.ResultBean();
                                                        resultBean.setHwAssignedDate(previousHomeWorkBeans.get(i).getHwAssignedDate());
                                                        resultBean.setType(1);
                                                        resultBean.setMonth(monthName + " " + mYear);
                                                        finalList.add(resultBean);
                                                        finalList.add(previousHomeWorkBeans.get(i));
                                                    } else {
                                                        finalList.add(previousHomeWorkBeans.get(i));
                                                    }

                                                } else {
                                                    finalList.add(previousHomeWorkBeans.get(i));
                                                }
                                            } else {
                                                finalList.add(previousHomeWorkBeans.get(i));
                                            }
                                            rvPreviousHomework.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                if (finalList.size() > 0) {
                                    previousHomeWorkAdapter.addItem(finalList);
                                    if (rbClass.isChecked()) {
                                        previousHomeWorkAdapter.filter(true);
                                    } else if (rbGroup.isChecked()) {
                                        previousHomeWorkAdapter.filter(false);
                                    }
                                    previousViewAnimator.setDisplayedChild(1);
                                } else {
                                    Utility.hideProgress();
                                    previousViewAnimator.setDisplayedChild(2);
                                    txtNoPreviousData.setText(getString(R.string.no_data));
                                    txtNoPreviousData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Utility.hideProgress();
                                previousViewAnimator.setDisplayedChild(2);
                                txtNoPreviousData.setText(getString(R.string.no_data));
                                txtNoPreviousData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A false status shows the server's own message instead of the generic
                            // no-data text.
                            Utility.hideProgress();
                            previousViewAnimator.setDisplayedChild(2);
                            txtNoPreviousData.setText(response.body().getMessage());
                            txtNoPreviousData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Utility.hideProgress();
                        // The "previous_homework" tag matches the key that makes onReload call
                        // this method again.
                        APIError apiError = APIError.parseError(response, getActivity(), "previous_homework");
                        previousViewAnimator.setDisplayedChild(2);
                        txtNoPreviousData.setText(apiError.message());
                        txtNoPreviousData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception while building the list, such as a null body, falls back to
                    // the generic error text.
                    Utility.hideProgress();
                    previousViewAnimator.setDisplayedChild(2);
                    txtNoPreviousData.setText(getString(R.string.somethingwrong));
                    txtNoPreviousData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PreviousHomeWorkModel> call, Throwable t) {
                // A call cancelled by onStop hides the progress dialog and leaves the views alone.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    previousViewAnimator.setDisplayedChild(2);
                    txtNoPreviousData.setText("Not Connected! Please check your internet connection.");
                    txtNoPreviousData.setVisibility(View.VISIBLE);
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Acts only while visible. The keys are the same strings this fragment passes to
     * APIError.parseError. Only "student_list" and "previous_homework" start a request; the other
     * two keys, and any unknown key, do nothing.
     */
    @Override
    public void onReload(String reloadKey) {
        Log.e("onReload", "Homework Screen");
        if (isVisible()) {
            String call = reloadKey;
            int type = -1;
            switch (call) {
                case "teacher_class_schedule":
                    type = 0;
                    break;
                case "student_list":
                    type = 1;
                    break;
                case "submit_homework":
                    type = 2;
                    break;
                case "previous_homework":
                    type = 3;
                    break;
            }
            // An unmatched key leaves type at -1, which matches no case.
            switch (type) {
                case 0:
                    break;
                case 1:
                    getStudentList();
                    break;
                case 2:
                    break;
                case 3:
                    getPreviousHomeWork();
                    break;
            }
        }
    }

    /**
     * Ignores both arguments and copies the current selection from studentListDialogAdapter. When
     * that adapter is null, the list is left empty.
     */
    @Override
    public void onStudentSelected(boolean selected, List<String> studentIds) {
        if (isVisible()) {
            studentIdList.clear();
            if (studentListDialogAdapter != null) {
                Log.e("Selceted Students HW", studentListDialogAdapter.getSelectedStudentsIds().toString());
                studentIdList.addAll(studentListDialogAdapter.getSelectedStudentsIds());
            }
        }
    }

    /**
     * Cancelling these four requests makes their callbacks see isCanceled, so they skip view
     * updates after the fragment stops.
     */
    @Override
    public void onStop() {
        if (call != null) {
            call.cancel();
        }
        if (studentListCall != null) {
            studentListCall.cancel();
        }
        if (postHomeWorkCall != null) {
            postHomeWorkCall.cancel();
        }
        if (previousHomeWorkCall != null) {
            previousHomeWorkCall.cancel();
        }
        super.onStop();
    }

    /**
     * Undoes the registration made in onActivityCreated, so broadcasts no longer reach a fragment
     * without its view.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshPrevHwReceiver);
        super.onDestroyView();
    }

    /**
     * Shows which students a homework entry was sent to. It fetches the roster for the entry's
     * grade and section, then keeps only students whose ids appear in the entry's student list.
     * The dialog cannot be cancelled by back or outside taps; CLOSE or a failed HTTP response ends
     * it.
     */
    @Override
    public void showStudentListDialog(int position, List<PreviousHomeWorkModel.ResultBean> beans, PreviousHomeWorkModel.ResultBean bean) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_student_list_homework, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CLOSE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The views are looked up once the dialog is shown, when its inflated content is
                // attached, and the roster request starts at that point.
                final ViewAnimator viewAnimator = (ViewAnimator) dialogView.findViewById(R.id.viewAnimator);
                final TextView txtNoDataFound = (TextView) dialogView.findViewById(R.id.txtNoDataFound);
                RecyclerView rvStudentsList = (RecyclerView) dialogView.findViewById(R.id.rv_Students);
                rvStudentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                SmartSchoolApp.getInstance().getApi().getStudentList(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), bean.getClassSchedule().getGradeId(), bean.getClassSchedule().getSectionId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear()).enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A new adapter is created for each response. An entry whose
                                    // ids match no roster student shows an empty list rather than
                                    // the no-data text.
                                    studentListForHWAdapter = new StudentListForHWAdapter(getActivity());
                                    rvStudentsList.setAdapter(studentListForHWAdapter);
                                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                        List<StudentAcademicBean> homeWorkResultBeans = new ArrayList<>();
                                        for (StudentAcademicBean homeWorkBean : response.body().getResult()) {
                                            // Matching is by exact id, using contains on the
                                            // entry's student list.
                                            if (bean.getStudentList().contains(homeWorkBean.getStudentId())) {
                                                homeWorkResultBeans.add(homeWorkBean);
                                            }
                                        }
                                        studentListForHWAdapter.addItem(homeWorkResultBeans);
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoDataFound.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoDataFound.setText(response.body().getMessage());
                                }
                            } else {
                                viewAnimator.setDisplayedChild(2);
                                APIError apiError = APIError.parseError(response, getActivity(), "");
                                txtNoDataFound.setText(apiError.message());
                                // An HTTP error sets the message and then closes the dialog, so
                                // the message is not seen.
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoDataFound.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
                        // This request is not held in a field, so only a cancellation made
                        // elsewhere would skip these updates.
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoDataFound.setText("Not Connected! Please check your internet connection.");
                            System.out.println(t.getMessage());
                        }
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * Opens the details screen in edit mode with the entry itself, its grade and class names
     * looked up in teacherBeans, and its homework type. If teacherBeans does not cover that grade
     * or section, the names come from whatever those lookups return for a missing match.
     */
    public void editHomework(PreviousHomeWorkModel.ResultBean bean) {
        startActivity(new Intent(getActivity(), HomeWorkDetailsActivity.class).putExtra("action", "edit").putExtra("object", bean).putExtra("grade_name", SmartSchoolApp.getInstance().getGradeNames(teacherBeans, bean.getClassSchedule().getGradeId())).putExtra("class_name", SmartSchoolApp.getInstance().getClassNames(teacherBeans, bean.getClassSchedule().getGradeId(), bean.getClassSchedule().getSectionId())).putExtra("homework_type", bean.getHomeWorkType()));
        // overridePendingTransition must follow startActivity directly to replace the default
        // transition with the enter and leave animations.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    /**
     * Same as editHomework, but in view mode and without the homework type extra.
     */
    public void homeworkDetails(PreviousHomeWorkModel.ResultBean resultBean) {
        startActivity(new Intent(getActivity(), HomeWorkDetailsActivity.class).putExtra("action", "view").putExtra("object", resultBean).putExtra("grade_name", SmartSchoolApp.getInstance().getGradeNames(teacherBeans, resultBean.getClassSchedule().getGradeId())).putExtra("class_name", SmartSchoolApp.getInstance().getClassNames(teacherBeans, resultBean.getClassSchedule().getGradeId(), resultBean.getClassSchedule().getSectionId())));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    /**
     * Width of the default display in pixels. It needs an attached activity, since getActivity is
     * dereferenced directly.
     */
    public int getScreenWidth() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }

    /**
     * Height counterpart of getScreenWidth, with the same attached-activity requirement.
     */
    public int getScreenHeight() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.heightPixels;
    }
}
