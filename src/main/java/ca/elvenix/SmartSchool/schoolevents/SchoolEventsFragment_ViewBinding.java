/*
 * Binds the school events fragment's annotated views by id from the given root view into the
 * fragment's fields. It also gives the add button a debounced click listener that forwards to the
 * fragment's onViewClicked. unbind nulls every field, detaches that listener and drops the kept
 * button reference, and throws if called a second time.
 */
package ca.elvenix.SmartSchool.schoolevents;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SchoolEventsFragment_ViewBinding implements Unbinder {
  private SchoolEventsFragment target;

  /**
   * Keeps the add button so unbind can still reach it to detach the listener after the fragment's
   * own field has been nulled.
   */
  private View view7f0904e9;

  @UiThread
  public SchoolEventsFragment_ViewBinding(final SchoolEventsFragment target, View source) {
    this.target = target;

    View view;
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbUpcoming = Utils.findRequiredViewAsType(source, R.id.rb_upcoming, "field 'rbUpcoming'", RadioButton.class);
    target.sgSchoolEvents = Utils.findRequiredViewAsType(source, R.id.sgSchoolEvents, "field 'sgSchoolEvents'", SegmentedGroup.class);
    target.recyclerViewToday = Utils.findRequiredViewAsType(source, R.id.recyclerViewToday, "field 'recyclerViewToday'", SuperRecyclerView.class);
    target.recyclerViewUpcoming = Utils.findRequiredViewAsType(source, R.id.recyclerViewUpcoming, "field 'recyclerViewUpcoming'", SuperRecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // A plain lookup followed by castView lets one view object both fill the typed fragment field
    // and be kept for listener removal. The message names the field and the method for the failure
    // case.
    view = Utils.findRequiredView(source, R.id.fav_add, "field 'favAdd' and method 'onViewClicked'");
    target.favAdd = Utils.castView(view, R.id.fav_add, "field 'favAdd'", FloatingActionButton.class);
    view7f0904e9 = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbToday = null;
    target.rbUpcoming = null;
    target.sgSchoolEvents = null;
    target.recyclerViewToday = null;
    target.recyclerViewUpcoming = null;
    target.viewAnimator = null;
    target.favAdd = null;
    target.calenderView = null;

    // The anonymous listener holds the fragment, so removing it stops the button from keeping the
    // fragment reachable after unbind.
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
  }
}
