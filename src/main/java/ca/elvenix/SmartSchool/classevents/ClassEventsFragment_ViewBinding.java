/*
 * Connects the class events fragment's inflated layout to the fragment's view fields and sends
 * taps on the add button to the fragment's onViewClicked. unbind undoes both. The constructor
 * finds each required view by id and casts it to the field's type. If an id is missing or the view
 * has the wrong type, the constructor throws, and the message includes the quoted field
 * description. unbind works only once; after it runs, the fragment's view fields are null.
 */
package ca.elvenix.SmartSchool.classevents;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ClassEventsFragment_ViewBinding implements Unbinder {
  private ClassEventsFragment target;

  /**
   * The add button is kept here because unbind clears the fragment's reference to it first and
   * still needs to detach the click listener set below.
   */
  private View favAddView;

  @UiThread
  public ClassEventsFragment_ViewBinding(final ClassEventsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fav_add, "field 'favAdd' and method 'onViewClicked'");
    target.favAdd = Utils.castView(view, R.id.fav_add, "field 'favAdd'", FloatingActionButton.class);
    favAddView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbUpcoming = Utils.findRequiredViewAsType(source, R.id.rb_upcoming, "field 'rbUpcoming'", RadioButton.class);
    target.sgClassEvents = Utils.findRequiredViewAsType(source, R.id.sgClassEvents, "field 'sgClassEvents'", SegmentedGroup.class);
    target.recyclerViewToday = Utils.findRequiredViewAsType(source, R.id.recyclerViewToday, "field 'recyclerViewToday'", SuperRecyclerView.class);
    target.recyclerViewUpcoming = Utils.findRequiredViewAsType(source, R.id.recyclerViewUpcoming, "field 'recyclerViewUpcoming'", SuperRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarCustomView.class);
  }

  @Override
  public void unbind() {
    ClassEventsFragment target = this.target;
    // A second unbind fails here because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favAdd = null;
    target.rbToday = null;
    target.rbUpcoming = null;
    target.sgClassEvents = null;
    target.recyclerViewToday = null;
    target.recyclerViewUpcoming = null;
    target.viewAnimator = null;
    target.calenderView = null;

    // Removing the listener means the anonymous listener, which holds the fragment, can no longer
    // call into it after unbinding.
    favAddView.setOnClickListener(null);
    favAddView = null;
  }
}
