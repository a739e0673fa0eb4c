/*
 * Connects AddStudentNotesActivity to its layout. The one-argument constructor hands the window's
 * decor view to the two-argument one. That constructor assigns twenty-four view fields of the
 * activity and sends clicks on six of them to onViewClicked: the grade, section and subject rows,
 * the edit label, the speech icon and the send button. unbind clears the activity's fields, then
 * removes the six listeners through views held here.
 */
package ca.elvenix.SmartSchool.teacher_diary.student_notes.add;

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
public class AddStudentNotesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there uses it to detect a second call.
   */
  private AddStudentNotesActivity target;

  /**
   * The clickable views are held apart from the activity's fields because unbind nulls those
   * fields before the listeners come off.
   */
  private View viewLinearGrade;

  private View viewLinearSection;

  private View viewLinearSubject;

  private View viewTxtEdit;

  private View viewIvSpeechToText;

  private View viewSendfeedback;

  @UiThread
  public AddStudentNotesActivity_ViewBinding(AddStudentNotesActivity target) {
    // Searches the whole window from its decor view, so it must run after setContentView, or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentNotesActivity_ViewBinding(final AddStudentNotesActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id, or a view of another type, throws IllegalStateException
    // naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched untyped so that the same reference can be cast to RelativeLayout, stored and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    viewLinearGrade = view;
    // Debounced, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the tapped view, which is how the
        // activity tells grade, section, subject, edit, speech and send apart.
        target.onViewClicked(p0);
      }
    });
    // The section and subject rows follow the grade row's steps.
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    viewLinearSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Subject, "field 'linearSubject' and method 'onViewClicked'");
    target.linearSubject = Utils.castView(view, R.id.linear_Subject, "field 'linearSubject'", RelativeLayout.class);
    viewLinearSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Labels for the chosen grade, class and subject; they take no clicks themselves.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    // A TextView that takes clicks, bound with the same cast-and-listen steps as the rows.
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    viewTxtEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The student list and the message box are plain typed lookups with no listener.
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    // The speech icon and the send button are the last two clickable views.
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
    target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
    viewIvSpeechToText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    viewSendfeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only looked up; they get no listener and need no cleanup beyond
    // nulling.
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
    target.studentListViewAnimator = Utils.findRequiredViewAsType(source, R.id.student_list_viewAnimator, "field 'studentListViewAnimator'", ViewAnimator.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.subjectImg = Utils.findRequiredViewAsType(source, R.id.subject_img, "field 'subjectImg'", ImageView.class);
    target.txtShowMore = Utils.findRequiredViewAsType(source, R.id.txt_show_more, "field 'txtShowMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStudentNotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call throws here, before any field is touched.
    this.target = null;

    // The activity's fields are nulled first; the clickable views are still reachable through the
    // fields held below.
    target.toolbar = null;
    target.linearGrade = null;
    target.linearSection = null;
    target.linearSubject = null;
    target.txtGrade = null;
    target.txtClass = null;
    target.txtSubject = null;
    target.txtEdit = null;
    target.rvStudents = null;
    target.msg = null;
    target.ivSpeechToText = null;
    target.sendfeedback = null;
    target.txtAttachment = null;
    target.llTextArea = null;
    target.rvAttachments = null;
    target.llheader = null;
    target.llAttachments = null;
    target.txtNoData = null;
    target.studentListViewAnimator = null;
    target.parentViewAnimator = null;
    target.gradeImg = null;
    target.classImg = null;
    target.subjectImg = null;
    target.txtShowMore = null;

    // Removing each listener stops taps after unbind from reaching onViewClicked on an activity
    // whose fields are null.
    viewLinearGrade.setOnClickListener(null);
    viewLinearGrade = null;
    viewLinearSection.setOnClickListener(null);
    viewLinearSection = null;
    viewLinearSubject.setOnClickListener(null);
    viewLinearSubject = null;
    viewTxtEdit.setOnClickListener(null);
    viewTxtEdit = null;
    viewIvSpeechToText.setOnClickListener(null);
    viewIvSpeechToText = null;
    viewSendfeedback.setOnClickListener(null);
    viewSendfeedback = null;
  }
}
