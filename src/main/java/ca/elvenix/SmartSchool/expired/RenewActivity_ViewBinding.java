/*
 * Binds RenewActivity's views for ButterKnife. The constructor fills the timer text, continue
 * button, progress bar and session text fields, and routes clicks on the continue and logout views
 * to the activity's onClick; unbind reverses all of it. The continue view is both a field and a
 * click source, so it is looked up once, cast to Button and kept for unbind. The logout view is
 * kept only so its listener can be removed.
 */
package ca.elvenix.SmartSchool.expired;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class RenewActivity_ViewBinding implements Unbinder {
  private RenewActivity target;

  private View btnContinueView;

  private View btnLogoutView;

  /**
   * Searches from the window's decor view, so setContentView must have run first, as RenewActivity
   * does before binding.
   */
  public RenewActivity_ViewBinding(RenewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    View view;
    target.textTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'textTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onClick'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    btnContinueView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so one rapid
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prograssbar = Utils.findRequiredViewAsType(source, R.id.prograssbar, "field 'prograssbar'", ProgressBar.class);
    target.txt_session = Utils.findRequiredViewAsType(source, R.id.txt_session, "field 'txt_session'", TextView.class);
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
    RenewActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTimer = null;
    target.btn_continue = null;
    target.prograssbar = null;
    target.txt_session = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
