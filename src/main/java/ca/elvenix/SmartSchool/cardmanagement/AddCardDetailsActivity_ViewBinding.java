/*
 * Binds the views of the card-details screen into fields of an AddCardDetailsActivity and sends
 * clicks on six of them to the activity's single onclick method. The one-argument constructor
 * looks views up from the activity window's decor view, and the two-argument constructor does the
 * lookups. Views that get a click listener are also kept in private fields, so unbind can detach
 * those listeners later. unbind nulls the activity's bound fields and the listeners, and it may
 * run only once per binding.
 */
package ca.elvenix.SmartSchool.cardmanagement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AddCardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here is how a repeated unbind
   * is detected.
   */
  private AddCardDetailsActivity target;

  /**
   * Each of these private view fields exists only so unbind can remove the click listener attached
   * in the constructor; they are set in the same step as the matching activity field.
   */
  private View view7f0909b7;

  private View view7f0909bb;

  private View view7f0909c1;

  private View view7f090163;

  private View view7f0909d7;

  private View view7f0909c0;

  @UiThread
  public AddCardDetailsActivity_ViewBinding(AddCardDetailsActivity target) {
    // The decor view covers the whole window, so the activity must already have its content view
    // set, or the required lookups will not find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardDetailsActivity_ViewBinding(final AddCardDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, so the layout must contain every id bound here.
    target.tv_last_name = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tv_last_name'", TextView.class);
    target.tv_first_name = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tv_first_name'", TextView.class);
    target.tv_userId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tv_userId'", TextView.class);
    target.studentid = Utils.findRequiredViewAsType(source, R.id.studentid, "field 'studentid'", TextView.class);
    target.et_card_id = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'et_card_id'", EditText.class);
    // Clickable views are fetched once untyped, cast into the activity field, remembered for
    // unbind, and only then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_actiation_date, "field 'tv_actiation_date' and method 'onclick'");
    target.tv_actiation_date = Utils.castView(view, R.id.tv_actiation_date, "field 'tv_actiation_date'", TextView.class);
    view7f0909b7 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views (three date labels, the save button and two time labels) call
        // the same onclick with the clicked view, so the activity has to tell them apart from that
        // argument.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deactive_date, "field 'tv_deactive_date' and method 'onclick'");
    target.tv_deactive_date = Utils.castView(view, R.id.tv_deactive_date, "field 'tv_deactive_date'", TextView.class);
    view7f0909bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expiry_date, "field 'tv_expiry_date' and method 'onclick'");
    target.tv_expiry_date = Utils.castView(view, R.id.tv_expiry_date, "field 'tv_expiry_date'", TextView.class);
    view7f0909c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onclick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The profile image, toolbar, layout and both switches are bound without listeners, so unbind
    // only nulls them.
    target.iv_profile_pic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'iv_profile_pic'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.active_alyout = Utils.findRequiredViewAsType(source, R.id.active_alyout, "field 'active_alyout'", LinearLayout.class);
    target.mySwitch = Utils.findRequiredViewAsType(source, R.id.mySwitch, "field 'mySwitch'", Switch.class);
    target.ActiviteOfHoursSwitch = Utils.findRequiredViewAsType(source, R.id.ActiviteOfHoursSwitch, "field 'ActiviteOfHoursSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onclick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view7f0909d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onclick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view7f0909c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a failure
    // further down still leaves the binding marked as cleared.
    AddCardDetailsActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the old layout.
    target.tv_last_name = null;
    target.tv_first_name = null;
    target.tv_userId = null;
    target.studentid = null;
    target.et_card_id = null;
    target.tv_actiation_date = null;
    target.tv_deactive_date = null;
    target.tv_expiry_date = null;
    target.btn_save = null;
    target.iv_profile_pic = null;
    target.toolbar = null;
    target.active_alyout = null;
    target.mySwitch = null;
    target.ActiviteOfHoursSwitch = null;
    target.tv_start_time = null;
    target.tv_end_time = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    view7f0909b7.setOnClickListener(null);
    view7f0909b7 = null;
    view7f0909bb.setOnClickListener(null);
    view7f0909bb = null;
    view7f0909c1.setOnClickListener(null);
    view7f0909c1 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f0909d7.setOnClickListener(null);
    view7f0909d7 = null;
    view7f0909c0.setOnClickListener(null);
    view7f0909c0 = null;
  }
}
