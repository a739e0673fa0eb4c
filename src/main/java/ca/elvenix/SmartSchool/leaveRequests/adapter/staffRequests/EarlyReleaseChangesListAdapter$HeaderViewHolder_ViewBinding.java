/*
 * Wires a header row holder to its layout: the constructor finds the required month TextView in
 * the row view and stores it on the holder.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter.staffRequests;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class EarlyReleaseChangesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private EarlyReleaseChangesListAdapter.HeaderViewHolder target;

  public EarlyReleaseChangesListAdapter$HeaderViewHolder_ViewBinding(
      EarlyReleaseChangesListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    EarlyReleaseChangesListAdapter.HeaderViewHolder target = this.target;
    // Target is cleared before the field, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
