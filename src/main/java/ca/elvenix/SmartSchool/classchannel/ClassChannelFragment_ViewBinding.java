/*
 * Connects a ClassChannelFragment to the views in its inflated layout. The constructor finds each
 * required view in source by id, casts it and stores it in the fragment's fields. It also routes
 * clicks on the grade row, the section row and the create button to the fragment's single
 * onViewClicked method through debouncing listeners. unbind undoes this exactly once: it nulls the
 * fragment's view fields and detaches the three listeners, so the views stop calling back into the
 * fragment.
 */
package ca.elvenix.SmartSchool.classchannel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ClassChannelFragment_ViewBinding implements Unbinder {
  private ClassChannelFragment target;

  /**
   * Grade row view, kept so unbind can detach the click listener that the constructor sets on it.
   */
  private View view7f090623;

  /**
   * Section row view, kept for the same listener removal in unbind.
   */
  private View view7f090629;

  /**
   * Create button view, kept for the same listener removal in unbind.
   */
  private View view7f0904e0;

  public ClassChannelFragment_ViewBinding(final ClassChannelFragment target, View source) {
    this.target = target;

    View view;
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    // findRequiredView fails if the id is missing from source; the description string names both
    // the field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    view7f090623 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs onViewClicked
    // once. All three views share that handler, so it must tell them apart by the view it
    // receives.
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
    view7f090629 = view;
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
  }

  @Override
  public void unbind() {
    ClassChannelFragment target = this.target;
    // A second call fails fast here instead of reaching the listener views, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the fragment is no longer referenced even though its fields are
    // reset below.
    this.target = null;

    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearSection = null;
    target.llheader = null;
    target.recyclerView = null;
    target.parentViewAnimator = null;
    target.fabCreate = null;

    // Each listener is removed before its reference is dropped, so a click that arrives later
    // cannot call onViewClicked on an unbound fragment.
    view7f090623.setOnClickListener(null);
    view7f090623 = null;
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
