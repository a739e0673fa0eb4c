/*
 * Connects a RouteFragment to its inflated layout. The constructor looks up six views into the
 * fragment's fields. It wires five clickable views (the search icon, the create button, and the
 * pickup, dropoff and all-trips options) so that each click goes to the fragment's onViewClicked
 * with the clicked view. unbind undoes all of this and may be called only once.
 */
package ca.elvenix.SmartSchool.route;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class RouteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private RouteFragment target;

  /**
   * Each clickable view is held here only so unbind can remove its listener; the three option
   * views are not stored on the fragment at all.
   */
  private View view2131231183;

  private View view2131231021;

  private View view2131231056;

  private View view2131231057;

  private View view2131231055;

  public RouteFragment_ViewBinding(final RouteFragment target, View source) {
    this.target = target;

    View view;
    // Both lookup helpers throw an exception naming the described field when source lacks the id,
    // so a layout missing any of these views stops construction here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    view2131231183 = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap does not call onViewClicked twice.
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
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pickup, "method 'onViewClicked'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_dropoff, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alltrips, "method 'onViewClicked'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RouteFragment target = this.target;
    // A second call throws instead of touching the view fields that the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.searchImg = null;
    target.llheader = null;
    target.recyclerView = null;
    target.parentViewAnimator = null;
    target.fabCreate = null;

    // The listeners are removed because each one captures the fragment; left set, they would keep
    // the fragment reachable from views that outlive this binding.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
