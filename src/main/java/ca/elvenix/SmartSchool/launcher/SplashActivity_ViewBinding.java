/*
 * Finds four required views under a source view and stores them on fields of a SplashActivity.
 * When unbind is called, it clears those fields. The binding can be cleared only once.
 */
package ca.elvenix.SmartSchool.launcher;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The one-argument form searches the window's decor view. The activity's content view must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.viewAnimator_splash = Utils.findRequiredViewAsType(source, R.id.viewAnimator_splash, "field 'viewAnimator_splash'", ViewAnimator.class);
    target.prograssbar = Utils.findRequiredViewAsType(source, R.id.prograssbar, "field 'prograssbar'", ProgressBar.class);
    target.txt_retry = Utils.findRequiredViewAsType(source, R.id.txt_retry, "field 'txt_retry'", Button.class);
    target.txt_internet = Utils.findRequiredViewAsType(source, R.id.txt_internet, "field 'txt_internet'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator_splash = null;
    target.prograssbar = null;
    target.txt_retry = null;
    target.txt_internet = null;
  }
}
