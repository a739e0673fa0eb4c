/*
 * Looks up the four child views of one drawer group row by id and stores them in the holder's
 * fields. unbind nulls those fields again, and a second unbind throws.
 */
package ca.elvenix.SmartSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * The type Item view holder _ view binding.
 */
public class DrawerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null to mark the binding as cleared.
   */
  private DrawerAdapter.ItemViewHolder target;

  /**
   * Instantiates a new Item view holder _ view binding.
   *
   * @param target the target
   * @param source the source
   */
  public DrawerAdapter$ItemViewHolder_ViewBinding(DrawerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row and the view to be of the given class,
    // otherwise it fails with the quoted field name in the message.
    target.groupView = Utils.findRequiredViewAsType(source, R.id.group_view, "field 'groupView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", TextView.class);
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DrawerAdapter.ItemViewHolder target = this.target;
    // A repeated unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupView = null;
    target.recyclerView = null;
    target.groupTitle = null;
    target.groupIcon = null;
  }
}
