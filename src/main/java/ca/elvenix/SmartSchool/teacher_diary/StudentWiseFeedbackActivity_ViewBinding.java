/*
 * Looks up the toolbar, list and empty-text views by id under a root view and stores them in the
 * activity's fields. unbind sets them back to null. The one-argument constructor uses the window's
 * decor view as the root.
 */
package ca.elvenix.SmartSchool.teacher_diary;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentWiseFeedbackActivity_ViewBinding implements Unbinder {
  private StudentWiseFeedbackActivity target;

  public StudentWiseFeedbackActivity_ViewBinding(StudentWiseFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentWiseFeedbackActivity_ViewBinding(StudentWiseFeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentWiseFeedbackActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.txt_empty = null;
  }
}
