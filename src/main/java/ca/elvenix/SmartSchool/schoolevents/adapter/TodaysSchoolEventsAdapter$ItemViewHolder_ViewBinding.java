/*
 * Fills an event row holder's ten view fields from the row layout by id when constructed, and
 * nulls every one of them on unbind. Each lookup throws if its id is missing or the view has
 * another type, so the row layout must contain all these ids. A second unbind throws because the
 * first one drops the target.
 */
package ca.elvenix.SmartSchool.schoolevents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TodaysSchoolEventsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TodaysSchoolEventsAdapter.ItemViewHolder target;

  @UiThread
  public TodaysSchoolEventsAdapter$ItemViewHolder_ViewBinding(
      TodaysSchoolEventsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    // The nested list is a plain RecyclerView here; the adapter later gives it its own layout
    // manager and a file adapter on each bind that has files.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // The holder field is a plain View, so this lookup does no type check and accepts any view
    // carrying the status id.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the instance field cleared at once, marking this binding
    // as spent before the holder's fields are released.
    TodaysSchoolEventsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLongMsg = null;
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
