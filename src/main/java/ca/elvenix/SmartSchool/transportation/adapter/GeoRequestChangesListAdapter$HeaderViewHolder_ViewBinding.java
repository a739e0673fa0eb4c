/*
 * Binds the month text view of a header row onto a HeaderViewHolder when constructed, and clears
 * it on unbind. Unbind works only once: it nulls target, so a second call throws.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GeoRequestChangesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GeoRequestChangesListAdapter.HeaderViewHolder target;

  public GeoRequestChangesListAdapter$HeaderViewHolder_ViewBinding(
      GeoRequestChangesListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming 'txtMonth', if the layout has no R.id.txt_month or
    // that view is not a TextView.
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    GeoRequestChangesListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
