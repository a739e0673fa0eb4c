/*
 * Binds each view field of TeacherTransportationActivity by id from a source view, and Utils
 * raises an error when a required view is missing or has the wrong type. The back arrow and both
 * date labels get debouncing click listeners that forward to onViewClicked. Those three views are
 * also kept here so unbind can detach their listeners. unbind nulls every bound field and can run
 * only once.
 */
package ca.elvenix.SmartSchool.userinfo.teacher.transportation_history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TeacherTransportationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a cleared binding
   * is detected.
   */
  private TeacherTransportationActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297622;

  private View view2131298930;

  private View view2131299328;

  public TeacherTransportationActivity_ViewBinding(TeacherTransportationActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherTransportationActivity_ViewBinding(final TeacherTransportationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "field 'imgBackArrow' and method 'onViewClicked'");
    target.imgBackArrow = Utils.castView(view, R.id.img_back_arrow, "field 'imgBackArrow'", ImageView.class);
    view2131297622 = view;
    // The debouncing listener forwards the clicked view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", SimpleDraweeView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txtDate' and method 'onViewClicked'");
    target.txtDate = Utils.castView(view, R.id.txt_date, "field 'txtDate'", TextView.class);
    view2131298930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_to_date, "field 'txtToDate' and method 'onViewClicked'");
    target.txtToDate = Utils.castView(view, R.id.txt_to_date, "field 'txtToDate'", TextView.class);
    view2131299328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherTransportationActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackArrow = null;
    target.profile = null;
    target.txtToolbarTitle = null;
    target.toolbar = null;
    target.txtDate = null;
    target.recyclerView = null;
    target.txtToDate = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // captured target.
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
    view2131298930.setOnClickListener(null);
    view2131298930 = null;
    view2131299328.setOnClickListener(null);
    view2131299328 = null;
  }
}
