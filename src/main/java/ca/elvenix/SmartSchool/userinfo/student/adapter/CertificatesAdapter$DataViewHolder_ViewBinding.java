/*
 * Attaches a CertificatesAdapter row holder to its row view by finding the file-name text and the
 * cancel image by id; both are required and type-checked, and unbind clears them.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CertificatesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private CertificatesAdapter.DataViewHolder target;

  public CertificatesAdapter$DataViewHolder_ViewBinding(CertificatesAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertificatesAdapter.DataViewHolder target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.btnCancel = null;
  }
}
