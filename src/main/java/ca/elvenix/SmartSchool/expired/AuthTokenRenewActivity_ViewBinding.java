/*
 * Binds AuthTokenRenewActivity's timer text, session text, continue button, progress bar and
 * toolbar, and sends clicks on continue and logout to its onClick. unbind clears those fields and
 * both listeners, and it throws if called a second time.
 */
package ca.elvenix.SmartSchool.expired;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AuthTokenRenewActivity_ViewBinding implements Unbinder {
  private AuthTokenRenewActivity target;

  private View btnContinueView;

  private View btnLogoutView;

  /**
   * With no explicit root, views are looked up under the activity window's decor view.
   */
  public AuthTokenRenewActivity_ViewBinding(AuthTokenRenewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthTokenRenewActivity_ViewBinding(AuthTokenRenewActivity target, View source) {
    this.target = target;

    target.textTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'textTimer'", TextView.class);
    target.txt_session = Utils.findRequiredViewAsType(source, R.id.txt_session, "field 'txt_session'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onClick'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prograssbar = Utils.findRequiredViewAsType(source, R.id.prograssbar, "field 'prograssbar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The logout button has no field in the activity, so it is kept only here for unbinding;
    // onClick tells the two buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthTokenRenewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textTimer = null;
    target.txt_session = null;
    target.btn_continue = null;
    target.prograssbar = null;
    target.toolbar = null;

    // Listeners are detached through the views held here, because the activity fields are already
    // null.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
