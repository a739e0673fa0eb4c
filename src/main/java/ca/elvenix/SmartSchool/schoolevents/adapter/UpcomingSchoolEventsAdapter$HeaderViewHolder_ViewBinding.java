/*
 * Looks up the month label in a header row's view and stores it on the holder, and unbind clears
 * that field again. The lookup throws if no view has that id or the view is not a TextView.
 */
package ca.elvenix.SmartSchool.schoolevents.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class UpcomingSchoolEventsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UpcomingSchoolEventsAdapter.HeaderViewHolder target;

  @UiThread
  public UpcomingSchoolEventsAdapter$HeaderViewHolder_ViewBinding(
      UpcomingSchoolEventsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingSchoolEventsAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
