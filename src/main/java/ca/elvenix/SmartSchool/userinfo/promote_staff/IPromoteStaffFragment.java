/*
 * Shows a promote-staff screen: it loads the school's year list and its full staff list through
 * two Retrofit calls, then fills a grid with whichever subset the checked segmented button picks.
 * Each filter method builds a fresh PromoteStaffsAdapter into the shared adapter field from the
 * cached results list, and that adapter is the one select-all and promotion later read. The year
 * dropdown offers only years whose status is neither ACTIVE nor COMPLETED, and picking one sets
 * schoolYear. Tapping the transfer card needs schoolYear set, collects the selected staff IDs and
 * posts them in one promote request. Pending calls are cancelled in onDestroyView before the views
 * are unbound.
 */
package ca.elvenix.SmartSchool.userinfo.promote_staff;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.GetYearListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.promote_staff.adapter.PromoteStaffsAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the refresh and reload callbacks so the list view and the hosting HomeActivity can
 * call back into it.
 */
public class IPromoteStaffFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,OnReloadListener {
    @BindView(R.id.txt_transfer_staff)
    TextView txt_transfer_staff;
    @BindView(R.id.linear_year_promote)
    RelativeLayout linear_year_promote;
    @BindView(R.id.txt_year_promote)
    TextView txt_year_promote;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    /**
     * The field has the same name as its type, so ViewAnimator.setDisplayedChild(...) in this
     * class calls the method on this bound view, not a static method.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator ViewAnimator;
    @BindView(R.id.sgStaff)
    SegmentedGroup sgStaff;
    @BindView(R.id.rb_all)
    RadioButton rb_all;
    @BindView(R.id.rb_admins)
    RadioButton rb_admins;
    @BindView(R.id.rb_teacher)
    RadioButton rb_teacher;
    @BindView(R.id.rb_staff)
    RadioButton rb_staff;
    @BindView(R.id.rb_driver)
    RadioButton rb_driver;
    @BindView(R.id.chk_selectAll)
    CheckBox chk_selectAll;
    private List<StaffDetailsBean> staffPromoteListModel;
    private PromoteStaffsAdapter promoteStaffsAdapter;
    @BindView(R.id.cardv_transfer_staff_raw)
    CardView cardv_transfer_staff_raw;
    Unbinder unbinder;
    /**
     * Filled by the year-list response and read by getSchoolYears; it starts empty, so the
     * dropdown is empty until that call succeeds.
     */
    private List<ActiveYearParams> yearBeans = new ArrayList<>();
    /**
     * Reused list that getSchoolYears clears and rebuilds; it also feeds the dropdown adapter.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Target year for promotion; it stays null until the user picks an item in the year dropdown,
     * and validateData blocks promotion while it is null.
     */
    private String schoolYear;
    private ListPopupWindow listPopupWindow;
    private GridLayoutManager gridLayoutManager;

    private Call<PromoteStaffListResponse> assignApi;
    /**
     * Adapter now shown in the grid; each set…Data method and each error path replaces it, so
     * selections made in an earlier adapter are lost when the filter changes.
     */
    private PromoteStaffsAdapter adapter;
    private Call<GetYearListResponse> yearListCall;
    /**
     * Full staff list from the last successful staff response, or null after an empty or
     * false-status reply; each filter method reads it as its source.
     */
    private List<StaffDetailsBean> results;
    private Call<GetAllStaffResponse> appApi;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_ipromotestaff, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((HomeActivity)getActivity()).setSubTitle(getString(R.string.promote_staff));
        ((HomeActivity) getActivity()).setOnReloadListener(this);


        // Uses three grid columns in landscape and two in portrait; onConfigurationChanged applies
        // the same rule when orientation changes later.
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        else
            gridLayoutManager = new GridLayoutManager(getContext(), 2);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // Registers this fragment as the pull-to-refresh listener, so swipes land in onRefresh.
        recyclerView.setRefreshListener(this);

        SmartSchoolApp.getInstance().getAdmin();

        // Both loads are asynchronous and return at once; getAllStaff reads the checked radio
        // button only when its response arrives, so Init can register the listener after them.
        getYearList();
        getAllStaff();
        Init();

    }


    /**
     * Wires the segmented control so each button swaps in a new adapter and shows the matching
     * subset of results; no network call is made, since filtering reads the cached list.
     */
    private void Init() {
        sgStaff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_all) {
                    // The set…Data call that follows installs its own adapter over this one, and
                    // that later adapter is the one select-all and promotion use.
                    promoteStaffsAdapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                    recyclerView.setAdapter(promoteStaffsAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    ViewAnimator.setDisplayedChild(0);
                    setAllData();

                } else if (checkedId == R.id.rb_admins) {
                    promoteStaffsAdapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                    recyclerView.setAdapter(promoteStaffsAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    ViewAnimator.setDisplayedChild(0);
                    setAdminData();

                } else if (checkedId == R.id.rb_teacher) {
                    promoteStaffsAdapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                    recyclerView.setAdapter(promoteStaffsAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    ViewAnimator.setDisplayedChild(0);
                    setTeacherData();

                } else if (checkedId == R.id.rb_staff) {
                    promoteStaffsAdapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                    recyclerView.setAdapter(promoteStaffsAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    ViewAnimator.setDisplayedChild(0);
                    setStaffData();

                } else if (checkedId == R.id.rb_driver) {
                    promoteStaffsAdapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                    recyclerView.setAdapter(promoteStaffsAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    ViewAnimator.setDisplayedChild(0);
                    setDriverData();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each call is cancelled so that its callback does not touch views after unbinding; on
        // cancel, onFailure sees isCanceled and skips its work.
        if (appApi != null)
            appApi.cancel();
        if (yearListCall != null)
            yearListCall.cancel();
        // The promote call's onFailure skips hideProgress for a cancelled call, so the progress
        // dialog is hidden here instead.
        if (assignApi != null) {
            assignApi.cancel();
            Utility.hideProgress();
        }
        // Unbinding comes last, after the calls whose callbacks reference the bound views have
        // been cancelled.
        unbinder.unbind();
    }

    /**
     * One handler serves the transfer card, the year selector and the select-all checkbox, and
     * branches on the clicked view id.
     */
    @OnClick({R.id.cardv_transfer_staff_raw, R.id.linear_year_promote,R.id.chk_selectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardv_transfer_staff_raw:
                validateData();
                break;
            case R.id.linear_year_promote:
                show_drop_down_to_select_option(linear_year_promote, "School Year");
                break;
            case R.id.chk_selectAll:
                // The checkbox state has already flipped when the click arrives, so its new value
                // is passed to selectAll; nothing happens if no adapter exists yet.
                if(adapter!=null){
                    if(chk_selectAll.isChecked()){
                        adapter.selectAll(true);
                    }else {
                        adapter.selectAll(false);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Only a null schoolYear blocks promotion; here the error is shown on the year text view
     * instead of sending a request.
     */
    private void validateData() {
        if (schoolYear == null) {
            txt_year_promote.setError(getString(R.string.field_required));
        } else {
            promoteStaff();
        }
    }

    /**
     * Builds a new popup anchored below the given layout on each call; only the "School Year"
     * option fills it with items, and any other value gives a popup with no adapter.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearLayout, final String which) {
        listPopupWindow = new ListPopupWindow(getActivity());
        if (which.equalsIgnoreCase("School Year")) {
            // getSchoolYears rebuilds its list from yearBeans, so the popup reflects the last
            // year-list response.
            listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, getSchoolYears()));
            listPopupWindow.setSelection(0);
        }

        listPopupWindow.setAnchorView(linearLayout);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (which.equalsIgnoreCase("School Year")) {
                    // getSchoolYears is called again here; it returns the same list in the same
                    // order while yearBeans is unchanged, so position still points to the tapped
                    // entry.
                    txt_year_promote.setText(getSchoolYears().get(position));
                    schoolYear = getSchoolYears().get(position);
                    // An empty year string is still stored in schoolYear; the toast only warns the
                    // user, and validateData accepts it because the value is not null.
                    if (schoolYear.isEmpty()) {
                        Toast.makeText(getActivity(), getString(R.string.select_academic_year), Toast.LENGTH_SHORT).show();
                    }
                }
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request code 285 that came back with RESULT_OK and an intent is passed
        // on, and then only its "api" extra.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK && data != null) {
            String api = data.getStringExtra("api");
            onReload(api);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReload(String api) {
        // Reload requests are ignored when no api name is given or when the fragment is not on
        // screen.
        if (api == null || !isVisible())
            return;
        if (api.equals("teacher_class_schedule") || api.equals("confirm_students_list")) {

        } else if (api.equals("search_student")) {

        }

    }

    @Override
    public void onRefresh() {
        // Swipes are ignored while the fragment is not visible.
        if (!isVisible())
            return;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the staff list under the key "object" by casting the List to Serializable; a null
        // results list is stored as null.
        outState.putSerializable("object", (Serializable) results);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs only when the activity handles configuration changes itself; the grid then gets a new
     * layout manager with three or two columns instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        else
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
    }


    /**
     * Builds the request from the current adapter's selection: each selected bean's school year is
     * set to the text shown in the year field, and its staff ID goes into the list sent to the
     * server.
     */
    private void promoteStaff() {
        try {
            List<StaffDetailsBean> staffs = new ArrayList<>();
            List<String> staff = new ArrayList<>();
            if(adapter!=null) {
                // The selection is read from adapter, the one installed by the last set…Data call,
                // so only staff ticked under the current filter are sent.
                if (adapter.getSelectedStaffs().size() > 0) {

                    staffs.addAll(adapter.getSelectedStaffs());
                    for (int i = 0; i < staffs.size(); i++) {
                        // Sets the chosen year on the selected beans in place; the year text and
                        // schoolYear are assigned together in the dropdown handler, so here they
                        // hold the same value.
                        staffs.get(i).setSchoolYear(txt_year_promote.getText().toString());
                        staff.add(staffs.get(i).getStaffId());
                    }

                    promoteStaffs(staff);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_select_staff), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(getActivity(), getString(R.string.please_select_staff), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){}
    }

    /**
     * Posts one promote request made from the admin's current school year, the chosen target
     * schoolYear, the school ID and the staff IDs, with a progress dialog shown until the
     * callback.
     */
    private void promoteStaffs(List<String> staffs) {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getActivity(), getString(R.string.processing));
        assignApi = SmartSchoolApp.getInstance()
                .getApi()
                .promoteStaff(admin.getSchoolYear(), schoolYear, admin.getSchoolId(), staffs);
        assignApi.enqueue(new Callback<PromoteStaffListResponse>() {
            @Override
            public void onResponse(Call<PromoteStaffListResponse> call, Response<PromoteStaffListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // On a true status the adapter's selection is cleared, so the promoted
                        // staff are no longer ticked; in both cases the server message is shown as
                        // a toast.
                        if (response.body().isStatus()) {
                            adapter.selectAll(false);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Utility.hideProgress();
                        // Error bodies go through APIError.parseError with the "student_list" tag,
                        // and the message it yields is shown in a toast.
                        APIError error = APIError.parseError(response, getActivity(), "student_list");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PromoteStaffListResponse> call, Throwable t) {
                // A cancelled call skips the toast and hideProgress here; onDestroyView hides the
                // dialog when it cancels.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Fetches the school's academic years into yearBeans; it does nothing without a logged-in
     * admin and shows no progress dialog.
     */
    private void getYearList() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null)
            return;

        yearListCall = SmartSchoolApp.getInstance()
                .getApi()
                .getYearList(admin.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A false status leaves yearBeans unchanged, so the dropdown keeps
                        // whatever it held before, empty at first.
                        if (response.body().isStatus()) {
                            yearBeans = response.body().getResult();

                        }

                    } else {
                        // An unsuccessful response gives a "no academic year" toast and is also
                        // handed to APIError.parseError under the "get_year_list" tag.
                        Toast.makeText(getActivity(), getString(R.string.no_acedmic_year), Toast.LENGTH_SHORT).show();
                        APIError.parseError(response, getActivity(), "get_year_list");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Loads every staff member for the admin's school and current school year, keeps the result in
     * results and shows the subset for the checked button; each failure path installs an empty
     * adapter and puts a message in the list's empty view.
     */
    private void getAllStaff() {
        // An adapter is created at once so select-all and promotion have one to use before the
        // response arrives.
        adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);

        // The shared progress dialog reference is cleared before a new dialog is shown for this
        // load.
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance()
                .getApi()
                .getTeacherList(admin.getSchoolId(), admin.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            if (results != null && results.size() >0) {
                                // The checks are separate ifs rather than else-ifs, but the
                                // segmented group lets only one button be checked, so one filter
                                // runs per response.
                                if(rb_all.isChecked()) {
                                    setAllData();
                                }
                                if(rb_admins.isChecked()) {
                                    setAdminData();
                                }
                                if(rb_teacher.isChecked()) {
                                    setTeacherData();
                                }
                                if(rb_staff.isChecked()) {
                                    setStaffData();
                                }
                                if(rb_driver.isChecked()) {
                                    setDriverData();
                                }
                            } else {
                                Utility.hideProgress();
                                results = null;
                                adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                                ViewAnimator.setDisplayedChild(0);
                            }
                        } else {
                            Utility.hideProgress();
                            results = null;
                            adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));
                            ViewAnimator.setDisplayedChild(0);
                        }
                    } else {
                        Utility.hideProgress();
                        // The error parsed under the "get_all_teachers" tag supplies the text
                        // shown in the empty view.
                        APIError error = APIError.parseError(response, getActivity(), "get_all_teachers");
                        adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                        empty.setText(error.message());
                        ViewAnimator.setDisplayedChild(0);
                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    // The view checks guard against a response that arrives after the fragment has
                    // lost its activity or views.
                    if (getActivity() != null && recyclerView != null) {
                        adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                        empty.setText(getString(R.string.somethingwrong));
                        ViewAnimator.setDisplayedChild(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // Unlike the promote call, this path hides the dialog even for a cancelled call,
                // so the dialog shown at the start of the load is always closed.
                Utility.hideProgress();
                if (!call.isCanceled() && recyclerView != null) {
                    ViewAnimator.setDisplayedChild(0);
                    adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }


    /**
     * Returns the school years that can be chosen as a promotion target: a year is kept only if
     * its status is not null and is neither ACTIVE nor COMPLETED, compared case-insensitively. For
     * example, years with statuses "ACTIVE", "completed" and "NEW" give a list holding only the
     * third year. When yearBeans is null or empty, the list is returned unchanged from the last
     * call.
     */
    public List<String> getSchoolYears() {
        try {
            if (yearBeans != null && yearBeans.size() > 0) {
                schoolYearList.clear();
                for (int i = 0; i < yearBeans.size(); i++) {
                    if (yearBeans.get(i).getStatus() != null && !yearBeans.get(i).getStatus().equalsIgnoreCase("COMPLETED") &&
                            !yearBeans.get(i).getStatus().equalsIgnoreCase("ACTIVE")) {
                        schoolYearList.add(yearBeans.get(i).getSchoolYear());

                    }
                }

            }
        } catch (Exception e) {
            // Any exception during the rebuild shows a toast, and the list is returned as far as
            // it was filled.
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

        }
        return schoolYearList;
    }

    /**
     * Shows every staff member whose group type is set; staff with a null group type are left out
     * here as in all other filters.
     */
    private void setAllData() {
        adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        List<StaffDetailsBean> staffDetailsBeanList = new ArrayList<>();
        if (results != null) {
            for (StaffDetailsBean staff : results) {
                if(staff.getGroupType()!=null) {
                    staffDetailsBeanList.add(staff);
                }
            }
        }

        adapter.addItem(staffDetailsBeanList);
        ViewAnimator.setDisplayedChild(0);
    }

    /**
     * Keeps staff whose group type equals "Admin", ignoring case; with no results the new adapter
     * stays empty.
     */
    private void setAdminData() {
        adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
        recyclerView.setAdapter(adapter);
        List<StaffDetailsBean> staffDetailsBeanList = new ArrayList<>();

        if (results != null && results.size() > 0) {
            for (StaffDetailsBean staff : results) {
                if (staff.getGroupType() != null && staff.getGroupType().equalsIgnoreCase("Admin")) {
                    staffDetailsBeanList.add(staff);
                }
            }
            adapter.addItem(staffDetailsBeanList);
        }
        ViewAnimator.setDisplayedChild(0);
    }

    /**
     * Filters on role, not group type, keeping entries whose role is "teacher" in any case.
     */
    private void setTeacherData() {
        adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
        recyclerView.setAdapter(adapter);
        List<StaffDetailsBean> staffDetailsBeanList = new ArrayList<>();
        if (results != null) {
            for (StaffDetailsBean staff : results) {
                if(staff.getRole()!=null && staff.getRole().equalsIgnoreCase("teacher")) {
                    staffDetailsBeanList.add(staff);
                }
            }
        }
        adapter.addItem(staffDetailsBeanList);
        ViewAnimator.setDisplayedChild(0);
    }

    /**
     * Keeps staff whose role equals "STAFF", ignoring case; a null role excludes the entry.
     */
    private void setStaffData() {
        adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
        recyclerView.setAdapter(adapter);
        List<StaffDetailsBean> staffDetailsBeanList = new ArrayList<>();
        if (results != null) {
            for (StaffDetailsBean staff : results) {
                if(staff.getRole()!=null && staff.getRole().equalsIgnoreCase("STAFF")) {
                    staffDetailsBeanList.add(staff);
                }
            }
        }

        adapter.addItem(staffDetailsBeanList);
        ViewAnimator.setDisplayedChild(0);
    }

    /**
     * The driver view keeps staff whose group type is "TRANSPORTATION", ignoring case, so it
     * filters on group type rather than role.
     */
    private void setDriverData() {
        adapter = new PromoteStaffsAdapter(getActivity(), IPromoteStaffFragment.this);
        recyclerView.setAdapter(adapter);
        List<StaffDetailsBean> driverList = new ArrayList<>();
        if (results != null) {
            for (StaffDetailsBean staff : results) {
                if(staff.getGroupType()!=null && staff.getGroupType().equalsIgnoreCase("TRANSPORTATION")) {
                    driverList.add(staff);
                }
            }
        }

        // The filtered list is handed to the new adapter with addItem, and then the animator shows
        // its first child.
        adapter.addItem(driverList);
        ViewAnimator.setDisplayedChild(0);
    }

}
