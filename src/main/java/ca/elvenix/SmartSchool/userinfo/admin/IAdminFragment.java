package ca.elvenix.SmartSchool.userinfo.admin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.PopupMenu;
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
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.admin.adapter.AdminAdapter;
import ca.elvenix.SmartSchool.userinfo.admin.add.AddAdminActivity;
import ca.elvenix.SmartSchool.userinfo.teacher.transportation_history.TeacherTransportationActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the school's administrators (group type Admin) in a grid, finds them by name, and opens
 * the add screen to add or edit one.
 */
public class IAdminFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    @BindView(R.id.total_count)
    TextView total_count;
    Unbinder unbinder;
    private GridLayoutManager gridLayoutManager;
    private AdminAdapter adapter;
    /**
     * The last list shown, already filtered to administrators. It is saved under "object" and restored on
     * re-creation.
     */
    private List<StaffDetailsBean> results;
    /**
     * Shared by the full-list and the name-search requests. Each new request replaces it, so
     * onDestroyView cancels only the latest one.
     */
    private Call<GetAllStaffResponse> listApi;

    public IAdminFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_iadmin, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.admin));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // Three columns in landscape and two in portrait, as in the student list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        recyclerView.setRefreshListener(this);

        etSearch.setHint(getString(R.string.search_name));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text reloads the whole list. A name search needs at least three
                // characters, the same rule as the student search.
                String search = editable.toString().trim();
                if (search.length() == 0) {
                    recyclerView.showProgress();
                    getAdmins();
                } else if (search.length() > 2) {
                    searchAdmin();
                }
            }
        });

        if (savedInstanceState != null) {
            results = (List<StaffDetailsBean>) savedInstanceState.getSerializable("object");
        }
        if (results != null && results.size() > 0) {
            setData(results);
        } else {
            parentViewAnimator.setDisplayedChild(0);
            getAdmins();
        }
    }

    /**
     * Loads every staff member of the school year and keeps those whose group type is Admin, the
     * same rule the moving-staff screen uses.
     */
    private void getAdmins() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        listApi = SmartSchoolApp.getInstance().getApi().getTeacherList(admin.getSchoolId(), admin.getSchoolYear());
        listApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                onListResponse(response, "get_all_admins");
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                onListFailure(call);
            }
        });
    }

    /**
     * Asks the server for the administrators whose first or last name matches the search text.
     */
    private void searchAdmin() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null || etSearch.getText().toString().trim().isEmpty()) {
            return;
        }
        listApi = SmartSchoolApp.getInstance().getApi().searchTeacher(admin.getSchoolId(), admin.getSchoolYear(), etSearch.getText().toString().trim());
        listApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                onListResponse(response, "search_admin");
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                onListFailure(call);
            }
        });
    }

    /**
     * Shared by the list and the search. A true status shows the matching rows, a false status or
     * an empty result the "no data" text, and an HTTP error the parsed message, filed under tag so
     * that onReload can repeat the request.
     */
    private void onListResponse(Response<GetAllStaffResponse> response, String tag) {
        if (getActivity() == null || recyclerView == null) {
            return;
        }
        try {
            if (response.isSuccessful()) {
                if (response.body().isStatus()) {
                    List<StaffDetailsBean> list = filterAdmins(response.body().getResult());
                    if (list.size() > 0) {
                        results = list;
                        setData(results);
                    } else {
                        results = null;
                        showEmpty(getString(R.string.no_data));
                    }
                } else {
                    results = null;
                    showEmpty(response.body().getMessage() != null ? response.body().getMessage() : getString(R.string.no_data));
                }
            } else {
                APIError error = APIError.parseError(response, getActivity(), tag);
                showEmpty(error.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showEmpty(getString(R.string.somethingwrong));
        }
    }

    private void onListFailure(Call<GetAllStaffResponse> call) {
        // Calls cancelled in onStop end here without touching the views.
        if (call.isCanceled() || getActivity() == null || recyclerView == null) {
            return;
        }
        showEmpty("Not Connected! Please check your internet connection.");
    }

    /**
     * Keeps the administrators. A null list gives an empty one.
     */
    private List<StaffDetailsBean> filterAdmins(List<StaffDetailsBean> list) {
        List<StaffDetailsBean> filtered = new ArrayList<>();
        if (list != null) {
            for (StaffDetailsBean staff : list) {
                if (staff.getGroupType() != null && staff.getGroupType().equalsIgnoreCase("Admin")) {
                    filtered.add(staff);
                }
            }
        }
        return filtered;
    }

    private void setData(List<StaffDetailsBean> list) {
        adapter = new AdminAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        adapter.addItem(list);
        total_count.setText(String.valueOf(list.size()));
        parentViewAnimator.setDisplayedChild(1);
    }

    private void showEmpty(String message) {
        adapter = new AdminAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        ((TextView) (recyclerView.getEmptyView()).findViewById(R.id.empty)).setText(message);
        total_count.setText("0");
        parentViewAnimator.setDisplayedChild(1);
    }

    @OnClick({R.id.fab_create, R.id.search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_create:
                // Request code 2022: a RESULT_OK return reloads the list in onActivityResult.
                startActivityForResult(new Intent(getActivity(), AddAdminActivity.class), 2022);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                }
                break;
            case R.id.search_img:
                if (etSearch.getText().toString().trim().isEmpty()) {
                    Utility.showSnackBar(etSearch, getString(R.string.search_name));
                } else {
                    searchAdmin();
                }
                break;
        }
    }

    /**
     * Called by the adapter's more icon: edit opens the add screen filled with this member, the
     * transport history opens the staff bus history.
     */
    public void showPopUp(ImageView view, final int position, StaffDetailsBean bean) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.edit_staff_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean));
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == 2022) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The tags are the ones passed to APIError.parseError, so a reload reruns the request that
     * failed.
     */
    @Override
    public void onReload(String tag) {
        if (tag != null && isVisible()) {
            if (tag.equals("get_all_admins")) {
                getAdmins();
            } else if (tag.equals("search_admin")) {
                searchAdmin();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (isVisible()) {
            if (!etSearch.getText().toString().trim().isEmpty()) {
                searchAdmin();
            } else {
                getAdmins();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("object", (Serializable) results);
    }

    /**
     * Cancels the latest request, whose callback then returns early through isCanceled, before the
     * views go.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listApi != null) {
            listApi.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Both menu actions use request code 2022, so a RESULT_OK return reloads the list.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private int position;
        private StaffDetailsBean bean;

        CardMenuItemClickListener(int position, StaffDetailsBean bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.item_edit_staff_data:
                    startActivityForResult(new Intent(getActivity(), AddAdminActivity.class).putExtra("object", bean), 2022);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
                case R.id.item_transport_history:
                    startActivityForResult(new Intent(getActivity(), TeacherTransportationActivity.class).putExtra("object", bean), 2022);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
            }
            return false;
        }
    }
}
