/*
 * Connects a header row holder to its month text view: the constructor looks the view up by id
 * inside the row and stores it on the holder, and unbind clears that reference once.
 */
package ca.elvenix.SmartSchool.classevents.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class UpcomingClassEventsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UpcomingClassEventsAdapter.HeaderViewHolder target;

  public UpcomingClassEventsAdapter$HeaderViewHolder_ViewBinding(UpcomingClassEventsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingClassEventsAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds the target already cleared and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
