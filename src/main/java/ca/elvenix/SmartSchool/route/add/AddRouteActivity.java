/*
 * Builds and edits a school bus route on one screen: a route form, a map where stops are placed, a
 * reorderable stop list and a weekly schedule tab. The ordered list latlongModel is the shared
 * state behind all of these; the map markers, the stop list adapter, the Directions request and
 * the create, update and remove-stop payloads are all built from it. Startup goes through
 * getRouteID, which either fetches the full route for editing (getFullRouteInfo, then Init,
 * initStopsAdapter and getAllDriver) or calls Init directly for a new route seeded with the bus
 * stand and school. Finalize validates the form, then creates the route and assigns its driver, or
 * updates the route, fetches its driver assignment and reassigns it; both paths end in
 * setBackIntent. drawRoute sends the stops to the Directions web service through ReadTask and
 * ParserTask, which draw the returned path as a polyline.
 */
package ca.elvenix.SmartSchool.route.add;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Utilities.map.HttpConnection;
import ca.elvenix.SmartSchool.Utilities.map.MapWrapperLayout;
import ca.elvenix.SmartSchool.Utilities.map.OnInfoWindowElemTouchListener;
import ca.elvenix.SmartSchool.Utilities.map.PathJSONParser;
import ca.elvenix.SmartSchool.Utilities.place.PlaceAPIAdapter;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.route.add.adapter.CustomAdapterClickListner;
import ca.elvenix.SmartSchool.route.add.adapter.EditItemTouchHelperCallback;
import ca.elvenix.SmartSchool.route.add.adapter.StopsListAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AssignDriverToRouteParams;
import ca.elvenix.SmartSchool.server.AssignDrivertoRouteResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllDriverResponse;
import ca.elvenix.SmartSchool.server.GetSchoolInfo;
import ca.elvenix.SmartSchool.server.GetStudentsByRouteResponse;
import ca.elvenix.SmartSchool.server.MapModel;
import ca.elvenix.SmartSchool.server.RouteScheduleResponse;
import ca.elvenix.SmartSchool.server.routemodels.BusStopBean;
import ca.elvenix.SmartSchool.server.routemodels.CreateRouteResponse;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;
import ca.elvenix.SmartSchool.server.routemodels.GetFullRouteResponse;
import ca.elvenix.SmartSchool.server.routemodels.SimpleRouteBean;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.hbb20.CountryCodePicker;
import com.jaychang.srv.behavior.OnStartDragListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing OnMapReadyCallback lets onCreate hand this activity to getMapAsync, so the map
 * arrives in onMapReady; OnStartDragListener lets onStartDrag forward a drag to mItemTouchHelper.
 */
public class AddRouteActivity extends BaseActivity implements OnMapReadyCallback, OnStartDragListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_route_name)
    EditText etRouteName;
    @BindView(R.id.sgRouteType)
    SegmentedGroup sgRouteType;
    @BindView(R.id.rb_pickup)
    RadioButton rbPickup;
    @BindView(R.id.rb_dropoff)
    RadioButton rbDropoff;
    @BindView(R.id.txt_trip_starttime)
    TextView txt_trip_starttime;
    @BindView(R.id.txt_trip_endtime)
    TextView txt_trip_endtime;
    @BindView(R.id.et_route_id)
    EditText etRouteId;
    @BindView(R.id.et_route_ph_no)
    EditText etRoutePhNo;
    @BindView(R.id.et_route_sms_no)
    EditText etRouteSmsNo;
    @BindView(R.id.txt_secondary_start_location)
    EditText txtSecondaryStartLocation;
    @BindView(R.id.txt_start_location)
    TextView txtStartLocation;
    @BindView(R.id.txt_add_location)
    TextView txtAddLocation;
    @BindView(R.id.txt_secondary_end_location)
    EditText txtSecondaryEndLocation;
    @BindView(R.id.txt_end_location)
    TextView txtEndLocation;
    @BindView(R.id.et_driver)
    EditText etDriver;
    @BindView(R.id.chk_origin)
    CheckBox chkOrigin;
    @BindView(R.id.et_search_place)
    AutoCompleteTextView etSearchPlace;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.btn_optimize)
    Button btnOptimize;
    @BindView(R.id.btn_finalize)
    Button btnFinalize;
    @BindView(R.id.txt_latitude)
    TextView txtLatitude;
    @BindView(R.id.txt_longitude)
    TextView txtLongitude;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.card_address)
    CardView cardAddress;
    @BindView(R.id.layout_route_info)
    CardView layoutRouteInfo;
    /**
     * Not bound by ButterKnife, unlike layoutRouteInfo above.
     */
    CardView cardRouteInfo;
    @BindView(R.id.cb_google_optimization)
    CheckBox cbEnableGoogleOptimization;
    @BindView(R.id.rl_map_info)
    RelativeLayout rl_map_info;
    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    @BindView(R.id.sgInfo_addroute)
    SegmentedGroup sgInfo;
    @BindView(R.id.ll_route_info)
    LinearLayout ll_route_info;
    @BindView(R.id.txt_sunday)
    CheckBox txtSunday;
    @BindView(R.id.txt_monday)
    CheckBox txtMonday;
    @BindView(R.id.txt_tuesday)
    CheckBox txtTuesday;
    @BindView(R.id.txt_wednesday)
    CheckBox txtWednesday;
    @BindView(R.id.txt_thursday)
    CheckBox txtThursday;
    @BindView(R.id.txt_friday)
    CheckBox txtFriday;
    @BindView(R.id.txt_saturday)
    CheckBox txtSaturday;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.txtProfile)
    TextView txtProfile;
    @BindView(R.id.btn_save_schedule)
    Button btnSaveSchedule;
    @BindView(R.id.viewAnimator_addroute)
    ViewAnimator viewAnimator;
    @BindView(R.id.card_route_schedule_info)
    CardView card_route_schedule_info;
    @BindView(R.id.route_viewAnimator)
    ViewAnimator route_viewAnimator;
    @BindView(R.id.recyclerView_stops)
    RecyclerView recyclerView_stops;
    @BindView(R.id.country_code)
    CountryCodePicker countryCode;
    /**
     * Non-null means edit mode. It is first read from the launching intent's "object" extra and
     * then replaced by the full route that getFullRouteInfo returns; its route's stop list is
     * indexed by the same positions as the stop list adapter in zoomSelectedStop,
     * showStopEditAlert and removeMarkerFromList.
     */
    private FullRouteBean routeIDbean;
    /**
     * Intermediate stop markers from Init, keyed by the model's bare title rather than by the
     * "stopId-title" text shown on the marker; zoomSelectedStop and removeMarkerFromList look
     * markers up here.
     */
    HashMap<String, Marker> markerHashMap = new HashMap<>();
    /**
     * Ordered stops of the route being edited. In edit mode Init fills it from the server's stops,
     * so the first entry is the origin and the last is the destination; createRoute and
     * updateRoute number stops by their index here, so this order is the sequence sent to the
     * server. clearMap empties it.
     */
    ArrayList<MapModel> latlongModel = new ArrayList<>();
    /**
     * Rebuilt by drawRoute from latlongModel in the same order; every point in it is sent as a
     * waypoint.
     */
    ArrayList<LatLng> markerPoints = new ArrayList<>();
    private String routeID;
    private Marker stopMarker, startLocationMarker, endLocationMarker, currentMarker;
    private Polyline polyline;
    /**
     * Set to true by ParserTask once a polyline has been added to the map.
     */
    private boolean isPathDrawn;
    private List<FullRouteBean> results;
    /**
     * Assigned in onCreate to exactly ten digits; the phone and SMS fields must match it when they
     * are not empty.
     */
    String MobilePattern;
    private List<StaffDetailsBean> allDriverResults;
    /**
     * Overflow stops for a route longer than 23 points; drawRoute fills these and sends them as a
     * second Directions request.
     */
    ArrayList<MapModel> sec_latlongModel = new ArrayList<>();
    ArrayList<LatLng> sec_markerPoints = new ArrayList<>();
    private Call<GetAllDriverResponse> allDriverApi;
    private Call<GetFullRouteResponse> fullRouteInfoApi;
    private Call<AssignDrivertoRouteResponse> assignDriverToRouteCall;
    private MapWrapperLayout mapWrapperLayout;
    private OnInfoWindowElemTouchListener infoButtonListener;
    private SimpleRouteBean createRouteResults;
    private Call<CreateRouteResponse> createCall, updateCall;
    private Call<GetAllCompleteRoutesResponse> appApi;
    public static final double rad = 6372.8;
    private AssignDriverToRouteParams routeDetailsBean;
    List<StudentAcademicBean> passengersResult;
    private ListPopupWindow listPopupWindow;
    private ArrayList<String> drivers;
    private ArrayList<String> startLocations;
    private ArrayList<String> endLocations;

    private SimpleRouteBean updateRouteResults;
    private Call<RouteScheduleResponse> getSchdule;
    private Call<RouteScheduleResponse> saveschdule;

    /**
     * Highest numeric stop id found in stopIdList; updateRoute hands out ids above it to newly
     * added stops.
     */
    private Integer stopIdMaxCount;
    /**
     * Numeric stop ids parsed in Init from the stops loaded from the server.
     */
    List<Integer> stopIdList = new ArrayList<>();
    List<Integer> stopListCount = new ArrayList<>();
    /**
     * Outcome of the passenger check before deleting a stop: above zero blocks deletion, zero asks
     * for confirmation, and -1 marks an error and shows no dialog.
     */
    int numberOfStudentsAssigned = 0;

    Circle mapCircle;
    /**
     * Set by the Proceed and Cancel buttons of enableGoogleOptimizationAlert; together with the
     * checkbox it decides whether updateRoute takes the stop order from latlongModel or from the
     * adapter.
     */
    boolean googleOptimizationEnabled = false;
    /**
     * Drag-to-reorder helper for the stop list; it is attached to the RecyclerView only while the
     * optimization checkbox is unchecked.
     */
    ItemTouchHelper mItemTouchHelper;

    /**
     * Scales by screen density and adds 0.5 before the int cast so the result rounds to nearest:
     * 59 dp at density 1.5 gives 88.5 + 0.5 = 89 px, and at density 2.0 gives 118.5, cast to 118.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    StopsListAdapter stopsListAdapter;
    private Marker EndLocationMarker;
    private boolean isStartEndPoint = false;
    ArrayList<String> arrayList;

    List<RouteScheduleResponse.RouteSchedule> routeSchedules = new ArrayList<>();
    private boolean ispick = false;
    private boolean isdrop = true;

    /**
     * Binds the views before anything touches them, starts loading the map, builds the stop list,
     * then loads the route or sets up a new one, and wires the tab and optimization listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_route);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Ten digits and nothing else, so "0123456789" passes while "12345" or "+10123456789" fail
        // the finalize check.
        MobilePattern = "[0-9]{10}";

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        //initialize transparent wrapper view
        mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);
        // mMap stays null until onMapReady runs, which is why setUpInitialLocation checks it and
        // Init waits 500 ms before placing markers.
        mapFragment.getMapAsync(this);

        // Creates stopsListAdapter and mItemTouchHelper before getRouteID and before the checkbox
        // listener below, both of which use them.
        initStopsAdapter();

        getRouteID();
        btnFinalize.setClickable(true);
        btnFinalize.setAlpha(1.0f);
        countryCode.setVisibility(View.VISIBLE);
        // Switches between the three tabs: route details and stops list share the map and route
        // panel, and the schedule tab hides both for the schedule card.
        sgInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    // The map is cleared and the route refetched; Init runs at once with the
                    // current routeIDbean and runs again with fresh data when getFullRouteInfo
                    // succeeds.
                    if (checkedId == R.id.rb_route_details) {
                        card_route_schedule_info.setVisibility(View.GONE);
                        ll_route_info.setVisibility(View.VISIBLE);
                        rl_map_info.setVisibility(View.VISIBLE);
                        route_viewAnimator.setDisplayedChild(0);
                        clearMap();
                        getFullRouteInfo();
                        Init();

                    } else if (checkedId == R.id.rb_stops_list) {
                        card_route_schedule_info.setVisibility(View.GONE);
                        ll_route_info.setVisibility(View.VISIBLE);
                        rl_map_info.setVisibility(View.VISIBLE);
                        route_viewAnimator.setDisplayedChild(1);
                        // An existing adapter is only refreshed; the map and adapter are rebuilt
                        // only when there is none yet.
                        if (stopsListAdapter != null)
                            stopsListAdapter.notifyDataSetChanged();
                        else {
                            clearMap();
                            Init();
                            initStopsAdapter();
                        }

                    } else if (checkedId == R.id.rb_route_schedule) {
                        card_route_schedule_info.setVisibility(View.VISIBLE);
                        ll_route_info.setVisibility(View.GONE);
                        rl_map_info.setVisibility(View.GONE);
                        // The schedule is fetched only for a route with a known id, so a route
                        // still being created shows the schedule card without loading anything.
                        if (routeIDbean != null && routeIDbean.getRoute() != null && routeIDbean.getRoute().getRouteId() != null)
                            getRouteScheduleByRouteId(routeIDbean.getRoute().getRouteId());
                    }
                } catch (Exception e) {
                    // Any exception while switching tabs is reduced to a generic toast.
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Checking asks for confirmation and stops drag reordering by detaching the helper;
        // unchecking reattaches it so stops can be dragged again.
        cbEnableGoogleOptimization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enableGoogleOptimizationAlert();
                    mItemTouchHelper.attachToRecyclerView(null);
                } else {
                    buttonView.getText();
                    mItemTouchHelper.attachToRecyclerView(recyclerView_stops);
                }
            }
        });


        // Uses the region from the app configuration, when present and not empty, as the default
        // country of the phone code picker.
        if (SmartSchoolApp.getInstance().getConfigs().getResult().getRegion() != null &&
                !SmartSchoolApp.getInstance().getConfigs().getResult().getRegion().isEmpty()) {

            countryCode.setCountryForNameCode(SmartSchoolApp.getInstance().getConfigs().getResult().getRegion());
        }

    }

    /**
     * Loads the saved weekdays of a route, using the school id and year stored on routeIDbean
     * rather than the admin's, and ticks the matching day boxes.
     */
    private void getRouteScheduleByRouteId(String routeId) {
        getSchdule = SmartSchoolApp.getInstance().getApi().
                getRouteScheduleByRouteId(routeId, routeIDbean.getSchoolId(), routeIDbean.getSchoolYear());
        getSchdule.enqueue(new Callback<RouteScheduleResponse>() {
            @Override
            public void onResponse(Call<RouteScheduleResponse> call, Response<RouteScheduleResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            routeSchedules = response.body().getResult();
                            // onViewClicked calls saveSchedule only when the label equals
                            // R.string.save_schedule, so after a load this label sends later
                            // clicks to updateSchedule whenever the two texts differ.
                            btnSaveSchedule.setText("Update Schedule");

                            if (routeSchedules != null && routeSchedules.size() > 0) {
                                for (int i = 0; i < routeSchedules.size(); i++) {
                                    // Day names are compared without regard to case; boxes are
                                    // only ever set here, so a day ticked earlier stays ticked
                                    // even when the loaded schedule leaves it out.
                                    if (routeSchedules.get(i).getWeekDay().equalsIgnoreCase("SUNDAY"))
                                        txtSunday.setChecked(true);
                                    if (routeSchedules.get(i).getWeekDay().equalsIgnoreCase("MONDAY"))
                                        txtMonday.setChecked(true);
                                    if (routeSchedules.get(i).getWeekDay().equalsIgnoreCase("TUESDAY"))
                                        txtTuesday.setChecked(true);
                                    if (routeSchedules.get(i).getWeekDay().equalsIgnoreCase("WEDNESDAY"))
                                        txtWednesday.setChecked(true);
                                    if (routeSchedules.get(i).getWeekDay().equalsIgnoreCase("THURSDAY"))
                                        txtThursday.setChecked(true);
                                    if (routeSchedules.get(i).getWeekDay().equalsIgnoreCase("FRIDAY"))
                                        txtFriday.setChecked(true);
                                    if (routeSchedules.get(i).getWeekDay().equalsIgnoreCase("SATURDAY"))
                                        txtSaturday.setChecked(true);
                                }
                            }
                        } else {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The tag passed to parseError is one of the strings that onRelaod maps to
                        // a retry.
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "api_create_route");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<RouteScheduleResponse> call, Throwable t) {
                // A call cancelled in onStop also ends here; the isCanceled check keeps it silent.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Titles the toolbar with the admin's school name and year, falling back to the app name; Init
     * later swaps the subtitle to the edit text in edit mode.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null)
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        else
            getSupportActionBar().setTitle(getString(R.string.app_name));

        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.add_route) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    /**
     * A serialized FullRouteBean under "object" puts the screen in edit mode and triggers the full
     * fetch; without it Init sets up a new route.
     */
    public void getRouteID() {
        if (getIntent().getSerializableExtra("object") != null) {
            routeIDbean = (FullRouteBean) getIntent().getSerializableExtra("object");
        }

        if (routeIDbean != null)
            getFullRouteInfo();
        else
            Init();
    }

    /**
     * Configures the screen from routeIDbean: the first block locks or unlocks the route type, the
     * second rebuilds latlongModel and the markers from saved stops (edit) or schedules the
     * default start and end (create), and the rest installs listeners.
     */
    private void Init() {
        if (routeIDbean != null) {

            if (routeIDbean.getRoute() != null) {
                routeID = routeIDbean.getRoute().getRouteId();
                // Kept for the delete check in initStopsAdapter.
                tripType = routeIDbean.getRoute().getRouteType();
                txt_trip_starttime.setText(routeIDbean.getRoute().getStartTime());
                txt_trip_endtime.setText(routeIDbean.getRoute().getEndTime());
            }

            if (routeIDbean.getDriver() != null)
                etDriver.setText((routeIDbean.getDriver().getFirstName() == null ? "" : routeIDbean.getDriver().getFirstName()) + " " + (routeIDbean.getDriver().getLastName() != null ? routeIDbean.getDriver().getLastName() : ""));
            // An existing route's type cannot change: the group is dimmed, both buttons stop
            // taking clicks, and tapping the group only explains why.
            sgRouteType.setAlpha(0.5f);
            rbDropoff.setClickable(false);
            rbPickup.setClickable(false);
            sgRouteType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.enable_routetype), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // setUpInitialLocation does nothing while mMap is still null, so on the first run the
            // delayed call further down places the default markers.
            clearMap();
            if (rbPickup.isChecked())
                setUpInitialLocation(true);
            else
                setUpInitialLocation(false);
            sgRouteType.setClickable(true);
            sgRouteType.setAlpha(1.0f);
            rbDropoff.setClickable(true);
            rbPickup.setClickable(true);

            txtSecondaryStartLocation.setHint(getString(R.string.select_start_location));
            txtSecondaryEndLocation.setHint(getString(R.string.select_end_location));

            btnFinalize.setText(getString(R.string.create));
            btnFinalize.setAlpha(1.0f);
        }

        if (routeIDbean != null) {

            if (stopsListAdapter != null)
                stopsListAdapter.notifyDataSetChanged();

            // Cleared before the rebuild so that a second Init call does not append the stops
            // twice.
            latlongModel.clear();

            btnFinalize.setText(getString(R.string.update));
            btnFinalize.setAlpha(1.0f);
            getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.edit_route) + "</small>"));
            // Route id, name, type and phone fields are filled only inside this branch, so a route
            // without stops leaves them as they were.
            if (routeIDbean.getRoute().getStops() != null && routeIDbean.getRoute().getStops().size() > 0) {

                etRouteId.setText(routeIDbean.getRoute().getRouteId());
                // Compares the saved type with the pickup button's label text to pick the radio
                // button.
                if (routeIDbean.getRoute().getRouteType().equalsIgnoreCase(rbPickup.getText().toString()))
                    rbPickup.setChecked(true);
                else
                    rbDropoff.setChecked(true);
                etRouteName.setText(routeIDbean.getRoute().getRouteName());
                if (routeIDbean.getRoute().getRoutePhoneNo() != null && !routeIDbean.getRoute().getRoutePhoneNo().isEmpty())
                    etRoutePhNo.setText(routeIDbean.getRoute().getRoutePhoneNo());

                if (routeIDbean.getRoute().getRouteSMSNo() != null && !routeIDbean.getRoute().getRouteSMSNo().isEmpty())
                    etRouteSmsNo.setText(routeIDbean.getRoute().getRouteSMSNo());

                // Stop 0 and the last stop are the route's ends; for them the last two MapModel
                // flags are swapped between PICKUP and DROPOFF, and every stop between gets false,
                // false. A route type that is neither adds nothing for the first and last index.
                for (int i = 0; i < routeIDbean.getRoute().getStops().size(); i++) {
                    BusStopBean  bean= routeIDbean.getRoute().getStops().get(i);
                    if (i == 0) {
                        if (routeIDbean.getRoute().getRouteType() != null && routeIDbean.getRoute().getRouteType().equalsIgnoreCase("PICKUP")) {
                            txtStartLocation.setText(routeIDbean.getRoute().getStops().get(i).getAddress().getFullAddress());
                            // Latitude and longitude arrive as strings; a value that is not a
                            // number throws NumberFormatException, which the caller's try block
                            // turns into a toast.
                            latlongModel.add(new MapModel(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()), bean.getAddress().getFullAddress(), bean.getStopName(), bean.getStopId(),
                                    bean.getSequenceId(),
                                    false, true));
                        } else if (routeIDbean.getRoute().getRouteType() != null && routeIDbean.getRoute().getRouteType().equalsIgnoreCase("DROPOFF")) {
                            txtStartLocation.setText(routeIDbean.getRoute().getStops().get(i).getAddress().getFullAddress());
                            latlongModel.add(new MapModel(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()), bean.getAddress().getFullAddress(), bean.getStopName(), bean.getStopId(),
                                    bean.getSequenceId(),
                                    true, false));

                        }
                    }
                    else if (i == routeIDbean.getRoute().getStops().size() - 1) {
                        if (routeIDbean.getRoute().getRouteType() != null && routeIDbean.getRoute().getRouteType().equalsIgnoreCase("PICKUP")) {

                            txtEndLocation.setText(routeIDbean.getRoute().getStops().get(i).getAddress().getFullAddress());
                            latlongModel.add(new MapModel(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()), bean.getAddress().getFullAddress(), bean.getStopName(), bean.getStopId(),
                                    bean.getSequenceId(),
                                    true, false));
                        } else if (routeIDbean.getRoute().getRouteType() != null && routeIDbean.getRoute().getRouteType().equalsIgnoreCase("DROPOFF")) {

                            txtEndLocation.setText(routeIDbean.getRoute().getStops().get(i).getAddress().getFullAddress());
                            latlongModel.add(new MapModel(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()), bean.getAddress().getFullAddress(), bean.getStopName(), bean.getStopId(),
                                    bean.getSequenceId(),
                                    false, true));

                        }
                    } else
                        latlongModel.add(new MapModel(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()), bean.getAddress().getFullAddress(), bean.getStopName(), bean.getStopId(),
                                bean.getSequenceId(),
                                false, false));

                    // Stop ids must be numeric; they feed stopIdMaxCount when new stops are
                    // numbered in updateRoute.
                    if (bean.getStopId() != null && !bean.getStopId().isEmpty())
                        stopIdList.add(Integer.parseInt(bean.getStopId()));
                }

                // Marker placement waits 500 ms so the map has a chance to be ready, since mMap is
                // used here without a null check. Marker titles take the form "stopId-title",
                // which is what removePlaceFromList matches in edit mode.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < latlongModel.size(); i++) {
                            MapModel bean = latlongModel.get(i);
                            if (i == 0) {

                                // Pickup routes start at a green pin; dropoff routes start at the
                                // green school icon.
                                if (routeIDbean.getRoute().getRouteType() != null && routeIDbean.getRoute().getRouteType().equalsIgnoreCase("PICKUP")) {
                                    startLocationMarker = mMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(bean.getLat(), bean.getLon()))
                                            .title(bean.getStopId() + "-" + bean.getTitle())
                                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                                } else if (routeIDbean.getRoute().getRouteType() != null && routeIDbean.getRoute().getRouteType().equalsIgnoreCase("DROPOFF")) {
                                    startLocationMarker = mMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(bean.getLat(), bean.getLon()))
                                            .title(bean.getStopId() + "-" + bean.getTitle())
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_green)));

                                }

                            } else if (i == latlongModel.size() - 1) {

                                // Pickup routes end at the school icon; dropoff routes end at a
                                // red pin.
                                if (routeIDbean.getRoute().getRouteType() != null && routeIDbean.getRoute().getRouteType().equalsIgnoreCase("PICKUP")) {
                                    endLocationMarker = mMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(bean.getLat(), bean.getLon()))
                                            .title(bean.getStopId() + "-" + bean.getTitle())
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon)));
                                } else if (routeIDbean.getRoute().getRouteType() != null && routeIDbean.getRoute().getRouteType().equalsIgnoreCase("DROPOFF")) {
                                    endLocationMarker = mMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(bean.getLat(), bean.getLon()))
                                            .title(bean.getStopId() + "-" + bean.getTitle())
                                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                                }
                            } else {
                                if (markerHashMap != null && stopMarker != null)
                                    markerHashMap.remove(stopMarker.getTitle());
                                stopMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(bean.getLat(), bean.getLon()))
                                        .title(bean.getStopId() + "-" + bean.getTitle())
                                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
                                // Keyed by the bare title so zoomSelectedStop and
                                // removeMarkerFromList can find the marker from a MapModel.
                                markerHashMap.put(bean.getTitle(), stopMarker);
                            }
                        }

                        // Drawn only after every marker exists, so the camera bounds and the
                        // Directions request use the full list.
                        drawRoute();
                    }
                }, 500);


            }
        } else {
            // New route: the default pickup layout is placed once the map has had time to load,
            // and drivers are fetched here; in edit mode getFullRouteInfo fetches them instead.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUpInitialLocation(true);
                }
            }, 500);
            getAllDriver();
        }

        enableOptimizeBtn(false);

        // Changing the type discards every placed point and reseeds: pickup runs from the bus
        // stand to the school, dropoff from the school to the bus stand.
        sgRouteType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                clearMap();
                if (checkedId == R.id.rb_pickup) {
                    txtSecondaryStartLocation.setHint(getString(R.string.select_start_location));
                    txtSecondaryEndLocation.setHint(getString(R.string.select_end_location));
                    setUpInitialLocation(true);
                } else {
                    txtSecondaryStartLocation.setHint(getString(R.string.select_start_location));
                    txtSecondaryEndLocation.setHint(getString(R.string.select_end_location));
                   setUpInitialLocation(false);
                }
            }
        });


        // Place suggestions come from PlaceAPIAdapter; picking one shows the address card and
        // geocodes the text.
        etSearchPlace.setAdapter(new PlaceAPIAdapter(getApplicationContext(), R.layout.autocomplete_list_item));
        etSearchPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String place = (String) parent.getItemAtPosition(position);
                try {
                    hideKeyboard();
                    imgSearch.setImageResource(R.drawable.ic_clear);
                    imgSearch.setContentDescription(getString(R.string.clear_all));
                    txtAddress.setText(place);
                    showLocationCard(true);
                    getLocationFormAddress(place);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads the school's drivers with the admin's school id and year. allDriverResults feeds the
     * driver drop-down and the name-to-staff-id lookup when assigning; child 1 of viewAnimator is
     * shown in every outcome except a cancelled failure.
     */
    private void getAllDriver() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        allDriverApi = SmartSchoolApp.getInstance().getApi().getAllDrivers(admin.getSchoolId(),
                admin.getSchoolYear());
        allDriverApi.enqueue(new Callback<GetAllDriverResponse>() {
            @Override
            public void onResponse(Call<GetAllDriverResponse> call, Response<GetAllDriverResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            allDriverResults = response.body().getResult();
                            viewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        APIError.parseError(response, AddRouteActivity.this, "get_all_drivers");
                    }
                } catch (Exception e) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<GetAllDriverResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(1);
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Refetches the complete route for the id in routeIDbean and returns at once in create mode.
     * The result is applied only when it and its driver are non-null; then the form is refilled,
     * the stop list rebuilt from the new latlongModel and the drivers loaded.
     */
    private void getFullRouteInfo() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (routeIDbean == null)
            return;
        fullRouteInfoApi = SmartSchoolApp.getInstance().getApi().
                getFullRouteInfo(admin.getSchoolId(), admin.getSchoolYear(), routeIDbean.getRoute().getRouteId());
        fullRouteInfoApi.enqueue(new Callback<GetFullRouteResponse>() {
            @Override
            public void onResponse(Call<GetFullRouteResponse> call, Response<GetFullRouteResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            if (response.body().getResult() != null && response.body().getResult().getDriver() != null) {
                                routeIDbean = response.body().getResult();

                                etDriver.setText(response.body().getResult().getDriver().getFirstName() + " " + response.body().getResult().getDriver().getLastName());
                                txt_trip_starttime.setText(response.body().getResult().getRoute().getStartTime());
                                txt_trip_endtime.setText(response.body().getResult().getRoute().getEndTime());
                                Init();
                                initStopsAdapter();
                                getAllDriver();
                            }


                        }
                    } else {
                        APIError.parseError(response, AddRouteActivity.this, "api_get_full_route_info");
                    }
                } catch (Exception e) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetFullRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(1);
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Empties the stop and waypoint lists and removes every marker, line and circle from the map;
     * polyline is reset so drawRoute does not try to remove a line that is already gone.
     */
    private void clearMap() {
        latlongModel.clear();
        markerPoints.clear();
        if (mMap != null)
            mMap.clear();
        polyline = null;
    }

    /**
     * Seeds a new route with its two ends: true is pickup (bus stand green start, school icon end)
     * and false is dropoff (green school start, red bus stand end). Geo points are "lat,lng"
     * strings split on the comma and trimmed, so "43.65, -79.38" gives 43.65 and -79.38. For both
     * types the bus stand entry is added before the school entry; btn_optimize later moves the
     * destination to the end.
     */
    private void setUpInitialLocation(boolean isStart) {
        if (mMap != null) {
            if (SmartSchoolApp.getInstance().getSchoolInfo() != null) {
                if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo()!=null) {

                    AddressBean info = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo();
                    if (info != null) {
                        if (isStart)
                            txtStartLocation.setText(info.getFullAddress());
                        else
                            txtEndLocation.setText(info.getFullAddress());
                        if (info.getGeoPoint() != null && info.getGeoPoint().contains(",")) {
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.position(new LatLng(Double.parseDouble(info.getGeoPoint().split(",")[0].trim()), Double.parseDouble(info.getGeoPoint().split(",")[1].trim())));
                            markerOption.title(info.getFullAddress());
                            if (isStart) {
                                markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                                startLocationMarker = mMap.addMarker(markerOption);
                            } else {
                                markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                                endLocationMarker = mMap.addMarker(markerOption);
                            }

                            if (isStart) {
                                latlongModel.add(new MapModel(Double.parseDouble(info.getGeoPoint().split(",")[0].trim()), Double.parseDouble(info.getGeoPoint().split(",")[1].trim()), info.getFullAddress(), info.getFullAddress(), true, false, true, true, false));
                            } else {
                                latlongModel.add(new MapModel(Double.parseDouble(info.getGeoPoint().split(",")[0].trim()), Double.parseDouble(info.getGeoPoint().split(",")[1].trim()), info.getFullAddress(), info.getFullAddress(), true, true, false, true, false));
                            }
                        }
                    }
                }
            }
            // Does nothing without a school address; the camera is centred on the school at zoom
            // 15 when its geo point is usable.
            if (SmartSchoolApp.getInstance().getSchoolInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress() != null) {
                GetSchoolInfo schoolInfo = SmartSchoolApp.getInstance().getSchoolInfo();
                String title = schoolInfo.getResult().getSchoolAddress().getFullAddress();
                if (isStart)
                    txtEndLocation.setText(title);
                else
                    txtStartLocation.setText(title);
                if (schoolInfo.getResult().getSchoolAddress().getGeoPoint() != null && schoolInfo.getResult().getSchoolAddress().getGeoPoint().contains(",")) {
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(new LatLng(Double.parseDouble(schoolInfo.getResult().getSchoolAddress().getGeoPoint().split(",")[0].trim()), Double.parseDouble(schoolInfo.getResult().getSchoolAddress().getGeoPoint().split(",")[1].trim())));
                    markerOption.title(title);
                    if (isStart) {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                        endLocationMarker = mMap.addMarker(markerOption);
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_green));
                        startLocationMarker = mMap.addMarker(markerOption);
                    }

                    if (isStart) {
                        latlongModel.add(new MapModel(Double.parseDouble(schoolInfo.getResult().getSchoolAddress().getGeoPoint().split(",")[0].trim()), Double.parseDouble(schoolInfo.getResult().getSchoolAddress().getGeoPoint().split(",")[1].trim()),
                                schoolInfo.getResult().getSchoolAddress().getFullAddress(), schoolInfo.getResult().getSchoolAddress().getFullAddress(), true, true, false, false, true));
                    } else {
                        latlongModel.add(new MapModel(Double.parseDouble(schoolInfo.getResult().getSchoolAddress().getGeoPoint().split(",")[0].trim()), Double.parseDouble(schoolInfo.getResult().getSchoolAddress().getGeoPoint().split(",")[1].trim()),
                                schoolInfo.getResult().getSchoolAddress().getFullAddress(), schoolInfo.getResult().getSchoolAddress().getFullAddress(), true, false, true, false, true));
                    }

                    centerMapOnMyLocation(new LatLng(Double.parseDouble(schoolInfo.getResult().getSchoolAddress().getGeoPoint().split(",")[0].trim()), Double.parseDouble(schoolInfo.getResult().getSchoolAddress().getGeoPoint().split(",")[1].trim())));
                }
            }
        }
    }

    /**
     * The slide animation is attached with setAnimation on both showing and hiding.
     */
    private void showLocationCard(boolean isTrue) {
        if (isTrue) {
            cardAddress.setVisibility(View.VISIBLE);
            cardAddress.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_top));
        } else {
            cardAddress.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
            cardAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Drops every entry whose key equals placeName and keeps the rest in order. In edit mode the
     * key is "stopId-title", matching Init's marker titles; in create mode it is the bare title,
     * matching markers added from the map.
     */
    private void removePlaceFromList(String placeName) {

        List<MapModel> list = new ArrayList<>();
        if (routeIDbean != null) {
            for (MapModel model : latlongModel) {
                if (!(model.getStopId() + "-" + model.getTitle()).equals(placeName)) {
                    list.add(model);
                }
            }
        } else {
            for (MapModel model : latlongModel) {
                if (!model.getTitle().equals(placeName)) {
                    list.add(model);
                }
            }
        }

        latlongModel.clear();
        latlongModel.addAll(list);

        if (latlongModel!=null&&latlongModel.size()>0)
            enableOptimizeBtn(true);
        else
            enableOptimizeBtn(false);
    }

    /**
     * Geocodes the text with up to five candidates and works from the first; null or empty results
     * end with a toast, and an IOException is only printed.
     */
    private void getLocationFormAddress(String strAddress) {
        Geocoder coder = new Geocoder(this);
        List<Address> addressList;

        try {
            addressList = coder.getFromLocationName(strAddress, 5);
            if (addressList == null) {
                Toast.makeText(this, "address not found", Toast.LENGTH_SHORT).show();
                return;
            } else if (addressList.size() == 0) {
                Toast.makeText(this, "address not found", Toast.LENGTH_SHORT).show();
                return;
            }
            Address location = addressList.get(0);
            if (mMap != null && location != null) {
                String latitude = String.format(Locale.getDefault(), "%.5f", location.getLatitude());
                String longitude = String.format(Locale.getDefault(), "%.5f", location.getLongitude());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Reverse geocodes one result and returns its first address line, "No address found" when the
     * lookup returns nothing, and an empty string when it throws, which the long-click handler
     * shows as the unknown-address text.
     */
    private String getAddressFromLocation(double lat, double lng) {
        String knownName = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                knownName = addresses.get(0).getFeatureName();
                return address;
            } else {
                return "No address found";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return knownName;
    }

    /**
     * The red marker is only pending: it sits in currentMarker and joins latlongModel only after a
     * name is submitted in getStopNameDialog.
     */
    private void addMarker(double latitude, double longitude, String streetAddress) {
        LatLng location = new LatLng(latitude, longitude);
        if (mMap != null) {
            currentMarker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(location.latitude, location.longitude))
                    .title(streetAddress)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

            enableOptimizeBtn(true);
            centerMapOnMyLocation(new LatLng(location.latitude, location.longitude));
        }
    }

    /**
     * Requires mMap to be non-null; it zooms to 15 around the point.
     */
    private void centerMapOnMyLocation(LatLng location) {
        LatLng latLang = new LatLng(location.latitude, location.longitude);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLang, 15f));

    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Receives the map from getMapAsync and installs its click, long-click, marker and info window
     * handlers.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The wrapper layout is given the map and 59 dp converted to pixels with getPixelsFromDp.
        mapWrapperLayout.init(mMap, getPixelsFromDp(this, 59));
        // Long press proposes a new stop: a pending marker from an open card is discarded first,
        // then the point is reverse geocoded and a red marker is dropped with the address card
        // showing.
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                if (cardAddress.getVisibility() == View.VISIBLE) {
                    if (currentMarker != null) {
                        removePlaceFromList(currentMarker.getTitle());
                        currentMarker.remove();
                    }
                    showLocationCard(false);
                }
                // Six decimals in the default locale, so 43.6532 shows as "43.653200"; some
                // locales write a comma as the decimal separator.
                String latitude = String.format(Locale.getDefault(), "%.6f", latLng.latitude);
                String longitude = String.format(Locale.getDefault(), "%.6f", latLng.longitude);
                txtLatitude.setText(latitude);
                txtLongitude.setText(longitude);

                String address = getAddressFromLocation(latLng.latitude, latLng.longitude);
                if (address.isEmpty())
                    txtAddress.setText(getString(R.string.unknown_address));
                else
                    txtAddress.setText(address);

                addMarker(latLng.latitude, latLng.longitude, txtAddress.getText().toString());
                showLocationCard(true);
            }
        });

        // A plain tap while the card is open abandons the pending marker and its entry, if any,
        // and hides the card.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (cardAddress.getVisibility() == View.VISIBLE) {
                    if (currentMarker != null) {
                        removePlaceFromList(currentMarker.getTitle());
                        currentMarker.remove();

                        if (latlongModel!=null&&latlongModel.size()>0)
                            enableOptimizeBtn(true);
                        else
                            enableOptimizeBtn(false);

                    }
                    showLocationCard(false);
                }
            }
        });

        // Returning false keeps the map's default marker behaviour of showing the info window and
        // moving the camera.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                boolean isSchool = false;
                boolean isStartOrEnd = false;
                for (MapModel model : latlongModel) {
                    // The match uses contains, so a model whose title includes the marker title
                    // counts; the loop stops at the first match that is a school or an end point.
                    if (model.getTitle().contains(marker.getTitle())) {
                        if (model.isSchool()) {
                            isSchool = true;
                            break;
                        }
                        if (model.isStartOrEnd()) {
                            isStartOrEnd = true;
                            break;
                        }
                    }
                }


            }
        });
        // Info windows get the custom remove-location layout from RouteInfoWindowAdapter.
        mMap.setInfoWindowAdapter(new RouteInfoWindowAdapter());

    }

    /**
     * One ButterKnife click handler for all form, map and schedule buttons, dispatched on the view
     * id.
     */
    @OnClick({R.id.txt_secondary_start_location, R.id.txt_secondary_end_location, R.id.txt_add_location, R.id.img_cancel, R.id.et_driver, R.id.btn_optimize, R.id.btn_finalize, R.id.btn_save_schedule, R.id.txt_trip_starttime, R.id.txt_trip_endtime, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_secondary_start_location:
                show_drop_down_to_select_option(txtSecondaryStartLocation, "start_locations");
                break;
            case R.id.txt_secondary_end_location:
                show_drop_down_to_select_option(txtSecondaryEndLocation, "end_locations");
                break;
            case R.id.txt_add_location:
                getStopNameDialog();
                break;
            case R.id.img_cancel:
                showLocationCard(false);
                if (currentMarker != null) {
                    removePlaceFromList(currentMarker.getTitle());
                    currentMarker.remove();
                }
                break;
            case R.id.et_driver:
                show_drop_down_to_select_option(etDriver, "drivers");
                break;

            // Reorders rather than optimizes: it requires an entry flagged as start or end, picks
            // the destination (the last school entry for pickup, the last start-or-end entry for
            // dropoff) and redraws with it moved to the end.
            case R.id.btn_optimize:
                if (latlongModel != null && latlongModel.size() > 0) {
                    boolean isStartOrEnd = false;
                    for (MapModel model : latlongModel) {
                        if (model.isStartOrEnd()) {
                            isStartOrEnd = true;
                        }
                    }
                    if (!isStartOrEnd) {
                        Toast.makeText(this, getString(R.string.add_end_location), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //get the selected stop
                    MapModel selectedModel = null;
                    for (MapModel model : latlongModel) {
                        if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
                            if (model.isSchool()) {
                                selectedModel = model;
                            }
                        } else {
                            if (model.isStartOrEnd()) {
                                selectedModel = model;
                            }
                        }
                    }
                    if (selectedModel == null) {
                        return;
                    }

                    //put the selected stop at end of list
                    while (latlongModel.indexOf(selectedModel) != latlongModel.size() - 1) {
                        int index = latlongModel.indexOf(selectedModel);
                        Collections.swap(latlongModel, index, index + 1);
                    }

                    for (MapModel model : latlongModel
                    ) {
                        Log.e("isSchool", "" + model.isSchool());
                    }

                    drawRoute();
                }
                break;
            // Checks run in a fixed order and stop at the first failure: name, start time, end
            // time, driver, phone and SMS (each optional but ten digits when given), then at least
            // two points.
            case R.id.btn_finalize:
                {
                if (etRouteName.getText().toString().isEmpty()) {
                    etRouteName.setError(getString(R.string.field_required));
                    return;
                } else if (txt_trip_starttime.getText().toString().isEmpty()) {
                    txt_trip_starttime.setError(getString(R.string.field_required));
                    return;
                } else if (txt_trip_endtime.getText().toString().isEmpty()) {
                    txt_trip_endtime.setError(getString(R.string.field_required));
                    return;
                } else if (etDriver.getText().toString().isEmpty()) {
                    etDriver.setError(getString(R.string.please_select_driver));
                    return;
                } else if (!etRoutePhNo.getText().toString().isEmpty() && !etRoutePhNo.getText().toString().matches(MobilePattern)) {
                    etRoutePhNo.requestFocus();
                    etRoutePhNo.setError(getString(R.string.validmobilenumber));
                    return;
                } else if (!etRouteSmsNo.getText().toString().isEmpty() && !etRouteSmsNo.getText().toString().matches(MobilePattern)) {
                    etRouteSmsNo.requestFocus();
                    etRouteSmsNo.setError(getString(R.string.validmobilenumber));
                    return;
                } else if (latlongModel == null) {
                    Toast.makeText(this, getString(R.string.please_add_points), Toast.LENGTH_SHORT).show();
                    return;
                } else if (latlongModel.size() <= 1) {
                    Toast.makeText(this, getString(R.string.please_add_points), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The mode is read from the button label, which Init sets to the update text in
                // edit mode and to the create text otherwise.
                if (btnFinalize.getText().toString().equalsIgnoreCase(getString(R.string.update))) {

                    updateRoute();
                    if (stopsListAdapter != null)
                        stopsListAdapter.notifyDataSetChanged();
                } else
                    createRoute();
                break;
            }
            case R.id.btn_save_schedule:
                if (btnSaveSchedule.getText().toString().equals(getString(R.string.save_schedule)))
                    saveSchedule();
                else
                    updateSchedule();
                break;
            case R.id.txt_trip_starttime:
                setTime(txt_trip_starttime);
                break;
            case R.id.txt_trip_endtime:
                setTime(txt_trip_endtime);
                break;
            // Acts as a toggle: in clear mode it empties the search box; otherwise text of the
            // form "lat, lng" drops a marker at that point. Other text does nothing here, because
            // place names are handled by the autocomplete item listener set in Init.
            case R.id.img_search:
                if (imgSearch.getContentDescription().equals(getString(R.string.clear_all))) {
                    imgSearch.setImageResource(R.drawable.ic_search);
                    imgSearch.setContentDescription(getString(R.string.search));
                    etSearchPlace.getText().clear();
                } else if (etSearchPlace.getText().toString().matches("^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)\\s*,\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$")) {
                    String lat_lang[] = etSearchPlace.getText().toString().split(",");
                    double latitude = Double.parseDouble(lat_lang[0].trim());
                    double longitude = Double.parseDouble(lat_lang[1].trim());
                    String address = getAddressFromLocation(latitude, longitude);
                    addMarker(latitude, longitude, address);
                    txtAddress.setText("" + address);
                    txtLatitude.setText(String.valueOf(latitude));
                    txtLongitude.setText(String.valueOf(longitude));
                    showLocationCard(true);
                    // Replaces the handler from onMapReady, so from here on any marker tap reopens
                    // the address card and the default info window is suppressed by returning
                    // true.
                    mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            showLocationCard(true);
                            return true;
                        }
                    });
                    mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                        @Override
                        public void onMarkerDragStart(Marker marker) {
                            if (marker != null) {
                                marker.remove();
                            }
                        }

                        @Override
                        public void onMarkerDrag(Marker marker) {
                        }

                        @Override
                        public void onMarkerDragEnd(Marker marker) {
                        }
                    });
                    getLocationFormAddress(address);
                }
                break;
        }
    }

    /**
     * Sends one schedule row per ticked weekday for an existing route, including the route's row
     * id; start and end times come from routeIDbean, not from the time fields. No ticked box sends
     * an empty list, and a missing routeIDbean ends in the outer catch.
     */
    private void updateSchedule() {

        try {

            RouteScheduleResponse.RouteSchedule routeSchedule = new RouteScheduleResponse.RouteSchedule();
            List<RouteScheduleResponse.RouteSchedule> listSchedule = new ArrayList<>();

            if (txtSunday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setId(routeIDbean.getRoute().getId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("SUNDAY");
                listSchedule.add(rs);
            }

            if (txtMonday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setId(routeIDbean.getRoute().getId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("MONDAY");
                listSchedule.add(rs);
            }

            if (txtTuesday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setId(routeIDbean.getRoute().getId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("TUESDAY");
                listSchedule.add(rs);
            }

            if (txtWednesday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setId(routeIDbean.getRoute().getId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("WEDNESDAY");
                listSchedule.add(rs);
            }

            if (txtThursday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setId(routeIDbean.getRoute().getId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("THURSDAY");
                listSchedule.add(rs);
            }

            if (txtFriday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setId(routeIDbean.getRoute().getId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("FRIDAY");
                listSchedule.add(rs);
            }

            if (txtSaturday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setId(routeIDbean.getRoute().getId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("SATURDAY");
                listSchedule.add(rs);
            }

            // The same field holds both the save and the update call.
            saveschdule = SmartSchoolApp.getInstance().getApi().updateRouteSchedule(listSchedule);
            saveschdule.enqueue(new Callback<RouteScheduleResponse>() {
                @Override
                public void onResponse(Call<RouteScheduleResponse> call, Response<RouteScheduleResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            APIError error = APIError.parseError(response, AddRouteActivity.this, "api_create_route");
                            Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RouteScheduleResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                        Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Same as updateSchedule except that no row id is set, so the server is asked to create rows
     * rather than update them.
     */
    private void saveSchedule() {

        try {

            RouteScheduleResponse.RouteSchedule routeSchedule = new RouteScheduleResponse.RouteSchedule();
            List<RouteScheduleResponse.RouteSchedule> listSchedule = new ArrayList<>();

            if (txtSunday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("SUNDAY");
                listSchedule.add(rs);
            }

            if (txtMonday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("MONDAY");
                listSchedule.add(rs);
            }

            if (txtTuesday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("TUESDAY");
                listSchedule.add(rs);
            }

            if (txtWednesday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("WEDNESDAY");
                listSchedule.add(rs);
            }

            if (txtThursday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("THURSDAY");
                listSchedule.add(rs);
            }

            if (txtFriday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("FRIDAY");
                listSchedule.add(rs);
            }

            if (txtSaturday.isChecked()) {
                RouteScheduleResponse.RouteSchedule rs = new RouteScheduleResponse.RouteSchedule();
                rs.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setCreatedOn(Utility.getCurrentDate());
                rs.setRouteId(routeIDbean.getRoute().getRouteId());
                rs.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                rs.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
                rs.setStartTime(routeIDbean.getRoute().getStartTime());
                rs.setEndTime(routeIDbean.getRoute().getEndTime());
                rs.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                rs.setUpdatedOn(Utility.getCurrentDate());
                rs.setWeekDay("SATURDAY");
                listSchedule.add(rs);
            }

            saveschdule = SmartSchoolApp.getInstance().getApi().saveRouteSchedule(listSchedule);
            saveschdule.enqueue(new Callback<RouteScheduleResponse>() {
                @Override
                public void onResponse(Call<RouteScheduleResponse> call, Response<RouteScheduleResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            APIError error = APIError.parseError(response, AddRouteActivity.this, "api_create_route");
                            Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RouteScheduleResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                        Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Confirms the pending marker as a stop. The name is prefilled with the address, and Cancel
     * clicks img_cancel, which removes the pending marker and any entry it has.
     */
    private void getStopNameDialog() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_stop_name, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.add_stop_name);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);

        final EditText etStopName = (EditText) dialogView.findViewById(R.id.et_stop_name);
        etStopName.setText(txtAddress.getText().toString());
        // A null listener here plus a custom one set in onShow keeps the dialog open when the name
        // is empty; the default button handler would always dismiss it.
        alertDialogBuilder.setPositiveButton(R.string.submit, null);

        alertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            imgCancel.performClick();
        });


        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The optimization prompt opens on every tap of Submit, before the name is
                        // checked.
                        enableGoogleOptimizationAlert();

                        if (etStopName.getText().toString().isEmpty()) {
                            etStopName.setError(getString(R.string.field_required));
                        } else {
                            if (currentMarker != null) {
                                currentMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                                currentMarker.setTitle(etStopName.getText().toString());
                                // The new stop is appended at the end of latlongModel with the
                                // entered name as both title and stop name.
                                latlongModel.add(new MapModel(currentMarker.getPosition().latitude, currentMarker.getPosition().longitude, etStopName.getText().toString(), etStopName.getText().toString(), true, false, false));
                            }
                            showLocationCard(false);
                            alertDialog.dismiss();

                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    /**
     * Fills and shows a drop-down for drivers, start points or end points. For pickup, start
     * candidates are the additional bus stands plus the main bus stand and end candidates are the
     * additional school addresses plus the school; for dropoff the two lists swap. A list is built
     * only when its additional-address list is non-empty, and it is kept in a field so the click
     * handler can index it by position.
     */
    private void show_drop_down_to_select_option(EditText originOrDestination, String flag) {
        listPopupWindow = new ListPopupWindow(this);
        if (flag.equals("drivers")) {
            if (allDriverResults == null || allDriverResults.size() <= 0) {
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            } else {
                drivers = new ArrayList<>();
                for (StaffDetailsBean bean : allDriverResults) {
                    // Driver entries are "First Last", the same text assignDriverToRoute later
                    // compares against etDriver.
                    drivers.add(bean.getFirstName() + " " + bean.getLastName());
                }
                listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, drivers));
            }
        } else if (flag.equals("start_locations")) {
            if (SmartSchoolApp.getInstance().getSchoolInfo() == null || SmartSchoolApp.getInstance().getSchoolInfo().getResult() == null) {
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            } else {
                if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
                    if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo().size() > 0) {
                        startLocations = new ArrayList<>();
                        for (AddressBean addressBean : SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo()) {
                            if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().isEmpty())
                                startLocations.add(addressBean.getFullAddress());
                            Log.e("startLocations", "startLocations--->" + startLocations);

                        }
                        if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo() != null) {
                            if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getFullAddress() != null && !SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getFullAddress().isEmpty())
                                startLocations.add(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getFullAddress());
                        }

                        Log.e("startLocations11", "startLocations11--->" + startLocations);
                        listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, startLocations));
                    }
                } else {
                    if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress().size() > 0) {
                        startLocations = new ArrayList<>();
                        for (AddressBean addressBean : SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress()) {
                            if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().isEmpty())
                                startLocations.add(addressBean.getFullAddress());
                        }
                       String schoolName="";
                        if (SmartSchoolApp.getInstance().getSchoolInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress() != null)
                            schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();
                        // The main school is listed only when its full address is not empty.
                        if (!schoolName.isEmpty())
                            startLocations.add(schoolName);
                        listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, startLocations));
                    }
                }
            }
        } else if (flag.equals("end_locations")) {
            if (SmartSchoolApp.getInstance().getSchoolInfo() == null || SmartSchoolApp.getInstance().getSchoolInfo().getResult() == null) {
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            } else {
                if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
                    if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress().size() > 0) {
                        endLocations = new ArrayList<>();
                        for (AddressBean addressBean : SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress()) {
                            if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().isEmpty())
                                endLocations.add(addressBean.getFullAddress());
                        }
                        String schoolName="";
                        if (SmartSchoolApp.getInstance().getSchoolInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress() != null)
                            schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();
                        if (!schoolName.isEmpty())
                            endLocations.add(schoolName);

                        listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, endLocations));
                    }
                } else {
                    if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo().size() > 0) {
                        endLocations = new ArrayList<>();
                        for (AddressBean addressBean : SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo()) {
                            if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().isEmpty())
                                endLocations.add(addressBean.getFullAddress());
                        }

                        if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo() != null) {
                            if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getFullAddress() != null && !SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getFullAddress().isEmpty())
                                endLocations.add(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getFullAddress());
                        }


                        listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, endLocations));
                    }
                }
            }
        }
        listPopupWindow.setAnchorView(originOrDestination);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        // Rebuilds the candidate list to find the chosen AddressBean by case-insensitive full
        // address, then replaces the matching end in latlongModel and moves its marker.
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag.equals("drivers")) {
                    etDriver.setText(drivers.get(position));
                } else if (flag.equals("start_locations")) {
                    if (SmartSchoolApp.getInstance().getSchoolInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null) {
                        if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
                            if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo().size() > 0) {

                                // A copy, so adding the main bus stand does not change the list
                                // held in the school info.
                                List<AddressBean> busStands = new ArrayList<>(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo());
                                if(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo()!=null) {
                                    AddressBean addr=new AddressBean();
                                    addr.setAddressLine1(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getFullAddress());
                                    addr.setGeoPoint(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getGeoPoint());
                                    busStands.add(addr);
                                }
                                    for (AddressBean addressBean : busStands) {
                                        if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().isEmpty()) {

                                            if (addressBean.getFullAddress().equalsIgnoreCase(startLocations.get(position))) {
                                                if (addressBean.getGeoPoint() != null && addressBean.getGeoPoint().contains(",")) {
                                                    if (startLocationMarker != null)
                                                        startLocationMarker.remove();

                                                    // The first entry flagged as start is overwritten in
                                                    // place; when none is flagged, index 0 is
                                                    // overwritten. With an empty list only the camera
                                                    // moves.
                                                    if (latlongModel != null && latlongModel.size() > 0) {
                                                        int latLongSize = 0;
                                                        for (int i = 0; i < latlongModel.size(); i++) {
                                                            MapModel listModel = latlongModel.get(i);
                                                            if (listModel.isStartLocation()) {
                                                                latLongSize = i;
                                                                break;
                                                            }
                                                        }

                                                        MarkerOptions markerOption = new MarkerOptions();
                                                        markerOption.position(new LatLng(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim())));
                                                        markerOption.title(addressBean.getFullAddress());
                                                        markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));

                                                        startLocationMarker = mMap.addMarker(markerOption);
                                                        latlongModel.set(latLongSize, new MapModel(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim()), addressBean.getFullAddress(), addressBean.getFullAddress(), true, false, true, true, false));


                                                    }

                                                    centerMapOnMyLocation(new LatLng(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim())));
                                                }
                                                break;
                                            }
                                        }
                                    }


                            }
                        } else {
                            if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress().size() > 0) {

                                String schoolName="";
                                if (SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress() != null)
                                    schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();

                                List<AddressBean> schoolAddresses = new ArrayList<>(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress());
                                if(SmartSchoolApp.getInstance().getSchoolInfo().getResult()!=null) {
                                    AddressBean addr=new AddressBean();
                                    addr.setAddressLine1(schoolName);
                                    // The main school entry takes its geo point from the result's
                                    // own geopoint rather than from the school address.
                                    addr.setGeoPoint(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getGeopoint());
                                    schoolAddresses.add(addr);
                                }

                                for (AddressBean addressBean : schoolAddresses) {
                                    if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().isEmpty()) {

                                        if (addressBean.getFullAddress().equalsIgnoreCase(startLocations.get(position))) {
                                            if (addressBean.getGeoPoint() != null && addressBean.getGeoPoint().contains(",")) {
                                                if (startLocationMarker != null)
                                                    startLocationMarker.remove();

                                                if (latlongModel != null && latlongModel.size() > 0) {


                                                    for (MapModel map:latlongModel
                                                         ) {
                                                        Log.e("Address before d", ""+map.getTitle());
                                                    }

                                                    int latLongSize = 0;
                                                    for (int i = 0; i < latlongModel.size(); i++) {
                                                        MapModel listModel = latlongModel.get(i);
                                                        if (listModel.isStartLocation()) {
                                                            latLongSize = i;
                                                            break;
                                                        }
                                                    }

                                                    MarkerOptions markerOption = new MarkerOptions();
                                                    markerOption.position(new LatLng(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim())));
                                                    markerOption.title(addressBean.getFullAddress());
                                                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_green));

                                                    startLocationMarker = mMap.addMarker(markerOption);
                                                    latlongModel.set(latLongSize, new MapModel(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim()), addressBean.getFullAddress(), addressBean.getFullAddress(), true, true, false, true, false));


                                                }
                                                centerMapOnMyLocation(new LatLng(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim())));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (MapModel mapModel:latlongModel
                         ) {
                        Log.e("Address way after", "" + mapModel.getTitle());
                    }
                    // Both text fields show the choice even when no matching entry with a usable
                    // geo point was found.
                    txtSecondaryStartLocation.setText(startLocations.get(position));
                    txtStartLocation.setText(startLocations.get(position));

                } else if (flag.equals("end_locations")) {
                    if (SmartSchoolApp.getInstance().getSchoolInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null) {
                        if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
                            if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress().size() > 0) {

                                String schoolName="";
                                if (SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress() != null)
                                    schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();

                                List<AddressBean> schoolAddresses = new ArrayList<>(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalSchoolAddress());
                                if(SmartSchoolApp.getInstance().getSchoolInfo().getResult()!=null) {
                                    AddressBean addr=new AddressBean();
                                    addr.setAddressLine1(schoolName);
                                    addr.setGeoPoint(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getGeopoint());
                                    schoolAddresses.add(addr);
                                }

                                for (AddressBean addressBean : schoolAddresses) {
                                    if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().isEmpty()) {
                                        if (addressBean.getFullAddress().equalsIgnoreCase(endLocations.get(position))) {
                                            if (addressBean.getGeoPoint() != null && addressBean.getGeoPoint().contains(",")) {
                                                if (endLocationMarker != null)
                                                    endLocationMarker.remove();

                                                if (latlongModel != null && latlongModel.size() > 0) {
                                                    int latLongSize = 0;
                                                    for (int i = 0; i < latlongModel.size(); i++) {
                                                        MapModel listModel = latlongModel.get(i);
                                                        // End replacement works like start replacement but
                                                        // looks for the first entry flagged as end.
                                                        if (listModel.isEndLocation()) {
                                                            latLongSize = i;
                                                            Log.e("latlongModel", "latlongModel-->" +latlongModel.get(i).getStopName());
                                                            break;
                                                        }
                                                    }

                                                    MarkerOptions markerOption = new MarkerOptions();
                                                    markerOption.position(new LatLng(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim())));
                                                    markerOption.title(addressBean.getFullAddress());
                                                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                                                    endLocationMarker = mMap.addMarker(markerOption);
                                                    latlongModel.set(latLongSize, new MapModel(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim()), addressBean.getFullAddress(), addressBean.getFullAddress(), true, true, false, false, true));
                                                }
                                                centerMapOnMyLocation(new LatLng(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim())));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo() != null && SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo().size() > 0) {



                                List<AddressBean> busStands = new ArrayList<>(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getAdditionalBusStandInfo());
                                if(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo()!=null) {
                                    AddressBean addr=new AddressBean();
                                    addr.setAddressLine1(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getFullAddress());
                                    addr.setGeoPoint(SmartSchoolApp.getInstance().getSchoolInfo().getResult().getBusStandInfo().getGeoPoint());
                                    busStands.add(addr);
                                }
                                for (AddressBean addressBean : busStands) {
                                    if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().isEmpty()) {

                                        if (addressBean.getFullAddress().equalsIgnoreCase(endLocations.get(position))) {
                                            if (addressBean.getGeoPoint() != null && addressBean.getGeoPoint().contains(",")) {
                                                if (endLocationMarker != null)
                                                    endLocationMarker.remove();

                                                if (latlongModel != null && latlongModel.size() > 0) {
                                                    int latLongSize = 0;
                                                    for (int i = 0; i < latlongModel.size(); i++) {
                                                        MapModel listModel = latlongModel.get(i);
                                                        if (listModel.isEndLocation()) {
                                                            latLongSize = i;
                                                            break;
                                                        }
                                                    }

                                                    MarkerOptions markerOption = new MarkerOptions();
                                                    markerOption.position(new LatLng(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim())));
                                                    markerOption.title(addressBean.getFullAddress());
                                                    markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                                                    endLocationMarker = mMap.addMarker(markerOption);
                                                    latlongModel.set(latLongSize, new MapModel(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim()), addressBean.getFullAddress(), addressBean.getFullAddress(), true, false, true, false, true));
                                                }
                                                centerMapOnMyLocation(new LatLng(Double.parseDouble(addressBean.getGeoPoint().split(",")[0].trim()), Double.parseDouble(addressBean.getGeoPoint().split(",")[1].trim())));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    txtSecondaryEndLocation.setText(endLocations.get(position));
                    txtEndLocation.setText(endLocations.get(position));
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Called when a list row starts a drag; it hands the row to mItemTouchHelper.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Fits the camera to all stops and requests the driving path, splitting the request when there
     * are more than 23 points.
     */
    private void drawRoute() {
        // The old line is removed before a new request is made, and markerPoints is rebuilt from
        // scratch.
        if (polyline != null) {
            polyline.remove();
        }
        markerPoints.clear();

        // LatLngBounds.Builder.build needs at least one included point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (latlongModel.size() > 0)
            for (int i = 0; i < latlongModel.size(); i++) {
                LatLng stopPoint = new LatLng(latlongModel.get(i).getLat(), latlongModel.get(i).getLon());
                markerPoints.add(stopPoint);
                builder.include(stopPoint);
            }

        final LatLngBounds bounds = builder.build();
        // Once the map has loaded, a bounds diagonal under 1000 m centres at zoom 14 and anything
        // larger fits the bounds with 40 px padding; stops 600 m apart give zoom 14.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                float results[] = new float[1];

                Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude,
                        bounds.southwest.latitude, bounds.southwest.longitude, results);

                CameraUpdate cu = null;

                if (results[0] < 1000) {
                    cu = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14);//17 for very close ..14 for fit
                } else {
                    cu = CameraUpdateFactory.newLatLngBounds(bounds, 40);
                }
                if (cu != null) {
                    mMap.animateCamera(cu);
                }
            }
        });

        try {

            sec_latlongModel.clear();
            sec_markerPoints.clear();
            // Up to 23 points go in a single request; every point, ends included, is sent as a
            // waypoint.
            if (latlongModel.size() > 0 && latlongModel.size() <= 23) {
                String url = getMapsApiDirectionsUrl(latlongModel, markerPoints);
                ReadTask downloadTask = new ReadTask();
                downloadTask.execute(url);
            } else if (latlongModel.size() > 23) {

                List<MapModel> model = new ArrayList<>();
                List<LatLng> lat = new ArrayList<>();

                // With 30 points the first request carries indices 0 to 22 and the second 23 to
                // 29, followed by point 0, so the second leg ends back at the first stop.
                for (int i = 0; i < latlongModel.size(); i++) {
                    if (i < 23)
                        model.add(latlongModel.get(i));
                    else
                        sec_latlongModel.add(latlongModel.get(i));
                }
                for (int i = 0; i < markerPoints.size(); i++) {
                    if (i < 23)
                        lat.add(markerPoints.get(i));
                    else
                        sec_markerPoints.add(markerPoints.get(i));
                }
                sec_latlongModel.add(latlongModel.get(0));
                sec_markerPoints.add(markerPoints.get(0));

                String url = getMapsApiDirectionsUrl(model, lat);
                ReadTask downloadTask = new ReadTask();
                downloadTask.execute(url);

                String secondurl = getMapsApiDirectionsUrl(sec_latlongModel, sec_markerPoints);
                ReadTask downloadSecondTask = new ReadTask();
                downloadSecondTask.execute(secondurl);
            }


        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Repeats the second request when drawRoute has filled the overflow lists; they are cleared at
     * the start of every drawRoute.
     */
    public void drawSecondRoute() {
        try {
            if (sec_markerPoints.size() > 0 && sec_latlongModel.size() > 0) {
                String secondurl = getMapsApiDirectionsUrl(sec_latlongModel, sec_markerPoints);
                ReadTask downloadSecondTask = new ReadTask();
                downloadSecondTask.execute(secondurl);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Origin and destination are the first and last models; every point is then listed as a
     * waypoint followed by "|". Three points a, b, c give
     * "origin=a&destination=c&sensor=false&waypoints=a|b|c|". An empty model list throws
     * IndexOutOfBoundsException.
     */
    private String getMapsApiDirectionsUrl(List<MapModel> model, List<LatLng> markerPoints) {
        String start = "origin=" + model.get(0).getLat() + "," + model.get(0).getLon();
        String end = "destination=" + model.get(model.size() - 1).getLat() + "," + model.get(model.size() - 1).getLon();
        String waypoints = "";
        for (int i = 0; i < markerPoints.size(); i++) {
            LatLng point = markerPoints.get(i);
            if (i == 0)
                waypoints = "waypoints=";
            waypoints += point.latitude + "," + point.longitude
                    + "" + "|";
        }

        // Output format
        String output = "json";
        String parameters = start + "&" + end + "&sensor=false&" + waypoints;
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?key=YOUR_API_KEY&" + parameters;
        // the key is left out of the log
        Log.e("URL", parameters);


        return url;
    }

    /**
     * Downloads the Directions response in the background; on an error it returns an empty string,
     * which ParserTask cannot parse, so nothing is drawn.
     */
    private class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Parsing is chained from the main thread once the download completes.
                new ParserTask().execute(result);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
        }
    }

    /**
     * Turns the JSON into routes of points, each point a map with "lat" and "lng" strings, and
     * draws the path on the main thread.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                PathJSONParser parser = new PathJSONParser();
                routes = parser.parse(jObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions polyLineOptions = null;

            // traversing through routes
            if (result != null && result.size() > 0) {
                // Each pass replaces polyLineOptions, so the line drawn holds the points of the
                // last route in the result.
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<>();
                    polyLineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }

                    polyLineOptions.addAll(points);
                    polyLineOptions.width(10);
                    polyLineOptions.color(Color.parseColor("#ff00ff"));
                }
            }
            if (polyLineOptions != null) {
                // polyline holds only the most recent line, so with two requests the field refers
                // to whichever finished last.
                polyline = mMap.addPolyline(polyLineOptions);
                isPathDrawn = true;
            }
        }
    }

    //create bus route
    private void createRoute() {
        btnFinalize.setClickable(false);
        btnFinalize.setAlpha(0.5f);
        SimpleRouteBean createRoute = new SimpleRouteBean();
        createRoute.setRouteName(etRouteName.getText().toString());
        createRoute.setEndTime(txt_trip_endtime.getText().toString());
        createRoute.setStartTime(txt_trip_starttime.getText().toString());
        createRoute.setRoutePhoneNo(etRoutePhNo.getText().toString());
        createRoute.setCountryPhoneCode(countryCode.getSelectedCountryCode());
        createRoute.setRouteSMSNo(etRouteSmsNo.getText().toString());
        if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
            // The route type sent is the radio button label in upper case.
            createRoute.setRouteType(rbPickup.getText().toString().toUpperCase());
        } else {
            createRoute.setRouteType(rbDropoff.getText().toString().toUpperCase());
        }
        createRoute.setDeleted(false);
        createRoute.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        createRoute.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        createRoute.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        createRoute.setCreatedOn(Utility.getCurrentDate());

        for(MapModel m:latlongModel)
        {
            Log.e("Address",""+m.getTitle());
        }


        // Stops are sent in latlongModel order with sequence id and stop id both index + 1, so the
        // third stop gets "3" and "3"; the address line is the title and the geo point is
        // "lat,lon".
        List<BusStopBean> listStops = new ArrayList<>();
        for (int i = 0; i < latlongModel.size(); i++) {
            MapModel model = latlongModel.get(i);
            BusStopBean stop = new BusStopBean();
            AddressBean address=new AddressBean();
            address.setAddressLine1(model.getTitle());
            address.setGeoPoint(model.getLat() + "," + model.getLon());
            stop.setAddress(address);
            stop.setStopName(model.getStopName());
            stop.setSchool(model.isSchool());
            stop.setLatitude(String.valueOf(model.getLat()));
            stop.setLongitude(String.valueOf(model.getLon()));
            stop.setSequenceId(String.valueOf(i+1));
            stop.setStopId(String.valueOf(i+1));
            listStops.add(stop);
        }
        createRoute.setStops(listStops);
        for(BusStopBean stopBean:listStops)
        {
            Log.e("Stops",""+stopBean.getAddress());
        }

        Utility.showProgress(AddRouteActivity.this, getString(R.string.processing));
        createCall = SmartSchoolApp.getInstance().getApi().createRoute(createRoute);
        createCall.enqueue(new Callback<CreateRouteResponse>() {
            @Override
            public void onResponse(Call<CreateRouteResponse> call, Response<CreateRouteResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            createRouteResults = response.body().getResult();
                            // A returned route moves on to assigning the driver with its new id;
                            // without one the screen closes straight away.
                            if (createRouteResults != null) {
                                assignDriverToRoute(true);
                            } else {
                                btnFinalize.setAlpha(1.0f);
                                setBackIntent();
                            }

                        } else {
                            btnFinalize.setAlpha(1.0f);
                            btnFinalize.setClickable(true);
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btnFinalize.setAlpha(1.0f);
                        btnFinalize.setClickable(true);
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "api_create_route");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    btnFinalize.setAlpha(1.0f);
                    btnFinalize.setClickable(true);
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CreateRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    btnFinalize.setAlpha(1.0f);
                    btnFinalize.setClickable(true);
                    Utility.hideProgress();
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

//get RouteDetailsBean
    private void getRouteDetailsBean() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        assignDriverToRouteCall = SmartSchoolApp.getInstance().getApi().getRouteDetailsBean(admin.getSchoolId(), routeID, admin.getSchoolYear());
        assignDriverToRouteCall.enqueue(new Callback<AssignDrivertoRouteResponse>() {
            @Override
            public void onResponse(Call<AssignDrivertoRouteResponse> call, Response<AssignDrivertoRouteResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            routeDetailsBean = response.body().getResult();
                            assignDriverToRoute(false);
                        } else {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "assign_driver_to_route");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssignDrivertoRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddRouteActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

//assign driver to route
    private void assignDriverToRoute(boolean create) {
        AssignDriverToRouteParams driverToRoute = new AssignDriverToRouteParams();
        if (create) {
            driverToRoute.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
            driverToRoute.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
            driverToRoute.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            driverToRoute.setCreatedOn(Utility.getCurrentDate());
            if (createRouteResults != null)
                driverToRoute.setRouteId(createRouteResults.getRouteId());

        } else {
            driverToRoute = routeDetailsBean;
            if (driverToRoute == null)
                return;
            driverToRoute.setRouteId(routeIDbean.getRoute().getRouteId());
        }
        // The driver is found by comparing "First Last" with etDriver without regard to case and
        // the first match wins; with no match the driver id keeps whatever value the parameters
        // already had.
        if (allDriverResults != null && allDriverResults.size() > 0) {
            for (StaffDetailsBean beans : allDriverResults) {
                String driver = beans.getFirstName() + " " + beans.getLastName();
                if (driver.equalsIgnoreCase(etDriver.getText().toString())) {
                    driverToRoute.setDriverId(beans.getStaffId());
                    break;

                }
            }
        }

        assignDriverToRouteCall = SmartSchoolApp.getInstance().getApi().assignDriverToRoute(driverToRoute);
        assignDriverToRouteCall.enqueue(new Callback<AssignDrivertoRouteResponse>() {
            @Override
            public void onResponse(Call<AssignDrivertoRouteResponse> call, Response<AssignDrivertoRouteResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            ((RadioButton)findViewById(R.id.rb_route_details)).performClick();
                            // performClick checks the details tab, whose listener runs only when
                            // that tab was not already checked; the screen then closes with
                            // RESULT_OK.
                            btnFinalize.setClickable(true);
                            btnFinalize.setAlpha(1.0f);
                            setBackIntent();
                        } else {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "assign_driver_to_route");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssignDrivertoRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddRouteActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

//update route information
    private void updateRoute() {
        btnFinalize.setClickable(false);
        btnFinalize.setAlpha(0.5f);

        List<MapModel> latlongMap = new ArrayList<>();
        List<BusStopBean> listStops = new ArrayList<>();
        if (stopsListAdapter != null) {
            // The adapter's list is copied before addItem hands latlongModel to the adapter.
            latlongMap.addAll(stopsListAdapter.getListfromAdapter());
            stopsListAdapter.addItem(latlongModel);
        }
        // The route object inside routeIDbean is edited in place and sent as the update body.
        SimpleRouteBean updateRoute = routeIDbean.getRoute();
        try {

            updateRoute.setRouteName(etRouteName.getText().toString());
            updateRoute.setId(routeIDbean.getRoute().getId());
            updateRoute.setRouteId(routeIDbean.getRoute().getRouteId());
            updateRoute.setRoutePhoneNo(etRoutePhNo.getText().toString());
            updateRoute.setCountryPhoneCode(countryCode.getSelectedCountryCode());
            updateRoute.setRouteSMSNo(etRouteSmsNo.getText().toString());
            updateRoute.setEndTime(txt_trip_endtime.getText().toString());
            updateRoute.setStartTime(txt_trip_starttime.getText().toString());
            if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
                updateRoute.setRouteType(rbPickup.getText().toString().toUpperCase());
            } else {
                updateRoute.setRouteType(rbDropoff.getText().toString().toUpperCase());
            }

            updateRoute.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
            updateRoute.setDeleted(false);
            updateRoute.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
            updateRoute.setCreatedBy(routeIDbean.getRoute().getCreatedBy() == null ? "" : routeIDbean.getRoute().getCreatedBy());
            updateRoute.setCreatedOn(routeIDbean.getRoute().getCreatedOn() == null ? "" : routeIDbean.getRoute().getCreatedOn());
            updateRoute.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
            updateRoute.setUpdatedOn(Utility.getCurrentDate());

            // Existing ids 1, 2 and 5 give a maximum of 5, so two new stops below get 6 and 7.
            if (stopIdList != null && stopIdList.size() > 0) {
                stopIdMaxCount = Collections.max(stopIdList);
                Log.e("stopCount", "" + stopIdMaxCount);
            }


            // With optimization off the adapter's order is used, which is where drag reordering
            // shows up; with it on, latlongModel's order from btn_optimize is used.
            if (!cbEnableGoogleOptimization.isChecked() && !googleOptimizationEnabled) {
                for (int i = 0; i < latlongMap.size(); i++) {
                    MapModel model = latlongMap.get(i);
                    BusStopBean stop = new BusStopBean();
                    AddressBean addr = new AddressBean();
                    addr.setAddressLine1(model.getTitle());
                    addr.setGeoPoint(model.getLat() + "," + model.getLon());
                    stop.setAddress(addr);
                    stop.setSchool(model.isSchool());
                    stop.setLatitude(String.valueOf(model.getLat()));
                    stop.setLongitude(String.valueOf(model.getLon()));
                    stop.setStopName(model.getStopName());
                    stop.setSequenceId(String.valueOf(i + 1));
                    if (!model.isNewlyAdded()) {
                        stop.setStopId(model.getStopId());
                    } else {
                        // New stops keep counting up from the maximum; only when it is 0 does a
                        // new stop take its position number instead.
                        if (stopIdMaxCount == 0) {
                            stop.setStopId(String.valueOf(i + 1));
                        } else {
                            ++stopIdMaxCount;
                            stop.setStopId(String.valueOf(stopIdMaxCount));
                        }
                    }
                    listStops.add(stop);
                }
            } else {
                for (int i = 0; i < latlongModel.size(); i++) {
                    MapModel model = latlongModel.get(i);
                    BusStopBean stop = new BusStopBean();
                    AddressBean add=new AddressBean();
                    add.setAddressLine1(model.getTitle());
                    add.setGeoPoint(model.getLat() + "," + model.getLon());
                    stop.setAddress(add);
                    stop.setSchool(model.isSchool());
                    stop.setLatitude(String.valueOf(model.getLat()));
                    stop.setLongitude(String.valueOf(model.getLon()));
                    stop.setStopName(model.getStopName());
                    stop.setSequenceId(String.valueOf(i + 1));
                    if (!model.isNewlyAdded()) {
                        stop.setStopId(model.getStopId());
                    } else {
                        if (stopIdMaxCount == 0) {
                            stop.setStopId(String.valueOf(i + 1));
                        } else {
                            ++stopIdMaxCount;
                            stop.setStopId(String.valueOf(stopIdMaxCount));
                        }
                    }
                    listStops.add(stop);
                }
            }
            updateRoute.setStops(listStops);
            Utility.showProgress(AddRouteActivity.this, getString(R.string.processing));
        } catch (Exception e) {
            Utility.hideProgress();
            Toast.makeText(AddRouteActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            btnFinalize.setClickable(true);
            btnFinalize.setAlpha(1.0f);
            return;
        }

        updateCall = SmartSchoolApp.getInstance().getApi().updateRoute(updateRoute);
        updateCall.enqueue(new Callback<CreateRouteResponse>() {
            @Override
            public void onResponse(Call<CreateRouteResponse> call, Response<CreateRouteResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // In edit mode success goes on to fetch the assignment and reassign
                            // the driver before closing.
                            if (routeIDbean != null)
                                getRouteDetailsBean();
                            else
                                setBackIntent();
                        } else {
                            btnFinalize.setClickable(true);
                            btnFinalize.setAlpha(1.0f);
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btnFinalize.setClickable(true);
                        btnFinalize.setAlpha(1.0f);
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "api_update_route");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    btnFinalize.setClickable(true);
                    btnFinalize.setAlpha(1.0f);
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CreateRouteResponse> call, Throwable t) {
                // The button is re-enabled before the cancel check, so a call cancelled in onStop
                // also restores it.
                btnFinalize.setClickable(true);
                btnFinalize.setAlpha(1.0f);
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reached only through onRelaod; it removes the driver named in etDriver from the current
     * route and closes the screen on success.
     */
    private void unassignDriverFromRoute() {
        AssignDriverToRouteParams unassignDriverToRoute = new AssignDriverToRouteParams();
        unassignDriverToRoute.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        unassignDriverToRoute.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        if (allDriverResults != null && allDriverResults.size() > 0) {
            for (StaffDetailsBean beans : allDriverResults) {
                String driver = beans.getFirstName() + " " + beans.getLastName();
                if (driver.equalsIgnoreCase(etDriver.getText().toString())) {
                    unassignDriverToRoute.setDriverId(beans.getStaffId());
                    break;
                }
            }
        }
        unassignDriverToRoute.setRouteId(routeIDbean.getRoute().getRouteId());
        assignDriverToRouteCall = SmartSchoolApp.getInstance().getApi().removeDriverFromRoute(unassignDriverToRoute);
        assignDriverToRouteCall.enqueue(new Callback<AssignDrivertoRouteResponse>() {
            @Override
            public void onResponse(Call<AssignDrivertoRouteResponse> call, Response<AssignDrivertoRouteResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            setBackIntent();
                        } else {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "api_un_assign_driver_from_route");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssignDrivertoRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 285 with an "api" extra is handled; the extra names the call to
        // repeat.
        if (requestCode == 285 && resultCode == RESULT_OK && data != null) {
            String api = data.getStringExtra("api");
            onRelaod(api);
        }
    }

    /**
     * Maps the tag of the failed call back to the method that made it and runs it again; an
     * unknown tag leaves switchBlock at -1 and nothing runs.
     */
    private void onRelaod(String api) {

        if (api == null)
            return;
        else {
            int switchBlock = -1;
            switch (api) {
                case "api_create_route":
                    switchBlock = 0;
                    break;
                case "api_update_route":
                    switchBlock = 1;
                    break;
                case "assign_driver_to_route":
                    switchBlock = 2;
                    break;
                case "get_all_drivers":
                    switchBlock = 3;
                    break;
                case "api_un_assign_driver_from_route":
                    switchBlock = 4;
                    break;
                case "api_get_full_route_info":
                    switchBlock = 5;
                    break;


            }
            switch (switchBlock) {
                case 0:
                    createRoute();
                    break;
                case 1:
                    updateRoute();
                    break;
                case 2:
                    // The retry picks update or create from the finalize button label.
                    if (btnFinalize.getText().toString().equalsIgnoreCase(getString(R.string.update))) {
                        assignDriverToRoute(false);
                    } else {
                        assignDriverToRoute(true);
                    }
                    break;
                case 3:
                    getAllDriver();
                    break;
                case 4:
                    unassignDriverFromRoute();
                    break;
                case 5:
                    getFullRouteInfo();
                    break;

            }
        }

    }

    /**
     * RESULT_OK tells the caller the route changed; onBackPressed then closes this screen.
     */
    private void setBackIntent() {
        setResult(RESULT_OK, new Intent());
        onBackPressed();
    }

    /**
     * Cancels the five stored route and driver calls; their failure handlers skip toasts for
     * cancelled calls. The schedule and passenger calls are not among them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (createCall != null)
            createCall.cancel();
        if (updateCall != null)
            updateCall.cancel();
        if (allDriverApi != null)
            allDriverApi.cancel();
        if (fullRouteInfoApi != null)
            fullRouteInfoApi.cancel();
        if (assignDriverToRouteCall != null)
            assignDriverToRouteCall.cancel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Opens a 24-hour picker at the current time and writes "HH:mm:00" with zero padding: 9:05
     * gives "09:05:00", 14:07 gives "14:07:00" and 9:30 gives "09:30:00".
     */
    public void setTime(final TextView txt_time) {
        Calendar mcurrentTime = Calendar.getInstance();
        int currHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int currMin = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                if (selectedHour < 10 && selectedMinute < 10) {
                    txt_time.setText("0" + selectedHour + ":0" + selectedMinute + ":00");
                } else if (selectedHour >= 10 && selectedMinute >= 10) {
                    txt_time.setText(selectedHour + ":" + selectedMinute + ":00");
                } else if (selectedHour < 10) {
                    txt_time.setText("0" + selectedHour + ":" + selectedMinute + ":00");
                } else {
                    txt_time.setText(selectedHour + ":0" + selectedMinute + ":00");
                }

                // Parsing with the same pattern acts as a format check; a malformed string would
                // throw.
                DateTimeFormat.forPattern("HH:mm:ss").parseLocalTime(txt_time.getText().toString());
            }

        }, currHour, currMin, true);

        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();
    }

    /**
     * Builds a fresh adapter on each call, wiring row taps to zoomSelectedStop, name taps to
     * showStopEditAlert and delete to the passenger check; the drag helper is attached only while
     * optimization is off.
     */
    public void initStopsAdapter() {
        stopsListAdapter = new StopsListAdapter(this, new CustomAdapterClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                zoomSelectedStop(position);
            }

            @Override
            public void onTextClick(View view, int position) {
                showStopEditAlert(position);
            }

            @Override
            public void onItemDelete(View view, int position) {

                try {
                    if (latlongModel != null && latlongModel.size() > 0) {
                        // Assumes adapter positions match latlongModel indices; the stop id at
                        // that index is what the passenger check compares.
                        String stopId = latlongModel.get(position).getStopId();
                        checkHowManyStudentAssignedToThisStopAndProceed(stopId, routeID, tripType, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            }
        });
        recyclerView_stops.setLayoutManager(new GridLayoutManager(this, 1));
        ItemTouchHelper.Callback callback = new EditItemTouchHelperCallback(stopsListAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        if (latlongModel != null && latlongModel.size() > 0) {
            stopsListAdapter.addItem(latlongModel);
        }
        if (cbEnableGoogleOptimization.isChecked()) {
            mItemTouchHelper.attachToRecyclerView(null);
        } else {
            mItemTouchHelper.attachToRecyclerView(recyclerView_stops);
        }

        recyclerView_stops.setAdapter(stopsListAdapter);


    }

    /**
     * Set in Init from the loaded route's type.
     */
    private String tripType;

    /**
     * Fetches the route's passengers and counts whether any uses this stop, then lets
     * proceedStopDeletion decide. Each passenger's pickup stop id is used when present, otherwise
     * the drop-off stop id, and the first match sets the count to 1 and ends the loop.
     */
    private void checkHowManyStudentAssignedToThisStopAndProceed(String stopId, String routeId, String tripType, int position) {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        // Reset before the call so a stale count cannot leak into this check.
        numberOfStudentsAssigned = 0;
        SmartSchoolApp.getInstance().getApi().getPassangers(admin.getSchoolId(),
                admin.getSchoolYear(), routeId).enqueue((new Callback<GetStudentsByRouteResponse>() {
            @Override

            public void onResponse(Call<GetStudentsByRouteResponse> call, Response<GetStudentsByRouteResponse> response) {

                try {

                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            passengersResult = response.body().getResult();
                            // a passenger whose stop id matches means the stop is in use
                            if (passengersResult != null) {

                                List<StudentAcademicBean> cloneList = new ArrayList<>(passengersResult);
                                String passangerStopId = "";
                                numberOfStudentsAssigned = 0;

                                for (StudentAcademicBean bean : cloneList) {
                                    if (bean.getPickupDetails() != null && bean.getPickupDetails().getStopId() != null) {
                                        passangerStopId = bean.getPickupDetails().getStopId();
                                    } else if (bean.getDropoffDetails() != null && bean.getDropoffDetails().getStopId() != null) {
                                        passangerStopId = bean.getDropoffDetails().getStopId();
                                    }

                                    if (stopId.equals(passangerStopId)) {
                                        numberOfStudentsAssigned += 1;
                                        Toast.makeText(getApplicationContext(), "There are few students assigned to this stop", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "No students assigned to this stop", Toast.LENGTH_SHORT).show();
                                numberOfStudentsAssigned = 0; // no students
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No students assigned to this stop...", Toast.LENGTH_SHORT).show();
                            numberOfStudentsAssigned = 0; // no students
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Error in getting reponse..", Toast.LENGTH_SHORT).show();
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "pending_students_list");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        numberOfStudentsAssigned = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Exception in getting reponse..", Toast.LENGTH_SHORT).show();
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    numberOfStudentsAssigned = -1;
                }
                // Runs after every onResponse branch; a failed call sets -1 in onFailure and shows
                // no dialog because this is only called from onResponse.
                proceedStopDeletion(position);
            }

            @Override
            public void onFailure(Call<GetStudentsByRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(getApplicationContext(), "Failure in getting reponse..", Toast.LENGTH_SHORT).show();
                    numberOfStudentsAssigned = -1;
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Above zero shows a dialog that refuses deletion, zero asks Yes or No and deletes on Yes, and
     * -1 shows nothing.
     */
    void proceedStopDeletion(int position) {
        if (numberOfStudentsAssigned > 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.delete_stop));
            alertDialogBuilder.setMessage(getString(R.string.delete_stop_can_not_delete));
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else if (numberOfStudentsAssigned == 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.delete_stop));
            alertDialogBuilder.setMessage(getString(R.string.delete_stop_sure));
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {


                    removeMarkerFromList(position);
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * Renames a stop of an existing route; the current name comes from routeIDbean's stops at the
     * same position, so it needs edit mode.
     */
    public void showStopEditAlert(final int position) {

        if (routeIDbean.getRoute().getStops() != null) {

            String s = routeIDbean.getRoute().getStops().get(position).getStopName();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_stop_name, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.add_stop_name);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setCancelable(false);

            final EditText etStopName = (EditText) dialogView.findViewById(R.id.et_stop_name);
            etStopName.setText(s);
            // As in getStopNameDialog, the real handler is set in onShow so an empty name keeps
            // the dialog open.
            alertDialogBuilder.setPositiveButton(R.string.submit, null);

            alertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            });


            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (etStopName.getText().toString().isEmpty()) {
                                etStopName.setError(getString(R.string.field_required));
                            } else {
                                updateStop(position, etStopName.getText().toString().trim());
                                showLocationCard(false);
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Proceed sets the flag and clicks btn_optimize, which moves the destination to the end and
     * redraws; Cancel clears the flag and leaves the checkbox as it is. Closing the dialog any
     * other way leaves the flag unchanged.
     */
    private void enableGoogleOptimizationAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Caution:");
        alertDialog.setMessage("If you want to enable google optimization routes please proceed...");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                googleOptimizationEnabled = true;
                btnOptimize.performClick();
                dialog.cancel();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                googleOptimizationEnabled = false;
                dialog.cancel();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Sends the whole stop list with one stop renamed; the local model is renamed only after the
     * server accepts. Unlike updateRoute it builds a fresh route bean and sets neither the school
     * year nor the audit fields.
     */
    public void updateStop(final int position, String stopName) {
        SimpleRouteBean updateRoute = new SimpleRouteBean();
        updateRoute.setRouteName(etRouteName.getText().toString());
        updateRoute.setRoutePhoneNo(etRoutePhNo.getText().toString());
        updateRoute.setCountryPhoneCode(countryCode.getSelectedCountryCode());
        updateRoute.setRouteSMSNo(etRouteSmsNo.getText().toString());
        updateRoute.setId(routeIDbean.getRoute().getId());
        updateRoute.setRouteId(routeIDbean.getRoute().getRouteId());
        updateRoute.setEndTime(txt_trip_endtime.getText().toString());
        updateRoute.setStartTime(txt_trip_starttime.getText().toString());
        if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
            updateRoute.setRouteType(rbPickup.getText().toString().toUpperCase());
        } else {
            updateRoute.setRouteType(rbDropoff.getText().toString().toUpperCase());
        }
        updateRoute.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());

        if (stopIdList != null && stopIdList.size() > 0) {
            stopIdMaxCount = Collections.max(stopIdList);
            Log.e("stopCount", "" + stopIdMaxCount);
        }

        List<BusStopBean> listStops = new ArrayList<>();
        for (int i = 0; i < latlongModel.size(); i++) {
            MapModel model = latlongModel.get(i);
            BusStopBean stop = new BusStopBean();
            AddressBean address=new AddressBean();
            address.setAddressLine1(model.getTitle());
            address.setGeoPoint(model.getLat() + "," + model.getLon());
            stop.setAddress(address);
            stop.setSchool(model.isSchool());
            stop.setLatitude(String.valueOf(model.getLat()));
            stop.setLongitude(String.valueOf(model.getLon()));
            // Every stop whose id equals the chosen stop's id takes the new name; sequence and
            // stop ids are sent unchanged.
            if (model.getStopId().equalsIgnoreCase(String.valueOf(latlongModel.get(position).getStopId()))) {
                stop.setStopName(stopName);
            } else {
                stop.setStopName(model.getStopName());
            }
            stop.setSequenceId(model.getSequenceId());
            stop.setStopId(model.getStopId());

            listStops.add(stop);
        }
        updateRoute.setStops(listStops);

        Utility.showProgress(AddRouteActivity.this, getString(R.string.processing));

        updateCall = SmartSchoolApp.getInstance().getApi().updateRoute(updateRoute);
        updateCall.enqueue(new Callback<CreateRouteResponse>() {
            @Override
            public void onResponse(Call<CreateRouteResponse> call, Response<CreateRouteResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (routeIDbean != null) {
                                latlongModel.get(position).setStopName(stopName);
                                stopsListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "api_update_route");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CreateRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Finds the latlongModel entry whose coordinates equal the selected server stop's strings,
     * shows an info window and zooms to 18 with a highlight circle.
     */
    public void zoomSelectedStop(int position) {
        LatLng latLng = null;
        for (int i = 0; i < latlongModel.size(); i++) {
            MapModel listModel = latlongModel.get(i);
            // Compares strings, not numbers: "43.65" matches String.valueOf(43.65), but "43.650"
            // from the server would not.
            if (routeIDbean.getRoute().getStops().get(position).getLatitude().equalsIgnoreCase(String.valueOf(listModel.getLat())) && routeIDbean.getRoute().getStops().get(position).getLongitude().equalsIgnoreCase(String.valueOf(listModel.getLon()))) {
                Marker remove = null;
                if (markerHashMap != null)
                    remove = markerHashMap.get(listModel.getTitle());
                // Prefers the intermediate marker when its latitude matches, then the start
                // marker, and falls back to the end marker.
                if (remove != null && String.valueOf(remove.getPosition().latitude).equalsIgnoreCase(routeIDbean.getRoute().getStops().get(position).getLatitude())) {
                    remove.showInfoWindow();
                } else if (startLocationMarker != null && String.valueOf(startLocationMarker.getPosition().latitude).equalsIgnoreCase(routeIDbean.getRoute().getStops().get(position).getLatitude())) {
                    startLocationMarker.showInfoWindow();
                } else if (endLocationMarker != null) {
                    endLocationMarker.showInfoWindow();
                }

                latLng = new LatLng(latlongModel.get(i).getLat(), latlongModel.get(i).getLon());
                break;
            }
        }
        if (mMap != null && latLng != null) {
            mMap.resetMinMaxZoomPreference();
            // The previous highlight is removed so only one circle shows at a time.
            if (mapCircle != null)
                mapCircle.remove();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 18f);
            drawCircle(latLng);
            mMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * Draws a 20 m highlight around the selected stop and stores it in mapCircle for the next
     * zoomSelectedStop to remove.
     */
    private void drawCircle(LatLng Collectionpoint) {
        CircleOptions circleOptions = new CircleOptions();
        // Specifying the center of the circle
        circleOptions.center(Collectionpoint);
        // Radius of the circle
        circleOptions.radius(20);
        // Border color of the circle
        circleOptions.strokeColor(Color.DKGRAY);
        // Fill color of the circle
        circleOptions.fillColor(0X30ff0000);
        // Border width of the circle
        circleOptions.strokeWidth(1);
        // Adding the circle to the GoogleMap
        mapCircle = mMap.addCircle(circleOptions);
    }

    /**
     * Deletes one stop of an existing route: removes its marker and latlongModel entry, drops it
     * from routeIDbean, sends the remaining stops, and updates the list and map.
     */
    private void removeMarkerFromList(int position) {
        if (routeIDbean.getRoute() != null && routeIDbean.getRoute().getStops() != null) {
            for (int i = 0; i < latlongModel.size(); i++) {
                Marker remove;
                MapModel listModel = latlongModel.get(i);
                if (routeIDbean.getRoute().getStops().get(position).getLatitude().equalsIgnoreCase(String.valueOf(listModel.getLat())) && routeIDbean.getRoute().getStops().get(position).getLongitude().equalsIgnoreCase(String.valueOf(listModel.getLon()))) {
                    remove = null;
                    if (markerHashMap != null)
                        remove = markerHashMap.get(listModel.getTitle());
                    if (remove != null && String.valueOf(remove.getPosition().latitude).equalsIgnoreCase(routeIDbean.getRoute().getStops().get(position).getLatitude())) {
                        remove.remove();
                        Toast.makeText(this, "marker Removed", Toast.LENGTH_SHORT).show();
                        // Marker titles in edit mode are "stopId-title", which removePlaceFromList
                        // matches to drop the entry.
                        removePlaceFromList(remove.getTitle());

                    } else if (startLocationMarker != null && String.valueOf(startLocationMarker.getPosition().latitude).equalsIgnoreCase(routeIDbean.getRoute().getStops().get(position).getLatitude())) {
                        startLocationMarker.remove();
                        removePlaceFromList(startLocationMarker.getTitle());
                        Toast.makeText(this, "startLocationMarker Removed", Toast.LENGTH_SHORT).show();
                    } else if (endLocationMarker != null) {
                        endLocationMarker.remove();
                        removePlaceFromList(endLocationMarker.getTitle());
                        Toast.makeText(this, "endLocationMarker Removed", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }

            // The server copy of the stops is shortened too, so positions in routeIDbean keep
            // matching the adapter.
            routeIDbean.getRoute().getStops().remove(position);

            if (stopIdList != null && stopIdList.size() > 0) {
                stopIdMaxCount = Collections.max(stopIdList);
                Log.e("stopCount", "" + stopIdMaxCount);
            }
            List<BusStopBean> listStops = new ArrayList<>();
            for (int i = 0; i < latlongModel.size(); i++) {
                MapModel model = latlongModel.get(i);
                BusStopBean stop = new BusStopBean();
                AddressBean address=new AddressBean();
                address.setAddressLine1(model.getTitle());
                address.setGeoPoint(model.getLat() + "," + model.getLon());
                stop.setAddress(address);
                stop.setSchool(model.isSchool());
                stop.setLatitude(String.valueOf(model.getLat()));
                stop.setLongitude(String.valueOf(model.getLon()));
                stop.setStopName(model.getStopName());
                // Sequence ids are renumbered 1, 2, 3 after the removal while stop ids are kept,
                // so stops 1, 2, 3 minus the second become sequence 1 and 2 with ids 1 and 3.
                stop.setSequenceId(String.valueOf(i + 1));
                stop.setStopId(model.getStopId());
                listStops.add(stop);

            }
            removeStop(routeIDbean, listStops);
            stopsListAdapter.removeStop(position);
            stopsListAdapter.notifyItemRemoved(position);
            // clearMap empties latlongModel, so the check below passes false; the map is rebuilt
            // when removeStop succeeds and reopens the details tab.
            clearMap();
            if (latlongModel!=null&&latlongModel.size()>0)
                enableOptimizeBtn(true);
            else
                enableOptimizeBtn(false);

        }
    }

    /**
     * Updates the route in place with the form fields and the reduced stop list; on success it
     * clicks the details tab, and the progress dialog is hidden on every response branch.
     */
    private void removeStop(FullRouteBean routeIDbean, List<BusStopBean> listStops) {
        Utility.showProgress(AddRouteActivity.this, getString(R.string.processing));
        SimpleRouteBean updateRoute = routeIDbean.getRoute();
        updateRoute.setRouteName(etRouteName.getText().toString());
        updateRoute.setRouteId(routeIDbean.getRoute().getRouteId());
        updateRoute.setRoutePhoneNo(etRoutePhNo.getText().toString());
        updateRoute.setCountryPhoneCode(countryCode.getSelectedCountryCode());

        updateRoute.setRouteSMSNo(etRouteSmsNo.getText().toString());
        updateRoute.setEndTime(txt_trip_endtime.getText().toString());
        updateRoute.setStartTime(txt_trip_starttime.getText().toString());
        if (sgRouteType.getCheckedRadioButtonId() == R.id.rb_pickup) {
            updateRoute.setRouteType(rbPickup.getText().toString().toUpperCase());
        } else {
            updateRoute.setRouteType(rbDropoff.getText().toString().toUpperCase());
        }

        updateRoute.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        updateRoute.setDeleted(false);
        updateRoute.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        updateRoute.setCreatedBy(routeIDbean.getRoute().getCreatedBy() == null ? "" : routeIDbean.getRoute().getCreatedBy());
        updateRoute.setCreatedOn(routeIDbean.getRoute().getCreatedOn() == null ? "" : routeIDbean.getRoute().getCreatedOn());
        updateRoute.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        updateRoute.setUpdatedOn(Utility.getCurrentDate());

        updateRoute.setStops(listStops);

        updateCall = SmartSchoolApp.getInstance().getApi().updateRoute(updateRoute);
        updateCall.enqueue(new Callback<CreateRouteResponse>() {
            @Override
            public void onResponse(Call<CreateRouteResponse> call, Response<CreateRouteResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            RadioButton rb = (RadioButton) findViewById(R.id.rb_route_details);
                            rb.performClick();
                            Utility.hideProgress();
                        } else {
                            Toast.makeText(AddRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Utility.hideProgress();
                        }
                    } else {
                        APIError error = APIError.parseError(response, AddRouteActivity.this, "api_update_route");
                        Toast.makeText(AddRouteActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CreateRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void enableOptimizeBtn(boolean enable) {
    }

    /**
     * One inflated view is reused for every marker; returning null from getInfoWindow keeps the
     * default frame and fills it from getInfoContents.
     */
    class RouteInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final View infoWindow;

        RouteInfoWindowAdapter() {
            infoWindow = getLayoutInflater().inflate(R.layout.raw_route_info_window, null);

        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(final Marker marker) {

            TextView label = ((TextView) infoWindow.findViewById(R.id.txt_address));
            label.setText(marker.getTitle());

            TextView remove_location = ((TextView) infoWindow.findViewById(R.id.txt_remove_location));
            // Map info windows are drawn as images, so the remove label reacts only through
            // mapWrapperLayout, which is told below which marker and view are showing; a confirmed
            // tap removes the marker but not its latlongModel entry.
            infoButtonListener = new OnInfoWindowElemTouchListener(remove_location,
                    getResources().getDrawable(R.drawable.button_back),
                    getResources().getDrawable(R.drawable.button_back)) {
                @Override
                protected void onClickConfirmed(View v, Marker marker) {
                    Toast.makeText(AddRouteActivity.this, marker.getTitle() + "'s button clicked!", Toast.LENGTH_SHORT).show();
                    marker.remove();
                }
            };


            infoButtonListener.setMarker(marker);
            remove_location.setOnTouchListener(infoButtonListener);
            mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
            return infoWindow;
        }

    }
}
