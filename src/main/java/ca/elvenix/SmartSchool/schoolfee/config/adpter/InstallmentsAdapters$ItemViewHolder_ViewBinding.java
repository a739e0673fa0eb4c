/*
 * Binds the eight view fields of an installment row holder by finding each layout id inside the
 * given source view, and nulls them all again in unbind. The constructor fills the fields. unbind
 * clears them and the stored target, so a second call finds no target and throws.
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
 * Field bindings for the InstallmentsAdapters$ItemViewHolder class.
 */
public class InstallmentsAdapters$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by the first unbind, which marks the
   * bindings as cleared.
   */
  private InstallmentsAdapters.ItemViewHolder target;

  public InstallmentsAdapters$ItemViewHolder_ViewBinding(InstallmentsAdapters.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under that id, or it fails with an error
    // naming the field in the quoted text.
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
  @CallSuper
  public void unbind() {
    InstallmentsAdapters.ItemViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing, because the target was already dropped.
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
