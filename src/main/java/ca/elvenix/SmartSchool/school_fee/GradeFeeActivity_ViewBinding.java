/*
 * Connects a GradeFeeActivity to its layout. The constructor finds each required view by resource
 * id, stores it in the activity's fields, and gives five views a click listener that forwards to
 * the activity's single onViewClicked method. Those five views are also kept here so unbind can
 * detach their listeners. unbind may run only once, and afterward the activity's ten view fields
 * are null.
 */
package ca.elvenix.SmartSchool.school_fee;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GradeFeeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private GradeFeeActivity target;

  /**
   * Each of the five view fields holds a view that received a listener, and only unbind reads it.
   */
  private View view7f0905ce;

  private View view7f090624;

  private View view7f090621;

  private View view7f0908ba;

  private View view7f090a66;

  /**
   * Looks up views under the window's decor view, so the content view must already be set or the
   * required lookups throw.
   */
  public GradeFeeActivity_ViewBinding(GradeFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another class, and the error names the
   * quoted field or method. A failure part way through leaves earlier fields assigned and later
   * ones untouched.
   */
  public GradeFeeActivity_ViewBinding(final GradeFeeActivity target, View source) {
    this.target = target;

    View view;
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade_fee, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img_trans, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade_fee, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_fee, "field 'linearGrade'", RelativeLayout.class);
    view7f090624 = view;
    // The debouncing listener drops a click that arrives before the previous accepted one is
    // handled. It passes on the clicked view so onViewClicked can tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img_trans, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class_trans, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class_trans, "field 'linearClass'", RelativeLayout.class);
    view7f090621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_trans, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img_trans, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img_trans, "field 'searchImg'", ImageView.class);
    view7f0908ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all_trans, "field 'txtClearAll'", TextView.class);
    view7f090a66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader_trans, "field 'llheader'", LinearLayout.class);
    // Bound for clicks only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_fee_calc, "method 'onViewClicked'");
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GradeFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.etSearch = null;
    target.searchImg = null;
    target.txtClearAll = null;
    target.llheader = null;

    // Removing each listener releases the anonymous listener that captured the activity, so the
    // views no longer keep the activity reachable.
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f090621.setOnClickListener(null);
    view7f090621 = null;
    view7f0908ba.setOnClickListener(null);
    view7f0908ba = null;
    view7f090a66.setOnClickListener(null);
    view7f090a66 = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
  }
}
