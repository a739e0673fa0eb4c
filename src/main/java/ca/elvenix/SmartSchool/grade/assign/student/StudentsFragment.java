/*
 * Lists the students assigned to one grade and class in a grid, and lets the user pick unassigned
 * students from a dialog and assign them there. onActivityCreated registers the fragment with the
 * host activity for reloads and calls Init, which reads the ids, sets up the grid and loads the
 * list. The create button opens the dialog, which loads pending students when shown; Done turns
 * the selection into one assignment request and reloads the list on success. The three Retrofit
 * calls are kept in fields so onStop can cancel them, and onReload reruns one of them by the same
 * key passed to APIError.parseError.
 */
package ca.elvenix.SmartSchool.grade.assign.student;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.assign.AssignClassNGradeActivity;
import ca.elvenix.SmartSchool.grade.assign.student.adapter.AssignedStudentAdapter;
import ca.elvenix.SmartSchool.grade.assign.student.adapter.UnassignedStudentsAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AssignStudentParams;
import ca.elvenix.SmartSchool.server.AssignStudentResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentsList;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.admin_process.StudentAdminProcessActivity;
import ca.elvenix.SmartSchool.viewresponse.model.StudentListModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener,OnStudentSelectedListener {

    /**
     * Set in onCreateView and used in onDestroyView; the bound views are usable only between these
     * two.
     */
    Unbinder unbinder;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    private String gradeId;
    private String classId;
    /**
     * Last list returned by the server; setAdapter feeds it into a fresh adapter.
     */
    private List<StudentAcademicBean> results;
    private AssignedStudentAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Each of the three calls is overwritten on every request, so onStop cancels only the latest
     * one of each kind.
     */
    private Call<StudentListModel> appApi;
    private Call<AssignStudentResponse> assignApi;
    private Call<GetStudentsList> pendingStudentsApi;
    /**
     * Adapter of the pick dialog, replaced each time the pending list loads with a true status; it
     * stays after the dialog closes so Done and assignStudent can read its selection.
     */
    private UnassignedStudentsAdapter unassignedStudentsAdapter;
    /**
     * Most recently created pick dialog; the pending-list error branch uses it to close the
     * dialog.
     */
    private AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_students, container, false);
        // Binding must come before Init, which uses recyclerView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is AssignClassNGradeActivity; any other host throws
        // ClassCastException here.
        AssignClassNGradeActivity assignActivity = ((AssignClassNGradeActivity) getActivity());
        // Registering lets the activity call onReload on this fragment.
        assignActivity.setOnReloadListener(this);
        Init();
    }

    private void Init() {
        Bundle bundle = getArguments();
        // Without arguments both ids stay null and are sent as null in the list request.
        if (bundle != null) {
            gradeId = bundle.getString("grade_id");
            classId = bundle.getString("class_id");
        }

        // Three columns in landscape and two in portrait, the same rule onConfigurationChanged
        // applies.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // A swipe-to-refresh gesture calls onRefresh.
        recyclerView.setRefreshListener(this);
        getStudentList();

    }


    /**
     * Requests the assigned students for the admin's school and school year and this fragment's
     * grade and class. Each outcome installs a new adapter, so a failed load also clears the old
     * rows and puts its message in the empty view.
     */
    private void getStudentList() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getStudentList(admin.getSchoolId(), gradeId, classId, admin.getSchoolYear());
        appApi.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A missing body throws NullPointerException, which the catch below turns
                        // into the somethingwrong text.
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            // A null or zero-length result counts as no data: an empty adapter is
                            // set and the empty view reads no_data.
                            if (results != null && results.size() > 0) {
                                setAdapter();
                            } else {
                                adapter = new AssignedStudentAdapter(getActivity(), StudentsFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView view = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                                view.setText(getString(R.string.no_data));
                            }
                        } else {
                            // A response with a false status is handled like an empty list; the
                            // server's message is not shown.
                            adapter = new AssignedStudentAdapter(getActivity(), StudentsFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView view = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                            view.setText(getString(R.string.no_data));
                        }
                    } else {
                        // The "student_list" key is the one onReload maps back to getStudentList.
                        APIError error = APIError.parseError(response, getActivity(), "student_list");
                        adapter = new AssignedStudentAdapter(getActivity(), StudentsFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView view = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                        view.setText(error.message());
                    }

                } catch (Exception e) {
                    adapter = new AssignedStudentAdapter(getActivity(), StudentsFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView view = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    view.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                // Calls cancelled in onStop reach onFailure too; this check skips the UI work for
                // them and leaves the list as it was.
                if (!call.isCanceled()) {
                    adapter = new AssignedStudentAdapter(getActivity(), StudentsFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView view = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    view.setText("Not Connected! Please check your internet connection.");
                }
            }
        });


    }

    private void setAdapter() {
        // A new adapter on each load means rows from an earlier load are not kept alongside the
        // new ones.
        adapter = new AssignedStudentAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        adapter.addItems(results);

    }

    /**
     * Opens the card's menu anchored to its image; the listener carries the tapped position and
     * student bean to the chosen action.
     */
    public void showPopUp(ImageView imageView, int position, StudentAcademicBean bean) {
        PopupMenu menu = new PopupMenu(imageView.getContext(), imageView);
        menu.getMenuInflater().inflate(R.menu.edit_assigned_student_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean));
        menu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 285 with RESULT_OK, the "api" extra names which call to repeat, and onReload
        // dispatches it; with no data intent nothing is repeated.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if(requestCode == App_Constants.UPDATE_LISTING && resultCode == Activity.RESULT_OK){
            getStudentList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerView and fabCreate and detaches the create button's listener.
        unbinder.unbind();
    }

    @OnClick(R.id.fab_create)
    public void onViewClicked(View view) {
        // Only fab_create is bound to this handler, so other ids fall through with no action.
        switch (view.getId()) {
            case R.id.fab_create:
                getStudentListDialog();
                break;
        }
    }

    /**
     * Builds the pick dialog; the pending list is fetched in the show listener, so every opening
     * fetches it again. In the dialog, ViewAnimator child 1 shows the grid and child 2 shows
     * txtNoData with a message.
     */
    private void getStudentListDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so the dialog closes only through its two buttons or the error branch in
        // the show listener.
        alertDialogBuilder.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.raw_hw_student_list_dialog, null);
        alertDialogBuilder.setView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        TextView txtNoData = view.findViewById(R.id.txt_no_data);

        // The pick grid always uses five columns, whatever the orientation.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));

        alertDialogBuilder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                // The adapter is null when no pending list has loaded with a true status, and then
                // only a toast is shown.
                if (unassignedStudentsAdapter != null && unassignedStudentsAdapter.getSelectedStudent().size() > 0) {
                    assignStudent();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_select_student), Toast.LENGTH_SHORT).show();

                }
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
                // Pending students are requested by school only, not by grade or class.
                pendingStudentsApi = SmartSchoolApp.getInstance().getApi().getPendingStudents(admin.getSchoolId());
                pendingStudentsApi.enqueue(new Callback<GetStudentsList>() {
                    @Override
                    public void onResponse(Call<GetStudentsList> call, Response<GetStudentsList> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A fresh adapter on each load drops any earlier selection;
                                    // setSingleChoiceMode(false) allows several students to be
                                    // picked.
                                    unassignedStudentsAdapter = new UnassignedStudentsAdapter(getActivity());
                                    recyclerView.setAdapter(unassignedStudentsAdapter);
                                    unassignedStudentsAdapter.setSingleChoiceMode(false);
                                    // The selection callback is empty, so the selection is read
                                    // from the adapter only when Done is pressed.
                                    unassignedStudentsAdapter.setOnStudentSelectedListener(StudentsFragment.this);

                                    List<StudentAcademicBean> results = response.body().getResult();
                                    if (results != null && results.size() > 0) {
                                        unassignedStudentsAdapter.addItem(results);
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));

                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    // With a false status the server's own message is shown in
                                    // place of the grid.
                                    txtNoData.setText(response.body().getMessage());
                                }
                            } else {
                                APIError error = APIError.parseError(response, getActivity(), "pending_students_list");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());

                                // An HTTP error closes the dialog, while the other failure
                                // branches leave it open with their message.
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
                    public void onFailure(Call<GetStudentsList> call, Throwable t) {
                        // A call cancelled in onStop leaves the dialog untouched.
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
        // The dialog takes 90% of the screen width, for example 972 pixels on a 1080-pixel-wide
        // screen, and wraps its height.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * Builds one AssignStudentParams per selected student and sends them all in one request; for
     * example, three selected students give a list of three. Grade and class come from this
     * fragment, the school year from the admin, and the other fields from each bean. When nothing
     * is selected, as can happen when reached from onReload, the request carries an empty list.
     */
    private void assignStudent() {
        List<AssignStudentParams> listParams = new ArrayList<>();
        if (unassignedStudentsAdapter != null && unassignedStudentsAdapter.getSelectedStudent().size() > 0) {
            for (StudentAcademicBean bean : unassignedStudentsAdapter.getSelectedStudent()) {
                AssignStudentParams params = new AssignStudentParams();
                params.setClassId(classId);
                params.setDob(bean.getDob());
                params.setEmailId(bean.getEmailId());
                params.setFirstName(bean.getFirstName());
                params.setGradeId(gradeId);
                params.setLastName(bean.getLastName());
                params.setPhoneNo(bean.getPhoneNo());
                params.setProfilePic(bean.getProfilePic());
                params.setSchoolId(bean.getSchoolId());
                params.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                params.setStudentId(bean.getStudentId());
                listParams.add(params);
            }
        }
        // The progress indicator is shown before the call, and both callbacks hide it, cancelled
        // calls included.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        assignApi = SmartSchoolApp.getInstance().getApi().assignStudents(listParams);
        assignApi.enqueue(new Callback<AssignStudentResponse>() {
            @Override
            public void onResponse(Call<AssignStudentResponse> call, Response<AssignStudentResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        // On a true status the list is reloaded to show the new students; on a
                        // false one the list stays and only the server's message is shown.
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getStudentList();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // The "api_assign_students" key is the one onReload maps back to
                        // assignStudent.
                        APIError error = APIError.parseError(response, getActivity(), "api_assign_students");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssignStudentResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    @Override
    public void onRefresh() {
        // Refreshes run only while the fragment is visible; otherwise the swipe has no effect on
        // the list.
        if (isVisible()) {
            getStudentList();
        }
    }

    @Override
    public void onReload(String api) {
        // A null or unknown key is ignored, and so is any key while the fragment is not visible;
        // the three keys match those given to APIError.parseError.
        if (api != null) {
            if (isVisible()) {
                if (api.equals("student_list")) {
                    getStudentList();
                } else if (api.equals("pending_students_list")) {
                    // This opens a new pick dialog, which fetches the pending list again.
                    getStudentListDialog();
                } else if (api.equals("api_assign_students")) {
                    assignStudent();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After cancel, each callback's onFailure sees isCanceled and skips its UI work, apart
        // from hiding the progress indicator.
        if (appApi != null) {
            appApi.cancel();
        }
        if (assignApi != null) {
            assignApi.cancel();
        }
        if (pendingStudentsApi != null) {
            pendingStudentsApi.cancel();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the grid with the same column rule as Init: three in landscape, two otherwise.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    @Override
    public void onStudentSelected(boolean isSelected, List<String> id) {

    }

    /**
     * Handles the card menu for one student; the edit action uses only the stored bean.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private int position;
        private StudentAcademicBean bean;

        CardMenuItemClickListener(int position, StudentAcademicBean bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            switch (item.getItemId()) {
                case R.id.item_edit_student_data:
                    // The edit screen gets the bean as "object" and "change_assignment" as "type",
                    // and its result returns to onActivityResult with UPDATE_LISTING.
                    startActivityForResult(new Intent(getActivity(), StudentAdminProcessActivity.class).putExtra("object", bean).putExtra("type","change_assignment"), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
            }
            // Returns false whether or not the item was handled.
            return false;
        }
    }
}
