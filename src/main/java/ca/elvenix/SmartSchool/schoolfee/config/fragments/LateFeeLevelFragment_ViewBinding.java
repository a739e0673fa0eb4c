/*
 * Binds LateFeeLevelFragment's year label, progress bar and late fee list from the inflated
 * layout, and sends clicks on the add-more view to the fragment's onclick; unbind clears these and
 * may run only once.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class LateFeeLevelFragment_ViewBinding implements Unbinder {
  private LateFeeLevelFragment target;

  /**
   * The add-more view has no field on the fragment, so this reference is the only one unbind can
   * use to remove its listener.
   */
  private View addMoreLateFeeView;

  public LateFeeLevelFragment_ViewBinding(final LateFeeLevelFragment target, View source) {
    this.target = target;

    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
    target.recyclerViewLateFee = Utils.findRequiredViewAsType(source, R.id.recyclerView_late_fee, "field 'recyclerViewLateFee'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_add_more_late_fee, "method 'onclick'");
    addMoreLateFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LateFeeLevelFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_schoolYear = null;
    target.year_progressBar = null;
    target.recyclerViewLateFee = null;

    // Detaching the listener releases the captured target reference held by the view.
    addMoreLateFeeView.setOnClickListener(null);
    addMoreLateFeeView = null;
  }
}
