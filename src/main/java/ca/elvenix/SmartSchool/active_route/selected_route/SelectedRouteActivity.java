/*
 * Shows one trip live to an admin: a Handler runnable polls the trip history endpoint every 10
 * seconds, and each response refreshes the route id and name, the passenger counts, the speed and
 * the bus marker. On the first poll that brings stops, those stops are kept and the map is
 * requested; onMapReady then places the markers and starts ReadTask, which downloads a Directions
 * API response and hands it to ParserTask, which draws the polyline. Polling starts in onResume
 * through Init, which reads routeId, uniqueId and tripId from the launching intent. It stops in
 * onStop, when the trip is ended or has no stops, or when a response reports failure or throws. A
 * local "PUSH_NOTIFICATION_TRIPSTART" broadcast can swap in a new tripId and refresh at once, or
 * close the screen. Buttons end the trip, open recordings, or list embarked students, whose
 * counsellor notes open in a further dialog.
 */
package ca.elvenix.SmartSchool.active_route.selected_route;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import ca.elvenix.SmartSchool.active_route.selected_route.adapter.ActiveRoutewithDriverInfo;
import ca.elvenix.SmartSchool.active_route.selected_route.adapter.OnBoardStudentListAdapter;
import ca.elvenix.SmartSchool.active_route.selected_route.videorecords.VideoListActivity;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.EndTripResponse;
import ca.elvenix.SmartSchool.server.GetTotalBoardingResponse;
import ca.elvenix.SmartSchool.server.GetTripHistory;
import ca.elvenix.SmartSchool.server.MapModel;
import ca.elvenix.SmartSchool.server.StudentCounsellor;
import ca.elvenix.SmartSchool.server.boarding_models.SaveMultipleBoardingDetails;
import ca.elvenix.SmartSchool.server.routemodels.BusStopBean;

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
import com.google.android.gms.maps.model.PolylineOptions;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so that getMapAsync, called once stops are loaded, hands the map
 * back to onMapReady.
 */
public class SelectedRouteActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.menu_item)
    ImageButton menuItem;
    @BindView(R.id.txt_passenger_count)
    TextView txtPassengerCount;
    @BindView(R.id.txt_remainig_students)
    TextView txtRemainigStudents;
    @BindView(R.id.txt_speed)
    TextView txtSpeed;
    @BindView(R.id.txt_total_passenger)
    TextView txtTotalPassenger;
    @BindView(R.id.txt_total_station)
    TextView txtTotalStation;
    @BindView(R.id.btn_end_trip)
    Button btn_end_trip;
    @BindView(R.id.txt_route_id)
    TextView txtRouteId;
    @BindView(R.id.txt_name)
    TextView txtRouteName;
    @BindView(R.id.txt_total_passenger_label)
    TextView txtTotalPassengerLabel;
    @BindView(R.id.txt_passenger_count_label)
    TextView txtPassengerCountLabel;
    @BindView(R.id.txt_remainig_students_label)
    TextView txtRemainigStudentsLabel;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.llTotalpassanger)
    LinearLayout llTotalpassanger;
    @BindView(R.id.twe)
    LinearLayout twe;
    @BindView(R.id.viewTotalpassanger)
    View viewTotalpassanger;
    /**
     * Latest vehicle position: the first entry of the position list in the last response. It feeds
     * the speed label and the bus marker, and it keeps its old value when a response has no
     * positions.
     */
    private VehiclePositionDetails currentBean;
    /**
     * Last trip history result. It stays null until the first successful poll, and the End Trip
     * button does nothing while it is null.
     */
    private TripHistory selctedResultBean;
    private StudentCounsellor.StudentCouncellerBean studentCouncellerBean;
    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    private Marker currentMarker;
    /**
     * Stop coordinates and titles in server order: index 0 is the origin and the last index is the
     * destination. It is filled once and emptied only by clearMap, which lets the next poll load
     * it again.
     */
    ArrayList<MapModel> latlongModel = new ArrayList<>();
    /**
     * Polyline built by ParserTask. While it is non-null, onMapReady redraws it instead of
     * downloading directions again.
     */
    PolylineOptions lineOptions;
    /**
     * LatLng of every stop, added in onMapReady. The Directions URL sends all of them as
     * waypoints.
     */
    ArrayList<LatLng> markerPoints = new ArrayList<>();
    /**
     * Set once a polyline is on the map. After that, polls show no progress dialog and no longer
     * reload stops; clearMap sets it back to false.
     */
    private boolean isPathDrawn;
    private String tripId, tripStatus, routeId, tripType;
    /**
     * Static so other classes can check, without an instance, whether this screen is between
     * onResume and onPause.
     */
    public static boolean isSelectedRouteVisible;
    /**
     * Built during field initialisation on the UI thread, so the posted runnable and its UI
     * updates run on the main looper.
     */
    private Handler handler = new Handler();
    private BroadcastReceiver mTripStatusPushNotificationReceiver;
    private Call<StudentCounsellor> getTransportCounseller;
    /**
     * Number of boarding entries whose status is EMBARK in the latest poll.
     */
    private int totalCount;
    private Call<GetTripHistory> tripHistoryApi;
    private String routeName;
    private ProgressDialog progressDialog;
    private int onBoardCount;
    private int deboardCount;
    /**
     * Decides whether End Trip ends at once (0) or asks first. Within this class it is assigned
     * only 0, in the pickup-count failure paths.
     */
    private int remainingStudent;
    AlertDialog.Builder builder;
    Call<EndTripResponse> endTripApi;
    private String uniqueId;
    /**
     * Holds whichever boarding-list call was made last, by the student dialog or the count
     * request; onStop cancels it.
     */
    private Call<GetTotalBoardingResponse> apiStudentList;
    private OnBoardStudentListAdapter adapter;
    private ViewAnimator viewAnimatorStudentList;
    private TextView txtEmpty;
    private AlertDialog studentBoardingAlertDialog;
    ActiveRoutewithDriverInfo bean;

    /**
     * Each run fires a trip history request and reschedules itself 10000 ms later without waiting
     * for the reply. With the 200 ms start from Init, runs happen at about 0.2 s, 10.2 s, 20.2 s
     * and so on until removeCallbacks is called.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            getSelectedTripInfo();
            handler.postDelayed(this, 10000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_route);
        // Binding must follow setContentView, or the @BindView fields would find no views.
        ButterKnife.bind(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Takes tripId and tripStatus from the push broadcast. Any status containing "END" stops
        // polling and closes the screen.
        mTripStatusPushNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getExtras() != null) {
                    tripId = intent.getExtras().getString("tripId");
                    tripStatus = intent.getExtras().getString("tripStatus");
                    // contains rather than equals, so "END", "ENDED" or any other status with END
                    // in it all close the screen.
                    if (tripStatus != null && tripStatus.contains("END")) {
                        removeCallbacks();
                        finish();
                    }
                    // Removing the runnable before posting it keeps only one pending run, which
                    // fires 200 ms later with the new tripId.
                    if (tripId != null) {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 200);
                    }
                }
                // Reads the same extras again, so both fields still hold the broadcast values
                // after the branches above.
                if (intent.getExtras() != null) {
                    tripId = intent.getExtras().getString("tripId");
                    tripStatus = intent.getExtras().getString("tripStatus");
                }
            }
        };
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // whole life of the activity, including while it is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mTripStatusPushNotificationReceiver,
                new IntentFilter("PUSH_NOTIFICATION_TRIPSTART"));

    }

    /**
     * Runs on every onResume. It restarts polling 200 ms later with the ids from the launching
     * intent, any of which may be null if the extra is absent.
     */
    private void Init() {

        final Intent intent = getIntent();
        if (intent != null) {
            routeId = intent.getStringExtra("routeId");
            uniqueId = intent.getStringExtra("uniqueId");
            tripId = intent.getStringExtra("tripId");
            handler.postDelayed(runnable, 200);
        }
    }

    /**
     * Looks up the counsellors of one passenger by school id and passenger id. On a positive
     * status it stores the result and opens the dialog through setTansportData; otherwise it shows
     * a toast.
     */
    private void getTransportCouncellerDetails(SaveMultipleBoardingDetails beans) {

        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();

        getTransportCounseller = SmartSchoolApp.getInstance().getApi().getStudentTransportCouncellerbyStudentId(bean.getSchoolId(), beans.getPassengerId());
        getTransportCounseller.enqueue(new Callback<StudentCounsellor>() {
            @Override
            public void onResponse(Call<StudentCounsellor> call, Response<StudentCounsellor> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentCouncellerBean = response.body().getResult();
                            setTansportData();
                        } else {
                            Toast.makeText(SelectedRouteActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Tags the error with the trip info key, so a reload routed through
                        // onReload repeats getSelectedTripInfo rather than this lookup.
                        APIError error = APIError.parseError(response, SelectedRouteActivity.this, "api_admin_selected_route_info");
                        Toast.makeText(SelectedRouteActivity.this, "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SelectedRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(Call<StudentCounsellor> call, Throwable t) {
                // Cancelled calls end silently; only real network failures show the toast.
                if (!call.isCanceled()) {
                    Toast.makeText(SelectedRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a non-cancelable dialog that shows both counsellor notes. The dialog opens only when
     * both notes are non-null and non-empty; for example, an empty school counsellor note gives
     * the "No Transportation counsellor Notes" toast instead.
     */
    private void setTansportData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.raw_transport_counseller_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        TextView txtTransportationCounselor = (TextView) view.findViewById(R.id.txt_transportationCounselor);
        TextView txtschoolCounselor = (TextView) view.findViewById(R.id.txt_schoolCounselor);
        // Text is set only when both values exist; otherwise the layout keeps its default text.
        if (studentCouncellerBean != null && studentCouncellerBean.getSchoolCounselor() != null &&
                studentCouncellerBean.getTransportationCounselor() != null) {
            txtTransportationCounselor.setText(studentCouncellerBean.getTransportationCounselor());
            txtschoolCounselor.setText(studentCouncellerBean.getSchoolCounselor());
        }
        final AlertDialog dialog = builder.create();
        // The button is attached to the created dialog rather than the builder, with a listener
        // that only dismisses it.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dismiss), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (studentCouncellerBean != null
                && studentCouncellerBean.getSchoolCounselor() != null
                && !studentCouncellerBean.getSchoolCounselor().isEmpty()
                && studentCouncellerBean.getTransportationCounselor() != null
                && !studentCouncellerBean.getTransportationCounselor().isEmpty()) {
            dialog.show();
        } else {
            Toast.makeText(this, "No Transportation counsellor Notes", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One poll: it requests the trip history for the admin's school, school year and the current
     * tripId, then updates labels, counts, stops and the bus marker from the reply. The map and
     * path are set up only on the first reply that has stops.
     */
    private void getSelectedTripInfo() {

        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        // The blocking progress dialog shows only until a path is drawn, so the 10-second polls
        // after that run silently.
        if (!isPathDrawn) {
            showDialog(getString(R.string.processing));
        }
        tripHistoryApi = SmartSchoolApp.getInstance().getApi().getTripHistory(bean.getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), tripId);
        tripHistoryApi.enqueue(new Callback<GetTripHistory>() {
            @Override
            public void onResponse(Call<GetTripHistory> call, Response<GetTripHistory> response) {
                // Closes the progress dialog on any HTTP reply, before the body is checked.
                hideDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            selctedResultBean = response.body().getResult();
                            // The counters are reset on every poll, so they describe only this
                            // response.
                            onBoardCount = 0;
                            totalCount = 0;
                            deboardCount = 0;
                            if (selctedResultBean != null) {
                                routeId = selctedResultBean.getTrip().getRouteId();
                                // An ENDED trip stops polling and leaves the screen. The rest of
                                // this response is still processed before the activity goes away.
                                if (selctedResultBean.getTrip().getStatus().equalsIgnoreCase("ENDED")) {
                                    removeCallbacks();
                                    onBackPressed();
                                    finish();
                                }
                                routeName = selctedResultBean.getTrip().getName();
                                txtRouteId.setText(routeId);
                                txtRouteName.setText(routeName);
                                if (selctedResultBean.getPositionList() != null && selctedResultBean.getPositionList().size() > 0) {
                                    currentBean = selctedResultBean.getPositionList().get(0);


                                }
                                // Example: statuses EMBARK, EMBARK, EMBARK, DISEMBARK, null give
                                // totalCount 3 and deboardCount 1. Null and any other status are
                                // not counted.
                                if (selctedResultBean.getBoardingList() != null && selctedResultBean.getBoardingList().size() > 0) {
                                    for (int i = 0; i < selctedResultBean.getBoardingList().size(); i++) {
                                        if (selctedResultBean.getBoardingList().get(i).getOnboardStatus() != null
                                                && selctedResultBean.getBoardingList().get(i).getOnboardStatus().equalsIgnoreCase("EMBARK")) {
                                            totalCount++;
                                        } else if (selctedResultBean.getBoardingList().get(i).getOnboardStatus() != null
                                                && selctedResultBean.getBoardingList().get(i).getOnboardStatus().equalsIgnoreCase("DISEMBARK")) {
                                            deboardCount++;
                                        }
                                    }

                                    // The total label changes only when the boarding list is
                                    // non-empty; otherwise it keeps its previous text.
                                    txtTotalPassenger.setText(totalCount + "");
                                }
                                // Never negative: if deboardCount is equal to or above totalCount,
                                // onBoardCount stays at the 0 set above. Example: 3 embarked and 1
                                // dropped gives 2 on board.
                                if (totalCount > deboardCount) {
                                    onBoardCount = totalCount - deboardCount;
                                }
                                if (selctedResultBean.getTrip() != null) {
                                    tripId = selctedResultBean.getTrip().getId();
                                    tripType = selctedResultBean.getTrip().getTripType();
                                }
                                txtPassengerCount.setText(onBoardCount + "");
                                // Shows the dropped count, which matches the "Dropped Passengers"
                                // label from setLabels.
                                txtRemainigStudents.setText(String.valueOf(deboardCount));
                            }
                            // Reads the trip through the response body again. A null result or
                            // trip throws here, and the catch block below then stops polling.
                            List<BusStopBean> stops = response.body().getResult().getTrip().getStops();
                            if (stops != null && stops.size() > 0) {
                                // The station count is the number of stops minus one; for example,
                                // 5 stops show 4.
                                txtTotalStation.setText(String.valueOf(stops.size() - 1));
                                // Stops are loaded and the map requested only while no path is
                                // drawn and no stops are loaded. Once isPathDrawn is true, later
                                // polls only refresh counts and the bus marker.
                                if (!isPathDrawn && latlongModel.isEmpty()) {
                                    // A coordinate string that cannot be parsed throws
                                    // NumberFormatException, which the catch block handles by
                                    // stopping the poll.
                                    for (BusStopBean bean : stops) {
                                        latlongModel.add(new MapModel(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()), bean.getAddress().getAddressLine1()));
                                    }
                                    // The map arrives asynchronously in onMapReady, which reads
                                    // the latlongModel filled just above.
                                    mapFragment.getMapAsync(SelectedRouteActivity.this);
                                }
                                if (currentBean != null) {
                                    // Before the map exists, updateView refreshes only the speed;
                                    // the bus marker appears on the first poll after onMapReady.
                                    updateView();
                                }
                                if (!isPathDrawn) {
                                    hideDialog();
                                }
                            } else {
                                // A trip with no stops stops polling and leaves the map as it is.
                                removeCallbacks();
                                Toast.makeText(SelectedRouteActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A negative status clears the map and all labels and stops polling,
                            // so nothing stale stays on screen.
                            if (!isPathDrawn) {
                                hideDialog();
                            }
                            removeCallbacks();
                            clearMap();
                            resetLabels();

                            Toast.makeText(SelectedRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error only shows a toast; the runnable is already rescheduled,
                        // so polling goes on.
                        APIError error = APIError.parseError(response, SelectedRouteActivity.this, "api_admin_selected_route_info");
                        Toast.makeText(SelectedRouteActivity.this, "" + error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // Any exception while handling the body stops polling; the screen keeps
                    // whatever was shown last.
                    removeCallbacks();
                    if (!isPathDrawn) {
                        hideDialog();
                    }
                    e.printStackTrace();
                    Toast.makeText(SelectedRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetTripHistory> call, Throwable t) {
                // After a network failure, polling continues, because the runnable has already
                // queued the next run.
                if (!call.isCanceled()) {
                    if (!isPathDrawn) {
                        hideDialog();
                    }
                    // The message is picked from the wrapped cause: a timeout, an
                    // IllegalStateException, or anything else, which is reported as no connection.
                    if (t.getCause() instanceof SocketTimeoutException) {
                        Toast.makeText(SelectedRouteActivity.this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();

                    } else if (t.getCause() instanceof IllegalStateException) {
                        Toast.makeText(SelectedRouteActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(SelectedRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    System.out.println("ERROR " + t.getCause());
                }
            }
        });
    }

    /**
     * Requests the boarding list for the current route and trip. A successful reply only has its
     * status read. An exception or network failure sets the remaining count to 0 and shows it.
     */
    private void getRemainigStudentPickUpCount() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        apiStudentList = SmartSchoolApp.getInstance().getApi().getTotalBoarding(bean.getSchoolId(), bean.getSchoolYear(), routeId, tripId);
        apiStudentList.enqueue(new Callback<GetTotalBoardingResponse>() {
            @Override
            public void onResponse(Call<GetTotalBoardingResponse> call, Response<GetTotalBoardingResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body().isStatus();
                    } else {
                        APIError error = APIError.parseError(response, SelectedRouteActivity.this, "api_admin_pickup_student_count");
                        Toast.makeText(SelectedRouteActivity.this, "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    remainingStudent = (0);
                    txtRemainigStudents.setText(String.valueOf(remainingStudent));
                }
            }

            @Override
            public void onFailure(Call<GetTotalBoardingResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    remainingStudent = (0);

                    txtRemainigStudents.setText(String.valueOf(remainingStudent));
                    Toast.makeText(SelectedRouteActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the map state to its first-load state: no markers, no stops and no polyline. The
     * next successful poll therefore reloads the stops and downloads directions again.
     */
    private void clearMap() {
        isPathDrawn = false;
        if (mMap != null) {
            mMap.clear();
        }
        markerPoints.clear();
        latlongModel.clear();
        lineOptions = null;
    }

    /**
     * Sets every summary label to "0", with speed shown as "0.00 km/h".
     */
    private void resetLabels() {
        txtPassengerCount.setText("0");
        txtRemainigStudents.setText("0");
        txtSpeed.setText("0.00 km/h");
        txtTotalPassenger.setText("0");
        txtTotalStation.setText("0");
        txtRouteId.setText("0");
        txtRouteName.setText("0");
    }

    /**
     * Switches the label wording. Embark mode shows the total-passenger row and its divider and
     * labels the counts as on board and dropped; the other mode hides that row.
     */
    private void setLabels(boolean isEmbarkStatus) {
        if (isEmbarkStatus) {
            txtPassengerCountLabel.setText("Passengers On Board");
            llTotalpassanger.setVisibility(View.VISIBLE);
            viewTotalpassanger.setVisibility(View.VISIBLE);
            txtRemainigStudentsLabel.setText("Dropped Passengers");
        } else {
            txtPassengerCountLabel.setText("Passengers Count");
            llTotalpassanger.setVisibility(View.GONE);
            viewTotalpassanger.setVisibility(View.GONE);
            txtRemainigStudentsLabel.setText("Remaining Passenger");
        }
    }

    /**
     * Requires a non-null currentBean. It formats speed with two decimals in the default locale,
     * so 12.345 shows as "12.35 km/h". It then removes the old bus marker and adds a new one, so
     * at most one bus marker is on the map.
     */
    private void updateView() {
        txtSpeed.setText(String.format("%.2f", currentBean.getSpeed()) + " km/h");
        if (mMap != null) {
            if (currentMarker != null)
                currentMarker.remove();
            // The cast requires the bus drawable to be a bitmap resource. It is scaled to 40 by 40
            // pixels without filtering.
            Bitmap imageBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_school_bus)).getBitmap();
            Bitmap resized = Bitmap.createScaledBitmap(imageBitmap, 40, 40, false);

            currentMarker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromBitmap(resized))
                    .position(new LatLng(Double.parseDouble(currentBean.getLatitude()), Double.parseDouble(currentBean.getLongitude()))).title("Bus's Position"));
        }
    }

    /**
     * Moves the camera to the bus position at zoom 15. It needs both mMap and currentBean to be
     * non-null.
     */
    private void centerMapOnMyLocation() {

        LatLng latLng = new LatLng(Double.parseDouble(currentBean.getLatitude()), Double.parseDouble(currentBean.getLongitude()));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }


    /**
     * Removes only pending runs; a request already sent still delivers its reply.
     */
    private void removeCallbacks() {
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * Reuses one non-cancelable ProgressDialog, updating only its message.
     */
    private void showDialog(String message) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Handles the four bound buttons. The recording screen gets "which" set to "admin" and the
     * admin's school id.
     */
    @OnClick({R.id.menu_item, R.id.btn_end_trip, R.id.btn_view_recording, R.id.btn_on_board_student_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_item:
                finish();
                break;
            case R.id.btn_on_board_student_list:
                getOnBoardStudentListDialog();
                break;
            case R.id.btn_view_recording:
                startActivity(new Intent(this, VideoListActivity.class)
                        .putExtra("which", "admin")
                        .putExtra("school_id", SmartSchoolApp.getInstance().getAdmin().getSchoolId()));
                break;
            case R.id.btn_end_trip:
                if (selctedResultBean != null) {
                    // With remainingStudent at 0 the trip ends at once; otherwise confirmEndTrip
                    // asks first and offers a forced end.
                    if (remainingStudent == 0) {
                        endTrip(selctedResultBean.getTrip());
                    } else {
                        confirmEndTrip();
                    }

                }
                break;
        }
    }

    /**
     * Builds the student dialog, starts the boarding-list request and shows the dialog straight
     * away. The ViewAnimator stays on its first child until the reply switches it to child 1
     * (list) or child 2 (message). Each call creates a new adapter and replaces apiStudentList.
     */
    private void getOnBoardStudentListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.on_board_student_list_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        viewAnimatorStudentList = (ViewAnimator) view.findViewById(R.id.viewAnimatorStudentList);
        txtEmpty = (TextView) view.findViewById(R.id.txt_empty);
        ImageButton btnCancel = (ImageButton) view.findViewById(R.id.btnCancel);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(SelectedRouteActivity.this, DividerItemDecoration.VERTICAL));
        adapter = new OnBoardStudentListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        apiStudentList = SmartSchoolApp.getInstance().getApi().getTotalBoarding(bean.getSchoolId(), bean.getSchoolYear(), routeId, tripId);
        apiStudentList.enqueue(new Callback<GetTotalBoardingResponse>() {
            @Override
            public void onResponse(Call<GetTotalBoardingResponse> call, Response<GetTotalBoardingResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                List<SaveMultipleBoardingDetails> studentList = new ArrayList<>();
                                List<SaveMultipleBoardingDetails> deStudentList = new ArrayList<>();
                                // Entries with status EMBARK go to the shown list. Any other
                                // non-null status goes to deStudentList, which is not displayed,
                                // and null statuses are skipped.
                                for (SaveMultipleBoardingDetails beans : response.body().getResult()) {
                                    if (beans.getOnboardStatus() != null) {
                                        if (beans.getOnboardStatus().equalsIgnoreCase("EMBARK")) {
                                            studentList.add(beans);
                                        } else {
                                            deStudentList.add(beans);
                                        }
                                    }

                                }
                                if (studentList.size() > 0) {
                                    adapter.addItem(studentList);
                                    viewAnimatorStudentList.setDisplayedChild(1);
                                } else {
                                    viewAnimatorStudentList.setDisplayedChild(2);
                                    txtEmpty.setText(getString(R.string.no_data));
                                }
                            } else {
                                viewAnimatorStudentList.setDisplayedChild(2);
                                txtEmpty.setText(getString(R.string.no_data));
                            }
                        } else {
                            viewAnimatorStudentList.setDisplayedChild(2);
                            txtEmpty.setText(response.body().getMessage());

                        }
                    } else {
                        viewAnimatorStudentList.setDisplayedChild(2);
                        txtEmpty.setText(getString(R.string.somethingwrong));
                    }
                } catch (Exception e) {
                    viewAnimatorStudentList.setDisplayedChild(2);
                    txtEmpty.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetTotalBoardingResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Only a call that was not cancelled changes the dialog, so a call cancelled
                    // in onStop leaves it as it is.
                    viewAnimatorStudentList.setDisplayedChild(2);
                    txtEmpty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });


        studentBoardingAlertDialog = builder.create();
        studentBoardingAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dismiss), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // getButton returns the button only after the dialog is shown, so the colour is applied in
        // the show listener.
        studentBoardingAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                studentBoardingAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(SelectedRouteActivity.this, R.color.colorPrimaryDark));
            }
        });
        studentBoardingAlertDialog.show();
    }


    /**
     * Adds one marker per stop, chosen by position and trip type, and collects every stop into the
     * bounds. It then sets the camera once tiles load, and either redraws the kept polyline or
     * starts the directions download.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // getMapAsync is called only after stops are added, so at least one point is included
        // before builder.build(), which would otherwise throw.
        if (latlongModel.size() > 0) {
            for (int i = 0; i < latlongModel.size(); i++) {
                // Creating MarkerOptions
                MarkerOptions options = new MarkerOptions();

                LatLng latLng = new LatLng(latlongModel.get(i).getLat(), latlongModel.get(i).getLon());
                markerPoints.add(latLng);
                // The first stop is red for DROPOFF and green for PICKUP or any other type. The
                // last stop uses the green school icon for DROPOFF and the plain school icon
                // otherwise. Stops in between are azure; for example, 4 DROPOFF stops give red,
                // azure, azure, green school.
                if (i == 0) {
                    if (tripType != null && tripType.equalsIgnoreCase("PICKUP")) {
                        options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                    } else {
                        if (tripType != null && tripType.equalsIgnoreCase("DROPOFF")) {
                            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                        } else {
                            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                        }
                    }
                } else if (i == (latlongModel.size() - 1)) {
                    if (tripType != null && tripType.equalsIgnoreCase("PICKUP")) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                    } else {
                        if (tripType != null && tripType.equalsIgnoreCase("DROPOFF")) {
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_green));
                        } else {
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school_icon));
                        }
                    }
                } else {
                    options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                }
                // Setting the position of the marker
                options.position(latLng);
                options.title(latlongModel.get(i).getTitle());

                // Add new marker to the Google Map Android API V2
                mMap.addMarker(options);
                builder.include(latLng);
            }
        }


        final LatLngBounds bounds = builder.build();
        // Waits until the map tiles have loaded before moving the camera. Example: a single stop
        // gives a 0 m diagonal, so the camera centres on it at zoom 14; wider spreads are fitted
        // with 40 px padding.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                float results[] = new float[1];
                Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude,
                        bounds.southwest.latitude, bounds.southwest.longitude, results);
                CameraUpdate cameraUpdate;
                if (results[0] < 1000) { // distance is less than 1 km -> fixed zoom 14
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14);
                } else {
                    cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 40);
                }
                if (cameraUpdate != null)
                    mMap.animateCamera(cameraUpdate);
            }
        });

        // A kept polyline is added again without a network call; otherwise a download starts only
        // if there are stops.
        if (lineOptions != null) {
            drawRoute();
        } else if (latlongModel.size() > 0) {
            String url = getMapsApiDirectionsUrl();

            ReadTask downloadTask = new ReadTask();
            // Start downloading json data from Google Directions API
            downloadTask.execute(url);
        }
    }

    /**
     * Uses the first stop as origin and the last as destination, and sends every stop in
     * markerPoints as a waypoint followed by "|". Example with stops (1,2) and (3,4):
     * "origin=1.0,2.0&destination=3.0,4.0&sensor=false&waypoints=1.0,2.0|3.0,4.0|". It must run
     * after onMapReady has filled markerPoints.
     */
    private String getMapsApiDirectionsUrl() {
        String origin = "origin=" + latlongModel.get(0).getLat() + "," + latlongModel.get(0).getLon();
        String destination = "destination=" + latlongModel.get(latlongModel.size() - 1).getLat() + "," + latlongModel.get(latlongModel.size() - 1).getLon();
        String waypoints = "";
        for (int i = 0; i < markerPoints.size(); i++) {
            LatLng point = markerPoints.get(i);
            if (i == 0)
                waypoints = "waypoints=";
            waypoints += point.latitude + "," + point.longitude + "|";
        }


        String params = origin + "&" + destination + "&sensor=false&" + waypoints;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?key=YOUR_GOOGLE_MAPS_API_KEY&" + params;
        // Logs only the parameter part, not the full request address.
        Log.e("URL", params);
        return url;

    }

    /**
     * Adds the kept polyline and marks the path drawn; with no polyline it resets the map through
     * clearMap.
     */
    private void drawRoute() {
        if (lineOptions != null) {
            mMap.addPolyline(lineOptions);
            isPathDrawn = true;
        } else clearMap();
    }

    /**
     * Downloads the directions response off the UI thread and passes the body to ParserTask. If
     * the download throws, an empty string is passed on, the parser fails, and the result is no
     * route.
     */
    public class ReadTask extends AsyncTask<String, Void, String> {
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
                ParserTask parserTask = new ParserTask();
                parserTask.execute(result);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
        }
    }

    /**
     * Parses the directions JSON into routes of lat and lng string maps off the UI thread, then
     * draws a red polyline 10 px wide on the UI thread.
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
            // Stays null when the JSON cannot be parsed, for example for the empty string from a
            // failed download.
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            // Traversing through all the routes
            if (routes != null && routes.size() > 0) {
                for (int i = 0; i < routes.size(); i++) {
                    ArrayList<LatLng> points = new ArrayList<LatLng>();
                    // Each route replaces lineOptions, so only the last route in the list is
                    // drawn.
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = routes.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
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
            // Marks the path drawn so later polls stop reloading stops. Without a polyline,
            // clearMap lets the next poll try the whole setup again.
            if (lineOptions != null) {
                mMap.addPolyline(lineOptions);
                isPathDrawn = true;
            } else {
                clearMap();
            }
        }
    }

    /**
     * Marks the screen visible and restarts polling through Init every time the activity comes to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isSelectedRouteVisible = true;
        Init();
    }

    /**
     * Stops polling and cancels the last boarding-list call while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        removeCallbacks();
        if (apiStudentList != null)
            apiStudentList.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 285 with RESULT_OK and non-null data is handled; its "api" extra picks
        // what to reload.
        if (requestCode == 285) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String api = data.getStringExtra("api");
                    onReload(api);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Repeats the API call named in the returned result
    public void onReload(String api) {
        if (api != null) {
            if (api.equals("api_admin_selected_route_info")) {
                getSelectedTripInfo();
            } else if (api.equals("api_admin_pickup_student_count")) {

            }
        }
    }

    /**
     * Public entry point that takes one boarding entry and opens its counsellor notes through
     * getTransportCouncellerDetails.
     */
    public void transportCounsellerView(SaveMultipleBoardingDetails bean) {
        getTransportCouncellerDetails(bean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so isSelectedRouteVisible is true only while the activity is resumed.
        isSelectedRouteVisible = false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver is released when the activity
        // is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTripStatusPushNotificationReceiver);
        super.onDestroy();
    }

    /**
     * Writes the current end time and date onto the given Trip object itself, then posts it with a
     * progress dialog. On a positive status it shows the message and goes back. A network failure
     * only closes the dialog, with no message.
     */
    private void endTrip(Trip bean) {
        if (bean != null) {
            bean.setEndTripTime(Utility.getCurrentDate());
            bean.setTripEndDate(Utility.getshortCurrentDate());
            showDialog(getString(R.string.processing));
            endTripApi = SmartSchoolApp.getInstance().getApi().endTrip(bean);
            endTripApi.enqueue(new Callback<EndTripResponse>() {
                @Override
                public void onResponse(Call<EndTripResponse> call, Response<EndTripResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Toast.makeText(SelectedRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                hideDialog();
                                onBackPressed();
                            } else {
                                hideDialog();
                                Toast.makeText(SelectedRouteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            hideDialog();
                            APIError error = APIError.parseError(response, SelectedRouteActivity.this, "API_END_TRIP");
                            Toast.makeText(SelectedRouteActivity.this, "" + error.message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        hideDialog();
                        e.printStackTrace();
                        Toast.makeText(SelectedRouteActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<EndTripResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        hideDialog();
                    }
                }
            });
        }
    }

    /**
     * Only delegates to the default behaviour; the trip info and end trip replies call it to leave
     * the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Warns that students are still on board. DONE only closes the dialog, while "Force End Trip"
     * ends the last loaded trip whatever the remaining count.
     */
    public void confirmEndTrip() {

        builder = new AlertDialog.Builder(this);
        builder.setTitle("End Trip");
        builder.setIcon(R.drawable.leftbus);
        builder.setMessage("Please deboard all students to End the Trip");
        builder.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setNeutralButton("Force End Trip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (selctedResultBean != null)
                    endTrip(selctedResultBean.getTrip());
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
