/*
 * Connects SendRequestActivity's annotated view fields to the views in its layout and routes the
 * send button's clicks to onViewClicked. The one-argument constructor searches under the window's
 * decor view; the other accepts any root view. Each required lookup fails with a message naming
 * the field if the view is missing or of the wrong type. unbind clears every field and the click
 * listener, and it may run only once.
 */
package ca.elvenix.SmartSchool.teachergroupchat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SendRequestActivity_ViewBinding implements Unbinder {
  private SendRequestActivity target;

  /**
   * The send button is kept here as well as in the activity, so unbind can remove its listener
   * after the activity's field is cleared.
   */
  private View btnSendClickView;

  public SendRequestActivity_ViewBinding(SendRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendRequestActivity_ViewBinding(final SendRequestActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendRequestActivity target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewAnimator = null;
    target.etGroupName = null;
    target.recyclerView = null;
    target.txtNoData = null;
    target.btnSend = null;

    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
  }
}
