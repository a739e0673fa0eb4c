/*
 * Fills the two view fields of an IncidentFilesAdapter row holder from its inflated layout and
 * clears them again on unbind. Each lookup fails at construction if its id is missing or has
 * another type, and unbind may run only once per binding object.
 */
package ca.elvenix.SmartSchool.incidents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class IncidentFilesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private IncidentFilesAdapter.DataViewHolder target;

  public IncidentFilesAdapter$DataViewHolder_ViewBinding(IncidentFilesAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    IncidentFilesAdapter.DataViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.btnCancel = null;
  }
}
