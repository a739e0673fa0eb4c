/*
 * Wires an ITeacherFragment to the views in its layout: a search field and image, a header, a
 * SuperRecyclerView, a ViewAnimator, a create button and a total row with its count. The search
 * image and the create button both send their clicks to the fragment's single onViewClicked
 * method, passing the clicked view. The constructor stores each found view into the fragment.
 * unbind reverses this, detaches both click listeners and may run only once.
 */
package ca.elvenix.SmartSchool.userinfo.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ITeacherFragment_ViewBinding implements Unbinder {
  private ITeacherFragment target;

  /**
   * Kept only so unbind can remove the listener set on the search image; view7f0904e0 does the
   * same for the create button.
   */
  private View view7f0908b8;

  private View view7f0904e0;

  @UiThread
  public ITeacherFragment_ViewBinding(final ITeacherFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Found as a plain View first because it is needed both as the field value and as the click
    // target; castView then checks its type.
    View view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    view7f0908b8 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.total_layout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'total_layout'", LinearLayout.class);
    target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ITeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.searchImg = null;
    target.llheader = null;
    target.recyclerView = null;
    target.parentViewAnimator = null;
    target.fabCreate = null;
    target.total_layout = null;
    target.total_count = null;

    view7f0908b8.setOnClickListener(null);
    view7f0908b8 = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
