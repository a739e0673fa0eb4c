/*
 * Finds the five views of a downloadable-file row by id and stores them in
 * NewFilesAdapter.DataViewHolder: name, download icon, open button, progress bar and download
 * label. It throws if any view is missing or of another type. unbind clears all five fields and
 * the target, and a second call throws since the target is then null.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class NewFilesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private NewFilesAdapter.DataViewHolder target;

  public NewFilesAdapter$DataViewHolder_ViewBinding(NewFilesAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.ic_download = Utils.findRequiredViewAsType(source, R.id.ic_download, "field 'ic_download'", ImageView.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // These ids must exist in the raw_new_files layout that NewFilesAdapter inflates for each row.
    target.txt_download = Utils.findRequiredViewAsType(source, R.id.txt_download, "field 'txt_download'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFilesAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.ic_download = null;
    target.btn_open = null;
    target.progressBar = null;
    target.txt_download = null;
  }
}
