/*
 * Lists students' advance-fee records for a grade and class that the user picks, or for a single
 * student found by a numeric id typed into the search box. The grade list is loaded once at start
 * and sorted. Picking a grade and then a class in popup lists turns the two names into gradeId and
 * classId, stores them in HomeActivity, and queries the server for that class. The search box
 * filters the adapter and can start an id lookup. A local broadcast, or any resume after the
 * first, rebuilds the adapter and queries again.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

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
import ca.elvenix.SmartSchool.studentlevelacademicfee.model.GetStudentFeeInformationResponse;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter.AdvStudentFeeListAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the refresh and reload listener, and passes itself into each AdvStudentFeeListAdapter it
 * creates.
 */
public class AdvFeeDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {


    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;
    @BindView(R.id.txt_Grade_trans)
    TextView txtGrade;
    @BindView(R.id.linear_Grade_trans)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;
    @BindView(R.id.et_search_trans)
    EditText etSearch;
    @BindView(R.id.search_img_trans)
    ImageView searchImg;
    @BindView(R.id.recyclerView_studentFee)
    SuperRecyclerView recyclerView_studentFee;
    /**
     * Holds the ids of the last complete grade-and-class choice. It is published through
     * HomeActivity.setGradeData, and refresh later reads it back from HomeActivity.
     */
    GradeDataModel gradeDataModel;
    HomeActivity homeActivity;
    AdvStudentFeeListAdapter studentFeeListAdapter;

    /**
     * Each fetch replaces this field with a new list object rather than only changing the old one,
     * so the field can be null after a reply with no result.
     */
    private List<StudentLevelFeeModel> studentFeelist = new ArrayList<>();
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * Filled only when the grade-list reply succeeds, and sorted by sequence. While it is null or
     * empty, both dropdowns show a no_data toast instead of opening.
     */
    private List<GradeBean> teacherBeans;
    private ListPopupWindow listPopupWindow;
    /**
     * An empty string means no choice yet. The two ids are set only when a class is picked;
     * picking a grade alone leaves the old values in place.
     */
    private String gradeId = "", classId = "";
    private Call<GradeListResponse> gradeListCall;
    private Call<GetStudentFeeResponse> studentFeeResponseCall;
    /**
     * Kept so that the next id lookup can cancel one that is still running.
     */
    private Call<GetStudentFeeInformationResponse> registerCall;
    StudentLevelFeeModel studentLevelFeeModel;
    private View view;
    /**
     * Static, so every instance of this fragment shares it. onActivityCreated sets it to false, so
     * the first onResume after creation does not reload, and each later onResume does.
     */
    public static boolean shouldExecuteOnResume;
    /**
     * A new receiver is created in each onResume; onPause unregisters whichever one the latest
     * onResume registered.
     */
    MyReceiver r;

    public AdvFeeDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept by this fragment instance and can outlive its container. It is detached
        // from its old parent first, because a view can only have one parent at a time.
        if (view != null) {
            // The view may still be attached from an earlier creation.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            view = inflater.inflate(R.layout.fragment_fee_details, container, false);
            // Lets the system choose the orientation while this screen is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (InflateException e) {
        }
        // Binds the @BindView fields and the @OnClick handler to the inflated view.
        // onActivityCreated uses those fields, so the binding has to happen here first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shouldExecuteOnResume = false;
        // Kept so that refresh can check that the host activity was set.
        homeActivity = (HomeActivity) getActivity();
        gradeDataModel = new GradeDataModel();
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.advance_fee));
        // Asynchronous: teacherBeans stays unset until the reply arrives, so an early tap on a
        // dropdown only shows a no_data toast.
        getStudentsGradeList();
        // The adapter must exist before init adds the text watcher, because the watcher filters
        // through it.
        initStudentFeeListAdapter();
        init();
    }

    @OnClick({R.id.txt_clear_all_trans, R.id.linear_Grade_trans, R.id.linear_Class_trans, R.id.search_img_trans, R.id.iv_fee_calc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_clear_all_trans:
                // The text is cleared after gradeId is reset, so the watcher's empty-text branch
                // does not fire and no reload refills the cleared list.
                txtClass.setText(getString(R.string.select_class_label));
                txtGrade.setText(getString(R.string.select_grade_label));
                gradeId = "";
                classId = "";
                etSearch.setText("");
                if (studentFeeListAdapter != null)
                    studentFeeListAdapter.clearAll();
                // Hidden until a grade dropdown is opened again.
                recyclerView_studentFee.setVisibility(View.INVISIBLE);
                break;
            case R.id.linear_Grade_trans:
                show_drop_down_to_select_option(linearGrade, "grade");
                // The list is shown again as soon as the grade popup opens, before any choice is
                // made.
                recyclerView_studentFee.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_Class_trans:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.search_img_trans:
                try {
                    // Starts the id lookup with the current search text. Any exception is only
                    // printed.
                    getStudentlevelFeeItemsById();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_fee_calc:
                // Opens the fee calculation screen.
                startActivity(new Intent(getActivity(), StudentLeveFeeActivity.class));
                break;
        }
    }

    private void init() {

        // The watcher reacts after every edit. Its branches are independent, so one edit can both
        // start a request and filter.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lowercased before the length checks and before filtering.
                String text = editable.toString().toLowerCase();
                // Clearing the search with a grade chosen reloads the list for the chosen grade
                // and class, so the whole class shows again.
                if (text.length() == 0 && !gradeId.isEmpty()) {
                    getStudentlevelFeeItems();
                }
                // Both this branch and the filtering below run for long text. For example, "12345"
                // (length 5) starts an id lookup and also filters, while "abc" (length 3) only
                // filters. Text that is not a number makes the lookup return early.
                if (text.length() > 4) {
                    getStudentlevelFeeItemsById();
                }
                if (text.length() > 2) {
                    // Both labels still show their placeholders, which means nothing has been
                    // picked. On Android N and above, both filterLists and filterList run with the
                    // text.
                    if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) &&
                            txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                        if (studentFeeListAdapter != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists("", "", text);
                            }
                            studentFeeListAdapter.filterList("", text);
                        }
                    } else {
                        if (studentFeeListAdapter != null) {
                            // Yields empty grade and class filters while the class label still
                            // shows its placeholder text, as after picking another grade.
                            boolean classChosen = !txtClass.getText().toString().equals(getString(R.string.select_class_label));
                            // For example, with grade "5" and class "A" both picked, filterLists
                            // gets the stored gradeId and classId. With only a new grade picked,
                            // it gets two empty strings.
                            String class123 = classChosen ? classId : "";

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                studentFeeListAdapter.filterLists(classChosen ? gradeId : "", class123, text);
                            } else {
                                // Below Android N, only the plain text filter is used.
                                studentFeeListAdapter.filterList("", text);
                            }
                        }

                    }

                }
            }
        });


    }

    /**
     * API Call to get list of grades
     */

    private void getStudentsGradeList() {
        // The progress indicator is shown before the credential check.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        if (adminBean == null) {
            return;
        }

        // The grade list is scoped to the admin's school id and school year.
        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(adminBean.getSchoolId(), adminBean.getSchoolYear());
        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            // Sorts ascending by sequence. For example, sequences 3, 1, 2 become
                            // 1, 2, 3, and the grade dropdown keeps that order.
                            Collections.sort(teacherBeans, new Comparator<GradeBean>() {
                                @Override
                                public int compare(GradeBean o1, GradeBean o2) {
                                    return o1.getSequence() - o2.getSequence();
                                }
                            });
                        } else {
                            Utility.hideProgress();

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Utility.hideProgress();
                        // The error tag is the same string that onReload checks for the grade
                        // list.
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
                // Canceled calls end silently; only real failures show the connection toast.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * Initializes the student fee list adapter
     */
    public void initStudentFeeListAdapter() {
        // Replaces any earlier adapter with a new, empty one. Results are then added to it with
        // addItem.
        recyclerView_studentFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), this);
        recyclerView_studentFee.setAdapter(studentFeeListAdapter);

        // Until a class is picked, the empty view asks the user to choose a grade and class.
        TextView emptyTV = recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
        emptyTV.setText(getString(R.string.please_select_grade_class));
        recyclerView_studentFee.setVisibility(View.VISIBLE);
    }

    /**
     * Needs both gradeId and classId to be non-empty; otherwise it only shows a toast asking for
     * both. Progress shown at the start is hidden on every path that reaches a reply or that
     * toast.
     */
    public void getStudentlevelFeeItems() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        recyclerView_studentFee.setVisibility(View.VISIBLE);
        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        if (adminBean == null) {
            return;
        }
        if (gradeId != null && !gradeId.isEmpty() && classId != null && !classId.isEmpty()) {
            // Queries by school, school year, grade id and class id.
            studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getStudentLevelFeeitemsByGrade(
                    adminBean.getSchoolId(), adminBean.getSchoolYear(), gradeId, classId);

            studentFeeResponseCall.enqueue(new Callback<GetStudentFeeResponse>() {
                @Override
                public void onResponse(Call<GetStudentFeeResponse> call, Response<GetStudentFeeResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // Empties the old list object, if an earlier result left one,
                                // before the field is pointed at the server result. The result
                                // may be null, and that is handled next.
                                if (studentFeelist != null) {
                                    studentFeelist.clear();
                                }
                                studentFeelist = response.body().getResult();
                                Utility.hideProgress();

                                // A non-empty result is added to the current adapter.
                                if (studentFeelist != null && studentFeelist.size() > 0) {
                                    if (studentFeeListAdapter != null) {
                                        studentFeeListAdapter.addItem(studentFeelist);
                                    }
                                } else {
                                    // An empty or null result swaps in a new, empty adapter, so
                                    // the empty view shows no_data in place of older rows.
                                    studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), AdvFeeDetailsFragment.this);
                                    recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                    TextView emptyTV = recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                    emptyTV.setText(getString(R.string.no_data));
                                }

                            } else {
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Utility.hideProgress();

                            // Server errors are parsed from the response and shown as a toast.
                            APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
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
                public void onFailure(Call<GetStudentFeeResponse> call, Throwable t) {
                    // Nothing is shown for canceled calls or once the fragment is detached from
                    // its activity.
                    if (!call.isCanceled() && getActivity() != null) {
                        Utility.hideProgress();

                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d("FAILURE", "onFailure: " + t.getMessage());

                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            Utility.hideProgress();
            Toast.makeText(getActivity(), getString(R.string.select_class_grade), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up one student by the number in the search box and shows that student as a one-row
     * list.
     */
    private void getStudentlevelFeeItemsById() {

        Utility.showProgress(getActivity(), getString(R.string.processing));

        int i;
        try {
            // Leading zeros are dropped, so "00123" is sent as "123". Text that is not a number,
            // or a number outside the int range, ends here without a request.
            i = Integer.valueOf(etSearch.getText().toString());
        } catch (NumberFormatException e) {
            // Search text is not a student id
            Utility.hideProgress();
            return;
        }
        // A lookup still on its way for an earlier, shorter id is dropped, so its reply cannot
        // replace this one.
        Utility.cancel(registerCall);
        // The id is sent as a string together with the admin's school id and school year.
        registerCall = SmartSchoolApp.getInstance().getApi().getStudentByIdd(SmartSchoolApp.getInstance().getAdmin().getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), String.valueOf(i));
        registerCall.enqueue(new Callback<GetStudentFeeInformationResponse>() {
            @Override
            public void onResponse(Call<GetStudentFeeInformationResponse> call, Response<GetStudentFeeInformationResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A fresh list that holds at most the one returned student.
                            studentFeelist = new ArrayList<>();
                            studentLevelFeeModel = response.body().getResult();

                            if (studentLevelFeeModel != null) {
                                studentFeelist.add(studentLevelFeeModel);
                            }
                            Utility.hideProgress();

                            if (studentFeelist != null && studentFeelist.size() > 0) {
                                if (studentFeeListAdapter != null) {
                                    studentFeeListAdapter.addItem(studentFeelist);
                                }
                            } else {
                                // No student found: a new, empty adapter is set so the empty view
                                // shows no_data.
                                studentFeeListAdapter = new AdvStudentFeeListAdapter(getActivity(), AdvFeeDetailsFragment.this);
                                recyclerView_studentFee.setAdapter(studentFeeListAdapter);
                                TextView emptyTV = recyclerView_studentFee.getEmptyView().findViewById(R.id.empty);
                                emptyTV.setText(getString(R.string.no_data));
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
     * which selects the mode: "grade" fills the popup with grade names and "class" fills it with
     * the section names of the chosen grade. Any other value leaves the popup without an adapter.
     */
    private void show_drop_down_to_select_option(RelativeLayout item_image_relative, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                // Rebuilt on each open. Grade names are kept in the sequence order of
                // teacherBeans, and repeated names are skipped.
                gradeList.clear();
                for (GradeBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));

            } else if (which.equals("class")) {
                // A class can be picked only after a grade; the label text is compared ignoring
                // case.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    classList.clear();
                }
                // Every bean whose grade name matches the label adds its section names, without
                // repeats.
                for (GradeBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                        if (!classList.contains(bean.getClassList())) {
                            for (int j = 0; j < bean.getClassList().size(); j++) {
                                if (!classList.contains(bean.getClassList().get(j).getSectionName()))
                                    classList.add(bean.getClassList().get(j).getSectionName());
                            }
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Case-insensitive sort, so "b", "A", "c" become "A", "b", "c".
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareToIgnoreCase(o2);
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));
            }
            // The popup opens under the tapped row, sized to its content.
            listPopupWindow.setAnchorView(item_image_relative);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);

            // Modal, so a tap outside closes the popup instead of reaching the views below it.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Picking a grade resets only the class label. gradeId and classId keep their
                    // old values until a class is picked.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(position));
                        // Both ids are resolved from the label names through SmartSchoolApp. An
                        // empty result stops the query and shows which choice is missing.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());

                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            // Stores the choice in HomeActivity, where refresh reads it back.
                            if (gradeDataModel != null) {
                                if (gradeId != null) {
                                    gradeDataModel.setGrade(gradeId);
                                }
                                if (classId != null) {
                                    gradeDataModel.setSection(classId);
                                }
                                HomeActivity.setGradeData(gradeDataModel);
                            }
                            // Both ids are set, so this query passes its own check.
                            getStudentlevelFeeItems();
                        }
                    }
                    // Closes the popup after any item is clicked, including when an id could not
                    // be resolved.
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume except the first one after creation. The search text is cleared
        // after gradeId is set, so the watcher's empty-text branch also starts a query.
        if (shouldExecuteOnResume) {
            initStudentFeeListAdapter();
            Utility.hideProgress();
            etSearch.setText("");
            getStudentlevelFeeItems();
        } else {
            Utility.hideProgress();
            shouldExecuteOnResume = true;
        }

        r = new MyReceiver();
        // Any local broadcast with the "STUDENTSPAYMENTDATA" action triggers refresh while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(r, new IntentFilter("STUDENTSPAYMENTDATA"));
    }


    @Override
    public void onReload(String type) {
        // Ignored while the fragment is not visible. "api_grade_list" reloads the grades and
        // "student_list" reloads the fee list; other types do nothing.
        if (type != null) {
            if (!isVisible()) {
                return;
            }
            if (type.equals("api_grade_list")) {
                getStudentsGradeList();
            } else if (type.equals("student_list")) {
                getStudentlevelFeeItems();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The query is started before the adapter is rebuilt. Results are added to whichever
        // adapter is current when the reply arrives.
        if (isVisible()) {
            getStudentlevelFeeItems();
            initStudentFeeListAdapter();
        }
    }

    /**
     * Handles the payment broadcast registered in onResume.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
    /**
     * Shows the names of the stored grade and section in the labels, then rebuilds the adapter and
     * queries again with the current gradeId and classId. Exceptions are only printed.
     */
    public void refresh() {
        try {
            // Runs only when the host activity was set in onActivityCreated and HomeActivity holds
            // a stored choice.
            if (homeActivity != null && HomeActivity.getGradeDataModel() != null) {
                gradeDataModel = HomeActivity.getGradeDataModel();
                if (teacherBeans != null) {
                    for (GradeBean bean : teacherBeans) {
                        String gradeName = bean.getGradeName();
                        for (int j = 0; j < bean.getClassList().size(); j++) {
                            String sectionName = bean.getClassList().get(j).getSectionName();
                            // Checks every grade and section pair, resolving its names to ids and
                            // comparing them with the stored ones. The labels take the names of a
                            // matching pair, and the last match wins.
                            if (SmartSchoolApp.getInstance().getGradeId(teacherBeans, gradeName).equals(gradeDataModel.getGrade())
                                    && SmartSchoolApp.getInstance().getClassId(teacherBeans, gradeName, sectionName).equals(gradeDataModel.getSection())) {
                                txtGrade.setText(gradeName);
                                txtClass.setText(sectionName);
                            }
                        }
                    }
                }

            }
            // gradeId and classId are not changed here, so the query uses the current selection
            // even when the labels were just updated.
            initStudentFeeListAdapter();
            getStudentlevelFeeItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration made in onResume, so no receiver stays registered while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
    }
}
