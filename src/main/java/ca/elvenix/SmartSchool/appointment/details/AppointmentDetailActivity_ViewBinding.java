/*
 * Attaches AppointmentDetailActivity to its layout. Eleven display fields are found by id: the
 * toolbar, seven text views, two recycler views and the button bar. The four action buttons
 * (confirm, decline, cancel, join) are bound and sent to the single onViewClicked(View) handler
 * with the clicked view. Each button is also kept in a private field so unbind can remove its
 * listener after nulling the activity's fields.
 */
package ca.elvenix.SmartSchool.appointment.details;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to their handler.
 * unbind() clears the fields and listeners and may run once.
 */
public class AppointmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as spent.
   */
  private AppointmentDetailActivity target;

  /**
   * Kept only for unbind, because the activity's own button fields are nulled before the listeners
   * are removed.
   */
  private View viewBtnConfirm;

  private View viewBtnDecline;

  private View viewBtnCancel;

  private View viewBtnJoin;

  /**
   * Activity form of the constructor. It searches the window's decor view, so the content view
   * must already be set or the first lookup throws.
   */
  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field name when the id
    // is missing or the view has another class. A throw leaves every later field unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtOrganizer = Utils.findRequiredViewAsType(source, R.id.txt_organizer, "field 'txtOrganizer'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.rvParticipants = Utils.findRequiredViewAsType(source, R.id.rv_participants, "field 'rvParticipants'", RecyclerView.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rvFiles'", RecyclerView.class);
    // llButtons is the container the action buttons sit in; the buttons themselves are still
    // looked up and bound one by one below.
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    // Each button passes itself to onViewClicked, so the activity must branch on the view's id to
    // tell confirm, decline, cancel and join apart.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // The debouncing listener drops clicks until a task posted to the main thread has run, so a
    // double tap on confirm reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_decline, "field 'btnDecline' and method 'onViewClicked'");
    target.btnDecline = Utils.castView(view, R.id.btn_decline, "field 'btnDecline'", Button.class);
    viewBtnDecline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    viewBtnJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind stops at the guard with IllegalStateException.
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtType = null;
    target.txtOrganizer = null;
    target.txtPhone = null;
    target.txtStatus = null;
    target.rvParticipants = null;
    target.rvFiles = null;
    target.llButtons = null;
    target.btnConfirm = null;
    target.btnDecline = null;
    target.btnCancel = null;
    target.btnJoin = null;

    // Removing each listener cuts the reference from the button views back to the activity, which
    // the anonymous listeners hold through target.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnDecline.setOnClickListener(null);
    viewBtnDecline = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnJoin.setOnClickListener(null);
    viewBtnJoin = null;
  }
}
