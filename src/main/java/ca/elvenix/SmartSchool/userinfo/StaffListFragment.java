package ca.elvenix.SmartSchool.userinfo;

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
import androidx.recyclerview.widget.RecyclerView;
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
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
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
 * Lists one kind of the school's staff in a grid, finds them by name, and opens the kind's add
 * screen to add or edit one, or a member's bus history: the list that the administrator, staff,
 * teacher and driver screens share. Each of them names its layout, its subtitle, its add screen,
 * the calls that answer its list (T is their reply), the rows it keeps and its row adapter (A);
 * its own ViewBinding sets the public fields below and sends the clicks to onViewClicked.
 */
public abstract class StaffListFragment<T, A extends RecyclerView.Adapter<?>> extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.search_img)
    public ImageView searchImg;
    @BindView(R.id.llheader)
    public LinearLayout llheader;
    @BindView(R.id.recyclerView)
    public SuperRecyclerView recyclerView;
    @BindView(R.id.parent_viewAnimator)
    public ViewAnimator parentViewAnimator;
    @BindView(R.id.fab_create)
    public FloatingActionButton fabCreate;
    @BindView(R.id.total_count)
    public TextView total_count;
    Unbinder unbinder;
    private GridLayoutManager gridLayoutManager;
    private A adapter;
    /**
     * The last list shown, already filtered by keeps. It is saved under "object" and restored on
     * re-creation.
     */
    private List<StaffDetailsBean> results;
    /**
     * Shared by the full-list and the name-search requests. Each new request replaces it, so
     * onDestroyView cancels only the latest one.
     */
    private Call<T> listApi;

    /**
     * The list's layout, and the string that names its kind of member in the subtitle.
     */
    private final int layout, subtitle;
    /**
     * The word in the tags passed to APIError.parseError: "admin" gives get_all_admins and
     * search_admin.
     */
    private final String kind;
    /**
     * Started to add a member, or with the member under "object" to edit one.
     */
    private final Class<? extends Activity> addScreen;

    /**
     * Called from each list's required empty public constructor with what sets that list apart;
     * the fields above say what each value does.
     */
    protected StaffListFragment(int layout, int subtitle, String kind, Class<? extends Activity> addScreen) {
        this.layout = layout;
        this.subtitle = subtitle;
        this.kind = kind;
        this.addScreen = addScreen;
    }

    /**
     * The request for every member of the school year.
     */
    protected abstract Call<T> listCall(CredentialBean admin);

    /**
     * The request for the members whose first or last name matches the search text.
     */
    protected abstract Call<T> searchCall(CredentialBean admin, String search);

    /**
     * The reply's status, message and rows.
     */
    protected abstract boolean isStatus(T body);

    protected abstract String getMessage(T body);

    protected abstract List<StaffDetailsBean> getResult(T body);

    /**
     * Whether the member belongs in this list.
     */
    protected abstract boolean keeps(StaffDetailsBean staff);

    /**
     * A new, empty adapter whose more icon calls showPopUp, and the way rows are added to it.
     */
    protected abstract A newAdapter();

    protected abstract void addRows(A adapter, List<StaffDetailsBean> rows);

    /**
     * Whether the more icon's menu offers the member's bus history.
     */
    protected boolean hasBusHistory() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ((HomeActivity) getActivity()).setSubTitle(getString(subtitle));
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
                    getList();
                } else if (search.length() > 2) {
                    search();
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
            getList();
        }
    }

    /**
     * Loads every member of the school year and keeps those that keeps accepts.
     */
    private void getList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        if (listApi != null) {
            listApi.cancel();
        }
        listApi = listCall(admin);
        listApi.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                onListResponse(response, "get_all_" + kind + "s");
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                onListFailure(call);
            }
        });
    }

    /**
     * Asks the server for the members whose first or last name matches the search text.
     */
    private void search() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null || etSearch.getText().toString().trim().isEmpty()) {
            return;
        }
        if (listApi != null) {
            listApi.cancel();
        }
        listApi = searchCall(admin, etSearch.getText().toString().trim());
        listApi.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                onListResponse(response, "search_" + kind);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                onListFailure(call);
            }
        });
    }

    /**
     * Shared by the list and the search. A true status shows the matching rows, a false status or
     * an empty result the "no data" text, and an HTTP error the parsed message, filed under tag so
     * that onReload can repeat the request.
     */
    private void onListResponse(Response<T> response, String tag) {
        if (getActivity() == null || recyclerView == null) {
            return;
        }
        try {
            if (response.isSuccessful()) {
                if (isStatus(response.body())) {
                    List<StaffDetailsBean> list = filter(getResult(response.body()));
                    if (list.size() > 0) {
                        results = list;
                        setData(results);
                    } else {
                        results = null;
                        showEmpty(getString(R.string.no_data));
                    }
                } else {
                    results = null;
                    showEmpty(getMessage(response.body()) != null ? getMessage(response.body()) : getString(R.string.no_data));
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

    private void onListFailure(Call<T> call) {
        // Calls cancelled in onStop end here without touching the views.
        if (call.isCanceled() || getActivity() == null || recyclerView == null) {
            return;
        }
        showEmpty("Not Connected! Please check your internet connection.");
    }

    /**
     * Keeps the members that keeps accepts. A null list gives an empty one.
     */
    private List<StaffDetailsBean> filter(List<StaffDetailsBean> list) {
        List<StaffDetailsBean> filtered = new ArrayList<>();
        if (list != null) {
            for (StaffDetailsBean staff : list) {
                if (keeps(staff)) {
                    filtered.add(staff);
                }
            }
        }
        return filtered;
    }

    private void setData(List<StaffDetailsBean> list) {
        adapter = newAdapter();
        recyclerView.setAdapter(adapter);
        addRows(adapter, list);
        total_count.setText(String.valueOf(list.size()));
        parentViewAnimator.setDisplayedChild(1);
    }

    private void showEmpty(String message) {
        adapter = newAdapter();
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
                startActivityForResult(new Intent(getActivity(), addScreen), App_Constants.UPDATE_LISTING);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                }
                break;
            case R.id.search_img:
                if (etSearch.getText().toString().trim().isEmpty()) {
                    Utility.showSnackBar(etSearch, getString(R.string.search_name));
                } else {
                    search();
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
        if (!hasBusHistory()) {
            popup.getMenu().findItem(R.id.item_transport_history).setVisible(false);
        }
        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean));
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == App_Constants.UPDATE_LISTING) {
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
            if (tag.equals("get_all_" + kind + "s")) {
                getList();
            } else if (tag.equals("search_" + kind)) {
                search();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (isVisible()) {
            if (!etSearch.getText().toString().trim().isEmpty()) {
                search();
            } else {
                getList();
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
                    startActivityForResult(new Intent(getActivity(), addScreen).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
                case R.id.item_transport_history:
                    startActivityForResult(new Intent(getActivity(), TeacherTransportationActivity.class).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
            }
            return false;
        }
    }
}
