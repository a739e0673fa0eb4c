/*
 * Connects an AdvFeeConfigAdapter row holder to the views of its inflated fee row. The constructor
 * fetches each required view by id, checks its type and assigns it to the matching holder field.
 * unbind clears its own target reference first and then every field it set, so the holder drops
 * all its view references. A binding can be unbound only once.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvFeeConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvFeeConfigAdapter.ItemViewHolder target;

  public AdvFeeConfigAdapter$ItemViewHolder_ViewBinding(AdvFeeConfigAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, stops binding with an exception that names the
    // field in quotes.
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.txt_fee_type = Utils.findRequiredViewAsType(source, R.id.txt_fee_type, "field 'txt_fee_type'", TextView.class);
    target.txt_fee_scope = Utils.findRequiredViewAsType(source, R.id.txt_fee_scope, "field 'txt_fee_scope'", TextView.class);
    target.txt_adv_terms = Utils.findRequiredViewAsType(source, R.id.txt_adv_terms, "field 'txt_adv_terms'", TextView.class);
    target.txt_fee_amount = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount, "field 'txt_fee_amount'", TextView.class);
    target.btn_remove_school_level = Utils.findRequiredViewAsType(source, R.id.btn_remove_school_level_fee, "field 'btn_remove_school_level'", ImageView.class);
    target.btn_edit_school_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_school_level_fee, "field 'btn_edit_school_level_fee'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvFeeConfigAdapter.ItemViewHolder target = this.target;
    // Only the first unbind succeeds; after it target is null and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtId = null;
    target.txt_fee_name = null;
    target.txt_fee_type = null;
    target.txt_fee_scope = null;
    target.txt_adv_terms = null;
    target.txt_fee_amount = null;
    target.btn_remove_school_level = null;
    target.btn_edit_school_level_fee = null;
  }
}
