/*
 * Finds the create-channel activity's views under a layout root and assigns them to the activity's
 * fields. Clicks on six of those views (speech-to-text, image attachment, camera attachment, send,
 * grade row and section row) all go to the activity's single onViewClicked handler. Each lookup is
 * required and typed, so the constructor must run after the content view is set or a missing id
 * fails at bind time. The clickable views are also kept in private fields so unbind can detach
 * their listeners, and unbind clears everything and may run only once.
 */
package ca.elvenix.SmartSchool.classchannel.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CreateClassChannelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and a null value is how a
   * repeated unbind is detected.
   */
  private CreateClassChannelActivity target;

  /**
   * Holds the speech-to-text view only so unbind can remove its click listener after the
   * activity's own field for it has been cleared.
   */
  private View viewSpeechToText;

  private View viewImgAttachment;

  private View viewCameraAttachFile;

  private View viewSendFeedback;

  private View viewLinearGrade;

  private View viewLinearSection;

  @UiThread
  public CreateClassChannelActivity_ViewBinding(CreateClassChannelActivity target) {
    // The window's decor view is the search root, so the whole activity hierarchy is searched; if
    // this runs before setContentView, the required ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateClassChannelActivity_ViewBinding(final CreateClassChannelActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener and to store in viewSpeechToText; the
    // description naming both field and method appears in the failure message if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
    target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
    viewSpeechToText = view;
    // DebouncingOnClickListener forwards a click through doClick but suppresses rapid repeats, so
    // a double tap reaches onViewClicked once; all six clickable views share that handler, which
    // must tell them apart by the view passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_attachment, "field 'imgAttachment' and method 'onViewClicked'");
    target.imgAttachment = Utils.castView(view, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    viewImgAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile' and method 'onViewClicked'");
    target.ivCameraAttachFile = Utils.castView(view, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile'", ImageView.class);
    viewCameraAttachFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    viewSendFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    // A click anywhere on this grade row reaches onViewClicked with the row itself as the
    // argument.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    viewLinearGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    viewLinearSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateClassChannelActivity target = this.target;
    // Failing loudly on a second call stops it from dereferencing the listener fields that the
    // first call already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llheader = null;
    target.title = null;
    target.msg = null;
    target.ivSpeechToText = null;
    target.imgAttachment = null;
    target.ivCameraAttachFile = null;
    target.sendfeedback = null;
    target.txtAttachment = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.llTextArea = null;
    target.parentViewAnimator = null;
    target.txtGrade = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.linearSection = null;
    target.main = null;

    // Listeners are removed through the stored views rather than through the target's fields,
    // because those fields were nulled just above; this drops the anonymous listeners' references
    // to the activity.
    viewSpeechToText.setOnClickListener(null);
    viewSpeechToText = null;
    viewImgAttachment.setOnClickListener(null);
    viewImgAttachment = null;
    viewCameraAttachFile.setOnClickListener(null);
    viewCameraAttachFile = null;
    viewSendFeedback.setOnClickListener(null);
    viewSendFeedback = null;
    viewLinearGrade.setOnClickListener(null);
    viewLinearGrade = null;
    viewLinearSection.setOnClickListener(null);
    viewLinearSection = null;
  }
}
