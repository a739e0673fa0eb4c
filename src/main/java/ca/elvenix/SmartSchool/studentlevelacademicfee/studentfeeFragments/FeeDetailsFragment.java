/*
 * Shows student academic fee records for one grade and class, or for a single student looked up by
 * id. The grade list is fetched from the server when the activity is created and sorted by
 * sequence. It feeds the grade and class popups. Picking a class resolves gradeId and classId,
 * stores them in HomeActivity's shared grade data and loads that class's fee rows into the
 * adapter. The search box filters loaded rows by name on the device, or in id mode queries the
 * server for one student. Later resumes reload the list, and a local "STUDENTSPAYMENTDATA"
 * broadcast reloads it after restoring the labels from HomeActivity's saved grade data.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.GradeDataModel;
import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.school_fee.GetStudentFeeResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.studentlevelacademicfee.adapter.StudentFeeListAdapter;
import ca.elvenix.SmartSchool.studentlevelacademicfee.model.GetStudentFeeInformationResponse;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the swipe-refresh listener and as an OnReloadListener, so the same loading methods run
 * from user taps, lifecycle callbacks, reload actions and broadcasts.
 */
public class FeeDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    @BindView(R.id.recyclerView_studentFee)
    SuperRecyclerView recyclerView_studentFee;
    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;
    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;
    @BindView(R.id.et_search_trans)
    EditText etSearch;
    @BindView(R.id.search_img_trans)
    ImageView searchImg;
    /**
     * Grade rows from the server, each with a grade name, a sequence and its class list. They back
     * both popups and the label lookup in refresh(). The field stays null until the first
     * successful grade response.
     */
    private List<GradeBean> teacherBeans;

    /**
     * Held per instance, so the view is released together with this fragment.
     */
    private View view;
    /**
     * Held so the call object stays reachable; this class reads it nowhere else.
     */
    private Call<GradeListResponse> gradeListCall;
    StudentFeeListAdapter studentFeeListAdapter;
    private Call<GetStudentFeeResponse> studentFeeResponseCall;
    StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Replaced by each response rather than kept, so it holds either the rows of one class or the
     * single result of an id lookup.
     */
    private List<StudentLevelFeeModel> studentFeelist = new ArrayList<>();
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * An empty string means nothing is chosen. Both are set together only when a class is picked
     * in the popup and both lookups succeed, and both are cleared by "clear all".
     */
    private String gradeId = "", classId = "";
    private ListPopupWindow listPopupWindow;
    /**
     * False until the first onResume after onActivityCreated, so the load that opening already
     * starts is not repeated straight away.
     */
    boolean shouldExecuteOnResume;
    HomeActivity homeActivity;
    GradeDataModel gradeDataModel;
    MyReceiver receiver;
    private Call<GetStudentFeeInformationResponse> registerCall;
    private Call<GetStudentsList> searchStudentsNameApi;
    /**
     * Chooses how the watcher treats typed text: true filters loaded rows by name, false looks up
     * a student id on the server. Each tap on the search box flips it.
     */
    private boolean isSearchbyName = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A view left from an earlier onCreateView call may still be attached to its old container, so it
        // is detached before a new view is inflated and assigned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        // An InflateException is swallowed here, so view keeps any earlier value and ButterKnife
        // binds to that.
        try {
            view = inflater.inflate(R.layout.fragment_fee_details, container, false);
            // Frees the activity to follow the device orientation while this screen is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset here so the onResume that follows this creation skips its reload, and later
        // resumes do reload.
        shouldExecuteOnResume = false;

        homeActivity = (HomeActivity) getActivity();
        gradeDataModel = new GradeDataModel();
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.academic_fee));
        // The grade request only runs in the background, so the adapter is set up right away and
        // the popups report no data until the response has filled teacherBeans.
        getStudentsGradeList();
        initStudentFeeListAdapter();

        if (isSearchbyName) {
            etSearch.setHint("Search Name");
        } else {
            etSearch.setHint("Search Id");
        }

        init();


    }

    /**
     * One handler, registered through ButterKnife for six views, chosen by the id of the tapped
     * view.
     */
    @OnClick({R.id.linear_Grade_trans, R.id.linear_Class_trans, R.id.txt_clear_all_trans, R.id.iv_fee_calc, R.id.search_img_trans, R.id.et_search_trans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade_trans:
                // The list is made visible again because "clear all" hides it.
                show_drop_down_to_select_option(linearGrade, "grade");
                recyclerView_studentFee.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_Class_trans:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.txt_clear_all_trans:
                // The text is cleared after gradeId is reset, so the watcher's empty-text branch
                // does not fire and no reload refills the cleared list.
                txtClass.setText(getString(R.string.select_class_label));
                txtGrade.setText(getString(R.string.select_grade_label));
                gradeId = "";
                classId = "";
                etSearch.setText("");
                if (studentFeeListAdapter != null) {
                    studentFeeListAdapter.clearAll();
                }
                recyclerView_studentFee.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_fee_calc:
                startActivity(new Intent(getActivity(), StudentLeveFeeActivity.class));
                break;
            // Runs init() again, which adds another TextWatcher to the search box each time it is
            // tapped.
            case R.id.search_img_trans:
                init();
                break;
            // The mode flips on each tap of the box itself. The text is cleared so a half-typed
            // name is never read as an id, or an id as a name.
            case R.id.et_search_trans:
                if (!isSearchbyName) {
                    isSearchbyName = true;
                    etSearch.setHint("Search Name");
                    etSearch.setText("");
                } else {
                    isSearchbyName = false;
                    etSearch.setHint("Search Id");
                    etSearch.setText("");
                }
                break;
        }
    }

    /**
     * Hooks the search box. Each edit is lowercased, then either filtered locally by name or, in
     * id mode, sent to the server lookup.
     */
    private void init() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lowercased text is passed to the adapter filters, so name matching there sees
                // lowercase input. Digits in id mode are unaffected.
                String text = editable.toString().toLowerCase();

                // With an empty box and a grade chosen, the list is reloaded for the current
                // grade and class selection.
                if (text.length() == 0 && !gradeId.isEmpty()) {
                    getStudentlevelFeeItems();
                }
                if (isSearchbyName) {
                    // Name filtering starts at three characters. "ab" does nothing, "abc" filters.
                    if (text.length() > 2) {
                        // Both labels still show their placeholders, so no grade or class has been
                        // picked and the filter runs with empty grade and section.
                        if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                            //user serach by name without selecting class&grade
                            if (studentFeeListAdapter != null) {
                                String grade = "";
                                String section = "";
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    studentFeeListAdapter.filterLists(grade, section, text);
                                }
                                studentFeeListAdapter.filterList("", text);
                            }
                        } else {//user selects class&grade
                            if (studentFeeListAdapter != null) {
                                // If classId somehow held the placeholder label, the section
                                // filter is left empty so it does not match on that text.
                                String section = !classId.equalsIgnoreCase(getString(R.string.select_class_label)) ? classId : "";
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    studentFeeListAdapter.filterLists(gradeId, section, text);
                                } else
                                    studentFeeListAdapter.filterList("", text);
                            }

                        }
                    }
                } else {//searh by id
                    // The server lookup starts at five characters. It runs again on every later
                    // keystroke, so "12345" then "123456" sends two requests.
                    if (text.length() > 4) {
                        getStudentlevelFeeItemsById();
                    }
                }

            }
        });

    }

    /**
     * Loads the grade rows for the signed-in admin's school and school year into teacherBeans,
     * which the popups and refresh() read. Failures close the progress dialog and show a toast or
     * error dialog. onReload calls this again for the "api_grade_list" action.
     */
    private void getStudentsGradeList() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null) return;
        // The school id and school year come from the stored admin credentials. These same two
        // values scope every request in this class.
        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            // Sorting here fixes the order of the grade popup, which lists names
                            // in teacherBeans order. Sequences 3, 1, 2 come out as 1, 2, 3.
                            Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                                @Override
                                public int compare(GradeBean gradeBean, GradeBean t1) {
                                    return gradeBean.getSequence() - t1.getSequence();
                                }
                            });
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "api_grade_list");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a fresh adapter and puts it on the list, dropping any rows shown before. The empty
     * view then asks for a grade and class until data arrives.
     */
    public void initStudentFeeListAdapter() {
        recyclerView_studentFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentFeeListAdapter = new StudentFeeListAdapter(getActivity(), FeeDetailsFragment.this);
        recyclerView_studentFee.setAdapter(studentFeeListAdapter);
        // The empty view is a separate layout held by SuperRecyclerView, so its message is set
        // through its own TextView.
        TextView text = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
        text.setText(getString(R.string.please_select_grade_class));
        recyclerView_studentFee.setVisibility(View.VISIBLE);
    }

    /**
     * Loads fee rows for the chosen grade and class and hands them to the adapter. It is called
     * from the popup, the watcher, onResume, onRefresh, onReload and refresh(). The response is
     * read through the field studentFeeListAdapter when it arrives, so an adapter swapped in
     * meanwhile receives the rows.
     */
    public void getStudentlevelFeeItems() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        recyclerView_studentFee.setVisibility(View.VISIBLE);
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null) return;
        // Both ids must be set. After "clear all", or before a class is first picked, this shows a
        // toast and closes the progress dialog instead of calling the server.
        if (gradeId == null || gradeId.isEmpty() || (classId == null || classId.isEmpty())) {
            Toast.makeText(getActivity(), getString(R.string.select_class_grade), Toast.LENGTH_SHORT).show();
            Utility.hideProgress();
            return;
        }

        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getStudentLevelFeeitemsByGrade(credentialBean.getSchoolId(), credentialBean.getSchoolYear(), gradeId, classId);
        studentFeeResponseCall.enqueue(new Callback<GetStudentFeeResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeResponse> call, Response<GetStudentFeeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentFeelist.clear();
                            // The old list is cleared and then replaced by the response's list, so
                            // studentFeelist always refers to the latest result.
                            studentFeelist = response.body().getResult();
                            Utility.hideProgress();
                            // Rows are added to the current adapter. An empty or null result
                            // instead installs a blank adapter, so no earlier rows stay on screen,
                            // and the empty view says there is no data.
                            if (studentFeelist != null && studentFeelist.size() > 0) {
                                if (studentFeeListAdapter != null) {
                                    studentFeeListAdapter.addItem(studentFeelist);
                                }
                            } else {

                                studentFeeListAdapter = new StudentFeeListAdapter(getActivity(), FeeDetailsFragment.this);
                                recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                TextView text = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                text.setText(getString(R.string.no_data));
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d("FAILURE", "onFailure: " + t.getMessage());
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Looks up one student by the number typed in the box and shows that single record, or a
     * no-data message if the result is null.
     */
    private void getStudentlevelFeeItemsById() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        if (etSearch.getText().toString().isEmpty()) {
            Utility.hideProgress();
            return;
        }
        // Passing through int drops leading zeros, so "00123" is sent as "123". Text that is not
        // a number ends the lookup quietly, after the progress dialog is closed.
        int id;
        try {
            id = Integer.parseInt(etSearch.getText().toString());
        } catch (NumberFormatException e) {
            Utility.hideProgress();
            return;
        }
        // The admin credentials are read again here without a null check, unlike the grade and fee
        // loaders.
        registerCall = SmartSchoolApp.getInstance().getApi().getStudentByIdd(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), String.valueOf(id));
        registerCall.enqueue(new Callback<GetStudentFeeInformationResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeInformationResponse> call, Response<GetStudentFeeInformationResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The single result is wrapped in a new one-item list so it goes
                            // through the same adapter path as a class load.
                            studentFeelist = new ArrayList<>();
                            studentLevelFeeModel = response.body().getResult();
                            if (studentLevelFeeModel != null)
                                studentFeelist.add(studentLevelFeeModel);
                            Utility.hideProgress();
                            if (studentFeelist != null && studentFeelist.size() > 0) {
                                if (studentFeeListAdapter != null) {
                                    studentFeeListAdapter.addItem(studentFeelist);
                                }
                            } else {
                                studentFeeListAdapter = new StudentFeeListAdapter(getActivity(), FeeDetailsFragment.this);
                                recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                TextView text = (TextView) recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                text.setText(getString(R.string.no_data));
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "register_student_admin_process");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentFeeInformationResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Builds and shows a popup of grade names or of class names for the grade now shown in
     * txtGrade. A grade pick only changes the labels. A class pick resolves both ids and starts
     * the fee load.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearLayout, final String which) {
        //this data comes from getStudentsGradeList()
        if (teacherBeans != null && teacherBeans.size() > 0) {
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        // A new popup is made on every open, anchored to the tapped row. The gradeList and
        // classList fields outlive it so the click listener can map the clicked position back to a
        // name.
        listPopupWindow = new ListPopupWindow(getActivity());
        if (which.equals("grade")) {
            gradeList.clear();

            // Names are deduplicated because several rows can share a grade name. The first-seen
            // order is kept, which is the sequence order from the grade response.
            for (GradeBean gradeBean : teacherBeans) {
                if (!gradeList.contains(gradeBean.getGradeName())) {
                    gradeList.add(gradeBean.getGradeName());
                }
            }

            listPopupWindow.setAdapter(new ArrayAdapter(
                    getActivity(),
                    R.layout.list_dropdown_item,
                    gradeList));

        } else if (which.equals("class")) {
            // Classes are found by the grade label text, so a grade must have been picked first.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }

            classList.clear();

            // Gathers the distinct section names of every row whose grade name matches the label,
            // so a grade split over several rows shows all its sections once.
            for (GradeBean gradeBean : teacherBeans) {
                if (txtGrade.getText().toString().equals(gradeBean.getGradeName()) && !classList.contains(gradeBean.getClassList())) {
                    for (int m = 0; m < gradeBean.getClassList().size(); m++) {
                        if (!classList.contains(gradeBean.getClassList().get(m).getSectionName()))
                            classList.add(gradeBean.getClassList().get(m).getSectionName());
                    }
                }

            }

            if (classList != null && classList.size() > 0) {

                // Case-insensitive order, so "a" and "B" sort as a, B rather than B, a.
                Collections.sort(classList, new Comparator<String>() {
                    @Override
                    public int compare(String s, String t1) {
                        return s.compareToIgnoreCase(t1);
                    }
                });
            }

            listPopupWindow.setAdapter(new ArrayAdapter(
                    getActivity(),
                    R.layout.list_dropdown_item,
                    classList));
        }

        listPopupWindow.setAnchorView(linearLayout);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Choosing a grade resets the class label, but gradeId and classId keep their
                // earlier values until a class is chosen.
                if (which.equals("grade")) {
                    txtGrade.setText(gradeList.get(position));
                    txtClass.setText(getString(R.string.select_class_label));

                } else if (which.equals("class")) {
                    txtClass.setText(classList.get(position));
                    // Both ids are looked up from the names now shown, so they always belong to
                    // the grade and class on the labels.
                    gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                    // An empty id means the lookup found no match. Then nothing is stored and
                    // nothing is loaded.
                    if (gradeId.isEmpty()) {
                        Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    } else if (classId.isEmpty()) {
                        Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                    } else {

                        // Publishing the ids in HomeActivity's static grade data lets refresh()
                        // restore the labels later from this same model.
                        if (gradeDataModel != null) {
                            if (gradeId != null)
                                gradeDataModel.setGrade(gradeId);
                            if (classId != null)
                                gradeDataModel.setSection(classId);

                            HomeActivity.setGradeData(gradeDataModel);
                        }
                        getStudentlevelFeeItems();
                    }
                }

                // The popup is dismissed after every pick, whether or not the ids resolved.
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A return to this screen rebuilds the adapter, clears the search text and reloads the
        // current class, so changes made elsewhere, such as on the fee calculation screen, show
        // up.
        if (shouldExecuteOnResume) {
            initStudentFeeListAdapter();
            Utility.hideProgress();
            etSearch.setText("");
            getStudentlevelFeeItems();
        } else {
            Utility.hideProgress();
            shouldExecuteOnResume = true;
        }
        // A new receiver is registered on each resume and unregistered in onPause, so broadcasts
        // are handled only while the fragment is resumed.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("STUDENTSPAYMENTDATA"));
    }

    @Override
    public void onReload(String action) {
        // Actions arriving while the fragment is hidden or detached are ignored, so no requests
        // start for a screen no one sees.
        if (action == null || !isVisible()) return;
        if (action.equals("api_grade_list")) {
            getStudentsGradeList();
        } else if (action.equals("student_list")) {
            getStudentlevelFeeItems();
        }

    }

    @Override
    public void onRefresh() {
        if (isVisible()) {
            // The request is only queued here. The adapter built next is already in place when the
            // response arrives, so the new rows land in it.
            getStudentlevelFeeItems();
            initStudentFeeListAdapter();
        }
    }

    /**
     * Restores the grade and class labels from the grade data saved in HomeActivity, then rebuilds
     * the adapter and reloads. The labels are set only when the saved grade and section ids match
     * a row in teacherBeans. The request itself uses the gradeId and classId fields as they stand.
     */
    public void refresh() {
        try {
            if (homeActivity != null && HomeActivity.getGradeDataModel() != null) {

                // The model is taken from HomeActivity rather than the local copy, so a selection
                // stored there is what gets restored.
                gradeDataModel = HomeActivity.getGradeDataModel();
                if (teacherBeans != null) {
                    for (GradeBean gradeBean : teacherBeans) {
                        String gradeName = gradeBean.getGradeName();
                        // Grades are compared by resolved id, not by name, because the model
                        // stores ids.
                        if (!SmartSchoolApp.getInstance().getGradeId(teacherBeans, gradeName).equals(gradeDataModel.getGrade()))
                            continue;
                        for (int m = 0; m < gradeBean.getClassList().size(); m++) {
                            String sectionName = gradeBean.getClassList().get(m).getSectionName();
                            // Matching the section id picks the exact grade and section pair. With
                            // no match the labels stay unchanged.
                            if (SmartSchoolApp.getInstance().getClassId(teacherBeans, gradeName, sectionName).equals(gradeDataModel.getSection())) {
                                txtGrade.setText(gradeName);
                                txtClass.setText(sectionName);
                            }
                        }
                    }
                }

            }
            // This runs even when no saved data was found. With no ids chosen,
            // getStudentlevelFeeItems just shows its "select class and grade" toast.
            initStudentFeeListAdapter();
            getStudentlevelFeeItems();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no receiver is left behind while paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Reacts to any "STUDENTSPAYMENTDATA" broadcast by calling refresh(). The intent's extras are
     * not read.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
}
