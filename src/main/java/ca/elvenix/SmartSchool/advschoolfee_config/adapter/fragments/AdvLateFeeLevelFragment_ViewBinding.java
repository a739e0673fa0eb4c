/*
 * Binds the late-fee fragment's year label, progress bar and list to its fields, and sends clicks
 * on the add-more view to the fragment's onclick. unbind, which may run once, nulls those fields
 * and detaches the listener.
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

public class AdvLateFeeLevelFragment_ViewBinding implements Unbinder {
  private AdvLateFeeLevelFragment target;

  private View txtAddMoreLateFeeView;

  public AdvLateFeeLevelFragment_ViewBinding(final AdvLateFeeLevelFragment target, View source) {
    this.target = target;

    View view;
    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
    target.recyclerViewLateFee = Utils.findRequiredViewAsType(source, R.id.recyclerView_late_fee, "field 'recyclerViewLateFee'", RecyclerView.class);
    // This view is bound for its click only and has no field on the fragment, so
    // txtAddMoreLateFeeView is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.txt_add_more_late_fee, "method 'onclick'");
    txtAddMoreLateFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvLateFeeLevelFragment target = this.target;
    // A second unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_schoolYear = null;
    target.year_progressBar = null;
    target.recyclerViewLateFee = null;

    // Detaching the listener drops the fragment reference that the captured target holds.
    txtAddMoreLateFeeView.setOnClickListener(null);
    txtAddMoreLateFeeView = null;
  }
}
