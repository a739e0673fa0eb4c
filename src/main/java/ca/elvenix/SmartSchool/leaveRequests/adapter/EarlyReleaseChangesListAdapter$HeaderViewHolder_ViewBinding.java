/*
 * Binds and unbinds the month label of the header row holder: the constructor looks up the view by
 * id in the row layout and stores it on the holder, and unbind clears it again.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class EarlyReleaseChangesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private EarlyReleaseChangesListAdapter.HeaderViewHolder target;

  @UiThread
  public EarlyReleaseChangesListAdapter$HeaderViewHolder_ViewBinding(
      EarlyReleaseChangesListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarlyReleaseChangesListAdapter.HeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
