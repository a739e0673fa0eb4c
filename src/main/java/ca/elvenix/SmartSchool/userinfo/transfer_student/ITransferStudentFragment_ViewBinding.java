/*
 * Binds the transfer-student fragment's layout to its fields and routes its taps to one handler.
 * The constructor finds each required view in the source hierarchy by id, checks its type, and
 * stores it in a field of the target fragment. For clickable views it also attaches a listener
 * that forwards the tapped view to target.onViewClicked and keeps that view here, so unbind can
 * detach it later. The constructor must run once after the layout is inflated, and unbind must be
 * called once when that view hierarchy is torn down. After unbind, every view field on the
 * fragment is null again.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student;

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

public class ITransferStudentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value here to detect that it
   * was already called.
   */
  private ITransferStudentFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener, since several of them
   * are not otherwise reachable from this object.
   */
  private View gradeClickView;
  private View transferReasonClickView;
  private View classClickView;
  private View searchClickView;
  private View searchByClickView;
  private View clearAllClickView;
  private View reasonTransClickView;
  private View yearPromoteClickView;
  private View gradePromoteClickView;
  private View classPromoteClickView;
  private View transferStudentsRawClickView;

  /**
   * Each lookup throws if its id is absent from source or has the wrong type, so the layout must
   * contain every id listed here. The text argument names the field or method and appears in that
   * error.
   */
  public ITransferStudentFragment_ViewBinding(final ITransferStudentFragment target, View source) {
    this.target = target;

    View view;
    // The find and the cast happen in one call for views that only need a field and have no click
    // handler.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    // For clickable views the lookup and the cast are split, because the plain View is also needed
    // below for the listener and for gradeClickView.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    gradeClickView = view;
    // The listener drops taps that arrive before the previous one has finished being handled, so a
    // quick double tap reaches onViewClicked once. Every clickable view routes to the same
    // onViewClicked, which must tell views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_transfer_reason, "field 'linear_transfer_reason' and method 'onViewClicked'");
    target.linear_transfer_reason = Utils.castView(view, R.id.linear_transfer_reason, "field 'linear_transfer_reason'", RelativeLayout.class);
    transferReasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    classClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_searchby, "field 'img_searchby' and method 'onViewClicked'");
    target.img_searchby = Utils.castView(view, R.id.img_searchby, "field 'img_searchby'", ImageView.class);
    searchByClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
    clearAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout, list, animator and label views from here on are plain lookups with no click
    // handling.
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.recyclerView_trans_hist = Utils.findRequiredViewAsType(source, R.id.recyclerView_trans_hist, "field 'recyclerView_trans_hist'", SuperRecyclerView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.txt_studentname = Utils.findRequiredViewAsType(source, R.id.txt_studentname, "field 'txt_studentname'", TextView.class);
    target.txt_studentId = Utils.findRequiredViewAsType(source, R.id.txt_studentId, "field 'txt_studentId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_reason_trans, "field 'txt_reason_trans' and method 'onViewClicked'");
    target.txt_reason_trans = Utils.castView(view, R.id.txt_reason_trans, "field 'txt_reason_trans'", TextView.class);
    reasonTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_comments_trans = Utils.findRequiredViewAsType(source, R.id.et_comments_trans, "field 'et_comments_trans'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linear_year_promote, "field 'linear_year_promote' and method 'onViewClicked'");
    target.linear_year_promote = Utils.castView(view, R.id.linear_year_promote, "field 'linear_year_promote'", RelativeLayout.class);
    yearPromoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_grade_promote, "field 'linear_grade_promote' and method 'onViewClicked'");
    target.linear_grade_promote = Utils.castView(view, R.id.linear_grade_promote, "field 'linear_grade_promote'", RelativeLayout.class);
    gradePromoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_class_promote, "field 'linear_class_promote' and method 'onViewClicked'");
    target.linear_class_promote = Utils.castView(view, R.id.linear_class_promote, "field 'linear_class_promote'", RelativeLayout.class);
    classPromoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sgTransfer = Utils.findRequiredViewAsType(source, R.id.sgTransfer, "field 'sgTransfer'", SegmentedGroup.class);
    target.rb_transfer = Utils.findRequiredViewAsType(source, R.id.rb_transfer, "field 'rb_transfer'", RadioButton.class);
    target.rb_transfer_hist = Utils.findRequiredViewAsType(source, R.id.rb_transfer_hist, "field 'rb_transfer_hist'", RadioButton.class);
    target.txt_year_promote = Utils.findRequiredViewAsType(source, R.id.txt_year_promote, "field 'txt_year_promote'", TextView.class);
    target.txt_grade_promote = Utils.findRequiredViewAsType(source, R.id.txt_grade_promote, "field 'txt_grade_promote'", TextView.class);
    target.txt_class_promote = Utils.findRequiredViewAsType(source, R.id.txt_class_promote, "field 'txt_class_promote'", TextView.class);
    // This card has no field on the fragment; it is bound only for its click, so
    // transferStudentsRawClickView is the sole reference kept for it.
    view = Utils.findRequiredView(source, R.id.cardv_transfer_students_raw, "method 'onViewClicked'");
    transferStudentsRawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and detaches every listener added by the constructor.
   * Fragment code that touches these fields after this call will find them null.
   */
  @Override
  public void unbind() {
    ITransferStudentFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the fragment stops holding views from a
    // destroyed layout.
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.linear_transfer_reason = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.etSearch = null;
    target.searchImg = null;
    target.img_searchby = null;
    target.txtClearAll = null;
    target.llheader = null;
    target.recyclerView = null;
    target.recyclerView_trans_hist = null;
    target.parentViewAnimator = null;
    target.txt_studentname = null;
    target.txt_studentId = null;
    target.txt_reason_trans = null;
    target.et_comments_trans = null;
    target.linear_year_promote = null;
    target.linear_grade_promote = null;
    target.linear_class_promote = null;
    target.sgTransfer = null;
    target.rb_transfer = null;
    target.rb_transfer_hist = null;
    target.txt_year_promote = null;
    target.txt_grade_promote = null;
    target.txt_class_promote = null;

    // Each listener captures the fragment, so removing it stops the views from holding the
    // fragment. The view reference is then dropped as well.
    gradeClickView.setOnClickListener(null);
    gradeClickView = null;
    transferReasonClickView.setOnClickListener(null);
    transferReasonClickView = null;
    classClickView.setOnClickListener(null);
    classClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    searchByClickView.setOnClickListener(null);
    searchByClickView = null;
    clearAllClickView.setOnClickListener(null);
    clearAllClickView = null;
    reasonTransClickView.setOnClickListener(null);
    reasonTransClickView = null;
    yearPromoteClickView.setOnClickListener(null);
    yearPromoteClickView = null;
    gradePromoteClickView.setOnClickListener(null);
    gradePromoteClickView = null;
    classPromoteClickView.setOnClickListener(null);
    classPromoteClickView = null;
    transferStudentsRawClickView.setOnClickListener(null);
    transferStudentsRawClickView = null;
  }
}
