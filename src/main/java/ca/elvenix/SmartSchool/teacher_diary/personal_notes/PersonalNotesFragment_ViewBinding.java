/*
 * Finds the fragment's RecyclerView and empty-message TextView in the inflated layout by id and
 * stores them in its fields; unbind sets both back to null.
 */
package ca.elvenix.SmartSchool.teacher_diary.personal_notes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class PersonalNotesFragment_ViewBinding implements Unbinder {
  private PersonalNotesFragment target;

  public PersonalNotesFragment_ViewBinding(PersonalNotesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalNotesFragment target = this.target;
    // Setting this.target to null before clearing the fields makes any later unbind call throw, so
    // the views are released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_empty = null;
  }
}
