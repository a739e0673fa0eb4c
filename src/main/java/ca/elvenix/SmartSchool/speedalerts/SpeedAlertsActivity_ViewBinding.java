/*
 * Binds the speed alerts screen's widgets into the activity's fields and sends clicks on three of
 * them to one handler. The constructor finds each view by resource id under a root view, casts it
 * to the field's type and stores it on the target. The date row, the route analysis button and the
 * expand map icon also get a debouncing click listener that calls onViewClicked with the clicked
 * view. The binding keeps the target and those three views until unbind clears every field and
 * detaches the listeners, and it cannot be used again after that.
 */
package ca.elvenix.SmartSchool.speedalerts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SpeedAlertsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SpeedAlertsActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view7f090632;

  private View view7f09015e;

  private View view7f0905cd;

  /**
   * Uses the window's decor view as the root, so every id below is searched for in the activity's
   * whole view tree.
   */
  public SpeedAlertsActivity_ViewBinding(SpeedAlertsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedAlertsActivity_ViewBinding(final SpeedAlertsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The lookup and the cast are separate steps because the same view is needed both as the typed
    // field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    view7f090632 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method, and the activity tells them apart by the
        // clickedView argument.
        target.onViewClicked(clickedView);
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtSpeedCount = Utils.findRequiredViewAsType(source, R.id.txt_speed_count, "field 'txtSpeedCount'", TextView.class);
    target.txtPassengerCount = Utils.findRequiredViewAsType(source, R.id.txt_passengers_count, "field 'txtPassengerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_route_analysis, "field 'btnRouteAnalysis' and method 'onViewClicked'");
    target.btnRouteAnalysis = Utils.castView(view, R.id.btn_route_analysis, "field 'btnRouteAnalysis'", Button.class);
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.map_rl_analytics = Utils.findRequiredViewAsType(source, R.id.map_rl_analytics, "field 'map_rl_analytics'", RelativeLayout.class);
    target.llTableDetails = Utils.findRequiredViewAsType(source, R.id.ll_table_details, "field 'llTableDetails'", LinearLayout.class);
    target.llRouteDetails = Utils.findRequiredViewAsType(source, R.id.ll_route_details, "field 'llRouteDetails'", LinearLayout.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_expand_map, "field 'ivExpandMap' and method 'onViewClicked'");
    target.ivExpandMap = Utils.castView(view, R.id.iv_expand_map, "field 'ivExpandMap'", ImageView.class);
    view7f0905cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    SpeedAlertsActivity target = this.target;
    // Throws instead of returning quietly, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.linearDate = null;
    target.txtDate = null;
    target.txtSpeedCount = null;
    target.txtPassengerCount = null;
    target.btnRouteAnalysis = null;
    target.llMap = null;
    target.map_rl_analytics = null;
    target.llTableDetails = null;
    target.llRouteDetails = null;
    target.txt_error = null;
    target.ivExpandMap = null;
    target.parentViewAnimator = null;

    // The listeners are removed as well as the references, because each view holds its listener
    // and each listener holds the activity.
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f0905cd.setOnClickListener(null);
    view7f0905cd = null;
  }
}
