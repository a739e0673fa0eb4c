/*
 * Shows the school's grades and their classes in a refreshable list and lets the user add, edit
 * and delete grades and classes, promote grades and open class assignment. Each change is sent as
 * a Retrofit call behind a progress indicator, and on success the list is fetched again by
 * getGradeList, which rebuilds a GradeAdapter through setAdapter. Dialog input is stored in fields
 * (gradeId, gradeName, classId, className, deletGradeBean) before a request goes out, so onReload
 * can send the same request again when the host activity passes back an action tag. Views are
 * bound in onCreateView and unbound in onDestroyView, and the list callbacks check for unbound
 * views before touching them.
 */
package ca.elvenix.SmartSchool.grade;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import ca.elvenix.SmartSchool.grade.adapter.GradeAdapter;
import ca.elvenix.SmartSchool.grade.assign.AssignClassNGradeActivity;
import ca.elvenix.SmartSchool.grade.model.AddGradeResponse;
import ca.elvenix.SmartSchool.grade.model.AddSingleGrade;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.teachergroupchat.LastItemDecoratore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GradeFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, after which
     * the bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.txt_promote_grades)
    TextView txt_promote_grades;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    /**
     * Replaced on every list load or error, so it always matches what the recycler view shows;
     * onConfigurationChanged and the edit callbacks read it.
     */
    GradeAdapter adapter;
    /**
     * gradeId and gradeName are written by the grade dialog and read by addGrade, and gradeId also
     * picks which grade setAdapter expands. classId and className are written by the class dialog
     * and read by addClass.
     */
    private String gradeId, gradeName, classId, className;
    private GradeBean gradeEntity;
    private GradeBean.ClassBean classEntity;
    /**
     * Last grade list from the server after Utility.sortGrades, or null when there is none; the
     * add-grade dialog checks new ids against it.
     */
    private List<GradeBean> results;
    /**
     * Grade and class picked in the delete dialogs; deleteGrade sends deletGradeBean, and keeping
     * them here lets onReload resend after an error.
     */
    private GradeBean deletGradeBean;
    private GradeBean.ClassBean deleteClassBean;
    InputFilter filter;
    /**
     * Shared by add, update, add-section and delete requests, so each new request replaces the
     * reference to the previous one.
     */
    private Call<AddGradeResponse> addGradeCall;

    /**
     * The list request, the only call that onStop cancels.
     */
    private Call<GradeListResponse> appApi;
    /**
     * The promote-grades request.
     */
    private Call<CommonResponse> assignApi;

    /**
     * Column count handed to each GradeAdapter: 4 in landscape, 3 in portrait. nextSequence is the
     * sequence given to a new grade, and exandedPosition records the adapter's expanded row before
     * a reload.
     */
    private int GRID_COUNT = 3, exandedPosition, nextSequence;

    public GradeFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the view itself, then
     * binds the annotated fields to it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grade, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The host must be a HomeActivity, since it is cast to one to set the subtitle and register
     * this fragment as its reload listener before the first load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.grade));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        Init();

    }

    /**
     * Runs after the views are bound, so recyclerView is not null here.
     */
    private void Init() {

        // Chooses the column count from the current orientation; onConfigurationChanged repeats
        // the same rule when it changes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GRID_COUNT = 4;
        } else {
            GRID_COUNT = 3;
        }
        // Rows are stacked vertically; the column count is used only inside the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoratore());
        // A pull-to-refresh gesture calls onRefresh, which reloads the list.
        recyclerView.setRefreshListener(this);

        getGradeList();

    }

    /**
     * Loads all grades for the signed-in admin's school and school year and shows them; every
     * result path installs a new adapter, so the list never keeps stale rows.
     */
    private void getGradeList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without a signed-in admin there is nothing to load, and the current list is left as it
        // is.
        if (admin == null) {
            return;
        }
        // The call is kept in appApi so onStop can cancel it.
        appApi = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        appApi.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                // The views are unbound once the screen is gone, so a late reply is dropped.
                if (recyclerView == null) {
                    return;
                }
                // Any exception in the handling below, such as a null body making the status check
                // throw, falls into the catch and shows the generic error text.
                try {

                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry a false status; that case is
                        // shown as an empty list with the no-data text.
                        if (response.body().isStatus()) {

                            results = response.body().getResult();
                            // The null check comes after the sort, so whatever Utility.sortGrades
                            // returns for the result is what is tested.
                            results = Utility.sortGrades(results);

                            if (results != null) {

                                // The next new grade goes after all current ones: with 4 grades
                                // loaded, addGrade sends sequence 5.
                                nextSequence = results.size() + 1;

                                setAdapter();

                            } else {
                                // With no result, an empty adapter is installed so the recycler
                                // view shows its empty view carrying the no-data text.
                                results = null;
                                adapter = new GradeAdapter(getActivity(), GRID_COUNT, GradeFragment.this);

                                recyclerView.setAdapter(adapter);

                                ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                            }

                        } else {
                            results = null;
                            adapter = new GradeAdapter(getActivity(), GRID_COUNT, GradeFragment.this);

                            recyclerView.setAdapter(adapter);

                            ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));

                        }

                    } else {

                        // The tag passed here matches the action that onReload handles, so a retry
                        // reloads the list.
                        APIError error = APIError.parseError(response, getActivity(), "api_grade_list");

                        adapter = new GradeAdapter(getActivity(), GRID_COUNT, GradeFragment.this);
                        recyclerView.setAdapter(adapter);

                        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(error.message());
                    }


                } catch (Exception e) {

                    // An empty adapter with the generic error message replaces whatever was shown.
                    adapter = new GradeAdapter(getActivity(), GRID_COUNT, GradeFragment.this);
                    recyclerView.setAdapter(adapter);

                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {

                // A cancelled call, as from onStop, and a call finishing after the views are
                // unbound both show nothing.
                if (!call.isCanceled() && recyclerView != null) {
                    adapter = new GradeAdapter(getActivity(), GRID_COUNT, GradeFragment.this);
                    recyclerView.setAdapter(adapter);

                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");

                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the rows from results, adds an add-more placeholder to the end of each grade's class
     * list, and installs a fresh adapter with the grades in sequence order.
     */
    private void setAdapter() {

        List<GradeBean> tempResult = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {

            GradeBean entity = results.get(i);

            // Trailing "add more" placeholder shown at the end of each grade's class list
            GradeBean.ClassBean addGradeBean = new GradeBean.ClassBean();

            // The placeholder has only the add-more flag set and no section id; updateGrade relies
            // on that missing id to leave it out of requests.
            addGradeBean.setAddMore(true);

            // The placeholder is added to the grade's own list, so the objects in results change
            // too; each reload fetches new objects, so placeholders don't pile up.
            if (entity.getClassList() != null) {
                entity.getClassList().add(entity.getClassList().size(), addGradeBean);
            } else {

                List<GradeBean.ClassBean> classBeanList = new ArrayList<>();
                classBeanList.add(addGradeBean);
                entity.setClassList(classBeanList);
            }

            // The grade whose id was last entered in the grade dialog opens expanded, so a newly
            // added or edited grade is visible after reload; the match ignores case.
            if (gradeId != null && gradeId.equalsIgnoreCase(entity.getGradeId())) {

                entity.setExpanded(true);
            }

            tempResult.add(entity);
        }

        // Orders grades by ascending sequence: for sequences 3 and 1 the compare returns 2, so the
        // grade with sequence 1 comes first.
        Collections.sort(tempResult, new Comparator<GradeBean>() {
            @Override
            public int compare(GradeBean element1, GradeBean element2) {
                return element1.getSequence() - element2.getSequence();
            }
        });

        // A new adapter is built with the current column count rather than clearing the old one.
        adapter = new GradeAdapter(getActivity(), GRID_COUNT, this);
        recyclerView.setAdapter(adapter);


        adapter.addItems(tempResult);
    }

    /**
     * After the unbind the bound view fields are null, which is what the list callback checks to
     * drop late replies.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called by the host activity with an action tag, the same tags the requests here pass to
     * APIError.parseError; each tag reruns its request from the values stored in the fields.
     */
    @Override
    public void onReload(String action) {

        // Hidden or detached fragments ignore reload requests.
        if (action == null || !isVisible()) {
            return;
        }
        if (action.equals("api_grade_list")) {
            getGradeList();
        } else if (action.equals("api_add_grade_list")) {
            addGrade();
        } else if (action.equals("api_update_grade_list")) {

        } else if (action.equals("api_add_class_list")) {

            addClass(gradeEntity);
        } else if (action.equals("api_update_class_list")) {
            updateClass();
        } else if (action.equals("api_delete_grade_list")) {
            deleteGrade();
        } else if (action.equals("api_delete_class_list")) {

        } else if (action.equals("api_promote_grades")) {
            promoteGrades();
        }
    }

    /**
     * Reloads only while the fragment is visible.
     */
    @Override
    public void onRefresh() {
        if (isVisible()) {
            getGradeList();
        }
    }

    /**
     * Cancelling the list call makes its onFailure run with isCanceled true, so no error is shown
     * after leaving the screen.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (appApi != null) {
            appApi.cancel();
        }

    }

    /**
     * Updates the column count on the existing adapter in place instead of reloading the list.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GRID_COUNT = 4;
        } else {
            GRID_COUNT = 3;
        }
        if (adapter != null) {
            adapter.setGridCount(GRID_COUNT);
        }
    }

    /**
     * The add button opens the grade dialog in add mode with the current grades for the
     * duplicate-id check; the promote text asks for confirmation first.
     */
    @OnClick({R.id.fab_create, R.id.txt_promote_grades})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fab_create:


                if (results != null) {

                    showAddGradeDialog("add_grade", null, results);
                } else {
                    showAddGradeDialog("add_grade", null, null);
                }

                break;

            case R.id.txt_promote_grades:
                promoteGradesDialog();
                break;
        }
    }

    /**
     * Any type other than "add_grade" means editing, and then entity must be non-null because its
     * id and name fill the fields. The results parameter shadows the field and is only used for
     * the duplicate-id check.
     */
    public void showAddGradeDialog(String type, GradeBean entity, List<GradeBean> results) {
        View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_grade, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (type.equals("add_grade")) {
            builder.setTitle(R.string.add_grade);
        } else {
            builder.setTitle(R.string.update_grade);
        }
        builder.setView(alertView);
        builder.setCancelable(true);

        EditText et_grade_id = alertView.findViewById(R.id.et_grade_id);
        final EditText et_grade_name = alertView.findViewById(R.id.et_grade_name);

        // In edit mode the id field is filled and disabled, so only the name can change and the
        // grade keeps its id.
        if (!type.equals("add_grade")) {
            et_grade_id.setText(entity.getGradeId());
            et_grade_id.setSelection(entity.getGradeId().length());
            et_grade_name.setText(entity.getGradeName());
            et_grade_name.setSelection(entity.getGradeName().length());
            et_grade_id.setEnabled(false);
            et_grade_id.setAlpha(0.5f);
        }

        // Listener is attached in onShow so that validation errors keep the dialog open
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();

        // The click handler below runs after this method returns, so it reads this local copy of
        // the list.
        List<GradeBean> finalResults = results;
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Collects current grade ids; with no list it stays empty and the
                        // duplicate check is skipped.
                        List<String> ids = new ArrayList<>();

                        if (finalResults != null && finalResults.size() > 0) {
                            for (GradeBean item : finalResults) {

                                ids.add(item.getGradeId());
                            }
                        }

                        // Checks run in order and stop at the first error, which is set on the
                        // field while the dialog stays open. Example: with ids "G1" and "G2",
                        // adding "G2" shows the different-id error; the match is exact, so "g2"
                        // passes.
                        if (et_grade_id.getText().toString().isEmpty()) {
                            et_grade_id.setError(getString(R.string.field_required));

                        } else if (et_grade_name.getText().toString().isEmpty()) {
                            et_grade_name.setError(getString(R.string.field_required));

                        } else if (ids.size() > 0 && type.equals("add_grade") && ids.contains(et_grade_id.getText().toString())) {
                            et_grade_id.setError(getString(R.string.enter_diffrent_grade_id));

                        } else {
                            // The dialog closes only once every check has passed.
                            alertDialog.dismiss();

                            // Stored in fields so addGrade can read them and a retry through
                            // onReload can resend them.
                            gradeId = et_grade_id.getText().toString();
                            gradeName = et_grade_name.getText().toString();

                            if (type.equals("add_grade")) {

                                addGrade();

                            } else if (entity != null) {

                                // The entity is changed in place before the request, so the shown
                                // object holds the new name whether or not the server accepts it.
                                entity.setGradeId(gradeId);
                                entity.setGradeName(gradeName);
                                updateGrade(entity);
                            }
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    /**
     * Any type other than "add_class" means editing an existing class, which then needs bean. The
     * try covers only building and showing the dialog; the button handler runs later, outside it.
     */
    public void showAddClassDialog(String type, GradeBean entity, GradeBean.ClassBean bean, List<GradeBean.ClassBean> classList) {
        try {
            View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_class, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (type.equals("add_class")) {
                builder.setTitle(R.string.add_class);
            } else {
                builder.setTitle(R.string.update_class);
            }

            builder.setView(alertView);
            builder.setCancelable(true);

            EditText et_class_id = alertView.findViewById(R.id.et_class_id);
            EditText et_class_name = alertView.findViewById(R.id.et_class_name);

            // In edit mode the class id is filled and disabled, so the edited entry keeps the id
            // the list is searched by.
            if (!type.equals("add_class")) {
                et_class_id.setText(bean.getSectionId());
                et_class_id.setSelection(bean.getSectionId().length());
                et_class_name.setText(bean.getSectionName());
                et_class_name.setSelection(bean.getSectionName().length());
                et_class_id.setEnabled(false);
                et_class_id.setAlpha(0.5f);

            }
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
                public void onShow(DialogInterface dialog) {

                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // Gathers section ids from the grade's class list; the placeholder
                            // adds a null id, which never equals the non-empty text that reaches
                            // the duplicate check.
                            List<String> sectionId = new ArrayList<>();

                            for (GradeBean.ClassBean item : classList) {

                                sectionId.add(item.getSectionId());
                            }

                            if (et_class_id.getText().toString().isEmpty()) {
                                et_class_id.setError(getString(R.string.field_required));

                            } else if (et_class_name.getText().toString().isEmpty()) {
                                et_class_name.setError(getString(R.string.field_required));

                            } else if (type.equals("add_class") && sectionId.contains(et_class_id.getText().toString())) {
                                et_class_id.setError(getString(R.string.enter_diffrent_class_id));

                            } else {
                                alertDialog.dismiss();

                                classId = et_class_id.getText().toString();
                                className = et_class_name.getText().toString();

                                // Builds the new or edited class from the typed values; classId
                                // and className are also kept in fields for addClass.
                                classEntity = new GradeBean.ClassBean();

                                classEntity.setSectionName(className);
                                classEntity.setSectionId(classId);
                                classEntity.setAddMore(false);

                                if (type.equals("add_class")) {
                                    // The new class is appended after the trailing add-more
                                    // placeholder that setAdapter put in this list; updateGrade
                                    // leaves that placeholder out of the request.
                                    classList.add(classEntity);

                                    entity.setClassList(classList);

                                    updateGrade(entity);


                                } else if (classList != null) {

                                    // Replaces the first entry with the same section id, ignoring
                                    // case. The placeholder sits last, so the loop finds the
                                    // edited entry and stops before reaching it.
                                    for (int i = 0; i < classList.size(); i++) {
                                        GradeBean.ClassBean classBean = classList.get(i);
                                        if (classBean.getSectionId().equalsIgnoreCase(classEntity.getSectionId())){
                                            classList.set(i, classEntity);
                                            break;
                                        }

                                    }

                                    entity.setClassList(classList);

                                    updateGrade(entity);
                                }
                            }
                        }
                    });
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            // A failure while building the dialog is printed and shown as a toast instead of being
            // thrown.
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a grade from gradeId, gradeName and nextSequence with an empty class list and the
     * admin's school, school year and email, then sends it. getAdmin must be non-null here, since
     * its getters are called without a check.
     */
    private void addGrade() {

        final GradeBean entity = new GradeBean();
        entity.setGradeId(gradeId);
        entity.setGradeName(gradeName);
        // nextSequence was set to the grade count plus one at the last list load.
        entity.setSequence(nextSequence);
        entity.setClassList(new ArrayList<>());
        entity.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        entity.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        entity.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        entity.setCreatedOn(Utility.getCurrentDate());

        // The progress shown here is hidden when the reply arrives or when the call fails without
        // being cancelled.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        addGradeCall = SmartSchoolApp.getInstance().getApi().addGradeandSection(entity);
        addGradeCall.enqueue(new Callback<AddGradeResponse>() {
            @Override
            public void onResponse(Call<AddGradeResponse> call, Response<AddGradeResponse> response) {
                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            // On success the expanded row is recorded before the list is fetched
                            // again, since the reload replaces the adapter.
                            if (adapter != null) {
                                exandedPosition = adapter.getExpandedItemPosition();

                            }
                            getGradeList();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "api_add_grade_list");

                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddGradeResponse> call, Throwable t) {

                // A cancelled call leaves the progress indicator as it is and shows no message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Log.d("GradeThrow", String.valueOf(t.getMessage()));
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the whole grade with its class list to the server, stamped with the admin's school,
     * school year, email and the current date. Editing a grade, adding or editing a class and the
     * class delete dialog all go through here.
     */
    public void updateGrade(GradeBean entity) {

        entity.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        entity.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        entity.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        entity.setUpdatedOn(Utility.getCurrentDate());

        // The add-more placeholder has no section id; it is kept out of the request and put back
        // for the list once the request has been built.
        List<GradeBean.ClassBean> shownClasses = entity.getClassList();
        if (shownClasses != null) {
            List<GradeBean.ClassBean> sentClasses = new ArrayList<>();
            for (GradeBean.ClassBean item : shownClasses) {
                if (item.getSectionId() != null) {
                    sentClasses.add(item);
                }
            }
            entity.setClassList(sentClasses);
        }

        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The request is built from the filtered list set just above, before the shown list is
        // restored below.
        addGradeCall = SmartSchoolApp.getInstance().getApi().updateGradeandSection(entity);
        addGradeCall.enqueue(new Callback<AddGradeResponse>() {
            @Override
            public void onResponse(Call<AddGradeResponse> call, Response<AddGradeResponse> response) {
                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            // On success the expanded row is recorded and the list reloaded, so
                            // the server's copy replaces the locally edited entity.
                            if (adapter != null) {
                                exandedPosition = adapter.getExpandedItemPosition();

                            }
                            getGradeList();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "api_update_grade_list");

                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddGradeResponse> call, Throwable t) {

                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Restoring right after enqueue means the caller's list keeps its trailing placeholder
        // regardless of how the request ends.
        if (shownClasses != null) {
            entity.setClassList(shownClasses);
        }
    }

    public void updateClass() {
    }

    /**
     * Sends a single section to the add-section endpoint: the grade id and name come from the
     * gradeEntity field, and the section id and name from classId and className set by the class
     * dialog.
     */
    public void addClass(GradeBean parentEntity) {

        final AddSingleGrade entity = new AddSingleGrade();
        // gradeEntity must be non-null here, since its getters are called directly.
        entity.setGradeName(gradeEntity.getGradeName());
        entity.setGradeId(gradeEntity.getGradeId());
        entity.setSectionName(className);
        entity.setSectionId(classId);
        entity.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        entity.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());


        Utility.showProgress(getActivity(), getString(R.string.processing));

        // Reuses addGradeCall, so any earlier edit request reference is replaced.
        addGradeCall = SmartSchoolApp.getInstance().getApi().addSection(entity);
        addGradeCall.enqueue(new Callback<AddGradeResponse>() {
            @Override
            public void onResponse(Call<AddGradeResponse> call, Response<AddGradeResponse> response) {
                Utility.hideProgress();

                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            if (adapter != null) {
                                exandedPosition = adapter.getExpandedItemPosition();

                            }
                            getGradeList();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "api_add_class_list");

                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddGradeResponse> call, Throwable t) {

                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * On confirmation the grade and class are kept in fields and the grade is sent through
     * updateGrade with its current class list.
     */
    public void deleteClassDialog(GradeBean gradeBean, GradeBean.ClassBean bean) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(getString(R.string.delete_class_msg));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();

                        // Stored before the request so the selection remains available after the
                        // dialog closes.
                        deletGradeBean = gradeBean;
                        deleteClassBean = bean;


                        updateGrade(gradeBean);

                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * On confirmation the chosen grade is stored and deleteGrade sends it; on No nothing changes.
     */
    public void deleteGradeDialog(GradeBean gradeBean) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(getString(R.string.delete_grade_msg));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();

                        // Kept in the field so onReload's delete action can resend the same grade.
                        deletGradeBean = gradeBean;

                        deleteGrade();

                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }

    /**
     * Sends deletGradeBean to the delete endpoint; it must have been set by a delete dialog first.
     */
    public void deleteGrade() {
        Utility.showProgress(getActivity(), getString(R.string.processing));

        // The whole stored bean is the request body.
        addGradeCall = SmartSchoolApp.getInstance().getApi().deleteGradeORClass(deletGradeBean);
        addGradeCall.enqueue(new Callback<AddGradeResponse>() {
            @Override
            public void onResponse(Call<AddGradeResponse> call, Response<AddGradeResponse> response) {
                Utility.hideProgress();

                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            // Unlike the add and update paths, no expanded row is recorded before
                            // reloading.
                            getGradeList();

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "api_delete_grade_list");

                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AddGradeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }

        });

    }

    /**
     * Opens the assignment screen for one class, passing the grade id and section id as the
     * "grade_id" and "class_id" extras.
     */
    public void startAssignActivity(GradeBean gradeBean, GradeBean.ClassBean classBean) {

        startActivity(new Intent(getActivity(), AssignClassNGradeActivity.class)
                .putExtra("grade_id", gradeBean.getGradeId())
                .putExtra("class_id", classBean.getSectionId()));

        // The custom transition is applied after startActivity, and only while the fragment is
        // attached to an activity.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
        }

    }

    /**
     * Asks for confirmation; only Yes starts the promote request.
     */
    public void promoteGradesDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.promote_grades));
        alertDialog.setMessage(getString(R.string.sure_to_promote_grades));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        promoteGrades();

                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * Asks the server to promote the admin's grades, passing school year then school id. The admin
     * is used without a null check, and on success the list is not reloaded.
     */
    private void promoteGrades() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Kept in assignApi; onStop does not cancel it.
        assignApi = SmartSchoolApp.getInstance().getApi().promoteGrades(admin.getSchoolYear(), admin.getSchoolId());
        assignApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {
                        Utility.hideProgress();

                        // A true status shows a fixed success message; otherwise the server's
                        // message is shown.
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), "Grades added successfully to new academic year", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        Utility.hideProgress();

                        APIError error = APIError.parseError(response, getActivity(), "api_promote_grades");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    Utility.hideProgress();

                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
