/*
 * Binds a fee-overview fragment to its layout. It covers filter headers for grade, class and date,
 * a search box, two SuperRecyclerView lists and a SegmentedGroup with two radio buttons. The
 * constructor assigns each view to a fragment field and sends nine views' clicks to the fragment's
 * onViewClicked. Two of those nine have no field and are kept only in this class. unbind() must be
 * called once to null the fields and remove all nine listeners.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Uses ButterKnife's Unbinder contract: the constructor binds, and one later unbind() call
 * releases everything.
 */
public class StudentAdvFeeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). The null check in unbind() relies on this.
   */
  private StudentAdvFeeFragment target;

  /**
   * The nine View fields mirror the nine views given listeners, so unbind() can detach each one
   * without going through the fragment.
   */
  private View txtClearAllView;

  private View txtDateHistoryView;

  private View searchImgView;

  private View linearGradeView;

  private View linearClassView;

  private View linearGradeTransHistoryView;

  private View linearClassTransHistoryView;

  private View ivFeeCalcView;

  private View txtClearAllTransHistoryView;

  /**
   * Every lookup is a required one, so the layout must contain all listed ids with matching widget
   * types. Otherwise ButterKnife throws IllegalStateException partway through, leaving earlier
   * fields bound.
   */
  public StudentAdvFeeFragment_ViewBinding(final StudentAdvFeeFragment target, View source) {
    this.target = target;

    View view;
    // Field names here are shorter than their ids (txtGrade is R.id.txt_Grade_trans, txtClass is
    // R.id.txt_Class_trans). The mapping lives only in these calls.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans, "field 'txtGrade'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans, "field 'txtClass'", TextView.class);
    // Clear-all is fetched untyped so it can be both cast into a field and given a listener. Its
    // click goes to onViewClicked, which must branch on the clicked view's id like every other
    // click here.
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all_trans, "field 'txtClearAll'", TextView.class);
    txtClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field keeps the id's own name, unlike most other fields in this class.
    view = Utils.findRequiredView(source, R.id.txt_Date_history, "field 'txt_Date_history' and method 'onViewClicked'");
    target.txt_Date_history = Utils.castView(view, R.id.txt_Date_history, "field 'txt_Date_history'", TextView.class);
    txtDateHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_Grade_trans_history = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans_history, "field 'txt_Grade_trans_history'", TextView.class);
    target.txt_Class_trans_history = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans_history, "field 'txt_Class_trans_history'", TextView.class);
    // The search field gets no listener in this binder. Of the search views, only searchImg is
    // wired to onViewClicked below.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_trans, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img_trans, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img_trans, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img_trans, "field 'gradeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img_trans, "field 'classImg'", ImageView.class);
    // Bound as RelativeLayout despite the field name. Changing the layout's container type makes
    // castView throw here.
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_trans, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Class_trans, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class_trans, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The date-history row is bound without a click listener. Only txt_Date_history reaches
    // onViewClicked.
    target.linear_date_history = Utils.findRequiredViewAsType(source, R.id.linear_date_history, "field 'linear_date_history'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans_history, "field 'linear_Grade_trans_history' and method 'onViewClicked'");
    target.linear_Grade_trans_history = Utils.castView(view, R.id.linear_Grade_trans_history, "field 'linear_Grade_trans_history'", RelativeLayout.class);
    linearGradeTransHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Class_trans_history, "field 'linear_Class_trans_history' and method 'onViewClicked'");
    target.linear_Class_trans_history = Utils.castView(view, R.id.linear_Class_trans_history, "field 'linear_Class_trans_history'", RelativeLayout.class);
    linearClassTransHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader_trans, "field 'llheader'", LinearLayout.class);
    // Both lists use SuperRecyclerView, so the layout must declare that class for these ids, or
    // the typed lookup fails.
    target.recyclerView_studentFee = Utils.findRequiredViewAsType(source, R.id.recyclerView_studentFee, "field 'recyclerView_studentFee'", SuperRecyclerView.class);
    target.recyclerView_paymenthistroy = Utils.findRequiredViewAsType(source, R.id.recyclerView_paymenthistroy, "field 'recyclerView_paymenthistroy'", SuperRecyclerView.class);
    target.fee_viewanim = Utils.findRequiredViewAsType(source, R.id.fee_viewanim, "field 'fee_viewanim'", ViewAnimator.class);
    // Neither radio button in the segmented group gets a listener in this binder.
    target.rb_payment_history = Utils.findRequiredViewAsType(source, R.id.rb_payment_history, "field 'rb_payment_history'", RadioButton.class);
    target.rb_student_fee = Utils.findRequiredViewAsType(source, R.id.rb_student_fee, "field 'rb_student_fee'", RadioButton.class);
    target.sg_fee_screen = Utils.findRequiredViewAsType(source, R.id.sg_fee_screen, "field 'sg_fee_screen'", SegmentedGroup.class);
    // Click-only binding with no fragment field. The reference in ivFeeCalcView is what lets
    // unbind() detach it.
    view = Utils.findRequiredView(source, R.id.iv_fee_calc, "method 'onViewClicked'");
    ivFeeCalcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The history screen's clear-all is also click-only, separate from the txtClearAll field bound
    // above.
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans_history, "method 'onViewClicked'");
    txtClearAllTransHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Drops all view references and listeners so the fragment stops holding a view tree that has
   * been destroyed.
   */
  @Override
  public void unbind() {
    StudentAdvFeeFragment target = this.target;
    // Calling unbind() twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, fragment code that uses any bound view gets a NullPointerException instead
    // of acting on a detached view.
    target.txtGrade = null;
    target.txtClass = null;
    target.txtClearAll = null;
    target.txt_Date_history = null;
    target.txt_Grade_trans_history = null;
    target.txt_Class_trans_history = null;
    target.etSearch = null;
    target.searchImg = null;
    target.gradeImg = null;
    target.classImg = null;
    target.linearGrade = null;
    target.linearClass = null;
    target.linear_date_history = null;
    target.linear_Grade_trans_history = null;
    target.linear_Class_trans_history = null;
    target.llheader = null;
    target.recyclerView_studentFee = null;
    target.recyclerView_paymenthistroy = null;
    target.fee_viewanim = null;
    target.rb_payment_history = null;
    target.rb_student_fee = null;
    target.sg_fee_screen = null;

    // Each anonymous listener captures the fragment. Removing it before nulling the reference
    // keeps a lingering view from pinning the fragment in memory.
    txtClearAllView.setOnClickListener(null);
    txtClearAllView = null;
    txtDateHistoryView.setOnClickListener(null);
    txtDateHistoryView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    linearGradeTransHistoryView.setOnClickListener(null);
    linearGradeTransHistoryView = null;
    linearClassTransHistoryView.setOnClickListener(null);
    linearClassTransHistoryView = null;
    ivFeeCalcView.setOnClickListener(null);
    ivFeeCalcView = null;
    txtClearAllTransHistoryView.setOnClickListener(null);
    txtClearAllTransHistoryView = null;
  }
}
