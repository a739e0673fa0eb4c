/*
 * Binds the seven view fields of a school level fee row holder by finding each layout id inside
 * the source view, and nulls them again in unbind. The constructor fills the fields and unbind
 * clears them along with the stored target. Because the target is gone after the first call, a
 * second unbind throws.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Field bindings for the SchoolLevelFeeAdapters$ItemViewHolder class.
 */
public class SchoolLevelFeeAdapters$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null after unbind to mark the bindings as cleared.
   */
  private SchoolLevelFeeAdapters.ItemViewHolder target;

  public SchoolLevelFeeAdapters$ItemViewHolder_ViewBinding(
      SchoolLevelFeeAdapters.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view of the stated type under that id, and fails with an error naming
    // the field in the quoted text.
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
    target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
    target.txt_fee_type = Utils.findRequiredViewAsType(source, R.id.txt_fee_type, "field 'txt_fee_type'", TextView.class);
    target.txt_fee_scope = Utils.findRequiredViewAsType(source, R.id.txt_fee_scope, "field 'txt_fee_scope'", TextView.class);
    target.txt_fee_amount = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount, "field 'txt_fee_amount'", TextView.class);
    target.btn_remove_school_level = Utils.findRequiredViewAsType(source, R.id.btn_remove_school_level_fee, "field 'btn_remove_school_level'", ImageView.class);
    target.btn_edit_school_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_school_level_fee, "field 'btn_edit_school_level_fee'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolLevelFeeAdapters.ItemViewHolder target = this.target;
    // A second unbind throws rather than clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtId = null;
    target.txt_fee_name = null;
    target.txt_fee_type = null;
    target.txt_fee_scope = null;
    target.txt_fee_amount = null;
    target.btn_remove_school_level = null;
    target.btn_edit_school_level_fee = null;
  }
}
