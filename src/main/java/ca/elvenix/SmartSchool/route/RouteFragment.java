/*
 * Loads the school's routes once the host activity exists and shows them through a RoutesAdapter,
 * which draws each row and calls back into showPopUp and showRouteSchedule. The route list is
 * fetched again after a swipe, after a reload with tag "route_list", and after a successful add or
 * edit. Filtering happens in the adapter: applyFilters passes it the search text, or the chosen
 * type when the text is empty, after every fetch and text change. onStop cancels both network
 * calls, and onStart restarts a list load that was cut off.
 */
package ca.elvenix.SmartSchool.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.route.adapter.RoutesAdapter;
import ca.elvenix.SmartSchool.route.add.AddRouteActivity;
import ca.elvenix.SmartSchool.route.emergency_notification.EmergencyNotificationActivity;
import ca.elvenix.SmartSchool.route.history.RouteHistoryActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.RouteScheduleResponse;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's bus routes with their driver and type, filtered by type (pickup, drop-off or all)
 * and by a search on name or id. A route's menu opens its editor, its past trips or the emergency
 * message screen; its schedule button shows the days and times it runs. The button adds a route.
 */
public class RouteFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key under which a route is passed to the editor, history and emergency screens.
     */
    private static final String OBJECT = "object";
    /**
     * Request codes for new and edited routes; a RESULT_OK for either one reloads the list.
     */
    private static final int ADD_ROUTE_REQUEST = 301;
    private static final int EDIT_ROUTE_REQUEST = 302;
    /**
     * Sunday-first week order used to sort schedules; dayIndex upper-cases a day name before
     * looking it up here.
     */
    private static final List<String> WEEK_DAYS = Arrays.asList("SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY");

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

    private RoutesAdapter adapter;
    /**
     * Last non-empty route list. It is null before the first one arrives and after a successful
     * response with none. While it is non-null, a reload keeps the list on screen instead of
     * showing progress.
     */
    private List<FullRouteBean> results;
    /**
     * One of "all", "pickup" or "dropoff", as set by the type buttons; it is passed to the adapter
     * when the search is empty.
     */
    private String routeType = "all";
    /**
     * Both calls are kept so onStop can cancel them, and onStart can spot a list load that was cut
     * off.
     */
    private Call<GetAllCompleteRoutesResponse> routesCall;
    private Call<RouteScheduleResponse> scheduleCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.route));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // A swipe calls onRefresh.
        recyclerView.setRefreshListener(this);

        // An adapter exists before the text watcher is added, so applyFilters has a target even
        // before data arrives.
        adapter = new RoutesAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters, and deleting the last character goes back to the type
                // filter.
                applyFilters();
            }
        });

        getAllRoutes();
    }

    /**
     * Animator child 0 shows progress and child 1 the list; an empty list shows its empty text.
     */
    private void getAllRoutes() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        // The first load shows the progress child; later loads refresh behind the list already
        // shown.
        if (results == null) {
            parentViewAnimator.setDisplayedChild(0);
        }
        routesCall = SmartSchoolApp.getInstance().getApi().getAllRoutes(admin.getSchoolId(), admin.getSchoolYear());
        routesCall.enqueue(new Callback<GetAllCompleteRoutesResponse>() {
            @Override
            public void onResponse(Call<GetAllCompleteRoutesResponse> call, Response<GetAllCompleteRoutesResponse> response) {
                // The answer may arrive after the fragment is detached, when getString and the
                // views can no longer be used.
                if (!isAdded()) {
                    return;
                }
                // Any answer switches to the list child, and errors appear in the list's empty
                // view.
                parentViewAnimator.setDisplayedChild(1);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus() && response.body().getResult() != null
                                && response.body().getResult().size() > 0) {
                            results = response.body().getResult();
                            setData();
                        } else {
                            results = null;
                            // Status true with no routes, or status false with no message, shows
                            // no_data; status false with a message shows that message.
                            showEmpty(response.body().isStatus() || response.body().getMessage() == null
                                    ? getString(R.string.no_data) : response.body().getMessage());
                        }
                    } else {
                        // onReload reacts to this same tag "route_list".
                        APIError error = APIError.parseError(response, getActivity(), "route_list");
                        showEmpty(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showEmpty(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetAllCompleteRoutesResponse> call, Throwable t) {
                // A call cancelled in onStop shows nothing, leaving the animator where onStart
                // checks it.
                if (!call.isCanceled() && isAdded()) {
                    parentViewAnimator.setDisplayedChild(1);
                    showEmpty("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * A fresh adapter gets the routes. The type chosen so far is applied again, or the search
     * when there is one (the adapter's search starts from all routes).
     */
    private void setData() {
        adapter = new RoutesAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        // The adapter sorts the list it is given, so it gets a copy.
        adapter.addItem(new ArrayList<>(results));
        // Afterwards the empty view reads no_data again, since an earlier showEmpty may have left
        // an error there; it shows when the filter matches nothing.
        applyFilters();
        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
    }

    private void showEmpty(String message) {
        // A new empty adapter removes rows from an earlier load, so the empty view carries the
        // message.
        adapter = new RoutesAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(message);
    }

    private void applyFilters() {
        if (adapter == null) {
            return;
        }
        // While any text is present the chosen type is not applied; only the query is passed on.
        String query = etSearch.getText().toString().trim();
        if (query.isEmpty()) {
            adapter.selecType(routeType);
        } else {
            adapter.filter(query);
        }
    }

    @OnClick({R.id.search_img, R.id.fab_create, R.id.rb_pickup, R.id.rb_dropoff, R.id.rb_alltrips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                // Does the same as typing, since the watcher already filters on each change.
                applyFilters();
                break;
            case R.id.fab_create:
                // A RESULT_OK from the new route screen reloads the list in onActivityResult.
                startActivityForResult(new Intent(getActivity(), AddRouteActivity.class), ADD_ROUTE_REQUEST);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                break;
            case R.id.rb_pickup:
                routeType = "pickup";
                // The search is cleared so the new type applies; a query left in place would
                // override it.
                etSearch.setText("");
                applyFilters();
                break;
            case R.id.rb_dropoff:
                routeType = "dropoff";
                etSearch.setText("");
                applyFilters();
                break;
            case R.id.rb_alltrips:
                routeType = "all";
                etSearch.setText("");
                applyFilters();
                break;
        }
    }

    /**
     * Called by a route row's menu button.
     */
    public void showPopUp(ImageView view, int position, final FullRouteBean bean) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenuInflater().inflate(R.menu.edit_route_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_edit:
                        // Only the editor is started for a result, so only an edit from this menu
                        // can trigger a reload.
                        startActivityForResult(new Intent(getActivity(), AddRouteActivity.class).putExtra(OBJECT, bean), EDIT_ROUTE_REQUEST);
                        break;
                    case R.id.item_trip_history:
                        startActivity(new Intent(getActivity(), RouteHistoryActivity.class).putExtra(OBJECT, bean));
                        break;
                    case R.id.item_emergency_notification:
                        startActivity(new Intent(getActivity(), EmergencyNotificationActivity.class).putExtra(OBJECT, bean));
                        break;
                    default:
                        // Unknown items are not handled here and skip the transition.
                        return false;
                }
                // The same transition follows each of the three screens.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                return true;
            }
        });
        menu.show();
    }

    /**
     * Called by a route row's schedule button: lists the days the route runs, each with its start
     * and end time, in week order.
     */
    public void showRouteSchedule(final FullRouteBean bean, int position) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without a route object there is no id to ask with, so nothing is shown.
        if (admin == null || bean.getRoute() == null) {
            return;
        }
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        String routeId = bean.getRoute().getRouteId();
        scheduleCall = SmartSchoolApp.getInstance().getApi().getRouteScheduleByRouteId(routeId, admin.getSchoolId(), admin.getSchoolYear());
        scheduleCall.enqueue(new Callback<RouteScheduleResponse>() {
            @Override
            public void onResponse(Call<RouteScheduleResponse> call, Response<RouteScheduleResponse> response) {
                // Progress closes before the isAdded check, so it never stays up after the
                // fragment is gone.
                Utility.hideProgress();
                if (!isAdded()) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        // A false status is treated like an empty schedule, so the dialog reads
                        // no_schedule.
                        List<RouteScheduleResponse.RouteSchedule> schedules = response.body().isStatus()
                                ? response.body().getResult() : null;
                        showScheduleDialog(bean, schedules);
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "route_schedule");
                        Utility.showSnackBar(etSearch, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showSnackBar(etSearch, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<RouteScheduleResponse> call, Throwable t) {
                Utility.hideProgress();
                // Progress is closed in every case, but a cancel from onStop shows no message.
                if (!call.isCanceled() && isAdded()) {
                    Utility.showSnackBar(etSearch, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    private void showScheduleDialog(FullRouteBean bean, List<RouteScheduleResponse.RouteSchedule> schedules) {
        StringBuilder text = new StringBuilder();
        if (schedules == null || schedules.isEmpty()) {
            text.append(getString(R.string.no_schedule));
        } else {
            // Sorting works on a copy, so the response list keeps its order.
            List<RouteScheduleResponse.RouteSchedule> sorted = new ArrayList<>(schedules);
            Collections.sort(sorted, new Comparator<RouteScheduleResponse.RouteSchedule>() {
                @Override
                public int compare(RouteScheduleResponse.RouteSchedule s1, RouteScheduleResponse.RouteSchedule s2) {
                    // dayIndex values lie between 0 and 7, so the subtraction cannot overflow;
                    // e.g. MONDAY (1) sorts before FRIDAY (5).
                    return dayIndex(s1.getWeekDay()) - dayIndex(s2.getWeekDay());
                }
            });
            for (RouteScheduleResponse.RouteSchedule schedule : sorted) {
                // Missing parts print as empty text, e.g. a day with no end time reads "MONDAY:
                // 08:00 - ".
                text.append(schedule.getWeekDay() != null ? schedule.getWeekDay() : "")
                        .append(": ")
                        .append(schedule.getStartTime() != null ? schedule.getStartTime() : "")
                        .append(" - ")
                        .append(schedule.getEndTime() != null ? schedule.getEndTime() : "")
                        .append("\n");
            }
        }
        // trim drops the last newline; bean.getRoute() is non-null because showRouteSchedule
        // checked it.
        new AlertDialog.Builder(getActivity())
                .setTitle(bean.getRoute().getRouteName() != null ? bean.getRoute().getRouteName() : getString(R.string.route))
                .setMessage(text.toString().trim())
                .setPositiveButton(getString(R.string.close), null)
                .show();
    }

    private static int dayIndex(String weekDay) {
        // Case is ignored, so "monday" gives 1. A null or unknown name gives 7, one past SATURDAY,
        // so it sorts after every known day.
        int index = weekDay == null ? -1 : WEEK_DAYS.indexOf(weekDay.toUpperCase());
        return index < 0 ? WEEK_DAYS.size() : index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == ADD_ROUTE_REQUEST || requestCode == EDIT_ROUTE_REQUEST) && resultCode == Activity.RESULT_OK) {
            getAllRoutes();
        }
    }

    @Override
    public void onRefresh() {
        // A swipe on a hidden fragment does nothing.
        if (isVisible()) {
            getAllRoutes();
        }
    }

    @Override
    public void onReload(String tag) {
        // Only the "route_list" tag reloads, matching the tag passed to APIError.parseError in
        // getAllRoutes.
        if ("route_list".equals(tag) && isVisible()) {
            getAllRoutes();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a load that onStop cancelled while progress was still showing; a refresh
        // cancelled over an existing list is not repeated.
        if (routesCall != null && routesCall.isCanceled() && parentViewAnimator.getDisplayedChild() == 0) {
            getAllRoutes();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelled callbacks skip their UI work by checking isCanceled.
        if (routesCall != null) {
            routesCall.cancel();
        }
        if (scheduleCall != null) {
            scheduleCall.cancel();
        }
    }
}
