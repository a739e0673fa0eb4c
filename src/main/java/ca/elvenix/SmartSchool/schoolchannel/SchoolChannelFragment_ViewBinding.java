/*
 * Connects SchoolChannelFragment to its inflated layout. The constructor looks up the list and the
 * create button in the source view, stores them in the fragment's fields, and routes button clicks
 * to onViewClicked. unbind reverses this by clearing the fields and the listener, and it may run
 * only once per binding.
 */
package ca.elvenix.SmartSchool.schoolchannel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SchoolChannelFragment_ViewBinding implements Unbinder {
  private SchoolChannelFragment target;

  /**
   * Held so unbind can remove the click listener from the button.
   */
  private View view7f0904e0;

  public SchoolChannelFragment_ViewBinding(final SchoolChannelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    view7f0904e0 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SchoolChannelFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fabCreate = null;

    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
