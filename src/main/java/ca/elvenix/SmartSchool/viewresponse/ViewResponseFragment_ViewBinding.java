/*
 * Connects ViewResponseFragment's annotated view fields and click handlers to the views of an
 * inflated layout, and undoes this in unbind. The constructor looks up each view by id and assigns
 * it to the target's fields. The FAB, the grade row and the section row get debouncing click
 * listeners that forward to the onViewClicked overloads. Those three views are kept here so unbind
 * can detach their listeners after clearing the target's fields.
 */
package ca.elvenix.SmartSchool.viewresponse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ViewResponseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call fails with the exception below.
   */
  private ViewResponseFragment target;

  private View fabAddCommView;

  private View linearGradeView;

  private View linearSectionView;

  public ViewResponseFragment_ViewBinding(final ViewResponseFragment target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rvCommunication = Utils.findRequiredViewAsType(source, R.id.rv_communication, "field 'rvCommunication'", SuperRecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_add_comm, "field 'fabAddComm', method 'onViewClicked', and method 'onViewClicked'");
    target.fabAddComm = Utils.castView(view, R.id.fab_add_comm, "field 'fabAddComm'", FloatingActionButton.class);
    fabAddCommView = view;
    // A DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the
    // main thread, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A FAB click runs the no-argument handler first, then the View handler with the same
        // view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // The grade and section rows both forward to onViewClicked(View), which chooses the popup by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    linearSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewResponseFragment target = this.target;
    // Clearing target before the fields means a repeated call throws instead of touching fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunication = null;
    target.txtNoData = null;
    target.viewAnimator = null;
    target.fabAddComm = null;
    target.swipeRefreshLayout = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearSection = null;
    target.llheader = null;

    // Removing the listeners stops these views from holding references to the fragment.
    fabAddCommView.setOnClickListener(null);
    fabAddCommView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearSectionView.setOnClickListener(null);
    linearSectionView = null;
  }
}
