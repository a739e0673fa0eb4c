/*
 * Binds the ten views of an event row to the item holder's fields and removes those links on
 * unbind. The constructor looks up every view by id and assigns it straight into the holder, so
 * each field must be reachable from outside the holder class. The adapter reads these fields in
 * onBindViewHolder, so they must be filled first. unbind nulls its own holder reference before
 * clearing the fields, so it works only once.
 */
package ca.elvenix.SmartSchool.class_events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class UpcomingClassEventsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UpcomingClassEventsAdapter.ItemViewHolder target;

  public UpcomingClassEventsAdapter$ItemViewHolder_ViewBinding(
      UpcomingClassEventsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or if the view has a different
    // type, so a layout change fails right away instead of leaving a null field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // status is bound as a plain View, so only the id's presence is checked, not its type.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpcomingClassEventsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as used, which is what makes a
    // repeated unbind fail at the check above.
    this.target = null;

    target.txtTitle = null;
    target.txtDate = null;
    target.txtTime = null;
    target.img = null;
    target.txtMsg = null;
    target.txtFileName = null;
    target.recyclerView = null;
    target.txtViewMore = null;
    target.status = null;
    target.imgMore = null;
  }
}
