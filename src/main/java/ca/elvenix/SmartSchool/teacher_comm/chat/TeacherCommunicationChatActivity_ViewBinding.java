/*
 * Connects the chat activity's view fields to the views in its layout by id, and clears them again
 * on unbind. The one-argument constructor searches the whole window, and the two-argument one
 * looks up each id under the given root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with an exception when a view is missing or of the
 * wrong type. unbind sets every field back to null and may run only once.
 */
package ca.elvenix.SmartSchool.teacher_comm.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * ButterKnife.bind(activity) creates this class and returns it as the Unbinder.
 */
public class TeacherCommunicationChatActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private TeacherCommunicationChatActivity target;

  public TeacherCommunicationChatActivity_ViewBinding(
      TeacherCommunicationChatActivity target) {
    // The decor view is the root of the whole window, so the toolbar and the content views are all
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCommunicationChatActivity_ViewBinding(TeacherCommunicationChatActivity target,
      View source) {
    this.target = target;

    // The quoted field description is used in the exception message when this id is absent or has
    // another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retryBtn'", ImageButton.class);
    target.childviewAnimator = Utils.findRequiredViewAsType(source, R.id.childviewAnimator, "field 'childviewAnimator'", ViewAnimator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sendAttach = Utils.findRequiredViewAsType(source, R.id.send_attach, "field 'sendAttach'", ImageButton.class);
    target.cameraAttach = Utils.findRequiredViewAsType(source, R.id.camera_attach, "field 'cameraAttach'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TeacherCommunicationChatActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer refers to the activity, even though the field resets
    // follow.
    this.target = null;

    // Resetting each field to null releases the activity's references to the views of its layout.
    target.recyclerview = null;
    target.txtNoData = null;
    target.parentViewAnimator = null;
    target.editText = null;
    target.sendBtn = null;
    target.progressBar = null;
    target.retryBtn = null;
    target.childviewAnimator = null;
    target.toolbar = null;
    target.bottom = null;
    target.swipeRefreshLayout = null;
    target.sendAttach = null;
    target.cameraAttach = null;
  }
}
