/*
 * Connects the chat screen's toolbar, input, buttons, message list and state animators to the
 * activity's fields, and sends clicks on five views to its single onViewClicked method. The
 * constructor looks up and wires everything at once. Unbind later nulls the fields, removes each
 * listener, and throws if it is called a second time. Views that carry listeners are also held
 * here, because unbind must reach them after the activity's fields are gone.
 */
package ca.elvenix.SmartSchool.chat;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the other four click-view fields below
   * work the same way.
   */
  private View sendBtnClickView;

  private View sendAttachClickView;

  private View cameraAttachClickView;

  private View retryBtnClickView;

  private View btnRefreshChatClickView;

  /**
   * Searches the whole window, so the activity's content view must already be set when this runs.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // The description text goes into the exception thrown when the id is absent, so the failure
    // names the field and method that needed it; castView then throws if the view is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", ImageButton.class);
    sendBtnClickView = view;
    // Every listener here is debouncing: taps that come too quickly after a previous one are
    // dropped, and the rest reach onViewClicked with the tapped View as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_attach, "field 'sendAttach' and method 'onViewClicked'");
    target.sendAttach = Utils.castView(view, R.id.send_attach, "field 'sendAttach'", ImageButton.class);
    sendAttachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_attach, "field 'cameraAttach' and method 'onViewClicked'");
    target.cameraAttach = Utils.castView(view, R.id.camera_attach, "field 'cameraAttach'", ImageButton.class);
    cameraAttachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", ImageButton.class);
    retryBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.childviewAnimator = Utils.findRequiredViewAsType(source, R.id.childviewAnimator, "field 'childviewAnimator'", ViewAnimator.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    // This view needs only a click handler, so it is looked up and wired but stored in no activity
    // field, and unbind has no field of it to null.
    view = Utils.findRequiredView(source, R.id.btn_refresh_chat, "method 'onViewClicked'");
    btnRefreshChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes any later call hit the null
    // check and throw.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editText = null;
    target.sendBtn = null;
    target.sendAttach = null;
    target.cameraAttach = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.txtNoData = null;
    target.recyclerview = null;
    target.bottom = null;
    target.retryBtn = null;
    target.childviewAnimator = null;
    target.parentViewAnimator = null;

    // The anonymous listeners capture target, so removing them means the held views no longer
    // reach the activity through them.
    sendBtnClickView.setOnClickListener(null);
    sendBtnClickView = null;
    sendAttachClickView.setOnClickListener(null);
    sendAttachClickView = null;
    cameraAttachClickView.setOnClickListener(null);
    cameraAttachClickView = null;
    retryBtnClickView.setOnClickListener(null);
    retryBtnClickView = null;
    btnRefreshChatClickView.setOnClickListener(null);
    btnRefreshChatClickView = null;
  }
}
