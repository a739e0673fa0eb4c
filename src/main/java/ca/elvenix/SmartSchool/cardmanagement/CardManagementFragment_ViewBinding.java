/*
 * Binds the card-management screen's views into a CardManagementFragment and routes clicks on
 * eight of them to the fragment's onViewClicked method. The caller supplies the root view to
 * search, so binding runs once the fragment's layout has been inflated. Clickable views are both
 * assigned to a fragment field and kept in a private field here, which unbind uses to clear their
 * listeners. unbind nulls every bound fragment field, then detaches the listeners, and throws if
 * it is called a second time.
 */
package ca.elvenix.SmartSchool.cardmanagement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class CardManagementFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this to reject a second call.
   */
  private CardManagementFragment target;

  /**
   * Each of the eight private view fields below pairs with one clickable fragment field and is
   * read only by unbind to remove its listener.
   */
  private View view7f090627;

  private View view7f090621;

  private View view7f0908ba;

  private View view7f090a66;

  private View view7f090a65;

  private View view7f0908b9;

  private View view7f090583;

  private View view7f090648;

  @UiThread
  public CardManagementFragment_ViewBinding(final CardManagementFragment target, View source) {
    this.target = target;

    View view;
    // The grade label and icon are plain fields; only the surrounding linearGrade layout handles
    // clicks.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img_trans, "field 'gradeImg'", ImageView.class);
    // The field and the click handler share one lookup, so a missing linear_Grade_trans id fails
    // once, with a message naming both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_trans, "field 'linearGrade'", RelativeLayout.class);
    view7f090627 = view;
    // Debouncing makes a rapid second click wait until the listener re-enables itself, so one tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share onViewClicked and pass the clicked view, so the fragment
        // must branch on it, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img_trans, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class_trans, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class_trans, "field 'linearClass'", RelativeLayout.class);
    view7f090621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Search text fields are bound without listeners; only their search icons are clickable.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_trans, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img_trans, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img_trans, "field 'searchImg'", ImageView.class);
    view7f0908ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There are two clear-all labels, one for the student search and one for the staff search,
    // wired the same way.
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all_trans, "field 'txtClearAll'", TextView.class);
    view7f090a66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_all_staff_trans, "field 'txtStaffClearAll' and method 'onViewClicked'");
    target.txtStaffClearAll = Utils.castView(view, R.id.txt_clear_all_staff_trans, "field 'txtStaffClearAll'", TextView.class);
    view7f090a65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch_staff = Utils.findRequiredViewAsType(source, R.id.et_search_staff_trans, "field 'etSearch_staff'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img_staff_trans, "field 'searchImg_staff' and method 'onViewClicked'");
    target.searchImg_staff = Utils.castView(view, R.id.search_img_staff_trans, "field 'searchImg_staff'", ImageView.class);
    view7f0908b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The student and staff lists, the ViewAnimator, both layouts, both segmented groups and the
    // radio buttons are bound as plain fields, so any switching between them happens in the
    // fragment.
    target.recyclerView_trans = Utils.findRequiredViewAsType(source, R.id.recyclerView_trans, "field 'recyclerView_trans'", SuperRecyclerView.class);
    target.trans_viewAnimator = Utils.findRequiredViewAsType(source, R.id.trans_viewAnimator, "field 'trans_viewAnimator'", ViewAnimator.class);
    target.student_layout = Utils.findRequiredViewAsType(source, R.id.student_layout, "field 'student_layout'", RelativeLayout.class);
    target.staff_layout = Utils.findRequiredViewAsType(source, R.id.staff_layout, "field 'staff_layout'", LinearLayout.class);
    target.sg_staff_student = Utils.findRequiredViewAsType(source, R.id.sg_staff_student, "field 'sg_staff_student'", SegmentedGroup.class);
    target.sg_routetype = Utils.findRequiredViewAsType(source, R.id.sg_routetype, "field 'sg_routetype'", SegmentedGroup.class);
    target.txt_header_title = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txt_header_title'", TextView.class);
    target.recyclerView_trans_staff = Utils.findRequiredViewAsType(source, R.id.recyclerView_trans_staff, "field 'recyclerView_trans_staff'", SuperRecyclerView.class);
    target.rb_student = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rb_student'", RadioButton.class);
    target.rb_staff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rb_staff'", RadioButton.class);
    // img_searchby is the seventh clickable view and follows the same cast-then-listen pattern.
    view = Utils.findRequiredView(source, R.id.img_searchby, "field 'img_searchby' and method 'onViewClicked'");
    target.img_searchby = Utils.castView(view, R.id.img_searchby, "field 'img_searchby'", ImageView.class);
    view7f090583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These route text fields are display-only here; the clickable route control is
    // linear_route_assign just below.
    target.txt_routeID_trans = Utils.findRequiredViewAsType(source, R.id.txt_routeID_trans, "field 'txt_routeID_trans'", TextView.class);
    target.txt_total_pass_trans = Utils.findRequiredViewAsType(source, R.id.txt_total_pass_trans, "field 'txt_total_pass_trans'", TextView.class);
    target.txt_route_name_details_trans = Utils.findRequiredViewAsType(source, R.id.txt_route_name_details_trans, "field 'txt_route_name_details_trans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_route_assign, "field 'linear_route_assign' and method 'onViewClicked'");
    target.linear_route_assign = Utils.castView(view, R.id.linear_route_assign, "field 'linear_route_assign'", RelativeLayout.class);
    view7f090648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last plain binding; after the constructor returns, every fragment field listed in unbind
    // holds a live view.
    target.txt_route_name_assign = Utils.findRequiredViewAsType(source, R.id.txt_route_name_assign, "field 'txt_route_name_assign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field cleared at once, so the next call sees null
    // and throws.
    CardManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its view without keeping the old hierarchy
    // reachable.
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
    target.trans_viewAnimator = null;
    target.student_layout = null;
    target.staff_layout = null;
    target.sg_staff_student = null;
    target.sg_routetype = null;
    target.txt_header_title = null;
    target.recyclerView_trans_staff = null;
    target.rb_student = null;
    target.rb_staff = null;
    target.img_searchby = null;
    target.txt_routeID_trans = null;
    target.txt_total_pass_trans = null;
    target.txt_route_name_details_trans = null;
    target.linear_route_assign = null;
    target.txt_route_name_assign = null;

    // Listeners are removed after the fields are nulled; they capture target, so without this the
    // views would still keep the fragment reachable.
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
    view7f090621.setOnClickListener(null);
    view7f090621 = null;
    view7f0908ba.setOnClickListener(null);
    view7f0908ba = null;
    view7f090a66.setOnClickListener(null);
    view7f090a66 = null;
    view7f090a65.setOnClickListener(null);
    view7f090a65 = null;
    view7f0908b9.setOnClickListener(null);
    view7f0908b9 = null;
    view7f090583.setOnClickListener(null);
    view7f090583 = null;
    view7f090648.setOnClickListener(null);
    view7f090648 = null;
  }
}
