/*
 * Exercises the cases the route screens must refuse or survive, and checks both what the user sees
 * and what the stub server ends up storing. Each test reaches a screen through helpers it inherits
 * from TransportScreens, acts on its views and dialogs through Robolectric shadows, and then reads
 * toasts, list rows or server records. The last test swaps the driver-list handler for one that
 * blocks on a latch and then fails, and restores the saved handler in a finally block.
 */
package ca.elvenix.SmartSchool.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.dashboard.DashBoardFragment;
import ca.elvenix.SmartSchool.route.RouteFragment;
import ca.elvenix.SmartSchool.route.add.AddRouteActivity;
import ca.elvenix.SmartSchool.route.emergency_notification.EmergencyNotificationActivity;
import ca.elvenix.SmartSchool.route.history.RouteHistoryActivity;
import ca.elvenix.SmartSchool.routeTable.RoutetableFragment;
import stubmaps.StandInMap;
import stubserver.StubServer;

/** The route rules, and what the screens show when the server refuses. */
public class RouteRulesTest extends TransportScreens {

    /** Editing a route: a stop put where the route already stops is refused, and the route stays as it was. */
    @Test
    public void stopAddedTwiceIsRefused() throws Exception {
        AddRouteActivity edit = launch(AddRouteActivity.class, fromMenu("North Loop (1)", "Edit"));
        StandInMap map = StandInMap.ready(edit);
        waitFor(() -> "Update".contentEquals(((TextView) edit.findViewById(R.id.btn_finalize)).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Three markers show that the route's existing stops are drawn, and they are loaded before
        // any new stop is placed.
        waitFor(() -> map.shown().size() == 3);

        // The long press goes on a point the route already stops at, which is the duplicate the
        // save should refuse.
        map.longClick(new LatLng(43.65, -79.38));
        edit.findViewById(R.id.txt_add_location).performClick();
        // The condition holds at once, so this call only lets the queued work from the tap settle
        // before the latest dialog is read.
        waitFor(() -> true);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_stop_name)).setText("Maple & 1st again");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);

        edit.findViewById(R.id.btn_finalize).performClick();
        // Waiting on the toast text ties the test to the duplicate-stop refusal rather than to any
        // other error.
        waitFor(() -> "The stop Maple & 1st again is on the route twice".equals(ShadowToast.getTextOfLatestToast()));
        // The activity staying open shows the save did not go through; a finished activity would
        // mean it was accepted.
        assertFalse(edit.isFinishing());
        // The server still holds three stops for route 1, so the refused edit changed nothing that
        // was stored.
        assertEquals(3, server.find("routes", "routeId", "1").getAsJsonArray("stops").size());
    }

    /** A route with no driver and no trip running: the list says so, and no trip can be messaged. */
    @Test
    public void routeWithoutDriverOrTrip() throws Exception {
        EmergencyNotificationActivity emergency = launch(EmergencyNotificationActivity.class, fromMenu("South Loop (2)", "Emergency Notification"));
        // The route list is still the current fragment behind the launched activity, so its row
        // for South Loop can be checked at the same time.
        View south = (View) row(((RouteFragment) current()).getView().findViewById(R.id.recyclerView), R.id.txt_route_name, "South Loop (2)").getParent();
        assertEquals("No Driver Assigned", ((TextView) south.findViewById(R.id.txt_driver_name)).getText().toString());
        // The animator switches to its second child once the screen has loaded, and only then does
        // tapping the trip picker reach the empty-trip check.
        waitFor(() -> ((android.widget.ViewAnimator) emergency.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        emergency.findViewById(R.id.linear_trip).performClick();
        assertEquals("No trip IDs available", ShadowToast.getTextOfLatestToast());
    }

    /** A day the route ran no trip offers no trip to look at. */
    @Test
    public void dayWithoutTrips() throws Exception {
        RouteHistoryActivity history = launch(RouteHistoryActivity.class, fromMenu("North Loop (1)", "Trip History"));
        history.findViewById(R.id.linear_date).performClick();
        pickDate(2026, 9, 13);
        // A non-null result list means the day's trip query has been answered, even though for
        // this day the list is empty.
        waitFor(() -> field(history, "resultscall") != null);
        history.findViewById(R.id.linear_trips).performClick();
        assertEquals("No trip IDs available", ShadowToast.getTextOfLatestToast());
    }

    /** The route table refuses a driver's dates that end before they start, and keeps the old ones. */
    @Test
    public void routeTableRefusesEndBeforeStart() throws Exception {
        RoutetableFragment table = openDrawer("Transportation", "Route Table");
        click(row(table.getView().findViewById(R.id.recyclerView), R.id.txt_driver_assigned, "Evan Price"));
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_end_date)).setText("2026-08-01");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "The end date comes before the start date".equals(ShadowToast.getTextOfLatestToast()));
        // The stored end date is still the old one, so the refused edit was never written.
        assertEquals("2027-06-30", server.find("routeDetails", "id", "rd1").get("endDate").getAsString());
    }

    /** The route table's driver list, refused after the admin has gone back to the dashboard, leaves the app running. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void routeTableDriverListRefusedAfterLeaving() throws Exception {
        String path = "/routeservice/rest/routedetails/unassigneddriverslist";
        // The normal handler is kept so the finally block can put it back.
        StubServer.Handler drivers = server.route("GET", path);
        AtomicBoolean asked = new AtomicBoolean();
        CountDownLatch late = new CountDownLatch(1);
        server.on("GET", path, req -> {
            asked.set(true);
            // The request stalls until the test releases the latch, with a 15-second cap so a lost
            // release cannot hang the run.
            late.await(15, TimeUnit.SECONDS);
            throw new StubServer.Failure(500, "The driver list is not available");
        });
        try {
            openDrawer("Transportation", "Route Table");
            // Waiting until the request has arrived makes the back press happen while the answer
            // is still pending.
            waitFor(asked::get);
            home.onBackPressed();
            waitFor(() -> current() instanceof DashBoardFragment);
            // The failure is released only after the dashboard is showing, so the 500 lands on a
            // fragment that has already been left.
            late.countDown();
            waitFor(() -> true);
            assertTrue(current() instanceof DashBoardFragment);
        } finally {
            // Counting down again in finally frees a stalled handler if an earlier step threw; a
            // second countDown on a latch already at zero does nothing.
            late.countDown();
            server.on("GET", path, drivers);
        }
    }
}
