/*
 * Stores the activity's toolbar and SuperRecyclerView into its fields, found by id either in a
 * given view or, by default, in the window's decor view. unbind nulls both fields and may only run
 * once per binding.
 */
package ca.elvenix.SmartSchool.schoolchannel.unread;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class UnReadSchoolChannelNotificationActivity_ViewBinding implements Unbinder {
  private UnReadSchoolChannelNotificationActivity target;

  @UiThread
  public UnReadSchoolChannelNotificationActivity_ViewBinding(
      UnReadSchoolChannelNotificationActivity target) {
    // Searching the decor view means the content view must already be set when this runs,
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnReadSchoolChannelNotificationActivity_ViewBinding(
      UnReadSchoolChannelNotificationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnReadSchoolChannelNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
