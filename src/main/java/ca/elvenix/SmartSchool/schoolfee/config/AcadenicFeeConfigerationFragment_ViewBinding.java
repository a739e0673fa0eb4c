/*
 * Binds the views of AcadenicFeeConfigerationFragment's layout to that fragment's fields and wires
 * up its click handling. The constructor finds each view by resource id under the given root and
 * casts it to the field's widget type. For clickable views it also attaches a ButterKnife
 * debouncing listener that sends every click to the single target.onclick method. Views that get a
 * listener are kept in this object's own fields, because unbind needs them to detach those
 * listeners after it has cleared the fragment's fields. The constructor runs once per inflated
 * layout, and unbind may run only once afterwards.
 */
package ca.elvenix.SmartSchool.schoolfee.config;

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
 * Holds the bound fragment and one reference per view that received a click listener; it keeps no
 * other state.
 */
public class AcadenicFeeConfigerationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private AcadenicFeeConfigerationFragment target;
    /**
     * These eighteen fields match the eighteen views given listeners in the constructor. Two of
     * those views (remove grade level, add more late fee) have no fragment field, so these fields
     * are the only handle unbind has on them.
     */
    private View txtAddMoreSchoolLevelFee;
    private View txtAddMoreTransportationFee;
    private View txtAddMoreGradeLevel;
    private View txtTermFeeName;
    private View imgEditSwitchFee;
    private View txtSchoolYear;
    private View btnSaveTermFee;
    private View btnAddTermUpdate;
    private View btnDeleteTermFee;
    private View btnAddTermFee;
    private View txtTermFeeNameValue;
    private View addTermFee;
    private View cvAddGrade;
    private View btnUpdateGradelevelFee;
    private View btnSaveGradelevelFee;
    private View btnGradelevelApply;
    private View txtRemoveGradeLevel;
    private View txtAddMoreLateFee;

    /**
     * Every id is looked up in source, so source must be a root whose layout contains all of them.
     * Utils.findRequiredView throws IllegalStateException with the quoted description text when an
     * id is absent, and castView throws when the view has another type. A layout change that drops
     * or retypes one of these views therefore fails here at bind time, not later with a null
     * field.
     */
    public AcadenicFeeConfigerationFragment_ViewBinding(final AcadenicFeeConfigerationFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType does the lookup and the cast in one call; it is used for views
        // that need only a field and no listener.
        target.viewanimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator_feeConfig, "field 'viewanimator'", ViewAnimator.class);
        // Clickable views are first fetched as a plain View because the same object is used three
        // times: cast into the fragment field, stored in this object for unbind, and given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.txt_add_more_school_level_fee, "field 'txt_add_more' and method 'onclick'");
        target.txt_add_more = Utils.castView(view, R.id.txt_add_more_school_level_fee, "field 'txt_add_more'", TextView.class);
        this.txtAddMoreSchoolLevelFee = view;
        // All DebouncingOnClickListener instances share one enabled flag, which is turned back on
        // by a post to the main thread. Two taps in quick succession, even on two different views
        // here, therefore reach onclick once. The anonymous class captures target, which is why
        // unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls this same method, so the fragment has to tell the clicked
                // view apart from v, for example by its id.
                target.onclick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.txt_add_more_transportation_fee, "field 'txt_add_more_transportation_fee' and method 'onclick'");
        target.txt_add_more_transportation_fee = Utils.castView(view2, R.id.txt_add_more_transportation_fee, "field 'txt_add_more_transportation_fee'", TextView.class);
        this.txtAddMoreTransportationFee = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The four RecyclerViews and the SuperRecyclerView below are only assigned; this class
        // sets no adapter or layout manager on them.
        target.recyclerViewDueDates = Utils.findRequiredViewAsType(source, R.id.rv_list_due_dates, "field 'recyclerViewDueDates'", RecyclerView.class);
        target.recyclerView_fee = Utils.findRequiredViewAsType(source, R.id.recyclerView_fee, "field 'recyclerView_fee'", RecyclerView.class);
        target.recyclerViewLateFee = Utils.findRequiredViewAsType(source, R.id.recyclerView_late_fee, "field 'recyclerViewLateFee'", RecyclerView.class);
        target.recyclerViewTransportation = Utils.findRequiredViewAsType(source, R.id.recyclerView_transportation, "field 'recyclerViewTransportation'", RecyclerView.class);
        // sgFeeLevel and feeLevelViewAnim are bound separately, and nothing here links the group's
        // checked segment to the child the animator shows.
        target.sgFeeLevel = Utils.findRequiredViewAsType(source, R.id.sgFeeLevel, "field 'sgFeeLevel'", SegmentedGroup.class);
        target.feeLevelViewAnim = Utils.findRequiredViewAsType(source, R.id.feeLevelViewAnim, "field 'feeLevelViewAnim'", ViewAnimator.class);
        target.gradesList_recycleview = Utils.findRequiredViewAsType(source, R.id.grades_recycleview, "field 'gradesList_recycleview'", SuperRecyclerView.class);
        target.grade_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.grade_level_fee_recyclerview, "field 'grade_level_fee_recyclerview'", RecyclerView.class);
        target.viewAnimator_gradelevelFee = Utils.findRequiredViewAsType(source, R.id.viewAnimator_gradelevelFee, "field 'viewAnimator_gradelevelFee'", ViewAnimator.class);
        View view3 = Utils.findRequiredView(source, R.id.txt_add_more_grade_level, "field 'txt_add_more_grade_level' and method 'onclick'");
        target.txt_add_more_grade_level = Utils.castView(view3, R.id.txt_add_more_grade_level, "field 'txt_add_more_grade_level'", TextView.class);
        this.txtAddMoreGradeLevel = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.txt_term_fee_name, "field 'txt_term_fee_name' and method 'onclick'");
        target.txt_term_fee_name = Utils.castView(view4, R.id.txt_term_fee_name, "field 'txt_term_fee_name'", TextView.class);
        this.txtTermFeeName = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_total, "field 'txt_fee_gran_total'", TextView.class);
        // The fragment field is btn_edit_fee, but its view has id img_edit_switch_fee and type
        // ImageView, and this object tracks it as imgEditSwitchFee. Search by id when tracing it
        // in the layout.
        View view5 = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
        target.btn_edit_fee = Utils.castView(view5, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
        this.imgEditSwitchFee = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.txt_schoolYear, "field 'txt_schoolYear' and method 'onclick'");
        target.txt_schoolYear = Utils.castView(view6, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
        this.txtSchoolYear = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The names differ here as well: btnSaveDueDates holds the view with id btn_save_term_fee,
        // tracked locally as btnSaveTermFee. Likewise btnaddDueDates below holds btn_add_term_fee.
        View view7 = Utils.findRequiredView(source, R.id.btn_save_term_fee, "field 'btnSaveDueDates' and method 'onclick'");
        target.btnSaveDueDates = Utils.castView(view7, R.id.btn_save_term_fee, "field 'btnSaveDueDates'", Button.class);
        this.btnSaveTermFee = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.btn_add_term_update, "field 'btnaddtermupdate' and method 'onclick'");
        target.btnaddtermupdate = Utils.castView(view8, R.id.btn_add_term_update, "field 'btnaddtermupdate'", Button.class);
        this.btnAddTermUpdate = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.btn_delete_term_fee, "field 'btndeletetermfee' and method 'onclick'");
        target.btndeletetermfee = Utils.castView(view9, R.id.btn_delete_term_fee, "field 'btndeletetermfee'", Button.class);
        this.btnDeleteTermFee = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.btn_add_term_fee, "field 'btnaddDueDates' and method 'onclick'");
        target.btnaddDueDates = Utils.castView(view10, R.id.btn_add_term_fee, "field 'btnaddDueDates'", Button.class);
        this.btnAddTermFee = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The radio buttons are bound without listeners, so this class never calls onclick for
        // them.
        target.rb_school_level = Utils.findRequiredViewAsType(source, R.id.rb_school_level, "field 'rb_school_level'", RadioButton.class);
        target.rb_grade_level = Utils.findRequiredViewAsType(source, R.id.rb_grade_level, "field 'rb_grade_level'", RadioButton.class);
        target.rb_transportation_fee = Utils.findRequiredViewAsType(source, R.id.rb_transportation_fee, "field 'rb_transportation_fee'", RadioButton.class);
        // This EditText, bound to txtAddPaymenttermName, sends clicks to onclick.
        // txtAddPaymenttermDefault, bound just after it, gets no listener.
        View view11 = Utils.findRequiredView(source, R.id.txt_term_fee_name_value, "field 'txtAddPaymenttermName' and method 'onclick'");
        target.txtAddPaymenttermName = Utils.castView(view11, R.id.txt_term_fee_name_value, "field 'txtAddPaymenttermName'", EditText.class);
        this.txtTermFeeNameValue = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.txtAddPaymenttermDefault = Utils.findRequiredViewAsType(source, R.id.txt_term_fee_name_default, "field 'txtAddPaymenttermDefault'", EditText.class);
        target.rb_late_fee = Utils.findRequiredViewAsType(source, R.id.rb_late_fee, "field 'rb_late_fee'", RadioButton.class);
        target.llTermName = Utils.findRequiredViewAsType(source, R.id.ll_term_name, "field 'llTermName'", LinearLayout.class);
        View view12 = Utils.findRequiredView(source, R.id.add_term_fee, "field 'addTermFee' and method 'onclick'");
        target.addTermFee = Utils.castView(view12, R.id.add_term_fee, "field 'addTermFee'", ImageView.class);
        this.addTermFee = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.rb_instalment = Utils.findRequiredViewAsType(source, R.id.rb_instalment, "field 'rb_instalment'", RadioButton.class);
        // The CardView is treated as a click target like the buttons, and unbind detaches its
        // listener in the same way.
        View view13 = Utils.findRequiredView(source, R.id.cv_addgrade, "field 'cv_addgrade' and method 'onclick'");
        target.cv_addgrade = Utils.castView(view13, R.id.cv_addgrade, "field 'cv_addgrade'", CardView.class);
        this.cvAddGrade = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.txt_grade_header = Utils.findRequiredViewAsType(source, R.id.txt_grade_header, "field 'txt_grade_header'", TextView.class);
        target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
        target.rb_term_fee_default_false = Utils.findRequiredViewAsType(source, R.id.rb_default_term_fee_false, "field 'rb_term_fee_default_false'", RadioButton.class);
        target.rb_term_fee_default_true = Utils.findRequiredViewAsType(source, R.id.rb_default_term_fee_true, "field 'rb_term_fee_default_true'", RadioButton.class);
        target.sgTermfeeType = Utils.findRequiredViewAsType(source, R.id.sgTermFeeDefaultType, "field 'sgTermfeeType'", SegmentedGroup.class);
        View view14 = Utils.findRequiredView(source, R.id.btn_update_gradelevel_fee, "field 'btn_update_gradelevel_fee' and method 'onclick'");
        target.btn_update_gradelevel_fee = Utils.castView(view14, R.id.btn_update_gradelevel_fee, "field 'btn_update_gradelevel_fee'", Button.class);
        this.btnUpdateGradelevelFee = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.btn_save_gradelevel_fee, "field 'btn_save_gradelevel_fee' and method 'onclick'");
        target.btn_save_gradelevel_fee = Utils.castView(view15, R.id.btn_save_gradelevel_fee, "field 'btn_save_gradelevel_fee'", Button.class);
        this.btnSaveGradelevelFee = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.btn_gradelevel_apply, "field 'btn_gradelevel_apply' and method 'onclick'");
        target.btn_gradelevel_apply = Utils.castView(view16, R.id.btn_gradelevel_apply, "field 'btn_gradelevel_apply'", Button.class);
        this.btnGradelevelApply = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Only the method is bound for this view and the next one. The fragment gets no field for
        // them, so the View stored here is their sole reference, and the error description
        // mentions only the method.
        View view17 = Utils.findRequiredView(source, R.id.txt_remove_grade_level, "method 'onclick'");
        this.txtRemoveGradeLevel = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view18 = Utils.findRequiredView(source, R.id.txt_add_more_late_fee, "method 'onclick'");
        this.txtAddMoreLateFee = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * Clears the fragment's view references and detaches every listener set in the constructor, so
     * the views stop holding the fragment through the captured target. A second call throws
     * because target is already null.
     */
    @Override
    public void unbind() {
        AcadenicFeeConfigerationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before anything else makes any later call fail the check above.
        this.target = null;
        // Each fragment field the constructor assigned is set to null. Fragment code that runs
        // after unbind sees null views and must allow for that.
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
        // Each listener is removed before its reference is dropped. Dropping only the reference
        // would leave the view holding a listener that still captures the fragment.
        this.txtAddMoreSchoolLevelFee.setOnClickListener(null);
        this.txtAddMoreSchoolLevelFee = null;
        this.txtAddMoreTransportationFee.setOnClickListener(null);
        this.txtAddMoreTransportationFee = null;
        this.txtAddMoreGradeLevel.setOnClickListener(null);
        this.txtAddMoreGradeLevel = null;
        this.txtTermFeeName.setOnClickListener(null);
        this.txtTermFeeName = null;
        this.imgEditSwitchFee.setOnClickListener(null);
        this.imgEditSwitchFee = null;
        this.txtSchoolYear.setOnClickListener(null);
        this.txtSchoolYear = null;
        this.btnSaveTermFee.setOnClickListener(null);
        this.btnSaveTermFee = null;
        this.btnAddTermUpdate.setOnClickListener(null);
        this.btnAddTermUpdate = null;
        this.btnDeleteTermFee.setOnClickListener(null);
        this.btnDeleteTermFee = null;
        this.btnAddTermFee.setOnClickListener(null);
        this.btnAddTermFee = null;
        this.txtTermFeeNameValue.setOnClickListener(null);
        this.txtTermFeeNameValue = null;
        this.addTermFee.setOnClickListener(null);
        this.addTermFee = null;
        this.cvAddGrade.setOnClickListener(null);
        this.cvAddGrade = null;
        this.btnUpdateGradelevelFee.setOnClickListener(null);
        this.btnUpdateGradelevelFee = null;
        this.btnSaveGradelevelFee.setOnClickListener(null);
        this.btnSaveGradelevelFee = null;
        this.btnGradelevelApply.setOnClickListener(null);
        this.btnGradelevelApply = null;
        // These last two views are detached here too, though no fragment field was nulled for them
        // above.
        this.txtRemoveGradeLevel.setOnClickListener(null);
        this.txtRemoveGradeLevel = null;
        this.txtAddMoreLateFee.setOnClickListener(null);
        this.txtAddMoreLateFee = null;
    }
}
