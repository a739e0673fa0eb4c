/*
 * Connects each view field of TransportationFeeCalc to its view in the layout by ID, and
 * disconnects them again. A constructor looks up every view once and stores it in the activity's
 * fields; unbind then sets those fields and its own target to null, and can run only once.
 */
package ca.elvenix.SmartSchool.transportation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TransportationFeeCalc_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind.
   */
  private TransportationFeeCalc target;

  public TransportationFeeCalc_ViewBinding(TransportationFeeCalc target) {
    // Without an explicit source the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransportationFeeCalc_ViewBinding(TransportationFeeCalc target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is absent or the view has another type, so a
    // layout mismatch surfaces at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_trans, "field 'toolbar'", Toolbar.class);
    target.txt_route_name_assign = Utils.findRequiredViewAsType(source, R.id.txt_route_name_calc, "field 'txt_route_name_assign'", TextView.class);
    target.txt_stopId_assign = Utils.findRequiredViewAsType(source, R.id.txt_stop_name_calc, "field 'txt_stopId_assign'", TextView.class);
    target.linear_route_assign = Utils.findRequiredViewAsType(source, R.id.linear_route_calc, "field 'linear_route_assign'", RelativeLayout.class);
    target.txt_route_name_details_trans = Utils.findRequiredViewAsType(source, R.id.txt_route_name_details_trans, "field 'txt_route_name_details_trans'", TextView.class);
    target.txt_routeID_trans = Utils.findRequiredViewAsType(source, R.id.txt_routeID_trans, "field 'txt_routeID_trans'", TextView.class);
    target.txt_stopname_trans = Utils.findRequiredViewAsType(source, R.id.txt_stopname_trans, "field 'txt_stopname_trans'", TextView.class);
    target.txt_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_stopId_trans, "field 'txt_stopId_trans'", TextView.class);
    target.txt_stop_sequence_trans = Utils.findRequiredViewAsType(source, R.id.txt_stop_sequence_trans, "field 'txt_stop_sequence_trans'", TextView.class);
    target.txt_stop_lang_trans = Utils.findRequiredViewAsType(source, R.id.txt_stop_lang_trans, "field 'txt_stop_lang_trans'", TextView.class);
  }

  @Override
  public void unbind() {
    TransportationFeeCalc target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.toolbar = null;
    target.txt_route_name_assign = null;
    target.txt_stopId_assign = null;
    target.linear_route_assign = null;
    target.txt_route_name_details_trans = null;
    target.txt_routeID_trans = null;
    target.txt_stopname_trans = null;
    target.txt_stopId_trans = null;
    target.txt_stop_sequence_trans = null;
    target.txt_stop_lang_trans = null;
  }
}
