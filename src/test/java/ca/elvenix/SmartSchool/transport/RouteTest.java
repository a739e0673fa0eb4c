/*
 * Walks the main route features end to end against the stub server: listing routes, creating one
 * on the map, viewing past trips with their charts, videos and passengers, sending emergency
 * messages, and changing a driver in the route table. Screens are reached through helpers
 * inherited from TransportScreens, and map effects are read from a StandInMap. Results are checked
 * in the views and in the records the server keeps. The last two tests hold one server request on
 * a latch while the screen is stopped, release it, resume the screen, and restore the saved
 * handler in finally.
 */
package ca.elvenix.SmartSchool.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.active_route.model.Trip;
import ca.elvenix.SmartSchool.route.RouteFragment;
import ca.elvenix.SmartSchool.route.add.AddRouteActivity;
import ca.elvenix.SmartSchool.route.emergency_notification.EmergencyNotificationActivity;
import ca.elvenix.SmartSchool.route.history.RouteHistoryActivity;
import ca.elvenix.SmartSchool.routeTable.RoutetableFragment;
import stubmaps.StandInMap;
import stubserver.StubServer;

/**
 * Happy-path tests for routes, plus two checks that a request answered while its screen is stopped
 * leaves the screen usable.
 */
public class RouteTest extends TransportScreens {

    /** The Route tile lists the school's routes with their drivers. */
    @Test
    public void listsRoutes() throws Exception {
        RouteFragment routes = openTile("Route");
        View list = routes.getView().findViewById(R.id.recyclerView);
        // Two rows match the two routes the stub server starts with.
        waitFor(() -> count(list) == 2);
        View north = (View) row(list, R.id.txt_route_name, "North Loop (1)").getParent();
        // The route list renders the driver's name with two spaces between first and last name,
        // and the assertion matches that exactly.
        assertEquals("Evan  Price", ((TextView) north.findViewById(R.id.txt_driver_name)).getText().toString());
    }

    /** A new pickup route from the bus stand through a stop picked on the map to the school, with its driver. */
    @Test
    public void createsRoute() throws Exception {
        RouteFragment routes = openTile("Route");
        routes.getView().findViewById(R.id.fab_create).performClick();
        // The add button starts AddRouteActivity from home, and started(home) supplies that intent
        // so the launched activity sees the same extras.
        AddRouteActivity add = launch(AddRouteActivity.class, started(home));
        StandInMap map = StandInMap.ready(add);
        // Advancing the main looper by 600 ms runs delayed map setup, such as placing the default
        // markers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Two markers, the bus stand and the school, are there before any stop is added.
        waitFor(() -> map.shown().size() == 2);

        ((EditText) add.findViewById(R.id.et_route_name)).setText("East Loop");
        ((TextView) add.findViewById(R.id.txt_trip_starttime)).setText("07:00:00");
        ((TextView) add.findViewById(R.id.txt_trip_endtime)).setText("08:00:00");
        add.findViewById(R.id.et_driver).performClick();
        // Entry 1 of the driver popup is Farah Ali, as the next line confirms.
        pick(add, "listPopupWindow", 1);
        assertEquals("Farah Ali", ((EditText) add.findViewById(R.id.et_driver)).getText().toString());

        map.longClick(new LatLng(43.6480, -79.3700));
        add.findViewById(R.id.txt_add_location).performClick();
        waitFor(() -> true);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_stop_name)).setText("Queen & Bay");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // the caution about Google's ordering: proceed, so the school stays the last stop
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A drawn line means the road between the stops was requested and placed after the caution
        // was accepted.
        waitFor(() -> map.lines.size() > 0);

        add.findViewById(R.id.btn_finalize).performClick();
        // Finalizing closes the screen on success, so waiting for finishing also waits for the
        // save.
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject route = server.find("routes", "routeName", "East Loop");
        // Route id 3 follows the two routes the server already held.
        assertEquals("3", route.get("routeId").getAsString());
        assertEquals(3, route.getAsJsonArray("stops").size());
        // The stored order is bus stand, Queen & Bay, school, so index 1 is the picked stop and
        // the school stays last.
        assertEquals("Queen & Bay", route.getAsJsonArray("stops").get(1).getAsJsonObject().get("stopName").getAsString());
        // The driver id d2 is Farah Ali, the driver picked at index 1.
        assertEquals("d2", server.find("routeDetails", "routeId", "3").get("driverId").getAsString());
    }

    /** A route's past trips of two days drawn in turn (path, stops, charts), a trip's videos, and who boarded. */
    @Test
    public void showsPastTrips() throws Exception {
        RouteHistoryActivity history = launch(RouteHistoryActivity.class, fromMenu("North Loop (1)", "Trip History"));
        StandInMap map = StandInMap.ready(history);
        LineChart speed = history.findViewById(R.id.speed_linechart);
        PieChart pie = history.findViewById(R.id.passenger_attendance_piechart);
        BarChart stops = history.findViewById(R.id.timeSpent_piechart);

        pickTrip(history, 14, map);
        assertEquals("tr1", ((TextView) history.findViewById(R.id.txt_trip)).getText().toString());
        // The speed chart has one entry for each stored vehicle position of the trip.
        assertEquals(server.where("vehiclePositions", "tripId", "tr1").size(), speed.getData().getEntryCount());
        // Point 1 of the first line is the trip's second recorded position, which shows the path
        // is drawn from the positions.
        assertEquals(new LatLng(43.66, -79.39), map.lines.get(0).get(1));
        // Marker titles join the stop's sequence number and name, for example 1 and Maple & 1st
        // give 1-Maple & 1st.
        assertEquals("1-Maple & 1st", map.shown().get(0).title);
        assertEquals(1f, pie.getData().getDataSet().getEntryForIndex(0).getY(), 0); // Fatima boarded

        // The trip's bus-camera videos: the school's keys that name the trip.
        history.findViewById(R.id.rb_video_info).performClick();
        history.findViewById(R.id.linear_trips).performClick();
        pick(history, "listPopupWindow", 0);
        androidx.recyclerview.widget.RecyclerView videos = ((com.malinskiy.superrecyclerview.SuperRecyclerView) history.findViewById(R.id.vRecyclerView)).getRecyclerView();
        // The adapter is attached only after the video list loads, so both the null check and the
        // count of one are needed.
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);

        // Switching to the stop-timings page before picking the next day makes that page's list
        // fill for tr3.
        history.findViewById(R.id.rb_stop_timings_info).performClick();
        pickTrip(history, 11, map);
        // For tr3 the first line has one point for each stored position, just as the tr1 speed
        // entries did.
        assertEquals(server.where("vehiclePositions", "tripId", "tr3").size(), map.lines.get(0).size());
        assertEquals(3, map.shown().size());
        assertEquals(5, speed.getData().getEntryCount());
        // The first bar is the time spent at the first stop; the 0.01 tolerance allows for float
        // rounding of 2.5.
        assertEquals(2.5f, stops.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);
        assertEquals(1f, pie.getData().getDataSet().getEntryForIndex(1).getY(), 0); // Fatima absent
        assertEquals(3, count(history.findViewById(R.id.stop_timings_recyclerView)));
        // The shared progress dialog is closed once every load for the trip has finished.
        assertFalse(Utility.pd.isShowing());

        // Passengers: nobody boarded tr3; tr1, picked on this page, has Fatima in at 07:45, not out.
        history.findViewById(R.id.rb_passanger_info).performClick();
        View passengers = history.findViewById(R.id.piRecyclerView);
        // The passenger list is read before any trip is picked on this page, and it still holds
        // tr3's empty result.
        assertEquals(0, count(passengers));
        pickTrip(history, 14, map);
        assertEquals(1, count(passengers));
        View fatima = (View) row(passengers, R.id.txt_name, "Fatima Khan").getParent();
        assertEquals("07:45:00", ((TextView) fatima.findViewById(R.id.txt_in_time)).getText().toString());
        assertEquals("-", ((TextView) fatima.findViewById(R.id.txt_out_time)).getText().toString());
    }

    /** Picks a day of September 2026 and its trip on the page shown, then waits for its map and charts. */
    private static void pickTrip(RouteHistoryActivity history, int day, StandInMap map) throws Exception {
        history.findViewById(R.id.linear_date).performClick();
        pickDate(2026, 9, day);
        // A previous day's list is still in the field until the new query returns, so the first
        // trip's date must end with the chosen day, for example -11 for day 11.
        waitFor(() -> field(history, "resultscall") != null && !((java.util.List<?>) field(history, "resultscall")).isEmpty()
                && ((Trip) ((java.util.List<?>) field(history, "resultscall")).get(0)).getTripDate().endsWith("-" + day));
        PieChart pie = history.findViewById(R.id.passenger_attendance_piechart);
        // The old chart data is kept so the wait below needs a new data object and not the one
        // from the last trip.
        Object before = pie.getData();
        history.findViewById(R.id.linear_trips).performClick();
        pick(history, "listPopupWindow", 0);
        // this trip's pie, the recorded path, then the road between the stops
        waitFor(() -> pie.getData() != null && pie.getData() != before && map.lines.size() == 2);
    }

    /** An emergency message to chosen students on the route's running trip. */
    @Test
    public void sendsEmergencyMessage() throws Exception {
        EmergencyNotificationActivity emergency = launch(EmergencyNotificationActivity.class, fromMenu("North Loop (1)", "Emergency Notification"));
        waitFor(() -> ((android.widget.ViewAnimator) emergency.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        emergency.findViewById(R.id.linear_trip).performClick();
        pick(emergency, "listPopupWindow", 0);
        // The group-of-students option opens a dialog listing the trip's students.
        emergency.findViewById(R.id.rb_group_of_student).performClick();
        waitFor(() -> true);
        AlertDialog students = (AlertDialog) ShadowDialog.getLatestDialog();
        View fatima = (View) row(students.findViewById(R.id.recyclerview), R.id.txt_StudentName, "Fatima Khan").getParent();
        // Tapping the selection icon toggles Fatima into the chosen set before the dialog is
        // confirmed.
        fatima.findViewById(R.id.iv_Selection).performClick();
        students.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        ((EditText) emergency.findViewById(R.id.et_description)).setText("The bus is 20 minutes late");
        emergency.findViewById(R.id.btn_submit).performClick();
        waitFor(emergency::isFinishing);
        JsonObject sent = server.list("emergencyMessages").get(0).getAsJsonObject();
        assertEquals("The bus is 20 minutes late", sent.get("message").getAsString());
        // Profile s1 is Fatima Khan, the only student chosen, so the message went to her alone.
        assertEquals("s1", sent.getAsJsonArray("passengers").get(0).getAsJsonObject().get("profileId").getAsString());
    }

    /** The route table (drawer) gives a route another driver. */
    @Test
    public void changesDriverInRouteTable() throws Exception {
        RoutetableFragment table = openDrawer("Transportation", "Route Table");
        // Tapping the row with Evan Price as driver opens the edit dialog for route detail rd1.
        click(row(table.getView().findViewById(R.id.recyclerView), R.id.txt_driver_assigned, "Evan Price"));
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.et_driver_name).performClick();
        // The driver popup belongs to the fragment, not the dialog, so the pick reads the table's
        // field; entry 0 is d2.
        pick(table, "listPopupWindow", 0);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "d2".equals(server.find("routeDetails", "id", "rd1").get("driverId").getAsString()));
        // row is called here only for its lookup, as the check that the list now names Farah Ali.
        row(table.getView().findViewById(R.id.recyclerView), R.id.txt_driver_assigned, "Farah Ali");
    }

    /** The route list, cut off by leaving the app while it loads, loads when the app comes back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void routeListCutOffByLeavingLoadsOnReturn() throws Exception {
        String path = "/routeservice/rest/routedetails/completedetailsbyschool/";
        // The normal handler is kept to serve every request and to be restored in finally.
        StubServer.Handler routes = server.route("GET", path);
        AtomicBoolean hold = new AtomicBoolean(), asked = new AtomicBoolean();
        CountDownLatch late = new CountDownLatch(1);
        server.on("GET", path, req -> {
            // getAndSet(false) holds only the first request made after hold is set, so the reload
            // on return is answered at once.
            if (hold.getAndSet(false)) {
                asked.set(true);
                late.await(15, TimeUnit.SECONDS);
            }
            return routes.handle(req);
        });
        try {
            // A fresh HomeActivity is built after login so that the test controls its lifecycle
            // through the controller.
            logIn(ADMIN, ADMIN_PASSWORD);
            ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup().visible();
            home = app.get();
            View dashboard = current().getView();
            ((EditText) dashboard.findViewById(R.id.et_search)).setText("Route");
            // Hold is set just before the tile touch, so loads made while building the dashboard
            // are not stalled.
            hold.set(true);
            touch(home, reach(row(dashboard.findViewById(R.id.recycleview), R.id.name, "Route")));
            waitFor(asked::get);
            RouteFragment list = (RouteFragment) current();
            // The screen is paused and stopped while the route request is still pending.
            app.pause().stop();
            // The answer is released while the app is stopped, so it arrives with no screen in
            // front.
            late.countDown();
            waitFor(() -> true);
            app.start().resume();
            // Two rows after resuming show that the list loaded again on return and did not stay
            // empty.
            waitFor(() -> count(list.getView().findViewById(R.id.recyclerView)) == 2);
        } finally {
            late.countDown();
            server.on("GET", path, routes);
        }
    }

    /** A route message, cut off by leaving the screen while it is sent, leaves no progress over the screen on return. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void routeMessageCutOffByLeavingLeavesNoProgress() throws Exception {
        ActivityController<EmergencyNotificationActivity> screen = Robolectric.buildActivity(EmergencyNotificationActivity.class,
                fromMenu("North Loop (1)", "Emergency Notification")).setup().visible();
        EmergencyNotificationActivity emergency = screen.get();
        waitFor(() -> ((ViewAnimator) emergency.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        String path = "/routeservice/rest/sendemergencymessage/";
        // The saved send handler still does the real work after the delay and is restored in
        // finally.
        StubServer.Handler send = server.route("POST", path);
        AtomicBoolean asked = new AtomicBoolean();
        CountDownLatch late = new CountDownLatch(1);
        server.on("POST", path, req -> {
            asked.set(true);
            late.await(15, TimeUnit.SECONDS);
            return send.handle(req);
        });
        try {
            ((EditText) emergency.findViewById(R.id.et_route_description)).setText("The bus is 20 minutes late");
            touch(emergency, reach(emergency.findViewById(R.id.btn_submit_route)));
            // Waiting for the request makes the stop happen mid-send, with the progress dialog
            // still up.
            waitFor(asked::get);
            screen.pause().stop();
            late.countDown();
            waitFor(() -> true);
            // The screen resumes only after the delayed answer has come back while it was stopped.
            screen.start().resume();
            waitFor(() -> true);
            // The shared progress dialog must be gone once the screen is back, even though the
            // answer arrived while it was stopped.
            assertFalse(Utility.pd.isShowing());
        } finally {
            late.countDown();
            server.on("POST", path, send);
        }
    }
}
