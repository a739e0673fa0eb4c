/*
 * Lets a school administrator set up exam configuration on tabs picked through a segmented radio
 * group: course skill sets, grading scales, assessment names, report card names and a final report
 * card screen. Each tab switch shows one child of a ViewAnimator and starts a Retrofit call. The
 * callback rebuilds the RecyclerView adapters from the result. Methods share selectedYear, the
 * skill set or grading being edited, and the subject lists. On the final tab, getGradesList fills
 * teacherBeans for the grade and class drop-downs and a grade pick loads its subjects. A report
 * card name pick then runs getAllReportCards, whose filterReportCardSubjects sets
 * allRepsAvailable; that flag decides whether generating is allowed or a push alert is offered.
 * Most calls open the static ProgressDialog through showProgress and close it with hideProgress in
 * their callbacks, while getAllReportCards and updateSingleReportCardName use Utility's own
 * progress dialog.
 */
package ca.elvenix.SmartSchool.configuration.exams_config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.AssessmentNamesAdapter;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.AssessmentsAdapter;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.CourseSkillAdapter_New;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.CourseSkillSetAdapter;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.GradingAdapter;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.GradingListAdapter;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.GradingListAdapter_New;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.ReportCardNamesAdapter;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.ReportCardSubjectAdapter;
import ca.elvenix.SmartSchool.configuration.exams_config.adapters.SkillListAdapter;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmentBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmentNameBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmentResponseModel;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmnetNameModel;
import ca.elvenix.SmartSchool.configuration.exams_config.models.CourseSkillSetResponse;
import ca.elvenix.SmartSchool.configuration.exams_config.models.GenerateStudentReportCardBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.PublishStudentReportCardBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.ReportCardDefinationResponse;
import ca.elvenix.SmartSchool.configuration.exams_config.models.ReportCardNameBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.ReportCardNameModel;
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingModel;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.AddSubjectParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetYearListResponse;
import ca.elvenix.SmartSchool.server.SubjectListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.CreateAlertResponse;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the refresh listener of the subject grid and is passed as an argument to most of the
 * list adapters built below.
 */
public class ExamsConfigFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.grade_img_trans)
    ImageView gradeImg;
    @BindView(R.id.class_img_trans)
    ImageView classImg;
    /**
     * The inflated tree of this fragment instance.
     */
    private View view;
    @BindView(R.id.srv_subjectlist)
    SuperRecyclerView srv_subjectlist;
    /**
     * True only after filterReportCardSubjects has found at least one subject and every subject in
     * subjectsresults is flagged with a locked report card. The generate button reads it to choose
     * between generating and offering the push alert. When the subject list is empty the previous
     * value stays, because it is only reassigned inside the non-empty branch.
     */
    boolean allRepsAvailable;
    /**
     * Anchor for the report card name drop-down on the final tab.
     */
    @BindView(R.id.linear_repname_trans)
    RelativeLayout linear_repname_trans;
    /**
     * The chosen report card name. Its text gates the generate button and is sent with the
     * generate and publish requests.
     */
    @BindView(R.id.txt_repname_final)
    TextView txt_repname_final;
    @BindView(R.id.btn_generate_report_card)
    Button btn_generate_report_card;
    @BindView(R.id.btn_publish_report_card)
    Button btn_publish_report_card;
    @BindView(R.id.btn_push_notification_report_card)
    Button btn_push_notification_report_card;
    /**
     * Name of the grading shown in the editor; its trimmed text becomes the grading name on save
     * or update.
     */
    @BindView(R.id.txt_gradingg_name)
    TextView txt_gradingg_name;
    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;
    @BindView(R.id.assesmentViewAnim)
    ViewAnimator assesmentViewAnim;
    /**
     * Reassigned in getSubjectList, getAllReportCards and filterReportCardSubjects. Only the
     * instance last passed to srv_subjectlist.setAdapter is on screen, so a clearAll call empties
     * the visible grid only when it hits that instance.
     */
    private ReportCardSubjectAdapter reportcardsubjectadapter;
    /**
     * Built in onActivityCreated with 3 columns in landscape and 2 otherwise, and used only by the
     * subject grid. It must exist before initRepoSubjectListAdapter runs.
     */
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.txt_clear_all_trans)
    TextView txt_clear_all_trans;
    @BindView(R.id.txt_schoolYear_reportcard)
    TextView txt_schoolYear_reportcard;
    @BindView(R.id.txt_schoolYear_grading)
    TextView txt_schoolYear_grading;
    @BindView(R.id.txt_schoolYear_assessment)
    TextView txt_schoolYear_assessment;
    @BindView(R.id.rv_assessnameslist)
    RecyclerView rv_assessnameslist;
    /**
     * Fetch of the report card definitions for a grade, started in getAllReportCards; its results
     * are filtered against the selected class and report card name.
     */
    Call<ReportCardDefinationResponse> reportCardCall;
    @BindView(R.id.rv_reportcardnamesList)
    RecyclerView rv_reportcardnamesList;
    @BindView(R.id.ll_academicYear)
    LinearLayout ll_academicYear;
    @BindView(R.id.txt_add_more_skillset_level)
    TextView txt_add_more_skillset_level;
    @BindView(R.id.txt_add_more_gradings_level)
    TextView txt_add_more_gradings_level;
    /**
     * Its label decides whether the grading editor saves a new grading or updates an existing one;
     * see the click handler.
     */
    @BindView(R.id.btn_update_gradings)
    Button btn_update_gradings;
    @BindView(R.id.btn_update_skillset)
    Button btn_update_skillset;
    @BindView(R.id.rv_gradingitems)
    RecyclerView rv_gradingitems;
    @BindView(R.id.rv_courseskillitems)
    RecyclerView rv_courseskillitems;
    /**
     * Name of the skill set in the editor; its trimmed text becomes the skill set name on save or
     * update.
     */
    @BindView(R.id.txt_skillset_name)
    TextView txt_skillset_name;
    @BindView(R.id.txt_add_more_courseskill)
    TextView txt_add_more_courseskill;
    @BindView(R.id.txt_schoolYear_course)
    TextView txt_schoolYear_course;
    @BindView(R.id.txt_add_more_gradingname)
    TextView txt_add_more_gradingname;
    @BindView(R.id.courses_recycleview)
    SuperRecyclerView coursesList_recycleview;
   @BindView(R.id.gradings_recycleview)
    SuperRecyclerView gradings_recycleview;
    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;

    @BindView(R.id.rb_assessmentNames)
    RadioButton rb_assessmentNames;
    private AssessmentNamesAdapter assessmentNamesAdapter;
    private AssessmentsAdapter assessmentsAdapter;
    private AssessmentResponseModel assessmentsResults;
    private Call<AssessmentResponseModel> getAssessmentsApi;
    private List<AssessmentBean> assessmentBeans = new ArrayList<>();
    @BindView(R.id.rb_final_reportcard)
    RadioButton rb_final_reportcard;
    @BindView(R.id.rb_skill_set)
    RadioButton rb_skill_set;
    @BindView(R.id.rb_reportcardNames)
    RadioButton rb_reportcardNames;
    @BindView(R.id.rb_grading)
    RadioButton rb_grading;
    @BindView(R.id.rb_assessment_config)
    RadioButton rb_assessment_config;
    @BindView(R.id.sgAssessmentConfig)
    SegmentedGroup sgAssessmentConfig;
    /**
     * Holds whatever list the last report card names response returned, replacing the earlier
     * reference. An update dialog refills it from the adapter after submitting.
     */
    private List<ReportCardNameBean> reportcardnamesResult = new ArrayList<>();
    private List<AssessmentNameBean> assessmentnamesResult = new ArrayList<>();
    private ReportCardNamesAdapter reportCardNamesAdapter;
    /**
     * Built fresh by AlertApiCall for each push alert and set to null after a successful one.
     */
    List<AlertsDetailsModel.AlertObject> alertDetailsList;
    AlertsDetailsModel params;
    private CourseSkillSetResponse courseSkillSetResults;
    /**
     * Chosen grade name on the final tab. A grade pick copies it into gradeId and clear all
     * empties it.
     */
    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    /**
     * Course codes collected by getUnavailableCourseList, rebuilt on each call.
     */
    List<String> unavailableList;

    /**
     * Grades with their class lists from getGradesList. Every drop-down on the final tab needs it
     * non-empty; otherwise a no-data toast is shown instead.
     */
    private List<GradeBean> teacherBeans;
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    private List<String> repNamesList = new ArrayList<>();
    /**
     * Holds the grade name text picked in the drop-down. getSubjectList turns it into an id
     * through getGradeId, while getAllReportCards and AlertApiCall send the name as it is.
     */
    private String gradeId = "";
    /**
     * Holds the picked section name, compared ignoring case with each report card's section id in
     * filterReportCardSubjects. It is empty until a class is picked and reset to empty when a
     * grade is picked.
     */
    private String classId = "";

    /**
     * List of grading names for the year. A selection there is required before a grading line item
     * can be added.
     */
    private GradingListAdapter gradingListAdapter;
    /**
     * Editor for the line items of the grading held in selectedGradeObject; its items are written
     * back onto that bean on save or update.
     */
    private GradingListAdapter_New gradingListAdapter_new;
    /**
     * Editor for the skills of the skill set in selectedCourseSkillObject. Its total weightage
     * caps the weightage a new skill may take.
     */
    private CourseSkillAdapter_New courseSkillAdapter_new;
    AlertDialog alertDialog;
    /**
     * List of skill set names for the year; new names from the add dialog are appended here.
     */
    private SkillListAdapter skillListAdapter;
    private CourseSkillSetAdapter courseSkillSetAdapter;
    /**
     * AppCompat popups for the connotation and report card type pickers. A new one is made on each
     * tap and filled by Utility.
     */
    private androidx.appcompat.widget.ListPopupWindow listPopupWindow1, listPopupWindow2;
    private GradingAdapter gradingAdapter;
    /**
     * Last grading response; the grading list adapter is rebuilt from its result list, and the
     * editor's label handling depends on it being present.
     */
    private SchoolGradingModel gradingResults;
    /**
     * Copy of the year's gradings, read by getGradingList for the Grading drop-down.
     */
    private List<SchoolGradingBean> gradingBeans = new ArrayList<>();
    private Call<CommonResponse> gradingCall;
    /**
     * Framework popup reused by the grade, class, report card name and option drop-downs. Each
     * opening replaces it, so the item listener dismisses the one on screen.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Starts as the admin's school year and changes only through the School Year drop-down. The
     * skill set and grading fetches and saves use it, whereas report card names, assessment names
     * and the final report card calls use the admin's own school year.
     */
    String selectedYear;

    /**
     * The earlier tree in view is only detached from its old parent here; a new tree is inflated
     * on every call and ButterKnife binds the fields to it. If inflation throws InflateException,
     * the catch leaves the previous tree in view to be bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_exam_config, container, false);
            // Lets the screen rotate freely. The subject grid's column count, chosen in
            // onActivityCreated, depends on the orientation at that moment.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here. selectedYear must be set before the init methods write it into the
        // year labels, gridLayoutManager before initRepoSubjectListAdapter, and the adapters
        // before getCourseSkillsetsbyYear fills them. The host activity must be a HomeActivity
        // because of the cast below.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity)getActivity()).setSubTitle(getString(R.string.exams_config));

        try {
            selectedYear = SmartSchoolApp.getInstance().getAdmin().getSchoolYear();
            if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            }

            // In each pair the editor adapter is built before the list adapter, because
            // initCourseSkillSetListAdapter and initGradingListAdapter load their first entry into
            // the editor when results already exist.
            initCourseSkillSetAdapter();
            initCourseSkillSetListAdapter();
            initGradingAdapter();
            initGradingListAdapter();
            initAssessmentNamesAdadpter();
            initReportcarNamesAdapter();
            initRepoSubjectListAdapter();
            // Loads the skill sets for the starting year straight away, the same fetch the skill
            // set tab runs.
            getCourseSkillsetsbyYear(selectedYear);

            // Whitespace filter for the name fields of the add and update dialogs; it has to be
            // assigned before any of those dialogs opens. Any whitespace in an inserted chunk
            // rejects the whole chunk: a typed space is dropped, and pasting "Term 1" inserts
            // nothing.
            filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (Character.isWhitespace(source.charAt(i))) {
                            return "";  // Prevent whitespace
                        }
                    }
                    return null; // accept
                }
            };

            coursesList_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Maps each tab to a ViewAnimator child: skill set 0, grading 1, assessment names 2,
            // report card names 3, final report card 4. Each switch refetches that tab's data, so
            // returning to a tab reloads it. Only the final tab hides the academic year row.
            sgAssessmentConfig.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {

                            switch (i) {
                                case R.id.rb_skill_set:
                                    ll_academicYear.setVisibility(View.VISIBLE);
                                    assesmentViewAnim.setDisplayedChild(0);
                                    getCourseSkillsetsbyYear(selectedYear);
                                    break;

                                case R.id.rb_grading:
                                    ll_academicYear.setVisibility(View.VISIBLE);
                                    assesmentViewAnim.setDisplayedChild(1);
                                    getSchoolGradingbyYear(selectedYear);
                                    break;

                                case R.id.rb_reportcardNames:
                                    ll_academicYear.setVisibility(View.VISIBLE);
                                    assesmentViewAnim.setDisplayedChild(3);
                                    getReportCardNames();
                                    break;

                                case R.id.rb_assessmentNames:
                                    ll_academicYear.setVisibility(View.VISIBLE);
                                    assesmentViewAnim.setDisplayedChild(2);
                                    getAssessmentNames();
                                    break;

                                // Starts two independent calls. getGradesList fills teacherBeans
                                // for the grade and class drop-downs. getReportCardNames fills
                                // repNamesList, because this button is still checked when its
                                // response arrives. Until both land, the drop-downs show a no-data
                                // toast or hint.
                                case R.id.rb_final_reportcard:
                                    ll_academicYear.setVisibility(View.GONE);
                                    assesmentViewAnim.setDisplayedChild(4);
                                    getGradesList();
                                    getReportCardNames();
                                    break;

                            }
                        }
                    });

        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses Utility's progress dialog only; the static pd of this class stays as it is.
        Utility.hideProgress();
    }

    /**
     * Needs gridLayoutManager from onActivityCreated. The empty view asks for a grade and class
     * until getSubjectList or filterReportCardSubjects replaces the adapter or its text.
     */
    public void initRepoSubjectListAdapter() {
        srv_subjectlist.setLayoutManager(gridLayoutManager);
        srv_subjectlist.setRefreshListener(this);
        reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
        srv_subjectlist.setAdapter(reportcardsubjectadapter);
        TextView emptyView = (TextView) srv_subjectlist.getEmptyView().findViewById(R.id.empty);
        emptyView.setText(getString(R.string.please_select_grade_class));
    }

    /**
     * One handler for every clickable control, dispatched on the view id; an id with no matching
     * case does nothing.
     */
    @OnClick({R.id.txt_add_more_courseskill, R.id.txt_add_more_skillset_level, 2131299225, 2131296657,
            R.id.txt_add_more_gradingname, R.id.txt_add_more_gradings_level, 2131296656, 2131299022,
            R.id.add_reportcardnames, R.id.btn_update_skillset, R.id.btn_update_gradings, R.id.add_assessmentnames,
            R.id.linear_Grade_trans, R.id.linear_Class_trans, R.id.linear_repname_trans,
            R.id.btn_generate_report_card, R.id.btn_publish_report_card, R.id.btn_push_notification_report_card,
            R.id.txt_clear_all_trans})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade_trans:
                show_drop_down_to_select_class_grade(linearGrade, "grade");
                break;
            case R.id.linear_Class_trans:
                show_drop_down_to_select_class_grade(linearClass, "class");
                break;
            case R.id.linear_repname_trans:
                show_drop_down_to_select_class_grade(linear_repname_trans, "REPORTCARDNAME");
                break;
            case R.id.add_reportcardnames:
                // The add dialogs only open when the matching names adapter exists, since they
                // write straight into it.
                if (reportCardNamesAdapter != null) {
                    addReportCardDialog();
                }
                break;
            case R.id.add_assessmentnames:
                if (assessmentNamesAdapter != null) {
                    addAssessmentDialog();
                }
                break;
            case R.id.txt_add_more_skillset_level:
                addCourseSkillAlertDialog();
                break;
            case R.id.txt_add_more_gradings_level:
                // A line item can only be added after a grading has been chosen in the grading
                // list, as reported by that adapter.
                if (gradingListAdapter.isSelected()) {
                    addGradingAlertDialog();
                } else {
                    Toast.makeText(getActivity(), "Please Select Grade", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.txt_add_more_courseskill:
                addCourseSkillsetNameAlertDialog();
                break;
            case R.id.txt_add_more_gradingname:
                addGradingNameAlertDialog();
                break;
            case R.id.btn_publish_report_card:
                publishStudentReportcards();
                break;

            case R.id.btn_generate_report_card:
                // Checks the grade, class and report card name text in that order and stops at the
                // first empty one with a toast.
                if (txtGrade.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), "Please select Grade", Toast.LENGTH_SHORT).show();
                } else if (txtClass.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), "Please select Class", Toast.LENGTH_SHORT).show();
                }
                else if (txt_repname_final.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), "Please select ReportCard", Toast.LENGTH_SHORT).show();
                }


                else if (allRepsAvailable) {
                    CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
                    GenerateStudentReportCardBean bean = new GenerateStudentReportCardBean();
                    bean.setGradeId(txtGrade.getText().toString().trim());
                    bean.setReportCardName(txt_repname_final.getText().toString().trim());
                    bean.setSchoolId(admin.getSchoolId());
                    bean.setSchoolYear(admin.getSchoolYear());
                    bean.setSectionId(txtClass.getText().toString().trim());
                    // The buttons switch before the response arrives: generate is hidden and
                    // publish is shown. generateFinalStudentReports keeps publish visible whatever
                    // status comes back.
                    btn_generate_report_card.setVisibility(View.GONE);
                    btn_publish_report_card.setVisibility(View.VISIBLE);
                    btn_push_notification_report_card.setVisibility(View.GONE);
                    generateFinalStudentReports(bean);

                } else {
                    Toast.makeText(getActivity(), "Need all Course Reportcards to Generate Final ReportCard", Toast.LENGTH_SHORT).show();
                    btn_push_notification_report_card.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.btn_push_notification_report_card:
                AlertApiCall();

                break;

            case R.id.btn_update_gradings:
                // The button label decides the call. Text equal to the update string, ignoring
                // case, sends updategrading for an existing grading; any other label sends
                // saveGrading. showGradingUI sets the label from the bean's new flag, and
                // saveGrading sets it to "Update" on success. While no grading is selected,
                // nothing happens.
                try{
                    if (gradingListAdapter_new!=null && selectedGradeObject!=null){
                        if (btn_update_gradings.getText().toString().equalsIgnoreCase(getActivity().getString(R.string.update))){
                            setUpdateGradeData(selectedGradeObject,gradingListAdapter_new,txt_gradingg_name.getText().toString().trim());
                        } else {
                            setSaveGradingData(selectedGradeObject,gradingListAdapter_new,txt_gradingg_name.getText().toString().trim());
                        }

                    }
                } catch (Exception e){
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            // Same label rule as the grading button, using selectedCourseSkillObject and the skill
            // editor; showCourseSkillUI and saveCourseSkillSet set this label.
            case R.id.btn_update_skillset:
                try{
                    if (courseSkillAdapter_new !=null && selectedCourseSkillObject!=null){
                        if (btn_update_skillset.getText().toString().equalsIgnoreCase(getActivity().getString(R.string.update))){
                            setUpdateCourseSkillSetData(selectedCourseSkillObject,courseSkillAdapter_new,txt_skillset_name.getText().toString().trim());
                        } else {
                            setSaveCourseSkillsetData(selectedCourseSkillObject,courseSkillAdapter_new,txt_skillset_name.getText().toString().trim());
                        }

                    }
                } catch (Exception e){
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Resets the final tab's texts to empty with placeholder hints and empties the grid
            // and subjectsresults. subjectsresultsTemp keeps the last grade's subjects, so picking
            // a report card name again copies them back.
            case R.id.txt_clear_all_trans:
                txtGrade.setText("");
                txtGrade.setHint(getString(R.string.select_grade_label));
                txtClass.setText("");
                txtClass.setHint(getString(R.string.select_class_label));
                txt_repname_final.setText("");
               if (reportcardsubjectadapter != null) {
                    reportcardsubjectadapter.clearAll();
                }
                if (subjectsresults!=null){
                    subjectsresults.clear();
                }
                break;

        }
    }

    /**
     * Assigned in onActivityCreated; each name dialog applies it to its name field.
     */
    InputFilter filter;
    /**
     * Adds a grading locally only. The new bean is marked new and appended to the grading list
     * adapter, and nothing is sent until the save button calls saveGrading for it.
     */
    private void addGradingNameAlertDialog(){
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.grading_name, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.add_grading_name);
            builder.setView(view);

            builder.setCancelable(true);

            final EditText et_grading_name = view.findViewById(R.id.et_grading_name);
            et_grading_name.setFilters(new InputFilter[]{filter});

            // A null listener here plus a listener set in onShow keeps the dialog open on empty
            // input, since the builder's own button listener would dismiss the dialog on every
            // click.
            builder.setPositiveButton(R.string.add, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchoolGradingBean bean = new SchoolGradingBean();
                            try {
                                if (!et_grading_name.getText().toString().trim().isEmpty()) {
                                    bean.setGradingName(et_grading_name.getText().toString().trim());
                                    bean.setNew(true);
                                    gradingListAdapter.addSingleItem(bean);
                                    dialog.dismiss();
                                } else {
                                    et_grading_name.requestFocus();
                                    et_grading_name.setError("isEmpty");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
            // Clearing these flags lets the dialog's EditText take focus and open the soft
            // keyboard.
            alertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Writes the editor's state into the selected bean in place: the skills from the editor
     * adapter, the trimmed name, not deleted, not locked, the updater, the date and the school. It
     * then sends the bean through updateCourseSkillSet. An exception before that call is swallowed
     * and nothing is sent.
     */
    private void setUpdateCourseSkillSetData(CourseSkillSetResponse.CourseSkillSetBean selectedCourseSkillObject, CourseSkillAdapter_New courseSkillAdapter_new, String trim) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        try {
            selectedCourseSkillObject.setCourseSkills(courseSkillAdapter_new.getItems());
            selectedCourseSkillObject.setDeleted(false);
            selectedCourseSkillObject.setLocked(false);
            selectedCourseSkillObject.setCourseSkillName(trim);
            selectedCourseSkillObject.setUpdatedBy(admin.getEmailId());
            selectedCourseSkillObject.setUpdatedOn(Utility.getCurrentDate());
            selectedCourseSkillObject.setSchoolId(admin.getSchoolId());

            updateCourseSkillSet(selectedCourseSkillObject,getActivity());
        } catch (Exception e) {

        }

    }



    /**
     * Same in-place update for a grading: its line items from the editor, the trimmed name, the
     * flags, the updater and the school, followed by updategrading. An exception before the call
     * means nothing is sent.
     */
    private void setUpdateGradeData(SchoolGradingBean selectedGradeObject, GradingListAdapter_New gradingListAdapter_new, String trim) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        try {
            selectedGradeObject.setGradingLineItems(gradingListAdapter_new.getItems());
            selectedGradeObject.setDeleted(false);
            selectedGradeObject.setLocked(false);
            selectedGradeObject.setGradingName(trim);
            selectedGradeObject.setUpdatedBy(admin.getEmailId());
            selectedGradeObject.setUpdatedOn(Utility.getCurrentDate());
            selectedGradeObject.setSchoolId(admin.getSchoolId());

            updategrading(selectedGradeObject,getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * Differs from setUpdateCourseSkillSetData only in stamping creator fields instead of updater
     * fields and calling saveCourseSkillSet, which creates the record.
     */
    private void setSaveCourseSkillsetData(CourseSkillSetResponse.CourseSkillSetBean selectedCourseSkillObject, CourseSkillAdapter_New courseSkillAdapter_new, String trim) {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        try {
            selectedCourseSkillObject.setCourseSkills(courseSkillAdapter_new.getItems());
            selectedCourseSkillObject.setDeleted(false);
            selectedCourseSkillObject.setLocked(false);
            selectedCourseSkillObject.setCourseSkillName(trim);
            selectedCourseSkillObject.setCreatedBy(admin.getEmailId());
            selectedCourseSkillObject.setCreatedOn(Utility.getCurrentDate());
            selectedCourseSkillObject.setSchoolId(admin.getSchoolId());

            saveCourseSkillSet(selectedCourseSkillObject,getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * Creation counterpart of setUpdateGradeData: it stamps creator fields and calls saveGrading.
     */
    private void setSaveGradingData(SchoolGradingBean selectedGradeObject, GradingListAdapter_New gradingListAdapter_new, String trim) {
      CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        try {
            selectedGradeObject.setGradingLineItems(gradingListAdapter_new.getItems());
            selectedGradeObject.setDeleted(false);
            selectedGradeObject.setLocked(false);
            selectedGradeObject.setGradingName(trim);
            selectedGradeObject.setCreatedBy(admin.getEmailId());
            selectedGradeObject.setCreatedOn(Utility.getCurrentDate());
            selectedGradeObject.setSchoolId(admin.getSchoolId());

            saveGrading(selectedGradeObject,getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * Adds a skill set name locally, marked new, to the skill set list adapter. Its skills and the
     * save to the server follow through the editor and the save button.
     */
    private void addCourseSkillsetNameAlertDialog(){
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.course_skillset_name, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.add_courseSkill);
            builder.setView(view);

            builder.setCancelable(true);

            final EditText et_courseskillset_name = view.findViewById(R.id.et_courseskillset_name);
            et_courseskillset_name.setFilters(new InputFilter[]{filter});

            builder.setPositiveButton(R.string.add, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseSkillSetResponse.CourseSkillSetBean bean = new CourseSkillSetResponse.CourseSkillSetBean();
                            try {
                                if (!et_courseskillset_name.getText().toString().trim().isEmpty()) {
                                    bean.setCourseSkillName(et_courseskillset_name.getText().toString().trim());
                                    bean.setNew(true);
                                    skillListAdapter.addSingleItem(bean);
                                    dialog.dismiss();
                                } else {
                                    et_courseskillset_name.requestFocus();
                                    et_courseskillset_name.setError("isEmpty");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
            alertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one skill to the skill editor. The weightage ceiling is what the listed skills leave of
     * 100. With existing weightages summing to 60, maxAllowed is 40, the filter is given the range
     * 1 to 40, and the hint reads "Max allowed is 40.0 %". The ceiling is computed once, when the
     * dialog opens.
     */
    private void addCourseSkillAlertDialog(){
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_courseskillset, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.add_courseSkill);
            builder.setView(view);

            builder.setCancelable(true);

            final EditText et_max_marks_cs = view.findViewById(R.id.et_max_marks_cs);
            final EditText et_skillname_cs = view.findViewById(R.id.et_skillname_cs);
            final EditText et_description_cs = view.findViewById(R.id.et_description_cs);
            final EditText et_weightage_cs = view.findViewById(R.id.et_weightage_cs);
            // Weightage left over after the skills already in the list
            double maxAllowed = 100.0;
            if (courseSkillAdapter_new != null){
                 maxAllowed = 100.0 - courseSkillAdapter_new.getWeightage();
            }
            et_weightage_cs.setFilters(new InputFilter[]{new MinMaxDoubleFilter(Double.valueOf(1), Double.valueOf(maxAllowed))});
            et_weightage_cs.setHint("Max allowed is "+ maxAllowed +" %");
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseSkillSetResponse.CourseSkillSetBean.CourseSkill skill = new CourseSkillSetResponse.CourseSkillSetBean.CourseSkill();
                            try {
                                // Each field is checked even after an earlier one fails, so every
                                // empty field shows its error at once. Focus ends on the last
                                // empty one because requestFocus runs in order.
                                boolean valid1 = false;
                                boolean valid2 = false;
                                boolean valid3 = false;
                                boolean valid4 = false;

                                if (!et_skillname_cs.getText().toString().trim().isEmpty()) {
                                    skill.setSkillName(et_skillname_cs.getText().toString().trim());
                                    valid1 = true;
                                } else {
                                    et_skillname_cs.requestFocus();
                                    et_skillname_cs.setError("isEmpty");
                                }
                                if (!et_description_cs.getText().toString().trim().isEmpty()) {
                                    // The description keeps its original spacing; only the
                                    // emptiness check trims it.
                                    skill.setSkillDescription(et_description_cs.getText().toString());
                                    valid2 = true;
                                } else {
                                    et_description_cs.requestFocus();
                                    et_description_cs.setError("isEmpty");
                                }
                                if (!et_max_marks_cs.getText().toString().trim().isEmpty()) {
                                    // Input such as "." makes parseDouble throw. The catch below
                                    // then marks the field and leaves the dialog open with nothing
                                    // added.
                                    skill.setMaxMarks(Double.parseDouble(et_max_marks_cs.getText().toString()));
                                    valid3 = true;
                                } else {
                                    et_max_marks_cs.requestFocus();
                                    et_max_marks_cs.setError("isEmpty");
                                }
                                if (!et_weightage_cs.getText().toString().trim().isEmpty()) {
                                    skill.setWeightagePercentage(Double.parseDouble(et_weightage_cs.getText().toString()));
                                    valid4 = true;
                                } else {
                                    et_weightage_cs.requestFocus();
                                    et_weightage_cs.setError("isEmpty");
                                }
                                // Only a skill with all four fields filled reaches the editor;
                                // otherwise the dialog stays open with the errors shown.
                                if (valid1 && valid2 && valid3 && valid4) {
                                    courseSkillAdapter_new.addItem(skill);
                                    dialog.dismiss();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Both numeric fields are marked, since the exception does not say
                                // which parse failed.
                                GradingListAdapter_New.showNumberError(et_max_marks_cs);
                                GradingListAdapter_New.showNumberError(et_weightage_cs);
                            }
                        }
                    });

                }
            });
            alertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one grading line item to the grading editor: a grade letter, a score range, grade
     * points and a connotation. The checks follow the same all-fields pattern as the skill dialog.
     */
    private void addGradingAlertDialog(){
        try {

            listPopupWindow = new ListPopupWindow(getActivity());

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_gradingitem, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.add_grade);
            builder.setView(view);

            builder.setCancelable(true);

            final EditText et_min_marks = view.findViewById(R.id.et_min_marks);
            final EditText et_max_marks = view.findViewById(R.id.et_max_marks);
            final EditText et_grade = view.findViewById(R.id.et_grade);
            final EditText et_grade_points = view.findViewById(R.id.et_grade_points);
            final EditText txt_Connotation = view.findViewById(R.id.txt_Connotation);


            builder.setPositiveButton(R.string.submit, null);

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The connotation field acts as a picker. Each tap makes a new AppCompat popup, which
            // Utility fills and anchors to the field.
            txt_Connotation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listPopupWindow1 = new androidx.appcompat.widget.ListPopupWindow(getActivity());
                    Utility.connotation_drop_down(listPopupWindow1,
                            getActivity(), txt_Connotation, "CONNOTATION");
                }
            });



            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchoolGradingBean.GradingLineItem item = new SchoolGradingBean.GradingLineItem();
                            try {
                                boolean valid1 = false;
                                boolean valid2 = false;
                                boolean valid3 = false;
                                boolean valid4 = false;
                                boolean vaid5 = false;

                                if (!et_grade.getText().toString().trim().isEmpty()) {
                                    item.setScoreGrade(et_grade.getText().toString().trim());
                                    valid1 = true;
                                } else {
                                    et_grade.requestFocus();
                                    et_grade.setError("isEmpty");
                                }
                                if (!et_min_marks.getText().toString().trim().isEmpty()) {
                                    item.setScoreMin(Double.parseDouble(et_min_marks.getText().toString()));
                                    valid2 = true;
                                } else {
                                    et_min_marks.requestFocus();
                                    et_min_marks.setError("isEmpty");
                                }
                                if (!et_max_marks.getText().toString().trim().isEmpty()) {
                                    item.setScoreMax(Double.parseDouble(et_max_marks.getText().toString()));
                                    valid3 = true;
                                } else {
                                    et_max_marks.requestFocus();
                                    et_max_marks.setError("isEmpty");
                                }
                                if (!et_grade_points.getText().toString().trim().isEmpty()) {
                                    item.setScoreGradePoints(Double.parseDouble(et_grade_points.getText().toString()));
                                    valid4 = true;
                                } else {
                                    et_grade_points.requestFocus();
                                    et_grade_points.setError("isEmpty");
                                }
                                if (!txt_Connotation.getText().toString().trim().isEmpty()) {
                                    // The connotation is stored untrimmed.
                                    item.setConnotation(txt_Connotation.getText().toString());
                                    vaid5 = true;
                                } else {
                                    txt_Connotation.requestFocus();
                                    txt_Connotation.setError("isEmpty");
                                }
                                // Only a line item with all five fields filled reaches the editor;
                                // otherwise the dialog stays open.
                                if (valid1 && valid2 && valid3 && valid4 && vaid5) {
                                    gradingListAdapter_new.addItem(item);
                                    dialog.dismiss();
                                }

                            } catch (Exception e) {
                                // All three numeric fields are marked because any of the three
                                // parses may have thrown.
                                e.printStackTrace();
                                GradingListAdapter_New.showNumberError(et_min_marks);
                                GradingListAdapter_New.showNumberError(et_max_marks);
                                GradingListAdapter_New.showNumberError(et_grade_points);
                            }
                        }
                    });

                }
            });
            alertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh, empty line-item editor on each call, dropping what was shown. It must run
     * before initGradingListAdapter, whose auto-select loads the first grading into this new
     * adapter.
     */
    public void initGradingAdapter() {

        rv_gradingitems.setLayoutManager(new LinearLayoutManager(getActivity()));
        gradingListAdapter_new = new GradingListAdapter_New(getActivity(), this);
        txt_schoolYear_grading.setText(selectedYear);
        rv_gradingitems.setAdapter(gradingListAdapter_new);

    }

    /**
     * Rebuilds the grading list from gradingResults. When there is at least one grading and the
     * editor exists, it selects the first so its line items appear; with no results the list stays
     * empty and nothing is selected.
     */
    public void initGradingListAdapter() {
        txt_schoolYear_grading.setText(selectedYear);
        gradings_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        gradingListAdapter = new GradingListAdapter(getActivity(), this);
        gradings_recycleview.setAdapter(gradingListAdapter);
        if (gradingResults != null && gradingResults.getResult() != null && gradingResults.getResult().size() > 0) {
            gradingListAdapter.addItems(gradingResults.getResult());
            if (gradingListAdapter_new !=null){
                showGradingUI(gradingResults.getResult().get(0));
            }
        }
    }

    /**
     * Skill set counterpart of initGradingAdapter; it must run before
     * initCourseSkillSetListAdapter for the same reason.
     */
    public void initCourseSkillSetAdapter() {
        rv_courseskillitems.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseSkillAdapter_new = new CourseSkillAdapter_New(getActivity(), this);
        txt_schoolYear_course.setText(selectedYear);
        rv_courseskillitems.setAdapter(courseSkillAdapter_new);

    }

    /**
     * Rebuilds the skill set list from courseSkillSetResults and selects the first set into the
     * editor when results exist.
     */
    public void initCourseSkillSetListAdapter() {
        txt_schoolYear_course.setText(selectedYear);
        coursesList_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        skillListAdapter = new SkillListAdapter(getActivity(), this);
        coursesList_recycleview.setAdapter(skillListAdapter);
        if (courseSkillSetResults != null && courseSkillSetResults.getResult() != null && courseSkillSetResults.getResult().size() > 0) {
            skillListAdapter.addItems(courseSkillSetResults.getResult());
            if (courseSkillAdapter_new != null){
                showCourseSkillUI(courseSkillSetResults.getResult().get(0));
            }
        }
    }


    /**
     * Starts empty; getReportCardNames adds the server names when the report card names tab is
     * checked.
     */
    public void initReportcarNamesAdapter() {
        rv_reportcardnamesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reportCardNamesAdapter = new ReportCardNamesAdapter(getActivity(), this);
        txt_schoolYear_reportcard.setText(selectedYear);
        rv_reportcardnamesList.setAdapter(reportCardNamesAdapter);

    }

    /**
     * Starts empty; getAssessmentNames fills it from the server.
     */
    public void initAssessmentNamesAdadpter() {
        rv_assessnameslist.setLayoutManager(new LinearLayoutManager(getActivity()));
        assessmentNamesAdapter = new AssessmentNamesAdapter(getActivity(), this);
        txt_schoolYear_assessment.setText(selectedYear);
        rv_assessnameslist.setAdapter(assessmentNamesAdapter);
    }

    /**
     * Deletes a grading on the server. On a true status it refetches the year's gradings, so the
     * list and the editor rebuild. The context is used for the progress dialog and the toasts.
     */
    public void deleteGrading(SchoolGradingBean bean, Context context) {
        showProgress(context,getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().deleteSchoolGrading(bean);
        // gradingCall is shared by every save, update and delete here; assigning a new call leaves
        // an earlier one running.
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getSchoolGradingbyYear(selectedYear);
                        }
                        else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-successful HTTP response is parsed by APIError and its message
                        // toasted.
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                // A canceled call returns quietly; any other failure closes the progress dialog
                // and reports no connection.
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(context, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stamps selectedYear onto the bean before sending. On a true status the button label becomes
     * "Update", so the next press updates instead of creating, and the year's skill sets are
     * refetched.
     */
    public void saveCourseSkillSet(CourseSkillSetResponse.CourseSkillSetBean bean, Context context) {
        bean.setSchoolYear(selectedYear);
        showProgress(context,getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().sendCourseSkillSet(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            btn_update_skillset.setText("Update");
                            getCourseSkillsetsbyYear(selectedYear);
                        }
                        else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(context, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same creation flow for a grading: the year is stamped, and success relabels the button and
     * refetches the gradings.
     */
    public void saveGrading(SchoolGradingBean bean, Context context) {
        bean.setSchoolYear(selectedYear);
        showProgress(context,getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().sendSchoolGrading(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()){
                            Toast.makeText(context, "Successfully saved", Toast.LENGTH_SHORT).show();
                            btn_update_gradings.setText("Update");
                            getSchoolGradingbyYear(selectedYear);
                        }
                        else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(context, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the edited skill set as an update under selectedYear and refetches the year's skill
     * sets on success, which reselects the first set in the editor.
     */
    public void updateCourseSkillSet(CourseSkillSetResponse.CourseSkillSetBean bean, Context context) {
        bean.setSchoolYear(selectedYear);

        showProgress(context,getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().updateCourseSkillSet(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getCourseSkillsetsbyYear(selectedYear);
                        }
                        else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(context, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Update counterpart of saveGrading; success refetches the year's gradings, which reselects
     * the first grading in the editor.
     */
    public void updategrading(SchoolGradingBean bean, Context context) {
        bean.setSchoolYear(selectedYear);
        showProgress(context,getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().updateSchoolGrading(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){

                            Toast.makeText(context, "Updated Successfully", Toast.LENGTH_SHORT).show();
                            getSchoolGradingbyYear(selectedYear);
                        }
                        else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(context, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Deletes a skill set on the server. Unlike deleteGrading, success only shows the server
     * message and does not refetch.
     */
    public void deleteCourseSkillSet(CourseSkillSetResponse.CourseSkillSetBean bean, Context context) {
        showProgress(context,getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().deleteCourseSkillSet(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(context, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens a 400-pixel-wide modal list under the given text view. which selects the data,
     * compared ignoring case: "School Year" lists getSchoolYears and "Grading" lists
     * getGradingList. Picking a year stores it in selectedYear and refetches gradings or skill
     * sets, depending on which tab button is checked; picking a grading only sets the text.
     */
    public void show_drop_down_to_select_option(TextView txt_schoolYear, String which, Context context) {

        try {
            listPopupWindow = new ListPopupWindow(context);
            if (which.equalsIgnoreCase("School Year")) {
                listPopupWindow.setAdapter(new ArrayAdapter(context, R.layout.list_dropdown_item, getSchoolYears()));
                listPopupWindow.setSelection(0);
            }

            if (which.equalsIgnoreCase("Grading")) {
                listPopupWindow.setAdapter(new ArrayAdapter(context, R.layout.list_dropdown_item, getGradingList()));
                listPopupWindow.setSelection(0);
            }
            listPopupWindow.setAnchorView(txt_schoolYear);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (which.equalsIgnoreCase("School Year")) {
                        // The list is read again at click time, so position matches what the popup
                        // showed only while yearBeans has not changed since it opened.
                        txt_schoolYear.setText(getSchoolYears().get(position));
                        selectedYear = getSchoolYears().get(position);
                        if (rb_grading.isChecked()) {
                            getSchoolGradingbyYear(selectedYear);
                        } else if (rb_skill_set.isChecked()) {
                            getCourseSkillsetsbyYear(selectedYear);
                        } else if (rb_assessment_config.isChecked()) {

                        }
                    } else if (which.equalsIgnoreCase("Grading")) {
                        txt_schoolYear.setText(getGradingList().get(position));
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {

        }

    }


    /**
     * Grading names in gradingBeans order; the list is empty when there are no gradings.
     */
    public List<String> getGradingList() {
        List<String> gradingList = new ArrayList<>();
        try {
            if (gradingBeans != null && gradingBeans.size() > 0) {
                for (int i = 0; i < gradingBeans.size(); i++) {
                    gradingList.add(gradingBeans.get(i).getGradingName());
                }
            }

        } catch (Exception e) {

        }
        return gradingList;
    }

    /**
     * Source of the year strings for getSchoolYears.
     */
    private List<ActiveYearParams> yearBeans;

    /**
     * Refills schoolYearList in place from yearBeans when yearBeans has entries; otherwise returns
     * the list as it was, which starts empty. The same list object is returned on every call.
     */
    public List<String> getSchoolYears() {
        try {
            if (yearBeans != null && yearBeans.size() > 0) {
                schoolYearList.clear();
                for (int i = 0; i < yearBeans.size(); i++) {
                    schoolYearList.add(yearBeans.get(i).getSchoolYear());
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }

        return schoolYearList;
    }

    private Call<SchoolGradingModel> getSchoolGradingApi;

    /**
     * The parameter shadows the field, so the callback names ExamsConfigFragment.this.selectedYear
     * when it needs the field's value.
     */
    public void getSchoolGradingbyYear(String selectedYear) {
        showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        getSchoolGradingApi = SmartSchoolApp.getInstance().getApi().getSchoolGradingbyYear(admin.getSchoolId(), selectedYear);
        getSchoolGradingApi.enqueue(new Callback<SchoolGradingModel>() {
            @Override
            public void onResponse(Call<SchoolGradingModel> call, Response<SchoolGradingModel> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // When the assessment config button is checked, a grading response also
                        // starts a skill set fetch for the field's year.
                        if (rb_assessment_config.isChecked()) {
                            getCourseSkillsetsbyYear(ExamsConfigFragment.this.selectedYear);
                        }
                        // A false status only toasts the server message and leaves the lists as
                        // they were.
                        if (response.body().isStatus()) {
                            gradingResults = response.body();

                            // A non-empty result replaces gradingBeans and rebuilds both adapters,
                            // which selects the first grading. An empty result clears gradingBeans
                            // and the selection, so the rebuilt lists stay empty and the save
                            // button does nothing until a grading is selected.
                            if (gradingResults != null && gradingResults.getResult().size() > 0) {
                                gradingBeans.clear();
                                gradingBeans.addAll(gradingResults.getResult());
                                initGradingAdapter();
                                initGradingListAdapter();
                            } else {
                                if (gradingAdapter != null){
                                    gradingAdapter.clearAll();
                                }
                                gradingBeans.clear();
                                selectedGradeObject = null;
                                initGradingAdapter();
                                initGradingListAdapter();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SchoolGradingModel> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private Call<GetYearListResponse> yearListCall;
    /**
     * Returned by getSchoolYears and shared by its callers.
     */
    private List<String> schoolYearList = new ArrayList<>();
    private Call<CommonResponse> commonCall;

    /**
     * Sends the whole list from the names adapter, including the new entry, and toasts the server
     * message whatever the status. An HTTP error only closes the progress dialog.
     */
    public void saveReportCardName(List<ReportCardNameBean> bean) {
        showProgress(getActivity(), getString(R.string.processing));
        commonCall = SmartSchoolApp.getInstance().getApi().saveReportCardNames(bean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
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
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Static, so it is shared by every instance of this fragment. It is separate from Utility.pd,
     * so hideProgress here never closes a dialog opened by Utility.showProgress.
     */
    private static ProgressDialog pd;

    /**
     * pd is static and is built again whenever the given context is not the activity it was built
     * for. Otherwise calls only change the message and show the same dialog again. The user
     * cannot cancel it, so every path that
     * shows it has to reach hideProgress.
     */
    public static void showProgress(Context context, String msg) {
        try {
            // The owner check is by identity. A context that is not an Activity leaves the owner
            // null, so every call with such a context builds a new dialog.
            if (pd == null || pd.getOwnerActivity() != context) {
                pd = new ProgressDialog(context);
                if (context instanceof Activity) {
                    pd.setOwnerActivity((Activity) context);
                }
            }
            pd.setMessage(msg);
            pd.setCancelable(false);
            pd.show();
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses only a showing dialog, so a second call after the dialog has closed does nothing.
     */
    public static void hideProgress() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private Call<CourseSkillSetResponse> getCourseSkillsetApi;
    private List<CourseSkillSetResponse.CourseSkillSetBean> courseSkillSetBeans = new ArrayList<>();

    /**
     * Skill set counterpart of getSchoolGradingbyYear, shadowing the field the same way.
     */
    public void getCourseSkillsetsbyYear(String selectedYear) {
        showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        getCourseSkillsetApi = SmartSchoolApp.getInstance().getApi().getcourseSkillsetbyYear(admin.getSchoolId(),
                selectedYear);
        getCourseSkillsetApi.enqueue(new Callback<CourseSkillSetResponse>() {
            @Override
            public void onResponse(Call<CourseSkillSetResponse> call, Response<CourseSkillSetResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            courseSkillSetResults = response.body();

                            // An empty result empties the list and editor and shows a no-data
                            // toast.
                            if (courseSkillSetResults!=null && courseSkillSetResults.getResult().size() > 0) {
                                // A non-empty result also replaces courseSkillSetBeans before both
                                // adapters are rebuilt and the first set is selected.
                                courseSkillSetBeans.clear();
                                courseSkillSetBeans.addAll(courseSkillSetResults.getResult());
                                initCourseSkillSetAdapter();
                                initCourseSkillSetListAdapter();
                            } else {
                                selectedCourseSkillObject = null;
                                initCourseSkillSetAdapter();
                                initCourseSkillSetListAdapter();
                                Toast.makeText(getActivity(),getString(R.string.no_data),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CourseSkillSetResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds a report card name with a type picked from a drop-down. The new bean gets the creator,
     * the date, the school and the admin's school year. It is appended to the adapter, and then
     * the adapter's whole list is sent through saveReportCardName.
     */
    public void addReportCardDialog() {
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_reportcardname, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Add ReportCard Name");
            builder.setView(view);
            builder.setCancelable(true);

            final EditText et_reportcard_name = view.findViewById(R.id.et_reportcard_name);
            final EditText et_reportcard_type = view.findViewById(R.id.et_reportcard_type);
            et_reportcard_name.setFilters(new InputFilter[]{filter});

            builder.setPositiveButton(R.string.save, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            et_reportcard_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listPopupWindow1 = new androidx.appcompat.widget.ListPopupWindow(getActivity());
                    Utility.show_report_card_type_drop_down(listPopupWindow1,
                            getActivity(), et_reportcard_type, "REPORT_CARD");
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReportCardNameBean bean = new ReportCardNameBean();
                            try {
                                // These checks do not trim; the name field cannot take whitespace
                                // because of the filter.
                                if (et_reportcard_name.getText().toString().isEmpty()) {
                                    et_reportcard_name.setError("isEmpty");
                                    et_reportcard_name.requestFocus();
                                } else if (et_reportcard_type.getText().toString().isEmpty()) {
                                    et_reportcard_type.setError("isEmpty");
                                    et_reportcard_type.requestFocus();
                                } else {
                                    bean = new ReportCardNameBean();
                                    bean.setCreatedBy(entity.getEmailId());
                                    bean.setCreatedOn(Utility.getCurrentDate());
                                    bean.setReportCardType(et_reportcard_type.getText().toString().trim());
                                    bean.setReportcardName(et_reportcard_name.getText().toString().trim());
                                    bean.setSchoolId(entity.getSchoolId());
                                    bean.setSchoolYear(entity.getSchoolYear());
                                    if (reportCardNamesAdapter != null) {
                                        reportCardNamesAdapter.addItem(bean);
                                    }

                                    if (reportCardNamesAdapter != null && reportCardNamesAdapter.getItems().size() > 0) {
                                        saveReportCardName(reportCardNamesAdapter.getItems());
                                    }

                                    // The dialog closes as soon as the request has started; the
                                    // server's answer arrives later as a toast.
                                    dialog.dismiss();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            });
            alertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Assessment counterpart of addReportCardDialog without a type field; the whole adapter list
     * goes to saveAssessmentName.
     */
    public void addAssessmentDialog() {
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_assessmentname, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Add Assessment Name");
            builder.setView(view);
            builder.setCancelable(true);

            final EditText et_assessment_name = view.findViewById(R.id.et_assessment_name);
            et_assessment_name.setFilters(new InputFilter[]{filter});

            builder.setPositiveButton(R.string.save, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AssessmentNameBean bean;
                            try {
                                if (et_assessment_name.getText().toString().isEmpty()) {
                                    et_assessment_name.setError("isEmpty");
                                    et_assessment_name.requestFocus();
                                } else {


                                    bean = new AssessmentNameBean();
                                    bean.setCreatedBy(entity.getEmailId());
                                    bean.setCreatedOn(Utility.getCurrentDate());
                                    bean.setAssessmentName(et_assessment_name.getText().toString().trim());
                                    bean.setSchoolId(entity.getSchoolId());
                                    bean.setSchoolYear(entity.getSchoolYear());
                                    if (assessmentNamesAdapter != null) {
                                        assessmentNamesAdapter.addItem(bean);
                                    }

                                    if (assessmentNamesAdapter != null && assessmentNamesAdapter.getItems().size() > 0) {
                                        saveAssessmentName(assessmentNamesAdapter.getItems());
                                    }

                                    dialog.dismiss();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            });
            alertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e) {

        }

    }

    private Call<ReportCardNameModel> getreportcardCall;

    /**
     * Shows no progress dialog. What happens to the result depends on which tab button is checked
     * when the response arrives: on the names tab the names go to its adapter, and on the final
     * tab repNamesList is rebuilt for the report card name drop-down. An empty result leaves both
     * as they were, so repNamesList keeps earlier names.
     */
    private void getReportCardNames() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        getreportcardCall = SmartSchoolApp.getInstance().getApi().getReportCardNamesbyYear(admin.getSchoolId(), admin.getSchoolYear());
        getreportcardCall.enqueue(new Callback<ReportCardNameModel>() {
            @Override
            public void onResponse(Call<ReportCardNameModel> call,
                                   retrofit2.Response<ReportCardNameModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            reportcardnamesResult = response.body().getResult();

                            if (reportcardnamesResult.size() > 0) {
                                if (rb_reportcardNames.isChecked()) {
                                    if (reportCardNamesAdapter != null) {
                                        reportCardNamesAdapter.addItems(reportcardnamesResult);
                                    }
                                }
                                else if (rb_final_reportcard.isChecked()) {

                                    repNamesList.clear();

                                    for (int i = 0; i < reportcardnamesResult.size(); i++) {
                                        repNamesList.add(reportcardnamesResult.get(i).getReportcardName());
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-successful response is parsed by APIError but nothing is shown.
                        APIError.parseError(response, getActivity(), "get_student_info");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ReportCardNameModel> call, Throwable error) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    private Call<AssessmnetNameModel> getAssessmentCall;

    /**
     * Shows the progress dialog, and a non-empty result goes to the assessment names adapter;
     * unlike getReportCardNames, there is no check of which tab is checked.
     */
    private void getAssessmentNames() {
        showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        getAssessmentCall = SmartSchoolApp.getInstance().getApi().getAssessmentNamesbyYear(admin.getSchoolId(), admin.getSchoolYear());
        getAssessmentCall.enqueue(new Callback<AssessmnetNameModel>() {
            @Override
            public void onResponse(Call<AssessmnetNameModel> call,
                                   retrofit2.Response<AssessmnetNameModel> response) {
                try {
                    hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            assessmentnamesResult = response.body().getResult();
                            if (assessmentnamesResult.size() > 0) {
                                if (assessmentNamesAdapter != null) {
                                    assessmentNamesAdapter.addItems(assessmentnamesResult);
                                }
                            }
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "get_student_info");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AssessmnetNameModel> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Utility.hideProgress();
                }
            }
        });
    }


    /**
     * Same flow as saveReportCardName, for assessment names.
     */
    public void saveAssessmentName(List<AssessmentNameBean> bean) {
        showProgress(getActivity(), getString(R.string.processing));
        commonCall = SmartSchoolApp.getInstance().getApi().saveAssessmentNames(bean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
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
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Three modes chosen by which. "grade" lists each distinct grade name in teacherBeans order.
     * "class" needs a grade and lists each distinct section name of every entry with that grade
     * name, sorted ignoring case, so sections "b", "A", "c" show as "A", "b", "c".
     * "REPORTCARDNAME" needs a grade and a class and lists repNamesList.
     */
    private void show_drop_down_to_select_class_grade(RelativeLayout anchorLayout, String which) {

        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equals("grade")) {
                gradeList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                // Stops while the grade text equals the grade placeholder label.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {
                            // Section names are gathered across every entry that has the selected
                            // grade name, skipping any already in the list.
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
                        public int compare(String s1, String s2) {
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, classList));

            }
            else if (which.equals("REPORTCARDNAME")) {
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                // A grade pick sets the class text to this placeholder, so no report card name can
                // be picked until a class is.
                if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                    return;
                }



                // With no names, only the hint changes to no data, and the popup below still
                // opens.
                if (repNamesList!=null && repNamesList.size()>0){
                    listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, repNamesList));

                } else {
                    txt_repname_final.setHint(getString(R.string.no_data));
                }


            }
            // Setup shared by all three modes; the item listener reads which to know what was
            // picked.
            listPopupWindow.setAnchorView(anchorLayout);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        if (which.equals("grade")) {
                            // Picking a grade resets the class to its placeholder and classId to
                            // empty, then loads that grade's subjects.
                            txtGrade.setText(gradeList.get(position));
                            txtClass.setText(getString(R.string.select_class_label));
                            gradeId = txtGrade.getText().toString();
                            classId = "";

                            if (gradeId!=null){
                                getSubjectList(gradeId);
                            }



                        } else if (which.equals("class")) {
                            // The picked section name becomes classId, which
                            // filterReportCardSubjects compares with each report card's section
                            // id.
                            txtClass.setText(classList.get(position));
                            classId = txtClass.getText().toString();


                            if (gradeId.isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                            } else if (classId.isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                            } else if (!txt_repname_final.getText().toString().isEmpty()) {
                                // With a report card name picked, its report cards are checked
                                // again for this class.
                                getAllReportCards(gradeId);
                            }

                        }
                        else if (which.equals("REPORTCARDNAME")){
                            // Picking a name restores subjectsresults from the last server list,
                            // records the name in selectedRepName and calls getAllReportCards. The
                            // grade and class toasts below only warn, and the flow continues.
                            if (reportcardsubjectadapter!=null){
                                reportcardsubjectadapter.clearAll();
                            }

                            if (subjectsresultsTemp!=null){

                                subjectsresults.clear();
                                subjectsresults.addAll(subjectsresultsTemp);
                            }

                            if (gradeId.isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                            } else if (classId.isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                            }

                            txt_repname_final.setText(repNamesList.get(position));

                            if (reportcardsubjectadapter!=null){
                                reportcardsubjectadapter.clearAll();
                            }
                            selectedRepName = txt_repname_final.getText().toString();
                            getAllReportCards(gradeId);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();

        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

    }

    private Call<GradeListResponse> gradeListCall;

    /**
     * Fills teacherBeans for the final tab drop-downs. No progress dialog is shown, and a network
     * failure is only printed.
     */
    private void getGradesList() {

        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_grade_list");
                        Utility.error(getActivity(), error.message());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    System.out.println(error.getMessage());

                }
            }
        });

    }

    /**
     * Working copy of the grade's subjects, whose report card flags filterReportCardSubjects sets.
     * addAll copies references, so it holds the same AddSubjectParams objects as
     * subjectsresultsTemp and a flag set through one list shows through the other; the filter
     * resets every flag first.
     */
    private List<AddSubjectParams> subjectsresults = new ArrayList<>();
    /**
     * The last subject list the server returned; set to null after a false status.
     */
    private List<AddSubjectParams> subjectsresultsTemp = new ArrayList<>();
    private Call<SubjectListResponse> subjectListResponseCall;

    /**
     * Fetches the subjects of a grade, picked by name and sent by its id, for the admin's school and year. The
     * server list is kept in subjectsresultsTemp and copied into subjectsresults. An empty list, a
     * false status, an HTTP error, an exception or a network failure each give the subject grid a
     * fresh empty adapter whose empty view states the reason.
     */
    private void getSubjectList(String gradeId) {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        subjectListResponseCall = SmartSchoolApp.getInstance().getApi().
                getSubjectList(SmartSchoolApp.getInstance().getGradeId(teacherBeans, gradeId), admin.getSchoolId(), admin.getSchoolYear());
        subjectListResponseCall.enqueue(new Callback<SubjectListResponse>() {
            @Override
            public void onResponse(Call<SubjectListResponse> call, Response<SubjectListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // If the result is null, addAll throws a NullPointerException, which
                            // the catch below turns into the something-wrong text on the grid.
                            subjectsresultsTemp = response.body().getResult();
                            subjectsresults.clear();
                            subjectsresults.addAll(subjectsresultsTemp);
                            // A non-empty list is not put on the grid here;
                            // filterReportCardSubjects shows it once a report card name is chosen.
                            if (subjectsresults == null || subjectsresults.size() == 0) {
                                reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
                                srv_subjectlist.setAdapter(reportcardsubjectadapter);
                                TextView emptyView = (TextView) srv_subjectlist.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                            }
                        } else {
                            // Both subject lists are emptied so no earlier grade's subjects
                            // remain.
                            subjectsresults.clear();
                            subjectsresultsTemp = null;
                            reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
                            srv_subjectlist.setAdapter(reportcardsubjectadapter);
                            TextView emptyView = (TextView) srv_subjectlist.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_grade_list");
                        reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
                        srv_subjectlist.setAdapter(reportcardsubjectadapter);
                        TextView emptyView = (TextView) srv_subjectlist.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(error.message());
                    }

                } catch (Exception e) {
                    reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
                    srv_subjectlist.setAdapter(reportcardsubjectadapter);
                    TextView emptyView = (TextView) srv_subjectlist.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText(getString(R.string.somethingwrong));

                }
            }

            @Override
            public void onFailure(Call<SubjectListResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
                    srv_subjectlist.setAdapter(reportcardsubjectadapter);
                    TextView emptyView = (TextView) srv_subjectlist.getEmptyView().findViewById(R.id.empty);
                    emptyView.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Last report card definition response with a true status.
     */
    private ReportCardDefinationResponse reportCardModelResult;
    /**
     * The report card name picked last, empty until then; filterReportCardSubjects matches against
     * it and AlertApiCall sends it.
     */
    private String selectedRepName = "";

    @Override
    public void onRefresh() {

    }


    /**
     * Starts two independent calls: a new subject fetch and the report card definitions for the
     * grade. When the definitions arrive, filterReportCardSubjects uses whatever
     * subjectsresultsTemp holds at that moment, which is still the earlier list if the subject
     * response has not come back.
     */
    private void getAllReportCards(String gradeId) {
        reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
        getSubjectList(gradeId);

        if (reportcardsubjectadapter != null) {
            reportcardsubjectadapter.clearAll();
        }

        // Clearing Utility.pd before showing drops whatever dialog reference Utility held from an
        // earlier call.
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // gradeId is the grade name text, passed as it is, while getSubjectList converts it
        // through getGradeId.
        reportCardCall = SmartSchoolApp.getInstance().getApi().getReportCardDatabyGrade(admin.getSchoolId(), admin.getSchoolYear(), gradeId);
        reportCardCall.enqueue(new Callback<ReportCardDefinationResponse>() {
            @Override
            public void onResponse(Call<ReportCardDefinationResponse> call, Response<ReportCardDefinationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Utility's dialog is closed on every response path; a non-successful HTTP
                        // response shows nothing else.
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            reportCardModelResult = response.body();
                            if (reportCardModelResult != null) {

                                if (reportCardModelResult != null && reportCardModelResult.getResult() != null) {

                                    // Only a non-null result list reaches the filter, together
                                    // with the name stored in selectedRepName.
                                    filterReportCardSubjects(reportCardModelResult.getResult(), selectedRepName);
                                }
                            } else {
                                Utility.hideProgress();
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportCardDefinationResponse> call, Throwable error) {
                // A canceled call leaves Utility's dialog as it is.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(error.getMessage());
                }
            }
        });
    }

    /**
     * A subject counts as available when some report card has the selected section (classId), the
     * selected name and the locked flag, and its course name equals the subject's, all compared
     * ignoring case. With classId "A", name "Term1", subjects Math and Science, and report cards
     * {A, Term1, locked, Math} and {A, Term1, unlocked, Science}, only Math is flagged, so
     * allRepsAvailable is false and generate dims. A null section id or name throws, and
     * getAllReportCards then reports something wrong.
     */
    public void filterReportCardSubjects(List<ReportCardDefinationResponse.ReportCardDefinationBean> reportCards, String selectedRepName) {

        reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
        if (reportcardsubjectadapter != null) {
            reportcardsubjectadapter.clearAll();
        }

        // Restores the working list from the last server list before flagging.
        if (subjectsresultsTemp != null) {
            subjectsresults.clear();
            subjectsresults.addAll(subjectsresultsTemp);
        }


        if (subjectsresults != null && classId != null) {
            // The generate button is shown whenever this branch runs; its alpha below only dims
            // it.
            btn_generate_report_card.setVisibility(View.VISIBLE);
            // Mark each subject that has a locked report card for the selected class and report card name
            for (int i = 0; i < subjectsresults.size(); i++) {
                subjectsresults.get(i).setReportcardAvailable(false);
                for (int j = 0; j < reportCards.size(); j++) {

                    if (reportCards.get(j).getSectionId().equalsIgnoreCase(classId)) {
                        if (reportCards.get(j).getReportCardName().equalsIgnoreCase(selectedRepName)) {
                            if (reportCards.get(j).isLocked()) {


                                if (reportCards.get(j).getCourse() != null &&
                                        reportCards.get(j).getCourse().getCourseName() != null &&
                                        reportCards.get(j).getCourse().getCourseName().equalsIgnoreCase(subjectsresults.get(i).getCourseName())) {
                                    // Copies the report card's spelling of the course name onto
                                    // the subject, since the match ignores case.
                                    subjectsresults.get(i).setCourseName(reportCards.get(j).getCourse().getCourseName());
                                    subjectsresults.get(i).setReportcardAvailable(true);
                                }

                            }

                        }

                    }


                }

            }
            // Reset to false, then set true only while each subject checked so far is flagged,
            // stopping at the first unflagged one. With an empty list this block is skipped and
            // the previous value stays.
            if (subjectsresults.size() > 0) {
                allRepsAvailable = false;
                for (int i = 0; i < subjectsresults.size(); i++) {
                    if (!subjectsresults.get(i).isReportcardAvailable()) {
                        allRepsAvailable = false;
                        break;
                    } else {
                        allRepsAvailable = true;
                    }

                }

                if (allRepsAvailable) {
                    btn_generate_report_card.setAlpha(1f);
                } else {
                    // Dimming does not disable the button: a click still runs the generate
                    // handler, which then offers the push alert.
                    btn_generate_report_card.setAlpha(0.5f);
                }
            }


            // A new adapter holding the flagged subjects replaces whatever the grid showed.
            reportcardsubjectadapter = new ReportCardSubjectAdapter(getActivity());
            srv_subjectlist.setAdapter(reportcardsubjectadapter);
            reportcardsubjectadapter.addItems(subjectsresults);

        } else {
            btn_generate_report_card.setVisibility(View.GONE);
        }


    }

    @Override
    public void onReload(String event) {

    }
    /**
     * Returns the course codes of subjects not flagged as available, in list order, as a JSON
     * array: subjects with codes X and Y where only Y lacks a report card give ["Y"]. After clear
     * all, subjectsresults is empty and so is the array.
     */
    JSONArray getUnavailableCourseList() {

        unavailableList = new ArrayList<>();
        for (int i = 0; i < subjectsresults.size(); i++) {
            if (!subjectsresults.get(i).isReportcardAvailable()) {
                unavailableList.add(subjectsresults.get(i).getCourseCode());
            }
        }

        JSONArray array = new JSONArray(unavailableList);

        return array;
    }

    /**
     * Makes bean the skill set being edited and loads its skills into the editor. The editor is
     * cleared, and the label set to save or update from the bean's new flag, only when
     * courseSkillSetResults holds a list; otherwise the skills are added to what the editor
     * already shows.
     */
    public void showCourseSkillUI(CourseSkillSetResponse.CourseSkillSetBean bean) {
        selectedCourseSkillObject = bean;
        txt_skillset_name.setText(bean.getCourseSkillName());

        if (courseSkillSetResults != null && courseSkillSetResults.getResult() != null) {
            if (courseSkillAdapter_new != null) {
                courseSkillAdapter_new.clear();
            }

            if (bean.isNew()) {
                btn_update_skillset.setText(getActivity().getString(R.string.save));
            } else {
                btn_update_skillset.setText(getActivity().getString(R.string.update));
            }
        }

        if (courseSkillAdapter_new != null && bean.getCourseSkills() != null) {
            courseSkillAdapter_new.addItems(bean.getCourseSkills());
        }
    }

    /**
     * The grading being edited, set by showGradingUI and cleared when a year has no gradings;
     * while it is null the save or update button does nothing.
     */
    SchoolGradingBean selectedGradeObject;
    /**
     * Grading counterpart of showCourseSkillUI. It sets selectedGradeObject and the name, clears
     * the editor and sets the label only when gradingResults holds a list, then loads the bean's
     * line items.
     */
    public void showGradingUI(SchoolGradingBean bean) {
        selectedGradeObject = bean;
        txt_gradingg_name.setText(bean.getGradingName());

        if (gradingResults != null && gradingResults.getResult() != null) {



            if (gradingListAdapter_new!=null){
                gradingListAdapter_new.clear();
            }


            if (bean.isNew()) {
                btn_update_gradings.setText(getActivity().getString(R.string.save));
            } else {
                btn_update_gradings.setText(getActivity().getString(R.string.update));
            }
        }

        if (gradingListAdapter_new != null && bean.getGradingLineItems() != null) {
            gradingListAdapter_new.addItems(bean.getGradingLineItems());
        }
    }

    /**
     * The skill set being edited, set by showCourseSkillUI and cleared when a year has no skill
     * sets; while it is null the skill set button does nothing.
     */
    CourseSkillSetResponse.CourseSkillSetBean selectedCourseSkillObject;


    /**
     * Deletes a report card name on the server and toasts the message; neither the adapter nor the
     * lists are changed here.
     */
    public void deleteReportCard(ReportCardNameBean bean, Context context) {
        showProgress(context,getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().deleteReportCardName(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(context, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Deletes an assessment name on the server and toasts the message; the adapter is left as it
     * is.
     */
    public void deleteAssessmentName(AssessmentNameBean bean, Context context) {
        showProgress(context,getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().deleteAssessmentNames(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(context, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Edits the name at adapterPosition in a prefilled dialog. On submit, a new bean gets the
     * typed name and type, the id, creator, school and year copied from item, and the updater
     * stamp. The adapter row is replaced first, and then updateSingleReportCardName sends the
     * change.
     */
    public void updateReportcardNameDialog(ReportCardNameBean item, int adapterPosition) {

        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_reportcardname, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Update ReportCard Name");
            builder.setView(view);
            builder.setCancelable(true);



            final EditText et_reportcard_name = view.findViewById(R.id.et_reportcard_name);
            final EditText et_reportcard_type = view.findViewById(R.id.et_reportcard_type);

            et_reportcard_name.setText(item.getReportcardName());
            et_reportcard_type.setText(item.getReportCardType());
            et_reportcard_name.setFilters(new InputFilter[]{filter});

            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            et_reportcard_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listPopupWindow1 = new androidx.appcompat.widget.ListPopupWindow(getActivity());
                    Utility.show_report_card_type_drop_down(listPopupWindow1,
                            getActivity(), et_reportcard_type, "REPORT_CARD");
                }
            });

            // Kept in the alertDialog field, which updateAssessmentNameDialog also uses; the show
            // listener reaches the button through that field.
            alertDialog = builder.create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // rebinding makes the edit icon clickable again
                    reportCardNamesAdapter.notifyDataSetChanged();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                ReportCardNameBean bean = new ReportCardNameBean();
                                if (!et_reportcard_name.getText().toString().trim().isEmpty()) {
                                    bean.setReportcardName(et_reportcard_name.getText().toString().trim());
                                } else {
                                    et_reportcard_name.requestFocus();
                                    et_reportcard_name.setError("isEmpty");
                                }
                                // An empty field is marked here, before the combined test below
                                // returns and keeps the dialog open.
                                if (!et_reportcard_type.getText().toString().trim().isEmpty()) {
                                    bean.setReportcardName(et_reportcard_type.getText().toString());
                                } else {
                                    et_reportcard_type.requestFocus();
                                    et_reportcard_type.setError("isEmpty");
                                }
                                if (et_reportcard_name.getText().toString().trim().isEmpty()
                                        || et_reportcard_type.getText().toString().trim().isEmpty()) {
                                    return;
                                }
                                // The final name and type are set here once both checks pass,
                                // replacing the values set above.
                                bean.setReportcardName(et_reportcard_name.getText().toString().trim());
                                bean.setReportCardType(et_reportcard_type.getText().toString());
                                bean.setId(item.getId());
                                bean.setCreatedOn(item.getCreatedOn());
                                bean.setCreatedBy(item.getCreatedBy());
                                bean.setSchoolId(item.getSchoolId());
                                bean.setSchoolYear(item.getSchoolYear());
                                bean.setDeleted(false);
                                bean.setUpdatedBy(entity.getEmailId());
                                bean.setUpdatedOn(Utility.getCurrentDate());
                                if (reportCardNamesAdapter != null) {
                                    reportCardNamesAdapter.updateSingleItem(bean, adapterPosition);
                                }

                                updateSingleReportCardName(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs after a successful submit and also after an exception inside
                            // the try. reportcardnamesResult is then refilled from the adapter so
                            // it matches the edited row.
                            dialog.dismiss();
                            reportcardnamesResult.clear();
                            reportcardnamesResult.addAll(reportCardNamesAdapter.getItems());

                        }
                    });
                }
            });
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Assessment counterpart of updateReportcardNameDialog. The school id and year come from the
     * admin rather than from the original bean, while the id and creator fields are copied.
     */
    public void updateAssessmentNameDialog(AssessmentNameBean bean, int adapterPosition) {
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_assessmentname, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Update Assessment Name");
            builder.setView(view);
            builder.setCancelable(true);


            final EditText et_assessment_name = view.findViewById(R.id.et_assessment_name);
            et_assessment_name.setText(bean.getAssessmentName());

            et_assessment_name.setFilters(new InputFilter[]{filter});

            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog = builder.create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // rebinding makes the edit icon clickable again
                    assessmentNamesAdapter.notifyDataSetChanged();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AssessmentNameBean bean1 = new AssessmentNameBean();
                            try {
                                // Not trimmed. An empty name only sets the error; the dismiss
                                // below still runs, so the dialog closes without saving.
                                if (et_assessment_name.getText().toString().isEmpty()) {
                                    et_assessment_name.setError("isEmpty");
                                    et_assessment_name.requestFocus();
                                } else {


                                    bean1.setUpdatedBy(entity.getEmailId());
                                    bean1.setUpdatedOn(Utility.getCurrentDate());
                                    bean1.setId(bean.getId());
                                    bean1.setSchoolId(entity.getSchoolId());
                                    bean1.setSchoolYear(entity.getSchoolYear());
                                    bean1.setCreatedOn(bean.getCreatedOn());
                                    bean1.setCreatedBy(bean.getCreatedBy());
                                    bean1.setAssessmentName(et_assessment_name.getText().toString().trim());
                                    if (assessmentNamesAdapter != null) {
                                        assessmentNamesAdapter.updateSingleItem(bean1, adapterPosition);
                                    }

                                    updateAssessmentName(bean1);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            dialog.dismiss();
                            assessmentnamesResult.clear();
                            assessmentnamesResult.addAll(assessmentNamesAdapter.getItems());
                        }
                    });
                }
            });

            alertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sends one edited assessment name and toasts the server message; the dialog has already
     * replaced the adapter row.
     */
    public void updateAssessmentName(AssessmentNameBean bean) {

        showProgress(getActivity(), getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().updateAssesmentName(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Uses Utility's progress dialog rather than this class's; on an HTTP error the raw error body
     * text is shown.
     */
    private void updateSingleReportCardName(ReportCardNameBean bean) {

        Utility.showProgress(getActivity(), getString(R.string.processing));
        gradingCall = SmartSchoolApp.getInstance().getApi().updateSingleReportCardName(bean);
        gradingCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()){
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * On any successful HTTP response the publish button is made visible, whatever the status; an
     * HTTP error only closes the progress dialog.
     */
    public void generateFinalStudentReports(GenerateStudentReportCardBean bean) {

        showProgress(getActivity(), getString(R.string.processing));
        commonCall = SmartSchoolApp.getInstance().getApi().generateMultipleStudentReports(bean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()){
                            btn_publish_report_card.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            btn_publish_report_card.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds the request from the current grade, class and report card name text and from the
     * admin's school and school year.
     */
    public void publishStudentReportcards() {

        showProgress(getActivity(), getString(R.string.processing));

        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        PublishStudentReportCardBean bean = new PublishStudentReportCardBean();
        bean.setGradeId(txtGrade.getText().toString().trim());
        bean.setReportCardName(txt_repname_final.getText().toString().trim());
        bean.setSchoolId(admin.getSchoolId());
        bean.setSchoolYear(admin.getSchoolYear());
        bean.setSectionId(txtClass.getText().toString().trim());

        commonCall = SmartSchoolApp.getInstance().getApi().publishStudentReportcards(bean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()){
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Sends a REPORTCARD_EVENT alert for the chosen grade and section, carrying the missing course
     * codes and the report card name as attributes. A true status makes the push button
     * unclickable. HTTP errors, exceptions and network failures make it clickable again; a false
     * status does so only when the message equals the code checked below.
     */
    private void AlertApiCall(){
        final CredentialBean cred = SmartSchoolApp.getInstance().getAdmin();
        alertDetailsList = new ArrayList<>();
        params = new AlertsDetailsModel();
        // Only null falls back to "NA"; an empty gradeId is sent empty.
        params.setGradeId(gradeId == null ? "NA" : gradeId);
        params.setSection(classId != null ? classId : "NA");
        params.setAlertDate(Utility.getshortCurrentDate());
        // JSONArray.toString gives compact JSON text, such as ["Y"], which is sent as the
        // attribute's string value.
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("courseCodeList",getUnavailableCourseList().toString()));
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("reportCardName",selectedRepName));

        params.setEvent("REPORTCARD_EVENT");
        if (cred.getSchoolId() != null)
            params.setSchoolId(cred.getSchoolId());
        if (cred.getSchoolYear() != null)
            params.setSchoolYear(cred.getSchoolYear());
        if (SmartSchoolApp.getInstance().getAdmin() != null)
            params.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getUserId());
        params.setCreatedOn(Utility.getCurrentDate());
        params.setAlertAttributes(alertDetailsList);
        call = SmartSchoolApp.getInstance().getApi().createAlert(params);
        call.enqueue(new Callback<CreateAlertResponse>() {
            @Override
            public void onResponse(Call<CreateAlertResponse> call, Response<CreateAlertResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            params = null;
                            alertDetailsList = null;
                            hideProgress();
                            btn_push_notification_report_card.setClickable(false);
                        } else {
                            hideProgress();
                            // For that message code the button is made clickable again without a
                            // toast; any other false-status message is shown.
                            if (response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("AL001")) {
                                btn_push_notification_report_card.setClickable(true);
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        btn_push_notification_report_card.setClickable(true);
                        APIError error = APIError.parseError(response, getActivity(), "");
                        Toast.makeText(getActivity(), "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    btn_push_notification_report_card.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<CreateAlertResponse> call, Throwable error) {
                if (!call.isCanceled()) {
                    hideProgress();
                    btn_push_notification_report_card.setClickable(true);
                    Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The alert call, replaced on each AlertApiCall.
     */
    Call<CreateAlertResponse> call;

}
