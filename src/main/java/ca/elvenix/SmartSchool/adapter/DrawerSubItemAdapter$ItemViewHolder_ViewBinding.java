/*
 * Fills a DrawerSubItemAdapter.ItemViewHolder's icon, title and container fields from its row view
 * by id. unbind clears them again, and a repeated unbind throws.
 */
package ca.elvenix.SmartSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * The type Item view holder _ view binding.
 */
public class DrawerSubItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private DrawerSubItemAdapter.ItemViewHolder target;

  /**
   * Instantiates a new Item view holder _ view binding.
   *
   * @param target the target
   * @param source the source
   */
  public DrawerSubItemAdapter$ItemViewHolder_ViewBinding(DrawerSubItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row or the view is of a different class.
    target.subIcon = Utils.findRequiredViewAsType(source, R.id.sub_icon, "field 'subIcon'", ImageView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.subView = Utils.findRequiredViewAsType(source, R.id.sub_view, "field 'subView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DrawerSubItemAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subIcon = null;
    target.subTitle = null;
    target.subView = null;
  }
}
