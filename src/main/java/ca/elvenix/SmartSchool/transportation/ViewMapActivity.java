/*
 * Shows a hybrid Google map centred on a coordinate pair passed in the launching intent, with a
 * marker, a 100-metre circle and the coordinates printed in a text view. onCreate binds the views
 * and checks location permissions, then calls initMap either directly or from
 * onRequestPermissionsResult once access is granted. initMap waits for the map; each camera change
 * clears it and redraws the marker and circle from the parsed "GeoPoints" extra, and the
 * cameraCentred flag limits centring to the first change. onCreate also fetches the student record
 * for the "StudentId" extra through Retrofit, showing a progress indicator that the callback or
 * onDestroy hides.
 */
package ca.elvenix.SmartSchool.transportation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentByIdResponse;
import ca.elvenix.SmartSchool.server.routemodels.CreateRouteResponse;
import ca.elvenix.SmartSchool.server.routemodels.SimpleRouteBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewMapActivity extends AppCompatActivity implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerDragListener, LocationListener {
    /**
     * Request code for the permission dialog opened in onCreate; onRequestPermissionsResult acts
     * only on this code, so the requests made with code 1 inside initMap are not handled there.
     */
    private static final int REQUEST = 112;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    Unbinder unbinder;
    @BindView(R.id.locationMarkertext)
    TextView mLocationMarkerText;
    private GoogleMap googleMap;
    private LatLng mCenterLatLong;
    @BindView(R.id.pin)
    ImageView pinButton;
    private Call<GetStudentByIdResponse> registerCall;
    private SimpleRouteBean routeDetails;
    /**
     * Set after the first successful redraw so later camera changes stop pulling the view back to
     * the stored point.
     */
    private boolean cameraCentred;
    SupportMapFragment mapFragment;
    double longitude, latitude;
    /**
     * Parts of the "GeoPoints" extra split on commas; index 0 is read as latitude and index 1 as
     * longitude, so "43.65,-79.38" gives 43.65 and -79.38.
     */
    String[] latlong;

    private Call<CreateRouteResponse> getPickupDetails;
    private Call<CreateRouteResponse> getDropOffDetails;

    private AddressResultReceiver mResultReceiver;

    private List<String> activeRouteList = new ArrayList<>();


    StudentAcademicBean studentAcademicBean;
    String geoPoints, studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_map);
        // Must run before btnSubmit is used below, because the binding is what fills the annotated
        // view fields.
        ButterKnife.bind(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView);
        mapFragment.onCreate(savedInstanceState);
        mapFragment.onResume();
        // A failure to initialise the maps library is only printed; setup continues.
        try {
            MapsInitializer.initialize(getApplicationContext().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] MyPermissions = {

                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            // On API 23 and higher the map is set up at once only when both location permissions
            // are already held; otherwise setup waits for the permission result.
            if (!hasPermissions(getApplicationContext(), MyPermissions)) {
                requestPermissions(MyPermissions, REQUEST);
            } else {
                initMap();
            }
        } else {
            initMap();
        }
        Bundle bundle = getIntent().getExtras();
        // With no extras, latlong stays null, so parsing in the camera listener throws, the
        // exception is caught and no marker or circle is drawn.
        if (bundle == null) {
            geoPoints = null;
        } else {
            geoPoints = bundle.getString("GeoPoints");
            studentId = bundle.getString("StudentId");
            latlong = this.geoPoints.split(",");
            this.getRouteInfo(studentId);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ViewMapActivity.this.onBackPressed();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling makes onFailure run with isCanceled true, which skips its hideProgress call,
        // so the progress indicator is hidden here instead.
        if (registerCall != null) {
            registerCall.cancel();
            Utility.hideProgress();
        }
        super.onDestroy();
    }

    /**
     * Loads the student for the current admin's school and school year; a successful response with
     * a true status stores the result in studentAcademicBean, a false status shows the server
     * message, a failed HTTP response shows the parsed API error, and any exception while reading
     * the body shows a generic message.
     */
    private void getRouteInfo(String studentId) {
        Utility.showProgress(this, getString(R.string.processing));
        this.registerCall = SmartSchoolApp.getInstance().getApi().getStudentById(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), studentId);
        this.registerCall.enqueue(new Callback<GetStudentByIdResponse>() {
            public void onResponse(Call<GetStudentByIdResponse> call, Response<GetStudentByIdResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentAcademicBean = response.body().getResult();

                        } else {
                            Toast.makeText(ViewMapActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    Toast.makeText(ViewMapActivity.this, APIError.parseError(response, ViewMapActivity.this, "register_student_admin_process").message(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(ViewMapActivity.this, ViewMapActivity.this.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<GetStudentByIdResponse> call, Throwable t) {
                // A cancelled call comes from onDestroy, which already hid the progress indicator,
                // so no toast is shown for it.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(ViewMapActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same response handling as getRouteInfo, but the caller's id goes first and the admin's
     * school id second, and a successful result is kept in routeDetails.
     */
    private void getPickupRoute(String schoolId) {
        CredentialBean mAdmin = SmartSchoolApp.getInstance().getAdmin();

        Utility.showProgress(this, getString(R.string.processing));
        getPickupDetails = SmartSchoolApp.getInstance().getApi().getRouteDetails(schoolId, SmartSchoolApp.getInstance().getAdmin().getSchoolId(), mAdmin.getSchoolYear());
        getPickupDetails.enqueue(new Callback<CreateRouteResponse>() {


            public void onResponse(Call<CreateRouteResponse> call, Response<CreateRouteResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            routeDetails = response.body().getResult();

                        } else {
                            Toast.makeText(ViewMapActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    Toast.makeText(ViewMapActivity.this, APIError.parseError(response, ViewMapActivity.this, "register_student_admin_process").message(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(ViewMapActivity.this, ViewMapActivity.this.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<CreateRouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(ViewMapActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getDropOffRoute(String schoolId) {

    }


    public void initMap() {

        // Everything that touches the map runs in this callback, because googleMap is null until
        // the map is ready.
        this.mapFragment.getMapAsync(new OnMapReadyCallback() {

            public void onMapReady(final GoogleMap mMap) {
                ViewMapActivity.this.googleMap = mMap;
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);


                LocationManager lm = (LocationManager) ViewMapActivity.this.getApplicationContext().getSystemService(LOCATION_SERVICE);
                ActivityCompat.requestPermissions(ViewMapActivity.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 1);
                ActivityCompat.requestPermissions(ViewMapActivity.this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 1);
                ViewMapActivity.this.googleMap.setMyLocationEnabled(true);

                // Every camera move redraws the overlay from the stored coordinates and records
                // the new camera target in mCenterLatLong.
                mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        Log.d("Camera postion change" + "", cameraPosition + "");
                        ViewMapActivity.this.mCenterLatLong = cameraPosition.target;

                        // Clearing first stops markers and circles from piling up, since a new set
                        // is added on every camera change.
                        mMap.clear();

                        try {

                            latitude = Double.parseDouble( latlong[0] );
                            longitude = Double.parseDouble(latlong[1]);


                            LatLng driverLatLng = new LatLng(latitude, longitude);

                            CircleOptions mapOptions = new CircleOptions()
                                    .strokeWidth(2)
                                    .strokeColor(Color.BLUE)
                                    .fillColor(Color.parseColor("#500084d3"));

                            mMap.addMarker(new MarkerOptions().position(driverLatLng).title("location"));
                            // On the first redraw the camera jumps to the point, then animates to
                            // a zoom that fits the 100-metre circle; later redraws leave the
                            // camera where the user put it.
                            if (!cameraCentred) {
                                mMap.moveCamera(CameraUpdateFactory.newLatLng(driverLatLng));
                            }

                            Circle circle = mMap.addCircle(mapOptions.center(driverLatLng).radius(100));
                            if (!cameraCentred) {
                                cameraCentred = true;
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapOptions.getCenter(), getZoomLevel(circle)));
                            }


                            mLocationMarkerText.setText(latitude + " , " + longitude);


                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });


                // Returns only when both fine and coarse location are denied; holding either one
                // is enough to read the last known location.
                if (ViewMapActivity.this.getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ViewMapActivity.this.getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    // Passing true limits the choice to enabled providers; with none enabled the
                    // provider is null and the camera is not moved.
                    String provider = lm.getBestProvider(new Criteria(), true);
                    Location myLocation = provider != null ? lm.getLastKnownLocation(provider) : null;
                    if (myLocation != null) {
                        LatLng userLocation = new LatLng( myLocation.getLatitude(), myLocation.getLongitude());
                        // Zoom 18 centres closely on the device's last known position; this
                        // animation can run alongside the first-change centring on the stored
                        // point.
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(userLocation).zoom(18).build();
                        ViewMapActivity.this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                }
                ViewMapActivity.this.googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {

                    public void onMarkerDragStart(Marker marker) {
                    }

                    public void onMarkerDrag(Marker marker) {
                    }

                    public void onMarkerDragEnd(Marker marker) {
                        LatLng position = marker.getPosition();
                        double latitude = position.latitude;
                        double longitude = position.longitude;
                        // The format puts longitude first and latitude second, matching the
                        // argument order.
                        Toast.makeText(ViewMapActivity.this.getApplicationContext(), String.format("Current Location \n Longitude: %1$s \n Latitude: %2$s", new Object[]{Double.valueOf(longitude), Double.valueOf(latitude)}), Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });
    }

    public void onMapClick(LatLng latLng) {

    }

    public void onMapLongClick(LatLng latLng) {

    }

    public void onMarkerDragStart(Marker marker) {

    }

    public void onMarkerDrag(Marker marker) {

    }

    public void onMarkerDragEnd(Marker marker) {

    }

    public void onLocationChanged(Location location) {

    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    /**
     * Derives a zoom from 1.5 times the radius relative to 500 metres; for radius 100, 150 / 500 =
     * 0.3, log2(0.3) is about -1.74, 16 + 1.74 = 17.74 and the int cast gives 17. A null circle
     * gives the default of 11.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 11;
        if (circle != null) {
            zoomLevel = (int) (16.0d - (Math.log((circle.getRadius() + (circle.getRadius() / 2.0d)) / 500.0d) / Math.log(2.0d)));
        }

        return zoomLevel;
    }

    /**
     * FetchAddressIntentService must read the receiver and location under these same extra keys.
     */
    protected void startIntentService(LatLng Location) {
        Intent intent = new Intent(getApplicationContext(), FetchAddressIntentService.class);
        intent.putExtra("ca.elvenix.SmartSchool.RECEIVER", mResultReceiver);
        intent.putExtra("ca.elvenix.SmartSchool.LOCATION_DATA_EXTRA", Location);
        getApplicationContext().startService(intent);
    }

    /**
     * With a Handler passed in, onReceiveResult is posted to that handler's thread.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

        }

    }

    /**
     * Returns true below API 23, or when the context or list is null, without checking; otherwise
     * returns false at the first permission not granted.
     */
    private static boolean hasPermissions(Context context, String... MyPermissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && MyPermissions != null) {
            for (String permission : MyPermissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST) {

            // Check if the first requested permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMap();

            } else {
                Toast.makeText(getApplicationContext(), "The app was not allowed to access your location", Toast.LENGTH_LONG).show();

            }


        }
    }
}
