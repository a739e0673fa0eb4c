/*
 * Fills FileSelectionActivity's toolbar field with the view of id toolbar and clears it on unbind.
 * The one-argument constructor searches the activity window's decor view, so it must run after the
 * content view is set, or the required lookup fails.
 */
package ca.elvenix.SmartSchool.fileselectoer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Views.CenterTitleToolbar;

public class FileSelectionActivity_ViewBinding implements Unbinder {
  private FileSelectionActivity target;

  @UiThread
  public FileSelectionActivity_ViewBinding(FileSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileSelectionActivity_ViewBinding(FileSelectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'toolbar'", CenterTitleToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSelectionActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
