/*
 * Wires IAdminFragment's annotated fields to views in its inflated layout and attaches its click
 * handler. The constructor looks up each view by id in source, casts it, and assigns it to the
 * fragment. The search image and the create button each get a debounced listener, and both forward
 * to the same target.onViewClicked. unbind reverses this by nulling the fragment's view fields and
 * detaching both listeners. It may run only once per binding.
 */
package ca.elvenix.SmartSchool.userinfo.admin;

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

public class IAdminFragment_ViewBinding implements Unbinder {
  /**
   * This binding's only link to the fragment. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private IAdminFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View searchImgView;

  private View fabCreateView;

  @UiThread
  public IAdminFragment_ViewBinding(final IAdminFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout has no such id or
    // the view has another type. A layout change therefore breaks binding at once rather than
    // leaving a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    // The debouncing listener drops clicks that arrive in quick succession. Both clickable views
    // call the same onViewClicked, so that method must tell them apart by the view it receives.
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
    fabCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IAdminFragment target = this.target;
    // A second unbind call throws here, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.searchImg = null;
    target.llheader = null;
    target.recyclerView = null;
    target.parentViewAnimator = null;
    target.fabCreate = null;
    target.total_count = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // fragment reachable after unbinding.
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    fabCreateView.setOnClickListener(null);
    fabCreateView = null;
  }
}
