/*
 * Wires GradeFragment's create button, promote-grades text and SuperRecyclerView from a source
 * view. Clicks on both the button and the text go to the fragment's single onViewClicked method,
 * which must tell them apart by the view passed in. The two clickable views are kept in fields so
 * unbind can take their listeners off again.
 */
package ca.elvenix.SmartSchool.grade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class GradeFragment_ViewBinding implements Unbinder {
  private GradeFragment target;

  private View fabCreateView;

  private View promoteGradesView;

  @UiThread
  public GradeFragment_ViewBinding(final GradeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    fabCreateView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap normally gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_promote_grades, "field 'txt_promote_grades' and method 'onViewClicked'");
    target.txt_promote_grades = Utils.castView(view, R.id.txt_promote_grades, "field 'txt_promote_grades'", TextView.class);
    promoteGradesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeFragment target = this.target;
    // Throws on a second call, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabCreate = null;
    target.txt_promote_grades = null;
    target.recyclerView = null;

    // The listeners are removed so these views stop calling into a fragment whose fields are
    // already null.
    fabCreateView.setOnClickListener(null);
    fabCreateView = null;
    promoteGradesView.setOnClickListener(null);
    promoteGradesView = null;
  }
}
