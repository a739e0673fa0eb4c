/*
 * Connects CreateMeetingActivity's view fields to the widgets in a layout and sends clicks on ten
 * of those widgets to the activity's single onViewClicked handler, then undoes all of it in
 * unbind. The constructor looks up each id in the source view, checks it against the field's
 * declared type and assigns it to the activity. It keeps each clickable widget in a private field
 * so unbind can detach its listener after the activity's fields are cleared. The intended order is
 * one construction followed by one unbind; a second unbind throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.meeting;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CreateMeetingActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private CreateMeetingActivity target;

  /**
   * These raw View references mirror the clickable widgets. unbind clears the target's typed
   * fields first, so it still needs these to remove the listeners.
   */
  private View linearDateView;

  private View linearStartView;

  private View linearRepeatView;

  private View linearEndView;

  private View linearGradeView;

  private View linearSubjectView;

  private View linearSectionView;

  private View linearTeacherView;

  private View sendFeedbackView;

  private View linearExpireView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The content view must already be set, or the first required lookup fails.
   */
  public CreateMeetingActivity_ViewBinding(CreateMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateMeetingActivity_ViewBinding(final CreateMeetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the requested class. The quoted string names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    target.dateImg = Utils.findRequiredViewAsType(source, R.id.date_img, "field 'dateImg'", ImageView.class);
    // The lookup and the cast are separate steps because the same view is needed both as the typed
    // field and as the raw view that gets the listener.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    linearDateView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
    // dispatched, so a quick double tap produces one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so the activity can only
        // tell the ten sources apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.startImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'startImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_start, "field 'linearStart' and method 'onViewClicked'");
    target.linearStart = Utils.castView(view, R.id.linear_start, "field 'linearStart'", RelativeLayout.class);
    linearStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_repeat, "field 'linearRepeat' and method 'onViewClicked'");
    target.linearRepeat = Utils.castView(view, R.id.linear_repeat, "field 'linearRepeat'", RelativeLayout.class);
    linearRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endImg = Utils.findRequiredViewAsType(source, R.id.end_img, "field 'endImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_end, "field 'linearEnd' and method 'onViewClicked'");
    target.linearEnd = Utils.castView(view, R.id.linear_end, "field 'linearEnd'", RelativeLayout.class);
    linearEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_subject, "field 'linearSubject' and method 'onViewClicked'");
    target.linearSubject = Utils.castView(view, R.id.linear_subject, "field 'linearSubject'", RelativeLayout.class);
    linearSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_teacher_name = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txt_teacher_name'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.linear_teacher, "field 'linear_teacher' and method 'onViewClicked'");
    target.linear_teacher = Utils.castView(view, R.id.linear_teacher, "field 'linear_teacher'", RelativeLayout.class);
    linearTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    // Unlike the other clickable rows this one is cast to Button. A layout whose widget with this
    // id is not a Button fails here at bind time.
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    sendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_expire, "field 'linearExpire' and method 'onViewClicked'");
    target.linearExpire = Utils.castView(view, R.id.linear_expire, "field 'linearExpire'", RelativeLayout.class);
    linearExpireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain fields with no listener, so unbind only nulls them.
    target.chk_override = Utils.findRequiredViewAsType(source, R.id.chk_override, "field 'chk_override'", CheckBox.class);
    target.txtExpire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpire'", TextView.class);
    target.expireImg = Utils.findRequiredViewAsType(source, R.id.expire_img, "field 'expireImg'", ImageView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is set to null before anything is cleared. A
    // second call therefore throws at the check instead of failing later on the already-null view
    // fields.
    CreateMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so code that touches them after unbind
    // must handle null.
    target.toolbar = null;
    target.title = null;
    target.msg = null;
    target.txtDate = null;
    target.dateImg = null;
    target.linearDate = null;
    target.txtStart = null;
    target.startImg = null;
    target.linearStart = null;
    target.txtEnd = null;
    target.linearRepeat = null;
    target.endImg = null;
    target.linearEnd = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.linearSubject = null;
    target.txt_teacher_name = null;
    target.classImg = null;
    target.linearSection = null;
    target.linear_teacher = null;
    target.llheader = null;
    target.sendfeedback = null;
    target.llTextArea = null;
    target.linearExpire = null;
    target.chk_override = null;
    target.txtExpire = null;
    target.expireImg = null;
    target.txtSubject = null;
    target.txtRepeat = null;
    target.parentViewAnimator = null;

    // Removing each listener releases the anonymous listener's captured reference to the activity.
    // It uses the stored raw views because the target's fields were nulled above.
    linearDateView.setOnClickListener(null);
    linearDateView = null;
    linearStartView.setOnClickListener(null);
    linearStartView = null;
    linearRepeatView.setOnClickListener(null);
    linearRepeatView = null;
    linearEndView.setOnClickListener(null);
    linearEndView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearSubjectView.setOnClickListener(null);
    linearSubjectView = null;
    linearSectionView.setOnClickListener(null);
    linearSectionView = null;
    linearTeacherView.setOnClickListener(null);
    linearTeacherView = null;
    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
    linearExpireView.setOnClickListener(null);
    linearExpireView = null;
  }
}
