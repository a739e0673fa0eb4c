/*
 * Connects the transportation activity to its layout views: each bound field is looked up by id
 * under a root view, and the back arrow and both date texts also get click listeners that forward
 * to onViewClicked. Those three views are kept in fields so that unbind can detach their listeners
 * after it has set the activity's fields to null.
 */
package ca.elvenix.SmartSchool.userinfo.student.transportation_history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class StudentTransportationActivity_ViewBinding implements Unbinder {
  private StudentTransportationActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View imgBackArrowView;

  private View txtDateView;

  private View txtEndDateView;

  @UiThread
  public StudentTransportationActivity_ViewBinding(StudentTransportationActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentTransportationActivity_ViewBinding(final StudentTransportationActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is absent and the cast fails when the view has another type;
    // the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "field 'imgBackArrow' and method 'onViewClicked'");
    target.imgBackArrow = Utils.castView(view, R.id.img_back_arrow, "field 'imgBackArrow'", ImageView.class);
    imgBackArrowView = view;
    // The debouncing listener drops a click that comes too soon after another, so one quick double
    // tap cannot open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method, which tells the views apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", SimpleDraweeView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txtDate' and method 'onViewClicked'");
    target.txtDate = Utils.castView(view, R.id.txt_date, "field 'txtDate'", TextView.class);
    txtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_end_date, "field 'txtEndDate' and method 'onViewClicked'");
    target.txtEndDate = Utils.castView(view, R.id.txt_end_date, "field 'txtEndDate'", TextView.class);
    txtEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.routeID = Utils.findRequiredViewAsType(source, R.id.txt_routeId_thistory, "field 'routeID'", TextView.class);
    target.stopID = Utils.findRequiredViewAsType(source, R.id.txt_stopId_thistory, "field 'stopID'", TextView.class);
    target.stopName = Utils.findRequiredViewAsType(source, R.id.txt_stopName_thistory, "field 'stopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentTransportationActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackArrow = null;
    target.profile = null;
    target.txtToolbarTitle = null;
    target.toolbar = null;
    target.txtDate = null;
    target.recyclerView = null;
    target.txtEndDate = null;
    target.routeID = null;
    target.stopID = null;
    target.stopName = null;

    // Removing the listeners stops the views from keeping references that call back into the
    // activity.
    imgBackArrowView.setOnClickListener(null);
    imgBackArrowView = null;
    txtDateView.setOnClickListener(null);
    txtDateView = null;
    txtEndDateView.setOnClickListener(null);
    txtEndDateView = null;
  }
}
