/*
 * Lets staff record an incident against one student and browse earlier incidents. On startup the
 * screen loads the school's grades with their classes and the school timings. Picking a grade and
 * a class opens a student dialog, and confirming a student loads the profile that feeds the
 * details, medical and incident-history tabs. Assign validates the form, builds an IncidentBean
 * from the form, the profile and the attachments, and saves or updates it according to the
 * button's label. The past tab groups the school-wide list under month headers. Fields such as
 * gradeId, classId, studentId, studentInfobean and selectedIncidentBean carry state between these
 * asynchronous steps.
 */
package ca.elvenix.SmartSchool.incidents;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.SmartSchool.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.SmartSchool.camera.MyFileCameraActivity;
import ca.elvenix.SmartSchool.configuration.models.GetSchoolInfoResponse;
import ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.SmartSchool.incidents.adapter.IncidentFilesAdapter;
import ca.elvenix.SmartSchool.incidents.adapter.IncidentHistoryAdapter;
import ca.elvenix.SmartSchool.incidents.adapter.StudentMedHistoryIncidentAdapter;
import ca.elvenix.SmartSchool.incidents.model.GetIncidentListResponse;
import ca.elvenix.SmartSchool.incidents.model.GetIncidentsResponse;
import ca.elvenix.SmartSchool.incidents.model.IncidentBean;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddEventModel;
import ca.elvenix.SmartSchool.server.AppointmentByIdResponse;
import ca.elvenix.SmartSchool.server.AppointmentConfirmResponse;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAppointmentResponse;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.MultipleImageUpload;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PhysicianDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.userinfo.student.adapter.StudentMedHistory;
import ca.elvenix.SmartSchool.userinfo.student.add.adapter.RecyclerviewClickListener;
import ca.elvenix.SmartSchool.viewresponse.adapter.StudentListAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import com.hbb20.CountryCodePicker;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import id.zelory.compressor.Compressor;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with HomeActivity as the reload listener, with the student-picker dialog
 * adapter as the selection listener, and with the student incident list as its swipe-refresh
 * listener. Network results reach the fields below through Retrofit callbacks.
 */
public class IncidentFragment extends Fragment implements CompactCalendarViewListener, OnReloadListener, OnStudentSelectedListener, OnMonthChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the runtime CAMERA permission request, made when the camera attachment icon
     * is tapped without that permission.
     */
    private static final int CAMERA_REQUEST_CODE = 501;
    private static final int REQUEST_CAMERA = 111;
    /**
     * Result code for MyFileCameraActivity opened in camera mode. onActivityResult handles its
     * result exactly like a gallery pick under App_Constants.FILE_SELECT.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Emergency-contact fields. setPrimaryContactView fills them from the parent or guardian that
     * setPrimaryContactBean picks.
     */
    @BindView(R.id.country_code_ec)
    CountryCodePicker countryCodeEc;
    @BindView(R.id.et_ec_first_name)
    EditText etEcFirstName;
    @BindView(R.id.et_ec_last_name)
    EditText etEcLastName;
    @BindView(R.id.et_ec_relation)
    EditText etEcRelation;
    @BindView(R.id.et_ec_address)
    AutoCompleteTextView etEcAddress;
    @BindView(R.id.et_ec_phone)
    EditText etEcPhone;
    @BindView(R.id.et_ec_email)
    EditText etEcEmail;
    /**
     * Physician fields, shown as TextViews and filled from the physician details in the student
     * profile.
     */
    @BindView(R.id.country_code_pci)
    CountryCodePicker countryCodePci;
    @BindView(R.id.et_pci_first_name)
    TextView etPciFirstName;
    @BindView(R.id.et_pci_last_name)
    TextView etPciLastName;
    @BindView(R.id.et_pci_phone_number)
    TextView etPciPhoneNumber;
    @BindView(R.id.et_pci_fax_number)
    TextView etPciFaxNumber;
    @BindView(R.id.et_pci_address)
    TextView etPciAddress;
    /**
     * School-wide past incident list, rebuilt by setHistoryAdapter each time the past-incidents
     * tab loads.
     */
    @BindView(R.id.rv_history_incident)
    RecyclerView rv_history_incident;
    /**
     * Past-incident pane: child 1 shows the list and child 2 the empty state, as chosen at the end
     * of setHistoryAdapter.
     */
    @BindView(R.id.history_viewAnimator_inc)
    ViewAnimator history_viewAnimator_inc;
    @BindView(R.id.txt_no_history_data)
    TextView txt_no_history_data;
    /**
     * Main pane switcher: child 1 holds the create form and child 2 the past-incident history. The
     * grade-list callback shows child 1 once loading ends, whatever the outcome.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.rb_student_details_hist)
    RadioButton rb_student_details_hist;
    @BindView(R.id.rb_med_hist)
    RadioButton rb_med_hist;
    @BindView(R.id.rb_incident_hist)
    RadioButton rb_incident_hist;
    @BindView(R.id.recyclerView_medicalCondition)
    SuperRecyclerView recyclerView_medicalCondition;
    /**
     * Student-history switcher: child 0 is details, 1 incident history, 2 medical history, and 3
     * the blank state shown before any student is picked and again after clearSelections.
     */
    @BindView(R.id.viewanim_studenthist)
    ViewAnimator viewanim_studenthist;
    @BindView(R.id.sgStudentHistory)
    SegmentedGroup sgStudentHistory;
    @BindView(R.id.recyclerView_incidenthist)
    SuperRecyclerView recyclerView_incidenthist;
    @BindView(R.id.txt_no_data_available_hist)
    TextView txt_no_data_available_hist;
    @BindView(R.id.layout_medical_history_info)
    LinearLayout layout_medical_history_info;
    @BindView(R.id.linear_area)
    LinearLayout linearArea;
    @BindView(R.id.linear_class)
    RelativeLayout linearClass;
    @BindView(R.id.linear_grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.time_img)
    ImageView timeImg;
    @BindView(R.id.linear_Time)
    RelativeLayout linearTime;
    /**
     * Incident date, shown here and sent as dateOfIncident. setDate writes yyyy-MM-dd into it, and
     * while it still reads the select-date label the Assign validation rejects the form.
     */
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    /**
     * The label doubles as the mode flag: when it reads the update string, Assign sends an update
     * instead of a new record.
     */
    @BindView(R.id.btn_Assign)
    Button btnAssign;
    /**
     * Shows the students confirmed with Done in the picker dialog. Its adapter's visible students
     * are used to pre-tick the dialog when it is reopened.
     */
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.schedule_inner_viewAnimator)
    ViewAnimator scheduleInnerViewAnimator;
    @BindView(R.id.sgIncidents)
    SegmentedGroup sgIncidents;
    @BindView(R.id.duration_img)
    ImageView durationImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.rb_create_incident)
    RadioButton rb_create_incident;
    @BindView(R.id.rb_past_incident)
    RadioButton rb_past_incident;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    /**
     * Edit row, made visible once a student has been confirmed, so the picker dialog can be
     * reopened through img_edit.
     */
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.img_edit)
    ImageView imgEdit;

    @BindView(R.id.et_incident_desc)
    EditText et_incident_desc;
    @BindView(R.id.et_incident_subject)
    EditText et_incident_subject;
    /**
     * IDs reported by the selection listener; Assign refuses to submit while this list is empty.
     */
    List<String> studentIdList = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Dropdown contents, rebuilt from teacherBeans each time a dropdown opens. The position of a
     * tapped item is read back from these lists.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> durationList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    private Call<GradeListResponse> call;
    /**
     * Grades for the school year, each with its class list, sorted by Utility.sortGrades. It stays
     * null until the grade request succeeds, and until then the grade and class dropdowns do
     * nothing when tapped.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Credential of the signed-in staff member, read in onCreateView. It supplies the school ID,
     * the school year and the staff details written into each incident.
     */
    private CredentialBean entity;
    /**
     * Resolved by name from teacherBeans when a class is picked. Both IDs go into the student-list
     * request and into the student profile of the incident.
     */
    private String gradeId;
    private String classId;
    private ProgressDialog progressDialog;
    private ListPopupWindow listPopupWindow;
    private StudentListAdapter studentListAdapter;
    private List<StudentAcademicBean> studentListBeans;
    /**
     * Calendar month kept 1-based, as set in onActivityCreated and onMonthChanged.
     */
    private int month, year;
    private boolean isActionButtonsVisible;
    /**
     * incidentTime holds the validated pick from setTime as zero-padded HH:mm:ss and is sent only
     * when non-empty. selectedDate mirrors the last date written by setDate or by a calendar day
     * click.
     */
    private String selectedDate, incidentTime;
    private Call<AppointmentByIdResponse> appointmentByIdcall;
    private Call<AddEventModel> AddEventCall;
    private Call<AddEventModel> updateEventCall;
    /**
     * ID of the first student confirmed in the picker dialog. It keys both the profile request and
     * the per-student incident history.
     */
    private String studentId;
    /**
     * Its items become the incident's attachments when the bean is built. It is replaced with a
     * fresh adapter after every attachment pick.
     */
    private IncidentFilesAdapter filesAdapter;
    /**
     * Files gathered across camera and gallery picks. Each pick appends to it, and only
     * clearSelections empties it.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private Call<CommonResponse> commonCall;
    private Call<AppointmentConfirmResponse> cancelCall;
    private List<AppointmentModel> results;
    private AppointmentModel appointmentByIdModel;
    private String appoId;
    private StudentListDialogAdapter studentListDialogAdapter;
    private String picUri;
    private Call<StudentListModel> studentListCall;
    private Call<GetIncidentsResponse> recordCall;
    private Call<GetIncidentListResponse> getIncidentsCall;

    IncidentHistoryAdapter historyAdapter;
    IncidentHistoryAdapter studenthistoryAdapter;
    private Call<GetSchoolInfoResponse> Schoolcall;
    private SchoolInfoBean schoolInfoBeanresult;
    String schoolStarttime;
    String schoolEndtime;
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    /**
     * Profile of the chosen student, null until getStudentInfo succeeds. The details tab, the
     * medical tab and the incident payload all read from it.
     */
    private StudentCompleteDetailsBean studentInfobean;
    private Call<MultipleImageUpload> attachMentCall;
    private Call<GetAppointmentResponse> allCall;
    private String currentTime;
    private String serverTime;
    private String endTime;
    private String time;
    /**
     * Student picker dialog, kept so that its student-list callback can dismiss it on an HTTP
     * error.
     */
    private AlertDialog alertDialog;

    /**
     * Latest school-wide list. setHistoryAdapter sorts it in place and may write default times
     * into its beans.
     */
    private List<IncidentBean> getIncidentsResult   = new ArrayList<>();
    private List<IncidentBean> getStudentIncidentsResult   = new ArrayList<>();
    /**
     * Incident returned by the last successful save. An update copies its ID and creator fields,
     * and without it no update is sent.
     */
    public IncidentBean selectedIncidentBean;
    private StudentMedHistoryIncidentAdapter studentMedHistoryAdapter;

    private Handler mSendMessagehandler = new Handler();

    Runnable runnable =  new Runnable() {
        @Override
        public void run() {

        }
    };


    private File output = null;
    /**
     * Rows for the medical tab, cleared and refilled by initMedHisAdapter from allergies and other
     * conditions.
     */
    public List<StudentMedHistory> studentMedHistoryList = new ArrayList<>();

    String firstDate,lastDate;

    /**
     * Binds the layout's views with ButterKnife and reads the admin credential. onActivityCreated
     * issues requests that use entity, so entity must be set here first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_incident, container, false);
        unbinder = ButterKnife.bind(this, view);
        entity = SmartSchoolApp.getInstance().getAdmin();
        return view;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts the student-history pane on the blank child 3, since no student is chosen yet.
        viewanim_studenthist.setDisplayedChild(3);
        ((HomeActivity)getActivity()).setSubTitle(getString(R.string.incidents));
        ((HomeActivity)getActivity()).setOnReloadListener(this);
        // Both lists need a layout manager before an adapter is attached, or RecyclerView draws
        // nothing.
        rvAttachments.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStudents.setLayoutManager(new LinearLayoutManager(getActivity()));

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding one gives the human month: March reads as 2 and
        // is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        try{

            Calendar firstday = Calendar.getInstance();
            firstday.set(Calendar.MONTH, Calendar.APRIL);
            firstday.set(Calendar.DAY_OF_MONTH, 1);
            firstday.set(Calendar.YEAR, 2018);

            //Date Format
            String FirstDATE = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

            Date firstDay = new SimpleDateFormat("yyyy-MM-dd").parse(FirstDATE);

            Calendar cal = Calendar.getInstance();
            cal.setTime(firstDay);
            cal.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

            //Date Format
            String LastDATE = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            System.out.println("FirstDATE = " + FirstDATE + ", LastDATE = " + LastDATE);

        }catch (Exception e){
            e.printStackTrace();
        }

        // Tab switching for the student-history pane. Each branch picks a ViewAnimator child and
        // reloads that tab's data.
        sgStudentHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_med_hist) {
                    // The medical list is rebuilt from studentInfobean on every switch to this
                    // tab, so it reflects the latest profile.
                    initMedHisAdapter();
                    viewanim_studenthist.setDisplayedChild(2);
                }
                else  if (checkedId == R.id.rb_incident_hist){
                    viewanim_studenthist.setDisplayedChild(1);

                    // Without a chosen student no request is made. An empty adapter is attached
                    // and the list's empty view is given the no-data text.
                    if (studentId!=null) {
                        getAllStudentIncidents(getActivity());
                    }else {
                        studenthistoryAdapter = new IncidentHistoryAdapter(getActivity());
                        recyclerView_incidenthist.setAdapter(studenthistoryAdapter);

                        ((TextView) recyclerView_incidenthist.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                    }

                }else if (checkedId == R.id.rb_student_details_hist) {
                    viewanim_studenthist.setDisplayedChild(0);
                    // Details are filled only once the profile has arrived. getStudentInfo fills
                    // them directly when this tab is already checked.
                    if (studentInfobean != null) {
                        setPrimaryContactView();
                    }
                }
            }
        });
        sgIncidents.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_create_incident) {
                    viewAnimator.setDisplayedChild(1);
                } else   if (checkedId == R.id.rb_past_incident) {
                    // The past list is fetched again each time this tab is selected, and onResume
                    // repeats the fetch while it stays selected.
                    getAllIncidents(getActivity());
                    viewAnimator.setDisplayedChild(2);
                }
            }
        });

        // Both requests run in parallel and may finish in any order. setTime applies no range
        // until the school-info response has set the timings.
        getTeacherClassSchedule();
        getSchoolInfo();
        // The date field starts on the current date when Utility provides one, so the date check
        // at submit passes without opening the picker.
        if (Utility.getshortCurrentDate() != null) {
            txt_date.setText(Utility.getshortCurrentDate());
        }

    }
    /**
     * Loads the school year's grades with their classes. The sorted result in teacherBeans feeds
     * both dropdowns and the name-to-ID lookups.
     */
    private void getTeacherClassSchedule() {
        call = SmartSchoolApp.getInstance().getApi().getGradeList(entity.getSchoolId(), entity.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {


                        // A false status is reported with the server's message and leaves
                        // teacherBeans unchanged.
                        if (response.body().isStatus()) {

                            teacherBeans = Utility.sortGrades(response.body().getResult());

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // The form pane is shown for a true or a false status alike, so the user
                        // does not stay on the loader.
                        viewAnimator.setDisplayedChild(1);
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
                // Calls cancelled in onDestroy also end here, and this check keeps them from
                // showing the offline toast.
                if (!call.isCanceled()) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    viewAnimator.setDisplayedChild(1);
                }
            }
        });
    }
    /**
     * Stores the month and year reported by the calendar view.
     */
    @Override
    public void onMonthChanged(int month, int year) {
        this.month = month;
        this.year = year;
    }
    /**
     * Single handler for every clickable view on the form, dispatching on the view ID.
     */
    @OnClick({R.id.linear_date, R.id.btn_Assign, R.id.linear_Time, R.id.btn_Cancel, R.id.linear_grade, R.id.linear_class,
            R.id.iv_camera_AttachFile, R.id.img_edit, R.id.iv_SpeechToText_broad, R.id.img_attachment})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_Cancel:
                clearSelections();
                break;
            case R.id.btn_Assign:
                // Each check compares the shown text with its placeholder label, ignoring case, so
                // a field counts as unset while it still reads its label. Checks run in order and
                // only the first failing one is reported.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Utility.showSnackBar(rvStudents, getString(R.string.please_select_grade));
                } else if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Utility.showSnackBar(rvStudents, getString(R.string.please_select_class));
                } else if (txtTime.getText().toString().equalsIgnoreCase(getString(R.string.select_time_label))) {
                    Utility.showSnackBar(rvStudents, getString(R.string.please_select_time));
                } else if (txt_date.getText().toString().equalsIgnoreCase(getString(R.string.select_date_label))) {
                    Utility.showSnackBar(rvStudents, getString(R.string.select_date_label));
                } else if (et_incident_subject.getText().toString().trim().equals("")) {
                    Utility.showSnackBar(rvStudents, getString(R.string.enter_title));
                } else if (et_incident_desc.getText().toString().trim().equals("")) {
                    Utility.showSnackBar(rvStudents, getString(R.string.please_enter_desc));
                } else if (studentIdList.size() == 0) {
                    Utility.showSnackBar(rvStudents, getString(R.string.select_student));
                } else {

                    // Clears Utility's shared progress dialog reference before showing a new one
                    // for this submit.
                    Utility.pd = null;
                    Utility.showProgress(getActivity(),getString(R.string.processing));
                    // Blocks double submits until a response arrives; every recordIncident
                    // callback path makes the button clickable again.
                    btnAssign.setClickable(false);


                    // The label decides the action: the update label sends
                    // setStudentIncidentBean("update") to updateIncident, and any other label
                    // creates a new record.
                    if (btnAssign.getText().toString().equalsIgnoreCase(getString(R.string.update))) {
                        updateIncident(setStudentIncidentBean("update"));
                    } else {
                        recordIncident(setStudentIncidentBean("save"));
                    }
                }
                break;
            case R.id.linear_Time:
                setTime();
                break;
            case R.id.linear_date:
                setDate(txt_date);
                break;
            case R.id.linear_grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.iv_camera_AttachFile:
                // From Android 6.0 the camera permission is checked at run time. When it is
                // denied, this tap only requests it and the camera opens on a later tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        Intent intent = new Intent(getActivity(), MyFileCameraActivity.class);
                        // The CAMERA_FILE extra puts MyFileCameraActivity into camera mode, and
                        // its chosen files come back under CONTENT_REQUEST.
                        intent.putExtra("CAMERA_FILE", "CAM_IMAGE");
                        startActivityForResult(intent, CONTENT_REQUEST);

                    }
                } else {
                    Intent intent = new Intent(getActivity(), MyFileCameraActivity.class);
                    intent.putExtra("CAMERA_FILE", "CAM_IMAGE");
                    startActivityForResult(intent, CONTENT_REQUEST);
                }
                break;
            case R.id.img_edit:

                getStudentListDialog();
                break;
            case R.id.iv_SpeechToText_broad:
                promptSpeechInput();
                break;
            case R.id.img_attachment:
                Intent intent = new Intent(getActivity(), MyFileCameraActivity.class);
                // The GALLERY_FILE extra selects gallery mode; the files return through
                // onActivityResult under App_Constants.FILE_SELECT.
                intent.putExtra("GALLERY_FILE", "GALLERY_IMAGE");
                startActivityForResult(intent, App_Constants.FILE_SELECT);
                break;


        }
    }

    /**
     * Fetches the school record to learn its timings, which setTime uses as the allowed range.
     * Failures leave the timings null.
     */
    private void getSchoolInfo() {
        Schoolcall = SmartSchoolApp.getInstance().getApi().getSchoolInfoById(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        Schoolcall.enqueue(new Callback<GetSchoolInfoResponse>() {
            @Override
            public void onResponse(Call<GetSchoolInfoResponse> call, Response<GetSchoolInfoResponse> response) {
                // Hides any progress dialog Utility is showing, before the body is inspected.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Only a true status stores the school record and its timings.
                        if (response.body().isStatus()) {
                            schoolInfoBeanresult = response.body().getResult();
                            getschooltimings(schoolInfoBeanresult);
                        }
                    }else {
                        APIError error = APIError.parseError(response, getActivity(), "api_get_school_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolInfoResponse> call, Throwable t) {
                call.isCanceled();
            }
        });
    }

    /**
     * Without a school timing both values stay null, and setTime then accepts any time.
     */
    private void getschooltimings(SchoolInfoBean schoolInfoBeanresult) {
        if(schoolInfoBeanresult.getSchoolTiming()!=null){
            schoolStarttime = schoolInfoBeanresult.getSchoolTiming().getStartTime();
            schoolEndtime = schoolInfoBeanresult.getSchoolTiming().getEndTime();
        }
    }

    /**
     * Builds the incident payload from the form and the loaded profile. "save" stamps the current
     * staff email and time as creator. Any other action copies the creator fields and ID from
     * selectedIncidentBean and stamps the updater, returning null when there is no such bean.
     * Exceptions are printed and the partly filled bean is still returned.
     */
    public IncidentBean setStudentIncidentBean(String action) {
        IncidentBean bean = new IncidentBean();
        IncidentBean.StudentProfileBean studentInfo = new IncidentBean.StudentProfileBean();
        try{
            // Without a loaded profile the profile bean stays empty but is still added, so every
            // payload carries exactly one student entry.
            if (studentInfobean != null) {
                if (studentInfobean.getAllergies() != null && studentInfobean.getAllergies().size() > 0) {
                    studentInfo.setAllergies(studentInfobean.getAllergies());
                }
                if (studentInfobean.getOtherMedicalConditions() != null && studentInfobean.getOtherMedicalConditions().size() > 0) {
                    studentInfo.setOtherMedicalConditions(studentInfobean.getOtherMedicalConditions());
                }
                // Grade and class come from the form's selection, not from the profile, and are
                // set only when a profile is loaded.
                if (classId != null)
                    studentInfo.setClassId(classId);
                if (gradeId != null)
                    studentInfo.setGradeId(gradeId);

                if (studentInfobean.getDob() != null) {
                    studentInfo.setDob(studentInfobean.getDob());
                }
                if (studentInfobean.getFirstName() != null) {
                    studentInfo.setFirstName(studentInfobean.getFirstName());
                }
                if (studentInfobean.getLastName() != null) {

                    studentInfo.setLastName(studentInfobean.getLastName());
                }
                if(studentInfobean.getPrimaryContact()!=null && !studentInfobean.getPrimaryContact().isEmpty()){
                    // The primary contact is sent in upper case, so "mother" becomes "MOTHER".
                    studentInfo.setPrimaryContact(studentInfobean.getPrimaryContact().toUpperCase());
                }
                // The contact bean is never null, because setPrimaryContactBean falls back to an
                // empty ParentDetailsBean.
                studentInfo.setPrimaryContactInfo(setPrimaryContactBean());
                if (studentInfobean.getProfilePic() != null)
                    studentInfo.setProfilePic(studentInfobean.getProfilePic());

                if (studentInfobean.getPhysicianDetails() != null)
                    studentInfo.setPhysicianDetails(studentInfobean.getPhysicianDetails());

                if(studentInfobean.getStudentId()!=null)
                    studentInfo.setStudentId(studentInfobean.getStudentId());
            }
            List<IncidentBean.StudentProfileBean> list = new ArrayList<>();
            list.add(studentInfo);
            bean.setStudents(list);

            // Attachments come from the adapter currently shown, so a pick made after
            // clearSelections but before submit is included.
            if (filesAdapter != null)
                bean.setAttachments(filesAdapter.getItem());

            if(action.equalsIgnoreCase("save")){

                bean.setCreatedBy(entity.getEmailId());
                bean.setCreatedOn(Utility.getCurrentDate());

            }else {
                if(selectedIncidentBean!=null){
                    bean.setCreatedBy(selectedIncidentBean.getCreatedBy());
                    bean.setCreatedOn(selectedIncidentBean.getCreatedOn());

                    bean.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                    bean.setUpdatedOn(Utility.getCurrentDate());
                    bean.setId(selectedIncidentBean.getId());
                }else {
                    return null;
                }

            }
            // The date is whatever txt_date shows; validation has already rejected the placeholder
            // label.
            if (txt_date != null && !txt_date.getText().toString().isEmpty())
                bean.setDateOfIncident(txt_date.getText().toString());

            if (incidentTime != null && !incidentTime.isEmpty())
                bean.setTimeOfIncident(incidentTime);

            // Title and description are trimmed, matching the trim used in the empty checks.
            bean.setDetailsOfIncident(et_incident_desc.getText().toString().trim());
            bean.setTitle(et_incident_subject.getText().toString().trim());
            bean.setSchoolId(entity.getSchoolId());
            bean.setSchoolYear(entity.getSchoolYear());
            bean.setStaffFirstName(entity.getFirstName());
            bean.setStaffLastName(entity.getLastName());
            bean.setStaffProfilePic(entity.getProfilePic());
            bean.setStaffId(entity.getStaffId());
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Picks the contact that matches the profile's primary-contact word, ignoring case: MOTHER
     * maps to parent2, FATHER to parent1 and GUARDIAN to guardian. With no word set, parent1 is
     * used if it has a first name, otherwise parent2 if it has one. Any other word, an absent bean
     * or an exception leaves the new empty bean as the result.
     */
    public ParentDetailsBean setPrimaryContactBean() {
        ParentDetailsBean bean = new ParentDetailsBean();
        try{
            if(studentInfobean!=null){

                if(studentInfobean.getPrimaryContact()!=null && !studentInfobean.getPrimaryContact().isEmpty()){

                    if(studentInfobean.getPrimaryContact().equalsIgnoreCase("MOTHER".toUpperCase().toUpperCase())){
                        if(studentInfobean.getParent2()!=null){
                            bean = studentInfobean.getParent2();
                        }
                    }else if(studentInfobean.getPrimaryContact().equalsIgnoreCase("FATHER".toUpperCase())){
                        if(studentInfobean.getParent1()!=null){
                            bean = studentInfobean.getParent1();
                        }
                    }else if(studentInfobean.getPrimaryContact().equalsIgnoreCase("GUARDIAN".toUpperCase())){
                        if(studentInfobean.getGuardian()!=null){
                            bean = studentInfobean.getGuardian();
                        }
                    }
                }else {
                    if(studentInfobean.getParent1()!=null){
                        if(studentInfobean.getParent1().getFirstName()!=null && !studentInfobean.getParent1().getFirstName().isEmpty()){
                            bean = studentInfobean.getParent1();
                        }else  if(studentInfobean.getParent2().getFirstName()!=null && !studentInfobean.getParent2().getFirstName().isEmpty()){
                            bean = studentInfobean.getParent2();
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Opens a time picker preset to the current time in 12-hour view. A pick is accepted only when
     * it lies strictly between the school start and end times.
     */
    @SuppressLint("SimpleDateFormat")
    public void setTime() {


        Calendar mCalendar = Calendar.getInstance();
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePick, int selectedHour, int selectedMin) {

                try {

                    // Picker values are not zero-padded, so 9 h 5 min gives "9:5:00". Joda's
                    // numeric parsing accepts the short fields, and print then gives "09:05:00".
                    String unpaddedTime = selectedHour + ":" + selectedMin + ":" + "00";

                    if(unpaddedTime!=null && !unpaddedTime.isEmpty()){
                        DateTimeFormatter parser = DateTimeFormat.forPattern("HH:mm:ss");
                        LocalTime localTime = parser.parseLocalTime(unpaddedTime);

                        String pickedTime = parser.print(localTime);

                        // the chosen time must lie within the school timings
                        try {
                            // SimpleDateFormat.parse(String) reads only what the "HH:mm" pattern
                            // needs, so the seconds in pickedTime are ignored. School times must
                            // also be "HH:mm". Until getSchoolInfo fills them they are null, and
                            // then no range applies and any time is accepted.
                            Date date = new SimpleDateFormat("HH:mm").parse(pickedTime);
                            Date date1 = schoolStarttime == null ? null : new SimpleDateFormat("HH:mm").parse(schoolStarttime);
                            Date date2 = schoolEndtime == null ? null : new SimpleDateFormat("HH:mm").parse(schoolEndtime);
                            // Both bounds are exclusive: with a start of 08:00, picking 08:00 is
                            // not after the start and is rejected with the toast.
                            if (date1 == null || date2 == null || (date.after(date1) && date.before(date2))) {
                                incidentTime = pickedTime;
                                txtTime.setText(incidentTime);
                            } else {
                                Toast.makeText(getActivity(), "Invalid Time! Please select time in between  " + schoolStarttime + " to " + schoolEndtime, Toast.LENGTH_LONG).show();

                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, hour, minute, false);
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();
    }

    /**
     * Shows a modal popup under the anchor, listing either the distinct grade names or the
     * distinct section names of the grade shown in txtGrade. Nothing appears while teacherBeans is
     * unloaded or empty.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchorView, final String which) {

        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {

                gradeList.clear();
                gradeIdList.clear();
                for (GradeBean bean : teacherBeans) {

                    // Grade names are kept distinct, so several beans that share a name produce
                    // one entry.
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());

                    }
                    gradeIdList.add(bean.getGradeId());
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                classList.clear();
                classIdList.clear();
                // Only beans whose name equals the displayed grade contribute sections. While the
                // grade label is still the placeholder no bean matches and the list is empty.
                for (GradeBean bean : teacherBeans)

                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {

                            for (int i = 0; i < bean.getClassList().size(); i++) {
                                // Section names are deduplicated across all matching beans, and a
                                // section ID is recorded only with the first occurrence of its
                                // name.
                                if (!classList.contains(bean.getClassList().get(i).getSectionName())) {
                                    classList.add(bean.getClassList().get(i).getSectionName());
                                    classIdList.add(bean.getClassList().get(i).getSectionId());
                                }

                            }
                        }
                    }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));
            }
            listPopupWindow.setAnchorView(anchorView);

            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        // Picking a grade resets the class label, so Assign demands a class again
                        // for the new grade.
                        txtClass.setText(getString(R.string.select_class_label));
                        gradeId=SmartSchoolApp.getInstance().getGradeId(teacherBeans,txtGrade.getText().toString());

                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(position));

                        // Both IDs are resolved again by name from teacherBeans. An empty result
                        // leads to a toast instead of opening the student dialog.
                        gradeId=SmartSchoolApp.getInstance().getGradeId(teacherBeans,txtGrade.getText().toString());

                        classId=SmartSchoolApp.getInstance().getClassId(teacherBeans,txtGrade.getText().toString(),txtClass.getText().toString());

                        if(gradeId.isEmpty()){
                            Toast.makeText(getActivity(),getString(R.string.please_select_grade),Toast.LENGTH_SHORT).show();
                        }else if(classId.isEmpty()){
                            Toast.makeText(getActivity(),getString(R.string.please_select_class),Toast.LENGTH_SHORT).show();
                        }else {
                            // A complete grade and class selection opens the student picker right
                            // away.
                            getStudentListDialog();
                        }
                    }
                    // The popup closes after any pick, including one that ends in a toast.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();

        }

    }

    public IncidentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();

        if (rb_past_incident.isChecked()) {
            getAllIncidents(getActivity());
        }
    }

    /**
     * Shows a non-cancellable picker of the current grade and class's students in single-choice
     * mode. The list is requested in onShow, so the request starts only when the dialog appears
     * and uses gradeId and classId as they stand then. Done copies the ticked students to
     * rvStudents and loads the first one's profile.
     */
    private void getStudentListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);

        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimator);

        TextView txtNoData = (TextView) view.findViewById(R.id.txt_no_data);


        // Seven columns in landscape and four in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        } else {
            recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }

        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A new adapter replaces the previous one, so the main list shows only the latest
                // confirmation.
                studentListAdapter = new StudentListAdapter(getActivity());
                rvStudents.setAdapter(studentListAdapter);

                if (studentListDialogAdapter != null) {

                    rlEdit.setVisibility(View.VISIBLE);

                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());

                    // Only the first selected student's ID is kept and its profile fetched. With
                    // nothing ticked, the previous studentId and profile stay.
                    if(studentListDialogAdapter.getSelectedStudent().size()>0){
                        studentId = studentListDialogAdapter.getSelectedStudent().get(0).getStudentId();
                        getStudentInfo(studentId);
                    }

                }


            }

        });
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing leaves the earlier choice in rvStudents untouched.
                dialog.dismiss();
            }
        });


        alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {


                studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {

                                    // A fresh dialog adapter is made for each response and reports
                                    // selections to onStudentSelected.
                                    studentListDialogAdapter = new StudentListDialogAdapter(getActivity());
                                    recyclerview.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setSingleChoiceMode(true);
                                    studentListDialogAdapter.setOnStudentSelectedListener(IncidentFragment.this);
                                    studentListBeans = response.body().getResult();
                                    // An empty result or a false status shows the no-data text or
                                    // the server message in the dialog instead of a list.
                                    if (studentListBeans != null && studentListBeans.size() > 0) {
                                        // Students already shown in rvStudents are pre-ticked by
                                        // matching student IDs, so reopening the dialog keeps the
                                        // previous choice.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {
                                            for (StudentAcademicBean bean : studentListBeans) {
                                                for (StudentAcademicBean bean2 : studentListAdapter.getVisibleStudent()) {
                                                    if (bean.getStudentId().equals(bean2.getStudentId())) {
                                                        bean.setSelected(true);
                                                    }
                                                }
                                            }
                                            studentListDialogAdapter.addItem(studentListBeans);

                                        } else {
                                            studentListDialogAdapter.addItem(response.body().getResult());
                                        }

                                        // Inside the dialog, child 1 shows the list and child 2
                                        // the message text.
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
                                APIError error = APIError.parseError(response, getActivity(), "student_list");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                                // An HTTP error also closes the dialog after its message has been
                                // set.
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
                        // A cancelled call, as in onDestroy, leaves the dialog as it is.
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
        DisplayMetrics mdisp = getResources().getDisplayMetrics();
        // The dialog width is 90 % of the screen, so a screen 1080 px wide gives 972 px.
        int mdispWidth = (int) (mdisp.widthPixels * 0.9);

        if (alertDialog != null)
            if (alertDialog.getWindow() != null) alertDialog.getWindow().setLayout(mdispWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Replaces the selected IDs with the adapter's full current list, and only while the fragment
     * is visible. Assign requires at least one ID.
     */
    @Override
    public void onStudentSelected(boolean isSelected, List<String> getIds) {
        if (isVisible()) {
            studentIdList.clear();
            studentIdList.addAll(getIds);
        }
    }


    private boolean checkTimeForUpcoming(String arg2, String endTime) {

        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
            LocalTime t1 = formatter.parseLocalTime(arg2);
            LocalTime t2 = formatter.parseLocalTime(endTime);

            return t1.isAfter(t2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calendar day taps only record the chosen date as a padded string.
     */
    @Override
    public void onDayClick(int dayOfMonth, int month, int year) {
        setEventsForDayAdapter(dayOfMonth, month, year);
    }

    /**
     * Builds selectedDate as yyyy-MM-dd by zero-padding a month or day below 10: month 3 and day 5
     * give "-03-05", and month 11 and day 20 give "-11-20". The month is expected to be 1-based.
     */
    private void setEventsForDayAdapter(int dayOfMonth, int month, int year) {
        StringBuilder sb_month = new StringBuilder();
        if (month < 10) {
            sb_month.append("0");
            sb_month.append(month);
        } else {
            sb_month.append(month);
        }

        StringBuilder sb_day = new StringBuilder();
        if (dayOfMonth < 10) {
            sb_day.append("0");
            sb_day.append(dayOfMonth);
        } else {
            sb_day.append(dayOfMonth);
        }

        selectedDate = year + "-" + sb_month.toString() + "-" + sb_day.toString();

        Log.d("SELECTED DATE : ", "" + selectedDate);
        Calendar simpleCalendar = Calendar.getInstance();
        simpleCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        simpleCalendar.set(Calendar.MONTH, month - 1);
        simpleCalendar.set(Calendar.YEAR, year);
        simpleCalendar.set(Calendar.HOUR_OF_DAY, 0);
        simpleCalendar.set(Calendar.MINUTE, 0);
        simpleCalendar.set(Calendar.SECOND, 0);

    }

    @Override
    public void getEventList(List<AppointmentModel> eventList, int month, int year, int day) {

    }

    @Override
    public void getClassEvents(List<SchoolChannelInfoBean> eventList, int month, int year, int day) {

    }

    @Override
    public void getSchoolEvents(List<SchoolChannelInfoBean> eventList, int month, int year, int day) {

    }

    @Override
    public void onReload(String id) {
        if (isVisible()) {
            switch (id) {
                case "add_event":

                    break;
                case "update_event":


                    break;

            }
        }
    }

    private void setValues(AppointmentModel bean) {
        rlEdit.setVisibility(View.GONE);

        txtTime.setText(bean.getAppointmentStartTime().split("-")[0].trim());

        txtGrade.setText(SmartSchoolApp.getInstance().getGradeName(teacherBeans, bean.getGradeId()));
        txtClass.setText(SmartSchoolApp.getInstance().getClassName(teacherBeans, bean.getGradeId(), bean.getClassId()));

        et_incident_subject.setText(bean.getAppointmentTitle());
        btnAssign.setText(getString(R.string.update));

        classId = bean.getClassId();
        gradeId = bean.getGradeId();
        linearGrade.setAlpha(0.5f);
        linearGrade.setEnabled(false);
        linearClass.setAlpha(0.5f);
        linearClass.setEnabled(false);
        linearTime.setAlpha(0.5f);
        linearTime.setEnabled(false);

        org.joda.time.Minutes minutes = Minutes.minutesBetween(DateTime.parse(bean.getAppointmentStartTime().split("-")[0].trim(), DateTimeFormat.forPattern("hh:mm a")),
                DateTime.parse(bean.getAppointmentStartTime().split("-")[1].trim(), DateTimeFormat.forPattern("hh:mm a")));
        System.out.println(minutes.getMinutes());
        endTime = bean.getAppointmentStartTime().split("-")[1].trim();
        txt_date.setText(minutes.getMinutes() + " minutes");

        getStudentList();
    }

    private void getStudentList() {
        studentListCall = SmartSchoolApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentListAdapter = new StudentListAdapter(getActivity());
                            rvStudents.setAdapter(studentListAdapter);
                            studentListAdapter.setOnStudentSelectedListener(IncidentFragment.this);
                            final List<StudentAcademicBean> studentListBeans = response.body().getResult();
                            final ArrayList<StudentAcademicBean> strudentListBeans1 = new ArrayList<>();
                            if (studentListBeans != null && studentListBeans.size() > 0) {
                                if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {
                                    for (StudentAcademicBean bean : studentListBeans) {
                                        for (StudentAcademicBean bean2 : studentListAdapter.getVisibleStudent()) {
                                            if (bean.getStudentId().equals(bean2.getStudentId())) {
                                                bean.setSelected(true);
                                            }
                                        }
                                    }
                                    studentListDialogAdapter.addItem(studentListBeans);
                                } else {

                                    studentListDialogAdapter.addItem(response.body().getResult());
                                }
                                studentListAdapter.addItem(strudentListBeans1);
                                linearArea.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(getActivity(), "" + getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "student_list");
                        Toast.makeText(getActivity(), "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "" + getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                scheduleInnerViewAnimator.setDisplayedChild(0);
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    scheduleInnerViewAnimator.setDisplayedChild(0);
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens a date picker preset to today and writes the pick, as yyyy-MM-dd, to the given view
     * and to selectedDate. The maximum date is one second before now, so today stays selectable
     * and future days are blocked.
     */
    private void setDate(final TextView txtDate) {
        final Calendar mCalender = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                mCalender.set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so it is set directly; formatting
                // turns index 2 into "03".
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps ASCII digits whatever the device locale, so the string matches
                // the yyyy-MM-dd that the history screens parse.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txtDate.setText(sdf.format(mCalender.getTime()));
                selectedDate = sdf.format(mCalender.getTime());
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, mCalender
                .get(Calendar.YEAR), mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void cameraIntent() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        output = new File(path, Utility.getCurrentDate() + ".jpeg");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * Returns the form to create mode. It empties the dropdown lists, attachments, text fields and
     * selected students, restores the placeholder labels and the create label, and re-enables the
     * grade, class and time rows. studentId and studentInfobean keep their values until another
     * student is confirmed.
     */
    private void clearSelections() {

        classList.clear();
        gradeList.clear();
        timeList.clear();
        subjectList.clear();
        durationList.clear();
        selectedFiles.clear();
        // When an attachment adapter exists, a new one is attached that holds the now-empty file
        // list.
        if (filesAdapter != null) {
            filesAdapter.clearAll();
            filesAdapter = new IncidentFilesAdapter(getActivity());
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        }
        et_incident_subject.getText().clear();
        et_incident_desc.getText().clear();
        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));
        txtClass.setText(getString(R.string.select_class_label));
        // The date returns to its label, so the next submit needs a date picked through setDate.
        txt_date.setText(getString(R.string.select_date_label));
        // With no adapter set, the next picker dialog pre-ticks nobody.
        studentListAdapter = null;
        studentIdList.clear();
        viewanim_studenthist.setDisplayedChild(3);
        rvStudents.setAdapter(new StudentListAdapter(getActivity()));

        btnAssign.setText(getString(R.string.create));
        rlEdit.setVisibility(View.GONE);
        linearGrade.setAlpha(1f);
        linearGrade.setEnabled(true);
        linearClass.setAlpha(1f);
        linearClass.setEnabled(true);
        linearTime.setAlpha(1f);
        linearTime.setEnabled(true);
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("all_appointment_list", (Serializable) results);
    }

    /**
     * Cancels appointment and event calls that may still be running when the fragment stops.
     */
    @Override
    public void onStop() {
        if (allCall != null) allCall.cancel();
        if (updateEventCall != null) updateEventCall.cancel();
        if (AddEventCall != null) AddEventCall.cancel();
        if (cancelCall != null) cancelCall.cancel();
        if (appointmentByIdcall != null) appointmentByIdcall.cancel();
        super.onStop();
    }

    /**
     * Cancels the save, grade-list and student-list calls. Their onFailure handlers check
     * isCanceled and skip the offline toast.
     */
    @Override
    public void onDestroy() {
        if (recordCall != null) recordCall.cancel();
        if (call != null) call.cancel();
        if (studentListCall != null) studentListCall.cancel();
        super.onDestroy();
    }

    /**
     * Launches the system recognizer for free-form speech in the device's default language. With
     * no recognizer installed, the launch throws ActivityNotFoundException and a toast is shown
     * instead.
     */
    private void promptSpeechInput() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(getActivity(), getString(R.string.speech_not_supported));
        }
    }

    /**
     * Routes results from the recognizer and from the file picker; only RESULT_OK results change
     * anything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case App_Constants.REQ_CODE_SPEECH_INPUT: {
                if (resultCode == Activity.RESULT_OK && null != data) {


                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Dictated text goes to the subject when it has focus, otherwise to the
                    // description. It is appended after a space, so "Fell" plus "on stairs"
                    // becomes "Fell on stairs", and the cursor moves to the end.
                    if (et_incident_subject.hasFocus()) {
                        String getIntro = et_incident_subject.getText().toString();
                        if (getIntro.isEmpty())
                            et_incident_subject.setText(result.get(0));
                        else
                            et_incident_subject.setText(getIntro + " " + result.get(0));

                        et_incident_subject.setSelection(et_incident_subject.getText().toString().length());
                    } else {
                        String getIntro = et_incident_desc.getText().toString();
                        if (getIntro.isEmpty())
                            et_incident_desc.setText(result.get(0));
                        else
                            et_incident_desc.setText(getIntro + " " + result.get(0));

                        et_incident_desc.setSelection(et_incident_desc.getText().toString().length());
                    }
                }
                break;
            }
            case 285: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String response = data.getStringExtra("api");
                    }
                }
                break;
            }
            case App_Constants.FILE_SELECT:{
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns a serialized list under "upload". New files are appended
                    // to selectedFiles, and a fresh adapter shows the whole accumulated list.
                    selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
                    llAttachments.setVisibility(View.VISIBLE);
                    rvAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                    filesAdapter = new IncidentFilesAdapter(getActivity());
                    rvAttachments.setAdapter(filesAdapter);
                    filesAdapter.addItem(selectedFiles);

                }
                break;
            }
            case CONTENT_REQUEST:{
                if (resultCode == Activity.RESULT_OK) {

                    // Camera results arrive in the same "upload" form and are handled the same way
                    // as gallery picks.
                    selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
                    llAttachments.setVisibility(View.VISIBLE);
                    rvAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                    filesAdapter = new IncidentFilesAdapter(getActivity());
                    rvAttachments.setAdapter(filesAdapter);
                    filesAdapter.addItem(selectedFiles);

                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses the bitmap to a full-quality JPEG in memory and inserts it into the MediaStore
     * image collection titled "Title". It returns the content URI parsed from the string that
     * insertImage gives back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Looks up the file path stored in the DATA column of the first row the resolver returns for
     * the URI.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    private void UploadFile(boolean isShow,String path) {

        if (isShow) Utility.showProgress(getActivity(), getString(R.string.processing));
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        SmartSchoolApp.getInstance().getApi().upload(fileToUpload, Utility.getSchoolInfo().getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {


                            if (response.body().getResult() != null) {
                                picUri = response.body().getResult().getFilePath();

                            } else {
                                Utility.hideProgress();
                                    Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Shows progress and fetches the chosen student's full profile into studentInfobean, then
     * switches the history pane to details.
     */
    private void getStudentInfo(String id) {
        Utility.showProgress(getActivity(),getString(R.string.processing));
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), id);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            studentInfobean = response.body().getResult();

                            // performClick fires the segmented group's listener, which shows child
                            // 0 and fills the views. When the tab is already checked the listener
                            // would not fire, so the same work is done directly here.
                            if (!rb_student_details_hist.isChecked()){
                                rb_student_details_hist.performClick();
                            }
                            else {
                                viewanim_studenthist.setDisplayedChild(0);
                                if (studentInfobean != null) {
                                    setPrimaryContactView();
                                }
                            }
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "get_student_info");
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                // A cancelled call returns without hiding the progress dialog.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Sends a new incident. On a true status, clearSelections resets the form for the next entry,
     * and every path re-enables Assign.
     */
    public void recordIncident(IncidentBean bean) {

        recordCall = SmartSchoolApp.getInstance().getApi().recordIncident(bean);
        recordCall.enqueue(new Callback<GetIncidentsResponse>() {
            @Override
            public void onResponse(Call<GetIncidentsResponse> call, Response<GetIncidentsResponse> response) {
                Utility.hideProgress();
                btnAssign.setClickable(true);
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        btnAssign.setClickable(true);
                        if (response.body().isStatus()) {
                            // clearSelections below sets the create label again, so the form ends
                            // in create mode.
                            btnAssign.setText(getString(R.string.update));
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().isStatus()) {
                                // The returned bean is kept rather than the sent one, so its
                                // server ID is what a later update uses.
                                selectedIncidentBean = response.body().getResult();
                                clearSelections();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        btnAssign.setClickable(true);
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    btnAssign.setClickable(true);
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetIncidentsResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    btnAssign.setClickable(true);
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends changes to an existing incident. setStudentIncidentBean returns null only when
     * selectedIncidentBean is null, so this early return also keeps a null payload from being
     * sent.
     */
    public void updateIncident(IncidentBean bean) {

        if(selectedIncidentBean==null){
            return;
        }
        Utility.showProgress(getActivity(), getString(R.string.processing));
        commonCall = SmartSchoolApp.getInstance().getApi().updateIncident(bean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Fetches every incident of the school year and passes the list to setHistoryAdapter. Error
     * responses only go through APIError.parseError.
     */
    private void getAllIncidents(Context context) {

        getIncidentsCall = SmartSchoolApp.getInstance().getApi().getAllIncidents(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        getIncidentsCall.enqueue(new Callback<GetIncidentListResponse>() {
            @Override
            public void onResponse(Call<GetIncidentListResponse> call, Response<GetIncidentListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The stored list is handed over as it is, and setHistoryAdapter sorts
                            // it in place.
                            getIncidentsResult = response.body().getResult();
                            setHistoryAdapter(getIncidentsResult);
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "get_student_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetIncidentListResponse> call, Throwable t) {
                if (!call.isCanceled()) {

                    // Hides a progress dialog if one is still showing from an earlier step.
                    Utility.hideProgress();

                }
            }
        });

    }
    /**
     * Fetches the chosen student's incidents for the school year. Any failure, empty list or error
     * response installs an empty adapter whose empty view shows the no-data text.
     */
    private void getAllStudentIncidents(Context context) {

        Utility.showProgress(context, getString(R.string.processing));
        if(studentId!=null){
            getIncidentsCall = SmartSchoolApp.getInstance().getApi().getAllStudentIncidents(entity.getSchoolId(),entity.getSchoolYear(),studentId);
            getIncidentsCall.enqueue(new Callback<GetIncidentListResponse>() {
                @Override
                public void onResponse(Call<GetIncidentListResponse> call, Response<GetIncidentListResponse> response) {
                    try {
                        Utility.hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                getStudentIncidentsResult = response.body().getResult();
                                // A non-empty list is grouped by setStudentHistoryAdapter; an
                                // empty one takes the empty-view path.
                                if(getStudentIncidentsResult.size()>0){
                                    setStudentHistoryAdapter(getStudentIncidentsResult);
                                }else {
                                    studenthistoryAdapter = new IncidentHistoryAdapter(getActivity());
                                    recyclerView_incidenthist.setAdapter(studenthistoryAdapter);
                                    ((TextView) recyclerView_incidenthist.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                                }

                            }
                        } else {
                            studenthistoryAdapter = new IncidentHistoryAdapter(getActivity());
                            recyclerView_incidenthist.setAdapter(studenthistoryAdapter);
                            ((TextView) recyclerView_incidenthist.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            APIError error = APIError.parseError(response, getActivity(), "get_student_info");
                        }
                    } catch (Exception e) {
                        studenthistoryAdapter = new IncidentHistoryAdapter(getActivity());
                        recyclerView_incidenthist.setAdapter(studenthistoryAdapter);
                        ((TextView) recyclerView_incidenthist.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                        Utility.hideProgress();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetIncidentListResponse> call, Throwable t) {
                    studenthistoryAdapter = new IncidentHistoryAdapter(getActivity());
                    recyclerView_incidenthist.setAdapter(studenthistoryAdapter);
                    ((TextView) recyclerView_incidenthist.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Only gives the student incident list a vertical layout manager; setStudentHistoryAdapter
     * sets its own before attaching data.
     */
    public void initIncidentHisAdapter() {
        recyclerView_incidenthist.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Copies the physician and emergency-contact details from studentInfobean into the details
     * tab. Null fields leave the old text in place, and any exception stops filling at that point.
     */
    public void setPrimaryContactView() {

        try{
            // Physician fields change only when the profile has physician details.
            if(studentInfobean.getPhysicianDetails()!=null){

                PhysicianDetailsBean physicianDetails = studentInfobean.getPhysicianDetails();


                if( physicianDetails.getFirstName()!=null)
                    etPciFirstName.setText( physicianDetails.getFirstName());
                if( physicianDetails.getLastName()!=null)
                    etPciLastName.setText( physicianDetails.getLastName());
                if( physicianDetails.getPhone()!=null && !physicianDetails.getPhone().isEmpty()){

                    // A phone containing ')' is split at the last ')', with the code starting two
                    // characters in. So "(+44)12345" gives code "44" for the country picker and
                    // number "12345". A code that is not a number throws and ends the method
                    // through the catch.
                    if(physicianDetails.getPhone().contains(")")){
                        String phone_code = physicianDetails.getPhone().substring(2, physicianDetails.getPhone().lastIndexOf(")"));
                        String number = physicianDetails.getPhone().substring(physicianDetails.getPhone().lastIndexOf(")") + 1);
                        etPciPhoneNumber.setText(number);
                        countryCodePci.setCountryForPhoneCode(Integer.parseInt(phone_code));
                    }else {
                        etPciPhoneNumber.setText( physicianDetails.getPhone());
                    }

                }

                if( physicianDetails.getFax()!=null)
                    etPciFaxNumber.setText( physicianDetails.getFax());
                if( physicianDetails.getAddress()!=null)
                    etPciAddress.setText( physicianDetails.getAddress().getAddressLine1());
            }

            // Same contact choice as in the payload, so the screen shows the person sent with the
            // incident.
            ParentDetailsBean emergencyContact = setPrimaryContactBean();
            if(emergencyContact!=null){
                if(emergencyContact.getEmailId()!=null)
                    etEcEmail.setText( emergencyContact.getEmailId());
                if(emergencyContact.getFirstName()!=null)
                    etEcFirstName.setText( emergencyContact.getFirstName());
                if(emergencyContact.getLastName()!=null)
                    etEcLastName.setText( emergencyContact.getLastName());

                if(emergencyContact.getPhoneNo()!=null && !emergencyContact.getPhoneNo().isEmpty()){

                    if(emergencyContact.getPhoneNo().contains(")")){
                        String phone_code = emergencyContact.getPhoneNo().substring(2, emergencyContact.getPhoneNo().lastIndexOf(")"));
                        String number = emergencyContact.getPhoneNo().substring(emergencyContact.getPhoneNo().lastIndexOf(")") + 1);

                        etEcPhone.setText(number);
                        countryCodeEc.setCountryForPhoneCode(Integer.parseInt(phone_code));

                    }else {
                        etEcPhone.setText(emergencyContact.getPhoneNo());
                    }

                }
                if(emergencyContact.getRelation()!=null)
                    etEcRelation.setText( emergencyContact.getRelation());
                if(emergencyContact.getAddress()!=null && !emergencyContact.getAddress().getFullAddress().isEmpty())
                    etEcAddress.setText( emergencyContact.getAddress().getFullAddress());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Fills the medical tab with one row per allergy followed by one per other condition, typed
     * with the allergy and other labels. Students without a profile or without the
     * medical-condition flag get an empty adapter and the no-data text.
     */
    public void initMedHisAdapter() {
        layout_medical_history_info.setVisibility(View.VISIBLE);
        recyclerView_medicalCondition.setLayoutManager(new LinearLayoutManager(getActivity()));

        studentMedHistoryAdapter = new StudentMedHistoryIncidentAdapter(getActivity(), new RecyclerviewClickListener() {
            @Override
            public void oneditClick(View v, int position) {

            }
        });

        if (studentInfobean != null && studentInfobean.isStudentWithMedicalCondition()) {
            // Cleared first, so switching to this tab repeatedly does not duplicate rows.
            studentMedHistoryList.clear();
            if (studentInfobean.getAllergies() != null && studentInfobean.getAllergies().size() > 0) {
                for (int i = 0; i < studentInfobean.getAllergies().size(); i++) {

                    StudentMedHistory studentMedHistory = new StudentMedHistory();
                    studentMedHistory.setType(getString(R.string.allergy));
                    studentMedHistory.setInstructions(studentInfobean.getAllergies().get(i).getInstructions());
                    studentMedHistory.setSymptom(studentInfobean.getAllergies().get(i).getSymptom());
                    studentMedHistory.setSource(studentInfobean.getAllergies().get(i).getSource());
                    studentMedHistoryList.add(studentMedHistory);
                }
            }
            if (studentInfobean.getOtherMedicalConditions() != null && studentInfobean.getOtherMedicalConditions().size() > 0) {
                for (int i = 0; i < studentInfobean.getOtherMedicalConditions().size(); i++) {

                    StudentMedHistory studentMedHistory = new StudentMedHistory();
                    studentMedHistory.setType(getString(R.string.other));
                    studentMedHistory.setInstructions(studentInfobean.getOtherMedicalConditions().get(i).getInstructions());
                    studentMedHistory.setSymptom(studentInfobean.getOtherMedicalConditions().get(i).getSymptom());
                    studentMedHistory.setSource(studentInfobean.getOtherMedicalConditions().get(i).getSource());
                    studentMedHistoryList.add(studentMedHistory);
                }
            }

            // A new adapter is attached with the rows. When both lists are empty, the empty view
            // gets the no-data text instead.
            if (studentMedHistoryList != null && studentMedHistoryList.size() > 0) {
                recyclerView_medicalCondition.setLayoutManager(new LinearLayoutManager(getActivity()));
                studentMedHistoryAdapter = new StudentMedHistoryIncidentAdapter(getActivity(), new RecyclerviewClickListener() {
                    @Override
                    public void oneditClick(View v, int position) {

                    }
                });
                studentMedHistoryAdapter.addItem(studentMedHistoryList);
                recyclerView_medicalCondition.setAdapter(studentMedHistoryAdapter);
            } else {
                studentMedHistoryAdapter = new StudentMedHistoryIncidentAdapter(getActivity(), new RecyclerviewClickListener() {
                    @Override
                    public void oneditClick(View v, int position) {

                    }
                });
                recyclerView_medicalCondition.setAdapter(studentMedHistoryAdapter);
                ((TextView) recyclerView_medicalCondition.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
            }
        } else {
            recyclerView_medicalCondition.setAdapter(studentMedHistoryAdapter);
            ((TextView) recyclerView_medicalCondition.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
        }
    }
    /**
     * Filled alongside the dropdown lists; the click handler resolves IDs by name through
     * SmartSchoolApp instead of reading these.
     */
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();

    private void uploadDocument() {
        Utility.showProgress(getActivity(), getString(R.string.processing));

        List<MultipartBody.Part> multipartBodyPartList = new ArrayList<>();
        for (FilesBean bean : selectedFiles) {
            File file = new File(bean.getFilePath());
            File compressedImageFile = file;
            try {
                compressedImageFile = new Compressor(getActivity()).compressToFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData
                    ("files", file.getName(),
                            requestBody);
            multipartBodyPartList.add(multipartBody);
        }

        attachMentCall = SmartSchoolApp.getInstance().getApi().uploadMultipleFile(multipartBodyPartList, entity.getSchoolId());
        attachMentCall.enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                if(selectedFiles!=null)
                                    selectedFiles.clear();
                                selectedFiles = response.body().getResult();
                                filesAdapter = new IncidentFilesAdapter(getActivity());
                                filesAdapter.addItem(selectedFiles);
                                if(btnAssign.getText().toString().equalsIgnoreCase(getString(R.string.update))) {
                                    updateIncident(setStudentIncidentBean("update"));
                                } else {
                                    recordIncident(setStudentIncidentBean("save"));
                                }

                            } else {
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_multiple_file_upload");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Orders the school-wide list newest first and inserts a month header row before each month's
     * first incident, keeping only incidents dated today or earlier. Child 1 then shows the list
     * and child 2 the empty state. A null or empty input leaves the pane as it was.
     */
    public void setHistoryAdapter(List<IncidentBean> list) {
        try {
            List<IncidentBean> incidentBeanList = new ArrayList<>();
            List<String> mnths = new ArrayList<>();
            if (list != null && list.size() > 0) {

                // The first pass sorts by time of day, latest first. Collections.sort is stable,
                // so the date sort below keeps this order among incidents that share a date.
                Collections.sort(list, new Comparator<IncidentBean>() {
                    public int compare(IncidentBean o1, IncidentBean o2) {

                        // Missing times are written into the beans as midnight, so the display
                        // later sees "00:00:00" too.
                        if(o2.getTimeOfIncident()==null || o2.getTimeOfIncident().isEmpty()){
                            o2.setTimeOfIncident("00:00:00");
                        }
                        if(o1.getTimeOfIncident()==null || o1.getTimeOfIncident().isEmpty()){
                            o1.setTimeOfIncident("00:00:00");
                        }

                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        Date f1,f3;
                        try {
                            f3 = sdf.parse(o2.getTimeOfIncident());
                            f1 = sdf.parse(o1.getTimeOfIncident());
                            return f3.compareTo(f1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                       // An unparseable time compares equal and keeps its place.
                       return 0;
                    }
                });


                Collections.sort(list, new Comparator<IncidentBean>() {
                    public int compare(IncidentBean o1, IncidentBean o2) {

                        if(o1.getDateOfIncident()!=null && o2.getDateOfIncident()!=null){
                            // yyyy-MM-dd strings sort lexicographically in date order, so the
                            // reversed comparison puts "-11-02" before "-03-10" within one year.
                            return o2.getDateOfIncident().compareTo(o1.getDateOfIncident());
                        }
                        // A null date sorts after every date; the grouping loop below skips such
                        // beans.
                        return o1.getDateOfIncident() == null ? (o2.getDateOfIncident() == null ? 0 : 1) : -1;
                    }
                });

                historyAdapter = new IncidentHistoryAdapter(getActivity());
                rv_history_incident.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_history_incident.setAdapter(historyAdapter);
                for (int i = 0; i < list.size(); i++) {
                    IncidentBean bean = list.get(i);
                    if (bean.getDateOfIncident() != null) {
                        // Parsing assumes that both the incident date and
                        // SmartSchoolApp.currentDate are yyyy-MM-dd. A mismatch throws and ends in
                        // the catch, which shows the message as a toast.
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        DateTime dateTime = formatter.parseDateTime(bean.getDateOfIncident());
                        DateTime recurranceDateTime = formatter.parseDateTime(SmartSchoolApp.getInstance().currentDate());
                        boolean result = dateTime.isBefore(recurranceDateTime);
                        boolean result1 = dateTime.isEqual(recurranceDateTime);
                        // Incidents dated later than today are left out of the list.
                        if (result || result1) {
                            // "dd MMMM yyyy" yields three space-separated parts, such as "05",
                            // "March" and the year, so parts[1] is the month name and parts[2] the
                            // year.
                            String hashMap = DateFunction.ConvertDate(bean.getDateOfIncident(), "yyyy-MM-dd", "dd MMMM yyyy");
                            if (hashMap.contains(" ")) {
                                String[] parts = hashMap.split(" ");
                                // A converted date with fewer than three parts drops the incident
                                // from the view, header included.
                                if (parts.length > 2) {
                                    String part2 = parts[1]; // month name
                                    String part3 = parts[2]; // year


                                    // A header bean (type 1, month label such as "March <year>")
                                    // is added before the first incident of each month name. The
                                    // list is already date-sorted, so each month's incidents
                                    // follow their header. mnths is keyed by month name and year.
                                    if (!mnths.contains(part2 + " " + part3)) {
                                        mnths.add(part2 + " " + part3);
                                        IncidentBean bean1 = new IncidentBean();
                                        bean1.setDateOfIncident(bean.getDateOfIncident());
                                        bean1.setType(1);
                                        bean1.setMonth(part2 + " " + part3);
                                        incidentBeanList.add(bean1);
                                    }

                                    incidentBeanList.add(bean);
                                }
                            }
                        }
                    }


                }

                if (incidentBeanList.size() > 0) {
                    history_viewAnimator_inc.setDisplayedChild(1);
                    historyAdapter.addItem(incidentBeanList);
                } else {
                    history_viewAnimator_inc.setDisplayedChild(2);
                }



            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building shows its message as a toast, and the pane keeps its
            // previous child.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the same month-grouped view for one student's incidents, sorted only by date, newest
     * first, and without the future-date filter. It also registers this fragment as the
     * swipe-refresh listener, so pulling the list reloads it.
     */
    public void setStudentHistoryAdapter(List<IncidentBean> list) {
        try {
            List<IncidentBean> incidentBeanList = new ArrayList<>();
            List<String> mnths = new ArrayList<>();
            if (list != null && list.size() > 0) {


                Collections.sort(list, new Comparator<IncidentBean>() {
                    public int compare(IncidentBean o1, IncidentBean o2) {
                        if(o1.getDateOfIncident()!=null && o2.getDateOfIncident()!=null){
                            return o2.getDateOfIncident().compareTo(o1.getDateOfIncident());
                        }
                        return o1.getDateOfIncident() == null ? (o2.getDateOfIncident() == null ? 0 : 1) : -1;
                    }
                });

                // A new adapter on each call replaces any earlier rows.
                studenthistoryAdapter = new IncidentHistoryAdapter(getActivity());
                recyclerView_incidenthist.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView_incidenthist.setRefreshListener(this);
                recyclerView_incidenthist.setAdapter(studenthistoryAdapter);

                Log.e("Appointment Size ", list.size() + "");
                for (int i = 0; i < list.size(); i++) {
                    IncidentBean bean = list.get(i);
                    if (bean.getDateOfIncident() != null) {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        DateTime date = formatter.parseDateTime(bean.getDateOfIncident());

                                    String hashMap = DateFunction.ConvertDate(bean.getDateOfIncident(), "yyyy-MM-dd", "dd MMMM yyyy");
                                    if (hashMap.contains(" ")) {
                                        String[] parts = hashMap.split(" ");
                                        if (parts.length > 2) {
                                            String part2 = parts[1]; // month name
                                            String part3 = parts[2]; // year

                                            // Same month-header scheme as setHistoryAdapter: one
                                            // type 1 bean per month name and year, placed before
                                            // that month's first incident.
                                            if (!mnths.contains(part2 + " " + part3)) {
                                                mnths.add(part2 + " " + part3);
                                                IncidentBean appointmentModel = new IncidentBean();
                                                appointmentModel.setDateOfIncident(bean.getDateOfIncident());
                                                appointmentModel.setType(1);
                                                appointmentModel.setMonth(part2 + " " + part3);
                                                incidentBeanList.add(appointmentModel);
                                            }
                                            incidentBeanList.add(bean);
                                        }
                                    }
                                }
                            }

                // The result is shown by toggling the visibility of the list and the no-data text,
                // rather than through the empty view.
                if (incidentBeanList.size() > 0) {
                    studenthistoryAdapter.addItem(incidentBeanList);
                    recyclerView_incidenthist.setVisibility(View.VISIBLE);
                    txt_no_data_available_hist.setVisibility(View.GONE);
                } else {
                    recyclerView_incidenthist.setVisibility(View.GONE);
                    txt_no_data_available_hist.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swipe-to-refresh on the student incident list fetches that student's incidents again.
     */
    @Override
    public void onRefresh() {
        getAllStudentIncidents(getActivity());
    }
}
