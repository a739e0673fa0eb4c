/*
 * Serves the class event creation screen. The window constructor forwards the decor view to the
 * two-argument constructor, which assigns thirty-four activity fields in one pass and attaches
 * debounced click listeners to eleven of those views. The eleven clickable views are also stored
 * here so unbind can detach their listeners after the activity's fields are nulled. Both
 * constructors are marked for the main thread, and a subclass that overrides unbind must call
 * through to it.
 */
package ca.elvenix.SmartSchool.classevents.create;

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

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to onViewClicked.
 * unbind() clears the fields and listeners and may run once.
 */
public class CreateClassEventActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to refuse a second call.
   */
  private CreateClassEventActivity target;

  /**
   * One field per clickable view, in the order they are wired below; each exists only so unbind
   * can remove that view's listener.
   */
  private View viewLinearGrade;

  private View viewLinearSection;

  private View viewLinearStart;

  private View viewLinearEnd;

  private View viewIvSpeechToText;

  private View viewSendfeedback;

  private View viewIvCameraAttachFile;

  private View viewLinearDate;

  private View viewLinearExpire;

  private View viewLinearRepeat;

  private View viewImgAttachment;

  /**
   * Marked for the main thread because the lookups and setOnClickListener calls touch views.
   */
  @UiThread
  public CreateClassEventActivity_ViewBinding(CreateClassEventActivity target) {
    // The decor view covers the whole window, so every id is searched there; setContentView must
    // already have run or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateClassEventActivity_ViewBinding(final CreateClassEventActivity target, View source) {
    this.target = target;

    View view;
    // Non-clickable views use findRequiredViewAsType, which finds and type-checks in one call and
    // throws if the id is absent or the view is of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are first found as a plain View and then cast with castView; the shared
    // local view holds each one until the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    viewLinearGrade = view;
    // All eleven listeners call the same onViewClicked with the clicked view as argument; being
    // debounced, they drop a tap that follows the previous one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    viewLinearSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_start, "field 'linearStart' and method 'onViewClicked'");
    target.linearStart = Utils.castView(view, R.id.linear_start, "field 'linearStart'", RelativeLayout.class);
    viewLinearStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_end, "field 'linearEnd' and method 'onViewClicked'");
    target.linearEnd = Utils.castView(view, R.id.linear_end, "field 'linearEnd'", RelativeLayout.class);
    viewLinearEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order matters only for which missing id is reported: the first absent or mistyped
    // view stops construction, and its field is named in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
    target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
    viewIvSpeechToText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    // sendfeedback is cast to Button, unlike the image and layout views around it; a layout that
    // makes it another view class fails here.
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    viewSendfeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    // startImg and endImg are fetched as ImageView and get no listener, unlike the start and end
    // rows.
    target.startImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'startImg'", ImageView.class);
    target.endImg = Utils.findRequiredViewAsType(source, R.id.end_img, "field 'endImg'", ImageView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile' and method 'onViewClicked'");
    target.ivCameraAttachFile = Utils.castView(view, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile'", ImageView.class);
    viewIvCameraAttachFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    viewLinearDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_expire, "field 'linearExpire' and method 'onViewClicked'");
    target.linearExpire = Utils.castView(view, R.id.linear_expire, "field 'linearExpire'", RelativeLayout.class);
    viewLinearExpire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_repeat, "field 'linearRepeat' and method 'onViewClicked'");
    target.linearRepeat = Utils.castView(view, R.id.linear_repeat, "field 'linearRepeat'", RelativeLayout.class);
    viewLinearRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five icons and two value texts after the repeat row are plain lookups without listeners.
    target.expireImg = Utils.findRequiredViewAsType(source, R.id.expire_img, "field 'expireImg'", ImageView.class);
    target.repeatImg = Utils.findRequiredViewAsType(source, R.id.repeat_img, "field 'repeatImg'", ImageView.class);
    target.dateImg = Utils.findRequiredViewAsType(source, R.id.date_img, "field 'dateImg'", ImageView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.txtExpire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpire'", TextView.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    // The attachment image is the last clickable view wired; viewImgAttachment holds it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_attachment, "field 'imgAttachment' and method 'onViewClicked'");
    target.imgAttachment = Utils.castView(view, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    viewImgAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    // llheader is the last field assigned; if an earlier lookup throws, the activity keeps only
    // the fields assigned before it.
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling target lets the rest of unbind use it, while any later
    // call sees null and throws.
    CreateClassEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-four view fields on the activity; they stay null until a new binding is
    // created.
    target.toolbar = null;
    target.linearGrade = null;
    target.linearSection = null;
    target.linearStart = null;
    target.linearEnd = null;
    target.title = null;
    target.llTextArea = null;
    target.msg = null;
    target.ivSpeechToText = null;
    target.txtGrade = null;
    target.txtClass = null;
    target.txtStart = null;
    target.txtEnd = null;
    target.sendfeedback = null;
    target.parentViewAnimator = null;
    target.startImg = null;
    target.endImg = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.ivCameraAttachFile = null;
    target.txtDate = null;
    target.linearDate = null;
    target.linearExpire = null;
    target.linearRepeat = null;
    target.expireImg = null;
    target.repeatImg = null;
    target.dateImg = null;
    target.gradeImg = null;
    target.classImg = null;
    target.txtExpire = null;
    target.txtRepeat = null;
    target.imgAttachment = null;
    target.txtAttachment = null;
    target.llheader = null;

    // Each held view gets a null listener before its reference is dropped. The anonymous listeners
    // capture target, so a view that outlives this binding no longer reaches the activity through
    // them.
    viewLinearGrade.setOnClickListener(null);
    viewLinearGrade = null;
    viewLinearSection.setOnClickListener(null);
    viewLinearSection = null;
    viewLinearStart.setOnClickListener(null);
    viewLinearStart = null;
    viewLinearEnd.setOnClickListener(null);
    viewLinearEnd = null;
    viewIvSpeechToText.setOnClickListener(null);
    viewIvSpeechToText = null;
    viewSendfeedback.setOnClickListener(null);
    viewSendfeedback = null;
    viewIvCameraAttachFile.setOnClickListener(null);
    viewIvCameraAttachFile = null;
    viewLinearDate.setOnClickListener(null);
    viewLinearDate = null;
    viewLinearExpire.setOnClickListener(null);
    viewLinearExpire = null;
    viewLinearRepeat.setOnClickListener(null);
    viewLinearRepeat = null;
    viewImgAttachment.setOnClickListener(null);
    viewImgAttachment = null;
  }
}
