/*
 * Wires the event-creation screen's views into CreateSchoolEventActivity's fields and sends clicks
 * on nine of them to its single onViewClicked method, using ButterKnife's lookup helpers. The
 * constructor looks up every view under one root view and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener. unbind reverses this: it clears the activity's view fields, detaches
 * every listener and drops the kept views. The binding needs the layout to be in place before it
 * is built, and it can be unbound only once.
 */
package ca.elvenix.SmartSchool.schoolevents.create;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CreateSchoolEventActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private CreateSchoolEventActivity target;

  /**
   * Each view field of this kind keeps a view that was given a click listener, so unbind can
   * detach the listener without looking the view up again.
   */
  private View view7f0905ba;

  private View view7f090555;

  private View view7f0905be;

  private View view7f090632;

  private View view7f09064e;

  private View view7f090643;

  private View view7f09063d;

  private View view7f0908c8;

  private View view7f090639;

  /**
   * Uses the window's decor view as the lookup root, so every required id must already be in the
   * activity's content. If one is missing, that lookup throws IllegalStateException and the
   * constructor stops part-way, leaving the later fields unset.
   */
  public CreateSchoolEventActivity_ViewBinding(CreateSchoolEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateSchoolEventActivity_ViewBinding(final CreateSchoolEventActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once, cast to the field's type, saved
    // in its own field and then given a listener. The quoted strings only name the member in the
    // exception message when a lookup or cast fails.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
    target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
    view7f0905ba = view;
    // Every listener forwards to the same onViewClicked, so that method must tell the sources
    // apart by the clicked view's id. The debouncing base class ignores a click that arrives
    // before the main thread runs its re-enable step, so a fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_attachment, "field 'imgAttachment' and method 'onViewClicked'");
    target.imgAttachment = Utils.castView(view, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile' and method 'onViewClicked'");
    target.ivCameraAttachFile = Utils.castView(view, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile'", ImageView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that only need a
    // field and no listener.
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    target.dateImg = Utils.findRequiredViewAsType(source, R.id.date_img, "field 'dateImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    view7f090632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.startImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'startImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_start, "field 'linearStart' and method 'onViewClicked'");
    target.linearStart = Utils.castView(view, R.id.linear_start, "field 'linearStart'", RelativeLayout.class);
    view7f09064e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.endImg = Utils.findRequiredViewAsType(source, R.id.end_img, "field 'endImg'", ImageView.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    target.repeatImg = Utils.findRequiredViewAsType(source, R.id.repeat_img, "field 'repeatImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_repeat, "field 'linearRepeat' and method 'onViewClicked'");
    target.linearRepeat = Utils.castView(view, R.id.linear_repeat, "field 'linearRepeat'", RelativeLayout.class);
    view7f090643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtExpire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpire'", TextView.class);
    target.expireImg = Utils.findRequiredViewAsType(source, R.id.expire_img, "field 'expireImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_expire, "field 'linearExpire' and method 'onViewClicked'");
    target.linearExpire = Utils.castView(view, R.id.linear_expire, "field 'linearExpire'", RelativeLayout.class);
    view7f09063d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    view7f0908c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are fields only. Clicks on them are not routed to the activity by this
    // binding.
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.chk_override = Utils.findRequiredViewAsType(source, R.id.chk_override, "field 'chk_override'", CheckBox.class);
    // linear_end gets a click listener but no activity field, so it is kept only in view7f090639
    // for unbind. It is the only clickable view here without a matching field.
    view = Utils.findRequiredView(source, R.id.linear_end, "method 'onViewClicked'");
    view7f090639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and then clears the target before anything else, so a second call sees null and throws
    // before touching any view.
    CreateSchoolEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views. Code that reads them after
    // unbind will get null.
    target.toolbar = null;
    target.ivSpeechToText = null;
    target.imgAttachment = null;
    target.ivCameraAttachFile = null;
    target.txtAttachment = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.title = null;
    target.txtDate = null;
    target.dateImg = null;
    target.linearDate = null;
    target.txtStart = null;
    target.startImg = null;
    target.linearStart = null;
    target.txtEnd = null;
    target.endImg = null;
    target.llheader = null;
    target.txtRepeat = null;
    target.repeatImg = null;
    target.linearRepeat = null;
    target.txtExpire = null;
    target.expireImg = null;
    target.linearExpire = null;
    target.sendfeedback = null;
    target.llTextArea = null;
    target.parentViewAnimator = null;
    target.chk_override = null;

    // Detaching the listeners stops the kept views from calling back into the activity. Dropping
    // the references releases the views from this object.
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f09064e.setOnClickListener(null);
    view7f09064e = null;
    view7f090643.setOnClickListener(null);
    view7f090643 = null;
    view7f09063d.setOnClickListener(null);
    view7f09063d = null;
    view7f0908c8.setOnClickListener(null);
    view7f0908c8 = null;
    view7f090639.setOnClickListener(null);
    view7f090639 = null;
  }
}
