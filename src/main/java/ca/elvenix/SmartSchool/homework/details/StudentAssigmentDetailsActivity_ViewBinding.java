/*
 * Binds the views of a student assignment details screen to fields of
 * StudentAssigmentDetailsActivity and routes clicks on nine of them to the activity's single
 * onViewClicked method. The two-argument constructor does all the lookup work, finding each view
 * by id under a source view. The one-argument form uses the activity's window decor view as that
 * source. Each clickable view is also kept in a private field so unbind can detach its listener
 * later. unbind works once per instance and clears both the activity's fields and the binder's own
 * references.
 */
package ca.elvenix.SmartSchool.homework.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentAssigmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private StudentAssigmentDetailsActivity target;

  /**
   * This and the eight fields below keep the clickable views, in order chk_A, chk_B, chk_C, chk_D,
   * btn_meeting, btn_feedback, btn_cancel, btn_save and btn_reject. unbind can then clear their
   * listeners without looking them up again.
   */
  private View view7f090204;

  private View view7f090205;

  private View view7f090206;

  private View view7f090207;

  private View view7f090139;

  private View view7f09012b;

  private View view7f0900fd;

  private View view7f090163;

  private View view7f090154;

  /**
   * Binds against the whole window, so every id below must already be in the activity's content.
   * The content view has to be set before this runs, or the required lookups fail.
   */
  public StudentAssigmentDetailsActivity_ViewBinding(StudentAssigmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentAssigmentDetailsActivity_ViewBinding(final StudentAssigmentDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent under source, or when the view is not of the
    // given class. The quoted description names the field in the resulting error.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_due_date = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txt_due_date'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", TextView.class);
    target.txtDescValue = Utils.findRequiredViewAsType(source, R.id.txt_desc_value, "field 'txtDescValue'", WebView.class);
    // For clickable views the untyped lookup comes first, so one View can be cast into the
    // activity's field and also kept in view7f090204. The description names both the field and the
    // method, so a failure points to both.
    view = Utils.findRequiredView(source, R.id.chk_A, "field 'chk_A' and method 'onViewClicked'");
    target.chk_A = Utils.castView(view, R.id.chk_A, "field 'chk_A'", ImageView.class);
    view7f090204 = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that follow in quick succession,
    // so a rapid double tap runs doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same method with the clicked view. The activity must tell
        // the sources apart itself, for example by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // chk_B, chk_C and chk_D repeat the chk_A pattern, each with its own stored view field.
    view = Utils.findRequiredView(source, R.id.chk_B, "field 'chk_B' and method 'onViewClicked'");
    target.chk_B = Utils.castView(view, R.id.chk_B, "field 'chk_B'", ImageView.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_C, "field 'chk_C' and method 'onViewClicked'");
    target.chk_C = Utils.castView(view, R.id.chk_C, "field 'chk_C'", ImageView.class);
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_D, "field 'chk_D' and method 'onViewClicked'");
    target.chk_D = Utils.castView(view, R.id.chk_D, "field 'chk_D'", ImageView.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The meeting and feedback buttons are wired the same way as the chk views and feed the same
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_meeting, "field 'btn_meeting' and method 'onViewClicked'");
    target.btn_meeting = Utils.castView(view, R.id.btn_meeting, "field 'btn_meeting'", Button.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'onViewClicked'");
    target.btn_feedback = Utils.castView(view, R.id.btn_feedback, "field 'btn_feedback'", Button.class);
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks are only assigned to the activity. No reference is stored here
    // because there is no listener to detach.
    target.enter_marks = Utils.findRequiredViewAsType(source, R.id.enter_marks, "field 'enter_marks'", EditText.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.rvStudentAttachments = Utils.findRequiredViewAsType(source, R.id.rvStudentAttachments, "field 'rvStudentAttachments'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // btn_cancel sits between plain lookups, but its wiring follows the same pattern as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txt_student_Grade = Utils.findRequiredViewAsType(source, R.id.txt_student_Grade, "field 'txt_student_Grade'", TextView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_date_month = Utils.findRequiredViewAsType(source, R.id.txt_date_month, "field 'txt_date_month'", TextView.class);
    target.fragment_layout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragment_layout'", RelativeLayout.class);
    // The save and reject buttons also route to onViewClicked, so the handler decides which action
    // each one triggers.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'onViewClicked'");
    target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", Button.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These final lookups still throw if an id is missing. Any failure aborts the constructor,
    // leaving later fields unset.
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.txt_badge = Utils.findRequiredViewAsType(source, R.id.txt_badge, "field 'txt_badge'", TextView.class);
    target.llStudentAttachments = Utils.findRequiredViewAsType(source, R.id.llStudentAttachments, "field 'llStudentAttachments'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor bound. A second call throws.
   */
  @Override
  public void unbind() {
    StudentAssigmentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeat call hits the check above even though
    // the remaining steps would not fail.
    this.target = null;

    // The activity's view fields are nulled so it no longer holds its views after unbinding. Code
    // that reads these fields afterwards gets null.
    target.txt_name = null;
    target.txt_date = null;
    target.txt_due_date = null;
    target.et_title = null;
    target.txtDescValue = null;
    target.chk_A = null;
    target.chk_B = null;
    target.chk_C = null;
    target.chk_D = null;
    target.btn_meeting = null;
    target.btn_feedback = null;
    target.enter_marks = null;
    target.rvAttachments = null;
    target.rvStudentAttachments = null;
    target.toolbar = null;
    target.btn_cancel = null;
    target.txt_stu_name = null;
    target.txt_student_Grade = null;
    target.txt_month = null;
    target.txt_date_month = null;
    target.fragment_layout = null;
    target.btn_save = null;
    target.btn_reject = null;
    target.llAttachments = null;
    target.txt_badge = null;
    target.llStudentAttachments = null;

    // Each listener is removed before its reference is dropped. Every anonymous listener holds the
    // activity, so detaching them stops the views from keeping the activity reachable.
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
  }
}
