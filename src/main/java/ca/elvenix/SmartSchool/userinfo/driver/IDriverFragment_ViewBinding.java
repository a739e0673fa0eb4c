/*
 * Connects an IDriverFragment's view fields to views in a source hierarchy and sends clicks on the
 * create button and the search image to the fragment's onViewClicked. The constructor looks up
 * each required view and casts it to its widget type. It keeps the two clickable views so that
 * unbind can remove their listeners. unbind clears the fragment's fields and those listeners, and
 * it works only once for each binding.
 */
package ca.elvenix.SmartSchool.userinfo.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class IDriverFragment_ViewBinding implements Unbinder {
  private IDriverFragment target;

  private View fabCreateView;

  private View searchImgView;

  /**
   * If any id is missing from source, or its view is not of the requested class, the lookup
   * throws, and the quoted field text appears in the message.
   */
  public IDriverFragment_ViewBinding(final IDriverFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    // The view is kept here so that unbind can still reach it after the fragment's own field has
    // been cleared.
    fabCreateView = view;
    // The debouncing listener drops a repeat click that arrives before it resets on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call the same fragment method, so the fragment has to tell them
        // apart by the clicked view.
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
    target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
  }

  @Override
  public void unbind() {
    IDriverFragment target = this.target;
    // The first call sets target to null, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.parentViewAnimator = null;
    target.fabCreate = null;
    target.etSearch = null;
    target.searchImg = null;
    target.total_count = null;

    // Removing each listener drops that anonymous listener's reference to the fragment, so these
    // views no longer hold it.
    fabCreateView.setOnClickListener(null);
    fabCreateView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
