/*
 * Binds the recycler view and the create button of StudentsFragment into its fields, throwing when
 * either view is missing or has the wrong type, and sends create-button clicks to onViewClicked
 * through a debouncing listener. unbind clears the fields and the listener and may run only once.
 */
package ca.elvenix.SmartSchool.grade.assign.student;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class StudentsFragment_ViewBinding implements Unbinder {
  private StudentsFragment target;

  /**
   * Keeps the create button so unbind can detach its listener after the fragment's field is
   * nulled.
   */
  private View view7f0904e0;

  public StudentsFragment_ViewBinding(final StudentsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because the fragment's handler chooses its action by view
        // id.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudentsFragment target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fabCreate = null;

    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
