/*
 * Links an AssessmentsAdapter.ItemViewHolder to the views of one assessment card: the add-items
 * and save buttons, the nested items list, the remove icon and the name field. The constructor
 * finds and type-checks each view by id. unbind nulls every field and keeps the target null so
 * further unbinds throw.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AssessmentsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AssessmentsAdapter.ItemViewHolder target;

  public AssessmentsAdapter$ItemViewHolder_ViewBinding(AssessmentsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.btn_add_assessmentitems = Utils.findRequiredViewAsType(source, R.id.btn_add_assessmentitems, "field 'btn_add_assessmentitems'", Button.class);
    // rv_assessments is a nested RecyclerView; the holder's constructor gives it a layout manager
    // after this lookup has run.
    target.rv_assessments = Utils.findRequiredViewAsType(source, R.id.rv_assessments, "field 'rv_assessments'", RecyclerView.class);
    target.img_remove_assessment = Utils.findRequiredViewAsType(source, R.id.img_remove_assessment, "field 'img_remove_assessment'", ImageView.class);
    target.btn_save_assessment = Utils.findRequiredViewAsType(source, R.id.btn_save_assessment, "field 'btn_save_assessment'", Button.class);
    target.et_assessment_name = Utils.findRequiredViewAsType(source, R.id.et_assessment_name, "field 'et_assessment_name'", EditText.class);
  }

  @Override
  public void unbind() {
    AssessmentsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add_assessmentitems = null;
    target.rv_assessments = null;
    target.img_remove_assessment = null;
    target.btn_save_assessment = null;
    target.et_assessment_name = null;
  }
}
