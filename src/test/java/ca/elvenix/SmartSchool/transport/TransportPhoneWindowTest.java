package ca.elvenix.SmartSchool.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.analytics.route_analytics.RouteAnalyticsActivity;
import ca.elvenix.SmartSchool.route.RouteFragment;
import ca.elvenix.SmartSchool.route.add.AddRouteActivity;
import ca.elvenix.SmartSchool.route.emergency_notification.EmergencyNotificationActivity;
import stubmaps.StandInMap;

/** Transport screens on a phone's window, reached from the dashboard and used with touches. */
@Config(qualifiers = "w360dp-h640dp")
public class TransportPhoneWindowTest extends TransportScreens {

    private StandInMap map;

    /** Add Route: coordinates typed in the map search and a touch on its icon show that place's card. */
    @Test
    public void searchIconShowsTypedCoordinates() throws Exception {
        AddRouteActivity add = openAddRoute();
        ((EditText) add.findViewById(R.id.et_search_place)).setText("43.6532, -79.3832");
        touch(add, add.findViewById(R.id.img_search));
        assertTrue(add.findViewById(R.id.card_address).isShown());
        assertEquals("43.6532", ((TextView) add.findViewById(R.id.txt_latitude)).getText().toString());
    }

    /** Route Analytics: the route picker, scrolled to, opens its routes; a picked trip's speed chart fits the page. */
    @Test
    public void analyticsPickersAndSpeedChartLieInThePage() throws Exception {
        openTile("Analytics");
        RouteAnalyticsActivity analytics = launch(RouteAnalyticsActivity.class, started(home));
        StandInMap.ready(analytics);
        waitFor(() -> !((List<?>) field(analytics, "routesList")).isEmpty());
        reach(analytics, analytics.findViewById(R.id.linear_route_select));
        ListPopupWindow routes = (ListPopupWindow) field(analytics, "listPopupWindow");
        assertTrue("the route picker opened no list", routes != null && routes.isShowing() && routes.getListView().getCount() > 0);
        pick(analytics, "listPopupWindow", 0);
        reach(analytics, analytics.findViewById(R.id.linear_date));
        pickDate(2026, 9, 14);
        waitFor(() -> field(analytics, "resultscall") != null && !((List<?>) field(analytics, "resultscall")).isEmpty());
        reach(analytics, analytics.findViewById(R.id.linear_trips));
        pick(analytics, "listPopupWindow", 0);
        LineChart speed = analytics.findViewById(R.id.speed_linechart);
        waitFor(() -> speed.getData() != null);
        reach(speed);
        int[] at = new int[2];
        speed.getLocationInWindow(at);
        assertTrue("speed chart at y=" + at[1] + ", " + speed.getHeight() + " px high",
                speed.getHeight() > 0 && at[1] >= 0 && at[1] + speed.getHeight() <= speed.getRootView().getHeight());
    }

    /** Add Route: two stops put on the map, then a touch on Route Details and on Create save the route with each stop once. */
    @Test
    public void routeDetailsThenCreateSavesEachStopOnce() throws Exception {
        AddRouteActivity add = openAddRoute();
        ((EditText) add.findViewById(R.id.et_route_name)).setText("East Loop");
        ((TextView) add.findViewById(R.id.txt_trip_starttime)).setText("07:00:00");
        ((TextView) add.findViewById(R.id.txt_trip_endtime)).setText("08:00:00");
        // the first touch gives the driver field focus, the next opens its list
        waitFor(() -> {
            reach(add, add.findViewById(R.id.et_driver));
            ListPopupWindow drivers = (ListPopupWindow) field(add, "listPopupWindow");
            return drivers != null && drivers.isShowing();
        });
        pick(add, "listPopupWindow", 1);
        addStop(add, new LatLng(43.6480, -79.3700), "Queen & Bay");
        addStop(add, new LatLng(43.6500, -79.3900), "King & Spadina");
        reach(add, add.findViewById(R.id.rb_route_details));
        waitFor(() -> true); // any reload the touch starts lands before Create
        reach(add, add.findViewById(R.id.btn_finalize));
        waitFor(add::isFinishing);
        JsonArray stops = server.find("routes", "routeName", "East Loop").getAsJsonArray("stops");
        Set<String> names = new HashSet<>();
        stops.forEach(s -> names.add(s.getAsJsonObject().get("stopName").getAsString()));
        assertEquals(4, stops.size());
        assertEquals(4, names.size());
    }

    /** Emergency Notification, Community Point: a touch on one stop's box, Done and Submit send that stop alone. */
    @Test
    public void communityPointBoxSendsThatStop() throws Exception {
        EmergencyNotificationActivity emergency = launch(EmergencyNotificationActivity.class, fromMenu("North Loop (1)", "Emergency Notification"));
        waitFor(() -> ((android.widget.ViewAnimator) emergency.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        reach(emergency, emergency.findViewById(R.id.card_emergency_contact_trip));
        reach(emergency, emergency.findViewById(R.id.linear_trip));
        pick(emergency, "listPopupWindow", 0);
        reach(emergency, emergency.findViewById(R.id.rb_community_point));
        AlertDialog stops = (AlertDialog) ShadowDialog.getLatestDialog();
        View oak = (View) row(stops.findViewById(R.id.recyclerview), R.id.txt_address, "2-Oak & 5th").getParent();
        touch(stops, oak.findViewById(R.id.chk));
        touch(stops, stops.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) emergency.findViewById(R.id.et_description)).setText("The bus is 20 minutes late");
        reach(emergency, emergency.findViewById(R.id.btn_submit));
        waitFor(emergency::isFinishing);
        JsonArray sent = server.list("emergencyMessages").get(0).getAsJsonObject().getAsJsonArray("stopIds");
        assertEquals("[\"2\"]", sent.toString());
    }

    /** Opens Add Route from the Route tile's add button, once its map shows the bus stand and the school. */
    private AddRouteActivity openAddRoute() throws Exception {
        RouteFragment routes = openTile("Route");
        touch(home, routes.getView().findViewById(R.id.fab_create));
        AddRouteActivity add = launch(AddRouteActivity.class, nextStarted(home));
        map = StandInMap.ready(add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> map.shown().size() == 2);
        return add;
    }

    /** Long-presses the map there, touches Add Location, names the stop and proceeds past the caution. */
    private void addStop(AddRouteActivity add, LatLng at, String name) {
        map.longClick(at);
        reach(add, add.findViewById(R.id.txt_add_location));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_stop_name)).setText(name);
        touch(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog caution = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(caution, caution.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> true);
    }

    /** Scrolls the page until the view lies in the window, then touches it. */
    private static void reach(Window.Callback window, View view) {
        touch(window, reach(view));
    }
}
