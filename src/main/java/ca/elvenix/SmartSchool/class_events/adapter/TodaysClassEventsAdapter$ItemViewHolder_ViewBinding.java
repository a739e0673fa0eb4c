/*
 * Fills the view fields of one TodaysClassEventsAdapter.ItemViewHolder from its row view and
 * clears them again on unbind; the holder's constructor reaches this class through
 * ButterKnife.bind.
 */
package ca.elvenix.SmartSchool.class_events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TodaysClassEventsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TodaysClassEventsAdapter.ItemViewHolder target;

  /**
   * Each id must exist in source with the stated type or the lookup throws naming the field, so
   * any row layout used with this holder has to contain all ten views.
   */
  public TodaysClassEventsAdapter$ItemViewHolder_ViewBinding(TodaysClassEventsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // status is looked up without a cast because its field is a plain View.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    TodaysClassEventsAdapter.ItemViewHolder target = this.target;
    // Nulling target first makes a second unbind call throw here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
