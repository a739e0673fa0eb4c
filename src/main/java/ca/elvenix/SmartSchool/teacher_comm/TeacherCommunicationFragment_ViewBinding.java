/*
 * Sets the fragment's three view fields from the inflated layout and sends clicks on the teacher
 * field to onViewClicked, through a debouncing listener that collapses rapid repeat taps. unbind
 * nulls those fields and removes the click listener.
 */
package ca.elvenix.SmartSchool.teacher_comm;

import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TeacherCommunicationFragment_ViewBinding implements Unbinder {
  private TeacherCommunicationFragment target;

  private View etTeacherView;

  public TeacherCommunicationFragment_ViewBinding(final TeacherCommunicationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.et_teacher, "field 'etTeacher' and method 'onViewClicked'");
    target.etTeacher = Utils.castView(view, R.id.et_teacher, "field 'etTeacher'", EditText.class);
    etTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    TeacherCommunicationFragment target = this.target;
    // target is cleared before the fields, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTeacher = null;
    target.recyclerView = null;
    target.parentViewAnimator = null;

    etTeacherView.setOnClickListener(null);
    etTeacherView = null;
  }
}
