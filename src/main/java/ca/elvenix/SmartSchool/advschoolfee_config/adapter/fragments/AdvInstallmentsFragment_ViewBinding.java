/*
 * Connects the views of the installments fragment's layout to the fragment's fields, and routes
 * clicks on six of those views to the fragment's onclick method. The constructor looks up each id
 * in the source view, casts it and stores it on the target. For each clickable view it also keeps
 * the View locally, so that unbind can detach its listener later. unbind may run only once, after
 * construction; it clears the fragment fields first, then the listeners and the local view
 * references.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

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

public class AdvInstallmentsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AdvInstallmentsFragment target;

  /**
   * The six View fields below exist only so that unbind can remove the click listener from each
   * clickable id.
   */
  private View txtTermFeeNameView;

  private View addTermFeeView;

  private View btnSaveTermFeeView;

  private View btnAddTermUpdateView;

  private View btnAddTermFeeView;

  private View btnDeleteTermFeeView;

  /**
   * Every lookup is required. If an id is missing from source, or a cast lookup finds a different
   * type, ButterKnife throws IllegalStateException and binding stops partway through. The
   * description string names the field in that message.
   */
  public AdvInstallmentsFragment_ViewBinding(final AdvInstallmentsFragment target, View source) {
    this.target = target;

    View view;
    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    // The view is fetched once as a plain View and then cast, so the same object fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.txt_term_fee_name, "field 'txt_term_fee_name' and method 'onclick'");
    target.txt_term_fee_name = Utils.castView(view, R.id.txt_term_fee_name, "field 'txt_term_fee_name'", TextView.class);
    txtTermFeeNameView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener. Debouncing drops a click that arrives before ButterKnife's
    // posted reset runs, and that gate is shared by all debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share onclick, so the fragment has to tell them apart by p0, the
        // clicked view, for example by its id.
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
    // The btn_save_term_fee id fills the field btnSaveDueDates, so here a field name does not
    // follow its id.
    view = Utils.findRequiredView(source, R.id.btn_save_term_fee, "field 'btnSaveDueDates' and method 'onclick'");
    target.btnSaveDueDates = Utils.castView(view, R.id.btn_save_term_fee, "field 'btnSaveDueDates'", Button.class);
    btnSaveTermFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_term_update, "field 'btnaddtermupdate' and method 'onclick'");
    target.btnaddtermupdate = Utils.castView(view, R.id.btn_add_term_update, "field 'btnaddtermupdate'", Button.class);
    btnAddTermUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // btn_add_term_fee fills btnaddDueDates; match on the id, not the field name.
    view = Utils.findRequiredView(source, R.id.btn_add_term_fee, "field 'btnaddDueDates' and method 'onclick'");
    target.btnaddDueDates = Utils.castView(view, R.id.btn_add_term_fee, "field 'btnaddDueDates'", Button.class);
    btnAddTermFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_term_fee, "field 'btndeletetermfee' and method 'onclick'");
    target.btndeletetermfee = Utils.castView(view, R.id.btn_delete_term_fee, "field 'btndeletetermfee'", Button.class);
    btnDeleteTermFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The remaining views get no listener, so unbind only has to null their fields.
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
    AdvInstallmentsFragment target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree if the fragment object
    // outlives its views.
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

    // Each listener holds the captured target; removing it breaks the view-to-fragment reference,
    // which would otherwise keep the fragment reachable from any view that outlives it.
    txtTermFeeNameView.setOnClickListener(null);
    txtTermFeeNameView = null;
    addTermFeeView.setOnClickListener(null);
    addTermFeeView = null;
    btnSaveTermFeeView.setOnClickListener(null);
    btnSaveTermFeeView = null;
    btnAddTermUpdateView.setOnClickListener(null);
    btnAddTermUpdateView = null;
    btnAddTermFeeView.setOnClickListener(null);
    btnAddTermFeeView = null;
    btnDeleteTermFeeView.setOnClickListener(null);
    btnDeleteTermFeeView = null;
  }
}
