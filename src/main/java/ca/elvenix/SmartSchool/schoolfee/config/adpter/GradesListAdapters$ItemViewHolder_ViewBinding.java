/*
 * Attaches a GradesListAdapters.ItemViewHolder to its grade label, fee total text and card by
 * looking each one up by id in the source view. unbind nulls the three fields and throws if the
 * binding was already cleared.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GradesListAdapters$ItemViewHolder_ViewBinding implements Unbinder {
  private GradesListAdapters.ItemViewHolder target;

  public GradesListAdapters$ItemViewHolder_ViewBinding(GradesListAdapters.ItemViewHolder target,
      View source) {
    this.target = target;

    // The txtGrade field is filled from the view whose id is txt_grade_level_fee, so the field
    // name and the id differ here.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade_level_fee, "field 'txtGrade'", TextView.class);
    target.txt_fee_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_total, "field 'txt_fee_total'", TextView.class);
    target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
  }

  @Override
  public void unbind() {
    GradesListAdapters.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGrade = null;
    target.txt_fee_total = null;
    target.card_grade = null;
  }
}
