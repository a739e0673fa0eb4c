/*
 * Binds the grade-discounts fragment's school-year label, progress bar and discounts list by id,
 * and routes clicks on the add-more view to the fragment's onclick. Unbind nulls the bound fields
 * and detaches the click listener. Because it clears the target first, a second call throws.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvGradeDiscountsFragment_ViewBinding implements Unbinder {
  private AdvGradeDiscountsFragment target;

  /**
   * The add-more view has no field on the fragment, so it is held here only so unbind can remove
   * its listener.
   */
  private View viewAddMoreGradeDiscounts;

  public AdvGradeDiscountsFragment_ViewBinding(final AdvGradeDiscountsFragment target,
      View source) {
    this.target = target;

    View view;
    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
    target.recyclerView_discounts_grade = Utils.findRequiredViewAsType(source, R.id.recyclerView_discounts_grade, "field 'recyclerView_discounts_grade'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_more_grade_discounts, "method 'onclick'");
    viewAddMoreGradeDiscounts = view;
    // The debouncing listener suppresses rapid repeat clicks before it passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdvGradeDiscountsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_schoolYear = null;
    target.year_progressBar = null;
    target.recyclerView_discounts_grade = null;

    viewAddMoreGradeDiscounts.setOnClickListener(null);
    viewAddMoreGradeDiscounts = null;
  }
}
