/*
 * Binds TransporatationLevelFragment's year label, add-more transportation fee label, progress bar
 * and transportation list from the inflated layout, and passes clicks on the add-more label to the
 * fragment's onclick. unbind nulls those fields and detaches the listener. Because unbind clears
 * target first, a second call throws.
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

public class TransporatationLevelFragment_ViewBinding implements Unbinder {
  private TransporatationLevelFragment target;

  private View addMoreTransportationFeeView;

  public TransporatationLevelFragment_ViewBinding(final TransporatationLevelFragment target,
      View source) {
    this.target = target;

    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    View view;
    // The same view fills txt_add_more_transportation_fee and receives the debounced listener, so
    // it is also saved for unbind.
    view = Utils.findRequiredView(source, R.id.txt_add_more_transportation_fee, "field 'txt_add_more_transportation_fee' and method 'onclick'");
    target.txt_add_more_transportation_fee = Utils.castView(view, R.id.txt_add_more_transportation_fee, "field 'txt_add_more_transportation_fee'", TextView.class);
    addMoreTransportationFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
    target.recyclerViewTransportation = Utils.findRequiredViewAsType(source, R.id.recyclerView_transportation, "field 'recyclerViewTransportation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransporatationLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields let the fragment release these views after its layout is gone.
    target.txt_schoolYear = null;
    target.txt_add_more_transportation_fee = null;
    target.year_progressBar = null;
    target.recyclerViewTransportation = null;

    // Removing the listener stops the view holding the fragment through the anonymous class.
    addMoreTransportationFeeView.setOnClickListener(null);
    addMoreTransportationFeeView = null;
  }
}
