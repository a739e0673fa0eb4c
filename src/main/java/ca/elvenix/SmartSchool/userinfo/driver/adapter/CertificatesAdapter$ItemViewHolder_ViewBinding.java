/*
 * Binds the six widget fields of a CertificatesAdapter row holder to views in its inflated row,
 * and sets them back to null on unbind. No listeners are attached here. The holder adds its own
 * click listeners and text watchers right after this binding runs.
 */
package ca.elvenix.SmartSchool.userinfo.driver.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CertificatesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CertificatesAdapter.ItemViewHolder target;

  public CertificatesAdapter$ItemViewHolder_ViewBinding(CertificatesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type, so the
    // row layout must contain all six ids.
    target.et_issued_date = Utils.findRequiredViewAsType(source, R.id.et_issued_date, "field 'et_issued_date'", EditText.class);
    target.et_expiry_date = Utils.findRequiredViewAsType(source, R.id.et_expiry_date, "field 'et_expiry_date'", EditText.class);
    target.et_licence_number = Utils.findRequiredViewAsType(source, R.id.et_licence_number, "field 'et_licence_number'", EditText.class);
    target.et_license_type = Utils.findRequiredViewAsType(source, R.id.et_license_type, "field 'et_license_type'", EditText.class);
    target.et_issued_country = Utils.findRequiredViewAsType(source, R.id.et_issued_country, "field 'et_issued_country'", EditText.class);
    target.img_remove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'img_remove'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertificatesAdapter.ItemViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_issued_date = null;
    target.et_expiry_date = null;
    target.et_licence_number = null;
    target.et_license_type = null;
    target.et_issued_country = null;
    target.img_remove = null;
  }
}
