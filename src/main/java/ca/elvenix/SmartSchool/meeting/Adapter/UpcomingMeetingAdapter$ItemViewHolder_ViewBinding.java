/*
 * Binds the six view fields of UpcomingMeetingAdapter's own row holder to views in the given
 * source view, and clears them in unbind. The constructor runs when that holder calls
 * ButterKnife.bind.
 */
package ca.elvenix.SmartSchool.meeting.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class UpcomingMeetingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UpcomingMeetingAdapter.ItemViewHolder target;

  public UpcomingMeetingAdapter$ItemViewHolder_ViewBinding(
      UpcomingMeetingAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The quoted name
    // appears in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txt_discription = Utils.findRequiredViewAsType(source, R.id.txt_discription, "field 'txt_discription'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    // The start button is looked up as a TextView, matching its field's type.
    target.btn_start_meeting = Utils.findRequiredViewAsType(source, R.id.btn_start_meeting, "field 'btn_start_meeting'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingMeetingAdapter.ItemViewHolder target = this.target;
    // Nulling the target before the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txt_discription = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txt_status = null;
    target.btn_start_meeting = null;
  }
}
