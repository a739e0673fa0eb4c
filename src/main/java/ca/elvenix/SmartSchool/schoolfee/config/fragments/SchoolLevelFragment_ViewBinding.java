/*
 * Binds SchoolLevelFragment's year label, add-more label, progress bar, view animator and fee list
 * from the inflated layout and forwards clicks on the add-more label to the fragment's onclick.
 * Each lookup throws if its id is missing or the view has another type. unbind reverses the
 * binding and throws if called twice.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SchoolLevelFragment_ViewBinding implements Unbinder {
  private SchoolLevelFragment target;

  private View addMoreSchoolLevelFeeView;

  public SchoolLevelFragment_ViewBinding(final SchoolLevelFragment target, View source) {
    this.target = target;

    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    View view;
    // One lookup fills txt_add_more and supplies the view for the listener, which is also kept in
    // addMoreSchoolLevelFeeView for unbind.
    view = Utils.findRequiredView(source, R.id.txt_add_more_school_level_fee, "field 'txt_add_more' and method 'onclick'");
    target.txt_add_more = Utils.castView(view, R.id.txt_add_more_school_level_fee, "field 'txt_add_more'", TextView.class);
    addMoreSchoolLevelFeeView = view;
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
    SchoolLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw above.
    this.target = null;

    target.txt_schoolYear = null;
    target.txt_add_more = null;
    target.year_progressBar = null;
    target.viewanimator = null;
    target.recyclerView_fee = null;

    // Removing the listener stops the view from referencing the fragment through the anonymous
    // class.
    addMoreSchoolLevelFeeView.setOnClickListener(null);
    addMoreSchoolLevelFeeView = null;
  }
}
