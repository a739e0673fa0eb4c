package ca.elvenix.SmartSchool.transport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.active_route.ActiveRoutesFragment;
import ca.elvenix.SmartSchool.active_route.selected_route.SelectedRouteActivity;
import ca.elvenix.SmartSchool.active_route.selected_route.videorecords.VideoListActivity;
import ca.elvenix.SmartSchool.analytics.route_analytics.RouteAnalyticsActivity;
import ca.elvenix.SmartSchool.speedalerts.SpeedAlertsActivity;
import ca.elvenix.SmartSchool.video.VideoViewActivity;
import stubmaps.StandInMap;

public class TripsTest extends TransportScreens {

    /** The running trip is watched from Active Route and ended by force. */
    @Test
    public void endsActiveTrip() throws Exception {
        SelectedRouteActivity trip = openActiveTrip();
        StandInMap.ready(trip);
        trip.findViewById(R.id.btn_end_trip).performClick();
        waitFor(trip::isFinishing);
        assertEquals("ENDED", server.find("trips", "id", "tr2").get("status").getAsString());
    }

    /** The routes not running are listed under their names, one without a driver too. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsRoutesNotRunning() throws Exception {
        ActiveRoutesFragment active = openTile("Active Route");
        waitFor(() -> field(active, "results") != null && field(active, "allRouteresults") != null);
        touch(home, reach(active.getView().findViewById(R.id.rb_inactive)));
        // South Loop has no driver
        row(active.getView().findViewById(R.id.recyclerView_inactive_routes), R.id.txt_route_name_inactive, "South Loop");
    }

    /** The trip's bus-camera videos are listed from the school's video storage and one is opened. */
    @Test
    public void opensTripVideos() throws Exception {
        SelectedRouteActivity trip = openActiveTrip();
        trip.findViewById(R.id.btn_view_recording).performClick();
        Intent intent = started(trip);
        assertEquals("admin", intent.getStringExtra("which"));
        VideoListActivity videos = launch(VideoListActivity.class, intent);
        // the listing starts 200 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewAnimator animator = videos.findViewById(R.id.viewAnimator);
        waitFor(() -> animator.getDisplayedChild() != 0);
        // the school's buses, from the keys of its videos; another school's bus is not listed
        assertEquals(2, animator.getDisplayedChild());
        View buses = videos.findViewById(R.id.rvRoutes);
        assertEquals(1, count(buses));
        click(row(buses, R.id.txt_name, "BUS-07"));
        assertEquals(1, animator.getDisplayedChild());
        View list = videos.findViewById(R.id.rvVideo);
        assertEquals(2, count(list));
        String key = "BUS-07_5f1a00000000000000000001_2026-09-14_0730.mp4";
        View video = (View) row(list, R.id.txt_name, key).getParent();
        assertEquals("50.00 MB", ((TextView) video.findViewById(R.id.txt_size)).getText().toString());
        click(video);
        Intent play = started(videos);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://s3.us-east-2.amazonaws.com/example-video-bucket/" + key, play.getStringExtra("vPath"));
    }

    /** A past trip's analytics: the speed along the trip, and the day's trip summary. */
    @Test
    public void showsRouteAnalytics() throws Exception {
        openTile("Analytics");
        RouteAnalyticsActivity analytics = launch(RouteAnalyticsActivity.class, started(home));
        StandInMap.ready(analytics);
        waitFor(() -> {
            analytics.findViewById(R.id.linear_route_select).performClick();
            return ((androidx.appcompat.widget.ListPopupWindow) field(analytics, "listPopupWindow")).getListView().getCount() > 0;
        });
        pick(analytics, "listPopupWindow", 0);
        analytics.findViewById(R.id.linear_date).performClick();
        pickDate(2026, 9, 14);
        waitFor(() -> field(analytics, "resultscall") != null && !((java.util.List<?>) field(analytics, "resultscall")).isEmpty());
        analytics.findViewById(R.id.linear_trips).performClick();
        pick(analytics, "listPopupWindow", 0);
        LineChart speed = analytics.findViewById(R.id.speed_linechart);
        waitFor(() -> speed.getData() != null);
        assertEquals(3, speed.getData().getEntryCount());

        analytics.findViewById(R.id.rb_tripsummery).performClick();
        analytics.findViewById(R.id.linear_date1).performClick();
        pickDate(2026, 9, 14);
        View trips = analytics.findViewById(R.id.triplist_RecyclerView);
        View north = (View) row(trips, R.id.txt_route_name, "North Loop").getParent();
        assertEquals("1", ((TextView) north.findViewById(R.id.txt_present_count)).getText().toString());
    }

    /** A day's speeding alert is opened on its trip's analytics. */
    @Test
    public void opensSpeedingAlert() throws Exception {
        openTile("Speed Alerts");
        SpeedAlertsActivity alerts = launch(SpeedAlertsActivity.class, started(home));
        alerts.findViewById(R.id.linear_date).performClick();
        pickDate(2026, 9, 14);
        View list = alerts.findViewById(R.id.recyclerView);
        // the row asks for its map and the road between the alert's ends at once
        ((View) row(list, R.id.txt_route_name, "North Loop").getParent()).performClick();
        StandInMap map = StandInMap.ready(alerts);
        waitFor(() -> map.lines.size() > 0);
        alerts.findViewById(R.id.btn_route_analysis).performClick();
        RouteAnalyticsActivity analytics = launch(RouteAnalyticsActivity.class, started(alerts));
        LineChart speed = analytics.findViewById(R.id.speed_linechart);
        waitFor(() -> speed.getData() != null);
        assertEquals(3, speed.getData().getEntryCount());
    }

    /** Opens the Active Route tile and the running trip of North Loop. */
    private SelectedRouteActivity openActiveTrip() throws Exception {
        ActiveRoutesFragment active = openTile("Active Route");
        waitFor(() -> field(active, "results") != null && field(active, "allRouteresults") != null);
        StandInMap.ready(home);
        // the list of running trips is drawn by the screen's 10-second refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(first(active.getView().findViewById(R.id.recyclerView_routes), R.id.txt_view_route));
        SelectedRouteActivity trip = launch(SelectedRouteActivity.class, started(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> field(trip, "selctedResultBean") != null);
        return trip;
    }
}
