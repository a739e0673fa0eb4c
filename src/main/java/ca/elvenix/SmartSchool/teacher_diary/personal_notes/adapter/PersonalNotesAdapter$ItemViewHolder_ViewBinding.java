/*
 * Gives PersonalNotesAdapter.ItemViewHolder its message, date and reminder TextViews when
 * ButterKnife.bind runs in the holder's constructor, and nulls them again in unbind.
 */
package ca.elvenix.SmartSchool.teacher_diary.personal_notes.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up the holder's views by their layout ids; unbind() clears them and may run once.
 */
public class PersonalNotesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PersonalNotesAdapter.ItemViewHolder target;

  @UiThread
  public PersonalNotesAdapter$ItemViewHolder_ViewBinding(PersonalNotesAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws if an id is missing from the row layout or its view is not a TextView, so a layout
    // change fails as soon as a row is created.
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtRemindOn = Utils.findRequiredViewAsType(source, R.id.txt_remind_on, "field 'txtRemindOn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalNotesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a second unbind throw.
    this.target = null;

    target.txtMessage = null;
    target.txtDate = null;
    target.txtRemindOn = null;
  }
}
