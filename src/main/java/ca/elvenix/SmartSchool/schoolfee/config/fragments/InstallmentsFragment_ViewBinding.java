/*
 * Binds the InstallmentsFragment's widgets from an inflated layout into its fields and routes
 * clicks on six of them to the fragment's onclick, then undoes all of it in unbind. The
 * constructor looks each view up by id in source, casts it and stores it on the target. The six
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once after the constructor, since a second call throws.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class InstallmentsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private InstallmentsFragment target;

  /**
   * Held only so unbind can remove the click listener set on it; the five fields after this one
   * serve the same purpose for their views.
   */
  private View termFeeNameView;

  private View addTermFeeView;

  private View saveTermFeeView;

  private View addTermUpdateView;

  private View addTermFeeButtonView;

  private View deleteTermFeeView;

  public InstallmentsFragment_ViewBinding(final InstallmentsFragment target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the quoted field when the id is absent
    // from source or the view has another type, so every id here must exist in the inflated
    // layout.
    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    View view;
    // Looked up untyped first because the same view both fills a field and gets a listener; the
    // description string appears only in the error message.
    view = Utils.findRequiredView(source, R.id.txt_term_fee_name, "field 'txt_term_fee_name' and method 'onclick'");
    target.txt_term_fee_name = Utils.castView(view, R.id.txt_term_fee_name, "field 'txt_term_fee_name'", TextView.class);
    termFeeNameView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap yields one onclick call. Each of the six clickable views
    // calls the same target.onclick, so the passed view is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_term_fee, "field 'addTermFee' and method 'onclick'");
    target.addTermFee = Utils.castView(view, R.id.add_term_fee, "field 'addTermFee'", LinearLayout.class);
    addTermFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_term_fee, "field 'btnSaveDueDates' and method 'onclick'");
    target.btnSaveDueDates = Utils.castView(view, R.id.btn_save_term_fee, "field 'btnSaveDueDates'", Button.class);
    saveTermFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_term_update, "field 'btnaddtermupdate' and method 'onclick'");
    target.btnaddtermupdate = Utils.castView(view, R.id.btn_add_term_update, "field 'btnaddtermupdate'", Button.class);
    addTermUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_term_fee, "field 'btnaddDueDates' and method 'onclick'");
    target.btnaddDueDates = Utils.castView(view, R.id.btn_add_term_fee, "field 'btnaddDueDates'", Button.class);
    addTermFeeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_term_fee, "field 'btndeletetermfee' and method 'onclick'");
    target.btndeletetermfee = Utils.castView(view, R.id.btn_delete_term_fee, "field 'btndeletetermfee'", Button.class);
    deleteTermFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here on the views are only stored, with no listener, so unbind just nulls their fields.
    target.llTermName = Utils.findRequiredViewAsType(source, R.id.ll_term_name, "field 'llTermName'", LinearLayout.class);
    target.txtAddPaymenttermName = Utils.findRequiredViewAsType(source, R.id.txt_term_fee_name_value, "field 'txtAddPaymenttermName'", EditText.class);
    target.sgTermfeeType = Utils.findRequiredViewAsType(source, R.id.sgTermFeeDefaultType, "field 'sgTermfeeType'", SegmentedGroup.class);
    target.rb_term_fee_default_false = Utils.findRequiredViewAsType(source, R.id.rb_default_term_fee_false, "field 'rb_term_fee_default_false'", RadioButton.class);
    target.rb_term_fee_default_true = Utils.findRequiredViewAsType(source, R.id.rb_default_term_fee_true, "field 'rb_term_fee_default_true'", RadioButton.class);
    target.recyclerViewDueDates = Utils.findRequiredViewAsType(source, R.id.rv_list_due_dates, "field 'recyclerViewDueDates'", RecyclerView.class);
    target.rv_fee_payment_terms = Utils.findRequiredViewAsType(source, R.id.rv_fee_payment_terms, "field 'rv_fee_payment_terms'", RecyclerView.class);
    target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InstallmentsFragment target = this.target;
    // Clearing this.target before anything else makes a second unbind fail here rather than
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once its layout is gone, and any later
    // use of them throws NullPointerException.
    target.txt_schoolYear = null;
    target.txt_term_fee_name = null;
    target.addTermFee = null;
    target.btnSaveDueDates = null;
    target.btnaddtermupdate = null;
    target.btnaddDueDates = null;
    target.btndeletetermfee = null;
    target.llTermName = null;
    target.txtAddPaymenttermName = null;
    target.sgTermfeeType = null;
    target.rb_term_fee_default_false = null;
    target.rb_term_fee_default_true = null;
    target.recyclerViewDueDates = null;
    target.rv_fee_payment_terms = null;
    target.year_progressBar = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the fragment reachable.
    termFeeNameView.setOnClickListener(null);
    termFeeNameView = null;
    addTermFeeView.setOnClickListener(null);
    addTermFeeView = null;
    saveTermFeeView.setOnClickListener(null);
    saveTermFeeView = null;
    addTermUpdateView.setOnClickListener(null);
    addTermUpdateView = null;
    addTermFeeButtonView.setOnClickListener(null);
    addTermFeeButtonView = null;
    deleteTermFeeView.setOnClickListener(null);
    deleteTermFeeView = null;
  }
}
