/*
 * Connects a T2TChatFragmentInfo to the views of its layout and routes clicks on seven of them to
 * its single onClick method. The constructor looks up each view by id in the given root, throwing
 * if one is absent or has the wrong type, and stores it in the fragment's field. Each clickable
 * view is also kept in a private field here. unbind may be called only once; it nulls every
 * fragment field and removes each stored click listener, so the views no longer hold the fragment.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class T2TChatFragmentInfo_ViewBinding implements Unbinder {
  private T2TChatFragmentInfo target;

  /**
   * Each of the seven private view fields holds a clickable view so that unbind can remove its
   * listener after the fragment's fields are nulled. For btn_refresh_chat this copy is the only
   * reference, because it has no fragment field.
   */
  private View view7f090180;

  private View view7f0908c7;

  private View view7f0907f7;

  private View view7f0908c6;

  private View view7f0901a5;

  private View view7f09052d;

  private View view7f090153;

  public T2TChatFragmentInfo_ViewBinding(final T2TChatFragmentInfo target, View source) {
    this.target = target;

    // This variable is reused for every clickable lookup: the view is found as a plain View, cast
    // into the fragment field, and then given its listener.
    View view;
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclear_chat_list = Utils.findRequiredViewAsType(source, R.id.recyclear_chat_list, "field 'recyclear_chat_list'", SuperRecyclerView.class);
    target.recycler_chat_view = Utils.findRequiredViewAsType(source, R.id.recycler_chat_view, "field 'recycler_chat_view'", SuperRecyclerView.class);
    // The description string goes into the exception text when the view is missing, naming both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_start_new_chat, "field 'btn_start_new_chat' and method 'onClick'");
    target.btn_start_new_chat = Utils.castView(view, R.id.btn_start_new_chat, "field 'btn_start_new_chat'", Button.class);
    view7f090180 = view;
    // DebouncingOnClickListener drops a second tap that comes before the main thread's next pass,
    // even if it lands on a different button. All seven listeners call the same target.onClick,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tap_info = Utils.findRequiredViewAsType(source, R.id.tap_info, "field 'tap_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", ImageButton.class);
    view7f0908c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onClick'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", ImageButton.class);
    view7f0907f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.send_attach, "field 'sendAttach' and method 'onClick'");
    target.sendAttach = Utils.castView(view, R.id.send_attach, "field 'sendAttach'", ImageButton.class);
    view7f0908c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_attach, "field 'cameraAttach' and method 'onClick'");
    target.cameraAttach = Utils.castView(view, R.id.camera_attach, "field 'cameraAttach'", ImageButton.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_group_name = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txt_group_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_info, "field 'group_info' and method 'onClick'");
    target.group_info = Utils.castView(view, R.id.group_info, "field 'group_info'", LinearLayout.class);
    view7f09052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up only for its click handler, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_refresh_chat, "method 'onClick'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T2TChatFragmentInfo target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom = null;
    target.et_search = null;
    target.recyclear_chat_list = null;
    target.recycler_chat_view = null;
    target.btn_start_new_chat = null;
    target.editText = null;
    target.tap_info = null;
    target.sendBtn = null;
    target.progressBar = null;
    target.retryBtn = null;
    target.viewAnimator = null;
    target.sendAttach = null;
    target.cameraAttach = null;
    target.txt_group_name = null;
    target.group_info = null;

    // Listeners are removed through the stored copies, because the fragment's fields were already
    // nulled above and btn_refresh_chat was never in one.
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f0908c7.setOnClickListener(null);
    view7f0908c7 = null;
    view7f0907f7.setOnClickListener(null);
    view7f0907f7 = null;
    view7f0908c6.setOnClickListener(null);
    view7f0908c6 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f09052d.setOnClickListener(null);
    view7f09052d = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
