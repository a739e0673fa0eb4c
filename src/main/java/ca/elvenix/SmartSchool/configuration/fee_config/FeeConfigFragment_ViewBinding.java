/*
 * Binds the views of a fee configuration screen to fields of a FeeConfigFragment and wires its
 * click handling through ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id inside the given root view, casts it to the field's widget type and stores it on the
 * fragment. Eighteen of those views also get a debouncing click listener that forwards to the
 * fragment's single onclick method. The views that carry listeners are also kept in private fields
 * here so that unbind can detach them later. The expected order is one construction once the
 * layout exists, then one unbind call; a second unbind throws.
 */
package ca.elvenix.SmartSchool.configuration.fee_config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds one fragment's view bindings from construction until unbind.
 */
public class FeeConfigFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is non-null from construction until unbind, where setting it to
     * null marks the binding as cleared.
     */
    private FeeConfigFragment target;

    /**
     * Each of these eighteen fields keeps a view that received a click listener, so unbind can
     * remove the listeners. Two of them, remove grade level and add more late fee, are never
     * stored on the fragment, so these fields are the only way to reach those views again.
     */
    private View txtAddMoreView;
    private View txtAddMoreTransportationFeeView;
    private View txtAddMoreGradeLevelView;
    private View txtTermFeeNameView;
    private View btnEditFeeView;
    private View txtSchoolYearView;
    private View btnSaveDueDatesView;
    private View btnAddTermUpdateView;
    private View btnDeleteTermFeeView;
    private View btnAddDueDatesView;
    private View txtAddPaymentTermNameView;
    private View addTermFeeView;
    private View cvAddGradeView;
    private View btnUpdateGradelevelFeeView;
    private View btnSaveGradelevelFeeView;
    private View btnGradelevelApplyView;
    private View txtRemoveGradeLevelView;
    private View txtAddMoreLateFeeView;

    /**
     * source is the root view searched for every id below. Each required lookup throws if the id
     * is absent or the view has the wrong type. A layout missing any one of these ids therefore
     * makes construction fail partway, with earlier fields already set on target. target is final
     * because every anonymous listener below captures it.
     */
    public FeeConfigFragment_ViewBinding(final FeeConfigFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one step for views that only need
        // a field; if either step fails, the quoted text names the field in the exception message.
        target.viewanimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator_feeConfig, "field 'viewanimator'", ViewAnimator.class);
        // Views that need both a field and a listener are looked up untyped first, so the same
        // View can be cast for the field, saved for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.txt_add_more_school_level_fee, "field 'txt_add_more' and method 'onclick'");
        target.txt_add_more = Utils.castView(view, R.id.txt_add_more_school_level_fee, "field 'txt_add_more'", TextView.class);
        txtAddMoreView = view;
        // DebouncingOnClickListener collapses taps that arrive in quick succession, so a rapid
        // double tap on one of these views results in a single onclick call rather than two;
        // doClick is the hook it runs for an accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor calls the same onclick. The tapped view is
                // the only argument passed, so onclick receives no other hint of which of the
                // eighteen sources fired.
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_add_more_transportation_fee, "field 'txt_add_more_transportation_fee' and method 'onclick'");
        target.txt_add_more_transportation_fee = Utils.castView(view, R.id.txt_add_more_transportation_fee, "field 'txt_add_more_transportation_fee'", TextView.class);
        txtAddMoreTransportationFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // The four RecyclerViews here are bound as plain fields; this binder attaches no adapters
        // or listeners to them.
        target.recyclerViewDueDates = Utils.findRequiredViewAsType(source, R.id.rv_list_due_dates, "field 'recyclerViewDueDates'", RecyclerView.class);
        target.recyclerView_fee = Utils.findRequiredViewAsType(source, R.id.recyclerView_fee, "field 'recyclerView_fee'", RecyclerView.class);
        target.recyclerViewLateFee = Utils.findRequiredViewAsType(source, R.id.recyclerView_late_fee, "field 'recyclerViewLateFee'", RecyclerView.class);
        target.recyclerViewTransportation = Utils.findRequiredViewAsType(source, R.id.recyclerView_transportation, "field 'recyclerViewTransportation'", RecyclerView.class);
        target.sgFeeLevel = Utils.findRequiredViewAsType(source, R.id.sgFeeLevel, "field 'sgFeeLevel'", SegmentedGroup.class);
        target.feeLevelViewAnim = Utils.findRequiredViewAsType(source, R.id.feeLevelViewAnim, "field 'feeLevelViewAnim'", ViewAnimator.class);
        // This list is bound as SuperRecyclerView rather than RecyclerView, so construction fails
        // if the layout declares a different widget class under this id.
        target.gradesList_recycleview = Utils.findRequiredViewAsType(source, R.id.grades_recycleview, "field 'gradesList_recycleview'", SuperRecyclerView.class);
        target.grade_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.grade_level_fee_recyclerview, "field 'grade_level_fee_recyclerview'", RecyclerView.class);
        target.viewAnimator_gradelevelFee = Utils.findRequiredViewAsType(source, R.id.viewAnimator_gradelevelFee, "field 'viewAnimator_gradelevelFee'", ViewAnimator.class);
        view = Utils.findRequiredView(source, R.id.txt_add_more_grade_level, "field 'txt_add_more_grade_level' and method 'onclick'");
        target.txt_add_more_grade_level = Utils.castView(view, R.id.txt_add_more_grade_level, "field 'txt_add_more_grade_level'", TextView.class);
        txtAddMoreGradeLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_term_fee_name, "field 'txt_term_fee_name' and method 'onclick'");
        target.txt_term_fee_name = Utils.castView(view, R.id.txt_term_fee_name, "field 'txt_term_fee_name'", TextView.class);
        txtTermFeeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_total, "field 'txt_fee_gran_total'", TextView.class);
        // Here the field name btn_edit_fee differs from its id img_edit_switch_fee, and the widget
        // is an ImageView rather than a Button. The description strings quote the field name, so
        // error messages mention btn_edit_fee.
        view = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
        target.btn_edit_fee = Utils.castView(view, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
        btnEditFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_schoolYear, "field 'txt_schoolYear' and method 'onclick'");
        target.txt_schoolYear = Utils.castView(view, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
        txtSchoolYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // Field and id names diverge here too: btnSaveDueDates is bound to btn_save_term_fee, and
        // further down btnaddDueDates is bound to btn_add_term_fee. When tracing a layout change,
        // search by id.
        view = Utils.findRequiredView(source, R.id.btn_save_term_fee, "field 'btnSaveDueDates' and method 'onclick'");
        target.btnSaveDueDates = Utils.castView(view, R.id.btn_save_term_fee, "field 'btnSaveDueDates'", Button.class);
        btnSaveDueDatesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_term_update, "field 'btnaddtermupdate' and method 'onclick'");
        target.btnaddtermupdate = Utils.castView(view, R.id.btn_add_term_update, "field 'btnaddtermupdate'", Button.class);
        btnAddTermUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_term_fee, "field 'btndeletetermfee' and method 'onclick'");
        target.btndeletetermfee = Utils.castView(view, R.id.btn_delete_term_fee, "field 'btndeletetermfee'", Button.class);
        btnDeleteTermFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_term_fee, "field 'btnaddDueDates' and method 'onclick'");
        target.btnaddDueDates = Utils.castView(view, R.id.btn_add_term_fee, "field 'btnaddDueDates'", Button.class);
        btnAddDueDatesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // These fee-level radio buttons, like rb_late_fee and rb_instalment below, are bound
        // without any listener from this binder.
        target.rb_school_level = Utils.findRequiredViewAsType(source, R.id.rb_school_level, "field 'rb_school_level'", RadioButton.class);
        target.rb_grade_level = Utils.findRequiredViewAsType(source, R.id.rb_grade_level, "field 'rb_grade_level'", RadioButton.class);
        target.rb_transportation_fee = Utils.findRequiredViewAsType(source, R.id.rb_transportation_fee, "field 'rb_transportation_fee'", RadioButton.class);
        // txtAddPaymenttermName is an EditText that also gets a click listener, so a tap on this
        // input also calls onclick. Its id ends in _value while the field name says Name.
        view = Utils.findRequiredView(source, R.id.txt_term_fee_name_value, "field 'txtAddPaymenttermName' and method 'onclick'");
        target.txtAddPaymenttermName = Utils.castView(view, R.id.txt_term_fee_name_value, "field 'txtAddPaymenttermName'", EditText.class);
        txtAddPaymentTermNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.txtAddPaymenttermDefault = Utils.findRequiredViewAsType(source, R.id.txt_term_fee_name_default, "field 'txtAddPaymenttermDefault'", EditText.class);
        target.rb_late_fee = Utils.findRequiredViewAsType(source, R.id.rb_late_fee, "field 'rb_late_fee'", RadioButton.class);
        target.llTermName = Utils.findRequiredViewAsType(source, R.id.ll_term_name, "field 'llTermName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_term_fee, "field 'addTermFee' and method 'onclick'");
        target.addTermFee = Utils.castView(view, R.id.add_term_fee, "field 'addTermFee'", ImageView.class);
        addTermFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.rb_instalment = Utils.findRequiredViewAsType(source, R.id.rb_instalment, "field 'rb_instalment'", RadioButton.class);
        // The whole CardView is registered as clickable, so taps handled by the card reach onclick
        // with the card itself as the clicked view.
        view = Utils.findRequiredView(source, R.id.cv_addgrade, "field 'cv_addgrade' and method 'onclick'");
        target.cv_addgrade = Utils.castView(view, R.id.cv_addgrade, "field 'cv_addgrade'", CardView.class);
        cvAddGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.txt_grade_header = Utils.findRequiredViewAsType(source, R.id.txt_grade_header, "field 'txt_grade_header'", TextView.class);
        target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
        // The two default term fee radio buttons and the segmented group sgTermfeeType bound two
        // lines later are only exposed as fields; this binder sets no checked state on them.
        target.rb_term_fee_default_false = Utils.findRequiredViewAsType(source, R.id.rb_default_term_fee_false, "field 'rb_term_fee_default_false'", RadioButton.class);
        target.rb_term_fee_default_true = Utils.findRequiredViewAsType(source, R.id.rb_default_term_fee_true, "field 'rb_term_fee_default_true'", RadioButton.class);
        target.sgTermfeeType = Utils.findRequiredViewAsType(source, R.id.sgTermFeeDefaultType, "field 'sgTermfeeType'", SegmentedGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_update_gradelevel_fee, "field 'btn_update_gradelevel_fee' and method 'onclick'");
        target.btn_update_gradelevel_fee = Utils.castView(view, R.id.btn_update_gradelevel_fee, "field 'btn_update_gradelevel_fee'", Button.class);
        btnUpdateGradelevelFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_gradelevel_fee, "field 'btn_save_gradelevel_fee' and method 'onclick'");
        target.btn_save_gradelevel_fee = Utils.castView(view, R.id.btn_save_gradelevel_fee, "field 'btn_save_gradelevel_fee'", Button.class);
        btnSaveGradelevelFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gradelevel_apply, "field 'btn_gradelevel_apply' and method 'onclick'");
        target.btn_gradelevel_apply = Utils.castView(view, R.id.btn_gradelevel_apply, "field 'btn_gradelevel_apply'", Button.class);
        btnGradelevelApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // Only the listener is wanted for this view: the description lists just the method, no
        // cast is made and no field of target is set. txtRemoveGradeLevelView is what keeps the
        // view reachable for unbind.
        view = Utils.findRequiredView(source, R.id.txt_remove_grade_level, "method 'onclick'");
        txtRemoveGradeLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // This view gets the same listener-only binding as the remove-grade-level view, and
        // txtAddMoreLateFeeView is the only reference to it kept here.
        view = Utils.findRequiredView(source, R.id.txt_add_more_late_fee, "method 'onclick'");
        txtAddMoreLateFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    /**
     * Releases the fragment's view references and click listeners; it may succeed only once per
     * binder.
     */
    @Override
    public void unbind() {
        FeeConfigFragment target = this.target;
        // Reading this.target into a local and checking it makes a second unbind fail fast with
        // IllegalStateException, instead of touching fields of a fragment this binder has already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the work below drops the binder's own hold on the fragment.
        // The listeners still capture the fragment until they are removed further down.
        this.target = null;

        // Nulling each bound field lets the widgets be collected even if the fragment object lives
        // on; fragment code that reads these fields after unbind sees null. All 39 fields set in
        // the constructor are cleared here.
        target.viewanimator = null;
        target.txt_add_more = null;
        target.txt_add_more_transportation_fee = null;
        target.recyclerViewDueDates = null;
        target.recyclerView_fee = null;
        target.recyclerViewLateFee = null;
        target.recyclerViewTransportation = null;
        target.sgFeeLevel = null;
        target.feeLevelViewAnim = null;
        target.gradesList_recycleview = null;
        target.grade_level_fee_recyclerview = null;
        target.viewAnimator_gradelevelFee = null;
        target.txt_add_more_grade_level = null;
        target.txt_term_fee_name = null;
        target.txt_fee_gran_total = null;
        target.btn_edit_fee = null;
        target.txt_schoolYear = null;
        target.btnSaveDueDates = null;
        target.btnaddtermupdate = null;
        target.btndeletetermfee = null;
        target.btnaddDueDates = null;
        target.rb_school_level = null;
        target.rb_grade_level = null;
        target.rb_transportation_fee = null;
        target.txtAddPaymenttermName = null;
        target.txtAddPaymenttermDefault = null;
        target.rb_late_fee = null;
        target.llTermName = null;
        target.addTermFee = null;
        target.rb_instalment = null;
        target.cv_addgrade = null;
        target.txt_grade_header = null;
        target.year_progressBar = null;
        target.rb_term_fee_default_false = null;
        target.rb_term_fee_default_true = null;
        target.sgTermfeeType = null;
        target.btn_update_gradelevel_fee = null;
        target.btn_save_gradelevel_fee = null;
        target.btn_gradelevel_apply = null;

        // Each listener is removed before its reference is dropped because the anonymous listeners
        // capture target. Otherwise a view that outlived unbind would keep the fragment reachable
        // and still forward taps to onclick.
        txtAddMoreView.setOnClickListener(null);
        txtAddMoreView = null;
        txtAddMoreTransportationFeeView.setOnClickListener(null);
        txtAddMoreTransportationFeeView = null;
        txtAddMoreGradeLevelView.setOnClickListener(null);
        txtAddMoreGradeLevelView = null;
        txtTermFeeNameView.setOnClickListener(null);
        txtTermFeeNameView = null;
        btnEditFeeView.setOnClickListener(null);
        btnEditFeeView = null;
        txtSchoolYearView.setOnClickListener(null);
        txtSchoolYearView = null;
        btnSaveDueDatesView.setOnClickListener(null);
        btnSaveDueDatesView = null;
        btnAddTermUpdateView.setOnClickListener(null);
        btnAddTermUpdateView = null;
        btnDeleteTermFeeView.setOnClickListener(null);
        btnDeleteTermFeeView = null;
        btnAddDueDatesView.setOnClickListener(null);
        btnAddDueDatesView = null;
        txtAddPaymentTermNameView.setOnClickListener(null);
        txtAddPaymentTermNameView = null;
        addTermFeeView.setOnClickListener(null);
        addTermFeeView = null;
        cvAddGradeView.setOnClickListener(null);
        cvAddGradeView = null;
        btnUpdateGradelevelFeeView.setOnClickListener(null);
        btnUpdateGradelevelFeeView = null;
        btnSaveGradelevelFeeView.setOnClickListener(null);
        btnSaveGradelevelFeeView = null;
        btnGradelevelApplyView.setOnClickListener(null);
        btnGradelevelApplyView = null;
        // These last two views are reachable only through this binder, so this is the one place
        // their listeners can be cleared.
        txtRemoveGradeLevelView.setOnClickListener(null);
        txtRemoveGradeLevelView = null;
        txtAddMoreLateFeeView.setOnClickListener(null);
        txtAddMoreLateFeeView = null;
    }
}
