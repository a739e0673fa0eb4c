/*
 * Lets staff pick a grade and a class, load today's pending pickup alerts for either parent
 * pickups or substitute pickups, inspect the student's contacts and the person collecting, and
 * approve the hand-off. onActivityCreated wires the search box, Init sets up the tab switch, and
 * ApiCall loads the grade list into teacherBeans, which feeds both drop-downs. Choosing a class
 * sets gradeId and classId and starts the alert load for the checked tab. Each load builds an
 * attribute map per alert and passes only INITIATED alerts to the tab's adapter.
 * setStudentsPickupInfo fetches the student profile, and the approve button sends the edited alert
 * and then reloads the list.
 */
package ca.elvenix.SmartSchool.pickup;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassScheduleModel;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.pickup.adapter.StudentPickuplistAdapter;
import ca.elvenix.SmartSchool.pickup.adapter.SubsitutePickupAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static ca.elvenix.SmartSchool.Utilities.Utility.hideProgress;
import static ca.elvenix.SmartSchool.Utilities.Utility.pd;
import static ca.elvenix.SmartSchool.Utilities.Utility.showProgress;

public class StudentPickupFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * Static, so one inflated layout is shared by every instance of this fragment; onCreateView
     * detaches it from its old parent before inflating again.
     */
    private static View view;
    @BindView(R.id.btn_approve)
    Button btn_approve;
    @BindView(R.id.iv_person_pickup_image)
    CircularImageView iv_person_pickup_image;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.rb_pickup)
    RadioButton rbPickup;
    @BindView(R.id.rb_substitute_pickup)
    RadioButton rbSubstitutePickup;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    @BindView(R.id.txt_phone_no)
    TextView txt_phone_no;
    @BindView(R.id.txt_picked_up_name)
    TextView txt_picked_up_name;
    @BindView(R.id.txt_relation)
    TextView txt_relation;
    @BindView(R.id.txt_no_history_data)
    TextView txt_no_history_data;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.sgSchoolStudentPickup)
    SegmentedGroup sgSchoolStudentPickup;
    /**
     * Admin credentials, set in onActivityCreated and getTeacherClassSchedule; the API calls read
     * the admin afresh instead of using this field.
     */
    private CredentialBean entity;
    /**
     * Grade list from the server, each entry carrying its sections. It stays null until the grade
     * call succeeds, and until then neither drop-down opens.
     */
    List<GradeBean> teacherBeans;
    private List<String> gradeIdList = new ArrayList<>();
    /**
     * Filled alongside classList in the class drop-down, so the same index gives a section name
     * and its id.
     */
    private List<String> classIdList = new ArrayList<>();
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    /**
     * Passed to show_drop_down_to_select_option to choose grade mode or class mode; the click
     * listener compares against the same keys.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    ListPopupWindow listPopupWindow;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    /**
     * Ids resolved from the drop-down labels and sent with every alert load. clearAll resets both
     * to an empty string.
     */
    private String gradeId;
    private String classId;
    private boolean isSearchbyName = true;
    /**
     * Raw result of the last parent pickup load; its attribute maps are filled in place and
     * clearAll empties it.
     */
    private List<AlertsDetailsModel> getParentpickupList;
    private List<AlertsDetailsModel> getStudentPickUpList;
    /**
     * Raw result of the last substitute load, sorted newest first in place by
     * setsubsitutepickupAlerts.
     */
    private List<AlertsDetailsModel> getSubsitutepickupList;
    /**
     * Calls kept in fields so onDestroy can cancel them; a new request overwrites the field, so
     * only the latest call of each is cancelled.
     */
    private Call<GradeListResponse> Gradecall;
    private Call<AlertDetailsListResponse> getStudentpickupRequests;
    private Call<AlertDetailsListResponse> getStudentPickUp;
    private Call<AlertDetailsListResponse> getSubsitutepickup;
    private Call<GetStudentsList> pendingStudentsApi;
    private List<StudentAcademicBean> results;
    /**
     * Profile from the last successful student request. setParentDetailsUi reads it to match the
     * pickup person's relation to a contact.
     */
    private StudentCompleteDetailsBean studentCompleteDetailBean;
    private String studentId;
    /**
     * Replaced by a new instance on every load and tab switch, so the search filter always reaches
     * the adapter currently on screen.
     */
    private StudentPickuplistAdapter studentPickuplistAdapter;
    private StudentAcademicBean bean;

    @BindView(R.id.iv_parent1_image)
    CircularImageView iv_parent1_image;

    @BindView(R.id.iv_guardian_image)
    CircularImageView iv_guardian_image;

    @BindView(R.id.iv_parent2_image)
    CircularImageView iv_parent2_image;

    @BindView(R.id.pick_up_recyclerView)
    RecyclerView pickupRecyclerView;
    @BindView(R.id.recyclerSubstitute_pickup)
    RecyclerView recyclerSubstitute_pickup;
    @BindView(R.id.card_pick_up_parent)
    CardView card_pick_up_parent;
    @BindView(R.id.pick_up_parent)
    LinearLayout pick_up_parent;
    @BindView(R.id.rb_parent_1)
    CheckBox rb_parent_1;
    @BindView(R.id.rb_parent_2)
    CheckBox rb_parent_2;
    @BindView(R.id.rb_guardian)
    CheckBox rb_guardian;
    private SubsitutePickupAdapter subsitutePickupAdapter;

    /**
     * Month names already given a heading in the current substitute list; rebuilt on each call to
     * setsubsitutepickupAlerts.
     */
    ArrayList<String> headers;
    /**
     * Pickup person details parsed by setParentDetailsUi and shown by setParentDetails; they keep
     * the last alert's values until another alert is opened.
     */
    String name, lastname;
    String phone;
    String relation_name;
    /**
     * Event types sent as the second argument of getStudentPickUpAlert; the same endpoint serves
     * both tabs and only this value tells them apart.
     */
    String subsituteeventType = "SUBSTITUTE_PICKUP_EVENT";
    String parentPickupEventType = "PARENT_PICKUP_EVENT";


    public StudentPickupFragment() {
        // Required empty public constructor
    }

    /**
     * Student profile request, cancelled in onDestroy.
     */
    Call<GetStudentProfileResponse> Studentcall;
    Call<TeacherClassScheduleModel> call;

    /**
     * If inflation throws InflateException, the catch leaves view holding the previously inflated
     * layout (null on first use), and ButterKnife binds to that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_student_pickup, container, false);
            // Lets this screen rotate freely whatever orientation the activity had fixed before.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {

        }
        // Assigns every @BindView field and hooks the @OnClick handler; all view use in
        // onActivityCreated and Init depends on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets the action bar to the school name and the pickup subtitle, registers as the activity's
     * reload listener, then wires search, the tabs and the grade load in that order.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.student_pickup));
        ((HomeActivity) getActivity()).setOnReloadListner(this);

        entity = SmartSchoolApp.getInstance().getAdmin();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // An empty box reloads the checked tab from the server, one character does nothing,
            // and two or more filter the current adapter locally. Typing "jo" filters by "jo";
            // deleting back to "j" leaves that filter in place; clearing the box reloads the list.
            @Override
            public void afterTextChanged(Editable editable) {
                // Lower-cased before filtering, so what the adapter receives is always lower case.
                String text = editable.toString().toLowerCase();
                // clearAll's setText("") also lands here when the box held text, and by then
                // gradeId and classId are already empty strings.
                if (text.length() == 0) {
                    if (rbPickup.isChecked()) {
                        getParentpickupAlerts(parentPickupEventType);
                    }
                    if (rbSubstitutePickup.isChecked()) {
                        getStudentSubsitutepickupAlerts(subsituteeventType);
                    }
                } else {
                    if (text.length() >= 2) {

                        if (rbPickup.isChecked()) {
                            if (studentPickuplistAdapter != null) {
                                studentPickuplistAdapter.filter(text);
                            }
                        }
                        if (rbSubstitutePickup.isChecked()) {
                            if (subsitutePickupAdapter != null) {
                                subsitutePickupAdapter.filter(text);
                            }
                        }
                    }
                }

            }
        });
        // Init runs first so the prompt page and the tab listener exist before the grade list
        // arrives asynchronously.
        Init();
        ApiCall();

    }

    /**
     * Requests still in flight are cancelled, so their callbacks see isCanceled() and no reply
     * reaches the fragment once it is gone. The progress dialog a cancelled load showed is hidden.
     */
    @Override
    public void onDestroy() {
        // getParentpickupAlerts also stores its call in getSubsitutepickup, so this one cancel
        // covers whichever list load started last.
        Utility.cancel(Gradecall);
        Utility.cancel(getSubsitutepickup);
        Utility.cancel(getStudentpickupRequests);
        Utility.cancel(Studentcall);
        hideProgress();
        super.onDestroy();
    }

    /**
     * Puts the screen on the prompt page, makes each tab switch reset the selections and install a
     * fresh empty adapter for that tab's list, and locks the three contact checkboxes.
     */
    private void Init() {

        // Child 3 is the message page used for prompts, empty results and errors; child 1 shows
        // the parent list and child 2 the substitute list, as the loads below select them.
        viewAnimator.setDisplayedChild(3);
        txt_no_history_data.setText(getString(R.string.please_select_grade_class));
        sgSchoolStudentPickup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_pickup) {
                    clearAll();
                    txt_no_history_data.setText(getString(R.string.please_select_grade_class));
                    // A new empty adapter makes sure no rows from an earlier load remain when the
                    // user comes back to this tab.
                    studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
                    pickupRecyclerView.setAdapter(studentPickuplistAdapter);
                    pickupRecyclerView.setVisibility(View.VISIBLE);
                    pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                } else if (checkedId == R.id.rb_substitute_pickup) {
                    clearAll();
                    txt_no_history_data.setText(getString(R.string.please_select_grade_class));
                    subsitutePickupAdapter = new SubsitutePickupAdapter(getActivity(), StudentPickupFragment.this);
                    recyclerSubstitute_pickup.setAdapter(subsitutePickupAdapter);
                    recyclerSubstitute_pickup.setVisibility(View.VISIBLE);
                    recyclerSubstitute_pickup.setLayoutManager(new LinearLayoutManager(getActivity()));
                }

            }
        });
        // The boxes only show which contact matches the pickup person, as set in
        // setParentDetailsUi, so the user may not toggle them.
        rb_parent_1.setClickable(false);
        rb_parent_2.setClickable(false);
        rb_guardian.setClickable(false);

    }


    /**
     * The grade label and its container both open the grade list, and the same goes for the class
     * pair. The search icon only warns when the box is empty, because the text watcher does the
     * filtering.
     */
    @OnClick({R.id.search_img, R.id.txt_clear_all, R.id.txt_Grade, R.id.linear_Grade, R.id.linear_Section, R.id.txt_Class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_Grade:
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.txt_Class:
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.search_img:
                if (etSearch.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.please_enter_text), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_clear_all:
                clearAll();
                break;
        }
    }

    /**
     * The layout parameter is the popup's anchor in both modes, despite its name. Nothing happens
     * until teacherBeans holds at least one grade.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearSection, String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equals(GRADE)) {
                // Grade names are rebuilt from scratch on each open, so the popup index matches
                // gradeList when an item is clicked.
                gradeList.clear();
                for (GradeBean item :
                        teacherBeans) {
                    // Grade names are collected without duplicates, in the order the response lists
                    // them.
                    if (!gradeList.contains(item.getGradeName())) {
                        gradeList.add(item.getGradeName());
                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item,
                        gradeList));
            } else if (which.equals(CLASS)) {
                classList.clear();
                classIdList.clear();
                for (GradeBean item :
                        teacherBeans) {
                    // Only entries whose grade name equals the current grade label count, so
                    // before a grade is chosen the label matches no grade and the list is empty.
                    if (txtGrade.getText().toString().equals(item.getGradeName())) {
                        if (!classList.contains(item.getClassList())) {
                            // Sections are merged without duplicates across entries of the same
                            // grade: entries with sections A,B and B,C give A, B, C.
                            for (int i = 0; i < item.getClassList().size(); i++) {
                                if (!classList.contains(item.getClassList().get(i).getSectionName())) {
                                    classList.add(item.getClassList().get(i).getSectionName());
                                    classIdList.add(item.getClassList().get(i).getSectionId());
                                }
                            }
                        }

                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item,
                        classList));
            }

            listPopupWindow.setAnchorView(linearSection);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            // Reads gradeList or classList by the clicked position, which matches because the
            // adapter was built from that same list.
            listPopupWindow.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position,
                                                long id) {
                            if (which.equals(GRADE)) {
                                txtGrade.setText(gradeList.get(position));
                                // Picking a grade resets the class label, because the earlier
                                // class may not belong to the new grade.
                                txtClass.setText("Select Class");
                                // Resolved by name from teacherBeans, so the chosen label and the
                                // id always refer to the same grade.
                                gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                            } else if (which.equals(CLASS)) {
                                txtClass.setText(classList.get(position));

                                // The class id is looked up by both grade and section name, since
                                // the same section name can appear under several grades.
                                classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                                // The toasts only warn; choosing a class is what starts the alert
                                // load for whichever tab is checked.
                                if (gradeId.isEmpty()) {
                                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                                } else if (classId.isEmpty()) {
                                    Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                                }
                                if (rbPickup.isChecked()) {
                                    getParentpickupAlerts(parentPickupEventType);
                                }
                                if (rbSubstitutePickup.isChecked()) {
                                    getStudentSubsitutepickupAlerts(subsituteeventType);
                                }

                            }
                            // Runs for both modes, so the popup closes after every pick.
                            listPopupWindow.dismiss();
                        }
                    });
            listPopupWindow.show();
        }
    }


    /**
     * The parameter shadows the field of the same name; callers pass that field anyway.
     */
    private void getStudentSubsitutepickupAlerts(String subsituteeventType) {
        subsitutePickupAdapter = new SubsitutePickupAdapter(getActivity(), StudentPickupFragment.this);
        // Clears the shared dialog reference before showProgress, so the dialog is shown for this
        // load's activity.
        pd = null;
        showProgress(getActivity(), getString(R.string.processing));
        CredentialBean mCredentialBean = SmartSchoolApp.getInstance().getAdmin();
        //setting start time in api call
        String startTime = Utility.getshortCurrentDate();
        // Today's short date goes in both the first and the last position, alongside the grade,
        // school, school year and class.
        getSubsitutepickup = SmartSchoolApp.getInstance().getApi().getStudentPickUpAlert(startTime,
                subsituteeventType, gradeId, mCredentialBean.getSchoolId(), mCredentialBean.getSchoolYear(), classId, startTime);
        getSubsitutepickup.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call,
                                   Response<AlertDetailsListResponse> response) {
                // The progress dialog is hidden at the start, in each branch and in finally, so
                // every path through onResponse ends with it closed.
                hideProgress();
                try {
                    if (response.isSuccessful()) {
                        hideProgress();
                        if (response.
                                body().isStatus()) {
                            // A successful status with a non-empty result fills the list and shows
                            // page 2; an empty result installs an empty adapter and shows page 3.
                            getSubsitutepickupList = response.body().getResult();
                            if (getSubsitutepickupList != null && getSubsitutepickupList.size() > 0) {
                                setsubsitutepickupAlerts(getSubsitutepickupList);
                                viewAnimator.setDisplayedChild(2);

                            } else {
                                hideProgress();
                                subsitutePickupAdapter = new SubsitutePickupAdapter(getActivity(), StudentPickupFragment.this);
                                recyclerSubstitute_pickup.setAdapter(subsitutePickupAdapter);
                                recyclerSubstitute_pickup.setLayoutManager(new LinearLayoutManager(getActivity()));
                                // Adds a divider decoration to the list each time this
                                // empty-result branch runs.
                                recyclerSubstitute_pickup.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                viewAnimator.setDisplayedChild(3);
                            }

                        } else {
                            // A false status from the server and an unsuccessful HTTP response
                            // both show the message page with the no-data text.
                            viewAnimator.setDisplayedChild(3);
                            txt_no_history_data.setText(getString(R.string.no_data));

                            hideProgress();
                        }
                    } else {
                        viewAnimator.setDisplayedChild(3);
                        hideProgress();
                        txt_no_history_data.setText(getString(R.string.no_data));
                    }
                } catch (Exception e) {
                    hideProgress();
                    viewAnimator.setDisplayedChild(3);
                    txt_no_history_data.setText(e.getMessage());
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    hideProgress();
                }

            }


            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                // Cancelled calls are ignored, so a cancel from onDestroy never touches the views.
                if (!call.isCanceled()) {
                    hideProgress();
                    viewAnimator.setDisplayedChild(3);
                    txt_no_history_data.setText(getString(R.string.somethingwrong));
                }

            }
        });
    }

    /**
     * Works like the substitute load but shows page 1, and it stores its call in
     * getSubsitutepickup. An unsuccessful HTTP response only hides the dialog and leaves the
     * previous page on screen.
     */
    private void getParentpickupAlerts(String parentPickupEventType) {
        studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
        pd = null;
        showProgress(getActivity(), getString(R.string.processing));
        CredentialBean mCredentialBean = SmartSchoolApp.getInstance().getAdmin();
        //setting start time in api call
        String startTime = Utility.getshortCurrentDate();
        // Same endpoint and argument order as the substitute load; only the event type differs.
        getSubsitutepickup = SmartSchoolApp.getInstance().getApi().getStudentPickUpAlert(startTime, parentPickupEventType,
                gradeId, mCredentialBean.getSchoolId(), mCredentialBean.getSchoolYear(), classId, startTime);
        getSubsitutepickup.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call,
                                   Response<AlertDetailsListResponse> response) {
                hideProgress();
                try {
                    if (response.isSuccessful()) {
                        hideProgress();
                        if (response.
                                body().isStatus()) {
                            getParentpickupList = response.body().getResult();
                            if (getParentpickupList != null && getParentpickupList.size() > 0) {
                                setparentpickupAlerts(getParentpickupList);
                                viewAnimator.setDisplayedChild(1);
                            } else {
                                hideProgress();
                                studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
                                pickupRecyclerView.setAdapter(studentPickuplistAdapter);
                                pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                pickupRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                viewAnimator.setDisplayedChild(3);
                                txt_no_history_data.setText(getString(R.string.no_data));
                            }

                        } else {
                            hideProgress();
                            viewAnimator.setDisplayedChild(3);
                            txt_no_history_data.setText(getString(R.string.no_data));

                        }
                    } else {
                        hideProgress();
                    }
                } catch (Exception e) {
                    hideProgress();
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    hideProgress();
                }

            }


            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    hideProgress();
                    // Unlike the substitute load, a network failure here only shows a toast and
                    // leaves the page as it was.
                    Toast.makeText(getActivity(), getResources().getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sorts the alerts newest first, puts a month heading row before each month's first alert,
     * builds each row's attribute map, and hands only INITIATED rows to a new adapter. An empty or
     * null list leaves the current adapter untouched.
     */
    private void setsubsitutepickupAlerts(List<AlertsDetailsModel> getSubsitutepickupList) {
        headers = new ArrayList<>();
        final List<AlertsDetailsModel> menuItems2 = new ArrayList<>();
        menuItems2.clear();
        if (getSubsitutepickupList != null && getSubsitutepickupList.size() > 0) {
            // newest alert date first
            Collections.sort(getSubsitutepickupList, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(final AlertsDetailsModel object1, final AlertsDetailsModel object2) {
                    // Compares object2 to object1 to get descending order: an alert dated the 5th
                    // sorts before one dated the 1st of the same month. A null or unparsable date
                    // compares as equal.
                    if ((object2.getAlertDate() != null) && (object1.getAlertDate() != null)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1;
                        try {
                            date1 = sdf.parse(object2.getAlertDate());
                            Date date2 = sdf.parse(object1.getAlertDate());
                            return date1.compareTo(date2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        return 0;
                    }
                    return 0;
                }
            });
            // insert a month heading before the first alert of each month
            for (int i = 0; i < getSubsitutepickupList.size(); i++) {
                AlertsDetailsModel object = getSubsitutepickupList.get(i);
                if (object.getAlertDate() != null) {


                    // Turns yyyy-MM-dd into "dd MMMM yyyy", so the split below gives day, month
                    // name and year in that order.
                    String date = DateFunction.ConvertDate(object.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");

                    // Alerts with a null date, or whose converted date does not split into at
                    // least three parts, are left out of menuItems2 entirely.
                    if (date.contains(" ")) {
                        String[] dateValue = date.split(" ");
                        if (dateValue.length > 2) {
                            String month = dateValue[1];
                            String year = dateValue[2];
                            // headers is keyed by month name alone, so the heading row is added
                            // only the first time that name appears in the sorted list.
                            if (!headers.contains(month)) {
                                headers.add(month);
                                AlertsDetailsModel academicBean1 = new AlertsDetailsModel();
                                academicBean1.setAlertDate(object.getAlertDate());
                                // Type 1 marks a heading row; it carries the first alert's date
                                // and a "Month Year" label, but no attributes are set on it here.
                                academicBean1.setType(1);
                                academicBean1.setMonth(month + " " + year);
                                menuItems2.add(academicBean1);
                            }
                            menuItems2.add(object);
                        }

                    }

                }
            }


            for (AlertsDetailsModel object : menuItems2) {
                // A fresh map per row from the alert's name/value pairs; pairs with a null name or
                // value are skipped, and a repeated name keeps its last value.
                HashMap<String, String> lookupTable = new HashMap<String, String>();
                lookupTable.clear();
                if (object.getAlertAttributes() != null && object.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < object.getAlertAttributes().size(); i++) {
                        if (object.getAlertAttributes().get(i).getAttributeName() != null && object.getAlertAttributes().get(i).getAttributeValue() != null) {
                            lookupTable.put(object.getAlertAttributes().get(i).getAttributeName(), object.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }
                    // Rows with no attributes never reach this line, so they keep whatever
                    // attribute map they already had.
                    object.setAttributeMap(lookupTable);
                }
            }


            List<AlertsDetailsModel> pendingList = new ArrayList<>();

            // A row is kept only if its map has approvalStatus equal to INITIATED, ignoring case.
            for (int i = 0; i < menuItems2.size(); i++) {
                if (menuItems2.get(i).getAttributeMap() != null && menuItems2.get(i).getAttributeMap().containsKey("approvalStatus")) {
                    if (menuItems2.get(i).getAttributeMap().get("approvalStatus") != null && menuItems2.get(i).getAttributeMap().get("approvalStatus").equalsIgnoreCase("INITIATED")) {
                        pendingList.add(menuItems2.get(i));
                    }
                }
            }

            subsitutePickupAdapter = new SubsitutePickupAdapter(getActivity(), StudentPickupFragment.this);
            recyclerSubstitute_pickup.setAdapter(subsitutePickupAdapter);
            subsitutePickupAdapter.addItem(pendingList);
        }
    }

    /**
     * Same attribute map building and INITIATED filter as the substitute list, but without sorting
     * or month headings. An empty or null list leaves the current adapter as it was.
     */
    private void setparentpickupAlerts(List<AlertsDetailsModel> getparentpickupList) {

        if (getparentpickupList != null && getparentpickupList.size() > 0) {
            // The maps are set on the alert objects themselves, so getParentpickupList and the
            // rows handed to the adapter share them.
            for (AlertsDetailsModel object : getparentpickupList) {
                HashMap<String, String> lookupTable = new HashMap<String, String>();
                lookupTable.clear();
                if (object.getAlertAttributes() != null && object.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < object.getAlertAttributes().size(); i++) {
                        if (object.getAlertAttributes().get(i).getAttributeName() != null && object.getAlertAttributes().get(i).getAttributeValue() != null) {
                            lookupTable.put(object.getAlertAttributes().get(i).getAttributeName(), object.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }
                    object.setAttributeMap(lookupTable);
                }


            }

            List<AlertsDetailsModel> pendingList = new ArrayList<>();

            for (int i = 0; i < getparentpickupList.size(); i++) {
                if (getparentpickupList.get(i).getAttributeMap() != null && getparentpickupList.get(i).getAttributeMap().containsKey("approvalStatus")) {
                    if (getparentpickupList.get(i).getAttributeMap().get("approvalStatus") != null && getparentpickupList.get(i).getAttributeMap().get("approvalStatus").equalsIgnoreCase("INITIATED")) {
                        pendingList.add(getparentpickupList.get(i));
                    }
                }
            }

            // A new adapter receives only the pending rows, so pendingList, not
            // getParentpickupList, is what this tab shows.
            pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
            pickupRecyclerView.setAdapter(studentPickuplistAdapter);
            studentPickuplistAdapter.addItem(pendingList);
        }

    }


    /**
     * Refreshes entity and reloads the grade list only when an admin is signed in.
     */
    private void getTeacherClassSchedule() {
        entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity != null) {
            ApiCall();
        }
    }

    /**
     * Loads the grade list for the admin's school and school year into teacherBeans, with no
     * progress dialog. It returns early with no admin, leaving the drop-downs unable to open.
     */
    private void ApiCall() {
        CredentialBean mCredentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (mCredentialBean == null) {
            return;
        }

        Gradecall = SmartSchoolApp.getInstance().getApi().getGradeList(
                mCredentialBean.getSchoolId(),
                mCredentialBean.getSchoolYear());

        Gradecall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // teacherBeans is replaced only on a successful status; a false status
                        // keeps the earlier list.
                        if (response.body().isStatus()) {

                            teacherBeans = response.body().getResult();
                        }
                    } else {
                        // An unsuccessful response is parsed into an APIError and its message
                        // shown through Utility.error.
                        APIError error = APIError.parseError(response, getActivity(),
                                "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception ex) {
                    if (getActivity() != null) {
                        ex.printStackTrace();

                    }
                }

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                    }
                }

            }
        });

    }

    /**
     * Sends the alert to the reject endpoint. On a successful status it reloads the substitute
     * list, whichever tab is checked, and shows the server's message either way.
     */
    public void inreviewAlert(AlertsDetailsModel object, int position, String parentPickupEventType) {

        getStudentpickupRequests = SmartSchoolApp.getInstance().getApi().rejectrequest(object);
        getStudentpickupRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call,
                                   Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.
                                body().isStatus()) {
                            getStudentSubsitutepickupAlerts(subsituteeventType);

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Something went wrong " + "Please Try Again", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends the alert, with its attributes already edited by the approve button, to the approve
     * endpoint; the call is stored where onDestroy can cancel it.
     */
    public void approveAlert(AlertsDetailsModel object) {
        hideProgress();
        getStudentpickupRequests = SmartSchoolApp.getInstance().getApi().approveRequest(object);
        getStudentpickupRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call,
                                   Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        hideProgress();
                        if (response.
                                body().isStatus()) {
                            // The handed-off student's card closes, and the reload below lists
                            // what is still pending for the same grade and class.
                            card_pick_up_parent.setVisibility(View.GONE);

                            // The reload uses the current gradeId and classId, so the approved
                            // alert drops out once the server stops reporting it as INITIATED.
                            if (rbPickup.isChecked()) {
                                getParentpickupAlerts(parentPickupEventType);
                            }
                            if (rbSubstitutePickup.isChecked()) {
                                getStudentSubsitutepickupAlerts(subsituteeventType);
                            }

                        } else {
                            hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideProgress();
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    hideProgress();
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Something went wrong " + "Please Try Again", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Shows page 1 at once, then fetches the profile by school id and student id. A profile fills
     * the contact pictures and pickup details and shows the card; a false status, empty result or
     * exception shows the message page.
     */
    private void studentApiCall(String studentId, AlertsDetailsModel alert) {
        viewAnimator.setDisplayedChild(1);

        // Copied into a final local so the request is built from the value passed in; the
        // parameter shadows the field of the same name.
        final String id = studentId;

        Studentcall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),
                id);

        Studentcall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {


                        if (response.body().isStatus()) {
                            studentCompleteDetailBean = response.body().getResult();
                            if (studentCompleteDetailBean != null) {
                                setStudentInfoUI(studentCompleteDetailBean);
                                setParentDetailsUi(alert);
                                card_pick_up_parent.setVisibility(View.VISIBLE);
                                viewAnimator.setDisplayedChild(1);
                            } else {
                                viewAnimator.setDisplayedChild(3);
                                txt_no_history_data.setText(getString(R.string.no_data));
                            }
                        } else {
                            viewAnimator.setDisplayedChild(3);
                            txt_no_history_data.setText(getString(R.string.no_data));
                        }
                    } else {
                        // Passes the unsuccessful response to APIError.parseError with this call's
                        // tag, then switches to the message page.
                        APIError.parseError(response, getActivity(),
                                "api_student_info");
                        viewAnimator.setDisplayedChild(3);
                    }
                } catch (Exception ex) {
                    viewAnimator.setDisplayedChild(3);
                    txt_no_history_data.setText(getString(R.string.somethingwrong));
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    viewAnimator.setDisplayedChild(3);
                    txt_no_history_data.setText("Not Connected! Please check your internet connection.");
                }

            }
        });
    }

    /**
     * For parent 1, parent 2 and the guardian in turn, loads the picture through Glide with the
     * AuthToken header, or the no_image placeholder when the contact or its picture path is
     * missing or empty.
     */
    public void setStudentInfoUI(StudentCompleteDetailsBean studentCompleteDetailBean) {
        if (studentCompleteDetailBean.getParent1() != null && studentCompleteDetailBean.getParent1().getProfilePic() != null && !studentCompleteDetailBean.getParent1().getProfilePic().isEmpty()) {
            // The picture path is appended directly to BASE_URL, with no separator added: a base
            // ending in "/" and a path "p/a.jpg" give base + "p/a.jpg".
            String parent1 = AppApi.BASE_URL + studentCompleteDetailBean.getParent1().getProfilePic();
            // Glide fetches through a GlideUrl carrying these headers, so the server receives the
            // auth token with the image request.
            LazyHeaders header1 = new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build();
            GlideUrl parent1Url = new GlideUrl(parent1, header1);
            Glide.with(getActivity()).load(parent1Url).into(iv_parent1_image);
        } else {
            Glide.with(getActivity()).load(R.drawable.no_image).into(iv_parent1_image);
        }
        if (studentCompleteDetailBean.getParent2() != null && studentCompleteDetailBean.getParent2().getProfilePic() != null && !studentCompleteDetailBean.getParent2().getProfilePic().isEmpty()) {
            String parent2 = AppApi.BASE_URL + studentCompleteDetailBean.getParent2().getProfilePic();
            LazyHeaders header2 = new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build();
            GlideUrl parent2Url = new GlideUrl(parent2, header2);
            Glide.with(getActivity()).load(parent2Url).into(iv_parent2_image);
        } else {
            Glide.with(getActivity()).load(R.drawable.no_image).into(iv_parent2_image);
        }
        if (studentCompleteDetailBean.getGuardian() != null && studentCompleteDetailBean.getGuardian().getProfilePic() != null && !studentCompleteDetailBean.getGuardian().getProfilePic().isEmpty()) {
            String guardian = AppApi.BASE_URL + studentCompleteDetailBean.getGuardian().getProfilePic();
            LazyHeaders header3 = new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build();
            GlideUrl guardianUrl = new GlideUrl(guardian, header3);
            Glide.with(getActivity()).load(guardianUrl).into(iv_guardian_image);
        } else {
            Glide.with(getActivity()).load(R.drawable.no_image).into(iv_guardian_image);

        }


    }

    /**
     * Expects an alert whose attribute map was built by one of the list loads. It reads the
     * student id from the studentAcademicInfo JSON and requests the profile, and the card is made
     * visible at once, before that reply arrives.
     */
    public void setStudentsPickupInfo(AlertsDetailsModel object, int position) {

        if (object.getAttributeMap().containsKey("studentAcademicInfo")) {
            String studentAcademicInfoString = object.getAttributeMap().get("studentAcademicInfo");
            Gson gson = new Gson();
            // The attribute value is itself a JSON object, parsed here only to get the student id.
            StudentAcademicBean bean = gson.fromJson(studentAcademicInfoString, StudentAcademicBean.class);
            String studentId = bean.getStudentId();

            studentApiCall(studentId, object);

        }
        card_pick_up_parent.setVisibility(View.VISIBLE);

    }

    /**
     * Parses the parentInfo JSON into the pickup person's details and ticks the contact whose
     * relation matches, then sets the approve button to act on this alert. Without a parentInfo
     * attribute or a loaded profile, the labels and boxes keep their earlier values.
     */
    private void setParentDetailsUi(AlertsDetailsModel object) {

        if (object.getAttributeMap().containsKey("parentInfo")) {
            if (studentCompleteDetailBean != null) {
                String parent2 = object.getAttributeMap().get("parentInfo");
                Gson gson = new Gson();
                ParentDetailsBean bean = gson.fromJson(parent2, ParentDetailsBean.class);
                // A missing first name becomes a single space, while a missing last name, relation
                // or phone becomes empty.
                name = bean.getFirstName() != null ? bean.getFirstName() : " ";
                lastname = bean.getLastName() != null ? bean.getLastName() : "";
                // The phone is the country code followed by the number: code "+1" and number
                // "2345" give "+12345". It stays empty when there is no country code, even if a
                // number is present.
                phone = bean.getCountryPhoneCode() != null ? bean.getCountryPhoneCode() +
                        (bean.getPhoneNo() != null ? bean.getPhoneNo() : "") : "";
                relation_name = bean.getRelation() != null ? bean.getRelation() : "";

                // tick the checkbox of the contact whose relation matches the pickup person
                if (studentCompleteDetailBean != null) {
                    // Relations are compared ignoring case, in the order parent 1, parent 2,
                    // guardian; the first match ticks that box alone. With no match, no box
                    // changes and setParentDetails does not run.
                    if (studentCompleteDetailBean.getParent1() != null && relation_name.equalsIgnoreCase(studentCompleteDetailBean.getParent1().getRelation())) {
                        rb_parent_1.setChecked(true);
                        rb_parent_2.setChecked(false);
                        rb_guardian.setChecked(false);
                        setParentDetails();
                    } else if (studentCompleteDetailBean.getParent2() != null && relation_name.equalsIgnoreCase(studentCompleteDetailBean.getParent2().getRelation())) {
                        rb_parent_1.setChecked(false);
                        rb_parent_2.setChecked(true);
                        rb_guardian.setChecked(false);
                        setParentDetails();
                    } else if (studentCompleteDetailBean.getGuardian() != null && relation_name.equalsIgnoreCase(studentCompleteDetailBean.getGuardian().getRelation())) {
                        rb_guardian.setChecked(true);
                        rb_parent_1.setChecked(false);
                        rb_parent_2.setChecked(false);
                        setParentDetails();
                    }
                }
                if (bean != null) {
                    if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                        String pickup_pic = AppApi.BASE_URL + bean.getProfilePic();
                        LazyHeaders header4 = new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build();
                        GlideUrl pickupPersonUrl = new GlideUrl(pickup_pic, header4);
                        Glide.with(getActivity()).load(pickupPersonUrl).into(iv_person_pickup_image);
                    } else {
                        Glide.with(getActivity()).load(R.drawable.no_image).into(iv_person_pickup_image);

                    }
                }
            }

        }
        // The listener is replaced on every call, so the button always acts on the alert most
        // recently opened.
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The new list holds the same attribute objects as the alert, so the edits below
                // change the alert's own attributes before they are set back on it.
                List<AlertsDetailsModel.AlertObject> attributesList = new ArrayList<>();

                attributesList.addAll(object.getAlertAttributes());
                for (int j = 0; j < attributesList.size(); j++) {

                    // Marks the hand-off as completed, approved and stamped with the current time;
                    // attributes with other names are left as they were.
                    if (attributesList.get(j).getAttributeName().equalsIgnoreCase("handOffStatus")) {

                        attributesList.get(j).setAttributeValue("completed");
                    }
                    if (attributesList.get(j).getAttributeName().equalsIgnoreCase("approvalStatus")) {

                        attributesList.get(j).setAttributeValue("APPROVED");
                    }
                    if (attributesList.get(j).getAttributeName().equalsIgnoreCase("handOffTime")) {
                        attributesList.get(j).setAttributeValue(Utility.getCurrentDate());
                    }

                }


                object.setAlertAttributes(attributesList);

                // The request sends the whole edited alert; the list reload happens only once the
                // server confirms.
                approveAlert(object);

            }
        });

    }

    /**
     * Fills the name, phone and relation while any of the three boxes is checked.
     */
    private void setParentDetails() {
        // Only called just after one box was ticked, and name and lastname are non-null by then,
        // so all three labels get updated.
        if (rb_parent_1.isChecked() || rb_parent_2.isChecked() || rb_guardian.isChecked()) {
            if (name != null && lastname != null) {
                txt_picked_up_name.setText(name + " " + lastname);
            }

            if (phone != null) {
                txt_phone_no.setText(phone);
            }
            if (relation_name != null) {
                txt_relation.setText(relation_name);
            }
        }


    }

    /**
     * Resets the labels, ids, search text, the loaded lists and the card, but only when a grade,
     * class or search text is set. In every case it then installs an empty parent adapter if no
     * parent alerts are held.
     */
    private void clearAll() {
        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label)) || !etSearch.getText().toString().isEmpty()) {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            gradeId = "";
            classId = "";
            etSearch.setText("");
            // Clearing the raw list does not empty the adapter, which was given the separate
            // pendingList, so the parent adapter is replaced further down.
            if (getParentpickupList != null) {
                getParentpickupList.clear();
            }
            if (getSubsitutepickupList != null) {
                getSubsitutepickupList.clear();
                // The prompt text is restored only in this branch, that is, when a substitute list
                // has been loaded before.
                txt_no_history_data.setText(getString(R.string.please_select_grade_class));
            }
            card_pick_up_parent.setVisibility(View.GONE);

        }
        // Also true right after the clear above, so any reset shows an empty parent list.
        if (getParentpickupList == null || getParentpickupList.size() <= 0) {
            studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
            pickupRecyclerView.setAdapter(studentPickuplistAdapter);
        }

    }

    /**
     * Empty body: a refresh request triggers no reload here.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Registered with HomeActivity as its reload listener in onActivityCreated, but the body takes
     * no action.
     */
    @Override
    public void onReload(String menuItem) {

    }
}
