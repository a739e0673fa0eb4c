/*
 * Shows the speeding alerts of one chosen day and maps the route of a selected alert. A Retrofit
 * call fetches the alerts for the date in txtDate, and setAlertDataList turns each alert's
 * attribute list into a name-to-value map before handing the alerts to the RecyclerView adapter.
 * addpositions fills the speed and passenger counts, queues start and end markers and asks for the
 * map, then ReadTask downloads Directions JSON and passes it to ParserTask, which builds a red
 * polyline. latlongModel, markerPoints, lineOptions and isPathDrawn are shared by addpositions,
 * onMapReady, ParserTask, drawRoute and clearMap. Only the date is saved across recreation, and
 * restoring it fetches the list again.
 */
package ca.elvenix.SmartSchool.speedalerts;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Utilities.map.HttpConnection;
import ca.elvenix.SmartSchool.Utilities.map.PathJSONParser;
import ca.elvenix.SmartSchool.analytics.maps_manage.MyItem;
import ca.elvenix.SmartSchool.analytics.route_analytics.RouteAnalyticsActivity;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.MapModel;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.speedalerts.adapter.SpeedAlertAdapter;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.clustering.ClusterManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeedAlertsActivity extends BaseActivity implements OnMapReadyCallback, OnReloadListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private GoogleMap mMap;

    @BindView(R.id.ll_table_details)
    LinearLayout llTableDetails;

    @BindView(R.id.ll_route_details)
    LinearLayout llRouteDetails;

    @BindView(R.id.ll_map)
    LinearLayout llMap;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_expand_map)
    ImageView ivExpandMap;

    @BindView(R.id.txt_speed_count)
    TextView txtSpeedCount;

    @BindView(R.id.txt_passengers_count)
    TextView txtPassengerCount;

    @BindView(R.id.linear_date)
    RelativeLayout linearDate;

    @BindView(R.id.txt_date)
    TextView txtDate;

    @BindView(R.id.btn_route_analysis)
    Button btnRouteAnalysis;

    /**
     * Child 1 holds the alert list and child 2 the error or empty view; the request callbacks
     * switch between these two indices.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator parentViewAnimator;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.map_rl_analytics)
    RelativeLayout map_rl_analytics;

    private GridLayoutManager gridLayoutManager;

    boolean expandMap = true;

    boolean expanddetails = true;

    Unbinder unbinder;

    /**
     * Holds the selected alert's start point, then its end point, in that order; the Directions
     * URL takes the first entry as origin and the last as destination.
     */
    ArrayList<MapModel> latlongModel = new ArrayList<>();

    /**
     * Filled only in onMapReady, one entry per latlongModel entry, and turned into the waypoints
     * parameter of the Directions URL.
     */
    ArrayList<LatLng> markerPoints = new ArrayList<>();

    /**
     * The polyline of the last route ParserTask parsed; while it is non-null, addpositions and
     * onMapReady redraw it instead of downloading again, and clearMap sets it back to null.
     */
    PolylineOptions lineOptions;

    /**
     * Set once a polyline has been added; while it is true, addpositions neither queues new
     * markers nor asks for the map again.
     */
    private boolean isPathDrawn;

    SupportMapFragment mapFragment;

    private Call<AlertDetailsListResponse> call;

    String identificationdate = "";

    private CredentialBean entity;

    SpeedAlertAdapter speedAlertAdapter;

    private AlertsDetailsModel alertsDetailsModels;

    ClusterManager<MyItem> myItemClusterManager;

    /**
     * Fixed event type sent with every list request.
     */
    String eventType = "SPEEDING_ALERT_EVENT";
    /**
     * Adapter position of the alert last passed to addpositions; the route analysis button opens
     * the item at this position.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_alerts);

        ButterKnife.bind(this);

        btnRouteAnalysis.setVisibility(View.GONE);

        setHeaderInfo();

        mapFragment = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map));

        // permitAll lifts every StrictMode thread check, so disk or network work on the main
        // thread is not flagged for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setHeaderInfo();

        // On a fresh start the list is fetched for today's date; after recreation
        // onRestoreInstanceState puts the saved date back and fetches instead, so each path sends
        // exactly one request.
        if (savedInstanceState == null) {
            Date c = Calendar.getInstance().getTime();
            // yyyy-MM-dd with Locale.US keeps ASCII digits whatever the device locale, so for
            // example 2024-03-05 is sent and not a localized form.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedDate = df.format(c);

            txtDate.setText(formattedDate);
            getSpeedAlertListByDate(eventType);
        }

        // Retrofit delivers its callback on the main thread after onCreate returns, so the layout
        // manager is set before setAlertDataList attaches an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /*
     * Setting the details to toolbar
     * */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The subtitle is wrapped in small HTML tags so Html.fromHtml renders it in a smaller size
        // than the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.speed_alert) + "</small>"));
        // The title is the school name and school year from the admin credentials, joined by one
        // space.
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
    }

    private void getSpeedAlertListByDate(String eventType) {
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        // With no admin credentials no request is sent, and the view animator stays on whatever
        // child it already shows.
        if (entity == null)
            return;

        // The date text is passed as both the first and the last argument, next to the event type,
        // school id and school year; the call is kept in a field so its state can be checked.
        call = SmartSchoolApp.getInstance().getApi().getListAlertsByschoolandYearandEventtype(
                txtDate.getText().toString(), eventType,
                entity.getSchoolId(), entity.getSchoolYear(), txtDate.getText().toString());
        call.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                // The progress indicator is hidden before any branch runs, so it is cleared even
                // if parsing the body throws.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry a false status, which is
                        // shown like an empty result in the error view.
                        if (response.body().isStatus()) {
                            parentViewAnimator.setDisplayedChild(1);
                            recyclerView.setVisibility(View.VISIBLE);
                            // An empty result shows the error view and keeps the previous adapter,
                            // so any old rows stay in the hidden list.
                            if (response.body().getResult().isEmpty()) {
                                parentViewAnimator.setDisplayedChild(2);
                                txt_error.setVisibility(View.VISIBLE);
                            } else {
                                setAlertDataList(response.body().getResult());
                            }
                        } else {
                            parentViewAnimator.setDisplayedChild(2);
                            recyclerView.setVisibility(View.GONE);
                            txt_error.setVisibility(View.VISIBLE);
                        }
                    } else {
                        parentViewAnimator.setDisplayedChild(2);
                        // Builds a message from the failed response body; it is shown in a short
                        // toast and the error view stays visible.
                        APIError error = APIError.parseError(response, SpeedAlertsActivity.this, "teacher_class_schedule");
                        Toast.makeText(SpeedAlertsActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        txt_error.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body, falls back to the
                    // error view with a generic message.
                    parentViewAnimator.setDisplayedChild(2);
                    Toast.makeText(SpeedAlertsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    txt_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                // A cancelled call fails too, so this check keeps a deliberate cancel from showing
                // the connection error.
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(2);
                    recyclerView.setVisibility(View.GONE);
                    Utility.hideProgress();
                    Toast.makeText(SpeedAlertsActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Flattens each alert's attribute list into a name-to-value map and shows the alerts in a new
     * adapter; with null or empty input nothing changes and the previous adapter stays.
     */
    private void setAlertDataList(List<AlertsDetailsModel> items) {
        List<AlertsDetailsModel> alertDataList = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (AlertsDetailsModel item : items) {
                HashMap<String, String> attributeMap = new HashMap<>();
                if (item.getAlertAttributes() != null && item.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < item.getAlertAttributes().size(); i++) {
                        // Pairs with a null name or value are skipped; a repeated name keeps its
                        // last value, because HashMap.put overwrites.
                        if (item.getAlertAttributes().get(i).getAttributeName() != null && item.getAlertAttributes().get(i).getAttributeValue() != null) {
                            attributeMap.put(item.getAlertAttributes().get(i).getAttributeName(), item.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }
                    // The map is attached only when it holds routeId, so later code that reads
                    // startLat and the other keys sees a map only for alerts with a route. For
                    // example, attributes routeId=7 and startSpeed=62 give a map holding both
                    // keys.
                    if (attributeMap.containsKey("routeId"))
                        item.setAttributeMap(attributeMap);

                    // Only alerts with at least one attribute are listed; an alert whose attribute
                    // list is null or empty is dropped.
                    alertDataList.add(item);
                }
            }

            // A new adapter is built on every load, taking the activity for both constructor
            // arguments, so rows from an earlier date are not kept.
            speedAlertAdapter = new SpeedAlertAdapter(this, this);
            recyclerView.setAdapter(speedAlertAdapter);
            speedAlertAdapter.addItems(alertDataList);
        }
    }

    /*
     * Click event on Views
     * Date Selection ,Expanding the details and cards,Expanding the Map
     * */
    @OnClick({R.id.btn_route_analysis, R.id.iv_expand_map, R.id.linear_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_route_analysis:
                // Opens route analysis only when the adapter holds rows, passing the item at the
                // last selected position and a FROM tag naming this screen.
                if (speedAlertAdapter != null && speedAlertAdapter.getItemCount() > 0) {
                    Intent intent = new Intent(this, RouteAnalyticsActivity.class);
                    intent.putExtra("object", speedAlertAdapter.getItemByPosition(position));
                    intent.putExtra("FROM", "SPEEDALERTSACTIVITY");
                    startActivity(intent);
                }
                break;
            case R.id.iv_expand_map:
                // expanddetails true means the table is visible; the first tap hides it so the map
                // gets the room and swaps the icon, and the next tap reverses both.
                if (expanddetails) {
                    llTableDetails.setVisibility(View.GONE);
                    ivExpandMap.setBackgroundResource(R.drawable.ic_zoom_out);
                    expanddetails = false;
                } else {
                    llTableDetails.setVisibility(View.VISIBLE);
                    ivExpandMap.setBackgroundResource(R.drawable.ic_zoom_in);
                    expanddetails = true;
                }
                break;
            case R.id.linear_date:
                setDate(txtDate);
                break;
        }
    }

    /*
     *For Date Selection Using Date Picker Dialog
     * */
    private void setDate(final TextView txtDate) {
        // Cleared here and set again only when a date is picked, so a dismissed dialog leaves it
        // empty.
        identificationdate = "";
        // The calendar starts at the current time, so the dialog always opens on today rather than
        // on the date already shown.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The old rows and the route analysis button are cleared before the new request,
                // so no alert from the previous date stays selectable.
                if (speedAlertAdapter != null)
                    speedAlertAdapter.clear();
                btnRouteAnalysis.setVisibility(View.GONE);

                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txtDate.setText(dateFormat.format(mCalender.getTime()));
                identificationdate = dateFormat.format(mCalender.getTime());
                Log.e("CURRENT_DATE", "" + txtDate);
                // The error or empty view is shown while the new date loads; the callback switches
                // to the list if results arrive.
                parentViewAnimator.setDisplayedChild(2);
                getSpeedAlertListByDate(eventType);
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, listener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        // The picker's latest allowed day is today, so future dates cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, then the dashboard is started.
        super.onBackPressed();
        gotoDashBoard();

    }

    @Override
    public boolean onSupportNavigateUp() {
        gotoDashBoard();
        return super.onSupportNavigateUp();
    }

    /**
     * CLEAR_TOP removes any activities above an existing HomeActivity in the task, and this
     * activity then finishes itself.
     */
    public void gotoDashBoard() {
        Intent intent = new Intent(SpeedAlertsActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /*
     * Set Passenger count ,speed count
     * Setting Map Locations
     * */
    public void addpositions(AlertsDetailsModel mapobject, int position) {
        txtSpeedCount.setText(mapobject.getAttributeMap().get("startSpeed"));
        txtPassengerCount.setText(mapobject.getAttributeMap().get("passengerCount"));
        btnRouteAnalysis.setVisibility(View.VISIBLE);
        this.position = position;
        // Only while no path is drawn are the start and end points queued and the map requested;
        // after that the stored polyline is reused.
        if (!isPathDrawn) {
            latlongModel.add(new MapModel(Double.parseDouble(mapobject.getAttributeMap().get("startLat")),
                    Double.parseDouble(mapobject.getAttributeMap().get("startLong")), "Start Location"));
            latlongModel.add(new MapModel(Double.parseDouble(mapobject.getAttributeMap().get("endLat")),
                    Double.parseDouble(mapobject.getAttributeMap().get("endLong")), "End Location"));
            mapFragment.getMapAsync(this);
        }
        // getMapAsync answers later, so markerPoints may still be empty here and the URL built now
        // has no waypoints; onMapReady sends its own request once the markers exist.
        if (lineOptions != null) {
            drawRoute();
        } else {
            if (latlongModel.size() > 0) {
                String url = getMapsApiDirectionsUrl();
                ReadTask downloadTask = new ReadTask();
                downloadTask.execute(url);
            }
        }
    }

    /*
     * OnMapReady Map displays the Route Path from start location to end location
     * */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Each queued point becomes an azure marker, enters the camera bounds and is copied to
        // markerPoints for the waypoints parameter.
        if (latlongModel.size() > 0) {
            for (int i = 0; i < latlongModel.size(); i++) {
                MarkerOptions options = new MarkerOptions();
                LatLng latLng = new LatLng(latlongModel.get(i).getLat(), latlongModel.get(i).getLon());
                markerPoints.add(latLng);

                options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                options.position(latLng);
                options.title(latlongModel.get(i).getTitle());

                mMap.addMarker(options);
                builder.include(latLng);
            }
        }
        // LatLngBounds.Builder.build needs at least one included point, which addpositions
        // supplies by filling latlongModel before calling getMapAsync.
        LatLngBounds bounds = builder.build();
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // The bounds' diagonal is measured in metres: under 1000 m, for example two points
                // 300 m apart, the camera centers at zoom 14; wider areas are fitted with 40 px
                // padding.
                float[] distance = new float[1];
                Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude
                        , bounds.southwest.latitude, bounds.southwest.longitude, distance);
                CameraUpdate mCameraUpdate;
                if (distance[0] < 1000) {
                    mCameraUpdate = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14);
                } else {
                    mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 40);
                }

                if (mCameraUpdate != null)
                    mMap.animateCamera(mCameraUpdate);
            }
        });

        if (lineOptions != null) {
            drawRoute();
        } else {
            if (latlongModel.size() > 0) {
                String url = getMapsApiDirectionsUrl();
                ReadTask downloadTask = new ReadTask();
                downloadTask.execute(url);
            }
        }
    }

    private String getMapsApiDirectionsUrl() {

        // Origin is the first queued point and destination the last, written as lat,lng.
        String str_origin = "origin=" + latlongModel.get(0).getLat() + "," + latlongModel.get(0).getLon();
        String str_dest = "destination=" + latlongModel.get(latlongModel.size() - 1).getLat() + "," + latlongModel.get(latlongModel.size() - 1).getLon();


        String sensor = "sensor=false";
        String waypoints = "";
        // Every marker becomes a waypoint with a trailing bar, for example
        // waypoints=43.6,-79.4|43.7,-79.3|. With no markers, params ends with sensor=false& and no
        // waypoints.
        for (int i = 0; i < markerPoints.size(); i++) {
            LatLng point = (LatLng) markerPoints.get(i);
            if (i == 0)
                waypoints = "waypoints=";
            waypoints += point.latitude + "," + point.longitude + "|";
        }

        String params = str_origin + "&" + str_dest + "&" + sensor + "&" + waypoints;

        String url = "https://maps.googleapis.com/maps/api/directions/json?key=YOUR_API_KEY&" + params;
        // Logged without the API key
        Log.e("URL", params);
        return url;
    }

    private class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            // On any download error the empty string is returned, so ParserTask still runs.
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
                ParserTask parserTask = new ParserTask();
                // The downloaded JSON is parsed on a second background task; the polyline is then
                // built on the main thread.
                parserTask.execute(result);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
        }
    }

    private class ParserTask extends
            AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(
                String... jsonData) {
            JSONObject jObject;
            // Stays null when the JSON cannot be parsed, which onPostExecute treats as no routes.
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
            ArrayList<LatLng> points;


            if (routes != null && routes.size() > 0) {
                for (int i = 0; i < routes.size(); i++) {
                    points = new ArrayList<>();
                    // Each route replaces lineOptions, so only the last route's points are kept
                    // and drawn.
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = routes.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        // Each point map must hold lat and lng as decimal strings.
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }

                    lineOptions.addAll(points);
                    lineOptions.width(10);
                    lineOptions.color(Color.RED);

                }
            }


            // With no routes lineOptions keeps its earlier value, so a previously parsed polyline
            // may be drawn again.
            if (lineOptions != null) {
                mMap.addPolyline(lineOptions);
                isPathDrawn = true;
            }
        }
    }

    /**
     * Draws the stored polyline; with none stored, the map and all route state are reset instead.
     */
    private void drawRoute() {
        if (lineOptions != null) {
            mMap.addPolyline(lineOptions);
            isPathDrawn = true;
        } else {
            clearMap();
        }
    }

    /**
     * Resets every shared route field, so the next addpositions call queues fresh start and end
     * points and asks for the map again.
     */
    public void clearMap() {
        isPathDrawn = false;
        if (mMap != null)
            mMap.clear();
        markerPoints.clear();
        latlongModel.clear();
        lineOptions = null;
    }

    /*
     * Persistance of the previous state
     * */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the date text is saved; the list, selection and map are rebuilt by the fetch in
        // onRestoreInstanceState.
        outState.putString("date", txtDate.getText().toString());
        Log.e("PERSISTANCE_CALLING", "Added");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved date, when present, replaces the text before the fetch, so the request uses
        // the restored day.
        String date = savedInstanceState.getString("date");
        if (date != null)
            txtDate.setText(date);
        getSpeedAlertListByDate(eventType);
        Log.e("PERSISTANCE_CALLING", "Sucess");
    }

    @Override
    public void onReload(String module) { }
}
