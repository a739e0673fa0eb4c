/*
 * Connects UpcomingAppointmentFragment's list, view animator, empty-data text and pull-to-refresh
 * fields to views under source, and clears those four fields again on unbind.
 */
package ca.elvenix.SmartSchool.appointment.upcoming;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up each bound view by its layout id; unbind() clears the fields and may run once.
 */
public class UpcomingAppointmentFragment_ViewBinding implements Unbinder {
  private UpcomingAppointmentFragment target;

  @UiThread
  public UpcomingAppointmentFragment_ViewBinding(UpcomingAppointmentFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing under
    // source or the view has another type, so a layout without any of these four ids fails here
    // rather than on first use.
    target.rvUpcoming = Utils.findRequiredViewAsType(source, R.id.rv_upcoming, "field 'rvUpcoming'", RecyclerView.class);
    target.upcomingViewAnimator = Utils.findRequiredViewAsType(source, R.id.upcoming_viewAnimator, "field 'upcomingViewAnimator'", ViewAnimator.class);
    target.txtNoUpcomingData = Utils.findRequiredViewAsType(source, R.id.txt_no_upcoming_data, "field 'txtNoUpcomingData'", TextView.class);
    target.swipeRefreshLayoutUpcoming = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutUpcoming, "field 'swipeRefreshLayoutUpcoming'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so a repeated unbind throws instead of
    // clearing them twice.
    this.target = null;

    target.rvUpcoming = null;
    target.upcomingViewAnimator = null;
    target.txtNoUpcomingData = null;
    target.swipeRefreshLayoutUpcoming = null;
  }
}
