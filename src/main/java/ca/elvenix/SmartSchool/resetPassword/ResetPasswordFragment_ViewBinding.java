/*
 * Wires the reset-password fragment's layout views into the fragment's fields and routes clicks on
 * five views to its single onViewClicked handler, then undoes all of it in unbind. The constructor
 * looks up each view by resource id inside the given root view. The required lookups throw when an
 * id is absent, so the layout must contain every id used here. Clickable views are also kept in
 * this binding's own fields, so unbind can detach their listeners after the fragment's fields are
 * nulled. unbind works once; a second call throws.
 */
package ca.elvenix.SmartSchool.resetPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ResetPasswordFragment target;

  /**
   * Clickable views are held here as well as on the fragment so unbind can clear their listeners;
   * img_searchby has no fragment field, so this is its only reference.
   */
  private View linearGradeView;
  private View linearClassView;
  private View searchImgView;
  private View txtClearAllView;
  private View imgSearchByView;

  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    this.target = target;

    // Holder reused for each clickable view: found first as a plain View, then cast to the field's
    // type, so an error message can name both the field and the handler.
    View view;
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // Each listener captures the fragment, which is why unbind must detach it; doClick is reached
    // through ButterKnife's debouncing listener rather than a plain OnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views call this same handler, so onViewClicked has to tell them apart
        // by the clicked view's id.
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
    // The three ViewAnimators and the two SuperRecyclerViews are only looked up here and given no
    // listeners, so unbind just nulls them.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.parentViewAnimater = Utils.findRequiredViewAsType(source, R.id.parent_view_animater, "field 'parentViewAnimater'", ViewAnimator.class);
    target.staffViewAnimater = Utils.findRequiredViewAsType(source, R.id.staff_view_animater, "field 'staffViewAnimater'", ViewAnimator.class);
    target.sgPasswordGroup = Utils.findRequiredViewAsType(source, R.id.sg_password_group, "field 'sgPasswordGroup'", SegmentedGroup.class);
    target.rbTeacher = Utils.findRequiredViewAsType(source, R.id.rb_teacher, "field 'rbTeacher'", RadioButton.class);
    target.rbStaff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rbStaff'", RadioButton.class);
    target.rb_driver = Utils.findRequiredViewAsType(source, R.id.rb_driver, "field 'rb_driver'", RadioButton.class);
    target.changePasswordRecyclear = Utils.findRequiredViewAsType(source, R.id.change_password_recyclear, "field 'changePasswordRecyclear'", SuperRecyclerView.class);
    target.changePasswordRecyclearStaff = Utils.findRequiredViewAsType(source, R.id.change_password_recyclear_staff, "field 'changePasswordRecyclearStaff'", SuperRecyclerView.class);
    // Only the click listener is bound for this view; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.img_searchby, "method 'onViewClicked'");
    imgSearchByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target and clears it before any other work, so a second unbind finds null and throws
    // instead of repeating the teardown.
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.viewAnimator = null;
    target.parentViewAnimater = null;
    target.staffViewAnimater = null;
    target.sgPasswordGroup = null;
    target.rbTeacher = null;
    target.rbStaff = null;
    target.rb_driver = null;
    target.changePasswordRecyclear = null;
    target.changePasswordRecyclearStaff = null;

    // The listeners still reference the fragment through the captured target, so clearing them
    // stops clicks from reaching a fragment whose view fields are now null.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    txtClearAllView.setOnClickListener(null);
    txtClearAllView = null;
    imgSearchByView.setOnClickListener(null);
    imgSearchByView = null;
  }
}
