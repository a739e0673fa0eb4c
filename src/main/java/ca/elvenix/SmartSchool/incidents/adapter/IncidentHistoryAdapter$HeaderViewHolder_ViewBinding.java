/*
 * Looks up the month TextView of an IncidentHistoryAdapter header holder in its inflated layout,
 * failing if the id is absent or has another type, and clears that field on unbind; a second
 * unbind throws.
 */
package ca.elvenix.SmartSchool.incidents.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class IncidentHistoryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private IncidentHistoryAdapter.HeaderViewHolder target;

  public IncidentHistoryAdapter$HeaderViewHolder_ViewBinding(IncidentHistoryAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    IncidentHistoryAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
