/*
 * Connects a LeaveRequestFragment to its inflated layout. The constructor looks up fourteen
 * required views under the source view and stores each on a fragment field. It also wires the two
 * date rows to the fragment's onViewClicked handler through debouncing click listeners. Those two
 * rows are kept in this binding's own fields, so unbind can detach their listeners after it has
 * nulled the fragment's references. Construct this only after the layout exists, and call unbind
 * at most once.
 */
package ca.elvenix.SmartSchool.leaveRequests;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class LeaveRequestFragment_ViewBinding implements Unbinder {
  private LeaveRequestFragment target;

  /**
   * This field holds the start-date row so its click listener can be removed in unbind. The
   * fragment's own field is nulled before that removal happens.
   */
  private View view7f090632;

  private View view7f09063b;

  /**
   * Each lookup throws if the id is absent or the view has a different type. A layout that drops
   * or retypes one of these views fails here, not later.
   */
  public LeaveRequestFragment_ViewBinding(final LeaveRequestFragment target, View source) {
    this.target = target;

    View view;
    target.changesrecycleview = Utils.findRequiredViewAsType(source, R.id.changesrecycleview, "field 'changesrecycleview'", SuperRecyclerView.class);
    target.earlyrecycleview = Utils.findRequiredViewAsType(source, R.id.earlyrecycleview, "field 'earlyrecycleview'", SuperRecyclerView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", SuperRecyclerView.class);
    target.rb_absent = Utils.findRequiredViewAsType(source, R.id.rb_absent, "field 'rb_absent'", RadioButton.class);
    target.sg_addressrequestView = Utils.findRequiredViewAsType(source, R.id.sg_addressrequestView, "field 'sg_addressrequestView'", SegmentedGroup.class);
    target.rb_early_release = Utils.findRequiredViewAsType(source, R.id.rb_early_release, "field 'rb_early_release'", RadioButton.class);
    target.rb_sub_pickup = Utils.findRequiredViewAsType(source, R.id.rb_sub_pickup, "field 'rb_sub_pickup'", RadioButton.class);
    // The untyped view is fetched first because the same object is needed both for the cast field
    // and for the listener. Its description string names the field and the handler, so a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linear_date' and method 'onViewClicked'");
    target.linear_date = Utils.castView(view, R.id.linear_date, "field 'linear_date'", RelativeLayout.class);
    view7f090632 = view;
    // The debouncing listener suppresses rapid repeat clicks. Both rows call the same
    // onViewClicked, which gets the clicked view and can use it to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The end-date row follows the same steps. The local variable is reused here, which is why the
    // start-date row was saved to its own field before this reassignment.
    view = Utils.findRequiredView(source, R.id.linear_enddate, "field 'linear_enddate' and method 'onViewClicked'");
    target.linear_enddate = Utils.castView(view, R.id.linear_enddate, "field 'linear_enddate'", RelativeLayout.class);
    view7f09063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.datelayout = Utils.findRequiredViewAsType(source, R.id.datelayout, "field 'datelayout'", LinearLayout.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.txenddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txenddate'", TextView.class);
    target.leave_early_animater = Utils.findRequiredViewAsType(source, R.id.leave_early_animater, "field 'leave_early_animater'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    LeaveRequestFragment target = this.target;
    // The target is read and nulled first, so calling unbind twice throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changesrecycleview = null;
    target.earlyrecycleview = null;
    target.history = null;
    target.rb_absent = null;
    target.sg_addressrequestView = null;
    target.rb_early_release = null;
    target.rb_sub_pickup = null;
    target.linear_date = null;
    target.linear_enddate = null;
    target.datelayout = null;
    target.txtdate = null;
    target.txt_nodata = null;
    target.txenddate = null;
    target.leave_early_animater = null;

    // Listeners are detached through the stored views because the fragment fields for those rows
    // are already null. Without this step, the rows would keep calling into the unbound fragment.
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
  }
}
