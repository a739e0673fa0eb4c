/*
 * Shows transportation details for a school's bus routes: it loads the routes for the admin's
 * school and year from the server, lets the user pick a route from a drop-down, and fills text
 * views with that route's name, ID and stop details. The fetched routes feed results and
 * routesList; populateRouteDetails copies the chosen route into intentBean and refreshes
 * stopIDList; setStopData then reads intentBean to show one stop's name, sequence and coordinates.
 * Views are bound in onCreate before getAllRoutes runs, since its callback reads and writes them,
 * and onDestroy cancels the pending route request.
 */
package ca.elvenix.SmartSchool.transportation;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AssignPassangerParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.MapModel;
import ca.elvenix.SmartSchool.server.routemodels.BusStopBean;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;
import ca.elvenix.SmartSchool.server.routemodels.GetAllCompleteRoutesResponse;
import ca.elvenix.SmartSchool.server.routemodels.SimpleRouteBean;
import ca.elvenix.SmartSchool.transportation.adapter.StundentInfoIntentModel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportationFeeCalc extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.toolbar_trans)
    Toolbar toolbar;
    private ListPopupWindow listPopupWindow;
    private LinearLayout assignPassengerLayout;
    /**
     * Routes from the last successful load, in server order; after a non-empty load routesList
     * holds their names at the same indices, and a false server status sets this to null.
     */
    private List<FullRouteBean> results;

    private com.google.android.gms.maps.GoogleMap stopMap;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Stop IDs of the route in intentBean; getStopIDList refills it in place and the stop
     * drop-down sorts it in place, so its order can change after it is filled.
     */
    private List<String> stopIDList = new ArrayList<>();
    private Call<GetAllCompleteRoutesResponse> appApi;
    private String routeId;
    private String stopIDfromList;
    private Call<CommonResponse> assignCall;
    private StundentInfoIntentModel model;
    AssignPassangerParams.PassengerListBean passengerBean;
    @BindView(R.id.txt_stop_name_calc)
    TextView txt_stopId_assign;
    @BindView(R.id.txt_route_name_calc)
    TextView txt_route_name_assign;
    @BindView(R.id.linear_route_calc)
    RelativeLayout linear_route_assign;
    @BindView(R.id.txt_route_name_details_trans)
    TextView txt_route_name_details_trans;
    @BindView(R.id.txt_routeID_trans)
    TextView txt_routeID_trans;
    @BindView(R.id.txt_stopname_trans)
    TextView txt_stopname_trans;
    @BindView(R.id.txt_stopId_trans)
    TextView txt_stopId_trans;
    @BindView(R.id.txt_stop_sequence_trans)
    TextView txt_stop_sequence_trans;
    @BindView(R.id.txt_stop_lang_trans)
    TextView txt_stop_lang_trans;
    private String stopNamefromList;
    private String stopSequencefromList;
    private String stopLatlngfromList;
    /**
     * Copy of the currently selected route, rebuilt by populateRouteDetails; setStopData does
     * nothing while it is null.
     */
    private FullRouteBean intentBean;
    private String tripType;
    private SupportMapFragment mapPreviewFrag;
    /**
     * Keys passed to show_drop_down_to_select_option to choose which list the popup shows.
     */
    final String route = "route";
    final String stopid = "stopid";
    List<AssignPassangerParams.PassengerListBean> passangerList = new ArrayList<>();
    private List<String> routesList = new ArrayList<>();
    /**
     * Map models built by initRoute from the stops of each route it is given.
     */
    private ArrayList<MapModel> latlongModel = new ArrayList<>();
    private ArrayList<LatLng> markerPoints = new ArrayList<>();
    private List<CircleOptions> circles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transportation_fee_calc);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_trans);
        // onMapReady is called back on this activity once the map fragment has its map.
        mapFragment.getMapAsync(this);
        // Views are bound before setHeaderInfo uses the toolbar and before the route callback
        // reads the detail text views.
        ButterKnife.bind(TransportationFeeCalc.this);
        setHeaderInfo();
        getAllRoutes();
        linear_route_assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_drop_down_to_select_option(linear_route_assign, route);
            }
        });
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title shows the admin's school name and year when an admin record exists, else the
        // app name.
        if (SmartSchoolApp.getInstance().getAdmin() != null)
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        else
            getSupportActionBar().setTitle(getString(R.string.app_name));
        // The small tag renders the subtitle at a reduced size.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_tranporation_info) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button; the default handler's result is still
        // returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void getAllRoutes() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without an admin record there is no school ID or year to query, so no request is sent
        // and no progress indicator shown.
        if (admin == null)
            return;
        Utility.showProgress(this, "Processing...");
        // The call is kept in appApi so onDestroy can cancel it.
        appApi = SmartSchoolApp.getInstance().getApi().getAllRoutes(admin.getSchoolId(), admin.getSchoolYear());
        appApi.enqueue(new Callback<GetAllCompleteRoutesResponse>() {
            @Override
            public void onResponse(Call<GetAllCompleteRoutesResponse> call, Response<GetAllCompleteRoutesResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry a false status; then results
                        // is cleared, so the drop-down later reports no data.
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            results = response.body().getResult();
                            if (results != null && results.size() > 0) {
                                // The route drop-down lists each loaded route by its name.
                                routesList.clear();
                                for (FullRouteBean bean : results)
                                    routesList.add(bean.getRoute().getRouteName());
                                // Reuses the route name and stop ID the detail views already show,
                                // so the first load re-selects that route and stop; if no route
                                // has that name, the views keep their text.
                                populateRouteDetails(txt_route_name_details_trans.getText().toString());
                                // Read after populateRouteDetails, so it reflects the route ID
                                // that call wrote when a route matched.
                                routeId = txt_routeID_trans.getText().toString();
                                setStopData(txt_stopId_trans.getText().toString());
                            }
                        } else {
                            results = null;
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, TransportationFeeCalc.this, "api_get_all_routes");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetAllCompleteRoutesResponse> call, Throwable t) {
                // A call cancelled in onDestroy also arrives here; it is skipped so no toast
                // appears for a closing screen.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(TransportationFeeCalc.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Finds the stop by ID, ignoring case, in intentBean's stops and shows its details. The stop
     * values live in instance fields, so when no stop matches the views show the previous match's
     * values (null at first); when several match, the last one wins.
     */
    public void setStopData(String stopid) {
        if (intentBean != null) {
            if (intentBean.getRoute().getStops() != null) {
                for (int i = 0; i < intentBean.getRoute().getStops().size(); i++) {
                    if (stopid.equalsIgnoreCase(intentBean.getRoute().getStops().get(i).getStopId())) {
                        stopNamefromList = intentBean.getRoute().getStops().get(i).getStopName();
                        stopSequencefromList = intentBean.getRoute().getStops().get(i).getSequenceId();
                        // Each coordinate is parsed as a float and printed with five decimals,
                        // e.g. "43.6532" and "-79.3832" give "43.65320,-79.38320"; a zero integer
                        // part is dropped, so 0.5 prints as ".50000".
                        DecimalFormat df = new DecimalFormat("#.00000");
                        try {
                            // If either coordinate fails to parse, stopLatlngfromList is
                            // cleared.
                            stopLatlngfromList = df.format(Float.parseFloat(intentBean.getRoute().getStops().get(i).getLatitude())) + "," + df.format(Float.parseFloat(intentBean.getRoute().getStops().get(i).getLongitude()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopLatlngfromList = "";
                        }
                    }
                }
            }
            // The text views are updated even when the route has no stop list.
            txt_stopId_trans.setText(stopid);
            txt_stopname_trans.setText(stopNamefromList);
            txt_stop_sequence_trans.setText(stopSequencefromList);
            txt_stop_lang_trans.setText(stopLatlngfromList);
        }
    }


    /**
     * Always starts from a new bean, so fields not copied keep the bean's defaults. Every route
     * whose name matches, ignoring case, is copied, and the last one wins. Any exception is
     * reported with a toast, clears the stop list and can leave intentBean partly filled.
     */
    public void populateRouteDetails(String routeName) {
        intentBean = new FullRouteBean();
        // The matched route's fields are copied into this one.
        intentBean.setRoute(new SimpleRouteBean());
        try {
            // A null results throws here, and the catch turns that into the no-data toast.
            for (int i = 0; i < results.size(); i++) {
                // Names match ignoring case, so "route a" selects a route named "Route A".
                if (results.get(i).getRoute().getRouteName().toUpperCase().equalsIgnoreCase(routeName.toUpperCase())) {
                    if (results.get(i).getDriver() != null)
                        intentBean.setDriver(results.get(i).getDriver());
                    if (results.get(i).getRoute().getStops() != null)
                        intentBean.getRoute().setStops(results.get(i).getRoute().getStops());
                    intentBean.getRoute().setEndTime(results.get(i).getRoute().getEndTime());
                    intentBean.setId(results.get(i).getId());
                    intentBean.getRoute().setRouteName(results.get(i).getRoute().getRouteName());
                    intentBean.getRoute().setRouteId(results.get(i).getRoute().getRouteId());
                    intentBean.getRoute().setRouteType(results.get(i).getRoute().getRouteType());
                    intentBean.getRoute().setStartTime(results.get(i).getRoute().getStartTime());
                    intentBean.setSchoolId(results.get(i).getSchoolId());
                    txt_route_name_details_trans.setText(intentBean.getRoute().getRouteName());
                    txt_routeID_trans.setText(intentBean.getRoute().getRouteId());
                }
            }
            // Stop IDs are refreshed only when the copied route has stops; otherwise stopIDList
            // keeps the IDs it held before.
            if (intentBean.getRoute().getStops() != null)
                getStopIDList(intentBean.getRoute().getStops());
            // A coordinate that fails to parse in initRoute throws into the catch below.
            initRoute(intentBean);

        } catch (Exception e) {
            e.printStackTrace();
            stopIDList.clear();
            Toast.makeText(TransportationFeeCalc.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns each stop into a MapModel with its coordinates, address and sequence. A stop with a
     * blank latitude or longitude reuses the previous stop's coordinates, or 0,0 for the first:
     * stops at (43.1, -79.2) then a blank one give both models (43.1, -79.2).
     */
    private void initRoute(FullRouteBean bean) {
        if (bean != null && (bean.getRoute().getStops() != null && bean.getRoute().getStops().size() > 0)) {
            double lat = 0;
            double lng = 0;
            for (BusStopBean stop : bean.getRoute().getStops()) {
                if (!stop.getLatitude().trim().equals("") && !stop.getLongitude().trim().equals("")) {
                    lat = Double.parseDouble(stop.getLatitude());
                    lng = Double.parseDouble(stop.getLongitude());
                }
                // Entries are appended, so models from routes given in earlier calls stay in
                // latlongModel.
                latlongModel.add(new MapModel(lat, lng, stop.getAddress().getFullAddress(), stop.getAddress().getFullAddress(), stop.getSequenceId()));
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }
    }

    /**
     * Replaces the contents of the shared stopIDList and returns that same list instance.
     */
    public List<String> getStopIDList(List<BusStopBean> list) {
        stopIDList.clear();
        for (int i = 0; i < list.size(); i++)
            stopIDList.add(list.get(i).getStopId());
        return stopIDList;
    }

    /**
     * Builds a new popup on each call, anchored to the given layout, listing route names or stop
     * IDs depending on which. With no loaded routes it shows only the no-data toast.
     */
    private void show_drop_down_to_select_option(final RelativeLayout linear_route, final String which) {
        if (results != null && results.size() > 0) {
            listPopupWindow = new ListPopupWindow(TransportationFeeCalc.this);
            if (which.equalsIgnoreCase(route)) {
                listPopupWindow.setAdapter(new ArrayAdapter<>(TransportationFeeCalc.this, R.layout.list_dropdown_item, routesList));
            } else if (which.equals(stopid)) {
                // Stop IDs can be picked only once the route label no longer shows the
                // select-route prompt.
                if (txt_route_name_assign.getText().toString().equalsIgnoreCase(getString(R.string.please_select_route))) {
                    Toast.makeText(TransportationFeeCalc.this, getString(R.string.please_select_route), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (stopIDList != null && stopIDList.size() > 1) {
                    // Sorting is in place and case-insensitive, e.g. "b2", "A10", "a2" becomes
                    // "A10", "a2", "b2", so popup positions match the sorted stopIDList.
                    Collections.sort(stopIDList, new Comparator<String>() {
                        @Override
                        public int compare(String name1, String name2) {
                            return name1.compareToIgnoreCase(name2);
                        }
                    });
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(TransportationFeeCalc.this, R.layout.list_dropdown_item, stopIDList));
            }
            listPopupWindow.setAnchorView(linear_route);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Modal, so the popup takes input focus while it is shown.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equals(route)) {
                        // position indexes routesList, whose order follows results.
                        txt_route_name_assign.setText(routesList.get(position));
                        txt_route_name_assign.setTextColor(getResources().getColor(R.color.black));
                        txt_route_name_details_trans.setText(routesList.get(position));
                        routeId = routesList.get(position);
                        if (mMap != null)
                            mMap.clear();
                        populateRouteDetails(routesList.get(position));
                    } else if (which.equals(stopid)) {
                        // position indexes stopIDList in its sorted order, the same list the
                        // adapter shows.
                        txt_stopId_assign.setText(stopIDList.get(position));
                        txt_stopId_assign.setTextColor(getResources().getColor(R.color.black));
                        stopIDfromList = stopIDList.get(position);
                        //call set stop data method on selecting stop id
                        setStopData(stopIDfromList);
                        if (routeId.isEmpty())
                            Toast.makeText(TransportationFeeCalc.this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        else if (stopIDfromList.isEmpty())
                            Toast.makeText(TransportationFeeCalc.this, getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                    }
                    // The popup closes after either kind of pick.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(TransportationFeeCalc.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes the request's callback end in onFailure with isCanceled true, which
        // skips the toast and progress handling.
        if (appApi != null)
            appApi.cancel();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    }
}
