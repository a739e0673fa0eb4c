/*
 * Finds seven required views in the inflated summary layout, casts each to its declared type, and
 * stores it in the matching FeeSummaryFragment field. unbind nulls the same seven fields and drops
 * the target. No listeners are attached here, so the fragment installs the segment listener
 * itself.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class FeeSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as released, so a second unbind throws.
   */
  private FeeSummaryFragment target;

  @UiThread
  public FeeSummaryFragment_ViewBinding(FeeSummaryFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or its view is not of the named class, and the quoted
    // field name appears in the error.
    target.sg_fee_screen = Utils.findRequiredViewAsType(source, R.id.sg_fee_screen, "field 'sg_fee_screen'", SegmentedGroup.class);
    target.rb_total_summary = Utils.findRequiredViewAsType(source, R.id.rb_total_summary, "field 'rb_total_summary'", RadioButton.class);
    target.rb_pending_summary = Utils.findRequiredViewAsType(source, R.id.rb_pending_summary, "field 'rb_pending_summary'", RadioButton.class);
    target.txt_total_fee = Utils.findRequiredViewAsType(source, R.id.txt_total_fee, "field 'txt_total_fee'", TextView.class);
    target.txt_paid_amount = Utils.findRequiredViewAsType(source, R.id.txt_paid_amount, "field 'txt_paid_amount'", TextView.class);
    target.txt_pending_amount = Utils.findRequiredViewAsType(source, R.id.txt_pending_amount, "field 'txt_pending_amount'", TextView.class);
    target.recyclerView_students_fee_summary = Utils.findRequiredViewAsType(source, R.id.recyclerView_students_fee_summary, "field 'recyclerView_students_fee_summary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sg_fee_screen = null;
    target.rb_total_summary = null;
    target.rb_pending_summary = null;
    target.txt_total_fee = null;
    target.txt_paid_amount = null;
    target.txt_pending_amount = null;
    target.recyclerView_students_fee_summary = null;
  }
}
