/*
 * Binds the one-to-one chat screen's views from a root view into fields of the target activity and
 * attaches click listeners that forward taps to the activity's onViewClicked or onClick handlers.
 * The constructor looks up each view by id and casts it to its declared widget type. For each
 * clickable view it also keeps a private reference, so that unbind can later detach that view's
 * listener. unbind must follow construction and works only once: it clears target first, so a
 * second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class OneonOneChatActivity_ViewBinding implements Unbinder {
  private OneonOneChatActivity target;

  /**
   * These private view references are kept apart from the activity's fields so unbind can still
   * reach each view to remove its listener, even after it has nulled the matching fields on the
   * target.
   */
  private View backArrowView;

  private View toolbarView;

  private View sendBtnView;

  private View retryBtnView;

  private View sendAttachView;

  private View cameraAttachView;

  /**
   * The refresh button has no field on the activity, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View refreshChatView;

  /**
   * The window's decor view is the search root, so every required id must already be present in
   * the activity's view hierarchy when this runs, or the lookups throw.
   */
  public OneonOneChatActivity_ViewBinding(OneonOneChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneonOneChatActivity_ViewBinding(final OneonOneChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string becomes
    // part of that error message; castView throws if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back_arrow, "field 'btnBackArrow' and method 'onViewClicked'");
    target.btnBackArrow = Utils.castView(view, R.id.btn_back_arrow, "field 'btnBackArrow'", ImageView.class);
    backArrowView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on a button reaches the
    // handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarMainTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarMainTitle'", TextView.class);
    target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_title, "field 'toolbarSubTitle'", TextView.class);
    // The toolbar and the back arrow both call onViewClicked, so that handler has to tell them
    // apart by the clicked view, for example by its id.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // The send, retry, camera and refresh buttons all share onClick, while the attach button goes
    // to onViewClicked, so moving a button between handlers means changing which method receives
    // it here.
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
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.send_attach, "field 'sendAttach' and method 'onViewClicked'");
    target.sendAttach = Utils.castView(view, R.id.send_attach, "field 'sendAttach'", ImageButton.class);
    sendAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // This view is only given a listener and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_refresh_chat, "method 'onClick'");
    refreshChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneonOneChatActivity target = this.target;
    // The target is captured and cleared before any work is done, which is what makes a repeated
    // unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the view hierarchy can
    // be released while the activity object is still alive.
    target.btnBackArrow = null;
    target.toolbarMainTitle = null;
    target.toolbarSubTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.editText = null;
    target.sendBtn = null;
    target.progressBar = null;
    target.retryBtn = null;
    target.viewAnimator = null;
    target.bottom = null;
    target.sendAttach = null;
    target.cameraAttach = null;

    // Each anonymous listener captured the activity, so removing the listeners also removes the
    // views' references back to the activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    sendAttachView.setOnClickListener(null);
    sendAttachView = null;
    cameraAttachView.setOnClickListener(null);
    cameraAttachView = null;
    refreshChatView.setOnClickListener(null);
    refreshChatView = null;
  }
}
