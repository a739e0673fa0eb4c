/*
 * Connects PostMessageActivity's layout views to the activity's fields and sends clicks on seven
 * views to its single onViewClicked method. The constructor does all lookups and listener wiring
 * in one pass, using ButterKnife helpers that fail at once when a required id is missing or has
 * the wrong type. unbind undoes this by nulling the activity's view fields, detaching every
 * listener and dropping the stored view references. A binding is made once per layout and released
 * at most once, because a second unbind throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.viewresponse.create;

import android.view.View;
import android.widget.Button;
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

public class PostMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null marks the binding as released and is
   * how a repeated unbind is detected.
   */
  private PostMessageActivity target;

  /**
   * Views that got click listeners, kept so unbind can detach them later.
   */
  private View linearGradeView;
  private View linearSectionView;
  private View sendFeedbackView;
  private View txtEditView;
  private View ivSpeechToTextView;
  private View imgAttachmentView;
  private View ivCameraAttachFileView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups below throw.
   */
  public PostMessageActivity_ViewBinding(PostMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostMessageActivity_ViewBinding(final PostMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that quotes the description string when the id is absent
    // from the layout or the view is not of the given class.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    // Views that also take clicks are looked up untyped first so the listener goes on the raw
    // view, then cast for the field, and the shared local view is reused for each such step.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once, and every listener passes the clicked view so the activity can tell
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    linearSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
    target.studentListViewAnimator = Utils.findRequiredViewAsType(source, R.id.student_list_viewAnimator, "field 'studentListViewAnimator'", ViewAnimator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    sendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    txtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    // The three views from here on bind only a click handler and no activity field, so the stored
    // reference is unbind's only handle on them.
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "method 'onViewClicked'");
    ivSpeechToTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_attachment, "method 'onViewClicked'");
    imgAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onViewClicked'");
    ivCameraAttachFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing anything makes a second call fail
    // with the exception below.
    PostMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearSection = null;
    target.rvStudents = null;
    target.txtNoData = null;
    target.studentListViewAnimator = null;
    target.title = null;
    target.msg = null;
    target.sendfeedback = null;
    target.toolbar = null;
    target.llheader = null;
    target.llTextArea = null;
    target.parentViewAnimator = null;
    target.txtEdit = null;
    target.txtAttachment = null;
    target.rvAttachments = null;
    target.llAttachments = null;

    // Listeners are removed as well as references, because each anonymous listener captures the
    // activity and would keep it reachable through any view that outlives this binding.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearSectionView.setOnClickListener(null);
    linearSectionView = null;
    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    ivSpeechToTextView.setOnClickListener(null);
    ivSpeechToTextView = null;
    imgAttachmentView.setOnClickListener(null);
    imgAttachmentView = null;
    ivCameraAttachFileView.setOnClickListener(null);
    ivCameraAttachFileView = null;
  }
}
