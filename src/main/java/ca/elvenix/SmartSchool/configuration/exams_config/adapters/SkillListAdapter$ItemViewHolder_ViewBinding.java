/*
 * Attaches the skill-name TextView and grade CardView of a SkillListAdapter.ItemViewHolder to
 * views found by id inside a row's root view. unbind later clears both fields.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SkillListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SkillListAdapter.ItemViewHolder target;

  public SkillListAdapter$ItemViewHolder_ViewBinding(SkillListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The required lookup throws if the id is absent from the row layout or the view is not the
    // requested type, so a layout mismatch fails when the holder is created.
    target.txt_skill_name = Utils.findRequiredViewAsType(source, R.id.txt_skill_name, "field 'txt_skill_name'", TextView.class);
    target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
  }

  @Override
  public void unbind() {
    SkillListAdapter.ItemViewHolder target = this.target;
    // Unbinding is allowed only once: the next line nulls the stored target, so a second call
    // lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_skill_name = null;
    target.card_grade = null;
  }
}
