/*
 * Wires the three views of a grade-list row (grade label, fee total and card) into an
 * AdvGradeListAdapter.ItemViewHolder by resource id, and clears them again in unbind.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, and the quoted field
 * name is what that failure reports.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvGradeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvGradeListAdapter.ItemViewHolder target;

  public AdvGradeListAdapter$ItemViewHolder_ViewBinding(AdvGradeListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade_level_fee, "field 'txtGrade'", TextView.class);
    target.txt_fee_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_total, "field 'txt_fee_total'", TextView.class);
    target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
  }

  @Override
  public void unbind() {
    AdvGradeListAdapter.ItemViewHolder target = this.target;
    // unbind works only once: target is nulled right after this check, so a second call throws
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGrade = null;
    target.txt_fee_total = null;
    target.card_grade = null;
  }
}
