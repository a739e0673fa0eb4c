/*
 * Connects TeacherAppointmentFragments to its layout for ButterKnife. The constructor looks up
 * each required view by id, casts it and stores it in the fragment's field. It gives the
 * start-date row, the end-date row and the teacher name field click listeners that forward to
 * onclick. unbind reverses all of this and may run only once.
 */
package ca.elvenix.SmartSchool.teacher_appointment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TeacherAppointmentFragments_ViewBinding implements Unbinder {
  private TeacherAppointmentFragments target;

  /**
   * Holds the start-date row so unbind can remove its click listener.
   */
  private View view7f090820;

  /**
   * Holds the end-date row so unbind can remove its click listener.
   */
  private View view7f09080d;

  /**
   * Holds the teacher name field so unbind can remove its click listener.
   */
  private View view7f0904bf;

  public TeacherAppointmentFragments_ViewBinding(final TeacherAppointmentFragments target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails here instead of
    // later as a null field.
    view = Utils.findRequiredView(source, R.id.calenderView, "field 'calenderView'");
    target.calenderView = Utils.castView(view, R.id.calenderView, "field 'calenderView'", CalendarCustomView.class);
    view = Utils.findRequiredView(source, R.id.rl_startdate, "field 'rl_startdate' and method 'onclick'");
    target.rl_startdate = Utils.castView(view, R.id.rl_startdate, "field 'rl_startdate'", RelativeLayout.class);
    view7f090820 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enddate, "field 'rl_enddate' and method 'onclick'");
    target.rl_enddate = Utils.castView(view, R.id.rl_enddate, "field 'rl_enddate'", RelativeLayout.class);
    view7f09080d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtdate, "field 'txtStartdate'");
    target.txtStartdate = Utils.castView(view, R.id.txtdate, "field 'txtStartdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txenddate, "field 'txtEnddate'");
    target.txtEnddate = Utils.castView(view, R.id.txenddate, "field 'txtEnddate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_teacher_name, "field 'etTeacherName' and method 'onclick'");
    target.etTeacherName = Utils.castView(view, R.id.et_teacher_name, "field 'etTeacherName'", EditText.class);
    view7f0904bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_viewAnimator, "field 'childViewAnimator'");
    target.childViewAnimator = Utils.castView(view, R.id.child_viewAnimator, "field 'childViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.recycler_teacher_appointments, "field 'recycler_teacher_appointments'");
    target.recycler_teacher_appointments = Utils.castView(view, R.id.recycler_teacher_appointments, "field 'recycler_teacher_appointments'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherAppointmentFragments target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calenderView = null;
    target.rl_startdate = null;
    target.rl_enddate = null;
    target.txtStartdate = null;
    target.txtEnddate = null;
    target.etTeacherName = null;
    target.childViewAnimator = null;
    target.recycler_teacher_appointments = null;

    // Removing the listeners drops their references to the fragment.
    view7f090820.setOnClickListener(null);
    view7f090820 = null;
    view7f09080d.setOnClickListener(null);
    view7f09080d = null;
    view7f0904bf.setOnClickListener(null);
    view7f0904bf = null;
  }
}
