/*
 * Connects a week row holder's time TextView to its inflated view, and clears that link again on
 * unbind.
 */
package ca.elvenix.SmartSchool.Utilities.WeekSlots;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class WeekSlotsAdapter$ViewMessageViewHolder_ViewBinding implements Unbinder {
  private WeekSlotsAdapter.ViewMessageViewHolder target;

  public WeekSlotsAdapter$ViewMessageViewHolder_ViewBinding(
      WeekSlotsAdapter.ViewMessageViewHolder target, View source) {
    this.target = target;

    // Fails fast with an exception naming txt_time if the row layout has no TextView with that id.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
  }

  @Override
  public void unbind() {
    WeekSlotsAdapter.ViewMessageViewHolder target = this.target;
    // Clearing target makes unbind a one-time call, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_time = null;
  }
}
