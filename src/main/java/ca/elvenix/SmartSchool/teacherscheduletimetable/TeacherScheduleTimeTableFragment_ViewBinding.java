/*
 * Connects the teacher schedule fragment to its layout. The constructor finds four views in the
 * source view, stores them in the fragment's fields, and sends clicks on the two edit texts to the
 * fragment's onViewClicked. unbind undoes all of this, and it may run only once for each binding.
 */
package ca.elvenix.SmartSchool.teacherscheduletimetable;

import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TeacherScheduleTimeTableFragment_ViewBinding implements Unbinder {
  private TeacherScheduleTimeTableFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still reach the view to remove its
   * listener after that field has been set to null.
   */
  private View etTeacherView;

  private View etScheduleNameView;

  public TeacherScheduleTimeTableFragment_ViewBinding(final TeacherScheduleTimeTableFragment target,
      View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, and it appears in the error raised when
    // the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.et_teacher_name, "field 'etTeacher' and method 'onViewClicked'");
    target.etTeacher = Utils.castView(view, R.id.et_teacher_name, "field 'etTeacher'", EditText.class);
    etTeacherView = view;
    // The debouncing listener filters out rapid repeat clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_teacher_batch_name, "field 'etScheduleName' and method 'onViewClicked'");
    target.etScheduleName = Utils.castView(view, R.id.et_teacher_batch_name, "field 'etScheduleName'", EditText.class);
    etScheduleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_time_table_teacher, "field 'recyclerView'", RecyclerView.class);
    target.viewanim_schedule = Utils.findRequiredViewAsType(source, R.id.viewanim_schedule, "field 'viewanim_schedule'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    TeacherScheduleTimeTableFragment target = this.target;
    // Clearing target first makes a second call to unbind fail with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTeacher = null;
    target.etScheduleName = null;
    target.recyclerView = null;
    target.viewanim_schedule = null;

    // The listeners hold a reference to the fragment, so removing them stops these views from
    // keeping it reachable.
    etTeacherView.setOnClickListener(null);
    etTeacherView = null;
    etScheduleNameView.setOnClickListener(null);
    etScheduleNameView = null;
  }
}
