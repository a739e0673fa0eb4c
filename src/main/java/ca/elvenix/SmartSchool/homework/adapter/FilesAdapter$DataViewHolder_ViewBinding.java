/*
 * Looks up the file-name text view and the cancel image in a row view by id and stores them in a
 * FilesAdapter.DataViewHolder. Each lookup throws if the view is missing or has another type.
 * unbind later clears both fields.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class FilesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private FilesAdapter.DataViewHolder target;

  public FilesAdapter$DataViewHolder_ViewBinding(FilesAdapter.DataViewHolder target, View source) {
    this.target = target;

    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilesAdapter.DataViewHolder target = this.target;
    // Because target is cleared on the first unbind, a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.btnCancel = null;
  }
}
