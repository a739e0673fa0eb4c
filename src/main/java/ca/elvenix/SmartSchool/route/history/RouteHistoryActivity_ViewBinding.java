/*
 * Wires the route history screen's views into the activity's fields and sends taps on the trips
 * row and the date row to the activity's onViewClicked. The constructor fills each field by id
 * from a root view, so every listed id must exist in the layout with the declared type, or
 * construction fails and the description string is used in the error. unbind reverses this: it
 * clears every field and detaches both click listeners, and it may run only once per binding.
 */
package ca.elvenix.SmartSchool.route.history;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import info.hoang8f.android.segmented.SegmentedGroup;

public class RouteHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private RouteHistoryActivity target;

  /**
   * Kept so unbind can remove the click listener from the trips row, since clearing the activity's
   * field alone would leave the listener attached.
   */
  private View linearTripsClickView;

  /**
   * Kept for the same reason as linearTripsClickView, for the date row.
   */
  private View linearDateClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs, or the lookups find nothing and throw.
   */
  public RouteHistoryActivity_ViewBinding(RouteHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RouteHistoryActivity_ViewBinding(final RouteHistoryActivity target, View source) {
    this.target = target;

    // Reused for the two clickable rows, which need the plain View to attach the listener as well
    // as the cast field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTrip = Utils.findRequiredViewAsType(source, R.id.txt_trip, "field 'txtTrip'", TextView.class);
    // The description names both the field and the handler, so a missing row is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.linear_trips, "field 'linearTrips' and method 'onViewClicked'");
    target.linearTrips = Utils.castView(view, R.id.linear_trips, "field 'linearTrips'", RelativeLayout.class);
    linearTripsClickView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same handler with the tapped view, so onViewClicked has to tell them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    linearDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.rbTripInfo = Utils.findRequiredViewAsType(source, R.id.rb_trip_info, "field 'rbTripInfo'", RadioButton.class);
    target.rbPassangerInfo = Utils.findRequiredViewAsType(source, R.id.rb_passanger_info, "field 'rbPassangerInfo'", RadioButton.class);
    target.rbVideoInfo = Utils.findRequiredViewAsType(source, R.id.rb_video_info, "field 'rbVideoInfo'", RadioButton.class);
    target.sgInfo = Utils.findRequiredViewAsType(source, R.id.sgInfo, "field 'sgInfo'", SegmentedGroup.class);
    target.passenger_attend_piechart = Utils.findRequiredViewAsType(source, R.id.passenger_attendance_piechart, "field 'passenger_attend_piechart'", PieChart.class);
    target.timespent_stop_barchart = Utils.findRequiredViewAsType(source, R.id.timeSpent_piechart, "field 'timespent_stop_barchart'", BarChart.class);
    target.speed_linechart = Utils.findRequiredViewAsType(source, R.id.speed_linechart, "field 'speed_linechart'", LineChart.class);
    target.infoviewAnimator = Utils.findRequiredViewAsType(source, R.id.infoviewAnimator, "field 'infoviewAnimator'", ViewAnimator.class);
    target.loadingchartViewAnimator = Utils.findRequiredViewAsType(source, R.id.loadingchartViewAnimator, "field 'loadingchartViewAnimator'", ViewAnimator.class);
    target.loadingpiechart = Utils.findRequiredViewAsType(source, R.id.loadingpiechart, "field 'loadingpiechart'", LottieAnimationView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.piRecyclerView = Utils.findRequiredViewAsType(source, R.id.piRecyclerView, "field 'piRecyclerView'", SuperRecyclerView.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", SuperRecyclerView.class);
    target.stpTimingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.stop_timings_recyclerView, "field 'stpTimingsRecyclerView'", SuperRecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing, so a second call sees
    // null and throws instead of clearing again.
    RouteHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the old layout is not
    // kept alive through them.
    target.toolbar = null;
    target.txtTrip = null;
    target.linearTrips = null;
    target.linearDate = null;
    target.txtdate = null;
    target.rbTripInfo = null;
    target.rbPassangerInfo = null;
    target.rbVideoInfo = null;
    target.sgInfo = null;
    target.passenger_attend_piechart = null;
    target.timespent_stop_barchart = null;
    target.speed_linechart = null;
    target.infoviewAnimator = null;
    target.loadingchartViewAnimator = null;
    target.loadingpiechart = null;
    target.parentViewAnimator = null;
    target.piRecyclerView = null;
    target.vRecyclerView = null;
    target.stpTimingsRecyclerView = null;
    target.txtError = null;

    // Listeners are removed too, because each anonymous listener holds the activity and the view
    // would otherwise keep it reachable.
    linearTripsClickView.setOnClickListener(null);
    linearTripsClickView = null;
    linearDateClickView.setOnClickListener(null);
    linearDateClickView = null;
  }
}
