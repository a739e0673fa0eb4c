/*
 * Fills the fields of a StudentPickupFragment with views found in its layout by id. Clicks on the
 * search image, the clear-all text, the grade and class texts, and the grade and section rows all
 * go to the fragment's single onViewClicked, which tells them apart by view id. The constructor
 * must run on the inflated root before those fields are read, and unbind must run before the views
 * are dropped. The clickable views are also held here, so unbind can remove their listeners after
 * the fragment's fields are cleared.
 */
package ca.elvenix.SmartSchool.pickup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;
import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to onViewClicked.
 * unbind() clears the fields and listeners and may run once.
 */
public class StudentPickupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already gone.
   */
  private StudentPickupFragment target;

  /**
   * Held only so unbind can remove its click listener; the five view fields below serve the same
   * purpose for the other clickable views.
   */
  private View viewSearchImg;

  private View viewTxtClearAll;

  private View viewTxtGrade;

  private View viewTxtClass;

  private View viewLinearGrade;

  private View viewLinearSection;

  /**
   * Each lookup throws when the id is missing from source or the view has another type. The quoted
   * text names the field in that error, so a layout change fails here rather than later as a null
   * field.
   */
  @UiThread
  public StudentPickupFragment_ViewBinding(final StudentPickupFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment's field, stored in its
    // own field here, then given a listener.
    View view;
    target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", Button.class);
    target.iv_person_pickup_image = Utils.findRequiredViewAsType(source, R.id.iv_person_pickup_image, "field 'iv_person_pickup_image'", CircularImageView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    viewSearchImg = view;
    // The debouncing listener drops a further click that arrives before the current one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; the fragment picks the action by its id.
        target.onViewClicked(p0);
      }
    });
    target.rbPickup = Utils.findRequiredViewAsType(source, R.id.rb_pickup, "field 'rbPickup'", RadioButton.class);
    target.rbSubstitutePickup = Utils.findRequiredViewAsType(source, R.id.rb_substitute_pickup, "field 'rbSubstitutePickup'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
    viewTxtClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_phone_no = Utils.findRequiredViewAsType(source, R.id.txt_phone_no, "field 'txt_phone_no'", TextView.class);
    target.txt_picked_up_name = Utils.findRequiredViewAsType(source, R.id.txt_picked_up_name, "field 'txt_picked_up_name'", TextView.class);
    target.txt_relation = Utils.findRequiredViewAsType(source, R.id.txt_relation, "field 'txt_relation'", TextView.class);
    target.txt_no_history_data = Utils.findRequiredViewAsType(source, R.id.txt_no_history_data, "field 'txt_no_history_data'", TextView.class);
    // Grade and class can be clicked both on their texts and on their enclosing rows, and every
    // one of these routes reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_Grade, "field 'txtGrade' and method 'onViewClicked'");
    target.txtGrade = Utils.castView(view, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    viewTxtGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Class, "field 'txtClass' and method 'onViewClicked'");
    target.txtClass = Utils.castView(view, R.id.txt_Class, "field 'txtClass'", TextView.class);
    viewTxtClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sgSchoolStudentPickup = Utils.findRequiredViewAsType(source, R.id.sgSchoolStudentPickup, "field 'sgSchoolStudentPickup'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    viewLinearGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    viewLinearSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_parent1_image = Utils.findRequiredViewAsType(source, R.id.iv_parent1_image, "field 'iv_parent1_image'", CircularImageView.class);
    target.iv_guardian_image = Utils.findRequiredViewAsType(source, R.id.iv_guardian_image, "field 'iv_guardian_image'", CircularImageView.class);
    target.iv_parent2_image = Utils.findRequiredViewAsType(source, R.id.iv_parent2_image, "field 'iv_parent2_image'", CircularImageView.class);
    target.pickupRecyclerView = Utils.findRequiredViewAsType(source, R.id.pick_up_recyclerView, "field 'pickupRecyclerView'", RecyclerView.class);
    target.recyclerSubstitute_pickup = Utils.findRequiredViewAsType(source, R.id.recyclerSubstitute_pickup, "field 'recyclerSubstitute_pickup'", RecyclerView.class);
    target.card_pick_up_parent = Utils.findRequiredViewAsType(source, R.id.card_pick_up_parent, "field 'card_pick_up_parent'", CardView.class);
    target.pick_up_parent = Utils.findRequiredViewAsType(source, R.id.pick_up_parent, "field 'pick_up_parent'", LinearLayout.class);
    target.rb_parent_1 = Utils.findRequiredViewAsType(source, R.id.rb_parent_1, "field 'rb_parent_1'", CheckBox.class);
    target.rb_parent_2 = Utils.findRequiredViewAsType(source, R.id.rb_parent_2, "field 'rb_parent_2'", CheckBox.class);
    target.rb_guardian = Utils.findRequiredViewAsType(source, R.id.rb_guardian, "field 'rb_guardian'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared first, so a second call fails at once with the exception
    // below.
    StudentPickupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be freed once the fragment's view is destroyed, even while
    // the fragment object itself lives on.
    target.btn_approve = null;
    target.iv_person_pickup_image = null;
    target.viewAnimator = null;
    target.etSearch = null;
    target.searchImg = null;
    target.rbPickup = null;
    target.rbSubstitutePickup = null;
    target.txtClearAll = null;
    target.txt_phone_no = null;
    target.txt_picked_up_name = null;
    target.txt_relation = null;
    target.txt_no_history_data = null;
    target.txtGrade = null;
    target.txtClass = null;
    target.sgSchoolStudentPickup = null;
    target.linearGrade = null;
    target.linearSection = null;
    target.iv_parent1_image = null;
    target.iv_guardian_image = null;
    target.iv_parent2_image = null;
    target.pickupRecyclerView = null;
    target.recyclerSubstitute_pickup = null;
    target.card_pick_up_parent = null;
    target.pick_up_parent = null;
    target.rb_parent_1 = null;
    target.rb_parent_2 = null;
    target.rb_guardian = null;

    // Removing the listeners cuts each held view's link to the fragment, so a late click can no
    // longer reach onViewClicked.
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
    viewTxtClearAll.setOnClickListener(null);
    viewTxtClearAll = null;
    viewTxtGrade.setOnClickListener(null);
    viewTxtGrade = null;
    viewTxtClass.setOnClickListener(null);
    viewTxtClass = null;
    viewLinearGrade.setOnClickListener(null);
    viewLinearGrade = null;
    viewLinearSection.setOnClickListener(null);
    viewLinearSection = null;
  }
}
