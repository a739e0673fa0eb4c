/*
 * Connects a HeaderViewHolder to its row view by looking up the month TextView in the constructor;
 * unbind later drops both that field and the stored holder.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter.staffRequests;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class LeaveRequestChangesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestChangesListAdapter.HeaderViewHolder target;

  public LeaveRequestChangesListAdapter$HeaderViewHolder_ViewBinding(
      LeaveRequestChangesListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming 'txtMonth', if the layout has no txt_month view or
    // that view is not a TextView, so the header layout must contain it.
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveRequestChangesListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
