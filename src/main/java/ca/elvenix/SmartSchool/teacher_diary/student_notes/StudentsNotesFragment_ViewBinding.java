/*
 * Connects StudentsNotesFragment to its layout. The constructor assigns nine view fields from
 * source and routes clicks on the transparent frame and the close icon to the fragment's
 * onViewClicked, keeping those two views in fields of its own. unbind nulls the fragment's fields
 * first, then uses the kept views to remove the two listeners.
 */
package ca.elvenix.SmartSchool.teacher_diary.student_notes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to onViewClicked.
 * unbind() clears the fields and listeners and may run once.
 */
public class StudentsNotesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private StudentsNotesFragment target;

  /**
   * Kept here because unbind nulls the fragment's transparentFrame before it removes this view's
   * listener.
   */
  private View viewTransparentFrame;

  private View viewImgClose;

  @UiThread
  public StudentsNotesFragment_ViewBinding(final StudentsNotesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched untyped first so that the same reference can be cast, stored and given a listener;
    // castView throws if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.transparent_frame, "field 'transparentFrame' and method 'onViewClicked'");
    target.transparentFrame = Utils.castView(view, R.id.transparent_frame, "field 'transparentFrame'", FrameLayout.class);
    viewTransparentFrame = view;
    // Debouncing makes a burst of rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler can tell the frame from the close icon.
        target.onViewClicked(p0);
      }
    });
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.txt_empty_top = Utils.findRequiredViewAsType(source, R.id.txt_empty_top, "field 'txt_empty_top'", TextView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    // Same steps as the frame: look up, cast to ImageView, keep the view, then attach a listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewFeedback = Utils.findRequiredViewAsType(source, R.id.recyclerViewFeedback, "field 'recyclerViewFeedback'", RecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsNotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.transparentFrame = null;
    target.txt_empty = null;
    target.txt_empty_top = null;
    target.studentName = null;
    target.mainContent = null;
    target.imgClose = null;
    target.recyclerViewFeedback = null;
    target.bottomSheet = null;

    // Without removing these, taps after unbind would still call onViewClicked on a fragment whose
    // view fields are null.
    viewTransparentFrame.setOnClickListener(null);
    viewTransparentFrame = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
