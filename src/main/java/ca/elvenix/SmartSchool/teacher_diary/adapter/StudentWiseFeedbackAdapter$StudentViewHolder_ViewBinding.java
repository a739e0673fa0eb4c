/*
 * Looks up the holder's three text views in the row by id and stores them in its fields, with
 * Utils.findRequiredViewAsType failing if a view is missing or of another type; unbind clears the
 * same fields again.
 */
package ca.elvenix.SmartSchool.teacher_diary.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentWiseFeedbackAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentWiseFeedbackAdapter.StudentViewHolder target;

  public StudentWiseFeedbackAdapter$StudentViewHolder_ViewBinding(StudentWiseFeedbackAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentWiseFeedbackAdapter.StudentViewHolder target = this.target;
    // A second unbind finds target already set to null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLongMsg = null;
    target.txtDate = null;
    target.txtSubject = null;
  }
}
