/*
 * Shows what one school route did on a chosen day. The route comes from the intent extra "object".
 * ApiCall loads that day's trips, and picking a trip id from the popup calls getTripHistory. Its
 * reply fills the map (recorded path, stop markers, then a directions line through ReadTask and
 * ParserTask), the speed line chart, the stop-time bar chart with its timings list, and the
 * passengers list, then chains into getPassengers for the attendance pie. A segmented control
 * flips four pages in infoviewAnimator, and the page on show decides what a trip pick reloads; the
 * video page lists bucket objects filtered by school id and trip id. onStop cancels pending calls
 * and onStart resends the trips call if no reply had arrived.
 */
package ca.elvenix.SmartSchool.route.history;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RectF;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import ca.elvenix.SmartSchool.analytics.route_analytics.RouteAnalyticsActivity;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.route.history.adapter.StopTimingsAdapter;
import ca.elvenix.SmartSchool.route.history.adapter.TripHistoryAdapter;
import ca.elvenix.SmartSchool.route.history.adapter.TripsOfRouteAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AllTripsForRoute;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentsByRouteResponse;
import ca.elvenix.SmartSchool.server.GetTripHistory;
import ca.elvenix.SmartSchool.server.MapModel;
import ca.elvenix.SmartSchool.server.routemodels.BusStopBean;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.video.VideoViewActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.content.GradientColor;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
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
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* RouteHistoryActivity : activity will show trip details like routeId,tripType,studentboarding details,tiiming details,vedios recorded,no studeents.
* */
public class RouteHistoryActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_trip)
    TextView txtTrip;
    @BindView(R.id.linear_trips)
    RelativeLayout linearTrips;

    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    @BindView(R.id.txtdate)
    TextView txtdate;

    @BindView(R.id.rb_trip_info)
    RadioButton rbTripInfo;
    @BindView(R.id.rb_passanger_info)
    RadioButton rbPassangerInfo;
    @BindView(R.id.rb_video_info)
    RadioButton rbVideoInfo;
    @BindView(R.id.sgInfo)
    SegmentedGroup sgInfo;

    @BindView(R.id.passenger_attendance_piechart)
    PieChart passenger_attend_piechart;

    @BindView(R.id.timeSpent_piechart)
    BarChart timespent_stop_barchart;

    @BindView(R.id.speed_linechart)
    LineChart speed_linechart;

    /**
     * Holds four pages, chosen by the segmented control in Init: 0 trip info with its charts, 1
     * passengers, 2 stop timings, 3 videos. The trip-pick handler reads getDisplayedChild to
     * choose what to reload.
     */
    @BindView(R.id.infoviewAnimator)
    ViewAnimator infoviewAnimator;

    /**
     * Child 0 is shown while a trip history is loading after a pick on page 0; every history reply
     * or failure sets it back to 1, as onCreate does at start.
     */
    @BindView(R.id.loadingchartViewAnimator)
    ViewAnimator loadingchartViewAnimator;

    @BindView(R.id.loadingpiechart)
    LottieAnimationView loadingpiechart;

    /**
     * Stays on child 0 until the first trips reply or a failure that was not a cancel; onStart
     * treats child 0 plus a cancelled appApi as a trips request that never got its reply.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator parentViewAnimator;

    @BindView(R.id.piRecyclerView)
    SuperRecyclerView piRecyclerView;

    @BindView(R.id.vRecyclerView)
    SuperRecyclerView vRecyclerView;

    @BindView(R.id.stop_timings_recyclerView)
    SuperRecyclerView stpTimingsRecyclerView;


    @BindView(R.id.txt_error)
    TextView txtError;

    /**
     * Its map arrives in onMapReady; until then mMap is null and getTripHistory leaves the map
     * untouched.
     */
    private SupportMapFragment mapFragment;

    private GoogleMap mMap;
    /**
     * The trip id picked in the popup; getTripHistory sends it, and the video listing keeps only
     * keys that contain it, so nothing is listed before a pick.
     */
    private String tripId;
    /**
     * Set from each trip history reply before drawRoute and getPassengers run; drawRoute picks
     * marker icons by it and setData picks pickup or dropoff details by it.
     */
    private String tripType;

    protected RectF mOnValueSelectedRectF = new RectF();
    public List<GradientColor> gradientColors;


    /**
     * Date of the trips to list, as "yyyy-MM-dd"; today at start, then whatever the date picker
     * sets.
     */
    private String selectedDate;
    private ListPopupWindow listPopupWindow;
    /**
     * Rebuilt each time the popup opens; the popup's click index i reads straight into it, so it
     * must match the adapter given to that popup.
     */
    private List<String> tripIdsList;

    private GridLayoutManager gridLayoutManager;
    /**
     * Riders of the trip's route from the last getPassengers reply; setData counts from it.
     */
    private List<StudentAcademicBean> studentsResults;
    /**
     * Route passed in by the caller; routeId is read from it, and stays null when the extra is
     * missing.
     */
    private FullRouteBean bean;
    private String routeId;
    /**
     * Kept so onStop can cancel it and onStart can tell whether it was cancelled before replying.
     */
    private Call<AllTripsForRoute> appApi;
    /**
     * Trips of the selected date from the last successful reply; null when the server's status is
     * false, which makes the popup show a no-trips toast.
     */
    private List<Trip> resultscall;

    private TripsOfRouteAdapter adapter;
    private TripHistoryAdapter tripHistoryAdapter;
    private Call<GetTripHistory> tripHistoryApi;
    private Call<GetStudentsByRouteResponse> pendingStudentsApi;

    /**
     * Stops of the current trip in route order, cleared on every history reply; the first and last
     * give the directions origin and destination.
     */
    ArrayList<MapModel> latlongModel = new ArrayList<>();
    /**
     * LatLngs of the same stops, added by drawRoute and sent as directions waypoints; cleared
     * together with latlongModel.
     */
    ArrayList<LatLng> markerPoints = new ArrayList<>();

    /**
     * Bucket listed for videos and joined into the playback path in ViewVideo.
     */
    String bucket = "stgsmartdrivervideos";
    String poolId = "YOUR_IDENTITY_POOL_ID";
    /**
     * Built once in Init through s3credentialsProvider, before any listing can run.
     */
    AmazonS3 s3Client;

    /**
     * Reset to 0 when a trip is picked on page 0 and set by setData once the route's riders
     * arrive.
     */
    int totalpassengers = 0;
    /**
     * Base joined with the bucket and the object key in ViewVideo to form the playback path.
     */
    public static final String PATH = "https://s3.us-east-2.amazonaws.com/";
    private StopTimingsAdapter stopTimingsAdapter;

    private int[] mColors = new int[]{Color.rgb(137, 230, 81), Color.rgb(240, 240, 30), Color.rgb(89, 199, 250), Color.rgb(250, 104, 104)};


    /**
     * Binds views, sets the header, wires pages and lists, then requests today's trips; the trips
     * page opens with the charts shown rather than the loading page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_history);
        ButterKnife.bind(this);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setHeaderInfo();
        Init();
        // Start on the trip info page, which matches the radio button the layout checks, if it
        // checks rb_trip_info.
        infoviewAnimator.setDisplayedChild(0);
        // Charts child on show until a trip is picked and its loading starts.
        loadingchartViewAnimator.setDisplayedChild(1);

    }

    /**
     * Title is the admin's school name and school year when an admin is stored, else the app name;
     * the subtitle is the route history label shown small.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+getString(R.string.route_history)+"</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Order matters: the S3 client is built before any video fetch can run, and routeId is read
     * from the intent before ApiCall sends it. Without the extra, routeId stays null and is sent
     * that way.
     */
    private void Init() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        sgInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Page indices here are the same ones the trip-pick handler tests; any id not
                // matched, such as the video button, shows page 3.
                if(i==R.id.rb_trip_info){
                    infoviewAnimator.setDisplayedChild(0);
                }else if(i==R.id.rb_passanger_info){
                    infoviewAnimator.setDisplayedChild(1);
                }else if(i==R.id.rb_stop_timings_info){
                    infoviewAnimator.setDisplayedChild(2);
                }else{
                    infoviewAnimator.setDisplayedChild(3);

                }
            }
        });
        // Three grid columns in landscape and two in portrait; onConfigurationChanged applies the
        // same rule on rotation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        piRecyclerView.setLayoutManager(gridLayoutManager);
        tripHistoryAdapter = new TripHistoryAdapter(this);
        piRecyclerView.setAdapter(tripHistoryAdapter);
        TextView emptyView = piRecyclerView.getEmptyView().findViewById(R.id.empty);
        emptyView.setText(getString(R.string.no_data));

        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerView.addItemDecoration(new DividerItemDecoration(RouteHistoryActivity.this, DividerItemDecoration.VERTICAL));
        // Placeholder adapter so the list has one from the start; each video fetch replaces it
        // with a fresh one.
        VideoAdminAdapter videoadapter = new VideoAdminAdapter(this);
        vRecyclerView.setAdapter(videoadapter);
        TextView emptyVideoView = vRecyclerView.getEmptyView().findViewById(R.id.empty);
        emptyVideoView.setText(getString(R.string.no_data));

        stopTimingsAdapter = new StopTimingsAdapter(this);
        stpTimingsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stpTimingsRecyclerView.setAdapter(stopTimingsAdapter);
        TextView emptyTimingsView = stpTimingsRecyclerView.getEmptyView().findViewById(R.id.empty);
        emptyTimingsView.setText(getString(R.string.no_data));

        s3credentialsProvider();

        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("object") != null) {
                bean = (FullRouteBean) getIntent().getSerializableExtra("object");
            }
            if (bean != null) {
                routeId = bean.getRoute().getRouteId();
            }
        }

        // The first request uses today's date in the same "yyyy-MM-dd" form the picker writes,
        // shown in txtdate.
        Calendar calender = Calendar.getInstance();
        selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calender.getTime());
        txtdate.setText(selectedDate);
        ApiCall();

    }

    /**
     * Builds a Cognito caching credentials provider for poolId in US_EAST_2 and hands it to
     * createAmazonS3Client, which stores the client in s3Client.
     */
    public void s3credentialsProvider() {
        // Initialize the Amazon Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                getApplicationContext(),
                poolId, // Identity Pool ID
                Regions.US_EAST_2 // Region
        );
        createAmazonS3Client(credentialsProvider);
    }

    /**
     * Region is set to US_EAST_2, the same one the credentials provider uses.
     */
    public void createAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
        // Create an S3 client
        s3Client = new AmazonS3Client(credentialsProvider);
        // Set the region of your S3 bucket
        s3Client.setRegion(Region.getRegion(Regions.US_EAST_2));
    }

    /**
     * A new task is made on every call, since an AsyncTask instance can run only once; exceptions
     * thrown while starting it are printed and the list keeps whatever it showed.
     */
    public void fetchFileFromS3() {
        try {
            FetchFileFromS3AsyncTask s3FetchTask = new FetchFileFromS3AsyncTask();
            s3FetchTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides by 1024 up to four times and uses the largest unit whose value is strictly above 1,
     * with two decimals. For example, 1536 gives k = 1.5, so "1.50 KB". 1048576 gives m = 1.0,
     * which is not above 1, so it falls to "1024.00 KB". 1024 gives k = 1.0, so "1024.00 Bytes".
     * 500 gives "500.00 Bytes".
     */
    public String getFileSize(long size) {
        double k = size / 1024.0;
        double m = k / 1024.0;
        double g = m / 1024.0;
        double t = g / 1024.0;

        DecimalFormat dec = new DecimalFormat("0.00");

        if (t > 1) {
            return dec.format(t).concat(" TB");
        } else if (g > 1) {
            return dec.format(g).concat(" GB");
        } else if (m > 1) {
            return dec.format(m).concat(" MB");
        } else if (k > 1) {
            return dec.format(k).concat(" KB");
        } else {
            return dec.format(size).concat(" Bytes");
        }
    }


    /*
    * Async Task to retrieve files from Amazon S3 server inbackground process  */
    private class FetchFileFromS3AsyncTask extends AsyncTask<Object, Object, List<S3ObjectSummary>> {

        /**
         * Shows the list's progress until onPostExecute installs a new adapter.
         */
        @Override
        protected void onPreExecute() {
            vRecyclerView.showProgress();
        }

        /**
         * DoInBackGround
         */
        @Override
        protected List<S3ObjectSummary> doInBackground(Object... arg0) {
            // A failed listing gives an empty list.
            List<S3ObjectSummary> summaries = new ArrayList<>();
            try {
                // Runs on the background thread; on an exception the empty list made above is
                // returned, so onPostExecute shows the no-data text.
                summaries = RouteAnalyticsActivity.listAllObjects(s3Client, bucket);
            } catch (Exception e) {
                Log.e("tag", "Exception found while listing " + e);
            }
            return summaries;
        }

        /**
         * OnPostExecute
         */
        @Override
        protected void onPostExecute(List<S3ObjectSummary> result) {
            // Each object becomes a VideoRecord named by its key, with its size formatted by
            // getFileSize.
            ArrayList<VideoRecord> list = new ArrayList<>();
            for (S3ObjectSummary s3objSummary : result) {
                Log.e("KEY", "" + s3objSummary.getKey());
                list.add(new VideoRecord(s3objSummary.getKey(), "", "", getFileSize(s3objSummary.getSize())));
            }
            if (list.size() > 0) {
                ArrayList<VideoRecord> newlist = new ArrayList<VideoRecord>();
                for (VideoRecord videoObj : list) {
                    String mvideoName = videoObj.getMvideoName();
                    // A key is kept only when the part before its first "_" equals the admin's
                    // school id and the whole key contains tripId. For example, with school "S1"
                    // and trip "T9", "S1_T9_cam.mp4" is kept and "S2_T9_cam.mp4" is not.
                    String[] mvideoNames = mvideoName.split("_");
                    if (mvideoNames.length >= 1) {
                        if (mvideoNames[0].equals(SmartSchoolApp.getInstance().getAdmin().getSchoolId())) {

                            if (tripId != null) {
                                if (videoObj.getMvideoName().contains(tripId)) {
                                    newlist.add(videoObj);
                                }
                            }
                        }
                    }
                }
                if (result.size() > 0) {

                    // A new adapter replaces the previous one, so videos of a former trip do not
                    // remain when newlist is empty or smaller.
                    VideoAdminAdapter vadapter = new VideoAdminAdapter(RouteHistoryActivity.this);
                    vRecyclerView.setAdapter(vadapter);
                    vadapter.addItems(newlist);
                } else {
                    VideoAdminAdapter vadapter = new VideoAdminAdapter(RouteHistoryActivity.this);
                    vRecyclerView.setAdapter(vadapter);
                    TextView emptyVideoView = vRecyclerView.getEmptyView().findViewById(R.id.empty);
                    emptyVideoView.setText(getString(R.string.no_data));
                }
            } else {
                // Nothing was listed: an empty adapter is installed and the empty view gets the
                // no-data text.
                VideoAdminAdapter vadapter = new VideoAdminAdapter(RouteHistoryActivity.this);
                vRecyclerView.setAdapter(vadapter);
                TextView emptyVideoView = vRecyclerView.getEmptyView().findViewById(R.id.empty);
                emptyVideoView.setText(getString(R.string.no_data));
            }
        }
    }

    /**
     * Requests every trip of routeId on selectedDate for the admin's school and year; the popup
     * reads the reply from resultscall.
     */
    private void ApiCall() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getAllTripsForRoute(admin.getSchoolId(), admin.getSchoolYear(), routeId, selectedDate);
        appApi.enqueue(new Callback<AllTripsForRoute>() {
            @Override
            public void onResponse(Call<AllTripsForRoute> call, Response<AllTripsForRoute> response) {
                try {
                    if (response.isSuccessful()) {
                        // A reply with false status clears resultscall, so the popup reports no
                        // trips instead of showing trips of a previous date.
                        if (response.body().isStatus()) {
                            resultscall = response.body().getResult();
                        } else {
                            resultscall = null;
                        }
                    } else {
                        // The tag is the one onRelaod matches to repeat this call when a result
                        // with request code 285 comes back.
                        APIError.parseError(response, RouteHistoryActivity.this,"api_get_trips_of_route");
                    }
                } catch (Exception e) {
                    Toast.makeText(RouteHistoryActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                // Runs after every reply, handled or not, so onStart will not resend a call that
                // already answered.
                parentViewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<AllTripsForRoute> call, Throwable t) {
                // A cancel from onStop leaves the parent on child 0, which is how onStart knows to
                // resend.
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);
                    Toast.makeText(RouteHistoryActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The date row opens the date picker and the trips row opens the trip id popup.
     */
    @OnClick({R.id.linear_date, R.id.linear_trips})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.linear_date:
                setDate(txtdate);
                break;
            case R.id.linear_trips:
                show_drop_down_to_select_option(linearTrips, "trip_ids");
                break;
        }
    }

    /**
     * Builds the popup from resultscall with duplicate ids dropped in first-seen order: trips with
     * ids A, B, A give A, B. Only "trip_ids" fills the adapter; the click handler reads
     * tripIdsList by index, so the list and adapter must stay the same object.
     */
    private void show_drop_down_to_select_option(RelativeLayout linearTrips, String which) {
        tripIdsList = new ArrayList<>();
        // No trips for the date, or the last reply had false status: only a toast is shown and
        // tripId stays as it was.
        if (resultscall != null && resultscall.size() > 0) { // not nulll
            listPopupWindow = new ListPopupWindow(this);
            if (which.equals("trip_ids")) {

                for (Trip bean : resultscall) {
                    if (!tripIdsList.contains(bean.getId())) {
                        tripIdsList.add(bean.getId());
                    }

                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_dropdown_item, tripIdsList);

                listPopupWindow.setAdapter(adapter);
            }

            listPopupWindow.setAnchorView(linearTrips);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (which.equals("trip_ids")) {
                        // The chosen id is shown and stored before any reload, since
                        // getTripHistory and the video filter both read tripId.
                        txtTrip.setText(tripIdsList.get(i));

                        tripId = tripIdsList.get(i);

                       // What a trip pick reloads depends on the page currently shown, using the
                       // indices set in Init: 3 lists videos, 0 resets the charts and loads the
                       // trip, 2 loads it for its stop timings, and 1 loads it for its passengers.
                       if(infoviewAnimator.getDisplayedChild()==3){
                           vRecyclerView.showProgress();
                           fetchFileFromS3();
                       }else if(infoviewAnimator.getDisplayedChild()==0){
                           Utility.showProgress(RouteHistoryActivity.this,"Processing...");
                           loadingchartViewAnimator.setDisplayedChild(0);
                           // The pie count and both charts are reset so the previous trip's
                           // figures are not left on screen while the new ones load.
                           totalpassengers = 0;
                           passenger_attend_piechart.invalidate();
                           passenger_attend_piechart.clear();
                           timespent_stop_barchart.invalidate();
                           timespent_stop_barchart.clear();
                           getTripHistory();
                       }
                       else if(infoviewAnimator.getDisplayedChild()==2){
                           stpTimingsRecyclerView.showProgress();
                           getTripHistory();
                       }
                       else if(infoviewAnimator.getDisplayedChild()==1){
                           piRecyclerView.showProgress();
                           getTripHistory();
                       }
                    }
                    // The popup closes whatever page is shown, even when that page starts no
                    // reload.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(this, getString(R.string.no_trip_ids_avail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the picked trip: its recorded path and its stops on the map, the speed along it, the
     * minutes spent at each stop (also the stop timings list), who boarded with their in and out
     * times (the passengers list) and, once the route's riders are known, the boarding pie. Every
     * reply closes the progress and shows the charts.
     */
    private void getTripHistory() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        tripHistoryApi = SmartSchoolApp.getInstance().getApi().getTripHistory(admin.getSchoolId(), admin.getSchoolYear(), tripId);
        tripHistoryApi.enqueue(new Callback<GetTripHistory>() {
            @Override
            public void onResponse(Call<GetTripHistory> call, Response<GetTripHistory> response) {
                try {
                    if (response.isSuccessful()) {
                        // A false status or a null result leaves everything as it was; the
                        // progress is still hidden and the charts shown below.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            TripHistory results = response.body().getResult();
                            List<VehiclePositionDetails> positions = results.getPositionList();
                            // Set first, since drawRoute's icons and setData's detail choice both
                            // depend on it.
                            tripType = results.getTrip().getTripType();
                            // Both lists are cleared so stops of an earlier trip are not drawn or
                            // sent as waypoints again.
                            latlongModel.clear();
                            markerPoints.clear();
                            // Maps stop id to stop name for the stop timing strings built below.
                            HashMap<String, String> stopNames = new HashMap<>();
                            for (BusStopBean stop : results.getTrip().getStops()) {
                                // Coordinates arrive as strings; one that does not parse throws,
                                // the catch below shows a toast, and the rest of this reply is
                                // skipped.
                                latlongModel.add(new MapModel(Double.parseDouble(stop.getLatitude()), Double.parseDouble(stop.getLongitude()), stop.getStopName(), stop.getStopName(), stop.getStopId()));
                                stopNames.put(stop.getStopId(), stop.getStopName());
                            }
                            // The bus's recorded path goes first, then drawRoute adds the stops and
                            // the road between them.
                            if (mMap != null && latlongModel.size() > 0) {
                                // Removes the previous trip's markers, circles and lines before
                                // the new ones are drawn.
                                mMap.clear();
                                PolylineOptions path = new PolylineOptions().width(10).color(Color.BLUE);
                                for (VehiclePositionDetails position : positions) {
                                    path.add(new LatLng(Double.parseDouble(position.getLatitude()), Double.parseDouble(position.getLongitude())));
                                }
                                mMap.addPolyline(path);
                                drawRoute();
                            }

                            // x is the position's index, labelled by its time of day.
                            List<Entry> speeds = new ArrayList<>();
                            String[] times = new String[positions.size()];
                            for (int i = 0; i < positions.size(); i++) {
                                speeds.add(new Entry(i, (float) positions.get(i).getSpeed()));
                                // Keeps only the part after "T", so a stamp ending in T08:15:30
                                // labels its point 08:15:30; a stamp without "T" throws into the
                                // catch below.
                                times[i] = positions.get(i).getCurrentTime().split("T")[1];
                            }
                            if (speeds.size() > 0) {
                                setLinechartData(speed_linechart, speeds, times);
                            }

                            // Each run of positions at one stop gives a bar of the minutes from its
                            // first to its last time, and a "stopId#stopName#lastTime#firstTime"
                            // stop timing.
                            List<String> stopIds = new ArrayList<>();
                            List<String> stopTimings = new ArrayList<>();
                            List<Float> minutes = new ArrayList<>();
                            // Walks runs of equal stop ids. For ids A, A, B, null, B: i=0 takes
                            // positions 0–1 as stop A, i=2 takes B, i=3 is null and is skipped,
                            // i=4 takes B again, giving three bars A, B, B. A null id always forms
                            // a run of one because the while test fails on it.
                            for (int i = 0, j; i < positions.size(); i = j) {
                                String stop = positions.get(i).getStopId();
                                j = i + 1;
                                while (j < positions.size() && stop != null && stop.equals(positions.get(j).getStopId())) {
                                    j++;
                                }
                                // Positions between stops, with a null or empty id, give no bar
                                // and no timing; j has already moved past them.
                                if (stop == null || stop.isEmpty()) continue;
                                String first = positions.get(i).getCurrentTime(), last = positions.get(j - 1).getCurrentTime();
                                stopIds.add(stop);
                                stopTimings.add(stop + "#" + stopNames.get(stop) + "#" + last + "#" + first);
                                // Minutes from the run's first to its last stamp; a one-position
                                // run gives 0.
                                minutes.add(timeDifference(first, last));
                            }
                            // Called even when the list is empty, so the timings list always
                            // reflects the picked trip.
                            stopTimingsAdapter.addItem(stopTimings);
                            // The bar chart is drawn only when at least one stop run was found;
                            // otherwise it keeps what it had, or stays cleared after a pick on
                            // page 0.
                            if (stopIds.size() > 0) {
                                barChartHandler(timespent_stop_barchart, stopIds, minutes);
                            }

                            // The rows are the trip's EMBARK records; its boarded students are counted from them.
                            List<PassengerBoardingDetails> boardings = RouteAnalyticsActivity.getBoardingStudents(results.getBoardingList());
                            tripHistoryAdapter.addItem(boardings);
                            int boarded = 0;
                            for (PassengerBoardingDetails boarding : boardings) {
                                // Only rows whose profile type is STUDENT, in any case, are
                                // counted as boarded for the pie; the list itself shows all rows.
                                if ("STUDENT".equalsIgnoreCase(boarding.getProfileType())) {
                                    boarded++;
                                }
                            }
                            // Uses the route id carried by the trip rather than the activity's
                            // routeId field, and passes the boarded count on for the pie.
                            getPassengers(results.getTrip().getRouteId(), boarded);
                        }
                    } else {
                        APIError.parseError(response, RouteHistoryActivity.this, "api_get_trip_history");
                    }
                } catch (Exception e) {
                    Toast.makeText(RouteHistoryActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                // Runs after every reply, even after a caught exception, so the progress never
                // stays up.
                Utility.hideProgress();
                loadingchartViewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<GetTripHistory> call, Throwable t) {
                // The progress is hidden and charts shown even for a cancel; only the toast is
                // skipped for cancels.
                Utility.hideProgress();
                loadingchartViewAnimator.setDisplayedChild(1);
                if (!call.isCanceled()) {
                    Toast.makeText(RouteHistoryActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the route's riders and draws the trip's boarded students against the riders of its
     * direction (setData) as the attendance pie.
     */
    private void getPassengers(String routeId, final int boarded) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        pendingStudentsApi = SmartSchoolApp.getInstance().getApi().getPassangers(admin.getSchoolId(), admin.getSchoolYear(), routeId);
        pendingStudentsApi.enqueue(new Callback<GetStudentsByRouteResponse>() {
            @Override
            public void onResponse(Call<GetStudentsByRouteResponse> call, Response<GetStudentsByRouteResponse> response) {
                // On success the pie is Boarded against Absent. For example, 20 riders and 14
                // boarded give 14 and 6; 20 riders and 23 boarded give 23 and 0, since Absent is
                // floored at zero.
                if (response.isSuccessful() && response.body().isStatus()) {
                    studentsResults = response.body().getResult();
                    totalpassengers = setData();
                    // The label order matches piechartHandler's colors: the first slice gets
                    // success_green and the second absent_color.
                    piechartHandler(passenger_attend_piechart, Arrays.asList((float) boarded, (float) Math.max(0, totalpassengers - boarded)), Arrays.asList("Boarded", "Absent"));
                } else {
                    Toast.makeText(RouteHistoryActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentsByRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(RouteHistoryActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The picker opens on today each time, not on the selected date. Setting a date stores it,
     * resets the trip label and requests that day's trips again.
     */
    private void setDate(final TextView textsetdate) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textsetdate.setText(sdf.format(mCalender.getTime()));
                // Same "yyyy-MM-dd" form as the start date, since ApiCall sends selectedDate as it
                // stands.
                selectedDate = sdf.format(mCalender.getTime());
                txtTrip.setText(getString(R.string.select_trip_id));
                ApiCall();
            }
        };

        DatePickerDialog fromDatePicker = new DatePickerDialog(this, R.style.datepickerCustom, dateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));

        fromDatePicker.show();
    }


    /**
     * Request code 285 with RESULT_OK and data repeats the call named by the "api" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 285 && resultCode == Activity.RESULT_OK && data != null) {
            onRelaod(data.getStringExtra("api"));
        }
    }

    /**
     * Tags other than the two below, and a null tag, do nothing.
     */
    private void onRelaod(String api) {

        if (api != null) {
            // Each tag repeats its own call.
            if (api.equals("api_get_trips_of_route")) {
                ApiCall();
            } else if (api.equals("api_get_trip_history")) {
                getTripHistory();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A trips request cancelled in onStop before its reply arrived is sent again.
        if (appApi != null && appApi.isCanceled() && parentViewAnimator.getDisplayedChild() == 0) {
            ApiCall();
        }
    }

    /**
     * All three pending calls are cancelled; their failure callbacks then see isCanceled and skip
     * the toast, and the trips call is resent by onStart if it had not replied.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (appApi != null) {
            appApi.cancel();
        }
        if (tripHistoryApi != null) {
            tripHistoryApi.cancel();
        }
        if (pendingStudentsApi != null) {
            pendingStudentsApi.cancel();
        }
    }

    /**
     * Goes back like the system back key; the super call's result is returned.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * Stores the map; getTripHistory draws on it only once this has run.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }


    /**
     * Called from getTripHistory only with at least one stop, which builder.build needs. The first
     * stop gets a default marker with hue 120 for PICKUP or an unknown type and hue 0 for DROPOFF.
     * The last stop gets a school icon, green for DROPOFF. Stops between get hue 210. Every stop
     * also gets a circle and widens the camera bounds.
     */
    private void drawRoute() {

        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (latlongModel.size() > 0) {
            for (int i = 0; i < latlongModel.size(); i++) {
                MarkerOptions options = new MarkerOptions();
                LatLng stopPoint = new LatLng(latlongModel.get(i).getLat(), latlongModel.get(i).getLon());
                // Adding new item to the ArrayList
                markerPoints.add(stopPoint);
                if (i == 0) {//Start Marker
                    if (tripType != null && tripType.equalsIgnoreCase("PICKUP")) {
                        options.icon(BitmapDescriptorFactory.defaultMarker(120f));
                    } else if (tripType != null && tripType.equalsIgnoreCase("DROPOFF")) {
                        options.icon(BitmapDescriptorFactory.defaultMarker(0f));
                    } else {
                        options.icon(BitmapDescriptorFactory.defaultMarker(120f));
                    }
                } else if (i == (latlongModel.size() - 1)) {//End Marker
                    if (tripType != null && tripType.equalsIgnoreCase("PICKUP")) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                    } else if (tripType != null && tripType.equalsIgnoreCase("DROPOFF")) {
                        //handlewithschoolmarker
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_green));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                    }
                } else {
                    options.icon(BitmapDescriptorFactory.defaultMarker(210f));
                }
                options.position(stopPoint);
                // Marker title is the stop id, a dash, then the stop name.
                options.title(latlongModel.get(i).getStopId() + "-" + latlongModel.get(i).getTitle());
                mMap.addMarker(options);
                builder.include(stopPoint);
                addCircle(stopPoint);
            }
        }

        final LatLngBounds bounds = builder.build();

        // The camera moves only once the map reports loaded, using the bounds of every stop built
        // above.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                float[] distance = new float[1];
                Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude, distance);

                CameraUpdate cu = null;
                // A bounds diagonal under 1000 m, such as 600 m or a single stop at 0 m, zooms to
                // level 14 on its center; anything wider fits the bounds with 40 px padding.
                if (distance[0] < 1000) {
                    cu = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14);
                } else {
                    cu = CameraUpdateFactory.newLatLngBounds(bounds, 40);
                }


                if (cu != null) {
                    mMap.animateCamera(cu);

                }

            }
        });
        // The directions request runs after the markers so markerPoints holds every stop for the
        // waypoints.
        if (latlongModel.size() > 0) {
            // Getting URL to the Google Directions API
            String url = getMapsApiDirectionsUrl();
            ReadTask downloadTask = new ReadTask();
            downloadTask.execute(url);
        }

    }

    /**
     * Draws a 25 m circle with a black 1 px outline and a translucent blue fill around a stop.
     */
    private void addCircle(LatLng center) {
        CircleOptions circleOptions = new CircleOptions()
                .center(center)
                .radius(25)
                .strokeColor(Color.BLACK)
                .strokeWidth(1)
                .fillColor(0x500000ff);

         mMap.addCircle(circleOptions);
    }

    /**
     * Origin is the first stop, destination the last, and every stop in markerPoints, ends
     * included, is a waypoint, each followed by "|". For two stops at (1,2) and (3,4) the params
     * are origin=1.0,2.0&destination=3.0,4.0&sensor=false&waypoints=1.0,2.0|3.0,4.0|.
     */
    private String getMapsApiDirectionsUrl() {
        String origin = "origin=" + latlongModel.get(0).getLat() + "," + latlongModel.get(0).getLon();
        String destination = "destination=" + latlongModel.get(latlongModel.size() - 1).getLat() + "," + latlongModel.get(latlongModel.size() - 1).getLon();
        String waypoints = "";
        for (int i = 0; i < markerPoints.size(); i++) {
            LatLng point = markerPoints.get(i);
            if (i == 0) {
                waypoints = "waypoints=";
            }
            waypoints += point.latitude + "," + point.longitude + "|";
        }

        String sensor = "sensor=false";
        String params = origin + "&" + destination + "&" + sensor + "&" + waypoints;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?key=YOUR_API_KEY&" + params;
        // Only the parameters are logged, not the full URL.
        Log.e("URL", params);
        return url;
    }

    /**
     * Downloads the directions reply on a background thread and passes its text to ParserTask.
     */
    private class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                HttpConnection http = new HttpConnection();
                // A failed download returns an empty string; ParserTask's JSONObject then throws,
                // its result is null, and no directions line is drawn.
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
                new ParserTask().execute(result);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

        }
    }

    /**
     * Parses the directions JSON with PathJSONParser into routes, each a list of points keyed by
     * "lat" and "lng", then draws a line on the main thread.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            List<List<HashMap<String, String>>> routes = null;
            try {
                JSONObject jsonObject = new JSONObject(jsonData[0]);
                PathJSONParser parser = new PathJSONParser();
                routes = parser.parse(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            // Each route builds fresh options, so after the loop lineOptions holds the last route
            // only, and that one is drawn.
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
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
                    lineOptions.width(10);
                    lineOptions.color(Color.parseColor("#ff00ff"));
                }
            }
            // Null when parsing failed or no route came back, and then nothing is drawn.
            if (lineOptions != null) {
                mMap.addPolyline(lineOptions);
            }
        }
    }


    /**
     * Applies Init's column rule on rotation: three in landscape, two in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        piRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Builds the path as PATH, the bucket, "/" and the object key, then opens VideoViewActivity
     * with that path as "vPath" and the key as "fileName".
     */
    public void ViewVideo(String displayName, String videopath) {
        String vPath = PATH + bucket + "/" + videopath;
        startActivity(new Intent(this, VideoViewActivity.class).putExtra("vPath", vPath).putExtra("fileName", videopath));

    }

    /**
     * Makes one slice per label with the value at the same index, so values must be at least as
     * long as label. The two colors repeat in order, success_green for the first slice and
     * absent_color for the second.
     */
    public void piechartHandler(PieChart chart, List<Float> values, List<String> label) {


        ArrayList<PieEntry> yEntrys = new ArrayList<>();   //Y values  --pieenteries
        for (int i = 0; i < label.size(); i++) {
            yEntrys.add(new PieEntry(values.get(i), label.get(i)));//y--value---  x---label
        }
        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "Passenger Boarding Details");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(5f);

        // add a lot of colors
        int[] atmpcolors = new int[]{ContextCompat.getColor(this, R.color.success_green), ContextCompat.getColor(this, R.color.absent_color)};

        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : atmpcolors) {
            colors.add(c);
        }
        pieDataSet.setColors(colors);

        //create pie data object
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);

        //set to pie chart
        chart.setData(pieData);
        chart.getDescription().setEnabled(false);

        // undo all highlights
        chart.highlightValues(null);

        //refresh/repaint the pie char
        chart.invalidate();
    }

    /**
     * Plots speeds with a limit line at 60. The x axis uses one label per entry with step 1, and
     * its formatter turns x back into the time string at that index.
     */
    private void setLinechartData(LineChart mChart, List<Entry> yVals, final String[] timing) {
        LineDataSet set = new LineDataSet(yVals, "KM/hr");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setHighlightEnabled(false);
        set.setLineWidth(2f);
        set.setColor(ColorTemplate.getHoloBlue());
        set.setCircleColor(ContextCompat.getColor(this, R.color.app_blue));
        set.setCircleRadius(6f);
        set.setCircleHoleRadius(3f);
        set.setDrawHighlightIndicators(false);
        set.setHighLightColor(Color.RED);
        set.setValueTextSize(12f);
        set.setValueTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // create a data object with the data sets
        LineData data = new LineData(set);

        mChart.getDescription().setText("Speeds graph");
        mChart.getDescription().setTextSize(12f);
        mChart.setDrawMarkers(false);
        mChart.getAxisLeft().removeAllLimitLines();
        mChart.getAxisLeft().addLimitLine(new LimitLine(60f, "Speed Threshold"));
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // set data
        mChart.animateY(1000);
        mChart.getXAxis().setGranularityEnabled(true);
        mChart.getXAxis().setGranularity(1f);
        mChart.getXAxis().setLabelCount(set.getEntryCount());

        mChart.setData(data);
        final IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The modulo wraps indices past the end: with 5 times, value 7 shows times[2].
                return timing[(int) value % timing.length];
            }
        };
        mChart.getXAxis().setValueFormatter(formatter);
    }


    /**
     * Counts riders of the trip's direction: for PICKUP trips those whose pickup details have a
     * non-empty stop id, or failing that a non-empty route id; for any other type the same test on
     * dropoff details. For example, three students with a pickup stop, one with only a pickup
     * route id and one with no pickup details give 4 on a PICKUP trip.
     */
    private int setData() {
        List<String> entries = new ArrayList<>();
        if (studentsResults != null && studentsResults.size() > 0) {
            for (StudentAcademicBean bean : studentsResults) {
                if (tripType.equalsIgnoreCase("PICKUP")) {
                    if (bean.getPickupDetails() != null) {
                        if (bean.getPickupDetails().getStopId() != null && !bean.getPickupDetails().getStopId().isEmpty()) {
                            entries.add(bean.getFirstName() + " " + bean.getLastName());
                        } else {
                            if (bean.getPickupDetails().getRouteId() != null && !bean.getPickupDetails().getRouteId().isEmpty()) {
                                entries.add(bean.getFirstName() + " " + bean.getLastName());
                            }
                        }
                    }
                } else {

                    if (bean.getDropoffDetails() != null) {
                        if (bean.getDropoffDetails().getStopId() != null && !bean.getDropoffDetails().getStopId().isEmpty()) {
                            entries.add(bean.getFirstName() + " " + bean.getLastName());
                        } else {
                            if (bean.getDropoffDetails() != null) {
                                if (bean.getDropoffDetails().getRouteId() != null && !bean.getDropoffDetails().getRouteId().isEmpty()) {
                                    entries.add(bean.getFirstName() + " " + bean.getLastName());
                                }
                            }
                        }
                    }
                }
            }
        }

        return entries.size();
    }

    /**
     * Parses both stamps as "yyyy-MM-dd'T'HH:mm:ss" and returns minutes. For example, 90 s gives
     * 1.5, 30 s gives 0.5, and 1 h 1 min gives 61. If either
     * stamp fails to parse, the null Date throws inside the outer try and the result is 0.
     */
    public float timeDifference(String fromdate, String todate) {
        float result = 0;
        // Both stamps must be in this pattern, with no zone; getTripHistory passes the raw stamps
        // of a stop run.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = format.parse(fromdate);
                d2 = format.parse(todate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            //in milliseconds
            float diff = d2.getTime() - d1.getTime();
            // Total minutes. The sub-minute branch below yields the same fraction, e.g. 30000 ms
            // gives 0.5 either way.
            float diffMinutes = diff / (60 * 1000);
            // A negative span also takes this branch and keeps only its seconds part: −90 s gives
            // −90 % 60 = −30, then −0.5.
            if (diffMinutes < 1) {
                result = diff / 1000 % 60 / 60;
            } else {
                result = diffMinutes;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Bars are indexed 0, 1, 2… with the matching stop id as each x label. After a pick on page 0
     * clears the chart its data is null, so a new data set is built; picks from other pages reuse
     * data set 0 and only replace its values and labels.
     */
    private void barChartHandler(BarChart chart, List<String> labels, List<Float> values) {

        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);

        ArrayList<BarEntry> yVal = new ArrayList<BarEntry>();
        ArrayList<String> strlables = new ArrayList<String>();

        for (int i = 0; i < labels.size(); i++) {
            yVal.add(new BarEntry(i, values.get(i)));
            strlables.add(String.valueOf(labels.get(i)));
        }
        String[] xAxisLabel = strlables.toArray(new String[strlables.size()]);

        // Reuse path: values and labels are swapped into the existing set and the chart is told
        // its data changed.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(yVal);
            set.setStackLabels(xAxisLabel);
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(strlables.toArray(new String[strlables.size()])));
            chart.getData().notifyDataChanged();
            chart.setFitBars(true);
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(strlables.toArray(new String[strlables.size()])));
            // First build: labels go under the bars.
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            BarDataSet set1 = new BarDataSet(yVal, "Time Spent on Stops");
            set1.setDrawIcons(false);

            set1.setColors(ColorTemplate.LIBERTY_COLORS);

            set1.setColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark), ContextCompat.getColor(this, android.R.color.holo_blue_bright));
            ContextCompat.getColor(this, android.R.color.holo_orange_light);
            ContextCompat.getColor(this, android.R.color.holo_blue_light);
            ContextCompat.getColor(this, android.R.color.holo_orange_light);
            ContextCompat.getColor(this, android.R.color.holo_green_light);
            ContextCompat.getColor(this, android.R.color.holo_red_light);
            ContextCompat.getColor(this, android.R.color.holo_blue_dark);
            ContextCompat.getColor(this, android.R.color.holo_purple);
            ContextCompat.getColor(this, android.R.color.holo_green_dark);
            ContextCompat.getColor(this, android.R.color.holo_red_dark);
            ContextCompat.getColor(this, android.R.color.holo_orange_dark);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTextColor(ContextCompat.getColor(this, R.color.black));
            // Width 0.9 on a spacing of 1 leaves a 0.1 gap between bars.
            data.setBarWidth(0.9f);

            chart.setData(data);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }


}
