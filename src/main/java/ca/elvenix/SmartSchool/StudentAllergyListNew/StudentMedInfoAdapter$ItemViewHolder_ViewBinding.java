/*
 * Finds the seven widgets of one medical-condition list row inside that row's view and stores them
 * in the fields of a StudentMedInfoAdapter.ItemViewHolder. unbind nulls those fields again and may
 * be called only once. No click handling is attached here, so any taps on the row's icons must be
 * wired elsewhere.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentMedInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentMedInfoAdapter.ItemViewHolder target;

  public StudentMedInfoAdapter$ItemViewHolder_ViewBinding(StudentMedInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_type_item = Utils.findRequiredViewAsType(source, R.id.tv_type_item, "field 'tv_type_item'", TextView.class);
    target.tv_source_item = Utils.findRequiredViewAsType(source, R.id.tv_source_item, "field 'tv_source_item'", TextView.class);
    target.tv_symptom_item = Utils.findRequiredViewAsType(source, R.id.tv_symptom_item, "field 'tv_symptom_item'", TextView.class);
    target.tv_instru_item = Utils.findRequiredViewAsType(source, R.id.tv_instru_item, "field 'tv_instru_item'", TextView.class);
    // The field name and the id differ here: img_medhistory is bound to the view whose id is
    // img_edit_medhistory.
    target.img_medhistory = Utils.findRequiredViewAsType(source, R.id.img_edit_medhistory, "field 'img_medhistory'", ImageView.class);
    target.img_delete_medhistory = Utils.findRequiredViewAsType(source, R.id.img_delete_medhistory, "field 'img_delete_medhistory'", ImageView.class);
    target.ll_edit_med = Utils.findRequiredViewAsType(source, R.id.ll_edit_med, "field 'll_edit_med'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentMedInfoAdapter.ItemViewHolder target = this.target;
    // A second call throws because the first call set target to null before clearing the holder's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_item = null;
    target.tv_source_item = null;
    target.tv_symptom_item = null;
    target.tv_instru_item = null;
    target.img_medhistory = null;
    target.img_delete_medhistory = null;
    target.ll_edit_med = null;
  }
}
