/*
 * Copies the six child views of an assessment item row into the matching fields of an
 * AssessmentItemsAdapter.ItemViewHolder, and clears them again on unbind. The constructor finds
 * each view by id inside the source view and casts it to the field's type. unbind sets the same
 * fields back to null and drops the holder reference, so a second unbind throws.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AssessmentItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AssessmentItemsAdapter.ItemViewHolder target;

  public AssessmentItemsAdapter$ItemViewHolder_ViewBinding(AssessmentItemsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the source view or the
    // view has another type, and the message names the quoted field.
    target.iv_edit_asses_item = Utils.findRequiredViewAsType(source, R.id.iv_edit_asses_item, "field 'iv_edit_asses_item'", ImageView.class);
    target.iv_delete_asses_item = Utils.findRequiredViewAsType(source, R.id.iv_delete_asses_item, "field 'iv_delete_asses_item'", ImageView.class);
    target.txt_grading_asses = Utils.findRequiredViewAsType(source, R.id.txt_grading_asses, "field 'txt_grading_asses'", TextView.class);
    target.txt_max_marks_asses = Utils.findRequiredViewAsType(source, R.id.txt_max_marks_asses, "field 'txt_max_marks_asses'", TextView.class);
    target.txt_coursename_asses = Utils.findRequiredViewAsType(source, R.id.txt_coursename_asses, "field 'txt_coursename_asses'", TextView.class);
    target.txt_courseskill_asses = Utils.findRequiredViewAsType(source, R.id.txt_courseskill_asses, "field 'txt_courseskill_asses'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentItemsAdapter.ItemViewHolder target = this.target;
    // The held reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_edit_asses_item = null;
    target.iv_delete_asses_item = null;
    target.txt_grading_asses = null;
    target.txt_max_marks_asses = null;
    target.txt_coursename_asses = null;
    target.txt_courseskill_asses = null;
  }
}
