/*
 * Looks up the month label of a header row when the holder is built and drops that reference on
 * unbind. The target field is the only state, so a second unbind finds it null and throws
 * IllegalStateException.
 */
package ca.elvenix.SmartSchool.schoolchannel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SchoolChannelAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SchoolChannelAdapter.HeaderViewHolder target;

  public SchoolChannelAdapter$HeaderViewHolder_ViewBinding(SchoolChannelAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolChannelAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
