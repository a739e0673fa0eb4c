/*
 * Fills TeachersClassSchduleFragment's view fields from the root view and sends clicks on the
 * grade, section and start-date rows to its onViewClicked method. The three clickable views are
 * also kept in this object's own fields, so unbind can still remove their listeners after the
 * fragment's fields are nulled. The constructor throws if any required view is missing or has the
 * wrong type, and unbind may be called only once.
 */
package ca.elvenix.SmartSchool.classSchedule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TeachersClassSchduleFragment_ViewBinding implements Unbinder {
  private TeachersClassSchduleFragment target;

  /**
   * These clickable views are kept here only so unbind can detach their listeners, because the
   * fragment's own fields are cleared first.
   */
  private View view7f09080e;

  private View view7f090819;

  private View view7f09081e;

  public TeachersClassSchduleFragment_ViewBinding(final TeachersClassSchduleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each clickable row is looked up once as a plain View, cast into the fragment field,
    // remembered, and given a listener. All three listeners call the same onViewClicked and pass
    // the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rl_grade' and method 'onViewClicked'");
    target.rl_grade = Utils.castView(view, R.id.rl_grade, "field 'rl_grade'", RelativeLayout.class);
    view7f09080e = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_section, "field 'rl_section' and method 'onViewClicked'");
    target.rl_section = Utils.castView(view, R.id.rl_section, "field 'rl_section'", RelativeLayout.class);
    view7f090819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_date, "field 'rl_start_date' and method 'onViewClicked'");
    target.rl_start_date = Utils.castView(view, R.id.rl_start_date, "field 'rl_start_date'", RelativeLayout.class);
    view7f09081e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only need binding and get no click handling.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachersClassSchduleFragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_grade = null;
    target.rl_section = null;
    target.rl_start_date = null;
    target.txtGrade = null;
    target.txtSection = null;
    target.txt_start_date = null;
    target.viewAnimator = null;
    target.recyclerView = null;
    target.txtError = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // captures.
    view7f09080e.setOnClickListener(null);
    view7f09080e = null;
    view7f090819.setOnClickListener(null);
    view7f090819 = null;
    view7f09081e.setOnClickListener(null);
    view7f09081e = null;
  }
}
