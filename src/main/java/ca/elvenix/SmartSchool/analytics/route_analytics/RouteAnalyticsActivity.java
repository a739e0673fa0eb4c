/*
 * Shows analytics for one school bus trip and a daily trip summary. The user picks pickup or
 * drop-off, a route, a date and a trip ID, and each pick starts a Retrofit call: routes, then the
 * route's trips, then the trip history. The history response fans out into the boarded-student
 * list, stop timings, map drawing and a second call for the route's passengers, which fills the
 * attendance pie, the time-at-stop bar chart and the speed line chart. Fields such as results,
 * resultscall, selectedTrip, tripType and selectedDate carry state between these asynchronous
 * steps, and resetdata wipes that state when the route context changes. When the activity is
 * started with intent extras from an alert, the selectors are disabled and the trip history loads
 * straight from the alert's attributes; trip videos are listed from an S3 bucket on a background
 * task.
 */
package ca.elvenix.SmartSchool.analytics.route_analytics;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Utilities.map.HttpConnection;
import ca.elvenix.SmartSchool.Utilities.map.PathJSONParser;
import ca.elvenix.SmartSchool.active_route.model.PassengerBoardingDetails;
import ca.elvenix.SmartSchool.active_route.model.Trip;
import ca.elvenix.SmartSchool.active_route.model.TripHistory;
import ca.elvenix.SmartSchool.active_route.model.VehiclePositionDetails;
import ca.elvenix.SmartSchool.active_route.selected_route.videorecords.VideoAdminAdapter;
import ca.elvenix.SmartSchool.active_route.selected_route.videorecords.VideoRecord;
import ca.elvenix.SmartSchool.analytics.maps_manage.MyCustomRenderer;
import ca.elvenix.SmartSchool.analytics.maps_manage.MyItem;
import ca.elvenix.SmartSchool.analytics.maps_manage.MyItemList;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.route.history.adapter.StopTimingsAdapter;
import ca.elvenix.SmartSchool.route.history.adapter.TripHistoryAdapter;
import ca.elvenix.SmartSchool.route.history.adapter.TripsOfRouteAdapter;
import ca.elvenix.SmartSchool.route.history.adapter.TripsummaryCountAdapter;
import ca.elvenix.SmartSchool.route.history.adapter.TripsummaryListAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AllTripsForRoute;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentsByRouteResponse;
import ca.elvenix.SmartSchool.server.GetTripHistory;
import ca.elvenix.SmartSchool.server.MapModel;
import ca.elvenix.SmartSchool.server.routemodels.BusStopBean;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;
import ca.elvenix.SmartSchool.server.routemodels.TripSummaryCount;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.adapter.StudentsListAdapter;
import ca.elvenix.SmartSchool.video.VideoViewActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.content.GradientColor;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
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
import com.google.maps.android.clustering.ClusterManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the map's OnMapReadyCallback. Until onMapReady runs, mMap and myItemClusterManager
 * are null, which is why the map-drawing code checks mMap before using it.
 */
public class RouteAnalyticsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Prefix for path-style S3 object URLs; ViewVideo appends the bucket name, a slash and the
     * object key to it.
     */
    public final static String PATH = "https://s3.us-east-2.amazonaws.com/";
    protected RectF mOnValueSelectedRectF = new RectF();
    /**
     * Boarded-versus-absent pie, filled by piechartHandler once the passengers call returns.
     * Tapping it also opens the route drop-down through onViewClicked.
     */
    @BindView(R.id.passenger_attendance_piechart)
    PieChart passenger_attend_piechart;
    /**
     * Pie on the trip summary tab. piechart fills it, and the summary paths clear it when no data
     * comes back.
     */
    @BindView(R.id.tripcount_piechart)
    PieChart tripcount_piechart;

    /**
     * Bar chart of minutes spent at each stop, whatever its view id says; barChartHandler fills it
     * from the stop timings.
     */
    @BindView(R.id.timeSpent_piechart)
    BarChart timespent_stop_barchart;
    /**
     * Shown when the trip summary call returns at least one result. notirpdatalayout is its
     * opposite, and getTripSummaryCount always toggles the two together.
     */
    @BindView(R.id.tirpdatalayout)
    LinearLayout tirpdatalayout;
    @BindView(R.id.notirpdatalayout)
    LinearLayout notirpdatalayout;


    /**
     * Speed over the trip's position samples, with a limit line drawn at speedThreshold.
     */
    @BindView(R.id.speed_linechart)
    LineChart speed_linechart;

    /**
     * Lists absent students from the trip summary through tripsummaryCountAdapter.
     */
    @BindView(R.id.student_RecyclerView)
    SuperRecyclerView student_RecyclerView;
    @BindView(R.id.triplist_RecyclerView)
    SuperRecyclerView triplist_RecyclerView;
    private TripsummaryCountAdapter tripsummaryCountAdapter;
    private TripsummaryListAdapter tripsummaryListAdapter;
    /**
     * Grid of boarded students for the chosen trip. It has 3 columns in landscape and 2 in
     * portrait, set both at start and on a configuration change.
     */
    @BindView(R.id.piRecyclerView)
    SuperRecyclerView piRecyclerView;
    /**
     * Hides or restores the map panel so the charts get the whole area; see its listener in
     * onCreate.
     */
    @BindView(R.id.iv_chart_expand)
    ImageView btn_expand_chart;
    /**
     * Hides or restores the chart panel so the map gets the whole area.
     */
    @BindView(R.id.iv_expand_map)
    ImageView btn_expand_map;
    /**
     * Adds or removes the clustered bus-position markers on the map.
     */
    @BindView(R.id.iv_position_details)
    ImageView btn_position_details;
    @BindView(R.id.chart_rl_analytics)
    RelativeLayout chart_rl_analytics;
    @BindView(R.id.map_rl_analytics)
    RelativeLayout map_rl_analytics;

    @BindView(R.id.loadingpiechart)
    LottieAnimationView loadingpiechart;
    /**
     * Child 0 is route analytics and child 1 is the trip summary; sgRouteType switches between
     * them.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator parentViewAnimator;
    /**
     * Child 0 is trip info, 1 passengers, 2 stop timings and 3 videos. The trip drop-down reads
     * the displayed child to decide what data to load.
     */
    @BindView(R.id.infoviewAnimator)
    ViewAnimator infoviewAnimator;
    /**
     * Child 0 shows the loading animation and child 1 the charts. The trip history and passengers
     * calls flip between the two.
     */
    @BindView(R.id.loadingchartViewAnimator)
    ViewAnimator loadingchartViewAnimator;
    /**
     * Date picker for the route analytics tab; it does nothing in alert mode.
     */
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    @BindView(R.id.linear_trips)
    RelativeLayout linearTrips;
    @BindView(R.id.rb_pickup_analytics)
    RadioButton rb_pickup_analytics;
    @BindView(R.id.rb_dropoff_analytics)
    RadioButton rb_dropoff_analytics;

    @BindView(R.id.txt_trip)
    TextView txtTrip;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.sgInfo)
    SegmentedGroup sgInfo;
    @BindView(R.id.sgRouteType)
    SegmentedGroup sgRouteType;
    @BindView(R.id.sgRouteType_analytics)
    SegmentedGroup sgRouteType_analytics;
    @BindView(R.id.rb_trip_info)
    RadioButton rbTripInfo;
    @BindView(R.id.rb_passanger_info)
    RadioButton rbPassangerInfo;
    @BindView(R.id.rb_video_info)
    RadioButton rbVideoInfo;
    @BindView(R.id.rb_tripsummery)
    RadioButton rb_tripsummery;
    @BindView(R.id.rb_routeAnalylitics)
    RadioButton rb_routeAnalylitics;
    /**
     * Date picker for the trip summary tab. It writes the same selectedDate field as the analytics
     * date picker.
     */
    @BindView(R.id.linear_date1)
    RelativeLayout linearDate1;
    @BindView(R.id.linear_route_select)
    RelativeLayout lineaRoute_select;


    private FullRouteBean bean;
    private TripsOfRouteAdapter adapter;
    /**
     * Stops of selectedTrip in their listed order, refilled by getTripHistory. drawRoute turns
     * them into markers, and the directions request uses the first and last as origin and
     * destination.
     */
    ArrayList<MapModel> latlongModel = new ArrayList<>();
    /**
     * Stop positions that drawRoute collects and the directions URL sends as waypoints. Only
     * getTripHistory clears it, and only when it refills latlongModel.
     */
    ArrayList<LatLng> markerPoints = new ArrayList<>();

    TripSummaryCount.Result tripsummarydata;
    @BindView(R.id.txt_route_select)
    TextView txt_route_select;
    /**
     * Latest trip history. It is read later by the passengers callback, showSpeedMarkers and
     * setupCluster, and resetdata sets it to null.
     */
    TripHistory results;
    /**
     * Bucket that is listed for trip videos and used to build the video URL.
     */
    String bucket = "example-video-bucket";
    //aws account details
    String poolId = "YOUR_COGNITO_IDENTITY_POOL_ID";
    /**
     * Number of students assigned to the route for the trip type, computed by setData. The
     * attendance pie compares it with the number of boardings.
     */
    int totalpassengers = 0;
    /**
     * While true, the next press of the map button hides the chart panel; the press after that
     * restores it.
     */
    boolean expandMap = true;
    /**
     * While true, the next press of the chart button hides the map panel.
     */
    boolean expandChart = true;
    /**
     * While true, the next press of the positions button adds cluster items; otherwise the press
     * removes them.
     */
    boolean showPositions = true;
    /**
     * Speed above which a position gets a warning marker, and where the line chart draws its limit
     * line. onCreate replaces it with the school's limit when that is available and otherwise
     * keeps 60.
     */
    double speedThreshold = 60;

    /**
     * Built by createAmazonS3Client during Init. FetchFileFromS3AsyncTask uses it, so it has to be
     * set before any video listing.
     */
    AmazonS3 s3Client;
    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    private StopTimingsAdapter stopTimingsAdapter;
    @BindView(R.id.stop_timings_recyclerView)
    SuperRecyclerView stpTimingsRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_error)
    TextView txtError;

    /**
     * Pending calls are kept in fields; onStop cancels only appApi and tripHistoryApi.
     */
    private Call<GetStudentsByRouteResponse> pendingStudentsApi;
    private Call<GetAllCompleteRoutesResponse> appAllrouteApi;
    private Call<TripSummaryCount> apptripCountApi;

    private Call<AllTripsForRoute> appApi;
    /**
     * Route chosen in the drop-down. getAllRoutes sets it back to null, and setDate reloads trips
     * only while it is set.
     */
    private String routeId;
    /**
     * Trip whose history, stop timings and videos are shown. It comes from the trip drop-down or
     * from the alert's attribute map.
     */
    private String tripId;
    private Call<GetTripHistory> tripHistoryApi;
    private GridLayoutManager gridLayoutManager;
    private TripHistoryAdapter tripHistoryAdapter;
    /**
     * Distinct trip ids, rebuilt each time the trip drop-down opens; the popup's item index points
     * into this list.
     */
    private List<String> tripIdsList;
    private List<StudentAcademicBean> studentsResults;
    private StudentsListAdapter studentsListAdapteradapter;
    /**
     * Trips of the chosen route and date from ApiCall. It is null when the server reports no
     * success and after resetdata.
     */
    private List<Trip> resultscall = null;
    /**
     * All routes of the school year; filterbyType derives both drop-down lists from it.
     */
    private List<FullRouteBean> getAllresults;
    private List<TripSummaryCount.Result> getTripresults;
    /**
     * Trip picked from the trip drop-down, which is the only place that sets it. Its stop list
     * gives the marker positions and the stop names.
     */
    private Trip selectedTrip;


    /**
     * Date in yyyy-MM-dd form, sent with the trips and summary calls. Both date pickers and
     * resetdata overwrite it.
     */
    private String selectedDate;
    /**
     * PICKUP or DROPOFF. The segmented control sets it, and each trip history response replaces it
     * with the trip's own type, which then drives setData and the route's end icon.
     */
    private String tripType = "PICKUP";

    private ListPopupWindow listroutesPopupWindow;
    /**
     * Route names for the drop-down, kept index-aligned with routesidList because filterbyType
     * fills both in the same loop.
     */
    private List<String> routesList = new ArrayList<>();
    private List<String> routesidList = new ArrayList<>();

    /**
     * False when the activity was opened with extras. It blocks the analytics date picker and the
     * ButterKnife rebind in onResume.
     */
    boolean enableDate = true;
    /**
     * Caller tag from the FROM extra; onBackPressed skips the home screen when it is
     * SPEEDALERTSACTIVITY.
     */
    String from;
    @BindView(R.id.vRecyclerView)
    SuperRecyclerView vRecyclerView;


    String values;
    private int[] mColors = new int[]{
            Color.rgb(137, 230, 81),
            Color.rgb(240, 240, 30),
            Color.rgb(89, 199, 250),
            Color.rgb(250, 104, 104)
    };

    private AlertsDetailsModel alertsDetailsModels;
    private ListPopupWindow listPopupWindow;

    /**
     * Created in onMapReady with MyCustomRenderer; it holds the bus-position items that
     * setupCluster adds.
     */
    ClusterManager<MyItem> myItemClusterManager;

    public List<GradientColor> gradientColors;

    String currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_analytics);
        // Binding must follow setContentView so the views exist. setHeaderInfo and Init then use
        // the bound toolbar, map fragment and radio groups.
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();


        // Any extras mean an alert screen opened this one. The selectors are made inert, and the
        // trip comes from the alert's attribute map instead of the drop-downs.
        if (getIntent().getExtras() != null) {
            enableDate = false;
            from = getIntent().getExtras().getString("FROM");
            alertsDetailsModels = (AlertsDetailsModel) getIntent().getSerializableExtra("object");
            lineaRoute_select.setClickable(false);
            linearDate.setOnClickListener(null);
            linearDate.setClickable(false);
            linearTrips.setClickable(false);
            txtdate.setClickable(false);
            rb_pickup_analytics.setClickable(false);
            rb_dropoff_analytics.setClickable(false);

            if (alertsDetailsModels != null) {
                // The alert's date only fills the date label; the trip history call below is keyed
                // by tripId alone.
                selectedDate = alertsDetailsModels.getAlertDate();
                txtdate.setText(selectedDate);
                if (alertsDetailsModels.getAttributeMap() != null) {
                    if (alertsDetailsModels.getAttributeMap().containsKey("routeName"))
                        txt_route_select.setText(alertsDetailsModels.getAttributeMap().get("routeName"));
                    if (alertsDetailsModels.getAttributeMap().containsKey("tripId")) {
                        txtTrip.setText(alertsDetailsModels.getAttributeMap().get("tripId"));
                        tripId = alertsDetailsModels.getAttributeMap().get("tripId");
                    }
                    // Without a tripId in the attributes nothing is loaded, and the screen keeps
                    // its empty views.
                    if (tripId != null)
                        getTripHistory();
                }
            }

        } else {
            // Normal mode starts by fetching all routes, so the route drop-down has entries for
            // the default PICKUP type.
            getAllRoutes();
            Init();
        }
        // A missing admin, permissions object or driver modules, or any exception while reading
        // them, leaves the threshold at 60.
        try {
            CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
            if (admin != null && admin.getSchoolPermissions() != null && admin.getSchoolPermissions().getDriverModules() != null) {
                speedThreshold = admin.getSchoolPermissions().getDriverModules().getSpeedlimit();
            } else {
                speedThreshold = 60;
            }
        } catch (Exception e) {
            speedThreshold = 60;
        }

        // Opens on the route analytics tab with the chart area rather than the loading animation
        // showing.
        parentViewAnimator.setDisplayedChild(0);
        loadingchartViewAnimator.setDisplayedChild(1);
        // The first press hides the chart panel so the map fills the space; the next press
        // restores it, and so on.
        btn_expand_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandMap) {
                    chart_rl_analytics.setVisibility(View.GONE);
                    expandMap = false;
                } else {
                    chart_rl_analytics.setVisibility(View.VISIBLE);
                    expandMap = true;
                }
            }
        });

        // The first press hides the map panel so the charts fill the space; the next press
        // restores it.
        btn_expand_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandChart) {
                    map_rl_analytics.setVisibility(View.GONE);
                    expandChart = false;
                } else {
                    map_rl_analytics.setVisibility(View.VISIBLE);
                    expandChart = true;
                }
            }
        });

        // The first press loads the trip's positions into the cluster manager. The second empties
        // it and re-clusters so the markers disappear. Showing again calls setupCluster anew with
        // whatever results holds at that moment.
        btn_position_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showPositions) {
                    setupCluster();
                    showPositions = false;
                } else {
                    if (myItemClusterManager != null) {
                        myItemClusterManager.clearItems();
                        myItemClusterManager.cluster();
                    }
                    loadingchartViewAnimator.setVisibility(View.VISIBLE);
                    showPositions = true;
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (enableDate)
            ButterKnife.bind(this);
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is the school name and school year when an admin is logged in, otherwise the
        // app name. The subtitle goes through HTML so it renders small.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else
            getSupportActionBar().setTitle(getString(R.string.app_name));
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.route_history) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Wires up the map, the three segmented controls, today's summary date, the recycler views and
     * the S3 client. Each setOnCheckedChangeListener call replaces any earlier listener on that
     * group rather than adding to it.
     */
    private void Init() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync delivers the map to onMapReady later on the main thread; until then mMap
        // stays null.
        mapFragment.getMapAsync(this);

        if (null != rb_routeAnalylitics) {
            rb_routeAnalylitics.setChecked(true);
        }


        // The summary tab clears the old pie and requests the summary for selectedDate before
        // showing child 1. Route analytics just switches back to child 0.
        sgRouteType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_tripsummery) {
                    tripcount_piechart.invalidate();
                    tripcount_piechart.clear();
                    getTripSummaryCount();
                    parentViewAnimator.setDisplayedChild(1);
                } else {
                    if (checkedId == R.id.rb_routeAnalylitics) {
                        parentViewAnimator.setDisplayedChild(0);
                    }
                }
            }
        });
        // Any checked id other than the first three falls through to child 3, the video list.
        sgInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_trip_info) {
                    infoviewAnimator.setDisplayedChild(0);
                } else if (checkedId == R.id.rb_passanger_info) {
                    infoviewAnimator.setDisplayedChild(1);
                } else if (checkedId == R.id.rb_stop_timings_info) {
                    infoviewAnimator.setDisplayedChild(2);
                } else {
                    infoviewAnimator.setDisplayedChild(3);
                }
            }
        });
        // Switching between pickup and drop-off resets the route label and all trip data. It then
        // rebuilds the route drop-down lists for the new type from the routes already loaded,
        // without a new request.
        sgRouteType_analytics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_pickup_analytics) {
                    tripType = "PICKUP";
                } else {
                    tripType = "DROPOFF";
                }
                txt_route_select.setText(getString(R.string.please_select_route));

                resetdata();

                if (tripType != null) {
                    filterbyType(tripType);
                }

                if (tripType != null) {
                    filterbyType(tripType);
                }
            }
        });

        // The value is checked through Utility.getCurrentDate but taken from
        // Utility.getshortCurrentDate. Here it fills only the summary date label.
        if (Utility.getCurrentDate() != null) {
            selectedDate = Utility.getshortCurrentDate();
            txt_date.setText(selectedDate);
        }

        // Recycler views get fresh adapters. The S3 client is built last, so videos can be listed
        // once a trip is chosen.
        initRecyclerViews();

        s3credentialsProvider();

    }

    /**
     * Also called from resetdata, so each run swaps in new empty adapters. The decoration-count
     * checks keep repeated runs from stacking extra dividers on the same list.
     */
    public void initRecyclerViews() {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        piRecyclerView.setLayoutManager(gridLayoutManager);
        tripHistoryAdapter = new TripHistoryAdapter(RouteAnalyticsActivity.this);
        piRecyclerView.setAdapter(tripHistoryAdapter);
        // Each SuperRecyclerView shows its empty view with the no-data text until its adapter
        // receives items.
        TextView emptyView3 = piRecyclerView.getEmptyView().findViewById(R.id.empty);
        emptyView3.setText(getString(R.string.no_data));


        tripsummaryCountAdapter = new TripsummaryCountAdapter(RouteAnalyticsActivity.this);
        student_RecyclerView.setAdapter(tripsummaryCountAdapter);
        //vertical linear layout initialize
        student_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (student_RecyclerView.getRecyclerView().getItemDecorationCount() == 0)
            student_RecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        TextView emptyView = student_RecyclerView.getEmptyView().findViewById(R.id.empty);
        emptyView.setText(getString(R.string.no_data));

        tripsummaryListAdapter = new TripsummaryListAdapter(RouteAnalyticsActivity.this, this);
        triplist_RecyclerView.setAdapter(tripsummaryListAdapter);
        //vertical linear layout initialize
        triplist_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (triplist_RecyclerView.getRecyclerView().getItemDecorationCount() == 0)
            triplist_RecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        TextView emptyView1 = triplist_RecyclerView.getEmptyView().findViewById(R.id.empty);
        emptyView1.setText(getString(R.string.no_data));


        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (vRecyclerView.getRecyclerView().getItemDecorationCount() == 0)
            vRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Only the view holds this video adapter; FetchFileFromS3AsyncTask later swaps in a new,
        // filled one.
        VideoAdminAdapter videoAdminAdapter = new VideoAdminAdapter(RouteAnalyticsActivity.this);
        vRecyclerView.setAdapter(videoAdminAdapter);
        TextView emptyView2 = vRecyclerView.getEmptyView().findViewById(R.id.empty);
        emptyView2.setText(getString(R.string.no_data));


        stopTimingsAdapter = new StopTimingsAdapter(RouteAnalyticsActivity.this);
        stpTimingsRecyclerView.setAdapter(stopTimingsAdapter);
        TextView emptyView4 = stpTimingsRecyclerView.getEmptyView().findViewById(R.id.empty);
        emptyView4.setText(getString(R.string.no_data));

    }

    // 1. Create Aws S3 Credentials Provider

    public void s3credentialsProvider() {
        // Initialize the Amazon Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                getApplicationContext(),
                poolId, // Identity Pool ID
                Regions.US_EAST_2 // Region
        );

        // The Cognito provider supplies temporary credentials for the identity pool in US_EAST_2,
        // and the S3 client built from it is set to that same region.
        createAmazonS3Client(credentialsProvider);
    }

    // 2. Create Amazon S3 Client

    public void createAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
        // Create an S3 client
        s3Client = new AmazonS3Client(credentialsProvider);

        // Set the region of your S3 bucket
        s3Client.setRegion(Region.getRegion(Regions.US_EAST_2));
    }

    // 3. List Files From The S3 Bucket

    public void fetchFileFromS3() {

        try {
            // The listing runs on the task's background thread. This catch covers only a failure
            // while starting the task; errors during listing are handled inside the task.
            new FetchFileFromS3AsyncTask().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the largest unit whose value is above 1 and formats it with two decimals. For example,
     * 1536 bytes gives KB 1.5 and returns 1.50 KB. Exactly 1024 bytes gives KB 1.0, which is not
     * above 1, so it returns 1024.00 Bytes.
     */
    public String getFileSize(long mVideoSize) {
        String fileSize;

        double KB = mVideoSize / 1024.00;
        double MB = KB / 1024.00;
        double GB = MB / 1024.00;
        double TB = GB / 1024.00;

        DecimalFormat formatSize = new DecimalFormat("0.00");

        if (TB > 1) {
            fileSize = formatSize.format(TB).concat(" TB");
        } else if (GB > 1) {
            fileSize = formatSize.format(GB).concat(" GB");
        } else if (MB > 1) {
            fileSize = formatSize.format(MB).concat(" MB");
        } else if (KB > 1) {
            fileSize = formatSize.format(KB).concat(" KB");
        } else {
            fileSize = formatSize.format(mVideoSize).concat(" Bytes");
        }

        return fileSize;

    }

    /**
     * Loads the trips of routeId on selectedDate into resultscall for the trip drop-down. A false
     * success flag leaves resultscall null, so opening the drop-down shows the no-trips toast. An
     * HTTP error goes to APIError.parseError with the tag that onRelaod recognises to repeat this
     * call.
     */
    private void ApiCall() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getAllTripsForRoute(credentialBean.getSchoolId(), credentialBean.getSchoolYear(),
                routeId, selectedDate
        );
        appApi.enqueue(new Callback<AllTripsForRoute>() {
            @Override
            public void onResponse(Call<AllTripsForRoute> call, Response<AllTripsForRoute> response) {
                // Progress is hidden before the body is read, so an exception while handling the
                // body still leaves the screen usable.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            resultscall = response.body().getResult();
                        } else {
                            resultscall = null;
                        }
                    } else {
                        APIError.parseError(response, RouteAnalyticsActivity.this, "api_get_trips_of_route");
                    }
                } catch (Exception e) {
                    Toast.makeText(RouteAnalyticsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AllTripsForRoute> call, Throwable t) {
                // A call cancelled by onStop also lands here; checking isCanceled avoids a toast
                // after the screen has stopped.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(RouteAnalyticsActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({
            R.id.linear_date,
            R.id.linear_trips,
            R.id.linear_date1,
            R.id.linear_route_select,
            R.id.passenger_attendance_piechart,
    })
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_date:
                if (enableDate) {
                    setDate(txtdate);
                }
                break;
            case R.id.linear_trips:
                show_drop_down_to_select_option(linearTrips, "trip_ids");
                break;
            case R.id.passenger_attendance_piechart:
                show_drop_down_to_select_option(lineaRoute_select, "route");
                break;
            case R.id.linear_date1:
                settripsummeryDate(txt_date);
                break;
            case R.id.linear_route_select:
                show_drop_down_to_select_option(lineaRoute_select, "route");
                break;
            default:
                break;
        }
    }

    /**
     * which picks the content: trip_ids lists each distinct non-null trip id from resultscall in
     * server order, and route lists routesList. A new popup is built on every open and kept in
     * listPopupWindow so the item listener can dismiss it.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearRouteView, final String which) {
        tripIdsList = new ArrayList<>();
        listPopupWindow = new ListPopupWindow(this);
        if (which.equals("trip_ids")) {
            // Duplicates are skipped while order is kept; for example, trips T1, T2, T1 give the
            // list T1, T2.
            if (resultscall != null && resultscall.size() > 0) {
                for (Trip trip : resultscall) {
                    if (trip.getId() != null && !tripIdsList.contains(trip.getId())) {
                        tripIdsList.add(trip.getId());
                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, tripIdsList));
            } else {
                Toast.makeText(RouteAnalyticsActivity.this, getString(R.string.no_trip_ids_avail), Toast.LENGTH_SHORT).show();
            }
        } else if (which.equalsIgnoreCase("route")) {
            listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, routesList));
        }

        listPopupWindow.setAnchorView(linearRouteView);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (which.equals("trip_ids")) {
                    if (resultscall != null && resultscall.size() > 0) {
                        // i indexes tripIdsList, so selectedTrip below is looked up by id in
                        // resultscall.
                        txtTrip.setText(tripIdsList.get(i));
                        tripId = tripIdsList.get(i);
                        if (resultscall != null) {
                            for (Trip trip : resultscall) {
                                if (tripId.equals(trip.getId())) {
                                    selectedTrip = trip;
                                    break;
                                }
                            }
                        }
                        // The info tab on screen decides what loads: videos on child 3, the full
                        // history with the charts cleared on child 0, stop timings on child 2, and
                        // the history alone on child 1.
                        if (infoviewAnimator.getDisplayedChild() == 3) {
                            vRecyclerView.showProgress();
                            fetchFileFromS3();
                        } else if (infoviewAnimator.getDisplayedChild() == 0) {
                            Utility.showProgress(RouteAnalyticsActivity.this, "Processing...");
                            loadingchartViewAnimator.setDisplayedChild(0);
                            getTripHistory();
                            // Resetting the count and clearing both charts keeps the previous
                            // trip's figures from showing while the new ones load.
                            totalpassengers = 0;
                            passenger_attend_piechart.invalidate();
                            passenger_attend_piechart.clear();
                            timespent_stop_barchart.invalidate();
                            timespent_stop_barchart.clear();

                        } else if (infoviewAnimator.getDisplayedChild() == 2) {
                            stpTimingsRecyclerView.showProgress();
                            getTripHistory();

                        } else if (infoviewAnimator.getDisplayedChild() == 1) {
                            getTripHistory();
                        }

                    } else {
                        Toast.makeText(RouteAnalyticsActivity.this, getString(R.string.no_trip_ids_avail), Toast.LENGTH_SHORT).show();
                    }

                } else if (which.equals("route")) {
                    // One index serves both lists because filterbyType adds each name and its id
                    // together.
                    txt_route_select.setText(routesList.get(i));
                    txt_route_select.setTextColor(getResources().getColor(R.color.black));
                    routeId = routesidList.get(i);
                    // resetdata sets selectedDate back to today, so ApiCall below asks for the
                    // route's trips on today's date. The map is cleared after the request is
                    // queued.
                    resetdata();
                    ApiCall();
                    if (mMap != null) {
                        mMap.clear();
                    }

                }

                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();

    }

    /**
     * DatePicker months are zero-based like Calendar's, so the month goes into the Calendar
     * unchanged and yyyy-MM-dd formatting shows it one higher. Locale.US keeps the digits and
     * separators the same whatever the device locale. A new date resets the trip label and, when a
     * route is chosen, reloads its trips; the dialog opens on today.
     */
    private void setDate(final TextView txtDate) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DATE, dayOfMonth);
                SimpleDateFormat sdf =
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txtDate.setText(sdf.format(mCalender.getTime()));
                selectedDate = sdf.format(mCalender.getTime());

                txtTrip.setText(getString(R.string.select_trip_id));
                if (routeId != null)
                    ApiCall();
            }
        };

        DatePickerDialog dateDialog = new DatePickerDialog(this, R.style.datepickerCustom, dateSetListener,
                mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DATE));
        dateDialog.show();
    }

    /**
     * Same date handling as setDate, but for the summary tab: it clears the pie, swaps in an empty
     * absent-students adapter and requests the summary. It writes the shared selectedDate, so a
     * later trips request also uses this date.
     */
    private void settripsummeryDate(final TextView txtDate) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DATE, dayOfMonth);
                SimpleDateFormat sdf =
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txtDate.setText(sdf.format(mCalender.getTime()));
                selectedDate = sdf.format(mCalender.getTime());

                tripcount_piechart.invalidate();
                tripcount_piechart.clear();
                tripsummaryCountAdapter = new TripsummaryCountAdapter(RouteAnalyticsActivity.this);
                student_RecyclerView.setAdapter(tripsummaryCountAdapter);
                TextView emptyView = student_RecyclerView.getEmptyView().findViewById(R.id.empty);
                emptyView.setText(getString(R.string.no_data));
                getTripSummaryCount();
            }
        };

        DatePickerDialog dateDialog = new DatePickerDialog(this, R.style.datepickerCustom, dateSetListener,
                mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DATE));
        dateDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 285 with RESULT_OK and an api extra names a call to repeat; onRelaod
        // maps that name to a method.
        if (requestCode == 285 && resultCode == RESULT_OK && data != null) {
            String value = data.getStringExtra("api");
            onRelaod(value);
        }
    }

    /**
     * api_get_trips_of_route repeats ApiCall and api_get_trip_history repeats getTripHistory. Any
     * other name, including the pending_students_list and api_get_all_routes tags used elsewhere
     * here, is ignored.
     */
    private void onRelaod(String value) {
        if (value != null) {
            if (value.equals("api_get_trips_of_route"))
                ApiCall();
            else if (value.equals("api_get_trip_history"))
                getTripHistory();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (appApi != null)
            appApi.cancel();
        if (tripHistoryApi != null)
            tripHistoryApi.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from != null && from.equalsIgnoreCase("SPEEDALERTSACTIVITY")) {

        } else {
            gotoDashBoard();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * CLEAR_TOP removes the activities above an existing HomeActivity in the task, and finish
     * closes this one, so pressing back on the home screen does not return here.
     */
    public void gotoDashBoard() {
        Intent startNext = new Intent(RouteAnalyticsActivity.this, HomeActivity.class);
        startNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startNext);
        finish();
    }

    /**
     * Loads the history of tripId and fans it out to cluster items, the passengers call for the
     * charts, the boarded list, stop timings, stop markers and the bus track. Any exception while
     * handling the response, for instance a missing trip object, lands in the catch, which shows
     * the something-went-wrong text in the boarded list.
     */
    private void getTripHistory() {
        Utility.showProgress(this, getString(R.string.processing));
        loadingchartViewAnimator.setDisplayedChild(1);
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        tripHistoryApi = SmartSchoolApp.getInstance().getApi().getTripHistory(credentialBean.getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),
                tripId);
        tripHistoryApi.enqueue(new Callback<GetTripHistory>() {
            @Override
            public void onResponse(Call<GetTripHistory> call, Response<GetTripHistory> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            results = response.body().getResult();
                            if (results != null) {

                                // setupCluster only adds items, and does nothing while mMap is
                                // still null.
                                setupCluster();

                                totalpassengers = 0;
                                // Both route id and trip type are needed. The passengers response
                                // is processed later and reads the results field set above.
                                if (results.getTrip() != null)
                                    if (results.getTrip().getRouteId() != null && results.getTrip().getTripType() != null)
                                        getPassengers(results.getTrip().getRouteId(), results.getTrip().getTripType());

                                if (null != results.getBoardingList() && results.getBoardingList().size() > 0) {
                                    tripHistoryAdapter = new TripHistoryAdapter(RouteAnalyticsActivity.this);
                                    piRecyclerView.setAdapter(tripHistoryAdapter);
                                    // getBoardingStudents pairs each embark record with the same
                                    // passenger's disembark time, so one row shows both times.
                                    tripHistoryAdapter.addItem(getBoardingStudents(results.getBoardingList()));
                                    Utility.hideProgress();
                                } else {
                                    tripHistoryAdapter = new TripHistoryAdapter(RouteAnalyticsActivity.this);
                                    piRecyclerView.setAdapter(tripHistoryAdapter);
                                    TextView emptyView = piRecyclerView.getEmptyView().findViewById(R.id.empty);

                                    emptyView.setText(getString(R.string.no_data));

                                    Utility.hideProgress();

                                }

                                if (null != results.getPositionList() && results.getPositionList().size() > 0) {
                                    stopTimingsAdapter = new StopTimingsAdapter(RouteAnalyticsActivity.this);

                                    // filterStopTimings yields stopId#lastTime#firstTime entries;
                                    // getStopNames keeps those that match a stop of selectedTrip
                                    // and inserts the stop's name.
                                    List<String> stopNames = filterStopTimings(results, "");
                                    List<String> stoppageNames = getStopNames(stopNames);
                                    stopTimingsAdapter.addItem(stoppageNames);
                                    stpTimingsRecyclerView.setLayoutManager(new LinearLayoutManager(RouteAnalyticsActivity.this));
                                    stpTimingsRecyclerView.setAdapter(stopTimingsAdapter);

                                } else {

                                    stopTimingsAdapter = new StopTimingsAdapter(RouteAnalyticsActivity.this);
                                    stpTimingsRecyclerView.setAdapter(stopTimingsAdapter);
                                    TextView emptyView = stpTimingsRecyclerView.getEmptyView().findViewById(R.id.empty);
                                    emptyView.setText(getString(R.string.no_data));

                                }


                                if (null != selectedTrip) {

                                    // latlongModel and markerPoints are rebuilt only when a trip
                                    // with stops was picked; otherwise their earlier contents stay
                                    // for drawRoute.
                                    if (selectedTrip.getStops() != null && selectedTrip.getStops().size() > 0) {
                                        markerPoints.clear();
                                        latlongModel.clear();
                                        for (BusStopBean bean : selectedTrip.getStops()) {

                                            // Coordinates arrive as strings; a non-numeric value
                                            // throws and falls into the catch at the end of
                                            // onResponse.
                                            latlongModel.add(new MapModel(Double
                                                    .parseDouble(bean.getLatitude()),
                                                    Double.parseDouble(bean.getLongitude()),
                                                    bean.getAddress().getAddressLine1(),
                                                    bean.getAddress().getAddressLine1(), bean.getSequenceId()));

                                        }
                                        Utility.hideProgress();
                                    }
                                }
                                // Taking the type from the trip keeps setData and drawRoute's end
                                // icon in line with the trip actually loaded, whatever the
                                // segmented control shows.
                                tripType = results.getTrip().getTripType();


                                // With the map ready, it is cleared and redrawn: the blue bus
                                // track, then the stop markers, circles and the directions line.
                                // Without a map, only the bus track is retried once after 500 ms.
                                if (mMap != null) {
                                    mMap.clear();
                                    if (results != null && results.getPositionList() != null) {

                                        addBusPolyline(results.getPositionList());
                                        drawRoute();
                                    }

                                } else {
                                    // Handler() binds to the current thread's looper. Retrofit on
                                    // Android delivers callbacks on the main thread, so the
                                    // delayed runnable runs there too.
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (results != null && results.getPositionList() != null) {

                                                addBusPolyline(results.getPositionList());
                                            }
                                        }
                                    }, 500);
                                }


                            } else {
                                Utility.hideProgress();
                                tripHistoryAdapter = new TripHistoryAdapter(RouteAnalyticsActivity.this);
                                piRecyclerView.setAdapter(tripHistoryAdapter);
                                TextView emptyView = piRecyclerView.getEmptyView().findViewById(R.id.empty);

                                emptyView.setText(getString(R.string.no_data));
                                Utility.hideProgress();
                            }
                        } else {
                            // A false status flag is treated like no data: the boarded list shows
                            // the no-data text.
                            Utility.hideProgress();
                            tripHistoryAdapter = new TripHistoryAdapter(RouteAnalyticsActivity.this);
                            piRecyclerView.setAdapter(tripHistoryAdapter);
                            TextView emptyView = piRecyclerView.getEmptyView().findViewById(R.id.empty);

                            emptyView.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                        // parseError receives the tag that onRelaod accepts for a retry, and the
                        // error's message replaces the empty-view text.
                        APIError error = APIError.parseError(response, RouteAnalyticsActivity.this, "api_get_trip_history");

                        tripHistoryAdapter = new TripHistoryAdapter(RouteAnalyticsActivity.this);
                        piRecyclerView.setAdapter(tripHistoryAdapter);
                        TextView emptyView = piRecyclerView.getEmptyView().findViewById(R.id.empty);

                        emptyView.setText(error.message());

                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    tripHistoryAdapter = new TripHistoryAdapter(RouteAnalyticsActivity.this);
                    piRecyclerView.setAdapter(tripHistoryAdapter);
                    TextView emptyView = piRecyclerView.getEmptyView().findViewById(R.id.empty);

                    emptyView.setText(getString(R.string.somethingwrong));

                    e.printStackTrace();
                    Utility.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<GetTripHistory> call, Throwable t) {
                // A call cancelled by onStop is ignored here, so a stopped screen gets no UI
                // changes.
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    tripHistoryAdapter = new TripHistoryAdapter(RouteAnalyticsActivity.this);
                    piRecyclerView.setAdapter(tripHistoryAdapter);
                    TextView emptyView = piRecyclerView.getEmptyView().findViewById(R.id.empty);

                    emptyView.setText("Not Connected! Please check your internet connection.");

                }
            }
        });

    }

    /**
     * Returns only the EMBARK records. Each gets inTime from its own boarding time and outTime
     * from a DISEMBARK record with the same passenger id, compared ignoring case. The input
     * objects are changed in place. For example, E(p1, 08:00), D(p1, 08:30) and E(p2, 08:05) give
     * p1 in 08:00 out 08:30, and p2 with no out time.
     */
    public static List<PassengerBoardingDetails> getBoardingStudents(List<PassengerBoardingDetails> boardingDetails) {
        List<PassengerBoardingDetails> embarkList = new ArrayList<>();
        List<PassengerBoardingDetails> disambarkList = new ArrayList<>();
        try {

            for (int i = 0; i < boardingDetails.size(); i++) {
                if (boardingDetails.get(i).getOnboardStatus() != null) {
                    if (boardingDetails.get(i).getOnboardStatus().equalsIgnoreCase("EMBARK")) {
                        boardingDetails.get(i).setInTime(boardingDetails.get(i).getBoardingTime());
                        embarkList.add(boardingDetails.get(i));
                    }
                }
            }
            for (int i = 0; i < boardingDetails.size(); i++) {
                if (boardingDetails.get(i).getOnboardStatus() != null) {
                    if (boardingDetails.get(i).getOnboardStatus().equalsIgnoreCase("DISEMBARK")) {
                        boardingDetails.get(i).setOutTime(boardingDetails.get(i).getBoardingTime());
                        disambarkList.add(boardingDetails.get(i));
                    }
                }
            }
            // When a passenger has several disembark records, each match overwrites outTime, so
            // the last one in list order wins. An exception, such as a null passenger id, stops
            // the pairing and the list built so far is returned.
            for (int i = 0; i < embarkList.size(); i++) {
                for (int j = 0; j < disambarkList.size(); j++) {
                    if (embarkList.get(i).getPassengerId().equalsIgnoreCase(disambarkList.get(j).getPassengerId())) {
                        embarkList.get(i).setOutTime(disambarkList.get(j).getOutTime());
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return embarkList;
    }

    private void addBusPolyline(List<VehiclePositionDetails> results) {
        ArrayList<LatLng> points1;
        PolylineOptions polylineOptions = null;
        points1 = new ArrayList<>();
        if (results != null && results.size() > 0) {
            for (VehiclePositionDetails model : results) {
                points1.add(new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude())));
            }

            polylineOptions = new PolylineOptions();
            polylineOptions.addAll(points1);
            polylineOptions.width(10).color(Color.BLUE);
            if (mMap != null)
                mMap.addPolyline(polylineOptions);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // The cluster manager is bound to this map and renders through MyCustomRenderer.
        // setupCluster later makes it the camera-idle and marker-click listener.
        mMap = googleMap;
        myItemClusterManager = new ClusterManager<>(this, mMap);
        MyCustomRenderer<MyItem> customRenderer = new MyCustomRenderer<>(this, mMap, myItemClusterManager);
        myItemClusterManager.setRenderer(customRenderer);
    }


    /**
     * Needs mMap and a filled latlongModel. Each stop gets a marker titled stopId-address and a 25
     * m circle. All stop positions go into bounds for the camera, and when at least one stop
     * exists a directions request draws the road route.
     */
    private void drawRoute() {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // The bus-stop icon is scaled to a quarter of its drawable size without bilinear
        // filtering, because filter is false.
        Bitmap originalBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.busstop_mark)).getBitmap();
        int nh = originalBitmap.getHeight() / 4;
        int nw = originalBitmap.getWidth() / 4;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, nw, nh, false);


        // Add a marker and circle for every stop of the selected trip
        if (null != latlongModel && latlongModel.size() > 0) {
            for (int i = 0; i < latlongModel.size(); i++) {
                MarkerOptions options = new MarkerOptions();
                LatLng position = new LatLng(latlongModel.get(i).getLat(), latlongModel.get(i).getLon());
                markerPoints.add(position);
                // The first stop gets the scaled bus-stop icon for every trip type. The last stop
                // gets the school icon, green for DROPOFF. A one-stop route hits only the first
                // branch.
                if (i == 0) {
                    /*Origin of route*/
                    if (null != tripType && tripType.equalsIgnoreCase("PICKUP")) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
                    } else if (null != tripType && tripType.equalsIgnoreCase("DROPOFF")) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
                    }

                } else if (i == latlongModel.size() - 1) {
                    /*Destination of route*/
                    if (null != tripType && tripType.equalsIgnoreCase("PICKUP")) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                    } else if (null != tripType && tripType.equalsIgnoreCase("DROPOFF")) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_green));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                    }

                } else {

                    options.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
                }
                options.position(position);
                options.title(latlongModel.get(i).getStopId() + "-" + latlongModel.get(i).getTitle());
                mMap.addMarker(options);
                builder.include(position);
                addCircle(position);
            }
            final LatLngBounds bounds = builder.build();

            // The camera waits for the map to load because newLatLngBounds needs the map's
            // laid-out size. If the bounds' diagonal is under 1000 m, for example all stops within
            // a few blocks, the camera centres at zoom 14 instead of fitting the bounds with 40 px
            // padding.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    CameraUpdate cu = null;
                    float[] distance = new float[1];
                    Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude,
                            bounds.southwest.longitude, distance);

                    if (distance[0] < 1000) {
                        cu = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14);
                    } else {
                        cu = CameraUpdateFactory.newLatLngBounds(bounds, 40);
                    }

                    if (null != cu)
                        mMap.animateCamera(cu);
                }
            });

            // This repeats the outer size check. The URL uses latlongModel's first and last stops
            // and markerPoints as waypoints.
            if (latlongModel.size() > 0) {
                // Getting URL to the Google Directions API
                String url = getMapsApiDirectionsUrl();
                ReadTask downloadTask = new ReadTask();
                // Start downloading json data from Google Directions API
                downloadTask.execute(url);


            }
        }
    }

    /**
     * Method to add CircleOptions on google maps
     */
    private void addCircle(LatLng center) {
        // The radius is in metres. The fill is ARGB with alpha 0x50 over blue, so the map shows
        // through the circle.
        CircleOptions circleOptions = new CircleOptions()
                .center(center)
                .radius(25)
                .strokeColor(Color.BLACK)
                .strokeWidth(1)
                .fillColor(0x500000ff);
        mMap.addCircle(circleOptions);
    }

    /**
     * A method to download json data from url
     */
    private class ReadTask extends AsyncTask<String, Void, String> {


        /**
         * Runs off the main thread. A failed read is logged and the current contents of data are
         * returned, leaving bad input to the parser stage.
         */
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
            try {/*Parsing the data in non-ui thread    */
                ParserTask parserTask = new ParserTask();
                parserTask.execute(result);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

        }
    }


    /**
     * Parses the directions JSON into a list of routes, each a list of maps holding lat and lng
     * strings. Any failure leaves routes null, and nothing is drawn.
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
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            // polyLineOptions is recreated for each route, so the line added after the loop
            // carries the points of the last route in the list, grey and 5 px wide.
            ArrayList<LatLng> points = null;
            PolylineOptions polyLineOptions = null;

            /** Traversing all routes*/
            if (null != routes && routes.size() > 0) {
                try {
                    for (int i = 0; i < routes.size(); i++) {
                        points = new ArrayList<>();
                        polyLineOptions = new PolylineOptions();
                        List<HashMap<String, String>> path = routes.get(i);

                        for (int j = 0; j < path.size(); j++) {
                            HashMap<String, String> point = path.get(j);

                            double lat = Double.parseDouble(point.get("lat"));
                            double lng = Double.parseDouble(point.get("lng"));

                            LatLng position = new LatLng(lat, lng);

                            points.add(position);
                        }
                        polyLineOptions.addAll(points);
                        polyLineOptions.width(5);
                        polyLineOptions.color(Color.GRAY);
                    }
                } catch (Exception e) {
                    // A missing or non-numeric lat or lng ends the loop. Its message is shown as a
                    // toast, and the options built so far are still drawn below.
                    Toast.makeText(RouteAnalyticsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            if (polyLineOptions != null)
                mMap.addPolyline(polyLineOptions);
        }
    }

    /**
     * Builds the directions request from the first and last stop plus every entry of markerPoints
     * as a waypoint, each followed by a pipe. With stops A and B, the parameters read
     * origin=A&destination=B&sensor=false&waypoints=A|B|.
     */
    private String getMapsApiDirectionsUrl() {

        String str_origin = "origin=" + latlongModel.get(0).getLat() + "," + latlongModel.get(0).getLon();
        String str_dest = "destination=" + latlongModel.get(latlongModel.size() - 1).getLat() + "," + latlongModel.get(latlongModel.size() - 1).getLon();
        String sensor = "sensor=false";
        String waypoints = "";
        for (int i = 0; i < markerPoints.size(); i++) {
            LatLng point = markerPoints.get(i);
            if (i == 0)
                waypoints = "waypoints=";
            waypoints += point.latitude + "," + point.longitude + "|";
        }
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + waypoints;

        String output = "json";

        String key = "YOUR_GOOGLE_MAPS_API_KEY";


        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?key=" + key + "&" + parameters;
        // The key is left out of the log
        Log.e("URL", "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters);
        return url;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the boarded-student grid is adjusted: 3 columns in landscape and 2 otherwise,
        // matching initRecyclerViews.
        super.onConfigurationChanged(newConfig);


        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        piRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    /**
     * Every object of the bucket. Each listObjects call returns at most one page of keys (S3 caps a
     * page at 1000), so later pages are requested until the listing is complete. The trip history
     * and the bus's video list list their buckets through this too.
     */
    public static List<S3ObjectSummary> listAllObjects(AmazonS3 s3Client, String bucket) {
        ObjectListing listing = s3Client.listObjects(bucket);
        List<S3ObjectSummary> summaries = new ArrayList<>(listing.getObjectSummaries());
        // isTruncated is false on the last page. For example, 2500 keys take three requests
        // returning 1000, 1000 and 500 keys.
        while (listing.isTruncated()) {
            listing = s3Client.listNextBatchOfObjects(listing);
            summaries.addAll(listing.getObjectSummaries());
        }
        return summaries;
    }

    /**
     * Lists the whole bucket in the background. Then, on the main thread, it keeps the keys that
     * belong to this school and to tripId and shows them with readable sizes.
     */
    private class FetchFileFromS3AsyncTask extends AsyncTask<Object, Object, List<S3ObjectSummary>> {

        @Override
        protected void onPreExecute() {
            vRecyclerView.showProgress();
            Utility.showProgress(RouteAnalyticsActivity.this, getString(R.string.processing));
        }

        @Override
        protected List<S3ObjectSummary> doInBackground(Object... voids) {
            // A failed listing gives an empty list.
            List<S3ObjectSummary> summaries = new ArrayList<>();
            try {
                summaries = listAllObjects(s3Client, bucket);
            } catch (Exception e) {
                Log.e("tag", "Exception found while listing " + e);
            }

            return summaries;
        }

        @Override
        protected void onPostExecute(List<S3ObjectSummary> summaries) {
            Utility.hideProgress();
            ArrayList<VideoRecord> recordLists = new ArrayList<>();
            // Every object first becomes a VideoRecord whose name is the key and whose size text
            // comes from getFileSize.
            for (S3ObjectSummary bucketObject : summaries) {
                Log.e("KEY", "" + bucketObject.getKey());

                VideoRecord videoRecord =
                        new VideoRecord(bucketObject.getKey(), "", "",
                                getFileSize(bucketObject.getSize()));
                recordLists.add(videoRecord);
            }

            if (recordLists.size() > 0) {
                ArrayList<VideoRecord> records = new ArrayList<>();

                // Keep only this school's videos of the selected trip
                for (VideoRecord record : recordLists) {
                    // A key belongs to this school when the text before its first underscore
                    // equals the school id. For example, key S1_T9_cam.mp4 matches school S1, and
                    // a tripId of t9 also matches it through the lowercase compare. Nothing
                    // matches while tripId is null.
                    String[] fileNameElements = record.getMvideoName().split("_");
                    if (fileNameElements.length >= 1)
                        if (fileNameElements[0].equals(SmartSchoolApp.getInstance().getAdmin().getSchoolId())) {
                            if (null != tripId) {
                                // Both the key and tripId are lowercased, so the match ignores
                                // case.
                                if (record.getMvideoName().toLowerCase().contains(tripId.toLowerCase())) {
                                    records.add(record);
                                }
                            }
                        }
                }
                // The branch is chosen by the raw listing size, so a bucket with objects but no
                // matching key still gets a new adapter, filled with the empty records list.
                if (summaries.size() > 0) {
                    VideoAdminAdapter videoAdminAdapter = new VideoAdminAdapter(RouteAnalyticsActivity.this);
                    vRecyclerView.setAdapter(videoAdminAdapter);
                    videoAdminAdapter.addItems(records);
                } else {
                    Utility.hideProgress();
                    VideoAdminAdapter videoAdminAdapter = new VideoAdminAdapter(RouteAnalyticsActivity.this);
                    vRecyclerView.setAdapter(videoAdminAdapter);
                    TextView emptyView = vRecyclerView.getEmptyView().findViewById(R.id.empty);

                    emptyView.setText(getString(R.string.no_data));

                }
            } else {
                Utility.hideProgress();
                VideoAdminAdapter videoAdminAdapter = new VideoAdminAdapter(RouteAnalyticsActivity.this);
                vRecyclerView.setAdapter(videoAdminAdapter);
                TextView emptyView = vRecyclerView.getEmptyView().findViewById(R.id.empty);

                emptyView.setText(getString(R.string.no_data));

            }
        }
    }

    /**
     * Opens the player with the object's path-style URL, built from PATH, the bucket name, a slash
     * and the key. The key is also passed as the file name.
     */
    public void ViewVideo(String mVideoUrl, String tempTransferRecord) {
        String finalUrl = PATH + bucket + "/" + tempTransferRecord;

        startActivity(new Intent(this, VideoViewActivity.class)
                .putExtra("vPath", finalUrl)
                .putExtra("fileName", tempTransferRecord));

    }

    /**
     * Pairs values and labels by index, so values needs at least as many entries as label. Slice 0
     * is green and slice 1 uses the absent colour. Tapping either slice checks the passengers
     * radio button, which through sgInfo's listener shows the passenger list.
     */
    public void piechartHandler(PieChart pieChart, List<Float> values, List<String> label) {

        List<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < label.size(); i++) {
            pieEntries.add(new PieEntry(values.get(i), label.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        // enable the legend
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(16);
        legend.setTextSize(16);

        int[] mColor = {ContextCompat.getColor(this, R.color.success_green),
                ContextCompat.getColor(this, R.color.absent_color)};
        // add colors
        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : mColor)
            colors.add(color);

        dataSet.setColors(colors);
        dataSet.setSelectionShift(10f);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(22f);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.blue));

        pieChart.setData(data);

        pieChart.setDrawEntryLabels(false);

        //Remove the description label text located at the lower right corner
        pieChart.getDescription().setEnabled(false);

        // invalidate redraws with the new data. Entry labels are turned off, so slice names appear
        // only in the legend.
        pieChart.invalidate();


        Log.e("PIE_CHART", "" + label);

        pieChart.setOnChartValueSelectedListener(new
                                                         OnChartValueSelectedListener() {
                                                             @Override
                                                             public void onValueSelected(Entry e, Highlight h) {
                                                                 int x = (int) h.getX();

                                                                 if (x == 0) {
                                                                     Toast.makeText(RouteAnalyticsActivity.this, "Boarded Students", Toast.LENGTH_LONG).show();
                                                                     rbPassangerInfo.setChecked(true);
                                                                 } else if (x == 1) {
                                                                     Toast.makeText(RouteAnalyticsActivity.this, "Absent Students", Toast.LENGTH_LONG).show();
                                                                     rbPassangerInfo.setChecked(true);
                                                                 }
                                                             }

                                                             @Override
                                                             public void onNothingSelected() {
                                                             }
                                                         }
        );
    }

    /**
     * Builds the summary pie from the present, assigned and absent counts, in that order, paired
     * with labels by index and coloured green, absent and blue. Each count string is rounded to a
     * whole number; for example, 12.6 becomes 13. Absent students go to the list when there are
     * any; otherwise an empty adapter shows the no-data text.
     */
    public void piechart(TripSummaryCount.Result tripSummarydata, List<String> label) {
        ArrayList<String> values = new ArrayList<>();
        values.clear();
        if (null != tripSummarydata.getStudentPresentCount()) {
            Utility.hideProgress();
            values.add(tripSummarydata.getStudentPresentCount());
            values.add(tripSummarydata.getAssignedStudentCount());
            values.add(tripSummarydata.getStudentAbsentCount());
        } else {

            // Without a present count the pie is cleared and values stays empty.
            tripcount_piechart.invalidate();
            tripcount_piechart.clear();
        }
        if (null != tripSummarydata.getAbsentStudentList() && tripSummarydata.getAbsentStudentList().size() > 0) {
            tripsummaryCountAdapter.addItem(tripSummarydata.getAbsentStudentList());

        } else {
            tripsummaryCountAdapter = new TripsummaryCountAdapter(RouteAnalyticsActivity.this);
            student_RecyclerView.setAdapter(tripsummaryCountAdapter);

            TextView emptyView = student_RecyclerView.getEmptyView().findViewById(R.id.empty);

            emptyView.setText(getString(R.string.no_data));
        }


        List<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < label.size(); i++) {
            String num = String.format("%.0f", Float.parseFloat(values.get(i)));
            pieEntries.add(new PieEntry(Float.parseFloat(num), label.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(10f);
        // enable the legend
        Legend legend = tripcount_piechart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(true);
        legend.setFormSize(16);
        legend.setTextSize(16);

        int[] mColor = {
                ContextCompat.getColor(this, R.color.success_green),
                ContextCompat.getColor(this, R.color.absent_color),
                ContextCompat.getColor(this, R.color.app_blue)};
        // add colors
        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : mColor)
            colors.add(color);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(16f);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.blue));

        tripcount_piechart.setData(data);

        tripcount_piechart.setDrawEntryLabels(false);

        //Remove the description label text located at the lower right corner
        tripcount_piechart.getDescription().setEnabled(false);
        tripcount_piechart.invalidate();

    }

    /**
     * Plots speed samples with each sample's index as x, after removing any earlier limit line and
     * adding one at speedThreshold. Granularity 1 keeps the axis on whole indexes, so each label
     * maps to one time. The formatter wraps with modulo; for example, 5 labels and value 7 give
     * label 2. Exceptions are printed and leave the chart unchanged.
     */
    private void setLinechartData(LineChart linechart, List<Entry> results, final String[] timing) {
        try {
            LineDataSet set1;

            set1 = new LineDataSet(results, "KM/hr");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setHighlightEnabled(false);
            set1.setLineWidth(2f);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(ContextCompat.getColor(this, R.color.app_blue));

            set1.setCircleRadius(6f);
            set1.setCircleHoleRadius(3f);
            set1.setDrawHighlightIndicators(false);
            set1.setHighLightColor(Color.RED);
            set1.setValueTextSize(12f);
            set1.setValueTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

            LineData data = new LineData(set1);

            linechart.getDescription().setText("Speeds graph");
            linechart.getDescription().setTextSize(12f);
            linechart.setDrawMarkers(false);
            linechart.getAxisLeft().removeAllLimitLines();
            linechart.getAxisLeft().addLimitLine(new LimitLine((float) speedThreshold, "Speed Threshold"));
            linechart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            linechart.animateY(1000);

            //Granularity setup for x-axis (IMPORTANT)
            linechart.getXAxis().setGranularityEnabled(true);
            linechart.getXAxis().setGranularity(1.0f);

            //LabelCount depend on data length
            linechart.getXAxis().setLabelCount(set1.getEntryCount());

            // set data
            linechart.setData(data);
            linechart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return timing[(int) value % timing.length];

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Loads the route's passengers and fills the attendance, stop-time and speed charts
     * */

    private int getPassengers(String routeId, String tripType) {
        // Fetches the route's students, counts those assigned for the trip type, then builds the
        // attendance pie, stop bar chart, speed markers and speed line from the results field. The
        // method returns totalpassengers as it stands when the call is queued; the count from this
        // response reaches the field later.
        loadingchartViewAnimator.setDisplayedChild(0);
        CredentialBean schoolResult = SmartSchoolApp.getInstance().getAdmin();
        pendingStudentsApi = SmartSchoolApp.getInstance().getApi().getPassangers(schoolResult.getSchoolId(),
                schoolResult.getSchoolYear(),
                routeId);
        pendingStudentsApi.enqueue(new Callback<GetStudentsByRouteResponse>() {
            @Override
            public void onResponse(Call<GetStudentsByRouteResponse> call, Response<GetStudentsByRouteResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentsResults = response.body().getResult();
                            if (studentsResults != null) {
                                // setData reads tripType, which getTripHistory has already set
                                // from the loaded trip.
                                totalpassengers = setData();


                                if (results != null) {

                                    if (results.getBoardingList() != null) {
                                        // Counts boarding records that have a student profile and
                                        // EMBARK status. With 30 assigned and 24 boarded, the pie
                                        // shows 24 and 6. With more boardings than assigned, for
                                        // example 32 against 30, it shows 32 and 0.
                                        int boardingCount = 0;
                                        for (int i = 0; i < results.getBoardingList().size(); i++) {
                                            if (results.getBoardingList().get(i).getProfileType().equalsIgnoreCase("student")) {
                                                if (results.getBoardingList().get(i).getOnboardStatus().equalsIgnoreCase("EMBARK"))
                                                    boardingCount++;
                                            }
                                        }

                                        List<Float> xValues = new ArrayList<>();

                                        List<String> yValues = new ArrayList<>();

                                        yValues.add("Boarded");
                                        yValues.add("Absent");
                                        if (null != studentsResults && studentsResults.size() > 0) {


                                            if (boardingCount > totalpassengers) {

                                                xValues.add(Float.valueOf(boardingCount));
                                                xValues.add(Float.valueOf(0));

                                            } else if (boardingCount <= totalpassengers) {
                                                int absent = totalpassengers - boardingCount;
                                                xValues.add(Float.valueOf(boardingCount));
                                                xValues.add(Float.valueOf(absent));
                                            }

                                            piechartHandler(passenger_attend_piechart, xValues, yValues);
                                        }

                                    }


                                    //barchart info
                                    if (results.getPositionList() != null) {
                                        List<Float> xvalues = new ArrayList<>();

                                        List<String> yValues = filterStopTimings(results, "");
                                        List<String> stopNamesTiming = getStopNames(yValues);
                                        // A copy is used because each entry is overwritten with
                                        // its stop id for the x labels, while its two times go to
                                        // timeDifference.
                                        List<String> y1Values = new ArrayList<>(stopNamesTiming);

                                        // entries are stopId#stopName#lastTime#firstTime
                                        for (int k = 0; k < y1Values.size(); k++) {
                                            String data = y1Values.get(k);
                                            String[] a = data.split("#");
                                            String stops = a[0];
                                            String startTime = a[3];
                                            String endTime = a[2];
                                            y1Values.set(k, stops);
                                            xvalues.add(timeDifference(startTime, endTime));


                                        }
                                        // The loading animation shows while the bar chart is built
                                        // and the charts show again right after. Speed markers are
                                        // added even when no stop has timings.
                                        if (y1Values != null && y1Values.size() >= 1) {
                                            loadingchartViewAnimator.setDisplayedChild(0);
                                            barChartHandler(timespent_stop_barchart, y1Values, xvalues);
                                            loadingchartViewAnimator.setDisplayedChild(1);
                                        }
                                        showSpeedMarkers();


                                    }

                                    if (results.getPositionList() != null) {
                                        List<Entry> lineEntries = new ArrayList<>();
                                        List<String> times = new ArrayList<>();
                                        times.clear();
                                        for (int i = 0; i < results.getPositionList().size(); i++) {
                                            // x is the position's index, and the label is the part
                                            // of currentTime after the T, that is, the clock time.
                                            if (results.getPositionList().get(i).getCurrentTime() != null && results.getPositionList().get(i).getCurrentTime() != null) {
                                                lineEntries.add(new Entry(Float.parseFloat(String.valueOf(i)), Float.parseFloat(String.valueOf(results.getPositionList().get(i).getSpeed()))));
                                                times.add(results.getPositionList().get(i).getCurrentTime().split("T")[1]);
                                            }
                                        }
                                        String[] speedTime = times.toArray(new String[0]);
                                        if (lineEntries.size() > 0 && speedTime != null && speedTime.length > 0)
                                            setLinechartData(speed_linechart, lineEntries, speedTime);

                                    }
                                }

                                // The charts are shown again whichever branches ran above.
                                loadingchartViewAnimator.setDisplayedChild(1);

                            }
                        }
                    } else {
                        APIError error = APIError.parseError(response, RouteAnalyticsActivity.this, "pending_students_list");
                        Toast.makeText(RouteAnalyticsActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        loadingchartViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    loadingchartViewAnimator.setDisplayedChild(1);
                    Toast.makeText(RouteAnalyticsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentsByRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    loadingchartViewAnimator.setDisplayedChild(1);
                }
            }
        });
        return totalpassengers;
    }

    /**
     * Counts students whose details for the current direction have a non-empty stop id or route
     * id: pickup details for PICKUP, drop-off details for any other type. A student with details
     * only for the other direction is not counted.
     */
    private int setData() {
        List<String> stopName = new ArrayList<>();
        if (null != studentsResults && studentsResults.size() > 0) {
            for (StudentAcademicBean student : studentsResults) {
                if (tripType.equalsIgnoreCase("PICKUP")) {
                    if (null != student.getPickupDetails() && null != student.getPickupDetails().getStopId() && !student.getPickupDetails().getStopId().isEmpty()) {
                        stopName.add(student.getFirstName() + " " + student.getLastName());

                    } else if (null != student.getPickupDetails() && null != student.getPickupDetails().getRouteId() && !student.getPickupDetails().getRouteId().isEmpty()) {
                        stopName.add(student.getFirstName() + " " + student.getLastName());
                    }
                } else {
                    if (null != student.getDropoffDetails() && null != student.getDropoffDetails().getStopId() && !student.getDropoffDetails().getStopId().isEmpty()) {
                        stopName.add(student.getFirstName() + " " + student.getLastName());
                    } else if (null != student.getDropoffDetails() && null != student.getDropoffDetails().getRouteId() && !student.getDropoffDetails().getRouteId().isEmpty()) {
                        stopName.add(student.getFirstName() + " " + student.getLastName());
                    }
                }
            }
        }
        return stopName.size();
    }

    /**
     * Groups consecutive positions with the same stopId. Each group with more than one sample
     * becomes "stopId#lastTime#firstTime". With item "id" only the ids are returned. Positions
     * without a stopId are skipped.
     */
    public List<String> filterStopTimings(TripHistory results, String item) {
        // Trace for stop ids A, A, A, B, C, C at times t0 to t5: A's run is written as A#t2#t0
        // when B starts, B alone is dropped, and C's run is written as C#t5#t4 at the last
        // position. After reversal the result is C#t5#t4, A#t2#t0, newest run first. Stop ids
        // compare ignoring case, and positions without a stop id do not break a run.
        String startTime = "", endTime = "";

        List<String> stops = new ArrayList<>();
        List<String> stopIds = new ArrayList<>();
        List<VehiclePositionDetails> arrayList = new ArrayList<>();
        String prev = "";
        int count = 0;

        for (int i = 0; i < results.getPositionList().size(); i++) {
            if (results.getPositionList().get(i).getStopId() != null && (! results.getPositionList().get(i).getStopId().isEmpty())) {
                if (!results.getPositionList().get(i).getStopId().equalsIgnoreCase(prev)) {
                    prev = results.getPositionList().get(i).getStopId();
                    // A group with a single sample has count 0 and is not written. Its sample
                    // is dropped from the buffer before the next group starts.
                    if (count > 0) {
                        startTime = arrayList.get(0).getCurrentTime();

                        VehiclePositionDetails last = arrayList.get(arrayList.size() - 1);
                        endTime = last.getCurrentTime();
                        if (!last.getStopId().isEmpty()) {
                            stops.add(last.getStopId() + "#" + endTime + "#" + startTime);
                            stopIds.add(last.getStopId());
                        }
                        count = 0;
                    }
                    arrayList.clear();
                    arrayList.add(results.getPositionList().get(i));

                } else {
                    count++;
                    arrayList.add(results.getPositionList().get(i));
                    if (count > 0) {
                        // A run still open at the final position is written here, since no later
                        // change of stop will flush it.
                        if (i == results.getPositionList().size() - 1) {
                            startTime = arrayList.get(0).getCurrentTime();

                            endTime = arrayList.get(arrayList.size() - 1).getCurrentTime();
                            if (!results.getPositionList().get((i)).getStopId().isEmpty()) {
                                stops.add(results.getPositionList().get((i)).getStopId() + "#" + endTime + "#" + startTime);
                                stopIds.add(results.getPositionList().get((i)).getStopId());
                            }
                            arrayList.clear();
                            count = 0;
                        }
                    }
                }
            }
        }
        // Both lists are reversed together, so ids and entries stay aligned by index.
        Collections.reverse(stops);
        Collections.reverse(stopIds);
        if (item.equalsIgnoreCase("id")) {
            return stopIds;
        } else {
            return stops;
        }


    }

    /**
     * Returns minutes from start to end in "yyyy-MM-dd'T'HH:mm:ss" form. For example 150 s gives
     * 2.5. A duration of 90 min gives 90.
     */
    public float timeDifference(String start, String end) {
        // Custom date format
        String sDate1 = start;
        String sDate2 = end;

        // Both strings must match the pattern exactly, down to seconds. A parse failure leaves a
        // date null, so the subtraction throws and the outer catch returns 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date1 = null, date2 = null;


            // Setting dates
            try {
                date1 = format.parse(sDate1);
                date2 = format.parse(sDate2);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Comparing dates
            float difference = date2.getTime() - date1.getTime();
            // total minutes; below one minute, seconds as a fraction of a minute
            float minInOneMin = difference / 60000.0F;
            // For differences under a minute this gives the same fraction as the line above; for
            // example, 30 s gives 0.5.
            if (minInOneMin < 1)
                return difference / 1000.0F % 60.0F / 60.0F;
            return minInOneMin;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Bar i is stops[i], with height distanceFromStart[i] (minutes at the stop here), labelled by
     * stop id through IndexAxisValueFormatter. When the chart already has a data set, its values
     * and labels are swapped in and the chart is notified; otherwise a new data set with bars 0.9
     * wide is built.
     */
    private void barChartHandler(BarChart mChart, List<String> stops, List<Float> distanceFromStart) {

        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        ArrayList<BarEntry> NoOfEmp = new ArrayList<>();

        List<String> activities = new ArrayList<>();
        activities.clear();
        for (int i = 0; i < stops.size(); i++) {
            NoOfEmp.add(new BarEntry(i, distanceFromStart.get(i)));
            activities.add(String.valueOf(stops.get(i)));
        }

        String[] barValue = activities.toArray(new String[0]);
        BarDataSet barSet;
        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            barSet = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            barSet.setValues(NoOfEmp);
            barSet.setStackLabels(barValue);
            String[] stops1 = activities.toArray(new String[activities.size()]);
            mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(stops1));
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.setFitBars(true);
            mChart.notifyDataSetChanged();

        } else {

            mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(activities.toArray(new String[0])));
            mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            barSet = new BarDataSet(NoOfEmp, "Time Spent on Stops");
            barSet.setDrawIcons(false);

            barSet.setColors(ColorTemplate.LIBERTY_COLORS);
            barSet.setColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark),
                    ContextCompat.getColor(this, android.R.color.holo_blue_bright));

            int holo_orange_light = ContextCompat.getColor(this, android.R.color.holo_orange_light);
            int holo_blue_light = ContextCompat.getColor(this, android.R.color.holo_blue_light);
            int holo_orange_light_filled = ContextCompat.getColor(this, android.R.color.holo_orange_light);
            int holo_green_light = ContextCompat.getColor(this, android.R.color.holo_green_light);

            int holo_red_light = ContextCompat.getColor(this, android.R.color.holo_red_light);
            int holo_blue_dark = ContextCompat.getColor(this, android.R.color.holo_blue_dark);
            int holo_purple_both = ContextCompat.getColor(this, android.R.color.holo_purple);
            int holo_green_dark = ContextCompat.getColor(this, android.R.color.holo_green_dark);
            int holo_red_dark = ContextCompat.getColor(this, android.R.color.holo_red_dark);
            int holo_orange_dark = ContextCompat.getColor(this, android.R.color.holo_orange_dark);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barSet);


            BarData data = new BarData(dataSets);

            data.setValueTextSize(10f);
            data.setValueTextColor(ContextCompat.getColor(this, R.color.black));
            data.setBarWidth(0.9f);
            mChart.setData(data);
        }
    }

    public void showSpeedMarkers() {
        // Adds a warning marker, scaled to an eighth of its drawable, at each position faster than
        // speedThreshold, titled with the speed and time. The compare is strict: with a threshold
        // of 60, a speed of 60 is not marked but 60.5 is. It runs from the passengers response,
        // after getTripHistory has redrawn the map.
        if (results.getPositionList() != null && mMap != null) {

            Bitmap originalBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.warning_marker)).getBitmap();
            int nh = originalBitmap.getHeight() / 8;
            int nw = originalBitmap.getWidth() / 8;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, nw, nh, false);

            for (int i = 0; i < results.getPositionList().size(); i++) {
                MarkerOptions options = new MarkerOptions();
                double speed = results.getPositionList().get(i).getSpeed();
                double lat = Double.parseDouble(results.getPositionList().get(i).getLatitude());
                double lon = Double.parseDouble(results.getPositionList().get(i).getLongitude());


                if (speed > speedThreshold) {
                    LatLng position = new LatLng(lat, lon);
                    options.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
                    options.title("Exceeded speed: " + results.getPositionList().get(i).getSpeed() + ", at: " + results.getPositionList().get(i).getCurrentTime());

                    options.position(position);
                    mMap.addMarker(options);
                }

            }

        }
    }

    //this api is used for all routes
    private void getAllRoutes() {
        // Fetches all routes of the school year. On success with results, filterbyType fills the
        // drop-down for tripType, and routeId is cleared so date changes do not reload trips until
        // a route is picked. The finally block hides progress on every path.
        Utility.pd = null;
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(this, "Processing...");
        appAllrouteApi = SmartSchoolApp.getInstance().getApi().getAllRoutes(credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        appAllrouteApi.enqueue(new Callback<GetAllCompleteRoutesResponse>() {
            @Override
            public void onResponse(Call<GetAllCompleteRoutesResponse> call, Response<GetAllCompleteRoutesResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            getAllresults = response.body().getResult();
                            if (null != getAllresults && getAllresults.size() > 0) {
                                Utility.hideProgress();
                                if (tripType != null) {
                                    filterbyType(tripType);
                                }
                                routeId = null;


                            }
                        } else {
                            getAllresults = null;
                            Utility.hideProgress();
                        }

                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, RouteAnalyticsActivity.this, "api_get_all_routes");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetAllCompleteRoutesResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(RouteAnalyticsActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void getTripSummaryCount() {
        Utility.pd = null;
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(this, "Processing...");

        // Loads per-trip counts for selectedDate. With results, the data layout shows and the list
        // adapter receives them; otherwise the pie is cleared and the no-data layout shows.
        apptripCountApi = SmartSchoolApp.getInstance().getApi().getTripSummaryCount(selectedDate, credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        apptripCountApi.enqueue(new Callback<TripSummaryCount>() {
            @Override
            public void onResponse(Call<TripSummaryCount> call, Response<TripSummaryCount> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();

                            getTripresults = response.body().getResult();
                            if (null != getTripresults && getTripresults.size() > 0) {

                                notirpdatalayout.setVisibility(View.GONE);
                                tirpdatalayout.setVisibility(View.VISIBLE);
                                if (tripsummaryListAdapter != null) {
                                    Utility.hideProgress();
                                    tripsummaryListAdapter.addItem(getTripresults);
                                }
                            } else {
                                Utility.hideProgress();
                                tripcount_piechart.invalidate();
                                tripcount_piechart.clear();
                                tirpdatalayout.setVisibility(View.GONE);
                                notirpdatalayout.setVisibility(View.VISIBLE);

                            }
                        } else {
                            Utility.hideProgress();
                        }

                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, RouteAnalyticsActivity.this, "api_get_all_routes");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<TripSummaryCount> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(RouteAnalyticsActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * An empty type lists every route; otherwise only routes that have a name and a type equal to
     * types, ignoring case, are listed. Both lists are cleared first and stay empty while
     * getAllresults is null. The returned list is routesList itself.
     */
    public List<String> filterbyType(String types) {
        routesList.clear();
        routesidList.clear();

        if (null != getAllresults) {
            List<FullRouteBean> listBeans = new ArrayList<>(getAllresults);

            if (types.isEmpty()) {
                for (int i = 0; i < listBeans.size(); i++) {
                    FullRouteBean data = listBeans.get(i);
                    routesList.add(data.getRoute().getRouteName());
                    routesidList.add(data.getRoute().getRouteId());

                }
            } else {
                if (listBeans.size() > 0) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        FullRouteBean data = listBeans.get(i);
                        if (null != data.getRoute() && null != data.getRoute().getRouteName() && null != data.getRoute().getRouteType() && data.getRoute().getRouteType().toUpperCase().equalsIgnoreCase(types.toUpperCase())) {
                            routesList.add(data.getRoute().getRouteName());
                            routesidList.add(data.getRoute().getRouteId());
                        }
                    }


                }
            }


        }

        return routesList;
    }

    /**
     * Clears the charts, the map, the trip label and the history, trips and students data, then
     * swaps in new recycler adapters. It sets selectedDate and the analytics date label to today
     * in yyyy-MM-dd form. selectedTrip and tripId keep their values.
     */
    public void resetdata() {
        //speed chart
        if (null != speed_linechart) {
            speed_linechart.clear();
        }
        //stopNstart chart
        if (null != passenger_attend_piechart) {
            passenger_attend_piechart.clear();
        }
        if (null != timespent_stop_barchart) {
            timespent_stop_barchart.clear();
        }
        //mapView map
        if (null != mMap) {
            mMap.clear();
        }
        txtTrip.setText(getString(R.string.select_trip_id));

        if (null != results) {
            results = null;
        }

        if (null != resultscall) {
            resultscall = null;
        }

        if (null != studentsResults) {
            studentsResults = null;
        }

        initRecyclerViews();


        Calendar mcurrentTime = Calendar.getInstance();
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        selectedDate = sdf.format(mcurrentTime.getTime());
        if (null != txtdate) {
            txtdate.setText(selectedDate);
        }

    }

    /**
     * Adds one cluster item per position, with a speed-and-time snippet and the stop id, and makes
     * the cluster manager the map's camera-idle and marker-click listener. The camera jumps to the
     * first position at zoom 10, and re-clustering follows when the camera goes idle. Needs mMap
     * and results. Exceptions, such as a bad coordinate, end the loop silently.
     */
    private void setupCluster() {
        try {

            ArrayList<MyItem> clusterItems = new ArrayList<>();
            new MyItemList(this, clusterItems);
            if (null != mMap && null != results && null != results.getPositionList()) {
                mMap.setOnCameraIdleListener(myItemClusterManager);
                mMap.setOnMarkerClickListener(myItemClusterManager);

                for (int i = 0; i < results.getPositionList().size(); i++) {
                    double lat = Double.parseDouble(results.getPositionList().get(i).getLatitude());
                    double lon = Double.parseDouble(results.getPositionList().get(i).getLongitude());
                    if (i == 0) {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 10));
                    }
                    String detils = "Speed: " + results.getPositionList().get(i).getSpeed() + " | Time: " + results.getPositionList().get(i).getCurrentTime();
                    String Id = results.getPositionList().get(i).getStopId();

                    MyItem offsetItem = new MyItem(lat, lon, detils, Id);
                    myItemClusterManager.addItem(offsetItem);

                }

            }
        } catch (Exception e) {
        }
    }

    //get stop names
    public List<String> getStopNames(List<String> stopTiming) {
        // Walks the trip's stops in route order and, for each stop, checks every timing entry with
        // the same stop id, ignoring case, to build stopId#stopName#lastTime#firstTime. The output
        // follows the stop list, not visit order, and a stop visited in two runs yields two
        // entries. With no trip picked from the drop-down, the result is empty.
        List<String> stopStringList = new ArrayList<>();
        try {
            if (null != selectedTrip && null != selectedTrip.getStops()) {
                for (int i = 0; i < selectedTrip.getStops().size(); i++) {
                    for (int k = 0; k < stopTiming.size(); k++) {
                        String data = stopTiming.get(k);
                        String[] a = data.split("#");
                        String stopId = a[0];
                        //check stopId is Equal to the stopNames or not if Equals then names is equal to Response
                        if (selectedTrip.getStops().get(i).getStopId().equalsIgnoreCase(stopId))
                            stopStringList.add(selectedTrip.getStops().get(i).getStopId() + "#" + selectedTrip.getStops().get(i).getStopName() + "#" + a[1] + "#" + a[2]);

                    }
                }

            }
        } catch (Exception e) {
            Toast.makeText(RouteAnalyticsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return stopStringList;
    }
}
