/*
 * Stores the name text and the edit and delete icons of an assessment-name row on an
 * AssessmentNamesAdapter.ItemViewHolder, looked up by id and type. unbind nulls the three fields
 * and forgets the holder.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AssessmentNamesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AssessmentNamesAdapter.ItemViewHolder target;

  public AssessmentNamesAdapter$ItemViewHolder_ViewBinding(
      AssessmentNamesAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.iv_edit_rc_item = Utils.findRequiredViewAsType(source, R.id.iv_edit_rc_item, "field 'iv_edit_rc_item'", ImageView.class);
    target.iv_delete_rc_item = Utils.findRequiredViewAsType(source, R.id.iv_delete_rc_item, "field 'iv_delete_rc_item'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssessmentNamesAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.iv_edit_rc_item = null;
    target.iv_delete_rc_item = null;
  }
}
