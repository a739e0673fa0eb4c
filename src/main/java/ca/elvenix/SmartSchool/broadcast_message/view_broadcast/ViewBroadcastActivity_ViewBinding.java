/*
 * Connects ViewBroadcastActivity's toolbar, audience radio buttons and segmented group, title and
 * message inputs, selected-date text, the voice, SMS, push and email checkboxes and the edit and
 * update panels to views under a root view. Clicks on the edit, delete, update, back and cancel
 * buttons all go to the one onclick(View). The one-argument constructor binds against the
 * activity's whole window. unbind clears every field, detaches the five listeners and may run only
 * once.
 */
package ca.elvenix.SmartSchool.broadcast_message.view_broadcast;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Unlike the fragment bindings, the activity can be bound without passing a root view, since its
 * window already holds the content.
 */
public class ViewBroadcastActivity_ViewBinding implements Unbinder {
  private ViewBroadcastActivity target;

  /**
   * Raw button views kept so unbind can clear their listeners; each is set in the constructor and
   * nulled in unbind.
   */
  private View btn_editClickView;

  private View btn_deleteClickView;

  private View btn_updateClickView;

  private View btn_backClickView;

  private View btn_cancel_brdClickView;

  public ViewBroadcastActivity_ViewBinding(ViewBroadcastActivity target) {
    // The decor view covers the whole window, so the toolbar and content ids are all reachable;
    // the activity's content must already be set, or the first required lookup throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public ViewBroadcastActivity_ViewBinding(final ViewBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws IllegalStateException naming the field if its id is missing or
    // the view is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rb_school = Utils.findRequiredViewAsType(source, R.id.rb_school, "field 'rb_school'", RadioButton.class);
    target.rb_staff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rb_staff'", RadioButton.class);
    target.rb_students = Utils.findRequiredViewAsType(source, R.id.rb_students, "field 'rb_students'", RadioButton.class);
    target.sgsendbrdto = Utils.findRequiredViewAsType(source, R.id.sgsendbrdto, "field 'sgsendbrdto'", SegmentedGroup.class);
    target.txt_sending_to = Utils.findRequiredViewAsType(source, R.id.txt_sending_to, "field 'txt_sending_to'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_broadcast, "field 'title'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg_broadcast, "field 'msg'", EditText.class);
    target.txt_selectedDate = Utils.findRequiredViewAsType(source, R.id.txt_selecteddate, "field 'txt_selectedDate'", TextView.class);
    target.chk_voice_channel = Utils.findRequiredViewAsType(source, R.id.chk_voice_channel, "field 'chk_voice_channel'", CheckBox.class);
    target.chk_sms_channel = Utils.findRequiredViewAsType(source, R.id.chk_sms_channel, "field 'chk_sms_channel'", CheckBox.class);
    target.chk_push_channel = Utils.findRequiredViewAsType(source, R.id.chk_push_channel, "field 'chk_push_channel'", CheckBox.class);
    target.chk_email_channel = Utils.findRequiredViewAsType(source, R.id.chk_email_channel, "field 'chk_email_channel'", CheckBox.class);
    // update_view comes from ll_update_brd and edit_view from ll_edit_default; the field names
    // differ from the ids, so search by id when changing the layout.
    target.update_view = Utils.findRequiredViewAsType(source, R.id.ll_update_brd, "field 'update_view'", LinearLayout.class);
    target.edit_view = Utils.findRequiredViewAsType(source, R.id.ll_edit_default, "field 'edit_view'", LinearLayout.class);
    target.ll_sgment = Utils.findRequiredViewAsType(source, R.id.ll_sgment, "field 'll_sgment'", LinearLayout.class);
    // The buttons are LinearLayouts; findRequiredView keeps the raw view for the listener and
    // castView types it for the field.
    view = Utils.findRequiredView(source, R.id.btn_editBroadcast, "field 'btn_edit' and method 'onclick'");
    target.btn_edit = Utils.castView(view, R.id.btn_editBroadcast, "field 'btn_edit'", LinearLayout.class);
    btn_editClickView = view;
    // All five buttons share onclick(View), so the activity tells them apart only by the id of p0;
    // the debouncing listener drops a repeat click that comes before the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deleteBroadcast, "field 'btn_delete' and method 'onclick'");
    target.btn_delete = Utils.castView(view, R.id.btn_deleteBroadcast, "field 'btn_delete'", LinearLayout.class);
    btn_deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_updateBroadcast, "field 'btn_update' and method 'onclick'");
    target.btn_update = Utils.castView(view, R.id.btn_updateBroadcast, "field 'btn_update'", LinearLayout.class);
    btn_updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onclick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    btn_backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_brd, "field 'btn_cancel_brd' and method 'onclick'");
    target.btn_cancel_brd = Utils.castView(view, R.id.btn_cancel_brd, "field 'btn_cancel_brd'", LinearLayout.class);
    btn_cancel_brdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled first so a repeated unbind fails at the check above before touching any
    // field.
    this.target = null;

    target.toolbar = null;
    target.rb_school = null;
    target.rb_staff = null;
    target.rb_students = null;
    target.sgsendbrdto = null;
    target.txt_sending_to = null;
    target.title = null;
    target.msg = null;
    target.txt_selectedDate = null;
    target.chk_voice_channel = null;
    target.chk_sms_channel = null;
    target.chk_push_channel = null;
    target.chk_email_channel = null;
    target.update_view = null;
    target.edit_view = null;
    target.ll_sgment = null;
    target.btn_edit = null;
    target.btn_delete = null;
    target.btn_update = null;
    target.btn_back = null;
    target.btn_cancel_brd = null;

    // The listeners captured the activity, so they are removed before the held views are dropped;
    // otherwise the buttons would still reach the activity after unbind.
    btn_editClickView.setOnClickListener(null);
    btn_editClickView = null;
    btn_deleteClickView.setOnClickListener(null);
    btn_deleteClickView = null;
    btn_updateClickView.setOnClickListener(null);
    btn_updateClickView = null;
    btn_backClickView.setOnClickListener(null);
    btn_backClickView = null;
    btn_cancel_brdClickView.setOnClickListener(null);
    btn_cancel_brdClickView = null;
  }
}
