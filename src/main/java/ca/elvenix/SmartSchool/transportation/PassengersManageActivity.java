/*
 * Shows a student's or staff member's bus assignment for one trip, lets the user choose a route
 * and stop, maps the route and sends assign or unassign requests. onCreate starts the map and the
 * all-routes request, and Init fills the passenger card from the Intent. When routes arrive,
 * populateRouteDetails resolves the shown route into intentBean and the stop menu, initRoute turns
 * the stops into latlongModel and fetches passengers, and drawRoute adds markers, then starts
 * ReadTask and ParserTask for a directions line. The text views double as shared state: requests
 * and the routes callback read route and stop ids back from them.
 */
package ca.elvenix.SmartSchool.transportation;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Utilities.map.HttpConnection;
import ca.elvenix.SmartSchool.Utilities.map.PathJSONParser;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.AssignPassangerParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentsByRouteResponse;
import ca.elvenix.SmartSchool.server.MapModel;
import ca.elvenix.SmartSchool.server.routemodels.BusStopBean;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;
import ca.elvenix.SmartSchool.server.routemodels.SimpleRouteBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.transportation.adapter.StaffInfoIntentModel;
import ca.elvenix.SmartSchool.transportation.adapter.StundentInfoIntentModel;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the map callback in onCreate, so mMap stays null until onMapReady runs; setData
 * skips drawing while it is null.
 */
public class PassengersManageActivity extends AppCompatActivity implements OnMapReadyCallback {


    /**
     * Views bound by ButterKnife in onCreate; they stay null until ButterKnife.bind has run.
     */
    @BindView(R.id.toolbar_trans)
    Toolbar toolbar;

    @BindView(R.id.txt_route_name_details_trans)
    TextView txt_route_name_details_trans;

    @BindView(R.id.txt_routeID_trans)
    TextView txt_routeID_trans;

    @BindView(R.id.txt_stopname_trans)
    TextView txt_stopname_trans;

    @BindView(R.id.txt_stopId_trans)
    TextView txt_stopId_trans;

    @BindView(R.id.linear_stopId_assign)
    RelativeLayout linear_stopId_assign;

    @BindView(R.id.linear_route_assign)
    RelativeLayout linear_route_assign;

    @BindView(R.id.txt_stop_sequence_trans)
    TextView txt_stop_sequence_trans;

    @BindView(R.id.txt_stop_lang_trans)
    TextView txt_stop_lang_trans;

    @BindView(R.id.txt_route_name_assign)
    TextView txt_route_name_assign;


    @BindView(R.id.txt_stopId_assign)
    TextView txt_stopId_assign;


    @BindView(R.id.txt_student_id_trans)
    TextView txt_student_id_trans;

    @BindView(R.id.txt_staff_id_trans)
    TextView txt_staff_id_trans;


    @BindView(R.id.txt_student_name_trans)
    TextView txt_student_name_trans;


    @BindView(R.id.txt_staff_name_trans)
    TextView txt_staff_name_trans;


    @BindView(R.id.txt_user_type_trans)
    TextView txt_user_type_trans;

    @BindView(R.id.txt_grade_trans)
    TextView txt_grade_trans;


    @BindView(R.id.iv_student_image_trans)
    CircularImageView iv_student_image_trans;

    @BindView(R.id.iv_staff_image_trans)
    CircularImageView iv_staff_image_trans;


    @BindView(R.id.txt_geopoint)
    TextView txt_geopoint;

    @BindView(R.id.txt_staff_geopoint)
    TextView txt_staff_geopoint;


    @BindView(R.id.txt__staff_pickup_point)
    TextView txt__staff_pickup_point;


    @BindView(R.id.txt_pickup_point)
    TextView txt_pickpoint;


    @BindView(R.id.cv_student_info)
    CardView cv_student_info;


    @BindView(R.id.cv_staff_info)
    CardView cv_staff_info;

    /**
     * Keys passed as the which argument of show_drop_down_to_select_option to choose between the
     * route menu and the stop menu.
     */
    final String route = "route";
    final String stopid = "stopid";
    private SupportMapFragment mapFragment;
    /**
     * Map points for the current route's stops, in the order the server listed them. initRoute
     * only appends and only clearMap empties it, so a new route choice must clear it first or old
     * stops stay in the markers and the directions request.
     */
    ArrayList<MapModel> latlongModel = new ArrayList<>();
    /**
     * Positions of the markers drawn by drawRoute, later used as the waypoint list of the
     * directions URL; emptied together with latlongModel in clearMap.
     */
    ArrayList<LatLng> markerPoints = new ArrayList<>();
    private GoogleMap mMap;
    /**
     * Set to the same GoogleMap instance as mMap in onMapReady.
     */
    private GoogleMap stopMap;
    private SupportMapFragment mapPreviewFrag;
    /**
     * Options of every stop circle drawn, kept so the map tap listener can measure a tap's
     * distance to each stop centre.
     */
    List<CircleOptions> circles = new ArrayList<>();
    private Call<GetAllCompleteRoutesResponse> appApi;

    private Call<GetStudentsByRouteResponse> pendingStudentsApi;
    private List<StudentAcademicBean> passengerResults;

    /**
     * Shared by assign and unassign; each request replaces it with a new call.
     */
    private Call<CommonResponse> assignCall;
    private LinearLayout assignPassengerLayout;
    private StundentInfoIntentModel model;
    private StaffInfoIntentModel staff_model;


    AssignPassangerParams.PassengerListBean passengerBean;
    /**
     * Body of the assign endpoint, holding one passenger; rebuilt before each request and emptied
     * by clearList after some responses.
     */
    List<AssignPassangerParams.PassengerListBean> passangerList = new ArrayList<>();


    /**
     * All routes for the school and year, sorted by numeric route id. It stays null until the
     * routes response arrives, and both menus check that it holds at least one route before
     * opening.
     */
    private List<FullRouteBean> results;
    /**
     * The chosen route, rebuilt by populateRouteDetails from the matching entry of results;
     * setStopData looks stops up in it.
     */
    private FullRouteBean intentBean;
    private ListPopupWindow listPopupWindow;
    /**
     * routesList holds route names for the current trip type; stopIDList holds id-name labels of
     * the chosen route's stops in sequence order.
     */
    private List<String> routesList = new ArrayList<>();
    private List<String> stopIDList = new ArrayList<>();

    /**
     * Id of the chosen route, copied from the route id text view; it is the route filter of the
     * passengers request.
     */
    private String routeId;
    /**
     * Trip type from the intent model; it filters the route menu by route type and selects the
     * first and last marker icons.
     */
    private String tripType;

    /**
     * Values of the stop last matched in setStopData. They persist between calls, so a stop id
     * with no match shows the previous stop's name, sequence and coordinates.
     */
    private String stopIDfromList, stopLatlngfromList, stopNamefromList, stopSequencefromList;
    /**
     * Init treats any value other than student as staff, while onViewClicked acts only on student
     * or STAFF, ignoring case in both.
     */
    private String roletype="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raw_transportation_assign_passengers);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_trans);

        // The map loads asynchronously; onMapReady assigns mMap later, and drawing depends on that
        // having happened first.
        mapFragment.getMapAsync(this);
        assignPassengerLayout = findViewById(R.id.assign_passenger_ll);
        // Binds the views and the @OnClick handler; setHeaderInfo and Init use bound views, so
        // both must run after this call.
        ButterKnife.bind(this);
        setHeaderInfo();
        // The request starts before Init, but its callback runs on the main thread after onCreate
        // returns, so Init has already set tripType and the route text views the callback reads.
        getAllRoutes();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // With a logged-in admin the title is the school name and school year joined by a space;
        // without one it falls back to the app name.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // Html.fromHtml with the small tag renders the subtitle in a reduced size.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_tranporation_info) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow reuses the back handling, which leaves the screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * Reads the role and passenger model from the launching Intent and fills either the student or
     * the staff card. The trip type selects the pickup or dropoff route name, route id and stop
     * id; a non-empty route name there means the passenger already has a route, which locks the
     * route selector. Any exception, such as a missing type extra, is caught and only printed,
     * leaving the card partly filled.
     */
    public void Init() {
        model = new StundentInfoIntentModel();
        staff_model = new StaffInfoIntentModel();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                roletype = intent.getStringExtra("type");
                boolean hideAssignBtn = false;

                if (roletype.equalsIgnoreCase("student")) {
                    cv_student_info.setVisibility(View.VISIBLE);
                    cv_staff_info.setVisibility(View.GONE);
                    // Replaces the empty model created above with the one carried in the model
                    // extra.
                    model = ((StundentInfoIntentModel) intent.getSerializableExtra("model"));
                    tripType = model.getTripType();

                    // Picture paths are appended to AppApi.BASE_URL and loaded by Glide; an empty
                    // path loads nothing and leaves the view's default image.
                    if (!model.getStudentProfilepic().isEmpty()) {
                        Glide.with(this).load(AppApi.BASE_URL + model.getStudentProfilepic())
                                .into(iv_student_image_trans);
                    }

                    txt_student_id_trans.setText(model.getStudentID());
                    txt_grade_trans.setText(model.getStudentGrade() + " " + model.getStundetnClass());
                    txt_student_name_trans.setText(model.getStudentName());
                    txt_geopoint.setText(model.getGeopoint());
                    txt_pickpoint.setText(model.getPickPoint());
                    //TRIP TYPE Pick up
                    if (tripType.equals("PICKUP")) {
                        // Reached only when tripType equals PICKUP exactly, case included; any
                        // other value, such as pickup in lowercase, takes the dropoff fields
                        // below.
                        txt_route_name_details_trans.setText(model.getPickupRouteName());
                        txt_routeID_trans.setText(model.getPickupRouteId());
                        txt_stopId_trans.setText(model.getPickupStopId());
                        // An empty pickup route name means no route yet; any other name marks the
                        // passenger as already assigned.
                        if (!model.getPickupRouteName().equalsIgnoreCase("")) {
                            hideAssignBtn = true;
                        }
                    }
                    //TRIP TYPE Dropoff
                    else {
                        txt_route_name_details_trans.setText(model.getDropoffRouteName());
                        txt_routeID_trans.setText(model.getDropoffRouteId());
                        txt_stopId_trans.setText(model.getDropoffStopId());
                        if (!model.getDropoffRouteName().equalsIgnoreCase("")) {
                            hideAssignBtn = true;
                        }
                    }
                }
                else {
                    cv_student_info.setVisibility(View.GONE);
                    cv_staff_info.setVisibility(View.VISIBLE);
                    // The staff card reads the staff_model extra instead of model.
                    staff_model = ((StaffInfoIntentModel) intent.getSerializableExtra("staff_model"));
                    tripType = staff_model.getTripType();

                    if (!staff_model.getStaffProfilepic().isEmpty()) {
                        Glide.with(this).load(AppApi.BASE_URL + staff_model.getStaffProfilepic())
                                .into(iv_staff_image_trans);
                    }


                    txt_staff_id_trans.setText(staff_model.getStaffID());
                    txt_staff_name_trans.setText(staff_model.getStafftName());
                    txt_user_type_trans.setText(staff_model.getStaffUserType());
                    txt_staff_geopoint.setText(staff_model.getGeopoint());
                    txt__staff_pickup_point.setText(staff_model.getPickPoint());

                    //TRIP TYPE Pick up.
                    if (tripType.equals("PICKUP")) {
                        txt_route_name_details_trans.setText(staff_model.getPickupRouteName());
                        txt_routeID_trans.setText(staff_model.getPickupRouteId());
                        txt_stopId_trans.setText(staff_model.getPickupStopId());
                        if (!staff_model.getPickupRouteName().equalsIgnoreCase("")) {
                            hideAssignBtn = true;
                        }
                    }

                    //TRIP TYPE Dropoff.
                    else {
                        txt_route_name_details_trans.setText(staff_model.getDropoffRouteName());
                        txt_routeID_trans.setText(staff_model.getDropoffRouteId());
                        txt_stopId_trans.setText(staff_model.getDropoffStopId());
                        if (!staff_model.getDropoffRouteName().equalsIgnoreCase("")) {
                            hideAssignBtn = true;
                        }
                    }
                }

                // Stop name, coordinates and sequence start blank; setStopData fills them once the
                // routes arrive and the stop id is found.
                txt_stopname_trans.setText("");
                txt_stop_lang_trans.setText("");
                txt_stop_sequence_trans.setText("");

                // For an assigned passenger the route selector is dimmed to half opacity and
                // marked unclickable, and touching it shows a Snackbar whose action opens the
                // unassign confirmation.
                if (hideAssignBtn) {
                    linear_route_assign.setClickable(false);
                    linear_route_assign.setAlpha(0.5f);
                    linear_route_assign.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            try {
                                Snackbar SnackbarObj = Snackbar.make(assignPassengerLayout, "Please unassign passenger to change route", Snackbar.LENGTH_LONG);
                                SnackbarObj.setActionTextColor(ContextCompat.getColor(PassengersManageActivity.this, R.color.dark_orange));
                                SnackbarObj.setAction(getString(R.string.unassign_passanger), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        unassingPassengerDialog();
                                    }
                                });
                                SnackbarObj.show();

                            } catch (Exception e) {
                                Toast.makeText(PassengersManageActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            // Returning false leaves the touch event unconsumed, so the view's own
                            // touch handling still runs.
                            return false;
                        }
                    });

                    // populateRouteDetails needs results; while it is still null here the
                    // exception is caught inside that method, and getAllRoutes repeats the lookup
                    // from the shown route name when its response arrives.
                    txt_route_name_assign.setText(txt_route_name_details_trans.getText().toString());
                    populateRouteDetails(txt_route_name_details_trans.getText().toString());

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the three ButterKnife-bound clicks: the two selectors open their menus, and the card
     * sends the currently shown route and stop to the assign endpoint.
     */
    @OnClick({R.id.linear_route_assign, R.id.linear_stopId_assign, R.id.cardv_unassign_passenger_trans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_route_assign:
                show_drop_down_to_select_option(linear_route_assign, route);
                break;


            case R.id.linear_stopId_assign:
                show_drop_down_to_select_option(linear_stopId_assign, stopid);
                break;

            // The request body is built from what the text views show now, so the route and stop
            // picked in the menus are what gets sent.
            case R.id.cardv_unassign_passenger_trans:
                    if (roletype.equalsIgnoreCase("student")) {
                        passengerBean = new AssignPassangerParams.PassengerListBean();

                        // The profile type goes out uppercase, STUDENT.
                        passengerBean.setPassengerProfileType("student".toUpperCase());
                        passengerBean.setPassengerId(model.getStudentID());
                        passengerBean.setRouteId(txt_routeID_trans.getText().toString());
                        passengerBean.setRouteName(txt_route_name_details_trans.getText().toString());
                        passengerBean.setRouteType(model.getTripType());
                        passengerBean.setStopId(txt_stopId_trans.getText().toString());
                        passengerBean.setStopName(txt_stopname_trans.getText().toString());
                        passengerBean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                        passengerBean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

                        // Route id and route name must both be non-empty; either empty shows the
                        // same please_select_route toast and sends nothing. An empty stop id is
                        // allowed and sent as an empty string.
                        if (txt_routeID_trans.getText().toString().isEmpty()) {
                            Toast.makeText(this, getString(R.string.please_select_route), Toast.LENGTH_SHORT).show();
                        } else if (txt_route_name_details_trans.getText().toString().isEmpty()) {
                            Toast.makeText(this, getString(R.string.please_select_route), Toast.LENGTH_SHORT).show();
                        } else {
                            if (txt_stopId_trans.getText().toString().isEmpty()) {
                                passengerBean.setStopId("");
                            }
                            assignPassenger(passengerBean);
                        }
                    } else if (roletype.equalsIgnoreCase("STAFF")) {
                        passengerBean = new AssignPassangerParams.PassengerListBean();

                        passengerBean.setPassengerProfileType("STAFF".toUpperCase());
                        passengerBean.setPassengerId(staff_model.getStaffID());
                        passengerBean.setRouteId(txt_routeID_trans.getText().toString());
                        passengerBean.setRouteName(txt_route_name_details_trans.getText().toString());
                        passengerBean.setRouteType(staff_model.getTripType());
                        passengerBean.setStopId(txt_stopId_trans.getText().toString());
                        passengerBean.setStopName(txt_stopname_trans.getText().toString());
                        passengerBean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                        passengerBean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

                        if (txt_routeID_trans.getText().toString().isEmpty()) {
                            Toast.makeText(this, getString(R.string.please_select_route), Toast.LENGTH_SHORT).show();
                        } else if (txt_route_name_details_trans.getText().toString().isEmpty()) {
                            Toast.makeText(this, getString(R.string.please_select_route), Toast.LENGTH_SHORT).show();
                        } else {
                            if (txt_stopId_trans.getText().toString().isEmpty()) {
                                passengerBean.setStopId("");
                            }
                            assignPassenger(passengerBean);
                        }
                    }


                break;
        }

    }


    /**
     * Fetches every complete route for the admin's school and year and, on success, rebuilds the
     * route menu, the chosen route and the chosen stop from what the text views show. Without an
     * admin credential it returns before any progress is shown.
     */
    private void getAllRoutes() {
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null)
            return;
        Utility.pd = null;
        Utility.showProgress(this, "Processing...");
        appApi = SmartSchoolApp.getInstance().getApi().getAllRoutes(credentialBean.getSchoolId(),
                credentialBean.getSchoolYear());
        appApi.enqueue(new Callback<GetAllCompleteRoutesResponse>() {
            @Override
            public void onResponse(Call<GetAllCompleteRoutesResponse> call, Response<GetAllCompleteRoutesResponse> response) {

                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            results = response.body().getResult();
                            // Orders routes by id parsed as an integer, so 2 comes before 10; a
                            // non-numeric id throws NumberFormatException, which the catch below
                            // turns into hidden progress and no menus.
                            Collections.sort(results, new Comparator<FullRouteBean>() {
                                public int compare(final FullRouteBean object1, final FullRouteBean object2) {
                                    return Integer.valueOf(object1.getRoute().getRouteId()).compareTo(Integer.valueOf(object2.getRoute().getRouteId()));
                                }
                            });
                            if (results != null && results.size() > 0) {
                                // Order matters: the route menu is built first, then
                                // populateRouteDetails resolves intentBean and routeId from the
                                // shown route name, and only then can setStopData find the shown
                                // stop id inside intentBean.
                                filterbyType(tripType);
                                populateRouteDetails(txt_route_name_details_trans.getText().toString());
                                routeId = txt_routeID_trans.getText().toString(); // selected route id.
                                setStopData(txt_stopId_trans.getText().toString()); // selected stop id.
                            }
                        } else {
                            // A false status leaves results null, so both menus answer with the
                            // no_data toast.
                            results = null;
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, PassengersManageActivity.this, "api_get_all_routes");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Utility.hideProgress();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetAllCompleteRoutesResponse> call, Throwable t) {
                // A cancelled call shows no toast and leaves progress as it was.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(PassengersManageActivity.this, getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Rebuilds routesList in place with the names of routes whose type matches the argument
     * ignoring case, so PICKUP keeps a route of type pickup. Entries with a null route or null
     * name are skipped, and the returned list is the routesList field itself.
     */
    public List<String> filterbyType(String string) {
        routesList.clear();
        List<FullRouteBean> resultswithFilter = new ArrayList<>(results);
        if (resultswithFilter != null && resultswithFilter.size() > 0)
            for (int i = 0; i < resultswithFilter.size(); i++) {
                FullRouteBean fullRouteBean = resultswithFilter.get(i);
                if (fullRouteBean != null && fullRouteBean.getRoute() != null && fullRouteBean.getRoute().getRouteName() != null &&
                        fullRouteBean.getRoute().getRouteType().toUpperCase().equalsIgnoreCase(string.toUpperCase())) {
                    routesList.add(fullRouteBean.getRoute().getRouteName());
                }
            }
        return routesList;
    }

    /**
     * Replaces stopIDList with one label per stop, the id and name joined by a hyphen, names cut
     * to their first 50 characters; a null name gives the id followed by a bare hyphen. Stop 7
     * named Main St becomes 7-Main St, and the stop menu later recovers the id as the text before
     * the first hyphen.
     */
    public void getStopIDList(List<BusStopBean> stops) {
        stopIDList = new ArrayList<>();

        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getStopName() != null) {
                if (stops.get(i).getStopName().length() >= 50) {
                    stopIDList.add(stops.get(i).getStopId() + "-" + stops.get(i).getStopName().substring(0, 50));
                } else {
                    stopIDList.add(stops.get(i).getStopId() + "-" + stops.get(i).getStopName());
                }
            } else {
                stopIDList.add(stops.get(i).getStopId() + "-");
            }
        }
    }


    /**
     * Opens a modal popup under the anchor listing routes or stops, chosen by which. Nothing opens
     * until results holds at least one route, and the stop menu also needs a route chosen, judged
     * by the selector text differing from the please_select_route string.
     */
    private void show_drop_down_to_select_option(RelativeLayout relat_anchor, final String which) {
        if (results != null && results.size() > 0) {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equalsIgnoreCase("route")) {
                listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, routesList)); //route List
            } else if (which.equals("stopid")) {

                if (txt_route_name_assign.getText().toString().equalsIgnoreCase(getString(R.string.please_select_route))) {
                    Toast.makeText(this, getString(R.string.please_select_route), Toast.LENGTH_SHORT).show();
                    return;
                }
                // An adapter is attached only when the list has at least one entry.
                if (stopIDList != null && stopIDList.size() > 0) {
                    listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, stopIDList)); //stops List
                }
            }
            listPopupWindow.setAnchorView(relat_anchor);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {
                        if (which.equalsIgnoreCase("route")) {
                            // A new route updates both the selector and the details text, clears
                            // the old markers and points, then loads the new route, which redraws
                            // the map once the passengers request returns.
                            txt_route_name_assign.setText(routesList.get(position));
                            txt_route_name_assign.setTextColor(getResources().getColor(R.color.black));
                            txt_route_name_details_trans.setText(routesList.get(position));
                            clearMap();
                            populateRouteDetails(routesList.get(position));
                        } else if (which.equalsIgnoreCase("stopid")) {
                            txt_stopId_assign.setText(stopIDList.get(position));
                            txt_stopId_assign.setTextColor(getResources().getColor(R.color.black));
                            stopIDfromList = stopIDList.get(position);
                            // Element 0 of the split is the stop id, so for the label 7-Main St
                            // setStopData receives 7.
                            String[] separatedStopName = stopIDfromList.split("-");

                            setStopData(separatedStopName[0]);
                            // These checks run after setStopData, so they only warn and do not
                            // undo the selection.
                            if (routeId.isEmpty()) {
                                Toast.makeText(PassengersManageActivity.this,
                                        getString(R.string.please_select_grade),
                                        Toast.LENGTH_SHORT).show();
                            } else if (stopIDfromList.isEmpty()) {
                                Toast.makeText(PassengersManageActivity.this,
                                        getString(R.string.please_select_class),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The popup is dismissed after either branch, also when the click handling
                    // threw.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Looks selectedId up among intentBean's stops ignoring case, then shows the stop's id, name,
     * sequence and formatted coordinates. The loop has no break, so with duplicate ids the last
     * match wins; nothing is shown while intentBean is null.
     */
    public void setStopData(String selectedId) {
        if (intentBean != null) {
            if (intentBean.getRoute().getStops() != null) {
                for (int i = 0; i < intentBean.getRoute().getStops().size(); i++) {
                    if (selectedId.equalsIgnoreCase(intentBean.getRoute().getStops().get(i).getStopId())) {
                        stopNamefromList = intentBean.getRoute().getStops().get(i).getStopName();
                        stopSequencefromList = intentBean.getRoute().getStops().get(i).getSequenceId();

                        // Coordinates are parsed as float and shown with five decimals, e.g.
                        // "-79.3832" becomes "-79.38320". If parsing fails, they are cleared.
                        DecimalFormat df = new DecimalFormat("#.00000");

                        try {
                            String latitude = df.format(Float.parseFloat(intentBean.getRoute().getStops().get(i).getLatitude()));
                            String longitude = df.format(Float.parseFloat(intentBean.getRoute().getStops().get(i).getLongitude()));

                            stopLatlngfromList = latitude
                                    + "," + longitude;
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopLatlngfromList = "";
                        }

                    }
                }
            }

            // The id is shown even when no stop matched; name, sequence and coordinates then keep
            // the values of the previous match.
            txt_stopId_trans.setText(selectedId);
            txt_stopname_trans.setText(stopNamefromList);
            txt_stop_sequence_trans.setText(stopSequencefromList);
            txt_stop_lang_trans.setText(stopLatlngfromList);


        }
    }


    /**
     * Finds the first route in results whose name equals selectedRoute ignoring case, copies it
     * into intentBean, writes its name and id to the text views and routeId, rebuilds the stop
     * menu in sequence order and hands intentBean to initRoute. With no match the text views keep
     * their current values.
     */
    public void populateRouteDetails(String selectedRoute) {
        // A new bean on every call, so a failed lookup does not leave the previous route in
        // intentBean.
        intentBean = new FullRouteBean();
        try {

            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getRoute() != null) {
                    if (results.get(i).getRoute().getRouteName() != null) {
                        if (results.get(i).getRoute().getRouteName().toUpperCase()
                                .equalsIgnoreCase(selectedRoute.toUpperCase())) {
                            if (results.get(i).getDriver() != null) {
                                intentBean.setDriver(results.get(i).getDriver());
                            }
                            SimpleRouteBean simpleRouteBean = new SimpleRouteBean();
                            if (results.get(i).getRoute().getStops() != null) {
                                simpleRouteBean.setStops(results.get(i).getRoute().getStops());
                            }
                            simpleRouteBean.setEndTime(results.get(i).getRoute().getEndTime());
                            simpleRouteBean.setRouteName(results.get(i).getRoute().getRouteName());
                            simpleRouteBean.setRouteId(results.get(i).getRoute().getRouteId());
                            simpleRouteBean.setRouteType(results.get(i).getRoute().getRouteType());
                            simpleRouteBean.setStartTime(results.get(i).getRoute().getStartTime());
                            intentBean.setRoute(simpleRouteBean);
                            intentBean.setSchoolId(results.get(i).getSchoolId());
                            intentBean.setId(results.get(i).getId());
                            txt_route_name_details_trans.setText(intentBean.getRoute().getRouteName());
                            txt_routeID_trans.setText(intentBean.getRoute().getRouteId());
                            routeId = txt_routeID_trans.getText().toString();

                            break;
                        }
                    }
                }
            }

            if (intentBean.getRoute() != null && intentBean.getRoute().getStops() != null) {
                // Sorting works on a copy, so intentBean keeps the server order: the stop menu
                // follows sequence order, while initRoute and the map follow the server order.
                List<BusStopBean> sortedROuteStopsList = new ArrayList<>(intentBean.getRoute().getStops());
                if (sortedROuteStopsList != null && sortedROuteStopsList.size() > 0) {
                    // Compares sequence ids as integers, so 2 sorts before 10; if either is null
                    // the pair counts as equal. A non-numeric id throws, the catch below prints
                    // it, and initRoute is skipped.
                    Collections.sort(sortedROuteStopsList, new Comparator<BusStopBean>() {
                        public int compare(BusStopBean b1, BusStopBean b2) {
                            int result = 0;
                            if (b1.getSequenceId() != null && b2.getSequenceId() != null) {
                                if (Integer.parseInt(b1.getSequenceId()) > Integer.parseInt(b2.getSequenceId())) {
                                    result = 1;
                                } else if (Integer.parseInt(b1.getSequenceId()) < Integer.parseInt(b2.getSequenceId())) {
                                    result = -1;
                                }
                            }
                            return result;
                        }
                    });

                    getStopIDList(sortedROuteStopsList);
                }
            }
            initRoute(intentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empties both point lists and removes everything drawn on the map; needed before loading
     * another route because initRoute and drawRoute only append.
     */
    public void clearMap() {
        latlongModel.clear();
        markerPoints.clear();
        if (mMap != null) mMap.clear();
    }


    /**
     * Requests the passengers of routeId for the admin's school and year, then draws the route. It
     * runs from initRoute's delayed post, so routeId is the one populateRouteDetails just set.
     */
    private void getPassengers() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(this, "Processing...");
        pendingStudentsApi = SmartSchoolApp.getInstance().getApi().getPassangers(bean.getSchoolId(), bean.getSchoolYear(), routeId);
        pendingStudentsApi.enqueue(new Callback<GetStudentsByRouteResponse>() {
            @Override
            public void onResponse(Call<GetStudentsByRouteResponse> call, Response<GetStudentsByRouteResponse> response) {
                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            passengerResults = response.body().getResult();
                            // A non-null list goes through setData, which clears the map before
                            // drawing; a null list or a false status draws directly and shows
                            // no_data.
                            if (passengerResults != null) {
                                setData();
                            } else {
                                drawRoute();
                                Toast.makeText(PassengersManageActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            drawRoute();
                            Toast.makeText(PassengersManageActivity.this, getString(R.string.no_data),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error shows the parsed message and draws nothing.
                        APIError error = APIError.parseError(response, PassengersManageActivity.this,
                                "pending_students_list");
                        Toast.makeText(PassengersManageActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(PassengersManageActivity.this, getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentsByRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(PassengersManageActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Converts each stop of cRoute into a MapModel appended to latlongModel, then after 500 ms
     * requests the passengers, whose response draws the map. A route without stops adds nothing
     * and sends no request.
     */
    private void initRoute(FullRouteBean cRoute) {
        double latitude = 0.0D;
        double longitude = 0.0D;
        if (cRoute != null && cRoute.getRoute().getStops() != null && cRoute.getRoute().getStops().size() > 0) {
            List<BusStopBean> stops = cRoute.getRoute().getStops();
            for (BusStopBean st : stops) {
                // A stop with blank latitude or longitude reuses the previous stop's coordinates,
                // or 0,0 for the first stop, since both values carry over between iterations.
                // Stops at 43.6,-79.4 followed by a blank one give two map points at 43.6,-79.4.
                if ((!st.getLatitude().trim().equals("")) && (!st.getLongitude().trim().equals(""))) {
                    latitude = Double.parseDouble(st.getLatitude());
                    longitude = Double.parseDouble(st.getLongitude());
                }

                // The stop name is passed twice and the sequence id last; drawRoute titles each
                // marker from the model's getStopId and getTitle.
                MapModel model = new MapModel(latitude,
                        longitude, st.getStopName(), st.getStopName(), st.getSequenceId()
                );
                latlongModel.add(model);
            }
            // Handler() uses the looper of the calling thread, here the main thread, so
            // getPassengers runs there after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPassengers();
                }
            }, 500);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        stopMap = googleMap;
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                for (int i = 0; i < circles.size(); i++) {
                    CircleOptions circle = circles.get(i);
                    float[] distance = new float[2];
                    // distanceBetween writes the distance in metres into distance[0]; with two
                    // slots it also writes the initial bearing into distance[1].
                    Location.distanceBetween(latLng.latitude, latLng.longitude,
                            circle.getCenter().latitude, circle.getCenter().longitude, distance);
                    if (distance[0] > circle.getRadius()) {
                        //Out of position;
                    } else {
                        //Inside the stop
                        break;
                    }
                }
            }
        });
    }

    /**
     * Redraws only once the map exists; before onMapReady it does nothing.
     */
    public void setData() {
        if (mMap != null) {
            mMap.clear();
            drawRoute();
        }
    }

    /**
     * Adds a marker and a 25 m circle for each entry of latlongModel, fits the camera once the map
     * has loaded, and starts the directions download. For PICKUP the first stop is green and the
     * last shows ic_school_icon; for DROPOFF the first is red and the last ic_school_green; other
     * trip types match PICKUP; stops in between are azure.
     */
    private void drawRoute() {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (latlongModel.size() > 0) {
            MarkerOptions options;
            for (int i = 0; i < latlongModel.size(); i++) {
                options = new MarkerOptions();
                LatLng latLng = new LatLng(latlongModel.get(i).getLat(), latlongModel.get(i).getLon());
                // Every point goes into markerPoints, first and last included, and all of them
                // become waypoints in getMapsApiDirectionsUrl.
                markerPoints.add(latLng);

                if (i == 0) {
                    if (tripType != null && tripType.equalsIgnoreCase("PICKUP")) {
                        options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                    } else if (tripType != null && tripType.equalsIgnoreCase("DROPOFF")) {
                        options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                    } else {
                        options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                    }
                } else if (i == latlongModel.size() - 1) {
                    if (tripType != null && tripType.equalsIgnoreCase("PICKUP")) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                    } else if (tripType != null && tripType.equalsIgnoreCase("DROPOFF")) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_green));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                    }
                } else {
                    options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                }
                options.position(latLng);
                // The marker title is the model's stop id and title joined by a hyphen.
                options.title(latlongModel.get(i).getStopId() + "-" + latlongModel.get(i).getTitle());

                mMap.addMarker(options);
                builder.include(latLng);
                addCircle(latLng);
            }

        }

        // LatLngBounds.Builder.build needs at least one included point; with an empty latlongModel
        // it throws IllegalStateException.
        final LatLngBounds bounds = builder.build();

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // The corner-to-corner distance chooses the camera: a single stop gives 0 m and
                // centres at zoom 14, while routes spanning 1000 m or more are fitted with 40
                // pixels of padding.
                CameraUpdate cu = null;
                float[] results = new float[1];
                Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude,
                        bounds.southwest.latitude, bounds.southwest.longitude, results);
                if (results[0] < 1000) { // distance is less than 1000 m (small region)
                    cu = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14);
                } else {
                    cu = CameraUpdateFactory.newLatLngBounds(bounds, 40);

                }
                if (cu != null)
                    mMap.animateCamera(cu);
            }
        });
        // The directions request needs a first and a last stop, so it runs only when points exist;
        // ReadTask downloads on a background thread and chains into ParserTask.
        if (latlongModel.size() > 0) {
            String url = getMapsApiDirectionsUrl();
            PassengersManageActivity.ReadTask downloadTask = new PassengersManageActivity.ReadTask();
            downloadTask.execute(url);
        }
    }

    /**
     * Builds a Directions API query with the first stop as origin, the last as destination, and
     * every marker point as a waypoint followed by a pipe. For stops A, B, C it yields origin=A,
     * destination=C and waypoints=A|B|C|, each point written as latitude,longitude. It reads
     * latlongModel.get(0), so latlongModel must not be empty.
     */
    private String getMapsApiDirectionsUrl() {
        String waypoints = "";
        String str_origin = "origin=" + latlongModel.get(0).getLat() + "," + latlongModel.get(0).getLon();
        String str_dest = "destination=" + latlongModel.get(latlongModel.size() - 1).getLat() + "," +
                latlongModel.get(latlongModel.size() - 1).getLon();


        for (int i = 0; i < markerPoints.size(); i++) {
            LatLng point = markerPoints.get(i);
            if (i == 0)
                waypoints = "waypoints=";
            waypoints += point.latitude + "," + point.longitude
                    + "|";
        }

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&sensor=false&" + waypoints;

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + "json?key=YOUR_API_KEY&"
                + parameters;

        // Logs only the query parameters, not the full URL.
        Log.e("URL", parameters);
        return url;
    }

    /**
     * Draws a 25 m circle around a stop with a 1 px black outline and records its options in
     * circles for the tap test.
     */
    private void addCircle(LatLng latLng) {
        CircleOptions options = new CircleOptions().center(latLng).radius(25)
                .strokeColor(Color.BLACK).strokeWidth(1)
                .fillColor(0x500000FF);
        mMap.addCircle(options);
        circles.add(options);
    }

    /**
     * Saves the eight displayed texts, which hold the chosen route and stop; the map, results and
     * menus are not saved and are rebuilt by the routes request that onCreate starts again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("routeName", txt_route_name_details_trans.getText().toString());
        outState.putString("routeID", txt_routeID_trans.getText().toString());
        outState.putString("stopname", txt_stopname_trans.getText().toString());
        outState.putString("stopid", txt_stopId_trans.getText().toString());
        outState.putString("stopsequence", txt_stop_sequence_trans.getText().toString());
        outState.putString("latlng", txt_stop_lang_trans.getText().toString());
        outState.putString("selectcRoute", txt_route_name_assign.getText().toString());
        outState.putString("selectID", txt_stopId_assign.getText().toString());
    }

    /**
     * Runs after onCreate, so the restored texts replace what Init wrote, and the routes response,
     * arriving later, looks up the restored route name and stop id.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            txt_route_name_details_trans.setText(savedInstanceState.getString("routeName"));
            txt_routeID_trans.setText(savedInstanceState.getString("routeID"));
            txt_stopname_trans.setText(savedInstanceState.getString("stopname"));
            txt_stopId_trans.setText(savedInstanceState.getString("stopid"));
            txt_stop_sequence_trans.setText(savedInstanceState.getString("stopsequence"));
            txt_stop_lang_trans.setText(savedInstanceState.getString("latlng"));
            txt_route_name_assign.setText(savedInstanceState.getString("selectcRoute"));
            txt_stopId_assign.setText(savedInstanceState.getString("selectID"));
        }
    }


    /**
     * Sends a one-passenger list to the assign endpoint. On a true status it toasts the server
     * message and leaves the screen; on a false status, an exception or a network failure it
     * clears passangerList and stays; an HTTP error shows the parsed message without clearing.
     */
    private void assignPassenger(AssignPassangerParams.PassengerListBean passengerListBean) {
        passangerList = new ArrayList<>();
        passangerList.add(passengerListBean);
        Log.d("chk", new JSONArray(passangerList).toString());
        Utility.showProgress(this, getString(R.string.processing));
        assignCall = SmartSchoolApp.getInstance().getApi().assignPassanger(passangerList);
        assignCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Progress is hidden first, so every onResponse path ends with it hidden.
                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(PassengersManageActivity.this, response.body().getMessage(),
                                    Toast.LENGTH_SHORT).show();

                            clearList();
                            setBackIntent();

                        } else {
                            Toast.makeText(PassengersManageActivity.this, response.body().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                            clearList();
                        }
                    } else {
                        APIError error = APIError.parseError(response, PassengersManageActivity.this,
                                "api_assign_passanger");
                        Toast.makeText(PassengersManageActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    clearList();
                    Toast.makeText(PassengersManageActivity.this, getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call leaves the progress indicator and passangerList as they were.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    clearList();
                    Toast.makeText(PassengersManageActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Unassigning uses the same assign endpoint, with empty route, stop and school ids. The
     * profile type and id come from the student or staff model, matching the role.
     */
    private void unAssignPassenger() {

        AssignPassangerParams.PassengerListBean passengerListBean = new AssignPassangerParams.PassengerListBean();

        if (roletype.equalsIgnoreCase("student")) {
            passengerListBean.setPassengerId(model.getStudentID());
            passengerListBean.setPassengerProfileType("student".toUpperCase());
            passengerListBean.setRouteType(model.getTripType());
        } else {
            passengerListBean.setPassengerId(staff_model.getStaffID());
            passengerListBean.setPassengerProfileType("STAFF".toUpperCase());
            passengerListBean.setRouteType(staff_model.getTripType());
        }
        // The route name is also blanked; stop name and school year are left unset on this bean.
        passengerListBean.setRouteId("");
        passengerListBean.setRouteName("");
        passengerListBean.setStopId("");
        passengerListBean.setSchoolId("");

        // A fresh list is built each time, so exactly one passenger is sent per request.
        passangerList = new ArrayList<>();
        passangerList.add(passengerListBean);

        Utility.showProgress(this, getString(R.string.processing));
        assignCall = SmartSchoolApp.getInstance().getApi().assignPassanger(passangerList);
        assignCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(PassengersManageActivity.this, response.body().getMessage(),
                                    Toast.LENGTH_SHORT).show();

                            // The progress indicator is hidden again before leaving the screen.
                            Utility.hideProgress();
                            setBackIntent();

                        } else {
                            Toast.makeText(PassengersManageActivity.this, response.body().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, PassengersManageActivity.this,
                                "api_unassign_passanger");
                        Toast.makeText(PassengersManageActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(PassengersManageActivity.this, getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Progress is hidden even for a cancelled call, but passangerList is cleared only
                // when the call was not cancelled.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    clearList();
                    Toast.makeText(PassengersManageActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Leaves the screen through the normal back handling after a successful assign or unassign.
     */
    public void setBackIntent() {
        onBackPressed();
    }

    /**
     * Empties the request list after a response; a new list is built before every request.
     */
    private void clearList() {
        passangerList.clear();
    }


    /**
     * Downloads the directions response as text off the main thread. Any exception is logged and
     * yields an empty string, which ParserTask fails to parse, so no line is drawn.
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
            // onPostExecute runs on the main thread, where AsyncTask.execute must be called, so
            // the parsing task starts from here.
            super.onPostExecute(result);
            try {
                PassengersManageActivity.ParserTask parserTask = new PassengersManageActivity.ParserTask();
                parserTask.execute(result);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
        }
    }

    /**
     * Parses the directions JSON in the background into paths, each a list of maps holding lat and
     * lng strings, then builds the polyline on the main thread. Invalid JSON gives null and draws
     * nothing.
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
            ArrayList<LatLng> points;
            PolylineOptions lineOptions = null;
            // Each path gets fresh PolylineOptions that replace the previous ones, so only the
            // options built for the last path reach addPolyline.
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }
                    lineOptions.addAll(points);
                    // The line is 10 pixels wide with a fixed color parsed from a hex string.
                    lineOptions.width(10);

                    Random rnd = new Random();
                    int color = Color.parseColor("#ff00ff");

                    lineOptions.color(color);
                }
            }

            if (lineOptions != null) {
                // Adds the line on top of the markers and circles drawn by drawRoute.
                mMap.addPolyline(lineOptions);
            }
        }
    }

    /**
     * Asks for confirmation before unassigning: Yes calls unAssignPassenger and No only dismisses.
     * It opens from the Snackbar action on the locked route selector.
     */
    public void unassingPassengerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.assign_passanger));
        dialog.setMessage(getString(R.string.sure_to_un_asssign_passeneger));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unAssignPassenger();
                    }
                });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

}
