/*
 * Connects PastAppointmentFragment's fields to views in its layout by id and sends clicks on the
 * two date rows to its onclick method. The constructor fills every field on the target, and a
 * required view missing from the layout makes it throw at once. unbind nulls those fields and
 * removes both click listeners. It clears target first, so a second call throws
 * IllegalStateException.
 */
package ca.elvenix.SmartSchool.appointment.past;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class PastAppointmentFragment_ViewBinding implements Unbinder {
  private PastAppointmentFragment target;

  /**
   * The two clickable rows are kept only so unbind can detach their listeners.
   */
  private View rlStartdateClick;
  private View rlEnddateClick;

  @UiThread
  public PastAppointmentFragment_ViewBinding(final PastAppointmentFragment target, View source) {
    this.target = target;

    target.rvPast = Utils.findRequiredViewAsType(source, R.id.rv_past, "field 'rvPast'", RecyclerView.class);
    View view;
    // One lookup serves both the rl_startdate field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_startdate, "field 'rl_startdate' and method 'onclick'");
    target.rl_startdate = Utils.castView(view, R.id.rl_startdate, "field 'rl_startdate'", RelativeLayout.class);
    rlStartdateClick = view;
    // The debouncing listener ignores a second click that arrives before clicks are enabled again,
    // so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enddate, "field 'rl_enddate' and method 'onclick'");
    target.rl_enddate = Utils.castView(view, R.id.rl_enddate, "field 'rl_enddate'", RelativeLayout.class);
    rlEnddateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txtStartdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtStartdate'", TextView.class);
    target.txtEnddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txtEnddate'", TextView.class);
    target.txtNoPastData = Utils.findRequiredViewAsType(source, R.id.txt_no_past_data, "field 'txtNoPastData'", TextView.class);
    target.pastViewAnimator = Utils.findRequiredViewAsType(source, R.id.past_viewAnimator, "field 'pastViewAnimator'", ViewAnimator.class);
    target.swipeRefreshLayoutPast = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutPast, "field 'swipeRefreshLayoutPast'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PastAppointmentFragment target = this.target;
    // target is null after the first unbind, which makes repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPast = null;
    target.rl_startdate = null;
    target.rl_enddate = null;
    target.txtStartdate = null;
    target.txtEnddate = null;
    target.txtNoPastData = null;
    target.pastViewAnimator = null;
    target.swipeRefreshLayoutPast = null;

    // Removing the listeners stops the rows from calling back into a fragment whose views are
    // gone.
    rlStartdateClick.setOnClickListener(null);
    rlStartdateClick = null;
    rlEnddateClick.setOnClickListener(null);
    rlEnddateClick = null;
  }
}
