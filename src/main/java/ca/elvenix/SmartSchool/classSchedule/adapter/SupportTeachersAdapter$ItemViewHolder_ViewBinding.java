/*
 * Binds the three row views of SupportTeachersAdapter.ItemViewHolder from the inflated item layout
 * and nulls them on unbind. The views are the clickable row, the teacher name text and the remove
 * icon. The constructor throws if any of them is absent or of another type.
 */
package ca.elvenix.SmartSchool.classSchedule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SupportTeachersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SupportTeachersAdapter.ItemViewHolder target;

  public SupportTeachersAdapter$ItemViewHolder_ViewBinding(SupportTeachersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.rl_primart = Utils.findRequiredViewAsType(source, R.id.rl_primart, "field 'rl_primart'", RelativeLayout.class);
    target.txt_primary_teacher = Utils.findRequiredViewAsType(source, R.id.txt_primary_teacher, "field 'txt_primary_teacher'", TextView.class);
    target.img_remove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'img_remove'", ImageView.class);
  }

  @Override
  public void unbind() {
    SupportTeachersAdapter.ItemViewHolder target = this.target;
    // Only the first unbind succeeds; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_primart = null;
    target.txt_primary_teacher = null;
    target.img_remove = null;
  }
}
