/*
 * Binds the single month label of a history header row to its holder and clears it on unbind; a
 * second unbind call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.broadcast_message.broadcast_history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class HistoryBroadcastAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HistoryBroadcastAdapter.HeaderViewHolder target;

  public HistoryBroadcastAdapter$HeaderViewHolder_ViewBinding(
      HistoryBroadcastAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if raw_header has no TextView with this id.
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryBroadcastAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
