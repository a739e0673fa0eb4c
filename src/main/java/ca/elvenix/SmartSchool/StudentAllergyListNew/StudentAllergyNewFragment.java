/*
 * Lists students who have a medical condition, chosen either by picking a grade and then a class
 * from popups, or by typing a name or ID, and shows one student's conditions, physician and
 * primary contact on request. The grade list from ApiCall fills teacherBeans, which both popups
 * read. A class pick resolves gradeId and classId and calls getConfirmStudentList. That request
 * and both searches store their students in results and pass them to setAdapter, which keeps only
 * flagged students. getStudentInfo fetches a profile that setStudentProfileInfo writes into the
 * contact fields and the condition list. Failures tagged for retry come back through onReload.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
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
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StudentAllergyListNew.model.StudentWithMedAdapter;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentInfoResponse;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.sharedmodels.MedicalInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PhysicianDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the SwipeRefreshLayout refresh listener for the student list and as the reload listener
 * that HomeActivity calls back through onReload once onActivityCreated has registered it.
 */
public class StudentAllergyNewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {


    /**
     * Root of the inflated layout, kept from onCreateView.
     */
    private View view;
    @BindView(R.id.student_allergy_list_recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.txt_student_allergies_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade_student_allergies)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    /**
     * Handle returned by ButterKnife.bind in onCreateView for the current view.
     */
    Unbinder unbinder;

    /**
     * A new popup is built each time a grade or class selector opens, and its item listener
     * dismisses it after a pick.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Labels shown in the open popup; the clicked position indexes straight into gradeList or
     * classList, so these lists must stay unchanged while a popup is showing.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();


    /**
     * gradeIdList gets one entry per bean, repeats included, while gradeList skips repeated names;
     * classIdList is appended in step with classList before that list is sorted.
     */
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();
    /**
     * Both start empty and are set by a class pick through the SmartSchoolApp lookups, then sent
     * by getConfirmStudentList; restoring saved state can leave them null.
     */
    private String gradeId = "", classId = "";
    private StudentWithMedAdapter adapter;
    private List<StudentWithAllergyNew> studentsWithAllergies = new ArrayList<>();
    /**
     * Latest student list from the class request or either search; set to null when a search or
     * setAdapter finds nothing to show.
     */
    private List<StudentAcademicBean> results = new ArrayList<>();
    /**
     * One slot shared by the class-list request and the name search, so a new name search cancels
     * whichever of the two is still running.
     */
    private Call<GetStudentsList> pendingStudentsApi;
    /**
     * Grade and class entries from ApiCall; both popups need it non-null and non-empty, otherwise
     * they show a no-data toast.
     */
    private List<GradeBean> teacherBeans;
    private String type;
    /**
     * One column in both orientations; see the branch in onActivityCreated.
     */
    private GridLayoutManager gridLayoutManager;
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    private Call<GetStudentsList> studentAllergyDetailsCall;
    /**
     * When true, typing searches by name once the text exceeds three characters; when false, by ID
     * as soon as any text is present.
     */
    boolean isSearchbyName = true;
    private Call<GetStudentInfoResponse> studentsbyIdApi;
    /**
     * The pending grade-list request from ApiCall, replaced each time ApiCall runs.
     */
    private Call<GradeListResponse> call;
    @BindView(R.id.recyclerView_medicalCondition)
    RecyclerView recyclerView_medicalCondition;
    /**
     * Conditions of the profile shown last; setStudentProfileInfo replaces the list on every
     * profile, other conditions first and allergies after.
     */
    List<MedicalInfoBean> medicalInfoBeans=new ArrayList<>();
    @BindView(R.id.viewanim)
    ViewAnimator viewanim;
    StudentMedInfoAdapter studentMedHistoryAdapter;
    @BindView(R.id.et_pci_address)
    AutoCompleteTextView et_pci_address;
    @BindView(R.id.et_pi_father_email_address)
    EditText etPiFatherEmailAddress;
    @BindView(R.id.et_pi_father_phone)
    EditText etPiFatherPhone;
    @BindView(R.id.tv_p1_relation)
    TextView tv_p1_relation;
    @BindView(R.id.et_pci_first_name)
    EditText etPciFirstName;
    @BindView(R.id.et_pci_last_name)
    EditText etPciLastName;
    @BindView(R.id.et_pci_fax_number)
    EditText etPciFaxNumber;
    @BindView(R.id.et_pci_phone_number)
    EditText etPciPhoneNumber;
    @BindView(R.id.et_pi_father_first_name)
    EditText etPiFatherFirstName;
    @BindView(R.id.et_pi_father_last_name)
    EditText etPiFatherLastName;
    @BindView(R.id.sg_contact_info)
    SegmentedGroup sg_contact_info;

    public StudentAllergyNewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so teacherBeans, results and the ids, across configuration
        // changes; the view is still recreated, so onCreateView binds the fields again each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_student_allergy_new_data, container, false);
        // Binds every @BindView field to this new view; onActivityCreated and the request
        // callbacks use those fields, so this must run first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.student_allergies));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // On a fresh start this request is sent a second time from the else branch below. Its
        // response handler leaves the screen as it is; only a failure changes the list.
        getStudentsAllergyDetails();
        // The grade list is also requested by Init on a fresh start, so two replies may arrive,
        // and the later one sets teacherBeans.
        ApiCall();
        // Both branches create a one-column grid, so the orientation changes nothing here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);

        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lowercase copy is used only for the length checks; the search requests read
                // etSearch directly, so the typed casing is what gets sent.
                String searchString = s.toString().toLowerCase();
                if (searchString.length() == 0) {
                    // Emptying the box reloads the class list only while a grade or class label
                    // differs from its placeholder. clearAll resets both labels before it clears
                    // the text, so its own clearing sends no reload.
                    if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                        // Shows the list's progress state until a callback sets a new adapter.
                        recyclerView.showProgress();
                        getConfirmStudentList();
                    }
                }

                if (isSearchbyName) {
                    // Needs at least four characters: typing "abc" sends nothing, and "abcd" sends
                    // the first request. Each further keystroke sends another, and
                    // searchStudentApi cancels the one before it.
                    if (searchString.length() > 3) {
                        searchStudentApi();
                    }
                } else {
                    // Any non-empty text sends an ID request; earlier ID requests are not
                    // cancelled, so each reply sets the list as it arrives.
                    if (searchString.length() > 0) {
                        searchStudentApibyId();
                    }
                }


            }
        });


        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // Pull-to-refresh is routed to onRefresh below, which sends no request.
        recyclerView.setRefreshListener(this);
        // A saved state restores the grade list and the ids, and writes the id strings themselves
        // into the two labels; a null id shows the placeholder label instead.
        if (savedInstanceState != null) {

            teacherBeans = (List<GradeBean>) savedInstanceState.getSerializable("teacher_class_schedule_object");
            type = savedInstanceState.getString("student_list_type");
            gradeId = savedInstanceState.getString("grade_id");
            classId = savedInstanceState.getString("class_id");
            if (gradeId != null) {
                txtGrade.setText(gradeId);
            } else {
                txtGrade.setText(getString(R.string.select_grade_label));
            }
            if (classId != null) {
                txtClass.setText(classId);
            } else {
                txtClass.setText(getString(R.string.select_class_label));
            }

        } else {
            // Fresh start: an empty adapter with the select-grade-and-class prompt, then the
            // grade-list request.
            Init();
            getStudentsAllergyDetails();
        }
        // Segment ids other than the two handled leave the displayed child unchanged.
        sg_contact_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_physician) {
                    viewanim.setDisplayedChild(0);
                } else if (checkedId == R.id.rb_primary) {
                    viewanim.setDisplayedChild(1);
                }
            }
        });
    }

    /**
     * The grade text view is listed here but has no case in the switch, so a click delivered for
     * it does nothing; only the grade row opens the grade popup.
     */
    @OnClick({R.id.txt_student_allergies_Grade, R.id.linear_Grade_student_allergies, R.id.linear_Class, R.id.txt_clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade_student_allergies:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.txt_clear_all:
                clearAll();
                break;
        }
    }

    /** Empties the physician and parent fields of the profile shown last. */
    private void clearProfileFields() {
        etPciFirstName.setText("");
        etPciLastName.setText("");
        etPciFaxNumber.setText("");
        etPciPhoneNumber.setText("");
        et_pci_address.setText("");
        tv_p1_relation.setText("");
        etPiFatherEmailAddress.setText("");
        etPiFatherPhone.setText("");
        etPiFatherFirstName.setText("");
        etPiFatherLastName.setText("");
    }

    /**
     * Acts only when a grade, a class or search text is set, so a second tap with nothing selected
     * changes nothing. The labels are reset before the text so the watcher sees placeholders and
     * sends no reload. Both lists and the profile fields are emptied, but gradeId, classId and
     * medicalInfoBeans keep their values.
     */
    private void clearAll() {

        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) || !txtGrade.getText().toString().equals(getString(R.string.select_grade_label)) || !etSearch.getText().toString().isEmpty()) {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            etSearch.setText("");
            // initMedHisAdapter installs an adapter for the old conditions, and the
            // setAdapter(null) below then removes it, so the condition list ends up showing
            // nothing.
            initMedHisAdapter();
            adapter = new StudentWithMedAdapter(getActivity(), this);
            recyclerView.setAdapter(adapter);
            recyclerView_medicalCondition.setAdapter(null);
            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
            emptyView.setText(getString(R.string.please_select_grade_class));
            clearProfileFields();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 285 with RESULT_OK and non-null data is handled; its "api" extra names
        // the request to rerun and goes through the same tag checks as onReload.
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    //retry for api call
                    onReload(data.getStringExtra("api"));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds and shows the grade or class popup anchored under the given row. Both kinds need
     * teacherBeans loaded; the class popup also needs a grade picked first, otherwise it shows a
     * toast and returns before anything is anchored or shown.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearLayout, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equals("grade")) {

                // Grade names are deduplicated in server order. For example, beans (Grade 1, A),
                // (Grade 1, B) and (Grade 2, A) give gradeList [Grade 1, Grade 2], while
                // gradeIdList gets three entries.
                gradeList.clear();
                gradeIdList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                    gradeIdList.add(bean.getGradeId());
                }

                ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList);
                listPopupWindow.setAdapter(gradeAdapter);
            } else if (which.equals("class")) {
                // The placeholder check ignores case, but the bean match below compares grade
                // names exactly.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    classList.clear();
                    classIdList.clear();
                    for (GradeBean bean : teacherBeans) {
                        if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                            if (!classList.contains(bean.getClassList())) {
                                for (int i = 0; i < bean.getClassList().size(); i++) {
                                    // Section names are deduplicated across all beans of the
                                    // chosen grade, and each kept name adds its id to classIdList
                                    // at the same position.
                                    if (!classList.contains(bean.getClassList().get(i).getSectionName())) {
                                        classList.add(bean.getClassList().get(i).getSectionName());
                                        classIdList.add(bean.getClassList().get(i).getSectionId());
                                    }
                                }
                            }
                        }
                    }

                    if (classList != null && classList.size() > 0) {
                        // Only classList is sorted, case-insensitively, so "b", "A" and "c" become
                        // "A", "b", "c". The click handler finds the class id by name through
                        // getClassId rather than through classIdList.
                        Collections.sort(classList, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                return o1.compareToIgnoreCase(o2);
                            }
                        });
                    }

                    ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList);
                    listPopupWindow.setAdapter(gradeAdapter);
                }

            }

            listPopupWindow.setAnchorView(linearLayout);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A modal popup takes the outside touch that dismisses it, so that touch does not
            // reach the views underneath.
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {//Grade selection handle here
                    // A grade pick only updates the label and resets the class to its placeholder,
                    // sending no request. A class pick resolves both ids by name, and an empty id
                    // means no match, which shows a toast instead of loading.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(i));
                        txtClass.setText(getString(R.string.select_class_label));

                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(i));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            getConfirmStudentList();
                        }
                    }

                    // Runs for both popup kinds after the label is updated, including when an
                    // empty id has only shown a toast.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs the admin credential from SmartSchoolApp and returns silently without it. The request
     * is made per school id and school year.
     */
    private void getStudentsAllergyDetails() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();

        SmartSchoolApp.getInstance().getCredential();
        if (bean == null)
            return;
            studentAllergyDetailsCall = SmartSchoolApp.getInstance().getApi().getStudentProfileListMedicalConditions(bean.getSchoolId(), bean.getSchoolYear());
            studentAllergyDetailsCall.enqueue(new Callback<GetStudentsList>() {
                @Override
                public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                }

                @Override
                public void onFailure(Call<GetStudentsList> call, Throwable t) {
                    // A cancelled call, or one that fails after the fragment is detached, leaves
                    // the UI untouched. Only real failures replace the list with an empty adapter.
                    if (!call.isCanceled() && isAdded()) {
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                        adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(getString(R.string.no_data));
                    }
                }
            });

    }

    /**
     * Sets an empty list with the select-grade-and-class prompt as its empty text, then starts the
     * grade-list request.
     */
    private void Init() {
        adapter = new StudentWithMedAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
        emptyView.setText(getString(R.string.please_select_grade_class));
        ApiCall();
    }

    /**
     * Returns silently without an admin credential. A reply with status true replaces
     * teacherBeans, and status false shows the server message. An HTTP error is parsed with the
     * "teacher_class_schedule" tag, which onReload maps back to this method for a retry. Any
     * exception during handling, such as a null body, shows a generic message while the fragment
     * is attached.
     */
    private void ApiCall() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        if (bean == null)
            return;
        call = SmartSchoolApp.getInstance().getApi().getGradeList(bean.getSchoolId(), bean.getSchoolYear());
            call.enqueue(new Callback<GradeListResponse>() {
                @Override
                public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                teacherBeans = response.body().getResult();
                            } else {
                                Utility.showSnackBar(recyclerView, response.body().getMessage());
                            }
                        } else {
                            APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                            Utility.error(getActivity(), error.message());
                        }
                    } catch (Exception e) {
                        if (isAdded()) {
                            Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GradeListResponse> call, Throwable t) {
                    // A cancelled request shows nothing; any other failure shows the connection
                    // message.
                    if (!call.isCanceled()) {
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                    }
                }
            });
    }

    /**
     * Only the "teacher_class_schedule" and "confirm_student_list" tags are handled. A null or any
     * other tag is ignored, and nothing runs while the fragment is not visible.
     */
    @Override
    public void onReload(String exceptionApi) {
        if (exceptionApi == null)
            return;
        // Requests only start while the fragment is visible, so a retry that arrives while it is
        // hidden is dropped.
        if (isVisible()) {
            switch (exceptionApi) {
                case "teacher_class_schedule":
                    ApiCall();
                    break;
                case "confirm_student_list":
                    getConfirmStudentList();
                    break;
            }
        }
    }

    /**
     * Loads the students of the chosen class using classId and gradeId from the last class pick.
     * It overwrites pendingStudentsApi without cancelling the previous call, so a later name
     * search cancels only this newest request. Every outcome other than a non-empty list ends with
     * an empty adapter and an empty-view message.
     */
    private void getConfirmStudentList() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
            pendingStudentsApi = SmartSchoolApp.getInstance().getApi().getConfirmStudentsbyGradeAndYear(classId, gradeId, bean.getSchoolId(), bean.getSchoolYear());
            pendingStudentsApi.enqueue(new Callback<GetStudentsList>() {
                @Override
                public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                results = response.body().getResult();
                                // A non-empty reply still goes through setAdapter, which may show
                                // no data if no student is flagged with a medical condition.
                                if (results != null && results.size() >= 1) {
                                    setAdapter(results);
                                } else {
                                    Utility.showSnackBar(recyclerView, "No students are available...");
                                    adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                                    recyclerView.setAdapter(adapter);
                                    TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                    emptyView.setText(getString(R.string.no_data));
                                }
                            } else {
                                Utility.showSnackBar(recyclerView, response.body().getMessage());
                                adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                            }
                        } else {
                            adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(getString(R.string.no_data));
                            // This error uses its own tag, so a retry reruns this student request.
                            APIError error = APIError.parseError(response, getActivity(), "confirm_student_list");
                            Utility.error(getActivity(), error.message());
                        }
                    } catch (Exception e) {
                        if (isAdded()) {
                            Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                            if (getActivity() != null) {
                                adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                            }
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetStudentsList> call, Throwable t) {
                    // Unlike the success path, a failure shows the connection text in the empty
                    // view rather than a snackbar.
                    if (!call.isCanceled()) {
                        adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText("Not Connected! Please check your internet connection.");
                    }
                }
            });

    }

    /**
     * Cancels whichever request sits in pendingStudentsApi before sending, so only the reply for
     * the latest text is shown. The cancelled call ends in onFailure, where the isCanceled check
     * keeps it from touching the list.
     */
    private void searchStudentApi() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
            if (pendingStudentsApi != null) {
                pendingStudentsApi.cancel();
            }
            pendingStudentsApi = SmartSchoolApp.getInstance().getApi().searchStudentsByName(bean.getSchoolId(), bean.getSchoolYear(), etSearch.getText().toString());
            pendingStudentsApi.enqueue(new Callback<GetStudentsList>() {
                @Override
                public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                results = response.body().getResult();
                                if (results != null && results.size() > 0) {
                                    setAdapter(results);
                                } else {
                                    // An empty or refused search clears results as well as the
                                    // list.
                                    results = null;
                                    adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                                    recyclerView.setAdapter(adapter);
                                    TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                    emptyView.setText(getString(R.string.no_data));
                                }
                            } else {
                                results = null;
                                adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                            }

                        } else {
                            // The error is parsed with the "search_student" tag, which onReload
                            // does not handle, and its message goes into the empty view.
                            APIError error = APIError.parseError(response, getActivity(), "search_student");
                            adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(error.message());
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply, such as a null body, leaves an
                        // empty list with the generic error text.
                        adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(getString(R.string.somethingwrong));
                    }
                }

                @Override
                public void onFailure(Call<GetStudentsList> call, Throwable t) {
                    if (!call.isCanceled()) {
                        adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText("Not Connected! Please check your internet connection.");
                    }
                }
            });

    }


    /**
     * Looks up one student by the typed ID and wraps the single result in a one-item list so
     * setAdapter can handle it the same way as the list searches.
     */
    private void searchStudentApibyId() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
            studentsbyIdApi = SmartSchoolApp.getInstance().getApi().searchStudentsById(etSearch.getText().toString(), bean.getSchoolId(), bean.getSchoolYear());
            studentsbyIdApi.enqueue(new Callback<GetStudentInfoResponse>() {
                @Override
                public void onResponse(Call<GetStudentInfoResponse> call, Response<GetStudentInfoResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                results = new ArrayList<>();
                                StudentAcademicBean resultsStudentId = response.body().getResult();
                                // A null result leaves the new list empty, and that takes the
                                // no-data branch below.
                                if (resultsStudentId != null) {
                                    results.add(resultsStudentId);
                                }
                                if (results == null || results.size() <= 0) {
                                    results = null;
                                    adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                                    recyclerView.setAdapter(adapter);
                                    TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                    emptyView.setText(getString(R.string.no_data));
                                } else {
                                    setAdapter(results);
                                }
                            } else {
                                results = null;
                                adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                emptyView.setText(getString(R.string.no_data));
                            }

                        } else {
                            // As with the name search, the "search_student" tag has no retry case
                            // in onReload.
                            APIError error = APIError.parseError(response, getActivity(), "search_student");
                            adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyView.setText(error.message());
                        }
                    } catch (Exception e) {
                        adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText(getString(R.string.somethingwrong));
                    }
                }

                @Override
                public void onFailure(Call<GetStudentInfoResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        adapter = new StudentWithMedAdapter(getActivity(), StudentAllergyNewFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyView.setText("Not Connected! Please check your internet connection.");
                    }
                }
            });

    }

    /**
     * The refresh gesture arrives here, and no request is made.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Keeps only students flagged with a medical condition. For example, five results with two
     * flagged give an adapter holding two, and five with none flagged clear the field results and
     * show no data. The parameter hides the field of the same name, so this.results is what gets
     * cleared.
     */
    public void setAdapter(List<StudentAcademicBean> results) {
        List<StudentAcademicBean> addDataBeans = new ArrayList<>();

        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).isStudentWithMedicalCondition()) {
                addDataBeans.add(results.get(i));
            }
        }

        if (addDataBeans.size() > 0) {
            adapter = new StudentWithMedAdapter(getActivity(), this);
            adapter.addItem(addDataBeans);
            recyclerView.setAdapter(adapter);
        } else {
            this.results = null;
            adapter = new StudentWithMedAdapter(getActivity(), this);
            recyclerView.setAdapter(adapter);
            TextView emptyView = recyclerView.getEmptyView().findViewById(R.id.empty);
            emptyView.setText(getString(R.string.no_data));
        }
    }

    /**
     * Shows a progress dialog and loads one student's profile for the school of the admin
     * credential. The dialog is hidden on any reply and on any failure that is not a cancel. Only
     * a reply with status true changes the profile fields; otherwise they keep what they showed
     * before.
     */
    public void getStudentInfo(String connAllergyPersonStudentId) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(bean.getSchoolId(), connAllergyPersonStudentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            setStudentProfileInfo(response.body());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Log.e("profilResponse", "onFailure: " + t.getMessage());
                }
            }
        });
    }

    /**
     * The condition list is rebuilt each time, with other medical conditions first and allergies
     * after. Text fields are cleared first and then written only when the value is non-null, so a
     * missing value leaves the field blank.
     */
    public void setStudentProfileInfo(GetStudentProfileResponse body) {
        // A fresh list is built here instead of clearing the old one.
        medicalInfoBeans=new ArrayList<>();
        clearProfileFields();
        try {
            if(body.getResult()!=null)
            {
                //medical
                if(body.getResult().getOtherMedicalConditions()!=null&&body.getResult().getOtherMedicalConditions().size()>0)
                {
                    medicalInfoBeans.addAll(body.getResult().getOtherMedicalConditions());
                }
                //allergy
                if(body.getResult().getAllergies()!=null&&body.getResult().getAllergies().size()>0)
                {
                    medicalInfoBeans.addAll(body.getResult().getAllergies());
                }
                //physician info
                if(body.getResult().getPhysicianDetails()!=null)
                {
                    PhysicianDetailsBean physicianDetailsBean=body.getResult().getPhysicianDetails();
                    if(physicianDetailsBean.getFirstName()!=null)
                    {
                        etPciFirstName.setText(physicianDetailsBean.getFirstName());
                    }
                    if(physicianDetailsBean.getLastName()!=null)
                    {
                        etPciLastName.setText(physicianDetailsBean.getLastName());
                    }
                    if(physicianDetailsBean.getFax()!=null)
                    {
                        etPciFaxNumber.setText(physicianDetailsBean.getFax());
                    }
                    if(physicianDetailsBean.getPhone()!=null)
                    {
                        etPciPhoneNumber.setText(physicianDetailsBean.getPhone());
                    }
                    if(physicianDetailsBean.getAddress()!=null)
                    {
                        // The address field gets the address's full form, and only when an address
                        // object is present.
                        et_pci_address.setText(physicianDetailsBean.getAddress().getFullAddress());
                    }
                }
                //primary contact
                if(body.getResult().getPrimaryContact()!=null)
                {
                    // FATHER and NOT_SPECIFIED read parent1, MOTHER reads parent2, and GUARDIAN
                    // reads guardian. Any other value leaves the relation label blank and keeps
                    // the freshly constructed bean.
                    String relationOwn = body.getResult().getPrimaryContact();
                    ParentDetailsBean parentDetailsBean=new ParentDetailsBean();
                    switch (relationOwn) {
                        case "FATHER":  {
                            if(body.getResult().getParent1()!=null)
                            {
                                parentDetailsBean=body.getResult().getParent1();
                            }
                            tv_p1_relation.setText("FATHER");
                            break;}
                        case "MOTHER":{
                            if(body.getResult().getParent2()!=null)
                            {
                                parentDetailsBean=body.getResult().getParent2();
                            }
                            tv_p1_relation.setText("MOTHER");
                            break;}
                        case "GUARDIAN":{
                            if(body.getResult().getGuardian()!=null)
                            {
                                parentDetailsBean=body.getResult().getGuardian();
                            }
                            tv_p1_relation.setText("GUARDIAN");
                            break;}
                        case "NOT_SPECIFIED":{
                            if(body.getResult().getParent1()!=null)
                            {
                                parentDetailsBean=body.getResult().getParent1();
                            }
                            tv_p1_relation.setText("NOT_SPECIFIED");
                            break;}
                    }

                    // The selected parent bean is written field by field, so a null name or email
                    // leaves that field blank after the earlier clearing.
                    if(parentDetailsBean!=null)
                    {
                        if(parentDetailsBean.getFirstName()!=null)
                        {
                            etPiFatherFirstName.setText(parentDetailsBean.getFirstName());
                        }
                        if(parentDetailsBean.getLastName()!=null)
                        {
                            etPiFatherLastName.setText(parentDetailsBean.getLastName());
                        }
                        if(parentDetailsBean.getEmailId()!=null)
                        {
                            etPiFatherEmailAddress.setText(parentDetailsBean.getEmailId());
                        }
                        // An empty phone number is skipped as well, so the field stays blank.
                        if(parentDetailsBean.getPhoneNo()!=null&&!parentDetailsBean.getPhoneNo().isEmpty())
                        {
                            etPiFatherPhone.setText(parentDetailsBean.getPhoneNo());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception midway keeps whatever was written so far, and the condition list below
            // is still rebuilt from the entries gathered before it.
            e.printStackTrace();
        }
        initMedHisAdapter();
    }

    /**
     * Installs a new layout manager and adapter on every call. A null or empty medicalInfoBeans
     * gives an adapter with no items.
     */
    public void initMedHisAdapter() {
        recyclerView_medicalCondition.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentMedHistoryAdapter = new StudentMedInfoAdapter(getActivity());
        if (medicalInfoBeans != null && medicalInfoBeans.size() > 0) {
            studentMedHistoryAdapter.addItem(medicalInfoBeans);
        }
        recyclerView_medicalCondition.setAdapter(studentMedHistoryAdapter);
    }

}
