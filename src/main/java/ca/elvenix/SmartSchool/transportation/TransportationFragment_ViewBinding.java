/*
 * Binds the transportation screen's views to fields of a TransportationFragment and routes clicks
 * on ten of them to that fragment's single onViewClicked handler. The constructor looks up each
 * view by resource id inside the given root view, checks its type, stores it in the fragment, and
 * attaches a debounced click listener where one is needed. Each clickable view is also kept in a
 * field here, so that unbind can detach its listener later. Calls must go in order: construct
 * once, then unbind once; a second unbind throws.
 */
package ca.elvenix.SmartSchool.transportation;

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
 * Holds the link between one fragment and its views; after unbind it keeps no reference to either,
 * so the fragment and its layout are not held through this object.
 */
public class TransportationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the bindings as already
   * cleared.
   */
  private TransportationFragment target;

  /**
   * Each of these ten fields keeps a clickable view so unbind can set its listener back to null;
   * the fragment's own field for that view is cleared separately.
   */
  private View linearGradeClickView;

  private View linearClassClickView;

  private View searchImgClickView;

  private View txtClearAllClickView;

  private View txtStaffClearAllClickView;

  private View searchImgStaffClickView;

  private View imgSearchbyClickView;

  private View linearRouteAssignClickView;

  private View linearDateClickView;

  private View linearEnddateClickView;

  /**
   * source must be the root that contains every id used below; if any is missing or has another
   * view type, the lookup throws and the binding stops partway, with earlier fields already set on
   * the target.
   */
  public TransportationFragment_ViewBinding(final TransportationFragment target, View source) {
    this.target = target;

    // The quoted text names the field only to build the error message when the view is missing or
    // has the wrong type.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img_trans, "field 'gradeImg'", ImageView.class);
    // Reused for each clickable view: it is found once as a plain View, cast for the fragment's
    // field, then kept for listener cleanup.
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // uses in the error.
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans, "field 'linearGrade' and method 'onViewClicked'");
    // Casting after the lookup gives the fragment a RelativeLayout, while the untyped reference is
    // still available to take the listener.
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_trans, "field 'linearGrade'", RelativeLayout.class);
    linearGradeClickView = view;
    // A debouncing listener drops further clicks that arrive before it re-enables itself, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view sends its click to this same handler, which must tell the views
        // apart by the View it receives.
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img_trans, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class_trans, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class_trans, "field 'linearClass'", RelativeLayout.class);
    linearClassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_trans, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img_trans, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img_trans, "field 'searchImg'", ImageView.class);
    searchImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all_trans, "field 'txtClearAll'", TextView.class);
    txtClearAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_all_staff_trans, "field 'txtStaffClearAll' and method 'onViewClicked'");
    target.txtStaffClearAll = Utils.castView(view, R.id.txt_clear_all_staff_trans, "field 'txtStaffClearAll'", TextView.class);
    txtStaffClearAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch_staff = Utils.findRequiredViewAsType(source, R.id.et_search_staff_trans, "field 'etSearch_staff'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img_staff_trans, "field 'searchImg_staff' and method 'onViewClicked'");
    target.searchImg_staff = Utils.castView(view, R.id.search_img_staff_trans, "field 'searchImg_staff'", ImageView.class);
    searchImgStaffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four list views here and the one below are bound without a listener, so only the
    // fragment itself wires their adapters or scrolling.
    target.recyclerView_trans = Utils.findRequiredViewAsType(source, R.id.recyclerView_trans, "field 'recyclerView_trans'", SuperRecyclerView.class);
    target.recyclerView_manage_pass = Utils.findRequiredViewAsType(source, R.id.recyclerView_manage_pass, "field 'recyclerView_manage_pass'", SuperRecyclerView.class);
    target.recyclerView_manage_staff = Utils.findRequiredViewAsType(source, R.id.recyclerView_manage_staff, "field 'recyclerView_manage_staff'", SuperRecyclerView.class);
    target.trans_viewAnimator = Utils.findRequiredViewAsType(source, R.id.trans_viewAnimator, "field 'trans_viewAnimator'", ViewAnimator.class);
    target.student_layout = Utils.findRequiredViewAsType(source, R.id.student_layout, "field 'student_layout'", RelativeLayout.class);
    target.staff_layout = Utils.findRequiredViewAsType(source, R.id.staff_layout, "field 'staff_layout'", LinearLayout.class);
    // These segmented groups and their radio buttons only get fields; no listener is attached
    // here, so selection changes must be handled inside the fragment.
    target.sg_staff_student = Utils.findRequiredViewAsType(source, R.id.sg_staff_student, "field 'sg_staff_student'", SegmentedGroup.class);
    target.sg_routetype = Utils.findRequiredViewAsType(source, R.id.sg_routetype, "field 'sg_routetype'", SegmentedGroup.class);
    target.txt_header_title = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txt_header_title'", TextView.class);
    target.recyclerView_trans_staff = Utils.findRequiredViewAsType(source, R.id.recyclerView_trans_staff, "field 'recyclerView_trans_staff'", SuperRecyclerView.class);
    target.rb_student = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rb_student'", RadioButton.class);
    target.rb_staff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rb_staff'", RadioButton.class);
    target.rb_routes = Utils.findRequiredViewAsType(source, R.id.rb_routes, "field 'rb_routes'", RadioButton.class);
    target.rb_request_change = Utils.findRequiredViewAsType(source, R.id.rb_request_change, "field 'rb_request_change'", RadioButton.class);
    target.sg_addressrequestView = Utils.findRequiredViewAsType(source, R.id.sg_addressrequestView, "field 'sg_addressrequestView'", SegmentedGroup.class);
    target.rb_upcoming_ActiveRequests = Utils.findRequiredViewAsType(source, R.id.rb_upcoming_ActiveRequests, "field 'rb_upcoming_ActiveRequests'", RadioButton.class);
    target.rb_RequestsHistory = Utils.findRequiredViewAsType(source, R.id.rb_RequestsHistory, "field 'rb_RequestsHistory'", RadioButton.class);
    // A search-by image is the first clickable view after the plain lookups above; its listener
    // feeds onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.img_searchby, "field 'img_searchby' and method 'onViewClicked'");
    target.img_searchby = Utils.castView(view, R.id.img_searchby, "field 'img_searchby'", ImageView.class);
    imgSearchbyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_routeID_trans = Utils.findRequiredViewAsType(source, R.id.txt_routeID_trans, "field 'txt_routeID_trans'", TextView.class);
    target.txt_total_pass_trans = Utils.findRequiredViewAsType(source, R.id.txt_total_pass_trans, "field 'txt_total_pass_trans'", TextView.class);
    target.txt_route_name_details_trans = Utils.findRequiredViewAsType(source, R.id.txt_route_name_details_trans, "field 'txt_route_name_details_trans'", TextView.class);
    // Route assignment is clickable; its text label is bound separately just below without a
    // listener.
    view = Utils.findRequiredView(source, R.id.linear_route_assign, "field 'linear_route_assign' and method 'onViewClicked'");
    target.linear_route_assign = Utils.castView(view, R.id.linear_route_assign, "field 'linear_route_assign'", RelativeLayout.class);
    linearRouteAssignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_route_name_assign = Utils.findRequiredViewAsType(source, R.id.txt_route_name_assign, "field 'txt_route_name_assign'", TextView.class);
    target.changesrecycleview = Utils.findRequiredViewAsType(source, R.id.changesrecycleview, "field 'changesrecycleview'", SuperRecyclerView.class);
    target.datelayout = Utils.findRequiredViewAsType(source, R.id.datelayout, "field 'datelayout'", LinearLayout.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txenddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txenddate'", TextView.class);
    // The start and end date rows are the last two clickable views; the date text views above them
    // only display values.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linear_date' and method 'onViewClicked'");
    target.linear_date = Utils.castView(view, R.id.linear_date, "field 'linear_date'", RelativeLayout.class);
    linearDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_enddate, "field 'linear_enddate' and method 'onViewClicked'");
    target.linear_enddate = Utils.castView(view, R.id.linear_enddate, "field 'linear_enddate'", RelativeLayout.class);
    linearEnddateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: clears every view field on the fragment, then detaches and drops the
   * ten click listeners.
   */
  @Override
  public void unbind() {
    TransportationFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail later on already-null click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a failure during cleanup still leaves this object
    // marked as unbound.
    this.target = null;

    // Setting these to null keeps the fragment from holding views after its layout is torn down;
    // the fragment must not use them until it is bound again.
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.etSearch = null;
    target.searchImg = null;
    target.txtClearAll = null;
    target.txtStaffClearAll = null;
    target.etSearch_staff = null;
    target.searchImg_staff = null;
    target.recyclerView_trans = null;
    target.recyclerView_manage_pass = null;
    target.recyclerView_manage_staff = null;
    target.trans_viewAnimator = null;
    target.student_layout = null;
    target.staff_layout = null;
    target.sg_staff_student = null;
    target.sg_routetype = null;
    target.txt_header_title = null;
    target.recyclerView_trans_staff = null;
    target.rb_student = null;
    target.rb_staff = null;
    target.rb_routes = null;
    target.rb_request_change = null;
    target.sg_addressrequestView = null;
    target.rb_upcoming_ActiveRequests = null;
    target.rb_RequestsHistory = null;
    target.img_searchby = null;
    target.txt_routeID_trans = null;
    target.txt_total_pass_trans = null;
    target.txt_route_name_details_trans = null;
    target.linear_route_assign = null;
    target.txt_route_name_assign = null;
    target.changesrecycleview = null;
    target.datelayout = null;
    target.txtdate = null;
    target.txenddate = null;
    target.linear_date = null;
    target.linear_enddate = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the fragment and would keep it reachable from the view.
    linearGradeClickView.setOnClickListener(null);
    linearGradeClickView = null;
    linearClassClickView.setOnClickListener(null);
    linearClassClickView = null;
    searchImgClickView.setOnClickListener(null);
    searchImgClickView = null;
    txtClearAllClickView.setOnClickListener(null);
    txtClearAllClickView = null;
    txtStaffClearAllClickView.setOnClickListener(null);
    txtStaffClearAllClickView = null;
    searchImgStaffClickView.setOnClickListener(null);
    searchImgStaffClickView = null;
    imgSearchbyClickView.setOnClickListener(null);
    imgSearchbyClickView = null;
    linearRouteAssignClickView.setOnClickListener(null);
    linearRouteAssignClickView = null;
    linearDateClickView.setOnClickListener(null);
    linearDateClickView = null;
    // The last pair mirrors the constructor's order; adding a clickable view needs a new field, a
    // listener in the constructor, and a matching pair here.
    linearEnddateClickView.setOnClickListener(null);
    linearEnddateClickView = null;
  }
}
