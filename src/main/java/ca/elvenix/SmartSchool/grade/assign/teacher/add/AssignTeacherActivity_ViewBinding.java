/*
 * Connects AssignTeacherActivity's view fields and its click handler to the layout. The
 * constructor finds each required view by id, checks its type and stores it on the activity,
 * failing with the quoted field description when a view is missing or of another class. Six views
 * (the assign card, the four text fields and the submit button) share one click route into
 * onViewClicked(View), which has to tell them apart by the view it receives. Those six are also
 * kept here so that unbind can detach their listeners after it nulls the activity's fields.
 */
package ca.elvenix.SmartSchool.grade.assign.teacher.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to onViewClicked.
 * unbind() clears the fields and listeners and may run once.
 */
public class AssignTeacherActivity_ViewBinding implements Unbinder {
  private AssignTeacherActivity target;

  private View viewCardAssignTeacher;

  private View viewEtTeacherName;

  private View viewEtSubjectName;

  private View viewEtWeekDay;

  private View viewEtTime;

  private View viewBtnSubmit;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public AssignTeacherActivity_ViewBinding(AssignTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignTeacherActivity_ViewBinding(final AssignTeacherActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar, layoutAssignTeacher, viewAnimator and txtAssignTeacher are looked up only and
    // get no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.card_assign_teacher, "field 'cardAssignTeacher' and method 'onViewClicked'");
    target.cardAssignTeacher = Utils.castView(view, R.id.card_assign_teacher, "field 'cardAssignTeacher'", CardView.class);
    viewCardAssignTeacher = view;
    // The debouncing listener drops a second click that arrives before the main thread has moved
    // past the first, which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAssignTeacher = Utils.findRequiredViewAsType(source, R.id.layout_assign_teacher, "field 'layoutAssignTeacher'", CardView.class);
    // Each field's click hands the field itself to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_teacher_name, "field 'etTeacherName' and method 'onViewClicked'");
    target.etTeacherName = Utils.castView(view, R.id.et_teacher_name, "field 'etTeacherName'", EditText.class);
    viewEtTeacherName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_subject_name, "field 'etSubjectName' and method 'onViewClicked'");
    target.etSubjectName = Utils.castView(view, R.id.et_subject_name, "field 'etSubjectName'", EditText.class);
    viewEtSubjectName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_week_day, "field 'etWeekDay' and method 'onViewClicked'");
    target.etWeekDay = Utils.castView(view, R.id.et_week_day, "field 'etWeekDay'", EditText.class);
    viewEtWeekDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onViewClicked'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", EditText.class);
    viewEtTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtAssignTeacher = Utils.findRequiredViewAsType(source, R.id.txtAssignTeacher, "field 'txtAssignTeacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignTeacherActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views. The clickable ones stay reachable
    // through the fields here until their listeners are removed below.
    target.toolbar = null;
    target.cardAssignTeacher = null;
    target.layoutAssignTeacher = null;
    target.etTeacherName = null;
    target.etSubjectName = null;
    target.etWeekDay = null;
    target.etTime = null;
    target.btnSubmit = null;
    target.viewAnimator = null;
    target.txtAssignTeacher = null;

    // Removing the listeners breaks their hold on target, since each anonymous listener captured
    // it.
    viewCardAssignTeacher.setOnClickListener(null);
    viewCardAssignTeacher = null;
    viewEtTeacherName.setOnClickListener(null);
    viewEtTeacherName = null;
    viewEtSubjectName.setOnClickListener(null);
    viewEtSubjectName = null;
    viewEtWeekDay.setOnClickListener(null);
    viewEtWeekDay = null;
    viewEtTime.setOnClickListener(null);
    viewEtTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
