/*
 * Fills a class row holder's label and checkbox with the views found by id in the row, and nulls
 * them again on unbind. The constructor runs first, and unbind may then be called once.
 */
package ca.elvenix.SmartSchool.broadcast_message.select_grades;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SelectClassesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectClassesAdapter.MyViewHolder target;

  @UiThread
  public SelectClassesAdapter$MyViewHolder_ViewBinding(SelectClassesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the row
    // layout must contain class_id and chk_class.
    target.txt_class_id = Utils.findRequiredViewAsType(source, R.id.class_id, "field 'txt_class_id'", TextView.class);
    target.chk_class = Utils.findRequiredViewAsType(source, R.id.chk_class, "field 'chk_class'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassesAdapter.MyViewHolder target = this.target;
    // Because target is cleared just below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_class_id = null;
    target.chk_class = null;
  }
}
