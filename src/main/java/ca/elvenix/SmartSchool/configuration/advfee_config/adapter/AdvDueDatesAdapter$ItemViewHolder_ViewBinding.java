/*
 * Wires an AdvDueDatesAdapter row holder to the views of its inflated row and later releases them.
 * The constructor looks up each required view by id, checks its type and stores it in the matching
 * holder field. unbind reverses this by nulling the same fields, and it can succeed only once per
 * binding.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvDueDatesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvDueDatesAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view has another type; the quoted field name
   * appears only in that failure message.
   */
  public AdvDueDatesAdapter$ItemViewHolder_ViewBinding(AdvDueDatesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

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
    AdvDueDatesAdapter.ItemViewHolder target = this.target;
    // A second call finds target already cleared and throws instead of silently doing nothing.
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
