/*
 * Wires the seven text views of one fee summary row to the holder's fields and later clears them.
 * Each view is looked up by id in the inflated row and cast to TextView. ButterKnife's required
 * lookup throws if an id is missing or has the wrong type, so the row layout must contain every id
 * used here.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class FeeSummaryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs, and is then set to null.
   */
  private FeeSummaryAdapter.ItemViewHolder target;

  public FeeSummaryAdapter$ItemViewHolder_ViewBinding(FeeSummaryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_grade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txt_grade'", TextView.class);
    target.txt_section = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txt_section'", TextView.class);
    target.txt_student_id = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txt_student_id'", TextView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.txt_total_amount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txt_total_amount'", TextView.class);
    target.txt_paid_amount = Utils.findRequiredViewAsType(source, R.id.txt_paid_amount, "field 'txt_paid_amount'", TextView.class);
    target.txt_pending_amount = Utils.findRequiredViewAsType(source, R.id.txt_pending_amount, "field 'txt_pending_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    FeeSummaryAdapter.ItemViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call on the same binding throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_grade = null;
    target.txt_section = null;
    target.txt_student_id = null;
    target.txt_student_name = null;
    target.txt_total_amount = null;
    target.txt_paid_amount = null;
    target.txt_pending_amount = null;
  }
}
