/*
 * Connects a QualificationAdapter.ItemViewHolder to the views of one inflated row. The constructor
 * looks up five views by id inside the row's root view and stores each in the holder field of the
 * matching type. unbind later drops those references, and it can succeed only once because the
 * first call clears the target.
 */
package ca.elvenix.SmartSchool.userinfo.teacher.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class QualificationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled here; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private QualificationAdapter.ItemViewHolder target;

  @UiThread
  public QualificationAdapter$ItemViewHolder_ViewBinding(QualificationAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'etOrganizationName'", EditText.class);
    target.etValidFrom = Utils.findRequiredViewAsType(source, R.id.et_valid_from, "field 'etValidFrom'", EditText.class);
    target.etValidTill = Utils.findRequiredViewAsType(source, R.id.et_valid_till, "field 'etValidTill'", EditText.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.etUniversity = Utils.findRequiredViewAsType(source, R.id.et_university, "field 'etUniversity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOrganizationName = null;
    target.etValidFrom = null;
    target.etValidTill = null;
    target.imgRemove = null;
    target.etUniversity = null;
  }
}
