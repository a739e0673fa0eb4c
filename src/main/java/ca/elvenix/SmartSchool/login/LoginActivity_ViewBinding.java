/*
 * Wires LoginActivity to its layout: the constructor looks up each view by id, casts it into the
 * activity's matching field and, for the four clickable ids, attaches a debouncing listener that
 * calls onViewClicked. References to those four views are kept so that unbind can detach their
 * listeners. unbind clears every bound field and its own target, so a second call throws
 * IllegalStateException.
 */
package ca.elvenix.SmartSchool.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.airbnb.lottie.LottieAnimationView;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * The views that carry click listeners are held in these fields only so unbind can remove those
   * listeners.
   */
  private View view7f0901e9;

  private View view7f090a17;

  private View view7f090a20;

  private View view7f0900b6;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing or the view has another type, the lookup raises an error that names
    // the given field description.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'etEmail'", EditText.class);
    // A single lookup serves both the field and the click binding, and castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.cb_Remember, "field 'cbRemember' and method 'onViewClicked'");
    target.cbRemember = Utils.castView(view, R.id.cb_Remember, "field 'cbRemember'", CheckBox.class);
    view7f0901e9 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ForgotPass, "field 'txtForgotPass' and method 'onViewClicked'");
    target.txtForgotPass = Utils.castView(view, R.id.txt_ForgotPass, "field 'txtForgotPass'", TextView.class);
    view7f090a17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_SignIn, "field 'txtSignIn' and method 'onViewClicked'");
    target.txtSignIn = Utils.castView(view, R.id.txt_SignIn, "field 'txtSignIn'", Button.class);
    view7f090a20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_info, "field 'app_info' and method 'onViewClicked'");
    target.app_info = Utils.castView(view, R.id.app_info, "field 'app_info'", TextView.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtEnv = Utils.findRequiredViewAsType(source, R.id.txt_env, "field 'txtEnv'", TextView.class);
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'txtRegion'", TextView.class);
    target.showckeck = Utils.findRequiredViewAsType(source, R.id.showckeck, "field 'showckeck'", CheckBox.class);
    target.loading_lottie = Utils.findRequiredViewAsType(source, R.id.loading_lottie, "field 'loading_lottie'", LottieAnimationView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'etPassword'", ShowHidePasswordEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The first call nulled target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.cbRemember = null;
    target.txtForgotPass = null;
    target.txtSignIn = null;
    target.txtVersion = null;
    target.app_info = null;
    target.txtEnv = null;
    target.txtRegion = null;
    target.showckeck = null;
    target.loading_lottie = null;
    target.etPassword = null;

    // The listeners are detached so these views no longer hold references back to the activity.
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f090a17.setOnClickListener(null);
    view7f090a17 = null;
    view7f090a20.setOnClickListener(null);
    view7f090a20 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
