/*
 * Wires an ExperienceAdapter.ItemViewHolder to the organization, from, till and address edit
 * fields and the remove image of one experience row. The constructor finds each view by id in the
 * row and stores it into the holder, throwing if any id is missing. unbind nulls those fields and
 * the target.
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

public class ExperienceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ExperienceAdapter.ItemViewHolder target;

  @UiThread
  public ExperienceAdapter$ItemViewHolder_ViewBinding(ExperienceAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'etOrganizationName'", EditText.class);
    target.etValidFrom = Utils.findRequiredViewAsType(source, R.id.et_valid_from, "field 'etValidFrom'", EditText.class);
    target.etValidTill = Utils.findRequiredViewAsType(source, R.id.et_valid_till, "field 'etValidTill'", EditText.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceAdapter.ItemViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws here rather than clearing an
    // already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOrganizationName = null;
    target.etValidFrom = null;
    target.etValidTill = null;
    target.imgRemove = null;
    target.etAddress = null;
  }
}
