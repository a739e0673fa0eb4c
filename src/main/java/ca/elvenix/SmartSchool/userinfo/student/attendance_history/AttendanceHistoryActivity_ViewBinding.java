/*
 * Wires AttendanceHistoryActivity's view fields and click handlers to a layout and undoes that
 * wiring. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each view by id, casts it to the field's type and assigns it
 * to the target. The back arrow and the date text get debouncing listeners that both forward to
 * onViewClicked. unbind nulls the fields and removes the listeners, and it may run only once.
 */
package ca.elvenix.SmartSchool.userinfo.student.attendance_history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class AttendanceHistoryActivity_ViewBinding implements Unbinder {
  private AttendanceHistoryActivity target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  private View imgBackArrowView;

  private View txtDateView;

  public AttendanceHistoryActivity_ViewBinding(AttendanceHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceHistoryActivity_ViewBinding(final AttendanceHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "field 'imgBackArrow' and method 'onViewClicked'");
    target.imgBackArrow = Utils.castView(view, R.id.img_back_arrow, "field 'imgBackArrow'", ImageView.class);
    imgBackArrowView = view;
    // A debouncing listener ignores rapid repeat taps, so a quick double tap cannot open two date
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", SimpleDraweeView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txtDate' and method 'onViewClicked'");
    target.txtDate = Utils.castView(view, R.id.txt_date, "field 'txtDate'", TextView.class);
    txtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    AttendanceHistoryActivity target = this.target;
    // A second call finds target already null and throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackArrow = null;
    target.profile = null;
    target.txtToolbarTitle = null;
    target.recyclerView = null;
    target.txtDate = null;
    target.parentViewAnimator = null;

    imgBackArrowView.setOnClickListener(null);
    imgBackArrowView = null;
    txtDateView.setOnClickListener(null);
    txtDateView = null;
  }
}
