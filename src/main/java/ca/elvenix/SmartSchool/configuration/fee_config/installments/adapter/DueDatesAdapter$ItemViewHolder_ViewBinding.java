/*
 * Binds the eight view fields of a due-date row holder to views looked up by id in the row's view,
 * and clears them again on unbind. The constructor fills every field at once. unbind nulls them
 * all and allows only one call per binding.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.installments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class DueDatesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already cleared.
   */
  private DueDatesAdapter.ItemViewHolder target;

  public DueDatesAdapter$ItemViewHolder_ViewBinding(DueDatesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view or the view is not of
    // the given class. The quoted field description is used in that error message.
    target.txtdueDateID = Utils.findRequiredViewAsType(source, R.id.txt_id_due, "field 'txtdueDateID'", TextView.class);
    target.txtdueDateName = Utils.findRequiredViewAsType(source, R.id.txt_term_name, "field 'txtdueDateName'", TextView.class);
    target.txtdueDate = Utils.findRequiredViewAsType(source, R.id.txt_dueDate, "field 'txtdueDate'", TextView.class);
    target.txt_percentage = Utils.findRequiredViewAsType(source, R.id.txt_percentage, "field 'txt_percentage'", TextView.class);
    target.txt_tolerance = Utils.findRequiredViewAsType(source, R.id.txt_tolerance, "field 'txt_tolerance'", TextView.class);
    target.txt_default = Utils.findRequiredViewAsType(source, R.id.txt_default_installments, "field 'txt_default'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit_due, "field 'imgEdit'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.btn_remove_due, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    DueDatesAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here instead of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtdueDateID = null;
    target.txtdueDateName = null;
    target.txtdueDate = null;
    target.txt_percentage = null;
    target.txt_tolerance = null;
    target.txt_default = null;
    target.imgEdit = null;
    target.imgDelete = null;
  }
}
