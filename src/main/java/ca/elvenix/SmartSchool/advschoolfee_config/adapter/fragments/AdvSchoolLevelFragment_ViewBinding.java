/*
 * Binds the school-level fee fragment's year label, add-more label, progress bar, view animator
 * and fee list, and forwards clicks on the add-more label to the fragment's onclick. The
 * constructor resolves every id from source and throws IllegalStateException if one is absent or
 * has the wrong type. unbind is valid once; it clears the fields and detaches the one listener.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvSchoolLevelFragment_ViewBinding implements Unbinder {
  private AdvSchoolLevelFragment target;

  private View txtAddMoreSchoolLevelFeeView;

  public AdvSchoolLevelFragment_ViewBinding(final AdvSchoolLevelFragment target, View source) {
    this.target = target;

    View view;
    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    // The label is looked up as a View and then cast to TextView, so the same object serves as the
    // field and the click source. Debouncing ignores quick repeat clicks.
    view = Utils.findRequiredView(source, R.id.txt_add_more_school_level_fee, "field 'txt_add_more' and method 'onclick'");
    target.txt_add_more = Utils.castView(view, R.id.txt_add_more_school_level_fee, "field 'txt_add_more'", TextView.class);
    txtAddMoreSchoolLevelFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
    target.viewanimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator_feeConfig, "field 'viewanimator'", ViewAnimator.class);
    target.recyclerView_fee = Utils.findRequiredViewAsType(source, R.id.recyclerView_fee, "field 'recyclerView_fee'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdvSchoolLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.txt_schoolYear = null;
    target.txt_add_more = null;
    target.year_progressBar = null;
    target.viewanimator = null;
    target.recyclerView_fee = null;

    // Detaching the listener drops the captured fragment reference held by the label.
    txtAddMoreSchoolLevelFeeView.setOnClickListener(null);
    txtAddMoreSchoolLevelFeeView = null;
  }
}
