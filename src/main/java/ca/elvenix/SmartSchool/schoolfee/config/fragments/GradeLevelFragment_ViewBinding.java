/*
 * Wires GradeLevelFragment to its layout: the constructor finds thirteen views by id, stores them
 * in the fragment's fields, and gives six of them a click listener that calls back into the
 * fragment. Every lookup is required, so a layout missing any of these ids, or holding a view of
 * another type, fails at bind time rather than at first use. unbind reverses the work once, and a
 * second call throws because target is null by then.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Binds the views of GradeLevelFragment. All six clickable views call the same onclick(View),
 * which has to tell them apart by the view passed in.
 */
public class GradeLevelFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what the second-call check in unbind detects.
   */
  private GradeLevelFragment target;

  /**
   * Each clickable view is also kept here, so unbind can clear its listener after the fragment's
   * fields are set to null.
   */
  private View viewAddMoreGradeLevel;

  private View viewAddGrade;

  private View viewEditFee;

  private View viewSaveGradeLevelFee;

  private View viewUpdateGradeLevelFee;

  private View viewGradeLevelApply;

  /**
   * target is final so the anonymous listeners can capture it. They reach the fragment through
   * this captured copy, not through the field.
   */
  public GradeLevelFragment_ViewBinding(final GradeLevelFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, between its lookup and its listener setup.
    View view;
    target.txt_schoolYear = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear, "field 'txt_schoolYear'", TextView.class);
    target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_total, "field 'txt_fee_gran_total'", TextView.class);
    target.txt_grade_header = Utils.findRequiredViewAsType(source, R.id.txt_grade_header, "field 'txt_grade_header'", TextView.class);
    // Clickable views are found untyped first and cast afterwards, so the same View can both fill
    // the typed field and be saved for unbind.
    view = Utils.findRequiredView(source, R.id.txt_add_more_grade_level, "field 'txt_add_more_grade_level' and method 'onclick'");
    // castView throws, naming the field, if the found view is not a TextView.
    target.txt_add_more_grade_level = Utils.castView(view, R.id.txt_add_more_grade_level, "field 'txt_add_more_grade_level'", TextView.class);
    viewAddMoreGradeLevel = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable has run on the main thread. Its flag is shared by every such listener, so
    // a fast tap on a second view here is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Plain field bindings like this one take no listener and need no saved view.
    target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
    // The field name differs from the layout id grades_recycleview. The lookup uses the id.
    target.gradesList_recycleview = Utils.findRequiredViewAsType(source, R.id.grades_recycleview, "field 'gradesList_recycleview'", SuperRecyclerView.class);
    // Unlike the grade list above, this one is a plain RecyclerView, so the cast checks for that
    // type.
    target.grade_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.grade_level_fee_recyclerview, "field 'grade_level_fee_recyclerview'", RecyclerView.class);
    target.viewAnimator_gradelevelFee = Utils.findRequiredViewAsType(source, R.id.viewAnimator_gradelevelFee, "field 'viewAnimator_gradelevelFee'", ViewAnimator.class);
    // A CardView is the click target here, and onclick receives the card itself as v.
    view = Utils.findRequiredView(source, R.id.cv_addgrade, "field 'cv_addgrade' and method 'onclick'");
    target.cv_addgrade = Utils.castView(view, R.id.cv_addgrade, "field 'cv_addgrade'", CardView.class);
    viewAddGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The view with id img_edit_switch_fee is bound to field btn_edit_fee as an ImageView, not a
    // Button.
    view = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
    target.btn_edit_fee = Utils.castView(view, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
    viewEditFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The save, update and apply buttons follow the same lookup, cast, save and listen steps.
    view = Utils.findRequiredView(source, R.id.btn_save_gradelevel_fee, "field 'btn_save_gradelevel_fee' and method 'onclick'");
    target.btn_save_gradelevel_fee = Utils.castView(view, R.id.btn_save_gradelevel_fee, "field 'btn_save_gradelevel_fee'", Button.class);
    viewSaveGradeLevelFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_gradelevel_fee, "field 'btn_update_gradelevel_fee' and method 'onclick'");
    target.btn_update_gradelevel_fee = Utils.castView(view, R.id.btn_update_gradelevel_fee, "field 'btn_update_gradelevel_fee'", Button.class);
    viewUpdateGradeLevelFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gradelevel_apply, "field 'btn_gradelevel_apply' and method 'onclick'");
    target.btn_gradelevel_apply = Utils.castView(view, R.id.btn_gradelevel_apply, "field 'btn_gradelevel_apply'", Button.class);
    viewGradeLevelApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Fields are cleared first and listeners second. The listeners are reached through the saved
   * view references, because the fragment's fields are already null by then.
   */
  @Override
  public void unbind() {
    GradeLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared first and the local copy is used for the rest, so any later unbind
    // call fails fast.
    this.target = null;

    target.txt_schoolYear = null;
    target.txt_fee_gran_total = null;
    target.txt_grade_header = null;
    target.txt_add_more_grade_level = null;
    target.year_progressBar = null;
    target.gradesList_recycleview = null;
    target.grade_level_fee_recyclerview = null;
    target.viewAnimator_gradelevelFee = null;
    target.cv_addgrade = null;
    target.btn_edit_fee = null;
    target.btn_save_gradelevel_fee = null;
    target.btn_update_gradelevel_fee = null;
    target.btn_gradelevel_apply = null;

    // Removing each listener drops the views' reference to the fragment, held through the captured
    // target.
    viewAddMoreGradeLevel.setOnClickListener(null);
    viewAddMoreGradeLevel = null;
    viewAddGrade.setOnClickListener(null);
    viewAddGrade = null;
    viewEditFee.setOnClickListener(null);
    viewEditFee = null;
    viewSaveGradeLevelFee.setOnClickListener(null);
    viewSaveGradeLevelFee = null;
    viewUpdateGradeLevelFee.setOnClickListener(null);
    viewUpdateGradeLevelFee = null;
    viewGradeLevelApply.setOnClickListener(null);
    viewGradeLevelApply = null;
  }
}
