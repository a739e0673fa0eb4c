/*
 * Holds the month TextView binding for a header row: the constructor finds the view by id and
 * stores it in the holder, and unbind clears it again.
 */
package ca.elvenix.SmartSchool.class_events.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class UpcomingClassEventsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UpcomingClassEventsAdapter.HeaderViewHolder target;

  public UpcomingClassEventsAdapter$HeaderViewHolder_ViewBinding(
      UpcomingClassEventsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no txt_month view or that view is not a TextView; the
    // quoted field name goes into the error message.
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingClassEventsAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws here, because the first call already nulled the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
