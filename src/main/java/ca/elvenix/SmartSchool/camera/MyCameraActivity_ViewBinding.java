/*
 * Assigns MyCameraActivity's linearAttachments and recycler_camera fields from views looked up by
 * id. It throws with the field name if either view is missing or of another type.
 * ButterKnife.bind(this) in onCreate uses this binding with the decor view as the root, and unbind
 * sets both fields back to null.
 */
package ca.elvenix.SmartSchool.camera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class MyCameraActivity_ViewBinding implements Unbinder {
  private MyCameraActivity target;

  @UiThread
  public MyCameraActivity_ViewBinding(MyCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCameraActivity_ViewBinding(MyCameraActivity target, View source) {
    this.target = target;

    target.linearAttachments = Utils.findRequiredViewAsType(source, R.id.linear_attachments, "field 'linearAttachments'", LinearLayout.class);
    target.recycler_camera = Utils.findRequiredViewAsType(source, R.id.recycler_camera, "field 'recycler_camera'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind fails at once with
    // IllegalStateException.
    MyCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearAttachments = null;
    target.recycler_camera = null;
  }
}
