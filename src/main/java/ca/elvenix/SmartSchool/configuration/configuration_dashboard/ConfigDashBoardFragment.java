/*
 * Shows a searchable, draggable grid of configuration tiles, each pairing an icon and label with
 * the fragment it opens. Once the activity is ready, the fragment wires the search box to
 * filterTile and sets the grid's column count once from its measured width. It then builds the
 * tile list in setAdapter from the permissions in the app's stored login. filterTile and
 * onStartDrag both use the adapter and touch helper that setAdapter creates, so it must run before
 * either. A static flag records whether the dashboard is between onResume and onPause.
 */
package ca.elvenix.SmartSchool.configuration.configuration_dashboard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvAcdemicFeeConfigMainFragment;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.app_config.AppLevelConfigsFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.master_table.MasterTableFragment;
import ca.elvenix.SmartSchool.configuration.school_info.SchoolInfoFragment;
import ca.elvenix.SmartSchool.configuration.user_config.UserLevelConfigsFragment;
import ca.elvenix.SmartSchool.dashboard.adapter.DashBoard;
import ca.elvenix.SmartSchool.dashboard.adapter.DashBoardAdapter;
import ca.elvenix.SmartSchool.dashboard.adapter.DashboardItemTouchHelperCallback;
import ca.elvenix.SmartSchool.schoolfee.config.fragments.AcdemicFeeConfigMainFragment;
import ca.elvenix.SmartSchool.server.GetSchoolInfo;
import ca.elvenix.SmartSchool.server.LoginResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AdminmodulesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UserPermissionsBean;

import com.jaychang.srv.behavior.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ConfigDashBoardFragment extends Fragment implements OnReloadListener, OnStartDragListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.et_search)
    EditText et_search;
    DashBoardAdapter adapter;
    /**
     * Full, unfiltered tile list; filterTile always filters from this copy, so clearing the search
     * brings every tile back.
     */
    ArrayList<DashBoard> dashBoardsList;
    Unbinder unbinder;
    ItemTouchHelper mItemTouchHelper;
    GridLayoutManager gridLayoutManager;
    /**
     * Static, so every instance shares it: true from onResume until onPause, and readable
     * elsewhere without a reference to the fragment.
     */
    public static boolean isDashboardVisible;


    @BindView(R.id.viewAnimator_splash)
    ViewAnimator viewAnimator_splash;
    @BindView(R.id.prograssbar)
    ProgressBar prograssbar;
    @BindView(R.id.txt_retry)
    Button txt_retry;
    private Call<GetSchoolInfo> call;
    @BindView(R.id.txt_internet)
    TextView txt_internet;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        // The unbinder is kept so onDestroyView can release these view references; the bound
        // fields are null after that.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Set in onAttach to the hosting context.
     */
    Context context;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both casts assume the host activity is a HomeActivity and throw ClassCastException
        // otherwise.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.configuration));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // The font is loaded from the app's assets each time the view is set up; createFromAsset
        // throws if the asset file is absent.
        txt_internet.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "AVENIRLTSTD-BLACK.OTF"));
        viewAnimator_splash.setDisplayedChild(0);

        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is enabled only once the field is tapped, and both flags are set so the
                // field can take focus from a touch.
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilters on every edit using the whole current text, so deleting characters
                // widens the result again.
                filterTile(editable.toString());
            }
        });

        // set a GridLayoutManager with default vertical orientation and 3 number of columns
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The column count needs the list's measured width, so it is worked out on the first
        // layout pass rather than here.
        recycleview.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int spanCount = 0;
                        try {
                            if (recycleview.getViewTreeObserver() != null) {
                                // The listener removes itself before measuring so the span count
                                // is computed once, not on every later layout.
                                recycleview.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                // Width in pixels divided by the card width, floored. For example,
                                // a 1080 px list with 320 px cards gives 3.375, so 3 columns,
                                // while a list narrower than one card gives 0.
                                spanCount = (int) Math.floor((recycleview.getMeasuredWidth() / getActivity().getResources().getDimension(R.dimen.card_layout_width)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Falls back to three columns when the width gave 0 or the lookup threw.
                        if (spanCount == 0) {
                            spanCount = 3;
                        }

                        gridLayoutManager.setSpanCount(spanCount);
                        // Requests a new layout so the changed span count applies to items already
                        // laid out.
                        gridLayoutManager.requestLayout();
                    }
                });
        // The manager starts with three columns; the listener above replaces that count after
        // measuring.
        recycleview.setLayoutManager(gridLayoutManager);

        setAdapter();
    }


    /**
     * Matches tile names as case-insensitive substrings against the full list, so an empty search
     * keeps every named tile and drops tiles whose name is null. The adapter must exist, which
     * setAdapter ensures in onActivityCreated.
     */
    void filterTile(String textSearch) {
        List<DashBoard> filterList = new ArrayList<>();

        if (dashBoardsList!=null&&dashBoardsList.size()>0)
        for (DashBoard Name1 : dashBoardsList)
            if (Name1!=null&&Name1.getName()!=null&&Name1.getName().toLowerCase().contains(textSearch.toLowerCase())) {
                filterList.add(Name1);
            }
        // A null or empty full list sends an empty list here, which clears the grid.
        adapter.updateList(filterList);
    }


    /**
     * Builds tiles from two sets of admin modules in the stored login, the school's and the
     * user's. The branch taken decides which tiles appear, their order and the flags passed to
     * each DashBoard.
     */
    private void setAdapter() {
        LoginResponse loginResponse = SmartSchoolApp.getInstance().getCredential();
        dashBoardsList = new ArrayList<>();
        UserPermissionsBean userPermissionsBean = null;
        SchoolPermissionsBean schoolPermissionsBean = null;
        AdminmodulesBean adminModulesBean = null;
        // Any missing piece of the login leaves its bean null, which selects one of the fallback
        // branches below.
        if (loginResponse != null && loginResponse.getResult() != null) {
            schoolPermissionsBean = loginResponse.getResult().getSchoolPermissions();
            userPermissionsBean = loginResponse.getResult().getUserPermissions();
            if (userPermissionsBean != null)
                adminModulesBean = userPermissionsBean.getAdminModules();
        }

        if (schoolPermissionsBean == null || adminModulesBean == null) {
            if (adminModulesBean == null) {
                // With no user admin modules, including no login at all, all seven tiles are added
                // with false as the fourth argument and true as the last, whatever the school
                // permissions say.
                dashBoardsList.add(new DashBoard(R.drawable.ic_school_channel_n, getString(R.string.school_info), new SchoolInfoFragment(), false, 0, true));

                dashBoardsList.add(new DashBoard(R.drawable.ic_school_timings_n, getString(R.string.master_table), new MasterTableFragment(), false, 0, true));
                dashBoardsList.add(new DashBoard(R.drawable.ic_app_level_configs_n, getString(R.string.app_level_configs), new AppLevelConfigsFragment(), false, 0, true));
                dashBoardsList.add(new DashBoard(R.drawable.ic_user_level_configs_n, getString(R.string.user_level_configs), new UserLevelConfigsFragment(), false, 0, true));

                dashBoardsList.add(new DashBoard(R.drawable.ic_fee_configs_n, getString(R.string.fee_configs), new AcdemicFeeConfigMainFragment(), false, 0, true));
                dashBoardsList.add(new DashBoard(R.drawable.ic_school_advfee_config_n, getString(R.string.school_advfee_config), new AdvAcdemicFeeConfigMainFragment(), false, 0, true));

            dashBoardsList.add(new DashBoard(R.drawable.ic_exam_configs_n, getString(R.string.exams_config), new ExamsConfigFragment(), false, 0, true));

            } else {

                // With user modules known but school permissions absent, the same seven tiles get
                // true as the fourth argument. The last argument comes from the user's
                // configuration flag, except the two fee tiles, which use the fee and advance-fee
                // flags.
                dashBoardsList.add(new DashBoard(R.drawable.ic_school_channel_n, getString(R.string.school_info), new SchoolInfoFragment(), true, 0, adminModulesBean.isConfiguration()));
                dashBoardsList.add(new DashBoard(R.drawable.ic_school_timings_n, getString(R.string.master_table), new MasterTableFragment(), true, 0, adminModulesBean.isConfiguration()));
                dashBoardsList.add(new DashBoard(R.drawable.ic_app_level_configs_n, getString(R.string.app_level_configs), new AppLevelConfigsFragment(), true, 0, adminModulesBean.isConfiguration()));
                dashBoardsList.add(new DashBoard(R.drawable.ic_user_level_configs_n, getString(R.string.user_level_configs), new UserLevelConfigsFragment(), true, 0, adminModulesBean.isConfiguration()));
                dashBoardsList.add(new DashBoard(R.drawable.ic_fee_configs_n, getString(R.string.fee_configs), new AcdemicFeeConfigMainFragment(), true, 0, adminModulesBean.isFee()));
                dashBoardsList.add(new DashBoard(R.drawable.ic_school_advfee_config_n, getString(R.string.school_advfee_config), new AdvAcdemicFeeConfigMainFragment(), true, 0, adminModulesBean.isAdvanceFee()));

                dashBoardsList.add(new DashBoard(R.drawable.ic_exam_configs_n, getString(R.string.exams_config), new ExamsConfigFragment(), true, 0, adminModulesBean.isConfiguration()));
            }

        } else {

            // With both sets present the order changes, putting user-level before app-level, and
            // the master table tile carries the school timings label.
            dashBoardsList.add(new DashBoard(R.drawable.ic_school_channel_n, getString(R.string.school_info), new SchoolInfoFragment(), true, 0, adminModulesBean.isConfiguration()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_user_level_configs_n, getString(R.string.user_level_configs), new UserLevelConfigsFragment(), true, 0, adminModulesBean.isConfiguration()));
            dashBoardsList.add(new DashBoard(R.drawable.ic_app_level_configs_n, getString(R.string.app_level_configs), new AppLevelConfigsFragment(), true, 0, adminModulesBean.isConfiguration()));

            dashBoardsList.add(new DashBoard(R.drawable.ic_school_timings_n, getString(R.string.school_timings), new MasterTableFragment(), true, 0, adminModulesBean.isConfiguration()));

            // Only one of the fee tiles is shown, plain fee taking precedence over advance fee
            if (schoolPermissionsBean.getAdminModules().isFee()) {
                // A fee tile is added only if the school's admin modules allow fee, and the user's
                // flags then choose which one. A user with neither flag gets no fee tile, so this
                // branch yields five or six tiles.
                if (adminModulesBean != null && adminModulesBean.isFee()) {
                    dashBoardsList.add(new DashBoard(R.drawable.ic_fee_configs_n,
                            getString(R.string.fee_configs), new AcdemicFeeConfigMainFragment(), false, 0,
                            adminModulesBean.isFee()));
                }else if (adminModulesBean != null && adminModulesBean.isAdvanceFee() ){
                    dashBoardsList.add(new DashBoard(R.drawable.ic_school_advfee_config_n, getString(R.string.school_advfee_config), new AdvAcdemicFeeConfigMainFragment(), false, 0,
                            adminModulesBean.isAdvanceFee()));
                }
            }

            // Like the fee tile, and unlike the first four tiles in this branch, the exams tile
            // passes false as the fourth argument.
            dashBoardsList.add(new DashBoard(R.drawable.ic_exam_configs_n, getString(R.string.exams_config), new ExamsConfigFragment(), false, 0, adminModulesBean.isConfiguration()));
        }
        // Each run replaces the adapter and touch helper; onStartDrag uses the helper stored here.
        adapter = new DashBoardAdapter(getContext(), dashBoardsList);
        DashboardItemTouchHelperCallback callback = new DashboardItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recycleview);
        // Declares that adapter changes cannot alter the list's own size, so RecyclerView need not
        // re-measure itself when content changes.
        recycleview.setHasFixedSize(true);
        recycleview.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields stay null until onCreateView binds a new view.
        unbinder.unbind();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching destroys and recreates the fragment's view, so the layout is
        // inflated and bound again after a rotation. The catch only logs, which leaves the old
        // view in place if the transaction fails.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                // From API 26 reordering is turned off explicitly, so the detach and attach run in
                // order rather than being merged away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getFragmentManager().beginTransaction().setReorderingAllowed(false).detach(this).attach(this).commit();
                } else {
                    getFragmentManager().beginTransaction().detach(this).attach(this).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reload requests from the host activity are accepted but do nothing here.
     */
    @Override
    public void onReload(String hiddenKey) {
    }


    @Override
    public void onPause() {
        super.onPause();
        isDashboardVisible = false;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        isDashboardVisible = true;

    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts a drag for the given item; mItemTouchHelper is null until setAdapter has run.
        mItemTouchHelper.startDrag(viewHolder);
    }


}
