/*
 * Binds views from an inflated layout into the fields of a ViewSingleMessageFragment and sends
 * clicks on seven of those views to the fragment's single onClick method. The constructor looks up
 * each id under the given root view, checks its type and assigns it to the matching fragment
 * field. For each clickable view, it also keeps the raw View in a private field so that unbind can
 * detach the listener later. Construct once per view hierarchy and call unbind once; a second
 * unbind throws.
 */
package ca.elvenix.SmartSchool.viewresponse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ViewSingleMessageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards, which is how unbind detects a repeated
   * call.
   */
  private ViewSingleMessageFragment target;

  /**
   * These seven views are kept only so unbind can clear their click listeners.
   */
  private View btnStartNewChatView;
  private View sendBtnView;
  private View retryBtnView;
  private View sendAttachView;
  private View cameraAttachView;
  private View groupInfoView;
  private View btnRefreshChatView;

  @UiThread
  public ViewSingleMessageFragment_ViewBinding(final ViewSingleMessageFragment target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with an exception naming the quoted field if the id is
    // absent under source or the view has the wrong type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.recyclear_chat_list = Utils.findRequiredViewAsType(source, R.id.recyclear_chat_list, "field 'recyclear_chat_list'", SuperRecyclerView.class);
    target.recycler_chat_view = Utils.findRequiredViewAsType(source, R.id.recycler_chat_view, "field 'recycler_chat_view'", SuperRecyclerView.class);
    // Clickable views are found once, cast for the fragment field, and that same instance is
    // stored locally and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_start_new_chat, "field 'btn_start_new_chat' and method 'onClick'");
    target.btn_start_new_chat = Utils.castView(view, R.id.btn_start_new_chat, "field 'btn_start_new_chat'", Button.class);
    btnStartNewChatView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick with itself as the argument, so the fragment has
        // to tell the views apart, for example by id.
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", ImageButton.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onClick'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", ImageButton.class);
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.send_attach, "field 'sendAttach' and method 'onClick'");
    target.sendAttach = Utils.castView(view, R.id.send_attach, "field 'sendAttach'", ImageButton.class);
    sendAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_attach, "field 'cameraAttach' and method 'onClick'");
    target.cameraAttach = Utils.castView(view, R.id.camera_attach, "field 'cameraAttach'", ImageButton.class);
    cameraAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_group_name = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txt_group_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_info, "field 'group_info' and method 'onClick'");
    target.group_info = Utils.castView(view, R.id.group_info, "field 'group_info'", LinearLayout.class);
    groupInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_refresh_chat has no fragment field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh_chat, "method 'onClick'");
    btnRefreshChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local and the field is cleared before any work, so a second call
    // hits the null check and throws.
    ViewSingleMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.et_search = null;
    target.bottom = null;
    target.recyclear_chat_list = null;
    target.recycler_chat_view = null;
    target.btn_start_new_chat = null;
    target.editText = null;
    target.sendBtn = null;
    target.progressBar = null;
    target.retryBtn = null;
    target.viewAnimator = null;
    target.sendAttach = null;
    target.cameraAttach = null;
    target.txt_group_name = null;
    target.group_info = null;

    // Each listener captures the fragment, so removing it breaks the reference from the view back
    // to the fragment.
    btnStartNewChatView.setOnClickListener(null);
    btnStartNewChatView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    sendAttachView.setOnClickListener(null);
    sendAttachView = null;
    cameraAttachView.setOnClickListener(null);
    cameraAttachView = null;
    groupInfoView.setOnClickListener(null);
    groupInfoView = null;
    btnRefreshChatView.setOnClickListener(null);
    btnRefreshChatView = null;
  }
}
