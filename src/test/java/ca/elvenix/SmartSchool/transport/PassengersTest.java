/*
 * Robolectric tests of the transport Passengers tile and its follow-on screens: assigning a
 * drop-off, a searched row's route text, taking a teacher off a route, approving a stop request,
 * showing a request on a map, and the fee calculator. Screens started from a tile are launched
 * from the intent home recorded. Outcomes are read from the stub server's students, teachers and
 * alerts records, or from StandInMap's markers.
 */
package ca.elvenix.SmartSchool.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.transportation.PassengersManageActivity;
import ca.elvenix.SmartSchool.transportation.TransportationFeeCalc;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;
import ca.elvenix.SmartSchool.transportation.ViewMapActivity;
import stubmaps.StandInMap;

public class PassengersTest extends TransportScreens {

    /** A student who rides to school by bus is given a drop-off route and stop. */
    @Test
    public void assignsDropOff() throws Exception {
        TransportationFragment passengers = openTile("Passengers");
        // The row lookup gives the name view; its parent is the card holding the pickup and
        // drop-off buttons.
        View card = (View) row(passengers.getView().findViewById(R.id.recyclerView_trans), R.id.txt_student_name_trans, "Fatima Khan").getParent();
        card.findViewById(R.id.iv_drop_image_trans).performClick();
        choose("Assign To Route");
        PassengersManageActivity manage = launch(PassengersManageActivity.class, started(home));
        // The route picker is used only once it is enabled, which the test takes as the routes
        // having loaded.
        waitFor(() -> manage.findViewById(R.id.linear_route_assign).isEnabled());
        manage.findViewById(R.id.linear_route_assign).performClick();
        // Items are picked by position in the screen's private popup list; the server check below
        // expects route and stop "2".
        pick(manage, "listPopupWindow", 0);
        manage.findViewById(R.id.linear_stopId_assign).performClick();
        pick(manage, "listPopupWindow", 1);
        // This card submits the chosen route and stop; the screen then closes.
        manage.findViewById(R.id.cardv_unassign_passenger_trans).performClick();
        waitFor(manage::isFinishing);
        JsonObject dropoff = server.find("students", "studentId", "s1").getAsJsonObject("dropoffDetails");
        assertEquals("2", dropoff.get("routeId").getAsString());
        assertEquals("2", dropoff.get("stopId").getAsString());
    }

    /** A search that leaves a student without routes shows them not assigned, not the routes of the row's earlier student. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchedStudentWithoutRoutesShowsNotAssigned() throws Exception {
        TransportationFragment passengers = openTile("Passengers");
        View list = passengers.getView().findViewById(R.id.recyclerView_trans);
        // Fatima's row is shown before the search, so George's row can come from a view that held
        // her routes.
        row(list, R.id.txt_student_name_trans, "Fatima Khan");
        ((EditText) passengers.getView().findViewById(R.id.et_search_trans)).setText("George");
        View george = (View) row(list, R.id.txt_student_name_trans, "George Smith").getParent();
        assertEquals(home.getString(R.string.not_assigned), ((TextView) george.findViewById(R.id.txt_pick_route_name_trans)).getText().toString());
    }

    /** For staff: a teacher on a pickup route without a stop is taken off it from the assignment screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void unassignsStaffFromAssignmentScreen() throws Exception {
        // Blanking stopId leaves the teacher on a pickup route with no stop before the tile opens.
        server.find("teachers", "id", "t1").getAsJsonObject("pickupDetails").addProperty("stopId", "");
        TransportationFragment passengers = openTile("Passengers");
        touch(home, passengers.getView().findViewById(R.id.rb_staff));
        View card = (View) row(passengers.getView().findViewById(R.id.recyclerView_trans_staff), R.id.txt_staff_name_trans, "Carla Nunez").getParent();
        touch(home, card.findViewById(R.id.iv_pickup_image_trans));
        choose("Assign To Route");
        PassengersManageActivity manage = launch(PassengersManageActivity.class, started(home));
        // A non-null results field shows the routes have loaded.
        waitFor(() -> field(manage, "results") != null);
        touch(manage, manage.findViewById(R.id.linear_route_assign));
        // Half a second of main-looper time lets the snackbar slide in so its action can be
        // touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the snackbar slides in
        touch(manage, manage.findViewById(com.google.android.material.R.id.snackbar_action));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(confirm, confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(manage::isFinishing);
        // The whole pickupDetails entry is expected to be gone, not just its route.
        assertNull(server.find("teachers", "id", "t1").get("pickupDetails"));
    }

    /** A parent's request to move the stop is approved, and leaves the open requests. */
    @Test
    public void approvesStopRequest() throws Exception {
        TransportationFragment passengers = openTile("Passengers");
        passengers.getView().findViewById(R.id.rb_request_change).performClick();
        View requests = passengers.getView().findViewById(R.id.changesrecycleview);
        View request = (View) row(requests, R.id.txt_stu_name, "Fatima Khan").getParent();
        request.findViewById(R.id.btn_approve).performClick();
        // The approved request leaves the list, so its row count drops to zero.
        waitFor(() -> count(requests) == 0);
        assertEquals("APPROVED", attribute(server.find("alerts", "id", "sr1"), "approvalStatus"));
    }

    /** A request's place is shown on a map, from the request's map button. */
    @Test
    public void showsRequestedPlaceOnMap() throws Exception {
        TransportationFragment passengers = openTile("Passengers");
        passengers.getView().findViewById(R.id.rb_request_change).performClick();
        View request = (View) row(passengers.getView().findViewById(R.id.changesrecycleview), R.id.txt_stu_name, "Fatima Khan").getParent();
        request.findViewById(R.id.img_view_map).performClick();
        // Location permissions are granted before the map screen is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ViewMapActivity map = launch(ViewMapActivity.class, started(home));
        StandInMap shown = StandInMap.ready(map);
        waitFor(() -> shown.shown().size() == 1);
        // Latitude is compared within 1e-6, since it is a double.
        assertEquals(43.655, shown.shown().get(0).position.latitude, 1e-6);
        // The label shows latitude, " , ", then longitude.
        assertEquals("43.655 , -79.385", ((TextView) map.findViewById(R.id.locationMarkertext)).getText().toString());
    }

    /**
     * The transport fee calculator loads the school's routes, and a touch on its route row
     * offers them, so a route is picked and its details shown. Nothing in the app opens it,
     * so it is opened directly.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void feeCalculatorLoadsRoutes() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        // The calculator is launched with an empty intent, since no screen starts it.
        TransportationFeeCalc calc = launch(TransportationFeeCalc.class, new android.content.Intent());
        waitFor(() -> field(calc, "results") != null);
        assertEquals(2, ((java.util.List<?>) field(calc, "results")).size());
        touch(calc, reach(calc.findViewById(R.id.linear_route_calc)));
        ((android.widget.ListPopupWindow) field(calc, "listPopupWindow")).performItemClick(1);
        assertEquals("South Loop", ((TextView) calc.findViewById(R.id.txt_route_name_calc)).getText().toString());
        assertEquals("2", ((TextView) calc.findViewById(R.id.txt_routeID_trans)).getText().toString());
    }

    /**
     * Scans the alert's alertAttributes for a matching attributeName and returns its
     * attributeValue; with several matches the last wins, and with none it returns null.
     */
    private static String attribute(JsonObject alert, String name) {
        String value = null;
        for (com.google.gson.JsonElement e : alert.getAsJsonArray("alertAttributes")) {
            if (name.equals(e.getAsJsonObject().get("attributeName").getAsString())) value = e.getAsJsonObject().get("attributeValue").getAsString();
        }
        return value;
    }
}
