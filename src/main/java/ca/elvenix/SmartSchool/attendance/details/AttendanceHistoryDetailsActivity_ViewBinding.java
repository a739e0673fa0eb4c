/*
 * Connects the activity's annotated fields to views found in its layout and wires the back arrow
 * to onViewClicked, then undoes both on unbind. Each lookup fails with an error naming the field
 * when the id is missing or has the wrong type, so a layout change that drops one of these ids
 * fails at bind time.
 */
package ca.elvenix.SmartSchool.attendance.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.applandeo.materialcalendarview.CalendarView;
import com.facebook.drawee.view.SimpleDraweeView;

public class AttendanceHistoryDetailsActivity_ViewBinding implements Unbinder {
  private AttendanceHistoryDetailsActivity target;

  private View btnBackArrowView;

  /**
   * Looks views up from the window's decor view, so the content view must already be set, as
   * onCreate does before binding.
   */
  public AttendanceHistoryDetailsActivity_ViewBinding(AttendanceHistoryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceHistoryDetailsActivity_ViewBinding(final AttendanceHistoryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back_arrow, "field 'btnBackArrow' and method 'onViewClicked'");
    target.btnBackArrow = Utils.castView(view, R.id.btn_back_arrow, "field 'btnBackArrow'", ImageView.class);
    btnBackArrowView = view;
    // The debouncing listener ignores a click that follows another too closely, so finish is not
    // triggered repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    AttendanceHistoryDetailsActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBackArrow = null;
    target.myImageView = null;
    target.txtTitle = null;
    target.calendarView = null;
    target.txtNoData = null;
    target.viewAnimator = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    btnBackArrowView.setOnClickListener(null);
    btnBackArrowView = null;
  }
}
