/*
 * Binds the transportation-fee fragment's year label, add-more label, progress bar and list, and
 * forwards clicks on the add-more label to the fragment's onclick. Every lookup is required, so a
 * missing or wrongly typed view throws IllegalStateException during construction. unbind may run
 * once; it nulls the fragment fields, then removes the listener.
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

public class AdvTransporatationLevelFragment_ViewBinding implements Unbinder {
  private AdvTransporatationLevelFragment target;

  private View txtAddMoreTransportationFeeView;

  public AdvTransporatationLevelFragment_ViewBinding(final AdvTransporatationLevelFragment target,
      View source) {
    this.target = target;

    View view;
    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    // The label fills txt_add_more_transportation_fee and carries the listener. Its View is also
    // kept in txtAddMoreTransportationFeeView for use by unbind.
    view = Utils.findRequiredView(source, R.id.txt_add_more_transportation_fee, "field 'txt_add_more_transportation_fee' and method 'onclick'");
    target.txt_add_more_transportation_fee = Utils.castView(view, R.id.txt_add_more_transportation_fee, "field 'txt_add_more_transportation_fee'", TextView.class);
    txtAddMoreTransportationFeeView = view;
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
    AdvTransporatationLevelFragment target = this.target;
    // A repeated unbind fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_schoolYear = null;
    target.txt_add_more_transportation_fee = null;
    target.year_progressBar = null;
    target.recyclerViewTransportation = null;

    // Removing the listener ends the label's hold on the fragment through the captured target.
    txtAddMoreTransportationFeeView.setOnClickListener(null);
    txtAddMoreTransportationFeeView = null;
  }
}
