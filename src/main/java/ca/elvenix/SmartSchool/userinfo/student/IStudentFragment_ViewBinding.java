/*
 * Connects an IStudentFragment to the views of its inflated layout. The constructor looks up each
 * required view by resource id, casts it to the field's widget type and assigns it to the
 * fragment. It also attaches a debouncing click listener to eight of those views, and each
 * listener forwards the click to the fragment's single onViewClicked method. References to those
 * eight clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. unbind may succeed only once: it clears every bound fragment field and listener, and
 * a second call throws.
 */
package ca.elvenix.SmartSchool.userinfo.student;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class IStudentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private IStudentFragment target;

  /**
   * Holds the clickable grade row so unbind can remove its listener after the fragment's own field
   * has been cleared. The other View fields below serve the same purpose for their views.
   */
  private View linearGradeView;

  private View linearClassView;

  private View searchImgView;

  private View txtClearAllView;

  private View fabCreateView;

  private View imgSearchbyView;

  private View linearDateView;

  private View linearEnddateView;

  /**
   * The source view must contain every id listed here. A missing id or a view of the wrong type
   * makes the ButterKnife lookup throw, quoting the field description in the message, so the
   * layout and this list must change together.
   */
  public IStudentFragment_ViewBinding(final IStudentFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. Those views need both the raw View, for
    // the listener and the saved field, and the cast field value.
    View view;
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    // Clickable views are fetched untyped first and cast separately, so the same View object can
    // be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // ButterKnife's debouncing listener drops further clicks on any such listener until its posted
    // re-enable step runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call this same fragment method with the clicked view, so any
        // per-view behaviour has to be chosen inside onViewClicked from the passed view, for
        // example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
    txtClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener are assigned once and need no separate reference for unbind.
    target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.changesrecycleview = Utils.findRequiredViewAsType(source, R.id.changesrecycleview, "field 'changesrecycleview'", SuperRecyclerView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    fabCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_searchby, "field 'img_searchby' and method 'onViewClicked'");
    target.img_searchby = Utils.castView(view, R.id.img_searchby, "field 'img_searchby'", ImageView.class);
    imgSearchbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four radio buttons and two segmented groups are bound only as fields; this binding sets
    // no check-change listener on them.
    target.rb_upcoming_ActiveRequests = Utils.findRequiredViewAsType(source, R.id.rb_upcoming_ActiveRequests, "field 'rb_upcoming_ActiveRequests'", RadioButton.class);
    target.rb_request_changes = Utils.findRequiredViewAsType(source, R.id.rb_request_changes, "field 'rb_request_changes'", RadioButton.class);
    target.rb_RequestsHistory = Utils.findRequiredViewAsType(source, R.id.rb_RequestsHistory, "field 'rb_RequestsHistory'", RadioButton.class);
    target.rb_student = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rb_student'", RadioButton.class);
    target.sg_student_screen = Utils.findRequiredViewAsType(source, R.id.sg_student_screen, "field 'sg_student_screen'", SegmentedGroup.class);
    target.sg_addressrequestView = Utils.findRequiredViewAsType(source, R.id.sg_addressrequestView, "field 'sg_addressrequestView'", SegmentedGroup.class);
    target.datelayout = Utils.findRequiredViewAsType(source, R.id.datelayout, "field 'datelayout'", LinearLayout.class);
    target.total_layout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'total_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linear_date' and method 'onViewClicked'");
    target.linear_date = Utils.castView(view, R.id.linear_date, "field 'linear_date'", RelativeLayout.class);
    linearDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_enddate, "field 'linear_enddate' and method 'onViewClicked'");
    target.linear_enddate = Utils.castView(view, R.id.linear_enddate, "field 'linear_enddate'", RelativeLayout.class);
    linearEnddateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txenddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txenddate'", TextView.class);
  }

  /**
   * Tears down in two phases. First every fragment field is nulled so the fragment stops holding
   * views. Then each saved view drops its listener, which breaks the listener's captured reference
   * to the fragment.
   */
  @Override
  public void unbind() {
    IStudentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before any other work, so a second call always hits the guard above.
    this.target = null;

    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.etSearch = null;
    target.searchImg = null;
    target.txtClearAll = null;
    target.total_count = null;
    target.llheader = null;
    target.recyclerView = null;
    target.changesrecycleview = null;
    target.parentViewAnimator = null;
    target.fabCreate = null;
    target.img_searchby = null;
    target.rb_upcoming_ActiveRequests = null;
    target.rb_request_changes = null;
    target.rb_RequestsHistory = null;
    target.rb_student = null;
    target.sg_student_screen = null;
    target.sg_addressrequestView = null;
    target.datelayout = null;
    target.total_layout = null;
    target.linear_date = null;
    target.linear_enddate = null;
    target.txtdate = null;
    target.txenddate = null;

    // Listener removal uses the saved View fields, because the fragment's fields for these views
    // were already set to null above.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    txtClearAllView.setOnClickListener(null);
    txtClearAllView = null;
    fabCreateView.setOnClickListener(null);
    fabCreateView = null;
    imgSearchbyView.setOnClickListener(null);
    imgSearchbyView = null;
    linearDateView.setOnClickListener(null);
    linearDateView = null;
    linearEnddateView.setOnClickListener(null);
    linearEnddateView = null;
  }
}
