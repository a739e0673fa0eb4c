/*
 * Fills the filename TextView and cancel ImageView of a FilesAdapter row holder from its item
 * view, and nulls both on unbind. Unbinding twice throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class FilesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private FilesAdapter.DataViewHolder target;

  @UiThread
  public FilesAdapter$DataViewHolder_ViewBinding(FilesAdapter.DataViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout with these types, or the lookup throws with the quoted
    // field name.
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.btnCancel = null;
  }
}
