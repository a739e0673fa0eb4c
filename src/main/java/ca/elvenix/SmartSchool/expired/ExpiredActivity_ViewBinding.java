/*
 * Connects ExpiredActivity to its layout for ButterKnife. The constructor stores the view animator
 * on the activity and routes clicks on the dismiss and update views to the activity's single
 * onClick. unbind later drops those references and listeners. The two View fields hold the
 * clickable views only so that unbind can detach their listeners.
 */
package ca.elvenix.SmartSchool.expired;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ExpiredActivity_ViewBinding implements Unbinder {
  private ExpiredActivity target;

  private View view7f09038d;

  private View view7f090c4d;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public ExpiredActivity_ViewBinding(ExpiredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpiredActivity_ViewBinding(final ExpiredActivity target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
    view7f09038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
    view7f090c4d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpiredActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;

    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f090c4d.setOnClickListener(null);
    view7f090c4d = null;
  }
}
