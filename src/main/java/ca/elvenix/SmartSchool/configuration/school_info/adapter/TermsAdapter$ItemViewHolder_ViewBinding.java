/*
 * Attaches the three row views of a TermsAdapter.ItemViewHolder to its fields and later clears
 * them. The constructor fills the fields from the inflated row. unbind nulls them so the holder
 * stops pointing at the views, and it may run only once.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TermsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TermsAdapter.ItemViewHolder target;

  @UiThread
  public TermsAdapter$ItemViewHolder_ViewBinding(TermsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view there has a different type.
    target.etTermsName = Utils.findRequiredViewAsType(source, R.id.et_terms_name, "field 'etTermsName'", EditText.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.etTermsDesc = Utils.findRequiredViewAsType(source, R.id.et_terms_desc, "field 'etTermsDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTermsName = null;
    target.imgRemove = null;
    target.etTermsDesc = null;
  }
}
