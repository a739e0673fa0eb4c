/*
 * Connects the staff screen's fields to views in its layout and routes clicks on the search icon
 * and the create button to the screen's onViewClicked. The constructor finds each view by id and
 * checks its type. It also keeps the two clickable views so unbind can detach their listeners.
 * Unbind then clears the target's fields and these references, and it may run only once.
 */
package ca.elvenix.SmartSchool.userinfo.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class IStaffFragment_ViewBinding implements Unbinder {
  private IStaffFragment target;

  private View searchImgView;

  private View fabCreateView;

  public IStaffFragment_ViewBinding(final IStaffFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The view is found once and cast to the field's type. It is kept in searchImgView so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    fabCreateView = view;
    // Both buttons call the same onViewClicked, which receives the clicked view and so can tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
  }

  @Override
  public void unbind() {
    IStaffFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.searchImg = null;
    target.llheader = null;
    target.recyclerView = null;
    target.parentViewAnimator = null;
    target.fabCreate = null;
    target.total_count = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which reference
    // the fragment, after unbind.
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    fabCreateView.setOnClickListener(null);
    fabCreateView = null;
  }
}
