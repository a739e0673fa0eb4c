/*
 * Finds the fragment's six views in an inflated layout and assigns them to its fields, then clears
 * those fields on unbind. Every lookup is required, so the source view must contain each listed id
 * with the matching type. Unbind may run only once.
 */
package ca.elvenix.SmartSchool.configuration.configuration_dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ConfigDashBoardFragment_ViewBinding implements Unbinder {
  private ConfigDashBoardFragment target;

  public ConfigDashBoardFragment_ViewBinding(ConfigDashBoardFragment target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing or the view has
    // another type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.viewAnimator_splash = Utils.findRequiredViewAsType(source, R.id.viewAnimator_splash, "field 'viewAnimator_splash'", ViewAnimator.class);
    target.prograssbar = Utils.findRequiredViewAsType(source, R.id.prograssbar, "field 'prograssbar'", ProgressBar.class);
    target.txt_retry = Utils.findRequiredViewAsType(source, R.id.txt_retry, "field 'txt_retry'", Button.class);
    target.txt_internet = Utils.findRequiredViewAsType(source, R.id.txt_internet, "field 'txt_internet'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfigDashBoardFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.et_search = null;
    target.viewAnimator_splash = null;
    target.prograssbar = null;
    target.txt_retry = null;
    target.txt_internet = null;
  }
}
