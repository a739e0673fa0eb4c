/*
 * Looks up ParentTeacherCommActivity's views by id, stores them in its fields and wires listeners
 * to the interactive ones. Touches on the message field go to handleNoteFieldTouch, and clicks on
 * seven views all go to the single onViewClicked, which therefore must tell them apart by the view
 * it receives. Each view that gets a listener is also kept in a private field here so unbind can
 * remove that listener. unbind also nulls every view field of the activity and may run only once.
 */
package ca.elvenix.SmartSchool.viewresponse;

import android.view.MotionEvent;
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

public class ParentTeacherCommActivity_ViewBinding implements Unbinder {
  private ParentTeacherCommActivity target;

  /**
   * Views holding listeners, kept only so unbind can detach them. The activity's own fields are
   * nulled separately, and the camera icon has no activity field at all.
   */
  private View msgClickView;

  private View linearGradeClickView;

  private View linearSectionClickView;

  private View btn_doneClickView;

  private View btn_cancelClickView;

  private View txtShowMoreClickView;

  private View txtEditClickView;

  private View ivCameraAttachFileClickView;

  public ParentTeacherCommActivity_ViewBinding(ParentTeacherCommActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call back into it.
   */
  public ParentTeacherCommActivity_ViewBinding(final ParentTeacherCommActivity target, View source) {
    this.target = target;

    // Reused holder for each view that is both a field and a listener source: it is found once,
    // cast into the field, then given its listener.
    View view;
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    // The description string only names the field and method in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'handleNoteFieldTouch'");
    target.msg = Utils.castView(view, R.id.msg, "field 'msg'", EditText.class);
    msgClickView = view;
    // This is a touch listener, not a click listener. Whatever handleNoteFieldTouch returns
    // decides whether the event is consumed, and returning true keeps the EditText's own touch
    // handling from running.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.handleNoteFieldTouch(p0, p1);
      }
    });
    // Setting a click listener also makes the RelativeLayout clickable, so the whole row responds
    // to taps.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeClickView = view;
    // DebouncingOnClickListener lets one click through, then blocks further clicks on every bound
    // view until a message posted to the main thread re-enables them. A fast double tap on done
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    linearSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'onViewClicked'");
    target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
    btn_doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btn_cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studentListViewAnimator = Utils.findRequiredViewAsType(source, R.id.student_list_viewAnimator, "field 'studentListViewAnimator'", ViewAnimator.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_show_more, "field 'txtShowMore' and method 'onViewClicked'");
    target.txtShowMore = Utils.castView(view, R.id.txt_show_more, "field 'txtShowMore'", TextView.class);
    txtShowMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    txtEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    // The camera icon is bound for clicks only, so it has no field on the activity and nothing to
    // clear in unbind besides its listener.
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onViewClicked'");
    ivCameraAttachFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParentTeacherCommActivity target = this.target;
    // Taking and clearing target first means a second call finds null and throws, so unbind must
    // run once, after which every view field reads null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentViewAnimator = null;
    target.title = null;
    target.msg = null;
    target.linearGrade = null;
    target.txtGrade = null;
    target.linearSection = null;
    target.txtClass = null;
    target.rvStudents = null;
    target.toolbar = null;
    target.llAttachments = null;
    target.rvAttachments = null;
    target.btn_done = null;
    target.btn_cancel = null;
    target.studentListViewAnimator = null;
    target.txtNoData = null;
    target.txtShowMore = null;
    target.classImg = null;
    target.gradeImg = null;
    target.llTextArea = null;
    target.llheader = null;
    target.txtEdit = null;
    target.txtAttachment = null;

    // Detaching the listeners drops the anonymous objects that hold the activity, so views that
    // outlive this binding no longer call back into it.
    msgClickView.setOnTouchListener(null);
    msgClickView = null;
    linearGradeClickView.setOnClickListener(null);
    linearGradeClickView = null;
    linearSectionClickView.setOnClickListener(null);
    linearSectionClickView = null;
    btn_doneClickView.setOnClickListener(null);
    btn_doneClickView = null;
    btn_cancelClickView.setOnClickListener(null);
    btn_cancelClickView = null;
    txtShowMoreClickView.setOnClickListener(null);
    txtShowMoreClickView = null;
    txtEditClickView.setOnClickListener(null);
    txtEditClickView = null;
    ivCameraAttachFileClickView.setOnClickListener(null);
    ivCameraAttachFileClickView = null;
  }
}
