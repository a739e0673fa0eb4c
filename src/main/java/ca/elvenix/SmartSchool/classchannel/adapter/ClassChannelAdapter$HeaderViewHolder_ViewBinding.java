/*
 * Binds a ClassChannelAdapter.HeaderViewHolder to the month text view inside its row view, and
 * clears that field again in unbind. A second unbind throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.classchannel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ClassChannelAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ClassChannelAdapter.HeaderViewHolder target;

  public ClassChannelAdapter$HeaderViewHolder_ViewBinding(ClassChannelAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // This fails when the header layout has no txt_month TextView, so the problem appears as soon
    // as the holder is created.
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassChannelAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
