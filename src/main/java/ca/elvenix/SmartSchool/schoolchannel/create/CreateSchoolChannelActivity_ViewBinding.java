/*
 * Looks up every view the create-channel screen uses inside a root view and stores each one in the
 * matching field of the activity. Four of them (speech-to-text icon, attachment icon, camera icon
 * and send button) are also wired to the activity's single onViewClicked handler. Both
 * constructors end in the two-argument one; the short form uses the activity window's decor view
 * as the root. unbind undoes the work: it nulls every field and detaches the four listeners, and
 * it may run only once.
 */
package ca.elvenix.SmartSchool.schoolchannel.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CreateSchoolChannelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a later unbind call checks this to reject a
   * repeat.
   */
  private CreateSchoolChannelActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's own view fields are nulled.
   */
  private View view7f090555;

  private View view7f0905ba;

  private View view7f0905be;

  private View view7f0908c8;

  public CreateSchoolChannelActivity_ViewBinding(CreateSchoolChannelActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public CreateSchoolChannelActivity_ViewBinding(final CreateSchoolChannelActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of another type throws during
    // construction, and the quoted description names the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
    target.studentListViewAnimator = Utils.findRequiredViewAsType(source, R.id.student_list_viewAnimator, "field 'studentListViewAnimator'", ViewAnimator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    // Found as a plain View first because the same object is also cast into the field, kept for
    // unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
    target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
    view7f0905ba = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, which lets the one handler tell the four sources
        // apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_attachment, "field 'imgAttachment' and method 'onViewClicked'");
    target.imgAttachment = Utils.castView(view, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile' and method 'onViewClicked'");
    target.ivCameraAttachFile = Utils.castView(view, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile'", ImageView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    // The send control is bound as a Button, while the other three clickable views are ImageViews.
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    view7f0908c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    CreateSchoolChannelActivity target = this.target;
    // The first unbind nulled target, so a repeat call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so they no longer refer to the views.
    target.toolbar = null;
    target.txtClass = null;
    target.llheader = null;
    target.rvStudents = null;
    target.txtEdit = null;
    target.txtNoData = null;
    target.studentListViewAnimator = null;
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

    // Removing each listener drops the anonymous listener objects, which capture the activity
    // through the final target parameter.
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f0908c8.setOnClickListener(null);
    view7f0908c8 = null;
  }
}
