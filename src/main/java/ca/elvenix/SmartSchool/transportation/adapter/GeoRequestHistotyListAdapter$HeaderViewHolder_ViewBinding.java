/*
 * Looks up the month TextView, id txt_month, under a header row's view and stores it in the
 * holder; unbind later clears that field so the holder stops holding the view.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GeoRequestHistotyListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GeoRequestHistotyListAdapter.HeaderViewHolder target;

  public GeoRequestHistotyListAdapter$HeaderViewHolder_ViewBinding(
      GeoRequestHistotyListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    GeoRequestHistotyListAdapter.HeaderViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
