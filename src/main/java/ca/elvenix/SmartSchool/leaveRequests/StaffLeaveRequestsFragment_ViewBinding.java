/*
 * Connects a StaffLeaveRequestsFragment to its inflated layout. The constructor finds fourteen
 * required views under the source view, assigns each to a fragment field, and attaches debouncing
 * click listeners to the start-date and end-date rows. Both listeners forward to the fragment's
 * onViewClicked. Those two rows are also kept in private fields, so unbind can remove their
 * listeners after it has nulled every fragment reference. The layout must be inflated before
 * construction, and unbind works only on its first call.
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

public class StaffLeaveRequestsFragment_ViewBinding implements Unbinder {
  private StaffLeaveRequestsFragment target;

  /**
   * This field holds the start-date row for unbind. It is the only remaining reference once the
   * fragment's linear_date field is nulled.
   */
  private View view7f090632;

  private View view7f09063b;

  /**
   * The source is the view to search, normally the fragment's root. Each required lookup throws
   * when an id is missing or the view is of another type, so layout mismatches fail at bind time.
   */
  public StaffLeaveRequestsFragment_ViewBinding(final StaffLeaveRequestsFragment target,
      View source) {
    this.target = target;

    View view;
    target.absentrecycleview = Utils.findRequiredViewAsType(source, R.id.absentrecycleview, "field 'absentrecycleview'", SuperRecyclerView.class);
    target.earlyrecycleview = Utils.findRequiredViewAsType(source, R.id.earlyrecycleview, "field 'earlyrecycleview'", SuperRecyclerView.class);
    target.historyrecyclearView = Utils.findRequiredViewAsType(source, R.id.historyrecyclearView, "field 'historyrecyclearView'", SuperRecyclerView.class);
    target.rb_absent = Utils.findRequiredViewAsType(source, R.id.rb_absent, "field 'rb_absent'", RadioButton.class);
    target.sg_leaverequestView = Utils.findRequiredViewAsType(source, R.id.sg_leaverequestView, "field 'sg_leaverequestView'", SegmentedGroup.class);
    target.rb_early_release = Utils.findRequiredViewAsType(source, R.id.rb_early_release, "field 'rb_early_release'", RadioButton.class);
    target.rb_sub_pickup = Utils.findRequiredViewAsType(source, R.id.rb_sub_pickup, "field 'rb_sub_pickup'", RadioButton.class);
    // The view is found untyped and then cast, because the same object serves as both the stored
    // field and the listener host. The description names the field and the handler for error
    // messages.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linear_date' and method 'onViewClicked'");
    target.linear_date = Utils.castView(view, R.id.linear_date, "field 'linear_date'", RelativeLayout.class);
    view7f090632 = view;
    // The debouncing listener ignores rapid repeat taps. Both date rows share onViewClicked, which
    // receives the tapped view to distinguish them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The end-date row is bound the same way. Since the local variable is overwritten here, the
    // start-date row had to be saved to its field first.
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
    // Copying the target and then nulling it means a repeated unbind throws IllegalStateException
    // instead of clearing fields twice.
    StaffLeaveRequestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.absentrecycleview = null;
    target.earlyrecycleview = null;
    target.historyrecyclearView = null;
    target.rb_absent = null;
    target.sg_leaverequestView = null;
    target.rb_early_release = null;
    target.rb_sub_pickup = null;
    target.linear_date = null;
    target.linear_enddate = null;
    target.datelayout = null;
    target.txtdate = null;
    target.txt_nodata = null;
    target.txenddate = null;
    target.leave_early_animater = null;

    // Removing the listeners through the saved views stops the rows from calling back into the
    // fragment after unbind. The fragment's own references to these rows were cleared above.
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
  }
}
