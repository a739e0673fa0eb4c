/*
 * Shows the school's running bus trips as markers on a Google map, with lists of active and
 * inactive routes and pickup, dropoff and total counters beside them. onActivityCreated starts
 * three asynchronous requests: today's active trips, every route of the school year (stored as
 * JSON in SharedPreferences and read back), and today's trip statuses. Their callbacks fill shared
 * fields such as results, allRouteresults, getSavedAllroutes and tripStatuList. Each active-trips
 * response rebuilds latlongModel and asks the map fragment for onMapReady, which redraws the
 * markers. onResume calls Init, which starts a Handler loop that re-requests active trips and
 * calls setViews; setViews builds both adapters once the route lists exist, and settripcounts
 * recomputes counters and rebuilds adapters whose sizes no longer match.
 */
package ca.elvenix.SmartSchool.active_route;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.active_route.model.Trip;
import ca.elvenix.SmartSchool.active_route.model.TripHistory;
import ca.elvenix.SmartSchool.active_route.selected_route.SelectedRouteActivity;
import ca.elvenix.SmartSchool.active_route.selected_route.adapter.ActiveRoutesListAdapter;
import ca.elvenix.SmartSchool.active_route.selected_route.adapter.ActiveRoutewithDriverInfo;
import ca.elvenix.SmartSchool.active_route.selected_route.adapter.InActiveRoutesListAdapter;
import ca.elvenix.SmartSchool.active_route.selected_route.adapter.InactiveAdapter;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AllTripsForRoute;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.MapModel;
import ca.elvenix.SmartSchool.server.routemodels.ActiveRouteInfoResponse;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as HomeActivity's reload listener and as the callback of its own map fragment. The Retrofit
 * callbacks, the Handler runnable and the view listeners all run on the main thread, so the fields
 * below are read and written one step at a time, with no locking.
 */
public class ActiveRoutesFragment extends Fragment implements OnReloadListener, OnMapReadyCallback {

    /**
     * Static, so the inflated layout outlives this fragment instance; onCreateView replaces it on
     * every call.
     */
    private static View view;
    /**
     * One entry per active trip whose first position parsed, titled "name-tripType".
     * getActiveRoutes clears it on every successful response, and onMapReady reads it to place
     * markers.
     */
    ArrayList<MapModel> latlongModel = new ArrayList<>();
    ArrayList<LatLng> markerPoints = new ArrayList<>();
    /**
     * True until the first onMapLoaded moves the camera to fit the buses; later map loads keep
     * whatever camera position the user has.
     */
    boolean animate = true;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.viewAnimator_activeRoute_driver)
    ViewAnimator viewAnimator_activeRoute;
    @BindView(R.id.sg_active_inactive)
    SegmentedGroup sg_active_inactive;
    @BindView(R.id.rb_active)
    RadioButton rb_active;
    @BindView(R.id.txt_total_active_routes)
    TextView txt_active_routes;
    @BindView(R.id.txt_total_routes)
    TextView txt_total_routes;
    @BindView(R.id.txt_total_inactive_routes)
    TextView txt_total_inactive_routes;
    @BindView(R.id.mapreset)
    ImageView mapresetbutton;
    @BindView(R.id.et_tripType)
    Spinner et_tripType;
    /**
     * Taken from the child fragment manager right after inflation; getActiveRoutes calls
     * getMapAsync on it whenever a response yields positions.
     */
    SupportMapFragment mapFragment;
    /**
     * Replaced by getTripstatus on a successful response. initInactive uses it to order the
     * inactive list and also passes it to InactiveAdapter.
     */
    List<Trip> tripStatuList = new ArrayList<>();
    /**
     * These three flags are set together by the spinner listener, one true and two false, and
     * setViews uses them to pick which counters to write. All three stay false until the spinner
     * reports a selection.
     */
    boolean selectedpickup = false;
    boolean selecteddropoff = false;
    boolean selectedalltrips = false;
    /**
     * Spinner labels; positions 0, 1 and 2 match the switch cases in showTripTypeDropdown, and
     * position 2 is selected by default. filterbyTripType compares these labels as text, so
     * "Total" matches neither "pickup" nor "dropoff" and takes its final branch.
     */
    String[] triptypes = {"Pickup", "Dropoff", "Total"};
    /**
     * Set once the spinner has been given its adapter and listener, which happens in whichever
     * callback first sees allRouteresults non-null. When the flag is already set,
     * onActivityCreated sets up the newly bound spinner itself.
     */
    boolean initspinner = false;
    /**
     * setViews builds both adapters only on its first pass where allRouteresults exists. After
     * that, rebuilds come from settripcounts when adapter sizes differ from the counters.
     */
    boolean isnewData = true;
    @BindView(R.id.recyclerView_routes)
    RecyclerView recyclerView_routes;
    @BindView(R.id.recyclerView_inactive_routes)
    RecyclerView recyclerView_inactiveRoutes;
    List<String> tiripTypeList;
    List<ActiveRoutewithDriverInfo> inActiveList;
    /**
     * Holds the most recently added marker; each one is also stored in mHashMap under its title.
     */
    Marker marker;
    /**
     * The pickup and dropoff counters are recomputed by settripcounts on every setViews pass, and
     * are written into the three labels there or by the spinner listener.
     */
    int activedropoffcount;
    /**
     * Active trips joined with their route's driver data. filterActiveList clears and refills this
     * same list object, and initActiveAdapter hands it to the adapter.
     */
    List<ActiveRoutewithDriverInfo> activeinfobeanList;
    List<ActiveRoutewithDriverInfo> activeListforAdapter;
    int activepickupcount;
    /**
     * Latest active trips. It is null until the first active-trips response, then reset to an
     * empty list at the start of every response callback. A failed or false-status response
     * therefore leaves it empty rather than null, which setViews treats as no active trips.
     */
    private List<TripHistory> results;
    int allpickupCount;
    /**
     * Routes read back from SharedPreferences by the method of the same name. filterActiveList,
     * filterInActiveList and settripcounts all work from this list rather than from
     * allRouteresults.
     */
    List<FullRouteBean> getSavedAllroutes;
    int alldropoffCount;
    /**
     * All routes from the server. It is set to null when the response is empty or its status is
     * false, and every adapter and counter step checks it before doing anything.
     */
    private List<FullRouteBean> allRouteresults;
    int totalActiveCount;
    List<ActiveRoutewithDriverInfo> inactiveinfobeanList;
    /**
     * Size of the saved route list. Only getAllRoutes sets it, and settripcounts never resets it.
     */
    int totalCount;
    private GoogleMap mMap;
    /**
     * The polling step and the Handler it is posted on. Init recreates both, and onPause,
     * onDestroyView and onDestroy remove the pending callback.
     */
    Runnable runnable;
    public Handler handler;
    /**
     * Snapshot of the mHashMap values taken after each marker pass. It is passed to
     * ActiveRoutesListAdapter along with mMap.
     */
    List<Marker> markers;
    private ActiveRoutesListAdapter activeRoutesListAdapter;
    private InActiveRoutesListAdapter inActiveRoutesListAdapter;
    private List<String> activeRouteList = new ArrayList<>();
    private Call<GetAllCompleteRoutesResponse> appApi;
    /**
     * Marker per title, so a repeated title can have its earlier marker removed before a new one
     * is added. Entries are only ever replaced, never dropped.
     */
    private HashMap<String, Marker> mHashMap = new HashMap<>();
    /**
     * The only request cancelled in onStop. A cancelled call reaches onFailure, which then shows
     * nothing.
     */
    private Call<ActiveRouteInfoResponse> activeRouteApi;
    private HashMap<String, ActiveRoutewithDriverInfo> ActiveRouteHashMap = new HashMap<>();
    private List<Trip> resultscall;
    private Call<AllTripsForRoute> alltripappApi;
    /**
     * Delay of the first poll in milliseconds. The runnable lowers it to 5000 after its first run.
     * It is never raised again, so later Init calls on this instance also wait only 5 seconds
     * before the first poll.
     */
    private int refreshRate = 10000;
    /**
     * Reloads everything through Init when a local "TRIP_STATUS_PUSHNOTIFICATION" broadcast
     * arrives. It is registered in onActivityCreated and unregistered in onDestroyView.
     */
    private BroadcastReceiver mTripStatusPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the reload while the fragment is hidden. Init also restarts the polling loop,
            // so this avoids restarting it for a fragment nobody sees.
            if (isVisible()) {
                Init();
            }
        }
    };
    /**
     * Created by initInactive only when tripStatuList is non-null; until then it stays null and
     * the inactive recycler view has no adapter.
     */
    InactiveAdapter inactiveAdapter;
    /**
     * True between onResume and onPause of any instance, since the field is static.
     */
    public static boolean isActiveRouteVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept statically and detached from its old parent before reuse
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, view keeps the previous static instance, and
        // ButterKnife below binds to that instead.
        try {
            view = inflater.inflate(R.layout.fragment_active_routes, container, false);
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            // Lets the system choose the orientation. The column counts in initActiveAdapter and
            // initInactive follow whichever orientation results.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (InflateException e) {
        }
        // Binding happens outside the try so the @BindView fields are set even when the try block
        // fails partway.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.active_route));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // Registered here and unregistered in onDestroyView, so each view creation has exactly one
        // registration.
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(mTripStatusPushNotificationReceiver,
                        new IntentFilter("TRIP_STATUS_PUSHNOTIFICATION"));
        // The three requests are only enqueued here. Their callbacks run on the main thread after
        // this method returns, so the lists created below exist before any response touches them.
        getActiveRoutes();
        getAllRoutes();
        getTripstatus();
        tiripTypeList = new ArrayList<>();
        activeinfobeanList = new ArrayList<>();
        getSavedAllroutes = new ArrayList<>();
        // Labels show zero until the first setViews pass that has all-routes data.
        txt_total_routes.setText("0");
        txt_active_routes.setText("0");
        txt_total_inactive_routes.setText("0");
        // Child 1 of this animator shows the lists, and child 2 is what the code shows when there
        // are no active trips; this starts on child 0.
        viewAnimator_activeRoute.setDisplayedChild(0);
        // The checked-change listener is attached after this call, so this initial check does not
        // trigger it.
        rb_active.setChecked(true);
        if (initspinner)
            showTripTypeDropdown(et_tripType);
        // Swaps which recycler view is visible, then reapplies the spinner's current trip type to
        // the list now shown.
        sg_active_inactive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                String selectedType = "active";
                if (checkedId == R.id.rb_active) {
                    recyclerView_routes.setVisibility(View.VISIBLE);
                    recyclerView_inactiveRoutes.setVisibility(View.GONE);
                    // Rebuilds the active list only when its size differs from the active-trip
                    // count, for example 4 items against 5 active trips.
                    if (activeRoutesListAdapter != null && activeRoutesListAdapter.getItemCount() != totalActiveCount)
                        initActiveAdapter();

                    if (totalActiveCount < 1)
                        viewAnimator_activeRoute.setDisplayedChild(2);
                } else if (checkedId == R.id.rb_inactive) {
                    recyclerView_routes.setVisibility(View.GONE);
                    recyclerView_inactiveRoutes.setVisibility(View.VISIBLE);
                    // The inactive list is rebuilt on every switch to it, so it picks up the
                    // latest tripStatuList ordering.
                    initInactive();
                    selectedType = "inactive";
                }
                // selectedType stays "active" unless the inactive button was chosen; any other id
                // keeps "active".
                if (et_tripType != null && et_tripType.getSelectedItem() != null)
                    filterbyTripType(et_tripType.getSelectedItem().toString(), selectedType);
            }
        });
    }

    /**
     * Fetches immediately, refreshes the views from data already held, then restarts polling.
     * Called from onResume and from the push broadcast.
     */
    private void Init() {

        if (isAdded()) {
            getActiveRoutes();
            setViews();
            // Removes the pending step of an earlier loop; without this, each onResume or
            // broadcast would add another loop, each polling independently.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    getActiveRoutes();

                    // Reposting before setViews keeps the loop alive regardless of what setViews
                    // finds. setViews here reads results from the previous response, since
                    // getActiveRoutes has only enqueued a new request.
                    handler.postDelayed(this, refreshRate);
                    setViews();
                    // Only the first delay uses the initial 10000 ms; every later step waits 5000
                    // ms.
                    refreshRate = 5000;
                }
            };
            handler.postDelayed(runnable, refreshRate);
        }
    }

    /**
     * Writes the counters for the selected trip type, then lets settripcounts recompute them. The
     * labels are written before the recount, so they show the previous pass's numbers. Then an
     * empty active list switches to the empty-state child.
     */
    public void setViews() {

        if (allRouteresults != null) {
            if (isnewData) {
                // First pass with all-routes data builds both lists; isnewData keeps later passes
                // from rebuilding them here.
                initActiveAdapter();
                initInactive();
                isnewData = false;
            }
            if (selectedpickup) {
                txt_total_routes.setText(String.valueOf(allpickupCount));
                txt_active_routes.setText(String.valueOf(activepickupcount));
                // Inactive count is total minus active for that type; for example, 12 pickup
                // routes with 5 active pickups shows 7.
                txt_total_inactive_routes.setText(String.valueOf(allpickupCount - activepickupcount));
            } else if (selecteddropoff) {
                txt_total_routes.setText(String.valueOf(alldropoffCount));
                txt_active_routes.setText(String.valueOf(activedropoffcount));
                txt_total_inactive_routes.setText(String.valueOf(alldropoffCount - activedropoffcount));
            } else if (selectedalltrips) {
                txt_total_routes.setText(String.valueOf(totalCount));
                txt_active_routes.setText(String.valueOf(totalActiveCount));
                txt_total_inactive_routes.setText(String.valueOf(totalCount - totalActiveCount));
            }
            settripcounts();
        }
        if (results != null) {

            // results is an empty list after any unsuccessful response, so this branch also covers
            // errors. The empty state is shown only while the active tab is selected.
            if (results.size() < 1) {
                if (rb_active.isChecked())
                    viewAnimator_activeRoute.setDisplayedChild(2);
                if (activeRoutesListAdapter != null)
                    activeRoutesListAdapter.clear();
            }
        }
    }

    /**
     * Requests active trips for the admin's school, school year and current date. With no admin it
     * returns before any request, so nothing is refreshed.
     */
    private void getActiveRoutes() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        activeRouteApi = SmartSchoolApp.getInstance().getApi().getActiveRoutes(admin.getSchoolId(), admin.getSchoolYear(), SmartSchoolApp.getInstance().currentDate());
        activeRouteApi.enqueue(new Callback<ActiveRouteInfoResponse>() {
            @Override
            public void onResponse(Call<ActiveRouteInfoResponse> call, Response<ActiveRouteInfoResponse> response) {
                try {
                    // Reset before inspecting the response, so every non-success path leaves an
                    // empty list behind instead of the previous trips.
                    results = new ArrayList<>();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (activeRouteList != null)
                                activeRouteList.clear();

                            // The dropdown list starts with a "please select" prompt, followed by
                            // one trip name per active trip.
                            activeRouteList.add(getString(R.string.please_select_route));
                            latlongModel.clear();
                            results = response.body().getResult();
                            // The whole result is saved through Utility before any entry is
                            // checked for a position.
                            if (results != null)
                                Utility.saveallActiveResults(results);
                            if (results != null && results.size() > 0) {
                                for (TripHistory trips : results) {
                                    // Clearing the map removes every marker from earlier
                                    // responses. onMapReady then draws the current set, while
                                    // mHashMap keeps references to the removed ones.
                                    if (mMap != null) {
                                        mMap.clear();
                                    }
                                    // The first entry of the position list is taken as the bus
                                    // position. A trip whose position list is empty or
                                    // unparsable gets no marker, and the remaining trips are
                                    // still handled.
                                    try {
                                        if (trips.getPositionList().get(0) != null && trips.getPositionList().get(0).getLongitude() != null && trips.getPositionList().get(0).getLatitude() != null) {
                                            latlongModel.add(new MapModel(Double.parseDouble(trips.getPositionList().get(0).getLatitude()), Double.parseDouble(trips.getPositionList().get(0).getLongitude()), trips.getTrip().getName() + "-" + trips.getTrip().getTripType()));
                                        }
                                    } catch (RuntimeException ex) {
                                        ex.printStackTrace();
                                    }
                                    // The name is added even when the trip has no usable position,
                                    // so this list can be longer than latlongModel.
                                    activeRouteList.add(trips.getTrip().getName());
                                }
                                if (latlongModel.size() > 0) {
                                    // Each response with at least one position triggers a new
                                    // onMapReady, which redraws markers and re-registers the map
                                    // listeners.
                                    mapFragment.getMapAsync(ActiveRoutesFragment.this);
                                }   else {
                                    // latlongModel is rebuilt for each response, so this branch
                                    // runs when no trip in it has a usable position. It zeroes
                                    // the active counters.
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                    totalActiveCount = 0;
                                    activepickupcount = 0;
                                    activedropoffcount = 0;
                                }
                                // The outer animator moves to child 1 on every outcome, including
                                // server errors, exceptions and network failures.
                                viewAnimator.setDisplayedChild(1);
                                // Sets up the spinner here if the all-routes response arrived
                                // first; otherwise getAllRoutes does it.
                                if (allRouteresults != null && initspinner == false) {

                                    showTripTypeDropdown(et_tripType);
                                    initspinner = true;
                                }

                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                Toast.makeText(getActivity(), "LatlongLength", Toast.LENGTH_SHORT).show();
                                viewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            // Status false: the server's message is shown and, on the active tab,
                            // the empty state.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            viewAnimator.setDisplayedChild(1);
                            if (rb_active.isChecked())
                                viewAnimator_activeRoute.setDisplayedChild(2);
                        }
                    } else {
                        // The action name passed here is the same one onReload checks, so a reload
                        // requested for this error refetches active trips.
                        APIError error = APIError.parseError(response, getActivity(), "api_get_active_routes");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        viewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<ActiveRouteInfoResponse> call, Throwable t) {
                // Cancelled calls come from onStop and show no toast.
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    viewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    /**
     * Only "api_get_active_routes" is handled; any other action name, or null, is ignored.
     */
    @Override
    public void onReload(String actionName) {
        if (actionName != null && actionName.equals("api_get_active_routes")) {
            getActiveRoutes();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the active-trips call is cancelled; the all-routes and trip-status calls may still
        // complete after the fragment stops.
        if (activeRouteApi != null) {
            activeRouteApi.cancel();
        }
    }

    /**
     * Places one bus marker per latlongModel entry, collects their points into camera bounds, and
     * wires the camera, info-window and reset-button handlers to those bounds.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (latlongModel.size() > 0) {
            for (int i = 0; i < latlongModel.size(); i++) {
                // Two trips with the same name and type share one title. The second therefore
                // removes the first's marker and replaces it in mHashMap, so only one bus is drawn
                // for both.
                if (mHashMap != null && mMap != null && mHashMap.containsKey(latlongModel.get(i).getTitle()))
                    mHashMap.get(latlongModel.get(i).getTitle()).remove();
                LatLng latLng = new LatLng(latlongModel.get(i).getLat(), latlongModel.get(i).getLon());
                Bitmap bitmap1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_school_bus)).getBitmap();
                // The bus icon is decoded and scaled to 40 by 40 pixels for each marker.
                Bitmap bitmap = Bitmap.createScaledBitmap(bitmap1, 40, 40, false);
                marker = mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(latlongModel.get(i).getTitle())
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                builder.include(latLng);
                mHashMap.put(latlongModel.get(i).getTitle(), marker);
            }
            if (mHashMap != null) {
                markers = new ArrayList<>(mHashMap.values());
            }
        }

        // build needs at least one included point. getActiveRoutes asks for the map only when
        // latlongModel is non-empty, and this method reads latlongModel directly.
        final LatLngBounds bounds = builder.build();

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                float[] distance = new float[1];
                // Distance in metres across the diagonal of the bounds. With a single bus,
                // northeast equals southwest and the distance is 0.
                Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude, distance);
                CameraUpdate cu = null;
                // Under 1 km, for example a lone bus at distance 0, the camera centres at zoom 14,
                // since fitting a point-sized box would zoom in too far. Otherwise it fits all
                // buses with 40 px padding.
                if (distance[0] < 1000) {
                    cu = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14);
                } else {
                    cu = CameraUpdateFactory.newLatLngBounds(bounds, 40);
                }

                if (cu != null) {
                    // Only the first map load moves the camera; animate is never set back to true.
                    if (animate) {
                        mMap.moveCamera(cu);
                        animate = false;
                    }
                }
            }
        });

        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                try {
                    // Finds the trip whose first position, parsed the same way as in
                    // getActiveRoutes, equals the marker's coordinates exactly. It opens that
                    // trip's details with its trip and route ids, and stops at the first match.
                    if (results != null && results.size() > 0) {

                        for (TripHistory trip : results) {
                            // Uses results as it is at click time, which a newer response may have
                            // replaced since the markers were drawn.
                            if (trip.getTrip() != null && trip.getTrip().getRouteId() != null && trip.getPositionList() != null) {

                                if (trip.getPositionList().get(0) != null && trip.getPositionList().get(0).getLongitude() != null && trip.getPositionList().get(0).getLatitude() != null) {
                                    if ((Double.parseDouble(trip.getPositionList() != null ? trip.getPositionList().get(0).getLatitude() : "") == (marker.getPosition().latitude)) &&
                                            (Double.parseDouble(trip.getPositionList() != null ? trip.getPositionList().get(0).getLongitude() : "") == (marker.getPosition().longitude))) {


                                        startActivity(new Intent(getActivity(), SelectedRouteActivity.class).
                                                putExtra("tripId", trip.getTrip().getId()).
                                                putExtra("routeId", trip.getTrip().getRouteId()));
                                        if (getActivity() != null)
                                            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Re-centres on the bounds centre at zoom 14 rather than fitting the bounds. It uses the
        // bounds from the latest onMapReady, since each call installs a new listener.
        mapresetbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap != null) {
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14);
                    mMap.animateCamera(cu);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onActivityCreated and stops the polling loop, so neither
        // runs against a destroyed view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mTripStatusPushNotificationReceiver);
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    protected Marker createMarker(double latitude, double longitude, String title, String snippet, int iconResID) {

        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .icon(BitmapDescriptorFactory.fromResource(iconResID))
        );
    }

    /**
     * Fetches every route of the school year, replaces the stored JSON copy, reads it back into
     * getSavedAllroutes and takes totalCount from it.
     */
    private void getAllRoutes() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getAllRoutes(admin.getSchoolId(), admin.getSchoolYear());
        appApi.enqueue(new Callback<GetAllCompleteRoutesResponse>() {
            @Override
            public void onResponse(Call<GetAllCompleteRoutesResponse> call, Response<GetAllCompleteRoutesResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            allRouteresults = response.body().getResult();
                            // The old stored copy is removed before the new one is written, so a
                            // read never mixes two responses.
                            clearSharepreference();
                            saveAllroutes(allRouteresults);
                            if (allRouteresults != null && allRouteresults.size() > 0) {

                                // getSavedAllroutes deserializes the stored JSON, so the saved
                                // list holds new objects built from the same data as
                                // allRouteresults.
                                getSavedAllroutes();
                                totalCount = getSavedAllroutes.size();
                                if (allRouteresults != null && initspinner == false) {
                                    showTripTypeDropdown(et_tripType);
                                    initspinner = true;
                                }
                                // The active response has not arrived yet, so the active counters
                                // start at zero.
                                if (results == null) {
                                    activedropoffcount = 0;
                                    activepickupcount = 0;
                                    totalActiveCount = 0;
                                }

                            } else {
                                // An empty route list is treated like no data: allRouteresults
                                // becomes null, which stops setViews and both adapter builders.
                                allRouteresults = null;
                                if (rb_active.isChecked())
                                    viewAnimator_activeRoute.setDisplayedChild(2);

                            }

                        } else {
                            allRouteresults = null;

                        }
                    } else {
                        // Parsed with the action name "api_get_all_routes", which onReload does
                        // not handle.
                        APIError.parseError(response, getActivity(), "api_get_all_routes");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAllCompleteRoutesResponse> call, Throwable t) {
                call.isCanceled();
            }
        });
    }


    /**
     * Needs both route lists; otherwise it shows the empty state on the active tab. It uses one
     * column in landscape and two in portrait, and passes the map and marker snapshot to the
     * adapter.
     */
    public void initActiveAdapter() {
        if (allRouteresults != null && results != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView_routes.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            } else {
                recyclerView_routes.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            }
            activeinfobeanList = filterActiveList(getSavedAllroutes, results);
            Log.d("ACTIVE_LIST", "initActiveAdapter: " + activeinfobeanList.toString());
            if (mHashMap != null) {
                // mHashMap is created with the fragment and never set to null, so this check
                // always passes and a new adapter is built on each call.
                activeRoutesListAdapter = new ActiveRoutesListAdapter(getActivity(), mMap, markers, activeinfobeanList);
                recyclerView_routes.setAdapter(activeRoutesListAdapter);
            }
        } else {
            if (rb_active.isChecked())
                viewAnimator_activeRoute.setDisplayedChild(2);
        }

    }


    public void initInactive() {
        try {
            // Shows the list child first, so the inactive tab never stays on the empty state.
            viewAnimator_activeRoute.setDisplayedChild(1);

            if (getResources().getConfiguration() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView_inactiveRoutes.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            } else {
                recyclerView_inactiveRoutes.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            }
            List<ActiveRoutewithDriverInfo> inactivebeanList = new ArrayList<>();
            List<ActiveRoutewithDriverInfo> sortedList = new ArrayList<>();
            inactivebeanList.clear();
            sortedList.clear();
            // Inactive routes are the saved routes with no active trip. When tripStatuList is
            // null, the previous inactiveAdapter is set back on the view.
            inactivebeanList = filterInActiveList(getSavedAllroutes, results);
            if (tripStatuList != null) {
                sortedList = listTripSorter(inactivebeanList, tripStatuList);
                inactiveAdapter = new InactiveAdapter(getActivity(), sortedList, tripStatuList);
            }
            recyclerView_inactiveRoutes.setAdapter(inactiveAdapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins every saved route with every active trip whose route id matches, ignoring case, and
     * builds one entry per match. A route with two active trips yields two entries. Only non-null
     * values are copied. The returned list is the activeinfobeanList field itself, cleared and
     * refilled on each call.
     */
    public List<ActiveRoutewithDriverInfo> filterActiveList(List<FullRouteBean> fullBeanList, List<TripHistory> activeList) {
        activeListforAdapter = new ArrayList<>();
        activeinfobeanList.clear();
        if (fullBeanList != null && activeList != null) {
            for (int i = 0; i < fullBeanList.size(); i++) {
                for (int j = 0; j < activeList.size(); j++) {
                    if (activeList.get(j).getTrip() != null && activeList.get(j).getTrip().getRouteId() != null &&
                            fullBeanList.get(i).getRoute() != null && fullBeanList.get(i).getRoute().getRouteId() != null &&
                            activeList.get(j).getTrip().getRouteId().equalsIgnoreCase(fullBeanList.get(i).getRoute().getRouteId())) {
                        StaffDetailsBean driver = fullBeanList.get(i).getDriver();
                        TripHistory tripHistory = activeList.get(j);
                        ActiveRoutewithDriverInfo info1 = new ActiveRoutewithDriverInfo();
                        if (driver != null) {
                            if (driver.getProfilePic() != null)
                                info1.setDriver_profilePic(driver.getProfilePic());
                            if (driver.getUserId() != null)
                                info1.setDriverId(driver.getUserId());
                            if (driver.getEmailId() != null)
                                info1.setDriver_emailId(driver.getEmailId());
                            if (driver.getFirstName() != null)
                                info1.setDriver_firstName(driver.getFirstName());
                            if (driver.getLastName() != null)
                                info1.setDriver_lastName(driver.getLastName());
                        }
                        if (tripHistory != null && tripHistory.getTrip() != null) {
                            if (tripHistory.getTrip().getStartTripTime() != null)
                                info1.setStartTripTime(tripHistory.getTrip().getStartTripTime());
                            if (tripHistory.getTrip().getEndTripTime() != null)
                                info1.setEndTripTime(tripHistory.getTrip().getEndTripTime());
                            if (tripHistory.getTrip().getName() != null)
                                info1.setName(tripHistory.getTrip().getName());
                            if (tripHistory.getTrip().getTripType() != null)
                                info1.setTripType(tripHistory.getTrip().getTripType());
                            if (tripHistory.getTrip().getRouteId() != null)
                                info1.setRouteId(tripHistory.getTrip().getRouteId());
                            if (tripHistory.getTrip().getId() != null)
                                info1.setTripId(tripHistory.getTrip().getId());
                        }
                        activeinfobeanList.add(info1);
                    }
                }
            }
            // The list child is shown whenever both inputs exist, even when no trip matched a
            // route.
            viewAnimator_activeRoute.setDisplayedChild(1);
        }

        Collections.sort(activeinfobeanList, new Comparator<ActiveRoutewithDriverInfo>() {
            @Override
            public int compare(ActiveRoutewithDriverInfo o1, ActiveRoutewithDriverInfo o2) {

                // Route ids are compared as integers, so "9" sorts before "10". A non-numeric id
                // makes Integer.valueOf throw NumberFormatException out of this method.
                return (Integer.valueOf(o1.getRouteId())).compareTo(Integer.valueOf(o2.getRouteId()));

            }
        });
        activeListforAdapter.addAll(activeinfobeanList);

        return activeinfobeanList;
    }

    /**
     * Starts from a copy of all routes and removes each route that has an active trip with the
     * same id, ignoring case. For example, routes R1, R2 and R3 with one active trip on R2 leave
     * R1 and R3. With activeList null, every route counts as inactive. allTrips must be non-null
     * for addAll.
     */
    public List<ActiveRoutewithDriverInfo> filterInActiveList(List<FullRouteBean> allTrips, List<TripHistory> activeList) {
        inactiveinfobeanList = new ArrayList<>();
        inactiveinfobeanList.clear();
        List<FullRouteBean> tempaAll = new ArrayList();
        tempaAll.clear();
        tempaAll.addAll(allTrips);

        if (activeList != null && allTrips.size() > 0) {
            for (int i = 0; i < allTrips.size(); i++) {
                for (int j = 0; j < activeList.size(); j++) {
                    if (activeList.get(j).getTrip() != null && activeList.get(j).getTrip().getRouteId() != null &&
                            allTrips.get(i).getRoute() != null && allTrips.get(i).getRoute().getRouteId() != null &&
                            activeList.get(j).getTrip().getRouteId().equalsIgnoreCase(allTrips.get(i).getRoute().getRouteId())) {
                        // The copy holds the same objects as allTrips, so removal finds them;
                        // removing an already removed route again changes nothing.
                        tempaAll.remove(allTrips.get(i));
                    }
                }
            }
        }
        for (int i = 0; i < tempaAll.size(); i++) {
            ActiveRoutewithDriverInfo info1 = new ActiveRoutewithDriverInfo();
            FullRouteBean fullRoute = tempaAll.get(i);
            StaffDetailsBean sss = tempaAll.get(i).getDriver();
            // A route without route data still adds an entry, with none of its fields set. A route
            // without a driver gets empty driver fields.
            if (fullRoute.getRoute() != null) {
                if (fullRoute.getDriver() != null) {
                    if (fullRoute.getDriver().getProfilePic() != null)
                        info1.setDriver_profilePic(fullRoute.getDriver().getProfilePic());
                    if (fullRoute.getDriver().getUserId() != null)
                        info1.setDriverId(fullRoute.getDriver().getUserId());
                    if (fullRoute.getDriver().getEmailId() != null)
                        info1.setDriver_emailId(fullRoute.getDriver().getEmailId());
                    if (fullRoute.getDriver().getFirstName() != null)
                        info1.setDriver_firstName(fullRoute.getDriver().getFirstName());
                    if (fullRoute.getDriver().getLastName() != null)
                        info1.setDriver_lastName(fullRoute.getDriver().getLastName());
                } else {
                    // Driverless routes get empty strings instead of nulls, except the profile
                    // picture, which stays unset.
                    info1.setDriverId("");
                    info1.setDriver_emailId("");
                    info1.setDriver_firstName("");
                    info1.setDriver_lastName("");
                }
                if (fullRoute.getRoute().getStartTime() != null)
                    info1.setStartTripTime(fullRoute.getRoute().getStartTime());
                if (fullRoute.getRoute().getEndTime() != null)
                    info1.setEndTripTime(fullRoute.getRoute().getEndTime());
                if (fullRoute.getRoute().getRouteName() != null)
                    info1.setName(fullRoute.getRoute().getRouteName());
                // For inactive entries the trip type comes from the route type, and no trip id is
                // set.
                if (fullRoute.getRoute().getRouteType() != null)
                    info1.setTripType(fullRoute.getRoute().getRouteType());
                if (fullRoute.getRoute().getRouteId() != null)
                    info1.setRouteId(fullRoute.getRoute().getRouteId());

            }
            inactiveinfobeanList.add(info1);

        }
        return inactiveinfobeanList;
    }

    public List<ActiveRoutewithDriverInfo> filterRoutes(String tripType, String activeInactive) {
        List<ActiveRoutewithDriverInfo> activePickupsbeanList = new ArrayList<>();
        List<ActiveRoutewithDriverInfo> activeDropoffsbeanList = new ArrayList<>();
        List<ActiveRoutewithDriverInfo> inActivePickupsbeanList = new ArrayList<>();
        List<ActiveRoutewithDriverInfo> inActiveDropoffsbeanList = new ArrayList<>();


        if (activeinfobeanList != null && inactiveinfobeanList != null) {
            if (activeInactive.equalsIgnoreCase("active")) {
                for (int i = 0; i < activeinfobeanList.size(); i++) {
                    if (activeinfobeanList.get(i).getTripType().equalsIgnoreCase("pickup"))
                        activePickupsbeanList.add(activeinfobeanList.get(i));
                    else
                        activeDropoffsbeanList.add(activeinfobeanList.get(i));
                }
                if (tripType.equalsIgnoreCase("pickup"))
                    return activePickupsbeanList;
                else
                    return activeDropoffsbeanList;
            } else {
                for (int i = 0; i < inactiveinfobeanList.size(); i++) {
                    if (inactiveinfobeanList.get(i).getTripType().equalsIgnoreCase("pickup"))
                        inActivePickupsbeanList.add(inactiveinfobeanList.get(i));
                    else
                        inActiveDropoffsbeanList.add(inactiveinfobeanList.get(i));
                }
                if (tripType.equalsIgnoreCase("Pickup"))
                    return inActivePickupsbeanList;
                else
                    return inActiveDropoffsbeanList;
            }

        }
        return null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


    /**
     * Resets every counter except totalCount, then recounts when both route lists exist. For
     * example, active trips of types pickup, pickup and dropoff give 2 active pickups, 1 active
     * dropoff and 3 active in total. Types other than pickup or dropoff count only toward the
     * totals.
     */
    public void settripcounts() {
        allpickupCount = 0;
        activepickupcount = 0;
        activedropoffcount = 0;
        alldropoffCount = 0;
        totalActiveCount = 0;
        if (allRouteresults != null && results != null) {

            totalActiveCount = results.size();
            if (activeRoutesListAdapter != null && activeRoutesListAdapter.getItemCount() != totalActiveCount)
                initActiveAdapter();
            // The expected inactive size is read back from the label that setViews wrote just
            // before this call, so it reflects the previous pass's counts.
            if (inactiveAdapter != null && inactiveAdapter.getItemCount() != Integer.parseInt(txt_total_inactive_routes.getText().toString())) {
                if (inactiveAdapter != null) {
                    inactiveAdapter.clear();
                    initInactive();
                }
            }
            // Counts every saved route by type; routes with a missing route or type count in
            // neither group.
            for (int i = 0; i < getSavedAllroutes.size(); i++) {
                if (getSavedAllroutes.get(i).getRoute() != null && getSavedAllroutes.get(i).getRoute().getRouteType()
                        != null && getSavedAllroutes.get(i).getRoute().getRouteType().equalsIgnoreCase("pickup")) {
                    allpickupCount++;
                } else if (getSavedAllroutes.get(i).getRoute() != null && getSavedAllroutes.get(i).getRoute().getRouteType()
                        != null && getSavedAllroutes.get(i).getRoute().getRouteType().equalsIgnoreCase("dropoff")) {
                    alldropoffCount++;
                }
            }
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getTrip() != null && results.get(i).getTrip().getTripType() != null) {
                    if (results.get(i).getTrip().getTripType().equalsIgnoreCase("pickup"))
                        activepickupcount++;
                    else if (results.get(i).getTrip().getTripType().equalsIgnoreCase("dropoff"))
                        activedropoffcount++;
                }
            }
            // With no active trips, the active counters stay zero and all markers are cleared from
            // the map.
            if (results.size() < 1) {
                activepickupcount = 0;
                activedropoffcount = 0;
                if (mMap != null)
                    mMap.clear();
            }
        }
    }

    /**
     * Passes the selected type to the adapter of the shown list only. Any label other than pickup
     * or dropoff, such as "Total", passes an empty type.
     */
    public void filterbyTripType(String spinnerType, String activeInActive) {
        if (spinnerType.equalsIgnoreCase("pickup")) {
            if (activeInActive.equalsIgnoreCase("active")) {
                if (activeRoutesListAdapter != null) {
                    activeRoutesListAdapter.selecType("pickup");
                    activeRoutesListAdapter.notifyDataSetChanged();
                }
            } else {
                if (inactiveAdapter != null) {
                    inactiveAdapter.selecType("pickup");
                    inactiveAdapter.notifyDataSetChanged();
                }
            }
        } else if (spinnerType.equalsIgnoreCase("dropoff")) {
            if (activeInActive.equalsIgnoreCase("active")) {
                if (activeRoutesListAdapter != null) {
                    activeRoutesListAdapter.selecType("dropoff");
                    activeRoutesListAdapter.notifyDataSetChanged();
                }
            } else {
                if (inactiveAdapter != null) {
                    inactiveAdapter.selecType("dropoff");
                    inactiveAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (activeInActive.equalsIgnoreCase("active")) {
                if (activeRoutesListAdapter != null) {
                    activeRoutesListAdapter.selecType("");
                    activeRoutesListAdapter.notifyDataSetChanged();
                }
            } else {
                if (inactiveAdapter != null) {
                    inactiveAdapter.selecType("");
                    inactiveAdapter.notifyDataSetChanged();
                }
            }

        }
    }


    /**
     * Fills the spinner with the three labels and selects "Total". Its listener sets the selection
     * flags, passes the type to both adapters and rewrites the three counters.
     */
    public void showTripTypeDropdown(Spinner spn) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, triptypes);
        spn.setAdapter(adapter);
        spn.setSelection(2);
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        // Pickup: both adapters get "pickup", and the labels show all, active and
                        // inactive pickup routes.
                        selectedpickup = true;
                        selectedalltrips = false;
                        selecteddropoff = false;
                        if (activeRoutesListAdapter != null) {
                            activeRoutesListAdapter.selecType("pickup");
                            activeRoutesListAdapter.notifyDataSetChanged();
                        }
                        if (inactiveAdapter != null) {
                            inactiveAdapter.selecType("pickup");
                            inactiveAdapter.notifyDataSetChanged();
                        }
                        txt_total_routes.setText(String.valueOf(allpickupCount));
                        txt_active_routes.setText(String.valueOf(activepickupcount));
                        txt_total_inactive_routes.setText(String.valueOf(allpickupCount - activepickupcount));
                        break;
                    case 1:
                        // Dropoff mirrors the pickup case using the dropoff counters.
                        selectedpickup = false;
                        selectedalltrips = false;
                        selecteddropoff = true;
                        if (activeRoutesListAdapter != null) {
                            activeRoutesListAdapter.selecType("dropoff");
                            activeRoutesListAdapter.notifyDataSetChanged();
                        }
                        if (inactiveAdapter != null) {
                            inactiveAdapter.selecType("dropoff");
                            inactiveAdapter.notifyDataSetChanged();
                        }
                        txt_total_routes.setText(String.valueOf(alldropoffCount));
                        txt_active_routes.setText(String.valueOf(activedropoffcount));
                        txt_total_inactive_routes.setText(String.valueOf(alldropoffCount - activedropoffcount));
                        break;
                    case 2:
                        selectedpickup = false;
                        selectedalltrips = true;
                        selecteddropoff = false;
                        // Total rebuilds the active list through initActiveAdapter instead of just
                        // notifying it, so it is rebuilt from the current results.
                        if (activeRoutesListAdapter != null) {
                            activeRoutesListAdapter.selecType("");
                            initActiveAdapter();
                        }
                        if (inactiveAdapter != null) {
                            inactiveAdapter.selecType("");
                            inactiveAdapter.notifyDataSetChanged();
                        }
                        txt_total_routes.setText(String.valueOf(totalCount));
                        txt_active_routes.setText(String.valueOf(totalActiveCount));
                        txt_total_inactive_routes.setText(String.valueOf(totalCount - totalActiveCount));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No selection also rebuilds the active list, with the type flags left unchanged.
                initActiveAdapter();
            }
        });
    }


    /**
     * Fetches today's trip statuses. It is called only from onActivityCreated, so the polling loop
     * never refreshes them.
     */
    private void getTripstatus() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        alltripappApi = SmartSchoolApp.getInstance().getApi().getAllTripsStatus(admin.getSchoolId(), admin.getSchoolYear(), SmartSchoolApp.getInstance().currentDate());
        alltripappApi.enqueue(new Callback<AllTripsForRoute>() {
            @Override
            public void onResponse(Call<AllTripsForRoute> call, Response<AllTripsForRoute> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            resultscall = response.body().getResult();
                            // tripStatuList changes only on a successful response; a false status
                            // clears resultscall but keeps the earlier list.
                            tripStatuList = resultscall;
                        } else {

                            resultscall = null;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<AllTripsForRoute> call, Throwable t) {
                call.isCanceled();
            }
        });
    }

    // Status "A": start hour passed, "B": start hour passed and trip ended, "C": not started yet
    public List<ActiveRoutewithDriverInfo> listTripSorter(List<ActiveRoutewithDriverInfo> triphistory, List<Trip> tripstatus) {

        // Marks each entry by comparing the current hour with the hour part of its start time,
        // then marks it "B" if any status for the same route id is ENDED. It sorts by that letter.
        // The entries passed in are modified in place.
        List<ActiveRoutewithDriverInfo> sorted_TripHistory = new ArrayList<>();
        Calendar rightNow = Calendar.getInstance();
        int currenthour = rightNow.get(Calendar.HOUR_OF_DAY);
        Boolean istime;
        istime = false;

        for (int j = 0; j < triphistory.size(); j++) {
            ActiveRoutewithDriverInfo active = triphistory.get(j);
            istime = false;
            if (active.getStartTripTime() != null && !active.getStartTripTime().isEmpty()) {
                String startTime = active.getStartTripTime(); // start time
                String[] splitstartTime = startTime.split(":");
                // The hour must be strictly past. At 08:xx, a start of "07:30" gives 8 > 7 and is
                // marked started, while "08:15" is not. A missing or empty start time counts as
                // not started.
                if (currenthour > Integer.parseInt(splitstartTime[0])) {
                    istime = true;
                } else {
                    istime = false;
                }
            }
            if (istime) {
                active.setTripstatus("A");
                for (int k = 0; k < tripstatus.size(); k++) {
                    if (active.getRouteId() != null && tripstatus.get(k).getStatus() != null) {
                        // A status with a null route id never matches, since equalsIgnoreCase
                        // returns false for null.
                        if ((active.getRouteId().equalsIgnoreCase(tripstatus.get(k).getRouteId()))) {
                            if (tripstatus.get(k).getStatus().equalsIgnoreCase("ENDED")) {
                                active.setTripstatus("B");
                                break;
                            }
                        }
                    }
                }
            } else {
                active.setTripstatus("C");
            }
            // j always equals the current size here, so this appends in input order.
            sorted_TripHistory.add(j, active);
        }

        // Collections.sort is stable, so entries with the same letter keep their input order; "A"
        // sorts before "B", and "B" before "C".
        Collections.sort(sorted_TripHistory, new Comparator<ActiveRoutewithDriverInfo>() {

            public int compare(ActiveRoutewithDriverInfo o1, ActiveRoutewithDriverInfo o2) {
                return o1.getTripstatus().compareToIgnoreCase(o2.getTripstatus());
            }
        });

        return sorted_TripHistory;
    }

    /**
     * Stores the routes as Gson JSON under "allRoutesResult". commit writes synchronously, so
     * getSavedAllroutes can read it right after. Nothing is written while the fragment has no
     * activity.
     */
    public void saveAllroutes(List<FullRouteBean> results) {

        if (getActivity() != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.putString("allRoutesResult", new Gson().toJson(results));
            e.commit();
        }

    }

    /**
     * Clears the field, deserializes the stored JSON and copies its elements into the field. It
     * returns the deserialized list itself, which is a different object from the field.
     * getAllRoutes calls it only after saveAllroutes has written the key.
     */
    public List<FullRouteBean> getSavedAllroutes() {
        getSavedAllroutes.clear();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        Gson gson = new Gson();
        String json = sharedPreferences.getString("allRoutesResult", "");
        List<FullRouteBean> obj = gson.fromJson(json, new TypeToken<List<FullRouteBean>>() {
        }.getType());
        getSavedAllroutes.addAll(obj);
        return obj;
    }

    /**
     * Removes the stored routes only when the key exists, so no empty commit is made.
     */
    public void clearSharepreference() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (sharedPreferences.contains("allRoutesResult")) {
                edit.remove("allRoutesResult");
                edit.commit();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getFragmentManager() != null) {
            // Detaching and re-attaching runs this fragment's view lifecycle again: the receiver
            // and polling loop are stopped in onDestroyView, then onActivityCreated and onResume
            // set them up for the new orientation.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this).attach(this).commit();
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        isActiveRouteVisible=false;
        // Stops polling while the fragment is not in the foreground; onResume restarts it through
        // Init.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActiveRouteVisible=true;
        // Restarts polling and fetches right away. The first poll then follows after the current
        // refreshRate.
        Init();
    }
}
