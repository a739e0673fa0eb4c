/*
 * Binds three views of ViewMapActivity by id, taken from the window's decor view unless another
 * root is given, and assigns them straight into its fields. unbind nulls those fields, and a
 * second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.transportation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ViewMapActivity_ViewBinding implements Unbinder {
  private ViewMapActivity target;

  public ViewMapActivity_ViewBinding(ViewMapActivity target) {
    // The decor view is the activity's full view tree, so the ids are found from its content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ViewMapActivity_ViewBinding(ViewMapActivity target, View source) {
    this.target = target;

    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.pinButton = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pinButton'", ImageView.class);
    target.mLocationMarkerText = Utils.findRequiredViewAsType(source, R.id.locationMarkertext, "field 'mLocationMarkerText'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated unbind be detected by the null check above.
    this.target = null;

    target.btnSubmit = null;
    target.pinButton = null;
    target.mLocationMarkerText = null;
  }
}
