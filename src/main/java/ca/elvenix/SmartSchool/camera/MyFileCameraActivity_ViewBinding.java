/*
 * Connects the camera screen's attachment row and list fields to the inflated layout and clears
 * them on unbind. The one-argument form searches the whole window, so it must run after the layout
 * is set. Unbind may run only once.
 */
package ca.elvenix.SmartSchool.camera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class MyFileCameraActivity_ViewBinding implements Unbinder {
  private MyFileCameraActivity target;

  public MyFileCameraActivity_ViewBinding(MyFileCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is absent or the view has another type.
   */
  public MyFileCameraActivity_ViewBinding(MyFileCameraActivity target, View source) {
    this.target = target;

    target.linearAttachments = Utils.findRequiredViewAsType(source, R.id.linear_attachments, "field 'linearAttachments'", LinearLayout.class);
    target.recycler_camera = Utils.findRequiredViewAsType(source, R.id.recycler_camera, "field 'recycler_camera'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFileCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearAttachments = null;
    target.recycler_camera = null;
  }
}
