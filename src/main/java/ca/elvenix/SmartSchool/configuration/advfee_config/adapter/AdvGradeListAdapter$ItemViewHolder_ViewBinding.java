/*
 * Looks up the grade label, the fee total text and the card of one grade row, assigns them to the
 * holder's fields, and clears them on unbind. Each view is required, so a missing id or a wrong
 * type fails when the binding is built and names the field. Unbind may run only once; a second
 * call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvGradeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AdvGradeListAdapter.ItemViewHolder target;

  @UiThread
  public AdvGradeListAdapter$ItemViewHolder_ViewBinding(AdvGradeListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The field txtGrade is bound to the view whose id is txt_grade_level_fee.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade_level_fee, "field 'txtGrade'", TextView.class);
    target.txt_fee_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_total, "field 'txt_fee_total'", TextView.class);
    target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
  }

  @Override
  public void unbind() {
    AdvGradeListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGrade = null;
    target.txt_fee_total = null;
    target.card_grade = null;
  }
}
