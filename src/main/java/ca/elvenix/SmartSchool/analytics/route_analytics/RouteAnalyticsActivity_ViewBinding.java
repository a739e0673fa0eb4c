/*
 * Connects RouteAnalyticsActivity's fields to views found by id under a root view, and routes
 * clicks on five of those views to the activity's onViewClicked. The one-argument constructor
 * takes the activity window's decor view as the root. Every lookup is required, so the binding
 * must be built after the layout is set or it throws. unbind undoes the work: it nulls each field
 * it set, removes the five click listeners and clears its own references, and it can run only
 * once.
 */
package ca.elvenix.SmartSchool.analytics.route_analytics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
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

public class RouteAnalyticsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; unbind sets this to null to mark the binding as cleared.
   */
  private RouteAnalyticsActivity target;

  /**
   * Holds the passenger_attendance_piechart view so unbind can remove its listener; the four
   * fields below keep the linear_date1, linear_trips, linear_route_select and linear_date views
   * for the same reason.
   */
  private View view7f090723;

  private View view7f090633;

  private View view7f09065b;

  private View view7f09064b;

  private View view7f090632;

  @UiThread
  public RouteAnalyticsActivity_ViewBinding(RouteAnalyticsActivity target) {
    // The decor view is the top of the activity's window, so the views from its content layout are
    // all found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteAnalyticsActivity_ViewBinding(final RouteAnalyticsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which is fetched as a plain View so it can
    // take a listener and be kept in a field.
    View view;
    // Each findRequiredViewAsType call finds the id under source and casts it; a missing id or a
    // view of another class throws an IllegalStateException whose message uses the quoted field
    // description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbPassangerInfo = Utils.findRequiredViewAsType(source, R.id.rb_passanger_info, "field 'rbPassangerInfo'", RadioButton.class);
    target.rbTripInfo = Utils.findRequiredViewAsType(source, R.id.rb_trip_info, "field 'rbTripInfo'", RadioButton.class);
    target.sgInfo = Utils.findRequiredViewAsType(source, R.id.sgInfo, "field 'sgInfo'", SegmentedGroup.class);
    target.sgRouteType_analytics = Utils.findRequiredViewAsType(source, R.id.sgRouteType_analytics, "field 'sgRouteType_analytics'", SegmentedGroup.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.piRecyclerView = Utils.findRequiredViewAsType(source, R.id.piRecyclerView, "field 'piRecyclerView'", SuperRecyclerView.class);
    target.student_RecyclerView = Utils.findRequiredViewAsType(source, R.id.student_RecyclerView, "field 'student_RecyclerView'", SuperRecyclerView.class);
    target.triplist_RecyclerView = Utils.findRequiredViewAsType(source, R.id.triplist_RecyclerView, "field 'triplist_RecyclerView'", SuperRecyclerView.class);
    target.stpTimingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.stop_timings_recyclerView, "field 'stpTimingsRecyclerView'", SuperRecyclerView.class);
    target.infoviewAnimator = Utils.findRequiredViewAsType(source, R.id.infoviewAnimator, "field 'infoviewAnimator'", ViewAnimator.class);
    target.loadingchartViewAnimator = Utils.findRequiredViewAsType(source, R.id.loadingchartViewAnimator, "field 'loadingchartViewAnimator'", ViewAnimator.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // Clickable views are found first and then cast with castView, which applies the same
    // wrong-type check.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    // Kept so unbind can detach this listener later.
    view7f090632 = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances, so after a click
    // on any of these five views further clicks are dropped until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views call the same handler with the clicked view, which it has to
        // use to tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as linear_date: find, cast, remember, then attach the shared handler.
    view = Utils.findRequiredView(source, R.id.linear_date1, "field 'linearDate1'");
    target.linearDate1 = Utils.castView(view, R.id.linear_date1, "field 'linearDate1'", RelativeLayout.class);
    view7f090633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTrip = Utils.findRequiredViewAsType(source, R.id.txt_trip, "field 'txtTrip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_trips, "field 'linearTrips'");
    target.linearTrips = Utils.castView(view, R.id.linear_trips, "field 'linearTrips'", RelativeLayout.class);
    view7f09065b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id here is linear_route_select while the field is lineaRoute_select; the quoted
    // description names the field.
    view = Utils.findRequiredView(source, R.id.linear_route_select, "field 'lineaRoute_select'");
    target.lineaRoute_select = Utils.castView(view, R.id.linear_route_select, "field 'lineaRoute_select'", RelativeLayout.class);
    view7f09064b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rbVideoInfo = Utils.findRequiredViewAsType(source, R.id.rb_video_info, "field 'rbVideoInfo'", RadioButton.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", SuperRecyclerView.class);
    target.loadingpiechart = Utils.findRequiredViewAsType(source, R.id.loadingpiechart, "field 'loadingpiechart'", LottieAnimationView.class);
    target.btn_expand_map = Utils.findRequiredViewAsType(source, R.id.iv_expand_map, "field 'btn_expand_map'", ImageView.class);
    target.btn_position_details = Utils.findRequiredViewAsType(source, R.id.iv_position_details, "field 'btn_position_details'", ImageView.class);
    target.btn_expand_chart = Utils.findRequiredViewAsType(source, R.id.iv_chart_expand, "field 'btn_expand_chart'", ImageView.class);
    target.sgRouteType = Utils.findRequiredViewAsType(source, R.id.sgRouteType, "field 'sgRouteType'", SegmentedGroup.class);
    target.rb_tripsummery = Utils.findRequiredViewAsType(source, R.id.rb_tripsummery, "field 'rb_tripsummery'", RadioButton.class);
    target.notirpdatalayout = Utils.findRequiredViewAsType(source, R.id.notirpdatalayout, "field 'notirpdatalayout'", LinearLayout.class);
    target.tirpdatalayout = Utils.findRequiredViewAsType(source, R.id.tirpdatalayout, "field 'tirpdatalayout'", LinearLayout.class);
    target.rb_routeAnalylitics = Utils.findRequiredViewAsType(source, R.id.rb_routeAnalylitics, "field 'rb_routeAnalylitics'", RadioButton.class);
    // The attendance pie chart is clickable too, so tapping it also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.passenger_attendance_piechart, "field 'passenger_attend_piechart'");
    target.passenger_attend_piechart = Utils.castView(view, R.id.passenger_attendance_piechart, "field 'passenger_attend_piechart'", PieChart.class);
    view7f090723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view with id timeSpent_piechart must be a BarChart in the layout, since the field is
    // cast to BarChart and any other class throws.
    target.timespent_stop_barchart = Utils.findRequiredViewAsType(source, R.id.timeSpent_piechart, "field 'timespent_stop_barchart'", BarChart.class);
    target.tripcount_piechart = Utils.findRequiredViewAsType(source, R.id.tripcount_piechart, "field 'tripcount_piechart'", PieChart.class);
    target.speed_linechart = Utils.findRequiredViewAsType(source, R.id.speed_linechart, "field 'speed_linechart'", LineChart.class);
    target.txt_route_select = Utils.findRequiredViewAsType(source, R.id.txt_route_select, "field 'txt_route_select'", TextView.class);
    target.chart_rl_analytics = Utils.findRequiredViewAsType(source, R.id.chart_rl_analytics, "field 'chart_rl_analytics'", RelativeLayout.class);
    target.map_rl_analytics = Utils.findRequiredViewAsType(source, R.id.map_rl_analytics, "field 'map_rl_analytics'", RelativeLayout.class);
    target.rb_pickup_analytics = Utils.findRequiredViewAsType(source, R.id.rb_pickup_analytics, "field 'rb_pickup_analytics'", RadioButton.class);
    // Apart from the attendance pie chart and the four layout rows above, no bound view gets a
    // listener in this binding.
    target.rb_dropoff_analytics = Utils.findRequiredViewAsType(source, R.id.rb_dropoff_analytics, "field 'rb_dropoff_analytics'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so its fields can still be cleared after this.target is
    // nulled.
    RouteAnalyticsActivity target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing below, so the binding counts as cleared even if a later step
    // throws.
    this.target = null;

    // Dropping each view reference keeps the activity from holding its old view tree; after unbind
    // these fields read null.
    target.toolbar = null;
    target.rbPassangerInfo = null;
    target.rbTripInfo = null;
    target.sgInfo = null;
    target.sgRouteType_analytics = null;
    target.txtError = null;
    target.parentViewAnimator = null;
    target.piRecyclerView = null;
    target.student_RecyclerView = null;
    target.triplist_RecyclerView = null;
    target.stpTimingsRecyclerView = null;
    target.infoviewAnimator = null;
    target.loadingchartViewAnimator = null;
    target.txtdate = null;
    target.txt_date = null;
    target.linearDate = null;
    target.linearDate1 = null;
    target.txtTrip = null;
    target.linearTrips = null;
    target.lineaRoute_select = null;
    target.rbVideoInfo = null;
    target.vRecyclerView = null;
    target.loadingpiechart = null;
    target.btn_expand_map = null;
    target.btn_position_details = null;
    target.btn_expand_chart = null;
    target.sgRouteType = null;
    target.rb_tripsummery = null;
    target.notirpdatalayout = null;
    target.tirpdatalayout = null;
    target.rb_routeAnalylitics = null;
    target.passenger_attend_piechart = null;
    target.timespent_stop_barchart = null;
    target.tripcount_piechart = null;
    target.speed_linechart = null;
    target.txt_route_select = null;
    target.chart_rl_analytics = null;
    target.map_rl_analytics = null;
    target.rb_pickup_analytics = null;
    target.rb_dropoff_analytics = null;

    // Listeners are removed through the remembered views, since the matching activity fields were
    // nulled just above; each field is nulled right after.
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f090633.setOnClickListener(null);
    view7f090633 = null;
    view7f09065b.setOnClickListener(null);
    view7f09065b = null;
    view7f09064b.setOnClickListener(null);
    view7f09064b = null;
    view7f090723.setOnClickListener(null);
    view7f090723 = null;
  }
}
