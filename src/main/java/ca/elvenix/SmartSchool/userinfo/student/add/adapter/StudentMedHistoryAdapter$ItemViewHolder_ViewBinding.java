/*
 * Looks up the six views a medical-history row needs inside the given row view and stores each one
 * in the matching holder field, then sets those fields back to null on unbind. Every lookup is
 * required, so the constructor throws instead of leaving a field null when the row layout lacks
 * one of the ids. unbind works only once, because it clears the target reference before it touches
 * the fields.
 */
package ca.elvenix.SmartSchool.userinfo.student.add.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentMedHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentMedHistoryAdapter.ItemViewHolder target;

  public StudentMedHistoryAdapter$ItemViewHolder_ViewBinding(StudentMedHistoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_type_item = Utils.findRequiredViewAsType(source, R.id.tv_type_item, "field 'tv_type_item'", TextView.class);
    target.tv_source_item = Utils.findRequiredViewAsType(source, R.id.tv_source_item, "field 'tv_source_item'", TextView.class);
    target.tv_symptom_item = Utils.findRequiredViewAsType(source, R.id.tv_symptom_item, "field 'tv_symptom_item'", TextView.class);
    target.tv_instru_item = Utils.findRequiredViewAsType(source, R.id.tv_instru_item, "field 'tv_instru_item'", TextView.class);
    // The edit icon is found under R.id.img_edit_medhistory but stored in the field named
    // img_medhistory.
    target.img_medhistory = Utils.findRequiredViewAsType(source, R.id.img_edit_medhistory, "field 'img_medhistory'", ImageView.class);
    target.img_delete_medhistory = Utils.findRequiredViewAsType(source, R.id.img_delete_medhistory, "field 'img_delete_medhistory'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentMedHistoryAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a repeated unbind call fails the null check above.
    this.target = null;

    target.tv_type_item = null;
    target.tv_source_item = null;
    target.tv_symptom_item = null;
    target.tv_instru_item = null;
    target.img_medhistory = null;
    target.img_delete_medhistory = null;
  }
}
