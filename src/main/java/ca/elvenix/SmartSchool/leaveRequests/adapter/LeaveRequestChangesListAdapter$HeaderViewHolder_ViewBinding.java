/*
 * Binds the month label of a header row. The constructor looks up txt_month in the row view and
 * throws if it is absent or not a TextView. unbind() clears the field, and a second call throws.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up the holder's views by their layout ids; unbind() clears them and may run once.
 */
public class LeaveRequestChangesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestChangesListAdapter.HeaderViewHolder target;

  @UiThread
  public LeaveRequestChangesListAdapter$HeaderViewHolder_ViewBinding(LeaveRequestChangesListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRequestChangesListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that the null check above catches any repeated call.
    this.target = null;

    target.txtMonth = null;
  }
}
